/*
 * Exports database rows for backup as delimited UTF-8 text files inside the activity. The inner
 * CreateFiles object reads payee, transaction and budget item rows through ExpenseDBHelperUtils
 * with the outer activity field as context. It writes each row as fields followed by ",@！￥", with
 * ",！￥@" placed between records. The Create methods make the directory named by filesUplodName and
 * create or remove a target file, storing the File objects in the outer fields. The print methods
 * build their paths by plain string concatenation, so filesUplodName must end with a path
 * separator for both to name the same file.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MainLargeActivty extends BaseHomeActivity implements CalendarTitleInterface, OnCalendarDateClick, View.OnClickListener, OnCheckBillInterface, NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {

  /**
   * Backup directory path, shared by every CreateFiles method. The print methods append a file
   * name straight onto it, so it needs a trailing separator; without one, "dir" plus "Payee.txt"
   * becomes "dirPayee.txt" beside the directory.
   */
  private String filesUplodName;
  /**
   * Set only by the matching Create methods, so each holds null until its Create method has run.
   */
  private File budItemFile, billItemFile, tranFile;
  /**
   * Context for every ExpenseDBHelperUtils query in CreateFiles; it must be set before any print
   * method is called.
   */
  public Activity activity;

  /**
   * Prepares backup file targets and writes exported payee, transaction and
   * budget item data to text files.
   */
  public class CreateFiles {
    /**
     * File names joined onto filesUplodName; both the writers and the failure cleanup use the same
     * joined path.
     */
    public String payeeName = "Payee.txt";
    public String transactionName = "Transaction.txt";
    public String budgetItemName = "BudgetItem.txt";
    public String billItemName = "EP_BillItem.txt";

    //payee
    public void printPayee(int first) {
      //file 保存路径
      String file = filesUplodName + payeeName;
      //保存的数据
      BufferedWriter bw = null;
      FileWriter osw = null;
      try {
        // A missing column makes getColumnIndexOrThrow raise IllegalArgumentException, which the
        // IOException handler below does not catch.
        Cursor payeeCrs = ExpenseDBHelperUtils.getBackUpAllPayee(activity);
        int num = payeeCrs.getCount();
        // On an empty cursor moveToFirst returns false; the num check below keeps the do-while
        // from reading that missing row.
        payeeCrs.moveToFirst();
        osw = new FileWriter(file, true);
        // FileOutputStream without the append flag truncates the file, so each export replaces
        // earlier content. UTF-8 keeps the full-width separator characters intact.
        bw = new BufferedWriter(
          new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        int index = 0;
        // An empty table writes the literal text null instead of records, so a reader can tell it
        // apart from a missing file.
        if (num > 0) {
          do {
            String name = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("name"));
            String memo_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("memo"));
            String state_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("state"));
            String uuid_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("uuid"));
            long datetime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("dateTime"));
            long updatedTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("updatedTime"));
            long lastSyncTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("lastSyncTime"));
            int category_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("category"));
            int ids_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("_id"));
            bw.write(name);
            // Every field, including the last, is followed by this marker, so a payee record is 9
            // fields each ending in ",@！￥".
            bw.write(",@！￥");
            bw.write(memo_b);
            bw.write(",@！￥");
            bw.write(state_b);
            bw.write(",@！￥");
            bw.write(uuid_b);
            bw.write(",@！￥");
            bw.write("" + datetime_b);
            bw.write(",@！￥");
            bw.write("" + updatedTime_b);
            bw.write(",@！￥");
            bw.write("" + lastSyncTime_b);
            bw.write(",@！￥");
            bw.write("" + category_b);
            bw.write(",@！￥");
            bw.write("" + ids_b);
            // A reader that splits a record on the field marker gets one empty piece after the
            // final field.
            bw.write(",@！￥");
            index++;
            // index counts rows already written, so the record separator goes only between
            // records. With 2 rows: after row 1 index is 1, not equal to 2, and the separator is
            // written; after row 2 index is 2 and nothing follows.
            if (index != num) {
              bw.write(",！￥@");
            }
          } while (payeeCrs.moveToNext());

          // The cursor is closed here only on the non-empty path.
          payeeCrs.close();
        } else {
          bw.write("null");
        }
        // Flushing before close pushes all buffered text to disk; the writers are closed in the
        // order they wrap the stream.
        bw.flush();
        bw.close();
        osw.close();

      } catch (IOException ex) {
        //保存文件失败
        ex.printStackTrace();
        // On a write failure the writers are closed and the partial file is deleted, so a failed
        // export leaves no file instead of a truncated one.
        try {
          if (bw != null) bw.close();
          if (osw != null) osw.close();
          File file2 = new File(filesUplodName + payeeName);
          if (file2.exists()) {
            file2.delete();
          }
        } catch (IOException ed) {
        }
      }
    }

    //Transaction
    public void CreateTransaction(int first) throws IOException {
      // Any exception from mkdirs is swallowed, so a failure here shows up only later when the
      // file cannot be created.
      File filesDir = new File(filesUplodName);
      if (!filesDir.exists()) {
        try {
          filesDir.mkdirs();
        } catch (Exception e) {
        }
      }
      File file1 = new File(filesUplodName);
      // Built from the directory and the name with the File constructor, which inserts the
      // separator that the print methods' string concatenation leaves to filesUplodName.
      tranFile = new File(file1, transactionName);

      // The two branches alternate: with no file, one call creates an empty one; called again, it
      // deletes that file. printTransaction rebuilds the file either way, because its
      // FileOutputStream creates or truncates it.
      if (!tranFile.exists()) {
        try {
          tranFile.createNewFile();
        } catch (Exception e) {
        }
      } else {
        tranFile.delete();
      }
    }

    public void printTransaction(int first) {
      //file 保存路径
      String file = filesUplodName + transactionName;
      //保存的数据
      BufferedWriter bw = null;
      FileWriter osw = null;
      try {
        // The cursor comes from getBackUpAllTransaction; the variable name is reused from the
        // payee export.
        Cursor payeeCrs = ExpenseDBHelperUtils.getBackUpAllTransaction(activity);
        int num = payeeCrs.getCount();
        payeeCrs.moveToFirst();
        osw = new FileWriter(file, true);
        bw = new BufferedWriter(
          new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        int index = 0;
        if (num > 0) {
          do {
            String amount_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("amount"));
            String photoName_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("photoName"));
            String notes_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("notes"));
            String state_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("state"));
            String uuid_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("uuid"));
            String childTransactions_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("childTransactions"));
            String fatherTransactions_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("fatherTransactions"));
            String transactionString_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("transactionstring"));
            long datetime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("dateTime"));
            // Each transaction record has 24 fields, written in the order they are read here.
            long dateTimeSync = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("dateTime_sync"));
            long updatedTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("updatedTime"));
            long lastSyncTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("lastSyncTime"));
            int isClear = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("isClear"));
            int recurringType_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("recurringType"));
            int category_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("category"));
            int expenseAccount_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("expenseAccount"));
            int incomeAccount_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("incomeAccount"));
            int parTransaction_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("parTransaction"));
            int payee_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("payee"));
            int transactionHasBillItem_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("transactionHasBillItem"));
            int transactionHasBillRule_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("transactionHasBillRule"));
            int ids_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("_id"));
            int labelFuture_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("labelFuture"));
            String checkNumber_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("check_number"));
            String check_number_b;
            // check_number is normalised, so both a SQL null and the stored text "null" become an
            // empty field. For example "1024" stays "1024" and "null" becomes "".
            if(checkNumber_b!=null){
              if (checkNumber_b != null && checkNumber_b.equals("null")){
                check_number_b ="";
              }else{
                check_number_b = checkNumber_b;
              }
            }else{
              check_number_b ="";
            }

            bw.write(amount_b);
            bw.write(",@！￥");
            bw.write(photoName_b);
            bw.write(",@！￥");
            bw.write(notes_b);
            bw.write(",@！￥");
            bw.write(state_b);
            bw.write(",@！￥");
            bw.write(uuid_b);
            bw.write(",@！￥");
            bw.write(childTransactions_b);
            bw.write(",@！￥");
            bw.write(fatherTransactions_b);
            bw.write(",@！￥");
            // Prefixing an empty string turns a null transactionstring into the text null instead
            // of passing a null reference to write.
            bw.write(""+transactionString_b);
            bw.write(",@！￥");
            bw.write(""+datetime_b);//8
            bw.write(",@！￥");
            bw.write("" + dateTimeSync);
            bw.write(",@！￥");
            bw.write("" + updatedTime_b);
            bw.write(",@！￥");
            bw.write("" + lastSyncTime_b);
            bw.write(",@！￥");
            bw.write("" + isClear);
            bw.write(",@！￥");
            bw.write("" + recurringType_b);
            bw.write(",@！￥");
            bw.write("" + category_b);
            bw.write(",@！￥");
            bw.write("" + expenseAccount_b);
            bw.write(",@！￥");
            bw.write("" + incomeAccount_b);
            bw.write(",@！￥");
            bw.write("" + parTransaction_b);
            bw.write(",@！￥");
            bw.write("" + payee_b);
            bw.write(",@！￥");
            bw.write("" + transactionHasBillItem_b);
            bw.write(",@！￥");
            bw.write("" + transactionHasBillRule_b);
            bw.write(",@！￥");
            bw.write("" + ids_b);
            bw.write(",@！￥");
            bw.write("" + labelFuture_b);
            bw.write(",@！￥");
            // check_number is the last field, so new columns added after it keep the field
            // positions of older readers.
            bw.write("" + check_number_b);
            bw.write(",@！￥");
            index++;
            // Same separator rule as the payee export: no ",！￥@" after the final transaction.
            if (index != num) {
              bw.write(",！￥@");
            }
          } while (payeeCrs.moveToNext());
          payeeCrs.close();

        } else {
          // An empty transaction table writes null, matching the payee format.
          bw.write("null");
        }

        bw.flush();
        bw.close();
        osw.close();

      } catch (IOException ex) {
        //保存文件失败
        ex.printStackTrace();
        try {
          if (bw != null) bw.close();
          if (osw != null) osw.close();
          // The path is rebuilt the same way as above, so cleanup removes exactly the file the
          // writers opened.
          File file2 = new File(filesUplodName + transactionName);
          if (file2.exists()) {
            file2.delete();
          }
        } catch (IOException ed) {
        }
      }
    }

    //BudgetItem
    public void CreateBudgetItem(int first) throws IOException {
      // Same directory and toggle logic as CreateTransaction, applied to budgetItemName and stored
      // in budItemFile.
      File filesDir = new File(filesUplodName);
      if (!filesDir.exists()) {
        try {
          filesDir.mkdirs();
        } catch (Exception e) {
        }
      }
      File file1 = new File(filesUplodName);
      budItemFile = new File(file1, budgetItemName);

      if (!budItemFile.exists()) {
        try {
          budItemFile.createNewFile();
        } catch (Exception e) {
        }
      } else {
        // An existing budget item file is deleted, not emptied, and printBudgetItem later
        // recreates it.
        budItemFile.delete();
      }
    }

    public void printBudgetItem(int first) {
      //file 保存路径
      String file = filesUplodName + budgetItemName;
      //保存的数据
      BufferedWriter bw = null;
      FileWriter osw = null;
      try {
        // Budget item rows are written as 19 fields per record.
        Cursor payeeCrs = ExpenseDBHelperUtils.getBackUpAllBudgetItem(activity);
        int num = payeeCrs.getCount();
        payeeCrs.moveToFirst();
        osw = new FileWriter(file, true);
        bw = new BufferedWriter(
          new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        int index = 0;
        if (num > 0) {
          do {
            String amount_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("amount"));
            String repeatUuid_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("repeatUuid"));
            String uuid_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("uuid"));
            String state_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("state"));
            long datetime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("dateTime"));//4
            long startDate = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("startDate"));
            long endDate = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("endDate"));
            long startDateRepeat_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("startDateRepeat"));
            long endDateRepeat_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("endDateRepeat"));
            long endDateTemp_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("endDateTemp"));
            long updatedTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("updatedTime"));
            long lastSyncTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("lastSyncTime"));
            int budgetTemplate_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("budgetTemplate"));
            int category_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("category"));
            int isCurrent_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("isCurrent"));
            int isRepeat_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("isRepeat"));
            int typeRange_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("typeRange"));
            int isRollover_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("isRollover"));
            int ids_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("_id"));
            // Fields follow the read order above; the existing index comment at dateTime marks the
            // fifth field, counting from zero.
            bw.write(amount_b);
            bw.write(",@！￥");
            bw.write(repeatUuid_b);
            bw.write(",@！￥");
            bw.write(uuid_b);
            bw.write(",@！￥");
            bw.write(state_b);
            bw.write(",@！￥");
            bw.write("" + datetime_b);
            bw.write(",@！￥");
            bw.write("" + startDate);
            bw.write(",@！￥");
            bw.write("" + endDate);
            bw.write(",@！￥");
            bw.write("" + startDateRepeat_b);
            bw.write(",@！￥");
            bw.write("" + endDateRepeat_b);
            bw.write(",@！￥");
            bw.write("" + endDateTemp_b);
            bw.write(",@！￥");
            bw.write("" + updatedTime_b);
            bw.write(",@！￥");
            bw.write("" + lastSyncTime_b);
            bw.write(",@！￥");
            bw.write("" + budgetTemplate_b);
            bw.write(",@！￥");
            bw.write("" + category_b);
            bw.write(",@！￥");
            bw.write("" + isCurrent_b);
            bw.write(",@！￥");
            bw.write("" + isRepeat_b);
            bw.write(",@！￥");
            bw.write("" + typeRange_b);
            bw.write(",@！￥");
            bw.write("" + isRollover_b);
            bw.write(",@！￥");
            bw.write("" + ids_b);
            bw.write(",@！￥");
            index++;
            // As in the other exports, the record separator is written only while rows remain.
            if (index != num) {
              bw.write(",！￥@");
            }
          } while (payeeCrs.moveToNext());
          payeeCrs.close();
        } else {
          // An empty budget table again produces the single word null.
          bw.write("null");
        }
        bw.flush();
        bw.close();
        osw.close();

      } catch (IOException ex) {
        //保存文件失败
        ex.printStackTrace();
        // Closing errors during cleanup are ignored, so delete still runs only if both closes
        // succeed.
        try {
          if (bw != null) bw.close();
          if (osw != null) osw.close();
          File file2 = new File(filesUplodName + budgetItemName);
          if (file2.exists()) {
            file2.delete();
          }
        } catch (IOException ed) {
        }
      }
    }

    //EP_BillIteme
    public void CreateEP_BillIteme(int first) throws IOException {
      // Prepares the bill item target in the same way as the other Create methods, creating the
      // directory when it is absent.
      File filesDir = new File(filesUplodName);
      if (!filesDir.exists()) {
        try {
          filesDir.mkdirs();
        } catch (Exception e) {
        }
      }
      File file1 = new File(filesUplodName);
      // billItemFile points at EP_BillItem.txt inside the backup directory, resolved through the
      // File constructor.
      billItemFile = new File(file1, billItemName);

      if (!billItemFile.exists()) {
        try {
          billItemFile.createNewFile();
        } catch (Exception e) {
        }
      } else {
        // As with the other targets, a second call removes the file the first call created.
        billItemFile.delete();
      }
    }

  }
}
