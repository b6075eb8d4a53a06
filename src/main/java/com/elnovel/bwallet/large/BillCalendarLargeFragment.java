/*
 * Shows a paged month calendar of bills beside a list of the bills due on the selected day, with
 * payment states and totals. The host activity must implement OnCheckBillInterface. onAttach also
 * reads the theme colours and the week start that onCreateView needs to build the pager adapter.
 * Every reload goes through handler.post(thread): run() fetches bills, gives each a payState and
 * builds the per-day marker map, then initCalenadrDateList fills the day list and sums, and
 * message 0 pushes them into the views. Pager positions count months from today around MID_VALUE,
 * and currentPosition, calendarSelect and the data lists are state shared across these steps.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillListViewAdapter;
import com.elnovel.bwallet.bills.MonthBIllPagerAdapter;
import com.elnovel.bwallet.bills.MonthViewBillFragment;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnCheckBillInterface;
import com.elnovel.bwallet.large.dashboard.DateDao;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BillCalendarLargeFragment extends Fragment implements View.OnClickListener {
    private Activity activity;
    /**
     * One day less one millisecond. getListviewData uses it as an inclusive window length, so a
     * start of 00:00:00.000 reaches 23:59:59.999 of the same day.
     */
    public static final long DAYMILLIS = 86399999;
    /**
     * Bills from a week before the selected month to a week after it, with payState added by
     * judgePayment. These are the source for the calendar markers.
     */
    private List<Map<String, Object>> dateList;
    /**
     * Bills of the selected month only. The day list is cut from this, so picking another day in
     * the same month reuses it without reloading.
     */
    private List<Map<String, Object>> mDateList;
    /**
     * Bills due on the selected day, in list order. Row position p maps to index p - 1 because of
     * the header view.
     */
    private List<Map<String, Object>> mListViewData;
    /**
     * Distinct due dates of dateList in ascending order, each wrapped as a map under "dateTime".
     */
    private ArrayList<Map<String, Object>> mCalendartList;
    /**
     * Selected day. Every load range and the title take their month from it.
     */
    public Calendar calendarSelect;
    private Calendar calendarToday;
    private MonthBIllPagerAdapter mMonthPagerAdapter;
    /**
     * Static, so every instance shares it. It holds the week row count of the selected month plus
     * one: 4 rows give 5, 5 give 6, anything else gives 7.
     */
    public static float week_month_count = 7.0f;
    private ViewPager mMonthPager;
    private OnCheckBillInterface onCheckBillInterface;
    private int textColor1;
    private int linColor;
    private BillListViewAdapter adapter;
    public ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * Calendar markers keyed by the formatted due date plus "," plus the pay state, valued with
     * that state. A day with bills in two states gets two keys.
     */
    private HashMap<String, Integer> maps;
    private String currency;
    private Time mSelectedYearTime = new Time();
    private TextView te_date;
    private TextView te_total;
    private TextView te_head_amount;
    private ListView listView;
    /**
     * Pager position that stands for the current month. Position p shows the month p - MID_VALUE
     * months away from today.
     */
    private static final int MID_VALUE = 10000;
    /**
     * Position whose month is on screen. Setting it before a programmatic setCurrentItem makes
     * onPageSelected see an equal position and only reload.
     */
    private int currentPosition = MID_VALUE;
    private LinearLayout no_data_bill;
    private Drawable iv_nobill;
    private Drawable backgound;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must implement OnCheckBillInterface or this cast throws ClassCastException. The
        // list and message 0 report the chosen bill through it.
        onCheckBillInterface = (OnCheckBillInterface) context;
        calendarToday = Calendar.getInstance();
        currency = Common.CURRENCY_SIGN[MyApplication.currencyValue];
        if (Utils.isLightMode(context)) {
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            linColor = ContextCompat.getColor(context, R.color.line_white);
            iv_nobill = ContextCompat.getDrawable(context, R.drawable.no_bill);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground);
        } else {
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            linColor = ContextCompat.getColor(context, R.color.dark_line);
            iv_nobill = ContextCompat.getDrawable(context, R.drawable.dark_no_bill);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_dark);
        }
        // firstDayOfWeek and weeks must be set before onCreateView passes them to
        // MonthBIllPagerAdapter. getString works here because the fragment is already attached.
        getFirstDayOfWeek();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
        dateList = new ArrayList<>();
        mDateList = new ArrayList<>();
        mListViewData = new ArrayList<>();
        mCalendartList = new ArrayList<>();
        adapter = new BillListViewAdapter(activity);
        maps = new HashMap<>();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bills_fragment_calendar_large, container, false);
        view.setBackground(backgound);
        no_data_bill = view.findViewById(R.id.no_data_bill);
        ImageView imageView = view.findViewById(R.id.imageView);
        imageView.setImageDrawable(iv_nobill);
        TextView te_nodata = view.findViewById(R.id.textView22);
        te_nodata.setTextColor(textColor1);
        mSelectedYearTime.set(Calendar.getInstance().getTimeInMillis());
        mMonthPager = view.findViewById(R.id.mMonthPager);
        te_date = view.findViewById(R.id.te_date);
        TextView te_today = view.findViewById(R.id.te_today);
        te_total = view.findViewById(R.id.textView68);
        te_today.setOnClickListener(this);
        // The title shows today until a page change or a day click replaces it.
        setCalenderTitle(calendarToday.getTimeInMillis());
        calendarSelect = Calendar.getInstance();
        // Sets the static row count for the current month before the adapter creates its pages.
        getWeekMonthCount(calendarSelect);
        mMonthPagerAdapter = new MonthBIllPagerAdapter(getChildFragmentManager(), firstDayOfWeek, weeks);
        mMonthPager.setAdapter(mMonthPagerAdapter);
        mMonthPager.setCurrentItem(currentPosition);
        mMonthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar calendar = Calendar.getInstance();
                Log.e("Tag", " addOnPageChangeListener--" + currentPosition + " position:" + position);
                // Equal positions occur after initCalenadrMonthView or the today button has
                // already moved currentPosition. In that case the chosen day is kept and only the
                // data reloads.
                if (currentPosition == position) {
                    handler.post(thread);
                } else {
                    currentPosition = position;
                    // Swiped to another month: the offset from today in months, e.g. position
                    // 10002 gives the month two after the current one.
                    calendar.add(Calendar.MONTH, position - MID_VALUE);
                    // Landing on today's month selects today; any other month selects its first
                    // day. Setting day 1 after add also drops any day that add clamped, such as
                    // the 31st moved into a 30-day month.
                    if (calendar.get(Calendar.YEAR) == calendarToday.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendarToday.get(Calendar.MONTH)) {
                        calendar.set(Calendar.DAY_OF_MONTH, calendarToday.get(Calendar.DAY_OF_MONTH));
                    } else {
                        calendar.set(Calendar.DAY_OF_MONTH, 1);
                    }
                    calendarSelect = (Calendar) calendar.clone();
                    if (isAdded()) {
                        getWeekMonthCount(calendarSelect);
                        // registeredFragments is a static map on the adapter. A page not yet
                        // created gives null and is skipped.
                        MonthViewBillFragment monthViewFragment = (MonthViewBillFragment) MonthBIllPagerAdapter.registeredFragments.get(position);
                        if (monthViewFragment != null) {
                            monthViewFragment.refreshView(calendar);
                        }
                        setCalenderTitle(calendar.getTimeInMillis());
                    }
                    handler.post(thread);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        listView = view.findViewById(R.id.listview);

        View bill_group = inflater.inflate(R.layout.bill_group, null);
        TextView te_due = bill_group.findViewById(R.id.dueTextView);
        te_head_amount = bill_group.findViewById(R.id.dueCountTextView);
        te_due.setText(getResources().getString(R.string.bill_to_pay));
        te_due.setTextColor(textColor1);
        te_head_amount.setTextColor(textColor1);
        // The header sits at list position 0 and shows the amount still owed for the day in
        // te_head_amount.
        listView.addHeaderView(bill_group);
        listView.setAdapter(adapter);
        View listFooterView = inflater.inflate(R.layout.list_footerview, null);

        TextView textView = view.findViewById(R.id.line1);
        textView.setBackgroundColor(linColor);
        // The footer is added as not selectable, so clicks only reach the header and the bill
        // rows.
        listView.addFooterView(listFooterView, null, false);
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            // Position 0 is the header and is ignored; row p shows mListViewData.get(p - 1).
            if (position > 0) {
                Map<String, Object> map = mListViewData.get(position - 1);
                listView.setItemChecked(position, true);
                onCheckBillInterface.onCheckBill(map, 0);
            }
        });
        // Initial load for the current month. It is posted only after the views exist because
        // message 0 writes into them.
        handler.post(thread);
        return view;
    }

    private String[] weeks;
    private int firstDayOfWeek;

    /**
     * Maps MyApplication.firstWeekDay values 1 to 6 onto Monday to Saturday and any other value to
     * Sunday. It rotates the weekday labels so that weeks starts on that day.
     */
    public void getFirstDayOfWeek() {
        if (MyApplication.firstWeekDay == 1) {
            firstDayOfWeek = Calendar.MONDAY;
            weeks = new String[]{getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun)};
        } else if (MyApplication.firstWeekDay == 2) {
            firstDayOfWeek = Calendar.TUESDAY;
            weeks = new String[]{getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon),};
        } else if (MyApplication.firstWeekDay == 3) {
            firstDayOfWeek = Calendar.WEDNESDAY;
            weeks = new String[]{getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue),};
        } else if (MyApplication.firstWeekDay == 4) {
            firstDayOfWeek = Calendar.THURSDAY;
            weeks = new String[]{getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed),};
        } else if (MyApplication.firstWeekDay == 5) {
            firstDayOfWeek = Calendar.FRIDAY;
            weeks = new String[]{getString(R.string.Fri), getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu),};
        } else if (MyApplication.firstWeekDay == 6) {
            firstDayOfWeek = Calendar.SATURDAY;
            weeks = new String[]{getString(R.string.Sat), getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri),};
        } else {
            firstDayOfWeek = Calendar.SUNDAY;
            weeks = new String[]{getString(R.string.Sun), getString(R.string.Mon), getString(R.string.Tue), getString(R.string.Wed), getString(R.string.Thu), getString(R.string.Fri), getString(R.string.Sat)};
        }
    }

    /**
     * Turns the month's week row count into week_month_count, one higher than the number of rows.
     */
    private void getWeekMonthCount(Calendar mCldFirstSelected) {
        int count = getWeekCount(mCldFirstSelected);
        if (count == 4) {
            week_month_count = 5f;
        } else if (count == 5) {
            week_month_count = 6f;
        } else {
            week_month_count = 7f;
        }
    }

    /**
     * Counts the grid cells of the month holding the date (blank cells before day 1, one per day,
     * then blanks to finish the last week) and divides by seven. Example with Sunday first: a
     * 31-day month starting on Saturday gives 6 leading blanks, 31 days and 5 trailing blanks, so
     * 42 cells and 6 rows.
     */
    private int getWeekCount(Calendar mCldSelected) {
        Calendar mCldDemo = (Calendar) mCldSelected.clone();
        mCldDemo.setFirstDayOfWeek(firstDayOfWeek);
        mCldDemo.set(mCldSelected.get(Calendar.YEAR), mCldSelected.get(Calendar.MONTH), 1);
        int day_month_count = mCldDemo.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Column of day 1, counting from 1 at firstDayOfWeek. With Monday first, a month starting
        // on Sunday gives 1 - 1 = 0, which wraps to 7.
        int weekIndex = mCldDemo.get(Calendar.DAY_OF_WEEK) - (firstDayOfWeek - 1);
        if (weekIndex < 1) {
            weekIndex += 7;
        }
        int total = 0;
        for (int i = 1; i < weekIndex; i++) {
            total++;
        }
        // After this loop weekIndex is the column the next day would fall in.
        for (int i = 1; i <= day_month_count; i++) {
            total++;
            if (++weekIndex > 7) {
                weekIndex = 1;
            }
        }
        // Column 1 means the last week is full. Otherwise columns weekIndex to 7, that is 8 -
        // weekIndex cells, are padded.
        if (weekIndex > 1)
            for (int i = 0; i <= 7 - weekIndex; i++) {
                total++;
            }
        // The padding makes total a multiple of seven, so this division is exact.
        return total / 7;
    }

    /**
     * Handles message 0, sent at the end of initCalenadrDateList, and pushes the prepared data
     * into the views. The same handler also runs thread whenever it is posted.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                // With bills for the day, the first bill row is checked (position 1, after the
                // header) and reported to the host. The host is also cast to MainLargeActivty to
                // show its detail pane with or without content.
                if (mListViewData.size() > 0) {
                    listView.setVisibility(View.VISIBLE);
                    no_data_bill.setVisibility(View.GONE);
                    ((MainLargeActivty) activity).billDetailViewVisibile(true, true);
                    adapter.setAdapterDate(mListViewData);
                    adapter.notifyDataSetChanged();
                    listView.setItemChecked(1, true);
                    onCheckBillInterface.onCheckBill(mListViewData.get(0), 0);
                } else {
                    // On an empty day the adapter still gets the now-empty list, so old rows are
                    // dropped before the list is hidden.
                    adapter.setAdapterDate(mListViewData);
                    adapter.notifyDataSetChanged();
                    listView.setVisibility(View.GONE);
                    no_data_bill.setVisibility(View.VISIBLE);
                    ((MainLargeActivty) activity).billDetailViewVisibile(true, false);
                }
                // The header shows what is still owed for the selected day, and te_total shows the
                // sum of all bills in the month. Both are computed in initCalenadrDateList.
                te_head_amount.setText(currency + MEntity.myFormat(sunRemain + ""));
                te_total.setText(currency + MEntity.myFormat(billTotal + ""));
                // The markers from maps go to the page at currentPosition, if that page has been
                // created.
                MonthViewBillFragment monthViewFragment = (MonthViewBillFragment) MonthBIllPagerAdapter.registeredFragments.get(currentPosition);
                if (monthViewFragment != null) {
                    monthViewFragment.refreshViewData(maps);
                }
            }
            return false;
        }
    });

    /**
     * This is only ever passed to handler.post in this class, so run() executes on handler's
     * looper thread as a plain Runnable, not as a started thread. It must run after calendarSelect
     * is set, since every range is taken from it.
     */
    Thread thread = new Thread(new Runnable() {

        @Override
        public void run() {
            // The range is widened by seven days on each side, so due dates just outside the month
            // also get entries in maps.
            dateList = RecurringEventBE.recurringData(activity, MEntity.getFirstDayOfMonthMillis(calendarSelect.getTimeInMillis()) - 7 * 86400000L, MEntity.getLastDayOfMonthMillis(calendarSelect.getTimeInMillis()) + 7 * 86400000L);
            // payState must be set here before the marker loop below casts it to int.
            judgePayment(dateList);
            mCalendartList.clear();
            maps.clear();

            // This local list shadows the field; the field is reached through
            // BillCalendarLargeFragment.this.
            List<Long> dateList = new ArrayList<>();
            for (Map<String, Object> map : BillCalendarLargeFragment.this.dateList) {
                long dueDate = (long) map.get("ep_billDueDate");
                dateList.add(dueDate);
            }
            Iterator iterator = dateList.iterator();
            Map map_temp = new TreeMap();
            // 将日期依次放入临时TreeMap（去重并排序）
            while (iterator.hasNext()) {
                long s = (long) iterator.next();
                map_temp.put(s, s);
            }
            iterator = map_temp.keySet().iterator(); // 得到key的集合
            while (iterator.hasNext()) {
                Map<String, Object> map = new HashMap<>();
                map.put("dateTime", (long) iterator.next());
                mCalendartList.add(map);
            }

            // For each distinct date, every bill due at exactly that millisecond adds a key for
            // its state. Repeated states on one day collapse into one key, and states other than 0
            // to 2 add nothing.
            for (Map<String, Object> map_ : mCalendartList) {
                long dueDate = (long) map_.get("dateTime");
                for (Map<String, Object> map2 : BillCalendarLargeFragment.this.dateList) {
                    long dueDate2 = (long) map2.get("ep_billDueDate");
                    int payState = (int) map2.get("payState");
                    if (dueDate == dueDate2) {
                        if (payState == 0) {
                            maps.put(MEntity.formatYYMMDD(dueDate) + ",0", 0);
                        } else if (payState == 1) {
                            maps.put(MEntity.formatYYMMDD(dueDate) + ",1", 1);
                        } else if (payState == 2) {
                            maps.put(MEntity.formatYYMMDD(dueDate) + ",2", 2);
                        }
                    }
                }
            }
            // A second load limited to the selected month, kept in mDateList for later day changes
            // within that month.
            mDateList = RecurringEventBE.recurringData(activity, MEntity.getFirstDayOfMonthMillis(calendarSelect.getTimeInMillis()), MEntity.getLastDayOfMonthMillis(calendarSelect.getTimeInMillis()));
            // Builds the day list and sums, then queues message 0 for the views.
            initCalenadrDateList(mDateList, calendarSelect);
        }
    });

    /**
     * The pattern gives an abbreviated month name, a two-digit day and a four-digit year in the
     * default locale. te_date is null until onCreateView runs, so earlier calls do nothing.
     */
    public void setCalenderTitle(long timeInMillis) {
        if (te_date != null) {
            String activityDate = "MMM dd, yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(activityDate);
            te_date.setText("" + sdf.format(timeInMillis));
        }
    }

    /**
     * Called with a tapped calendar day. Within the selected month the cached mDateList is
     * filtered again; for another month the pager moves and everything reloads.
     */
    public void onCalendarDateClick(DateDao dateDao) {
        if (isAdded()) {
            if (dateDao.getCalendar().get(Calendar.YEAR) == calendarSelect.get(Calendar.YEAR) && dateDao.getCalendar().get(Calendar.MONTH) == calendarSelect.get(Calendar.MONTH)) {
                initCalenadrMonthView(dateDao.getCalendar());
                initCalenadrDateList(mDateList, calendarSelect);
            } else {
                initCalenadrMonthView(dateDao.getCalendar());
                handler.post(thread);
            }
        }
    }

    /**
     * Moves the selection to calendar, or keeps the day in calendarSelect when calendar is null.
     * currentPosition is updated first so that the page change from setCurrentItem takes the
     * reload-only branch of onPageSelected and keeps this day instead of resetting it.
     */
    public void initCalenadrMonthView(Calendar calendar) {
        if (calendar == null) calendar = (Calendar) calendarSelect.clone();
        if (isAdded()) {
            currentPosition = MEntity.getMonthSpace(calendar, calendarToday) + MID_VALUE;
            setCalenderTitle(calendar.getTimeInMillis());
            // Same month: the pager stays where it is and only the day shown on the current page
            // changes.
            if (calendar.get(Calendar.YEAR) == calendarSelect.get(Calendar.YEAR) && calendar.get(Calendar.MONTH) == calendarSelect.get(Calendar.MONTH)) {
                calendarSelect = (Calendar) calendar.clone();
                MonthViewBillFragment monthViewFragment = (MonthViewBillFragment) MonthBIllPagerAdapter.registeredFragments.get(currentPosition);
                if (monthViewFragment != null) {
                    monthViewFragment.refreshView(calendar);
                }
            } else {
                calendarSelect = (Calendar) calendar.clone();
                // The row count is recomputed for the new month before the pager moves to it.
                getWeekMonthCount(calendar);
                mMonthPager.setCurrentItem(currentPosition);
                MonthViewBillFragment monthViewFragment = (MonthViewBillFragment) MonthBIllPagerAdapter.registeredFragments.get(currentPosition);
                if (monthViewFragment != null) {
                    monthViewFragment.refreshView(calendar);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Jumps to today. The selection, position and page all reset to the current month, and the
        // day list is rebuilt from mDateList.
        if (v.getId() == R.id.te_today) {
            calendarSelect = Calendar.getInstance();
            currentPosition = MID_VALUE;
            mMonthPager.setCurrentItem(MID_VALUE);
            getWeekMonthCount(calendarSelect);
            setCalenderTitle(Calendar.getInstance().getTimeInMillis());

            MonthViewBillFragment monthViewFragment = (MonthViewBillFragment) MonthBIllPagerAdapter.registeredFragments.get(MID_VALUE);
            if (monthViewFragment != null) {
                monthViewFragment.refreshView(Calendar.getInstance());
            }
            if (currentPosition == MID_VALUE) {
                initCalenadrDateList(mDateList, calendarSelect);
            } else {
                handler.post(thread);
            }
        }
    }

    //判断支付状态，0 未支付 1 部分支付 2 全额支付
    public void judgePayment(List<Map<String, Object>> dataList) {
        // Transactions are summed by rule id for indexflag 0 and by item id for indexflag 3. A
        // positive sum at or above the bill amount gives 2, a smaller positive sum gives 1, and
        // otherwise 0. Example: an amount of 100 with payments of 40 and 60 gives 2, and 30 alone
        // gives 1. indexflag 1 or 2 always gives 0.
        for (Map<String, Object> dataItem : dataList) {
            int _id = (int) dataItem.get("_id");
            String amount = (String) dataItem.get("ep_billAmount");
            int indexflag = (int) dataItem.get("indexflag");
            // ep_billAmount must be a decimal string. new BigDecimal throws NumberFormatException
            // for any other text and NullPointerException for null.
            BigDecimal amount_b = new BigDecimal(amount);
            //周期账单
            if (indexflag == 0) {
                List<Map<String, Object>> transactionList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, _id);
                BigDecimal sum1 = new BigDecimal(0);
                for (Map<String, Object> item : transactionList) {
                    String amt = (String) item.get("amount");
                    sum1 = sum1.add(new BigDecimal(amt));
                }
                double remaining1 = sum1.subtract(amount_b).doubleValue();
                if (sum1.doubleValue() > 0) {
                    if (remaining1 >= 0) {
                        dataItem.put("payState", 2);
                    } else {
                        dataItem.put("payState", 1);
                    }
                } else {
                    dataItem.put("payState", 0);
                }
            } else if (indexflag == 2 || indexflag == 1) {
                dataItem.put("payState", 0);
            }

            //单次账单
            if (indexflag == 3) {
                List<Map<String, Object>> transactionList2 = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, _id);
                BigDecimal sum2 = new BigDecimal(0);
                for (Map<String, Object> item : transactionList2) {
                    String amt = (String) item.get("amount");
                    sum2 = sum2.add(new BigDecimal(amt));
                }
                double remaining2 = sum2.subtract(amount_b).doubleValue();
                if (sum2.doubleValue() > 0) {
                    if (remaining2 >= 0) {
                        dataItem.put("payState", 2);
                    } else {
                        dataItem.put("payState", 1);
                    }
                } else {
                    dataItem.put("payState", 0);
                }
            }
        }
    }

    /**
     * Refills mListViewData with the bills whose due date lies in the inclusive DAYMILLIS window
     * starting at timeInMillis, keeping the order of dateList.
     */
    public void getListviewData(long timeInMillis, List<Map<String, Object>> dateList) {
        mListViewData.clear();
        for (Map<String, Object> maps : dateList) {
            long dueDate = (long) maps.get("ep_billDueDate");
            if (timeInMillis <= dueDate && dueDate <= timeInMillis + DAYMILLIS) {
                mListViewData.add(maps);
            }
        }
    }

    /**
     * Sum of all bill amounts in the selected month, shown in te_total.
     */
    private double billTotal = 0;

    private long startTime = 0;
    private long endTime = 0;

    /**
     * Runs inside thread and directly from the click handlers. It queries the database and ends by
     * queuing message 0, so callers never touch the views themselves.
     */
    public void initCalenadrDateList(List<Map<String, Object>> dateList, Calendar calendarDate) {
        // The value from CalendarUtils.getMilltoDateInt is where the filter window starts.
        long time = CalendarUtils.getMilltoDateInt(calendarDate.getTimeInMillis());
        getListviewData(time, dateList);
        billTotal = 0;
        // billTotal covers every bill in the month of calendarDate, not just the selected day, and
        // these bills are loaded again here.
        startTime = MEntity.getFirstDayOfMonthMillis(calendarDate.getTimeInMillis());
        endTime = MEntity.getLastDayOfMonthMillis(calendarDate.getTimeInMillis());
        List<Map<String, Object>> data = RecurringEventBE.recurringData(activity, startTime, endTime);
        for (Map<String, Object> itemMap : data) {
            String amtText = (String) itemMap.get("ep_billAmount");
            BigDecimal amount1 = new BigDecimal(amtText);
            billTotal = billTotal + amount1.doubleValue();
        }
        Log.e("Tag", " billTotal:" + billTotal + " " + data.size());
        // For each bill of the day, the remaining amount is the amount minus payments for
        // indexflag 0 and 3, or the full amount otherwise. It is stored under "remain" and added
        // to sunRemain. Example: 120 with 50 paid gives 70; an overpayment gives a negative value.
        sunRemain = 0;
        for (Map<String, Object> map : mListViewData) {
            String amount = map.get("ep_billAmount").toString();
            int _id = (int) map.get("_id");
            int indexflag = (int) map.get("indexflag");
            BigDecimal amount_b = new BigDecimal(amount);
            double remaining = amount_b.doubleValue();
            if (indexflag == 0) {
                List<Map<String, Object>> transactionList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, _id);
                BigDecimal sum = new BigDecimal(0);
                for (Map<String, Object> item : transactionList) {
                    String amt = (String) item.get("amount");
                    sum = sum.add(new BigDecimal(amt));
                }
                BigDecimal result = amount_b.subtract(sum);
                remaining = result.doubleValue();
            } else if (indexflag == 2 || indexflag == 1) {
                List<Map<String, Object>> transactionList = new ArrayList<>();
            } else if (indexflag == 3) {
                List<Map<String, Object>> transactionList2 = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, _id);
                BigDecimal sum2 = new BigDecimal(0);
                for (Map<String, Object> item : transactionList2) {
                    String amt = (String) item.get("amount");
                    sum2 = sum2.add(new BigDecimal(amt));
                }
                BigDecimal result2 = amount_b.subtract(sum2);
                remaining = result2.doubleValue();
            }
            map.put("remain", remaining);
            sunRemain = sunRemain + remaining;
        }

        // The views change only when the handler handles this message, after both sums are final.
        handler.sendEmptyMessage(0);
    }

    /**
     * Amount still owed for the selected day, shown in the list header.
     */
    private double sunRemain = 0;

    /**
     * Reloads everything for the current selection. It does nothing when the fragment is detached,
     * since the loads use the activity context.
     */
    public void setDeleteRefreshDate() {
        if (isAdded()) {
            handler.post(thread);
        }
    }

    /**
     * Each request and result code pair listed below triggers a full reload through thread, and
     * any other pair does nothing. Each reload is skipped when the fragment is no longer added.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6 && resultCode == 1) {
            if (isAdded()) {
                handler.post(thread);
            }
        } else if (requestCode == 1 && (resultCode == 1 || resultCode == 2 || resultCode == 5)) {
            if (isAdded()) {
                handler.post(thread);
            }
        }
        if (requestCode == 7 && (resultCode == 1 || resultCode == 2 || resultCode == 3)) {
            if (isAdded()) {
                handler.post(thread);
            }
        }
        if (requestCode == 8 && resultCode == 1) {
            if (isAdded()) {
                handler.post(thread);
            }
        }
    }


    /**
     * Makes the adapter redraw the list rows for the new configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


}
