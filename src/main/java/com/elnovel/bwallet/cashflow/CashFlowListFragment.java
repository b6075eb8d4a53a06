/*
 * Shows a cash-flow list of transactions grouped by month, with a summary row of expense and
 * income totals before each month's rows. The active filter (transaction types, payee, account,
 * category and a time range) is kept as JSON in shared preferences under "cash_flow_filter".
 * inindata loads the lookup lists and paints the type chips from that JSON, and getData then
 * queries, filters and groups the rows on a worker thread. getData hands the result back through a
 * Handler on the main thread, which fills the adapter or shows the empty view. Chip clicks, the
 * filter sheet and the host all rewrite the stored JSON and then rerun the inindata-then-getData
 * pair.
 */
package com.elnovel.bwallet.cashflow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.databinding.CashflowFragmentBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.AgendaListenerInterface;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.large.TransactionDetailsLargeActivity;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.today.TodayAdapter;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.transaction.EditTransactionActivity;
import com.elnovel.bwallet.transaction.TransactionDetailsActivity;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the filter callback (OnCashFlowFilter) and the agenda listener, so the filter sheet or
 * the host can trigger onSave, onRefresh or onLoadMore. Each of these rebuilds the list from the
 * stored filter rather than from the in-memory chip flags alone.
 */
public class CashFlowListFragment extends Fragment
        implements View.OnClickListener, OnCashFlowFilter, AgendaListenerInterface, AbsListView.OnScrollListener {

    /* UI references */
    private CashflowFragmentBinding binding;

    /**
     * Chip selection flags. onClick keeps transation_all_check true exactly when expense, income
     * and transfer are all true, and setMainTransationSpecies reads it to paint the All chip.
     */
    private boolean transation_all_check, transation_tranfter;
    private boolean transation_expense, transation_income;
    private int mainColor;       // CARD BACKGROUND COLOR
    private int textColor1;      // TEXT COLOR FOR FILTER BUTTONS
    private int untextColor;     // TEXT COLOR FOR UNSELECTED FILTERS
    private int textColor;       // PRIMARY TEXT COLOR
    private Drawable drawable;   // FILTER SELECTED BACKGROUND
    private SharedPreferences sp;
    private Drawable drawablefilter;   // FILTER ICON DRAWABLE
    private Drawable uncheckdrawable;  // FILTER UNSELECTED BACKGROUND
    private Drawable iv_nodate;        // NO DATA ICON DRAWABLE
    /**
     * transations is the flat list given to the adapter: for each month, a summary map followed by
     * that month's transaction rows. accmouts is the account list that getData uses to turn an
     * account _id into its uuid for the account filter. The payee and category lists are passed to
     * the filter sheet.
     */
    private List<Map<String, Object>> transations, accmouts, payee_ex, payee_in, categorys_ex, categorys_in;
    private TransactionAdapter adapter;
    private boolean isTablet, isLightMode;
    private long start, end;
    /**
     * Millisecond time of today's local midnight, computed once in onAttach from now.
     */
    private long today;
    private GregorianCalendar now;
    private boolean stopscroll;
    private int dataGeneration;

    /**
     * Puts the index under the "index" argument key, so it survives recreation of the fragment by
     * the framework.
     */
    public static CashFlowListFragment newInstance(int index) {
        CashFlowListFragment fragment = new CashFlowListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onAttach(@NonNull Context context) {

        super.onAttach(context);
        // These values are resolved in onAttach, which runs before onCreateView, so every colour
        // and drawable is ready by the time initViews and setMainTransationSpecies apply them.
        sp = Utils.getSp(context);
        isTablet = Utils.isTablet(context);
        drawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle_blue);
        isLightMode = Utils.isLightMode(context);
        // The light and dark branches choose matching sets of unselected text colour, card
        // background, filter text colour, filter icon, unselected chip background and empty-state
        // image. Only the selected chip drawable and the primary text colour are shared by both
        // themes.
        if (isLightMode) {
            untextColor = ContextCompat.getColor(context, R.color.text_black1);
            mainColor = ContextCompat.getColor(context, R.color.white);
            textColor1 = ContextCompat.getColor(context, R.color.text_black1);
            drawablefilter = ContextCompat.getDrawable(context, R.drawable.cashflow_filter);
            uncheckdrawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle);
            iv_nodate = ContextCompat.getDrawable(context, R.drawable.no_transactions);
        } else {
            untextColor = ContextCompat.getColor(context, R.color.white);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text);
            drawablefilter = ContextCompat.getDrawable(context, R.drawable.dark_cashflow_filter);
            uncheckdrawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle_gary);
            iv_nodate = ContextCompat.getDrawable(context, R.drawable.dark_no_transactions);
        }
        textColor = ContextCompat.getColor(context, R.color.colorPrimary);
        // Clearing hour, minute, second and millisecond moves the calendar to the start of the
        // current local day before it is read into today.
        now = new GregorianCalendar();
        now.set(Calendar.HOUR_OF_DAY, 0);//时
        now.set(Calendar.MINUTE, 0); //分
        now.set(Calendar.SECOND, 0);//秒
        now.set(Calendar.MILLISECOND, 0);//毫秒
        today = now.getTimeInMillis();

        // Gives initViews a non-null list for the adapter's first creation; getData later replaces
        // it with a new list.
        transations = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = CashflowFragmentBinding.inflate(inflater, container, false);

        // The three containers take the theme card colour chosen in onAttach.
        binding.reyinying.setBackgroundColor(mainColor);
        binding.re1.setBackgroundColor(mainColor);
        binding.liFilter.setBackgroundColor(mainColor);

        View view = binding.getRoot();
        // The order matters. initViews creates the adapter that the handler later fills. inindata
        // must run before getData, because it loads accmouts, which the account filter reads, and
        // it paints the chips through binding.
        initViews(view);
        inindata();
        getData();
        return view;
    }

    private void initViews(View view) {

        binding.ivNoDate.setImageDrawable(iv_nodate);
        binding.ivFilter.setImageDrawable(drawablefilter);

        binding.teFilter.setTextColor(textColor1);

        binding.liAll.setOnClickListener(this);
        binding.liExpense.setOnClickListener(this);
        binding.liIncome.setOnClickListener(this);
        binding.liTranfter.setOnClickListener(this);
        binding.liFilter.setOnClickListener(this);

        // The adapter starts with the current list object. Because getData assigns a new list,
        // later results reach the adapter only through adapter.setData in the handler.
        adapter = new TransactionAdapter(getContext(), transations);
        binding.recyleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyleview.setAdapter(adapter);

        adapter.setonItemClickListener(new TodayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, Object> map, int position) {

                // Every row map must hold boxed integers under _id and parTransaction; a missing
                // or non-integer value makes this cast throw. payeeName has already been rewritten
                // by reFillData, for example with a bill suffix or "--".
                int _id = (int) map.get("_id");
                int parTransaction = (int) map.get("parTransaction");
                String payeeName = (String) map.get("payeeName");

                Intent varIntent = new Intent();
                varIntent.putExtra("_id", _id);
                // parTransaction 4 marks a transfer, so the details screen gets the fixed title
                // "Transfer" instead of the payee.
                if (parTransaction == 4) {
                    varIntent.putExtra("name", "Transfer");
                } else {
                    varIntent.putExtra("name", payeeName);
                }
                // Tablets open the large details activity. The activity, not this fragment, starts
                // it with request code 133, so the host activity's result handler receives the
                // outcome.
                if (isTablet) {
                    varIntent.setClass(getActivity(), TransactionDetailsLargeActivity.class);
                } else {
                    varIntent.setClass(getActivity(), TransactionDetailsActivity.class);
                }
                getActivity().startActivityForResult(varIntent, 133);
            }
        });

        adapter.setOnItemLongClickListener(new TodayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, Map<String, Object> map, int position) {
                // The id is read both as an int and as its string form, because the delete helpers
                // below take different types. The bill fields decide which menu and which edit
                // screen apply.
                int _id = (int) map.get("_id");
                String _id1 = map.get("_id").toString();
                int isClear = (int) map.get("isClear");
                int transactionHasBillItem = (int) map.get("transactionHasBillItem");
                int transactionHasBillRule = (int) map.get("transactionHasBillRule");
                int parTransaction = (int) map.get("parTransaction");
                // Maps parTransaction to the tab index of the create screen used by Duplicate. 0,
                // 2 and -1 give 0, 1 gives 1 and 4 gives 2; any other value keeps the default 0.
                int pageview = 0;
                if (parTransaction == 0 || parTransaction == 2 || parTransaction == -1) {
                    pageview = 0;
                } else if (parTransaction == 1) {
                    pageview = 1;
                } else if (parTransaction == 4) {
                    pageview = 2;
                }


                String[] dialog_list_of_items1;
                // The third menu entry toggles the cleared state. A row with isClear 1 offers
                // "Unclear" and writes 0; any other value offers "Clear" and writes 1.
                int clear = 1;
                String clear1 = getActivity().getString(R.string.clear);
                if (isClear == 1) {
                    clear1 = getActivity().getString(R.string.Unclear);
                    clear = 0;
                }
                // Rows linked to a bill item or a bill rule get only three entries, so case 3
                // (Duplicate) can be reached only for rows without a bill link.
                if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                    dialog_list_of_items1 = new String[]{getActivity().getString(R.string.Edit), getActivity().getString(R.string.delete_label), clear1};
                } else {
                    dialog_list_of_items1 = new String[]{getActivity().getString(R.string.Edit), getActivity().getString(R.string.delete_label), clear1, getActivity().getString(R.string.duplicate)};
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                // The lambda below can capture only effectively final locals, so the computed
                // clear value and page index are copied into final variables.
                final int finalClear = clear;
                final int finalPageview = pageview;
                builder.setItems(dialog_list_of_items1, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            Intent mIntent1 = new Intent();
                            mIntent1.putExtra("_id", _id);
                            // Bill-linked transactions are edited in the bill payment screen, and
                            // all others in the normal edit screen. Both receive only _id, and
                            // both are started by the activity with request code 133.
                            if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                                mIntent1.setClass(getActivity(), BillPayEditActivity.class);
                            } else {
                                mIntent1.setClass(getActivity(), EditTransactionActivity.class);
                            }
                            getActivity().startActivityForResult(mIntent1, 133);
                            break;
                        case 1:
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                            builder1.setMessage(getActivity().getString(R.string.delete_transaction));
                            builder1.setNegativeButton(getActivity().getString(R.string.cancel_label), (dialog12, which12) -> dialog12.dismiss());
                            // Deletion happens only after the confirmation dialog.
                            // updateTranDelete receives the int id, and updateTranDeleteChild
                            // receives the same id as a string.
                            builder1.setPositiveButton(getActivity().getString(R.string.delete_label), (dialog1, which1) -> {
                                ExpenseDBHelperUtils.updateTranDelete(getActivity(), _id);
                                ExpenseDBHelperUtils.updateTranDeleteChild(getActivity(), _id1);
                                // The refresh calls cast the host activity, so on a tablet it must
                                // be a MainLargeActivty and on a phone a MainActivity, or the cast
                                // throws. The tablet branch refreshes each panel separately, while
                                // the phone host handles it all in refreshData(false).
                                if (isTablet) {
                                    ((MainLargeActivty) getActivity()).refreshCalendarDataStretch();
                                    ((MainLargeActivty) getActivity()).refreshAccountView();
                                    ((MainLargeActivty) getActivity()).refreshChartView();
                                    ((MainLargeActivty) getActivity()).refreshBudgetView();
                                    ((MainLargeActivty) getActivity()).refreshBillView();
                                } else {
                                    ((MainActivity) getActivity()).refreshData(false);
                                }

                                // The widget refresh differs only in its second flag, which is
                                // true when the deleted row was linked to a bill, so bill-related
                                // widget content is refreshed too.
                                if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                                    Utils.refreshWidget(getActivity(), true, true, true);
                                } else {
                                    Utils.refreshWidget(getActivity(), true, false, true);
                                }
                            });
                            AlertDialog alertDialog1 = builder1.create();
                            alertDialog1.show();
                            break;
                        case 2:
                            // The new cleared value is written straight away with no confirmation.
                            // On tablets only the calendar month and account views are refreshed,
                            // because the cleared state does not change the other panels refreshed
                            // after a delete.
                            ExpenseDBHelperUtils.updateTranClear(getActivity(), _id, finalClear);
                            if (isTablet) {
                                ((MainLargeActivty) getActivity()).refreshCalendarMonthView(null);
                                ((MainLargeActivty) getActivity()).refreshAccountView();
                            } else {
                                ((MainActivity) getActivity()).refreshData(false);
                            }
                            Utils.refreshWidget(getActivity(), true, false, true);
                            break;
                        case 3:
                            Intent mIntent = new Intent();
                            // Duplicate opens the create screen with the current time as the
                            // transaction date, the tab index worked out from parTransaction, and
                            // the source _id.
                            mIntent.putExtra("clickTXdate", System.currentTimeMillis());
                            mIntent.putExtra("pageview", finalPageview);
                            mIntent.putExtra("_id", _id);
                            mIntent.setClass(getActivity(), CreatTransactionActivity.class);
                            getActivity().startActivityForResult(mIntent, 133);
                            break;
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
                builder.setCancelable(true);
                return false;
            }
        });

        // The native ad view stays hidden until an ad actually loads. A load failure hides it
        // again, so the layout never shows an empty ad frame.
        if (MyApplication.showAd) {
            TemplateView tp = view.findViewById(R.id.my_template);
            tp.setVisibility(View.GONE);
            MobileAds.initialize(getActivity());
            AdLoader adLoader = new AdLoader.Builder(getActivity(), getActivity().getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {
                        // The ad template is drawn with the same theme flag and card colour as the
                        // rest of the screen.
                        tp.setNativeAd(nativeAd, isLightMode, mainColor);
                        tp.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            tp.setVisibility(View.GONE);
                        }
                    })
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * The list is rebuilt off the main thread. Rows are loaded for the stored time range, labelled
     * by reFillData, and kept only if they match the type, account, payee and category filters.
     * The kept rows are grouped by day so that each day's list can be ordered, then regrouped by
     * month with a totals row. Message 1 or 2 goes to the handler depending on whether any rows
     * are left.
     */
    private void getData() {

        // A fresh list is built, so the adapter keeps showing the old rows until the handler calls
        // setData. The list stays hidden behind the progress view in the meantime.
        transations = new ArrayList<>();
        binding.recyleview.setVisibility(View.GONE);
        binding.liProgressBar.setVisibility(View.VISIBLE);
        final int generation = ++dataGeneration;
        new Thread(() -> {
            String transation = "all", payee = "all", account = "all", category = "all";
            List<Map<String, Object>> rows = new ArrayList<>();
            String str = sp.getString("cash_flow_filter", null);
            // These locals shadow the start and end fields. -1 is what reaches
            // selectTransactionAll when no filter has been saved.
            long start = -1L;
            long end = -1L;
            // Without a saved filter every criterion is reset to "all". The fields are shared with
            // setChangeSp's output format and are read later in this same thread.
            if (str == null) {
                transation = "all";
                payee = "all";
                account = "all";
                category = "all";
            } else {
                try {
                    JSONObject assetObj = new JSONObject(str);
                    start = assetObj.getLong("startTime");
                    end = assetObj.getLong("endTime");
                    transation = assetObj.getString("transation");
                    payee = assetObj.getString("payee");
                    account = assetObj.getString("account");
                    category = assetObj.getString("category");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long timeMillis = System.currentTimeMillis();
            Map<String, List<Map<String, Object>>> stringListMap1 = new LinkedHashMap<>();
            // Rows come back as HashMaps, which the grouping below casts back to when it flattens
            // the day lists.
            ArrayList<HashMap<String, Object>> stringMapArrayList = ExpenseDBHelperUtils.selectTransactionAll(getActivity(), start, end);
            Log.e("Tag", "aa::" + stringMapArrayList.size());

            // reFillData rewrites payeeName and adds the bill flag and icon on each row before
            // filtering. This does not affect matching, because the filters compare uuids, not
            // names.
            reFillData(stringMapArrayList, getActivity());
            ArrayList<HashMap<String, Object>> stringMapArrayList1 = new ArrayList<>();
            for (HashMap<String, Object> map : stringMapArrayList) {
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                String categoryuuid = (String) map.get("categoryuuid");
                String payeeuuid = (String) map.get("payeeuuid");

                // Classification by account ids: both accounts above 0 is a transfer, only the
                // expense account is an expense, and only the income account is an income. With
                // neither account set, all three stay false.
                boolean expense = false, income = false, tranfer = false;
                if (expenseAccount > 0 && incomeAccount > 0) {
                    tranfer = true;
                } else {
                    if (expenseAccount > 0 && incomeAccount <= 0) {
                        expense = true;
                    } else if (expenseAccount <= 0 && incomeAccount > 0) {
                        income = true;
                    }
                }

                boolean isconform = false;
                boolean conformcategory = false;
                boolean conformaccont = false;
                boolean conformpayee = false;
                // With "all" types, only the account, payee and category filters narrow the rows.
                // Transfers ignore payee and category, and a row that is neither expense, income
                // nor transfer is always dropped.
                if (transation.equals("all")) {
                    isconform = true;
                    conformcategory = true;
                    conformaccont = true;
                    conformpayee = true;
                    if (tranfer) {
                        // A transfer matches the account filter when either of its two accounts is
                        // selected.
                        conformaccont = ConformAccont(account, accmouts, expenseAccount) || ConformAccont(account, accmouts, incomeAccount);
                    } else {
                        if (income) {
                            conformaccont = ConformAccont(account, accmouts, incomeAccount);
                            conformpayee = ConformPayee(payee, payeeuuid);
                            conformcategory = ConformCategory(category, categoryuuid);
                        } else {
                            if (expense) {
                                conformaccont = ConformAccont(account, accmouts, expenseAccount);
                                conformpayee = ConformPayee(payee, payeeuuid);
                                conformcategory = ConformCategory(category, categoryuuid);
                            } else {
                                isconform = false;
                                conformcategory = false;
                                conformaccont = false;
                                conformpayee = false;
                            }
                        }
                    }
                } else {
                    // A specific type filter is the comma-joined string built by setChangeSp, for
                    // example "transation_expense,transation_income,", and each type is tested
                    // with contains. An empty selection matches no row, so the list comes out
                    // empty and the no-data view is shown.
                    if (transation.contains("transation_expense")) {
                        if (expense) {
                            isconform = true;
                            conformaccont = ConformAccont(account, accmouts, expenseAccount);
                            conformpayee = ConformPayee(payee, payeeuuid);
                            conformcategory = ConformCategory(category, categoryuuid);
                        }
                    }
                    if (transation.contains("transation_income")) {
                        if (income) {
                            isconform = true;
                            conformaccont = ConformAccont(account, accmouts, incomeAccount);
                            conformpayee = ConformPayee(payee, payeeuuid);
                            conformcategory = ConformCategory(category, categoryuuid);
                        }
                    }
                    if (transation.contains("transation_tranfter")) {
                        if (tranfer) {
                            isconform = true;
                            conformcategory = true;
                            conformaccont = ConformAccont(account, accmouts, expenseAccount) || ConformAccont(account, accmouts, incomeAccount);
                            conformpayee = true;
                        }
                    }
                }

                // A row is kept only when its type matched and the account, category and payee
                // checks all passed.
                if (isconform) {
                    if (conformaccont) {
                        if (conformcategory) {
                            if (conformpayee) {
                                stringMapArrayList1.add(map);
                            }
                        }
                    }

                }

            }
            // The filtered rows replace the query result in place, so the same list object feeds
            // the grouping below.
            stringMapArrayList.clear();
            stringMapArrayList.addAll(stringMapArrayList1);
            Log.e("Tag", "bb::" + stringMapArrayList.size());
            if (stringMapArrayList.size() > 0) {
                // The first grouping key is the full "MMM ,yyyy dd" string, so each bucket holds
                // one calendar day. LinkedHashMap keeps days in the order the query returned them.
                Map<String, List<Map<String, Object>>> stringListMap = new LinkedHashMap<>();
                for (Map<String, Object> map : stringMapArrayList) {
                    Long dateTime = (Long) map.get("dateTime");
                    String datetime1 = getutcstringtime(dateTime);
                    List<Map<String, Object>> maps;
                    if (stringListMap.containsKey(datetime1)) {
                        maps = stringListMap.get(datetime1);
                    } else {
                        maps = new ArrayList<>();
                    }
                    maps.add(map);
                    stringListMap.put(datetime1, maps);
                }

                List<HashMap<String, Object>> maps1 = new ArrayList<>();
                for (Map.Entry<String, List<Map<String, Object>>> key : stringListMap.entrySet()) {
                    List<Map<String, Object>> mapList = key.getValue();
                    // Each day's list is passed to MEntity.comparatorUpdatedTime, and the lists
                    // are then joined in the days' original order. Only the order within a day can
                    // change here.
                    MEntity.comparatorUpdatedTime((List) mapList, null);

                    for (Map<String, Object> map : mapList) {
                        maps1.add((HashMap<String, Object>) map);
                    }
                }
                stringMapArrayList.clear();
                stringMapArrayList.addAll(maps1);

                for (Map<String, Object> map : stringMapArrayList) {
                    Long dateTime = (Long) map.get("dateTime");
                    // Formatting only the month and year gives a key that all days of one month
                    // share, whatever the length of the default locale's month name.
                    String datetime1 = new SimpleDateFormat("MMM ,yyyy").format(new Date(dateTime));
                    List<Map<String, Object>> maps;
                    if (stringListMap1.containsKey(datetime1)) {
                        maps = stringListMap1.get(datetime1);
                    } else {
                        maps = new ArrayList<>();
                    }
                    maps.add(map);
                    stringListMap1.put(datetime1, maps);
                }
                for (Map.Entry<String, List<Map<String, Object>>> stringListEntry : stringListMap1.entrySet()) {
                    List<Map<String, Object>> maps = stringListEntry.getValue();

                    // Month totals use BigDecimal built from the stored amount strings, so summing
                    // decimal amounts adds no binary rounding error. The totals are converted to
                    // double only when stored.
                    BigDecimal examount = new BigDecimal("0");
                    BigDecimal inamount = new BigDecimal("0");
                    for (Map<String, Object> map : maps) {
                        int expenseAccount = (int) map.get("expenseAccount");
                        int incomeAccount = (int) map.get("incomeAccount");
                        String amount = (String) map.get("amount");
                        BigDecimal bigDecimal = new BigDecimal(amount);
                        // Transfers (both accounts set) and rows with neither account are counted
                        // in neither total. For example, expenses "12.50" and "7.50" and income
                        // "100" give examount 20.0 and inamount 100.0.
                        if (expenseAccount > 0 && incomeAccount <= 0) {
                            examount = examount.add(bigDecimal);
                        } else {
                            if (expenseAccount <= 0 && incomeAccount > 0) {
                                inamount = inamount.add(bigDecimal);
                            }
                        }
                    }
                    // The summary map is marked with SITES 0 and carries the month key as its
                    // date. It is added just before that month's rows, so the adapter sees a
                    // header followed by its transactions.
                    Map<String, Object> map = new HashMap<>();
                    map.put("SITES", 0);
                    map.put("examount", examount.doubleValue());
                    map.put("inamount", inamount.doubleValue());
                    map.put("date", stringListEntry.getKey());
                    rows.add(map);
                    rows.addAll(maps);
                }

                Log.e("Tag", "耗时：" + (System.currentTimeMillis() - timeMillis));
                // The list is complete before the message is sent, so the handler on the main
                // thread receives a fully built list.
                handler.obtainMessage(1, generation, 0, rows).sendToTarget();
            } else {
                // No rows survived the filters or the query returned none, so the handler shows
                // the empty state and leaves the adapter untouched.
                handler.obtainMessage(2, generation, 0).sendToTarget();
            }
        }).start();
    }

    @SuppressLint("CutPasteId")
    private void inindata() {

        accmouts = ExpenseDBHelperUtils.selectAccount(getActivity());
        categorys_ex = ExpenseDBHelperUtils.selectCategory(getActivity(), 0);
        categorys_in = ExpenseDBHelperUtils.selectCategory(getActivity(), 1);
        payee_ex = ExpenseDBHelperUtils.selectPayeeString(getActivity(), null, 0);
        // Each payee map gets a categoryName key holding the same value as its name before the
        // lists go to the filter sheet.
        for (Map<String, Object> stringObjectMap : payee_ex) {
            stringObjectMap.put("categoryName", stringObjectMap.get("name"));
        }

        payee_in = ExpenseDBHelperUtils.selectPayeeString(getActivity(), null, 1);
        for (Map<String, Object> stringObjectMap : payee_in) {
            stringObjectMap.put("categoryName", stringObjectMap.get("name"));
        }

        try {
            String str = sp.getString("cash_flow_filter", null);
            if (str != null) {
                JSONObject assetObj = new JSONObject(str);
                String transation = assetObj.getString("transation");
                if (transation.equals("all")) {
                    transation_all_check = true;
                    transation_expense = true;
                    transation_income = true;
                    transation_tranfter = true;
                    // Species 0 paints all four chips at once. In the specific branch, all chips
                    // are first cleared, and then each stored type lights only its own chip.
                    setMainTransationSpecies(0, true);
                } else {
                    transation_expense = false;
                    transation_income = false;
                    transation_tranfter = false;
                    transation_all_check = false;
                    setMainTransationSpecies(0, false);
                    // split drops the trailing empty piece left by the final comma, so only the
                    // stored type names are compared.
                    for (String s : transation.split(",")) {
                        if (s.equals("transation_expense")) {
                            transation_expense = true;
                            setMainTransationSpecies(1, true);
                        }
                        if (s.equals("transation_income")) {
                            transation_income = true;
                            setMainTransationSpecies(2, true);
                        }
                        if (s.equals("transation_tranfter")) {
                            transation_tranfter = true;
                            setMainTransationSpecies(3, true);
                        }
                    }
                }
            } else {
                transation_all_check = true;
                transation_expense = true;
                transation_income = true;
                transation_tranfter = true;
                setMainTransationSpecies(0, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each chip tap updates the flags, saves them through setChangeSp and then calls onSave.
     * setChangeSp uses a synchronous commit, so the inindata and getData calls inside onSave read
     * the new value.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.li_all) {
            // The All chip flips all four flags together, so tapping it while selected clears
            // every type.
            if (transation_all_check) {
                transation_all_check = false;
                transation_expense = false;
                transation_income = false;
                transation_tranfter = false;
            } else {
                transation_all_check = true;
                transation_expense = true;
                transation_income = true;
                transation_tranfter = true;
            }
            setChangeSp();
            setMainTransationSpecies(0, transation_all_check);
            onSave(null);
        } else if (v.getId() == R.id.li_expense) {
            if (transation_expense) {
                transation_expense = false;
            } else {
                transation_expense = true;
            }

            // After an individual chip changes, All is recomputed so that it is selected only when
            // expense, income and transfer are all on.
            if (transation_expense && transation_income && transation_tranfter) {
                transation_all_check = true;
            } else {
                transation_all_check = false;
            }
            setChangeSp();
            setMainTransationSpecies(1, transation_expense);
            onSave(null);
        } else if (v.getId() == R.id.li_income) {
            if (transation_income) {
                transation_income = false;
            } else {
                transation_income = true;
            }

            if (transation_expense && transation_income && transation_tranfter) {
                transation_all_check = true;
            } else {
                transation_all_check = false;
            }
            setChangeSp();
            setMainTransationSpecies(2, transation_income);
            onSave(null);
        } else if (v.getId() == R.id.li_tranfter) {
            if (transation_tranfter) {
                transation_tranfter = false;
            } else {
                transation_tranfter = true;
            }

            if (transation_expense && transation_income && transation_tranfter) {
                transation_all_check = true;
            } else {
                transation_all_check = false;
            }
            setChangeSp();
            setMainTransationSpecies(3, transation_tranfter);
            onSave(null);
        } else if (v.getId() == R.id.li_filter) {
            // The filter sheet gets the stored JSON to prefill its fields, the lookup lists via
            // setdata, and this fragment as its OnCashFlowFilter listener.
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment(getContext(), sp.getString("cash_flow_filter", null), this);
            bottomSheetFragment.setdata(accmouts, categorys_ex, categorys_in, payee_ex, payee_in);
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * species 1, 2 and 3 paint the expense, income or transfer chip from lock, and then repaint
     * All from transation_all_check. Any other value, 0 in practice, paints all four chips from
     * lock.
     */
    private void setMainTransationSpecies(int species, boolean lock) {

        if (species == 1) {
            if (lock) {
                // newDrawable() from the constant state gives each chip its own Drawable instance,
                // so the same loaded drawable is never attached to several views.
                binding.liExpense.setBackground(drawable.getConstantState().newDrawable());
                binding.teExpense.setTextColor(textColor);
            } else {
                binding.liExpense.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teExpense.setTextColor(untextColor);
            }
            if(transation_all_check) {
                binding.liAll.setBackground(drawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(textColor);
            } else {
                binding.liAll.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(untextColor);
            }
        } else if (species == 2) {
            if (lock) {
                binding.liIncome.setBackground(drawable.getConstantState().newDrawable());
                binding.teIncome.setTextColor(textColor);
            } else {
                binding.liIncome.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teIncome.setTextColor(untextColor);
            }
            if(transation_all_check) {
                binding.liAll.setBackground(drawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(textColor);
            } else {
                binding.liAll.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(untextColor);
            }
        } else if (species == 3) {
            if (lock) {
                binding.liTranfter.setBackground(drawable.getConstantState().newDrawable());
                binding.teTanfter.setTextColor(textColor);
            } else {
                binding.liTranfter.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teTanfter.setTextColor(untextColor);
            }
            if(transation_all_check) {
                binding.liAll.setBackground(drawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(textColor);
            } else {
                binding.liAll.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(untextColor);
            }
        } else {
            if (lock) {
                binding.liAll.setBackground(drawable.getConstantState().newDrawable());
                binding.liExpense.setBackground(drawable.getConstantState().newDrawable());
                binding.liIncome.setBackground(drawable.getConstantState().newDrawable());
                binding.liTranfter.setBackground(drawable.getConstantState().newDrawable());

                binding.teAll.setTextColor(textColor);
                binding.teExpense.setTextColor(textColor);
                binding.teIncome.setTextColor(textColor);
                binding.teTanfter.setTextColor(textColor);
            } else {
                binding.liAll.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.liExpense.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.liIncome.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.liTranfter.setBackground(uncheckdrawable.getConstantState().newDrawable());

                binding.teAll.setTextColor(untextColor);
                binding.teExpense.setTextColor(untextColor);
                binding.teIncome.setTextColor(untextColor);
                binding.teTanfter.setTextColor(untextColor);
            }
        }
    }

    /**
     * Writes the chip flags into the stored filter JSON. A saved filter keeps its time range and
     * its payee, account and category values, and only the transation value is replaced. Without a
     * saved filter those values default to "all" and the times to -1.
     */
    private void setChangeSp() {
        try {
            String str = sp.getString("cash_flow_filter", null);
            JSONObject assetObj = new JSONObject();
            String transation, payee, account, category;
            long starttime, endtime;
            StringBuffer buffer = new StringBuffer();
            if (str == null) {
                // In the no-saved-filter case, selecting All also resets payee, account and
                // category to "all". The other branch keeps them as they were.
                if (transation_all_check) {
                    transation = "all";
                    payee = "all";
                    account = "all";
                    category = "all";
                    starttime = -1;
                    endtime = -1;
                } else {
                    if (transation_expense) {
                        buffer.append("transation_expense").append(",");
                    }
                    if (transation_income) {
                        buffer.append("transation_income").append(",");
                    }
                    if (transation_tranfter) {
                        buffer.append("transation_tranfter").append(",");
                    }
                    // trim() removes only whitespace, so the value keeps its trailing comma, for
                    // example "transation_income,". Readers split it or test it with contains, so
                    // the extra comma is harmless.
                    transation = buffer.toString().trim();
                    payee = "all";
                    account = "all";
                    category = "all";
                    starttime = -1;
                    endtime = -1;
                }
            } else {

                // Any missing key in the stored JSON makes these getters throw. The catch below
                // then skips the write, and the old preference stays in place.
                JSONObject assetObj1 = new JSONObject(str);
                assetObj1.getString("transation");
                starttime = assetObj1.getLong("startTime");
                endtime = assetObj1.getLong("endTime");
                payee = assetObj1.getString("payee");
                account = assetObj1.getString("account");
                category = assetObj1.getString("category");

                if (transation_all_check) {
                    transation = "all";
                } else {
                    if (transation_expense) {
                        buffer.append("transation_expense").append(",");
                    }
                    if (transation_income) {
                        buffer.append("transation_income").append(",");
                    }
                    if (transation_tranfter) {
                        buffer.append("transation_tranfter").append(",");
                    }
                    transation = buffer.toString().trim();
                }
            }

            assetObj.put("transation", transation);
            assetObj.put("startTime", starttime);
            assetObj.put("endTime", endtime);
            assetObj.put("payee", payee);
            assetObj.put("account", account);
            assetObj.put("category", category);

            // commit() writes synchronously, so the onSave call right after it reads the updated
            // filter.
            sp.edit().putString("cash_flow_filter", assetObj.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The handler is created while the fragment is constructed, so it is bound to that thread's
     * looper, normally the main thread. UI updates from getData's worker thread therefore run on
     * the main thread. Message 1 fills the list; any other value shows the no-data view.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.arg1 != dataGeneration) {
                return false;
            }
            if (msg.what == 1) {
                binding.recyleview.setVisibility(View.VISIBLE);
                binding.liProgressBar.setVisibility(View.GONE);
                binding.noData.setVisibility(View.GONE);
                // Gives the adapter the newly built list carried by the message.
                transations = (List<Map<String, Object>>) msg.obj;
                adapter.setData(transations);
            } else {
                binding.recyleview.setVisibility(View.GONE);
                binding.liProgressBar.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);
            }
            return false;
        }
    });

    @Override
    public void onSave(String str) {
        inindata();
        getData();
    }

    /**
     * Default filter values; getData's worker thread keeps its own copies for the filtering. "all"
     * means no restriction; any other value is a string that candidate uuids or type names are
     * matched against with contains.
     */
    String transation = "all";
    String payee = "all";
    String account = "all";
    String category = "all";

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            stopscroll = true;
        } else {
            stopscroll = false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        inindata();
        getData();
    }

    /**
     * Despite the method name, SimpleDateFormat uses the device's default time zone and locale
     * here. getData relies on the "MMM ,yyyy dd" layout, which puts the month and year first, to
     * build its month keys.
     */
    public String getutcstringtime(long time) {
        Date date = new Date(time);
        String humanDate = new SimpleDateFormat("MMM ,yyyy dd").format(date);
        return humanDate;
    }

    /**
     * Adjusts each row in place before filtering. Rows without a category get an icon number (one
     * value for transfers, another for the rest), and the payee label is rewritten for bill-linked
     * rows, transfers and rows without a payee.
     */
    public void reFillData(ArrayList<HashMap<String, Object>> listitem, Context context) {

        for (Map<String, Object> map : listitem) {
            int transactionHasBillRule = (int) map.get("transactionHasBillRule");
            int transactionHasBillItem = (int) map.get("transactionHasBillItem");
            int parTransaction = (int) map.get("parTransaction");
            String payeeName = (String) map.get("payeeName");
            int categoryId = (int) map.get("categoryId");
            // A categoryId of 0 or less means the row has no category, so an icon is chosen from
            // whether both accounts are set.
            if (categoryId <= 0) {
                ///转账
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                if (expenseAccount > 0 && incomeAccount > 0) {
                    map.put("iconName", 47);
                } else {
                    map.put("iconName", 23);
                }
            }
            // A bill rule link takes precedence over a bill item link. The bill name is appended
            // in parentheses, so payee "Landlord" with bill "Rent" becomes "Landlord(Rent)". The
            // lookup must return at least one row, because get(0) is read.
            if (transactionHasBillRule > 0) {
                List<Map<String, Object>> stringMapArrayList = ExpenseDBHelperUtils.selectBillRuleById(context, transactionHasBillRule);
                String ep_billName = stringMapArrayList.get(0).get("ep_billName").toString();
                // With no payee, "--" stands in front of the bill name, giving "--(Rent)".
                if (payeeName == null) {
                    map.put("payeeName", "--(" + ep_billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + ep_billName + ")");
                }
                map.put("isbill", true);

            } else if (transactionHasBillItem > 0) {
                List<Map<String, Object>> stringMapArrayList = ExpenseDBHelperUtils.selectBillItemById(context, transactionHasBillItem);
                String ep_billName = stringMapArrayList.get(0).get("ep_billName").toString();

                if (payeeName == null) {
                    map.put("payeeName", "--(" + ep_billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + ep_billName + ")");
                }
                map.put("isbill", true);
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
     * "all" passes every row. Otherwise the account list is scanned for the row whose _id equals
     * id, and its uuid must appear inside the filter string s. The scan does not stop early, so if
     * ids repeat, the last match wins.
     */
    private boolean ConformAccont(String s, List<Map<String, Object>> mapList, int id) {
        boolean isconform = true;
        if (!s.equals("all")) {
            String uudi = "";
            for (Map<String, Object> map : mapList) {
                int _id = (int) map.get("_id");
                if (_id == id) {
                    uudi = (String) map.get("uuid");
                }
            }
            if (!s.contains(uudi)) {
                isconform = false;
            }
        }
        return isconform;
    }

    /**
     * A payee filter other than "all" rejects rows with no payee uuid. A row passes only if its
     * uuid is contained in the filter string.
     */
    private boolean ConformPayee(String s, String id) {
        boolean isconform;
        if (s.equals("all")) {
            isconform = true;
        } else {
            if (id == null) {
                isconform = false;
            } else {
                if (s.contains(id)) {
                    isconform = true;
                } else {
                    isconform = false;
                }
            }
        }
        return isconform;
    }

    /**
     * Unlike payees, a row with no category uuid passes any category filter. Only rows whose uuid
     * is missing from a specific filter string are rejected.
     */
    private boolean ConformCategory(String s, String id) {
        boolean isconform;
        if (s.equals("all")) {
            isconform = true;
        } else {
            if (id == null) {
                isconform = true;
            } else {
                if (s.contains(id)) {
                    isconform = true;
                } else {
                    isconform = false;
                }
            }
        }
        return isconform;
    }
}
