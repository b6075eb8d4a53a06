/*
 * Robolectric tests walk the tablet export flow. The export helper opens the charts rail, taps its
 * export icon and one row of the export menu, and returns the export screen that this starts. In
 * every test the view with id delete starts the export. Before that tap, drain waits for work
 * already queued on the screen's myThread executor. The shared helper reads the chooser intent
 * that follows, finds the written file under the app's external files directory, and the tests
 * then check its name and contents.
 */
package com.elnovel.bwallet.large;

import static com.elnovel.bwallet.large.Tablet.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.phone.PhoneFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;

/** Exports on the tablet: CSV, transaction PDF and cash-flow PDF exports, shared as files. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class LargeExportTest {

    @After
    public void tearDown() {
        Tablet.reset();
    }

    private static void seed() {
        // Seeds one 12.5 Groceries expense on a Cash account with the note milk, which the CSV
        // assertions look for.
        int cash = Tablet.account("Cash", "100");
        Tablet.transaction("12.5", System.currentTimeMillis(), Tablet.categoryId("Groceries", 0),
                cash, 0, 0, 0, "milk");
    }

    /** Charts rail, export icon, then the given export row. */
    private static <T extends Activity> T export(int row, Class<T> screen) {
        MainLargeActivty main = Tablet.open();
        Tablet.show(main, 5);
        Tablet.view(main, R.id.exprot).performClick();
        ExportLargeActivity menu = AppRun.next(main, ExportLargeActivity.class);
        click(menu, row);
        return AppRun.next(menu, screen);
    }

    /**
     * An empty task is submitted and its Future is blocked on, which returns after earlier tasks
     * only if the executor runs them in order; any exception, including an interrupt, is rethrown
     * as an IllegalStateException.
     */
    private static void drain(ExecutorService loader) {
        try {
            loader.submit(() -> { }).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The shared file: a chooser around ACTION_SEND whose stream is a FileProvider URI. */
    private static File shared(Activity a, String type) {
        // Sharing may start after the click has returned, so the helper waits until an activity
        // has been queued and only then takes it.
        PhoneFlow.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(uri);
        // Only the URI's last path segment is used, joined to <external files>/<app name>/data/,
        // so the file name inside the URI must be the name on disk.
        File file = new File(a.getExternalFilesDir(null), a.getString(R.string.app_name) + "/data/"
                + uri.getLastPathSegment());
        assertTrue(file.getPath(), file.exists());
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void csvHoldsTheDaysTransactions() throws Exception {
        seed();
        ExportTransactionCSVLargeActivity csv = export(R.id.tCSV, ExportTransactionCSVLargeActivity.class);
        AppRun.screen(csv, "export-csv-tablet");
        drain(csv.myThread);
        click(csv, R.id.delete);
        File file = shared(csv, "text/plain;charset=utf-8");
        // The file name is bWallet_data_ followed by today's date in yyyyMMdd format and .csv.
        assertEquals("bWallet_data_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".csv", file.getName());
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The expense amount 12.5 is written as -12.50, and the second check looks for account,
        // category, a blank field, amount, No and the note in that order.
        assertTrue(text, text.contains("Expense,-12.50"));
        assertTrue(text, text.contains(",Cash,Groceries, ,-12.50,No,milk"));
    }

    /** The data folder cannot be made (a file holds its name): nothing is shared, and the user is told. */
    @Test
    public void csvThatCannotBeWrittenIsNotShared() throws Exception {
        seed();
        ExportTransactionCSVLargeActivity csv = export(R.id.tCSV, ExportTransactionCSVLargeActivity.class);
        drain(csv.myThread);
        // An empty file is written at the path the data directory needs, after its parent
        // directories are created, so the export cannot make the directory.
        File data = new File(csv.getExternalFilesDir(null), csv.getString(R.string.app_name) + "/data");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), new byte[0]);
        click(csv, R.id.delete);
        // The export must end with the dropbox_error1 toast and must not start any activity.
        assertEquals(csv.getString(R.string.dropbox_error1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(csv).getNextStartedActivity());
    }

    @Test
    public void pickersKeepAtLeastOneChoice() {
        ExportTransactionCSVLargeActivity csv = export(R.id.tCSV, ExportTransactionCSVLargeActivity.class);
        drain(csv.myThread);
        click(csv, R.id.li_account);
        ExportAccountLargeActivity accounts = AppRun.next(csv, ExportAccountLargeActivity.class);
        // Tapping re_all once clears every choice, and saving with nothing chosen is refused with
        // a toast while the picker stays open.
        click(accounts, R.id.re_all);
        click(accounts, R.id.save);
        assertEquals(csv.getString(R.string.choose_least_account), ShadowToast.getTextOfLatestToast());
        assertFalse(accounts.isFinishing());
        // A second tap on re_all selects everything again, so the save finishes and the label
        // reads All_accounts.
        click(accounts, R.id.re_all);
        click(accounts, R.id.save);
        AppRun.finishTo(accounts, csv);
        assertEquals(csv.getString(R.string.All_accounts),
                ((TextView) csv.findViewById(R.id.te_account)).getText().toString());

        click(csv, R.id.li_category);
        ExportCategoryLargeActivity categories = AppRun.next(csv, ExportCategoryLargeActivity.class);
        // Category picking follows the same rule: with none chosen the save shows choose_category,
        // and after re-selecting all of them the label reads allcatrgory.
        click(categories, R.id.re_all);
        click(categories, R.id.save);
        assertEquals(csv.getString(R.string.choose_category), ShadowToast.getTextOfLatestToast());
        click(categories, R.id.re_all);
        click(categories, R.id.save);
        AppRun.finishTo(categories, csv);
        assertEquals(csv.getString(R.string.allcatrgory),
                ((TextView) csv.findViewById(R.id.te_category)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void transactionPdfIsWritten() throws Exception {
        seed();
        ExportTransactionPDFLargeActivity pdf = export(R.id.tPdf, ExportTransactionPDFLargeActivity.class);
        AppRun.screen(pdf, "export-pdf-tablet");
        drain(pdf.myThread);
        click(pdf, R.id.delete);
        File file = shared(pdf, "application/pdf;charset=utf-8");
        assertEquals("bWalletReport_Transaction.pdf", file.getName());
        // ISO-8859-1 maps each byte to one char, so the file's first four bytes can be compared as
        // text with %PDF.
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cashFlowPdfIsWritten() throws Exception {
        seed();
        ExportFlowPDFLargeActivity flow = export(R.id.cfPDF, ExportFlowPDFLargeActivity.class);
        AppRun.screen(flow, "export-cashflow-pdf-tablet");
        // Unlike the other export screens, this one is started without draining an executor first.
        click(flow, R.id.delete);
        File file = shared(flow, "application/pdf;charset=utf-8");
        assertEquals("bWalletReport_CashFlow.pdf", file.getName());
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }
}
