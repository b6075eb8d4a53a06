package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpenseDBHelperUtils {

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

}
