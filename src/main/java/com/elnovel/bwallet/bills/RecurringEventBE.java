package com.elnovel.bwallet.bills;

import android.content.Context;

import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The bills due between two dates, as the bill lists, calendars and widgets show them. A one-off
 * bill rule is one bill (indexflag 0). A recurring rule (ep_recurringType 1 weekly, 2 every two
 * weeks, 3 every four weeks, 4 monthly, 5 every two months, 6 every three months, 7 yearly) is
 * due first on its ep_billDueDate (indexflag 1) and then once each period (indexflag 2) up to its
 * end date (ep_billEndDate, -1 or 0 for none); both carry the rule's _id. An EP_BillItem row of
 * the rule on the day of an occurrence replaces it: a row with ep_billisDelete 1 only hides the
 * occurrence (one deleted, edited into a bill of its own or paid on its own), any other row is
 * shown in its place (indexflag 3, with the rule's id under billObjecthasBill). The range is
 * taken as [startDate, endDate): callers load the list in windows that meet (0 to a date, then
 * that date on), so a bill due on the date where two windows meet is listed once.
 */
public class RecurringEventBE {

    public static List<Map<String, Object>> recurringData(Context context, long startDate, long endDate) {
        return occurrences(ExpenseDBHelperUtils.selectOrdinaryBillRuleByBE(context, startDate, endDate),
                ExpenseDBHelperUtils.selectTemplateBillRuleByBE(context),
                ExpenseDBHelperUtils.selectBillItemByBE(context, startDate, endDate), startDate, endDate);
    }

    /**
     * Builds the bills of [startDate, endDate) from the one-off rules, the recurring rules and the
     * bill items of that range (each list as the ExpenseDBHelperUtils selects give it).
     */
    public static List<Map<String, Object>> occurrences(List<Map<String, Object>> ordinaryRules,
                                                        List<Map<String, Object>> recurringRules,
                                                        List<Map<String, Object>> billItems,
                                                        long startDate, long endDate) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Map<String, Object> rule : ordinaryRules) {
            if ((long) rule.get("ep_billDueDate") < endDate) {
                data.add(rule);
            }
        }
        // rule id + day of every bill item: those occurrences are not generated
        Set<String> replaced = new HashSet<>();
        for (Map<String, Object> item : billItems) {
            replaced.add(item.get("billItemHasBillRule") + " " + CalendarUtils.turnMilltoDate((long) item.get("ep_billDueDate")));
            if ((int) item.get("ep_billisDelete") == 0 && (long) item.get("ep_billDueDate") < endDate) {
                item.put("billObjecthasBill", item.get("billItemHasBillRule"));
                data.add(item);
            }
        }
        for (Map<String, Object> rule : recurringRules) {
            int recurringType = (int) rule.get("ep_recurringType");
            long ruleEnd = (long) rule.get("ep_billEndDate");
            long lastDay = ruleEnd > 0 ? endOfDay(ruleEnd) : Long.MAX_VALUE;
            long due = (long) rule.get("ep_billDueDate");
            boolean first = true;
            while (due <= lastDay && due < endDate) {
                if (due >= startDate && !replaced.contains(rule.get("_id") + " " + CalendarUtils.turnMilltoDate(due))) {
                    Map<String, Object> map = new HashMap<>(rule);
                    map.put("ep_billDueDate", due);
                    map.put("indexflag", first ? 1 : 2);
                    data.add(map);
                }
                long next = nextDate(due, recurringType);
                if (next <= due) {
                    break;
                }
                due = next;
                first = false;
            }
        }
        return data;
    }

    /**
     * The due date one period after date. Monthly steps keep the day of the month: where the next
     * month is too short for it, that month is skipped (31 January, then 31 March), as the bill
     * screens do when they move a rule on by one occurrence.
     */
    public static long nextDate(long date, int recurringType) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        if (recurringType == 1) {
            calendar.add(Calendar.DAY_OF_MONTH, 7);
        } else if (recurringType == 2) {
            calendar.add(Calendar.DAY_OF_MONTH, 14);
        } else if (recurringType == 3) {
            calendar.add(Calendar.DAY_OF_MONTH, 28);
        } else if (recurringType >= 4 && recurringType <= 6) {
            int months = recurringType == 4 ? 1 : recurringType == 5 ? 2 : 3;
            Calendar test = (Calendar) calendar.clone();
            int day = test.get(Calendar.DAY_OF_MONTH);
            int step = months;
            test.add(Calendar.MONTH, step);
            while (day > test.get(Calendar.DAY_OF_MONTH)) {
                step += months;
                test = (Calendar) calendar.clone();
                test.add(Calendar.MONTH, step);
            }
            calendar.add(Calendar.MONTH, step);
        } else if (recurringType == 7) {
            calendar.add(Calendar.YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    private static long endOfDay(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTimeInMillis();
    }
}
