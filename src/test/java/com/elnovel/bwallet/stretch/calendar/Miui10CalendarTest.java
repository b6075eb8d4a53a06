/*
 * Lays out a Miui10Calendar inside a bare activity under a plain Application, then checks its
 * first grid row and how a tap is reported. The view is measured at an exact width of 700 px with
 * its height left to the calendar, and it is laid out before any date is read. A listener copies
 * the reported year, month, date and click flag into an array. A down and an up touch inside one
 * cell are then compared against that cell's date, both in the report and in
 * CalendarHelper.mTotalCheckedListDate.
 */
package com.elnovel.bwallet.stretch.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.stretch.helper.CalendarHelper;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The cash-flow calendar: its grid starts on the set first weekday, and a tapped day is the day reported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Miui10CalendarTest {

    @Test
    public void tapChecksAndReportsTheDayUnderTheFinger() {
        // Set by hand before the calendar is built; with 1, the first column is expected to be
        // Monday.
        MyApplication.firstWeekDay = 1;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Miui10Calendar calendar = new Miui10Calendar(activity, null);
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        // An array, because the lambda can only capture an effectively final local; its slots hold
        // year, month, date and the click flag.
        Object[] reported = new Object[4];
        calendar.setOnCalendarChangedListener((baseCalendar, year, month, date, isClick) -> {
            reported[0] = year;
            reported[1] = month;
            reported[2] = date;
            reported[3] = isClick;
        });

        List<List<LocalDate>> weeks = calendar.getCurrPagerDateList();
        LocalDate first = weeks.get(0).get(0);
        assertEquals(DateTimeConstants.MONDAY, first.getDayOfWeek());
        // The first cell falls on or before the 1st of this month and less than a week before it,
        // so the first row holds the 1st.
        assertTrue(!first.isAfter(LocalDate.now().withDayOfMonth(1)) && first.plusDays(7).isAfter(LocalDate.now().withDayOfMonth(1)));

        // Row 1, column 3 (cells of 100 px, rows of 48 dp).
        float rowHeight = calendar.getMeasuredHeight() / (float) weeks.size();
        long now = SystemClock.uptimeMillis();
        // x = 350 over 100 px columns gives 3.5, which is column index 3; y = 1.5 row heights is
        // the middle of row index 1.
        calendar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 350, rowHeight * 1.5f, 0));
        // An up at the same point 50 ms later must be reported as a click, so reported[3] is
        // expected to be true.
        calendar.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 350, rowHeight * 1.5f, 0));
        LocalDate tapped = weeks.get(1).get(3);
        assertEquals(tapped, reported[2]);
        assertEquals(tapped.getYear(), reported[0]);
        assertEquals(tapped.getMonthOfYear(), reported[1]);
        assertEquals(true, reported[3]);
        assertEquals(tapped, CalendarHelper.mTotalCheckedListDate.get(0));
    }
}
