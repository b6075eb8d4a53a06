package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.utils.TranslationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseDBHelperUtils {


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


}
