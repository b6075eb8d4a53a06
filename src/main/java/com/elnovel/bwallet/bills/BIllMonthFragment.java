/*
 * Shows one month of bills as a 6-by-7 day grid. The position argument picks the month, onCreate
 * works out the month's bounds, and onCreateView collects the cell views and builds mGroupList,
 * the millis for every visible cell. Index i in mGroupList always pairs with index i in
 * dateViewList, dayBgList and the four status-marker lists. All painting goes through mHandler:
 * message 1 fills labels, paid-status markers, highlight and click listeners, while message 0 only
 * repaints the highlight. setMonthData stores bill rows and posts message 1 again; the selected
 * day is shared through MyApplication.clickTXdateBill and announced with local broadcasts.
 */
package com.elnovel.bwallet.bills;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BIllMonthFragment extends Fragment {
    /**
     * First day of the shown month; getCalendarDate receives this same object and resets its time
     * fields to midnight in place.
     */
    public Calendar month;
    /**
     * Read from the "position" argument; stays 0 when there are no arguments, which gives an
     * offset of -10000.
     */
    public int position;
    /**
     * Copied from MyApplication.firstWeekDay once in onCreate, so a later change there only
     * affects fragments created afterwards.
     */
    public int firstWeekDay;
    /**
     * The date TextView of the selected cell, reassigned whenever either handler message finds the
     * cell matching MyApplication.clickTXdateBill.
     */
    public TextView dayTx;
    private DateFormat df;
    /**
     * Bill rows from setMonthData; each map must hold "dateTime" as a boxed Long and "never",
     * "all", "part" as boxed Integers, or the casts in the handler throw.
     */
    private List<Map<String, Object>> mCalendartList;
    /**
     * Holds one entry per row of mCalendartList, so a day with several bills appears several
     * times; only contains() is used on it.
     */
    private ArrayList<String> items; // 有账单的日期 (yyyy-MM-dd)
    private int mainColor, textColor, textColor1;
    /**
     * Subtracted from position to get the month offset, so position 10000 gives offset 0 and 9999
     * gives -1.
     */
    private static final int MID_VALUE = 10000;

    private Drawable day_rad, today_rad;
    private int calender_today_text;
    /**
     * Filled only by getCalendarDate: leading days of the previous month, every day of this month,
     * then trailing days of the next month.
     */
    public ArrayList<Long> mGroupList; // 存放日期
    public List<LinearLayout> weekViewList = new ArrayList<>();
    /**
     * initView adds the 42 cells row by row, so cell (row r, column c) sits at index r * 7 + c in
     * every per-cell list.
     */
    public List<TextView> dateViewList = new ArrayList<>();
    public List<View> overDueViewList = new ArrayList<>();
    public List<View> allPaidViewList = new ArrayList<>();
    public List<View> neverPaidViewList = new ArrayList<>();
    public List<View> partPaidViewList = new ArrayList<>();
    public List<RelativeLayout> dayBgList = new ArrayList<>();
    /**
     * Both this and todayMilss come from separate getNowMillis calls; todayLong is compared with
     * == to mark the today cell, todayMilss splits past from future bills.
     */
    private long todayLong;
    private long todayMilss;
    /**
     * Inclusive bounds of the shown month; cell millis outside them belong to the neighbouring
     * months and are drawn in textColor1.
     */
    private long firstDayDate;
    private long LastDayDate;
    /**
     * Set from the real row count in onCreateView; stays 6 until then.
     */
    public int week_count = 6;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (Utils.isLightMode(context)) {
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black11);
            mainColor = ContextCompat.getColor(context, R.color.white);
        } else {
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme1);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
        }
        day_rad = ContextCompat.getDrawable(context, R.drawable.day_rad);
        today_rad = ContextCompat.getDrawable(context, R.drawable.today_rad);
        calender_today_text = ContextCompat.getColor(context, R.color.calender_today_text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        firstWeekDay = MyApplication.firstWeekDay;
        Bundle data = getArguments();//从activity传过来的Bundle
        if (data != null) {
            position = data.getInt("position");
        }
        // Passed to CalendarUtils.getMonthByOffset, whose result is then turned into the first-day
        // millis of that month.
        int offset = position - MID_VALUE;
        items = new ArrayList<>();
        mGroupList = new ArrayList<>();
        month = Calendar.getInstance();

        Calendar firstDateCal = Calendar.getInstance();
        firstDateCal.setTimeInMillis(MEntity.getFirstDayOfMonthMillis(CalendarUtils.getMonthByOffset(offset)));

        month.setTimeInMillis(firstDateCal.getTimeInMillis());
        // Recomputed from month so the bounds use the same millis that getCalendarDate later
        // starts from.
        firstDayDate = MEntity.getFirstDayOfMonthMillis(month.getTimeInMillis());
        LastDayDate = MEntity.getLastDayOfMonthMillis(month.getTimeInMillis());
        todayLong = MEntity.getNowMillis();
        df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        todayMilss = MEntity.getNowMillis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载fragment中的view
        View view = inflater.inflate(R.layout.month_fragment1, container, false);
        // mainColor is also the background of ordinary cells, so the grid blends with the page.
        view.setBackgroundColor(mainColor);
        initView(view);
        getCalendarDate(month); // 获取日期数据
        // getCalendarDate always produces whole weeks, so this is 4, 5 or 6; for example 3 leading
        // + 30 + 2 trailing cells gives 35 and 5 rows.
        int weekCount = mGroupList.size() / 7;
        week_count = weekCount;
        // Only as many rows as there are weeks stay visible; cells in hidden rows are beyond
        // mGroupList and the handler never touches them.
        if (weekCount == 4) {
            weekViewList.get(4).setVisibility(View.GONE);
            weekViewList.get(5).setVisibility(View.GONE);
        } else if (weekCount == 5) {
            weekViewList.get(5).setVisibility(View.GONE);
        }
        // Posted rather than called directly, so the painting runs on a later looper pass after
        // the view has been returned.
        mHandler.obtainMessage(1).sendToTarget();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    // 数据填充
    Handler mHandler = new Handler(new Handler.Callback() {
        // The Handler is bound to the looper of the thread that constructs the fragment; returning
        // false lets no message count as consumed.
        @Override
        public boolean handleMessage(Message message) {
            // Messages can arrive after the fragment is detached (for example from setMonthData),
            // and painting then is skipped.
            if (!isAdded()) {
                return false;
            }
            switch (message.what) {
                // Repaints only backgrounds and text colours after a click; labels, markers and
                // listeners from message 1 stay as they are.
                case 0:// 刷新选中状态
                    if (mGroupList != null && mGroupList.size() > 0) {
                        for (int i = 0; i < mGroupList.size(); i++) {
                            long dayMills = mGroupList.get(i);
                            // Only days of this month can show the selected or today styling;
                            // neighbouring-month days just get the dimmer text colour.
                            if (dayMills >= firstDayDate && dayMills <= LastDayDate) {
                                if (MyApplication.clickTXdateBill == dayMills) {
                                    dayTx = dateViewList.get(i);
                                    if (dayMills == todayLong) {
                                        dateViewList.get(i).setBackground(today_rad);
                                        dateViewList.get(i).setTextColor(Color.WHITE);
                                    } else {
                                        dateViewList.get(i).setBackground(day_rad);
                                        dateViewList.get(i).setTextColor(Color.WHITE);
                                    }
                                } else {
                                    if (dayMills == todayLong) {
                                        dateViewList.get(i).setBackground(null);
                                        dateViewList.get(i).setTextColor(calender_today_text);
                                    } else {
                                        dateViewList.get(i).setBackgroundColor(mainColor);
                                        dateViewList.get(i).setTextColor(textColor);
                                    }
                                }
                            } else {
                                dateViewList.get(i).setTextColor(textColor1);
                            }
                        }
                    }
                    break;
                // Full redraw, run once from onCreateView and again after every setMonthData;
                // while mGroupList is still empty nothing happens.
                case 1:// 处理日历数据, 为每一天设置背景点
                    if (mGroupList != null && mGroupList.size() > 0) {
                        for (int i = 0; i < mGroupList.size(); i++) {
                            long minTime = mGroupList.get(i);
                            long dayMills = mGroupList.get(i);
                            String showDate = CalendarUtils.turnToDate(dayMills);
                            String dateStr = CalendarUtils.dateToYYYYMMDD(dayMills);
                            dateViewList.get(i).setText(showDate);
                            Calendar ca = Calendar.getInstance();
                            ca.setTimeInMillis(dayMills);
                            // All four markers are hidden first, so a day whose bills were removed
                            // by a later setMonthData does not keep an old marker.
                            neverPaidViewList.get(i).setVisibility(View.GONE);
                            allPaidViewList.get(i).setVisibility(View.GONE);
                            partPaidViewList.get(i).setVisibility(View.GONE);
                            overDueViewList.get(i).setVisibility(View.GONE);
                            // The items check skips the row scan for days without bills; when it
                            // passes, mCalendartList is set because both come from setMonthData.
                            if (items != null && items.size() > 0 && items.contains(dateStr)) {
                                boolean never = false;
                                boolean partPaid = false;
                                boolean allPaid = false;
                                boolean overDue = false;
                                // Every row dated on this day is folded into the four flags; all
                                // flags only ever turn on, overDue through each row's rowOverDue.
                                for (Map<String, Object> map : mCalendartList) {
                                    long dateTime = (long) map.get("dateTime");
                                    String mDateStr = df.format(dateTime);
                                    if (mDateStr.equals(dateStr)) {
                                        int mNever = (int) map.get("never");
                                        int mAll = (int) map.get("all");
                                        int mPart = (int) map.get("part");
                                        boolean rowOverDue = false;
                                        // For a bill before now, unpaid means overdue unless
                                        // partly paid, and a never flag forces overdue; e.g.
                                        // all=0, part=1, never=0 sets overDue then clears it,
                                        // leaving only partPaid.
                                        if (dateTime < todayMilss) {
                                            if (mAll == 1) { //全额支付
                                                allPaid = true;
                                                rowOverDue = false;
                                            } else {
                                                rowOverDue = true;
                                            }

                                            if (mPart == 1) {
                                                partPaid = true;
                                                rowOverDue = false;
                                            }

                                            // A past bill marked never shows the overdue marker,
                                            // never the never-paid one, because the never flag is
                                            // only set for future bills.
                                            if (mNever == 1) {
                                                rowOverDue = true;
                                            }
                                        } else {
                                            // For a bill not yet due, rowOverDue is always
                                            // cleared, so this row adds no overdue marker.
                                            if (mNever == 1) {
                                                never = true;
                                                rowOverDue = false;
                                            } else {
                                                rowOverDue = false;
                                            }
                                            if (mAll == 1) {
                                                allPaid = true;
                                                rowOverDue = false;
                                            }
                                            if (mPart == 1) {
                                                partPaid = true;
                                                rowOverDue = false;
                                            }
                                        }
                                        overDue = overDue || rowOverDue;
                                    }
                                }
                                if (never) {
                                    neverPaidViewList.get(i).setVisibility(View.VISIBLE);
                                } else {
                                    neverPaidViewList.get(i).setVisibility(View.GONE);
                                }
                                if (partPaid) {
                                    partPaidViewList.get(i).setVisibility(View.VISIBLE);
                                } else {
                                    partPaidViewList.get(i).setVisibility(View.GONE);
                                }
                                if (allPaid) {
                                    allPaidViewList.get(i).setVisibility(View.VISIBLE);
                                } else {
                                    allPaidViewList.get(i).setVisibility(View.GONE);
                                }
                                if (overDue) {
                                    overDueViewList.get(i).setVisibility(View.VISIBLE);
                                } else {
                                    overDueViewList.get(i).setVisibility(View.GONE);
                                }
                            }
                            // Same highlight rules as message 0, repeated here so the first draw
                            // already shows the selection and today.
                            if (minTime >= firstDayDate && minTime <= LastDayDate) {
                                if (MyApplication.clickTXdateBill == dayMills) {
                                    dayTx = dateViewList.get(i);
                                    if (dayMills == todayLong) {
                                        dateViewList.get(i).setBackground(today_rad);
                                        dateViewList.get(i).setTextColor(Color.WHITE);
                                    } else {
                                        dateViewList.get(i).setBackground(day_rad);
                                        dateViewList.get(i).setTextColor(Color.WHITE);
                                    }
                                } else {
                                    if (dayMills == todayLong) {
                                        dateViewList.get(i).setBackground(null);
                                        dateViewList.get(i).setTextColor(calender_today_text);
                                    } else {
                                        dateViewList.get(i).setBackgroundColor(mainColor);
                                        dateViewList.get(i).setTextColor(textColor);
                                    }
                                }
                            } else {
                                dateViewList.get(i).setTextColor(textColor1);
                            }

                            // Listeners are attached on every message 1; each captures the cell's
                            // millis, so a later redraw simply replaces them.
                            dayBgList.get(i).setOnClickListener(v -> {
                                // A leading-day click moves the shared page index back one, stores
                                // the selection and notifies receivers synchronously before
                                // repainting.
                                if (minTime < firstDayDate) {
                                    BillCalenderFragment.displayPager--;
                                    MyApplication.clickTXdateBill = dayMills;
                                    Intent intent = new Intent("billCalendarSel_Mon");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent);
                                    mHandler.obtainMessage(0).sendToTarget();
                                } else if (minTime > LastDayDate) {
                                    BillCalenderFragment.displayPager++;
                                    MyApplication.clickTXdateBill = dayMills;
                                    Intent intent = new Intent("billCalendarSel_Mon");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent);
                                    mHandler.obtainMessage(0).sendToTarget();
                                } else {
                                    // Repaint is queued before the selection is stored, but the
                                    // message runs on a later looper pass and so already sees the
                                    // new clickTXdateBill.
                                    mHandler.obtainMessage(0).sendToTarget();
                                    MyApplication.clickTXdateBill = dayMills;
                                    Intent intent = new Intent("action_billCalendarSel");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcastSync(intent);
                                }
                            });
                        }
                    }
                    break;
            }
            return false;
        }
    });

    // 加载日历块
    private void initView(View view) {
        // Walks the six week rows and their seven day cells once, keeping only the flat lists; the
        // arrays are local.
        weekViewList.clear();
        dateViewList.clear();
        overDueViewList.clear();
        allPaidViewList.clear();
        neverPaidViewList.clear();
        partPaidViewList.clear();
        dayBgList.clear();
        LinearLayout[] weekL = new LinearLayout[6];
        LinearLayout[][] dayN = new LinearLayout[6][7];
        TextView[][] dateText = new TextView[6][7];
        View[][] view4 = new View[6][7];
        View[][] view5 = new View[6][7];
        View[][] view6 = new View[6][7];
        View[][] view7 = new View[6][7];
        RelativeLayout[][] dayBg = new RelativeLayout[6][7];
        weekL[0] = (LinearLayout) view.findViewById(R.id.week_l1);
        weekL[1] = (LinearLayout) view.findViewById(R.id.week_l2);
        weekL[2] = (LinearLayout) view.findViewById(R.id.week_l3);
        weekL[3] = (LinearLayout) view.findViewById(R.id.week_l4);
        weekL[4] = (LinearLayout) view.findViewById(R.id.week_l5);
        weekL[5] = (LinearLayout) view.findViewById(R.id.week_l6);
        // weekViewList ends up with exactly six rows, indices 0 to 5, which onCreateView hides by
        // index.
        for (int i = 0; i < 6; i++) {
            dayN[i][0] = (LinearLayout) weekL[i].findViewById(R.id.day1);
            dayN[i][1] = (LinearLayout) weekL[i].findViewById(R.id.day2);
            dayN[i][2] = (LinearLayout) weekL[i].findViewById(R.id.day3);
            dayN[i][3] = (LinearLayout) weekL[i].findViewById(R.id.day4);
            dayN[i][4] = (LinearLayout) weekL[i].findViewById(R.id.day5);
            dayN[i][5] = (LinearLayout) weekL[i].findViewById(R.id.day6);
            dayN[i][6] = (LinearLayout) weekL[i].findViewById(R.id.day7);
            weekViewList.add(weekL[i]);
        }

        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                dateText[i][j] = (TextView) dayN[i][j].findViewById(R.id.date_text);
                view4[i][j] = dayN[i][j].findViewById(R.id.view4);
                view5[i][j] = dayN[i][j].findViewById(R.id.view5);
                view6[i][j] = dayN[i][j].findViewById(R.id.view6);
                view7[i][j] = dayN[i][j].findViewById(R.id.view7);
                dayBg[i][j] = (RelativeLayout) dayN[i][j].findViewById(R.id.RelativeLayout1);
                // Only the all-paid marker gets locale text direction; the others keep their
                // layout settings.
                view5[i][j].setTextDirection(View.TEXT_DIRECTION_LOCALE);
                dateViewList.add(dateText[i][j]);
                // view4 is the overdue marker, view5 all-paid, view6 never-paid and view7
                // part-paid, as the handler uses these lists.
                overDueViewList.add(view4[i][j]);
                allPaidViewList.add(view5[i][j]);
                neverPaidViewList.add(view6[i][j]);
                partPaidViewList.add(view7[i][j]);
                dayBgList.add(dayBg[i][j]);
            }
        }
    }

    /**
     * 获取月历中的日期
     */
    public void getCalendarDate(Calendar calendar) {
        // Clearing first makes repeated calls rebuild the list instead of appending; the passed
        // Calendar is modified, not copied.
        mGroupList.clear();
        // 准备开始数据
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // 上个月的最后几天
        Calendar firstDateCal = (Calendar) calendar.clone();
        // A clone on day 1, used to find the weekday of the first and later of the last day.
        firstDateCal.set(Calendar.DAY_OF_MONTH, 1);
        Calendar preMonth = (Calendar) calendar.clone();
        // getActualMaximum(int field)返回指定日历字段可能拥有的最大值
        preMonth.add(Calendar.MONTH, -1);
        // Last day of the previous month; leading days are counted back from it.
        preMonth.set(Calendar.DATE, preMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        Calendar nextMonth = (Calendar) calendar.clone();
        nextMonth.add(Calendar.MONTH, 1);
        // Trailing days start on day 1 of the next month.
        nextMonth.set(Calendar.DATE, 1);
        int lastDate;
        int firstWeekDayNum = firstDateCal.get(Calendar.DAY_OF_WEEK);// 计算该月第一天是星期几
        // Counts days from the week start to the first of the month; e.g. firstWeekDay 0 and a
        // first on DAY_OF_WEEK 4 gives 4 - 0 = 4.
        if (firstWeekDay >= firstWeekDayNum) {
            lastDate = 7 - (firstWeekDay - firstWeekDayNum);// 把上个月显示出来的天数
        } else {
            lastDate = firstWeekDayNum - firstWeekDay;// 把上个月显示出来的天数
        }
        // The decrement turns that count into the leading-cell count, 4 becoming 3 in the example;
        // a result of 0 leaves no leading row.
        lastDate--;
        // i - lastDate runs from 1 - lastDate up to 0, so with 3 cells they are the last day minus
        // 2, minus 1 and the last day, in order.
        for (int i = 1; i <= lastDate; i++) {
            Calendar preDate = (Calendar) preMonth.clone();
            preDate.add(Calendar.DATE, i - lastDate);
            mGroupList.add(preDate.getTimeInMillis());
        }

        // 该月的天数
        int dayOfMonth;
        // Moving the clone to the last day gives both the day count and the weekday that the
        // trailing cells depend on.
        firstDateCal.set(Calendar.DATE,
                firstDateCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayOfMonth = firstDateCal.get(Calendar.DAY_OF_MONTH);
        int lastWeekDayNum = firstDateCal.get(Calendar.DAY_OF_WEEK);// 计算该月最后一天是星期几
        // 开始本月的数据
        firstDateCal.set(Calendar.DATE, 1);
        // Each day is cloned from day 1 at midnight, so all entries share the same time of day.
        for (int j = 1; j <= dayOfMonth; j++) {
            Calendar date = (Calendar) firstDateCal.clone();
            date.add(Calendar.DATE, j - 1);// 设置 日期 为本月的日期j
            mGroupList.add(date.getTimeInMillis());
        }
        int nextDate;
        // Cells needed after the last day to finish the week; e.g. firstWeekDay 0 and a last day
        // on DAY_OF_WEEK 5 gives 7 - (5 - 0) = 2.
        if(firstWeekDay>=lastWeekDayNum){
            nextDate = firstWeekDay - lastWeekDayNum;
        }else{
            nextDate = 7 - (lastWeekDayNum - firstWeekDay);// 下个月需要显示的天数
        }
        // k - 1 starts at 0, so the first trailing cell is day 1 of the next month.
        for (int k = 1; k <= nextDate; k++) {
            Calendar nextDay = (Calendar) nextMonth.clone();
            nextDay.add(Calendar.DATE, k - 1);// 设置 日期 为下个月的日期k
            mGroupList.add(nextDay.getTimeInMillis());
        }
    }

    // 更新月历数据
    public void setMonthData(List<Map<String, Object>> mData, long milss) {
        // The list is kept by reference, not copied; items and df are created in onCreate, so this
        // must not be called earlier.
        mCalendartList = mData;
        items.clear();
        for (Map<String, Object> map : mData) {
            long dateTime = (long) map.get("dateTime");
            // Same pattern as the handler's dateStr, so the contains() check there matches these
            // strings.
            String mDateStr = df.format(dateTime);
            items.add(mDateStr);
        }
        // Posting message 1 redraws labels, markers and listeners for the new rows.
        mHandler.sendEmptyMessage(1);
    }
}
