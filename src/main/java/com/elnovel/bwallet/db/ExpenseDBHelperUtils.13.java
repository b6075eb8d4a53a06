package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Converted DatabaseHelper Utility class. 转换DatabaseHelper 工具类函数
 * */
public class ExpenseDBHelperUtils {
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
                    // Any record longer than 14 fields is read as carrying the four extra values
                    // at indexes 14 to 17, so it needs at least 18 fields. Shorter ones throw and
                    // roll back the batch.
                    if (length > 14) {
                        inserSettingGroups(db, other1, other2, other3, uuid,
                                dateTime, updatedTime, syncTime, currency,
                                weekstartday, budget, defaultPoint,
                                showFuture, futureRecurrings, _id, s[14], s[15], s[16], s[17]);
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
}
