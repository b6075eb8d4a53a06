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
import java.util.List;
import java.util.Map;

/**
 * Static helpers over the Category, Payee and 'Transaction' tables. Each call gets its own
 * connection from getConnection, and list results hold one map per row, keyed by column name.
 */
public class ExpenseDBHelperUtils {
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

}
