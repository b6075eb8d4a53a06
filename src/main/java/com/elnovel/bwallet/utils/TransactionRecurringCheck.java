/*
 * Turns recurring-transaction templates into concrete transaction rows and moves each template's
 * date forward. `recurringCheck` reads the look-ahead setting, then walks every template with two
 * calendars: `c3`, the occurrence being written, and `c2`, the one after it. For each occurrence
 * it inserts a transaction unless one with the same uuid-plus-day key already exists, then saves
 * `c3` back as the template's new date. A process-wide flag in `MyApplication` keeps two passes
 * from overlapping, and the `"Expense"` preference `isSetingChange` is cleared after a pass that
 * succeeds. `updateTranToRecurring` removes pending future children of each template and rewrites
 * the template from its `dateTime_sync`, and `getFristToday1` works out the millisecond span of
 * one period around a date.
 */
package com.elnovel.bwallet.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Has only static methods; all state they share lives in the database, the `"Expense"` preferences
 * and the `MyApplication` flag.
 */
public class TransactionRecurringCheck {

    /**
     * Returns the row ids of every transaction inserted during this call, in the order they were
     * inserted. The list is empty when a pass is already running, when nothing is due, or when an
     * exception stops the pass before any insert.
     */
    public static ArrayList<Integer> recurringCheck(Context context, long temptime,int id) {
        ArrayList<Integer> list = new ArrayList<>();
        // Plain boolean check-then-set: a second call while a pass is running returns an empty
        // list at once and touches neither the database nor the preferences.
        if (!MyApplication.isRuningTransactionRecurringCheck) {
            MyApplication.isRuningTransactionRecurringCheck = true;

            try {
                SharedPreferences preferences = context.getSharedPreferences
                        ("Expense", Context.MODE_PRIVATE);
                // `minTime` becomes 00:00:00.000 today. `HOUR_OF_DAY` is set after `HOUR`, so it
                // decides the hour of the day.
                Calendar minTime = Calendar.getInstance();
                minTime.set(Calendar.HOUR, 0);
                minTime.set(Calendar.HOUR_OF_DAY, 0);
                minTime.set(Calendar.MINUTE, 0);
                minTime.set(Calendar.SECOND, 0);
                minTime.set(Calendar.MILLISECOND, 0);
                // `maxTime` becomes 23:59:59.999 today; set last, `HOUR_OF_DAY` 23 decides the
                // hour. Together with `minTime` it bounds "today" when each template's date is
                // sorted into a case.
                Calendar maxTime = Calendar.getInstance();
                maxTime.set(Calendar.HOUR, 11);
                maxTime.set(Calendar.HOUR_OF_DAY, 23);
                maxTime.set(Calendar.MINUTE, 59);
                maxTime.set(Calendar.SECOND, 59);
                maxTime.set(Calendar.MILLISECOND, 999);
                //获取设置界面最后天的设置
                List<Map<String, Object>> lastSetting = ExpenseDBHelperUtils.selectSetting(context);
                // Stays 0, meaning no look-ahead, unless a settings row exists and its
                // `showFuture` is 0. A missing or non-numeric `futureRecurrings` throws, and the
                // catch below ends the whole pass.
                int future_day = 0;

                if (lastSetting.size() > 0) {
                    if ((Integer)lastSetting.get(0).get("showFuture") == 0) {
                        future_day = Integer.parseInt(lastSetting.get(0)
                                .get("futureRecurrings").toString());
                    }
                }
                updateTransactionThanNowTime(context);
                //第上一次的周期交易转为每日交易-判断是否有这些信息
                List<Map<String, Object>> selectRecurringlist = ExpenseDBHelperUtils.selectTransactionRecurringAll(context);
                for (Map<String, Object> map : selectRecurringlist) {
                    int inc_id = (int) map.get("_id");
                    String amount = (String) map.get("amount");
                    long dateTime = (long) map.get("dateTime");
                    long dateTime_sync = (long) map.get("dateTime_sync");
                    int isClear = (int) map.get("isClear");
                    String notes = (String) map.get("notes");
                    String picName = (String) map.get("photoName");
                    int recurringTypeType = (int) map.get("recurringType");
                    int recurringCategory = (int) map.get("category");
                    String childTransactions = (String) map.get("childTransactions");
                    int expenseAcccount = (int) map.get("expenseAccount");
                    int incomeAccount = (int) map.get("incomeAccount");
                    int parTransaction = (int) map.get("parTransaction");
                    int payee = (int) map.get("payee");
                    String uuid = (String) map.get("uuid");
                    String checknum = (String) map.get("check_number");
                    Calendar dateTemp = Calendar.getInstance();
                    dateTemp.setTimeInMillis(dateTime);
                    // The day of month of the date the template was saved with.
                    Calendar syncTemp = Calendar.getInstance();
                    syncTemp.setTimeInMillis(dateTime_sync);
                    int day = syncTemp.get(Calendar.DAY_OF_MONTH);

                    //c3为本次要生成交易的日期，c2为下一次周期的日期
                    Calendar c2 = (Calendar) dateTemp.clone();

                    Calendar c3 = (Calendar) dateTemp.clone();
                    // Type 1 is daily, 2 to 5 are 1 to 4 weeks, 6 to 11 are 1 to 6 months and 12
                    // is yearly; any other value adds nothing. Month and year steps go back to the
                    // template's day of month when they can and clamp it otherwise, so a template
                    // on Jan 31 gives Feb 28 and then Mar 31.
                    if(recurringTypeType == 1) {
                        c2.add(Calendar.DATE, 1);
                    } else if(recurringTypeType == 2) {
                        c2.add(Calendar.DATE, 7);
                    } else if(recurringTypeType == 3) {
                        c2.add(Calendar.DATE, 14);
                    } else if(recurringTypeType == 4) {
                        c2.add(Calendar.DATE, 21);
                    }  else if(recurringTypeType == 5) {
                        c2.add(Calendar.DATE, 28);
                    } else if(recurringTypeType == 6) {
                        c2.add(Calendar.MONTH, 1);
                    } else if(recurringTypeType == 7) {
                        c2.add(Calendar.MONTH, 2);
                    } else if(recurringTypeType == 8) {
                        c2.add(Calendar.MONTH, 3);
                    } else if(recurringTypeType == 9) {
                        c2.add(Calendar.MONTH, 4);
                    } else if(recurringTypeType == 10) {
                        c2.add(Calendar.MONTH, 5);
                    } else if(recurringTypeType == 11) {
                        c2.add(Calendar.MONTH, 6);
                    } else if(recurringTypeType == 12) {
                        c2.add(Calendar.YEAR, 1);
                    }
                    if (recurringTypeType >= 6 && recurringTypeType <= 12) {
                        c2.set(Calendar.DAY_OF_MONTH, Math.min(day, c2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    }

                    // Four cases: the template date is before today; it falls within today; it is
                    // later but `dateTime_sync` is before today; or neither. Only the first case
                    // catches up without a look-ahead setting. The other three do nothing unless
                    // `future_day > 0`.
                    if (dateTime < minTime.getTimeInMillis()) {
                        //来查询到系统当前时间用于结束循环
                        Calendar cureentdate = (Calendar) maxTime.clone();
                        //判断是否进行交易重复的检查，并且判断是否含有提前期并计算提前期天数并替换掉最大值
                        if (future_day>0){
                            // With a look-ahead, the loop's end moves from tonight to the instant
                            // `getCalendarToRecurringToNight` computes from the day count, the
                            // period type and midnight today.
                            cureentdate.setTimeInMillis(MEntity.getCalendarToRecurringToNight(future_day,recurringTypeType,minTime.getTimeInMillis()));
                        }

                        // Transactions already generated for this template, fetched once before
                        // the loop. Rows inserted inside the loop are not added to this list.
                        List<Map<String, Object>> recurringlist = ExpenseDBHelperUtils.isHaveInsertChenckTransaction1(context,dateTime,uuid);
                        // The loop tests the next date `c2`, not `c3`, so an occurrence is written
                        // only while the one after it is still before the end. Daily at 09:00 from
                        // three days ago, ending tonight: D-3, D-2 and D-1 are written. Then `c3`
                        // is today 09:00 and `c2` is tomorrow, so the loop stops and today's date
                        // is saved as the template date.
                        while (c2.getTimeInMillis() < cureentdate.getTimeInMillis()) {
                            // Duplicate key: template uuid plus the day text from
                            // `turnMilltoDate`. Two occurrences that format to the same text count
                            // as one.
                            String timeday = MEntity.turnMilltoDate(c3.getTimeInMillis());
                            String transationString = uuid + timeday;
                            boolean isMarks = false;
                            if(recurringlist.size()>0){
                                for(int i=0;i<recurringlist.size();i++){
                                    // The scan does not stop at the first match. Every row with a
                                    // matching key counts, and each such row dated at or before
                                    // now is updated with flag 1.
                                    String transactionstring = recurringlist.get(i).get("transactionstring").toString();
                                    int tran_id = (int)recurringlist.get(i).get("_id");
                                    long time11 = (long)recurringlist.get(i).get("dateTime");
                                    if(transactionstring.equals(transationString)){
                                        if(time11<=MEntity.getNowMillis()){
                                            ExpenseDBHelperUtils.updateTransaction(context,tran_id,1);
                                        }
                                        isMarks = true;
                                    }
                                }
                            }
                            // Inserts only when no existing row had this key. The new row gets
                            // `c3`'s time and the key as its transaction string, so a later pass
                            // will find it and skip it.
                            if(!isMarks){
                                int imcomealltran_id = (int) ExpenseDBHelperUtils.insertTransactionOne(context, amount,
                                        c3.getTimeInMillis(), isClear, notes, picName,
                                        0, recurringCategory, childTransactions + "", expenseAcccount,
                                        incomeAccount, parTransaction, payee, transationString, 0L,checknum,1);
                                // The id returned by the insert is narrowed to int before it goes
                                // into the result list.
                                list.add(imcomealltran_id);
                            }


                            // `c3` takes `c2`'s value before `c2` steps again, so `c3` always
                            // stays exactly one period behind `c2`.
                            c3 = (Calendar) c2.clone();

                            if (recurringTypeType == 1) {
                                c2.add(Calendar.DATE, 1);
                            } else if (recurringTypeType == 2) {
                                c2.add(Calendar.DATE, 7);
                            } else if (recurringTypeType == 3) {
                                c2.add(Calendar.DATE, 14);
                            } else if (recurringTypeType == 4) {
                                c2.add(Calendar.DATE, 21);
                            } else if (recurringTypeType == 5) {
                                c2.add(Calendar.DATE, 28);
                            } else if (recurringTypeType == 6) {
                                c2.add(Calendar.MONTH, 1);
                            } else if (recurringTypeType == 7) {
                                c2.add(Calendar.MONTH, 2);
                            } else if (recurringTypeType == 8) {
                                c2.add(Calendar.MONTH, 3);
                            } else if (recurringTypeType == 9) {
                                c2.add(Calendar.MONTH, 4);
                            } else if (recurringTypeType == 10) {
                                c2.add(Calendar.MONTH, 5);
                            } else if (recurringTypeType == 11) {
                                c2.add(Calendar.MONTH, 6);
                            } else if (recurringTypeType == 12) {
                                c2.add(Calendar.YEAR, 1);
                            }
                            if (recurringTypeType >= 6 && recurringTypeType <= 12) {
                                c2.set(Calendar.DAY_OF_MONTH, Math.min(day, c2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                            }
                        }


                        // When the next date equals `getNowMillisTemp()`, that date is saved
                        // instead of the last unwritten occurrence.
                        if (c2.getTimeInMillis() == MEntity.getNowMillisTemp()) {
                            c3 = (Calendar) c2.clone();
                        }
                        // Stores `c3` as the template's new date, so the next pass starts from the
                        // first occurrence this pass did not write. If the loop never ran, the
                        // original date is stored again.
                        ExpenseDBHelperUtils.updateTransactionRecurringFeather2(context,inc_id,uuid,
                                amount,c3.getTimeInMillis(), isClear, notes, picName,
                                recurringTypeType, recurringCategory, childTransactions+"",
                                expenseAcccount, incomeAccount, parTransaction, payee,checknum);
                    } else if (dateTime >= minTime.getTimeInMillis() && dateTime <= maxTime.getTimeInMillis()) {
                        //来查询到系统当前时间用于结束循环
                        Calendar cureentdate = (Calendar) maxTime.clone();
                        //判断是否进行交易重复的检查，并且判断是否含有提前期并计算提前期天数并替换掉最大值
                        if (future_day>0) {
                            // A template dated today is only advanced when a look-ahead exists;
                            // without one, it is left for a later pass.
                            cureentdate.setTimeInMillis(MEntity.getCalendarToRecurringToNight(future_day,recurringTypeType,minTime.getTimeInMillis()));
                            List<Map<String, Object>> recurringlist = ExpenseDBHelperUtils.isHaveInsertChenckTransaction1(context,dateTime,uuid);
                            while (c2.getTimeInMillis() < cureentdate.getTimeInMillis()) {
                                String timeday = MEntity.turnMilltoDate(c3.getTimeInMillis());
                                String transationString = uuid + timeday;
                                boolean isMarks = false;
                                if(recurringlist.size()>0){
                                    for(int i=0;i<recurringlist.size();i++){
                                        String transactionstring = recurringlist.get(i).get("transactionstring").toString();
                                        int tran_id = (int)recurringlist.get(i).get("_id");
                                        long time11 = (long)recurringlist.get(i).get("dateTime");
                                        if(transactionstring.equals(transationString)){
                                            if(time11<=MEntity.getNowMillis()){
                                                ExpenseDBHelperUtils.updateTransaction(context,tran_id,1);
                                            }
                                            isMarks = true;
                                        }
                                    }
                                }
                                if(!isMarks){
                                    int imcomealltran_id = (int) ExpenseDBHelperUtils.insertTransactionOne(context, amount,
                                            c3.getTimeInMillis(), isClear, notes, picName,
                                            0, recurringCategory, childTransactions + "", expenseAcccount,
                                            incomeAccount, parTransaction, payee, transationString, 0L, checknum,1);
                                    list.add(imcomealltran_id);
                                }

                                c3 = (Calendar) c2.clone();

                                if (recurringTypeType == 1) {
                                    c2.add(Calendar.DATE, 1);
                                } else if (recurringTypeType == 2) {
                                    c2.add(Calendar.DATE, 7);
                                } else if (recurringTypeType == 3) {
                                    c2.add(Calendar.DATE, 14);
                                } else if (recurringTypeType == 4) {
                                    c2.add(Calendar.DATE, 21);
                                } else if (recurringTypeType == 5) {
                                    c2.add(Calendar.DATE, 28);
                                } else if (recurringTypeType == 6) {
                                    c2.add(Calendar.MONTH, 1);
                                } else if (recurringTypeType == 7) {
                                    c2.add(Calendar.MONTH, 2);
                                } else if (recurringTypeType == 8) {
                                    c2.add(Calendar.MONTH, 3);
                                } else if (recurringTypeType == 9) {
                                    c2.add(Calendar.MONTH, 4);
                                } else if (recurringTypeType == 10) {
                                    c2.add(Calendar.MONTH, 5);
                                } else if (recurringTypeType == 11) {
                                    c2.add(Calendar.MONTH, 6);
                                } else if (recurringTypeType == 12) {
                                    c2.add(Calendar.YEAR, 1);
                                }
                                if (recurringTypeType >= 6 && recurringTypeType <= 12) {
                                    c2.set(Calendar.DAY_OF_MONTH, Math.min(day, c2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                }
                            }
                            if (c2.getTimeInMillis() == MEntity.getNowMillisTemp()) {
                                c3 = (Calendar) c2.clone();
                            }
                            ExpenseDBHelperUtils.updateTransactionRecurringFeather2(context,inc_id,uuid,
                                    amount,c3.getTimeInMillis(), isClear, notes, picName,
                                    recurringTypeType, recurringCategory, childTransactions+"",
                                    expenseAcccount, incomeAccount, parTransaction, payee,checknum);
                        }
                    } else if (minTime.getTimeInMillis() > dateTime_sync) {
                        //来查询到系统当前时间用于结束循环
                        Calendar cureentdate =(Calendar) maxTime.clone();
                        //判断是否进行交易重复的检查，并且判断是否含有提前期并计算提前期天数并替换掉最大值
                        if (future_day>0) {
                            // Reached when the template date is after today but its
                            // `dateTime_sync` is before today. Look-ahead generation runs from the
                            // stored date up to the same end as in the first two cases.
                            cureentdate.setTimeInMillis(MEntity.getCalendarToRecurringToNight(future_day,recurringTypeType,minTime.getTimeInMillis()));

                            List<Map<String, Object>> recurringlist = ExpenseDBHelperUtils.isHaveInsertChenckTransaction1(context,dateTime,uuid);
                            while (c2.getTimeInMillis() < cureentdate.getTimeInMillis()) {
                                String timeday = MEntity.turnMilltoDate(c3.getTimeInMillis());
                                String transationString = uuid + timeday;
                                boolean isMarks = false;
                                if(recurringlist.size()>0){
                                    for(int i=0;i<recurringlist.size();i++){
                                        String transactionstring = recurringlist.get(i).get("transactionstring").toString();
                                        int tran_id = (int)recurringlist.get(i).get("_id");
                                        long time11 = (long)recurringlist.get(i).get("dateTime");
                                        if(transactionstring.equals(transationString)){
                                            if(time11<=MEntity.getNowMillis()){
                                                ExpenseDBHelperUtils.updateTransaction(context,tran_id,1);
                                            }
                                            isMarks = true;
                                        }
                                    }
                                }
                                if(!isMarks){
                                    int imcomealltran_id = (int) ExpenseDBHelperUtils.insertTransactionOne(context, amount,
                                            c3.getTimeInMillis(), isClear, notes, picName,
                                            0, recurringCategory, childTransactions + "", expenseAcccount,
                                            incomeAccount, parTransaction, payee, transationString, 0L, checknum,1);
                                    list.add(imcomealltran_id);
                                }

                                c3 = (Calendar) c2.clone();

                                if (recurringTypeType == 1) {
                                    c2.add(Calendar.DATE, 1);
                                } else if (recurringTypeType == 2) {
                                    c2.add(Calendar.DATE, 7);
                                } else if (recurringTypeType == 3) {
                                    c2.add(Calendar.DATE, 14);
                                } else if (recurringTypeType == 4) {
                                    c2.add(Calendar.DATE, 21);
                                } else if (recurringTypeType == 5) {
                                    c2.add(Calendar.DATE, 28);
                                } else if (recurringTypeType == 6) {
                                    c2.add(Calendar.MONTH, 1);
                                } else if (recurringTypeType == 7) {
                                    c2.add(Calendar.MONTH, 2);
                                } else if (recurringTypeType == 8) {
                                    c2.add(Calendar.MONTH, 3);
                                } else if (recurringTypeType == 9) {
                                    c2.add(Calendar.MONTH, 4);
                                } else if (recurringTypeType == 10) {
                                    c2.add(Calendar.MONTH, 5);
                                } else if (recurringTypeType == 11) {
                                    c2.add(Calendar.MONTH, 6);
                                } else if (recurringTypeType == 12) {
                                    c2.add(Calendar.YEAR, 1);
                                }
                                if (recurringTypeType >= 6 && recurringTypeType <= 12) {
                                    c2.set(Calendar.DAY_OF_MONTH, Math.min(day, c2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                }
                            }
                            if (c2.getTimeInMillis() == MEntity.getNowMillisTemp()) {
                                c3 = (Calendar) c2.clone();
                            }
                            ExpenseDBHelperUtils.updateTransactionRecurringFeather2(context,inc_id,uuid,
                                    amount,c3.getTimeInMillis(), isClear, notes, picName,
                                    recurringTypeType, recurringCategory, childTransactions+"",
                                    expenseAcccount, incomeAccount, parTransaction, payee,checknum);
                        }
                    } else {
                        // Last case: the template date is after tonight and `dateTime_sync` is not
                        // before today. Here the look-ahead end is measured from `dateTime_sync`
                        // rather than from midnight today.
                        if (future_day>0) {
                            //找到从当前时间开始含有提前期到结束的最大时间
                            long tempLongTime = MEntity.getCalendarToRecurringToNight(future_day,recurringTypeType,dateTime_sync);
                            List<Map<String, Object>> recurringlist = ExpenseDBHelperUtils.isHaveInsertChenckTransaction1(context,dateTime,uuid);
                            while (c2.getTimeInMillis() < tempLongTime) {
                                String timeday = MEntity.turnMilltoDate(c3.getTimeInMillis());
                                String transationString = uuid + timeday;
                                boolean isMarks = false;
                                if(recurringlist.size()>0){
                                    for(int i=0;i<recurringlist.size();i++){
                                        String transactionstring = recurringlist.get(i).get("transactionstring").toString();
                                        int tran_id = (int)recurringlist.get(i).get("_id");
                                        long time11 = (long)recurringlist.get(i).get("dateTime");
                                        if(transactionstring.equals(transationString)){
                                            if(time11<=MEntity.getNowMillis()){
                                                ExpenseDBHelperUtils.updateTransaction(context,tran_id,1);
                                            }
                                            isMarks = true;
                                        }
                                    }
                                }
                                if(!isMarks){
                                    int imcomealltran_id = (int) ExpenseDBHelperUtils.insertTransactionOne(context, amount,
                                            c3.getTimeInMillis(), isClear, notes, picName,
                                            0, recurringCategory, childTransactions + "", expenseAcccount,
                                            incomeAccount, parTransaction, payee, transationString, 0L,checknum,1);
                                    list.add(imcomealltran_id);
                                }
                                c3 = (Calendar) c2.clone();

                                if (recurringTypeType == 1) {
                                    c2.add(Calendar.DATE, 1);
                                } else if (recurringTypeType == 2) {
                                    c2.add(Calendar.DATE, 7);
                                } else if (recurringTypeType == 3) {
                                    c2.add(Calendar.DATE, 14);
                                } else if (recurringTypeType == 4) {
                                    c2.add(Calendar.DATE, 21);
                                } else if (recurringTypeType == 5) {
                                    c2.add(Calendar.DATE, 28);
                                } else if (recurringTypeType == 6) {
                                    c2.add(Calendar.MONTH, 1);
                                } else if (recurringTypeType == 7) {
                                    c2.add(Calendar.MONTH, 2);
                                } else if (recurringTypeType == 8) {
                                    c2.add(Calendar.MONTH, 3);
                                } else if (recurringTypeType == 9) {
                                    c2.add(Calendar.MONTH, 4);
                                } else if (recurringTypeType == 10) {
                                    c2.add(Calendar.MONTH, 5);
                                } else if (recurringTypeType == 11) {
                                    c2.add(Calendar.MONTH, 6);
                                } else if (recurringTypeType == 12) {
                                    c2.add(Calendar.YEAR, 1);
                                }
                                if (recurringTypeType >= 6 && recurringTypeType <= 12) {
                                    c2.set(Calendar.DAY_OF_MONTH, Math.min(day, c2.getActualMaximum(Calendar.DAY_OF_MONTH)));
                                }
                            }
                            if (c2.getTimeInMillis() == MEntity.getNowMillisTemp()) {
                                c3 = (Calendar) c2.clone();
                            }
                            ExpenseDBHelperUtils.updateTransactionRecurringFeather2(context,inc_id,uuid,
                                    amount,c3.getTimeInMillis(), isClear, notes, picName,
                                    recurringTypeType, recurringCategory, childTransactions+"",
                                    expenseAcccount, incomeAccount, parTransaction, payee,checknum);
                        }
                    }
                }

                //更新未来的交易单词数据
                ExpenseDBHelperUtils.updateTransationFuture(context, maxTime.getTimeInMillis());

                // Reached only when no template threw. `commit()` writes synchronously, so the
                // cleared `isSetingChange` is on disk before the flag below is released.
                preferences.edit().putBoolean("isSetingChange",false).commit();
            } catch (Exception e) {
                // Clearing the flag here and again after the try means either path leaves it
                // false, so the next call can run.
                MyApplication.isRuningTransactionRecurringCheck = false;
                e.printStackTrace();
            }
            MyApplication.isRuningTransactionRecurringCheck = false;
        }
        return list;
    }


    /**
     * Needs the same template columns as `recurringCheck`, plus `labelFuture`. Each template is
     * processed on its own; an exception from a cast or the database leaves the rest unprocessed.
     */
    public static void updateTranToRecurring(Context context,int future_day){
        //查询出所有周期交易的数据
        List<Map<String, Object>> recurringlist = ExpenseDBHelperUtils.selectTransactionRecurringAll(context);
        // Holds the stored `isSetingChange` value, false when unset, and is passed unchanged to
        // every `deleteTransactionLocal` call below.
        boolean isNotSerringChange = context.getSharedPreferences
                ("Expense", Context.MODE_PRIVATE).getBoolean("isSetingChange",false);
        for (Map<String, Object> map : recurringlist) {
            int inc_id = (int) map.get("_id");
            String amount = (String) map.get("amount");
            long dateTime = (long) map.get("dateTime");
            long dateTime_sync = (long) map.get("dateTime_sync");
            int isClear = (int) map.get("isClear");
            String notes = (String) map.get("notes");
            String picName = (String) map.get("photoName");
            int recurringTypeType = (int) map.get("recurringType");
            int recurringCategory = (int) map.get("category");
            String childTransactions = (String) map.get("childTransactions");
            int expenseAcccount = (int) map.get("expenseAccount");
            int incomeAccount = (int) map.get("incomeAccount");
            int parTransaction = (int) map.get("parTransaction");
            int payee = (int) map.get("payee");
            int labelFuture = (int) map.get("labelFuture");
            String uuid = (String) map.get("uuid");
            // Stays 0 unless the branch where `isSetingChange` is false computes it; it is only
            // written to the log below.
            long newFatherTran = 0;
            //每次更新未来的次数的时候
            List<Map<String,Object>> futurelist = ExpenseDBHelperUtils.selectTransactionRecurringChild(context,uuid);
            if(futurelist.size()>0){
                // Both branches delete the same children: those with `settingfutureCycleFlag` 1,
                // dated after now, whose template has `labelFuture` 0. They differ only in the
                // flag given to `deleteTransactionLocal` and in computing `newFatherTran`.
                if(isNotSerringChange){
                    for(int i=0;i<futurelist.size();i++){
                        int tran_id = (int)futurelist.get(i).get("_id");
                        long datetime = (long)futurelist.get(i).get("dateTime");
                        int setting = (int)futurelist.get(i).get("settingfutureCycleFlag");
                        if(setting==1&&labelFuture==0){
                            if(datetime>MEntity.getNowMillis()){
                                ExpenseDBHelperUtils.deleteTransactionLocal(context,tran_id,isNotSerringChange);
                            }
                        }
                    }
                    Log.e("tag","1111");
                }else{
                    for(int i=0;i<futurelist.size();i++){
                        long datetime = (long)futurelist.get(i).get("dateTime");
                        int tran_id = (int)futurelist.get(i).get("_id");
                        int setting = (int)futurelist.get(i).get("settingfutureCycleFlag");
                        if(setting==1&&labelFuture==0){
                            if(datetime>MEntity.getNowMillis()){
                                ExpenseDBHelperUtils.deleteTransactionLocal(context,tran_id,isNotSerringChange);
                            }
                        }
                    }
                    //查询出和提前期相关的最大最小时间
                    newFatherTran = MEntity.getCalendarToRecurringToMorning(future_day,recurringTypeType,dateTime);
                }
                Log.e("Tag"," dateTime："+dateTime+" dateTime_sync："+dateTime_sync+" newFatherTran:"+newFatherTran+" today:"+MEntity.getNowMillis());
            }
            // Runs for every template, with or without children. It writes `dateTime_sync` as the
            // date, so the template restarts from that point on the next `recurringCheck` pass.
            ExpenseDBHelperUtils.updateTransactionRecurring1(context,inc_id,uuid,amount,dateTime_sync, isClear,notes,picName,
            recurringTypeType,  recurringCategory,childTransactions+"", expenseAcccount, incomeAccount, parTransaction,payee);
        }
    }


    public static void updateTransactionThanNowTime(Context context){
    }


    /**
     * Returns two millisecond offsets, `[j, j1]`. `j` reaches back to the day after the same date
     * one period earlier, and `j1` reaches forward to 1 ms before the same date one period later.
     * Type 1 and values outside 2 to 12 give `[0, 0]`.
     */
    public static ArrayList<Long> getFristToday1( int RecurringType, Calendar today) {
        ArrayList<Long> todayFrist = new ArrayList<>();
        long j = 0;
        long j1 = 0;
        // Clones keep the caller's `today` unchanged; `c1` steps forward and `c2` back.
        Calendar c1 = (Calendar) today.clone();
        Calendar c2 = (Calendar) today.clone();
        if (RecurringType == 1){
        }else if(RecurringType ==2){
            // Weekly types use fixed day lengths: type 2 gives `j` = 6 days = 518,400,000 and `j1`
            // = 7 days minus 1 ms = 604,799,999.
            j = 60*60*24*1000L*6;
            j1 = 60*60*24*1000L*7-1;
        }else if(RecurringType ==3){
            j = 60*60*24*1000L*13;
            j1 = 60*60*24*1000L*14-1;
        }else if(RecurringType ==4){
            j = 60*60*24*1000L*20;
            j1 = 60*60*24*1000L*21-1;
        }else if(RecurringType ==5){
            j = 60*60*24*1000L*27;
            j1 = 60*60*24*1000L*28-1;
        } else if(RecurringType ==6){
            // From Mar 15 00:00 in a non-leap year with no clock change: `c1` = Apr 15, so `j1` =
            // 31 days minus 1 ms = 2,678,399,999. `c2` = Feb 15 plus one day = Feb 16, so `j` = 27
            // days = 2,332,800,000.
            c1.add(Calendar.MONTH,1);
            j1 = c1.getTimeInMillis()-1-today.getTimeInMillis();
            c2.add(Calendar.MONTH,-1);
            c2.add(Calendar.DATE,1);
            j =today.getTimeInMillis()-c2.getTimeInMillis();
        }else if(RecurringType ==7){
            c1.add(Calendar.MONTH,2);
            j1 = c1.getTimeInMillis()-1-today.getTimeInMillis();
            c2.add(Calendar.MONTH,-2);
            c2.add(Calendar.DATE,1);
            j =today.getTimeInMillis()-c2.getTimeInMillis();
        }else if(RecurringType ==8){
            c1.add(Calendar.MONTH,3);
            j1 = c1.getTimeInMillis()-1-today.getTimeInMillis();
            c2.add(Calendar.MONTH,-3);
            c2.add(Calendar.DATE,1);
            j =today.getTimeInMillis()-c2.getTimeInMillis();
        }else if(RecurringType ==9){
            c1.add(Calendar.MONTH,4);
            j1 = c1.getTimeInMillis()-1-today.getTimeInMillis();
            c2.add(Calendar.MONTH,-4);
            c2.add(Calendar.DATE,1);
            j =today.getTimeInMillis()-c2.getTimeInMillis();
        }else if(RecurringType ==10){
            c1.add(Calendar.MONTH,5);
            j1 = c1.getTimeInMillis()-1-today.getTimeInMillis();
            c2.add(Calendar.MONTH,-5);
            c2.add(Calendar.DATE,1);
            j =today.getTimeInMillis()-c2.getTimeInMillis();
        }else if(RecurringType ==11){
            c1.add(Calendar.MONTH,6);
            j1 = c1.getTimeInMillis()-1-today.getTimeInMillis();
            c2.add(Calendar.MONTH,-6);
            c2.add(Calendar.DATE,1);
            j =today.getTimeInMillis()-c2.getTimeInMillis();
        }else if(RecurringType ==12){
            c1.add(Calendar.YEAR,1);
            j1 = c1.getTimeInMillis()-1-today.getTimeInMillis();
            c2.add(Calendar.YEAR,-1);
            c2.add(Calendar.DATE,1);
            j =today.getTimeInMillis()-c2.getTimeInMillis();
        }
        // The order is fixed: index 0 is the span before `today`, index 1 the span after it.
        todayFrist.add(j);
        todayFrist.add(j1);
        return todayFrist;
    }



}
