/*
 * Builds a two-pane charts screen: a left summary list and a right tabbed area with category,
 * cash-flow and net-worth pages. Choosing a summary range saves its index, computes start and end
 * millis and posts a runnable. That runnable queries the database, fills childMap with five groups
 * and then messages the handler, which refreshes the list and posts the tab runnable. The tab
 * runnable either builds the pager and tab listener or, after a transaction change, reselects the
 * current tab, and it may load a native ad. Tab and filter choices go through setTypeView, which
 * saves the index, derives a range and passes it to the matching child page.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.ChartSummaryLargeAdapter;
import com.elnovel.bwallet.adapter.MySimpleSpinnerAdapter;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.dashboard.MyAdapterViewPage2;
import com.elnovel.bwallet.nativetemplates.NativeTemplateStyle;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener only for the search area and the export icon; every other listener is
 * a lambda or a field.
 */
public class ChartsLargeFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity, captured in onCreate and used for database calls, dialogs and resources
     * inside the runnables.
     */
    private Activity activity;
    /**
     * Tab titles indexed by tab position; their order matches tabFragmentList and the positions
     * tested in onTabSelected.
     */
    private String[] tabs;
    /**
     * Summary group labels, also used as childMap keys. The runnable writes each group by fixed
     * index: 0 totals, 1 accounts, 2 budgets, 3 bills, 4 uncleared. Reordering this array changes
     * which rows appear under each label.
     */
    private String[] groupArray;
    /**
     * Shared by both date pickers of the custom-range dialog and recreated each time the dialog
     * opens.
     */
    private Calendar calendar;
    /**
     * Positive button of the custom-range dialog. It is enabled only while the chosen start is
     * before the chosen end.
     */
    private Button done;
    /**
     * Working start and end of the custom range being edited. They are written to preferences only
     * when the dialog is confirmed.
     */
    private long beginTime = 0l, endTime = 0;
    /**
     * Rows of each summary group, keyed by group label. The runnable rebuilds them and the handler
     * hands them to the adapter.
     */
    private Map<String, List<Map<String, Object>>> childMap;
    private ExpandableListView sumListView;
    /**
     * Set when a transaction change comes back, so that the next tab runnable reselects the
     * current tab instead of rebuilding the pager.
     */
    private boolean isResult = false;
    private ChartSummaryLargeAdapter summAdp;
    private SharedPreferences sp;
    private TabLayoutMediator mediator;
    private TabCategroryFragment tabCategroryFragment;
    private TabCashFlowFragment tabCashFlowFragment;
    private TabNetWorthFragment tabNetWorthFragment;
    private TextView te_filter,te_filter_date;
    /**
     * Right filter list inside popupRight; its adapter data is swapped whenever the tab changes.
     */
    private ListView listViewRight;
    private PopupWindow popupRight;
    /**
     * Range of the left summary. setRangDateSum writes it and the summary runnable reads it when
     * it runs.
     */
    private long startSummaryDate, endSummaryDate;
    /**
     * Year, zero-based month as in Calendar, and day that each date picker opens on.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    private long startCateyDate, endCateDate;
    private long startCashDate, endCashDate;
    private long startNetDate, endNetDate;
    /**
     * Labels of the four filter lists. A saved filter index is used directly as an index into one
     * of these, so it must be below that array's length.
     */
    private String[] filter_chart_summ, filtersNet, filtersCate, filtersCash;
    /**
     * chartFilterLeft indexes filter_chart_summ. chartFilterRight indexes whichever right-hand
     * list matches chartViewType.
     */
    private int chartFilterLeft = 0, chartFilterRight = 0;
    private AppCompatTextView spinner_right;
    /**
     * Single adapter for the right popup, reloaded with filtersCate, filtersCash or filtersNet as
     * the tab changes.
     */
    private MySimpleSpinnerAdapter myAdapetr;
    /**
     * 1 is category, 2 cash flow and 3 net worth; it always equals the selected tab position plus
     * one.
     */
    private int chartViewType;
    private Typeface mTypeFace;
    private TabLayout tabLayout;
    private ViewPager2 viewPager;
    /**
     * Tab text colors for the selected and normal states, fed into the ColorStateList built per
     * tab.
     */
    private int tab_text_normal, tab_text_select;
    private int textColor, textColor1, linColor, lineColor1;
    private int spinnerColor;
    /**
     * Theme-dependent drawables chosen in onAttach. backgound is cloned per panel in onCreateView.
     */
    private Drawable iv_serach, im_exprot, backgound;
    private LinearLayout right_linear;
    /**
     * Native ad container, made visible only when an ad loads.
     */
    private TemplateView templateView;
    /**
     * Pages for the ViewPager in tab order, filled in onCreateView from the three fragments made
     * in onCreate.
     */
    private List<Fragment> tabFragmentList = new ArrayList<Fragment>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every filter choice and the custom range persist in this preferences file under the
        // chartFilter keys.
        this.sp = context.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        tabs = new String[]{context.getString(R.string.CATEGORY), context.getString(R.string.CASH_FLOW), context.getString(R.string.NET_WORTH)};
        groupArray = new String[]{context.getString(R.string.general_label), context.getString(R.string.ACCOUNTS), context.getString(R.string.BUDGETS), context.getString(R.string.BILLS), context.getString(R.string.UNCLEARED)};
        // Loaded once per attach and applied to each custom tab TextView.
        this.mTypeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_medium.ttf");
        filter_chart_summ = getResources().getStringArray(R.array.filter_chart_summ);
        filtersCate = getResources().getStringArray(R.array.filter_chart_cate);
        filtersCash = getResources().getStringArray(R.array.filter_chart_cash);
        filtersNet = getResources().getStringArray(R.array.filter_chart_net);
        // All colors and drawables used later are picked here once. Views built afterwards
        // therefore use the theme that was active at attach time.
        if (Utils.isLightMode(context)) {
            this.textColor = ContextCompat.getColor(context, R.color.text_black1);
            this.textColor1 = ContextCompat.getColor(context, R.color.text_black4);
            this.linColor = ContextCompat.getColor(context, R.color.chart_list_line_light);
            this.lineColor1 = ContextCompat.getColor(context, R.color.black_gray);
            this.tab_text_normal = ContextCompat.getColor(context, R.color.text_black9);
            this.tab_text_select = ContextCompat.getColor(context, R.color.text_black1);
            this.backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground);
            this.iv_serach = ContextCompat.getDrawable(context, R.drawable.icon_saerch);
            this.im_exprot = ContextCompat.getDrawable(context, R.drawable.export);
            this.spinnerColor = ContextCompat.getColor(context, R.color.spinner_light);
        } else {
            this.textColor = ContextCompat.getColor(context, R.color.dark_text);
            this.textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            this.linColor = ContextCompat.getColor(context, R.color.chart_list_line_dark);
            this.lineColor1 = ContextCompat.getColor(context, R.color.dark_line1);
            this.tab_text_normal = ContextCompat.getColor(context, R.color.dark_text1);
            this.tab_text_select = ContextCompat.getColor(context, R.color.white);
            this.backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_dark);
            this.iv_serach = ContextCompat.getDrawable(context, R.drawable.dark_icon_saerch);
            this.im_exprot = ContextCompat.getDrawable(context, R.drawable.dark_export);
            this.spinnerColor = ContextCompat.getColor(context, R.color.spinner_dark);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        // Created once per fragment instance and refilled on every summary run.
        this.childMap = new HashMap<>();
        this.tabFragmentList = new ArrayList<>();
        // The pages are created here rather than in onCreateView, so setTypeView and
        // onConfigurationChanged always have an instance on which to check isAdded.
        this.tabCategroryFragment = new TabCategroryFragment();
        this.tabCashFlowFragment = new TabCashFlowFragment();
        this.tabNetWorthFragment = new TabNetWorthFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the fragment container are not applied
        // to the root.
        View view = inflater.inflate(R.layout.charts_fragment_large, null);
        RelativeLayout re_search = view.findViewById(R.id.re_search);
        re_search.setOnClickListener(this);
        re_search.setBackground(this.backgound);
        ImageView ed_search = view.findViewById(R.id.ed_search);
        ed_search.setImageDrawable(this.iv_serach);
        this.templateView = view.findViewById(R.id.my_template);
        // Saved summary filter index; it defaults to 0, the this-month range in setRangDateSum.
        if (this.sp.contains("chartFilterSum")) {
            this.chartFilterLeft = sp.getInt("chartFilterSum", 0);
        } else {
            this.chartFilterLeft = 0;
        }
        this.right_linear = view.findViewById(R.id.right_linear);
        ImageView im_exprot = view.findViewById(R.id.exprot);
        im_exprot.setOnClickListener(this);
        im_exprot.setImageDrawable(this.im_exprot);
        View line = view.findViewById(R.id.line);
        line.setBackgroundColor(this.linColor);
        View line1 = view.findViewById(R.id.line1);
        line1.setBackgroundColor(this.linColor);
        ConstraintLayout right_deltail = view.findViewById(R.id.right_deltail);
        LinearLayout left_chart = view.findViewById(R.id.left_chart);
        // newDrawable gives each panel its own Drawable from the shared constant state. One
        // Drawable set on several views would share bounds and callbacks between them.
        left_chart.setBackground(this.backgound.getConstantState().newDrawable());
        right_deltail.setBackground(this.backgound.getConstantState().newDrawable());
        TextView cal_text_date = (TextView) view.findViewById(R.id.cal_text_date);
        cal_text_date.setTextColor(this.textColor);
        TextView te_summary = (TextView) view.findViewById(R.id.te_summary);
        te_summary.setTextColor(this.textColor);
        this.te_filter_date = view.findViewById(R.id.te_filter_date);
        te_filter_date.setTextColor(this.textColor1);
        this.sumListView = (ExpandableListView) view.findViewById(R.id.summary_lv);
        // Group indicator and dividers are removed, so only the adapter's own row views are drawn.
        this.sumListView.setGroupIndicator(null);
        this.sumListView.setDividerHeight(0);
        this.summAdp = new ChartSummaryLargeAdapter(this.activity);
        sumListView.setAdapter(this.summAdp);
        // The left filter is a text view that opens a PopupWindow containing a ListView of
        // filter_chart_summ.
        MySimpleSpinnerAdapter myAdapetr = new MySimpleSpinnerAdapter(this.activity, filter_chart_summ);
        LayoutInflater inflater1 = getLayoutInflater();
        View view1 = inflater1.inflate(R.layout.my_spinner_layout, null, false);
        CardView cardview = view1.findViewById(R.id.cardview);
        cardview.setCardBackgroundColor(this.spinnerColor);
        ListView listView = (ListView) view1.findViewById(R.id.listview);
        listView.setAdapter(myAdapetr);
        PopupWindow popup = new PopupWindow(view1, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        AppCompatTextView spinner = view.findViewById(R.id.spinner);
        spinner.setOnClickListener(v -> {
            // The popup width is reset to 150dp each time it opens, converted to pixels for the
            // screen density.
            popup.setWidth(Utils.dip2px(activity, 150));
            popup.showAsDropDown(spinner);
        });
        if (sp.contains("chartFilterSum")) {
            this.chartFilterLeft = sp.getInt("chartFilterSum", 0);
        } else {
            this.chartFilterLeft = 0;
        }
        // The saved index selects both the label and the range shown at startup; an index outside
        // filter_chart_summ would throw here.
        spinner.setText(filter_chart_summ[this.chartFilterLeft]);
        // Posts the summary runnable, which runs after onCreateView returns. By then tabLayout,
        // viewPager and te_filter below are assigned for the tab runnable the handler posts next.
        setRangDateSum(this.chartFilterLeft);
        listView.setOnItemClickListener((parent, view2, position, id) -> {
            this.chartFilterLeft = position;
            // commit writes synchronously before the range is recomputed.
            this.sp.edit().putInt("chartFilterSum", position).commit();
            setRangDateSum(this.chartFilterLeft);
            spinner.setText(filter_chart_summ[this.chartFilterLeft]);
            popup.dismiss();
        });
        this.tabLayout = view.findViewById(R.id.tab_layout);
        this.viewPager = view.findViewById(R.id.view_pager);
        // The right filter starts with the category list because chartViewType starts at 1. Tab
        // selection later swaps in the cash-flow or net-worth list.
        this.myAdapetr = new MySimpleSpinnerAdapter(this.activity, this.filtersCate);
        LayoutInflater inflater2 = getLayoutInflater();
        View view2 = inflater2.inflate(R.layout.my_spinner_layout, null, false);
        this.listViewRight = (ListView) view2.findViewById(R.id.listview);
        CardView cardviewRight = view2.findViewById(R.id.cardview);
        cardviewRight.setCardBackgroundColor(this.spinnerColor);
        this.listViewRight.setAdapter(this.myAdapetr);
        popupRight = new PopupWindow(view2, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        this.spinner_right = view.findViewById(R.id.spinner_right);
        this.spinner_right.setOnClickListener(v -> {
            popupRight.setWidth(Utils.dip2px(activity, 150));
            popupRight.showAsDropDown(spinner_right);
        });
        // The saved category filter is shown as the initial right label. The range itself is
        // applied only once a tab is selected.
        if (sp.contains("chartFilterCate")) {
            this.chartFilterRight = sp.getInt("chartFilterCate", 0);
        } else {
            this.chartFilterRight = 0;
        }
        this.spinner_right.setText(this.filtersCate[this.chartFilterRight]);
        // Category view first; onTabSelected overwrites this when another tab is chosen.
        this.chartViewType = 1;
        this.listViewRight.setOnItemClickListener(onItemRight);
        // This order must match tabs and the tab positions handled in onTabSelected.
        this.tabFragmentList.add(tabCategroryFragment);
        this.tabFragmentList.add(tabCashFlowFragment);
        this.tabFragmentList.add(tabNetWorthFragment);
        this.te_filter = view.findViewById(R.id.te_filter);
        // te_filter shows the right-hand range and is written by setRangDateCate, setRangDateCash
        // and setRangDateNet.
        this.te_filter.setTextColor(this.textColor1);
        return view;
    }

    /**
     * Sets startSummaryDate and endSummaryDate for a summary filter position, posts the summary
     * runnable and shows the range under the summary title. A position outside 0 to 4 keeps the
     * previous range and posts nothing, but the label is still rewritten.
     */
    public void setRangDateSum(int position) {
        Calendar calendar;
        if (position == 0) {
            //the month
            calendar = CalendarUtils.getTodayCorrectToDay();
            // For a day in April, DATE goes to 1 and then to getActualMaximum, 30, giving the
            // first and last day of April at the time of day held by the returned calendar.
            calendar.set(Calendar.DATE, 1);
            startSummaryDate = calendar.getTimeInMillis();
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
            endSummaryDate = calendar.getTimeInMillis();
            handler.post(runnable);
        } else if (position == 1) {
            //last month
            calendar = CalendarUtils.getTodayCorrectToDay();
            // The month is subtracted before the day is pinned to 1. On 31 March, add rolls to the
            // last day of February, and setting DATE to 1 afterwards still stays in February.
            calendar.add(Calendar.MONTH, -1);
            calendar.set(Calendar.DATE, 1);
            startSummaryDate = calendar.getTimeInMillis();
            calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
            endSummaryDate = calendar.getTimeInMillis();
            handler.post(runnable);
        } else if (position == 2) {
            //the year
            calendar = Calendar.getInstance();
            // Only the month is changed here. The start is derived from a January instant and the
            // end from a December instant of the current year through MEntity.
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startSummaryDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endSummaryDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            handler.post(runnable);
        } else if (position == 3) {
            //last year
            calendar = Calendar.getInstance();
            // The year is stepped back first, so both January and December fall in the previous
            // year.
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startSummaryDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endSummaryDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            handler.post(runnable);
        } else if (position == 4) {
            //the last 12 months
            calendar = Calendar.getInstance();
            // The end is taken from the current month before stepping back 11 months. With July as
            // the current month, the start comes from August of the previous year, covering twelve
            // months inclusive.
            endSummaryDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, -11);
            startSummaryDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            handler.post(runnable);
        }
        String date = MEntity.turnToDateString(startSummaryDate) + " - " + MEntity.turnToDateString(endSummaryDate);
        te_filter_date.setText(date);
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs the fragment. The
     * runnables posted to it and the message handling therefore run on that thread, one after
     * another.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Skips the update once the fragment is detached, since the resources and views would
            // no longer be usable.
            if (!isAdded()) {
                return false;
            }
            // Message 0 is sent only at the end of the summary runnable, after every group in
            // childMap has been filled.
            if (msg.what == 0) {
                summAdp.setAdapterData(groupArray, childMap);
                summAdp.notifyDataSetChanged();
                // Expands all groups by index, so groupArray's length must match the number of
                // groups the adapter holds.
                for (int i = 0; i < groupArray.length; i++) {
                    sumListView.expandGroup(i);
                }
                // Returning true consumes group clicks, so the groups cannot be collapsed.
                sumListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
                // Tab and ad setup follow every summary refresh, including the first one.
                handler.post(category);
            }
            return false;
        }
    });

    /**
     * Builds all five summary groups for the current summary range. It reads startSummaryDate and
     * endSummaryDate only when it runs, so a later setRangDateSum call before it runs changes what
     * it computes.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            List<Map<String, Object>> list1 = ExpenseDBHelperUtils.getAllAccountAll(activity);
            List<Map<String, Object>> childList = new ArrayList<>();
            double total_account_sub = 0.0d;
            // With no accounts, the group gets a single row that holds only a title and no data
            // value.
            if (list1.size() > 0) {
                //List of accounts
                for (Map<String, Object> map : list1) {
                    int _id = (Integer) map.get("_id");
                    String name = (String) map.get("accName");
                    double balance = 0.0d;
                    // Accounts with _id zero or below are listed with balance 0 and add nothing to
                    // total_account_sub.
                    if (_id > 0) {
                        //The amount brought in
                        String income123 = ExpenseDBHelperUtils.getAccountBalanceByAccountId(activity, _id, startSummaryDate, endSummaryDate);
                        if (income123 != null) {
                            balance += (Double.valueOf(income123) + 0.0);
                        }
                        //Previous balance carried over
                        List<Map<String, Object>> transList = ExpenseDBHelperUtils.selectAccountByIdDatime(activity, _id, startSummaryDate, endSummaryDate);
                        String transSumState = "0";
                        // Only the first row's amount is read; with no rows, the carried-over part
                        // is "0".
                        if (transList != null && transList.size() > 0) {
                            transSumState = transList.get(0).get("amount") + "";
                        }
                        // If income123 is "50" and the carried-over amount is 200, the row balance
                        // is 250 while total_account_sub grows by 200 only.
                        balance = Double.parseDouble(transSumState) + balance;
                        total_account_sub += Double.parseDouble(transSumState);
                    }
                    Map<String, Object> groupItem = new HashMap<>();
                    groupItem.put("title", name);
                    groupItem.put("data", balance);
                    childList.add(groupItem);
                }
            } else {
                Map<String, Object> groupItem = new HashMap<>();
                groupItem.put("title", getResources().getString(R.string.no_account_label));
                childList.add(groupItem);
            }
            // Accounts are stored under index 1 even though they are computed first; the totals
            // group at index 0 follows.
            childMap.put(groupArray[1], childList);

            //Total calculation
            List<Map<String, Object>> sumData = ExpenseDBHelperUtils.selectCategoryAllDate(activity, startSummaryDate, endSummaryDate);
            double transIncomeSum = 0.0;
            double transExpenseSum = 0.0;
            double unclearedBalance = 0.0;
            double clearedBalance = 0.0;
            double netWorth = 0.0;
            // Each row carries a sum and a categoryType. Type 0 is made negative and assigned to
            // the expense total, type 1 is made positive and assigned to the income total, and
            // other types are ignored.
            if (sumData.size() > 0) {
                for (int i = 0; i < sumData.size(); i++) {
                    double sum = (double) sumData.get(i).get("sum");
                    int type = (Integer) sumData.get(i).get("categoryType");
                    if (type == 0) {
                        sum = -Math.abs(sum);
                        transExpenseSum = sum;
                    } else if (type == 1) {
                        sum = Math.abs(sum);
                        transIncomeSum = sum;
                    }
                }
            }

            // Last argument 0 here and 1 below select the rows that feed unclearedBalance and
            // clearedBalance. Expense-only rows subtract their amount, income-only rows add it,
            // and rows with both accounts set are skipped.
            List<Map<String, Object>> unclearedMaps = ExpenseDBHelperUtils.getTransactionBalanceByCleared(activity, startSummaryDate, endSummaryDate, 0);
            for (Map<String, Object> map : unclearedMaps) {
                if ((Integer) map.get("expenseAccount") > 0 && (Integer) map.get("incomeAccount") <= 0) {
                    //expense
                    unclearedBalance = unclearedBalance - Double.parseDouble(map.get("amount") + "");
                } else if ((Integer) map.get("expenseAccount") <= 0 && (Integer) map.get("incomeAccount") > 0) {
                    //income
                    unclearedBalance = unclearedBalance + Double.parseDouble(map.get("amount") + "");
                }
            }

            List<Map<String, Object>> clearedMaps = ExpenseDBHelperUtils.getTransactionBalanceByCleared(activity, startSummaryDate, endSummaryDate, 1);
            for (Map<String, Object> map : clearedMaps) {
                if ((Integer) map.get("expenseAccount") > 0 && (Integer) map.get("incomeAccount") <= 0) {
                    //expense
                    clearedBalance = clearedBalance - Double.parseDouble(map.get("amount") + "");
                } else if ((Integer) map.get("expenseAccount") <= 0 && (Integer) map.get("incomeAccount") > 0) {
                    //income
                    clearedBalance = clearedBalance + Double.parseDouble(map.get("amount") + "");
                }
            }

            // With carried-over totals of 200, an uncleared -30 and a cleared 80, net worth is
            // 250.
            netWorth = total_account_sub + (unclearedBalance + clearedBalance);
            // The order here must match title below, because index i of each array forms one row.
            Double[] trans = new Double[]{transExpenseSum, transIncomeSum, unclearedBalance, clearedBalance, netWorth};
            String[] title = new String[]{getResources().getString(R.string.expense_label), getResources().getString(R.string.income_label), getResources().getString(R.string.uncleared01), getResources().getString(R.string.cleared), getResources().getString(R.string.Net_Worth)};
            List<Map<String, Object>> dataList00 = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                Map<String, Object> groupItem = new HashMap<>();
                groupItem.put("title", title[i]);
                groupItem.put("data", trans[i]);
                dataList00.add(groupItem);
            }
            childMap.put(groupArray[0], dataList00);

            //Budget
            List<Map<String, Object>> dataList1 = new ArrayList<>();
            String group1s[] = new String[]{getResources().getString(R.string.total_label), getResources().getString(R.string.spent_label),
                    getResources().getString(R.string.left_label), getResources().getString(R.string.Top_Spent), getResources().getString(R.string.Top_Left)};
            List<Double> childArrLeft = new ArrayList<>();
            List<Double> childArrSpent = new ArrayList<>();
            // One row per budget in the range; each carries its own startDate and endDate, which
            // are used for its spending query.
            List<Map<String, Object>> listBudget = ExpenseDBHelperUtils.selectBudget(activity, startSummaryDate, endSummaryDate);
            BigDecimal budget = new BigDecimal("0");
            BigDecimal spent = new BigDecimal("0");
            String transCateName = "";
            String leftCateName = "";
            double spentMax = 0.0;
            double leftMax = 0.0;
            // For each budget: add its amount to the total, sum the expense-only transactions of
            // its category within the budget's own dates, and track the largest spend and the
            // largest remainder.
            for (int i = 0; i < listBudget.size(); i++) {
                Map<String, Object> map = listBudget.get(i);
                String transName = (String) map.get("categoryName");
                String chlidBudget = (String) map.get("amount");
                double amountBudget = Double.parseDouble(chlidBudget);
                long startTime = (long) listBudget.get(i).get("startDate");
                long endTime = (long) listBudget.get(i).get("endDate");
                BigDecimal chlidBudgetBegin = new BigDecimal(amountBudget * 1);
                budget = budget.add(chlidBudgetBegin);
                double budgetDouble = chlidBudgetBegin.doubleValue();
                //In-category spending
                BigDecimal spent00 = new BigDecimal("0");
                // Transactions are looked up by category name, not by id.
                ArrayList<HashMap<String, Object>> mapLis2 = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, transName, startTime, endTime);
                for (Map<String, Object> maps1 : mapLis2) {
                    String amount = (String) maps1.get("amount");
                    int expenseAccount = (int) maps1.get("expenseAccount");
                    int incomeAccount = (int) maps1.get("incomeAccount");
                    BigDecimal amount1 = new BigDecimal(amount);
                    if (expenseAccount > 0 && incomeAccount <= 0) {
                        spent00 = spent00.add(amount1);
                    }
                }
                spent = spent.add(spent00);
                double spentDobule = spent00.doubleValue();
                //The most are spent
                if (spentDobule > spentMax) {
                    spentMax = spentDobule;
                    transCateName = transName;
                }
                childArrSpent.add(spentDobule);
                double lefts = budgetDouble - spentDobule;
                childArrLeft.add(lefts);
                // The first budget seeds leftMax, so a negative remainder can still be reported.
                // Later budgets replace it only when strictly larger.
                if (i == 0) {
                    // Food with a budget of 300 and 120 spent leaves 180; Rent with 1000 and 1000
                    // spent leaves 0. spentMax becomes 1000 for Rent and leftMax becomes 180 for
                    // Food.
                    leftMax = lefts;
                    leftCateName = transName;
                } else if (leftMax < lefts) {
                    leftMax = lefts;
                    leftCateName = transName;
                }
            }

            // countLeft counts the budgets whose spending equals spentMax. Above one, the
            // top-spent label gets " etc.".
            int countLeft = 0;
            for (int i = 0; i < childArrSpent.size(); i++) {
                if (childArrSpent.get(i) == spentMax) {
                    countLeft++;
                }
            }

            // countSpent counts the budgets whose remainder equals leftMax. Exact double equality
            // holds because leftMax was copied from one of these same values.
            int countSpent = 0;
            for (int i = 0; i < childArrLeft.size(); i++) {
                if (childArrLeft.get(i) == leftMax) {
                    countSpent++;
                }
            }

            double budgetdataYear = budget.doubleValue();
            double spentdataYear = spent.doubleValue();
            // Rows are total, spent, total minus spent, top spent amount and top remaining amount,
            // in the order of group1s.
            double childYearBudgets[] = new double[]{budgetdataYear, spentdataYear, budgetdataYear - spentdataYear, spentMax, leftMax};
            for (int i = 0; i < 5; i++) {
                Map<String, Object> groupItem = new HashMap<>();
                groupItem.put("title", group1s[i]);
                groupItem.put("data", childYearBudgets[i]);
                if (i == 3) {
                    //Most
                    if (transCateName != null && transCateName.length() >= 0) {
                        if (countLeft > 1) {
                            groupItem.put("category", transCateName + " etc.");
                        } else {
                            groupItem.put("category", transCateName);
                        }
                    } else {
                        if (countLeft > 1) {
                            groupItem.put("category", getResources().getString(R.string.All_Category_etc));
                        } else {
                            groupItem.put("category", getResources().getString(R.string.All_Category));
                        }
                    }
                }
                if (i == 4) {
                    //Top Left
                    if (leftCateName != null && leftCateName.length() >= 0) {
                        if (countSpent > 1) {
                            groupItem.put("category", leftCateName + " etc.");
                        } else {
                            groupItem.put("category", leftCateName);
                        }
                    } else {
                        if (countSpent > 1) {
                            groupItem.put("category", getResources().getString(R.string.All_Category_etc));
                        } else {
                            groupItem.put("category", getResources().getString(R.string.All_Category));
                        }
                    }
                }
                dataList1.add(groupItem);
            }
            childMap.put(groupArray[2], dataList1);

            //bill
            List<Map<String, Object>> dataList2 = new ArrayList<>();
            String group2s[] = new String[]{getResources().getString(R.string.total_label), getResources().getString(R.string.Paid_label), getResources().getString(R.string.Unpaid), getResources().getString(R.string.Past_Due)};
            // judgePayment has to run first: it adds payState to every bill map, and the loop
            // below reads and casts that value.
            List<Map<String, Object>> mapListBill = RecurringEventBE.recurringData(activity, startSummaryDate, endSummaryDate);
            judgePayment(mapListBill);
            long time = MEntity.getNowMillis();//The current time
            double myambt_b = 0.0, repaid_b = 0.0, nopaid_b = 0.0, pastDue_b = 0.0;
            for (Map<String, Object> map : mapListBill) {
                int indexflag = (int) map.get("indexflag");
                String ambt = (String) map.get("ep_billAmount");
                long date = (long) map.get("ep_billDueDate");
                // diffDay is -1 once the due date is before now; otherwise it is the whole days
                // remaining.
                int diffDay = getDaysBetween(time, date);
                int payState = (int) map.get("payState");
                int billRuleId = (int) map.get("_id");
                BigDecimal bambt = new BigDecimal(ambt);
                // Every bill's full amount goes into the total, whatever its indexflag.
                myambt_b = myambt_b + bambt.doubleValue();
                // Rule-based bills sum the payments linked by rule id, and that sum counts as
                // repaid. When a bill is not fully paid and already due, its unpaid part counts as
                // past due.
                if (indexflag == 0 || indexflag == 1) {
                    List<Map<String, Object>> billTrans = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, billRuleId);
                    BigDecimal spent00 = new BigDecimal(0);
                    for (Map<String, Object> maps1 : billTrans) {
                        String valuse = (String) maps1.get("amount");
                        spent00 = spent00.add(new BigDecimal(valuse));
                    }
                    repaid_b = repaid_b + spent00.doubleValue();
                    if (payState != 2 && diffDay < 0) {
                        pastDue_b = pastDue_b + bambt.subtract(spent00).doubleValue();
                    }
                } else if (indexflag == 2 || indexflag == 1) {
                    if (payState != 2 && diffDay < 0) {
                        pastDue_b = pastDue_b + bambt.doubleValue();
                    }
                } else if (indexflag == 3) {
                    List<Map<String, Object>> billTrans = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, billRuleId);
                    BigDecimal spent00 = new BigDecimal(0);
                    for (Map<String, Object> maps1 : billTrans) {
                        String valuse = (String) maps1.get("amount");
                        spent00 = spent00.add(new BigDecimal(valuse));
                    }
                    repaid_b = repaid_b + spent00.doubleValue();
                    if (payState != 2 && diffDay < 0) {
                        pastDue_b = pastDue_b + bambt.subtract(spent00).doubleValue();
                    }
                }
            }
            // One bill of 100 with 40 paid and a due date of yesterday gives a total of 100, paid
            // 40, unpaid 60 and past due 60.
            nopaid_b = myambt_b - repaid_b;
            double billTotal[] = new double[]{myambt_b, repaid_b, nopaid_b, pastDue_b};
            for (int i = 0; i < 4; i++) {
                Map<String, Object> groupItem = new HashMap<>();
                groupItem.put("title", group2s[i]);
                groupItem.put("data", billTotal[i]);
                dataList2.add(groupItem);
            }
            childMap.put(groupArray[3], dataList2);

            // Separate titles for income and expense filed under Other, so that uncleared income
            // and expense in that category land in two rows instead of netting into one.
            String summary_uncle = activity.getString(R.string.summary_unclear_other_in);
            String summary_uncle1 = activity.getString(R.string.summary_unclear_other_ex);
            //uncleared
            List<Map<String, Object>> dataList4 = new ArrayList<>();
            Map<String, Object> uncleaHashm = new HashMap<>();
            // Fetches uncleared transactions for the range, one row per transaction; they are
            // grouped by title below.
            ArrayList<HashMap<String, Object>> listuc = ExpenseDBHelperUtils.selectTransactionByAccountLeftJoinClear(activity, 0, startSummaryDate, endSummaryDate);
            if (listuc.size() > 0) {
                for (Map<String, Object> uncleMap : listuc) {
                    int type = 0;
                    Map<String, Object> childMapuc = new HashMap<>();
                    String income123 = "" + uncleMap.get("amount");
                    String categoryName = "" + uncleMap.get("categoryName");
                    int expenseAccount = (int) uncleMap.get("expenseAccount");
                    int incomeAccount = (int) uncleMap.get("incomeAccount");
                    double banlance = new BigDecimal(income123).doubleValue();
                    // Income keeps a positive amount with type 0 and expense a negative one with
                    // type 1. Transfers keep the stored sign, take type 2 and use the "from > to"
                    // account names as their title.
                    if (expenseAccount <= 0 && incomeAccount > 0) {
                        //income
                        banlance = Math.abs(banlance);
                        type = 0;
                        if (categoryName.equals(activity.getString(R.string.Other))) {
                            categoryName = summary_uncle;
                        }
                    } else if (expenseAccount > 0 && incomeAccount <= 0) {
                        //expense
                        banlance = -Math.abs(banlance);
                        type = 1;
                        if (categoryName.equals(activity.getString(R.string.Other))) {
                            categoryName = summary_uncle1;
                        }
                    } else if (expenseAccount > 0 && incomeAccount > 0) {
                        //Transfer
                        type = 2;
                        String fromAccountName = "";
                        String toAccountName = "";
                        // When an account is not found its name stays empty, leaving only one side
                        // of the arrow.
                        List<Map<String, Object>> accountMap = ExpenseDBHelperUtils.selectAccountById(getActivity(), expenseAccount);
                        if (accountMap != null && accountMap.size() > 0) {
                            Map<String, Object> map = accountMap.get(0);
                            fromAccountName = map.get("accName").toString();
                        }

                        accountMap = ExpenseDBHelperUtils.selectAccountById(getActivity(), incomeAccount);
                        if (accountMap != null && accountMap.size() > 0) {
                            Map<String, Object> map = accountMap.get(0);
                            toAccountName = map.get("accName").toString();
                        }
                        categoryName = fromAccountName + " > " + toAccountName;
                    }
                    // uncleaHashm keeps a running sum per title, while dataList4 keeps one row per
                    // title in first-seen order. Later rows with the same title do not change the
                    // stored type_trans.
                    if (!uncleaHashm.containsKey(categoryName)) {
                        uncleaHashm.put(categoryName, banlance);
                        childMapuc.put("title", categoryName);
                        childMapuc.put("type_trans", type);
                        dataList4.add(childMapuc);
                    } else {
                        // Adds via BigDecimal built from each value's string form. Two Food
                        // expenses of 10 and 5 end up as a single Food row of -15.
                        String dataAdd = uncleaHashm.get(categoryName) + "";
                        uncleaHashm.put(categoryName, new BigDecimal(dataAdd).add(new BigDecimal(banlance)).doubleValue());
                    }
                }
                // Amounts are written only after all rows are grouped, so every row gets its final
                // total.
                for (Map<String, Object> utMap : dataList4) {
                    double transectionSum = (Double) uncleaHashm.get(utMap.get("title").toString());
                    utMap.put("data", transectionSum);
                }
                childMap.put(groupArray[4], dataList4);
            } else {
                Map<String, Object> groupItem001 = new HashMap<>();
                groupItem001.put("title", getResources().getString(R.string.no_unclearded_transaction));
                dataList4.add(groupItem001);
                childMap.put(groupArray[4], dataList4);
            }
            // Hands over to the handler, which pushes childMap to the adapter and expands the
            // groups.
            handler.sendEmptyMessage(0);
        }
    };

    /**
     * Writes payState (0 unpaid, 1 partly paid, 2 fully paid) and remain into every bill map in
     * place, based on the payments linked to each bill. The maps are changed in place, so the
     * caller's list carries the results.
     */
    public void judgePayment(List<Map<String, Object>> mapList) {
        //payState 0-Unpaid 1-Partially paid 2-Fully paid
        for (Map<String, Object> map : mapList) {
            int billRuleId = (int) map.get("_id");
            String ambt = (String) map.get("ep_billAmount");
            int indexflag = (int) map.get("indexflag");
            BigDecimal bambt = new BigDecimal(ambt);
            //By default the whole amount remains
            map.put("remain", ambt);
            if (indexflag == 0 || indexflag == 1) {
                //Recurring expenses
                List<Map<String, Object>> trans = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, billRuleId);
                BigDecimal spent00 = new BigDecimal(0);
                for (Map<String, Object> maps1 : trans) {
                    String valuse = (String) maps1.get("amount");
                    spent00 = spent00.add(new BigDecimal(valuse));
                }
                // remain here is paid minus due, and zero or more means fully paid. With 100 due
                // and 40 paid it is -60, so payState becomes 1 and remain is stored as the string
                // "60.0".
                double remain = spent00.subtract(bambt).doubleValue();
                // Only a positive payment sum counts as a payment; with zero or no payments,
                // payState is 0.
                if (spent00.doubleValue() > 0) {
                    if (remain >= 0) {
                        //Fully paid
                        map.put("payState", 2);
                    } else {
                        //Partial payment is not settled
                        map.put("payState", 1);
                        //Put in the remaining amount
                        map.put("remain", remain > 0 ? remain : 0 - remain + "");
                    }
                } else {
                    //Unpaid
                    map.put("payState", 0);
                }
            } else if (indexflag == 2 || indexflag == 1) {
                //Occasional expenses
                map.put("payState", 0);
            }
            // indexflag 3 follows the same rules with payments linked by bill item id. As a
            // separate if, it runs after the chain above, which leaves these maps untouched.
            if (indexflag == 3) {
                List<Map<String, Object>> trans = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, billRuleId);
                BigDecimal spent00 = new BigDecimal(0);
                for (Map<String, Object> maps1 : trans) {
                    String valuse = (String) maps1.get("amount");
                    spent00 = spent00.add(new BigDecimal(valuse));
                }
                double remain = spent00.subtract(bambt).doubleValue();
                if (spent00.doubleValue() > 0) {
                    if (remain >= 0) {
                        //Fully paid
                        map.put("payState", 2);
                    } else {
                        //Partial payment is not settled
                        map.put("payState", 1);
                        //Put in the remaining amount
                        map.put("remain", remain > 0 ? remain : 0 - remain + "");
                    }
                } else {
                    //Unpaid
                    map.put("payState", 0);
                }
            }
        }
    }

    /**
     * Returns whole days from t1 to t2, rounded down; any t2 before t1 gives -1 however far back
     * it is. t2 36 hours after t1 gives 1; t2 two hours before t1 gives -1.
     */
    public int getDaysBetween(long t1, long t2) {
        long dayCount = (t2 - t1);
        if (dayCount < 0) {
            //Overdue
            return -1;
        } else {
            // A day is 1000*3600*24 = 86,400,000 ms, which fits in int; parseInt throws if the day
            // count exceeds int range.
            int days = Integer.parseInt(String.valueOf(dayCount / (1000 * 3600 * 24)));
            return days;
        }
    }

    /**
     * Sets startCateyDate and endCateDate for a category filter position and shows the range in
     * te_filter. Unlike the summary version it posts nothing; setTypeView then passes the range to
     * the category page.
     */
    public void setRangDateCate(int position) {
        Calendar calendar;
        if (position == 0) {
            //this month
            calendar = Calendar.getInstance();
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (position == 1) {
            //last month
            calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, -1);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (position == 2) {
            //this quarter
            calendar = Calendar.getInstance();
            // Calendar months are zero-based, and GetQuarter writes the range fields directly.
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            GetQuarter(year, month);
        } else if (position == 3) {
            //last quarter
            calendar = Calendar.getInstance();
            // Stepping back three months can cross a year: in February it gives November of the
            // previous year, so the range is that year's last quarter.
            calendar.add(Calendar.MONTH, -3);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            GetQuarter(year, month);
        } else if (position == 4) {
            //the year
            calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (position == 5) {
            //last year
            calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (position == 6) {
            //set custom date range
            Calendar calendar_begin = Calendar.getInstance();
            Calendar calendar_end = Calendar.getInstance();
            //start of today
            calendar_begin.set(Calendar.HOUR, 0);
            calendar_begin.set(Calendar.HOUR_OF_DAY, 0);
            calendar_begin.set(Calendar.MINUTE, 0);
            calendar_begin.set(Calendar.SECOND, 0);
            calendar_begin.set(Calendar.MILLISECOND, 0);
            beginTime = calendar_begin.getTimeInMillis();
            //end of today
            calendar_end.set(Calendar.HOUR, 11);
            calendar_end.set(Calendar.HOUR_OF_DAY, 23);
            calendar_end.set(Calendar.MINUTE, 59);
            calendar_end.set(Calendar.SECOND, 59);
            calendar_end.set(Calendar.MILLISECOND, 999);
            endTime = calendar_end.getTimeInMillis();
            // These keys are written only by the confirm button of the custom dialog.
            if (sp.contains("chartFilterCate_beginTime")) {
                startCateyDate = sp.getLong("chartFilterCate_beginTime", 0l);
            } else {
                startCateyDate = beginTime;
            }

            if (sp.contains("chartFilterCate_endTime")) {
                endCateDate = sp.getLong("chartFilterCate_endTime", 0l);
            } else {
                endCateDate = endTime;
            }
        }
        String date = MEntity.turnToDateString(startCateyDate) + " - " + MEntity.turnToDateString(endCateDate);
        te_filter.setText(date);
    }

    /**
     * Maps a zero-based month to its quarter and sets the category range from the quarter's first
     * month to its last, passing MEntity month numbers 1 to 12. Month 4 gives quarter 2 and months
     * 4 to 6. A month outside 0 to 11 leaves the range unchanged.
     */
    private void GetQuarter(int year, int month) {
        int nQuarter = 0;

        if (0 <= month && month <= 2) {
            nQuarter = 1;
        } else if (3 <= month && month <= 5) {
            nQuarter = 2;
        } else if (6 <= month && month <= 8) {
            nQuarter = 3;
        } else if (9 <= month && month <= 11) {
            nQuarter = 4;
        }

        if (nQuarter == 1) {
            startCateyDate = MEntity.getFirstDayOfMonthMillis(year, 1);
            endCateDate = MEntity.getLastDayOfMonthMillis(year, 3);
        } else if (nQuarter == 2) {
            startCateyDate = MEntity.getFirstDayOfMonthMillis(year, 4);
            endCateDate = MEntity.getLastDayOfMonthMillis(year, 6);
        } else if (nQuarter == 3) {
            startCateyDate = MEntity.getFirstDayOfMonthMillis(year, 7);
            endCateDate = MEntity.getLastDayOfMonthMillis(year, 9);
        } else if (nQuarter == 4) {
            startCateyDate = MEntity.getFirstDayOfMonthMillis(year, 10);
            endCateDate = MEntity.getLastDayOfMonthMillis(year, 12);
        }
    }

    /**
     * Same yearly and 12-month ranges as the summary filters, at positions 0 to 2, written to the
     * cash-flow fields. Other positions keep the previous range but still rewrite te_filter.
     */
    public void setRangDateCash(int position) {
        Calendar calendar;
        if (position == 0) {
            //the year
            calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startCashDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endCashDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (position == 1) {
            //last year
            calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startCashDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endCashDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (position == 2) {
            //the last 12 months
            calendar = Calendar.getInstance();
            endCashDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, -11);
            startCashDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
        }
        String date = MEntity.turnToDateString(startCashDate) + " - " + MEntity.turnToDateString(endCashDate);
        te_filter.setText(date);
    }

    /**
     * Net-worth counterpart of setRangDateCash, with the same positions and ranges written to the
     * net-worth fields.
     */
    public void setRangDateNet(int position) {
        Calendar calendar;
        if (position == 0) {
            //the year
            calendar = Calendar.getInstance();
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startNetDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endNetDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (position == 1) {
            //last year
            calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startNetDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endNetDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (position == 2) {
            //the last 12 months
            calendar = Calendar.getInstance();
            endNetDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, -11);
            startNetDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
        }
        String date = MEntity.turnToDateString(startNetDate) + " - " + MEntity.turnToDateString(endNetDate);
        te_filter.setText(date);
    }

    /**
     * Resends the stored cash-flow and net-worth ranges to their pages, reading the filter
     * positions back from preferences. The category page is not resent here.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isAdded skips pages the pager has not created yet.
        if (tabCashFlowFragment != null && tabCashFlowFragment.isAdded()) {
            int position = 0;
            if (sp.contains("chartFilterCash")) {
                position = sp.getInt("chartFilterCash", 0);
            } else {
                position = 0;
            }
            tabCashFlowFragment.initCashFlowDate(position, startCashDate, endCashDate);
        }
        if (tabNetWorthFragment != null && tabNetWorthFragment.isAdded()) {
            int position = 0;
            if (sp.contains("chartFilterNet")) {
                position = sp.getInt("chartFilterNet", 0);
            } else {
                position = 0;
            }
            tabNetWorthFragment.initNetWorthDate(position, startNetDate, endNetDate);
        }

    }

    /**
     * Opens the custom-range dialog for the category view, prefilled with the current category
     * range. Picks go into beginTime and endTime; only the positive button saves them and
     * reapplies position 6.
     */
    private void showCustomDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.custom_range_dialog, null);
        TextView endtExt = view.findViewById(R.id.end_date);
        TextView beginText = view.findViewById(R.id.start_date);
        TextView textView1 = view.findViewById(R.id.textView1);
        TextView textView2 = view.findViewById(R.id.textView2);
        endtExt.setTextColor(textColor);
        beginText.setTextColor(textColor);
        textView1.setTextColor(textColor1);
        textView2.setTextColor(textColor1);
        View view1 = view.findViewById(R.id.line1);
        View view2 = view.findViewById(R.id.line2);
        view1.setBackgroundColor(lineColor1);
        view2.setBackgroundColor(lineColor1);
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startCateyDate);
        Calendar e = Calendar.getInstance();
        e.setTimeInMillis(endCateDate);
        beginTime = startCateyDate;
        endTime = endCateDate;
        // A zero start means no range was set; the calendar is truncated to midnight and that
        // value becomes the start.
        if (beginTime == 0L) {
            c.set(Calendar.HOUR, 0);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            beginTime = c.getTimeInMillis();
        }
        beginText.setText(CalendarUtils.DateMMMddyyyy(beginTime));
        // The picker seeds come from the calendars after any truncation, not from beginTime.
        this.startYear = c.get(Calendar.YEAR);
        this.startMonth = c.get(Calendar.MONTH);
        this.startDay = c.get(Calendar.DATE);

        if (endTime == 0L) {
            e.set(Calendar.HOUR, 11);
            e.set(Calendar.HOUR_OF_DAY, 23);
            e.set(Calendar.MINUTE, 59);
            e.set(Calendar.SECOND, 59);
            e.set(Calendar.MILLISECOND, 999);
            endTime = e.getTimeInMillis();
        }
        endtExt.setText(CalendarUtils.DateMMMddyyyy(endTime));
        this.endYear = e.get(Calendar.YEAR);
        this.endMonth = e.get(Calendar.MONTH);
        this.endDay = e.get(Calendar.DATE);
        // One calendar serves both pickers. Each callback sets every time and date field, so an
        // earlier pick does not carry into a later one.
        calendar = new GregorianCalendar();
        beginText.setOnClickListener(v -> {
            DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    startYear = year;
                    startMonth = month;
                    startDay = dayOfMonth;
                    // The start is midnight of the picked day.
                    calendar.set(Calendar.HOUR, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.set(Calendar.YEAR, startYear);
                    calendar.set(Calendar.MONTH, startMonth);
                    calendar.set(Calendar.DATE, startDay);
                    beginTime = calendar.getTimeInMillis();
                    beginText.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                    // The range must be strictly increasing; otherwise the confirm button is
                    // greyed out and disabled.
                    if (beginTime < endTime) {
                        done.setTextColor(getResources().getColor(R.color.colorAccent));
                        done.setEnabled(true);
                    } else {
                        done.setTextColor(Color.GRAY);
                        done.setEnabled(false);
                    }
                }
            }, startYear, startMonth, startDay);
            dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            dialog.show();
        });
        endtExt.setOnClickListener(v -> {
            DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    endYear = year;
                    endMonth = month;
                    endDay = dayOfMonth;
                    // The end is 23:59:59.999 of the picked day, so picking the same date for both
                    // ends still enables confirm.
                    calendar.set(Calendar.HOUR, 11);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    calendar.set(Calendar.YEAR, endYear);
                    calendar.set(Calendar.MONTH, endMonth);
                    calendar.set(Calendar.DATE, endDay);
                    endtExt.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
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
            dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            dialog.show();
        });
        // Cancel changes nothing that is shown. beginTime and endTime keep the unsaved picks, but
        // the category range fields stay as they were.
        builder.setTitle(activity.getString(R.string.custom)).setView(view).setNegativeButton(activity.getString(R.string.cancel_label), (dialog, id) -> {
        }).setPositiveButton(activity.getString(R.string.CONFIRM), (dialog, id) -> {
            // Both bounds are committed before setTypeView, because setRangDateCate position 6
            // reads them back from preferences.
            sp.edit().putLong("chartFilterCate_beginTime", beginTime).commit();
            sp.edit().putLong("chartFilterCate_endTime", endTime).commit();
            // Also selects and saves filter position 6 and pushes the new range to the category
            // page.
            setTypeView(chartViewType, 6, true, true);
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only after show, so done is fetched here; the picker
        // callbacks enable and disable it through this field.
        done = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (beginTime < endTime) {
            done.setTextColor(getResources().getColor(R.color.colorAccent));
            done.setEnabled(true);
        } else {
            done.setTextColor(Color.GRAY);
            done.setEnabled(false);
        }
    }

    /**
     * Handles a click on a right filter row. In the category view, position 6 opens the custom
     * dialog and changes nothing until confirm; any other row applies and saves at once.
     */
    AdapterView.OnItemClickListener onItemRight = (parent, view, position, id) -> {
        if (chartViewType == 1) {
            if (position == 6) {
                showCustomDialog();
            } else {
                setTypeView(chartViewType, position, true, true);
            }
        } else if (chartViewType == 2) {
            setTypeView(chartViewType, position, true, true);
        } else if (chartViewType == 3) {
            setTypeView(chartViewType, position, true, true);
        }
        popupRight.dismiss();
    };


    /**
     * Applies a right-side filter to one view. isUpadte takes position as the new filter and
     * relabels the spinner, and isXml saves the filter under that view's key; the range is then
     * recomputed and sent to the page while this fragment is attached. Tab selection passes true,
     * false, since the index was just read from preferences. The tab runnable after a result
     * passes false, false to keep the current filter.
     */
    public void setTypeView(int type, int position, boolean isUpadte, boolean isXml) {
        if (type == 1) {//category
            if (isUpadte) {
                chartFilterRight = position;
                // position must be within filtersCate; the same holds for filtersCash and
                // filtersNet below.
                spinner_right.setText(filtersCate[position]);
            }
            if (isXml) {
                sp.edit().putInt("chartFilterCate", chartFilterRight).commit();
            }
            setRangDateCate(chartFilterRight);
            // The range label is updated even when the page is not notified.
            if (tabCategroryFragment != null && isAdded()) {
                tabCategroryFragment.initDate(startCateyDate, endCateDate);
            }
        } else if (type == 2) {//cash flow
            if (isUpadte) {
                chartFilterRight = position;
                spinner_right.setText(filtersCash[position]);
            }
            if (isXml) {
                sp.edit().putInt("chartFilterCash", chartFilterRight).commit();
            }
            setRangDateCash(chartFilterRight);
            if (tabCashFlowFragment != null && isAdded()) {
                tabCashFlowFragment.initCashFlowDate(chartFilterRight, startCashDate, endCashDate);
            }
        } else if (type == 3) {//net worth
            if (isUpadte) {
                chartFilterRight = position;
                spinner_right.setText(filtersNet[position]);
            }
            if (isXml) {
                sp.edit().putInt("chartFilterNet", chartFilterRight).commit();
            }
            setRangDateNet(chartFilterRight);
            if (tabNetWorthFragment != null && isAdded()) {
                tabNetWorthFragment.initNetWorthDate(chartFilterRight, startNetDate, endNetDate);
            }


        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.re_search) {
            Intent intent = new Intent();
            intent.setClass(activity, SearchTransactionLargeActivity.class);
            // Started through the host activity with request code 8, so the result goes to the
            // activity's onActivityResult; it reaches this fragment only if the host passes it on.
            activity.startActivityForResult(intent, 8);
        } else if (view.getId() == R.id.exprot) {
            //outputting data
            Intent intent = new Intent();
            intent.setClass(activity, ExportLargeActivity.class);
            activity.startActivity(intent);
        }
    }

    /**
     * Lets the host rerun the tab and ad setup; it does nothing while detached.
     */
    public void inintView() {
        if (handler != null && category != null && isAdded()) {
            handler.post(category);
        }
    }

    /**
     * Tab setup runnable. Right after a transaction change, it refreshes the tab shown and
     * reselects it. Otherwise, while the pager has no adapter
     * yet, it sets one, adds a tab listener and attaches a mediator. It then requests a native ad when
     * ads are enabled.
     */
    Runnable category = new Runnable() {
        public void run() {
            if (!isAdded()) {
                return;
            }
            if (isResult && viewPager.getAdapter() != null) {
                // Passes false, false, so the current chartFilterRight is kept and nothing is
                // saved.
                setTypeView(chartViewType, chartFilterRight, false, false);
                // chartViewType minus one is the tab position.
                tabLayout.selectTab(tabLayout.getTabAt(chartViewType - 1), true);
                // Cleared only on this branch.
                isResult = false;
            } else if (viewPager.getAdapter() == null) {
                // Runs once: it sets the adapter and registers the single listener on tabLayout.
                viewPager.setAdapter(new MyAdapterViewPage2(getChildFragmentManager(), getLifecycle(), tabFragmentList));
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Switching tabs loads that view's saved filter and swaps the list data.
                        // The adapter is then reset on the list so the popup shows the right
                        // labels before the filter is applied.
                        chartViewType = tab.getPosition() + 1;
                        if (tab.getPosition() == 1) {
                            //cash flow
                            if (sp.contains("chartFilterCash")) {
                                chartFilterRight = sp.getInt("chartFilterCash", 0);
                            } else {
                                chartFilterRight = 0;
                            }
                            myAdapetr.setData(filtersCash);
                            listViewRight.setAdapter(myAdapetr);
                            setTypeView(chartViewType, chartFilterRight, true, false);
                        } else if (tab.getPosition() == 2) {
                            //net worth
                            if (sp.contains("chartFilterNet")) {
                                chartFilterRight = sp.getInt("chartFilterNet", 0);
                            } else {
                                chartFilterRight = 0;
                            }
                            myAdapetr.setData(filtersNet);
                            listViewRight.setAdapter(myAdapetr);
                            setTypeView(chartViewType, chartFilterRight, true, false);
                        } else {
                            //category
                            if (sp.contains("chartFilterCate")) {
                                chartFilterRight = sp.getInt("chartFilterCate", 0);
                            } else {
                                chartFilterRight = 0;
                            }
                            myAdapetr.setData(filtersCate);
                            listViewRight.setAdapter(myAdapetr);
                            setTypeView(chartViewType, chartFilterRight, true, false);
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                });
                // Each tab gets a custom TextView whose color follows the selected state. The
                // empty state set matches any state, so it has to come last to act as the fallback
                // for unselected tabs.
                mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
                    TextView textView = new TextView(activity);
                    int[][] state = new int[2][];
                    state[0] = new int[]{android.R.attr.state_selected};
                    state[1] = new int[]{};
                    int[] color = new int[]{tab_text_select, tab_text_normal};
                    ColorStateList colorList = new ColorStateList(state, color);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(tabs[position]);
                    textView.setTextSize(16);
                    textView.setTypeface(mTypeFace);
                    textView.setTextColor(colorList);
                    tab.setCustomView(textView);
                });
                // attach links the tabs to the pages; selecting a tab then triggers the listener
                // above.
                mediator.attach();
            }
            // An ad is requested on every run. When one arrives, the template is shown and
            // right_linear's bottom margin is set to 72dp.
            if (MyApplication.showAd) {
                AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                        .forNativeAd(unifiedNativeAd -> {
                            // Show the ad.
                            NativeTemplateStyle styles = new
                                    NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();
                            templateView.setStyles(styles);
                            templateView.setNativeAd(unifiedNativeAd, Utils.isLightMode(activity), ContextCompat.getColor(activity, R.color.dark_theme));
                            templateView.setVisibility(View.VISIBLE);
                            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) right_linear.getLayoutParams();
                            layoutParams.setMargins(0, 0, 0, Utils.dip2px(activity, 72));
                        })
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    };

    /**
     * Result codes 1 to 3 rerun the summary for the current left filter. isResult makes the tab
     * runnable that follows reselect the current tab instead of rebuilding the pager.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8 && (resultCode == 1 || resultCode == 2 || resultCode == 3)) {//Transaction added, deleted or edited
            if (isAdded()) {
                isResult = true;
                setRangDateSum(chartFilterLeft);
            }
        } else if (requestCode == 1 && (resultCode == 1 || resultCode == 2 || resultCode == 3)) {//Transaction added, deleted or edited
            // Request code 1 updates without the isAdded check that code 8 uses.
            isResult = true;
            setRangDateSum(chartFilterLeft);
        }
        Log.e("Tag", " TabletChartsFragment requestCode:" + requestCode + " resultCode:" + resultCode);
    }
}
