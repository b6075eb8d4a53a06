/*
 * Creates, upgrades and seeds the app's SQLite database through Android's SQLiteOpenHelper.
 * Callers get one shared instance from getDBHelper, and the framework calls onCreate or onUpgrade
 * when the database is opened. onCreate builds the main tables and a parallel set of _Temp tables
 * through addTempDB. If the "Auto" category's uuid is not found, it then inserts a default
 * account, nine account types, forty-seven categories and one Setting row. The seeding methods
 * write through the db field, which only onCreate assigns, so they rely on onCreate having run in
 * the same instance. onUpgrade applies version steps by falling through its switch cases and
 * records flags in the "Expense" SharedPreferences opened by the constructor.
 */
package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the schema in two places that must stay in step: the CREATE statements in onCreate and
 * addTempDB for fresh installs, and the ALTER statements in onUpgrade for existing ones.
 */
public class ExpenseDBHelper extends SQLiteOpenHelper {
    private final static String DATABASE_NAME = "bwallet.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file and calls onUpgrade when
     * the stored one is lower. Raising it also needs a matching case in onUpgrade.
     */
    private final static int DATABASE_VERSION = 6;
    /**
     * Marked volatile so that a thread skipping the lock in getDBHelper sees a fully built helper,
     * not a reference published before the constructor finished.
     */
    private static volatile ExpenseDBHelper instance;


    /**
     * Being public, this constructor can also make helpers outside the shared instance. Each
     * helper opens the same "Expense" preferences that onUpgrade writes to.
     */
    public ExpenseDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        sp = context.getSharedPreferences("Expense", Context.MODE_PRIVATE);
    }

    /**
     * Double-checked locking. The first null test avoids taking the lock once the instance exists.
     * The second test, inside the lock, stops two threads that both saw null from building two
     * helpers.
     */
    public static ExpenseDBHelper getDBHelper(Context context) {
        if (instance == null) {
            synchronized (ExpenseDBHelper.class) {
                if (instance == null) {
                    // Only the context from the first successful call is kept, and every later
                    // call returns this same helper whatever context it passes.
                    instance = new ExpenseDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
                }
            }
        }
        return instance;
    }

    /**
     * Assigned only in onCreate. selectAllCategory, accountTypeIni, categoryIni,
     * insertDefaultAccount and insertSetting all go through it. On an instance where onCreate has
     * not run, for example one opening an existing file, it stays null.
     */
    private SQLiteDatabase db;
    /**
     * Read by onUpgrade to store its per-version flags.
     */
    private SharedPreferences sp;

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Keeps the database being created so that the seed methods called below write into it
        // before onCreate returns.
        this.db = db;
        // Money amounts are held as TEXT here and in the other tables, so arithmetic on them needs
        // a conversion in the calling code.
        String accounts = "CREATE TABLE IF NOT EXISTS Accounts ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "accName TEXT, " +
                "amount TEXT, " +
                "autoClear INTEGER, " +
                "isDefault INTEGER, " +
                "dateTime INTEGER, " +
                "dateTime_sync INTEGER, " +
                "dueDate INTEGER, " +
                " orderIndex INTEGER, " +
                "others TEXT, " +
                "state TEXT, " +
                "uuid TEXT, " +
                "accountType INTEGER, " +
                " updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "accountColor INTEGER, " +
                "lastSyncTime INTEGER, " +
                "transactionType INTEGER," +
                "FOREIGN KEY(" + "accountType"
                + ") REFERENCES AccountType(_id)" +
                ")";
        db.execSQL(accounts);
        String accountType = "CREATE TABLE  IF NOT EXISTS AccountType ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,dateTime INTEGER," +
                " iconName INTEGER," +
                " isDefault INTEGER, " +
                "ordexIndex INTEGER, " +
                "others TEXT, " +
                "state TEXT, " +
                "typeName TEXT, " +
                "uuid TEXT," +
                "accounts INTEGER, " +
                "updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER" +
                ")";
        db.execSQL(accountType);
        // The categoryName values seeded below use a colon to mark sub-categories, such as
        // "Auto:Gas" under "Auto". The table itself stores no parent link.
        String category = "CREATE TABLE  IF NOT EXISTS Category (" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " categoryName TEXT, " +
                " categoryType TEXT, " +
                " dateTime INTEGER," +
                " hasBudget INTEGER," +
                " iconName TEXT," +
                " isDefault INTEGER," +
                " isSystemRecord INTEGER," +
                " others TEXT," +
                " recordIndex INTEGER," +
                " state TEXT," +
                " uuid TEXT, " +
                "  updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER" +
                ")";
        db.execSQL(category);
        // ON DELETE CASCADE removes a category's payees when the category is deleted, but SQLite
        // applies foreign key actions only while enforcement is on, and this class does not turn
        // it on.
        String payee = "CREATE TABLE  IF NOT EXISTS Payee ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,dateTime INTEGER," +
                " memo TEXT," +
                " name TEXT," +
                " orderIndex INTEGER, " +
                " state TEXT," +
                " uuid TEXT," +
                " category INTEGER," +
                " updatedTime INTEGER," +
                " objectId TEXT," +
                " userId INTEGER," +
                " lastSyncTime INTEGER," +
                " FOREIGN KEY(" + "category"
                + ") REFERENCES Category(_id) ON DELETE CASCADE" +
                ")";
        db.execSQL(payee);
        // Transaction is an SQL keyword, so the table name is bracketed here and in the ALTER in
        // onUpgrade. unique (uuid) makes a second row with the same uuid fail, and
        // SQLiteDatabase.insert then returns -1.
        String transaction = "CREATE TABLE  IF NOT EXISTS [Transaction]" + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ," + "amount TEXT, dateTime INTEGER, dateTime_sync INTEGER, isClear INTEGER, notes TEXT, photoName TEXT, " +
                "recurringType INTEGER, " +
                "state INTEGER," +
                "labelFuture INTEGER, " +
                "uuid TEXT," +
                "transactionstring TEXT," +
                "transactionHasBillItem INTEGER, " +
                "transactionHasBillRule INTEGER, " +
                "transactionRule INTEGER, " +
                "category INTEGER, " +
                "childTransactions TEXT, " +
                "fatherTransactions TEXT, " +
                "expenseAccount INTEGER, " +
                "incomeAccount INTEGER, " +
                "parTransaction INTEGER," +
                "check_number TEXT, " +
                "payee INTEGER, " +
                "updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER," +
                "futureCycle INTEGER," +
                "settingfutureCycleFlag INTEGER," +
                "unique (uuid), " +
                "FOREIGN KEY(" + "payee"
                + ") REFERENCES Payee(_id) ON DELETE CASCADE ," +
                "FOREIGN KEY(" + "category"
                + ") REFERENCES Category(_id) ON DELETE CASCADE, " +
                "FOREIGN KEY(" + "expenseAccount"
                + ") REFERENCES Accounts(_id) ON DELETE CASCADE, " +
                "FOREIGN KEY(" + "incomeAccount"
                + ") REFERENCES Accounts(_id) ON DELETE CASCADE, " +
                "FOREIGN KEY(" + "transactionHasBillItem"
                + ") REFERENCES EP_BillItem(_id) ON DELETE CASCADE, " +
                "FOREIGN KEY(" + "transactionHasBillRule"
                + ") REFERENCES EP_BillRule(_id) ON DELETE CASCADE" +
                ")";
        db.execSQL(transaction);
        // BudgetItem declares no foreign keys, so its category column is a plain integer.
        String budgetItem = "CREATE TABLE  IF NOT EXISTS BudgetItem ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,amount TEXT, dateTime INTEGER, createTime INTEGER,startDate INTEGER,endDate INTEGER, endDateTemp INTEGER,typeRange INTEGER,isCurrent INTEGER,isBugetTemp INTEGER,isRepeat INTEGER, " +
                "isRollover INTEGER, " +
                "orderIndex INTEGER, " +
                " state INTEGER,hidden INTEGER, uuid TEXT, repeatUuid TEXT,startDateRepeat INTEGER,endDateRepeat INTEGER,budgetTemplate INTEGER, category INTEGER, updatedTime INTEGER, " +
                " userId INTEGER, " +
                "lastSyncTime INTEGER" +
                ")";
        db.execSQL(budgetItem);
        String epBillItem_create_table = "CREATE TABLE  IF NOT EXISTS EP_BillItem ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,dateTime INTEGER," +
                " ep_billisDelete INTEGER," +
                " ep_billItemAmount TEXT, " +
                " ep_billItemDueDate INTEGER," +
                "ep_billItemString1 TEXT," +
                " ep_billItemDueDateNew INTEGER," +
                " ep_billItemEndDate INTEGER," +
                " ep_billItemName TEXT," +
                " ep_billItemNote TEXT," +
                " ep_billItemRecurringType TEXT," +
                " ep_billItemReminderDate TEXT," +
                " ep_billItemReminderTime INTEGER," +
                " state TEXT," +
                " uuid TEXT," +
                " billItemHasBillRule INTEGER," +
                " billItemHasCategory INTEGER," +
                " billItemHasPayee INTEGER," +
                " billItemHasTransaction INTEGER," +
                " updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER, " +
                "FOREIGN KEY(" + "billItemHasCategory"
                + ") REFERENCES Category(_id) ON DELETE CASCADE," +
                "FOREIGN KEY(" + "billItemHasBillRule"
                + ") REFERENCES EP_BillRule(_id) ON DELETE CASCADE " +
                ")";
        db.execSQL(epBillItem_create_table);
        // EP_BillRule and EP_BillItem both hold integer links to each other, but only the item
        // side declares a foreign key to the rule.
        String epBillRule_create_table = "CREATE TABLE  IF NOT EXISTS EP_BillRule ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,dateTime INTEGER," +
                " ep_billAmount TEXT, " +
                "ep_billDueDate INTEGER, " +
                "ep_billEndDate INTEGER, " +
                "ep_billName TEXT, " +
                "ep_note TEXT, " +
                "ep_recurringType TEXT, " +
                "ep_reminderDate TEXT, " +
                "ep_reminderTime INTEGER, " +
                " state TEXT, " +
                "uuid TEXT," +
                "fatherUuid TEXT, " +
                "billRuleHasBillItem INTEGER, " +
                "billRuleHasCategory INTEGER, " +
                "billRuleHasPayee INTEGER, " +
                "billRuleHasTransaction INTEGER, " +
                "updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER, " +
                "FOREIGN KEY(" + "billRuleHasCategory"
                + ") REFERENCES Category(_id) ON DELETE CASCADE" +
                ")";
        db.execSQL(epBillRule_create_table);
        // The other4 to other6 and installVersion columns are declared here for new installs,
        // while case 4 of onUpgrade adds them to older files.
        String setting_create_table = "CREATE TABLE IF NOT EXISTS Setting ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "dateTime INTEGER," +
                "uuid TEXT," +
                "currency INTEGER, " +
                "weekstartday INTEGER," +
                "budget INTEGER," +
                "defaultPoint INTEGER," +
                "showFuture INTEGER," +
                "futureRecurrings INTEGER, " +
                "updatedTime INTEGER," +
                "syncTime INTEGER, " +
                "other1 TEXT," +
                " other2 TEXT," +
                " other3 TEXT," +
                "other4 TEXT," +
                "other5 TEXT," +
                "other6 TEXT," +
                "installVersion TEXT " +
                ")";
        db.execSQL(setting_create_table);
        // Unlike the other tables, this statement has no IF NOT EXISTS, so it fails if BackupData
        // is already present.
        String backupData_create_table = "CREATE TABLE BackupData (" +
                "_id INTEGER primary key autoincrement," +
                "syncaccount TEXT," +
                "backuptime TEXT," +
                "accounttype integer" +
                ")";
        db.execSQL(backupData_create_table);
        // Builds the _Temp tables before seeding, so a new install ends up with the same set of
        // tables as an install upgraded through case 5.
        addTempDB(db);
        ArrayList<HashMap<String, Object>> clist_search = selectAllCategory("0F6FD33B-E575-448D-9DFC-FBDD46BB244F");
        if (clist_search.size() == 0) {
            // Inserted before any AccountType rows exist, even though it stores accountType 3.
            // This works because foreign key checks are not enabled here.
            insertDefaultAccount();

            // The first argument is written to the iconName column and counts up from 0. Every
            // seeded type is flagged isDefault 1.
            accountTypeIni(0, 1, "Asset", "F2243FC7-6E01-4CD8-8A03-6AE56E7B20E1");
            accountTypeIni(1, 1, "Cash", "9832B8FA-537C-4963-8CA9-19385E9732E5");
            accountTypeIni(2, 1, "Checking", "9C4251B9-5B57-4472-8B6E-BAF1A4D60650");
            accountTypeIni(3, 1, "Credit Card", "4C9ACC13-D22D-4A7F-ABB3-7A5A7C94EAA2");
            accountTypeIni(4, 1, "Debit Card", "A54BB0EF-17DF-4BA5-BB1E-A24AC31DA138");
            accountTypeIni(5, 1, "Investing/Retirement", "A8D6FFD2-602B-4E23-AA86-44751A2234C6");
            accountTypeIni(6, 1, "Loan", "B10A95AC-6BA2-401A-9A67-AF667313872F");
            accountTypeIni(7, 1, "Savings", "3E3BEB88-153A-4ACB-AE15-3B2B7935D56E");
            accountTypeIni(8, 1, "Others", "EB77B173-7BE4-458E-B1DD-0309EBF3A12C");

            // Arguments are name, categoryType, hasBudget, a running number and an isDefault flag.
            // The first 43 calls pass categoryType 0 and the last four pass 1, and the running
            // number goes from 0 to 46.
            categoryIni("Auto", 0, 0, 0, 0, "0F6FD33B-E575-448D-9DFC-FBDD46BB244F");
            categoryIni("Auto:Gas", 0, 0, 1, 0, "33F11CA3-50C8-491D-823A-66F8DA2632D9");
            categoryIni("Auto:Registration", 0, 0, 2, 0, "5760538F-A7CF-4EEC-873C-03EF9A7D6FE0");
            categoryIni("Auto:Service", 0, 0, 3, 0, "1D1C1F8D-4CE7-4467-AA1C-8C99DFFE64F8");
            categoryIni("Bank Charge", 0, 0, 4, 0, "EBBE58EC-32F7-49FB-8C26-5E49572D0355");
            categoryIni("Cash", 0, 0, 5, 0, "CBB79C68-B40A-4FBC-A89D-714EEF0C610C");
            categoryIni("Charity", 0, 0, 6, 0, "E1A3532A-77E6-4E72-A16F-3E9A7C36E81E");
            categoryIni("Childcare", 0, 0, 7, 0, "79AA0903-0A7A-4923-A92D-5EA59F71A43C");
            categoryIni("Clothing", 0, 0, 8, 0, "F6C83821-FCEF-492C-B4EE-940C80457546");
            categoryIni("Credit Card Payment", 0, 0, 9, 0, "03D897A0-DD0F-4F4D-A72A-03DA70348BFE");
            categoryIni("Eating Out", 0, 0, 10, 0, "CA6C55B4-2B95-4921-9AE4-74E76A253426");
            categoryIni("Education", 0, 0, 11, 0, "B7AD59FE-13C4-4476-8DE0-D8CC94F7A20D");
            categoryIni("Entertainment", 0, 0, 12, 0, "9344BA4C-7B9E-40D5-8A05-9FECD60C63AB");
            categoryIni("Gifts", 0, 0, 13, 0, "A515223D-318F-420F-B366-CE207EC2D512");
            categoryIni("Groceries", 0, 0, 14, 0, "41FC8F1F-CBEF-48F9-B5CC-BB47956D79B7");
            categoryIni("Health & Fitness", 0, 0, 15, 0, "8997A036-74B9-4140-BF62-0ABC349C0E08");
            categoryIni("Home Repair", 0, 0, 16, 0, "1DF5FB17-EAA2-4890-81CD-15DFCCDEB1A2");
            categoryIni("Household", 0, 0, 17, 0, "283C5A28-D76A-4EF5-9713-31FB37B6D963");
            categoryIni("Insurance", 0, 0, 18, 0, "87F4F37D-1373-4404-ADFD-6AB23823853E");
            categoryIni("Interest Exp", 0, 0, 19, 0, "D4AB78F5-32CE-434F-9A1D-F25FE681E71A");
            categoryIni("Loan", 0, 0, 20, 0, "1E32DE55-5EA4-4519-A3F2-AB21861F9B03");
            categoryIni("Medical", 0, 0, 21, 0, "C8A54F8C-F440-4FE8-9526-B650928F02D4");
            categoryIni("Misc", 0, 0, 22, 0, "7960FFF8-874B-4CD7-B0DF-02A8D7CA7756");
            categoryIni("Mortgage Payment", 0, 0, 23, 0, "45643F47-6105-4E21-BD54-9C1E74105D71");
            categoryIni("Others", 0, 0, 24, 1, "E15F57E7-E976-449D-831F-BCD4631C73C5");
            categoryIni("Pets", 0, 0, 25, 0, "0206FC4C-9291-40F6-9242-16A673588515");
            categoryIni("Tax", 0, 0, 26, 0, "5C7368FA-1E98-4777-8E0E-9D470283AE8C");
            categoryIni("Tax:Fed", 0, 0, 27, 0, "0D997AF9-3C18-45A4-AB44-C005D10CC12D");
            categoryIni("Tax:Medicare", 0, 0, 28, 0, "8DF4ACB4-B4E9-4AD1-8B6E-C670CF0E1B50");
            categoryIni("Tax:Other", 0, 0, 29, 0, "1E85D7CF-2263-4F01-839B-510CED8D5147");
            categoryIni("Tax:Property", 0, 0, 30, 0, "E1FB0951-9A62-4801-954C-99B0C87B1BDE");
            categoryIni("Tax:SDI", 0, 0, 31, 0, "88D34AA2-A3F0-4A2B-8C47-B6BB26A043FB");
            categoryIni("Tax:Soc Sec", 0, 0, 32, 0, "779F4166-A755-4D91-AB87-B3328BC32B9E");
            categoryIni("Tax:State", 0, 0, 33, 0, "0B171B72-1C7A-4C2F-A7AC-A4FA50B385BB");
            categoryIni("Transport", 0, 0, 34, 0, "E3EB044D-F2BA-4239-8DA5-4C84D4F87616");
            categoryIni("Travel", 0, 0, 35, 0, "8002FBE6-DE5A-4C60-937E-4904204FB17C");
            categoryIni("Utilities", 0, 0, 36, 0, "9482F32A-6EFF-42CF-90B8-1C5F18C9E851");
            categoryIni("Utilities:Cable TV", 0, 0, 37, 0, "DA648D8C-C1C2-4824-8D06-6CA1D0C534E7");
            categoryIni("Utilities:Garbage & Recycling", 0, 0, 38, 0, "FA8FD9FE-B71A-40C9-A648-99F002EDC005");
            categoryIni("Utilities:Gas & Electric", 0, 0, 39, 0, "8AED613B-DC33-4A1D-9284-48EAB43744A5");
            categoryIni("Utilities:Internet", 0, 0, 40, 0, "04CDA8B1-E0E8-4B39-8143-BE47DC963EE9");
            categoryIni("Utilities:Telephone", 0, 0, 41, 0, "9810BE73-F5A8-49BC-85DE-5C1E5E8F8333");
            categoryIni("Utilities:Water", 0, 0, 42, 0, "1FD9D0CA-D3DF-4640-A541-58FA1C5338E1");
            categoryIni("Bonus", 1, 0, 43, 0, "65E255EE-B01C-498A-8A6D-980787DBB16B");
            categoryIni("Others", 1, 0, 44, 1, "6CFF80C6-6080-4263-80D9-E0ED8DC4E606");
            categoryIni("Salary", 1, 0, 45, 0, "553E1F3C-2121-43FA-B6EF-9673C9C79F1B");
            categoryIni("Savings Deposit", 1, 0, 46, 0, "3944081E-93F6-4541-965E-F3077FD9695E");
            // Writes the single Setting row last, after all seed categories exist.
            insertSetting();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs the old and new version at error level so the upgrade shows up in logcat.
        Log.e("Tag", "升级-------数据库 oldVersion：" + oldVersion + "  newVersion：" + newVersion);
        // The cases have no break until case 6, so each old version runs its own step and every
        // later one. For example, oldVersion 3 sets "upgrade4", then adds the four Setting
        // columns, then creates the _Temp tables and adds the Accounts column. oldVersion 1 runs
        // every step and sets all three flags.
        switch (oldVersion) {
            case 1:
                // commit() writes the flag synchronously before the schema change runs, whereas
                // apply() would write it in the background.
                sp.edit().putBoolean("upgrade1.1.1", true).commit();
                // ALTER TABLE ADD COLUMN appends the column, and existing transactions get NULL
                // for check_number.
                db.execSQL("Alter table [Transaction] add column check_number TEXT ");// add check_number
            case 2:
                sp.edit().putBoolean("upgrade1_2_1", true).commit();
            case 3:
                sp.edit().putBoolean("upgrade4", true).commit();
            // Brings older Setting tables the same extra columns that onCreate declares for new
            // installs. Re-running it against a table that already has them would fail with a
            // duplicate column error.
            case 4:
                //add setting parameter
                db.execSQL("Alter table Setting add column installVersion TEXT ");
                db.execSQL("Alter table Setting add column other4 TEXT ");
                db.execSQL("Alter table Setting add column other5 TEXT ");
                db.execSQL("Alter table Setting add column other6 TEXT ");
            case 5:
                //add temp table
                addTempDB(db);
                // Gives upgraded Accounts tables the transactionType column that onCreate declares
                // for fresh ones.
                db.execSQL("Alter table Accounts add column transactionType TEXT ");
            // Ends the fall-through. If the version is raised to 7, oldVersion 6 lands here, and
            // the new step has to go before this break.
            case 6:

                break;


        }
    }

    /**
     * Looks up a category by exact uuid and returns a list with at most one map holding _id and
     * categoryName. It returns an empty list when nothing matches.
     */
    public ArrayList<HashMap<String, Object>> selectAllCategory(String uuid) {
        String sql = "select * from Category where uuid = ?";
        // Binds the uuid as a query argument, so the value is passed as data and not spliced into
        // the SQL text.
        Cursor cursor = db.rawQuery(sql, new String[]{uuid});
        ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
        // Uses if rather than while, so only the first matching row is read even if several share
        // the uuid.
        if (cursor.moveToNext()) {
            HashMap<String, Object> itemMap = new HashMap<String, Object>();
            int _id = cursor.getInt(cursor.getColumnIndex("_id"));
            String name = cursor.getString(cursor.getColumnIndex("categoryName"));
            itemMap.put("_id", _id);
            itemMap.put("categoryName", name);
            list.add(itemMap);
        }
        // Closes the cursor before returning, since the caller only gets the copied values in the
        // maps.
        cursor.close();
        return list;
    }

    /**
     * Returns the new row id, or -1 if the insert fails. The row is marked state 1, has
     * lastSyncTime 0 and is stamped with the current time in updatedTime.
     */
    public long accountTypeIni(int iconName, int isDefault, String typeName, String uuid) {

        ContentValues values = new ContentValues();
        values.put("iconName", iconName);
        values.put("isDefault", isDefault);
        values.put("typeName", typeName);
        // The same fixed dateTime is used in categoryIni, while insertDefaultAccount and
        // insertSetting use the current time.
        values.put("dateTime", -28800000);
        values.put("state", 1);
        values.put("uuid", uuid);
        values.put("updatedTime", System.currentTimeMillis());
        values.put("lastSyncTime", 0);
        return db.insert("AccountType", null, values);
    }


    /**
     * The parameters do not line up with same-named columns. recordIndex is written to iconName
     * and others is written to isDefault, while the recordIndex and others columns stay NULL. For
     * example, categoryIni("Others", 1, 0, 44, 1, …) stores iconName 44 and isDefault 1.
     */
    public long categoryIni(String categoryName, int categoryType, int hasBudget, int recordIndex, int others, String uuid) {
        ContentValues values = new ContentValues();
        values.put("categoryName", categoryName);
        values.put("categoryType", categoryType);
        values.put("hasBudget", hasBudget);
        values.put("iconName", recordIndex);
        values.put("isDefault", others);
        // Every row inserted through this method is marked isSystemRecord 1.
        values.put("isSystemRecord", 1);
        values.put("dateTime", -28800000);
        values.put("state", 1);
        values.put("uuid", uuid);
        values.put("updatedTime", System.currentTimeMillis());
        values.put("lastSyncTime", 0);
        return db.insert("Category", null, values);

    }


    /**
     * Inserts one Accounts row with a fixed uuid, a zero balance stored as the text "0", isDefault
     * 1 and orderIndex 0. It returns the new row id or -1.
     */
    public long insertDefaultAccount() {
        ContentValues values = new ContentValues();
        values.put("accName", "Default Account");
        values.put("amount", "0");
        values.put("dateTime", System.currentTimeMillis());
        values.put("autoClear", 0);
        // Stores the integer 3 directly as the AccountType _id link, with no lookup by uuid or
        // name.
        values.put("accountType", 3);
        values.put("accountColor", 1);
        values.put("orderIndex", 0);
        values.put("isDefault", 1);
        values.put("state", 1);
        values.put("uuid", "G2243FC7-6E01-4CD8-8A03-6AE56E7B20E1");
        values.put("updatedTime", System.currentTimeMillis());
        values.put("userId", 0);
        values.put("lastSyncTime", 0);
        return db.insert("Accounts", null, values);
    }


    /**
     * Inserts one Setting row with fixed starting values and returns its row id or -1.
     */
    public long insertSetting() {
        // Reads the clock once so that dateTime, updatedTime and syncTime hold the same value.
        long time = System.currentTimeMillis();
        ContentValues values = new ContentValues();
        values.put("dateTime", time);
        // The uuid comes from Utils.getUUID rather than a fixed string, so it differs on each
        // install.
        values.put("uuid", Utils.getUUID());
        values.put("currency", 148);
        values.put("weekstartday", 6);
        values.put("budget", 0);
        values.put("defaultPoint", 0);
        values.put("showFuture", 0);
        values.put("futureRecurrings", 0);
        values.put("updatedTime", time);
        values.put("syncTime", time);
        return db.insert("Setting", null, values);
    }


    /**
     * Close and free any DB resources.
     */
    @Override
    public synchronized void close() {
        // synchronized so that two threads cannot close the shared helper at the same time.
        super.close();
    }

    /**
     * Creates one _Temp table for each main table. Their columns match the main ones, plus extra
     * TEXT columns ending in Uuid beside the integer link columns. IF NOT EXISTS lets both
     * onCreate and onUpgrade call this without error.
     */
    public void addTempDB(SQLiteDatabase db) {
        // Accounts_Temp is the only _Temp table with a foreign key, and it points at the main
        // AccountType table, not AccountType_Temp.
        String accounts = "CREATE TABLE IF NOT EXISTS Accounts_Temp ( " +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "accName TEXT, " +
                "amount TEXT, " +
                "autoClear INTEGER, " +
                "isDefault INTEGER, " +
                "dateTime INTEGER, " +
                "dateTime_sync INTEGER, " +
                "dueDate INTEGER, " +
                " orderIndex INTEGER, " +
                "others TEXT, " +
                "state TEXT, " +
                "uuid TEXT, " +
                "accountType INTEGER, " +
                " updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "accountColor INTEGER, " +
                "lastSyncTime INTEGER," +
                "transactionType INTEGER, " +
                "FOREIGN KEY(" + "accountType"
                + ") REFERENCES AccountType(_id)" +
                ")";
        db.execSQL(accounts);
        String accountType = "CREATE TABLE  IF NOT EXISTS AccountType_Temp ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,dateTime INTEGER," +
                " iconName INTEGER," +
                " isDefault INTEGER, " +
                "ordexIndex INTEGER, " +
                "others TEXT, " +
                "state TEXT, " +
                "typeName TEXT, " +
                "uuid TEXT," +
                "accounts INTEGER, " +
                "updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER" +
                ")";
        db.execSQL(accountType);
        String category = "CREATE TABLE  IF NOT EXISTS Category_Temp (" +
                " _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " categoryName TEXT, " +
                " categoryType TEXT, " +
                " dateTime INTEGER," +
                " hasBudget INTEGER," +
                " iconName TEXT," +
                " isDefault INTEGER," +
                " isSystemRecord INTEGER," +
                " others TEXT," +
                " recordIndex INTEGER," +
                " state TEXT," +
                " uuid TEXT, " +
                "  updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER" +
                ")";
        db.execSQL(category);
        // Adds categoryUuid and drops the Category foreign key that the main Payee table has.
        String payee = "CREATE TABLE  IF NOT EXISTS Payee_Temp ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,dateTime INTEGER," +
                " memo TEXT," +
                " name TEXT," +
                " orderIndex INTEGER, " +
                " state TEXT," +
                " uuid TEXT," +
                " category INTEGER," +
                "categoryUuid TEXT," +
                " updatedTime INTEGER," +
                " objectId TEXT," +
                " userId INTEGER," +
                " lastSyncTime INTEGER" +
                ")";
        db.execSQL(payee);
        // Keeps unique (uuid), so a second row with the same uuid is rejected here as in the main
        // table. All foreign keys are left out, and six Uuid text columns are added for the payee,
        // category, both accounts, bill item and bill rule links.
        String transaction = "CREATE TABLE  IF NOT EXISTS Transaction_Temp" + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ," + "amount TEXT, dateTime INTEGER, dateTime_sync INTEGER, isClear INTEGER, notes TEXT, photoName TEXT, " +
                "recurringType INTEGER, " +
                "state INTEGER," +
                "labelFuture INTEGER, " +
                "uuid TEXT," +
                "transactionstring TEXT," +
                "transactionHasBillItem INTEGER, " +
                "transactionHasBillRule INTEGER, " +
                "transactionRule INTEGER, " +
                "category INTEGER, " +
                "childTransactions TEXT, " +
                "fatherTransactions TEXT, " +
                "expenseAccount INTEGER, " +
                "incomeAccount INTEGER, " +
                "parTransaction INTEGER," +
                "check_number TEXT, " +
                "payee INTEGER, " +
                "updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER," +
                "futureCycle INTEGER," +
                "settingfutureCycleFlag INTEGER," +
                " payeeUuid TEXT, " +
                "categoryUuid TEXT," +
                "incomeAccountUuid TEXT," +
                "expenseAccountUuid TEXT," +
                "transactionHasBillItemUuid TEXT," +
                "transactionHasBillRuleUuid TEXT," +
                "unique (uuid)" +
                ")";
        db.execSQL(transaction);
        // Matches BudgetItem except for the added categoryUuid column.
        String budgetItem = "CREATE TABLE  IF NOT EXISTS BudgetItem_Temp ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,amount TEXT, dateTime INTEGER,categoryUuid TEXT, createTime INTEGER,startDate INTEGER,endDate INTEGER, endDateTemp INTEGER,typeRange INTEGER,isCurrent INTEGER,isBugetTemp INTEGER,isRepeat INTEGER, " +
                "isRollover INTEGER, " +
                "orderIndex INTEGER, " +
                " state INTEGER,hidden INTEGER, uuid TEXT, repeatUuid TEXT,startDateRepeat INTEGER,endDateRepeat INTEGER,budgetTemplate INTEGER, category INTEGER, updatedTime INTEGER, " +
                " userId INTEGER, " +
                "lastSyncTime INTEGER" +
                ")";
        db.execSQL(budgetItem);
        // Adds payeeUuid, categoryUuid and billRuleHasBillItemUuid, and drops both foreign keys of
        // the main EP_BillItem table.
        String epBillItem_create_table = "CREATE TABLE  IF NOT EXISTS EP_BillItem_Temp ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,dateTime INTEGER," +
                " ep_billisDelete INTEGER," +
                " ep_billItemAmount TEXT, " +
                " ep_billItemDueDate INTEGER," +
                "ep_billItemString1 TEXT," +
                "payeeUuid TEXT," +
                "categoryUuid TEXT," +
                "billRuleHasBillItemUuid TEXT," +
                " ep_billItemDueDateNew INTEGER," +
                " ep_billItemEndDate INTEGER," +
                " ep_billItemName TEXT," +
                " ep_billItemNote TEXT," +
                " ep_billItemRecurringType TEXT," +
                " ep_billItemReminderDate TEXT," +
                " ep_billItemReminderTime INTEGER," +
                " state TEXT," +
                " uuid TEXT," +
                " billItemHasBillRule INTEGER," +
                " billItemHasCategory INTEGER," +
                " billItemHasPayee INTEGER," +
                " billItemHasTransaction INTEGER," +
                " updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER " +
                ")";
        db.execSQL(epBillItem_create_table);
        // Adds payeeUuid and categoryUuid, and drops the Category foreign key of the main
        // EP_BillRule table.
        String epBillRule_create_table = "CREATE TABLE  IF NOT EXISTS EP_BillRule_Temp ( _id INTEGER PRIMARY KEY AUTOINCREMENT" +
                " ,dateTime INTEGER," +
                " ep_billAmount TEXT, " +
                "ep_billDueDate INTEGER, " +
                "ep_billEndDate INTEGER, " +
                "ep_billName TEXT, " +
                "ep_note TEXT, " +
                "ep_recurringType TEXT," +
                "payeeUuid TEXT," +
                " categoryUuid TEXT, " +
                "ep_reminderDate TEXT, " +
                "ep_reminderTime INTEGER, " +
                " state TEXT, " +
                "uuid TEXT," +
                "fatherUuid TEXT, " +
                "billRuleHasBillItem INTEGER, " +
                "billRuleHasCategory INTEGER, " +
                "billRuleHasPayee INTEGER, " +
                "billRuleHasTransaction INTEGER, " +
                "updatedTime INTEGER, " +
                "objectId TEXT, " +
                "userId INTEGER, " +
                "lastSyncTime INTEGER" +
                ")";
        db.execSQL(epBillRule_create_table);
        // Has the same columns as the main Setting table, including the four that case 4 of
        // onUpgrade adds.
        String setting_create_table = "CREATE TABLE IF NOT EXISTS Setting_Temp ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "dateTime INTEGER," +
                "uuid TEXT," +
                "currency INTEGER, " +
                "weekstartday INTEGER," +
                "budget INTEGER," +
                "defaultPoint INTEGER," +
                "showFuture INTEGER," +
                "futureRecurrings INTEGER, " +
                "updatedTime INTEGER," +
                "syncTime INTEGER, " +
                "other1 TEXT," +
                " other2 TEXT," +
                " other3 TEXT," +
                "other4 TEXT," +
                "other5 TEXT," +
                "other6 TEXT," +
                "installVersion TEXT " +
                ")";
        db.execSQL(setting_create_table);
    }

}
