package com.elnovel.bwallet.stretch.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.stretch.helper.CalendarHelper;
import com.elnovel.bwallet.utils.Utils;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The cash-flow calendar: one page is a month, or a week once the calendar is stretched up (a
 * vertical fling switches between the two while stretching is enabled). A horizontal fling turns
 * the page, a tap checks a day. Today and the checked day are marked, and a day gets one dot for
 * each kind of transaction (expense, income, transfer) in the point data. Every change of the
 * checked day by the user is reported to the OnCalendarChangedListener and kept, as the only
 * entry, in CalendarHelper.mTotalCheckedListDate.
 */
public class Miui10Calendar extends View {

    public interface OnCalendarChangedListener {
        void onCalendarChange(Miui10Calendar baseCalendar, int year, int month, LocalDate localDate, boolean isClick);
    }

    private boolean isMonthMode;
    private boolean stretchEnable;
    /** A day of the page shown. */
    private LocalDate pageDate;
    private LocalDate checkDate;
    private LocalDate today;
    /** Column of the first day, 0 for Sunday to 6 for Saturday, as in WeekBar. */
    private final int firstWeekDay;
    private HashMap<String, Double> pointData = new HashMap<>();
    private OnCalendarChangedListener onCalendarChangedListener;

    private final int textColor, todayTextColor, checkedTextColor, otherMonthAlpha;
    private final int circleColor, expenseColor, incomeColor, transferColor;
    private final float circleRadius, pointRadius, pointSpace, rowHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        boolean light = Utils.isLightMode(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NCalendar);
        textColor = ta.getColor(R.styleable.NCalendar_solarTextColor,
                ContextCompat.getColor(context, light ? R.color.text_black1 : R.color.white));
        todayTextColor = ta.getColor(R.styleable.NCalendar_todaySolarTextColor, ContextCompat.getColor(context, R.color.colorPrimary));
        checkedTextColor = ta.getColor(R.styleable.NCalendar_checkedSolarTextColor, 0xFFFFFFFF);
        otherMonthAlpha = ta.getInt(R.styleable.NCalendar_otherMonthAlpha, 90);
        paint.setTextSize(ta.getDimension(R.styleable.NCalendar_solarTextSize, Utils.sp2px(context, 15f)));
        paint.setTextAlign(Paint.Align.CENTER);
        circleColor = ta.getColor(R.styleable.NCalendar_selectCircleColor, ContextCompat.getColor(context, R.color.colorPrimary));
        circleRadius = ta.getDimension(R.styleable.NCalendar_selectCircleRadius, Utils.dp2px(context, 16));
        pointRadius = ta.getDimension(R.styleable.NCalendar_pointRadius, Utils.dp2px(context, 2));
        pointSpace = ta.getDimension(R.styleable.NCalendar_pointSpace, Utils.dp2px(context, 7));
        expenseColor = ta.getColor(R.styleable.NCalendar_expensePointColor, ContextCompat.getColor(context, R.color.expense_red));
        incomeColor = ta.getColor(R.styleable.NCalendar_incomePointColor, ContextCompat.getColor(context, R.color.allpaid));
        transferColor = ta.getColor(R.styleable.NCalendar_transferPointColor, ContextCompat.getColor(context, R.color.tranfar_gray));
        rowHeight = ta.getDimension(R.styleable.NCalendar_calendarRowHeight, Utils.dp2px(context, 48));
        isMonthMode = ta.getInt(R.styleable.NCalendar_defaultCalendar, 0) == 0;
        // The same start day as WeekBar reads from this attribute, so the grid lines up with it.
        firstWeekDay = ta.getInt(R.styleable.NCalendar_firstDayOfWeek, 300 + MyApplication.firstWeekDay) - 300;
        ta.recycle();

        today = LocalDate.now();
        pageDate = today;
        checkDate = today;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                LocalDate date = getDateAt(e.getX(), e.getY());
                if (date != null) onClickDate(date);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    turnPage(velocityX < 0 ? 1 : -1);
                } else if (stretchEnable && isMonthMode == velocityY < 0) {
                    // Up folds the month to the checked day's week, down opens it again.
                    isMonthMode = !isMonthMode;
                    pageDate = checkDate;
                    requestLayout();
                    invalidate();
                }
                return true;
            }
        });
    }

    public void setStretchCalendarEnable(boolean enable) {
        stretchEnable = enable;
    }

    /**
     * The listener is told the checked day once the calendar is on screen, and on every change.
     */
    public void setOnCalendarChangedListener(OnCalendarChangedListener listener) {
        onCalendarChangedListener = listener;
        post(() -> notifyCalendarChanged(false));
    }

    /**
     * Keys are "MM-dd" + "type:" + parTransaction, as from selectTransactionGroup1: 0 and -1 are
     * expense, 1 income and 4 transfer.
     */
    public void setLayoutPointData(HashMap<String, Double> pointData) {
        this.pointData = pointData == null ? new HashMap<>() : pointData;
        invalidate();
    }

    /**
     * The weeks of the page shown, each from its first column to its last.
     */
    public List<List<LocalDate>> getCurrPagerDateList() {
        List<List<LocalDate>> weeks = new ArrayList<>();
        LocalDate start = isMonthMode ? pageDate.withDayOfMonth(1) : pageDate;
        LocalDate end = isMonthMode ? pageDate.dayOfMonth().withMaximumValue() : pageDate;
        for (LocalDate day = weekStart(start); !day.isAfter(end); day = day.plusWeeks(1)) {
            List<LocalDate> week = new ArrayList<>();
            for (int i = 0; i < 7; i++) week.add(day.plusDays(i));
            weeks.add(week);
        }
        return weeks;
    }

    /**
     * Checks localDate and turns to its page without telling the listener: the caller (the day
     * pager under the calendar, swiped by action 1 or -1) is already showing that day.
     */
    public void refreshCalendarCheck(LocalDate localDate, int action) {
        setCheckDate(localDate);
        pageDate = localDate;
        requestLayout();
        invalidate();
    }

    public void toToday() {
        today = LocalDate.now();
        setCheckDate(today);
        pageDate = today;
        requestLayout();
        invalidate();
        notifyCalendarChanged(false);
    }

    private LocalDate weekStart(LocalDate date) {
        // Joda counts Monday 1 to Sunday 7, so % 7 gives the Sunday-based column.
        return date.minusDays((date.getDayOfWeek() % 7 - firstWeekDay + 7) % 7);
    }

    private void setCheckDate(LocalDate date) {
        checkDate = date;
        CalendarHelper.mTotalCheckedListDate.clear();
        CalendarHelper.mTotalCheckedListDate.add(date);
    }

    private void notifyCalendarChanged(boolean isClick) {
        setCheckDate(checkDate);
        if (onCalendarChangedListener != null) {
            onCalendarChangedListener.onCalendarChange(this, checkDate.getYear(), checkDate.getMonthOfYear(), checkDate, isClick);
        }
    }

    private void onClickDate(LocalDate date) {
        // A day of the next or previous month, shown greyed, turns the page to that month.
        pageDate = date;
        setCheckDate(date);
        requestLayout();
        invalidate();
        notifyCalendarChanged(true);
    }

    /**
     * A new month checks today when it holds today, else its first day; a new week checks the
     * same weekday.
     */
    private void turnPage(int direction) {
        if (isMonthMode) {
            pageDate = pageDate.withDayOfMonth(1).plusMonths(direction);
            today = LocalDate.now();
            boolean holdsToday = pageDate.getYear() == today.getYear() && pageDate.getMonthOfYear() == today.getMonthOfYear();
            setCheckDate(holdsToday ? today : pageDate);
        } else {
            pageDate = pageDate.plusWeeks(direction);
            setCheckDate(checkDate.plusWeeks(direction));
        }
        requestLayout();
        invalidate();
        notifyCalendarChanged(false);
    }

    private LocalDate getDateAt(float x, float y) {
        List<List<LocalDate>> weeks = getCurrPagerDateList();
        int row = (int) (y / rowHeight);
        int column = (int) (x * 7 / getWidth());
        if (row < 0 || row >= weeks.size() || column < 0 || column > 6) return null;
        return weeks.get(row).get(column);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight * getCurrPagerDateList().size());
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<List<LocalDate>> weeks = getCurrPagerDateList();
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int row = 0; row < weeks.size(); row++) {
            for (int column = 0; column < 7; column++) {
                LocalDate date = weeks.get(row).get(column);
                float cx = cellWidth * column + cellWidth / 2;
                float cy = rowHeight * row + rowHeight / 2;
                int color = textColor;
                if (date.equals(checkDate)) {
                    paint.setColor(circleColor);
                    canvas.drawCircle(cx, cy, circleRadius, paint);
                    color = checkedTextColor;
                } else if (date.equals(today)) {
                    color = todayTextColor;
                }
                paint.setColor(color);
                if (isMonthMode && date.getMonthOfYear() != pageDate.getMonthOfYear()) {
                    paint.setAlpha(otherMonthAlpha);
                }
                canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, cy - (fm.ascent + fm.descent) / 2, paint);
                drawPoints(canvas, date, cx, cy + circleRadius - pointRadius * 3);
            }
        }
    }

    private void drawPoints(Canvas canvas, LocalDate date, float cx, float cy) {
        String key = date.toString("MM-dd") + "type:";
        List<Integer> colors = new ArrayList<>();
        if (pointData.containsKey(key + 0) || pointData.containsKey(key + -1)) colors.add(expenseColor);
        if (pointData.containsKey(key + 1)) colors.add(incomeColor);
        if (pointData.containsKey(key + 4)) colors.add(transferColor);
        float x = cx - pointSpace * (colors.size() - 1) / 2;
        for (int color : colors) {
            paint.setColor(color);
            canvas.drawCircle(x, cy, pointRadius, paint);
            x += pointSpace;
        }
    }
}
