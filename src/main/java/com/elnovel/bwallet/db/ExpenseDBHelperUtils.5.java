package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Static helpers that write and read transaction and budget item rows in the local database.
 */
public class ExpenseDBHelperUtils {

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


}
