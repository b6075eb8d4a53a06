package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.utils.MEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that update, delete and query rows in the local SQLite tables for settings,
 * accounts, categories, transactions, payees and bills.
 */
public class ExpenseDBHelperUtils {

//  Setting

    public static long updateSettingCurrency(Context ctx, int currency, String uuid) {
        // Returns the number of updated rows, or 0 when the update throws. A caller cannot tell a
        // failure from a uuid that matched no row.
        SQLiteDatabase myDB = getConnection(ctx);
        int rows = 0;
        ContentValues cv = new ContentValues();
        long currentTime = System.currentTimeMillis();

        cv.put("currency", currency);
        cv.put("updatedTime", currentTime);
        try {
            rows = myDB.update("Setting",cv," uuid = ? ", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        return rows;
    }
    /**
     * The text is stored in the generic other2 column of Setting. updateSettingRe writes the same
     * column, so each call overwrites the other's value.
     */
    public static long updateSettingRepeatValue(Context ctx, String notes, String uuid) {
        SQLiteDatabase myDB = getConnection(ctx);
        int rows = 0;
        ContentValues cv = new ContentValues();
        long currentTime = System.currentTimeMillis();

        cv.put("other2", notes);
        cv.put("updatedTime", currentTime);
        try {
            rows = myDB.update("Setting",cv," uuid = ? ", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        return rows;
    }
    /**
     * other1 and other2 are shared columns. other2 is also written by updateSettingRepeatValue.
     */
    public static long updateSettingRe(Context ctx, String accuntid,String categoryId,String uuid) {
        SQLiteDatabase myDB = getConnection(ctx);
        int rows = 0;
        ContentValues cv = new ContentValues();
        long currentTime = System.currentTimeMillis();

        cv.put("other1", accuntid);
        cv.put("other2", categoryId);
        cv.put("updatedTime", currentTime);
        try {
            rows = myDB.update("Setting",cv," uuid = ? ", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        return rows;
    }

    /**
     * Sets isDefault on this one account only and leaves other accounts unchanged. Returns 0 on
     * exception as well as when no row matched.
     */
    public static long updateSettingAccount(Context ctx, int isdefault,int id) {
        SQLiteDatabase myDB = getConnection(ctx);
        int rows = 0;
        ContentValues cv = new ContentValues();
        long currentTime = System.currentTimeMillis();

        cv.put("isDefault", isdefault);
        cv.put("updatedTime", currentTime);
        try{
            rows = myDB.update("Accounts", cv, "_id = ? ", new String[] {""+id});
        } catch (Exception e){
            e.printStackTrace();
            return 0L;
        }
        return  rows;
    }
    /**
     * Same pattern as updateSettingAccount, applied to the Category table.
     */
    public static long updateSettingCategory(Context ctx, int isdefault,int id) {
        SQLiteDatabase myDB = getConnection(ctx);
        int rows = 0;
        ContentValues cv = new ContentValues();
        long currentTime = System.currentTimeMillis();

        cv.put("isDefault", isdefault);
        cv.put("updatedTime", currentTime);
        try{
            rows = myDB.update("Category", cv, "_id = ? ", new String[] {""+id});
        } catch (Exception e){
            e.printStackTrace();
            return 0L;
        }
        return  rows;
    }

    /**
     * Marks the row with state 2, not the 0 used by the cascade deletes. It is still excluded by
     * every state 1 filter here, but it can be told apart from a cascade delete. updatedTime is
     * not changed, and the result is always 0, whether or not a row matched or the update failed.
     */
    public static long deleteTransactionLocal(Context ct, int id, boolean deleteFlag) {
        SQLiteDatabase myDB = getConnection(ct);
        long transId = id;
        String selection = "_id = ?";
        String[] selectionArgs = new String[]{transId + ""};
        ContentValues cv = new ContentValues();

        cv.put("state", 2);
        try{
            // The table name is quoted because TRANSACTION is an SQLite keyword; a bare name would
            // not parse. The other queries on this table rely on the same quoting.
            myDB.update("'Transaction'", cv, selection, selectionArgs);
        } catch (Exception e){
            e.printStackTrace();
        }

        return 0L;
    }

    /**
     * Overwrites every listed column of one row, including uuid. It forces state back to 1, so a
     * soft-deleted row becomes active again, and it resets labelFuture to 0. Failures are only
     * printed, and the caller gets no result.
     */
    public static void updateTransactionRecurring1(Context ctx,int _id,String uuid,
                                                   String amount,long dateTime ,int isClear
            ,String notes,String photoName,int recurringType,int category,String childTransactions
            ,int expenseAccount,int incomeAccount,int parTransaction,int payee) {
        ContentValues cv = new ContentValues();
        cv.put("amount", amount);
        cv.put("dateTime", dateTime);
        cv.put("isClear", isClear);
        cv.put("notes",notes);
        cv.put("photoName", photoName);
        cv.put("recurringType", recurringType);
        cv.put("category",category);
        cv.put("childTransactions", childTransactions);
        cv.put("expenseAccount",expenseAccount);
        cv.put("incomeAccount", incomeAccount);
        cv.put("parTransaction",  parTransaction);
        cv.put("payee", payee);
        cv.put("labelFuture", 0);
        long currentTime = System.currentTimeMillis();
        cv.put("state", 1);
        cv.put("uuid", uuid);
        cv.put("updatedTime", currentTime);
        SQLiteDatabase myDB = getConnection(ctx);
        String selection = "_id = ?";
        String[] selectionArgs = new String[]{_id + ""};
        try{
            myDB.update("'Transaction'", cv, selection, selectionArgs);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public static List<Map<String, Object>> selectTransactionFutureAll(Context ctx, long date) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase myDB = getConnection(ctx);
        // Only rows with state 1 are read. futureCycle 2 and rows with a non-null
        // transactionstring are skipped. The date is concatenated as a raw long and must be
        // strictly exceeded, so a row dated exactly at date is left out. Ties on dateTime are
        // ordered by _id, newest first.
        String sql = "select a.* from 'Transaction' a where a.state = 1 and (a.futureCycle!=2)  and transactionstring is null and a.dateTime > "+date+" order by a.dateTime DESC , a._id DESC ";
        Cursor cursor = myDB.rawQuery(sql, null);

        while(cursor.moveToNext()){
            Map<String, Object> map = new HashMap<String, Object>();
            int id=cursor.getInt(cursor.getColumnIndex("_id"));
            String transactionAmount = cursor.getString(cursor.getColumnIndex("amount"));
            long transactionDateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            int transactionisClear = cursor.getInt(cursor.getColumnIndex("isClear"));
            String transactionnotes = cursor.getString(cursor.getColumnIndex("notes"));

            String transactionPhotoName = cursor.getString(cursor.getColumnIndex("photoName"));
            int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
            int transactionCategory = cursor.getInt(cursor.getColumnIndex("category"));
            String childTransactions =  cursor.getString(cursor.getColumnIndex("childTransactions"));
            int transactionExpenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
            int transactionIncomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
            int transactionParTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
            int transactionPayee = cursor.getInt(cursor.getColumnIndex("payee"));
            int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
            int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));
            String uuid= cursor.getString(cursor.getColumnIndex("uuid"));
            String objectId= cursor.getString(cursor.getColumnIndex("objectId"));
            map.put("uuid",uuid);
            map.put("_id",id);
            map.put("amount", transactionAmount);
            map.put("dateTime",transactionDateTime);
            map.put("isClear",transactionisClear);
            map.put("photoName",transactionPhotoName);
            map.put("recurringType",recurringType);
            map.put("category",transactionCategory);
            map.put("childTransactions",childTransactions);
            map.put("parTransaction",transactionParTransaction);
            map.put("expenseAccount",transactionExpenseAccount);
            map.put("incomeAccount",transactionIncomeAccount);
            map.put("payee",transactionPayee);
            map.put("transactionHasBillItem",transactionHasBillItem);
            map.put("transactionHasBillRule",transactionHasBillRule);
            map.put("notes", transactionnotes);
            map.put("objectId", objectId);
            list.add(map);
        }
        cursor.close();
        return list;
    }

    /**
     * Reassigns the category of every transaction with this payee, including soft-deleted ones,
     * since state is not filtered.
     */
    public static  void updateTransactionpayee(Context context,int payeeId,int category){
        SQLiteDatabase myDB = getConnection(context);

        String id = payeeId + "";
        ContentValues cv = new ContentValues();
        cv.put("category", category);
        cv.put("updatedTime", System.currentTimeMillis());
        try{
            myDB.update("'Transaction'",cv, "payee = ?", new String[] { id } );
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as the transaction update, applied to bill rules through billRuleHasPayee and
     * billRuleHasCategory.
     */
    public static  void updateBillRulepayee(Context context,int payeeId,int category){
        SQLiteDatabase myDB = getConnection(context);

        String id = payeeId + "";
        ContentValues cv = new ContentValues();
        cv.put("billRuleHasCategory", category);
        cv.put("updatedTime", System.currentTimeMillis());
        try{
            myDB.update("EP_BillRule",cv, "billRuleHasPayee = ?", new String[] { id } );
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same as the transaction update, applied to bill items through billItemHasPayee and
     * billItemHasCategory.
     */
    public static  void updateBillItempayee(Context context,int payeeId,int category){
        SQLiteDatabase myDB = getConnection(context);

        String id = payeeId + "";
        ContentValues cv = new ContentValues();
        cv.put("billItemHasCategory", category);
        cv.put("updatedTime", System.currentTimeMillis());
        try{
            myDB.update("EP_BillItem",cv, "billItemHasPayee = ?", new String[] { id } );
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Soft-deletes a category and everything hanging off it by setting state to 0, with one shared
     * timestamp so every affected row carries the same updatedTime. Each helper catches its own
     * exceptions, so a failed step does not stop the later ones and nothing is rolled back.
     */
    public static void CascadedeleteCategoryById(Context context,int categoryId){
        long currentTime = System.currentTimeMillis();
        try{
            List<Map<String, Object>> list =selecBudgetItemByTemplate(context,categoryId);
            for(Map<String, Object> map : list){
                int budgetItemId = (Integer)map.get("_id");
                deleteBudgetItem(context,budgetItemId,currentTime);
            }
            // The bill rules must be collected before deleteEP_BillRuleByCategory runs. That query
            // filters on state 1, so after the rules are soft-deleted it would return nothing and
            // their items and transactions would be left behind.
            List<Map<String, Object>>  listrule =selecEP_BillRuleByCategory(context,categoryId);
            for(Map<String, Object> map : listrule){
                int ruleId= (Integer)map.get("_id");
                List<Map<String, Object>>  listitem = selecEP_BillItemByRule(context,ruleId);
                for(Map<String, Object> maprule : listitem){
                    int itemId= (Integer)maprule.get("_id");
                    // Transactions linked to each bill item are removed before the items
                    // themselves, while the items can still be found by rule.
                    deleteTransactionByBillItem(context,itemId,currentTime);
                }
                deleteTransactionByBillRule(context,ruleId,currentTime);
                deleteEP_BillItemByRule(context,ruleId,currentTime);
            }
            deleteTransactionByCategory(context, categoryId,currentTime);
            deletePayeeByCategory(context,categoryId,currentTime);
            // This covers the same BudgetItem rows by category as the loop above. Because of the
            // state 1 filter, rows the loop already cleared are not touched again.
            deleteBudgetTemplateBycategory(context,categoryId,currentTime);
            deleteEP_BillRuleByCategory(context,categoryId,currentTime);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The three updates run independently, with no transaction around them, so one can succeed
     * while another fails. They match on payee id alone, whatever the row's state.
     */
    public static void CascadeupdatePayeeById(Context context,int payeeId,int category){
        try{
            updateTransactionpayee(context,payeeId,category);
            updateBillRulepayee(context,payeeId,category);
            updateBillItempayee(context,payeeId,category);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The current time is taken once and written as updatedTime on all affected transactions.
     */
    public static void CascadedeleteTransByAccount(Context context,int accountId){
        try{
            deleteTransactionByAccountId(context,accountId,System.currentTimeMillis());
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Both values are cast with (Integer). A map holding another type, or a null accountType,
     * throws here, and that stops the loop for the remaining accounts.
     */
    public static void CascadedeleteAccountTypeByID(Context context,int id){
        ArrayList<Map<String, Object>> listAll = getAllAccountAll(context);
        for(Map<String, Object> map : listAll){
            int accountId = (Integer)map.get("_id");
            int typeId = (Integer)map.get("accountType");
            if(typeId == id) {
                deleteAccount(context, accountId);
            }
        }
    }

    /**
     * Matches the account on either side, so a row that uses it as income or expense account is
     * soft-deleted. accountId is bound twice, once for each placeholder.
     */
    public static void deleteTransactionByAccountId(Context ct, int accountId,long time) {
        SQLiteDatabase myDB = getConnection(ct);
        String selection = "state = 1 and (incomeAccount = ? or expenseAccount = ?)";
        String[] selectionArgs = new String[]{accountId + "",accountId + ""};
        try {
            ContentValues cv = new ContentValues();

            cv.put("state", 0);
            cv.put("updatedTime", time);

            myDB.update("'Transaction'",cv,selection,selectionArgs);
        } catch(Exception e){
            e.printStackTrace();
        }
    }


    /**
     * The parameter is matched against the category column. The category cascade passes a category
     * id here.
     */
    public static List<Map<String, Object>> selecBudgetItemByTemplate(Context ctx,int templateId){
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(ctx);
        String sql = "select a._id, a.uuid from BudgetItem a where a.state = 1 and a.category = " + templateId;
        Cursor cursor = db.rawQuery(sql,null);
        while(cursor.moveToNext()){
            Map<String, Object> map = new HashMap<String, Object>();
            int _id=cursor.getInt(cursor.getColumnIndex("_id"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            map.put("_id",_id);
            map.put("uuid", uuid);
            list.add(map);
        }
        cursor.close();
        return list;
    }
    /**
     * The state 1 filter makes a repeated call a no-op, and an already deleted item keeps its
     * earlier updatedTime.
     */
    public static void deleteBudgetItem(Context ctx,int budgetItemId,long time){
        SQLiteDatabase myDB = getConnection(ctx);
        String selection = "state = 1 and _id = ?";
        String[] selectionArgs = new String[]{budgetItemId + ""};
        try{
            ContentValues cv = new ContentValues();
            cv.put("state", 0);
            cv.put("updatedTime", time);
            myDB.update("BudgetItem",cv,selection,selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public static List<Map<String, Object>> selecEP_BillRuleByCategory(Context ctx,int categoryId){
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(ctx);
        String sql = "select a._id, a.uuid from EP_BillRule a where a.state = 1 and a.billRuleHasCategory = " + categoryId;
        Cursor cursor = db.rawQuery(sql,null);
        while(cursor.moveToNext()){
            Map<String, Object> map = new HashMap<String, Object>();
            // Reads by position, so the select list must keep _id first and uuid second.
            int _id=cursor.getInt(0);
            String uuid = cursor.getString(1);
            map.put("_id", _id);
            map.put("uuid", uuid);
            list.add(map);
        }
        cursor.close();
        return list;
    }
    public static List<Map<String, Object>> selecEP_BillRuleByPayee(Context ctx,int payeeId){
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(ctx);
        String sql = "select a._id, a.uuid from EP_BillRule a where a.state = 1 and a.billRuleHasPayee = " + payeeId;
        Cursor cursor = db.rawQuery(sql,null);
        while(cursor.moveToNext()){
            Map<String, Object> map = new HashMap<String, Object>();
            // Same positional read as the category query: _id must stay first and uuid second.
            int _id=cursor.getInt(0);
            String uuid = cursor.getString(1);
            map.put("_id", _id);
            map.put("uuid", uuid);
            list.add(map);
        }
        cursor.close();
        return list;
    }
    public static void deletePayeeByCategory(Context ctx,int categoryId,long time){
        SQLiteDatabase myDB = getConnection(ctx);
        String selection = "state = 1 and category = ?";
        String[] selectionArgs = new String[]{categoryId + ""};
        try{
            ContentValues cv = new ContentValues();
            cv.put("state", 0);
            cv.put("updatedTime", time);
            myDB.update("'Payee'",cv,selection,selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public static void deleteTransactionByCategory(Context ctx,int categoryId,long time){
        SQLiteDatabase myDB = getConnection(ctx);
        String selection = "state = 1 and category = ?";
        String[] selectionArgs = new String[]{categoryId + ""};
        try{
            ContentValues cv = new ContentValues();
            cv.put("state", 0);
            cv.put("updatedTime", time);
            myDB.update("'Transaction'",cv,selection,selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * The state 1 filter means only live transactions are changed. Repeating the call does not
     * move updatedTime forward.
     */
    public static void deleteTransactionByPayee(Context ctx,int payeeId,long time){
        SQLiteDatabase myDB = getConnection(ctx);
        String selection = "state = 1 and payee = ?";
        String[] selectionArgs = new String[]{payeeId + ""};
        try{
            ContentValues cv = new ContentValues();
            cv.put("state", 0);
            cv.put("updatedTime", time);

            myDB.update("'Transaction'",cv,selection,selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public static void deleteBudgetTemplateBycategory(Context ctx,int categoryId,long time){
        SQLiteDatabase myDB = getConnection(ctx);
        String selection = "state = 1 and category = ?";
        String[] selectionArgs = new String[]{categoryId + ""};
        try{
            ContentValues cv = new ContentValues();
            cv.put("state", 0);
            cv.put("updatedTime", time);
            myDB.update("BudgetItem",cv,selection,selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    public static void deleteEP_BillRuleByCategory(Context ctx,int categoryId,long time){
        SQLiteDatabase myDB = getConnection(ctx);
        String selection = "state = 1 and billRuleHasCategory = ?";
        String[] selectionArgs = new String[]{categoryId + ""};
        try{
            ContentValues cv = new ContentValues();
            cv.put("state", 0);
            cv.put("updatedTime", time);

            myDB.update("EP_BillRule",cv,selection,selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Same soft delete as by category, keyed on billRuleHasPayee.
     */
    public static void deleteEP_BillRuleByPayee(Context ctx,int payeeId,long time){
        SQLiteDatabase myDB = getConnection(ctx);
        String selection = "state = 1 and billRuleHasPayee = ?";
        String[] selectionArgs = new String[]{payeeId + ""};
        try{
            ContentValues cv = new ContentValues();
            cv.put("state", 0);
            cv.put("updatedTime", time);
            myDB.update("EP_BillRule",cv,selection,selectionArgs);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public static ArrayList<HashMap<String, Object>> selectTransactionByKeywords(Context context, String keywords){
        String mKeyword = MEntity.sqliteEscape(keywords);
        if(mKeyword != null){
            mKeyword = mKeyword.toLowerCase();
        }
        ArrayList<HashMap<String, Object>> transitionlist = new ArrayList<HashMap<String, Object>>();
        SQLiteDatabase myDB = getConnection(context);
        String sql;
        // With showFuture set, any futureCycle except 2 is listed. Otherwise only futureCycle 0 is
        // listed. In both cases, childTransactions != 1 also drops rows where that column is NULL,
        // because the comparison yields NULL.
        if(MyApplication.showFuture){
            sql = "select a.*, Category.iconName, Category._id as categoryId, Category.isSystemRecord, Payee.name, Payee.state as payeeSate from 'Transaction' a " +
                    "left join Payee on a.payee = Payee._id " +
                    "left join Category on a.category = Category._id " +
                    "where   a.state = 1  and a.futureCycle !=2 and a.childTransactions != 1 " +
                    " order by a.dateTime DESC , a._id DESC ";
        }else{
            sql = "select a.*, Category.iconName, Category._id as categoryId, Category.isSystemRecord, Payee.name, Payee.state as payeeSate from 'Transaction' a " +
                    "left join Payee on a.payee = Payee._id " +
                    "left join Category on a.category = Category._id " +
                    "where  a.state = 1  and a.futureCycle =0 and a.childTransactions != 1 " +
                    " order by a.dateTime DESC , a._id DESC ";
        }
        Cursor cursor = myDB.rawQuery(sql, null);
        while(cursor.moveToNext()){
            boolean isKeyword = false;
            String transactionTotalAmount = cursor.getString(cursor.getColumnIndex("amount"));
            String transactionPayeeName = cursor.getString(cursor.getColumnIndex("name"));
            String payeeSate =cursor.getString(cursor.getColumnIndex("payeeSate"));
            // A payee soft-deleted with state 0 is shown as "--". The keyword is then matched
            // against "--" and not against the payee's real name.
            if(payeeSate!=null&&payeeSate.equals("0")){
                transactionPayeeName="--";
            }
            String transactionnotes = cursor.getString(cursor.getColumnIndex("notes"));
            // The check number may be null; null and empty are both turned into "", so the
            // returned map never holds null for it.
            String mCheckNumber = cursor.getString(cursor.getColumnIndex("check_number"));
            //check_number可能为null
            if(mCheckNumber == null || (mCheckNumber != null && mCheckNumber.length() == 0)){
                mCheckNumber = "";
            }
            // Payee name and notes are lowercased before matching, but amount and check number are
            // compared as stored. Since the keyword is lowercased, these two fields only match
            // where case does not matter.
            if((transactionTotalAmount != null && transactionTotalAmount.contains(mKeyword)) ||
                    (transactionPayeeName != null && transactionPayeeName.toLowerCase().contains(mKeyword)) ||
                    (transactionnotes != null && transactionnotes.toLowerCase().contains(mKeyword) ||
                            (mCheckNumber != null && mCheckNumber.contains(mKeyword)))){
                isKeyword = true;
            }
            if(isKeyword){
                HashMap<String, Object> map = new HashMap<String, Object>();
                int transactionId = cursor.getInt(cursor.getColumnIndex("_id"));

                long transactionDateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                int transactionisClear = cursor.getInt(cursor.getColumnIndex("isClear"));
                String transactionPhotoName = cursor.getString(cursor.getColumnIndex("photoName"));
                int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
                int transactionCategory = cursor.getInt(cursor.getColumnIndex("category"));
                String childTransactions =  cursor.getString(cursor.getColumnIndex("childTransactions"));
                int transactionExpenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
                int transactionIncomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
                int transactionParTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
                int transactionPayee = cursor.getInt(cursor.getColumnIndex("payee"));
                // iconName is read as an int, so the icon is stored as a numeric id.
                int iconImgId = cursor.getInt(cursor.getColumnIndex("iconName"));
                int categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));
                int isSystemPic = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

                map.put("_id", transactionId);
                map.put("amount", transactionTotalAmount);
                map.put("dateTime", transactionDateTime);
                map.put("isClear",transactionisClear);
                map.put("photoName",transactionPhotoName);
                map.put("notes", transactionnotes);
                map.put("recurringType",recurringType);
                map.put("category",transactionCategory);
                map.put("childTransactions",childTransactions);
                map.put("parTransaction",  transactionParTransaction);
                map.put("expenseAccount",transactionExpenseAccount);
                map.put("incomeAccount",transactionIncomeAccount);
                map.put("payee",transactionPayee);
                map.put("iconName",iconImgId);
                map.put("categoryId",categoryId);
                map.put("isSystemRecord",isSystemPic);
                map.put("payeeName",transactionPayeeName);

                int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
                int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));
                map.put("transactionHasBillItem",transactionHasBillItem);
                map.put("transactionHasBillRule",transactionHasBillRule);
                map.put("check_number",mCheckNumber);

                transitionlist.add(map);
            }
        }
        cursor.close();
        return transitionlist;
    }

}
