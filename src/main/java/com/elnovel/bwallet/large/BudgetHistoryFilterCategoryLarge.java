/*
 * Shows categories built from the id set passed in the intent and lets the user pick one as the
 * history filter. onCreate builds the themed views and a header row, then calls initData. initData
 * loads rows on a single worker thread, and filterData sorts them and works out the checked index.
 * Message 1 to the handler then hands the list and check to the adapter on the main thread.
 * Tapping the header stores -1 under "categoryHistoryFilterId", tapping a row stores its "_id",
 * and both finish with result 1.
 */
package com.elnovel.bwallet.large;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.budgets.BudgetHistoryChooseCategoryAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BudgetHistoryFilterCategoryLarge extends BaseLargeActivity {

    private SharedPreferences sp;

    private ListView listView;
    private BudgetHistoryChooseCategoryAdapter budgetHistoryChooseCategoryAdapter;
    private ImageView iv;
    /**
     * check is the index in the sorted mDataList of the row whose "_id" equals filterId, or -1
     * when none matches; filterId defaults to 0 if the intent lacks "budgetHistoryFilter".
     */
    private int check = -1, filterId;
    private Activity activity;

    /**
     * Raw set of Integer category ids; onCreate replaces the empty HashSet with the intent's
     * "dataMap" extra.
     */
    private Set categoryIds;
    /**
     * Built on the worker thread and read by the item click listener to map a tapped position back
     * to a category id.
     */
    private List<Map<String, Object>> mDataList;

    public int textColor, mainColor, lineColor;
    /**
     * A single-thread executor runs loads one at a time in submission order.
     */
    private ExecutorService myTheard = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        categoryIds = new HashSet();
        setContentView(R.layout.activity_budget_history_fiter_large);

        ImageView cancelView = (ImageView) findViewById(R.id.iv_cancel);
        cancelView.setOnClickListener(view -> onBackPressed());

        // The extra is cast to HashSet, so the caller must pass that exact type.
        categoryIds = (HashSet) getIntent().getSerializableExtra("dataMap");
        filterId = getIntent().getIntExtra("budgetHistoryFilter", 0);

        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);

        Drawable return_id;
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            mainColor = ContextCompat.getColor(activity, R.color.white);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);

            return_id = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);

            return_id = ContextCompat.getDrawable(activity, R.drawable.dark_return);
        }
        cancelView.setImageDrawable(return_id);

        listView = (ListView) findViewById(R.id.list);

        View header = LayoutInflater.from(activity).inflate(R.layout.view_choose_head, null);
        RelativeLayout re6 = (RelativeLayout) header.findViewById(R.id.re6);
        re6.setBackgroundColor(mainColor);
        TextView textView14 = (TextView) header.findViewById(R.id.textView14);
        textView14.setTextColor(textColor);
        View view10 = (View) header.findViewById(R.id.line);
        view10.setBackgroundColor(lineColor);
        iv = (ImageView) header.findViewById(R.id.choose);
        // The header takes list position 0, which shifts every category row down by one.
        listView.addHeaderView(header);

        budgetHistoryChooseCategoryAdapter = new BudgetHistoryChooseCategoryAdapter(activity);

        TextView title = (TextView) findViewById(R.id.title);
        title.setTextColor(textColor);
        title.setText(getResources().getString(R.string.Choose_Category));

        initData();

        // The header row clears the filter
        re6.setOnClickListener(v -> {
            filterId = -1;
            // commit writes synchronously, so the value is stored before finish and the history
            // screen reads it on reload.
            sp.edit().putInt("categoryHistoryFilterId", filterId).commit();
            setResult(1);
            finish();
        });

        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            // Position 0 is the header, which re6's own listener handles; a row at position i is
            // mDataList[i - 1], e.g. position 3 reads mDataList[2].
            if (i > 0) {
                int categoryId = (int) mDataList.get(i - 1).get("_id");
                filterId = categoryId;
                sp.edit().putInt("categoryHistoryFilterId", filterId).commit();
                setResult(1);
                finish();
            }
        });
    }

    /**
     * Created in a field initializer while the activity is constructed on the main thread, so the
     * callback runs there and may touch views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                budgetHistoryChooseCategoryAdapter.setData(mDataList);
                budgetHistoryChooseCategoryAdapter.setCheck(check);
                // The adapter is attached only once data arrives, so until then the list shows
                // just the header.
                listView.setAdapter(budgetHistoryChooseCategoryAdapter);
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        myTheard.shutdown();
    }

    private void initData() {
        myTheard.execute(() -> {
            mDataList = new ArrayList<>();
            Iterator<Integer> eIterator = categoryIds.iterator();
            while (eIterator.hasNext()) {
                int id = eIterator.next();

                // Id 0 gets a built-in "all categories" row instead of a database lookup; negative
                // ids add nothing.
                if (id == 0) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("isSystemRecord", 1);
                    map.put("_id", 0);
                    map.put("iconName", 45);
                    map.put("categoryName", getResources().getString(R.string.allcatrgory));

                    mDataList.add(map);
                } else if (id > 0) {
                    List<Map<String, Object>> mDataList0 = ExpenseDBHelperUtils.selectCategoryId(activity, 0, id);
                    // Takes only the first match; an id with no category record is skipped.
                    if (!mDataList0.isEmpty()) {
                        mDataList.add(mDataList0.get(0));
                    }
                }
            }

            // Sorting happens before check is computed, so check indexes the sorted order the
            // adapter will show.
            filterData(mDataList);

            handler.obtainMessage(1).sendToTarget();
        });
    }

    @SuppressLint("WrongConstant")
    public void filterData(List<Map<String, Object>> mDataList) {
        Collections.sort(mDataList, new MEntity.CompareName());
        if (filterId == -1) {
            check = -1;
        } else {
            check = -1;
            // If several rows share filterId, the last one wins; with filterId 0 and 0 in the set,
            // the "all categories" row is checked.
            for (int i = 0; i < mDataList.size(); i++) {
                if ((int) mDataList.get(i).get("_id") == filterId) {
                    check = i;
                }
            }
        }

        // The header tick shows when no category row is checked. This runs on the worker, so
        // the change is posted to the main thread through the handler.
        handler.post(() -> {
            if (check == -1) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        });
    }
}
