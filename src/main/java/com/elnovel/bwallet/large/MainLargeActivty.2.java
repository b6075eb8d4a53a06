/*
 * Builds the tablet home screen: a navigation drawer beside a fragment container that shows either
 * a dashboard or a bill list, with all startup work done in onCreate. The order is fixed. First
 * the theme colours and status bar are set, then an analytics event records how the app was
 * opened. After that the layout is inflated and wired, preference counters and first-launch
 * timestamps are updated, and a Dropbox client is built if a token is stored. Then the reminder
 * service starts, orphaned images are swept, the drawer lists and ads are set up, and widget
 * refresh is scheduled. Last, launch extras decide which fragment or editor opens. State is shared
 * through static fields on MyApplication and the "Expense" preferences file.
 */
package com.elnovel.bwallet.large;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.MyDrawerLayoutDetailAdapter;
import com.elnovel.bwallet.bills.CreateBillActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.DashboardFragment;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.elnovel.bwallet.setting.remind.RemindNotificationService;
import com.elnovel.bwallet.setting.remind.RemindNullActivity;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.widget.MyRefreshWidgetWorker;
import com.elnovel.bwallet.widget.quickadd.ProviderQuickAdd;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.v2.DbxClientV2;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Implements the click, drawer-selection, calendar, bill-check and billing-update callbacks
 * itself, so this activity is the listener for most of its own views and events.
 */
public class MainLargeActivty extends BaseHomeActivity implements CalendarTitleInterface,
        OnCalendarDateClick,
        View.OnClickListener,
        OnCheckBillInterface,
        NavigationView.OnNavigationItemSelectedListener,
        PurchasesUpdatedListener {

    /**
     * Reassigned each time a new DashboardFragment replaces the R.id.fragment container; earlier
     * instances are not kept.
     */
    public DashboardFragment dashboardFragment;
    /**
     * Set when a new-bill shortcut places a BillLargeFragment in R.id.fragment.
     */
    public BillLargeFragment billFragment;
    public Activity activity;
    private Intent intent;
    private DrawerLayout drawer;
    private ListView listview, detaile_listview;
    private String nowTemp;
    private SimpleDateFormat sdfd;
    private ImageView iv_video, iv_pollScore, iv_backup, iv_backup_detail;
    private RelativeLayout re_video_detail, re_pollScore_detail, re_backup_detail, re_drawer_layout;
    /**
     * Primary and secondary text colours picked in onCreate from light or dark mode.
     */
    private int textColor1, textColor2;
    private Drawable bg_stardialog;
    /**
     * Idle and in-progress backup icons; only the in-progress icon differs between light and dark
     * themes.
     */
    private Drawable bg_backUp, bg_backUping;
    /**
     * Backup directory under app-specific external storage; it ends with a slash so a file name
     * can be appended directly.
     */
    private String filesUplodName;
    private String googleAccountName;
    private SharedPreferences sp;

    /**
     * Overwritten in onCreate from the SQLVersionUpdate preference; it stays true until that key
     * has been written false.
     */
    private Boolean isFirstIn = temp1 = true;
    private String backUpTime, localAccount;

    /**
     * Null unless a "dropbox_token" preference exists, and clientV2 is built only in that case.
     */
    private String Token = null;
    private DbxClientV2 clientV2 = null;
    /**
     * Receives only in-process broadcasts for the upload, download and Dropbox-failure actions
     * registered in onCreate.
     */
    private LocalBroadcastManager broadcastManager;

    private MyDrawerLayoutDetailAdapter adapter;
    private MyDrawerLayoutDetailAdapter detailAdapter;
    /**
     * Row checked in both drawer lists; 0 by default and 4 when launched from the new-bill
     * shortcut.
     */
    private int drawerItemCheck = 0;
    /**
     * Reset to false on every onCreate and set true only when the launch extras form a recognised
     * show_page/action pair whose target record, for edits, still exists.
     */
    boolean fromWidget = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras are read before any other setup because the shortcut value is used twice:
        // for the delayed transaction launch and for the new-bill branch.
        String shortcut = getIntent().getStringExtra("shortcut");
        boolean AlarmIn = getIntent().getBooleanExtra("AlarmIn", false);

        activity = this;

        MyApplication.isShowMainActivity = 1;


        sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);

        // Indexes the currency sign table by the static currencyValue, so that value must already
        // be a valid index.
        MyApplication.currencyStr = Common.CURRENCY_SIGN[MyApplication.currencyValue];

        Window window = activity.getWindow();
        int backgroudColor;
        int bottomBarBG;
        Drawable bg_noAD;

        if (Utils.isLightMode(activity)) {
            backgroudColor = ContextCompat.getColor(activity, R.color.tablet_light_ground);
            bottomBarBG = ContextCompat.getColor(activity, R.color.white);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black);
            textColor2 = ContextCompat.getColor(activity, R.color.text_black5);
            bg_stardialog = ContextCompat.getDrawable(activity, R.drawable.round_rate);

            getWindow().getDecorView().setBackgroundColor(backgroudColor);

            // setSystemUiVisibility replaces the whole flag set, so the light branch asks for dark
            // status icons while the dark branch's IMMERSIVE value drops that flag.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

            // Translucent status must be cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS added for
            // setStatusBarColor to take effect.
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            //设置状态栏颜色
            window.setStatusBarColor(backgroudColor);

            bg_noAD = ContextCompat.getDrawable(activity, R.drawable.no_ads);
            bg_backUp = ContextCompat.getDrawable(activity, R.drawable.icon_bar_backup);
            bg_backUping = ContextCompat.getDrawable(activity, R.drawable.icon_bar_backuping);
        } else {
            backgroudColor = ContextCompat.getColor(activity, R.color.tablet_dark_ground);
            bottomBarBG = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text);
            textColor2 = ContextCompat.getColor(activity, R.color.dark_text1);
            bg_stardialog = ContextCompat.getDrawable(activity, R.drawable.round_rate_dark);

            getWindow().getDecorView().setBackgroundColor(backgroudColor);

            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE);
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(backgroudColor);

            bg_noAD = ContextCompat.getDrawable(activity, R.drawable.dark_pad_no_ads);
            bg_backUp = ContextCompat.getDrawable(activity, R.drawable.icon_bar_backup);
            bg_backUping = ContextCompat.getDrawable(activity, R.drawable.dark_icon_bar_backuping);
        }

        // LIGHT_STATUS_BAR only works from API 23, so older devices using theme 0 and theme colour
        // 0 get a dark text_black9 bar instead. Both preferences are stored as strings and parsed
        // with parseInt, which throws on non-numeric text.
        if (Build.VERSION.SDK_INT < 23) {
            SharedPreferences sharedPreferences = Utils.getSp(activity);
            int default_theme = Integer.parseInt(sharedPreferences.getString("preferences_default_theme", "0"));
            int default_theme_color = Integer.parseInt(sharedPreferences.getString("preferences_default_theme_color", "0"));
            if (default_theme == 0 && default_theme_color == 0) {
                window.setStatusBarColor(ContextCompat.getColor(activity, R.color.text_black9));
            }
        }

        // The billing client is created only while the "purchases" flag is false or absent.
        if (!sp.getBoolean("purchases", false)) {
            billingClientiCreate();
        }

        // A "remind_back" extra forces open code 2, so the launch is logged as a quote
        // notification tap.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("remind_back")) {
            MyApplication.APP_OPEN_CODE = 2;
        }
        // Code 1 logs a bill notification tap, code 2 a quote notification tap, and any other
        // value an icon tap.
        if (MyApplication.APP_OPEN_CODE == 1)
            FirebaseAnalytics.getInstance(this).logEvent("notification_bill_tap", null);
        else if (MyApplication.APP_OPEN_CODE == 2)
            FirebaseAnalytics.getInstance(this).logEvent("notification_quote_tap", null);
        else
            FirebaseAnalytics.getInstance(this).logEvent("app_open_amount_icon_tap", null);


        // Cleared after logging so a later onCreate without a notification is not counted as a
        // notification tap again.
        MyApplication.APP_OPEN_CODE = 0;

        // Must follow the window setup and precede every findViewById below, which return null
        // without an inflated layout.
        setContentView(R.layout.activity_main_lagre);

        RelativeLayout re_start = findViewById(R.id.re_start);
        re_drawer_layout = findViewById(R.id.re_drawer_layout);

        TextView text = findViewById(R.id.text),
                video_text = findViewById(R.id.video_text),
                pollScore_tetx = findViewById(R.id.pollScore_tetx),
                backup_text = findViewById(R.id.backup_text),
                setting_text = findViewById(R.id.setting_text);

        drawer = findViewById(R.id.drawer_layout);
        listview = findViewById(R.id.listview);

        detaile_listview = findViewById(R.id.detaile_listview);

        re_video_detail = findViewById(R.id.re_video_detail);
        re_pollScore_detail = findViewById(R.id.re_pollScore_detail);
        re_backup_detail = findViewById(R.id.re_backup_detail);
        RelativeLayout re_seting_detail = findViewById(R.id.re_seting_detail);

        // The four detail rows and the compact icons below all report clicks to this activity's
        // onClick.
        re_video_detail.setOnClickListener(this);
        re_pollScore_detail.setOnClickListener(this);
        re_backup_detail.setOnClickListener(this);
        re_seting_detail.setOnClickListener(this);

        iv_backup_detail = findViewById(R.id.iv_backup_detail);


        re_start.setBackgroundColor(bottomBarBG);
        re_drawer_layout.setBackgroundColor(bottomBarBG);
        text.setTextColor(textColor1);
        video_text.setTextColor(textColor1);
        pollScore_tetx.setTextColor(textColor1);
        backup_text.setTextColor(textColor1);
        setting_text.setTextColor(textColor1);

        ImageView iv_setting = findViewById(R.id.iv_setting);
        ImageView iv_meun = findViewById(R.id.iv_meun);


        iv_video = findViewById(R.id.iv_video);
        iv_pollScore = findViewById(R.id.iv_pollScore);
        iv_backup = findViewById(R.id.iv_backup);

        setBackImageState(0);


        // The same no-ads drawable is shown on both the compact icon and the drawer detail icon.
        iv_video.setImageDrawable(bg_noAD);
        ((ImageView) findViewById(R.id.iv_video_detail)).setImageDrawable(bg_noAD);

        iv_setting.setOnClickListener(this);
        iv_video.setOnClickListener(this);
        iv_pollScore.setOnClickListener(this);
        iv_backup.setOnClickListener(this);
        iv_meun.setOnClickListener(this);

        GregorianCalendar gc = new GregorianCalendar();
        // Today's date in yyyy-MM-dd form, using the default locale and time zone.
        sdfd = new SimpleDateFormat("yyyy-MM-dd");
        nowTemp = sdfd.format(gc.getTime());

        // Only the first settings row is read; an empty result leaves firstWeekDay and separator
        // at their existing static values.
        List<Map<String, Object>> data = ExpenseDBHelperUtils.selectSetting(getApplicationContext());
        if (data.size() > 0) {
            // A stored week start of 6 maps to 0 and every other value shifts up by one, for
            // example 0 becomes 1 and 5 becomes 6. The cast throws if the column is null.
            if ((int) data.get(0).get("weekstartday") == 6) {
                MyApplication.firstWeekDay = 0;
            } else {
                MyApplication.firstWeekDay = (int) data.get(0).get("weekstartday") + 1;
            }

            // defaultPoint 1 turns the separator off; any other value turns it on.
            if ((int) data.get(0).get("defaultPoint") == 1) {
                MyApplication.separator = false;
            } else {
                MyApplication.separator = true;
            }
        }


        filesUplodName = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/bWalletBackupData/";

        sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);
        googleAccountName = sp.getString("google_account_name", null);

        // True until the block below writes false, so the first-launch block runs at most once per
        // install unless the key is cleared.
        isFirstIn = sp.getBoolean(MyApplication.SQLVersionUpdate, true);

        // Both flags are read before being set true below, so they reflect earlier launches rather
        // than this one.
        boolean isFirstIn1_1_1 = sp.getBoolean("isFirstIn1.1.1", false);
        boolean isFirstIn4 = sp.getBoolean("isFirstIn4", false);


        broadcastManager = LocalBroadcastManager.getInstance(activity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("upload_successed");
        intentFilter.addAction("download_successed");
        intentFilter.addAction("dropbox_failed");

        broadcastManager.registerReceiver(receiver, intentFilter);

        // 打开app的次数
        if (sp.contains("open_count")) {
            // Increments the stored launch count with a synchronous commit, for example 3 becomes
            // 4; the first launch writes 1.
            int count = sp.getInt("open_count", 0);
            sp.edit().putInt("open_count", ++count).commit();
        } else {
            sp.edit().putInt("open_count", 1).commit();
        }

        // Loads the stored backup strings and starts the rating-dialog timer, then clears the flag
        // so this block does not run again.
        if (isFirstIn) {
            backUpTime = sp.getString(MyApplication.dropboxBackup, "");
            localAccount = sp.getString(MyApplication.AccountBackup, "");
            sp.edit().putBoolean(MyApplication.SQLVersionUpdate, false).commit();
            sp.edit().putLong("show_star_dialog_time", System.currentTimeMillis()).commit();

        }


        // Each timestamp is written only when its flag was false, and the flag is then set
        // unconditionally. The stored time is therefore the first launch that ran this code.
        if (!isFirstIn1_1_1) {
            sp.edit().putLong("isFirstIn1_1_1_time", System.currentTimeMillis()).commit();
        }
        sp.edit().putBoolean("isFirstIn1.1.1", true).commit();


        if (!isFirstIn4) {
            sp.edit().putLong("isFirstIn4_time", System.currentTimeMillis()).commit();
        }
        sp.edit().putBoolean("isFirstIn4", true).commit();


        Token = sp.getString("dropbox_token", null); //获取authToken

        // The client is built with the identifier "bWallet" and the stored token.
        if (Token != null) {
            DbxRequestConfig config = DbxRequestConfig.newBuilder("bWallet").build();
            clientV2 = new DbxClientV2(config, Token);
        }


        DisplayMetrics dm = getResources().getDisplayMetrics();

        // Screen size in pixels, stored statically for other screens to read.
        MyApplication.widthPixels = dm.widthPixels;
        MyApplication.heightPixels = dm.heightPixels;

        /**
         * 获得状态栏高度
         */
        MyApplication.statusBarHeight = Utils.getStatusBarByResId(activity);

        Log.e("Tag", "onCreate====widthPixels:" + MyApplication.widthPixels + " heightPixels:" + MyApplication.heightPixels + " ");


        // If starting RemindNotificationService throws, RemindNullActivity is launched instead.
        try {
            /**
             * 启动服务
             */
            Intent intent = new Intent();
            intent.setClass(activity, RemindNotificationService.class);
            activity.startService(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setClass(activity, RemindNullActivity.class);
            activity.startActivity(intent);
        }


        /**
         * 清除外部空间中未被交易引用的图片------------------------------------------------------------
         */
        new Thread(() -> {
            // Runs on its own thread alongside the rest of onCreate. It deletes every plain file
            // in the Images directory whose name no transaction references, and skips
            // subdirectories.
            boolean isExitFile;
            String filesName = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/Images/";
            File file = new File(filesName);
            if (file.exists()) {
                File[] files = file.listFiles();

                for (int i = 0; i < files.length; i++) {
                    if (!files[i].isDirectory()) {
                        String firstName = files[i].getName();
                        // The lookup is by bare file name, so a transaction must store the same
                        // name for its image to survive the sweep.
                        isExitFile = ExpenseDBHelperUtils.selectAllTransactionISImage(activity, firstName);
                        if (!isExitFile) {
                            File delFile = new File(filesName + firstName);
                            if (delFile.exists()) {
                                delFile.delete();
                            }
                        }
                    }
                }
            }
        }).start();


        // 组装数据--------------------------------------
        String[] meuns_main = getResources().getStringArray(R.array.meun_drawer);
        // Both drawer lists share one menu array but use adapter modes 1 and 0, and each has its
        // own item-click listener.
        adapter = new MyDrawerLayoutDetailAdapter(activity, meuns_main, 1);

        listview.setAdapter(adapter);
        listview.setItemChecked(drawerItemCheck, true);
        listview.setOnItemClickListener(onItemClickListener);


        detailAdapter = new MyDrawerLayoutDetailAdapter(activity, meuns_main, 0);

        detaile_listview.setAdapter(detailAdapter);
        // The same index is checked in both lists so the compact and detailed drawers stay in
        // step.
        detaile_listview.setItemChecked(drawerItemCheck, true);
        detaile_listview.setOnItemClickListener(onItemClickListener1);

        // 初始化广告-----------------------------------
        showAdGuize();
        // Ads are set up only when showAd is true and no reward is active. loadAd runs right after
        // MobileAds.initialize, without waiting for its empty completion callback.
        if (MyApplication.showAd) {
            if (!getRewardedReslut()) {
                MobileAds.initialize(this,
                        initializationStatus -> {
                        });
                loadAd();
            }
        }

        // After 300 ms, a "id_new_transaction" shortcut opens the transaction editor with request
        // code 133, the same code the widget path uses.
        handler.postDelayed(() -> {
            if (shortcut != null && shortcut.equals("id_new_transaction")) {
                Intent transactionIntent = new Intent();
                transactionIntent.putExtra("clickTXdate", System.currentTimeMillis());
                transactionIntent.setClass(activity, CreatTransactionActivity.class);
                startActivityForResult(transactionIntent, 133);

            }
        }, 300);

        // Android 13 requires the POST_NOTIFICATIONS runtime permission; it is requested with code
        // 1 only while notifications are disabled.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!getSystemService(NotificationManager.class).areNotificationsEnabled()) {
                //申请通知栏权限
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }

        // Android13申请通知权限
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            if (!getSystemService(NotificationManager.class).areNotificationsEnabled()) {
                //申请通知栏权限
                requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
            }
        }


        /**
         * 刷新小部件：从明天零点起每24小时刷新一次-------------------------------------------------------
         */
        GregorianCalendar nowCalendar = new GregorianCalendar();
        // Works out the time until one millisecond after next midnight. For example, at
        // 22:30:00.000 the target is 00:00:00.001, giving a delay of 5,400,001 ms.
        long nowTime = nowCalendar.getTimeInMillis();
        nowCalendar.add(Calendar.DAY_OF_MONTH, 1);
        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 1);
        long delay = nowCalendar.getTimeInMillis() - nowTime;


        // Refreshes every 24 hours after the computed delay, retrying with linear 10-minute
        // backoff on failure.
        PeriodicWorkRequest refreshExpensePlan = new PeriodicWorkRequest.Builder(MyRefreshWidgetWorker.class, 24L, TimeUnit.HOURS)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.MINUTES)
                .build();
        // The unique name plus REPLACE means each onCreate swaps in a new schedule with a fresh
        // delay instead of stacking duplicate workers.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(getPackageName() + "-refresh_widget", ExistingPeriodicWorkPolicy.REPLACE, refreshExpensePlan);

        // Refreshes the widgets immediately, since the periodic work only starts at the next
        // midnight.
        Utils.refreshWidget(activity, true, true, true);


        //刷新quickadd控件
        intent = new Intent(activity, ProviderQuickAdd.class);
        // An explicit broadcast addressed to ProviderQuickAdd so the quick-add widget redraws.
        intent.setAction("widget_quickadd_update");
        intent.setPackage(MyApplication.appPackage);
        activity.sendBroadcast(intent);

        /**
         * 点击桌面快捷方式新建bill--------------------------------------------------------------------------------------
         */

        if (shortcut != null && shortcut.equals("id_new_bill")) {
            // Row 4 is the bills entry, so both drawer lists highlight it before the bill fragment
            // is shown.
            drawerItemCheck = 4;
            detaile_listview.setItemChecked(drawerItemCheck, true);
            listview.setItemChecked(drawerItemCheck, true);
            billFragment = new BillLargeFragment();
            // commitAllowingStateLoss lets the replace go through even if state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, billFragment).commitAllowingStateLoss();
            // After 200 ms, the bill editor opens over the new fragment with request code 6 and
            // the current time as its date extra.
            handler.postDelayed(() -> {
                Intent billIntent = new Intent();
                billIntent.putExtra("clickTXdateBill", System.currentTimeMillis());
                billIntent.setClass(activity, CreateBillActivity.class);
                startActivityForResult(billIntent, 6);
            }, 200);

        } else {

            int show_page, action, _id;
            HashMap<String, Object> dataMap = null;


            // The first pass over the extras only decides whether the request is valid. Edit
            // requests also need the budget or bill rule to still exist; otherwise fromWidget
            // stays false and the dashboard is shown.
            fromWidget=false;


            if (getIntent().getExtras() != null) {
                show_page = getIntent().getIntExtra("show_page", 0);
                action = getIntent().getIntExtra("action", 0);
                _id = getIntent().getIntExtra("_id", 0);


                if (show_page > 0) {
                    intent = new Intent();

                    if (show_page == 1 && action == 1) {        // 创建transaction
                        fromWidget = true;
                    }else if (show_page == 2 && action == 1) {  //创建budget
                        fromWidget = true;
                    }else if (show_page == 2 && action == 2) {  //编辑
                        if (ExpenseDBHelperUtils.selectBudgetsById(activity, _id).size() > 0) {
                            fromWidget = true;
                        }
                    }else if (show_page == 3 && action == 1) {  //创建Bill
                        fromWidget = true;
                    }else if (show_page == 3 && action == 2) {  //查看修改Bill
                        // The map's "_id" value is unboxed to int, so a missing key throws rather
                        // than returning false.
                        dataMap = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");
                        if (dataMap != null && ExpenseDBHelperUtils.selectBillRuleById(activity, (int) dataMap.get("_id")).size() > 0) {
                            fromWidget = true;
                        }
                    }else if (show_page == 4 && action == 1) {  //创建transaction
                        fromWidget = true;
                    }
                }

            } else {
                show_page = 0;
                action = 0;
                _id = 0;
            }


            // The second pass acts on the same show_page/action pairs validated above, repeating
            // the existence checks for edits.
            if (fromWidget) {
                if (show_page > 0) {
                    intent = new Intent();

                    if (show_page == 1 && action == 1) {        // 创建transaction
                        // The fragment is posted so it is added after onCreate returns, and the
                        // transaction editor opens 100 ms later with no extras.
                        handler.post(() -> {
                            dashboardFragment = new DashboardFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, dashboardFragment).commitAllowingStateLoss();
                        });

                        handler.postDelayed(() -> {
                            intent.setClass(activity, CreatTransactionActivity.class);
                            startActivityForResult(intent, 133);
                        }, 100);
                    }else if (show_page == 2 && action == 1) {  //创建budget
                        // Budgets use page 3 and bills page 4; the last argument is true for
                        // create and false for edit.
                        menuPostViewWidget(3, _id, null, true);
                    }else if (show_page == 2 && action == 2) {  //编辑
                        if (ExpenseDBHelperUtils.selectBudgetsById(activity, _id).size() > 0) {
                            menuPostViewWidget(3, _id, null, false);
                        }
                    }else if (show_page == 3 && action == 1) {  //创建Bill
                        menuPostViewWidget(4, 0, null, true);
                    }else if (show_page == 3 && action == 2) {  //查看修改Bill
                        dataMap = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");

                        if (dataMap != null && ExpenseDBHelperUtils.selectBillRuleById(activity, (int) dataMap.get("_id")).size() > 0) {
                            menuPostViewWidget(4, (int) dataMap.get("_id"), dataMap, false);
                        }
                    }else if (show_page == 4 && action == 1) {  //创建transaction

                        handler.post(() -> {
                            dashboardFragment = new DashboardFragment();
                            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, dashboardFragment).commitAllowingStateLoss();
                        });

                        handler.postDelayed(() -> {
                            intent.setClass(activity, CreatTransactionActivity.class);
                            startActivityForResult(intent, 133);
                        }, 100);
                    }
                }
            } else {
                // Any launch without a valid widget request falls back to the dashboard.
                handler.post(() -> {
                    dashboardFragment = new DashboardFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.fragment, dashboardFragment).commitAllowingStateLoss();
                });
            }

        }

        /**
         * 点击Bill--------------------------------------------------------------------------------------
         */
        if (AlarmIn) {
            // Independent of the routing above: an alarm launch also opens bill details for the
            // passed map, on top of whichever fragment was chosen, with request code 1.
            HashMap<String, Object> accountData2 = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");
            Intent intent = new Intent();
            intent.putExtra("dataMap", accountData2);
            intent.setClass(activity, BillDetailsLargeActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }
}
