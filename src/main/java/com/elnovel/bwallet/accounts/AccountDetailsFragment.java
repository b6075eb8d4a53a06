/*
 * Shows one account's transactions as a month-grouped, pinned-section list, with a running balance
 * on each row and the account's available, uncleared and net figures above it. Rows are read from
 * ExpenseDBHelperUtils one page at a time, starting at offset loadSize. reFillData fills in payee
 * text and icons, and filterData assigns running balances starting from itemBalance. The rows are
 * then grouped under month headers into dataList, which AccountDetailsAdapter displays. Row
 * actions and results from edit screens write to the database and post a message to the handler,
 * which reloads or trims dataList and recomputes the balances. The reconcile and hide-cleared menu
 * choices are stored in the "Expense" shared preferences and mirrored in menu_reconcile and
 * menu_hidecleard.
 */
package com.elnovel.bwallet.accounts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.AgendaListenerInterface;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.transaction.EditTransactionActivity;
import com.elnovel.bwallet.transaction.TransactionDetailsActivity;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements AgendaListenerInterface so the pull-to-load list view can call back into onRefresh
 * and onLoadMore.
 */
public class AccountDetailsFragment extends Fragment implements AgendaListenerInterface {
    private Toolbar toolbar;
    private Activity activity;


    /**
     * Account id from the arguments. It is compared with each row's incomeAccount and
     * expenseAccount to decide which way the row's amount moves the running balance.
     */
    private int _id;
    private String accName;
    private PinnedSectionListView listView;//放置交易记录的ListView
    /**
     * Running-balance cursor. getAllAmountBalance resets it to the account total, then filterData
     * or filterDataClear walks it backwards one row at a time. It carries over between pages, so
     * an appended page continues from the balance left by the last row of the previous page.
     */
    private double itemBalance;//记录listView item计算后的账户余额
    private TextView startBalance;//刚开始显示的balance 其实就是onCreate加载时候的初始余额
    /**
     * Mixes header entries (type 0, whose map holds only a "date" month key) with transaction
     * entries (type 1, whose map holds the row's columns). Adapter positions index this list
     * directly, which is why the click handlers call dataList.get(position).
     */
    private List<PinnedSectionType> dataList;//真实加入到ListView中的数据
    private View footerView;//放置余额的视图
    private AccountDetailsAdapter accountDetailsAdapter;
    private Drawable iv_nodate;
    private LinearLayout li_nodata;
    private RelativeLayout r5;

    private ArrayList<HashMap<String, Object>> maps;
    /**
     * The page most recently read from the database; filterData replaces its contents in place
     * with the rows that are kept for display.
     */
    private ArrayList<HashMap<String, Object>> mDataList;
    /**
     * Every row read while setDataPosition searches for a target row. Rows are added here before
     * filtering, so cleared rows are included.
     */
    private ArrayList<HashMap<String, Object>> mDataListAll;
    /**
     * Offset for the next page query. It counts every row the database returned, including rows
     * later dropped from display, and only full reloads set it back to 0.
     */
    private int loadSize = 0;//已加载的数量
    private SharedPreferences sp;
    /**
     * A single worker thread, so recurring-transaction checks run one after another and off the
     * main thread.
     */
    public ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * -1 means a normal search by selectUuid. 1 matches rows by their "transactionstring" value
     * and 2 by their "uuid" value, both against transactionstring. setDataPosition sets it back to
     * -1 once the search is done.
     */
    private int isRecurring = -1;
    private ArrayList<Integer> newData;
    /**
     * A non-empty selectUuid makes the next refreshData call page forward until that row is found
     * and then scroll to it. deleteUuid names the row that refreshDataFromDelate removes from
     * dataList.
     */
    private String selectUuid = "", transactionstring = "", deleteUuid = "";
    /**
     * Index of the matched row within mDataListAll. It is used to compute the scroll position.
     */
    private int selectId = -1;

    private int menu_reconcile, menu_hidecleard;
    private MenuItem reconcile, hidecleard;
    private int mainColor, textColor, textColor1, mainColor1, accountColor;

    private String accountStartBalance;
    /**
     * Message -1 redraws the current dataList. Message 1 recomputes balances and appends rows from
     * the current offset. Message 2 discards the list and reloads from offset 0. Message 3 follows
     * a delete and, when the account still has transactions, removes only the deleted row.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    loadSize = 0;
                    if (accountDetailsAdapter != null) {
                        accountDetailsAdapter.clearGounpList();
                    }

                    if (dataList.size() > 0) {
                        li_nodata.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    } else {
                        li_nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }

                    accountDetailsAdapter.setAdapterData(dataList);
                    // The reconcile choice is read again from preferences here rather than taken
                    // from the field.
                    menu_reconcile = sp.getInt("reconcile", 0);
                    if (menu_reconcile == 1) {
                        accountDetailsAdapter.setInitialization(1);

                    } else {
                        accountDetailsAdapter.setInitialization(2);
                    }
                    accountDetailsAdapter.notifyDataSetChanged();
                    getAllAmountBalance();
                    getOutAndBanlance();
                    break;
                case 1:
                    getAllAmountBalance();
                    getOutAndBanlance();
                    // loadSize is not reset, so only rows beyond those already loaded are
                    // appended.
                    refreshData(0);
                    break;
                case 2:
                    loadSize = 0;
                    if (accountDetailsAdapter != null) {
                        accountDetailsAdapter.clearGounpList();
                    }
                    // A fresh list plus re-setting the adapter restarts the list view from its top
                    // before the first page is loaded again. If selectUuid is set, refreshData
                    // then pages forward to that row.
                    dataList = new ArrayList<>();
                    getAllAmountBalance();
                    getOutAndBanlance();
                    listView.setAdapter(accountDetailsAdapter);
                    refreshData(0);
                    break;
                case 3:
                    // mDataSize counts the account's rows in the database. When rows remain, the
                    // list is trimmed locally; when none remain, only the empty view is shown.
                    if (mDataSize() > 0) {
                        if (accountDetailsAdapter != null) {
                            accountDetailsAdapter.clearGounpList();
                        }
                        getAllAmountBalance();
                        getOutAndBanlance();
                        refreshDataFromDelate();
                    } else {
                        li_nodata.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        getAllAmountBalance();
                        getOutAndBanlance();
                    }
                    break;
            }
            return false;
        }
    });

    private TextView balance, available, uncleared;//运行中显示的余额

    /**
     * Packs the account name, id and type into the arguments. It also sets the application-wide
     * floatAB_view to 3 and accountId to this account; closed and
     * setClearAccountDetailsNoAnimation set floatAB_view back to 2.
     */
    public static AccountDetailsFragment newInstance(String name, int _id, int _accountType) {
        Bundle args = new Bundle();
        args.putInt("id", _id);
        args.putString("accName", name);
        args.putInt("accountType", _accountType);
        AccountDetailsFragment fragment = new AccountDetailsFragment();
        fragment.setArguments(args);
        MyApplication.floatAB_view = 3;
        MyApplication.accountId = _id;
        return fragment;
    }


    /**
     * Picks text colours, background colours and the empty-list image for the light or dark theme.
     * onAttach runs before onCreateView, which applies them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Utils.isLightMode(context)) {
            mainColor = ContextCompat.getColor(context, R.color.white);
            mainColor1 = ContextCompat.getColor(context, R.color.white);
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            iv_nodate = ContextCompat.getDrawable(context, R.drawable.no_transactions);
        } else {
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            mainColor1 = ContextCompat.getColor(context, R.color.dark_theme1);
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            iv_nodate = ContextCompat.getDrawable(context, R.drawable.dark_no_transactions);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // The activity is captured before super.onCreate so it can be used for the preferences and
        // the database calls that follow.
        super.onCreate(savedInstanceState);
        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        maps = new ArrayList<>();
        MyApplication.isResultrefresh = false;
        // Expects the arguments set by newInstance; if the fragment is created any other way,
        // getArguments returns null and this line throws.
        accName = getArguments().getString("accName");
        _id = getArguments().getInt("id");
        List<Map<String, Object>> startBalanceList = ExpenseDBHelperUtils.selectAccountById(activity, _id);
        // If the account is missing, the starting balance falls back to "0" and accountColor
        // keeps its default.
        if (startBalanceList.size() > 0) {
            // accountColor is later used as an index into Common.ACCOUNTCOLOR and
            // ACCOUNTCOLOR_DARK, so it must be a valid position in both arrays.
            accountStartBalance = (String) startBalanceList.get(0).get("amount");
            accountColor = (int) startBalanceList.get(0).get("accountColor");
        } else {
            accountStartBalance = "0";
        }
        if (accountStartBalance.equals("-")) {
            accountStartBalance = "-" + MEntity.myFormat(accountStartBalance.substring(1));
        } else {
            accountStartBalance = MEntity.myFormat(accountStartBalance);
        }

        mDataListAll = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.account_dateils_fragment, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(accName);
        // The footer view is inflated with no parent because it is attached to the list view later
        // through addFooterView.
        toolbar.setOverflowIcon(ContextCompat.getDrawable(activity, R.drawable.more_white));
        footerView = LayoutInflater.from(activity).inflate(R.layout.account_details_listview_footerview, null);
        startBalance = footerView.findViewById(R.id.startBalance);
        toolbar.inflateMenu(R.menu.menu_details_account);
        toolbar.setOnMenuItemClickListener(onMenuItemClick);
        toolbar.setPopupTheme(R.style.PopupOverlay);
        // Closes the details screen at once, then restores the toolbar's colours 300 ms later.
        toolbar.setNavigationOnClickListener(v -> {
            handler.postDelayed(() -> {
                Utils.AccountSystemColorBackgroundRestore(activity, toolbar);
            }, 300);
            closed();
        });

        menu_reconcile = sp.getInt("reconcile", 0);
        menu_hidecleard = sp.getInt("hidecleard", 0);

        reconcile = toolbar.getMenu().findItem(R.id.reconcile);
        hidecleard = toolbar.getMenu().findItem(R.id.hidecleard);
        // Each menu title names what the next tap will do, so it reflects the saved state. For
        // example, a saved reconcile value of 1 shows the title that turns reconcile off.
        if (menu_reconcile == 1) {
            reconcile.setTitle(R.string.reconcile_off);
        } else {
            reconcile.setTitle(R.string.reconcile_on);
        }
        if (menu_hidecleard == 1) {
            hidecleard.setTitle(R.string.show_cleard);
            // The footer shows the starting balance, and it is hidden whenever cleared rows are
            // hidden.
            footerView.setVisibility(View.GONE);
        } else {
            hidecleard.setTitle(R.string.hide_cleard);
            footerView.setVisibility(View.VISIBLE);
        }

        TextView footerBalance = footerView.findViewById(R.id.te_balance);


        footerView.setBackgroundColor(mainColor1);
        startBalance.setTextColor(textColor);
        footerBalance.setTextColor(textColor);


        listView = view.findViewById(R.id.exp_listview);//获取ListView实例
        balance = view.findViewById(R.id.textView8);
        available = view.findViewById(R.id.textView9);
        uncleared = view.findViewById(R.id.textView45);
        li_nodata = view.findViewById(R.id.no_data);
        r5 = view.findViewById(R.id.re5);
        // Tints the toolbar and the summary area with the account's colour, choosing the
        // dark-theme palette when the app is not in light mode.
        Utils.AccountSystemColorBackground(activity, toolbar, accountColor);

        if (Utils.isLightMode(activity)) {
            r5.setBackgroundColor(requireActivity().getResources().getColor(Common.ACCOUNTCOLOR[accountColor]));
        } else {
            r5.setBackgroundColor(requireActivity().getResources().getColor(Common.ACCOUNTCOLOR_DARK[accountColor]));
        }


        ImageView iv_nodate = view.findViewById(R.id.iv_no_date);
        TextView no_date = view.findViewById(R.id.textView22);
        iv_nodate.setImageDrawable(this.iv_nodate);
        no_date.setTextColor(textColor1);

        startBalance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + accountStartBalance);
        listView.setPullLoadEnable(true);  //设置可获取更多数据
        listView.setPullRefreshEnable(true);//设置可刷新
        // The fragment itself receives the load-more callbacks, and the footer is added as a
        // non-selectable row.
        listView.setXListViewListener(this);//设置刷新与获取更多的监听事件
        listView.addFooterView(footerView, "", false);
        accountDetailsAdapter = new AccountDetailsAdapter(getContext(), _id, 0);
        listView.setAdapter(accountDetailsAdapter);
        listView.setShadowVisible(false);
        dataList = new ArrayList<>();

        // Balances must be computed before the first page loads, because filterData starts each
        // row's running balance from itemBalance.
        getAllAmountBalance();
        getOutAndBanlance();
        refreshData(0);

        //勾选未勾选交易行的回调函数
        accountDetailsAdapter.setOnA2B((position, _id, selectState) -> {
            // Inside this lambda, _id is the transaction id passed by the adapter and hides the
            // account-id field. Every type-1 entry with that id takes the new isClear value, so
            // later rebuilds from memory see the change.
            for (PinnedSectionType p : dataList) {
                if (p.type == 1 && (int) p.getMap().get("_id") == _id) {
                    p.map.put("isClear", selectState);
                }
            }
            // While cleared rows are hidden, clearRefreshData rebuilds the list from memory so a
            // newly cleared row drops out and the running balances are recomputed from the reset
            // itemBalance. Otherwise a redraw and fresh totals are enough.
            if (menu_hidecleard == 1) {
                if (accountDetailsAdapter != null) {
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

        });

        //查看交易详情
        accountDetailsAdapter.setOnItemClickListener((v, _id) -> {
            // The second lambda argument is a position in dataList, not a transaction id.
            int id = (int) dataList.get(_id).getMap().get("_id");
            int parTransaction = (int) dataList.get(_id).getMap().get("parTransaction");
            String payeeName = (String) dataList.get(_id).getMap().get("payeeName");
            Intent intent = new Intent();
            intent.putExtra("_id", id);
            // Transfer rows (parTransaction 4) are titled "Transfer" in the details screen; all
            // other rows use their payee name.
            if (parTransaction == 4) {
                intent.putExtra("name", "Transfer");
            } else {
                intent.putExtra("name", payeeName);
            }
            intent.setClass(activity, TransactionDetailsActivity.class);
            startActivityForResult(intent, 1);
        });

        //长按编辑删除交易记录
        accountDetailsAdapter.setOnItemLongClickListener((v, _id) -> {
            int id = (int) dataList.get(_id).getMap().get("_id");
            String uuid = (String) dataList.get(_id).getMap().get("uuid");
            int isClear = (int) dataList.get(_id).getMap().get("isClear");
            long dateTime = (long) dataList.get(_id).getMap().get("dateTime");
            int transactionHasBillItem = (int) dataList.get(_id).getMap().get("transactionHasBillItem");
            int transactionHasBillRule = (int) dataList.get(_id).getMap().get("transactionHasBillRule");
            int parTransaction = (int) dataList.get(_id).getMap().get("parTransaction");
            // Maps parTransaction to the pageview extra sent to CreatTransactionActivity when
            // duplicating: 1 gives 1, 4 gives 2, and 0, 2, -1 or any other value gives 0.
            int pageview = 0;
            switch (parTransaction) {
                case 0:
                case 2:
                case -1:
                    pageview = 0;
                    break;
                case 1:
                    pageview = 1;
                    break;
                case 4:
                    pageview = 2;
                    break;
                default:
                    pageview = 0;
                    break;
            }
            // clear is the value that will be written. A cleared row (isClear 1) offers Unclear
            // and writes 0; any other row offers Clear and writes 1.
            int clear = 1;
            String hasClear = activity.getString(R.string.clear);
            if (isClear == 1) {
                clear = 0;
                hasClear = activity.getString(R.string.Unclear);
            }

            String[] items;
            // Rows linked to a bill rule or bill item get only three choices, so choice 3
            // (Duplicate) can only come from other rows.
            if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                items = new String[]{activity.getString(R.string.Edit), activity.getString(R.string.delete_label),
                        hasClear};
            } else {
                items = new String[]{activity.getString(R.string.Edit), activity.getString(R.string.delete_label),
                        hasClear, activity.getString(R.string.duplicate)};
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            int finalClear = clear;
            int finalPageview = pageview;
            builder.setItems(items, (dialog, which) -> {
                switch (which) {
                    case 0:
                        Intent intent = new Intent();
                        intent.putExtra("_id", id);
                        // Bill-linked rows are edited in BillPayEditActivity under request code 3;
                        // plain rows use EditTransactionActivity under request code 1.
                        // onActivityResult tells the two apart by these codes.
                        if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                            intent.setClass(activity, BillPayEditActivity.class);
                            startActivityForResult(intent, 3);
                        } else {
                            intent.setClass(activity, EditTransactionActivity.class);
                            startActivityForResult(intent, 1);
                        }
                        break;
                    case 1:
                        AlertDialog.Builder builder11 = new AlertDialog.Builder(activity);
                        builder11.setMessage(getResources().getString(R.string.delete_transaction));
                        builder11.setNegativeButton(getResources().getString(
                                R.string.discard_label), (dialog1, which1) -> {
                            dialog1.dismiss();
                        });
                        builder11.setPositiveButton(getResources().getString(
                                R.string.DELETE_label), (dialog12, which12) -> {
                            // Marks that the accounts list must refresh when this screen closes.
                            // It also keeps the row's uuid and date so that message 3 can remove
                            // the row and, if its month is now empty, the month header.
                            MyApplication.isResultrefresh = true;
                            deleteUuid = uuid;
                            deleteDateTime = dateTime;
                            // The database update is called with the row's id and then with its
                            // uuid.
                            ExpenseDBHelperUtils.updateTranDelete(activity, id);
                            ExpenseDBHelperUtils.updateTranDeleteChild(activity, uuid);
                            Utils.refreshWidget(activity, true, false, true);
                            handler.obtainMessage(3).sendToTarget();

                        });
                        builder11.create().show();
                        break;
                    case 2:
                        MyApplication.isResultrefresh = true;
                        // selectUuid makes the full reload from message 2 scroll back to this row.
                        // A full reload is used because clearing changes the running balances
                        // shown on other rows.
                        selectUuid = uuid;
                        ExpenseDBHelperUtils.updateTranClear(activity, id, finalClear);
                        Utils.refreshWidget(activity, true, false, true);
                        handler.obtainMessage(2).sendToTarget();
                        break;
                    case 3:
                        MyApplication.isResultrefresh = true;
                        Intent intent2 = new Intent();
                        // The duplicate screen gets the current time as clickTXdate and the source
                        // row's id.
                        intent2.putExtra("clickTXdate", System.currentTimeMillis());
                        intent2.putExtra("pageview", finalPageview);
                        intent2.putExtra("_id", id);
                        intent2.setClass(activity, CreatTransactionActivity.class);
                        startActivityForResult(intent2, 1);
                        break;
                }
                // Any choice flags the main activity's calendar for refresh; the null check skips
                // this if the fragment was detached while the dialog was open.
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).setIsrefreshCalendar(true);
                }
            });

            builder.create().show();
            builder.setCancelable(true);
            return true;
        });

        // The ad template stays hidden until a native ad arrives, and it is hidden again if
        // loading fails.
        if (MyApplication.showAd) {
            TemplateView template = view.findViewById(R.id.my_template);
            template.setVisibility(View.GONE);
            MobileAds.initialize(activity);
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {
                        template.setNativeAd(nativeAd, Utils.isLightMode(activity), mainColor);
                        template.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            template.setVisibility(View.GONE);
                        }
                    })
                    .build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);

        }

        Log.e("Tag", "aaaaaa:" + itemBalance);
        return view;
    }

    /**
     * Handles the toolbar menu. Reconcile only switches the adapter's display mode, while
     * hide-cleared changes which rows are shown and how balances are counted.
     */
    private Toolbar.OnMenuItemClickListener onMenuItemClick = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.reconcile) {
                if (menu_reconcile == 1) {
                    menu_reconcile = 0;
                    reconcile.setTitle(R.string.reconcile_on);
                    accountDetailsAdapter.setInitialization(2);
                } else {
                    menu_reconcile = 1;
                    reconcile.setTitle(R.string.reconcile_off);
                    accountDetailsAdapter.setInitialization(1);
                }
                // commit writes the choice to preferences synchronously, so the handler's later
                // read of "reconcile" sees the new value.
                sp.edit().putInt("reconcile", menu_reconcile).commit();
                accountDetailsAdapter.notifyDataSetChanged();
                return true;
            }
            if (id == R.id.hidecleard) {
                if (menu_hidecleard == 1) {
                    menu_hidecleard = 0;
                    hidecleard.setTitle(R.string.hide_cleard);
                    footerView.setVisibility(View.VISIBLE);

                } else {
                    menu_hidecleard = 1;
                    hidecleard.setTitle(R.string.show_cleard);
                    footerView.setVisibility(View.GONE);
                }

                // After the hide-cleared choice is saved, the month set is cleared so that every
                // month header is rebuilt.
                sp.edit().putInt("hidecleard", menu_hidecleard).commit();
                if (accountDetailsAdapter != null) {
                    accountDetailsAdapter.clearGounpList();
                }
                getAllAmountBalance();
                getOutAndBanlance();
                // Hiding can filter the rows already in memory. Showing needs a reload from offset
                // 0, because cleared rows were dropped from dataList when they were hidden.
                if (menu_hidecleard == 1) {
                    clearRefreshData();
                } else {
                    loadSize = 0;
                    dataList.clear();
                    refreshData(0);
                }
                Log.e("Tag", "bbbbb:" + itemBalance + " menu_hidecleard:" + menu_hidecleard);

                return true;
            }
            if (id == R.id.editaccount) {
                Intent intent = new Intent();
                intent.putExtra("accName", accName);
                intent.putExtra("_id", _id);
                intent.setClass(activity, EditAccountActivity.class);
                // Request code 105 brings back either an edited account (result 200) or a deleted
                // account (result 201).
                startActivityForResult(intent, 105);
                return true;
            }
            return false;
        }
    };


    @Override
    public void onDestroy() {
        // The toolbar is null if the view was never created, so the colour restore is skipped in
        // that case.
        if(toolbar != null){
            Utils.AccountSystemColorBackgroundRestore(activity, toolbar);
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "AccountDetailsFragment ------------onActivityResult requestCode:" +
                requestCode + " resultCode:" + resultCode + " My:" + MyApplication.floatAB_view);

        // Each handled result reloads or trims this list, and most are also forwarded to the main
        // activity's accountsFragment so the accounts overview stays in step.
        switch (requestCode) {
            case 1:
                if (resultCode == 1) {//交易记录编辑完数据的resualt
                    // The edited row's uuid makes the reload scroll back to that row.
                    selectUuid = data.getStringExtra("uuid");
                    handler.obtainMessage(2).sendToTarget();
                    ((MainActivity) requireActivity()).accountsFragment.onActivityResult(requestCode, resultCode, data);
                } else if (resultCode == 2) {//周期交易编辑完数据的resualt
                    // A recurring edit: the row is looked up by its transactionstring once
                    // TransactionRecurringCheck has created any due rows.
                    isRecurring = 1;
                    newData = new ArrayList<>();
                    selectUuid = transactionstring = data.getStringExtra("transactionstring");
                    // The recurring check runs on the single background thread. Its results go
                    // back through the handler, so the views are touched only on the main thread.
                    myThread.execute(() -> {
                        newData = TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                        if (newData.size() > 0) {
                            Intent intent = new Intent("refresh_CalendarFragment");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        } else {
                            // If the check created no rows, the search falls back to matching the
                            // row's uuid.
                            isRecurring = 2;
                            transactionstring = data.getStringExtra("uuid");
                        }
                        handler.obtainMessage(2).sendToTarget();
                        // The result is passed on from the main thread, and only while the
                        // fragment is still attached.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).accountsFragment.onActivityResult(requestCode, resultCode, data);
                                }
                            }
                        });
                    });
                } else if (resultCode == 3) {
                    deleteUuid = data.getStringExtra("deleteUuid");
                    // A missing deleteDateTime extra gives 0, and refreshDataFromDelate then skips
                    // the month-header check.
                    deleteDateTime = data.getLongExtra("deleteDateTime", 0L);
                    handler.obtainMessage(3).sendToTarget();
                    ((MainActivity) requireActivity()).accountsFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 3:
                if (resultCode == 1) {
                    // A bill-linked edit reloads the whole list without setting selectUuid, so the
                    // list restarts at the top.
                    handler.obtainMessage(2).sendToTarget();
                    ((MainActivity) requireActivity()).accountsFragment.onActivityResult(requestCode, resultCode, data);

                }
                break;
            case 105://编辑完账户返回到账目详情页面
                if (resultCode == 200) {
                    // Applies the edited name, starting balance and colour, then reloads because
                    // the account's rows may have changed.
                    String accName = data.getStringExtra("accName");
                    String accountBalance = data.getStringExtra("balance");
                    accountColor = data.getIntExtra("accountColor", 0);
                    toolbar.setTitle(accName);
                    startBalance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + accountBalance);
                    handler.obtainMessage(2).sendToTarget();
                    ((MainActivity) requireActivity()).accountsFragment.onActivityResult(requestCode, resultCode, data);
                    Utils.AccountSystemColorBackground(activity, toolbar, accountColor);
                    if (Utils.isLightMode(activity)) {
                        r5.setBackgroundColor(requireActivity().getResources().getColor(Common.ACCOUNTCOLOR[accountColor]));
                    } else {
                        r5.setBackgroundColor(requireActivity().getResources().getColor(Common.ACCOUNTCOLOR_DARK[accountColor]));
                    }
                } else if (resultCode == 201) {//删除账户
                    // The account was deleted: the main activity's own views are shown again and
                    // this details fragment is removed without animation.
                    MyApplication.floatAB_view = 2;
                    ((MainActivity) requireActivity()).layout.setVisibility(View.GONE);
                    ((MainActivity) requireActivity()).toolbar.setVisibility(View.VISIBLE);
                    ((MainActivity) requireActivity()).mViewPager.setVisibility(View.VISIBLE);
                    ((MainActivity) requireActivity()).setClearAccountDetailsNoAnimation(getFragmentManager());
                    ((MainActivity) requireActivity()).accountsFragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 135:
                // Handled like request code 1, except that result 1 is not forwarded to the
                // accountsFragment.
                if (resultCode == 1) {
                    selectUuid = data.getStringExtra("uuid");
                    Log.e("Tag", " selectUuid:" + selectUuid);
                    handler.obtainMessage(2).sendToTarget();
                } else if (resultCode == 2) {
                    isRecurring = 1;
                    selectUuid = transactionstring = data.getStringExtra("transactionstring");
                    newData = new ArrayList<>();
                    myThread.execute(() -> {
                        newData = TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);
                        if (newData.size() > 0) {
                            Intent intent = new Intent("refresh_CalendarFragment");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                        } else {
                            isRecurring = 2;
                            transactionstring = data.getStringExtra("uuid");
                        }
                        handler.obtainMessage(2).sendToTarget();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (getActivity() != null) {
                                    ((MainActivity) getActivity()).accountsFragment.onActivityResult(requestCode, resultCode, data);
                                }
                            }
                        });
                    });
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onRefresh() {

    }

    /**
     * Appends the next page from loadSize, then stops both loading indicators.
     */
    @Override
    public void onLoadMore() {
        refreshData(1);
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    public void setOnClosedAccountDetailFragment() {
        closed();
    }

    /**
     * Like closed, but removes the fragment without animation. Both pass any change made while the
     * screen was open to the accountsFragment as a request 1 / result 2 call with no intent.
     */
    public void setClearAccountDetailsNoAnimation() {
        ((MainActivity) requireActivity()).setClearAccountDetailsNoAnimationPro(getFragmentManager());
        MyApplication.floatAB_view = 2;
        if (MyApplication.isResultrefresh) {
            ((MainActivity) requireActivity()).accountsFragment.onActivityResult(1, 2, null);
            MyApplication.isResultrefresh = false;
        }

    }

    public void closed() {

        ((MainActivity) requireActivity()).setClearAccountDetails(getFragmentManager());
        MyApplication.floatAB_view = 2;
        if (MyApplication.isResultrefresh) {
            ((MainActivity) requireActivity()).accountsFragment.onActivityResult(1, 2, null);
            MyApplication.isResultrefresh = false;
        }
    }

    /**
     * @param type==0代表：页面加载或者刷新
     *              type==1代表：底部刷新并且还有存在数据
     */
    public void refreshData(int type) {
        Log.e("Tag", " refreshData selectUuid:" + selectUuid + " loadSize:" + loadSize + "  refreshTag:" + type);
        // With a row to find, setDataPosition does the loading and scrolling instead of a single
        // page.
        if (selectUuid != null && selectUuid.length() > 0) {
            setDataPosition();
        } else {
            mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, _id, loadSize, menu_hidecleard);
            // loadSize advances by the raw page size before filtering, so rows hidden because they
            // are cleared are not fetched again on the next page.
            loadSize += mDataList.size();
            if (mDataList != null) {
                reFillData(mDataList);
                filterData(mDataList);//过滤数据算出当前Item的运行余额并且给Map加上Item的余额
            }
            ArrayList<PinnedSectionType> dataResource = new ArrayList<>();
            HashSet<Long> monthHashSet = new HashSet<>();
            // Each row's date is reduced to a month key by turnToDateMMMYY. Rows from three dates
            // in March and one in February give two keys, walked newest first.
            for (Map<String, Object> resource : mDataList) {
                monthHashSet.add(CalendarUtils.turnToDateMMMYY((long) resource.get("dateTime")));
            }

            TreeSet<Long> treeSet = new TreeSet<>(monthHashSet);
            TreeSet<Long> treeSetX = (TreeSet<Long>) treeSet.descendingSet();
            HashSet<Long> dateSet = accountDetailsAdapter.getGounpList();
            for (long d : treeSetX) {
                List<Map<String, Object>> subResouseList = new ArrayList<>();
                for (Map<String, Object> resource : mDataList) {
                    long month = CalendarUtils.turnToDateMMMYY((long) resource.get("dateTime"));
                    if (d == month) {
                        subResouseList.add(resource);
                    }
                }

                // A month already in the adapter's group set gets no second header. This way a
                // month that spans two pages has one header, and full rebuilds call clearGounpList
                // first so their headers return.
                if (!dateSet.contains(d)) {
                    HashMap<String, Object> titleMap = new HashMap<>();
                    titleMap.put("date", d);
                    PinnedSectionType headerItem = new PinnedSectionType();
                    headerItem.type = 0;
                    headerItem.setMap(titleMap);
                    dataResource.add(headerItem);
                }

                for (Map<String, Object> a : subResouseList) {
                    PinnedSectionType pinnedSectionItem = new PinnedSectionType();
                    pinnedSectionItem.type = 1;
                    pinnedSectionItem.setMap(a);
                    dataResource.add(pinnedSectionItem);
                }
            }

            // Appends rather than replaces, which is how load-more grows the list; the clone is a
            // shallow copy, so the row maps are shared.
            dataList.addAll((ArrayList<PinnedSectionType>)dataResource.clone());
        }

        // After any rebuild, the adapter is given the list again, the empty view is toggled and
        // the reconcile mode is re-applied before the redraw.
        accountDetailsAdapter.setAdapterData(dataList);
        if (dataList.size() > 0) {
            li_nodata.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            li_nodata.setVisibility(View.VISIBLE);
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
     * Rebuilds dataList from memory, keeping only uncleared transaction rows. Their running
     * balances are recomputed by filterDataClear from the current itemBalance, so the caller must
     * reset itemBalance first.
     */
    public void clearRefreshData() {
        ArrayList<PinnedSectionType> dataResource = new ArrayList<>();

        HashSet<Long> monthHashSet = new HashSet<>();
        ArrayList<HashMap<String, Object>> mDataList = new ArrayList<>();
        for(PinnedSectionType pinnedSectionType: dataList){
            if(pinnedSectionType.type == 1){
                // Header entries are skipped, and only rows whose isClear is 0 are kept.
                if ((int)pinnedSectionType.map.get("isClear") == 0) {
                    mDataList.add((HashMap<String, Object>) pinnedSectionType.map);
                }
            }
        }
        mDataList = filterDataClear(mDataList);
        for (Map<String, Object> resource : mDataList) {
            monthHashSet.add(CalendarUtils.turnToDateMMMYY((long) resource.get("dateTime")));
        }

        TreeSet<Long> treeSet = new TreeSet<>(monthHashSet);
        TreeSet<Long> treeSetX = (TreeSet<Long>) treeSet.descendingSet();
        HashSet<Long> dateSet = accountDetailsAdapter.getGounpList();
        for (long d : treeSetX) {
            List<Map<String, Object>> subResouseList = new ArrayList<>();
            for (Map<String, Object> resource : mDataList) {
                long month = CalendarUtils.turnToDateMMMYY((long) resource.get("dateTime"));
                if (d == month) {
                    subResouseList.add(resource);
                }
            }

            if (!dateSet.contains(d)) {
                HashMap<String, Object> titleMap = new HashMap<>();
                titleMap.put("date", d);
                PinnedSectionType headerItem = new PinnedSectionType();
                headerItem.type = 0;
                headerItem.setMap(titleMap);
                dataResource.add(headerItem);
            }

            for (Map<String, Object> a : subResouseList) {
                PinnedSectionType pinnedSectionItem = new PinnedSectionType();
                pinnedSectionItem.type = 1;
                pinnedSectionItem.setMap(a);
                dataResource.add(pinnedSectionItem);
            }
        }


        // Unlike refreshData, this replaces the list instead of appending to it.
        dataList.clear();
        dataList.addAll((ArrayList<PinnedSectionType>)dataResource.clone());

        accountDetailsAdapter.setAdapterData(dataList);
        if (dataList.size() > 0) {
            li_nodata.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            li_nodata.setVisibility(View.VISIBLE);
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
     * Pages through the account from loadSize until a page matches the target row or comes back
     * empty, then loads one more page below it. It builds the month-grouped list from all those
     * rows and scrolls so the target is near the top.
     */
    public void setDataPosition() {
        mDataListAll.clear();
        boolean flag = true;
        long a = -1;
        if (isRecurring > 0) {

            flag = true;
            a = -1;
            while (flag) {
                // Each loop step reads one page, records it in mDataListAll before filtering, and
                // then assigns running balances. The balances land in the shared maps, so the
                // entries in mDataListAll get them as well.
                mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, _id, loadSize, menu_hidecleard);
                if (mDataList.size() <= 0) {
                    flag = false;
                }
                mDataListAll.addAll(mDataList);
                loadSize += mDataList.size();
                if (mDataList != null) {
                    reFillData(mDataList);
                    filterData(mDataList);//过滤数据算出当前Item的运行余额并且给Map加上Item的余额
                }
                // All rows gathered so far are rescanned on every step, and the last match found
                // sets selectId and its dateTime a.
                for (int i = 0; i < mDataListAll.size(); i++) {
                    String uuid = "";
                    switch (isRecurring) {
                        case 1:
                            uuid = (String) mDataListAll.get(i).get("transactionstring");
                            break;
                        case 2:
                            uuid = (String) mDataListAll.get(i).get("uuid");
                            break;
                        default:
                            uuid = "";
                            break;
                    }
                    if (uuid.equals(transactionstring)) {
                        selectId = i;
                        a = (long) mDataListAll.get(i).get("dateTime");
                        flag = false;
                    }
                }
                Log.e("Tag", " transactionstring 定位 loadSize:" + loadSize + " mDataList.size():" + mDataList.size() + " selectId：" + selectId + " transactionstring:" + transactionstring);
            }
            // One extra page after the match makes sure rows below the target are present before
            // the list scrolls to it.
            mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, _id, loadSize, menu_hidecleard);

            mDataListAll.addAll(mDataList);
            loadSize += mDataList.size();
            if (mDataList != null) {
                reFillData(mDataList);
                filterData(mDataList);//过滤数据算出当前Item的运行余额并且给Map加上Item的余额
            }
            isRecurring = -1;
        } else {
            Log.e("Tag", "11111aadataList:a" + mDataList.size() + " loadSize:" + loadSize);
            flag = true;
            a = -1;
            while (flag) {
                mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, _id, loadSize, menu_hidecleard);
                if (mDataList.size() <= 0) {
                    flag = false;
                }
                mDataListAll.addAll(mDataList);
                loadSize += mDataList.size();
                if (mDataList != null) {
                    reFillData(mDataList);
                    filterData(mDataList);//过滤数据算出当前Item的运行余额并且给Map加上Item的余额
                }
                for (int i = 0; i < mDataListAll.size(); i++) {
                    if (((String) mDataListAll.get(i).get("uuid")).equals(selectUuid)) {
                        selectId = i;
                        a = (long) mDataListAll.get(i).get("dateTime");
                        flag = false;
                    }
                }
            }
            mDataList = ExpenseDBHelperUtils.selectTransactionByAccountLimitLeftJoin(activity, _id, loadSize, menu_hidecleard);
            Log.e("Tag", "2222aadataList:a" + mDataList.size() + " loadSize:" + loadSize);
            mDataListAll.addAll(mDataList);
            loadSize += mDataList.size();
            if (mDataList != null) {
                reFillData(mDataList);
                filterData(mDataList);//过滤数据算出当前Item的运行余额并且给Map加上Item的余额
            }
        }
        // Clearing selectUuid makes the next refreshData call load a normal page instead of
        // searching again.
        selectUuid = "";
        mDataList.clear();
        mDataList.addAll(mDataListAll);
        ArrayList<PinnedSectionType> dataResource = new ArrayList<>();
        HashSet<Long> monthHashSet = new HashSet<>();
        for (Map<String, Object> resource : mDataList) {
            monthHashSet.add(CalendarUtils.turnToDateMMMYY((long) resource.get("dateTime")));
        }

        TreeSet<Long> treeSet = new TreeSet<>(monthHashSet);
        TreeSet<Long> treeSetX = (TreeSet<Long>) treeSet.descendingSet();
        HashSet<Long> dateSet = accountDetailsAdapter.getGounpList();
        // Counts the new headers for months whose key is greater than the target's dateTime,
        // meaning months later than the target. These headers sit above the target and shift its
        // list position.
        int temp = 0;
        for (long d : treeSetX) {
            List<Map<String, Object>> subResouseList = new ArrayList<>();
            for (Map<String, Object> resource : mDataList) {
                long month = CalendarUtils.turnToDateMMMYY((long) resource.get("dateTime"));
                if (d == month) {
                    subResouseList.add(resource);
                }
            }

            if (!dateSet.contains(d)) {
                HashMap<String, Object> titleMap = new HashMap<>();
                titleMap.put("date", d);
                PinnedSectionType headerItem = new PinnedSectionType();
                headerItem.type = 0;
                headerItem.setMap(titleMap);
                dataResource.add(headerItem);
                if (a != -1) {
                    if (d > a) {
                        temp += 1;
                    }
                }
            }

            for (Map<String, Object> al : subResouseList) {
                PinnedSectionType pinnedSectionItem = new PinnedSectionType();
                pinnedSectionItem.type = 1;
                int isClear = (int) al.get("isClear");
                int isClearClean = 0;
                // mDataListAll still holds cleared rows, because they were added before filterData
                // ran, so they are filtered out again here while cleared rows are hidden.
                if (menu_hidecleard == 1) {
                    isClearClean = 0;
                    if (isClear == isClearClean) {
                        pinnedSectionItem.setMap(al);
                        dataResource.add(pinnedSectionItem);

                    }
                } else {
                    pinnedSectionItem.setMap(al);
                    dataResource.add(pinnedSectionItem);
                }
            }
        }

        dataList.addAll((ArrayList<PinnedSectionType>)dataResource.clone());

        accountDetailsAdapter.setAdapterData(dataList);
        // For example, selectId 12 with two newer month headers gives setSelection(11), which
        // places the target a few rows below the top.
        listView.setSelection(selectId +temp - 3);
        if (dataList.size() > 0) {
            li_nodata.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            li_nodata.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        if (menu_reconcile == 1) {
            accountDetailsAdapter.setInitialization(1);
        } else {
            accountDetailsAdapter.setInitialization(2);
        }
        accountDetailsAdapter.notifyDataSetChanged();
    }

    private long deleteDateTime;

    /**
     * Removes the deleted row from memory. If the database reports no transactions left for the
     * account in that row's month, the month header is removed too.
     */
    public void refreshDataFromDelate() {
        if (deleteDateTime > 0) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(deleteDateTime);
            // The month bounds come from the deleted row's dateTime; the month's first-day millis
            // is also the value compared with each header's date key.
            long firstday = CalendarUtils.getCCalendarFirstDay(c).getTimeInMillis();
            long latsday = CalendarUtils.getCCalendarLatsDay(c).getTimeInMillis();
            int count = ExpenseDBHelperUtils.selectTransactionByAccountToMonth(activity, _id, firstday, latsday);
            if (count == 0) {
                Iterator<PinnedSectionType> iterator = dataList.iterator();
                while (iterator.hasNext()) {
                    PinnedSectionType pinnedSectionType = iterator.next();
                    if (pinnedSectionType.type == 0) {
                        if ((long) pinnedSectionType.getMap().get("date") == firstday) {
                            iterator.remove();
                        }
                    }
                }
            }
        }

        Iterator<PinnedSectionType> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            PinnedSectionType pinnedSectionType = iterator.next();
            if (pinnedSectionType.type == 1) {
                // Only type-1 entries carry a uuid; header maps hold just "date", so they are
                // excluded first.
                if (pinnedSectionType.getMap().get("uuid").equals(deleteUuid)) {
                    iterator.remove();
                }
            }
        }
        accountDetailsAdapter.setAdapterData(dataList);
        if (dataList.size() > 0) {
            li_nodata.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        } else {
            li_nodata.setVisibility(View.VISIBLE);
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
     * Counts the account's transactions in the database, not the rows currently shown.
     */
    public int mDataSize() {
        return ExpenseDBHelperUtils.selectTransactionByAccountSize(activity, _id);
    }

    /**
     * Adds display fields to each row map in place, before balances are computed or the list is
     * grouped.
     */
    public void reFillData(ArrayList<HashMap<String, Object>> list) {
        for (Map<String, Object> map : list) {
            int transactionHasBillRule = (int) map.get("transactionHasBillRule");
            int transactionHasBillItem = (int) map.get("transactionHasBillItem");
            int parTransaction = (int) map.get("parTransaction");
            String payeeName = (String) map.get("payeeName");
            int categoryId = (int) map.get("categoryId");
            int iconName = -1;
            // Rows without a category get an iconName: 47 when both expenseAccount and
            // incomeAccount are set (greater than 0), otherwise 23.
            if (categoryId <= 0) {
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                if (expenseAccount > 0 && incomeAccount > 0) {
                    iconName = 47;
                } else {
                    iconName = 23;
                }
                map.put("iconName", iconName);
            }
            // A bill rule takes precedence over a bill item, which takes precedence over a
            // transfer. For example, payee "Gym" with a rule named "Monthly" becomes
            // "Gym(Monthly)", and a missing payee becomes "--(Monthly)".
            if (transactionHasBillRule > 0) {
                // Expects the bill lookup to return at least one row, because get(0) is read
                // without a size check.
                List<Map<String, Object>> m = ExpenseDBHelperUtils.selectBillRuleById(activity, transactionHasBillRule);
                String billName = m.get(0).get("ep_billName").toString();
                if (payeeName == null) {
                    map.put("payeeName", "--" + "(" + billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + billName + ")");
                }
            } else if (transactionHasBillItem > 0) {
                List<Map<String, Object>> m = ExpenseDBHelperUtils.selectBillItemById(activity, transactionHasBillItem);
                String billName = m.get(0).get("ep_billName").toString();
                if (payeeName == null) {
                    map.put("payeeName", "--" + "(" + billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + billName + ")");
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

    //根据账户数据的每一条Item计算当前账户的余额 放到map中  并且根据isclean 判断当前map是否需要显示
    public void filterData(ArrayList<HashMap<String, Object>> dataList) {
        ArrayList<HashMap<String, Object>> dataProList = new ArrayList<>();
        int i = 0;
        for (HashMap<String, Object> map : dataList) {
            i++;
            int isClear = (int) map.get("isClear");
            int incomeAccount = (int) map.get("incomeAccount");
            int expenseAccount = (int) map.get("expenseAccount");
            double amount = Double.parseDouble((String) map.get("amount"));
            // The balance is stored as text, and index numbers the rows from 1 within this call.
            map.put("itemBalance", "" + itemBalance);
            map.put("index", i);
            // A row whose incomeAccount and expenseAccount are both this account adds the amount
            // and then subtracts it, leaving the balance unchanged.
            if (_id == incomeAccount) {
                itemBalance -= amount;
            }
            if (_id == expenseAccount) {
                itemBalance += amount;
            }

            // Every row moves the cursor, including rows dropped here because they are cleared.
            if (menu_hidecleard == 1) {
                if (isClear == 0) {
                    dataProList.add(map);
                }
            } else {
                dataProList.add(map);
            }

        }
        // The kept rows are written into the mDataList field, not into the argument, so callers
        // pass mDataList itself.
        mDataList.clear();
        mDataList.addAll(dataProList);
    }

    //查询账户余额、可用和未出账的余额
    private void getOutAndBanlance() {
        List<Map<String, Object>> acclist = ExpenseDBHelperUtils.selectAccountNetworthById(activity, _id);
        double accAmount = 0;
        if (acclist != null && acclist.size() > 0) {
            accAmount = (double) acclist.get(0).get("allAmount");
        }
        List<Map<String, Object>> outstanding = ExpenseDBHelperUtils.selectTransactionOutstandingByid(activity, 0, _id);
        double outAmount = 0;
        if (outstanding != null && outstanding.size() > 0) {
            outAmount = (double) outstanding.get(0).get("outstandingAmount");
        }
        uncleared.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(outAmount + ""));
        available.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(accAmount + ""));
        balance.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat((accAmount - outAmount) + ""));
    }


    //查询账户余额
    public void getAllAmountBalance() {
        List<Map<String, Object>> itemBanlanceList = new ArrayList<>();
        if (menu_hidecleard == 1) {
            itemBanlanceList = ExpenseDBHelperUtils.selectAccountNetworthByIdClear(activity, _id);
        } else {
            itemBanlanceList = ExpenseDBHelperUtils.selectAccountNetworthById(activity, _id);
        }
        if (itemBanlanceList != null && itemBanlanceList.size() > 0) {
            itemBalance = (double) itemBanlanceList.get(0).get("allAmount");
        } else {
            itemBalance = 0;
        }
    }


    /**
     * Walks the running balance the same way as filterData, but returns the kept rows as a new
     * list instead of writing them into mDataList.
     */
    public ArrayList<HashMap<String, Object>> filterDataClear(ArrayList<HashMap<String, Object>> dataList) {
        ArrayList<HashMap<String, Object>> dataProList = new ArrayList<>();
        int i = 0;
        for (HashMap<String, Object> map : dataList) {
            i++;
            int isClear = (int) map.get("isClear");
            int incomeAccount = (int) map.get("incomeAccount");
            int expenseAccount = (int) map.get("expenseAccount");
            double amount = Double.parseDouble((String) map.get("amount"));
            map.put("itemBalance", "" + itemBalance);
            map.put("index", i);
            if (_id == incomeAccount) {
                itemBalance -= amount;
            }
            if (_id == expenseAccount) {
                itemBalance += amount;
            }

            if (menu_hidecleard == 1) {
                if (isClear == 0) {
                    dataProList.add(map);
                }
            } else {
                dataProList.add(map);
            }

        }
        return dataProList;
    }
}
