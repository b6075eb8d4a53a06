/*
 * Shows one budget, chosen by the "_id" intent extra, with its category, amount, date span, days
 * remaining, and a progress bar comparing the budget amount with spending in that category between
 * its start and end dates. onCreate reads the budget row and fills the fixed views, then init
 * loads the matching transactions on a single background thread. The worker totals the expenses
 * into tranSum and posts the list to the handler, which fills the list and the progress bar on the
 * main thread. Edit, delete and row taps open other screens, and onActivityResult either finishes
 * with result 1 or reloads the list. CODERESULT tells the caller whether anything changed when the
 * user leaves.
 */
package com.elnovel.bwallet.budgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.nativetemplates.NativeTemplateStyle;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.transaction.TransactionDetailsActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BudgetDetailsActivity extends BaseHomeActivity {
    private Activity activity;
    /**
     * amount is the budget amount as stored text, and balance is parsed from it; categoryName is
     * the filter init uses to select transactions.
     */
    private String amount, categoryName;
    private long startDate, endDate;
    private int _id,isRepeat;
    /**
     * balance is the budget amount and tranSum is the expense total for the period; tranSum is
     * assigned on the worker thread before message 1 is sent, so the handler reads the new total.
     */
    private double balance,tranSum;
    public TextView te_category, te_amount, te_day, te_date, te_balance, te_left;
    public ImageView iv_category,icon_cycle;
    public ProgressBar progressBar;
    public RelativeLayout relativeLayout2;
    private boolean isLight;
    /**
     * Holds the "widget" intent extra; when it is above zero, leaving this screen also starts
     * StartBeforeUsing with the same value.
     */
    private int widget;
    public List<Map<String, Object>> mbudget;
    private LinearLayout li_nodata;
    public ListView listView;
    public ArrayList<HashMap<String, Object>> mList;
    public BudgetDetailsAdapter bugAdapter;
    public TextView type,line;
    public Drawable progressbar_morehalf, progressbar_lesshalf, progressbar_over;
    public List<Map<Long, Long>> allData;
    private TemplateView templateView;
    /**
     * Result code returned when leaving by back or the toolbar; it stays 0 unless a child screen
     * reported a change, after which it is 1.
     */
    private int CODERESULT = 0;
    /**
     * Single-thread executor, so reloads queued by init run one after another and never overlap;
     * it is shut down in onDestroy.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();
    Handler  handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Message 1 is posted from the worker thread once the new list and tranSum are
                    // filled. These views may only be touched here, on the thread that owns the
                    // handler.
                    mList = (ArrayList<HashMap<String, Object>>) msg.obj;
                    if (mList.size()>0){
                        li_nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }else{
                        li_nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                    bugAdapter.setAdapterDate(mList);
                    listView.setAdapter(bugAdapter);


                    // Both values are scaled by 100 and truncated to int so cents survive on the
                    // integer progress bar; balance 250.5 gives max 25050 and tranSum 130.25 gives
                    // progress 13025.
                    int max = (int) (balance * 100);
                    int progress = (int) (tranSum * 100);

                    // Three cases: within budget with more than half used, within budget with at
                    // most half used, or over budget. With balance 250.5 and tranSum 130.25,
                    // 130.25 exceeds 125.25, so the more-than-half drawable is used, and 120.25 is
                    // shown as left when MyApplication.budget is true, or 130.25 as spent
                    // otherwise.
                    if ((balance - tranSum) >= 0){
                        if (tranSum > (balance/2)) {
                            progressBar.setProgressDrawable(progressbar_morehalf);
                            progressBar.setMax(max);
                            Utils.showProgressBarAnim(progressBar, progress);
                            if (MyApplication.budget) {
                                te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str((balance - tranSum) + "")));
                                te_left.setText(getResources().getString(R.string.left_label));
                            } else {
                                te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(tranSum + "")));
                                te_left.setText(getResources().getString(R.string.spent_label));
                            }
                        } else {
                            progressBar.setProgressDrawable(progressbar_lesshalf);
                            progressBar.setMax(max);
                            Utils.showProgressBarAnim(progressBar, progress);
                            if (MyApplication.budget) {
                                te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str((balance - tranSum) + "")));
                                te_left.setText(getResources().getString(R.string.left_label));
                            } else {
                                te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str(tranSum + "")));
                                te_left.setText(getResources().getString(R.string.spent_label));
                            }
                        }
                    }else{
                        // Over budget the label always shows the excess whatever
                        // MyApplication.budget is; tranSum 300 against balance 250.5 shows 49.5
                        // with the overspent label.
                        progressBar.setProgressDrawable(progressbar_over);
                        progressBar.setMax(max);
                        Utils.showProgressBarAnim(progressBar, progress);
                        te_balance.setText(MyApplication.currencyStr + Utils.formatSeparator(Utils.doubl2str((tranSum - balance) + "")));
                        te_left.setText(getResources().getString(R.string.Overspent_label));
                    }
                    break;
                case 2:
                    // Message 2 is sent only when ads are on and the list is empty, so the ad slot
                    // stays hidden.
                    templateView.setVisibility(View.GONE);
                break;
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_details);
        activity = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // widget is read when the button is clicked, so the value assigned below is the one used;
        // leaving returns CODERESULT and, for widget launches, reopens StartBeforeUsing first.
        toolbar.setNavigationOnClickListener((View v) -> {
            setResult(CODERESULT);
            if (widget > 0) {
                Intent intent = new Intent(this, com.elnovel.bwallet.StartBeforeUsing.class);
                intent.putExtra("widget", widget);
                startActivity(intent);
            }
            finish();
        });
        widget = getIntent().getIntExtra("widget", 0);
        _id = getIntent().getIntExtra("_id", 0);
        // today is compared with startDate to choose between the "to begin" and "left" day labels.
        long today = CalendarUtils.getDateCorrectToDay();
        // A list of maps keyed by start time with end times as values; the list index of a
        // matching map is passed to getTypeRangetoIndex to get the range label.
        allData = MEntity.getBugTypeStartTimeAll();



        Drawable edit = null, delete = null, no_transaction = null;
        int titleColor = 0, otherColor = 0, lineColor = 0, panelColor = 0;

        // The mode picks every color and drawable below, including the three progress drawables
        // the handler switches between.
        isLight = Utils.isLightMode(activity);
        if (isLight) {
            // 白天模式
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            edit = ContextCompat.getDrawable(activity, R.drawable.edit);
            delete = ContextCompat.getDrawable(activity, R.drawable.delete);
            titleColor = ContextCompat.getColor(activity, R.color.text_black1);
            otherColor = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            panelColor = ContextCompat.getColor(activity, R.color.white);
            no_transaction = ContextCompat.getDrawable(activity, R.drawable.no_transactions);


            progressbar_morehalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_morehalf);
            progressbar_lesshalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_lesshalf);
            progressbar_over = ContextCompat.getDrawable(activity, R.drawable.progressbar_over);


        } else {
            // 夜晚模式
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            edit = ContextCompat.getDrawable(activity, R.drawable.dark_edit);
            delete = ContextCompat.getDrawable(activity, R.drawable.dark_delete);
            titleColor = ContextCompat.getColor(activity, R.color.dark_text);
            otherColor = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            no_transaction = ContextCompat.getDrawable(activity, R.drawable.dark_no_transactions);
            panelColor = ContextCompat.getColor(activity, R.color.dark_theme1);

            progressbar_morehalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_morehalf_dark);
            progressbar_lesshalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_lesshalf_dark);
            progressbar_over = ContextCompat.getDrawable(activity, R.drawable.progressbar_over_dark);
        }


        ImageView sv_icon = findViewById(R.id.edit);
        ImageView delete_icon = findViewById(R.id.delete);
        sv_icon.setImageDrawable(edit);
        delete_icon.setImageDrawable(delete);


        // 找到 TextView 控件
        TextView yourTextView = findViewById(R.id.title);
        // 设置文本颜色
        yourTextView.setTextColor(titleColor);
        yourTextView.setText(activity.getString(R.string.Budget_Details));
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));


        // Opens EditBudgetsActivity with request code 1; a result of 1 from it makes this screen
        // finish too (see onActivityResult).
        sv_icon.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("_id", _id);
            intent.setClass(activity, EditBudgetsActivity.class);
            startActivityForResult(intent, 1);
        });

        delete_icon.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.delete_Budget));
            builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> dialog.dismiss());
            // Marks the budget deleted through updateBudgetDelete, refreshes the home widget and
            // returns result 1 directly, without going through CODERESULT.
            builder.setPositiveButton(activity.getString(R.string.delete_label), (dialog, which) -> {
                ExpenseDBHelperUtils.updateBudgetDelete(activity, _id);
                Utils.refreshWidget(activity, true, false, false);
                setResult(1, new Intent());
                if (widget > 0) {
                    Intent intent = new Intent(this, com.elnovel.bwallet.StartBeforeUsing.class);
                    intent.putExtra("widget", widget);
                    startActivity(intent);
                }
                finish();
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        });

        te_category = findViewById(R.id.textView14);
        te_date = findViewById(R.id.textView64);
        te_day = findViewById(R.id.textView15);
        te_amount = findViewById(R.id.textView58);
        te_balance = findViewById(R.id.textView18);
        te_left = findViewById(R.id.textView65);
        iv_category = findViewById(R.id.imageView2);
        progressBar = findViewById(R.id.progressBar);
        relativeLayout2 = findViewById(R.id.relativeLayout2);
        icon_cycle = findViewById(R.id.imageView5);
        templateView = findViewById(R.id.my_template);

        relativeLayout2.setBackgroundColor(panelColor);
        te_category.setTextColor(titleColor);
        te_amount.setTextColor(titleColor);
        te_day.setTextColor(otherColor);
        te_date.setTextColor(otherColor);
        te_left.setTextColor(otherColor);
        te_balance.setTextColor(otherColor);
        TextView lineView = findViewById(R.id.line);
        lineView.setBackgroundColor(lineColor);

        li_nodata = findViewById(R.id.no_data);
        listView = findViewById(R.id.mListView);
        TextView recordList = findViewById(R.id.textView22);
        recordList.setTextColor(otherColor);

        ImageView iv_no_data = findViewById(R.id.iv_no_data);
        iv_no_data.setImageDrawable(no_transaction);



        // Only the first row is read, so the "_id" extra must match a stored budget; the casts
        // expect Long dates and Integer type, category, icon and repeat fields.
        mbudget = ExpenseDBHelperUtils.selectBudgetsById(activity, _id);
        amount = mbudget.get(0).get("amount").toString();
        startDate = (long) mbudget.get(0).get("startDate");
        endDate = (long) mbudget.get(0).get("endDate");
        int rangeType = (int) mbudget.get(0).get("typeRange");
        int category = (int) mbudget.get(0).get("category");
        int isSystemRecord = (int) mbudget.get(0).get("isSystemRecord");
        categoryName = mbudget.get(0).get("categoryName").toString();
        int iconName = (int) mbudget.get(0).get("iconName");
        isRepeat = (int) mbudget.get(0).get("isRepeat");
        /*
         * 确定是否循环
         * */
        if (isRepeat == 1) {
            icon_cycle.setVisibility(View.VISIBLE);
        } else {
            icon_cycle.setVisibility(View.GONE);
        }


        // balance must be set before init runs, since the handler compares it with tranSum.
        balance = Double.parseDouble(amount);
        // With a "from" extra the budget is labeled finished and shows its full date span, with no
        // day count.
        if (getIntent().hasExtra("from")) {
            te_day.setText(getResources().getString(R.string.Finished_label));
            String startDateStr = CalendarUtils.dateToMMDDYY(startDate);
            String endDateStr =  CalendarUtils.dateToMMDDYY(endDate);
            String date = startDateStr+" - "+endDateStr;
            te_date.setText(date);

        } else {
            int day = MEntity.getGapDay(System.currentTimeMillis(), startDate, endDate, rangeType);
            String date = "custom ragne";
            // A map matches when startDate is one of its keys and endDate one of its values; the
            // last match wins, and with no match the "custom ragne" text stays and the start and
            // end dates joined by a dash are shown instead.
            for (int i =0; i < allData.size(); i ++ ){
                Map<Long,Long> obj = allData.get(i);
                boolean start = obj.containsKey(startDate);
                boolean end = obj.containsValue(endDate);
                if (start && end){
                    date = MEntity.getTypeRangetoIndex(i, activity);
                }
            }
            if(date.equals("custom ragne")) {
                String startDateStr = CalendarUtils.dateToMMDDYY(startDate);
                String endDateStr = CalendarUtils.dateToMMDDYY(endDate);
                String text = startDateStr + " - " + endDateStr;
                te_date.setText(text);
            }else{
                te_date.setText(date);
            }
            // Both range types apply the same rule: a count above one uses the plural strings,
            // otherwise the singular ones, and a start after today uses the "to begin" text; X in
            // the string becomes the count, so 3 days into an active budget gives days_left with
            // 3.
            if (rangeType == 0) {
                if (day > 1) {
                    if (startDate > today) {
                        te_day.setText(getResources().getString(R.string.days_to_begin).replace("X", "" + day));
                    } else {
                        te_day.setText(getResources().getString(R.string.days_left).replace("X", "" + day));
                    }
                } else {
                    if (startDate > today) {
                        te_day.setText(getResources().getString(R.string.day_to_begin).replace("X", "" + day));
                    } else {
                        te_day.setText(getResources().getString(R.string.day_left).replace("X", "" + day));
                    }
                }
            } else {
                if (day > 1) {
                    if (startDate > today) {
                        te_day.setText(getResources().getString(R.string.days_to_begin).replace("X", "" + day));
                    } else {
                        te_day.setText(getResources().getString(R.string.days_left).replace("X", "" + day));
                    }
                } else {
                    if (startDate > today) {
                        te_day.setText(getResources().getString(R.string.day_to_begin).replace("X", "" + day));
                    } else {
                        te_day.setText(getResources().getString(R.string.day_left).replace("X", "" + day));
                    }
                }
            }
        }

        // First load, without the recurring check.
        init(1);


        // Category 0 means all categories, shown with system icon 45; otherwise isSystemRecord 1
        // picks from the system icon array and 0 from the new-category array, and a "zh" interface
        // shows the translated name.
        if (category == 0) {
            te_category.setText(R.string.allcatrgory);
            iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[45]);
        } else {
            te_category.setText(categoryName);
            if (MyApplication.configuration_Language.equals("zh")) {
                te_category.setText(new TranslationHelper(activity).translationCategroyZh(categoryName));
            }
            if (isSystemRecord == 1) {
                iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[iconName]);
            } else if (isSystemRecord == 0) {
                iv_category.setImageResource(Common.NEW_CATEGORY_ICON[iconName]);
            }
        }

        te_amount.setText(MyApplication.currencyStr + MEntity.myFormat(amount));

        bugAdapter = new BudgetDetailsAdapter(activity);

        // Split child rows (childTransactions 1) only show a notice; other rows open
        // TransactionDetailsActivity with request code 2, passing "Transfer" as the name for
        // parTransaction 4 rows and the payee otherwise.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // childTransactions is stored as text, so it is parsed before it is compared with 1.
            int childTransactions = Integer.parseInt((String) mList.get(position).get("childTransactions"));
            if (childTransactions == 1) {
                setDialogRetry(activity.getString(R.string.a_split_transaction));
            } else {
                int _id = (int) mList.get(position).get("_id");
                int parTransaction = (int) mList.get(position).get("parTransaction");
                String payeeName = (String) mList.get(position).get("payeeName");
                Intent intent = new Intent();
                intent.putExtra("_id", _id);
                if (parTransaction == 4) {
                    intent.putExtra("name", "Transfer");
                } else {
                    intent.putExtra("name", payeeName);
                }
                intent.setClass(activity, TransactionDetailsActivity.class);
                activity.startActivityForResult(intent, 2);
            }
        });

    }

    /**
     * Shows res in a cancelable dialog whose OK button only closes it.
     */
    public void setDialogRetry(String res) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(res).setCancelable(true).setPositiveButton(activity.getString(R.string.ok_label), (DialogInterface.OnClickListener) (dialog, id) -> {
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * parent 2 first runs the recurring check at the current time, so rows it adds appear in this
     * reload; parent 1 only reloads.
     */
    private void init(int parent) {
        myThread.execute(() -> {
            if (parent == 2){
                TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
            }
            // Selects rows in categoryName between startDate and endDate; the whole load runs on
            // myThread, off the main thread.
            ArrayList<HashMap<String, Object>> list = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, categoryName, startDate, endDate);

            // A BigDecimal sum keeps decimal amounts exact, so 12.10 plus 7.90 gives 20.00. Only
            // rows with an expense account and no income account are added; a row with both
            // accounts set adds nothing.
            BigDecimal allData = new BigDecimal("0");
            for (Map<String, Object> map : list) {
                String amount = (String) map.get("amount");
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                BigDecimal bd2 = new BigDecimal(amount);
                if (expenseAccount > 0 && incomeAccount <= 0) {
                    allData = allData.add(bd2);
                }
            }
            tranSum = allData.doubleValue();

            // reFillData runs before the message is sent, so the list the handler shows already
            // has its display names and icons.
            reFillData(list);
            handler.obtainMessage(1, list).sendToTarget();
            // A native ad is requested only when ads are on and there are rows; its load callback
            // shows and styles the template view.
            if (MyApplication.showAd) {
                if (list.size() >0){
                    AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                            .forNativeAd(ad -> {
                                ColorDrawable color = new ColorDrawable();
                                NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(color).build();
                                templateView.setVisibility(View.VISIBLE);
                                templateView.setStyles(styles);
                                templateView.setNativeAd(ad, isLight, ContextCompat.getColor(activity, R.color.dark_theme));
                            })
                            .build();
                    adLoader.loadAd(new AdRequest.Builder().build());
                }else{
                    handler.obtainMessage(2).sendToTarget();
                }
            }
        });
    }

    /**
     * Rewrites each row in place for display. Rows with no category get iconName 47 when both
     * accounts are set and 23 otherwise. A bill rule name, or else a bill item name, is appended
     * to the payee in parentheses, so payee "Rent" with bill "Home" gives "Rent(Home)" and a null
     * payee gives "--(Home)". Otherwise parTransaction 4 rows become "Transfer" and a null payee
     * becomes "--".
     */
    public void reFillData(ArrayList<HashMap<String, Object>> list) {
        for (Map<String, Object> obj : list) {
            int transactionHasBillRule = (int) obj.get("transactionHasBillRule");
            int transactionHasBillItem = (int) obj.get("transactionHasBillItem");
            int parTransaction = (int) obj.get("parTransaction");
            String payee = (String) obj.get("payeeName");
            int _id = (int) obj.get("categoryId");
            if (_id <= 0) {
                int expenseAccount1 = (int) obj.get("expenseAccount");
                int incomeAccount1 = (int) obj.get("incomeAccount");
                if (expenseAccount1 > 0 && incomeAccount1 > 0) {
                    obj.put("iconName", 47);
                } else {
                    obj.put("iconName", 23);
                }
            }
            if (transactionHasBillRule > 0) {
                // Runs one query per billed row, and expects that bill row to exist.
                List<Map<String, Object>> billRule = ExpenseDBHelperUtils.selectBillRuleById(activity, transactionHasBillRule);
                String name = billRule.get(0).get("ep_billName").toString();
                if (payee == null) {
                    obj.put("payeeName", "--(" + name + ")");
                } else {
                    obj.put("payeeName", payee + "(" + name + ")");
                }
            } else if (transactionHasBillItem > 0) {
                List<Map<String, Object>> billRule = ExpenseDBHelperUtils.selectBillItemById(activity, transactionHasBillItem);
                String name = billRule.get(0).get("ep_billName").toString();
                if (payee == null) {
                    obj.put("payeeName", "--(" + name + ")");
                } else {
                    obj.put("payeeName", payee + "(" + name + ")");
                }
            } else if (parTransaction == 4) {
                obj.put("payeeName", "Transfer");
            } else {
                if (payee == null) obj.put("payeeName", "--");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown rejects new loads but lets a queued or running one finish.
        myThread.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Same exit steps as the toolbar button.
        setResult(CODERESULT);
        if (widget > 0) {
            Intent intent = new Intent(this, com.elnovel.bwallet.StartBeforeUsing.class);
            intent.putExtra("widget", widget);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "BudgetDetailsActivity------:" + requestCode + " resultCode:" + resultCode);
        // Request 1 is the edit screen, and result 1 finishes this screen with result 1. Request 2
        // is transaction details: result 1 reloads, and results 2 and 3 reload after the recurring
        // check. Each of these cases sets CODERESULT to 1 so the caller learns of the change.
        if (requestCode == 1 && resultCode == 1) {
            CODERESULT = 1;
            setResult(1, new Intent());
            finish();
        } else if (requestCode == 2 && resultCode == 1) {
            CODERESULT = 1;
            init(1);
        } else if (requestCode == 2 && resultCode == 2) {
            CODERESULT = 1;
            init(2);
        } else if (requestCode == 2 && resultCode == 3) {
            CODERESULT = 1;
            init(2);
        }
    }
}
