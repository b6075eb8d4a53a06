/*
 * Draws a month grid: a row of weekday names, then day numbers in rows of seven, with the trailing
 * days of the previous month and the leading days of the next month drawn faded. A filled circle
 * marks the "today" day, and coloured dots under a day show which bill states the map from
 * refreshViewData holds for that date. Each draw pass runs doDraw in a fixed order: size the
 * layout, paint the text, rebuild the per-cell DateDao list with hit rectangles, then draw the
 * dots. A single tap looks up the cell whose rectangle holds the touch point and passes its
 * DateDao to the hosting Context, which must implement OnCalendarDateClick. setselectedtime or
 * setselectedtimeDay must run before the first draw, because doDraw reads mSelectedTime and the
 * weekday labels they store.
 */
package com.elnovel.bwallet.bills;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.large.BillCalendarLargeFragment;
import com.elnovel.bwallet.large.dashboard.DateDao;
import com.elnovel.bwallet.large.dashboard.OnCalendarDateClick;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MonthView extends View {
    /**
     * Half-open Julian-day window [mFirstJulianDay, mLastJulianDay) that runs from the base time
     * to the same point one month later; mHasToday is true only when mToday falls inside it.
     */
    private int mFirstJulianDay;
    private int mLastJulianDay;
    private Context context;
    private Time mBaseDate = new Time();
    /**
     * Month to draw; doDraw copies only its year, month and monthDay into a Calendar.
     */
    private Time mSelectedTime;
    private Paint mDayPaint;
    private Paint mToDayPaint;

    private int mDayTextNormalColor;//日期文字天的颜色
    private int mDayTextTodayColor;//日期文字今天的颜色
    private int mMonthTodayColor;

    private int mDayPaintSize;

    private int mMonthHeight;

    private float mMonthWidth;
    private Calendar mCalendar;

    private String[] weeks;
    private int firstDayOfWeek;

    private float weekwidth;
    private int mMarginwidth;

    private int mMonthMarginTop;
    private int mMonthMarginBottom;

    private boolean mHasToday = false;

    private float mDayInterval;//日期间隔高度
    private Time mToday;
    private Typeface mTypeFace;


    private GestureDetector mGestureDetector;
    /**
     * One DateDao per visible cell (previous, current and next month), rebuilt on each draw; taps
     * are matched against these rectangles.
     */
    private ArrayList<DateDao> dateDaos;
    /**
     * Holds the same DateDao objects as dateDaos when maps is non-empty, and is empty otherwise,
     * so drawPoint draws nothing until bill data arrives.
     */
    private ArrayList<DateDao> dateDaoPoints;

    private OnCalendarDateClick onCalendarDateClick;

    private int neverRedColor;
    private int allPaidColor;
    private int partPaidColor;
    private int neverGaryColor;

    private Paint partPaidPaint;

    /**
     * Only the keys are read here, in the form "date,status" with status 0, 1 or 2; the Integer
     * values are not used by this view.
     */
    private HashMap<String, Integer> maps;
    /**
     * Captured once from the clock at construction, so the header highlight and the textTodayColor
     * day in the grid use the date at that moment, not the date at draw time.
     */
    private String todayWeek;
    private Calendar todayCalendar;
    private int textTodayColor;

    public MonthView(Context context) {
        this(context, null);

    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Throws ClassCastException if the hosting Context does not implement OnCalendarDateClick.
        onCalendarDateClick = (OnCalendarDateClick) context;

        String weekdays[] = context.getResources().getStringArray(R.array.week_name);
        todayCalendar = Calendar.getInstance();

        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting one indexes a week_name array that
        // starts with Sunday.
        int weekDay = todayCalendar.get(Calendar.DAY_OF_WEEK);
        weekDay = weekDay - 1;

        todayWeek = weekdays[weekDay];

        // The order matters: initPaint needs the colours from initAttrs (partPaidPaint takes
        // partPaidColor), and initView needs the dimension resources for the margins.
        getFirstDayOfWeek();
        initAttrs();
        initPaint();

        initView();

    }

    private void initAttrs() {
        mDayTextTodayColor = getResources().getColor(R.color.today_text_color);
        if(Utils.isLightMode(context)) {
            mDayTextNormalColor = getResources().getColor(R.color.text_black1);

        } else {
            mDayTextNormalColor = getResources().getColor(R.color.white);

        }

        mMonthTodayColor = ContextCompat.getColor(getContext(),R.color.text_blue);

        neverRedColor = ContextCompat.getColor(getContext(),R.color.bill_red);
        allPaidColor = ContextCompat.getColor(getContext(),R.color.allpaid);
        partPaidColor = ContextCompat.getColor(getContext(),R.color.partpaid);
        neverGaryColor = ContextCompat.getColor(getContext(),R.color.neverpaid);

        textTodayColor = context.getResources().getColor(R.color.text_blue);

    }



    private void initPaint() {
        mTypeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
        // The typeface and text size must be loaded before the paints below are built, because
        // each paint copies them when it is created.
        initPaintSize();
        initToDayPaint();
        initDayPaint();
        initTabletPaint();
    }

    private void initPaintSize() {
        Resources res = getResources();
        mDayPaintSize = res.getDimensionPixelSize(R.dimen.text_size_14);
    }


    private void initView() {
        Resources res = context.getResources();

        mMonthMarginTop = res.getDimensionPixelSize(R.dimen.DIMEN_96PX);
        mMonthMarginBottom = res.getDimensionPixelSize(R.dimen.DIMEN_60PX);

        mToday = new Time();

        mGestureDetector = new GestureDetector(context, new CalendarGestureListener());
        dateDaos=new ArrayList<>();
        dateDaoPoints=new ArrayList<>();
        maps=new HashMap<>();
    }


    //刷新方法
    @Override
    protected void onDraw(Canvas canvas) {
        doDraw(canvas);
    }


    //绘制具体方法
    private void doDraw(Canvas canvas) {
        // drawDayText runs before initData and drawPoint; drawPoint only reads the dot colours
        // that initData has just written into dateDaoPoints.
        setElementSize();
        mCalendar = Calendar.getInstance();
        // Calendar.getInstance keeps the current time of day, and set only replaces the date, so
        // every cell Calendar cloned from this one carries that time; initData relies on this.
        mCalendar.set(mSelectedTime.year, mSelectedTime.month, mSelectedTime.monthDay);
        mCalendar.setFirstDayOfWeek(firstDayOfWeek);

        drawDayText(mCalendar, mCalendar.get(Calendar.MONTH), canvas, mDayInterval + mMonthMarginTop);
        initData(mCalendar,mDayInterval + mMonthMarginTop);
        drawPoint(canvas);

    }

    private void setElementSize() {
        mMonthWidth = getMeasuredWidth();
        int contentHeight = getMeasuredHeight();

        mMonthHeight = contentHeight - mMonthMarginBottom;
        // Row height: the height left after the bottom margin, shared by week_month_count rows.
        mDayInterval = mMonthHeight / BillCalendarLargeFragment.week_month_count;

        // Seven columns fill 7/7.5 of the width and the rest is split into equal side margins;
        // with a width of 750, weekwidth is 100 and mMarginwidth is 25.
        weekwidth = mMonthWidth/7.5f;
        mMarginwidth = (int) ((mMonthWidth - weekwidth*7) / 2);


    }

    /**
     * Fill paint for the circle behind the "today" day; its colour is set just before each circle
     * is drawn.
     */
    private Paint mTabletEvent;

    private void initToDayPaint() {
        mToDayPaint = new Paint();
        mToDayPaint.setAntiAlias(true);
        mToDayPaint.setColor(mMonthTodayColor);
        mToDayPaint.setTextSize(mDayPaintSize);

    }

    /**
     * Recomputes mHasToday against the current clock. It must run after the Julian window is set,
     * or it compares against stale bounds.
     */
    public void updateToday() {
        mToday.setToNow();
        mToday.normalize(true);
        int julianToday = Time.getJulianDay(mToday.toMillis(false), mToday.gmtoff);

        mHasToday = julianToday >= mFirstJulianDay && julianToday < mLastJulianDay;
    }

    private void drawDayText(Calendar calendar, int month, Canvas canvas, float y) {
        Calendar calendarIn = (Calendar) calendar.clone();


        calendarIn.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        int monthLength = calendarIn.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstWeekDay = calendarIn.get(Calendar.DAY_OF_WEEK);

        dateDaos.clear();
        float x;
        Rect rect = new Rect();
        // rect.top is the negative ascent of "15"; half of its magnitude is roughly the distance
        // from the baseline up to the middle of the digits, and it is used to centre circles and
        // cells on the text.
        mDayPaint.getTextBounds("15", 0, 2, rect);

        mDayPaint.setColor(mDayTextNormalColor);
        mDayPaint.setAlpha(255);
        int DayPaddingOffset = Math.abs(rect.top / 2);

        // count becomes the 1-based column of day 1. With a Monday start (firstDayOfWeek 2) and
        // day 1 on a Sunday (1), 1 - 1 = 0, which wraps to 7, so day 1 sits in the last column.
        int count = firstWeekDay - (firstDayOfWeek - 1);
        if (count < 1) {
            count = count + 7;
        }
        for (int i = 1; i <= 7; i++) {
            x = mMarginwidth + weekwidth * (i - 1);

            String week=weeks[i - 1];

            // The label is highlighted by comparing strings, so the weeks array passed in must use
            // the same strings as the week_name resource.
            if(todayWeek.equals(week)) {
                mDayPaint.setColor(textTodayColor);

            } else {
                mDayPaint.setColor(mDayTextNormalColor);

            }

            canvas.drawText(week,
                    x+weekwidth/2, mMonthMarginTop, mDayPaint);

        }

        int first = count;

        // Fills columns 1 to first-1 with the last days of the previous month; when first is 7,
        // the offsets run from -6 to -1 days from day 1.
        for (int i = 1; i < first; i++) {
            int day;
            Calendar c = (Calendar) calendarIn.clone();
            c.add(Calendar.DAY_OF_MONTH, -first + i);
            day = c.get(Calendar.DAY_OF_MONTH);
            x = mMarginwidth + weekwidth * (i - 1);

            mDayPaint.setColor(mDayTextNormalColor);
            // setAlpha comes after setColor because setColor also resets the alpha; the
            // current-month branches below rely on that reset to draw at full opacity again.
            mDayPaint.setAlpha(90);
            canvas.drawText("" + day, x + weekwidth / 2, y, mDayPaint);


        }
        // Both Calendar.MONTH and Time.month are zero-based, so the two can be compared directly.
        int todayY = month;
        for (int i = 1; i <= monthLength; i++) {


            calendarIn.set(Calendar.DAY_OF_MONTH, i);


            x = mMarginwidth + weekwidth * (count - 1);
            count++;
            // The circle marks mToday only when it lies in the Julian window and its day and month
            // match this cell. Otherwise the real current date, compared by year, month and day,
            // gets only a coloured number.
            if (mHasToday && i == mToday.monthDay && todayY == mToday.month) {
                //画背景
                mDayPaint.setColor(mDayTextTodayColor);

                mTabletEvent.setColor(mMonthTodayColor);
                float startFromX = x + weekwidth / 2;
                // Text is drawn at its baseline y, so y-DayPaddingOffset centres the circle on the
                // digits, and a radius of 2.5 offsets makes it larger than the number.
                canvas.drawCircle(startFromX, y-DayPaddingOffset, DayPaddingOffset*2.5f, mTabletEvent);


            } else if((calendarIn.get(Calendar.YEAR)==todayCalendar.get(Calendar.YEAR))
                    &&(calendarIn.get(Calendar.MONTH)==todayCalendar.get(Calendar.MONTH))
                    &&(calendarIn.get(Calendar.DAY_OF_MONTH)==todayCalendar.get(Calendar.DAY_OF_MONTH))) {
                mDayPaint.setColor(textTodayColor);
            } else {
                mDayPaint.setColor(mDayTextNormalColor);
            }
            canvas.drawText("" + i, x + weekwidth / 2, y, mDayPaint);

            // After column 7, the next day starts a new row; count ends as the column after the
            // last day, and when it is 1 the last row is full.
            if (count > 7) {
                y = y + mDayInterval;
                count = 1;
            }


        }
        // Pads the last row with next-month days in columns count to 7: when count is 3, i runs
        // from 0 to 4, giving 5 days that start the day after the month's last day.
        int nextMonthDay = count;
        if (nextMonthDay > 1) {
            for (int i = 0; i <= 7 - count; i++) {
                int day;
                Calendar c = (Calendar) calendarIn.clone();
                c.add(Calendar.DAY_OF_MONTH, i + 1);
                day = c.get(Calendar.DAY_OF_MONTH);
                x = mMarginwidth + weekwidth * (nextMonthDay - 1);
                nextMonthDay++;

                mDayPaint.setColor(mDayTextNormalColor);
                mDayPaint.setAlpha(90);
                canvas.drawText("" + day, x + weekwidth / 2, y, mDayPaint);

            }
        }


    }

    /**
     * Repeats the grid walk of drawDayText with the same geometry, so each DateDao rectangle lines
     * up with the number painted in that cell. It then fills in the dot colours from maps.
     */
    private void initData(Calendar calendar, float y) {
        DateDao dateDao;
        Rect rect ;
        Calendar calendarToday = Calendar.getInstance();

        float x;

        Calendar calendarIn = (Calendar) calendar.clone();
        calendarIn.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        int monthLength = calendarIn.getActualMaximum(Calendar.DAY_OF_MONTH);
        int firstWeekDay = calendarIn.get(Calendar.DAY_OF_WEEK);

        dateDaos.clear();
        rect= new Rect();
        mDayPaint.getTextBounds("15", 0, 2, rect);
        int DayPaddingOffset = Math.abs(rect.top / 2);
        int count = firstWeekDay - (firstDayOfWeek - 1);
        if (count < 1) {
            count = count + 7;
        }

        int first = count;

        for (int i = 1; i < first; i++) {
            Calendar c = (Calendar) calendarIn.clone();
            c.add(Calendar.DAY_OF_MONTH, -first + i);
            x = mMarginwidth + weekwidth * (i - 1);
            rect = new Rect();
            rect.left = (int) x;
            // The cell spans one row height centred on the middle of the digits (y -
            // DayPaddingOffset), not on the baseline.
            rect.top = (int) (y - mDayInterval / 2f) - DayPaddingOffset;
            // Right and bottom are pulled in by 2 px, and Rect.contains excludes them anyway, so
            // taps on the thin seams between cells match no cell.
            rect.right =(int) (x + weekwidth)-2;
            rect.bottom = (int) (y + mDayInterval / 2f) - DayPaddingOffset-2;
            dateDao=new DateDao();
            Calendar tempCalendar=(Calendar) c.clone();
            dateDao.setCalendar(tempCalendar);
            // monthType is -1 for previous-month cells, 0 for the shown month and 1 for next-month
            // cells.
            dateDao.setMonthType(-1);
            dateDao.setRect(rect);
            dateDaos.add(dateDao);
        }
        for (int i = 1; i <= monthLength; i++) {


            calendarIn.set(Calendar.DAY_OF_MONTH, i);
            x = mMarginwidth + weekwidth * (count - 1);
            count++;

            rect = new Rect();
            rect.left = (int) x;
            rect.top = (int) (y - mDayInterval / 2f) - DayPaddingOffset;
            rect.right = (int)(x + weekwidth)-2;
            rect.bottom = (int) (y + mDayInterval / 2f) - DayPaddingOffset-2;

            Calendar tempCal=(Calendar) calendarIn.clone();
            dateDao=new DateDao();
            dateDao.setCalendar(tempCal);
            dateDao.setMonthType(0);
            dateDao.setRect(rect);
            dateDaos.add(dateDao);


            if (count > 7) {
                y = y + mDayInterval;
                count = 1;
            }


        }
        int nextMonthDay = count;
        if (nextMonthDay > 1) {
            for (int i = 0; i <= 7 - count; i++) {
                Calendar c = (Calendar) calendarIn.clone();
                c.add(Calendar.DAY_OF_MONTH, i + 1);
                x = mMarginwidth + weekwidth * (nextMonthDay - 1);
                nextMonthDay++;

                rect = new Rect();
                rect.top = (int) (y - mDayInterval / 2f) - DayPaddingOffset;
                rect.left = (int) x;

                rect.right = (int) (x + weekwidth)-2;

                rect.bottom = (int) (y + mDayInterval / 2f) - DayPaddingOffset-2;

                Calendar tempCal=(Calendar) c.clone();
                dateDao=new DateDao();
                dateDao.setCalendar(tempCal);
                dateDao.setMonthType(1);
                dateDao.setRect(rect);
                dateDaos.add(dateDao);


            }
        }

        // The colours are reset to 0 first because 0 means "no dot" in drawPoint, and the lists
        // are rebuilt on every draw.
        if(maps.size()>0) {
            dateDaoPoints.clear();
            dateDaoPoints.addAll(dateDaos);

            for (DateDao dd : dateDaoPoints) {

                dd.setNeverColor(0);
                dd.setPartColor(0);
                dd.setPaidColor(0);

                // One key per status suffix is checked: 0 gives the never-paid dot, 1 the partly
                // paid ring and 2 the fully paid dot; countPoint records how many matched (0 to
                // 3).
                String datetime = MEntity.formatYYMMDD(dd.getCalendar());

                String neverDate = datetime + ","+0;
                String partDate = datetime + ","+1;
                String alldate = datetime + ","+2;

                int poindCount = 0;

                if (maps.containsKey(neverDate)) {

                    // Cell calendars carry an earlier time of day than calendarToday, so a cell
                    // for today's date also tests as before; the same-date check keeps today grey,
                    // and only strictly earlier days turn red.
                    if (dd.getCalendar().before(calendarToday)) {

                        if((dd.getCalendar().get(Calendar.YEAR)==calendarToday.get(Calendar.YEAR))
                                &&(dd.getCalendar().get(Calendar.MONTH)==calendarToday.get(Calendar.MONTH))
                                &&(dd.getCalendar().get(Calendar.DAY_OF_MONTH)==calendarToday.get(Calendar.DAY_OF_MONTH))) {
                            dd.setNeverColor(neverGaryColor);
                        } else {
                            dd.setNeverColor(neverRedColor);
                        }

                    } else {
                        dd.setNeverColor(neverGaryColor);
                    }
                    poindCount++;
                }

                if (maps.containsKey(partDate)) {
                    dd.setPartColor(partPaidColor);
                    poindCount++;
                }

                if (maps.containsKey(alldate)) {
                    dd.setPaidColor(allPaidColor);
                    poindCount++;
                }

                dd.setCountPoint(poindCount);

            }
        } else {
            dateDaoPoints.clear();
        }
    }

    /**
     * Dots sit centred a little right of the cell centre (by a quarter of the digit width) and
     * four half-ascents below it; each dot has a radius of 6 px, and cells with a count of 0 draw
     * nothing.
     */
    private void drawPoint(Canvas canvas) {

        Rect rect = new Rect();
        for(DateDao dd:dateDaoPoints) {

            String s = "" + dd.getCalendar().get(Calendar.DAY_OF_MONTH);
            mDayPaint.getTextBounds(s, 0, s.length(), rect);

            int offSetY = Math.abs(rect.top / 2);
            int offSetX = Math.abs(rect.right/4);

            Rect r=dd.getRect();

            if(dd.getCountPoint()==1) {
                if(dd.getNeverColor()!=0) {
                    mDayPaint.setColor(dd.getNeverColor());
                    canvas.drawCircle((r.left + r.right+offSetX) / 2f,
                            (r.top + r.bottom) / 2f + 4*offSetY,
                            6f, mDayPaint);
                } else if(dd.getPartColor()!=0) {
                    // Partly paid is drawn with the stroked partPaidPaint, so it appears as a ring
                    // rather than a filled dot.
                    canvas.drawCircle((r.left + r.right+offSetX) / 2f,
                            (r.top + r.bottom) / 2f + 4*offSetY,
                            6f, partPaidPaint);
                } else if(dd.getPaidColor()!=0) {
                    mDayPaint.setColor(dd.getPaidColor());
                    canvas.drawCircle((r.left + r.right+offSetX) / 2f,
                            (r.top + r.bottom) / 2f + 4*offSetY,
                            6f, mDayPaint);
                }


            } else if(dd.getCountPoint()==2) {
                // Two dots are placed 12 px left and right of centre, in the order never, part,
                // paid, with the first matching state on the left.
                if(dd.getNeverColor()!=0&&dd.getPartColor()!=0) {
                    mDayPaint.setColor(dd.getNeverColor());
                    canvas.drawCircle((r.left + r.right+offSetX) / 2f - 12,
                            (r.top + r.bottom) / 2f + 4*offSetY,
                            6f, mDayPaint);

                    canvas.drawCircle((r.left + r.right+offSetX) / 2f + 12,
                            (r.top + r.bottom) / 2f + 4*offSetY,
                            6f, partPaidPaint);
                } else if(dd.getNeverColor()!=0&&dd.getPaidColor()!=0) {
                    mDayPaint.setColor(dd.getNeverColor());
                    canvas.drawCircle((r.left + r.right+offSetX) / 2f - 12,
                            (r.top + r.bottom) / 2f + 4*offSetY,
                            6f, mDayPaint);

                    mDayPaint.setColor(dd.getPaidColor());
                    canvas.drawCircle((r.left + r.right+offSetX) / 2f + 12,
                            (r.top + r.bottom) / 2f + 4*offSetY,
                            6f, mDayPaint);
                } else if(dd.getPaidColor()!=0&&dd.getPartColor()!=0) {
                    canvas.drawCircle((r.left + r.right+offSetX) / 2f - 12,
                            (r.top + r.bottom) / 2f + 4*offSetY,
                            6f, partPaidPaint);

                    mDayPaint.setColor(dd.getPaidColor());
                    canvas.drawCircle((r.left + r.right+offSetX) / 2f + 12,
                            (r.top + r.bottom) / 2f+4*offSetY,
                            6f, mDayPaint);

                }

            } else if(dd.getCountPoint()==3) {
                // With all three states present, the never, paid and part dots are drawn at -18, 0
                // and +18 px.
                mDayPaint.setColor(dd.getNeverColor());
                canvas.drawCircle((r.left + r.right+offSetX) / 2f - 18,
                        (r.top + r.bottom) / 2f + 4*offSetY,
                        6f, mDayPaint);

                mDayPaint.setColor(dd.getPaidColor());
                canvas.drawCircle((r.left + r.right+offSetX) / 2f,
                        (r.top + r.bottom) / 2f + 4*offSetY,
                        6f, mDayPaint);

                canvas.drawCircle((r.left + r.right+offSetX) / 2f + 18,
                        (r.top + r.bottom) / 2f + 4*offSetY,
                        6f, partPaidPaint);


            }

        }


    }

    // 触屏事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;

        int action = event.getAction();
        // Down, move, up and cancel are all fed to the detector and reported as handled, so the
        // view keeps receiving the rest of the gesture.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mGestureDetector.onTouchEvent(event);
                handled = true;
                break;

            case MotionEvent.ACTION_MOVE:
                mGestureDetector.onTouchEvent(event);
                handled = true;
                break;

            case MotionEvent.ACTION_UP:
                mGestureDetector.onTouchEvent(event);
                handled = true;
                break;

            case MotionEvent.ACTION_CANCEL:
                mGestureDetector.onTouchEvent(event);
                handled = true;
                break;

            default:
                // Any other action is handled only if the detector or the base View consumes it.
                if (mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event)) {
                    handled = true;
                }
                break;
        }

        return handled;
    }

    public void doSingleTapUp(MotionEvent ev) {
        setSelectionFromPosition((int) ev.getX(), (int) ev.getY());

    }

    /**
     * Uses the rectangles from the last draw, so a tap before the first draw matches nothing; only
     * the first cell that contains the point is reported.
     */
    private void setSelectionFromPosition(int x, int y) {
        DateDao clickDao;

        for(DateDao dao:dateDaos) {
            if(dao.getRect().contains(x,y)) {
                clickDao=dao;
                onCalendarDateClick.onDateClick(clickDao);
                break;
            }
        }

    }


    class CalendarGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Reports the down event as consumed so the detector goes on to report onSingleTapUp.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            doSingleTapUp(e);
            return true;
        }
    }

    private void initDayPaint() {
        mDayPaint = new Paint();
        mDayPaint.setAntiAlias(true);
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setStyle(Paint.Style.FILL);
        mDayPaint.setTypeface(mTypeFace);
        mDayPaint.setTextSize(mDayPaintSize);

        // Stroked with a 2 px width, so each partly paid marker is a ring in partPaidColor, which
        // initAttrs must have set already.
        partPaidPaint=new Paint();
        partPaidPaint.setAntiAlias(true);
        partPaidPaint.setTextAlign(Paint.Align.CENTER);
        partPaidPaint.setStyle(Paint.Style.STROKE);
        partPaidPaint.setTypeface(mTypeFace);
        partPaidPaint.setTextSize(mDayPaintSize);
        partPaidPaint.setStrokeWidth(2.0f);
        partPaidPaint.setColor(partPaidColor);
    }

    private void initTabletPaint() {
        mTabletEvent = new Paint();
        mTabletEvent.setAntiAlias(true);
        mTabletEvent.setTextAlign(Paint.Align.CENTER);
        mTabletEvent.setStyle(Paint.Style.FILL);
        mTabletEvent.setTypeface(mTypeFace);
        mTabletEvent.setTextSize(mDayPaintSize);
    }


    /**
     * Sets the month to draw, the first weekday as a Calendar constant, and the header labels in
     * column order. It then rebuilds the Julian window from baseTime and checks the real clock for
     * today.
     */
    public void setselectedtime(long baseTime, Time selectedtime, int first_week_day, String[] weeks) {

        this.mSelectedTime = selectedtime;
        this.firstDayOfWeek = first_week_day;
        this.weeks = weeks;


        mBaseDate.set(baseTime);

        mFirstJulianDay = Time.getJulianDay(mBaseDate.toMillis(false), mBaseDate.gmtoff);

        Time t = new Time();
        t.set(mBaseDate);
        t.month += 1;
        // toMillis normalises the overflowed month, so month 11 plus one becomes January of the
        // next year.
        mLastJulianDay = Time.getJulianDay(t.toMillis(false), t.gmtoff);

        updateToday();
        invalidate();
    }


    /**
     * Same as setselectedtime, except that mToday is taken from baseTime instead of the clock.
     */
    public void setselectedtimeDay(long baseTime, Time selectedtime, int first_week_day, String[] weeks) {
        this.mSelectedTime = selectedtime;
        this.firstDayOfWeek = first_week_day;
        this.weeks = weeks;


        mBaseDate.set(baseTime);

        mFirstJulianDay = Time.getJulianDay(mBaseDate.toMillis(false), mBaseDate.gmtoff);

        Time t = new Time();
        t.set(mBaseDate);
        t.month += 1;
        mLastJulianDay = Time.getJulianDay(t.toMillis(false), t.gmtoff);

        // the base time itself is treated as "today"
        mToday.set(baseTime);
        mToday.normalize(true);
        int julianToday = Time.getJulianDay(mToday.toMillis(false), mToday.gmtoff);
        // julianToday equals mFirstJulianDay here, so mHasToday is true, and the circle lands on
        // baseTime's day whenever that day is in the drawn month.
        mHasToday = julianToday >= mFirstJulianDay && julianToday < mLastJulianDay;

        invalidate();
    }


    /**
     * The map replaces the old one and is only read at the next draw, where an empty map clears
     * all dots.
     */
    public void refreshViewData(HashMap<String,Integer> maps) {
        this.maps=maps;
        invalidate();

    }

    /**
     * MyApplication.firstWeekDay values 1 to 6 become Calendar constants 2 to 7 (MONDAY to
     * SATURDAY), and any other value becomes 1 (SUNDAY). setselectedtime later overwrites this
     * field with its own argument.
     */
    public void getFirstDayOfWeek() {
        if (MyApplication.firstWeekDay == 1) {
            firstDayOfWeek = 2;
        } else if (MyApplication.firstWeekDay == 2) {
            firstDayOfWeek = 3;
        } else if (MyApplication.firstWeekDay == 3) {
            firstDayOfWeek = 4;
        } else if (MyApplication.firstWeekDay == 4) {
            firstDayOfWeek = 5;
        } else if (MyApplication.firstWeekDay == 5) {
            firstDayOfWeek = 6;
        } else if (MyApplication.firstWeekDay == 6) {
            firstDayOfWeek = 7;
        } else {
            firstDayOfWeek = 1;
        }
    }
}
