/*
 * Lets the user pick which accounts go into an export, starting from a map of account id to
 * selected flag passed in the launching intent under "dataMap". Accounts are read on a background
 * thread and handed to the UI thread through the handler, which builds the adapter around the same
 * map object the click listeners edit. Tapping a row flips that id's flag, the select-all row sets
 * every flag at once, and both keep isSelectAll and its label in step. Save returns the edited map
 * with result code 1 only when at least one flag is true.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.export.ExportAccountAdapter;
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

public class ExportAccountLargeActivity extends BaseLargeActivity {
    private TextView te_all;
    private List<Map<String, Object>> mList;
    private ListView listView;
    private Activity activity;
    private ExportAccountAdapter adapter;
    /**
     * Account id to selected flag. It is the caller's map itself, shared with the adapter and sent
     * back on save. Only values of keys already present are replaced here, so the key set always
     * comes from the caller.
     */
    private Map<Integer, Boolean> selectes;
    private final ExecutorService myThread  = Executors.newSingleThreadExecutor();
    /**
     * True when every flag in selectes is true; it decides whether the next select-all tap clears
     * or sets all flags.
     */
    private boolean isSelectAll=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.activity_export_account_large);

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

        title.setText(getResources().getString(R.string.account));
        listView=findViewById(R.id.listView);
        RelativeLayout re_all = findViewById(R.id.re_all);
        te_all = findViewById(R.id.te_all);

        View line = findViewById(R.id.line);

        line.setBackgroundColor(line_color);
        te_all.setTextColor(txt_color);

        selectes = new HashMap<Integer, Boolean>();
        boolean isAllSelect = true;

        // The caller's map replaces the empty one above, and the loop derives the label from it.
        // An empty map counts as all selected and shows the deselect-all text. Example: {3=true,
        // 7=false} gives isSelectAll false and the select-all text.
        selectes = (Map<Integer, Boolean>) getIntent().getSerializableExtra("dataMap");

        Set<Map.Entry<Integer, Boolean>>entrySetSS=selectes.entrySet();
        for (Map.Entry<Integer, Boolean> entry:entrySetSS){
            if(!entry.getValue()){
                isAllSelect=false;
            }
        }
        if(isAllSelect){
            te_all.setText(getResources().getString(R.string.DESELECT_ALL));
            isSelectAll=true;
        }else{
            isSelectAll=false;
            te_all.setText(getResources().getString(R.string.SELECT_ALL));
        }
        mList = new ArrayList<>();
        re_all.setOnClickListener(v -> {
            // Only values of existing keys are replaced while iterating, which is not a structural
            // change to a HashMap, so the iterator does not throw ConcurrentModificationException.
            Iterator it= selectes.entrySet().iterator();
            if(isSelectAll){
                while (it.hasNext()){
                    final Map.Entry<Integer, Boolean> entry= (Map.Entry<Integer, Boolean>) it.next();
                    final Integer k=entry.getKey();
                    selectes.put(k,false);

                }
                isSelectAll=false;
                te_all.setText(getResources().getString(R.string.SELECT_ALL));
            }else{
                while (it.hasNext()){
                    final  Map.Entry<Integer,Boolean>entry=(Map.Entry<Integer, Boolean>) it.next();
                    final Integer k=entry.getKey();
                    selectes.put(k,true);
                }
                isSelectAll=true;
                te_all.setText(getResources().getString(R.string.DESELECT_ALL));
            }
            // Runs on the UI thread; before the background load has finished the adapter is null,
            // and the handler passes the edited map to the adapter when it builds it.
            if(adapter!=null){
                adapter.selects(selectes);
                adapter.notifyDataSetChanged();
            }
        });
        // Starts the background read. Rows exist only once the handler has set the adapter, so the
        // row listener below never runs before then.
        initData();

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row's account id picks the map entry to flip, and k is unboxed for the ==
            // comparison, so values are compared. Example: tapping the row with _id 7 in {3=true,
            // 7=false} sets 7 to true; the rescan below then finds all true and switches to the
            // deselect-all text.
            int remove_id = (int) mList.get(position).get("_id");


            Set<Map.Entry<Integer,Boolean>>entrySet=selectes.entrySet();
            for(Map.Entry<Integer,Boolean> entry:entrySet){
                Integer k=entry.getKey();
                Boolean v=entry.getValue();
                if(k==remove_id){
                    if(v){
                        selectes.put(k,false);
                    }else{
                        selectes.put(k,true);
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            boolean isAllSelect1=true;
            for(Map.Entry<Integer, Boolean>entry:entrySet){
                if(!entry.getValue()){
                    isAllSelect1=false;
                }
            }
            if(isAllSelect1){
                te_all.setText(getResources().getString(R.string.DESELECT_ALL));
                isSelectAll=true;
            }else{
                isSelectAll=false;
                te_all.setText(getResources().getString(R.string.SELECT_ALL));
            }
        });
        save.setOnClickListener(v -> {
            // Counts the selected accounts. With none selected the screen stays open and only
            // shows a toast, so save never returns a map without a true flag.
            int a1=0;
            Set<Map.Entry<Integer,Boolean>>entrySet=selectes.entrySet();
            for(Map.Entry<Integer,Boolean> entry:entrySet){
                if(entry.getValue()){
                    a1++;
                }
            }
            if(a1>0){
                Intent intent = new Intent();
                intent.putExtra("dataMap", (Serializable) selectes);
                setResult(1, intent);
                finish();
            }else{
                Toast.makeText(activity, getResources().getString(R.string.choose_least_account),Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    protected void onDestroy() {
        // shutdown refuses new tasks and lets a read that is already running finish.
        myThread.shutdown();
        super.onDestroy();
    }
    private void initData() {
        // mList is assigned on the worker before message 1 is sent, so the handler reads the
        // loaded list.
        myThread.execute(() -> {
            mList= ExpenseDBHelperUtils.selectAccount(activity);
            handler.obtainMessage(1).sendToTarget();
        }) ;
    }
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what==1){
                // The adapter is given the shared selectes map before its data, so rows draw with
                // the current flags, including any set by select-all taps made during loading.
                adapter=new ExportAccountAdapter(activity);
                adapter.selects(selectes);
                adapter.setDataList(mList);
                listView.setAdapter(adapter);

            }
            return false;
        }
    });
}
