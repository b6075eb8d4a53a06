/*
 * Runs a two-pane tablet budget screen. The left list shows budgets filtered by period, and the
 * right pane shows the selected budget with its dates, progress bar and transactions.
 * refreshBudgetData loads and filters budgets and picks the selected id, then sums each budget's
 * expenses on a single background thread and posts message 1. initDetailView reads the selected
 * budget on the calling thread into the fields startDate, endDate, categoryName and balance.
 * initDetailData then queries transactions on the same worker thread using those fields and posts
 * message 2, and the handler applies both results to the views. initDetailView must therefore run
 * before initDetailData, and the chosen filter is kept in SharedPreferences under
 * "filterBudgetTablet".
 */
package com.elnovel.bwallet.large;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.BudgetDetailsLargeAdapter;
import com.elnovel.bwallet.adapter.MySimpleSpinnerAdapter;
import com.elnovel.bwallet.budgets.BudgetItemAdapter;
import com.elnovel.bwallet.budgets.CreatNewBudgetsActivity;
import com.elnovel.bwallet.budgets.EditBudgetsActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One onClick method handles the add button, history icon, edit and delete icons and the search
 * bar, which are told apart by view id.
 */
public class BudgetLargeFragment extends Fragment implements View.OnClickListener {

    private Activity activity;
    private BudgetItemAdapter budgetAdapter;
    public BudgetDetailsLargeAdapter bugAdapter;
    /**
     * Transactions of the selected budget. A worker-thread task in initDetailData replaces this
     * list, and the handler and the detail-row click listener read it on the UI thread.
     */
    public ArrayList<HashMap<String, Object>> mDetailList;
    private int mainColor;
    private int textColor;
    private int textColor1;
    private SharedPreferences sp;
    /**
     * Budgets currently shown in the left list, after filtering. Each row map carries "_id",
     * "startDate", "endDate", "typeRange" and "categoryName", and this class adds "periodName",
     * "day" and "transactionAmount" to it.
     */
    private List<Map<String, Object>> mList;
    /**
     * Date range of the selected budget, written by initDetailView and read later by the worker
     * task started in initDetailData.
     */
    private long startDate, endDate;
    /**
     * Index into the spinner labels of R.array.budget_time_all. 0 and any value above 9 keep every
     * budget in filterDataNew.
     */
    private int filterBudget;
    /**
     * Id of the selected budget, or -1 when none is selected. With -1, initDetailView and
     * initDetailData return at once.
     */
    private int _id = -1;
    public TextView type, textView21;
    public TextView line;
    /**
     * A single worker thread, so the budget-sum task and the detail task run one after another in
     * the order they were submitted. It is shut down in onDestroy and accepts no tasks after that.
     */
    private ExecutorService fixedThreadPool = Executors.newSingleThreadExecutor();
    private ListView listView;
    public List<Map<String, Object>> mbudget;
    /**
     * Each entry maps a start time to an end time. An entry whose key and value both match a
     * budget's dates gives its list index j to MEntity.getTypeRangetoIndex to name the period.
     */
    public List<Map<Long, Long>> allData;
    public ImageView icon_cycle;


    /**
     * Theme-dependent images, chosen once in onAttach from light or dark mode.
     */
    private Drawable iv_nodate, iv_edit, iv_delete, history, backgound, iv_serach;
    private int spinnerColor;
    private Drawable fabIcon;
    private ColorStateList fabTint;

    public TextView te_category, te_date, te_day, te_amount, te_left, te_balance;
    public ImageView iv_category;
    public ProgressBar progressBar;

    private Drawable progressbar_morehalf;
    private Drawable progressbar_lesshalf;
    private Drawable progressbar_over;
    private int progressTextColor;
    private Drawable iv_nobudget;
    /**
     * Period names from R.array.budget_time. filterDataNew compares a budget's period name with
     * entries 1 to 8.
     */
    public String[] recurrStr;
    private LinearLayout li_no_data, linear_right, li_nodata_tran;
    private TextView te_no_date_budget;
    public ListView listViewDetail;


    /**
     * Budget amount parsed from the stored string by initDetailView. The handler compares it with
     * tranSum.
     */
    private double balance;
    /**
     * Sum of the selected budget's expense rows, computed by the worker task in initDetailData.
     */
    private double tranSum;

    /**
     * Category name of the selected budget. It is the key initDetailData uses to query
     * transactions.
     */
    private String categoryName;
    public RelativeLayout relativeLayout2;
    private AdLoader adLoader;

    /**
     * Budget to select when the view is first built. Only values above 0 override the default
     * first row in onCreateView.
     */
    private int checkID = -1;

    /**
     * Has effect only if called before onCreateView, because checkID is read only there.
     */
    public void setCheckID(int checkID) {
        this.checkID = checkID;
    }

    /**
     * Resolves every color and drawable for the current light or dark mode and opens the
     * preferences. Views created later use these values, so this must run before onCreateView.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Loaded here as well because filterDataNew needs it during the first refreshBudgetData
        // call from onCreateView.
        allData = MEntity.getBugTypeStartTimeAll();
        if (Utils.isLightMode(context)) {
            mainColor = ContextCompat.getColor(context, R.color.white);
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            iv_nodate = ContextCompat.getDrawable(context, R.drawable.no_transactions);
            iv_edit = ContextCompat.getDrawable(context, R.drawable.edit);
            iv_delete = ContextCompat.getDrawable(context, R.drawable.delete);
            history = ContextCompat.getDrawable(context, R.drawable.history);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground);
            iv_serach = ContextCompat.getDrawable(context, R.drawable.icon_saerch);
            spinnerColor = ContextCompat.getColor(context, R.color.spinner_light);
            fabIcon = ContextCompat.getDrawable(context, R.drawable.fab);
            fabTint = ContextCompat.getColorStateList(context, R.color.white);

            progressbar_morehalf = ContextCompat.getDrawable(context, R.drawable.progressbar_morehalf);
            progressbar_lesshalf = ContextCompat.getDrawable(context, R.drawable.progressbar_lesshalf);
            progressbar_over = ContextCompat.getDrawable(context, R.drawable.progressbar_over);
            iv_nobudget = ContextCompat.getDrawable(context, R.drawable.no_budgets);
            progressTextColor = ContextCompat.getColor(context, R.color.text_black);

        } else {
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            iv_nodate = ContextCompat.getDrawable(context, R.drawable.dark_no_transactions);
            iv_edit = ContextCompat.getDrawable(context, R.drawable.dark_edit);
            iv_delete = ContextCompat.getDrawable(context, R.drawable.dark_delete);
            history = ContextCompat.getDrawable(context, R.drawable.dark_hisroty);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_dark);
            iv_serach = ContextCompat.getDrawable(context, R.drawable.dark_icon_saerch);
            spinnerColor = ContextCompat.getColor(context, R.color.spinner_dark);
            fabIcon = ContextCompat.getDrawable(context, R.drawable.dark_icon_add);
            fabTint = ContextCompat.getColorStateList(context, R.color.colorPrimary);
            progressbar_morehalf = ContextCompat.getDrawable(context, R.drawable.progressbar_morehalf_dark);
            progressbar_lesshalf = ContextCompat.getDrawable(context, R.drawable.progressbar_lesshalf_dark);
            progressbar_over = ContextCompat.getDrawable(context, R.drawable.progressbar_over_dark);
            iv_nobudget = ContextCompat.getDrawable(context, R.drawable.dark_no_budgets);
            progressTextColor = ContextCompat.getColor(context, R.color.white);
        }
        // Opened here because onCreate reads the stored filter from sp right after attach.
        sp = context.getSharedPreferences("Expense", Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        // Must be loaded before onCreateView, because the refreshBudgetData call there runs
        // filterDataNew, which indexes recurrStr.
        recurrStr = activity.getResources().getStringArray(R.array.budget_time);
        // A missing key falls back to 0, which shows every budget.
        if (sp.contains("filterBudgetTablet")) {
            filterBudget = sp.getInt("filterBudgetTablet", 0);
        } else {
            filterBudget = 0;
        }
    }

    @Override
    public void onDestroy() {
        // Queued tasks may still finish after shutdown. Their results reach the handler, which
        // ignores them once the fragment is no longer added.
        fixedThreadPool.shutdown();
        super.onDestroy();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds both panes and binds them. It loads the budget list, then the detail of the
        // chosen budget, and starts the native ad request when ads are enabled.
        View view = inflater.inflate(R.layout.budgets_fragment_large, container, false);
        RelativeLayout search = view.findViewById(R.id.re_search);
        search.setOnClickListener(this);
        search.setBackground(backgound);

        ((ImageView) view.findViewById(R.id.ed_search)).setImageDrawable(iv_serach);
        String[] spinnerLabels = getResources().getStringArray(R.array.budget_time_all);

        TextView cal_text_Date = view.findViewById(R.id.cal_text_date);
        linear_right = view.findViewById(R.id.linear_right);
        li_nodata_tran = view.findViewById(R.id.no_data_tran);
        ((ImageView) view.findViewById(R.id.iv_no_date_budget)).setImageDrawable(iv_nobudget);
        li_no_data = view.findViewById(R.id.li_no_data);

        ((TextView) view.findViewById(R.id.textView22_tran)).setTextColor(textColor1);
        ((ImageView) view.findViewById(R.id.iv_no_data_tran)).setImageDrawable(iv_nodate);

        te_no_date_budget = view.findViewById(R.id.te_no_date_budget);
        te_no_date_budget.setTextColor(textColor1);
        cal_text_Date.setTextColor(textColor);
        ConstraintLayout left = view.findViewById(R.id.right_detail);
        // A new drawable from the constant state gives this pane its own instance, separate from
        // the one already set on the search bar.
        left.setBackground(backgound.getConstantState().newDrawable());

        ((TextView) view.findViewById(R.id.title)).setTextColor(textColor);

        // The right pane stays hidden until the handler gets a non-empty budget list and calls
        // setNoBudgetData(false).
        linear_right.setVisibility(View.GONE);


        // A text view stands in for a spinner. Tapping it opens a PopupWindow that lists the
        // period labels.
        AppCompatTextView spinnerRight = view.findViewById(R.id.spinner_right);
        MySimpleSpinnerAdapter adaptor = new MySimpleSpinnerAdapter(activity, spinnerLabels);
        View conventView = getLayoutInflater().inflate(R.layout.my_spinner_layout, null, false);
        CardView cardView = conventView.findViewById(R.id.cardview);
        cardView.setCardBackgroundColor(spinnerColor);

        ListView listViewPop = conventView.findViewById(R.id.listview);
        listViewPop.setAdapter(adaptor);
        // The popup is created focusable, so a touch outside closes it.
        PopupWindow pop = new PopupWindow(conventView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        spinnerRight.setOnClickListener(v -> {
            // 150 dp is converted to pixels for the screen density each time before the popup is
            // shown.
            pop.setWidth(Utils.dip2px(activity, 150));
            pop.showAsDropDown(spinnerRight);
        });
        listViewPop.setOnItemClickListener((parent, view1, position, id) -> {
            pop.dismiss();
            // The row position is the filter index. It is committed synchronously first, because
            // refreshBudgetData reads the filter back from sp rather than from the field.
            filterBudget = position;
            sp.edit().putInt("filterBudgetTablet", filterBudget).commit();
            // Index 0 keeps the current selection when it is still set. It falls back to the first
            // row when _id is -1 or no longer in the filtered list.
            refreshBudgetData(0);
            // This runs straight away on the UI thread. It uses the _id that refreshBudgetData has
            // already chosen synchronously, even though the expense sums are still being computed
            // in the background.
            initDetailView();
            initDetailData(1);
            spinnerRight.setText(spinnerLabels[filterBudget]);
        });
        // Shows the label of the stored filter before any popup choice has been made.
        spinnerRight.setText(spinnerLabels[filterBudget]);


        listView = view.findViewById(R.id.listview);

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(this);
        fab.setBackgroundTintList(fabTint);
        fab.setImageDrawable(fabIcon);

        ImageView iv_history = view.findViewById(R.id.iv_history);
        iv_history.setOnClickListener(this);
        iv_history.setImageDrawable(history);

        budgetAdapter = new BudgetItemAdapter(activity, 1);
        listView.setAdapter(budgetAdapter);
        // Selecting a row stores its budget id, marks the row checked and reloads the right pane
        // for that budget.
        budgetAdapter.setOnItemClickListener((view12, position) -> {
            _id = (int) mList.get(position).get("_id");
            Log.e("Tag", "aaa111:" + _id);
            listView.setItemChecked(position, true);
            initDetailView();
            initDetailData(1);
        });
        // Filling mList synchronously here lets the size check below decide the initial selection.
        // The list views themselves are updated later when message 1 arrives.
        refreshBudgetData(0);


        listViewDetail = view.findViewById(R.id.mListView);
        ImageView edit = view.findViewById(R.id.edit);
        ImageView delete = view.findViewById(R.id.delete);
        edit.setImageDrawable(iv_edit);
        delete.setImageDrawable(iv_delete);
        edit.setOnClickListener(this);
        delete.setOnClickListener(this);

        te_category = view.findViewById(R.id.textView14);
        te_date = view.findViewById(R.id.textView64);
        te_day = view.findViewById(R.id.textView15);
        te_amount = view.findViewById(R.id.textView58);

        te_balance = view.findViewById(R.id.textView18);
        te_left = view.findViewById(R.id.textView65);
        iv_category = view.findViewById(R.id.imageView2);
        progressBar = view.findViewById(R.id.progressBar);

        relativeLayout2 = view.findViewById(R.id.relativeLayout2);
        icon_cycle = view.findViewById(R.id.imageView5);

        textView21 = view.findViewById(R.id.textView21);
        relativeLayout2.setBackgroundColor(mainColor);
        te_category.setTextColor(textColor);
        te_day.setTextColor(textColor1);
        te_date.setTextColor(textColor1);
        textView21.setTextColor(textColor1);
        te_balance.setTextColor(progressTextColor);
        ((TextView) view.findViewById(R.id.textView19)).setTextColor(progressTextColor);
        te_amount.setTextColor(progressTextColor);
        te_left.setTextColor(progressTextColor);
        bugAdapter = new BudgetDetailsLargeAdapter(activity);

        // Runs after the detail views are bound, because initDetailView writes to them. checkID
        // above 0 overrides the first-row default chosen by refreshBudgetData.
        if (mList.size() > 0) {
            if (checkID > 0) {
                _id = checkID;
            } else {
                _id = (int) mList.get(0).get("_id");
            }
            initDetailView();
            initDetailData(1);
        }
        // A row whose "childTransactions" string parses to 1 only shows a dialog. Any other row
        // opens the transaction detail screen with its id and payee name.
        listViewDetail.setOnItemClickListener((adapterView, view2, position, id) -> {
            if (Integer.parseInt((String) mDetailList.get(position).get("childTransactions")) == 1) {
                setDialogRetry(activity.getString(R.string.a_split_transaction));
            } else {
                // This local _id shadows the selected budget id field and holds the transaction's
                // id.
                int _id = (int) mDetailList.get(position).get("_id");
                int parTransaction = (int) mDetailList.get(position).get("parTransaction");
                String name = (String) mDetailList.get(position).get("payeeName");
                Intent it = new Intent();
                it.putExtra("_id", _id);

                // parTransaction 4 is labelled "Transfer", the same rule reFillData uses for the
                // list.
                if (parTransaction == 4) {
                    it.putExtra("name", "Transfer");
                } else {
                    it.putExtra("name", name);
                }
                it.setClass(activity, TransactionDetailsLargeActivity.class);
                // Started on the host activity with request code 2. The platform delivers the
                // result to the activity's onActivityResult.
                activity.startActivityForResult(it, 2);
            }

        });

        // The ad template stays hidden until a native ad is delivered and is hidden again if
        // loading fails.
        if (MyApplication.showAd) {
            TemplateView template = view.findViewById(R.id.my_template);
            template.setVisibility(View.GONE);

            MobileAds.initialize(activity);
            AdLoader builder = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id)).forNativeAd(nativeAd -> {
                template.setNativeAd(nativeAd, Utils.isLightMode(activity), mainColor);
                template.setVisibility(View.VISIBLE);
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    template.setVisibility(View.GONE);
                }
            }).build();
            builder.loadAd(new AdRequest.Builder().build());
        }

        return view;
    }

    /**
     * Reloads and filters the budgets, then chooses the selected id. Index 1 always selects the
     * first row. Any other index keeps the current _id if it is still in the filtered list, and
     * otherwise falls back to the first row. An empty list sets _id to -1.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void refreshBudgetData(int index) {
        allData = MEntity.getBugTypeStartTimeAll();
        // Covers a call that arrives before onAttach has opened the preferences.
        if (sp == null) {
            sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        }
        // The filter is read back from storage on every call, so a value committed just before is
        // used.
        if (sp.contains("filterBudgetTablet")) {
            filterBudget = sp.getInt("filterBudgetTablet", 0);
        } else {
            filterBudget = 0;
        }
        // The query gets the filter index shifted down by one, so spinner index 0 is passed as -1.
        mList = ExpenseDBHelperUtils.selectBudgetsAll(activity, filterBudget - 1);
        // filterDataNew returns a new list that holds the same row maps, so clearing mList does
        // not empty it. mList then holds only the kept rows.
        List<Map<String, Object>> list = filterDataNew(mList, filterBudget);
        mList.clear();
        mList.addAll(list);
        if (mList.size() > 0) {
            if (index == 1) {
                _id = (int) mList.get(0).get("_id");
            } else {
                boolean found = false;
                for (Map<String, Object> budget : mList) {
                    // Compares with the boxed _id, so it matches only when the stored id is an
                    // Integer of the same value.
                    if (budget.get("_id").equals(_id)) {
                        found = true;
                    }
                }
                if (_id == -1 || !found) {
                    _id = (int) mList.get(0).get("_id");
                }
            }
        } else {
            _id = -1;
        }

        // Sum the expenses of each budget in the background, then refresh the list
        final List<Map<String, Object>> budgets = mList;
        // Runs on the worker thread. Each budget's expense total is stored in its row map, and
        // message 1 then tells the handler to redraw the list.
        fixedThreadPool.execute(() -> {
            for (int i = 0; i < budgets.size(); i++) {
                // Each budget is summed over its own start and end dates and category name.
                long start = (long) budgets.get(i).get("startDate");
                long end = (long) budgets.get(i).get("endDate");
                String category = budgets.get(i).get("categoryName").toString();
                ArrayList<HashMap<String, Object>> data = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, category, start, end);

                String s = "0";
                BigDecimal bdSum = new BigDecimal(s);
                // Only rows with an expense account and no income account are added. For example,
                // amounts "12.50" (expense only) and "30" (both accounts set) give a sum of 12.50.
                // BigDecimal keeps the cents exact.
                for (Map map : data) {
                    String amount = (String) map.get("amount");
                    int expenseAccount = (int) map.get("expenseAccount");
                    int incomeAccount = (int) map.get("incomeAccount");

                    BigDecimal bigDecimal = new BigDecimal(amount);
                    if (expenseAccount > 0 && incomeAccount <= 0) {
                        bdSum = bdSum.add(bigDecimal);
                    }
                }

                // The total is written into the same map that mList and the list adapter hold,
                // from the worker thread.
                if (budgets.size() > 0)
                    budgets.get(i).put("transactionAmount", bdSum);
            }

            // Sends message 1 to the handler, which applies the updated list on the handler's
            // thread.
            handler.obtainMessage(1).sendToTarget();
        });
    }

    /**
     * Reads the selected budget synchronously on the calling thread. It fills the fields that
     * initDetailData needs and sets the header texts, icons and amount.
     */
    private void initDetailView() {
        if (_id == -1) return;

        long currentDate = CalendarUtils.getDateCorrectToDay();

        mbudget = ExpenseDBHelperUtils.selectBudgetsById(activity, _id);
        // If the id is no longer found, the fields and views keep their previous values.
        if (mbudget.size() == 0) return;
        String amount = mbudget.get(0).get("amount").toString();
        startDate = (long) mbudget.get(0).get("startDate");
        endDate = (long) mbudget.get(0).get("endDate");
        int type = (int) mbudget.get(0).get("typeRange");
        int selectionCate = (int) mbudget.get(0).get("category");
        int isSystemRecord = (int) mbudget.get(0).get("isSystemRecord");
        categoryName = (String) mbudget.get(0).get("categoryName").toString();
        int iconName = (int) mbudget.get(0).get("iconName");
        boolean checkRecurr = (int) mbudget.get(0).get("isRepeat") == 1;
        if (checkRecurr) {
            icon_cycle.setVisibility(View.VISIBLE);
        } else {
            icon_cycle.setVisibility(View.GONE);
        }
        balance = Double.parseDouble(amount);
        // The day count comes from MEntity.getGapDay and is put into the "X" placeholder of the
        // day text below.
        int day = MEntity.getGapDay(System.currentTimeMillis(), startDate, endDate, type);

        String typeName = "custom ragne";
        // The loop does not stop at a match, so the last matching preset index decides the name.
        for (int j = 0; j < allData.size(); j++) {
            Map<Long, Long> map = allData.get(j);
            if (map.containsKey(startDate) && map.containsValue(endDate)) {
                typeName = MEntity.getTypeRangetoIndex(j, activity);
            }
        }

        // A budget with no matching preset shows its short start and end dates. Otherwise the
        // preset name is shown, and the second line below always shows the full dates with a
        // four-digit year.
        if (typeName.equals("custom ragne")) {
            String startTime = CalendarUtils.dateToMMDDYY(startDate);
            String endTime = CalendarUtils.dateToMMDDYY(endDate);
            typeName = startTime + " - " + endTime;
            te_date.setText(typeName);
        } else {
            te_date.setText(typeName);
        }
        String startTime = CalendarUtils.dateToMMDDYYYY(startDate);
        String endTime = CalendarUtils.dateToMMDDYYYY(endDate);
        typeName = startTime + " - " + endTime;
        textView21.setText(typeName);

        // Counts above 1 use the plural strings and other counts use the singular ones. A start
        // after today reads "to begin", otherwise "left". For example, day 3 with a future start
        // replaces "X" in days_to_begin with 3.
        if (type == 0) {
            if (day > 1) {
                if (startDate > currentDate) {
                    te_day.setText(getResources().getString(R.string.days_to_begin).replace("X", "" + day));
                } else {
                    te_day.setText(getResources().getString(R.string.days_left).replace("X", "" + day));
                }
            } else {
                if (startDate > currentDate) {
                    te_day.setText(getResources().getString(R.string.day_to_begin).replace("X", "" + day));
                } else {
                    te_day.setText(getResources().getString(R.string.day_left).replace("X", "" + day));
                }
            }
        } else {
            if (day > 1) {
                if (startDate > currentDate) {
                    te_day.setText(getResources().getString(R.string.days_to_begin).replace("X", "" + day));
                } else {
                    te_day.setText(getResources().getString(R.string.days_left).replace("X", "" + day));
                }
            } else {
                if (startDate > currentDate) {
                    te_day.setText(getResources().getString(R.string.day_to_begin).replace("X", "" + day));
                } else {
                    te_day.setText(getResources().getString(R.string.day_left).replace("X", "" + day));
                }
            }
        }

        // Category 0 stands for all categories and uses system icon index 45. Other values show
        // the category's own name and icon.
        if (selectionCate == 0) {
            te_category.setText(R.string.allcatrgory);
            iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[45]);
        } else {
            te_category.setText(categoryName);
            // In Chinese the translated name replaces the name just set.
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                String cate_localized = translationHelper.translationCategroyZh(categoryName);
                te_category.setText(cate_localized);
            }
            // iconName indexes the system icon array when isSystemRecord is 1 and the custom icon
            // array when it is 0. Any other value leaves the previous image.
            if (isSystemRecord == 1) {
                iv_category.setImageResource(Common.SYSTEM_CATEGORY_ICON[iconName]);
            } else if (isSystemRecord == 0) {
                iv_category.setImageResource(Common.NEW_CATEGORY_ICON[iconName]);
            }
        }
        te_amount.setText(MyApplication.currencyStr + MEntity.myFormat(amount));

    }

    /**
     * Loads the selected budget's transactions on the worker thread, totals the expenses into
     * tranSum, prepares the rows with reFillData and posts message 2. Index 2 first runs the
     * recurring check with the current time. The onActivityResult paths with result 2, and with
     * request 4 and result 1, use index 2.
     */
    private void initDetailData(int index) {
        if (_id == -1) return;
        fixedThreadPool.execute(() -> {
            if (index == 2) {
                TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
            }
            // Uses categoryName, startDate and endDate from the last initDetailView call. Those
            // are fields, so they hold whatever was set before this task runs.
            mDetailList = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, categoryName, startDate, endDate);


            String s = "0";
            BigDecimal bdSum = new BigDecimal(s);
            // Same expense rule as the per-budget sum in refreshBudgetData: expense account set
            // and no income account.
            for (Map map : mDetailList) {
                String amount = (String) map.get("amount");
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");

                BigDecimal bigDecimal = new BigDecimal(amount);
                if (expenseAccount > 0 && incomeAccount <= 0) {
                    bdSum = bdSum.add(bigDecimal);
                }
            }

            tranSum = bdSum.doubleValue();
            // Rows are completed here, on the worker thread, before the adapter receives them.
            reFillData(mDetailList);
            handler.obtainMessage(2).sendToTarget();
        });
    }

    /**
     * Created when the fragment is constructed, on that thread's looper, so UI changes from worker
     * results run there. Message 1 redraws the budget list, message 2 the detail pane, and message
     * 3 rebinds the detail list and reloads the detail.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Results that arrive after the fragment has left its activity are dropped.
            if (!isAdded()) {
                return false;
            }
            if (msg.what == 1) {
                budgetAdapter.setAdapterData(mList);
                budgetAdapter.notifyDataSetChanged();
                if (mList.size() > 0) {
                    setNoBudgetData(false);
                } else {
                    setNoBudgetData(true);
                    // With no budgets the whole right pane is hidden, so the empty-transactions
                    // view is hidden too.
                    setNoTranstaionData(false);
                }
            } else if (msg.what == 2) {
                if (mList.size() > 0) {
                    setNoBudgetData(false);
                    // The detail list is null until the first initDetailData task has run.
                    if (mDetailList == null) return false;
                    if (mDetailList.size() > 0) {
                        setNoTranstaionData(false);
                    } else {
                        setNoTranstaionData(true);
                    }
                    bugAdapter.setAdapterDate(mDetailList);
                    listViewDetail.setAdapter(bugAdapter);

                    // Checks the row of the selected budget again, because the list may have been
                    // redrawn since it was clicked.
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).get("_id").equals(_id)) {
                            listView.setItemChecked(i, true);

                        }
                    }


                    // ProgressBar takes ints, so amounts are scaled to cents. For example, a
                    // balance of 250.75 becomes 25075 and a sum of 100.5 becomes 10050. Java's
                    // double-to-int cast caps values above 21474836.47 at Integer.MAX_VALUE.
                    int new_balance = (int) (balance * 100);
                    int new_tranSum = (int) (tranSum * 100);

                    // Three cases: spent above half, spent up to half, and overspent. With a
                    // balance of 100, a sum of 60 uses the more-than-half drawable, 40 uses the
                    // less-than-half drawable, and 120 uses the overspent drawable with 20 shown.
                    if (balance - tranSum >= 0) {
                        if (tranSum > balance / 2) {

                            // A new drawable from the constant state gives the progress bar its
                            // own instance on each refresh.
                            progressBar.setProgressDrawable(progressbar_morehalf.getConstantState().newDrawable());
                            progressBar.setMax(new_balance);
                            Utils.showProgressBarAnim(progressBar, new_tranSum);
                            // MyApplication.budget chooses between showing what is left (balance
                            // minus sum) and what has been spent.
                            if (MyApplication.budget) {
                                te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + (balance - tranSum)));
                                te_left.setText(getResources().getString(R.string.left_label));
                            } else {
                                te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + (tranSum)));
                                te_left.setText(getResources().getString(R.string.spent_label));
                            }
                        } else {
                            progressBar.setProgressDrawable(progressbar_lesshalf.getConstantState().newDrawable());
                            progressBar.setMax(new_balance);
                            Utils.showProgressBarAnim(progressBar, new_tranSum);
                            if (MyApplication.budget) {
                                te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + (balance - tranSum)));
                                te_left.setText(getResources().getString(R.string.left_label));
                            } else {
                                te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + (tranSum)));
                                te_left.setText(getResources().getString(R.string.spent_label));
                            }
                        }
                    } else {
                        progressBar.setProgressDrawable(progressbar_over.getConstantState().newDrawable());
                        progressBar.setMax(new_balance);
                        Utils.showProgressBarAnim(progressBar, new_tranSum);

                        // When overspent, the excess is shown whatever MyApplication.budget says.
                        te_balance.setText(MyApplication.currencyStr + Utils.doubl2str("" + (tranSum - balance)));
                        te_left.setText(getResources().getString(R.string.Overspent_label));
                    }


                } else {
                    setNoBudgetData(true);
                }
            } else if (msg.what == 3) {
                // Rebinds the current detail rows and checks the selected budget row, then reloads
                // the header and transactions.
                bugAdapter.setAdapterDate(mDetailList);
                listViewDetail.setAdapter(bugAdapter);
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).get("_id").equals(_id)) {
                        listView.setItemChecked(i, true);
                    }
                }
                if (mList.size() > 0) {
                    setNoBudgetData(false);
                } else {
                    setNoBudgetData(true);
                    setNoTranstaionData(false);
                }
                initDetailView();
                initDetailData(1);
            }
            return false;
        }
    });


    /**
     * Changes each transaction row in place for the detail adapter. It sets PinnedSectionType 0,
     * gives a fallback icon to rows without a category, and adds a bill name to the payee or sets
     * "Transfer" or "--".
     */
    public void reFillData(ArrayList<HashMap<String, Object>> data) {
        for (Map map : data) {
            map.put("PinnedSectionType", 0);
            int ruleId = (int) map.get("transactionHasBillRule");
            int itemId = (int) map.get("transactionHasBillItem");
            int parTransaction = (int) map.get("parTransaction");
            String payeeName = (String) map.get("payeeName");


            int id = (int) map.get("categoryId");
            // A row with no category gets icon index 47 when both accounts are set and 23
            // otherwise.
            if (id <= 0) {
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                if (expenseAccount > 0 && incomeAccount > 0) {
                    map.put("iconName", 47);
                } else {
                    map.put("iconName", 23);
                }

            }


            // A bill rule takes precedence over a bill item. Each lookup reads row 0, so it needs
            // at least one result. A null payee with bill "Rent" becomes "--(Rent)", and payee
            // "Shop" becomes "Shop(Rent)".
            if (ruleId > 0) {
                List<Map<String, Object>> mBillRule = ExpenseDBHelperUtils.selectBillRuleById(activity, ruleId);
                String billName = mBillRule.get(0).get("ep_billName").toString();
                if (payeeName == null) {
                    map.put("payeeName", "--(" + billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + billName + ")");
                }

            } else if (itemId > 0) {
                List<Map<String, Object>> mBillConcrete = ExpenseDBHelperUtils.selectBillItemById(activity, itemId);
                String billName = mBillConcrete.get(0).get("ep_billName").toString();
                if (payeeName == null) {
                    map.put("payeeName", "--(" + billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + billName + ")");
                }

            } else {
                // parTransaction 4 always becomes "Transfer". Other rows keep a non-null payee and
                // only a null one becomes "--".
                if (parTransaction == 4) {
                    map.put("payeeName", "Transfer");
                } else {
                    if (payeeName == null) {
                        map.put("payeeName", "--");
                    }
                }
            }
        }
    }


    // Inserts native ad placeholders before rows 0, 14 and 30 and loads one ad per placeholder
    public ArrayList<HashMap<String, Object>> AddAdLoaderData(ArrayList<HashMap<String, Object>> data) {
        // Placeholders carry PinnedSectionType 1 and "ad_banner" false. For example, 20 rows get
        // placeholders before rows 0 and 14, which gives 22 rows and countAD 2. An empty list adds
        // none and loads no ads.
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("ad_banner", false);
        map2.put("PinnedSectionType", 1);
        ArrayList<HashMap<String, Object>> newData = new ArrayList<>();
        int countAD = 0;
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                countAD++;
                newData.add(map2);
                newData.add(data.get(i));
            } else if (i == 14) {
                countAD++;
                newData.add(map2);
                newData.add(data.get(i));
            } else if (i == 30) {
                countAD++;
                newData.add(map2);
                newData.add(data.get(i));
            } else {
                newData.add(data.get(i));
            }
        }
        // The input list is refilled in place, so a caller holding it sees the placeholders.
        data.clear();
        data.addAll(newData);

        if (countAD > 0) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id));
            // Each delivered ad goes into the first placeholder map without a "nativeAd" key. The
            // adapter is notified only once the loader reports it is no longer loading.
            adLoader = builder.forNativeAd(nativeAd -> {

                for (int i = 0; i < data.size(); i++) {
                    if ((int) data.get(i).get("PinnedSectionType") == 1)
                        if (!data.get(i).containsKey("nativeAd")) {
                            data.get(i).put("nativeAd", nativeAd);
                            break;
                        }
                }

                if (!adLoader.isLoading()) {
                    bugAdapter.notifyDataSetChanged();
                }

            }).build();
            // Requests as many native ads as placeholders were inserted.
            adLoader.loadAds(new AdRequest.Builder().build(), countAD);
        }


        return data;
    }


    /**
     * Adds "periodName" and "day" to every row, including rows left out, and returns a new list of
     * the kept rows. Filter 1 keeps only rows with no matching preset. Filters 2 to 9 keep rows
     * whose period name equals recurrStr at the filter index minus one, so filter 3 matches
     * recurrStr[2]. Any other value keeps all rows.
     */
    private List<Map<String, Object>> filterDataNew(List<Map<String, Object>> data, int filterBudget) {
        List<Map<String, Object>> results = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            int type = (int) data.get(i).get("typeRange");
            long startDate = (long) data.get(i).get("startDate");
            long endDate = (long) data.get(i).get("endDate");
            int day = MEntity.getGapDay(System.currentTimeMillis(), startDate, endDate, type);
            String typeName = "custom ragne";
            // Same preset lookup as in initDetailView: the last allData entry whose key and value
            // match the budget's dates names the period.
            for (int j = 0; j < allData.size(); j++) {
                Map<Long, Long> map = allData.get(j);
                if (map.containsKey(startDate) && map.containsValue(endDate)) {
                    typeName = MEntity.getTypeRangetoIndex(j, activity);
                }
            }
            data.get(i).put("periodName", typeName);
            data.get(i).put("day", day);
            if (filterBudget == 1) {
                if (typeName.equals("custom ragne")) {
                    results.add(data.get(i));
                }
            } else if (filterBudget == 2) {
                if (typeName.equals(recurrStr[1])) {
                    results.add(data.get(i));
                }
            } else if (filterBudget == 3) {
                if (typeName.equals(recurrStr[2])) {
                    results.add(data.get(i));
                }
            } else if (filterBudget == 4) {
                if (typeName.equals(recurrStr[3])) {
                    results.add(data.get(i));
                }
            } else if (filterBudget == 5) {
                if (typeName.equals(recurrStr[4])) {
                    results.add(data.get(i));
                }
            } else if (filterBudget == 6) {
                if (typeName.equals(recurrStr[5])) {
                    results.add(data.get(i));
                }
            } else if (filterBudget == 7) {
                if (typeName.equals(recurrStr[6])) {
                    results.add(data.get(i));
                }
            } else if (filterBudget == 8) {
                if (typeName.equals(recurrStr[7])) {
                    results.add(data.get(i));
                }
            } else if (filterBudget == 9) {
                if (typeName.equals(recurrStr[8])) {
                    results.add(data.get(i));
                }
            } else {
                results.add(data.get(i));
            }

        }
        return results;
    }


    /**
     * Shows a cancellable message dialog whose OK button only closes it.
     */
    public void setDialogRetry(String str) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(str).setCancelable(true).setPositiveButton(activity.getString(R.string.ok_label), (dialog, which) -> {

        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Request 1 comes back from the edit screen: result 1 reloads normally, and result 2 reloads
     * and runs the recurring check. Request 4 with result 1 comes back from the create screen and
     * selects the returned budget id. refreshBudgetData(0) keeps that id only if it passes the
     * current filter, otherwise it selects the first row.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            refreshBudgetData(0);
            initDetailView();
            initDetailData(1);
        } else if (requestCode == 1 && resultCode == 2) {
            refreshBudgetData(0);
            initDetailView();
            initDetailData(2);
        } else if (requestCode == 4 && resultCode == 1) {
            if (data != null)
                if (data.hasExtra("_id")) {
                    _id = data.getIntExtra("_id", 0);
                }
            refreshBudgetData(0);
            initDetailView();
            initDetailData(2);
        }
        Log.e("Tag", "budget onActivityResult:" + requestCode + " " + resultCode);

    }

    /**
     * Request codes are 4 for create, 5 for history, 1 for edit and 2 for search, and they match
     * the cases handled in onActivityResult. Edit passes the selected budget id.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            Intent intent = new Intent();
            intent.setClass(activity, CreatNewBudgetsActivity.class);
            activity.startActivityForResult(intent, 4);

        } else if (v.getId() == R.id.iv_history) {
            Intent intent = new Intent();
            intent.setClass(activity, BudgetHistoryLargeActivity.class);
            activity.startActivityForResult(intent, 5);
        } else if (v.getId() == R.id.edit) {
            Intent intent = new Intent();
            intent.putExtra("_id", _id);
            intent.setClass(activity, EditBudgetsActivity.class);
            activity.startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.delete_Budget));
            builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton(activity.getString(R.string.delete_label), (dialog, which) -> {
                // After the delete, the widget is refreshed and refreshBudgetData(1) selects the
                // first remaining budget. If none remain, _id becomes -1 and the detail loaders
                // return at once.
                ExpenseDBHelperUtils.updateBudgetDelete(activity, _id);
                Utils.refreshWidget(activity, true, false, false);
                refreshBudgetData(1);
                initDetailView();
                initDetailData(1);
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (v.getId() == R.id.re_search) {
            Intent intent = new Intent();
            intent.setClass(activity, SearchTransactionLargeActivity.class);
            activity.startActivityForResult(intent, 2);
        }
    }

    /**
     * true shows the empty-budgets image and text and hides the budget list and the right pane.
     * false does the reverse.
     */
    private void setNoBudgetData(boolean voice) {

        if (voice) {
            listView.setVisibility(View.GONE);
            li_no_data.setVisibility(View.VISIBLE);
            linear_right.setVisibility(View.GONE);
            te_no_date_budget.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            li_no_data.setVisibility(View.GONE);
            linear_right.setVisibility(View.VISIBLE);
            te_no_date_budget.setVisibility(View.GONE);
        }
    }

    /**
     * true shows the empty-transactions view in place of the detail list. false shows the list.
     */
    private void setNoTranstaionData(boolean voice) {
        if (voice) {
            li_nodata_tran.setVisibility(View.VISIBLE);
            listViewDetail.setVisibility(View.GONE);
        } else {
            li_nodata_tran.setVisibility(View.GONE);
            listViewDetail.setVisibility(View.VISIBLE);
        }
    }
}
