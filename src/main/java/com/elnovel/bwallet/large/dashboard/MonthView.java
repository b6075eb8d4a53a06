/*
 * Draws one month as a grid of seven columns under a row of weekday labels, fades the leading and
 * trailing days of the neighbouring months, circles one marked date and puts up to three coloured
 * dots under days that have keys in a map. Each onDraw first paints the numbers, then rebuilds the
 * list of cell rectangles with their dot flags, then paints the dots from that list. Taps are
 * tested against the rectangles from the last draw and reported to the hosting context through
 * OnCalendarDateClick. setselectedtime or setselectedtimeDay must run before the first draw,
 * because drawing reads the selected Time they store.
 */
package com.elnovel.bwallet.large.dashboard;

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
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class MonthView extends View {
    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The hosting context must implement OnCalendarDateClick; any other context makes this
        // cast throw ClassCastException.
        this.onCalendarDateClick = (OnCalendarDateClick) this.context;
        Resources resources = context.getResources();
        String[] weekNames = resources.getStringArray(R.array.week_name);
        // This is captured once here, so the weekday label and date shown in blue as today stay on
        // the construction day until the view is rebuilt.
        todayCalendar = Calendar.getInstance();
        int weekDay = todayCalendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs 1 (Sunday) to 7, so weekDay - 1 indexes a Sunday-first array; week_name
        // must be ordered Sunday first to match that mapping.
        todayWeek = weekNames[weekDay - 1];
        // This sets a first-day default from the app setting; setselectedtime and
        // setselectedtimeDay overwrite it with the caller's value.
        getFirstDayOfWeek();
        initAttrs();
        initPaint();
        initView();
    }

    private void initAttrs() {
        mDayTextTodayColor = getResources().getColor(R.color.today_text_color);
        if(Utils.isLightMode(context)){
            mDayTextNormalColor = getResources().getColor(R.color.text_black1);
        }else {
            mDayTextNormalColor = getResources().getColor(R.color.white);
        }
        mMonthTodayColor = ContextCompat.getColor(getContext(), R.color.text_blue);
        expenseColor = ContextCompat.getColor(getContext(), R.color.expense_red);
        incomeColor = ContextCompat.getColor(getContext(), R.color.allpaid);
        transferColor = ContextCompat.getColor(getContext(), R.color.tranfar_gray);
        textTodayColor = context.getResources().getColor(R.color.text_blue);
    }

    private void initPaint() {
        // The typeface is loaded before the paints are built because initDayPaint and
        // initTabletPaint apply it, and the size comes next since every paint reads mDayPaintSize.
        mTypeFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/roboto_regular.ttf");
        initPaintSize();
        initToDayPaint();
        initDayPaint();
        initTabletPaint();
    }

    private void initPaintSize() {
        mDayPaintSize = getResources().getDimensionPixelSize(
                R.dimen.text_size_14);
    }

    private void initView() {
        Resources res = context.getResources();
        mMonthMarginTop = res.getDimensionPixelSize(
                R.dimen.DIMEN_96PX);
        mMonthMarginBottom = res.getDimensionPixelSize(
                R.dimen.DIMEN_60PX);
        // mToday holds the date that gets the circle: the current time after updateToday, or the
        // given date after setselectedtimeDay.
        mToday = new Time();
        mGestureDetector = new GestureDetector(context, new CalendarGestureListener());
        dateDaos = new ArrayList<DateDao>();
        dateDaoPoints = new ArrayList<DateDao>();
        maps = new HashMap<String, Integer>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        doDraw(canvas);
    }

    private void doDraw(Canvas canvas) {
        // Sizes are recomputed from the measured size on every draw, so the grid follows the
        // current layout.
        setElementSize();
        mCalendar = Calendar.getInstance();
        // Time.month and Calendar.MONTH are both zero-based, so the month passes through
        // unchanged.
        mCalendar.set(mSelectedTime.year, mSelectedTime.month, mSelectedTime.monthDay);
        mCalendar.setFirstDayOfWeek(firstDayOfWeek);
        // Both passes put the first date row one row below the weekday labels, which sit on the
        // mMonthMarginTop baseline; they must use the same y so the tap rectangles line up with
        // the drawn numbers.
        drawDayText(mCalendar, mCalendar.get(Calendar.MONTH), canvas, mMonthMarginTop + mDayInterval);
        // initData must run after drawDayText, which clears dateDaos, and before drawPoint, which
        // reads the dot list built here.
        initData(mCalendar, mMonthMarginTop + mDayInterval);
        drawPoint(canvas);
    }

    private float mMonthWidth;
    private int mMonthHeight;
    private int mMonthMarginTop;
    private int mMonthMarginBottom;
    private float mDayInterval;

    private void setElementSize() {
        mMonthWidth = getMeasuredWidth();
        mMonthHeight = getMeasuredHeight() - mMonthMarginBottom;
        // Row height is the height left after the bottom margin, split into
        // DashboardFragment.week_month_count rows.
        mDayInterval = mMonthHeight / DashboardFragment.week_month_count;
        // The width is split into 7.5 columns; seven are used and the spare half column becomes
        // equal side margins. For a 750 px view, weekwidth is 100 and mMarginwidth is 25.
        weekwidth = mMonthWidth / 7.5f;
        mMarginwidth = (int) ((mMonthWidth - weekwidth * 7) / 2);
    }

    private int mMonthTodayColor, mDayTextNormalColor,
            mDayTextTodayColor;
    private Paint mTabletEvent;
    private Typeface mTypeFace;
    private Paint mToDayPaint;

    private void initToDayPaint() {
        mToDayPaint = new Paint();
        mToDayPaint.setAntiAlias(true);
        mToDayPaint.setColor(mMonthTodayColor);
        mToDayPaint.setTextSize(mDayPaintSize);
    }

    private Paint mDayPaint;
    private float weekwidth;
    private int mMarginwidth;
    private int mDayPaintSize;

    private Time mToday;
    /**
     * mFirstJulianDay and mLastJulianDay bound a half-open range of Julian days inside which
     * mToday is allowed to get the circle.
     */
    private int mFirstJulianDay;
    private int mLastJulianDay;
    /**
     * This flag gates the filled circle in drawDayText; updateToday and setselectedtimeDay set it.
     */
    private boolean mHasToday = false;

    public void updateToday() {
        // normalize(true) ignores the DST flag when resolving the fields before the conversion to
        // millis.
        mToday.setToNow();
        mToday.normalize(true);
        int julianToday = Time.getJulianDay(mToday.toMillis(false),
                mToday.gmtoff);
        if (julianToday >= mFirstJulianDay && julianToday < mLastJulianDay) {
            mHasToday = true;
        } else {
            mHasToday = false;
        }
    }

    private void drawDayText(Calendar mCalendar, int currentMonth, Canvas canvas,
                             float y) {
        // The method works on a clone set to day 1, so the caller's calendar is not moved.
        Calendar mCal = (Calendar) mCalendar.clone();
        mCal.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), 1);
        int days = mCal.getActualMaximum(Calendar.DATE);
        int weekDay = mCal.get(Calendar.DAY_OF_WEEK);
        dateDaos.clear();
        int textHeightReal;
        Rect rect = new Rect();
        // Half the ascent of a two-digit sample stands for half the text height; it centres the
        // circle on the digits.
        mDayPaint.getTextBounds("15", 0, 2, rect);
        mDayPaint.setColor(mDayTextNormalColor);
        mDayPaint.setAlpha(255);
        textHeightReal = Math.abs(rect.top / 2);
        // start is the 1-based column of day 1. For a month beginning on Wednesday (weekDay 4)
        // with Monday first (firstDayOfWeek 2), start is 3, so two previous-month days fill
        // columns 1 and 2. Sunday with Monday first gives 0, which wraps to 7.
        int start = weekDay - (firstDayOfWeek - 1);
        if (start < 1) {
            start = start + 7;
        }
        int x = 1;
        float countWidth;
        // Labels come from the weeks array in column order; a label turns blue only when its text
        // equals todayWeek exactly, so weeks must use the same strings as R.array.week_name.
        for (; x <= 7; x++) {
            countWidth = mMarginwidth + weekwidth * (x - 1);
            String week = weeks[x - 1];
            if (todayWeek.equals(week)) {
                mDayPaint.setColor(textTodayColor);
            } else {
                mDayPaint.setColor(mDayTextNormalColor);
            }
            canvas.drawText(week, (float) (countWidth + weekwidth / 2), mMonthMarginTop, mDayPaint);
        }
        // The offset -start + i walks back from day 1, so column start - 1 gets the last day of
        // the previous month.
        for (int i = 1; i < start; i++) {
            Calendar mCali = (Calendar) mCal.clone();
            mCali.add(Calendar.DATE, -start + i);
            countWidth = mMarginwidth + weekwidth * (i - 1);
            mDayPaint.setColor(mDayTextNormalColor);
            // setAlpha after setColor fades these cells; the next setColor call restores the
            // colour's own alpha, so current-month days are drawn unfaded.
            mDayPaint.setAlpha(90);
            canvas.drawText(mCali.get(Calendar.DATE) + "", (float) (countWidth + weekwidth / 2), y, mDayPaint);
        }
        int currentDay;
        for (int day = 1; day <= days; day++) {
            currentDay = day;
            mCal.set(Calendar.DATE, day);
            // start now tracks the column of the day being drawn; after column 7 it wraps to 1 and
            // y moves down one row.
            countWidth = mMarginwidth + weekwidth * (start - 1);
            start++;
            // The circle needs mToday inside the range from the last setselectedtime call and
            // matching this day and month; it is drawn before the number so the digits stay on
            // top.
            if (mHasToday && (day == mToday.monthDay) && (currentMonth == mToday.month)) {
                mDayPaint.setColor(mDayTextTodayColor);
                mTabletEvent.setColor(mMonthTodayColor);
                canvas.drawCircle((float) (countWidth + weekwidth / 2), y - textHeightReal, 2.5f*textHeightReal, mTabletEvent);
            } else if (mCal.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) && mCal.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH) && mCal.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH)) {
                mDayPaint.setColor(textTodayColor);
            } else {
                mDayPaint.setColor(mDayTextNormalColor);
            }
            canvas.drawText(currentDay + "", (float) (countWidth + weekwidth / 2), y, mDayPaint);
            if (start > 7) {
                start = 1;
                y += mDayInterval;
            }
        }
        // A start above 1 means the last row is only partly filled. mCal is left on the month's
        // last day, so adding i + 1 gives next-month days 1, 2 and on; with the last day in column
        // 5, start is 6 and two cells are drawn.
        if (start > 1) {
            int k = start;
            for (int i = 0; i <= 7 - start; i++) {
                Calendar mCali = (Calendar) mCal.clone();
                mCali.add(Calendar.DATE, i + 1);
                countWidth = mMarginwidth + weekwidth * (k - 1);
                k++;
                mDayPaint.setColor(mDayTextNormalColor);
                mDayPaint.setAlpha(90);
                canvas.drawText(mCali.get(Calendar.DATE) + "", (float) (countWidth + weekwidth / 2), y, mDayPaint);
            }
        }

    }

    /**
     * Rebuilds dateDaos with one tap rectangle per drawn cell, using the same column and row walk
     * as drawDayText, then flags which cells get dots.
     */
    private void initData(Calendar mCalendar, float y) {
        Calendar mCal = (Calendar) mCalendar.clone();
        mCal.set(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), 1);
        int days = mCal.getActualMaximum(Calendar.DATE);
        int weekDay = mCal.get(Calendar.DAY_OF_WEEK);
        dateDaos.clear();
        int textHeightReal;
        Rect rect = new Rect();
        mDayPaint.getTextBounds("15", 0, 2, rect);
        textHeightReal = Math.abs(rect.top / 2);
        /**
         * Start
         */
        int start = weekDay - (firstDayOfWeek - 1);
        if (start < 1) {
            start = start + 7;
        }
        /**
         * First Row
         */
        for (int i = 1; i < start; i++) {
            Calendar mCali = (Calendar) mCal.clone();
            mCali.add(Calendar.DATE, -start + i);
            float countWidth = mMarginwidth + weekwidth * (i - 1);
            // Each cell spans its column less a 2 px gap at right and bottom, and one row height
            // centred on the middle of the digits (baseline y minus textHeightReal).
            Rect rects = new Rect();
            rects.left = (int) (countWidth);
            rects.top = (int) (y - mDayInterval / 2) - (textHeightReal);
            rects.right = (int) (countWidth + weekwidth) - 2;
            rects.bottom = (int) (y + mDayInterval / 2) - (textHeightReal) - 2;
            Calendar mCal1 = (Calendar) mCali.clone();
            DateDao day = new DateDao();
            day.setCalendar(mCal1);
            // Month type marks previous (-1), current (0) and next (1) month cells; taps on all
            // three are reported.
            day.setMonthType(-1);
            day.setRect(rects);
            dateDaos.add(day);
        }
        /**
         * Days of the current month
         */
        for (int day = 1; day <= days; day++) {
            mCal.set(Calendar.DATE, day);
            float countWidth = mMarginwidth + weekwidth * (start - 1);
            start++;
            Rect rects = new Rect();
            rects.left = (int) (countWidth);
            rects.top = (int) (y - mDayInterval / 2) - (textHeightReal);
            rects.right = (int) (countWidth + weekwidth) - 2;
            rects.bottom = (int) (y + mDayInterval / 2) - (textHeightReal) - 2;
            // A clone per cell is needed because mCal is moved to the next date on each pass.
            Calendar mCal7 = (Calendar) mCal.clone();
            DateDao day1 = new DateDao();
            day1.setCalendar(mCal7);
            day1.setMonthType(0);
            day1.setRect(rects);
            dateDaos.add(day1);
            /**
             * Counting goes to the next line
             */
            if (start > 7) {
                start = 1;
                y += mDayInterval;
            }
        }
        /**
         * Fill in the next month
         */
        if (start > 1) {
            int ni = start;
            for (int i = 0; i <= 7 - start; i++) {
                Calendar mCali = (Calendar) mCal.clone();
                mCali.add(Calendar.DATE, i + 1);
                float countWidth = mMarginwidth + weekwidth * (ni - 1);
                ni++;
                Rect rects = new Rect();
                rects.left = (int) (countWidth);
                rects.top = (int) (y - mDayInterval / 2) - (textHeightReal);
                rects.right = (int) (countWidth + weekwidth) - 2;
                rects.bottom = (int) (y + mDayInterval / 2) - (textHeightReal) - 2;
                Calendar mCal1 = (Calendar) mCali.clone();
                DateDao day = new DateDao();
                day.setCalendar(mCal1);
                day.setMonthType(1);
                day.setRect(rects);
                dateDaos.add(day);
            }
        }
        /**
         * Handle data with dots
         */
        if (maps.size() > 0) {
            // dateDaoPoints holds the same DateDao objects as dateDaos, so the flags set here are
            // also seen by the tap handler.
            dateDaoPoints.clear();
            dateDaoPoints.addAll(dateDaos);
            for (DateDao day : dateDaoPoints) {
                day.setExpense(false);
                day.setIncome(false);
                day.setTransfer(false);
                int count = 0;
                // A key is the formatted date plus a suffix: ",0" or ",-1" sets the expense dot,
                // ",1" income and ",4" transfer. Only the presence of a key counts, not its
                // Integer value, so countPoint ends between 0 and 3.
                String datekey = MEntity.formatYYMMDD(day.getCalendar());
                String datekey0 = datekey + ",0";
                String datekey3 = datekey + ",-1";
                String datekey1 = datekey + ",1";
                String datekey2 = datekey + ",4";
                if (maps.containsKey(datekey0) || maps.containsKey(datekey3)) {
                    day.setExpense(true);
                    count = count + 1;
                }
                if (maps.containsKey(datekey1)) {
                    day.setIncome(true);
                    count = count + 1;
                }
                if (maps.containsKey(datekey2)) {
                    day.setTransfer(true);
                    count = count + 1;
                }
                day.setCountPoint(count);
            }
        } else {
            // An empty map clears the dot list so no dots are drawn; the map must be non-null
            // because size() is read on each draw.
            dateDaoPoints.clear();
        }
    }

    /**
     * Dots have a 6 px radius and sit 4 textHeightReal below the cell middle; their centre x is
     * the cell middle shifted right by an eighth of the digits' bounds width. One kind gives one
     * dot, two sit 12 px either side, and three go at -18, 0 and +18 px in expense, income,
     * transfer order. A count of 0 draws nothing.
     */
    private void drawPoint(Canvas canvas) {
        Rect rect = new Rect();
        for (DateDao day : dateDaoPoints) {
            String currentDay = day.getCalendar().get(Calendar.DATE) + "";
            mDayPaint.getTextBounds(currentDay, 0, currentDay.length(), rect);
            int textHeightReal = Math.abs(rect.top / 2);
            int textWidthReal = Math.abs(rect.right / 4);
            Rect rects = day.getRect();
            if (day.getCountPoint() == 1) {
                if (day.isExpense()) {
                    mDayPaint.setColor(expenseColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                } else if (day.isIncome()) {
                    mDayPaint.setColor(incomeColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                } else if (day.isTransfer()) {
                    mDayPaint.setColor(transferColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                }
            } else if (day.getCountPoint() == 2) {
                if (day.isExpense() && day.isIncome()) {
                    mDayPaint.setColor(expenseColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f-12f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                    mDayPaint.setColor(incomeColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f+12f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                } else if (day.isExpense() && day.isTransfer()) {
                    mDayPaint.setColor(expenseColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f-12f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                    mDayPaint.setColor(transferColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f+12f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                } else if (day.isIncome() && day.isTransfer()) {
                    mDayPaint.setColor(incomeColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f-12f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                    mDayPaint.setColor(transferColor);
                    canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f+12f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                }
            } else if (day.getCountPoint() == 3) {
                mDayPaint.setColor(expenseColor);
                canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f-18f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                mDayPaint.setColor(incomeColor);
                canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
                mDayPaint.setColor(transferColor);
                canvas.drawCircle((rects.left + rects.right + textWidthReal) / 2f+18f, ((rects.top + rects.bottom) / 2f) + 4 * textHeightReal, 6f, mDayPaint);
            }
        }
    }

    private GestureDetector mGestureDetector;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each of these four actions goes to the detector and returns true, so the view takes the
        // gesture from ACTION_DOWN on and keeps receiving the rest of it; other actions fall
        // through.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mGestureDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                mGestureDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
                mGestureDetector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                mGestureDetector.onTouchEvent(event);
                return true;
        }
        if (mGestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    class CalendarGestureListener extends
            GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            doSingleTapUp(e);
            return true;
        }
    }

    public void doSingleTapUp(MotionEvent event) {
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        setSelectionFromPosition(touchX, touchY);
    }

    /**
     * Rectangles from the last draw are checked in order and the first hit is reported.
     * Rect.contains excludes the right and bottom edges, so a tap in the 2 px gaps, outside the
     * grid or before the first draw reports nothing.
     */
    private void setSelectionFromPosition(int touchX, int touchY) {
        for (DateDao day : dateDaos) {
            if (day.getRect().contains(touchX, touchY)) {
                onCalendarDateClick.onDateClick(day);
                return;
            }
        }
    }

    private void initDayPaint() {
        mDayPaint = new Paint();
        mDayPaint.setAntiAlias(true);
        mDayPaint.setTextAlign(Paint.Align.CENTER);
        mDayPaint.setStyle(Paint.Style.FILL);
        mDayPaint.setTypeface(mTypeFace);
        mDayPaint.setTextSize(mDayPaintSize);
    }

    private void initTabletPaint() {
        mTabletEvent = new Paint();
        mTabletEvent.setAntiAlias(true);
        mTabletEvent.setTextAlign(Paint.Align.CENTER);
        mTabletEvent.setStyle(Paint.Style.FILL);
        mTabletEvent.setTypeface(mTypeFace);
        mTabletEvent.setTextSize(mDayPaintSize);
    }

    private Calendar mCalendar;
    private Time mSelectedTime;
    private int firstDayOfWeek;
    private Time mBaseDate=new Time();
    private String[] weeks;

    /**
     * This stores a reference to the caller's Time, not a copy, and replaces firstDayOfWeek and
     * the labels. The range runs from baseDate to the same day one month later, as toMillis
     * normalises month++, and updateToday tests the current time against it.
     */
    public void setselectedtime(long baseDate, Time mSelectedTime,
                                int firstDayOfWeek, String[] weeks) {
        this.mSelectedTime = mSelectedTime;
        this.firstDayOfWeek = firstDayOfWeek;
        this.weeks = weeks;
        mBaseDate.set(baseDate);
        mFirstJulianDay = Time.getJulianDay(mBaseDate.toMillis(false),
                mBaseDate.gmtoff);
        Time lastMonth = new Time();
        lastMonth.set(mBaseDate);
        lastMonth.month++;
        mLastJulianDay = Time.getJulianDay(lastMonth.toMillis(false),
                lastMonth.gmtoff);
        updateToday();
        invalidate();
    }

    /**
     * This matches setselectedtime except that mToday becomes baseDate instead of now; as the
     * range begins at baseDate, that date passes the check and is circled when its day and month
     * are drawn.
     */
    public void setselectedtimeDay(long baseDate, Time mSelectedTime,
                                   int firstDayOfWeek, String[] weeks) {
        this.mSelectedTime = mSelectedTime;
        this.firstDayOfWeek = firstDayOfWeek;
        this.weeks = weeks;
        mBaseDate.set(baseDate);
        mFirstJulianDay = Time.getJulianDay(mBaseDate.toMillis(false),
                mBaseDate.gmtoff);
        Time lastMonth = new Time();
        lastMonth.set(mBaseDate);
        lastMonth.month++;
        mLastJulianDay = Time.getJulianDay(lastMonth.toMillis(false),
                lastMonth.gmtoff);
        mToday.set(baseDate);
        mToday.normalize(true);
        int julianToday = Time.getJulianDay(mToday.toMillis(false),
                mToday.gmtoff);
        if (julianToday >= mFirstJulianDay && julianToday < mLastJulianDay) {
            mHasToday = true;
        } else {
            mHasToday = false;
        }
        invalidate();
    }
    private ArrayList<DateDao> dateDaos;

    private HashMap<String, Integer> maps;
    private ArrayList<DateDao> dateDaoPoints;

    /**
     * The caller's map is kept by reference, and the dots are rebuilt from it on the next draw.
     */
    public void refreshViewData(HashMap<String, Integer> maps) {
        this.maps = maps;
        invalidate();
    }

    private int expenseColor;
    private int incomeColor;
    private int transferColor;

    private String todayWeek;
    private Calendar todayCalendar;
    private int textTodayColor;
    private Context context;

    /**
     * Maps MyApplication.firstWeekDay n from 1 to 6 to Calendar day n + 1 (MONDAY for 1 through
     * SATURDAY for 6) and any other value to Calendar.SUNDAY.
     */
    public void getFirstDayOfWeek(){
        if(MyApplication.firstWeekDay==1){
            firstDayOfWeek=2;
        }else if(MyApplication.firstWeekDay==2){
            firstDayOfWeek=3;
        }else if(MyApplication.firstWeekDay==3){
            firstDayOfWeek=4;
        }else if(MyApplication.firstWeekDay==4){
            firstDayOfWeek=5;
        }else if(MyApplication.firstWeekDay==5){
            firstDayOfWeek=6;
        }else if(MyApplication.firstWeekDay==6){
            firstDayOfWeek=7;
        }else{
            firstDayOfWeek=1;
        }
    }

    private OnCalendarDateClick onCalendarDateClick;
}
