/*
 * Shows the stored payees in a list, themed for light or dark mode, and opens the create or edit
 * screen from it. onCreate builds the views and calls initializeData, which queries the database
 * on a single background executor and sends the rows as message 1 to handler. The handler runs on
 * the main thread, swaps in the new list, and either fills the adapter or shows the empty-state
 * text. onActivityResult repeats the load when a child screen reports a change, and onDestroy
 * shuts the executor down.
 */
package com.elnovel.bwallet.setting.payee;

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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PayeeActivity extends BaseHomeActivity {

    private ListView listView;
    /**
     * The handler replaces this list on each load, and item clicks index into it, so its positions
     * must line up with the adapter's rows.
     */
    private List<Map<String, Object>> mDataList;
    private PayeeListAdapter payeeListAdapter;
    private TextView no_data;
    private ImageView add;
    private Drawable dr_add;

    private Activity activity;

    private int textColor, textColor1;
    private TextView title;
    /**
     * There is one worker thread, so loads run one after another and their results reach the
     * handler in the order they were requested.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_payee_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Colors and the add icon are picked once here, so switching theme while the screen is
        // open doesn't restyle it.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            dr_add = ContextCompat.getDrawable(activity, R.drawable.add);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            dr_add = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
        }
        add = findViewById(R.id.add);
        add.setImageDrawable(dr_add);
        title = findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.payee_label));
        title.setTextColor(textColor);

        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));

        listView = findViewById(R.id.mListView);
        no_data = findViewById(R.id.no_data);

        no_data.setTextColor(textColor1);
        mDataList = new ArrayList<Map<String, Object>>();
        payeeListAdapter = new PayeeListAdapter(activity);
        initializeData();
        // The _id value is turned into a string and parsed, so it works whether the row holds an
        // Integer or a String. A non-numeric value throws NumberFormatException.
        listView.setOnItemClickListener((adapterView, view, position, l) -> {
            int _id = Integer.parseInt(mDataList.get(position).get("_id").toString());
            Intent intent = new Intent();
            intent.putExtra("_id", _id);
            intent.setClass(activity, EditPayeeActivity.class);
            startActivityForResult(intent, 1);
        });
        add.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClass(activity, CreatePayeeActivity.class);
            startActivityForResult(intent, 212);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list reloads only when the child screen reports a change: code 212 (create) with
        // result 211, or code 1 (edit) with result 5 or 6. Any other result leaves the list as it
        // is.
        if (requestCode == 212) {
            if (resultCode == 211) {
                initializeData();
            }
        } else if (requestCode == 1 && resultCode == 5) {
            initializeData();
        } else if (requestCode == 1 && resultCode == 6) {
            initializeData();
        }

    }

    /**
     * This is created during construction on the main thread, so it binds to that thread's looper
     * and its callback may touch views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                mDataList = (List<Map<String, Object>>) msg.obj;
                if (mDataList.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);
                    // The adapter copies the rows but doesn't notify observers, so setting it on
                    // the list again is what makes the list redraw.
                    payeeListAdapter.setDataList(mDataList);
                    listView.setAdapter(payeeListAdapter);
                } else {
                    // With no rows the adapter isn't updated. It keeps any earlier rows, but the
                    // list is hidden.
                    listView.setVisibility(View.GONE);
                    no_data.setVisibility(View.VISIBLE);
                }
            }
            return false;
        }
    });

    private void initializeData() {
        myThread.execute(new Runnable() {
            @Override
            public void run() {
                // The worker loads the rows and hands them to the handler, which replaces
                // mDataList on the main thread together with the adapter rows.
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectPayee(activity);
                handler.obtainMessage(1, list).sendToTarget();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown rejects new loads, but a load already running still finishes and posts its
        // message.
        myThread.shutdown();
    }
}
