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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.navigation.NavigationView;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.services.drive.Drive;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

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
    private InterstitialAd interstitialAd;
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
    private Drawable bg_backUp, bg_backUping, bg_stardialog;
    private String info;
    private MyDrawerLayoutDetailAdapter adapter;
    private MyDrawerLayoutDetailAdapter detailAdapter;
    private RelativeLayout re_backup_detail, re_video_detail, re_pollScore_detail;
    private ImageView iv_backup, iv_backup_detail, iv_video, iv_pollScore;
    private int textColor1, textColor2;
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
                    // The image archive sets the flag back to true rather than leaving it
                    // unchanged.
                    temp1 = true;
                } else {
                    // Because of short-circuiting, once temp1 is false the later data files are
                    // not checked and keep it false, until the image archive arrives. For example,
                    // a good Payee.txt keeps true, a short Transaction.txt sets false, and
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
                    if (dashboardFragment != null) {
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
}
