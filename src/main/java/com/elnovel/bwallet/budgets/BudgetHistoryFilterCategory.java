/*
 * Lets the user pick which category filters the budget history. The intent supplies a set of
 * category ids and the current filter id. A single background thread builds one row per id: id 0
 * becomes an all-categories entry and positive ids are read from the database. The rows are
 * sorted, the one matching the filter is found, and the list is handed to the UI thread through a
 * Handler. A header row clears the filter. Either choice is saved to the "Expense" preferences
 * under categoryHistoryFilterId, result code 1 is set, and the activity finishes.
 */
package com.elnovel.bwallet.budgets;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BudgetHistoryFilterCategory extends BaseHomeActivity {

    private Activity activity;
    private ListView listView;
    private BudgetHistoryChooseCategoryAdapter budgetHistoryChooseCategoryAdapter;
    private List<Map<String,Object>> mDataList;
    private SharedPreferences sp;
    private int filterId;
    /**
     * Index in the sorted mDataList of the row whose _id equals filterId, or -1. filterData writes
     * it on the worker thread, and the handler reads it on the UI thread.
     */
    private int check = -1;
    /**
     * Raw set expected to hold Integer ids. onCreate replaces it with the intent's "dataMap"
     * extra.
     */
    private Set categoryIds;
    public int textColor,mainColor,lineColor;
    private ImageView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        categoryIds = new HashSet();
        this.setContentView(R.layout.activity_budget_history_fiter);
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setTitle("");
        this.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra must be a HashSet. If it is absent this is null, and the loop in initData
        // throws on the worker thread.
        categoryIds = (HashSet) getIntent().getSerializableExtra("dataMap");
        // Defaults to 0, the all-categories id, when the intent has no filter.
        filterId = getIntent().getIntExtra("budgetHistoryFilter",0);
        sp = this.activity.getSharedPreferences("Expense", MODE_PRIVATE);
        if(Utils.isLightMode(this.activity)){
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this.activity,R.color.white));
            textColor = ContextCompat.getColor(this.activity,R.color.text_black1);
            mainColor = ContextCompat.getColor(this.activity,R.color.white);
            lineColor = ContextCompat.getColor(this.activity,R.color.black_gray);
        }else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this.activity,R.color.dark_theme));
            textColor = ContextCompat.getColor(this.activity,R.color.dark_text);
            mainColor = ContextCompat.getColor(this.activity,R.color.dark_theme1);
            lineColor = ContextCompat.getColor(this.activity,R.color.dark_line);
        }
        listView = findViewById(R.id.list);
        // The header is added before the adapter is set, and the adapter is only set later in the
        // handler.
        View headView = LayoutInflater.from(this.activity).inflate(R.layout.view_choose_head, null);
        RelativeLayout re6 = headView.findViewById(R.id.re6);
        re6.setBackgroundColor(mainColor);
        TextView tvAllCategory = headView.findViewById(R.id.textView14);
        tvAllCategory.setTextColor(textColor);
        View  tvAllCategoryLine = headView.findViewById(R.id.line);
        tvAllCategoryLine.setBackgroundColor(lineColor);
        iv = headView.findViewById(R.id.choose);
        listView.addHeaderView(headView);
        listView.setBackgroundColor(mainColor);
        budgetHistoryChooseCategoryAdapter = new BudgetHistoryChooseCategoryAdapter(this.activity);
        Utils.setToobarCancel(this.activity, toolbar,Utils.isLightMode(this.activity));
        TextView title = (TextView)this.findViewById(R.id.title);
        title.setTextColor(textColor);
        title.setText(this.getResources().getString(R.string.Choose_Category));
        TextView save = this.findViewById(R.id.save);
        // Saving is hidden because a tap applies the choice at once.
        save.setVisibility(View.GONE);
        // Starts loading in the background. The list appears only after the handler gets message
        // 1.
        this.initData();
        re6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 means no category filter. commit writes synchronously, so the value is stored
                // before finish.
                filterId = -1;
                sp.edit().putInt("categoryHistoryFilterId",filterId).commit();
                setResult(1);
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int postion, long l) {
                // Position 0 is the header, whose own listener handles it, so data rows are
                // shifted by one: position 3 maps to mDataList index 2.
                if(postion>0){
                    filterId = (Integer) mDataList.get(postion-1).get("_id");
                    sp.edit().putInt("categoryHistoryFilterId",filterId).commit();
                    setResult(1);
                    finish();
                }
            }
        });

    }

    /**
     * A single thread means initData runs are handled one at a time, in order.
     */
    private ExecutorService myTheard = Executors.newSingleThreadExecutor();
    /**
     * Created as a field while the activity is constructed on the main thread, so it runs on the
     * main looper. Message 1 means mDataList and check are ready and binds them to the list.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==1){
                budgetHistoryChooseCategoryAdapter.setData(mDataList);
                budgetHistoryChooseCategoryAdapter.setCheck(check);
                listView.setAdapter(budgetHistoryChooseCategoryAdapter);
            }
            return false;
        }
    });
    private void initData() {
        myTheard.execute(new Runnable() {
            @Override
            public void run() {
                // A new list is built on each run and assigned to the field that the handler and
                // the row click listener read later.
                mDataList =  new ArrayList<>();
                for (int id : (Set<Integer>) categoryIds) {
                    // Id 0 becomes a synthetic all-categories map with system icon 45, and
                    // negative ids are skipped. Positive ids take the first row returned by
                    // selectCategoryId, so an empty result throws IndexOutOfBoundsException.
                    if (id == 0){
                        Map<String,Object> map = new HashMap<>();
                        map.put("isSystemRecord",1);
                        map.put("_id",0);
                        map.put("iconName",45);
                        map.put("categoryName",getResources().getString(R.string.allcatrgory));
                        mDataList.add(map);
                    }else if (id>0){
                        List<Map<String,Object>> list = ExpenseDBHelperUtils.selectCategoryId(activity,0,id);
                        mDataList.add(list.get(0));
                    }
                }
                // filterData runs before the message is sent, so check is final when the handler
                // passes it to the adapter. The header update posted inside it is queued ahead of
                // message 1 on the same handler.
                filterData(mDataList);
                handler.obtainMessage(1).sendToTarget();
            }
        });
    }

    /**
     * Sorts the list in place with MEntity.CompareName before searching, so check indexes rows in
     * the order the adapter shows them. If several rows share the id, the last one wins. For
     * example, with filterId 0 and id 0 in the set, check becomes the sorted index of the
     * all-categories row and the header hides its mark.
     */
    public void filterData(List<Map<String,Object>> mDataList) {
        Collections.sort(mDataList, new MEntity.CompareName());
        if(filterId==-1){
            check = -1;
        }else {
            check = -1;
            for (int i = 0; i < mDataList.size() ; i++) {
                if((Integer)mDataList.get(i).get("_id")==filterId){
                    check = i;
                }
            }
        }
        // The header shows its check mark only when no data row is checked. This runs on the
        // executor thread while the header view belongs to the UI thread, so the change is
        // posted through the handler.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(check==-1){
                    iv.setVisibility(View.VISIBLE);
                }else {
                    iv.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
