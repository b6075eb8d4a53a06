/*
 * Runs the tablet dashboard: a swipeable month calendar with a day summary and transaction list,
 * an account list, a three-page chart pager, a budget list and an upcoming-bills list. Database
 * loads run on a five-thread pool. Each load stores its result in a field and posts a numbered
 * message to the handler, and the handler's callback updates the matching panel; every message
 * code owns one panel. The selected day lives in calendarSelect, and its midnight copy lives in
 * check, which must be set before initCalendarDate or the list rebuild reads it. Chart, budget and
 * account filters are kept in the "Expense" SharedPreferences file and read back each time a panel
 * is rebuilt.
 */
package com.elnovel.bwallet.large.dashboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.FilterAccountAdapter;
import com.elnovel.bwallet.adapter.MySimpleSpinnerAdapter;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.bills.RefreshAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.AgendaListenerInterface;
import com.elnovel.bwallet.large.AccountDetailsLargeActivity;
import com.elnovel.bwallet.large.BillDetailsLargeActivity;
import com.elnovel.bwallet.large.BudgetDetailsLargeActivity;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.large.SearchTransactionLargeActivity;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.stretch.AutoListViewFatherFragment;
import com.elnovel.bwallet.stretch.helper.CalendarHelper;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PageNumberPoint;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.LoadMoreListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DashboardFragment extends Fragment implements View.OnClickListener, AgendaListenerInterface {
    /**
     * Pager position that shows the current month. Page p shows the month offset p - MID_VALUE, so
     * 9998 is two months back and 10003 is three months ahead, which leaves room to swipe a long
     * way in both directions.
     */
    private static final int MID_VALUE = 10000;
    /**
     * Period tables used by filterDataNew. A budget whose start date is a key and whose end date
     * is a value in the map at index j gets the period name for index j.
     */
    public List<Map<Long, Long>> allData;
    /**
     * Day the user has selected. The fab passes it as the default date of a new transaction, and
     * it is re-cloned on every page change, date click and tap on the today button.
     */
    public Calendar calendarSelect;
    /**
     * Static and shared by every instance. getWeekMonthCount sets it to 5, 6 or 7 from the number
     * of week rows the selected month needs.
     */
    public static float week_month_count = 7;
    public static String[] recurrStr;
    private Calendar calendar;
    private GregorianCalendar start;
    private GregorianCalendar end;
    /**
     * Five workers, so account, budget, calendar and load-more jobs can run at the same time. Each
     * job writes a field (mDataList, mList, mChildMap, mDatas) that a later handler message reads
     * on the handler thread.
     */
    private ExecutorService fixedThreadPool = Executors.newFixedThreadPool(5);
    private Activity activity;
    private SharedPreferences sp;

    /**
     * Page the fragment treats as current. Some paths update it before calling setCurrentItem, so
     * that onPageSelected sees an equal position and only reloads data.
     */
    private int currentPosition = MID_VALUE;
    private Calendar calendarToday;
    private Time mSelectedYearTime = new Time();
    private int firstDayOfWeek;

    private String[] weeks;

    private TextView cal_text_date;
    private ViewPager mMonthPager;
    private MonthPagerAdapter mMonthPagerAdapter;
    /**
     * Selected day truncated to midnight. It is the start of the one-day expense/income window in
     * initCalendarDate and the selectedDate argument of the list fragment.
     */
    private GregorianCalendar check;
    /**
     * Bill rows in display order, grouped by due bucket. resetIsAddTitle replaces it,
     * filterDataMore appends to it, and message 8 hands it to the bill adapter.
     */
    private ArrayList<Map<String, Object>> mDatas;
    private FragmentActivity fragmentActivity;
    private AutoListViewFatherFragment autoListViewFatherFragment;
    private FragmentTransaction fragmentTransaction;
    private String filterStr;
    private String expenseStr;
    private String incomneStr;
    private TextView te_filter;
    private TextView te_expense;
    private TextView te_income;
    private LayoutInflater inflater;
    private AlertDialog mAccountDialog;
    private ImageView im_head;
    private List<Map<String, Object>> mAccountList;
    private FilterAccountAdapter accountListViewAdapter;
    private List<Map<String, Object>> mDataList;

    private Drawable backgound;
    private Drawable fiterCalendarBackgound;
    private FloatingActionButton fab;
    private int textColor, textColor1;
    private Guideline guideline;
    private Drawable iv_serach;
    private ColorStateList fabTint;
    private Drawable fabIcon;
    private int mianColor;
    private int spinnerColor;
    private ViewPager2 viewPager2;
    private CashFlowFragment cashFlowFragment;
    private NetWorthFragment netWorthFragment;
    private LinearLayoutManager mLayoutManager;
    private RecyclerView recyclerView;
    private int viewPager2Height;
    private AccountDashBoardListAdapter accountListAdapter;
    private PageNumberPoint pageNumberPoint;
    private RefreshAdapter refreshAdapter;

    private ListView listView;
    private int filterBudget;
    private BudgetItemLargeAdapter budgetAdapter;
    private MySimpleSpinnerAdapter adapter;
    private CategroryFragment categroryFragment;
    private TextView chart_title;
    private AppCompatTextView spinner_right;
    /**
     * Scratch filter index shared by all three chart types. setChartFilter reloads it from the
     * active chart's preference key, so it matches the visible chart only after that call.
     */
    private int chartFilter = 0;
    private ListView listViewRight;
    private String[] chartViews;
    private LoadMoreListView refreshListView;
    /**
     * Visible chart page plus one: 1 category, 2 cash flow, 3 net worth. The mapping follows the
     * order of the fragments list and the position + 1 in onPageNumPointChange.
     */
    private int chartViewType = 1;
    private List<Map<String, Object>> mList;
    /**
     * End of the bill window loaded so far. onLoadMore continues from here in 30-day steps.
     */
    private long refreshDate;
    /**
     * Stops two bill loads from overlapping. mBillsTask and onLoadMore set it, and only handler
     * messages 7 and 8 clear it.
     */
    private boolean isRuning = false;
    private int lineColor1;

    private LinearLayout li_account_nodata;
    private LinearLayout no_budget_data;
    private LinearLayout no_bill_data;

    /**
     * Map from selectTransactionGroup2 for the widened month range. It is rebuilt on each
     * refreshCalendarData and handed to the current MonthViewFragment by message 1.
     */
    private HashMap<String, Integer> mChildMap;
    private long endCateDate;
    private long startCateyDate;

    /**
     * Working range of the custom-range dialog. It is seeded from the category chart's range,
     * changed by the two date pickers and saved only when the user confirms.
     */
    private long beginTime = 0;
    private long endTime = 0;
    /**
     * Confirm button of the custom-range dialog. It can only be read after the dialog is shown;
     * the pickers enable it only while beginTime is strictly before endTime.
     */
    private Button done;
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private long startCashDate = 0;
    private long endCashDate = 0;

    private long startNetDate = 0;
    private long endNetDate = 0;
    private List<Fragment> fragments;
    private String[] filtersCash;
    private String[] filtersNet;
    private String[] filtersCate;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            fragmentActivity = (FragmentActivity) context;
        }
        chartViews = getResources().getStringArray(R.array.chart_view);
        if (Utils.isLightMode(context)) {
            fiterCalendarBackgound = ContextCompat.getDrawable(context, R.drawable.dashboard_filter_rectangle_light);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground);
            mianColor = ContextCompat.getColor(context, R.color.white);
            spinnerColor = ContextCompat.getColor(context, R.color.spinner_light);
            iv_serach = ContextCompat.getDrawable(context, R.drawable.icon_saerch);
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            lineColor1 = ContextCompat.getColor(context, R.color.chart_list_line_light);
            fabIcon = ContextCompat.getDrawable(context, R.drawable.fab);
            fabTint = ContextCompat.getColorStateList(context, R.color.white);
        } else {
            fiterCalendarBackgound = ContextCompat.getDrawable(context, R.drawable.dashboard_filter_rectangle_dark);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_dark);
            mianColor = ContextCompat.getColor(context, R.color.dark_theme1);
            spinnerColor = ContextCompat.getColor(context, R.color.spinner_dark);
            iv_serach = ContextCompat.getDrawable(context, R.drawable.dark_icon_saerch);
            textColor = ContextCompat.getColor(context, R.color.white);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            lineColor1 = ContextCompat.getColor(context, R.color.chart_list_line_dark);
            fabIcon = ContextCompat.getDrawable(context, R.drawable.dark_icon_add);
            fabTint = ContextCompat.getColorStateList(context, R.color.colorPrimary);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        calendarToday = Calendar.getInstance();
        sp = activity.getSharedPreferences("Expense", 0);
        inflater = LayoutInflater.from(activity);
        getFirstDayOfWeek();
        mDataList = new ArrayList<>();
        accountListAdapter = new AccountDashBoardListAdapter(activity);
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        if (Utils.isScreenOriatationPortrait(activity)) {
            // Chart pager height is half (portrait) or 0.4 (landscape) of the usable height, minus
            // the title and 40dp. Example: 2000px screen, 50px status bar, 20px line margin and
            // 60px title at density 2 gives (2000-50-40)*0.5 - 60 - 80 = 815px.
            viewPager2Height = (int) ((MyApplication.heightPixels - MyApplication.statusBarHeight - (getResources().getDimensionPixelOffset(R.dimen.dashboard_line_top) * 2)) * 0.5 - (getResources().getDimensionPixelOffset(R.dimen.dashboard_title_hight)) - (Utils.dip2px(activity, 40)));
        } else {
            viewPager2Height = (int) ((MyApplication.heightPixels - MyApplication.statusBarHeight - (getResources().getDimensionPixelOffset(R.dimen.dashboard_line_top) * 2)) * 0.4 - (getResources().getDimensionPixelOffset(R.dimen.dashboard_title_hight)) - (Utils.dip2px(activity, 40)));
        }
        filtersCate = getResources().getStringArray(R.array.filter_chart_cate);
        filtersCash = getResources().getStringArray(R.array.filter_chart_cash);
        filtersNet = getResources().getStringArray(R.array.filter_chart_net);
        Log.e("Tag", "viewPager2Height:" + viewPager2Height);
        recurrStr = activity.getResources().getStringArray(R.array.budget_time);
        // Loaded here so filterDataNew has period tables; refreshBudgetData reloads them on each
        // run anyway.
        allData = MEntity.getBugTypeStartTimeAll();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the panels in order: search, calendar header and ad, month pager, accounts,
        // charts, budgets, bills. Each panel starts its own load, and that load fills the panel
        // later through a handler message.
        View view = inflater.inflate(R.layout.dashboard_fragment, container, false);
        RelativeLayout re_search = view.findViewById(R.id.re_search);
        re_search.setOnClickListener(this);
        re_search.setBackground(backgound);
        ((ImageView) view.findViewById(R.id.ed_search)).setImageDrawable(iv_serach);

        cal_text_date = (TextView) view.findViewById(R.id.cal_text_date);
        fab = view.findViewById(R.id.fab);
        TextView te_today = (TextView) view.findViewById(R.id.te_today);
        RelativeLayout re2 = view.findViewById(R.id.re2);
        te_filter = (TextView) view.findViewById(R.id.textView50);
        re2.setOnClickListener(this);
        te_expense = (TextView) view.findViewById(R.id.expense);
        te_income = (TextView) view.findViewById(R.id.income);
        re2.setBackground(fiterCalendarBackgound);
        te_filter.setTextColor(textColor1);

        LinearLayout linearLayout = view.findViewById(R.id.main_right);
        // The same theme drawable goes on several panels. newDrawable gives each panel its own
        // instance, so a state or bounds change on one panel does not affect the others.
        linearLayout.setBackground(backgound.getConstantState().newDrawable());

        view.findViewById(R.id.line1).setBackgroundColor(lineColor1);
        cal_text_date.setTextColor(textColor);

        //ad
        if (MyApplication.showAd) {
            // The native ad template stays hidden until an ad is delivered, and it is hidden again
            // if loading fails, so no empty frame is shown.
            TemplateView templateView = (TemplateView) view.findViewById(R.id.my_template);
            templateView.setVisibility(View.GONE);
            // Initialize the Mobile Ads SDK.
            MobileAds.initialize(activity);
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {
                        templateView.setNativeAd(nativeAd, Utils.isLightMode(activity), mianColor);
                        templateView.setVisibility(View.VISIBLE);
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            templateView.setVisibility(View.GONE);
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }


        setCalenderTitle(calendarToday.getTimeInMillis());
        mSelectedYearTime.set(Calendar.getInstance().getTimeInMillis());
        mMonthPager = (ViewPager) view.findViewById(R.id.mMonthPager);
        calendarSelect = Calendar.getInstance();
        // check has to be midnight of today before initCalendarDate runs, because the day summary
        // window is taken from it.
        check = new GregorianCalendar();
        check.setTime(calendarSelect.getTime());
        check.set(Calendar.HOUR_OF_DAY, 0);
        check.set(Calendar.MINUTE, 0);
        check.set(Calendar.SECOND, 0);
        check.set(Calendar.MILLISECOND, 0);
        initCalendarDate();
        initCalenadrDateList();
        // Picks the row count for today's month before the first data load, and the load then
        // fills the calendar around today.
        getWeekMonthCount(calendarSelect);
        refreshCalendarDataStretch(calendarSelect, false);

        mMonthPagerAdapter = new MonthPagerAdapter(getChildFragmentManager(), firstDayOfWeek, weeks);
        mMonthPager.setAdapter(mMonthPagerAdapter);
        // Opens on the current month; currentPosition starts equal to MID_VALUE.
        mMonthPager.setCurrentItem(currentPosition);
        te_today.setOnClickListener(this);
        fab.setOnClickListener(this);
        //set fab param
        fab.setBackgroundTintList(fabTint);
        fab.setImageDrawable(fabIcon);
        mMonthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Calendar calendar = Calendar.getInstance();
                Log.e("Tag", " addOnPageChangeListener--" + currentPosition + " position:" + position);
                if (currentPosition == position) {
                    refreshCalendarDataStretch(calendarSelect, false);
                } else {
                    currentPosition = position;
                    // Example: position 10002 gives selectMonth 2, so today plus two months is
                    // shown.
                    int selectMonth = position - MID_VALUE;
                    calendar.add(Calendar.MONTH, selectMonth);
                    // In the current month the selection stays on today; any other month selects
                    // its 1st.
                    if (calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH)) {
                        calendar.set(Calendar.DAY_OF_MONTH, calendarToday.get(Calendar.DAY_OF_MONTH));
                    } else {
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    calendarSelect = (Calendar) calendar.clone();
                    // Views and the child fragment manager are used only while the fragment is
                    // attached; the data refresh below still runs.
                    if (isAdded()) {
                        getWeekMonthCount(calendarSelect);
                        MonthViewFragment fragment = (MonthViewFragment) mMonthPagerAdapter.registeredFragments.get(position);
                        if (fragment != null) {
                            fragment.refreshView(calendar);
                        }
                        //set Calander Title
                        setCalenderTitle(calendar.getTimeInMillis());
                    }
                    refreshCalendarDataStretch(calendarSelect, false);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //account
        li_account_nodata = view.findViewById(R.id.no_account_data);
        TextView account_textView22 = view.findViewById(R.id.account_textView22);
        account_textView22.setTextColor(textColor1);
        TextView te_account = (TextView) view.findViewById(R.id.te_account);
        te_account.setTextColor(textColor);
        ConstraintLayout left_account = view.findViewById(R.id.left_account);
        left_account.setBackground(backgound.getConstantState().newDrawable());
        ((ImageView) view.findViewById(R.id.iv_all_account)).setOnClickListener(this);

        recyclerView = view.findViewById(R.id.recyclerView1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(accountListAdapter);
        // Opens the account's details with its full row map. The result goes back to the activity
        // under request code 1.
        accountListAdapter.setOnItemClickListener((itemView, pos) -> {
            Map<String, Object> map = mDataList.get(pos);
            Intent intent = new Intent();
            intent.putExtra("dataMap", (Serializable) map);
            intent.setClass(activity, AccountDetailsLargeActivity.class);
            activity.startActivityForResult(intent, 1);
        });
        initializeAccountData();

        //chart
        guideline = view.findViewById(R.id.guideline2);
        // Same 0.5/0.4 split as viewPager2Height, so the chart area and the pager height agree.
        if (Utils.isScreenOriatationPortrait(activity)) {
            guideline.setGuidelinePercent(0.5f);
        } else {
            guideline.setGuidelinePercent(0.4f);
        }
        ((ImageView) view.findViewById(R.id.iv_all_chart)).setOnClickListener(this);

        chart_title = view.findViewById(R.id.chart_title);
        pageNumberPoint = (PageNumberPoint) view.findViewById(R.id.myPoint);
        viewPager2 = view.findViewById(R.id.view_pager);
        chart_title.setText(chartViews[0]);
        chart_title.setTextColor(textColor);
        ConstraintLayout left_chart = view.findViewById(R.id.left_chart);
        left_chart.setBackground(backgound.getConstantState().newDrawable());

        ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
        layoutParams.height = viewPager2Height;
        viewPager2.setLayoutParams(layoutParams);

        // Restores the saved filter of each chart in turn and builds its fragment with the
        // matching date range. chartFilter is reused for all three charts.
        if (sp.contains("chartFilterCate")) {
            chartFilter = sp.getInt("chartFilterCate", 0);
        } else {
            chartFilter = 0;
        }
        setRangDateCate(chartFilter);
        categroryFragment = (CategroryFragment) CategroryFragment.getFragment(startCateyDate, endCateDate);

        if (sp.contains("chartFilterCash")) {
            chartFilter = sp.getInt("chartFilterCash", 0);
        } else {
            chartFilter = 0;
        }
        setRangDateCash(chartFilter);
        // Cash flow and net worth receive the filter index as well as the dates; the category
        // chart receives only dates.
        cashFlowFragment = (CashFlowFragment) CashFlowFragment.getFragment(chartFilter, startCashDate, endCashDate);

        if (sp.contains("chartFilterNet")) {
            chartFilter = sp.getInt("chartFilterNet", 0);
        } else {
            chartFilter = 0;
        }
        setRangDateNet(chartFilter);
        netWorthFragment = (NetWorthFragment) NetWorthFragment.getFragment(chartFilter, startNetDate, endNetDate);

        // Order matters: page 0 is category, 1 is cash flow and 2 is net worth, because
        // onPageNumPointChange turns the page position into chartViewType.
        fragments = new ArrayList<>();
        fragments.add(0, categroryFragment);
        fragments.add(1, cashFlowFragment);
        fragments.add(2, netWorthFragment);

        // The pager adapter is attached 500ms later through message 9, not right away.
        handler.postDelayed(() -> {
            handler.obtainMessage(9).sendToTarget();
        }, 500);

        //spinner
        spinner_right = (AppCompatTextView) view.findViewById(R.id.spinner_right);
        adapter = new MySimpleSpinnerAdapter(activity, filtersCate);

        // Dropdown for the chart filters: a popup list anchored under spinner_right, whose options
        // are swapped by onPageNumPointChange.
        View spinnerView = getLayoutInflater().inflate(R.layout.my_spinner_layout, null, false);
        CardView mCardView = spinnerView.findViewById(R.id.cardview);
        mCardView.setCardBackgroundColor(spinnerColor);
        listViewRight = spinnerView.findViewById(R.id.listview);
        listViewRight.setAdapter(adapter);
        PopupWindow popupWindow = new PopupWindow(spinnerView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        spinner_right.setOnClickListener(v -> {
            // The width is fixed at 150dp on every open, and the popup is aligned to the end edge
            // of the anchor.
            popupWindow.setWidth(Utils.dip2px(activity, 150));
            popupWindow.showAsDropDown(spinner_right, 0, 0, Gravity.END);
        });

        // Applies the chosen filter to the visible chart. Only the category chart has a custom
        // option at position 6, and choosing it opens the range dialog without saving anything
        // until the user confirms.
        listViewRight.setOnItemClickListener((parent, view1, position, id) -> {
            popupWindow.dismiss();
            chartFilter = position;
            if (chartViewType == 1) {
                if (position == 6) {
                    //custom
                    showCustomDialog();
                } else {
                    // Saved before setChartFilter, which reads the key back to choose the spinner
                    // label.
                    sp.edit().putInt("chartFilterCate", position).commit();
                    setRangDateCate(position);
                    if (categroryFragment != null && isAdded()) {
                        categroryFragment.initCategoryDate(startCateyDate, endCateDate);
                    }
                    setChartFilter(chartViewType);
                }
            } else if (chartViewType == 2) {
                sp.edit().putInt("chartFilterCash", position).commit();
                setRangDateCash(position);
                if (cashFlowFragment != null && isAdded()) {
                    cashFlowFragment.initCashFlowDate(chartFilter, startCashDate, endCashDate);
                }
                setChartFilter(chartViewType);
            } else if (chartViewType == 3) {
                sp.edit().putInt("chartFilterNet", position).commit();
                setRangDateNet(position);
                if (netWorthFragment != null && isAdded()) {
                    netWorthFragment.initNetWorthDate(chartFilter, startNetDate, endNetDate);
                }
                setChartFilter(chartViewType);
            }
        });

        setChartFilter(chartViewType);

        //budget
        no_budget_data = view.findViewById(R.id.no_budget_data);
        listView = view.findViewById(R.id.listview);
        TextView budget_textView22 = view.findViewById(R.id.budget_textView22);
        budget_textView22.setTextColor(textColor1);
        ((ImageView) view.findViewById(R.id.iv_all_budget)).setOnClickListener(this);

        ConstraintLayout left_budget = view.findViewById(R.id.left_budget);
        left_budget.setBackground(backgound.getConstantState().newDrawable());
        TextView re_budget = view.findViewById(R.id.te_budget);
        re_budget.setTextColor(textColor);

        budgetAdapter = new BudgetItemLargeAdapter(activity);
        listView.setAdapter(budgetAdapter);
        // Reads mList when the item is clicked, so it sees the latest list a budget load has
        // placed there.
        budgetAdapter.setOnItemClickListener((itemView, pos) -> {
            int budgetId = (int) mList.get(pos).get("_id");
            Intent intent = new Intent();
            intent.putExtra("_id", budgetId);
            intent.setClass(activity, BudgetDetailsLargeActivity.class);
            activity.startActivityForResult(intent, 1);
        });
        refreshBudgetData();

        //bill
        TextView bill_textView22 = view.findViewById(R.id.bill_textView22);
        bill_textView22.setTextColor(textColor1);
        no_bill_data = view.findViewById(R.id.no_bill_data);
        // Bills load in steps: pull-to-load-more is on, pull refresh is off, and this fragment
        // handles the load-more callback.
        refreshListView = (LoadMoreListView) view.findViewById(R.id.exp_listview);
        refreshAdapter = new RefreshAdapter(activity, 1);
        refreshListView.setPullLoadEnable(true);
        refreshListView.setPullRefreshEnable(false);
        refreshListView.setXListViewListener(this);
        refreshListView.setAdapter(refreshAdapter);
        ((ImageView) view.findViewById(R.id.iv_all_bill)).setOnClickListener(this);

        ConstraintLayout left_bill = view.findViewById(R.id.left_bill);
        left_bill.setBackground(backgound.getConstantState().newDrawable());
        TextView re_bill = view.findViewById(R.id.re_bill);
        re_bill.setTextColor(textColor);


        // Gives mDatas and the due-bucket lists non-null values before any click or load reads
        // them.
        resetIsAddTitle();

        refreshListView.setOnItemClickListener((parent, view12, position, id) -> {
            // Rows holding a "title" key are section headers, not bills, so clicking one does
            // nothing.
            if (mDatas.get(position).containsKey("title")) {
                return;
            }
            Map<String, Object> map = mDatas.get(position);
            Intent intent = new Intent();
            intent.putExtra("dataMap", (Serializable) map);
            intent.setClass(activity, BillDetailsLargeActivity.class);
            activity.startActivityForResult(intent, 1);
        });
        initBillData();
        return view;
    }

    /**
     * Shows a date as month abbreviation, day and year in the default locale. It can be called
     * before the view exists, hence the null check.
     */
    public void setCalenderTitle(long timeInMillis) {
        if (cal_text_date != null) {
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("MMM dd, yyyy");
            cal_text_date.setText("" + simpleDateFormat1.format(timeInMillis));
        }
    }

    /**
     * Moves the calendar to the clicked day, then reloads that day's totals and rebuilds its
     * transaction list.
     */
    public void onCalendarDateClick(DateDao dateDao) {
        if (isAdded()) {
            initCalenadrMonthView(dateDao.getCalendar());
            initCalendarDate();
            initCalenadrDateList();
        }
    }

    /**
     * For a day in the selected month, the month view and the day data refresh in place. For
     * another month, currentPosition is updated first and setCurrentItem then fires onPageSelected
     * with an equal position, so the listener reloads data and keeps the clicked day instead of
     * jumping to the 1st.
     */
    public void initCalenadrMonthView(Calendar calendar) {
        if (null == calendar) {
            calendar = (Calendar) calendarSelect.clone();
        }
        if (isAdded()) {
            // The pager page comes from the month distance to today; for example, a space of -3
            // gives page 9997.
            int space = MEntity.getMonthSpace(calendar, calendarToday);
            currentPosition = MID_VALUE + space;
            //set Calander Title
            setCalenderTitle(calendar.getTimeInMillis());
            if (calendar.get(Calendar.YEAR) == calendarSelect.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendarSelect.get(Calendar.MONTH)) {
                calendarSelect = (Calendar) calendar.clone();
                MonthViewFragment fragment = (MonthViewFragment) mMonthPagerAdapter.registeredFragments.get(currentPosition);
                if (fragment != null) {
                    fragment.refreshView(calendar);
                }
                GregorianCalendar day = (GregorianCalendar) calendar.clone();
                day.set(Calendar.HOUR_OF_DAY, 0);
                day.set(Calendar.MINUTE, 0);
                day.set(Calendar.SECOND, 0);
                day.set(Calendar.MILLISECOND, 0);
                check = day;
                initCalendarDate();
                initCalenadrDateList();
            } else {
                Log.e("Tag", " currentPosition:" + currentPosition);
                calendarSelect = (Calendar) calendar.clone();
                //refresh Week count
                getWeekMonthCount(calendar);
                mMonthPager.setCurrentItem(currentPosition);
                MonthViewFragment fragment = (MonthViewFragment) mMonthPagerAdapter.registeredFragments.get(currentPosition);
                if (fragment != null) {
                    fragment.refreshView(calendar);
                }
            }
        }
    }

    /**
     * Works out the account filter label and the day's expense and income totals, then posts
     * message 2. It is called both from the pool and from the main thread. An empty or unknown
     * account uuid means account id 0 and the "all accounts" label.
     */
    private void initCalendarDate() {
        int accountId = 0;
        String filterUUID = "";
        if (sp.contains("filter")) {
            filterUUID = sp.getString("filter", null);
        }
        if (!isAdded()) {
            return;
        }
        if (filterUUID.length() == 0) {
            filterStr = getActivity().getString(R.string.All_Accounts);
        } else {
            List<Map<String, Object>> list = ExpenseDBHelperUtils.selectAccountByUuid(activity, filterUUID);
            if (list.size() > 0) {
                accountId = (int) list.get(0).get("_id");
                filterStr = list.get(0).get("accName").toString();
            } else {
                filterStr = getActivity().getString(R.string.All_Accounts);
            }
        }
        long start_date = check.getTimeInMillis();
        // One-day window: midnight of check through 86,400,000 - 1 ms later, that is 23:59:59.999
        // on a 24-hour day.
        long end_date = check.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        HashMap<Integer, Double> maps = ExpenseDBHelperUtils.selectTransactionGroup(activity, accountId, start_date, end_date);
        // The group map uses key 0 for expense and key 1 for income; a missing key shows "0.00".
        if (null != maps.get(0)) {
            expenseStr = maps.get(0).toString();
        } else {
            expenseStr = "0.00";
        }
        if (null != maps.get(1)) {
            incomneStr = maps.get(1).toString();
        } else {
            incomneStr = "0.00";
        }
        handler.obtainMessage(2).sendToTarget();
    }

    /**
     * Only posts message 3, so the list fragment is always replaced on the handler thread.
     */
    private void initCalenadrDateList() {
        handler.obtainMessage(3).sendToTarget();
    }

    /**
     * Reloads the month view's data through message 1, and rebuilds the list only if a list
     * fragment was created before.
     */
    public void initCalenadrMonthView() {
        if (isAdded()) {
            handler.obtainMessage(1).sendToTarget();
            if (autoListViewFatherFragment != null) {
                initCalenadrDateList();
            }
        }
    }

    /**
     * Recomputes the chart height and guideline for the current orientation. The page indicator is
     * detached before message 9 attaches it again with a new adapter.
     */
    public void initChartVIew() {
        if (isAdded()) {
            if (Utils.isScreenOriatationPortrait(activity)) {
                viewPager2Height = (int) ((MyApplication.heightPixels - MyApplication.statusBarHeight - (getResources().getDimension(R.dimen.dashboard_line_top) * 2)) * 0.5 - (getResources().getDimension(R.dimen.dashboard_title_hight)) - (Utils.dip2px(activity, 40)));
                guideline.setGuidelinePercent(0.5f);
            } else {
                viewPager2Height = (int) ((MyApplication.heightPixels - MyApplication.statusBarHeight - (getResources().getDimension(R.dimen.dashboard_line_top) * 2)) * 0.4 - (getResources().getDimension(R.dimen.dashboard_title_hight)) - (Utils.dip2px(activity, 40)));
                guideline.setGuidelinePercent(0.4f);
            }
            if (pageNumberPoint != null && viewPager2 != null) {
                pageNumberPoint.unregisterViewPage(viewPager2);
            }
            handler.obtainMessage(9).sendToTarget();
        }
    }

    public void dismissDialog() {
        if (mAccountDialog != null) {
            mAccountDialog.dismiss();
        }
    }

    //    Stretch
    public void refreshCalendarDataStretch(Calendar calendar, boolean reCalculate) {
        GregorianCalendar day = (GregorianCalendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        check = day;

        start = (GregorianCalendar) check.clone();
        start.set(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        // Example: for a day in March, start becomes 22 February at midnight.
        start.add(Calendar.DATE, -7);
        end = (GregorianCalendar) check.clone();
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH));
        end.set(Calendar.HOUR_OF_DAY, 23);
        end.set(Calendar.MINUTE, 59);
        end.set(Calendar.SECOND, 59);
        end.set(Calendar.MILLISECOND, 999);
        end.add(Calendar.DATE, 7);
        refreshCalendarData(start, end, true, true, reCalculate);
    }

    /**
     * Runs on the pool. With reCalculate, it first processes recurring transactions and then
     * reloads accounts, charts, budgets and bills. It then rebuilds mChildMap for the account
     * filter and refreshes the day summary and list if asked. Message 1 is delayed 200ms so the
     * month view gets the new map.
     */
    public void refreshCalendarData(Calendar start, Calendar end, boolean isFresh, boolean isMonth, boolean reCalculate) {
        fixedThreadPool.execute(() -> {
            int accountId = 0;
            try {
                if (reCalculate) {
                    long nowMillis = MEntity.getNowMillis();
                    TransactionRecurringCheck.recurringCheck(activity, nowMillis, 0);
                    initializeAccountData();
                    refreshChart(activity);
                    refreshBudgetData();
                    initBillData();
                }
                // Falls back to reading the preferences again if the field is null when the job
                // runs.
                if (sp == null) {
                    sp = activity.getSharedPreferences("Expense", 0);
                }
                String filterUUID = "";
                if (sp.contains("filter")) {
                    filterUUID = sp.getString("filter", null);
                }
                // Account id 0 stands for no filter; a stored uuid with no matching account also
                // leaves it at 0.
                if (filterUUID.length() != 0) {
                    List<Map<String, Object>> list = ExpenseDBHelperUtils.selectAccountByUuid(activity, filterUUID);
                    if (list.size() > 0) {
                        accountId = (int) list.get(0).get("_id");
                    }
                }
                HashMap<String, Integer> newChildMap = new HashMap<>();
                // The query goes another 7 days beyond start and end. 7*24*3600*1000 =
                // 604,800,000, which still fits in an int.
                HashMap<String, Integer> map = ExpenseDBHelperUtils.selectTransactionGroup2(activity, accountId, start.getTimeInMillis() - 7 * 24 * 3600 * 1000, end.getTimeInMillis() + 7 * 24 * 3600 * 1000);
                newChildMap.putAll(map);
                mChildMap = newChildMap;
                if (isFresh) {
                    initCalendarDate();
                }
                if (isMonth) {
                    initCalenadrDateList();
                }
                handler.postDelayed(() -> handler.obtainMessage(1).sendToTarget(), 200);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Runs on the pool. It exits if the fragment has no activity or is not attached; otherwise it
     * reloads the account totals and posts message 4 to show them.
     */
    public void initializeAccountData() {
        fixedThreadPool.execute(() -> {
            if (null == activity) {
                return;
            }
            if (isAdded()) {
                mDataList = ExpenseDBHelperUtils.selectAccountBySum(activity);
                handler.obtainMessage(4).sendToTarget();
            }
        });
    }

    /**
     * Rebuilds the account adapter only when there are rows. An empty list leaves the views as
     * they are, unlike message 4, which switches to the no-data panel.
     */
    public void initializeAccountView() {
        if (mDataList.size() > 0) {
            li_account_nodata.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            accountListAdapter = new AccountDashBoardListAdapter(activity);
            accountListAdapter.setDate(mDataList);
            recyclerView.setAdapter(accountListAdapter);
            accountListAdapter.setOnItemClickListener((view, pos) -> {
                Map<String, Object> map = mDataList.get(pos);
                Intent intent = new Intent();
                intent.putExtra("dataMap", (Serializable) map);
                intent.setClass(activity, AccountDetailsLargeActivity.class);
                activity.startActivityForResult(intent, 1);
            });
        }
    }

    /**
     * Asks each existing chart fragment to redraw from current data; fragments not yet created are
     * skipped.
     */
    public void refreshChart(Activity activity) {
        if (categroryFragment != null) {
            categroryFragment.refseshView(activity);
        }
        if (netWorthFragment != null) {
            netWorthFragment.refseshView();
        }
        if (cashFlowFragment != null) {
            cashFlowFragment.refseshView();
        }
    }

    /**
     * Sets the category chart range. 0 is this month, 1 last month, 2 this quarter, 3 the previous
     * quarter, 4 this year, 5 last year and 6 the saved custom range. Other values leave the range
     * unchanged.
     */
    public void setRangDateCate(int chartFilter) {
        if (chartFilter == 0) {
            Calendar calendar = Calendar.getInstance();
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (chartFilter == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (chartFilter == 2) {
            Calendar calendar = Calendar.getInstance();
            GetQuarter(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        } else if (chartFilter == 3) {
            Calendar calendar = Calendar.getInstance();
            // Moving back three months before taking the quarter crosses years correctly: in
            // February 2024 this gives November 2023, so Q4 of 2023.
            calendar.add(Calendar.MONTH, -3);
            GetQuarter(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH));
        } else if (chartFilter == 4) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, 0);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, 11);
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (chartFilter == 5) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, 0);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, 11);
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (chartFilter == 6) {
            // Custom range defaults to today from midnight to 23:59:59.999 when no range has been
            // saved.
            Calendar c3 = Calendar.getInstance();
            Calendar c4 = Calendar.getInstance();
            c3.set(Calendar.HOUR, 0);
            c3.set(Calendar.HOUR_OF_DAY, 0);
            c3.set(Calendar.MINUTE, 0);
            c3.set(Calendar.SECOND, 0);
            c3.set(Calendar.MILLISECOND, 0);
            beginTime = c3.getTimeInMillis();
            c4.set(Calendar.HOUR, 11);
            c4.set(Calendar.HOUR_OF_DAY, 23);
            c4.set(Calendar.MINUTE, 59);
            c4.set(Calendar.SECOND, 59);
            c4.set(Calendar.MILLISECOND, 999);
            endTime = c4.getTimeInMillis();

            if (sp.contains("chartFilterCate_beginTime")) {
                startCateyDate = sp.getLong("chartFilterCate_beginTime", 0);
            } else {
                startCateyDate = beginTime;
            }
            if (sp.contains("chartFilterCate_endTime")) {
                endCateDate = sp.getLong("chartFilterCate_endTime", 0);
            } else {
                endCateDate = endTime;
            }
        }
    }

    /**
     * Sets the cash flow range. 0 is this calendar year, 1 last year and 2 the last twelve months
     * up to the end of this month.
     */
    public void setRangDateCash(int chartFilter) {
        if (chartFilter == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, 0);
            startCashDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, 11);
            endCashDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (chartFilter == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, 0);
            startCashDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, 11);
            endCashDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (chartFilter == 2) {
            Calendar calendar = Calendar.getInstance();
            endCashDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            // Example: in June 2024, start is 1 July 2023 and end is the end of June 2024, twelve
            // months in total.
            calendar.add(Calendar.MONTH, -11);
            startCashDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
        }
    }

    /**
     * Same three ranges as the cash flow chart, for the net worth chart.
     */
    public void setRangDateNet(int chartFilter) {
        if (chartFilter == 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, 0);
            startNetDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, 11);
            endNetDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (chartFilter == 1) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, 0);
            startNetDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, 11);
            endNetDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (chartFilter == 2) {
            Calendar calendar = Calendar.getInstance();
            endNetDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, -11);
            startNetDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
        }
    }

    /**
     * Calendar months are 0-based here, and the MEntity calls take 1-based months. Example: month
     * 4 (May) is quarter 2, so the range is months 4 to 6 of that year.
     */
    private void GetQuarter(int year, int month) {
        int quarter = 0;
        if (month >= 0 && month <= 2) quarter = 1;
        else if (3 <= month && month <= 5) quarter = 2;
        else if (6 <= month && month <= 8) quarter = 3;
        else if (9 <= month && month <= 11) quarter = 4;
        if (quarter == 1) {
            startCateyDate = MEntity.getFirstDayOfMonthMillis(year, 1);
            endCateDate = MEntity.getLastDayOfMonthMillis(year, 3);
        } else if (quarter == 2) {
            startCateyDate = MEntity.getFirstDayOfMonthMillis(year, 4);
            endCateDate = MEntity.getLastDayOfMonthMillis(year, 6);
        } else if (quarter == 3) {
            startCateyDate = MEntity.getFirstDayOfMonthMillis(year, 7);
            endCateDate = MEntity.getLastDayOfMonthMillis(year, 9);
        } else if (quarter == 4) {
            startCateyDate = MEntity.getFirstDayOfMonthMillis(year, 10);
            endCateDate = MEntity.getLastDayOfMonthMillis(year, 12);
        }
    }

    /**
     * Reloads chartFilter from the active chart's preference key and sets the spinner label. The
     * custom category filter shows its saved date range instead of a fixed label.
     */
    private void setChartFilter(int chartViewType) {
        if (chartViewType == 1) {
            //cate
            if (sp.contains("chartFilterCate")) {
                chartFilter = sp.getInt("chartFilterCate", 0);
            } else {
                chartFilter = 0;
            }
            if (chartFilter == 6) {
                long beginTime = sp.getLong("chartFilterCate_beginTime", 0);
                long endTime = sp.getLong("chartFilterCate_endTime", 0);
                String upRange = CalendarUtils.DateMMMddyyyy(beginTime) + " - " + CalendarUtils.DateMMMddyyyy(endTime);
                spinner_right.setText(upRange);
            } else {
                spinner_right.setText(filtersCate[chartFilter]);
            }
        } else if (chartViewType == 2) {
            //cash
            if (sp.contains("chartFilterCash")) {
                chartFilter = sp.getInt("chartFilterCash", 0);
            } else {
                chartFilter = 0;
            }
            spinner_right.setText(filtersCash[chartFilter]);
        } else if (chartViewType == 3) {
            //net
            if (sp.contains("chartFilterNet")) {
                chartFilter = sp.getInt("chartFilterNet", 0);
            } else {
                chartFilter = 0;
            }
            spinner_right.setText(filtersNet[chartFilter]);
        }
    }

    /**
     * Custom-range dialog for the category chart. Both ends start from the current category range,
     * and confirming saves the range as filter 6.
     */
    private void showCustomDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_range_dialog, null);
        TextView tex_start = view.findViewById(R.id.start_date);
        TextView tex_end = view.findViewById(R.id.end_date);
        TextView textView1 = view.findViewById(R.id.textView1);
        TextView textView2 = view.findViewById(R.id.textView2);
        tex_end.setTextColor(textColor);
        tex_start.setTextColor(textColor);
        textView1.setTextColor(textColor1);
        textView2.setTextColor(textColor1);
        View line1 = view.findViewById(R.id.line1);
        View line2 = view.findViewById(R.id.line2);
        line1.setBackgroundColor(lineColor1);
        line2.setBackgroundColor(lineColor1);

        Calendar startc = Calendar.getInstance();
        startc.setTimeInMillis(startCateyDate);
        Calendar endc = Calendar.getInstance();
        endc.setTimeInMillis(endCateDate);

        beginTime = startCateyDate;
        endTime = endCateDate;

        //begin
        if (beginTime == 0) {
            startc.set(Calendar.HOUR, 0);
            startc.set(Calendar.HOUR_OF_DAY, 0);
            startc.set(Calendar.MINUTE, 0);
            startc.set(Calendar.SECOND, 0);
            startc.set(Calendar.MILLISECOND, 0);
            beginTime = startc.getTimeInMillis();
        }
        tex_start.setText(CalendarUtils.DateMMMddyyyy(beginTime));
        // The picker start values come from the calendars, so each picker opens on the current end
        // of the range.
        startYear = startc.get(Calendar.YEAR);
        startMonth = startc.get(Calendar.MONTH);
        startDay = startc.get(Calendar.DAY_OF_MONTH);
        //end
        if (endTime == 0) {
            endc.set(Calendar.HOUR, 11);
            endc.set(Calendar.HOUR_OF_DAY, 23);
            endc.set(Calendar.MINUTE, 59);
            endc.set(Calendar.SECOND, 59);
            endc.set(Calendar.MILLISECOND, 999);
            endTime = endc.getTimeInMillis();
        }
        tex_end.setText(CalendarUtils.DateMMMddyyyy(endTime));
        endYear = endc.get(Calendar.YEAR);
        endMonth = endc.get(Calendar.MONTH);
        endDay = endc.get(Calendar.DAY_OF_MONTH);

        // Shared by both pickers. Each picker sets the time fields first and then the date, so a
        // start pick lands at 00:00:00.000 and an end pick at 23:59:59.999.
        calendar = new GregorianCalendar();
        tex_start.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, (view1, year, monthOfYear, dayOfMonth) -> {
                startYear = year;
                startMonth = monthOfYear;
                startDay = dayOfMonth;
                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.YEAR, startYear);
                calendar.set(Calendar.MONTH, startMonth);
                calendar.set(Calendar.DAY_OF_MONTH, startDay);
                beginTime = calendar.getTimeInMillis();
                tex_start.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                // Confirm is allowed only for a range whose start is strictly before its end;
                // equal times keep it disabled.
                if (beginTime < endTime) {
                    done.setTextColor(getResources().getColor(R.color.colorAccent));
                    done.setEnabled(true);
                } else {
                    done.setTextColor(Color.GRAY);
                    done.setEnabled(false);
                }
            }, startYear, startMonth, startDay);
            datePickerDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            datePickerDialog.show();
        });

        tex_end.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    endYear = year;
                    endMonth = monthOfYear;
                    endDay = dayOfMonth;
                    calendar.set(Calendar.HOUR, 11);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    calendar.set(Calendar.YEAR, endYear);
                    calendar.set(Calendar.MONTH, endMonth);
                    calendar.set(Calendar.DAY_OF_MONTH, endDay);
                    tex_end.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                    endTime = calendar.getTimeInMillis();
                    if (beginTime < endTime) {
                        done.setTextColor(getResources().getColor(R.color.colorAccent));
                        done.setEnabled(true);
                    } else {
                        done.setTextColor(Color.GRAY);
                        done.setEnabled(false);
                    }
                }
            }, endYear, endMonth, endDay);
            datePickerDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            datePickerDialog.show();
        });

        builder.setOnDismissListener(dialog -> {

        });

        builder.setTitle(activity.getString(R.string.custom)).setView(view)
                .setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {

                })
                .setPositiveButton(activity.getString(R.string.CONFIRM), (dialog, which) -> {
                    // Saves both ends and filter 6, then setRangDateCate(6) reads them back, so
                    // the chart and the label use what was stored.
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putLong("chartFilterCate_beginTime", beginTime);
                    editor.putLong("chartFilterCate_endTime", endTime);
                    editor.putInt("chartFilterCate", 6);
                    editor.commit();
                    setRangDateCate(6);
                    chartFilter = 6;
                    if (categroryFragment != null && categroryFragment.isAdded()) {
                        categroryFragment.initCategoryDate(startCateyDate, endCateDate);
                    }
                    String upRange = CalendarUtils.DateMMMddyyyy(startCateyDate) + " - " + CalendarUtils.DateMMMddyyyy(endCateDate);
                    spinner_right.setText(upRange);
                });

        AlertDialog d = builder.create();
        d.show();
        // The positive button can only be read after show(), so its initial state is set here from
        // the seeded range.
        done = d.getButton(AlertDialog.BUTTON_POSITIVE);
        if (beginTime < endTime) {
            done.setTextColor(getResources().getColor(R.color.colorAccent));
            done.setEnabled(true);
        } else {
            done.setTextColor(Color.GRAY);
            done.setEnabled(false);
        }
    }

    /**
     * Runs on the pool. It reloads budgets for the saved period filter, keeps the matching ones
     * and adds each one's spent total under "transactionAmount", then posts message 6.
     */
    public void refreshBudgetData() {
        Log.e("Tag", "refreshBudgetData:" + fixedThreadPool.isShutdown() + " " + fixedThreadPool.isTerminated());
        fixedThreadPool.execute(() -> {
            allData = MEntity.getBugTypeStartTimeAll();
            if (sp == null) {
                sp = Utils.getSp(activity);
            }
            if (sp.contains("filterBudget")) {
                filterBudget = sp.getInt("filterBudget", 0);
            } else {
                filterBudget = 0;
            }

            // The stored filter is shifted down by one before the query, so filter 0 passes -1.
            mList = ExpenseDBHelperUtils.selectBudgetsAll(activity, filterBudget - 1);
            // The filtered rows replace the list's contents in place, so mList stays the same
            // object.
            List<Map<String, Object>> mListNew = filterDataNew(mList, filterBudget);
            mList.clear();
            mList.addAll(mListNew);

            for (int i = 0; i < mList.size(); i++) {
                long budgetStartDate = (long) mList.get(i).get("startDate");
                long budgetEndDate = (long) mList.get(i).get("endDate");
                String categoryName = mList.get(i).get("categoryName").toString();
                ArrayList<HashMap<String, Object>> listTransactionByCatID = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, categoryName, budgetStartDate, budgetEndDate);
                BigDecimal transactionAmountAll = new BigDecimal("0");
                for (Map transactionMap : listTransactionByCatID) {
                    String transactionAmount = (String) transactionMap.get("amount");
                    int expenseAccount = (int) transactionMap.get("expenseAccount");
                    int incomeAccount = (int) transactionMap.get("incomeAccount");
                    BigDecimal transactionAmountOne = new BigDecimal(transactionAmount);
                    //expense
                    if (expenseAccount > 0 && incomeAccount <= 0) {
                        transactionAmountAll = transactionAmountAll.add(transactionAmountOne);
                    }
                }
                if (mList.size() > 0) {
                    mList.get(i).put("transactionAmount", transactionAmountAll);
                }
            }
            //init data
            handler.obtainMessage(6).sendToTarget();
        });
    }

    /**
     * Rebuilds the budget adapter only when there are rows; an empty list leaves the no-data panel
     * untouched.
     */
    public void initializeBudgetView() {
        if (mList.size() > 0) {
            no_budget_data.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            budgetAdapter = new BudgetItemLargeAdapter(activity);
            budgetAdapter.setAdapterData(mList);
            listView.setAdapter(budgetAdapter);
            budgetAdapter.setOnItemClickListener((itemView, pos) -> {
                int budgetId = (int) mList.get(pos).get("_id");
                Intent intent = new Intent();
                intent.putExtra("_id", budgetId);
                intent.setClass(activity, BudgetDetailsLargeActivity.class);
                activity.startActivityForResult(intent, 1);
            });
        }
    }

    /**
     * Labels each budget with its period name and its day gap, then keeps rows by filter. 1 keeps
     * "custom ragne" rows, 2 to 9 keep rows whose name equals recurrStr[filter - 1], and any other
     * value keeps everything.
     */
    private List<Map<String, Object>> filterDataNew(List<Map<String, Object>> mListOld, int filterBudget) {
        List<Map<String, Object>> mListNew = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < mListOld.size(); i++) {
            // Rows that match no period table keep this label.
            String range = "custom ragne";
            int typeRange = (int) mListOld.get(i).get("typeRange");
            long startDate = (long) mListOld.get(i).get("startDate");
            long endDate = (long) mListOld.get(i).get("endDate");
            int day = MEntity.getGapDay(System.currentTimeMillis(), startDate, endDate, typeRange);
            for (int j = 0; j < allData.size(); j++) {
                Map<Long, Long> mMap1 = allData.get(j);
                // If several tables match, the last matching index decides the name.
                if (mMap1.containsKey(startDate) && mMap1.containsValue(endDate)) {
                    range = MEntity.getTypeRangetoIndex(j, activity);
                }
            }
            mListOld.get(i).put("periodName", range);
            mListOld.get(i).put("day", day);

            if (filterBudget == 1) {
                if (range.equals("custom ragne")) mListNew.add(mListOld.get(i));
            } else if (filterBudget == 2) {
                if (range.equals(recurrStr[1])) mListNew.add(mListOld.get(i));
            } else if (filterBudget == 3) {
                if (range.equals(recurrStr[2])) mListNew.add(mListOld.get(i));
            } else if (filterBudget == 4) {
                if (range.equals(recurrStr[3])) mListNew.add(mListOld.get(i));
            } else if (filterBudget == 5) {
                if (range.equals(recurrStr[4])) mListNew.add(mListOld.get(i));
            } else if (filterBudget == 6) {
                if (range.equals(recurrStr[5])) mListNew.add(mListOld.get(i));
            } else if (filterBudget == 7) {
                if (range.equals(recurrStr[6])) mListNew.add(mListOld.get(i));
            } else if (filterBudget == 8) {
                if (range.equals(recurrStr[7])) mListNew.add(mListOld.get(i));
            } else if (filterBudget == 9) {
                if (range.equals(recurrStr[8])) mListNew.add(mListOld.get(i));
            } else {
                mListNew.add(mListOld.get(i));
            }
        }
        return mListNew;
    }

    /**
     * Clears the bill lists and posts mBillsTask, which then runs on the handler's thread, not on
     * the pool.
     */
    public void initBillData() {
        resetIsAddTitle();
        handler.post(mBillsTask);
    }

    /**
     * Replaces the bill adapter and its listeners when bills exist; an empty list changes no
     * views.
     */
    public void initializeBilltView() {
        if (mDatas.size() > 0) {
            refreshListView.setVisibility(View.VISIBLE);
            no_bill_data.setVisibility(View.GONE);
            refreshAdapter = new RefreshAdapter(activity, 1);
            refreshAdapter.setData(mDatas);
            refreshListView.setPullLoadEnable(true);
            refreshListView.setPullRefreshEnable(false);
            refreshListView.setXListViewListener(this);
            refreshListView.setAdapter(refreshAdapter);
            refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    if (mDatas.get(i).containsKey("title")) {
                        return;
                    }
                    Map<String, Object> map = mDatas.get(i);
                    Intent intent = new Intent();
                    intent.putExtra("dataMap", (Serializable) map);
                    intent.setClass(activity, BillDetailsLargeActivity.class);
                    activity.startActivityForResult(intent, 1);
                }
            });
        }
    }

    /**
     * New lists for the display rows and for the four due buckets, so a full reload starts from
     * nothing.
     */
    public void resetIsAddTitle() {
        mDatas = new ArrayList<>();
        overDuedata = new ArrayList<>();
        overDue7data = new ArrayList<>();
        overDue30data = new ArrayList<>();
        moreDue30data = new ArrayList<>();
    }

    /**
     * Sets a payState on each bill: 0 unpaid, 1 partly paid, 2 fully paid. Rows with indexflag 0
     * sum payments linked to the bill rule, and rows with indexflag 3 sum payments linked to the
     * bill item. Rows with indexflag 1 or 2 are unpaid without a lookup.
     */
    public void judgePayment(List<Map<String, Object>> mList) {
        for (Map<String, Object> mMap : mList) {
            int _id = (int) mMap.get("_id");
            String billAmount = (String) mMap.get("ep_billAmount");
            int indexflag = (int) mMap.get("indexflag");
            BigDecimal billAmountAll = new BigDecimal(billAmount);
            // Remaining defaults to the full bill amount and is replaced only for partly paid
            // bills.
            mMap.put("remain", billAmount);

            if (indexflag == 0) {
                List<Map<String, Object>> mListTransaction = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, _id);
                BigDecimal transAmountAll = new BigDecimal(0);
                for (Map<String, Object> mTransactionMap : mListTransaction) {
                    String transAmount = (String) mTransactionMap.get("amount");
                    transAmountAll = transAmountAll.add(new BigDecimal(transAmount));
                }
                // Example: a 100.00 bill with 40.00 paid gives a gap of -60, so state 1 with
                // remain "60.0". With 120.00 paid the gap is 20, so state 2.
                double gap = Utils.mFormat(transAmountAll.subtract(billAmountAll));
                if (transAmountAll.doubleValue() > 0) {
                    if (gap >= 0) {
                        mMap.put("payState", 2);//fully paid
                    } else {
                        mMap.put("payState", 1);//partial paid
                        //remain amount
                        mMap.put("remain", gap > 0 ? gap : 0 - gap + "");
                    }
                } else {
                    mMap.put("payState", 0);//unpaid
                }
            } else if (indexflag == 2) {
                mMap.put("payState", 0);//unpaid
            } else if (indexflag == 1) {
                mMap.put("payState", 0);//unpaid
            }
            // Bill items are looked up by their own id, not by rule id.
            if (indexflag == 3) {
                List<Map<String, Object>> mListTransaction = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, _id);
                BigDecimal transAmountAll = new BigDecimal(0);
                for (Map<String, Object> mTransactionMap : mListTransaction) {
                    String transAmount = (String) mTransactionMap.get("amount");
                    transAmountAll = transAmountAll.add(new BigDecimal(transAmount));
                }
                double gap = Utils.mFormat(transAmountAll.subtract(billAmountAll));
                if (transAmountAll.doubleValue() > 0) {
                    if (gap >= 0) {
                        mMap.put("payState", 2);//fully paid
                    } else {
                        mMap.put("payState", 1);//partial paid
                        //remain amount
                        mMap.put("remain", gap > 0 ? gap : 0 - gap + "");
                    }
                } else {
                    mMap.put("payState", 0);//unpaid
                }
            }
        }
    }

    private List<Map<String, Object>> overDuedata;
    private List<Map<String, Object>> overDue7data;
    private List<Map<String, Object>> overDue30data;
    private List<Map<String, Object>> moreDue30data;

    /**
     * Sorts unpaid bills into overdue, due within 7 days, due within 30 days and later, sorts each
     * group, tags each row with a dueString and appends the groups to mDatas in that order. Paid
     * and partly paid bills are left out.
     */
    public void filterDataMore(List<Map<String, Object>> mList) {
        overDuedata.clear();
        overDue7data.clear();
        overDue30data.clear();
        moreDue30data.clear();
        long nowMillis = MEntity.getNowMillis();
        for (Map<String, Object> map : mList) {
            long dueDate = (long) map.get("ep_billDueDate");
            // Days are floored: a bill due in 6.9 days counts as 6, so it is in the 7-day group.
            // Any past due date gives -1.
            double daysBetween = getDaysBetween(nowMillis, dueDate);
            int payState = (int) map.get("payState");
            if (payState != 2 && payState != 1) {
                if (daysBetween < 0) {
                    overDuedata.add(map);
                } else if (0 <= daysBetween && daysBetween < 7) {
                    overDue7data.add(map);
                } else if (7 <= daysBetween && daysBetween < 30) {
                    overDue30data.add(map);
                } else {
                    moreDue30data.add(map);
                }
            }
        }
        //sort
        Collections.sort(overDuedata, new MEntity.MapComparator());
        Collections.sort(overDue7data, new MEntity.MapComparator());
        Collections.sort(overDue30data, new MEntity.MapComparator());
        Collections.sort(moreDue30data, new MEntity.MapComparator());
        // The groups are appended without clearing mDatas, so onLoadMore adds later bills after
        // the rows already shown.
        if (overDuedata.size() > 0) {
            for (Map<String, Object> map : overDuedata) {
                map.put("dueString", activity.getString(R.string.Overdue_lable));
                mDatas.add(map);
            }
        }
        if (overDue7data.size() > 0) {
            for (Map<String, Object> map : overDue7data) {
                map.put("dueString", activity.getString(R.string.DueWithin7));
                mDatas.add(map);
            }
        }
        if (overDue30data.size() > 0) {
            for (Map<String, Object> map : overDue30data) {
                map.put("dueString", activity.getString(R.string.DueWithin30));
                mDatas.add(map);
            }
        }
        if (moreDue30data.size() > 0) {
            for (Map<String, Object> map : moreDue30data) {
                map.put("dueString", activity.getString(R.string.DueWithout30));
                mDatas.add(map);
            }
        }
    }

    /**
     * Loads upcoming bills. The first query starts at 0, so everything due up to 30 days from now
     * is included, overdue bills too.
     */
    public Runnable mBillsTask = new Runnable() {
        @Override
        public void run() {
            if (isRuning)
                return;
            isRuning = true;
            long billStartDate = CalendarUtils.getNowMillis();
            long billEndDate = billStartDate + 30 * 24 * 3600 * 1000L;
            // load at most about five months ahead while there are fewer than 10 bills
            long maxEndDate = billStartDate + 30 * 5 * 24 * 3600 * 1000L;
            List<Map<String, Object>> resultListMap = new ArrayList<Map<String, Object>>();
            List<Map<String, Object>> listMap = RecurringEventBE.recurringData(activity, 0, billEndDate);
            resultListMap.addAll(listMap);
            // While there are fewer than 10 bills, the window grows by 30 days and stops after
            // passing 150 days. The ends tried are 60, 90, 120, 150 and then 180 days, so the
            // largest window is 180 days.
            while (resultListMap.size() < 10) {
                long temp = billEndDate + 30 * 24 * 3600 * 1000L;
                List<Map<String, Object>> listMap1 = RecurringEventBE.recurringData(activity, billEndDate, temp);
                billEndDate = temp;
                resultListMap.addAll(listMap1);
                if (billEndDate > maxEndDate) {
                    break;
                }
            }
            // Records where loading stopped so onLoadMore continues from there.
            refreshDate = billEndDate;
            judgePayment(resultListMap);
            filterDataMore(resultListMap);

            // Message 8 shows the list and message 7 the no-bills panel; both clear isRuning.
            if (mDatas.size() > 0) {
                handler.obtainMessage(8).sendToTarget();
            } else {
                handler.obtainMessage(7).sendToTarget();
            }
        }
    };

    /**
     * Created with the fragment, so it uses the looper of the thread that built the fragment. Pool
     * jobs post here to touch views.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Messages that arrive after the fragment is detached are dropped, which keeps them
            // from touching views that are gone.
            if (!isAdded()) {
                return false;
            }
            // 1: gives the current month page the per-day map from the last calendar load.
            if (msg.what == 1) {
                MonthViewFragment monthViewFragment = (MonthViewFragment) mMonthPagerAdapter.registeredFragments.get(currentPosition);
                if (monthViewFragment != null) {
                    monthViewFragment.refreshViewData(mChildMap);
                }
            } else if (msg.what == 2) {
                // 2: shows the account filter label and the day's expense and income totals with
                // the selected currency sign.
                te_filter.setText(filterStr);
                te_expense.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(expenseStr));
                te_income.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(incomneStr));
            } else if (msg.what == 3) {
                // 3: replaces the day list with a new fragment for check's date.
                // commitAllowingStateLoss avoids an exception if this runs after the activity
                // saved its state.
                fragmentTransaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                autoListViewFatherFragment = new AutoListViewFatherFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("selectedDate", check.getTimeInMillis());
                autoListViewFatherFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.list_fragment, autoListViewFatherFragment);
                fragmentTransaction.commitAllowingStateLoss();
            } else if (msg.what == 4) {
                // 4: switches between the account list and its no-data panel and shows the latest
                // rows.
                if (mDataList.size() > 0) {
                    li_account_nodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    li_account_nodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                accountListAdapter.setDate(mDataList);
                accountListAdapter.notifyDataSetChanged();
                Log.e("Tag", "account显示" + mDataList.size());
            } else if (msg.what == 5) {
                // 5: same handling as 4.
                if (mDataList.size() > 0) {
                    li_account_nodata.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    li_account_nodata.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                accountListAdapter.setDate(mDataList);
                accountListAdapter.notifyDataSetChanged();
            } else if (msg.what == 6) {
                // 6: switches between the budget list and its no-data panel and shows the latest
                // budgets.
                if (mList.size() > 0) {
                    no_budget_data.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    no_budget_data.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                budgetAdapter.setAdapterData(mList);
                budgetAdapter.notifyDataSetChanged();
                Log.e("Tag", "budget显示");
            } else if (msg.what == 7) {
                // 7: no bills found; ends the load and shows the empty panel.
                isRuning = false;
                refreshListView.setVisibility(View.GONE);
                no_bill_data.setVisibility(View.VISIBLE);
            } else if (msg.what == 8) {
                // 8: ends the load and shows mDatas, including rows added by onLoadMore.
                isRuning = false;
                refreshListView.setVisibility(View.VISIBLE);
                no_bill_data.setVisibility(View.GONE);
                refreshAdapter.setData(mDatas);
                refreshAdapter.notifyDataSetChanged();
                Log.e("Tag", "bill显示");
            } else if (msg.what == 9) {
                // 9: builds a new chart adapter and links it to the page indicator. An offscreen
                // limit of 2 keeps all three chart pages alive; the height is set again after
                // attaching.
                MyAdapterViewPage2 adapterViewPage2 = new MyAdapterViewPage2(getChildFragmentManager(), getLifecycle(), fragments);
                viewPager2.setOffscreenPageLimit(2);
                pageNumberPoint.addViewPager(viewPager2, adapterViewPage2);
                viewPager2.setAdapter(adapterViewPage2);
                Log.e("Tag", "charh显示" + viewPager2.getMeasuredHeight() + " " + viewPager2Height);
                ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
                layoutParams.height = viewPager2Height;
                viewPager2.setLayoutParams(layoutParams);
            }
            return true;
        }
    });

    /**
     * Whole days from start to end, rounded down; any end before start gives -1. Example: 36 hours
     * gives 1.
     */
    public int getDaysBetween(long startDate, long endDate) {
        long diff = endDate - startDate;
        if (diff < 0)
            return -1;
        return Integer.parseInt(String.valueOf(diff / (1000 * 3600 * 24)));
    }

    /**
     * Maps week rows to week_month_count: 4 rows give 5, 5 rows give 6 and anything else gives 7.
     */
    private void getWeekMonthCount(Calendar checkDate) {
        int weekCount = getWeekCount(checkDate);
        if (weekCount == 4) {
            week_month_count = 5;
        } else if (weekCount == 5) {
            week_month_count = 6;
        } else {
            week_month_count = 7;
        }
    }

    /**
     * Counts the week rows a month needs: leading blank cells, then the month's days, then
     * trailing cells to fill the last week, divided by 7. Example with Sunday first: a 31-day
     * month starting on Saturday has 6 leading cells, 31 days and 5 trailing cells, which is 42
     * cells or 6 rows.
     */
    private int getWeekCount(Calendar calendar) {
        Calendar cal = (Calendar) calendar.clone();
        cal.setFirstDayOfWeek(firstDayOfWeek);
        cal.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        int actualMaximum = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // Turns the weekday into a 1 to 7 column counted from firstDayOfWeek. Example with Monday
        // first: Sunday is 1 - (2 - 1) = 0, which wraps to column 7.
        dayOfWeek -= firstDayOfWeek - 1;
        if (dayOfWeek < 1) {
            dayOfWeek += 7;
        }

        int result = 0;
        for (int i = 1; i < dayOfWeek; i++) {
            result++;
        }
        for (int j = 1; j <= actualMaximum; j++) {
            result++;
            dayOfWeek++;
            if (dayOfWeek > 7) {
                dayOfWeek = 1;
            }
        }
        // A final column above 1 means the last week is partly filled; this adds 8 - dayOfWeek
        // cells to complete it.
        if (dayOfWeek > 1) {
            for (int k = 0; k <= 7 - dayOfWeek; k++) {
                result++;
            }
        }
        return result / 7;
    }

    /**
     * Turns the app's first-weekday setting into a Calendar constant and matching column labels;
     * any value other than 1 to 6 means Sunday.
     */
    public void getFirstDayOfWeek() {
        if (MyApplication.firstWeekDay == 1) {
            firstDayOfWeek = Calendar.MONDAY;
            weeks = new String[]{getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun)};
        } else if (MyApplication.firstWeekDay == 2) {
            firstDayOfWeek = Calendar.TUESDAY;
            weeks = new String[]{getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon)};
        } else if (MyApplication.firstWeekDay == 3) {
            firstDayOfWeek = Calendar.WEDNESDAY;
            weeks = new String[]{getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue)};
        } else if (MyApplication.firstWeekDay == 4) {
            firstDayOfWeek = Calendar.THURSDAY;
            weeks = new String[]{getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed)};
        } else if (MyApplication.firstWeekDay == 5) {
            firstDayOfWeek = Calendar.FRIDAY;
            weeks = new String[]{getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu)};
        } else if (MyApplication.firstWeekDay == 6) {
            firstDayOfWeek = Calendar.SATURDAY;
            weeks = new String[]{getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri)};
        } else {
            firstDayOfWeek = Calendar.SUNDAY;
            weeks = new String[]{getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat)};
        }
    }

    @Override
    public void onLoadMore() {
        if (isRuning)
            return;
        isRuning = true;
        fixedThreadPool.execute(() -> {
            long nextDate = refreshDate + 30 * 24 * 3600 * 1000L;
            List<Map<String, Object>> mList = RecurringEventBE.recurringData(activity, refreshDate, nextDate);
            judgePayment(mList);
            handler.post(() -> {
                filterDataMore(mList);
                refreshDate = nextDate;
                handler.obtainMessage(8).sendToTarget();
            });
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.te_today) {
            calendarSelect = Calendar.getInstance();
            mMonthPager.setCurrentItem(MID_VALUE);
            getWeekMonthCount(calendarSelect);
            GregorianCalendar day = (GregorianCalendar) calendarSelect.clone();
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            check = day;
            setCalenderTitle(Calendar.getInstance().getTimeInMillis());
            // If the pager is already on MID_VALUE, setCurrentItem does not change the page and
            // fires no selection, so the day totals and the list are reloaded here.
            if (currentPosition == MID_VALUE) {
                initCalendarDate();
                initCalenadrDateList();
            }
            currentPosition = MID_VALUE;
            MonthViewFragment fragment = (MonthViewFragment) mMonthPagerAdapter.registeredFragments.get(MID_VALUE);
            if (fragment != null) {
                fragment.refreshView(Calendar.getInstance());
            }
        } else if (v.getId() == R.id.fab) {
            Intent intent = new Intent();
            // A new transaction defaults to the selected day; request code 133 is also used by
            // search.
            intent.putExtra("clickTXdate", calendarSelect.getTimeInMillis());
            intent.setClass(activity, CreatTransactionActivity.class);
            activity.startActivityForResult(intent, 133);
        } else if (v.getId() == R.id.re2) {
            // Account filter dialog. The list header stands for all accounts, and the stored uuid
            // decides which entry is marked.
            mAccountList = ExpenseDBHelperUtils.selectAccount(getActivity());
            if (mAccountList.size() > 0) {
                //Get the current account uUID
                String filterUUID = sp.getString("filter", "");
                View dialogView = inflater.inflate(R.layout.dialog_filter_account, null);
                dialogView.setBackgroundColor(mianColor);
                View view = inflater.inflate(R.layout.dialog_filter_head, null);
                im_head = view.findViewById(R.id.imageView17);
                TextView account_txt = view.findViewById(R.id.account_txt);
                account_txt.setTextColor(textColor);
                ListView mListView = (ListView) dialogView.findViewById(R.id.mListView);
                accountListViewAdapter = new FilterAccountAdapter(getActivity());
                mListView.addHeaderView(view);
                mListView.setAdapter(accountListViewAdapter);
                accountListViewAdapter.setAdapterDate(mAccountList);
                //Set the account selected status according to the current account UUID.
                if (filterUUID.length() == 0) {
                    im_head.setVisibility(View.VISIBLE);
                } else {
                    im_head.setVisibility(View.GONE);
                    for (int i = 0; i < mAccountList.size(); i++) {
                        if (mAccountList.get(i).get("uuid").toString()
                                .equals(filterUUID)) {
                            accountListViewAdapter.setItemChecked(i);
                            accountListViewAdapter.notifyDataSetChanged();
                        }
                    }
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setView(dialogView);
                mAccountDialog = builder.create();
                mAccountDialog.show();
                mListView.setOnItemClickListener((parent, itemView, id, longid) -> {
                    String uUID = "";
                    // Position 0 is the header, so account rows are shifted by one: position 3 is
                    // mAccountList index 2.
                    if (id == 0) {
                        im_head.setVisibility(View.VISIBLE);
                        te_filter.setText(getActivity().getString(R.string.All_Accounts));
                    } else {
                        uUID = mAccountList.get((int) (id - 1)).get("uuid").toString();
                        im_head.setVisibility(View.GONE);
                        accountListViewAdapter.setItemChecked((int) (id - 1));
                        accountListViewAdapter.notifyDataSetChanged();
                        te_filter.setText(mAccountList.get((int) (id - 1)).get("accName").toString());
                    }
                    mAccountDialog.dismiss();
                    // An empty uuid is saved for all accounts, which the loaders read as account
                    // id 0.
                    sp.edit().putString("filter", uUID).commit();

                    // If the calendar has checked dates, the day summary moves to the first of
                    // them.
                    if (CalendarHelper.mTotalCheckedListDate != null && CalendarHelper.mTotalCheckedListDate.size() > 0) {
                        GregorianCalendar gc = new GregorianCalendar();
                        gc.setTime(CalendarHelper.mTotalCheckedListDate.get(0).toDate());
                        check = (GregorianCalendar) gc.clone();
                    }

                    // Reloads with the start and end of the last month build, so start and end
                    // must be set first.
                    refreshCalendarData(start, end, true, true, false);
                });
            } else {
                Toast.makeText(activity, getActivity().getString(R.string.create_account_first), Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == R.id.re_search) {
            Intent intent = new Intent();
            intent.setClass(activity, SearchTransactionLargeActivity.class);
            activity.startActivityForResult(intent, 133);
        } else if (v.getId() == R.id.iv_all_chart) {
            ((MainLargeActivty) activity).onClickJum(5);
        } else if (v.getId() == R.id.iv_all_account) {
            ((MainLargeActivty) activity).onClickJum(2);
        } else if (v.getId() == R.id.iv_all_budget) {
            ((MainLargeActivty) activity).onClickJum(3);
        } else if (v.getId() == R.id.iv_all_bill) {
            ((MainLargeActivty) activity).onClickJum(4);
        }
    }

    /**
     * Keeps the title, the spinner label and the filter options in step with the visible chart
     * page; page 0 becomes chartViewType 1.
     */
    public void onPageNumPointChange(int position) {
        if (isAdded() && chart_title != null) {
            chartViewType = position + 1;
            chart_title.setText(chartViews[position]);
            setChartFilter(chartViewType);
            if (cashFlowFragment != null) cashFlowFragment.clearLine();
            if (netWorthFragment != null) netWorthFragment.clearBar();

            if (chartViewType == 1) {
                adapter.setData(filtersCate);
            } else if (chartViewType == 2) {
                adapter.setData(filtersCash);
            } else {
                adapter.setData(filtersNet);
            }
            listViewRight.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fixedThreadPool.shutdown();
        if (pageNumberPoint != null && viewPager2 != null) {
            pageNumberPoint.unregisterViewPage(viewPager2);
        }
    }
}
