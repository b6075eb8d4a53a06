/*
 * Shows one day's transactions in a RecyclerView, the day being today shifted by the page
 * position's distance from MID_VALUE. onCreate derives that day offset and the theme colors,
 * onCreateView wires the list and starts a load, and initDateList queries the day on a background
 * thread, optionally narrows it to one account, and posts the result to handler. The handler
 * replaces filterDataList and switches between the list and the empty-state views. The click and
 * long-click listeners read rows back out of filterDataList by adapter index, so that list must
 * match what the adapter shows.
 */
package com.elnovel.bwallet.stretch;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.ListTransactionRecyclerAdapter;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.large.TransactionDetailsLargeActivity;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.transaction.EditTransactionActivity;
import com.elnovel.bwallet.transaction.TransactionDetailsActivity;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AutoListViewChildFragment extends Fragment {
    // 中间值
    private static final int MID_VALUE = 10000;

    private LinearLayout li_nodata;
    private ImageView iv_nodata;
    private Drawable no_date_iv;
    private int textColor1;
    private int position;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLayoutManager;
    private ListTransactionRecyclerAdapter listTransactionAdapter;
    private Activity activity;
    private SharedPreferences sp;
    private boolean isTablet;
    /**
     * Rows currently on screen; replaced only inside handler and indexed directly by the item
     * listeners.
     */
    private ArrayList<HashMap<String, Object>> filterDataList;
    private int offset;
    /**
     * A single worker thread, so repeated initDateList calls run their queries one at a time in
     * the order they were submitted.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        sp = activity.getSharedPreferences("Expense", Activity.MODE_PRIVATE);
        isTablet = Utils.isTablet(activity);
        filterDataList = new ArrayList<>();

        Bundle bundle = getArguments(); //返回 Fragment的 arguments
        // Without arguments the fragment falls back to MID_VALUE and therefore shows today.
        if (bundle != null) {
            position = bundle.getInt("position");
        } else {
            position = MID_VALUE;
        }

        // Signed day distance from today used by initDateList, e.g. position 9998 gives -2.
        offset = position - MID_VALUE;

        listTransactionAdapter = new ListTransactionRecyclerAdapter(activity);
        mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);

        // Colors and the empty-state image are picked once here, so a theme change shows only
        // after the fragment is recreated.
        boolean isLightMode = Utils.isLightMode(activity);
        if (isLightMode) {
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            no_date_iv = ContextCompat.getDrawable(activity, R.drawable.no_transactions);
        } else {
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            no_date_iv = ContextCompat.getDrawable(activity, R.drawable.dark_no_transactions);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.child_auto_listview, container, false);

        // Re-read here because the load decision below and the detail screen choice depend on it.
        isTablet = Utils.isTablet(activity);

        li_nodata = view.findViewById(R.id.no_data);
        iv_nodata = view.findViewById(R.id.iv_nodata);
        iv_nodata.setImageDrawable(no_date_iv);

        TextView textView22 = view.findViewById(R.id.textView22);
        textView22.setTextColor(textColor1);

        recyclerView = view.findViewById(R.id.recyclerView1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(listTransactionAdapter);

        // On tablets only the visible page loads now and hidden pages load later in
        // setUserVisibleHint; on phones every created view loads at once.
        if (isTablet) {
            if (getUserVisibleHint()) {
                initDateList();
            }
        } else {
            initDateList();
        }

        // Opens the detail screen for the tapped row; a row whose parTransaction is 4 is sent with
        // the fixed name "Transfer" instead of its payeeName.
        listTransactionAdapter.setOnItemClickListener((itemView, index) -> {
            int _id = (int) filterDataList.get(index).get("_id");
            int code = (Integer) filterDataList.get(index).get("parTransaction");
            String type = (String) filterDataList.get(index).get("payeeName");
            Intent intent_click = new Intent();
            intent_click.putExtra("_id", _id);
            if (code == 4) {
                intent_click.putExtra("name", "Transfer");
            } else {
                intent_click.putExtra("name", type);
            }

            if (isTablet) {
                intent_click.setClass(activity, TransactionDetailsLargeActivity.class);
            } else {
                intent_click.setClass(activity, TransactionDetailsActivity.class);
            }

            // Started from the host activity rather than the fragment, so the result for request
            // code 133 is delivered to the activity's onActivityResult.
            activity.startActivityForResult(intent_click, 133);
        });

        listTransactionAdapter.setOnItemLongClickListener((itemView, index) -> {

            final int _id = (Integer) filterDataList.get(index).get("_id");
            final String _idString = filterDataList.get(index).get("_id") + "";
            final int isClear = (Integer) filterDataList.get(index).get("isClear");

            final int TransactionHasBillItem = (Integer) filterDataList.get(index).get("transactionHasBillItem");
            final int TransactionHasBillRule = (Integer) filterDataList.get(index).get("transactionHasBillRule");
            final int parTransaction = (Integer) filterDataList.get(index).get("parTransaction");
            final int pageView;

            // Chooses the page the create screen opens on for a duplicate: parTransaction 0, 2 or
            // -1 gives 0, 1 gives 1, 4 gives 2, and any other value falls back to 0.
            if (parTransaction == 0 || parTransaction == 2 || parTransaction == -1) {
                pageView = 0;
            } else {
                if (parTransaction == 1) {
                    pageView = 1;
                } else {
                    if (parTransaction == 4) {
                        pageView = 2;
                    } else {
                        pageView = 0;
                    }
                }
            }

            // The third menu entry toggles the cleared flag: a row with isClear 1 is offered
            // "Unclear" and written back as 0, any other value is offered "clear" and written as
            // 1.
            String isClearedDesc = activity.getString(R.string.clear);
            final int isClearStatus;

            if (isClear == 1) {
                isClearedDesc = activity.getString(R.string.Unclear);
                isClearStatus = 0;
            } else {
                isClearStatus = 1;
            }

            String[] items;
            // Rows linked to a bill item or bill rule get three entries and no duplicate option;
            // all others get four.
            if (TransactionHasBillItem > 0 || TransactionHasBillRule > 0) {
                items = new String[]{activity.getString(R.string.Edit),
                        activity.getString(R.string.delete_label),
                        isClearedDesc};
            } else {
                items = new String[]{activity.getString(R.string.Edit),
                        activity.getString(R.string.delete_label),
                        isClearedDesc,
                        activity.getString(R.string.duplicate)};
            }

            AlertDialog.Builder builder6 = new AlertDialog.Builder(activity);
            // which6 is the index into items, so case 3 can only be reached from the four-entry
            // menu.
            builder6.setItems(items, (dialog, which6) -> {
                switch (which6) {
                    case 0:
                        Intent intent = new Intent();
                        intent.putExtra("_id", _id);
                        // Bill-linked rows are edited in the bill payment editor, all others in
                        // the plain transaction editor.
                        if (TransactionHasBillItem > 0 || TransactionHasBillRule > 0) {
                            intent.setClass(activity, BillPayEditActivity.class);
                        } else {
                            intent.setClass(activity, EditTransactionActivity.class);
                        }
                        activity.startActivityForResult(intent, 133);
                        break;
                    case 1:
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getString(R.string.delete_transaction));
                        builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog1, which) -> dialog1.dismiss());

                        builder.setPositiveButton(activity.getString(R.string.delete_label),
                                (dialog12, which12) -> {
                                    // The row is marked deleted by its numeric id, then its
                                    // children are updated using the same id as a string.
                                    ExpenseDBHelperUtils.updateTranDelete(activity, _id);
                                    ExpenseDBHelperUtils.updateTranDeleteChild(activity, _idString);

                                    // The host is cast to the tablet or phone main activity
                                    // without a check, so this fragment must be hosted by the
                                    // matching one.
                                    if (isTablet) {
                                        ((MainLargeActivty)activity).refreshCalendarDataStretch();
                                        ((MainLargeActivty)activity).refreshAccountView();
                                        ((MainLargeActivty)activity).refreshChartView();
                                        ((MainLargeActivty)activity).refreshBudgetView();
                                        ((MainLargeActivty)activity).refreshBillView();
                                    } else {
                                        ((MainActivity)activity).refreshDataStretch(false);
                                    }

                                    // The two widget refresh calls differ only in the second flag,
                                    // which is set when the deleted row was bill-linked.
                                    if (TransactionHasBillItem > 0 || TransactionHasBillRule > 0) {
                                        Utils.refreshWidget(activity, true, true, true);
                                    } else {
                                        Utils.refreshWidget(activity, true, false, true);
                                    }
                                });
                        AlertDialog dia = builder.create();
                        dia.show();
                        break;
                    case 2:
                        // After writing the toggled flag the host views are refreshed; the list
                        // itself is reloaded only through those host refreshes.
                        ExpenseDBHelperUtils.updateTranClear(activity, _id, isClearStatus);
                        if (isTablet) {
                            ((MainLargeActivty) activity).refreshCalendarMonthView(null);
                            ((MainLargeActivty) activity).refreshAccountView();
                        } else {
                            ((MainActivity) activity).refreshDataStretch(false);
                        }
                        Utils.refreshWidget(activity, true, false, true);
                        break;
                    case 3:
                        Intent intent1 = new Intent();
                        // The duplicate is opened with the current time as its date, the chosen
                        // page, and the source row's id.
                        intent1.putExtra("clickTXdate", System.currentTimeMillis());
                        intent1.putExtra("pageview", pageView);
                        intent1.putExtra("_id", _id);
                        intent1.setClass(activity, CreatTransactionActivity.class);
                        activity.startActivityForResult(intent1, 133);
                        break;
                }
            });

            builder6.create().show();
            builder6.setCancelable(true);

            return true;
        });

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only once the view exists, because handler writes into views created in
        // onCreateView.
        if (isVisibleToUser && isTablet && getView() != null) {
            initDateList();
        }
    }

    /**
     * Created with the looper of the thread that constructs the fragment; it is the only place
     * that touches filterDataList and the list views.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A message without a list keeps the previous rows and only re-evaluates the
                    // empty state.
                    if (msg.obj != null) {
                        filterDataList.clear();
                        filterDataList.addAll((ArrayList<HashMap<String, Object>>) msg.obj);
                    }
                    // With no rows the empty-state container is shown and the list hidden; when
                    // MyApplication.show_fragment is 1 the image inside it stays hidden.
                    if (filterDataList.size() <= 0) {
                        if (MyApplication.show_fragment == 1){
                            iv_nodata.setVisibility(View.GONE);
                            li_nodata.setVisibility(View.VISIBLE);
                        } else {
                            iv_nodata.setVisibility(View.VISIBLE);
                            li_nodata.setVisibility(View.VISIBLE);
                        }

                        recyclerView.setVisibility(View.GONE);
                    } else {
                        li_nodata.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        listTransactionAdapter.setAdapterDate(filterDataList);
                        listTransactionAdapter.notifyDataSetChanged();
                    }
                    break;

                case 2:
                    // Redraws from the rows already held without replacing them, treating one row
                    // or fewer as empty.
                    if (filterDataList.size() <= 1) {
                        if (MyApplication.show_fragment == 1){
                            iv_nodata.setVisibility(View.GONE);
                            li_nodata.setVisibility(View.VISIBLE);
                        } else {
                            iv_nodata.setVisibility(View.VISIBLE);
                            li_nodata.setVisibility(View.VISIBLE);
                        }

                        recyclerView.setVisibility(View.GONE);
                    } else {
                        li_nodata.setVisibility(View.GONE);
                        iv_nodata.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        listTransactionAdapter.setAdapterDate(filterDataList);
                        listTransactionAdapter.notifyDataSetChanged();
                    }

                    break;
            }
            // Returning false lets the message also reach Handler.handleMessage, which does
            // nothing by default.
            return false;
        }
    });

    /**
     * 获取当天的交易数据
     */
    private void initDateList() {
        myThread.execute(() -> {
            long today = MEntity.getNowMillis();
            // Shifts the current time by whole days of 86,400,000 ms, e.g. offset -1 looks up the
            // same time yesterday.
            long displayedDateMillis = today + (long) offset * 86400000L;
            ArrayList<HashMap<String, Object>> dateList = ExpenseDBHelperUtils.selectTransactionByDayTime(activity, displayedDateMillis);
            MEntity.reFillData(dateList, activity);
            // The filterDataList contents are replaced and handed to the adapter on the UI thread,
            // inside the handler.
            MEntity.comparatorUpdatedTime(null, dateList);

            ArrayList<HashMap<String, Object>> filterTransList = new ArrayList<>();
            ArrayList<HashMap<String, Object>> resultList;

            // The saved "filter" value is an account uuid; an empty value means no account filter.
            String filter_uuid = "";
            if (sp.contains("filter"))
                filter_uuid = sp.getString("filter", null);

            if (filter_uuid.length() == 0) {
                resultList = dateList;
            } else {
                List<Map<String, Object>> filterAccounts = ExpenseDBHelperUtils.selectAccountByUuid(activity, filter_uuid);
                // If no account matches the saved uuid, the unfiltered day list is shown.
                if (filterAccounts.size() > 0) {
                    int filterAccountId = (int) filterAccounts.get(0).get("_id");
                    int expenseAccount;
                    int incomeAccount;
                    for (int i = 0; i < dateList.size(); i++) {
                        expenseAccount = (Integer) dateList.get(i).get("expenseAccount");
                        incomeAccount = (Integer) dateList.get(i).get("incomeAccount");
                        // A transaction is kept when the account is on either its expense side or
                        // its income side.
                        if (expenseAccount == filterAccountId || incomeAccount == filterAccountId)
                            filterTransList.add(dateList.get(i));
                    }
                    resultList = filterTransList;
                } else {
                    resultList = dateList;
                }
            }
            // Results go back through handler as message 1 so the shared list and views are
            // changed on the handler's thread only.
            handler.obtainMessage(1, resultList).sendToTarget();
        });
    }
}
