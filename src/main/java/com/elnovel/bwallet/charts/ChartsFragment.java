/*
 * Each page's period lives in startDates and endDates at the page's index; setRange computes it
 * from the page's stored filter before the page's loader is posted to the main thread. The header
 * from showFilter therefore shows the new range at once, while the lists fill in on a later pass
 * of the looper. onCreateView builds all four page views once, binds their adapters and pager, and
 * loads every page. Picking a period in the filter dialog stores it and reloads only the page on
 * screen, and page follows the pager to choose which filter the header and dialog show. Results 1
 * to 3 from a started activity reload all four pages.
 */
package com.elnovel.bwallet.charts;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.databinding.ChartsFragmentBinding;
import com.elnovel.bwallet.databinding.ViewItemCharts1Binding;
import com.elnovel.bwallet.databinding.ViewItemCharts2Binding;
import com.elnovel.bwallet.databinding.ViewItemCharts3Binding;
import com.elnovel.bwallet.databinding.ViewItemChartsBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PieChartView;
import com.elnovel.bwallet.utils.TranslationHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone charts page of the cash-flow tab: four pages, the summary (general totals, accounts,
 * budgets, bills and uncleared transactions), spending and income by category (a category opens
 * CategoryListActivity), the monthly cash flow and the monthly net worth, as the tablet's
 * ChartsLargeFragment shows them. Each page has its period filter, kept in the Expense prefs
 * chartFilterSum, chartFilterCate, chartFilterCash and chartFilterNet.
 */
public class ChartsFragment extends Fragment {
    /**
     * Index i of both arrays belongs to pager page i: the pref key holding that page's filter
     * position, and the labels of its choices.
     */
    private static final String[] FILTER_KEYS = {"chartFilterSum", "chartFilterCate", "chartFilterCash", "chartFilterNet"};
    private static final int[] FILTER_ARRAYS = {R.array.filter_chart_summ, R.array.filter_chart_cate, R.array.filter_chart_cash, R.array.filter_chart_net};

    private Activity activity;
    private SharedPreferences sp;
    private ChartsFragmentBinding binding;
    private ViewItemChartsBinding summaryPage;
    private ViewItemCharts1Binding categoryPage;
    private ViewItemCharts2Binding cashPage;
    private ViewItemCharts3Binding netPage;
    private SummaryExpandableListViewAdapter summaryAdapter;
    private CategoryListViewAdapter categoryAdapter;
    private CashListAdapter cashAdapter;
    private NetWorthListAdapter netAdapter;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Period of each page, indexed like FILTER_KEYS; filled by setRange and read by the loaders,
     * the header and the category click.
     */
    private final long[] startDates = new long[4];
    private final long[] endDates = new long[4];
    /**
     * Pager page on screen; showFilter and showFilterDialog act on this index only.
     */
    private int page = 0;
    /**
     * 0 shows expense categories and 1 income, in both the list and the pie shown.
     */
    private int categoryType = 0;
    /**
     * Rows behind categoryAdapter, so a tapped list position maps straight into this list.
     */
    private List<Map<String, Object>> categoryData = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        sp = context.getSharedPreferences("Expense", Context.MODE_PRIVATE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ChartsFragmentBinding.inflate(inflater, container, false);
        summaryPage = ViewItemChartsBinding.inflate(inflater);
        categoryPage = ViewItemCharts1Binding.inflate(inflater);
        cashPage = ViewItemCharts2Binding.inflate(inflater);
        netPage = ViewItemCharts3Binding.inflate(inflater);
        View[] pages = {summaryPage.getRoot(), categoryPage.getRoot(), cashPage.getRoot(), netPage.getRoot()};
        String[] titles = {getString(R.string.summary_label), getString(R.string.CATEGORY), getString(R.string.CASH_FLOW), getString(R.string.NET_WORTH)};

        summaryAdapter = new SummaryExpandableListViewAdapter(activity);
        summaryPage.summaryLv.setAdapter(summaryAdapter);
        // Returning true consumes group clicks, so the groups expanded in loadSummary cannot be
        // collapsed.
        summaryPage.summaryLv.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        categoryAdapter = new CategoryListViewAdapter(activity);
        categoryPage.mListView.setAdapter(categoryAdapter);
        categoryPage.mListView.setOnItemClickListener((parent, view, position, id) -> {
            Map<String, Object> category = categoryData.get(position);
            Intent intent = new Intent();
            intent.putExtra("categoryName", (String) category.get("categoryName"));
            // For a merged subcategory row this is the parent's id, set in categorySums.
            intent.putExtra("id", (int) category.get("id"));
            intent.putExtra("categoryType", categoryType);
            intent.putExtra("isfather", (boolean) category.get("isfather"));
            intent.putExtra("startSummaryDate", startDates[1]);
            intent.putExtra("endSummaryDate", endDates[1]);
            intent.setClass(activity, CategoryListActivity.class);
            // Only the result code is checked in onActivityResult, not this request code.
            startActivityForResult(intent, 1);
        });
        categoryPage.reEx.setOnClickListener(v -> showCategory(0));
        categoryPage.reIn.setOnClickListener(v -> showCategory(1));
        cashAdapter = new CashListAdapter(activity, 0);
        cashPage.mListView.setAdapter(cashAdapter);
        netAdapter = new NetWorthListAdapter(activity, 0);
        netPage.mListView.setAdapter(netAdapter);

        binding.budgetsVpContainer.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The same four views are reused; with an offscreen limit of 3 the pager keeps all
                // four pages alive at once.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.budgetsVpContainer.setOffscreenPageLimit(3);
        binding.budgetsTabBottomContainer.setupWithViewPager(binding.budgetsVpContainer);
        binding.budgetsVpContainer.addOnPageChangeListener(new androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Updates page before showFilter so the header shows the newly selected page's
                // period.
                page = position;
                showFilter();
            }
        });
        binding.re2.setOnClickListener(v -> showFilterDialog());
        // Any value outside 0 to 3 reloads every page.
        refreshChartPage(4);
        return binding.getRoot();
    }

    /**
     * Reloads one page (0 summary, 1 category, 2 cash flow, 3 net worth), or all of them for any
     * other value.
     */
    public void refreshChartPage(int index) {
        for (int i = 0; i < 4; i++) {
            if (index == i || index < 0 || index > 3) {
                final int p = i;
                // The range is set now, before the post, so showFilter below already shows it.
                setRange(p, sp.getInt(FILTER_KEYS[p], 0));
                handler.post(() -> {
                    // The posted load can run after the fragment has been detached; then it does
                    // nothing.
                    if (!isAdded()) {
                        return;
                    }
                    if (p == 0) {
                        loadSummary();
                    } else if (p == 1) {
                        loadCategory();
                    } else if (p == 2) {
                        loadCashFlow();
                    } else {
                        loadNetWorth();
                    }
                });
            }
        }
        showFilter();
    }

    private void showFilter() {
        // The stored position selects the label from that page's own array, so it must stay within
        // that array's length.
        binding.textView50.setText(getResources().getStringArray(FILTER_ARRAYS[page])[sp.getInt(FILTER_KEYS[page], 0)]);
        binding.textView72.setText(MEntity.turnToDateString(startDates[page]) + " - " + MEntity.turnToDateString(endDates[page]));
    }

    private void showFilterDialog() {
        ListView listView = new ListView(activity);
        FilterChartAdapter adapter = new FilterChartAdapter(activity, page);
        adapter.setItemChecked(sp.getInt(FILTER_KEYS[page], 0));
        listView.setAdapter(adapter);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(listView).create();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Stores the tapped position synchronously, then reloads just this page with the new
            // period.
            sp.edit().putInt(FILTER_KEYS[page], position).commit();
            dialog.dismiss();
            refreshChartPage(page);
        });
        dialog.show();
    }

    /**
     * The period of a page's filter: the summary offers this and last month, this and last year
     * and the last 12 months; the category page this and last month, quarter and year and the
     * custom range of chartFilterCate_beginTime/endTime; cash flow and net worth this and last
     * year and the last 12 months.
     */
    private void setRange(int p, int filter) {
        Calendar calendar = Calendar.getInstance();
        int kind;
        if (p == 0) {
            // Kinds: 0 this month, 1 last month, 2 this quarter, 3 last quarter, 4 this year, 5
            // last year, 6 last 12 months (custom range on page 1). The summary maps its five
            // positions to 0, 1, 4, 5, 6; positions past the end clamp to the last entry.
            kind = new int[]{0, 1, 4, 5, 6}[Math.min(filter, 4)];
        } else if (p == 1) {
            kind = Math.min(filter, 6);
        } else {
            // Cash flow and net worth offer only kinds 4, 5 and 6.
            kind = new int[]{4, 5, 6}[Math.min(filter, 2)];
        }
        if (kind == 1) {
            calendar.add(Calendar.MONTH, -1);
        } else if (kind == 3) {
            calendar.add(Calendar.MONTH, -3);
        } else if (kind == 5) {
            calendar.add(Calendar.YEAR, -1);
        }
        if (kind <= 1) {
            startDates[p] = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            endDates[p] = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (kind <= 3) {
            // Calendar months are 0-based, so this is the 1-based first month of the quarter.
            // Example: in May, last quarter moves the calendar to February, month 1, giving
            // 1/3*3+1 = 1, so January to March.
            int firstMonth = calendar.get(Calendar.MONTH) / 3 * 3 + 1;
            startDates[p] = MEntity.getFirstDayOfMonthMillis(calendar.get(Calendar.YEAR), firstMonth);
            endDates[p] = MEntity.getLastDayOfMonthMillis(calendar.get(Calendar.YEAR), firstMonth + 2);
        } else if (kind <= 5) {
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startDates[p] = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endDates[p] = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (p == 1) {
            long today = MEntity.getNowMillis();
            startDates[p] = sp.getLong("chartFilterCate_beginTime", today);
            // Without a stored custom range the period is today from its start to one millisecond
            // before the next day.
            endDates[p] = sp.getLong("chartFilterCate_endTime", today + MEntity.DAYMILLIS - 1);
        } else {
            // Last 12 months ends at the end of this month and starts 11 months earlier: in May,
            // from the first of June a year before to the end of May.
            endDates[p] = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.add(Calendar.MONTH, -11);
            startDates[p] = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
        }
    }

    /**
     * A null data leaves the key out, which marks placeholder rows such as no account or nothing
     * uncleared.
     */
    private static Map<String, Object> row(String title, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        if (data != null) {
            map.put("data", data);
        }
        return map;
    }

    private void loadSummary() {
        long start = startDates[0], end = endDates[0];
        String[] groups = {getString(R.string.general_label), getString(R.string.ACCOUNTS), getString(R.string.BUDGETS),
                getString(R.string.BILLS), getString(R.string.UNCLEARED)};
        Map<String, List<Map<String, Object>>> childMap = new HashMap<>();

        // accounts: the balance carried into the period plus the period's own amounts
        List<Map<String, Object>> accounts = new ArrayList<>();
        double carried = 0;
        for (Map<String, Object> account : ExpenseDBHelperUtils.getAllAccountAll(activity)) {
            int id = (int) account.get("_id");
            String inPeriod = ExpenseDBHelperUtils.getAccountBalanceByAccountId(activity, id, start, end);
            List<Map<String, Object>> before = ExpenseDBHelperUtils.selectAccountByIdDatime(activity, id, start, end);
            // No earlier amount, and a null period balance below, count as 0; carried adds up what
            // every account brought into the period.
            double before0 = before != null && before.size() > 0 ? Double.parseDouble(before.get(0).get("amount") + "") : 0;
            carried += before0;
            accounts.add(row((String) account.get("accName"), before0 + (inPeriod == null ? 0 : Double.parseDouble(inPeriod))));
        }
        if (accounts.isEmpty()) {
            accounts.add(row(getString(R.string.no_account_label), null));
        }
        childMap.put(groups[1], accounts);

        double expense = 0, income = 0, uncleared = 0, cleared = 0;
        for (Map<String, Object> sum : ExpenseDBHelperUtils.selectCategoryAllDate(activity, start, end)) {
            int type = (int) sum.get("categoryType");
            // Each expense or income row replaces the last, expense forced negative and income
            // positive whatever sign the sum has.
            if (type == 0) {
                expense = -Math.abs((double) sum.get("sum"));
            } else if (type == 1) {
                income = Math.abs((double) sum.get("sum"));
            }
        }
        // Pass 0 sums uncleared and pass 1 cleared transactions; expense-only ones subtract,
        // income-only ones add, and transfers between two accounts change neither.
        for (int clear = 0; clear <= 1; clear++) {
            double balance = 0;
            for (Map<String, Object> t : ExpenseDBHelperUtils.getTransactionBalanceByCleared(activity, start, end, clear)) {
                double amount = Double.parseDouble(t.get("amount") + "");
                if ((int) t.get("expenseAccount") > 0 && (int) t.get("incomeAccount") <= 0) {
                    balance -= amount;
                } else if ((int) t.get("expenseAccount") <= 0 && (int) t.get("incomeAccount") > 0) {
                    balance += amount;
                }
            }
            if (clear == 0) {
                uncleared = balance;
            } else {
                cleared = balance;
            }
        }
        childMap.put(groups[0], new ArrayList<>(Arrays.asList(row(getString(R.string.expense_label), expense),
                row(getString(R.string.income_label), income), row(getString(R.string.uncleared01), uncleared),
                row(getString(R.string.cleared), cleared), row(getString(R.string.Net_Worth), carried + uncleared + cleared))));

        // budgets: total, spent, left, and the budgets that spent and have left the most
        double budgetTotal = 0, spentTotal = 0, spentMax = 0, leftMax = 0;
        String spentName = "", leftName = "";
        List<Map<String, Object>> budgets = ExpenseDBHelperUtils.selectBudget(activity, start, end);
        for (int i = 0; i < budgets.size(); i++) {
            Map<String, Object> budget = budgets.get(i);
            String name = (String) budget.get("categoryName");
            // Budget amounts are strings; spent counts only expense-only transactions of the
            // category in the budget's own dates.
            double amount = Double.parseDouble((String) budget.get("amount"));
            BigDecimal spent = new BigDecimal("0");
            for (Map<String, Object> t : ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, name,
                    (long) budget.get("startDate"), (long) budget.get("endDate"))) {
                if ((int) t.get("expenseAccount") > 0 && (int) t.get("incomeAccount") <= 0) {
                    spent = spent.add(new BigDecimal((String) t.get("amount")));
                }
            }
            budgetTotal += amount;
            spentTotal += spent.doubleValue();
            // spentMax starts at 0, so a budget with nothing spent never becomes top spent and the
            // name stays empty when none spent.
            if (spent.doubleValue() > spentMax) {
                spentMax = spent.doubleValue();
                spentName = name;
            }
            // The first budget seeds top left even when overspent. Example: 100 with 150 spent
            // gives -50, then 50 with 70 spent gives -20, which is larger, so the second is top
            // left.
            if (i == 0 || amount - spent.doubleValue() > leftMax) {
                leftMax = amount - spent.doubleValue();
                leftName = name;
            }
        }
        Map<String, Object> topSpent = row(getString(R.string.Top_Spent), spentMax);
        topSpent.put("category", spentName);
        Map<String, Object> topLeft = row(getString(R.string.Top_Left), leftMax);
        topLeft.put("category", leftName);
        childMap.put(groups[2], new ArrayList<>(Arrays.asList(row(getString(R.string.total_label), budgetTotal),
                row(getString(R.string.spent_label), spentTotal), row(getString(R.string.left_label), budgetTotal - spentTotal), topSpent, topLeft)));

        // bills: total, paid, unpaid and past due
        double billTotal = 0, paid = 0, pastDue = 0;
        long today = MEntity.getNowMillis();
        for (Map<String, Object> bill : RecurringEventBE.recurringData(activity, start, end)) {
            int indexflag = (int) bill.get("indexflag");
            double amount = Double.parseDouble((String) bill.get("ep_billAmount"));
            // Payments are looked up for one-off rules (flag 0) and bill items (flag 3); generated
            // occurrences (flags 1 and 2) get none and count as wholly unpaid.
            List<Map<String, Object>> payments = indexflag == 0 ? ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, (int) bill.get("_id"))
                    : indexflag == 3 ? ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, (int) bill.get("_id")) : new ArrayList<>();
            BigDecimal billPaid = new BigDecimal("0");
            for (Map<String, Object> t : payments) {
                billPaid = billPaid.add(new BigDecimal((String) t.get("amount")));
            }
            billTotal += amount;
            paid += billPaid.doubleValue();
            // Past due takes what is still owed on bills due before today: 100 due yesterday with
            // 40 paid adds 60.
            if (billPaid.doubleValue() < amount && (long) bill.get("ep_billDueDate") < today) {
                pastDue += amount - billPaid.doubleValue();
            }
        }
        childMap.put(groups[3], new ArrayList<>(Arrays.asList(row(getString(R.string.total_label), billTotal),
                row(getString(R.string.Paid_label), paid), row(getString(R.string.Unpaid), billTotal - paid),
                row(getString(R.string.Past_Due), pastDue))));

        // uncleared: the period's uncleared amounts by category, and transfers by account pair
        Map<String, Map<String, Object>> unclearedRows = new LinkedHashMap<>();
        // Rows are keyed by title in first-seen order, so transactions with the same title add
        // into one row.
        for (Map<String, Object> t : ExpenseDBHelperUtils.selectTransactionByAccountLeftJoinClear(activity, 0, start, end)) {
            int expenseAccount = (int) t.get("expenseAccount");
            int incomeAccount = (int) t.get("incomeAccount");
            double amount = Math.abs(Double.parseDouble("" + t.get("amount")));
            String title = "" + t.get("categoryName");
            int type;
            // A transaction with both accounts is a transfer, titled by its account pair and kept
            // positive; expense-only amounts turn negative.
            if (expenseAccount > 0 && incomeAccount > 0) {
                type = 2;
                title = accountName(expenseAccount) + " > " + accountName(incomeAccount);
            } else if (expenseAccount > 0) {
                type = 1;
                amount = -amount;
                // The Other category gets a different title on each side, so expense and income
                // Other stay in separate rows.
                title = title.equals(getString(R.string.Other)) ? getString(R.string.summary_unclear_other_ex) : title;
            } else {
                type = 0;
                title = title.equals(getString(R.string.Other)) ? getString(R.string.summary_unclear_other_in) : title;
            }
            Map<String, Object> r = unclearedRows.get(title);
            if (r == null) {
                r = row(title, amount);
                r.put("type_trans", type);
                unclearedRows.put(title, r);
            } else {
                r.put("data", new BigDecimal("" + r.get("data")).add(new BigDecimal(amount)).doubleValue());
            }
        }
        List<Map<String, Object>> unclearedList = new ArrayList<>(unclearedRows.values());
        if (unclearedList.isEmpty()) {
            unclearedList.add(row(getString(R.string.no_unclearded_transaction), null));
        }
        childMap.put(groups[4], unclearedList);

        summaryAdapter.setAdapterData(groups, childMap);
        summaryAdapter.notifyDataSetChanged();
        // Every group is opened after the data is set, and the group click handler keeps them
        // open.
        for (int i = 0; i < groups.length; i++) {
            summaryPage.summaryLv.expandGroup(i);
        }
    }

    private String accountName(int id) {
        List<Map<String, Object>> account = ExpenseDBHelperUtils.selectAccountById(activity, id);
        // An unknown account id gives an empty name.
        return account != null && account.size() > 0 ? account.get(0).get("accName").toString() : "";
    }

    /**
     * Category sums of one type for the category period, subcategories added into their parent.
     */
    private List<Map<String, Object>> categorySums(int type) {
        Map<String, Map<String, Object>> parents = new LinkedHashMap<>();
        // Names are translated before grouping, so merging goes by the name as shown.
        boolean zh = "zh".equals(MyApplication.configuration_Language);
        for (Map<String, Object> category : ExpenseDBHelperUtils.selectSumCategory(activity, startDates[1], endDates[1], type)) {
            boolean isFather = (int) category.get("fatherID") == -1;
            // A row with fatherID -1 is a parent; any other row is merged under its parent's name.
            String name = (String) category.get(isFather ? "categoryName" : "isfatherName");
            if (zh) {
                name = new TranslationHelper(activity).translationCategroyZh(name);
            }
            double sum = (double) category.get("sum");
            // Rows of the same name add their sums. Example: Food 30 then its child Lunch 20 leave
            // one Food entry of 50.
            if (parents.containsKey(name)) {
                sum = new BigDecimal(sum).add(new BigDecimal((double) parents.get(name).get("sum"))).doubleValue();
            }
            // The entry kept for a name is the last row seen, carrying the accumulated sum and the
            // parent's id; isfather tells whether that last row was the parent itself.
            category.put("id", isFather ? category.get("id") : category.get("fatherID"));
            category.put("sum", sum);
            category.put("categoryName", name);
            category.put("isfather", isFather);
            parents.put(name, category);
        }
        List<Map<String, Object>> list = new ArrayList<>(parents.values());
        Collections.sort(list, new MEntity.MapComparatorAmount());
        return list;
    }

    private void loadCategory() {
        double[] totals = new double[2];
        for (Map<String, Object> sum : ExpenseDBHelperUtils.selectCategoryAllSum(activity, startDates[1], endDates[1])) {
            int type = (int) sum.get("categoryType");
            if (type == 0 || type == 1) {
                // Only types 0 and 1 are kept; a type with no row stays 0.
                totals[type] = (double) sum.get("sum");
            }
        }
        categoryPage.textView74.setText(MyApplication.currencyStr + MEntity.myFormat(totals[0] + ""));
        categoryPage.textView76.setText(MyApplication.currencyStr + MEntity.myFormat(totals[1] + ""));
        LinearLayout[] pies = {categoryPage.PieChartLayout, categoryPage.PieChartLayout1};
        for (int type = 0; type <= 1; type++) {
            ArrayList<Map<String, Object>> pieData = new ArrayList<>();
            for (Map<String, Object> category : categorySums(type)) {
                pieData.add(row((String) category.get("categoryName"), category.get("sum")));
            }
            if (pieData.isEmpty()) {
                // An empty type gets one placeholder slice so the pie still has data to draw.
                pieData.add(row("null", -1));
            }
            PieChartView pie = new PieChartView(activity);
            pie.setData(pieData, totals[type], type);
            pies[type].removeAllViews();
            pies[type].addView(pie, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The totals ride on the page root so showCategory, also called from the tab clicks, can
        // read them without reloading.
        categoryPage.getRoot().setTag(totals);
        // Redraws whichever type was showing, keeping the user's choice across reloads.
        showCategory(categoryType);
    }

    private void showCategory(int type) {
        categoryType = type;
        categoryData = categorySums(type);
        double[] totals = (double[]) categoryPage.getRoot().getTag();
        categoryPage.PieChartLayout.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        categoryPage.PieChartLayout1.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        categoryPage.reEx.setSelected(type == 0);
        categoryPage.reIn.setSelected(type == 1);
        categoryPage.noData.setVisibility(categoryData.isEmpty() ? View.VISIBLE : View.GONE);
        categoryPage.mListView.setVisibility(categoryData.isEmpty() ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams params = categoryPage.mListView.getLayoutParams();
        // The list is sized to its rows plus one more row height.
        params.height = (int) ((categoryData.size() + 1) * getResources().getDimension(R.dimen.tablayoutt_high_38));
        categoryPage.mListView.setLayoutParams(params);
        // Before the first load there is no tag, and the total is taken as 0.
        categoryAdapter.setAdapterDate(categoryData, type, totals == null ? 0 : totals[type]);
        categoryAdapter.notifyDataSetChanged();
    }

    /**
     * {expense, income} of each month from start to end.
     */
    private double[] monthSums(long start, long end) {
        // Totals over the whole start to end span, not per month; types other than 0 and 1 are
        // ignored and a missing type stays 0.
        double[] sums = new double[2];
        for (Map<String, Object> sum : ExpenseDBHelperUtils.selectCategoryAllSum(activity, start, end)) {
            int type = (int) sum.get("categoryType");
            if (type == 0 || type == 1) {
                sums[type] = (double) sum.get("sum");
            }
        }
        return sums;
    }

    private static Map<String, Object> cashRow(long month, double[] sums) {
        Map<String, Object> map = new HashMap<>();
        map.put("date", MEntity.turnMillsToMonth(month));
        map.put("dateLong", month);
        map.put("exAmount", sums[0]);
        map.put("inAmount", sums[1]);
        // Stored as text: income minus expense.
        map.put("balance", "" + (sums[1] - sums[0]));
        return map;
    }

    private void loadCashFlow() {
        ArrayList<Double> expenses = new ArrayList<>(), incomes = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        long thisMonth = MEntity.getFirstDayOfMonthMillis(System.currentTimeMillis());
        // First day of the month before the period; the extra first row sums from there to one
        // millisecond before the period starts.
        long before = MEntity.getMonthFristDay(startDates[2] - MEntity.DAYMILLIS);
        Map<String, Object> first = cashRow(before, monthSums(before, startDates[2] - 1));
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDates[2]);
        // Runs at least once, one month per pass, while the month's start is not after the period
        // end; the last 12 months give 12 passes.
        do {
            long month = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            double[] sums = monthSums(month, MEntity.getLastDayOfMonthMillis(month));
            expenses.add(sums[0]);
            incomes.add(sums[1]);
            labels.add(MEntity.turnDateToMonthString(month));
            // The chart gets every month of the period, the table only months up to the current
            // one.
            if (month <= thisMonth) {
                rows.add(cashRow(month, sums));
            }
            calendar.add(Calendar.MONTH, 1);
        } while (calendar.getTimeInMillis() <= endDates[2]);
        cashPage.LineChartLayout.removeAllViews();
        View chart = new ACashLinear(expenses, incomes, labels, MEntity.turnDateToMonthString(System.currentTimeMillis()),
                cashPage.LineChartLayout).execute(activity);
        // execute may return null, and then no chart is added.
        if (chart != null) {
            cashPage.LineChartLayout.addView(chart);
        }
        ViewGroup.LayoutParams params = cashPage.mListView.getLayoutParams();
        // The list is sized to exactly its rows.
        params.height = (int) (rows.size() * getResources().getDimension(R.dimen.chart_cash_list_height));
        cashPage.mListView.setLayoutParams(params);
        cashAdapter.setAdapterDate(rows);
        cashAdapter.setFristDate(first);
        cashAdapter.notifyDataSetChanged();
    }

    private double netWorth(long date) {
        // Net worth at a date is the sum of both queries' allAmount; each query must return at
        // least one row.
        return (double) ExpenseDBHelperUtils.selectAccountNetworth(activity, date).get(0).get("allAmount")
                + (double) ExpenseDBHelperUtils.selectAccountNetworthBeforeDate(activity, date).get(0).get("allAmount");
    }

    private void loadNetWorth() {
        ArrayList<Double> negatives = new ArrayList<>(), positives = new ArrayList<>(), values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        long lastShown = MEntity.getLastDayOfMonthMillis(System.currentTimeMillis());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startDates[3]);
        do {
            long monthEnd = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
            // Months ending after this month plot as 0 and get no table row.
            double value = monthEnd > lastShown ? 0 : netWorth(monthEnd);
            values.add(value);
            // Each value goes into exactly one of the two bar series; the other gets 0.
            negatives.add(value < 0 ? value : 0d);
            positives.add(value < 0 ? 0d : value);
            labels.add(MEntity.turnDateToMonthString(calendar.getTimeInMillis()));
            if (monthEnd <= lastShown) {
                Map<String, Object> map = new HashMap<>();
                map.put("date", MEntity.turnMillsToMonth(calendar.getTimeInMillis()));
                map.put("dateLong", calendar.getTimeInMillis());
                map.put("net_worth", value);
                rows.add(map);
            }
            calendar.add(Calendar.MONTH, 1);
        } while (calendar.getTimeInMillis() <= endDates[3]);
        netPage.LineChartLayout.removeAllViews();
        View chart = new ACashBar(negatives, positives, values, MEntity.turnDateToMonthString(System.currentTimeMillis()),
                labels, netPage.LineChartLayout).execute(activity);
        if (chart != null) {
            netPage.LineChartLayout.addView(chart);
        }
        ViewGroup.LayoutParams params = netPage.mListView.getLayoutParams();
        params.height = (int) (rows.size() * getResources().getDimension(R.dimen.chart_net_list_height));
        netPage.mListView.setLayoutParams(params);
        netAdapter.setAdapterData(rows);
        // The net worth just before the period starts is passed to the adapter along with the
        // filter position.
        netAdapter.setChartFilter(sp.getInt(FILTER_KEYS[3], 0), 0, netWorth(startDates[3] - 1));
        netAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 to 3 reload every page, whatever request started the activity.
        if (resultCode == 1 || resultCode == 2 || resultCode == 3) {
            refreshChartPage(4);
        }
    }
}
