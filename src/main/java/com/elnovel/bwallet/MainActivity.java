/*
 * The phone home screen: a toolbar, a pager of five pages (today, cash flow, accounts, budgets,
 * bills) over a bottom tab bar, a floating add button and the account details panel that the
 * accounts page opens over the pager. The start-up duties follow the tablet home
 * (large.MainLargeActivty): the reminder service, the orphan-image sweep, the widget refresh and
 * its daily work, launch extras (shortcut, widget show_page/action, bill alarm), the open counter
 * and the ad rule, and on every resume the recurring-transaction check and the budget roll-over on
 * one background thread. Transactions added from the home count for the rating dialog, and the
 * options menu leads to the remove-ads screen.
 */
package com.elnovel.bwallet;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.elnovel.bwallet.accounts.AccountDetailsFragment;
import com.elnovel.bwallet.accounts.AccountReorderActivity;
import com.elnovel.bwallet.accounts.AccountsFragment;
import com.elnovel.bwallet.accounts.CreatNewAccountActivity;
import com.elnovel.bwallet.bills.BillDetailsActivity;
import com.elnovel.bwallet.bills.BillPaidListActivity;
import com.elnovel.bwallet.bills.BillsFragment;
import com.elnovel.bwallet.bills.CreateBillActivity;
import com.elnovel.bwallet.budgets.BudgetDetailsActivity;
import com.elnovel.bwallet.budgets.BudgetHistoryActivity;
import com.elnovel.bwallet.budgets.BudgetsFragment;
import com.elnovel.bwallet.budgets.CreatNewBudgetsActivity;
import com.elnovel.bwallet.cashflow.CashFlowCenterFragment;
import com.elnovel.bwallet.databinding.ActivityMainBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.CalendarTitleInterface;
import com.elnovel.bwallet.expinterface.OnShowAccountDetails;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.setting.remind.RemindNotificationService;
import com.elnovel.bwallet.setting.remind.RemindNullActivity;
import com.elnovel.bwallet.today.TodayFragment;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.utils.ActivityController;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.MyEventHelper;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.CustomViewPager;
import com.elnovel.bwallet.widget.MyRefreshWidgetWorker;
import com.elnovel.bwallet.widget.quickadd.ProviderQuickAdd;
import com.google.android.material.tabs.TabLayout;

import org.joda.time.LocalDate;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Phone home activity. It implements the account-details and calendar-title callbacks that its
 * pages call, and routes each activity result to the page that started it by request code: 133
 * home transaction, 135 account transaction, 101 new account, 106 reorder, 2 and 3 budgets, 4
 * bills, 110 settings, 202 remove ads.
 */
public class MainActivity extends BaseHomeActivity implements OnShowAccountDetails, CalendarTitleInterface {

    /**
     * instantiateItem reassigns these page fields to the fragments the pager actually holds, so
     * after a restore they point at the reattached instances and not at the ones newInstance
     * built.
     */
    public TodayFragment todayFragment;
    public CashFlowCenterFragment cashFlowCenterFragment;
    public AccountsFragment accountsFragment;
    public BudgetsFragment budgetsFragment;
    public BillsFragment billsFragment;
    /**
     * Non-null from setOnShowAccountDetails until a clear method removes it; setPage,
     * onBackPressed and result 135 also check isAdded before using it.
     */
    private AccountDetailsFragment accountDetailsFragment;

    /**
     * The toolbar, the pager and the panel that holds the account details; the accounts page and
     * the details fragment switch them.
     */
    public Toolbar toolbar;
    public CustomViewPager mViewPager;
    public FrameLayout layout;

    private ActivityMainBinding binding;
    private Activity activity;
    private SharedPreferences sp;
    /**
     * Created during construction on the main thread, so its posts run on the main thread; used
     * for the launch delays and to bring background results back.
     */
    private final Handler handler = new Handler();
    /**
     * A single worker, so recurring checks from repeated resumes run one after another; shut down
     * in onDestroy.
     */
    private final ExecutorService myThread = Executors.newSingleThreadExecutor();
    private String[] pageNames;
    /**
     * Creation date as yyyy-MM-dd; onResume compares today's date with it to notice a day change.
     */
    private String nowTemp;
    private final SimpleDateFormat sdfd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set when an account change needs the cash-flow calendar redrawn the next time its page shows.
     */
    private boolean isrefreshCalendar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Set to 1 here and back to 0 when back leaves the home or on destroy.
        MyApplication.isShowMainActivity = 1;
        String shortcut = getIntent().getStringExtra("shortcut");
        boolean AlarmIn = getIntent().getBooleanExtra("AlarmIn", false);
        sp = getSharedPreferences("Expense", MODE_PRIVATE);
        countOpen(activity);
        MyApplication.currencyStr = Common.CURRENCY_SIGN[MyApplication.currencyValue];
        nowTemp = sdfd.format(new GregorianCalendar().getTime());

        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        toolbar = binding.toolbar;
        mViewPager = binding.vpContainer;
        layout = binding.fragment;
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        MyApplication.widthPixels = dm.widthPixels;
        MyApplication.heightPixels = dm.heightPixels;
        MyApplication.statusBarHeight = Utils.getStatusBarByResId(activity);

        // The settings row holds the week start and the decimal separator.
        List<Map<String, Object>> data = ExpenseDBHelperUtils.selectSetting(getApplicationContext());
        if (data.size() > 0) {
            // Stored weekstartday 6 maps to 0 and the others shift up by one, so 0 becomes 1 and 5
            // becomes 6, keeping the result within 0 to 6.
            if ((int) data.get(0).get("weekstartday") == 6) {
                MyApplication.firstWeekDay = 0;
            } else {
                MyApplication.firstWeekDay = (int) data.get(0).get("weekstartday") + 1;
            }
            // defaultPoint 1 gives separator false; any other value gives true.
            MyApplication.separator = (int) data.get(0).get("defaultPoint") != 1;
        }

        // If starting the reminder service throws, RemindNullActivity is opened instead and
        // onCreate carries on.
        try {
            Intent intent = new Intent();
            intent.setClass(activity, RemindNotificationService.class);
            activity.startService(intent);
        } catch (Exception e) {
            Intent intent = new Intent();
            intent.setClass(activity, RemindNullActivity.class);
            activity.startActivity(intent);
        }

        // Deletes the receipt photos that no transaction references any more.
        new Thread(() -> {
            String filesName = activity.getExternalFilesDir(null) + "/" + activity.getResources().getString(R.string.app_name) + "/Images/";
            File[] files = new File(filesName).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory() && !ExpenseDBHelperUtils.selectAllTransactionISImage(activity, file.getName())) {
                        file.delete();
                    }
                }
            }
        }).start();

        // Pages must exist before the launch extras below, which switch pages through mViewPager.
        initPages();
        initAds(activity);

        // Refreshes the widgets every 24 hours from one millisecond after next midnight.
        GregorianCalendar nowCalendar = new GregorianCalendar();
        long nowTime = nowCalendar.getTimeInMillis();
        // At 15:20 the target becomes 00:00:00.001 the next day, so the initial delay is about 8 h
        // 40 min.
        nowCalendar.add(Calendar.DAY_OF_MONTH, 1);
        nowCalendar.set(Calendar.HOUR_OF_DAY, 0);
        nowCalendar.set(Calendar.MINUTE, 0);
        nowCalendar.set(Calendar.SECOND, 0);
        nowCalendar.set(Calendar.MILLISECOND, 1);
        // REPLACE swaps out any earlier request under the same unique name, so each launch
        // restarts the 24-hour schedule from the next midnight instead of adding a second one.
        PeriodicWorkRequest refreshExpensePlan = new PeriodicWorkRequest.Builder(MyRefreshWidgetWorker.class, 24L, TimeUnit.HOURS)
                .setInitialDelay(nowCalendar.getTimeInMillis() - nowTime, TimeUnit.MILLISECONDS)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10L, TimeUnit.MINUTES)
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(getPackageName() + "-refresh_widget", ExistingPeriodicWorkPolicy.REPLACE, refreshExpensePlan);
        Utils.refreshWidget(activity, true, true, true);
        Intent quickAdd = new Intent(activity, ProviderQuickAdd.class);
        quickAdd.setAction("widget_quickadd_update");
        quickAdd.setPackage(MyApplication.appPackage);
        // Broadcast to the quick-add widget provider, limited to the app's own package.
        activity.sendBroadcast(quickAdd);

        // Launcher shortcuts and widget buttons, as on the tablet home.
        int show_page = getIntent().getIntExtra("show_page", 0);
        int action = getIntent().getIntExtra("action", 0);
        int _id = getIntent().getIntExtra("_id", 0);
        // Widget show_page values differ from pager indices: show_page 3 (bills) shows page 4 and
        // show_page 2 (budgets) shows page 3. Action 1 creates and action 2 opens details. Only
        // the first matching branch runs; the id_new_transaction shortcut or show_page 1 or 4 with
        // action 1 opens a new transaction dated now.
        if ("id_new_transaction".equals(shortcut) || ((show_page == 1 || show_page == 4) && action == 1)) {
            handler.postDelayed(() -> newTransaction(System.currentTimeMillis()), 300);
        } else if ("id_new_bill".equals(shortcut) || (show_page == 3 && action == 1)) {
            mViewPager.setCurrentItem(4, false);
            handler.postDelayed(() -> startActivityForResult(new Intent(activity, CreateBillActivity.class), 4), 200);
        } else if (show_page == 2 && action == 1) {
            mViewPager.setCurrentItem(3, false);
            handler.postDelayed(() -> startActivityForResult(new Intent(activity, CreatNewBudgetsActivity.class), 2), 100);
        } else if (show_page == 2 && action == 2 && ExpenseDBHelperUtils.selectBudgetsById(activity, _id).size() > 0) {
            mViewPager.setCurrentItem(3, false);
            Intent intent = new Intent(activity, BudgetDetailsActivity.class);
            intent.putExtra("_id", _id);
            startActivityForResult(intent, 2);
        } else if (show_page == 3 && action == 2) {
            HashMap<String, Object> dataMap = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");
            // A missing dataMap or a deleted bill rule skips the details; the map's _id is unboxed
            // as an Integer.
            if (dataMap != null && ExpenseDBHelperUtils.selectBillRuleById(activity, (int) dataMap.get("_id")).size() > 0) {
                mViewPager.setCurrentItem(4, false);
                Intent intent = new Intent(activity, BillDetailsActivity.class);
                intent.putExtra("dataMap", dataMap);
                startActivityForResult(intent, 4);
            }
        }
        // Checked outside the chain above, so a bill alarm opens bill details even when a shortcut
        // action also ran.
        if (AlarmIn) {
            mViewPager.setCurrentItem(4, false);
            Intent intent = new Intent(activity, BillDetailsActivity.class);
            intent.putExtra("dataMap", getIntent().getSerializableExtra("dataMap"));
            intent.putExtra("AlarmIn", true);
            startActivityForResult(intent, 4);
        }
    }

    /**
     * Builds the five pages with their tabs; the first page shown is the Expense pref
     * default_home_page.
     */
    private void initPages() {
        // Names and icons are indexed by page position, so each array needs at least five entries.
        pageNames = getResources().getStringArray(R.array.main_meun_name);
        // The number passed to newInstance is each page's pager position.
        todayFragment = TodayFragment.newInstance(0);
        cashFlowCenterFragment = CashFlowCenterFragment.newInstance(1);
        accountsFragment = AccountsFragment.newInstance(2);
        budgetsFragment = BudgetsFragment.newInstance(3);
        billsFragment = BillsFragment.newInstance(4);
        Fragment[] pages = {todayFragment, cashFlowCenterFragment, accountsFragment, budgetsFragment, billsFragment};
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the other
        // pages stay started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            // After a restore the pager reattaches the saved fragments, so the fields follow them.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment f = (Fragment) super.instantiateItem(container, position);
                // The adapter captures pages, so getItem also returns the reattached instance from
                // here on.
                pages[position] = f;
                switch (position) {
                    case 0: todayFragment = (TodayFragment) f; break;
                    case 1: cashFlowCenterFragment = (CashFlowCenterFragment) f; break;
                    case 2: accountsFragment = (AccountsFragment) f; break;
                    case 3: budgetsFragment = (BudgetsFragment) f; break;
                    case 4: billsFragment = (BillsFragment) f; break;
                }
                return f;
            }
        });
        // All pages stay alive, so a change on one page can refresh the others.
        mViewPager.setOffscreenPageLimit(pages.length - 1);
        TabLayout tabLayout = binding.tabBottomContainer;
        // setupWithViewPager creates one tab per page from the adapter, so the texts and icons can
        // only be set after it.
        tabLayout.setupWithViewPager(mViewPager);
        for (int i = 0; i < pages.length; i++) {
            tabLayout.getTabAt(i).setText(pageNames[i]).setIcon(Common.main_meun_icon[i]);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setPage(position);
            }
        });
        binding.imageView.setOnClickListener(v -> startActivityForResult(new Intent(activity, SettingActivity.class), 110));
        // Hides or shows the account balances (Expense pref account_hide_value).
        binding.accountHide.setOnClickListener(v -> {
            // Toggles the pref between 0 and 1; commit writes it before the icon and the accounts
            // page are updated.
            sp.edit().putInt("account_hide_value", sp.getInt("account_hide_value", 0) == 0 ? 1 : 0).commit();
            setAccountHideIcon();
            accountsFragment.onHideAmount();
        });
        setAccountHideIcon();
        binding.titleRel.setOnClickListener(v -> {
            // Only the budgets page has a period filter behind its title.
            if (mViewPager.getCurrentItem() == 3) showBudgetFilter();
        });
        binding.fab.setOnClickListener(v -> onFabClick());
        // The saved page must be 0 to 4. For page 0 the pager is already there and reports no
        // change, so setPage is called directly.
        int page = sp.getInt("default_home_page", 0);
        mViewPager.setCurrentItem(page, false);
        setPage(page);
    }

    /**
     * Shows the toolbar items of the page and hands the page index to the pages that reload on it.
     */
    private void setPage(int position) {
        // When floatAB_view is 3 and the details fragment is attached, any page change drops the
        // details panel without animation.
        if (MyApplication.floatAB_view == 3 && accountDetailsFragment != null && accountDetailsFragment.isAdded()) {
            accountDetailsFragment.setClearAccountDetailsNoAnimation();
        }
        // Cash flow (page 1) hides this toolbar row; the hide button shows only on accounts (2)
        // and the filter arrow only on budgets (3).
        binding.toolbar1.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        binding.accountHide.setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        binding.budgetFilterXia.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
        if (position == 3) {
            // filterBudget indexes budget_time_all, so the budgets title shows the chosen period
            // instead of the page name.
            binding.title.setText(getResources().getStringArray(R.array.budget_time_all)[sp.getInt("filterBudget", 0)]);
        } else {
            binding.title.setText(pageNames[position]);
        }
        if (position == 1) {
            // On cash flow the fragment decides the button's visibility. A calendar redraw flagged
            // by setIsrefreshCalendar happens once, and then the flag clears.
            cashFlowCenterFragment.setFabVisible();
            if (isrefreshCalendar) {
                isrefreshCalendar = false;
                cashFlowCenterFragment.refresh(false);
            }
        } else {
            setFabVisible(View.VISIBLE);
        }
        // Every page change is passed to the accounts page, and to budgets only once its view
        // exists.
        accountsFragment.refreshAccountPage(position);
        if (budgetsFragment.getView() != null) budgetsFragment.refreshBudgetPage(position);
        // Makes onPrepareOptionsMenu run again with the new page.
        invalidateOptionsMenu();
    }

    private void setAccountHideIcon() {
        binding.accountHide.setImageResource(sp.getInt("account_hide_value", 0) == 0 ? R.drawable.icon_show_cleared : R.drawable.icon_hide_cleared);
    }

    private void onFabClick() {
        // The current page picks the action: 0 a transaction dated now, 1 one dated on the
        // calendar's chosen day, 2 a transaction for the open account (135) or a new account
        // (101), 3 a budget (2), 4 a bill (4).
        switch (mViewPager.getCurrentItem()) {
            case 0:
                newTransaction(System.currentTimeMillis());
                break;
            case 1:
                newTransaction(cashFlowCenterFragment.getSetectDate());
                break;
            case 2:
                if (MyApplication.floatAB_view == 3) {
                    Intent intent = new Intent(activity, CreatTransactionActivity.class);
                    intent.putExtra("clickTXdate", System.currentTimeMillis());
                    intent.putExtra("account_id", MyApplication.accountId);
                    startActivityForResult(intent, 135);
                } else {
                    Intent intent = new Intent(activity, CreatNewAccountActivity.class);
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, 101);
                }
                break;
            case 3:
                startActivityForResult(new Intent(activity, CreatNewBudgetsActivity.class), 2);
                break;
            case 4:
                startActivityForResult(new Intent(activity, CreateBillActivity.class), 4);
                break;
        }
    }

    private void newTransaction(long date) {
        Intent intent = new Intent(activity, CreatTransactionActivity.class);
        intent.putExtra("clickTXdate", date);
        // Request 133 lets onActivityResult count the added transaction.
        startActivityForResult(intent, 133);
    }

    /**
     * The budget period filter of the budgets page, stored as the Expense pref filterBudget.
     */
    private void showBudgetFilter() {
        String[] labels = getResources().getStringArray(R.array.budget_time_all);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(labels, sp.getInt("filterBudget", 0), (dialog, which) -> {
                    dialog.dismiss();
                    sp.edit().putInt("filterBudget", which).commit();
                    binding.title.setText(labels[which]);
                    budgetsFragment.refreshData();
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        int page = mViewPager.getCurrentItem();
        // Each item shows on one page only: reorder on accounts, history on budgets, and both bill
        // items on bills. The calendar item's title names the view it switches to.
        menu.findItem(R.id.reorder).setVisible(page == 2);
        menu.findItem(R.id.history).setVisible(page == 3);
        menu.findItem(R.id.bill_calendar).setVisible(page == 4)
                .setTitle(MyApplication.show_bill_fragment == 1 ? R.string.bill_list : R.string.bill_calendar);
        menu.findItem(R.id.bill_paid).setVisible(page == 4);
        // The remove-ads entry, under the tablet's rule for its no-ads icon.
        boolean removeAds = !sp.getBoolean("purchases", false) && !getRewardedReslut(activity) && MyApplication.showAd;
        menu.findItem(R.id.remove_ads).setVisible(removeAds);
        if (removeAds) MyEventHelper.removeAdsEvent(0, activity);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.reorder) {
            startActivityForResult(new Intent(activity, AccountReorderActivity.class), 106);
        } else if (id == R.id.history) {
            startActivityForResult(new Intent(activity, BudgetHistoryActivity.class), 3);
        } else if (id == R.id.bill_calendar) {
            // Toggles between 0 and 1; invalidateOptionsMenu then swaps the item's title to match.
            MyApplication.show_bill_fragment = MyApplication.show_bill_fragment == 1 ? 0 : 1;
            billsFragment.setBillCalendarDate();
            invalidateOptionsMenu();
        } else if (id == R.id.bill_paid) {
            startActivityForResult(new Intent(activity, BillPaidListActivity.class), 4);
        } else if (id == R.id.remove_ads) {
            startActivityForResult(new Intent(activity, RemoveActivity.class), 202);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.is24 = Utils.is24(activity);
        // If the date changed since onCreate, the app goes back through StartActivity and finishes
        // all activities instead of running the checks, so the home is rebuilt for the new day.
        if (sdfd.format(new GregorianCalendar().getTime()).equals(nowTemp)) {
            myThread.execute(() -> {
                try {
                    // Runs on the single worker. refreshData is posted back to the main thread
                    // only when the check returns at least one transaction, and the budget
                    // roll-over runs even if the check threw.
                    if (TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0).size() > 0) {
                        handler.post(() -> refreshData(true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.BudgetRepeatNew(activity);
            });
            invalidateOptionsMenu();
        } else {
            Intent i = new Intent();
            i.setClass(activity, StartActivity.class);
            startActivity(i);
            ActivityController.finishAll();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A transaction added from the home counts for the rating dialog and the ad rule.
        if ((requestCode == 133 || requestCode == 135) && resultCode == 1) {
            countAdd(activity, "add_transaction_count_poll");
        }
        if (requestCode == 101 || requestCode == 106) {
            accountsFragment.onActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == 135) {
            if (accountDetailsFragment != null && accountDetailsFragment.isAdded()) {
                accountDetailsFragment.onActivityResult(requestCode, resultCode, intent);
            }
            accountsFragment.onActivityResult(requestCode, resultCode, intent);
        } else if (requestCode == 2 || requestCode == 3) {
            budgetsFragment.onActivityResult(requestCode, resultCode, intent);
            // Result 1 from budgets also reloads the today page once its view exists.
            if (resultCode == 1 && todayFragment.getView() != null) todayFragment.refresh();
        } else if (requestCode == 4) {
            // Any positive bill result is passed on to the bills page as 1.
            if (resultCode > 0) {
                billsFragment.onActivityResult(requestCode, 1, intent);
                if (todayFragment.getView() != null) todayFragment.refresh();
            }
        } else if (requestCode == 110) {
            // Any result except cancel re-reads the currency sign from currencyValue and reloads
            // every page.
            if (resultCode != Activity.RESULT_CANCELED) {
                MyApplication.currencyStr = Common.CURRENCY_SIGN[MyApplication.currencyValue];
                refreshData(true);
            }
        } else if (requestCode == 202) {
            if (resultCode == 1) showRewardedDialog(activity);
        } else if (resultCode == 1 || resultCode == 2 || resultCode == 3 || resultCode == 5) {
            refreshData(true);
        }
    }

    /**
     * Reloads every page after a transaction, budget or bill changed.
     */
    public void refreshData(boolean isRefresh) {
        // Today, budgets and bills wait until their views exist; cash flow and accounts are always
        // called. Bills reload through a made-up result with request 1 and result 3.
        if (todayFragment.getView() != null) todayFragment.refresh();
        cashFlowCenterFragment.refresh(isRefresh);
        accountsFragment.refreshAccountPage(2);
        if (budgetsFragment.getView() != null) budgetsFragment.refreshData();
        if (billsFragment.getView() != null) billsFragment.onActivityResult(1, 3, null);
    }

    /**
     * The same reload, asked for from the cash-flow calendar's day list.
     */
    public void refreshDataStretch(boolean isRefresh) {
        refreshData(isRefresh);
    }

    public void setFabVisible(int visibility) {
        binding.fab.setVisibility(visibility);
    }

    public void setIsrefreshCalendar(boolean isrefreshCalendar) {
        this.isrefreshCalendar = isrefreshCalendar;
    }

    /**
     * Hands calendar header and date events from other pages on to the bills and cash-flow
     * fragments.
     */
    public void setOnOnBillCalenderHeard(String dateTitle, String total) {
        billsFragment.setOnOnBillCalenderHeard(dateTitle, total);
    }

    public void setRefreshStretchFragmentSelectDate(LocalDate date, int index) {
        cashFlowCenterFragment.RefreshCalendarCheck(date, index);
    }

    @Override
    public void setOnTitleInterface(long dataTime) {
        cashFlowCenterFragment.setOnTitleInterface(dataTime);
    }

    @Override
    public void setOnShowAccountDetails(FragmentManager fm, String fragModel, int accountId, int type) {
        // Each call builds a new details fragment and replaces whatever the R.id.fragment panel
        // holds; commitAllowingStateLoss does not throw if state was already saved.
        accountDetailsFragment = AccountDetailsFragment.newInstance(fragModel, accountId, type);
        fm.beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .replace(R.id.fragment, accountDetailsFragment).commitAllowingStateLoss();
    }

    /**
     * Closes the account details with an animation and shows the accounts page again.
     */
    public void setClearAccountDetails(FragmentManager fm) {
        binding.toolbar.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        setClearAccountDetailsNoAnimation(fm);
        handler.postDelayed(() -> layout.setVisibility(View.GONE), 300);
    }

    /**
     * Removes the account details; the caller has already restored the views.
     */
    public void setClearAccountDetailsNoAnimation(FragmentManager fm) {
        if (accountDetailsFragment != null) {
            fm.beginTransaction().remove(accountDetailsFragment).commitAllowingStateLoss();
            // Cleared so later checks see no panel; a second call does nothing.
            accountDetailsFragment = null;
        }
    }

    /**
     * Removes the account details at once, as when another page is chosen.
     */
    public void setClearAccountDetailsNoAnimationPro(FragmentManager fm) {
        layout.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        setClearAccountDetailsNoAnimation(fm);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open details panel, then lets the cash-flow page consume it when
        // setonBackPressed returns true, and only otherwise leaves the home.
        if (MyApplication.floatAB_view == 3 && accountDetailsFragment != null && accountDetailsFragment.isAdded()) {
            accountDetailsFragment.setOnClosedAccountDetailFragment();
        } else if (mViewPager.getCurrentItem() == 1 && cashFlowCenterFragment.setonBackPressed()) {
            return;
        } else {
            super.onBackPressed();
            MyApplication.isShowMainActivity = 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishes tasks already queued but accepts no new ones.
        myThread.shutdown();
        MyApplication.isShowMainActivity = 0;
    }
}
