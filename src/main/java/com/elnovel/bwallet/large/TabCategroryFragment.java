/*
 * Builds the per-category expense and income breakdown for a date range: two pie charts, two
 * totals and two lists whose rows open a category detail screen. initDate stores the range and
 * schedules mTaskCategory on the fragment's handler after 100 ms. The task reads totals and
 * per-category sums through the expense database helpers, folds subcategory rows into their
 * parent's entry, sorts the entries and builds pie slices, then posts message 1 for expense and
 * message 2 for income. The handler callback pushes the shared lists, totals and slices into the
 * views, so the lists created in onCreateView must exist before initDate is first called.
 */
package com.elnovel.bwallet.large;

import static com.elnovel.bwallet.MyApplication.currencyStr;
import static com.elnovel.bwallet.db.ExpenseDBHelperUtils.selectCategoryAllSum;
import static com.elnovel.bwallet.db.ExpenseDBHelperUtils.selectSumCategory;
import static com.elnovel.bwallet.utils.MEntity.myFormat;
import static com.elnovel.bwallet.utils.Utils.dp2px;
import static com.elnovel.bwallet.utils.Utils.isScreenOriatationPortrait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.elnovel.bwallet.utils.MEntity.MapComparatorAmount;
import com.elnovel.bwallet.utils.PieChartView;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Index 0 of each view pair (list, adapter, pie, empty view, header row) is the expense side and
 * the "_in" or numbered twin is the income side, matching categoryType 0 and 1 in the queries and
 * the detail intent.
 */
public class TabCategroryFragment extends Fragment {


    /**
     * Inclusive range bounds as given to initDate; they are passed to both database queries and
     * forwarded unchanged to the detail screen so it shows the same period.
     */
    private long startCateyDate;
    private long endCateDate;
    private List<Map<String, Object>> mCategoryDataList;
    private List<Map<String, Object>> cate_mSumList;
    /**
     * Totals read from selectCategoryAllSum; they feed the pie charts, the total labels and the
     * adapters' share calculation.
     */
    private double cate_expenseAll=0;
    private double cate_incomeAll=0;
    private Activity activity;
    private CategoryListViewAdapter cateAdp,cateAdp_in;
    private  ListView categoryListview,categoryListview_in;
    private  RelativeLayout no_data_cate,no_data_cate_in;
    private PieChartView pieChartViewEx,pieChartViewIn;
    /**
     * Rebuilt as new lists on each task run; each element holds a "title" name and a "data" amount
     * for one slice.
     */
    private ArrayList<Map<String, Object>> pieCharEx,pieCharIn;
    private TextView textView74,textView75;
    private LinearLayout li_top,li_top1;
    /**
     * Keyed by the displayed (possibly translated) category name, so a parent and its
     * subcategories meet under one key; cleared at the start of each run.
     */
    private TreeMap<String, HashMap<String, Object>> mDataMap = new TreeMap<>();
    private TreeMap<String, HashMap<String, Object>> mDataMap_in = new TreeMap<>();
    private List<Map<String, Object>> mCategoryDataList_in;
    /**
     * Filled in onAttach and only applied in onCreateView, which is why onAttach must run first
     * (the normal fragment order).
     */
    private int textColor,textColor1,textColor2, gary;
    /**
     * Chooses light or dark palette from Utils.isLightMode; textColor2 uses the same resource in
     * both modes.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (Utils.isLightMode(context)) {
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            textColor2 = ContextCompat.getColor(context, R.color.text_black4);
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            gary = ContextCompat.getColor(context, R.color.chart_list_line_light);
        } else {
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            textColor2 = ContextCompat.getColor(context, R.color.text_black4);
            gary = ContextCompat.getColor(context, R.color.chart_list_line_dark);
            textColor = ContextCompat.getColor(context, R.color.white);
        }
    }
    /**
     * Caches the host activity for the database helpers, translation, layout sizing and starting
     * the detail screen.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=getActivity();
    }

    /**
     * Inflates the layout, tints labels, sizes both pie charts and wires both lists to their
     * adapters and click handlers.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_tab_category, container, false);
        categoryListview=view.findViewById(R.id.mListView);
        no_data_cate=view.findViewById(R.id.no_data);
        textView74=view.findViewById(R.id.textView74);
        ((TextView)view.findViewById(R.id.textView22)).setTextColor(textColor1);
        ((TextView)view.findViewById(R.id.textView10)).setTextColor(textColor2);
        ((TextView)view.findViewById(R.id.textView3)).setTextColor(textColor2);
        ((TextView)view.findViewById(R.id.textView11)).setTextColor(textColor2);
        ((TextView)view.findViewById(R.id.textView12)).setTextColor(textColor2);
        ((TextView)view.findViewById(R.id.textView13)).setTextColor(textColor2);
        ((TextView)view.findViewById(R.id.textView14)).setTextColor(textColor2);
        TextView te_expense=view.findViewById(R.id.te_expense);
        TextView te_income=view.findViewById(R.id.te_income);
        te_expense.setTextColor(textColor);
        te_income.setTextColor(textColor);
        View guide_horizontal=view.findViewById(R.id.guide_horizontal);
        guide_horizontal.setBackgroundColor(gary);

        pieChartViewEx=view.findViewById(R.id.pieChartViewEx);
        pieChartViewIn=view.findViewById(R.id.pieChartViewIn);
        li_top=view.findViewById(R.id.category_listview_top_linar);
        li_top1=view.findViewById(R.id.category_listview_top_linar1);
        LinearLayout.LayoutParams params=(LinearLayout.LayoutParams) pieChartViewEx.getLayoutParams();
        LinearLayout.LayoutParams params1=(LinearLayout.LayoutParams) pieChartViewIn.getLayoutParams();
        // Extra space taken off each chart when ads are shown; for example portrait with ads gives
        // dp2px(150) minus dp2px(10), which is about 140 dp.
        int dp=0;
        if (MyApplication.showAd){
            dp=dp2px(activity,10);
        }
        if(!Utils.isScreenOriatationPortrait(activity))
        {
            params.height = dp2px(activity, 160)-dp;
            pieChartViewEx.setLayoutParams(params);
            params1.height = dp2px(activity, 160)-dp;
            pieChartViewIn.setLayoutParams(params1);
        }
        else
        {
            params.height = dp2px(activity, 150)-dp;
            pieChartViewEx.setLayoutParams(params);
            params1.height = dp2px(activity, 150)-dp;
            pieChartViewIn.setLayoutParams(params1);
        }
        // Created here and never replaced, so the adapters, the click handlers and mTaskCategory
        // all share these same list objects.
        mCategoryDataList = new ArrayList<>();
        cate_mSumList=new ArrayList<>();
        cateAdp = new CategoryListViewAdapter(activity);
        categoryListview.setAdapter(cateAdp);
        // position indexes mCategoryDataList, which was handed to the adapter in the same order,
        // so the clicked row and the extras match; categoryType 0 marks expense and request code 1
        // comes back to the activity's onActivityResult.
        categoryListview.setOnItemClickListener((parent, view1, position, id) -> {
            Intent intent=new Intent();
            intent.putExtra("categoryName",(String)mCategoryDataList.get(position).get("categoryName"));
            // For a grouped entry "id" holds the parent's id, because the task overwrites it with
            // fatherID.
            intent.putExtra("id",(int) mCategoryDataList.get(position).get("id"));
            intent.putExtra("categoryType",0);
            intent.putExtra("startSummaryDate",startCateyDate);
            intent.putExtra("isfather",(boolean) mCategoryDataList.get(position).get("isfather"));
            intent.putExtra("endSummaryDate",endCateDate);
            intent.setClass(activity, CategoryLisLargetActivity.class);
            activity.startActivityForResult(intent,1);
        });
        // Income side mirrors the expense wiring above, with categoryType 1 in the intent.
        categoryListview_in=view.findViewById(R.id.mListView_in);
        no_data_cate_in=view.findViewById(R.id.no_data_in);
        textView75=view.findViewById(R.id.textView75);
        ((TextView)view.findViewById(R.id.textView22_in)).setTextColor(textColor1);

        mCategoryDataList_in=new ArrayList<>();
        cateAdp_in=new CategoryListViewAdapter(activity);
        categoryListview_in.setAdapter(cateAdp_in);
        categoryListview_in.setOnItemClickListener((parent, view12, position, id) -> {
            Intent intent=new Intent();
            intent.putExtra("categoryName",(String)mCategoryDataList_in.get(position).get("categoryName"));
            intent.putExtra("id",(int) mCategoryDataList_in.get(position).get("id"));
            intent.putExtra("categoryType",1);
            intent.putExtra("startSummaryDate",startCateyDate);
            intent.putExtra("isfather",(boolean) mCategoryDataList_in.get(position).get("isfather"));
            intent.putExtra("endSummaryDate",endCateDate);
            intent.setClass(activity, CategoryLisLargetActivity.class);
            activity.startActivityForResult(intent,1);
        });
        return view;
    }
    /**
     * Callers must set the range through here; a later call replaces the range and schedules
     * another refresh.
     */
    public void initDate(long startDate,long endDate){
        this.startCateyDate=startDate;
        this.endCateDate=endDate;
        refseshView();

    }
    /**
     * Built with the callback-only constructor, so it runs on the looper of the thread that
     * constructs the fragment; mTaskCategory is posted to this same handler, so messages 1 and 2
     * are handled only after the task has returned.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean  handleMessage(Message msg) {
            // Skips updates once the fragment is detached, since getResources() and the host would
            // no longer be usable.
            if (isAdded()) {
                Log.e("Tag", "TabCategroryFragment:" + msg.what);
                //支出
                if (msg.what == 1) {
                    // Views are shown first and hidden again below only when there are no
                    // categories; the pie still gets its data, which is the placeholder slice in
                    // the empty case.
                    no_data_cate.setVisibility(View.GONE);
                    categoryListview.setVisibility(View.VISIBLE);
                    li_top.setVisibility(View.VISIBLE);
                    pieChartViewEx.setData(pieCharEx, cate_expenseAll, 0);
                    textView74.setText(currencyStr + myFormat(cate_expenseAll + ""));
                    // The list is sized to one row more than the entries, for example 4 categories
                    // give 5 times the tablayoutt_high_38 dimension in portrait, so every row is
                    // laid out at full height.
                    if (mCategoryDataList.size() > 0) {
                        ViewGroup.LayoutParams params = categoryListview.getLayoutParams();
                        if (isScreenOriatationPortrait(activity)) {
                            params.height = (int) ((mCategoryDataList.size() + 1) * getResources().getDimension(R.dimen.tablayoutt_high_38));
                        } else {
                            params.height = (int) ((mCategoryDataList.size() + 1) * getResources().getDimension(R.dimen.tablayoutt_high_42));
                        }
                        categoryListview.setLayoutParams(params);
                        cateAdp.setAdapterDate(mCategoryDataList, 0, cate_expenseAll);
                        cateAdp.notifyDataSetChanged();
                    } else {
                        // Empty period: show the no-data view and hide the list and its header
                        // row.
                        no_data_cate.setVisibility(View.VISIBLE);
                        categoryListview.setVisibility(View.GONE);
                        li_top.setVisibility(View.GONE);

                    }
                }
                //收入
                else if (msg.what == 2) {
                    // Same steps as the expense branch, applied to the income views and data with
                    // type 1.
                    no_data_cate_in.setVisibility(View.GONE);
                    categoryListview_in.setVisibility(View.VISIBLE);
                    li_top1.setVisibility(View.VISIBLE);
                    pieChartViewIn.setData(pieCharIn, cate_incomeAll, 1);
                    textView75.setText(currencyStr + myFormat(cate_incomeAll + ""));
                    // Height uses the same entries-plus-one rule and the orientation-specific row
                    // dimension as the expense list.
                    if (mCategoryDataList_in.size() > 0) {
                        ViewGroup.LayoutParams params = categoryListview_in.getLayoutParams();
                        if (isScreenOriatationPortrait(activity)) {
                            params.height = (int) ((mCategoryDataList_in.size() + 1) * getResources().getDimension(R.dimen.tablayoutt_high_38));
                        } else {
                            params.height = (int) ((mCategoryDataList_in.size() + 1) * getResources().getDimension(R.dimen.tablayoutt_high_42));
                        }
                        categoryListview_in.setLayoutParams(params);
                        cateAdp_in.setAdapterDate(mCategoryDataList_in, 1, cate_incomeAll);
                        cateAdp_in.notifyDataSetChanged();
                    } else {
                        li_top1.setVisibility(View.GONE);
                        no_data_cate_in.setVisibility(View.VISIBLE);
                        categoryListview_in.setVisibility(View.GONE);
                    }
                }
            }
            return true;
        }});
    /**
     * Runs on the handler's thread via refseshView; it rebuilds the shared totals, lists and
     * slices and then signals the handler once per side.
     */
    public Runnable mTaskCategory =new Runnable() {
        @Override
        public void run() {
            // Nothing is recomputed once the fragment is detached, and no message is sent.
            if (isAdded()) {
                pieCharEx = new ArrayList<>();
                pieCharIn = new ArrayList<>();
                cate_mSumList.clear();
                cate_expenseAll = 0;
                cate_incomeAll = 0;
                // The list is replaced by the query result; for each categoryType 0 or 1 row the
                // sum is assigned, not added, so with several rows of one type the last one sets
                // the total, and types are zero when absent.
                cate_mSumList = selectCategoryAllSum(activity, startCateyDate, endCateDate);
                if (cate_mSumList.size() > 0) {
                    for (int j = 0; j < cate_mSumList.size(); j++) {
                        double sum = (double) cate_mSumList.get(j).get("sum");
                        int categoryType = (int) cate_mSumList.get(j).get("categoryType");
                        if (categoryType == 0) {
                            cate_expenseAll = sum;
                        } else if (categoryType == 1) {
                            cate_incomeAll = sum;
                        }
                    }

                }
                //支出
                List<Map<String, Object>> list = selectSumCategory(activity, startCateyDate, endCateDate, 0);
                // The shared list is cleared in place rather than replaced, keeping the adapter
                // and click handlers pointed at the same object.
                mCategoryDataList.clear();
                mDataMap.clear();
                for (Map<String, Object> lists : list) {
                    // Each row must carry id, fatherID, categoryName, isfatherName and sum with
                    // these boxed types, or the casts throw.
                    int id = (int) lists.get("id");
                    int fatherId = (int) lists.get("fatherID");
                    String categoryName = (String) lists.get("categoryName");
                    String isfatherNameZh = (String) lists.get("isfatherName");
                    double sums = (double) lists.get("sum");
                    // Names are translated before they become map keys, so grouping and display
                    // both use the translated text when the language is "zh".
                    if (MyApplication.configuration_Language.equals("zh")) {
                        categoryName = new TranslationHelper(activity).translationCategroyZh(categoryName);
                        isfatherNameZh = new TranslationHelper(activity).translationCategroyZh(isfatherNameZh);
                    }

                    // fatherID -1 marks a top-level category, stored under its own name with its
                    // own id and isfather true.
                    if (fatherId == -1) {
                        lists.put("id", id);
                        lists.put("sum", sums);
                        lists.put("categoryName", categoryName);
                        lists.put("isfather", true);
                        mDataMap.put(categoryName, (HashMap<String, Object>) lists);
                    } else {
                        // A subcategory adds its sum to whatever entry already holds its parent's
                        // name; for example an entry of 30 then a child row of 20 becomes 50. A
                        // later parent row replaces the entry with only its own sum.
                        if (mDataMap.containsKey(isfatherNameZh)) {
                            double fatssum = (double) mDataMap.get(isfatherNameZh).get("sum");
                            // BigDecimal is built from the exact double values, so the addition
                            // itself adds no rounding beyond the final doubleValue.
                            sums = new BigDecimal(sums).add(new BigDecimal(fatssum)).doubleValue();
                        }
                        // The child's row map is rewritten to stand for the parent, so the entry
                        // carries the parent's id and name but isfather false; the cast needs the
                        // helper to return HashMap rows.
                        lists.put("id", fatherId);
                        lists.put("sum", sums);
                        lists.put("categoryName", isfatherNameZh);
                        lists.put("isfather", false);
                        mDataMap.put(isfatherNameZh, (HashMap<String, Object>) lists);

                    }
                }

                // TreeMap iteration gives name order; the sort below then sets the final order
                // shared by the list, adapter and pie.
                for (Map<String, Object> param : mDataMap.values()) {
                    mCategoryDataList.add(param);
                }
                Collections.sort(mCategoryDataList, new MapComparatorAmount());
                // With no categories a single placeholder slice is added, with the text "null" as
                // title and an Integer -1 as data, so the chart never gets an empty list.
                if (mCategoryDataList.size() == 0) {
                    Map<String, Object> mapP = new HashMap<>();
                    mapP.put("title", "null");
                    mapP.put("data", -1);
                    pieCharEx.add(mapP);
                } else {

                    for (Map<String, Object> map : mCategoryDataList) {
                        String categoryName = (String) map.get("categoryName");
                        double sum = (double) map.get("sum");
                        Map<String, Object> mapP = new HashMap<>();
                        mapP.put("title", categoryName);
                        mapP.put("data", sum);
                        pieCharEx.add(mapP);
                    }

                }
                // Sent before the income query, but handled only after this run returns because
                // both run on the same looper.
                handler.obtainMessage(1).sendToTarget();

                // Income rows go through the same translation, parent grouping, sorting and slice
                // building as the expense rows above, into the "_in" structures.
                List<Map<String, Object>> list1 = selectSumCategory(activity, startCateyDate, endCateDate, 1);
                mCategoryDataList_in.clear();
                mDataMap_in.clear();
                for (Map<String, Object> lists : list1) {
                    int id = (int) lists.get("id");
                    int fatherId = (int) lists.get("fatherID");
                    String categoryName = (String) lists.get("categoryName");
                    String isfatherNameZh = (String) lists.get("isfatherName");
                    double sums = (double) lists.get("sum");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        categoryName = new TranslationHelper(activity).translationCategroyZh(categoryName);
                        isfatherNameZh = new TranslationHelper(activity).translationCategroyZh(isfatherNameZh);
                    }

                    if (fatherId == -1) {
                        lists.put("id", id);
                        lists.put("sum", sums);
                        lists.put("categoryName", categoryName);
                        lists.put("isfather", true);
                        mDataMap_in.put(categoryName, (HashMap<String, Object>) lists);
                    } else {
                        if (mDataMap_in.containsKey(isfatherNameZh)) {
                            double fatssum = (double) mDataMap_in.get(isfatherNameZh).get("sum");
                            sums = new BigDecimal(sums).add(new BigDecimal(fatssum)).doubleValue();
                        }
                        lists.put("id", fatherId);
                        lists.put("sum", sums);
                        lists.put("categoryName", isfatherNameZh);
                        lists.put("isfather", false);
                        mDataMap_in.put(isfatherNameZh, (HashMap<String, Object>) lists);
                    }
                }
                // Copies the grouped income entries into the shared income list in name order
                // before sorting by amount.
                for (Map<String, Object> param : mDataMap_in.values()) {
                    mCategoryDataList_in.add(param);
                }
                Collections.sort(mCategoryDataList_in, new MapComparatorAmount());
                // Same placeholder slice as the expense side when the period has no income
                // categories.
                if (mCategoryDataList_in.size() == 0) {
                    Map<String, Object> mapP = new HashMap<>();
                    mapP.put("title", "null");
                    mapP.put("data", -1);
                    pieCharIn.add(mapP);
                } else {
                    for (Map<String, Object> map : mCategoryDataList_in) {
                        String categoryName = (String) map.get("categoryName");
                        double sum = (double) map.get("sum");
                        Map<String, Object> mapP = new HashMap<>();
                        mapP.put("title", categoryName);
                        mapP.put("data", sum);
                        pieCharIn.add(mapP);
                    }
                }
                // Message 2 drives the income branch of the handler callback.
                handler.obtainMessage(2).sendToTarget();
            }
        }
    };
    /**
     * Each call queues another run after 100 ms; earlier queued runs are not removed, so rapid
     * calls refresh several times.
     */
    public void refseshView(){
        handler.postDelayed(mTaskCategory,100);
    }

}
