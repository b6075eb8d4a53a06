/*
 * Builds a cash-flow PDF for a chosen date range and opens a share chooser for it. The screen
 * holds the range ends, the section choice (typeExport) and the column choice (columnType).
 * Tapping export checks the range, then creatPDFAll writes the file on a background thread through
 * the shared doc field. There, createPDF adds the header, then calls createFlow once per chosen
 * direction; each call splits the range into weekly or monthly periods, sums each category's
 * transactions per period and lays them out in tables of five periods. When the thread ends it
 * posts message 1 to mHandler, which shares the file through the FileProvider on the main thread.
 */
package com.elnovel.bwallet.export;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingStartWeekAdapter;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The phone cash-flow PDF report, the same report as the tablet's ExportFlowPDFLargeActivity:
 * money in and out by category for each week or month of the chosen period, written to
 * <app_name>/data/bWalletReport_CashFlow.pdf and shared through the FileProvider.
 */
public class ExportFlowPDFActivity extends BaseHomeActivity implements View.OnClickListener {
    /**
     * Absolute path of the report, set in onCreate under the app's external files directory;
     * creatPDFAll writes to it and mHandler shares it, so it must name the same folder and file
     * name that creatPDFAll builds.
     */
    private String PDFPATH;
    private File SDcardDirectory;
    /**
     * The activity itself, kept for the lambdas, dialogs and the writer thread that need a
     * Context.
     */
    private Activity activity;
    /**
     * Report range: the start sits at 00:00:00.000 of its day and the end at 23:59:59.999 of its
     * day, as onCreate and the two date pickers set them.
     */
    private Calendar calendarEnd, calendarStart;
    /**
     * The open document of the current export; every table helper adds to it, so they may only run
     * on the writer thread between doc.open and doc.close.
     */
    private Document doc;
    /**
     * One list per table row: one per entry of groupCategoryList in the same order, plus a last
     * one for the Total row. Index 0 of each holds a placeholder "0" and index p + 1 holds the
     * formatted sum for period p, which is why getContentRow reads num + 1.
     */
    private List<List<Map<Integer, Object>>> eachTableEDataList;
    /**
     * Distinct category ids of the current section's transactions; row i of eachTableEDataList and
     * entry i of allTotalList belong to entry i here.
     */
    private List<Integer> groupCategoryList;
    /**
     * Day, month and year preset in the start picker (unsuffixed) and the end picker (suffix 1),
     * updated on each pick so a dialog reopens on the last chosen day.
     */
    private int mDay, mDay1, mYear, mYear1;
    private int mMonth, mMonth1;
    private String[] groups, orders;
    private Dialog dialog_loading;
    /**
     * typeExport picks the sections: 0 writes createFlow(0) then createFlow(1), 1 only
     * createFlow(1), 2 only createFlow(0). columnType 0 gives weekly periods and any other value
     * monthly ones. Both also index groups and orders for the labels.
     */
    private int typeExport = 0, columnType = 0;
    private TextView te_end, te_group, te_order, te_start;
    /**
     * Currency sign put in front of every amount cell, read once when the activity is created.
     */
    public String mCurrencyString = Common.CURRENCY_SIGN[MyApplication.currencyValue];
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to step period ends by whole days and to
     * stretch a period's last day to its end.
     */
    private final static long DAYMILLIS = 86400000;
    /**
     * Built on the main thread, so handleMessage runs there even though the message comes from the
     * writer thread; dismissing the dialog and starting the chooser need that thread.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 is the only one sent, by creatPDFAll's thread after the document is
            // closed.
            if (msg.what == 1) {
                dialog_loading.dismiss();
                File filelocation = new File(PDFPATH);
                // Other apps get a content URI rather than a file path; the authority here has to
                // match the provider declared as the package name plus ".fileprovider", or
                // getUriForFile throws.
                Uri path = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", filelocation);
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("application/pdf;charset=utf-8");
                String subject = getResources().getString(R.string.cashFlow_report);
                // The subject is the report title followed by the range in the "MMM dd, yyyy"
                // form; a one-day range shows the same date on both sides.
                email.putExtra(Intent.EXTRA_SUBJECT, subject + getMilltoTimeStyle1(calendarStart.getTimeInMillis()) + " - " + getMilltoTimeStyle1(calendarEnd.getTimeInMillis()));
                email.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.export_text));
                email.putExtra(Intent.EXTRA_STREAM, path);
                Intent intent = Intent.createChooser(email, "Export");
                // Every app that can handle the send intent is granted read and write access to
                // the URI before the chooser opens, so whichever one the user picks can open the
                // file.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(email, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    final String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, path, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivity(intent);
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trancf_pdf);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.Export_label));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        activity = this;
        groupCategoryList = new ArrayList<Integer>();
        eachTableEDataList = new ArrayList<List<Map<Integer, Object>>>();
        Drawable iv_export;
        Drawable dr_start, dr_end, dr_group, dr_order;
        int tvTxColor, tvTx1Color, cl_divider, tvColor1;
        // Light and dark mode differ only in the colours and icon set picked here; the code below
        // applies them the same way in both modes.
        if (Utils.isLightMode(activity)) {
            tvTxColor = ContextCompat.getColor(activity, R.color.text_black1);
            tvTx1Color = ContextCompat.getColor(activity, R.color.text_black2);
            cl_divider = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            tvColor1 = ContextCompat.getColor(activity, R.color.black_gray);
            iv_export = ContextCompat.getDrawable(activity, R.drawable.export);
            dr_start = ContextCompat.getDrawable(activity, R.drawable.start_date);
            dr_end = ContextCompat.getDrawable(activity, R.drawable.end_date);
            dr_group = ContextCompat.getDrawable(activity, R.drawable.group);
            dr_order = ContextCompat.getDrawable(activity, R.drawable.order);
        } else {
            tvTxColor = ContextCompat.getColor(activity, R.color.dark_text);
            tvTx1Color = ContextCompat.getColor(activity, R.color.dark_text1);
            cl_divider = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            tvColor1 = ContextCompat.getColor(activity, R.color.dark_theme);
            iv_export = ContextCompat.getDrawable(activity, R.drawable.dark_export);
            dr_start = ContextCompat.getDrawable(activity, R.drawable.dark_start_date);
            dr_end = ContextCompat.getDrawable(activity, R.drawable.dark_end_date);
            dr_group = ContextCompat.getDrawable(activity, R.drawable.dark_group);
            dr_order = ContextCompat.getDrawable(activity, R.drawable.dark_order);
        }
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, Utils.isLightMode(activity) ? R.color.white : R.color.dark_theme1));
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));
        TextView title = findViewById(R.id.title);
        ImageView export = findViewById(R.id.export);
        export.setImageDrawable(iv_export);
        export.setOnClickListener(this);
        title.setTextColor(tvTxColor);
        title.setText(getString(R.string.Export_label));
        LinearLayout linearLayout1 = findViewById(R.id.linearLayout1);
        linearLayout1.setBackgroundColor(tvColor1);
        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTextColor(tvTx1Color);
        RelativeLayout li_start, li_end, re_group, re_order;
        te_group = findViewById(R.id.te_group);
        te_order = findViewById(R.id.te_order);
        li_start = findViewById(R.id.li_start);
        li_end = findViewById(R.id.li_end);
        re_group = findViewById(R.id.re_group);
        re_order = findViewById(R.id.re_order);
        te_start = findViewById(R.id.te_start);
        te_end = findViewById(R.id.te_end);
        li_start.setOnClickListener(this);
        li_end.setOnClickListener(this);
        re_group.setOnClickListener(this);
        re_order.setOnClickListener(this);
        // Labels for the choices; createPDF and createFlow give meaning to the numbers, so these
        // arrays must list the choices in that same order.
        groups = activity.getResources().getStringArray(R.array.flow_type);
        orders = activity.getResources().getStringArray(R.array.column_type);
        te_group.setText(groups[typeExport]);
        te_order.setText(orders[columnType]);
        SDcardDirectory = activity.getExternalFilesDir(null);
        // Same folder and file name as creatPDFAll builds; the "/data/" folder may not exist yet
        // at this point.
        PDFPATH = SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/bWalletReport_CashFlow.pdf";
        ImageView iv_start = findViewById(R.id.imageView6);
        ImageView iv_end = findViewById(R.id.imageView7);
        ImageView iv_group = findViewById(R.id.imageView8);
        ImageView iv_order = findViewById(R.id.imageView9);
        iv_start.setImageDrawable(dr_start);
        iv_end.setImageDrawable(dr_end);
        iv_group.setImageDrawable(dr_group);
        iv_order.setImageDrawable(dr_order);

        View lin5 = findViewById(R.id.lin5);
        View lin6 = findViewById(R.id.lin6);
        View lin7 = findViewById(R.id.lin7);
        View lin8 = findViewById(R.id.lin8);
        lin5.setBackgroundColor(cl_divider);
        lin6.setBackgroundColor(cl_divider);
        lin7.setBackgroundColor(cl_divider);
        lin8.setBackgroundColor(cl_divider);

        te_start.setTextColor(tvTxColor);
        te_end.setTextColor(tvTxColor);
        te_group.setTextColor(tvTxColor);
        te_order.setTextColor(tvTxColor);
        // The range starts as today: the start is today at the time CalendarUtils gives and the
        // end is 23:59:59.999 of the same day, so exporting right away covers one day.
        Calendar today = CalendarUtils.getTodayCorrectToDay();
        calendarStart = today;
        mYear = calendarStart.get(Calendar.YEAR);
        mMonth = calendarStart.get(Calendar.MONTH);
        mDay = calendarStart.get(Calendar.DAY_OF_MONTH);
        // A clone, so moving the end to the last millisecond of the day leaves the start
        // untouched.
        calendarEnd = (Calendar) calendarStart.clone();
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);
        mYear1 = calendarStart.get(Calendar.YEAR);
        mMonth1 = calendarStart.get(Calendar.MONTH);
        mDay1 = calendarStart.get(Calendar.DAY_OF_MONTH);
        te_start.setText(MEntity.turnToDateString(calendarStart.getTimeInMillis()));
        te_end.setText(MEntity.turnToDateString(calendarEnd.getTimeInMillis()));
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }else{
            builder.detectLeakedRegistrationObjects();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.li_start:
                // The start picker sets the chosen day to 00:00:00; the milliseconds are set on
                // their own because Calendar.set(y, m, d, h, min, s) keeps the milliseconds
                // getInstance took from the clock.
                DatePickerDialog paymentDateDialog = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
                    calendarStart = Calendar.getInstance();
                    calendarStart.set(year, month, dayOfMonth, 0, 0, 0);
                    calendarStart.set(Calendar.MILLISECOND, 0);
                    te_start.setText(CalendarUtils.DateMMMddyyyy(calendarStart.getTimeInMillis()));
                    mYear = year;
                    mMonth = month;
                    mDay = dayOfMonth;
                }, mYear, mMonth, mDay);
                // setFirstDayOfWeek takes Calendar day constants, where Sunday is 1, hence the + 1
                // on the stored setting.
                paymentDateDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                paymentDateDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                paymentDateDialog.show();
                break;
            case R.id.li_end:
                // The end picker keeps 23:59:59.999 of the chosen day, so transactions from the
                // whole last day fall inside the range.
                DatePickerDialog paymentDateDialog1 = new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
                    calendarEnd = Calendar.getInstance();
                    calendarEnd.set(year, month, dayOfMonth, 23, 59, 59);
                    calendarEnd.set(Calendar.MILLISECOND, 999);
                    te_end.setText(CalendarUtils.DateMMMddyyyy(calendarEnd.getTimeInMillis()));
                    mYear1 = year;
                    mMonth1 = month;
                    mDay1 = dayOfMonth;
                }, mYear1, mMonth1, mDay1);
                paymentDateDialog1.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                paymentDateDialog1.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                paymentDateDialog1.show();
                break;
            case R.id.re_group:
                // A single-choice list in a dialog: the current typeExport shows as checked, a tap
                // stores the new index and closes the dialog, and Cancel just closes it.
                View typeView = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null, false);
                ListView listView = typeView.findViewById(R.id.mListView);
                SettingStartWeekAdapter settingStartWeekAdapter = new SettingStartWeekAdapter(activity, groups);
                listView.setAdapter(settingStartWeekAdapter);
                settingStartWeekAdapter.setItemChecked(typeExport);
                settingStartWeekAdapter.notifyDataSetChanged();
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.Type));
                builder.setView(typeView);
                builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) ->  { });
                android.app.AlertDialog alertDialog = builder.create();
                alertDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                alertDialog.show();

                listView.setOnItemClickListener((parent, view15, position, id) -> {
                    alertDialog.dismiss();
                    typeExport = position;
                    te_group.setText(groups[position]);
                });
                break;
            case R.id.re_order:
                // The same dialog for the column choice, which stores columnType.
                View typeView1 = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null, false);
                ListView listView1 = typeView1.findViewById(R.id.mListView);
                SettingStartWeekAdapter settingStartWeekAdapter1 = new SettingStartWeekAdapter(activity, orders);
                listView1.setAdapter(settingStartWeekAdapter1);
                settingStartWeekAdapter1.setItemChecked(columnType);
                settingStartWeekAdapter1.notifyDataSetChanged();
                final AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                builder1.setTitle(activity.getString(R.string.Column));
                builder1.setView(typeView1);
                builder1.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) ->  {
                });
                android.app.AlertDialog alertDialog1 = builder1.create();
                alertDialog1.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                alertDialog1.show();

                listView1.setOnItemClickListener((parent, view14, position, id) -> {
					alertDialog1.dismiss();
					columnType = position;
					te_order.setText(orders[position]);
                });
                break;
            case R.id.export:
				// The analytics event is logged on every export tap, including ones the range
				// check below refuses.
				FirebaseAnalytics fa = FirebaseAnalytics.getInstance(activity);
				fa.logEvent("export_user_amount",null);
                long valuesStart = calendarStart.getTimeInMillis();
                long valuesEnd = calendarEnd.getTimeInMillis();
                // A start later than the end is refused with a short toast (duration 0 is
                // Toast.LENGTH_SHORT). A one-day range passes because the end sits at that day's
                // last millisecond.
                if (valuesStart > valuesEnd) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.export_strat_date), 0).show();
                } else {
                    creatPDFAll();
                }
                break;
        }
    }

    public void creatPDFAll() {
        // Makes the report folder when it is missing, so the FileOutputStream on the writer thread
        // can create the file in it.
        File wallpaperDirectory1 = new File(SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/");
        if (!wallpaperDirectory1.exists()) {
            try {
                wallpaperDirectory1.mkdirs();
            } catch (Exception e) {

            }
        }
        File folder = new File(SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/");
        File file = new File(folder, "bWalletReport_CashFlow.pdf");
        // A leftover report is deleted; either way, the FileOutputStream opened on the thread
        // starts from an empty file.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            file.delete();
        }
        // This four-argument show makes an indeterminate dialog that cannot be cancelled; it
        // blocks the choices while the thread reads them, and mHandler dismisses it.
        dialog_loading = ProgressDialog.show(activity, getResources().getString(R.string.waiting), getResources().getString(R.string.exporting), true);

        // PDF writing runs off the main thread and reads the range, typeExport and columnType
        // straight from the fields.
        new Thread(() -> {
            try {
                // create a new document
                Document doc1 = new Document(PageSize.A4, 40, 40, 20, 60);
                // Stored in the shared field so createPDF and the table helpers add to this
                // document. Margins are 40 points left and right, 20 top and 60 bottom, and the
                // writer must be attached before open so the output goes to PDFPATH.
                doc = doc1;
                PdfWriter.getInstance(doc, new FileOutputStream(PDFPATH));
                doc.open();
                Font txtTitleFont = new Font(Font.FontFamily.HELVETICA, 30, Font.BOLD);
                txtTitleFont.setColor(60, 60, 60);
                Paragraph pHead = new Paragraph("Cash Flow Report", txtTitleFont);
                pHead.setAlignment(Element.ALIGN_CENTER);
                doc.add(pHead);

                // Adds the header, the range line and the chosen flow sections, in that order.
                createPDF();

                doc.close();
            } catch (FileNotFoundException | DocumentException e) {
                e.printStackTrace();
                // On failure the document is closed too. Message 1 is sent after the try in both
                // cases, so the loading dialog always goes away.
                doc.close();
                Log.e("Tag", getResources().getString(R.string.error) + e);
            }
            mHandler.obtainMessage(1).sendToTarget();
        }).start();
    }

    /**
     * Adds a two-column row with the report date on the left and the generator text on the right,
     * over a 4pt light grey rule. Under it goes a borderless line with the range, then one section
     * per chosen direction.
     */
    private void createPDF() {
        PdfPTable pdft = new PdfPTable(2);
        pdft.setWidthPercentage(100);
        pdft.setSpacingBefore(30f);
        Font txtScore = new Font(Font.FontFamily.HELVETICA, 15, Font.NORMAL);
        txtScore.setColor(155, 167, 173);
        String endDate = "Report Date:  " + getMilltoTimeStyle1(System.currentTimeMillis());
        PdfPCell scoreCell = new PdfPCell(new Phrase(endDate, txtScore));
        scoreCell.setBorderWidthLeft(0f);
        scoreCell.setBorderWidthRight(0f);
        scoreCell.setBorderWidthTop(0f);
        scoreCell.setBorderWidthBottom(4f);
        scoreCell.setBorderColorBottom(BaseColor.LIGHT_GRAY);
        scoreCell.setPaddingBottom(15f);
        scoreCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        scoreCell.setMinimumHeight(30f);
        pdft.addCell(scoreCell);
        PdfPCell genBy = new PdfPCell(new Phrase("Generated By bWallet", txtScore));
        genBy.setBorderWidthLeft(0f);
        genBy.setBorderWidthRight(0f);
        genBy.setBorderWidthTop(0f);
        genBy.setBorderWidthBottom(4f);
        genBy.setBorderColorBottom(BaseColor.LIGHT_GRAY);
        genBy.setPaddingBottom(15f);
        genBy.setHorizontalAlignment(Element.ALIGN_RIGHT);
        genBy.setMinimumHeight(30f);
        pdft.addCell(genBy);
        // A failed add is only printed, and the rest of the document is still written.
        try {
            doc.add(pdft);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        PdfPTable pdft1 = new PdfPTable(1);
        pdft1.setWidthPercentage(100);
        pdft1.setSpacingBefore(11f);
        Font txtScore1 = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL);
        txtScore1.setColor(128, 128, 128);
        // The range line shows start and end in the "MMM dd, yyyy" form, joined by " ~ ".
        String endDate1 = getMilltoTimeStyle1(calendarStart.getTimeInMillis()) + " ~ " + getMilltoTimeStyle1(calendarEnd.getTimeInMillis());
        PdfPCell scoreCell1 = new PdfPCell(new Phrase(endDate1, txtScore1));
        scoreCell1.setBorderWidthLeft(0f);
        scoreCell1.setBorderWidthRight(0f);
        scoreCell1.setBorderWidthTop(0f);
        scoreCell1.setBorderWidthBottom(0f);
        scoreCell1.setPaddingBottom(15f);
        scoreCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        scoreCell1.setMinimumHeight(30f);
        pdft1.addCell(scoreCell1);
        try {
            doc.add(pdft1);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        if (typeExport == 0) {
            createFlow(0);
            createFlow(1);
        } else if (typeExport == 1) {
            createFlow(1);
        } else if (typeExport == 2) {
            createFlow(0);
        }

    }

    /**
     * Writes one flow section: a title, then tables with one row per category plus a Total row.
     * The columns are consecutive weeks or months clipped to the range, and each row ends with its
     * total over the whole range. Type 0 is titled IN FLOW and type 1 OUT FLOW; the type is also
     * the flag passed to the transaction query.
     */
    private void createFlow(int type) {
        List<Map<String, Object>> transactionList;
        List<Map<String, Object>> dateTimeList = new ArrayList<Map<String, Object>>();
        List<String> allTotalList = new ArrayList<>();
        long valuesStart = calendarStart.getTimeInMillis();
        long valuesEnd = calendarEnd.getTimeInMillis();
        long modifiedStartTime = valuesStart;
        long endDate = valuesEnd;
        if (type == 0) {
            transactionList = ExpenseDBHelperUtils.selectTransactionByTimeBE(activity, valuesStart, endDate, 0);
        } else {
            transactionList = ExpenseDBHelperUtils.selectTransactionByTimeBE(activity, valuesStart, endDate, 1);
        }
        // Weekly mode uses 6 for listMax in the check for a last partial period. Monthly mode sets
        // listMax to each month's length inside the loop. The tables further down reuse listMax
        // for a different count.
        int listMax;
        if (columnType == 0) {
            listMax = 6;
        } else {
            listMax = 29;
        }
        getGroupCategory(transactionList);
        if(type == 0){
            getLittleTitle("IN FLOW");
        }else{
            getLittleTitle("OUT FLOW");
        }
        // With no transactions, only the section title is written for this direction.
        if (transactionList.size() > 0) {
            eachTableEDataList.clear();
            // Rebuilt for each section: one row per category plus the Total row, each starting
            // with the index-0 placeholder.
            for (int i = 0; i < groupCategoryList.size() + 1; i++) {
                List<Map<Integer, Object>> itemColList1 = new ArrayList<Map<Integer, Object>>();
                Map<Integer, Object> itemColItem = new HashMap<Integer, Object>();
                itemColItem.put(1, "0");
                itemColList1.add(itemColItem);
                eachTableEDataList.add(itemColList1);
            }
            // Each pass makes one column. A period that ends inside the range is added and the
            // loop goes on. A period that would cross the range end is cut at the end, added, and
            // stops the loop. The loop also stops when the next start passes the end.
            while (modifiedStartTime <= endDate) {
                Map<String, Object> dateTimeMap = new HashMap<String, Object>();
                String startTimeString = getMilltoTimeStyle2(modifiedStartTime);
                dateTimeMap.put("startDate", modifiedStartTime);
                long modifiedEndTime;
                if(columnType == 0){
                    // A week's period ends Utils.getEndWeekDay(start) − 1 whole days after its
                    // start.
                    modifiedEndTime = modifiedStartTime + (Utils.getEndWeekDay(modifiedStartTime) - 1L) * DAYMILLIS;
                }else{
                    Calendar calendarMonth = Calendar.getInstance();
                    calendarMonth.setTimeInMillis(modifiedStartTime);
                    // in month mode listMax holds the length of the current month
                    listMax = calendarMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // Moves to the month's last day: a start on day 10 of a 31-day month gives
                    // start + (31 − 10) × DAYMILLIS = start + 21 days, day 31.
                    modifiedEndTime = modifiedStartTime + (listMax - calendarMonth.get(Calendar.DAY_OF_MONTH)) * DAYMILLIS;
                }
                // The whole period fits in the range: its column reads "MM/dd~MM/dd" from the
                // period's start to its own end.
                if (modifiedEndTime <= endDate) {
                    String endTimeString = getMilltoTimeStyle2(modifiedEndTime);
                    String dateRangeString = startTimeString + "~" + endTimeString;
                    dateTimeMap.put("endDate", modifiedEndTime);
                    dateTimeMap.put("ecachDate", dateRangeString);
                    dateTimeList.add(dateTimeMap);
                    for (int k = 0; k < groupCategoryList.size(); k++) {
                        int gcategory = groupCategoryList.get(k);
                        List<Map<Integer, Object>> itemColList = new ArrayList<Map<Integer, Object>>();
                        Map<Integer, Object> itemColItem = new HashMap<Integer, Object>();
                        BigDecimal allamountDouble = new BigDecimal(0);
                        BigDecimal allTotalDouble = new BigDecimal(0);
                        for (Map<String, Object> transactionMap : transactionList) {
                            int category = (int) transactionMap.get("category");
                            long dateTime = (long) transactionMap.get("dateTime");
                            String amount = (String) transactionMap.get("amount");
                            BigDecimal amountDouble = new BigDecimal(amount);
                            // A transaction counts when it falls between the period start and the
                            // end of the period's last day, i.e. before periodEnd + DAYMILLIS − 1.
                            if (gcategory == category && (dateTime >= modifiedStartTime) && (dateTime < modifiedEndTime + DAYMILLIS - 1)) {
                                allamountDouble = allamountDouble.add(amountDouble);
                            }
                            // allTotalDouble sums every category for the period. It is rebuilt for
                            // each k, but only the value from the last k is stored, in the Total
                            // row at k + 1. Since the list is not empty, there is at least one
                            // category, so that row is always filled.
                            if (dateTime >= modifiedStartTime && (dateTime < modifiedEndTime + DAYMILLIS - 1)) {
                                allTotalDouble = allTotalDouble.add(amountDouble);
                            }
                        }
                        itemColItem.put(1, mCurrencyString + MEntity.myFormat(allamountDouble.toString()));
                        itemColList.add(itemColItem);
                        eachTableEDataList.get(k).add(itemColItem);
                        if (k == groupCategoryList.size() - 1) {
                            Map<Integer, Object> itemColItem1 = new HashMap<Integer, Object>();
                            itemColItem1.put(1, mCurrencyString + MEntity.myFormat(allTotalDouble.toString()));
                            eachTableEDataList.get(k + 1).add(itemColItem1);
                        }
                    }
                    // The next period begins at the day after this period's end, as
                    // MEntity.nextDayStart returns it.
                    modifiedStartTime = MEntity.nextDayStart(modifiedEndTime);
                    continue;
                } else if (modifiedEndTime - listMax * DAYMILLIS < endDate) {
                    String endTimeString = getMilltoTimeStyle2(endDate);
                    String dateRangeString = startTimeString + "~" + endTimeString;
                    dateTimeMap.put("endDate", endDate);
                    dateTimeMap.put("ecachDate", dateRangeString);
                    dateTimeList.add(dateTimeMap);
                    for (int k = 0; k < groupCategoryList.size(); k++) {
                        int gcategory = groupCategoryList.get(k);
                        List<Map<Integer, Object>> itemColList = new ArrayList<Map<Integer, Object>>();
                        Map<Integer, Object> itemColItem = new HashMap<Integer, Object>();
                        BigDecimal allamountDouble = new BigDecimal(0);
                        BigDecimal allTotalDouble = new BigDecimal(0);
                        for (Map<String, Object> transactionMap : transactionList) {
                            int category = (int) transactionMap.get("category");
                            long dateTime = (long) transactionMap.get("dateTime");
                            String amount = (String) transactionMap.get("amount");
                            BigDecimal amountDouble = new BigDecimal(amount);
                            // Same sums as above, but bounded by the last day of the range.
                            if (gcategory == category && (dateTime >= modifiedStartTime) && (dateTime < endDate + DAYMILLIS - 1)) {
                                allamountDouble = allamountDouble.add(amountDouble);
                            }
                            if (dateTime >= modifiedStartTime && (dateTime < endDate + DAYMILLIS - 1)) {
                                allTotalDouble = allTotalDouble.add(amountDouble);
                            }
                        }
                        itemColItem.put(1, mCurrencyString + MEntity.myFormat(allamountDouble.toString()));
                        itemColList.add(itemColItem);
                        eachTableEDataList.get(k).add(itemColItem);
                        if (k == groupCategoryList.size() - 1) {
                            Map<Integer, Object> itemColItem1 = new HashMap<Integer, Object>();
                            itemColItem1.put(1, mCurrencyString + MEntity.myFormat(allTotalDouble.toString()));
                            eachTableEDataList.get(k + 1).add(itemColItem1);
                        }
                    }
                }
                // Reached after a clipped period, or when neither case holds; either way the range
                // is used up.
                break;
            }

            // Per-category totals over every transaction of the section, in groupCategoryList
            // order, so entry i ends row i.
            for (int groupCategory0 : groupCategoryList) {
                BigDecimal allcategoryDouble = new BigDecimal(0);
                for (Map<String, Object> transactionMap : transactionList) {
                    int groupCategory = (int) transactionMap.get("category");
                    if (groupCategory0 == groupCategory) {
                        String amount = (String) transactionMap.get("amount");
                        allcategoryDouble = allcategoryDouble.add(new BigDecimal(amount));
                    }
                }
                String Tolstring = mCurrencyString + MEntity.myFormat(allcategoryDouble.toString());
                allTotalList.add(Tolstring);
            }

            // The grand total goes last, which lines it up with the Total row of
            // eachTableEDataList.
            BigDecimal allDouble1 = new BigDecimal(0);
            for (Map<String, Object> transactionMap : transactionList) {
                String amount = (String) transactionMap.get("amount");
                allDouble1 = allDouble1.add(new BigDecimal(amount));
            }
            String allTotalString = mCurrencyString + MEntity.myFormat(allDouble1.toString());
            allTotalList.add(allTotalString);

            // Periods go five to a table, and the loop runs size / 5 + 1 times. With 7 periods, n
            // = 0 gives a full table of periods 0–4, and n = 1 gives a last table of periods 5–6
            // with the totals. With 10 periods, the third pass has 0 periods, so its table shows
            // only names, totals and blanks.
            int dateTimeListSize = dateTimeList.size();
            int requiredTables = dateTimeListSize / 5;
            int requiredLastDateSize = dateTimeListSize % 5;
            for (int n = 0; n < requiredTables + 1; n++) {
                // At least five periods remain from n × 5 on; the 6 passed with isLast 0 is not
                // read, as the helpers then use 5.
                if (dateTimeList.size() - (n + 1) * 5 >= 0) {
                    getDateTitle(6, 0, n, dateTimeList);
                    getContentRow(6, 0, n, eachTableEDataList, groupCategoryList, allTotalList);
                } else {
                    // The last table takes the remaining size % 5 periods; listMax now counts
                    // columns, not days.
                    listMax = dateTimeList.size() % 5;
                    getDateTitle(listMax, 1, n, dateTimeList);
                    getContentRow(listMax, 1, n, eachTableEDataList, groupCategoryList, allTotalList);
                }
            }
        }
    }

    /**
     * Long date such as "Mar 05," followed by the year, used in the header, the range line and the
     * share subject.
     */
    @SuppressLint("SimpleDateFormat")
    public String getMilltoTimeStyle1(long mill) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mill);
        return formatter.format(calendar.getTime());
    }

    @SuppressLint("SimpleDateFormat")
    public String getMilltoTimeStyle2(long mill) {
        // Short "MM/dd" form used in the period column headings.
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mill);
        return formatter.format(calendar.getTime());
    }

    public void getGroupCategory(List<Map<String, Object>> transactionList) { // distinct category ids of the transactions, in order of appearance
        Set<Integer> set = new HashSet<Integer>();
        groupCategoryList.clear();
        for (Map<String, Object> map : transactionList) {
            int categoryId = (int) map.get("category");
            if (set.add(categoryId)) {
                groupCategoryList.add(categoryId);
            }
        }
    }

    /**
     * A one-column section heading in bold grey, over a 1pt dark grey rule.
     */
    public void getLittleTitle(String title) {
        PdfPTable pdft = new PdfPTable(1);
        pdft.setWidthPercentage(100);
        pdft.setSpacingBefore(18f);
        Font txtScore = new Font(Font.FontFamily.HELVETICA, 14, Font.BOLD);
        txtScore.setColor(128, 128, 128);
        PdfPCell scoreCell = new PdfPCell(new Phrase(title, txtScore));
        scoreCell.setBorderWidthLeft(0f);
        scoreCell.setBorderWidthRight(0f);
        scoreCell.setBorderWidthTop(0f);
        scoreCell.setBorderWidthBottom(1f);
        scoreCell.setBorderColorBottom(BaseColor.DARK_GRAY);
        scoreCell.setPaddingBottom(12f);
        scoreCell.setHorizontalAlignment(Element.ALIGN_LEFT);
        scoreCell.setMinimumHeight(27f);
        pdft.addCell(scoreCell);
        try {
            doc.add(pdft);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Heading row of one table: "Category", then the dates for periods n × 5 onward. Only a last
     * table (isLast 1) gets listMax dates, a right-aligned "Total" heading and blank cells up to
     * five.
     */
    public void getDateTitle(int listMax, int isLast, int n, List<Map<String, Object>> dateList) {
        PdfPTable pdft0 = new PdfPTable(6);
        pdft0.setWidthPercentage(100);
        pdft0.setSpacingBefore(13f);
        pdft0.addCell(getDateTitleCell("Category", 0));
        if (isLast == 1) {
            for (int i = 0; i < listMax; i++) {
                // Period index i + n × 5 runs over the dates of the n-th group of five.
                String dateStr = (String) dateList.get(i + (n * 5)).get("ecachDate");
                pdft0.addCell(getDateTitleCell(dateStr, 0));
            }
            pdft0.addCell(getDateTitleCell("Total", 1));
            for (int i = 0; i < 5 - listMax; i++) {
                pdft0.addCell(getDateTitleCell(" ", 0));
            }
        } else {
            for (int i = 0; i < 5; i++) {
                String dateStr = (String) dateList.get(i + (n * 5)).get("ecachDate");
                pdft0.addCell(getDateTitleCell(dateStr, 0));
            }
        }

        try {
            doc.add(pdft0);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Small light-grey heading cell with no visible border; type 0 aligns it left and any other
     * value right.
     */
    public PdfPCell getDateTitleCell(String txt, int type) {
        Font txtScore1 = new Font(Font.FontFamily.HELVETICA, 11, Font.NORMAL);
        txtScore1.setColor(169, 169, 169);
        PdfPCell scoreCell1 = new PdfPCell(new Phrase(txt, txtScore1));
        scoreCell1.setBorderWidthLeft(0f);
        scoreCell1.setBorderWidthRight(0f);
        scoreCell1.setBorderWidthTop(0f);
        scoreCell1.setBorderWidthBottom(0f);
        scoreCell1.setBorderColorBottom(BaseColor.BLACK);
        scoreCell1.setPaddingBottom(12f);
        if (type == 0) {
            scoreCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        } else {
            scoreCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        }
        scoreCell1.setMinimumHeight(27f);
        return scoreCell1;
    }

    /**
     * Adds one row per entry of eachTableEDataList for the n-th group of periods. Each row holds
     * the category name ("Total" for the last row), the period sums and the row's whole-range
     * total; in a last table, blank cells pad up to five periods.
     */
    public void getContentRow(int listMax, int isLast, int n, List<List<Map<Integer, Object>>> eachTableEDataList, List<Integer> groupCategoryList, List<String> allTotalList) {
        Log.e("Tag", "222" + "------" + listMax + " islast：" + isLast + "  eachTableEDataList:" + eachTableEDataList.size() + " groupCategoryList:" + groupCategoryList.size() + "  allTotalList:" + allTotalList.size());
        for (int i = 0; i < eachTableEDataList.size(); i++) {
            PdfPTable pdft = new PdfPTable(6);
            pdft.setWidthPercentage(100);
            pdft.setSpacingBefore(2f);
            if (isLast == 1) {
                if (i == eachTableEDataList.size() - 1) {
                    pdft.addCell(getContentCell("Total", 0));
                } else {
                    // The category name is read from the database for each row of each table.
                    String category = ExpenseDBHelperUtils.selectCategoryName(activity, groupCategoryList.get(i));
                    pdft.addCell(getContentCell(category, 0));
                }

                for (int j = 0; j < listMax; j++) {
                    int num = (n * 5) + j;
                    // The + 1 skips the placeholder at index 0, so period num is read from index
                    // num + 1.
                    Map<Integer, Object> map = eachTableEDataList.get(i).get(num + 1);
                    String val = (String) map.get(1);
                    pdft.addCell(getContentCell(val, 0));
                }

                // The whole-range total of this row, right-aligned, from the matching entry of
                // allTotalList.
                pdft.addCell(getContentCell(allTotalList.get(i), 1));

                for (int k = 0; k < 5 - listMax; k++) {
                    pdft.addCell(getContentCell(" ", 1));
                }
                try {
                    doc.add(pdft);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            } else {
                if (i == eachTableEDataList.size() - 1) {
                    pdft.addCell(getContentCell("Total", 0));
                } else {
                    String category = ExpenseDBHelperUtils.selectCategoryName(activity, groupCategoryList.get(i));
                    pdft.addCell(getContentCell(category, 0));
                }

                for (int j = 0; j < 5; j++) {
                    int num = (n * 5) + j;
                    Map<Integer, Object> map = eachTableEDataList.get(i).get(num + 1);
                    String val = (String) map.get(1);
                    pdft.addCell(getContentCell(val, 0));
                }
                pdft.addCell(getContentCell(allTotalList.get(i), 1));

                try {
                    doc.add(pdft);
                } catch (DocumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Grey body cell with no visible border; type 0 aligns it left and any other value right.
     */
    public PdfPCell getContentCell(String str, int type) {
        Font txtScore1 = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL);
        txtScore1.setColor(100, 100, 100);
        PdfPCell scoreCell1 = new PdfPCell(new Phrase(str, txtScore1));
        scoreCell1.setBorderWidthLeft(0f);
        scoreCell1.setBorderWidthRight(0f);
        scoreCell1.setBorderWidthTop(0f);
        scoreCell1.setBorderWidthBottom(0f);
        scoreCell1.setBorderColorBottom(BaseColor.DARK_GRAY);
        scoreCell1.setPaddingBottom(12f);
        if (type == 0) {
            scoreCell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        } else {
            scoreCell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        }
        scoreCell1.setMinimumHeight(27f);
        return scoreCell1;
    }
}
