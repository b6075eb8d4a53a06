/*
 * Shows income and expense categories in an expandable list with a check mark per category, and
 * returns the edited selection to the calling screen. onCreate reads the selection map from the
 * intent under "dataMap" and calls initDate, which queues two category queries on a single-thread
 * executor. filterData builds the group and child lists on that worker thread and posts message 1,
 * whose handler creates the ExportCategoryAdapter on the UI thread. Both the activity and the
 * adapter read and write the same selection map, so child taps and the select-all row change it in
 * place. Done returns it with result code 1 only when at least one entry is true.
 */
package com.elnovel.bwallet.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExportCategoryActivity extends BaseHomeActivity {
    private Activity activity;
    private TextView te_all;
    private ExportCategoryAdapter adap;
    private ExpandableListView listView;
    /**
     * True when every entry in the selection map is true; the label then offers DESELECT_ALL, and
     * tapping the row clears everything.
     */
    private boolean isSelectAll=true;
    private int mianColor, lineColor, textColor;
    private List<Map<String, Object>> groupDataList;//大标题
    private List<List<Map<String, Object>>> childrenAllDataList;//小标题
    /**
     * Maps a category "_id" to whether it is checked. The adapter is handed this same map object,
     * so any put here shows in the list after notifyDataSetChanged.
     */
    private Map<Integer, Boolean> selectes;//编号\是否选中
    /**
     * Runs the database load off the UI thread; it is shut down in onDestroy.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * Created during field initialization, so it runs on the thread that constructs the activity.
     * filterData sends message 1 only after both lists are filled, so the adapter built here sees
     * complete data.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                adap = new ExportCategoryAdapter(activity);
                adap.selects(selectes);
                listView.setAdapter(adap);
                listView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
                listView.setItemsCanFocus(false);
                listView.setGroupIndicator(null);
                adap.setAdapterData(groupDataList, childrenAllDataList);
                int groupCount = groupDataList.size();
                // Every group is expanded. Group clicks are consumed in initDate, so the groups
                // stay open.
                for (int i = 0; i < groupCount; i++) {
                    listView.expandGroup(i);
                }
                listView.setCacheColorHint(0);
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_export_category);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(activity.getString(R.string.Categories));
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            mianColor = ContextCompat.getColor(activity, R.color.white);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            mianColor = ContextCompat.getColor(activity, R.color.dark_theme1);
        }
        Utils.setToobarCancel(activity, mToolbar, Utils.isLightMode(activity));
        TextView titleText = findViewById(R.id.title);
        TextView tvDone = findViewById(R.id.save);
        titleText.setTextColor(textColor);
        tvDone.setTextColor(textColor);
        titleText.setText(activity.getString(R.string.Categories));
        listView= (ExpandableListView) findViewById(R.id.listView);
        RelativeLayout re_all= (RelativeLayout) findViewById(R.id.re_all);
        te_all=(TextView)findViewById(R.id.te_all);
        findViewById(R.id.line).setBackgroundColor(lineColor);
        re_all.setBackgroundColor(mianColor);
        te_all.setTextColor(textColor);
        re_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips every entry to the opposite of the current state. The keys stay the same;
                // only the values change, and the label switches to match.
                Iterator it = selectes.entrySet().iterator();
                if (isSelectAll){
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Integer key = (Integer) entry.getKey();
                        selectes.put(key, false);
                    }
                    isSelectAll=false;
                    te_all.setText(activity.getString(R.string.SELECT_ALL));
                }else{
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        Integer key = (Integer) entry.getKey();
                        selectes.put(key, true);
                    }
                    isSelectAll=true;
                    te_all.setText(activity.getString(R.string.DESELECT_ALL));
                }
                if (adap != null) {
                    adap.selects(selectes);
                    adap.notifyDataSetChanged();
                }
            }
        });
        groupDataList = new ArrayList<>();
        childrenAllDataList = new ArrayList<>();


        selectes=new HashMap<>();
        // The map from the intent replaces the empty map created just above. Keys come from the
        // caller, so only categories the caller listed can be toggled.
        selectes = (Map<Integer, Boolean>)getIntent().getSerializableExtra("dataMap");
        //初始化方法 耗时操作
        initDate();

        //保存数据
        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts true values. For example, {3=true, 5=false} gives 1, so the map is
                // returned; all false gives 0, which shows a toast and keeps the screen open.
                int chooseNOnum=0;
                Iterator it = selectes.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Boolean val = (Boolean) entry.getValue();
                    if (val){
                        chooseNOnum=chooseNOnum+1;
                    }
                }
                if (chooseNOnum>0) {

                    Intent intent = new Intent();
                    intent.putExtra("dataMap", (Serializable) selectes);
                    setResult(1, intent);
                    finish();
                }else {
                    Toast.makeText(activity,activity.getString(R.string.choose_category), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Queues the load, then sets the select-all label from the current map without waiting for the
     * data, and registers the click listeners.
     */
    private void initDate() {
        //耗时初始化方法
        myThread.execute(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> childrenOutDataList = ExpenseDBHelperUtils.selectCategory(activity, 0);//支出类
                List<Map<String, Object>> childrenInDataList = ExpenseDBHelperUtils.selectCategory(activity, 1);//收入类
                filterData(childrenOutDataList, childrenInDataList);
            }
        });
        //根据选中状态设置全选按钮
        boolean isAll = true;
        Iterator it = selectes.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Boolean val = (Boolean) entry.getValue();
            if (!val) {
                isAll = false;
            }
        }
        if (isAll){
            te_all.setText(activity.getString(R.string.DESELECT_ALL));
            isSelectAll=true;
        }else {
            isSelectAll=false;
            te_all.setText(activity.getString(R.string.SELECT_ALL));
        }


        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // Reads the tapped category's "_id" and flips only the map entry with that key. If
                // no key matches, nothing changes and the adapter is not refreshed.
                int who = (int) childrenAllDataList .get(groupPosition).get(childPosition).get("_id");
                Iterator it = selectes.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    Integer key = (Integer) entry.getKey();
                    Boolean val = (Boolean) entry.getValue();
                    if (key == who){
                        if (val){
                            selectes.put(key,false);
                        }else {
                            selectes.put(key,true);
                        }
                        adap.notifyDataSetChanged();
                    }
                }

                // Recomputes the label after each toggle so the select-all row stays consistent
                // with the map.
                boolean isAll = true;
                Iterator it2 = selectes.entrySet().iterator();
                while (it2.hasNext()) {
                    Map.Entry entry2 = (Map.Entry) it2.next();
                    Boolean val = (Boolean) entry2.getValue();
                    if (!val) {
                        isAll = false;
                    }
                }
                if (isAll){
                    te_all.setText(activity.getString(R.string.DESELECT_ALL));
                    isSelectAll=true;
                }else {
                    isSelectAll=false;
                    te_all.setText(activity.getString(R.string.SELECT_ALL));
                }
                // Returning true marks the tap as handled.
                return true;
            }
        });
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes group taps, so the default collapse never happens.
                return true;
            }
        });
    }

    /**
     * Runs on the executor thread. The income group is added before the expense group, and any
     * group with no categories is skipped, so index 0 is the expense group when there is no
     * income. childrenAllDataList keeps the same indices as groupDataList.
     */
    public void filterData(List<Map<String, Object>> childrenOutDataList, List<Map<String, Object>> childrenInDataList) {
        groupDataList.clear();
        childrenAllDataList.clear();
        if (childrenInDataList.size() > 0) {
            Map<String, Object> mapData = new HashMap<>();
            mapData.put("title", getResources().getString(R.string.INCOME));
            groupDataList.add(mapData);
            childrenAllDataList.add(childrenInDataList);
        }
        if (childrenOutDataList.size() > 0) {
            Map<String, Object> mapData = new HashMap<>();
            mapData.put("title", getResources().getString(R.string.EXPENSE));
            groupDataList.add(mapData);
            childrenAllDataList.add(childrenOutDataList);
        }
        // Hands off to the handler, which builds the adapter from these lists on the UI thread.
        handler.obtainMessage(1).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        // Lets a queued load finish but accepts no new tasks.
        myThread.shutdown();
        super.onDestroy();
    }
}
