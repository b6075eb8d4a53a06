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
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.R;
import android.util.Log;
import java.util.HashSet;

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

    /**
     * Returns the account row with its type's icon and name, but only if the account's dateTime
     * lies within the inclusive range [arDateTime_begin, arDateTime_end].
     */
    public static List<Map<String, Object>> selectAccountByIdDatime(Context _context, int accountId,
                                                                    long arDateTime_begin, long arDateTime_end) {
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(_context);
        String sql = "select a.*, b.iconName, b.typeName ,b._id from Accounts a,AccountType b where a.accountType = b._id and a._id = "
                + accountId + " and a.dateTime >= " + arDateTime_begin + " and a.dateTime <= " + arDateTime_end;

        Cursor cursor = db.rawQuery(sql, null);
        // The loop runs only when there is at least one row. The do-while-style break stops after
        // the last moveToNext.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (true) {
                Map<String, Object> map = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                String accName = cursor.getString(cursor.getColumnIndex("accName"));
                String amount = cursor.getString(cursor.getColumnIndex("amount"));
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                int autoClear = cursor.getInt(cursor.getColumnIndex("autoClear"));
                long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                long dateTime_sync = cursor.getLong(cursor.getColumnIndex("dateTime_sync"));
                int orderIndex = cursor.getInt(cursor.getColumnIndex("orderIndex"));
                String others = cursor.getString(cursor.getColumnIndex("others"));
                String state = cursor.getString(cursor.getColumnIndex("state"));
                int accountType = cursor.getInt(cursor.getColumnIndex("accountType"));
                String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
                int accountColor = cursor.getInt(cursor.getColumnIndex("accountColor"));

                int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
                String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
                int tpye_id = cursor.getInt(cursor.getColumnIndex("_id"));
                map.put("_id", _id);
                map.put("accName", accName);
                map.put("amount", amount);
                map.put("autoClear", autoClear);
                map.put("dateTime", dateTime);
                map.put("accountType", accountType);
                map.put("iconName", iconName);
                map.put("typeName", typeName);
                map.put("tpye_id", tpye_id);
                map.put("dateTime_sync", dateTime_sync);
                map.put("orderIndex", orderIndex);
                map.put("others", others);
                map.put("state", state);
                map.put("objectId", objectId);
                map.put("uuid", uuid);
                map.put("accountColor", accountColor);
                resultlist.add(map);
                if (!cursor.moveToNext()) break;
            }
        }
        cursor.close();
        return resultlist;
    }

    /**
     * Like selectAccountByIdDatime but with no date limit. The account name and type name are
     * passed through TranslationHelper, and transactionType is added to the map.
     */
    public static List<Map<String, Object>> selectAccountById(Context _context, int accountId) {
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(_context);
        String sql = "select a.*, b.iconName, b.typeName,b._id as typeid ,b._id from Accounts a,AccountType b where a.accountType = b._id and a._id = "
                + accountId;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (true) {
                Map<String, Object> map = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                String accName = cursor.getString(cursor.getColumnIndex("accName"));
                String amount = cursor.getString(cursor.getColumnIndex("amount"));
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                int autoClear = cursor.getInt(cursor.getColumnIndex("autoClear"));
                long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                long dateTime_sync = cursor.getLong(cursor.getColumnIndex("dateTime_sync"));
                int orderIndex = cursor.getInt(cursor.getColumnIndex("orderIndex"));
                String others = cursor.getString(cursor.getColumnIndex("others"));
                String state = cursor.getString(cursor.getColumnIndex("state"));
                int accountType = cursor.getInt(cursor.getColumnIndex("accountType"));
                String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
                int accountColor = cursor.getInt(cursor.getColumnIndex("accountColor"));
                int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
                String typeName = cursor.getString(cursor.getColumnIndex("typeName"));
                // typeid is the aliased b._id, which is used to translate the account type name.
                int typeid = cursor.getInt(cursor.getColumnIndex("typeid"));
                int tpye_id = cursor.getInt(cursor.getColumnIndex("_id"));
                int transactionType = cursor.getInt(cursor.getColumnIndex("transactionType"));
                map.put("_id", _id);
                map.put("uuid", uuid);
                // translationDefaultAccount receives the uuid together with the stored name.
                map.put("accName", new TranslationHelper(_context).translationDefaultAccount(uuid, accName));
                map.put("amount", amount);
                map.put("autoClear", autoClear);
                map.put("dateTime", dateTime);
                map.put("accountType", accountType);
                map.put("iconName", iconName);
                map.put("typeName", new TranslationHelper(_context).translationAccountType(typeid, typeName));
                map.put("tpye_id", tpye_id);
                map.put("dateTime_sync", dateTime_sync);
                map.put("orderIndex", orderIndex);
                map.put("others", others);
                map.put("state", state);
                map.put("objectId", objectId);
                map.put("accountColor", accountColor);
                map.put("transactionType", transactionType);

                resultlist.add(map);
                if (!cursor.moveToNext()) break;
            }
        }
        cursor.close();
        return resultlist;
    }

    /**
     * The uuid is bound as a query argument rather than inlined. Each map holds only _id and the
     * translated accName.
     */
    public static List<Map<String, Object>> selectAccountByUuid(Context _context, String uuid) {
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(_context);
        String sql = "select a.* from Accounts a where  a.uuid = ?";
        // String.valueOf turns a null uuid into the text "null", so the binding never receives a
        // null.
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(uuid)});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (true) {
                Map<String, Object> map = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                String accName = cursor.getString(cursor.getColumnIndex("accName"));
                String uuid_ = cursor.getString(cursor.getColumnIndex("uuid"));
                map.put("_id", _id);
                map.put("accName", new TranslationHelper(_context).translationDefaultAccount(uuid_, accName));
                resultlist.add(map);
                if (!cursor.moveToNext()) break;
            }
        }
        cursor.close();
        return resultlist;
    }

    /**
     * Returns all active categories of every type in case-insensitive name order, without
     * translation.
     */
    public static List<Map<String, Object>> selectCategoryAll(Context _context) {
        SQLiteDatabase db = getConnection(_context);
        // Sorting on lower() first gives case-insensitive order. The second key keeps names that
        // differ only in case in a stable, deterministic order.
        String sql = "select c.* from Category c where c.state = 1 order by lower(categoryName), categoryName ASC";
        Cursor cursor = db.rawQuery(sql, null);
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
            int hasBudget = cursor.getInt(cursor.getColumnIndex("hasBudget"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

            map.put("_id", _id);
            map.put("categoryName", categoryName);
            map.put("categoryType", categoryType);
            map.put("hasBudget", hasBudget);
            map.put("iconName", iconName);
            map.put("isDefault", isDefault);
            map.put("isSystemRecord", isSystemRecord);
            resultlist.add(map);
        }
        cursor.close();
        return resultlist;
    }

    /**
     * The returned cursor is left open. The caller owns it and must close it.
     */
    public static Cursor selectCategory(Context _context, String arCategoryNameFilter, int arCategoryType) {

        SQLiteDatabase db = getConnection(_context);
        // The filter goes through Utils.turnSQLString and is wrapped in %...% for a substring LIKE
        // match. An empty filter therefore matches every active category of the type.
        String sql = "select * from Category" + " where Category.state = 1 and Category.categoryType = " + arCategoryType + " and Category.categoryName like '%"
                + Utils.turnSQLString(arCategoryNameFilter) + "%'  order by lower(categoryName), categoryName ASC ";
        Cursor cursor = db.rawQuery(sql, null);

        return cursor;
    }

    /**
     * Reads all active categories of one type, then filters them in memory. The filter matches the
     * display name, which is translated under "zh", so a SQL LIKE on the stored name could not be
     * used here.
     */
    public static List<Map<String, Object>> selectCategoryString(Context _context, String arCategoryNameFilter,
                                                                 int arCategoryType) {
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = getConnection(_context);
        // An empty or null result from turnSQLString skips filtering entirely and returns the
        // whole list.
        String returnName = Utils.turnSQLString(arCategoryNameFilter);

        String sql = "select * from Category" + " where Category.state = 1 and Category.categoryType = " + arCategoryType
                + " order by lower(categoryName), categoryName ASC ";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));

            map.put("_id", _id);
            map.put("categoryName", categoryName);
            map.put("categoryType", categoryType);
            map.put("iconName", iconName);
            map.put("isSystemRecord", isSystemRecord);
            map.put("uuid", uuid);
            resultlist.add(map);
        }
        cursor.close();

        // filter by the (translated) name only when a filter text is given
        if (returnName != null && returnName.length() != 0) {
            List<Map<String, Object>> tmpList = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> map : resultlist) {
                String itemName = map.get("categoryName").toString();
                // Under "zh", each name is translated before matching, so the user's text is
                // compared with what is shown rather than with the stored name.
                if (MyApplication.configuration_Language.equals("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(_context);

                    itemName = translationHelper.translationCategroyZh(itemName);
                }
                itemName = itemName.toLowerCase();
                // The match is a case-insensitive substring test. For example, the filter "foo"
                // matches "Food:Lunch".
                if (itemName.contains(returnName.toLowerCase())) {
                    tmpList.add(map);
                }
            }
            // The same list instance is refilled instead of returning tmpList, so the caller
            // always receives resultlist.
            resultlist.clear();
            resultlist.addAll(tmpList);
        }
        return resultlist;
    }

    /**
     * Returns active payees joined to their category, filtered by category type, newest dateTime
     * first.
     */
    public static List<Map<String, Object>> selectPayeeString(Context _context, String payeeNameFilter,
                                                              int arCategoryType) {
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(_context);

        String returnName = Utils.turnSQLString(payeeNameFilter);

        String sql;

        // The name filter is added only for non-empty text. Otherwise every payee of the type is
        // returned.
        if (returnName != null && returnName.length() != 0) {
            // The filter is inlined into a LIKE '%...%' pattern after passing through
            // Utils.turnSQLString.
            sql = "select a.*,b.categoryName, b.iconName, b.categoryType,b.isSystemRecord from Payee a,Category b where a.state = 1 and a.category = b._id and b.categoryType="
                    + arCategoryType + " and a.name like '%" + returnName + "%'  order by dateTime DESC";
        } else {
            sql = "select a.*,b.categoryName, b.iconName, b.categoryType,b.isSystemRecord from Payee a,Category b where a.state = 1 and a.category = b._id and b.categoryType="
                    + arCategoryType + " order by dateTime DESC";
        }

        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));

            map.put("categoryName", categoryName);
            map.put("iconName", iconName);
            map.put("isSystemRecord", isSystemRecord);
            map.put("category", category);
            map.put("name", name);
            map.put("_id", _id);
            map.put("uuid", uuid);
            resultlist.add(map);
        }
        cursor.close();

        return resultlist;
    }

    /**
     * Returns active categories of one type in case-insensitive name order. Each map also carries
     * an "isfather" flag derived from the names.
     */
    public static List<Map<String, Object>> selectCategory(Context _context, int arCategoryType) {
        List<Map<String, Object>> categorylist = new ArrayList<Map<String, Object>>();
        List<String> onlycategorylist = new ArrayList<String>();
        SQLiteDatabase db = getConnection(_context);
        String sql = "select * from Category"
                + " where Category.state = 1 and Category.categoryType = "
                + arCategoryType + " order by lower(categoryName), categoryName ASC ";

        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String categoryName = cursor.getString(cursor
                    .getColumnIndex("categoryName"));
            int categoryType = cursor.getInt(cursor
                    .getColumnIndex("categoryType"));
            int hasBudget = cursor.getInt(cursor.getColumnIndex("hasBudget"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));

            map.put("_id", _id);
            map.put("categoryName", categoryName);
            map.put("categoryType", categoryType);
            map.put("hasBudget", hasBudget);
            map.put("iconName", iconName);
            map.put("isDefault", isDefault);
            map.put("isSystemRecord", isSystemRecord);
            map.put("uuid", uuid);
            // Names are collected in query order so the parent check below can run without a
            // second query. The lookup is quadratic in the number of categories of this type.
            onlycategorylist.add(categoryName);
            categorylist.add(map);

        }
        cursor.close();

        // "isfather" is 0 when the part of the name before ':' is another category's name, else 1
        for (Map<String, Object> result : categorylist) {

            String itemName = (String) result.get("categoryName");

            boolean isFather = false;
            for (String father : onlycategorylist) {
                // split(":") keeps everything before the first colon as element 0. A name that
                // starts with ':' yields an empty first element, which matches only an empty
                // category name.
                if (itemName.contains(":")) {
                    String[] itemnames = itemName.split(":");
                    if (itemnames[0].equals(father)) {
                        isFather = true;
                    }
                }
            }
            if (isFather) {
                result.put("isfather", 0);
            } else {
                result.put("isfather", 1);
            }

        }
        return categorylist;
    }

    /**
     * Both type and _id must match. A category that exists under another type, or with state 0,
     * gives an empty list.
     */
    public static List<Map<String, Object>> selectCategoryId(Context _context, int arCategoryType, int arCategoryId) {
        List<Map<String, Object>> categorylist = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = getConnection(_context);
        String sql = "select * from Category"
                + " where Category.state = 1 and Category.categoryType = "
                + arCategoryType + " and Category._id=" + arCategoryId
                + " order by lower(categoryName), categoryName ASC ";

        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String categoryName = cursor.getString(cursor
                    .getColumnIndex("categoryName"));
            int categoryType = cursor.getInt(cursor
                    .getColumnIndex("categoryType"));
            int hasBudget = cursor.getInt(cursor.getColumnIndex("hasBudget"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));

            map.put("_id", _id);
            map.put("categoryName", categoryName);
            map.put("categoryType", categoryType);
            map.put("hasBudget", hasBudget);
            map.put("iconName", iconName);
            map.put("isDefault", isDefault);
            map.put("isSystemRecord", isSystemRecord);
            map.put("uuid", uuid);

            categorylist.add(map);
        }
        cursor.close();

        return categorylist;
    }

    /**
     * Returns every active category of every type, with names passed through translationCategroyZh
     * regardless of the configured language.
     */
    public static List<Map<String, Object>> selectCategoryType(Context _context) {
        SQLiteDatabase db = getConnection(_context);
        String sql = "select a.* from Category a"
                + " where a.state = 1";
        Cursor cursor = db.rawQuery(sql, null);
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
            int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            // Here iconName is read and stored as a String, while the other selects store it as an
            // int. Callers of this method must cast accordingly.
            String iconName = cursor.getString(cursor.getColumnIndex("iconName"));
            int hasBudget = cursor.getInt(cursor.getColumnIndex("hasBudget"));
            // A new helper is built for each row, so translation cost grows with the number of
            // categories.
            TranslationHelper translationHelper = new TranslationHelper(_context);
            map.put("_id", _id);
            map.put("categoryName", translationHelper.translationCategroyZh(categoryName));
            map.put("categoryType", categoryType);
            map.put("isDefault", isDefault);
            map.put("uuid", uuid);
            map.put("hasBudget", hasBudget);
            map.put("iconName", iconName);
            resultlist.add(map);
        }
        cursor.close();
        return resultlist;
    }

    /**
     * Inserts an active category with a fresh uuid. dateTime and updatedTime both take adateTime.
     */
    public static long insertCategory(Context _context, String arCategoryName, int arCategoryType, int arHasBudget,
                                      int arIconNo, int isSystemRecord, int arIsDefault, long adateTime, long lastSyncTime) {
        SQLiteDatabase db = getConnection(_context);

        ContentValues values = new ContentValues();
        // 0 is returned only when insert throws. A failure reported by SQLiteDatabase.insert
        // without throwing comes back as -1.
        long result = 0;
        values.put("categoryName", arCategoryName);
        values.put("categoryType", arCategoryType);
        values.put("hasBudget", arHasBudget);
        values.put("iconName", arIconNo);
        values.put("isDefault", arIsDefault);
        values.put("isSystemRecord", isSystemRecord);
        values.put("dateTime", adateTime);
        values.put("state", 1);
        values.put("uuid", Utils.getUUID());
        values.put("updatedTime", adateTime);
        values.put("lastSyncTime", lastSyncTime);
        try {

            result = db.insert("Category", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Overwrites the name and icon and returns the number of updated rows, or 0 if the update
     * throws.
     */
    public static long updateCategory(Context _context, int cId, String cName, int arIconNo) {

        SQLiteDatabase db = getConnection(_context);

        ContentValues values = new ContentValues();

        long lResult = 0;

        // The same timestamp goes into dateTime and updatedTime so the two fields agree.
        long datetime = System.currentTimeMillis();
        values.put("categoryName", cName);
        values.put("iconName", arIconNo);
        // Any edit marks the category as non-system by setting isSystemRecord to 0, even if it was
        // a system record before.
        values.put("isSystemRecord", 0);
        values.put("dateTime", datetime);
        values.put("updatedTime", datetime);

        String[] arrayId = new String[]{
                cId + "",
        };

        try {
            lResult = db.update("Category", values, "_id = ?", arrayId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return lResult;
    }

    public static long deleteCategory(Context _context, int cId) {
        SQLiteDatabase db = getConnection(_context);
        String[] arrayId = new String[]{String.valueOf(cId)
        };
        long result = 0;

        long datetime = System.currentTimeMillis();
        try {
            // The cascade runs first, and both steps share one try block. If the cascade throws,
            // the row keeps state 1 and the method returns 0.
            CascadedeleteCategoryById(_context, cId);
            ContentValues values = new ContentValues();
            // Deleting only sets state to 0, so the row stays in the table. Every select in this
            // class filters on state = 1, so the row disappears from all of them.
            values.put("state", 0);
            // updatedTime is stamped with the same millisecond value the delete was taken at.
            values.put("updatedTime", datetime);
            result = db.update("Category", values, "_id = ?", arrayId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lists every active category except cId, across all types.
     */
    public static List<Map<String, Object>> selectCategoryAllExceptId(Context _context, int cId) {
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(_context);
        String sql = "select * from Category"
                + " where state = 1 and _id != " + cId;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
            int hasBudget = cursor.getInt(cursor.getColumnIndex("hasBudget"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            map.put("_id", _id);
            map.put("categoryName", categoryName);
            map.put("categoryType", categoryType);
            map.put("hasBudget", hasBudget);
            map.put("iconName", iconName);
            resultlist.add(map);
        }
        cursor.close();

        return resultlist;
    }

    /**
     * The result holds only exact name matches within one type, so an empty list means the name is
     * free.
     */
    public static List<Map<String, Object>> selectCategoryByName(Context _context, String cName, int arCategoryType) {

        // The search name is passed through Utils.turnSQLString before comparison, even though the
        // comparison is done in Java and not in SQL.
        String categoryName = Utils.turnSQLString(cName);
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(_context);
        String sql = "select a._id,a.categoryName from Category a "
                + " where a.state = 1  and a.categoryType="
                + arCategoryType;
        Cursor cursor = db.rawQuery(sql, null);

        // Under "zh", the translated name is compared, matching what the user sees. Otherwise the
        // raw stored name is compared. Both comparisons are exact and case-sensitive.
        if (MyApplication.configuration_Language.equals("zh")) {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();

                // Columns are read by position, which relies on the select listing _id first and
                // categoryName second.
                int _id = cursor.getInt(0);
                String cCategoryName = cursor.getString(1);
                TranslationHelper translationHelper = new TranslationHelper(_context);
                String categoryNameZh = translationHelper.translationCategroyZh(cCategoryName);

                if (categoryNameZh.equals(categoryName)) {
                    map.put("_id", _id);
                    map.put("categoryName", categoryNameZh);
                    resultlist.add(map);
                }
            }
        } else {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<String, Object>();

                int _id = cursor.getInt(0);
                String cCategoryName = cursor.getString(1);

                if (cCategoryName.equals(categoryName)) {
                    map.put("_id", _id);
                    map.put("categoryName", cCategoryName);
                    resultlist.add(map);
                }
            }
        }

        cursor.close();

        return resultlist;
    }

    /**
     * Returns at most the one active category with this _id, or an empty list if it is missing or
     * deleted.
     */
    public static List<Map<String, Object>> selectCategoryById1(Context _context, int cId) {
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(_context);
        String sql = "select * from Category a where a.state=1 and a._id =" + cId;
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
            int hasBudget = cursor.getInt(cursor.getColumnIndex("hasBudget"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

            map.put("_id", _id);
            map.put("categoryName", categoryName);
            map.put("categoryType", categoryType);
            map.put("hasBudget", hasBudget);
            map.put("iconName", iconName);
            map.put("isDefault", isDefault);
            map.put("isSystemRecord", isSystemRecord);
            resultlist.add(map);
        }
        cursor.close();
        return resultlist;
    }

    /**
     * A non-empty result means an active payee with this exact name already exists in this
     * category.
     */
    public static List<Map<String, Object>> checkPayeeByNameAndCaegory(Context _context, String name, int categoryId) {
        // The name is escaped with MEntity.sqliteEscape and then placed inside single quotes in
        // the SQL text.
        String turnsqliteStr = MEntity.sqliteEscape(name);
        List<Map<String, Object>> resultlist = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(_context);
        // The comparison uses = rather than LIKE, so only an exact, case-sensitive name match
        // counts.
        String strsql = "select a._id from Payee a where a.state = 1 and a.name = '" + turnsqliteStr + "' and a.category = " + categoryId;
        Cursor cursor = db.rawQuery(strsql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            int _id = cursor.getInt(0);
            map.put("_id", _id);
            resultlist.add(map);
        }
        cursor.close();
        return resultlist;
    }

    /**
     * Static helpers over the Category, Payee and 'Transaction' tables. Each call gets its own
     * connection from getConnection, and list results hold one map per row, keyed by column name.
     */
    /*
     * Category operation
     * */

    /*
    *
    * select Category by id
    * */
    public static List<Map<String, Object>> selectCategoryById(Context context, int id) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(context);
        String sql = "select * from Category a where a.state=1 and a._id =" + id;
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
            int hasBudget = cursor.getInt(cursor.getColumnIndex("hasBudget"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            map.put("_id", _id);
            // categoryName holds the translated label for display. The untranslated stored value
            // is kept under "name".
            map.put("categoryName", new TranslationHelper(context).translationCategroy(categoryName));
            map.put("name", categoryName);
            map.put("categoryType", categoryType);
            map.put("hasBudget", hasBudget);
            map.put("iconName", iconName);
            map.put("isDefault", isDefault);
            map.put("isSystemRecord", isSystemRecord);

            list.add(map);
        }
        cursor.close();
        return list;
    }

    /*
     * Payee operation
     * */

    /*
     *
     * insert Payee
     * */
    public static long insertPayee(Context context, String name, String memo, int category, long lastSyncTime) {
        SQLiteDatabase db = getConnection(context);
        ContentValues cv = new ContentValues();


        // dateTime and updatedTime get the same timestamp, so a new payee has both equal.
        long updatedTime = System.currentTimeMillis();
        String uuids = Utils.getUUID();

        cv.put("name", name);
        cv.put("memo", memo);
        cv.put("category", category);
        cv.put("dateTime", updatedTime);
        cv.put("state", 1);
        cv.put("uuid", uuids);
        cv.put("updatedTime", updatedTime);
        cv.put("lastSyncTime", lastSyncTime);

        // insert operation
        long i = 0;
        try {
            // insert returns the new row id, or -1 when it fails without throwing. The catch turns
            // a thrown error into 0, so callers must treat both -1 and 0 as failure.
            i = db.insert("Payee", null, cv);
            // The connection is closed only after a successful insert. The catch path leaves it
            // open.
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        }
        return i;
    }

    /*
    *
    * select Payee
    * */
    public static List<Map<String, Object>> selectPayee(Context context) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(context);
        // The inner join drops payees whose category row is missing. Sorting by lower(name) and
        // then by name groups names regardless of case and keeps a fixed order between names that
        // differ only in case.
        String sql = "select a.*, b.categoryName, b._id as catrgoryId,b.iconName, b.isSystemRecord from Payee a,Category b where a.state = 1 and a.category = b._id order by lower(a.name), a.name ASC ";
        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            // catrgoryId is the alias given to b._id in the query. The same spelling is used as
            // the map key.
            int catrgoryId = cursor.getInt(cursor.getColumnIndex("catrgoryId"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));


            map.put("_id", _id);
            map.put("name", name);
            map.put("categoryName", categoryName);
            map.put("catrgoryId", catrgoryId);
            map.put("iconName", iconName);
            map.put("isSystemRecord", isSystemRecord);
            map.put("uuid", uuid);

            list.add(map);
        }

        cursor.close();

        return list;
    }

    /*
    *
    * select Payee by id
    * */
    public static List<Map<String, Object>> selectPayeeById(Context context, int id) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(context);
        // The inner join returns nothing for a payee whose category row is missing, even if the
        // payee itself is active.
        String sql = "select a.*, b.categoryName, b.iconName, b.categoryType  from Payee a,Category b where a.state = 1 and a.category = b._id and a._id = " + id;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            String memo = cursor.getString(cursor.getColumnIndex("memo"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
            int categoryId = cursor.getInt(cursor.getColumnIndex("category"));
            // _id comes from the argument, not the cursor, because the a.* and join columns are
            // not read back by index here.
            map.put("_id", id);
            map.put("name", name);
            map.put("memo", memo);
            map.put("categoryName", categoryName);
            map.put("iconName", iconName);
            map.put("categoryType", categoryType);
            map.put("categoryId", categoryId);


            list.add(map);
        }
        cursor.close();
        return list;
    }


    /*
    * update Payee
    * */
    public static long updatePayee(Context context, int _id, String name, String memo, int category) {
        SQLiteDatabase db = getConnection(context);
        // _id
        String[] args = {_id + ""};
        //  ContentValues：存放要更改的字段和值
        ContentValues cv = new ContentValues();
        //  当前时间
        long updatedTime = System.currentTimeMillis();

        cv.put("name", name);
        cv.put("memo", memo);
        cv.put("category", category);
        cv.put("dateTime", updatedTime);
        cv.put("updatedTime", updatedTime);

        long i = 0;
        try {
            // i is the number of rows matched by _id, so 0 means no payee with that id exists.
            i = db.update("Payee", cv, "_id = ?", args);
            // The cascade runs only after the Payee row is updated. If it throws, this method
            // returns 0 even though the Payee update has already been applied.
            CascadeupdatePayeeById(context, _id, category);
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        }
        return i;
    }

    public static long updatePayee(SQLiteDatabase db, Context context, int _id, int newId) {

        //  ContentValues：存放要更改的字段和值
        ContentValues cv = new ContentValues();

        cv.put("category", _id);
        // Stays 0 if the update throws, so a caller cannot tell a failure from a category with no
        // payees.
        long fff = 0;

        try {
            // This moves every payee whose category is newId over to category _id, so the argument
            // names are the reverse of their roles. It returns the number of rows changed, or 0 if
            // the update throws.
            fff = db.update("Payee", cv, "category = ?", new String[]{newId + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fff;
    }

    /*
    *
    * Delete Payee
    * */
    public static long deletePayee(Context context, int _id) {
        SQLiteDatabase db = getConnection(context);

        // _id
        long i = 0;
        String[] args = {_id + ""};
        //  ContentValues：存放要更改的字段和值
        ContentValues cv = new ContentValues();
        //  当前时间
        long updatedTime = System.currentTimeMillis();
        cv.put("state", 0);
        cv.put("dateTime", updatedTime);
        cv.put("updatedTime", updatedTime);

        try {
            // This is a soft delete: the row stays with state 0, and every select here filters on
            // state = 1. Its transactions are not touched; deletePayeeToTransaction clears them
            // separately.
            i = db.update("Payee", cv, "_id = ?", args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }

    /*
    *
    * clear the deleted Payee from its transactions
    * */
    public static long deletePayeeToTransaction(Context context, int id) {
        SQLiteDatabase db = getConnection(context);

        //  ContentValues：存放要更改的字段和值
        ContentValues cv = new ContentValues();
        //  当前时间
        long updatedTime = System.currentTimeMillis();
        cv.put("updatedTime", updatedTime);
        // Payee 0 matches no Payee row, so the page query's left join gives these transactions a
        // null payee name.
        cv.put("payee", 0);
        long i = 0;
        try {
            // The table name is quoted because TRANSACTION is an SQL keyword. Every query on this
            // table must keep the quotes.
            i = db.update("'Transaction'", cv, "payee=?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /*
     *
     *
     * Transaction operation
     * */

    /*
    *
    * insert Transaction all
    * */
    public static long insertTransactionAll1(Context context, String uuid, String amount, long dateTime, int isClear,
                                             String transactionNotes, String photoName, int RecurType, int category, String childTransactions,
                                             String fatherTransactions, int expenseAccount, int incomeAccount, int parTransaction, int payee, int labelChild, int labelFather, int futureCycle, long lastSyncTime, String checkNumber) {
        SQLiteDatabase db = getConnection(context);
        ContentValues cv = new ContentValues();
        //  当前时间
        long updatedTime = System.currentTimeMillis();

        cv.put("amount", amount);
        cv.put("dateTime", dateTime);
        cv.put("isClear", isClear);
        cv.put("notes", transactionNotes);
        cv.put("photoName", photoName);
        cv.put("recurringType", RecurType);
        cv.put("category", category);
        cv.put("childTransactions", childTransactions);
        cv.put("fatherTransactions", fatherTransactions);
        cv.put("expenseAccount", expenseAccount);
        cv.put("incomeAccount", incomeAccount);
        cv.put("parTransaction", parTransaction);
        cv.put("payee", payee);
        cv.put("transactionHasBillItem", labelChild);
        cv.put("transactionHasBillRule", labelFather);
        cv.put("lastSyncTime", lastSyncTime);
        cv.put("futureCycle", futureCycle);
        // A new transaction starts with dateTime_sync equal to its dateTime.
        cv.put("dateTime_sync", dateTime);
        // state is written as the string "1". The selects compare it with the number 1, which
        // SQLite converts according to the column's declared type.
        cv.put("state", "1");
        cv.put("uuid", uuid);
        cv.put("updatedTime", updatedTime);
        cv.put("check_number", checkNumber);


        // insert operation
        long i = 0;
        try {
            i = db.insert("'Transaction'", null, cv);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }


    /*
     *
     * update Transaction all
     * */
    public static long updateTransactionAll(Context context, int _id, String amount, long dateTime, int isClear,
                                            String transactionNotes, String photoName, int RecurType, int category, int labelFuture, String childTransactions,
                                            String fatherTransactions, int expenseAccount, int incomeAccount, int parTransaction, int payeeid, int futureCycle,
                                            boolean isWidgetUpdate, String uuid, String checkNumber) {


        SQLiteDatabase db = getConnection(context);
        ContentValues cv = new ContentValues();
        //  当前时间
        long updatedTime = System.currentTimeMillis();


        cv.put("amount", amount);
        cv.put("dateTime", dateTime);
        cv.put("isClear", isClear);
        cv.put("notes", transactionNotes);
        cv.put("photoName", photoName);
        cv.put("recurringType", RecurType);
        cv.put("category", category);
        cv.put("childTransactions", childTransactions);
        cv.put("fatherTransactions", fatherTransactions);
        cv.put("expenseAccount", expenseAccount);
        cv.put("incomeAccount", incomeAccount);
        cv.put("parTransaction", parTransaction);
        cv.put("payee", payeeid);

        cv.put("labelFuture", labelFuture);
        // A widget update leaves dateTime_sync at its previous value, while every other edit
        // copies dateTime into it.
        if (!isWidgetUpdate) {
            cv.put("dateTime_sync", dateTime);
        }

        cv.put("uuid", uuid);
        cv.put("updatedTime", updatedTime);
        cv.put("futureCycle", futureCycle);
        cv.put("check_number", checkNumber);

        String[] args = {_id + ""};
        long i = 0;
        try {
            // Returns the number of rows matched by _id, so 0 means no such transaction, or that
            // the update threw.
            i = db.update("'Transaction'", cv, "_id = ?", args);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return i;
    }

    /*
    *
    *  select recurring child transactions whose transactionstring starts with the given prefix
    * */
    public static List<Map<String, Object>> selectTransactionRecurringChild(Context context, String fTransaction) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = getConnection(context);
        // The LIKE prefix match means any % or _ inside fTransaction also acts as a wildcard.
        // Results are ordered oldest first.
        String sql = "select a.* from 'Transaction' a where a.state = 1 and a.recurringType = 0 " + " and a.transactionstring like ? order by a.dateTime ASC";
        // The % is appended to the bound argument, not written into the SQL, so the prefix still
        // goes in as a bound value.
        Cursor cursor = db.rawQuery(sql, new String[]{fTransaction + "%"});
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String amount = cursor.getString(cursor.getColumnIndex("amount"));
            long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
            String notes = cursor.getString(cursor.getColumnIndex("notes"));
            String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
            int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
            int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
            int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
            int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
            int payee = cursor.getInt(cursor.getColumnIndex("payee"));
            int labelChild = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
            int labelFather = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
            String transactionstring = cursor.getString(cursor.getColumnIndex("transactionstring"));
            String futureCycle = cursor.getString(cursor.getColumnIndex("futureCycle"));
            int settingfutureCycleFlag = cursor.getInt(cursor.getColumnIndex("settingfutureCycleFlag"));
            map.put("uuid", uuid);
            map.put("_id", _id);
            map.put("amount", amount);
            map.put("dateTime", dateTime);
            map.put("isClear", isClear);
            map.put("photoName", photoName);
            map.put("recurringType", recurringType);
            map.put("category", category);
            map.put("childTransactions", childTransactions);
            map.put("parTransaction", parTransaction);
            map.put("expenseAccount", expenseAccount);
            map.put("incomeAccount", incomeAccount);
            map.put("payee", payee);
            map.put("transactionHasBillItem", labelChild);
            map.put("transactionHasBillRule", labelFather);
            map.put("notes", notes);
            map.put("objectId", objectId);
            map.put("transactionstring", transactionstring);
            map.put("futureCycle", futureCycle);
            map.put("settingfutureCycleFlag", settingfutureCycleFlag);

            list.add(map);
        }

        cursor.close();

        return list;
    }

    public static boolean selectAllTransactionISImage(Context context, String filename) {
        boolean isfilename = false;

        SQLiteDatabase db = getConnection(context);
        // This matches deleted rows too. The loop below counts only rows with state 1.
        String sql = "select a. * from 'Transaction' a where  a.photoName=?";
        Cursor cursor = db.rawQuery(sql, new String[]{filename});

        while (cursor.moveToNext()) {
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            // Returns true only if at least one row with state 1 uses this file. Rows with state 0
            // alone give false, and so does no match at all.
            if (state == 1) {
                isfilename = true;
            }

        }

        cursor.close();

        return isfilename;
    }


    /*
    *
    * delete -Transaction Child
    * */
    public static long deleteTransactionChildById(Context context, String id) {
        SQLiteDatabase db = getConnection(context);

        long deleteLong = 0;


        try {
            // This is a hard delete of every row whose childTransactions is 1 and whose
            // fatherTransactions equals id. No state flag is left behind.
            deleteLong = db.delete("'Transaction'", "childTransactions=1 and fatherTransactions = ? ", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }


        return deleteLong;
    }

    /*
    *
    * delete Transaction split children
    * */

    public static long deleteTransactionSplitChildById(Context context, String id) {
        SQLiteDatabase db = getConnection(context);
        long deleteLong = 0;
        try {
            // This is a hard delete of the rows whose parTransaction is 2 and whose
            // fatherTransactions equals id. Rows with the same father but another parTransaction
            // value are kept.
            deleteLong = db.delete("'Transaction'", "parTransaction=2 and fatherTransactions = ?", new String[]{id});
        } catch (Exception e) {
            e.printStackTrace();
        }


        return deleteLong;
    }

    /*
    *
    *  select one page (40 rows) of an account's transactions
    * */
    public static ArrayList<HashMap<String, Object>> selectTransactionByAccountLimitLeftJoin(Context context, int account, int offs, int setShowFutureCycle) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        SQLiteDatabase db = getConnection(context);

        String sql = "";
        // The four variants differ in only two filters. When showFuture is false, rows with
        // futureCycle other than 0 are left out. When setShowFutureCycle is 1, rows that are not
        // clear (isClear = 0) are the only ones kept.
        if (MyApplication.showFuture) {
            if (setShowFutureCycle == 1) {
                // Left joins keep transactions whose payee or category row is missing. For those
                // rows the joined columns come back null and read as 0 or null below.
                sql = "select a.*, Payee.name, Category.iconName, Category._id AS categoryId, Category.isSystemRecord, Payee.state from 'Transaction' a " +
                        "left join Payee on a.payee = Payee._id left join Category on a.category = Category._id " +
                        "where a.state = 1  and (a.expenseAccount = " + account + " or a.incomeAccount = " + account + ")" +
                        " and a.childTransactions != 1  and a.isClear = 0 order by a.dateTime DESC , a._id DESC limit 40 offset " + offs;
            } else {
                sql = "select a.*, Payee.name, Category.iconName, Category._id AS categoryId, Category.isSystemRecord, Payee.state from 'Transaction' a " +
                        "left join Payee on a.payee = Payee._id left join Category on a.category = Category._id " +
                        "where a.state = 1  and (a.expenseAccount = " + account + " or a.incomeAccount = " + account + ")" +
                        " and a.childTransactions != 1  order by a.dateTime DESC , a._id DESC limit 40 offset " + offs;
            }
        } else {
            if (setShowFutureCycle == 1) {
                sql = "select a.*, Payee.name, Category.iconName, Category._id AS categoryId, Category.isSystemRecord, Payee.state from 'Transaction' a " +
                        "left join Payee on a.payee = Payee._id left join Category on a.category = Category._id " +
                        "where a.state = 1 and a.futureCycle=0 and (a.expenseAccount = " + account + " or a.incomeAccount = " + account + ")" +
                        " and a.childTransactions != 1 and a.isClear = 0  order by a.dateTime DESC , a._id DESC limit 40 offset " + offs;
            } else {
                sql = "select a.*, Payee.name, Category.iconName, Category._id AS categoryId, Category.isSystemRecord, Payee.state from 'Transaction' a " +
                        "left join Payee on a.payee = Payee._id left join Category on a.category = Category._id " +
                        "where a.state = 1 and a.futureCycle=0 and (a.expenseAccount = " + account + " or a.incomeAccount = " + account + ")" +
                        " and a.childTransactions != 1  order by a.dateTime DESC , a._id DESC limit 40 offset " + offs;
            }
        }

        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String amount = cursor.getString(cursor.getColumnIndex("amount"));
            long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
            String notes = cursor.getString(cursor.getColumnIndex("notes"));
            String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
            int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String transactionstring = cursor.getString(cursor.getColumnIndex("transactionstring"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
            int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
            int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
            int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
            int payeeId = cursor.getInt(cursor.getColumnIndex("payee"));
            int labelChild = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
            int labelFather = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));

            String payeeName = cursor.getString(cursor.getColumnIndex("name"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));

            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            String state = cursor.getString(cursor.getColumnIndex("state"));
            String futureCycle = cursor.getString(cursor.getColumnIndex("futureCycle"));
            String checknumber = cursor.getString(cursor.getColumnIndex("check_number"));


            // Null and empty check numbers both become "", so callers never get null under
            // check_number.
            if (checknumber == null || (checknumber != null && checknumber.length() == 0)) {
                checknumber = "";
            }

            String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
            // A soft-deleted payee still joins, so its name is replaced by "--" instead of the
            // stored name.
            if (state != null && state.equals("0")) {
                payeeName = "--";
            }

            // A null transactionstring is stored as "" for the same reason.
            if (transactionstring == null) {
                transactionstring = "";
            }
            map.put("_id", _id);
            map.put("amount", amount);
            map.put("dateTime", dateTime);
            map.put("isClear", isClear);
            map.put("notes", notes);
            map.put("photoName", photoName);
            map.put("recurringType", recurringType);
            map.put("uuid", uuid);
            map.put("category", category);
            map.put("childTransactions", childTransactions);
            map.put("parTransaction", parTransaction);
            map.put("expenseAccount", expenseAccount);
            map.put("incomeAccount", incomeAccount);
            map.put("payee", payeeId);
            map.put("transactionHasBillItem", labelChild);
            map.put("transactionHasBillRule", labelFather);
            map.put("payeeName", payeeName);
            map.put("iconName", iconName);
            map.put("categoryId", categoryId);
            map.put("isSystemRecord", isSystemRecord);
            map.put("objectId", objectId);
            map.put("futureCycle", futureCycle);
            map.put("transactionstring", transactionstring);
            map.put("check_number", checknumber);

            list.add(map);
        }
        cursor.close();

        return list;
    }

    public static int selectTransactionByAccountSize(Context context, int account) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        SQLiteDatabase db = getConnection(context);

        String sql = "";
        if (MyApplication.showFuture) {
            // These filters must match the page query's showFuture branches for this count to be
            // the page total. Unlike the page query, this count ignores setShowFutureCycle and
            // isClear.
            sql = "select a._id from 'Transaction' a " +
                    "where a.state = 1  and (a.expenseAccount = " + account + " or a.incomeAccount = " + account + ")" +
                    " and a.childTransactions != 1  ";
        } else {
            sql = "select a._id from 'Transaction' a " +
                    " where a.state = 1 and a.futureCycle=0 and (a.expenseAccount = " + account + " or a.incomeAccount = " + account + ")" +
                    " and a.childTransactions != 1";
        }

        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            map.put("_id", _id);
            list.add(map);
        }
        cursor.close();

        // The count is the number of matching rows. Each one is loaded into a map only to be
        // counted.
        return list.size();
    }


    public static int selectTransactionByAccountToMonth(Context context, int account, long monthFirstDay, long monthLastDay) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        SQLiteDatabase db = getConnection(context);

        String sql = "";
        if (MyApplication.showFuture) {
            // monthFirstDay is inclusive and monthLastDay is exclusive. A transaction dated
            // exactly at monthLastDay belongs to the next range.
            sql = "select a._id from 'Transaction' a " +
                    "where a.state = 1  and (a.expenseAccount = " + account + " or a.incomeAccount = " + account + ")" +
                    " and a.childTransactions != 1  and a.dateTime>= " + monthFirstDay + " and a.dateTime<" + monthLastDay;
        } else {
            sql = "select a._id from 'Transaction' a " +
                    " where a.state = 1 and a.futureCycle=0 and (a.expenseAccount = " + account + " or a.incomeAccount = " + account + ")" +
                    " and a.childTransactions != 1 and a.dateTime>= " + monthFirstDay + " and a.dateTime<" + monthLastDay;
        }


        Cursor cursor = db.rawQuery(sql, null);

        while (cursor.moveToNext()) {
            HashMap<String, Object> map = new HashMap<String, Object>();

            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            map.put("_id", _id);
            list.add(map);
        }
        cursor.close();

        return list.size();
    }

    /**
     * Static helpers over the 'Transaction', Accounts, AccountType, Category and Payee tables. Rows
     * with state = 1 are live and state = 0 are soft-deleted. Every query filters on state = 1 except
     * updateTransationFuture and updateTranDeleteChild.
     */

  /**
   * Returns one map with key "allAmount" when the account is live and its accountType matches an
   * AccountType row; otherwise the list is empty. When MyApplication.showFuture is false, rows
   * with futureCycle = 1 are excluded.
   */
  public static List<Map<String, Object>> selectAccountNetworthById(Context ctx, int accountId) {
    List<Map<String, Object>> accountList = new ArrayList<Map<String, Object>>();
    SQLiteDatabase db = getConnection(ctx);
    // Net worth is the account's own amount plus all incoming transaction amounts minus outgoing
    // ones. Outgoing rows with childTransactions = 1 are left out. total() returns 0.0 rather than
    // NULL when nothing matches, so an account with no transactions still yields its base amount.
    // Example: base 100, income 50 and expense 30 give 120.
    String select = "select total(a.amount + (select total(c.amount) from 'Transaction' c where c.state = 1 "+ (MyApplication.showFuture ? "" : " and c.futureCycle=0" )+" and c.incomeAccount = a._id) - (select total(c.amount) from 'Transaction' c where c.state = 1 "+ (MyApplication.showFuture ? "" : " and c.futureCycle= 0" ) +" and c.expenseAccount = a._id  and c.childTransactions != 1)) as allAmount from Accounts a,AccountType b where a.state = 1 and a.accountType = b._id and a._id = " + accountId;
    Cursor cursor = db.rawQuery(select, null);

    while (cursor.moveToNext()) {
      Map<String, Object> item = new HashMap<String, Object>();
      item.put("allAmount", cursor.getDouble(0));
      accountList.add(item);
    }
    cursor.close();
    return accountList;
  }

  //isClear=0
  public static List<Map<String, Object>> selectAccountNetworthByIdClear(Context ctx, int accountId) {
    List<Map<String, Object>> accountList = new ArrayList<Map<String, Object>>();
    SQLiteDatabase db = getConnection(ctx);
    // Same arithmetic as selectAccountNetworthById, but without the account's base amount and
    // counting only isClear = 0 rows. Example: uncleared income 40 and uncleared expense 15 give
    // 25.
    String select ="select total((select total(c.amount) from 'Transaction' c where c.state = 1 and c.isClear=0 "+ (MyApplication.showFuture ? "" : " and c.futureCycle=0" ) +" and c.incomeAccount = a._id) - (select total(c.amount) from 'Transaction' c where c.state = 1 and c.isClear=0 "+ (MyApplication.showFuture ? "" : " and c.futureCycle= 0" ) +" and c.expenseAccount = a._id  and c.childTransactions != 1)) as allAmount from Accounts a,AccountType b where a.state = 1 and a.accountType = b._id and a._id = " + accountId;
    Cursor cursor = db.rawQuery(select, null);

    while (cursor.moveToNext()) {
      Map<String, Object> item = new HashMap<String, Object>();
      item.put("allAmount", cursor.getDouble(0));
      accountList.add(item);
    }
    cursor.close();
    return accountList;
  }

  /**
   * Computes income minus expense for one account at the given isClear value. Child rows
   * (childTransactions = 1) are excluded from both sides. The list always holds exactly one map,
   * even for an unknown account, because total() yields 0.0.
   */
  public static List<Map<String, Object>> selectTransactionOutstandingByid(Context ctx, int clearType, int accountId) {
    List<Map<String, Object>> transactionList = new ArrayList<Map<String, Object>>();
    SQLiteDatabase db = getConnection(ctx);
    // The clear type and account id are bound as parameters. Only the future filter is spliced
    // into the SQL text.
    Cursor cursorin = db.rawQuery("select total(amount) from 'Transaction' where state = 1 and childTransactions != 1 "+ (MyApplication.showFuture ? "" : " and futureCycle=0" ) +" and isClear = ? and (incomeAccount = ? )", new String[]{clearType + "", accountId + ""});
    double inAmount = 0;
    if (cursorin.getCount() > 0) {
      while (cursorin.moveToNext()) {
        inAmount = cursorin.getDouble(0);
      }
    }
    Cursor cursorout = db.rawQuery("select total(amount) from 'Transaction' where state = 1 and childTransactions != 1 "+ (MyApplication.showFuture ? "" : " and futureCycle=0" ) +" and isClear = ? and ( expenseAccount = ?)", new String[]{clearType + "", accountId + ""});
    double outAmount = 0;
    if (cursorout.getCount() > 0) {
      while (cursorout.moveToNext()) {
        outAmount = cursorout.getDouble(0);
      }
    }
    Map<String, Object> item = new HashMap<String, Object>();
    item.put("outstandingAmount", inAmount - outAmount);
    transactionList.add(item);
    cursorin.close();
    cursorout.close();
    return transactionList;
  }


  /**
   * Rewrites payee and category on every live transaction linked to the bill rule. Returns the
   * number of rows changed, or 0 if the update throws.
   */
  public static long updateTranBillRuleID(Context ctx,int billRuleID, int payee, int category) {
    SQLiteDatabase db = getConnection(ctx);
    ContentValues values = new ContentValues();
    long nowTime = System.currentTimeMillis();
    values.put("payee", payee);
    values.put("category", category);
    values.put("updatedTime", nowTime);
    try {
      // The table name needs quoting because Transaction is an SQL keyword. The leading space is
      // passed through as-is.
      return db.update(" 'Transaction'", values, "transactionHasBillRule = ? and state=1", new String[]{billRuleID + ""});
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Lists the live child rows whose fatherTransactions equals the parent's uuid, joined with their
   * category and sorted by category id. Children whose category has no Category row are dropped by
   * the inner join. The category id is exposed under "categoryId".
   */
  public static List<Map<String, Object>> selectTransactionChildById(Context ctx, String id) {
    List<Map<String, Object>> transactionList = new ArrayList<Map<String, Object>>();
    SQLiteDatabase db = getConnection(ctx);
    String select = "select a.*, b.* from 'Transaction' a,Category b where a.state = 1 and a.fatherTransactions = ?  and a.childTransactions = 1 and b._id = a.category  order by a.category ASC";
    Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(id)});

    while (cursor.moveToNext()) {
      Map<String, Object> item = new HashMap<String, Object>();
      // The value read from "_id" is stored under "_id"; the uuid column goes to "uuid" further
      // down.
      int uuid = cursor.getInt(cursor.getColumnIndex("_id"));
      String amount = cursor.getString(cursor.getColumnIndex("amount"));
      long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
      int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
      String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
      int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
      String nameid = cursor.getString(cursor.getColumnIndex("uuid"));
      int category = cursor.getInt(cursor.getColumnIndex("category"));
      // childTransactions is read as a String here, although the SQL compares it with 1.
      String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
      int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
      int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
      int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
      int payee = cursor.getInt(cursor.getColumnIndex("payee"));
      int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
      int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));

      String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
      int categoryType = cursor.getInt(cursor.getColumnIndex("categoryType"));
      int hasBudget = cursor.getInt(cursor.getColumnIndex("hasBudget"));
      int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
      int isDefault = cursor.getInt(cursor.getColumnIndex("isDefault"));
      int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

      item.put("categoryName", categoryName);
      item.put("categoryType", categoryType);
      item.put("hasBudget", hasBudget);
      item.put("iconName", iconName);
      item.put("isDefault", isDefault);
      item.put("isSystemRecord", isSystemRecord);

      item.put("_id", uuid);
      item.put("amount", amount);
      item.put("dateTime", dateTime);
      item.put("isClear", isClear);
      item.put("photoName", photoName);
      item.put("recurringType", recurringType);
      item.put("uuid", nameid);
      item.put("categoryId", category);
      item.put("childTransactions", childTransactions);
      item.put("parTransaction", parTransaction);
      item.put("expenseAccount", expenseAccount);
      item.put("incomeAccount", incomeAccount);
      item.put("payee", payee);
      item.put("transactionHasBillItem", transactionHasBillItem);
      item.put("transactionHasBillRule", transactionHasBillRule);
      transactionList.add(item);
    }
    cursor.close();
    return transactionList;
  }

  /**
   * Lighter variant of selectTransactionChildById that returns only the _id of each live child.
   * updateTranClear uses it to cascade the clear flag.
   */
  public static List<Map<String, Object>> selectTransactionChildById1(Context ctx, String id) {
    List<Map<String, Object>> transactionList = new ArrayList<Map<String, Object>>();
    SQLiteDatabase db = getConnection(ctx);
    String select = "select a._id from 'Transaction' a where a.state = 1 and a.fatherTransactions = ?  and a.childTransactions = 1";
    Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(id)});

    while (cursor.moveToNext()) {
      Map<String, Object> item = new HashMap<String, Object>();
      int uuid = cursor.getInt(cursor.getColumnIndex("_id"));
      item.put("_id", uuid);
      transactionList.add(item);
    }
    cursor.close();
    return transactionList;
  }


  /**
   * Returns only top-level transactions (parTransaction = -1) for the payee. The id is
   * concatenated into the SQL, so it must stay an int.
   */
  public static List<Map<String, Object>> selectTransactionByPayee(Context ctx, int id) {
    List<Map<String, Object>> transactionList = new ArrayList<Map<String, Object>>();
    SQLiteDatabase db = getConnection(ctx);
    String select = "select a.* from 'Transaction' a where a.state = 1 and parTransaction=-1 and a.payee = " + id;
    Cursor cursor = db.rawQuery(select, null);

    while (cursor.moveToNext()) {
      Map<String, Object> item = new HashMap<String, Object>();
      int uuid = cursor.getInt(cursor.getColumnIndex("_id"));
      String nameid = cursor.getString(cursor.getColumnIndex("uuid"));
      int category = cursor.getInt(cursor.getColumnIndex("category"));
      int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
      int payee = cursor.getInt(cursor.getColumnIndex("payee"));

      item.put("_id", uuid);
      item.put("uuid", nameid);
      item.put("categoryId", category);
      item.put("parTransaction", parTransaction);
      item.put("payee", payee);
      transactionList.add(item);
    }
    cursor.close();
    return transactionList;
  }

  /**
   * Soft delete: sets state to 0 and refreshes updatedTime. The row is kept, so it drops out of
   * every state = 1 query. Returns the number of rows changed, or 0 on failure.
   */
  public static long updateTranDelete(Context ctx, int id) {
    SQLiteDatabase db = getConnection(ctx);
    String _id = id + "";
    ContentValues values = new ContentValues();
    long nowTime = System.currentTimeMillis();
    values.put("state", 0);
    values.put("updatedTime", nowTime);

    try {
      return db.update(" 'Transaction'", values, "_id = ?", new String[]{_id});
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Sets isClear on the transaction. If the row is a parent (parTransaction == -1), its live
   * children are updated first, so a parent and its split children keep the same flag. Returns the
   * count for the parent row only, or 0 on any failure.
   */
  public static long updateTranClear(Context ctx, int id, int isClear) {
    SQLiteDatabase db = getConnection(ctx);
    String _id = id + "";
    try {

      //判断是否是主收入或者支出，修改主收入或者支出的同时修改子收入或者支出
      String select = "select a.parTransaction,a.uuid from 'Transaction' a where a._id =" + id;
      Cursor cursor = db.rawQuery(select, null);
      while (cursor.moveToNext()){
        int p = cursor.getInt(cursor.getColumnIndex("parTransaction"));
        String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
        if(p==-1){
          // Children are matched by the parent's uuid, not its _id.
          List<Map<String,Object>> transactionList = ExpenseDBHelperUtils.selectTransactionChildById1(ctx, uuid);
          for (Map<String, Object> item:transactionList) {
            int _idc =  (int)item.get("_id");
            ContentValues valuesc = new ContentValues();
            long nowTimec = System.currentTimeMillis();
            valuesc.put("isClear", isClear);
            valuesc.put("updatedTime", nowTimec);
            db.update(" 'Transaction'", valuesc, "_id = ?", new String[]{_idc+""});
          }
        }
      }
      // The cursor is closed only on the normal path. If an exception is thrown before this line,
      // the cursor is left open.
      cursor.close();

      ContentValues values = new ContentValues();
      long nowTime = System.currentTimeMillis();
      values.put("isClear", isClear);
      values.put("updatedTime", nowTime);

      return db.update(" 'Transaction'", values, "_id = ?", new String[]{_id});
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Unlike updateTranDelete, this physically deletes every row whose fatherTransactions equals
   * nameid. It does not check state.
   */
  public static long updateTranDeleteChild(Context ctx, String nameid) {
    SQLiteDatabase db = getConnection(ctx);
    try {
      return db.delete(" 'Transaction'", "fatherTransactions = ?", new String[]{nameid});
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
  }

  /**
   * Returns all live recurring transactions (recurringType > 0), newest first. _id breaks ties on
   * equal dateTime.
   */
  public static List<Map<String, Object>> selectTransactionRecurringAll(Context ctx) {
    List<Map<String, Object>> transactionList = new ArrayList<Map<String, Object>>();
    SQLiteDatabase db = getConnection(ctx);
    String select = "select a.* from 'Transaction' a where a.state = 1 and a.recurringType > 0 order by a.dateTime DESC , a._id DESC ";
    Cursor cursor = db.rawQuery(select, null);

    while (cursor.moveToNext()) {
      Map<String, Object> item = new HashMap<String, Object>();
      int _id = cursor.getInt(cursor.getColumnIndex("_id"));
      String amount = cursor.getString(cursor.getColumnIndex("amount"));
      long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
      long dateTime_sync = cursor.getLong(cursor.getColumnIndex("dateTime_sync"));
      int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
      String notes = cursor.getString(cursor.getColumnIndex("notes"));
      String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
      int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
      int category = cursor.getInt(cursor.getColumnIndex("category"));
      String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
      int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
      int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
      int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
      int payee = cursor.getInt(cursor.getColumnIndex("payee"));
      int labelFuture = cursor.getInt(cursor.getColumnIndex("labelFuture"));
      int transactionHasBillItem = cursor
          .getInt(cursor.getColumnIndex("transactionHasBillItem"));
      int transactionHasBillRule = cursor
          .getInt(cursor.getColumnIndex("transactionHasBillRule"));
      String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
      String objectID = cursor.getString(cursor.getColumnIndex("objectId"));
      String check_number = cursor.getString(cursor.getColumnIndex("check_number"));
      // A null check_number is normalised to "" so callers never see null for this key.
      if(check_number==null || (check_number!=null && check_number.length()==0))
        check_number = "";

      item.put("uuid",uuid);
      item.put("_id", _id);
      item.put("amount", amount);
      item.put("dateTime", dateTime);
      item.put("dateTime_sync", dateTime_sync);
      item.put("isClear", isClear);
      item.put("photoName", photoName);
      item.put("recurringType", recurringType);
      item.put("category", category);
      item.put("childTransactions", childTransactions);
      item.put("parTransaction", parTransaction);
      item.put("expenseAccount", expenseAccount);
      item.put("incomeAccount", incomeAccount);
      item.put("payee", payee);
      item.put("labelFuture", labelFuture);
      item.put("transactionHasBillItem", transactionHasBillItem);
      item.put("transactionHasBillRule", transactionHasBillRule);
      item.put("notes", notes);
      item.put("objectId", objectID);
      item.put("check_number", check_number);
      transactionList.add(item);
    }
    cursor.close();
    return transactionList;
  }

  /**
   * A start or end of -1 means that bound is open. With both at -1 the whole date range is
   * returned. Both bounds are inclusive. Child rows are excluded. Left joins keep transactions
   * whose payee or category row is missing; their joined fields come back null or 0.
   */
  public static ArrayList<HashMap<String, Object>> selectTransactionAll(Context ctx, long startDate, long endDate) {
    ArrayList<HashMap<String, Object>> transactionList = new ArrayList<HashMap<String, Object>>();
    SQLiteDatabase db = getConnection(ctx);
    // Aliases such as payeeuuid and categoryuuid keep the joined uuid columns from colliding with
    // a.uuid. Without them, getColumnIndex("uuid") could resolve to the wrong table.
    String select = "select a.* ,Category.categoryName, Payee.name, Payee.uuid AS payeeuuid,Category.iconName, Category._id AS categoryId,Category.uuid AS categoryuuid, Category.isSystemRecord, Payee.state AS payeeState from 'Transaction' a left join Payee on a.payee = Payee._id left join Category on a.category = Category._id where a.state = 1 " + (MyApplication.showFuture ? "" : " and a.futureCycle=0" ) +" and a.childTransactions != 1 ";
    if (startDate > -1 && endDate > -1) {
      select += " and a.dateTime >=" + startDate + " and a.dateTime <= " + endDate;
    } else if (startDate > -1 && endDate == -1) {
      select += " and a.dateTime >=" + startDate;
    } else if (startDate == -1 && endDate > -1) {
      select += " and a.dateTime <= " + endDate;
    }
    select += " order by a.dateTime DESC , a.updatedTime DESC ";
    Cursor cursor = db.rawQuery(select, null);

    while (cursor.moveToNext()) {
      HashMap<String, Object> item = new HashMap<String, Object>();
      int _id = cursor.getInt(cursor.getColumnIndex("_id"));
      String amount = cursor.getString(cursor.getColumnIndex("amount"));
      long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
      int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
      String notes = cursor.getString(cursor.getColumnIndex("notes"));
      String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
      int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
      int category = cursor.getInt(cursor.getColumnIndex("category"));
      String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
      int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
      int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
      int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
      int payee = cursor.getInt(cursor.getColumnIndex("payee"));
      int transactionHasBillItem = cursor
          .getInt(cursor.getColumnIndex("transactionHasBillItem"));
      int transactionHasBillRule = cursor
          .getInt(cursor.getColumnIndex("transactionHasBillRule"));
      String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
      String objectID = cursor.getString(cursor.getColumnIndex("objectId"));
      String state = cursor.getString(cursor.getColumnIndex("state"));
      String name = cursor.getString(cursor.getColumnIndex("name"));
      int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
      // categoryId comes from Category._id, so it is 0 when no category matched. The "category"
      // key holds the transaction's own column.
      int categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));
      int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
      String payeeState = cursor.getString(cursor.getColumnIndex("payeeState"));
      int fuautercycle = (int) cursor.getInt(cursor.getColumnIndex("futureCycle"));
      String transactionstring = cursor.getString(cursor.getColumnIndex("transactionstring"));
      String check_number = cursor.getString(cursor.getColumnIndex("check_number"));
      String categoryuuid = cursor.getString(cursor.getColumnIndex("categoryuuid"));
      String payeeuuid = cursor.getString(cursor.getColumnIndex("payeeuuid"));
      String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
      long updateTime = cursor.getLong(cursor.getColumnIndex("updatedTime"));

      // A payee whose state is "0" (soft-deleted) is shown as "--" instead of its name.
      if(payeeState!=null && payeeState.equals("0"))
          name = "--";
      if(check_number==null || (check_number!=null && check_number.length()==0))
        check_number = "";

      item.put("_id", _id);
      item.put("amount", amount);
      item.put("categoryName", categoryName);
      item.put("dateTime", dateTime);
      item.put("isClear", isClear);
      item.put("photoName", photoName);
      item.put("notes", notes);
      item.put("recurringType", recurringType);
      item.put("category", category);
      item.put("childTransactions", childTransactions);
      item.put("parTransaction", parTransaction);
      item.put("expenseAccount", expenseAccount);
      item.put("incomeAccount", incomeAccount);
      item.put("payee", payee);
      item.put("transactionHasBillItem", transactionHasBillItem);
      item.put("transactionHasBillRule", transactionHasBillRule);
      item.put("uuid", uuid);
      item.put("payeeName", name);
      item.put("iconName", iconName);
      item.put("categoryId", categoryId);
      item.put("isSystemRecord", isSystemRecord);
      item.put("objectId", objectID);
      item.put("state", state);
      item.put("transactionstring", transactionstring);
      item.put("futureCycle", fuautercycle);
      item.put("check_number", check_number);
      item.put("categoryuuid", categoryuuid);
      item.put("payeeuuid", payeeuuid);
      item.put("updatedTime",updateTime);
      transactionList.add(item);
    }
    cursor.close();
    return transactionList;
  }

  /**
   * 先将所有futureCycle重置为0，再把dateTime晚于time的交易标记为futureCycle=1
   */
  public static long updateTransationFuture(Context ctx,long time) {
    SQLiteDatabase db = getConnection(ctx);
    long nowTime = System.currentTimeMillis();
    try {
      db.execSQL("UPDATE 'Transaction' SET futureCycle=0 WHERE futureCycle=1");
      db.execSQL("UPDATE 'Transaction' SET futureCycle=1,updatedTime="+nowTime+" WHERE  dateTime >"+time);
    } catch (Exception e) {
      e.printStackTrace();
      return 0;
    }
    return 0;
  }

  /**
   * Overwrites every editable field of the row with the given _id. It also forces state back to 1,
   * so calling it revives a soft-deleted row. Failures are only logged.
   */
  public static void updateTransactionRecurringFeather2(Context ctx,int id, String uuid, String amount, long dateTime,
      int isClear, String notes, String photoName, int recurringType, int category,
      String childTransactions, int expenseAccount, int incomeAccount, int parTransaction,
      int payee,String check_number) {
    ContentValues values = new ContentValues();
    values.put("amount", amount);
    values.put("dateTime", dateTime);
    values.put("isClear", isClear);
    values.put("notes", notes);
    values.put("photoName", photoName);
    values.put("recurringType", recurringType);
    values.put("category", category);
    values.put("childTransactions", childTransactions);
    values.put("expenseAccount", expenseAccount);
    values.put("incomeAccount", incomeAccount);
    values.put("parTransaction", parTransaction);
    values.put("payee", payee);
    long nowTime = System.currentTimeMillis();
    values.put("state", 1);
    values.put("uuid", uuid);
    values.put("updatedTime", nowTime);
    values.put("check_number", check_number);
    SQLiteDatabase db = getConnection(ctx);
    String _id = id + "";
    try {
      db.update(" 'Transaction'", values, "_id = ?", new String[]{_id});
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

    /*
     * Static helpers that write and read transaction and budget item rows in the local database.
     */

    /**
     * Overwrites every editable column of one transaction by _id. It also forces state to 1,
     * replaces the uuid with the given value and stamps updatedTime with the current time.
     * lastSyncTime, dateTime_sync and futureCycle are left as they were.
     */
    public static void updateTransactionRecurringFeather3(Context context, int _id, String uuid, String amount,
                                                          long dateTime, int isClear, String notes, String photoName,
                                                          int recurringType, int category, String childTransactions,
                                                          int expenseAccount, int incomeAccount, int parTransaction,
                                                          int payee, String check_number) {

        ContentValues mUpdateValues = new ContentValues();
        mUpdateValues.put("amount", amount);
        mUpdateValues.put("dateTime", dateTime);
        mUpdateValues.put("isClear", isClear);
        mUpdateValues.put("notes", notes);

        mUpdateValues.put("photoName", photoName);
        mUpdateValues.put("recurringType", recurringType);

        mUpdateValues.put("category", category);
        mUpdateValues.put("childTransactions", childTransactions);
        mUpdateValues.put("expenseAccount", expenseAccount);
        mUpdateValues.put("incomeAccount", incomeAccount);
        mUpdateValues.put("parTransaction", parTransaction);
        mUpdateValues.put("payee", payee);
        long currentUnixTimeStampMillisecond = System.currentTimeMillis();
        // Writing state 1 on every edit means an edited row always counts as live for the queries
        // below, which all filter on state = 1.
        mUpdateValues.put("state", 1);
        mUpdateValues.put("uuid", uuid);
        mUpdateValues.put("updatedTime", currentUnixTimeStampMillisecond);
        mUpdateValues.put("check_number", check_number);
        SQLiteDatabase db = getConnection(context);
        String whereClause = "_id = ?";
        String[] whereArgs = new String[]{"" + _id};
        try {
            // The table name is quoted because TRANSACTION is an SQL keyword; SQLite accepts the
            // quoted string as a table name here. Any exception is printed and swallowed, so the
            // caller cannot tell whether the row changed.
            db.update("'Transaction'", mUpdateValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sets only the state column. The read queries here skip any row whose state is not 1.
     */
    public static void updateTransaction(Context context, int _id,
                                         int state) {
        ContentValues mUpdateValues = new ContentValues();
        mUpdateValues.put("state", state);
        SQLiteDatabase db = getConnection(context);
        String whereClause = "_id = ?";
        String[] whereArgs = new String[]{"" + _id};
        try {
            db.update("'Transaction'", mUpdateValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Rewrites every transaction whose transactionHasBillRule equals the old value, not a single
     * row. This uses the caller's database handle, so it can run inside the caller's transaction.
     * There is no try block, so SQL errors reach the caller.
     */
    public static void updateTransactionHasBillRule(SQLiteDatabase db, Context context,
                                         int transactionHasBillRule, int oldTransactionHasBillRule) {
        ContentValues mUpdateValues = new ContentValues();
        mUpdateValues.put("transactionHasBillRule", transactionHasBillRule);
        String whereClause = "transactionHasBillRule = ?";
        String[] whereArgs = new String[]{"" + oldTransactionHasBillRule};
        db.update("'Transaction'", mUpdateValues, whereClause, whereArgs);
    }

    /**
     * Same bulk remap as the bill-rule variant, for transactionHasBillItem. All rows holding the
     * old value get the new one, and errors propagate to the caller.
     */
    public static void updateTransactionHasBillItem(SQLiteDatabase db, Context context,
                                         int transactionHasBillItem, int oldTransactionHasBillItem) {
        ContentValues mUpdateValues = new ContentValues();
        mUpdateValues.put("transactionHasBillItem", transactionHasBillItem);
        String whereClause = "transactionHasBillItem = ?";
        String[] whereArgs = new String[]{"" + oldTransactionHasBillItem};
        db.update("'Transaction'", mUpdateValues, whereClause, whereArgs);
    }

    public static void updateTransactionP(Context context, int _id, int parTransaction) {
        ContentValues mUpdateValues = new ContentValues();
        mUpdateValues.put("parTransaction", 0);
        SQLiteDatabase db = getConnection(context);
        String whereClause = "_id = ?";
        String[] whereArgs = new String[]{"" + _id};
        try {
            db.update("'Transaction'", mUpdateValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts a new transaction and returns its row id. Android returns -1 when the insert fails
     * without throwing. This method returns 0 when an exception is caught.
     */
    public static long insertTransactionOne(Context context, String amount, long dateTime,
                                            int isClear, String notes, String photoName, int recurringType,
                                            int category, String childTransactions,
                                            int expenseAccount, int incomeAccount, int parTransaction,
                                            int payee, String transactionstring, long lastSyncTime, String checkNumber,
                                            int settingfutureCycleFlag) {

        SQLiteDatabase db = getConnection(context);

        ContentValues mInsertValues = new ContentValues();
        mInsertValues.put("amount", amount);
        mInsertValues.put("dateTime", dateTime);
        // dateTime_sync starts equal to dateTime. The update methods here never change it again.
        mInsertValues.put("dateTime_sync", dateTime);
        mInsertValues.put("isClear", isClear);
        mInsertValues.put("notes", notes);
        mInsertValues.put("photoName", photoName);
        mInsertValues.put("recurringType", recurringType);
        mInsertValues.put("category", category);
        mInsertValues.put("childTransactions", childTransactions);
        // A new row always starts with fatherTransactions 0 and futureCycle 1, whatever the caller
        // passes for the other fields.
        mInsertValues.put("fatherTransactions", 0);
        mInsertValues.put("expenseAccount", expenseAccount);
        mInsertValues.put("incomeAccount", incomeAccount);
        mInsertValues.put("parTransaction", parTransaction);
        mInsertValues.put("payee", payee);
        mInsertValues.put("transactionstring", transactionstring);
        long currentUnixTimeStampMillisecond = System.currentTimeMillis();
        // Each insert gets a fresh uuid from Utils, so inserting the same values twice gives two
        // distinct rows.
        String uuid = Utils.getUUID();
        mInsertValues.put("state", 1);
        mInsertValues.put("uuid", uuid);
        mInsertValues.put("updatedTime", currentUnixTimeStampMillisecond);

        mInsertValues.put("lastSyncTime", lastSyncTime);
        mInsertValues.put("futureCycle", 1);
        mInsertValues.put("check_number", checkNumber);
        mInsertValues.put("settingfutureCycleFlag", settingfutureCycleFlag);
        long nResult = 0;
        try {
            nResult = db.insert("'Transaction'", null, mInsertValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nResult;
    }

    /**
     * Updates isClear on all live (state = 1) rows whose parTransaction equals the given value.
     * Rows with any other state are left untouched.
     */
    public static void updateTransactionChildByParentId(Context context, int parTransaction,
                                                        int isClear, long lastSyncTime) {
        SQLiteDatabase db = getConnection(context);

        long currentUnixTimeStampMillisecond = System.currentTimeMillis();
        ContentValues mUpdateValues = new ContentValues();
        mUpdateValues.put("isClear", isClear);
        mUpdateValues.put("updatedTime", currentUnixTimeStampMillisecond);

        mUpdateValues.put("lastSyncTime", lastSyncTime);
        String whereClause = "state = 1 and parTransaction = ?";
        String[] whereArgs = new String[]{"" + parTransaction};
        try {
            db.update("'Transaction'", mUpdateValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the parent-id variant, but matches on fatherTransactions as a string argument. Only
     * rows with state 1 change.
     */
    public static void updateTransactionChildByChild(Context context, String fatherTransactions,
                                                     int isClear, long lastSyncTime) {
        SQLiteDatabase db = getConnection(context);

        long currentUnixTimeStampMillisecond = System.currentTimeMillis();
        ContentValues mUpdateValues = new ContentValues();
        mUpdateValues.put("isClear", isClear);
        mUpdateValues.put("updatedTime", currentUnixTimeStampMillisecond);
        mUpdateValues.put("lastSyncTime", lastSyncTime);
        String whereClause = "state = 1 and fatherTransactions = ?";
        String[] whereArgs = new String[]{fatherTransactions};
        try {
            db.update("'Transaction'", mUpdateValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows updated: 1 when the _id exists, 0 when it does not or when an
     * exception was swallowed.
     */
    public static long updateTransactionClear(Context context, long _id,
                                              int isClear, long lastSyncTime) {

        SQLiteDatabase db = getConnection(context);
        ContentValues mUpdateValues = new ContentValues();

        long currentUnixTimeStampMillisecond = System.currentTimeMillis();
        mUpdateValues.put("isClear", isClear);
        mUpdateValues.put("updatedTime", currentUnixTimeStampMillisecond);
        mUpdateValues.put("lastSyncTime", lastSyncTime);
        String whereClause = "_id = ?";
        String[] whereArgs = new String[]{"" + _id};
        long nResult = 0;
        try {
            nResult = db.update("'Transaction'", mUpdateValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nResult;
    }

    /**
     * Returns every transaction whose transactionstring starts with the key and whose dateTime is
     * at or after customDateTime, oldest first. A % or _ inside the key still acts as a LIKE
     * wildcard. An empty key matches every row. Rows of any state are returned.
     */
    public static List<Map<String, Object>> isHaveInsertChenckTransaction1(Context context, long customDateTime, String transactionstringkey) {
        SQLiteDatabase db = getConnection(context);
        // prefix match on transactionstring, passed as a bound argument
        String sql = "select * from 'Transaction' where " +
                " transactionstring like ? and dateTime >=" + customDateTime + " order by dateTime ASC";
        Cursor cursor = null;
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        // The % is appended here, so callers pass only the prefix.
        cursor = db.rawQuery(sql, new String[]{transactionstringkey + "%"});
        // When the cursor is empty, the list comes back empty, not null.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                Map<String, Object> map = new HashMap<>();
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String amount = cursor.getString(cursor.getColumnIndex("amount"));
                long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
                int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
                String notes = cursor.getString(cursor.getColumnIndex("notes"));
                String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
                int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));

                int category = cursor.getInt(cursor.getColumnIndex("category"));
                String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));

                int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
                int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
                int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));

                int payee = cursor.getInt(cursor.getColumnIndex("payee"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));
                int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
                int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));

                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                String objectId = cursor.getString(cursor.getColumnIndex("objectId"));

                String transactionstring = cursor.getString(cursor.getColumnIndex("transactionstring"));
                // futureCycle is read as a string here, but as an int in
                // selectTransactionByDayTime. Callers must expect different types for the same
                // key.
                String futureCycle = cursor.getString(cursor.getColumnIndex("futureCycle"));


                map.put("uuid", uuid);
                map.put("_id", id);
                map.put("amount", amount);
                map.put("dateTime", dateTime);
                map.put("isClear", isClear);
                map.put("photoName", photoName);
                map.put("recurringType", recurringType);
                map.put("category", category);
                map.put("childTransactions", childTransactions);
                map.put("parTransaction", parTransaction);
                map.put("expenseAccount", expenseAccount);
                map.put("incomeAccount", incomeAccount);
                map.put("payee", payee);
                map.put("state", state);
                map.put("transactionHasBillItem", transactionHasBillItem);
                map.put("transactionHasBillRule", transactionHasBillRule);

                map.put("notes", notes);
                map.put("objectId", objectId);
                map.put("transactionstring", transactionstring);

                map.put("futureCycle", futureCycle);
                list.add(map);

            }
        }
        cursor.close();

        return list;
    }

    /**
     * Lists the live transactions for one day, newest first. Rows with childTransactions = 1 are
     * left out. Ties on dateTime are ordered by updatedTime, most recent first.
     */
    public static ArrayList<HashMap<String, Object>> selectTransactionByDayTime(Context context, long currentDayFirsttime) {
        SQLiteDatabase db = getConnection(context);
        String sql;
        // the day ends one millisecond before the next day starts
        if (MyApplication.showFuture) {
            // With showFuture on, rows are kept whatever their futureCycle is. Otherwise only
            // futureCycle = 0 rows are shown.
            sql = "select a.* , Payee.name, Category.iconName, Category._id AS categoryId, Category.isSystemRecord, "
                    + "Payee.state AS payeeState from 'Transaction' a left join Payee on a.payee = Payee._id "
                    + "left join Category on a.category = Category._id where a.state = 1  and a.dateTime >= "
                    + currentDayFirsttime + " and a.dateTime <  " + (currentDayFirsttime + 86399999L)
                    + " and a.childTransactions != 1 order by a.dateTime DESC , a.updatedTime DESC ";
        } else {
            sql = "select a.* , Payee.name, Category.iconName, Category._id AS categoryId, Category.isSystemRecord, "
                    + "Payee.state AS payeeState from 'Transaction' a left join Payee on a.payee = Payee._id "
                    + "left join Category on a.category = Category._id where a.state = 1 and a.futureCycle=0 and a.dateTime >= "
                    + currentDayFirsttime + " and a.dateTime <  " + (currentDayFirsttime + 86399999L)
                    + " and a.childTransactions != 1 order by a.dateTime DESC , a.updatedTime DESC ";
        }

        Cursor cursor = null;
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        // Payee and Category are left joins, so a transaction with a missing payee or category
        // still appears, with null name and iconName. getInt turns those into 0.
        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String amount = cursor.getString(cursor.getColumnIndex("amount"));
            long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));

            String notes = cursor.getString(cursor.getColumnIndex("notes"));

            String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
            int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
            int category = cursor.getInt(cursor.getColumnIndex("category"));
            String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
            int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
            int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
            int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
            int payee = cursor.getInt(cursor.getColumnIndex("payee"));
            int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
            int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
            // state is put into the map as a string here, unlike the int used by
            // isHaveInsertChenckTransaction1.
            String state = cursor.getString(cursor.getColumnIndex("state"));
            String payeeName = cursor.getString(cursor.getColumnIndex("name"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            String payeeState = cursor.getString(cursor.getColumnIndex("payeeState"));
            int futureCycle = cursor.getInt(cursor.getColumnIndex("futureCycle"));
            String transactionstring = cursor.getString(cursor.getColumnIndex("transactionstring"));

            String check_number = cursor.getString(cursor.getColumnIndex("check_number"));
            long updatedTime = cursor.getLong(cursor.getColumnIndex("updatedTime"));
            // A payee whose state is "0" is shown as "--" instead of its name.
            if (payeeState != null && payeeState.equals("0")) {
                payeeName = "--";
            }
            // A null or empty check number is normalised to "", so the map never holds null for
            // check_number.
            if (check_number == null || (check_number != null && check_number.length() == 0)) {
                check_number = "";
            }

            map.put("_id", id);
            map.put("amount", amount);
            map.put("dateTime", dateTime);
            map.put("isClear", isClear);

            map.put("photoName", photoName);
            map.put("notes", notes);
            map.put("recurringType", recurringType);

            map.put("category", category);
            map.put("childTransactions", childTransactions);
            map.put("parTransaction", parTransaction);

            map.put("expenseAccount", expenseAccount);
            map.put("incomeAccount", incomeAccount);
            map.put("payee", payee);
            map.put("transactionHasBillItem", transactionHasBillItem);
            map.put("transactionHasBillRule", transactionHasBillRule);
            map.put("uuid", uuid);
            map.put("payeeName", payeeName);
            map.put("iconName", iconName);
            map.put("categoryId", categoryId);
            map.put("isSystemRecord", isSystemRecord);

            map.put("objectId", objectId);
            map.put("state", state);

            map.put("transactionstring", transactionstring);
            map.put("futureCycle", futureCycle);
            map.put("check_number", check_number);
            map.put("updatedTime", updatedTime);
            list.add(map);
        }
        cursor.close();
        return list;
    }

    /**
     * Sums amounts per Category.categoryType over [startTime, endTime). The result maps
     * categoryType to its total. Rows with parTransaction 4 are excluded. Only transactions whose
     * category matches a Category row are counted, because this is an inner join.
     */
    public static HashMap<Integer, Double> selectTransactionGroup(Context context, int personId, long startTime, long endTime) {
        SQLiteDatabase db = getConnection(context);
        Cursor cursor = null;
        HashMap<Integer, Double> list = new HashMap<Integer, Double>();
        String sql;
        // A positive personId limits the sum to transactions where that account is either the
        // income or the expense side. Zero or a negative value counts all accounts.
        if (personId > 0) {

            if (MyApplication.showFuture) {

                // With showFuture on, only futureCycle 2 is excluded. Otherwise only futureCycle 0
                // counts.
                sql = "select total(a.amount), b.categoryType from 'Transaction' a,  Category b where "
                        + " a.futureCycle !=2   and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " and a.category = b._id"
                        + " and a.parTransaction!=4"
                        + " and (a.incomeAccount = " + personId
                        + " or a.expenseAccount =" + personId + ") group by "
                        + " b.categoryType"
                ;

            } else {

                sql = "select total(a.amount), b.categoryType from 'Transaction' a,  Category b where "
                        + " a.futureCycle =0   and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " and a.category = b._id"
                        + " and a.parTransaction!=4"
                        + " and (a.incomeAccount = " + personId
                        + " or a.expenseAccount =" + personId + ") group by "
                        + " b.categoryType"
                ;
            }
        } else {
            if (MyApplication.showFuture) {

                sql = "select total(a.amount), b.categoryType from 'Transaction' a,  Category b where "
                        + " a.futureCycle !=2  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " and a.category = b._id"
                        + " and a.parTransaction!=4 group by "
                        + " b.categoryType"
                ;
            } else {
                sql = "select total(a.amount), b.categoryType from 'Transaction' a,  Category b where "
                        + " a.futureCycle =0  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " and a.category = b._id"
                        + " and a.parTransaction!=4 group by "
                        + " b.categoryType"
                ;
            }
        }

        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            // total() yields 0.0 rather than null for a group with no numeric amounts. amount is
            // stored as text and SQLite converts it to a number when summing.
            double amount = cursor.getDouble(0);
            int categoryType = cursor.getInt(1);
            // A categoryType with no rows in range gets no entry, so callers must treat a missing
            // key as zero.
            list.put(categoryType, amount);
        }
        cursor.close();
        return list;
    }

    /**
     * Collects which local month-day and parTransaction pairs have live transactions in
     * [startTime, endTime). The values are always 0.0, and only the keys carry information.
     */
    public static HashMap<String, Double> selectTransactionGroup1(Context context, int personId, long startTime, long endTime) {
        SQLiteDatabase db = getConnection(context);
        Cursor cursor = null;
        HashMap<String, Double> list = new HashMap<String, Double>();
        String sql;
        if (personId > 0) {
            if (MyApplication.showFuture) {
                // dateTime is in milliseconds, so it is divided by 1000 before 'unixepoch', then
                // shifted to the device's local zone. Example: 86400000 is 1970-01-02 00:00 UTC,
                // and the key day may differ after the local shift.
                sql = "select a.dateTime,strftime('%m-%d',datetime( a.dateTime/1000, 'unixepoch'),'localtime') as customDate"
                        + ", a.parTransaction from 'Transaction' a "
                        + " where  a.futureCycle !=2  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " and (a.incomeAccount = " + personId
                        + " or a.expenseAccount =" + personId + ") "
                        + "  group by customDate, a.parTransaction";
            } else {
                sql = "select a.dateTime, strftime('%m-%d',datetime( a.dateTime/1000, 'unixepoch'),'localtime') as customDate"
                        + ", a.parTransaction from 'Transaction' a "
                        + " where  a.futureCycle =0  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " and (a.incomeAccount = " + personId
                        + " or a.expenseAccount =" + personId + ") "
                        + "  group by customDate, a.parTransaction";
            }
        } else {
            if (MyApplication.showFuture) {
                sql = "select a.dateTime,strftime('%m-%d',datetime( a.dateTime/1000, 'unixepoch'),'localtime') as customDate"
                        + ", a.parTransaction from 'Transaction' a "
                        + " where  a.futureCycle !=2  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " group by customDate,a.parTransaction";
            } else {
                sql = "select a.dateTime,strftime('%m-%d',datetime( a.dateTime/1000, 'unixepoch'),'localtime') as customDate"
                        + ",  a.parTransaction from 'Transaction' a "
                        + " where  a.futureCycle =0  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " group by customDate, a.parTransaction";
            }
        }

        cursor = db.rawQuery(sql, null);
        String s = null;
        while (cursor.moveToNext()) {
            // The parsed value is discarded. The call still throws NumberFormatException if a
            // row's dateTime is not a numeric string.
            Long.parseLong(cursor.getString(0));
            // Key format is "MM-dd" + "type:" + parTransaction, for example "03-15type:2". Because
            // the year is dropped, the same date in two years maps to one key.
            s = cursor.getString(1) + "type:" + cursor.getInt(2);
            list.put(s, 0.0);
        }
        cursor.close();
        return list;
    }

    /**
     * Like selectTransactionGroup1, but the day includes the year. The key is
     * "yyyy-MM-dd,parTransaction" and the value is the parTransaction itself.
     */
    public static HashMap<String, Integer> selectTransactionGroup2(Context context, int personId, long startTime, long endTime) {
        SQLiteDatabase db = getConnection(context);
        Cursor cursor = null;
        HashMap<String, Integer> list = new HashMap<String, Integer>();
        String sql;
        if (personId > 0) {
            if (MyApplication.showFuture) {
                sql = "select a.dateTime,strftime('%Y-%m-%d',datetime( a.dateTime/1000, 'unixepoch'),'localtime') as customDate"
                        + ", a.parTransaction from 'Transaction' a "
                        + " where  a.futureCycle !=2  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " and (a.incomeAccount = " + personId
                        + " or a.expenseAccount =" + personId + ") "
                        + "  group by customDate, a.parTransaction";
            } else {
                sql = "select a.dateTime, strftime('%Y-%m-%d',datetime( a.dateTime/1000, 'unixepoch'),'localtime') as customDate"
                        + ", a.parTransaction from 'Transaction' a "
                        + " where  a.futureCycle =0  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " and (a.incomeAccount = " + personId
                        + " or a.expenseAccount =" + personId + ") "
                        + "  group by customDate, a.parTransaction";
            }
        } else {
            if (MyApplication.showFuture) {
                sql = "select a.dateTime,strftime('%Y-%m-%d',datetime( a.dateTime/1000, 'unixepoch'),'localtime') as customDate"
                        + ", a.parTransaction from 'Transaction' a "
                        + " where  a.futureCycle !=2  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " group by customDate,a.parTransaction";
            } else {
                sql = "select a.dateTime,strftime('%Y-%m-%d',datetime( a.dateTime/1000, 'unixepoch'),'localtime') as customDate"
                        + ",  a.parTransaction from 'Transaction' a "
                        + " where  a.futureCycle =0  and a.state = 1 "
                        + " and a.dateTime >= " + startTime
                        + " and a.dateTime <  " + endTime
                        + " group by customDate, a.parTransaction";
            }
        }

        cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            String customDate = cursor.getString(1);
            int parTrans = cursor.getInt(2);
            // Example key: "2020-03-15,2" with value 2. Each day and parTransaction pair appears
            // once because of the GROUP BY.
            list.put(customDate + "," + parTrans, parTrans);
        }
        cursor.close();
        return list;
    }
    /**
     * Inserts a budget item and returns its row id. It returns -1 on a plain insert failure, and 0
     * when an exception is caught.
     */
    public static long insertBudgetItem(Context context,
                                        String amount, int budgetTemplate, int category,
                                        long startDate, long endDate, int isRepeat, int typeRange,
                                        int isRollover, String uuid, String repeatUuid) {
        SQLiteDatabase db = getConnection(context);
        long currentTimestampMillisecond = System.currentTimeMillis();
        ContentValues mInsertValues = new ContentValues();
        mInsertValues.put("amount", amount);
        mInsertValues.put("budgetTemplate", budgetTemplate);
        mInsertValues.put("category", category);

        // dateTime records when the item was created, not the budget period. The period is held in
        // startDate and endDate.
        mInsertValues.put("dateTime", currentTimestampMillisecond);
        mInsertValues.put("startDate", startDate);

        mInsertValues.put("endDate", endDate);
        // The repeat and temp date columns are seeded from the same start and end dates.
        // updateBudgetItem later changes only endDateTemp, not the repeat pair.
        mInsertValues.put("startDateRepeat", startDate);
        mInsertValues.put("endDateRepeat", endDate);
        mInsertValues.put("endDateTemp", endDate);
        // New items start with isCurrent 0, hidden 1, state 1 and lastSyncTime 0.
        mInsertValues.put("isCurrent", 0);

        mInsertValues.put("isRepeat", isRepeat);
        mInsertValues.put("typeRange", typeRange);
        mInsertValues.put("isRollover", isRollover);
        mInsertValues.put("state", 1);
        mInsertValues.put("hidden", 1);
        mInsertValues.put("uuid", uuid);
        mInsertValues.put("repeatUuid", repeatUuid);
        mInsertValues.put("updatedTime", currentTimestampMillisecond);
        mInsertValues.put("lastSyncTime", 0);

        long nResult = 0;
        try {
            nResult = db.insert("BudgetItem", null, mInsertValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nResult;
    }

    /**
     * Updates the editable budget fields by _id and returns the number of rows changed. It returns
     * 0 for an unknown _id or a caught exception. state, hidden, isCurrent, uuid, lastSyncTime and
     * the repeat date columns are not touched.
     */
    public static long updateBudgetItem(Context context, int _id,
                                        String amount, int budgetTemplate, int category,
                                        long startDate, long endDate, int isRepeat, int typeRange,
                                        int isRollover, String repeatUuid) {
        SQLiteDatabase db = getConnection(context);
        long currentTimestampMillisecond = System.currentTimeMillis();
        ContentValues mUpdateValues = new ContentValues();
        mUpdateValues.put("amount", amount);
        mUpdateValues.put("budgetTemplate", budgetTemplate);
        mUpdateValues.put("category", category);
        mUpdateValues.put("startDate", startDate);

        mUpdateValues.put("endDate", endDate);
        // endDateTemp is kept equal to the new endDate on every edit.
        mUpdateValues.put("endDateTemp", endDate);
        mUpdateValues.put("isRepeat", isRepeat);
        mUpdateValues.put("repeatUuid", repeatUuid);

        mUpdateValues.put("typeRange", typeRange);
        mUpdateValues.put("isRollover", isRollover);

        mUpdateValues.put("updatedTime", currentTimestampMillisecond);
        String whereClause = "_id = ?";
        String[] whereArgs = new String[]{"" + _id};
        long nResult = 0;
        try {
            nResult = db.update("BudgetItem", mUpdateValues, whereClause, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nResult;
    }

    /**
     * Static helpers that read and write the BudgetItem table, most of them one statement per call.
     * Update methods return the number of rows changed. This is 0 when no row has the given _id or
     * when the statement throws, because the exception is printed and swallowed.
     */

    /**
     * Rewrites a repeating budget row in full. startDate/endDate, their Repeat copies and
     * endDateTemp are all reset to the same two values, so the row's current period and its repeat
     * anchor line up again after the edit. isCrrent is stored in typeRange, not in isCurrent.
     * amount stays a String, so the column holds whatever text the caller passes.
     */
    public static long updateBudgetItemPro(Context mcontext, int id, String amount, int budgetTemplate, int mapcategory, long startTimeMilisecond,
                                           long endTimeMilisecond, int isRepeat, int isCrrent, int isRollover, String uuid) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        long result = 0;
        long currentDateTime = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        initialValues.put("amount", amount);
        initialValues.put("budgetTemplate", budgetTemplate);
        initialValues.put("category", mapcategory);
        initialValues.put("startDate", startTimeMilisecond);
        initialValues.put("endDate", endTimeMilisecond);
        initialValues.put("startDateRepeat", startTimeMilisecond);
        initialValues.put("endDateRepeat", endTimeMilisecond);
        initialValues.put("endDateTemp", endTimeMilisecond);
        initialValues.put("isRepeat", isRepeat);
        initialValues.put("repeatUuid", uuid);
        initialValues.put("typeRange", isCrrent);
        initialValues.put("isRollover", isRollover);
        initialValues.put("updatedTime", currentDateTime);
        try
        {
            // The id is bound as text. SQLite's integer affinity on _id makes "5" match row 5.
            result = sqLiteDatabase.update("BudgetItem", initialValues, "_id = ?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Moves the period of an existing row and stores start_current in the hidden column. Callers
     * use this one when the row's visibility must change together with its dates.
     */
    public static long updateBudgetFatherItem(Context mcontext, int id, long startTimeMilisecond, long endTimeMilisecond, int start_current) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        long result = 0;
        long currentDateTime = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        initialValues.put("hidden", start_current);
        initialValues.put("startDate", startTimeMilisecond);
        initialValues.put("endDate", endTimeMilisecond);
        initialValues.put("updatedTime", currentDateTime);
        try {
            result = sqLiteDatabase.update("BudgetItem", initialValues, "_id = ?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same date move as updateBudgetFatherItem, but hidden is left as it is. updatedTime is still
     * bumped, so the change counts as a modification.
     */
    public static long updateBudgetFatherItem1(Context mcontext, int id, long startTimeMilisecond, long endTimeMilisecond) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        long result = 0;
        long currentDateTime = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        initialValues.put("startDate", startTimeMilisecond);
        initialValues.put("endDate", endTimeMilisecond);
        initialValues.put("updatedTime", currentDateTime);
        try {
            result = sqLiteDatabase.update("BudgetItem", initialValues, "_id = ?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Moves the dates without touching updatedTime. Use this when the change should not look like
     * a user edit to anything that orders or compares by updatedTime.
     */
    public static long updateBudgetFatherItemNew(Context mcontext, int id, long startTimeMilisecond, long endTimeMilisecond) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        long result = 0;
        ContentValues initialValues = new ContentValues();
        initialValues.put("startDate", startTimeMilisecond);
        initialValues.put("endDate", endTimeMilisecond);
        try {
            result = sqLiteDatabase.update("BudgetItem", initialValues, "_id = ?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Changes only typeRange. updatedTime is left unchanged.
     */
    public static long updateBudgetType(Context mcontext, int typeRang, int id) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        long result = 0;
        ContentValues initialValues = new ContentValues();
        initialValues.put("typeRange", typeRang);
        try {
            result = sqLiteDatabase.update("BudgetItem", initialValues, "_id = ?", new String[]{id + ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inserts a child period row for a repeating budget. Children always get isRepeat=0,
     * isCurrent=0 and hidden=1, plus a fresh uuid. They link back to their parent only through
     * uuidRepeat, stored in repeatUuid. lastSyncTime=0 marks the row as never synced. insert
     * returns the new row id, or -1 if SQLite rejects the row. It returns 0 only if insert itself
     * throws.
     */
    public static long insertBudgetChildItem(Context mcontext, String mmapamount, int categoryiconId,
                                             int mmapcategory, long startTimeMilisecond, long endTimeMilisecond, String mselectstartItemstate, int mselectendItemstate,
                                             String uuidRepeat, long startTimeMilisecondRePeat, long endTimeMilisecondRePeat) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        long result = 0;
        long currentDateTime = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        String uuid = Utils.getUUID();
        initialValues.put("amount", mmapamount);
        initialValues.put("budgetTemplate", categoryiconId);
        initialValues.put("category", mmapcategory);
        initialValues.put("dateTime", currentDateTime);
        initialValues.put("startDate", startTimeMilisecond);
        initialValues.put("endDate", endTimeMilisecond);
        initialValues.put("isCurrent", 0);
        initialValues.put("isRepeat", 0);
        initialValues.put("hidden", 1);

        // The int argument goes into typeRange.
        initialValues.put("typeRange", mselectendItemstate);

        // The String argument goes into state. The select methods below filter on state=1 (active)
        // or state=0, so the value passed here decides which of them can find this row.
        initialValues.put("state", mselectstartItemstate);
        initialValues.put("uuid", uuid);
        initialValues.put("updatedTime", currentDateTime);
        initialValues.put("lastSyncTime", 0);
        initialValues.put("startDateRepeat", startTimeMilisecondRePeat);
        initialValues.put("endDateRepeat", endTimeMilisecondRePeat);
        initialValues.put("repeatUuid", uuidRepeat);

        try {
            result = sqLiteDatabase.insert("BudgetItem", null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Lighter child insert. budgetTemplate, hidden, startDateRepeat and endDateRepeat are not set,
     * so they take the column defaults. Because of that, selectBudgetChild(context, uuid, end) and
     * selectBudgetChildFurture, which match on the Repeat dates, will not find these rows by their
     * period. The ...New selects match on startDate/endDate instead.
     */
    public static long insertBudgetChildItemNew(Context mcontext, String amount, int category, long startTimeMilisecond,
                                                long endTimeMilisecond, String mselectstartItemstate,  int mselectendItemstate, String uuidRepeat) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        long result = 0;
        long currentDateTime = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        String uuid = Utils.getUUID();
        initialValues.put("amount", amount);
        initialValues.put("category", category);
        initialValues.put("dateTime", currentDateTime);
        initialValues.put("startDate", startTimeMilisecond);
        initialValues.put("endDate", endTimeMilisecond);
        initialValues.put("isCurrent", 0);
        initialValues.put("isRepeat", 0);

        initialValues.put("typeRange", mselectendItemstate);

        initialValues.put("state", mselectstartItemstate);
        initialValues.put("uuid", uuid);
        initialValues.put("updatedTime", currentDateTime);
        initialValues.put("lastSyncTime", 0);
        initialValues.put("repeatUuid", uuidRepeat);

        try {
            result = sqLiteDatabase.insert("BudgetItem", null, initialValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns children of a repeat whose endDateRepeat is exactly endTimeMilisecond. Only amount
     * and _id are copied out. An empty list means no child exists yet for that period.
     */
    public static List<Map<String, Object>> selectBudgetChild(Context context, String repeatUuid, long endTimeMilisecond) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        // Equality on a millisecond value. The caller must pass the exact stored value, not
        // another time on the same day.
        String sql = "select * from 'BudgetItem' where  repeatUuid= ? and endDateRepeat=" + endTimeMilisecond;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(repeatUuid)});
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));

            map.put("amount", mamount);
            map.put("_id", mId);
            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Like selectBudgetChild, but matches on endDate. This suits rows created by
     * insertBudgetChildItemNew, which carry no Repeat dates.
     */
    public static List<Map<String, Object>> selectBudgetChildNew(Context context, String repeatUuid, long endTimeMilisecond) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        String sql = "select * from 'BudgetItem' where  repeatUuid= ? and endDate=" + endTimeMilisecond;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(repeatUuid)});
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));

            map.put("amount", mamount);
            map.put("_id", mId);
            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Active children (state=1) of a repeat whose startDateRepeat is at or after the given time.
     * This covers the period starting at that time and every later one. Rows with isRepeat=1 are
     * excluded.
     */
    public static List<Map<String, Object>> selectBudgetChildFurture(Context context, String repeatUuid, long startTimeMilisecond) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        String sql = "select * from 'BudgetItem' where  repeatUuid= ? and isRepeat=0  and state=1 and startDateRepeat>=" + startTimeMilisecond;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(repeatUuid)});
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));

            map.put("amount", mamount);
            map.put("_id", mId);
            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Same as selectBudgetChildFurture, but compares endDate with >=. A child whose endDate equals
     * the argument is included.
     */
    public static List<Map<String, Object>> selectBudgetChildFurtureNew(Context context, String repeatUuid, long endTimeMilisecond) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        String sql = "select * from 'BudgetItem' where  repeatUuid= ? and isRepeat=0  and state=1 and endDate>=" + endTimeMilisecond;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(repeatUuid)});
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));

            map.put("amount", mamount);
            map.put("_id", mId);
            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Finds state=0 children whose period matches both bounds exactly. Rows detached by
     * updateBudgetDelete also have state 0 but an empty repeatUuid, so they no longer match a real
     * uuid here.
     */
    public static List<Map<String, Object>> selectBudgetChild(Context context, String repeatUuid, long startTimeMilisecond, long endTimeMilisecond) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        String sql = "select * from 'BudgetItem' where  repeatUuid= ? and isRepeat=0  and state=0 and startDate=" + startTimeMilisecond + " and endDate=" + endTimeMilisecond;
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(repeatUuid)});
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));

            map.put("amount", mamount);
            map.put("_id", mId);
            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Physically removes the row. Unlike updateBudgetDelete, nothing is kept for sync. No row with
     * that id is not an error.
     */
    public static void deleteBudgetChilder(Context mcontext, int budgetId) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        try
        {
            sqLiteDatabase.delete("BudgetItem", "_id = ?", new String[]{String.valueOf(budgetId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Soft delete: state=0 hides the row from every state=1 query. Clearing repeatUuid cuts it off
     * from its repeat series, so the repeat-based selects stop returning it. updatedTime is bumped
     * so the change is recorded.
     */
    public static long updateBudgetDelete(Context mcontext, int budgetId) {
        SQLiteDatabase sqLiteDatabase = ExpenseDBHelperUtils.getConnection(mcontext);
        long result = 0;
        long currentDateTime = System.currentTimeMillis();
        ContentValues initialValues = new ContentValues();
        initialValues.put("state", 0);
        initialValues.put("repeatUuid", "");
        initialValues.put("updatedTime", currentDateTime);
        try {
            result = sqLiteDatabase.update("BudgetItem", initialValues, "_id = ?", new String[]{String.valueOf(budgetId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Active budgets whose endDate is after CalendarUtils.getDateCorrectToDay(), soonest ending
     * first and, for equal ends, newest first. The state argument is not used in the query. A row
     * whose endDate equals that day value is excluded here, and selectBudgetsHistory's strict <
     * excludes it too.
     */
    public static List<Map<String, Object>> selectBudgetsAll(Context context, int state) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        // The left join keeps budgets whose category row is missing. Their Category columns come
        // back null. b._id is aliased to categoryId, so "_id" below still refers to the BudgetItem
        // row.
        String sql = "select a.*, b.isSystemRecord,b.iconName,b.categoryName,b._id as categoryId from 'BudgetItem' a " +
                "left join Category b on b._id=a.category " +
                "where a.state=1  and a.endDate > " + CalendarUtils.getDateCorrectToDay() + " order by a.endDate asc,a.dateTime desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            long mdateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            long startTimeMilisecond = cursor.getLong(cursor.getColumnIndex("startDate"));
            long endTimeMilisecond = cursor.getLong(cursor.getColumnIndex("endDate"));
            long mupdatedTime = cursor.getLong(cursor.getColumnIndex("updatedTime"));
            String muuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String uuidReapte = cursor.getString(cursor.getColumnIndex("repeatUuid"));
            long startdateRepeat = cursor.getLong(cursor.getColumnIndex("startDateRepeat"));
            long enddateRepeat = cursor.getLong(cursor.getColumnIndex("endDateRepeat"));
            int mrange = cursor.getInt(cursor.getColumnIndex("typeRange"));
            int mmapcategory = cursor.getInt(cursor.getColumnIndex("category"));
            int misCurrent = cursor.getInt(cursor.getColumnIndex("isCurrent"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));
            int categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));
            int isRepeat = cursor.getInt(cursor.getColumnIndex("isRepeat"));
            int isbudgetTemplate = cursor.getInt(cursor.getColumnIndex("budgetTemplate"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            int mocategoryiconId = cursor.getInt(cursor.getColumnIndex("iconName"));
            String mocategoryName = cursor.getString(cursor.getColumnIndex("categoryName"));

            map.put("amount", mamount);
            map.put("_id", mId);
            map.put("dateTime", mdateTime);
            map.put("startDate", startTimeMilisecond);
            map.put("endDate", endTimeMilisecond);
            map.put("updatedTime", mupdatedTime);
            map.put("uuid", muuid);
            map.put("category", mmapcategory);
            map.put("typeRange", mrange);
            map.put("isCurrent", misCurrent);
            map.put("isRepeat", isRepeat);
            map.put("repeatUuid",uuidReapte);
            map.put("startDateRepeat",startdateRepeat);
            map.put("endDateRepeat",enddateRepeat);
            map.put("budgetTemplate",isbudgetTemplate);
            map.put("isSystemRecord",isSystemRecord);
            map.put("iconName",mocategoryiconId);

            // With no matching Category, categoryName is null. It is stored as "" so callers can
            // use it as a String directly.
            if (mocategoryName == null) {
                map.put("categoryName", "");
            } else {
                map.put("categoryName", mocategoryName);
            }
            map.put("categoryId", categoryId);

            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Ended, non-repeating, active budgets, most recently ended first. Repeat parents (isRepeat=1)
     * never appear here; only their child periods do.
     */
    public static List<Map<String, Object>> selectBudgetsHistory(Context context) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        // Same join and null handling as selectBudgetsAll. repeatUuid and the Repeat dates are not
        // copied into the map.
        String sql = "select a.*, b.isSystemRecord,b.iconName,b.categoryName,b._id as categoryId from 'BudgetItem' a " +
                "left join Category b on b._id=a.category " +
                "where a.state=1  and a.isRepeat=0 and a.endDate <" + CalendarUtils.getDateCorrectToDay() + " order  by a.endDate desc, a.startDate desc,a.updatedTime desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            long mdateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            long startTimeMilisecond = cursor.getLong(cursor.getColumnIndex("startDate"));
            long endTimeMilisecond = cursor.getLong(cursor.getColumnIndex("endDate"));
            long mupdatedTime = cursor.getLong(cursor.getColumnIndex("updatedTime"));
            String muuid = cursor.getString(cursor.getColumnIndex("uuid"));
            int mrange = cursor.getInt(cursor.getColumnIndex("typeRange"));
            int mmapcategory = cursor.getInt(cursor.getColumnIndex("category"));
            int misCurrent = cursor.getInt(cursor.getColumnIndex("isCurrent"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));
            int categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));
            int isRepeat = cursor.getInt(cursor.getColumnIndex("isRepeat"));
            int isbudgetTemplate = cursor.getInt(cursor.getColumnIndex("budgetTemplate"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            int mocategoryiconId = cursor.getInt(cursor.getColumnIndex("iconName"));
            String mocategoryName = cursor.getString(cursor.getColumnIndex("categoryName"));

            map.put("amount", mamount);
            map.put("_id", mId);
            map.put("dateTime", mdateTime);
            map.put("startDate", startTimeMilisecond);
            map.put("endDate", endTimeMilisecond);
            map.put("updatedTime", mupdatedTime);
            map.put("uuid", muuid);
            map.put("category", mmapcategory);
            map.put("typeRange", mrange);
            map.put("isCurrent", misCurrent);
            map.put("isRepeat", isRepeat);
            map.put("budgetTemplate",isbudgetTemplate);
            map.put("isSystemRecord",isSystemRecord);
            map.put("iconName",mocategoryiconId);

            if (mocategoryName == null) {
                map.put("categoryName", "");
            } else {
                map.put("categoryName", mocategoryName);
            }
            map.put("categoryId", categoryId);

            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Every active row, parents and children alike, with the repeat and rollover columns needed to
     * regenerate periods. state is read as a String, so the map holds "1", not the int 1. Any
     * comparison of it must be done as text.
     */
    public static List<Map<String, Object>> selectBudgetsRepeat(Context context) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        CalendarUtils.getDateCorrectToDay();
        String sql = "select a.* from 'BudgetItem' a " +
                " where  state=1 " ;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            long mdateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            long startTimeMilisecond = cursor.getLong(cursor.getColumnIndex("startDate"));
            long endTimeMilisecond = cursor.getLong(cursor.getColumnIndex("endDate"));
            long mupdatedTime = cursor.getLong(cursor.getColumnIndex("updatedTime"));
            String muuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String statechildrend = cursor.getString(cursor.getColumnIndex("state"));
            String uuidReapte = cursor.getString(cursor.getColumnIndex("repeatUuid"));
            long endTimeMilisecondTem = cursor.getLong(cursor.getColumnIndex("endDateTemp"));
            long mstartDateRepeat = cursor.getLong(cursor.getColumnIndex("startDateRepeat"));
            long mendDateRepeat = cursor.getLong(cursor.getColumnIndex("endDateRepeat"));
            int mrange = cursor.getInt(cursor.getColumnIndex("typeRange"));
            int mmapcategory = cursor.getInt(cursor.getColumnIndex("category"));
            int misCurrent = cursor.getInt(cursor.getColumnIndex("isCurrent"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));
            int misRepeat = cursor.getInt(cursor.getColumnIndex("isRepeat"));
            int misBugetTemp = cursor.getInt(cursor.getColumnIndex("isBugetTemp"));
            int misRollover = cursor.getInt(cursor.getColumnIndex("isRollover"));
            int misTemplate = cursor.getInt(cursor.getColumnIndex("budgetTemplate"));

            map.put("amount", mamount);
            map.put("_id", mId);
            map.put("dateTime", mdateTime);
            map.put("startDate", startTimeMilisecond);
            map.put("endDate", endTimeMilisecond);
            map.put("updatedTime", mupdatedTime);
            map.put("uuid", muuid);
            map.put("category", mmapcategory);
            map.put("typeRange", mrange);
            map.put("isCurrent", misCurrent);
            map.put("state", statechildrend);
            map.put("isBugetTemp",misBugetTemp);
            map.put("isRepeat",misRepeat);
            map.put("isRollover",misRollover);
            map.put("budgetTemplate",misTemplate);
            map.put("endDateTemp",endTimeMilisecondTem);
            // A null repeatUuid becomes "". Callers can then compare it as a String without a null
            // check, and a row soft-deleted by updateBudgetDelete looks the same as one that never
            // had a uuid.
            if (uuidReapte == null) {
                map.put("repeatUuid","");
            } else {
                map.put("repeatUuid",uuidReapte);
            }

            map.put("startDateRepeat",mstartDateRepeat);
            map.put("endDateRepeat",mendDateRepeat);

            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Same columns and mapping as selectBudgetsRepeat, limited to repeat parents (isRepeat=1).
     * Child periods are left out, so callers can walk just the series templates.
     */
    public static List<Map<String, Object>> selectBudgetsRepeatNew(Context context) {
        List<Map<String, Object>> listMapRetures = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(context);
        CalendarUtils.getDateCorrectToDay();
        String sql = "select a.* from 'BudgetItem' a " +
                " where  state=1 and isRepeat==1" ;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String mamount = cursor.getString(cursor.getColumnIndex("amount"));
            long mdateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            long startTimeMilisecond = cursor.getLong(cursor.getColumnIndex("startDate"));
            long endTimeMilisecond = cursor.getLong(cursor.getColumnIndex("endDate"));
            long mupdatedTime = cursor.getLong(cursor.getColumnIndex("updatedTime"));
            String muuid = cursor.getString(cursor.getColumnIndex("uuid"));
            String statechildrend = cursor.getString(cursor.getColumnIndex("state"));
            String uuidReapte = cursor.getString(cursor.getColumnIndex("repeatUuid"));
            long endTimeMilisecondTem = cursor.getLong(cursor.getColumnIndex("endDateTemp"));
            long mstartDateRepeat = cursor.getLong(cursor.getColumnIndex("startDateRepeat"));
            long mendDateRepeat = cursor.getLong(cursor.getColumnIndex("endDateRepeat"));
            int mrange = cursor.getInt(cursor.getColumnIndex("typeRange"));
            int mmapcategory = cursor.getInt(cursor.getColumnIndex("category"));
            int misCurrent = cursor.getInt(cursor.getColumnIndex("isCurrent"));
            int mId = cursor.getInt(cursor.getColumnIndex("_id"));
            int misRepeat = cursor.getInt(cursor.getColumnIndex("isRepeat"));
            int misBugetTemp = cursor.getInt(cursor.getColumnIndex("isBugetTemp"));
            int misRollover = cursor.getInt(cursor.getColumnIndex("isRollover"));
            int misTemplate = cursor.getInt(cursor.getColumnIndex("budgetTemplate"));

            map.put("amount", mamount);
            map.put("_id", mId);
            map.put("dateTime", mdateTime);
            map.put("startDate", startTimeMilisecond);
            map.put("endDate", endTimeMilisecond);
            map.put("updatedTime", mupdatedTime);
            map.put("uuid", muuid);
            map.put("category", mmapcategory);
            map.put("typeRange", mrange);
            map.put("isCurrent", misCurrent);
            map.put("state", statechildrend);
            map.put("isBugetTemp",misBugetTemp);
            map.put("isRepeat",misRepeat);
            map.put("isRollover",misRollover);
            map.put("budgetTemplate",misTemplate);
            map.put("endDateTemp",endTimeMilisecondTem);
            if (uuidReapte == null) {
                map.put("repeatUuid","");
            } else {
                map.put("repeatUuid",uuidReapte);
            }

            map.put("startDateRepeat",mstartDateRepeat);
            map.put("endDateRepeat",mendDateRepeat);

            listMapRetures.add(map);
        }
        cursor.close();
        return listMapRetures;
    }

    /**
     * Query and insert helpers for budgets, transactions and bill rules.
     */

	/**
	 * Selects the active budget item with the given id, joined with its category.
	 * @param budgetId id of the budget item
	 * @return the matching rows as maps
	 */
	public static List<Map<String, Object>> selectBudgetsById(Context context, int budgetId) {		
		String selectAPIString = null;		
		selectAPIString = "select a.*, b.isSystemRecord,b.iconName,b.categoryName,b._id as categoryId"
		+ " from 'BudgetItem' a left join Category b on b._id=a.category"
		+ " where a.state=1 and a._id =" + budgetId;		
		
		List<Map<String, Object>> item = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);

		Cursor c = db.rawQuery(selectAPIString, null);
		while (c.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			String amount = c.getString(c.getColumnIndex("amount"));
			long dateTime = c.getLong(c.getColumnIndex("dateTime"));
			long startDate = c.getLong(c.getColumnIndex("startDate"));
			long endDate = c.getLong(c.getColumnIndex("endDate"));
			long startDateRepeat = c.getLong(c.getColumnIndex("startDateRepeat"));
			long endDateRepeat = c.getLong(c.getColumnIndex("endDateRepeat"));
			long updated_time = c.getLong(c.getColumnIndex("updatedTime"));						
			String uuid = c.getString(c.getColumnIndex("uuid"));
			
			int typeRange = c.getInt(c.getColumnIndex("typeRange"));
			int category = c.getInt(c.getColumnIndex("category"));
			
			int isCurrent = c.getInt(c.getColumnIndex("isCurrent"));
			int id = c.getInt(c.getColumnIndex("_id"));
			// When the join found no category, categoryId is read from a NULL column, and
			// Android's Cursor.getInt returns 0 for that.
			int categoryId = c.getInt(c.getColumnIndex("categoryId"));
			int isRepeat = c.getInt(c.getColumnIndex("isRepeat"));
			int budgetTemplate = c.getInt(c.getColumnIndex("budgetTemplate"));
			int isSystemRecord = c.getInt(c.getColumnIndex("isSystemRecord"));
			int iconName = c.getInt(c.getColumnIndex("iconName"));
			
			String categoryName = c.getString(c.getColumnIndex("categoryName"));
			String repeatUuid = c.getString(c.getColumnIndex("repeatUuid"));
			
			map.put("amount", amount);
			map.put("_id", id);
			map.put("dateTime", dateTime);	
			map.put("startDate", startDate);
			map.put("endDate", endDate);
			map.put("updatedTime", updated_time);
			map.put("uuid", uuid);
			
			map.put("category", category);
			map.put("typeRange", typeRange);
			
			map.put("isCurrent", isCurrent);
			map.put("isRepeat", isRepeat);
			map.put("budgetTemplate", budgetTemplate);
			map.put("isSystemRecord", isSystemRecord);
			map.put("iconName", iconName);
			map.put("repeatUuid", repeatUuid);
			map.put("startDateRepeat", startDateRepeat);
			map.put("endDateRepeat", endDateRepeat);				
			
			// A missing category yields "" here, unlike selectBudgetsByIdOne, which substitutes a
			// localized label.
			if (categoryName == null) {
				map.put("categoryName", "");					
			}
			else {
				map.put("categoryName", categoryName);					
			}
			
			map.put("categoryId", categoryId);		
					
			item.add(map);
		}// end while
		// The cursor is closed here, after the loop. An exception inside the loop would leave it
		// open.
		c.close();		

		return item;
	}
	
	/**
	 * Returns active expense transactions whose dateTime lies in [__startDate, __endDate], both
	 * ends inclusive, newest first. A null or empty categoryName disables the category filter.
	 */
	public static ArrayList<HashMap<String, Object>> selectTransactionByCategoryIdAndTime(
			Context context,
			String categoryName, long __startDate, long __endDate)
	{		
		ArrayList<HashMap<String, Object>> item = new ArrayList<HashMap<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		String selectAPIString = null;
		
		// The escaped name is placed inside single quotes below, so it must stay the output of
		// turnSQLString and not the raw argument.
		String categoryNameTmp = Utils.turnSQLString(categoryName);
		
		// Four query variants: with or without the category prefix filter, and with or without
		// future rows depending on MyApplication.showFuture.
		if ((categoryNameTmp != null) && (categoryNameTmp.length() > 0)) {
			// With showFuture on, rows with a non-zero futureCycle are kept. The else branch adds
			// futureCycle=0 to drop them.
			if (MyApplication.showFuture == true) {
				selectAPIString = "select a.* ," +
						"b.isSystemRecord," +
						"b.iconName," +
						"b._id AS categoryId," +
						"c.name" +
						" from 'Transaction' a , " +
						"Category b left join Payee c on a.payee = c._id " +
								"where a.state = 1 "
						+ " and a.dateTime >= "
						+ __startDate + " and a.dateTime <= " + __endDate 
						+ " and a.category = b._id "
						+ "  and  b.categoryType=0 "
						+ "and b.categoryName like '"
						+ categoryNameTmp
						+ "%' and a.parTransaction!=4  and a.parTransaction!=1 "
						+ "order by a.dateTime DESC , a._id DESC ";
			}
			else {
				selectAPIString = "select a.* ," +
						"b.isSystemRecord," +
						"b.iconName," +
						"b._id AS categoryId ," +
						"c.name" +
						" from 'Transaction' a , " +
						"Category b " +
						"left join Payee c on a.payee = c._id " +
								"where a.state = 1 "
						+ "and a.futureCycle=0 "
						+ "and a.dateTime >= "
						+ __startDate
						+ " and a.dateTime <= "
						+ __endDate 
						+ " and a.category = b._id "
						+ " and  b.categoryType=0 "
						+ "and b.categoryName like '"
						+ categoryNameTmp
						+ "%' and a.parTransaction!=4  and a.parTransaction!=1 "
						+ "order by a.dateTime DESC , a._id DESC ";
			}
		}
		else {
			if (MyApplication.showFuture == true) {
				selectAPIString = "select a.* ,b.isSystemRecord ," +
						"b.iconName," +
						"b._id AS categoryId ," +
						"c.name" +
						" from 'Transaction' a , " +
						"Category b " +
						"left join Payee c on a.payee = c._id  " +
								"where a.state = 1 "
						+ " and a.dateTime >= "
						+ __startDate + " and a.dateTime <= " + __endDate 
						+ " and a.category = b._id " 
						+ " and a.parTransaction!=4 and a.parTransaction!=1 "
						+ " order by a.dateTime DESC , a._id DESC ";
			}
			else {
				selectAPIString = "select a.* ," +
						"b.isSystemRecord,"
						+ "b.iconName,"
						+ "b._id AS categoryId, "
						+ "c.name" +
						" from 'Transaction' a , " +
						"Category b " +
						"left join Payee c on a.payee = c._id " +
								"where a.state = 1 "
						+ "and a.futureCycle=0 "
						+ "and a.dateTime >= "
						+ __startDate
						+ " and a.dateTime <= "
						+ __endDate 
						+ " and a.category = b._id " 
						+ " and a.parTransaction!=4 and a.parTransaction!=1 "
						+ " order by a.dateTime DESC , a._id DESC ";
			}
		}
		
		Cursor c = db.rawQuery(selectAPIString, null);
		while (c.moveToNext()) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			int id = c.getInt(c.getColumnIndex("_id"));
			String amount = c.getString(c.getColumnIndex("amount"));
			long dateTime = c.getLong(c.getColumnIndex("dateTime"));
			int isClear = c.getInt(c.getColumnIndex("isClear"));
			String notes = c.getString(c.getColumnIndex("notes"));
			String photoName = c.getString(c.getColumnIndex("photoName"));
			
			int recurringType = c.getInt(c.getColumnIndex("recurringType"));
			int category_id = c.getInt(c.getColumnIndex("category"));
			String childTransactions = c.getString(c.getColumnIndex("childTransactions"));
			int expenseAccount = c.getInt(c.getColumnIndex("expenseAccount"));
			int incomeAccount = c.getInt(c.getColumnIndex("incomeAccount"));
			int parTransaction = c.getInt(c.getColumnIndex("parTransaction"));
			
			int payee_id = c.getInt(c.getColumnIndex("payee"));
			String uuid = c.getString(c.getColumnIndex("uuid"));
			
			String payeeNameTmp = c.getString(c.getColumnIndex("name"));
					
			int isSystemRecord = c.getInt(c.getColumnIndex("isSystemRecord"));
			int catId = c.getInt(c.getColumnIndex("categoryId"));
			int iconName = c.getInt(c.getColumnIndex("iconName"));
			int transactionHasBillItem = c.getInt(c.getColumnIndex("transactionHasBillItem"));
			int transactionHasBillRule = c.getInt(c.getColumnIndex("transactionHasBillRule"));
			String checknumber = c.getString(c.getColumnIndex("check_number"));
			// A null or empty check number is stored as "", so callers never see null under
			// "check_number".
			if ((checknumber == null) || ((checknumber != null) && (checknumber.length() == 0))) {
				checknumber = "";
			}
			
			map.put("_id", id);
			map.put("amount", amount);
			map.put("dateTime", dateTime);
			map.put("isClear", isClear);
			map.put("photoName", photoName);
			map.put("notes", notes);
			
			map.put("recurringType", recurringType);
			map.put("category", category_id);
			map.put("childTransactions", childTransactions);
			map.put("parTransaction", parTransaction);
			map.put("expenseAccount", expenseAccount);
			map.put("incomeAccount", incomeAccount); 
			map.put("payee", payee_id);
			// Every row starts with index 0. Callers may overwrite it after the list is built.
			map.put("index", 0); // default value
			map.put("isSystemRecord",isSystemRecord);
			map.put("categoryId", catId);
			map.put("iconName", iconName);
			map.put("transactionHasBillItem", transactionHasBillItem);
			map.put("transactionHasBillRule", transactionHasBillRule);
			map.put("uuid", uuid);
			
			// "--" is the display placeholder for a missing payee.
			if (payeeNameTmp == null) {				
				map.put("payeeName", "--");					
			} else {
				map.put("payeeName", payeeNameTmp);					
			}
			map.put("check_number", checknumber);
			item.add(map);
		} // end while
		c.close();
		return item;	
	}

	
	/**
	 * Same query as selectBudgetsById, but a budget without a category gets the localized "all
	 * categories" label instead of an empty name. Callers that show the name should use this
	 * variant.
	 */
	public static List<Map<String, Object>> selectBudgetsByIdOne(Context context, int budgetId) {		
		String selectAPIString = null;		
		selectAPIString = "select a.*, b.isSystemRecord,b.iconName,b.categoryName,b._id as categoryId"
		+ " from 'BudgetItem' a left join Category b on b._id=a.category"
		+ " where a.state=1 and a._id =" + budgetId;		
		
		List<Map<String, Object>> item = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);

		Cursor c = db.rawQuery(selectAPIString, null);
		while (c.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			String amount = c.getString(c.getColumnIndex("amount"));
			long dateTime = c.getLong(c.getColumnIndex("dateTime"));
			long startDate = c.getLong(c.getColumnIndex("startDate"));
			long endDate = c.getLong(c.getColumnIndex("endDate"));
			long startDateRepeat = c.getLong(c.getColumnIndex("startDateRepeat"));
			long endDateRepeat = c.getLong(c.getColumnIndex("endDateRepeat"));
			long updated_time = c.getLong(c.getColumnIndex("updatedTime"));
			String uuid = c.getString(c.getColumnIndex("uuid"));
			String repeatUuid = c.getString(c.getColumnIndex("repeatUuid"));
			
			int typeRange = c.getInt(c.getColumnIndex("typeRange"));
			int category = c.getInt(c.getColumnIndex("category"));
			
			int isCurrent = c.getInt(c.getColumnIndex("isCurrent"));
			int id = c.getInt(c.getColumnIndex("_id"));			
			int isRepeat = c.getInt(c.getColumnIndex("isRepeat"));
			int budgetTemplate = c.getInt(c.getColumnIndex("budgetTemplate"));
			int isSystemRecord = c.getInt(c.getColumnIndex("isSystemRecord"));
			int iconName = c.getInt(c.getColumnIndex("iconName"));
			
			String categoryName = c.getString(c.getColumnIndex("categoryName"));				
			
			int categoryId = c.getInt(c.getColumnIndex("categoryId"));
			
			map.put("amount", amount);
			map.put("_id", id);
			map.put("dateTime", dateTime);	
			map.put("startDate", startDate);
			map.put("endDate", endDate);			
			map.put("startDateRepeat", startDateRepeat);
			map.put("endDateRepeat", endDateRepeat);			
			map.put("updatedTime", updated_time);
			map.put("uuid", uuid);
			map.put("repeatUuid", repeatUuid);
			
			map.put("category", category);
			map.put("typeRange", typeRange);			
			map.put("isCurrent", isCurrent);
			map.put("isRepeat", isRepeat);
			map.put("budgetTemplate", budgetTemplate);
			map.put("isSystemRecord", isSystemRecord);
			map.put("iconName", iconName);
						
			
			if (categoryName == null) {
				map.put("categoryName", context.getResources().getString(R.string.allcatrgory));					
			}
			else {
				map.put("categoryName", categoryName);					
			}
			
			map.put("categoryId", categoryId);			
			
			item.add(map);
		}// end while
		c.close();		

		return item;
	}
	
	/**
	 * Inserts a bill rule into EP_BillRule.
	 * @return the new row id, or 0 if the insert threw
	 */
	public static long insertBillRule(Context context,
			double value1,
			long value2, 
			long value3, 
			String value4, 
			String value5,
			int value6, // recurring type
			int value7, // reminder date
			long value8, 			
			int value9,
			int value10, 
			String value11,
			int state,
			long lastSyncTime)
	{
		// Stays 0 only if insert throws. SQLiteDatabase.insert reports an ordinary failure by
		// returning -1 without throwing, so callers must treat both 0 and -1 as failure.
		long bill_id = 0;
		SQLiteDatabase mWritableDatabase = getConnection(context);
		ContentValues cv = new ContentValues();
		// One timestamp is used for both dateTime and updatedTime, so a new rule starts with equal
		// creation and update times.
		long now = System.currentTimeMillis();
		// A fresh uuid is generated for each insert. fatherUuid comes from value11, which links
		// this rule to another rule's uuid.
		String uuid = Utils.getUUID();

		cv.put("ep_billAmount", value1);
		cv.put("ep_billDueDate", value2);
		cv.put("ep_billEndDate", value3);
		cv.put("ep_billName", value4);
		cv.put("ep_note", value5);
		cv.put("ep_recurringType", value6);
		cv.put("ep_reminderDate", value7); 
		cv.put("ep_reminderTime", value8);
		cv.put("billRuleHasCategory", value9);
		cv.put("billRuleHasPayee", value10);
		cv.put("dateTime", now);
		cv.put("state", state);
		cv.put("uuid", uuid);
		cv.put("fatherUuid", value11);
		cv.put("updatedTime", now);
		cv.put("lastSyncTime", lastSyncTime);
		
		try {
			bill_id = mWritableDatabase.insert("EP_BillRule", null, cv);
		}
		catch (Exception e) {			
			e.printStackTrace();		
		}
		finally {
			// The connection obtained above is closed after the insert whether or not it
			// succeeded.
			mWritableDatabase.close();
		}
		
		return bill_id;
	}

	/**
	 * Inserts an active bill rule into EP_BillRule whose fatherUuid is its own uuid.
	 * @return the new row id, or 0 if the insert threw
	 */
	public static long insertBillRule1(
			Context context,
			double value1, 
			long value2, 
			long value3,
			String value4 ,
			String value5,
			int value6, // recurring type
			int value7, // reminder date
			long value8,
			int value9,
			int value10, 
			long lastSyncTime) 
	{		
		// Same as insertBillRule, except that state is forced to active and the caller cannot pass
		// a fatherUuid.
		long bill_id = 0;
		SQLiteDatabase mWritableDatabase = getConnection(context);
		ContentValues cv = new ContentValues();
		long now = System.currentTimeMillis();
		String uuid = Utils.getUUID();
		
		cv.put("ep_billAmount", value1);
		cv.put("ep_billDueDate", value2);
		cv.put("ep_billEndDate", value3);
		cv.put("ep_billName", value4);
		cv.put("ep_note", value5);
		cv.put("ep_recurringType", value6);
		cv.put("ep_reminderDate", value7); 
		cv.put("ep_reminderTime", value8);		
		cv.put("billRuleHasCategory", value9);
		cv.put("billRuleHasPayee", value10);
		cv.put("dateTime", now);
		// State is put as the string "1". The state=1 filters in the select methods rely on this
		// value.
		cv.put("state", "1");
		cv.put("uuid", uuid);
		// Setting fatherUuid to the rule's own uuid makes this rule the head of its own group.
		cv.put("fatherUuid", uuid);
		cv.put("updatedTime", now);	
		cv.put("lastSyncTime", lastSyncTime);
		
		try {
			bill_id = mWritableDatabase.insert("EP_BillRule", null, cv);
		}
		catch (Exception e) {			
			e.printStackTrace();		
		}
		finally {
			mWritableDatabase.close();
		}
		
		return bill_id;
	}

	/**
	 * Selects the active recurring bill rules with their category and payee.
	 */
	public static List<Map<String, Object>> selectTemplateBillRuleByBE(Context context) {
		List<Map<String, Object>> item = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		String selectAPIString = null;

		// a.*, b.* and Payee.* can repeat column names such as _id and uuid, so the rule's own
		// values are read through the billItem_id and billItemUuid aliases. The alias "categroyId"
		// is spelled this way on purpose, and the map key below matches it.
		selectAPIString = "select a.*, b.*, " +
				"Payee.* ," +
				"a.uuid as billItemUuid," +
				"a._id as billItem_id," +
				"b._id as categroyId " +
				" from EP_BillRule a " +
				"" +
				"left join Payee " +
				"on a.billRuleHasPayee = Payee._id  " +
				" and Payee.state=1" +
				",Category b where a.state = 1" +
		" and a.ep_recurringType > 0 and a.billRuleHasCategory = b._id ";				
		
		Cursor c = db.rawQuery(selectAPIString, null);
		while (c.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			
			int billItem_id = c.getInt(c.getColumnIndex("billItem_id"));
			String ep_billAmount = c.getString(c.getColumnIndex("ep_billAmount"));
			long ep_billDueDate = c.getLong(c.getColumnIndex("ep_billDueDate"));
			long ep_billEndDate = c.getLong(c.getColumnIndex("ep_billEndDate"));			
			String ep_billName = c.getString(c.getColumnIndex("ep_billName"));
			String ep_note = c.getString(c.getColumnIndex("ep_note"));
			int ep_recurringType = c.getInt(c.getColumnIndex("ep_recurringType"));
			int ep_reminderDate = c.getInt(c.getColumnIndex("ep_reminderDate"));
			long ep_reminderTime = c.getLong(c.getColumnIndex("ep_reminderTime"));	

			int billRuleHasCategory = c.getInt(c.getColumnIndex("billRuleHasCategory"));
			int billRuleHasPayee = c.getInt(c.getColumnIndex("billRuleHasPayee"));
			String categoryName = c.getString(c.getColumnIndex("categoryName"));
			int iconName = c.getInt(c.getColumnIndex("iconName"));
			int isSystemRecord = c.getInt(c.getColumnIndex("isSystemRecord"));		
			
			int category_id = c.getInt(c.getColumnIndex("categroyId"));			
			
			String payeeNameTmp = c.getString(c.getColumnIndex("name"));
			
			String billItemUuid = c.getString(c.getColumnIndex("billItemUuid"));
			String fatherUuid = c.getString(c.getColumnIndex("fatherUuid"));
			 
			
			map.put("_id", billItem_id);
			map.put("ep_billAmount", ep_billAmount);
			map.put("ep_billDueDate", ep_billDueDate);
			map.put("ep_billEndDate", ep_billEndDate);
			map.put("ep_billName", ep_billName);
			map.put("ep_note", ep_note);
			map.put("ep_recurringType", ep_recurringType);
			map.put("ep_reminderDate", ep_reminderDate);
			map.put("ep_reminderTime", ep_reminderTime);
			
			map.put("billRuleHasCategory", billRuleHasCategory);
			map.put("billRuleHasPayee", billRuleHasPayee);
			
			map.put("categroyId", category_id);
			// The category name is run through TranslationHelper before being stored, so
			// "categoryName" in the map is the display form.
			TranslationHelper categoryCn = new TranslationHelper(context);
			String categoryNamecn = categoryCn.translationCategroyZh(categoryName);
			map.put("categoryName", categoryNamecn);
			map.put("iconName", iconName);
			map.put("isSystemRecord", isSystemRecord);
			
			if (payeeNameTmp == null) {
				map.put("payee_nameString", "--");					
			}
			else {
				map.put("payee_nameString", payeeNameTmp);					
			}
			
			// indexflag 1 marks rows coming from this recurring-rule query.
			// selectOrdinaryBillRuleByBE sets 0, so a merged list can tell the two sources apart.
			map.put("indexflag", 1);
			map.put("uuid", billItemUuid);
			map.put("fatherUuid", fatherUuid);
			
			item.add(map);
		}// end while
		c.close();		
		
		return item;
	}
	
	/**
	 * Selects the active non-recurring bill rules due between start and end.
	 * @param start lower bound of the due date
	 * @param end upper bound of the due date
	 * @return the matching rows as maps
	 */
	public static List<Map<String, Object>> selectOrdinaryBillRuleByBE(Context context,long start, long end) {
		List<Map<String, Object>> item = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		String selectAPIString = null;

		selectAPIString = "select a.*, b.*," +
				"Payee.*," +
				"a._id as billItem_id," +
				"b._id as categroyId" +
				" from EP_BillRule a " +
				"left join Payee " +
				"on a.billRuleHasPayee = Payee._id and Payee.state=1" +
				",Category b where a.state = 1" +
		" and a.ep_billDueDate >= " + start + 
		" and a.ep_billDueDate <=" + end +				
		" and a.ep_recurringType = 0" +
		" and a.billRuleHasCategory = b._id ";
		
		Cursor c = db.rawQuery(selectAPIString, null);
		while (c.moveToNext()) {
			Map<String, Object> map = new HashMap<String, Object>();
			
			int billItem_id = c.getInt(c.getColumnIndex("billItem_id"));
			String ep_billAmount = c.getString(c.getColumnIndex("ep_billAmount"));
			long ep_billDueDate = c.getLong(c.getColumnIndex("ep_billDueDate"));
			long ep_billEndDate = c.getLong(c.getColumnIndex("ep_billEndDate"));			
			String ep_billName = c.getString(c.getColumnIndex("ep_billName"));
			String ep_note = c.getString(c.getColumnIndex("ep_note"));
			int ep_recurringType = c.getInt(c.getColumnIndex("ep_recurringType"));
			int ep_reminderDate = c.getInt(c.getColumnIndex("ep_reminderDate"));
			long ep_reminderTime = c.getLong(c.getColumnIndex("ep_reminderTime"));	

			int billRuleHasCategory = c.getInt(c.getColumnIndex("billRuleHasCategory"));
			int billRuleHasPayee = c.getInt(c.getColumnIndex("billRuleHasPayee"));
			String categoryName = c.getString(c.getColumnIndex("categoryName"));
			int iconName = c.getInt(c.getColumnIndex("iconName"));
			int isSystemRecord = c.getInt(c.getColumnIndex("isSystemRecord"));		
			
			int categroyId = c.getInt(c.getColumnIndex("categroyId"));			
			
			String payeeNameTmp = c.getString(c.getColumnIndex("name"));
			
			map.put("_id", billItem_id);
			map.put("ep_billAmount", ep_billAmount);
			map.put("ep_billDueDate", ep_billDueDate);
			map.put("ep_billEndDate", ep_billEndDate);
			map.put("ep_billName", ep_billName);
			map.put("ep_note", ep_note);
			map.put("ep_recurringType", ep_recurringType);
			map.put("ep_reminderDate", ep_reminderDate);
			map.put("ep_reminderTime", ep_reminderTime);
			
			map.put("billRuleHasCategory", billRuleHasCategory);
			map.put("billRuleHasPayee", billRuleHasPayee);
			
			map.put("categroyId", categroyId);
			TranslationHelper categoryCn = new TranslationHelper(context);
			String categoryNamecn = categoryCn.translationCategroyZh(categoryName);
			map.put("categoryName", categoryNamecn);
			map.put("iconName", iconName);
			map.put("isSystemRecord", isSystemRecord);
			
			if (payeeNameTmp == null) {
				map.put("payee_nameString", "--");					
			}
			else {
				map.put("payee_nameString", payeeNameTmp);					
			}
			
			// indexflag 0 marks non-recurring rules, matching the 1 set by
			// selectTemplateBillRuleByBE.
			map.put("indexflag", 0);
			
			item.add(map);
		}// end while
		c.close();			

		return item;
	}

	public static List<Map<String, Object>> selectBillItemByBE(Context context,
			long starDate, long endDate) {
		List<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		// Payee is left-joined, so a bill item with no payee, or a deleted payee (state not 1),
		// still appears with null payee columns. Category is an inner join, so items whose
		// category row is missing are dropped.
		String sql = "select a.*, b.*, Payee.*,a.uuid as billItemUuid,a._id as billItem_id,b._id as categroyId from EP_BillItem a left join Payee on a.billItemHasPayee = Payee._id and Payee.state=1,Category b where a.state = 1 "
				+ " and a.ep_billItemDueDate >= "
				+ starDate
				+ " and a.ep_billItemDueDate <="
				+ endDate
				+ " and a.billItemHasCategory = b._id";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Map<String, Object> billItem = new HashMap<String, Object>();

			int ep_billItem_id = cursor.getInt(cursor.getColumnIndex("billItem_id"));
			int ep_billisDelete = cursor.getInt(cursor.getColumnIndex("ep_billisDelete"));
			String ep_billItemAmount = cursor.getString(cursor.getColumnIndex("ep_billItemAmount"));
			long ep_billItemDueDate = cursor.getLong(cursor.getColumnIndex("ep_billItemDueDate"));
			long ep_billItemDueDateNew = cursor.getLong(cursor.getColumnIndex("ep_billItemDueDateNew"));
			long ep_billItemEndDate = cursor.getLong(cursor.getColumnIndex("ep_billItemEndDate"));
			String ep_billItemName = cursor.getString(cursor.getColumnIndex("ep_billItemName"));
			String ep_billItemNote = cursor.getString(cursor.getColumnIndex("ep_billItemNote"));
			int ep_billItemRecurringType = cursor.getInt(cursor.getColumnIndex("ep_billItemRecurringType"));
			int ep_billItemReminderDate = cursor.getInt(cursor
					.getColumnIndex("ep_billItemReminderDate"));
			long ep_billItemReminderTime = cursor.getLong(cursor.getColumnIndex("ep_billItemReminderTime"));

			int billItemHasBillRule = cursor.getInt(cursor
					.getColumnIndex("billItemHasBillRule"));
			int billItemHasCategory = cursor.getInt(cursor
					.getColumnIndex("billItemHasCategory"));
			int billItemHasPayee = cursor.getInt(cursor
					.getColumnIndex("billItemHasPayee"));

			String categoryName = cursor.getString(cursor
					.getColumnIndex("categoryName"));
			int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
			int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
			// The a.* / b.* / Payee.* columns share names such as _id and uuid, so the aliased
			// columns are read for the ids and uuid. A plain getColumnIndex("_id") would pick an
			// arbitrary one of them.
			int categroyId = cursor.getInt(cursor.getColumnIndex("categroyId"));

			// "name" comes from the left-joined Payee. It is null when no active payee matched,
			// which the "--" fallback below covers.
			String payeeName = cursor.getString(cursor.getColumnIndex("name"));
			String uuid = cursor.getString(cursor.getColumnIndex("billItemUuid"));
			String fUuid = cursor.getString(cursor.getColumnIndex("ep_billItemString1"));

			billItem.put("_id", ep_billItem_id);
			billItem.put("ep_billAmount", ep_billItemAmount);
			billItem.put("ep_billDueDate", ep_billItemDueDate);
			billItem.put("ep_billEndDate", ep_billItemEndDate);
			billItem.put("ep_billName", ep_billItemName);
			billItem.put("ep_note", ep_billItemNote);
			billItem.put("ep_recurringType", ep_billItemRecurringType);
			billItem.put("ep_reminderDate", ep_billItemReminderDate);
			billItem.put("ep_reminderTime", ep_billItemReminderTime);
			billItem.put("billRuleHasCategory", billItemHasCategory);
			billItem.put("billRuleHasPayee", billItemHasPayee);
			billItem.put("categroyId", categroyId);
			// A new TranslationHelper is built for every row.
			billItem.put("categoryName", new TranslationHelper(context).translationCategroyZh(categoryName));
			billItem.put("iconName", iconName);
			billItem.put("isSystemRecord", isSystemRecord);
			if (payeeName == null) {
				billItem.put("payee_nameString", "--");
			} else {
				billItem.put("payee_nameString", payeeName);
			}
			billItem.put("ep_billisDelete", ep_billisDelete);
			billItem.put("ep_billItemDueDateNew", ep_billItemDueDateNew);
			billItem.put("billItemHasBillRule", billItemHasBillRule);
			// Every row from this query is tagged indexflag 3. selectBillItemByRuleId uses the
			// same tag, so callers can treat both lists alike.
			billItem.put("indexflag", 3);
			billItem.put("uuid",uuid);
			billItem.put("fUuid",fUuid);
			returnData.add(billItem);
		}
		cursor.close();
		return returnData;
	}


	public static List<Map<String, Object>> selectTransactionByBillRuleId(Context context,
			int billRuleId) {
		List<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		// Only transactions with state 1 are returned. Rows whose account or account type is
		// missing drop out because of the inner joins.
		String sql = "select a._id, a.amount, a.dateTime, a.expenseAccount, a.objectId, a.uuid, b.accName,b.uuid as accountUuid, "
				+ "c.iconName,b.accountType,b.accountColor,a.check_number,a.notes,a.isClear from 'Transaction' a, Accounts b ,AccountType c where a.state = 1 "
				+ "and a.transactionHasBillRule = " + billRuleId
				+ " and a.expenseAccount = b._id  and b.accountType=c._id";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Map<String, Object> transaction = new HashMap<String, Object>();

			int transaction_id = cursor.getInt(cursor.getColumnIndex("_id"));
			String amount = cursor.getString(cursor.getColumnIndex("amount"));
			long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
			int expenseAccount = cursor.getInt(cursor
					.getColumnIndex("expenseAccount"));
			String accName = cursor.getString(cursor.getColumnIndex("accName"));
			int accountType = cursor.getInt(cursor.getColumnIndex("accountType"));
			int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
			int accountColor = cursor.getInt(cursor.getColumnIndex("accountColor"));
			String notes = cursor.getString(cursor.getColumnIndex("notes"));
			String accountUuid = cursor.getString(cursor.getColumnIndex("accountUuid"));
			String check_number = cursor.getString(cursor.getColumnIndex("check_number"));
			// A null or empty check number is stored as "". Callers then never get null for this
			// key, though notes may still be null.
			if (check_number!=null&&check_number.length()==0||check_number==null) {
				check_number="";
			}
			int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));

			transaction.put("_id", transaction_id);
			transaction.put("amount", amount);
			transaction.put("dateTime", dateTime);
			transaction.put("expenseAccount", expenseAccount);
			// The account name goes through translationDefaultAccount with the account's uuid, so
			// default accounts can show a localized name.
			transaction.put("accName", new TranslationHelper(context).
					translationDefaultAccount(accountUuid,accName));
			transaction.put("accountType", accountType);
			transaction.put("iconName", iconName);
			transaction.put("accountColor", accountColor);
			transaction.put("check_number", check_number);
			transaction.put("notes", notes);
			transaction.put("isClear", isClear);
			returnData.add(transaction);
		}

		cursor.close();

		return returnData;
	}

	public static List<Map<String, Object>> selectTransactionByBillItemId(Context context,
			int billRuleItemId) {
		List<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		// The transaction is never marked successful, so endDeleting it rolls back. Nothing is
		// written here, so the rows read are unaffected.
		db.beginTransaction();
		String sql = "select a._id, a.amount, a.dateTime, a.expenseAccount, a.objectId, b.accName, c.iconName,b.accountType "
				+ " from 'Transaction' a, Accounts b, AccountType c where a.state = 1 "
				+ "and a.transactionHasBillItem = " + billRuleItemId
				+ " and a.expenseAccount = b._id and b.accountType=c._id";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Map<String, Object> transaction = new HashMap<String, Object>();

			int transaction_id = cursor.getInt(cursor.getColumnIndex("_id"));
			String amount = cursor.getString(cursor.getColumnIndex("amount"));
			long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
			int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
			String accName = cursor.getString(cursor.getColumnIndex("accName"));
			int accountType = cursor.getInt(cursor.getColumnIndex("accountType"));
			int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));

			transaction.put("_id", transaction_id);
			transaction.put("amount", amount);
			transaction.put("dateTime", dateTime);
			transaction.put("expenseAccount", expenseAccount);
			transaction.put("accName", accName);
			transaction.put("accountType", accountType);
			transaction.put("iconName", iconName);

			returnData.add(transaction);
		}

		cursor.close();
		db.endTransaction();

		return returnData;
	}

	/**
	 * Returns the new row id, or 0 when insert throws. SQLiteDatabase.insert also returns -1 on
	 * failure without throwing, so callers should treat both 0 and -1 as failure. dateTime and
	 * updatedTime get the same current time, and a fresh uuid is generated on every call.
	 */
	public static long insertBillItem(Context context,int ep_billisDelete,
			String ep_billAmount, long ep_billDueDate, long ep_billDueDateNew,
			long ep_billEndDate, String ep_billName, String ep_note,
			int ep_recurringType, int ep_reminderDate, long ep_reminderTime,
			int billItemHasBillRule, int billRuleHasCategory, int billRuleHasPayee, long lastSyncTime,int state) {
		SQLiteDatabase db = getConnection(context);
		ContentValues cv = new ContentValues();
		long dateTime = System.currentTimeMillis();
		String uuid = Utils.getUUID();
		cv.put("ep_billItemAmount", ep_billAmount);
		cv.put("ep_billisDelete", ep_billisDelete);
		cv.put("ep_billItemDueDate", ep_billDueDate);
		cv.put("ep_billItemDueDateNew", ep_billDueDateNew);
		cv.put("ep_billItemEndDate", ep_billEndDate);
		cv.put("ep_billItemName", ep_billName);
		cv.put("ep_billItemNote", ep_note);
		cv.put("ep_billItemRecurringType", ep_recurringType);
		cv.put("ep_billItemReminderDate",ep_reminderDate);
		cv.put("ep_billItemReminderTime", ep_reminderTime);
		cv.put("billItemHasBillRule", billItemHasBillRule);
		cv.put("billItemHasCategory", billRuleHasCategory);
		cv.put("billItemHasPayee", billRuleHasPayee);
		cv.put("dateTime", dateTime);
		cv.put("state", state);
		cv.put("uuid", uuid);
		cv.put("updatedTime", dateTime);
		cv.put("lastSyncTime", lastSyncTime);

		//设置fuuid：账单规则uuid + 到期日期
		String fUuid=selectBillRuleUUid(context,billItemHasBillRule)+" "+CalendarUtils.turnMilltoDate(ep_billDueDate);
		cv.put("ep_billItemString1",fUuid);

		Log.e("Tag","aaaaaa------"+fUuid+ " billItemHasBillRule:" + billItemHasBillRule+
				" billItemHasPayee:" + billRuleHasPayee+" billItemHasCategory:"+billRuleHasCategory);

		try {

			return db.insert("EP_BillItem", null, cv);

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns null when no EP_BillRule row has this id. If several rows matched, the last one read
	 * would win.
	 */
	public static String selectBillRuleUUid(Context context,int id) {
		SQLiteDatabase db = getConnection(context);
		String sql = "select a.* from EP_BillRule a where a._id = "+id;
		Cursor cursor = db.rawQuery(sql, null);
		String uuid=null;
		while (cursor.moveToNext()) {
			uuid = cursor.getString(cursor.getColumnIndex("uuid"));
		}
		cursor.close();
		return uuid;
	}

	public static List<Map<String, Object>> selectBillItemByRuleId(Context context,
			int _id) {
		List<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		// Unlike selectBillItemByBE, the Payee join here does not filter on Payee.state. An item's
		// inactive payee name is still returned, and a missing payee yields null rather than "--".
		String sql = "select a.*, b.*, Payee.*, a._id as billitmeId from EP_BillItem a left join Payee on a.billItemHasPayee = Payee._id "
				+ ",Category b where a.state = 1 "
				+ "and a.billItemHasBillRule = "
				+ _id
				+ " and a.billItemHasCategory = b._id ";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Map<String, Object> billItem = new HashMap<String, Object>();

			int ep_billItem_id = cursor.getInt(cursor.getColumnIndex("billitmeId"));
			int ep_billisDelete = cursor.getInt(cursor.getColumnIndex("ep_billisDelete"));
			String ep_billItemAmount = cursor.getString(cursor
					.getColumnIndex("ep_billItemAmount"));
			long ep_billItemDueDate = cursor.getLong(cursor
					.getColumnIndex("ep_billItemDueDate"));
			long ep_billItemDueDateNew = cursor.getLong(cursor.getColumnIndex("ep_billItemDueDateNew"));
			long ep_billItemEndDate = cursor.getLong(cursor
					.getColumnIndex("ep_billItemEndDate"));
			String ep_billItemName = cursor.getString(cursor
					.getColumnIndex("ep_billItemName"));
			String ep_billItemNote = cursor.getString(cursor
					.getColumnIndex("ep_billItemNote"));
			int ep_billItemRecurringType = cursor.getInt(cursor
					.getColumnIndex("ep_billItemRecurringType"));
			int ep_billItemReminderDate = cursor.getInt(cursor
					.getColumnIndex("ep_billItemReminderDate"));
			long ep_billItemReminderTime = cursor.getLong(cursor
					.getColumnIndex("ep_billItemReminderTime"));

			int billItemHasBillRule = cursor.getInt(cursor
					.getColumnIndex("billItemHasBillRule"));
			int billItemHasCategory = cursor.getInt(cursor
					.getColumnIndex("billItemHasCategory"));
			int billItemHasPayee = cursor.getInt(cursor
					.getColumnIndex("billItemHasPayee"));

			String categoryName = cursor.getString(cursor
					.getColumnIndex("categoryName"));
			int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));

			String payeeName = cursor.getString(cursor.getColumnIndex("name"));

			billItem.put("_id", ep_billItem_id);
			billItem.put("ep_billAmount", ep_billItemAmount);
			billItem.put("ep_billDueDate", ep_billItemDueDate);
			billItem.put("ep_billEndDate", ep_billItemEndDate);
			billItem.put("ep_billName", ep_billItemName);
			billItem.put("ep_note", ep_billItemNote);
			billItem.put("ep_recurringType", ep_billItemRecurringType);
			billItem.put("ep_reminderDate", ep_billItemReminderDate);
			billItem.put("ep_reminderTime", ep_billItemReminderTime);
			billItem.put("billRuleHasCategory", billItemHasCategory);
			billItem.put("billRuleHasPayee", billItemHasPayee);
			// The category name is returned untranslated here, unlike in selectBillItemByBE.
			billItem.put("categoryName", categoryName);
			billItem.put("iconName", iconName);
			billItem.put("payee_nameString", payeeName);
			billItem.put("ep_billisDelete", ep_billisDelete);
			billItem.put("ep_billItemDueDateNew", ep_billItemDueDateNew);
			billItem.put("billItemHasBillRule", billItemHasBillRule);
			billItem.put("indexflag", 3);
			returnData.add(billItem);
		}
		cursor.close();
		return returnData;
	}


	//根据id查询出账单数据
	public static List<Map<String, Object>> selectBillItemById(Context context,
			int billItemId) {
		List<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		String sql = "select a.*,  a._id as billitmeId from EP_BillItem a  where a.state = 1 "
				+"and a._id = "+billItemId;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Map<String, Object> billItem = new HashMap<String, Object>();

			int ep_billItem_id = cursor.getInt(cursor.getColumnIndex("billitmeId"));
			int ep_billisDelete = cursor.getInt(cursor.getColumnIndex("ep_billisDelete"));
			String ep_billItemAmount = cursor.getString(cursor
					.getColumnIndex("ep_billItemAmount"));
			long ep_billItemDueDate = cursor.getLong(cursor
					.getColumnIndex("ep_billItemDueDate"));
			long ep_billItemDueDateNew = cursor.getLong(cursor.getColumnIndex("ep_billItemDueDateNew"));
			long ep_billItemEndDate = cursor.getLong(cursor
					.getColumnIndex("ep_billItemEndDate"));
			String ep_billItemName = cursor.getString(cursor
					.getColumnIndex("ep_billItemName"));
			String ep_billItemNote = cursor.getString(cursor
					.getColumnIndex("ep_billItemNote"));
			int ep_billItemRecurringType = cursor.getInt(cursor
					.getColumnIndex("ep_billItemRecurringType"));
			int ep_billItemReminderDate = cursor.getInt(cursor
					.getColumnIndex("ep_billItemReminderDate"));
			long ep_billItemReminderTime = cursor.getLong(cursor
					.getColumnIndex("ep_billItemReminderTime"));

			int billItemHasBillRule = cursor.getInt(cursor
					.getColumnIndex("billItemHasBillRule"));
			int billItemHasCategory = cursor.getInt(cursor
					.getColumnIndex("billItemHasCategory"));
			int billItemHasPayee = cursor.getInt(cursor
					.getColumnIndex("billItemHasPayee"));


			billItem.put("_id", ep_billItem_id);
			billItem.put("ep_billAmount", ep_billItemAmount);
			billItem.put("ep_billDueDate", ep_billItemDueDate);
			billItem.put("ep_billEndDate", ep_billItemEndDate);
			billItem.put("ep_billName", ep_billItemName);
			billItem.put("ep_note", ep_billItemNote);
			billItem.put("ep_recurringType", ep_billItemRecurringType);
			billItem.put("ep_reminderDate", ep_billItemReminderDate);
			billItem.put("ep_reminderTime", ep_billItemReminderTime);
			billItem.put("billRuleHasCategory", billItemHasCategory);
			billItem.put("billRuleHasPayee", billItemHasPayee);
			billItem.put("ep_billisDelete", ep_billisDelete);
			billItem.put("ep_billItemDueDateNew", ep_billItemDueDateNew);
			billItem.put("billItemHasBillRule", billItemHasBillRule);
			returnData.add(billItem);
		}
		cursor.close();
		return returnData;
	}

	/**
	 * Updates the EP_BillRule row with this _id. Returns the number of rows changed, or 0 on
	 * exception, so 0 may also mean that no row matched.
	 */
	public static long updateBillRule(Context context,
			int _id, double ep_billAmount, long ep_billDueDate,
			long ep_billEndDate, String ep_billName, String ep_note,
			int ep_recurringType, int ep_reminderDate, long ep_reminderTime,
			int billRuleHasCategory, int billRuleHasPayee, long lastSyncTime) {
		SQLiteDatabase db = getConnection(context);
		ContentValues cv = new ContentValues();
		cv.put("ep_billAmount", ep_billAmount);
		cv.put("ep_billDueDate", ep_billDueDate);
		cv.put("ep_billEndDate", ep_billEndDate);
		cv.put("ep_billName", ep_billName);
		cv.put("ep_note", ep_note);
		cv.put("ep_recurringType", ep_recurringType);
		cv.put("ep_reminderDate", ep_reminderDate);
		cv.put("ep_reminderTime", ep_reminderTime);
		cv.put("billRuleHasCategory", billRuleHasCategory);
		cv.put("billRuleHasPayee", billRuleHasPayee);
		long dateTime = System.currentTimeMillis();
		cv.put("dateTime", dateTime);
		cv.put("updatedTime", dateTime);
		cv.put("lastSyncTime", lastSyncTime);

		String where="_id = ?";
		String[] whereValue={_id+""};

		try {
			return db.update("EP_BillRule", cv,where,whereValue);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Soft-deletes the active items of a rule whose ep_billisDelete is greater than 0 by setting
	 * state to 0. Unlike deleteBillByAfterDate, updatedTime is not touched.
	 */
	public static long deleteBillItemVirtual(Context context, int billRuleId) {
		SQLiteDatabase db = getConnection(context);
		String where="state = 1 "+
					"and ep_billisDelete >0 and billItemHasBillRule = ?";
		String[] whereValue={billRuleId+""};

		try {
			ContentValues cv = new ContentValues();
			cv.put("state", 0);
			return db.update("EP_BillItem", cv,where,whereValue);

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}


	/**
	 * Only changes a rule's end date, together with dateTime, updatedTime and lastSyncTime.
	 */
	public static long updateBillDateRule(Context context,
			long _id, long ep_billEndDate, long lastSyncTime) {
		SQLiteDatabase db = getConnection(context);
		ContentValues cv = new ContentValues();
		cv.put("ep_billEndDate", ep_billEndDate);
		long dateTime = System.currentTimeMillis();
		cv.put("dateTime", dateTime);
		cv.put("updatedTime", dateTime);
		cv.put("lastSyncTime", lastSyncTime);

		String where="_id = ?";
		String[] whereValue={_id+""};

		try {
			return db.update("EP_BillRule", cv,where,whereValue);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Moves items whose due date is strictly after dueDate from rule ep_id to rule ep_new_id. The
	 * comparison is strict, so the item due exactly on dueDate stays with the old rule. State is
	 * not filtered, so soft-deleted items move too.
	 */
	public static long updateBillDateRuleTest(Context context, long ep_new_id,int ep_id,long dueDate) {
		SQLiteDatabase db = getConnection(context);
		ContentValues cv = new ContentValues();
		cv.put("billItemHasBillRule", ep_new_id);
		String where="billItemHasBillRule = ? and ep_billItemDueDate >?";
		String[] whereValue={ep_id+"",dueDate+""};

		try {
			return db.update("EP_BillItem",cv,where,whereValue);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Writes the same due date to both ep_billItemDueDate and ep_billItemDueDateNew.
	 */
	public static long updateBillItem(Context context,int _id, double ep_billAmount,
			long ep_billDueDate, long ep_billEndDate, String ep_billName,
			String ep_note, int ep_recurringType, int ep_reminderDate,
			long ep_reminderTime, int billRuleHasCategory,
			int billRuleHasPayee, long lastSyncTime) {
		SQLiteDatabase db = getConnection(context);
		ContentValues cv = new ContentValues();
		cv.put("ep_billItemAmount", ep_billAmount);
		// The passed due date overwrites both ep_billItemDueDateNew and ep_billItemDueDate below.
		cv.put("ep_billItemDueDateNew", ep_billDueDate);
		cv.put("ep_billItemDueDate", ep_billDueDate);
		cv.put("ep_billItemEndDate", ep_billEndDate);
		cv.put("ep_billItemName", ep_billName);
		cv.put("ep_billItemNote", ep_note);
		cv.put("ep_billItemRecurringType", ep_recurringType);
		cv.put("ep_billItemReminderDate",ep_reminderDate);
		cv.put("ep_billItemReminderTime", ep_reminderTime);
		cv.put("billItemHasCategory", billRuleHasCategory);
		cv.put("billItemHasPayee", billRuleHasPayee);
		long dateTime = System.currentTimeMillis();
		cv.put("dateTime", dateTime);
		cv.put("updatedTime", dateTime);
		cv.put("lastSyncTime", lastSyncTime);

		String where="_id = ?";
		String[] whereValue={_id+""};

		try {
			return db.update("EP_BillItem", cv,where,whereValue);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Returns only _id and ep_billItemDueDate for active items of the rule whose ep_billisDelete
	 * equals 1.
	 */
	public static List<Map<String, Object>> selectBillItem(Context context,
			int billRuleId) {
		List<Map<String, Object>> returnData = new ArrayList<Map<String, Object>>();
		SQLiteDatabase db = getConnection(context);
		String sql = "select a.* from EP_BillItem a  where a.state = 1 "
				+ "and a.state = 1 and a.ep_billisDelete=1 and a.billItemHasBillRule = "
				+ billRuleId;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Map<String, Object> billItem = new HashMap<String, Object>();

			int ep_billItem_id = cursor.getInt(cursor.getColumnIndex("_id"));
			long ep_billItemDueDate = cursor.getLong(cursor
					.getColumnIndex("ep_billItemDueDate"));

			billItem.put("_id", ep_billItem_id);
			billItem.put("ep_billItemDueDate", ep_billItemDueDate);
			returnData.add(billItem);
		}

		cursor.close();
		return returnData;
	}

	/**
	 * Unlike the other updates, exceptions from db.update are not caught here and reach the
	 * caller. lastSyncTime is left unchanged.
	 */
	public static long updateBillItemToRule(Context context, int ep_id,
			long ep_billItemDueDate, int status) {
		SQLiteDatabase db = getConnection(context);
		long dateTime = System.currentTimeMillis();
		ContentValues cv = new ContentValues();
		cv.put("updatedTime", dateTime);
		cv.put("ep_billItemDueDate", ep_billItemDueDate);
		cv.put("state", status);
		String where="_id = ?";
		String[] whereValue={ep_id+""};

		return db.update("EP_BillItem", cv,where,whereValue);
	}

	/**
	 * Same as updateBillItemToRule but leaves state unchanged. Exceptions are not caught.
	 */
	public static long updateBillItemToRule1(Context context, int ep_id,
			long ep_billItemDueDate) {
		SQLiteDatabase db = getConnection(context);
		long dateTime = System.currentTimeMillis();
		ContentValues cv = new ContentValues();
		cv.put("updatedTime", dateTime);
		cv.put("ep_billItemDueDate", ep_billItemDueDate);
		String where="_id = ?";
		String[] whereValue={ep_id+""};

		return db.update("EP_BillItem", cv,where,whereValue);
	}

	/**
	 * Soft-deletes, with state set to 0 and a fresh updatedTime, the rule's active items with
	 * ep_billisDelete equal to 1 that are due on or after dueDate. The lower bound is inclusive,
	 * unlike the strict > in updateBillDateRuleTest.
	 */
	public static long deleteBillByAfterDate(Context context, long dueDate,
			int ruleId) {
		SQLiteDatabase db = getConnection(context);
		long dateTime = System.currentTimeMillis();
		String sql = "ep_billisDelete = 1" + " and state = 1"
				+ " and billItemHasBillRule=?"
				+ " and ep_billItemDueDate >= ?";
		String[] whereValue={ruleId+"",dueDate+""};
		try {
			ContentValues cv = new ContentValues();
			cv.put("state", 0);
			cv.put("updatedTime", dateTime);
			return db.update("EP_BillItem", cv,sql,whereValue);

		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}


    public static List<Map<String, Object>> selectBillRuleById(Context mContext, int billRuleId) {
        List<Map<String, Object>> billRuleList = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = getConnection(mContext);
        // Category is an inner join, so a rule whose category row is missing is dropped. Payee is
        // a left join, so a rule without a payee is still returned, with a null payee name.
        String querySQL = "select a.*, b.*, Payee.* from EP_BillRule a left join Payee on a.billRuleHasPayee = Payee._id ,Category b where a.state = 1 and a._id = "
                + billRuleId + " and a.billRuleHasCategory = b._id ";
        Cursor cursor = db.rawQuery(querySQL, null);
        while (cursor.moveToNext()) {
            Map<String, Object> rMap = new HashMap<String, Object>();
            // The query selects a.*, b.* and Payee.*, which all have an _id column, so "_id" here
            // may not be the rule's own id. The other queries alias a._id as billItem_id to avoid
            // this.
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String ep_billAmount = cursor.getString(cursor.getColumnIndex("ep_billAmount"));
            long ep_billDueDate = cursor.getLong(cursor.getColumnIndex("ep_billDueDate"));
            long ep_billEndDate = cursor.getLong(cursor.getColumnIndex("ep_billEndDate"));
            String ep_billName = cursor.getString(cursor.getColumnIndex("ep_billName"));
            String ep_note = cursor.getString(cursor.getColumnIndex("ep_note"));
            int ep_recurringType = cursor.getInt(cursor.getColumnIndex("ep_recurringType"));
            int ep_reminderDate = cursor.getInt(cursor.getColumnIndex("ep_reminderDate"));
            long ep_reminderTime = cursor.getLong(cursor.getColumnIndex("ep_reminderTime"));
            int billRuleHasCategory = cursor.getInt(cursor.getColumnIndex("billRuleHasCategory"));
            int billRuleHasPayee = cursor.getInt(cursor.getColumnIndex("billRuleHasPayee"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            String payee_nameString = cursor.getString(cursor.getColumnIndex("name"));
            rMap.put("_id", _id);
            rMap.put("ep_billAmount", ep_billAmount);
            rMap.put("ep_billDueDate", ep_billDueDate);
            rMap.put("ep_billEndDate", ep_billEndDate);
            rMap.put("ep_billName", ep_billName);
            rMap.put("ep_note", ep_note);
            rMap.put("ep_recurringType", ep_recurringType);
            rMap.put("ep_reminderDate", ep_reminderDate);
            rMap.put("ep_reminderTime", ep_reminderTime);
            rMap.put("billRuleHasCategory", billRuleHasCategory);
            rMap.put("billRuleHasPayee", billRuleHasPayee);
            rMap.put("categoryName", categoryName);
            rMap.put("iconName", iconName);
            rMap.put("payee_nameString", payee_nameString);
            // indexflag tags where a row came from: 0 for a one-off or single rule, 1 for a
            // recurring template rule, 3 for a generated bill item. Callers that merge these lists
            // rely on it.
            rMap.put("indexflag", 0);
            billRuleList.add(rMap);

        }
        cursor.close();
        return billRuleList;
    }

     /**
      * Soft-deletes a bill rule by setting state to 0, after soft-deleting its transactions.
      * Returns the number of rule rows updated, or 0 when nothing matched or the update threw.
      */
     public static long deleteBill(Context mContext, int _id) {
        long result = 0;
        SQLiteDatabase db = getConnection(mContext);
        String _idS = "" + _id;
        long timeStamp = System.currentTimeMillis();
        try {
            // Runs before the rule update. Its own failures are caught and printed inside the
            // cascade, so the rule is still marked deleted even if the transactions were not.
            CascadedeleteBillBullRuleById(mContext, _id);
            ContentValues values = new ContentValues();
            values.put("state", 0);
            values.put("updatedTime", timeStamp);
            result = db.update("EP_BillRule", values, "_id = ?", new String[]{_idS});
        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Returns every live recurring rule (ep_recurringType > 0) that has a reminder set
     * (ep_reminderDate > 0), with no date filter, because future occurrences are derived from the
     * template.
     */
    public static List<Map<String, Object>> selectTemplateBillRuleByBEEvent(Context mContext) {
        List<Map<String, Object>> billRuleList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(mContext);
        String querySQL = "select a.*, b.*, Payee.*,a._id as billItem_id from EP_BillRule a left join Payee on a.billRuleHasPayee = Payee._id ,Category b where a.state = 1 and a.ep_recurringType > 0 and a.billRuleHasCategory = b._id and a.ep_reminderDate > 0 ";
        Cursor cursor = db.rawQuery(querySQL, null);
        while (cursor.moveToNext()) {
            Map<String, Object> rMap = new HashMap<String, Object>();

            // billItem_id is the aliased EP_BillRule._id, read so the Category or Payee _id from
            // the join cannot be picked up instead.
            int _id = cursor.getInt(cursor.getColumnIndex("billItem_id"));
            String ep_billAmount = cursor.getString(cursor.getColumnIndex("ep_billAmount"));
            long ep_billDueDate = cursor.getLong(cursor.getColumnIndex("ep_billDueDate"));
            long ep_billEndDate = cursor.getLong(cursor.getColumnIndex("ep_billEndDate"));
            String ep_billName = cursor.getString(cursor.getColumnIndex("ep_billName"));
            String ep_note = cursor.getString(cursor.getColumnIndex("ep_note"));
            int ep_recurringType = cursor.getInt(cursor.getColumnIndex("ep_recurringType"));
            int ep_reminderDate = cursor.getInt(cursor.getColumnIndex("ep_reminderDate"));
            long ep_reminderTime = cursor.getLong(cursor.getColumnIndex("ep_reminderTime"));
            int billRuleHasCategory = cursor.getInt(cursor.getColumnIndex("billRuleHasCategory"));
            int billRuleHasPayee = cursor.getInt(cursor.getColumnIndex("billRuleHasPayee"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

            String payee_nameString = cursor.getString(cursor.getColumnIndex("name"));
            rMap.put("_id", _id);
            rMap.put("ep_billAmount", ep_billAmount);
            rMap.put("ep_billDueDate", ep_billDueDate);
            rMap.put("ep_billEndDate", ep_billEndDate);
            rMap.put("ep_billName", ep_billName);
            rMap.put("ep_note", ep_note);
            rMap.put("ep_recurringType", ep_recurringType);
            rMap.put("ep_reminderDate", ep_reminderDate);
            rMap.put("ep_reminderTime", ep_reminderTime);
            rMap.put("billRuleHasCategory", billRuleHasCategory);
            rMap.put("billRuleHasPayee", billRuleHasPayee);
            rMap.put("categoryName", categoryName);
            rMap.put("iconName", iconName);
            rMap.put("isSystemRecord", isSystemRecord);
            rMap.put("payee_nameString", payee_nameString);
            rMap.put("indexflag", 1);
            billRuleList.add(rMap);

        }
        cursor.close();
        return billRuleList;
    }

    /**
     * Returns live bill items due within [startDate, end of endDate's day] that have a reminder
     * set. Keys are renamed to the rule-style names (ep_billAmount, billRuleHasCategory and so
     * on), so items and rules can share one consumer.
     */
    public static List<Map<String, Object>> selectBillItemByBEEvent(Context mContext, long startDate, long endDate) {
        List<Map<String, Object>> billItemList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(mContext);
        // Moves the upper bound to the last millisecond of the end day, assuming endDate is a
        // day's midnight. With endDate = 0, lEndDateTime = 86,400,000 - 1 = 86,399,999, so items
        // due at any time that day are included.
        long lEndDateTime = endDate + 24 * 60 * 60 * 1000 - 1;
        String querySQL = "select a.*, b.*, Payee.*,a._id as billItem_id from EP_BillItem a left join Payee on a.billItemHasPayee = Payee._id ,Category b where a.state = 1 and a." +
                "ep_billItemDueDate >= " + startDate + " and a.ep_billItemDueDate <=" + lEndDateTime + " and a.billItemHasCategory = b._id and a.ep_billItemReminderDate > 0";
        Cursor cursor = db.rawQuery(querySQL, null);
        while (cursor.moveToNext()) {
            Map<String, Object> rMap = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("billItem_id"));
            int ep_billisDelete = cursor.getInt(cursor.getColumnIndex("ep_billisDelete"));
            String ep_billItemAmount = cursor.getString(cursor.getColumnIndex("ep_billItemAmount"));
            long ep_billItemDueDate = cursor.getLong(cursor.getColumnIndex("ep_billItemDueDate"));
            long ep_billItemDueDateNew = cursor.getLong(cursor.getColumnIndex("ep_billItemDueDateNew"));
            long ep_billItemEndDate = cursor.getLong(cursor.getColumnIndex("ep_billItemEndDate"));
            String ep_billItemName = cursor.getString(cursor.getColumnIndex("ep_billItemName"));
            String ep_billItemNote = cursor.getString(cursor.getColumnIndex("ep_billItemNote"));
            int ep_billItemRecurringType = cursor.getInt(cursor.getColumnIndex("ep_billItemRecurringType"));
            int ep_billItemReminderDate = cursor.getInt(cursor.getColumnIndex("ep_billItemReminderDate"));
            long ep_billItemReminderTime = cursor.getLong(cursor.getColumnIndex("ep_billItemReminderTime"));
            int billItemHasBillRule = cursor.getInt(cursor.getColumnIndex("billItemHasBillRule"));
            int billItemHasCategory = cursor.getInt(cursor.getColumnIndex("billItemHasCategory"));
            int billItemHasPayee = cursor.getInt(cursor.getColumnIndex("billItemHasPayee"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

            String payee_nameString = cursor.getString(cursor.getColumnIndex("name"));

            rMap.put("_id", _id);
            rMap.put("ep_billAmount", ep_billItemAmount);
            rMap.put("ep_billDueDate", ep_billItemDueDate);
            rMap.put("ep_billEndDate", ep_billItemEndDate);
            rMap.put("ep_billName", ep_billItemName);
            rMap.put("ep_note", ep_billItemNote);
            rMap.put("ep_recurringType", ep_billItemRecurringType);
            rMap.put("ep_reminderDate", ep_billItemReminderDate);
            rMap.put("ep_reminderTime", ep_billItemReminderTime);
            rMap.put("billRuleHasCategory", billItemHasCategory);
            rMap.put("billRuleHasPayee", billItemHasPayee);
            rMap.put("categoryName", categoryName);
            rMap.put("iconName", iconName);
            rMap.put("isSystemRecord", isSystemRecord);
            rMap.put("payee_nameString", payee_nameString);
            // These three keys exist only for items. They let the caller match an item back to its
            // rule (billItemHasBillRule) and its original due date.
            rMap.put("ep_billisDelete", ep_billisDelete);
            rMap.put("ep_billItemDueDateNew", ep_billItemDueDateNew);
            rMap.put("billItemHasBillRule", billItemHasBillRule);
            rMap.put("indexflag", 3);
            billItemList.add(rMap);
        }
        cursor.close();

        return billItemList;
    }

    /**
     * Only non-recurring rules (ep_recurringType = 0) with a reminder are filtered by due date
     * here. Recurring rules come from selectTemplateBillRuleByBEEvent instead.
     */
    public static List<Map<String, Object>> selectOrdinaryBillRuleByBEEvent(Context mContext, long startDate, long endDate) {
        List<Map<String, Object>> billRuleList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(mContext);
        // Same end-of-day widening as in selectBillItemByBEEvent. For example, a midnight endDate
        // of 1,000 becomes 86,400,999.
        long lEndDateTime = endDate + 24 * 60 * 60 * 1000 - 1;
        String querySQL = "select a.*, b.*,Payee.*,a._id as billItem_id from EP_BillRule a left join Payee on a.billRuleHasPayee = Payee._id ,Category b where a.state = 1 and a." +
                "ep_billDueDate >= " + startDate + " and a.ep_billDueDate <=" + lEndDateTime + " and a.ep_recurringType = 0 and a.billRuleHasCategory = b._id and a.ep_reminderDate > 0";
        Cursor cursor = db.rawQuery(querySQL, null);
        while (cursor.moveToNext()) {
            Map<String, Object> rMap = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("billItem_id"));
            String ep_billAmount = cursor.getString(cursor.getColumnIndex("ep_billAmount"));
            long ep_billDueDate = cursor.getLong(cursor.getColumnIndex("ep_billDueDate"));
            long ep_billEndDate = cursor.getLong(cursor.getColumnIndex("ep_billEndDate"));
            String ep_billName = cursor.getString(cursor.getColumnIndex("ep_billName"));
            String ep_note = cursor.getString(cursor.getColumnIndex("ep_note"));
            int ep_recurringType = cursor.getInt(cursor.getColumnIndex("ep_recurringType"));
            int ep_reminderDate = cursor.getInt(cursor.getColumnIndex("ep_reminderDate"));
            long ep_reminderTime = cursor.getLong(cursor.getColumnIndex("ep_reminderTime"));
            int billRuleHasCategory = cursor.getInt(cursor.getColumnIndex("billRuleHasCategory"));
            int billRuleHasPayee = cursor.getInt(cursor.getColumnIndex("billRuleHasPayee"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
            int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

            String payee_nameString = cursor.getString(cursor.getColumnIndex("name"));
            rMap.put("_id", _id);
            rMap.put("ep_billAmount", ep_billAmount);
            rMap.put("ep_billDueDate", ep_billDueDate);
            rMap.put("ep_billEndDate", ep_billEndDate);
            rMap.put("ep_billName", ep_billName);
            rMap.put("ep_note", ep_note);
            rMap.put("ep_recurringType", ep_recurringType);
            rMap.put("ep_reminderDate", ep_reminderDate);
            rMap.put("ep_reminderTime", ep_reminderTime);
            rMap.put("billRuleHasCategory", billRuleHasCategory);
            rMap.put("billRuleHasPayee", billRuleHasPayee);
            rMap.put("categoryName", categoryName);
            rMap.put("iconName", iconName);
            rMap.put("isSystemRecord", isSystemRecord);
            rMap.put("payee_nameString", payee_nameString);
            rMap.put("indexflag", 0);
            billRuleList.add(rMap);
        }
        cursor.close();
        return billRuleList;
    }

    /**
     * Moves a rule's due date and stamps dateTime and updatedTime with the current time. Returns
     * the number of rows updated, or 0 on failure.
     */
    public static long updateBillRuleDueDate(Context mContext, long _id, long ep_billDueDate, String lastSyncIp, long lastSyncTime) {

        long result = 0;
        SQLiteDatabase db = getConnection(mContext);
        ContentValues values = new ContentValues();
        values.put("ep_billDueDate", ep_billDueDate);
        long timeStamp = System.currentTimeMillis();
        values.put("dateTime", timeStamp);
        values.put("updatedTime", timeStamp);
        values.put("lastSyncTime", lastSyncTime);
        try {

            String _idS = "" + _id;
            result = db.update("EP_BillRule", values, "_id = ?", new String[]{_idS});

        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Deletes one generated bill item and soft-deletes the transactions linked to it. Returns the
     * number of EP_BillItem rows updated, or 0 on failure.
     */
    public static long deleteBillVirtualObject(Context mContext, int _id, String lastSyncIp, long lastSyncTime) {
        long result = 0;
        SQLiteDatabase db = getConnection(mContext);
        long dateTime = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        String _idS = "" + _id;

        List<Map<String, Object>> billItemList = selectBillItemById(mContext, _id);

        // When the item can be read, it is deleted through state = 0, whether or not its rule is
        // still live.
        if (billItemList.size() > 0) {
            int billItemHasBillRule = (int) billItemList.get(0).get("billItemHasBillRule");
            int ep_billisDelete = (int) billItemList.get(0).get("ep_billisDelete");
            long ep_billDueDate = (long) billItemList.get(0).get("ep_billDueDate");
            List<Map<String, Object>> billRuleList = selectBillRuleById(mContext, billItemHasBillRule);
            if (billRuleList.size() > 0) {
                long ep_billEndDate = (long) billRuleList.get(0).get("ep_billEndDate");
                values.put("state", 0);
                values.put("dateTime", dateTime);
                values.put("updatedTime", dateTime);
                values.put("lastSyncTime", lastSyncTime);
            } else {
                values.put("state", 0);
                values.put("dateTime", dateTime);
                values.put("updatedTime", dateTime);
                values.put("lastSyncTime", lastSyncTime);
            }
        } else {
            // When the lookup finds no item, the row is instead flagged with ep_billisDelete = 1
            // and its state is left alone.
            values.put("ep_billisDelete", 1);
            values.put("dateTime", dateTime);
            values.put("updatedTime", dateTime);
            values.put("lastSyncTime", lastSyncTime);

        }

        try {
            // Transactions are cascaded first. As in deleteBill, a failure there is swallowed and
            // the item update still runs.
            CascadedeleteBillBullItmeById(mContext, _id);
            result = db.update("EP_BillItem", values, "_id = ?", new String[]{_idS});

        } catch (Exception e) {
            result = 0;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A wrapper that timestamps the cascade with the current time and prints, rather than
     * propagates, any exception.
     */
    public static void CascadedeleteBillBullRuleById(Context mContext, int billRuleId) {
        long dateTime = System.currentTimeMillis();
        try {
            deleteTransactionByBillRule(mContext, billRuleId, dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void CascadedeleteBillBullItmeById(Context mContext, int billItemId) {
        long dateTime = System.currentTimeMillis();
        try {
            deleteTransactionByBillItem(mContext, billItemId, dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only rows with state = 1 are touched, so transactions that are already deleted keep their
     * original updatedTime.
     */
    public static void deleteTransactionByBillItem(Context mContext, int billItemId, long dateTime) {
        SQLiteDatabase db = getConnection(mContext);
        try {
            ContentValues values = new ContentValues();
            values.put("state", 0);
            values.put("updatedTime", dateTime);
            // The table name is quoted because TRANSACTION is an SQL keyword.
            db.update("'Transaction'", values, "state = 1 and transactionHasBillItem = ?", new String[]{"" + billItemId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns only the id and uuid of the live items generated from the given rule. The result is
     * empty when there are none.
     */
    public static List<Map<String, Object>> selecEP_BillItemByRule(Context mContext, int billRuleId) {
        List<Map<String, Object>> budgetList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(mContext);
        String querySQL = "select a._id, a.uuid from EP_BillItem a where a.state = 1 and a.billItemHasBillRule = " + billRuleId;
        Cursor cursor = db.rawQuery(querySQL, null);
        while (cursor.moveToNext()) {
            Map<String, Object> rMap = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            rMap.put("_id", _id);
            rMap.put("uuid", uuid);
            budgetList.add(rMap);
        }
        cursor.close();
        return budgetList;
    }

    /**
     * Despite the name, this reads EP_BillRule. It returns at most one row, the live rule's id and
     * amount.
     */
    public static List<Map<String, Object>> selecBillItemByRule(Context mContext, int billRuleId) {
        List<Map<String, Object>> budgetList = new ArrayList<Map<String, Object>>();
        SQLiteDatabase db = getConnection(mContext);
        String querySQL = "select a._id, a.ep_billAmount from EP_BillRule a where a.state = 1 and a._id = " + billRuleId;
        Cursor cursor = db.rawQuery(querySQL, null);
        while (cursor.moveToNext()) {
            Map<String, Object> rMap = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String ep_billAmount = cursor.getString(cursor.getColumnIndex("ep_billAmount"));
            rMap.put("_id", _id);
            rMap.put("ep_billAmount", ep_billAmount);
            budgetList.add(rMap);
        }
        cursor.close();
        return budgetList;
    }

    /**
     * Same rule as deleteTransactionByBillItem, keyed on transactionHasBillRule. Only live
     * transactions get the new updatedTime.
     */
    public static void deleteTransactionByBillRule(Context mContext, int billRuleId, long dateTime) {
        SQLiteDatabase db = getConnection(mContext);
        try {
            ContentValues values = new ContentValues();
            values.put("state", 0);
            values.put("updatedTime", dateTime);
            db.update("'Transaction'", values, "state = 1 and transactionHasBillRule = ?", new String[]{"" + billRuleId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //delete EP_BillItem by BillRule
    public static void deleteEP_BillItemByRule(Context mContext, int billRuleId, long dateTime) {
        SQLiteDatabase db = getConnection(mContext);
        try {
            ContentValues values = new ContentValues();
            values.put("state", 0);
            values.put("updatedTime", dateTime);
            db.update("EP_BillItem", values, "state = 1 and billItemHasBillRule = ?", new String[]{"" + billRuleId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live accounts. Default account names are passed through the translation helper
     * using their uuid. The uuid itself is not put in the map.
     */
    public static ArrayList<Map<String, Object>> getAllAccountAll(Context mContext) {
        // 构造返回值
        ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = getConnection(mContext);
        String querySQL = "select a._id,a.accName,a.accountType,a.uuid from Accounts a where a.state = 1";
        Cursor cursor = db.rawQuery(querySQL, null);
        // The do/while needs at least one row, hence the count check. An empty table gives an
        // empty list.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                Map<String, Object> rMap = new HashMap<String, Object>();
                int _id = cursor.getInt(cursor.getColumnIndex("_id"));
                int accountType = cursor.getInt(cursor.getColumnIndex("accountType"));
                String accName = cursor.getString(cursor.getColumnIndex("accName"));
                String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
                rMap.put("_id", _id);
                rMap.put("accountType", accountType);
                rMap.put("accName", new TranslationHelper(mContext).translationDefaultAccount(uuid, accName));
                list.add(rMap);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Net balance of one account over [startDate, endDate]: transfers out subtract and transfers
     * in add. Rows with parTransaction = -1 are excluded. With showFuture off, rows with a nonzero
     * futureCycle are skipped too.
     */
    public static String getAccountBalanceByAccountId(Context mContext, int _id, long startDate, long endDate) {

        SQLiteDatabase db = getConnection(mContext);


        String querySQL = "";

        if (MyApplication.showFuture) {
            querySQL = "select a.amount, a.expenseAccount, a.incomeAccount from 'Transaction' a where a.state = 1 " +
                    " and ( a.expenseAccount = " + _id + " or a.incomeAccount = " + _id + " ) and a.parTransaction != -1 and a.dateTime >= "
                    + startDate + " and a.dateTime <= " + endDate;
        } else {
            querySQL = "select a.amount, a.expenseAccount, a.incomeAccount from 'Transaction' a where a.state = 1 " +
                    "and a.futureCycle=0 and ( a.expenseAccount = " + _id + " or a.incomeAccount = " + _id + " ) and a.parTransaction != -1 and a.dateTime >= "
                    + startDate + " and a.dateTime <= " + endDate;
        }




        Cursor cursor = db.rawQuery(querySQL, null);
        double sum = 0;
        // Returns null, not "0.0", when no transaction matches, so callers can tell "no activity"
        // from a zero balance.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                double dTmep = cursor.getDouble(0);
                int expenseAccount = cursor.getInt(1);
                int incomeAccount = cursor.getInt(2);
                // The expense side is checked first. A row whose expense and income account are
                // both _id therefore subtracts. Example: +100 income and -30 expense gives "70.0".
                if (expenseAccount == _id) {
                    sum -= dTmep;
                } else if (incomeAccount == _id) {
                    sum += dTmep;
                }
            } while (cursor.moveToNext());
            cursor.close();
            return sum + "";
        } else {
            cursor.close();
            return null;
        }

    }

    /**
     * Sums amounts per category type over the date range. The account condition excludes rows
     * where both accounts are set (> 0), so account-to-account transfers are not counted as income
     * or expense.
     */
    public static List<Map<String, Object>> selectCategoryAllDate(Context mContext, long startDate, long endDate) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = getConnection(mContext);

        String querySQL ="";
        if (MyApplication.showFuture) {
            // total() yields 0.0 rather than NULL when a group has no non-null amounts, so
            // getDouble(0) is always a number.
            querySQL = "select total(a.amount), b.categoryType from 'Transaction' a , Category b where a. state = 1 " +
                    " and a.dateTime >= " + startDate + " and a.dateTime <= " + endDate +
                    " and a.parTransaction != -1  " +
                    " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0) group by b.categoryType";
        }else {

            querySQL = "select total(a.amount), b.categoryType from 'Transaction' a , Category b where a. state = 1 " +
                    "and a.futureCycle=0 and a.dateTime >= "
                    + startDate + " and a.dateTime <= " + endDate + " and a.parTransaction != -1 " + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0) group by b.categoryType";
        }
        Cursor cursor = db.rawQuery(querySQL, null);

        while (cursor.moveToNext()) {
            Map<String, Object> rMap = new HashMap<String, Object>();
            double sum = cursor.getDouble(0);
            int categoryType = cursor.getInt(1);
            rMap.put("sum", sum);
            rMap.put("categoryType", categoryType);
            list.add(rMap);
        }
        cursor.close();

        return list;
    }


    /**
     * Lists the amount and both account ids of live transactions with the given isClear flag in
     * the date range. Rows with childTransactions = 1 are left out. The amount stays a string, as
     * stored.
     */
    public static List<Map<String, Object>> getTransactionBalanceByCleared(Context mContext, long startDate, long endDate, int clearFlag) {


        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        SQLiteDatabase db = getConnection(mContext);

        String querySQL = "";

        if (MyApplication.showFuture) {
            querySQL = "select a.* from 'Transaction' a where a.state = 1 and a.isClear = ? " +
                    " and a.childTransactions != 1 and a.dateTime >= " + startDate + " and a.dateTime <= " + endDate;
        } else {
            querySQL = "select a.* from 'Transaction' a where a.state = 1 and a.isClear = ? " +
                    "and a.futureCycle=0 and a.childTransactions != 1 and a.dateTime >= " + startDate + " and a.dateTime <= " + endDate;
        }

        // Only clearFlag is bound as a parameter. The dates are concatenated as numbers.
        Cursor cursor = db.rawQuery(querySQL, new String[]{clearFlag + ""});
        while (cursor.moveToNext()) {
            Map<String, Object> rMap = new HashMap<String, Object>();
            String amount = cursor.getString(cursor.getColumnIndex("amount"));
            int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
            int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
            rMap.put("amount", amount);
            rMap.put("expenseAccount", expenseAccount);
            rMap.put("incomeAccount", incomeAccount);
            list.add(rMap);
        }
        cursor.close();


        return list;
    }

    // Query helpers that read budget, transaction, category and account figures from the
    // database and shape them into maps for the caller.


  /**
   * Keeps every active budget whose date range overlaps the query range, both ends inclusive. A
   * budget is dropped only if it ends before startTime or starts after endTime. For example, with
   * a query of 100 to 200, budgets 50–100 and 200–300 are kept, but 50–99 is dropped.
   */
  public static List<Map<String, Object>> selectBudget(Context mContext, long startTime, long endTime) {
    List<Map<String, Object>> list = new ArrayList<>();
    Cursor cursor = getConnection(mContext)
        .rawQuery(
            "select *  from BudgetItem a left join Category c on a.category = c._id where a.state = 1 and not(( a.endDate< "
                + startTime + " )or (a.startDate> " + endTime + ")"
                + ")" +
                "order by c.categoryName ASC ",
            null);
    // The do/while reads a row before it advances, so an empty cursor has to be skipped here.
    // Without this check, the getters would run on a cursor with no current row.
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      do {
        Map<String, Object> map = new HashMap<>();
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        String amount = cursor.getString(cursor.getColumnIndex("amount"));
        long startDate = cursor.getLong(cursor.getColumnIndex("startDate"));
        long endDate = cursor.getLong(cursor.getColumnIndex("endDate"));
        int category = cursor.getInt(cursor.getColumnIndex("category"));
        String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
        int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
        int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
        map.put("_id", _id);
        map.put("amount", amount);
        map.put("category", category);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // The category comes from a left join, so categoryName can be null for a budget whose
        // category row is missing, and that null goes to the translator.
        map.put("categoryName", new TranslationHelper(mContext).translationCategroyZh(categoryName));
        map.put("iconName", iconName);
        map.put("isSystemRecord", isSystemRecord);


        list.add(map);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return list;
  }

  /**
   * Returns active transactions in the inclusive date range that have the given isClear value,
   * sorted by category name. Rows with parTransaction equal to -1 are left out.
   */
  public static ArrayList<HashMap<String, Object>> selectTransactionByAccountLeftJoinClear(Context mContext, int isClear, long startDateTime,
                                                                                           long endDateTime) {
    ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> map;
    Cursor cursor = getConnection(mContext).rawQuery(
        MyApplication.showFuture?
        "select a.amount, a.expenseAccount, a.incomeAccount, Category.categoryName,Category._id from" +
            " 'Transaction' a left join Category on a.category = Category._id" +
            " where a.state = 1 and a.isClear = " + isClear + " and a.dateTime >= " + startDateTime +
            " and a.dateTime <= " + endDateTime +
            " and a.parTransaction != -1 order by Category.categoryName ASC"
            :  "select a.amount, a.expenseAccount, a.incomeAccount, Category.categoryName ,Category._id from" +
            " 'Transaction' a left join Category on a.category = Category._id" +
            " where a.state = 1 and a.futureCycle=0 and a.isClear = " + isClear + " and a.dateTime >= " + startDateTime +
            " and a.dateTime <= " + endDateTime +
            " and a.parTransaction != -1 order by Category.categoryName ASC",
        null);

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      do {

        // These columns are read by position, so the order of the select list must not change.
        String amount = cursor.getString(0);
        int expenseAccount = cursor.getInt(1);
        int incomeAccount = cursor.getInt(2);
        String categoryName = cursor.getString(3);
        int _id = cursor.getInt(4);

        map = new HashMap<String, Object>();
        map.put("amount", amount);
        map.put("expenseAccount", expenseAccount);
        map.put("incomeAccount", incomeAccount);
        map.put("categoryName", new TranslationHelper(mContext).translationCategroyZh(categoryName));
        results.add(map);

      } while (cursor.moveToNext());
    }
    cursor.close();
    return results;
  }

  /**
   * 查询某一时间段内所有的总支出、总收入
   *
   * @return
   */
  public static List<Map<String, Object>> selectCategoryAllSum(Context mContext, long StartTime, long endTime) {
    SQLiteDatabase db = getConnection(mContext);
    List<Map<String, Object>> list = new ArrayList<>();
    Cursor cursor = db.rawQuery(
        MyApplication.showFuture?
        "select total(a.amount), b.categoryType from 'Transaction' a , Category b" +
            " where  a.state = 1 and a.dateTime >= " + StartTime + " and a.dateTime <= " + endTime +
            " and a.parTransaction != -1" +
            " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0) group by b.categoryType"
            :
            "select total(a.amount), b.categoryType from 'Transaction' a , Category b" +
                " where  a.futureCycle =0 and a.state = 1 and a.dateTime >= " + StartTime + " and a.dateTime <= " + endTime +
                " and a.parTransaction != -1" +
                " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0) group by b.categoryType",
            null
    );
    // moveToNext on a new cursor moves to the first row and returns false when there are none, so
    // an empty result gives an empty list without a separate count check.
    while (cursor.moveToNext()) {
      Map<String, Object> maps = new HashMap<>();
      double sum = cursor.getDouble(0);
      int categoryType = cursor.getInt(1);

      maps.put("sum", sum);
      maps.put("categoryType", categoryType);
      list.add(maps);
    }
    cursor.close();
    return list;
  }

  /*
   * 根据查询日期查询出对应日期的统计信息
   * @param 	startTime 	查询的开始日期
   * @param 	endTime		查询的结束日期
   * @param 	types	查询的类别类型

   * */
  public static List<Map<String, Object>> selectSumCategory(Context mContext, long startTime, long endTime, int types) {
    List<Map<String, Object>> datas = new ArrayList<>();
    SQLiteDatabase db = getConnection(mContext);
    String sql =  MyApplication.showFuture?
        "select b.categoryType ,b.categoryName, sum(a.amount) ,b._id from 'Transaction' a , Category b" +
            " where a.state = 1  and b.state = 1 and b.categoryType = " + types +
            "  and a.dateTime >= " + startTime + " and a.dateTime <= " + endTime + " and a.parTransaction != -1 and a.category = b._id " +
            "and (a.expenseAccount <= 0 or a.incomeAccount <= 0) group by b._id" :

        "select b.categoryType ,b.categoryName, sum(a.amount) ,b._id from 'Transaction' a , Category b" +
            " where a.state = 1" +
            " and a.futureCycle=0 " +
            "and b.state = 1 and b.categoryType = " + types +
            "  and a.dateTime >= " + startTime + " and a.dateTime <= " + endTime + " and a.parTransaction != -1 and a.category = b._id " +
            "and (a.expenseAccount <= 0 or a.incomeAccount <= 0) group by b._id ";

    Cursor cursor = db.rawQuery(sql, null);

    while (cursor.moveToNext()) {
      Map<String, Object> maps = new HashMap<>();
      int categoryTypes = cursor.getInt(0);
      String categoryName = cursor.getString(1);
      double sum = cursor.getDouble(2);
      int id = cursor.getInt(3);

      maps.put("id", id);
      maps.put("categoryType", categoryTypes);
      maps.put("categoryName", categoryName);
      maps.put("sum", sum);
      datas.add(maps);
    }
    cursor.close();

    List<Map<String, Object>> listCategory = new ArrayList<>();
    // The list is ordered case-insensitively, with the exact-case name as a tie-break. A child can
    // only match a parent listed here, so the parent must be an active category of the same type.
    cursor = db.rawQuery("select Category.categoryName,Category._id from Category where Category.state = 1 " +
        "and Category.categoryType = " + types + " order by lower(categoryName), categoryName ASC ", null);

    while (cursor.moveToNext()) {
      Map<String, Object> mapCategory = new HashMap<>();
      String Namecategory = cursor.getString(0);
      int IDcategory = cursor.getInt(1);
      mapCategory.put("categoryName", Namecategory);
      mapCategory.put("id", IDcategory);
      listCategory.add(mapCategory);
    }
    cursor.close();

    String isfatherName = "null***"; //默认无上级目录
    int fatherID = -1; //默认无上级目录
    boolean isFather = false;


    // For a name such as "Food:Lunch", the text before the first ":" ("Food") is compared exactly,
    // case-sensitively, against every listed category. The loop keeps going after a hit, so if
    // several listed names are equal, the last one in the list order sets fatherID.
    for (Map<String, Object> map : datas) {
      String categoryName = (String) map.get("categoryName");
      int categoryID = (int) map.get("id");

      for (Map<String, Object> mapCategory : listCategory) {//循环判断每条子目录有没有找到上级目录
        if (categoryName.contains(":")) {//子目录
          String[] name_array = categoryName.split(":");//按当前子目录名称的 ":" 分割
          String Namecategory = (String) mapCategory.get("categoryName");
          int IDcategory = (int) mapCategory.get("id");

          if (name_array[0].equals(Namecategory)) {
            /**有上级目录**/
            isfatherName = Namecategory;
            fatherID = IDcategory;

            isFather = true;//标记为有上级目录
          }
        }
      }

      // isFather is reset only after a match, so each outer pass starts false. isfatherName and
      // fatherID keep their last values but are read only when isFather is true.
      if (isFather) {//有上级目录，记录当前目录上级目录名
        map.put("fatherID", fatherID); //有上级目录  记录上级目录id
        map.put("isfatherName", isfatherName); //有上级目录  记录上级目录名称
        isFather = false;
      } else {//无上级目录 上级目录id 默认为 -1
        map.put("fatherID", -1); //无上级目录  记录上级目录id
        map.put("isfatherName", categoryName);//无上级目录  默认为当前目录
      }
    }



    return datas;
  }

  /**
   * Returns transactions whose category name equals the given string exactly, with the given
   * categoryType, newest first. Unlike the listing methods above, parTransaction is not filtered
   * here.
   */
  public static ArrayList<HashMap<String, Object>> selectTransactionByNameEqualLeftJoin(Context mContext, String payeeName, long
      startDateTime,
                                                                                        long endDateTime, int type) {
    // The value is passed through MEntity.sqliteEscape before it is placed inside the quoted
    // literal in the query text.
    payeeName = MEntity.sqliteEscape(payeeName);
    ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> map;


    Cursor cursor = getConnection(mContext).rawQuery(
        MyApplication.showFuture?
        "select a._id, a.amount, a.dateTime, a.expenseAccount, a.incomeAccount," +
            " Payee.name, b.categoryName, b.categoryType, b._id, a.childTransactions," +
            " a.parTransaction, a.uuid, a.objectId, Payee.state,a.notes,a.photoName,a.recurringType,a.isClear,a.transactionHasBillItem," +
            "a.transactionHasBillRule," +
            "a.check_number" +
            " from  Category b, 'Transaction' a left join Payee on a.payee = Payee._id" +
            " where a.state = 1  and a.dateTime >= " + startDateTime + " and a.dateTime <= " +
            endDateTime + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0)  and b.categoryType = " + type + " and b.categoryName = " +
            "'" + payeeName + "' order by a.dateTime DESC"
            :
            "select a._id, a.amount, a.dateTime, a.expenseAccount, a.incomeAccount," +
                " Payee.name, b.categoryName, b.categoryType, b._id, a.childTransactions," +
                " a.parTransaction, a.uuid, a.objectId, Payee.state,a.notes,a.photoName,a.recurringType,a.isClear,a.transactionHasBillItem," +
                "a.transactionHasBillRule," +
                "a.check_number" +
                " from  Category b, 'Transaction' a left join Payee on a.payee = Payee._id" +
                " where a.state = 1 and a.futureCycle =0 and a.dateTime >= " + startDateTime + " and a.dateTime <= " +
                endDateTime + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0)  and b.categoryType = " + type + " and b.categoryName = " +
                "'" + payeeName + "' order by a.dateTime DESC",
            null);

    // Payee comes from a left join, so the payee name and state can be null when a transaction has
    // no matching payee.
    while (cursor.moveToNext()) {
      int transactionId = cursor.getInt(0);
      double amount = cursor.getDouble(1);
      long dateTime = cursor.getLong(2);
      int expenseAccount = cursor.getInt(3);
      int incomeAccount = cursor.getInt(4);
      String payee = cursor.getString(5);
      String categoryName = cursor.getString(6);
      int categoryType = cursor.getInt(7);
      int categoryId = cursor.getInt(8);
      String childTransactions = cursor.getString(9);
      int parTransaction = cursor.getInt(10);
      String uuid = cursor.getString(11);
      String objectId = cursor.getString(12);

      String payeeState = cursor.getString(13);
      // A payee whose state is "0" is shown as "--" in place of its stored name.
      if (payeeState != null && payeeState.equals("0")) {
        payee = "--";
      }
      String notes = cursor.getString(14);
      String photoName = cursor.getString(15);
      int recurringType = cursor.getInt(16);
      int isClear = cursor.getInt(17);
      int transactionHasBillItem = cursor.getInt(18);
      int transactionHasBillRule = cursor.getInt(19);
      String check_number = cursor.getString(20);
      // check_number is never null in the map, so callers can use it without a null check.
      if(null == check_number || (check_number != null && check_number.length()==0)) check_number ="";

      map = new HashMap<String, Object>();
      map.put("_id", transactionId);
      map.put("amount", amount);
      map.put("dateTime", dateTime);
      map.put("expenseAccount", expenseAccount);
      map.put("incomeAccount", incomeAccount);
      map.put("payeeName", payee);
      map.put("categoryName", categoryName);
      map.put("categoryType", categoryType);
      map.put("categoryId", categoryId);
      map.put("childTransactions", childTransactions);
      map.put("parTransaction", parTransaction);
      map.put("uuid", uuid);
      map.put("objectId", objectId);
      map.put("isClear", isClear);
      map.put("transactionHasBillItem", transactionHasBillItem);
      map.put("transactionHasBillRule",transactionHasBillRule);
      map.put("notes", notes);
      map.put("photoName", photoName);
      map.put("recurringType", recurringType);
      map.put("check_number", check_number);
      results.add(map);
    }
    cursor.close();
    return results;
  }



  /**
   * Same columns and result as the exact-match method, but the category name only has to start
   * with the given string. A trailing "%" is added to it in the LIKE pattern.
   */
  public static ArrayList<HashMap<String, Object>> selectTransactionByNameLikeLeftJoin(Context mContext, String payeeName, long
      startDateTime,
                                                                                        long endDateTime, int type) {
    payeeName = MEntity.sqliteEscape(payeeName);
    ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> map;
    Cursor cursor = getConnection(mContext).rawQuery(
        MyApplication.showFuture?
        "select a._id, a.amount, a.dateTime, a.expenseAccount, a.incomeAccount," +
            " Payee.name, b.categoryName, b.categoryType, b._id, a.childTransactions," +
            " a.parTransaction, a.uuid, a.objectId, Payee.state,a.notes,a.photoName,a.recurringType,a.isClear,a.transactionHasBillItem," +
            "a.transactionHasBillRule," +
            "a.check_number" +
            " from  Category b, 'Transaction' a left join Payee on a.payee = Payee._id" +
            " where a.state = 1  and a.dateTime >= " + startDateTime + " and a.dateTime <= " +
            endDateTime + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0)  and b.categoryType = " + type + " and b.categoryName " +
            "like '" + payeeName + "%' order by a.dateTime DESC"
            :
            "select a._id, a.amount, a.dateTime, a.expenseAccount, a.incomeAccount," +
                " Payee.name, b.categoryName, b.categoryType, b._id, a.childTransactions," +
                " a.parTransaction, a.uuid, a.objectId, Payee.state,a.notes,a.photoName,a.recurringType,a.isClear,a.transactionHasBillItem," +
                "a.transactionHasBillRule," +
                "a.check_number" +
                " from  Category b, 'Transaction' a left join Payee on a.payee = Payee._id" +
                " where a.state = 1 and a.futureCycle =0 and a.dateTime >= " + startDateTime + " and a.dateTime <= " +
                endDateTime + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0)  and b.categoryType = " + type + " and b.categoryName " +
                "like '" + payeeName + "%' order by a.dateTime DESC",
            null);
    // These columns are read by position and must line up with the select list above.
    while (cursor.moveToNext()) {
      int transactionId = cursor.getInt(0);
      double amount = cursor.getDouble(1);
      long dateTime = cursor.getLong(2);
      int expenseAccount = cursor.getInt(3);
      int incomeAccount = cursor.getInt(4);
      String payee = cursor.getString(5);
      String categoryName = cursor.getString(6);
      int categoryType = cursor.getInt(7);
      int categoryId = cursor.getInt(8);
      String childTransactions = cursor.getString(9);
      int parTransaction = cursor.getInt(10);
      String uuid = cursor.getString(11);
      String objectId = cursor.getString(12);

      String payeeState = cursor.getString(13);
      if (payeeState != null && payeeState.equals("0")) {
        payee = "--";
      }
      String notes = cursor.getString(14);
      String photoName = cursor.getString(15);
      int recurringType = cursor.getInt(16);
      int isClear = cursor.getInt(17);
      int transactionHasBillItem = cursor.getInt(18);
      int transactionHasBillRule = cursor.getInt(19);
      String check_number = cursor.getString(20);
      if(null == check_number || (check_number != null && check_number.length()==0)) check_number ="";
      map = new HashMap<String, Object>();
      map.put("_id", transactionId);
      map.put("amount", amount);
      map.put("dateTime", dateTime);
      map.put("expenseAccount", expenseAccount);
      map.put("incomeAccount", incomeAccount);
      map.put("payeeName", payee);
      map.put("categoryName", categoryName);
      map.put("categoryType", categoryType);
      map.put("categoryId", categoryId);
      map.put("childTransactions", childTransactions);
      map.put("parTransaction", parTransaction);
      map.put("uuid", uuid);
      map.put("objectId", objectId);
      map.put("isClear", isClear);
      map.put("transactionHasBillItem", transactionHasBillItem);
      map.put("transactionHasBillRule",transactionHasBillRule);
      map.put("notes", notes);
      map.put("photoName", photoName);
      map.put("recurringType", recurringType);
      map.put("check_number", check_number);
      results.add(map);
    }
    cursor.close();
    return results;
  }

  /**
   * Returns every active transaction in the inclusive range, newest first. Rows with the same
   * dateTime are ordered by _id descending, so the order stays stable between calls.
   */
  public static List<Map<String, Object>> selectTransactionByTimeBEPay(Context mContext, long startTime, long endTime) {
    List<Map<String, Object>> datas = new ArrayList<>();
    SQLiteDatabase db = getConnection(mContext);
    Cursor cursor = db.rawQuery(

        MyApplication.showFuture?
        "select a.* , Payee.name,Category.iconName, Category._id AS categoryId,Category.isSystemRecord from 'Transaction' a " +
            "left join Payee on a.payee = Payee._id " +
            "left join Category on a.category = Category._id " +
            "where a.state = 1  and a.dateTime >= " + startTime + " and a.dateTime <= " + endTime + " and a.parTransaction != -1  order by a.dateTime DESC , a._id DESC "
            :

            "select a.* , Payee.name,Category.iconName, Category._id AS categoryId,Category.isSystemRecord from 'Transaction' a " +
                "left join Payee on a.payee = Payee._id " +
                "left join Category on a.category = Category._id " +
                "where a.state = 1 and a.futureCycle=0 and a.dateTime >= " + startTime + " and a.dateTime <= " + endTime + " and a.parTransaction != -1  order by a.dateTime DESC , a._id DESC ",
            null
    );

    while (cursor.moveToNext()) {
      Map<String, Object> map = new HashMap<>();
      int _id = cursor.getInt(cursor.getColumnIndex("_id"));
      String amount = cursor.getString(cursor.getColumnIndex("amount"));
      long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
      int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
      String notes = cursor.getString(cursor.getColumnIndex("notes"));
      String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
      String check_number = cursor.getString(cursor.getColumnIndex("check_number"));
      int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
      String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
      int category = cursor.getInt(cursor.getColumnIndex("category"));
      String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
      int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
      int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
      int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
      int payee = cursor.getInt(cursor.getColumnIndex("payee"));
      // "name" is taken from the Payee join and is null when the transaction has no matching
      // payee.
      String payeeName = cursor.getString(cursor.getColumnIndex("name"));
      String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
      int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
      int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

      int categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));

      // check_number is set to "" when null, matching the other transaction methods.
      if(null == check_number || (check_number != null && check_number.length()==0)) check_number ="";
      map.put("_id", _id);
      map.put("amount", amount);
      map.put("dateTime", dateTime);
      map.put("isClear", isClear);
      map.put("photoName", photoName);
      map.put("notes", notes);
      map.put("recurringType", recurringType);
      map.put("uuid", uuid);
      map.put("category", category);
      map.put("childTransactions", childTransactions);
      map.put("parTransaction", parTransaction);
      map.put("expenseAccount", expenseAccount);
      map.put("incomeAccount", incomeAccount);
      map.put("payee", payee);
      map.put("payeeName", payeeName);
      int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
      int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));
      map.put("transactionHasBillItem", transactionHasBillItem);
      map.put("transactionHasBillRule",transactionHasBillRule);
      map.put("objectId", objectId);
      map.put("iconName", iconName);
      map.put("isSystemRecord", isSystemRecord);
      map.put("categoryId", categoryId);
      map.put("check_number", check_number);

      datas.add(map);
    }
    cursor.close();
    return datas;
  }

  /**
   * Returns one row with the combined balance of active accounts created on or before date. Each
   * balance is the opening amount, plus incoming transactions up to date, minus outgoing ones up
   * to date. For example, opening 100, income 50 and expense 20 gives 130.
   */
  public static List<Map<String, Object>> selectAccountNetworthBeforeDate(Context mContext, long date) {
    List<Map<String, Object>> list = new ArrayList<>();

    Cursor cursor = getConnection(mContext)
        .rawQuery(
            MyApplication.showFuture?
            "select total(a.amount + (select total(c.amount) from 'Transaction' c where " +
                "c.state = 1  and c.dateTime <= " + date + " and c.incomeAccount = a._id ) - "
                +
                "(select total(c.amount) from 'Transaction' c where " +
                "c.state = 1 and c.dateTime <= " + date + " and c.expenseAccount = a._id and c.parTransaction != -1)) as allAmount " +
                "from Accounts a,AccountType b where " +
                "a.state = 1 and a.accountType = b._id and a.dateTime <= " + date
                :
                "select total(a.amount + (select total(c.amount) from 'Transaction' c where " +
                    "c.state = 1 and c.futureCycle=0 and c.dateTime <= " + date + " and c.incomeAccount = a._id ) - "
                    +
                    "(select total(c.amount) from 'Transaction' c where " +
                    "c.state = 1 and c.futureCycle=0 and c.dateTime <= " + date + " and c.expenseAccount = a._id and c.parTransaction != -1)) as allAmount " +
                    "from Accounts a,AccountType b where " +
                    "a.state = 1 and a.accountType = b._id and a.dateTime <= " + date,
                null
        );
    while (cursor.moveToNext()) {
      Map<String, Object> map = new HashMap<>();
      double allAmount = cursor.getDouble(0);
      map.put("allAmount", allAmount);
      list.add(map);
    }
    cursor.close();

    return list;

  }



  /**
   * This is the counterpart for accounts created after date. Their opening amount is left out and
   * only their transaction flows up to date are summed. Adding this result to the one above covers
   * every active account.
   */
  public static List<Map<String, Object>> selectAccountNetworth(Context mContext, long date) {
    List<Map<String, Object>> list = new ArrayList<>();
    Cursor cursor = getConnection(mContext)
        .rawQuery(
            MyApplication.showFuture?
            "select total( (select total(c.amount) from 'Transaction' c where " +
                "c.state = 1  and c.dateTime <= " + date + " and c.incomeAccount = a._id ) - "
                +
                "(select total(c.amount) from 'Transaction' c where " +
                "c.state = 1 and c.dateTime <= " + date + " and c.expenseAccount = a._id and c.parTransaction != -1)) as allAmount " +
                "from Accounts a,AccountType b where " +
                "a.state = 1 and a.accountType = b._id and a.dateTime > " + date:

                "select total( (select total(c.amount) from 'Transaction' c where " +
                    "c.state = 1 and c.futureCycle=0 and c.dateTime <= " + date + " and c.incomeAccount = a._id ) - "
                    +
                    "(select total(c.amount) from 'Transaction' c where " +
                    "c.state = 1 and c.futureCycle=0 and c.dateTime <= " + date + " and c.expenseAccount = a._id and c.parTransaction != -1)) as allAmount " +
                    "from Accounts a,AccountType b where " +
                    "a.state = 1 and a.accountType = b._id and a.dateTime > " + date,
                null
        );
    // An aggregate without group by always yields exactly one row, so this loop adds a single map.
    while (cursor.moveToNext()) {
      Map<String, Object> map = new HashMap<>();
      double allAmount = cursor.getDouble(0);
      map.put("allAmount", allAmount);
      list.add(map);
    }
    cursor.close();
    return list;
  }
	
	/**
	 * select bill item all records
	*/
	public static List<Map<String, Object>> selectBillItemAll(Context context, long time1, long time2)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);
		String sql;
		if(time1>0){
			// Values are concatenated as longs, not bound. The date window is inclusive at both
			// ends, and it is used only when time1 is positive. Otherwise every active item is
			// returned.
			sql="select a.*, b.*, Payee.*,a.uuid as billItemUuid,a._id as billItem_id from EP_BillItem a left join Payee on a.billItemHasPayee = Payee._id ,Category b where a.state = 1  and a.billItemHasCategory = b._id   and a.ep_billItemDueDate>="+time1+" and a.ep_billItemDueDate<="+time2;
		}else{
			sql="select a.*, b.*, Payee.*,a.uuid as billItemUuid,a._id as billItem_id from EP_BillItem a left join Payee on a.billItemHasPayee = Payee._id ,Category b where a.state = 1  and a.billItemHasCategory = b._id  ";
		}
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			// a.* and b.* both carry an _id column, so the alias billItem_id is read to get the
			// bill item's own id.
			int _id = cursor.getInt(cursor.getColumnIndex("billItem_id"));
			int ep_billisDelete = cursor.getInt(cursor.getColumnIndex("ep_billisDelete"));
			String ep_billAmount = cursor.getString(cursor.getColumnIndex("ep_billItemAmount"));
			long ep_billDueDate = cursor.getLong(cursor.getColumnIndex("ep_billItemDueDate"));
			long ep_billDueDateNew = cursor.getLong(cursor.getColumnIndex("ep_billItemDueDateNew"));
			long ep_billEndDate = cursor.getLong(cursor.getColumnIndex("ep_billItemEndDate"));
			String ep_billName = cursor.getString(cursor.getColumnIndex("ep_billItemName"));
			String ep_note = cursor.getString(cursor.getColumnIndex("ep_billItemNote"));
			int ep_recurringType = cursor.getInt(cursor.getColumnIndex("ep_billItemRecurringType"));
			int ep_reminderDate = cursor.getInt(cursor.getColumnIndex("ep_billItemReminderDate"));
			long ep_reminderTime = cursor.getLong(cursor.getColumnIndex("ep_billItemReminderTime"));
			// relationship fields
			int billRuleHasBillRule = cursor.getInt(cursor.getColumnIndex("billItemHasBillRule"));
			int billRuleHasCategory = cursor.getInt(cursor.getColumnIndex("billItemHasCategory"));
			int billRuleHasPayee = cursor.getInt(cursor.getColumnIndex("billItemHasPayee"));
			String categoryName =  cursor.getString(cursor.getColumnIndex("categoryName"));
			int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
			int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
			// payee field
			String payeeName = cursor.getString(cursor.getColumnIndex("name"));
			
			// put values to map
			map.put("_id", _id);
			map.put("ep_billAmount", ep_billAmount);
			map.put("ep_billDueDate", ep_billDueDate);
			map.put("ep_billEndDate", ep_billEndDate);
			map.put("ep_billName", ep_billName);
			map.put("ep_note", ep_note);
			map.put("ep_recurringType", ep_recurringType);
			map.put("ep_reminderDate", ep_reminderDate);
			map.put("ep_reminderTime", ep_reminderTime);
			map.put("billRuleHasCategory", billRuleHasCategory);
			// The same category id is also stored under "categroyId"; readers use that spelling.
			map.put("categroyId", billRuleHasCategory);
			map.put("billRuleHasPayee", billRuleHasPayee);
			//Category field
			map.put("categoryName", categoryName);
			map.put("iconName", iconName);
			map.put("isSystemRecord", isSystemRecord);
			// Payee field
			if(payeeName == null)
				map.put("payee_nameString", "--");
			else
				map.put("payee_nameString", payeeName);
			
			// indexflag marks the row source: 3 for bill items here, 0 for bill rules below.
			map.put("indexflag", 3);
			
			map.put("billItemHasBillRule", billRuleHasBillRule);
			listResult.add(map);
		}
		cursor.close();
		return listResult;
	}
	
	/**
	 * select bill rule all records
	*/
	public static List<Map<String, Object>> selectBillRuleAll(Context context, long time1, long time2)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);
		String sql;
		if(time1>0){
			// The alias billItem_id keeps the rule's own _id apart from the Category and Payee _id
			// columns.
			sql="select a.*, b.*,Payee.*,a._id as billItem_id from EP_BillRule a left join Payee on a.billRuleHasPayee = Payee._id ,Category b where a.state = 1 and a.billRuleHasCategory = b._id  and a.ep_billDueDate >="+time1+" and a.ep_billDueDate<="+time2;
		}else{
			sql="select a.*, b.*,Payee.*,a._id as billItem_id from EP_BillRule a left join Payee on a.billRuleHasPayee = Payee._id ,Category b where a.state = 1 and a.billRuleHasCategory = b._id ";
		}
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			int _id = cursor.getInt(cursor.getColumnIndex("billItem_id"));
			String ep_billAmount = cursor.getString(cursor.getColumnIndex("ep_billAmount"));
			long ep_billDueDate = cursor.getLong(cursor.getColumnIndex("ep_billDueDate"));
			long ep_billEndDate = cursor.getLong(cursor.getColumnIndex("ep_billEndDate"));
			String ep_billName = cursor.getString(cursor.getColumnIndex("ep_billName"));
			String ep_note = cursor.getString(cursor.getColumnIndex("ep_note"));
			int ep_recurringType = cursor.getInt(cursor.getColumnIndex("ep_recurringType"));
			int ep_reminderDate = cursor.getInt(cursor.getColumnIndex("ep_reminderDate"));
			long ep_reminderTime = cursor.getLong(cursor.getColumnIndex("ep_reminderTime"));
			// relationship fields
			int billRuleHasCategory = cursor.getInt(cursor.getColumnIndex("billRuleHasCategory"));
			int billRuleHasPayee = cursor.getInt(cursor.getColumnIndex("billRuleHasPayee"));
			//Category field
			String categoryName =  cursor.getString(cursor.getColumnIndex("categoryName"));
			int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
			int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
			// payee field
			String payeeName = cursor.getString(cursor.getColumnIndex("name"));
			
			// put values to map
			map.put("_id", _id);
			map.put("ep_billAmount", ep_billAmount);
			map.put("ep_billDueDate", ep_billDueDate);
			map.put("ep_billEndDate", ep_billEndDate);
			map.put("ep_billName", ep_billName);
			map.put("ep_note", ep_note);
			map.put("ep_recurringType", ep_recurringType);
			map.put("ep_reminderDate", ep_reminderDate);
			map.put("ep_reminderTime", ep_reminderTime);
			map.put("billRuleHasCategory", billRuleHasCategory);
			map.put("categroyId", billRuleHasCategory);
			map.put("billRuleHasPayee", billRuleHasPayee);
			//Category field
			map.put("categoryName", categoryName);
			map.put("iconName",iconName);
			map.put("isSystemRecord",isSystemRecord);
			// Payee field
			if(payeeName == null)
				map.put("payee_nameString", "--");
			else
				map.put("payee_nameString", payeeName);
			map.put("indexflag",0);

			listResult.add(map);
		}
		cursor.close();
		return listResult;
	}
	
	/*********************************************************************************
	 *********************************************************************************
	 * transaction
	 *********************************************************************************
	 *********************************************************************************/
	/**
	 * select transactions by time filter; type 0 selects income, 1 selects expense
	*/
	public static List<Map<String, Object>> selectTransactionByTimeBE(Context context, long time1, long time2, int type)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);
		
		String isIncomeOrExp;
		if(type == 0)
		{
			// income
			isIncomeOrExp = "(a.expenseAccount <= 0 and a.incomeAccount > 0)";
		}else
		{
			// exp
			isIncomeOrExp = "(a.expenseAccount > 0 and a.incomeAccount <= 0)";
		}
		// Rows with parTransaction = -1 are left out, and so are transfers, since the
		// income/expense test needs exactly one of the two account columns above zero. A row with
		// both accounts above zero or both at zero is never returned by either type.
		String sql = "select a.* from 'Transaction' a, Category b where a.state = 1 and a.category = b._id  and a.dateTime >= "+time1+" and a.dateTime <= "+time2+" and a.parTransaction != -1 and  "+isIncomeOrExp+" order by lower(b.categoryName) ASC, b.categoryName ASC";
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			String amount = cursor.getString(cursor.getColumnIndex("amount"));
			long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
			int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
			String notes = cursor.getString(cursor.getColumnIndex("notes"));
			String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
			int recurring = cursor.getInt(cursor.getColumnIndex("recurringType"));
			int category = cursor.getInt(cursor.getColumnIndex("category"));
			String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
			int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
			int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
			int payee = cursor.getInt(cursor.getColumnIndex("payee"));
			int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
			// put values to map
			map.put("_id", _id);
			
			// Only type 1 is signed. Any other value takes the income filter above and keeps the
			// amount unsigned.
			if(type == 1)
			{
				// Expense amounts come back as text with a "-" prefix. A stored "12.50" becomes
				// "-12.50", so a value that is already negative would read as "--12.50".
				map.put("amount", "-"+amount);
			}else
			{
				map.put("amount", amount);
			}
			
			map.put("dateTime", dateTime);
			map.put("isClear", isClear);
			map.put("photoName", photoName);
			map.put("notes",notes);
			map.put("recurringType", recurring);
			map.put("category", category);
			map.put("childTransactions", childTransactions);
			map.put("parTransaction", parTransaction);
			map.put("expenseAccount", expenseAccount);
			map.put("incomeAccount", incomeAccount);
			 map.put("payee", payee);
			
			int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
			int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));
			map.put("transactionHasBillItem", transactionHasBillItem);
			map.put("transactionHasBillRule", transactionHasBillRule);
			listResult.add(map);	
		}
		cursor.close();
		return listResult;
	}
	
	/**
	 * select transaction all records by time filter
	*/
	public static List<Map<String, Object>> selectTransactionByTimeBE(Context context, long time1, long time2, int isIncome, int incomeAndExpense,
                                                               HashSet<Integer> hashSetCategory, int categoryCount, HashSet<Integer> hashSetAccount, int accountCount)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);
		
		 String where1;// 与类别相关的where型句子
		 
		 // The category filter is added only when the chosen set differs in size from
		 // categoryCount. A full selection skips the OR list. An empty set with a nonzero count
		 // would build "and (  )", which SQLite rejects.
		 if(hashSetCategory.size() != categoryCount)
		 {
			 where1 =  " a.category = c._id ";
			 where1 +=  " and ( ";
			 int index = 0;
			 for(int id:hashSetCategory)
			 {
				 if(index == 0)
				 {
					 where1 += " c._id = "+id;
				 }else
				 {
					 where1 += " or  c._id = "+id;
				 }
				 index++;
			 }
			 where1 += " ) ";
		 }else
		 {
			 where1 =  " a.category = c._id ";
		 }
		 
		 String where2;// 与账户相关的where型句子
		 
		 // Same rule for accounts. A transaction is kept when either its expense or its income
		 // account is in the set. Because b is joined on either side, a row can match two Accounts
		 // rows.
		 if(hashSetAccount.size() != accountCount)
		 {
			 where2 =  " ( a.expenseAccount = b._id or a.incomeAccount= b._id ) ";
			 where2 +=  " and ( ";
			 int index = 0;
			 for(int id:hashSetAccount)
			 {
				 if(index == 0)
				 {
					 where2 += "( a.expenseAccount = "+id+" or a.incomeAccount = "+id+" )";
				 }else
				 {
					 where2 += "or( a.expenseAccount = "+id+" or a.incomeAccount = "+id+" )";
				 }
				 index++;
			 }
			 where2 += " ) ";
		 }else
		 {
			 where2 =  " ( a.expenseAccount = b._id or a.incomeAccount= b._id ) ";
		 }
		
		// The comma joins with Accounts b and Category c make transactions without a matching
		// category drop out. Category-0 rows are fetched by selectTransactionCategory. Payee is a
		// left join, so payeeName can be null.
		String sql ="select a.dateTime, b.accName, c.categoryName, Payee.name, a.amount, a.isClear, a.notes, a.expenseAccount, a.incomeAccount, a.category,a.uuid,a.parTransaction from 'Transaction' a left join Payee on a.payee = Payee._id, Accounts b, Category c where a.state = 1 and a.dateTime >= "+ time1 + " and a.dateTime <= " + time2 +" and a.parTransaction != -1   and "+where1+" and "+where2+" order by  a.dateTime Desc";
		
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			// Columns are read by position, so this order must match the select list above: 0
			// dateTime, 1 accName, 2 categoryName, 3 Payee.name, 4 amount, 5 isClear, 6 notes, 7
			// expenseAccount, 8 incomeAccount, 9 category, 10 uuid, 11 parTransaction.
			long dateTime = cursor.getLong(0);
			String accName = cursor.getString(1);
			String categoryName = cursor.getString(2);
			String payeeName = cursor.getString(3);
			String amount = cursor.getString(4);
			int isClear = cursor.getInt(5);
			String notes = cursor.getString(6);
			int expenseAccount = cursor.getInt(7);
			int incomeAccount = cursor.getInt(8);
			int category = cursor.getInt(9);
			String uuid;
			uuid=cursor.getString(10);
			int parTransaction = cursor.getInt(11);
			
			map.put("dateTime", dateTime);
			map.put("accName", accName);
			map.put("categoryName", categoryName);
			map.put("payeeName", payeeName);
			map.put("amount", amount);
			map.put("isClear", isClear);
			map.put("notes", notes);
			map.put("expenseAccount", expenseAccount);
			map.put("incomeAccount", incomeAccount);
			map.put("category", category);
			map.put("uuid",uuid);
			map.put("parTransaction",parTransaction);
			
			listResult.add(map);
		}
		cursor.close();
		return listResult;
	}
	
	/*** 选出类别为 0 的交易，名称字段留空 ***/
	public static List<Map<String, Object>> selectTransactionCategory(Context context, long time1, long time2, int isIncome)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);
		
		String order;
		if(isIncome == 0)
		{
			order = "ASC";
		}else
		{
			order = "DESC";
		}
		
		// Only uncategorised rows (category 0) are returned. isIncome picks the sort direction: 0
		// gives ascending, anything else descending.
		String sql = "select a.* from 'Transaction' a where a.state = 1 and a.category =0 and a.parTransaction<>-1"+
				" and a.dateTime >= "+time1+" and a.dateTime <= "+time2+" order by lower (a.expenseAccount)"+" "+order;
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			String amount = cursor.getString(cursor.getColumnIndex("amount"));
			String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
			long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
			int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
			int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
			String notes = cursor.getString(cursor.getColumnIndex("notes"));
			int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
			int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
			
			map.put("dateTime", dateTime);
			map.put("accName", "");
			map.put("categoryName", "");
			map.put("payeeName", "");
			map.put("amount", amount);
			map.put("isClear", isClear);
			map.put("parTransaction",parTransaction);
			map.put("notes", notes);
			map.put("expenseAccount", expenseAccount);
			map.put("incomeAccount", incomeAccount);
			// The category is reported as the string "-1", not an int, and the name fields are
			// empty, so these rows can sit in the same list as the joined results.
			map.put("category", "-1");
			map.put("uuid", uuid);
			listResult.add(map);
		}
		cursor.close();
		return listResult;
	}
	
	public static String  selectAccountByID(Context context,int id)
	{
		String name="";
		SQLiteDatabase db_reader = getConnection(context);
		// If more than one row matched, the last one would win. With no match the result is "".
		String sql = "select * from Accounts a where a._id = "+id;
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{  
			name=cursor.getString(cursor.getColumnIndex("accName"));
		}
		cursor.close();
		return name;
		}
	public static Integer selectAccountCleardByID(Context context,int id)
	{
		 // -1 means no account with this id was found.
		 int isAutoclear=-1;
		SQLiteDatabase db_reader = getConnection(context);
		String sql = "select * from Accounts a where a._id = "+id;
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{  
			 isAutoclear=cursor.getInt(cursor.getColumnIndex("autoClear"));
		}
		cursor.close();
		return isAutoclear;
		}
	/**
	 * select transfer all records by time filter
	*/
	public static List<Map<String, Object>> selectTransferByTimeBE(Context context, long time1, long time2, HashSet<Integer> hashSetAccount, int accountCount)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);
		 
		 String where;// 与账户相关的where型句子
		 
		 // Transfers are rows with both accounts above zero and payee 0. When the account set is
		 // partial, a transfer is kept if either side is in it.
		 if(hashSetAccount.size() != accountCount)
		 {
			 where =  "( a.expenseAccount > 0 and a.incomeAccount > 0) and ( a.expenseAccount = b._id or a.incomeAccount= b._id ) ";
			 where +=  " and ( ";
			 int index = 0;
			 for(int id:hashSetAccount)
			 {
				 if(index == 0)
				 {
					 where += "( a.expenseAccount = "+id+" or a.incomeAccount = "+id+" )";
				 }else
				 {
					 where += "or( a.expenseAccount = "+id+" or a.incomeAccount = "+id+" )";
				 }
				 index++;
			 }
			 where += " ) ";
		 }else
		 {
			 where =  "( a.expenseAccount > 0 and a.incomeAccount > 0) and ( a.expenseAccount = b._id or a.incomeAccount= b._id ) ";
		 }
		
		String sql = "select a.dateTime, a.amount, a.expenseAccount, a.incomeAccount, a.notes, a.isClear, a.parTransaction,a._id " +
				"from 'Transaction' a, Accounts b where a.state = 1 and a.dateTime >= "+time1+" and a.dateTime <= "+time2
				+" and a.payee = 0 and "+where+" group by a._id  ";
		
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			// Positions follow the select list: 0 dateTime, 1 amount, 2 expenseAccount, 3
			// incomeAccount, 4 notes, 5 isClear, 6 parTransaction. Column 7 (_id) is selected but
			// not read.
			long dateTime = cursor.getLong(0);
			// Transfers carry fixed placeholder texts instead of payee, category and account
			// names. isTransfer = 1 marks these rows.
			String payeeName = "--";
			String amount = cursor.getString(1);
			String categoryName ="-";
			String accName = "-";
			int expenseAccount = cursor.getInt(2);
			int incomeAccount = cursor.getInt(3);
			String notes = cursor.getString(4);
			int isClear = cursor.getInt(5);
			int parTransaction = cursor.getInt(6);
			
			map.put("dateTime", dateTime);
			map.put("payeeName", payeeName);
			map.put("amount", amount);
			map.put("categoryName", categoryName);
			map.put("accName", accName);
			map.put("expenseAccount", expenseAccount);
			map.put("incomeAccount", incomeAccount);
			map.put("notes", notes);
			map.put("isClear", isClear);
			map.put("parTransaction", parTransaction);
			map.put("isTransfer", 1);
			
			listResult.add(map);
		}
		cursor.close();
		return listResult;
	}
	
	/**
	 * select catagory by id
	*/
	public static String selectCategoryName(Context context,int id)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);

		String sql = "select a._id, a.categoryName from Category a where a._id = "+id;
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			String categoryName = cursor.getString(1);
			
			map.put("categoryName", categoryName);

			listResult.add(map);
		}
		cursor.close();
		if(listResult.size() > 0)
		{
			return (String) listResult.get(0).get("categoryName");
		}
		// With no match a single space is returned, not an empty string.
		return " ";
	}
	
	/**
	 * select account by id
	*/
	public static String selectAccountName(Context context, int id)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);
		
		String sql = "select a._id, a.accName from Accounts a where a._id = "+id;
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			String accName = cursor.getString(1);
			map.put("accName", accName);
			listResult.add(map);
		}
		cursor.close();
		if(listResult.size() > 0)
		{
			return (String) listResult.get(0).get("accName");
		}
		return " ";
	}
	
	
	/*********************************************************************************
	 *********************************************************************************
	 * Setting
	 *********************************************************************************
	 *********************************************************************************/

	/**
	 * select setting all records
	*/
	public static List<Map<String, Object>> selectSetting(Context context)
	{
		List<Map<String, Object>> listResult = new ArrayList<Map<String,Object>>();
		SQLiteDatabase db_reader = getConnection(context);
		
		String sql = "select a.*from Setting a";
		Cursor cursor = db_reader.rawQuery(sql, null);
		while(cursor.moveToNext())
		{
			Map<String, Object> map = new HashMap<String, Object>();
			
			long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
			String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
			int currency = cursor.getInt(cursor.getColumnIndex("currency"));
			int weekstartday = cursor.getInt(cursor.getColumnIndex("weekstartday"));
			int budget = cursor.getInt(cursor.getColumnIndex("budget"));
			int defaultPoint = cursor.getInt(cursor.getColumnIndex("defaultPoint"));
			int showFuture = cursor.getInt(cursor.getColumnIndex("showFuture"));
			int futureRecurrings = cursor.getInt(cursor.getColumnIndex("futureRecurrings"));
			String other1 = cursor.getString(cursor.getColumnIndex("other1"));
			String other2 = cursor.getString(cursor.getColumnIndex("other2"));
			
			
			// A missing, literal "null" or empty other1 becomes "0". other2 only maps null and
			// "null" to "", so an empty string passes through unchanged.
			if(other1 == null || (other1 != null && other1.equals("null")) || (other1 != null && other1.length() == 0  ))
				  other1="0";
			if(other2 == null || (other2 != null && other2.equals("null")))
				  other2="";	
			
			map.put("dateTime", dateTime);
			map.put("uuid", uuid);
			map.put("currency", currency);
			map.put("weekstartday", weekstartday);
			map.put("budget", budget);
			map.put("defaultPoint", defaultPoint);
			map.put("showFuture", showFuture);
			map.put("futureRecurrings", futureRecurrings);
			map.put("other1", other1);
			map.put("other2", other2);
			
			listResult.add(map);
		}
		cursor.close();
		return listResult;
	}
	
	/**
	 * update Setting weekstartday
	*/
	public static long updateSettingStartWeek(Context context, int weekstartday,String uuid)
	{
		SQLiteDatabase db = getConnection(context);
		ContentValues cv = new ContentValues();		
		// Rows are matched by uuid, bound as an argument. The result is the number of rows
		// updated, 0 when none matched or the update threw.
		String where = " uuid = ? ";
		long current = System.currentTimeMillis();
		int result = 0;
		cv.put("weekstartday", weekstartday);
		// updatedTime is set on every change as epoch milliseconds.
		cv.put("updatedTime", current);
		try {
			result= db.update("Setting", cv, where, new String[]{uuid});
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		
		return result;
	}
	
	/**
	 * update Setting budget
	*/
	public static long updateSettingBudget(Context context, int budget,String uuid)
	{
		SQLiteDatabase db = getConnection(context);
		
		ContentValues cv = new ContentValues();
		String where = " uuid = ? ";
		int result = 0;
		long current = System.currentTimeMillis();
		cv.put("budget", budget);
		cv.put("updatedTime", current);
		try {
			result=db.update("Setting", cv, where, new String[]{uuid});
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		return result;
	}
	
	/**
	 * update Setting futureRecurrings
	*/
	public static long updateSettingRecurring(Context context, int futureRecurring,String uuid)
	{
		SQLiteDatabase db = getConnection(context);
		
		ContentValues cv = new ContentValues();
		String where = " uuid = ? ";
		int result = 0;
		long current = System.currentTimeMillis();
		cv.put("futureRecurrings", futureRecurring);
		cv.put("updatedTime", current);

		try {
			result=db.update("Setting", cv, where, new String[]{uuid});
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		return result;
	}
	
	/**
	 * update Setting showFuture
	*/
	public static long updateSettingShowFuture(Context context, int showFuture,String uuid)
	{
		SQLiteDatabase db = getConnection(context);
		
		ContentValues cv = new ContentValues();
		String where = " uuid = ? ";
		int result = 0 ;
		long current = System.currentTimeMillis();
		cv.put("showFuture", showFuture);
		cv.put("updatedTime", current);
		try {
			result=db.update("Setting", cv, where, new String[]{uuid});
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		return result;
	}
	
	/**
	 * update Setting defaultPoint
	*/
	public static long updateSettingPoint(Context context, int defaultPoint,String uuid)
	{
		SQLiteDatabase db = getConnection(context);
		
		ContentValues cv = new ContentValues();
		String where = " uuid = ? ";
		int result = 0;
		long current = System.currentTimeMillis();
		cv.put("defaultPoint", defaultPoint);
		cv.put("updatedTime", current);
		
		try {
			result=db.update("Setting", cv, where, new String[]{uuid});
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		return result;
	}

    /**
     * Static helpers that update, delete and query rows in the local SQLite tables for settings,
     * accounts, categories, transactions, payees and bills.
     */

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

    /**
     * Converted DatabaseHelper Utility class. 转换DatabaseHelper 工具类函数
     * */
    /**
     * 根据ID查询Transaction(交易)
     *
     * @param mTransaction
     * @return List<Map<String,Object>> 返回结果：list里载有交易对像Map，几条记录就有几个对像
     *
     */
    public static List<Map<String, Object>> selectTransactionByID(Context context,
                                                                  int mTransaction) {
        SQLiteDatabase db = getConnection(context);
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();

        // Transaction is quoted because it is an SQL keyword. Both joins are LEFT, so a
        // transaction with no matching category or payee still returns one row with null names.
        // The payee name is also null when that payee's state is not 1.
        Cursor cursor = db
                .rawQuery("select a.* ,b.categoryName,c.name from ('Transaction' a"
                        + " LEFT JOIN Category b on a.category=b._id ) "
                        + "LEFT JOIN  Payee c on a.payee=c._id and c.state=1 "
                        + "where   a._id = " + mTransaction, null);

        // The _id filter yields at most one row, so the list is either empty or holds one map.
        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();
            int transactionId = cursor.getInt(cursor.getColumnIndex("_id"));
            String amount = cursor.getString(cursor.getColumnIndex("amount"));
            long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
            String notes = cursor.getString(cursor.getColumnIndex("notes"));
            String photoName = cursor.getString(cursor
                    .getColumnIndex("photoName"));
            int recurringType = cursor.getInt(cursor
                    .getColumnIndex("recurringType"));
            int mCategory = cursor.getInt(cursor.getColumnIndex("category"));
            String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
            int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
            int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
            int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
            int payee = cursor.getInt(cursor.getColumnIndex("payee"));
            String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            String futureCycle = cursor.getString(cursor.getColumnIndex("futureCycle"));
            int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
            int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));
            String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
            String payeename = cursor.getString(cursor.getColumnIndex("name"));
            String check_number = cursor.getString(cursor.getColumnIndex("check_number"));

            // Null and empty both end up as "", so callers never see a null check number.
            if (check_number == null || (check_number != null && check_number.length()==0)) {
                check_number = "";
            }

            map.put("_id", transactionId);
            map.put("amount", amount);
            map.put("dateTime", dateTime);
            map.put("isClear", isClear);
            map.put("notes", notes);
            map.put("photoName", photoName);
            map.put("recurringType", recurringType);
            map.put("category", mCategory);
            map.put("childTransactions", childTransactions);
            map.put("parTransaction", parTransaction);

            map.put("expenseAccount", expenseAccount);
            map.put("incomeAccount", incomeAccount);
            map.put("payee", payee);
            map.put("transactionHasBillItem", transactionHasBillItem);
            map.put("transactionHasBillRule", transactionHasBillRule);
            map.put("objectId", objectId);
            map.put("uuid", uuid);
            map.put("state", state);
            map.put("futureCycle", futureCycle);
            // A missing category, from an unmatched join or an empty name, is shown as "--".
            if (categoryName == null || categoryName.length() == 0 ) {
                map.put("categoryName", "--");
            } else {
                map.put("categoryName", categoryName);
            }

            // Unlike categoryName, payeeName may be null when no active payee matched.
            map.put("payeeName", payeename);

            map.put("check_number", check_number);

            lists.add(map);
        }
        cursor.close();
        return lists;

    }

    /**
     * 根据ID查询Transaction(交易) 转账，信用卡还款修改的时候，需要从数据库，找到amount dateTime expenseAccount 的数值
     *
     * @param mTransaction
     * @return List<Map<String,Object>> 返回结果：list里载有交易对像Map，几条记录就有几个对像
     *
     */
    public static List<Map<String, Object>> selectTransactionByIDToBillPay(
            Context context, int mTransaction) {
        SQLiteDatabase db = getConnection(context);
        List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();

        // The account join is LEFT, so accName and accountUuid are null when expenseAccount refers
        // to no account.
        Cursor cursor = db
                .rawQuery("select a.amount,a.dateTime,a.expenseAccount,a.notes,a.isClear,"
                        + "a.transactionHasBillItem,a.transactionHasBillRule,a.uuid,b.accName,b.uuid as accountUuid,"
                        + "a.check_number "
                        + "from 'Transaction' a "
                        + "LEFT JOIN  Accounts b on b._id=a.expenseAccount where " +
                        " a._id = " + mTransaction, null);

        while (cursor.moveToNext()) {
            Map<String, Object> map = new HashMap<String, Object>();

            String amount = cursor.getString(cursor.getColumnIndex("amount"));
            String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
            long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
            int expenseAccount = cursor.getInt(cursor
                    .getColumnIndex("expenseAccount"));

            int transactionHasBillItem = cursor.getInt(cursor
                    .getColumnIndex("transactionHasBillItem"));
            int transactionHasBillRule = cursor.getInt(cursor
                    .getColumnIndex("transactionHasBillRule"));

            int isClear = cursor.getInt(cursor
                    .getColumnIndex("isClear"));
            String notes = cursor.getString(cursor
                    .getColumnIndex("notes"));
            String accName = cursor.getString(cursor
                    .getColumnIndex("accName"));

            String accountUuid = cursor.getString(cursor.getColumnIndex("accountUuid"));
            String check_number = cursor.getString(cursor.getColumnIndex("check_number"));

            if (check_number == null || (check_number != null && check_number.length()==0)) {
                check_number = "";
            }

            // The id comes from the argument rather than the cursor, because this select does not
            // return a._id.
            map.put("_id", mTransaction);
            map.put("amount", amount);
            map.put("uuid", uuid);
            map.put("dateTime", dateTime);
            map.put("expenseAccount", expenseAccount);
            // The account name passed through TranslationHelper with its uuid is stored in place
            // of the raw accName, so default accounts can show a different name.
            TranslationHelper helper = new TranslationHelper(context);
            String acc_default = helper.translationDefaultAccount(accountUuid, accName);
            map.put("accName", acc_default);

            map.put("isClear", isClear);
            map.put("notes", notes);
            map.put("transactionHasBillItem", transactionHasBillItem);
            map.put("transactionHasBillRule", transactionHasBillRule);
            map.put("check_number", check_number);

            lists.add(map);

        }
        cursor.close();
        return lists;

    }

    /**
     * 转账，信用卡还款，根据ID修改Transaction(交易)
     *
     * @return long 返回结果：更新的条目数，出错时为0
     *
     */
    public static long updateTransactionToPayEdit(Context context, int _Id,
                                                  String amount, long dateTime, String note, int costAccountID,
                                                  int futureCycle, String check_number, int isClear) {
        SQLiteDatabase db = getConnection(context);
        // 这些是给数据差参数赋值
        ContentValues cv = new ContentValues();
        cv.put("amount", amount);
        cv.put("dateTime", dateTime);
        cv.put("notes", note);
        cv.put("expenseAccount", costAccountID);
        // Every edit stamps updatedTime with the current wall-clock time in milliseconds.
        long updateTime = System.currentTimeMillis();
        cv.put("updatedTime", updateTime);
        cv.put("futureCycle", futureCycle);
        cv.put("isClear", isClear);
        cv.put("check_number", check_number);

        String conditions = "_id = ?";
        String[] argments = new String[]{_Id + ""};
        // 开始进行更新操作，返回值为执行更新的条目数。
        long count = 0;
        // Errors are swallowed and reported as a count of 0, the same result as when no row has
        // this _id.
        try {
            count = db.update("'Transaction'", cv,
                    conditions, argments);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 修改BackupData
     *
     * @param context
     * @param syncaccount
     * @param backuptime
     * @param accounttype
     *
     */

    public static void updateBackUpTime(Context context, String syncaccount,
                                        String backuptime, int accounttype) {
        SQLiteDatabase db = getConnection(context);
        // The same conversion runs in getBackupTime, so the lookup and this update compare against
        // the same form of the account string.
        syncaccount = Utils.turnSQLString(syncaccount);

        ContentValues contentValues = new ContentValues();
        contentValues.put("backuptime", backuptime);

        String where = "syncaccount = ? and accounttype = ?";
        String[] whereValue = new String[]{syncaccount, ""
                + accounttype};

        // Updates every row matching the pair, and does nothing if none exists. insertNewDate
        // inserts first in that case.
        db.update("BackupData", contentValues, where, whereValue);
    }

    /**
     * 查询所有BackupData
     *
     * @param context
     *
     */

    public static Cursor getAllUserDate(Context context) {
        SQLiteDatabase db = getConnection(context);


        // The caller owns the returned cursor and must close it.
        Cursor cursor = db.query("BackupData", new String[]{"_id", "syncaccount", "backuptime", "accounttype"}, null, null, null, null,
                null);


        return cursor;
    }

    /**
     * 添加BackupData 表
     *
     * @param context
     * @param backuptime
     * @param syncaccount
     * @param accounttype
     *
     */

    public static long insertBackUpTime(Context context, String backuptime,
                                        String syncaccount, int accounttype) {
        SQLiteDatabase db = getConnection(context);

        ContentValues contentValues = new ContentValues();
        contentValues.put("backuptime", backuptime);
        contentValues.put("syncaccount", syncaccount);
        contentValues.put("accounttype", accounttype);

        long insert = db.insert("BackupData", null, contentValues);
        return insert;
    }

    /**
     * 查询BackupData
     *
     * @param context
     * @param syncaccount
     * @param accounttype
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackupTime(Context context, String syncaccount,
                                       int accounttype) {
        SQLiteDatabase db = getConnection(context);
        syncaccount = Utils.turnSQLString(syncaccount);

        // The account and type are built into the selection text rather than bound as arguments.
        Cursor cursor = db.query("BackupData", new String[]{"_id",
                        "backuptime",}, "syncaccount = '" + syncaccount
                        + "' and accounttype = " + accounttype,
                null, null, null,
                null);

        return cursor;

    }

    /**
     * 查询所有账户。
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllAccount(Context context) {

        // Rows are ordered by _id ascending, so the backup order is stable. The caller closes the
        // cursor.
        Cursor cursor = getConnection(context).query("Accounts", new String[]{"_id",
                        "accName", "amount", "dateTime", "autoClear",
                        "accountType", "orderIndex", "isDefault", "state", "uuid",
                        "updatedTime", "userId", "accountColor", "lastSyncTime",
                        "transactionType",},
                null, null, null, null, "_id asc");

        return cursor;
    }

    /**
     * 查询所有账户类型
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllAccountType(Context context) {

        Cursor cursor = getConnection(context).query("AccountType", new String[]{"_id",
                        "iconName", "isDefault", "typeName", "dateTime", "state",
                        "uuid", "updatedTime", "userId", "lastSyncTime"},
                null, null, null, null, "_id asc");

        return cursor;
    }

    /**
     * 查询所有目录
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllCategory(Context context) {

        Cursor cursor = getConnection(context).query("Category", new String[]{"_id",
                        "categoryName", "categoryType", "hasBudget",
                        "iconName", "isDefault", "isSystemRecord", "dateTime",
                        "state", "uuid", "updatedTime", "lastSyncTime"},
                null, null, null, null, "_id asc");

        return cursor;
    }

    /**
     * 查询所有收款人 。
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllPayee(Context context) {

        Cursor cursor = getConnection(context).query("Payee", new String[]{"_id",
                        "name", "memo", "category", "dateTime", "state",
                        "uuid", "updatedTime", "lastSyncTime"}, null,
                null, null, null, "_id asc");

        return cursor;
    }

    /**
     * 查询所有Transaction
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllTransaction(Context context) {

        // The table name is quoted because Transaction is an SQL keyword. The caller closes the
        // cursor.
        Cursor cursor = getConnection(context).query("'Transaction'", new String[]{
                        "_id", "amount", "photoName", "notes", "state",
                        "uuid", "childTransactions", "fatherTransactions",
                        "transactionstring", "dateTime", "dateTime_sync",
                        "updatedTime", "lastSyncTime", "isClear",
                        "recurringType", "category", "labelFuture",
                        "expenseAccount", "incomeAccount", "parTransaction",
                        "payee", "transactionHasBillItem",
                        "transactionHasBillRule", "check_number"}, null,
                null, null, null, "_id asc");

        return cursor;
    }

    /**
     * 查询所有BudgetItem
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllBudgetItem(Context context) {

        Cursor cursor = getConnection(context).query("BudgetItem", new String[]{
                        "_id", "amount", "budgetTemplate", "category",
                        "dateTime", "startDate", "endDate", "startDateRepeat",
                        "endDateRepeat", "endDateTemp", "isCurrent",
                        "isRepeat", "typeRange", "isRollover", "state",
                        "uuid", "repeatUuid", "updatedTime", "lastSyncTime"},
                null, null, null, null, "_id asc");

        return cursor;
    }

    /**
     * 查询所有账单规则
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllEP_BillRule(Context context) {

        Cursor cursor = getConnection(context).query("EP_BillRule", new String[]{
                        "_id", "ep_billName", "ep_note", "state", "uuid",
                        "fatherUuid", "dateTime", "ep_billDueDate",
                        "ep_billEndDate", "ep_reminderTime", "updatedTime",
                        "lastSyncTime", "ep_billAmount", "ep_recurringType",
                        "ep_reminderDate", "billRuleHasCategory",
                        "billRuleHasPayee",}, null, null, null, null,
                "_id asc");

        return cursor;
    }

    /**
     * 查询所有账单
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllEP_BillItem(Context context) {

        Cursor cursor = getConnection(context).query("EP_BillItem", new String[]{
                        "_id", "ep_billItemName", "ep_billItemNote",
                        "ep_billItemAmount", "state", "uuid",
                        "ep_billItemString1", "dateTime",
                        "ep_billItemDueDate", "ep_billItemDueDateNew",
                        "ep_billItemEndDate", "ep_billItemReminderTime",
                        "updatedTime", "lastSyncTime", "ep_billisDelete",
                        "ep_billItemRecurringType",
                        "ep_billItemReminderDate", "billItemHasBillRule",
                        "billItemHasCategory", "billItemHasPayee",}, null,
                null, null, null, "_id asc");

        return cursor;
    }

    /**
     * 查询 所有Setting
     *
     * @param context
     * @return Cursor 返回结果：用Cursor来返回记录的集合
     *
     */

    public static Cursor getBackUpAllSetting(Context context) {

        Cursor cursor = getConnection(context).query("Setting", new String[]{"_id",
                        "dateTime", "uuid", "currency", "weekstartday",
                        "budget", "defaultPoint", "showFuture",
                        "futureRecurrings", "updatedTime", "syncTime",
                        "other1", "other2", "other3", "other4", "other5",
                        "other6", "installVersion",}, null, null, null, null,
                "_id asc");

        return cursor;
    }

    /**
     * 从第二条记录开始解析备份时间，按同步账户和账户类型新增或更新BackupData.
     *
     */
    public static void insertNewDate(Context context,String[] strs, String table,
                                     String[] conditions) {
        try {
            // Starts at index 1, so the first record is never parsed. Any parse or index failure
            // jumps to the outer catch and ends the loop, so records after a bad one are not
            // stored either.
            for (int i = 1; i < strs.length; i++) {

                // The separator is passed to split as a regular expression, but it holds no regex
                // metacharacters, so it matches the literal sequence. A record missing any of the
                // three fields throws here or below.
                String[] string = strs[i].split(",@！￥");

                String syncaccount = string[0];
                String backuptime = string[1];
                // Throws NumberFormatException on a non-numeric account type, which stops the
                // whole import.
                int accounttype = Integer.parseInt(string[2]);

                Cursor temp = getBackupTime(context, syncaccount,
                        accounttype);
                // Builds one row per syncaccount and accounttype pair. It inserts when no row
                // matches and updates the backup time when one exists.
                if (temp.getCount() <= 0) {
                    insertBackUpTime(context, backuptime,
                            syncaccount, accounttype);
                } else {
                    temp.moveToFirst();
                    temp.getLong(temp.getColumnIndex("_id"));

                    updateBackUpTime(context, syncaccount,
                            backuptime, accounttype);
                }
                // Closed on both branches. An exception thrown earlier in the iteration leaves
                // this cursor open.
                temp.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteasetting(SQLiteDatabase db) {
        // Removes every row in the table without a where clause. The same holds for the delete
        // methods below.
        db.delete("Setting", null, null);
    }

    public void deleteaccount(SQLiteDatabase db) {
        db.delete("Accounts", null, null);
    }

    public void deleteaccountType(SQLiteDatabase db) {
        db.delete("AccountType", null, null);
    }

    public void deleteCategory(SQLiteDatabase db) {
        db.delete("Category", null, null);
    }

    public void deletePayee(SQLiteDatabase db) {
        db.delete("Payee", null, null);
    }

    public void deleteTransaction(SQLiteDatabase db) {
        // Quoted for the same keyword reason as in the queries.
        db.delete("'Transaction'", null, null);
    }

    public void deleteBudgetItem(SQLiteDatabase db) {
        db.delete("BudgetItem", null, null);
    }

    public void deleteEP_BillItem(SQLiteDatabase db) {
        db.delete("EP_BillItem", null, null);
    }

    public void deleteEP_BillRule(SQLiteDatabase db) {
        db.delete("EP_BillRule", null, null);
    }

    public void insertsetting(SQLiteDatabase db, String[] strs, String table,
                              String[] conditions) {
        String[] s = null;
        // Every setting row is written inside one transaction. Any exception skips
        // setTransactionSuccessful, so endTransaction rolls back all rows, including those already
        // inserted.
        db.beginTransaction();
        try {
            for (String splitStr : strs) {
                s = splitStr.split(",@！￥");

                int length = s.length;
                // Records with a single field, such as an empty or trailing split piece, are
                // skipped. Longer records must have at least 14 fields, or indexing throws and the
                // whole batch rolls back.
                if (length > 1) {
                    Log.e("Tag", "setting有多少个字段:" + length);

                    String uuid = s[0];
                    String other1 = s[1];
                    String other2 = s[2];

                    String other3 = s[3];
                    long dateTime = Long.parseLong(s[4]);
                    long updatedTime = Long.parseLong(s[5]);
                    long syncTime = Long.parseLong(s[6]);
                    int currency = Integer.parseInt(s[7]);

                    int weekstartday = Integer.parseInt(s[8]);
                    int budget = Integer.parseInt(s[9]);
                    int defaultPoint = Integer.parseInt(s[10]);
                    int showFuture = Integer.parseInt(s[11]);
                    int futureRecurrings = Integer.parseInt(s[12]);
                    int _id = Integer.parseInt(s[13]);
                    // A record longer than 14 fields may carry up to four extra values at
                    // indexes 14 to 17; those missing from a record with 15 to 17 fields are
                    // passed as null.
                    if (length > 14) {
                        inserSettingGroups(db, other1, other2, other3, uuid,
                                dateTime, updatedTime, syncTime, currency,
                                weekstartday, budget, defaultPoint,
                                showFuture, futureRecurrings, _id, s[14], length > 15 ? s[15] : null,
                                length > 16 ? s[16] : null, length > 17 ? s[17] : null);
                    } else {
                        inserSettingGroups(db, other1, other2, other3, uuid,
                                dateTime, updatedTime, syncTime, currency,
                                weekstartday, budget, defaultPoint,
                                showFuture, futureRecurrings, _id);
                    }

                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }

    /**
     * 往setting表中插入数据
     *
     * @param uuid
     * @param other1
     * @param other2
     * @param other3
     * @param other4
     * @param other5
     * @param dateTime
     * @param updatedTime
     * @param syncTime
     * @param currency
     * @param weekstartday
     * @param budget
     * @param defaultPoint
     * @param showFuture
     * @param futureRecurrings
     */

    public void inserSettingGroups(SQLiteDatabase db, String other1,
                                   String other2, String other3, String uuid, long dateTime,
                                   long updatedTime, long syncTime, int currency, int weekstartday,
                                   int budget, int defaultPoint, int showFuture,
                                   int futureRecurrings, int _id, String installVersionString, String other4, String other5,
                                   String other6) {

        ContentValues cv = new ContentValues();
        cv.put("uuid", uuid);

        cv.put("other1", other1);
        cv.put("other2", other2);

        cv.put("other3", other3);
        cv.put("dateTime", dateTime);

        cv.put("updatedTime", updatedTime);
        cv.put("syncTime", syncTime);

        cv.put("currency", currency);
        cv.put("weekstartday", weekstartday);

        cv.put("budget", budget);
        cv.put("defaultPoint", defaultPoint);

        cv.put("showFuture", showFuture);
        cv.put("futureRecurrings", futureRecurrings);
        // The _id from the record is written explicitly, so an existing Setting row with the same
        // id makes this insert fail. The Android insert reports that failure as -1 rather than
        // throwing.
        cv.put("_id", _id);
        cv.put("installVersion", installVersionString);

        cv.put("other4", other4);
        cv.put("other5", other5);
        cv.put("other6", other6);

        db.insert("Setting", null, cv);
    }

    public void inserSettingGroups(SQLiteDatabase db, String other1,
                                   String other2, String other3, String uuid, long dateTime,
                                   long updatedTime, long syncTime, int currency, int weekstartday,
                                   int budget, int defaultPoint, int showFuture,
                                   int futureRecurrings, int _id) {

        ContentValues cv = new ContentValues();
        cv.put("uuid", uuid);

        cv.put("other1", other1);
        cv.put("other2", other2);

        cv.put("other3", other3);
        cv.put("dateTime", dateTime);

        cv.put("updatedTime", updatedTime);
        cv.put("syncTime", syncTime);

        cv.put("currency", currency);
        cv.put("weekstartday", weekstartday);

        cv.put("budget", budget);
        cv.put("defaultPoint", defaultPoint);

        cv.put("showFuture", showFuture);
        cv.put("futureRecurrings", futureRecurrings);
        // Same as the longer overload, but it leaves installVersion and other4 to other6 out, so
        // they take the column defaults.
        cv.put("_id", _id);

        db.insert("Setting", null, cv);
    }

    /**
     * 插入账户，_id为0时不插入主键，由数据库自增生成
     *
     * @param accName
     * @param autoClear
     * @param accountType
     * @param orderIndex
     * @param dateTime
     * @param state
     * @param uuid
     */

    public void inserAccnameGroupsKeep(SQLiteDatabase db, String accName,
                                       String amount, String state, String uuid, long dateTime,
                                       long updatedTime, long lastSyncTime, int autoClear,
                                       int accountType, int orderIndex, int isDefault,
                                       int accountColor, int userId, int _id, int transactionType) {

        ContentValues cv = new ContentValues();
        cv.put("accName", accName);
        // Appending "" stores the amount as text. A null amount becomes the four-character string
        // "null".
        cv.put("amount", amount + "");
        cv.put("dateTime", dateTime);
        cv.put("autoClear", autoClear);

        cv.put("accountType", accountType);
        cv.put("orderIndex", orderIndex);
        cv.put("isDefault", isDefault);
        cv.put("state", state);

        cv.put("uuid", uuid);
        cv.put("updatedTime", updatedTime);
        cv.put("userId", userId);
        cv.put("accountColor", accountColor);

        cv.put("lastSyncTime", lastSyncTime);
        // An _id of 0 is treated as "no id", so SQLite assigns the next rowid. Any other value is
        // kept, so restored rows keep the ids that other tables refer to.
        if (_id != 0) {
            cv.put("_id", _id);
        }
        cv.put("transactionType", transactionType);
        db.insert("Accounts", null, cv);

    }

    /**
     * 插入账户类型，_id为0时不插入主键，由数据库自增生成
     *
     * @param typeName
     * @param state
     * @param uuid
     * @param dateTime
     *
     */

    public long inserAccTypeGroupsKepp(SQLiteDatabase db, String typeName,
                                       String state, String uuid, long dateTime, long updatedTime,
                                       long lastSyncTime, int iconName, int isDefault, int userId, int _id) {

        ContentValues cv = new ContentValues();
        cv.put("iconName", iconName);
        cv.put("isDefault", isDefault);

        cv.put("typeName", typeName);
        cv.put("dateTime", dateTime);
        cv.put("state", state);

        cv.put("uuid", uuid);
        cv.put("updatedTime", updatedTime);

        cv.put("userId", userId);
        cv.put("lastSyncTime", lastSyncTime);
        // Same rule as for accounts: 0 lets SQLite generate the key, and any other value is
        // inserted as given.
        if (_id != 0) {
            cv.put("_id", _id);
        }

        // Returns the new row id, or -1 when the insert fails, for example on a duplicate explicit
        // _id.
        return db.insert("AccountType", null, cv);

    }

    /**
     * 插入目录，_id为0时不插入主键，由数据库自增生成
     *
     * @param categoryName
     * @param state
     * @param uuid
     * @param dateTime
     * @param lastSyncTime
     *
     */
    public void inserCategoryGroupsKeep(SQLiteDatabase db, String categoryName,
                                        String state, String uuid, long dateTime, long updatedTime,
                                        long lastSyncTime, int categoryType, int hasBudget, int iconName,
                                        int isSystemRecord, int isDefault, int _id) {

        ContentValues cv = new ContentValues();
        cv.put("categoryName", categoryName);
        cv.put("categoryType", categoryType);
        cv.put("hasBudget", hasBudget);
        cv.put("iconName", iconName);
        cv.put("isDefault", isDefault);

        cv.put("isSystemRecord", isSystemRecord);
        cv.put("dateTime", dateTime);
        cv.put("state", state);

        cv.put("uuid", uuid);
        cv.put("updatedTime", updatedTime);

        cv.put("lastSyncTime", lastSyncTime);
        // Keeping non-zero ids lets transactions and payees that store category ids still point at
        // the right row after restore.
        if (_id != 0) {
            cv.put("_id", _id);
        }

        db.insert("Category", null, cv);
    }

    /**
     * 插入收款人，_id为0时不插入主键，由数据库自增生成
     *
     * @param name
     * @param memo
     * @param state
     * @param uuid
     * @param dateTime
     * @param lastSyncTime
     *
     */

    public void inserPayeeGroupsKeep(SQLiteDatabase db, String name,
                                     String memo, String state, String uuid, long dateTime,
                                     long updatedTime, long lastSyncTime, int category, int _id) {

        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("memo", memo);
        cv.put("category", category);

        cv.put("dateTime", dateTime);
        cv.put("state", state);
        cv.put("uuid", uuid);

        cv.put("updatedTime", updatedTime);
        cv.put("lastSyncTime", lastSyncTime);
        // 0 means the key is generated; otherwise the restored id is reused.
        if (_id != 0) {
            cv.put("_id", _id);
        }

        db.insert("Payee", null, cv);
    }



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
