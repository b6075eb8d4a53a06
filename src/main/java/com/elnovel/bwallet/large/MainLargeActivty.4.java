/*
 * Routes results from activities started by the large-screen home screen back into whichever of
 * its six fragments are attached. It also runs the Google sign-in and Drive client setup needed
 * before a Drive sync. onActivityResult switches on requestCode. Codes 100 and 102 form the
 * sign-in chain: 102 either builds a Drive client for the last signed-in account and calls
 * googleDriveSync, or starts sign-in under code 100, whose success goes to handleSignInResult.
 * Every other code refreshes fragments, each guarded by a null and isAdded check. Successful
 * additions of transactions, budgets and bills also bump counters in sp and then call
 * showStarDialogToAdd.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.DashboardFragment;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.elnovel.bwallet.utils.Common;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.navigation.NavigationView;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.DriveScopes;
import java.util.Collections;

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
public class MainLargeActivty extends BaseHomeActivity implements CalendarTitleInterface, OnCalendarDateClick, View.OnClickListener,
        OnCheckBillInterface, NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener {

    /**
     * Pending Drive action. -1 means none, and it is reset to -1 when sign-in (code 100) comes
     * back without an OK result and extras. After code 102 succeeds, 0 and 1 each lead to
     * googleDriveSync, sending handler message 16 or 17 first; any other value builds the client
     * but starts no sync.
     */
    private int mAction = -1;

    /**
     * The fragment fields may be null until the fragments are created. Every use in
     * onActivityResult checks both null and isAdded, so a detached fragment never receives a
     * refresh.
     */
    public DashboardFragment dashboardFragment;
    public AccountLargeFragment accountsFragment;
    public TransationFragment transationFragment;
    public BudgetLargeFragment budgetFragment;
    public BillLargeFragment billFragment;
    public ChartsLargeFragment chartsFragment;
    public Activity activity;
    /**
     * Rebuilt on every successful account pick under code 102, scoped to DriveScopes.DRIVE_FILE
     * and bound to the signed-in account.
     */
    private GoogleAccountCredential credential;
    /**
     * Drive client built from credential in the code 102 branch; it is replaced, not reused, each
     * time that branch runs.
     */
    private Drive drive;
    /**
     * Cleared only when code 133 returns resultCode 2; nothing in onActivityResult sets it back to
     * true.
     */
    private boolean isRunResumeTranRecurringCheck = true;
    /**
     * Used without a null check under codes 133, 135, 4 and 6, so it must be assigned before any
     * of those results arrive.
     */
    private SharedPreferences sp;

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
                    // The counter starts at 1 when the key is absent, otherwise it is incremented.
                    // For example, a stored 4 becomes 5. commit writes synchronously on the
                    // calling thread.
                    if (sp.contains("add_transaction_budget_bill_count")) {
                        int value = sp.getInt("add_transaction_budget_bill_count", 0);
                        sp.edit().putInt("add_transaction_budget_bill_count", value + 1).commit();
                    } else {
                        sp.edit().putInt("add_transaction_budget_bill_count", 1).commit();
                    }
                    if (sp.contains("add_transaction_count_poll")) {
                        int value = sp.getInt("add_transaction_count_poll", 0);
                        sp.edit().putInt("add_transaction_count_poll", value + 1).commit();
                    } else {
                        sp.edit().putInt("add_transaction_count_poll", 1).commit();
                    }
                    // This key is only overwritten with 1 when it already exists; it is never
                    // created here.
                    if (sp.contains("show_ad_3days_add_one_event")) {
                        sp.edit().putInt("show_ad_3days_add_one_event", 1).commit();
                    }
                    //弹出对话弹给个五分好评
                    showStarDialogToAdd();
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
                    if (sp.contains("add_transaction_budget_bill_count")) {
                        int value = sp.getInt("add_transaction_budget_bill_count", 0);
                        sp.edit().putInt("add_transaction_budget_bill_count", value + 1).commit();
                    } else {
                        sp.edit().putInt("add_transaction_budget_bill_count", 1).commit();
                    }
                    if (sp.contains("add_transaction_count_poll")) {
                        int value = sp.getInt("add_transaction_count_poll", 0);
                        sp.edit().putInt("add_transaction_count_poll", value + 1).commit();
                    } else {
                        sp.edit().putInt("add_transaction_count_poll", 1).commit();
                    }
                    if (sp.contains("show_ad_3days_add_one_event")) {
                        sp.edit().putInt("show_ad_3days_add_one_event", 1).commit();
                    }
                    //弹出对话弹给个五分好评
                    showStarDialogToAdd();
                    accountsFragment.onActivityResult(requestCode, resultCode, intent);
                } else if (resultCode == 2) {
                    accountsFragment.onActivityResult(requestCode, resultCode, intent);
                }
            }
        } else if (requestCode == 202) {
            // Only resultCode 1 from code 202 opens the rewarded dialog; other results are
            // ignored.
            if (resultCode == 1) {
                showRewardedDialog();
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
                            if (sp.contains("add_transaction_budget_bill_count")) {
                                int value = sp.getInt("add_transaction_budget_bill_count", 0);
                                sp.edit().putInt("add_transaction_budget_bill_count", value + 1).commit();
                            } else {
                                sp.edit().putInt("add_transaction_budget_bill_count", 1).commit();
                            }
                            // Budget additions bump add_budget_count_poll in place of the
                            // transaction poll counter. The shared
                            // add_transaction_budget_bill_count total still rises.
                            if (sp.contains("add_budget_count_poll")) {
                                int value = sp.getInt("add_budget_count_poll", 0);
                                sp.edit().putInt("add_budget_count_poll", value + 1).commit();
                            } else {
                                sp.edit().putInt("add_budget_count_poll", 1).commit();
                            }
                            if (sp.contains("show_ad_3days_add_one_event")) {
                                sp.edit().putInt("show_ad_3days_add_one_event", 1).commit();
                            }
                            //弹出对话弹给个五分好评
                            showStarDialogToAdd();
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
                            if (sp.contains("add_transaction_budget_bill_count")) {
                                int value = sp.getInt("add_transaction_budget_bill_count", 0);
                                sp.edit().putInt("add_transaction_budget_bill_count", value + 1).commit();
                            } else {
                                sp.edit().putInt("add_transaction_budget_bill_count", 1).commit();
                            }
                            // Bill additions bump their own poll counter with the same
                            // start-at-1-or-increment rule.
                            if (sp.contains("add_bill_count_poll")) {
                                int value = sp.getInt("add_bill_count_poll", 0);
                                sp.edit().putInt("add_bill_count_poll", value + 1).commit();
                            } else {
                                sp.edit().putInt("add_bill_count_poll", 1).commit();
                            }
                            if (sp.contains("show_ad_3days_add_one_event")) {
                                sp.edit().putInt("show_ad_3days_add_one_event", 1).commit();
                            }
                            //弹出对话弹给个五分好评
                            showStarDialogToAdd();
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
}
