/*
 * Shows a swipeable month calendar of bills above a list of the bills due on the selected day. A
 * header row shows what is still owed that day, and a month label with the month total goes to
 * MainActivity. A pager position stands for a month offset from the current month, counted from
 * MID_VALUE. Four things post the `thread` runnable to `handler`: a page change, a local
 * broadcast, a result from the detail screen, or a flag-1 argument. The runnable loads recurring
 * bills, gives each a payState through judgePayment, builds per-date paid, partial and unpaid
 * markers, filters the day's bills and sums totals. It then sends message 0 or 1 so the handler
 * refreshes the views, with the selected day shared through MyApplication.clickTXdateBill and the
 * flags isMon and isCalendarSelEvent choosing the refresh path.
 */
package com.elnovel.bwallet.bills;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.MyViewPager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BillCalenderFragment extends Fragment {
    /**
     * Pager position taken as the current month: position p shows the month p - MID_VALUE months
     * from now, so 9998 is two months back and 10001 is next month, and swipes work in both
     * directions from the start.
     */
    private static final int MID_VALUE = 10000;
    /**
     * Position the pager opens on; onCreate sets it from the month distance between now and the
     * selectedDate argument.
     */
    private int currentPosition = MID_VALUE;

    private Activity activity;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter intentFilter;
    private MyViewPager mViewPager;
    private BillMonthFragmentAdapter mViewPagerAdapter;
    private BillListViewAdapter adapter;
    private List<Map<String, Object>> dateList;
    /**
     * Start of the day whose bills fill the list; copied from MyApplication.clickTXdateBill before
     * each load.
     */
    private long calendarSelTime ;
    private String[] weeks;
    private String currency;
    /**
     * Weekday that starts the header and the grid, read from MyApplication.firstWeekDay;
     * setFirstWeekDay rotates the labels by it and getCalendarDate compares it with
     * Calendar.DAY_OF_WEEK values.
     */
    private int firstWeekDay;
    private ArrayList<Long> mGroupList;//保存日的集合
    /**
     * Static pager position, updated on every page change in both listener paths.
     */
    public static int todaydisPager=MID_VALUE;
    private TextView week0,week1,week2,week3,week4,week5,week6;
    /**
     * Millis of the first day of the shown month; it becomes the selected day when the user swipes
     * to any month other than the current one.
     */
    private long firstDayDate;
    /**
     * Calendar held at the first day of the shown month; startTime and endTime are derived from
     * it, so it has to be updated before them.
     */
    private Calendar fistCalender;
    private TextView te_head_amount;
    /**
     * Static position of the month page that receives the date markers in message 0; set on normal
     * page changes and re-selected by the billCalendarSel_Mon broadcast.
     */
    public static int displayPager=MID_VALUE;
    private ListView listView;
    private int mainColor,mainColor1;
    private int textColor,linColor,textColor1;
    private Drawable im_bill;
    private int viewPagerPosition;
    private  LinearLayout li_nodata ;
    private double billTotal=0;
    /**
     * Bounds of the shown month; only the billTotal sum uses them.
     */
    private long startTime=0,endTime = 0;
    /**
     * Bills of the selected day's month, the input that getListviewData filters.
     */
    private List<Map<String, Object>> mDateList;
    /**
     * True after a day-tap broadcast, so the next load ends with message 1, which refreshes only
     * the list; message 1 clears it.
     */
    private  Boolean isCalendarSelEvent=false;
    /**
     * One map per distinct due date in the loaded window, keyed dateTime, with 0/1 flags never,
     * part and all; handed to the month page.
     */
    private ArrayList<Map<String, Object>> mCalendartList;
    /**
     * Bills due on the selected day in list order; item clicks index it with position - 1 because
     * of the header row.
     */
    private List<Map<String, Object>> mListViewData;
    /**
     * Sum of the remain values of the listed bills, shown in the header row.
     */
    private double sunRemain = 0;
    /**
     * Month offset of the shown page from the current month, always position - MID_VALUE.
     */
    private int offset;
    /**
     * Month label of the shown page, sent to MainActivity together with the month total.
     */
    private String   heard_data;

    /**
     * Set by the billCalendarSel_Mon broadcast so the next onPageSelected takes the path that
     * keeps the selected day; cleared when message 0 is handled.
     */
    private boolean isMon = false;


    /**
     * A flag of 1 posts the load runnable at once, before the superclass stores the Bundle; any
     * other flag, or null arguments, only stores them.
     */
    @Override
    public void setArguments(Bundle args) {
        if(args != null){
            int flag = args.getInt("flag");
            if(flag==1){
                handler.post(thread);
            }
        }
        super.setArguments(args);
    }

    /**
     * Reads the shared settings, works out the opening page and month bounds, creates the list
     * holders and adapters, builds the filter for three local broadcasts and picks light or dark colours.
     * onCreateView depends on all of these, so this must run first.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firstWeekDay= MyApplication.firstWeekDay;
        activity = getActivity();
        mGroupList = new ArrayList<>();
        weeks = getActivity().getResources().getStringArray(R.array.week_name);
        currency=MyApplication.currencyStr;
        Bundle args = getArguments();
        // Without arguments the current time is used, so the pager opens on this month at offset
        // 0.
        long todayMillis=0;
        if (args != null) {
            todayMillis = args.getLong("selectedDate");
        } else {
            todayMillis= MEntity.getNowMillis();
        }
        // Turns the month distance between now and todayMillis into a pager position; a distance
        // of 0 lands on MID_VALUE.
        currentPosition = MEntity.getMonthOffsetByDay(System.currentTimeMillis(), todayMillis) + MID_VALUE;
        todaydisPager=currentPosition;
        mViewPagerAdapter = new BillMonthFragmentAdapter(getChildFragmentManager(), true);
        dateList = new ArrayList<>();
        mDateList= new ArrayList<>();
        mListViewData = new ArrayList<>();
        mCalendartList = new ArrayList<>();
        fistCalender = Calendar.getInstance();
        fistCalender.setTimeInMillis(MEntity.getFirstDayOfMonthMillis(todayMillis));
        firstDayDate=fistCalender.getTimeInMillis();
        // onCreateView registers the receiver, which stays registered until onDestroyView or
        // onDestroy; its three actions are handled in receiver below.
        intentFilter = new IntentFilter();
        intentFilter.addAction("action_billCalendarSel");
        intentFilter.addAction("billCalendarSel_Today");
        intentFilter.addAction("billCalendarSel_Mon");
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        // The selected day starts from the shared value, not from todayMillis.
        calendarSelTime=MyApplication.clickTXdateBill;
        // Month bounds for billTotal; they follow todayMillis's month until a normal page change
        // recomputes them.
        startTime = MEntity.getFirstDayOfMonthMillis(fistCalender.getTimeInMillis());
        endTime=MEntity.getLastDayOfMonthMillis(fistCalender.getTimeInMillis());
        adapter = new BillListViewAdapter(activity);
        // Colours and the empty-state image are picked once here, so a theme switch only takes
        // effect when the fragment is created again.
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            mainColor = ContextCompat.getColor(activity, R.color.white);
            mainColor1 = ContextCompat.getColor(activity, R.color.white);
            linColor = ContextCompat.getColor(activity, R.color.line_white);
            im_bill = ContextCompat.getDrawable(activity, R.drawable.no_bill);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme);
            mainColor1 = ContextCompat.getColor(activity, R.color.dark_theme1);
            linColor = ContextCompat.getColor(activity, R.color.dark_line);
            im_bill = ContextCompat.getDrawable(activity, R.drawable.dark_no_bill);
        }
    }

    /**
     * Builds the view in a fixed order: themed backgrounds and week labels, then setFirstWeekDay,
     * the pager on currentPosition, the list with header and footer, the page listener, the grid
     * height and a first data load.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.bill_month_fragment, container, false);
        view.setBackgroundColor(mainColor);
        listView=view.findViewById(R.id.listview);
        li_nodata=view.findViewById(R.id.no_data);
        ImageView im = view.findViewById(R.id.imageView);
        im.setImageDrawable(im_bill);
        TextView te_no_temp=view.findViewById(R.id.textView22);
        te_no_temp.setTextColor(textColor1);
        TextView te_line = view.findViewById(R.id.line);
        te_line.setBackgroundColor(linColor);
        LinearLayout weekView=view.findViewById(R.id.week_view);
        weekView.setBackgroundColor(mainColor1);
        week0 = view.findViewById(R.id.week0);
        week1= view.findViewById(R.id.week1);
        week2= view.findViewById(R.id.week2);
        week3= view.findViewById(R.id.week3);
        week4= view.findViewById(R.id.week4);
        week5= view.findViewById(R.id.week5);
        week6= view.findViewById(R.id.week6);
        // Every label gets textColor before setFirstWeekDay runs, so only the column it highlights
        // ends up blue.
        week0.setTextColor(textColor);
        week1.setTextColor(textColor);
        week2.setTextColor(textColor);
        week3.setTextColor(textColor);
        week4.setTextColor(textColor);
        week5.setTextColor(textColor);
        week6.setTextColor(textColor);

        setFirstWeekDay(firstWeekDay);
        mViewPager = view.findViewById(R.id.mPager);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // Called before the page listener is added, so this first selection triggers no reload
        // through onPageSelected; the post at the end of this method loads it instead.
        mViewPager.setCurrentItem(currentPosition);
        View headerView=inflater.inflate(R.layout.bill_group, null);
        TextView nameTextView=headerView.findViewById(R.id.dueTextView);
        te_head_amount=headerView.findViewById(R.id.dueCountTextView);
        nameTextView.setText(getResources().getString(R.string.bill_to_pay));
        nameTextView.setTextColor(textColor1);
        te_head_amount.setTextColor(textColor1);
        // The header becomes list position 0, which is why the click handler subtracts one.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);
        View footerView=inflater.inflate(R.layout.list_footerview, null);
        footerView.setBackgroundColor(mainColor);
        listView.addFooterView(footerView);
        // Bookkeeping for the opening page; for example currentPosition 10000 gives offset 0 and
        // the label for this month.
        viewPagerPosition = currentPosition;
        offset = viewPagerPosition - MID_VALUE;
        displayPager = viewPagerPosition;
        heard_data = CalendarUtils.turnToDateMMMYYStr(CalendarUtils.getMonthByOffset(offset));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                super.onPageSelected(i);
                // Re-selection requested by the billCalendarSel_Mon broadcast: height, label and
                // data are refreshed, but fistCalender, displayPager and the selected day stay as
                // they were, so startTime and endTime come from the month already held.
                if(isMon){
                    todaydisPager=i;
                    offset = todaydisPager - MID_VALUE;
                    setPagerHight(offset);
                    startTime = MEntity.getFirstDayOfMonthMillis(fistCalender.getTimeInMillis());
                    endTime = MEntity.getLastDayOfMonthMillis(fistCalender.getTimeInMillis());
                    heard_data = CalendarUtils.turnToDateMMMYYStr(CalendarUtils.getMonthByOffset(offset));
                    handler.post(thread);
                } else{
                    viewPagerPosition = i;
                    displayPager = viewPagerPosition;
                    offset = viewPagerPosition - MID_VALUE;
                    todaydisPager=displayPager;
                    setPagerHight(offset);
                    fistCalender.setTimeInMillis(MEntity.getFirstDayOfMonthMillis(CalendarUtils.getMonthByOffset(offset)));
                    firstDayDate = fistCalender.getTimeInMillis();
                    startTime = MEntity.getFirstDayOfMonthMillis(fistCalender.getTimeInMillis());
                    endTime = MEntity.getLastDayOfMonthMillis(fistCalender.getTimeInMillis());


                    heard_data=CalendarUtils.turnToDateMMMYYStr(CalendarUtils.getMonthByOffset(offset));
                    // Going back to the current month selects today; any other month selects its
                    // first day. The value goes into the shared MyApplication.clickTXdateBill so
                    // the load runnable and the month page use the same day.
                    if(offset==0){
                        MyApplication.clickTXdateBill=CalendarUtils.getMilltoDateInt(System.currentTimeMillis());
                    }else{
                        MyApplication.clickTXdateBill=firstDayDate;
                    }
                    calendarSelTime = MyApplication.clickTXdateBill;
                    handler.post(thread);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        setPagerHight(offset);
        // Position 0 is the header row; other rows map to mListViewData at position - 1 and open
        // BillDetailsActivity with request code 1, whose results 2 and 3 reload in
        // onActivityResult. A bad index or a failed Serializable cast is caught and only printed.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            if(position>0){
                try {
                    Map<String, Object> map = mListViewData.get(position - 1);
                    Intent in = new Intent();
                    in.putExtra("dataMap", (Serializable) map);
                    in.setClass(activity, BillDetailsActivity.class);
                    startActivityForResult(in, 1);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        broadcastManager.registerReceiver(receiver, intentFilter);
        // Queues the first load on handler instead of running it inline.
        handler.post(thread);
        return view;
    }
    /**
     * Labels the seven header columns starting from firstWeekDay and colours one column blue for
     * today. Case k puts weeks[k] in week0 and the following entries in order, wrapping around;
     * for example k = 2 gives weeks[2..6] and then weeks[0], weeks[1].
     */
    private void setFirstWeekDay(int firstWeekDay) {
        boolean addOne = false;
        GregorianCalendar gc = (GregorianCalendar) GregorianCalendar
                .getInstance();
        // The first day of the week is set to Sunday just before the check, so addOne is always
        // true.
        gc.setFirstDayOfWeek(GregorianCalendar.SUNDAY);
        if (gc.getFirstDayOfWeek() == GregorianCalendar.SUNDAY) {
            addOne = true;
        }
        // Turns DAY_OF_WEEK (Sunday 1 to Saturday 7) into Monday 1 to Sunday 7; for example
        // Wednesday 4 becomes 3, and Sunday 1 becomes 0 and then 7.
        int curr_date = gc.get(Calendar.DAY_OF_WEEK);
        if (addOne) {
            curr_date--;
            if (curr_date == 0) {
                curr_date = 7;
            }
        }
        // current_day is compared with equals against the entries of weeks, so a column is
        // highlighted only when it matches one of those strings exactly.
        String current_day = MEntity.getWeek(curr_date, weeks);
        switch (firstWeekDay) {
            // In each case the if-chain colours at most one column for today, then the setText
            // calls assign the rotated labels; colour and text are set independently of each
            // other.
            case 1:
                if (current_day.equals(weeks[1])) {
                    week1.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[2])) {
                    week2.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[3])) {
                    week3.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[4])) {
                    week4.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else  if (current_day.equals(weeks[5])) {
                    week5.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[6])) {
                    week6.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[0])) {
                    week0.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }
                week0.setText(weeks[1]);
                week1.setText(weeks[2]);
                week2.setText(weeks[3]);
                week3.setText(weeks[4]);
                week4.setText(weeks[5]);
                week5.setText(weeks[6]);
                week6.setText(weeks[0]);
                break;
            case 2:
                if (current_day.equals(weeks[2])) {
                    week1.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[3])) {
                    week2.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[4])) {
                    week3.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[5])) {
                    week4.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else  if (current_day.equals(weeks[6])) {
                    week5.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[0])) {
                    week6.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[1])) {
                    week0.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }
                week0.setText(weeks[2]);
                week1.setText(weeks[3]);
                week2.setText(weeks[4]);
                week3.setText(weeks[5]);
                week4.setText(weeks[6]);
                week5.setText(weeks[0]);
                week6.setText(weeks[1]);
                break;
            case 3:
                if (current_day.equals(weeks[3])) {
                    week1.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[4])) {
                    week2.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[5])) {
                    week3.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[6])) {
                    week4.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else  if (current_day.equals(weeks[0])) {
                    week5.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[1])) {
                    week6.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[2])) {
                    week0.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }
                week0.setText(weeks[3]);
                week1.setText(weeks[4]);
                week2.setText(weeks[5]);
                week3.setText(weeks[6]);
                week4.setText(weeks[0]);
                week5.setText(weeks[1]);
                week6.setText(weeks[2]);
                break;
            case 4:
                if (current_day.equals(weeks[4])) {
                    week1.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[5])) {
                    week2.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[6])) {
                    week3.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[0])) {
                    week4.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else  if (current_day.equals(weeks[1])) {
                    week5.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[2])) {
                    week6.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[3])) {
                    week0.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }
                week0.setText(weeks[4]);
                week1.setText(weeks[5]);
                week2.setText(weeks[6]);
                week3.setText(weeks[0]);
                week4.setText(weeks[1]);
                week5.setText(weeks[2]);
                week6.setText(weeks[3]);
                break;
            case 5:
                if (current_day.equals(weeks[5])) {
                    week1.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[6])) {
                    week2.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[0])) {
                    week3.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[1])) {
                    week4.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else  if (current_day.equals(weeks[2])) {
                    week5.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[3])) {
                    week6.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[4])) {
                    week0.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }
                week0.setText(weeks[5]);
                week1.setText(weeks[6]);
                week2.setText(weeks[0]);
                week3.setText(weeks[1]);
                week4.setText(weeks[2]);
                week5.setText(weeks[3]);
                week6.setText(weeks[4]);
                break;
            case 6:
                if (current_day.equals(weeks[6])) {
                    week1.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[0])) {
                    week2.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[1])) {
                    week3.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[2])) {
                    week4.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else  if (current_day.equals(weeks[3])) {
                    week5.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[4])) {
                    week6.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[5])) {
                    week0.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }
                week0.setText(weeks[6]);
                week1.setText(weeks[0]);
                week2.setText(weeks[1]);
                week3.setText(weeks[2]);
                week4.setText(weeks[3]);
                week5.setText(weeks[4]);
                week6.setText(weeks[5]);
                break;
            // Also taken for firstWeekDay 0, 7 or any value outside 1 to 6, and keeps the array
            // order.
            default:
                if (current_day.equals(weeks[0])) {
                    week1.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[1])) {
                    week2.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[2])) {
                    week3.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[3])) {
                    week4.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else  if (current_day.equals(weeks[4])) {
                    week5.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[5])) {
                    week6.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }else if (current_day.equals(weeks[6])) {
                    week0.setTextColor(activity.getResources().getColor(R.color.text_blue));
                }
                week0.setText(weeks[0]);
                week1.setText(weeks[1]);
                week2.setText(weeks[2]);
                week3.setText(weeks[3]);
                week4.setText(weeks[4]);
                week5.setText(weeks[5]);
                week6.setText(weeks[6]);
                break;
        }
    }
    /**
     * Sizes the pager to the number of week rows for the month offset1 months from today.
     * getCalendarDate fills mGroupList with the padded grid, and the row count is size / 7 in
     * integer division; for example 35 cells give 5 rows of bill_month_day_heigh each. The pager's
     * layout params are cast to RelativeLayout.LayoutParams.
     */
    private void setPagerHight(int offset1) {
        final Calendar calendar = Calendar.getInstance();
        // Counted from the real current date, not from fistCalender.
        calendar.add(Calendar.MONTH, offset1);
        getCalendarDate(calendar);
        int lineNum = (mGroupList.size())/ 7;
        int linheigh = (int) (getActivity().getResources().getDimension(R.dimen.bill_month_day_heigh) * lineNum);
        RelativeLayout.LayoutParams hour_params = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
        hour_params.height=linheigh;
        mViewPager.setLayoutParams(hour_params);
    }
    /**
     * Applies a finished load to the views. Message 0 also pushes the date markers to the month
     * page and clears isMon; message 1, sent after a day tap, refreshes only the list and header
     * and clears isCalendarSelEvent. Both cast the host to MainActivity.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(final Message msg) {

            switch (msg.what) {
                case 0:
                    // The month page is looked up 100 ms later by displayPager among the adapter's
                    // registered fragments; if none is registered at that position, the markers
                    // are skipped.
                    new Handler().postDelayed(() -> {
                        BIllMonthFragment dayFragment = (BIllMonthFragment) mViewPagerAdapter.registeredFragments.get(displayPager);
                        if (dayFragment != null){
                            dayFragment.setMonthData(mCalendartList, MyApplication.clickTXdateBill);
                        }
                    }, 100);

                    // Shows the empty-state view instead of the list when the selected day has no
                    // bills.
                    if(mListViewData.size()>0){
                        listView.setVisibility(View.VISIBLE);
                        li_nodata.setVisibility(View.GONE);
                    }else{
                        listView.setVisibility(View.GONE);
                        li_nodata.setVisibility(View.VISIBLE);
                    }
                    adapter.setAdapterDate(mListViewData);
                    adapter.notifyDataSetChanged();
                    // The header row shows what is still owed on the selected day; MainActivity
                    // gets the month label and the full month total.
                    te_head_amount.setText(currency+ MEntity.myFormat(""+sunRemain));
                    ((MainActivity)getActivity()).setOnOnBillCalenderHeard(heard_data,currency+ MEntity.myFormat(""+billTotal));
                    isMon = false;
                    break;
                case 1:
                    isCalendarSelEvent=false;
                    if(mListViewData.size()>0){
                        listView.setVisibility(View.VISIBLE);
                        li_nodata.setVisibility(View.GONE);
                    }else{
                        listView.setVisibility(View.GONE);
                        li_nodata.setVisibility(View.VISIBLE);
                    }
                    adapter.setAdapterDate(mListViewData);
                    // Attaching the adapter again makes the ListView rebuild its rows from
                    // scratch.
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    te_head_amount.setText(currency+ MEntity.myFormat(""+sunRemain));
                    ((MainActivity)getActivity()).setOnOnBillCalenderHeard(heard_data,currency+ MEntity.myFormat(""+billTotal));

                    break;
            }

            // Returning false lets Handler go on to its own handleMessage, which does nothing
            // because this Handler is not subclassed.
            return false;
        }
    });
    /**
     * Adds a payState to each bill map: 0 when nothing is paid, 1 when payments are positive but
     * below the amount, 2 when they reach or pass it. Payments are summed with BigDecimal, by bill
     * rule id for indexflag 0 and by bill item id for indexflag 3; indexflag 1 and 2 get 0
     * without a lookup. For example, amount 100 with payments 30 and 20 gives remain -50 and
     * payState 1.
     */
    public  void  judgePayment( List<Map<String, Object>> billList){
        for (Map<String, Object> billHashMap : billList) {
            // Each map must hold _id and indexflag as Integer and ep_billAmount as a numeric
            // String; otherwise the casts or the BigDecimal constructor throw.
            int billId = (int) billHashMap.get("_id");
            String amoutStr = (String) billHashMap.get("ep_billAmount");
            int indexflag = (int) billHashMap.get("indexflag");
            BigDecimal billAmout = new BigDecimal(amoutStr);
            if(indexflag==0){
                List<Map<String, Object>> billTransactions= ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity,billId);
                BigDecimal billLogAmount = new BigDecimal(0);
                for (Map<String, Object> trasactionHashMap : billTransactions) {
                    String amountStr = (String) trasactionHashMap.get("amount");
                    billLogAmount = billLogAmount.add(new BigDecimal(amountStr));
                }
                double remain= billLogAmount .subtract(billAmout).doubleValue();
                // A zero or negative payment sum counts as unpaid, even for a bill whose amount is
                // 0.
                if(billLogAmount.doubleValue()>0){
                    if (remain >= 0) {
                        billHashMap.put("payState", 2);
                    } else {
                        billHashMap.put("payState", 1);
                    }
                }else{
                    billHashMap.put("payState", 0);
                }
            }else if(indexflag==2 || indexflag == 1){
                billHashMap.put("payState", 0);
            }
            if(indexflag==3){
                List<Map<String, Object>> billTransactions= ExpenseDBHelperUtils.selectTransactionByBillItemId(activity,billId);
                BigDecimal billLogAmount = new BigDecimal(0);
                for (Map<String, Object> trasactionHashMap : billTransactions) {
                    String amountStr = (String) trasactionHashMap.get("amount");
                    billLogAmount = billLogAmount.add(new BigDecimal(amountStr));
                }
                double remain=billLogAmount .subtract(billAmout).doubleValue();
                if(billLogAmount.doubleValue()>0){
                    if (remain >= 0) {
                        billHashMap.put("payState", 2);
                    } else {
                        billHashMap.put("payState", 1);
                    }
                }else{
                    billHashMap.put("payState", 0);
                }
            }
        }
    }
    /**
     * Replaces mListViewData with the bills whose ep_billDueDate lies in the inclusive window from
     * time to time + DAYMILLIS, in input order. With time at midnight, a bill due at 23:59:59.999
     * is kept and one due at the next midnight is not.
     */
    public void  getListviewData(long time, List<Map<String, Object>> dataList){
        mListViewData.clear();
        for (Map<String,Object> m:dataList){
            Long billTime=(long)(m.get("ep_billDueDate"));
            if (billTime >= time && billTime <= time + DAYMILLIS){
                mListViewData.add(m);
            }
        }
    }
    /**
     * One day in milliseconds minus one, 86,400,000 - 1 = 86,399,999, so the inclusive upper bound
     * stops just before the next midnight.
     */
    public static final long DAYMILLIS=24*60*60*1000-1;
    /**
     * A Thread object used only as a Runnable: handler.post runs its run() on the handler's own
     * thread, so no new thread is started. Each run reloads from MyApplication.clickTXdateBill,
     * startTime and endTime and ends by sending message 0, or 1 when a day tap started it.
     */
    Thread thread= new Thread(new Runnable() {
        @Override
        public void run() {
            long todayDateMillis = MyApplication.clickTXdateBill;
            calendarSelTime=MyApplication.clickTXdateBill;
            Log.e("Tag"," calendarSelTime:"+calendarSelTime );
            // one week before and after the month
            dateList = RecurringEventBE.recurringData(activity, MEntity.getFirstDayOfMonthMillis(todayDateMillis)-604800000L, MEntity.getLastDayOfMonthMillis(todayDateMillis)+604800000L);
            // judgePayment has to run before the marker loop, which reads payState from every map.
            judgePayment(dateList);
            mCalendartList.clear();
            ArrayList<Long> list = new ArrayList<>();
            for (Map<String, Object> m : dateList) {
                list.add((long) m.get("ep_billDueDate"));
            }
            Iterator<Long> iterator = list.iterator();
            // The TreeMap sorts the due dates in ascending order and drops duplicates; for example
            // [T2, T1, T2] gives entries T1 then T2.
            Map<Long, Long> map = new TreeMap<>();
            while (iterator.hasNext()) {
                long next = iterator.next();
                map.put(next, next);
            }
            Iterator<Long> listMap = map.keySet().iterator();
            while (listMap.hasNext()) {
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("dateTime", listMap.next());
                mCalendartList.add(hashMap);
            }
            // A flag becomes 1 if at least one bill due at exactly that millisecond has the
            // matching payState, so several can be 1 at once: an unpaid and a fully paid bill on
            // one date give never=1, part=0, all=1.
            for (Map<String, Object> m : mCalendartList) {
                long da = (long) m.get("dateTime");
                int never=0,part=0,all=0;
                for (Map<String, Object> map1:dateList){
                    long billTime=(long)(map1.get("ep_billDueDate"));
                    int payState=(int)(map1.get("payState"));
                    if (da == billTime) {
                        if(payState==0){
                            never=1;
                        }else if(payState==1){
                            part=1;
                        }else if(payState==2) {
                            all=1;
                        }
                    }
                }
                m.put("never",never);
                m.put("part",part);
                m.put("all",all);
            }
            // List data comes from the month of the selected day, and getListviewData then narrows
            // it to that single day.
            mDateList = RecurringEventBE.recurringData(activity, MEntity.getFirstDayOfMonthMillis(calendarSelTime), MEntity.getLastDayOfMonthMillis(calendarSelTime));
            getListviewData(calendarSelTime,mDateList);
            // Month total: the full amounts of every bill between startTime and endTime, paid or
            // not.
            billTotal=0;
            for (Map<String, Object> billHashMap : RecurringEventBE.recurringData(activity, startTime, endTime)) {
                String amoutStr = (String) billHashMap.get("ep_billAmount");
                BigDecimal billAmout = new BigDecimal(amoutStr);
                billTotal=billAmout.doubleValue()+billTotal;
            }
            // Outstanding sum for the listed bills: remain is the amount minus payments for
            // indexflag 0 (rule id) and 3 (item id), and the full amount for 1 and 2. For example,
            // amount 80 with 50 paid adds 30, and an overpaid bill adds a negative value.
            sunRemain = 0;
            for (Map<String, Object> billHashMap : mListViewData) {
                String amoutStr = billHashMap.get("ep_billAmount").toString();
                int billId=(int)(billHashMap.get("_id"));
                int indexflag=(int)(billHashMap.get("indexflag"));
                BigDecimal billAmout = new BigDecimal(amoutStr);
                double remain=billAmout.doubleValue();
                if(indexflag==0){
                    List<Map<String, Object>> transactionList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, billId);
                    BigDecimal billLogAmount = new BigDecimal(0);
                    for (Map<String, Object> trasactionHashMap : transactionList) {
                        String amountStr = (String) trasactionHashMap.get("amount");
                        billLogAmount = billLogAmount.add(new BigDecimal(amountStr));
                    }
                    remain = billAmout.subtract(billLogAmount).doubleValue();
                }else if(indexflag==2 || indexflag == 1){
                    List<Map<String, Object>> transactionList=new ArrayList<>();
                }else if(indexflag==3){
                    List<Map<String, Object>> transactionList= ExpenseDBHelperUtils.selectTransactionByBillItemId(activity,billId);
                    BigDecimal billLogAmount = new BigDecimal(0);
                    for (Map<String, Object> trasactionHashMap : transactionList) {
                        String amountStr = (String) trasactionHashMap.get("amount");
                        billLogAmount = billLogAmount.add(new BigDecimal(amountStr));
                    }
                    remain = billAmout.subtract(billLogAmount).doubleValue();
                }
                // Written into the bill map itself, so everything holding this map sees the remain
                // value.
                billHashMap.put("remain", remain);
                sunRemain = sunRemain + remain;
            }

            // isCalendarSelEvent picks the refresh: message 1 for a day tap, message 0 for
            // everything else.
            if(!isCalendarSelEvent){
                handler.sendEmptyMessage(0);
            }else{
                handler.sendEmptyMessage(1);
            }
        }
    });
    /**
     * Handles the local broadcasts: a day tap reloads with the newly shared day and routes the
     * result to message 1; billCalendarSel_Today reloads with the day already shared;
     * billCalendarSel_Mon sets isMon and re-selects displayPager so onPageSelected takes its isMon
     * path.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // equals is called on the action, so every intent delivered here must carry one.
            if (action.equals("action_billCalendarSel")) {
                calendarSelTime=MyApplication.clickTXdateBill;
                isCalendarSelEvent=true;
                handler.post(thread);
            }else if(action.equals("billCalendarSel_Today")){
                handler.post(thread);
            }else if(action.equals("billCalendarSel_Mon")){
                isCalendarSelEvent=false;
                isMon=true;
                calendarSelTime=MyApplication.clickTXdateBill;
                mViewPager.setCurrentItem(displayPager);
            }
        }
    };
    /**
     * Reloads after BillDetailsActivity (request 1) returns result 2 or 3, and after request 4
     * returns result 1; any other result leaves the data unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Tag","BillCalenderFragment   requestCode:"+requestCode+"resultCode:"+resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            handler.post(thread);
        } else if (requestCode == 1 && resultCode == 3) {
            handler.post(thread);
        }else if (requestCode == 4 && resultCode == 1) {
            handler.post(thread);
        }
    }
    /**
     * Unregisters the receiver registered in onCreateView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(receiver);
    }

    /**
     * Unregisters when the view goes away, so broadcasts no longer reach code that touches
     * mViewPager and the list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        broadcastManager.unregisterReceiver(receiver);
    }
    /**
     * Fills mGroupList with the midnight millis of every cell in the grid for c's month: the last
     * days of the previous month, every day of the month, then the first days of the next month.
     * Leading and trailing counts compare firstWeekDay with DAY_OF_WEEK of the month's first and
     * last day. It also sets c's time to midnight, changing the caller's Calendar.
     */
    public void getCalendarDate(Calendar c) {
        mGroupList.clear();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Calendar firstDate = (Calendar) c.clone();
        firstDate.set(Calendar.DATE, 1);
        // Last day of the month before c; leading cells count back from it.
        Calendar lastYearLastDate = (Calendar) c.clone();
        lastYearLastDate.add(Calendar.MONTH, -1);
        lastYearLastDate.set(Calendar.DATE, lastYearLastDate.getActualMaximum(Calendar.DATE));
        // First day of the month after c; trailing cells count forward from it.
        Calendar nextYearFirstDate = (Calendar) c.clone();
        nextYearFirstDate.add(Calendar.MONTH, 1);
        nextYearFirstDate.set(Calendar.DATE, 1);
        int firstWeek = firstDate.get(Calendar.DAY_OF_WEEK);
        int daysNum = 0;
        // Leading count, traced: firstWeekDay 1 and a first day with DAY_OF_WEEK 4 give 4 - 1 = 3,
        // minus 1 = 2 days; when the two are equal the count is 7 - 0 - 1 = 6.
        if (firstWeekDay >= firstWeek) {
            daysNum = 7 - (firstWeekDay - firstWeek);
        } else {
            daysNum = firstWeek - firstWeekDay;
        }
        daysNum = daysNum - 1;
        for (int i = 1; i <= daysNum; i++) {
            Calendar dateCal = (Calendar) lastYearLastDate.clone();
            // i - daysNum runs from 1 - daysNum up to 0, so dates are added oldest first and end
            // on the previous month's last day.
            dateCal.add(Calendar.DAY_OF_YEAR, i - daysNum);
            mGroupList.add(dateCal.getTimeInMillis());
        }
        // firstDate moves to the last day to read its weekday and the month length, then goes back
        // to day 1 for the loop.
        firstDate.set(Calendar.DATE, firstDate.getActualMaximum(Calendar.DAY_OF_MONTH));
        int lastWeek = firstDate.get(Calendar.DAY_OF_WEEK);
        int dayNumofMonth = firstDate.get(Calendar.DAY_OF_MONTH);
        firstDate.set(Calendar.DATE, 1);
        for (int i = 1; i <= dayNumofMonth; i++) {
            Calendar dateCal = (Calendar) firstDate.clone();
            dateCal.add(Calendar.DAY_OF_YEAR, i - 1);
            mGroupList.add(dateCal.getTimeInMillis());
        }
        int lastWeekDay = 0;
        // Trailing count, traced: firstWeekDay 1 with a last day of DAY_OF_WEEK 7 gives 7 - (7 -
        // 1) = 1 day; firstWeekDay 3 with a last day of 2 gives 3 - 2 = 1.
        if (firstWeekDay >= lastWeek) {
            lastWeekDay = firstWeekDay - lastWeek;
        } else {
            lastWeekDay = 7 - (lastWeek - firstWeekDay);
        }
        for (int i = 1; i <= lastWeekDay; i++) {
            Calendar dateCal = (Calendar) nextYearFirstDate.clone();
            dateCal.add(Calendar.DAY_OF_YEAR, i - 1);
            mGroupList.add(dateCal.getTimeInMillis());
        }
    }

}
