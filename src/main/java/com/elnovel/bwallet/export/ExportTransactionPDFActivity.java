/*
 * Lets the user choose categories, accounts, a date range, a grouping, a sort order and whether to
 * include transfers. It then renders the matching transactions into an A4 PDF report and opens a
 * share chooser for it. onCreate themes the screen, seeds the dates and starts initData, which
 * loads categories and accounts on a background executor and, back on the UI thread, marks every
 * one as selected. The export icon runs exportPDF, which validates the selection and calls
 * creatPDFAll; that method writes the file on a new worker thread through createPDF,
 * getLittleTitle and getContent, which all append to the shared doc field. When writing ends, a
 * message to mHandler closes the loading dialog and shares the file through a FileProvider URI.
 */
package com.elnovel.bwallet.export;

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
import android.widget.DatePicker;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Screen state lives in fields that the click handlers, the result callback and the PDF builders
 * all read, so a report reflects whatever those fields hold when the export icon is tapped.
 */
public class ExportTransactionPDFActivity extends BaseHomeActivity implements View.OnClickListener {

    /**
     * Labels for the group and order pickers, loaded from string arrays; groupType and seqType are
     * indexes into these arrays.
     */
    private String[] groupTypes;
    private String[] seqTypes;
    /**
     * Value labels on the settings rows; the pickers, the date dialogs and onActivityResult update
     * them to show the current choice.
     */
    private TextView te_category, te_account, te_start, te_end, te_group, te_order;
    private Activity activity;

    /**
     * Every category, expense rows first and income rows after, rebuilt by initData; its size is
     * passed to the transaction query, and it is used to turn a single selected category id back
     * into its name.
     */
    private List<Map<String, Object>> mDataList;
    private List<Map<String, Object>> mDataListExpense, mDataListIncome;
    /**
     * Account rows from the database; this stays null until the initData callback runs, and
     * createPDF reads its size.
     */
    private List<Map<String, Object>> mListAccount;

    /**
     * Selection state keyed by id, where true means included; initData fills it with every id set
     * to true, and the picker screens hand back a whole new map that replaces it.
     */
    private Map<Integer, Boolean> categories;
    private Map<Integer, Boolean> accounts;

    /**
     * groupType 1 groups the report by category and any other value groups it by account; seqType
     * 0 sorts dates and section names ascending, and any other value sorts them descending.
     */
    private int groupType = 0, seqType = 0;
    /**
     * Section name mapped to its id, rebuilt by getGroupSet for each report; it is keyed by name
     * so the TreeMap copies in createPDF print sections in name order.
     */
    private Map<String, Integer> groupSortListName;
    /**
     * Distinct account ids taken from transfer rows in first-seen order, filled by
     * getGroupSetForTranfer.
     */
    private List<Integer> groupSortListForTran;

    /**
     * Per-export selections rebuilt by exportPDF from categories and accounts; createPDF reads
     * them later on the worker thread.
     */
    private HashSet<Integer> selectAccountIdSet, selectExpenseIdSet, selectIncomeIdSet;
    /**
     * Ids of every expense category and of every income category, used to split the selected
     * category ids into the two sets above.
     */
    private HashSet<Integer> expenseIds, incomeIds;

    /**
     * Report range; the start is pinned to midnight and the end to 23:59:59.999, so the whole end
     * day is included.
     */
    private Calendar calendarStart, calendarEnd;
    /**
     * Last chosen start and end dates, with the month zero-based as in Calendar, used to open each
     * date picker at the previous choice.
     */
    private int mYear, mMonth, mDay, mYear1, mMonth1, mDay1;

    /**
     * Full path of the report file inside the app's external files directory; creatPDFAll rebuilds
     * the same folder and file name by hand, so the two must stay in step.
     */
    private String PDFPATH;
    private File SDcardDirectory;
    /**
     * Progress dialog shown while the PDF is written and dismissed by mHandler.
     */
    private Dialog dialog_loading;

    /**
     * Single background thread for the initial category and account load; it is shut down in
     * onDestroy.
     */
    public ExecutorService myThread = Executors.newSingleThreadExecutor();

    /**
     * PDF document being written; it is created on the worker thread in creatPDFAll and appended
     * to by createPDF, getLittleTitle and getContent.
     */
    private Document doc;

    /**
     * Whether transfers are added to the report; the transfer row toggles it and the check box
     * mirrors it.
     */
    private boolean isTransfer = true;
    private CheckBox cb;

    /**
     * Builds the themed form, seeds both dates with today and creates empty selection containers
     * before starting initData, because the initData callback writes into those containers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tran_pdf);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.Export_label));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        activity = this;

        // Reports go under the app-specific external files directory, which the app can write
        // without a storage permission.
        SDcardDirectory = activity.getExternalFilesDir(null);
        PDFPATH = SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/bWalletReport_Transaction.pdf";

        RelativeLayout RL_CATEGORY = findViewById(R.id.li_category);
        RelativeLayout RL_ACCOUNT = findViewById(R.id.li_account);
        RelativeLayout RL_START = findViewById(R.id.li_start);
        RelativeLayout RL_END = findViewById(R.id.li_end);
        RelativeLayout RL_GROUP = findViewById(R.id.re_group);
        RelativeLayout RL_ORDER = findViewById(R.id.re_order);

        RelativeLayout RL_TRAN = findViewById(R.id.li_tran);

        te_category = findViewById(R.id.te_category);
        te_account = findViewById(R.id.te_account);
        te_start = findViewById(R.id.te_start);
        te_end = findViewById(R.id.te_end);
        te_group = findViewById(R.id.te_group);
        te_order = findViewById(R.id.te_order);

        cb = findViewById(R.id.checkBox2);

        // Brings the check box in line with the isTransfer default before any click.
        if (!isTransfer) {
            cb.setChecked(false);
        } else {
            cb.setChecked(true);
        }

        // This activity handles every row click itself in onClick and tells the rows apart by view
        // id.
        RL_CATEGORY.setOnClickListener(this);
        RL_ACCOUNT.setOnClickListener(this);
        RL_START.setOnClickListener(this);
        RL_END.setOnClickListener(this);
        RL_GROUP.setOnClickListener(this);
        RL_ORDER.setOnClickListener(this);
        RL_TRAN.setOnClickListener(this);

        // Picks colors and icons for light or dark mode; the views set up below use these fields.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            mianColor1 = ContextCompat.getColor(activity, R.color.black_gray);

            iv_export = ContextCompat.getDrawable(activity, R.drawable.export);
            iv_cate = ContextCompat.getDrawable(activity, R.drawable.category);
            iv_account = ContextCompat.getDrawable(activity, R.drawable.account);
            iv_date1 = ContextCompat.getDrawable(activity, R.drawable.start_date);
            iv_date2 = ContextCompat.getDrawable(activity, R.drawable.end_date);
            iv_group = ContextCompat.getDrawable(activity, R.drawable.group);
            iv_order = ContextCompat.getDrawable(activity, R.drawable.order);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1)); // 黑色
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            mianColor1 = ContextCompat.getColor(activity, R.color.dark_theme);

            iv_export = ContextCompat.getDrawable(activity, R.drawable.dark_export);
            iv_cate = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            iv_account = ContextCompat.getDrawable(activity, R.drawable.dark_icon_account);
            iv_date1 = ContextCompat.getDrawable(activity, R.drawable.dark_start_date);
            iv_date2 = ContextCompat.getDrawable(activity, R.drawable.dark_end_date);
            iv_group = ContextCompat.getDrawable(activity, R.drawable.dark_group);
            iv_order = ContextCompat.getDrawable(activity, R.drawable.dark_order);
        }

        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));
        TextView title = findViewById(R.id.title);
        ImageView export = findViewById(R.id.export);
        export.setImageDrawable(iv_export);
        export.setOnClickListener(this);
        title.setTextColor(textColor);
        title.setText(getString(R.string.Export_label));

        LinearLayout li_detail = findViewById(R.id.linearLayout1);
        li_detail.setBackgroundColor(mianColor1);
        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTextColor(textColor1);

        ImageView im4 = findViewById(R.id.imageView4);
        ImageView im5 = findViewById(R.id.imageView5);
        ImageView im6 = findViewById(R.id.imageView6);
        ImageView im7 = findViewById(R.id.imageView7);
        ImageView im8 = findViewById(R.id.imageView8);
        ImageView im9 = findViewById(R.id.imageView9);
        im4.setImageDrawable(iv_cate);
        im5.setImageDrawable(iv_account);
        im6.setImageDrawable(iv_date1);
        im7.setImageDrawable(iv_date2);
        im8.setImageDrawable(iv_group);
        im9.setImageDrawable(iv_order);

        View lin3 = findViewById(R.id.lin3);
        View lin4 = findViewById(R.id.lin4);
        View lin5 = findViewById(R.id.lin5);
        View lin6 = findViewById(R.id.lin6);
        View lin7 = findViewById(R.id.lin7);
        View lin8 = findViewById(R.id.lin8);
        View lin9 = findViewById(R.id.lin9);
        lin3.setBackgroundColor(lineColor);
        lin4.setBackgroundColor(lineColor);
        lin5.setBackgroundColor(lineColor);
        lin6.setBackgroundColor(lineColor);
        lin7.setBackgroundColor(lineColor);
        lin8.setBackgroundColor(lineColor);
        lin9.setBackgroundColor(lineColor);

        TextView textView77 = findViewById(R.id.textView77);
        textView77.setTextColor(textColor);
        TextView textView78 = findViewById(R.id.textView78);
        textView78.setTextColor(textColor1);
        te_category.setTextColor(textColor);
        te_account.setTextColor(textColor);
        te_start.setTextColor(textColor);
        te_end.setTextColor(textColor);
        te_group.setTextColor(textColor);
        te_order.setTextColor(textColor);

        // Index 0 of each array is shown first because groupType and seqType start at 0.
        groupTypes = activity.getResources().getStringArray(R.array.group_by);
        seqTypes = activity.getResources().getStringArray(R.array.sequence);
        te_group.setText(groupTypes[groupType]);
        te_order.setText(seqTypes[seqType]);

        // Both ends of the range start on today: the end is a copy pushed to the last millisecond
        // of that day, so an export made without touching the dates covers exactly today.
        calendarStart = CalendarUtils.getTodayCorrectToDay();
        mYear = calendarStart.get(Calendar.YEAR);
        mMonth = calendarStart.get(Calendar.MONTH);
        mDay = calendarStart.get(Calendar.DAY_OF_MONTH);

        calendarEnd = (Calendar) calendarStart.clone();
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);

        // The end picker also opens on today, read from calendarStart because both ends share the
        // same day at this point.
        mYear1 = calendarStart.get(Calendar.YEAR);
        mMonth1 = calendarStart.get(Calendar.MONTH);
        mDay1 = calendarStart.get(Calendar.DAY_OF_MONTH);

        te_start.setText(MEntity.turnToDateString(calendarStart.getTimeInMillis()));
        te_end.setText(MEntity.turnToDateString(calendarEnd.getTimeInMillis()));

        // These containers must exist before initData runs, because its UI-thread callback fills
        // them.
        categories = new HashMap<Integer, Boolean>();
        accounts = new HashMap<Integer, Boolean>();
        mDataListExpense = new ArrayList<Map<String, Object>>();
        mDataListIncome = new ArrayList<Map<String, Object>>();

        selectAccountIdSet = new HashSet<>();
        selectExpenseIdSet = new HashSet<>();
        selectIncomeIdSet = new HashSet<>();
        expenseIds = new HashSet<>();
        incomeIds = new HashSet<>();

        mDataList = new ArrayList<Map<String, Object>>();

        groupSortListName = new HashMap<String, Integer>();
        groupSortListForTran = new ArrayList<Integer>();

        // Loads categories and accounts in the background; until it finishes, the selection maps
        // stay empty.
        initData();

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } else {
            builder.detectLeakedRegistrationObjects();
        }

    }


    /**
     * Turns the selection maps into id sets, then checks in order that at least one category is
     * chosen, that at least one account is chosen, and that the start is not after the end. Only
     * when all three pass does it call creatPDFAll. Before initData finishes, the maps are empty,
     * so the category warning appears.
     */
    private void exportPDF() {
        selectAccountIdSet.clear();
        selectExpenseIdSet.clear();
        selectIncomeIdSet.clear();

        boolean isSelect = false;

        // A selected category id goes into the expense set, the income set, or both, depending on
        // which loaded list it came from; an id found in neither is still counted as a selection.
        for (Map.Entry<Integer, Boolean> entry : categories.entrySet()) {
            int id = entry.getKey();
            if (entry.getValue()) {
                isSelect = true;
                if (expenseIds.contains(id)) {
                    selectExpenseIdSet.add(id);
                }

                if (incomeIds.contains(id)) {
                    selectIncomeIdSet.add(id);
                }
            }
        }

        boolean isSelectAc = false;

        for (Map.Entry<Integer, Boolean> entry : accounts.entrySet()) {
            int id = entry.getKey();
            if (entry.getValue()) {
                isSelectAc = true;
                selectAccountIdSet.add(id);

            }
        }

        // Each warning only closes itself and leaves the form unchanged; the sets are cleared
        // again on the next attempt.
        if (!isSelect) {
            new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.Warning1))
                    .setMessage(getResources().getString(R.string.category_empty))
                    .setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    }).show();
        } else if (!isSelectAc) {
            new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.Warning1))
                    .setMessage(getResources().getString(R.string.account_empty))
                    .setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    }).show();
        } else {
            // Compared in milliseconds, so picking the same day for both ends passes, because the
            // end holds 23:59:59.999.
            if (calendarStart.getTimeInMillis() > calendarEnd.getTimeInMillis()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.export_strat_date), Toast.LENGTH_SHORT).show();

            } else {
                creatPDFAll();
            }
        }
    }

    /**
     * Reads expense categories (argument 0), income categories (argument 1) and accounts off the
     * main thread. Back on the UI thread it stores them and marks every id as selected, so a first
     * export includes everything.
     */
    private void initData() {

        myThread.execute(new Runnable() {
            @Override
            public void run() {
                final List<Map<String, Object>> expenseList = ExpenseDBHelperUtils.selectCategory(activity, 0);
                final List<Map<String, Object>> incomeList = ExpenseDBHelperUtils.selectCategory(activity, 1);
                final List<Map<String, Object>> accountList = ExpenseDBHelperUtils.selectAccount(activity);
                // Switches back to the UI thread so the lists, maps and sets are only changed on
                // the thread where the click handlers read them.
                activity.runOnUiThread(() -> {
                mDataList.clear();
                mDataListExpense = expenseList;
                mDataListIncome = incomeList;
                mListAccount = accountList;

                // Expense rows are placed before income rows in mDataList.
                mDataList.addAll(mDataListExpense);
                mDataList.addAll(mDataListIncome);
                Iterator<Map<String, Object>> it;
                Map<String, Object> transaction;
                for (it = mDataList.iterator(); it.hasNext(); ) {
                    transaction = it.next();
                    // put overwrites any earlier entry, so a repeated id still ends up as a single
                    // selected entry.
                    categories.put((Integer) transaction.get("_id"), true);
                }

                for (it = mListAccount.iterator(); it.hasNext(); ) {
                    transaction = it.next();
                    accounts.put((Integer) transaction.get("_id"), true);
                }

                // These sets let exportPDF tell which kind each selected category is.
                for (it = mDataListExpense.iterator(); it.hasNext(); ) {
                    transaction = it.next();
                    int cate = (Integer) transaction.get("_id");
                    expenseIds.add(cate);
                }

                for (it = mDataListIncome.iterator(); it.hasNext(); ) {
                    transaction = it.next();
                    int cate = (Integer) transaction.get("_id");
                    incomeIds.add(cate);

                }
                });
            }
        });

    }

    /**
     * Stops the loader executor; a load that is already running still completes and posts its
     * result.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        myThread.shutdown();
    }


    /**
     * Theme icons and colors chosen in onCreate.
     */
    public Drawable iv_export, iv_cate, iv_account, iv_date1, iv_date2, iv_group, iv_order;
    public int textColor, textColor1, lineColor, mianColor1;

    /**
     * Dispatches on view id. The category and account rows open picker screens with the current
     * map, and the date rows open date pickers. The transfer row toggles isTransfer, the group and
     * order rows open single-choice lists, and the export icon logs an analytics event and then
     * calls exportPDF.
     */
    @Override
    public void onClick(View v) {


        if (v.getId() == R.id.li_category) {
            Intent in1 = new Intent();
            in1.setClass(activity, ExportCategoryActivity.class);
            // The map is passed as a Serializable extra; the chosen map comes back in
            // onActivityResult under the same key, with request code 1.
            in1.putExtra("dataMap", (Serializable) categories);
            startActivityForResult(in1, 1);
        } else if (v.getId() == R.id.li_account) {
            Intent in2 = new Intent();
            in2.setClass(activity, ExportAccountActivity.class);
            in2.putExtra("dataMap", (Serializable) accounts);
            // Request code 2 marks the account result.
            startActivityForResult(in2, 2);
        } else if (v.getId() == R.id.li_start) {
            DatePickerDialog dpd = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year,
                                      int month, int day) {
                    //显示日期
                    calendarStart = Calendar.getInstance();
                    // The start is pinned to 00:00:00.000 of the picked day, so that whole day is
                    // included.
                    calendarStart.set(year, month, day, 0, 0, 0);
                    calendarStart.set(Calendar.MILLISECOND, 0);


                    // Labels set after a pick come from CalendarUtils.DateMMMddyyyy, not from the
                    // MEntity.turnToDateString call used in onCreate.
                    te_start.setText(CalendarUtils.DateMMMddyyyy(calendarStart.getTimeInMillis()));

                    // Remembered so the next start picker opens on this date.
                    mYear = year;
                    mMonth = month;
                    mDay = day;

                }
            }, mYear, mMonth, mDay);
            // The picker takes a Calendar day-of-week constant from 1 to 7, so the stored setting
            // is shifted by one before use.
            dpd.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
            dpd.show();
        } else if (v.getId() == R.id.li_end) {
            DatePickerDialog dpd = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year,
                                      int month, int day) {
                    //显示日期
                    calendarEnd = Calendar.getInstance();
                    // The end is pinned to the last millisecond of the picked day; picking the
                    // same day as the start gives a range from 00:00:00.000 to 23:59:59.999.
                    calendarEnd.set(year, month, day, 23, 59, 59);
                    calendarEnd.set(Calendar.MILLISECOND, 999);

                    te_end.setText(CalendarUtils.DateMMMddyyyy(calendarEnd.getTimeInMillis()));

                    mYear1 = year;
                    mMonth1 = month;
                    mDay1 = day;

                }
            }, mYear1, mMonth1, mDay1);
            dpd.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
            dpd.show();
        } else if (v.getId() == R.id.li_tran) {

            // Flips the flag and the check box together so the two never disagree.
            if (isTransfer) {
                isTransfer = false;
                cb.setChecked(false);
            } else {
                isTransfer = true;
                cb.setChecked(true);
            }
        } else if (v.getId() == R.id.re_group) {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            final View imgEntryView = inflater.inflate(R.layout.dialog_filter_account, null);
            ListView listView = (ListView) imgEntryView.findViewById(R.id.mListView);
            // Reuses the week-start list adapter to show the group options, with the current
            // choice checked.
            SettingStartWeekAdapter adapter = new SettingStartWeekAdapter(activity, groupTypes);
            listView.setAdapter(adapter);
            adapter.setItemChecked(groupType);
            adapter.notifyDataSetChanged();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.Group_By));
            builder.setView(imgEntryView);
            // Discard only closes the dialog; groupType keeps its value.
            builder.setNegativeButton(getResources().getString(R.string.discard_label), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int rs) {
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
            // The listener is set after show so that it can dismiss this dialog; tapping a row
            // stores that row's index as groupType.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    alert.dismiss();
                    groupType = position;
                    te_group.setText(groupTypes[groupType]);

                }
            });


        } else if (v.getId() == R.id.re_order) {
            final LayoutInflater inflater = LayoutInflater.from(activity);
            final View imgEntryView = inflater.inflate(R.layout.dialog_filter_account, null);
            ListView listView = (ListView) imgEntryView.findViewById(R.id.mListView);
            // The same single-choice dialog as for grouping, but it stores its choice in seqType.
            SettingStartWeekAdapter adapter = new SettingStartWeekAdapter(activity, seqTypes);
            listView.setAdapter(adapter);
            adapter.setItemChecked(seqType);
            adapter.notifyDataSetChanged();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.Order));
            builder.setView(imgEntryView);
            builder.setNegativeButton(getResources().getString(R.string.discard_label), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int rs) {
                }
            });

            AlertDialog alert = builder.create();
            alert.show();
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                    alert.dismiss();
                    seqType = position;
                    te_order.setText(seqTypes[seqType]);

                }
            });

        } else if(v.getId()==R.id.export)
        {
            // Logs an analytics event with no parameters on every export tap, before any
            // validation.
            FirebaseAnalytics.getInstance(activity).logEvent("export_user_amount", null);
            exportPDF();
        }


    }


    /**
     * Receives the picker result. The returned map replaces the stored one, and the row label is
     * then set to all, to the one selected name, or to multiple.
     */
    @Override
    protected void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);

        // The picker signals a finished choice with result code 1; any other code keeps the old
        // selection.
        if (reqCode == 1 && resCode == 1) {
            boolean select_all = true;
            int select_one = 0;
            int id = 0;
            categories = (Map<Integer, Boolean>) data
                    .getSerializableExtra("dataMap");

            // Counts the true entries and keeps the last selected id; a single false entry clears
            // select_all. Example: {3=true, 5=false} gives select_all false, select_one 1 and id
            // 3, so the label becomes the name of category 3.
            Iterator<?> iterator = categories.entrySet().iterator();
            while (iterator.hasNext()) {
                @SuppressWarnings("unchecked")
                Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>) iterator
                        .next();
                if (!entry.getValue()) {
                    select_all = false;
                } else {
                    select_one++;
                    id = entry.getKey();
                }

            }
            if (select_all) {
                te_category.setText(getResources().getString(R.string.allcatrgory));
            } else if (select_one == 1) {
                // Fallback label in case the id is not in mDataList; the loop below replaces it
                // when the id matches.
                te_category.setText(getResources().getString(R.string.mutiple_categories));

                for (Map<String, Object> map : mDataList) {
                    int _id = (Integer) map.get("_id");
                    String categoryName = (String) map.get("categoryName");
                    if (id == _id) {
                        // With a "zh" interface language, the stored category name is passed
                        // through TranslationHelper before display.
                        if (MyApplication.configuration_Language.equals("zh")) {
                            TranslationHelper translationHelper = new TranslationHelper(activity);
                            te_category.setText(translationHelper.translationCategroyZh(categoryName));
                        } else {
                            te_category.setText(categoryName);
                        }
                    }
                }

            } else {
                // Also reached when nothing is selected (select_one 0); in that case exportPDF
                // later refuses with a warning.
                te_category.setText(getResources().getString(R.string.mutiple_categories));
            }

        } else if (reqCode == 2 && resCode == 1) {
            // The same counting as for categories, applied to accounts; account names are shown
            // untranslated.
            boolean select_all = true;
            int select_one = 0;
            int id = 0;
            accounts = (Map<Integer, Boolean>) data
                    .getSerializableExtra("dataMap");

            Iterator<?> iterator = accounts.entrySet().iterator();
            while (iterator.hasNext()) {
                @SuppressWarnings("unchecked")
                Map.Entry<Integer, Boolean> entry = (Map.Entry<Integer, Boolean>) iterator
                        .next();
                if (!entry.getValue()) {
                    select_all = false;
                } else {
                    select_one++;
                    id = entry.getKey();
                }

            }
            if (select_all) {
                te_account.setText(getResources().getString(R.string.All_accounts));
            } else if (select_one == 1) {
                te_account.setText(getResources().getString(R.string.mutiple_accounts));
                for (Map<String, Object> map : mListAccount) {
                    int _id = (Integer) map.get("_id");
                    String accName = (String) map.get("accName");
                    if (id == _id) {
                        te_account.setText(accName);
                    }
                }
            } else {
                te_account.setText(getResources().getString(R.string.mutiple_accounts));
            }
        }

    }


    /**
     * Prepares the output file, shows a loading dialog and writes the whole report on a new
     * thread. This method writes the document title, createPDF writes the rest, and the thread
     * then posts message 1 to mHandler.
     */
    public void creatPDFAll() {
        // Creates the data folder under the external files directory if it is missing.
        File myDir2 = new File(SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/");
        if (!myDir2.exists()) {
            try {
                myDir2.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        File myDir1 = new File(SDcardDirectory + "/" + activity.getResources().getString(R.string.app_name) + "/data/");
        File PDFfile_Data = new File(myDir1, "bWalletReport_Transaction.pdf");

        // An existing report is deleted and a missing one is created empty; either way, the
        // FileOutputStream opened later creates or truncates the file, so the path ends up with
        // fresh content.
        if (!PDFfile_Data.exists()) {
            try {
                PDFfile_Data.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {//删除
            PDFfile_Data.delete();
        }
        // Indeterminate dialog that stays up until mHandler receives message 1.
        dialog_loading = ProgressDialog.show(activity, getResources().getString(R.string.waiting), getResources().getString(R.string.exporting), true);
        //开启线程处理保存到本地
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    //create document file
                    doc = new Document(PageSize.A4, 40, 40, 20, 60); //中间值table专用 左右上下
                    // Document metadata is fixed text and does not depend on the selected range.
                    doc.addAuthor("bWallet@ExampleDev");
                    doc.addCreator("bWallet");
                    doc.addSubject("Transactions Export");
                    doc.addKeywords("Transactions");
                    doc.addTitle("Transactions Data");
                    // The writer binds the document to the file at PDFPATH; it has to exist before
                    // doc.open so the document has somewhere to write.
                    PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(PDFPATH));

                    //open document
                    doc.open();

                    //文档开头
                    Font font_title = new Font(Font.FontFamily.HELVETICA, 30, Font.BOLD); //组装Font字体
                    font_title.setColor(60, 60, 60);

                    Paragraph paragraph_title = new Paragraph("Transaction Report", font_title);
                    paragraph_title.setAlignment(Paragraph.ALIGN_CENTER);
                    // The title goes in first, then createPDF appends the header, the totals and
                    // the sections in that order.
                    doc.add(paragraph_title);
                    createPDF();
                    //close document
                    doc.close();

                } catch (DocumentException | FileNotFoundException e) {
                    // On a write failure the document is still closed and the handler is still
                    // signalled, so the loading dialog always closes and the share sheet opens on
                    // whatever was written.
                    e.printStackTrace();
                    doc.close();

                }
                // Posted from the worker thread; mHandler was created on the activity's thread, so
                // its callback runs there and may touch views.
                mHandler.obtainMessage(1).sendToTarget();
            }
        }).start();
    }

    /**
     * Handles the end-of-export message on the main thread. It turns the report file into a
     * content URI, fills a send intent whose subject names the date range, and opens a chooser.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {
                dialog_loading.dismiss();
                File myFile = new File(PDFPATH);
                // getUriForFile needs a provider declared with this authority, the package name
                // plus ".fileprovider", whose paths cover the data folder; otherwise it throws.
                Uri uri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", myFile);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("application/pdf");
                intent.putExtra(Intent.EXTRA_SUBJECT, "subject");
                String name = getResources().getString(R.string.transactions_data);
                String start = getMilltoTimeStyle1(calendarStart.getTimeInMillis());
                String end = getMilltoTimeStyle1(calendarEnd.getTimeInMillis());
                // Replaces the placeholder subject above with the translated label followed by
                // "start - end", both in MMM dd, yyyy form.
                intent.putExtra(Intent.EXTRA_SUBJECT, name + start + " - " + end);
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.generated_by));
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                Intent chooser = Intent.createChooser(intent, "Export");
                // grant every possible share target access to the exported file
                List<ResolveInfo> resInfo = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolve : resInfo) {
                    activity.grantUriPermission(resolve.activityInfo.packageName, uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                startActivity(chooser);
            }
            return false;
        }
    });


    /**
     * Appends the report body to doc: a report-date line, the range and row count, the totals, and
     * then the grouped sections. It queries transactions for the selected ids and range,
     * optionally adds transfers as signed pairs, and sums everything with BigDecimal. It then
     * writes one section per group through getLittleTitle and getContent. It runs on the worker
     * thread after doc.open and before doc.close.
     */
    private void createPDF() {

        PdfPTable pptNuberHistory = new PdfPTable(2);
        pptNuberHistory.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory.setSpacingBefore(30);
        Font font_ReportDate = new Font(Font.FontFamily.HELVETICA, 15, Font.NORMAL); //组装Font字体
        font_ReportDate.setColor(155, 167, 173);

        //cell 1 Report Date
        PdfPCell cell_first = new PdfPCell(new Phrase("Report Date:  " + getMilltoTimeStyle1(System.currentTimeMillis()), font_ReportDate));
        cell_first.setBorderWidthLeft(0);
        cell_first.setBorderWidthRight(0);
        cell_first.setBorderWidthTop(0);
        // Only the 4-point bottom border is drawn, which gives a rule under the header row.
        cell_first.setBorderWidthBottom(4);
        cell_first.setBorderColorBottom(BaseColor.LIGHT_GRAY);
        cell_first.setPaddingBottom(15);
        cell_first.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_first.setMinimumHeight(30);
        pptNuberHistory.addCell(cell_first);

        //cell 2 Generated By bWallet
        PdfPCell cell_second = new PdfPCell(new Phrase("Generated By bWallet", font_ReportDate));
        cell_second.setBorderWidthLeft(0);
        cell_second.setBorderWidthRight(0);
        cell_second.setBorderWidthTop(0);
        cell_second.setBorderWidthBottom(4);
        cell_second.setBorderColorBottom(BaseColor.LIGHT_GRAY);
        cell_second.setPaddingBottom(15);
        cell_second.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_second.setMinimumHeight(30);
        pptNuberHistory.addCell(cell_second);

        // A failed add is only logged; later tables are still appended.
        try {
            doc.add(pptNuberHistory);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        //header end

        long strartLong = calendarStart.getTimeInMillis();
        long endLong = calendarEnd.getTimeInMillis();

        // The expense and income category selections are merged back into one id set for the
        // query.
        HashSet<Integer> ids = new HashSet<>();
        ids.addAll(selectExpenseIdSet);
        ids.addAll(selectIncomeIdSet);

        // The query receives the range, the order, the grouping, the selected category and account
        // ids, and the total numbers of categories and accounts.
        List<Map<String, Object>> mTranList = ExpenseDBHelperUtils.selectTransactionByTimeBE(activity,
                strartLong, endLong, seqType, groupType, ids, mDataList.size(), selectAccountIdSet,
                mListAccount.size());

        BigDecimal money_expense = new BigDecimal(0);
        BigDecimal money_income = new BigDecimal(0);
        BigDecimal money_transfer = new BigDecimal(0);
        BigDecimal money_clear = new BigDecimal(0);
        BigDecimal money_unclear = new BigDecimal(0);

        // A row with a positive expenseAccount counts as an expense; otherwise a positive
        // incomeAccount makes it income. Expenses subtract from the cleared or uncleared total and
        // income adds to it. Example: a cleared 30 expense and an uncleared 100 income give
        // expense 30, income 100, cleared -30 and uncleared 100. A row with neither account
        // positive adds to no total.
        for (Map<String, Object> mapNumber : mTranList) {
            // isClear 1 means cleared; any other value counts as uncleared.
            int isClear = (Integer) mapNumber.get("isClear");
            String amount = (String) mapNumber.get("amount");
            int expenseAccount = (Integer) mapNumber.get("expenseAccount");
            int incomeAccount = (Integer) mapNumber.get("incomeAccount");

            BigDecimal money = new BigDecimal(amount);

            if (expenseAccount > 0) {
                money_expense = money_expense.add(money);

                if (isClear != 1) {
                    money_unclear = money_unclear.subtract(money);
                } else {
                    money_clear = money_clear.subtract(money);
                }
            } else if (incomeAccount > 0) {
                money_income = money_income.add(money);

                if (isClear != 1) {
                    money_unclear = money_unclear.add(money);
                } else {
                    money_clear = money_clear.add(money);

                }
            }
        }

        // Stays empty when transfers are excluded, so the row count and the sections below see no
        // transfer rows.
        List<Map<String, Object>> mTranList_transfer = new ArrayList<>();
        if (isTransfer) {
            mTranList_transfer = ExpenseDBHelperUtils.selectTransferByTimeBE(activity, strartLong,
                    endLong, selectAccountIdSet, mListAccount.size());

            List<Map<String, Object>> list_transfers = new ArrayList<>();
            // Each transfer becomes two rows: a mirror with the accounts swapped, the original
            // positive amount and an isTransfer marker, while the queried row's amount is made
            // negative. Example: 50 from account A to B yields A's row at -50 and a mirror where B
            // is the expenseAccount, at 50.
            for (Map<String, Object> map : mTranList_transfer) {
                Map<String, Object> transferMap = new HashMap<>();
                String amount = (String) map.get("amount");
                int expenseAccount = (Integer) map.get("expenseAccount");
                int incomeAccount = (Integer) map.get("incomeAccount");
                long dateTime = (long) map.get("dateTime");
                String note = (String) map.get("notes");
                int isClear = (Integer) map.get("isClear");
                int type = (Integer) map.get("parTransaction");

                transferMap.put("amount", amount);
                // The swap puts the receiving account in expenseAccount, the field that the filter
                // and the account sections key on.
                transferMap.put("expenseAccount", incomeAccount);
                transferMap.put("incomeAccount", expenseAccount);
                transferMap.put("dateTime", dateTime);
                // Placeholder text for fields that transfers do not have.
                transferMap.put("payeeName", "--");
                transferMap.put("accName", "-");
                transferMap.put("categoryName", "-");
                transferMap.put("notes", note);
                transferMap.put("isClear", isClear);
                transferMap.put("parTransaction", type);
                transferMap.put("isTransfer", 1);
                list_transfers.add(transferMap);

                map.put("amount", "-" + amount);


            }
            // Mirrors are appended after all queried rows, so until sorting the list holds the
            // queried rows first and then the mirrors.
            mTranList_transfer.addAll(list_transfers);

            //过滤不需要的
            List<Map<String, Object>> resultList = new ArrayList<>();
            // Keeps a row only if its expenseAccount is selected. In the A-to-B example with only
            // A selected, just the -50 row stays; with both selected, both rows stay and they
            // cancel in the transfer total.
            for (Map<String, Object> map : mTranList_transfer) {
                // Parsed through toString, which reads the Integer that both kinds of row carry.
                int accountId = Integer.parseInt(map.get("expenseAccount").toString());
                if (selectAccountIdSet.contains(accountId)) {
                    resultList.add(map);
                }
            }

            mTranList_transfer.clear();
            mTranList_transfer.addAll(resultList);


            // Transfer amounts are already signed, so they are added straight into the transfer,
            // cleared and uncleared totals.
            for (Map<String, Object> mapNumber : mTranList_transfer) {
                String amount = (String) mapNumber.get("amount");
                int isClear = (Integer) mapNumber.get("isClear");
                BigDecimal money = new BigDecimal(amount);
                money_transfer = money_transfer.add(money);

                if (isClear != 1) {
                    money_unclear = money_unclear.add(money);
                } else {
                    money_clear = money_clear.add(money);
                }

            }
        }


//time number fee start

        PdfPTable pptNuberHistory1 = new PdfPTable(2);
        pptNuberHistory1.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory1.setSpacingBefore(11);

        Font font_time = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL); //组装Font字体
        font_time.setColor(88, 88, 88);

        // The left cell shows the range and the right cell shows the row count.
        PdfPCell cell_time = new PdfPCell(new Phrase(getMilltoTimeStyle1(strartLong) + " ~ " + getMilltoTimeStyle1(endLong), font_time));
        cell_time.setBorderWidthLeft(0);
        cell_time.setBorderWidthRight(0);
        cell_time.setBorderWidthTop(0);
        cell_time.setBorderWidthBottom(0);
        cell_time.setPaddingBottom(15);
        cell_time.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_time.setMinimumHeight(30);
        pptNuberHistory1.addCell(cell_time);

        // Counted before the account branch merges transfers into mTranList, so each transfer row
        // counts once; a transfer between two selected accounts counts as two rows.
        PdfPCell cell_number = new PdfPCell(new Phrase((mTranList.size() + mTranList_transfer.size()) + " Transactions", font_time));
        cell_number.setBorderWidthLeft(0);
        cell_number.setBorderWidthRight(0);
        cell_number.setBorderWidthTop(0);
        cell_number.setBorderWidthBottom(0);
        cell_number.setPaddingBottom(15);
        cell_number.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_number.setMinimumHeight(30);
        pptNuberHistory1.addCell(cell_number);
        try {
            doc.add(pptNuberHistory1);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        PdfPTable pptNuberHistory2 = new PdfPTable(1);
        pptNuberHistory2.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory2.setSpacingBefore(8);
        Font font_fee = new Font(Font.FontFamily.HELVETICA, 14, Font.NORMAL); //组装Font字体
        font_fee.setColor(88, 88, 88);

        // The expense total is always shown with a minus after the currency symbol, even when it
        // is zero, because the sum itself is kept positive.
        PdfPCell cell_expense = new PdfPCell(new Phrase("Total Expense:  " + MyApplication.currencyStr + "-" + MEntity.myFormat(money_expense.doubleValue() + ""), font_fee));
        cell_expense.setBorderWidthLeft(0);
        cell_expense.setBorderWidthRight(0);
        cell_expense.setBorderWidthTop(0);
        cell_expense.setBorderWidthBottom(0);
        cell_expense.setPaddingBottom(15);
        cell_expense.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_expense.setMinimumHeight(30);
        pptNuberHistory2.addCell(cell_expense);

        try {
            doc.add(pptNuberHistory2);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        PdfPTable pptNuberHistory3 = new PdfPTable(1);
        pptNuberHistory3.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory3.setSpacingBefore(2);
        PdfPCell cell_income = new PdfPCell(new Phrase("Total Income:  " + MyApplication.currencyStr + MEntity.myFormat(money_income.doubleValue() + ""), font_fee));
        cell_income.setBorderWidthLeft(0);
        cell_income.setBorderWidthRight(0);
        cell_income.setBorderWidthTop(0);
        cell_income.setBorderWidthBottom(0);
        cell_income.setPaddingBottom(15);
        cell_income.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_income.setMinimumHeight(30);
        pptNuberHistory3.addCell(cell_income);
        try {
            doc.add(pptNuberHistory3);
        } catch (DocumentException e) {
            e.printStackTrace();
        }


        if (isTransfer) {
            PdfPTable pptNuberHistory4 = new PdfPTable(1);
            pptNuberHistory4.setWidthPercentage(100); //占整个document的百分比
            pptNuberHistory4.setSpacingBefore(2);
            // Shown only when transfers are included; because both sides are summed, a transfer
            // between two selected accounts adds nothing.
            PdfPCell cell_transfer = new PdfPCell(new Phrase("Total Transfer:  " + MyApplication.currencyStr + "" + MEntity.myFormat(money_transfer.doubleValue() + ""), font_fee));
            cell_transfer.setBorderWidthLeft(0);
            cell_transfer.setBorderWidthRight(0);
            cell_transfer.setBorderWidthTop(0);
            cell_transfer.setBorderWidthBottom(0);
            cell_transfer.setPaddingBottom(15);
            cell_transfer.setHorizontalAlignment(Element.ALIGN_LEFT);
            cell_transfer.setMinimumHeight(30);
            pptNuberHistory4.addCell(cell_transfer);
            try {
                doc.add(pptNuberHistory4);
            } catch (DocumentException e) {
                e.printStackTrace();
            }
        }

        PdfPTable pptNuberHistory5 = new PdfPTable(1);
        pptNuberHistory5.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory5.setSpacingBefore(2);
        String tem_cleared;
        // A negative cleared total is printed as the currency symbol, then a minus sign, then the
        // formatted absolute value, so the minus always follows the symbol.
        if (money_clear.doubleValue() >= 0) {
            tem_cleared = MyApplication.currencyStr + MEntity.myFormat(money_clear.doubleValue() + "");
        } else {
            tem_cleared = MyApplication.currencyStr + "-" + MEntity.myFormat((0 - money_clear.doubleValue()) + "");
        }
        PdfPCell cell_cleared = new PdfPCell(new Phrase("Total Cleared:  " + tem_cleared, font_fee));
        cell_cleared.setBorderWidthLeft(0);
        cell_cleared.setBorderWidthRight(0);
        cell_cleared.setBorderWidthTop(0);
        cell_cleared.setBorderWidthBottom(0);
        cell_cleared.setPaddingBottom(15);
        cell_cleared.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_cleared.setMinimumHeight(30);
        pptNuberHistory5.addCell(cell_cleared);
        try {
            doc.add(pptNuberHistory5);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        PdfPTable pptNuberHistory6 = new PdfPTable(1);
        pptNuberHistory6.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory6.setSpacingBefore(2);
        String tem_uncleared;
        // The uncleared total uses the same sign handling as the cleared total.
        if (money_unclear.doubleValue() >= 0) {
            tem_uncleared = MyApplication.currencyStr + "" + MEntity.myFormat(money_unclear.doubleValue() + "");
        } else {
            tem_uncleared = MyApplication.currencyStr + "-" + MEntity.myFormat((0 - money_unclear.doubleValue()) + "");
        }


        PdfPCell cell_clunaer = new PdfPCell(new Phrase("Total Uncleared:  " + tem_uncleared, font_fee));
        cell_clunaer.setBorderWidthLeft(0);
        cell_clunaer.setBorderWidthRight(0);
        cell_clunaer.setBorderWidthTop(0);
        cell_clunaer.setBorderWidthBottom(0);
        cell_clunaer.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_clunaer.setPaddingBottom(15);
        cell_clunaer.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_clunaer.setMinimumHeight(30);
        pptNuberHistory6.addCell(cell_clunaer);
        try {
            doc.add(pptNuberHistory6);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // When grouping by category, transfers get their own first section titled Transfer, sorted
        // by date in the chosen order; they are not merged into mTranList.
        if (isTransfer && groupType == 1 && mTranList_transfer.size() > 0) {//category 群组 按时间排序 且是transfer
            Collections.sort(mTranList_transfer, new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> obj1, Map<String, Object> obj2) {
                    // The same date comparison as the main sort below: ascending for seqType 0 and
                    // descending otherwise.
                    if (seqType == 0) {//positive
                        return Long.valueOf(obj1.get("dateTime").toString()).compareTo(Long.valueOf(obj2.get("dateTime").toString()));
                    } else {//nagetive
                        return Long.valueOf(obj2.get("dateTime").toString()).compareTo(Long.valueOf(obj1.get("dateTime").toString()));
                    }
                }
            });
            getGroupSetForTranfer(mTranList_transfer);

            String little_tem = "Transfer";
            String col_title_tem = "Account";
            // The section total is the plain BigDecimal text of the transfer sum, without currency
            // symbol or formatting, for example "-50" when only A is selected in the A-to-B case.
            String total_tem = "" + money_transfer;
            boolean isFirst = true;
            getLittleTitle(little_tem, col_title_tem, total_tem, isFirst);

            for (Map<String, Object> mapNumber : mTranList_transfer) {
                //分别获取所得的相应的字段value
                int incomeAccount = (Integer) mapNumber.get("incomeAccount");
                int expenseAccount = (Integer) mapNumber.get("expenseAccount");
                long dateTime = (long) mapNumber.get("dateTime");
                String payeeStr = (String) mapNumber.get("payeeName");
                String amount = (String) mapNumber.get("amount");
                String note_content = (String) mapNumber.get("notes");
                int isClear = (Integer) mapNumber.get("isClear");

                BigDecimal formatt_big = new BigDecimal(amount);
                double formatt = formatt_big.doubleValue();
                String payeeStr_tem = "";
                // Rows that carry the isTransfer key get a To or From payee depending on the sign
                // and name incomeAccount, which after the swap is the other side; other rows keep
                // their stored payee name.
                if (mapNumber.containsKey("isTransfer")) {
                    if (amount.contains("-")) {
                        payeeStr_tem = "To " + "\"" + ExpenseDBHelperUtils.selectAccountName(activity, incomeAccount) + "\"";
                    } else {
                        payeeStr_tem = "From " + "\"" + ExpenseDBHelperUtils.selectAccountName(activity, incomeAccount) + "\"";
                    }
                } else {
                    payeeStr_tem = payeeStr;
                }

                String amount_formatter = MyApplication.currencyStr + MEntity.myFormat(formatt + "");

                //data start
                String starDate = getMilltoTimeStyle1(dateTime);
                String payeeStrr = payeeStr_tem;

                // The Account column shows the account in expenseAccount, which is the side this
                // row belongs to.
                String categoryStrr = ExpenseDBHelperUtils.selectAccountName(activity, expenseAccount);

                String amountt = amount_formatter;

                int clear = isClear;

                String notes = note_content;

                getContent(starDate, payeeStrr, categoryStrr, amountt, clear, notes);
            }
        } else if (isTransfer && groupType == 0 && mTranList_transfer.size() > 0) {//account 分组时并入全部排序
            mTranList.addAll(mTranList_transfer);
        }

        // Sorts by dateTime read through toString, ascending for seqType 0 and descending
        // otherwise; each section prints its rows in this order.
        Collections.sort(mTranList, (obj1, obj2) -> {
            if (seqType == 0) {//positive
                return Long.valueOf(obj1.get("dateTime").toString()).compareTo(Long.valueOf(obj2.get("dateTime").toString()));
            } else {//nagetive
                return Long.valueOf(obj2.get("dateTime").toString()).compareTo(Long.valueOf(obj1.get("dateTime").toString()));
            }
        });
        // Builds the name-to-id section map from the sorted rows.
        getGroupSet(groupType, mTranList);

        // Copies the sections into a TreeMap so they print in name order, reversed when seqType is
        // not 0. Example: accounts Cash and Bank print as Bank, Cash when ascending and as Cash,
        // Bank when descending.
        Map<String, Integer> groupSortList_tem = new TreeMap<String, Integer>();
        if (seqType == 0) {
            groupSortList_tem.putAll(groupSortListName);

        } else {
            groupSortList_tem = new TreeMap<String, Integer>(new Comparator<String>() {
                public int compare(String obj1, String obj2) {
                    // 降序排序
                    return obj2.compareTo(obj1);
                }
            });
            groupSortList_tem.putAll(groupSortListName);

        }

        // Debug log of the transfer row, row and section counts.
        Log.e("Tag", "mTranList:" + mTranList_transfer.size() + " mList:" + mTranList.size() + " groupType:" + groupSortList_tem.size());

        //different groups data start
        for (Map.Entry<String, Integer> entry : groupSortList_tem.entrySet()) {
            // Each section finds its rows by scanning all of mTranList, so n rows and k sections
            // take about n times k checks.
            int id = entry.getValue();
            String name = entry.getKey();

            // Category section: the total adds income and subtracts expenses over the rows whose
            // categoryName equals the section name. Example: income of 100 and an expense of 30 in
            // one category give 70.
            if (groupType == 1) {//category
                BigDecimal cate_final_Total = new BigDecimal(0);
                //计算总金额
                for (Map<String, Object> mapCate : mTranList) {
                    String categoryStr = (String) mapCate.get("categoryName");
                    if (name.equals(categoryStr)) {
                        String amountt_category = (String) mapCate.get("amount");
                        int expenseAccount = (Integer) mapCate.get("expenseAccount");
                        int incomeAccount = (Integer) mapCate.get("incomeAccount");

                        BigDecimal format_BigDecimal = new BigDecimal(amountt_category);

                        if (expenseAccount > 0) {
                            cate_final_Total = cate_final_Total.subtract(format_BigDecimal);

                        } else if (incomeAccount > 0) {
                            cate_final_Total = cate_final_Total.add(format_BigDecimal);

                        }
                    }
                }


                //单行数据一行小标题  第3行小标题
                String little_tem = ExpenseDBHelperUtils.selectCategoryName(activity, id);
                String col_title_tem = "Account";
                String total_tem;
                // Negative totals print as currency symbol, minus sign and absolute value, as in
                // the summary lines.
                if (cate_final_Total.doubleValue() >= 0d) {
                    total_tem = MyApplication.currencyStr + MEntity.myFormat(cate_final_Total.doubleValue() + "");
                } else {
                    total_tem = MyApplication.currencyStr + "-" + MEntity.myFormat((0d - cate_final_Total.doubleValue()) + "");
                }

                boolean isFirst = false;
                getLittleTitle(little_tem, col_title_tem, total_tem, isFirst);

                //日期 数据区域 每一行是一个独立数据， 都必须独占一行 否则的话,字段名对不上号会错乱

                for (Map<String, Object> map : mTranList) {

                    // Rows are matched to the section by their categoryName string, so rows that
                    // share a name land in the same section.
                    String category_tem = (String) map.get("categoryName");
                    if (name.equals(category_tem)) {

                        //各参数
                        long dateTime = (long) map.get("dateTime");
                        String accountName = (String) map.get("accName");
                        String payeeStr = (String) map.get("payeeName");
                        String amount = (String) map.get("amount");
                        int isClear = (Integer) map.get("isClear");
                        String note_content = (String) map.get("notes");

                        int expenseAccount = (Integer) map.get("expenseAccount");
                        int incomeAccount = (Integer) map.get("incomeAccount");

                        BigDecimal format_BigDecimal = new BigDecimal(amount);
                        double formatt = format_BigDecimal.doubleValue();

                        String amount_formatter = "";

                        // Expenses show a minus before the formatted amount and income shows none;
                        // a row with neither account positive gets an empty amount cell.
                        if (expenseAccount > 0) {
                            //支出				总金额抵消
                            cate_final_Total = cate_final_Total.subtract(format_BigDecimal);
                            amount_formatter = MyApplication.currencyStr + "-" + MEntity.myFormat(formatt + "");
                        } else if (incomeAccount > 0) {
                            //收入							总金额累加
                            cate_final_Total = cate_final_Total.add(format_BigDecimal);
                            amount_formatter = MyApplication.currencyStr + MEntity.myFormat(formatt + "");
                        }


                        //data start
                        String starDate = getMilltoTimeStyle1(dateTime);
                        String payeeStrr = payeeStr;
                        // In category sections the second column is titled Account, so it receives
                        // the account name.
                        String categoryStrr = accountName;
                        String amountt = amount_formatter;
                        int clear = isClear;

                        String notes = note_content;

                        getContent(starDate, payeeStrr, categoryStrr, amountt, clear, notes);
                        //个人计算总金额 没有地方用到
                    }
                }

                //start account

            } else {//account

                //首先计算名字在transaction中 总金额
                BigDecimal account_final_Total = new BigDecimal(0);

                //计算总金额，包括transfer

                for (Map<String, Object> mapCate : mTranList) {
                    // Account section total: a row carrying isTransfer counts only when its
                    // expenseAccount is this account, and adds its signed amount. Any other row
                    // that touches this account subtracts as an expense or adds as income.
                    // Example: a 30 expense, a 100 income and a mirror row for an incoming 50
                    // transfer give -30 + 100 + 50 = 120.
                    int expenseAccount = (int) mapCate.get("expenseAccount");
                    int incomeAccount = (int) mapCate.get("incomeAccount");

                    String amountt_category = (String) mapCate.get("amount");
                    BigDecimal account_Money = new BigDecimal(amountt_category);

                    // Transfer rows are recognised only by having the isTransfer key, whatever its
                    // value.
                    if (mapCate.containsKey("isTransfer")) {//通过判断该Map中是否包含这个key值

                        if (expenseAccount == id) {//account

                            account_final_Total = account_final_Total.add(account_Money);
                        }
                    } else {

                        if (expenseAccount == id || incomeAccount == id) {

                            // The sign comes from which account field is positive, with
                            // expenseAccount checked first.
                            if (expenseAccount > 0) {
                                account_final_Total = account_final_Total.subtract(account_Money);

                            } else if (incomeAccount > 0) {
                                account_final_Total = account_final_Total.add(account_Money);

                            }
                        }
                    }


                }

                //单行数据一行小标题  第3行小标题
                String little_tem = ExpenseDBHelperUtils.selectAccountName(activity, id);
                String col_title_tem = "Category";
                String total_tem;

                if (account_final_Total.doubleValue() >= 0) {
                    total_tem = MyApplication.currencyStr + MEntity.myFormat(account_final_Total.doubleValue() + "");
                } else {

                    total_tem = MyApplication.currencyStr + "-" + MEntity.myFormat((0d - account_final_Total.doubleValue()) + "");
                }

                boolean isFirst = false;
                getLittleTitle(little_tem, col_title_tem, total_tem, isFirst);

                //日期 数据区域 每一行是一个独立数据， 都必须独占一行 否则的话,字段名对不上号会错乱

                //开始在上面数据的基础上，把transfer转移算进去
                //进入明细循环
                for (Map<String, Object> map : mTranList) {

                    int expenseAccount = (int) map.get("expenseAccount");
                    int incomeAccount = (int) map.get("incomeAccount");

                    // Transfer rows are listed only under the account in their expenseAccount,
                    // with the Category cell set to Transfer.
                    if (map.containsKey("isTransfer")) {

                        if (expenseAccount == id) {
                            //各参数
                            long dateTime = (long) map.get("dateTime");

                            // accountName here holds the row's amount text; a minus in it marks
                            // the row as outgoing, which gives a To payee, and otherwise the payee
                            // is From.
                            String accountName = (String) map.get("amount");
                            int isClear = (Integer) map.get("isClear");
                            String note_content = (String) map.get("notes");

                            String payeeStr = "";
                            String categoryStr = "Transfer";
                            String amountt = "";

                            if (accountName.contains("-")) {
                                BigDecimal forma_BigDecimal = new BigDecimal(accountName);
                                double format = forma_BigDecimal.doubleValue();

                                // Both branches format the same signed value; only the payee text
                                // differs.
                                amountt = MyApplication.currencyStr + MEntity.myFormat(format + "");
                                // incomeAccount names the other side: for a queried row it is the
                                // receiver, and for a mirror row it is the sender.
                                payeeStr = "To " + "\"" + ExpenseDBHelperUtils.selectAccountName(activity, incomeAccount) + "\"";
                            } else {
                                BigDecimal forma_BigDecimal = new BigDecimal(accountName);
                                double format = forma_BigDecimal.doubleValue();

                                amountt = MyApplication.currencyStr + MEntity.myFormat(format + "");
                                payeeStr = "From " + "\"" + ExpenseDBHelperUtils.selectAccountName(activity, incomeAccount) + "\"";
                            }
                            //data start
                            String starDate = getMilltoTimeStyle1(dateTime);
                            int clear = isClear;

                            String notes = note_content;

                            getContent(starDate, payeeStr, categoryStr, amountt, clear, notes);
                        }


                    } else {

                        // Ordinary rows appear in the section of every selected account they touch
                        // through either field.
                        if (expenseAccount == id || incomeAccount == id) {
                            //各参数
                            long dateTime = (long) map.get("dateTime");
                            String accountName = (String) map.get("accName");
                            String categoryStr = (String) map.get("categoryName");
                            String payeeStr = (String) map.get("payeeName");
                            String amount = (String) map.get("amount");
                            int isClear = (Integer) map.get("isClear");
                            String note_content = (String) map.get("notes");


                            BigDecimal formatt_BigDecimal = new BigDecimal(amount);
                            double formatt = formatt_BigDecimal.doubleValue();


                            String amountt = "";

                            // Expense rows are shown with a minus and income rows without one.
                            if (expenseAccount > 0) { //支出
                                amountt = MyApplication.currencyStr + "-" + MEntity.myFormat(formatt + "");
                            } else if (incomeAccount > 0) {
                                amountt = MyApplication.currencyStr + MEntity.myFormat(formatt + "");
                            }

                            //data start
                            String starDate = getMilltoTimeStyle1(dateTime);

                            int clear = isClear;
                            String notes = note_content;

                            getContent(starDate, payeeStr, categoryStr, amountt, clear, notes);
                        }
                    }
                }
            }

        }

    }


    /**
     * Formats a timestamp as abbreviated month, two-digit day and four-digit year in the default
     * locale and time zone; a new formatter is made on each call, so calls from the worker thread
     * share no formatter state.
     */
    public String getMilltoTimeStyle1(long timeInMillis) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        String now = formatter.format(c.getTime());
        return now;
    }

    /**
     * 设置mList分组
     *
     * @param groupType
     */
    public void getGroupSet(int groupType, List<Map<String, Object>> mList) {
        // Rebuilds groupSortListName from mList. Category grouping adds one entry per category id,
        // keyed by its categoryName; account grouping adds one entry per account id, keyed by its
        // database name. This set skips ids already seen. Because the map is keyed by name, two
        // ids with the same name keep only the later id.
        Set<Integer> groupCate_temp = new HashSet<Integer>();
        groupSortListName.clear();
        for (Iterator<Map<String, Object>> it = mList.iterator(); it.hasNext(); ) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) it.next();
            if (groupType == 1) {
                // Category grouping reads the category id and name carried by each row.
                int category = (Integer) map.get("category");
                String categoryName = (String) map.get("categoryName");
                if (groupCate_temp.add(category)) {
                    groupSortListName.put(categoryName, category);
                }
            } else {
                int accountExspent = (Integer) map.get("expenseAccount");
                int accountIncome = (Integer) map.get("incomeAccount");

                int type = (Integer) map.get("parTransaction");

                // Rows whose parTransaction is 4 add only their expense account; other rows add
                // each positive account they carry, expense account first.
                if (type == 4) {
                    if (accountExspent > 0) {
                        // add returns false for an id already seen, so each id's name is looked up
                        // only once.
                        if (groupCate_temp.add(accountExspent)) {
                            groupSortListName.put(
                                    ExpenseDBHelperUtils.selectAccountName(activity, accountExspent), accountExspent);
                        }
                    }
                } else {
                    if (accountExspent > 0) {
                        if (groupCate_temp.add(accountExspent)) {
                            groupSortListName.put(
                                    ExpenseDBHelperUtils.selectAccountName(activity, accountExspent), accountExspent);
                        }
                    }

                    if (accountIncome > 0) {
                        if (groupCate_temp.add(accountIncome)) {
                            groupSortListName.put(
                                    ExpenseDBHelperUtils.selectAccountName(activity, accountIncome), accountIncome);
                        }
                    }
                }
            }
        }

    }


    /**
     * Writes a section header as two tables. The first is a row with the section title on the left
     * and "Total: " plus total_tem on the right, both underlined. The second is a six-column
     * heading of Date, col_title_tem, Payee, Amount, Cleared and Note. That column order has to
     * match the cell order in getContent, which puts each data row in its own six-column table.
     */
    public void getLittleTitle(String little_tem, String col_title_tem, String total_tem, boolean isFirst) {
        PdfPTable pptNuberHistory7 = new PdfPTable(2);
        pptNuberHistory7.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory7.setSpacingBefore(18);
        Font font_little_title = new Font(Font.FontFamily.HELVETICA, 12, Font.BOLD); //组装Font字体
        font_little_title.setColor(128, 128, 128); //组装Font字体

        PdfPCell cell_little_title = new PdfPCell(new Phrase(little_tem, font_little_title));
        cell_little_title.setBorderWidthLeft(0);
        cell_little_title.setBorderWidthRight(0);
        cell_little_title.setBorderWidthTop(0);
        cell_little_title.setBorderWidthBottom(1);
        cell_little_title.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_little_title.setPaddingBottom(12);
        cell_little_title.setHorizontalAlignment(Element.ALIGN_LEFT);

        if (isFirst) {
            cell_little_title.setMinimumHeight(27);
        } else {
            cell_little_title.setMinimumHeight(27);
        }

        pptNuberHistory7.addCell(cell_little_title);

        PdfPCell cell_total_title = new PdfPCell(new Phrase("Total: " + total_tem, font_little_title));
        cell_total_title.setBorderWidthLeft(0);
        cell_total_title.setBorderWidthRight(0);
        cell_total_title.setBorderWidthTop(0);
        cell_total_title.setBorderWidthBottom(1);
        cell_total_title.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_total_title.setPaddingBottom(12);
        cell_total_title.setHorizontalAlignment(Element.ALIGN_RIGHT);

        if (isFirst) {
            cell_total_title.setMinimumHeight(27);
        } else {
            cell_total_title.setMinimumHeight(27);
        }
        pptNuberHistory7.addCell(cell_total_title);

        try {
            doc.add(pptNuberHistory7);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

        // Six equal-width columns, since no widths are set; getContent builds its tables the same
        // way so the columns line up.
        PdfPTable pptNuberHistory8 = new PdfPTable(6);
        pptNuberHistory8.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory8.setSpacingBefore(2);
        Font font_little_title_column = new Font(Font.FontFamily.HELVETICA, 13, Font.NORMAL); //组装Font字体
        font_little_title_column.setColor(169, 169, 169); //组装Font字体

        //Date
        PdfPCell cell_date_column = new PdfPCell(new Phrase("Date", font_little_title_column));
        cell_date_column.setBorderWidthLeft(0);
        cell_date_column.setBorderWidthRight(0);
        cell_date_column.setBorderWidthTop(0);
        cell_date_column.setBorderWidthBottom(0);
        cell_date_column.setBorderColorBottom(BaseColor.BLACK);
        cell_date_column.setPaddingBottom(12);
        cell_date_column.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_date_column.setMinimumHeight(27);
        pptNuberHistory8.addCell(cell_date_column);


        //Category or Account
        PdfPCell cell_category_column = new PdfPCell(new Phrase(col_title_tem, font_little_title_column));
        cell_category_column.setBorderWidthLeft(0);
        cell_category_column.setBorderWidthRight(0);
        cell_category_column.setBorderWidthTop(0);
        cell_category_column.setBorderWidthBottom(0);
        cell_category_column.setBorderColorBottom(BaseColor.BLACK);
        cell_category_column.setPaddingBottom(12);
        cell_category_column.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_category_column.setMinimumHeight(27);
        pptNuberHistory8.addCell(cell_category_column);

        //payee
        PdfPCell cell_account_column = new PdfPCell(new Phrase("Payee", font_little_title_column));
        cell_account_column.setBorderWidthLeft(0);
        cell_account_column.setBorderWidthRight(0);
        cell_account_column.setBorderWidthTop(0);
        cell_account_column.setBorderWidthBottom(0);
        cell_account_column.setBorderColorBottom(BaseColor.BLACK);
        cell_account_column.setPaddingBottom(12);
        cell_account_column.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_account_column.setMinimumHeight(27);
        pptNuberHistory8.addCell(cell_account_column);

        //amount
        PdfPCell cell_amount_column = new PdfPCell(new Phrase("Amount", font_little_title_column));
        cell_amount_column.setBorderWidthLeft(0);
        cell_amount_column.setBorderWidthRight(0);
        cell_amount_column.setBorderWidthTop(0);
        cell_amount_column.setBorderWidthBottom(0);
        cell_amount_column.setBorderColorBottom(BaseColor.BLACK);
        cell_amount_column.setPaddingBottom(12);
        cell_amount_column.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_amount_column.setMinimumHeight(27);
        pptNuberHistory8.addCell(cell_amount_column);


        //clear
        PdfPCell cell_clear_column = new PdfPCell(new Phrase("Cleared", font_little_title_column));
        cell_clear_column.setBorderWidthLeft(0);
        cell_clear_column.setBorderWidthRight(0);
        cell_clear_column.setBorderWidthTop(0);
        cell_clear_column.setBorderWidthBottom(0);
        cell_clear_column.setBorderColorBottom(BaseColor.BLACK);
        cell_clear_column.setPaddingBottom(12);
        cell_clear_column.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_clear_column.setMinimumHeight(27);
        pptNuberHistory8.addCell(cell_clear_column);

        //note
        PdfPCell cell_notes_column = new PdfPCell(new Phrase("Note", font_little_title_column));
        cell_notes_column.setBorderWidthLeft(0);
        cell_notes_column.setBorderWidthRight(0);
        cell_notes_column.setBorderWidthTop(0);
        cell_notes_column.setBorderWidthBottom(0);
        cell_notes_column.setBorderColorBottom(BaseColor.BLACK);
        cell_notes_column.setPaddingBottom(12);
        cell_notes_column.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_notes_column.setMinimumHeight(27);
        pptNuberHistory8.addCell(cell_notes_column);

        try {
            doc.add(pptNuberHistory8);
        } catch (DocumentException e) {
            e.printStackTrace();
        }

    }


    /**
     * Writes one data row as its own full-width six-column table: date, category or account text,
     * payee, amount, Yes or No for cleared, and the note. Every cell has no visible border, 12
     * points of bottom padding and a minimum height of 27, matching the heading cells from
     * getLittleTitle.
     */
    public void getContent(String starDate_tem, String payeeStr_tem, String categoryStr_tem, String amount_formatter, int clear, String note_content) {


        PdfPTable pptNuberHistory9 = new PdfPTable(6);
        pptNuberHistory9.setWidthPercentage(100); //占整个document的百分比
        pptNuberHistory9.setSpacingBefore(2);

        Font font_data_title = new Font(Font.FontFamily.HELVETICA, 13, Font.NORMAL); //组装Font字体
        font_data_title.setColor(100, 100, 100);


        PdfPCell cell_starDate_data = new PdfPCell(new Phrase(starDate_tem, font_data_title));
        cell_starDate_data.setBorderWidthLeft(0);
        cell_starDate_data.setBorderWidthRight(0);
        cell_starDate_data.setBorderWidthTop(0);
        cell_starDate_data.setBorderWidthBottom(0);
        cell_starDate_data.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_starDate_data.setPaddingBottom(12);
        cell_starDate_data.setHorizontalAlignment(Element.ALIGN_LEFT);
        cell_starDate_data.setMinimumHeight(27);
        pptNuberHistory9.addCell(cell_starDate_data);


        PdfPCell cell_category_data = new PdfPCell(new Phrase(categoryStr_tem, font_data_title));
        cell_category_data.setBorderWidthLeft(0);
        cell_category_data.setBorderWidthRight(0);
        cell_category_data.setBorderWidthTop(0);
        cell_category_data.setBorderWidthBottom(0);
        cell_category_data.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_category_data.setPaddingBottom(12);
        cell_category_data.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_category_data.setMinimumHeight(27);
        pptNuberHistory9.addCell(cell_category_data);


        //payee
        PdfPCell cell_account_data = new PdfPCell(new Phrase(payeeStr_tem, font_data_title));
        cell_account_data.setBorderWidthLeft(0);
        cell_account_data.setBorderWidthRight(0);
        cell_account_data.setBorderWidthTop(0);
        cell_account_data.setBorderWidthBottom(0);
        cell_account_data.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_account_data.setPaddingBottom(12);
        cell_account_data.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_account_data.setMinimumHeight(27);
        pptNuberHistory9.addCell(cell_account_data);

        //amount
        PdfPCell cell_amount_data = new PdfPCell(new Phrase(amount_formatter, font_data_title));
        cell_amount_data.setBorderWidthLeft(0);
        cell_amount_data.setBorderWidthRight(0);
        cell_amount_data.setBorderWidthTop(0);
        cell_amount_data.setBorderWidthBottom(0);
        cell_amount_data.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_amount_data.setPaddingBottom(12);
        cell_amount_data.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_amount_data.setMinimumHeight(27);
        pptNuberHistory9.addCell(cell_amount_data);

        //clear
        PdfPCell cell_clear_data = null;
        // Only 1 prints Yes; any other value prints No.
        if (clear == 1) {
            cell_clear_data = new PdfPCell(new Phrase("Yes", font_data_title));
        } else {
            cell_clear_data = new PdfPCell(new Phrase("No", font_data_title));
        }

        cell_clear_data.setBorderWidthLeft(0);
        cell_clear_data.setBorderWidthRight(0);
        cell_clear_data.setBorderWidthTop(0);
        cell_clear_data.setBorderWidthBottom(0);
        cell_clear_data.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_clear_data.setPaddingBottom(12);
        cell_clear_data.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_clear_data.setMinimumHeight(27);
        pptNuberHistory9.addCell(cell_clear_data);

        //notes
        PdfPCell cell_notes_data = new PdfPCell(new Phrase(note_content, font_data_title));
        cell_notes_data.setBorderWidthLeft(0);
        cell_notes_data.setBorderWidthRight(0);
        cell_notes_data.setBorderWidthTop(0);
        cell_notes_data.setBorderWidthBottom(0);
        cell_notes_data.setBorderColorBottom(BaseColor.DARK_GRAY);
        cell_notes_data.setPaddingBottom(12);
        cell_notes_data.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell_notes_data.setMinimumHeight(27);
        pptNuberHistory9.addCell(cell_notes_data);


        // A failed add loses only this row; the export goes on.
        try {
            doc.add(pptNuberHistory9);
        } catch (DocumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置group by  账户 转账字段
     */
    public void getGroupSetForTranfer(List<Map<String, Object>> mTransferList_tem) {

        // Collects the distinct account ids from the given transfer rows into
        // groupSortListForTran, in first-seen order, with each row's incomeAccount before its
        // expenseAccount. Example: rows (income 2, expense 1) and (income 1, expense 2) give [2,
        // 1].
        Set<Integer> groupAccount_temp = new HashSet<Integer>();
        // Cleared first so each export starts from an empty list.
        groupSortListForTran.clear();
        for (Iterator<Map<String, Object>> it = mTransferList_tem.iterator(); it.hasNext(); ) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) it.next();
            int incomeAccount = (Integer) map.get("incomeAccount");
            int expenseAccount = (Integer) map.get("expenseAccount");
            if (groupAccount_temp.add(incomeAccount)) {
                groupSortListForTran.add(incomeAccount);
            }
            if (groupAccount_temp.add(expenseAccount)) {
                groupSortListForTran.add(expenseAccount);
            }
        }
    }

}
