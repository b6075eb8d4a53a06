/*
 * Lists the transactions of one category between two dates, given through the launching intent,
 * with the total in a header. A background Runnable queries the database and sums the amounts,
 * then posts the rows to a main-thread Handler. The Handler fills the header and the adapter, or
 * closes the screen when nothing matches. Tapping a row opens a details screen for result. A
 * reported change sets a result code for this screen's caller and reloads the list; one result
 * code also makes onResume run the recurring check before reloading. An optional native ad is
 * loaded when the app flag allows it.
 */
package com.elnovel.bwallet.charts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.TransactionDetailsLargeActivity;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.transaction.TransactionDetailsActivity;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class CategoryListActivity extends BaseHomeActivity {
    /**
     * Message codes that mHandler switches on; mTask posts MSG_SUCCESS with the row list.
     */
    private static final int MSG_FAILURE = 0;
    private static final int MSG_SUCCESS = 1;
    private Activity activity;
    private CategoryListAdapter categoryListAdapter;
    private ListView mExpandableListView;
    private String categoryName = "";
    /**
     * Range bounds read from the intent in milliseconds; both default to 0 when the extra is
     * absent.
     */
    private long startSummaryDate = 0l;
    private long endSummaryDate = 0l;
    /**
     * Non-zero tells onResume to run the recurring check and reload once, after which it is reset
     * to 0.
     */
    private int transactionId = 0;
    /**
     * Code handed back to this screen's caller on every exit path; it becomes 1 once a details
     * screen reports a change.
     */
    private int result = 0;
    private AdLoader adLoader;

    /**
     * Only guards the first load in onCreate; reloads start fresh threads without touching this
     * field.
     */
    private Thread mThread;
    private double newSum = 0;
    /**
     * Written only on the main thread by mHandler, so its indexes match the adapter rows the click
     * listener receives.
     */
    private ArrayList<HashMap<String, Object>> dateLists;
    private TextView mNameView, mCureencyView, mAmountView;
    private int id;
    /**
     * Chooses the exact-name query when true and the LIKE-based query otherwise.
     */
    private boolean isfather;
    private int mCategoryType;
    private int linColor, textColor, textColor1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_chart_category_list);
        Intent intent = getIntent();
        categoryName = intent.getStringExtra("categoryName");
        mCategoryType = intent.getIntExtra("categoryType", 0);
        id = intent.getIntExtra("id", 0);
        startSummaryDate = intent.getLongExtra("startSummaryDate", 0l);
        endSummaryDate = intent.getLongExtra("endSummaryDate", 0l);
        isfather = intent.getBooleanExtra("isfather", false);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        TranslationHelper translationHelper = new TranslationHelper(activity);
        myToolbar.setTitle(translationHelper.translationCategroyZh(categoryName));
        setSupportActionBar(myToolbar);
        // The toolbar back arrow finishes with the same result code as the system back key, so the
        // caller learns of changes either way.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(result, intent);
                finish();
            }
        });
        int adColor;

        // The decor background and adColor use the same color so the ad template blends into the
        // page in each mode.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            linColor = ContextCompat.getColor(activity, R.color.black_gray);
            adColor = ContextCompat.getColor(activity, R.color.white);

        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            linColor = ContextCompat.getColor(activity, R.color.dark_line);
            adColor = ContextCompat.getColor(activity, R.color.dark_theme1);
        }
        myToolbar.setTitleTextColor(textColor);
        Utils.setToobar(activity, myToolbar, Utils.isLightMode(activity));
        mExpandableListView = (ListView) findViewById(R.id.mExpandableListView);
        categoryListAdapter = new CategoryListAdapter(activity);
        mExpandableListView.setAdapter(categoryListAdapter);

        mNameView = (TextView) findViewById(R.id.category_txt);
        mCureencyView = (TextView) findViewById(R.id.currency_txt);
        mAmountView = (TextView) findViewById(R.id.amount_txt);
        View view_line = findViewById(R.id.line);
        view_line.setBackgroundColor(linColor);
        mNameView.setTextColor(textColor1);
        mAmountView.setTextColor(textColor);
        mCureencyView.setTextColor(textColor);
        // First load runs off the UI thread; its rows reach the views through mHandler.
        if (null == mThread) {
            mThread = new Thread(mTask);
            mThread.start();
        }

        // i indexes dateLists directly. This works because the adapter is given that same list in
        // the same order.
        mExpandableListView.setOnItemClickListener((adapterView, view, i, l) -> {
            int transactionId = (int) dateLists.get(i).get("_id");
            // childTransactions is stored as a string; "1" marks a split transaction, which only
            // shows a message instead of opening details.
            int isSplit = Integer.parseInt((String) dateLists.get(i).get("childTransactions"));
            if (isSplit == 1) {
                setDialogRetry(getResources().getString(R.string.a_split_transaction));
            } else {
                int parTransaction = (int) dateLists.get(i).get("parTransaction");
                String payeeName = (String) dateLists.get(i).get("payeeName");
                Intent intent1 = new Intent();
                intent1.putExtra("_id", transactionId);
                // When parTransaction is 4, the details screen gets the fixed name "Transfer"
                // rather than the payee name.
                if (parTransaction == 4) {
                    intent1.putExtra("name", "Transfer");
                } else {
                    intent1.putExtra("name", payeeName);
                }
                if (Utils.isTablet(activity)) {

                    intent1.setClass(activity, TransactionDetailsLargeActivity.class);
                } else {
                    intent1.setClass(activity, TransactionDetailsActivity.class);
                }

                // Request code 1 is the only one onActivityResult reacts to.
                activity.startActivityForResult(intent1, 1);
            }

        });
        // The template stays hidden until a native ad arrives and is hidden again if loading
        // fails, so a failed load leaves no empty space.
        if (MyApplication.showAd) {
            TemplateView adView = findViewById(R.id.my_template);
            adView.setVisibility(View.GONE);
            MobileAds.initialize(activity);
            final int finalAdColor = adColor;
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {
                        adView.setNativeAd(nativeAd, Utils.isLightMode(activity), finalAdColor);
                        adView.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            adView.setVisibility(View.GONE);
                        }
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }

    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling finishes the activity.
        setResult(result);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so a result code of 2 from details is
        // seen here on the same return.
        if (transactionId != 0) {
            new Thread(() -> {
                // The recurring check runs off the main thread, then the reload runs on the same
                // thread, so the list reflects transactions it created.
                TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                mTask.run();
            }).start();
            transactionId = 0;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1, 2 and 3 all mark the data as changed and reload; only code 2 also arms
        // the onResume recurring check.
        if (requestCode == 1 && resultCode == 1) {
            result = 1;
            new Thread(mTask).start();
        } else if (requestCode == 1 && resultCode == 2) {
            result = 1;
            transactionId = 1;
            new Thread(mTask).start();
        } else if (requestCode == 1 && resultCode == 3) {
            result = 1;
            new Thread(mTask).start();
        }
    }

    /**
     * Created during field initialization on the main thread, so its callback runs there and may
     * touch views. Returning false lets the Handler's own handleMessage run afterwards, which does
     * nothing for a plain Handler.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case MSG_SUCCESS:
                    dateLists = (ArrayList<HashMap<String, Object>>) msg.obj;
                    newSum = msg.getData().getDouble("newSum");
                    // An empty result closes the screen with the current result code instead of
                    // showing an empty list.
                    if (dateLists.size() > 0) {
                        String summary = MEntity.turnToDateString(startSummaryDate) + " - " + MEntity.turnToDateString(endSummaryDate);
                        mNameView.setText(summary);
                        mCureencyView.setText(MyApplication.currencyStr);
                        mAmountView.setText(MyApplication.currencyStr + MEntity.myFormat(newSum + ""));
                        categoryListAdapter.setAdapterData(dateLists);
                        categoryListAdapter.notifyDataSetChanged();
                    } else {
                        Intent intent = new Intent();
                        setResult(result, intent);
                        finish();
                    }
                    break;
                case MSG_FAILURE:
                    Toast.makeText(activity, activity.getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
                    break;

                default:
                    break;
            }
            return false;
        }
    });


    /**
     * Runs on a background thread at first load and after a return from details, so database
     * work stays off the UI thread. It hands the rows and their sum to the handler, which sets
     * dateLists and newSum on the main thread for the views and the click listener.
     */
    public Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // The category is looked up again by id on each run, so the query uses the stored name
            // rather than the intent's categoryName.
            String name = ExpenseDBHelperUtils.selectCategoryName(activity, id);
            ArrayList<HashMap<String, Object>> list;
            if (isfather) {
                list = ExpenseDBHelperUtils.selectTransactionByNameEqualLeftJoin(activity, name, startSummaryDate, endSummaryDate, mCategoryType);
                MEntity.reFillData(list, activity);
            } else {
                list = ExpenseDBHelperUtils.selectTransactionByNameLikeLeftJoin(activity, name, startSummaryDate, endSummaryDate, mCategoryType);
                MEntity.reFillData(list, activity);
            }
            double sum = 0;
            // Each amount must be stored as a Double. The running total is added in BigDecimal and
            // turned back to double each step, so 10.5 then 2.25 gives 12.75.
            for (final HashMap<String, Object> map : list) {
                double amount = (double) map.get("amount");
                BigDecimal oldBigDecimal = new BigDecimal(sum);
                BigDecimal newBigDecimal = new BigDecimal(amount);
                sum = oldBigDecimal.add(newBigDecimal).doubleValue();
            }
            // The list travels as msg.obj and the sum in the message's data bundle; the Handler
            // reads both back on the main thread.
            Message msg = mHandler.obtainMessage(MSG_SUCCESS, list);
            msg.getData().putDouble("newSum", sum);
            msg.sendToTarget();
        }
    };

    /**
     * Cancelable message with an OK button whose listener does nothing, so either action just
     * dismisses it.
     */
    public void setDialogRetry(String message) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setMessage(message)
                .setCancelable(true)
                .setPositiveButton(getResources().getString(R.string.ok_label), (dialogInterface, i) -> {
                });
        builder1.create().show();
    }


}
