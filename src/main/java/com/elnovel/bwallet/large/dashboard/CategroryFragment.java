/*
 * Shows how spending or income splits across categories for a date range, as doughnut charts with
 * a list of categories below. The range arrives through the arguments bundle or initCategoryDate,
 * and mCategoryType picks expense (0) or income (1). A load Runnable posted on the shared handler
 * queries the totals and per-category sums, merges rows by parent name into mCategoryDataList, and
 * fills values and titles. It then sends message 1 (landscape: one chart with text toggles) or
 * message 2 (portrait: both charts, one of them a gray placeholder). handleMessage redraws from
 * that shared state.
 */
package com.elnovel.bwallet.large.dashboard;

import android.app.ActionBar;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.charts.CategoryListViewAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.CategoryLisLargetActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class CategroryFragment extends Fragment implements View.OnClickListener{
    /**
     * Category list under the chart; it is bound to cateAdp and hidden when a load returns no
     * rows.
     */
    private ListView categoryListview;
    private CategoryListViewAdapter cateAdp;
    /**
     * Merged rows, one per parent category, sorted by MapComparatorAmount. The chart slices,
     * renderer colours and list positions all follow this order, so row j matches slice j and
     * colour j.
     */
    private List<Map<String, Object>> mCategoryDataList;
    /**
     * Rows from selectCategoryAllSum, each holding a "sum" and a "categoryType"; each load
     * replaces the list.
     */
    private List<Map<String, Object>> cate_mSumList;
    /**
     * Total for the range per type, reset to zero at the start of each load so a type with no rows
     * shows 0.
     */
    private double cate_expenseAll = 0.00;
    private double cate_incomeAll = 0.00;
    /**
     * Total of whichever type is selected; the adapter receives it together with the rows.
     */
    private double total;
    private RelativeLayout no_data;
    private Activity activity;
    /**
     * Theme-dependent colours set in onAttach; textColor marks the selected side, textColor1 the
     * other, and gary tints labels and the placeholder ring.
     */
    private int textColor, textColor1, textColor2, mainColor1, gary, lineColor;
    /**
     * Working map used during a load, keyed by the display name. Rows that share a parent name
     * collapse into one entry.
     */
    private TreeMap<String, HashMap<String, Object>> mDataMap = new TreeMap<>();
    private long startCateyDate;
    private long endCateDate;
    /**
     * 0 selects expense data and colours, 1 selects income; it picks both the query type and which
     * total becomes total.
     */
    private int mCategoryType = 0;
    private LinearLayout pieLayout;
    private LinearLayout pieLayout_in;
    private TextView textView74;
    private TextView textView75;
    private MultipleCategorySeries series;
    private DefaultRenderer renderer , renderer1;
    /**
     * Read only in buildCategoryRenderer; when true it forces the income palette even if
     * mCategoryType is 0.
     */
    public boolean isIncome = false;
    private TextView te_income, te_expense;
    /**
     * Chart input, one array per series at the same index as titles; each load leaves exactly one
     * array in each list.
     */
    private List<double[]> values;
    private List<String[]> titles;
    private View ex_line;
    private View in_line;
    /**
     * Moves the fragment to a new range and reloads. The dates are also written into the arguments
     * so that a later onAttach reads this range and not the first one. Once views exist it
     * switches back to the expense view before reloading.
     */
    public void initCategoryDate(long startDate, long endDate) {
        startCateyDate = startDate;
        endCateDate = endDate;
        Bundle args = getArguments();
        if (args != null) {
            args.putLong("startCateyDate", startDate);
            args.putLong("endCateDate", endDate);
        }
        if (te_expense != null) {
            te_expense.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
            te_income.setTextColor(textColor2);
            mCategoryType = 0;
            te_income.setEnabled(true);
            te_expense.setEnabled(true);

        }
        refseshView(activity);
    }

    public CategroryFragment() {
    }

    /**
     * Factory that stores the range in the arguments; onAttach unboxes both longs from there, so
     * instances made without these arguments fail when attached.
     */
    public static Fragment getFragment(long startDate, long endDate) {
        Fragment frag = new CategroryFragment();
        Bundle args = new Bundle();
        args.putLong("startCateyDate", startDate);
        args.putLong("endCateDate", endDate);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            textColor2 = ContextCompat.getColor(context, R.color.text_black15);
            mainColor1 = ContextCompat.getColor(context, R.color.white);
            gary = ContextCompat.getColor(context, R.color.chart_categroy_gray);
            lineColor = ContextCompat.getColor(context, R.color.chart_list_line_light);
        } else {
            textColor = ContextCompat.getColor(context, R.color.white);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            textColor2 = ContextCompat.getColor(context, R.color.colorwhite2);
            gary = ContextCompat.getColor(context, R.color.dark_line);
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1);
            lineColor = ContextCompat.getColor(context, R.color.chart_list_line_dark);
        }
        // getArguments() is null without arguments, and the unboxing cast then throws, so both
        // keys must be present.
        startCateyDate = (long) getArguments().get("startCateyDate");
        endCateDate = (long) getArguments().get("endCateDate");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView;
        // The two orientations inflate different layouts with different ids. Only the portrait
        // layout has the second chart, the underline views and textView75, so code that touches
        // those must run only in portrait.
        if (Utils.isScreenOriatationPortrait(activity)) {
            rootView = inflater.inflate(R.layout.view_dashboard_item_charts1_oriatation, container, false);
            categoryListview = rootView.findViewById(R.id.mListView);
            pieLayout = rootView.findViewById(R.id.PieChartLayout);
            pieLayout_in = rootView.findViewById(R.id.PieChartLayout_in);
            textView74 = rootView.findViewById(R.id.textView74);
            textView75 = rootView.findViewById(R.id.textView75);
            te_expense = rootView.findViewById(R.id.te_expense);
            te_income = rootView.findViewById(R.id.te_income);
            RelativeLayout re_ex = rootView.findViewById(R.id.re_ex);
            re_ex.setOnClickListener(this);
            RelativeLayout re_in = rootView.findViewById(R.id.re_in);
            re_in.setOnClickListener(this);
            View line = rootView.findViewById(R.id.line);
            line.setBackgroundColor(lineColor);
            ex_line = rootView.findViewById(R.id.ex_line);
            in_line = rootView.findViewById(R.id.in_line);
            // Styles the expense side as selected before the first load; mCategoryType is still 0
            // here unless it changed earlier.
            inintOriatation(mCategoryType);
            mCategoryDataList = new ArrayList<>();
            cate_mSumList = new ArrayList<>();
            values = new ArrayList<>();
            titles = new ArrayList<>();
            cateAdp = new CategoryListViewAdapter(activity);
            categoryListview.setAdapter(cateAdp);
            series = new MultipleCategorySeries("");
            renderer = new DefaultRenderer();
            // Opens the detail screen for the tapped row, with the same range and type. The
            // Integer and Boolean casts rely on every row having gained "id" and "isfather"
            // entries during the merge in the load task.
            categoryListview.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent1 = new Intent();
                intent1.putExtra("categoryName", (String) mCategoryDataList.get(position).get("categoryName"));
                intent1.putExtra("id", ((Integer) mCategoryDataList.get(position).get("id")).intValue());
                intent1.putExtra("categoryType", mCategoryType);
                intent1.putExtra("startSummaryDate", startCateyDate);
                intent1.putExtra("isfather", ((Boolean) mCategoryDataList.get(position).get("isfather")).booleanValue());
                intent1.putExtra("endSummaryDate", endCateDate);
                intent1.setClass(activity, CategoryLisLargetActivity.class);
                // Started from the activity with request code 1, so the result goes to the
                // activity and not to this fragment.
                activity.startActivityForResult(intent1, 1);
            });
            // The load is queued rather than run here, so no_data, looked up below, is already set
            // when the message handler touches it.
            handler.postDelayed(mTaskOriatation, 100);
        } else {
            rootView = inflater.inflate(R.layout.view_dashboard_item_charts1, container, false);
            categoryListview = rootView.findViewById(R.id.mListView);
            pieLayout = rootView.findViewById(R.id.PieChartLayout);
            textView74 = rootView.findViewById(R.id.textView74);
            te_expense = rootView.findViewById(R.id.te_expense);
            te_income = rootView.findViewById(R.id.te_income);
            te_expense.setOnClickListener(this);
            te_income.setOnClickListener(this);
            te_expense.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
            te_income.setTextColor(textColor2);
            textView74.setTextColor(textColor);
            mCategoryDataList = new ArrayList<>();
            cate_mSumList = new ArrayList<>();
            values = new ArrayList<>();
            titles = new ArrayList<>();
            cateAdp = new CategoryListViewAdapter(activity);
            categoryListview.setAdapter(cateAdp);
            series = new MultipleCategorySeries("");
            renderer = new DefaultRenderer();
            categoryListview.setOnItemClickListener((parent, view, position, id) -> {
                Intent intent1 = new Intent();
                intent1.putExtra("categoryName", (String) mCategoryDataList.get(position).get("categoryName"));
                intent1.putExtra("id", ((Integer) mCategoryDataList.get(position).get("id")).intValue());
                intent1.putExtra("categoryType", mCategoryType);
                intent1.putExtra("startSummaryDate", startCateyDate);
                intent1.putExtra("isfather", ((Boolean) mCategoryDataList.get(position).get("isfather")).booleanValue());
                intent1.putExtra("endSummaryDate", endCateDate);
                intent1.setClass(activity, CategoryLisLargetActivity.class);
                activity.startActivityForResult(intent1, 1);
            });
            // In landscape the toggles are disabled until message 1 enables them again, so a
            // second tap cannot queue an overlapping load.
            refseshView(activity);
        }
        no_data = rootView.findViewById(R.id.no_data);
        TextView textTotal = rootView.findViewById(R.id.textView22);
        textTotal.setTextColor(textColor1);
        return rootView;
    }


    /**
     * Rebuilds the chart series from values and titles, pairing each values array with the titles
     * array at the same index. After a load there is one array in each list, so the chart has one
     * ring.
     */
    private void buildMultipleCategoryDataset() {
        series.clear();
        int k = 0;
        for (double[] value : values) {
            series.add("", titles.get(k), value);
            k++;
        }
    }

    /**
     * Setup for the placeholder ring: the same layout settings as the main renderer, but a single
     * gray slice. Message 2 draws it for whichever type is not selected.
     */
    protected void buildCategoryRendererGary() {
        renderer1.setApplyBackgroundColor(true);
        renderer1.setBackgroundColor(mainColor1);
        renderer1.setLabelsColor(gary);
        renderer1.setStartAngle(0);
        renderer1.setDisplayValues(false);
        renderer1.setPanEnabled(false);
        renderer1.setShowLabels(false);
        renderer1.setShowLegend(false);
        renderer1.setZoomEnabled(false);
        renderer1.setAntialiasing(true);
        renderer1.setLabelsTextSize(10);
        renderer1.setLegendTextSize(10);
        renderer1.setZoomRate(13);
        // Margins and scale must match buildCategoryRenderer so the two portrait doughnuts line up
        // in size.
        renderer1.setMargins(new int[]{20, 30, 15, 0});
        renderer1.setScale((float) 1.43);
        renderer1.removeAllRenderers();
        SimpleSeriesRenderer r1 = new SimpleSeriesRenderer();
        r1.setColor(gary);
        renderer1.addSeriesRenderer(r1);
    }

    /**
     * Sets one colour per row of mCategoryDataList by stepping through a ten-entry palette. For
     * example row 13 takes index 13 % 10 = 3, so colours repeat after every ten categories.
     */
    protected void buildCategoryRenderer() {
        renderer.setApplyBackgroundColor(true);
        renderer.setBackgroundColor(mainColor1);
        renderer.setLabelsColor(gary);
        renderer.setStartAngle(0);
        renderer.setDisplayValues(false);
        renderer.setPanEnabled(false);
        renderer.setShowLabels(false);
        renderer.setShowLegend(false);
        renderer.setZoomEnabled(false);
        renderer.setAntialiasing(true);
        renderer.setLabelsTextSize(10);
        renderer.setLegendTextSize(10);
        renderer.setZoomRate(13);
        renderer.setMargins(new int[]{20, 30, 15, 0});
        renderer.setScale((float) 1.43);
        renderer.removeAllRenderers();
        // With no rows the load task draws a single placeholder slice of value 1, so one renderer
        // with the first palette colour is still needed to fill the full ring.
        if (mCategoryDataList.size() == 0) {
            SimpleSeriesRenderer r = new SimpleSeriesRenderer();
            if (!isIncome && mCategoryType == 0) {
                r.setColor(Common.ExpenseColors[0]);
            } else {
                r.setColor(Common.IncomeColors[0]);
            }
            renderer.addSeriesRenderer(r);
        } else {
            for (int j = 0; j < mCategoryDataList.size(); j++) {
                SimpleSeriesRenderer r = new SimpleSeriesRenderer();
                if (!isIncome && mCategoryType == 0) {
                    if (j >= 10) {
                        r.setColor(Common.ExpenseColors[j % 10]);
                    } else {
                        r.setColor(Common.ExpenseColors[j]);
                    }
                } else {
                    if (j >= 10) {
                        r.setColor(Common.IncomeColors[j % 10]);
                    } else {
                        r.setColor(Common.IncomeColors[j]);
                    }
                }
                renderer.addSeriesRenderer(r);
            }
        }
    }


    /**
     * Receives the result messages from the load tasks and redraws charts, totals and the list.
     * Renderer and dataset must be rebuilt before ChartFactory is called, because the chart reads
     * series and renderer as they are at that moment.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Skips messages that arrive after the fragment was removed, when activity and views
            // can no longer be used.
            if (!isAdded()) return true;
            if (msg.what == 1) {
                te_income.setEnabled(true);
                te_expense.setEnabled(true);
                categoryListview.setVisibility(View.VISIBLE);
                buildCategoryRenderer();
                buildMultipleCategoryDataset();
                // The old chart view is removed first; otherwise each reload would add another
                // doughnut to the container.
                pieLayout.removeAllViews();
                GraphicalView mChartViewCategry = ChartFactory.getDoughnutChartView(activity, series,
                        renderer);
                pieLayout.addView(mChartViewCategry,
                        new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (mCategoryType == 0) {
                    textView74.setText(MyApplication.currencyStr + MEntity.myFormat(cate_expenseAll + ""));
                    te_expense.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
                    te_income.setTextColor(textColor2);
                } else {
                    textView74.setText(MyApplication.currencyStr + MEntity.myFormat(cate_incomeAll + ""));
                    te_income.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
                    te_expense.setTextColor(textColor2);
                }
                // Posted so the list update runs after the chart redraw in this message has
                // finished. Empty data hides the list and shows no_data.
                handler.post(() -> {
                    if (mCategoryDataList.size() > 0) {
                        no_data.setVisibility(View.GONE);
                        cateAdp.setAdapterDate(mCategoryDataList, mCategoryType, total);
                        cateAdp.notifyDataSetChanged();
                    } else {
                        categoryListview.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                });
            } else if (msg.what == 2) {
                // Portrait path: the selected type gets the coloured chart, the other a gray
                // one-slice ring. textView74 always shows the expense total and textView75 the
                // income total, whichever side is selected.
                inintOriatation(mCategoryType);
                categoryListview.setVisibility(View.VISIBLE);
                if (mCategoryType == 0) {
                    buildCategoryRenderer();
                    buildMultipleCategoryDataset();
                    pieLayout.removeAllViews();
                    GraphicalView mChartViewCategry = ChartFactory.getDoughnutChartView(activity, series,
                            renderer);
                    pieLayout.addView(mChartViewCategry,
                            new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    textView74.setText(MyApplication.currencyStr + MEntity.myFormat(cate_expenseAll + ""));
                    MultipleCategorySeries series_in = new MultipleCategorySeries("");
                    // The fixed value 1 gives a full ring of one slice, since only the selected
                    // type's categories were loaded.
                    series_in.add("", new String[]{"other"}, new double[]{1});
                    textView75.setText(MyApplication.currencyStr + MEntity.myFormat(cate_incomeAll + ""));
                    renderer1 = new DefaultRenderer();
                    buildCategoryRendererGary();
                    pieLayout_in.removeAllViews();
                    GraphicalView mChartViewInCategry = ChartFactory.getDoughnutChartView(activity, series_in,
                            renderer1);
                    pieLayout_in.addView(mChartViewInCategry,
                            new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    MultipleCategorySeries series_in = new MultipleCategorySeries("");
                    series_in.add("", new String[]{"other"}, new double[]{1});
                    textView74.setText(MyApplication.currencyStr + MEntity.myFormat(cate_expenseAll + ""));
                    renderer1 = new DefaultRenderer();
                    buildCategoryRendererGary();
                    pieLayout.removeAllViews();
                    GraphicalView mChartViewCategry = ChartFactory.getDoughnutChartView(activity, series_in,
                            renderer1);
                    pieLayout.addView(mChartViewCategry,
                            new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                    buildCategoryRenderer();
                    buildMultipleCategoryDataset();
                    pieLayout_in.removeAllViews();
                    GraphicalView mChartViewInCategry = ChartFactory.getDoughnutChartView(activity, series,
                            renderer);
                    pieLayout_in.addView(mChartViewInCategry,
                            new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    textView75.setText(MyApplication.currencyStr + MEntity.myFormat(cate_incomeAll + ""));
                }
                handler.post(() -> {
                    if (mCategoryDataList.size() > 0) {
                        no_data.setVisibility(View.GONE);
                        cateAdp.setAdapterDate(mCategoryDataList, mCategoryType, total);
                        cateAdp.notifyDataSetChanged();
                    } else {
                        categoryListview.setVisibility(View.GONE);
                        no_data.setVisibility(View.VISIBLE);
                    }
                });
            }
            return true;
        }
    });
    /**
     * Landscape load. It reads both totals and the merged per-category sums for the selected type,
     * then sends message 1. It writes the same fields that handleMessage reads, so both must run
     * on the handler's looper.
     */
    public Runnable mTaskCategory = new Runnable() {
        @Override
        public void run() {
            cate_mSumList.clear();
            cate_expenseAll = 0.00;
            cate_incomeAll = 0.00;
            cate_mSumList = ExpenseDBHelperUtils.selectCategoryAllSum(activity, startCateyDate, endCateDate);
            if (cate_mSumList.size() > 0) {
                for (int i = 0; i < cate_mSumList.size(); i++) {
                    double fingerPrint = (double) cate_mSumList.get(i).get("sum");
                    int categoryType = (int) cate_mSumList.get(i).get("categoryType");
                    // If several rows have the same type, the last one wins; the totals are
                    // assigned, not added up.
                    if (categoryType == 0) {
                        cate_expenseAll = fingerPrint;
                    } else if (categoryType == 1) {
                        cate_incomeAll = fingerPrint;
                    }
                }
            }
            if (mCategoryType == 0) {
                total = cate_expenseAll;
            } else {
                total = cate_incomeAll;
            }

            List<Map<String, Object>> infoList = ExpenseDBHelperUtils.selectSumCategory(activity,
                    startCateyDate, endCateDate, mCategoryType);
            mCategoryDataList.clear();
            mDataMap.clear();
            for (Map<String, Object> info : infoList) {
                int id = (int) info.get("id");
                int fatherId = (int) info.get("fatherID");
                String categoryName = (String) info.get("categoryName");
                String isPartName = (String) info.get("isfatherName");
                double sum = (double) info.get("sum");
                // Names are translated before merging, so the map keys and the list titles use the
                // displayed language.
                if (MyApplication.configuration_Language.equals("zh")) {
                    categoryName = new TranslationHelper(activity).translationCategroyZh(categoryName);
                    isPartName = new TranslationHelper(activity).translationCategroyZh(isPartName);
                }
                // A fatherID of -1 marks a top-level row, which is stored under its own name.
                // Other rows are stored under their parent's name, with id set to the parent id
                // and isfather set to false.
                if (fatherId == -1) {
                    info.put("id", id);
                    info.put("sum", sum);
                    info.put("categoryName", categoryName);
                    info.put("isfather", true);
                    mDataMap.put(categoryName, (HashMap<String, Object>) info);
                } else {
                    // Adds the child sum to the sum already held under that parent name. For
                    // example, Food at 10 followed by a Food child at 5 leaves one Food entry at
                    // 15. BigDecimal is used only for the addition, and the result goes back to a
                    // double.
                    if (mDataMap.containsKey(isPartName)) {
                        double ldstparentname = (double) mDataMap.get(isPartName).get("sum");
                        sum = new BigDecimal(sum).add(new BigDecimal(ldstparentname)).doubleValue();
                    }
                    info.put("id", fatherId);
                    info.put("sum", sum);
                    info.put("categoryName", isPartName);
                    info.put("isfather", false);
                    mDataMap.put(isPartName, (HashMap<String, Object>) info);
                }
            }
            for (Map.Entry<String, HashMap<String, Object>> entry : mDataMap.entrySet()) {
                Object object = entry.getValue();
                mCategoryDataList.add((Map<String, Object>) object);
            }
            // The map iterates in name order, so this sort sets the final order shared by the
            // list, the slices and the colours.
            Collections.sort(mCategoryDataList, new MEntity.MapComparatorAmount());
            values.clear();
            titles.clear();
            double[] valuess = new double[mCategoryDataList.size()];
            String[] titless = new String[mCategoryDataList.size()];
            // With no data a single slice of 1 is drawn, so the doughnut still appears; its list
            // rows stay hidden.
            if (mCategoryDataList.size() == 0) {
                 valuess = new double[]{1};
                 titless = new String[]{""};
            } else {
                int k = 0;
                for (Map<String, Object> map : mCategoryDataList) {
                    String motto = (String) map.get("categoryName");
                    double aDouble = (double) map.get("sum");
                    valuess[k] = aDouble;
                    titless[k] = motto;
                    k++;
                }
            }
            values.add(valuess);
            titles.add(titless);
            handler.obtainMessage(1).sendToTarget();
        }
    };
    /**
     * Portrait twin of mTaskCategory: the same queries and merge, but it ends with message 2,
     * which draws both charts.
     */
    public Runnable mTaskOriatation = new Runnable() {
        @Override
        public void run() {
            cate_mSumList.clear();
            cate_expenseAll = 0.00;
            cate_incomeAll = 0.00;
            cate_mSumList = ExpenseDBHelperUtils.selectCategoryAllSum(activity, startCateyDate, endCateDate);
            if (cate_mSumList.size() > 0) {
                for (int i = 0; i < cate_mSumList.size(); i++) {
                    double fingerPrint = (double) cate_mSumList.get(i).get("sum");
                    int categoryType = (int) cate_mSumList.get(i).get("categoryType");
                    if (categoryType == 0) {
                        cate_expenseAll = fingerPrint;
                    } else if (categoryType == 1) {
                        cate_incomeAll = fingerPrint;
                    }
                }
            }
            if (mCategoryType == 0) {
                total = cate_expenseAll;
            } else {
                total = cate_incomeAll;
            }

            List<Map<String, Object>> infoList = ExpenseDBHelperUtils.selectSumCategory(activity,
                    startCateyDate, endCateDate, mCategoryType);
            mCategoryDataList.clear();
            mDataMap.clear();
            for (Map<String, Object> info : infoList) {
                int id = (int) info.get("id");
                int fatherId = (int) info.get("fatherID");
                String categoryName = (String) info.get("categoryName");
                String isPartName = (String) info.get("isfatherName");
                double sum = (double) info.get("sum");
                if (MyApplication.configuration_Language.equals("zh")) {
                    categoryName = new TranslationHelper(activity).translationCategroyZh(categoryName);
                    isPartName = new TranslationHelper(activity).translationCategroyZh(isPartName);
                }
                if (fatherId == -1) {
                    info.put("id", id);
                    info.put("sum", sum);
                    info.put("categoryName", categoryName);
                    info.put("isfather", true);
                    mDataMap.put(categoryName, (HashMap<String, Object>) info);
                } else {
                    if (mDataMap.containsKey(isPartName)) {
                        double ldstparentname = (double) mDataMap.get(isPartName).get("sum");
                        sum = new BigDecimal(sum).add(new BigDecimal(ldstparentname)).doubleValue();
                    }
                    info.put("id", fatherId);
                    info.put("sum", sum);
                    info.put("categoryName", isPartName);
                    info.put("isfather", false);
                    mDataMap.put(isPartName, (HashMap<String, Object>) info);
                }
            }
            for (Map.Entry<String, HashMap<String, Object>> entry : mDataMap.entrySet()) {
                Object object = entry.getValue();
                mCategoryDataList.add((Map<String, Object>) object);
            }
            Collections.sort(mCategoryDataList, new MEntity.MapComparatorAmount());
            values.clear();
            titles.clear();
            double[] valuess = new double[mCategoryDataList.size()];
            String[] titless = new String[mCategoryDataList.size()];
            if (mCategoryDataList.size() == 0) {
                valuess = new double[]{1};
                titless = new String[]{""};
            } else {
                int k = 0;
                for (Map<String, Object> map : mCategoryDataList) {
                    String motto = (String) map.get("categoryName");
                    double aDouble = (double) map.get("sum");
                    valuess[k] = aDouble;
                    titless[k] = motto;
                    k++;
                }
            }
            values.add(valuess);
            titles.add(titless);
            handler.obtainMessage(2).sendToTarget();
        }
    };
    @Override
    public void onDestroy() {
        // Drops queued loads and messages so that neither a task nor a redraw runs against the
        // destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Queues the load that matches the current orientation. Repeated calls each queue a full
     * reload, and each reload rebuilds all shared state from scratch.
     */
    public void refseshView(Activity mActivity) {
        if (Utils.isScreenOriatationPortrait(mActivity)) {
            handler.postDelayed(mTaskOriatation, 100);
        } else {
            // Null checks are needed because initCategoryDate can call this before onCreateView
            // has created the toggles.
            if (te_income!=null)te_income.setEnabled(false);
            if (te_expense!=null)te_expense.setEnabled(false);
            handler.postDelayed(mTaskCategory, 200);
        }
    }

    @Override
    public void onClick(View v) {
        if (!isAdded())return;
        if (v.getId() == R.id.te_expense) {
            te_expense.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
            te_income.setTextColor(textColor2);
            mCategoryType = 0;
            refseshView(activity);
        } else if (v.getId() == R.id.te_income) {
            te_expense.setTextColor(textColor2);
            te_income.setTextColor(ContextCompat.getColor(activity, R.color.text_blue));
            mCategoryType = 1;
            refseshView(activity);
        } else if (v.getId() == R.id.re_ex) {
            mCategoryType=0;
            // Portrait loads skip refseshView's toggle disabling, because message 2 never enables
            // the toggles again.
            handler.postDelayed(mTaskOriatation, 100);
        } else if (v.getId() == R.id.re_in) {
            mCategoryType=1;
            handler.postDelayed(mTaskOriatation, 100);
        }
    }
    /**
     * Portrait-only styling: the selected side gets textColor and a visible underline, the other
     * side textColor1. The parameter hides the field, so callers pass the type to draw.
     */
    private void inintOriatation(int mCategoryType) {
        if (mCategoryType == 1) {
            ex_line.setVisibility(View.GONE);
            in_line.setVisibility(View.VISIBLE);
            textView74.setTextColor(textColor1);
            textView75.setTextColor(textColor);
            te_expense.setTextColor(textColor1);
            te_income.setTextColor(textColor);
        } else {
            ex_line.setVisibility(View.VISIBLE);
            in_line.setVisibility(View.GONE);
            textView74.setTextColor(textColor);
            textView75.setTextColor(textColor1);
            te_expense.setTextColor(textColor);
            te_income.setTextColor(textColor1);
        }
    }
}
