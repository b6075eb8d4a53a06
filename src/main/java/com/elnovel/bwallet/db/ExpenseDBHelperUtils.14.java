package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseDBHelperUtils {



    /**
     * Writes one Transaction row from already parsed fields. The argument order is positional and
     * must match the caller in insertnewTransaction exactly.
     */
    public void inserTransactionGroupsKeep(SQLiteDatabase database, String amount,String photoName,String notes,String  state,String uuid,String  childTransactions,
                                           String  fatherTransactions,
                                           String  transactionstring,long dateTime,long dateTime_sync,long updatedTime,long lastSyncTime,int isClear,
                                           int recurringType,int category,int expenseAccount,int incomeAccount,int parTransaction,int payee,int transactionHasBillItem,
                                           int transactionHasBillRule,int labelFuture,String checkNumber,int id){
        ContentValues contentValues = new ContentValues();
        contentValues.put("amount", amount);
        // Serialized records carry the literal text "null" for an empty photo, so it is stored as
        // an empty string. A real Java null is passed through unchanged.
        if(photoName!=null&&photoName.equals("null")){
            contentValues.put("photoName", "");
        }else{
            contentValues.put("photoName", photoName);
        }
        contentValues.put("notes", notes);
        contentValues.put("state", state);
        contentValues.put("uuid", uuid);
        contentValues.put("childTransactions", childTransactions);
        contentValues.put("fatherTransactions", fatherTransactions);
        contentValues.put("transactionstring", transactionstring);
        contentValues.put("dateTime", Long.valueOf(dateTime));
        contentValues.put("dateTime_sync", Long.valueOf(dateTime_sync));
        contentValues.put("updatedTime", Long.valueOf(updatedTime));
        contentValues.put("lastSyncTime", Long.valueOf(lastSyncTime));
        contentValues.put("isClear", Integer.valueOf(isClear));
        contentValues.put("recurringType", Integer.valueOf(recurringType));
        contentValues.put("category", Integer.valueOf(category));
        contentValues.put("expenseAccount", Integer.valueOf(expenseAccount));
        contentValues.put("incomeAccount", Integer.valueOf(incomeAccount));
        contentValues.put("parTransaction", Integer.valueOf(parTransaction));
        contentValues.put("payee", Integer.valueOf(payee));
        contentValues.put("transactionHasBillItem", Integer.valueOf(transactionHasBillItem));
        contentValues.put("transactionHasBillRule", Integer.valueOf(transactionHasBillRule));
        // Rows restored through this path always start with futureCycle 0, whatever the source
        // record held.
        contentValues.put("futureCycle", Integer.valueOf(0));
        contentValues.put("labelFuture", Integer.valueOf(labelFuture));
        contentValues.put("check_number", checkNumber);
        // 只有非循环交易才保留原有的 _id
        if(id!=0&&recurringType<=0){
            contentValues.put("_id",Integer.valueOf(id));
        }

                // The table name is quoted because TRANSACTION is an SQLite keyword. The insert
                // result is discarded, so a row rejected by a constraint goes unnoticed here.
                database.insert("'Transaction'", null, contentValues);
    }
    public long inserEP_BillItemGroupsKeep(SQLiteDatabase database, String ep_billItemName,String ep_billItemNote,String ep_billItemAmount,String state,String uuid,String  ep_billItemString1,
                                        long dateTime,long ep_billItemDueDate,long ep_billItemDueDateNew,long ep_billItemEndDate,long ep_billItemReminderTime,
                                      long updatedTime,long lastSyncTime,int  ep_billisDelete,int ep_billItemRecurringType,int ep_billItemReminderDate,
                                        int billItemHasBillRule,int billItemHasCategory,int billItemHasPayee,int id){
        ContentValues contentValues = new ContentValues();
        contentValues.put("ep_billItemName", ep_billItemName);
        contentValues.put("ep_billItemNote", ep_billItemNote);
        contentValues.put("ep_billItemAmount", ep_billItemAmount);
        contentValues.put("state", state);
        contentValues.put("uuid", uuid);
        contentValues.put("ep_billItemString1", ep_billItemString1);
        contentValues.put("dateTime", Long.valueOf(dateTime));
        contentValues.put("ep_billItemDueDate", Long.valueOf(ep_billItemDueDate));
        contentValues.put("ep_billItemDueDateNew", Long.valueOf(ep_billItemDueDateNew));
        contentValues.put("ep_billItemEndDate", Long.valueOf(ep_billItemEndDate));
        contentValues.put("ep_billItemReminderTime", Long.valueOf(ep_billItemReminderTime));
        contentValues.put("updatedTime", Long.valueOf(updatedTime));
        contentValues.put("lastSyncTime", Long.valueOf(lastSyncTime));
        contentValues.put("ep_billisDelete", Integer.valueOf(ep_billisDelete));
        contentValues.put("ep_billItemRecurringType", Integer.valueOf(ep_billItemRecurringType));
        contentValues.put("ep_billItemReminderDate", Integer.valueOf(ep_billItemReminderDate));
        contentValues.put("billItemHasBillRule", Integer.valueOf(billItemHasBillRule));
        contentValues.put("billItemHasCategory", Integer.valueOf(billItemHasCategory));
        contentValues.put("billItemHasPayee", Integer.valueOf(billItemHasPayee));
        if(id!=0){
            contentValues.put("_id",Integer.valueOf(id));
        }

        // Returns the new rowid, or -1 when SQLiteDatabase.insert rejects the row.
        return database.insert("'EP_BillItem'", null, contentValues);
    }
    public boolean inserBudgetItemGroupsKeep(SQLiteDatabase database, String amount,String repeatUuid,String uuid,String  state,
                                             long dateTime,long startDate,long endDate,long startDateRepeat,long endDateRepeat,
                                            long endDateTemp,long updatedTime,long lastSyncTime,int budgetTemplate,int category,
                                            int isCurrent,int isRepeat,int typeRange,int isRollover,int id){
        ContentValues contentValues = new ContentValues();
        contentValues.put("amount", amount);
        contentValues.put("repeatUuid", repeatUuid);
        contentValues.put("uuid", uuid);
        contentValues.put("state", state);
        contentValues.put("dateTime", Long.valueOf(dateTime));
        contentValues.put("startDate", Long.valueOf(startDate));
        contentValues.put("endDate", Long.valueOf(endDate));
        contentValues.put("startDateRepeat", Long.valueOf(startDateRepeat));
        contentValues.put("endDateRepeat", Long.valueOf(endDateRepeat));
        contentValues.put("endDateTemp", Long.valueOf(endDateTemp));
        contentValues.put("updatedTime", Long.valueOf(updatedTime));
        contentValues.put("lastSyncTime", Long.valueOf(lastSyncTime));
        contentValues.put("budgetTemplate", Integer.valueOf(budgetTemplate));
        contentValues.put("category", Integer.valueOf(category));
        contentValues.put("isCurrent", Integer.valueOf(isCurrent));
        contentValues.put("isRepeat", Integer.valueOf(isRepeat));
        contentValues.put("typeRange", Integer.valueOf(typeRange));
        contentValues.put("isRollover", Integer.valueOf(isRollover));
        if(id!=0){
            contentValues.put("_id",Integer.valueOf(id));
        }

                // The insert result is ignored, so this method returns true even when
                // SQLiteDatabase.insert fails and returns -1.
                database.insert("BudgetItem", null, contentValues);
        return true;
    }
    public long inserEP_BillRuleGroupsKeep(SQLiteDatabase database, String ep_billName,String ep_note,String state,String uuid,String  fatherUuid,
                                        long dateTime,long ep_billDueDate,long ep_billEndDate,long ep_reminderTime,
                                        long updatedTime,long lastSyncTime,double ep_billAmount,int ep_recurringType,int ep_reminderDate,
                                        int billRuleHasCategory,int billRuleHasPayee,int id){
        ContentValues contentValues = new ContentValues();
        contentValues.put("ep_billName", ep_billName);
        contentValues.put("ep_note", ep_note);
        contentValues.put("state", state);
        contentValues.put("uuid", uuid);
        contentValues.put("fatherUuid", fatherUuid);
        contentValues.put("dateTime", Long.valueOf(dateTime));
        contentValues.put("ep_billDueDate", Long.valueOf(ep_billDueDate));
        contentValues.put("ep_billEndDate", Long.valueOf(ep_billEndDate));
        contentValues.put("ep_reminderTime", Long.valueOf(ep_reminderTime));
        contentValues.put("updatedTime", Long.valueOf(updatedTime));
        contentValues.put("lastSyncTime", Long.valueOf(lastSyncTime));
        // This is the only amount field sent as a number; the other tables receive their amount as
        // text.
        contentValues.put("ep_billAmount", Double.valueOf(ep_billAmount));
        contentValues.put("ep_recurringType", Integer.valueOf(ep_recurringType));
        contentValues.put("ep_reminderDate", Integer.valueOf(ep_reminderDate));
        contentValues.put("billRuleHasCategory", Integer.valueOf(billRuleHasCategory));
        contentValues.put("billRuleHasPayee", Integer.valueOf(billRuleHasPayee));
        if(id!=0){
            contentValues.put("_id",Integer.valueOf(id));
        }

        // Returns the new rowid, or -1 on failure, as with the bill item insert.
        return database.insert("'EP_BillRule'", null, contentValues);
    }
    //新增account
    public void insertnewaccount(SQLiteDatabase  database, String[] accountStr,String date,String[] availableAccount) {
        String[] str;
        // All records of one call share a single database transaction, so the batch is committed
        // together or not at all.
        database.beginTransaction();
        try {
            // Each entry is one record whose fields are joined by the ",@！￥" sequence. split takes
            // a regex, but none of these characters is special, so it matches the sequence
            // literally.
            for (String strs:accountStr) {
                str = strs.split(",@！￥");
                // An entry with no separator, such as a blank trailing entry, yields one element
                // and is skipped. split also drops trailing empty fields, so a record ending in
                // empty fields comes back short.
                if (str.length > 1) {
                    // A zero in field 6 is stored as 1. Field 14 is optional, so older 14-field
                    // records default it to 0.
                    inserAccnameGroupsKeep(database, str[0], str[1], str[2], str[3], Long.parseLong(str[4]), Long.parseLong(str[9]),
                            Long.parseLong(str[12]), Integer.parseInt(str[5]), Integer.parseInt(str[6])==0?1:Integer.parseInt(str[6]),
                            Integer.parseInt(str[7]),Integer.parseInt(str[8]),Integer.parseInt(str[10]),Integer.parseInt(str[11]),
                            Integer.parseInt(str[13]),str.length>14?Integer.parseInt(str[14]):0);
                }
            }
            database.setTransactionSuccessful();
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            database.endTransaction();
        }

    }
    public void insertnewaccountType(SQLiteDatabase  database, String[] accountTypeStr,String date,String[] availableAccount){
        database.beginTransaction();
        try {
            String[] str;
            for (String strs:accountTypeStr) {
                str = strs.split(",@！￥");
                if (str.length > 1) {
                    // 先解析全部字段，格式错误时整批回滚
                    long time1 = Long.parseLong(str[3]);
                    long time2 = Long.parseLong(str[4]);
                    long time3 = Long.parseLong(str[5]);
                    int flag1 = Integer.parseInt(str[6]);
                    int flag2 = Integer.parseInt(str[7]);
                    int flag3 = Integer.parseInt(str[8]);
                    int flag4 = Integer.parseInt(str[9]);
                    // A type whose third field is "null" is inserted through the simpler
                    // insertAccountType using only its name, with every other value zero.
                    if(str[2].equals("null")){
                        insertAccountType(database,0, 0, str[0], 0, 0);
                    }else {
                        inserAccTypeGroupsKepp(database, str[0], str[1], str[2],time1,time2,time3,
                                flag1,flag2,flag3,flag4);
                    }
                }
        }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();                        }
    }
    public void insertnewCategory(SQLiteDatabase  database, String[] cateGoryStr,String date,String[] availableAccount){
        database.beginTransaction();
        try {
            String[] str;
            for (String strs:cateGoryStr) {
                str = strs.split(",@！￥");
                if (str.length > 1) {
                        inserCategoryGroupsKeep(database, str[0],str[1],str[2], Long.parseLong(str[3]), Long.parseLong(str[4]),Long.parseLong(str[5]),
                                Integer.parseInt(str[6]),Integer.parseInt(str[7]),Integer.parseInt(str[8]),
                                Integer.parseInt(str[9]),Integer.parseInt(str[10]), Integer.parseInt(str[11]));

                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();                        }
    }
    public void insertnewPayee(SQLiteDatabase  database, String[] payeeStr,String date,String[] availableAccount){
        database.beginTransaction();
        try {
            String[] str;
            for (String strs:payeeStr) {
                str = strs.split(",@！￥");
                if (str.length > 1) {
                    inserPayeeGroupsKeep(database, str[0],str[1],str[2], str[3],Long.parseLong(str[4]), Long.parseLong(str[5]),Long.parseLong(str[6]),
                            Integer.parseInt(str[7]),Integer.parseInt(str[8]));

                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();                        }
    }
    public void insertnewTransaction(SQLiteDatabase  database, String[] transactionsStr,String date,String[] availableAccount){
        database.beginTransaction();
        try {
            String[] str;
            for (String strs:transactionsStr) {
                str = strs.split(",@！￥");
                if (str.length > 1) {
                    String checkNumber = "";
                    // The check number is an optional 24th field. It stays empty when the field is
                    // absent, blank or the text "null".
                    if (str.length > 23 && str[23] != null && !str[23].equals("null") && str[23].length() != 0) {
                        checkNumber = str[23];
                    }
                    // Field 21 is passed last as the row id, and field 22 is passed before it as
                    // labelFuture, so the field order here differs from the order in the record.
                    inserTransactionGroupsKeep(database, str[0],str[1],str[2], str[3],str[4],
                            str[5],str[6],str[7],Long.parseLong(str[ 8]), Long.parseLong(str[ 9]),Long.parseLong(str[10]),Long.parseLong(str[11]),
                            Integer.parseInt(str[12]),Integer.parseInt(str[13]), Integer.parseInt(str[14]),Integer.parseInt(str[15]),
                            Integer.parseInt(str[16]),Integer.parseInt(str[17]),Integer.parseInt(str[18]), Integer.parseInt(str[19]),
                            Integer.parseInt(str[20]),Integer.parseInt(str[22]),checkNumber,Integer.parseInt(str[21]));

                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();                        }
    }
    public void insertnewBudgetItem(SQLiteDatabase  database, String[] budgetItemStr,String date,String[] availableAccount){
        database.beginTransaction();
        try {
            String[] str;
            for (String strs:budgetItemStr) {
                str = strs.split(",@！￥");
                if (str.length > 1) {
                    inserBudgetItemGroupsKeep(database,str[0],str[1],str[2],str[3],Long.parseLong(str[4]),Long.parseLong(str[5]),Long.parseLong(str[6]),
                            Long.parseLong(str[7]),Long.parseLong(str[8]),Long.parseLong(str[9]),Long.parseLong(str[10]),Long.parseLong(str[11]),
                            Integer.parseInt(str[12]),Integer.parseInt(str[13]),Integer.parseInt(str[14]),Integer.parseInt(str[15]),
                            Integer.parseInt(str[16]),Integer.parseInt(str[17]),Integer.parseInt(str[18]));

                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();                        }
    }
    public void insertnewEP_BillItem(SQLiteDatabase  database, String[] billItemStr,String date,String[] availableAccount){
        database.beginTransaction();
        try {
            String[] str;
            for (String strs:billItemStr) {
                str = strs.split(",@！￥");
                if (str.length > 1) {
                    inserEP_BillItemGroupsKeep(database,str[0],str[1],str[2],str[3],str[4],str[5],Long.parseLong(str[6]),Long.parseLong(str[7]),Long.parseLong(str[8]),
                            Long.parseLong(str[9]),Long.parseLong(str[10]),Long.parseLong(str[11]),Long.parseLong(str[12]),
                            Integer.parseInt(str[13]),Integer.parseInt(str[14]),Integer.parseInt(str[15]),Integer.parseInt(str[16]),
                            Integer.parseInt(str[17]),Integer.parseInt(str[18]),Integer.parseInt(str[19]));

                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();                        }
    }
    public void insertnewEP_BillRule(SQLiteDatabase  database, String[] billRuleStr,String date,String[] availableAccount){
        database.beginTransaction();
        try {
            String[] str;
            for (String strs:billRuleStr) {
                str = strs.split(",@！￥");
                if (str.length > 1) {
                    inserEP_BillRuleGroupsKeep(database,str[0],str[1],str[2],str[3],str[4],Long.parseLong(str[5]),Long.parseLong(str[6]),Long.parseLong(str[7]),
                            Long.parseLong(str[8]),Long.parseLong(str[9]),Long.parseLong(str[10]),Double.parseDouble(str[11]),
                            Integer.parseInt(str[12]),Integer.parseInt(str[13]),Integer.parseInt(str[14]),Integer.parseInt(str[15]),
                            Integer.parseInt(str[16]));

                }
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            database.endTransaction();                        }
    }



    /**
     * 按分类类型汇总指定时间段内的交易金额
     */
    public static List<Map<String, Object>> selectCategoryAllDate(Context context, long startDate, long endDate, int accId,boolean mark) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;
        SQLiteDatabase connection = getConnection(context);
        String sql;
        String clearFilter = "";
        String accIds;
        // When mark is false, only cleared rows (isClear=1) are summed.
        if (!mark) {
            clearFilter = " and a.isClear=1";
        }
        if (accId == 0) {
            // This clause opens two parentheses, and both query strings close them later with
            // "))". With accId 0, only rows where at least one side has no account are counted, so
            // transfers between two accounts are left out.
            accIds = "and ((a.expenseAccount <= 0  or a.incomeAccount <= 0";
        } else {
            // For a single account, only rows where that account is on one side and the other side
            // is empty are counted.
            accIds = "and ((a.expenseAccount = " + accId + "  and a.incomeAccount <= 0) or (a.expenseAccount <= 0  and a.incomeAccount = " + accId;
        }
        if (MyApplication.showFuture) {
            // Rows with parTransaction -1 are excluded in both branches. total() yields 0.0 rather
            // than NULL, so each group always produces a numeric sum.
            sql = "select total(a.amount), b.categoryType from 'Transaction' a , Category b where a. state = 1  and a.dateTime >= " + startDate + " and a.dateTime <= " + endDate + " and a.parTransaction != -1 " +
                    "  and a.category = b._id " + accIds + " ))" + clearFilter + " group by b.categoryType";
        } else {
            // When future items are hidden, rows with a nonzero futureCycle are excluded.
            sql = "select total(a.amount), b.categoryType from 'Transaction' a , Category b where a. state = 1  and a.futureCycle=0 and a.dateTime >= " + startDate + " and a.dateTime <= " + endDate + " and a.parTransaction != -1 " +
                    " and a.category = b._id " + accIds + ")) " + clearFilter + " group by b.categoryType";
        }
        Cursor c = connection.rawQuery(sql, null);
        while (c.moveToNext()) {
            map = new HashMap<>();
            // Returns one map per categoryType that has matching rows. Categories with no rows in
            // the range do not appear.
            Double sum = c.getDouble(0);
            int categoryType = c.getInt(1);
            map.put("sum", sum);
            map.put("categoryType", categoryType);
            list.add(map);
        }
        c.close();
        return list;
    }

    /**
     * Filtering on _id means the list holds at most one map, and it is empty when the account is
     * missing or its state is not 1.
     */
    public static List<Map<String, Object>> selectAccountBySum(final Context context, long startDate, long endDate, int accountId) {
        List<Map<String, Object>> listTemp = new ArrayList<>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        String sql;
        if (MyApplication.showFuture) {
            // The balance is the account's stored amount plus cleared income minus cleared expense
            // within the date range. Expense rows with childTransactions = 1 are not subtracted.
            // For example, an amount of 100 with 50 in and 30 out gives 120.
            sql = "select "
                    + "a.*,  "
                    + "(a.amount + "
                    + "(select total(c.amount) from 'Transaction' c where c.state = 1 and c.dateTime >="+startDate+" and c.dateTime <="+endDate+
                    " and c.isClear=1 and c.incomeAccount = a._id)"
                    + " - " + "(select total(c.amount) from 'Transaction' c where c.state = 1  and c.dateTime >="+startDate+" and c.dateTime <="+endDate+
                    " and c.isClear=1 and c.expenseAccount = a._id and c.childTransactions != 1)) as balance from Accounts a where a.state = 1 and a._id="+accountId+" order by a.orderIndex ASC ";
        } else {
            sql = "select "
                    + "a.*,"
                    + "(a.amount + "
                    + "(select total(c.amount) from 'Transaction' c where c.state = 1 and c.dateTime >="+startDate+" and c.dateTime <="+endDate+
                    " and c.isClear=1 and c.futureCycle=0 and c.incomeAccount = a._id)"
                    + " - (select total(c.amount)"
                    + " from 'Transaction' c where c.state = 1 and c.dateTime >="+startDate+" and c.dateTime <="+endDate+
                    " and c.isClear=1 and c.futureCycle=0 and c.expenseAccount = a._id and c.childTransactions != 1)) "
                    + "as balance from Accounts a where a.state = 1 and a._id="+accountId+" order by a.orderIndex ASC ";
        }
        Map<String, Object> balanceMap;
        Cursor c = db.rawQuery(sql, null);
        if (c.getCount() > 0) {
            while (c.moveToNext()) {
                balanceMap = new HashMap<String, Object>();
                int id = c.getInt(c.getColumnIndex("_id"));
                // The "amount" key holds the account's stored starting amount as text, not its
                // name and not the computed balance.
                String accountName = c.getString(c.getColumnIndex("amount"));
                double accountSum = c.getDouble(c.getColumnIndex("balance"));
                balanceMap.put("_id", id);
                balanceMap.put("amount", accountName);

                balanceMap.put("balance", accountSum);
                listTemp.add(balanceMap);
            }
         }
        c.close();
        return listTemp;
    }


}
