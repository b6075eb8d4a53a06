/*
 * Hosts the large-screen home screen: it holds the fragment, drawer-list and ad references and
 * tracks the state of a backup or restore. Dropbox upload results arrive as local broadcasts. The
 * receiver counts them and, once the expected number has arrived, either saves the backup time and
 * account to preferences or reports lost data. Other progress and result codes go to the handler,
 * which always dismisses the current progress dialog before acting. Both paths set mAction back to
 * -1 when an operation ends. Drawer item clicks close the drawer and pass the clicked position to
 * menuPostView, with a flag that tells the two lists apart.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.MyDrawerLayoutDetailAdapter;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.DashboardFragment;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.dropbox.core.v2.DbxClientV2;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.drive.Drive;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.Manifest;
import android.app.NotificationManager;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import com.elnovel.bwallet.bills.CreateBillActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.remind.RemindNotificationService;
import com.elnovel.bwallet.setting.remind.RemindNullActivity;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.widget.MyRefreshWidgetWorker;
import com.elnovel.bwallet.widget.quickadd.ProviderQuickAdd;
import com.dropbox.core.DbxRequestConfig;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import android.content.res.Configuration;
import android.database.Cursor;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import com.elnovel.bwallet.StartActivity;
import com.elnovel.bwallet.large.dashboard.DateDao;
import com.elnovel.bwallet.utils.ActivityController;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.dropbox.core.android.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.json.gson.GsonFactory;
import java.util.Collections;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.api.services.drive.DriveScopes;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import androidx.appcompat.app.AlertDialog;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.setting.backup.NewDropboxUpload;
import com.elnovel.bwallet.utils.ZipUtils;
import com.dropbox.core.DbxException;
import java.io.IOException;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.elnovel.bwallet.utils.MyEventHelper;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.FileContent;
import com.google.api.services.drive.model.FileList;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.elnovel.bwallet.budgets.CreatNewBudgetsActivity;
import com.google.common.collect.ImmutableList;
import java.util.ArrayList;
import com.elnovel.bwallet.utils.CalendarUtils;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class MainLargeActivty extends BaseHomeActivity implements CalendarTitleInterface, OnCalendarDateClick, View.OnClickListener, OnCheckBillInterface, NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {

    private DrawerLayout drawer;
    private ListView listview;
    private ListView detaile_listview;
    public TransationFragment transationFragment;
    public DashboardFragment dashboardFragment;
    public BillLargeFragment billFragment;
    public AccountLargeFragment accountsFragment;
    public BudgetLargeFragment budgetFragment;
    public ChartsLargeFragment chartsFragment;

    private NativeAd ad;
    private BillingClient billingClient;


    private static final int UPLOAD = 0;
    private static final int DOWNLOAD = 1;
    private static final int REQUEST_ACCOUNT_PICKER = 100;
    private static final int REQUEST_AUTHORIZATION = 102;

    /**
     * Codes for the handler's switch; DOWNLOAD (1) is also a case there, so these values must stay
     * distinct from it and from one another.
     */
    private static final int NO_FILE = 15;
    private static final int SHOW_UPLOAD_PROGRESS = 16;
    private static final int SHOW_DOWNLOAD_PROGRESS = 17;

    private static final int UPLOAD_SUCCESSED = 13;
    private static final int UPLOAD_FAILURE = 22;
    private static final int DROPBOX_TOKEN_GET_ERROR = 21;
    private static final int DOWNLOAD_FAILD = 12;

    /**
     * -1 means no backup or restore is running; every final outcome in the receiver and the
     * handler sets it back to -1.
     */
    private int mAction = -1;

    private GoogleAccountCredential credential;
    private Drive drive;
    private SharedPreferences sp;
    private ProgressDialog progressDialog;
    private SimpleDateFormat sdfd;
    private RelativeLayout re_drawer_layout;
    private String googleAccountName;
    public Activity activity;
    private Intent intent;
    private String nowTemp;
    /**
     * Counts upload_successed broadcasts, including the image archive, and is set back to 0 only
     * when it reaches backUpFiles.
     */
    private int updataFiles = 0;
    private Drawable bg_backUp, bg_backUping;
    private String info;
    private MyDrawerLayoutDetailAdapter adapter;
    private MyDrawerLayoutDetailAdapter detailAdapter;
    private RelativeLayout re_backup_detail, re_video_detail, re_pollScore_detail;
    private ImageView iv_backup, iv_backup_detail, iv_video, iv_pollScore;
    private int textColor1;
    /**
     * temp1 records whether the backed-up data files checked so far passed isUploadFileComplete.
     */
    private Boolean temp1 = true, isFirstIn = true;
    private Boolean changeDropboxName = false;

    private File accontFile;
    private File accoTypeFile;
    private File cateFile;
    private File payeeFile;
    private File tranFile;
    private File dataFile;
    private File budItemFile;
    private File billItemFile;
    private File billRuleFile;
    private File settingFile;
    private String Token = null;
    private DbxClientV2 clientV2 = null;
    private String bWallet_Image = "bWallet_Image.zip";
    private String filesUplodName;
    private String localAccount;
    private String backUpTime;
    /**
     * The ten data files, matching the default backUpFiles value of 10.
     */
    public String[] fileNameArray = {"data.txt", "Accounts.txt", "AccountType.txt", "Category.txt",
            "Payee.txt", "Transaction.txt", "BudgetItem.txt", "EP_BillItem.txt",
            "EP_BillRule.txt", "Setting.txt"};
    private int type;
    private boolean isRunResumeTranRecurringCheck = true;
    /**
     * A single thread, so submitted tasks run one at a time in submission order.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();

    private boolean isShowDiag = false;
    private String score = "0"; //初始化用户的场景值是0
    private String Paid_Id_VF = "bwallet_utp_20220124_t4";
    private LocalBroadcastManager broadcastManager;

    private int drawerItemCheck = 0;

    /**
     * Number of successful upload broadcasts that ends a Dropbox backup; the receiver tests for
     * exact equality with updataFiles.
     */
    private int backUpFiles = 10;

    boolean fromWidget = false;

    public NativeAd getAd() {
        return ad;
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String a = intent.getAction();
            // Assumes every received intent carries extras, because getExtras() returns null
            // otherwise and this call would throw. A value of 2 routes the broadcast to this
            // activity.
            int activity = intent.getExtras().getInt("activity");
            // 2 identifies broadcasts meant for this large-screen home activity
            if (a.equals("dropbox_failed") && activity == 2) {
                // On failure the backup image is reset, any dialog is closed and the error text
                // from the sender is shown.
                setBackImageState(0);
                String errorStr = intent.getExtras().getString("errorMsg");
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(context, errorStr, Toast.LENGTH_SHORT).show();
                mAction = -1;
            } else if (a.equals("upload_successed") && activity == 2) {
                // Counted before the file check, so a failed check still moves the batch toward
                // completion.
                updataFiles = updataFiles + 1;
                String file = intent.getExtras().getString("fileName");
                long fileSize = intent.getExtras().getLong("fileLength");
                //只有前10个文件都上传成功才算备份成功，image不算检查在内
                if (file.equals("bWallet_Image.zip")) {
                    // The image archive is not checked and leaves the flag as the data files set
                    // it.
                } else {
                    // Because of short-circuiting, once temp1 is false the later data files are
                    // not checked and keep it false for the rest of the backup. For example, a
                    // good Payee.txt keeps true, a short Transaction.txt sets false, and
                    // Setting.txt then stays false.
                    if (temp1 && isUploadFileComplete(file, fileSize) ) {
                        temp1 = true;
                    } else {
                        temp1 = false;
                    }
                }
                //判断dropbox是否已经上传了10个文件
                if (updataFiles == backUpFiles) {
                    setBackImageState(0);
                    if (temp1) {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // Two separate commits write synchronously, so a success records both the
                        // backup time and the account that was backed up.
                        sp.edit().putString(MyApplication.dropboxBackup, backUpTime).commit();
                        sp.edit().putString(MyApplication.AccountBackup, localAccount).commit();
                        Toast.makeText(context, getResources().getString(R.string.Backup_sucee), Toast.LENGTH_SHORT).show();
                        mAction = -1;
                        updataFiles =0;
                    } else {
                        if (progressDialog != null && progressDialog.isShowing())
                            progressDialog.dismiss();
                        // The counter is also cleared on the lost-data path, so the next backup
                        // starts counting from zero.
                        updataFiles =0;
                        Toast.makeText(context, getResources().getString(R.string.Data_lost), Toast.LENGTH_SHORT).show();
                        mAction = -1;
                    }
                }
            }
        }
    };

    /**
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs for every message, so the show-progress cases replace an open dialog instead of
            // stacking a second one.
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            switch (msg.what) {
                case UPLOAD_SUCCESSED:
                    setBackImageState(0);
                    mAction = -1;
                    // Uses the activity field as the context, so it must be assigned before any
                    // message is posted.
                    Toast.makeText(activity, activity.getString(R.string.Backup_sucee),
                            Toast.LENGTH_SHORT).show();
                    break;
                case UPLOAD_FAILURE: // 上传备份失败
                    setBackImageState(0);
                    mAction = -1;
                    Toast.makeText(activity, activity.getString(R.string.upload_agin),
                            Toast.LENGTH_SHORT).show();
                    break;
                // Restore completion only reloads the dashboard for today's date; it shows no
                // toast and does not change mAction.
                case DOWNLOAD:
                    if (dashboardFragment != null && dashboardFragment.isAdded()) {
                        dashboardFragment.refreshCalendarDataStretch(Calendar.getInstance(), false);
                    }
                    break;
                case NO_FILE:
                    setBackImageState(0);
                    mAction = -1;
                    Toast.makeText(activity, activity.getString(R.string.File_no_transactions_found),
                            Toast.LENGTH_SHORT).show();
                    break;
                case SHOW_UPLOAD_PROGRESS:
                    // State 1 marks the backup icon as busy, and 0 elsewhere returns it to idle.
                    setBackImageState(1);
                    progressDialog = new ProgressDialog(activity, 0);
                    progressDialog.setMessage(activity.getString(R.string.backing_up));
                    progressDialog.show();
                    break;
                case SHOW_DOWNLOAD_PROGRESS:
                    progressDialog = new ProgressDialog(activity, 0);
                    progressDialog.setMessage(activity.getString(R.string.restoring));
                    // Only the restore dialog ignores outside touches; the backup dialog keeps the
                    // default behaviour.
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();
            }
            return false;
        }
    });

    /**
     * Closes the drawer first so the chosen screen is not hidden behind it, then routes the
     * position with flag false.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers();
            }
            menuPostView(position, false);
        }
    };

    /**
     * Same as the other listener, except it passes true so menuPostView treats the position as an
     * item from the detail list.
     */
    AdapterView.OnItemClickListener onItemClickListener1 = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers();
            }
            menuPostView(position, true);
        }
    };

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


    /**
     * Implements the click, drawer-selection, calendar, bill-check and billing-update callbacks
     * itself, so this activity is the listener for most of its own views and events.
     */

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

        countOpen(activity);

        // Loads the stored backup strings on the first start (countOpen has cleared the flag).
        if (isFirstIn) {
            backUpTime = sp.getString(MyApplication.dropboxBackup, "");
            localAccount = sp.getString(MyApplication.AccountBackup, "");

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
        initAds(activity);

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

    /*
     * Hosts the large-screen home screen: it keeps the backup icons, the drawer lists and the
     * dashboard, bill, budget, chart and account fragments in step with the saved backup choice and
     * the screen configuration. Each resume rereads preferences to pick the backup service, finishes a
     * pending Dropbox or Google sign-in, and runs the recurring-transaction and budget-repeat checks
     * on a single background thread. Results go back as message codes to the inherited handler.
     * Calendar and refresh callbacks from other screens are forwarded only to fragments that are
     * currently added. If the calendar day has changed since startup, every activity is finished and
     * the start screen is relaunched.
     */

    /**
     * State 0 shows the idle icon on both backup views and enables them; any other value disables
     * them and spins the busy icon to mark a backup in progress.
     */
    private void setBackImageState(int state) {
        Animation animation;
        // The rotation animation resource is picked by theme, so the spinning icon matches dark or
        // light mode.
        if(!Utils.isLightMode(activity)){
            animation = AnimationUtils.loadAnimation(MainLargeActivty.this, R.anim.snyc_rotate_anim_dark);
        }else{
            animation = AnimationUtils.loadAnimation(MainLargeActivty.this, R.anim.snyc_rotate_anim);
        }
        if (state == 0) {
            iv_backup.setEnabled(true);
            re_backup_detail.setEnabled(true);
            iv_backup.clearAnimation();
            iv_backup_detail.clearAnimation();
            iv_backup.setImageDrawable(bg_backUp);
            iv_backup_detail.setImageDrawable(bg_backUp);
        } else {
            iv_backup.setEnabled(false);
            re_backup_detail.setEnabled(false);
            iv_backup.setImageDrawable(bg_backUping);
            iv_backup_detail.setImageDrawable(bg_backUping);
            if (animation!=null){
                iv_backup.startAnimation(animation);
                iv_backup_detail.startAnimation(animation);
            }else {
                iv_backup.setAnimation(animation);
                iv_backup.startAnimation(animation);
                iv_backup_detail.setAnimation(animation);
                iv_backup_detail.startAnimation(animation);
            }

        }
    }

    @Override
    protected void onResume() {
        // Time format flag is refreshed on every resume, so a change to the system 24-hour setting
        // made while away takes effect here.
        super.onResume();
        MyApplication.is24 = Utils.is24(activity);
        GregorianCalendar ca = new GregorianCalendar();
        // Goes on only while the formatted current date still equals nowTemp; after the date
        // changes, the else branch relaunches StartActivity and finishes every activity.
        if (sdfd.format(ca.getTime()).equals(nowTemp)) {
            // Defaults to true, so the first resume after install or upgrade sees true; the flag
            // is then written back as false so later resumes read false.
            isFirstIn = sp.getBoolean(MyApplication.SQLVersionUpdate, true);
            int backupChoose = sp.getInt("backup_choose_drive", 0);
            if (backupChoose == 1) {
                type = 1;
                localAccount = sp.getString(MyApplication.AccountBackup, "");
            } else if (backupChoose == 2) {
                googleAccountName = sp.getString("google_account_name", null);
                localAccount = googleAccountName;
                type = 2;
            } else {
                type = 0;
            }

            if (isFirstIn) {
                sp.edit().putBoolean(MyApplication.SQLVersionUpdate, false).commit();
            }

            // Clears the logout marker once a Dropbox token is stored and sets it when none is, so
            // the marker follows whether an account is still linked; the Google branch does the
            // same with the account name.
            if (sp.getBoolean("isVisibleLogOut", false) && type == 1) {
                Token = sp.getString("dropbox_token", null);
                if (Token != null) {
                    sp.edit().putBoolean("isVisibleLogOut", false).commit();
                } else {
                    sp.edit().putBoolean("isVisibleLogOut", true).commit();
                }
            } else if (sp.getBoolean("isVisibleLogOut_google", false) && type == 2) {
                googleAccountName = sp.getString("google_account_name", null);
                localAccount = googleAccountName;
                if (googleAccountName != null) {
                    sp.edit().putBoolean("isVisibleLogOut_google", false).commit();
                } else {
                    sp.edit().putBoolean("isVisibleLogOut_google", true).commit();
                }
            }

            if (type == 1) {
                // Reads the token the Dropbox auth flow returned. This runs only when an action is
                // pending or the account name must be refreshed, so a plain resume does not query
                // auth again.
                if (mAction == 0 || mAction == 1 || changeDropboxName) {
                    Token = Auth.getOAuth2Token();
                    if (Token != null) {
                        sp.edit().putString("dropbox_token", Token).commit();
                        // The token is saved before the client is built, so the later check for a
                        // stored token keeps the backup icons visible after a successful link.
                        DbxRequestConfig config = DbxRequestConfig.newBuilder("bWallet").build();
                        clientV2 = new DbxClientV2(config, Token);
                        if (mAction == 0) {
                            handler.sendEmptyMessage(16);
                        } else if (mAction == 1) {
                            handler.sendEmptyMessage(17);
                        } else if (changeDropboxName) {
                            changeDropboxName = false;
                        }
                        getDropboxAccountNameNew();
                    } else {
                        // A null token after a pending Dropbox action means authorization did not
                        // finish, and message 21 is sent.
                        handler.sendEmptyMessage(21);
                    }
                }
            }

            // Database work runs off the main thread, and only message 1 is posted to the handler,
            // so UI changes stay on the handler's thread; an exception in the recurring check is
            // printed and does not stop the budget repeat that follows.
            myThread.execute(() -> {
                if (isRunResumeTranRecurringCheck) {
                    try {
                        // Message 1 is sent only when the check returns at least one entry for the
                        // current time; an empty result sends nothing.
                        if (TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0).size() > 0) {
                            handler.obtainMessage(1).sendToTarget();
                        }
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
                Utils.BudgetRepeatNew(activity);
            });
            isRunResumeTranRecurringCheck = true;
            // Backup controls are hidden only when neither a Google account name nor a Dropbox
            // token is stored; either one alone makes both visible.
            if (sp.getString("google_account_name", null) == null && sp.getString("dropbox_token", null) == null) {
                iv_backup.setVisibility(View.GONE);
                re_backup_detail.setVisibility(View.GONE);
            } else {
                iv_backup.setVisibility(View.VISIBLE);
                re_backup_detail.setVisibility(View.VISIBLE);
            }
            inintMenuPoll();
            inintMenuUpdated();
        } else {
            Intent i = new Intent();
            i.setClass(activity, StartActivity.class);
            startActivity(i);
            ActivityController.finishAll();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the entry flag and unregisters the broadcast receiver so it is not left
        // registered to a destroyed activity.
        sp.edit().putBoolean("enterApp", false).commit();
        broadcastManager.unregisterReceiver(receiver);
        myThread.shutdown();
        MyApplication.isShowMainActivity = 0;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MyApplication.isShowMainActivity = 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Screen size is stored globally before the fragments rebuild, so layouts measured during
        // the rebuild use the new width and height.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        MyApplication.widthPixels = dm.widthPixels;
        MyApplication.heightPixels = dm.heightPixels;

        if (listview != null) {
            if (adapter != null) {
                // Setting the same adapter again redraws the drawer rows for the new
                // configuration, and the saved index restores the checked row.
                listview.setAdapter(adapter);
                listview.setItemChecked(drawerItemCheck, true);
            }
        }

        if (detaile_listview != null) {
            if (detailAdapter != null) {
                detaile_listview.setAdapter(detailAdapter);
                detaile_listview.setItemChecked(drawerItemCheck, true);
            }
        }
        Log.e("Tag","onConfigurationChanged====widthPixels:"+MyApplication.widthPixels+" heightPixels:"+MyApplication.heightPixels);
        // Dashboard panels are rebuilt in place for the new size, and any open dialog is
        // dismissed.
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            dashboardFragment.initCalenadrMonthView();
            dashboardFragment.initChartVIew();
            dashboardFragment.initializeAccountView();
            dashboardFragment.initializeBudgetView();
            dashboardFragment.initializeBilltView();
            dashboardFragment.dismissDialog();
        }

        if (accountsFragment != null && accountsFragment.isAdded()) {
            accountsFragment.inintView();
        }

        if (budgetFragment != null && budgetFragment.isAdded()) {
            // Budget and bill screens are replaced with new instances in the fragment container,
            // not refreshed in place; commitAllowingStateLoss lets the transaction commit even if
            // instance state has already been saved.
            budgetFragment = new BudgetLargeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, budgetFragment).commitAllowingStateLoss();
        }

        if (billFragment != null && billFragment.isAdded()) {
            billFragment = new BillLargeFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment, billFragment).commitAllowingStateLoss();
        }

        if (chartsFragment != null && chartsFragment.isAdded()) {
            chartsFragment.inintView();
        }
    }

    @Override
    public void setOnTitleInterface(long dateSelected) {
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            dashboardFragment.setCalenderTitle(dateSelected);
        }
    }

    @Override
    public void onDateClick(DateDao dateDao) {
        if (dashboardFragment != null && dashboardFragment.isAdded()) {
            dashboardFragment.onCalendarDateClick(dateDao);
        }
        if (billFragment != null && billFragment.isAdded()) {
            billFragment.onCalendarDateClick(dateDao);
        }
    }

    /**
     * This and the refresh methods below return at once unless the dashboard is added, so callers
     * can use them whichever screen is showing.
     */
    public void refreshCalendarDataStretch() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        // Refreshes the calendar for the dashboard's current selection with false as the second
        // argument.
        dashboardFragment.refreshCalendarDataStretch(dashboardFragment.calendarSelect, false);
    }

    public void refreshCalendarMonthView(Calendar select) {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.initCalenadrMonthView(select);
    }

    public void refreshAccountView() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.initializeAccountData();
    }

    public void refreshChartView() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.refreshChart(activity);
    }

    public void refreshBudgetView() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.refreshBudgetData();

    }

    public void refreshBillView() {
        if (dashboardFragment == null || !dashboardFragment.isAdded()) {
            return;
        }
        dashboardFragment.initBillData();
    }

    private void handleSignInResult(Intent intent) {
        // Sign-in is read asynchronously from the result intent, and the listeners run after the
        // task completes; on failure only a log entry is written, so no account is stored and no
        // sync starts.
        GoogleSignIn.getSignedInAccountFromIntent(intent)
                .addOnSuccessListener(googleAccount -> {

                    // The credential asks only for the drive.file scope and is bound to the
                    // signed-in account before the Drive client is built with it.
                    credential = GoogleAccountCredential.usingOAuth2(
                            MainLargeActivty.this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                    credential.setSelectedAccount(googleAccount.getAccount());

                    drive =
                            new Drive.Builder(
                                    AndroidHttp.newCompatibleTransport(),
                                    new GsonFactory(),
                                    credential)
                                    .setApplicationName("Drive API Migration")
                                    .build();
                    // The Drive client is assigned before the account is stored, and any sync
                    // started from googleSingletonResultSetData therefore runs with the new
                    // client; the sync call that follows runs whatever mAction holds.
                    googleSingletonResultSetData(googleAccount.getAccount().name);

                    googleDriveSync();
                })
                .addOnFailureListener(exception ->
                        Log.e("Tag", "Unable to sign in.", exception));
    }

    /**
     * Saves the Google account as the backup account, marks first use done, loads its last backup
     * time, then sends the message for any pending action and starts a sync.
     */
    private void googleSingletonResultSetData(String name) {
        localAccount = name;
        sp.edit().putString("google_account_name", localAccount).commit();
        sp.edit().putBoolean("myFirstUse", false).commit();
        // Looks up the backup row for this account with type 2; the first row's "backuptime" is
        // used, and an empty string stands for no earlier backup.
        Cursor cursorAccount = ExpenseDBHelperUtils.getBackupTime(activity, localAccount, 2);
        Log.e("=====111111111=====>", localAccount + " type:" + type + " cursor:" + cursorAccount.getCount());
        if (cursorAccount.getCount() > 0) {
            cursorAccount.moveToFirst();
            backUpTime = cursorAccount.getString(cursorAccount.getColumnIndexOrThrow("backuptime"));
        } else {
            backUpTime = "";
        }
        cursorAccount.close();
        // Pending action 0 sends message 16 and action 1 sends message 17, each followed by a
        // Google Drive sync; with -1 neither happens.
        if (mAction == 0) {
            handler.sendEmptyMessage(16);
            googleDriveSync();
        } else if (mAction == 1) {
            handler.sendEmptyMessage(17);
            googleDriveSync();
        }
        // Reads the first user row only to log its id, backup time, sync account and type; nothing
        // from it is stored in fields.
        Cursor all = ExpenseDBHelperUtils.getAllUserDate(activity);
        if (all.getCount() > 0) {
            all.moveToFirst();
            int accountId = all.getInt(all.getColumnIndexOrThrow("_id"));
            String backup = all.getString(all.getColumnIndexOrThrow("backuptime"));
            String userAccount = all.getString(all.getColumnIndexOrThrow("syncaccount"));
            int backupType = all.getInt(all.getColumnIndexOrThrow("accounttype"));
            Log.e("Tag","use::::::-----accountId:"+accountId+
                    " backUpTime:"+backup+
                    " syncaccount:"+userAccount+
                    " accounttype:"+backupType);
        }

    }

    /*
     * Routes results from activities started by the large-screen home screen back into whichever of
     * its six fragments are attached. It also runs the Google sign-in and Drive client setup needed
     * before a Drive sync. onActivityResult switches on requestCode. Codes 100 and 102 form the
     * sign-in chain: 102 either builds a Drive client for the last signed-in account and calls
     * googleDriveSync, or starts sign-in under code 100, whose success goes to handleSignInResult.
     * Every other code refreshes fragments, each guarded by a null and isAdded check. Successful
     * additions of transactions, budgets and bills also bump counters in sp and offer the rating
     * dialog (countAdd).
     */


    /**
     * This is the main activity.
     * <p>
     * <p>This activity hold all the main fragment which are:
     * <ul><li>{@link DashboardFragment}
     * <li>{@link AccountLargeFragment}
     * <li>{@link TransationFragment}
     * <li>{@link BudgetLargeFragment}
     * <li>{@link BillLargeFragment}
     * <li>{@link ChartsLargeFragment}</ul>
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("Tag", "MainTabletActivty - onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Sign-in result. handleSignInResult is reached only with RESULT_OK and an Intent carrying
        // extras; any other outcome drops the pending action.
        if (requestCode == 100) {//登录
            if (resultCode == Activity.RESULT_OK && intent != null && intent.getExtras() != null) {
                handleSignInResult(intent);
            } else {
                mAction = -1;
            }
        } else if (requestCode == 102) {//选择了谷歌账号之后
            super.onActivityResult(requestCode, resultCode, intent);
            if (resultCode == Activity.RESULT_OK) {//选择完成
                // A missing account, or one whose getAccount() is null, is treated as not signed
                // in. Sign-in is then started under code 100, so the flow comes back through the
                // branch above.
                GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(activity);
                if (googleAccount == null || googleAccount.getAccount() == null) {
                    //如果此时获取不到account信息，则有可能是没有登陆，需要重新登录
                    // 没有登录则新建登陆项
                    GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(
                            GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestEmail()
                            .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                            .build();
                    // The DRIVE_FILE scope limits access to files the app itself creates or opens,
                    // not the whole Drive.
                    GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
                    // requestScopes 只申请访问drive软件目录的（非云盘根目录）
                    startActivityForResult(googleSignInClient.getSignInIntent(), 100);
                } else {//以登陆
                    // Message 16 is sent before the client is built, whatever mAction holds; when
                    // mAction is 0 it is sent a second time just before the sync.
                    handler.sendEmptyMessage(16);
                    // The credential must carry the account before the Drive builder uses it;
                    // otherwise requests have no identity to authorize.
                    credential = GoogleAccountCredential.usingOAuth2(this, Collections.singleton(DriveScopes.DRIVE_FILE));
                    credential.setSelectedAccount(googleAccount.getAccount());
                    drive = new Drive.Builder(AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                            .setApplicationName("Drive API Migration")
                            .build();
                    //这步操作可能比较耗时，所以要进度条防止出现误操作
                    if (mAction == 0) {
                        handler.sendEmptyMessage(16);
                        // Both action values run the same sync call; they differ only in the
                        // handler message sent just before it.
                        googleDriveSync();
                    } else if (mAction == 1) {
                        handler.sendEmptyMessage(17);
                        googleDriveSync();
                    }
                }
            } else {
                // 没有登录则新建登陆项
                GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestScopes(new Scope(DriveScopes.DRIVE_FILE))
                        .build();
                // Any non-OK result from the account picker also falls back to a fresh sign-in.
                // mAction is kept, so a later successful sign-in reaches handleSignInResult with
                // the same pending action.
                GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(this, googleSignInOptions);
                startActivityForResult(googleSignInClient.getSignInIntent(), 100);
            }
        }

        // This starts a second, separate if-chain. Codes 100 and 102 also pass through it and end
        // in the switch's default branch without further effect.
        if (requestCode == 101) {
            if (resultCode == 107) {
                if (accountsFragment != null && accountsFragment.isAdded()) {
                    // The last argument to refreshAccountData is a mode chosen per result: 107 and
                    // 206 pass -1, 200 passes 0, 201 passes 1, and the settings result 110 passes
                    // 2.
                    accountsFragment.refreshAccountData(intent, -1);
                }
            }
        } else if (requestCode == 110) {//设置界面,有可能修改了币种，需要重载界面
            // Any result other than RESULT_CANCELED, including custom codes, triggers the full
            // reload of every attached fragment.
            if (resultCode != Activity.RESULT_CANCELED) {
                //币种
                MyApplication.currencyStr = Common.CURRENCY_SIGN[MyApplication.currencyValue];
                if (dashboardFragment != null && dashboardFragment.isAdded()) {
                    // Full dashboard reload order: calendar (flag false), account data, chart,
                    // budget, then bills. The same five calls repeat for codes 133 and 1.
                    dashboardFragment.refreshCalendarDataStretch(dashboardFragment.calendarSelect, false);
                    dashboardFragment.initializeAccountData();
                    dashboardFragment.refreshChart(MainLargeActivty.this.activity);
                    dashboardFragment.refreshBudgetData();
                    dashboardFragment.initBillData();
                }
                if (accountsFragment != null && accountsFragment.isAdded())
                    accountsFragment.refreshAccountData(intent, 2);
                if (transationFragment != null && transationFragment.isAdded()) {
                    transationFragment.refresh(false);
                }
                if (budgetFragment != null && budgetFragment.isAdded())
                    budgetFragment.onActivityResult(1, 1, intent);
                if (billFragment != null && billFragment.isAdded()) {
                    billFragment.onActivityResult(8, 1, intent);
                }
                if (chartsFragment != null && chartsFragment.isAdded())
                    chartsFragment.onActivityResult(1, 1, intent);
            }
        } else if (requestCode == 133) {//新增账目
            // Code 133 acts only while the dashboard is attached; when it is not, the counters and
            // the rating dialog are skipped too.
            if (dashboardFragment != null && dashboardFragment.isAdded()) {
                if (resultCode == 2) {
                    // resultCode 2 clears the recurring-check flag and redraws only the calendar,
                    // with the flag true.
                    isRunResumeTranRecurringCheck = false;
                    dashboardFragment.refreshCalendarDataStretch(dashboardFragment.calendarSelect, true);
                } else if (resultCode == 1) {//新增完tran
                    dashboardFragment.refreshCalendarDataStretch(dashboardFragment.calendarSelect, false);
                    dashboardFragment.initializeAccountData();
                    dashboardFragment.refreshChart(MainLargeActivty.this.activity);
                    dashboardFragment.refreshBudgetData();
                    dashboardFragment.initBillData();
                    countAdd(activity, "add_transaction_count_poll");
                } else if (resultCode == 3) {
                    dashboardFragment.refreshCalendarDataStretch(dashboardFragment.calendarSelect, false);
                    dashboardFragment.initializeAccountData();
                    dashboardFragment.refreshChart(MainLargeActivty.this.activity);
                    dashboardFragment.refreshBudgetData();
                    dashboardFragment.initBillData();
                }
            }
        } else if (requestCode == 135) {//在Account中新增账目
            // Code 135 mirrors the counter handling of 133 but forwards to accountsFragment.
            // resultCode 1 updates counters and shows the dialog before forwarding; resultCode 2
            // only forwards.
            if (accountsFragment != null && accountsFragment.isAdded()) {
                if (resultCode == 1) {//新增完tran
                    countAdd(activity, "add_transaction_count_poll");
                    accountsFragment.onActivityResult(requestCode, resultCode, intent);
                } else if (resultCode == 2) {
                    accountsFragment.onActivityResult(requestCode, resultCode, intent);
                }
            }
        } else if (requestCode == 202) {
            // Only resultCode 1 from code 202 opens the rewarded dialog; other results are
            // ignored.
            if (resultCode == 1) {
                showRewardedDialog(activity);
            }
        } else if (requestCode == 105) {
            // Code 105 maps resultCode 200 to refresh mode 0 and 201 to mode 1; other result codes
            // do nothing.
            if (resultCode == 200) {
                if (accountsFragment != null && accountsFragment.isAdded()) {
                    accountsFragment.refreshAccountData(intent, 0);
                }
            } else if (resultCode == 201) {
                if (accountsFragment != null && accountsFragment.isAdded()) {
                    accountsFragment.refreshAccountData(intent, 1);
                }
            }
        } else if (requestCode == 106) {
            if (resultCode == 206) {
                if (accountsFragment != null && accountsFragment.isAdded()) {
                    accountsFragment.refreshAccountData(intent, -1);
                }
            }
        } else {
            // Low request codes reach this switch. Code 1 fans out to every attached fragment, and
            // each fragment accepts its own set of result codes.
            switch (requestCode) {
                case 1:
                    if (dashboardFragment != null && dashboardFragment.isAdded()) {
                        // The dashboard does a full reload on 1 or 3 and a calendar-only redraw
                        // with flag true on 2. Any other result leaves it untouched.
                        if (resultCode == 1 || resultCode == 3) {
                            dashboardFragment.refreshCalendarDataStretch(dashboardFragment.calendarSelect, false);
                            dashboardFragment.initializeAccountData();
                            dashboardFragment.refreshChart(MainLargeActivty.this.activity);
                            dashboardFragment.refreshBudgetData();
                            dashboardFragment.initBillData();
                        } else if (resultCode == 2) {
                            dashboardFragment.refreshCalendarDataStretch(dashboardFragment.calendarSelect, true);
                        }
                    }
                    if (accountsFragment != null && accountsFragment.isAdded()) {
                        if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                            accountsFragment.onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                    if (transationFragment != null && transationFragment.isAdded()) {
                        if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                            transationFragment.onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                    // The budget fragment reacts to code 1 only when resultCode is 1, and always
                    // receives the fixed pair (1,1).
                    if (budgetFragment != null && budgetFragment.isAdded() && resultCode == 1) {
                        budgetFragment.onActivityResult(1, 1, intent);
                    }
                    if (billFragment != null && billFragment.isAdded()) {
                        // The bill fragment accepts 1, 2 and 5, unlike the 1, 2, 3 set used for
                        // accounts, transactions and charts.
                        if (resultCode == 1 || resultCode == 2 || resultCode == 5) {
                            billFragment.onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                    if (chartsFragment != null && chartsFragment.isAdded()) {
                        if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                            chartsFragment.onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                    break;
                case 2://budget list
                    if (budgetFragment != null && budgetFragment.isAdded()) {
                        if (resultCode == 1 || resultCode == 3) {
                            // Results 1 and 3 from the budget list both map to the pair (1,1); 2
                            // maps to (1,2).
                            budgetFragment.onActivityResult(1, 1, intent);
                        } else if (resultCode == 2) {
                            budgetFragment.onActivityResult(1, 2, intent);
                        }
                    }
                    break;
                case 3:
                    if (accountsFragment != null && accountsFragment.isAdded() && resultCode == 1) {
                        accountsFragment.onActivityResult(requestCode, resultCode, intent);
                    }
                    break;
                case 4://budget record edit
                    if (budgetFragment != null && budgetFragment.isAdded()) {
                        // The fragment always receives (4,1), even when the real resultCode
                        // differs. Counters and the dialog follow only for resultCode 1.
                        budgetFragment.onActivityResult(4, 1, intent);
                        if (resultCode == 1) {
                            // Budget additions bump add_budget_count_poll in place of the
                            // transaction poll counter. The shared
                            // add_transaction_budget_bill_count total still rises.
                            countAdd(activity, "add_budget_count_poll");
                        }
                    }
                    break;
                case 5:
                    if (budgetFragment != null && budgetFragment.isAdded()) {
                        budgetFragment.onActivityResult(1, 1, intent);
                    }
                    break;
                case 6://add bill
                    // A new bill counts only when billFragment is attached; otherwise no counter
                    // changes and no dialog is shown.
                    if (resultCode == 1) {//新增bill
                        if (billFragment != null && billFragment.isAdded()) {
                            billFragment.onActivityResult(requestCode, resultCode, intent);
                            // Bill additions bump their own poll counter with the same
                            // start-at-1-or-increment rule.
                            countAdd(activity, "add_bill_count_poll");
                        }
                    }
                    break;
                case 7://当在bill fragment的list里进行了编辑
                    // Results 1, 2 and 3 from editing in the bill list are passed through to
                    // billFragment unchanged.
                    if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                        if (billFragment != null && billFragment.isAdded()) {
                            billFragment.onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                    break;
                case 8://当在chart的里进行编辑
                    // Chart edits forward the same three result codes, untouched, to
                    // chartsFragment when it is attached.
                    if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
                        if (chartsFragment != null && chartsFragment.isAdded()) {
                            chartsFragment.onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /*
     * Main screen for the large layout: hosts the bill and dashboard fragments, a navigation drawer,
     * and icons and drawer rows that open settings, the remove screen, the poll dialog and a cloud
     * backup. A backup click chooses a provider (type 1 Dropbox, type 2 Google Drive), either from the
     * saved "backup_choose_drive" preference or from a chooser dialog. fristValue then moves the work
     * onto a single-thread executor, which looks up the account and its last backup time and calls
     * backUp. backUp either starts sign-in or builds a client and continues. For Dropbox,
     * jobAfterLisnk writes the data files, zips the images folder and uploads each file through
     * NewDropboxUpload.
     */

    @Override
    public void onClick(View v) {
        // Any open drawer is closed first, so a drawer row tap leaves the drawer shut before the
        // action runs.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawers();
        }
        if (v.getId() == R.id.iv_setting) {
            Intent intent = new Intent();
            intent.setClass(activity, SettingActivity.class);
            // Request code 110; the result is handled outside this code.
            activity.startActivityForResult(intent, 110);
        } else if (v.getId() == R.id.iv_video) {
            Intent intent = new Intent();
            intent.setClass(activity, RemoveLargeActivity.class);
            activity.startActivityForResult(intent, 202);
        } else if (v.getId() == R.id.iv_pollScore) {
            showPollDialog();
        } else if (v.getId() == R.id.iv_backup) {
            // A saved value of 0 means no provider has been picked yet, so the chooser dialog is
            // shown instead of the confirmation.
            final int type = sp.getInt("backup_choose_drive", 0);
            if (type > 0) {
                AlertDialog.Builder build = new AlertDialog.Builder(activity);
                build.setMessage(activity.getString(R.string.would_backup));
                build.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> dialog.dismiss());
                build.setPositiveButton(activity.getString(R.string.backup_label),
                        (dialog, which) -> {
                            // Any saved value other than 1 is treated as Google Drive. For
                            // example, 2 sets type to 2.
                            if (type == 1) {
                                // The local variable type shadows the field, so the field is set
                                // explicitly before fristValue reads it on the executor.
                                MainLargeActivty.this.type = 1;
                                fristValue();
                            } else {
                                MainLargeActivty.this.type = 2;
                                fristValue();
                            }
                        });
                build.create().show();
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                View customiBackupView = LayoutInflater.from(activity).inflate(R.layout.item_backup_dialog_customi, null);
                LinearLayout dropboxBackupLayout = customiBackupView.findViewById(R.id.dropbox);
                LinearLayout gDriveBackupLayout = customiBackupView.findViewById(R.id.g_drive);
                dialog.setView(customiBackupView);
                AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                dialog.setCancelable(true);
                dropboxBackupLayout.setOnClickListener(view -> {
                    MainLargeActivty.this.type = 1;
                    fristValue();
                    // The choice is saved with commit, so the next tap on the backup icon goes
                    // straight to the confirmation dialog.
                    sp.edit().putInt("backup_choose_drive", 1).commit();
                    alertDialog.dismiss();
                });
                gDriveBackupLayout.setOnClickListener(view -> {
                    MainLargeActivty.this.type = 2;
                    fristValue();
                    sp.edit().putInt("backup_choose_drive", 2).commit();
                    alertDialog.dismiss();
                });
            }
        } else if (v.getId() == R.id.iv_meun) {
            // Opens the drawer by passing its content view rather than a gravity.
            drawer.openDrawer(re_drawer_layout);
        } else if (v.getId() == R.id.re_seting_detail) {
            // Same as the settings icon, but the start is delayed by 200 ms through the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(activity, SettingActivity.class);
                    activity.startActivityForResult(intent, 110);
                }
            }, 200);
        } else if (v.getId() == R.id.re_video_detail) {
            Intent intent = new Intent();
            intent.setClass(activity, RemoveLargeActivity.class);
            activity.startActivityForResult(intent, 202);

        } else if (v.getId() == R.id.re_pollScore_detail) {
            showPollDialog();
        } else if (v.getId() == R.id.re_backup_detail) {
            // The shadowing and the 1-versus-other rule are the same as in the iv_backup branch.
            int type = sp.getInt("backup_choose_drive", 0);
            if (type > 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.would_backup));
                builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(activity.getString(R.string.backup_label),
                        (dialog, which) -> {
                            if (type == 1) {
                                MainLargeActivty.this.type = 1;
                                fristValue();
                            } else {
                                MainLargeActivty.this.type = 2;
                                fristValue();
                            }
                        });
                builder.create().show();
            } else {
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(activity);
                View customiBackupView = LayoutInflater.from(activity).inflate(R.layout.item_backup_dialog_customi, null);
                LinearLayout dropboxBackupLayout = customiBackupView.findViewById(R.id.dropbox);
                LinearLayout gDriveBackupLayout = customiBackupView.findViewById(R.id.g_drive);
                dialog2.setView(customiBackupView);
                AlertDialog alertDialog = dialog2.create();
                alertDialog.show();
                dialog2.setCancelable(true);
                dropboxBackupLayout.setOnClickListener(view -> {
                    MainLargeActivty.this.type = 1;
                    fristValue();
                    sp.edit().putInt("backup_choose_drive", 1).commit();
                    alertDialog.dismiss();
                });
                gDriveBackupLayout.setOnClickListener(view -> {
                    MainLargeActivty.this.type = 2;
                    fristValue();
                    sp.edit().putInt("backup_choose_drive", 2).commit();
                    alertDialog.dismiss();
                });
            }
        }
    }

    @Override
    public void onCheckBill(Map<String, Object> mapData, int int_Position) {
        // Forwarding happens only while the fragment is added, so calls that arrive before it is
        // attached or after it is detached are dropped.
        if (billFragment != null && billFragment.isAdded()) {
            billFragment.onCheckBill(mapData,int_Position);
        }
    }

    public void billDetailViewVisibile(boolean show, boolean isAdd) {
        if (billFragment != null && billFragment.isAdded()) {
            billFragment.billDetailViewVisibile(show,isAdd);
        }
    }

    public void onClickJum(int clickType) {
        // The false argument is always passed from this entry point; menuPostView is defined
        // outside this class.
        menuPostView(clickType, false);
    }

    private void fristValue() {
        // Everything below, including the database reads and the network call for the Dropbox
        // email, runs on the executor thread, not the UI thread.
        myThread.execute(() -> {
            if (type == 1) {
                // A live client lets the account email be fetched before backing up. With no
                // client, backUp has to authenticate first.
                if (clientV2 != null) {
                    try {
                        isShowDiag = true;
                        // The default here is false, so message 16 is sent unless the preference
                        // was explicitly set true.
                        if (!sp.getBoolean("isVisibleLogOut", false)) {
                            handler.sendEmptyMessage(16);
                        }
                        // A network call; a DbxException skips the backup entirely and sends
                        // message 22 instead.
                        localAccount = clientV2.users().getCurrentAccount().getEmail();
                        if (!isFirstIn) {
                            // The trailing 1 selects the Dropbox record, matching the value of
                            // type. backUpTime is overwritten only when a row exists, otherwise it
                            // keeps its previous value.
                            Cursor cursor = ExpenseDBHelperUtils.getBackupTime(activity, localAccount, 1);
                            if (cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                backUpTime = cursor.getString(cursor.getColumnIndexOrThrow("backuptime"));
                            }
                            cursor.close();
                        }
                        backUp();
                    } catch (DbxException e) {
                        handler.obtainMessage(22).sendToTarget();
                        e.printStackTrace();
                    }
                } else {
                    // With no client yet, no message was sent here, so the flag lets backUp send
                    // message 16 itself.
                    isShowDiag = false;
                    backUp();
                }
            } else if (type == 2) {
                // The Google account name is taken from the field as it stands; no lookup happens
                // in this branch.
                localAccount = googleAccountName;
                // Provider code 2 picks the Google Drive backup-time record for this account.
                Cursor cursor = ExpenseDBHelperUtils.getBackupTime(activity, localAccount, 2);
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    backUpTime = cursor.getString(cursor.getColumnIndexOrThrow("backuptime"));
                }
                cursor.close();
                backUp();
            }
        });
    }

    public void onPageNumPointChange(int pageNum) {
        if (dashboardFragment != null) {
            dashboardFragment.onPageNumPointChange(pageNum);
        }
    }

    private void backUp() {
        // Resetting mAction to 0 is what lets jobAfterLisnk and its upload steps proceed.
        mAction = 0;
        updataFiles = 0;
        temp1 = true;
        if (type == 1) {
            if (clientV2 == null) {
                // Reads any token left by a finished Dropbox auth flow; null means the user has
                // not completed authorisation.
                Token = Auth.getOAuth2Token();
                if (Token == null) {
                    Auth.startOAuth2Authentication(activity, getString(R.string.dropbox_app_key));
                } else {
                    // The default is true, unlike in fristValue, so authentication is forced again
                    // until jobAfterLisnk stores false.
                    if (sp.getBoolean("isVisibleLogOut", true)) {
                        Auth.startOAuth2Authentication(activity, getResources().getString(R.string.dropbox_app_key));
                    } else {
                        // Builds the client from the stored token, so later calls to fristValue
                        // take the live-client path.
                        DbxRequestConfig config = DbxRequestConfig.newBuilder("bWallet").build();
                        clientV2 = new DbxClientV2(config, Token);
                        handler.sendEmptyMessage(16);
                        jobAfterLisnk();
                    }
                }
            } else {
                if (sp.getBoolean("isVisibleLogOut", true)) {
                    Auth.startOAuth2Authentication(activity, getResources().getString(R.string.dropbox_app_key));
                } else {
                    // Skipped when fristValue already sent message 16 for this run.
                    if (!isShowDiag) {
                        handler.sendEmptyMessage(16);
                    }
                    jobAfterLisnk();
                }
            }
        } else if (type == 2) {
            // The default is true, so sign-in is started every time unless "myFirstUse" was stored
            // as false.
            if (sp.getBoolean("myFirstUse", true)) {
                GoogleSignInOptions gso =
                        new GoogleSignInOptions.Builder(
                                GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestEmail()
                                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                                .build();
                GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
                // Request code 100; the sign-in result is delivered to onActivityResult, outside
                // this code.
                startActivityForResult(client.getSignInIntent(), 100);
            } else {
                GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(activity);
                // No cached Google account, or one without an Account object, means a fresh
                // sign-in is needed before a Drive client can be built.
                if (acct == null || acct.getAccount() == null) {
                    GoogleSignInOptions gso =
                            new GoogleSignInOptions.Builder(
                                    GoogleSignInOptions.DEFAULT_SIGN_IN)
                                    .requestEmail()
                                    .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                                    .build();
                    GoogleSignInClient client = GoogleSignIn.getClient(this, gso);
                    startActivityForResult(client.getSignInIntent(), 100);
                } else {
                    handler.sendEmptyMessage(16);
                    // The credential uses only the drive.file scope, the same scope requested at
                    // sign-in.
                    credential =
                            GoogleAccountCredential.usingOAuth2(
                                    this, Collections.singleton("https://www.googleapis.com/auth/drive.file"));
                    credential.setSelectedAccount(acct.getAccount());
                    drive = new com.google.api.services.drive.Drive.Builder(
                            AndroidHttp.newCompatibleTransport(), new GsonFactory(), credential)
                            .setApplicationName("Drive API Migration")
                            .build();
                    // Defined outside this class; Drive uploads do not go through jobAfterLisnk.
                    googleDriveSync();
                }
            }
        }
    }

    /**
     * Does work only for Dropbox (type 1). It runs on a new plain thread rather than on the
     * executor, after a fixed 300 ms sleep.
     */
    private void getDropboxAccountNameNew() {
            if (type==1) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(300);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (clientV2 != null) {
                            try {
                                // localAccount is cleared first, so a failed email fetch leaves it
                                // null and the backup-time lookup below is skipped.
                                localAccount = null;
                                localAccount = clientV2.users().getCurrentAccount().getEmail();
                                // backUpTime is cleared only when the email fetch succeeds. A
                                // database row for that account then replaces the empty value.
                                backUpTime = "";
                            } catch (DbxException e) {
                                e.printStackTrace();
                            }
                            if (localAccount != null) {
                                Cursor cursor = ExpenseDBHelperUtils.getBackupTime(activity, localAccount,1);
                                if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    backUpTime = cursor.getString(cursor.getColumnIndexOrThrow("backuptime"));
                                }
                                cursor.close();
                            }
                            // Runs even when the email fetch failed, provided a client exists.
                            jobAfterLisnk();
                        }
                    }
                }).start();
            }
    }

    private void jobAfterLisnk() {
        // Storing false means later calls to backUp build or reuse the client directly instead of
        // restarting Dropbox authentication.
        sp.edit().putBoolean("isVisibleLogOut",false).commit();
        if (mAction == 0) {
            // Each Create step has its own try block, so an IOException in one file only prints a
            // stack trace and the remaining files are still created.
            CreateFiles files = new CreateFiles();
            try {
                files.CreateAccount(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateAccountType(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateCategory(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreatePayee(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateTransaction(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateBudgetItem(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateEP_BillIteme(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateEP_BillRule(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateData();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                files.CreateSetting(0);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The print calls run after every Create call, whatever each Create call returned.
            files.printAccount(0);
            files.printAccountType(0);
            files.printCategory(0);
            files.printPayee(0);
            files.printTransaction(0);
            files.printBudgetItem(0);
            files.printEP_BillItem(0);
            files.printEP_BillRule(0);
            files.printSetting(0);
            files.printData();
            // The images folder and the zip target both sit under the app-named folder in the
            // app's external files directory.
            String fileIN = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/Images/";
            String fileOUT = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/";
            File files_IMage = null;
            try {
                ZipUtils.zipByFolder(fileIN, fileOUT + bWallet_Image);
                files_IMage = new File(fileOUT, bWallet_Image);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A failed zip leaves files_IMage null, so backUpFiles stays at its current value.
            if (files_IMage != null && files_IMage.exists()) {
                backUpFiles = 11;
            }
            // All ten data files must exist, otherwise no upload starts and a "Get data failed"
            // toast is shown.
            if (accontFile.exists() && accoTypeFile.exists() && cateFile.exists() && payeeFile.exists()
                    && tranFile.exists() && budItemFile.exists() && dataFile.exists()
                    && billItemFile.exists() && billRuleFile.exists()&&settingFile.exists()) {
                // An empty account file counts as having no data, so the ten data uploads are
                // skipped and a toast is shown.
                if (accontFile.length() <= 0) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(activity, getResources().getString(R.string.No_data_to_backup), Toast.LENGTH_SHORT).show();
                }else{
                    // Every upload goes to the same remote folder with the same final argument 2,
                    // and each is guarded by mAction still being 0. They are started one after
                    // another without waiting for each other.
                    if (mAction == 0) {
                        NewDropboxUpload upload1 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", accontFile, 2);
                        upload1.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload2 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", accoTypeFile, 2);
                        upload2.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload3 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", cateFile, 2);
                        upload3.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload4 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", payeeFile, 2);
                        upload4.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", tranFile, 2);
                        upload5.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload6 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", budItemFile, 2);
                        upload6.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", billItemFile, 2);
                        upload5.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", billRuleFile, 2);
                        upload5.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", dataFile, 2);
                        upload5.execute();
                    }
                    if (mAction == 0) {
                        NewDropboxUpload upload5 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", settingFile, 2);
                        upload5.execute();
                    }
                }
                // The image zip is uploaded whenever it exists, even when the account file was
                // empty and the data uploads were skipped.
                if (files_IMage != null && files_IMage.exists()) {
                    if (mAction == 0) {
                        NewDropboxUpload upload6 = new NewDropboxUpload(activity, clientV2, "/bWalletBackupData/Files/", files_IMage, 2);
                        upload6.execute();
                    }
                }
            } else {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(activity, getResources().getString(R.string.Get_data_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Only closes the drawer; no item triggers any action.
        if(drawer.isDrawerOpen(GravityCompat.START)){
            drawer.closeDrawer(GravityCompat.START);
        }
       // Returning true tells NavigationView to show the tapped item as selected.
       return true;
    }

    /*
     * Backs up wallet data to Google Drive and runs a two-step rating poll that ends in a feedback
     * email. googleDriveSync starts a worker thread that lists Drive files. When mAction is 0, it
     * rebuilds the local exports through CreateFiles, makes sure a bWalletBackupData folder exists,
     * and uploads or updates every file in fileNameArray plus a zip of the Images folder. It reports
     * outcomes to handler as message codes. showPollDialog shows ten score views whose focus listener
     * writes the shared score field and enables confirm; confirm opens a second dialog for a reason,
     * which sendPollScore joins with device details into an email. activity, sp, drive and
     * filesUplodName must be assigned before either flow runs.
     */


    /**
     * Implementing the listener interfaces lets the activity pass itself as the callback for calendar,
     * bill, navigation, click and purchase events.
     */

    /**
     * Clears isVisibleLogOut_google first, then does all Drive calls on a new thread, because
     * execute blocks on the network and Android forbids network access on the main thread.
     */
    private void googleDriveSync() {
        sp.edit().putBoolean("isVisibleLogOut_google", false).commit();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Drive.Files driveFiles = drive.files();
                Drive.Files.List request;
                // Each pass builds a fresh list request; the loop condition reads the page token
                // of that request object.
                do {
                    try {
                        // fileList holds the response to this single request, and both lookup
                        // helpers below search only that response.
                        request = driveFiles.list();
                        request.setQ("trashed=false");
                        request.setSpaces("drive");
                        FileList fileList = request.execute();
                        // Export and upload happen only when mAction is 0; any other value skips
                        // straight to the loop condition.
                        if (mAction == 0) {
                                // Each Create call has its own try, so one failing export only
                                // prints its IOException and the remaining exports still run.
                                CreateFiles createFiles = new CreateFiles();
                                try {
                                    createFiles.CreateAccount(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateAccountType(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateCategory(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreatePayee(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateTransaction(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateBudgetItem(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateEP_BillIteme(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateEP_BillRule(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateSetting(0);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    createFiles.CreateData();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // The print calls run only after every Create call has been
                                // attempted, using the same 0 argument except for printData.
                                createFiles.printAccount(0);
                                createFiles.printAccountType(0);
                                createFiles.printCategory(0);
                                createFiles.printPayee(0);
                                createFiles.printTransaction(0);
                                createFiles.printBudgetItem(0);
                                createFiles.printEP_BillItem(0);
                                createFiles.printEP_BillRule(0);
                                createFiles.printSetting(0);
                                createFiles.printData();
                                // The folder is found by exact name and folder MIME type; when
                                // absent, it is created asking only for the id field, and that new
                                // id becomes the parent for every upload below.
                                String isFolderExist = isFolderExist(fileList, "bWalletBackupData");
                                //如果文件夹不存在就创建新文件夹
                                if (isFolderExist == null) {
                                    //创建文件夹
                                    com.google.api.services.drive.model.File folder = new com.google.api.services.drive.model.File();
                                    folder.setName("bWalletBackupData");
                                    //mimeType=application/vnd.google-apps.folder说明文件夹
                                    folder.setMimeType("application/vnd.google-apps.folder");
                                    //创建文件夹
                                    com.google.api.services.drive.model.File myfder = drive.files().create(folder).setFields("id").execute();
                                    //获取文件夹ID
                                    isFolderExist = myfder.getId();
                                }
                                //遍历本地文件文件。上传至集合循环体中
                                for (int i = 0; i < fileNameArray.length; i++) {
                                    //查询该文件是否已经存在
                                    String fileId = isFileExist(fileList, fileNameArray[i], isFolderExist);
                                    // filesUplodName is treated as a directory, so each export is
                                    // resolved as filesUplodName/name, for example
                                    // filesUplodName/Payee.txt.
                                    File file = new File(filesUplodName);
                                    File uploadFile = new File(file, fileNameArray[i]);
                                    if (uploadFile.exists()) {
                                        // A known Drive id means an update: the empty metadata
                                        // object changes only the content and keeps the remote
                                        // name and parents.
                                        if (fileId != null) {
                                            FileContent content = new FileContent(null, uploadFile);
                                            //不用进行修改内容。所以创建一个对象即可
                                            com.google.api.services.drive.model.File file2 = new com.google.api.services.drive.model.File();
                                            //更新内容
                                            drive.files().update(fileId, file2, content).execute();
                                        } else {
                                            // New files are placed in the backup folder when its
                                            // id is known, otherwise in the Drive root.
                                            List<String> root;
                                            if (isFolderExist == null) {
                                                root = Collections.singletonList("root");
                                            } else {
                                                root = Collections.singletonList(isFolderExist);
                                            }
                                            FileContent content = new FileContent(null, uploadFile);
                                            com.google.api.services.drive.model.File file2 = new com.google.api.services.drive.model.File();
                                            //设置文件的名称
                                            file2.setName(uploadFile.getName());
                                            //设置文件的路径
                                            file2.setParents(root);
                                            // isFileExist matches on a MIME type containing
                                            // "bwallet", so this custom type is what lets the next
                                            // sync find this file and update it instead of
                                            // creating another copy.
                                            file2.setMimeType("file/bwallet");
                                            //创建文件
                                            drive.files().create(file2, content).execute();
                                        }
                                    }else {
                                        // A missing export posts message 15 once per missing name;
                                        // the other files are still uploaded.
                                        handler.sendEmptyMessage(15);
                                    }
                                }

                                //查询该文件是否已经存在
                                String exitfileId = isFileExist(fileList, bWallet_Image, isFolderExist);
                                // For external dir E and app name A, images are read from
                                // E/A/Images/ and the zip is written to E/A/bWallet_Image.zip.
                                String Zippath = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name)+"/Images/";
                                String uploadFilePth = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name)+"/";
                                // The zip is rebuilt on every sync before the lookup, so the
                                // upload carries the current images. If no zip exists afterwards,
                                // the image upload is skipped without any handler message.
                                ZipUtils.zipByFolder(Zippath, uploadFilePth+bWallet_Image);
                                File fileImages = new File(uploadFilePth);
                                File uploadFile = new File(fileImages, bWallet_Image);
                                if (uploadFile.exists()) {
                                    // Same update-or-create rule as the text exports, keyed on the
                                    // id found for bWallet_Image.
                                    if (exitfileId != null) {
                                        FileContent content = new FileContent(null, uploadFile);
                                        //不用进行修改内容。所以创建一个对象即可
                                        com.google.api.services.drive.model.File file2 = new com.google.api.services.drive.model.File();
                                        //更新内容
                                        drive.files().update(exitfileId, file2, content).execute();
                                    } else {
                                        List<String> root;
                                        if (isFolderExist == null) {
                                            root = Collections.singletonList("root");
                                        } else {
                                            root = Collections.singletonList(isFolderExist);
                                        }
                                        FileContent content = new FileContent(null, uploadFile);
                                        com.google.api.services.drive.model.File file2 = new com.google.api.services.drive.model.File();
                                        //设置文件的名称
                                        file2.setName(uploadFile.getName());
                                        //设置文件的路径
                                        file2.setParents(root);
                                        file2.setMimeType("file/bwallet");
                                        //创建文件
                                        drive.files().create(file2, content).execute();
                                    }
                                }
                        }
                    } catch (UserRecoverableAuthIOException e) {
                        // This exception carries an Intent for user consent. Its catch must come
                        // before IOException, because Java rejects a subclass catch placed after
                        // its superclass. After launching the consent screen with request code
                        // 102, it posts -1 and ends the thread.
                        e.printStackTrace();
                        Log.e("Tag", "HHHHHH UserRecoverableAuthIOException" + e.getIntent());
                        startActivityForResult(e.getIntent(), 102);
                        handler.sendEmptyMessage(-1);
                        return;
                    } catch (IOException e) {
                        // Any other Drive or file error posts 12 and ends the thread, so files
                        // after the failing one are not uploaded in this run.
                        e.printStackTrace();
                        Log.e("Tag", "IOException:" + e);
                        handler.sendEmptyMessage(12);
                        return;
                    }
                } while (request.getPageToken() != null && request.getPageToken().length() > 0);
                // Message 13 is posted only when the loop ends without an exception and mAction is
                // 0.
                if (mAction == 0) {
                    handler.sendEmptyMessage(13);
                }
            }
        }).start();
    }
    //判断文件夹是否存在集合中
    private String isFolderExist(FileList fileList, String folderName) {
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {
            //也是文件夹类型的。名称和folderName一样。
            if (file.getMimeType().equals("application/vnd.google-apps.folder") && file.getName().equals(folderName)) {
                return file.getId();
            }
        }
        return null;
    }
    /**
     * Returns the id of the first listed entry whose MIME type contains "bwallet" and whose name
     * matches exactly; when there are duplicates, the first one in the listing wins.
     */
    private String isFileExist(FileList fileList, String fileName, String folderId) {
        for (com.google.api.services.drive.model.File file : fileList.getFiles()) {

            if (file.getMimeType().contains("bwallet") && file.getName().equals(fileName)) {
                Boolean checkFlg = false;
                return file.getId();

            }
        }
        return null;
    }
    //判断文件是否上传完整
    private Boolean isUploadFileComplete(String fileName, long fileBytesSize) {
        File uploadFile = new File(filesUplodName + fileName);

        //判断该文件是否存在。
        if (uploadFile.exists()) {
            //如果该文件存在则判断该文件是否和原文件相同。如果相同则说明该文件已上传完成
            if (fileBytesSize >= uploadFile.length()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks its colors and drawables from the light or dark theme, then builds step 1 of 2 of the
     * poll as a bottom dialog half the screen wide.
     */
    private void showPollDialog() {
        // The zero and null defaults are always replaced, since both branches assign every one of
        // these variables.
        int cGray3=0, cGray5=0, cGray6=0, backgroundColor=0, cWhite2=0;Drawable editDrawable = null;Drawable drawableSubmit = null;Drawable cancle = null;
        if (Utils.isLightMode(activity)) {
            backgroundColor = ContextCompat.getColor(activity, R.color.white);
            cWhite2=ContextCompat.getColor(activity, R.color.text_black7);
            cGray3=ContextCompat.getColor(activity, R.color.text_black2);
            cGray5 = ContextCompat.getColor(activity, R.color.text_black);
            cGray6 = ContextCompat.getColor(activity, R.color.text_black12);
            editDrawable = ContextCompat.getDrawable(activity, R.drawable.poll_edit_backgound);
            drawableSubmit = ContextCompat.getDrawable(activity, R.drawable.ripple_agree_gary);
            cancle= ContextCompat.getDrawable(activity,R.drawable.cancel);
        } else {
            backgroundColor = ContextCompat.getColor(activity, R.color.text_black13);
            cWhite2 = ContextCompat.getColor(activity, R.color.white);
            cGray3 =  ContextCompat.getColor(activity, R.color.white4);
            cGray5 = ContextCompat.getColor(activity, R.color.white);
            cGray6 = ContextCompat.getColor(activity, R.color.white);
            editDrawable = ContextCompat.getDrawable(activity, R.drawable.poll_edit_backgound_dark);
            drawableSubmit = ContextCompat.getDrawable(activity, R.drawable.ripple_agree_gary_dark);
            cancle= ContextCompat.getDrawable(activity,R.drawable.cancel_white);
        }

 // Neither poll dialog can be dismissed by back or an outside tap, so the close icon and the
 // buttons are the only ways out.
 final     Dialog dialog = new Dialog(MainLargeActivty.this,R.style.BottomDialog);

        /** 得到加载view */
      final   View view = LayoutInflater.from(MainLargeActivty.this).inflate(R.layout.poll_bottom_dialog_view,null);

        TextView textView31=view.findViewById(R.id.textView31);
        TextView textView32=view.findViewById(R.id.textView32);
        TextView textView46=view.findViewById(R.id.textView46);
        TextView textView101=view.findViewById(R.id.textView101);

        // The two text views together show the step counter as "1" and "/2".
        textView31.setText("1");
        textView31.setTextColor(cWhite2);
        textView32.setText("/2");
        textView32.setTextColor(cGray3);
        textView46.setTextColor(cGray5);
        textView101.setTextColor(cGray6);


        RelativeLayout re2=view.findViewById(R.id.re2);
        LinearLayout li1=view.findViewById(R.id.li1);
        LinearLayout li_score=view.findViewById(R.id.li_score);
        // Top and bottom parts get rounded drawables in the same background color, so the dialog
        // reads as one card.
        re2.setBackground(Utils.myTopDrawable(activity,backgroundColor));
        li1.setBackground(Utils.myBottomDrawable(activity,backgroundColor));
        li_score.setBackgroundColor(backgroundColor);
        RelativeLayout re_confirm=view.findViewById(R.id.re_confirm);
        re_confirm.setBackground(drawableSubmit);
        // Confirm stays disabled until one of the score views gains focus, which is the only place
        // it is enabled.
        re_confirm.setEnabled(false);///这里要要设置false
        ImageView img =view.findViewById(R.id.imageView23);
        img.setImageDrawable(cancle);
        dialog.setContentView(view);

        final TextView s1=view.findViewById(R.id.s1);
        final TextView s2=view.findViewById(R.id.s2);
        final TextView s3=view.findViewById(R.id.s3);
        final TextView s4=view.findViewById(R.id.s4);
        final TextView s5=view.findViewById(R.id.s5);
        final TextView s6=view.findViewById(R.id.s6);
        final TextView s7=view.findViewById(R.id.s7);
        final TextView s8=view.findViewById(R.id.s8);
        final TextView s9=view.findViewById(R.id.s9);
        final TextView s10=view.findViewById(R.id.s10);
        // Each score view gets the same listener, which copies that view's own text into score;
        // the chosen score is whatever s1 to s10 display.
        onMyFocusChangeListener(s1,re_confirm);
        onMyFocusChangeListener(s2,re_confirm);
        onMyFocusChangeListener(s3,re_confirm);
        onMyFocusChangeListener(s4,re_confirm);
        onMyFocusChangeListener(s5,re_confirm);
        onMyFocusChangeListener(s6,re_confirm);
        onMyFocusChangeListener(s7,re_confirm);
        onMyFocusChangeListener(s8,re_confirm);
        onMyFocusChangeListener(s9,re_confirm);
        onMyFocusChangeListener(s10,re_confirm);

 img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing counts a dismissal in poll_cancle_two, starting at 1 when absent and
                // adding 1 otherwise (a stored 1 becomes 2), before inintMenuPoll runs.
                if (sp.contains("poll_cancle_two")) {
                    int pcanc = sp.getInt("poll_cancle_two",0)+1;
                    sp.edit().putInt("poll_cancle_two",pcanc).commit();
                }else {
                    sp.edit().putInt("poll_cancle_two",1).commit();
                }
                inintMenuPoll();
                dialog.dismiss();
            }
        });
         // These final copies exist because lambdas may capture only effectively final locals, and
         // the originals are reassigned in the theme branches.
         final Drawable finalCancle = cancle;
         final Drawable finalDrawableSubmit = drawableSubmit;
         final Drawable finalEditDrawable = editDrawable;
        final int finalBackgroundColor = backgroundColor;
        final int finalCWhite2 = cWhite2;
        final int finalCGray1 = cGray3;
        final int finalCGray4 = cGray5;
        final int finalCGray2 = cGray6;re_confirm.setOnClickListener(v->{
            // Before step 2, checks that some app can handle a plain/text ACTION_SEND; if none
            // can, the poll just closes, with no second step and no message.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            final PackageManager pm = activity.getPackageManager();
            final List matches = pm.queryIntentActivities(emailIntent, 0);
            boolean isIntentSafe = matches.size() > 0;
            if (!isIntentSafe) {

                dialog.dismiss();

                return;
            }


            // The second layout reuses the same view ids as the first, so the same theme colors
            // apply to matching parts.
            Dialog dialog2 = new Dialog(activity,R.style.BottomDialog);

            /** 得到加载view */
                final View view2 = LayoutInflater.from(activity).inflate(R.layout.feed_bottom_dialog_view,null);
            ImageView img2 =view2.findViewById(R.id.imageView23);
            img2.setImageDrawable(finalCancle);
                dialog2.setContentView(view2);

                // The close icon on step 2 counts a dismissal the same way as on step 1.
                img2.setOnClickListener(view23 -> {
                    if (sp.contains("poll_cancle_two")) {
                        int pcanc = sp.getInt("poll_cancle_two",0)+1;
                        sp.edit().putInt("poll_cancle_two",pcanc).commit();
                    }else {
                        sp.edit().putInt("poll_cancle_two",1).commit();
                    }
                    inintMenuPoll();
                    dialog2.dismiss();
                });
                TextView   tv_title2x= (TextView)dialog2.findViewById(R.id.textView31);
                TextView   textView32x= (TextView) dialog2.findViewById(R.id.textView32);
                TextView  textView49x = (TextView) dialog2.findViewById(R.id.textView46);
                TextView   textView52x= (TextView) dialog2.findViewById(R.id.textView101);
                // The counter now reads "2" and "/2".
                tv_title2x.setText("2");
                tv_title2x.setTextColor(finalCWhite2);
                textView32x.setText("/2");
                textView32x.setTextColor(finalCGray1);
                textView49x.setTextColor(finalCGray4);
                textView52x.setTextColor(finalCGray2);
                RelativeLayout re2x=dialog2.findViewById(R.id.re2);
                LinearLayout li1x=dialog2.findViewById(R.id.li1);
                re2x.setBackgroundColor(finalBackgroundColor);
                li1x.setBackgroundColor(finalBackgroundColor);
                RelativeLayout re_editx=dialog2.findViewById(R.id.re_edit);
                re_editx.setBackground(finalEditDrawable);
                final  EditText editx=dialog2.findViewById(R.id.edit);
                final RelativeLayout re_confirmx=dialog2.findViewById(R.id.re_confirm);
                final RelativeLayout re_laterx=dialog2.findViewById(R.id.re_later);
                re_confirmx.setBackground(finalDrawableSubmit);
                // Sending stays disabled until the reason field holds text that is not only
                // whitespace.
                re_confirmx.setEnabled(false);///这里要要设置false

                re_laterx.setOnClickListener(view22 -> {
                    dialog2.dismiss();
                });

                // Sends the score stored when a score view last gained focus, together with the
                // typed reason.
                re_confirmx.setOnClickListener(view24 -> {

                    sendPollScore(score,editx.getText().toString());
                    dialog2.dismiss();
                });

                // The keyboard send action obeys the same rule as the button: it does nothing
                // while confirm is disabled. Returning false leaves the default editor handling in
                // place.
                editx.setOnEditorActionListener((v2, actionId, event) -> {

                    if(actionId == EditorInfo.IME_ACTION_SEND) {

                        if (re_confirmx.isEnabled()){
                            sendPollScore(score,editx.getText().toString());
                            dialog2.dismiss();
                        }
                    }
                    return false;
                });

                editx.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // Trimming keeps whitespace-only input, such as "   ", from enabling
                        // confirm.
                        if(editable.toString().trim().length() > 0){

                            re_confirmx.setBackground(  ContextCompat.getDrawable(activity,R.drawable.ripple_agree));
                            re_confirmx.setEnabled(true);
                        }else{

                            re_confirmx.setBackground(finalDrawableSubmit);
                            re_confirmx.setEnabled(false);
                        }

                    }
                });

                // Width is half the screen in pixels, so a 1600 px wide display gives an 800 px
                // dialog.
                ViewGroup.LayoutParams params2 = view2.getLayoutParams();
                //params2用于设置dialog的所占的屏幕宽度。这里设置的width是屏幕宽度的0.5
                params2.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.5);

                view2.setLayoutParams(params2);
                dialog2.getWindow().setGravity(Gravity.BOTTOM);
            dialog2.setCanceledOnTouchOutside(false);
            dialog2.setCancelable(false);

                dialog2.getWindow().setWindowAnimations(R.style.bottomDialog_Animation); // 添加动画
                dialog2.show();
            // The first dialog closes only after the second one is shown.
            dialog.dismiss();
       });

        // Same half-width sizing as the second dialog, for example 1200 px wide giving 600 px.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        //params用于设置dialog的所占的屏幕宽度。这里设置的width是屏幕宽度的0.5
        params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.5);

        view.setLayoutParams(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.getWindow().setWindowAnimations(R.style.bottomDialog_Animation); // 添加动画
        dialog.show();
    }
    /**
     * paramView must be a TextView, or the cast below throws ClassCastException when the listener
     * is registered.
     */
    @SuppressLint("NewApi")
    public void onMyFocusChangeListener(View paramView,RelativeLayout relativeLayout){
        TextView paramView1=(TextView)paramView;
        paramView.setOnFocusChangeListener((view, b) -> {
            // On focus gain, the view is filled, its text turns white, confirm is enabled and
            // score takes the view's text. On focus loss, only the look reverts, so confirm stays
            // enabled and score keeps the last value.
            if (b){
                view.setBackground(ContextCompat.getDrawable(activity,R.drawable.poll_score_fill));
                paramView1.setTextColor(ContextCompat.getColor(activity,R.color.white));
                relativeLayout.setBackground(ContextCompat.getDrawable(activity,R.drawable.ripple_agree));
                score=paramView1.getText().toString();
                relativeLayout.setEnabled(true);
            }else {
                view.setBackground(ContextCompat.getDrawable(activity,R.drawable.poll_score_stroke));
                paramView1.setTextColor(ContextCompat.getColor(activity,R.color.text_blue));
            }

        });

    }
    /**
     * Runs the analytics event and writes tooltipWindow true and poll_cancle_two 3 before checking
     * for a mail app, so these flags are saved even when no email can be sent.
     */
    public void sendPollScore(String score,String inputReason){
        MyEventHelper.pollEvent(score,activity);
        sp.edit().putBoolean("tooltipWindow",true).commit();
        sp.edit().putInt("poll_cancle_two",3).commit();
        // For score "8" and reason "slow", the body is Score : 8, Model, Release and App lines, a
        // blank line, then slow.
        info="";
        //app信息
        info+="Score : " + score + "\n";
        info+="Model : " + Build.MODEL + "\n";
        info+="Release : " + Build.VERSION.RELEASE + "\n";
        info+="App : " + Utils.getVersion(activity) + "\n";
        info+="\n";
        info+=inputReason;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // Starts the mail app in a new task that clears any existing task for it.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        emailIntent.setType("plain/text");
        // The message goes to one fixed recipient, with a fixed subject and info as the body.
        String[]  recipients =new String[]{"feedback@app.example"};
        String finalInfo = info;
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recipients);
        emailIntent .putExtra(android.content.Intent.EXTRA_SUBJECT, "bWallet Feedback");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, finalInfo);
        // Resolving the intent first avoids ActivityNotFoundException from startActivity; when
        // nothing matches, a toast is shown instead.
        final PackageManager pm = activity.getPackageManager();
        final List matches = pm.queryIntentActivities(emailIntent, 0);
        boolean isIntentSafe = matches.size() > 0;
        if (isIntentSafe) {

            startActivity(emailIntent);

        }else  Toast.makeText(activity, getResources().getString(R.string.find_mail_application), Toast.LENGTH_LONG).show();

    }

    /*
     * Runs the large-screen home activity. It swaps the main content fragment for the drawer position
     * the user picks. It uses counters and timestamps in SharedPreferences to decide when to show a
     * rating dialog, a poll menu entry and a remove-ads menu entry, and it runs a one-time in-app
     * purchase through the Play Billing client. The preference keys are shared state between these
     * paths: the rating dialog writes show_star_dialog_count, click_3_day and show_ad_3days, which the
     * ad rules in showAdGuize read later, and a completed purchase sets purchases, which hides the ad
     * entry. billingClientiCreate must run before querySkuDetails, queryPurchases or handlePurchase
     * use billingClient, and sp must be set before the preference-driven methods run.
     */

	/**
	 * Hides the poll entry first. It shows the entry again only on show_page 0, with fewer than
	 * two stored poll cancels, more than a day since isFirstIn4_time, and at least one
	 * transaction, budget or bill added. A null iv_pollScore leaves the views untouched.
	 */
	public void inintMenuPoll(){
		if(iv_pollScore != null){
			iv_pollScore.setVisibility(View.GONE);
			re_pollScore_detail.setVisibility(View.GONE);
		}
		if(iv_pollScore != null && MyApplication.show_page == 0){
			int poll_cancle_two = sp.getInt("poll_cancle_two",0);
			if(poll_cancle_two < 2){
				long isFirstIn4_time = sp.getLong("isFirstIn4_time",0L);
				// isFirstIn4_time defaults to 0, so a missing key counts as more than a day ago.
				boolean isFirstIn4 = System.currentTimeMillis() - isFirstIn4_time > 86400000;
				int add_transaction_count_poll = sp.getInt("add_transaction_count_poll",0);
				int add_budget_count_poll = sp.getInt("add_budget_count_poll",0);
				int add_bill_count_poll = sp.getInt("add_bill_count_poll",0);
				if(isFirstIn4
						&& (add_transaction_count_poll>0 || add_budget_count_poll>0 || add_bill_count_poll>0)){
					iv_pollScore.setVisibility(View.VISIBLE);
					re_pollScore_detail.setVisibility(View.VISIBLE);
					// The event code reports which kind of add qualified: transactions first (1),
					// then bills (2), otherwise budgets (3), which must then be above 0.
					if (add_transaction_count_poll > 0) {
						MyEventHelper.pollActiveEvent(1,activity);
					} else if (add_bill_count_poll > 0) {
						MyEventHelper.pollActiveEvent(2,activity);
					} else {
						MyEventHelper.pollActiveEvent(3,activity);
					}
				}else{
					iv_pollScore.setVisibility(View.GONE);
					re_pollScore_detail.setVisibility(View.GONE);
				}
			}else{
				iv_pollScore.setVisibility(View.GONE);
				re_pollScore_detail.setVisibility(View.GONE);
			}
		}
		// A stored 3 shows a thanks toast once and moves the value to 4 so the toast never
		// repeats; neither 3 nor 4 is below 2, so the entry stays hidden.
		if(sp.getInt("poll_cancle_two",0) == 3){
			Toast.makeText(activity,R.string.thank_poll, Toast.LENGTH_SHORT).show();
			sp.edit().putInt("poll_cancle_two",4).commit();
		}
	}

	/**
	 * An active rewarded period hides the remove-ads entry. Otherwise the entry shows only on
	 * show_page 0, when purchases is false and MyApplication.showAd is true, and an event is
	 * logged each time it is shown.
	 */
	public void inintMenuUpdated(){
		boolean purchased = sp.getBoolean("purchases",false);
		if(getRewardedReslut(activity)){
			re_video_detail.setVisibility(View.GONE);
			iv_video.setVisibility(View.GONE);
		}else{
			if(MyApplication.show_page == 0 && !purchased){
				if(MyApplication.showAd){
					re_video_detail.setVisibility(View.VISIBLE);
					iv_video.setVisibility(View.VISIBLE);
					MyEventHelper.removeAdsEvent(0,activity);
				}else{
					re_video_detail.setVisibility(View.GONE);
					iv_video.setVisibility(View.GONE);
				}
			}else{
				re_video_detail.setVisibility(View.GONE);
				iv_video.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Checks the position in both drawer lists, then posts a new fragment for it into
	 * R.id.fragment, delayed 200 ms when iSCloseing is true and immediately otherwise. Positions
	 * outside 0 to 5 only update the checks.
	 */
	private void menuPostView(int position,boolean iSCloseing) {
		drawerItemCheck = position;
		detaile_listview.setItemChecked(drawerItemCheck, true);
		listview.setItemChecked(drawerItemCheck, true);
		long del = 0;
		if (iSCloseing) del = 200;
		if (position == 0) {
			handler.postDelayed(() -> {
				// A new instance is created on every selection, replacing the one this field held
				// from an earlier selection.
				dashboardFragment = new DashboardFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, dashboardFragment).commitAllowingStateLoss();
			}, del);

		} else if (position == 1) {
			handler.postDelayed(() -> {
				transationFragment = new TransationFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, transationFragment).commitAllowingStateLoss();
			}, del);
		} else if (position == 2) {
			handler.postDelayed(() -> {
				accountsFragment = new AccountLargeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, accountsFragment).commitAllowingStateLoss();
			}, del);
		} else if (position == 3) {
			handler.postDelayed(() -> {
				budgetFragment = new BudgetLargeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, budgetFragment).commitAllowingStateLoss();
			}, del);
		} else if (position == 4) {
			handler.postDelayed(() -> {
				billFragment = new BillLargeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, billFragment).commitAllowingStateLoss();
			}, del);
		} else if (position == 5) {
			handler.postDelayed(() -> {
				chartsFragment = new ChartsLargeFragment();
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, chartsFragment).commit();
			}, del);
		}
	}

	/**
	 * Handles only positions 3 (budgets) and 4 (bills). It opens the list fragment preselected on
	 * id and, when iSCloseing is true, opens the matching create screen 100 ms later with request
	 * code 4 or 6. map reaches only the bill fragment.
	 */
	private void menuPostViewWidget(int position, int id, HashMap<String, Object> map, boolean iSCloseing) {
		drawerItemCheck = position;
		detaile_listview.setItemChecked(drawerItemCheck, true);
		listview.setItemChecked(drawerItemCheck, true);
		if (position == 3) {
			handler.post(() -> {
				budgetFragment = new BudgetLargeFragment();
				budgetFragment.setCheckID(id);
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, budgetFragment).commitAllowingStateLoss();
			});
			if (iSCloseing) {
				handler.postDelayed(() -> {
					Intent intent1 = new Intent();
					intent1.setClass(activity, CreatNewBudgetsActivity.class);
					activity.startActivityForResult(intent1, 4);
				}, 100L);
			}
		} else if (position == 4) {
			handler.post(() -> {
				billFragment = new BillLargeFragment();
				billFragment.setSelectID(id,map);
				getSupportFragmentManager().beginTransaction().replace(R.id.fragment, billFragment).commitAllowingStateLoss();
			});
			if (iSCloseing) {
				handler.postDelayed(() -> {
					Intent intent1 = new Intent();
					intent1.setClass(activity, CreateBillActivity.class);
					activity.startActivityForResult(intent1, 6);
				}, 100L);
			}
		}
	}

	/**
	 * Builds a client with this activity as the purchase listener and connects it. Only an OK
	 * setup result triggers the price query and the restore of owned purchases; a disconnect is
	 * only logged and no reconnect is attempted.
	 */
	private void billingClientiCreate(){
		billingClient = BillingClient.newBuilder(activity)
				.setListener(this)
				.enablePendingPurchases()
				.build();
		if(!billingClient.isReady()) {
			billingClient.startConnection(new BillingClientStateListener() {
				@Override
				public void onBillingSetupFinished(BillingResult billingResult) {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						// The BillingClient is ready. You can query purchases here.
						querySkuDetails();
						queryPurchases();
					}
				}

				@Override
				public void onBillingServiceDisconnected() {
					Log.e("Tag", "onBillingServiceDisconnected...");
				}


			});
		}

	}

	/**
	 * Restores earlier purchases by passing each returned in-app purchase through handlePurchase,
	 * the same path new purchases take.
	 */
	public void queryPurchases() {
		if(!billingClient.isReady()){
			Log.e("TAG", "queryPurchases: BillingClient is not ready");
		}
		billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult, list) -> {
			if (list != null) {
				Log.e("TAG", "processPurchases: " + list.size() + " purchase(s)");
				for (int i = 0; i < list.size(); i++) {
					handlePurchase(list.get(i));
				}
			}
		});
	}

	/**
	 * Requests details for the single product and stores its formatted price in
	 * MyApplication.skuPrice for display elsewhere. Entries with other ids are placed in the local
	 * map but otherwise ignored.
	 */
	public void querySkuDetails() {
		ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
				QueryProductDetailsParams.Product.newBuilder()
						.setProductId(Paid_Id_VF)
						.setProductType(BillingClient.ProductType.INAPP)
						.build()
		);

		QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
		billingClient.queryProductDetailsAsync(queryProductDetailsParams,

				(billingResult, productDetailsList) -> {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList != null){
						Map<String, ProductDetails> productDetailsMap = new HashMap<>();
						for (ProductDetails productDetail : productDetailsList) {
							productDetailsMap.put(productDetail.getProductId(), productDetail);
							String skuId = productDetail.getProductId();
							Log.e("TAG","获取到的商品ID====="+productDetail);
							if(Paid_Id_VF.equals(skuId) && productDetail!=null && productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice()!=null){
								MyApplication.skuPrice = productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();
								Log.e("Tag","价格：："+productDetail.getOneTimePurchaseOfferDetails().getFormattedPrice());
							}
						}

					}
				});
	}

	/**
	 * Purchase-flow callback: only an OK result hands each purchase to handlePurchase;
	 * cancellations and errors are only logged.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
		if (billingResult == null) {
			Log.e("TAG", "onPurchasesUpdated: null BillingResult");
			return;
		}
		int responseCode = billingResult.getResponseCode();
		String debugMessage = billingResult.getDebugMessage();
		Log.e("TAG", String.format("onPurchasesUpdated: %s %s", responseCode, debugMessage));

		if (responseCode == BillingClient.BillingResponseCode.OK) {
			// 购买成功，确认结算
			if (list != null) {
				for (Purchase purchase : list) {
					handlePurchase(purchase);
				}
			}else{
				Log.e("TAG","onPurchasesUpdated: 没购买");
			}
		}

	}

	/**
	 * Acts only on a completed purchase of Paid_Id_VF. An unacknowledged purchase is acknowledged
	 * first, and purchases is stored only when that call returns OK; an acknowledged one sets
	 * purchases at once. inintMenuUpdated then refreshes the remove-ads entry.
	 */
	private void handlePurchase(Purchase purchase) {
		Log.e("TAG","确认结算======"+purchase.getPurchaseState());
		if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED
				&& purchase.getProducts().contains(Paid_Id_VF)) {
			if (!purchase.isAcknowledged()) {
				AcknowledgePurchaseParams acknowledgePurchaseParams =
						AcknowledgePurchaseParams.newBuilder()
								.setPurchaseToken(purchase.getPurchaseToken())
								.build();
				billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
					if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
						sp.edit().putBoolean("purchases",true).commit();
						Log.e("TAG","onConsumeResponse 商品购买成功======");
					} else {
						Log.e("TAG","acknowledgePurchase: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
					}
				});
			}else{
				sp.edit().putBoolean("purchases", true).commit();
				Log.e("TAG","onConsumeResponse 商品购买成功======");
			}
			inintMenuUpdated();
		}
	}

    /*
     * Builds a backup of the wallet database as delimited text files and shows an interstitial ad once
     * one loads. The inner CreateFiles class pairs each Create method, which makes the backup
     * directory and prepares one file, with a print method that queries ExpenseDBHelperUtils through a
     * cursor and writes each row as fields joined by ",@！￥" with records joined by ",！￥@". All of
     * these methods share the outer activity's fields: filesUplodName names the target directory,
     * activity supplies the database context, and localAccount and type tag the recorded backup time.
     * filesUplodName must be set before any CreateFiles method runs, and each Create call is meant to
     * come before its matching print call.
     */



    /**
     * Dashboard activity for large screens that also owns the backup-writing state used by its inner
     * CreateFiles class.
     */

    /**
     * The CreateFiles of another screen's backup (Settings' BackupRestoreActivity): this instance is
     * made there but never started, and holds only the fields that CreateFiles reads.
     */
    public CreateFiles createFiles(Activity context, String folder, String account, int driveType) {
        activity = context;
        filesUplodName = folder;
        localAccount = account;
        type = driveType;
        return new CreateFiles();
    }

	/**
	 * Non-static inner class, so every method reads and writes the outer activity's fields instead
	 * of holding its own state. Each file name below is joined to filesUplodName.
	 */
	public class CreateFiles {
        /**
         * 备份数据文件名
         */
        public String dateName = "data.txt";

        /**
         * 备份账户信息文件名
         */
        public String accountName = "Accounts.txt";

        /**
         * 备份账户类型信息文件名
         */
        public String accountTypeName = "AccountType.txt";

        /**
         * 备份收支分类信息文件名
         */
        public String categoryName = "Category.txt";

        /**
         * 备份收付款人信息文件名
         */
        public String payeeName = "Payee.txt";

        /**
         * 备份账目信息文件名
         */
        public String transactionName = "Transaction.txt";

        /**
         * 备份预算分项信息文件名
         */
        public String budgetItemName = "BudgetItem.txt";

        /**
         * 备份账单信息文件名
         */
        public String billItemName = "EP_BillItem.txt";

        /**
         * 备份自动存入规则文件名
         */
        public String billRuleName = "EP_BillRule.txt";

        /**
         * 备份设置信息文件名
         */
        public String settingName = "Setting.txt";

        /**
         * Ensures the backup directory and an empty data.txt exist before printData writes to
         * them. Failures in mkdirs or createNewFile are swallowed, so a missing file only shows up
         * later as an IOException in printData.
         */
        public void CreateData() throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            // Stored in the outer field so printData's error path can delete this same file.
            dataFile = new File(files, dateName);
            if (!dataFile.exists()) {
                try {
                    dataFile.createNewFile();
                } catch (Exception e) {
                }
            }
        }

        public void printData() {
            FileWriter fWriter = null;
            BufferedWriter writer = null;
            try {
                fWriter = new FileWriter(filesUplodName
                        + dateName, true);
                // The FileOutputStream is opened without append, so it truncates the file and
                // data.txt holds only this run's output; all text goes through the UTF-8 writer
                // built on it.
                OutputStream outputStream = new FileOutputStream(
                        filesUplodName + dateName);
                writer = new BufferedWriter(new OutputStreamWriter(
                        outputStream, "UTF-8"));

                // Prefers network time so that the stored backup time does not depend on the
                // device clock; a result of 0 or less means it was unavailable and the local clock
                // is used.
                long netTime = CalendarUtils.getInternetTime();
                if (netTime > 0) {
                    backUpTime = CalendarUtils.timeFormat(netTime);
                } else {
                    backUpTime = CalendarUtils.timeFormat(System
                            .currentTimeMillis());
                }
                // The database row is added the first time, else updated, before the data rows are
                // read, so the cursor below already includes this backup's new time.
                Cursor timeCursor = ExpenseDBHelperUtils.getBackupTime(activity, localAccount, type);
                if (timeCursor.getCount() > 0) {
                    ExpenseDBHelperUtils.updateBackUpTime(activity, localAccount, backUpTime, type);
                } else {
                    ExpenseDBHelperUtils.insertBackUpTime(activity, backUpTime, localAccount, type);
                }
                timeCursor.close();

                Cursor dateCursor = ExpenseDBHelperUtils.getAllUserDate(activity);
                int dataCount = dateCursor.getCount();
                if (dataCount > 0) {
                    // Moving to the first row is required before the do-while reads columns, and
                    // it runs only when the count is positive, so an empty table leaves just an
                    // empty file.
                    dateCursor.moveToFirst();

                    // 写入 newDate 标记
                    writer.write("newDate");
                    writer.write(",！￥@");

                    // Counts written records so that the record separator is placed between
                    // records but not after the last one.
                    int i = 0;
                    do {
                        String backUpAccount = dateCursor
                                .getString(dateCursor
                                        .getColumnIndexOrThrow("syncaccount"));
                        String backDate = dateCursor
                                .getString(dateCursor
                                        .getColumnIndexOrThrow("backuptime"));
                        int aType = dateCursor.getInt(dateCursor
                                .getColumnIndexOrThrow("accounttype"));

                        writer.write(backUpAccount);
                        writer.write(",@！￥");
                        writer.write(backDate);
                        writer.write(",@！￥");
                        writer.write(aType + "");
                        i++;
                        if (i != dataCount) {
                            writer.write(",！￥@");
                        }
                    } while (dateCursor.moveToNext());
                }

                // Closing the writer flushes the buffered text to disk; if an IOException is
                // thrown, these lines are skipped and the catch block below runs instead.
                dateCursor.close();
                writer.flush();
                writer.close();
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On failure, both writers are closed and the partly written data.txt is removed,
                // so no truncated backup is left behind.
                try {
                    if (writer != null) writer.close();
                    if (fWriter != null) fWriter.close();
                    if (dataFile.exists()) {
                        dataFile.delete();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }

        /**
         * Makes the backup directory, then toggles Accounts.txt: it is created when absent and
         * deleted when present. In both cases printAccount's FileOutputStream later creates the
         * file anew and writes it from the start.
         */
        public void CreateAccount(int uId) throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            files = new File(filesUplodName);
            accontFile = new File(files, accountName);
            if (!accontFile.exists()) {
                try {
                    accontFile.createNewFile();
                } catch (Exception e) {
                }
            }else{
                // Deleting rather than truncating is enough here, because the next write recreates
                // the file.
                accontFile.delete();
            }
        }

        /**
         * Writes every row of getBackUpAllAccount to Accounts.txt as 15 fields in fixed order:
         * name, amount, state, uuid, dateTime, autoClear, accountType, orderIndex, isDefault,
         * updatedTime, accountColor, userId, lastSyncTime, _id and transactionType. A reader must
         * split on the same order.
         */
        public void printAccount(int uId) {
            FileWriter fWriter = null;
            BufferedWriter writer = null;
            try {
                Cursor accCursor = ExpenseDBHelperUtils.getBackUpAllAccount(
                        activity);
                int accountCount = accCursor.getCount();
                int accountIndex = 0;
                // Called before the count check; on an empty cursor this returns false and no rows
                // are read.
                accCursor.moveToFirst();
                fWriter = new FileWriter(
                        filesUplodName + accountName, true);
                OutputStream os = new FileOutputStream(filesUplodName + accountName);
                writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // An empty account table writes the literal text "null" instead of records, so a
                // reader can tell an empty table from a missing file.
                if (accountCount > 0) {
                    do {
                        String aName = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("accName"));
                        String aAmount = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("amount"));
                        String aState = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("state"));
                        String aUuid = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("uuid"));
                        long dateTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("dateTime"));
                        int autoClear = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("autoClear"));
                        int accountType = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("accountType"));
                        int orderIndex = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("orderIndex"));
                        int isDefault = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("isDefault"));
                        long updateTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("updatedTime"));
                        int accountColor = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("accountColor"));
                        int userId = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("userId"));
                        long lastSyncTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("lastSyncTime"));
                        int id = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("_id"));
                        int transactionType = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("transactionType"));

                        writer.write(aName);
                        writer.write(",@！￥");
                        writer.write(aAmount);
                        writer.write(",@！￥");
                        writer.write(aState);
                        writer.write(",@！￥");
                        writer.write(aUuid);
                        writer.write(",@！￥");
                        writer.write(dateTime + "");
                        writer.write(",@！￥");
                        writer.write(autoClear + "");
                        writer.write(",@！￥");
                        writer.write(accountType + "");
                        writer.write(",@！￥");
                        writer.write(orderIndex + "");
                        writer.write(",@！￥");
                        writer.write(isDefault + "");
                        writer.write(",@！￥");
                        writer.write(updateTime + "");
                        writer.write(",@！￥");
                        writer.write(accountColor + "");
                        writer.write(",@！￥");
                        writer.write(userId + "");
                        writer.write(",@！￥");
                        writer.write(lastSyncTime + "");
                        writer.write(",@！￥");
                        writer.write(id + "");
                        writer.write(",@！￥");
                        writer.write(transactionType + "");
                        // Unlike data.txt, every account record ends with a field separator after
                        // transactionType, so one record of type 1 ends in "1,@！￥" and two records
                        // join as "…1,@！￥,！￥@…".
                        writer.write(",@！￥");
                        accountIndex++;
                        // The record separator is skipped after the last row; for instance, with 3
                        // accounts it is written after rows 1 and 2 only.
                        if (accountIndex != accountCount) {
                            writer.write(",！￥@");
                        }
                    } while (accCursor.moveToNext());
                    accCursor.close();
                } else {
                    writer.write("null");
                }

                writer.flush();
                writer.close();
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On an IOException, the partial Accounts.txt is deleted by rebuilding its path
                // from filesUplodName. A failure while closing is ignored.
                try {
                    if (writer != null) writer.close();
                    if (fWriter != null) fWriter.close();
                    File file = new File(filesUplodName   + accountName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException e1) {
                }
            }
        }

        /**
         * Same create-or-delete toggle as CreateAccount, applied to AccountType.txt; the file is
         * rebuilt by printAccountType.
         */
        public void CreateAccountType(int uId) throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            files = new File(filesUplodName);
            accoTypeFile = new File(files, accountTypeName);
            if (!accoTypeFile.exists()) {
                try {
                    accoTypeFile.createNewFile();
                } catch (Exception e) {
                }
            }else{
                accoTypeFile.delete();
            }
        }

        /**
         * Writes each account type as 10 fields: typeName, state, uuid, dateTime, updatedTime,
         * lastSyncTime, iconName, isDefault, userId and _id. Each record ends with a field
         * separator, records are joined by ",！￥@", and an empty table writes "null".
         */
        public void printAccountType(int uId) {
            FileWriter fWriter = null;
            BufferedWriter writer = null;
            try {
                Cursor accCursor = ExpenseDBHelperUtils
                        .getBackUpAllAccountType(activity);
                int accountCount = accCursor.getCount();
                int accountIndex = 0;
                accCursor.moveToFirst();
                fWriter = new FileWriter(
                        filesUplodName + accountTypeName,
                        true);
                OutputStream os = new FileOutputStream(filesUplodName
                        + accountTypeName);
                writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                // Records are written only when the count is positive, because the do-while would
                // otherwise read columns from a cursor with no current row.
                if (accountCount > 0) {
                    do {
                        String typeName = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("typeName"));
                        String aState = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("state"));
                        String aUuid = accCursor.getString(accCursor
                                .getColumnIndexOrThrow("uuid"));
                        long dateTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("dateTime"));
                        long updateTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("updatedTime"));
                        long lastSyncTime = accCursor.getLong(accCursor
                                .getColumnIndexOrThrow("lastSyncTime"));
                        int iconName = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("iconName"));
                        int isDefault = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("isDefault"));
                        int userId = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("userId"));
                        int id = accCursor.getInt(accCursor
                                .getColumnIndexOrThrow("_id"));

                        writer.write(typeName);
                        writer.write(",@！￥");
                        writer.write(aState);
                        writer.write(",@！￥");
                        writer.write(aUuid);
                        writer.write(",@！￥");
                        writer.write(dateTime + "");
                        writer.write(",@！￥");
                        writer.write(updateTime + "");
                        writer.write(",@！￥");
                        writer.write(lastSyncTime + "");
                        writer.write(",@！￥");
                        writer.write(iconName + "");
                        writer.write(",@！￥");
                        writer.write(isDefault + "");
                        writer.write(",@！￥");
                        writer.write(userId + "");
                        writer.write(",@！￥");
                        writer.write(id + "");
                        writer.write(",@！￥");
                        accountIndex++;
                        if (accountIndex != accountCount) {
                            writer.write(",！￥@");
                        }
                    } while (accCursor.moveToNext());
                    accCursor.close();
                } else {
                    writer.write("null");
                }

                writer.flush();
                writer.close();
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (writer != null) writer.close();
                    if (fWriter != null) fWriter.close();
                    File file = new File(filesUplodName
                            + accountTypeName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException e1) {
                }
            }
        }

        /**
         * Same create-or-delete toggle, applied to Category.txt ahead of printCategory.
         */
        public void CreateCategory(int uId) throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            files = new File(filesUplodName);
            cateFile = new File(files, categoryName);
            if (!cateFile.exists()) {
                try {
                    cateFile.createNewFile();
                } catch (Exception e) {
                }
            }else{
                cateFile.delete();
            }
        }

        /**
         * Writes each category as 12 fields: categoryName, state, uuid, dateTime, updatedTime,
         * lastSyncTime, categoryType, hasBudget, iconName, isSystemRecord, isDefault and _id. The
         * framing matches the account files, and an empty table writes "null".
         */
        public void printCategory(int uId) {
            FileWriter fWriter = null;
            OutputStream os;
            BufferedWriter writer = null;
            try {
                Cursor cateCursor = ExpenseDBHelperUtils
                        .getBackUpAllCategory(activity);
                int categoryCount = cateCursor.getCount();
                int categoryIndex = 0;
                cateCursor.moveToFirst();
                fWriter = new FileWriter(
                        filesUplodName + categoryName, true);
                os = new FileOutputStream(filesUplodName
                        + categoryName);
                writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                if (categoryCount > 0) {
                    do {
                        String cName = cateCursor.getString(cateCursor
                                .getColumnIndexOrThrow(("categoryName")));
                        String cState = cateCursor.getString(cateCursor
                                .getColumnIndexOrThrow("state"));
                        String cUuid = cateCursor.getString(cateCursor
                                .getColumnIndexOrThrow("uuid"));
                        long dateTime = cateCursor.getLong(cateCursor
                                .getColumnIndexOrThrow("dateTime"));
                        long updateTime = cateCursor.getLong(cateCursor
                                .getColumnIndexOrThrow("updatedTime"));
                        long lastSyncTime = cateCursor.getLong(cateCursor
                                .getColumnIndexOrThrow("lastSyncTime"));
                        int categoryType = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("categoryType"));
                        int hasBudget = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("hasBudget"));
                        int iconName = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("iconName"));
                        int isSystemRecord = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("isSystemRecord"));
                        int isDefault = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("isDefault"));
                        int id = cateCursor.getInt(cateCursor
                                .getColumnIndexOrThrow("_id"));

                        writer.write(cName);
                        writer.write(",@！￥");
                        writer.write(cState);
                        writer.write(",@！￥");
                        writer.write(cUuid);
                        writer.write(",@！￥");
                        writer.write(dateTime + "");
                        writer.write(",@！￥");
                        writer.write(updateTime + "");
                        writer.write(",@！￥");
                        writer.write(lastSyncTime + "");
                        writer.write(",@！￥");
                        writer.write(categoryType + "");
                        writer.write(",@！￥");
                        writer.write(hasBudget + "");
                        writer.write(",@！￥");
                        writer.write(iconName + "");
                        writer.write(",@！￥");
                        writer.write(isSystemRecord + "");
                        writer.write(",@！￥");
                        writer.write(isDefault + "");
                        writer.write(",@！￥");
                        writer.write(id + "");
                        writer.write(",@！￥");
                        // The index is compared with the cursor count, so the separator logic
                        // depends on the cursor not changing size during the loop.
                        categoryIndex++;
                        if (categoryIndex != categoryCount) {
                            writer.write(",！￥@");
                        }
                    } while (cateCursor.moveToNext());
                    cateCursor.close();
                } else {
                    writer.write("null");
                }

                writer.flush();
                writer.close();
                fWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (writer != null) writer.close();
                    if (fWriter != null) fWriter.close();
                    File file = new File(filesUplodName
                            + categoryName);
                    if (file.exists()) {
                        file.delete();
                    }
                } catch (IOException e1) {
                }
            }
        }

        /**
         * Same create-or-delete toggle, applied to Payee.txt in the backup directory.
         */
        public void CreatePayee(int uId) throws IOException {
            File files = new File(filesUplodName);
            if (!files.exists()) {
                try {
                    files.mkdirs();
                } catch (Exception e) {
                }
            }
            files = new File(filesUplodName);
            payeeFile = new File(files, payeeName);
            if (!payeeFile.exists()) {
                try {
                    payeeFile.createNewFile();
                } catch (Exception e) {
                }
            }else{
                // An existing Payee.txt is removed here, so the file is absent until some later
                // write creates it again.
                payeeFile.delete();
            }
        }


    //payee
    public void printPayee(int first) {
      //file 保存路径
      String file = filesUplodName + payeeName;
      //保存的数据
      BufferedWriter bw = null;
      FileWriter osw = null;
      try {
        // A missing column makes getColumnIndexOrThrow raise IllegalArgumentException, which the
        // IOException handler below does not catch.
        Cursor payeeCrs = ExpenseDBHelperUtils.getBackUpAllPayee(activity);
        int num = payeeCrs.getCount();
        // On an empty cursor moveToFirst returns false; the num check below keeps the do-while
        // from reading that missing row.
        payeeCrs.moveToFirst();
        osw = new FileWriter(file, true);
        // FileOutputStream without the append flag truncates the file, so each export replaces
        // earlier content. UTF-8 keeps the full-width separator characters intact.
        bw = new BufferedWriter(
          new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        int index = 0;
        // An empty table writes the literal text null instead of records, so a reader can tell it
        // apart from a missing file.
        if (num > 0) {
          do {
            String name = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("name"));
            String memo_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("memo"));
            String state_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("state"));
            String uuid_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("uuid"));
            long datetime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("dateTime"));
            long updatedTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("updatedTime"));
            long lastSyncTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("lastSyncTime"));
            int category_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("category"));
            int ids_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("_id"));
            bw.write(name);
            // Every field, including the last, is followed by this marker, so a payee record is 9
            // fields each ending in ",@！￥".
            bw.write(",@！￥");
            bw.write(memo_b);
            bw.write(",@！￥");
            bw.write(state_b);
            bw.write(",@！￥");
            bw.write(uuid_b);
            bw.write(",@！￥");
            bw.write("" + datetime_b);
            bw.write(",@！￥");
            bw.write("" + updatedTime_b);
            bw.write(",@！￥");
            bw.write("" + lastSyncTime_b);
            bw.write(",@！￥");
            bw.write("" + category_b);
            bw.write(",@！￥");
            bw.write("" + ids_b);
            // A reader that splits a record on the field marker gets one empty piece after the
            // final field.
            bw.write(",@！￥");
            index++;
            // index counts rows already written, so the record separator goes only between
            // records. With 2 rows: after row 1 index is 1, not equal to 2, and the separator is
            // written; after row 2 index is 2 and nothing follows.
            if (index != num) {
              bw.write(",！￥@");
            }
          } while (payeeCrs.moveToNext());

          // The cursor is closed here only on the non-empty path.
          payeeCrs.close();
        } else {
          bw.write("null");
        }
        // Flushing before close pushes all buffered text to disk; the writers are closed in the
        // order they wrap the stream.
        bw.flush();
        bw.close();
        osw.close();

      } catch (IOException ex) {
        //保存文件失败
        ex.printStackTrace();
        // On a write failure the writers are closed and the partial file is deleted, so a failed
        // export leaves no file instead of a truncated one.
        try {
          if (bw != null) bw.close();
          if (osw != null) osw.close();
          File file2 = new File(filesUplodName + payeeName);
          if (file2.exists()) {
            file2.delete();
          }
        } catch (IOException ed) {
        }
      }
    }

    //Transaction
    public void CreateTransaction(int first) throws IOException {
      // Any exception from mkdirs is swallowed, so a failure here shows up only later when the
      // file cannot be created.
      File filesDir = new File(filesUplodName);
      if (!filesDir.exists()) {
        try {
          filesDir.mkdirs();
        } catch (Exception e) {
        }
      }
      File file1 = new File(filesUplodName);
      // Built from the directory and the name with the File constructor, which inserts the
      // separator that the print methods' string concatenation leaves to filesUplodName.
      tranFile = new File(file1, transactionName);

      // The two branches alternate: with no file, one call creates an empty one; called again, it
      // deletes that file. printTransaction rebuilds the file either way, because its
      // FileOutputStream creates or truncates it.
      if (!tranFile.exists()) {
        try {
          tranFile.createNewFile();
        } catch (Exception e) {
        }
      } else {
        tranFile.delete();
      }
    }

    public void printTransaction(int first) {
      //file 保存路径
      String file = filesUplodName + transactionName;
      //保存的数据
      BufferedWriter bw = null;
      FileWriter osw = null;
      try {
        // The cursor comes from getBackUpAllTransaction; the variable name is reused from the
        // payee export.
        Cursor payeeCrs = ExpenseDBHelperUtils.getBackUpAllTransaction(activity);
        int num = payeeCrs.getCount();
        payeeCrs.moveToFirst();
        osw = new FileWriter(file, true);
        bw = new BufferedWriter(
          new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        int index = 0;
        if (num > 0) {
          do {
            String amount_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("amount"));
            String photoName_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("photoName"));
            String notes_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("notes"));
            String state_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("state"));
            String uuid_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("uuid"));
            String childTransactions_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("childTransactions"));
            String fatherTransactions_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("fatherTransactions"));
            String transactionString_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("transactionstring"));
            long datetime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("dateTime"));
            // Each transaction record has 24 fields, written in the order they are read here.
            long dateTimeSync = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("dateTime_sync"));
            long updatedTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("updatedTime"));
            long lastSyncTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("lastSyncTime"));
            int isClear = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("isClear"));
            int recurringType_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("recurringType"));
            int category_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("category"));
            int expenseAccount_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("expenseAccount"));
            int incomeAccount_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("incomeAccount"));
            int parTransaction_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("parTransaction"));
            int payee_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("payee"));
            int transactionHasBillItem_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("transactionHasBillItem"));
            int transactionHasBillRule_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("transactionHasBillRule"));
            int ids_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("_id"));
            int labelFuture_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("labelFuture"));
            String checkNumber_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("check_number"));
            String check_number_b;
            // check_number is normalised, so both a SQL null and the stored text "null" become an
            // empty field. For example "1024" stays "1024" and "null" becomes "".
            if(checkNumber_b!=null){
              if (checkNumber_b != null && checkNumber_b.equals("null")){
                check_number_b ="";
              }else{
                check_number_b = checkNumber_b;
              }
            }else{
              check_number_b ="";
            }

            bw.write(amount_b);
            bw.write(",@！￥");
            bw.write(photoName_b);
            bw.write(",@！￥");
            bw.write(notes_b);
            bw.write(",@！￥");
            bw.write(state_b);
            bw.write(",@！￥");
            bw.write(uuid_b);
            bw.write(",@！￥");
            bw.write(childTransactions_b);
            bw.write(",@！￥");
            bw.write(fatherTransactions_b);
            bw.write(",@！￥");
            // Prefixing an empty string turns a null transactionstring into the text null instead
            // of passing a null reference to write.
            bw.write(""+transactionString_b);
            bw.write(",@！￥");
            bw.write(""+datetime_b);//8
            bw.write(",@！￥");
            bw.write("" + dateTimeSync);
            bw.write(",@！￥");
            bw.write("" + updatedTime_b);
            bw.write(",@！￥");
            bw.write("" + lastSyncTime_b);
            bw.write(",@！￥");
            bw.write("" + isClear);
            bw.write(",@！￥");
            bw.write("" + recurringType_b);
            bw.write(",@！￥");
            bw.write("" + category_b);
            bw.write(",@！￥");
            bw.write("" + expenseAccount_b);
            bw.write(",@！￥");
            bw.write("" + incomeAccount_b);
            bw.write(",@！￥");
            bw.write("" + parTransaction_b);
            bw.write(",@！￥");
            bw.write("" + payee_b);
            bw.write(",@！￥");
            bw.write("" + transactionHasBillItem_b);
            bw.write(",@！￥");
            bw.write("" + transactionHasBillRule_b);
            bw.write(",@！￥");
            bw.write("" + ids_b);
            bw.write(",@！￥");
            bw.write("" + labelFuture_b);
            bw.write(",@！￥");
            // check_number is the last field, so new columns added after it keep the field
            // positions of older readers.
            bw.write("" + check_number_b);
            bw.write(",@！￥");
            index++;
            // Same separator rule as the payee export: no ",！￥@" after the final transaction.
            if (index != num) {
              bw.write(",！￥@");
            }
          } while (payeeCrs.moveToNext());
          payeeCrs.close();

        } else {
          // An empty transaction table writes null, matching the payee format.
          bw.write("null");
        }

        bw.flush();
        bw.close();
        osw.close();

      } catch (IOException ex) {
        //保存文件失败
        ex.printStackTrace();
        try {
          if (bw != null) bw.close();
          if (osw != null) osw.close();
          // The path is rebuilt the same way as above, so cleanup removes exactly the file the
          // writers opened.
          File file2 = new File(filesUplodName + transactionName);
          if (file2.exists()) {
            file2.delete();
          }
        } catch (IOException ed) {
        }
      }
    }

    //BudgetItem
    public void CreateBudgetItem(int first) throws IOException {
      // Same directory and toggle logic as CreateTransaction, applied to budgetItemName and stored
      // in budItemFile.
      File filesDir = new File(filesUplodName);
      if (!filesDir.exists()) {
        try {
          filesDir.mkdirs();
        } catch (Exception e) {
        }
      }
      File file1 = new File(filesUplodName);
      budItemFile = new File(file1, budgetItemName);

      if (!budItemFile.exists()) {
        try {
          budItemFile.createNewFile();
        } catch (Exception e) {
        }
      } else {
        // An existing budget item file is deleted, not emptied, and printBudgetItem later
        // recreates it.
        budItemFile.delete();
      }
    }

    public void printBudgetItem(int first) {
      //file 保存路径
      String file = filesUplodName + budgetItemName;
      //保存的数据
      BufferedWriter bw = null;
      FileWriter osw = null;
      try {
        // Budget item rows are written as 19 fields per record.
        Cursor payeeCrs = ExpenseDBHelperUtils.getBackUpAllBudgetItem(activity);
        int num = payeeCrs.getCount();
        payeeCrs.moveToFirst();
        osw = new FileWriter(file, true);
        bw = new BufferedWriter(
          new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
        int index = 0;
        if (num > 0) {
          do {
            String amount_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("amount"));
            String repeatUuid_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("repeatUuid"));
            String uuid_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("uuid"));
            String state_b = payeeCrs.getString(payeeCrs.getColumnIndexOrThrow("state"));
            long datetime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("dateTime"));//4
            long startDate = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("startDate"));
            long endDate = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("endDate"));
            long startDateRepeat_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("startDateRepeat"));
            long endDateRepeat_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("endDateRepeat"));
            long endDateTemp_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("endDateTemp"));
            long updatedTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("updatedTime"));
            long lastSyncTime_b = payeeCrs.getLong(payeeCrs.getColumnIndexOrThrow("lastSyncTime"));
            int budgetTemplate_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("budgetTemplate"));
            int category_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("category"));
            int isCurrent_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("isCurrent"));
            int isRepeat_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("isRepeat"));
            int typeRange_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("typeRange"));
            int isRollover_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("isRollover"));
            int ids_b = payeeCrs.getInt(payeeCrs.getColumnIndexOrThrow("_id"));
            // Fields follow the read order above; the existing index comment at dateTime marks the
            // fifth field, counting from zero.
            bw.write(amount_b);
            bw.write(",@！￥");
            bw.write(repeatUuid_b);
            bw.write(",@！￥");
            bw.write(uuid_b);
            bw.write(",@！￥");
            bw.write(state_b);
            bw.write(",@！￥");
            bw.write("" + datetime_b);
            bw.write(",@！￥");
            bw.write("" + startDate);
            bw.write(",@！￥");
            bw.write("" + endDate);
            bw.write(",@！￥");
            bw.write("" + startDateRepeat_b);
            bw.write(",@！￥");
            bw.write("" + endDateRepeat_b);
            bw.write(",@！￥");
            bw.write("" + endDateTemp_b);
            bw.write(",@！￥");
            bw.write("" + updatedTime_b);
            bw.write(",@！￥");
            bw.write("" + lastSyncTime_b);
            bw.write(",@！￥");
            bw.write("" + budgetTemplate_b);
            bw.write(",@！￥");
            bw.write("" + category_b);
            bw.write(",@！￥");
            bw.write("" + isCurrent_b);
            bw.write(",@！￥");
            bw.write("" + isRepeat_b);
            bw.write(",@！￥");
            bw.write("" + typeRange_b);
            bw.write(",@！￥");
            bw.write("" + isRollover_b);
            bw.write(",@！￥");
            bw.write("" + ids_b);
            bw.write(",@！￥");
            index++;
            // As in the other exports, the record separator is written only while rows remain.
            if (index != num) {
              bw.write(",！￥@");
            }
          } while (payeeCrs.moveToNext());
          payeeCrs.close();
        } else {
          // An empty budget table again produces the single word null.
          bw.write("null");
        }
        bw.flush();
        bw.close();
        osw.close();

      } catch (IOException ex) {
        //保存文件失败
        ex.printStackTrace();
        // Closing errors during cleanup are ignored, so delete still runs only if both closes
        // succeed.
        try {
          if (bw != null) bw.close();
          if (osw != null) osw.close();
          File file2 = new File(filesUplodName + budgetItemName);
          if (file2.exists()) {
            file2.delete();
          }
        } catch (IOException ed) {
        }
      }
    }

    //EP_BillIteme
    public void CreateEP_BillIteme(int first) throws IOException {
      // Prepares the bill item target in the same way as the other Create methods, creating the
      // directory when it is absent.
      File filesDir = new File(filesUplodName);
      if (!filesDir.exists()) {
        try {
          filesDir.mkdirs();
        } catch (Exception e) {
        }
      }
      File file1 = new File(filesUplodName);
      // billItemFile points at EP_BillItem.txt inside the backup directory, resolved through the
      // File constructor.
      billItemFile = new File(file1, billItemName);

      if (!billItemFile.exists()) {
        try {
          billItemFile.createNewFile();
        } catch (Exception e) {
        }
      } else {
        // As with the other targets, a second call removes the file the first call created.
        billItemFile.delete();
      }
    }


        /**
         * Writes every row of the bill item backup query as twenty values in a fixed order. A
         * value's position is its only label in the file, so inserting, removing or reordering a
         * write shifts the meaning of every later value.
         */
        public void printEP_BillItem(int currency) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            // Counts the rows written so that the row separator goes between rows only, never
            // after the last one.
            int index = 0;
            Cursor cursor;
            int count;
            try {
                cursor = ExpenseDBHelperUtils.getBackUpAllEP_BillItem(activity);
                count = cursor.getCount();
                // Positions the cursor on the first row because the do-while below reads before
                // its first moveToNext; without this, the reads would start at position -1 and
                // throw.
                cursor.moveToFirst();
                fw = new FileWriter(filesUplodName + billItemName, true);
                // Text goes through a FileOutputStream opened without append, so each export
                // truncates and replaces the file. The OutputStreamWriter encodes names, notes and
                // the full-width separator characters as UTF-8 whatever the platform default is.
                bw = new BufferedWriter(
                        new OutputStreamWriter(
                                new FileOutputStream(filesUplodName + billItemName), "UTF-8"));
                // An empty table still yields a file holding just the text null, so an empty
                // export is never a zero-length file.
                if (count > 0) {
                    do {
                        // Columns are looked up by name with getColumnIndexOrThrow, so a renamed
                        // or missing column throws IllegalArgumentException, which the IOException
                        // handler below does not catch.
                        String ep_billItemName = cursor.getString(cursor.getColumnIndexOrThrow("ep_billItemName"));
                        String ep_billItemNote = cursor.getString(cursor.getColumnIndexOrThrow("ep_billItemNote"));
                        // The amount is read as text and written unchanged, unlike the bill rule
                        // export, which reads its amount as a double.
                        String ep_billItemAmount = cursor.getString(cursor.getColumnIndexOrThrow("ep_billItemAmount"));
                        String guid_state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
                        String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                        String ep_billItemString1 = cursor.getString(cursor.getColumnIndexOrThrow("ep_billItemString1"));
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("dateTime"));
                        long ep_billItemDueDate = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billItemDueDate"));
                        long ep_billItemDueDateNew = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billItemDueDateNew"));
                        long ep_billItemEndDate = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billItemEndDate"));
                        long ep_billItemReminderTime = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billItemReminderTime"));
                        long updatedTime = cursor.getLong(cursor.getColumnIndexOrThrow("updatedTime"));
                        long lastSyncTime = cursor.getLong(cursor.getColumnIndexOrThrow("lastSyncTime"));

                        int ep_billisDelete = cursor.getInt(cursor.getColumnIndexOrThrow("ep_billisDelete"));
                        int ep_billItemRecurringType = cursor.getInt(cursor.getColumnIndexOrThrow("ep_billItemRecurringType"));
                        int ep_billItemReminderDate = cursor.getInt(cursor.getColumnIndexOrThrow("ep_billItemReminderDate"));

                        int billItemHasBillRule = cursor.getInt(cursor.getColumnIndexOrThrow("billItemHasBillRule"));
                        int billItemHasCategory = cursor.getInt(cursor.getColumnIndexOrThrow("billItemHasCategory"));
                        int billItemHasPayee = cursor.getInt(cursor.getColumnIndexOrThrow("billItemHasPayee"));
                        int billItemId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                        // Every value, including the last in a row, is followed by ",@！￥". For two
                        // rows holding fields a and b the output is a,@！￥b,@！￥,！￥@a,@！￥b,@！￥, so
                        // splitting on the row separator still leaves a trailing field separator
                        // on each row.
                        bw.write(ep_billItemName);
                        bw.write(",@！￥");
                        bw.write(ep_billItemNote);
                        bw.write(",@！￥");
                        bw.write(ep_billItemAmount);
                        bw.write(",@！￥");
                        bw.write(guid_state);
                        bw.write(",@！￥");
                        bw.write(uuid);
                        bw.write(",@！￥");
                        bw.write(ep_billItemString1);
                        bw.write(",@！￥");
                        bw.write(dateTime+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemDueDate+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemDueDateNew+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemEndDate+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemReminderTime+"");
                        bw.write(",@！￥");
                        bw.write(updatedTime+"");
                        bw.write(",@！￥");
                        bw.write(lastSyncTime+"");
                        bw.write(",@！￥");
                        bw.write(ep_billisDelete+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemRecurringType+"");
                        bw.write(",@！￥");
                        bw.write(ep_billItemReminderDate+"");
                        bw.write(",@！￥");
                        bw.write(billItemHasBillRule+"");
                        bw.write(",@！￥");
                        bw.write(billItemHasCategory+"");
                        bw.write(",@！￥");
                        bw.write(billItemHasPayee+"");
                        bw.write(",@！￥");
                        bw.write(billItemId+"");
                        bw.write(",@！￥");

                        // index equals count only on the last row, which suppresses the row
                        // separator there. count comes from getCount before the loop, so it
                        // matches the number of iterations.
                        index++;
                        if (index != count)
                            bw.write(",！￥@");
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    bw.write("null");
                }
                // Flushing and closing bw pushes the buffered UTF-8 bytes to disk; until this
                // point the file can be empty or partly written.
                bw.flush();
                bw.close();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (bw != null) bw.close();
                    if (fw != null) fw.close();

                    File file = new File(filesUplodName + billItemName);
                    if (file.exists()) {
                        file.delete();
                    }

                } catch (IOException e1) {
                }
            }
        }

        /**
         * Makes sure the directory in filesUplodName exists, then makes sure no old bill rule file
         * remains: a missing file is created empty and an existing one is deleted.
         * printEP_BillRule opens its own stream by path, so it writes a fresh file either way.
         */
        public void CreateEP_BillRule(int currency) throws IOException {
            //创建一个目录
            File folder = new File(filesUplodName);
            // mkdirs also creates any missing parent directories. Failures here are ignored, and a
            // later print call will then hit an IOException that its own handler deals with.
            if (!folder.exists()) {
                try {
                    folder.mkdirs();
                } catch (Exception e) {
                }
            }
            //创建文件
            File folders = new File(filesUplodName);
            // Stores the target on the enclosing activity's billRuleFile field rather than in a
            // local variable.
            billRuleFile = new File(folders, billRuleName);
            if (!billRuleFile.exists()) {
                try {
                    billRuleFile.createNewFile();
                } catch (Exception e) {
                }
            } else {
                // Deleting instead of overwriting means that, right after this call, a file that
                // existed before is gone; it reappears only when printEP_BillRule opens it.
                billRuleFile.delete();
            }
        }

        /**
         * Writes each bill rule row as seventeen values in a fixed order, with the same
         * separators, empty-table marker and failure cleanup as printEP_BillItem.
         */
        public void printEP_BillRule(int currency) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            int index = 0;
            Cursor cursor;
            int count;
            try {
                cursor = ExpenseDBHelperUtils.getBackUpAllEP_BillRule(activity);
                count = cursor.getCount();
                cursor.moveToFirst();
                // Same stream setup as the bill item export: the UTF-8 writer truncates the rule
                // file at this path, so the rule file need not have been created by
                // CreateEP_BillRule beforehand, only its directory.
                fw = new FileWriter(filesUplodName + billRuleName, true);
                bw = new BufferedWriter(
                        new OutputStreamWriter(
                                new FileOutputStream(filesUplodName + billRuleName), "UTF-8"));
                if (count > 0) {
                    do {
                        String ep_billName = cursor.getString(cursor.getColumnIndexOrThrow("ep_billName"));
                        String ep_note = cursor.getString(cursor.getColumnIndexOrThrow("ep_note"));
                        String guid_state = cursor.getString(cursor.getColumnIndexOrThrow("state"));
                        String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                        String fatherUuid = cursor.getString(cursor.getColumnIndexOrThrow("fatherUuid"));

                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("dateTime"));
                        long ep_billDueDate = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billDueDate"));
                        long ep_billEndDate = cursor.getLong(cursor.getColumnIndexOrThrow("ep_billEndDate"));
                        long ep_reminderTime = cursor.getLong(cursor.getColumnIndexOrThrow("ep_reminderTime"));
                        long updatedTime = cursor.getLong(cursor.getColumnIndexOrThrow("updatedTime"));
                        long lastSyncTime = cursor.getLong(cursor.getColumnIndexOrThrow("lastSyncTime"));

                        // The amount is a double, so its text comes from Double.toString: 12.5 is
                        // written as 12.5 and a whole 100 as 100.0.
                        double ep_billAmount = cursor.getDouble(cursor.getColumnIndexOrThrow("ep_billAmount"));
                        int ep_recurringType = cursor.getInt(cursor.getColumnIndexOrThrow("ep_recurringType"));
                        int ep_reminderDate = cursor.getInt(cursor.getColumnIndexOrThrow("ep_reminderDate"));

                        int billRuleHasCategory = cursor.getInt(cursor.getColumnIndexOrThrow("billRuleHasCategory"));
                        int billRuleHasPayee = cursor.getInt(cursor.getColumnIndexOrThrow("billRuleHasPayee"));
                        int billRuleId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));

                        // Field order here differs from the bill item export: the amount comes
                        // after the timestamps, and fatherUuid sits in fifth place, so the two
                        // formats cannot share one position map.
                        bw.write(ep_billName);
                        bw.write(",@！￥");
                        bw.write(ep_note);
                        bw.write(",@！￥");
                        bw.write(guid_state);
                        bw.write(",@！￥");
                        bw.write(uuid);
                        bw.write(",@！￥");
                        bw.write(fatherUuid);
                        bw.write(",@！￥");
                        bw.write(dateTime+"");
                        bw.write(",@！￥");
                        bw.write(ep_billDueDate+"");
                        bw.write(",@！￥");
                        bw.write(ep_billEndDate+"");
                        bw.write(",@！￥");
                        bw.write(ep_reminderTime+"");
                        bw.write(",@！￥");
                        bw.write(updatedTime+"");
                        bw.write(",@！￥");
                        bw.write(lastSyncTime+"");
                        bw.write(",@！￥");
                        bw.write(ep_billAmount+"");
                        bw.write(",@！￥");
                        bw.write(ep_recurringType+"");
                        bw.write(",@！￥");
                        bw.write(ep_reminderDate+"");
                        bw.write(",@！￥");
                        bw.write(billRuleHasCategory+"");
                        bw.write(",@！￥");
                        bw.write(billRuleHasPayee+"");
                        bw.write(",@！￥");
                        bw.write(billRuleId+"");
                        bw.write(",@！￥");

                        // As in the bill item export, no row separator follows the last row.
                        index++;
                        if (index != count)
                            bw.write(",！￥@");
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    bw.write("null");
                }
                bw.flush();
                bw.close();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (bw != null) bw.close();
                    if (fw != null) fw.close();

                    // Cleanup targets the same string path the stream used, so a failed write
                    // leaves no partial rule file behind.
                    File file = new File(filesUplodName + billRuleName);
                    if (file.exists()) {
                        file.delete();
                    }

                } catch (IOException e1) {
                }
            }
        }

        /**
         * Same directory and file preparation as CreateEP_BillRule, but for the settings file;
         * exceptions from mkdirs and createNewFile are printed instead of silently ignored.
         */
        public void CreateSetting(int currency) throws IOException {
            //创建一个目录
            File folder = new File(filesUplodName);
            if (!folder.exists()) {
                try {
                    folder.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //创建文件
            File folders = new File(filesUplodName);
            settingFile = new File(folders, settingName);
            if (!settingFile.exists()) {
                try {
                    settingFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                settingFile.delete();
            }
        }

        /**
         * Writes each settings row as eighteen values, after normalizing several text columns so
         * that a null column never reaches the writer as null.
         */
        public void printSetting(int currency) {
            FileWriter fw = null;
            BufferedWriter bw = null;
            int index = 0;
            Cursor cursor;
            int count;
            try {
                // The settings backup query is expected to return rows with the columns named
                // below, including syncTime, weekstartday, budget and futureRecurrings, whose
                // names differ from the local variables.
                cursor = ExpenseDBHelperUtils.getBackUpAllSetting(activity);
                count = cursor.getCount();
                cursor.moveToFirst();
                fw = new FileWriter(filesUplodName + settingName, true);
                bw = new BufferedWriter(
                        new OutputStreamWriter(
                                new FileOutputStream(filesUplodName + settingName), "UTF-8"));
                if (count > 0) {
                    do {
                        String uuid = cursor.getString(cursor.getColumnIndexOrThrow("uuid"));
                        String other1 = cursor.getString(cursor.getColumnIndexOrThrow("other1"));
                        String other2 = cursor.getString(cursor.getColumnIndexOrThrow("other2"));
                        String other3 = cursor.getString(cursor.getColumnIndexOrThrow("other3"));
                        // other1 to other3 become an empty string when the column is null or holds
                        // the text null, so such a value writes nothing between its separators,
                        // e.g. uuid,@！￥,@！￥ for an empty other1.
                        if (other1 != null) {
                            if (other1.equals("null")) {
                                other1 = "";
                            }
                        } else {
                            other1 = "";
                        }
                        if (other2 != null) {
                            if (other2.equals("null")) {
                                other2 = "";
                            }
                        } else {
                            other2 = "";
                        }
                        if (other3 != null) {
                            if (other3.equals("null")) {
                                other3 = "";
                            }
                        } else {
                            other3 = "";
                        }
                        long dateTime = cursor.getLong(cursor.getColumnIndexOrThrow("dateTime"));
                        long updatedTime = cursor.getLong(cursor.getColumnIndexOrThrow("updatedTime"));
                        // The value written as lastSyncTime comes from the column named syncTime,
                        // not lastSyncTime as in the bill exports.
                        long lastSyncTime = cursor.getLong(cursor.getColumnIndexOrThrow("syncTime"));
                        int currency_id = cursor.getInt(cursor.getColumnIndexOrThrow("currency"));

                        int weekStartDay = cursor.getInt(cursor.getColumnIndexOrThrow("weekstartday"));
                        int eachDayBudget = cursor.getInt(cursor.getColumnIndexOrThrow("budget"));
                        int defaultPoint = cursor.getInt(cursor.getColumnIndexOrThrow("defaultPoint"));
                        int showFuture = cursor.getInt(cursor.getColumnIndexOrThrow("showFuture"));
                        int futureOfRecurring = cursor.getInt(cursor.getColumnIndexOrThrow("futureRecurrings"));

                        int settingId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                        String installVersion = cursor.getString(cursor.getColumnIndexOrThrow("installVersion"));
                        String other4 = cursor.getString(cursor.getColumnIndexOrThrow("other4"));
                        String other5 = cursor.getString(cursor.getColumnIndexOrThrow("other5"));
                        String other6 = cursor.getString(cursor.getColumnIndexOrThrow("other6"));

                        // installVersion and other4 to other6 go the other way: null becomes the
                        // text null. For other4 to other6 an empty string also becomes null, while
                        // an empty installVersion stays empty; the equals branch for
                        // installVersion leaves the value unchanged.
                        if (installVersion != null) {
                            if (installVersion.equals("null")) {
                                installVersion = "null";
                            }
                        } else {
                            installVersion = "null";
                        }
                        if (other4 != null) {
                            if (other4.equals("null") || other4.length() == 0) {
                                other4 = "null";
                            }
                        } else {
                            other4 = "null";
                        }
                        if (other5 != null) {
                            if (other5.equals("null") || other5.length() == 0) {
                                other5 = "null";
                            }
                        } else {
                            other5 = "null";
                        }
                        if (other6 != null) {
                            if (other6.equals("null") || other6.length() == 0) {
                                other6 = "null";
                            }
                        } else {
                            other6 = "null";
                        }

                        // dateTime comes before updatedTime, followed by the syncTime value, in the
                        // order that insertsetting reads them back.
                        bw.write(uuid);
                        bw.write(",@！￥");
                        bw.write(other1 + "");
                        bw.write(",@！￥");
                        bw.write(other2 + "");
                        bw.write(",@！￥");
                        bw.write(other3 + "");
                        bw.write(",@！￥");
                        bw.write( dateTime + "");
                        bw.write(",@！￥");
                        bw.write( updatedTime + "");
                        bw.write(",@！￥");
                        bw.write( lastSyncTime + "");
                        bw.write(",@！￥");
                        bw.write( currency_id + "");
                        bw.write(",@！￥");
                        bw.write( weekStartDay + "");
                        bw.write(",@！￥");
                        bw.write( eachDayBudget + "");
                        bw.write(",@！￥");
                        bw.write( defaultPoint + "");
                        bw.write(",@！￥");
                        bw.write( showFuture + "");
                        bw.write(",@！￥");
                        bw.write( futureOfRecurring + "");
                        bw.write(",@！￥");
                        bw.write( settingId + "");
                        bw.write(",@！￥");
                        // The last four values can never be empty, since each falls back to the
                        // text null, whereas the three other values near the start of the row can
                        // be empty.
                        bw.write( installVersion + "");
                        bw.write(",@！￥");
                        bw.write( other4 + "");
                        bw.write(",@！￥");
                        bw.write( other5 + "");
                        bw.write(",@！￥");
                        bw.write( other6 + "");
                        bw.write(",@！￥");
                        // As in the other exports, the row separator is skipped after the last
                        // row.
                        index++;
                        if (index != count)
                            bw.write(",！￥@");
                    } while (cursor.moveToNext());
                    cursor.close();
                } else {
                    // An empty settings table is marked by the same text null as the other
                    // exports.
                    bw.write("null");
                }
                bw.flush();
                bw.close();
                fw.close();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (bw != null) bw.close();
                    if (fw != null) fw.close();

                    // Cleanup deletes the settings file by the same string path the stream used,
                    // independent of the settingFile field that CreateSetting assigns.
                    File file = new File(filesUplodName + settingName);
                    if (file.exists()) {
                        file.delete();
                    }

                } catch (IOException e1) {
                }
            }
        }
}

    /*
     * Exports database rows for backup as delimited UTF-8 text files inside the activity. The inner
     * CreateFiles object reads payee, transaction and budget item rows through ExpenseDBHelperUtils
     * with the outer activity field as context. It writes each row as fields followed by ",@！￥", with
     * ",！￥@" placed between records. The Create methods make the directory named by filesUplodName and
     * create or remove a target file, storing the File objects in the outer fields. The print methods
     * build their paths by plain string concatenation, so filesUplodName must end with a path
     * separator for both to name the same file.
     */

    /*
     * Exports three database tables (bill items, bill rules and settings) into UTF-8 text files under
     * the directory path held in filesUplodName, using the nested CreateFiles helper. Each print
     * method gets a cursor from ExpenseDBHelperUtils with the activity as context. It writes every row
     * as a fixed sequence of values, each followed by ",@！￥", puts ",！￥@" between rows, and writes the
     * literal text null when the table is empty. The Create methods make the directory and remove an
     * earlier bill rule or setting file before a print call rewrites it. Every writer needs activity
     * and filesUplodName to be set first, and a failed write deletes the partial file.
     */



    /**
     * Besides its listener roles, the activity holds the state that the inner CreateFiles exporter
     * reads and writes: the context for database queries, the target directory string and the bill
     * rule and setting files that were last prepared.
     */
}
