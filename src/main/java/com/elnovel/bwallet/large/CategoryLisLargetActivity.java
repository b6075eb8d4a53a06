/*
 * Lists the transactions of one category within a date range, with the category id, its type, the
 * range and whether it is a parent all taken from the launching intent. mTask runs on worker
 * threads: it looks up the category name, queries the matching rows, sums their amounts and posts
 * both to mHandler. The handler stores the rows and the total, then fills the header and adapter,
 * or closes the screen when nothing matches. Tapping a row opens its details with request code 1,
 * and each result code is remembered in result, then returned to the caller when this screen
 * closes and followed by a fresh query.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.charts.CategoryListAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.transaction.TransactionDetailsActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 点击分类（父类或子类）后显示的交易列表
 */
public class CategoryLisLargetActivity extends BaseLargeActivity {

    private Activity activity;

    /**
     * Rows from the latest query, assigned only by the handler on the main thread; the click
     * listener indexes into it by row position.
     */
    private ArrayList<HashMap<String, Object>> dateLists;
    /**
     * Range bounds in milliseconds from the intent, used both as query limits and for the header
     * label.
     */
    private long startSummaryDate  = 0;
    private long endSummaryDate = 0;
    /**
     * Replaced in onCreate by the sign chosen in the app's currency setting.
     */
    private String mCurrencyLabel = "$";//当前货币

    private TextView mNameView;
    private TextView mCureencyView;
    private TextView mAmountView;

    private int mCategoryType;
    private int id;
    private boolean isfather;//是否是父类，如果是子类 isfather = false
    /**
     * Set to 1 when a detail screen returns code 2; onResume then runs the recurring check and a
     * reload, and clears it.
     */
    private int transactionId = 0;
    /**
     * Last result code received from a detail screen, or 0 if none; it is passed back through
     * setResult on close, on back and when the list becomes empty.
     */
    private int result = 0;
    private double newSum = 0;

    private CategoryListAdapter categoryListAdapter;
    private Thread mThread;
    private AdLoader adLoader;
    private static final int MSG_FAILURE = 0;
    private static final int MSG_SUCCESS = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_chart_category_list_large);
        // The currency sign is looked up in Common.CURRENCY_SIGN using the app-wide currency
        // index.
        mCurrencyLabel = Common.CURRENCY_SIGN[MyApplication.currencyValue];

        Intent intent=this.getIntent();
        String categoryName = intent.getStringExtra("categoryName");
        mCategoryType = intent.getIntExtra("categoryType",0);
        // Defaults to 0 when the caller sends no id.
        id = intent.getIntExtra("id",0);
        startSummaryDate = intent.getLongExtra("startSummaryDate",0);
        endSummaryDate = intent.getLongExtra("endSummaryDate",0);
        isfather = intent.getBooleanExtra("isfather",false);

        ImageView delete = (ImageView) findViewById(R.id.iv_cancel);//关闭图标
        // Closing through the icon returns the same recorded result code as the back key.
        delete.setOnClickListener(v -> {
            Intent result = new Intent();
            setResult(this.result, result);
            this.finish();
        });
        TextView tv_title=findViewById(R.id.title);

        tv_title.setText(new TranslationHelper(this).translationCategroyZh(categoryName));

        int mainColor;
        int textColor;
        int lineColor;
        Drawable dr_add;
        if (Utils.isLightMode(activity)) {
            mainColor=  ContextCompat.getColor(activity, R.color.text_black1);
            textColor=ContextCompat.getColor(activity, R.color.chart_list_line_light);
            lineColor=ContextCompat.getColor(activity, R.color.text_black2);
            dr_add = ContextCompat.getDrawable(activity, R.drawable.back);
        } else {
            mainColor=ContextCompat.getColor(activity, R.color.dark_text);
            textColor=ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            lineColor=ContextCompat.getColor(activity, R.color.dark_text1);
            dr_add = ContextCompat.getDrawable(activity, R.drawable.dark_return);
        }
        delete.setImageDrawable(dr_add);
        tv_title.setTextColor(mainColor);
        findViewById(R.id.line).setBackgroundColor(textColor);
        ListView categoryListView = (ListView) findViewById(R.id.mExpandableListView);
        categoryListAdapter = new CategoryListAdapter(this);
        categoryListView.setAdapter(categoryListAdapter);

        mNameView = (TextView) findViewById(R.id.category_txt);//活动页面上面显示的时间
        mCureencyView = (TextView) findViewById(R.id.currency_txt);//收支类型下面显示的货币符号
        mAmountView = (TextView) findViewById(R.id.amount_txt);
        mNameView.setTextColor(lineColor);
        mAmountView.setTextColor(mainColor);
        mCureencyView.setTextColor(mainColor);

        // The first load runs on a worker thread. Later reloads also run mTask on a worker thread.
        if (mThread == null) {//如果线程为空新建并打开
            mThread = new Thread(mTask);
            mThread.start();
        }

        //交易列表点击事件
        categoryListView.setOnItemClickListener((parent, view, pos, rowID) -> {

            // The row map must hold an int "_id" and a String "childTransactions" that parses as a
            // number.
            int transId = (int) dateLists.get(pos).get("_id");
            //如果有拆分交易，只弹出提示
            int hasChild = Integer
                    .parseInt((String) dateLists.get(pos).get("childTransactions"));
            // A split transaction only shows a notice and does not open details.
            if (hasChild == 1) {

                setDialogRetry(getResources().getString(R.string.a_split_transaction));

            } else {
                int parTrans = (int) dateLists.get(pos).get("parTransaction");
                String payeeName = (String) dateLists.get(pos).get("payeeName");
                Intent it = new Intent();
                it.putExtra("_id", transId);
                // A parTransaction value of 4 sends the label "Transfer" instead of the payee
                // name.
                if (parTrans == 4) {
                    it.putExtra("name", "Transfer");
                } else {
                    it.putExtra("name", payeeName);
                }
                // Tablets get the large details screen; other devices get the phone one. Both use
                // request code 1, which onActivityResult checks.
                if (Utils.isTablet(activity)) {
                    it.setClass(activity, TransactionDetailsLargeActivity.class);
                } else {
                    it.setClass(activity, TransactionDetailsActivity.class);
                }
                activity.startActivityForResult(it, 1);
            }
        });
    }

    @Override
    public void onBackPressed() {
        this.setResult(result);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onActivityResult runs before onResume, so a code-2 result triggers both the reload
        // started there and this second one.
        if (transactionId != 0) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The recurring check runs before the query on the same worker thread, so rows
                    // it produces are included in the reload.
                    TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                    mTask.run();
                }
            }).start();

            transactionId = 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result codes 1, 2 and 3 from request 1 each record the code and reload on a new thread;
        // any other code changes nothing.
        if (requestCode == 1 && resultCode == 1) {
            this.result = 1;
            new Thread(mTask).start();
        } else if (requestCode == 1 && resultCode == 2) {
            this.result = 2;
            transactionId = 1;
            new Thread(mTask).start();
        } else if (requestCode == 1 && resultCode == 3) {
            result = 3;
            new Thread(mTask).start();
        }
    }


    /**
     * Shows a cancelable message with one OK button whose listener does nothing beyond dismissing.
     */
    public void setDialogRetry(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg)
                .setCancelable(true)
                .setPositiveButton(this.getResources().getString(R.string.ok_label),
                        (dialog, id) -> {
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    //刷新UI的handler对象
    Handler mHandler = new Handler(new Handler.Callback() {//消息处理对象
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FAILURE:
                    Toast.makeText(activity, getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    break;
                case MSG_SUCCESS:
                    // The rows arrive as the message object, and the total arrives in the message
                    // data under "newSum".
                    dateLists = (ArrayList<HashMap<String, Object>>) msg.obj;
                    newSum = msg.getData().getDouble("newSum");
                    // Zero rows, for example after the last transaction of the category is gone,
                    // close this screen with the recorded result instead of showing an empty list.
                    if (dateLists.size() > 0) {//如果种类下面有交易数据，就刷新日期、金额和列表
                        String lable = MEntity.turnToDateString(startSummaryDate) + " - "
                                + MEntity.turnToDateString(endSummaryDate);

                        mNameView.setText(lable);
                        mCureencyView.setText(mCurrencyLabel);
                        // The amount text places the currency sign in front of MEntity.myFormat
                        // applied to the string form of the total.
                        mAmountView.setText(mCurrencyLabel + MEntity.myFormat("" + newSum));
                        categoryListAdapter.setAdapterData(dateLists);
                        categoryListAdapter.notifyDataSetChanged();
                    } else {//如果种类下面没有交易数据，就退到上一级种类列表
                        Intent intent = new Intent();
                        setResult(result, intent);
                        CategoryLisLargetActivity.this.finish();
                    }
                    break;
            }
            return false;
        }
    });
    public Runnable mTask = new Runnable() {//查询该分类下的交易并计算总额
        @Override
        public synchronized void run() {

            // The category's name, not its id, is what the two transaction queries below receive.
            String sql = ExpenseDBHelperUtils.selectCategoryName(activity, id);
            ArrayList<HashMap<String, Object>> list;
            if (isfather) {//如果是父类就等于
                list = ExpenseDBHelperUtils.selectTransactionByNameEqualLeftJoin(activity, sql,startSummaryDate, endSummaryDate, mCategoryType);
                // Rows are passed through MEntity.reFillData before summing and display.
                MEntity.reFillData(list, activity);
            } else {//如果是子类就模糊查询
                list = ExpenseDBHelperUtils.selectTransactionByNameLikeLeftJoin(activity, sql,startSummaryDate, endSummaryDate, mCategoryType);
                MEntity.reFillData(list, activity);
            }
            // An empty result gives a total of 0.
            double sum = 0;
            for (HashMap<String, Object> _item : list) {
                // Each row's "amount" must hold a Double, because it is cast directly.
                double mamount = (double) _item.get("amount");
                // Each step converts the running sum and the amount to exact BigDecimal values,
                // adds them, and turns the result back into a double.
                sum = new BigDecimal(sum).add(new BigDecimal(mamount)).doubleValue();
            }
            // The rows and their sum go to the handler, which sets dateLists and newSum on the
            // main thread for the views and the click listener.
            Message msg = mHandler.obtainMessage(MSG_SUCCESS, list);
            msg.getData().putDouble("newSum", sum);
            msg.sendToTarget();
        }
    };
}
