/*
 * Builds and drives a "today" screen that lists the current day's transactions with income and
 * expense totals, the budgets whose period covers now with their spending, the bills due in the
 * day that are not yet fully paid, and a footer. initData queries the database helpers into four
 * TodayDao sections in that order, and the adapter displays them; refresh reruns this after any
 * change. Click and long-click handlers on the adapter open detail or edit screens or show menus
 * that edit, clear, duplicate or delete items, chosen by the item's flag (1 transaction, 2 budget,
 * 3 bill). Bill deletion either moves a recurring rule's dates or records a bill item, then starts
 * NotificationService and refreshes widgets and the list.
 */
package com.elnovel.bwallet.today;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillDetailsActivity;
import com.elnovel.bwallet.bills.BillEditActivity;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.budgets.BudgetDetailsActivity;
import com.elnovel.bwallet.budgets.EditBudgetsActivity;
import com.elnovel.bwallet.databinding.TodayFragmentBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.large.TransactionDetailsLargeActivity;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.transaction.EditTransactionActivity;
import com.elnovel.bwallet.transaction.TransactionDetailsActivity;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TodayFragment extends Fragment {

    /**
     * View binding set in onCreateView; the list and header views are reached through it.
     */
    private TodayFragmentBinding binding;
    /**
     * Rebuilt from scratch on every initData call; its element order (transactions, budgets,
     * bills, footer) is the display order handed to the adapter.
     */
    private ArrayList<TodayDao> mTodayDao;
    private TodayAdapter adapter;
    /**
     * Written just before each launch of BillEditActivity and sent as the "edit_status" extra: 0
     * for a plain bill rule, 1 for "only this" or a stored bill item, 2 for the second choice of
     * the change dialog.
     */
    private int edit_status;
    /**
     * Loaded once in onCreate; each map pairs a start time with an end time, and a budget whose
     * dates match entry i gets the period name for index i in filterDataNew.
     */
    private List<Map<Long, Long>> mAllData;
    /**
     * Background colour picked in onAttach from the light or dark mode setting, applied to the
     * root and header in onCreateView.
     */
    private int mainColor;

    /**
     * Two labels for the bill delete choice dialog: index 0 deletes one occurrence, index 1
     * deletes it and the later ones.
     */
    private String[] dataDelete;
    /**
     * Two labels for the bill change choice dialog: index 0 maps to edit_status 1, index 1 to
     * edit_status 2.
     */
    private String[] data;
    private String[] recurrStr;

    /**
     * Chooses the large-screen detail activity and the MainLargeActivty refresh calls instead of
     * the MainActivity ones.
     */
    private boolean isTablet;

    /**
     * Stores the given index in the fragment arguments under the key "index".
     */
    public static TodayFragment newInstance(int index) {
        TodayFragment fragment = new TodayFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onAttach(Context context) {
        // Resources are resolved here because the context is first available in onAttach, and
        // onCreateView needs mainColor before it colours the views.
        super.onAttach(context);
        isTablet = Utils.isTablet(context);
        mainColor = Utils.isLightMode(context)?ContextCompat.getColor(context, R.color.white):ContextCompat.getColor(context, R.color.dark_theme);
        recurrStr = context.getResources().getStringArray(R.array.budget_time);
        dataDelete =new String[]{context.getString(R.string.Delete_only_this_bill), context.getString(R.string.Delete_only_this_bill1)};
        data =new String[]{context.getString(R.string.Change_only_this_bill), context.getString(R.string.Change_only_this_bill1)};
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created once per fragment instance so the views built in onCreateView and
        // the refresh calls share it.
        adapter = new TodayAdapter(getActivity());
        mAllData = MEntity.getBugTypeStartTimeAll();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TodayFragmentBinding
                .inflate(inflater, container, false);
        binding.getRoot().setBackgroundColor(mainColor);
        binding.textView34.setBackgroundColor(mainColor);
        // initData has to run before setData, otherwise mTodayDao would still be null when it
        // reaches the adapter.
        initData();
        binding.recyleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyleview.setAdapter(adapter);
        adapter.setData(mTodayDao);
        initview();
        return binding.getRoot();
    }

    /**
     * Called after deletes from this fragment's dialogs; reloads every section from the database
     * and redraws the whole list.
     */
    public void refresh(){
        initData();
        adapter.setData(mTodayDao);
        adapter.notifyDataSetChanged();
    }

    private void initview() {
        // Short click opens a read-only screen for the item's flag; results go to the host
        // activity with request code 133, not to this fragment.
        adapter.setonItemClickListener((view, map, mFlag) -> {
            if(mFlag == 1){
                int _id = (int) map.get("_id");
                int parTransaction =(int)map.get("parTransaction");
                String str_name=(String) map.get("payeeName");
                Intent mIntent = new Intent();
                mIntent.putExtra("_id", _id);
                // parTransaction 4 marks a transfer, so the detail screen gets the fixed title
                // "Transfer" instead of the payee name.
                if(parTransaction==4){
                    mIntent.putExtra("name", "Transfer");
                }else{
                    mIntent.putExtra("name", str_name);
                }
                if (isTablet){
                    mIntent.setClass(getActivity(), TransactionDetailsLargeActivity.class);
                }else{
                    mIntent.setClass(getActivity(), TransactionDetailsActivity.class);
                }
                getActivity().startActivityForResult(mIntent, 133);
            }else if(mFlag == 2){
                int _id = (int) map.get("_id");

                Intent mIntent = new Intent();
                mIntent.putExtra("_id", _id);
                mIntent.setClass(getActivity(), BudgetDetailsActivity.class);
                getActivity().startActivityForResult(mIntent, 133);
            }else if(mFlag == 3){
                Intent mIntent = new Intent();
                // Bills pass their whole row map, not just an id, because the bill detail screen
                // reads the map directly.
                mIntent.putExtra("dataMap", (Serializable) map);
                mIntent.setClass(getActivity(), BillDetailsActivity.class);
                getActivity().startActivityForResult(mIntent, 133);
            }
        });

        // Long click shows a menu for the item type; the listener always returns true, so the
        // event counts as handled for every flag.
        adapter.setOnItemLongClickListener((view, map, mFlag) -> {
            if (mFlag == 1) {
                int _id = (int) map.get("_id");
                // The same id as a string is what updateTranDeleteChild takes to mark child rows
                // of this transaction as deleted.
                String _parID = map.get("_id").toString();
                int isClear = (int) map.get("isClear");
                int transactionHasBillItem=(int)map.get("transactionHasBillItem");
                int transactionHasBillRule=(int)map.get("transactionHasBillRule");
                int parTransaction =(int)map.get("parTransaction");
                int pageview=0;
                // Maps the transaction kind to the page index of the create screen used by the
                // duplicate action: 0, 2 and -1 go to page 0, 1 to page 1, 4 to page 2; any other
                // value stays 0.
                if(parTransaction == 0||parTransaction == 2||parTransaction == -1){
                    pageview=0;
                }else if(parTransaction == 1){
                    pageview=1;
                }else if(parTransaction == 4){
                    pageview=2;
                }
                String clearText = getActivity().getString(R.string.clear);
                int insertClear = 1;
                // The third menu entry toggles cleared state: a cleared row (isClear 1) is offered
                // "Unclear" and written back as 0, others as 1.
                if (isClear == 1) {
                    clearText = getActivity().getString(R.string.Unclear);
                    insertClear = 0;
                }
                final int insertClear_0 = insertClear;
                final int pageview_1=pageview;
                final String[] myDialogueButton_2 = new String[]{getActivity().getString(R.string.Edit), getActivity().getString(R.string.delete_label), clearText, getActivity().getString(R.string.duplicate)};
                final String[] myDialogueButton_3 = new String[]{getActivity().getString(R.string.Edit), getActivity().getString(R.string.delete_label), clearText};
                AlertDialog.Builder mLongbuilder = new AlertDialog.Builder(getActivity());
                // A transaction linked to a bill item or bill rule gets the three-entry menu
                // without "duplicate", and its edit opens the bill payment editor instead.
                mLongbuilder.setItems((transactionHasBillItem > 0 || transactionHasBillRule > 0) ? myDialogueButton_3 : myDialogueButton_2, (dialog, which) -> {
                    if (which == 0) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("_id", _id);
                        if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                            mIntent.setClass(getActivity(), BillPayEditActivity.class);
                        } else {
                            mIntent.setClass(getActivity(), EditTransactionActivity.class);
                        }
                        getActivity().startActivityForResult(mIntent, 133);
                    } else if (which == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setMessage(getActivity().getString(R.string.delete_transaction));
                        builder.setNegativeButton(getActivity().getString(R.string.cancel_label), (dialog13, id) -> dialog13.dismiss());
                        builder.setPositiveButton(getActivity().getString(R.string.delete_label), (dialog12, id) -> {
                            // The row and its children are marked deleted before the host views
                            // are refreshed, so the refreshed views no longer include them.
                            ExpenseDBHelperUtils.updateTranDelete(getActivity(), _id);
                            ExpenseDBHelperUtils.updateTranDeleteChild(getActivity(), _parID);
                            if (isTablet) {
                                ((MainLargeActivty) getActivity()).refreshCalendarDataStretch();
                                ((MainLargeActivty) getActivity()).refreshAccountView();
                                ((MainLargeActivty) getActivity()).refreshChartView();
                                ((MainLargeActivty) getActivity()).refreshBudgetView();
                                ((MainLargeActivty) getActivity()).refreshBillView();
                            }else{
                                ((MainActivity) getActivity()).refreshData(false);
                            }
                            // The bill part of the widget refresh (second flag) is requested only
                            // when the deleted transaction was a bill payment.
                            if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                                Utils.refreshWidget(getActivity(), true, true, true);
                            } else {
                                Utils.refreshWidget(getActivity(), true, false, true);
                            }
                        });
                        builder.create().show();
                    } else if (which == 2) {
                        // insertClear_0 was fixed when the menu was built, so the choice matches
                        // the label shown even if the row changed since.
                        ExpenseDBHelperUtils.updateTranClear(getActivity(), _id, insertClear_0);
                        if (isTablet){
                            ((MainLargeActivty) getActivity()).refreshCalendarMonthView(null);
                            ((MainLargeActivty) getActivity()).refreshAccountView();
                        }else{
                            ((MainActivity) getActivity()).refreshData(false);
                        }
                        Utils.refreshWidget(getActivity(), true, false, true);
                    } else if (which == 3) {
                        Intent mIntent = new Intent();
                        // The duplicate starts with the current time as its date and the source
                        // row's _id, opening on the page picked from parTransaction.
                        mIntent.putExtra("clickTXdate", System.currentTimeMillis());
                        mIntent.putExtra("pageview", pageview_1);
                        mIntent.putExtra("_id", _id);
                        mIntent.setClass(getActivity(), CreatTransactionActivity.class);
                        getActivity().startActivityForResult(mIntent, 133);
                    }
                });
                mLongbuilder.create().show();
                mLongbuilder.setCancelable(true);
            } else if (mFlag == 2) {
                // Budget menu offers only edit and delete; a confirmed delete refreshes the
                // widget's first section and this list, not the host activity.
                int _id = (int) map.get("_id");
                AlertDialog.Builder mBudlongbuilder = new AlertDialog.Builder(getActivity());
                final String[] myEditDialogueButton = {getResources().getString(R.string.Edit), getResources().getString(R.string.delete_label)};
                mBudlongbuilder.setItems(myEditDialogueButton, (dialog, which) -> {
                    if (which == 0) {
                        Intent mIntent = new Intent();
                        mIntent.putExtra("_id", _id);
                        mIntent.setClass(getActivity(), EditBudgetsActivity.class);
                        getActivity().startActivityForResult(mIntent, 133);
                    } else if (which == 1) {
                        final AlertDialog.Builder delteDialoge = new AlertDialog.Builder(getActivity());
                        delteDialoge.setMessage(getResources().getString(R.string.delete_Budget));
                        delteDialoge.setNegativeButton(getResources().getString(R.string.discard_label), (dialog1, id) -> {
                            dialog1.dismiss();
                        });
                        delteDialoge.setPositiveButton(
                                getResources().getString(R.string.DELETE_label), (dialog2, id) -> {
                                    ExpenseDBHelperUtils.updateBudgetDelete(getActivity(), _id);
                                    Utils.refreshWidget(getActivity(),true,false,false);
                                    dialog2.dismiss();
                                    refresh();
                                });
                        delteDialoge.create().show();
                    }
                });
                mBudlongbuilder.create().show();
                mBudlongbuilder.setCancelable(true);
            } else if (mFlag == 3) {
                // Bills get a menu only when unpaid (payState 0); partly paid bills (payState 1)
                // ignore the long click.
                if ((int) map.get("payState") == 0) {
                    android.app.AlertDialog.Builder rsDialog = new android.app.AlertDialog.Builder(getActivity());
                    String[] editDeleteDialog = {getResources().getString(R.string.Edit), getResources().getString(R.string.delete_label)};
                    rsDialog.setItems(editDeleteDialog, (dialog, which) -> {
                        int _id = (int) map.get("_id");
                        // indexflag tells the kind of bill entry (0 to 3) and selects how edit and
                        // delete behave in judgementEditDialog and judgementDialog.
                        int mFlag1 = (int) map.get("indexflag");
                        if (which == 0) {
                            judgementEditDialog(mFlag1, _id, map);
                        } else if (which == 1) {
                            judgementDialog(mFlag1, _id, map);
                        }
                    });
                    rsDialog.create().show();
                    rsDialog.setCancelable(true);
                }
            }
            return true;
        });
    }

    /**
     * Builds the four sections for the 24-hour window from nowTime to nowTime + 86400000 - 1 ms
     * inclusive, each section loaded by its own queries.
     */
    private void initData() {
        long nowTime = MEntity.getNowMillis();
        long endTime = nowTime +86400000- 1L;
        mTodayDao=new ArrayList<>();

        ArrayList<HashMap<String, Object>> list = ExpenseDBHelperUtils.selectTransactionByDayTime(getActivity(), nowTime);
        // Transactions for the day are filled in by MEntity and sorted by
        // MEntity.comparatorUpdatedTime before they form the first section.
        MEntity.reFillData(list,getActivity());
        MEntity.comparatorUpdatedTime(null,list);
        List<Map<String, Object>> listTransactionSum=ExpenseDBHelperUtils.selectCategoryAllDate(getActivity(),nowTime,endTime);
        double incomeSum = 0;
        double expenseSum = 0;
        // Each row of the category sum query is put into the total for its type, 0 expense and 1
        // income, as an absolute value; a row replaces rather than adds, so the last row of each
        // type wins. Example: a sum of -45.5 with type 0 gives expenseSum 45.5, shown as the
        // string "45.5".
        if(listTransactionSum.size()>0){
            for (int i = 0; i < listTransactionSum.size(); i++) {
                double conamounts = (double) listTransactionSum.get(i).get("sum");
                int categoryType = (int) listTransactionSum.get(i).get("categoryType");
                if (categoryType == 0) {
                    expenseSum = Math.abs(conamounts);
                } else if(categoryType == 1) {
                    incomeSum = Math.abs(conamounts);
                }
            }
        }
        TodayDao mTodayDaoItem=new TodayDao();
        mTodayDaoItem.setTran(true);
        mTodayDaoItem.setHashMaps(list);
        mTodayDaoItem.setExpense(expenseSum+"");
        mTodayDaoItem.setIncome(incomeSum+"");
        mTodayDao.add(mTodayDaoItem);
        List<Map<String, Object>> everyData=ExpenseDBHelperUtils.selectBudgetsAll(getActivity(),0);
        // filterDataNew adds "periodName" and "day" to the same maps, so clearing and re-adding
        // keeps the same rows in the same order.
        List<Map<String, Object>> everyData1=filterDataNew(everyData);
        everyData.clear();
        everyData.addAll(everyData1);
        List<Map<String, Object>> everyData2 = new ArrayList<>();
        for (Map<String, Object> stringObjectMap : everyData) {
            long startDate = (long) stringObjectMap.get("startDate");
            long endDate = (long) stringObjectMap.get("endDate");
            // Only budgets whose range holds nowTime, start inclusive and end exclusive, are
            // shown.
            if(nowTime >= startDate && nowTime < endDate){
                // The category name value is what is passed as the category id to the transaction
                // query.
                String catid = stringObjectMap.get("categoryName").toString();
                ArrayList<HashMap<String, Object>> arrayList = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(getActivity(), catid, startDate, endDate);
                BigDecimal subbudgets_sum = new BigDecimal("0");
                for (HashMap<String, Object> stringObjectHashMap : arrayList) {
                    String amount = (String) stringObjectHashMap.get("amount");
                    int expenseAccount = (int) stringObjectHashMap.get("expenseAccount");
                    int incomeAccount=(int) stringObjectHashMap.get("incomeAccount");
                    BigDecimal amout_bigdecimal = new BigDecimal(amount);
                    // Only rows with an expense account and no income account add to the spent
                    // amount. Example: amounts "12.50" and "7.25" on such rows give
                    // transactionAmount 19.75 as a BigDecimal, with no rounding from double.
                    if (expenseAccount > 0 && incomeAccount<=0) {
                        subbudgets_sum = subbudgets_sum.add(amout_bigdecimal);
                    }
                }
                stringObjectMap.put("transactionAmount",subbudgets_sum);
                everyData2.add(stringObjectMap);
            }
        }
        TodayDao mTodayDaoItem2=new TodayDao();
        mTodayDaoItem2.setBuget(true);
        mTodayDaoItem2.setMapList(everyData2);
        mTodayDao.add(mTodayDaoItem2);

        List<Map<String, Object>> recurringGroup =RecurringEventBE.recurringData(getActivity(),nowTime,endTime);
        // judgePayment must run before the filter below, because it sets the payState read there.
        judgePayment(recurringGroup);
        List<Map<String, Object>>list3=new ArrayList<>();
        for (Map<String, Object> map:recurringGroup) {
            int payState = (int) map.get("payState");
            // Fully paid bills (payState 2) are dropped; unpaid (0) and partly paid (1) stay in
            // the bill section.
            if(payState!=2){
                list3.add(map);
            }
        }
        recurringGroup.clear();
        recurringGroup.addAll(list3);
        TodayDao mTodayDaoItem3=new TodayDao();
        mTodayDaoItem3.setBill(true);
        mTodayDaoItem3.setMapList(recurringGroup);
        mTodayDao.add(mTodayDaoItem3);
        Log.e("Tag","TodayFragment::::"+list.size()+" "+everyData2.size()+" "+recurringGroup.size());

        TodayDao mTodayDaofootView=new TodayDao();
        mTodayDaofootView.setFootView(true);
        mTodayDao.add(mTodayDaofootView);
    }
    /**
     * Sets "payState" and "remain" on each bill map from the payments found for it: indexflag 0
     * sums transactions of the bill rule, 3 those of the bill item, and 1 or 2 are always unpaid.
     * Amounts are summed as BigDecimal from their strings and only the difference passes through
     * Utils.mFormat.
     */
    public void judgePayment(List<Map<String, Object>> list){
        for (Map<String, Object> stringObjectMap : list) {
            int _id = (int) stringObjectMap.get("_id");
            String epBillAmount = (String) stringObjectMap.get("ep_billAmount");
            int mFlag = (int) stringObjectMap.get("indexflag");
            BigDecimal epBillAmount_bigDecimal = new BigDecimal(epBillAmount);
            // remain starts as the full bill amount string and is replaced only for a partly paid
            // bill.
            stringObjectMap.put("remain", epBillAmount);
            if (mFlag == 0) {
                List<Map<String, Object>> resultList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(getActivity(), _id);
                BigDecimal amount_bigdecimal2 = new BigDecimal(0);
                for (Map<String, Object> objectMap2 : resultList) {
                    String amount = (String) objectMap2.get("amount");
                    BigDecimal amount_bigdecimal = new BigDecimal(amount);
                    amount_bigdecimal2 = amount_bigdecimal2.add(amount_bigdecimal);
                }
                double cc = Utils.mFormat(amount_bigdecimal2.subtract(epBillAmount_bigDecimal));
                // Payment counts only when the sum is positive; a zero total stays unpaid even if
                // the bill amount is zero.
                if (amount_bigdecimal2.doubleValue() > 0) {
                    if (cc >= 0) {
                        //已付清
                        stringObjectMap.put("payState", 2);
                    } else {
                        //部分付款
                        stringObjectMap.put("payState", 1);
                        // In this branch cc is negative, so the string form of -cc is stored.
                        // Example: bill "100" with payments 40 gives cc -60 and remain "60.0".
                        stringObjectMap.put("remain", cc > 0 ? cc : 0 - cc + "");
                    }
                } else {
                    //未付款
                    stringObjectMap.put("payState", 0);
                }

            } else if (mFlag == 2 || mFlag == 1) {
                //未付款
                stringObjectMap.put("payState", 0);
            }
            // Stands apart from the chain above; flag 3 does not match any branch there, so only
            // this block sets its payState.
            if (mFlag == 3) {
                List<Map<String, Object>> itemList = ExpenseDBHelperUtils.selectTransactionByBillItemId(getActivity(), _id);
                BigDecimal amount_bigdecimal2 = new BigDecimal(0);
                for (Map<String, Object> stringObjectMap2 : itemList) {
                    String amount = (String) stringObjectMap2.get("amount");
                    BigDecimal amount_bigdecimal = new BigDecimal(amount);
                    amount_bigdecimal2 = amount_bigdecimal2.add(amount_bigdecimal);
                }
                double cc = Utils.mFormat(amount_bigdecimal2.subtract(epBillAmount_bigDecimal));
                if (amount_bigdecimal2.doubleValue() > 0) {
                    if (cc >= 0) {
                        //已付清
                        stringObjectMap.put("payState", 2);
                    } else {
                        //部分付款
                        stringObjectMap.put("payState", 1);
                        // Same rule as for flag 0. Example: bill "80" with item payments 30 and 20
                        // gives cc -30, payState 1 and remain "30.0".
                        stringObjectMap.put("remain", cc > 0 ? cc : 0 - cc + "");
                    }
                } else {
                    //未付款
                    stringObjectMap.put("payState", 0);
                }
            }

        }
    }
    /**
     * Adds to each budget map a day count from MEntity.getGapDay and a period name, changing the
     * input maps in place, and returns a new list holding those same maps.
     */
    private List<Map<String, Object>> filterDataNew(List<Map<String, Object>> everyData1) {
        List<Map<String, Object>> everyData2=new ArrayList<>();
        for (int k = 0; k <everyData1.size(); k++) {
            int typeRange = (int) everyData1.get(k).get("typeRange");
            long mStartTime = (long) everyData1.get(k).get("startDate");
            long mEndTime = (long) everyData1.get(k).get("endDate");
            int gapDay = MEntity.getGapDay(System.currentTimeMillis(), mStartTime, mEndTime, typeRange);
            // Budgets whose start and end match no entry of mAllData keep this default label.
            String periodName = "custom ragne";
            for (int i = 0; i < mAllData.size();i++){
                // The start must be a key and the end any value of the same map; if several
                // entries match, the last index wins.
                if(mAllData.get(i).containsKey(mStartTime)&&mAllData.get(i).containsValue(mEndTime)){
                    periodName = MEntity.getTypeRangetoIndex(i, getActivity());
                }
            }
            everyData1.get(k).put("periodName",periodName);
            everyData1.get(k).put("day",gapDay);
            everyData2.add(everyData1.get(k));
        }
        return everyData2;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag","1111::"+requestCode+" "+resultCode);
    }

    /**
     * Opens the editor directly for a bill rule (flag 0, edit_status 0) or a stored bill item
     * (flag 3, edit_status 1), and asks "this one or all" first for flags 1 and 2. Results return
     * to the host activity with request code 1.
     */
    public void judgementEditDialog(int mFlag, int _id, Map<String, Object> map) {
        if (mFlag == 0) {
            edit_status=0;
            Intent mIntent = new Intent();
            mIntent.putExtra("dataMap", (Serializable) map);
            mIntent.putExtra("edit_status",edit_status);
            mIntent.setClass(getActivity(), BillEditActivity.class);
            getActivity().startActivityForResult(mIntent, 1);
        } else if (mFlag == 1) {
            editDialogShow(map);
        } else if (mFlag == 2) {
            editDialogShow(map);
        } else if (mFlag == 3) {
            edit_status=1;
            Intent mIntent = new Intent();
            mIntent.putExtra("dataMap", (Serializable) map);
            mIntent.putExtra("edit_status",edit_status);
            mIntent.setClass(getActivity(), BillEditActivity.class);
            getActivity().startActivityForResult(mIntent, 1);
        }
    }
    /**
     * Shows the two change choices from data; both open BillEditActivity with the same map and
     * differ only in edit_status, 1 for the first and 2 for the second.
     */
    public void editDialogShow(Map<String, Object> mMap){
        android.app.AlertDialog.Builder rsDialog = new android.app.AlertDialog.Builder(getActivity());
        String[] editDeleteDialog = {data[0], data[1]};
        rsDialog.setItems(editDeleteDialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    edit_status=1;
                    Intent mIntent = new Intent();
                    mIntent.putExtra("dataMap", (Serializable) mMap);
                    mIntent.putExtra("edit_status",edit_status);
                    mIntent.setClass(getActivity(), BillEditActivity.class);
                    getActivity().startActivityForResult(mIntent, 1);
                } else if (which == 1) {
                    edit_status=2;
                    Intent mIntent = new Intent();
                    mIntent.putExtra("dataMap", (Serializable) mMap);
                    mIntent.putExtra("edit_status",edit_status);
                    mIntent.setClass(getActivity(), BillEditActivity.class);
                    getActivity().startActivityForResult(mIntent, 1);
                }
            }
        });
        rsDialog.create().show();
    }

    /**
     * Flags 0 and 3 ask for a plain confirmation before deleting; flags 1 and 2 offer "only this"
     * or "this and future" through delteDialogShow.
     */
    public void judgementDialog(int mFlag, int _id, Map<String, Object> map) {
        Log.e("bill delete", "mFlag: " + mFlag + " mId: " + _id);
        if (mFlag == 0) {
            android.app.AlertDialog.Builder rsDialog = new android.app.AlertDialog.Builder(getActivity());
            rsDialog.setMessage(getResources().getString(R.string.delete_this_bill));
            rsDialog.setNegativeButton(getResources().getString(R.string.discard_label), (dialog1, id) -> {
                dialog1.dismiss();
            });
            rsDialog.setPositiveButton(
                    getResources().getString(R.string.DELETE_label), (dialog2, id) -> {
                        // After a confirmed delete the widget is refreshed with all three flags
                        // and the list reloads, so the removed bill leaves the bill section.
                        deleteThisBill(mFlag, _id, map);
                        Utils.refreshWidget(getActivity(), true, true, true);
                        refresh();
                    });
            rsDialog.create().show();
        } else if (mFlag == 1) {
            delteDialogShow(mFlag, _id, map);
        } else if (mFlag == 2) {
            delteDialogShow(mFlag, _id, map);
        } else if (mFlag == 3) {
            android.app.AlertDialog.Builder rsDialog = new android.app.AlertDialog.Builder(getActivity());
            rsDialog.setMessage(getResources().getString(R.string.delete_this_bill));
            rsDialog.setNegativeButton(getResources().getString(R.string.discard_label), (dialog1, id) -> {
                dialog1.dismiss();
            });
            rsDialog.setPositiveButton(
                    getResources().getString(R.string.DELETE_label), (dialog2, id) -> {
                        deleteThisBill(mFlag, _id, map);
                        Utils.refreshWidget(getActivity(), true, true, true);
                        refresh();
                    });
            rsDialog.create().show();
        }
    }

    /**
     * Runs the "only this one" delete for each flag: 0 deletes the rule, 1 moves the rule past
     * this occurrence, 2 records a bill item for this due date, 3 deletes the stored item by id
     * and uuid.
     */
    public void deleteThisBill(int mFlag, int _id, Map<String, Object> map) {
        if (mFlag == 0) {
            long rs = ExpenseDBHelperUtils.deleteBill(getActivity(), _id);
            if (rs > 0) {
                // NotificationService starts only when the database call reports a positive
                // result.
                Intent service = new Intent(getActivity(), NotificationService.class);
                getActivity().startService(service);
            }
        } else if (mFlag == 1) {
            billParentDelete(_id, map);
        } else if (mFlag == 2) {
            billVirtualThisDelete(_id, map);
        } else if (mFlag == 3) {
            String _parkId = map.get("uuid") + "";
            long rs = ExpenseDBHelperUtils.deleteBillVirtualObject(getActivity(), _id, _parkId, 0);
            if (rs > 0) {
                Intent service = new Intent(getActivity(), NotificationService.class);
                getActivity().startService(service);
            }
        }
    }

    /**
     * Removes a single occurrence of a repeating rule by moving its due date to the next
     * occurrence, or deletes the rule when that date would pass a set end date (0 means no end).
     * Returns the delete result, and 0 when the due date was moved instead.
     */
    public long billParentDelete(int _id, Map<String, Object> map) {
        long epBillDueDate = (long) map.get("ep_billDueDate");
        long epBillEndDate = (long) map.get("ep_billEndDate");
        int epRecurringType = (int) map.get("ep_recurringType");
        int billObjecthasBill = (int) map.get("_id");
        String _parkId = (String) map.get("uuid");
        long updateReslut = 0;
        Calendar calendar = Calendar.getInstance();
        // Day steps set DATE past the month's end and rely on the lenient Calendar to roll over;
        // types outside 1 to 7 leave nextTime equal to the current due date.
        calendar.setTimeInMillis(epBillDueDate);
        long nextTime = 0;
        if (epRecurringType == 1) {
            //每周
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7);
        } else if (epRecurringType == 2) {
            //每2周
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 14);
        } else if (epRecurringType == 3) {
            //每4周
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 28);
        } else if (epRecurringType == 4) {
            //每月
            Calendar cl = (Calendar) calendar.clone();
            // Calendar.add clamps the day to the shorter month. Example: Jan 31 plus one month
            // gives Feb 28, 31 > 28, so the due date moves two months to Mar 31 and keeps its day.
            int day = cl.get(Calendar.DATE);
            cl.add(Calendar.MONTH, 1);
            int maxDay = cl.get(Calendar.DATE);
            if (day > maxDay) {
                calendar.add(Calendar.MONTH, 2);
            } else {
                calendar.add(Calendar.MONTH, 1);
            }
        } else if (epRecurringType == 5 || epRecurringType == 6) {
            //每2月 每3月
            calendar.setTimeInMillis(RecurringEventBE.nextDate(epBillDueDate, epRecurringType));
        } else if (epRecurringType == 7) {
            //每年
            calendar.add(Calendar.YEAR, 1);
        }
        nextTime = calendar.getTimeInMillis();
        // Example: weekly rule due Mar 3 with end date Mar 5 gives nextTime Mar 10, past the end,
        // so the whole rule is deleted.
        if (epBillEndDate > 0 && nextTime > epBillEndDate) {
            updateReslut = ExpenseDBHelperUtils.deleteBill(getActivity(), _id);
            if (updateReslut > 0) {
                Intent service = new Intent(getActivity(), NotificationService.class);
                getActivity().startService(service);
            }
        } else {
            // The new due date is written with the rule's uuid, and the service starts only on a
            // positive result.
            long rs = ExpenseDBHelperUtils.updateBillRuleDueDate(getActivity(), _id, nextTime, _parkId, 0);
            if (rs > 0) {
                Intent service = new Intent(getActivity(), NotificationService.class);
                getActivity().startService(service);
            }
        }
        return updateReslut;
    }

    /**
     * Skips one occurrence of a repeating bill by inserting a bill item row for rule _id stamped
     * with that occurrence's due date; returns the new row id, and NotificationService starts only
     * when it is positive.
     */
    public long billVirtualThisDelete(int _id, Map<String, Object> map) {
        long epBillDueDate = (long) map.get("ep_billDueDate");
        long itemID = ExpenseDBHelperUtils.insertBillItem(getActivity(), 1, "1", epBillDueDate, epBillDueDate, epBillDueDate, " ", "", 1, 1, epBillDueDate, _id, 1, 1, 0,1);
        if (itemID > 0) {
            Intent service = new Intent(getActivity(), NotificationService.class);
            getActivity().startService(service);
        }
        return itemID;
    }

    /**
     * The first choice deletes only this occurrence through deleteThisBill, the second this and
     * later ones through deleteAllFuture; both then refresh the widget with all flags and reload
     * the list.
     */
    public void delteDialogShow(int mFlag, int _id, Map<String, Object> mMap) {
        android.app.AlertDialog.Builder rsDialog = new android.app.AlertDialog.Builder(getActivity());
        String[] editDeleteDialog = {dataDelete[0], dataDelete[1]};
        rsDialog.setItems(editDeleteDialog, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    int mFlag1=mFlag;
                    deleteThisBill(mFlag1, _id, mMap);
                    Utils.refreshWidget(getActivity(), true, true, true);
                    refresh();
                } else if (which == 1) {
                    deleteAllFuture(mFlag, _id, mMap);
                    Utils.refreshWidget(getActivity(), true, true, true);
                    refresh();
                }
            }
        });
        rsDialog.create().show();
    }

    /**
     * Flag 1 deletes the rule and its virtual items; flag 2 works on rule _id; flag 3 works on the
     * rule from "billObjecthasBill", or 0 when the map has no such key.
     */
    public void deleteAllFuture(int mFlag, int _id, Map<String, Object> map) {
        if (mFlag == 1) {
            long rs = ExpenseDBHelperUtils.deleteBill(getActivity(), _id);
            ExpenseDBHelperUtils.deleteBillItemVirtual(getActivity(), _id);
            if (rs > 0) {
                Intent service = new Intent(getActivity(), NotificationService.class);
                getActivity().startService(service);
            }
        } else if (mFlag == 2) {
            billVirtualFutuDelete(_id, map, mFlag);
        } else if (mFlag == 3) {
            int billObjecthasBill = 0;
            if (map.containsKey("billObjecthasBill")) {
                billObjecthasBill = (int) map.get("billObjecthasBill");
            }
            billVirtualFutuDelete(billObjecthasBill, map, mFlag);
        }
    }

    /**
     * Works out the occurrence before the given due date and writes it with updateBillDateRule for
     * rule _id; for flag 2 it also calls deleteBillByAfterDate with the due date. Returns the
     * update result.
     */
    public long billVirtualFutuDelete(int _id, Map<String, Object> map, int mFlag) {
        long epBillDueDate = (long) map.get("ep_billDueDate");
        long epBillEndDate = (long) map.get("ep_billEndDate");
        int epRecurringType = (int) map.get("ep_recurringType");
        long updateReslut = 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(epBillDueDate);
        long preTime = 0;
        // Mirrors billParentDelete, but steps backwards; types outside 1 to 7 leave preTime equal
        // to the due date.
        if (epRecurringType == 1) {
            //每周
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 7);
        } else if (epRecurringType == 2) {
            //每2周
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 14);
        } else if (epRecurringType == 3) {
            //每4周
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) - 28);
        } else if (epRecurringType == 4) {
            //每月
            Calendar cl = (Calendar) calendar.clone();
            // Example: Mar 31 minus one month clamps to Feb 28, 31 > 28, so it goes back two
            // months to Jan 31 and keeps its day.
            int day = cl.get(Calendar.DATE);
            cl.add(Calendar.MONTH, -1);
            int maxDay = cl.get(Calendar.DATE);
            if (day > maxDay) {
                calendar.add(Calendar.MONTH, -2);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }
        } else if (epRecurringType == 5) {
            //每2月
            Calendar cl = (Calendar) calendar.clone();
            // Example: Apr 30 minus two months clamps to Feb 28, 30 > 28, so it goes back four
            // months to Dec 30.
            int day = cl.get(Calendar.DATE);
            cl.add(Calendar.MONTH, -2);
            int maxDay = cl.get(Calendar.DATE);
            if (day > maxDay) {
                calendar.add(Calendar.MONTH, -4);
            } else {
                calendar.add(Calendar.MONTH, -2);
            }
        } else if (epRecurringType == 6) {
            //每3月
            Calendar cl = (Calendar) calendar.clone();
            // Example: May 31 minus three months clamps to Feb 28, 31 > 28, so it goes back six
            // months to Nov 30, where the day is clamped again.
            int day = cl.get(Calendar.DATE);
            cl.add(Calendar.MONTH, -3);
            int maxDay = cl.get(Calendar.DATE);
            if (day > maxDay) {
                calendar.add(Calendar.MONTH, -6);
            } else {
                calendar.add(Calendar.MONTH, -3);
            }
        } else if (epRecurringType == 7) {
            //每年
            calendar.add(Calendar.YEAR, -1);
        }
        preTime = calendar.getTimeInMillis();

        long rs = ExpenseDBHelperUtils.updateBillDateRule(getActivity(), _id, preTime, 0);
        // Only flag 2 deletes rows after the due date; flag 3 changes the rule date alone.
        if (mFlag == 2) {
            ExpenseDBHelperUtils.deleteBillByAfterDate(getActivity(), epBillDueDate, _id);
        }
        // The service starts on a positive rule update, whether or not the flag 2 delete removed
        // rows.
        if (rs > 0) {
            Intent service = new Intent(getActivity(), NotificationService.class);
            getActivity().startService(service);
        }

        return rs;
    }

}
