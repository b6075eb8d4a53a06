/*
 * Static helpers that turn millisecond timestamps into local-time boundaries of days, weeks,
 * months, quarters and years, format amounts, percentages and dates as strings, and sort or label
 * transaction and bill rows held as maps. Budget periods use one integer code (1–8: this week,
 * month, quarter and year, then the next of each). getBugTypeStartTime/EndTime and their New
 * variants compute the bounds for a code, and getStartTimeBugType finds a code by exact match on
 * those bounds. The quarter helpers feed both the code methods and the list builders, and the week
 * logic reads MyApplication.firstWeekDay. Every method builds its own Calendar and formatter, so
 * calls share no state beyond the MyApplication fields.
 */
package com.elnovel.bwallet.utils;

import android.content.Context;
import android.util.Log;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 计算一系列数据的实体类
 */
public class MEntity {
    //单天
    public static final long DAYMILLIS = 1000 * 60 * 60 * 24;

    /**
     * 根据起止时间得到时间差，时间单位天
     */
    public static int getDayOffsetByDay(long time1, long time2) {
        // Truncating division by a fixed 86,400,000 ms: a gap of 1.9 days gives 1, and a negative
        // gap rounds toward zero (−1.5 days gives −1). Elapsed milliseconds are counted, not
        // calendar dates, so times on adjacent dates only 2 hours apart give 0.
        return (int) ((time1 - time2) / DAYMILLIS);
    }

    /**
     * 得到指定日期所在周的第一天日期
     */
    public static long getFirstDayByTime(long time, int day) {
        // day is a 0-based weekday with 0 = Sunday, because day + 1 turns it into a
        // Calendar.SUNDAY-based constant; the time is cut to local midnight first, so the result
        // is the start of the week's first day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.setFirstDayOfWeek(day + 1);
        // offset counts days back to the most recent week start. Example: a Wednesday (DAY_OF_WEEK
        // 4) with day 1 gives 4 − 1 − 1 = 2, back to Monday; with day 4 it gives −1, wrapped to 6,
        // back to the Thursday before.
        int offset = calendar.get(Calendar.DAY_OF_WEEK) - 1 - day;
        if (offset < 0) {
            offset += 7;
        }
        // A DAY_OF_MONTH below 1 is carried by the lenient Calendar into the previous month, so
        // stepping back across a month boundary still lands on the right date.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - offset);
        time = calendar.getTimeInMillis();
        return time;
    }

    /**
     * 获取当前天的开始时间
     */
    public static long getNowMillis() {
        // Formatting today as MM-dd-yyyy and parsing it back drops the time of day, leaving local
        // midnight at the start of today; if the parse failed, calendar would keep the current
        // instant.
        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        String dateString = format.format(date);

        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("MM-dd-yyyy").parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis();
    }

    /**
     * 根据周偏移量得到该周第一天日期
     */
    public static long getFirstDayByOffset(int offset, int weekFirstDay) {
        // Moves from now by offset whole weeks of fixed milliseconds (−1 last week, 1 next week),
        // then, as in getFirstDayByTime, steps back to the week's first day (weekFirstDay 0 =
        // Sunday) and clears the time to midnight.
        Calendar calendar = Calendar.getInstance();
        long millis = calendar.getTimeInMillis();
        millis += offset * 7 * DAYMILLIS;
        calendar.setTimeInMillis(millis);
        calendar.setFirstDayOfWeek(weekFirstDay + 1);
        int diff = calendar.get(Calendar.DAY_OF_WEEK) - 1 - weekFirstDay;
        if (diff < 0) {
            diff += 7;
        }
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - diff);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 根据起止时间得到月时间差
     */
    public static int getMonthOffsetByDay(long time1, long time2) {
        // Counts calendar months from time1's month to time2's month, ignoring the day: the last
        // day of January in year Y to the first of March in year Y+1 gives 12 + 2 = 14, and
        // swapping the arguments gives −14.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);

        int ayear = calendar1.get(Calendar.YEAR);
        int amonth = calendar1.get(Calendar.MONTH);

        int byear = calendar2.get(Calendar.YEAR);
        int bmonth = calendar2.get(Calendar.MONTH);

        return (byear - ayear) * 12 + (bmonth - amonth);
    }

    /**
     * 获取月第一天的时间
     */
    public static long getFirstDayOfMonthMillis(long sec) {
        // Moves to day 1 of the month; the MM-dd-yyyy format/parse round trip then clears the
        // time, so the result is local midnight at the start of the month containing sec.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sec);
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        String dateString = format.format(calendar.getTime());


        Calendar g_calendar = Calendar.getInstance();
        try {
            g_calendar.setTime(new SimpleDateFormat("MM-dd-yyyy").parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return g_calendar.getTimeInMillis();
    }

    /**
     * Returns the last millisecond (23:59:59.999) of the month containing sec, so with
     * getFirstDayOfMonthMillis(long) it gives an inclusive month range.
     */
    public static long getLastDayOfMonthMillis(long sec) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sec);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        String dateString = format.format(calendar.getTime());

        Calendar g_calendar = Calendar.getInstance();
        try {
            g_calendar.setTime(new SimpleDateFormat("MM-dd-yyyy").parse(dateString));
            // The end-of-day fields are set only after a successful parse; on ParseException
            // g_calendar holds the current instant instead.
            g_calendar.set(Calendar.HOUR_OF_DAY, 23);
            g_calendar.set(Calendar.MINUTE, 59);
            g_calendar.set(Calendar.SECOND, 59);
            g_calendar.set(Calendar.MILLISECOND, 999);
        } catch (ParseException e) {
            e.printStackTrace();
        }



        return g_calendar.getTimeInMillis();
    }


    /**
     * Local midnight of the day after the day nearest to the given time.
     */
    public static long nextDayStart(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time + DAYMILLIS / 2);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取去年第一天的时间
     */
    public static long getLastYearFrist() {
        // Goes back one year from now, then pins January 1 at 00:00:00.000.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);

        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * 获取去年最后一天的时间
     */
    public static long getLastYearLast() {
        // Pins December 31, 23:59:59.999 of the previous year, the inclusive end matching
        // getLastYearFrist's start.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -1);

        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar.getTimeInMillis();
    }

    /**
     * 获取今年最后一天的时间
     */
    public static long getYearLast() {
        // Same pinning as getLastYearLast without the year step, giving the last millisecond of
        // the current year.
        Calendar calendar = Calendar.getInstance();

        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DAY_OF_MONTH, 31);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        return calendar.getTimeInMillis();
    }

    /**
     * Maps the nine account-type names to indexes 0–8 by exact, case-sensitive match. Any other
     * name falls back to 0, the same as "Asset", and a null accountType throws
     * NullPointerException from equals.
     */
    public static int getAccountDefaultColor(String accountType){
        int result = 0;
        if(accountType.equals("Asset")){
            result = 0;
        } else if(accountType.equals("Cash")){
            result = 1;
        } else if(accountType.equals("Checking")){
            result = 2;
        } else if(accountType.equals("Credit Card")){
            result = 3;
        } else if(accountType.equals("Debit Card")){
            result = 4;
        } else if(accountType.equals("Investing/Retirement")){
            result = 5;
        } else if(accountType.equals("Loan")){
            result = 6;
        } else if(accountType.equals("Others")){
            result = 7;
        } else if(accountType.equals("Savings")){
            result = 8;
        }

        return result;
    }

    /**
     * 条件字符串中的特殊字符转换
     */
    public static String sqliteEscape(String keyWord) {
        // Single quotes are doubled so the text can sit inside a quoted SQL literal, then _ and %
        // get a / prefix. SQLite treats that prefix as escaping the wildcard only when the LIKE
        // clause declares '/' as its escape character. Example: it's 5%_off becomes it''s
        // 5/%/_off.
        if (keyWord == null) {
            return null;
        }
        keyWord = keyWord.replace("'", "''");

        if (keyWord.contains("_")) {
            keyWord = keyWord.replaceAll("_", "/_");
        }

        if (keyWord.contains("%")) {
            keyWord = keyWord.replaceAll("%", "/%");
        }

        return keyWord;
    }

    /**
     * MMM in the default locale gives the abbreviated month name of time, such as Mar in an
     * English locale.
     */
    public static String turnDateToMonthString(long time){
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("MMM");
        return format.format(date);
    }

    /**
     * Abbreviated month followed by the four-digit year, in the default locale and time zone.
     */
    public static String turnMillsToMonth(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("MMM yyyy");
        return format.format(date);
    }

    /**
     * Parses the text as an exact BigDecimal (NumberFormatException if it is not a number) and
     * prints exactly two decimals with '.' as the point. ',' grouping is used only when
     * MyApplication.separator is true: 1234.5 gives 1,234.50 or 1234.50. DecimalFormat rounds
     * half-even, so 2.345 gives 2.34 and 2.355 gives 2.36.
     */
    public static String myFormat(String mMetrinumber) {
        BigDecimal b = new BigDecimal(mMetrinumber);
        // 构建一个DecimalFormat对象
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        if(MyApplication.separator){
            nf.setGroupingUsed(true);// 使用千位分隔符
        } else {
            nf.setGroupingUsed(false);// 不使用千位分隔符
        }

        DecimalFormat df = (DecimalFormat) nf;
        df.setMinimumFractionDigits(2);// 设置小数点后最少保留几位
        df.setMaximumFractionDigits(2);// 设置小数点后最多保留几位
        return df.format(b);
    }

    /**
     * Same two-decimal English formatting as myFormat but never grouped, so 1234.5 always gives
     * 1234.50, a form BigDecimal can parse back.
     */
    public static String myFormatPro(String mMetrinumber) {
        BigDecimal b = new BigDecimal(mMetrinumber);
        // 构建一个DecimalFormat对象
        NumberFormat nf = NumberFormat.getNumberInstance(Locale.ENGLISH);
        nf.setGroupingUsed(false);// 不使用千位分隔符

        DecimalFormat df = (DecimalFormat) nf;
        df.setMinimumFractionDigits(2);// 设置小数点后最少保留几位
        df.setMaximumFractionDigits(2);// 设置小数点后最多保留几位
        return df.format(b);
    }


    /**
     * A percent format multiplies by 100 and appends %, with exactly two decimals: 0.1234 gives
     * 12.34% and 1 gives 100.00%.
     */
    public static String numFormat(BigDecimal mMetrinumber) {
        NumberFormat nf = NumberFormat.getPercentInstance(Locale.ENGLISH);
        nf.setMaximumFractionDigits(2);// 设置百分数最多保留几位小数
        nf.setMinimumFractionDigits(2);// 设置百分数最少保留几位小数

        return nf.format(mMetrinumber) + "";
    }

    /**
     * 时间转字符串
     */
    public static String turnToDateString(long time) {
        // Abbreviated month, two-digit day, comma and year, in the default locale and time zone;
        // day 5 prints as 05.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        String dateString = sdf.format(date);
        return dateString;
    }

    /**
     * Same as turnToDateString without the year.
     */
    public static String turnToDateString1(long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd");
        String dateString = sdf.format(date);
        return dateString;
    }

    /**
     * 根据两个日期得到差
     */
    public static int getGapDay(long beginTime, long endTime, long _endTime, int times) {
        // Counts the days in a span and rounds some partial days up. The end used is endTime when
        // it lies after beginTime; otherwise it is _endTime.
        if (endTime > beginTime) {
            // Works in whole seconds plus one, so an inclusive range ending at 23:59:59.999
            // becomes an exact number of days: 86,399,999 ms gives 86,400 s, so dd = 1 and remain
            // = 0.
            long mm = (endTime - beginTime) / 1000 + 1;
            int dd = (int) mm / (24 * 60 * 60);
            long remain = mm - (dd * 24 * 60 * 60);
            // remainHour and remainMin strip whole hours and whole minutes from the leftover
            // seconds, so last is only the part below one minute.
            int remainHour = (int) remain/ 3600;
            remainHour = remainHour * 60 * 60;
            long remainMin = (int) (remain - remainHour) / 60;
            remainMin = remainMin * 60;

            long last = ((mm - dd * 24 * 60 * 60) - remainHour - remainMin);
            // Only a nonzero sub-minute leftover adds a day: a leftover of 3,601 s gives last = 1
            // and dd + 1, while 3,660 s gives last = 0 and just dd.
            if (last <= 0) {
                return  dd ;
            } else {
                return dd + 1;
            }
        } else {
            // Same arithmetic against _endTime, which is used when endTime does not lie after
            // beginTime.
            long mm = (_endTime - beginTime) / 1000 + 1;
            int dd = (int ) mm / (24 * 60 * 60);
            long remain = mm - (dd * 24 * 60 * 60);
            int remainHour = (int) remain/ 3600;
            remainHour = remainHour * 60 * 60;
            long remainMin = (int) (remain - remainHour) / 60;
            remainMin = remainMin * 60;

            long last = ((mm - dd * 24 * 60 * 60) - remainHour - remainMin);
            if (last <= 0) {
                return  dd;
            } else {
                return dd + 1;
            }
        }
    }

/*获取指定的月份第一天的时间*/
    public static long getFirstDayOfMonthMillis(int year, int month) {


        // month is 1-based here (1 = January), hence month − 1 for Calendar's 0-based field; the
        // format/parse round trip clears the time, giving local midnight on day 1.
        Calendar g_calendar = Calendar.getInstance();
        g_calendar.set(Calendar.YEAR, year);
        g_calendar.set(Calendar.MONTH, month - 1);
        g_calendar.set(Calendar.DAY_OF_MONTH, 1);

        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        String dateString = format.format(g_calendar.getTime());


        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("MM-dd-yyyy").parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar.getTimeInMillis();

    }

    /*获取指定的月份月末最后一天的时间*/
    public static long getLastDayOfMonthMillis(int year, int month) {


        // Also takes a 1-based month, but unlike getLastDayOfMonthMillis(long) it returns midnight
        // at the start of the last day, not 23:59:59.999.
        Calendar g_calendar = Calendar.getInstance();
        g_calendar.set(Calendar.YEAR, year);
        g_calendar.set(Calendar.DAY_OF_MONTH, 1);
        g_calendar.set(Calendar.MONTH, month - 1);
        g_calendar.set(Calendar.DAY_OF_MONTH, g_calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        SimpleDateFormat format = new SimpleDateFormat("MM-dd-yyyy");
        String dateString = format.format(g_calendar.getTime());


        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("MM-dd-yyyy").parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar.getTimeInMillis();


    }

    /**根据bugtype计算出开始时间**/
    public static long getBugTypeStartTime(int bugType,long time){
             // bugType codes: 1 this week, 2 this month, 3 this quarter, 4 this year, 5 next week,
             // 6 next month, 7 next quarter, 8 next year; any other code returns 0. Every result
             // is local midnight on the period's first day, and weeks start on Sunday.
             Calendar calendar = Calendar.getInstance();
             calendar.setTimeInMillis(time);

             calendar.set(Calendar.HOUR_OF_DAY, 0);
             calendar.set(Calendar.MINUTE, 0);
             calendar.set(Calendar.SECOND, 0);
             calendar.set(Calendar.MILLISECOND, 0);

             // Changes go to a clone so calendar keeps the input day for the week comparisons
             // below.
             Calendar tempCal = (Calendar)calendar.clone();
             long rtnTime = 0;
             if(bugType == 1) {
                 // DAY_OF_WEEK picks Sunday within the calendar's own week, which depends on the
                 // locale's first weekday and can be a later date; the check moves it back 7 days,
                 // so the result is the Sunday on or before the input day.
                 tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                 if (tempCal.getTimeInMillis() > calendar.getTimeInMillis()) {
                     tempCal.add(Calendar.DAY_OF_MONTH, -7);
                 }

                 rtnTime =  tempCal.getTimeInMillis();
             } else if(bugType == 2) {
                 tempCal.set(Calendar.DAY_OF_MONTH, 1);

                 rtnTime =  tempCal.getTimeInMillis();
             } else if(bugType == 3) {

                 // The quarter start keeps tempCal's midnight time, so this is 00:00 on the first
                 // day of the quarter's first month.
                 return getCurrentQuarterStartTime(tempCal).getTimeInMillis();
             } else if(bugType == 4) {
                 tempCal.set(Calendar.DAY_OF_YEAR, 1);

                 rtnTime =  tempCal.getTimeInMillis();
             } else if(bugType == 5) {
                 tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                 if (tempCal.getTimeInMillis() > calendar.getTimeInMillis()) {
                     tempCal.add(Calendar.DAY_OF_MONTH, -7);
                 }
                 // The next week starts 7 days after this week's Sunday.
                 tempCal.add(Calendar.DAY_OF_MONTH, 7);

                 rtnTime =  tempCal.getTimeInMillis();
             } else if(bugType == 6) {
                 tempCal.set(Calendar.DAY_OF_MONTH, 1);
                 // Day 1 is set before the month is added, so a 31st never clamps or spills into a
                 // later month.
                 tempCal.add(Calendar.MONTH, 1);

                 rtnTime =  tempCal.getTimeInMillis();
             } else if(bugType == 7) {
                 // The current quarter's last day plus one day is the first day of the next
                 // quarter (December wraps into January of the next year), and that quarter's
                 // start is taken.
                 Calendar quarterEndCal = getCurrentQuarterEndTime(tempCal);
                 quarterEndCal.add(Calendar.DAY_OF_MONTH,1);
                 return getCurrentQuarterStartTime(quarterEndCal).getTimeInMillis();

             } else if(bugType == 8) {
                 // The first day of this year, moved forward one year.
                 tempCal.set(Calendar.DAY_OF_YEAR, 1);
                 tempCal.add(Calendar.YEAR,1);
                 rtnTime =  tempCal.getTimeInMillis();
             }

             return rtnTime;
    }

    /**根据bugtype计算出结束时间**/
    public static long getBugTypeEndTime(int bugType,long time){
        // Mirror of getBugTypeStartTime for the same codes 1–8: each result is 23:59:59.999 on the
        // period's last day, weeks end on Saturday, and other codes return 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        Calendar tempCal = (Calendar)calendar.clone();
        long rtnTime = 0;
        if(bugType == 1) {
            // Picks Saturday within the locale's week and moves it forward 7 days if it lies
            // before the input day, giving the Saturday on or after it.
            tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            if (tempCal.getTimeInMillis() < calendar.getTimeInMillis()) {
                tempCal.add(Calendar.DAY_OF_MONTH, 7);
            }
            rtnTime = tempCal.getTimeInMillis();
        } else if(bugType == 2) {
            tempCal.set(Calendar.DAY_OF_MONTH, tempCal.getActualMaximum(Calendar.DAY_OF_MONTH));
            rtnTime =  tempCal.getTimeInMillis();
        } else if(bugType == 3) {
            return getCurrentQuarterEndTime(tempCal).getTimeInMillis();
        } else if(bugType == 4) {
            tempCal.set(Calendar.DAY_OF_YEAR, tempCal.getActualMaximum(Calendar.DAY_OF_YEAR));
            rtnTime =  tempCal.getTimeInMillis();
        } else if(bugType == 5) {
            tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            if (tempCal.getTimeInMillis() < calendar.getTimeInMillis()) {
                tempCal.add(Calendar.DAY_OF_MONTH, 7);
            }
            // Next week ends 7 days after this week's Saturday.
            tempCal.add(Calendar.DAY_OF_MONTH, 7);
            rtnTime = tempCal.getTimeInMillis();
        } else if(bugType == 6) {
            // The month is added first: from January 31 the add clamps to the end of February,
            // then that month's maximum day is set.
            tempCal.add(Calendar.MONTH, 1);
            tempCal.set(Calendar.DAY_OF_MONTH, tempCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            rtnTime =  tempCal.getTimeInMillis();
        } else if(bugType == 7) {
            Calendar quarterEndCal = getCurrentQuarterEndTime(tempCal);
            quarterEndCal.add(Calendar.DAY_OF_MONTH,1);
            // As in the start case, the day after this quarter's end lies in the next quarter,
            // whose end is returned.
            return getCurrentQuarterEndTime(quarterEndCal).getTimeInMillis();

        } else if(bugType == 8) {
            // The year is advanced before the maximum is read, so a following leap year gets day
            // 366.
            tempCal.add(Calendar.YEAR,1);
             tempCal.set(Calendar.DAY_OF_YEAR, tempCal.getActualMaximum(Calendar.DAY_OF_YEAR));
            rtnTime =  tempCal.getTimeInMillis();
        }

        return rtnTime;
    }

    //根据起止时间得到对应的bugtype(1-8)，都不匹配时返回0
    public static int getStartTimeBugType(long startTime, long endTime){
        // Logs both inputs at error level under the tag Tag.
        Log.e("Tag", "beginTime:" + startTime + " endTime:" + endTime);

        List<Long> startList = new ArrayList<>();
        List<Long> endList = new ArrayList<>();

        for(int i = 1; i < 9; i++){
            // Boundaries for codes 1–8 at the current moment; index i − 1 holds code i.
            startList.add(getBugTypeStartTime(i, System.currentTimeMillis()));
        }

        for(int i = 1; i < 9; i++){
            endList.add(getBugTypeEndTime(i, System.currentTimeMillis()));
        }

        // A code matches only if both bounds are equal to the millisecond. startTime and endTime
        // are primitive long, so the stored Long values are unboxed and compared numerically. Any
        // custom range, or one built on another day, yields 0.
        if(startList.get(0) == startTime && endList.get(0) == endTime){
            return 1;
        } else if(startList.get(1) == startTime && endList.get(1) == endTime){
            return 2;
        } else if(startList.get(2) == startTime && endList.get(2) == endTime){
            return 3;
        } else if(startList.get(3) == startTime && endList.get(3) == endTime){
            return 4;
        } else if(startList.get(4) == startTime && endList.get(4) == endTime){
            return 5;
        } else if(startList.get(5) == startTime && endList.get(5) == endTime){
            return 6;
        } else if(startList.get(6) == startTime && endList.get(6) == endTime){
            return 7;
        } else if(startList.get(7) == startTime && endList.get(7) == endTime){
            return 8;
        } else {
            return 0;
        }

    }

    //天数
    public static int getBugTypeCustomStartTimeDay(long startTime, long endTime){
        // Same day count as getGapDay: seconds plus one, whole days, and one more day only when
        // the leftover has a sub-minute part. Example: 0 to 86,399,999 ms gives 1; 0 to 86,400,000
        // ms gives 86,401 s with a leftover of 1 s, so 2.
        long mm = (endTime - startTime) / 1000 + 1;
        int dd = (int) mm / (24 * 60 * 60);
        long remain = mm - (dd * 24 * 60 * 60);
        int remainHour = (int) remain / 3600;
        remainHour = remainHour * 60 * 60;
        long remainMin = (int) (remain - remainHour) / 60;
        remainMin = remainMin * 60;

        long last = ((mm - dd * 24 * 60 * 60) - remainHour - remainMin);
        if (last > 0) {
            dd = dd + 1;
        }

        return dd;
    }

    /**
     * Returns a copy of c moved to day 1 of its quarter's first month (January, April, July or
     * October), time of day unchanged; c itself is not modified. Example: any day in May gives
     * April 1.
     */
    public static Calendar getCurrentQuarterStartTime(Calendar c)
    {
        Calendar cal = (Calendar)c.clone();
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        try
        {
            if (currentMonth >= 1 && currentMonth <= 3)
                cal.set(Calendar.MONTH, 0);
            else if (currentMonth >= 4 && currentMonth <= 6)
                cal.set(Calendar.MONTH, 3);
            else if (currentMonth >= 7 && currentMonth <= 9)
                cal.set(Calendar.MONTH, 6);
            else if (currentMonth >= 10 && currentMonth <= 12)
                cal.set(Calendar.MONTH, 9);
            cal.set(Calendar.DATE, 1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return cal;
    }


    /**
     * Returns a copy of c moved to its quarter's last day, using the fixed ends March 31, June 30,
     * September 30 and December 31, time of day unchanged; c is not modified. Month and date are
     * both set before the next read, so a 31st in May still lands on June 30.
     */
    public static Calendar getCurrentQuarterEndTime(Calendar c)
    {
        Calendar cal = (Calendar)c.clone();
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        try
        {
            if (currentMonth >= 1 && currentMonth <= 3)
            {
                cal.set(Calendar.MONTH, 2);
                cal.set(Calendar.DATE, 31);
            }
            else if (currentMonth >= 4 && currentMonth <= 6)
            {
                cal.set(Calendar.MONTH, 5);
                cal.set(Calendar.DATE, 30);
            }
            else if (currentMonth >= 7 && currentMonth <= 9)
            {
                cal.set(Calendar.MONTH, 8);
                cal.set(Calendar.DATE, 30);
            } else if (currentMonth >= 10 && currentMonth <= 12)
            {
                cal.set(Calendar.MONTH, 11);
                cal.set(Calendar.DATE, 31);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return cal;
    }



   /**
    * Recurrence codes: 1 daily, 2–5 every 1–4 weeks, 6–11 every 1–6 months, 12 yearly. date is cut
    * to local midnight; HOUR_OF_DAY is set after HOUR, so the 24-hour field is the one that takes
    * effect.
    */
   public static long getCalendarToRecurringToMorning(int index,int recurrence,long date ) {
       Calendar current = Calendar.getInstance();
       current.setTimeInMillis(date);
       current.set(Calendar.HOUR, 0);
       current.set(Calendar.HOUR_OF_DAY, 0);
       current.set(Calendar.MINUTE, 0);
       current.set(Calendar.SECOND, 0);
       current.set(Calendar.MILLISECOND, 0);

       // Today's local midnight is the cut-off for the loop below.
       Calendar nowCal = Calendar.getInstance();
       nowCal.set(Calendar.HOUR, 0);
       nowCal.set(Calendar.HOUR_OF_DAY, 0);
       nowCal.set(Calendar.MINUTE, 0);
       nowCal.set(Calendar.SECOND, 0);
       nowCal.set(Calendar.MILLISECOND, 0);

       // 把日期按周期往前推，直到早于今天
       while (nowCal.getTimeInMillis() <= current.getTimeInMillis()) {
           // Steps back one period at a time until current is strictly before today's midnight, so
           // a date today or later ends as its latest occurrence before today; a date already in
           // the past is left unchanged.
           if (recurrence == 1) {
               current.add(Calendar.DAY_OF_MONTH, -1);
           } else if (recurrence == 2) {
               current.add(Calendar.DAY_OF_MONTH, -7);
           } else if(recurrence == 3) {
               current.add(Calendar.DAY_OF_MONTH, -14);
           } else if(recurrence == 4) {
               current.add(Calendar.DAY_OF_MONTH, -21);
           } else if(recurrence == 5) {
               current.add(Calendar.DAY_OF_MONTH, -28);
           } else if (recurrence == 6) {
               current.add(Calendar.MONTH, -1);
           } else if (recurrence == 7) {
               current.add(Calendar.MONTH, -2);
           } else if (recurrence == 8) {
               current.add(Calendar.MONTH, -3);
           } else if (recurrence == 9) {
               current.add(Calendar.MONTH, -4);
           } else if (recurrence == 10) {
               current.add(Calendar.MONTH, -5);
           } else if (recurrence == 11) {
               current.add(Calendar.MONTH, -6);
           }
           else if (recurrence == 12) {
               current.add(Calendar.YEAR, -1);
           }
       }

       // Then index periods are added to that occurrence. Example, weekly, with a date 3 days
       // ahead: it steps back to 4 days ago, so index 0 gives today − 4 days, index 1 today + 3
       // and index 2 today + 10.
       Calendar nextDate = (Calendar) current.clone();

       for (int i = 0; i < index; i++) {
           if (recurrence == 1) {
               nextDate.add(Calendar.DAY_OF_MONTH, 1);
           } else if (recurrence == 2) {
               nextDate.add(Calendar.DAY_OF_MONTH, 7);
           } else if(recurrence == 3) {
               nextDate.add(Calendar.DAY_OF_MONTH, 14);
           } else if(recurrence == 4) {
               nextDate.add(Calendar.DAY_OF_MONTH, 21);
           } else if(recurrence == 5) {
               nextDate.add(Calendar.DAY_OF_MONTH, 28);
           }else if (recurrence == 6) {
               nextDate.add(Calendar.MONTH, 1);
           } else if (recurrence == 7) {
               nextDate.add(Calendar.MONTH, 2);
           } else if (recurrence == 8) {
               nextDate.add(Calendar.MONTH, 3);
           } else if (recurrence == 9) {
               nextDate.add(Calendar.MONTH, 4);
           } else if (recurrence == 10) {
               nextDate.add(Calendar.MONTH, 5);
           } else if (recurrence == 11) {
               nextDate.add(Calendar.MONTH, 6);
           }
           else if (recurrence == 12) {
               nextDate.add(Calendar.YEAR, 1);
           }
       }

       return nextDate.getTimeInMillis();
   }


    /**
     * Unlike the morning variant there is no stepping back: the result is 23:59:59.999 on date's
     * day plus index periods of the same recurrence codes, so index 0 is the end of date's own
     * day.
     */
    public static long getCalendarToRecurringToNight(int index,int recurrence,long date ) {
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(date);
        current.set(Calendar.HOUR, 11);
        current.set(Calendar.HOUR_OF_DAY, 23);
        current.set(Calendar.MINUTE, 59);
        current.set(Calendar.SECOND, 59);
        current.set(Calendar.MILLISECOND, 999);

        Calendar next = (Calendar)current.clone();
        // Month steps add from the previous result, so a 31st clamped to 28 in February stays on
        // the 28th in later months.
        for (int i = 0; i < index; i++) {
            if (recurrence == 1) {
                next.add(Calendar.DAY_OF_MONTH, 1);
            } else if (recurrence == 2) {
                next.add(Calendar.DAY_OF_MONTH, 7);
            } else if(recurrence == 3) {
                next.add(Calendar.DAY_OF_MONTH, 14);
            } else if(recurrence == 4) {
                next.add(Calendar.DAY_OF_MONTH, 21);
            } else if(recurrence == 5) {
                next.add(Calendar.DAY_OF_MONTH, 28);
            } else if (recurrence == 6) {
                next.add(Calendar.MONTH, 1);
            } else if (recurrence == 7) {
                next.add(Calendar.MONTH, 2);
            } else if (recurrence == 8) {
                next.add(Calendar.MONTH, 3);
            } else if (recurrence == 9) {
                next.add(Calendar.MONTH, 4);
            } else if (recurrence == 10) {
                next.add(Calendar.MONTH, 5);
            } else if (recurrence == 11) {
                next.add(Calendar.MONTH, 6);
            }
            else if (recurrence == 12) {
                next.add(Calendar.YEAR, 1);
            }

        }

        return next.getTimeInMillis();
    }

    /**
     * Eight digits (month, day, year) with no separators, in the default time zone.
     */
    public static String turnMilltoDate(long mills){
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMddyyyy");
        Calendar startTime = Calendar.getInstance();
        startTime.setTimeInMillis(mills);
        return dateFormat.format(startTime.getTime());
    }

    /**
     * The current instant with the time of day kept, unlike getNowMillis.
     */
    public static long getNowMillisTemp() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**获取本周期budget各种类的开始时间和结束时间，用于画图的时候设置点**/
    public static List<Map<Long,Long>> getBugTypeStartTimeAll(){

        // Builds eight single-entry maps of start → inclusive end, in this order: this week, next
        // week, this month, next month, this quarter, next quarter, this year, next year. This
        // order interleaves current and next periods, unlike the bugType numbering.
        List<Map<Long,Long>> work = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        //每周一个
        Map<Long,Long> map1 = new HashMap<>();
        Calendar tempCal = (Calendar)calendar.clone();
        // The week start is the locale week's Sunday shifted by MyApplication.firstWeekDay days,
        // pulled back one week if it is after today; the end adds a fixed 7 days less 1 ms.
        tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        tempCal.add(Calendar.DAY_OF_MONTH, MyApplication.firstWeekDay);
        if(tempCal.getTimeInMillis() > calendar.getTimeInMillis()){//如果周起始日晚于今天，需要上推一周
            tempCal.add(Calendar.DAY_OF_MONTH,-7);
        }
        long rtnTime1 = tempCal.getTimeInMillis();
        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 fits in int, so the int product does not overflow
        // before being added to the long.
        long endTime1 =  rtnTime1 + 7 * 24 * 60 * 60 * 1000 - 1;
        map1.put(rtnTime1,endTime1);
        work.add(map1);

        Map<Long,Long> map1_1 = new HashMap<>();
        // Next week is the same pair shifted by one week.
        long rtnTime01 = rtnTime1 + 7 * 24 * 60 * 60 * 1000;
        long endTime01 =  endTime1 + 7 * 24 * 60 * 60 * 1000;
        map1_1.put(rtnTime01,endTime01);
        work.add(map1_1);

        //每月一个
        Map<Long,Long> map2 = new HashMap<>();
        tempCal = (Calendar)calendar.clone();
        tempCal.set(Calendar.DAY_OF_MONTH, 1);
        rtnTime1 = tempCal.getTimeInMillis();
        tempCal.set(Calendar.DAY_OF_MONTH,tempCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Midnight of the month's last day plus one day less 1 ms gives 23:59:59.999 on that day.
        endTime1 =  tempCal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map2.put(rtnTime1,endTime1);
        work.add(map2);

        Map<Long,Long> map3 = new HashMap<>();
        tempCal = (Calendar)calendar.clone();
        // Adding a month to a 31st clamps to the next month's last day, which stays in that month,
        // so setting day 1 afterwards still gives the next month's first day.
        tempCal.add(Calendar.MONTH, 1);
        tempCal.set(Calendar.DAY_OF_MONTH, 1);
        rtnTime1 = tempCal.getTimeInMillis();
        tempCal.set(Calendar.DAY_OF_MONTH,tempCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        endTime1 =  tempCal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map3.put(rtnTime1,endTime1);
        work.add(map3);

        //每季度一个
        Map<Long,Long> map4 = new HashMap<>();
        Calendar tempCal1 = getCurrentQuarterStartTime((Calendar)calendar.clone());
        rtnTime1 = tempCal1.getTimeInMillis();
        tempCal1 = getCurrentQuarterEndTime(tempCal1);
        endTime1 = tempCal1.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map4.put(rtnTime1,endTime1);
        work.add(map4);

        //求下个季度的
        Map<Long,Long> map55 = new HashMap<>();
        Calendar tempCal2 = (Calendar)calendar.clone();
        // One millisecond past this quarter's end is midnight on the first day of the next
        // quarter, and that quarter's bounds are taken from it.
        tempCal2.setTimeInMillis(endTime1 + 1);
        tempCal2 = getCurrentQuarterStartTime(tempCal2);
        rtnTime1 = tempCal2.getTimeInMillis();
        tempCal2 = getCurrentQuarterEndTime(tempCal2);
        endTime1 = tempCal2.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map55.put(rtnTime1,endTime1);
        work.add(map55);

        //每年一个
        Map<Long,Long> map5 = new HashMap<>();
        tempCal = (Calendar)calendar.clone();
        tempCal.set(Calendar.DAY_OF_YEAR, 1);
        rtnTime1 = tempCal.getTimeInMillis();

        tempCal.set(Calendar.DAY_OF_YEAR, tempCal.getActualMaximum(Calendar.DAY_OF_YEAR));
        endTime1 =  tempCal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map5.put(rtnTime1,endTime1);
        work.add(map5);

        //Next Year一个
        Map<Long,Long> map6 = new HashMap<>();
        tempCal = (Calendar)calendar.clone();
        // Next year: the year is advanced, then day 1 and the year's actual last day are pinned.
        tempCal.add(Calendar.YEAR, 1);
        tempCal.set(Calendar.DAY_OF_YEAR, 1);
        rtnTime1 = tempCal.getTimeInMillis();

        tempCal.set(Calendar.DAY_OF_YEAR, tempCal.getActualMaximum(Calendar.DAY_OF_YEAR));
        endTime1 =  tempCal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map6.put(rtnTime1,endTime1);
        work.add(map6);

        return work;

    }

    /**获取上一周期budget各种类的开始时间和结束时间，用于画图的时候设置点**/
    public static List<Map<Long,Long>> getBugHistoryStartTimeAll(){

        // Builds four single-entry maps of start → inclusive end for the previous week, month,
        // quarter and year, in that order, by the same rules as getBugTypeStartTimeAll.
        List<Map<Long,Long>> work = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        //每周一个
        Map<Long,Long> map1 = new HashMap<>();
        Calendar tempCal = (Calendar)calendar.clone();
        tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        tempCal.add(Calendar.DAY_OF_MONTH, MyApplication.firstWeekDay);
        if(tempCal.getTimeInMillis() > calendar.getTimeInMillis()){//如果周起始日晚于今天，需要上推一周
            tempCal.add(Calendar.DAY_OF_MONTH,-7);
        }
        long rtnTime1 = tempCal.getTimeInMillis();
        long endTime1 =  rtnTime1 + 7 * 24 * 60 * 60 * 1000 - 1;
        // The previous week is the current week's start and end each moved back 604,800,000 ms.
        map1.put(rtnTime1 - 7 * 24 * 60 * 60 * 1000,endTime1 - 7 * 24 * 60 * 60 * 1000);
        work.add(map1);

        //每月一个
        Map<Long,Long> map2 = new HashMap<>();
        tempCal = (Calendar)calendar.clone();
        // From a 31st, subtracting a month clamps to the previous month's last day, so setting day
        // 1 still gives the previous month.
        tempCal.add(Calendar.MONTH, -1);
        tempCal.set(Calendar.DAY_OF_MONTH, 1);
        rtnTime1 = tempCal.getTimeInMillis();
        tempCal.set(Calendar.DAY_OF_MONTH,tempCal.getActualMaximum(Calendar.DAY_OF_MONTH));
        endTime1 =  tempCal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map2.put(rtnTime1,endTime1);
        work.add(map2);

        //每季度一个
        Map<Long,Long> map4 = new HashMap<>();
        tempCal =  getCurrentQuarterStartTime((Calendar)calendar.clone());
        tempCal.setTimeInMillis(tempCal.getTimeInMillis());
        // Three months back from the current quarter's first day is the previous quarter's first
        // day, wrapping into the prior year for January.
        tempCal.add(Calendar.MONTH,-3);
        tempCal = getCurrentQuarterStartTime((Calendar)tempCal.clone());
        rtnTime1 = tempCal.getTimeInMillis();

        tempCal = getCurrentQuarterEndTime((Calendar)tempCal.clone());
        endTime1 = tempCal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map4.put(rtnTime1,endTime1);
        work.add(map4);

        //每年一个
        Map<Long,Long> map5 = new HashMap<>();
        // Previous year from January 1 to its last day at 23:59:59.999, using the same
        // plus-one-day-less-1-ms step.
        tempCal = (Calendar)calendar.clone();
        tempCal.add(Calendar.YEAR, -1);
        tempCal.set(Calendar.DAY_OF_YEAR, 1);
        rtnTime1 = tempCal.getTimeInMillis();

        tempCal.set(Calendar.DAY_OF_YEAR, tempCal.getActualMaximum(Calendar.DAY_OF_YEAR));
        endTime1 =  tempCal.getTimeInMillis() + 24 * 60 * 60 * 1000 - 1;
        map5.put(rtnTime1,endTime1);
        work.add(map5);

        return work;

    }

    /**根据选择date range的下标取得对应的string**/
    public static String getTypeRangetoIndex(int pos,Context context){
        // Positions 0–7 follow getBugTypeStartTimeAll's order and pick options[1..8], so each
        // chosen index equals the bugType code of that period (position 1, next week, picks 5).
        // Any other position gives options[0], so budget_time needs at least nine entries.
        String[] options = context.getResources().getStringArray(R.array.budget_time);
        String rtnTitle = options[0];
        switch (pos){
            case 0:
                rtnTitle = options[1];
                break;
            case 1:
                rtnTitle = options[5];
                break;
            case 2:
                rtnTitle = options[2];
                break;
            case 3:
                rtnTitle = options[6];
                break;
            case 4:
                rtnTitle = options[3];
                break;
            case 5:
                rtnTitle = options[7];
                break;
            case 6:
                rtnTitle = options[4];
                break;
            case 7:
                rtnTitle = options[8];
                break;
        }

        return rtnTitle;
    }

    //根据pos得到budget
    public static String getBudgetIndex(int index,Context context){
        // Index 0–3 picks options[index + 1], matching the four entries of
        // getBugHistoryStartTimeAll; anything else gives options[0], so budget_time_last needs at
        // least five entries.
        String[] options = context.getResources().getStringArray(R.array.budget_time_last);
        String rtnTitle = options[0];
        switch (index){
            case 0:
                rtnTitle = options[1];
                break;
            case 1:
                rtnTitle = options[2];
                break;
            case 2:
                rtnTitle = options[3];
                break;
            case 3:
                rtnTitle = options[4];
                break;
        }

        return rtnTitle;
    }


    /**根据bugtype计算出开始时间 一周的起始日由MyApplication.firstWeekDay决定**/
    public static long getBugTypeStartTimeNew(int bugType,long time){
        // Same codes and results as getBugTypeStartTime except the week types, where the week
        // starts MyApplication.firstWeekDay days after the locale week's Sunday.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Calendar tempCal = (Calendar)calendar.clone();
        long rtnTime = 0;
        if(bugType == 1) {
            tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            // Example with firstWeekDay 1 and a Sunday input: Sunday + 1 is the following Monday,
            // later than the input, so it moves back 7 days to the Monday before.
            tempCal.add(Calendar.DAY_OF_MONTH, MyApplication.firstWeekDay);
            if (tempCal.getTimeInMillis() > calendar.getTimeInMillis()) {
                tempCal.add(Calendar.DAY_OF_MONTH, -7);
            }

            rtnTime =  tempCal.getTimeInMillis();
        } else if(bugType == 2) {
            tempCal.set(Calendar.DAY_OF_MONTH, 1);

            rtnTime =  tempCal.getTimeInMillis();
        } else if(bugType == 3) {

            return getCurrentQuarterStartTime(tempCal).getTimeInMillis();
        } else if(bugType == 4) {
            tempCal.set(Calendar.DAY_OF_YEAR, 1);

            rtnTime =  tempCal.getTimeInMillis();
        } else if(bugType == 5) {
            tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            tempCal.add(Calendar.DAY_OF_MONTH, MyApplication.firstWeekDay);
            if (tempCal.getTimeInMillis() > calendar.getTimeInMillis()) {
                tempCal.add(Calendar.DAY_OF_MONTH, -7);
            }
            tempCal.add(Calendar.DAY_OF_MONTH, 7);

            rtnTime =  tempCal.getTimeInMillis();
        } else if(bugType == 6) {
            tempCal.set(Calendar.DAY_OF_MONTH, 1);
            tempCal.add(Calendar.MONTH, 1);

            rtnTime =  tempCal.getTimeInMillis();
        } else if(bugType == 7) {
            Calendar quarterEndCal = getCurrentQuarterEndTime(tempCal);
            quarterEndCal.add(Calendar.DAY_OF_MONTH,1);
            return getCurrentQuarterStartTime(quarterEndCal).getTimeInMillis();

        } else if(bugType == 8) {
            tempCal.set(Calendar.DAY_OF_YEAR, 1);
            tempCal.add(Calendar.YEAR,1);
            rtnTime =  tempCal.getTimeInMillis();
        }

        return rtnTime;
    }

    /**根据bugtype计算出结束时间  周类型为周起始日加6天**/
    public static long getBugTypeEndTimeNew(int bugType,long time){
        // The weekly types 1 and 5 find the week's first day at 23:59:59.999 and add six fixed
        // days at the end, landing on the week's last day. Every other code returns from its own
        // branch, and unknown codes return 0.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);

        Calendar tempCal = (Calendar)calendar.clone();
        long rtnTime = 0;
        if(bugType == 1) {
            tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            // The week start is found as in getBugTypeStartTimeNew, but the comparison is against
            // the input day's 23:59:59.999.
            tempCal.add(Calendar.DAY_OF_MONTH, MyApplication.firstWeekDay);

            if (tempCal.getTimeInMillis() > calendar.getTimeInMillis()) {
                tempCal.add(Calendar.DAY_OF_MONTH, -7);
            }
            rtnTime = tempCal.getTimeInMillis();
        } else if(bugType == 2) {
            tempCal.set(Calendar.DAY_OF_MONTH, tempCal.getActualMaximum(Calendar.DAY_OF_MONTH));
            return tempCal.getTimeInMillis();
        } else if(bugType == 3) {
            return getCurrentQuarterEndTime(tempCal).getTimeInMillis();
        } else if(bugType == 4) {
            tempCal.set(Calendar.DAY_OF_YEAR, tempCal.getActualMaximum(Calendar.DAY_OF_YEAR));
            return tempCal.getTimeInMillis();
        } else if(bugType == 5) {
            tempCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            tempCal.add(Calendar.DAY_OF_MONTH, MyApplication.firstWeekDay);
            if (tempCal.getTimeInMillis() > calendar.getTimeInMillis()) {
                tempCal.add(Calendar.DAY_OF_MONTH, -7);
            }
            tempCal.add(Calendar.DAY_OF_MONTH, 7);
            rtnTime = tempCal.getTimeInMillis();
        } else if(bugType == 6) {
            tempCal.add(Calendar.MONTH, 1);
            tempCal.set(Calendar.DAY_OF_MONTH, tempCal.getActualMaximum(Calendar.DAY_OF_MONTH));

            return tempCal.getTimeInMillis();
        } else if(bugType == 7) {
            Calendar quarterEndCal = getCurrentQuarterEndTime(tempCal);
            quarterEndCal.add(Calendar.DAY_OF_MONTH,1);
            return getCurrentQuarterEndTime(quarterEndCal).getTimeInMillis();

        } else if(bugType == 8) {
            tempCal.add(Calendar.YEAR,1);
            tempCal.set(Calendar.DAY_OF_YEAR, tempCal.getActualMaximum(Calendar.DAY_OF_YEAR));
            return tempCal.getTimeInMillis();
        } else {
            return 0;
        }

        // 518,400,000 ms (six days) fits in int. Example: a week starting on a Monday at
        // 23:59:59.999 ends the following Sunday at 23:59:59.999.
        return rtnTime + 24 * 60 * 60 * 1000 * 6;
    }

    /**得到本月第一天**/
    public static long getMonthFristDay(long timers){
        // Only the day changes; the input's time of day is kept, unlike getFirstDayOfMonthMillis.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timers);

        cal.set(Calendar.DAY_OF_MONTH,1);

        return cal.getTimeInMillis();
    }

    /**
     * Rewrites each row in place for display, setting iconName when there is no category and
     * setting payeeName labels. The bill rule, bill item, parTransaction and categoryId entries
     * must be present as Integer values, because a missing key fails on unboxing.
     */
    public static void reFillData(ArrayList<HashMap<String,Object>> result,Context context){
        for (Map<String, Object> res : result) {
            int rule = (int) res.get("transactionHasBillRule");
            int item = (int) res.get("transactionHasBillItem");
            int parTrans = (int) res.get("parTransaction");
            String payeeName = (String) res.get("payeeName");

            //没有category时根据转出、转入账户设置图标
            int cateId = (int) res.get("categoryId");
            // Without a category the icon depends on whether both an expense and an income account
            // are set (47) or not (23).
            if(cateId <= 0){
                int exAcc = (int) res.get("expenseAccount");
                int inAcc = (int) res.get("incomeAccount");
                if(exAcc > 0 && inAcc > 0){
                    res.put("iconName", 47);
                } else {
                    res.put("iconName", 23);
                }
            }

            // A bill rule takes precedence over a bill item. The looked-up name is appended in
            // parentheses, with -- in place of a null payee. Each lookup must return at least one
            // row, since get(0) is read.
            if(rule > 0){
                List<? extends Map<String, Object>> rules = ExpenseDBHelperUtils.selectBillRuleById(context,rule);
                String ruleName = rules.get(0).get("ep_billName").toString();
                if(payeeName == null){
                    res.put("payeeName", "--" + "(" + ruleName + ")");
                } else {
                    res.put("payeeName", payeeName + "(" + ruleName + ")");
                }
            } else if(item > 0){
                List<? extends Map<String, Object>> items = ExpenseDBHelperUtils.selectBillItemById(context,item);
                String itemName = items.get(0).get("ep_billName").toString();
                if(payeeName == null){
                    res.put("payeeName", "--" + "(" + itemName + ")");
                } else {
                    res.put("payeeName", payeeName + "(" + itemName + ")");
                }
            } else {
                // For rows with neither rule nor item, parTransaction 4 is labelled Transfer;
                // other rows get -- only when the payee is null.
                if(parTrans == 4){
                    res.put("payeeName", "Transfer");
                } else {
                    if(payeeName == null){
                        res.put("payeeName", "--");
                    }
                }
            }

        }
    }

    /**
     * Sorts each non-null list newest first by updatedTime, read through toString so either a Long
     * or a numeric String works; a null list is skipped. Collections.sort is stable, so rows with
     * equal times keep their order.
     */
    public static void comparatorUpdatedTime(List<Map<String, Object>> result,ArrayList<HashMap<String,Object>> billList){
        if(result != null){
            Collections.sort(result, (map1, map2) -> {
                long value1 = Long.parseLong(map1.get("updatedTime").toString());
                long value2 = Long.parseLong(map2.get("updatedTime").toString());

                if (value1 == value2) {
                    return 0;
                } else if (value1 > value2) {
                    return -1;
                } else {
                    return 1;
                }
            });
        }

        if(billList != null){
            Collections.sort(billList, (map1, map2) -> {
                long value1 = Long.parseLong(map1.get("updatedTime").toString());
                long value2 = Long.parseLong(map2.get("updatedTime").toString());

                if (value1 == value2) {
                    return 0;
                } else if (value1 > value2) {
                    return -1;
                } else {
                    return 1;
                }
            });
        }

    }

    /**
     * 1–6 map to week[0]–week[5], and every other value, including 7, 0 and negatives, maps to
     * week[6]. Calendar.DAY_OF_WEEK values 1–7 therefore land on positions 0–6, and week needs
     * seven entries.
     */
    public static String getWeek(int index,String[] week){
        String strWeek = null;
        if (index == 1) {
            strWeek = week[0];
        } else if (index == 2) {
            strWeek = week[1];
        } else if (index == 3) {
            strWeek = week[2];
        } else if (index == 4) {
            strWeek = week[3];
        } else if (index == 5) {
            strWeek = week[4];
        } else if (index == 6) {
            strWeek = week[5];
        } else {
            strWeek = week[6];
        }

        return  strWeek;
    }


    /**获取两个日期相差的月数 @param date1 @param date2 @return */
    public static int getMonthSpace(Calendar date1, Calendar date2) {
        // date1 minus date2 in calendar months, days ignored; the sign is the reverse of
        // getMonthOffsetByDay, which subtracts its first argument.
        return (date1.get(Calendar.YEAR) - date2.get(Calendar.YEAR)) * 12 + date1.get(Calendar.MONTH) - date2.get(Calendar.MONTH);}

    public static Calendar parseYYMMDD(String date) {//yyyy-MM-dd
        // On success the result is local midnight of the parsed date. If the text does not parse
        // as yyyy-MM-dd, the error is printed and the returned Calendar holds the current time.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            calendar.setTimeInMillis(sdf.parse(date).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar;
    }

    public static String formatYYMMDD(Calendar date) {//yyyy-MM-dd
        // yyyy-MM-dd in the default time zone, the inverse of parseYYMMDD.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date.getTime());
    }

    public static String formatYYMMDD(long timestamp) {//yyyy-MM-dd
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }


    //名称排序
    public static class CompareName implements Comparator<Map<String, Object>> {
        @Override
        public int compare(Map<String, Object> aa, Map<String, Object> bb) {
            // String.compareTo is case-sensitive and compares UTF-16 units, so Zoo sorts before
            // apple; a missing categoryName throws NullPointerException.
            String one = aa.get("categoryName").toString();
            String two = bb.get("categoryName").toString();
            return one.compareTo(two);
        }
    }

    /**
     * 账单到期日升序排列
     */
    public static class MapComparator implements Comparator<Map<String, Object>> {

        @Override
        public int compare(Map<String, Object> map1, Map<String, Object> map2) {
            // Ascending by due date; the cast needs a Long stored under ep_billDueDate, and an
            // Integer there would throw ClassCastException.
            long value1 = (long) map1.get("ep_billDueDate");
            long value2 = (long) map2.get("ep_billDueDate");

            if (value1 == value2) {
                return 0;
            } else if (value1 > value2) {
                return 1;
            } else {
                return -1;
            }
        }
    }

    /**
     * 金额的多少的降序排列
     */
    public static class MapComparatorAmount implements Comparator<Map<String, Object>> {

        @Override
        public int compare(Map<String, Object> map1, Map<String, Object> map2) {
            // Descending by sum, which must be stored as a Double; if either value is NaN both
            // tests fail and the pair counts as equal.
            double value1 = (double) map1.get("sum");
            double value2 = (double) map2.get("sum");

            if (value1 > value2) {
                return -1;
            } else if (value1 < value2) {
                return 1;
            } else {
                return 0;
            }
        }
    }


}
