/*
 * Shows and edits default settings: account, expense and income categories, two switches, future
 * recurrences and start page. initDate reads settings row 0 and the start page on the UI thread.
 * It then loads accounts and categories on a single-thread executor and posts message 1, and
 * handler fills the three default labels on the main thread. Account and category changes return
 * from child screens through onActivityResult. The switches and dialogs write straight to the
 * database or preferences. isRestart records whether anything changed and is copied to
 * SettingActivity.isRestart on back.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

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

public class DefaultLargeActivity extends BaseLargeActivity implements View.OnClickListener {

    private TextView te_account, te_expense, te_income, te_recurring, te_dafault_home;
    private SwitchCompat auto_point, show_future;

    private LinearLayout li_recurring;

    private List<Map<String, Object>> mSetting;
    private List<Map<String, Object>> mAccounts;
    private List<Map<String, Object>> mCategoryEx;
    private List<Map<String, Object>> mCategoryIn;

    /**
     * Filled by the background load in initDate. Until message 1 arrives they hold 0 and null, and
     * a click on the account or category row passes those values on.
     */
    private int accountId, expenseId, incomeId;
    private String accountName, expenseName, incomeName;

    private String[] recurringArray;
    private String[] mainmenuArray;

    private String uuid;

    /**
     * Settings flags are stored inverted: 0 means on for both point and showFure. oldRecurrings
     * keeps the value read at load so that a later pick can be compared with it.
     */
    private int point, showFure, recurring, oldRecurrings;

    private int default_home_page;

    private Activity activity;

    private SharedPreferences sp;

    /**
     * Set by any change that should make SettingActivity rebuild; it is read only in
     * onBackPressed.
     */
    private boolean isRestart = false;

    /**
     * Single worker for the database load in initDate; it is shut down in onDestroy.
     */
    private final ExecutorService myTheard = Executors.newSingleThreadExecutor();

    /**
     * Created when the activity is constructed, so it binds to that thread's looper. handleMessage
     * therefore runs on the main thread, where views can be touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only the background load sends what 1. Each label shows its name when its id is
            // positive and null_label otherwise, for example incomeId 0 after an empty income
            // category list.
            if (msg.what == 1){

                if (accountId > 0){
                    te_account.setText(accountName);
                }else {
                    te_account.setText(activity.getString(R.string.null_label));
                }
                if (expenseId > 0){
                    te_expense.setText(activity.getString(R.string.Expense)+" "+ expenseName);
                }else {
                    te_expense.setText(activity.getString(R.string.null_label));
                }
                if (incomeId > 0){
                    te_income.setText(activity.getString(R.string.Income)+" " + incomeName);
                }else {
                    te_income.setText(activity.getString(R.string.null_label));
                }
            }
            // Returning false also lets the handler's own handleMessage run, and Handler's default
            // implementation does nothing.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_default_large);
        ImageView iv_cancel = (ImageView)findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());

        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.Default));
        activity = this;

        LinearLayout li_account = (LinearLayout) findViewById(R.id.li_account);
        LinearLayout li_category = (LinearLayout) findViewById(R.id.li_category);
        li_recurring = (LinearLayout) findViewById(R.id.li_recurring);
        LinearLayout li_default = (LinearLayout) findViewById(R.id.li_default);

        te_account = (TextView) findViewById(R.id.textView81);
        te_expense = (TextView) findViewById(R.id.textView84);
        te_income = (TextView) findViewById(R.id.textView83);
        te_recurring = (TextView) findViewById(R.id.textView90);
        te_dafault_home = (TextView) findViewById(R.id.textView92);
        auto_point = (SwitchCompat) findViewById(R.id.switch1);
        show_future = (SwitchCompat) findViewById(R.id.switch2);

        mSetting = new ArrayList<Map<String, Object>>();
        mAccounts = new ArrayList<Map<String, Object>>();
        mCategoryEx = new ArrayList<Map<String, Object>>();
        mCategoryIn = new ArrayList<Map<String, Object>>();

        recurringArray = activity.getResources().getStringArray(
                R.array.setting_recurring);
        // Both arrays are indexed directly by stored values, so futureRecurrings and
        // default_home_page must stay within their lengths.
        mainmenuArray = activity.getResources().getStringArray(R.array.main_meun_name);
        sp = activity.getSharedPreferences(
                "Expense", MODE_PRIVATE);

        // Light and dark modes differ only in the colors and cancel icon chosen here. color is
        // used for headings and the title, color1 for the value labels.
        int color = 0, color1, lineColor;
        Drawable cancelDrawable;
        if (Utils.isLightMode(activity)) {
            color = ContextCompat.getColor(activity, R.color.text_black1);
            color1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            color = ContextCompat.getColor(activity, R.color.dark_text);
            color1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }

        title.setTextColor(color);
        iv_cancel.setImageDrawable(cancelDrawable);

        ((TextView) findViewById(R.id.textView80)).setTextColor(color);
        te_account.setTextColor(color1);
        ((TextView) findViewById(R.id.textView82)).setTextColor(color);
        te_expense.setTextColor(color1);
        te_income.setTextColor(color1);
        ((TextView) findViewById(R.id.textView87)).setTextColor(color);
        ((TextView) findViewById(R.id.textView89)).setTextColor(color);
        ((TextView) findViewById(R.id.textView91)).setTextColor(color);
        ((TextView) findViewById(R.id.textView93)).setTextColor(color);
        te_dafault_home.setTextColor(color1);
        te_recurring.setTextColor(color1);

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

        isRestart = false;
        initDate();

    }

    /**
     * Must run after onCreate has found the views and loaded the arrays, because it reads settings
     * row 0 and indexes recurringArray and mainmenuArray right away.
     */
    private void initDate() {

        // Only the first settings row is used, and its uuid identifies it in every later update
        // call.
        mSetting = ExpenseDBHelperUtils.selectSetting(activity);
        uuid = (String) mSetting.get(0).get("uuid");
        point = (int) mSetting.get(0).get("defaultPoint");
        showFure = (int) mSetting.get(0).get("showFuture");
        recurring = (int) mSetting.get(0).get("futureRecurrings");
        oldRecurrings = recurring;
        // 记账点
        if (point == 0) {
            auto_point.setChecked(true);
        } else {
            auto_point.setChecked(false);
        }
        // show Future
        if (showFure == 0) {

            // The recurrence row is visible only while future items are shown.
            show_future.setChecked(true);
            li_recurring.setVisibility(View.VISIBLE);
        } else {
            show_future.setChecked(false);
            li_recurring.setVisibility(View.GONE);
        }

        te_recurring.setText(recurringArray[recurring]);

          // Without a stored value, the first entry of mainmenuArray is used.
          if (sp.contains("default_home_page")){
              default_home_page = sp
                      .getInt("default_home_page", 0);
          }else {
              default_home_page = 0;
          }

        te_dafault_home.setText(mainmenuArray[default_home_page]);
        // Account and category reads run off the UI thread, and the results come back through
        // handler message 1.
        myTheard.execute(new Runnable() {
            @Override
            public void run() {
                mAccounts = ExpenseDBHelperUtils.selectAccount(activity);
                mCategoryEx = ExpenseDBHelperUtils.selectCategory(activity,
                        0);
                mCategoryIn = ExpenseDBHelperUtils.selectCategory(activity,
                        1);

                // The default is the first row, then any row with isDefault 1. The loop does not
                // stop early, so the last flagged row wins: isDefault 0, 1, 1 selects the third
                // row. An empty list gives id 0 and an empty name. The expense and income blocks
                // below use the same rule.
                if (mAccounts.size() > 0) {

                    accountId = (int) mAccounts.get(0).get("_id");
                    accountName = (String) mAccounts.get(0).get("accName");

                    for (Map<String, Object> map : mAccounts) {
                        if ((int) map.get("isDefault") == 1) {
                            accountId = (int) map.get("_id");
                            accountName = (String) map.get("accName");
                        }
                    }
                } else {
                    accountId = 0;
                    accountName = "";
                }

                if (mCategoryEx.size() > 0) {
                    expenseId = (int) mCategoryEx.get(0).get("_id");
                    expenseName = (String) mCategoryEx.get(0).get(
                            "categoryName");

                    for (Map<String, Object> map : mCategoryEx) {
                        if ((int) map.get("isDefault") == 1) {
                            expenseId = (int) map.get("_id");
                            expenseName = (String) map.get("categoryName");
                        }
                    }
                    // The chosen category name is passed through TranslationHelper once, after the
                    // loop.
                    expenseName = new TranslationHelper(activity).translationCategroyZh(expenseName);
                } else {
                    expenseId = 0;
                    expenseName = "";
                }

                if (mCategoryIn.size() > 0) {
                    incomeId = (int) mCategoryIn.get(0).get("_id");
                    incomeName = (String) mCategoryIn.get(0).get("categoryName");
                    for (Map<String, Object> map : mCategoryIn) {
                        if ((int) map.get("isDefault") == 1) {
                            incomeId = (int) map.get("_id");
                            incomeName = (String) map.get("categoryName");
                        }
                    }
                    incomeName = new TranslationHelper(activity).translationCategroyZh(incomeName);
                } else {
                    incomeId = 0;
                    incomeName = "";
                }

                handler.obtainMessage(1).sendToTarget();

            }
        });


    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Request code 2 marks the account picker's result in onActivityResult.
        if (viewId == R.id.li_account) {
            Intent intent1 = new Intent();
            intent1.putExtra("defaultAccountId", accountId);
            intent1.setClass(activity,
                    DefaultChooseAccountLargeActivity.class);
            startActivityForResult(intent1, 2);
        } else if (viewId == R.id.li_category) {
            Intent intent2 = new Intent();
            intent2.putExtra("expenseName", expenseName);
            intent2.putExtra("expenseId", expenseId);
            // The key "inomeName" is also the key read back in onActivityResult, so both sides
            // must keep the same spelling.
            intent2.putExtra("inomeName", incomeName);
            intent2.putExtra("incomeId", incomeId);
            intent2.setClass(activity,
                    DefaultCategoryLargeActivity.class);
            startActivityForResult(intent2, 1);
        } else if (viewId == R.id.switch1) {

            // The new state comes from the stored point, not from the switch, and setChecked then
            // forces the switch to match. Example: point 1 becomes 0, the switch is checked and
            // MyApplication.separator becomes true. The value is then written for row uuid and
            // widgets are refreshed.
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
        } else if (viewId == R.id.switch2) {
            isRestart = true;
            // Same inverted scheme: showFure 0 becomes 1, which unchecks the switch, clears
            // MyApplication.showFuture and hides the recurrence row.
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
        } else if (viewId == R.id.li_recurring) {
            View view2 = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_filter_account, null);
            ListView listView2 = (ListView) view2.findViewById(R.id.mListView);
            final SettingStartWeekAdapter adapter2 = new SettingStartWeekAdapter(
                    activity, recurringArray);
            listView2.setAdapter(adapter2);
            // The dialog opens with the current recurring value checked.
            adapter2.setItemChecked(recurring);
            adapter2.notifyDataSetChanged();

            AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
            builder2.setView(view2);
            // Cancel only closes the dialog; a choice is applied as soon as a row is tapped.
            builder2.setNegativeButton(activity.getString(R.string.cancel_label),
                    (dialog, which) -> {

                    });

            final AlertDialog dialog2 = builder2.create();
            dialog2.show();

            listView2.setOnItemClickListener((parent, view, position, id) -> {

                dialog2.dismiss();
                recurring = position;
                te_recurring.setText(recurringArray[position]);
                ExpenseDBHelperUtils.updateSettingRecurring(activity,
                        recurring, uuid);
                Utils.refreshWidget(activity, true, true, true);
                isRestart = true;
                // The comparison is with the value read at load, so a change made and then undone
                // in the same visit still leaves isSetingChange true. commit writes before
                // returning.
                if (oldRecurrings != recurring) {
                    sp.edit().putBoolean("isSetingChange", true).commit();
                }
            });
        } else if (viewId == R.id.li_default) {
            View view = LayoutInflater.from(activity).inflate(
                    R.layout.dialog_filter_account, null);
            ListView listView = (ListView) view.findViewById(R.id.mListView);
            final SettingStartWeekAdapter adapter = new SettingStartWeekAdapter(
                    activity, mainmenuArray);
            listView.setAdapter(adapter);
            adapter.setItemChecked(default_home_page);
            adapter.notifyDataSetChanged();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.default_home_page));
            builder.setView(view);
            builder.setNegativeButton(activity.getString(R.string.done_label),
                    (dialog, which) -> {

                    });

            final AlertDialog dialog = builder.create();
            dialog.show();

            listView.setOnItemClickListener((parent, view1, position, id) -> {

                dialog.dismiss();
                // Only a different page sets the restart flag, but the choice is written to
                // preferences either way.
                if (position != default_home_page){
                    isRestart = true;
                }
                default_home_page = position;

                te_dafault_home.setText(mainmenuArray[position]);
                sp.edit().putInt("default_home_page", default_home_page).commit();
            });
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "Default requestCode:"+requestCode+"  resultCode:"+resultCode);
        // Request 2 is the account picker. A returned id of 0 resets accountId but leaves
        // accountName and the label unchanged.
        if (requestCode == 2
                && resultCode == 1) {
            accountId = data.getIntExtra("defaultAccountId", 0);
            if (accountId>0){
                accountName = data.getStringExtra("defaultAccountName");
                te_account.setText(accountName);
            }
        } else if (requestCode == 1
                && resultCode == 1) {
            // Request 1 is the category screen. Its labels follow the same positive-id rule as the
            // handler.
            expenseName = data.getStringExtra("expenseName");
            expenseId = data.getIntExtra("expenseId", 0);
            incomeName = data.getStringExtra("inomeName");
            incomeId = data.getIntExtra("incomeId", 0);
            if (expenseId > 0){
                te_expense.setText(activity.getString(R.string.Expense)+" "+ expenseName);
            }else {
                te_expense.setText(activity.getString(R.string.null_label));
            }
            if (incomeId > 0){
                te_income.setText(activity.getString(R.string.Income)+" " + incomeName);
            }else {
                te_income.setText(activity.getString(R.string.null_label));
            }

        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // System back and the cancel icon both go through here, so either one passes a pending
        // change to SettingActivity. This code only ever sets the static flag to true.
        if (isRestart) {
            SettingActivity.isRestart = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown accepts no new tasks but lets a load that is already running finish.
        myTheard.shutdown();
    }




}
