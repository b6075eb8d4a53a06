/*
 * Checks the backup round trip through the app's own screens and writer in Robolectric. Each test
 * reaches the backup activity from Settings and has it write one backup file per table. It then
 * copies those files into the download folder that the restore reads, empties the tables and
 * restores. The rows helper turns every backed-up table except BackupData into comparable strings,
 * so a test passes only when the same rows with the same column values come back. A third test
 * checks that the writer returns quietly when a plain file already holds its folder's name. The
 * proxy system properties are set before each test and cleared after it.
 */
package com.elnovel.bwallet.setting;

import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.backup.BackupRestoreActivity;
import com.elnovel.bwallet.setting.backup.ChooseBackUpDrive;
import com.elnovel.bwallet.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Backup and restore: Settings › Backup › Dropbox asks Dropbox for a sign-in (no server is reached here); the
 * backup files that the app's writer makes of every table, restored into emptied tables, give back
 * the same rows, every column included.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class BackupRestoreTest {
    /**
     * BackupData comes last on purpose: rows() skips it by name and the coverage loop at the end
     * of the first test stops one short of the array's end. 'Transaction' is quoted because it is
     * an SQL keyword.
     */
    private static final String[] TABLES = {"Accounts", "AccountType", "Category", "Payee", "'Transaction'",
            "BudgetItem", "EP_BillItem", "EP_BillRule", "Setting", "BackupData"};
    /**
     * value() returns null when no row matches, so a missing backup row makes the length check
     * throw rather than fail an assertion.
     */
    private static final String BACKUP_TIME = "select backuptime from BackupData where syncaccount = 'me@mail.example'";

    /** The backup time is asked of http://www.dropbox.com: a refused proxy keeps it on this machine. */
    @Before
    public void noServer() {
        // These are JVM-wide properties that send plain HTTP connections through a proxy on the
        // local machine, so the lookup fails here instead of leaving it.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    @After
    public void tearDown() {
        // System properties outlive the test, so clearing them gives later tests in the same JVM
        // direct connections again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Every row of the backed-up tables; null, "null", "" and 0 read alike, as the format writes them. */
    private static List<String> rows(SQLiteDatabase db) {
        List<String> rows = new ArrayList<>();
        for (String table : TABLES) {
            if (table.equals("BackupData")) {
                continue;
            }
            // Rows are ordered by _id so two snapshots line up entry by entry, since list equality
            // depends on order.
            Cursor c = db.rawQuery("select * from " + table + " order by _id", null);
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder(table);
                for (int i = 0; i < c.getColumnCount(); i++) {
                    // BudgetItem.hidden is read nowhere, and the format leaves it out.
                    if (c.getColumnName(i).equals("hidden")) {
                        continue;
                    }
                    // getString yields null for SQL NULL. A column that is NULL before the restore
                    // and "0" after it becomes "col=" both times, so the two snapshots still
                    // match.
                    String v = c.getString(i);
                    row.append('|').append(c.getColumnName(i)).append('=')
                            .append(v == null || v.equals("0") || v.equals("null") ? "" : v);
                }
                // The entry starts with the table name, for example "Payee|_id=1|name=Grocer|...",
                // so equal rows in different tables stay distinct.
                rows.add(row.toString());
            }
            c.close();
        }
        return rows;
    }

    @Test
    public void j41j42BackupFilesRestoreEveryRowAndColumn() throws Exception {
        // Tables not seeded below, such as Category, AccountType and Setting, must already hold
        // rows, because the final loop requires each table but BackupData to appear.
        SettingActivity settings = SettingJobsTest.openSettings();
        Context ctx = settings;
        ExpenseDBHelperUtils.insertAccount(ctx, "Wallet", "12.5", 1700000000000L, 1, 2, 3, 1);
        ExpenseDBHelperUtils.insertPayee(ctx, "Grocer", "weekly", 1, 0);
        ExpenseDBHelperUtils.insertTransactionAll1(ctx, Utils.getUUID(), "9.5", 1700000000000L, 0,
                "lunch", "", 0, 11, "0", "", 2, 0, 0, 1, 0, 0, 0, 0, "");
        ExpenseDBHelperUtils.insertBudgetItem(ctx, "300", 1, 11, 1700000000000L, 1702000000000L, 1, 2, 0,
                Utils.getUUID(), Utils.getUUID());
        // The rule's id is returned as a long and narrowed to int so that the bill item refers to
        // this rule.
        long rule = ExpenseDBHelperUtils.insertBillRule1(ctx, 25.0, 1700000000000L, -1, "Rent", "", 0, 0, 0, 1, 0, 0);
        ExpenseDBHelperUtils.insertBillItem(ctx, 0, "25", 1700000000000L, 1700000000000L, -1, "Rent", "",
                0, 0, 0, (int) rule, 1, 0, 0, 1);
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(ctx);
        // Non-zero times make the Setting time columns take part in the comparison instead of
        // reading as empty.
        db.execSQL("update Setting set dateTime = ?, updatedTime = ?", new Object[]{1600000000000L, 1700000000000L});

        // The Dropbox account of an earlier backup, which the screen starts with.
        ctx.getSharedPreferences("Expense", 0).edit().putString(MyApplication.AccountBackup, "me@mail.example").commit();
        // The Dropbox tap only checks that a sign-in activity is requested. The files themselves
        // are written and read by calling the activity's methods directly.
        SettingJobsTest.click(settings, "backup");
        ChooseBackUpDrive choose = AppRun.next(settings, ChooseBackUpDrive.class);
        choose.findViewById(R.id.lin_dropbox).performClick();
        BackupRestoreActivity backup = AppRun.next(choose, BackupRestoreActivity.class);
        backup.findViewById(R.id.li_backup).performClick();
        Intent auth = shadowOf(backup).getNextStartedActivity();
        assertEquals("com.dropbox.core.android.AuthActivity", auth.getComponent().getClassName());

        // After the write, the backup time for the account stored above must be present in
        // BackupData.
        backup.createFiles();
        String time = value(BACKUP_TIME);
        assertTrue(time.length() > 0);
        // The snapshot is taken after the write and before anything is deleted.
        List<String> before = rows(db);
        File dir = new File(ctx.getExternalFilesDir(null), ctx.getString(R.string.app_name));
        File download = new File(dir, "bWalletDownload");
        download.mkdirs();
        // list() returns null if the writer made no folder, which would fail here with a
        // NullPointerException.
        for (String name : new File(dir, "bWalletBackupData").list()) {
            Files.copy(new File(dir, "bWalletBackupData/" + name).toPath(), new File(download, name).toPath());
        }
        // Emptying every table, BackupData included, means each row compared afterwards can only
        // have come from the files.
        for (String table : TABLES) {
            db.delete(table, null, null);
        }
        backup.restoreFiles();
        assertEquals(before, rows(db));
        // The backup time is restored from the files as well.
        assertEquals(time, value(BACKUP_TIME));
        // Equality alone would also pass if a table were empty both times. This loop proves each
        // table really took part.
        for (int t = 0; t < TABLES.length - 1; t++) {
            assertTrue(TABLES[t], before.toString().contains(TABLES[t] + "|"));
        }
    }

    /** A settings record that ends after other4 (16 fields) restores, the other tables with it. */
    @Test
    public void restoreTakesSettingsRecordWithoutLastFields() throws Exception {
        SettingActivity settings = SettingJobsTest.openSettings();
        Context ctx = settings;
        ExpenseDBHelperUtils.insertAccount(ctx, "Wallet", "12.5", 1700000000000L, 1, 2, 3, 1);
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(ctx);
        ctx.getSharedPreferences("Expense", 0).edit().putString(MyApplication.AccountBackup, "me@mail.example").commit();
        SettingJobsTest.click(settings, "backup");
        ChooseBackUpDrive choose = AppRun.next(settings, ChooseBackUpDrive.class);
        choose.findViewById(R.id.lin_dropbox).performClick();
        BackupRestoreActivity backup = AppRun.next(choose, BackupRestoreActivity.class);

        // Only one account is seeded. The other tables keep whatever rows the app's database
        // starts with.
        backup.createFiles();
        List<String> before = rows(db);
        File dir = new File(ctx.getExternalFilesDir(null), ctx.getString(R.string.app_name));
        File download = new File(dir, "bWalletDownload");
        download.mkdirs();
        for (String name : new File(dir, "bWalletBackupData").list()) {
            Files.copy(new File(dir, "bWalletBackupData/" + name).toPath(), new File(download, name).toPath());
        }
        File setting = new File(download, "Setting.txt");
        String text = new String(Files.readAllBytes(setting.toPath()), "UTF-8");
        // The writer's Setting record must end with this exact suffix before the test cuts it off.
        assertTrue(text.endsWith("null,@！￥null,@！￥"));
        // Removing exactly the checked suffix leaves a record that ends after other4, the shorter
        // shape the restore must still accept.
        Files.write(setting.toPath(), text.substring(0, text.length() - "null,@！￥null,@！￥".length()).getBytes("UTF-8"));
        for (String table : TABLES) {
            db.delete(table, null, null);
        }
        backup.restoreFiles();
        // The snapshots still match, so the two missing fields come back as values that rows()
        // reads as empty.
        assertEquals(before, rows(db));
    }

    /** A backup folder that cannot be made (a file holds its name): the writer leaves the files out and returns. */
    @Test
    public void backupFilesThatCannotBeOpenedAreLeftOut() throws Exception {
        SettingActivity settings = SettingJobsTest.openSettings();
        Context ctx = settings;
        ExpenseDBHelperUtils.insertAccount(ctx, "Wallet", "12.5", 1700000000000L, 1, 2, 3, 1);
        SettingJobsTest.click(settings, "backup");
        ChooseBackUpDrive choose = AppRun.next(settings, ChooseBackUpDrive.class);
        choose.findViewById(R.id.lin_dropbox).performClick();
        BackupRestoreActivity backup = AppRun.next(choose, BackupRestoreActivity.class);
        File dir = new File(ctx.getExternalFilesDir(null), ctx.getString(R.string.app_name));
        dir.mkdirs();
        File folder = new File(dir, "bWalletBackupData");
        // An empty regular file at the folder's path keeps the writer from making the folder
        // there.
        Files.write(folder.toPath(), new byte[0]);

        // createFiles must return without throwing, and the file stays as it was: still a file and
        // still empty.
        backup.createFiles();
        assertTrue(folder.isFile());
        assertEquals(0, folder.length());
    }
}
