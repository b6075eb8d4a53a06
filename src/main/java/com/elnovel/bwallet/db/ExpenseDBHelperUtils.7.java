package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Query and insert helpers for budgets, transactions and bill rules.
 */
public class ExpenseDBHelperUtils {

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
	
}
