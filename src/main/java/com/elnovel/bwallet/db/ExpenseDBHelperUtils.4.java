package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over the 'Transaction', Accounts, AccountType, Category and Payee tables. Rows
 * with state = 1 are live and state = 0 are soft-deleted. Every query filters on state = 1 except
 * updateTransationFuture and updateTranDeleteChild.
 */
public class ExpenseDBHelperUtils {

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

}
