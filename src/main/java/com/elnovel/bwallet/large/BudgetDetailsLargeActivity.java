/*
 * Shows the details of one budget, chosen by the "_id" extra, with its period, amount, a progress
 * bar of spending and the matching transactions. onCreate reads the budget row, applies light or
 * dark colours and drawables, and fills the header, then init starts a job on a single-thread
 * executor. That job sums the period's expense rows into tranSum, reformats the rows, and posts
 * message 1 to the handler, which fills the list and sets the bar and balance text on the UI
 * thread. Edit, delete, cancel and back set a result code for the caller, and relaunch
 * StartBeforeUsing when the screen was opened with a widget id. Results from the edit screen
 * (request 1) and the transaction screen (request 2) decide whether to close or reload.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.adapter.BudgetDetailsLargeAdapter;
import com.elnovel.bwallet.budgets.EditBudgetsActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BudgetDetailsLargeActivity extends BaseLargeActivity {
    /**
     * Result code passed to setResult on cancel and back; it starts at 0 and onActivityResult
     * raises it to 1, 2 or 3 when a child screen reports a change.
     */
    private int CODERESULT = 0;

    private Activity activity;

    private LinearLayout li_nodata;
    public BudgetDetailsLargeAdapter bugAdapter;
    public ListView listView;
    public ArrayList<HashMap<String, Object>> mList;
    private long startDate;
    private long endDate;
    private String categoryName;
    public List<Map<String, Object>> mbudget;

    /**
     * Sum of expense-only rows in the budget period; written by the worker task in init and read
     * later by the handler.
     */
    private double tranSum;
    /**
     * Taken from the "widget" extra; when it is above 0, leaving this screen also launches
     * StartBeforeUsing with the same extra.
     */
    private int widget;
    public TextView te_category, te_day, te_date, te_left, te_amount, te_balance, line, type;
    public ImageView iv_category, icon_cycle;
    public ProgressBar progressBar;
    public RelativeLayout relativeLayout2;
    /**
     * Budget amount parsed in onCreate; the local String named balance there shadows this field
     * until it is assigned.
     */
    private double balance;
    public Drawable progressbar_morehalf, progressbar_lesshalf, progressbar_over;
    private AdLoader adLoader;
    /**
     * Start-to-end maps from MEntity; the index of the entry matching this budget's dates is
     * turned into a period label in onCreate.
     */
    public List<Map<Long, Long>> allData;
    private int _id;
    /**
     * One worker thread, so successive init calls run one after another in submission order; shut
     * down in onDestroy.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();

    /**
     * The handler is created while the activity is constructed on the main thread, so this
     * callback and its view updates run on the UI thread.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 is the only one sent, by init, with the prepared row list as obj.
            if (msg.what == 1) {
                mList = (ArrayList<HashMap<String, Object>>) msg.obj;
                if (mList.size() > 0) {
                    li_nodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    li_nodata.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }

                // The adapter gets the new list and is set on the ListView again so the list
                // rebuilds from it.
                bugAdapter.setAdapterDate(mList);
                listView.setAdapter(bugAdapter);

                // The bar works in hundredths so cents count; balance 250.50 gives max 25050 and
                // tranSum 130.25 gives 13025, the int cast dropping any smaller fraction.
                int max = (int) (balance * 100);
                int amount = (int) (tranSum * 100);

                // Three cases: within budget with more than half used, within budget with half or
                // less used, and over budget. With balance 100, tranSum 60 takes the first, 50 the
                // second (50 is not above 50), and 120 the third, showing 20 as overspent.
                if (balance - tranSum >= 0) {

                    if (tranSum > balance / 2) {
                        progressBar.setProgressDrawable(progressbar_morehalf);
                        progressBar.setMax(max);
                        Utils.showProgressBarAnim(progressBar, amount);
                        // MyApplication.budget chooses whether the label shows the amount left or
                        // the amount spent; the over-budget case below ignores this flag.
                        if (MyApplication.budget) {
                            te_balance.setText(MyApplication.currencyStr
                                    + Utils.doubl2str("" + (balance - tranSum)));
                            te_left.setText(getResources().getString(R.string.left_label));
                        } else {

                            te_balance.setText(MyApplication.currencyStr
                                    + Utils.doubl2str("" + tranSum));
                            te_left.setText(getResources().getString(R.string.spent_label));
                        }
                    } else {
                        // Same text choice as above, only with the drawable for half or less used.
                        progressBar.setProgressDrawable(progressbar_lesshalf);
                        progressBar.setMax(max);
                        Utils.showProgressBarAnim(progressBar, amount);
                        if (MyApplication.budget) {
                            te_balance.setText(MyApplication.currencyStr
                                    + Utils.doubl2str("" + (balance - tranSum)));
                            te_left.setText(getResources().getString(R.string.left_label));
                        } else {

                            te_balance.setText(MyApplication.currencyStr
                                    + Utils.doubl2str("" + tranSum));
                            te_left.setText(getResources().getString(R.string.spent_label));
                        }
                    }
                } else {
                    // Over budget the bar is set with a max below the amount, and the text shows
                    // only the excess, tranSum minus balance.
                    progressBar.setProgressDrawable(progressbar_over);
                    progressBar.setMax(max);
                    Utils.showProgressBarAnim(progressBar, amount);
                    te_balance.setText(MyApplication.currencyStr
                            + Utils.doubl2str("" + (tranSum - balance)));
                    te_left.setText(getResources().getString(R.string.Overspent_label));
                }

            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // by default.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_details_large);
        activity = this;
        // The default 0 means the screen was not opened from a widget.
        widget = getIntent().getIntExtra("widget", 0);

        ImageView iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
        // Cancel returns CODERESULT, so changes reported by child screens still reach the caller.
        iv_cancel.setOnClickListener(view -> {
            setResult(CODERESULT);
            if (widget > 0) {
                Intent intent = new Intent(BudgetDetailsLargeActivity.this, StartBeforeUsing.class);
                intent.putExtra("widget", widget);
                startActivity(intent);
            }
            finish();
        });
        // Budget row id; it is read again by the edit and delete actions.
        _id = getIntent().getIntExtra("_id", 0);
        // Today's date, compared with startDate below to choose "to begin" or "left" wording.
        long date = CalendarUtils.getDateCorrectToDay();

        allData = MEntity.getBugTypeStartTimeAll();
        Drawable edit = null;
        Drawable delete = null;
        int wordColor = 0;
        int c1 = 0;
        int backg1 = 0;
        int line1 = 0;
        int backg = 0;
        Drawable icon = null;
        Drawable iv_pidDC_cancel = null;
        // Picks icons, colours and progress drawables by theme; the progress drawables are fields
        // because the handler uses them after loading finishes.
        if (Utils.isLightMode(activity)) {
            edit = ContextCompat.getDrawable(activity, R.drawable.edit);
            delete = ContextCompat.getDrawable(activity, R.drawable.delete);
            wordColor = ContextCompat.getColor(activity, R.color.text_black1);
            c1 = ContextCompat.getColor(activity, R.color.text_black2);
            backg1 = ContextCompat.getColor(activity, R.color.text_black1);
            line1 = ContextCompat.getColor(activity, R.color.chart_list_line_light);

            backg = ContextCompat.getColor(activity, R.color.white);
            icon = ContextCompat.getDrawable(activity, R.drawable.no_transactions);
            iv_pidDC_cancel = ContextCompat.getDrawable(activity, R.drawable.back);
            progressbar_morehalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_morehalf);
            progressbar_lesshalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_lesshalf);
            progressbar_over = ContextCompat.getDrawable(activity, R.drawable.progressbar_over);
            int debt1 = ContextCompat.getColor(activity, R.color.white);
        } else {
            edit = ContextCompat.getDrawable(activity, R.drawable.dark_edit);
            delete = ContextCompat.getDrawable(activity, R.drawable.dark_delete);
            wordColor = ContextCompat.getColor(activity, R.color.dark_text);
            c1 = ContextCompat.getColor(activity, R.color.dark_text1);
            backg1 = ContextCompat.getColor(activity, R.color.white);
            line1 = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            icon = ContextCompat.getDrawable(activity, R.drawable.dark_no_transactions);
            backg = ContextCompat.getColor(activity, R.color.dark_theme1);
            iv_pidDC_cancel = ContextCompat.getDrawable(activity, R.drawable.dark_return);
            progressbar_morehalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_morehalf_dark);
            progressbar_lesshalf = ContextCompat.getDrawable(activity, R.drawable.progressbar_lesshalf_dark);
            progressbar_over = ContextCompat.getDrawable(activity, R.drawable.progressbar_over_dark);
            int debt1 = ContextCompat.getColor(activity, R.color.dark_theme1);
        }

        ImageView iv_edit = (ImageView) findViewById(R.id.edit);
        ImageView iv_delete = (ImageView) findViewById(R.id.delete);
        iv_edit.setImageDrawable(edit);
        iv_delete.setImageDrawable(delete);
        TextView title = (TextView) findViewById(R.id.title);
        title.setTextColor(wordColor);
        iv_cancel.setImageDrawable(iv_pidDC_cancel);
        // Opens the editor with request code 1; if it returns 1, onActivityResult passes 1 on and
        // closes this screen.
        iv_edit.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("_id", _id);
            intent.setClass(activity, EditBudgetsActivity.class);
            startActivityForResult(intent, 1);
        });
        // Asks for confirmation; on confirm the budget is marked deleted through
        // updateBudgetDelete, widgets are refreshed, and result 1 is returned before finishing.
        iv_delete.setOnClickListener(view -> {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage(activity.getString(R.string.delete_Budget));
            alertDialogBuilder.setNegativeButton(activity.getString(R.string.cancel_label),
                    (dialog, id) -> dialog.dismiss());
            alertDialogBuilder.setPositiveButton(activity.getString(R.string.delete_label),
                    (dialog, id) -> {
                        ExpenseDBHelperUtils.updateBudgetDelete(activity, _id);
                        Utils.refreshWidget(activity, true, false, false);
                        Intent result = new Intent();
                        setResult(1, result);
                        if (widget > 0) {
                            Intent intent = new Intent(BudgetDetailsLargeActivity.this, StartBeforeUsing.class);
                            intent.putExtra("widget", widget);
                            startActivity(intent);
                        }
                        finish();
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        });

        te_category = (TextView) findViewById(R.id.textView14);
        te_date = (TextView) findViewById(R.id.textView64);
        te_day = (TextView) findViewById(R.id.textView15);
        te_amount = (TextView) findViewById(R.id.textView58);
        te_balance = (TextView) findViewById(R.id.textView18);
        TextView te_used = (TextView) findViewById(R.id.textView19);
        te_left = (TextView) findViewById(R.id.textView65);
        iv_category = (ImageView) findViewById(R.id.imageView2);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
        icon_cycle = (ImageView) findViewById(R.id.imageView5);

        te_left.setTextColor(backg1);
        te_amount.setTextColor(backg1);
        te_balance.setTextColor(backg1);
        te_used.setTextColor(backg1);
        relativeLayout2.setBackgroundColor(backg);
        te_category.setTextColor(wordColor);
        te_day.setTextColor(c1);
        te_date.setTextColor(c1);
        TextView line = (TextView) findViewById(R.id.line);
        line.setBackgroundColor(line1);

        li_nodata = (LinearLayout) findViewById(R.id.no_data);

        listView = (ListView) findViewById(R.id.mListView);

        TextView te_yeild = (TextView) findViewById(R.id.textView22);
        te_yeild.setTextColor(c1);

        ImageView iv_no_data = (ImageView) findViewById(R.id.iv_no_data);

        iv_no_data.setImageDrawable(icon);
        // Precondition: a budget row exists for _id, since element 0 is read directly for every
        // field below.
        mbudget = ExpenseDBHelperUtils.selectBudgetsById(activity, _id);
        // The amount stays a string here; it is parsed into the balance field and also formatted
        // for te_amount.
        String balance = mbudget.get(0).get("amount").toString();
        startDate = (long) mbudget.get(0).get("startDate");
        endDate = (long) mbudget.get(0).get("endDate");
        int typeRange = (int) mbudget.get(0).get("typeRange");
        int cateId = (int) mbudget.get(0).get("category");
        int isSystemRecord = (int) mbudget.get(0).get("isSystemRecord");
        categoryName = mbudget.get(0).get("categoryName").toString();
        int iconName = (int) mbudget.get(0).get("iconName");
        int isRepeat = (int) mbudget.get(0).get("isRepeat");

        // A repeating budget (isRepeat 1) shows the cycle icon; any other value hides it.
        if (isRepeat == 1) {
            icon_cycle.setVisibility(View.VISIBLE);
        } else {
            icon_cycle.setVisibility(View.GONE);
        }

        this.balance = Double.parseDouble(balance);

        // Only the presence of the "from" extra matters, not its value; it shows the Finished
        // label and the full date range instead of a day count.
        if (getIntent().hasExtra("from")) {
            te_day.setText(getResources().getString(R.string.Finished_label));
            String s = CalendarUtils.dateToMMDDYY(startDate) + " - "
                    + CalendarUtils.dateToMMDDYY(endDate);
            te_date.setText(s);
        } else {
            // Day count from now for this period, used for the "left" or "to begin" text below.
            int day = MEntity.getGapDay(System.currentTimeMillis(), startDate, endDate, typeRange);
            // Sentinel label; it stays unchanged when no allData entry has startDate as a key and
            // endDate among its values, and then the plain date range is shown. The loop has no
            // break, so when several entries match, the last one wins.
            String str = "custom ragne";
            for (int i = 0; i < allData.size(); i++) {
                Map<Long, Long> map = allData.get(i);
                if (map.containsKey(startDate) && map.containsValue(endDate)) {
                    str = MEntity.getTypeRangetoIndex(i, activity);
                }
            }
            if (str.equals("custom ragne")) {
                str = CalendarUtils.dateToMMDDYY(startDate) + " - "
                        + CalendarUtils.dateToMMDDYY(endDate);
                te_date.setText(str);
            } else {
                te_date.setText(str);
            }
            // Both typeRange branches choose the same way: a day count above 1 uses the plural
            // strings, otherwise the singular ones, with "X" replaced by the count. For example,
            // day 3 with a start after today gives days_to_begin with 3.
            if (typeRange == 0) {
                if (day > 1) {
                    if (startDate > date) {
                        te_day.setText(getResources().getString(R.string.days_to_begin).replace("X", day + ""));
                    } else {
                        te_day.setText(getResources().getString(R.string.days_left).replace("X", day + ""));
                    }
                } else {
                    if (startDate > date) {
                        te_day.setText(getResources().getString(R.string.day_to_begin).replace("X", day + ""));
                    } else {
                        te_day.setText(getResources().getString(R.string.day_left).replace("X", day + ""));
                    }
                }
            } else {
                if (day > 1) {
                    if (startDate > date) {
                        te_day.setText(getResources().getString(R.string.days_to_begin).replace("X", day + ""));
                    } else {
                        te_day.setText(getResources().getString(R.string.days_left).replace("X", day + ""));
                    }
                } else {
                    if (startDate > date) {
                        te_day.setText(getResources().getString(R.string.day_to_begin).replace("X", day + ""));
                    } else {
                        te_day.setText(getResources().getString(R.string.day_left).replace("X", day + ""));
                    }
                }
            }
        }

        // init posts its result to the main thread, which handles it only after onCreate returns,
        // so bugAdapter, assigned below, exists by then.
        init(1);
        // Category id 0 shows the all-categories text and a fixed system icon.
        if (cateId == 0) {
            te_category.setText(R.string.allcatrgory);
            iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[45]);
        } else {
            te_category.setText(categoryName);
            // For the "zh" language setting, the category name is replaced by its translation.
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                te_category.setText(translationHelper.translationCategroyZh(categoryName));
            }
            // isSystemRecord picks the icon table; values other than 0 and 1 leave the image
            // unset.
            if (isSystemRecord == 1) {
                iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[iconName]);
            } else if (isSystemRecord == 0) {
                iv_category.setImageResource(Common.NEW_CATEGORY_ICON[iconName]);
            }
        }

        // Shows the budget amount from the original string through MEntity.myFormat.
        te_amount.setText(MyApplication.currencyStr + MEntity.myFormat(balance));

        bugAdapter = new BudgetDetailsLargeAdapter(activity);
        // A row whose childTransactions string parses to 1 only shows the split-transaction
        // message; any other row opens its details with request code 2. The row comes from mList,
        // the list from the last handler message.
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (Integer.parseInt((String) mList.get(i).get("childTransactions")) == 1) {
                setDialogRetry(activity.getString(R.string.a_split_transaction));
            } else {
                // This local _id shadows the budget id field and holds the transaction id sent to
                // the details screen.
                int _id = (int) mList.get(i).get("_id");
                int parId = (int) mList.get(i).get("parTransaction");
                String payerName = (String) mList.get(i).get("payeeName");
                Intent intent = new Intent();
                intent.putExtra("_id", _id);
                // parTransaction 4 marks a transfer
                if (parId == 4) {
                    intent.putExtra("name", "Transfer");
                } else {
                    intent.putExtra("name", payerName);
                }
                intent.setClass(activity, TransactionDetailsLargeActivity.class);
                activity.startActivityForResult(intent, 2);
            }
        });

    }

    /**
     * Shows a cancelable message with an OK button that only closes the dialog.
     */
    public void setDialogRetry(String msg) {
        final AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);

        myAlertDialog.setMessage(msg).setCancelable(true)
                .setPositiveButton(activity.getString(R.string.ok_label), (dialog, which) -> {

                });
        myAlertDialog.create().show();

    }

    /**
     * isRecurring 2 first runs TransactionRecurringCheck.recurringCheck for the current time;
     * onActivityResult passes 2 after the details screen returns 2 or 3.
     */
    private void init(final int isRecurring) {
        myThread.execute(() -> {
            if (isRecurring == 2) {
                TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
            }
            // Rows are selected by categoryName and the budget's startDate and endDate.
            ArrayList<HashMap<String, Object>> list = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, categoryName, startDate, endDate);
            BigDecimal totalAmount = new BigDecimal("0");
            // Only rows with an expense account above 0 and no income account above 0 are added.
            // Rows (ea 1, ia 0, "12.50") and (ea 1, ia 2, "40") sum to 12.50. BigDecimal built
            // from the amount strings keeps the sum exact until the final doubleValue.
            for (Map<String, Object> map : list) {
                String amo1 = (String) map.get("amount");
                int ea = (int) map.get("expenseAccount");
                int ia = (int) map.get("incomeAccount");
                BigDecimal ba1 = new BigDecimal(amo1);
                if (ea > 0) {
                    if (ia <= 0) {
                        totalAmount = totalAmount.add(ba1);
                    }
                }
            }
            tranSum = totalAmount.doubleValue();
            // reFillData changes the row maps in place before the list is handed to the handler.
            reFillData(list);

            // tranSum and the reformatted rows are prepared on the worker thread; the list is
            // sent with the message and published as mList on the UI thread in handleMessage.
            Message message = handler.obtainMessage(1, list);
            message.sendToTarget();
        });


    }

    /**
     * Prepares each row for the adapter in place: it marks the row as a plain item, sets a
     * fallback icon when there is no category, and builds the payee label.
     */
    public void reFillData(ArrayList<HashMap<String, Object>> mList) {
        for (Map<String, Object> map : mList) {
            // Type 0 marks an ordinary row; AddAdLoaderData uses 1 for ad placeholders.
            map.put("PinnedSectionType", 0);
            int billRuleId = (int) map.get("transactionHasBillRule");
            int billItemId = (int) map.get("transactionHasBillItem");
            int parId = (int) map.get("parTransaction");
            String payeeName = (String) map.get("payeeName");
            int categoryId = (int) map.get("categoryId");
            // With no category, the icon depends on whether both the expense and income accounts
            // are set.
            if (categoryId <= 0) {
                int ea = (int) map.get("expenseAccount");
                int ia = (int) map.get("incomeAccount");
                if (ea > 0 && ia > 0) {
                    map.put("iconName", 47);
                } else {
                    map.put("iconName", 23);
                }
            }
            // A bill rule is checked before a bill item; the bill name is added in parentheses, so
            // payee "Gym" with bill "Monthly" gives "Gym(Monthly)" and no payee gives
            // "--(Monthly)". Element 0 is read, so the bill row must exist.
            if (billRuleId > 0) {
                List<?> list = ExpenseDBHelperUtils.selectBillRuleById(activity,
                        billRuleId);
                String n = ((Map<?, ?>) list.get(0)).get("ep_billName").toString();
                if (payeeName == null) {
                    map.put("payeeName", "--" + "(" + n + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + n + ")");
                }
            } else if (billItemId > 0) {
                List<?> list = ExpenseDBHelperUtils.selectBillItemById(activity,
                        billItemId);
                String n = ((Map<?, ?>) list.get(0)).get("ep_billName").toString();
                if (payeeName == null) {
                    map.put("payeeName", "--" + "(" + n + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + n + ")");
                }
            } else if (parId == 4) {
                map.put("payeeName", "Transfer");
            } else {
                // Other rows keep their payee; only a null payee becomes "--".
                if (payeeName == null) {
                    map.put("payeeName", "--");
                }
            }
        }
    }

    /**
     * Inserts an ad placeholder before the rows at indices 0, 14 and 30. With 20 rows the result
     * is a placeholder, rows 0 to 13, a placeholder and rows 14 to 19, making 22 entries with
     * AdLoaderCount 2. An empty list gets no placeholder and no ad request.
     */
    public ArrayList<HashMap<String, Object>> AddAdLoaderData(
            ArrayList<HashMap<String, Object>> mList) {
        HashMap<String, Object> ad = new HashMap<>();
        ad.put("ad_banner", false);
        ad.put("PinnedSectionType", 1);
        ArrayList<HashMap<String, Object>> mList1 = new ArrayList<>();
        int AdLoaderCount = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                AdLoaderCount++;
                mList1.add(ad);
                mList1.add(mList.get(i));
            } else {
                if (i == 14) {
                    AdLoaderCount++;
                    mList1.add(ad);
                    mList1.add(mList.get(i));
                } else {
                    if (i == 30) {
                        AdLoaderCount++;
                        mList1.add(ad);
                        mList1.add(mList.get(i));
                    } else {
                        mList1.add(mList.get(i));
                    }
                }
            }
        }

        // The caller's list is rewritten in place, so any holder of that list sees the
        // placeholders too.
        mList.clear();
        mList.addAll(mList1);

        // Requests as many native ads as placeholders were inserted; each ad that arrives goes to
        // the first type-1 entry without "nativeAd", and the adapter refreshes once the loader
        // reports it is no longer loading.
        if (AdLoaderCount > 0) {
            adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(ad2 -> {
                        for (int j = 0; j < mList.size(); j++) {
                            if ((int) mList.get(j).get("PinnedSectionType") == 1) {
                                if (!mList.get(j).containsKey("nativeAd")) {
                                    mList.get(j).put("nativeAd", ad2);
                                    break;
                                }
                            }
                        }
                        if (!adLoader.isLoading()) {
                            bugAdapter.notifyDataSetChanged();
                        }
                    }).build();
            adLoader.loadAds(new AdRequest.Builder().build(), AdLoaderCount);
        }

        return mList;
    }

    @Override
    protected void onDestroy() {
        // shutdown only refuses new tasks; a task already running may still finish and post its
        // message.
        myThread.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        setResult(CODERESULT);
        if (widget > 0) {
            Intent intent = new Intent(BudgetDetailsLargeActivity.this, StartBeforeUsing.class);
            intent.putExtra("widget", widget);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "BudgetDetailsActivity------:" + requestCode
                + " resultCode:" + resultCode);
        // Edit result 1 passes 1 on and closes. A details result of 1 reloads, while 2 or 3
        // reloads after the recurring check. CODERESULT keeps the last code for cancel or back.
        if (requestCode == 1 && resultCode == 1) {
            CODERESULT = 1;
            Intent result = new Intent();
            setResult(1, result);
            finish();
        } else if (requestCode == 2 && resultCode == 1) {
            CODERESULT = 1;
            init(1);
        } else if (requestCode == 2 && resultCode == 2) {
            CODERESULT = 2;
            init(2);
        } else if (requestCode == 2 && resultCode == 3) {
            CODERESULT = 3;
            init(2);
        }
    }
}
