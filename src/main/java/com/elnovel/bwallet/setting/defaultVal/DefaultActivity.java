/*
 * Settings screen for default values: the default account, the default expense and income
 * categories, the automatic decimal point, whether future entries are shown and how many future
 * recurrings, and the page the app opens on. onCreate finds the views, applies light or dark
 * colors and calls initDate. initDate reads the setting row at once, then loads accounts and
 * categories on a single background thread and posts message 1 so the handler fills the labels on
 * the main thread. Account and category changes go through chooser activities and come back in
 * onActivityResult; switches and list dialogs save straight to the database or SharedPreferences
 * and mark isRestart, which is copied to SettingActivity when the user leaves.
 */
package com.elnovel.bwallet.setting.defaultVal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.setting.SettingStartWeekAdapter;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One onClick serves all six clickable views and tells them apart by view id.
 */
public class DefaultActivity extends BaseHomeActivity implements View.OnClickListener {

    private Activity activity;
    private String[] recurringArray;
    private String[] mainmenuArray;
    private SharedPreferences sp;
    private TextView te_account, te_expense, te_income, te_recurring, te_dafault_home;
    private SwitchCompat auto_point, show_future;
    private RelativeLayout li_recurring;
    /**
     * Index into recurringArray, stored as futureRecurrings in the setting row; it is used
     * directly as an array index.
     */
    private int recurring;
    /**
     * Inverted flag: 0 means the automatic point switch is on, 1 means off.
     */
    private int point;
    /**
     * Same inverted convention: 0 shows future entries and the recurring row, 1 hides them.
     */
    private int showFure;
    private String uuid;
    /**
     * Recurring index as loaded in initDate, used later to decide whether to raise the
     * isSetingChange preference.
     */
    private int oldRecurrings;
    private int textColor1;
    /**
     * An id of 0 or less means no default; the handler and onActivityResult then show null_label
     * instead of a name.
     */
    private int accountId;
    private int expenseId;
    private int incomeId;
    private String accountName;
    private String expenseName;
    private String incomeName;

    /**
     * Index into mainmenuArray, kept in SharedPreferences rather than in the setting row.
     */
    private int default_home_page;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_default);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.Default));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(view -> {
            // Copies the change flag to SettingActivity before finishing, so the settings screen
            // can react to changes made here.
            if (isRestart) SettingActivity.isRestart = true;
            finish();
        });
        activity = this;

        LinearLayout li_account = findViewById(R.id.li_account);
        LinearLayout li_category = findViewById(R.id.li_category);
        li_recurring = findViewById(R.id.li_recurring);
        LinearLayout li_default = findViewById(R.id.li_default);

        te_account = findViewById(R.id.textView81);
        te_expense = findViewById(R.id.textView84);
        te_income = findViewById(R.id.textView83);
        te_recurring = findViewById(R.id.textView90);
        te_dafault_home = findViewById(R.id.textView92);

        auto_point = findViewById(R.id.switch1);
        show_future = findViewById(R.id.switch2);


        // Lists start empty so they are not null before initDate replaces them.
        mSetting = new ArrayList<>();
        mAccounts = new ArrayList<>();
        mCategoryEx = new ArrayList<>();
        mCategoryIn = new ArrayList<>();

        recurringArray = activity.getResources().getStringArray(R.array.setting_recurring);
        mainmenuArray = activity.getResources().getStringArray(R.array.main_meun_name);

        // Same "Expense" preferences file for the home page index and the isSetingChange flag; one
        // editor is reused for both commits.
        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        editor = sp.edit();

        int textColor2, lineColor;
        // textColor2 colors the row titles and textColor1 the value labels; the choice follows the
        // current light or dark mode.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor2 = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            textColor2 = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
        }
        Utils.setToobar(activity, mToolbar, Utils.isLightMode(activity));
        TextView tv = findViewById(R.id.textView80);
        tv.setTextColor(textColor2);
        te_account.setTextColor(textColor1);
        TextView tv1 = findViewById(R.id.textView82);
        tv1.setTextColor(textColor2);
        te_expense.setTextColor(textColor1);
        te_income.setTextColor(textColor1);

        TextView tv3 = findViewById(R.id.textView87);
        tv3.setTextColor(textColor2);
        TextView tv4 = findViewById(R.id.textView89);
        tv4.setTextColor(textColor2);
        TextView tv5 = findViewById(R.id.textView91);
        tv5.setTextColor(textColor2);
        TextView tv6 = findViewById(R.id.textView93);
        tv6.setTextColor(textColor2);
        te_dafault_home.setTextColor(textColor1);
        te_recurring.setTextColor(textColor1);
        findViewById(R.id.line).setBackgroundColor(lineColor);
        findViewById(R.id.line1).setBackgroundColor(lineColor);
        findViewById(R.id.line2).setBackgroundColor(lineColor);
        findViewById(R.id.line3).setBackgroundColor(lineColor);
        findViewById(R.id.line4).setBackgroundColor(lineColor);


        li_account.setOnClickListener(this);
        li_category.setOnClickListener(this);
        li_recurring.setOnClickListener(this);
        li_default.setOnClickListener(this);
        auto_point.setOnClickListener(this);
        show_future.setOnClickListener(this);
        // Starts false; only user actions in onClick set it, since setChecked in initDate does not
        // fire click listeners.
        isRestart = false;

        // Must run after the views are found, because initDate sets switch states, row visibility
        // and labels directly.
        initDate();

    }


    /**
     * Expects at least one setting row; an empty list from selectSetting makes get(0) throw. Only
     * the first row is read.
     */
    private void initDate() {

        mSetting = ExpenseDBHelperUtils.selectSetting(activity);
        uuid = (String) mSetting.get(0).get("uuid");
        point = (int) mSetting.get(0).get("defaultPoint");
        showFure = (int) mSetting.get(0).get("showFuture");
        recurring = (int) mSetting.get(0).get("futureRecurrings");
        oldRecurrings = recurring;

        // A stored 0 checks the switch, matching the inverted meaning of point.
        if (point == 0) {
            auto_point.setChecked(true);
        } else {
            auto_point.setChecked(false);
        }

        if (showFure == 0) {
            show_future.setChecked(true);
            li_recurring.setVisibility(View.VISIBLE);
        } else {
            show_future.setChecked(false);
            li_recurring.setVisibility(View.GONE);
        }

        // The stored value indexes the string array directly, so a value outside its bounds throws
        // here.
        te_recurring.setText(recurringArray[recurring]);

        // A missing key falls back to 0, the first entry of mainmenuArray.
        if (sp.contains("default_home_page")) {
            default_home_page = sp.getInt("default_home_page", 0);
        } else {
            default_home_page = 0;
        }
        te_dafault_home.setText(mainmenuArray[default_home_page]);

        // Database reads run on the worker thread; the id and name fields it writes are read on
        // the main thread only after message 1 arrives.
        myTheard.execute(() -> {
            //查询帐户
            mAccounts = ExpenseDBHelperUtils.selectAccount(activity);
            //查询分类
            mCategoryEx = ExpenseDBHelperUtils.selectCategory(activity, 0);
            mCategoryIn = ExpenseDBHelperUtils.selectCategory(activity, 1);

            // Starts from the first account as a fallback, then any account with isDefault 1
            // replaces it; if several are flagged the last wins, e.g. A(0), B(1), C(1) gives C.
            if (mAccounts.size() > 0) {
                //检查是否默认账户
                accountId = (int) mAccounts.get(0).get("_id");
                accountName = (String) mAccounts.get(0).get("accName");
                for (Map<String, Object> map : mAccounts) {
                    int isDefaultAccount = (int) map.get("isDefault");
                    if (isDefaultAccount == 1) {
                        accountId = (int) map.get("_id");
                        accountName = (String) map.get("accName");
                    }
                }
            } else {
                // Id 0 with an empty name makes the handler show null_label.
                accountId = 0;
                accountName = "";
            }


            if (mCategoryEx.size() > 0) {
                expenseId = (int) mCategoryEx.get(0).get("_id");
                expenseName = (String) mCategoryEx.get(0).get("categoryName");
                for (Map<String, Object> map : mCategoryEx) {
                    int isDefaultAccount = (int) map.get("isDefault");
                    if (isDefaultAccount == 1) {
                        expenseId = (int) map.get("_id");
                        expenseName = (String) map.get("categoryName");
                    }
                }
                // Only the translated display name is kept, and that name is what onClick later
                // passes to DefaultCategoryActivity.
                expenseName = new TranslationHelper(activity).translationCategroyZh(expenseName);
            } else {
                expenseId = 0;
                expenseName = "";
            }


            // Income categories follow the same rule: first entry as fallback, last one flagged
            // isDefault 1 wins.
            if (mCategoryIn.size() > 0) {
                incomeId = (int) mCategoryIn.get(0).get("_id");
                incomeName = (String) mCategoryIn.get(0).get("categoryName");
                for (Map<String, Object> map : mCategoryIn) {
                    int isDefaultAccount = (int) map.get("isDefault");
                    if (isDefaultAccount == 1) {
                        incomeId = (int) map.get("_id");
                        incomeName = (String) map.get("categoryName");
                    }
                }
                incomeName = new TranslationHelper(activity).translationCategroyZh(incomeName);
            } else {
                incomeId = 0;
                incomeName = "";
            }
            // Message 1 hands the results to the main thread, where the views may be touched.
            handler.obtainMessage(1).sendToTarget();
        });


    }

    private boolean isRestart = false;
    private List<Map<String, Object>> mSetting;
    private List<Map<String, Object>> mAccounts;
    private List<Map<String, Object>> mCategoryEx;
    private List<Map<String, Object>> mCategoryIn;
    /**
     * A single worker runs the queries one at a time; onDestroy shuts it down.
     */
    private final ExecutorService myTheard = Executors.newSingleThreadExecutor();
    /**
     * Created while the activity is constructed, so it uses that thread's looper, the main one.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only message 1 is handled; returning false leaves any other message to the handler's
            // own handling.
            if (msg.what == 1) {

                // A positive id shows its name; otherwise null_label.
                if (accountId > 0) {
                    te_account.setText(accountName);
                } else {
                    te_account.setText(activity.getString(R.string.null_label));
                }

                if (expenseId > 0) {
                    te_expense.setText(activity.getString(R.string.Expense) + " " + expenseName);
                } else {
                    te_expense.setText(activity.getString(R.string.null_label));
                }
                if (incomeId > 0) {
                    te_income.setText(activity.getString(R.string.Income) + " " + incomeName);
                } else {
                    te_income.setText(activity.getString(R.string.null_label));
                }
            }
            return false;
        }
    });

    @Override
    public void onClick(View view) {

        // Request code 2 marks the account chooser; the current id is passed so the chooser can
        // show it as selected.
        if (view.getId() == R.id.li_account) {
            Intent intent = new Intent();
            intent.putExtra("defaultAccountId", accountId);
            intent.setClass(activity, DefaultChooseAccountActivity.class);
            startActivityForResult(intent, 2);

        } else if (view.getId() == R.id.li_category) {

            // Request code 1 marks the category chooser; the extra keys, including "inomeName",
            // must match the keys read back in onActivityResult.
            Intent intent = new Intent();
            intent.putExtra("expenseName", expenseName);
            intent.putExtra("expenseId", expenseId);
            intent.putExtra("inomeName", incomeName);
            intent.putExtra("incomeId", incomeId);
            intent.setClass(activity, DefaultCategoryActivity.class);
            startActivityForResult(intent, 1);

        } else if (view.getId() == R.id.switch1) {
            // Toggles from the stored value rather than the switch state: 1 becomes 0 (on,
            // separator true), 0 becomes 1 (off). The new value is saved under the setting uuid
            // and widgets are refreshed.
            if (point == 1) {
                auto_point.setChecked(true);
                point = 0;
                MyApplication.separator = true;
            } else {
                auto_point.setChecked(false);
                point = 1;
                MyApplication.separator = false;
            }
            isRestart = true;
            ExpenseDBHelperUtils.updateSettingPoint(activity, point, uuid);
            Utils.refreshWidget(activity, true, true, true);
        } else if (view.getId() == R.id.switch2) {
            // Hiding future entries also hides the recurring row, since its count only matters
            // when future entries are shown.
            isRestart = true;
            if (showFure == 0) {
                show_future.setChecked(false);
                showFure = 1;
                MyApplication.showFuture = false;
                li_recurring.setVisibility(View.GONE);
            } else {
                show_future.setChecked(true);
                showFure = 0;
                MyApplication.showFuture = true;
                li_recurring.setVisibility(View.VISIBLE);
            }
            ExpenseDBHelperUtils.updateSettingShowFuture(activity, showFure, uuid);
            Utils.refreshWidget(activity, true, true, true);
        } else if (view.getId() == R.id.li_recurring) {
            // Reuses the account filter dialog layout as a single-choice list, with the current
            // index checked.
            View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            ListView mListView = view1.findViewById(R.id.mListView);
            SettingStartWeekAdapter adapter = new SettingStartWeekAdapter(activity, recurringArray);
            mListView.setAdapter(adapter);
            adapter.setItemChecked(recurring);
            adapter.notifyDataSetChanged();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(view1);
            builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {
            });
            AlertDialog dialog = builder.create();
            dialog.show();

            mListView.setOnItemClickListener((adapterView, view2, i, l) -> {
                dialog.dismiss();
                // The clicked position becomes the stored index, so it stays within
                // recurringArray.
                recurring = i;
                te_recurring.setText(recurringArray[recurring]);
                ExpenseDBHelperUtils.updateSettingRecurring(activity, recurring, uuid);
                Utils.refreshWidget(activity, true, true, true);
                isRestart = true;
                // Compared with the value loaded in initDate, not the previous pick: loaded 2,
                // pick 3 sets the flag; picking 2 again later does not clear it.
                if (oldRecurrings != recurring) {
                    editor.putBoolean("isSetingChange", true).commit();
                }
            });


        } else if (view.getId() == R.id.li_default) {

            // Same single-choice list as the recurring dialog, filled with the menu page names.
            View view1 = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            ListView mListView = view1.findViewById(R.id.mListView);
            SettingStartWeekAdapter adapter = new SettingStartWeekAdapter(activity, mainmenuArray);
            mListView.setAdapter(adapter);
            adapter.setItemChecked(default_home_page);
            adapter.notifyDataSetChanged();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.default_home_page));
            builder.setView(view1);
            builder.setNegativeButton(activity.getString(R.string.done_label), (dialog, which) -> {
            });
            AlertDialog dialog = builder.create();
            dialog.show();

            mListView.setOnItemClickListener((adapterView, view2, i, l) -> {
                dialog.dismiss();
                // Only a different page marks a restart; the choice is saved either way.
                if (i != default_home_page) {
                    isRestart = true;
                }
                default_home_page = i;

                te_dafault_home.setText(mainmenuArray[default_home_page]);
                editor.putInt("default_home_page", default_home_page).commit();
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "Default requestCode:" + requestCode + "  resultCode:" + resultCode);
        // Result code 1 means a choice was made. A returned id of 0 sets accountId to 0 but leaves
        // the label as it was.
        if (requestCode == 2 && resultCode == 1) {
            accountId = data.getIntExtra("defaultAccountId", 0);
            if (accountId > 0) {
                accountName = data.getStringExtra("defaultAccountName");
                te_account.setText(accountName);
            }
        } else if (requestCode == 1 && resultCode == 1) {
            expenseName = data.getStringExtra("expenseName");
            expenseId = data.getIntExtra("expenseId", 0);
            incomeName = data.getStringExtra("inomeName");
            incomeId = data.getIntExtra("incomeId", 0);
            if (expenseId > 0) {
                te_expense.setText(activity.getString(R.string.Expense) + " " + expenseName);
            } else {
                te_expense.setText(activity.getString(R.string.null_label));
            }
            if (incomeId > 0) {
                te_income.setText(activity.getString(R.string.Income) + " " + incomeName);
            } else {
                te_income.setText(activity.getString(R.string.null_label));
            }
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super has finished the activity; the static flag is still set for
        // SettingActivity to read.
        if (isRestart) SettingActivity.isRestart = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but does not interrupt a running load, which may still post
        // message 1.
        myTheard.shutdown();
    }
}
