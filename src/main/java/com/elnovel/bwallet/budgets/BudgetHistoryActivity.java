/*
 * Shows the list of past budgets, each annotated with how much was spent in its category during
 * its date range, and lets the user filter by category and open, edit or delete a budget. Loading
 * runs on a single background thread in initData. It reads the saved category filter from the
 * "Expense" preferences, queries budgets and their transactions, and posts the finished list to a
 * main-thread Handler that hands it to the adapter. The background task writes filterId,
 * filterName, dataList and categoryIds, which the UI thread later reads. Child screens are started
 * with request code 1, and the result code they return decides whether to reload and whether to
 * run the recurring-transaction check first.
 */
package com.elnovel.bwallet.budgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BudgetHistoryActivity extends BaseHomeActivity implements View.OnClickListener {

    private Activity activity;
    private ListView mListview;
    private BudgetHistoryAdapter bha;
    private List<Map<String, Object>> dataList;
    private List<Map<String, Object>> shownList;
    private LinearLayout li_nodata;
    public int textColor, textColor1;
    public Drawable iv_nodate, iv_fiter;

    /**
     * A single-thread executor runs loads one at a time in submission order, so a reload queued
     * after a delete cannot overtake an earlier one.
     */
    private ExecutorService myTheard = Executors.newSingleThreadExecutor();
    private SharedPreferences sp;
    /**
     * -1 means no filter was ever saved, 0 is the all-categories choice, and a positive value is
     * one category id. It is also passed to the filter screen to mark the current choice.
     */
    private int filterId = -1;
    private String filterName;
    private TextView te_filter;

    private AdLoader adLoader;
    /**
     * Holds the category ids of every budget in history, gathered before filtering so the filter
     * screen can offer all of them. A HashSet is used, so it can travel as a Serializable extra.
     */
    public Set categoryIds = new HashSet();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_history);
        activity = this;
        filterName= getResources().getString(R.string.allcatrgory);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(activity.getString(R.string.History));
        // Both the toolbar arrow and onBackPressed return result 1 to the caller.
        toolbar.setNavigationOnClickListener(view -> {
            BudgetHistoryActivity.this.setResult(1);
            BudgetHistoryActivity.this.finish();
        });

        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);


        // tcolor keeps the theme's panel color for the native ad. It is copied into finalTcolor
        // below because the ad callback can only capture an effectively final local.
        int tcolor=0;
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView()
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);

            iv_nodate = ContextCompat.getDrawable(activity, R.drawable.no_budgets);
            iv_fiter = ContextCompat.getDrawable(activity, R.drawable.filter_rectangle);
            tcolor = ContextCompat.getColor(activity, R.color.white);
        } else {
            getWindow().getDecorView()
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            iv_nodate = ContextCompat.getDrawable(activity, R.drawable.dark_no_budgets);
            iv_fiter = ContextCompat.getDrawable(activity, R.drawable.filter_rectangle_dark);
            tcolor = ContextCompat.getColor(activity, R.color.dark_theme1);
        }
        toolbar.setTitleTextColor(textColor);
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));


        ImageView nodata_imageV = (ImageView) findViewById(R.id.imageView);
        nodata_imageV.setImageDrawable(iv_nodate);
        TextView nodata_title = (TextView) findViewById(R.id.textView22);
        nodata_title.setTextColor(textColor1);

        RelativeLayout re2 = (RelativeLayout) findViewById(R.id.re2);
        re2.setOnClickListener(this);


        mListview = (ListView) findViewById(R.id.mListView);

        te_filter = (TextView) findViewById(R.id.textView50);
        bha = new BudgetHistoryAdapter(activity);
        mListview.setAdapter(bha);


        li_nodata = (LinearLayout) findViewById(R.id.no_data);

        //set theme defalut
        te_filter.setTextColor(textColor1);
        re2.setBackground(iv_fiter);


        // Mode 1 is a plain reload; mode 2 also runs the recurring-transaction check first.
        initData(1);

        mListview.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
            // arg2 indexes shownList, the same filtered list last handed to the adapter, so it
            // matches the rows on screen.
            int _id = (int) shownList.get(arg2).get("_id");

            Intent i10 = new Intent();
            i10.putExtra("_id", _id);
            // This launch and those from the long-press menu and the filter button all use request
            // code 1, so onActivityResult reacts only to the result code each screen returns.
            i10.putExtra("from", 1);
            i10.setClass(activity, BudgetDetailsActivity.class);
            activity.startActivityForResult(i10, 1);
        });


        mListview.setOnItemLongClickListener((arg0, arg1, arg2, arg3) -> {
            int _id = (int) shownList.get(arg2).get("_id");
            AlertDialog.Builder b6 = new AlertDialog.Builder(activity);
            String[] items = new String[]{
                    activity.getString(R.string.Edit),
                    activity.getString(R.string.delete_label)};
            // which is the index into items: 0 for Edit and 1 for Delete.
            b6.setItems(items, (dialog, which) -> {
                switch (which) {
                    case 0:
                        Intent i10 = new Intent();
                        i10.putExtra("_id", _id);
                        i10.setClass(activity, EditBudgetsActivity.class);
                        startActivityForResult(i10, 1);
                        break;
                    case 1:
                        AlertDialog.Builder b2 = new AlertDialog.Builder(activity);
                        b2.setMessage(activity.getString(R.string.delete_Budget));
                        b2.setNegativeButton(activity.getString(R.string.cancel_label), (dialog2, which2) -> dialog2.dismiss());
                        b2.setPositiveButton(activity.getString(R.string.delete_label), (dialog2, which2) -> {
                            //delete the budget
                            ExpenseDBHelperUtils.updateBudgetDelete(activity, _id);
                            // After the delete, the widget refresh and the reload bring the
                            // home-screen widget and this list in line with the database.
                            Utils.refreshWidget(activity, true, false, false);
                            initData(1);
                        });
                        b2.create().show();
                        break;
                }
            });
            b6.create().show();
            b6.setCancelable(true);
            return true;
        });





        // The ad template stays hidden until a native ad arrives and is hidden again if loading
        // fails, so no empty placeholder is shown.
        if(MyApplication.showAd){
            TemplateView templateView = findViewById(R.id.my_template);
            templateView.setVisibility(View.GONE);

            MobileAds.initialize(activity);
            int finalTcolor = tcolor;
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {
                        templateView.setNativeAd(nativeAd, Utils.isLightMode(activity), finalTcolor);
                        templateView.setVisibility(View.VISIBLE);
                    }).withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            templateView.setVisibility(View.GONE);
                        }
                    })
                    .build();

            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    private void initData(int fromActyChange) {
        // The whole load, including database queries, runs on myTheard. Only the finished list
        // crosses back to the UI thread, as message 1 to handler.
        myTheard.execute(new Runnable() {
            public void run() {

                // Only mode 2 runs the recurring check, so transactions generated up to now exist
                // before spending is summed.
                if (fromActyChange == 2) {
                    Long nowTime = MEntity.getNowMillis();
                    TransactionRecurringCheck.recurringCheck(activity, nowTime, 0);
                }

                Set ids = new HashSet();
                // Whether the key exists, rather than its value, separates "never set" (-1) from a
                // saved choice.
                if (sp.contains("categoryHistoryFilterId")) {
                    filterId = sp.getInt("categoryHistoryFilterId", 0);
                } else {
                    filterId = -1;
                }
                if (filterId > 0) {
                    List mList = ExpenseDBHelperUtils.selectCategoryById(activity, filterId);
                    // The stored category may have been deleted, so an empty result keeps the
                    // "Filter" label.
                    if (mList != null && mList.size() > 0)
                        filterName = ((Map) mList.get(0)).get("categoryName").toString();
                    else
                        filterName = activity.getString(R.string.Filter);
                } else if (filterId == 0) {
                    filterName = getResources().getString(R.string.allcatrgory);
                } else {
                    filterName = activity.getString(R.string.Filter);
                }

                dataList = ExpenseDBHelperUtils.selectBudgetsHistory(activity);

                // For each budget, spending is summed from the transactions in its category
                // between startDate and endDate and stored under transactionAmount for the
                // adapter.
                for (int i = 0; i < dataList.size(); i++) {
                    int categoryId = (int) dataList.get(i).get("category");
                    //find transaction amount
                    long startDate = (long) dataList.get(i).get("startDate");
                    long endDate = (long) dataList.get(i).get("endDate");


                    String categoryName = dataList.get(i).get("categoryName").toString();

                    BigDecimal allAmount = new BigDecimal("0");

                    // Transactions are looked up by category name, not by the numeric category id
                    // read above.
                    ArrayList<HashMap<String, Object>> data2 = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, categoryName, startDate, endDate);
                    for (Map<String, Object> row : data2) {
                        String amountStr = (String) row.get("amount");
                        int expenseAccount = (int) row.get("expenseAccount");
                        int incomeAccount = (int) row.get("incomeAccount");
                        // BigDecimal keeps the sum free of binary rounding. Each amount must be a
                        // numeric string, because new BigDecimal throws on anything else and
                        // nothing in this loop catches it.
                        BigDecimal amountBig = new BigDecimal(amountStr);
                        //expense
                        if (expenseAccount > 0 && incomeAccount <= 0)
                            allAmount = allAmount.add(amountBig);
                    }


                    dataList.get(i).put("transactionAmount", allAmount);


                    // ids is filled from every budget before filtering, so the filter screen still
                    // sees categories that the current filter hides.
                    ids.add(categoryId);
                }


                //choose category
                if (filterId > 0) { //single category
                    List<Map<String, Object>> dataList2 = new ArrayList<Map<String, Object>>();
                    for (Map<String, Object> row : dataList) {
                        int tempCategoryId = (int) row.get("category");
                        if (tempCategoryId == filterId)
                            dataList2.add(row);
                    }
                    dataList.clear();
                    dataList.addAll(dataList2);
                } else if (filterId == 0) {
                    List<Map<String, Object>> dataList2 = new ArrayList<Map<String, Object>>();
                    for (Map<String, Object> row : dataList) {
                        int tempCategoryId = (int) row.get("category");
                        if (tempCategoryId == filterId)
                            dataList2.add(row);
                    }
                    dataList.clear();
                    dataList.addAll(dataList2);
                }


                categoryIds = ids;
                // dataList itself is sent, so after the handler runs, shownList and dataList refer
                // to the same list.
                handler.obtainMessage(1, dataList).sendToTarget();
            }
        });

    }


    /**
     * The Handler is created while the activity is constructed on the main thread, so
     * handleMessage runs there and may touch views. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1) {
                shownList = (List<Map<String, Object>>) msg.obj;
                // An empty result hides the list and shows the no-budgets panel.
                if (shownList.size() > 0) {
                    li_nodata.setVisibility(View.GONE);
                    mListview.setVisibility(View.VISIBLE);

                } else {
                    li_nodata.setVisibility(View.VISIBLE);
                    mListview.setVisibility(View.GONE);
                }
                bha.setDataList(shownList);
                bha.notifyDataSetChanged();
                // filterName is read here after the background task has set it for this load.
                te_filter.setText(filterName);
            }


            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1 reloads, and result 2 reloads after the recurring check. Any other result
        // leaves the list as it is.
        if (requestCode == 1 && resultCode == 1) {
            initData(1);
        } else if (requestCode == 1 && resultCode == 2) {
            initData(2);
        }
    }

    @Override
    public void onClick(View arg0) {
        if (arg0.getId() == R.id.re2) {
            Intent i = new Intent();
            // The filter screen receives every category in the history and the current filterId.
            // It is started with request code 1, like the other child screens.
            i.putExtra("dataMap", (Serializable) categoryIds);
            i.putExtra("budgetHistoryFilter", filterId);
            i.setClass(activity, BudgetHistoryFilterCategory.class);
            startActivityForResult(i, 1);
        }
    }

    @Override public void onBackPressed() {
        BudgetHistoryActivity.this.setResult(1);
        super.onBackPressed();
    }
}
