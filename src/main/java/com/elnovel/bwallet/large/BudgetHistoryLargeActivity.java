/*
 * Lists past budgets with the amount spent in each, filtered by the category stored under
 * "categoryHistoryFilterId". initData works on a single worker thread. It reads the filter and
 * resolves its label, loads budget history, sums each budget's expenses within its period,
 * collects category ids and filters the rows. It then sends the list as message 1 to the handler,
 * which swaps it into the adapter and toggles the empty view on the main thread. The filter button
 * opens BudgetHistoryFilterCategoryLarge with the collected ids. Tapping a row opens details, a
 * long press offers edit or delete, and returning with result 1 or 2 reloads.
 */
package com.elnovel.bwallet.large;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.budgets.BudgetHistoryAdapter;
import com.elnovel.bwallet.budgets.EditBudgetsActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;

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

public class BudgetHistoryLargeActivity extends BaseLargeActivity implements View.OnClickListener {

    private SharedPreferences sp;

    private ListView mListview;
    private BudgetHistoryAdapter historyAdapter;
    /**
     * Raw set of Integer category ids, replaced as a whole at the end of each load; onClick passes
     * it to the filter screen.
     */
    public Set categoryIds = new HashSet();

    /**
     * Main-thread copy of the shown rows, assigned only in the handler; the click listeners index
     * it by position directly because this list has no header view.
     */
    private List<Map<String, Object>> dataList;

    private LinearLayout li_nodata;

    private TextView te_filter;
    private String filterName;

    /**
     * -1 means no filter, 0 selects the "all categories" entry, and a positive value is a category
     * id.
     */
    private int filterId = -1;

    private Activity activity;
    public Drawable iv_nodate, iv_fiter;
    public int textColor, textColor1;

    /**
     * One worker thread, so reloads queue and their messages arrive in the order the loads were
     * started.
     */
    private ExecutorService myTheard = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_budget_history_large);

        activity = this;

        filterName = getResources().getString(R.string.allcatrgory);

        ImageView cancelView = (ImageView) findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(view -> onBackPressed());

        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);

        Drawable return_id;
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);

            iv_nodate = ContextCompat.getDrawable(activity, R.drawable.no_budgets);
            iv_fiter = ContextCompat.getDrawable(activity, R.drawable.filter_rectangle);

            return_id = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);

            iv_nodate = ContextCompat.getDrawable(activity, R.drawable.dark_no_budgets);
            iv_fiter = ContextCompat.getDrawable(activity, R.drawable.filter_rectangle_dark);

            return_id = ContextCompat.getDrawable(activity, R.drawable.dark_return);
        }
        cancelView.setImageDrawable(return_id);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(activity.getString(R.string.History));
        title.setTextColor(textColor);

        ImageView no_image = (ImageView) findViewById(R.id.imageView);
        no_image.setImageDrawable(iv_nodate);
        TextView no_mescont = (TextView) findViewById(R.id.textView22);
        no_mescont.setTextColor(textColor1);

        RelativeLayout re2 = (RelativeLayout) findViewById(R.id.re2);
        re2.setOnClickListener(this);

        mListview = (ListView) findViewById(R.id.mListView);

        te_filter = (TextView) findViewById(R.id.textView50);

        historyAdapter = new BudgetHistoryAdapter(activity);
        // The adapter starts with no data; rows arrive through the handler after initData
        // finishes.
        mListview.setAdapter(historyAdapter);

        li_nodata = (LinearLayout) findViewById(R.id.no_data);

        te_filter.setTextColor(textColor1);
        re2.setBackground(iv_fiter);

        initData(1);

        mListview.setOnItemClickListener((parent, view, position, id) -> {
            int budgetId = (int) dataList.get(position).get("_id");
            Intent intent0 = new Intent();
            intent0.putExtra("_id", budgetId);
            intent0.putExtra("from", 1);
            intent0.setClass(activity, BudgetDetailsLargeActivity.class);
            // Request code 1, so returns from details reach onActivityResult and may trigger a
            // reload.
            activity.startActivityForResult(intent0, 1);
        });

        mListview.setOnItemLongClickListener((parent, view, position, id) -> {
            int budgetId = (int) dataList.get(position).get("_id");
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setItems(new String[]{activity.getString(R.string.Edit), activity.getString(R.string.delete_label)}, (dialog, i) -> {
                switch (i) {
                    case 0: {
                        Intent intent = new Intent();
                        intent.putExtra("_id", budgetId);
                        intent.setClass(activity, EditBudgetsActivity.class);
                        activity.startActivityForResult(intent, 1);
                        break;
                    }
                    case 1: {
                        androidx.appcompat.app.AlertDialog.Builder builder1 = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        builder1.setMessage(activity.getString(R.string.delete_Budget));
                        builder1.setNegativeButton(activity.getString(R.string.cancel_label), (dialog1, which) -> dialog1.dismiss());
                        builder1.setPositiveButton(activity.getString(R.string.delete_label), (dialog0, id0) -> {
                            // After the database call for this budget, widgets are refreshed and
                            // the history is loaded again.
                            ExpenseDBHelperUtils.updateBudgetDelete(activity, budgetId);
                            Utils.refreshWidget(activity, true, false, false);
                            initData(1);
                        });
                        androidx.appcompat.app.AlertDialog dialog1 = builder1.create();
                        dialog1.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                        dialog1.show();
                        break;
                    }
                }
            });
            builder.create().show();
            builder.setCancelable(true);
            return true;
        });
    }

    @SuppressLint("WrongConstant")
    private void initData(int from) {
        myTheard.execute(() -> {
            // Only a reload from result 2 runs the recurring-transaction check with the current
            // time before reading budgets.
            if (from == 2) {
                TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
            }

            // A new set on each load so ids from deleted budgets drop out; once filled it replaces
            // categoryIds, which onClick hands to the filter screen.
            Set ids = new HashSet();
            // A missing key means no filter; the filter screen's header row stores -1, which also
            // ends up as -1 here.
            if (sp.contains("categoryHistoryFilterId")) {
                filterId = sp.getInt("categoryHistoryFilterId", 0);
            } else {
                filterId = - 1;
            }

            // A positive filter looks up the category to label the filter button with its name.
            if (filterId > 0) {
                List getDataList = ExpenseDBHelperUtils.selectCategoryById(activity, filterId);
                // Takes the first match; if the stored category no longer exists, the plain filter
                // label is shown.
                if (!getDataList.isEmpty()) {
                    String categoryName = ((Map) getDataList.get(0)).get("categoryName").toString();
                    filterName = categoryName;
                } else {
                    filterName = activity.getString(R.string.Filter);
                }
            } else if (filterId == 0) {
                filterName = getResources().getString(R.string.allcatrgory);
            } else {
                filterName = activity.getString(R.string.Filter);
            }

            // Each budget row must carry category, startDate, endDate and categoryName;
            // transactions are matched by category name within that date range.
            List<Map<String, Object>> dataList = ExpenseDBHelperUtils.selectBudgetsHistory(activity);
            for (int i = 0; i < dataList.size(); i++) {
                int category = (int) dataList.get(i).get("category");
                long startDate = (long) dataList.get(i).get("startDate");
                long endDate = (long) dataList.get(i).get("endDate");
                String categoryName = dataList.get(i).get("categoryName").toString();
                ArrayList<HashMap<String, Object>> getTransactionData = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, categoryName, startDate, endDate);
                // Sum only pure expenses (no income account) within the budget period
                BigDecimal transactionAmount = new BigDecimal("0");
                for (Map map : getTransactionData) {
                    // Amounts are stored as strings and summed as BigDecimal for exact decimals,
                    // e.g. "12.50" with expenseAccount 3 and incomeAccount 0, plus "3.25" with
                    // incomeAccount 2, totals 12.50 because the second has an income account.
                    String amount = (String) map.get("amount");
                    int expense = (int) map.get("expenseAccount");
                    int income = (int) map.get("incomeAccount");
                    BigDecimal amounts = new BigDecimal(amount);
                    if (expense > 0 && income <= 0) {
                        transactionAmount = transactionAmount.add(amounts);
                    }
                }
                dataList.get(i).put("transactionAmount", transactionAmount);
                // Ids are collected from every budget before filtering, so the filter screen
                // offers all categories in the history, not just the current one.
                ids.add(category);
            }

            // Both branches keep only rows whose category equals filterId, so 0 keeps budgets with
            // category 0, while -1 skips filtering and keeps all rows; clear and addAll reuse the
            // same list.
            if (filterId > 0) {
                List<Map<String, Object>> dataLists = new ArrayList<>();

                for (Map map : dataList) {
                    int data = (int) map.get("category");
                    if (data == filterId) {
                        dataLists.add(map);
                    }
                }
                dataList.clear();
                dataList.addAll(dataLists);
            } else if (filterId == 0) {
                List<Map<String, Object>> dataLists = new ArrayList<>();

                for (Map map : dataList) {
                    int data = (int) map.get("category");
                    if (data == filterId) {
                        dataLists.add(map);
                    }
                }
                dataList.clear();
                dataList.addAll(dataLists);
            }
            // Assigned on the worker thread and read by onClick on the main thread.
            categoryIds = ids;
            // The list travels in msg.obj, so the dataList field changes only on the main thread.
            handler.obtainMessage(1, dataList).sendToTarget();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1, which the filter screen sets after storing a choice, reloads plainly; result 2
        // reloads after the recurring check.
        if (requestCode == 1 && resultCode == 1) {
            initData(1);
        } else if (requestCode == 1 && resultCode == 2) {
            initData(2);
        }
    }

    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("WrongConstant")
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                // dataList is set here on the main thread from the list that message 1 carries.
                dataList = (List<Map<String, Object>>) msg.obj;
                if (dataList.size() > 0) {
                    li_nodata.setVisibility(View.GONE);
                    mListview.setVisibility(View.VISIBLE);
                } else {
                    li_nodata.setVisibility(View.VISIBLE);
                    mListview.setVisibility(View.GONE);
                }
                historyAdapter.setDataList(dataList);
                historyAdapter.notifyDataSetChanged();

                // filterName was set on the worker before the message was sent.
                te_filter.setText(filterName);
            }

            return false;
        }
    });

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re2: {
                Intent intent = new Intent();
                // HashSet is Serializable, and the filter screen casts the extra back to HashSet.
                intent.putExtra("dataMap", (Serializable) categoryIds);
                intent.putExtra("budgetHistoryFilter", filterId);
                intent.setClass(activity, BudgetHistoryFilterCategoryLarge.class);
                activity.startActivityForResult(intent, 1);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myTheard.shutdown();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so a caller that
        // started this screen for a result receives 1.
        setResult(1);
        super.onBackPressed();
    }
}
