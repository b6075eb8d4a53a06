package com.elnovel.bwallet.db;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Query helpers that read budget, transaction, category and account figures from the
// database and shape them into maps for the caller.
public class ExpenseDBHelperUtils {


  /**
   * Keeps every active budget whose date range overlaps the query range, both ends inclusive. A
   * budget is dropped only if it ends before startTime or starts after endTime. For example, with
   * a query of 100 to 200, budgets 50–100 and 200–300 are kept, but 50–99 is dropped.
   */
  public static List<Map<String, Object>> selectBudget(Context mContext, long startTime, long endTime) {
    List<Map<String, Object>> list = new ArrayList<>();
    Cursor cursor = getConnection(mContext)
        .rawQuery(
            "select *  from BudgetItem a left join Category c on a.category = c._id where a.state = 1 and not(( a.endDate< "
                + startTime + " )or (a.startDate> " + endTime + ")"
                + ")" +
                "order by c.categoryName ASC ",
            null);
    // The do/while reads a row before it advances, so an empty cursor has to be skipped here.
    // Without this check, the getters would run on a cursor with no current row.
    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      do {
        Map<String, Object> map = new HashMap<>();
        int _id = cursor.getInt(cursor.getColumnIndex("_id"));
        String amount = cursor.getString(cursor.getColumnIndex("amount"));
        long startDate = cursor.getLong(cursor.getColumnIndex("startDate"));
        long endDate = cursor.getLong(cursor.getColumnIndex("endDate"));
        int category = cursor.getInt(cursor.getColumnIndex("category"));
        String categoryName = cursor.getString(cursor.getColumnIndex("categoryName"));
        int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
        int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
        map.put("_id", _id);
        map.put("amount", amount);
        map.put("category", category);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // The category comes from a left join, so categoryName can be null for a budget whose
        // category row is missing, and that null goes to the translator.
        map.put("categoryName", new TranslationHelper(mContext).translationCategroyZh(categoryName));
        map.put("iconName", iconName);
        map.put("isSystemRecord", isSystemRecord);


        list.add(map);
      } while (cursor.moveToNext());
    }
    cursor.close();
    return list;
  }

  /**
   * Returns active transactions in the inclusive date range that have the given isClear value,
   * sorted by category name. Rows with parTransaction equal to -1 are left out.
   */
  public static ArrayList<HashMap<String, Object>> selectTransactionByAccountLeftJoinClear(Context mContext, int isClear, long startDateTime,
                                                                                           long endDateTime) {
    ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> map;
    Cursor cursor = getConnection(mContext).rawQuery(
        MyApplication.showFuture?
        "select a.amount, a.expenseAccount, a.incomeAccount, Category.categoryName,Category._id from" +
            " 'Transaction' a left join Category on a.category = Category._id" +
            " where a.state = 1 and a.isClear = " + isClear + " and a.dateTime >= " + startDateTime +
            " and a.dateTime <= " + endDateTime +
            " and a.parTransaction != -1 order by Category.categoryName ASC"
            :  "select a.amount, a.expenseAccount, a.incomeAccount, Category.categoryName ,Category._id from" +
            " 'Transaction' a left join Category on a.category = Category._id" +
            " where a.state = 1 and a.futureCycle=0 and a.isClear = " + isClear + " and a.dateTime >= " + startDateTime +
            " and a.dateTime <= " + endDateTime +
            " and a.parTransaction != -1 order by Category.categoryName ASC",
        null);

    if (cursor.getCount() > 0) {
      cursor.moveToFirst();
      do {

        // These columns are read by position, so the order of the select list must not change.
        String amount = cursor.getString(0);
        int expenseAccount = cursor.getInt(1);
        int incomeAccount = cursor.getInt(2);
        String categoryName = cursor.getString(3);
        int _id = cursor.getInt(4);

        map = new HashMap<String, Object>();
        map.put("amount", amount);
        map.put("expenseAccount", expenseAccount);
        map.put("incomeAccount", incomeAccount);
        map.put("categoryName", new TranslationHelper(mContext).translationCategroyZh(categoryName));
        results.add(map);

      } while (cursor.moveToNext());
    }
    cursor.close();
    return results;
  }

  /**
   * 查询某一时间段内所有的总支出、总收入
   *
   * @return
   */
  public static List<Map<String, Object>> selectCategoryAllSum(Context mContext, long StartTime, long endTime) {
    SQLiteDatabase db = getConnection(mContext);
    List<Map<String, Object>> list = new ArrayList<>();
    Cursor cursor = db.rawQuery(
        MyApplication.showFuture?
        "select total(a.amount), b.categoryType from 'Transaction' a , Category b" +
            " where  a.state = 1 and a.dateTime >= " + StartTime + " and a.dateTime <= " + endTime +
            " and a.parTransaction != -1" +
            " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0) group by b.categoryType"
            :
            "select total(a.amount), b.categoryType from 'Transaction' a , Category b" +
                " where  a.futureCycle =0 and a.state = 1 and a.dateTime >= " + StartTime + " and a.dateTime <= " + endTime +
                " and a.parTransaction != -1" +
                " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0) group by b.categoryType",
            null
    );
    // moveToNext on a new cursor moves to the first row and returns false when there are none, so
    // an empty result gives an empty list without a separate count check.
    while (cursor.moveToNext()) {
      Map<String, Object> maps = new HashMap<>();
      double sum = cursor.getDouble(0);
      int categoryType = cursor.getInt(1);

      maps.put("sum", sum);
      maps.put("categoryType", categoryType);
      list.add(maps);
    }
    cursor.close();
    return list;
  }

  /*
   * 根据查询日期查询出对应日期的统计信息
   * @param 	startTime 	查询的开始日期
   * @param 	endTime		查询的结束日期
   * @param 	types	查询的类别类型

   * */
  public static List<Map<String, Object>> selectSumCategory(Context mContext, long startTime, long endTime, int types) {
    List<Map<String, Object>> datas = new ArrayList<>();
    SQLiteDatabase db = getConnection(mContext);
    String sql =  MyApplication.showFuture?
        "select b.categoryType ,b.categoryName, sum(a.amount) ,b._id from 'Transaction' a , Category b" +
            " where a.state = 1  and b.state = 1 and b.categoryType = " + types +
            "  and a.dateTime >= " + startTime + " and a.dateTime <= " + endTime + " and a.parTransaction != -1 and a.category = b._id " +
            "and (a.expenseAccount <= 0 or a.incomeAccount <= 0) group by b._id" :

        "select b.categoryType ,b.categoryName, sum(a.amount) ,b._id from 'Transaction' a , Category b" +
            " where a.state = 1" +
            " and a.futureCycle=0 " +
            "and b.state = 1 and b.categoryType = " + types +
            "  and a.dateTime >= " + startTime + " and a.dateTime <= " + endTime + " and a.parTransaction != -1 and a.category = b._id " +
            "and (a.expenseAccount <= 0 or a.incomeAccount <= 0) group by b._id ";

    Cursor cursor = db.rawQuery(sql, null);

    while (cursor.moveToNext()) {
      Map<String, Object> maps = new HashMap<>();
      int categoryTypes = cursor.getInt(0);
      String categoryName = cursor.getString(1);
      double sum = cursor.getDouble(2);
      int id = cursor.getInt(3);

      maps.put("id", id);
      maps.put("categoryType", categoryTypes);
      maps.put("categoryName", categoryName);
      maps.put("sum", sum);
      datas.add(maps);
    }
    cursor.close();

    List<Map<String, Object>> listCategory = new ArrayList<>();
    // The list is ordered case-insensitively, with the exact-case name as a tie-break. A child can
    // only match a parent listed here, so the parent must be an active category of the same type.
    cursor = db.rawQuery("select Category.categoryName,Category._id from Category where Category.state = 1 " +
        "and Category.categoryType = " + types + " order by lower(categoryName), categoryName ASC ", null);

    while (cursor.moveToNext()) {
      Map<String, Object> mapCategory = new HashMap<>();
      String Namecategory = cursor.getString(0);
      int IDcategory = cursor.getInt(1);
      mapCategory.put("categoryName", Namecategory);
      mapCategory.put("id", IDcategory);
      listCategory.add(mapCategory);
    }
    cursor.close();

    String isfatherName = "null***"; //默认无上级目录
    int fatherID = -1; //默认无上级目录
    boolean isFather = false;


    // For a name such as "Food:Lunch", the text before the first ":" ("Food") is compared exactly,
    // case-sensitively, against every listed category. The loop keeps going after a hit, so if
    // several listed names are equal, the last one in the list order sets fatherID.
    for (Map<String, Object> map : datas) {
      String categoryName = (String) map.get("categoryName");
      int categoryID = (int) map.get("id");

      for (Map<String, Object> mapCategory : listCategory) {//循环判断每条子目录有没有找到上级目录
        if (categoryName.contains(":")) {//子目录
          String[] name_array = categoryName.split(":");//按当前子目录名称的 ":" 分割
          String Namecategory = (String) mapCategory.get("categoryName");
          int IDcategory = (int) mapCategory.get("id");

          if (name_array[0].equals(Namecategory)) {
            /**有上级目录**/
            isfatherName = Namecategory;
            fatherID = IDcategory;

            isFather = true;//标记为有上级目录
          }
        }
      }

      // isFather is reset only after a match, so each outer pass starts false. isfatherName and
      // fatherID keep their last values but are read only when isFather is true.
      if (isFather) {//有上级目录，记录当前目录上级目录名
        map.put("fatherID", fatherID); //有上级目录  记录上级目录id
        map.put("isfatherName", isfatherName); //有上级目录  记录上级目录名称
        isFather = false;
      } else {//无上级目录 上级目录id 默认为 -1
        map.put("fatherID", -1); //无上级目录  记录上级目录id
        map.put("isfatherName", categoryName);//无上级目录  默认为当前目录
      }
    }



    return datas;
  }

  /**
   * Returns transactions whose category name equals the given string exactly, with the given
   * categoryType, newest first. Unlike the listing methods above, parTransaction is not filtered
   * here.
   */
  public static ArrayList<HashMap<String, Object>> selectTransactionByNameEqualLeftJoin(Context mContext, String payeeName, long
      startDateTime,
                                                                                        long endDateTime, int type) {
    // The value is passed through MEntity.sqliteEscape before it is placed inside the quoted
    // literal in the query text.
    payeeName = MEntity.sqliteEscape(payeeName);
    ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> map;


    Cursor cursor = getConnection(mContext).rawQuery(
        MyApplication.showFuture?
        "select a._id, a.amount, a.dateTime, a.expenseAccount, a.incomeAccount," +
            " Payee.name, b.categoryName, b.categoryType, b._id, a.childTransactions," +
            " a.parTransaction, a.uuid, a.objectId, Payee.state,a.notes,a.photoName,a.recurringType,a.isClear,a.transactionHasBillItem," +
            "a.transactionHasBillRule," +
            "a.check_number" +
            " from  Category b, 'Transaction' a left join Payee on a.payee = Payee._id" +
            " where a.state = 1  and a.dateTime >= " + startDateTime + " and a.dateTime <= " +
            endDateTime + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0)  and b.categoryType = " + type + " and b.categoryName = " +
            "'" + payeeName + "' order by a.dateTime DESC"
            :
            "select a._id, a.amount, a.dateTime, a.expenseAccount, a.incomeAccount," +
                " Payee.name, b.categoryName, b.categoryType, b._id, a.childTransactions," +
                " a.parTransaction, a.uuid, a.objectId, Payee.state,a.notes,a.photoName,a.recurringType,a.isClear,a.transactionHasBillItem," +
                "a.transactionHasBillRule," +
                "a.check_number" +
                " from  Category b, 'Transaction' a left join Payee on a.payee = Payee._id" +
                " where a.state = 1 and a.futureCycle =0 and a.dateTime >= " + startDateTime + " and a.dateTime <= " +
                endDateTime + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0)  and b.categoryType = " + type + " and b.categoryName = " +
                "'" + payeeName + "' order by a.dateTime DESC",
            null);

    // Payee comes from a left join, so the payee name and state can be null when a transaction has
    // no matching payee.
    while (cursor.moveToNext()) {
      int transactionId = cursor.getInt(0);
      double amount = cursor.getDouble(1);
      long dateTime = cursor.getLong(2);
      int expenseAccount = cursor.getInt(3);
      int incomeAccount = cursor.getInt(4);
      String payee = cursor.getString(5);
      String categoryName = cursor.getString(6);
      int categoryType = cursor.getInt(7);
      int categoryId = cursor.getInt(8);
      String childTransactions = cursor.getString(9);
      int parTransaction = cursor.getInt(10);
      String uuid = cursor.getString(11);
      String objectId = cursor.getString(12);

      String payeeState = cursor.getString(13);
      // A payee whose state is "0" is shown as "--" in place of its stored name.
      if (payeeState != null && payeeState.equals("0")) {
        payee = "--";
      }
      String notes = cursor.getString(14);
      String photoName = cursor.getString(15);
      int recurringType = cursor.getInt(16);
      int isClear = cursor.getInt(17);
      int transactionHasBillItem = cursor.getInt(18);
      int transactionHasBillRule = cursor.getInt(19);
      String check_number = cursor.getString(20);
      // check_number is never null in the map, so callers can use it without a null check.
      if(null == check_number || (check_number != null && check_number.length()==0)) check_number ="";

      map = new HashMap<String, Object>();
      map.put("_id", transactionId);
      map.put("amount", amount);
      map.put("dateTime", dateTime);
      map.put("expenseAccount", expenseAccount);
      map.put("incomeAccount", incomeAccount);
      map.put("payeeName", payee);
      map.put("categoryName", categoryName);
      map.put("categoryType", categoryType);
      map.put("categoryId", categoryId);
      map.put("childTransactions", childTransactions);
      map.put("parTransaction", parTransaction);
      map.put("uuid", uuid);
      map.put("objectId", objectId);
      map.put("isClear", isClear);
      map.put("transactionHasBillItem", transactionHasBillItem);
      map.put("transactionHasBillRule",transactionHasBillRule);
      map.put("notes", notes);
      map.put("photoName", photoName);
      map.put("recurringType", recurringType);
      map.put("check_number", check_number);
      results.add(map);
    }
    cursor.close();
    return results;
  }



  /**
   * Same columns and result as the exact-match method, but the category name only has to start
   * with the given string. A trailing "%" is added to it in the LIKE pattern.
   */
  public static ArrayList<HashMap<String, Object>> selectTransactionByNameLikeLeftJoin(Context mContext, String payeeName, long
      startDateTime,
                                                                                        long endDateTime, int type) {
    payeeName = MEntity.sqliteEscape(payeeName);
    ArrayList<HashMap<String, Object>> results = new ArrayList<HashMap<String, Object>>();
    HashMap<String, Object> map;
    Cursor cursor = getConnection(mContext).rawQuery(
        MyApplication.showFuture?
        "select a._id, a.amount, a.dateTime, a.expenseAccount, a.incomeAccount," +
            " Payee.name, b.categoryName, b.categoryType, b._id, a.childTransactions," +
            " a.parTransaction, a.uuid, a.objectId, Payee.state,a.notes,a.photoName,a.recurringType,a.isClear,a.transactionHasBillItem," +
            "a.transactionHasBillRule," +
            "a.check_number" +
            " from  Category b, 'Transaction' a left join Payee on a.payee = Payee._id" +
            " where a.state = 1  and a.dateTime >= " + startDateTime + " and a.dateTime <= " +
            endDateTime + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0)  and b.categoryType = " + type + " and b.categoryName " +
            "like '" + payeeName + "%' order by a.dateTime DESC"
            :
            "select a._id, a.amount, a.dateTime, a.expenseAccount, a.incomeAccount," +
                " Payee.name, b.categoryName, b.categoryType, b._id, a.childTransactions," +
                " a.parTransaction, a.uuid, a.objectId, Payee.state,a.notes,a.photoName,a.recurringType,a.isClear,a.transactionHasBillItem," +
                "a.transactionHasBillRule," +
                "a.check_number" +
                " from  Category b, 'Transaction' a left join Payee on a.payee = Payee._id" +
                " where a.state = 1 and a.futureCycle =0 and a.dateTime >= " + startDateTime + " and a.dateTime <= " +
                endDateTime + " and a.category = b._id and (a.expenseAccount <= 0  or a.incomeAccount <= 0)  and b.categoryType = " + type + " and b.categoryName " +
                "like '" + payeeName + "%' order by a.dateTime DESC",
            null);
    // These columns are read by position and must line up with the select list above.
    while (cursor.moveToNext()) {
      int transactionId = cursor.getInt(0);
      double amount = cursor.getDouble(1);
      long dateTime = cursor.getLong(2);
      int expenseAccount = cursor.getInt(3);
      int incomeAccount = cursor.getInt(4);
      String payee = cursor.getString(5);
      String categoryName = cursor.getString(6);
      int categoryType = cursor.getInt(7);
      int categoryId = cursor.getInt(8);
      String childTransactions = cursor.getString(9);
      int parTransaction = cursor.getInt(10);
      String uuid = cursor.getString(11);
      String objectId = cursor.getString(12);

      String payeeState = cursor.getString(13);
      if (payeeState != null && payeeState.equals("0")) {
        payee = "--";
      }
      String notes = cursor.getString(14);
      String photoName = cursor.getString(15);
      int recurringType = cursor.getInt(16);
      int isClear = cursor.getInt(17);
      int transactionHasBillItem = cursor.getInt(18);
      int transactionHasBillRule = cursor.getInt(19);
      String check_number = cursor.getString(20);
      if(null == check_number || (check_number != null && check_number.length()==0)) check_number ="";
      map = new HashMap<String, Object>();
      map.put("_id", transactionId);
      map.put("amount", amount);
      map.put("dateTime", dateTime);
      map.put("expenseAccount", expenseAccount);
      map.put("incomeAccount", incomeAccount);
      map.put("payeeName", payee);
      map.put("categoryName", categoryName);
      map.put("categoryType", categoryType);
      map.put("categoryId", categoryId);
      map.put("childTransactions", childTransactions);
      map.put("parTransaction", parTransaction);
      map.put("uuid", uuid);
      map.put("objectId", objectId);
      map.put("isClear", isClear);
      map.put("transactionHasBillItem", transactionHasBillItem);
      map.put("transactionHasBillRule",transactionHasBillRule);
      map.put("notes", notes);
      map.put("photoName", photoName);
      map.put("recurringType", recurringType);
      map.put("check_number", check_number);
      results.add(map);
    }
    cursor.close();
    return results;
  }

  /**
   * Returns every active transaction in the inclusive range, newest first. Rows with the same
   * dateTime are ordered by _id descending, so the order stays stable between calls.
   */
  public static List<Map<String, Object>> selectTransactionByTimeBEPay(Context mContext, long startTime, long endTime) {
    List<Map<String, Object>> datas = new ArrayList<>();
    SQLiteDatabase db = getConnection(mContext);
    Cursor cursor = db.rawQuery(

        MyApplication.showFuture?
        "select a.* , Payee.name,Category.iconName, Category._id AS categoryId,Category.isSystemRecord from 'Transaction' a " +
            "left join Payee on a.payee = Payee._id " +
            "left join Category on a.category = Category._id " +
            "where a.state = 1  and a.dateTime >= " + startTime + " and a.dateTime <= " + endTime + " and a.parTransaction != -1  order by a.dateTime DESC , a._id DESC "
            :

            "select a.* , Payee.name,Category.iconName, Category._id AS categoryId,Category.isSystemRecord from 'Transaction' a " +
                "left join Payee on a.payee = Payee._id " +
                "left join Category on a.category = Category._id " +
                "where a.state = 1 and a.futureCycle=0 and a.dateTime >= " + startTime + " and a.dateTime <= " + endTime + " and a.parTransaction != -1  order by a.dateTime DESC , a._id DESC ",
            null
    );

    while (cursor.moveToNext()) {
      Map<String, Object> map = new HashMap<>();
      int _id = cursor.getInt(cursor.getColumnIndex("_id"));
      String amount = cursor.getString(cursor.getColumnIndex("amount"));
      long dateTime = cursor.getLong(cursor.getColumnIndex("dateTime"));
      int isClear = cursor.getInt(cursor.getColumnIndex("isClear"));
      String notes = cursor.getString(cursor.getColumnIndex("notes"));
      String photoName = cursor.getString(cursor.getColumnIndex("photoName"));
      String check_number = cursor.getString(cursor.getColumnIndex("check_number"));
      int recurringType = cursor.getInt(cursor.getColumnIndex("recurringType"));
      String uuid = cursor.getString(cursor.getColumnIndex("uuid"));
      int category = cursor.getInt(cursor.getColumnIndex("category"));
      String childTransactions = cursor.getString(cursor.getColumnIndex("childTransactions"));
      int expenseAccount = cursor.getInt(cursor.getColumnIndex("expenseAccount"));
      int incomeAccount = cursor.getInt(cursor.getColumnIndex("incomeAccount"));
      int parTransaction = cursor.getInt(cursor.getColumnIndex("parTransaction"));
      int payee = cursor.getInt(cursor.getColumnIndex("payee"));
      // "name" is taken from the Payee join and is null when the transaction has no matching
      // payee.
      String payeeName = cursor.getString(cursor.getColumnIndex("name"));
      String objectId = cursor.getString(cursor.getColumnIndex("objectId"));
      int iconName = cursor.getInt(cursor.getColumnIndex("iconName"));
      int isSystemRecord = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));

      int categoryId = cursor.getInt(cursor.getColumnIndex("categoryId"));

      // check_number is set to "" when null, matching the other transaction methods.
      if(null == check_number || (check_number != null && check_number.length()==0)) check_number ="";
      map.put("_id", _id);
      map.put("amount", amount);
      map.put("dateTime", dateTime);
      map.put("isClear", isClear);
      map.put("photoName", photoName);
      map.put("notes", notes);
      map.put("recurringType", recurringType);
      map.put("uuid", uuid);
      map.put("category", category);
      map.put("childTransactions", childTransactions);
      map.put("parTransaction", parTransaction);
      map.put("expenseAccount", expenseAccount);
      map.put("incomeAccount", incomeAccount);
      map.put("payee", payee);
      map.put("payeeName", payeeName);
      int transactionHasBillItem = cursor.getInt(cursor.getColumnIndex("transactionHasBillItem"));
      int transactionHasBillRule = cursor.getInt(cursor.getColumnIndex("transactionHasBillRule"));
      map.put("transactionHasBillItem", transactionHasBillItem);
      map.put("transactionHasBillRule",transactionHasBillRule);
      map.put("objectId", objectId);
      map.put("iconName", iconName);
      map.put("isSystemRecord", isSystemRecord);
      map.put("categoryId", categoryId);
      map.put("check_number", check_number);

      datas.add(map);
    }
    cursor.close();
    return datas;
  }

  /**
   * Returns one row with the combined balance of active accounts created on or before date. Each
   * balance is the opening amount, plus incoming transactions up to date, minus outgoing ones up
   * to date. For example, opening 100, income 50 and expense 20 gives 130.
   */
  public static List<Map<String, Object>> selectAccountNetworthBeforeDate(Context mContext, long date) {
    List<Map<String, Object>> list = new ArrayList<>();

    Cursor cursor = getConnection(mContext)
        .rawQuery(
            MyApplication.showFuture?
            "select total(a.amount + (select total(c.amount) from 'Transaction' c where " +
                "c.state = 1  and c.dateTime <= " + date + " and c.incomeAccount = a._id ) - "
                +
                "(select total(c.amount) from 'Transaction' c where " +
                "c.state = 1 and c.dateTime <= " + date + " and c.expenseAccount = a._id and c.parTransaction != -1)) as allAmount " +
                "from Accounts a,AccountType b where " +
                "a.state = 1 and a.accountType = b._id and a.dateTime <= " + date
                :
                "select total(a.amount + (select total(c.amount) from 'Transaction' c where " +
                    "c.state = 1 and c.futureCycle=0 and c.dateTime <= " + date + " and c.incomeAccount = a._id ) - "
                    +
                    "(select total(c.amount) from 'Transaction' c where " +
                    "c.state = 1 and c.futureCycle=0 and c.dateTime <= " + date + " and c.expenseAccount = a._id and c.parTransaction != -1)) as allAmount " +
                    "from Accounts a,AccountType b where " +
                    "a.state = 1 and a.accountType = b._id and a.dateTime <= " + date,
                null
        );
    while (cursor.moveToNext()) {
      Map<String, Object> map = new HashMap<>();
      double allAmount = cursor.getDouble(0);
      map.put("allAmount", allAmount);
      list.add(map);
    }
    cursor.close();

    return list;

  }



  /**
   * This is the counterpart for accounts created after date. Their opening amount is left out and
   * only their transaction flows up to date are summed. Adding this result to the one above covers
   * every active account.
   */
  public static List<Map<String, Object>> selectAccountNetworth(Context mContext, long date) {
    List<Map<String, Object>> list = new ArrayList<>();
    Cursor cursor = getConnection(mContext)
        .rawQuery(
            MyApplication.showFuture?
            "select total( (select total(c.amount) from 'Transaction' c where " +
                "c.state = 1  and c.dateTime <= " + date + " and c.incomeAccount = a._id ) - "
                +
                "(select total(c.amount) from 'Transaction' c where " +
                "c.state = 1 and c.dateTime <= " + date + " and c.expenseAccount = a._id and c.parTransaction != -1)) as allAmount " +
                "from Accounts a,AccountType b where " +
                "a.state = 1 and a.accountType = b._id and a.dateTime > " + date:

                "select total( (select total(c.amount) from 'Transaction' c where " +
                    "c.state = 1 and c.futureCycle=0 and c.dateTime <= " + date + " and c.incomeAccount = a._id ) - "
                    +
                    "(select total(c.amount) from 'Transaction' c where " +
                    "c.state = 1 and c.futureCycle=0 and c.dateTime <= " + date + " and c.expenseAccount = a._id and c.parTransaction != -1)) as allAmount " +
                    "from Accounts a,AccountType b where " +
                    "a.state = 1 and a.accountType = b._id and a.dateTime > " + date,
                null
        );
    // An aggregate without group by always yields exactly one row, so this loop adds a single map.
    while (cursor.moveToNext()) {
      Map<String, Object> map = new HashMap<>();
      double allAmount = cursor.getDouble(0);
      map.put("allAmount", allAmount);
      list.add(map);
    }
    cursor.close();
    return list;
  }

}
