/*
 * Lets the user choose categories, accounts, a date range, a grouping, a sort order and whether to
 * include transfers, then writes a transaction report PDF with iText and offers it through a share
 * chooser. initData loads categories and accounts on a single-thread executor and marks every one
 * selected, and the two picker activities later replace those selection maps through
 * onActivityResult. The export icon calls exportPDF, which rebuilds the selected-id sets,
 * validates them and the range, and calls creatPDFAll. creatPDFAll opens the shared doc on a
 * worker thread and calls createPDF, which queries the database, computes totals and writes
 * grouped sections through getGroupSet, getLittleTitle and getContent. The worker then posts
 * message 1 to mHandler, which dismisses the loading dialog and launches the share.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingStartWeekAdapter;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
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
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExportTransactionPDFLargeActivity extends BaseLargeActivity implements View.OnClickListener {

    /**
     * Selection state keyed by category id, true meaning selected. initData fills it with true for
     * every category, and a category picker result replaces the whole map. It is sent to the
     * picker as a Serializable extra.
     */
    private Map<Integer, Boolean> categories;
    /**
     * Selection state keyed by account id, filled and replaced in the same way as categories, but
     * by the account picker using request code 2.
     */
    private Map<Integer, Boolean> accounts;
    /**
     * mDataList is the expense categories followed by the income categories, and its size is
     * passed to the transaction query. mListAccount stays null until initData's UI callback runs,
     * and its size is passed to both queries.
     */
    private List<Map<String, Object>> mDataList, mListAccount, mDataListExpense, mDataListIncome;
    /**
     * The three select sets are rebuilt by exportPDF on each export from the selection maps.
     * expenseIds and incomeIds record which category ids came from the expense list and which from
     * the income list, so a selected id can be routed to the right set.
     */
    private HashSet<Integer> selectAccountIdSet, selectExpenseIdSet, selectIncomeIdSet, expenseIds, incomeIds;
    /**
     * Labels from R.array.group_by, indexed by groupType. In createPDF, groupType 1 groups by
     * category and any other value groups by account.
     */
    private String[] groupTypes;
    /**
     * Labels from R.array.sequence, indexed by seqType. A value of 0 sorts rows and group names
     * ascending, and any other value sorts them descending.
     */
    private String[] seqTypes;
    private int groupType = 0;
    private int seqType = 0;
    /**
     * calendarStart is held at 00:00:00.000 and calendarEnd at 23:59:59.999 of their chosen days,
     * so both chosen days are fully included in the range.
     */
    private Calendar calendarStart, calendarEnd;
    private TextView te_category, te_account, te_start, te_end, te_group, te_order;
    /**
     * These values seed the start and end date pickers, so reopening a picker shows the last date
     * chosen in it.
     */
    private int mYear, mMonth, mDay, mYear1, mMonth1, mDay1;
    /**
     * Maps a group label (category or account name) to its id. getGroupSet fills it, and createPDF
     * copies it into a TreeMap so sections are ordered by label.
     */
    private Map<String, Integer> groupSortListName;
    /**
     * Distinct account ids seen on the listed transfer legs, in first-seen order, as filled by
     * getGroupSetForTranfer.
     */
    private List<Integer> groupSortListForTran;
    /**
     * This document is opened and closed on the creatPDFAll worker thread, and every helper that
     * calls doc.add must run between those two calls.
     */
    private Document doc;
    /**
     * Shown before the worker thread starts and dismissed by mHandler when message 1 arrives.
     */
    private Dialog dialog_loading;
    private File SDcardDirectory;
    /**
     * Fixed output file under the app-specific external directory, so each export replaces the
     * previous report.
     */
    private String PDFPATH;
    private Activity activity;
    public Drawable iv_cate, iv_account, iv_date1, iv_date2, iv_group, iv_order, iv_export;

    /**
     * Theme-dependent colors chosen in onCreate from Utils.isLightMode.
     */
    public int textColor, textColor1, lineColor, mianColor1;
    /**
     * Single background thread used by initData for database reads and shut down in onDestroy.
     */
    public ExecutorService myThread = Executors.newSingleThreadExecutor();

    private CheckBox checkBox;
    /**
     * Toggled by the li_tran row. When true, transfers are added to the totals, the transaction
     * count and the listing.
     */
    private boolean isTransfer = true;
    /**
     * Evaluated once at construction by indexing Common.CURRENCY_SIGN with
     * MyApplication.currencyValue, and prefixed to every amount in the PDF.
     */
    public String currencySrtring = Common.CURRENCY_SIGN[MyApplication.currencyValue];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tran_pdf_large);

        ImageView iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());

        // This must be assigned before any of the code below, which uses it as the Context.
        activity = this;
        SDcardDirectory = getExternalFilesDir(null);
        // The string must match the folder and file name that creatPDFAll builds, because
        // FileOutputStream writes to PDFPATH while creatPDFAll prepares the directory separately.
        PDFPATH = SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/bWalletReport_Transaction.pdf";

        RelativeLayout li_cate, li_account, li_start, li_end, re_group, re_order, li_tran;
        li_cate = (RelativeLayout) findViewById(R.id.li_category);
        li_account = (RelativeLayout) findViewById(R.id.li_account);
        li_start = (RelativeLayout) findViewById(R.id.li_start);
        li_end = (RelativeLayout) findViewById(R.id.li_end);
        re_group = (RelativeLayout) findViewById(R.id.re_group);
        re_order = (RelativeLayout) findViewById(R.id.re_order);
        li_tran = (RelativeLayout) findViewById(R.id.li_tran);

        te_category = findViewById(R.id.te_category);
        te_account = findViewById(R.id.te_account);
        te_start = findViewById(R.id.te_start);
        te_end = findViewById(R.id.te_end);
        te_group = findViewById(R.id.te_group);
        te_order = findViewById(R.id.te_order);

        checkBox = (CheckBox) findViewById(R.id.checkBox2);
        // Brings the checkbox into line with the default isTransfer value of true.
        if (isTransfer == false) {
            checkBox.setChecked(false);
        } else
            checkBox.setChecked(true);

        li_cate.setOnClickListener(this);
        li_account.setOnClickListener(this);
        li_start.setOnClickListener(this);
        li_end.setOnClickListener(this);
        re_group.setOnClickListener(this);
        re_order.setOnClickListener(this);
        li_tran.setOnClickListener(this);

        // Picks text, divider and background colors and icons for the light or dark theme. Every
        // view colored below reads these fields.
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            mianColor1 = ContextCompat.getColor(activity, R.color.black_gray);

            iv_export = ContextCompat.getDrawable(activity, R.drawable.export);
            iv_cate = ContextCompat.getDrawable(activity, R.drawable.category);
            iv_account = ContextCompat.getDrawable(activity, R.drawable.account);
            iv_date1 = ContextCompat.getDrawable(activity, R.drawable.start_date);
            iv_date2 = ContextCompat.getDrawable(activity, R.drawable.end_date);
            iv_group = ContextCompat.getDrawable(activity, R.drawable.group);
            iv_order = ContextCompat.getDrawable(activity, R.drawable.order);
            iv_cancel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cancel));
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            mianColor1 = ContextCompat.getColor(activity, R.color.dark_theme);

            iv_export = ContextCompat.getDrawable(activity, R.drawable.dark_export);
            iv_cate = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            iv_account = ContextCompat.getDrawable(activity, R.drawable.dark_icon_account);
            iv_date1 = ContextCompat.getDrawable(activity, R.drawable.dark_start_date);
            iv_date2 = ContextCompat.getDrawable(activity, R.drawable.dark_end_date);
            iv_group = ContextCompat.getDrawable(activity, R.drawable.dark_group);
            iv_order = ContextCompat.getDrawable(activity, R.drawable.dark_order);
            iv_cancel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cancel_white));
        }

        TextView mTitle = (TextView) findViewById(R.id.title);
        ImageView iv_sync = (ImageView) findViewById(R.id.delete);
        // The export icon sits in the view with id delete, so a tap on it reaches the R.id.delete
        // branch of onClick.
        iv_sync.setImageDrawable(iv_export);
        iv_sync.setOnClickListener(this);

        mTitle.setTextColor(textColor);
        mTitle.setText(getString(R.string.Export_label));

        LinearLayout linearLayout1 = (LinearLayout) findViewById(R.id.linearLayout1);
        linearLayout1.setBackgroundColor(mianColor1);

        TextView textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setTextColor(textColor1);

        ImageView imageView4 = (ImageView) findViewById(R.id.imageView4);
        ImageView imageView5 = (ImageView) findViewById(R.id.imageView5);
        ImageView imageView6 = (ImageView) findViewById(R.id.imageView6);
        ImageView imageView7 = (ImageView) findViewById(R.id.imageView7);
        ImageView imageView8 = (ImageView) findViewById(R.id.imageView8);
        ImageView imageView9 = (ImageView) findViewById(R.id.imageView9);

        imageView4.setImageDrawable(iv_cate);
        imageView5.setImageDrawable(iv_account);
        imageView6.setImageDrawable(iv_date1);
        imageView7.setImageDrawable(iv_date2);
        imageView8.setImageDrawable(iv_group);
        imageView9.setImageDrawable(iv_order);

        View lin3 = (View) findViewById(R.id.lin3);
        View lin4 = (View) findViewById(R.id.lin4);
        View lin5 = (View) findViewById(R.id.lin5);
        View lin6 = (View) findViewById(R.id.lin6);
        View lin7 = (View) findViewById(R.id.lin7);
        View lin8 = (View) findViewById(R.id.lin8);
        View lin9 = (View) findViewById(R.id.lin9);

        lin3.setBackgroundColor(lineColor);
        lin4.setBackgroundColor(lineColor);
        lin5.setBackgroundColor(lineColor);
        lin6.setBackgroundColor(lineColor);
        lin7.setBackgroundColor(lineColor);
        lin8.setBackgroundColor(lineColor);
        lin9.setBackgroundColor(lineColor);

        TextView textView77 = (TextView) findViewById(R.id.textView77);
        TextView textView78 = (TextView) findViewById(R.id.textView78);

        textView77.setTextColor(textColor);
        textView78.setTextColor(textColor1);

        te_category.setTextColor(textColor);
        te_account.setTextColor(textColor);
        te_start.setTextColor(textColor);
        te_end.setTextColor(textColor);
        te_group.setTextColor(textColor);
        te_order.setTextColor(textColor);

        // The groupType and seqType indexes start at 0, so the first label of each array is shown
        // at startup.
        groupTypes = activity.getResources().getStringArray(R.array.group_by);
        seqTypes = activity.getResources().getStringArray(R.array.sequence);

        te_group.setText(groupTypes[groupType]);
        te_order.setText(seqTypes[seqType]);

        // The default end is a clone of the start, set to the last millisecond of the same date,
        // so the default range covers exactly the start calendar's day.
        calendarStart = CalendarUtils.getTodayCorrectToDay();
        mYear = calendarStart.get(Calendar.YEAR);
        mMonth = calendarStart.get(Calendar.MONTH);
        mDay = calendarStart.get(Calendar.DAY_OF_MONTH);

        // The clone keeps the hour changes below from altering calendarStart.
        calendarEnd = (Calendar) calendarStart.clone();
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);

        // The end picker's seed values come from calendarStart because at this point both
        // calendars share the same date.
        mYear1 = calendarStart.get(Calendar.YEAR);
        mMonth1 = calendarStart.get(Calendar.MONTH);
        mDay1 = calendarStart.get(Calendar.DATE);

        // These startup labels use MEntity.turnToDateString, while the picker callbacks relabel
        // with CalendarUtils.DateMMMddyyyy.
        te_start.setText(MEntity.turnToDateString(calendarStart.getTimeInMillis()));
        te_end.setText(MEntity.turnToDateString(calendarEnd.getTimeInMillis()));

        // These collections are created before initData because its UI callback writes into them.
        categories = new HashMap<>();
        accounts = new HashMap<>();

        mDataListExpense = new ArrayList<>();
        mDataListIncome = new ArrayList<>();

        selectAccountIdSet = new HashSet<>();
        selectExpenseIdSet = new HashSet<>();
        selectIncomeIdSet = new HashSet<>();

        expenseIds = new HashSet<>();
        incomeIds = new HashSet<>();

        mDataList = new ArrayList<>();
        groupSortListName = new HashMap<>();
        groupSortListForTran = new ArrayList<>();

        // The load is asynchronous. Until its callback runs, categories and accounts are empty and
        // exportPDF would show the category_empty warning.
        initData();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } else {
            builder.detectLeakedRegistrationObjects();
        }
    }

    /**
     * Rebuilds the id sets from the selection maps, then checks in order: at least one category,
     * at least one account, and start not after end. Only when all three checks pass does it call
     * creatPDFAll.
     */
    private void exportPDF() {
        // The sets are cleared first so ids deselected since the last export are not carried over.
        selectAccountIdSet.clear();
        selectExpenseIdSet.clear();
        selectIncomeIdSet.clear();
        boolean isHaveCategories = false;

        // A selected id goes into each typed set that contains it. An id found in neither
        // expenseIds nor incomeIds still makes isHaveCategories true.
        for (Map.Entry<Integer, Boolean> entry : categories.entrySet()) {
            Integer key = (Integer) entry.getKey();
            Boolean value = (Boolean) entry.getValue();
            // `value == true` unboxes the Boolean, so a null value in the map would throw
            // NullPointerException.
            if (value == true) {
                if (expenseIds.contains(key)) {
                    selectExpenseIdSet.add(key);
                }
                if (incomeIds.contains(key)) {
                    selectIncomeIdSet.add(key);
                }
                isHaveCategories = true;
            }
        }

        boolean isHaveAccounts = false;
        for (Map.Entry<Integer, Boolean> entry : accounts.entrySet()) {
            Integer key = (Integer) entry.getKey();
            Boolean value = (Boolean) entry.getValue();
            if (value == true) {
                selectAccountIdSet.add(key);
                isHaveAccounts = true;
            }
        }

        // Only one warning dialog is shown per attempt, because the category check returns before
        // the account check runs.
        if (isHaveCategories == false) {
            new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.Warning1))
                    .setMessage(getResources().getString(R.string.category_empty))
                    .setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            return;
        } else if (isHaveAccounts == false) {
            new AlertDialog.Builder(activity).setTitle(getResources().getString(R.string.Warning1)).setMessage(getResources().getString(R.string.account_empty)).setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
            return;
        }

        // Choosing the same day for both ends passes this check, because start is 00:00:00.000 and
        // end is 23:59:59.999 of that day. A start on a later day than the end shows a toast and
        // writes no file.
        if (calendarStart.getTimeInMillis() > calendarEnd.getTimeInMillis()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.export_strat_date), Toast.LENGTH_SHORT).show();
            return;
        }

        creatPDFAll();
    }

    private void initData() {
        // The three queries run on myThread. Their results are applied inside runOnUiThread, so
        // the list and map fields are changed only on the main thread.
        myThread.execute(new Runnable() {
            @Override
            public void run() {
                final List<Map<String, Object>> expenseList = ExpenseDBHelperUtils.selectCategory(activity, 0);
                final List<Map<String, Object>> incomeList = ExpenseDBHelperUtils.selectCategory(activity, 1);
                final List<Map<String, Object>> accountList = ExpenseDBHelperUtils.selectAccount(activity);
                activity.runOnUiThread(() -> {
                // Clearing first keeps a repeated load from duplicating rows. The typed lists are
                // replaced by the query results rather than copied.
                mDataList.clear();
                mDataListExpense = expenseList;
                mDataListIncome = incomeList;
                mListAccount = accountList;
                mDataList.addAll(mDataListExpense);
                mDataList.addAll(mDataListIncome);

                // Every category and account starts selected, so an export with no picker visits
                // covers everything. Each row must carry an Integer _id, and a missing _id would
                // fail on unboxing.
                for (Map<String, Object> map : mDataList) {
                    int id = (int) map.get("_id");
                    categories.put(id, true);
                }

                for (Map<String, Object> map : mListAccount) {
                    int id = (int) map.get("_id");
                    accounts.put(id, true);
                }

                /**
                 * 按照分类区分，支出是否被选择账户用
                 */
                for (Map<String, Object> map : mDataListExpense) {
                    int categoryId = (int) map.get("_id");
                    expenseIds.add(categoryId);
                }
                /**
                 * 按照分类区分，收入是否被选择账户用
                 */
                for (Map<String, Object> map : mDataListIncome) {
                    int categoryId = (int) map.get("_id");
                    incomeIds.add(categoryId);
                }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets a load that is already running finish but accepts no new tasks.
        myThread.shutdown();
    }

    @Override
    public void onClick(View v) {
        // Each row of the screen routes here, and the view id selects the branch.
        int i = v.getId();
        if (i == R.id.li_category) {
            Intent i1 = new Intent();
            i1.setClass(activity, ExportCategoryLargeActivity.class);
            // Request codes 1 and 2 are matched in onActivityResult, which also expects result
            // code 1 and a map back under the same dataMap key.
            i1.putExtra("dataMap", (Serializable) categories);
            activity.startActivityForResult(i1, 1);
        } else if (i == R.id.li_account) {
            Intent i2 = new Intent();
            i2.setClass(activity, ExportAccountLargeActivity.class);
            i2.putExtra("dataMap", (Serializable) accounts);
            activity.startActivityForResult(i2, 2);
        } else if (i == R.id.li_start) {
            // The chosen start is set to midnight with milliseconds zeroed, so the comparison in
            // exportPDF and the query bounds are exact. The picked values are stored to seed the
            // next dialog.
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (view, year, month, day) -> {
                calendarStart = Calendar.getInstance();
                calendarStart.set(year, month, day, 0, 0, 0);
                calendarStart.set(Calendar.MILLISECOND, 0);
                te_start.setText(CalendarUtils.DateMMMddyyyy(calendarStart.getTimeInMillis()));
                mYear = year;
                mMonth = month;
                mDay = day;
            }, mYear, mMonth, mDay);
            // DatePicker.setFirstDayOfWeek takes Calendar's day constants, from SUNDAY (1) to
            // SATURDAY (7), and the stored setting is passed plus one.
            datePickerDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
            datePickerDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            datePickerDialog.show();
        } else if (i == R.id.li_end) {
            // The chosen end is pinned to 23:59:59.999, so transactions later on that day stay
            // inside the range.
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (view, year, month, day) -> {
                calendarEnd = Calendar.getInstance();
                calendarEnd.set(year, month, day, 23, 59, 59);
                calendarEnd.set(Calendar.MILLISECOND, 999);
                te_end.setText(CalendarUtils.DateMMMddyyyy(calendarEnd.getTimeInMillis()));
                mYear1 = year;
                mMonth1 = month;
                mDay1 = day;
            }, mYear1, mMonth1, mDay1);
            datePickerDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
            datePickerDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            datePickerDialog.show();
        } else if (i == R.id.li_tran) {
            // isTransfer and the checkbox are flipped together so they stay in step. The checkbox
            // itself is only a display.
            if (isTransfer == true) {
                isTransfer = false;
                checkBox.setChecked(false);
            } else {
                isTransfer = true;
                checkBox.setChecked(true);
            }
        } else if (i == R.id.re_group) {
            // Group chooser built from SettingStartWeekAdapter, with the current groupType row
            // checked. Tapping a row dismisses the dialog and stores its position as groupType.
            // The discard button has an empty handler and so only closes the dialog.
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            final ListView mListView = (ListView) dialogView.findViewById(R.id.mListView);
            SettingStartWeekAdapter mAdapter = new SettingStartWeekAdapter(activity, groupTypes);
            mListView.setAdapter(mAdapter);
            mAdapter.setItemChecked(groupType);
            mAdapter.notifyDataSetChanged();

            android.app.AlertDialog.Builder alert_add = new android.app.AlertDialog.Builder(activity);
            alert_add.setTitle(getResources().getString(R.string.Group_By));
            alert_add.setView(dialogView);
            alert_add.setNegativeButton(getResources().getString(R.string.discard_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });

            final android.app.AlertDialog alertDialog1 = alert_add.create();
            alertDialog1.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            alertDialog1.show();

            // The listener is attached after show() but in the same main-thread call, so it is in
            // place before any tap can be handled.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    alertDialog1.dismiss();
                    groupType = position;
                    te_group.setText(groupTypes[groupType]);
                }
            });
        } else if (i == R.id.re_order) {
            // Order chooser built the same way as the group chooser. The tapped position becomes
            // seqType, which createPDF uses to sort rows and sections.
            final View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            final ListView mListView = (ListView) dialogView.findViewById(R.id.mListView);
            SettingStartWeekAdapter mAdapter = new SettingStartWeekAdapter(activity, seqTypes);
            mListView.setAdapter(mAdapter);
            mAdapter.setItemChecked(seqType);
            mAdapter.notifyDataSetChanged();

            android.app.AlertDialog.Builder alert_add = new android.app.AlertDialog.Builder(activity);
            alert_add.setTitle(getResources().getString(R.string.Order));
            alert_add.setView(dialogView);
            alert_add.setNegativeButton(getResources().getString(R.string.discard_label), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            final android.app.AlertDialog alertDialog1 = alert_add.create();
            alertDialog1.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            alertDialog1.show();

            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    alertDialog1.dismiss();
                    seqType = position;
                    te_order.setText(seqTypes[seqType]);
                }
            });
        } else if (i == R.id.delete) {
            // Logs an analytics event on each tap, even when exportPDF then stops at a validation
            // warning.
            FirebaseAnalytics.getInstance(activity).logEvent("export_user_amount", null);
            exportPDF();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The pickers signal a confirmed choice with result code 1. Any other code, such as a back
        // press, leaves the current selection unchanged.
        if (requestCode == 1 && resultCode == 1) {
            int i = 0;
            int key = 0;
            boolean allSelected = true;
            // The returned map replaces the selection outright. The loop counts the selected ids
            // in i and keeps the last selected id in key.
            Map<Integer, Boolean> dataMap = (Map<Integer, Boolean>) data.getSerializableExtra("dataMap");
            categories = dataMap;
            for (Map.Entry<Integer, Boolean> entry : dataMap.entrySet()) {
                Integer key0 = entry.getKey();
                Boolean value = entry.getValue();
                // The label is decided by the count. An empty map leaves allSelected true and
                // shows the all-categories label. With {3:true, 7:false}, i is 1 and key is 3, so
                // the label becomes the name of category 3. No selection shows the multiple label,
                // and exportPDF then blocks the export.
                if (value == false) {
                    allSelected = false;
                } else {
                    i++;
                    key = key0;
                }
            }

            if (allSelected == true) {
                te_category.setText(getResources().getString(R.string.allcatrgory));
            } else if (i == 1) {
                // The multiple label is set first and stays as the fallback if the single selected
                // id is not found in mDataList.
                te_category.setText(getResources().getString(R.string.mutiple_categories));
                for (Map<String, Object> map : mDataList) {
                    int id = (int) map.get("_id");
                    String accName = (String) map.get("categoryName");
                    if (key == id) {
                        // When the configured language is zh, the stored category name is passed
                        // through TranslationHelper before display.
                        if (MyApplication.configuration_Language.equals("zh")) {
                            te_category.setText(new TranslationHelper(activity).translationCategroyZh(accName));
                        } else
                            te_category.setText(accName);
                    }
                }
            } else {
                te_category.setText(getResources().getString(R.string.mutiple_categories));
            }
        } else if (requestCode == 2 && resultCode == 1) {
            // Same handling for the account picker, matched by request code 2. The single-account
            // label comes from the accName field of mListAccount.
            int i = 0;
            int key = 0;
            boolean allSelected = true;
            Map<Integer, Boolean> dataMap = (Map<Integer, Boolean>) data.getSerializableExtra("dataMap");
            accounts = dataMap;
            for (Map.Entry<Integer, Boolean> entry : dataMap.entrySet()) {
                Integer key0 = entry.getKey();
                Boolean value = entry.getValue();
                if (value == false) {
                    allSelected = false;
                } else {
                    i++;
                    key = key0;
                }
            }
            if (allSelected == true) {
                te_account.setText(getResources().getString(R.string.All_accounts));
            } else if (i == 1) {
                te_account.setText(getResources().getString(R.string.mutiple_accounts));
                for (Map<String, Object> map : mListAccount) {
                    int id = (int) map.get("_id");
                    String accName = (String) map.get("accName");
                    if (key == id) {
                        te_account.setText(accName);
                    }
                }
            } else {
                te_account.setText(getResources().getString(R.string.mutiple_accounts));
            }
        }
    }

    /**
     * Prepares the output directory and file on the main thread, shows the loading dialog, then
     * builds the PDF on a new thread. The worker always posts message 1 when it finishes normally
     * or after a caught DocumentException or FileNotFoundException.
     */
    public void creatPDFAll() {
        File file = new File(SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/");
        boolean haveFolder = file.exists();
        if (haveFolder == false) {
            try {
                // mkdirs reports failure by returning false rather than throwing, and its result
                // is not checked here.
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        File dir = new File(SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/");
        File file2 = new File(dir, "bWalletReport_Transaction.pdf");

        // If the file is missing an empty one is created, and if it exists it is deleted. In
        // either case FileOutputStream later creates or truncates the file at PDFPATH.
        boolean bool = file2.exists();
        if (bool == false) {
            try {
                file2.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            file2.delete();
        }

        // The progress dialog is indeterminate and stays up until mHandler handles message 1.
        dialog_loading = ProgressDialog.show(activity, getResources().getString(R.string.waiting), getResources().getString(R.string.exporting), true);
        new Thread(() -> {
            try {
                // A4 page with margins in points: 40 on the left, 40 on the right, 20 at the top
                // and 60 at the bottom.
                doc = new Document(PageSize.A4, 40, 40, 20, 60);//left,right,top,bottom
                doc.addAuthor("bWallet@Example");
                doc.addCreator("bWallet");
                doc.addSubject("Transactions Export");
                doc.addKeywords("Transactions");
                doc.addTitle("Transactions Data");

                // The writer must be attached before doc.open(), because iText only writes content
                // to a writer registered at open time.
                PdfWriter.getInstance(doc, new FileOutputStream(PDFPATH));

                doc.open();
                Font f1 = new Font(Font.FontFamily.HELVETICA, 30, Font.BOLD);
                f1.setColor(60, 60, 60);

                Paragraph p3 = new Paragraph("Transaction Report", f1);
                p3.setAlignment(Element.ALIGN_CENTER);
                doc.add(p3);

                // createPDF reads the selection fields and calendars on this worker thread and
                // appends everything after the title paragraph.
                createPDF();
                doc.close();
            } catch (DocumentException | FileNotFoundException e) {
                e.printStackTrace();
                doc.close();
            }
            // obtainMessage(1) targets mHandler, whose callback runs on the main thread.
            mHandler.obtainMessage(1).sendToTarget();
        }).start();
    }

    /**
     * Created during field initialization on the main thread, so the handler is bound to the main
     * looper and its callback may touch views and start activities.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                dialog_loading.dismiss();
                File file = new File(PDFPATH);
                // The authority is the package name plus .fileprovider and must match a
                // FileProvider declared with that authority. The file must lie under a path that
                // provider exposes.
                Uri outputUri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", file);
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                // The attachment is sent as a PDF and the chooser lists apps that accept that
                // type.
                emailIntent.setType("application/pdf;charset=utf-8");
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");

                // The subject is the transactions_data label followed by the start and end dates,
                // both formatted as MMM dd, yyyy.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.transactions_data) + getMilltoTimeStyle1(calendarStart.getTimeInMillis()) + " - " + getMilltoTimeStyle1(calendarEnd.getTimeInMillis()));
                emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.generated_by));
                emailIntent.putExtra(Intent.EXTRA_STREAM, outputUri);//attachment file

                Intent shareIntent = Intent.createChooser(emailIntent, "Export");
                // Every app that can handle the share intent gets read and write access to the file
                // URI. Without this, receivers of the content URI could not open the attachment.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                startActivity(shareIntent);
            }

            // Returning false lets Handler pass the message on to its own handleMessage, which
            // does nothing by default.
            return false;
        }
    });

    private void createPDF() {
        // Header row in two equal columns: report date on the left and the generated-by text on
        // the right, both above a 4-point light gray rule.
        PdfPTable cellTablePrice = new PdfPTable(2);
        cellTablePrice.setWidthPercentage(100);
        cellTablePrice.setSpacingBefore(30);

        PdfPCell cell;
        Font f = new Font(Font.FontFamily.HELVETICA, 15, Font.NORMAL);
        f.setColor(155, 167, 173);
        String str = "Report Date:  " + getMilltoTimeStyle1(System.currentTimeMillis());
        cell = new PdfPCell(new Phrase(str, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(4f);
        cell.setBorderColorBottom(BaseColor.LIGHT_GRAY);
        cell.setPaddingBottom(15f);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(30f);
        cellTablePrice.addCell(cell);

        str = "Generated By bWallet";
        cell = new PdfPCell(new Phrase(str, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(4f);
        cell.setBorderColorBottom(BaseColor.LIGHT_GRAY);
        cell.setPaddingBottom(15f);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setMinimumHeight(30f);
        cellTablePrice.addCell(cell);

        // Each doc.add is wrapped in its own try, so a table that fails is logged and the rest of
        // the report is still written.
        try {
            doc.add(cellTablePrice);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // bdExpense and bdIncome sum the amounts as positive values. bdCleared and bdUncleared are
        // signed net figures: expenses subtract, income adds, and transfer legs add their
        // already-signed amounts.
        BigDecimal bdExpense = new BigDecimal(0);
        BigDecimal bdIncome = new BigDecimal(0);
        BigDecimal bdTransfer = new BigDecimal(0);
        BigDecimal bdCleared = new BigDecimal(0);
        BigDecimal bdUncleared = new BigDecimal(0);

        long start = calendarStart.getTimeInMillis();
        long end = calendarEnd.getTimeInMillis();

        /**
         * 把进行了“选择分类”的支出、收入ID的hashSet放在一起
         */
        HashSet<Integer> hs = new HashSet<>();
        hs.addAll(selectExpenseIdSet);
        hs.addAll(selectIncomeIdSet);

        // The query gets the merged selected category ids and the account ids, each with the total
        // count of its kind. Grouping and order are passed too, and the rows are re-sorted below.
        List<Map<String, Object>> mList = ExpenseDBHelperUtils.selectTransactionByTimeBE(activity, start, end, seqType, groupType, hs, mDataList.size(), selectAccountIdSet, mListAccount.size());
        // Which side a row is on depends on which account id is positive, and the expense side is
        // checked first. Example: amount "12.50", expenseAccount 3, isClear 0 adds 12.50 to
        // bdExpense and subtracts 12.50 from bdUncleared. A row with neither id positive adds to
        // no total but still counts in the transaction count.
        for (Map map : mList) {
            int isClear = (int) map.get("isClear");
            String amount = (String) map.get("amount");
            int expenseAccountId = (int) map.get("expenseAccount");
            int incomeAccountId = (int) map.get("incomeAccount");
            // The amount string must parse as a BigDecimal. Any other text throws
            // NumberFormatException and stops the worker thread.
            BigDecimal bigDecimal2 = new BigDecimal(amount);
            if (expenseAccountId > 0) {
                bdExpense = bdExpense.add(bigDecimal2);
                if (isClear != 1) {
                    bdUncleared = bdUncleared.subtract(bigDecimal2);
                } else
                    bdCleared = bdCleared.subtract(bigDecimal2);
            } else if (incomeAccountId > 0) {
                bdIncome = bdIncome.add(bigDecimal2);
                if (isClear != 1) {
                    bdUncleared = bdUncleared.add(bigDecimal2);
                } else
                    bdCleared = bdCleared.add(bigDecimal2);
            }
        }

        List<Map<String, Object>> mTranList = new ArrayList<>();
        // Each transfer row becomes two legs. The original keeps its accounts and gets a "-"
        // prefix on its amount. A copy swaps expenseAccount and incomeAccount, keeps the positive
        // amount and is tagged isTransfer. Example: 50 from account A to account B gives "-50"
        // with expenseAccount A and "50" with expenseAccount B.
        if (isTransfer == true) {
            mTranList = ExpenseDBHelperUtils.selectTransferByTimeBE(activity, start, end, selectAccountIdSet, mListAccount.size());

            List<Map<String, Object>> tempList = new ArrayList<>();
            for (Map map : mTranList) {
                Map<String, Object> m = new HashMap<>();
                String amount = (String) map.get("amount");
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                long dateTime = (long) map.get("dateTime");
                String notes = (String) map.get("notes");
                int isClear = (int) map.get("isClear");
                int parTransaction = (int) map.get("parTransaction");

                m.put("amount", amount);
                m.put("expenseAccount", incomeAccount);
                m.put("incomeAccount", expenseAccount);
                m.put("dateTime", dateTime);
                m.put("payeeName", "--");
                m.put("accName", "-");
                m.put("categoryName", "-");
                m.put("notes", notes);
                m.put("isClear", isClear);
                m.put("parTransaction", parTransaction);
                m.put("isTransfer", 1);
                tempList.add(m);
                // The amount is prefixed in place on the map the query returned, and that map must
                // be mutable.
                map.put("amount", "-" + amount);
            }
            // The copies are appended after the loop, because adding to mTranList while iterating
            // it would throw ConcurrentModificationException.
            mTranList.addAll(tempList);

            tempList.clear();
            /**
             * 只保留支出账户被选中的记录
             */
            for (Map map : mTranList) {
                // Converting through toString and parseInt accepts an Integer stored under either
                // kind of leg.
                int expenseAccountId = Integer.parseInt(map.get("expenseAccount").toString());
                if (selectAccountIdSet.contains(expenseAccountId)) {
                    tempList.add(map);
                }
            }

            mTranList.clear();
            mTranList.addAll(tempList);

            // bdTransfer is the signed net of the kept legs, and each leg also moves the cleared
            // or uncleared total by its signed amount.
            for (Map map : mTranList) {
                String amount = (String) map.get("amount");
                int isClear = (int) map.get("isClear");
                BigDecimal bigDecimal2 = new BigDecimal(amount);
                bdTransfer = bdTransfer.add(bigDecimal2);
                if (isClear != 1) {
                    bdUncleared = bdUncleared.add(bigDecimal2);
                } else
                    bdCleared = bdCleared.add(bigDecimal2);
            }
        }

        PdfPTable cellTable = new PdfPTable(2);
        cellTable.setWidthPercentage(100);
        cellTable.setSpacingBefore(11);

        Font f1 = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL);
        f1.setColor(88, 88, 88);
        // Range row showing the start and end dates on the left and the transaction count on the
        // right.
        PdfPCell cell1 = new PdfPCell(new Phrase(getMilltoTimeStyle1(start) + " ~ " + getMilltoTimeStyle1(end), f1));
        cell1.setBorderWidthLeft(0f);
        cell1.setBorderWidthRight(0f);
        cell1.setBorderWidthTop(0f);
        cell1.setBorderWidthBottom(0f);
        cell1.setPaddingBottom(15f);
        cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell1.setMinimumHeight(30f);
        cellTable.addCell(cell1);

        // The sum is taken before mTranList is merged into mList, so no row is counted twice. Java
        // evaluates int + int before the string join, so 5 rows and 2 legs give "7 Transactions".
        cell1 = new PdfPCell(new Phrase(mList.size() + mTranList.size() + " Transactions", f1));
        cell1.setBorderWidthLeft(0f);
        cell1.setBorderWidthRight(0f);
        cell1.setBorderWidthTop(0f);
        cell1.setBorderWidthBottom(0f);
        cell1.setPaddingBottom(15f);
        cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell1.setMinimumHeight(30f);
        cellTable.addCell(cell1);

        try {
            doc.add(cellTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        PdfPTable cellTable1 = new PdfPTable(1);
        cellTable1.setWidthPercentage(100);
        cellTable1.setSpacingBefore(8);

        Font f2 = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL);
        f2.setColor(88, 88, 88);
        // bdExpense is a positive sum, so a minus sign is inserted after the currency sign.
        // MEntity.myFormat receives the double's string form.
        str = "Total Expense:  " + currencySrtring + "-" + MEntity.myFormat(bdExpense.doubleValue() + "");
        PdfPCell cell2 = new PdfPCell(new Phrase(str, f2));
        cell2.setBorderWidthLeft(0f);
        cell2.setBorderWidthRight(0f);
        cell2.setBorderWidthTop(0f);
        cell2.setBorderWidthBottom(0f);
        cell2.setPaddingBottom(15f);
        cell2.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell2.setMinimumHeight(30f);
        cellTable1.addCell(cell2);

        try {
            doc.add(cellTable1);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        PdfPTable cellTable2 = new PdfPTable(1);
        cellTable2.setWidthPercentage(100);
        cellTable2.setSpacingBefore(2);

        str = "Total Income:  " + currencySrtring + MEntity.myFormat(bdIncome.doubleValue() + "");
        PdfPCell cell3 = new PdfPCell(new Phrase(str, f2));
        cell3.setBorderWidthLeft(0f);
        cell3.setBorderWidthRight(0f);
        cell3.setBorderWidthTop(0f);
        cell3.setBorderWidthBottom(0f);
        cell3.setPaddingBottom(15f);
        cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell3.setMinimumHeight(30f);
        cellTable2.addCell(cell3);

        try {
            doc.add(cellTable2);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // The Total Transfer line appears only when transfers are included, and its value is
        // already signed.
        if (isTransfer == true) {
            PdfPTable cellTable2_1 = new PdfPTable(1);
            cellTable2_1.setWidthPercentage(100);
            cellTable2_1.setSpacingBefore(2);

            str = "Total Transfer:  " + currencySrtring + MEntity.myFormat(bdTransfer.doubleValue() + "");
            cell3 = new PdfPCell(new Phrase(str, f2));
            cell3.setBorderWidthLeft(0f);
            cell3.setBorderWidthRight(0f);
            cell3.setBorderWidthTop(0f);
            cell3.setBorderWidthBottom(0f);
            cell3.setPaddingBottom(15f);
            cell3.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell3.setMinimumHeight(30f);
            cellTable2_1.addCell(cell3);

            try {
                doc.add(cellTable2_1);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }

        PdfPTable cellTable3 = new PdfPTable(1);
        cellTable3.setWidthPercentage(100);
        cellTable3.setSpacingBefore(2);

        // A negative figure is printed as the currency sign, a minus and the formatted absolute
        // value. For example -30.5 becomes the sign, "-" and myFormat("30.5").
        String bdClearedStr = "";
        if (bdCleared.doubleValue() >= 0) {
            bdClearedStr = currencySrtring + MEntity.myFormat(bdCleared.doubleValue() + "");
        } else {
            bdClearedStr = currencySrtring + "-" + MEntity.myFormat(0d - bdCleared.doubleValue() + "");
        }

        str = "Total Cleared:  " + bdClearedStr;
        PdfPCell cell4 = new PdfPCell(new Phrase(str, f2));
        cell4.setBorderWidthLeft(0f);
        cell4.setBorderWidthRight(0f);
        cell4.setBorderWidthTop(0f);
        cell4.setBorderWidthBottom(0f);
        cell4.setPaddingBottom(15f);
        cell4.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell4.setMinimumHeight(30f);
        cellTable3.addCell(cell4);

        try {
            doc.add(cellTable3);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        PdfPTable cellTable4 = new PdfPTable(1);
        cellTable4.setWidthPercentage(100);
        cellTable4.setSpacingBefore(2);

        String bdUnclearedStr = "";
        if (bdUncleared.doubleValue() >= 0) {
            bdUnclearedStr = currencySrtring + MEntity.myFormat(bdUncleared.doubleValue() + "");
        } else {
            bdUnclearedStr = currencySrtring + "-" + MEntity.myFormat(0d - bdUncleared.doubleValue() + "");
        }

        str = "Total Uncleared:  " + bdUnclearedStr;
        PdfPCell cell5 = new PdfPCell(new Phrase(str, f2));
        cell5.setBorderWidthLeft(0f);
        cell5.setBorderWidthRight(0f);
        cell5.setBorderWidthTop(0f);
        cell5.setBorderWidthBottom(0f);
        cell5.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell5.setPaddingBottom(15f);
        cell5.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell5.setMinimumHeight(30f);
        cellTable4.addCell(cell5);

        try {
            doc.add(cellTable4);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // When grouping by category, transfers get their own first section, sorted by date
        // according to seqType, and are not merged into mList. When grouping by account they are
        // merged into mList below and listed under their accounts. For any other groupType they
        // appear only in the totals and the count.
        if (isTransfer == true && groupType == 1 && mTranList.size() > 0) {
            Collections.sort(mTranList, new Comparator<Map<String, Object>>() {
                @Override
                public int compare(Map<String, Object> o1, Map<String, Object> o2) {
                    if (seqType == 0) {
                        return Long.valueOf(o1.get("dateTime").toString()).compareTo(Long.valueOf(o2.get("dateTime").toString()));
                    } else {
                        return Long.valueOf(o2.get("dateTime").toString()).compareTo(Long.valueOf(o1.get("dateTime").toString()));
                    }
                }
            });

            // The section total is bdTransfer's own toString, so it shows with no currency sign or
            // myFormat, as "-50" for example.
            getGroupSetForTranfer(mTranList);
            getLittleTitle("Transfer", "Account", bdTransfer + "", true);

            for (Map map : mTranList) {
                // After the swap, incomeAccount holds the other side of the leg and expenseAccount
                // holds the account the leg belongs to. The title says To the other account for a
                // negative leg and From it for a positive one, and the owning account's name fills
                // the account column.
                int parTransaction = (int) map.get("incomeAccount");
                int categroy = (int) map.get("expenseAccount");
                long dateTime = (long) map.get("dateTime");
                String categoryName = (String) map.get("payeeName");
                String amount = (String) map.get("amount");
                String accName = (String) map.get("notes");
                int isClear = (int) map.get("isClear");

                /**
                 * 转换成new BigDecimal
                 */
                BigDecimal bd = new BigDecimal(amount);

                /**
                 * To 'account name'
                 * From 'account name'
                 */
                String title = "";
                // Both the source rows from the database and the copies built above carry the
                // isTransfer key, so the title follows the sign of the amount.
                if (!map.containsKey("isTransfer")) {
                    title = categoryName;
                } else {
                    if (amount.contains("-")) {
                        title = "To " + "\"" + ExpenseDBHelperUtils.selectAccountName(activity, parTransaction) + "\"";
                    } else {
                        title = "From " + "\"" + ExpenseDBHelperUtils.selectAccountName(activity, parTransaction) + "\"";
                    }
                }

                // The amount string already carries the leg's sign, so no sign is added. "-50" is
                // passed to myFormat as "-50.0".
                String money = MEntity.myFormat(bd.doubleValue() + "");
                money = currencySrtring + money;

                // getContent places its third argument in column two and its second in column
                // three, so the owning account sits under Account and the To/From title under
                // Payee.
                getContent(getMilltoTimeStyle1(dateTime), title, ExpenseDBHelperUtils.selectAccountName(activity, categroy), money, isClear, accName);
            }
        } else if (isTransfer == true && groupType == 0 && mTranList.size() > 0) {
            mList.addAll(mTranList);
        }

        /**
         * 按照时间排列
         */
        Collections.sort(mList, (o1, o2) -> {
            if (seqType == 0) {
                return Long.valueOf(o1.get("dateTime").toString()).compareTo(Long.valueOf(o2.get("dateTime").toString()));
            } else {
                return Long.valueOf(o2.get("dateTime").toString()).compareTo(Long.valueOf(o1.get("dateTime").toString()));
            }
        });

        // getGroupSet refills groupSortListName. The TreeMap then orders sections by label, A to Z
        // for seqType 0 and Z to A otherwise, so seqType sets both the section order and the row
        // order within each section.
        getGroupSet(groupType, mList);
        Map<String, Integer> sortTreeMap = new TreeMap<>();
        if (seqType == 0) {
            sortTreeMap.putAll(groupSortListName);
        } else {
            Map<String, Integer> sortMap = new TreeMap<String, Integer>(new Comparator<String>() {
                public int compare(String o1, String o2) {
                    return o2.compareTo(o1);
                }
            });
            sortMap.putAll(groupSortListName);
            sortTreeMap = sortMap;
        }

        Log.e("Tag", "mTranList:" + mTranList.size() + " mList:" + mList.size() + " groupType:" + sortTreeMap.size());
        for (Map.Entry<String, Integer> entry : sortTreeMap.entrySet()) {
            int categroyId = entry.getValue();
            String categroyName = entry.getKey();

            // Category sections match rows by the categoryName string equal to the section key,
            // and the total is income minus expense. Example: a Food section with an expense of 20
            // and an income of 5 totals -15, shown as the currency sign, "-" and the formatted 15.
            if (groupType == 1) {
                BigDecimal bdTotalValue = new BigDecimal(0);
                for (Map map : mList) {
                    String cateName = (String) map.get("categoryName");
                    if (categroyName.equals(cateName)) {
                        String amount = (String) map.get("amount");
                        int expenseAccount = (int) map.get("expenseAccount");
                        int incomeAccount = (int) map.get("incomeAccount");

                        /**
                         * 转换成new BigDecimal
                         */
                        BigDecimal bd = new BigDecimal(amount);
                        if (expenseAccount > 0) {
                            bdTotalValue = bdTotalValue.subtract(bd);
                        } else if (incomeAccount > 0) {
                            bdTotalValue = bdTotalValue.add(bd);
                        }
                    }
                }

                String moneyTotal = "";
                if (bdTotalValue.doubleValue() >= 0) {
                    moneyTotal = currencySrtring + MEntity.myFormat(bdTotalValue.doubleValue() + "");
                } else {
                    moneyTotal = currencySrtring + "-" + MEntity.myFormat(0d - bdTotalValue.doubleValue() + "");
                }

                // The section heading name is looked up again by category id through
                // ExpenseDBHelperUtils.selectCategoryName.
                getLittleTitle(ExpenseDBHelperUtils.selectCategoryName(activity, categroyId), "Account", moneyTotal, false);

                for (Map map : mList) {
                    String categoryName = (String) map.get("categoryName");
                    if (categroyName.equals(categoryName)) {
                        long dateTime = (long) map.get("dateTime");
                        String accName = (String) map.get("accName");
                        String categoryName1 = (String) map.get("payeeName");
                        String amount = (String) map.get("amount");
                        int isClear = (int) map.get("isClear");
                        String note = (String) map.get("notes");
                        int expenseAccount = (int) map.get("expenseAccount");
                        int incomeAccount = (int) map.get("incomeAccount");

                        /**
                         * 转换成new BigDecimal
                         */
                        BigDecimal bd = new BigDecimal(amount);
                        String moneyStr = "";
                        if (expenseAccount > 0) {
                            bdTotalValue = bdTotalValue.subtract(bd);
                            // Expense rows show a minus before the formatted positive amount.
                            // Income rows show the amount unsigned, and a row with neither account
                            // id positive shows an empty amount.
                            moneyStr = currencySrtring + "-" + MEntity.myFormat(bd.doubleValue() + "");
                        } else if (incomeAccount > 0) {
                            bdTotalValue = bdTotalValue.add(bd);
                            moneyStr = currencySrtring + MEntity.myFormat(bd.doubleValue() + "");
                        }

                        // The account name goes to column two under the Account heading and the
                        // payee to column three.
                        getContent(getMilltoTimeStyle1(dateTime), categoryName1, accName, moneyStr, isClear, note);
                    }
                }
            } else {
                // Here the section id is an account id. A row with the isTransfer key counts only
                // when its expenseAccount is that account and adds its signed amount. Any other
                // row counts when either side is that account, subtracting expenses and adding
                // income. Example: for account 3, a 20 expense plus a "-50" leg owned by 3 total
                // -70.
                BigDecimal bdTotalValue = new BigDecimal(0);
                for (Map map : mList) {
                    int expenseAccount = (int) map.get("expenseAccount");
                    int incomeAccount = (int) map.get("incomeAccount");
                    String amount = (String) map.get("amount");
                    BigDecimal bd = new BigDecimal(amount);
                    if (map.containsKey("isTransfer")) {
                        if (expenseAccount == categroyId) {
                            bdTotalValue = bdTotalValue.add(bd);
                        }
                    } else {
                        if (expenseAccount == categroyId || incomeAccount == categroyId) {
                            if (expenseAccount > 0) {
                                bdTotalValue = bdTotalValue.subtract(bd);
                            } else if (incomeAccount > 0) {
                                bdTotalValue = bdTotalValue.add(bd);
                            }
                        }
                    }
                }

                String moneyTotal = "";
                if (bdTotalValue.doubleValue() >= 0) {
                    moneyTotal = currencySrtring + MEntity.myFormat(bdTotalValue.doubleValue() + "");
                } else {
                    moneyTotal = currencySrtring + "-" + MEntity.myFormat(0d - bdTotalValue.doubleValue() + "");
                }

                // Account sections label their second column Category, because non-transfer rows
                // put the category name there.
                getLittleTitle(ExpenseDBHelperUtils.selectAccountName(activity, categroyId), "Category", moneyTotal, false);

                for (Map map : mList) {
                    int expenseAccountId = (int) map.get("expenseAccount");
                    int incomeAccountId = (int) map.get("incomeAccount");

                    // On every leg, incomeAccount is the other side: the original keeps B, and the
                    // copy received A in the swap. So To or From names the counterpart, and the
                    // column shows the literal word Transfer. Both branches print the
                    // already-signed amount in the same way, and only the title differs.
                    if (map.containsKey("isTransfer")) {
                        if (expenseAccountId == categroyId) {
                            long dateTime = (long) map.get("dateTime");
                            String amount = (String) map.get("amount");
                            int isClear = (int) map.get("isClear");
                            String note = (String) map.get("notes");

                            String title = "Transfer";

                            String moneyStr = "";
                            if (amount.contains("-")) {
                                moneyStr = currencySrtring + MEntity.myFormat(new BigDecimal(amount).doubleValue() + "");
                                title = "To " + "\"" + ExpenseDBHelperUtils.selectAccountName(activity, incomeAccountId) + "\"";
                            } else {
                                moneyStr = currencySrtring + MEntity.myFormat(new BigDecimal(amount).doubleValue() + "");
                                title = "From " + "\"" + ExpenseDBHelperUtils.selectAccountName(activity, incomeAccountId) + "\"";
                            }

                            getContent(getMilltoTimeStyle1(dateTime), title, "Transfer", moneyStr, isClear, note);
                        }
                    } else {
                        if (expenseAccountId == categroyId || incomeAccountId == categroyId) {
                            long dateTime = (long) map.get("dateTime");
                            String accName = (String) map.get("accName");
                            String categoryName = (String) map.get("categoryName");
                            String payeeName = (String) map.get("payeeName");
                            String amount = (String) map.get("amount");
                            int isClear = (int) map.get("isClear");
                            String note = (String) map.get("notes");

                            String moneyStr = "";
                            // Regular rows show the payee in column three and the category in
                            // column two, with the same sign rule as in category sections.
                            if (expenseAccountId > 0) {
                                moneyStr = currencySrtring + "-" + MEntity.myFormat(new BigDecimal(amount).doubleValue() + "");
                            } else if (incomeAccountId > 0) {
                                moneyStr = currencySrtring + MEntity.myFormat(new BigDecimal(amount).doubleValue() + "");
                            }

                            getContent(getMilltoTimeStyle1(dateTime), payeeName, categoryName, moneyStr, isClear, note);
                        }
                    }
                }
            }
        }
    }

    /**
     * A new formatter is built on each call with the default locale and time zone, so month
     * abbreviations follow the device locale and day 5 prints as 05.
     */
    public String getMilltoTimeStyle1(long dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateTime);
        return sdf.format(cal.getTime());
    }

    /**
     * Rebuilds groupSortListName from scratch. hashSet keeps each id from being added twice, and
     * the map is keyed by label, so a later id whose label equals an earlier one replaces that
     * entry's value. With groupType 1 every row must carry category and categoryName.
     */
    public void getGroupSet(int groupType, List<Map<String, Object>> mList) {
        HashSet<Integer> hashSet = new HashSet<>();
        groupSortListName.clear();
        for (Map map : mList) {
            if (groupType == 1) {
                int categoryInt = (int) map.get("category");
                String categoryName = (String) map.get("categoryName");

                if (hashSet.add(categoryInt)) {
                    groupSortListName.put(categoryName, categoryInt);
                }
            } else {
                int expenseAccountId = (int) map.get("expenseAccount");
                int incomeAccountId = (int) map.get("incomeAccount");
                int parTransaction = (int) map.get("parTransaction");

                // Rows whose parTransaction is 4 add only their expense-side account. Any other
                // row adds each positive account id. Example: expenseAccount 0 and incomeAccount 7
                // with parTransaction 0 adds account 7 only.
                if (parTransaction == 4) {
                    if (expenseAccountId > 0) {
                        if (hashSet.add(expenseAccountId)) {
                            // Each new id costs one selectAccountName lookup, which runs on the
                            // worker thread with the rest of createPDF.
                            groupSortListName.put(ExpenseDBHelperUtils.selectAccountName(activity, expenseAccountId), expenseAccountId);
                        }
                    }
                } else {
                    if (expenseAccountId > 0) {
                        if (hashSet.add(expenseAccountId)) {
                            groupSortListName.put(ExpenseDBHelperUtils.selectAccountName(activity, expenseAccountId), expenseAccountId);
                        }
                    }
                    if (incomeAccountId > 0) {
                        if (hashSet.add(incomeAccountId)) {
                            groupSortListName.put(ExpenseDBHelperUtils.selectAccountName(activity, incomeAccountId), incomeAccountId);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes a two-column heading row, with title1 on the left and "Total: " plus totalValue on
     * the right above a 1-point dark gray rule. It then writes a six-column header of Date,
     * title2, Payee, Amount, Cleared and Note, whose order must match the cells getContent writes.
     */
    public void getLittleTitle(String title1, String title2, String totalValue, boolean isFirst) {
        PdfPTable cellTable = new PdfPTable(2);
        cellTable.setWidthPercentage(100);
        cellTable.setSpacingBefore(18);

        PdfPCell cell;
        Font f = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD);
        f.setColor(128, 128, 128);
        cell = new PdfPCell(new Phrase(title1, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(1f);
        cell.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell.setPaddingBottom(12f);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(27f);
        cellTable.addCell(cell);

        cell = new PdfPCell(new Phrase("Total: " + totalValue, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(1f);
        cell.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell.setPaddingBottom(12f);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setMinimumHeight(27f);
        cellTable.addCell(cell);

        try {
            doc.add(cellTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // Six equal-width columns, the PdfPTable default when no widths are set, matching the row
        // tables from getContent.
        PdfPTable cellTable1 = new PdfPTable(6);
        cellTable1.setWidthPercentage(100);
        cellTable1.setSpacingBefore(2);

        PdfPCell cell1;
        Font f1 = new Font(Font.FontFamily.HELVETICA, 13, Font.NORMAL);
        f1.setColor(169, 169, 169);
        cell1 = new PdfPCell(new Phrase("Date", f1));
        cell1.setBorderWidthLeft(0f);
        cell1.setBorderWidthRight(0f);
        cell1.setBorderWidthTop(0f);
        cell1.setBorderWidthBottom(0f);
        cell1.setBorderColorBottom(BaseColor.BLACK);
        cell1.setPaddingBottom(12f);
        cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell1.setMinimumHeight(27f);
        cellTable1.addCell(cell1);

        cell1 = new PdfPCell(new Phrase(title2, f1));
        cell1.setBorderWidthLeft(0f);
        cell1.setBorderWidthRight(0f);
        cell1.setBorderWidthTop(0f);
        cell1.setBorderWidthBottom(0f);
        cell1.setBorderColorBottom(BaseColor.BLACK);
        cell1.setPaddingBottom(12f);
        cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell1.setMinimumHeight(27f);
        cellTable1.addCell(cell1);

        cell1 = new PdfPCell(new Phrase("Payee", f1));
        cell1.setBorderWidthLeft(0f);
        cell1.setBorderWidthRight(0f);
        cell1.setBorderWidthTop(0f);
        cell1.setBorderWidthBottom(0f);
        cell1.setBorderColorBottom(BaseColor.BLACK);
        cell1.setPaddingBottom(12f);
        cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell1.setMinimumHeight(27f);
        cellTable1.addCell(cell1);

        cell1 = new PdfPCell(new Phrase("Amount", f1));
        cell1.setBorderWidthLeft(0f);
        cell1.setBorderWidthRight(0f);
        cell1.setBorderWidthTop(0f);
        cell1.setBorderWidthBottom(0f);
        cell1.setBorderColorBottom(BaseColor.BLACK);
        cell1.setPaddingBottom(12f);
        cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell1.setMinimumHeight(27f);
        cellTable1.addCell(cell1);

        cell1 = new PdfPCell(new Phrase("Cleared", f1));
        cell1.setBorderWidthLeft(0f);
        cell1.setBorderWidthRight(0f);
        cell1.setBorderWidthTop(0f);
        cell1.setBorderWidthBottom(0f);
        cell1.setBorderColorBottom(BaseColor.BLACK);
        cell1.setPaddingBottom(12f);
        cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell1.setMinimumHeight(27f);
        cellTable1.addCell(cell1);

        cell1 = new PdfPCell(new Phrase("Note", f1));
        cell1.setBorderWidthLeft(0f);
        cell1.setBorderWidthRight(0f);
        cell1.setBorderWidthTop(0f);
        cell1.setBorderWidthBottom(0f);
        cell1.setBorderColorBottom(BaseColor.BLACK);
        cell1.setPaddingBottom(12f);
        cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell1.setMinimumHeight(27f);
        cellTable1.addCell(cell1);

        try {
            doc.add(cellTable1);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one six-column row in the order date, category, payee, amount, cleared and note. The
     * category argument comes before payee in the columns even though it follows it in the
     * parameters, so callers pass arguments by column meaning.
     */
    public void getContent(String dateTime, String payee, String category, String amount2, int isClear, String note) {
        PdfPTable cellTable = new PdfPTable(6);
        cellTable.setWidthPercentage(100);
        cellTable.setSpacingBefore(2);

        PdfPCell cell;
        Font f = new Font(Font.FontFamily.HELVETICA, 13, Font.NORMAL);
        f.setColor(100, 100, 100);
        cell = new PdfPCell(new Phrase(dateTime, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(0f);
        cell.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell.setPaddingBottom(12f);
        cell.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell.setMinimumHeight(27f);
        cellTable.addCell(cell);

        cell = new PdfPCell(new Phrase(category, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(0f);
        cell.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell.setPaddingBottom(12f);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setMinimumHeight(27f);
        cellTable.addCell(cell);

        cell = new PdfPCell(new Phrase(payee, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(0f);
        cell.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell.setPaddingBottom(12f);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setMinimumHeight(27f);
        cellTable.addCell(cell);

        cell = new PdfPCell(new Phrase(amount2, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(0f);
        cell.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell.setPaddingBottom(12f);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setMinimumHeight(27f);
        cellTable.addCell(cell);

        // Only an isClear value of exactly 1 prints Yes, and every other value prints No.
        if (isClear == 1) {
            cell = new PdfPCell(new Phrase("Yes", f));
        } else
            cell = new PdfPCell(new Phrase("No", f));

        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(0f);
        cell.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell.setPaddingBottom(12f);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setMinimumHeight(27f);
        cellTable.addCell(cell);

        cell = new PdfPCell(new Phrase(note, f));
        cell.setBorderWidthLeft(0f);
        cell.setBorderWidthRight(0f);
        cell.setBorderWidthTop(0f);
        cell.setBorderWidthBottom(0f);
        cell.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell.setPaddingBottom(12f);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setMinimumHeight(27f);
        cellTable.addCell(cell);

        try {
            doc.add(cellTable);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects each distinct account id on the listed legs, taking incomeAccount before
     * expenseAccount, in first-seen order. The list is cleared first, so it reflects only the most
     * recent call.
     */
    public void getGroupSetForTranfer(List<Map<String, Object>> mList) {
        HashSet<Integer> hashSet = new HashSet<>();
        groupSortListForTran.clear();
        for (Map<String, Object> map : mList) {
            int expenseAccountId = (int) map.get("incomeAccount");
            int incomeAccountId = (int) map.get("expenseAccount");

            if (hashSet.add(expenseAccountId)) {
                groupSortListForTran.add(expenseAccountId);
            }
            if (hashSet.add(incomeAccountId)) {
                groupSortListForTran.add(incomeAccountId);
            }
        }
    }
}
