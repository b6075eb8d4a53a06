/*
 * Shows unpaid bills as one flat list of title rows and bill rows, grouped by how many days remain
 * until each due date, and reports the checked row to the host, which also shows or hides its
 * detail pane. mTask does the first load in 30-day windows. judgePayment then sets each bill's
 * payState and remaining amount from its transactions, and filterDataMore appends rows to mDatas.
 * Load-more and the reloads after another screen returns or after a delete read on the worker and
 * post the list rebuild to the handler, whose numbered messages give mDatas to the adapter and
 * pick the checked row.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.bills.RefreshAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.AgendaListenerInterface;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.LoadMoreListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Master list of upcoming bills for the large layout. Rows are grouped under title rows, and taps
 * are passed to the host through OnCheckBillInterface. The bills are read on the single worker
 * thread; the data lists are refilled and handed to the adapter on the handler's thread.
 */
public class BillListLargeFragment extends Fragment implements AgendaListenerInterface {
    private Activity activity;
    private LoadMoreListView refreshListView;
    private RefreshAdapter refreshAdapter;
    /**
     * Set when a load starts and cleared by each of the five handler messages. mTask and
     * onLoadMore return early while it is set.
     */
    private boolean isRuning=false;
    /**
     * A single worker thread, so queued reloads and load-more pages run in the order they were
     * submitted. It is shut down in onDestroy.
     */
    private final ExecutorService myThread = Executors.newSingleThreadExecutor();
    private View view;
    private Drawable backgound;
    /**
     * Parallel lists filled only by filterData: entry i of groupDataList holds the label and total
     * of the bucket whose bills are entry i of childrenAllDataList.
     */
    private ArrayList<Map<String, Object>> groupDataList;
    private ArrayList<List<Map<String, Object>>> childrenAllDataList;
    /**
     * Per-call buckets of filterDataMore: overdue, 0 to 6 days, 7 to 29 days, and 30 days or more.
     * They are cleared on every call, but bill maps already appended to mDatas stay there.
     */
    private List<Map<String, Object>> overDuedata;
    private List<Map<String, Object>> overDue7data;
    private List<Map<String, Object>> overDue30data;
    private List<Map<String, Object>> moreDue30data;
    /**
     * Rows given to the adapter, mixing title rows (key "title") and bill rows (key "_id"). When
     * it is not empty, position 0 is a title and position 1 is a bill, because a title is only
     * added together with at least one bill after it.
     */
    private ArrayList<Map<String, Object>> mDatas;
    /**
     * End of the date range loaded so far, in milliseconds. mTask sets it to the end of its last
     * window, each load-more page moves it 60 days on, and the reloads read everything from 0 up
     * to it.
     */
    private long refreshDate;
    /**
     * One flag per bucket, true once that bucket's title row is in mDatas.
     */
    private boolean isAddOverDuedataTitle,isAddoverDue7dataTitle,isAddoverDue30dataTitle,isAddmoreDue30dataTitle;
    /**
     * Bill passed in through setCheckID. Message 5 reads its ep_billDueDate to find the matching
     * occurrence of a recurring bill.
     */
    private HashMap<String, Object> dataMap;
    /**
     * Usually the list position of the checked row. onActivityResult briefly turns it into a bill
     * id, and setRefreshDate turns it back into a position. It defaults to 1, the first bill row.
     */
    private int selectID=1;
    /**
     * Minimum number of bills mTask gathers before it stops paging: 20 in portrait and 10 in
     * landscape, as set in onAttach.
     */
    private int showCount=10;
    /**
     * Bill id to select after the first load. Any value above 0 makes mTask send message 5 instead
     * of message 1.
     */
    private int checkID=-1;

    /**
     * Takes effect only if called before mTask finishes, because mTask reads checkID at the end of
     * its load. map must hold ep_billDueDate as a long.
     */
    public void setCheckID(int checkID, HashMap<String, Object> map) {
        this.checkID=checkID;
        this.dataMap = map;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnCheckBillInterface, or this cast throws
        // ClassCastException.
        onCheckBillInterface = (OnCheckBillInterface) context;
        if(Utils.isLightMode(context)){
            backgound=ContextCompat.getDrawable(context, R.drawable.tablet_view_ground);
        }else backgound=ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_dark);
        if(Utils.isScreenOriatationPortrait(context)){
            showCount=20;
        }else showCount=10;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this.getActivity();
    }

    @Override
    public void onDestroy() {
        // After shutdown the executor rejects new tasks, so setRefreshDate, setDeleteRefreshDate
        // and onLoadMore cannot queue work after this point.
        myThread.shutdown();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.bills_fragment_list_large, container, false);
        view.setBackground(backgound);
        refreshListView = (LoadMoreListView) view.findViewById(R.id.exp_listview);
        refreshAdapter = new RefreshAdapter(this.activity, 0);
        // Pull-to-load calls onLoadMore for the next 60 days. Pull-to-refresh is off, and
        // onRefresh is empty.
        refreshListView.setPullLoadEnable(true);
        refreshListView.setPullRefreshEnable(false);
        refreshListView.setXListViewListener(this);
        refreshListView.setAdapter(refreshAdapter);
        // Taps on title rows are ignored. On a bill row the position is kept in selectID, so a
        // later onActivityResult can find the same bill again.
        refreshListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mDatas.get(position).containsKey("title")) return;
            selectID = position;
            Map<String, Object> dataMap = mDatas.get(position);
            onCheckBillInterface.onCheckBill(dataMap, 0);
        });
        // The flags and lists are reset before the load, so a recreated view builds its titles
        // from scratch instead of adding to the totals of an old list.
        resetIsAddTitle();
        // mTask is posted, not run inline, so it runs on the handler's thread after onCreateView
        // has returned the view. Its database reads run there as well, not on the worker.
        handler.post(mTask);
        return view;
    }

    private OnCheckBillInterface onCheckBillInterface;
    /**
     * Replaces mDatas with a new list instead of clearing it. The adapter keeps showing the list
     * it was last given until a handler message calls setData.
     */
    public void resetIsAddTitle() {
        isAddOverDuedataTitle = false;
        isAddoverDue7dataTitle = false;
        isAddoverDue30dataTitle = false;
        isAddmoreDue30dataTitle = false;
        mDatas = new ArrayList<Map<String, Object>>();
        overDuedata = new ArrayList<Map<String, Object>>();
        overDue7data = new ArrayList<Map<String, Object>>();
        overDue30data = new ArrayList<Map<String, Object>>();
        moreDue30data = new ArrayList<Map<String, Object>>();
    }

    /**
     * Counts whole days from from to to, rounded down: a due date 36 hours ahead gives 1, and 6.9
     * days gives 6. Any date earlier than from gives -1, even one millisecond earlier, and the
     * callers treat that as overdue. parseInt throws NumberFormatException if the day count
     * exceeds the int range.
     */
    public int getDaysBetween(long from, long to) {
        long dateTime = to - from;
        if (dateTime < 0) {
            return -1;
        }
        long dateDayTime = dateTime / 86400000L;
        int day = Integer.parseInt(String.valueOf(dateDayTime));
        return day;
    }

    /**
     * Builds the grouped form in groupDataList and childrenAllDataList instead of mDatas. Unlike
     * filterDataMore it keeps only three buckets, so unpaid bills due 30 or more days ahead are
     * left out, and no row gets a title flag.
     */
    public void filterData(List<Map<String, Object>> dataList) {
        if (groupDataList == null) groupDataList = new ArrayList<Map<String, Object>>();
        else groupDataList.clear();
        if (childrenAllDataList == null) childrenAllDataList = new ArrayList<List<Map<String, Object>>>();
        else childrenAllDataList.clear();
        List<Map<String, Object>> overdue = new ArrayList<>();
        List<Map<String, Object>> due7 = new ArrayList<>();
        List<Map<String, Object>> due30 = new ArrayList<>();
        long mday = MEntity.getNowMillis();
        for (Map<String, Object> map : dataList) {
            long duedate = (Long) map.get("ep_billDueDate");
            // A bill due in exactly 7 days gives 7 and lands in the 7 to 29 bucket. One due 30
            // days ahead matches no branch and is dropped.
            double daysBetween = getDaysBetween(mday, duedate);
            // payState is read before the skip, so judgePayment must already have run on every
            // map.
            int payState = (int) map.get("payState");
            // fully (2) or partially (1) paid bills are skipped
            if (payState == 2 || payState == 1) continue;
            if (daysBetween < 0) {
                overdue.add(map);
            } else if (0 <= daysBetween && daysBetween < 7) {
                due7.add(map);
            } else if (7 <= daysBetween && daysBetween < 30) {
                due30.add(map);
            }
        }

        Collections.sort(overdue, new MEntity.MapComparator());
        Collections.sort(due7, new MEntity.MapComparator());
        Collections.sort(due30, new MEntity.MapComparator());
        if (overdue.size() > 0) {
            Map<String, Object> groupNandC = new HashMap<>();
            // Remaining amounts are summed as BigDecimal from their strings, so each "remain" must
            // be a numeric string. For example, 12.50 plus 7.25 gives "19.75".
            BigDecimal alldue = new BigDecimal(0);
            for (int i = 0; i < overdue.size(); i++) {
                String remain = (String) overdue.get(i).get("remain");
                BigDecimal bigDecimal = new BigDecimal(remain);
                alldue = alldue.add(bigDecimal);
            }
            groupNandC.put("dueString", activity.getString(R.string.Overdue_lable));
            groupNandC.put("alldue", alldue.toString());
            // Group i and child list i are added together, which keeps the two lists aligned.
            groupDataList.add(groupNandC);
            childrenAllDataList.add(overdue);
        }
        if (due7.size() > 0) {
            BigDecimal alldue = new BigDecimal(0);
            for (int i = 0; i < due7.size(); i++) {
                String remain = (String) due7.get(i).get("remain");
                BigDecimal bigDecimal = new BigDecimal(remain);
                alldue = alldue.add(bigDecimal);
            }
            Map<String, Object> groupNandC = new HashMap<>();
            groupNandC.put("dueString", activity.getString(R.string.DueWithin7));
            groupNandC.put("alldue", alldue.toString());
            groupDataList.add(groupNandC);
            childrenAllDataList.add(due7);
        }
        if (due30.size() > 0) {
            BigDecimal alldue = new BigDecimal(0);
            for (int i = 0; i < due30.size(); i++) {
                String remain = (String) due30.get(i).get("remain");
                BigDecimal bigDecimal = new BigDecimal(remain);
                alldue = alldue.add(bigDecimal);
            }
            Map<String, Object> groupNandC = new HashMap<>();
            groupNandC.put("dueString", activity.getString(R.string.DueWithin30));
            groupNandC.put("alldue", alldue.toString());
            groupDataList.add(groupNandC);
            childrenAllDataList.add(due30);
        }
    }

    /**
     * Appends to mDatas without clearing it. A title row is added only once per bucket until
     * resetIsAddTitle is called. Later pages append their bills and add their sum to the
     * title total.
     */
    public void filterDataMore(List<Map<String, Object>> dataList) {
        overDuedata.clear();
        overDue7data.clear();
        overDue30data.clear();
        moreDue30data.clear();
        long mday = MEntity.getNowMillis();
        for (Map<String, Object> map : dataList) {
            long duedate = (Long) map.get("ep_billDueDate");
            double daysBetween = getDaysBetween(mday, duedate);
            int payState = (int) map.get("payState");
            // fully (2) or partially (1) paid bills are skipped
            if (payState == 2 || payState == 1) continue;
            // The day cut-offs match filterData, except that bills 30 or more days ahead go to a
            // fourth bucket instead of being dropped.
            if (daysBetween < 0) {
                overDuedata.add(map);
            } else if (0 <= daysBetween && daysBetween < 7) {
                overDue7data.add(map);
            } else if (7 <= daysBetween && daysBetween < 30) {
                overDue30data.add(map);
            } else moreDue30data.add(map);
        }
        Collections.sort(overDuedata, new MEntity.MapComparator());
        Collections.sort(overDue7data, new MEntity.MapComparator());
        Collections.sort(overDue30data, new MEntity.MapComparator());
        Collections.sort(moreDue30data, new MEntity.MapComparator());
        if (overDuedata.size() > 0) {
            BigDecimal alldue = new BigDecimal(0);
            for (int i = 0; i < overDuedata.size(); i++) {
                String remain = (String) overDuedata.get(i).get("remain");
                BigDecimal bigDecimal = new BigDecimal(remain);
                alldue = alldue.add(bigDecimal);
            }
            // The title row is added with the first batch of this bucket. Totals from later pages
            // are added to it.
            if (!isAddOverDuedataTitle) {
                Map<String, Object> groupNandC = new HashMap<>();
                groupNandC.put("title", true);
                groupNandC.put("dueString", activity.getString(R.string.Overdue_lable));
                groupNandC.put("alldue", alldue.toString());
                mDatas.add(groupNandC);
                isAddOverDuedataTitle = true;
            } else addToTitleTotal(activity.getString(R.string.Overdue_lable), alldue);
            // Each bill map is tagged with its bucket label and appended by reference, so the
            // caller's maps are changed. Rows from a later page go to the end of mDatas, after the
            // rows of other buckets, not directly under their bucket's existing title.
            for (Map<String, Object> map : overDuedata) {
                map.put("dueString", activity.getString(R.string.Overdue_lable));
                mDatas.add(map);
            }
        }

        if (overDue7data.size() > 0) {
            BigDecimal alldue = new BigDecimal(0);
            for (int i = 0; i < overDue7data.size(); i++) {
                String remain = (String) overDue7data.get(i).get("remain");
                BigDecimal bigDecimal = new BigDecimal(remain);
                alldue = alldue.add(bigDecimal);
            }
            if (!isAddoverDue7dataTitle) {
                Map<String, Object> groupNandC = new HashMap<>();
                groupNandC.put("title", true);
                groupNandC.put("dueString", activity.getString(R.string.DueWithin7));
                groupNandC.put("alldue", alldue.toString());
                mDatas.add(groupNandC);
                isAddoverDue7dataTitle = true;
            } else addToTitleTotal(activity.getString(R.string.DueWithin7), alldue);
            for (Map<String, Object> map : overDue7data) {
                map.put("dueString", activity.getString(R.string.DueWithin7));
                mDatas.add(map);
            }
        }

        if (overDue30data.size() > 0) {
            BigDecimal alldue = new BigDecimal(0);
            for (int i = 0; i < overDue30data.size(); i++) {
                String remain = (String) overDue30data.get(i).get("remain");
                BigDecimal bigDecimal = new BigDecimal(remain);
                alldue = alldue.add(bigDecimal);
            }
            if (!isAddoverDue30dataTitle) {
                Map<String, Object> groupNandC = new HashMap<>();
                groupNandC.put("title", true);
                groupNandC.put("dueString", activity.getString(R.string.DueWithin30));
                groupNandC.put("alldue", alldue.toString());
                mDatas.add(groupNandC);
                isAddoverDue30dataTitle = true;
            } else addToTitleTotal(activity.getString(R.string.DueWithin30), alldue);

            for (Map<String, Object> map : overDue30data) {
                map.put("dueString", activity.getString(R.string.DueWithin30));
                mDatas.add(map);
            }
        }

        // This bucket takes everything from 30 days on, which includes most bills from load-more
        // pages.
        if (moreDue30data.size() > 0) {
            BigDecimal alldue = new BigDecimal(0);
            for (int i = 0; i < moreDue30data.size(); i++) {
                String remain = (String) moreDue30data.get(i).get("remain");
                BigDecimal bigDecimal = new BigDecimal(remain);
                alldue = alldue.add(bigDecimal);
            }
            if (!isAddmoreDue30dataTitle) {
                Map<String, Object> groupNandC = new HashMap<>();
                groupNandC.put("title", true);
                groupNandC.put("dueString", activity.getString(R.string.DueWithout30));
                groupNandC.put("alldue", alldue.toString());
                mDatas.add(groupNandC);
                isAddmoreDue30dataTitle = true;
            } else addToTitleTotal(activity.getString(R.string.DueWithout30), alldue);
            for (Map<String, Object> map : moreDue30data) {
                map.put("dueString", activity.getString(R.string.DueWithout30));
                mDatas.add(map);
            }
        }
    }

    /**
     * Finds the title row by its label text and adds to its stored total; for example, "120.50"
     * plus 30 gives "150.50". If no title has that label, nothing changes.
     */
    private void addToTitleTotal(String dueString, BigDecimal alldue) {
        for (Map<String, Object> row : mDatas) {
            if (row.containsKey("title") && dueString.equals(row.get("dueString"))) {
                row.put("alldue", new BigDecimal((String) row.get("alldue")).add(alldue).toString());
                return;
            }
        }
    }

    /**
     * Turns a list position into a bill id, or returns -1 when the position is out of range or
     * holds a title row.
     */
    private int billIdAt(int position) {
        if (position >= 0 && position < mDatas.size() && mDatas.get(position).containsKey("_id"))
            return (int) mDatas.get(position).get("_id");
        return -1;
    }

    /**
     * Sets payState and remain on each bill map from its payments, with remain starting as the
     * full bill amount. indexflag 0 sums the transactions linked by bill rule id and indexflag 3
     * sums those linked by bill item id, while 1 and 2 count as unpaid with no lookup. In the
     * reload paths it runs on the worker.
     */
    public void judgePayment(List<Map<String, Object>> allbill) {
        for (Map<String, Object> recurring : allbill) {
            int billID = (int) recurring.get("_id");
            String panidString = (String) recurring.get("ep_billAmount");
            int indexflag = (int) recurring.get("indexflag");
            BigDecimal billAcount = new BigDecimal(panidString);
            recurring.put("remain", panidString);
            // payState: 0 = unpaid, 1 = partially paid, 2 = fully paid
            if (indexflag == 0) {
                List<Map<String, Object>> transactionBillList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, billID);
                BigDecimal sumByRA = new BigDecimal(0);
                for (Map<String, Object> t : transactionBillList) {
                    String amount = (String) t.get("amount");
                    BigDecimal bigDecimal = new BigDecimal(amount);
                    sumByRA = sumByRA.add(bigDecimal);
                }
                // mprice is the amount paid minus the amount due. For a bill of 100 with payments
                // of 40, if mFormat returns -60.0 then payState becomes 1 and remain becomes the
                // string "60.0". Payments of 100 or more give payState 2, and no payments give 0.
                double mprice = Utils.mFormat(sumByRA.subtract(billAcount));
                if (sumByRA.doubleValue() > 0) {
                    if (mprice >= 0) {
                        recurring.put("payState", 2);
                    } else {
                        recurring.put("payState", 1);
                        if (mprice > 0)
                            recurring.put("remain", mprice);
                        else {
                            recurring.put("remain", "" + (0 - mprice));
                        }
                    }
                } else recurring.put("payState", 0);
            } else if (indexflag == 2 || indexflag == 1) {
                recurring.put("payState", 0);
            }
            if (indexflag == 3) {
                List<Map<String, Object>> transactions = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, billID);
                BigDecimal sumByRA = new BigDecimal(0);
                for (Map<String, Object> t : transactions) {
                    String amount = (String) t.get("amount");
                    BigDecimal bigDecimal = new BigDecimal(amount);
                    sumByRA = sumByRA.add(bigDecimal);
                }
                double mprice = Utils.mFormat(sumByRA.subtract(billAcount));
                if (sumByRA.doubleValue() > 0) {
                    if (mprice >= 0) {
                        recurring.put("payState", 2);
                    } else {
                        recurring.put("payState", 1);
                        if (mprice > 0)
                            recurring.put("remain", mprice);
                        else {
                            recurring.put("remain", "" + (0 - mprice));
                        }
                    }
                } else recurring.put("payState", 0);
            }
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", " requestCode:" + requestCode + " resultCode:" + resultCode);
        if (requestCode == 6 && resultCode == 1) {
            if (isAdded()) {
                // rowID keeps the old position. Only the id in selectID is used to find the row
                // after the reload.
                int rowID = selectID;
                selectID = billIdAt(rowID);
                if (data != null && data.getExtras().containsKey("_id")) {
                    selectID = Integer.parseInt(data.getExtras().get("_id").toString());
                }
                setRefreshDate(rowID, resultCode);
            }
        } else if (requestCode == 1 && (resultCode == 1 || resultCode == 2
                || resultCode == 5)) {
            if (isAdded()) {
                int rowID = selectID;
                selectID = billIdAt(rowID);
                if (data != null && data.getExtras().containsKey("_id")) {
                    selectID = Integer.parseInt(data.getExtras().get("_id").toString());
                }
                setRefreshDate(rowID, resultCode);
            }
        }
        if (requestCode == 7 && (resultCode == 1 || resultCode == 2
                || resultCode == 3)) {
            if (isAdded()) {
                selectID = billIdAt(selectID);
                setRefreshDate(selectID, resultCode);
            }
        }
        if (requestCode == 8 && resultCode == 1) {
            if (isAdded()) {
                selectID = billIdAt(selectID);
                setRefreshDate(selectID, resultCode);
            }
        }
    }

    /**
     * Reloads every bill from 0 to refreshDate in one call on the worker, so pages added by
     * load-more are kept. The rebuild runs on the handler's thread, where the adapter's data is
     * changed. On entry selectID must hold a bill id or -1.
     */
    public void setRefreshDate(int rowID, int resultCode) {
        isRuning = true;
        myThread.execute(()-> {
            List<Map<String, Object>> allbill = RecurringEventBE.recurringData(activity, 0,refreshDate);
            judgePayment(allbill);
            handler.post(() -> {
            Log.e("Tag", "返回---刷新前：" + selectID + " " + refreshDate);
            mDatas.clear();
            // resetIsAddTitle clears the title flags. Without it, filterDataMore would only add to
            // old totals and put no title rows in the new list.
            resetIsAddTitle();
            filterDataMore(allbill);
            // selectID holds the bill id here; turn it into its list position
            int billID = selectID;
            selectID = 1;
            for (int i = 0; i < mDatas.size(); i++) {
                if (mDatas.get(i).containsKey("_id") && ((int) mDatas.get(i).get("_id") == billID)) {
                    selectID = i;
                    break;
                }
            }
            // A non-empty list holds at least one title and one bill, so a size above 1 means
            // there is a bill row to check.
            if (mDatas.size() > 1) {
                // For example, bill id 42 now at position 5 gives selectID 5. A deleted id or -1
                // matches nothing and falls back to 1, the first bill.
                if (selectID >= mDatas.size()) selectID = 1;
                // If no row matched, selectID falls back to 1. These two checks guard the
                // position in any case.
                if (mDatas.get(selectID).containsKey("title")) selectID = 1;
                handler.obtainMessage(2).sendToTarget();
            } else {
                selectID = 1;
                handler.obtainMessage(4).sendToTarget();
            }
            });
        });
    }

    /**
     * Runs the same full reload as setRefreshDate, but checks the first bill through message 1
     * instead of looking up an id.
     */
    public void setDeleteRefreshDate() {
        isRuning = true;
        selectID = 1;
        myThread.execute(()-> {
            List<Map<String, Object>> allbill = RecurringEventBE.recurringData(activity, 0,refreshDate);
            judgePayment(allbill);
            handler.post(() -> {
            mDatas.clear();
            resetIsAddTitle();
            filterDataMore(allbill);
            // A size of at least 1 means a title is at 0 and a bill at 1, which message 1 reads.
            if (mDatas.size() >= 1)
                handler.obtainMessage(1).sendToTarget();
            else {
                selectID = 1;
                handler.obtainMessage(4).sendToTarget();
            }
            });
        });
    }

    @Override
    public void onLoadMore() {
        if (isRuning) return;
        myThread.execute(()-> {
            isRuning = true;
            long mday = refreshDate;
            long start = mday;
            // The int part 60*24*60*60 is 5,184,000 and fits in an int; multiplying by 1000L
            // widens the result to the long 5,184,000,000 ms.
            long end = (long) (mday + 60 * 24 * 60 * 60 * 1000L);
            List<Map<String, Object>> allbill = RecurringEventBE.recurringData(activity, start,end);
            judgePayment(allbill);
            // refreshDate is advanced on the worker before the rebuild is posted, so the next
            // queued page starts where this one ended.
            refreshDate=end;
            handler.post(() -> {
                filterDataMore(allbill);
                handler.obtainMessage(3).sendToTarget();
            });
        });
    }

    // 1: select first bill, 2: select selectID, 3: more data loaded, 4: no data, 5: select checkID
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are dropped here, before
            // isRuning is cleared.
            if (!isAdded()) return false;
            if (msg.what == 1) {
                // In messages 1, 2, 3 and 5 the host is cast to MainLargeActivty to show the
                // detail pane.
                if (view != null) view.setBackground(backgound);
                ((MainLargeActivty) activity).billDetailViewVisibile(false, true);
                isRuning = false;
                selectID = 1;
                refreshListView.setVisibility(View.VISIBLE);
                refreshAdapter.setData(mDatas);
                refreshAdapter.notifyDataSetChanged();
                refreshListView.setItemChecked(selectID, true);
                // Reads position 1, the first bill row, which exists whenever mDatas is not empty.
                onCheckBillInterface.onCheckBill(mDatas.get(1),0);
            } else if (msg.what == 2) {
                if (view != null) view.setBackground(backgound);
                ((MainLargeActivty) activity).billDetailViewVisibile(false, true);
                isRuning = false;
                refreshListView.setVisibility(View.VISIBLE);
                refreshAdapter.setData(mDatas);
                refreshAdapter.notifyDataSetChanged();
                // setItemChecked marks the row and setSelection scrolls to it. setRefreshDate has
                // already checked selectID against the list size and title rows.
                refreshListView.setItemChecked(selectID, true);
                refreshListView.setSelection(selectID);
                Map<String, Object> dataMap = mDatas.get(selectID);
                onCheckBillInterface.onCheckBill(dataMap, 0);
            } else if (msg.what == 3) {
                if (view != null) view.setBackground(backgound);
                ((MainLargeActivty) activity).billDetailViewVisibile(false, true);
                isRuning = false;
                refreshListView.setVisibility(View.VISIBLE);
                refreshAdapter.setData(mDatas);
                refreshAdapter.notifyDataSetChanged();
            } else if (msg.what == 4) {
                // No bills to show: the list and background are hidden and the host gets a null
                // bill with flag 1.
                isRuning = false;
                if (view != null)view.setBackground(null);
                onCheckBillInterface.onCheckBill(null, 1);
                refreshListView.setVisibility(View.GONE);
                ((MainLargeActivty) activity).billDetailViewVisibile(false, false);
            } else if (msg.what == 5){
                if (view != null) view.setBackground(backgound);
                ((MainLargeActivty) activity).billDetailViewVisibile(false, true);
                // A recurring bill (ep_recurringType above 0) appears once per due date under the
                // same _id, so its row must match both the id and the due date of dataMap. A
                // one-off bill matches on id alone. Title rows are skipped by the _id check, and
                // if nothing matches, selectID keeps its last value.
                long createDate = (long) dataMap.get("ep_billDueDate");
                isRuning = false;
                for (int i=0;i<mDatas.size();i++ ){
                    if (!mDatas.get(i).containsKey("_id")) continue;
                    int _id= (int) mDatas.get(i).get("_id");
                    int flag=(int) mDatas.get(i).get("ep_recurringType");
                    long date= (long) mDatas.get(i).get("ep_billDueDate");
                    if(flag>0){
                        if(_id==checkID && createDate == date){
                            selectID = i;
                            break;
                        }
                    }else{
                        if(_id==checkID ){
                            selectID = i;
                            break;
                        }
                    }
                }
                refreshListView.setVisibility(View.VISIBLE);
                refreshAdapter.setData(mDatas);
                refreshAdapter.notifyDataSetChanged();
                refreshListView.setItemChecked(selectID, true);
                refreshListView.setSelection(selectID);
                Map<String, Object> dataMap = mDatas.get(selectID);
                onCheckBillInterface.onCheckBill(dataMap, 0);
            }
            return false;
        }
    });


    /**
     * Runs the first load. It reads from time 0 to now plus 30 days, then adds 30-day pages while
     * fewer than showCount bills are found. The limit is tested after each page is added, so the
     * windows end at 60, 90, 120, 150 and 180 days, and the loop stops after the 180-day page at
     * most.
     */
    public Runnable mTask = new Runnable() {
        @Override
        public void run() {
            if (isRuning) return;
            isRuning = true;
            long mday = CalendarUtils.getNowMillis();
            long start = mday;
            long end = (long) (mday + 30 * 86400000L);
            List<Map<String, Object>> allbill = new ArrayList<>();
            List<Map<String, Object>> recurringData = RecurringEventBE.recurringData(activity, (long) 0,end);
            allbill.addAll(recurringData);
            // extend by 30-day pages until enough bills are found, up to 150 days ahead
            while (allbill.size() < showCount){
                start = end;
                end = (long) (start + 30 * 86400000L);
                List<Map<String, Object>> pageList = RecurringEventBE.recurringData(activity, start,end);
                allbill.addAll(pageList);
                if(end>(mday + 150 * 86400000L)){
                    break;
                }
            }
            // refreshDate marks where the next onLoadMore page begins and where later reloads end.
            refreshDate=end;
            judgePayment(allbill);
            filterDataMore(allbill);
            if (mDatas.size() >= 1) {
                // A checkID above 0 means setCheckID asked for a particular bill; otherwise the
                // first bill is checked.
                if(checkID>0){
                    handler.obtainMessage(5).sendToTarget();
                }else handler.obtainMessage(1).sendToTarget();

            }
            else handler.obtainMessage(4).sendToTarget();
        }
    };

}
