package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseDBHelperUtils {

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

}
