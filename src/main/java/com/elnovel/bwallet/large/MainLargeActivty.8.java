/*
 * Builds a backup of the wallet database as delimited text files and shows an interstitial ad once
 * one loads. The inner CreateFiles class pairs each Create method, which makes the backup
 * directory and prepares one file, with a print method that queries ExpenseDBHelperUtils through a
 * cursor and writes each row as fields joined by ",@！￥" with records joined by ",！￥@". All of
 * these methods share the outer activity's fields: filesUplodName names the target directory,
 * activity supplies the database context, and localAccount and type tag the recorded backup time.
 * filesUplodName must be set before any CreateFiles method runs, and each Create call is meant to
 * come before its matching print call.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Dashboard activity for large screens that also owns the backup-writing state used by its inner
 * CreateFiles class.
 */
public class MainLargeActivty extends BaseHomeActivity implements
        CalendarTitleInterface, OnCalendarDateClick, View.OnClickListener, OnCheckBillInterface, NavigationView.OnNavigationItemSelectedListener,PurchasesUpdatedListener {

    /**
     * Passed to ExpenseDBHelperUtils.updateBackUpTime together with localAccount when printData
     * records a backup.
     */
    private int type;
    /**
     * Set by the matching Create methods; printData deletes dataFile if writing fails.
     */
    private File dataFile, accontFile, accoTypeFile, cateFile, payeeFile;
    /**
     * backUpTime is recomputed on every printData call, and localAccount identifies whose backup
     * time is stored.
     */
    private String backUpTime, localAccount;
	/**
	 * Context handed to every backup query, so it must be non-null before any print method runs.
	 */
	public Activity activity;


    /**
     * Holds the loaded ad only until it is shown or fails; the callbacks reset it to null so a
     * spent ad is never reused.
     */
    private InterstitialAd interstitialAd;
    /**
     * Backup directory path; the print methods append file names to it by plain string
     * concatenation, so it must end with a path separator to reach the files that the Create
     * methods made with new File(dir, name).
     */
    private String filesUplodName;

    /**
     * Starts an asynchronous load of one interstitial using the ad unit id from resources; nothing
     * is shown until the load callback fires.
     */
    public void loadAd() {
       
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.ad_interstitial_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // Stored before showInterstitial runs, because that method reads the field
                        // rather than taking the ad as a parameter.
                        interstitialAd = ad;
                       // Shows the ad as soon as it loads, without waiting for any user action.
                       showInterstitial();
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Cleared so that a later showInterstitial call cannot retry an ad
                                // that already failed.
                                interstitialAd = null;
                                Log.e("TAG", "InterstitialAd:The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.e("TAG", "InterstitialAd:The ad was shown.");
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // A dismissed interstitial cannot be shown again, so the reference
                                // is dropped and the next ad needs a fresh loadAd call.
                                interstitialAd = null;
                                Log.e("TAG", "InterstitialAd:The ad was dismissed.");
                            }
                        });

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("TAG", " InterstitialAd:"+loadAdError.getMessage());
                        // On a load failure the field stays null, and showInterstitial then does
                        // nothing.
                        interstitialAd = null;
                    }
                });
                
       
    }

    /**
     * Shows the ad only when one is loaded and when MyApplication.cContext contains this
     * activity's class name. If the user has moved to another screen by the time loading finishes,
     * the ad is silently skipped.
     */
    private void showInterstitial() {
        if (interstitialAd != null && MyApplication.cContext.contains("MainLargeActivty")) {
            interstitialAd.show(MainLargeActivty.this);
        }
    }

	/**
	 * Non-static inner class, so every method reads and writes the outer activity's fields instead
	 * of holding its own state. Each file name below is joined to filesUplodName.
	 */
	public class CreateFiles {
        /**
         * 备份数据文件名
         */
        public String dateName = "data.txt";

        /**
         * 备份账户信息文件名
         */
        public String accountName = "Accounts.txt";

        /**
         * 备份账户类型信息文件名
         */
        public String accountTypeName = "AccountType.txt";

        /**
         * 备份收支分类信息文件名
         */
        public String categoryName = "Category.txt";

        /**
         * 备份收付款人信息文件名
         */
        public String payeeName = "Payee.txt";

        /**
         * 备份账目信息文件名
         */
        public String transactionName = "Transaction.txt";

        /**
         * 备份预算分项信息文件名
         */
        public String budgetItemName = "BudgetItem.txt";

        /**
         * 备份账单信息文件名
         */
        public String billItemName = "EP_BillItem.txt";

        /**
         * 备份自动存入规则文件名
         */
        public String billRuleName = "EP_BillRule.txt";

        /**
         * 备份设置信息文件名
         */
        public String settingName = "Setting.txt";

        /**
         * Ensures the backup directory and an empty data.txt exist before printData writes to
         * them. Failures in mkdirs or createNewFile are swallowed, so a missing file only shows up
         * later as an IOException in printData.
         */
        public void CreateData() throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            // Stored in the outer field so printData's error path can delete this same file.
            dataFile = new File(files, dateName);
            if (!dataFile.exists()) {
                try {
                    dataFile.createNewFile();
                } catch (Exception e) {
                }
            }
        }

        public void printData() {
            FileWriter fWriter = null;
            BufferedWriter writer = null;
            try {
                fWriter = new FileWriter(filesUplodName
                        + dateName, true);
                // The FileOutputStream is opened without append, so it truncates the file and
                // data.txt holds only this run's output; all text goes through the UTF-8 writer
                // built on it.
                OutputStream outputStream = new FileOutputStream(
                        filesUplodName + dateName);
                writer = new BufferedWriter(new OutputStreamWriter(
                        outputStream, "UTF-8"));

                // Prefers network time so that the stored backup time does not depend on the
                // device clock; a result of 0 or less means it was unavailable and the local clock
                // is used.
                long netTime = CalendarUtils.getInternetTime();
                if (netTime > 0) {
                    backUpTime = CalendarUtils.timeFormat(netTime);
                } else {
                    backUpTime = CalendarUtils.timeFormat(System
                            .currentTimeMillis());
                }
                // The database row is updated before the data rows are read, so the cursor below
                // already includes this backup's new time.
                ExpenseDBHelperUtils.updateBackUpTime(
                        getApplicationContext(), localAccount, backUpTime, type);

                Cursor dateCursor = ExpenseDBHelperUtils.getAllUserDate(activity);
                int dataCount = dateCursor.getCount();
                if (dataCount > 0) {
                    // Moving to the first row is required before the do-while reads columns, and
                    // it runs only when the count is positive, so an empty table leaves just an
                    // empty file.
                    dateCursor.moveToFirst();

                    // 写入 newDate 标记
                    writer.write("newDate");
                    writer.write(",！￥@");

                    // Counts written records so that the record separator is placed between
                    // records but not after the last one.
                    int i = 0;
                    do {
                        String backUpAccount = dateCursor
                                .getString(dateCursor
                                        .getColumnIndexOrThrow("syncaccount"));
                        String backDate = dateCursor
                                .getString(dateCursor
                                        .getColumnIndexOrThrow("backuptime"));
                        int aType = dateCursor.getInt(dateCursor
                                .getColumnIndexOrThrow("accounttype"));

                        writer.write(backUpAccount);
                        writer.write(",@！￥");
                        writer.write(backDate);
                        writer.write(",@！￥");
                        writer.write(aType + "");
                        i++;
                        if (i != dataCount) {
                            writer.write(",！￥@");
                        }
                    } while (dateCursor.moveToNext());
                }

                // Closing the writer flushes the buffered text to disk; if an IOException is
                // thrown, these lines are skipped and the catch block below runs instead.
                dateCursor.close();
                writer.flush();
                writer.close();
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure, both writers are closed and the partly written data.txt is removed,
                // so no truncated backup is left behind.
                try {
                    writer.close();
                    fWriter.close();
                    if (dataFile.exists()) {
                        dataFile.delete();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        /**
         * Makes the backup directory, then toggles Accounts.txt: it is created when absent and
         * deleted when present. In both cases printAccount's FileOutputStream later creates the
         * file anew and writes it from the start.
         */
        public void CreateAccount(int uId) throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            files = new File(filesUplodName);
            accontFile = new File(files, accountName);
            if (!accontFile.exists()) {
                try {
                    accontFile.createNewFile();
                } catch (Exception e) {
                }
            }else{
                // Deleting rather than truncating is enough here, because the next write recreates
                // the file.
                accontFile.delete();
            }
        }

        /**
         * Writes every row of getBackUpAllAccount to Accounts.txt as 14 fields in fixed order:
         * name, amount, state, uuid, dateTime, autoClear, accountType, orderIndex, isDefault,
         * updatedTime, accountColor, userId, lastSyncTime and _id. A reader must split on the same
         * order.
         */
        public void printAccount(int uId) {
            FileWriter fWriter = null;
            BufferedWriter writer = null;
            try {
                Cursor accCursor = ExpenseDBHelperUtils.getBackUpAllAccount(
                        activity);
                int accountCount = accCursor.getCount();
                int accountIndex = 0;
                // Called before the count check; on an empty cursor this returns false and no rows
                // are read.
                accCursor.moveToFirst();
                fWriter = new FileWriter(
                        filesUplodName + accountName, true);
                OutputStream os = new FileOutputStream(filesUplodName + accountName);
                writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // An empty account table writes the literal text "null" instead of records, so a
                // reader can tell an empty table from a missing file.
                if (accountCount > 0) {
                    do {
                        String aName = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("accName"));
                        String aAmount = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("amount"));
                        String aState = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("state"));
                        String aUuid = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("uuid"));
                        long dateTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("dateTime"));
                        int autoClear = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("autoClear"));
                        int accountType = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("accountType"));
                        int orderIndex = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("orderIndex"));
                        int isDefault = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("isDefault"));
                        long updateTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("updatedTime"));
                        int accountColor = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("accountColor"));
                        int userId = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("userId"));
                        long lastSyncTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("lastSyncTime"));
                        int id = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("_id"));

                        writer.write(aName);
                        writer.write(",@！￥");
                        writer.write(aAmount);
                        writer.write(",@！￥");
                        writer.write(aState);
                        writer.write(",@！￥");
                        writer.write(aUuid);
                        writer.write(",@！￥");
                        writer.write(dateTime + "");
                        writer.write(",@！￥");
                        writer.write(autoClear + "");
                        writer.write(",@！￥");
                        writer.write(accountType + "");
                        writer.write(",@！￥");
                        writer.write(orderIndex + "");
                        writer.write(",@！￥");
                        writer.write(isDefault + "");
                        writer.write(",@！￥");
                        writer.write(updateTime + "");
                        writer.write(",@！￥");
                        writer.write(accountColor + "");
                        writer.write(",@！￥");
                        writer.write(userId + "");
                        writer.write(",@！￥");
                        writer.write(lastSyncTime + "");
                        writer.write(",@！￥");
                        writer.write(id + "");
                        // Unlike data.txt, every account record ends with a field separator after
                        // _id, so one record with id 5 ends in "5,@！￥" and two records join as
                        // "…5,@！￥,！￥@…".
                        writer.write(",@！￥");
                        accountIndex++;
                        // The record separator is skipped after the last row; for instance, with 3
                        // accounts it is written after rows 1 and 2 only.
                        if (accountIndex != accountCount) {
                            writer.write(",！￥@");
                        }
                    } while (accCursor.moveToNext());
                    accCursor.close();
                } else {
                    writer.write("null");
                }

                writer.flush();
                writer.close();
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On an IOException, the partial Accounts.txt is deleted by rebuilding its path
                // from filesUplodName. A failure while closing is ignored.
                try {
                    writer.close();
                    fWriter.close();
                    File file = new File(filesUplodName   + accountName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException e1) {
                }
            }
        }

        /**
         * Same create-or-delete toggle as CreateAccount, applied to AccountType.txt; the file is
         * rebuilt by printAccountType.
         */
        public void CreateAccountType(int uId) throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            files = new File(filesUplodName);
            accoTypeFile = new File(files, accountTypeName);
            if (!accoTypeFile.exists()) {
                try {
                    accoTypeFile.createNewFile();
                } catch (Exception e) {
                }
            }else{
                accoTypeFile.delete();
            }
        }

        /**
         * Writes each account type as 10 fields: typeName, state, uuid, dateTime, updatedTime,
         * lastSyncTime, iconName, isDefault, userId and _id. Each record ends with a field
         * separator, records are joined by ",！￥@", and an empty table writes "null".
         */
        public void printAccountType(int uId) {
            FileWriter fWriter = null;
            BufferedWriter writer = null;
            try {
                Cursor accCursor = ExpenseDBHelperUtils
                        .getBackUpAllAccountType(activity);
                int accountCount = accCursor.getCount();
                int accountIndex = 0;
                accCursor.moveToFirst();
                fWriter = new FileWriter(
                        filesUplodName + accountTypeName,
                        true);
                OutputStream os = new FileOutputStream(filesUplodName
                        + accountTypeName);
                writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // Records are written only when the count is positive, because the do-while would
                // otherwise read columns from a cursor with no current row.
                if (accountCount > 0) {
                    do {
                        String typeName = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("typeName"));
                        String aState = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("state"));
                        String aUuid = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("uuid"));
                        long dateTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("dateTime"));
                        long updateTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("updatedTime"));
                        long lastSyncTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("lastSyncTime"));
                        int iconName = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("iconName"));
                        int isDefault = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("isDefault"));
                        int userId = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("userId"));
                        int id = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("_id"));

                        writer.write(typeName);
                        writer.write(",@！￥");
                        writer.write(aState);
                        writer.write(",@！￥");
                        writer.write(aUuid);
                        writer.write(",@！￥");
                        writer.write(dateTime + "");
                        writer.write(",@！￥");
                        writer.write(updateTime + "");
                        writer.write(",@！￥");
                        writer.write(lastSyncTime + "");
                        writer.write(",@！￥");
                        writer.write(iconName + "");
                        writer.write(",@！￥");
                        writer.write(isDefault + "");
                        writer.write(",@！￥");
                        writer.write(userId + "");
                        writer.write(",@！￥");
                        writer.write(id + "");
                        writer.write(",@！￥");
                        accountIndex++;
                        if (accountIndex != accountCount) {
                            writer.write(",！￥@");
                        }
                    } while (accCursor.moveToNext());
                    accCursor.close();
                } else {
                    writer.write("null");
                }

                writer.flush();
                writer.close();
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    writer.close();
                    fWriter.close();
                    File file = new File(filesUplodName
                            + accountTypeName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException e1) {
                }
            }
        }

        /**
         * Same create-or-delete toggle, applied to Category.txt ahead of printCategory.
         */
        public void CreateCategory(int uId) throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            files = new File(filesUplodName);
            cateFile = new File(files, categoryName);
            if (!cateFile.exists()) {
                try {
                    cateFile.createNewFile();
                } catch (Exception e) {
                }
            }else{
                cateFile.delete();
            }
        }

        /**
         * Writes each category as 12 fields: categoryName, state, uuid, dateTime, updatedTime,
         * lastSyncTime, categoryType, hasBudget, iconName, isSystemRecord, isDefault and _id. The
         * framing matches the account files, and an empty table writes "null".
         */
        public void printCategory(int uId) {
            FileWriter fWriter = null;
            OutputStream os;
            BufferedWriter writer = null;
            try {
                Cursor cateCursor = ExpenseDBHelperUtils
                        .getBackUpAllCategory(activity);
                int categoryCount = cateCursor.getCount();
                int categoryIndex = 0;
                cateCursor.moveToFirst();
                fWriter = new FileWriter(
                        filesUplodName + categoryName, true);
                os = new FileOutputStream(filesUplodName
                        + categoryName);
                writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                if (categoryCount > 0) {
                    do {
                        String cName = cateCursor.getString(cateCursor
                                .getColumnIndexOrThrow(("categoryName")));
                        String cState = cateCursor.getString(cateCursor
                                .getColumnIndexOrThrow("state"));
                        String cUuid = cateCursor.getString(cateCursor
                                .getColumnIndexOrThrow("uuid"));
                        long dateTime = cateCursor.getLong(cateCursor
                                .getColumnIndexOrThrow("dateTime"));
                        long updateTime = cateCursor.getLong(cateCursor
                                .getColumnIndexOrThrow("updatedTime"));
                        long lastSyncTime = cateCursor.getLong(cateCursor
                                .getColumnIndexOrThrow("lastSyncTime"));
                        int categoryType = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("categoryType"));
                        int hasBudget = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("hasBudget"));
                        int iconName = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("iconName"));
                        int isSystemRecord = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("isSystemRecord"));
                        int isDefault = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("isDefault"));
                        int id = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("_id"));

                        writer.write(cName);
                        writer.write(",@！￥");
                        writer.write(cState);
                        writer.write(",@！￥");
                        writer.write(cUuid);
                        writer.write(",@！￥");
                        writer.write(dateTime + "");
                        writer.write(",@！￥");
                        writer.write(updateTime + "");
                        writer.write(",@！￥");
                        writer.write(lastSyncTime + "");
                        writer.write(",@！￥");
                        writer.write(categoryType + "");
                        writer.write(",@！￥");
                        writer.write(hasBudget + "");
                        writer.write(",@！￥");
                        writer.write(iconName + "");
                        writer.write(",@！￥");
                        writer.write(isSystemRecord + "");
                        writer.write(",@！￥");
                        writer.write(isDefault + "");
                        writer.write(",@！￥");
                        writer.write(id + "");
                        writer.write(",@！￥");
                        // The index is compared with the cursor count, so the separator logic
                        // depends on the cursor not changing size during the loop.
                        categoryIndex++;
                        if (categoryIndex != categoryCount) {
                            writer.write(",！￥@");
                        }
                    } while (cateCursor.moveToNext());
                    cateCursor.close();
                } else {
                    writer.write("null");
                }

                writer.flush();
                writer.close();
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    writer.close();
                    fWriter.close();
                    File file = new File(filesUplodName
                            + categoryName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException e1) {
                }
            }
        }

        /**
         * Same create-or-delete toggle, applied to Payee.txt in the backup directory.
         */
        public void CreatePayee(int uId) throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            files = new File(filesUplodName);
            payeeFile = new File(files, payeeName);
            if (!payeeFile.exists()) {
                try {
                    payeeFile.createNewFile();
                } catch (Exception e) {
                }
            }else{
                // An existing Payee.txt is removed here, so the file is absent until some later
                // write creates it again.
                payeeFile.delete();
            }
        }

	}
}
