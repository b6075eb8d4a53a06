package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ExpenseDBHelperUtils
{
	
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
	
	
}
