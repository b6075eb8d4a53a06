/*
 * Lets the user configure one balance home-screen widget from a dialog-sized window: an account to
 * show (with an extra all-accounts choice), one of five periods, and a checkbox. The widget id
 * comes from the launching intent. Choices live in fields that the spinner listeners update, and
 * the checkbox is read directly; all of them are used only when Done is pressed. refreshWidget
 * then writes them to SharedPreferences under keys suffixed with the widget id, redraws the widget
 * through ProviderBalance, broadcasts an update and returns RESULT_OK with the id; every other way
 * out leaves the cancelled result.
 */
package com.elnovel.bwallet.widget.balance;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.widget.BaseWidgetHomeActivity;
import com.elnovel.bwallet.widget.SpinnerWidgetAdapter;
import com.elnovel.bwallet.widget.WidgetSharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WidgetBalanceSettingActivity extends BaseWidgetHomeActivity {
    private Activity activity;
    private int mAppWidgetId;
    private SharedPreferences sp;
    /**
     * account_id is 0 for all accounts or else an account's _id; period is the position in the
     * period spinner, 0 to 4.
     */
    private int account_id, period;
    private CheckBox cb_unclear;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starting with RESULT_CANCELED means that back, cancel or the invalid-id finish all
        // report a cancelled configuration, which makes the host drop the new widget; only
        // refreshWidget switches it to RESULT_OK.
        setResult(Activity.RESULT_CANCELED);
        activity = this;
        sp = Utils.getSp(activity);

        setContentView(R.layout.activity_widget_balance_setting);
        // 获得手机的宽带和高度像素单位为px
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth1 = dm.widthPixels;
        int screenHeight1 = dm.heightPixels;
        int screenWidth, screenHeight;
        // The window is a fraction of the screen, smaller on tablets: a 1080x2400 phone gets
        // 648x1200 px, and a 1600x2560 tablet gets 800x1024 px.
        if (Utils.isTablet(this)) {
            screenWidth = (int) ((0.5F) * screenWidth1);
            screenHeight = (int) ((0.4F) * screenHeight1);
        } else {
            screenWidth = (int) ((0.6F) * screenWidth1);
            screenHeight = (int) ((0.5F) * screenHeight1);
        }
        getWindow().setLayout(screenWidth, screenHeight);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras the field keeps its default 0, which equals INVALID_APPWIDGET_ID, so
            // the check below also covers a missing bundle.
            mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
        }
        // refreshWidget stores the settings under ProviderBalance.appWidgetId: this widget's id.
        ProviderBalance.appWidgetId = mAppWidgetId;

        Spinner sp_account = (Spinner) findViewById(R.id.sp_account);
        Spinner sp_date = (Spinner) findViewById(R.id.sp_date);
        cb_unclear = (CheckBox) findViewById(R.id.cb_unclear);

        account_id = 0;

        // Synthetic first entry standing for all accounts: its _id 0 is the value saved for that
        // choice, and isDefault 0 keeps it from being preselected as the default.
        Map<String, Object> map_all = new HashMap<String, Object>();
        map_all.put("_id", 0);
        map_all.put("isDefault", 0);
        String all = getString(R.string.All_Accounts);
        map_all.put("accName", all);
        final List<Map<String, Object>> accountList = new ArrayList<Map<String, Object>>();
        accountList.add(map_all);
        // Each account map needs Integer _id and isDefault values and an accName, since the loop
        // below casts and reads them without checks.
        accountList.addAll(ExpenseDBHelperUtils.selectAccount(activity));

        List<String> accList = new ArrayList<>();
        int defaultPosition = 0;
        // If several accounts are flagged default the last one wins; if none is, position 0 and
        // account_id 0 (all accounts) stay selected.
        for (int i = 0; i < accountList.size(); i++) {
            if ((int) accountList.get(i).get("isDefault") == 1) {
                account_id = (int) accountList.get(i).get("_id");
                defaultPosition = i;
            }
            accList.add(accountList.get(i).get("accName").toString());
        }

        sp_account.setAdapter(new SpinnerWidgetAdapter(WidgetBalanceSettingActivity.this, accList));//设置适配器
        sp_account.setSelection(defaultPosition, true);
        sp_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the synthetic entry, whose _id is also 0, so both branches agree
                // with the list; positions map one to one onto accountList because accList was
                // built in the same order.
                if (i == 0)
                    account_id = 0;
                else {
                    account_id = (int) accountList.get(i).get("_id");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The position in this list is what gets saved as period, so 0 is today and 4 is this
        // year; reordering entries would change the meaning of settings already saved.
        List<String> dateList = new ArrayList<>();
        dateList.add(activity.getString(R.string.today1));
        dateList.add(activity.getString(R.string.This_Week));
        dateList.add(activity.getString(R.string.This_Month));
        dateList.add(activity.getString(R.string.This_Quarter));
        dateList.add(activity.getString(R.string.This_Year));

        period = 0;
        sp_date.setAdapter(new SpinnerWidgetAdapter(WidgetBalanceSettingActivity.this, dateList));//设置适配器
        sp_date.setSelection(period, true);
        sp_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                period = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Checked by default; its state is read only when Done is pressed.
        cb_unclear.setChecked(true);

        TextView cancel = (TextView) findViewById(R.id.te_cancel);
        TextView save = (TextView) findViewById(R.id.te_done);

        save.setOnClickListener(v -> {
            refreshWidget();
        });
        cancel.setOnClickListener(v -> {
            finish();
        });
        TextView title = (TextView) findViewById(R.id.textView85);
        TextView textView0 = (TextView) findViewById(R.id.te_account);
        TextView textView1 = (TextView) findViewById(R.id.te_date);

        // Dark text in light mode and white text otherwise, applied alike to the title, labels,
        // buttons and checkbox.
        if (Utils.isLightMode(activity)) {
            title.setTextColor(ContextCompat.getColor(activity, R.color.color_common_black));
            textView0.setTextColor(ContextCompat.getColor(activity, R.color.text_black1));
            textView1.setTextColor(ContextCompat.getColor(activity, R.color.text_black1));
            save.setTextColor(ContextCompat.getColor(activity, R.color.color_common_black));
            cancel.setTextColor(ContextCompat.getColor(activity, R.color.color_common_black));
            cb_unclear.setTextColor(ContextCompat.getColor(activity, R.color.text_black1));
        } else {
            title.setTextColor(ContextCompat.getColor(activity, R.color.white));
            textView0.setTextColor(ContextCompat.getColor(activity, R.color.white));
            textView1.setTextColor(ContextCompat.getColor(activity, R.color.white));
            save.setTextColor(ContextCompat.getColor(activity, R.color.white));
            cancel.setTextColor(ContextCompat.getColor(activity, R.color.white));
            cb_unclear.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
    }

    /**
     * Saves the current choices for this widget, redraws it and closes with success.
     */
    private void refreshWidget() {
        // Keys are a fixed prefix followed by the widget id, so widget 42 stores its account under
        // BALANCE_ACCOUNT followed by 42, and several balance widgets keep separate settings.
        sp.edit().putInt(WidgetSharedPreferences.BALANCE_ACCOUNT + ProviderBalance.appWidgetId, account_id).apply();
        sp.edit().putInt(WidgetSharedPreferences.BALANCE_PERIOD + ProviderBalance.appWidgetId, period).apply();
        sp.edit().putBoolean(WidgetSharedPreferences.BALANCE_UNCLEAR + ProviderBalance.appWidgetId, cb_unclear.isChecked()).apply();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(activity);
        // apply updates the in-memory preferences at once, so this redraw already sees the new
        // settings for this one widget.
        ProviderBalance.performUpdate(activity, appWidgetManager, ProviderBalance.appWidgetId, null);

        // Explicit broadcast to ProviderBalance with the widget_balance_update action, limited to
        // the app's own package.
        Intent intent0 = new Intent(activity, ProviderBalance.class);
        intent0.setAction("widget_balance_update");
        intent0.setPackage(MyApplication.appPackage);
        activity.sendBroadcast(intent0);

        // The configuration result carries the widget id so that the host keeps the newly placed
        // widget.
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
        setResult(Activity.RESULT_OK, resultValue);

        finish();
    }
}
