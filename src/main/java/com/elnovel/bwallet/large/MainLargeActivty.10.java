/*
 * Exports three database tables (bill items, bill rules and settings) into UTF-8 text files under
 * the directory path held in filesUplodName, using the nested CreateFiles helper. Each print
 * method gets a cursor from ExpenseDBHelperUtils with the activity as context. It writes every row
 * as a fixed sequence of values, each followed by ",@！￥", puts ",！￥@" between rows, and writes the
 * literal text null when the table is empty. The Create methods make the directory and remove an
 * earlier bill rule or setting file before a print call rewrites it. Every writer needs activity
 * and filesUplodName to be set first, and a failed write deletes the partial file.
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

/**
 * Besides its listener roles, the activity holds the state that the inner CreateFiles exporter
 * reads and writes: the context for database queries, the target directory string and the bill
 * rule and setting files that were last prepared.
 */
public class MainLargeActivty extends BaseHomeActivity implements CalendarTitleInterface, OnCalendarDateClick,
        View.OnClickListener,OnCheckBillInterface,
        NavigationView.OnNavigationItemSelectedListener,
        PurchasesUpdatedListener{

    /**
     * Context passed to every ExpenseDBHelperUtils backup query; it is read when each print method
     * runs, so it must be assigned before any export starts.
     */
    public Activity activity;

    /**
     * Directory path used in two ways: as a File for mkdirs, and as a plain string prefix joined
     * directly to file names. It must therefore end with a separator, e.g. "dir/" + "Setting.txt"
     * gives dir/Setting.txt, while "dir" would give dirSetting.txt beside the directory instead of
     * inside it.
     */
    private String filesUplodName;

    /**
     * Set by CreateEP_BillRule to the bill rule file inside filesUplodName; if that file already
     * existed, the call deletes it, so the field can point at a file that is not there.
     */
    private File billRuleFile;
    /**
     * Same role for the settings file, assigned by CreateSetting with the same create-or-delete
     * behaviour.
     */
    private File settingFile;

    /**
     * Inner, non-static class, so it can read activity and filesUplodName and assign billRuleFile
     * and settingFile on the enclosing activity; creating one requires an existing
     * MainLargeActivty instance.
     */
    public class CreateFiles {

        /**
         * File names appended to filesUplodName. They are public and mutable, so changing one on
         * an instance redirects both the write and the cleanup delete for that table.
         */
        public String billItemName = "EP_BillItem.txt";
        public String billRuleName = "EP_BillRule.txt";
        public String settingName = "Setting.txt";

        /**
         * Writes every row of the bill item backup query as twenty values in a fixed order. A
         * value's position is its only label in the file, so inserting, removing or reordering a
         * write shifts the meaning of every later value.
         */
        public void printEP_BillItem(int currency) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            // Counts the rows written so that the row separator goes between rows only, never
            // after the last one.
            int index = 0;
            Cursor cursor;
            int count;
            try {
                cursor = ExpenseDBHelperUtils.getBackUpAllEP_BillItem(activity);
                count = cursor.getCount();
                // Positions the cursor on the first row because the do-while below reads before
                // its first moveToNext; without this, the reads would start at position -1 and
                // throw.
                cursor.moveToFirst();
                fw = new FileWriter(filesUplodName + billItemName, true);
                // Text goes through a FileOutputStream opened without append, so each export
                // truncates and replaces the file. The OutputStreamWriter encodes names, notes and
                // the full-width separator characters as UTF-8 whatever the platform default is.
                bw = new BufferedWriter(
                        new OutputStreamWriter(
                                new FileOutputStream(filesUplodName + billItemName), "UTF-8"));
                // An empty table still yields a file holding just the text null, so an empty
                // export is never a zero-length file.
                if (count > 0) {
                    do {
                        // Columns are looked up by name with getColumnIndexOrThrow, so a renamed
                        // or missing column throws IllegalArgumentException, which the IOException
                        // handler below does not catch.
                        String ep_billItemName = cursor.getString(cursor.getColumnIndexOrThrow("ep_billItemName"));
                        String ep_billItemNote = cursor.getString(cursor.getColumnIndexOrThrow("ep_billItemNote"));
                        // The amount is read as text and written unchanged, unlike the bill rule
                        // export, which reads its amount as a double.
                        String ep_billItemAmount = cursor.getString(cursor.getColumnIndexOrThrow("ep_billItemAmount"));
                        String guid_state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
                        String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                        String ep_billItemString1 = cursor.getString(cursor.getColumnIndexOrThrow("ep_billItemString1"));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("dateTime"));
                        long ep_billItemDueDate = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billItemDueDate"));
                        long ep_billItemDueDateNew = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billItemDueDateNew"));
                        long ep_billItemEndDate = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billItemEndDate"));
                        long ep_billItemReminderTime = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billItemReminderTime"));
                        long updatedTime = cursor.getLong(cursor.getColumnIndexOrThrow("updatedTime"));
                        long lastSyncTime = cursor.getLong(cursor.getColumnIndexOrThrow("lastSyncTime"));

                        int ep_billisDelete = cursor.getInt(cursor.getColumnIndexOrThrow("ep_billisDelete"));
                        int ep_billItemRecurringType = cursor.getInt(cursor.getColumnIndexOrThrow("ep_billItemRecurringType"));
                        int ep_billItemReminderDate = cursor.getInt(cursor.getColumnIndexOrThrow("ep_billItemReminderDate"));

                        int billItemHasBillRule = cursor.getInt(cursor.getColumnIndexOrThrow("billItemHasBillRule"));
                        int billItemHasCategory = cursor.getInt(cursor.getColumnIndexOrThrow("billItemHasCategory"));
                        int billItemHasPayee = cursor.getInt(cursor.getColumnIndexOrThrow("billItemHasPayee"));
                        int billItemId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                        // Every value, including the last in a row, is followed by ",@！￥". For two
                        // rows holding fields a and b the output is a,@！￥b,@！￥,！￥@a,@！￥b,@！￥, so
                        // splitting on the row separator still leaves a trailing field separator
                        // on each row.
                        bw.write(ep_billItemName);
                        bw.write(",@！￥");
                        bw.write(ep_billItemNote);
                        bw.write(",@！￥");
                        bw.write(ep_billItemAmount);
                        bw.write(",@！￥");
                        bw.write(guid_state);
                        bw.write(",@！￥");
                        bw.write(uuid);
                        bw.write(",@！￥");
                        bw.write(ep_billItemString1);
                        bw.write(",@！￥");
                        bw.write(dateTime+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemDueDate+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemDueDateNew+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemEndDate+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemReminderTime+"");
                        bw.write(",@！￥");
                        bw.write(updatedTime+"");
                        bw.write(",@！￥");
                        bw.write(lastSyncTime+"");
                        bw.write(",@！￥");
                        bw.write(ep_billisDelete+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemRecurringType+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemReminderDate+"");
                        bw.write(",@！￥");
                        bw.write(billItemHasBillRule+"");
                        bw.write(",@！￥");
                        bw.write(billItemHasCategory+"");
                        bw.write(",@！￥");
                        bw.write(billItemHasPayee+"");
                        bw.write(",@！￥");
                        bw.write(billItemId+"");
                        bw.write(",@！￥");

                        // index equals count only on the last row, which suppresses the row
                        // separator there. count comes from getCount before the loop, so it
                        // matches the number of iterations.
                        index++;
                        if (index != count)
                            bw.write(",！￥@");
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    bw.write("null");
                }
                // Flushing and closing bw pushes the buffered UTF-8 bytes to disk; until this
                // point the file can be empty or partly written.
                bw.flush();
                bw.close();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    bw.close();
                    fw.close();

                    File file = new File(filesUplodName + billItemName);
                    if (file.exists()) {
                        file.delete();
                    }

                } catch (IOException e1) {
                }
            }
        }

        /**
         * Makes sure the directory in filesUplodName exists, then makes sure no old bill rule file
         * remains: a missing file is created empty and an existing one is deleted.
         * printEP_BillRule opens its own stream by path, so it writes a fresh file either way.
         */
        public void CreateEP_BillRule(int currency) throws IOException {
            //创建一个目录
            File folder = new File(filesUplodName);
            // mkdirs also creates any missing parent directories. Failures here are ignored, and a
            // later print call will then hit an IOException that its own handler deals with.
            if (!folder.exists()) {
                try {
                    folder.mkdirs();
                } catch (Exception e) {
                }
            }
            //创建文件
            File folders = new File(filesUplodName);
            // Stores the target on the enclosing activity's billRuleFile field rather than in a
            // local variable.
            billRuleFile = new File(folders, billRuleName);
            if (!billRuleFile.exists()) {
                try {
                    billRuleFile.createNewFile();
                } catch (Exception e) {
                }
            } else {
                // Deleting instead of overwriting means that, right after this call, a file that
                // existed before is gone; it reappears only when printEP_BillRule opens it.
                billRuleFile.delete();
            }
        }

        /**
         * Writes each bill rule row as seventeen values in a fixed order, with the same
         * separators, empty-table marker and failure cleanup as printEP_BillItem.
         */
        public void printEP_BillRule(int currency) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            int index = 0;
            Cursor cursor;
            int count;
            try {
                cursor = ExpenseDBHelperUtils.getBackUpAllEP_BillRule(activity);
                count = cursor.getCount();
                cursor.moveToFirst();
                // Same stream setup as the bill item export: the UTF-8 writer truncates the rule
                // file at this path, so the rule file need not have been created by
                // CreateEP_BillRule beforehand, only its directory.
                fw = new FileWriter(filesUplodName + billRuleName, true);
                bw = new BufferedWriter(
                        new OutputStreamWriter(
                                new FileOutputStream(filesUplodName + billRuleName), "UTF-8"));
                if (count > 0) {
                    do {
                        String ep_billName = cursor.getString(cursor.getColumnIndexOrThrow("ep_billName"));
                        String ep_note = cursor.getString(cursor.getColumnIndexOrThrow("ep_note"));
                        String guid_state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
                        String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                        String fatherUuid = cursor.getString(cursor.getColumnIndexOrThrow("fatherUuid"));

                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("dateTime"));
                        long ep_billDueDate = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billDueDate"));
                        long ep_billEndDate = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billEndDate"));
                        long ep_reminderTime = cursor.getLong(cursor.getColumnIndexOrThrow("ep_reminderTime"));
                        long updatedTime = cursor.getLong(cursor.getColumnIndexOrThrow("updatedTime"));
                        long lastSyncTime = cursor.getLong(cursor.getColumnIndexOrThrow("lastSyncTime"));

                        // The amount is a double, so its text comes from Double.toString: 12.5 is
                        // written as 12.5 and a whole 100 as 100.0.
                        double ep_billAmount = cursor.getDouble(cursor.getColumnIndexOrThrow("ep_billAmount"));
                        int ep_recurringType = cursor.getInt(cursor.getColumnIndexOrThrow("ep_recurringType"));
                        int ep_reminderDate = cursor.getInt(cursor.getColumnIndexOrThrow("ep_reminderDate"));

                        int billRuleHasCategory = cursor.getInt(cursor.getColumnIndexOrThrow("billRuleHasCategory"));
                        int billRuleHasPayee = cursor.getInt(cursor.getColumnIndexOrThrow("billRuleHasPayee"));
                        int billRuleId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                        // Field order here differs from the bill item export: the amount comes
                        // after the timestamps, and fatherUuid sits in fifth place, so the two
                        // formats cannot share one position map.
                        bw.write(ep_billName);
                        bw.write(",@！￥");
                        bw.write(ep_note);
                        bw.write(",@！￥");
                        bw.write(guid_state);
                        bw.write(",@！￥");
                        bw.write(uuid);
                        bw.write(",@！￥");
                        bw.write(fatherUuid);
                        bw.write(",@！￥");
                        bw.write(dateTime+"");
                        bw.write(",@！￥");
                        bw.write(ep_billDueDate+"");
                        bw.write(",@！￥");
                        bw.write(ep_billEndDate+"");
                        bw.write(",@！￥");
                        bw.write(ep_reminderTime+"");
                        bw.write(",@！￥");
                        bw.write(updatedTime+"");
                        bw.write(",@！￥");
                        bw.write(lastSyncTime+"");
                        bw.write(",@！￥");
                        bw.write(ep_billAmount+"");
                        bw.write(",@！￥");
                        bw.write(ep_recurringType+"");
                        bw.write(",@！￥");
                        bw.write(ep_reminderDate+"");
                        bw.write(",@！￥");
                        bw.write(billRuleHasCategory+"");
                        bw.write(",@！￥");
                        bw.write(billRuleHasPayee+"");
                        bw.write(",@！￥");
                        bw.write(billRuleId+"");
                        bw.write(",@！￥");

                        // As in the bill item export, no row separator follows the last row.
                        index++;
                        if (index != count)
                            bw.write(",！￥@");
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    bw.write("null");
                }
                bw.flush();
                bw.close();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    bw.close();
                    fw.close();

                    // Cleanup targets the same string path the stream used, so a failed write
                    // leaves no partial rule file behind.
                    File file = new File(filesUplodName + billRuleName);
                    if (file.exists()) {
                        file.delete();
                    }

                } catch (IOException e1) {
                }
            }
        }

        /**
         * Same directory and file preparation as CreateEP_BillRule, but for the settings file;
         * exceptions from mkdirs and createNewFile are printed instead of silently ignored.
         */
        public void CreateSetting(int currency) throws IOException {
            //创建一个目录
            File folder = new File(filesUplodName);
            if (!folder.exists()) {
                try {
                    folder.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //创建文件
            File folders = new File(filesUplodName);
            settingFile = new File(folders, settingName);
            if (!settingFile.exists()) {
                try {
                    settingFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                settingFile.delete();
            }
        }

        /**
         * Writes each settings row as eighteen values, after normalizing several text columns so
         * that a null column never reaches the writer as null.
         */
        public void printSetting(int currency) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            int index = 0;
            Cursor cursor;
            int count;
            try {
                // The settings backup query is expected to return rows with the columns named
                // below, including syncTime, weekstartday, budget and futureRecurrings, whose
                // names differ from the local variables.
                cursor = ExpenseDBHelperUtils.getBackUpAllSetting(activity);
                count = cursor.getCount();
                cursor.moveToFirst();
                fw = new FileWriter(filesUplodName + settingName, true);
                bw = new BufferedWriter(
                        new OutputStreamWriter(
                                new FileOutputStream(filesUplodName + settingName), "UTF-8"));
                if (count > 0) {
                    do {
                        String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                        String other1 = cursor.getString(cursor.getColumnIndexOrThrow("other1"));
                        String other2 = cursor.getString(cursor.getColumnIndexOrThrow("other2"));
                        String other3 = cursor.getString(cursor.getColumnIndexOrThrow("other3"));
                        // other1 to other3 become an empty string when the column is null or holds
                        // the text null, so such a value writes nothing between its separators,
                        // e.g. uuid,@！￥,@！￥ for an empty other1.
                        if (other1 != null) {
                            if (other1.equals("null")) {
                                other1 = "";
                            }
                        } else {
                            other1 = "";
                        }
                        if (other2 != null) {
                            if (other2.equals("null")) {
                                other2 = "";
                            }
                        } else {
                            other2 = "";
                        }
                        if (other3 != null) {
                            if (other3.equals("null")) {
                                other3 = "";
                            }
                        } else {
                            other3 = "";
                        }
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("dateTime"));
                        long updatedTime = cursor.getLong(cursor.getColumnIndexOrThrow("updatedTime"));
                        // The value written as lastSyncTime comes from the column named syncTime,
                        // not lastSyncTime as in the bill exports.
                        long lastSyncTime = cursor.getLong(cursor.getColumnIndexOrThrow("syncTime"));
                        int currency_id = cursor.getInt(cursor.getColumnIndexOrThrow("currency"));

                        int weekStartDay = cursor.getInt(cursor.getColumnIndexOrThrow("weekstartday"));
                        int eachDayBudget = cursor.getInt(cursor.getColumnIndexOrThrow("budget"));
                        int defaultPoint = cursor.getInt(cursor.getColumnIndexOrThrow("defaultPoint"));
                        int showFuture = cursor.getInt(cursor.getColumnIndexOrThrow("showFuture"));
                        int futureOfRecurring = cursor.getInt(cursor.getColumnIndexOrThrow("futureRecurrings"));

                        int settingId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        String installVersion = cursor.getString(cursor.getColumnIndexOrThrow("installVersion"));
                        String other4 = cursor.getString(cursor.getColumnIndexOrThrow("other4"));
                        String other5 = cursor.getString(cursor.getColumnIndexOrThrow("other5"));
                        String other6 = cursor.getString(cursor.getColumnIndexOrThrow("other6"));

                        // installVersion and other4 to other6 go the other way: null becomes the
                        // text null. For other4 to other6 an empty string also becomes null, while
                        // an empty installVersion stays empty; the equals branch for
                        // installVersion leaves the value unchanged.
                        if (installVersion != null) {
                            if (installVersion.equals("null")) {
                                installVersion = "null";
                            }
                        } else {
                            installVersion = "null";
                        }
                        if (other4 != null) {
                            if (other4.equals("null") || other4.length() == 0) {
                                other4 = "null";
                            }
                        } else {
                            other4 = "null";
                        }
                        if (other5 != null) {
                            if (other5.equals("null") || other5.length() == 0) {
                                other5 = "null";
                            }
                        } else {
                            other5 = "null";
                        }
                        if (other6 != null) {
                            if (other6.equals("null") || other6.length() == 0) {
                                other6 = "null";
                            }
                        } else {
                            other6 = "null";
                        }

                        // The written order differs from the read order: updatedTime comes before
                        // dateTime, followed by the syncTime value, so anything parsing this file
                        // must follow the write sequence, not the query's columns.
                        bw.write(uuid);
                        bw.write(",@！￥");
                        bw.write(other1 + "");
                        bw.write(",@！￥");
                        bw.write(other2 + "");
                        bw.write(",@！￥");
                        bw.write(other3 + "");
                        bw.write(",@！￥");
                        bw.write( updatedTime + "");
                        bw.write(",@！￥");
                        bw.write( dateTime + "");
                        bw.write(",@！￥");
                        bw.write( lastSyncTime + "");
                        bw.write(",@！￥");
                        bw.write( currency_id + "");
                        bw.write(",@！￥");
                        bw.write( weekStartDay + "");
                        bw.write(",@！￥");
                        bw.write( eachDayBudget + "");
                        bw.write(",@！￥");
                        bw.write( defaultPoint + "");
                        bw.write(",@！￥");
                        bw.write( showFuture + "");
                        bw.write(",@！￥");
                        bw.write( futureOfRecurring + "");
                        bw.write(",@！￥");
                        bw.write( settingId + "");
                        bw.write(",@！￥");
                        // The last four values can never be empty, since each falls back to the
                        // text null, whereas the three other values near the start of the row can
                        // be empty.
                        bw.write( installVersion + "");
                        bw.write(",@！￥");
                        bw.write( other4 + "");
                        bw.write(",@！￥");
                        bw.write( other5 + "");
                        bw.write(",@！￥");
                        bw.write( other6 + "");
                        bw.write(",@！￥");
                        // As in the other exports, the row separator is skipped after the last
                        // row.
                        index++;
                        if (index != count)
                            bw.write(",！￥@");
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    // An empty settings table is marked by the same text null as the other
                    // exports.
                    bw.write("null");
                }
                bw.flush();
                bw.close();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    bw.close();
                    fw.close();

                    // Cleanup deletes the settings file by the same string path the stream used,
                    // independent of the settingFile field that CreateSetting assigns.
                    File file = new File(filesUplodName + settingName);
                    if (file.exists()) {
                        file.delete();
                    }

                } catch (IOException e1) {
                }
            }
        }

    }
}
