/*
 * Converts epoch milliseconds into display strings and into day, week and month boundaries, using
 * the device's default time zone and locale. Most methods build a fresh Calendar or
 * SimpleDateFormat on each call. Nothing is shared between calls except timeFormat's read of
 * MyApplication.is24. getWeekByOffset treats startDay 0 as Sunday, with each step one weekday
 * later, which matches Calendar.DAY_OF_WEEK minus one. getInternetTime opens a network connection,
 * so it blocks its calling thread.
 */
package com.elnovel.bwallet.utils;

import com.elnovel.bwallet.MyApplication;

import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CalendarUtils {

    /**
     * Returns local midnight of the first day of the week that lies week weeks from today. A
     * negative week goes back in time.
     */
    public static long getWeekByOffset(int week, int startDay) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, week * 7);
        c.setFirstDayOfWeek(startDay + 1);

        // days back to the first day of the week
        int d = c.get(Calendar.DAY_OF_WEEK) - 1 - startDay;
        // Example: on a Wednesday (DAY_OF_WEEK 4) with startDay 5, d is 4-1-5 = -2, so it becomes
        // 5 and the result steps back five days to the previous Friday.
        if (d < 0) d += 7;
        // A zero or negative day of month rolls back into the previous month, because a Calendar
        // is lenient by default.
        c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH) - d);
        return c.getTimeInMillis();
    }

    /**
     * Day of month without padding, for example "5" rather than "05".
     */
    public static String turnToDate(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("d");
        return format.format(dates);
    }

    /**
     * Moves the given instant to the first millisecond of its month in local time.
     */
    public static long turnToDateMMMYY(long timeInMillSec){
        Calendar   calendar=Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillSec);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return   calendar.getTimeInMillis();
    }

    public static String turnToDateMMMYYStr(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("MMMM, yyyy");
        return format.format(dates);
    }

    /**
     * Formatting to MM-dd-yyyy and parsing back drops the time of day. For example, 3:40 pm on
     * 07-15 becomes local midnight of 07-15.
     */
    public static long getMilltoDateInt(long date) {
        Date dates = new Date();
        dates.setTime(date);
        SimpleDateFormat formats = new SimpleDateFormat("MM-dd-yyyy");
        String datestr = formats.format(dates);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");

        try {
            c.setTime(format.parse(datestr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return c.getTimeInMillis();
    }

    /**
     * Gives the same result as getMilltoDateInt.
     */
    public static long getYYMMdd(long date) {
        Date dates = new Date();
        dates.setTime(date);
        SimpleDateFormat formats = new SimpleDateFormat("MM-dd-yyyy");
        String datestr = formats.format(dates);

        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");

        try {
            c.setTime(format.parse(datestr));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return c.getTimeInMillis();
    }

    /**
     * month is the 0-based Calendar month. start goes straight to setFirstDayOfWeek, while
     * getWeekOfMonth applies its own mapping to the same value. The time of day stays at the
     * current time.
     */
    public static int getWeekCountOFMonth(int year,int month,int start) {
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek( start);
        gc.set(year, month, 1);
        return getWeekOfMonth(gc, start);
    }

    public static String dateToYYYYMMDD(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(dates);
    }

    public static String dateToMMDDYY(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
        return format.format(dates);
    }

    public static String dateToMMDD(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");
        return format.format(dates);
    }

    public static String dateToMMDDYYYY(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("MMM dd,yyyy");
        return format.format(dates);
    }

    /**
     * Shifts the current instant by month months and passes it to
     * MEntity.getFirstDayOfMonthMillis.
     */
    public static long getMonthByOffset(int month) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, month);
        return  MEntity.getFirstDayOfMonthMillis(c.getTimeInMillis()) ;
    }

    /**
     * Counts the rows a month grid needs by padding the month's days to whole weeks. It sets cal
     * to day 1 of its month, so the caller's calendar is changed.
     */
    public static int getWeekOfMonth(Calendar cal, int weekdayToStartCalendar) {
        int calendarWeekdayToStart;
        // Maps the start-day setting to a Calendar.DAY_OF_WEEK value. The value 6 maps to 7.
        if (weekdayToStartCalendar != 6) {
            calendarWeekdayToStart = weekdayToStartCalendar + 1;
        } else {
            calendarWeekdayToStart = 7;
        }
        cal.set(Calendar.DAY_OF_MONTH, 1);

        // Number of blank cells before day 1. Example: day 1 is Wednesday (4) and the start is
        // Sunday (1), so there are 3 blanks.
        int nSpaceBeginning = cal.get(Calendar.DAY_OF_WEEK);
        if (calendarWeekdayToStart > nSpaceBeginning) {
            nSpaceBeginning = 7 - (calendarWeekdayToStart - nSpaceBeginning);
        } else {
            nSpaceBeginning = nSpaceBeginning - calendarWeekdayToStart;
        }

        int nDaysThisMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar calLastDayOfMonth = (Calendar) cal.clone();
        calLastDayOfMonth.add(Calendar.DAY_OF_MONTH, nDaysThisMonth - 1);

        // Number of blank cells after the last day. For a 30-day month starting on Wednesday, day
        // 30 is Thursday (5), so (7-(5-1))-1 gives 2 blanks.
        int nSpaceEnd = calLastDayOfMonth.get(Calendar.DAY_OF_WEEK);
        if (calendarWeekdayToStart > nSpaceEnd) {
            nSpaceEnd = calendarWeekdayToStart - nSpaceEnd - 1;
        } else {
            nSpaceEnd = (7 - (nSpaceEnd - calendarWeekdayToStart)) - 1;
        }
        nDaysThisMonth = nDaysThisMonth + nSpaceBeginning + nSpaceEnd;
        // Example: 30+3+2 = 35 cells, which gives 5 rows.
        return nDaysThisMonth / 7;
    }

    public static String DateMMMddyyyy(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyyy");
        return format.format(dates);
    }

    public static String DateMMMdd(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("MMM dd");
        return format.format(dates);
    }

    public static long getDateCorrectToDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static Calendar getTodayCorrectToDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public static String DateEMMMddyyyy(long date) {
        Date dates = new Date(date);
        SimpleDateFormat format = new SimpleDateFormat("E, MMM dd, yyyy");
        return format.format(dates);
    }

    /**
     * month is 0-based. The result is also true when the date equals today, because of the <=
     * comparison. The time fields stay at midnight, which comes from the clone.
     */
    public static Boolean checkDateIsBeforeToday(int toYearCurrentItem, int toMonthCurrentItem, int toDayOfMonthCurrentItem) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayLong = today.getTimeInMillis();
        Calendar toDateCal = (Calendar) today.clone();
        toDateCal.set(Calendar.YEAR, toYearCurrentItem);
        toDateCal.set(Calendar.MONTH, toMonthCurrentItem);
        toDateCal.set(Calendar.DAY_OF_MONTH, toDayOfMonthCurrentItem);

        if(toDateCal.getTimeInMillis() <= todayLong){
            return true;
        }else
            return false;
    }

    public static String turnMilltoDate(long date) {
        SimpleDateFormat formats = new SimpleDateFormat("MMddyyyy");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        return formats.format(c.getTime());
    }

    public static long getNowMillisTemp() {
        Calendar c = Calendar.getInstance();
        return c.getTimeInMillis();
    }

    /**
     * Returns local midnight of today using the same format-and-parse round trip as
     * getMilltoDateInt.
     */
    public static long getNowMillis() {
        Date dates = new Date();
        SimpleDateFormat formats = new SimpleDateFormat("MM-dd-yyyy");
        String datesStr = formats.format(dates);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        try {
            c.setTime(format.parse(datesStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return c.getTimeInMillis();
    }

    /**
     * Returns 1 for yesterday, 2 for today, 3 for tomorrow and 0 for any other time. Days are
     * taken as fixed 24-hour spans from today's midnight.
     */
    public static int setRecentDay(long time) {
        long yesterDay = CalendarUtils.getDateCorrectToDay() - 24 * 3600 * 1000;
        long today = CalendarUtils.getDateCorrectToDay();
        long tomorrowDay = CalendarUtils.getDateCorrectToDay() + 24 * 3600 * 1000;
        // 24*3600*1000*2 is 172,800,000, which fits in an int, so the product does not overflow.
        long twoDay = CalendarUtils.getDateCorrectToDay() + 24 * 3600 * 1000 * 2 -1;

        int recentFlag = 0;
        if (time >= yesterDay && time < today) {
            recentFlag = 1;
        } else if (time >= today && time < tomorrowDay) {
            recentFlag = 2;
        } else if (time >= tomorrowDay && time < twoDay) {
            recentFlag = 3;
        }

        return recentFlag;
    }

    /**
     * Reads the Date header of a remote web server as epoch milliseconds. Any exception, such as
     * having no network, returns 0, so callers must treat 0 as failure. It must not run on a
     * thread that cannot block.
     */
    public static long getInternetTime() {
        try {
            URL url = new URL("http://www.dropbox.com");
            //取得连接对象
            URLConnection uc = url.openConnection();
            //连接
            uc.connect();
            //取得网站日期时间
            long ld = uc.getDate();
            Date date = new Date(ld);
            return  date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String timeFormat(long times){
        SimpleDateFormat simpleDateFormat = null;
        // The static flag picks the format: 24-hour, or 12-hour with an English AM/PM marker.
        if (true == MyApplication.is24)
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm ");
        else
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.ENGLISH);
        return simpleDateFormat.format(times);
    }

    public static Calendar getCCalendarFirstDay(Calendar cs) {
        // Works on a clone, so the caller's calendar is left unchanged. The result is midnight of
        // the first day of the month.
        Calendar c = (Calendar) cs.clone();
        c.set(Calendar.DAY_OF_MONTH,1);
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND,0);
        return c;
    }

    /**
     * Last millisecond of the month, 23:59:59.999 on its final day, computed on a clone.
     */
    public static Calendar getCCalendarLatsDay(Calendar cs) {
        Calendar c = (Calendar) cs.clone();
        c.set(Calendar.DAY_OF_MONTH,c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.HOUR_OF_DAY,23);
        c.set(Calendar.MINUTE,59);
        c.set(Calendar.SECOND,59);
        c.set(Calendar.MILLISECOND,999);
        return c;
    }
    public static Calendar getDay0(Calendar cs) {
        Calendar c = (Calendar) cs.clone();
        c.set(Calendar.HOUR_OF_DAY,0);
        c.set(Calendar.MINUTE,0);
        c.set(Calendar.SECOND,0);
        c.set(Calendar.MILLISECOND,0);
        return c;
    }

}
