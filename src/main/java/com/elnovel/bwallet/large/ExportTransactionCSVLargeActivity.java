/*
 * Lets the user pick categories, accounts, a date range, a grouping and an order, then writes the
 * matching transactions and transfers to a UTF-8 CSV file in the app's external files directory
 * and offers it through a share chooser. onCreate wires the views, defaults the range to today and
 * starts initData, which fills the selection maps on a background executor with everything
 * selected. onClick opens the picker activities and dialogs, and onActivityResult replaces the
 * selection maps with what a picker returns. The export button runs exportCSV, which validates the
 * choices and then calls CreateFiles.CreateText before CreateFiles.print, because CreateText sets
 * the shared nowCreat stamp that print and the share step use to name the file.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements OnClickListener so that a single onClick handles every setting row and the export
 * button.
 */
public class ExportTransactionCSVLargeActivity extends BaseLargeActivity implements View.OnClickListener {
    private TextView te_category, te_account, te_start, te_end, te_group, te_order;
    /**
     * Maps a category or account id to its selected flag; initData marks every id true,
     * onActivityResult swaps in the map a picker returns, and exportCSV reads only the true
     * entries.
     */
    private Map<Integer, Boolean> categories, accounts;
    /**
     * mDataList holds the expense categories followed by the income categories; its size, and the
     * size of mListAccount, are passed to the transaction query as the total counts.
     */
    private List<Map<String, Object>> mDataList, mListAccount, mDataListExpense, mDataListIncome;
    /**
     * calendarStart sits at 00:00:00.000 of the start day and calendarEnd at 23:59:59.999 of the
     * end day, so the range covers both days in full.
     */
    private Calendar calendarStart, calendarEnd;

    /**
     * Year, zero-based month and day seed the date pickers, so a picker reopens on the last chosen
     * date.
     */
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    /**
     * Indexes groupTypes and chooses the key that Comparator groups rows by.
     */
    private int groupType = 0;//0 account 1 category
    private int seqType = 0; // 0 ASC  1 DESC
    /**
     * Set inside Comparator and read by its sort lambda; they are fields because a local that is
     * reassigned cannot be captured by a lambda.
     */
    private int reverseSortDirection, sortDirection;
    private String[] groupTypes, seqTypes;
    private Activity activity;
    /**
     * All expense and all income category ids, used by exportCSV to split the selected ids by
     * type.
     */
    private HashSet<Integer> expenseIds, incomeIds;
    /**
     * Emptied and rebuilt from the selection maps on every export.
     */
    private HashSet<Integer> selectAccountIdSet, selectExpenseIdSet, selectIncomeIdSet;
    /**
     * PDFPATH is the directory the CSV goes into; nowCreat is the yyyyMMdd stamp in the file name,
     * so a second export on the same day writes to the same file.
     */
    private String PDFPATH, nowCreat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tran_csv_large);
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());
        activity = this;
        // Directory is the external files dir, then the app name, then "/data/"; CreateText
        // creates it before any write.
        PDFPATH = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/data/";
        RelativeLayout li_category = findViewById(R.id.li_category);
        RelativeLayout li_account = findViewById(R.id.li_account);
        RelativeLayout li_start = findViewById(R.id.li_start);
        RelativeLayout li_end = findViewById(R.id.li_end);
        RelativeLayout re_group = findViewById(R.id.re_group);
        RelativeLayout re_order = findViewById(R.id.re_order);

        te_category = findViewById(R.id.te_category);
        te_account = findViewById(R.id.te_account);
        te_start = findViewById(R.id.te_start);
        te_end = findViewById(R.id.te_end);
        te_group = findViewById(R.id.te_group);
        te_order = findViewById(R.id.te_order);

        li_category.setOnClickListener(this);
        li_account.setOnClickListener(this);
        li_start.setOnClickListener(this);
        li_end.setOnClickListener(this);
        re_group.setOnClickListener(this);
        re_order.setOnClickListener(this);

        // Colors and icons are chosen once here by light or dark mode.
        int txt1Color, txt2Color, line_color, layoutColor;
        Drawable b_export, category, account, start_date, end_date, group, order, cancel;
        if (Utils.isLightMode(activity)) {
            txt1Color = ContextCompat.getColor(activity, R.color.text_black1);
            txt2Color = ContextCompat.getColor(activity, R.color.text_black2);
            line_color = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            layoutColor = ContextCompat.getColor(activity, R.color.black_gray);
            b_export = ContextCompat.getDrawable(activity, R.drawable.export);
            category = ContextCompat.getDrawable(activity, R.drawable.category);
            account = ContextCompat.getDrawable(activity, R.drawable.account);
            start_date = ContextCompat.getDrawable(activity, R.drawable.start_date);
            end_date = ContextCompat.getDrawable(activity, R.drawable.end_date);
            group = ContextCompat.getDrawable(activity, R.drawable.group);
            order = ContextCompat.getDrawable(activity, R.drawable.order);
            cancel = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            txt1Color = ContextCompat.getColor(activity, R.color.dark_text);
            txt2Color = ContextCompat.getColor(activity, R.color.dark_text1);
            line_color = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            layoutColor = ContextCompat.getColor(activity, R.color.dark_theme);
            b_export = ContextCompat.getDrawable(activity, R.drawable.dark_export);
            category = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            account = ContextCompat.getDrawable(activity, R.drawable.dark_icon_account);
            start_date = ContextCompat.getDrawable(activity, R.drawable.dark_start_date);
            end_date = ContextCompat.getDrawable(activity, R.drawable.dark_end_date);
            group = ContextCompat.getDrawable(activity, R.drawable.dark_group);
            order = ContextCompat.getDrawable(activity, R.drawable.dark_order);
            cancel = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        iv_cancel.setImageDrawable(cancel);

        TextView title = findViewById(R.id.title);
        ImageView delete = findViewById(R.id.delete);
        // In this screen the view with id delete is the export button; its click reaches onClick
        // and runs exportCSV.
        delete.setImageDrawable(b_export);
        delete.setOnClickListener(this);
        title.setTextColor(txt1Color);
        title.setText(getString(R.string.Export_label));

        LinearLayout linearLayout1 = findViewById(R.id.linearLayout1);
        linearLayout1.setBackgroundColor(layoutColor);
        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTextColor(txt2Color);

        ImageView imageView4 = findViewById(R.id.imageView4);
        ImageView imageView5 = findViewById(R.id.imageView5);
        ImageView imageView6 = findViewById(R.id.imageView6);
        ImageView imageView7 = findViewById(R.id.imageView7);
        ImageView imageView8 = findViewById(R.id.imageView8);
        ImageView imageView9 = findViewById(R.id.imageView9);

        imageView4.setImageDrawable(category);
        imageView5.setImageDrawable(account);
        imageView6.setImageDrawable(start_date);
        imageView7.setImageDrawable(end_date);
        imageView8.setImageDrawable(group);
        imageView9.setImageDrawable(order);

        View lin3 = findViewById(R.id.lin3);
        View lin4 = findViewById(R.id.lin4);
        View lin5 = findViewById(R.id.lin5);
        View lin6 = findViewById(R.id.lin6);
        View lin7 = findViewById(R.id.lin7);
        View lin8 = findViewById(R.id.lin8);

        lin3.setBackgroundColor(line_color);
        lin4.setBackgroundColor(line_color);
        lin5.setBackgroundColor(line_color);
        lin6.setBackgroundColor(line_color);
        lin7.setBackgroundColor(line_color);
        lin8.setBackgroundColor(line_color);

        te_category.setTextColor(txt1Color);
        te_account.setTextColor(txt1Color);
        te_start.setTextColor(txt1Color);
        te_end.setTextColor(txt1Color);
        te_group.setTextColor(txt1Color);
        te_order.setTextColor(txt1Color);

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
        // Both arrays are indexed by position; groupType and seqType start at 0, so the first
        // entry of each is shown by default.
        groupTypes = activity.getResources().getStringArray(R.array.group_by);
        seqTypes = activity.getResources().getStringArray(R.array.sequence);
        te_group.setText(groupTypes[groupType]);
        te_order.setText(seqTypes[seqType]);

        // initData fills the maps asynchronously, so right after onCreate they can still be empty,
        // and an export at that moment shows the empty-category warning.
        initData();


        // The default range is a single day, today; calendarEnd is a copy moved to the last
        // millisecond of that day.
        calendarStart = CalendarUtils.getTodayCorrectToDay();
        startYear = calendarStart.get(Calendar.YEAR);
        startMonth = calendarStart.get(Calendar.MONTH);
        startDay = calendarStart.get(Calendar.DAY_OF_MONTH);

        calendarEnd = (Calendar) calendarStart.clone();
        calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
        calendarEnd.set(Calendar.MINUTE, 59);
        calendarEnd.set(Calendar.SECOND, 59);
        calendarEnd.set(Calendar.MILLISECOND, 999);
        // The end picker fields are taken from calendarStart, which is valid because both
        // calendars are on the same day here.
        endYear = calendarStart.get(Calendar.YEAR);
        endMonth = calendarStart.get(Calendar.MONTH);
        endDay = calendarStart.get(Calendar.DAY_OF_MONTH);
        // The initial labels use MEntity.turnToDateString, while labels set after a picker choice
        // use CalendarUtils.DateMMMddyyyy.
        te_start.setText(MEntity.turnToDateString(calendarStart.getTimeInMillis()));
        te_end.setText(MEntity.turnToDateString(calendarEnd.getTimeInMillis()));


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        if (Build.VERSION.SDK_INT >= 18) {
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        } else {
            builder.detectLeakedRegistrationObjects();
        }
    }


    /**
     * Checks the selections and the date order, writes the CSV and opens a share chooser for it;
     * the checks run in a fixed order and only the first failure is shown.
     */
    private void exportCSV() {
        // Cleared first so that ids from an earlier export don't carry over into this one.
        selectAccountIdSet.clear();
        selectExpenseIdSet.clear();
        selectIncomeIdSet.clear();
        boolean allCategoies = false, allAccount = false;

        // allCategoies becomes true as soon as any category is selected; each selected id is
        // sorted into the expense set, the income set, or both, by membership in expenseIds and
        // incomeIds.
        Iterator iterator = categories.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Integer key = (Integer) entry.getKey();
            Boolean val = (Boolean) entry.getValue();
            if (val) {
                allCategoies = true;
                if (expenseIds.contains(key)) {
                    selectExpenseIdSet.add(key);
                }
                if (incomeIds.contains(key)) {
                    selectIncomeIdSet.add(key);
                }
            }
        }
        // Same pass over the accounts: any true entry sets allAccount, and every selected id goes
        // into selectAccountIdSet.
        iterator = accounts.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            Integer key = (Integer) entry.getKey();
            Boolean val = (Boolean) entry.getValue();
            if (val) {
                allAccount = true;
                selectAccountIdSet.add(key);
            }
        }

        if (!allCategoies) {
            new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.Warning1))
                    .setMessage(getResources().getString(R.string.category_empty))
                    .setPositiveButton(getResources().getString(R.string.retry), (dialog, which) -> dialog.dismiss()).show();
        } else if (!allAccount) {
            new AlertDialog.Builder(activity)
                    .setTitle(getResources().getString(R.string.Warning1))
                    .setMessage(getResources().getString(R.string.account_empty))
                    .setPositiveButton(getResources().getString(R.string.retry), (dialog, which) -> dialog.dismiss()).show();
        } else if (calendarStart.getTimeInMillis() > calendarEnd.getTimeInMillis()) {
            Toast.makeText(activity, activity.getResources().getString(R.string.export_strat_date), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // CreateText must run before print, since it sets nowCreat, which print and the
                // File below use to build the path.
                ExportTransactionCSVLargeActivity.CreateFiles f;
                f = new ExportTransactionCSVLargeActivity.CreateFiles();
                f.CreateText();
                f.print();

                String startTime = MEntity.turnToDateString(calendarStart.getTimeInMillis());
                String endTime = MEntity.turnToDateString(calendarEnd.getTimeInMillis());

                Intent intent = new Intent(Intent.ACTION_SEND);
                // The subject is the tran_data string followed by the start and end dates joined
                // by "-".
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.tran_data) + startTime + "-" + endTime);
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.exprot_text_csv));
                // Rebuilds the exact path that CreateText and print used, so the shared file is
                // the one just written.
                File file = new File(PDFPATH + "bWallet_data_" + nowCreat + ".csv");
                // FileProvider.getUriForFile gives a content URI for the file under the authority
                // made of the package name plus ".fileprovider".
                Uri contentUri = FileProvider.getUriForFile(activity, getPackageName() + ".fileprovider", file);
                intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                intent.setType("text/plain;charset=utf-8");
                // The eventual target app is unknown before the chooser is shown, so read and
                // write access to the URI is granted to every activity able to handle the send
                // intent.
                List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // Wrapping the intent in a chooser asks the user for a target every time instead
                // of using a default app.
                intent = Intent.createChooser(intent, "Export");
                startActivity(intent);

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(activity, getResources().getString(R.string.dropbox_error1), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * A single-thread executor, so tasks submitted to it run one at a time in submission order.
     */
    public ExecutorService myThread = Executors.newSingleThreadExecutor();


    /**
     * Loads the categories and accounts off the main thread and marks every one of them selected,
     * which is the state before any picker is used.
     */
    private void initData() {
        myThread.execute(() -> {
            // Cleared first so that a second run doesn't add the categories twice.
            mDataList.clear();
            // Type 0 fills the expense list and type 1 the income list; mDataList gets the expense
            // entries first, then the income entries.
            mDataListExpense = ExpenseDBHelperUtils.selectCategory(activity, 0);
            mDataListIncome = ExpenseDBHelperUtils.selectCategory(activity, 1);
            mListAccount = ExpenseDBHelperUtils.selectAccount(activity);
            mDataList.addAll(mDataListExpense);
            mDataList.addAll(mDataListIncome);
            // Every category and account id is put in with true, so an untouched export includes
            // all of them.
            for (Map<String, Object> data : mDataList) {
                categories.put((Integer) data.get("_id"), true);
            }
            for (Map<String, Object> data : mListAccount) {
                accounts.put((Integer) data.get("_id"), true);
            }

            // Kept as separate id sets so that exportCSV can tell whether a selected category is
            // an expense or an income category.
            for (Map<String, Object> data : mDataListExpense) {
                int categoryID = ((Integer) data.get("_id"));
                expenseIds.add(categoryID);
            }
            for (Map<String, Object> data : mDataListIncome) {
                int categoryID = ((Integer) data.get("_id"));
                incomeIds.add(categoryID);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.li_category) {
            Intent intent = new Intent();
            intent.setClass(activity, ExportCategoryLargeActivity.class);
            // The current map is handed to the picker; it comes back in onActivityResult under
            // request code 1, and under request code 2 for accounts.
            intent.putExtra("dataMap", (Serializable) categories);
            activity.startActivityForResult(intent, 1);
        } else if (id == R.id.li_account) {
            Intent intent = new Intent();
            intent.setClass(activity, ExportAccountLargeActivity.class);
            intent.putExtra("dataMap", (Serializable) accounts);
            activity.startActivityForResult(intent, 2);
        } else if (id == R.id.li_start) {
            // The chosen day is stored at 00:00:00.000; month is zero-based as the picker supplies
            // it, and the fields are kept so the next opening starts on this date.
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (datePicker, year, month, day) -> {
                calendarStart = Calendar.getInstance();
                calendarStart.set(year, month, day, 0, 0, 0);
                calendarStart.set(Calendar.MILLISECOND, 0);
                te_start.setText(CalendarUtils.DateMMMddyyyy(calendarStart.getTimeInMillis()));
                startYear = year;
                startMonth = month;
                startDay = day;
            }, startYear, startMonth, startDay);
            // setFirstDayOfWeek takes a Calendar day-of-week constant.
            datePickerDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
            datePickerDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            datePickerDialog.show();
        } else if (id == R.id.li_end) {
            // The end day is stored at 23:59:59.999 so that the whole of that day is inside the
            // range.
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (datePicker, year, month, day) -> {
                calendarEnd = Calendar.getInstance();
                calendarEnd.set(year, month, day, 23, 59, 59);
                calendarEnd.set(Calendar.MILLISECOND, 999);
                te_end.setText(CalendarUtils.DateMMMddyyyy(calendarEnd.getTimeInMillis()));
                endYear = year;
                endMonth = month;
                endDay = day;
            }, endYear, endMonth, endDay);
            datePickerDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
            datePickerDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            datePickerDialog.show();
        } else if (id == R.id.re_group) {

            // A list dialog built on the dialog_filter_account layout with
            // SettingStartWeekAdapter; the current groupType row is checked, and tapping a row
            // dismisses the dialog and stores its position.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            ListView mListView = dialogView.findViewById(R.id.mListView);

            SettingStartWeekAdapter adapter = new SettingStartWeekAdapter(activity, groupTypes);
            mListView.setAdapter(adapter);
            adapter.setItemChecked(groupType);
            adapter.notifyDataSetChanged();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.Group_By));
            builder.setView(dialogView);
            // The negative button only closes the dialog, which AlertDialog does on its own, so
            // groupType stays unchanged.
            builder.setNegativeButton(getResources().getString(R.string.discard_label), (dialog, which) -> {

            });

            final AlertDialog dialog = builder.create();
            dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            dialog.show();
            // The item listener is attached after show; the dialog is final so the listener can
            // dismiss it.
            mListView.setOnItemClickListener((parent, view, position, id1) -> {
                dialog.dismiss();
                groupType = position;
                te_group.setText(groupTypes[position]);
            });

        } else if (id == R.id.re_order) {

            // Same list dialog as the grouping one, this time for the sort order over seqTypes and
            // seqType.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            ListView mListView = dialogView.findViewById(R.id.mListView);

            SettingStartWeekAdapter adapter = new SettingStartWeekAdapter(activity, seqTypes);
            mListView.setAdapter(adapter);
            adapter.setItemChecked(seqType);
            adapter.notifyDataSetChanged();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(getResources().getString(R.string.Order));
            builder.setView(dialogView);
            builder.setNegativeButton(getResources().getString(R.string.discard_label), (dialog, which) -> {

            });

            final AlertDialog dialog = builder.create();
            dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            dialog.show();
            mListView.setOnItemClickListener((parent, view, position, id12) -> {
                dialog.dismiss();
                seqType = position;
                te_order.setText(seqTypes[position]);
            });

        } else if (id == R.id.delete) {
            // The analytics event is logged on every tap, before exportCSV validates anything.
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
            firebaseAnalytics.logEvent("export_user_amount", null);
            exportCSV();
        }

    }

    /**
     * Result code 1 means the picker returned a map; any other result leaves the current selection
     * in place.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            boolean isAllSlected = true;
            int selectCount = 0;
            int key = 0;
            // The returned map replaces the old one outright rather than being merged into it.
            categories = (Map<Integer, Boolean>) data.getSerializableExtra("dataMap");
            // Counts the selected entries and keeps the key of the last selected one; a single
            // false entry means not everything is selected.
            Iterator iterator = categories.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Boolean val = (Boolean) entry.getValue();
                if (!val) {
                    isAllSlected = false;
                } else {
                    selectCount++;
                    key = (int) entry.getKey();
                }
            }
            // With 5 categories and all selected the label reads all; with exactly one selected it
            // shows that category's name; with 3 selected, or none, it shows the multiple label.
            // An empty map never clears isAllSlected, so it also shows all.
            if (isAllSlected) {
                te_category.setText(getResources().getString(R.string.allcatrgory));
            } else if (selectCount == 1) {
                // The multiple label is set first so it stays in place if the selected id isn't
                // found in mDataList.
                te_category.setText(getResources().getString(R.string.mutiple_categories));
                for (Map<String, Object> category : mDataList) {
                    int id = (int) category.get("_id");
                    String categoryName = (String) category.get("categoryName");
                    if (key == id) {
                        String lang = MyApplication.configuration_Language;
                        // When the app language is "zh", the stored category name goes through
                        // TranslationHelper before it is shown.
                        if (lang.equals("zh")) {
                            TranslationHelper translationHelper = new TranslationHelper(activity);
                            categoryName = translationHelper.translationCategroyZh(categoryName);
                            te_category.setText(categoryName);
                        } else {
                            te_category.setText(categoryName);
                        }
                    }
                }
            } else {
                te_category.setText(getResources().getString(R.string.mutiple_categories));
            }
        } else if (requestCode == 2 && resultCode == 1) {
            // Same logic as the category branch, for the account map returned under request code
            // 2.
            boolean FilisAllSelected = true;
            int FilSelectCount = 0;
            int FilKey = 0;
            accounts = (Map<Integer, Boolean>) data.getSerializableExtra("dataMap");
            Iterator iterator = accounts.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Boolean val = (Boolean) entry.getValue();
                if (!val) {
                    FilisAllSelected = false;
                } else {
                    FilSelectCount++;
                    FilKey = (int) entry.getKey();
                }
            }
            if (FilisAllSelected) {
                te_account.setText(getResources().getString(R.string.All_accounts));
            } else if (FilSelectCount == 1) {
                // The multiple label stays as a fallback when the single selected id is missing
                // from mListAccount.
                te_account.setText(getResources().getString(R.string.mutiple_accounts));
                for (Map<String, Object> account : mListAccount) {
                    int id = (int) account.get("_id");
                    String accName = (String) account.get("accName");
                    if (FilKey == id) {
                        te_account.setText(accName);
                    }
                }
            } else {
                te_account.setText(getResources().getString(R.string.mutiple_accounts));
            }
        }
    }

    /**
     * Formats a millisecond time as yyyyMMdd in the device's default time zone; used as the stamp
     * in the CSV file name.
     */
    public String getMilltoTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    /**
     * 24-hour MM/dd/yyyy HH:mm:ss, the format of the Date&Time column.
     */
    public String turnMilltoString(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    /**
     * MM/dd/yyyy, used for the date range on the second line of the CSV.
     */
    public String turnMilltoMDY(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return formatter.format(calendar.getTime());
    }

    /**
     * Buckets rows by the string value of accName (groupBy 0) or categoryName (anything else),
     * orders the buckets by that key, sorts each bucket by dateTime and joins them. With sequence
     * 1 and keys "Bank" and "Cash", the Cash rows come first, each bucket newest first.
     */
    public List<Map<String, Object>> Comparator(List<Map<String, Object>> tempTransaction, int groupBy, int sequence) {
        sortDirection = 1;
        reverseSortDirection = -1;

        String groupByKey;
        if (groupBy == 0) {
            groupByKey = "accName";
        } else {
            groupByKey = "categoryName";
        }
        // Sequence 0 gives ascending order: a later dateTime compares as 1 and an earlier one as
        // -1; any other value flips both signs.
        if (sequence == 0) {
            sortDirection = 1;
            reverseSortDirection = -1;
        } else {
            sortDirection = -1;
            reverseSortDirection = 1;
        }
        List<Map<String, Object>> result = new ArrayList<>();
        Map<String, List<Map<String, Object>>> map = new HashMap<>();

        for (Map<String, Object> transaction : tempTransaction) {
            // The key is whatever toString gives, so rows are grouped on exact, case-sensitive
            // name matches.
            if (map.containsKey(transaction.get(groupByKey).toString())) {
                List<Map<String, Object>> tmpList = map.get(transaction.get(groupByKey).toString());
                tmpList.add(transaction);
            } else {
                List<Map<String, Object>> tmpList = new ArrayList<>();
                tmpList.add(transaction);
                map.put(transaction.get(groupByKey).toString(), tmpList);
            }
        }
        // The default TreeMap orders keys with String.compareTo, so uppercase letters sort before
        // lowercase ones ("Bank" before "bank").
        Map<String, List<Map<String, Object>>> treeMap = new TreeMap<>();
        if (sequence == 0) {
            treeMap.putAll(map);
        } else {
            // The reversed comparator makes the group order descending for any sequence other than
            // 0.
            treeMap = new TreeMap<>((a1, b1) -> b1.compareTo(a1));
            treeMap.putAll(map);
        }
        for (Map.Entry<String, List<Map<String, Object>>> entry : treeMap.entrySet()) {
            List<Map<String, Object>> item = entry.getValue();
            // Collections.sort is stable, so rows with the same dateTime keep the order they had
            // in tempTransaction.
            Collections.sort(item, (o1, o2) -> {
                long t1 = Long.parseLong(o1.get("dateTime").toString());
                long t2 = Long.parseLong(o2.get("dateTime").toString());
                int result1 = 0;
                if (t1 == t2) {
                    result1 = 0;
                } else if (t1 > t2) {
                    result1 = sortDirection;
                } else {
                    result1 = reverseSortDirection;
                }
                return result1;
            });
            // The buckets are joined in key order, so each group's rows are contiguous in the CSV.
            result.addAll(item);
        }

        return result;
    }

    /**
     * Inner class that uses the activity's fields directly (the path, calendars, selection sets,
     * nowCreat); CreateText has to be called before print.
     */
    class CreateFiles {
        /**
         * Counts the transfer halves that pass the account filter in print; the Transfer summary
         * line is written only when it is above 0.
         */
        private int count;

        /**
         * Makes sure the export directory exists and sets nowCreat from today's date; an existing
         * file of that name is deleted, otherwise an empty one is created.
         */
        public void CreateText() throws IOException {
            File men = new File(PDFPATH);
            if (!men.exists()) {
                try {
                    // A failure here is ignored; in that case the writer in print fails to open
                    // and the IOException reaches exportCSV.
                    men.mkdirs();
                } catch (Exception e) {
                }
            }
            File file = new File(PDFPATH);

            Calendar now = Calendar.getInstance();
            nowCreat = getMilltoTime(now.getTimeInMillis());
            File gpxfile = new File(file, "bWallet_data_" + nowCreat + ".csv");
            if (!gpxfile.exists()) {
                try {
                    gpxfile.createNewFile();
                } catch (Exception ex) {
                }
            } else {
                gpxfile.delete();
            }
        }

        /**
         * Fetches the rows, merges in both halves of each transfer, sorts them, and writes summary
         * totals followed by one CSV line per row; an IOException is passed up to the caller.
         */
        public void print() throws IOException {
            count = 0;
            BufferedWriter bw = null;
            FileWriter fw = null;
            try {
                fw = new FileWriter(PDFPATH + "bWallet_data_" + nowCreat + ".csv", true);
                // All output goes through bw, encoded as UTF-8, with CRLF line endings.
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(PDFPATH + "bWallet_data_" + nowCreat + ".csv"), StandardCharsets.UTF_8));
                bw.write("bWallet Report");
                bw.write("\r\n");
                bw.write(turnMilltoMDY(calendarStart.getTimeInMillis()) + " - " + turnMilltoMDY(calendarEnd.getTimeInMillis()));
                bw.write("\r\n");
                bw.write("\r\n");


                // The union of the selected expense and income ids goes to the query, along with
                // the total category and account counts.
                HashSet<Integer> selectCategoryIds = new HashSet<>();
                selectCategoryIds.addAll(selectExpenseIdSet);
                selectCategoryIds.addAll(selectIncomeIdSet);
                List<Map<String, Object>> tempTransaction = ExpenseDBHelperUtils.selectTransactionByTimeBE(activity, calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis(), seqType, groupType, selectCategoryIds, mDataList.size(), selectAccountIdSet, mListAccount.size());
                try {
                    // Transfers in the date range are fetched on their own. Each one becomes two
                    // rows: a copy with the two account ids swapped and a positive amount, and the
                    // original with its amount negated.
                    List<Map<String, Object>> list1 = ExpenseDBHelperUtils.selectTransactionCategory(activity, calendarStart.getTimeInMillis(), calendarEnd.getTimeInMillis(), seqType);
                    List<Map<String, Object>> transfer = new ArrayList<>();
                    for (Map<String, Object> categoryData : list1) {
                        Map<String, Object> mapTransfer = new HashMap<>();
                        String amount = (String) categoryData.get("amount");
                        String uuid = (String) categoryData.get("uuid");
                        int expenseAccount = (int) categoryData.get("expenseAccount");
                        int incomeAccount = (int) categoryData.get("incomeAccount");
                        long time = (long) categoryData.get("dateTime");
                        String note = (String) categoryData.get("notes");
                        int isClear = (int) categoryData.get("isClear");
                        int parTransaction = (int) categoryData.get("parTransaction");
                        mapTransfer.put("amount", amount);
                        // Swapping the ids makes expenseAccount name the other side of the
                        // transfer, so the account filter below can keep each half on its own.
                        mapTransfer.put("expenseAccount", incomeAccount);
                        mapTransfer.put("incomeAccount", expenseAccount);
                        mapTransfer.put("dateTime", time);
                        mapTransfer.put("payeeName", "--");
                        mapTransfer.put("accName", "-");
                        mapTransfer.put("categoryName", "-");
                        mapTransfer.put("notes", note);
                        mapTransfer.put("isClear", isClear);
                        mapTransfer.put("parTransaction", parTransaction);
                        mapTransfer.put("isTransfer", 1);
                        // The string "-1" in category is how the totals and the row loop recognise
                        // these copies.
                        mapTransfer.put("category", "-1");//transfer
                        mapTransfer.put("uuid", uuid);

                        transfer.add(mapTransfer);

                        // The negation is a "-" prefix on the string; the later code detects it
                        // with contains("-") and strips it before parsing.
                        categoryData.put("amount", "-" + amount);
                    }

                    // The copies are added after the loop, because adding to list1 while the
                    // for-each walks it would throw ConcurrentModificationException.
                    list1.addAll(transfer);
                    for (int i = 0; i < list1.size(); i++) {
                        // A half is kept only when its expenseAccount is selected. Transfer 50
                        // from account 3 to account 7: the original becomes -50 under 3 and the
                        // copy +50 under 7, so selecting only 7 keeps just the +50 half.
                        int accountID = Integer.parseInt((((Map) list1.get(i)).get("expenseAccount")).toString());
                        if (selectAccountIdSet.contains(accountID)) {
                            Map<String, Object> obj = list1.get(i);
                            tempTransaction.add(obj);
                            count++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // Sorting comes before the totals and the rows, so the rows appear grouped and
                // ordered.
                tempTransaction = Comparator(tempTransaction, groupType, seqType);

                BigDecimal expenseCount = new BigDecimal(0);
                BigDecimal unclearCount = new BigDecimal(0);
                BigDecimal clearCount = new BigDecimal(0);
                BigDecimal incomeCount = new BigDecimal(0);
                BigDecimal transferCount = new BigDecimal(0);

                for (Map<String, Object> category : tempTransaction) {
                    int isClear = (int) category.get("isClear");
                    String amount = (String) category.get("amount");
                    int expenseAccount = (int) category.get("expenseAccount");
                    int incomeAccount = (int) category.get("incomeAccount");
                    int parTransaction = (int) category.get("parTransaction");

                    BigDecimal big;
                    // A "-" anywhere marks a negative amount. An unsigned amount counts as
                    // negative when the row has an expenseAccount and an incomeAccount of 0, so an
                    // expense of "12.5" on account 2 adds -12.5.
                    if (amount.contains("-")) {
                        big = new BigDecimal(amount.replace("-", "")).negate();
                    } else {
                        if (expenseAccount > 0 && incomeAccount == 0) {
                            big = new BigDecimal(amount).negate();
                        } else {
                            big = new BigDecimal(amount);
                        }
                    }
                    // Rows with category "-1" only count toward cleared or uncleared, plus
                    // transferCount when parTransaction is 4. With both accounts selected, the +50
                    // and -50 halves cancel in these totals.
                    if (category.get("category").equals("-1")) {
                        if (parTransaction == 4) {
                            transferCount = transferCount.add(big);
                        }
                        if (isClear != 1) {
                            unclearCount = unclearCount.add(big);
                        } else {
                            clearCount = clearCount.add(big);
                        }
                    } else {
                        // Other rows go to the expense total when expenseAccount is positive,
                        // otherwise to income when incomeAccount is positive; a row with neither
                        // adds to no total.
                        if (expenseAccount > 0) {
                            expenseCount = expenseCount.add(big);
                            if (isClear != 1) {
                                unclearCount = unclearCount.add(big);
                            } else {
                                clearCount = clearCount.add(big);
                            }
                        } else if (incomeAccount > 0) {
                            incomeCount = incomeCount.add(big);
                            if (isClear != 1) {
                                unclearCount = unclearCount.add(big);
                            } else {
                                clearCount = clearCount.add(big);
                            }
                        }
                    }
                }

                bw.write("Currency,");
                // The currency symbol is looked up in Common.CURRENCY_SIGN at index
                // MyApplication.currencyValue.
                bw.write(Common.CURRENCY_SIGN[MyApplication.currencyValue]);
                bw.write("\r\n");

                // Expense and Income lines are written only when categories of that type were
                // selected, and the Transfer line only when count shows that a transfer half was
                // kept.
                if (selectExpenseIdSet.size() > 0) {
                    bw.write("Expense,");
                    bw.write(Utils.doubl2str("" + expenseCount.doubleValue()));
                    bw.write("\r\n");
                }

                if (selectIncomeIdSet.size() > 0) {
                    bw.write("Income,");
                    bw.write(Utils.doubl2str("" + incomeCount.doubleValue()));
                    bw.write("\r\n");
                }
                if (count > 0) {
                    bw.write("Transfer,");
                    bw.write(Utils.doubl2str("" + transferCount.doubleValue()));
                    bw.write("\r\n");
                }

                bw.write("Cleared,");
                bw.write(Utils.doubl2str("" + clearCount));
                bw.write("\r\n");
                bw.write("Uncleared,");
                bw.write(Utils.doubl2str("" + unclearCount));
                bw.write("\r\n");

                // Three blank lines separate the summary from the seven-column header row.
                bw.write("\r\n");
                bw.write("\r\n");
                bw.write("\r\n");
                bw.write("Date&Time,Account,Category,Payee/Payer,Amount,Cleared,Note");
                bw.write("\r\n");
                for (Map<String, Object> category : tempTransaction) {
                    long time = (long) category.get("dateTime");
                    String accName = (String) category.get("accName");
                    String categoryName = (String) category.get("categoryName");
                    String payeeName = (String) category.get("payeeName");
                    String amount = (String) category.get("amount");
                    int isClear = (int) category.get("isClear");
                    String note = (String) category.get("notes");
                    int expenseAccount = (int) category.get("expenseAccount");
                    int parTransaction = (int) category.get("parTransaction");
                    int incomeAccount = (int) category.get("incomeAccount");

                    if (payeeName == null) {
                        payeeName = " ";
                    }

                    BigDecimal big;
                    // Unlike the totals, no sign is derived from the accounts here; the sign for
                    // non-transfer expense rows is added in amt below.
                    if (amount.contains("-")) {
                        big = new BigDecimal(amount.replace("-", "")).negate();
                    } else {
                        big = new BigDecimal(amount);
                    }
                    String clear;
                    if (isClear == 1) {
                        clear = "Yes";
                    } else {
                        clear = "No";
                    }
                    String amt;
                    if (!category.get("category").equals("-1")) {
                        // A non-transfer row with an expenseAccount gets a "-" prefix, so an
                        // expense of 12.5 prints as "-" followed by doubl2str of 12.5; transfer
                        // copies print with their own sign.
                        amt = expenseAccount > 0 ? "-" + Utils.doubl2str("" + big.doubleValue()) : Utils.doubl2str("" + big.doubleValue());
                    } else {
                        amt = Utils.doubl2str("" + big.doubleValue());
                    }

                    // Rows whose category is literally "Others" are labelled by side: only an
                    // expense account gives Others(Expense), only an income account gives
                    // Others(Income), and both or neither keep the plain name.
                    if (categoryName.equals("Others")) {
                        if (expenseAccount > 0 && incomeAccount <= 0) {
                            categoryName = "Others(Expense)";
                        } else if (expenseAccount <= 0 && incomeAccount > 0) {
                            categoryName = "Others(Income)";
                        }
                    }

                    // Rows with parTransaction 4 are relabelled: the account column shows the
                    // expenseAccount name, the category becomes Transfer, and the payee reads To
                    // the other account for a negative half or From it otherwise.
                    if (parTransaction == 4) {
                        accName = ExpenseDBHelperUtils.selectAccountByID(activity, expenseAccount);
                        String payeeAccount = ExpenseDBHelperUtils.selectAccountByID(activity, incomeAccount);
                        if (amount.contains("-")) {
                            payeeName = "To \"" + payeeAccount + "\"";
                        } else {
                            payeeName = "From \"" + payeeAccount + "\"";
                        }
                        categoryName = "Transfer";
                    }

                    // Every text column goes through Utils.tuenCSVString; the timestamp and the
                    // Yes/No column are written as they are, and null notes become an empty field.
                    String temp_time = turnMilltoString(time);
                    bw.write(temp_time);
                    bw.write(",");
                    bw.write(Utils.tuenCSVString(accName));
                    bw.write(",");
                    bw.write(Utils.tuenCSVString(categoryName));//category Name
                    bw.write(",");
                    bw.write(Utils.tuenCSVString(payeeName));//payee Name
                    bw.write(",");
                    bw.write(Utils.tuenCSVString(amt));//amount
                    bw.write(",");
                    bw.write(clear);//cleared
                    bw.write(",");
                    String notes = note == null ? "" : Utils.tuenCSVString(note);
                    bw.write(notes);//notes
                    bw.write("\r\n");
                }

                // The normal path flushes and closes here; the finally block closes again, which
                // has no effect on a writer that is already closed but does close it when an
                // exception skipped this step.
                bw.flush();
                bw.close();
                fw.close();

            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            } finally {
                if (bw != null) {
                    try {
                        bw.close();
                    } catch (IOException ex) {
                    }
                }
                if (fw != null) {
                    try {
                        fw.close();
                    } catch (IOException ex) {
                    }
                }
            }
        }
    }
}
