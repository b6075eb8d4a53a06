/*
 * Lets the user choose categories, accounts, a date range, a grouping and an order, then writes
 * the matching transactions to a dated CSV file and hands it to a share chooser. onCreate sets up
 * the screen and theme and starts initData, which loads categories and accounts on a background
 * executor and marks every id as selected. The category and account rows open other screens that
 * send edited selection maps back through onActivityResult. Tapping export runs exportCSV, which
 * turns those maps into id sets, checks them, then has CreateFiles create the file and print rows
 * fetched from ExpenseDBHelperUtils and ordered by Comparator. CreateText must run before print,
 * because it sets nowCreat, the date stamp both use to build the file name.
 */
package com.elnovel.bwallet.export;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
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

/**
 * Screen state lives in fields shared by the click handlers, the result handler, the background
 * loader and the CreateFiles inner class, so all of them read the selection and date range as they
 * stand when export is tapped.
 */
public class ExportTransactionCSVActivity extends BaseHomeActivity implements View.OnClickListener {
    /**
     * Category id to selected flag; initData sets every loaded id to true, and the map is passed
     * to and replaced from ExportCategoryActivity under the "dataMap" extra.
     */
    private Map<Integer, Boolean> categories;
    /**
     * Account id to selected flag, kept the same way as categories but exchanged with
     * ExportAccountActivity.
     */
    private Map<Integer, Boolean> accounts;
    /**
     * Year, month (0-based, as Calendar uses) and day last picked for the start date; they seed
     * the start date picker the next time it opens.
     */
    private int mYear, mMonth, mDay;
    /**
     * Same as the start fields but for the end date picker.
     */
    private int mYear1, mMonth1, mDay1;
    /**
     * Expense categories followed by income categories; used to find a category name by id and its
     * size is passed to the transaction query.
     */
    private List<Map<String, Object>> mDataList;
    private List<Map<String, Object>> mDataListExpense;
    private List<Map<String, Object>> mDataListIncome;
    /**
     * Account rows from the database; read for "_id" and "accName" and its size is passed to the
     * transaction query.
     */
    private List<Map<String, Object>> mListAccount;
    private Activity activity;
    private TextView te_category, te_account, te_start, te_end, te_group, te_order;

    /**
     * Start of the export range, kept at 00:00:00.000 of the chosen day.
     */
    private Calendar calendarStart;
    /**
     * End of the export range, kept at 23:59:59.999 of the chosen day so every transaction on that
     * day falls inside the range.
     */
    private Calendar calendarEnd;
    /**
     * Selected account ids, rebuilt from accounts at the start of every export and used to filter
     * transfers in print.
     */
    private HashSet<Integer> selectAccountIdSet;
    /**
     * Selected income and expense category ids, rebuilt per export; a non-empty set makes print
     * write the matching total line.
     */
    private HashSet<Integer> selectIncomeIdSet;
    private HashSet<Integer> selectExpenseIdSet;
    /**
     * Every expense category id and every income category id, filled by initData; exportCSV uses
     * them to sort a selected id into the right selected set.
     */
    private HashSet<Integer> expenseIds;
    private HashSet<Integer> incomeIds;
    /**
     * Labels for the group and order choices from string arrays; groupType and seqType are indexes
     * into them, both starting at the first entry.
     */
    private String[] groupTypes;
    private String[] seqTypes;
    /**
     * 0 groups rows by account name, any other value by category name, as applied in Comparator.
     */
    private int groupType = 0;
    /**
     * 0 sorts group names and times ascending, any other value descending.
     */
    private int seqType = 0;
    /**
     * Output directory under the app's external files folder, ending in "/" so file names can be
     * appended directly.
     */
    private String PDFPATH;
    /**
     * Date stamp in yyyyMMdd form set by CreateText; exports made on the same day build the same
     * file name.
     */
    private String nowCreat;
    /**
     * Return values for the time comparator in Comparator: orderSign when the first time is later,
     * reverseOrderSign when it is earlier, set per call from the order type.
     */
    private int orderSign;
    private int reverseOrderSign;
    /**
     * One background thread, so the database load in initData runs off the UI thread.
     */
    public ExecutorService myThread = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tran_csv);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        activity = this;
        // Directory path is app external files dir plus the app name plus "/data/"; CreateFiles
        // creates it on demand.
        PDFPATH = getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/data/";
        RelativeLayout li_category, li_account, li_start, li_end;
        RelativeLayout re_group, re_order;
        li_category = (RelativeLayout) findViewById(R.id.li_category);
        li_account = (RelativeLayout) findViewById(R.id.li_account);
        li_start = (RelativeLayout) findViewById(R.id.li_start);
        li_end = (RelativeLayout) findViewById(R.id.li_end);
        re_group = (RelativeLayout) findViewById(R.id.re_group);
        re_order = (RelativeLayout) findViewById(R.id.re_order);
        te_category = (TextView) findViewById(R.id.te_category);
        te_account = (TextView) findViewById(R.id.te_account);
        te_start = (TextView) findViewById(R.id.te_start);
        te_end = (TextView) findViewById(R.id.te_end);
        te_group = (TextView) findViewById(R.id.te_group);
        te_order = (TextView) findViewById(R.id.te_order);
        li_category.setOnClickListener(this);
        li_account.setOnClickListener(this);
        li_start.setOnClickListener(this);
        li_end.setOnClickListener(this);
        re_group.setOnClickListener(this);
        re_order.setOnClickListener(this);

        // Colors and icons are picked once for light or dark mode and then applied to the title,
        // rows, icons and divider lines below.
        int white, black, grey, background;
        Drawable export, category, account, start, end, group, order;
        if (Utils.isLightMode(activity)) {
            // Day theme
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            white = ContextCompat.getColor(activity, R.color.text_black1);
            black = ContextCompat.getColor(activity, R.color.text_black2);
            grey = ContextCompat.getColor(activity, R.color.black_gray);
            background = ContextCompat.getColor(activity, R.color.black_gray);
            export = ContextCompat.getDrawable(activity, R.drawable.export);
            category = ContextCompat.getDrawable(activity, R.drawable.category);
            account = ContextCompat.getDrawable(activity, R.drawable.account);
            start = ContextCompat.getDrawable(activity, R.drawable.start_date);
            end = ContextCompat.getDrawable(activity, R.drawable.end_date);
            group = ContextCompat.getDrawable(activity, R.drawable.group);
            order = ContextCompat.getDrawable(activity, R.drawable.order);

        } else {
            // Night theme
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            white = ContextCompat.getColor(activity, R.color.dark_text);
            black = ContextCompat.getColor(activity, R.color.dark_text1);
            grey = ContextCompat.getColor(activity, R.color.dark_line);
            background = ContextCompat.getColor(activity, R.color.dark_theme);
            export = ContextCompat.getDrawable(activity, R.drawable.dark_export);
            category = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            account = ContextCompat.getDrawable(activity, R.drawable.dark_icon_account);
            start = ContextCompat.getDrawable(activity, R.drawable.dark_start_date);
            end = ContextCompat.getDrawable(activity, R.drawable.dark_end_date);
            group = ContextCompat.getDrawable(activity, R.drawable.dark_group);
            order = ContextCompat.getDrawable(activity, R.drawable.dark_order);
        }
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));
        TextView textView = (TextView) this.findViewById(R.id.title);
        ImageView imageBtn = findViewById(R.id.export);
        imageBtn.setImageDrawable(export);
        imageBtn.setOnClickListener(this);
        textView.setTextColor(white);
        textView.setText(getString(R.string.Export_label));
        LinearLayout lin1 = findViewById(R.id.linearLayout1);
        lin1.setBackgroundColor(background);
        TextView t1 = this.findViewById(R.id.textView1);
        t1.setTextColor(black);
        ImageView i4 = this.findViewById(R.id.imageView4);
        ImageView i5 = this.findViewById(R.id.imageView5);
        ImageView i6 = this.findViewById(R.id.imageView6);
        ImageView i7 = this.findViewById(R.id.imageView7);
        ImageView i8 = this.findViewById(R.id.imageView8);
        ImageView i9 = this.findViewById(R.id.imageView9);
        i4.setImageDrawable(category);
        i5.setImageDrawable(account);
        i6.setImageDrawable(start);
        i7.setImageDrawable(end);
        i8.setImageDrawable(group);
        i9.setImageDrawable(order);
        View line3, line4, line5, line6, line7, line8;
        line3 = findViewById(R.id.lin3);
        line4 = findViewById(R.id.lin4);
        line5 = findViewById(R.id.lin5);
        line6 = findViewById(R.id.lin6);
        line7 = findViewById(R.id.lin7);
        line8 = findViewById(R.id.lin8);
        line3.setBackgroundColor(grey);
        line4.setBackgroundColor(grey);
        line5.setBackgroundColor(grey);
        line6.setBackgroundColor(grey);
        line7.setBackgroundColor(grey);
        line8.setBackgroundColor(grey);
        te_category.setTextColor(white);
        te_account.setTextColor(white);
        te_start.setTextColor(white);
        te_end.setTextColor(white);
        te_group.setTextColor(white);
        te_order.setTextColor(white);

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
        // Both labels start at index 0 of their arrays, matching the default groupType and
        // seqType.
        groupTypes = activity.getResources().getStringArray(R.array.group_by);
        seqTypes = activity.getResources().getStringArray(R.array.sequence);
        te_group.setText(groupTypes[groupType]);
        te_order.setText(seqTypes[seqType]);
        // The load runs on the executor, so categories, accounts and the id sets fill after
        // onCreate returns.
        initData();
        // The default range is today: the start comes from CalendarUtils and the end is a clone
        // pushed to the last millisecond of that day.
        calendarStart = CalendarUtils.getTodayCorrectToDay();
        mYear = calendarStart.get(Calendar.YEAR);
        mMonth = calendarStart.get(Calendar.MONTH);
        mDay = calendarStart.get(Calendar.DAY_OF_MONTH);
        calendarEnd = (Calendar) calendarStart.clone();
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);

        // The end picker also starts on today, so both pickers open on the same day.
        mYear1 = calendarStart.get(Calendar.YEAR);
        mMonth1 = calendarStart.get(Calendar.MONTH);
        mDay1 = calendarStart.get(Calendar.DAY_OF_MONTH);
        String dateFromString = MEntity.turnToDateString(calendarStart.getTimeInMillis());
        te_start.setText(dateFromString);
        String endString = MEntity.turnToDateString(calendarEnd.getTimeInMillis());
        te_end.setText(endString);
        // Sets the process VM policy through StrictMode, with a different detector added to the
        // builder depending on the API level.
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } else {
            builder.detectLeakedRegistrationObjects();
        }
    }

    /**
     * Builds the selected id sets, checks them and the date range, then writes the CSV and opens a
     * share chooser; each failed check only shows a dialog or toast and writes nothing.
     */
    private void exportCSV() {
        // Sets are cleared first so selections from an earlier export don't carry over.
        selectAccountIdSet.clear();
        selectExpenseIdSet.clear();
        selectIncomeIdSet.clear();
        boolean noCategory = true;
        // Only entries marked true count; an id found in both expenseIds and incomeIds would go
        // into both sets. If no entry is true, noCategory stays true.
        for (Map.Entry<Integer, Boolean> mapEntry : categories.entrySet()) {
            Integer categoryId = mapEntry.getKey();
            if (mapEntry.getValue()) {
                if (expenseIds.contains(categoryId)) {
                    selectExpenseIdSet.add(categoryId);
                }
                if (incomeIds.contains(categoryId)) {
                    selectIncomeIdSet.add(categoryId);
                }
                noCategory = false;
            }
        }
        boolean noAccount = true;
        for (Map.Entry<Integer, Boolean> mapEntry : accounts.entrySet()) {
            Integer accountId = mapEntry.getKey();
            if (mapEntry.getValue()) {
                selectAccountIdSet.add(accountId);
                noAccount = false;
            }
        }
        // Checks run in order: categories, then accounts, then date order, and only the first
        // failing one is reported.
        if (noCategory) {
            new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.Warning1))
                    .setMessage(getResources().getString(R.string.category_empty))
                    .setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } else if (noAccount) {
            new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.Warning1))
                    .setMessage(getResources().getString(R.string.account_empty))
                    .setPositiveButton(getResources().getString(R.string.retry), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();

        } else {
            // A start later than the end, for example start Mar 5 00:00 and end Mar 4
            // 23:59:59.999, is rejected with a toast.
            if (calendarStart.getTimeInMillis() > calendarEnd.getTimeInMillis()) {
                Toast.makeText(activity, activity.getResources().getString(R.string.export_strat_date), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    // CreateText sets nowCreat and prepares the file; print then fills it, and the
                    // path built below uses the same nowCreat.
                    CreateFiles create = new CreateFiles();
                    create.CreateText();
                    create.print();

                    String strart = MEntity.turnToDateString(calendarStart.getTimeInMillis());
                    String end = MEntity.turnToDateString(calendarEnd.getTimeInMillis());
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.tran_data) + strart + "-" + end);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.exprot_text_csv));
                    File outputFile = new File(PDFPATH, "bWallet_data_" + nowCreat + ".csv");
                    // The file is shared as a content URI through the app's
                    // "<package>.fileprovider" authority rather than a file path.
                    Uri fileUri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", outputFile);
                    emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                    // The subject holds the start and end dates joined by "-", and the MIME type
                    // is plain text with UTF-8.
                    emailIntent.setType("text/plain;charset=utf-8");
                    Intent shareIntent = Intent.createChooser(emailIntent, "Export");
                    // Each app that can take the share intent gets read and write access to the
                    // content URI before the chooser starts, so the picked app can open the file.
                    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        String packageName = resolveInfo.activityInfo.packageName;
                        grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(shareIntent);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, getResources().getString(R.string.dropbox_error1), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Loads expense categories (type 0), income categories (type 1) and accounts on the background
     * thread, marks every id as selected, and records which ids are expense and which are income.
     */
    private void initData() {
        myThread.execute(new Runnable() {
            @Override
            public void run() {
                // mDataList is cleared and refilled so it always holds expense entries first, then
                // income entries.
                mDataList.clear();
                mDataListExpense = ExpenseDBHelperUtils.selectCategory(activity, 0);
                mDataListIncome = ExpenseDBHelperUtils.selectCategory(activity, 1);
                mListAccount = ExpenseDBHelperUtils.selectAccount(activity);
                mDataList.addAll(mDataListExpense);
                mDataList.addAll(mDataListIncome);
                // Each "_id" value is cast to int, so the rows from ExpenseDBHelperUtils must hold
                // Integer ids.
                for (Map<String, Object> maps1 : mDataList) {
                    categories.put((int) maps1.get("_id"), true);
                }
                for (Map<String, Object> maps2 : mListAccount) {
                    accounts.put((int) maps2.get("_id"), true);
                }
                for (Map<String, Object> expenseMap : mDataListExpense) {
                    int categoryId = (int) expenseMap.get("_id");
                    expenseIds.add(categoryId);
                }
                for (Map<String, Object> incomeMap : mDataListIncome) {
                    int categoryId = (int) incomeMap.get("_id");
                    incomeIds.add(categoryId);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Dispatches taps for the selection rows, the two date rows, the group and order rows and
        // the export icon.
        switch (v.getId()) {
            case R.id.li_category:
                Intent intent0 = new Intent();
                intent0.setClass(activity, ExportCategoryActivity.class);
                // The current selection map is sent as a Serializable extra; request code 1 marks
                // a category result in onActivityResult.
                intent0.putExtra("dataMap", (Serializable) categories);
                startActivityForResult(intent0, 1);
                break;
            case R.id.li_account:
                Intent intent = new Intent();
                intent.setClass(activity, ExportAccountActivity.class);
                intent.putExtra("dataMap", (Serializable) accounts);
                // Request code 2 marks an account result.
                startActivityForResult(intent, 2);
                break;
            case R.id.li_start:
                // Picking a start date resets calendarStart to midnight of that day and stores the
                // parts so the picker reopens on it.
                DatePickerDialog dateDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        calendarStart = Calendar.getInstance();
                        calendarStart.set(year, month, day, 0, 0, 0);
                        calendarStart.set(Calendar.MILLISECOND, 0);
                        te_start.setText(CalendarUtils.DateMMMddyyyy(calendarStart.getTimeInMillis()));
                        mYear = year;
                        mMonth = month;
                        mDay = day;
                    }
                }, mYear, mMonth, mDay);
                // The stored first weekday plus one is passed, since the picker takes Calendar day
                // constants, where SUNDAY is 1.
                dateDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                dateDialog.show();
                break;
            case R.id.li_end:
                DatePickerDialog dateDialog1 = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Picking an end date moves calendarEnd to 23:59:59.999 of that day, so
                        // the whole day is included.
                        calendarEnd = Calendar.getInstance();
                        calendarEnd.set(year, month, day, 23, 59, 59);
                        calendarEnd.set(Calendar.MILLISECOND, 999);
                        te_end.setText(CalendarUtils.DateMMMddyyyy(calendarEnd.getTimeInMillis()));
                        mYear1 = year;
                        mMonth1 = month;
                        mDay1 = day;
                    }
                }, mYear1, mMonth1, mDay1);
                dateDialog1.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                dateDialog1.show();
                break;
            case R.id.re_group:
                // The group choice reuses the filter dialog layout with a single-choice list;
                // tapping an item dismisses the dialog, stores its index in groupType and updates
                // the label, while the negative button only closes the dialog.
                View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
                ListView mListView = customView.findViewById(R.id.mListView);
                SettingStartWeekAdapter adapter3 = new SettingStartWeekAdapter(activity, groupTypes);
                mListView.setAdapter(adapter3);
                adapter3.setItemChecked(groupType);
                adapter3.notifyDataSetChanged();
                AlertDialog.Builder mBuilder = new AlertDialog.Builder(activity);
                mBuilder.setTitle(getResources().getString(R.string.Group_By));
                mBuilder.setView(customView);
                mBuilder.setNegativeButton(getResources().getString(R.string.discard_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                final AlertDialog mAccountDialog = mBuilder.create();
                mAccountDialog.show();
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mAccountDialog.dismiss();
                        groupType = position;
                        te_group.setText(groupTypes[position]);
                    }
                });
                break;
            case R.id.re_order:
                // Works like the group dialog, but stores the chosen index in seqType.
                View customView1 = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
                ListView mListView1 = customView1.findViewById(R.id.mListView);
                SettingStartWeekAdapter adapter4 = new SettingStartWeekAdapter(activity, seqTypes);
                mListView1.setAdapter(adapter4);
                adapter4.setItemChecked(seqType);
                adapter4.notifyDataSetChanged();
                AlertDialog.Builder mBuilder1 = new AlertDialog.Builder(activity);
                mBuilder1.setTitle(getResources().getString(R.string.Order));
                mBuilder1.setView(customView1);
                mBuilder1.setNegativeButton(getResources().getString(R.string.discard_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                final AlertDialog mAccountDialog1 = mBuilder1.create();
                mAccountDialog1.show();
                mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mAccountDialog1.dismiss();
                        seqType = position;
                        te_order.setText(seqTypes[seqType]);
                    }
                });
                break;
            case R.id.export:
                // An analytics event is logged on every export tap, before checks run, so it
                // counts taps even when exportCSV stops on a warning.
                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                analytics.logEvent("export_user_amount", null);
                exportCSV();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            categories = (Map<Integer, Boolean>) data.getSerializableExtra("dataMap");
            boolean isAll = true;
            int count = 0;
            int index = 0;
            // One pass finds whether all entries are true, how many are true and the id of the
            // last true one; for example {3:true, 5:false} gives isAll false, count 1, index 3.
            for (Map.Entry<Integer, Boolean> m : categories.entrySet()) {
                if (!m.getValue()) {
                    isAll = false;
                } else {
                    count++;
                    index = m.getKey();
                }
            }
            // All selected shows the "all" label; exactly one shows that category's name; none or
            // several show the multiple label.
            if (isAll) {
                te_category.setText(getResources().getString(R.string.allcatrgory));
            } else if (count == 1) {
                // The multiple label is set first and is only replaced if the single id is found
                // in mDataList.
                te_category.setText(getResources().getString(R.string.mutiple_categories));
                for (Map<String, Object> maps2 : mDataList) {
                    int id1 = (int) maps2.get("_id");
                    String name = (String) maps2.get("categoryName");
                    if (index == id1) {
                        // When the app language is "zh", the stored name is passed through
                        // TranslationHelper before display.
                        if (MyApplication.configuration_Language.equals("zh")) {
                            te_category.setText(new TranslationHelper(activity).translationCategroyZh(name));
                        } else {
                            te_category.setText(name);
                        }
                    }
                }
            } else {
                te_category.setText(getResources().getString(R.string.mutiple_categories));
            }
        } else if (requestCode == 2 && resultCode == 1) {
            // Same logic as for categories, looking the single selected id up in mListAccount and
            // showing its "accName".
            accounts = (Map<Integer, Boolean>) data.getSerializableExtra("dataMap");
            boolean isAll;
            isAll = true;
            int count = 0, index = 0;
            for (Map.Entry<Integer, Boolean> m : accounts.entrySet()) {
                if (!m.getValue()) {
                    isAll = false;
                } else {
                    count++;
                    index = m.getKey();
                }
            }
            if (isAll) {
                te_account.setText(getResources().getString(R.string.All_accounts));
            } else if (count == 1) {
                te_account.setText(getResources().getString(R.string.mutiple_accounts));
                for (Map<String, Object> maps2 : mListAccount) {
                    int id1 = (int) maps2.get("_id");
                    String name = (String) maps2.get("accName");
                    if (index == id1) {
                        te_account.setText(name);
                    }
                }
            } else {
                te_account.setText(getResources().getString(R.string.mutiple_accounts));
            }
        }
    }

    /**
     * Formats a millisecond time as yyyyMMdd in the default time zone; used for the file name
     * stamp, e.g. a time on 7 March 2024 gives "20240307".
     */
    public String getMilltoTime(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar0 = Calendar.getInstance();
        calendar0.setTimeInMillis(times);
        String creatdate = sdf.format(calendar0.getTime());
        return creatdate;
    }


    /**
     * Formats a time as MM/dd/yyyy HH:mm:ss for the Date&Time column of each CSV row.
     */
    public String turnMilltoString(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Calendar calendar0 = Calendar.getInstance();
        calendar0.setTimeInMillis(times);
        String creatdate = sdf.format(calendar0.getTime());
        return creatdate;
    }

    /**
     * Formats a time as MM/dd/yyyy for the date range line in the CSV header.
     */
    public String turnMilltoMDY(long times) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
        Calendar calendar0 = Calendar.getInstance();
        calendar0.setTimeInMillis(times);
        String creatdate = sdf.format(calendar0.getTime());
        return creatdate;
    }

    /**
     * Groups rows by account name or category name, orders the groups by that name, sorts rows
     * inside each group by dateTime, and returns the groups concatenated into a new list.
     */
    public List<Map<String, Object>> Comparator(List<Map<String, Object>> mDataList, int groupBy, int orderType) {

        String groupKey;
        // The signs are fields so the anonymous comparator below can read them; they are reset on
        // every call.
        orderSign = 1;
        reverseOrderSign = -1;
        List<Map<String, Object>> sortedList = new ArrayList<>();
        Map<String, List<Map<String, Object>>> groupMap = new HashMap<>();
        if (groupBy == 0) {
            // group by account
            groupKey = "accName";
        } else {
            // group by category
            groupKey = "categoryName";
        }
        // Order 0 gives orderSign 1, so a later time compares as greater and rows run oldest
        // first; any other order flips both signs and rows run newest first.
        if (orderType == 0) {
            orderSign = 1;
            reverseOrderSign = -1;
        } else {
            orderSign = -1;
            reverseOrderSign = 1;
        }
        // Rows with equal toString of the group value share one list, in their input order; a row
        // without the group key would fail on toString.
        for (Map<String, Object> map : mDataList) {
            if (groupMap.containsKey(map.get(groupKey).toString())) {
                groupMap.get(map.get(groupKey).toString()).add(map);
            } else {
                List<Map<String, Object>> childList = new ArrayList<>();
                childList.add(map);
                groupMap.put(map.get(groupKey).toString(), childList);
            }
        }
        // A TreeMap sorts group names by natural String order for order 0, or by a reversed
        // comparator otherwise; for example "Bank" comes before "Cash" ascending and after it
        // descending.
        Map<String, List<Map<String, Object>>> sortedMap = new TreeMap<>();
        if (orderType == 0) {
            sortedMap.putAll(groupMap);
        } else {
            Comparator<String> comparator = new Comparator<String>() {
                @Override
                public int compare(String first, String second) {
                    return second.compareTo(first);
                }
            };
            sortedMap = new TreeMap<>(comparator);
            sortedMap.putAll(groupMap);
        }
        for (Map.Entry<String, List<Map<String, Object>>> entry : sortedMap
                .entrySet()) {
            List<Map<String, Object>> childDataList = entry.getValue();
            // Each group list is sorted in place; dateTime is read through toString and parseLong,
            // so any value whose text is a whole number works.
            Collections.sort(childDataList, new Comparator<Map<String, Object>>() {
                public int compare(Map<String, Object> o1,
                                   Map<String, Object> o2) {
                    long dateTime1 = Long.parseLong(o1.get("dateTime")
                            .toString());
                    long dateTime2 = Long.parseLong(o2.get("dateTime")
                            .toString());
                    if (dateTime1 == dateTime2)
                        return 0;
                    else if (dateTime1 > dateTime2)
                        return orderSign;
                    else
                        return reverseOrderSign;
                }
            });
            sortedList.addAll(childDataList);
        }
        return sortedList;
    }

    /**
     * Creates the CSV file and writes the report: a title and date range, summary totals, then one
     * row per transaction.
     */
    class CreateFiles {
        /**
         * Number of transfer entries kept by the account filter in print; a value above zero makes
         * print write the Transfer total line.
         */
        private int count;

        /**
         * Makes the output directory if needed, sets nowCreat to today's stamp, and creates an
         * empty file with that name; if a file with that name already exists it is deleted
         * instead.
         */
        public void CreateText() throws IOException {
            File destDir = new File(PDFPATH);
            if (!destDir.exists()) {
                try {
                    // A failure to make the directory is swallowed here; the later write in print
                    // is where it surfaces as an IOException.
                    destDir.mkdirs();
                } catch (Exception e) {
                    // do nothing
                }
            }
            File data = new File(PDFPATH);
            Calendar calendar0 = Calendar.getInstance();
            nowCreat = getMilltoTime(calendar0.getTimeInMillis());
            File folder = new File(data, "bWallet_data_" + nowCreat + ".csv");
            if (!folder.exists()) {
                try {
                    folder.createNewFile();
                } catch (Exception e) {
                    // do nothing
                }
            } else {
                folder.delete();
            }
        }

        public void print() throws IOException {
            // count is reset so the Transfer line reflects only this export.
            count = 0;
            BufferedWriter bos = null;
            FileWriter out = null;
            try {
                out = new FileWriter(PDFPATH + "bWallet_data_" + nowCreat + ".csv", true);
                // The report is written through bos, which opens the file with a plain
                // FileOutputStream (not in append mode), so the file starts empty, and wraps it in
                // a UTF-8 writer.
                bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(PDFPATH + "bWallet_data_" + nowCreat + ".csv"), StandardCharsets.UTF_8.name()));
                // Lines end with CRLF throughout the file.
                bos.write("bWallet Report");
                bos.write("\r\n");
                String starts = turnMilltoMDY(calendarStart.getTimeInMillis());
                String ends = turnMilltoMDY(calendarEnd.getTimeInMillis());
                bos.write(starts + " - " + ends);
                bos.write("\r\n");
                bos.write("\r\n");
                // Expense and income selections are merged into one set for the query, which also
                // gets the range, order, grouping, total category count, selected accounts and
                // total account count.
                HashSet<Integer> categoryIds = new HashSet<>();
                categoryIds.addAll(selectExpenseIdSet);
                categoryIds.addAll(selectIncomeIdSet);
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectTransactionByTimeBE(activity, calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis(), seqType, groupType, categoryIds, mDataList.size(), selectAccountIdSet, mListAccount.size());
                try {
                    // Transfers come from a separate query and are filtered by account below; an
                    // exception in this block is printed and skipped, leaving the export with the
                    // non-transfer rows only.
                    List<Map<String, Object>> listC = ExpenseDBHelperUtils.selectTransactionCategory(activity, calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis(), seqType);
                    // Each transfer gets a mirrored entry with the accounts swapped; the original becomes the outgoing side
                    List<Map<String, Object>> add = new ArrayList<>();
                    for (Map<String, Object> maps2 : listC) {
                        Map<String, Object> map = new HashMap<>();
                        String str = (String) maps2.get("amount");
                        String uuid = (String) maps2.get("uuid");
                        // These casts expect Integer and Long values in the transfer rows; a wrong
                        // type throws and falls to the catch below.
                        int fromAccount = (int) maps2.get("expenseAccount");
                        int toAccount = (int) maps2.get("incomeAccount");
                        long date = (long) maps2.get("dateTime");
                        String notes = (String) maps2.get("notes");
                        int status = (int) maps2.get("isClear");
                        int parTransaction = (int) maps2.get("parTransaction");
                        map.put("amount", str);
                        // The mirror swaps the accounts, so its expenseAccount is the receiving
                        // account and it keeps the positive amount.
                        map.put("expenseAccount", toAccount);
                        map.put("incomeAccount", fromAccount);
                        map.put("dateTime", date);
                        map.put("payeeName", "--");
                        map.put("accName", "-");
                        map.put("categoryName", "-");
                        map.put("notes", notes);
                        map.put("isClear", status);
                        map.put("parTransaction", parTransaction);
                        map.put("isTransfer", 1);
                        map.put("category", "-1");
                        map.put("uuid", uuid);
                        add.add(map);
                        // The original row becomes negative: a transfer of "100" from account 1 to
                        // account 2 yields "-100" with expenseAccount 1 and a mirror "100" with
                        // expenseAccount 2.
                        maps2.put("amount", "-" + str);
                    }
                    listC.addAll(add);
                    // A transfer entry is kept only when its expenseAccount is selected; in the
                    // example, selecting only account 1 keeps just the "-100" row, and selecting
                    // both keeps both rows.
                    for (int i = 0; i < listC.size(); i++) {
                        String accountId = listC.get(i).get("expenseAccount").toString();
                        int id = Integer.parseInt(accountId);
                        if (selectAccountIdSet.contains(id)) {
                            list.add(listC.get(i));
                            count++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sorting happens after transfers are merged, so transfer rows are placed among
                // the others by group and time.
                list = Comparator(list, groupType, seqType);
                BigDecimal expenseTotal = new BigDecimal(0);
                BigDecimal unclearedTotal = new BigDecimal(0);
                BigDecimal clearedTotal = new BigDecimal(0);
                BigDecimal incomeTotal = new BigDecimal(0);
                BigDecimal transferTotal = new BigDecimal(0);
                // One pass builds five totals as BigDecimal, so adding decimal amounts gives exact
                // sums.
                for (Map<String, Object> item : list) {
                    int isClear = (int) item.get("isClear");
                    String amount = (String) item.get("amount");
                    int expenseAccount = (int) item.get("expenseAccount");
                    int incomeAccount = (int) item.get("incomeAccount");
                    int parTransaction = (int) item.get("parTransaction");
                    BigDecimal value;
                    // The sign comes from the text: any "-" is removed and the value negated;
                    // otherwise a row with only an expense account is negated; e.g. "12.50" with
                    // expenseAccount 3 and incomeAccount 0 becomes -12.50.
                    if (amount.contains("-")) {
                        value = new BigDecimal(amount.replace("-", "")).negate();
                    } else if (expenseAccount > 0 && incomeAccount == 0) {
                        value = new BigDecimal(amount).negate();
                    } else {
                        value = new BigDecimal(amount);
                    }
                    // Rows whose "category" is "-1" count as transfers; only those with
                    // parTransaction 4 feed the transfer total, so in the two-account example the
                    // -100 and +100 cancel to 0 there.
                    if (item.get("category").equals("-1")) {
                        // transfer
                        if (parTransaction == 4) {
                            transferTotal = transferTotal.add(value);
                        }
                        if (isClear != 1) {
                            unclearedTotal = unclearedTotal.add(value);
                        } else {
                            clearedTotal = clearedTotal.add(value);
                        }
                    } else if (expenseAccount > 0) {
                        expenseTotal = expenseTotal.add(value);
                        if (isClear != 1) {
                            unclearedTotal = unclearedTotal.add(value);
                        } else {
                            clearedTotal = clearedTotal.add(value);
                        }
                    } else if (incomeAccount > 0) {
                        incomeTotal = incomeTotal.add(value);
                        if (isClear != 1) {
                            unclearedTotal = unclearedTotal.add(value);
                        } else {
                            clearedTotal = clearedTotal.add(value);
                        }
                    }
                }

                // The currency sign is looked up by the stored currency index in
                // Common.CURRENCY_SIGN.
                bos.write("Currency,");
                bos.write(Common.CURRENCY_SIGN[MyApplication.currencyValue]);
                bos.write("\r\n");
                // Expense, Income and Transfer lines appear only when their selection or kept
                // transfers exist, while Cleared and Uncleared are always written.
                if (selectExpenseIdSet.size() > 0) {
                    bos.write("Expense,");
                    bos.write(Utils.doubl2str("" + expenseTotal.doubleValue()));
                    bos.write("\r\n");
                }
                if (selectIncomeIdSet.size() > 0) {
                    bos.write("Income,");
                    bos.write(Utils.doubl2str("" + incomeTotal.doubleValue()));
                    bos.write("\r\n");
                }
                if (count > 0) {
                    bos.write("Transfer,");
                    bos.write(Utils.doubl2str("" + transferTotal.doubleValue()));
                    bos.write("\r\n");
                }
                bos.write("Cleared,");
                bos.write(Utils.doubl2str("" + clearedTotal));
                bos.write("\r\n");
                bos.write("Uncleared,");
                bos.write(Utils.doubl2str("" + unclearedTotal));
                bos.write("\r\n");
                bos.write("\r\n");
                bos.write("\r\n");
                bos.write("\r\n");
                // Seven columns; every text field except Date&Time and Cleared is passed through
                // Utils.tuenCSVString before writing.
                bos.write("Date&Time,Account,Category,Payee/Payer,Amount,Cleared,Note");
                bos.write("\r\n");

                for (Map<String, Object> item : list) {
                    long dateTime = (long) item.get("dateTime");
                    String accName = (String) item.get("accName");
                    String categoryName = (String) item.get("categoryName");
                    String payeeName = (String) item.get("payeeName");
                    String amount = (String) item.get("amount");
                    int isClear = (int) item.get("isClear");
                    String notes = (String) item.get("notes");
                    int expenseAccount = (int) item.get("expenseAccount");
                    int parTransaction = (int) item.get("parTransaction");
                    int incomeAccount = (int) item.get("incomeAccount");
                    // A missing payee is written as a single space so the column is never empty.
                    if (payeeName == null) {
                        payeeName = " ";
                    }
                    BigDecimal value;
                    // Here the value keeps only the sign given in the text; unlike the totals, an
                    // expense is not negated at this step.
                    if (amount.contains("-")) {
                        value = new BigDecimal(amount.replace("-", "")).negate();
                    } else {
                        value = new BigDecimal(amount);
                    }
                    String cleared;
                    if (isClear == 1) {
                        cleared = "Yes";
                    } else {
                        cleared = "No";
                    }
                    String amountText;
                    // For non-transfer rows a "-" is put before expense amounts; e.g. "12.50" on
                    // an expense account is written as "-" plus the formatted 12.50.
                    if (!item.get("category").equals("-1")) {
                        // expenses are written as negative amounts
                        amountText = (expenseAccount > 0 ? "-" : "") + Utils.doubl2str("" + value.doubleValue());
                    } else {
                        amountText = Utils.doubl2str("" + value.doubleValue());
                    }
                    // The shared "Others" category is split into expense and income labels by
                    // which account is set; rows with both or neither set keep "Others".
                    if (categoryName.equals("Others")) {
                        if (expenseAccount > 0 && incomeAccount <= 0) {
                            categoryName = "Others(Expense)";
                        } else if (expenseAccount <= 0 && incomeAccount > 0) {
                            categoryName = "Others(Income)";
                        }
                    }
                    // For parTransaction 4 rows both account names are looked up by id, and the
                    // sign picks the payee text: a negative row reads To "other account", a
                    // positive one From "other account".
                    if (parTransaction == 4) {
                        accName = ExpenseDBHelperUtils.selectAccountByID(activity, expenseAccount);
                        String otherAccount = ExpenseDBHelperUtils.selectAccountByID(activity, incomeAccount);
                        payeeName = amount.contains("-") ? "To \"" + otherAccount + "\"" : "From \"" + otherAccount + "\"";
                        categoryName = "Transfer";
                    }
                    String dateText = turnMilltoString(dateTime);
                    bos.write(dateText);
                    bos.write(",");
                    bos.write(Utils.tuenCSVString(accName));
                    bos.write(",");
                    bos.write(Utils.tuenCSVString(categoryName));
                    bos.write(",");
                    bos.write(Utils.tuenCSVString(payeeName));
                    bos.write(",");
                    bos.write(Utils.tuenCSVString(amountText));
                    bos.write(",");
                    bos.write(cleared);
                    bos.write(",");
                    bos.write(notes == null ? "" : Utils.tuenCSVString(notes));
                    bos.write("\r\n");
                }
                // The buffer is flushed and both writers closed only on success; failures go to
                // the catch below.
                bos.flush();
                bos.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                // Best-effort close after a write failure; if closing bos fails, the failure is
                // thrown without closing out.
                if (bos != null) {
                    try {
                        bos.close();
                    } catch (IOException e1) {
                        throw e;
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e1) {
                    }
                }
                // The original failure is rethrown so exportCSV can show its error toast.
                throw e;
            }
        }
    }
}
