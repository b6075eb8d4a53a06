/*
 * Holds the app-wide settings and flags that activities read and write directly as statics, and
 * loads the stored settings once at process start. onCreate first reads is24, then copies the
 * first settings row into firstWeekDay, showFuture, budget, currencyValue and currencyStr, then
 * installs the crash handler and records the current language. BaseHomeActivity writes cContext
 * and showAd, and RemoveActivity writes skuPrice.
 */
package com.elnovel.bwallet;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.CrashHandler;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class MyApplication
        extends Application {
    public static boolean isResultrefresh = false;
    public static boolean isRuningTransactionRecurringCheck = false;
    public static boolean budget = true;// false no budget
    public static int currencyValue = 148;// currency

    /**
     * Formatted store price filled in by RemoveActivity after a product query; empty until then.
     */
    public static String skuPrice = "";

    public static int floatAB_view = 0;
    public static int cash_flow_fragment_view = 0;

    public static boolean showFuture = true;// false no show future
    public static boolean is24;
    public static boolean separator = true;
    public static boolean isShowScrollCalendarView = true;
    public static String configuration_Language;
    /**
     * Turned on only by BaseHomeActivity.showAdGuize and read before ads are loaded.
     */
    public static boolean showAd = false;

    public static int widthPixels = 0;
    public static int heightPixels = 0;

    public static int statusBarHeight = 0;
    public static int tooBarHeight = 0;
    public static final String FILE_PROVIDER_AUTHORITY = "com.elnovel.bwallet.fileprovider";



    public static int isShowMainActivity = 0;
    /**
     * Holds the resumed home's class-name prefix, and "context" otherwise; showInterstitial shows
     * an ad only when this contains the activity's simple class name.
     */
    public static String cContext = "context";
    public static int accountId;

    public static int show_fragment = 0;
    public static int show_bill_fragment = 0;
    public static String currencyStr;
    /**
     * Used as a preference key whose stored flag marks the first start in countOpen.
     */
    public static String SQLVersionUpdate = "1.0";
    public static long clickTXdate = 0;
    public static long clickTXdateBill = 0;
    public static long check = 0;

    public static String appPackage = "com.elnovel.bwallet";

    public static String AccountBackup = "AccountBackup";
    public static String dropboxBackup = "dropboxBackup";
    public static int firstWeekDay = 1;
    public static int APP_OPEN_CODE = 0;
    public static int show_page = 0;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed right after the base context is attached, before onCreate runs.
        MultiDex.install(this);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        is24 = Utils.is24(getApplicationContext());

        Log.e("TAg", "MyApplication++++++ onCreate");
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectSetting(getApplicationContext());
        // With no settings row every field keeps its declared default.
        if (list.size() > 0) {
            // A stored weekstartday of 6 maps to 0 and any other value shifts up by one, so 0
            // becomes 1 and 3 becomes 4.
            if ((int) list.get(0).get("weekstartday") == 6) {
                firstWeekDay = 0;
            } else {
                firstWeekDay = (int) list.get(0).get("weekstartday") + 1;
            }
            if ((int) list.get(0).get("showFuture") == 0) {
                showFuture = true;
            } else {
                showFuture = false;
            }
            if ((int) list.get(0).get("budget") == 0) {
                budget = true;
            } else {
                budget = false;
            }
            currencyValue = (int) list.get(0).get("currency");
            // The stored currency value indexes Common.CURRENCY_SIGN directly.
            currencyStr = Common.CURRENCY_SIGN[currencyValue];
        }
        CrashHandler crashHandler = new CrashHandler();
        crashHandler.init(this);

        configuration_Language = getResources().getConfiguration().locale.getLanguage();

    }

}
