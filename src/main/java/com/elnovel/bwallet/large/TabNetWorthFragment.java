/*
 * Builds a month-by-month net worth bar chart and a matching list for a chosen date range. A
 * caller sets the filter and range through initNetWorthDate, which schedules mTaskNet on the
 * handler. The task queries account and transaction totals for each month, fills the chart series
 * and list rows, then sends a message whose callback rebuilds the chart view and refreshes the
 * list adapter. The task and the callback both run on the handler's looper, the one of the thread
 * that built the fragment, so they share the lists without locking. The lists are created in
 * onCreateView, so the task must not run before the view exists.
 */
package com.elnovel.bwallet.large;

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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.charts.NetWorthListAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.dashboard.ACashBarLarge;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabNetWorthFragment extends Fragment {
    /**
     * Never changed in this class; passed to the adapter unchanged, next to chartFilter.
     */
    private int nadFilter = 0;
    private ACashBarLarge aCashBar;
    private ListView netListView;
    private int chartFilter;
    /**
     * lastDayOfThisMonth marks the end of the last month counted as present; a month ending after
     * it gets a zero total and no list row.
     */
    private long startNetDate = 0, endNetDate = 0, lastDayOfThisMonth;
    /**
     * Parallel series with one entry per month of the range; expense holds negative totals, income
     * holds the others, and netWorth holds every total as computed.
     */
    private ArrayList<Double> expenseArrayListNet, incomeArrayListNet, netWorthArrayList;
    private ArrayList<String> labelArrayListNet;

    private String todayLabel;
    private NetWorthListAdapter netAdp;
    private List<Map<String, Object>> netWorthData;
    /**
     * Net worth just before startNetDate, handed to the adapter together with the filters.
     */
    private double lastAount;
    private LinearLayout barLayoutNet;
    private Activity activity;
    /**
     * Chosen in onAttach from the light or dark theme, so they are set before onCreateView and the
     * handler read them.
     */
    private int mainColor1, textColor, gary;

    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Skips all view work once the fragment is no longer attached; the message's what
            // value is ignored.
            if (isAdded()) {
                barLayoutNet.removeAllViews();
                // A new chart is built on every refresh from the current series, replacing the old
                // view removed just above.
                aCashBar = new ACashBarLarge(expenseArrayListNet, incomeArrayListNet, netWorthArrayList, todayLabel, labelArrayListNet, barLayoutNet);
                View chartView = aCashBar.execute(activity, 1);
                barLayoutNet.addView(chartView);

                barLayoutNet.setBackgroundColor(mainColor1);

                ViewGroup.LayoutParams params_list = netListView.getLayoutParams();
                // Sizes the list to hold every row at once, for example 6 rows with a 48px
                // dimension give 288px.
                params_list.height = (int) (netWorthData.size() * getResources().getDimension(R.dimen.chart_net_list_height));
                netListView.setLayoutParams(params_list);

                netAdp.setAdapterData(netWorthData);
                netAdp.setChartFilter(chartFilter, nadFilter, lastAount);
                netAdp.notifyDataSetChanged();
            }


            return true;
        }
    });

    public Runnable mTaskNet = new Runnable() {
        @Override
        public void run() {
            // Starts the present-month boundary at the end of the current month; the scan below
            // may push it later.
            lastDayOfThisMonth = MEntity.getLastDayOfMonthMillis(System.currentTimeMillis());
            expenseArrayListNet.clear();
            incomeArrayListNet.clear();
            netWorthArrayList.clear();
            labelArrayListNet.clear();
            netWorthData.clear();
            Calendar nowCal = Calendar.getInstance();
            todayLabel = MEntity.turnDateToMonthString(nowCal.getTimeInMillis());

            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTimeInMillis(startNetDate);
            // A copy, so the scan for later data does not move calendarStart, which the main loop
            // walks from the start date.
            Calendar calendarStart_2 = (Calendar) calendarStart.clone();

            // extend the last shown month to later months that already hold accounts or transactions
            if (chartFilter == 0) {
                // For a range that reaches past the current month, any later month holding
                // accounts or transactions moves the boundary to its end. For example, today in
                // March, range January to December, a transaction in May: the boundary becomes the
                // end of May, so April and May are both counted as present. The scan only runs
                // while the boundary is not after getYearLast.
                do {
                    if (MEntity.getLastDayOfMonthMillis(calendarStart_2.getTimeInMillis()) > lastDayOfThisMonth) {
                        if (lastDayOfThisMonth <= MEntity.getYearLast()) {
                            List<Map<String, Object>> accountList = ExpenseDBHelperUtils.selectAccountInterval(activity,
                                    MEntity.getFirstDayOfMonthMillis(calendarStart_2.getTimeInMillis()), MEntity.getLastDayOfMonthMillis(calendarStart_2.getTimeInMillis()));
                            List<Map<String, Object>> expenseList = ExpenseDBHelperUtils.selectTransationInterval(activity,
                                    MEntity.getFirstDayOfMonthMillis(calendarStart_2.getTimeInMillis()), MEntity.getLastDayOfMonthMillis(calendarStart_2.getTimeInMillis()));


                            // An account or a transaction in the month moves the boundary the same
                            // way; the account list is only checked first.
                            if (accountList.size() > 0) {
                                lastDayOfThisMonth = MEntity.getLastDayOfMonthMillis(calendarStart_2.getTimeInMillis());
                            } else if (expenseList.size() > 0) {
                                lastDayOfThisMonth = MEntity.getLastDayOfMonthMillis(calendarStart_2.getTimeInMillis());
                            }

                        }
                    }

                    calendarStart_2.add(Calendar.MONTH, 1);
                } while (calendarStart_2.getTimeInMillis() <= endNetDate);

            }

            // Opening balance is the sum of both queries up to the instant before the range
            // starts; get(0) needs each query to return at least one row.
            List<Map<String, Object>> incomeOldAccountList = ExpenseDBHelperUtils.selectAccountNetworthBeforeDate(activity, startNetDate - 1);
            List<Map<String, Object>> oldAccountList = ExpenseDBHelperUtils.selectAccountNetworth(activity, startNetDate - 1);
            double oldAlltotal = (double) oldAccountList.get(0).get("allAmount");
            double oldAccountIn = (double) incomeOldAccountList.get(0).get("allAmount");
            lastAount = oldAlltotal + oldAccountIn;

            // One pass per month from the start date while the month's date is not after
            // endNetDate, giving every month a chart label, including months past the boundary.
            do {
                boolean futureMonth = false;
                if (MEntity.getLastDayOfMonthMillis(calendarStart.getTimeInMillis()) > lastDayOfThisMonth) {
                    futureMonth = true;
                }

                List<Map<String, Object>> incomeAccountList = ExpenseDBHelperUtils.selectAccountNetworthBeforeDate(activity, MEntity.getLastDayOfMonthMillis(calendarStart.getTimeInMillis()));
                List<Map<String, Object>> accountNetWorthList = ExpenseDBHelperUtils.selectAccountNetworth(activity, MEntity.getLastDayOfMonthMillis(calendarStart.getTimeInMillis()));
                double grandAlltotal = 0;
                // Months past the boundary, or with an empty income result, keep a total of 0.
                if (incomeAccountList != null && incomeAccountList.size() > 0) {
                    if (!futureMonth) {
                        double allTotal = (double) accountNetWorthList.get(0).get("allAmount");
                        double accountIn = (double) incomeAccountList.get(0).get("allAmount");
                        grandAlltotal = allTotal + accountIn;
                    }
                }

                netWorthArrayList.add(grandAlltotal);
                // Each month puts its value into exactly one of the two bar series: a total of
                // -250 adds -250 to expense and 0 to income.
                if (grandAlltotal < 0) {
                    expenseArrayListNet.add(grandAlltotal);
                    incomeArrayListNet.add(0d);
                } else {
                    expenseArrayListNet.add(0d);
                    incomeArrayListNet.add(grandAlltotal);
                }
                labelArrayListNet.add(MEntity.turnDateToMonthString(calendarStart.getTimeInMillis()));

                // Only months up to the boundary get a list row, so netWorthData can be shorter
                // than the chart series.
                if (!futureMonth) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("date", MEntity.turnMillsToMonth(calendarStart.getTimeInMillis()));
                    map.put("dateLong", calendarStart.getTimeInMillis());
                    map.put("net_worth", grandAlltotal);
                    netWorthData.add(map);
                }


                calendarStart.add(Calendar.MONTH, 1);
            } while (calendarStart.getTimeInMillis() <= endNetDate);

            // The view update is sent as a message only after every series is complete, so the
            // callback never draws partial data.
            handler.obtainMessage(1)
                    .sendToTarget();

        }
    };

    public TabNetWorthFragment() {

    }

    /**
     * Needs onCreateView to have run, because the task clears and fills the lists created there.
     */
    public void initNetWorthDate(int chartFilter, long startNetDate, long endNetDate) {
        this.chartFilter = chartFilter;
        this.startNetDate = startNetDate;
        this.endNetDate = endNetDate;
        refseshView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Picks text, background and divider colors from the current theme mode.
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black4); //icon and text
            mainColor1 = ContextCompat.getColor(context, R.color.white); // background
            gary = ContextCompat.getColor(context, R.color.chart_list_line_light);

        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1); // background
            gary = ContextCompat.getColor(context, R.color.chart_list_line_dark);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept for the database queries in mTaskNet and for building the chart and adapter.
        activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tab_networth, container, false);

        barLayoutNet = view.findViewById(R.id.LineChartLayout);
        netListView = view.findViewById(R.id.mListView);

        TextView t1 = view.findViewById(R.id.text1);
        t1.setTextColor(textColor);
        TextView t2 = view.findViewById(R.id.text2);
        t2.setTextColor(textColor);
        TextView t3 = view.findViewById(R.id.text3);
        t3.setTextColor(textColor);

        View g1 = view.findViewById(R.id.guide_horizontal);
        g1.setBackgroundColor(gary);


        // The adapter starts empty; rows and filters arrive in the handler callback.
        netAdp = new NetWorthListAdapter(activity, 0);
        netListView.setAdapter(netAdp);

        // Recreated with each new view, so any older data is dropped.
        expenseArrayListNet = new ArrayList<>();
        incomeArrayListNet = new ArrayList<>();
        netWorthArrayList = new ArrayList<>();
        labelArrayListNet = new ArrayList<>();
        netWorthData = new ArrayList<>();

        return view;
    }

    public void refseshView() {
        // Runs the task after a 100 ms delay; calls in quick succession queue separate runs, and
        // each one clears the lists before refilling them.
        handler.postDelayed(mTaskNet, 100);
    }


}
