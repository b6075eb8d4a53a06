/*
 * Lets the user pick which categories go into an export, starting from a map of category id to
 * selected flag passed in the intent under "dataMap". A background thread reads two category
 * lists. filterData, still on that thread, groups them under income and expense headings and then
 * posts message 1. The handler binds an expandable list to those lists and opens every group.
 * Tapping a child flips that id's flag and recomputes the select-all state, the select-all row
 * sets or clears every flag, and save returns the map with result code 1 only when some flag is
 * true.
 */
package com.elnovel.bwallet.large;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.export.ExportCategoryAdapter;
import com.elnovel.bwallet.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExportCategoryLargeActivity extends BaseLargeActivity {

    /**
     * True when every flag in selectes is true; it chooses whether the next select-all tap clears
     * or sets all flags.
     */
    private boolean isSelectAll=true;
    private TextView te_all;
    /**
     * Group headings and their child lists are kept index-aligned: childrenAllDataList.get(g)
     * holds the rows under groupDataList.get(g), and the child click listener relies on this to
     * map a tap to a row.
     */
    private List<Map<String,Object>>groupDataList;
    private List<List<Map<String,Object>>> childrenAllDataList;
    private ExpandableListView listView;
    private Activity activity;
    private Map<Integer,Boolean> selectes;
    private ExportCategoryAdapter adap;
    private final ExecutorService myThread=Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.activity_export_category_large);
        ImageView imageView = findViewById(R.id.iv_cancel);
        imageView.setOnClickListener(v -> onBackPressed());
        Drawable d;
        int txt_color, line_color;
        if(Utils.isLightMode(activity)){
            txt_color= ContextCompat.getColor(activity, R.color.text_black1);
            line_color=ContextCompat.getColor(activity, R.color.chart_list_line_light);
            d=ContextCompat.getDrawable(activity, R.drawable.cancel);

        }else{
            txt_color= ContextCompat.getColor(activity, R.color.dark_text);
            line_color=ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            d=ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        imageView.setImageDrawable(d);

        TextView title = findViewById(R.id.title);
        TextView save = findViewById(R.id.save);
        title.setTextColor(txt_color);
        save.setTextColor(txt_color);

        title.setText(activity.getString(R.string.Categories));

        listView=findViewById(R.id.listView);
        RelativeLayout re_all = findViewById(R.id.re_all);
        te_all = findViewById(R.id.te_all);

        View line = findViewById(R.id.line);

        line.setBackgroundColor(line_color);
        te_all.setTextColor(txt_color);

        re_all.setOnClickListener(v -> {

            // Replacing values of existing keys while iterating is not a structural change to the
            // HashMap, so iteration continues without ConcurrentModificationException.
            Iterator iterator= selectes.entrySet().iterator();
            if(isSelectAll){
                while(iterator.hasNext()){
                    final  Map.Entry<Integer, Boolean>entry=(Map.Entry<Integer, Boolean>) iterator.next();
                    final Integer k=entry.getKey();
                    selectes.put(k,false);
                }
                isSelectAll=false;
                te_all.setText(activity.getString(R.string.SELECT_ALL));
            }else{
                while(iterator.hasNext()){
                    final  Map.Entry<Integer, Boolean>entry=(Map.Entry<Integer, Boolean>) iterator.next();
                    final Integer k=entry.getKey();
                    selectes.put(k,true);
                }
                isSelectAll=true;
                te_all.setText(activity.getString(R.string.DESELECT_ALL));
            }
            // adap is only set once the handler runs; it then reads selectes itself, so a tap
            // before loading finishes only updates the map.
            if(adap!=null){
                adap.selects(selectes);
                adap.notifyDataSetChanged();
            }
        });

        groupDataList=new ArrayList<>();
        childrenAllDataList= new ArrayList<>();
        selectes=new HashMap<>();
        // selectes must be set before initDate, which reads it at once to set the label. The
        // caller's map replaces the empty one above.
        selectes=(Map<Integer, Boolean>) getIntent().getSerializableExtra("dataMap");
        initDate();

        save.setOnClickListener(v -> {
            int a=0;

            Set<Map.Entry<Integer,Boolean>> entrySet=selectes.entrySet();
            for(Map.Entry<Integer,Boolean> entry:entrySet){
                if(entry.getValue()){
                    ++a;
                }
            }
            if(a>0){
                Intent intent=new Intent();
                intent.putExtra("dataMap", (Serializable) selectes);
                setResult(1, intent);
                finish();
            }else{
                Toast.makeText(activity, activity.getString(R.string.choose_category),Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initDate() {
        myThread.execute(() -> {
            // Because of the order in which filterData takes its arguments, type 0 rows end up
            // under the expense heading and type 1 rows under the income heading.
            List<Map<String, Object>> items = ExpenseDBHelperUtils.selectCategory(activity,0);
            List<Map<String, Object>> items2 = ExpenseDBHelperUtils.selectCategory(activity,1);
            filterData(items, items2);
        });
        // Runs on the UI thread right after the read is queued, without waiting for it. An empty
        // map counts as all selected. Example: {2=false, 5=true} sets isSelectAll false and shows
        // the select-all text.
        boolean isAllSelect = true;
        Set<Map.Entry<Integer,Boolean>> entrySet=selectes.entrySet();

        for(Map.Entry<Integer, Boolean> entry:entrySet){
            if(!entry.getValue()){
                isAllSelect=false;
            }
        }
        if(isAllSelect){
            te_all.setText(activity.getString(R.string.DESELECT_ALL));
            isSelectAll=true;
        }else{
            isSelectAll=false;
            te_all.setText(activity.getString(R.string.SELECT_ALL));
        }

        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
           // groupPosition is an index into groupDataList, not a fixed income or expense slot:
           // when income is empty, expense is group 0. The == below compares unboxed values.
           int remove_id= (int) childrenAllDataList.get(groupPosition).get(childPosition).get("_id");
            Set<Map.Entry<Integer,Boolean>> entrySet1=selectes.entrySet();
            for(Map.Entry<Integer,Boolean> entry:entrySet1){
                Integer k=entry.getKey();
                Boolean v1=entry.getValue();
                if(k==remove_id){
                    if(v1){
                        selectes.put(k,false);
                    }else{
                        selectes.put(k,true);
                    }
                    adap.notifyDataSetChanged();
                }
            }
            boolean isAll1=true;
            Set<Map.Entry<Integer,Boolean>> set=selectes.entrySet();
            for(Map.Entry<Integer,Boolean> entry:set){
                if(!entry.getValue()){
                    isAll1=false;
                }
            }
            if(isAll1){
                te_all.setText(activity.getString(R.string.DESELECT_ALL));
                isSelectAll=true;
            }else{
                isSelectAll=false;
                te_all.setText(activity.getString(R.string.SELECT_ALL));
            }

            // Returning true consumes the child click, so the list does no default handling of it.
            return true;
        });
        // Consuming every group click keeps groups from collapsing, so the children the handler
        // expands stay visible.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
    }
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what==1){
                adap=new ExportCategoryAdapter(activity);
                // The adapter receives the shared selectes map, so rows reflect flags changed by
                // select-all taps made while loading.
                adap.selects(selectes);
                listView.setAdapter(adap);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemsCanFocus(false);
                // Hiding the group indicator and expanding every group below, together with the
                // group click listener, shows the data as fixed sections.
                listView.setGroupIndicator(null);
                adap.setAdapterData(groupDataList, childrenAllDataList);
                for(int a=0,c=groupDataList.size();a<c;a++){
                    listView.expandGroup(a);
                }
                listView.setCacheColorHint(0);
            }
            return false;
        }
    });

    public void filterData(List<Map<String,Object>> categoryList, List<Map<String,Object>>income_categoryList){
        // Runs on the worker thread, and clearing first means a repeated call rebuilds the groups
        // instead of appending. Income is added before expense, and an empty list adds no heading.
        // Example: with 4 income and 0 expense rows there is one group, INCOME, at index 0.
        groupDataList.clear();
        childrenAllDataList.clear();
        if(income_categoryList.size()>0){
            Map<String,Object>groupData=new HashMap<>();
            groupData.put("title",getResources().getString(R.string.INCOME));
            groupDataList.add(groupData);
            childrenAllDataList.add(income_categoryList);
        }
        if(categoryList.size()>0){
            Map<String,Object>mMap=new HashMap<>();
            mMap.put("title",getResources().getString(R.string.EXPENSE));
            groupDataList.add(mMap);
            childrenAllDataList.add(categoryList);
        }
        // Posted only after both lists are filled, so the handler sees the complete groups.
        handler.obtainMessage(1).sendToTarget();
    }
    @Override
    protected void onDestroy() {
        // Stops accepting tasks; a read already running still finishes and posts its message.
        myThread.shutdown();
        super.onDestroy();
    }
}
