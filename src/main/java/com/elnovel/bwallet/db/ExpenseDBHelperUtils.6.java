package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that read and write the BudgetItem table, most of them one statement per call.
 * Update methods return the number of rows changed. This is 0 when no row has the given _id or
 * when the statement throws, because the exception is printed and swallowed.
 */
public class ExpenseDBHelperUtils {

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
}
