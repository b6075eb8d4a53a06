/*
 * Drives the three export screens on a phone-sized layout and reads back the file each one shares.
 * exportScreen() seeds one Groceries expense, opens the charts page of the cash-flow tab and
 * follows its export action. A test then picks a format screen and calls share(), which taps
 * export, unwraps the chooser intent to the ACTION_SEND inside it and reads the file named by the
 * stream URI. PDF output goes through pdfText() so that assertions can search its text. The payee
 * and note hold a comma and quotes so that the CSV test can check how fields are quoted.
 */
package com.elnovel.bwallet.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.widget.Toolbar;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.utils.Utils;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Exports on the phone: CSV, transactions PDF and cash-flow PDF, shared through the FileProvider. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class ExportJobsTest {

    /** Today's expense of 42.50 for Groceries, paid to a payee whose name holds a comma. */
    static void groceries() {
        int account = (int) ExpenseDBHelperUtils.selectAccount(PhoneFlow.app()).get(0).get("_id");
        int category = (int) ExpenseDBHelperUtils.selectCategoryByName(PhoneFlow.app(), "Groceries", 0).get(0).get("_id");
        // The payee name contains a comma, so the CSV writer has to quote it. insertPayee returns
        // the new row id, which is cast to int.
        int payee = (int) ExpenseDBHelperUtils.insertPayee(PhoneFlow.app(), "Shop, Inc", "", category, 0);
        // The note holds double quotes, which CSV writes doubled inside a quoted field.
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), Utils.getUUID(), "42.50", System.currentTimeMillis(),
                0, "milk \"2%\"", "", 0, category, "0", "", account, 0, 0, payee, 0, 0, 0, 0, "");
    }

    /** The export screen, opened from the toolbar of the cash-flow tab's charts page. */
    static ExportActivity exportScreen() {
        groceries();
        MainActivity main = PhoneFlow.start();
        PhoneFlow.page(main, 1);
        Toolbar toolbar = main.cashFlowCenterFragment.getView().findViewById(R.id.toolbar);
        // The export action is taken from the same toolbar, only after the charts page has been
        // opened and settled.
        toolbar.getMenu().performIdentifierAction(R.id.chart, 0);
        PhoneFlow.settle();
        toolbar.getMenu().performIdentifierAction(R.id.export, 0);
        return AppRun.next(main, ExportActivity.class);
    }

    /** Taps export and returns the shared file's bytes, read through the FileProvider URI. */
    static byte[] share(Activity screen, String type) throws Exception {
        screen.findViewById(R.id.export).performClick();
        // The chooser is started later than the click, so the test waits for it.
        // getNextStartedActivity then takes it off the queue.
        PhoneFlow.until(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // startsWith lets the MIME type carry parameters after the base type.
        assertTrue(send.getType().startsWith(type));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(MyApplication.FILE_PROVIDER_AUTHORITY, uri.getAuthority());
        // The file is read back from the bWallet/data folder under the app's external files
        // directory. It is found by the URI's last path segment, which this code takes to be the
        // file name inside that folder.
        File file = new File(screen.getExternalFilesDir(null), "bWallet/data/" + uri.getLastPathSegment());
        return Files.readAllBytes(file.toPath());
    }

    static String pdfText(byte[] pdf) throws Exception {
        PdfReader reader = new PdfReader(pdf);
        StringBuilder text = new StringBuilder();
        PdfTextExtractor extractor = new PdfTextExtractor(reader);
        // PdfReader numbers pages from 1, hence the inclusive bound.
        for (int page = 1; page <= reader.getNumberOfPages(); page++) {
            text.append(extractor.getTextFromPage(page)).append('\n');
        }
        return text.toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void csvHoldsTheRowsWithQuotedFields() throws Exception {
        ExportActivity export = exportScreen();
        AppRun.screen(export, "export-phone");
        export.findViewById(R.id.tCSV).performClick();
        ExportTransactionCSVActivity csv = AppRun.next(export, ExportTransactionCSVActivity.class);
        AppRun.screen(csv, "export-csv-phone");
        String text = new String(share(csv, "text/plain"), StandardCharsets.UTF_8);
        assertTrue(text, text.startsWith("bWallet Report"));
        // A field that contains a comma is wrapped in quotes.
        assertTrue(text, text.contains("\"Shop, Inc\""));
        // Quotes are doubled inside a quoted field: milk "2%" becomes "milk ""2%""".
        assertTrue(text, text.contains("\"milk \"\"2%\"\"\""));
        assertTrue(text, text.contains("42.50"));
    }

    /** The data folder cannot be made (a file holds its name): nothing is shared, and the user is told. */
    @Test
    public void csvThatCannotBeWrittenIsNotShared() throws Exception {
        ExportActivity export = exportScreen();
        export.findViewById(R.id.tCSV).performClick();
        ExportTransactionCSVActivity csv = AppRun.next(export, ExportTransactionCSVActivity.class);
        // An empty file is written where the data folder should be, so the folder cannot be
        // created. mkdirs runs on the parent first so that the write itself succeeds.
        File data = new File(csv.getExternalFilesDir(null), "bWallet/data");
        data.getParentFile().mkdirs();
        Files.write(data.toPath(), new byte[0]);
        PhoneFlow.settle();
        csv.findViewById(R.id.export).performClick();
        // On failure the screen shows the dropbox_error1 toast and starts no chooser.
        assertEquals(csv.getString(R.string.dropbox_error1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(csv).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void transactionsPdfListsTheTransaction() throws Exception {
        ExportActivity export = exportScreen();
        export.findViewById(R.id.tPdf).performClick();
        ExportTransactionPDFActivity pdf = AppRun.next(export, ExportTransactionPDFActivity.class);
        AppRun.screen(pdf, "export-pdf-phone");
        String text = pdfText(share(pdf, "application/pdf"));
        assertTrue(text, text.contains("Groceries"));
        assertTrue(text, text.contains("42.50"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cashFlowPdfTotalsTheCategory() throws Exception {
        ExportActivity export = exportScreen();
        export.findViewById(R.id.cfPDF).performClick();
        ExportFlowPDFActivity flow = AppRun.next(export, ExportFlowPDFActivity.class);
        AppRun.screen(flow, "export-cashflow-pdf-phone");
        String text = pdfText(share(flow, "application/pdf"));
        // The cash-flow PDF carries its report title and an OUT FLOW section with the Groceries
        // total.
        assertTrue(text, text.contains("Cash Flow Report"));
        assertTrue(text, text.contains("OUT FLOW"));
        assertTrue(text, text.contains("Groceries"));
        assertTrue(text, text.contains("42.50"));
    }
}
