/*
 * Restores backup records into *_Temp staging tables and moves data between those tables and the
 * live ones. Each insertnew* method splits every record string on ",@！￥", reads its fields by
 * fixed position and, within one SQLite transaction per call, passes them to an inser*Groups
 * method that inserts one staging row. The delete* methods empty the staging tables, and the
 * getBackUpAll* methods read them back ordered by _id. The insert and update methods without Temp
 * write live rows keyed by uuid. The id/uuid lookups, the *CategroyUUID updaters and the two id
 * remappers link rows across tables, and all state lives in the database passed in.
 */
package com.elnovel.bwallet.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elnovel.bwallet.utils.Utils;

/**
 * Has no fields, so every method works on the SQLiteDatabase it is handed. Callers choose the
 * connection and, except inside the insertnew* methods, also decide where transactions begin and
 * end.
 */
public class BackupDBHelperUtils {
	
	/**
	 * Static, so a caller can get the database to pass to the instance methods before any instance
	 * exists. The connection comes from ExpenseDBHelper.getDBHelper and is opened writable,
	 * because most methods here insert, update or delete.
	 */
	public static SQLiteDatabase getConnection(Context mContext){
        return ExpenseDBHelper.getDBHelper(mContext).getWritableDatabase();
    }

	//settings
	public  void insertsetting(SQLiteDatabase db, String[] settinfo, String uuid, String[] inforString) { 
		// Setting records carry uuid at index 0 and three free strings at 1-3. Then come three
		// long times at 4-6 and seven ints at 7-13, ending in _id, with optional installVersion
		// and other4-other6 at 14-17. The uuid parameter is overwritten from field 0 of each
		// record before it is used.
		int i = 0;
		// Every row of one call goes into a single transaction. A record that is too short, or a
		// field that fails Long/Integer parsing, throws; the catch prints the trace and
		// setTransactionSuccessful is skipped, so endTransaction rolls back every row this call
		// already inserted.
		db.beginTransaction();
		try{
			for(i=0; i<settinfo.length; i++){
				//fields are separated by ",@！￥"
				String adapInnerString[];
				// split takes a regular expression, but none of these four characters is a regex
				// metacharacter, so the separator matches literally. split also drops trailing
				// empty fields, so a record whose last fields are empty comes back with fewer
				// elements than were written.
				adapInnerString = settinfo[i].split(",@！￥");
				// A blank record, or one with no separator, splits into a single element and is
				// skipped without error. A record of 2 to 13 fields passes this test but throws
				// ArrayIndexOutOfBoundsException at the first absent index, and that rolls back
				// the whole call.
				if(adapInnerString.length > 1){
					// Logs the field count of every accepted record at error level under the tag
					// "Tag", which shows whether a record took the 14-field or the longer branch.
					Log.e("Tag", "setting有多少个字段:"+adapInnerString.length);
					uuid = adapInnerString[0];
					String other1 = adapInnerString[1];
					String other2 = adapInnerString[2];
					String other3 = adapInnerString[3];
					// The three times must be decimal longs. Text such as "null" or "" in any of
					// fields 4-6 throws NumberFormatException, with the same rollback as a short
					// record.
					long dateTime = Long.parseLong(adapInnerString[4]);
					long updateTime = Long.parseLong(adapInnerString[5]);
					long lastSyncTime = Long.parseLong(adapInnerString[6]);
					int currency = Integer.parseInt(adapInnerString[7]);
					int weekstartday = Integer.parseInt(adapInnerString[8]);
					int budget = Integer.parseInt(adapInnerString[9]);
					int defaultPoint = Integer.parseInt(adapInnerString[10]);
					int showFuture = Integer.parseInt(adapInnerString[11]);
					int futureRecurrings = Integer.parseInt(adapInnerString[12]);
					// _id is read from the record and written explicitly, so the staging row keeps
					// the id the backup gave it rather than getting a new one.
					int _id = Integer.parseInt(adapInnerString[13]);
					
					// A record longer than 14 fields may carry up to four extra fields, up to index
					// 17. Extra fields missing from a record with 15 to 17 fields are passed as
					// null.
					if(adapInnerString.length > 14){
						// Example: a 15-field record gives installVersion from index 14 and
						// other4, other5 and other6 all null. An 18-field record fills all four,
						// and a 16-field record fills only other4.
						String installVersion = adapInnerString[14];
						String other4 = adapInnerString.length > 15 ? adapInnerString[15] : null;
						String other5 = adapInnerString.length > 16 ? adapInnerString[16] : null;
						String other6 = adapInnerString.length > 17 ? adapInnerString[17] : null;
						
						// This overload writes all eighteen Setting_Temp columns; the null extras
						// become SQL NULL.
						inserSettingGroups(db,other1,other2,other3,uuid,dateTime,updateTime,lastSyncTime,currency,
								weekstartday,budget,defaultPoint, showFuture, futureRecurrings, _id,installVersion,
								other4,other5,other6);
					}else{
						
						// The 14-field overload leaves installVersion and other4-other6 out of the
						// insert, so those columns take whatever default the table declares.
						inserSettingGroups(db,other1,other2,other3,uuid,dateTime,updateTime,lastSyncTime,currency,
								weekstartday,budget,defaultPoint, showFuture, futureRecurrings,_id);
					}	
				}
			}
			// Reached only when every record in the array parsed without an exception. db.insert
			// reports a rejected row by returning -1 rather than throwing, so a row the database
			// refuses does not stop this commit.
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Runs on both the success and the exception path, and commits only if
			// setTransactionSuccessful ran first. Otherwise it rolls back.
			db.endTransaction();
		}
	}
	
	/**
	 * Builds one Setting_Temp row from all eighteen values. lastSyncTime is stored in the column
	 * named syncTime, which is the name getBackUpAllSetting reads it back under.
	 */
	public void inserSettingGroups(SQLiteDatabase db, String other1, String other2,
								    String other3,String uuid,
								    long dateTime,
								    long updatedTime,long lastSyncTime,
								    int currency,int weekstartday,int budget,int defaultPoint,int showFuture,int futureRecurrings,
								    int _id,String installVersion,String ohter4,String ohter5,String ohter6){
		ContentValues values = new ContentValues();
		values.put("uuid", uuid);
		values.put("other1", other1);
		values.put("other2", other2);
		values.put("other3", other3);
		values.put("dateTime", dateTime);
		values.put("updatedTime", updatedTime);
		values.put("syncTime", lastSyncTime);
		values.put("currency", currency);
		values.put("weekstartday", weekstartday);
		values.put("budget", budget);
		values.put("defaultPoint", defaultPoint);
		values.put("showFuture", showFuture);
		values.put("futureRecurrings", futureRecurrings);
		values.put("_id", _id);
		values.put("installVersion", installVersion);
		values.put("other4", ohter4);
		values.put("other5", ohter5);
		values.put("other6", ohter6);
		// The return value of insert, the new row id or -1, is discarded, so a failed row leaves
		// no trace here.
		db.insert("Setting_Temp", null, values);
	}
	
	
	/**
	 * Same column mapping as the overload above, for records of exactly 14 fields. installVersion
	 * and other4-other6 are not put at all, rather than put as null.
	 */
	public void inserSettingGroups(SQLiteDatabase db, String other1, String other2,
		    String other3,String uuid,
		    long dateTime,
		    long updatedTime, long lastSyncTime,
		    int currency,int weekstartday,int budget,int defaultPoint,int showFuture,int futureRecurrings,int _id){

		ContentValues values = new ContentValues();
		values.put("uuid", uuid);
		values.put("other1", other1);
		values.put("other2", other2);
		values.put("other3", other3);
		values.put("dateTime", dateTime);
		values.put("updatedTime", updatedTime);
		values.put("syncTime", lastSyncTime);
		values.put("currency", currency);
		values.put("weekstartday", weekstartday);
		values.put("budget", budget);
		values.put("defaultPoint", defaultPoint);
		values.put("showFuture", showFuture);
		values.put("futureRecurrings", futureRecurrings);
		values.put("_id", _id);
		db.insert("Setting_Temp", null, values);
	}
	
	//Accounts
	public  void insertnewaccount(SQLiteDatabase db, String[] newaccount, String uuid, String[] newaccountinfor) { 
		// Account records carry accName, amount, state and uuid at 0-3 and dateTime at 4. Fields
		// 5-13 hold autoClear, accountType, orderIndex, isDefault, updatedTime, accountColor,
		// userId, lastSyncTime and _id, with an optional transactionType at 14. The call is one
		// transaction that rolls back entirely on any bad record.
		int i = 0;
		db.beginTransaction();
		try{
			for(i=0; i<newaccount.length; i++){
				//fields are separated by ",@！￥"
				String adapInnerString[];
				adapInnerString = newaccount[i].split(",@！￥");
				if(adapInnerString.length > 1){
					 String accName =adapInnerString[0];
					 String amount = adapInnerString[1];
					 String state =adapInnerString[2];
					 // uuid sits at field 3 here, not field 0 as in settings. Each table's backup
					 // layout fixes its own positions, so an index must never be copied from one
					 // insertnew* method to another.
					 uuid = adapInnerString[3]; 
					 long dateTime = Long.parseLong(adapInnerString[4]);

					 int autoClear = Integer.parseInt(adapInnerString[5]);
					 int accountType = Integer.parseInt(adapInnerString[6]);
					 int orderIndex = Integer.parseInt(adapInnerString[7]);
					 int isDefault = Integer.parseInt(adapInnerString[8]);
					 // updatedTime and lastSyncTime sit between int fields (9 and 12), so each
					 // index decides long or int parsing. Moving a field means changing its parse
					 // type too.
					 long updatedTime = Long.parseLong(adapInnerString[9]);
					 int accountColor = Integer.parseInt(adapInnerString[10]); 
					 int userId = Integer.parseInt(adapInnerString[11]);
					 long lastSyncTime = Long.parseLong(adapInnerString[12]);
					 int _id  = Integer.parseInt(adapInnerString[13]);
					 
					 // Defaults to 0 for 14-field records. When a 15th field is present it must
					 // parse as an int, or the whole call rolls back.
					 int transactionType = 0;
					 if(adapInnerString.length > 14){
						 transactionType = Integer.parseInt(adapInnerString[14]);
					 }
					 
					 // An accountType of 0 is stored as 1 and every other value is kept. Example:
					 // field 6 = "0" yields a staging row with accountType 1, while "3" stays 3.
					 if(accountType == 0){
						 accountType = 1;
					 }
					
					 // The argument order differs from the field order, because updatedTime and
					 // lastSyncTime move up beside dateTime. A parsed value must therefore be
					 // matched to its parameter by name, not by position.
					 inserAccnameGroups(db, accName, amount, state, uuid, dateTime, updatedTime, lastSyncTime, autoClear, accountType, orderIndex, isDefault, accountColor, userId,_id,transactionType);
				}
			}
			db.setTransactionSuccessful();
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			db.endTransaction();
		}
	}
	
	/**
	 * Builds an Accounts_Temp row. amount+"" turns a null amount into the four-character text
	 * "null" and leaves any other string as it is.
	 */
	public void inserAccnameGroups(SQLiteDatabase db, String accName, String amount, String state, 
								    String uuid,
								    long dateTime,
								    long updateTime,long lastSyncTime,
								    int autoClear,int accountype,int orderIndex,int isDefault,
								    int accountColor,int userId,int _id,int transactionType){
		 ContentValues values = new ContentValues();
		 values.put("accName", accName);
		 values.put("amount", amount+"");
		 values.put("dateTime", dateTime);
		 values.put("autoClear", autoClear);
		 values.put("accountType", accountype);
		 values.put("orderIndex", orderIndex);
		 values.put("isDefault", isDefault);
		 values.put("state", state);
		 values.put("uuid", uuid);
		 values.put("updatedTime", updateTime);
		 values.put("userId", userId);
		 values.put("accountColor", accountColor);
		 values.put("lastSyncTime", lastSyncTime);
		 // _id is added only when it is non-zero. A 0 in the backup therefore leaves the id to the
		 // table instead of inserting a row with id 0.
		 if(_id!=0){
			 values.put("_id", _id);
		 }
		 values.put("transactionType", transactionType);
		 
		 // Returns nothing. A constraint clash, such as a duplicate _id, makes insert return -1
		 // and the row is silently absent.
		 db.insert("Accounts_Temp", null, values);
	}
	
	//accountType
			public  void insertnewaccountType(SQLiteDatabase db, String[] newaccounttype, String uuid, String[] newaccounttypeinfor) { 
				// Account type records carry typeName, state and uuid at 0-2, dateTime,
				// updatedTime and lastSyncTime at 3-5, then iconName, isDefault, userId and _id at
				// 6-9.
				int i = 0;
				db.beginTransaction();
				try{
					for(i=0; i<newaccounttype.length; i++){
						//fields are separated by ",@！￥"
						String adapInnerString[];
						adapInnerString = newaccounttype[i].split(",@！￥");
						if(adapInnerString.length > 1){
							 String typeName =adapInnerString[0];
							 String state = adapInnerString[1]; 
							 uuid = adapInnerString[2];
							 // Fields 3-9 are all parsed before the uuid check, so even a record
							 // that takes the "null" branch below must have valid numbers there or
							 // the whole call rolls back.
							 long dateTime = Long.parseLong(adapInnerString[3]);
							 long updatedTime = Long.parseLong(adapInnerString[4]);
							 long lastSyncTime = Long.parseLong(adapInnerString[5]);
							 int iconName = Integer.parseInt(adapInnerString[6]);
							 int isDefault = Integer.parseInt(adapInnerString[7]); 
							 int userId = Integer.parseInt(adapInnerString[8]);
							 int _id =  Integer.parseInt(adapInnerString[9]);
							 
							// Compares with the literal four-letter text "null", not a Java null.
							// In that branch only typeName survives from the record; state, times,
							// iconName, isDefault, userId and _id are dropped, and
							// insertAccountType fills in fresh values.
							if(uuid.equals("null")){
								 //没有uuid的记录，这是个特殊情况，重新新建一个
								 insertAccountType(db, 0,0,typeName,0,0);
							}else{
								 // Any other uuid, including an empty string, keeps every parsed
								 // field.
								 inserAccTypeGroups(db, typeName,state,uuid,dateTime,updatedTime,lastSyncTime,iconName,isDefault,userId,_id);
							}
						}
					}
					db.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					db.endTransaction();
				}
			}
			
			/**
			 * Mirrors inserAccnameGroups for AccountType_Temp: nine columns are always written,
			 * and _id is added only when it is non-zero.
			 */
			public void inserAccTypeGroups(SQLiteDatabase db, String typeName, String state, 
										    String uuid,
										    long dateTime,
										    long updateTime,long lastSyncTime,
										    int iconName,int isDefault,int userId,int _id){
				ContentValues values = new ContentValues();
				 values.put("iconName", iconName);
				 values.put("isDefault", isDefault);
				 values.put("typeName", typeName);
				 values.put("dateTime", dateTime);
				 values.put("state", state);
				 values.put("uuid", uuid);
				 values.put("updatedTime", updateTime);
				 values.put("userId", userId);
				 values.put("lastSyncTime", lastSyncTime);
				 if(_id!=0){
					 values.put("_id", _id);
				 }
				 
				 // Like the other staging builders, ignores the row id or -1 that insert returns.
				 db.insert("AccountType_Temp", null, values);
			}
				  
			
			 //AccountType表的添加账户方法
		    public void insertAccountType(SQLiteDatabase db ,
		                                  int iconname ,
		                                  int isdefault ,
		                                  String typename ,
		                                  long userid ,
		                                  long lastsynctime){
		        // Creates an AccountType_Temp row with a uuid from Utils.getUUID and state "1".
		        // dateTime and updatedTime get the same current-millisecond value, and no _id is
		        // put. Example: the "null"-uuid branch passes iconname 0, isdefault 0, userid 0
		        // and lastsynctime 0, so only typeName comes from the backup.
		        ContentValues initialValues = new ContentValues();
		        // Read once, so dateTime and updatedTime of the new row are exactly equal.
		        long nowtime =  System.currentTimeMillis();
		        
		        String uuid = Utils.getUUID(); 
		        
		        initialValues.put("iconName",iconname);
		        initialValues.put("isDefault",isdefault);
		        initialValues.put("typeName",typename);
		        initialValues.put("dateTime",nowtime);
		        initialValues.put("state","1");
		        initialValues.put("uuid",uuid);
		        initialValues.put("updatedTime",nowtime);
		        initialValues.put("userId",userid);
		        initialValues.put("lastSyncTime",lastsynctime);
		        db.insert("AccountType_Temp", null, initialValues);
		    }
			
		    
		  //Category
			public  void insertnewCategory(SQLiteDatabase db, String[] newCategory, String uuid, String[] newCategoryString) { 
				// Category records carry categoryName, state and uuid at 0-2, and dateTime,
				// updatedTime and lastSyncTime at 3-5. Then come categoryType, hasBudget,
				// iconName, isSystemRecord, isDefault and _id at 6-11. Fields beyond index 11 are
				// ignored.
				int i = 0;
				db.beginTransaction();
				try{
					for(i=0; i<newCategory.length; i++){
						//fields are separated by ",@！￥"
						String adapInnerString[];
						adapInnerString = newCategory[i].split(",@！￥");
						if(adapInnerString.length > 1){
							 String categoryName =adapInnerString[0];
							 String state = adapInnerString[1]; 
							 uuid = adapInnerString[2];
							 long dateTime = Long.parseLong(adapInnerString[3]);
							 long updatedTime = Long.parseLong(adapInnerString[4]);
							 long lastSyncTime = Long.parseLong(adapInnerString[5]);
							 int categoryType = Integer.parseInt(adapInnerString[6]);
							 int hasBudget = Integer.parseInt(adapInnerString[7]);
							 int iconName = Integer.parseInt(adapInnerString[8]); 
							 
							 int isSystemRecord = Integer.parseInt(adapInnerString[9]);
							 int isDefault = Integer.parseInt(adapInnerString[10]);
							 int _id = Integer.parseInt(adapInnerString[11]);
							 
							 // Unlike accounts, categories have no optional trailing field and no
							 // value rewriting; each parsed value passes straight through.
							 inserCategoryGroups(db, categoryName,state,uuid,dateTime,updatedTime,lastSyncTime,categoryType,hasBudget,iconName,isSystemRecord,isDefault,_id);
						}
					}
					db.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					db.endTransaction();
				}
			}
			
			/**
			 * Writes twelve Category_Temp columns. Unlike the account and account type builders,
			 * it always puts _id, so a record whose field 11 is 0 is inserted with _id 0.
			 */
			public void inserCategoryGroups(SQLiteDatabase db, String categoryName, String state, 
										    String uuid,
										    long dateTime,
										    long updateTime,long lastSyncTime,
										    int categoryType,int hasBudget,int iconName,int isSystemRecord,
										    int isDefault,int _id){
				
				 ContentValues values = new ContentValues();
				 values.put("categoryName", categoryName);
				 values.put("categoryType", categoryType);
				 values.put("hasBudget", hasBudget);
				 values.put("iconName", iconName);
				 values.put("isDefault", isDefault);
				 values.put("isSystemRecord", isSystemRecord);
				 values.put("dateTime", dateTime);
				 values.put("state", state);
				 values.put("uuid", uuid);
				 values.put("updatedTime", updateTime);
				 values.put("lastSyncTime", lastSyncTime);
				 values.put("_id", _id);
				 
				 db.insert("Category_Temp", null, values);
			}
			
		  //Payee
			public  void insertnewPayee(SQLiteDatabase db, String[] newPayee, String uuid, String[] newPayeeString) { 
				// Payee records carry name, memo, state and uuid at 0-3, three longs at 4-6, then
				// the numeric category id at 7 and _id at 8.
				int i = 0;
				db.beginTransaction();
				try{
					for(i=0; i<newPayee.length; i++){
						//fields are separated by ",@！￥"
						String adapInnerString[];
						adapInnerString = newPayee[i].split(",@！￥");
						if(adapInnerString.length > 1){
							 String name =adapInnerString[0];
							 String memo = adapInnerString[1]; 
							 String state = adapInnerString[2];
							 uuid = adapInnerString[3];
							 long dateTime = Long.parseLong(adapInnerString[4]);
							 long updatedTime = Long.parseLong(adapInnerString[5]);
							 long lastSyncTime = Long.parseLong(adapInnerString[6]);
							 // category is the staging category id, the value updatePayee(db,
							 // newid, oldid) later rewrites when categories are remapped.
							 int category = Integer.parseInt(adapInnerString[7]);
							 int _id = Integer.parseInt(adapInnerString[8]); 
							 
							 inserPayeeGroups(db, name,memo,state,uuid,dateTime,updatedTime,lastSyncTime,category,_id);
						}
					}
					db.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					db.endTransaction();
				}
			}
			
			/**
			 * Stores the numeric category id and always puts _id. The categoryUuid column that
			 * getBackUpAllPayee reads is written only by updatePayeeCategroyUUID, never here.
			 */
			public void inserPayeeGroups(SQLiteDatabase db, String name, String memo,
										    String state,
										    String uuid,
										    long dateTime,
										    long updateTime,long lastSyncTime,
										    int category,int _id){
				 
				 ContentValues values = new ContentValues();
				 values.put("name", name);
				 values.put("memo", memo);
				 values.put("category", category);
				 values.put("dateTime", dateTime);
				 values.put("state", state);
				 values.put("uuid", uuid);
				 values.put("updatedTime", updateTime);
				 values.put("lastSyncTime", lastSyncTime);
				 values.put("_id", _id);
				 db.insert("Payee_Temp", null, values);
			}
			
			 //Transaction
			public  void insertnewTransaction(SQLiteDatabase db, String[] newTransaction, String uuid, String[] newTransactionString) { 
				// Transaction records hold at least 23 fields. Indexes 0-7 are strings (amount,
				// photoName, notes, state, uuid, child and father transactions,
				// transactionString), 8-11 are longs, and 12-22 are eleven ints ending in _id and
				// labelFuture, with an optional check_number at 23.
				int i = 0;
				db.beginTransaction();
				try{
					for(i=0; i<newTransaction.length; i++){
						//fields are separated by ",@！￥"
						String adapInnerString[];
						adapInnerString = newTransaction[i].split(",@！￥");
						if(adapInnerString.length > 1){
							// amount stays text here and in every transaction method; it is never
							// parsed as a number.
							String amount = adapInnerString[0];
							String photoName = adapInnerString[1];
							String notes = adapInnerString[2];
							String state = adapInnerString[3];
							uuid = adapInnerString[4];
							String childTransactions = adapInnerString[5];
							String fatherTransactions = adapInnerString[6];
							String transactionString = adapInnerString[7];
							long dateTime = Long.parseLong(adapInnerString[8]);
							long datetime_sync = Long.parseLong(adapInnerString[9]);
							long updatedTime = Long.parseLong(adapInnerString[10]);
							long lastSyncTime = Long.parseLong(adapInnerString[11]);
							int isclear = Integer.parseInt(adapInnerString[12]);
							int recurring_type = Integer.parseInt(adapInnerString[13]); 
							
							 int category = Integer.parseInt(adapInnerString[14]);
							 int expense_account = Integer.parseInt(adapInnerString[15]);
							 int income_account = Integer.parseInt(adapInnerString[16]);
							 int tran_par = Integer.parseInt(adapInnerString[17]);
							 int payee = Integer.parseInt(adapInnerString[18]);
							 int trans_hasbillitem = Integer.parseInt(adapInnerString[19]);
							 int trans_hasbillrule = Integer.parseInt(adapInnerString[20]);
							 int _id = Integer.parseInt(adapInnerString[21]);
							 int labelFuture = Integer.parseInt(adapInnerString[22]);
							 // Starts as "", so a 23-field record stores an empty check number. So
							 // does a record whose empty check number was dropped as a trailing
							 // field by split.
							 String check_number = "";
							 if(adapInnerString.length > 23){
								 check_number = adapInnerString[23];
								 // Normalizes the text "null" and an empty field to "". Example:
								 // field 23 "null" becomes "", while "A12" is stored as "A12".
								 if(check_number == null || (check_number!=null && check_number.equals("null")) || (check_number!=null && check_number.length()==0)){
									 check_number = "";
								 }
							 }
							 
							inserTransactionGroups(db, amount, photoName,notes,state,uuid,childTransactions,fatherTransactions,transactionString,
									dateTime,datetime_sync,updatedTime,lastSyncTime,isclear,recurring_type,category,expense_account,income_account,tran_par,
									payee,trans_hasbillitem,trans_hasbillrule,_id,labelFuture,check_number);
						}
					}
					db.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					db.endTransaction();
				}
			}
			
			/**
			 * Builds a Transaction_Temp row. photoName equal to the text "null" is stored as "",
			 * while a Java null passes the test and is stored as SQL NULL.
			 */
			public void inserTransactionGroups(SQLiteDatabase db, String amount, String photoName, 
										    String notes,
										    String state,
										    String uuid,
										    String childTransactions,
										    String fatherTransactions,
										    String transactionString,
										    long dateTime,
										    long datetime_sync,
										    long updateTime,
										    long lastSyncTime,
										    int isclear,
										    int recurring_type,int category,int expense_account,int income_account,int tran_par,
											int payee,int trans_hasbillitem,int trans_hasbillrule,int _id,int labelFuture,String check_number){
				
				
				 ContentValues values = new ContentValues();
				 values.put("amount", amount);
				 if(photoName != null && photoName.equals("null")){
					 values.put("photoName", "");
				 }else{
					 values.put("photoName", photoName);
				 }
				 values.put("notes", notes);
				 values.put("state", state);
				 values.put("uuid", uuid);
				 values.put("childTransactions", childTransactions);
				 values.put("fatherTransactions", fatherTransactions);
				 values.put("transactionstring", transactionString);
				 values.put("dateTime", dateTime);
				 values.put("dateTime_sync", datetime_sync);
				 values.put("updatedTime", updateTime);
				 values.put("lastSyncTime", lastSyncTime);
				 values.put("isClear", isclear);
				 values.put("recurringType", recurring_type);
				 values.put("category", category);
				 values.put("expenseAccount", expense_account);
				 values.put("incomeAccount", income_account);
				 values.put("parTransaction", tran_par);
				 values.put("payee", payee);
				 values.put("transactionHasBillItem", trans_hasbillitem);
				 values.put("transactionHasBillRule", trans_hasbillrule);
				 values.put("_id", _id);
				 // futureCycle is always written as 0, whatever the record held; the same holds in
				 // updateTransaction and insertTransaction.
				 values.put("futureCycle", 0);
				 values.put("labelFuture", labelFuture);
				 values.put("check_number", check_number);
				 // The single quotes are part of the string passed to insert. SQLite accepts a
				 // quoted name where a table name is expected, so this reaches the same
				 // Transaction_Temp table that updateTransactionCategroyUUID names without quotes.
				 db.insert("'Transaction_Temp'", null, values);
			}
			
			//BudgetItem
			public  void insertnewBudgetItem(SQLiteDatabase db, String[] newbudgetitem, String uuid, String[] newbudgetitemString) { 
				// Budget item records carry amount, repeatUuid, uuid and state at 0-3, then eight
				// longs at 4-11. Fields 12-18 hold budgetTemplate, category, isCurrent, isRepeat,
				// typeRange, isRollover and _id. The row's uuid is read into uuid_temp, so the
				// uuid parameter is left as passed.
				int i = 0;
				db.beginTransaction();
				try{
					for(i=0; i<newbudgetitem.length; i++){
						//fields are separated by ",@！￥"
						String adapInnerString[];
						adapInnerString = newbudgetitem[i].split(",@！￥");
						if(adapInnerString.length > 1){	
							String amount = adapInnerString[0];
							String repeatUuid = adapInnerString[1];
							String uuid_temp = adapInnerString[2];
							String state = adapInnerString[3];
							long dateTime = Long.parseLong(adapInnerString[4]);
							long startDate = Long.parseLong(adapInnerString[5]);
							long endDate = Long.parseLong(adapInnerString[6]);
							long startDateRepeat = Long.parseLong(adapInnerString[7]);
							long endDateRepeat = Long.parseLong(adapInnerString[8]);
							long endDateTemp = Long.parseLong(adapInnerString[9]);
							long updatedTime = Long.parseLong(adapInnerString[10]); 
							long lastSyncTime = Long.parseLong(adapInnerString[11]);
							 
							 
							 int budgetTemplate = Integer.parseInt(adapInnerString[12]);
							 int category = Integer.parseInt(adapInnerString[13]);
							 int isCurrent = Integer.parseInt(adapInnerString[14]);
							 int isRepeat = Integer.parseInt(adapInnerString[15]);
							 int typeRange = Integer.parseInt(adapInnerString[16]);
							 int isRollover = Integer.parseInt(adapInnerString[17]);
							 int _id = Integer.parseInt(adapInnerString[18]);
							 // Passes values in the same order they were parsed, so a field's
							 // index and its argument position line up in this method.
							 inserBudgetItemGroups(db, amount, repeatUuid, uuid_temp, state, dateTime, startDate, endDate, startDateRepeat, endDateRepeat, endDateTemp, updatedTime, lastSyncTime, budgetTemplate, category, isCurrent, isRepeat, typeRange, isRollover, _id);
						}
					}
					db.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					db.endTransaction();
				}
			}
			
			/**
			 * uuid_temp is written to the uuid column and uuid_repeat to repeatUuid. The
			 * categoryUuid column read by getBackUpAllBudgetItem is written only by
			 * updateBudgetTempCategroyUUID.
			 */
			public void inserBudgetItemGroups(SQLiteDatabase db, String amount, String uuid_repeat, 
										    String uuid_temp,
										    String state,
										    long dateTime,
										    long startDate,long endDate,
										    long startDateRepeat,long endDateRepeat,long endDateTemp,long updatedTime,long lastSyncTime,
										    int budgetTemplate,int category,int isCurrent,int isRepeat,int typeRange,int isRollover,int _id){
				
				ContentValues values = new ContentValues();
				values.put("amount", amount);
				values.put("repeatUuid", uuid_repeat);
				values.put("uuid", uuid_temp);
				values.put("state", state);
				values.put("dateTime", dateTime);
				values.put("startDate", startDate);
				values.put("endDate", endDate);
				values.put("startDateRepeat", startDateRepeat);
				values.put("endDateRepeat", endDateRepeat);
				values.put("endDateTemp", endDateTemp);
				values.put("updatedTime", updatedTime);
				values.put("lastSyncTime", lastSyncTime);
				
				values.put("budgetTemplate", budgetTemplate);
				values.put("category", category);
				values.put("isCurrent", isCurrent);
				values.put("isRepeat", isRepeat);
				values.put("typeRange", typeRange);
				values.put("isRollover", isRollover);
				values.put("_id", _id);
				 
				// Quoted like the transaction table name; the quotes do not change which table is
				// reached, and deleteBudgetItem clears the same table unquoted.
				db.insert("'BudgetItem_Temp'", null, values);
			}
			
			//EP_BillItem
			public  void insertnewEP_BillItem(SQLiteDatabase db, String[] new_ep_billitem, String uuid, String[] new_ep_billitemString) { 
				// Bill item records carry name, note, amount, state, uuid and ep_billItemString1
				// at 0-5, then seven longs at 6-12. Seven ints at 13-19 end in _id. The amount
				// stays text, unlike the bill rule amount.
				int i = 0;
				db.beginTransaction();
				try{
					for(i=0; i<new_ep_billitem.length; i++){
						//fields are separated by ",@！￥"
						String adapInnerString[];
						adapInnerString = new_ep_billitem[i].split(",@！￥");
						if(adapInnerString.length > 1){	
							String ep_billItemName = adapInnerString[0];
							String ep_billItemNote = adapInnerString[1];
							String ep_billItemAmount = adapInnerString[2];
							String state = adapInnerString[3];
							String uuid_temp = adapInnerString[4];
							String ep_billItemString1 = adapInnerString[5];
							long dateTime = Long.parseLong(adapInnerString[6]);
							long ep_billItemDueDate = Long.parseLong(adapInnerString[7]);
							long ep_billItemDueDateNew = Long.parseLong(adapInnerString[8]);
							long ep_billItemEndDate = Long.parseLong(adapInnerString[9]);
							long ep_billItemReminderTime = Long.parseLong(adapInnerString[10]);
							long updatedTime = Long.parseLong(adapInnerString[11]); 
							long lastSyncTime = Long.parseLong(adapInnerString[12]);
							 
							 
							 int ep_billisDelete = Integer.parseInt(adapInnerString[13]);
							 int ep_billItemRecurringType  = Integer.parseInt(adapInnerString[14]);
							 int ep_billItemReminderDate = Integer.parseInt(adapInnerString[15]);
							 int billItemHasBillRule = Integer.parseInt(adapInnerString[16]);
							 int billItemHasCategory = Integer.parseInt(adapInnerString[17]);
							 int billItemHasPayee = Integer.parseInt(adapInnerString[18]);
							 // Extra fields after index 19 are ignored, and a record shorter than
							 // 20 fields rolls back the whole call.
							 int _id = Integer.parseInt(adapInnerString[19]);
							 inserEP_BillItemGroups(db,ep_billItemName, ep_billItemNote,
					 				 ep_billItemAmount,
					 				 state, uuid_temp, ep_billItemString1,
						 			dateTime,ep_billItemDueDate,ep_billItemDueDateNew,
						 			ep_billItemEndDate,ep_billItemReminderTime,
						 			updatedTime,lastSyncTime,ep_billisDelete,ep_billItemRecurringType,
						 			ep_billItemReminderDate,billItemHasBillRule,
						 			billItemHasCategory,billItemHasPayee,_id);
						}
					}
					db.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					db.endTransaction();
				}
			}
			
			/**
			 * Writes twenty Bill item columns one to one from its parameters, including _id even
			 * when it is 0. The link columns payeeUuid, categoryUuid and billRuleHasBillItemUuid
			 * are left for updateEP_BillItemCategroyUUID.
			 */
			public void inserEP_BillItemGroups(SQLiteDatabase db, String ep_billItemName, String ep_billItemNote, 
										    String ep_billItemAmount,
										    String state,
										    String uuid,
										    String ep_billItemString1,
										    long dateTime,
										    long ep_billItemDueDate,long ep_billItemDueDateNew,
										    long ep_billItemEndDate,long ep_billItemReminderTime,
										    long updatedTime,long lastSyncTime,
										    int ep_billisDelete,int ep_billItemRecurringType,int ep_billItemReminderDate,
										    int billItemHasBillRule,int billItemHasCategory,int billItemHasPayee,int _id){
				
				ContentValues values = new ContentValues();
				 values.put("ep_billItemName", ep_billItemName);
				 values.put("ep_billItemNote", ep_billItemNote);
				 values.put("ep_billItemAmount", ep_billItemAmount);
				 values.put("state", state);
				 values.put("uuid", uuid);
				 values.put("ep_billItemString1", ep_billItemString1);
				 values.put("dateTime", dateTime);
				 values.put("ep_billItemDueDate", ep_billItemDueDate);
				 values.put("ep_billItemDueDateNew", ep_billItemDueDateNew);
				 values.put("ep_billItemEndDate", ep_billItemEndDate);
				 values.put("ep_billItemReminderTime", ep_billItemReminderTime);
				 values.put("updatedTime", updatedTime);
				 values.put("lastSyncTime", lastSyncTime);
				 values.put("ep_billisDelete", ep_billisDelete);
				 values.put("ep_billItemRecurringType", ep_billItemRecurringType);
				 values.put("ep_billItemReminderDate", ep_billItemReminderDate);
				 values.put("billItemHasBillRule", billItemHasBillRule);
				 values.put("billItemHasCategory", billItemHasCategory);
				 values.put("billItemHasPayee", billItemHasPayee);
				 values.put("_id", _id);
				 
				 db.insert("'EP_BillItem_Temp'", null, values);
			}
			 
			//EP_BillRule
			public  void insertnewEP_BillRule(SQLiteDatabase db, String[] new_ep_billrule, String uuid, String[] new_ep_billruleString) { 
				// Bill rule records carry name, note, state, uuid and fatherUuid at 0-4, and six
				// longs at 5-10. The amount at 11 is parsed as a double, and four ints plus _id
				// sit at 12-16.
				int i = 0;
				db.beginTransaction();
				try{
					for(i=0; i<new_ep_billrule.length; i++){
						//fields are separated by ",@！￥"
						String adapInnerString[];
						adapInnerString = new_ep_billrule[i].split(",@！￥");
						if(adapInnerString.length > 1){	
							String ep_billName = adapInnerString[0];
							String ep_note = adapInnerString[1];
							String state = adapInnerString[2];
							String uuid_temp = adapInnerString[3];
							String fatherUuid = adapInnerString[4];
							
							long dateTime = Long.parseLong(adapInnerString[5]);
							long ep_billDueDate = Long.parseLong(adapInnerString[6]);
							long ep_billEndDate = Long.parseLong(adapInnerString[7]);
							long ep_reminderTime = Long.parseLong(adapInnerString[8]);
							long updatedTime = Long.parseLong(adapInnerString[9]);
							long lastSyncTime = Long.parseLong(adapInnerString[10]);
							
							// The only double parse in this file. Text such as "" or "null" throws
							// NumberFormatException and rolls back every bill rule of the call,
							// while "12.50" becomes 12.5.
							double ep_billAmount = Double.parseDouble(adapInnerString[11]);
							 
							int ep_recurringType  = Integer.parseInt(adapInnerString[12]);
							int ep_reminderDate = Integer.parseInt(adapInnerString[13]);
							int billRuleHasCategory = Integer.parseInt(adapInnerString[14]);
							int billRuleHasPayee = Integer.parseInt(adapInnerString[15]);
							int _id = Integer.parseInt(adapInnerString[16]);
							 
							 
							 
							 inserEP_BillRuleGroups(db,ep_billName, ep_note,
					 				 state, uuid_temp,
					 				 fatherUuid, dateTime,ep_billDueDate,
						 			ep_billEndDate,ep_reminderTime,
						 			updatedTime,lastSyncTime,ep_billAmount,ep_recurringType,
						 			ep_reminderDate,billRuleHasCategory,
						 			billRuleHasPayee,_id);
						}
					}
					db.setTransactionSuccessful();
				}catch(Exception e){
					e.printStackTrace();
				}finally{
					db.endTransaction();
				}
			}
			
			/**
			 * The amount arrives as a double and is put as a Double, whereas bill item and
			 * transaction amounts are put as text. _id is always written.
			 */
			public void inserEP_BillRuleGroups(SQLiteDatabase db, String ep_name, String ep_note, 
										    String state,
										    String uuid,
										    String fatherUuid,
										    long dateTime,
										    long ep_billDueDate,long ep_billEndDate,
										    long ep_reminderTime,
										    long updatedTime,long lastSyncTime,double amount,
										    int ep_recurringType,int ep_reminderDate,int billRuleHasCategory,
										    int billRuleHasPayee,int _id){
				
				ContentValues values = new ContentValues();
				 values.put("ep_billName", ep_name);
				 values.put("ep_note", ep_note);
				 values.put("state", state);
				 values.put("uuid", uuid);
				 values.put("fatherUuid", fatherUuid);
				 values.put("dateTime", dateTime);
				 values.put("ep_billDueDate", ep_billDueDate);
				 values.put("ep_billEndDate", ep_billEndDate);
				 values.put("ep_reminderTime", ep_reminderTime);
				 values.put("updatedTime", updatedTime);
				 values.put("lastSyncTime", lastSyncTime);
				 values.put("ep_billAmount", amount);
				 values.put("ep_recurringType", ep_recurringType);
				 values.put("ep_reminderDate", ep_reminderDate);
				 values.put("billRuleHasCategory", billRuleHasCategory);
				 values.put("billRuleHasPayee", billRuleHasPayee);
				 values.put("_id", _id);
				 
				 db.insert("'EP_BillRule_Temp'", null, values);
			}
			
			
			/*delete*/
			//deletesetting
	    	public void deleteasetting(SQLiteDatabase db) {		  
			    // A null where clause removes every row. Each delete* method empties one staging
			    // table that an insertnew* method fills, and it runs outside any transaction
			    // unless the caller opened one.
			    db.delete("Setting_Temp" , null, null);
			}
			
			//deleteaccount
	    	public void deleteaccount(SQLiteDatabase db) {		  
			    // Clears Accounts_Temp, including rows whose accountType updateAccount(db, newid,
			    // oldid) has already remapped.
			    db.delete("Accounts_Temp" , null, null);
			}
	    	
	    	//deleteaccountType
	    	public void deleteaccountType(SQLiteDatabase db) {		  
			    // Clears AccountType_Temp, which also removes the ids getAccountTypeIdfromUuid
			    // would look up.
			    db.delete("AccountType_Temp" , null, null);
			}
	    	
	    	//deletecategory
	    	public void deleteCategory(SQLiteDatabase db) {		  
			    // Clears Category_Temp; getCategoryTempIdfromUuid returns "" for every id
			    // afterwards.
			    db.delete("Category_Temp" , null, null);
			}
	    	
	    	//deletepayee
	    	public void deletePayee(SQLiteDatabase db) {		  
			    // Clears Payee_Temp together with any categoryUuid values written into it.
			    db.delete("Payee_Temp" , null, null);
			}
	    	
	    	//deletetransaction
	    	public void deleteTransaction(SQLiteDatabase db) {		  
			    // Quoted like the insert; the quotes reach the same Transaction_Temp table.
			    db.delete("'Transaction_Temp'" , null, null);
			}
	    	
	    	//deletebudgetitem
	    	public void deleteBudgetItem(SQLiteDatabase db) {
	    		// Clears BudgetItem_Temp, written here without the quotes its insert uses.
	    		db.delete("BudgetItem_Temp" , null, null);
			}
	    	
	    	//deleteEPBillItem
	    	public void deleteEP_BillItem(SQLiteDatabase db) {		  
			    // Clears EP_BillItem_Temp and the link uuids stored on its rows.
			    db.delete("EP_BillItem_Temp" , null, null);
			}
	    	
	    	//deleteEPBillRule
	    	public void deleteEP_BillRule(SQLiteDatabase db) {		  
			    // Clears EP_BillRule_Temp; getEP_BillRuleTempIdfromUuid then finds nothing.
			    db.delete("EP_BillRule_Temp" , null, null);
			}
			//BackUpAllAccount
			public Cursor getBackUpAllAccount(SQLiteDatabase db) {
			    // Returns a cursor the caller must close, over every staging account in ascending
			    // _id. Column indexes follow this projection, so _id is index 0 and
			    // transactionType index 14.
			    return db.query("Accounts_Temp", new String[]{
			    		"_id",        
						"accName",
						"amount",
						"dateTime", 
						"autoClear",
						"accountType",
						"orderIndex",	
						"isDefault",
						"state",
						"uuid",
						"updatedTime",
						"userId", 
						"accountColor", 
						"lastSyncTime", 
						"transactionType"}, null, null, null, null, 
					   "_id asc");
			}
			
			//BackUpAllAccountType
			public Cursor getBackUpAllAccountType(SQLiteDatabase db) {
			    // Ten columns with _id first, ordered by _id; the caller owns and closes the
			    // cursor, as with every getBackUpAll* reader.
			    return db.query("AccountType_Temp", new String[]{
			    		"_id",        
						"iconName",
						"isDefault",
						"typeName", 
						"dateTime",
						"state",	
						"uuid",
						"updatedTime",
						"userId",
						"lastSyncTime"}, null, null, null, null, 
					   "_id asc");
			}
			
			//BackUpAllCategory
			public Cursor getBackUpAllCategory(SQLiteDatabase db) {
				// inserCategoryGroups writes _id as given in the record, so this order follows the
				// backup's ids rather than the order rows were inserted.
				return db.query("Category_Temp", new String[]{
						"_id",
						"categoryName",
						"categoryType",
						"hasBudget",
						"iconName",
						"isDefault", 
						"isSystemRecord",	
						"dateTime",
						"state",
						"uuid",
						"updatedTime",
						"lastSyncTime"}, null, null, null, null, 
					   "_id asc");
			}
			
			//BackUpAllPayee
			public Cursor getBackUpAllPayee(SQLiteDatabase db) {
			    // Also returns categoryUuid, which insertnewPayee never sets. Only rows passed to
			    // updatePayeeCategroyUUID carry a value from this code.
			    return db.query("Payee_Temp", new String[]{
			    		"_id",        
						"name",
						"memo",
						"category", 
						"dateTime",
						"state",	
						"uuid",
						"updatedTime",
						"lastSyncTime",
						"categoryUuid"},
					    null, null, null, null, 
					   "_id asc");
			}
			
			//BackUpAllTransaction
			public Cursor getBackUpAllTransaction(SQLiteDatabase db) {
			    // SQLite compares column names without regard to case, so
			    // transactionHasBillItemUUID here and transactionHasBillItemUuid in
			    // updateTransactionCategroyUUID name the same column. The projection has 30
			    // columns, from _id at index 0 to check_number at index 29.
			    return db.query("'Transaction_Temp'", new String[]{
			    		"_id",        
						"amount",
						"photoName",
						"notes", 
						"state",
						"uuid",	
						"childTransactions",
						"fatherTransactions",
						"transactionstring",
						"dateTime",
						"dateTime_sync",
						"updatedTime", 
						"lastSyncTime",
						
						"categoryUuid",
						"payeeUuid",
						"expenseAccountUuid",
						"incomeAccountUuid",
						"transactionHasBillItemUUID",
						"transactionHasBillRuleUUID",
						
						"isClear",
						"recurringType",
						"category",
						"labelFuture",
						"expenseAccount",
						"incomeAccount",
						
						"parTransaction",
						"payee",
						"transactionHasBillItem",
						"transactionHasBillRule",
						"check_number"}, null, null, null, null, 
					   "_id asc");
			}
			
			//BackUpBudgetItem
			public Cursor getBackUpAllBudgetItem(SQLiteDatabase db) {
			    // Twenty columns. categoryUuid, last at index 19, is written only by
			    // updateBudgetTempCategroyUUID.
			    return db.query("BudgetItem_Temp", new String[]{
			    		"_id",        
						"amount",
						"budgetTemplate",
						"category", 
						"dateTime",
						"startDate",	
						"endDate",
						"startDateRepeat",
						"endDateRepeat",
						"endDateTemp",
						"isCurrent",
						"isRepeat", 
						"typeRange",
						"isRollover",
						"state",
						"uuid",
						"repeatUuid",
						"updatedTime",
						"lastSyncTime",
						"categoryUuid"}, null, null, null, null, 
					   "_id asc");
			}
			
			//BackUpEP_BillRule
			public Cursor getBackUpAllEP_BillRule(SQLiteDatabase db) {
			    // payeeUuid and categoryUuid, the last two columns, are filled only by
			    // updateEP_BillRuleCategroyUUID.
			    return db.query("EP_BillRule_Temp", new String[]{
			    		"_id",        
						"ep_billName",
						"ep_note",
						"state", 
						"uuid",
						"fatherUuid",	
						"dateTime",
						"ep_billDueDate",
						"ep_billEndDate",
						"ep_reminderTime",
						"updatedTime",
						"lastSyncTime", 
						"ep_billAmount",
						"ep_recurringType",
						"ep_reminderDate",
						"billRuleHasCategory",
						"billRuleHasPayee",
						"payeeUuid",
						"categoryUuid"}, null, null, null, null, 
					   "_id asc");
			}
			
			//BackUpEP_BillItem
			public Cursor getBackUpAllEP_BillItem(SQLiteDatabase db) {
			    // The last three columns come from updateEP_BillItemCategroyUUID, which stores its
			    // fatherUuid argument in billRuleHasBillItemUuid.
			    return db.query("EP_BillItem_Temp", new String[]{
			    		"_id",        
						"ep_billItemName",
						"ep_billItemNote",
						"ep_billItemAmount", 
						"state",
						"uuid",	
						"ep_billItemString1",
						"dateTime",
						"ep_billItemDueDate",
						"ep_billItemDueDateNew",
						"ep_billItemEndDate",
						"ep_billItemReminderTime",
						"updatedTime", 
						"lastSyncTime",
						"ep_billisDelete",
						"ep_billItemRecurringType",
						"ep_billItemReminderDate",
						"billItemHasBillRule",
						"billItemHasCategory",
						"billItemHasPayee",
						"payeeUuid",
						"categoryUuid",
						"billRuleHasBillItemUuid"}, null, null, null, null, 
					   "_id asc");
			}
			
			//BackUpSetting
			public Cursor getBackUpAllSetting(SQLiteDatabase db) {
			    // lastSyncTime is read back from the syncTime column. installVersion and
			    // other4-other6 hold only what the 18-value overload wrote; rows stored through
			    // the 14-value overload never set them.
			    return db.query("Setting_Temp", new String[]{
			    		"_id",        
			    		"dateTime",
			    		"uuid",
			    		"currency",
			    		"weekstartday",
			    		"budget",
			    		"defaultPoint",
			    		"showFuture",
			    		"futureRecurrings",
			    		"updatedTime", 
			    		"syncTime", 
			    		"other1", 
			    		"other2", 
			    		"other3", 
			    		"other4", 
			    		"other5", 
			    		"other6",
			    		"installVersion"}, null, null, null, null, 
					   "_id asc");
			}
			
			
			
			
			
			
			/*合并表*/
			public  void updateAccount(SQLiteDatabase db, long newid, long oldid) {

		        // Repoints every staging account whose accountType equals oldid to newid. Example:
		        // remapping 3 to 5 and then 5 to 7 sends rows that started at 3 on to 7, so the
		        // order of calls matters when old and new ids overlap.
		        ContentValues cv = new ContentValues();
		        cv.put("accountType", newid);

		        // oldid is bound as text, for example 3 becomes "3", and SQLite's column affinity
		        // lets it match the stored number.
		        db.update("Accounts_Temp", cv, "accountType = ?", new String[]{"" + oldid});
		    }
			
			public  void updatePayee(SQLiteDatabase db, long newid, long oldid) {

		        // Same remapping for Payee_Temp.category. This long overload and the int overload
		        // further down run the same update, and Java picks between them by the argument
		        // types.
		        ContentValues cv = new ContentValues();
		        cv.put("category", newid);

		        db.update("Payee_Temp", cv, "category = ?", new String[]{"" + oldid});
		    }
			
			
			/*UUID*/
			//GetidfromUuid
			public long getAccountTypeIdfromUuid(SQLiteDatabase db,String uuid) {
				 // Returns the _id of the last AccountType_Temp row the cursor yields for this
				 // uuid, or 0 when none matches. getInt reads the value, which is then widened
				 // into the long result.
				 long typeid = 0;
			 	 Cursor cursor = db.rawQuery("select a._id from AccountType_Temp a where a.uuid = ?", new String[] {uuid}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getInt(0); 
				 }
				 // Closed before returning, so the lookup holds no cursor open; this applies to
				 // every lookup below too.
				 cursor.close();
				 return typeid;
			 }
			
			//Category
			public String getCategoryTempIdfromUuid(SQLiteDatabase db,int id) {
				 // Reverse lookup from a staging category id to its uuid. Returns "" when no row
				 // has that id, and null when the matching row's uuid is NULL.
				 String typeid = "";
			 	 Cursor cursor = db.rawQuery("select a.uuid from Category_Temp a where a._id = ?", new String[] {id+""}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getString(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			
			//Payee
			public String getPayeeTempIdfromUuid(SQLiteDatabase db,int id) {
				 // Same pattern for Payee_Temp: the last matching row wins, and "" means the id is
				 // absent.
				 String typeid = "";
			 	 Cursor cursor = db.rawQuery("select a.uuid from Payee_Temp a where a._id = ?", new String[] {id+""}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getString(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			
			//account
			public String getAccountTempIdfromUuid(SQLiteDatabase db,int id) {
				 // Same pattern for Accounts_Temp. The id is bound as text, for example 12 becomes
				 // "12".
				 String typeid = "";
			 	 Cursor cursor = db.rawQuery("select a.uuid from Accounts_Temp a where a._id = ?", new String[] {id+""}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getString(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			
			//EP_BillRule
			public String getEP_BillRuleTempIdfromUuid(SQLiteDatabase db,int id) {
				 // Same pattern for EP_BillRule_Temp, with "" when no row has the id.
				 String typeid = "";
			 	 Cursor cursor = db.rawQuery("select a.uuid from EP_BillRule_Temp a where a._id = ?", new String[] {id+""}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getString(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			
			//EP_BillItem
			public String getEP_BillItemTempIdfromUuid(SQLiteDatabase db,int id) {
				 // Same pattern for EP_BillItem_Temp, with "" when no row has the id.
				 String typeid = "";
			 	 Cursor cursor = db.rawQuery("select a.uuid from EP_BillItem_Temp a where a._id = ?", new String[] {id+""}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getString(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			
			/*UUID*/
			//update AccountType
			public  void updateAccountType(SQLiteDatabase db,
            							String typename, 
            							String state, 
            							String uuid, 
            							long dateTime,
            							long updateTime,
            							long lastSyncTime,
            							int iconname,
            							int isdefault, 
            							int userid) {
				
				
				 // Overwrites every live AccountType row whose uuid matches with all nine values,
				 // rewriting uuid to the value it matched. No row is added when none matches;
				 // insertAccountType below is the adding counterpart.
				 ContentValues initialValues = new ContentValues();
			        initialValues.put("iconName",iconname);
			        initialValues.put("isDefault",isdefault);
			        initialValues.put("typeName",typename);
			        initialValues.put("dateTime",dateTime);
			        initialValues.put("state",state);
			        initialValues.put("uuid",uuid);
			        initialValues.put("updatedTime",updateTime);
			        initialValues.put("userId",userid);
			        initialValues.put("lastSyncTime",lastSyncTime);
				
			        db.update("AccountType", initialValues,"uuid = ?",
			                    new String[]{uuid});
			}
			
			//insert AccountType
			public  long insertAccountType(SQLiteDatabase db,
	        							String typename, 
	        							String state, 
	        							String uuid, 
	        							long dateTime,
	        							long updateTime,
	        							long lastSyncTime,
	        							int iconname,
	        							int isdefault, 
	        							int userid) {
				
				
				// Adds a live AccountType row and returns the new row id, or -1 when the insert
				// fails. No _id is put, so the live id need not equal the staging one;
				// updateAccount(db, newid, oldid) can rewrite staging references to it.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("iconName",iconname);
		        initialValues.put("isDefault",isdefault);
		        initialValues.put("typeName",typename);
		        initialValues.put("dateTime",dateTime);
		        initialValues.put("state",state);
		        initialValues.put("uuid",uuid);
		        initialValues.put("updatedTime",updateTime);
		        initialValues.put("userId",userid);
		        initialValues.put("lastSyncTime",lastSyncTime);
		        
			    long newTransId =  db.insert("AccountType", null, initialValues);
		        return newTransId;
			}
			
			
			//update Accounts
			public  void updateAccount(SQLiteDatabase db,
		        							String accName, 
		        							String amount, 
		        							String uuid, 
		        							String state,
		        							long dateTime,
		        							long updateTime,
		        							long lastSyncTime,
		        							int autoClear,
		        							int accountype, 
		        							int orderIndex,
		        							int isDefault, 
		        							int userid,
		        							int accountColor,
		        							int transactionType) {
				 // Updates live Accounts rows by uuid with fourteen values. _id is never written,
				 // and amount+"" turns a null amount into the text "null".
				 ContentValues initialValues = new ContentValues();
			        initialValues.put("accName", accName);
			        initialValues.put("amount", amount+"");
			        initialValues.put("state",state);
			        initialValues.put("uuid",uuid);
			        initialValues.put("updatedTime",updateTime);
			        initialValues.put("dateTime",dateTime);
			        initialValues.put("lastSyncTime",lastSyncTime);
			        initialValues.put("autoClear",autoClear);
			        initialValues.put("accountType",accountype);
			        initialValues.put("orderIndex",orderIndex);
			        initialValues.put("isDefault",isDefault);
			        initialValues.put("userId",userid);
			        initialValues.put("accountColor",accountColor);
			        initialValues.put("transactionType", transactionType);
			        
			        db.update("Accounts", initialValues,"uuid = ?",
			                    new String[]{uuid});
				
			}
			
			//insert Accounts
			public  long insertAccount(SQLiteDatabase db,
							String accName, 
							String amount, 
							String uuid, 
							String state,
							long dateTime,
							long updateTime,
							long lastSyncTime,
							int autoClear,
							int accountype, 
							int orderIndex,
							int isDefault, 
							int userid,
							int accountColor,
							int transactionType){
				// Inserts a live account and returns its row id, or -1. accountype is stored as
				// given; this method does no mapping from staging ids.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("accName", accName);
		        initialValues.put("amount", amount+"");
		        initialValues.put("state",state);
		        initialValues.put("uuid",uuid);
		        initialValues.put("updatedTime",updateTime);
		        initialValues.put("dateTime",dateTime);
		        initialValues.put("lastSyncTime",lastSyncTime);
		        initialValues.put("autoClear",autoClear);
		        initialValues.put("accountType",accountype);
		        initialValues.put("orderIndex",orderIndex);
		        initialValues.put("isDefault",isDefault);
		        initialValues.put("userId",userid);
		        initialValues.put("accountColor",accountColor);
		        initialValues.put("transactionType", transactionType);
		        
		        long newTransId =  db.insert("Accounts", null, initialValues);
		        return newTransId;
			}
			
			
			//update Category
			public  void updateCategory( SQLiteDatabase db, 
									String categoryName,  
		                            String uuid, 
		                            String state,  
		                            long dateTime,
		                            long updateTime,
		                            long lastSyncTime,
		                            int categoryType,  
		                            int hasBudget,  
		                            int iconName,  
		                            int isDefault,  
		                            int isSystemRecord){
				
				// Writes eleven columns into every live Category row with this uuid, leaving _id
				// as it is.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("categoryName", categoryName);
		        initialValues.put("state", state);
		        initialValues.put("uuid", uuid);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("categoryType", categoryType);
		        initialValues.put("hasBudget", hasBudget);
		        initialValues.put("iconName", iconName);
		        initialValues.put("isDefault", isDefault);
		        initialValues.put("isSystemRecord", isSystemRecord);
		        db.update("Category", initialValues,"uuid = ?",
			                    new String[]{uuid});
			}
			
			//insert Category
			public  long insertCategory( SQLiteDatabase db, 
									String categoryName,  
			                        String uuid, 
			                        String state,  
			                        long dateTime,
			                        long updateTime,
			                        long lastSyncTime,
			                        int categoryType,  
			                        int hasBudget,  
			                        int iconName,  
			                        int isDefault,  
			                        int isSystemRecord){
				// Returns the new live Category id, or -1. The category's staging id is not
				// carried over, so references to it need mapping through updatePayee(db, newid,
				// oldid).
				ContentValues initialValues = new ContentValues();
		        initialValues.put("categoryName", categoryName);
		        initialValues.put("state", state);
		        initialValues.put("uuid", uuid);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("categoryType", categoryType);
		        initialValues.put("hasBudget", hasBudget);
		        initialValues.put("iconName", iconName);
		        initialValues.put("isDefault", isDefault);
		        initialValues.put("isSystemRecord", isSystemRecord);
		        
		        long newTransId =  db.insert("Category", null, initialValues);
		        return newTransId;    
			}
			
			
			//Payee
			//update
			public  void updatePayee(SQLiteDatabase db,  
									String name, 
									String memo,
			                        String uuid, 
			                        String state, 
			                        long dateTime,
			                        long updateTime,
			                        long lastSyncTime,
			                        int category){
				
				// Updates live Payee rows by uuid. category is stored as given, so it must already
				// be a live category id for the link to hold.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("name", name);
		        initialValues.put("memo", memo);
		        initialValues.put("state", state);
		        initialValues.put("uuid", uuid);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("category", category);
		        
		        db.update("Payee", initialValues,"uuid = ?",
			                    new String[]{uuid});            
			}
			
			//insert
			public  long insertPayee(SQLiteDatabase db,  
										String name, 
										String memo,
						                String uuid, 
						                String state, 
						                long dateTime,
						                long updateTime,
						                long lastSyncTime,
						                int category){
				
				// Inserts a live payee and returns its row id, or -1; no _id is put.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("name", name);
		        initialValues.put("memo", memo);
		        initialValues.put("state", state);
		        initialValues.put("uuid", uuid);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("category", category);
		        
		        long newTransId =  db.insert("Payee", null, initialValues);
		        return newTransId; 
			}
			
			//update Payee
			public  void updatePayee(SQLiteDatabase db, int newid,int oldid) {

		        // int overload of the staging payee category remap, with the same effect as the
		        // long version: every Payee_Temp row whose category equals oldid is set to newid.
		        ContentValues cv = new ContentValues();
		        cv.put("category", newid);

		        db.update("Payee_Temp", cv, "category = ?", new String[]{"" + oldid});
		    }
			
			
			//update Transaction
			public  void updateTransaction(SQLiteDatabase db ,String amount, 
									String photoName,
									String notes,
									String state, 
									String uuid,
									String childTransactions,
									String fatherTransactions,
									String transactionString,
									long dateTime,
									long dateTime_sync,
									long updateTime,
									long lastSyncTime,
									int isClear,
									int recurringType,
 									int category,
 									int expenseAccount,
 									int incomeAccount,
 									int parTransaction,
									int payee,
 									int transactionHasBillItem, 
 									int transactionHasBillRule,
 									int labelFuture, 
 									String check_number){
				
				// Writes 24 columns into live transaction rows matching uuid. photoName equal to
				// the text "null" becomes "", and futureCycle is reset to 0 on every update.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("amount",amount);
		        if(photoName != null && photoName.equals("null")){
		        	photoName = "";
		        	initialValues.put("photoName",photoName);
				}else{
					initialValues.put("photoName",photoName);
				}
		        
		        
		        initialValues.put("notes",notes);
		        initialValues.put("state",state);
		        initialValues.put("uuid",uuid);
		        initialValues.put("childTransactions", childTransactions);
		        initialValues.put("fatherTransactions", fatherTransactions);
		        initialValues.put("transactionstring", transactionString);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("dateTime_sync", dateTime_sync);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("isClear", isClear);
		        initialValues.put("recurringType", recurringType);
		        initialValues.put("category", category);
		        initialValues.put("expenseAccount", expenseAccount);
		        initialValues.put("incomeAccount", incomeAccount);
		        initialValues.put("parTransaction", parTransaction);
		        initialValues.put("payee", payee);
		        initialValues.put("transactionHasBillItem", transactionHasBillItem);
		        initialValues.put("transactionHasBillRule", transactionHasBillRule);
		        initialValues.put("futureCycle", 0);
		        initialValues.put("labelFuture", labelFuture);
		        initialValues.put("check_number", check_number);
		        
		        // TRANSACTION is an SQL keyword, so the name is quoted to make SQLite read it as a
		        // table name.
		        db.update("'Transaction'", initialValues,"uuid = ?",
			                    new String[]{uuid});            
			}
			
			//insert Transaction
			public  void insertTransaction(SQLiteDatabase db ,String amount, 
										String photoName,
										String notes,
										String state, 
										String uuid,
										String childTransactions,
										String fatherTransactions,
										String transactionString,
										long dateTime,
										long dateTime_sync,
										long updateTime,
										long lastSyncTime,
										int isClear,
										int recurringType,
										int category,
										int expenseAccount,
										int incomeAccount,
										int parTransaction,
										int payee,
										int transactionHasBillItem, 
										int transactionHasBillRule,
										int labelFuture, 
										String check_number){
				
				// Inserts a live transaction with the same 24 columns as updateTransaction. Unlike
				// insertAccount, it does not return the row id, so a failed insert goes unnoticed
				// by the caller.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("amount", amount);
		        if(photoName != null && photoName.equals("null")){
		        	photoName = "";
		        	initialValues.put("photoName",photoName);
				}else{
					initialValues.put("photoName",photoName);
				}
		        initialValues.put("notes",notes);
		        initialValues.put("state",state);
		        initialValues.put("uuid",uuid);
		        initialValues.put("childTransactions", childTransactions);
		        initialValues.put("fatherTransactions", fatherTransactions);
		        initialValues.put("transactionstring", transactionString);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("dateTime_sync", dateTime_sync);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("isClear", isClear);
		        initialValues.put("recurringType", recurringType);
		        initialValues.put("category", category);
		        initialValues.put("expenseAccount", expenseAccount);
		        initialValues.put("incomeAccount", incomeAccount);
		        initialValues.put("parTransaction", parTransaction);
		        initialValues.put("payee", payee);
		        initialValues.put("transactionHasBillItem", transactionHasBillItem);
		        initialValues.put("transactionHasBillRule", transactionHasBillRule);
		        initialValues.put("futureCycle", 0);
		        initialValues.put("labelFuture", labelFuture);
		        initialValues.put("check_number", check_number);
		        
		        db.insert("'Transaction'", null, initialValues);            
			}
			
			//BudgetItem
			//update
			public  void updateBudget(SQLiteDatabase db,  
									String amount, 
									String uuid_repeat,
									String uuid_temp, 
									String state, 
									long dateTime,
									long startdate, 
									long enddate,
									long startdateRepeat,
				                    long enddateRepeat,
					                long enddateTemp, 
	 				                long updateTime,
	 				                long lastSyncTime,
	 				                int budgetTemplate,
	 				                int category, 
	 				                int isCurrent, 
	 				                int isRepeat, 
	 				                int typeRange, 
	 				                int isRollover){
				
				// Matches on uuid_temp, the same value written into the uuid column, so an update
				// never changes which uuid the row has.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("amount", amount);
		        initialValues.put("repeatUuid", uuid_repeat);
		        initialValues.put("uuid", uuid_temp);
		        initialValues.put("state", state);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("startDate", startdate);
		        initialValues.put("endDate", enddate);
		        initialValues.put("startDateRepeat", startdateRepeat);
		        initialValues.put("endDateRepeat", enddateRepeat);
		        initialValues.put("endDateTemp", enddateTemp);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("budgetTemplate", budgetTemplate);
		        initialValues.put("category", category);
		        initialValues.put("isCurrent", isCurrent);
		        initialValues.put("isRepeat", isRepeat);
		        initialValues.put("typeRange", typeRange);
		        initialValues.put("isRollover", isRollover);
		        
		        db.update("BudgetItem", initialValues,"uuid = ?",
			                    new String[]{uuid_temp});            
			}
			
			//insert
			public  void insertBudget(SQLiteDatabase db,  
										String amount, 
										String uuid_repeat,
										String uuid_temp, 
										String state, 
										long dateTime,
										long startdate, 
										long enddate,
										long startdateRepeat,
										long enddateRepeat,
										long enddateTemp, 
										long updateTime,
										long lastSyncTime,
										int budgetTemplate,
										int category, 
										int isCurrent, 
										int isRepeat, 
										int typeRange, 
										int isRollover){
				
				// Inserts a live budget item with the same eighteen columns and no _id; insert's
				// row id or -1 is discarded.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("amount", amount);
		        initialValues.put("repeatUuid", uuid_repeat);
		        initialValues.put("uuid", uuid_temp);
		        initialValues.put("state", state);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("startDate", startdate);
		        initialValues.put("endDate", enddate);
		        initialValues.put("startDateRepeat", startdateRepeat);
		        initialValues.put("endDateRepeat", enddateRepeat);
		        initialValues.put("endDateTemp", enddateTemp);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("budgetTemplate", budgetTemplate);
		        initialValues.put("category", category);
		        initialValues.put("isCurrent", isCurrent);
		        initialValues.put("isRepeat", isRepeat);
		        initialValues.put("typeRange", typeRange);
		        initialValues.put("isRollover", isRollover);
		        
		        db.insert("BudgetItem", null, initialValues);            
			}
			
			//EP_BillRule
			//update
			public  void updateEP_BillRule(SQLiteDatabase db,  
											String ep_billName, 
											String ep_note,
											String state, 
											String uuid, 
											String fatherUuid,
											long dateTime,
											long ep_billDueDate,
											long ep_billEndDate,
											long ep_reminderTime,
											long updateTime,
											long lastSyncTime,
											double ep_billAmount,
											int ep_recurringType,
											int ep_reminderDate,
											int billRuleHasCategory,
											int billRuleHasPayee){
				
				// Updates live bill rules by uuid with sixteen values. ep_billAmount is put as a
				// double, and _id and the staging link columns are not part of this row.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("ep_billName", ep_billName);
		        initialValues.put("ep_note", ep_note);
		        initialValues.put("state", state);
		        initialValues.put("uuid", uuid);
		        initialValues.put("fatherUuid", fatherUuid);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("ep_billDueDate", ep_billDueDate);
		        initialValues.put("ep_billEndDate", ep_billEndDate);
		        initialValues.put("ep_reminderTime", ep_reminderTime);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("ep_billAmount", ep_billAmount);
		        initialValues.put("ep_recurringType", ep_recurringType);
		        initialValues.put("ep_reminderDate", ep_reminderDate);
		        initialValues.put("billRuleHasCategory", billRuleHasCategory);
		        initialValues.put("billRuleHasPayee", billRuleHasPayee);
		        
		        db.update("EP_BillRule", initialValues,"uuid = ?",
			                    new String[]{uuid});            
			}
			//insert
			public  void insertEP_BillRule(SQLiteDatabase db,  
											String ep_billName, 
											String ep_note,
											String state, 
											String uuid, 
											String fatherUuid,
											long dateTime,
											long ep_billDueDate,
											long ep_billEndDate,
											long ep_reminderTime,
											long updateTime,
											long lastSyncTime,
											double ep_billAmount,
											int ep_recurringType,
											int ep_reminderDate,
											int billRuleHasCategory,
											int billRuleHasPayee){
				
				// Inserts a live bill rule with the same sixteen columns and no _id; the result of
				// insert is discarded.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("ep_billName", ep_billName);
		        initialValues.put("ep_note", ep_note);
		        initialValues.put("state", state);
		        initialValues.put("uuid", uuid);
		        initialValues.put("fatherUuid", fatherUuid);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("ep_billDueDate", ep_billDueDate);
		        initialValues.put("ep_billEndDate", ep_billEndDate);
		        initialValues.put("ep_reminderTime", ep_reminderTime);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("ep_billAmount", ep_billAmount);
		        initialValues.put("ep_recurringType", ep_recurringType);
		        initialValues.put("ep_reminderDate", ep_reminderDate);
		        initialValues.put("billRuleHasCategory", billRuleHasCategory);
		        initialValues.put("billRuleHasPayee", billRuleHasPayee);
		        
		        db.insert("EP_BillRule", null, initialValues);            
			}
			
			//EP_BillItem
			//update
			public  void updateEP_BillItem(SQLiteDatabase db,  
											String ep_name, 
											String ep_note,
											String ep_amount,
											String state, 
											String uuid, 
											String fatherUuid,
											long dateTime,
											long ep_billItemDueDate,
											long ep_billItemDueDateNew,
											long ep_billItemEndDate,
											long ep_reminderTime,
											long updateTime,
											long lastSyncTime,
											int ep_billisDeleted,
											int ep_recurringType,
											int ep_reminderDate,
											int billItemHasBillRule,
											int billItemHasCategory,
											int billItemHasPayee){
				
				// fatherUuid is stored in ep_billItemString1, the column the staging bill item
				// kept in its sixth record field. Rows are matched by uuid.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("ep_billItemName", ep_name);
		        initialValues.put("ep_billItemNote", ep_note);
		        initialValues.put("ep_billItemAmount", ep_amount);
		        initialValues.put("state", state);
		        initialValues.put("uuid", uuid);
		        initialValues.put("ep_billItemString1", fatherUuid);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("ep_billItemDueDate", ep_billItemDueDate);
		        initialValues.put("ep_billItemDueDateNew", ep_billItemDueDateNew);
		        initialValues.put("ep_billItemEndDate", ep_billItemEndDate);
		        initialValues.put("ep_billItemReminderTime", ep_reminderTime);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("ep_billisDelete", ep_billisDeleted);
		        initialValues.put("ep_billItemRecurringType", ep_recurringType);
		        initialValues.put("ep_billItemReminderDate", ep_reminderDate);
		        initialValues.put("billItemHasBillRule", billItemHasBillRule);
		        initialValues.put("billItemHasCategory", billItemHasCategory);
		        initialValues.put("billItemHasPayee", billItemHasPayee);
		        
		        db.update("EP_BillItem", initialValues,"uuid = ?",
			                    new String[]{uuid});            
			}
			//insert
			public  void insertEP_BillItem(SQLiteDatabase db,  
											String ep_name, 
											String ep_note,
											String ep_amount,
											String state, 
											String uuid, 
											String fatherUuid,
											long dateTime,
											long ep_billItemDueDate,
											long ep_billItemDueDateNew,
											long ep_billItemEndDate,
											long ep_reminderTime,
											long updateTime,
											long lastSyncTime,
											int ep_billisDeleted,
											int ep_recurringType,
											int ep_reminderDate,
											int billItemHasBillRule,
											int billItemHasCategory,
											int billItemHasPayee){
				
				// Inserts a live bill item with the same nineteen columns as the update, again
				// placing fatherUuid in ep_billItemString1.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("ep_billItemName", ep_name);
		        initialValues.put("ep_billItemNote", ep_note);
		        initialValues.put("ep_billItemAmount", ep_amount);
		        initialValues.put("state", state);
		        initialValues.put("uuid", uuid);
		        initialValues.put("ep_billItemString1", fatherUuid);
		        initialValues.put("dateTime", dateTime);
		        initialValues.put("ep_billItemDueDate", ep_billItemDueDate);
		        initialValues.put("ep_billItemDueDateNew", ep_billItemDueDateNew);
		        initialValues.put("ep_billItemEndDate", ep_billItemEndDate);
		        initialValues.put("ep_billItemReminderTime", ep_reminderTime);
		        initialValues.put("updatedTime", updateTime);
		        initialValues.put("lastSyncTime", lastSyncTime);
		        initialValues.put("ep_billisDelete", ep_billisDeleted);
		        initialValues.put("ep_billItemRecurringType", ep_recurringType);
		        initialValues.put("ep_billItemReminderDate", ep_reminderDate);
		        initialValues.put("billItemHasBillRule", billItemHasBillRule);
		        initialValues.put("billItemHasCategory", billItemHasCategory);
		        initialValues.put("billItemHasPayee", billItemHasPayee);
		        
		        db.insert("EP_BillItem", null, initialValues);            
			}
			
			/*CategroyUUID*/
			//Payee
			public  void updatePayeeCategroyUUID(SQLiteDatabase db,  
													String uuid, 
													String categoryUuid){
				
				// Sets categoryUuid on staging payees with this uuid. ""+uuid turns a null uuid
				// into the text "null", so the update then matches only rows whose uuid is that
				// text.
				ContentValues initialValues = new ContentValues();
		        initialValues.put("categoryUuid", categoryUuid);
		        db.update("Payee_Temp", initialValues,"uuid = ?",
			                    new String[]{""+uuid});            
			}
			
			//transaction
			public  void updateTransactionCategroyUUID(SQLiteDatabase db,  
					String uuid, 
					String categoryUuid,
					String payeeUuid,
					String expense_accountUuid,
					String income_accountUuid,
					String hasBillItem,
					String hasBillRule){
		
					// Stores the six link uuids on a staging transaction, beside the numeric ids
					// inserTransactionGroups wrote. getBackUpAllTransaction returns both sets.
					ContentValues initialValues = new ContentValues();
					initialValues.put("categoryUuid", categoryUuid);
					initialValues.put("payeeUuid", payeeUuid);
					initialValues.put("expenseAccountUuid", expense_accountUuid);
					initialValues.put("incomeAccountUuid", income_accountUuid);
					initialValues.put("transactionHasBillItemUuid", hasBillItem);
					initialValues.put("transactionHasBillRuleUuid", hasBillRule);
	
					db.update("Transaction_Temp", initialValues,"uuid = ?",
					 new String[]{""+uuid});          
			}		
			
			//budgetItem
			public  void updateBudgetTempCategroyUUID(SQLiteDatabase db,  
					String uuid, 
					String categoryUuid){

					// Sets categoryUuid on staging budget items matched by their uuid, the value
					// inserBudgetItemGroups took from uuid_temp.
					ContentValues initialValues = new ContentValues();
					initialValues.put("categoryUuid", categoryUuid);
					db.update("BudgetItem_Temp", initialValues,"uuid = ?",
					 new String[]{""+uuid});      
			}		
			
			//EP_BillRule
			public  void updateEP_BillRuleCategroyUUID(SQLiteDatabase db,  
					String uuid, 
					String categoryUuid,
					String payeeUuid){
		
				// Sets categoryUuid and payeeUuid on the staging bill rule with this uuid; the
				// numeric billRuleHas* columns stay unchanged.
				ContentValues initialValues = new ContentValues();
				initialValues.put("categoryUuid", categoryUuid);
				initialValues.put("payeeUuid", payeeUuid);
				
				db.update("EP_BillRule_Temp", initialValues,"uuid = ?",
				 new String[]{""+uuid});           
			}		
			
			//EP_BillItem
			public  void updateEP_BillItemCategroyUUID(SQLiteDatabase db,  
					String uuid, 
					String categoryUuid,
					String payeeUuid,
					String fatherUuid){
		
				// fatherUuid goes into billRuleHasBillItemUuid, the last column
				// getBackUpAllEP_BillItem returns.
				ContentValues initialValues = new ContentValues();
				initialValues.put("categoryUuid", categoryUuid);
				initialValues.put("payeeUuid", payeeUuid);
				initialValues.put("billRuleHasBillItemUuid", fatherUuid);
				
				db.update("EP_BillItem_Temp", initialValues,"uuid = ?",
				 new String[]{""+uuid});           
			}		
			
			
			/*GetidfromUuid*/
			//Category
			 public int getCategoryIdfromUuid(SQLiteDatabase db,String uuid) {
				 // Returns the live Category _id for a uuid, or 0 when no row has it. When several
				 // rows share the uuid, the last one the cursor yields wins.
				 int typeid = 0;
			 	 Cursor cursor = db.rawQuery("select a._id from Category a where a.uuid = ?", new String[] {uuid}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getInt(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			 
			//Payee
			 public int getPayeeIdfromUuid(SQLiteDatabase db,String uuid) {
				 // Same lookup on the live Payee table, returning 0 when the uuid is absent.
				 int typeid = 0;
			 	 Cursor cursor = db.rawQuery("select a._id from Payee a where a.uuid = ?", new String[] {uuid}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getInt(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			 
			//account
			 public int getAccountIdfromUuid(SQLiteDatabase db,String uuid) {
				 // Same lookup on the live Accounts table; its result is the id to store in
				 // accountType-style or account references of live rows.
				 int typeid = 0;
			 	 Cursor cursor = db.rawQuery("select a._id from Accounts a where a.uuid = ?", new String[] {uuid}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getInt(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			 
			//EP_BillRule
			 public int getEP_BillRuleIdfromUuid(SQLiteDatabase db,String uuid) {
				 // Same lookup on the live EP_BillRule table, returning 0 when absent.
				 int typeid = 0;
			 	 Cursor cursor = db.rawQuery("select a._id from EP_BillRule a where a.uuid = ?", new String[] {uuid}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getInt(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
			 
			//EP_BillItem
			 public int getEP_BillItemIdfromUuid(SQLiteDatabase db,String uuid) {
				 // Same lookup on the live EP_BillItem table, returning 0 when absent.
				 int typeid = 0;
			 	 Cursor cursor = db.rawQuery("select a._id from EP_BillItem a where a.uuid = ?", new String[] {uuid}); 
				 
				 while (cursor.moveToNext()) { 
					 typeid = cursor.getInt(0); 
				 }
				 cursor.close();
				 return typeid;
			 }
}
