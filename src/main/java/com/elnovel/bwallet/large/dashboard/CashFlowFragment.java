/*
 * Shows monthly expense and income over a chosen range as a line chart plus a list, with an
 * opening row for the month before the range. The filter and range live both in fields and in the
 * arguments bundle, so onAttach restores them and initCashFlowDate keeps both in step before
 * refreshing. refseshView posts mTaskCash to handler after 200 ms. The task fills the shared chart
 * lists, mCashData and mSpecial from database sums, then sends message 1, whose handling rebuilds
 * the chart and posts the list update.
 */
package com.elnovel.bwallet.large.dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.charts.CashListAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.ReCashListLargeActivity;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashFlowFragment extends Fragment {
    private ListView cashListview;
    private LinearLayout barLayoutCash;
    private Activity activity;
    private CashListAdapter cashAdp;
    private ArrayList<Double> expenseArrayListCash;
    private ArrayList<Double> incomeArrayListCash;
    private ArrayList<String> labelArrayListCash;
    private String todayLabel;
    private List<Map<String, Object>> mCashData;
    private Map<String, Object> mSpecial;
    private int chartFilter = 0;
    private long startCashDate = 0;
    private long endCashDate = 0;
    private int mainColor1;
    private ACashLinearLarge aCashLinear;

    /**
     * Updates the filter and range, mirrors them into the arguments so a recreated fragment gets
     * the new values, then schedules a refresh. The views and lists created in onCreateView must
     * exist by the time the task runs, because it uses them directly.
     */
    public void initCashFlowDate(int cahrtFilter, long startCashDate, long endCashDate) {
        this.chartFilter = cahrtFilter;
        this.startCashDate = startCashDate;
        this.endCashDate = endCashDate;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("chartFilter", cahrtFilter);
            args.putLong("startCashDate", startCashDate);
            args.putLong("endCashDate", endCashDate);
        }
        refseshView();
    }

    /**
     * Puts the filter and range in the arguments. onAttach reads them back and would fail, when
     * casting null, on a fragment made without them.
     */
    public static Fragment getFragment(int cahrtFilter, long startCashDate, long endCashDate) {
        CashFlowFragment fragment = new CashFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("chartFilter", cahrtFilter);
        bundle.putLong("startCashDate", startCashDate);
        bundle.putLong("endCashDate", endCashDate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Chosen here and used as the chart container's background once the chart is built.
        if (Utils.isLightMode(context)) {
            mainColor1 = ContextCompat.getColor(context, R.color.white);
        } else {
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1);
        }
        this.chartFilter = (int) getArguments().get("chartFilter");
        this.startCashDate = (long) getArguments().get("startCashDate");
        this.endCashDate = (long) getArguments().get("endCashDate");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        if (Utils.isScreenOriatationPortrait(activity)) {
            view = inflater.inflate(R.layout.view_dashboard_item_charts2_oriatattion, container, false);
        } else {
            view = inflater.inflate(R.layout.view_dashboard_item_charts2, container, false);
        }
        cashListview = view.findViewById(R.id.mListView);
        barLayoutCash = view.findViewById(R.id.LineChartLayout);
        cashAdp = new CashListAdapter(activity, 1);
        cashListview.setAdapter(cashAdp);
        expenseArrayListCash = new ArrayList<Double>();
        incomeArrayListCash = new ArrayList<Double>();
        labelArrayListCash = new ArrayList<String>();
        mCashData = new ArrayList<Map<String, Object>>();
        mSpecial = new HashMap<String, Object>();
        // The position is counted from the end of mCashData: with three months added, position 0
        // opens index 2, the last month added.
        cashListview.setOnItemClickListener((AdapterView<?> parent, View view1, int position, long id) -> {
            Intent intent = new Intent();
            intent.putExtra("dateLong", (long) mCashData.get(mCashData.size() - position - 1).get("dateLong"));
            intent.setClass(activity, ReCashListLargeActivity.class);
            // Started through the activity, so the result with request code 1 goes to the activity
            // rather than to this fragment.
            activity.startActivityForResult(intent, 1);
        });
        refseshView();
        return view;
    }

    /**
     * Created without an explicit Looper, so the handler and the tasks it runs use the looper of
     * the thread that built this fragment.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Drops messages that arrive after the fragment is detached, when its views and
            // activity may be gone.
            if (!isAdded()) {
                return true;
            }
            if (msg.what == 1) {
                // The chart view is rebuilt from scratch on each refresh rather than updated in
                // place.
                barLayoutCash.removeAllViews();
                aCashLinear = new ACashLinearLarge(expenseArrayListCash, incomeArrayListCash, labelArrayListCash, todayLabel, barLayoutCash);
                View list = aCashLinear.execute(activity, 0);
                barLayoutCash.addView(list);
                barLayoutCash.setBackgroundColor(mainColor1);
                // The list update is posted to run after this message returns, once the new chart
                // view has been added.
                handler.post(() -> {
                    cashAdp.setAdapterDate(mCashData);
                    cashAdp.setFristDate(mSpecial);
                    cashAdp.notifyDataSetChanged();
                });
            }
            return true;
        }
    });

    public Runnable mTaskCash = new Runnable() {
        @Override
        public void run() {
            // The lists are cleared first, so each run rebuilds every series and row from the
            // current filter and range.
            expenseArrayListCash.clear();
            incomeArrayListCash.clear();
            labelArrayListCash.clear();
            mCashData.clear();
            mSpecial.clear();
            // Only the current date is read from this instance before it is moved to
            // startCashDate; todayLabel is passed on to the chart.
            Calendar calendar = Calendar.getInstance();
            String today = MEntity.turnDateToMonthString(calendar.getTimeInMillis());
            todayLabel = today;
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            double expenseTml = 0;
            double incomeTml = 0;
            calendar.setTimeInMillis(startCashDate);
            long firstDayTml = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            // One day is 86,400,000 ms. Stepping back from the first of the start month lands in
            // the previous month, so for a range starting in March this is the first of February.
            long firstDayOflastMonth = MEntity.getMonthFristDay(firstDayTml - 24 * 60 * 60 * 1000);
            // totals of the month before the range
            List<Map<String, Object>> tmlDate = ExpenseDBHelperUtils.selectCategoryAllSum(activity, firstDayOflastMonth, firstDayTml - 1);
            // Each result row has categoryType 0 for expense or 1 for income; if a type appeared
            // twice, the later sum would overwrite the earlier one.
            if (tmlDate.size() > 0) {
                for (int k = 0; k < tmlDate.size(); k++) {
                    double sum = (double) tmlDate.get(k).get("sum");
                    int categoryType = (int) tmlDate.get(k).get("categoryType");
                    if (categoryType == 0) {
                        expenseTml = sum;
                    } else if (categoryType == 1) {
                        incomeTml = sum;
                    }
                }
            }
            // mSpecial becomes the opening row given separately to the adapter; balance is stored
            // as a string of income minus expense.
            mSpecial.put("date", MEntity.turnMillsToMonth(firstDayOflastMonth));
            mSpecial.put("dateLong", firstDayOflastMonth);
            mSpecial.put("exAmount", expenseTml);
            mSpecial.put("inAmount", incomeTml);
            mSpecial.put("balance", "" + (incomeTml - expenseTml));
            // Cloned from the start date and moved to the current year and month, so current keeps
            // the start date's day and time. A month in the loop counts as past or current when
            // its timestamp is not later than that.
            Calendar currentCalendar = (Calendar) calendar.clone();
            currentCalendar.set(Calendar.YEAR, year);
            currentCalendar.set(Calendar.MONTH, month);
            long current = currentCalendar.getTimeInMillis();
            // The do-while runs at least once, so even an end before the start yields one month. A
            // range from March to May yields three points.
            do {
                long first = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
                long last = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
                List<Map<String, Object>> data = ExpenseDBHelperUtils.selectCategoryAllSum(activity, first, last);
                // Totals are reset each month, so a month with no rows reports zeros instead of
                // the previous month's values.
                if (data.size() > 0) {
                    expenseTml = 0;
                    incomeTml = 0;
                    for (int k = 0; k < data.size(); k++) {
                        double sum = (double) data.get(k).get("sum");
                        int categoryType = (int) data.get(k).get("categoryType");
                        if (categoryType == 0) {
                            expenseTml = sum;
                        } else if (categoryType == 1) {
                            incomeTml = sum;
                        }
                    }
                } else {
                    expenseTml = 0;
                    incomeTml = 0;
                }
                // The chart series get every month in the range, future ones included.
                expenseArrayListCash.add(expenseTml);
                incomeArrayListCash.add(incomeTml);
                labelArrayListCash.add(MEntity.turnDateToMonthString(calendar.getTimeInMillis()));
                // List rows hold every month up to the current one; later months are added only
                // when chartFilter is 0 and the month has records.
                if (calendar.getTimeInMillis() <= current) {
                    Map<String, Object> cashMap = new HashMap<String, Object>();
                    cashMap.put("date", MEntity.turnMillsToMonth(calendar.getTimeInMillis()));
                    cashMap.put("dateLong", calendar.getTimeInMillis());
                    cashMap.put("exAmount", expenseTml);
                    cashMap.put("inAmount", incomeTml);
                    cashMap.put("balance", "" + (incomeTml - expenseTml));
                    mCashData.add(cashMap);
                } else {
                    if (chartFilter == 0 && data.size() > 0) {
                        Map<String, Object> cashMap = new HashMap<String, Object>();
                        cashMap.put("date", MEntity.turnMillsToMonth(calendar.getTimeInMillis()));
                        cashMap.put("dateLong", calendar.getTimeInMillis());
                        cashMap.put("exAmount", expenseTml);
                        cashMap.put("inAmount", incomeTml);
                        cashMap.put("balance", "" + (incomeTml - expenseTml));
                        mCashData.add(cashMap);
                    }
                }
                // The loop stops once the first day of the next month passes endCashDate.
                calendar.add(Calendar.MONTH, 1);
            } while (MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis()) <= endCashDate);
            handler.obtainMessage(1).sendToTarget();
        }
    };

    @Override
    public void onDestroy() {
        // Removes the pending task and chart message so neither runs after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void refseshView() {
        handler.postDelayed(mTaskCash, 200);
    }

    /**
     * Delegates only while attached and after a chart has been built at least once.
     */
    public void clearLine() {
        if (isAdded()) {
            if (aCashLinear != null) {
                aCashLinear.clearLine();
            }
        }
    }
}
