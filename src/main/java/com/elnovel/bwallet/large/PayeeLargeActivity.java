/*
 * Lists the user's payees by loading them on a worker thread and handing the list to a handler on
 * the UI thread. The handler either binds the list to the list view or shows the no-data text.
 * Tapping a row opens the edit screen for that payee with request code 1, and the add icon opens
 * the create screen with request code 212. onActivityResult reloads only for the pairs (212, 211),
 * (1, 5) and (1, 6). onDestroy stops the worker and drops pending messages.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.payee.PayeeListAdapter;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PayeeLargeActivity extends BaseLargeActivity {
    private List<Map<String,Object>> mDataList;
    private TextView no_data;
    private ListView listView;
    private PayeeListAdapter payeeListAdapter;
    /**
     * Single worker, so repeated reloads run one after another and post their lists in the order
     * they were queued.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor() ;
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity=this;
        setContentView(R.layout.activity_payee_list_large);

        ImageView imageView = findViewById(R.id.iv_cancel);
        imageView.setOnClickListener(v -> onBackPressed());
        Drawable d,d1;
        int txt_color,txt_color1;
        if(Utils.isLightMode(activity)){
            txt_color= ContextCompat.getColor(activity, R.color.text_black2);
            txt_color1=ContextCompat.getColor(activity, R.color.text_black1);
            d=ContextCompat.getDrawable(activity, R.drawable.add);
            d1=ContextCompat.getDrawable(activity, R.drawable.cancel);
        }else{
            txt_color= ContextCompat.getColor(activity, R.color.dark_text1);
            txt_color1=ContextCompat.getColor(activity, R.color.dark_text);
            d=ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
            d1=ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        imageView.setImageDrawable(d1);
        ImageView rImageView = findViewById(R.id.delete);
        rImageView.setImageDrawable(d);

        TextView title = findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.payee_label));
        title.setTextColor(txt_color1);

        no_data = findViewById(R.id.no_data);
        no_data.setTextColor(txt_color);

        listView = findViewById(R.id.mListView);
        mDataList = new ArrayList<>();
        // One adapter for the screen's lifetime; each non-empty load gives it the new list and
        // sets it on the view again.
        payeeListAdapter = new PayeeListAdapter(activity);
        initializeData();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Going through toString lets the id be stored as any number type or as a digit
            // string.
            int _id = Integer.parseInt(mDataList.get(position).get("_id").toString());
            Intent intent = new Intent();
            intent.putExtra("_id", _id);
            intent.setClass(activity, EditPayeeLargeActivity.class);
            activity.startActivityForResult(intent, 1);
        });
        rImageView.setOnClickListener(v -> {

            Intent intent=new Intent();
            intent.setClass(activity, CreatePayeeLargeActivity.class);
            // 212 is the request code onActivityResult checks for the create screen.
            activity.startActivityForResult(intent, 212);
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after create only for result 211, and after edit only for 5 or 6. Any other
        // pair, a cancelled screen included, leaves the list as it is.
        if(requestCode==212){
            if(resultCode==211){
                initializeData();
            }
        }else if(requestCode==1 && resultCode==5){
            initializeData();
        }else if(requestCode==1 && resultCode==6){
            initializeData();
        }
    }


    private void initializeData() {
        myThread.execute(() -> {
            // Loads on the worker thread; mDataList is replaced on the main thread together with
            // the adapter, so the click listener always indexes the list that is shown.
            List<Map<String,Object>> list = ExpenseDBHelperUtils.selectPayee(activity);
            handler.obtainMessage(1, list).sendToTarget();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running read and drops queued ones, and removing all messages
        // discards any list that was posted but not yet handled.
        myThread.shutdownNow();
        handler.removeCallbacksAndMessages(null);
    }
    @SuppressWarnings("unchecked")
    @SuppressLint("HandlerLeak")
    Handler handler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what==1){
                mDataList = (List<Map<String,Object>>) msg.obj;
                // On an empty list the adapter keeps its earlier data but the list view is hidden,
                // so no old row can be tapped.
                if (mDataList.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);
                    payeeListAdapter.setDataList(mDataList);
                    listView.setAdapter(payeeListAdapter);
                } else {
                    listView.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    });
}
