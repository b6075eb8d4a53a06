/*
 * Feeds the rows of the bill list widget: the RemoteViewsService hands each list a
 * CalendarFactory, which gathers upcoming recurring bill occurrences, works out how much of each
 * has been paid and renders the unpaid ones. onDataSetChanged picks the text and line colors for
 * light or dark mode and rebuilds mList through refreshData and judgePayment. getCount and
 * getViewAt then read those fields, so colors and rows are only valid after onDataSetChanged has
 * run. An empty list renders as a single no-data row. The same class also acts as a
 * BroadcastReceiver that asks the host to reload the list and redraws every bill widget.
 */
package com.elnovel.bwallet.widget.bill;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BillService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new CalendarFactory(getApplicationContext(), intent);
    }

    /**
     * The no-argument constructor sets no context, list or id, so mAppWidgetId then stays 0.
     */
    public static class CalendarFactory extends BroadcastReceiver implements RemoteViewsService.RemoteViewsFactory {
        private Context mContext;
        /**
         * Holds only items with payState 0, sorted by MEntity.MapComparator; each refresh replaces
         * the list instead of clearing it.
         */
        private List<Map<String, Object>> mList;
        private int mAppWidgetId;
        public long today;

        public List<Map<String, Object>> getmList() {
            return mList;
        }

        public void setmList(List<Map<String, Object>> list) {
            mList = list;
        }

        public CalendarFactory() {

        }

        public CalendarFactory(Context context, Intent intent) {
            this.mContext = context;
            mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
            today = CalendarUtils.getDateCorrectToDay();

        }

        @Override
        public void onCreate() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // notifyAppWidgetViewDataChanged makes the host call onDataSetChanged again for the
            // list of mAppWidgetId, and performUpdate then redraws every bill widget instance.
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            appWidgetManager.notifyAppWidgetViewDataChanged(mAppWidgetId, R.id.list_bill);
            ComponentName provider = ProviderBill.getComponentName(context);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(provider);
            ProviderBill.performUpdate(context, appWidgetManager, appWidgetIds, null);
        }

        public int textColor, textColor1, textColor2;
        public int linColor, lineColor;
        public int background;

        @Override
        public void onDataSetChanged() {
            // These colors are kept in fields and reused by every getViewAt call until the next
            // data change.
            if (Utils.isLightMode(mContext)) {
                textColor = ContextCompat.getColor(mContext, R.color.text_black1);
                textColor1 = ContextCompat.getColor(mContext, R.color.type_gray);
                textColor2 = ContextCompat.getColor(mContext, R.color.widget_title);
                lineColor = ContextCompat.getColor(mContext, R.color.chart_list_line_light);
            } else {
                textColor = ContextCompat.getColor(mContext, R.color.white);
                textColor1 = ContextCompat.getColor(mContext, R.color.white4);
                textColor2 = ContextCompat.getColor(mContext, R.color.white4);
                lineColor = ContextCompat.getColor(mContext, R.color.chart_list_line_dark);
            }

            refreshData();
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            // Never below 1, so an empty list still yields one row, which getViewAt fills with the
            // no-data layout.
            return Math.max(1, mList.size());
        }

        @SuppressWarnings("unchecked")
        @Override
        public RemoteViews getViewAt(int selection) {
            RemoteViews listView;
            // Positions outside 0 to getCount minus 1 produce no view.
            if (selection < 0 || selection >= getCount()) return null;
            if (mList.size() <= 0) {
                listView = new RemoteViews(mContext.getPackageName(), R.layout.widget_bill_item_no_data);
                listView.setTextColor(R.id.textView22, textColor2);
                return listView;
            }

            listView = new RemoteViews(mContext.getPackageName(), R.layout.widget_bill_item);

            // The reminder icon shows if either the item reminder date or the rule reminder date
            // is present and positive.
            boolean billReminder = mList.get(selection).containsKey("ep_billItemReminderDate") && (int) mList.get(selection).get("ep_billItemReminderDate") > 0;
            if (mList.get(selection).containsKey("ep_reminderDate") && (int) mList.get(selection).get("ep_reminderDate") > 0)
                billReminder = true;

            listView.setInt(R.id.account_txt, "setTextColor", textColor);
            listView.setInt(R.id.date_txt, "setTextColor", textColor1);
            listView.setInt(R.id.line, "setBackgroundColor", lineColor);
            listView.setInt(R.id.iv_check_number, "setVisibility", View.GONE);
            // isSystemRecord selects the icon table, 1 for built-in categories and 0 for user
            // ones, and iconName is an index into that array; any other value leaves the layout's
            // default image.
            int categoryType = Integer.valueOf("" + mList.get(selection).get("isSystemRecord"));
            if (categoryType == 1) {
                listView.setInt(R.id.account_type_img, "setImageResource", Common.SYSTEM_CATEGORY_ICON[(int) mList.get(selection).get("iconName")]);
            } else if (categoryType == 0) {
                listView.setInt(R.id.account_type_img, "setImageResource", Common.NEW_CATEGORY_ICON[(int) mList.get(selection).get("iconName")]);
            }
            listView.setTextViewText(R.id.account_txt, "" + mList.get(selection).get("ep_billName"));
            long dueDate = (long) mList.get(selection).get("ep_billDueDate");
            // setRecentDay returns 1, 2 or 3 for yesterday, today and tomorrow; any other value
            // falls back to the formatted due date.
            int dayNum = CalendarUtils.setRecentDay(dueDate);
            if (dayNum == 1) {
                listView.setTextViewText(R.id.date_txt, mContext.getResources().getString(R.string.yesterday));
            } else if (dayNum == 2) {
                listView.setTextViewText(R.id.date_txt, mContext.getResources().getString(R.string.today1));
            } else if (dayNum == 3) {
                listView.setTextViewText(R.id.date_txt, mContext.getResources().getString(R.string.tomorrow));
            } else
                listView.setTextViewText(R.id.date_txt, MEntity.turnToDateString1(dueDate));
            // For rows that reach the list, remain is the bill amount string that judgePayment
            // copied in, so the String cast holds.
            listView.setTextViewText(R.id.amounttextView, Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat((String) mList.get(selection).get("remain")));
            // The amount turns red only for bills that judgePayment marked overdue, that is,
            // unpaid and due before now.
            if (((String) mList.get(selection).get("dueString")).equals(mContext.getString(R.string.Overdue_lable))) {
                listView.setInt(R.id.amounttextView, "setTextColor", mContext.getResources().getColor(R.color.bill_red));
            } else {
                listView.setInt(R.id.amounttextView, "setTextColor", textColor);
            }

            if (billReminder) {
                listView.setInt(R.id.iv_remind, "setVisibility", View.VISIBLE);
            } else {
                listView.setInt(R.id.iv_remind, "setVisibility", View.GONE);
            }

            int recurType = 0;
            // A missing or non-numeric recurring type is logged and treated as 0, meaning not
            // recurring.
            try {
                recurType = Integer.valueOf("" + mList.get(selection).get("ep_recurringType"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            int indexflag = (int) (mList.get(selection).get("indexflag"));

            // The repeat icon needs both a recurring type above 0 and an indexflag of 1 or 2.
            if (recurType > 0) {
                if (indexflag != 2 && indexflag != 1) {
                    listView.setInt(R.id.cycle_iv, "setVisibility", View.GONE);
                } else
                    listView.setInt(R.id.cycle_iv, "setVisibility", View.VISIBLE);
            } else {
                listView.setInt(R.id.cycle_iv, "setVisibility", View.GONE);
            }

            // When ep_note is absent the icon keeps whatever visibility the layout gives it.
            if (mList.get(selection).get("ep_note") != null) {
                String bill_note = mList.get(selection).get("ep_note").toString();
                if (bill_note != null && bill_note.length() > 0) {
                    listView.setInt(R.id.note_iv, "setVisibility", View.VISIBLE);
                } else {
                    listView.setInt(R.id.note_iv, "setVisibility", View.GONE);
                }
            }

            // When the row is tapped, this fill-in intent is merged with the list's pending intent
            // template and passes the whole bill map as dataMap.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            intent.putExtra("dataMap", (Serializable) mList.get(selection));
            listView.setOnClickFillInIntent(R.id.RelativeLayout1, intent);
            return listView;
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        @Override
        public int getViewTypeCount() {
            // Two layouts are used: the bill row and the no-data row.
            return 2;
        }

        @Override
        public long getItemId(int selection) {
            // Item ids are list positions, and the factory reports them as stable.
            return selection;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @SuppressWarnings("unchecked")
        public void refreshData() {
            // A fresh list is built on each call. An exception keeps only the rows added before
            // it, so a failing query leaves the list empty and the placeholder row shows.
            mList = new ArrayList<Map<String, Object>>();
            long startDate, endDate, endDateTemp;
            try {
                // The first query starts at 0, so it includes every past occurrence up to 30 days
                // ahead.
                startDate = CalendarUtils.getNowMillis();
                endDate = startDate + 1000L * 3600L * 24L * 30L;
                endDateTemp = startDate + 1000L * 3600L * 24L * 150L;
                List<Map<String, Object>> allBillItems = new ArrayList<Map<String, Object>>();
                allBillItems.addAll(RecurringEventBE.recurringData(mContext, 0, endDate));
                // extend the window by 30 days at a time until at least 10 items or 150 days
                while (allBillItems.size() < 10) {
                    startDate = endDate;
                    endDate = startDate + 1000L * 3600L * 24L * 30L;
                    allBillItems.addAll(RecurringEventBE.recurringData(mContext, startDate, endDate));
                    // The later slices end at now plus 60, 90, 120 and 150 days, so at most four
                    // extra queries run.
                    if (endDate >= endDateTemp) break;
                }

                judgePayment(allBillItems);

                for (Map<String, Object> map : allBillItems) {
                    int payState = (int) map.get("payState");
                    // Only payState 0 reaches the widget: unpaid items and those with flag 1 or 2.
                    // Partly and fully paid items are dropped.
                    if (payState == 2 || payState == 1) continue;
                    mList.add(map);
                }

                Collections.sort(mList, new MEntity.MapComparator());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @SuppressWarnings("unchecked")
        public void judgePayment(List<Map<String, Object>> allBillItems) {
            int bill_id, indexFlag;
            BigDecimal billAmountDecimal;
            String amount, amt;
            for (Map<String, Object> map : allBillItems) {
                bill_id = (int) map.get("_id");
                amt = (String) map.get("ep_billAmount");
                indexFlag = (int) map.get("indexflag");
                billAmountDecimal = new BigDecimal(amt);
                map.put("remain", amt);
                // Flag 0 sums the payments linked to the bill rule, and flag 3 those linked to a
                // single bill item; flags 1 and 2 are marked unpaid without a lookup.
                if (indexFlag == 0) {
                    List<Map<String, Object>> allTransactionsRuleId = ExpenseDBHelperUtils.selectTransactionByBillRuleId(mContext,bill_id);
                    BigDecimal totalAmt = new BigDecimal(0);
                    for (Map<String, Object> mapTran : allTransactionsRuleId) {
                        amount = (String) mapTran.get("amount");
                        totalAmt = totalAmt.add(new BigDecimal(amount));
                    }
                    // Example: an amount of 100 with payments of 30 gives -70, so payState is 1
                    // and remain becomes the shortfall of 70 as a string. Payments of 100 or more
                    // give 2, and no payments give 0.
                    double remain = Utils.mFormat(totalAmt.subtract(billAmountDecimal));
                    if (totalAmt.doubleValue() > 0) {
                        if (remain >= 0) {
                            map.put("payState", 2);
                        } else {
                            map.put("payState", 1);
                            map.put("remain", remain > 0 ? remain : ("" + (0 - remain)));
                        }
                    } else {
                        map.put("payState", 0);
                    }
                } else if (indexFlag == 2 || indexFlag == 1) {
                    map.put("payState", 0);
                }

                if (indexFlag == 3) {
                    List<Map<String, Object>> allTransactionsItemId = ExpenseDBHelperUtils.selectTransactionByBillItemId(mContext,bill_id);
                    BigDecimal totalAmt = new BigDecimal(0);
                    for (Map<String, Object> mapTran : allTransactionsItemId) {
                        amount = (String) mapTran.get("amount");
                        totalAmt = totalAmt.add(new BigDecimal(amount));
                    }
                    double remain = Utils.mFormat(totalAmt.subtract(billAmountDecimal));
                    if (totalAmt.doubleValue() > 0) {
                        if (remain >= 0) {
                            map.put("payState", 2);
                        } else {
                            map.put("payState", 1);
                            map.put("remain", remain > 0 ? remain : ("" + (0 - remain)));
                        }
                    } else {
                        map.put("payState", 0);
                    }
                }
                // getDaysBetween returns -1 whenever the due date is before now and otherwise
                // whole days ahead, so diffDay < 0 means past due.
                double diffDay = (double) getDaysBetween(MEntity.getNowMillis(), (long) (map.get("ep_billDueDate")));
                int payState = (int) map.get("payState");
                // Every item starts with the due-within-seven-days label; only unpaid items
                // already past due switch to the overdue label that getViewAt tests.
                map.put("dueString", mContext.getString(R.string.DueWithin7));
                if (payState != 2 && payState != 1) {
                    if (diffDay < 0) {
                        map.put("dueString", mContext.getString(R.string.Overdue_lable));
                    }
                }
            }
        }

        /**
         * Whole days from start to end, truncated by long division: 36 hours ahead gives 1, 20
         * hours gives 0, and any negative span gives -1.
         */
        public int getDaysBetween(long start, long end) {
            long diff = end - start;
            if (diff < 0)
                return -1;
            double result = diff / (1000 * 3600 * 24);
            return Integer.parseInt(String.valueOf((long) result));
        }
    }
}
