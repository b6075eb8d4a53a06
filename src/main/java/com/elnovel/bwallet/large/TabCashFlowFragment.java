/*
 * Shows a monthly cash-flow chart and a month list for a date range set by the host.
 * initCashFlowDate stores the filter and range and schedules mTaskCash on the fragment's handler
 * after 100 ms. That runnable queries each month's expense and income sums, fills the series
 * lists, mCashData and mSpecial, then sends message 1 to the same handler. The handler's callback
 * rebuilds the chart and list from those shared fields. Colours are set in onAttach and views and
 * lists in onCreateView, so both must have run before a refresh.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.elnovel.bwallet.charts.CashListAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.dashboard.ACashLinearLarge;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabCashFlowFragment extends Fragment {
    private Activity activity;

    private ListView cashListview;
    private LinearLayout barLayoutCash;
    private CashListAdapter cashAdp;

    private ACashLinearLarge aCashLinear;
    private ArrayList<Double> expenseArrayListCash;
    private ArrayList<Double> incomeArrayListCash;
    private ArrayList<String> labelArrayListCash;
    private String todayLabel;

    private List<Map<String, Object>> mCashData;
    /**
     * Totals of the month before the start month, given to the list adapter apart from the
     * per-month rows.
     */
    private Map<String, Object> mSpecial;

    private int textColor;
    private int mainColor1;
    /**
     * Colour of the guide line between the header texts and the list.
     */
    private int gary;

    /**
     * 0 also lists months after the current one when they have data; any other value lists only
     * months up to the current one. The chart gets every month either way.
     */
    private int chartFilter = 0;
    private long startCashDate = 0;
    private long endCashDate = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Colours are resolved here, before onCreateView and the handler callback use them.
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black4);
            mainColor1 = ContextCompat.getColor(context, R.color.white);
            gary = ContextCompat.getColor(context, R.color.chart_list_line_light);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1);
            gary = ContextCompat.getColor(context, R.color.chart_list_line_dark);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this.getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tab_cashflow, container, false);
        cashListview = (ListView) view.findViewById(R.id.mListView);
        barLayoutCash = (LinearLayout) view.findViewById(R.id.LineChartLayout);

        TextView textView1 = (TextView) view.findViewById(R.id.text1);
        textView1.setTextColor(textColor);
        TextView textView2 = (TextView) view.findViewById(R.id.text2);
        textView2.setTextColor(textColor);
        TextView textView3 = (TextView) view.findViewById(R.id.text3);
        textView3.setTextColor(textColor);
        TextView textView4 = (TextView) view.findViewById(R.id.text4);
        textView4.setTextColor(textColor);

        View guide_horizontal = (View) view.findViewById(R.id.guide_horizontal);
        guide_horizontal.setBackgroundColor(gary);

        cashAdp = new CashListAdapter(activity, 0);
        cashListview.setAdapter(cashAdp);
        expenseArrayListCash = new ArrayList<Double>();
        incomeArrayListCash = new ArrayList<Double>();
        labelArrayListCash = new ArrayList<String>();
        mCashData = new ArrayList<Map<String, Object>>();
        mSpecial = new HashMap<String, Object>();

        cashListview.setOnItemClickListener((adapterView, view1, pos, id) -> {
            Intent intent = new Intent();
            // Row pos reads entry size-1-pos, so positions count back from the latest month: with
            // four rows, position 0 opens the fourth entry and position 3 the first.
            intent.putExtra("dateLong", (Long) mCashData.get(mCashData.size() - pos - 1).get("dateLong"));
            intent.setClass(activity, ReCashListLargeActivity.class);
            // Started through the host activity with request code 1, so the result goes to that
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 1);
        });
        return view;
    }

    /**
     * Built without an explicit Looper, so it uses the looper of the thread that constructs the
     * fragment; mTaskCash and this callback both run there, one after the other.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The message can arrive after the fragment is detached, when getResources would throw
            // and the views are no longer shown, so nothing is drawn then.
            if (isAdded()) {
                barLayoutCash.removeAllViews();
                aCashLinear = new ACashLinearLarge(expenseArrayListCash, incomeArrayListCash, labelArrayListCash, todayLabel, barLayoutCash);
                View v = aCashLinear.execute(activity, 1);
                barLayoutCash.addView(v);
                barLayoutCash.setBackgroundColor(mainColor1);

                ViewGroup.LayoutParams params = cashListview.getLayoutParams();
                // Height is the row count times the per-row dimension, so the list is tall enough
                // to show every row at once.
                params.height = (int) (mCashData.size() * getResources().getDimension(R.dimen.chart_cash_list_height));
                cashListview.setLayoutParams(params);

                cashAdp.setAdapterDate(mCashData);
                cashAdp.setFristDate(mSpecial);
                cashAdp.notifyDataSetChanged();
            }
            return true;
        }
    });

    public void refseshView() {
        // Each call posts a new run 100 ms later; every run starts by clearing the shared lists,
        // so a later run replaces an earlier run's data.
        handler.postDelayed(mTaskCash, 100);
    }

    public Runnable mTaskCash = new Runnable() {
        @Override
        public void run() {

            expenseArrayListCash.clear();
            incomeArrayListCash.clear();
            labelArrayListCash.clear();
            mCashData.clear();
            mSpecial.clear();
            Calendar calendar = Calendar.getInstance();
            // The label and the current year and month are read before calendar is moved to the
            // start date.
            todayLabel = MEntity.turnDateToMonthString(calendar.getTimeInMillis());
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            calendar.setTimeInMillis(startCashDate);

            Double exAmount = 0.0;
            Double inAmount = 0.0;

            // Totals of the month before the start month
            long preDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            // preDate is the first day of the start month; one day earlier falls in the previous
            // month, whose first day becomes preStartTime, so the query covers that whole month up
            // to preDate - 1.
            long preStartTime = MEntity.getMonthFristDay(preDate - 24 * 60 * 60 * 1000);
            List<Map<String, Object>> sumLists = ExpenseDBHelperUtils.selectCategoryAllSum(activity, preStartTime, preDate - 1);
            if (sumLists.size() > 0) {
                for (int j = 0; j < sumLists.size(); j++) {
                    // categoryType 0 counts as expense and 1 as income; if several rows share a
                    // type the last one wins, and a month with no rows keeps 0.0 for both.
                    double dt = (Double) sumLists.get(j).get("sum");
                    int ct = (Integer) sumLists.get(j).get("categoryType");
                    if (ct == 0) {
                        exAmount = dt;
                    } else if (ct == 1) {
                        inAmount = dt;
                    }
                }
            }
            mSpecial.put("date", MEntity.turnMillsToMonth(preStartTime));
            mSpecial.put("dateLong", preStartTime);
            mSpecial.put("exAmount", exAmount);
            mSpecial.put("inAmount", inAmount);
            mSpecial.put("balance", "" + (inAmount - exAmount));

            // lastCal keeps the start date's other fields but moves to the current year and month;
            // it bounds which months are always listed.
            Calendar lastCal = (Calendar) calendar.clone();
            lastCal.set(Calendar.YEAR, year);
            lastCal.set(Calendar.MONTH, month);

            long lastTime = lastCal.getTimeInMillis();
            // A do-while, so at least one month is processed even when endCashDate is before the
            // start month.
            do {
                long startTime = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
                long endTime = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
                exAmount = 0.0;
                inAmount = 0.0;
                sumLists = ExpenseDBHelperUtils.selectCategoryAllSum(activity, startTime, endTime);
                if (sumLists.size() > 0) {
                    for (int j = 0; j < sumLists.size(); j++) {
                        double dt = (Double) sumLists.get(j).get("sum");
                        int ct = (Integer) sumLists.get(j).get("categoryType");
                        if (ct == 0) {
                            exAmount = dt;
                        } else if (ct == 1) {
                            inAmount = dt;
                        }
                    }
                }
                // The chart series get one point for every month in the range, whatever the
                // filter.
                expenseArrayListCash.add(exAmount);
                incomeArrayListCash.add(inAmount);
                labelArrayListCash.add(MEntity.turnDateToMonthString(calendar.getTimeInMillis()));

                // Months up to the current one are always listed, even when empty; later months
                // only when chartFilter is 0 and the query returned rows. For example, with start
                // three months back and end two months ahead, the chart has six points and the
                // list four rows plus each future month that has data.
                if (calendar.getTimeInMillis() <= lastTime) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("date", MEntity.turnMillsToMonth(calendar.getTimeInMillis()));
                    map.put("dateLong", calendar.getTimeInMillis());
                    map.put("exAmount", exAmount);
                    map.put("inAmount", inAmount);
                    map.put("balance", "" + (inAmount - exAmount));
                    mCashData.add(map);
                } else if (chartFilter == 0) {
                    if (sumLists.size() > 0) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("date", MEntity.turnMillsToMonth(calendar.getTimeInMillis()));
                        map.put("dateLong", calendar.getTimeInMillis());
                        map.put("exAmount", exAmount);
                        map.put("inAmount", inAmount);
                        map.put("balance", "" + (inAmount - exAmount));
                        mCashData.add(map);
                    }
                }

                // Each step moves one calendar month on from the start date; the loop stops once
                // the new month's first day is after endCashDate.
                calendar.add(Calendar.MONTH, 1);
            } while (MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis()) <= endCashDate);

            // Drawing happens in the handler callback, only after every month has been queried.
            handler.obtainMessage(1).sendToTarget();
        }
    };

    /**
     * endCashDate is compared with each month's first day, so any time inside the last wanted
     * month includes that month.
     */
    public void initCashFlowDate(int chartFilter, long startCashDate, long endCashDate) {
        this.chartFilter = chartFilter;
        this.startCashDate = startCashDate;
        this.endCashDate = endCashDate;
        refseshView();
    }

}
