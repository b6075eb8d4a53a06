/*
 * Builds and drives the app's settings screen: it loads the stored settings row from the database,
 * fills the preference summaries, and opens a dialog or another activity when a preference is
 * tapped. Changes come back through two paths. Inline list dialogs write week-start and budget
 * choices to the database at once. Other screens report through onActivityResult, where request
 * codes 1, 2, 10, 11, 13 and 14 choose which summaries to reread. A Play Billing client runs
 * alongside: it loads the single in-app product and checks past purchases, and once a purchase is
 * acknowledged it stores the "purchases" flag in the "Expense" SharedPreferences and hides the
 * remove-ads entry.
 */
package com.elnovel.bwallet.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.CategoryLargeActivity;
import com.elnovel.bwallet.large.ChooseBackUpDriveLarge;
import com.elnovel.bwallet.large.CurrencyLargeActivity;
import com.elnovel.bwallet.large.DefaultLargeActivity;
import com.elnovel.bwallet.large.PayeeLargeActivity;
import com.elnovel.bwallet.large.RemindmeLargeActivity;
import com.elnovel.bwallet.setting.backup.BackupRestoreActivity;
import com.elnovel.bwallet.setting.backup.ChooseBackUpDrive;
import com.elnovel.bwallet.setting.category.CategoryActivity;
import com.elnovel.bwallet.setting.defaultVal.DefaultActivity;
import com.elnovel.bwallet.setting.password.PassCodeActivity;
import com.elnovel.bwallet.setting.password.ValidationPassCodeActivity;
import com.elnovel.bwallet.setting.payee.PayeeActivity;
import com.elnovel.bwallet.setting.remind.RemindmeActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.widget.quickadd.ProviderQuickAdd;
import com.google.common.collect.ImmutableList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener for every wired preference, the change listener for the
 * theme list, and the billing client's purchase listener, so all three kinds of event end up in
 * this one object.
 */
public class SettingFragment extends PreferenceFragmentCompat implements
        Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener, PurchasesUpdatedListener {
    /**
     * Host activity cached from getActivity(); it is assigned in onCreatePreferences and again in
     * onCreate, and used as the Context for database, intent and billing calls.
     */
    private Activity activity;

    /**
     * The "Expense" SharedPreferences; it is opened in onCreatePreferences, which runs inside
     * super.onCreate, so it is already set when onCreate reads the passcode.
     */
    private SharedPreferences sp;
    private ListPreference preferences_default_theme;
    private Preference passcode;
    private Preference start_week;
    private Preference currency;
    private Preference remind_me;
    private Preference budget;
    private Preference remove_ads;
    /**
     * Index into the parallel CURRENCY_SIGN and CURRENCY_NAME arrays; the summary joins both
     * entries at this same index, so it must stay within both arrays.
     */
    private int currencyValue;// 货币
    private String[] CURRENCY_SIGN = Common.CURRENCY_SIGN;
    private String[] CURRENCY_NAME = Common.CURRENCY_NAME;
    /**
     * Index into weekdays_array; it doubles as the checked row of the week-start dialog.
     */
    private int start_weekValue;
    /**
     * Index into budgets_array; a value of 0 is what sets MyApplication.budget to true.
     */
    private int budgetValue;
    /**
     * Stored reminder text in the form "days;hour:minute"; an empty string means the reminder
     * summary is cleared.
     */
    private String repeatValue = "";

    /**
     * Stored passcode, cached here so a tap on the passcode entry can choose between validation
     * and first-time setup.
     */
    private String passcodeStr;// 密码
    /**
     * Feedback body text, rebuilt by fillinfo before each send.
     */
    private String info;
    /**
     * Key of the settings row, passed to every database update so the same row is written.
     */
    private String uuid;
    private boolean isTablet;

    private String[] weekdays_array;
    private String[] budgets_array;

     /**
      * Product id used both in the product-details query and to pick out the matching result.
      */
     private String Paid_Id_VF = "bwallet_utp_20220124_t4";

    private BillingClient billingClient;
    /**
     * Stays null until querySkuDetails finds the product; launchBillingFlow checks for this null
     * and returns early.
     */
    private BillingFlowParams billingFlowParams;
    //初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first: PreferenceFragmentCompat calls onCreatePreferences from here, which
        // inflates R.xml.setting and opens sp, and the findPreference and sp calls below depend on
        // both.
        super.onCreate(savedInstanceState);
        activity = getActivity();
        isTablet = Utils.isTablet(activity);

        // Only the first row of the settings table is read; its columns feed the start-week,
        // currency and budget indexes.
        List<Map<String, Object>> lists = ExpenseDBHelperUtils.selectSetting(activity);// 查询设置表的数据
        if (lists.size() > 0) {
            uuid = (String) lists.get(0).get("uuid");
            start_weekValue = (int) lists.get(0).get("weekstartday");
            currencyValue = (int) lists.get(0).get("currency");
            budgetValue = (int) lists.get(0).get("budget");
            repeatValue = "";
            String other1 = (String) lists.get(0).get("other1");
            // A reminder summary is shown only when other1 is set and not "0" and other2 is
            // non-empty; in every other case repeatValue stays "".
            if (other1 != null && !other1.equals("0")) {
                if (lists.get(0).get("other2") != null && lists.get(0).get("other2").toString().length() > 0) {
                    repeatValue = lists.get(0).get("other2").toString();
                }
            }
        }else{
            // With no settings row the host is finished, but the rest of this method still runs
            // with the default field values.
            activity.finish();
        }

        weekdays_array = activity.getResources().getStringArray(R.array.weekdays_array);
        budgets_array = activity.getResources().getStringArray(R.array.budgets_array);

        // These keys must match those declared in R.xml.setting; findPreference returns null for
        // an unknown key, and the listener calls below would then fail.
        preferences_default_theme = (ListPreference) findPreference("preferences_default_theme");
        passcode = findPreference("passcode");
        Preference payee = findPreference("payee");
        Preference category = findPreference("category");
        start_week = findPreference("start_week");
        currency = findPreference("currency");
        Preference select_default = findPreference("default");
        Preference backup = findPreference("backup");
        remind_me = findPreference("remind_me");
         budget = findPreference("budget");

        Preference share_with_friends = findPreference("share_with_friends");
        Preference privacy_policy = findPreference("privacy_policy");
        Preference send_feedback = findPreference("send_feedback");
        Preference app_version = findPreference("app_version");

        passcode.setOnPreferenceClickListener(this);
        payee.setOnPreferenceClickListener(this);
        category.setOnPreferenceClickListener(this);
        start_week.setOnPreferenceClickListener(this);
        currency.setOnPreferenceClickListener(this);
        select_default.setOnPreferenceClickListener(this);
        remind_me.setOnPreferenceClickListener(this);
        backup.setOnPreferenceClickListener(this);
        preferences_default_theme.setOnPreferenceChangeListener(this);
        preferences_default_theme.setOnPreferenceClickListener(this);
        budget.setOnPreferenceClickListener(this);

        share_with_friends.setOnPreferenceClickListener(this);
        send_feedback.setOnPreferenceClickListener(this);
        privacy_policy.setOnPreferenceClickListener(this);

        // The assignment inside the condition refreshes passcodeStr as well as choosing the On/Off
        // summary.
        if (!Utils.isNull(passcodeStr=sp.getString("passcode", null))) {
            passcode.setSummary(activity.getString(R.string.On));
        } else {
            passcode.setSummary(activity.getString(R.string.Off));
        }

        // The indexes read from the database are used directly as array positions, so each must be
        // within the length of its resource array.
        start_week.setSummary(weekdays_array[start_weekValue]);
        budget.setSummary(budgets_array[budgetValue]);
        currency.setSummary(CURRENCY_SIGN[currencyValue] + " " + CURRENCY_NAME[currencyValue]);
        app_version.setSummary(Utils.getVersion(activity));
        // Example: other2 "1,3;14:05" splits into "1,3", which becomes "1, 3" before translation,
        // and "14:05"; in 24-hour mode the summary ends with "; 14:05".
        if(repeatValue.length()>0){
            String[] repeatArr = repeatValue.split(";");
            String repeatStr = repeatArr[0].replace(",",", ");
            TranslationHelper translationHelper = new TranslationHelper(activity);
            repeatStr = translationHelper.translationRemindWeek(repeatStr);
            // repeat[0] is the hour and repeat[1] the minute text; a value with no ';' would leave
            // repeatArr[1] out of range.
            String[] repeat = repeatArr[1].split(":");
            if(Utils.is24(activity)){
                remind_me.setSummary(repeatStr+"; "+repeatArr[1]);
            }else{
                // 12-hour conversion: hour 0 becomes "12:mm AM", hour 12 becomes "12:mm PM", hour
                // 14 becomes "2:mm PM" and hour 9 becomes "9:mm AM"; the minute text is copied
                // unchanged.
                if(Integer.parseInt(repeat[0]) == 0){
                    remind_me.setSummary(repeatStr+"; 12:"+repeat[1]+" AM");
                }else if(Integer.parseInt(repeat[0]) == 12){
                    remind_me.setSummary(repeatStr+"; 12:"+repeat[1]+" PM");
                }else if(Integer.parseInt(repeat[0]) > 12){
                    remind_me.setSummary(repeatStr+"; "+(Integer.parseInt(repeat[0])-12)+":"+repeat[1]+" PM");
                }else{
                    remind_me.setSummary(repeatStr+"; "+(Integer.parseInt(repeat[0]))+":"+repeat[1]+" AM");
                }
            }
        }else {
            remind_me.setSummary("");
        }
        // The summary comes from the current entry before the entries are replaced; below API 29 a
        // separate pair of label and value arrays is shown.
        preferences_default_theme.setSummary(preferences_default_theme.getEntry());
        if (Build.VERSION.SDK_INT < 29) {
            preferences_default_theme.setEntries(R.array.default_theme_labels9);
            preferences_default_theme.setEntryValues(R.array.default_theme_values9);
        }

        // The billing connection starts at the end of creation, after every preference reference
        // is in place, so later purchase callbacks can hide remove_ads.
        billingClientiCreate();
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Runs inside super.onCreate, before the rest of onCreate, so activity and sp are set here
        // first.
        activity = getActivity();
        sp = activity.getSharedPreferences("Expense", 0);
        addPreferencesFromResource(R.xml.setting);
        remove_ads = findPreference("remove_ads");
        remove_ads.setOnPreferenceClickListener(this);
        // A stored purchase always hides the remove-ads entry; without one, MyApplication.showAd
        // decides whether it is shown.
        if (sp.getBoolean("purchases", false)) { //查询是否购买过会员
            remove_ads.setVisible(false);
        }else {
            if (MyApplication.showAd) {
                remove_ads.setVisible(true);
            } else {
                remove_ads.setVisible(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on every resume so the phone or tablet choice of target activity follows the
        // current configuration.
        isTablet = Utils.isTablet(activity);
    }

    // 主题改变监听事件
    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Only the theme list has a change listener; the value is applied here by hand because
        // this method returns false.
        if (preference == preferences_default_theme) {
            preferences_default_theme.setValue( (String) newValue);
            preferences_default_theme.setSummary(preferences_default_theme.getEntry());
            // Marks the settings activity for a restart and reapplies the theme on it at once; the
            // cast assumes the host is a SettingActivity.
            SettingActivity.isRestart = true;
            ((SettingActivity) getActivity()).setMyTheme();
            // 更新widget
            Intent widgetQuickAdd = new Intent(activity, ProviderQuickAdd.class);
            // Explicit broadcast to the quick-add widget provider, restricted to the app package,
            // so the widget redraws with the new theme.
            widgetQuickAdd.setAction("widget_quickadd_update");
            widgetQuickAdd.setPackage(MyApplication.appPackage);
            activity.sendBroadcast(widgetQuickAdd);
        }
        // Returning false tells the preference library not to store newValue itself; setValue
        // above has already done so.
        return false;
    }

    // 监听事件
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // Both branches use request code 1, so onActivityResult rereads the passcode no matter
        // which screen was opened.
        if (preference.getKey().equals("passcode")) {
            if (!Utils.isNull(passcodeStr)) {
                Intent intent = new Intent();
                intent.setClass(activity, ValidationPassCodeActivity.class);
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, PassCodeActivity.class);
                startActivityForResult(intent, 1);
            }
        }else if (preference.getKey().equals("payee")) {
            // Sets a static result flag on SettingActivity; the category branch sets the same
            // flag.
            SettingActivity.SETTINGRESULTCODE = 1;
            Intent intent = new Intent();
            if(isTablet) {
                intent.setClass(activity, PayeeLargeActivity.class);
            }else{
                intent.setClass(activity, PayeeActivity.class);
            }
            startActivity(intent);
        } else if (preference.getKey().equals("category")) {
            SettingActivity.SETTINGRESULTCODE = 1;
            Intent intent = new Intent();
            if(isTablet) {
                intent.setClass(activity, CategoryLargeActivity.class);
            }else {
                intent.setClass(activity, CategoryActivity.class);
            }
            startActivity(intent);
        } else if (preference.getKey().equals("start_week")) {
            // Reuses the account-filter dialog layout with a week-day adapter; the current choice
            // is shown checked before the dialog opens.
            View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            ListView mListView = customView.findViewById(R.id.mListView);
            SettingStartWeekAdapter mAdapter = new SettingStartWeekAdapter(getActivity(), weekdays_array);
            mListView.setAdapter(mAdapter);
            mAdapter.setItemChecked(start_weekValue);
            mAdapter.notifyDataSetChanged();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(activity.getString(R.string.Week_Start_On));
            builder.setView(customView);
            builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {
                // 点击取消按钮不做任何动作
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
            // Picking a row closes the dialog, saves the index to the database, and updates the
            // global first weekday and the widgets; Cancel leaves everything as it was.
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                start_weekValue = position;
                start_week.setSummary(weekdays_array[start_weekValue]);
                ExpenseDBHelperUtils.updateSettingStartWeek(activity, start_weekValue, uuid);// 更新设置首日数据
                // Position 6 maps to 0 and every other position p maps to p+1, so position 0 gives
                // 1 and position 5 gives 6.
                if(start_weekValue==6){
                    MyApplication.firstWeekDay = 0;
                }else{
                    MyApplication.firstWeekDay = start_weekValue+1;
                }
                // 更新widget
                SettingActivity.isRestart = true;
                Utils.refreshWidget(activity, true, true, true);
            });
        } else if (preference.getKey().equals("currency")) {
            // The current index and row key go to the currency screen; on result code 1, request 2
            // reads the new index back.
            Intent intent = new Intent();
            intent.putExtra("currencyValue", currencyValue);
            intent.putExtra("uuid", uuid);
            if(isTablet) {
                intent.setClass(activity, CurrencyLargeActivity.class);
            }else {
                intent.setClass(activity, CurrencyActivity.class);
            }
            startActivityForResult(intent, 2);
        }else if (preference.getKey().equals("default")) {
            Intent intent = new Intent();
            if(isTablet) {
                intent.setClass(activity, DefaultLargeActivity.class);
            }else {
                intent.setClass(activity, DefaultActivity.class);
            }
            startActivity(intent);
        } else if (preference.getKey().equals("backup")) {
            // A backup_choose_drive of 0 sends the user to pick a drive first (request 13); 1
            // opens backup with type 1 (request 10), and any other positive value opens it with
            // type 2 (request 11).
            int backup_choose_drive = sp.getInt("backup_choose_drive", 0);
            if(backup_choose_drive > 0){
                if(backup_choose_drive == 1){
                    Intent intent = new Intent();
                    intent.putExtra("type",1);
                    intent.setClass(activity, BackupRestoreActivity.class);
                    startActivityForResult(intent, 10);
                }else{
                    Intent intent = new Intent();
                    intent.putExtra("type",2);
                    intent.setClass(activity, BackupRestoreActivity.class);
                    startActivityForResult(intent, 11);
                }
            }else {
                Intent intent = new Intent();
                if(isTablet) {
                    intent.setClass(activity, ChooseBackUpDriveLarge.class);
                }else {
                    intent.setClass(activity, ChooseBackUpDrive.class);
                }
                startActivityForResult(intent, 13);
            }
        } else if (preference.getKey().equals("remind_me")) {
            Intent intent = new Intent();
            if(isTablet) {
                intent.setClass(activity, RemindmeLargeActivity.class);
            }else {
                intent.setClass(activity, RemindmeActivity.class);
            }
            // Request 14 makes onActivityResult reread the reminder summary when the result code
            // is 1.
            startActivityForResult(intent, 14);
        }else if (preference.getKey().equals("budget")) {
            // Same dialog pattern as the week-start choice, but over budgets_array, with the
            // budget index and database column.
            View customView = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            ListView mListView = customView.findViewById(R.id.mListView);
            SettingStartWeekAdapter mAdapter = new SettingStartWeekAdapter(getActivity(), budgets_array);
            mListView.setAdapter(mAdapter);
            mAdapter.setItemChecked(budgetValue);
            mAdapter.notifyDataSetChanged();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(activity.getString(R.string.Budget));
            builder.setView(customView);
            builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {
                // 点击取消按钮不做任何动作
            });
            final AlertDialog dialog = builder.create();
            dialog.show();
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                dialog.dismiss();
                budgetValue = position;
                budget.setSummary(budgets_array[budgetValue]);
                ExpenseDBHelperUtils.updateSettingBudget(activity, budgetValue, uuid);// 更新预算
                // A restart is flagged only on tablets here, while the widgets are refreshed on
                // every device.
                if(isTablet) {
                    SettingActivity.isRestart = true;
                }
                // Budget index 0 turns MyApplication.budget on; any other index turns it off.
                if(budgetValue==0){
                    MyApplication.budget = true;
                }else{
                    MyApplication.budget = false;
                }
                Utils.refreshWidget(activity, true, true, true);
            });
        } else if (preference.getKey().equals("privacy_policy")) {
            try {
                // The exception is caught so a device with no activity able to open the URI only
                // logs the failure instead of crashing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_uri)));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (preference.getKey().equals("send_feedback")) {
            // Rebuilds the device and version text just before each send so it reflects the
            // current state.
            fillinfo();
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("plain/text");
            String[] emailBack = {"feedback@mail.example"};
            String content = info;
            send.putExtra(Intent.EXTRA_EMAIL, emailBack);
            send.putExtra(Intent.EXTRA_SUBJECT, "bWallet Feedback");
            send.putExtra(Intent.EXTRA_TEXT, content);
            /* 验证是否有接收Intent的应用程序 */
            PackageManager packageManager = activity.getPackageManager();
            // Checks for a matching handler first, because startActivity throws when no activity
            // can receive the intent; with none, a toast is shown instead.
            List activities = packageManager.queryIntentActivities(send, 0);
            boolean isIntentSafe = activities.size() > 0;
            if (isIntentSafe) {
                startActivity(send);
            } else {
                Toast.makeText(activity, getResources().getString(R.string.find_mail_application), Toast.LENGTH_LONG).show();
            }
        } else if (preference.getKey().equals("share_with_friends")) {
            try {
                Intent OpenIt = new Intent();
                OpenIt.setAction(Intent.ACTION_SEND);
                OpenIt.setType("text/plain");
                OpenIt.putExtra(Intent.EXTRA_SUBJECT, "App Sharing");
                String shareBody = getResources().getString(R.string.share_with_friends_text);
                OpenIt.putExtra(Intent.EXTRA_TEXT, shareBody);
                // A chooser with a null title lets the user pick the sharing app each time.
                startActivity(Intent.createChooser(OpenIt, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (preference.getKey().equals("remove_ads")) {
            // launchBillingFlow handles a missing billingFlowParams itself by showing a toast and
            // returning early; its result code is not used here.
            launchBillingFlow(activity,billingFlowParams);
            SettingActivity.isRestart = true;
        }
        return false;
    }

    // 回调接收
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logs every returned request and result code at error level under "Tag".
        Log.e("Tag","SettingFragment requestCode:"+requestCode+" resultCode:"+resultCode);
        // Rereads the passcode on any result, since both the setup and validation screens may have
        // changed or cleared it.
        if (requestCode == 1) {
            if (!Utils.isNull(passcodeStr=sp.getString("passcode", null))) {
                passcode.setSummary(getResources().getString(R.string.On));
            } else {
                passcode.setSummary(getResources().getString(R.string.Off));
            }
        } else if (requestCode == 2) {
            if (resultCode == 1) {
                // The new currency index comes from the extra; 148 is used only when the extra is
                // absent.
                currencyValue = data.getIntExtra("currencyValue", 148);
                currency.setSummary(CURRENCY_SIGN[currencyValue] + " " + CURRENCY_NAME[currencyValue]);
            }
        } else if (requestCode == 10 || requestCode == 11) {
            // After a restore on result 1, the whole settings row may have changed, so the
            // indexes, uuid, summaries and reminder are all reloaded.
            if (resultCode == 1) {// 还原备份数据
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectSetting(activity);// 查询设置表的数据
                if (list.size() > 0) {
                    uuid = (String) list.get(0).get("uuid");
                    start_weekValue = (int) list.get(0).get("weekstartday");
                    currencyValue = (int) list.get(0).get("currency");
                    budgetValue = (int) list.get(0).get("budget");
                }
                start_week.setSummary(weekdays_array[start_weekValue]);
                budget.setSummary(budgets_array[budgetValue]);
                currency.setSummary(CURRENCY_SIGN[currencyValue] + " " + CURRENCY_NAME[currencyValue]);
                //时间设置
                updateRepaet();
            }
        } else if (requestCode == 13) {
            // A finished drive choice on result 1 reloads the same settings and summaries as a
            // restore.
            if (resultCode == 1) {
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectSetting(activity);// 查询设置表的数据
                if (list.size() > 0) {
                    uuid = (String) list.get(0).get("uuid");
                    start_weekValue = (int) list.get(0).get("weekstartday");
                    currencyValue = (int) list.get(0).get("currency");
                    budgetValue = (int) list.get(0).get("budget");
                }
                start_week.setSummary(weekdays_array[start_weekValue]);
                budget.setSummary(budgets_array[budgetValue]);
                currency.setSummary(CURRENCY_SIGN[currencyValue] + " " + CURRENCY_NAME[currencyValue]);
                updateRepaet();
            }
        } else if (requestCode == 14) {
            // Only the reminder summary can change after the reminder screen returns.
            if(resultCode==1){
                updateRepaet();
            }
        }
    }

    /**
     * Builds a short report of device model, OS release and app version, each on its own line with
     * a blank line after, and stores it in info for the feedback mail.
     */
    public void fillinfo() {
        info = "";
        info += "Model : " + Build.MODEL + "\n";
        info += "Release : " + android.os.Build.VERSION.RELEASE + "\n";
        info += "App : " + Utils.getVersion(activity) + "\n";
        info += "\n";
    }

    /**
     * Rereads the settings row and rebuilds the reminder summary with the same rules and
     * 12/24-hour formatting used in onCreate, clearing it when no reminder is stored.
     */
    private void updateRepaet() {
        repeatValue = "";
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectSetting(activity);// 查询设置表的数据
        if (list.size() > 0) {
            String other1 = (String) list.get(0).get("other1");
            if (other1 != null && !other1.equals("0")) {
                if (list.get(0).get("other2") != null && list.get(0).get("other2").toString().length() > 0) {
                    repeatValue = list.get(0).get("other2").toString();
                }
            }
        }
        if(repeatValue.length()>0){
            String[] repeatArr = repeatValue.split(";");
            String repeatStr = repeatArr[0].replace(",",", ");
            TranslationHelper translationHelper = new TranslationHelper(activity);
            repeatStr = translationHelper.translationRemindWeek(repeatStr);
            String[] repeat = repeatArr[1].split(":");
            if(Utils.is24(activity)){
                remind_me.setSummary(repeatStr+"; "+repeatArr[1]);
            }else{
                if(Integer.parseInt(repeat[0]) == 0){
                    remind_me.setSummary(repeatStr+"; 12:"+repeat[1]+" AM");
                }else if(Integer.parseInt(repeat[0]) == 12){
                    remind_me.setSummary(repeatStr+"; 12:"+repeat[1]+" PM");
                }else if(Integer.parseInt(repeat[0]) > 12){
                    remind_me.setSummary(repeatStr+"; "+(Integer.parseInt(repeat[0])-12)+":"+repeat[1]+" PM");
                }else{
                    remind_me.setSummary(repeatStr+"; "+(Integer.parseInt(repeat[0]))+":"+repeat[1]+" AM");
                }
            }
        }else {
            remind_me.setSummary("");
        }
    }

    /**
     * Creates a client that reports purchases to onPurchasesUpdated and accepts pending purchases;
     * when setup succeeds it loads the product and then the past purchases.
     */
    private void billingClientiCreate(){
        // 创建BillingClient 对象
        billingClient = BillingClient.newBuilder(activity)
                .setListener(this)
                .enablePendingPurchases().build();
        // A newly built client is not yet connected, so this check passes and the connection
        // starts.
        if (!billingClient.isReady()) {
            Log.e("Tag", "BillingClient: Start connection...");
            //建立连接
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Any other setup result stops the flow here, leaving billingFlowParams null
                    // and the remove-ads entry as it was.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        //获取可以购买的商品
                        querySkuDetails();
                        //查询以前是否有购买的商品
                        queryPurchases();
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                    Log.e("Tag","onBillingServiceDisconnected...");
                }
            });
        }
    }

    /**
     * 查询已经购买的商品
     */
    public void queryPurchases() {
        // A client that is not ready is only logged; the query is still sent.
        if (!billingClient.isReady()) {
            Log.e("TAG", "queryPurchases: BillingClient is not ready");
        }
        //参数
        QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build();

        /**
         * @param billingResult
         * @param list 账单有效列表
         *
         * 该函数没有返回值：第一个参数是查询是否成功，查询成功，第二个参数是所有的的账单列表
         */
        billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, list) -> {
            //查询成功之后，刷新信息
            if (list != null) {
                // Each returned in-app purchase goes through handlePurchase, so an earlier
                // purchase restores the stored flag and hides remove-ads.
                Log.e("TAG", "processPurchases: " + list.size() + " purchase(s)");
                for (int i = 0; i < list.size(); i++) {
                    handlePurchase(list.get(i));
                }

            }
        });
    }
    /**
     * Asks for the details of the single in-app product and, when it is found, stores its
     * formatted price in MyApplication.skuPrice and builds the flow parameters used by
     * launchBillingFlow.
     */
    public void querySkuDetails() {
        //创建商品属性
        //上面是商品的code（商品ID），下面是商品的类型
         ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(Paid_Id_VF)
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build());
        //创建查询的可购买商品或订阅商品的查询参数的对象
        QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build();
        //查询商品接口回调
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult, productDetailsList) -> {
            // The parameters are built only on an OK result with a non-null list; otherwise a tap
            // on remove-ads shows the network toast.
            if (billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK
                    && productDetailsList != null) {
                    Map<String, ProductDetails> skuDetailsMap = new HashMap<>();
                    for (ProductDetails skuDetails : productDetailsList) {
                        skuDetailsMap.put(skuDetails.getProductId(), skuDetails);
                        String code = skuDetails.getProductId();
                        Log.e("TAG", "获取到的商品ID====="+skuDetails);
                        // Only the configured product id is used, even if the list holds other
                        // results.
                        if(Paid_Id_VF.equals(code)){
                            // getOneTimePurchaseOfferDetails is read directly; for an in-app
                            // product it carries the one-time offer price.
                            if (skuDetails != null && skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice() != null) {
                                MyApplication.skuPrice = skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                Log.e("Tag","价格：："+skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice());
                            }
                            //把它放在BillingFlowParams中
                             billingFlowParams = BillingFlowParams.newBuilder()
                                    .setProductDetailsParamsList(
                                            ImmutableList.of(
                                                    BillingFlowParams.ProductDetailsParams.newBuilder()
                                                            .setProductDetails(skuDetails)
                                                            .build()
                                            )
                                    ).build();
                        }
                    }
            }
        });
    }

    /**
     * Ends the billing connection when the fragment is destroyed; a client that is not connected
     * is left alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (billingClient.isReady()) { //问题为：BillingClient can only be used once -- closing connection
            //断开连接
            Log.e("TAG", "BillingClient can only be used once -- closing connection");
            billingClient.endConnection();
        }
    }

    /**
     * Returns -100 when no product parameters exist yet; otherwise it starts the Play purchase
     * screen and returns its response code, while the outcome itself arrives in
     * onPurchasesUpdated.
     */
    public int launchBillingFlow(Activity activity1, BillingFlowParams billingFlowParams){
        if(billingFlowParams==null){
            Toast.makeText(activity1,"Check the network",Toast.LENGTH_SHORT).show();
            return -100;
        }
        // As in queryPurchases, a client that is not ready is only logged and the launch is still
        // tried.
        if (!billingClient.isReady()) {
            Log.e("TAG", "launchBillingFlow: BillingClient is not ready");
        }
        BillingResult billingResult =   billingClient.launchBillingFlow(activity1, billingFlowParams);
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.e("TAG", "launchBillingFlow: BillingResponse " + responseCode + " " + debugMessage);
        return responseCode;
    }
    /**
     * 自动更新商品，或者是通知商品购买信息
     * @param billingResult    商品购买的响应码
     * @param list             商品购买回调的数据，购买成功
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // A null result is logged and dropped before any field is read.
        if (billingResult == null) {
            Log.e("TAG", "onPurchasesUpdated: null BillingResult");
            return;
        }
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Log.e("TAG", String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));
        // Only an OK response with a non-null list is handled; canceled or failed purchases are
        // only logged.
        if (responseCode == BillingClient.BillingResponseCode.OK && list != null) { //购买成功并且可以处理
            for (Purchase purchase:list) {
                handlePurchase(purchase);
            }
        }
    }

    /**
     * Acts only on purchases in the PURCHASED state; pending and other states change nothing.
     */
    private void handlePurchase(Purchase purchase) {
        Log.e("TAG", "确认结算======"+purchase.getPurchaseState());
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            Log.e("TAG", "onConsumeResponse 商品购买成功======");
            //购买成功之后，如果说没有validation，就进行validation
            if (!purchase.isAcknowledged()) {
                // An unacknowledged purchase is acknowledged with its token first, and the flag is
                // saved only after that request returns OK.
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        // A failed or null acknowledgement leaves the flag unset, so a later
                        // queryPurchases can try again.
                        if (billingResult == null
                                || billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            Log.e("TAG", "onAcknowledgePurchaseResponse: acknowledgement not completed");
                            return;
                        }
                        // remove_ads is checked for null before it is hidden.
                        if(remove_ads!=null) {
                            remove_ads.setVisible(false);
                        }
                        // commit writes synchronously, so onCreatePreferences sees the flag the
                        // next time the screen is built.
                        sp.edit().putBoolean("purchases", true).commit();
                    }
                });
            } else {// 已经 validation 成功
                // An already acknowledged purchase, such as one found by queryPurchases, hides the
                // entry and saves the flag at once.
                if(remove_ads!=null) {
                    remove_ads.setVisible(false);
                }
                sp.edit().putBoolean("purchases", true).commit();
            }
        }
    }
}
