/*
 * Lets the user pick accounts in a checklist and hands the choice back to the calling screen. The
 * caller's selection map arrives in the "dataMap" extra, keyed by account id. The account rows are
 * loaded by ExpenseDBHelperUtils.selectAccount on a single-thread executor, and message 1 to the
 * handler then builds the adapter on the thread that created the activity. The activity and the
 * adapter share the same selectes map, so a toggle made here shows up after notifyDataSetChanged.
 * Save returns that map with result code 1, and only when at least one value is true.
 */
package com.elnovel.bwallet.export;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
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

public class ExportAccountActivity extends BaseHomeActivity {
    private ListView listView;
    private ExportAccountAdapter adapter;
    private List<Map<String, Object>> mList;
    /**
     * Runs the database load off the UI thread, one task at a time, and is shut down in onDestroy.
     */
    private final ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * Is true while every entry in selectes is true, in which case the toggle-all label offers
     * deselect-all.
     */
    private boolean isSelectAll=true;
    private Activity activity;
    /**
     * Maps account id to its checked flag; the same reference is handed to the adapter, so no copy
     * is ever made between the two.
     */
    private Map<Integer,Boolean> selectes;
    private TextView te_all;
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Is reached after initData has assigned mList, because the message is sent only
                // after that assignment, so the new adapter always sees the loaded rows.
                case 1:
                    adapter = new ExportAccountAdapter(activity);
                    adapter.selects(selectes);
                    adapter.setDataList(mList);
                    listView.setAdapter(adapter);
                    break;

                default:
                    break;
            }

            return false;
        }
    });
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity =this;
        setContentView(R.layout.activity_export_account);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Picks the text, divider and row colours once, from the light or dark mode.
        int textColor , lineColor, mainColor;
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));


            textColor=ContextCompat.getColor(activity, R.color.text_black1);
            lineColor=ContextCompat.getColor(activity, R.color.black_gray);
            mainColor=ContextCompat.getColor(activity, R.color.white);


        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));


            textColor=ContextCompat.getColor(activity, R.color.dark_text);
            lineColor=ContextCompat.getColor(activity, R.color.dark_line);
            mainColor=ContextCompat.getColor(activity, R.color.dark_theme1);


        }

        Utils.setToobarCancel(activity,toolbar,Utils.isLightMode(activity));
        TextView tv = (TextView) findViewById(R.id.title);
        TextView save = (TextView) findViewById(R.id.save);
        tv.setTextColor(textColor);
        save.setTextColor(textColor);

        tv.setText(getResources().getString(R.string.account));
        listView = (ListView) findViewById(R.id.listView);
        RelativeLayout re_all = (RelativeLayout) findViewById(R.id.re_all);
        te_all=(TextView) findViewById(R.id.te_all);
        View view=findViewById(R.id.line);
        view.setBackgroundColor(lineColor);
        re_all.setBackgroundColor(mainColor);
        te_all.setTextColor(textColor);
        // The empty map is replaced by the caller's map two lines below, and that map's keys are
        // matched against each row's _id.
        selectes=new HashMap<>();
        // Starts true and turns false on the first false value, so an empty map also counts as all
        // selected; for example {3:true, 5:false} yields false and the label reads select-all.
        boolean isAll=true;
        Map<Integer,Boolean>dc=(Map<Integer,Boolean>)getIntent().getSerializableExtra("dataMap");
        selectes=dc;
        Iterator<Map.Entry<Integer, Boolean>> iterator = selectes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry=iterator.next();
            boolean key=entry.getValue();
            if(!key){
                isAll=false;
            }
        }
        if(isAll){
            te_all.setText(getResources().getString(R.string.DESELECT_ALL));
            isSelectAll=true;
        }else {
            isSelectAll=false;
            te_all.setText(getResources().getString(R.string.SELECT_ALL));
        }
        // Stays empty until the background load replaces it, so until then the list shows no rows.
        mList = new ArrayList<>();



        // Before the first load finishes adapter is null, so only the map and label change here.
        re_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loops only overwrite existing keys, which is not a structural change to a
                // HashMap, so calling put while iterating entrySet does not throw
                // ConcurrentModificationException.
                Iterator<Map.Entry<Integer, Boolean>> iterator = selectes.entrySet().iterator();
                // Sets every entry to the opposite of the current state; for example, with
                // {3:true, 5:false} isSelectAll is false, so both entries become true and the
                // label switches to deselect-all.
                if(isSelectAll){
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, Boolean> entry=iterator.next();
                        Integer key=  entry.getKey();
                        selectes.put(key,false);
                    }
                    isSelectAll=false;
                    te_all.setText(getResources().getString(R.string.SELECT_ALL));
                }else {
                    while (iterator.hasNext()) {
                        Map.Entry<Integer, Boolean> entry = iterator.next();
                        Integer key = entry.getKey();
                        selectes.put(key, true);
                    }
                    isSelectAll=true;
                    te_all.setText(getResources().getString(R.string.DESELECT_ALL));
                }
                if (adapter != null) {
                    adapter.selects(selectes);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Starts the load after the toggle-all listener is set; the listeners read mList and
        // adapter only when clicked.
        initData();



        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Reads the clicked row's account id, which is then compared with the map's keys.
                int key=(Integer) mList.get(position).get("_id");
                Iterator<Map.Entry<Integer, Boolean>> iterator = selectes.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, Boolean> entry=iterator.next();
                    Integer _key=entry.getKey();
                    boolean _value=entry.getValue();
                    // The Integer key is unboxed, so this compares numbers, not references; only
                    // the matching entry flips, and an id that is missing from the map changes
                    // nothing.
                    if(_key==key){
                        if(_value){
                            selectes.put(_key,false);
                        }else {
                            selectes.put(_key,true);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Recomputes the all-selected state after the flip, using the same rule as
                // onCreate, so the label and isSelectAll stay consistent.
                boolean  isAll=true;
                Iterator<Map.Entry<Integer, Boolean>> iterator1 = selectes.entrySet().iterator();
                while (iterator1.hasNext()) {
                    Map.Entry<Integer, Boolean> entry=iterator1.next();
                    boolean _value=entry.getValue();
                    if(!_value){
                        isAll=false;
                    }
                }
                if(isAll){
                    te_all.setText(getResources().getString(R.string.DESELECT_ALL));
                    isSelectAll=true;
                }else {
                    isSelectAll=false;
                    te_all.setText(getResources().getString(R.string.SELECT_ALL));
                }
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts the checked accounts; for example {3:false, 5:false} gives i=0, which
                // shows the toast and keeps the screen open.
                int i=0;
                Iterator<Map.Entry<Integer, Boolean>> iterator = selectes.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, Boolean> entry=iterator.next();
                    boolean _value=entry.getValue();
                    if(_value){
                        i=i+1;
                    }
                }
                if(i>0){
                    Intent it = new Intent();
                    // Returns the same map this screen edited, with result code 1 rather than
                    // RESULT_OK (-1), so the caller must check for 1.
                    it.putExtra("dataMap", (Serializable) selectes);
                    setResult(1, it);
                    finish();
                }else {
                    Toast.makeText(activity,getResources().getString(R.string.choose_least_account),Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    private void initData() {
        myThread.execute(new Runnable() {
            @Override
            public void run() {
                // Assigns mList on the executor thread; the UI reads it only after handling
                // message 1.
                mList = ExpenseDBHelperUtils.selectAccount(activity);
                Message msg = handler.obtainMessage(1);
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the executor from accepting new load tasks once the screen is destroyed.
        myThread.shutdown();
        super.onDestroy();
    }


}
