/*
 * Drives a two-pane tablet screen for accounts: the left list shows every account with its totals,
 * and the right pane shows the selected account's colored header, its available, uncleared and
 * cleared balances, and its transactions grouped under month header rows. Account-list queries run
 * on a single-thread executor and report back through `handler` message codes 1 to 7, which apply
 * the results to the views. Transaction pages are fetched on the calling thread using `loadSize`
 * as the offset, enriched by `reFillData`, stamped with running balances by `filterData`, and
 * appended to `dataList`, which the adapter displays and the click listeners index by position.
 * Shared state that must stay in step includes `accountId`, `loadSize`, `itemBalance` (reset by
 * `getAllAmountBalance` before a fresh build) and the hide-cleared and reconcile flags stored in
 * the "Expense" preferences. Screens return through `onActivityResult`, which sets `selectUuid` or
 * `deleteUuid` before calling `refreshAccountData`.
 */
package com.elnovel.bwallet.large;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.AccountDetailsAdapter;
import com.elnovel.bwallet.accounts.CreatNewAccountActivity;
import com.elnovel.bwallet.accounts.EditAccountActivity;
import com.elnovel.bwallet.adapter.AccountListLargeAdapter;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.AgendaListenerInterface;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.transaction.EditTransactionActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PinnedSectionType;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.PinnedSectionListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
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
 * Acts as the click listener for every toolbar button in the layout and as the list's load
 * listener, because `setXListViewListener(this)` routes `onRefresh` and `onLoadMore` here.
 */
public class AccountLargeFragment extends Fragment implements View.OnClickListener,AgendaListenerInterface {
    /**
     * Because there is only one thread, account-list tasks run one at a time in the order they are
     * submitted. `onDestroy` shuts the executor down, and after that it accepts no new tasks.
     */
    public ExecutorService myThread = Executors.newSingleThreadExecutor();
    private LinearLayout linearLayout,linear_right;
    private PinnedSectionListView listView;
    private ListView recyclerView;
    private TextView available,te_account,startBalance,te_no_date_account;
    private ImageView iv_no_date_account;
    private TextView balance;
    private View footerView;
    private TextView uncleared;
    private AdLoader adLoader;
    /**
     * Holds the id of the account shown in the right pane. Every detail query and balance query
     * reads it, and `initDetailAccount` and the list click handler change it.
     */
    private int accountId ;
    private String accName, accountStartBalance ;

    /**
     * When this is non-empty, `refreshAccountDetailData` takes the `setDataPosition` path, which
     * keeps loading pages until the transaction with this uuid appears and then scrolls to it.
     * `setDataPosition` resets it to "" afterwards.
     */
    private String selectUuid = "";
    /**
     * Holds the last page returned by `selectTransactionByAccountLimitLeftJoin`. `filterData`
     * edits it in place, so after that call it holds only the rows that will be shown.
     */
    private ArrayList<HashMap<String, Object>> mDataList; // 数据源
    /**
     * Collects every page fetched while `setDataPosition` searches for a row. Rows are added
     * before `filterData` filters the page, so cleared rows are kept here as well.
     */
    private ArrayList<HashMap<String, Object>> mDataListAll;
    /**
     * Carries the running balance across pages. `getAllAmountBalance` sets it to the account
     * total, and each row that `filterData` or `filterDataClear` visits then moves it, so the next
     * page continues from where the previous page stopped.
     */
    private double itemBalance;


    private SharedPreferences sp;
    /**
     * Both flags are 0 or 1 and are persisted under "reconcile" and "hidecleard". When
     * `menu_hidecleard` is 1, rows with `isClear` != 0 are dropped and the start-balance footer is
     * hidden.
     */
    private int menu_reconcile,menu_hidecleard;
    private ImageView iv_clear, iv_reconclile;
    private Activity activity;
    private AccountDetailsAdapter accountDetailsAdapter;
    private AccountListLargeAdapter accountListAdapter;

    //查询显示
    private int loadSize = 0;

    /**
     * Selects how `setDataPosition` finds its target row. -1 means by `selectUuid`, 1 means by
     * each row's "transactionstring" value, and 2 means by each row's "uuid"; in the last two
     * cases the value matched is `transactionstring`. It is set in `onActivityResult` and returned
     * to -1 once the row has been located.
     */
    private  int isRecurring = -1;

    /**
     * Receives the result of `TransactionRecurringCheck.recurringCheck`. Only its size is read, to
     * choose between the two lookup keys.
     */
    private ArrayList<Integer> newData;

    /**
     * Rows from `selectAccountBySum`. The list is replaced on the executor thread and read by
     * handler cases 2 and 3 when they fill the left list.
     */
    private List<Map<String, Object>> mAccountDataList;
    /**
     * Index into `Common.ACCOUNTCOLOR` or `Common.ACCOUNTCOLOR_DARK`, used by `myAccountDrawable`
     * to color the header.
     */
    private int accountColor;

    //imageresource
    private Drawable dr_clear, dr_unclear, dr_reconclileOn, dr_reconclileOff,backgound,icon_add,icon_sort,iv_serach,fabIcon,no_account_iv,no_transactions_iv;
    private ColorStateList fabTint;
    private TextView te_no_date_tran;
    private int textColor,textColor1,mianColor;
    private LinearLayout linear_data_tran;
    /**
     * Key value that `setDataPosition` compares against when `isRecurring` is 1 or 2.
     */
    private String transactionstring = "";
    /**
     * Index of the located row within `mDataListAll`. The last match wins, and it is used to
     * compute the scroll position.
     */
    private int selectId = -1;

    /**
     * Time of the deleted transaction. `refreshDataFromDelate` uses it to find that month and drop
     * its header when the month is now empty.
     */
    private long deleteDateTime ;
    /**
     * Rows handed to the adapter. Type 0 is a month header whose map holds "date"; type 1 is a
     * transaction whose map is the query row itself. Item clicks and long clicks index this list
     * directly by position.
     */
    private List<PinnedSectionType> dataList ;

    /**
     * uuid of the deleted transaction. `refreshDataFromDelate` removes the matching row from
     * `dataList` without querying again.
     */
    private String deleteUuid = "";
    /**
     * Only stores the three values; nothing is reloaded here. `clickDataDetail` calls it first and
     * then rebuilds the pane.
     */
    public void initDetailAccount(String accName,int accountId,int accountColor) {
        this.accountId = accountId;
        this.accName = accName;
        this.accountColor = accountColor;
    }

    public AccountLargeFragment() {
        // Required empty public constructor
    }


    /**
     * Resolves every theme-dependent drawable and color once, before `onCreateView` applies them.
     * The light and dark branches assign the same set of fields, so the later code needs no checks
     * for a missing resource.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sp = context.getSharedPreferences("Expense", 0);
        dr_clear = ContextCompat.getDrawable(context, R.drawable.icon_show_cleared);
        dr_reconclileOn = ContextCompat.getDrawable(context, R.drawable.icon_reconcile_off);
        dr_unclear = ContextCompat.getDrawable(context, R.drawable.icon_hide_cleared);
        dr_reconclileOff = ContextCompat.getDrawable(context, R.drawable.icon_reconcile_on);
        if (Utils.isLightMode(context)) {
            backgound = ContextCompat.getDrawable  (context,R.drawable.tablet_view_ground);
            no_account_iv = ContextCompat.getDrawable  (context,R.drawable.no_accounts);
            no_transactions_iv = ContextCompat.getDrawable  (context,R.drawable.no_transactions);
            textColor = ContextCompat.getColor(context,R.color.text_black1);
            textColor1 =ContextCompat.getColor(context,R.color.text_black2);
            icon_add = ContextCompat.getDrawable  (context, R.drawable.add);
            icon_sort = ContextCompat.getDrawable  (context, R.drawable.icon_sort);
            iv_serach = ContextCompat.getDrawable  (context,R.drawable.icon_saerch);
            fabIcon =  ContextCompat.getDrawable  (context,R.drawable.fab);
            fabTint =  ContextCompat.getColorStateList(context,R.color.white);
            mianColor =  ContextCompat.getColor(context,R.color.white);
        }else {
            backgound = ContextCompat.getDrawable  (context,R.drawable.tablet_view_ground_dark);
            textColor = ContextCompat.getColor(context,R.color.dark_text);
            no_account_iv = ContextCompat.getDrawable  (context,R.drawable.dark_no_accounts);
            no_transactions_iv = ContextCompat.getDrawable  (context,R.drawable.dark_no_transactions);
            textColor1 =ContextCompat.getColor(context,R.color.dark_text1);
            icon_add = ContextCompat.getDrawable  (context, R.drawable.dark_icon_add);
            icon_sort = ContextCompat.getDrawable  (context, R.drawable.dark_icon_sort);
            iv_serach = ContextCompat.getDrawable  (context,R.drawable.dark_icon_saerch);
            fabIcon =  ContextCompat.getDrawable  (context, R.drawable.dark_icon_add);
            fabTint =  ContextCompat.getColorStateList(context,R.color.colorPrimary);
            mianColor =  ContextCompat.getColor(context,R.color.dark_theme1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        mAccountDataList = new ArrayList<>();
        accountListAdapter = new AccountListLargeAdapter(activity);
        List mlist = ExpenseDBHelperUtils.selectAllAccount(activity);
        if (mlist.size() > 0) {
            accountColor = (int) ((Map) mlist.get(0)).get("accountColor");
            accName = ((Map) mlist.get(0)).get("accName").toString();
            accountId = (int) ((Map) mlist.get(0)).get("_id");
        }
        List<Map<String, Object>> blist = ExpenseDBHelperUtils.selectAccountById(activity, accountId);
        if (blist.size() > 0) {
            accountStartBalance = (String) blist.get(0).get("amount");
        } else {
            accountStartBalance = "0";
        }
        if (accountStartBalance.equals("-")) {
            accountStartBalance = accountStartBalance.substring(1, accountStartBalance.length());
            accountStartBalance = "-" + MEntity.myFormat(accountStartBalance);
        } else {
            accountStartBalance = MEntity.myFormat(accountStartBalance);
        }

        // Created here so that `setDataPosition` can clear it without a null check.
        mDataListAll = new ArrayList<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds and themes both panes, wires the buttons and the list callbacks, and then starts
        // the first loads. The account list is filled asynchronously (message 2), while the first
        // transaction page is built synchronously before the view is returned.
        View view = inflater.inflate(R.layout.accounts_fragment_large, container, false);
        TextView te_date = (TextView) view.findViewById(R.id.cal_text_date);
        te_date.setTextColor(textColor);

        RelativeLayout re_search = view.findViewById(R.id.re_search);
        re_search.setOnClickListener(this);
        re_search.setBackground(backgound);
        ImageView ed_search = view.findViewById(R.id.ed_search);
        ed_search.setImageDrawable(iv_serach);


        ImageView ic_add = (ImageView) view.findViewById(R.id.ic_add);
        ImageView ic_move = (ImageView) view.findViewById(R.id.ic_move);
        ic_add.setImageDrawable(icon_add);
        ic_move.setImageDrawable(icon_sort);

        ConstraintLayout left_detail = (ConstraintLayout) view.findViewById(R.id.left_detail);
        // Gives the left panel its own `Drawable` instance created from the same constant state. A
        // single `Drawable` object has only one set of bounds and one callback view, so it cannot
        // be shared with `re_search`.
        left_detail.setBackground(backgound.getConstantState().newDrawable());


        iv_no_date_account = view.findViewById(R.id.iv_no_date_account);
        iv_no_date_account.setImageDrawable(no_account_iv);
        te_no_date_account= view.findViewById(R.id.te_no_date_account);
        te_no_date_account.setTextColor(textColor1);

        linear_right = (LinearLayout)view.findViewById(R.id.linear_right);
        linear_data_tran = (LinearLayout)view.findViewById(R.id.linear_data_tran);

        te_no_date_tran= view.findViewById(R.id.te_no_date_tran);
        ImageView iv_no_date_tran = view.findViewById(R.id.iv_no_date_tran);

        te_no_date_tran.setTextColor(textColor1);
        iv_no_date_tran.setImageDrawable(no_transactions_iv);

        // The right pane stays hidden until handler case 2 or 3 finds at least one account.
        linear_right.setVisibility(View.GONE);

        recyclerView =  view.findViewById(R.id.recyclerView1);
        recyclerView.setAdapter(accountListAdapter);

        // Message 2 is the first-load variant: it also checks row 0 so the selection matches the
        // account chosen in `onCreate`.
        initializeAccountData(2);

        // Reads the id and color through `toString` and `parseInt`, so this works whether the
        // adapter's map holds Integers or Strings. `clickDataDetail` then reloads the right pane
        // for that account.
        recyclerView.setOnItemClickListener((parent, view1, position, id)  -> {

                Map<?, ?> account = (Map<?, ?>) parent.getItemAtPosition(position);
                accName = account.get("accName").toString();
                accountId = Integer.parseInt(account.get("_id").toString());
                accountColor = Integer.parseInt(account.get("accountColor").toString());
                clickDataDetail(accName,accountId,accountColor);
        });


        FloatingActionButton fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setBackgroundTintList(fabTint);
        fab.setImageDrawable(fabIcon);

        te_account = (TextView) view.findViewById(R.id.te_account);
        te_account.setText(accName);
        // Inflated without a parent so it can be attached as a list footer. It shows the account's
        // start balance and is hidden while cleared rows are hidden.
        footerView = LayoutInflater.from(activity).inflate(R.layout.account_details_listview_footerview, null);
        startBalance = (TextView) footerView.findViewById(R.id.startBalance);
        TextView te_balance = (TextView) footerView.findViewById(R.id.te_balance);
        startBalance.setTextColor(textColor);
        te_balance.setTextColor(textColor);

        listView =  view.findViewById(R.id.exp_listview);
        balance = (TextView) view.findViewById(R.id.textView8);
        available = (TextView) view.findViewById(R.id.textView9);
        uncleared = (TextView) view.findViewById(R.id.textView45);

        ImageView iv_edit = (ImageView) view.findViewById(R.id.iv_edit);
        iv_clear = (ImageView) view.findViewById(R.id.iv_clear);
        iv_reconclile = (ImageView) view.findViewById(R.id.iv_reconclile);

        iv_edit.setOnClickListener(this);
        iv_clear.setOnClickListener(this);
        iv_reconclile.setOnClickListener(this);
        ic_add.setOnClickListener(this);
        ic_move.setOnClickListener(this);
        fab.setOnClickListener(this);

        linearLayout = (LinearLayout) view.findViewById(R.id.re);
        linearLayout.setBackground(myAccountDrawable());

        // Restores both toggles; a value never written reads as 0 (cleared rows shown, reconcile
        // off).
        menu_reconcile = sp.getInt("reconcile", 0);
        menu_hidecleard = sp.getInt("hidecleard", 0);
        if (menu_reconcile == 1) {
            iv_reconclile.setImageDrawable(dr_reconclileOff);
        } else {
            iv_reconclile.setImageDrawable(dr_reconclileOn);
        }
        if (menu_hidecleard == 1) {
            iv_clear.setImageDrawable(dr_unclear);
            footerView.setVisibility(View.GONE);
        } else {
            iv_clear.setImageDrawable(dr_clear);
            footerView.setVisibility(View.VISIBLE);
        }

        // The currency sign is looked up by index `MyApplication.currencyValue` and prefixed to
        // the formatted start balance.
        startBalance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + accountStartBalance);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);

        listView.setXListViewListener(this);

        // Passing `false` makes the footer non-selectable, so clicks on it never reach the item
        // listeners, which index `dataList`.
        listView.addFooterView(footerView, "", false);

        // The adapter is bound to the current `accountId`; handler case 6 calls `setAccounId` when
        // the account changes.
        accountDetailsAdapter = new AccountDetailsAdapter(getContext(),accountId, 1);
        listView.setAdapter(accountDetailsAdapter);

        listView.setShadowVisible(false);

        // The order matters here. `dataList` must exist before `refreshAccountDetailData` appends
        // to it, and `getAllAmountBalance` must set `itemBalance` first because `filterData`
        // stamps the first row with that value.
        dataList = new ArrayList<>();
        getAllAmountBalance();
        getOutAndBanlance();
        refreshAccountDetailData(0);

        // Runs when a row's clear state is toggled inside the adapter. It first writes the new
        // `isClear` into the matching map in `dataList`, so that a rebuild sees the change. With
        // cleared rows hidden, the list is rebuilt from `dataList` through `clearRefreshData`,
        // which drops the row that was just cleared; otherwise a redraw is enough. The sums are
        // recomputed in both cases, and message 3 refreshes the account list totals.
        accountDetailsAdapter.setOnA2B((view12, ca_id, isClear) -> {
            for (PinnedSectionType mPinnedSection : dataList) {
                if (mPinnedSection.type == 1) {
                    Map<String, Object> map = mPinnedSection.getMap();
                    if ((int) map.get("_id") == ca_id) {
                        map.put("isClear", isClear);
                    }
                }
            }

            // `getAllAmountBalance` must run before `clearRefreshData`, so that `filterDataClear`
            // restarts the running balance from the account total rather than from wherever the
            // last page left it.
            if (menu_hidecleard == 1) {
                if (null != accountDetailsAdapter) {
                    accountDetailsAdapter.clearGounpList();
                }
                getAllAmountBalance();
                getOutAndBanlance();
                clearRefreshData();
            } else {
                accountDetailsAdapter.notifyDataSetChanged();
                getAllAmountBalance();
                getOutAndBanlance();
            }
            initializeAccountData(3);
        });
        // The position must point at a transaction row, because a month header's map has no "_id".
        // A `parTransaction` of 4 is shown under the name "Transfer". The detail screen is started
        // from the host activity with request code 1.
        accountDetailsAdapter.setOnItemClickListener((view13, position) -> {
            int id = (int) dataList.get(position).getMap().get("_id");
            int pageview = (int) dataList.get(position).getMap().get("parTransaction");
            String payeeName = (String) dataList.get(position).getMap().get("payeeName");
            Intent intent = new Intent();
            intent.putExtra("_id", id);
            if (pageview == 4) {
                intent.putExtra("name", "Transfer");
            } else {
                intent.putExtra("name", payeeName);
            }
            intent.setClass(activity, TransactionDetailsLargeActivity.class);
            activity.startActivityForResult(intent, 1);
        });
        // The menu offers Edit, Delete and Clear/Unclear, and adds Duplicate (index 3) only when
        // the transaction is tied to neither a bill item nor a bill rule.
        accountDetailsAdapter.setOnItemLongClickListener((view14, position) -> {
            int transId = (int) dataList.get(position).getMap().get("_id");
            String uuid = (String) dataList.get(position).getMap().get("uuid");
            int isClear = (int) dataList.get(position).getMap().get("isClear");
            long dateTime = (long) dataList.get(position).getMap().get("dateTime");
            int transactionHasBillItem = (int) dataList.get(position).getMap().get("transactionHasBillItem");
            int transactionHasBillRule = (int) dataList.get(position).getMap().get("transactionHasBillRule");
            int pageview = (int) dataList.get(position).getMap().get("parTransaction");
            int clearpageview = 1;
            String m = getResources().getString(R.string.clear);
            // `clearpageview` is the state to write: a cleared row (1) is offered "Unclear" and
            // will be set to 0; any other row is offered "Clear" and set to 1.
            if (isClear == 1) {
                m = getResources().getString(R.string.Unclear);
                clearpageview = 0;
            }

            // Maps `parTransaction` to the create screen's page. 1 becomes 1 and 4 becomes 2; 0,
            // 2, -1 and any other value become 0. For example, duplicating a transfer (4) opens
            // the page numbered 2.
            int pageview1;
            if (pageview == 0 || pageview == 2 || pageview == -1) {
                pageview1 = 0;
            } else if (pageview == 1) {
                pageview1 = 1;
            } else if (pageview == 4) {
                pageview1 = 2;
            } else {
                pageview1 = 0;
            }

            String[] items = null;
            if (transactionHasBillItem <= 0 && transactionHasBillRule <= 0) {
                items = new String[]{activity.getString(R.string.Edit), activity.getString(R.string.delete_label), m, activity.getString(R.string.duplicate)};
            } else {
                items = new String[]{activity.getString(R.string.Edit), activity.getString(R.string.delete_label), m};
            }


            final int transactionView = pageview1;
            final int clearview = clearpageview;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(items, (dialog, which) -> {
                switch (which) {
                    // Transactions linked to a bill open the bill editor with request code 3; all
                    // others open the transaction editor with request code 1.
                    case 0:

                        Intent intent = new Intent();
                        intent.putExtra("_id", transId);
                        if (transactionHasBillItem <= 0 && transactionHasBillRule <= 0) {
                            intent.setClass(activity, EditTransactionActivity.class);
                            activity.startActivityForResult(intent, 1);
                        } else {
                            intent.setClass(activity, BillPayEditActivity.class);
                            activity.startActivityForResult(intent, 3);
                        }

                        break;
                    // After the user confirms, the transaction and its children (matched by uuid)
                    // are marked deleted. The uuid and time are stored first, because message 5
                    // then removes that row and, if its month is now empty, the month header.
                    case 1:
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                        builder1.setMessage(getResources().getString(R.string.delete_transaction));
                        builder1.setNegativeButton(getResources().getString(R.string.discard_label), (dialog1, which1) -> dialog1.dismiss());
                        builder1.setPositiveButton(getResources().getString(R.string.DELETE_label), (dialog1, which1) -> {
                            MyApplication.isResultrefresh = true;
                            deleteUuid = uuid;
                            deleteDateTime = dateTime;
                            ExpenseDBHelperUtils.updateTranDelete(activity, transId);
                            ExpenseDBHelperUtils.updateTranDeleteChild(activity, uuid);
                            Utils.refreshWidget(activity, true, false, true);
                            refreshAccountData(null, 3);
                        });
                        AlertDialog alert1 = builder1.create();
                        alert1.show();
                        break;
                    // Setting `selectUuid` makes the reload triggered by message 4 take the
                    // `setDataPosition` path, so the list scrolls back to the row just toggled.
                    case 2:
                        MyApplication.isResultrefresh = true;
                        selectUuid = uuid;
                        ExpenseDBHelperUtils.updateTranClear(activity, transId, clearview);
                        Utils.refreshWidget(activity, true, false, true);
                        refreshAccountData(null, 2);

                        break;
                    // Opens the create screen prefilled from `transId`, with the current time as
                    // the new transaction's date.
                    case 3:
                        MyApplication.isResultrefresh = true;
                        Intent intent1 = new Intent();
                        intent1.putExtra("clickTXdate", System.currentTimeMillis());
                        intent1.putExtra("pageview", transactionView);
                        intent1.putExtra("_id", transId);
                        intent1.setClass(activity, CreatTransactionActivity.class);
                        activity.startActivityForResult(intent1, 1);
                        break;
                }
            });
            builder.create().show();
            builder.setCancelable(true);
            return true;
        });

        // The native ad view stays hidden until an ad arrives, and is hidden again if loading
        // fails. The theme decides the style flag passed to `setNativeAd`.
        if (MyApplication.showAd) {

            final TemplateView template = view.findViewById(R.id.my_template);
            template.setVisibility(View.GONE);
            MobileAds.initialize(activity);
            AdLoader.Builder builder = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id));
            builder.forNativeAd(nativeAd -> {
                if (Utils.isLightMode(activity)) {
                    template.setNativeAd(nativeAd, true, mianColor);
                } else {
                    template.setNativeAd(nativeAd, false, mianColor);
                }
                template.setVisibility(View.VISIBLE);
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    template.setVisibility(View.GONE);
                }
            });
            AdLoader adLoader = builder.build();

            // Load the Native ads.
            adLoader.loadAd(new AdRequest.Builder().build());
        }


        return view;
    }
    /**
     * Fills the three summary fields from two queries; a missing or empty result counts as 0.
     * Available is the account total, uncleared is the outstanding sum, and the balance shown is
     * their difference. For example, an allAmount of 500.0 and an outstandingAmount of 120.0 show
     * 500.00, 120.00 and 380.00, subject to `myFormat`.
     */
    private void getOutAndBanlance() {
        List<Map<String, Object>> mlist = ExpenseDBHelperUtils.selectAccountNetworthById(activity, accountId);

        double allBalance = 0 ;
        if (mlist != null && mlist.size() > 0) {
            allBalance = (double) mlist.get(0).get("allAmount");
        }
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectTransactionOutstandingByid(activity,0,accountId);
        double amountAll = 0;
        if (list != null && list.size()>0) {
            amountAll = (double) list.get(0).get("outstandingAmount");
        }

        uncleared.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat("" + amountAll));
        available.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat("" + allBalance));
        balance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat("" + (allBalance - amountAll)));

    }

    /**
     * Resets `itemBalance` to the account total that the running balance starts from. With cleared
     * rows hidden, it uses the "Clear" variant of the net-worth query, and a missing row gives
     * 0.0. It must be called before the first page of any fresh build.
     */
    public void getAllAmountBalance() {
        List<Map<String, Object>> mlist =  null;
        if (menu_hidecleard == 1) {
            mlist = ExpenseDBHelperUtils.selectAccountNetworthByIdClear(activity, accountId);
        } else {
            mlist = ExpenseDBHelperUtils.selectAccountNetworthById(activity, accountId);
        }
        if (null != mlist && mlist.size() > 0) {
            itemBalance = (double) mlist.get(0).get("allAmount");
        } else {
            itemBalance = 0.0;
        }
    }

    /**
     * The handler is bound to the looper of the thread that constructs the fragment, and all view
     * changes from executor tasks go through it. Codes: 1 shows the no-account state; 2 fills the
     * account list on first load and checks row 0; 3 refreshes the account list only; 4 rebuilds
     * the current account's pane; 5 applies a deletion; 6 shows a newly chosen account; 7 checks a
     * given list row. The `isAdded` guard drops messages that arrive after the fragment has
     * detached.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {
            if (!isAdded()) return false;
            switch (msg.what) {
                case 1:
                    setNoAccountData(true);

                    break;

                case 2:

                    if (mAccountDataList.size() > 0) {
                        setNoAccountData(false);
                        recyclerView.setItemChecked(0,true);
                    } else {
                        setNoAccountData(true);
                    }
                    accountListAdapter.setDate(mAccountDataList);
                    accountListAdapter.notifyDataSetChanged();

                    break;
                case 3:
                    if (null != recyclerView){

                        if (mAccountDataList.size() > 0) {
                            setNoAccountData(false);
                        } else {
                            setNoAccountData(true);
                        }

                        accountListAdapter.setDate(mAccountDataList);
                        accountListAdapter.notifyDataSetChanged();
                    }
                    break;
                case 4:
                    // Rebuilds the whole right pane for the same account: header, start balance,
                    // color, summaries, and the list from offset 0. Setting the adapter again
                    // makes the list restart from the top unless `setDataPosition` scrolls it
                    // afterwards.
                    te_account.setText(accName);
                    // Like case 6, this sets the start balance with the currency sign.
                    startBalance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + accountStartBalance);
                    linearLayout.setBackground(myAccountDrawable());

                    //加载的一些信息
                    loadSize = 0;
                    if (null != accountDetailsAdapter){
                        accountDetailsAdapter.clearGounpList();
                    }

                    dataList = new ArrayList<>();
                    getAllAmountBalance();
                    getOutAndBanlance();

                    listView.setAdapter(accountDetailsAdapter);

                    refreshAccountDetailData(0);

                    break;
                case 5:
                    // If the account still has transactions, the deleted row is removed from
                    // `dataList` without paging again. Otherwise only the empty state is shown and
                    // the summaries are refreshed.
                    if (mDataSize() > 0) {
                        if (null != accountDetailsAdapter){
                            accountDetailsAdapter.clearGounpList();
                        }
                        getAllAmountBalance();
                        getOutAndBanlance();

                        refreshDataFromDelate();
                    } else {
                        setNoTranstaionData(true);
                        getAllAmountBalance();
                        getOutAndBanlance();
                    }
                    break;
                case 6:

                    // Unlike case 4, this case leaves `loadSize` and the collapsed groups alone,
                    // because `clickDataDetail` has already reset them before sending this
                    // message.
                    linearLayout.setBackground(myAccountDrawable());
                    te_account.setText(accName);

                    startBalance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + accountStartBalance );

                    accountDetailsAdapter.setAccounId(accountId);
                    listView.setAdapter(accountDetailsAdapter);
                    listView.setShadowVisible(false);
                    dataList = new ArrayList<>();
                    getAllAmountBalance();
                    getOutAndBanlance();

                    refreshAccountDetailData(0);

                    break;
                case 7:
                    // The row index comes in the message bundle under "id", because the sender
                    // found it by matching account ids on the executor thread.
                    int position = msg.getData().getInt("id");
                    recyclerView.setItemChecked(position,true);
                    break;
            }
            return false;
        }
    });

    /**
     * `what` chooses how the handler applies the result: 2 on first load (checks row 0), 3 on
     * later refreshes (keeps the current check).
     */
    private void initializeAccountData(int what) {

        myThread.execute(() -> {
            if (null != activity && isAdded()) {
                mAccountDataList = ExpenseDBHelperUtils.selectAccountBySum(activity); //wallet 账户信息
                handler.obtainMessage(what).sendToTarget();
            }
        });
    }

    /**
     * Runs on the executor thread. It always reloads the account sums and sends 3 first.
     * `requestcode` then selects the follow-up: 0 takes a new name, balance and color from `data`
     * and sends 4; -1 selects the account given by "defaultAccountId"; 1 selects the first account
     * or shows the no-account state; 2 sends 4; 3 sends 5.
     */
    public void refreshAccountData(Intent data, int requestcode) {
        myThread.execute(() -> {
            if (null != activity && isAdded()) {
                mAccountDataList = ExpenseDBHelperUtils.selectAccountBySum(activity); //wallet 账户信息
                handler.obtainMessage(3).sendToTarget();

                if (requestcode != 1) {
                    if (data != null && data.getExtras() != null) {
                        if (requestcode == 0) {
                            accName = data.getStringExtra("accName");
                            accountStartBalance = data.getStringExtra("balance");
                            accountColor = data.getIntExtra("accountColor", 0);

                            handler.obtainMessage(4).sendToTarget();
                        }
                    }
                }
                if (data != null && data.getExtras() != null && requestcode == -1) {
                    int defaultAccountId = data.getIntExtra("defaultAccountId", 0);

                    if (defaultAccountId > 0) {
                        List<Map<String, Object>> mlist = ExpenseDBHelperUtils.selectAccountById(activity, defaultAccountId);
                        if (mlist.size() > 0) {
                            String defaultName = (String) mlist.get(0).get("accName");
                            int defaultColor = (int) mlist.get(0).get("accountColor");

                            for(int i=0;i<mAccountDataList.size();i++){
                                // Compares the map value with a boxed Integer, so the row matches
                                // only when "_id" is stored as an Integer equal to
                                // `defaultAccountId`.
                                if (mAccountDataList.get(i).get("_id").equals(defaultAccountId)){

                                    Message message = new Message();
                                    message.what = 7;
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("id",i);
                                    message.setData(bundle);
                                    handler.sendMessage(message);
                                }
                            }
                            // Posted rather than called directly, because `clickDataDetail` resets
                            // adapter state that the handler thread also uses.
                            handler.post(() -> clickDataDetail(defaultName, defaultAccountId, defaultColor));

                        }
                    }
                    handler.obtainMessage(4).sendToTarget();
                } else if (requestcode == 1) {
                    // Called from the worker thread, so the view change is posted to the handler.
                    handler.post(() -> setNoAccountData(false));
                    List mlist = ExpenseDBHelperUtils.selectAllAccount(activity);
                    if (mlist.size() > 0) {

                        int firstColor = (int) ((Map) mlist.get(0)).get("accountColor");
                        String firstName = ((Map) mlist.get(0)).get("accName").toString();
                        int firstId = (int) ((Map) mlist.get(0)).get("_id");

                        Message message = new Message();
                        message.what = 7;
                        Bundle bundle = new Bundle();
                        bundle.putInt("id",0);
                        message.setData(bundle);
                        handler.sendMessage(message);

                        handler.post(() -> clickDataDetail(firstName, firstId, firstColor));

                    }else {
                        handler.obtainMessage(1).sendToTarget();

                    }
                }else if (requestcode==2){
                    handler.obtainMessage(4).sendToTarget();
                }else if (requestcode == 3){
                    handler.obtainMessage(5).sendToTarget();

                }
            }
        });
    }

    /**
     * Switches the right pane to another account. It stores the values, reloads the start balance,
     * clears every paging and locating field so the next build starts from offset 0 with no target
     * row, and empties the collapsed-month set. Message 6 then rebuilds the views. The account
     * query runs on the calling thread.
     */
    private void clickDataDetail(String name,int id,int color) {
        initDetailAccount(name,id,color);
        List<Map<String, Object>> blist = ExpenseDBHelperUtils.selectAccountById(activity, accountId);
        if (blist.size() > 0) {
            accountStartBalance = (String) blist.get(0).get("amount");
        } else {
            accountStartBalance = "0";
        }
        if (accountStartBalance.equals("-")) {
            accountStartBalance = accountStartBalance.substring(1, accountStartBalance.length());
            accountStartBalance = "-" +  MEntity.myFormat(accountStartBalance);
        } else {
            accountStartBalance = MEntity.myFormat(accountStartBalance);
        }
        loadSize = 0;
        selectUuid = "";
        isRecurring = -1;
        selectId = -1;
        transactionstring = "";
        deleteUuid = "";

        mDataListAll = new ArrayList<>();
        accountDetailsAdapter.clearGounpList();
        handler.obtainMessage(6).sendToTarget();
    }



    /**
     * Builds the transaction rows. When a target row is pending it delegates to `setDataPosition`;
     * otherwise it appends the next page. `who` (0 after an edit, 1 on load-more) only appears in
     * the log.
     */
    public void refreshAccountDetailData(int who) { //0交易之后加载全部 1滑动是的加载
        Log.e("Tag"," refreshData selectUuid:"+selectUuid+" loadSize:"+loadSize +"  refreshTag:"+who);
        if (null != selectUuid && selectUuid.length()>0){
            setDataPosition();
        }else {
            mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId,loadSize,menu_hidecleard);
            // `loadSize` advances by the raw page size, before `filterData` removes cleared rows,
            // so the offset stays aligned with the database even when rows are hidden.
            loadSize = loadSize + mDataList.size();
            if(mDataList != null){
                reFillData(mDataList);  //刷新mdata数据
                filterData(mDataList);
            }

            ArrayList<PinnedSectionType> pinnedSectionTypes = new ArrayList<>();
            //按月份分组
            Set<Long> daySet = new HashSet<>();
            for (Map<String, Object> item : mDataList) {
                daySet.add(CalendarUtils.turnToDateMMMYY((long) item.get("dateTime")));
            }


            // For months in this set the header row is left out, but their transaction rows are
            // still added below.
            HashSet<Long> gounpList = accountDetailsAdapter.getGounpList();//获取不用显示的数据

            // Sorting in descending order puts the latest month key first.
            TreeSet<Long> ts = (TreeSet<Long>) new TreeSet<Long>(daySet).descendingSet();

            //填充需要数据
            for (Long day : ts) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> item : mDataList) {

                    long z = CalendarUtils.turnToDateMMMYY((long) item.get("dateTime"));

                    if (day.equals(z)) {
                        list.add(item);
                    }
                }

                //add sections
                if (!gounpList.contains(day)) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("date", day);
                    PinnedSectionType pinnedSectionItemType = new PinnedSectionType();
                    pinnedSectionItemType.type = 0;
                    pinnedSectionItemType.setMap(map);
                    pinnedSectionTypes.add(pinnedSectionItemType);
                }

                //add items
                for (Map<String, Object> element : list) {
                    PinnedSectionType pinnedSectionItemType = new PinnedSectionType();
                    pinnedSectionItemType.type = 1;
                    pinnedSectionItemType.setMap(element);
                    pinnedSectionTypes.add(pinnedSectionItemType);
                }
            }

            // A shallow copy: the row maps are shared with `mDataList`, so later edits to a map
            // (for example `isClear` in the A2B callback) are seen through `dataList`.
            dataList.addAll((ArrayList<PinnedSectionType>) pinnedSectionTypes.clone());

        }

        accountDetailsAdapter.setAdapterData(dataList);

        if(dataList.size()>0){
            setNoTranstaionData(false);
        }else{
            setNoTranstaionData(true);
        }

        // Mode 1 is passed to the adapter when reconcile is on, and mode 2 when it is off; this
        // happens after every rebuild.
        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);

        } else {
            accountDetailsAdapter.setInitialization(2);
        }
        accountDetailsAdapter.notifyDataSetChanged();

    }

    /**
     * Loads whole pages until the target row appears or an empty page is returned, then loads one
     * more page so that rows after the target are present. It then rebuilds the rows from
     * everything collected in `mDataListAll` and scrolls near the target. It appends to
     * `dataList`, so callers start it with an empty list.
     */
    public void setDataPosition() {
        mDataListAll.clear();
        long selectDateTime = -1;
        if (isRecurring > 0) {

            int isBreak = 1;
            while (isBreak != 0) {
                mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId,loadSize,menu_hidecleard);
                if (mDataList.size() <= 0) {
                    isBreak = 0;
                }
                mDataListAll.addAll(mDataList);

                loadSize = loadSize + mDataList.size();
                if(mDataList != null){
                    reFillData(mDataList);  //刷新mdata数据
                    filterData(mDataList);
                }
                for (int i = 0; i < mDataListAll.size(); i++) {
                    String uuidc = "";
                    // With `isRecurring` 1 each row's "transactionstring" is compared, and with 2
                    // its "uuid". The whole accumulated list is rescanned on every page, so
                    // `selectId` ends at the last match.
                    if (isRecurring == 1)
                        uuidc = (String) mDataListAll.get(i).get("transactionstring");
                    else if (isRecurring == 2)
                        uuidc = (String) mDataListAll.get(i).get("uuid");

                    if (uuidc.equals(transactionstring)) {
                        selectId = i;
                        isBreak = 0;
                        selectDateTime =  (long) mDataListAll.get(i).get("dateTime");
                    }
                }

                Log.e("Tag"," transactionstring \u5b9a\u4f4d loadSize:"+loadSize+" mDataList.size():"+mDataList.size()+" selectId："+selectId+" transactionstring:"+transactionstring);
            }    mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId,loadSize,menu_hidecleard);
            mDataListAll.addAll(mDataList);
            loadSize = loadSize + mDataList.size();
            if(mDataList != null){
                reFillData(mDataList);  //刷新mdata数据
                filterData(mDataList);
            }
            // Resetting to -1 makes the next locate use `selectUuid` again unless
            // `onActivityResult` sets another mode.
            isRecurring = -1;
        } else {
            //定位
            int isBreak = 1;
            while (isBreak != 0) {
                mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId,loadSize,menu_hidecleard);
                if (mDataList.size() <= 0) {
                    isBreak = 0;
                }
                mDataListAll.addAll(mDataList);

                loadSize = loadSize + mDataList.size();
                if(mDataList != null){
                    reFillData(mDataList);  //刷新mdata数据
                    filterData(mDataList);
                }

                for (int i = 0; i < mDataListAll.size(); i++) {
                    // Matches by uuid against `selectUuid`. The loop ends on the first page that
                    // contains a match, or on an empty page if none exists.
                    String uuidc = (String) mDataListAll.get(i).get("uuid");
                    if (uuidc.equals(selectUuid)) {
                        selectId = i;
                        isBreak = 0;
                        selectDateTime =  (long) mDataListAll.get(i).get("dateTime");
                    }
                }

                Log.e("Tag"," \u5b9a\u4f4d loadSize:"+loadSize+" mDataList.size():"+mDataList.size()+" selectId："+selectId+" menu_hidecleard:"+menu_hidecleard);
            }
            mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, accountId,loadSize,menu_hidecleard);
            mDataListAll.addAll(mDataList);
            loadSize = loadSize + mDataList.size();
            if(mDataList != null){
                reFillData(mDataList);  //刷新mdata数据
                filterData(mDataList);
            }
        }
        // Cleared so the next load-more takes the normal paging path instead of searching again.
        selectUuid = "";

        // `mDataList` is replaced by everything collected, including cleared rows, so the build
        // loop below filters on `isClear` itself.
        mDataList.clear();
        mDataList.addAll(mDataListAll);
        ArrayList<PinnedSectionType> pinnedSectionTypes = new ArrayList<>();
        int sets = 0;
        //按月份分组
        Set<Long> daySet = new HashSet<>();
        for (Map<String, Object> item : mDataList) {
            daySet.add(CalendarUtils.turnToDateMMMYY((long) item.get("dateTime")));
        }


        HashSet<Long> gounpList = accountDetailsAdapter.getGounpList();//获取不用显示的数据

        TreeSet<Long> ts = (TreeSet<Long>) new TreeSet<Long>(daySet).descendingSet();

        //填充需要数据
        for (Long day : ts) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : mDataList) {

                long z = CalendarUtils.turnToDateMMMYY((long) item.get("dateTime"));

                if (day.equals(z)) {
                    list.add(item);
                }
            }

            //add sections
            if (!gounpList.contains(day)) { //日期没有被关闭显示
                HashMap<String, Object> map = new HashMap<>();
                map.put("date", day);
                PinnedSectionType pinnedSectionItemType = new PinnedSectionType();
                pinnedSectionItemType.type = 0;
                pinnedSectionItemType.setMap(map);
                pinnedSectionTypes.add(pinnedSectionItemType);

                // `sets` counts the header rows emitted above the target, using a comparison of
                // month keys against the target's `dateTime`. These header rows shift the row's
                // position in the list.
                if (selectDateTime != -1){
                    if (day>selectDateTime){
                        sets ++;
                    }
                }

            }

            //add items
            for (Map<String, Object> element : list) {
                PinnedSectionType pinnedSectionItemType = new PinnedSectionType();
                pinnedSectionItemType.type = 1;

                int isClear = (int) element.get("isClear");
                if (menu_hidecleard == 1) {
                    if (isClear == 0) {
                        pinnedSectionItemType.setMap(element);
                        pinnedSectionTypes.add(pinnedSectionItemType);
                    }
                } else {
                    pinnedSectionItemType.setMap(element);
                    pinnedSectionTypes.add(pinnedSectionItemType);
                }

            }
        }

        dataList.addAll((ArrayList<PinnedSectionType>) pinnedSectionTypes.clone());

        accountDetailsAdapter.setAdapterData(dataList);
        // Moves back three rows from the computed position so the target is not at the very top.
        // For example, `selectId` 10 with 2 counted headers selects position 9.
        listView.setSelection(selectId+sets-3);
        if(dataList.size()>0){
            setNoTranstaionData(false);
        }else{
            setNoTranstaionData(true);
        }

        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);
        } else {
            accountDetailsAdapter.setInitialization(2);
        }

        accountDetailsAdapter.notifyDataSetChanged();

    }

    //判断月份是否还有数据，有则不删除 无则删除
    public  void  refreshDataFromDelate(){
        // Removes the deleted month's header only when the account now has no transactions between
        // that month's first and last day. A header is removed only when its stored "date" equals
        // `timeStart` exactly.
        if (deleteDateTime > 0){
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(deleteDateTime);

            //月初
            Calendar mIndexMonday = CalendarUtils.getCCalendarFirstDay(mCalendar);
            long timeStart = mIndexMonday.getTimeInMillis();


            //获取月末数据
            Calendar endCalendar = CalendarUtils.getCCalendarLatsDay(mCalendar);
            long timeEnd = endCalendar.getTimeInMillis();

           int accsize =  ExpenseDBHelperUtils.selectTransactionByAccountToMonth(activity,accountId,timeStart,timeEnd);
           if (accsize == 0){
               Iterator<PinnedSectionType> mPinnedSectionTypeIterator = dataList.iterator();
               while (mPinnedSectionTypeIterator.hasNext()) {
                   PinnedSectionType s = mPinnedSectionTypeIterator.next();
                   if (s.type == 0){
                       long date = (long) s.getMap().get("date");
                       if (date == timeStart){
                           mPinnedSectionTypeIterator.remove(); //迭代器删除
                       }
                   }
               }
           }
        }

        // Removes the deleted row by uuid without paging again, so `loadSize` still includes it.
        Iterator<PinnedSectionType> mPinnedSectionTypeIterator = dataList.iterator();
        while (mPinnedSectionTypeIterator.hasNext()) {
            PinnedSectionType s = mPinnedSectionTypeIterator.next();
            if (s.type == 1){
                String uuid = (String) s.getMap().get("uuid");
                if (uuid.equals(deleteUuid)){
                    mPinnedSectionTypeIterator.remove(); //迭代器删除
                }
            }
        }

        accountDetailsAdapter.setAdapterData(dataList);

        if(dataList.size()>0){
            setNoTranstaionData(false);
        }else{
            setNoTranstaionData(true);
        }

        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);
        } else {
            accountDetailsAdapter.setInitialization(2);
        }

        accountDetailsAdapter.notifyDataSetChanged();
    }



    /**
     * Reads the account's transaction count from the database; handler case 5 uses it to decide
     * whether to show the empty state.
     */
    public int mDataSize() {

        int size =  ExpenseDBHelperUtils.selectTransactionByAccountSize(activity,accountId);
        return size;
    }

    /**
     * Edits each row map in place for display. A row without a category gets icon 47 when both its
     * expense and income account ids are positive, and 23 otherwise. A bill rule takes precedence
     * over a bill item when the bill name is appended to the payee, with "--" standing in for a
     * missing payee. For example, payee "Water" on bill "Utilities" becomes "Water(Utilities)",
     * and no payee becomes "--(Utilities)". Transfers (4) are renamed "Transfer".
     */
    public void reFillData(ArrayList<HashMap<String, Object>> mDataList) {
        for (Map<String, Object> item : mDataList) {
            int transHasBillRule = (int) item.get("transactionHasBillRule");
            int transHasBill = (int) item.get("transactionHasBillItem");
            int parTransaction = (int) item.get("parTransaction");
            String payeeName = (String) item.get("payeeName");

            int categoryId = (int) item.get("categoryId");

            if (categoryId <= 0) {
                int incometransactionk = (int) item.get("expenseAccount");
                int incometransaction = (int) item.get("incomeAccount");
                if (incometransactionk > 0 && incometransaction > 0) {
                    item.put("iconName", 47);
                } else {
                    item.put("iconName", 23);
                }
            }
            if (transHasBillRule > 0) {
                // Takes the first row of the bill lookup, so a row whose rule or item id matches
                // nothing will fail at `get(0)`.
                String m = ((Map) ExpenseDBHelperUtils.selectBillRuleById(activity, transHasBillRule).get(0)).get("ep_billName").toString();

                if (payeeName == null) {
                    item.put("payeeName", "--" + "(" + m + ")");
                } else {
                    item.put("payeeName", payeeName + "(" + m + ")");
                }

            } else if (transHasBill > 0) {
                String m = ((Map) ExpenseDBHelperUtils.selectBillItemById(activity, transHasBill).get(0)).get("ep_billName").toString();

                if (payeeName == null) {
                    item.put("payeeName", "--" + "(" + m + ")");
                } else {
                    item.put("payeeName", payeeName + "(" + m + ")");
                }

            } else if (parTransaction == 4) {
                item.put("payeeName", "Transfer");
            } else {
                if (payeeName == null) {
                    item.put("payeeName", "--");
                }
            }
        }
    }

    /**
     * Stamps each row with the running balance before that row is applied, and with its 1-based
     * index within the page. It then moves the balance: money into this account is subtracted and
     * money out is added. For example, starting at 1000, an income of 200 shows 1000 and leaves
     * 800; a following expense of 50 shows 800 and leaves 850. Every row moves the balance, shown
     * or not, and when cleared rows are hidden the list is then trimmed in place.
     */
    public void filterData(ArrayList<HashMap<String, Object>> mDataList) {

        ArrayList<HashMap<String, Object>> mDataListCopy = new ArrayList<HashMap<String, Object>>();

        int trIndex = 0;
        for (HashMap<String, Object> item : mDataList) {
            trIndex++;
            int isClear = (int) item.get("isClear");
            int incomeTransaction = (int) item.get("incomeAccount");
            int spendTransaction = (int) item.get("expenseAccount");
            // "amount" is stored as a String and parsed here, so a non-numeric value throws
            // `NumberFormatException`.
            double amount = Double.parseDouble((String) item.get("amount"));

            item.put("itemBalance", "" + itemBalance);
            item.put("index", trIndex);
            if (accountId == incomeTransaction) {
                itemBalance = itemBalance - amount;
            }
            if (accountId == spendTransaction) {
                itemBalance = itemBalance + amount;
            }

            if (menu_hidecleard == 1) {
                if (isClear == 0) {
                    mDataListCopy.add(item);
                }
            } else {
                mDataListCopy.add(item);
            }
        }

        mDataList.clear();
        mDataList.addAll(mDataListCopy);
    }

    /**
     * Builds the header background in the account's palette color for the current theme. Only the
     * top corners are rounded: `setCornerRadii` takes x/y pairs in the order top-left, top-right,
     * bottom-right, bottom-left, and the last two pairs are 0.
     */
    private GradientDrawable myAccountDrawable() {
        float[] radiiTop = new float[8];

        radiiTop[0] = getResources().getDimension(R.dimen.account_background_round);
        radiiTop[1] = getResources().getDimension(R.dimen.account_background_round);
        radiiTop[2] = getResources().getDimension(R.dimen.account_background_round);
        radiiTop[3] = getResources().getDimension(R.dimen.account_background_round);
        radiiTop[4] = 0;
        radiiTop[5] = 0;
        radiiTop[6] = 0;
        radiiTop[7] = 0;

        GradientDrawable myGrad = new GradientDrawable();
        if (Utils.isLightMode(activity)) {
            myGrad.setColor(activity.getResources().getColor(Common.ACCOUNTCOLOR[accountColor]));
        } else {
            myGrad.setColor(activity.getResources().getColor(Common.ACCOUNTCOLOR_DARK[accountColor]));

        }
        myGrad.setCornerRadii(radiiTop);
        return myGrad;
    }


    /**
     * Each screen is started from the host activity with its own request code: 101 for a new
     * account, 106 for reorder, 105 for edit account, and 135 for a new transaction and for
     * search. Of these, only 135 has a branch in `onActivityResult` below.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ic_add) {

            Intent intent = new Intent();
            intent.setClass(activity, CreatNewAccountActivity.class);
            intent.putExtra("from", 1);
            activity.startActivityForResult(intent, 101);


        } else if (v.getId() == R.id.ic_move) {

            Intent intent = new Intent();

            intent.setClass(activity, AccountReorderLargeActivity.class);
            activity.startActivityForResult(intent, 106);

        } else if (v.getId() == R.id.iv_edit) {
            Intent intent = new Intent();
            intent.putExtra("accName", accName);
            intent.putExtra("_id", accountId);
            intent.setClass(activity, EditAccountActivity.class);
            activity.startActivityForResult(intent, 105);


        } else if (v.getId() == R.id.iv_clear) {
            // `commit` writes the new flag synchronously before the list is rebuilt. Hiding
            // rebuilds from the rows already loaded through `clearRefreshData`, with no query.
            // Showing restarts paging at offset 0, because rows that were filtered out were never
            // kept; `dataList` is cleared first since `refreshAccountDetailData` appends.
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
            sp.edit().putInt("hidecleard", menu_hidecleard).commit();

            if (null != accountDetailsAdapter) {
                accountDetailsAdapter.clearGounpList();
            }
            getAllAmountBalance();
            getOutAndBanlance();

            if (menu_hidecleard == 1) {
                clearRefreshData();
            } else {
                loadSize = 0;
                dataList.clear();
                refreshAccountDetailData(0);
            }


        } else if (v.getId() == R.id.iv_reconclile) {
            // Only the adapter's mode and the icon change; no data is reloaded for reconcile.
            if (menu_reconcile == 1) {
                menu_reconcile = 0;
                iv_reconclile.setImageDrawable(dr_reconclileOn);
                accountDetailsAdapter.setInitialization(2);
                Toast.makeText(activity, R.string.reconcile_off_toast, Toast.LENGTH_SHORT).show();

            } else {
                menu_reconcile = 1;
                iv_reconclile.setImageDrawable(dr_reconclileOff);
                accountDetailsAdapter.setInitialization(1);
                Toast.makeText(activity, R.string.reconcile_on_toast,Toast.LENGTH_SHORT).show();
            }
            sp.edit().putInt("reconcile", menu_reconcile).commit();
            accountDetailsAdapter.notifyDataSetChanged();

        } else if (v.getId() == R.id.fab) {
            Intent intent = new Intent();
            intent.putExtra("account_id", accountId);
            intent.setClass(activity, CreatTransactionActivity.class);
            activity.startActivityForResult(intent, 135);

        }else if(v.getId() == R.id.re_search){
            Intent intent = new Intent();
            intent.setClass(activity, SearchTransactionLargeActivity.class);
            activity.startActivityForResult(intent, 135);
        }

    }

    /**
     * Rebuilds the list from the uncleared rows already in `dataList`. It recomputes their running
     * balances from `itemBalance` (the caller resets it first), regroups them by month, and
     * replaces `dataList`. `loadSize` is left as it was, so the next load-more continues from the
     * same database offset.
     */
    public void clearRefreshData() {
        ArrayList<PinnedSectionType> pinnedSectionTypes = new ArrayList<>();

        //按月份分组
        Set<Long> daySet = new HashSet<>();
        ArrayList<HashMap<String, Object>> mClearList = new ArrayList<>(); //已经显示的未clear数据

        for (PinnedSectionType item : dataList) {
            if (item.type == 1) {
                int isClear = (int) item.map.get("isClear");
                if (isClear == 0)
                    mClearList.add((HashMap<String, Object>) item.map);
            }
        }

        ArrayList<HashMap<String, Object>> mfilterClearList = filterDataClear(mClearList);
        for (Map<String, Object> item : mfilterClearList) {
            daySet.add(CalendarUtils.turnToDateMMMYY((long) item.get("dateTime")));
        }


        HashSet<Long> gounpList = accountDetailsAdapter.getGounpList();//获取不用显示的数据

        TreeSet<Long> ts = (TreeSet<Long>) new TreeSet<Long>(daySet).descendingSet();

        //填充需要数据
        for (Long day : ts) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> item : mfilterClearList) {

                long z = CalendarUtils.turnToDateMMMYY((long) item.get("dateTime"));

                if (day.equals(z)) {
                    list.add(item);
                }
            }

            //add sections
            if (!gounpList.contains(day)) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("date", day);
                PinnedSectionType pinnedSectionItemType = new PinnedSectionType();
                pinnedSectionItemType.type = 0;
                pinnedSectionItemType.setMap(map);
                pinnedSectionTypes.add(pinnedSectionItemType);
            }


            //add items
            for (Map<String, Object> element : list) {
                PinnedSectionType pinnedSectionItemType = new PinnedSectionType();
                pinnedSectionItemType.type = 1;
                pinnedSectionItemType.setMap(element);
                pinnedSectionTypes.add(pinnedSectionItemType);
            }
        }

        dataList.clear();
        dataList.addAll((ArrayList<PinnedSectionType>) pinnedSectionTypes.clone());
        accountDetailsAdapter.setAdapterData(dataList);
        if(dataList.size()>0){
            setNoTranstaionData(false);
        }else{
            setNoTranstaionData(true);
        }

        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);
        } else {
            accountDetailsAdapter.setInitialization(2);
        }

        accountDetailsAdapter.notifyDataSetChanged();
    }

    /**
     * Applies the same balance and index stamping as `filterData`, but returns a new list and
     * leaves the input untouched. The indexes count every input row, starting at 1.
     */
    public ArrayList<HashMap<String, Object>> filterDataClear(ArrayList<HashMap<String, Object>> mDataList) {
        ArrayList<HashMap<String, Object>> mDataListCopy = new ArrayList<HashMap<String, Object>>();

        int trIndex = 0;
        for (HashMap<String, Object> item : mDataList) {
            trIndex++;
            int isClear = (int) item.get("isClear");
            int incomeTransaction = (int) item.get("incomeAccount");
            int spendTransaction = (int) item.get("expenseAccount");
            double amount = Double.parseDouble((String) item.get("amount"));

            item.put("itemBalance", "" + itemBalance);
            item.put("index", trIndex);
            if (accountId == incomeTransaction) {
                itemBalance = itemBalance - amount;
            }
            if (accountId == spendTransaction) {
                itemBalance = itemBalance + amount;
            }

            if (menu_hidecleard == 1) {
                if (isClear == 0) {
                    mDataListCopy.add(item);
                }
            } else {
                mDataListCopy.add(item);
            }
        }

        return mDataListCopy;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag"," TabletAccountFragment onActivityResult requestCode:"+requestCode+" resultCode:"+resultCode);

        if (requestCode == 1) {
            if (resultCode == 1) {
                selectUuid = data.getStringExtra("uuid");
                refreshAccountData(data, 2);
            } else if (resultCode == 2) {

                isRecurring = 1;
                newData = new ArrayList<>();
                selectUuid = transactionstring = data.getStringExtra("transactionstring");

                // `recurringCheck` runs on the executor. The nested `refreshAccountData` submits
                // another task, which runs only after this one finishes because the executor has
                // one thread.
                myThread.execute(() -> {
                    newData = TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                    if (newData.size() <= 0){
                        isRecurring = 2;
                        transactionstring = data.getStringExtra("uuid");
                    }
                    refreshAccountData(data, 2);
                });

            } else if (resultCode == 3) {
                deleteUuid = data.getStringExtra("deleteUuid");
                deleteDateTime = data.getLongExtra("deleteDateTime",0);

                refreshAccountData(data, 3);

            }
        } else if (requestCode == 3) {
            if (resultCode == 1) {
                selectUuid = data.getStringExtra("uuid");
                refreshAccountData(data, 2);
            }

        }else if(requestCode == 135){
            if (resultCode == 1) {
                selectUuid = data.getStringExtra("uuid");
                refreshAccountData(data, 2);
            } else if (resultCode == 2) {

                isRecurring = 1;
                selectUuid = transactionstring = data.getStringExtra("transactionstring");
                newData = new ArrayList<>();
                myThread.execute(() -> {
                    newData = TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                    if (newData.size() <= 0){
                        isRecurring = 2;
                        transactionstring = data.getStringExtra("uuid");
                    }
                    refreshAccountData(data, 2);
                });
            }
        }

    }

    /**
     * Pull-to-refresh does not reload anything; only load-more fetches data.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `shutdown` lets tasks already queued run to completion; their `isAdded` checks stop them
        // from touching a detached fragment.
        myThread.shutdown();
    }

    /**
     * Appends the next page synchronously on the calling thread, then stops both the refresh and
     * load-more indicators.
     */
    @Override
    public void onLoadMore() {
        refreshAccountDetailData(1);
        listView.stopRefresh();
        listView.stopLoadMore();

    }
    /**
     * When `a` is true, shows the no-account placeholder and hides both the account list and the
     * right pane. When it is false, the reverse.
     */
    private void setNoAccountData(boolean a) {
        if (a) {
            recyclerView.setVisibility(View.GONE);
            iv_no_date_account.setVisibility(View.VISIBLE);
            linear_right.setVisibility(View.GONE);
            te_no_date_account.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            iv_no_date_account.setVisibility(View.GONE);
            linear_right.setVisibility(View.VISIBLE);
            te_no_date_account.setVisibility(View.GONE);

        }
    }
    /**
     * When `a` is true, swaps the transaction list for its empty-state panel. When it is false,
     * the reverse.
     */
    private void setNoTranstaionData(boolean a) {
        if (a) {
            linear_data_tran.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        } else {
            linear_data_tran.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reattaches both adapters and clears the collapsed months without querying; the rows already
     * in `dataList` are redrawn as they are. The `isAdded` checks skip this when the fragment is
     * not attached.
     */
    public  void inintView(){
        if (null != accountDetailsAdapter && isAdded()){
            accountDetailsAdapter.clearGounpList();
            listView.setAdapter(accountDetailsAdapter);
            accountDetailsAdapter.notifyDataSetChanged();
        }

        if (null != accountListAdapter && isAdded()){
            recyclerView.setAdapter(accountListAdapter);
        }

    }

}
