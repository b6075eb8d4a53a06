/*
 * Shows one account's transactions on the large-screen layout as a month-grouped list with a
 * running balance on each row, plus header totals for balance, available and uncleared amounts.
 * Rows are fetched a page at a time from offset loadSize, annotated by reFillData and filterData,
 * grouped under descending month header rows, and appended to dataList, which the adapter
 * displays. The running balance lives in itemBalance: getAllAmountBalance seeds it with the
 * account total and each processed row subtracts or adds its amount, so it must be reseeded
 * whenever the list is rebuilt from the top. Changes made here or in child screens go through
 * refreshAccountData, which runs on a single-thread executor and posts a message to handler, whose
 * cases reset paging, reload the account, prune a deleted row or close the screen. When selectUuid
 * is set, the next load calls setDataPosition, which pages until that transaction is found and
 * scrolls to it.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.AccountDetailsAdapter;
import com.elnovel.bwallet.accounts.EditAccountActivity;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.AgendaListenerInterface;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.transaction.EditTransactionActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PinnedSectionType;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.PinnedSectionListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registered with the list through setXListViewListener(this), so the list's pull-to-load gestures
 * arrive in onRefresh and onLoadMore below.
 */
public class AccountDetailsLargeActivity extends BaseLargeActivity implements View.OnClickListener, AgendaListenerInterface {
    private AccountDetailsAdapter accountDetailsAdapter;
    private Activity activity;
    private PinnedSectionListView listView;
    private List<PinnedSectionType> dataList;
    /**
     * CODERESULT starts at 0 and is set to 1 after any change to the data; onBackPressed hands it
     * back as the result code, so the caller can tell whether anything changed. menu_reconcile and
     * menu_hidecleard are 0/1 flags mirrored in the "reconcile" and "hidecleard" preferences.
     */
    private int accountColor, accountId, menu_reconcile, menu_hidecleard, CODERESULT;
    private String accountStartBalance, accName;
    private TextView te_account, balance, available, uncleared, startBalance;
    private View footerView;
    private ImageView iv_clear, iv_reconclile;
    private Drawable dr_clear, dr_reconclileOn, dr_unclear, dr_reconclileOff;
    private SharedPreferences sp;
    private LinearLayout linearLayout, li_nodata_tran;
    /**
     * Date of the most recently deleted transaction; refreshDataFromDelate uses it to decide
     * whether that month's header row should go too.
     */
    private long deleteDateTime;
    /**
     * A single thread runs queued refresh tasks one at a time in the order they were submitted; it
     * is shut down in onDestroy.
     */
    public ExecutorService myThread = Executors.newSingleThreadExecutor();

    /**
     * mDataList holds the page being processed, and filterData rewrites it in place; mDataListAll
     * gathers every page fetched while setDataPosition searches for a target row.
     */
    private ArrayList<HashMap<String, Object>> mDataList, mDataListAll;
    /**
     * loadSize is the offset of the next page, grown by the size of each page fetched. isRecurring
     * is -1 for a normal jump, 1 to match the target by "transactionstring" and 2 to match it by
     * "uuid".
     */
    private int loadSize = 0, isRecurring = -1;
    /**
     * Running balance carried from row to row and from page to page; each row stores the value it
     * had before its own amount was applied.
     */
    private double itemBalance;
    private ArrayList<Integer> newData;
    /**
     * A non-empty selectUuid makes the next refreshAccountDetailData jump to that row, and
     * setDataPosition empties it again; transactionstring is the value matched during a recurring
     * jump.
     */
    private String selectUuid = "", transactionstring = "", deleteUuid = "";
    /**
     * Index in mDataListAll of the row found by setDataPosition; used to compute the scroll
     * position.
     */
    private int selectId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.accounts_details_lagre);
        sp = getSharedPreferences("Expense", MODE_PRIVATE);
        dr_clear = ContextCompat.getDrawable(this, R.drawable.icon_show_cleared);
        dr_reconclileOn = ContextCompat.getDrawable(this, R.drawable.icon_reconcile_off);
        dr_unclear = ContextCompat.getDrawable(this, R.drawable.icon_hide_cleared);
        dr_reconclileOff = ContextCompat.getDrawable(this, R.drawable.icon_reconcile_on);
        int footerText, noDateText;
        Drawable noDateImage, fab;
        ColorStateList fabColor;
        if (Utils.isLightMode(this)) {
            footerText = ContextCompat.getColor(this, R.color.text_black1);
            noDateText = ContextCompat.getColor(this, R.color.text_black2);
            noDateImage = ContextCompat.getDrawable(this, R.drawable.no_transactions);
            fab = ContextCompat.getDrawable(this, R.drawable.fab);
            fabColor = ContextCompat.getColorStateList(this, R.color.white);
        } else {
            footerText = ContextCompat.getColor(this, R.color.dark_text);
            noDateText = ContextCompat.getColor(this, R.color.dark_text1);
            noDateImage = ContextCompat.getDrawable(this, R.drawable.dark_no_transactions);
            fab = ContextCompat.getDrawable(this, R.drawable.dark_icon_add);
            fabColor = ContextCompat.getColorStateList(this, R.color.colorPrimary);
        }

        activity = this;
        Bundle bundle = getIntent().getExtras();
        // The screen must be started with a serializable "dataMap" extra holding "accountColor",
        // "accName" and "_id" as the casts expect; the list is always read for the id passed here.
        Map<String, Object> map1 = (Map<String, Object>) bundle.getSerializable("dataMap");
        accountColor = (int) map1.get("accountColor");
        accName = map1.get("accName").toString();
        accountId = (int) (map1.get("_id"));
        List<Map<String, Object>> lMap = ExpenseDBHelperUtils.selectAccountById(activity, accountId);

        // The start balance is the "amount" string of the account row, or "0" when no row comes
        // back.
        if (lMap.size() > 0) {
            accountStartBalance = (String) lMap.get(0).get("amount");
        } else {
            accountStartBalance = "0";
        }

        if (accountStartBalance.equals("-")) {
            accountStartBalance = "-" + MEntity.myFormat(accountStartBalance.substring(1, accountStartBalance.length()));
        } else {
            accountStartBalance = MEntity.myFormat(accountStartBalance);
        }
        mDataListAll = new ArrayList<>();

        li_nodata_tran = findViewById(R.id.no_data_tran);
        ImageView iv_no_data_tran = findViewById(R.id.iv_no_date_tran);
        TextView te_no_data_tran = findViewById(R.id.textView22_tran);
        iv_no_data_tran.setImageDrawable(noDateImage);
        te_no_data_tran.setTextColor(noDateText);

        te_account = findViewById(R.id.te_account);
        te_account.setText(accName);
        // The footer is inflated without a parent and added under the list, where it shows the
        // start balance after the last transaction.
        footerView = LayoutInflater.from(activity).inflate(
                R.layout.account_details_listview_footerview, null);
        startBalance = footerView.findViewById(R.id.startBalance);
        TextView te_balance = footerView.findViewById(R.id.te_balance);
        startBalance.setTextColor(footerText);
        te_balance.setTextColor(footerText);
        listView = findViewById(R.id.exp_listview);
        balance = findViewById(R.id.textView8);
        available = findViewById(R.id.textView9);
        uncleared = findViewById(R.id.textView45);
        ImageView iv_edit = findViewById(R.id.iv_edit);
        iv_clear = findViewById(R.id.iv_clear);
        iv_reconclile = findViewById(R.id.iv_reconclile);
        ImageView cancel = findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(this);
        iv_edit.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        iv_reconclile.setOnClickListener(this);
        FloatingActionButton fab_add = findViewById(R.id.fab);
        fab_add.setBackgroundTintList(fabColor);
        fab_add.setImageDrawable(fab);
        fab_add.setOnClickListener(this);
        linearLayout = findViewById(R.id.re);
        linearLayout.setBackground(myAccountDrawable());
        // read the saved reconcile and hide-cleared settings

        menu_reconcile = sp.getInt("reconcile", 0);
        menu_hidecleard = sp.getInt("hidecleard", 0);

        // set icon for reconclile and clear
        if (menu_reconcile == 1) {
            iv_reconclile.setImageDrawable(dr_reconclileOff);
        } else {
            iv_reconclile.setImageDrawable(dr_reconclileOn);
        }
        // Hiding cleared rows hides the start-balance footer as well, because the totals no longer
        // add up to it.
        if (menu_hidecleard == 1) {
            iv_clear.setImageDrawable(dr_unclear);
            footerView.setVisibility(View.GONE);
        } else {
            iv_clear.setImageDrawable(dr_clear);
            footerView.setVisibility(View.VISIBLE);
        }

        startBalance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + accountStartBalance);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // Passing false makes the footer row not selectable, so taps on it are ignored.
        listView.addFooterView(footerView, "", false);

        accountDetailsAdapter = new AccountDetailsAdapter(activity, accountId, 0);
        listView.setAdapter(accountDetailsAdapter);
        listView.setShadowVisible(false);

        dataList = new ArrayList<>();
        // itemBalance must be seeded before the first page is loaded, because filterData starts
        // each row's running balance from it.
        getAllAmountBalance();
        getOutAndBanlance();
        refreshAccountDetailData(0);

        /*
         * Act the event on clear checkbox
         */

        accountDetailsAdapter.setOnA2B((index, transaction_id, isClear) -> {
            for (PinnedSectionType pinnedSectionType : dataList) {
                if (pinnedSectionType.type == 1) {
                    int id = (int) pinnedSectionType.getMap().get("_id");
                    if (id == transaction_id) {
                        pinnedSectionType.map.put("isClear", isClear);
                    }
                }
            }
            CODERESULT = 1;
            // With cleared rows hidden, the just-cleared row has to leave the list:
            // clearRefreshData rebuilds dataList from the uncleared rows, after the balance has
            // been reseeded for it.
            if (menu_hidecleard == 1) {
                if (accountDetailsAdapter != null) {
                    accountDetailsAdapter.clearGounpList();
                }
                getAllAmountBalance();
                getOutAndBanlance();
                clearRefreshData();
            } else {
                accountDetailsAdapter.notifyDataSetChanged();
                // getAllAmountBalance overwrites itemBalance with the account total; restoring the
                // saved value lets the next loaded page continue the running balance from the last
                // loaded row instead of restarting at the total.
                double pagedBalance = itemBalance;
                getAllAmountBalance();
                itemBalance = pagedBalance;
                getOutAndBanlance();
            }
        });

        accountDetailsAdapter.setOnItemClickListener((View view, int index) -> {
            // A header row has no "_id", so only transaction rows are expected to reach this
            // listener.
            int _id = (int) dataList.get(index).getMap().get("_id");
            int parTransaction = (int) dataList.get(index).getMap().get("parTransaction");
            String payeeName = (String) dataList.get(index).getMap().get("payeeName");
            Intent in = new Intent();
            in.putExtra("_id", _id);
            // parTransaction 4 marks a transfer here and in reFillData, so the details screen gets
            // "Transfer" in place of a payee name.
            if (parTransaction == 4) {
                in.putExtra("name", "Transfer");
            } else {
                in.putExtra("name", payeeName);
            }

            in.setClass(activity, TransactionDetailsLargeActivity.class);
            // Request code 1 sends the result through the requestCode 1 branch of
            // onActivityResult.
            activity.startActivityForResult(in, 1);
        });

         /*
         * Edit, delete, clear or duplicate transactions
         */
        accountDetailsAdapter.setOnItemLongClickListener((View view, int index) -> {

            int _id = (int) (dataList.get(index).getMap().get("_id"));
            String uuid = (String) (dataList.get(index).getMap().get("uuid"));
            int isClear = (int) (dataList.get(index).getMap().get("isClear"));
            long dateTime = (long) (dataList.get(index).getMap().get("dateTime"));
            int transactionHasBillItem = (int) (dataList.get(index).getMap().get("transactionHasBillItem"));
            int transactionHasBillRule = (int) (dataList.get(index).getMap().get("transactionHasBillRule"));
            int parTransaction = (int) (dataList.get(index).getMap().get("parTransaction"));
            int pageview;
            String ss1 = getResources().getString(R.string.clear);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            int isChecked;
            // isChecked is the clear state to write, always the opposite of the current one, and
            // the menu label is switched to match.
            if (isClear == 1) {
                ss1 = getResources().getString(R.string.Unclear);
                isChecked = 0;
            } else {
                isChecked = 1;
            }
            // pageview picks the tab of the create screen for a duplicate: parTransaction 1 gives
            // 1, 4 gives 2, and 0, 2, -1 or any other value give 0.
            if (parTransaction == 0 || parTransaction == 2 || parTransaction == -1) {
                pageview = 0;
            } else if (parTransaction == 1) {
                pageview = 1;
            } else if (parTransaction == 4) {
                pageview = 2;
            } else {
                pageview = 0;
            }

            // The menu has Edit, Delete and Clear/Unclear at indexes 0 to 2; Duplicate at index 3
            // is only offered for rows with no bill item or bill rule, so case 3 below never runs
            // for bill-linked rows.
            builder.setItems((transactionHasBillItem > 0 || transactionHasBillRule > 0) ? new String[]{activity.getString(R.string.Edit), activity.getString(R.string.delete_label), ss1} : new String[]{activity.getString(R.string.Edit), activity.getString(R.string.delete_label), ss1, activity.getString(R.string.duplicate)}, (dialog, which) -> {

                switch (which) {
                    case 0:
                        Intent intent = new Intent();
                        intent.putExtra("_id", _id);
                        // Bill-linked rows open BillPayEditActivity under request code 3, whose
                        // result is handled apart from the plain edit screen's request code 1.
                        if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                            intent.setClass(activity, BillPayEditActivity.class);
                            activity.startActivityForResult(intent, 3);
                        } else {
                            intent.setClass(activity, EditTransactionActivity.class);
                            activity.startActivityForResult(intent, 1);
                        }
                        break;
                    case 1:
                        AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                        builder2.setMessage(getResources().getString(R.string.delete_transaction));
                        builder2.setNegativeButton(getResources().getString(R.string.discard_label), (newdialog, newwhich) -> newdialog.dismiss());
                        // Deleting marks the row and its child rows, found by uuid, as deleted,
                        // and records deleteUuid and deleteDateTime so refreshDataFromDelate can
                        // remove the row and maybe its month header; pageTag 3 leads to handler
                        // message 5.
                        builder2.setPositiveButton(getResources().getString(R.string.DELETE_label), (newdialog, newwhich) -> {
                            MyApplication.isResultrefresh = true;
                            deleteUuid = uuid;
                            deleteDateTime = dateTime;
                            CODERESULT = 1;
                            ExpenseDBHelperUtils.updateTranDelete(activity, _id);
                            ExpenseDBHelperUtils.updateTranDeleteChild(activity, uuid);
                            Utils.refreshWidget(activity, true, false, true);
                            refreshAccountData(null, 3);
                        });
                        builder2.create().show();
                        break;
                    case 2:
                        MyApplication.isResultrefresh = true;
                        // Setting selectUuid makes the reload triggered by pageTag 2 (message 4)
                        // jump back to this row once the list is rebuilt from offset 0.
                        selectUuid = uuid;
                        CODERESULT = 1;
                        ExpenseDBHelperUtils.updateTranClear(activity, _id, isChecked);
                        Utils.refreshWidget(activity, true, false, true);
                        refreshAccountData(null, 2);
                        break;
                    case 3:
                        MyApplication.isResultrefresh = true;
                        Intent intent2 = new Intent();
                        // A duplicate opens the create screen with the current time, the chosen
                        // tab and the source _id; its result arrives as request code 1.
                        intent2.putExtra("clickTXdate", System.currentTimeMillis());
                        intent2.putExtra("pageview", pageview);
                        intent2.putExtra("_id", _id);
                        intent2.setClass(activity, CreatTransactionActivity.class);
                        activity.startActivityForResult(intent2, 1);
                        break;
                }

            });
            builder.create().show();
            builder.setCancelable(true);
            return true;
        });

    }

    /**
     * Fills the three header totals: available is the account total, uncleared is the outstanding
     * amount, and balance is their difference, so a total of 1000 with 250 outstanding shows 750.
     */
    private void getOutAndBanlance() {
        List<Map<String, Object>> listItems = ExpenseDBHelperUtils.selectAccountNetworthById(activity, accountId);
        double allAmount = 0;
        if (listItems != null && listItems.size() > 0) {
            allAmount = (double) listItems.get(0).get("allAmount");
        }

        List<Map<String, Object>> listItems2 = ExpenseDBHelperUtils.selectTransactionOutstandingByid(activity, 0, accountId);
        double outstandingAmount = 0;
        if (listItems2 != null && listItems2.size() > 0) {
            outstandingAmount = (double) listItems2.get(0).get("outstandingAmount");
        }
        uncleared.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(outstandingAmount + ""));
        available.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(allAmount + ""));
        balance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat((allAmount - outstandingAmount) + ""));
    }

    /**
     * Seeds itemBalance with the account total, using the query variant for hidden cleared rows
     * when that mode is on, so running balances match the rows that will be shown; with no result
     * it starts from 0.
     */
    public void getAllAmountBalance() {
        List<Map<String, Object>> listItems = null;
        if (menu_hidecleard == 1) {
            listItems = ExpenseDBHelperUtils.selectAccountNetworthByIdClear(activity, accountId);
        } else {
            listItems = ExpenseDBHelperUtils.selectAccountNetworthById(activity, accountId);
        }
        if (listItems != null && listItems.size() > 0) {
            double allAmount = (double) listItems.get(0).get("allAmount");
            itemBalance = allAmount;
        } else {
            itemBalance = 0;
        }

    }

    /**
     * Moves the work to the executor and reports back through handler, so list changes happen on
     * the thread that created the handler. pageTag 0 applies edited account fields from the
     * intent, 1 reloads the account from the database, 2 rebuilds the list, 3 prunes a deletion
     * and 4 closes the screen.
     */
    public void refreshAccountData(Intent intent, int pageTag) {
        // Once onDestroy has shut the executor down, a late refresh is dropped here instead of
        // being submitted to a stopped executor.
        if (myThread.isShutdown()) {
            return;
        }
        myThread.execute(() -> {
            if (activity == null) {
                return;
            }
            // pageTag 0 acts only when the intent carries extras; otherwise no message is sent.
            if (intent != null && intent.getExtras() != null && pageTag == 0) {
                accName = intent.getStringExtra("accName");
                accountStartBalance = intent.getStringExtra("balance");
                accountColor = intent.getIntExtra("accountColor", 0);
                handler.obtainMessage(4).sendToTarget();
            } else if (pageTag == 1) {
                // If the account row can still be read, message 6 resets all paging state and
                // reloads; if it is gone, message 7 closes the screen.
                List<Map<String, Object>> lMap = ExpenseDBHelperUtils.selectAccountById(activity, accountId);
                if (lMap.size() > 0) {
                    accountColor = (int) lMap.get(0).get("accountColor");
                    accName = lMap.get(0).get("accName").toString();

                    List<Map<String, Object>> lItems = ExpenseDBHelperUtils.selectAccountById(activity, accountId);

                    if (lItems.size() > 0) {
                        accountStartBalance = (String) lItems.get(0).get("amount");
                    } else {
                        accountStartBalance = "0";
                    }

                    if (accountStartBalance.equals("-")) {
                        accountStartBalance = "-" + MEntity.myFormat(accountStartBalance.substring(1, accountStartBalance.length()));
                    } else {
                        accountStartBalance = MEntity.myFormat(accountStartBalance);
                    }
                    handler.obtainMessage(6).sendToTarget();
                } else {
                    handler.obtainMessage(7).sendToTarget();
                }
            } else if (pageTag == 2) {
                handler.obtainMessage(4).sendToTarget();
            } else if (pageTag == 3) {
                handler.obtainMessage(5).sendToTarget();
            } else if (pageTag == 4) {
                handler.obtainMessage(7).sendToTarget();
            }
        });
    }

    /**
     * Adds one page to the list, or performs a pending jump when selectUuid is set; pageTag is
     * only logged. Rows are appended to dataList, so callers that want a fresh list must empty
     * dataList and set loadSize to 0 first, as handler case 4 and the show-cleared toggle do.
     */
    public void refreshAccountDetailData(int pageTag) {

        Log.e("Tag", " refreshData selectUuid:" + selectUuid + " loadSize:" + loadSize + "  refreshTag:" + pageTag);
        if (selectUuid != null && selectUuid.length() > 0) {
            setDataPosition();
        } else {
            // The query takes the account, the offset and the hide-cleared flag; the offset grows
            // by the number of rows returned.
            mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId, loadSize, menu_hidecleard);
            loadSize += mDataList.size();
            if (mDataList != null) {
                // reFillData runs before filterData so that labels are set on every row, and
                // filterData then applies every row to the running balance even if it drops some
                // of them.
                reFillData(mDataList);
                filterData(mDataList);
            }

            ArrayList<PinnedSectionType> newdata = new ArrayList<>();
            // Each dateTime is reduced to a month key by CalendarUtils.turnToDateMMMYY, so rows of
            // the same month share one key.
            Set<Long> monthList = new HashSet<>();
            for (Map<String, Object> map : mDataList) {
                long month = CalendarUtils.turnToDateMMMYY((long) map.get("dateTime"));
                monthList.add(month);
            }

            TreeSet<Long> monthTreeSet = new TreeSet<>(monthList);

            // Months are walked newest first, and rows keep their query order inside each month.
            TreeSet<Long> monthTreeSet2 = (TreeSet<Long>) monthTreeSet.descendingSet();
            HashSet<Long> gounpList = accountDetailsAdapter.getGounpList();

            for (long l : monthTreeSet2) {
                List<Map<String, Object>> testList = new ArrayList<>();
                for (Map<String, Object> map : mDataList) {
                    long month = CalendarUtils.turnToDateMMMYY((long) map.get("dateTime"));
                    if (l == month) {
                        testList.add(map);
                    }
                }
                // A header row (type 0, holding the month key under "date") is added only when the
                // adapter's gounpList does not already contain that month key.
                if (!gounpList.contains(l)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("date", l);
                    PinnedSectionType pinnedSectionType = new PinnedSectionType();
                    pinnedSectionType.type = 0;
                    pinnedSectionType.setMap(map);
                    newdata.add(pinnedSectionType);
                }

                for (Map<String, Object> map1 : testList) {
                    PinnedSectionType pinnedSectionType = new PinnedSectionType();
                    pinnedSectionType.type = 1;
                    pinnedSectionType.setMap(map1);
                    newdata.add(pinnedSectionType);
                }
            }
            dataList.addAll((ArrayList<PinnedSectionType>) newdata.clone());
        }

        accountDetailsAdapter.setAdapterData(dataList);

        // With no rows, the no-transactions panel replaces the list.
        if (dataList.size() > 0) {
            li_nodata_tran.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            li_nodata_tran.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        // The adapter gets mode 1 while reconcile is on and 2 otherwise; every refresh path sets
        // it again before redrawing.
        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);
        } else {
            accountDetailsAdapter.setInitialization(2);
        }
        accountDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Pages through the account until the target row appears or a page comes back empty, loads one
     * more page so rows below the target exist, builds the grouped rows from everything fetched
     * and scrolls the target near the top.
     */
    public void setDataPosition() {
        boolean jumpFor = true;
        long createDate = -1;
        mDataListAll.clear();

        // The recurring jump matches rows by "transactionstring" when isRecurring is 1 and by
        // "uuid" when it is 2, comparing against transactionstring in both cases.
        if (isRecurring > 0) {
            while (jumpFor) {
                mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId, loadSize, menu_hidecleard);
                // An empty page ends the search whether or not the target was found.
                if (mDataList.size() <= 0) {
                    jumpFor = false;
                }
                // Rows are copied into mDataListAll before filterData rewrites mDataList, so
                // mDataListAll keeps every fetched row and selectId indexes that full list.
                mDataListAll.addAll(mDataList);
                loadSize += mDataList.size();
                if (mDataList != null) {
                    reFillData(mDataList);
                    filterData(mDataList);
                }

                // The whole of mDataListAll is scanned again after each page; if several rows
                // match, the last one sets selectId and createDate.
                for (int i = 0; i < mDataListAll.size(); i++) {
                    String uuidItem = "";
                    if (isRecurring == 1) {
                        uuidItem = (String) mDataListAll.get(i).get("transactionstring");
                    } else if (isRecurring == 2) {
                        uuidItem = (String) mDataListAll.get(i).get("uuid");
                    }

                    if (uuidItem.equals(transactionstring)) {
                        selectId = i;
                        jumpFor = false;
                        createDate = (long) mDataListAll.get(i).get("dateTime");
                    }
                }

                Log.e("Tag", " transactionstring \u5b9a\u4f4d loadSize:" + loadSize + " mDataList.size():"
                        + mDataList.size() + " selectId\uff1a" + selectId + " transactionstring:" + transactionstring);
            }

            mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId, loadSize, menu_hidecleard);
            mDataListAll.addAll(mDataList);
            loadSize += mDataList.size();
            if (mDataList != null) {
                reFillData(mDataList);
                filterData(mDataList);
            }

            // The recurring mode lasts for one jump only.
            isRecurring = -1;
        } else {
            while (jumpFor) {
                mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId, loadSize, menu_hidecleard);
                // This drops cleared rows from the page before they are counted. The query already
                // leaves them out when menu_hidecleard is 1, so loadSize still grows by the rows
                // fetched.
                if (menu_hidecleard == 1) {
                    List<HashMap<String, Object>> dataList1 = new ArrayList<>();
                    for (HashMap<String, Object> objectMap : mDataList) {
                        int isClear = (int) objectMap.get("isClear");
                        if (isClear == 0) {
                            dataList1.add(objectMap);
                        }
                    }
                    mDataList.clear();
                    mDataList.addAll(dataList1);
                }

                if (mDataList.size() <= 0) {
                    jumpFor = false;
                }
                mDataListAll.addAll(mDataList);
                loadSize += mDataList.size();
                if (mDataList != null) {
                    reFillData(mDataList);
                    filterData(mDataList);
                }

                // The plain jump matches rows by "uuid" against selectUuid.
                for (int i = 0; i < mDataListAll.size(); i++) {
                    if ((mDataListAll.get(i).get("uuid")).equals(selectUuid)) {
                        selectId = i;
                        jumpFor = false;
                        createDate = (long) mDataListAll.get(i).get("dateTime");
                    }
                }
                Log.e("Tag", " \u5b9a\u4f4d loadSize:" + loadSize + " mDataList.size():"
                        + mDataList.size() + " selectId\uff1a" + selectId + " menu_hidecleard:" + menu_hidecleard);
            }
            // continue scroll load
            mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId, loadSize, menu_hidecleard);
            mDataListAll.addAll(mDataList);
            loadSize += mDataList.size();
            if (mDataList != null) {
                reFillData(mDataList);
                filterData(mDataList);
            }

        }
        // Clearing selectUuid lets the next refreshAccountDetailData go back to normal paging.
        selectUuid = "";
        ArrayList<PinnedSectionType> newdata = new ArrayList<>();
        // The grouping below works on every row gathered during the search, not just the last
        // page.
        mDataList.clear();
        mDataList.addAll(mDataListAll);
        Set<Long> monthList = new HashSet<>();
        for (Map<String, Object> map : mDataList) {
            long month = CalendarUtils.turnToDateMMMYY((long) map.get("dateTime"));
            monthList.add(month);
        }

        TreeSet<Long> monthTreeSet = new TreeSet<>(monthList);

        TreeSet<Long> monthTreeSet2 = (TreeSet<Long>) monthTreeSet.descendingSet();
        HashSet<Long> gounpList = accountDetailsAdapter.getGounpList();
        // y counts the header rows that sit above the target, so that the scroll position can
        // allow for them.
        int y = 0;

        for (long l : monthTreeSet2) {
            List<Map<String, Object>> testList = new ArrayList<>();
            for (Map<String, Object> map : mDataList) {
                long month = CalendarUtils.turnToDateMMMYY((long) map.get("dateTime"));
                if (l == month) {
                    testList.add(map);
                }
            }
            if (!gounpList.contains(l)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("date", l);
                PinnedSectionType pinnedSectionType = new PinnedSectionType();
                pinnedSectionType.type = 0;
                pinnedSectionType.setMap(map);
                newdata.add(pinnedSectionType);
                // A header counts only once a target was found, and only when its month key is
                // greater than the target's dateTime; as months are walked newest first, these are
                // the headers above the target.
                if (createDate != -1) {
                    if (l > createDate) {
                        y++;
                    }
                }
            }

            for (Map<String, Object> map1 : testList) {
                PinnedSectionType pinnedSectionType = new PinnedSectionType();
                pinnedSectionType.type = 1;
                int ssisClear = (int) map1.get("isClear");
                // In hide-cleared mode, cleared rows are skipped here, but their month header has
                // already been added.
                if (menu_hidecleard == 1) {
                    if (ssisClear == 0) {
                        pinnedSectionType.setMap(map1);
                        newdata.add(pinnedSectionType);
                    }
                } else {
                    pinnedSectionType.setMap(map1);
                    newdata.add(pinnedSectionType);
                }
            }
        }
        dataList.addAll((ArrayList<PinnedSectionType>) newdata.clone());
        accountDetailsAdapter.setAdapterData(dataList);
        // The row index plus the headers above it, minus three, keeps a few rows visible above the
        // target: selectId 10 with y 2 scrolls to position 9.
        int position = selectId + y - 3;
        listView.setSelection(position);
        Log.e("Tag", " 4444loadSize:" + dataList.size());
        if (dataList.size() > 0) {
            li_nodata_tran.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            li_nodata_tran.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }

        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);
        } else {
            accountDetailsAdapter.setInitialization(2);
        }
        accountDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Removes the deleted transaction from the loaded rows without reloading the list, and drops
     * its month header when the database reports no transactions left for this account in that
     * month.
     */
    public void refreshDataFromDelate() {
        if (deleteDateTime > 0) {
            Calendar ca = Calendar.getInstance();
            ca.setTimeInMillis(deleteDateTime);
            // The month is bounded by its first and last day; a header is removed only when its
            // "date" key equals the first-day millis.
            long monthFirst = CalendarUtils.getCCalendarFirstDay(ca).getTimeInMillis();
            long monthLast = CalendarUtils.getCCalendarLatsDay(ca).getTimeInMillis();
            int selectTransactionByAccountToMonth = ExpenseDBHelperUtils.selectTransactionByAccountToMonth(activity, accountId, monthFirst, monthLast);
            if (selectTransactionByAccountToMonth == 0) {
                Iterator<PinnedSectionType> pinnedSectionTypeIterator = dataList.iterator();
                while (pinnedSectionTypeIterator.hasNext()) {
                    PinnedSectionType pinnedSectionType = pinnedSectionTypeIterator.next();
                    if (pinnedSectionType.type == 0) {
                        long data = (long) pinnedSectionType.getMap().get("date");
                        if (data == monthFirst) {
                            pinnedSectionTypeIterator.remove();
                        }
                    }
                }
            }
        }

        Iterator<PinnedSectionType> pinnedSectionTypeIterator2 = dataList.iterator();
        while (pinnedSectionTypeIterator2.hasNext()) {
            PinnedSectionType pinnedSectionType = pinnedSectionTypeIterator2.next();
            if (pinnedSectionType.type == 1) {
                if (pinnedSectionType.getMap().get("uuid").equals(deleteUuid)) {
                    pinnedSectionTypeIterator2.remove();
                    // Each removed row shortens loadSize by one, so the next page is requested
                    // from an offset that no longer counts it.
                    loadSize--;
                }
            }
        }
        accountDetailsAdapter.setAdapterData(dataList);
        if (dataList.size() > 0) {
            li_nodata_tran.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            li_nodata_tran.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);
        } else {
            accountDetailsAdapter.setInitialization(2);
        }
        accountDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Count of this account's transactions in the database; handler case 5 uses it to hide the
     * list once nothing is left.
     */
    public int mDataSize() {
        return ExpenseDBHelperUtils.selectTransactionByAccountSize(activity, accountId);
    }

    /**
     * Edits each row map in place before display. Rows with no category get iconName 47 when both
     * an income and an expense account are set, otherwise 23. A bill rule, else a bill item, adds
     * its name in parentheses to the payee, transfers show "Transfer", and a missing payee becomes
     * "--".
     */
    public void reFillData(ArrayList<HashMap<String, Object>> dataArrayList) {
        for (Map<String, Object> map : dataArrayList) {
            int transactionHasBillRule = (int) map.get("transactionHasBillRule");
            int transactionHasBillItem = (int) map.get("transactionHasBillItem");
            int parTransaction = (int) map.get("parTransaction");
            String payeeName = (String) map.get("payeeName");
            int categoryId = (int) map.get("categoryId");
            if (categoryId <= 0) {
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                if (expenseAccount > 0 && incomeAccount > 0) {
                    map.put("iconName", 47);
                } else {
                    map.put("iconName", 23);
                }
            }
            if (transactionHasBillRule > 0) {
                // A row that names a bill rule or bill item expects at least one matching row,
                // since the first result's "ep_billName" is read directly.
                List<Map<String, Object>> billRuleMatch = ExpenseDBHelperUtils.selectBillRuleById(activity,
                        transactionHasBillRule);
                String ep_billName = billRuleMatch.get(0).get("ep_billName").toString();
                if (payeeName == null) {
                    map.put("payeeName", "--" + "(" + ep_billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + ep_billName + ")");
                }

            } else if (transactionHasBillItem > 0) {
                List<Map<String, Object>> billRuleMatch = ExpenseDBHelperUtils.selectBillItemById(activity,
                        transactionHasBillItem);
                String ep_billName = billRuleMatch.get(0).get("ep_billName").toString();
                if (payeeName == null) {
                    map.put("payeeName", "--" + "(" + ep_billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + ep_billName + ")");
                }
            } else if (parTransaction == 4) {
                map.put("payeeName", "Transfer");
            } else {
                if (payeeName == null) {
                    map.put("payeeName", "--");
                }
            }
        }
    }

    /**
     * Stamps each row with the running balance before that row and its 1-based position in the
     * page, then adjusts itemBalance: if the row's income account is this account the amount is
     * subtracted, and if its expense account is this account the amount is added. From 500, a 120
     * income row stores "500.0" and leaves 380; a 30 expense row then stores "380.0" and leaves
     * 410.
     */
    public void filterData(ArrayList<HashMap<String, Object>> dataArrayList) {
        ArrayList<HashMap<String, Object>> dataList2 = new ArrayList<>();
        int i = 0;
        for (HashMap<String, Object> map : dataArrayList) {
            i++;
            int isClear = (int) map.get("isClear");
            int incomeAccount = (int) map.get("incomeAccount");
            int expenseAccount = (int) map.get("expenseAccount");
            double transactionAmount = Double.parseDouble((String) map.get("amount"));

            map.put("itemBalance", itemBalance + "");
            map.put("index", i);
            if (accountId == incomeAccount) {
                itemBalance = itemBalance - transactionAmount;
            }
            if (accountId == expenseAccount) {
                itemBalance = itemBalance + transactionAmount;
            }

            // Cleared rows still move the balance above, but are left out of the result when they
            // are hidden.
            if (menu_hidecleard == 1) {
                if (isClear == 0) {
                    dataList2.add(map);
                }
            } else {
                dataList2.add(map);
            }
        }
        // The result is written back into the mDataList field, which every caller in this class
        // passes as the argument.
        mDataList.clear();
        mDataList.addAll(dataList2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes from the details, edit and duplicate screens, 3 from the bill-pay
        // editor, 135 from the add button and 105 from the account editor. Result 1 means a saved
        // transaction to jump to, 2 a recurring one and 3 a deletion.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", " TabletAccountFragment onActivityResult " + "requestCode:" + requestCode + " resultCode:"
                + resultCode);
        if (requestCode == 1) {
            if (resultCode == 1) {
                // Result codes 1 to 3 are expected to come with a data intent carrying the listed
                // extras.
                selectUuid = data.getStringExtra("uuid");
                refreshAccountData(data, 2);
                CODERESULT = 1;
            } else if (resultCode == 2) {
                CODERESULT = 1;
                // A recurring save first tries to find the row by its "transactionstring".
                isRecurring = 1;
                newData = new ArrayList<>();
                selectUuid = data.getStringExtra("transactionstring");
                transactionstring = selectUuid;
                // The recurring check runs on the executor. If it generates no new transactions,
                // the jump falls back to matching the "uuid" extra. The refresh it queues runs
                // after this task, because the executor has one thread.
                myThread.execute(() -> {

                    newData = TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                    if (newData.size() <= 0) {
                        isRecurring = 2;
                        transactionstring = data.getStringExtra("uuid");
                    }

                    refreshAccountData(data, 2);
                });
            } else if (resultCode == 3) {
                CODERESULT = 1;
                deleteUuid = data.getStringExtra("deleteUuid");
                deleteDateTime = data.getLongExtra("deleteDateTime", 0);
                // pageTag 3 leads to handler message 5, which prunes the deleted row through
                // refreshDataFromDelate.
                refreshAccountData(data, 3);
            }
        } else if (requestCode == 3) {
            if (resultCode == 1) {

                CODERESULT = 1;
                selectUuid = data.getStringExtra("uuid");
                refreshAccountData(data, 2);
            }
        } else if (requestCode == 135) {
            if (resultCode == 1) {
                CODERESULT = 1;
                selectUuid = data.getStringExtra("uuid");
                refreshAccountData(data, 2);
            } else if (resultCode == 2) {
                CODERESULT = 1;
                isRecurring = 1;
                selectUuid = data.getStringExtra("transactionstring");
                transactionstring = selectUuid;
                newData = new ArrayList<>();
                myThread.execute(() -> {

                    newData = TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                    if (newData.size() <= 0) {
                        isRecurring = 2;
                        transactionstring = data.getStringExtra("uuid");
                    }

                    refreshAccountData(data, 2);
                });
            }
        } else if (requestCode == 105) {
            if (resultCode == 200) {
                CODERESULT = 1;
                refreshAccountData(data, 1);
            } else if (resultCode == 201) {
                CODERESULT = 1;
                refreshAccountData(data, 4);
            }
        }
    }

    /**
     * Built when the activity is constructed, so its callback runs on the main thread and can
     * touch views. Message 4 rebuilds the list from offset 0, 5 prunes a deletion, 6 resets
     * everything after an account edit, and 7 closes the screen.
     */
    Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case 4:

                te_account.setText(accName);
                // Like case 6, this adds the currency sign to the start balance text.
                startBalance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + accountStartBalance);
                linearLayout.setBackground(myAccountDrawable());
                // Paging restarts at offset 0 with cleared header state and a new dataList, so
                // refreshAccountDetailData does not append to the old rows; a pending selectUuid
                // is kept so the rebuild can jump to it.
                loadSize = 0;
                if (accountDetailsAdapter != null) {
                    accountDetailsAdapter.clearGounpList();
                }
                dataList = new ArrayList<>();
                getAllAmountBalance();
                getOutAndBanlance();
                // Setting the adapter again resets the list to the rebuilt data.
                listView.setAdapter(accountDetailsAdapter);
                refreshAccountDetailData(0);

                break;
            case 5:
                // When the account has no transactions left, only the totals are refreshed and the
                // list is hidden; otherwise the deleted row is pruned from the loaded rows.
                if (mDataSize() <= 0) {
                    listView.setVisibility(View.GONE);
                    getAllAmountBalance();
                    getOutAndBanlance();
                } else {
                    if (accountDetailsAdapter != null) {
                        accountDetailsAdapter.clearGounpList();
                    }
                    getAllAmountBalance();
                    getOutAndBanlance();
                    refreshDataFromDelate();
                }
                break;
            case 6:
                // All paging and jump state is cleared so the reload below starts from offset 0
                // with no pending scroll target.
                loadSize = 0;
                selectUuid = "";
                isRecurring = -1;
                selectId = -1;
                transactionstring = "";
                deleteUuid = "";
                mDataListAll = new ArrayList<>();
                linearLayout.setBackground(myAccountDrawable());
                te_account.setText(accName);
                startBalance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + accountStartBalance);
                accountDetailsAdapter.setAccounId(accountId);
                listView.setAdapter(accountDetailsAdapter);
                listView.setShadowVisible(false);
                dataList = new ArrayList<>();
                getAllAmountBalance();
                getOutAndBanlance();
                refreshAccountDetailData(0);
                break;
            // Sent when the account row is no longer found or the editor reports 201; the result
            // code goes back through onBackPressed.
            case 7:
                onBackPressed();
                break;
        }
        return false;
    });

    /**
     * The header background uses the account's colour from the light or dark palette, indexed by
     * accountColor. The eight radii are x/y pairs for the top-left, top-right, bottom-right and
     * bottom-left corners, so only the top corners are rounded.
     */
    private GradientDrawable myAccountDrawable() {
        GradientDrawable myBackground = new GradientDrawable();
        if (Utils.isLightMode(activity)) {
            myBackground.setColor(activity.getResources().getColor(Common.ACCOUNTCOLOR[accountColor]));
        } else {
            myBackground.setColor(activity.getResources().getColor(Common.ACCOUNTCOLOR_DARK[accountColor]));
        }
        myBackground.setCornerRadii(new float[]{getResources().getDimension(R.dimen.account_background_round), getResources().getDimension(R.dimen.account_background_round),
                getResources().getDimension(R.dimen.account_background_round), getResources().getDimension(R.dimen.account_background_round), 0, 0,
                0, 0});
        return myBackground;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_edit) {
            Intent intent = new Intent();
            intent.putExtra("accName", accName);
            intent.putExtra("_id", accountId);
            intent.setClass(activity, EditAccountActivity.class);
            // Request code 105 routes the editor's result to the account-reload branch of
            // onActivityResult.
            activity.startActivityForResult(intent, 105);

        } else if (v.getId() == R.id.iv_clear) {

            if (menu_hidecleard == 1) {
                menu_hidecleard = 0;
                iv_clear.setImageDrawable(dr_clear);
                footerView.setVisibility(View.VISIBLE);
                Toast.makeText(activity, R.string.clear_shown, Toast.LENGTH_SHORT).show();
            } else {
                menu_hidecleard = 1;
                iv_clear.setImageDrawable(dr_unclear);
                footerView.setVisibility(View.GONE);
                Toast.makeText(activity, R.string.clear_hidden, Toast.LENGTH_SHORT).show();
            }
            // commit() writes the flag before the list is rebuilt, so the next launch opens in the
            // same mode.
            sp.edit().putInt("hidecleard", menu_hidecleard).commit();
            if (accountDetailsAdapter != null) {
                accountDetailsAdapter.clearGounpList();
            }
            getAllAmountBalance();
            getOutAndBanlance();
            // Hiding can filter the rows already loaded, but showing needs a reload from offset 0,
            // because cleared rows were never fetched while hidden.
            if (menu_hidecleard == 1) {
                clearRefreshData();
            } else {
                loadSize = 0;
                dataList.clear();
                refreshAccountDetailData(0);
            }


        } else if (v.getId() == R.id.iv_reconclile) {
            // Reconcile only switches the adapter mode and redraws; no data is reloaded.
            if (menu_reconcile == 1) {
                menu_reconcile = 0;
                iv_reconclile.setImageDrawable(dr_reconclileOn);
                accountDetailsAdapter.setInitialization(2);
                Toast.makeText(activity, R.string.reconcile_off_toast, Toast.LENGTH_SHORT).show();
            } else {
                menu_reconcile = 1;
                iv_reconclile.setImageDrawable(dr_reconclileOff);
                accountDetailsAdapter.setInitialization(1);
                Toast.makeText(activity, R.string.reconcile_on_toast, Toast.LENGTH_SHORT).show();
            }
            sp.edit().putInt("reconcile", menu_reconcile).commit();
            accountDetailsAdapter.notifyDataSetChanged();

        } else if (v.getId() == R.id.iv_cancel) {
            onBackPressed();

        } else if (v.getId() == R.id.fab) {
            Intent intent1 = new Intent();
            intent1.putExtra("account_id", accountId);
            intent1.setClass(activity, CreatTransactionActivity.class);
            // Request code 135 routes the create screen's result, with the new row's uuid, to the
            // jump branch of onActivityResult.
            activity.startActivityForResult(intent1, 135);
        }
    }

    @Override
    public void onBackPressed() {
        // The caller receives 1 if anything changed while this screen was open, otherwise 0.
        setResult(CODERESULT);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // After shutdown, tasks already queued still finish, and refreshAccountData stops
        // submitting new ones.
        myThread.shutdown();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Appends the next page from loadSize, then ends both loading indicators of the list.
     */
    @Override
    public void onLoadMore() {
        refreshAccountDetailData(1);
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * Rebuilds the list in memory from the loaded uncleared transaction rows, recomputing their
     * running balances and month headers, without querying transactions again. Callers reseed
     * itemBalance with getAllAmountBalance first, because filterDataClear starts from it.
     */
    public void clearRefreshData() {
        ArrayList<PinnedSectionType> newdata = new ArrayList<>();
        Set<Long> monthList = new HashSet<>();
        ArrayList<HashMap<String, Object>> newMapList = new ArrayList<>();
        for (PinnedSectionType p1 : dataList) {
            if (p1.type == 1) {
                int ss = (int) p1.map.get("isClear");
                if (ss == 0) {
                    newMapList.add((HashMap<String, Object>) p1.map);
                }
            }
        }
        // filterDataClear works on the same row maps, so their "itemBalance" and "index" values
        // are overwritten for the remaining rows.
        ArrayList<HashMap<String, Object>> mNewList = filterDataClear(newMapList);
        for (Map<String, Object> map : mNewList) {
            long month = CalendarUtils.turnToDateMMMYY((long) map.get("dateTime"));
            monthList.add(month);
        }

        TreeSet<Long> monthTreeSet = new TreeSet<>(monthList);

        TreeSet<Long> monthTreeSet2 = (TreeSet<Long>) monthTreeSet.descendingSet();
        HashSet<Long> gounpList = accountDetailsAdapter.getGounpList();
        for (long l : monthTreeSet2) {
            List<Map<String, Object>> testList = new ArrayList<>();
            for (Map<String, Object> map : mNewList) {
                long month = CalendarUtils.turnToDateMMMYY((long) map.get("dateTime"));
                if (l == month) {
                    testList.add(map);
                }
            }
            if (!gounpList.contains(l)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("date", l);
                PinnedSectionType pinnedSectionType = new PinnedSectionType();
                pinnedSectionType.type = 0;
                pinnedSectionType.setMap(map);
                newdata.add(pinnedSectionType);
            }

            for (Map<String, Object> map1 : testList) {
                PinnedSectionType pinnedSectionType = new PinnedSectionType();
                pinnedSectionType.type = 1;
                pinnedSectionType.setMap(map1);
                newdata.add(pinnedSectionType);
            }
        }
        // dataList is emptied and refilled in place, because the adapter was handed this same list
        // object.
        dataList.clear();
        dataList.addAll((ArrayList<PinnedSectionType>) newdata.clone());

        accountDetailsAdapter.setAdapterData(dataList);
        if (dataList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.GONE);
        }

        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);
        } else {
            accountDetailsAdapter.setInitialization(2);
        }
        accountDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Same balance stamping as filterData, but it returns a new list instead of writing into
     * mDataList, so it can run on rows taken from dataList.
     */
    public ArrayList<HashMap<String, Object>> filterDataClear(ArrayList<HashMap<String, Object>> dataArrayList) {
        ArrayList<HashMap<String, Object>> dataList2 = new ArrayList<>();
        int i = 0;
        for (HashMap<String, Object> map : dataArrayList) {
            i++;
            int isClear = (int) map.get("isClear");
            int incomeAccount = (int) map.get("incomeAccount");
            int expenseAccount = (int) map.get("expenseAccount");
            double transactionAmount = Double.parseDouble((String) map.get("amount"));

            map.put("itemBalance", itemBalance + "");
            map.put("index", i);
            if (accountId == incomeAccount) {
                itemBalance = itemBalance - transactionAmount;
            }
            if (accountId == expenseAccount) {
                itemBalance = itemBalance + transactionAmount;
            }
            if (menu_hidecleard == 1) {
                if (isClear == 0) {
                    dataList2.add(map);
                }
            } else {
                dataList2.add(map);
            }
        }
        return dataList2;
    }
}
