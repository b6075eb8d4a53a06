/*
 * Builds a month-by-month net worth chart and list for the range startNetDate to endNetDate.
 * onAttach reads the filter and range from the fragment arguments, and onCreateView creates the
 * shared lists and adapter before the first refresh. refseshView posts mTaskNet to the handler;
 * the task fills the lists from database queries and then sends a message to the same handler. The
 * handler's callback redraws the bar chart and list from those lists. Because the task and the
 * callback share the lists and run through one handler, they never overlap.
 */
package com.elnovel.bwallet.large.dashboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.charts.NetWorthListAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetWorthFragment extends Fragment {

    private Activity activity;

    private LinearLayout barLayoutNet;
    /**
     * Opening balance before startNetDate: the sum of the two "allAmount" query results, passed to
     * the adapter with the filter.
     */
    private double lastAount;
    private ArrayList<Double> expenseArrayListNet;
    private ArrayList<Double> incomeArrayListNet;
    private ArrayList<Double> netWorthArrayList;
    private ArrayList<String> labelArrayListNet;
    private List<Map<String, Object>> netWorthData;

    private String todayLabel;

    /**
     * A value of 0 makes mTaskNet first search the range for the last month holding data; the
     * value is also passed on to the adapter.
     */
    private int chartFilter;
    /**
     * Never changed here, so the adapter always receives 0.
     */
    private int nadFilter = 0;

    private ACashBarLarge aCashBar;


    /**
     * Range bounds in epoch milliseconds, restored from the arguments in onAttach and replaced by
     * initNetWorthDate.
     */
    private long startNetDate = 0;
    private long endNetDate = 0;


    private int mainColor1;
    private NetWorthListAdapter netAdp;

    /**
     * Callback for the message sent at the end of mTaskNet; the isAdded check skips drawing once
     * the fragment is detached.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isAdded()) {
                // Clearing first keeps repeated refreshes from stacking chart views.
                barLayoutNet.removeAllViews();
                aCashBar = new ACashBarLarge(expenseArrayListNet, incomeArrayListNet, netWorthArrayList,
                        todayLabel, labelArrayListNet, barLayoutNet);
                View aCashBarView = aCashBar.execute(activity, 0);
                barLayoutNet.addView(aCashBarView);
                barLayoutNet.setBackgroundColor(mainColor1);

                netAdp.setAdapterData(netWorthData);
                netAdp.setChartFilter(chartFilter, nadFilter, lastAount);
                netAdp.notifyDataSetChanged();
            }
            return true;
        }
    });

    public Runnable mTaskNet = new Runnable() {
        public void run() {

            // Months ending after lastnet are drawn as zero and get no list row; it starts at the
            // end of the current month.
            long lastnet = MEntity.getLastDayOfMonthMillis(System.currentTimeMillis());
            expenseArrayListNet.clear();
            incomeArrayListNet.clear();
            netWorthArrayList.clear();
            labelArrayListNet.clear();
            netWorthData.clear();

            // for the graph
            double income = 0, expense;
            Calendar cal = Calendar.getInstance();
            todayLabel = MEntity.turnDateToMonthString(cal.getTimeInMillis());

            cal.setTimeInMillis(startNetDate);
            Calendar monthCurrent = (Calendar) cal.clone();
            // Only months ending after the current lastnet are queried, and only while lastnet is
            // not past MEntity.getYearLast(). A month with any account or transaction moves
            // lastnet to that month's end. For example, if today is in March and May has a
            // transaction, lastnet becomes the end of May, so June onward shows as empty.
            if (chartFilter == 0) {
                // find the last month that still has accounts or transactions
                do {
                    if ((MEntity.getLastDayOfMonthMillis(monthCurrent.getTimeInMillis()) > lastnet) && (lastnet <= MEntity.getYearLast())) {
                        List<Map<String, Object>> ls = ExpenseDBHelperUtils.selectAccountInterval(activity,
                                MEntity.getFirstDayOfMonthMillis(monthCurrent.getTimeInMillis()),
                                MEntity.getLastDayOfMonthMillis(monthCurrent.getTimeInMillis()));
                        List<Map<String, Object>> li = ExpenseDBHelperUtils.selectTransationInterval(activity,
                                MEntity.getFirstDayOfMonthMillis(monthCurrent.getTimeInMillis()),
                                MEntity.getLastDayOfMonthMillis(monthCurrent.getTimeInMillis()));
                        if (ls.size() > 0)
                            lastnet = MEntity.getLastDayOfMonthMillis(monthCurrent.getTimeInMillis());
                        else
                            lastnet = li.size() > 0
                                    ? MEntity.getLastDayOfMonthMillis(monthCurrent.getTimeInMillis())
                                    : lastnet;
                    }
                    monthCurrent.add(Calendar.MONTH, 1);
                } while (monthCurrent.getTimeInMillis() <= endNetDate);
            }

            // The opening balance adds the first row's "allAmount" from both queries, taken at the
            // instant just before startNetDate.
            List<Map<String, Object>> last = ExpenseDBHelperUtils.selectAccountNetworthBeforeDate(activity, startNetDate - 1);
            List<Map<String, Object>> curr = ExpenseDBHelperUtils.selectAccountNetworth(activity, startNetDate - 1);
            lastAount = (double) curr.get(0).get("allAmount") + (double) last.get(0).get("allAmount");

            // Because this is a do-while loop, at least one month is processed even when
            // endNetDate is before startNetDate.
            do {
                double netWorthAmount = 0;
                // True for months after lastnet; such months keep their label and a zero bar but
                // are left out of the list.
                Boolean showLine = lastnet < MEntity.getLastDayOfMonthMillis(cal.getTimeInMillis());
                List<Map<String, Object>> ls = ExpenseDBHelperUtils.selectAccountNetworthBeforeDate(activity,
                        MEntity.getLastDayOfMonthMillis(cal.getTimeInMillis()));
                List<Map<String, Object>> li = ExpenseDBHelperUtils.selectAccountNetworth(activity,
                        MEntity.getLastDayOfMonthMillis(cal.getTimeInMillis()));
                // Both amounts are taken at the month's last day. If ls is empty the month stays
                // at 0.
                if (ls != null && ls.size() > 0 && !showLine) {
                    netWorthAmount = (double) li.get(0).get("allAmount") + (double) ls.get(0).get("allAmount");
                }

                netWorthArrayList.add(netWorthAmount);

                // Each month feeds exactly one series and puts 0 in the other: -250 goes to
                // expense as -250 with income 0, while 400 goes to income with expense 0.
                if (netWorthAmount < 0) {
                    expense = netWorthAmount;
                    income = 0;
                    expenseArrayListNet.add(expense);
                    incomeArrayListNet.add(income);

                } else {
                    income = netWorthAmount;
                    expense = 0;
                    expenseArrayListNet.add(expense);
                    incomeArrayListNet.add(income);
                }

                labelArrayListNet.add(MEntity.turnDateToMonthString(cal.getTimeInMillis()));

                // List rows carry the display month, the month's millis and the amount read by
                // NetWorthListAdapter.
                if (!showLine) {
                    Map<String, Object> neMap = new HashMap<>();
                    neMap.put("date", MEntity.turnMillsToMonth(cal.getTimeInMillis()));
                    neMap.put("dateLong", cal.getTimeInMillis());
                    neMap.put("net_worth", netWorthAmount);
                    netWorthData.add(neMap);
                }

                cal.add(Calendar.MONTH, 1);
            } while (cal.getTimeInMillis() <= endNetDate);

            // Hands over to the handler callback, which draws from the lists just filled.
            handler.obtainMessage(1).sendToTarget();

        }
    };


    /**
     * Writes the new range into the arguments as well, so that a later onAttach restores it rather
     * than the old range, then schedules a recompute.
     */
    public void initNetWorthDate(int chartFil, long startDate, long endDate) {
        this.chartFilter = chartFil;
        this.startNetDate = startDate;
        this.endNetDate = endDate;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("chartFilter", chartFil);
            args.putLong("startNetDate", startDate);
            args.putLong("endNetDate", endDate);
        }
        refseshView();
    }

    /**
     * Factory that stores the filter and range in the arguments, which is where onAttach reads
     * them back.
     */
    public static Fragment getFragment(int chartFil, long startDate, long endDate) {
        NetWorthFragment myFragment = new NetWorthFragment();
        Bundle args = new Bundle();
        args.putInt("chartFilter", chartFil);
        args.putLong("startNetDate", startDate);
        args.putLong("endNetDate", endDate);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * Picks the chart background for light or dark mode and loads the filter and range from the
     * arguments.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Utils.isLightMode(context)) {
            mainColor1 = ContextCompat.getColor(context, R.color.white);
        } else {
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1);
        }
        chartFilter = (int) getArguments().get("chartFilter");
        startNetDate = (long) getArguments().get("startNetDate");
        endNetDate = (long) getArguments().get("endNetDate");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    /**
     * Inflates the layout that matches the orientation, and creates the adapter and lists before
     * refseshView, because mTaskNet clears and fills them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView;
        if (Utils.isScreenOriatationPortrait(activity)) {
            rootView = inflater.inflate(R.layout.view_dashboard_item_charts3_oriatattion, container, false);
        } else {
            rootView = inflater.inflate(R.layout.view_dashboard_item_charts3, container, false);
        }

        barLayoutNet = rootView.findViewById(R.id.LineChartLayout);
        ListView netListView = rootView.findViewById(R.id.mListView);
        netAdp = new NetWorthListAdapter(activity, 1);
        netListView.setAdapter(netAdp);

        expenseArrayListNet = new ArrayList<>();
        incomeArrayListNet = new ArrayList<>();
        netWorthArrayList = new ArrayList<>();
        labelArrayListNet = new ArrayList<>();
        netWorthData = new ArrayList<>();

        refseshView();

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops any pending mTaskNet or draw message so that no queries or drawing run after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Schedules mTaskNet 200 ms later; each call queues a separate run.
     */
    public void refseshView() {
        handler.postDelayed(mTaskNet, 200);
    }

    /**
     * Clears the chart line only when a chart was already drawn and the fragment is still added.
     */
    public void clearBar() {
        if (isAdded() && aCashBar != null) {
            aCashBar.clearLine();
        }
    }
}
