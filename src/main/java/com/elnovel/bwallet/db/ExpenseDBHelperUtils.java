package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over the app's SQLite tables. Rows with state 1 are live, and rows with state 0
 * are soft-deleted until one of the delete...State methods removes them.
 */
public class ExpenseDBHelperUtils {
    /**
     * One day minus one millisecond: 24 * 60 * 60 * 1000 - 1 = 86399999, the offset from the start
     * of a day to its last millisecond.
     */
    private static final long DAYMILLIS = 86399999L;

    //Get database connection
    public static SQLiteDatabase getConnection(Context context) {
        // All helpers get their database from ExpenseDBHelper.getDBHelper, so every method here
        // works on the same database.
        ExpenseDBHelper dbhelper = ExpenseDBHelper.getDBHelper(context);
        return dbhelper.getWritableDatabase();
    }

    //Read account types from database
    public static List<Map<String, Object>> selectAccountType(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        List<Map<String, Object>> accountTypeData = new ArrayList<Map<String, Object>>();

        // Only live types (state 1) are listed.
        Cursor cursor = sqlite.rawQuery("select * from AccountType where state = 1", null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String objectId = cursor.getString(cursor.getColumnIndex("objectId"));

            map.put("_id", _id);
            map.put("iconName", iconName);
            // The stored typeName is passed with the row _id so TranslationHelper can choose the
            // displayed name. The map holds that result, not the raw column.
            map.put("typeName", new TranslationHelper(context).translationAccountType(_id, typeName));
            map.put("uuid", uuid);
            map.put("objectId", objectId);

            accountTypeData.add(map);
        }
        cursor.close();
        return accountTypeData;
    }




    //Update account types and accounts without a type
    public static void updateAccountType(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        //1 Query default data
        Cursor cursor = sqlite.rawQuery("select typeName from AccountType where dateTime = 0" , null);
        while (cursor.moveToNext()) {
            insertAccountType(sqlite, 0, 0, cursor.getString(cursor.getColumnIndex("typeName")), 0, 0);
        }
        cursor.close();

        //2 Accounts without a type
        Cursor newCursor = sqlite.rawQuery("select _id from Accounts where accountType = 0" , null);
        while (newCursor.moveToNext()) {
            updateAccount(context, newCursor.getInt(newCursor.getColumnIndex("_id")));
        }
        newCursor.close();
    }

    //Set account type to 1 for the given account
    public static long updateAccount(Context context, int _id) {
        SQLiteDatabase sqlite = getConnection(context);
        ContentValues values = new ContentValues();
        values.put("accountType", 1);
        //Modify by account ID
        String where = "_id = ?";
        // The id is bound as a string argument instead of being built into the SQL text.
        String[] whereValue = {_id + ""};
        long result = 0;
        try {
            result = sqlite.update("Accounts", values, where, whereValue);
        } catch (Exception e) {
            e.printStackTrace();
            // A failure returns 0, the same value as an update that matched no row, so callers
            // cannot tell the two apart.
            return 0;
        }
        return result;
    }

    //Initialize account type
    public static long insertAccountType(SQLiteDatabase database, int iconName, int isDefault, String typeName, long userId, long lastSyncTime) {
        long currentTime = System.currentTimeMillis();
        String uuid = Utils.getUUID();

        ContentValues values = new ContentValues();
        values.put("iconName", iconName);
        values.put("isDefault", isDefault);
        values.put("typeName", typeName);
        values.put("dateTime", currentTime);
        values.put("state", "1");
        values.put("uuid", uuid);
        values.put("updatedTime", currentTime);
        values.put("userId", userId);
        values.put("lastSyncTime", lastSyncTime);

        long result = 0;
        try {
            // SQLiteDatabase.insert returns the new row id, or -1 on a database error it handles
            // itself. An exception thrown here gives 0 instead.
            result = database.insert("AccountType", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return result;
    }

    //Insert account
    public static long insertAccount(Context context, String accName, String amount, long dateTime, int autoClear, int accountType, int accountColor,int transactionType) {
        ExpenseDBHelper dbhelper = ExpenseDBHelper.getDBHelper(context);
        SQLiteDatabase sqlite = dbhelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("accName", accName);
        // The amount is stored as text. The SQL sums in selectAccountBySum convert it to a number.
        values.put("amount", "" + amount);
        values.put("dateTime", dateTime);
        values.put("accountType", accountType);
        values.put("autoClear", autoClear);
        // New accounts get orderIndex 10000. accountSort writes 0..n-1, so a new account sorts
        // after the ordered ones while there are fewer than 10000 accounts.
        values.put("orderIndex", 10000);

        values.put("isDefault", 0);
        values.put("state", "1");
        values.put("uuid", Utils.getUUID());
        values.put("updatedTime", System.currentTimeMillis());
        values.put("userId", 0);
        values.put("accountColor", accountColor);
        // A new account starts with lastSyncTime 1 and userId 0.
        values.put("lastSyncTime", 1);
        values.put("transactionType", transactionType);

        long result = 0;
        try {
            result = sqlite.insert("Accounts", null, values);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return result;
    }

    //Delete account by ID
    public static long deleteAccount(Context context, int _id) {
        SQLiteDatabase sqlite = getConnection(context);
        String where = "_id = ?";
        String[] whereValue = {_id + ""};
        long result = 0;
        long currentTime = System.currentTimeMillis();

        try {
            //Delete child transactions
            CascadedeleteTransByAccount(context, _id);

            ContentValues values = new ContentValues();
            // This is a soft delete: state 0 hides the row from every state = 1 query. The row is
            // removed later by deleteAccountState.
            values.put("state", 0);
            values.put("updatedTime", currentTime);

            result = sqlite.update("Accounts", values, where, whereValue);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return result;
    }


    //Delete from account
    public static void deleteAccountState(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //Delete rows with state 0
            sqlite.delete("Accounts", "state=?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete account by UUID
    public static void deleteAccountUuid(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //Delete by uuid
            sqlite.delete("Accounts", "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Move accounts from one account type to another
    public static void updateAccount(SQLiteDatabase database, Context context, long newId, long oldId) {
        ContentValues values = new ContentValues();
        values.put("accountType", newId);
        // Every account of type oldId is moved to newId in one statement. Exceptions are not
        // caught here, so they reach the caller.
        database.update("Accounts", values, "accountType = ?", new String[]{oldId + ""});
    }

    //Set the account type of an account
    public static void updateAccountAccountType(SQLiteDatabase database, long accountType, String uuid) {
        ContentValues values = new ContentValues();
        values.put("accountType", accountType);
        // Accounts are matched by uuid here, not by _id.
        database.update("Accounts", values, "uuid = ?", new String[]{uuid});
    }


    //Delete account category by UUID
    public static void deleteAccountTypeUuid(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //1. Delete according to Uuid
            sqlite.delete("AccountType", "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //Delete by category uuid
    public static void deleteCategroyUuid(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //1. Delete by UUID
            sqlite.delete("Category", "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Merchant deletion
    public static void deletePayeeyUuid(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //1. Delete by UUID
            sqlite.delete("Payee", "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete transaction record by uuid
    public static void deleteTransactionUuid(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //1. Delete by UUID
            sqlite.delete("'Transaction'", "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete child transactions whose transactionstring starts with the uuid
    public static void deleteTransactionUuidChild(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //1. Delete by UUID prefix
            sqlite.execSQL("DELETE FROM 'Transaction' WHERE transactionstring like ?", new Object[]{uuid + "%"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Budget delete by budget ID
    public static void deleteBudgetUuid(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //1. Delete by UUID
            sqlite.delete("BudgetItem", "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete bill rule by UUID
    public static void deleteEP_BillRuleUuid(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //1. Delete by UUID
            sqlite.delete("EP_BillRule", "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete bill item by UUID
    public static void deleteEP_BillItemUuid(Context context, String uuid) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //1. Delete by UUID
            sqlite.delete("EP_BillItem", "uuid = ?", new String[]{uuid});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete from category
    public static void deleteCategoryState(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //Delete rows with state 0
            sqlite.delete("Category", "state=?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete from merchant
    public static void deletePayeeState(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //Delete rows with state 0
            sqlite.delete("Payee", "state=?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete from transaction
    public static void deleteTransactionState(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //Delete rows with state 0
            sqlite.delete("'Transaction'", "state=?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete from budget
    public static void deleteBudgetState(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //Delete rows with state 0
            sqlite.delete("BudgetItem", "state=?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete from bill rules
    public static void deleteEP_BillRuleState(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //Delete rows with state 0
            sqlite.delete("EP_BillRule", "state=?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Delete from temporary bill items
    public static void deleteEP_BillItemState(Context context) {
        SQLiteDatabase sqlite = getConnection(context);
        try {
            //Delete rows with state 0
            sqlite.delete("EP_BillItem_Temp", "state=?", new String[]{"0"});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Modify accounts
    public static long updateAccount(Context context, int _id, String accName, String amount, long dateTime, int autoClear, int accountType, int accountColor,int transactionType) {
        SQLiteDatabase sqlite = getConnection(context);
        ContentValues values = new ContentValues();
        values.put("accName", accName);
        values.put("amount", "" + amount);
        values.put("dateTime", dateTime);
        values.put("autoClear", autoClear);
        values.put("accountType", accountType);
        values.put("updatedTime", System.currentTimeMillis());
        values.put("accountColor", accountColor);
        values.put("transactionType", transactionType);

        //Modify by account ID
        String where = "_id = ?";
        String[] whereValue = {_id + ""};
        long result = 0;
        try {
            result = sqlite.update("Accounts", values, where, whereValue);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return result;
    }

    //Modify account OrderIndex
    public static long updateAccountIndex(Context context, int _id, int orderIndex) {
        SQLiteDatabase sqlite = getConnection(context);
        ContentValues values = new ContentValues();
        values.put("orderIndex", orderIndex);
        // Changing the order also sets others to "0".
        values.put("others", "0");

        //Modify by account ID
        String where = "_id = ?";
        String[] whereValue = {_id + ""};
        long result = 0;
        try {
            result = sqlite.update("Accounts", values, where, whereValue);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return result;
    }

    //Query all accounts with their account type
    public static List<Map<String, Object>> selectAccount(Context context) {
        List<Map<String, Object>> accountList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase sqlite = getConnection(context);

        // The inner join on AccountType drops accounts whose accountType matches no AccountType
        // row, including those still at type 0.
        Cursor cursor = sqlite.rawQuery(
            "select a.*, b.iconName, b.typeName,b._id as typeid" +
            " from Accounts a, AccountType b" +
            " where a.state = 1" +
                    " and a.accountType = b._id "
                          + " order by a.orderIndex ASC ", null);

        // moveToFirst fails on an empty cursor, so the do-while runs only when there is at least
        // one row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Map<String, Object> map = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                String accName = cursor.getString(cursor.getColumnIndex("accName"));
                String amount = cursor.getString(cursor.getColumnIndex("amount"));
                int autoClear = cursor.getInt(cursor.getColumnIndex("autoClear"));
                long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                int accountType = cursor.getInt(cursor.getColumnIndex("accountType"));
                int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
                String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
                int typeid = cursor.getInt(cursor.getColumnIndex("typeid"));
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
                int accountColor = cursor.getInt(cursor.getColumnIndex("accountColor"));
                int transactionType = cursor.getInt(cursor.getColumnIndex("transactionType"));

                map.put("_id", _id);
                map.put("uuid", uuid);
                // Account names are translated by uuid, while type names are translated by type
                // id.
                map.put("accName", new TranslationHelper(context).translationDefaultAccount(uuid,accName));
                map.put("amount", amount);
                map.put("autoClear", autoClear);
                map.put("dateTime", dateTime);
                map.put("accountType", accountType);

                map.put("iconName", iconName);
                map.put("typeName", new TranslationHelper(context).translationAccountType(typeid,typeName));
                map.put("transactionType", transactionType);

                //Default
                map.put("isDefault", isDefault);
                map.put("accountColor", accountColor);
                accountList.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return accountList;
    }

    //Query all accounts
    public static List<Map<String, Object>> selectAllAccount(Context context) {
        List<Map<String, Object>> accountList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase sqlite = getConnection(context);

        Cursor cursor = sqlite.rawQuery(
                "select a.* from Accounts a"
                        + " where a.state = 1 "
                                + "  order by a.orderIndex ASC ", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Map<String, Object> map = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                String accName = cursor.getString(cursor.getColumnIndex("accName"));
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
                int accountColor = cursor.getInt(cursor.getColumnIndex("accountColor"));

                map.put("_id", _id);
                map.put("accName", new TranslationHelper(context).translationDefaultAccount(uuid,accName));
                //Default
                map.put("isDefault", isDefault);
                map.put("accountColor", accountColor);
                accountList.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return accountList;
    }

    //Query accounts whose dateTime lies in [fronted, dateTime)
    public static List<Map<String, Object>> selectAccountInterval(Context context, long fronted, long dateTime) {
        List<Map<String, Object>> accountList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase sqlite = getConnection(context);

        // The range is half-open: fronted is included and dateTime is excluded. Both are written
        // into the SQL as numbers.
        Cursor cursor = sqlite.rawQuery(
                "select a._id ," +
                        "a.dateTime from Accounts a"
                        + " where a.state = 1"
                        + " and a.dateTime >= " + fronted
                        + " and a.dateTime <" + dateTime
                        + " order by a.dateTime ASC ", null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Map<String, Object> map = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                long dateTime1 = cursor.getLong(cursor.getColumnIndex("dateTime"));

                map.put("_id", _id);
                map.put("dateTime", dateTime1);

                accountList.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return accountList;
    }

    //Query transactions whose dateTime lies in [fronted, dateTime)
    public static List<Map<String, Object>> selectTransationInterval(Context context, long fronted, long dateTime) {
        List<Map<String, Object>> transactionList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase sqlite = getConnection(context);

        Cursor cursor;
        // When showFuture is off, rows with a nonzero futureCycle are left out.
        if (MyApplication.showFuture) {
            cursor = sqlite.rawQuery(
                    "select a._id ," +
                            "a.dateTime from 'Transaction' a"
                            + " where a.state = 1"
                            + " and a.dateTime >= " + fronted
                            + " and a.dateTime <" + dateTime
                            + " order by a.dateTime ASC ", null);
        } else {
            cursor = sqlite.rawQuery(
                    "select a._id ," +
                            "a.dateTime from 'Transaction' a"
                            + " where a.state = 1"
                            + " and a.futureCycle=0"
                            + " and a.dateTime >= " + fronted
                            + " and a.dateTime <" + dateTime
                            + " order by a.dateTime ASC ", null);
        }


        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Map<String, Object> map = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                long dateTime1 = cursor.getLong(cursor.getColumnIndex("dateTime"));

                map.put("_id", _id);
                map.put("dateTime", dateTime1);

                transactionList.add(map);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return transactionList;
    }

    //Modify order
    public static void accountSort(Context context, List<Map<String, Object>> listMap) {
        int count = listMap.size();
        // The ids are copied first so that orderIndex follows the list position. For example, the
        // third map in the list gets orderIndex 2.
        String[] arr = new String[count];
        int index1 = 0;
        Iterator iterator = listMap.iterator();
        while (iterator.hasNext()) {
            Map map = (Map)iterator.next();
            arr[index1] = map.get("_id").toString();
            index1++;

        }
        SQLiteDatabase sqlite = getConnection(context);
        // All order updates run in one transaction. If any update throws, endTransaction runs
        // without setTransactionSuccessful and every change is rolled back.
        sqlite.beginTransaction();
        try {
            for (int index = 0; index < count; index++) {
                ContentValues values = new ContentValues();
                values.put("orderIndex", index);

                sqlite.update("Accounts", values, "_id = ?", new String[]{arr[index]});
            }
            sqlite.setTransactionSuccessful();;
        } finally {
            sqlite.endTransaction();
        }
    }

    //Query all accounts by total
    public static List<Map<String, Object>> selectAccountBySum(Context context) {
        List<Map<String, Object>> accountList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase sqlite = getConnection(context);
        String sql;
        if(MyApplication.showFuture){
             // allAmount = opening amount + income into the account − expenses out of it. Expense
             // rows with childTransactions = 1 are not counted. total() returns 0.0 when no rows
             // match, so an account without transactions keeps its opening amount. For example,
             // 100 + 40 − 15 = 125.
             sql="select a.*, b.iconName, b.typeName,b._id as typeid, (a.amount "
                    + "+ (select total(c.amount) from 'Transaction' c where c.state = 1 and c.incomeAccount = a._id)"
                    + " - (select total(c.amount) from 'Transaction' c where c.state = 1 "
                    + " and c.expenseAccount = a._id and c.childTransactions != 1)) as allAmount "
                    + "from Accounts a,"
                    + "AccountType b where a.state = 1 "
                    + "and a.accountType" + " = b._id " 
                    + "  order by a.orderIndex ASC ";
        }
        else{
            //Exclude future cycle transactions from the sums
             sql="select a.*, b.iconName, b.typeName, b._id as typeid,(a.amount "
                    + "+ (select total(c.amount) from 'Transaction' c where c.state = 1 and c.futureCycle=0 and c.incomeAccount = a._id)"
                    + " - (select total(c.amount) from 'Transaction' c where c.state = 1 and c.futureCycle=0 "
                    + "and c.expenseAccount = a._id and c.childTransactions != 1)) as allAmount "
                    + "from Accounts a,"
                    + "AccountType b where a.state = 1 "
                    + "and a.accountType" + " = b._id "
                    + "  order by a.orderIndex ASC ";
        }
        Cursor cursor = sqlite.rawQuery(sql
                , null);
        // A new cursor is positioned before the first row, so the moveToNext loop visits every
        // row.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                String accName = cursor.getString(cursor.getColumnIndex("accName"));
                String amount = cursor.getString(cursor.getColumnIndex("amount"));
                int autoClear = cursor.getInt(cursor.getColumnIndex("autoClear"));
                long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                int accountType = cursor.getInt(cursor.getColumnIndex("accountType"));
                String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
                int accountColor = cursor.getInt(cursor.getColumnIndex("accountColor"));
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                int orderIndex = cursor.getInt(cursor.getColumnIndex("orderIndex"));
                String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
                int typeId = cursor.getInt(cursor.getColumnIndex("typeid"));
                int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
                // allAmount is read as a double even though amount is read as a string.
                double allAmount = cursor.getDouble(cursor.getColumnIndex("allAmount"));
                map.put("_id", _id);
                map.put("uuid", uuid);
                map.put("accName", new TranslationHelper(context).translationDefaultAccount(uuid,accName));
                map.put("amount", amount);
                map.put("autoClear", autoClear);
                map.put("dateTime", dateTime);
                map.put("accountType", accountType);

                map.put("iconName", iconName);
                map.put("typeName", new TranslationHelper(context).translationAccountType(typeId,typeName));
                map.put("allAmount", allAmount);
                map.put("accountColor", accountColor);
                map.put("objectId", objectId);
                map.put("orderIndex", orderIndex);

                accountList.add(map);
            }
            cursor.close();

            Cursor incomeCursor = null;
            Cursor expenseCursor = null;
            double expenseAmount;
            double incomeAmount;
            for (int i = 0; i < accountList.size(); i++) {
                expenseAmount = 0.0;
                incomeAmount = 0.0;
                //Find total uncleared income for each row
                int id = (Integer) accountList.get(i).get("_id");
                if(MyApplication.showFuture){
                    // Only uncleared rows (isClear 0) count. Rows with childTransactions = 1 are
                    // left out here on the income side as well.
                    incomeCursor = sqlite.rawQuery("select total(amount) ,dateTime from "
                                    + "'Transaction' where state = 1 and childTransactions != 1 "
                                    + " and isClear = ? and (incomeAccount = ? )"
                                    , new String[]{"0", id + ""});
                }
                else{
                    incomeCursor = sqlite.rawQuery("select total(amount) ,dateTime from "
                                    + "'Transaction' where state = 1 and childTransactions != 1 "+" and futureCycle=0"
                                    + " and isClear = ? and (incomeAccount = ? )"
                            , new String[]{"0", id + ""});
                }

                // An aggregate with total() always returns exactly one row, so the loop reads a
                // single value. If no rows match, that value is 0.0.
                if (incomeCursor.getCount() > 0) {
                    while (incomeCursor.moveToNext()) {
                        incomeAmount = incomeCursor.getDouble(0);
                    }
                }

                //Find total uncleared expenses for each row
                if(MyApplication.showFuture){
                    expenseCursor = sqlite.rawQuery("select total(amount),dateTime from "
                                    + "'Transaction' where state = 1 and childTransactions != 1 "
                                    + " and isClear = ? and ( expenseAccount = ?)"
                                    , new String[]{"0", id + ""});
                }
                else{
                    expenseCursor = sqlite.rawQuery("select total(amount),dateTime from "
                                    + "'Transaction' where state = 1 and childTransactions != 1 "+" and futureCycle=0"
                                    + " and isClear = ? and ( expenseAccount = ?)"
                            , new String[]{"0", id + ""});
                }

                if (expenseCursor.getCount() > 0) {
                    while (expenseCursor.moveToNext()) {
                        expenseAmount = expenseCursor.getDouble(0);
                    }
                }
                // outstanding = uncleared income − uncleared expenses. For example, 50 − 20 gives
                // 30. A negative result means more is owed out than in.
                accountList.get(i).put("outstanding", incomeAmount - expenseAmount);
            }

            incomeCursor.close();
            expenseCursor.close();
        }
        return accountList;
    }

}
