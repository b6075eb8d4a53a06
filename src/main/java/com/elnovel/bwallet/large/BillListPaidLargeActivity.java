/*
 * Shows the bills that have at least one payment in a chosen date range, split into an expandable
 * list with a Partially Paid group and a Fully Paid group. A period menu or a custom-range dialog
 * sets filterValues, which is stored in SharedPreferences. setRangDatePaid turns that value into
 * startCateyDate/endCateDate and posts mTask. mTask loads bill items and bill rules in that range,
 * sums each one's transactions, and groups them. It then sends message 1 to mHandler, which pushes
 * the groups to PayListAdapter and expands every group. Tapping a child opens
 * BillDetailsLargeActivity, and any of its result codes 1, 2 or 3 reloads the list and makes this
 * screen return result 1 on back.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.MySimpleSpinnerAdapter;
import com.elnovel.bwallet.bills.PayListAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Large-layout screen for paid bills; all loading goes through setRangDatePaid and mTask, and all
 * UI updates happen in mHandler's message 1.
 */
public class BillListPaidLargeActivity extends BaseLargeActivity {
    private Activity activity;
    private PayListAdapter payListAdapter;
    private ExpandableListView payListView;
    private LinearLayout li_nodata;
    /**
     * Set once a detail screen reports a change; onBackPressed then returns result 1 so the caller
     * can refresh its own bill data.
     */
    private boolean refreshBillMain = false;

    /**
     * pDataListItem and pDataListRule hold the transactions of the bill being summed;
     * groupDataList and childrenAllDataList are parallel, so childrenAllDataList.get(i) holds the
     * rows shown under groupDataList.get(i).
     */
    private List<Map<String, Object>> pDataListItem, pDataListRule, groupDataList;
    private List<List<Map<String, Object>>> childrenAllDataList;
    private SharedPreferences sp;
    /**
     * filterValues is a position in the filter_bill_paid array: 0 is all periods, 1 to 6 are
     * preset ranges computed in setRangDatePaid, and 7 is the custom range.
     */
    private int textColor, textColor1, lineColor1, filterValues;
    private AppCompatTextView spinner_right;
    /**
     * Range bounds in milliseconds passed to the bill selectors; -1 is the value used for the "all
     * periods" filter.
     */
    private long startCateyDate = -1, endCateDate = -1;
    private String[] filters;

    /**
     * Runs on the looper of the thread that created the activity, so the list views are only
     * touched from there; message 1 means mTask has rebuilt the group and child lists.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // With no groups at all, the empty-state layout replaces the list.
                if (childrenAllDataList.size() > 0) {
                    li_nodata.setVisibility(View.GONE);
                    payListView.setVisibility(View.VISIBLE);
                } else {
                    li_nodata.setVisibility(View.VISIBLE);
                    payListView.setVisibility(View.GONE);
                }

                payListAdapter.setAdapterData(groupDataList, childrenAllDataList);
                payListView.setCacheColorHint(0);
                payListAdapter.notifyDataSetChanged();
                // Every group is expanded after each reload, because new data arrives with groups
                // collapsed.
                for (int i = 0, count = groupDataList.size(); i < count; i++) {
                    payListView.expandGroup(i);
                }
                // Returning true consumes group clicks, so users cannot collapse a group.
                payListView.setOnGroupClickListener((arg0, arg1, arg2, arg3) -> true);
            }
            return false;
        }
    });
    /**
     * Opens the detail screen for the tapped bill with request code 1, which onActivityResult
     * checks.
     */
    private ExpandableListView.OnChildClickListener onChildClickListener = new ExpandableListView.OnChildClickListener() {

        public boolean onChildClick(ExpandableListView parent, View v,
                                    int groupPosition, int childPosition, long id) {
            Map<String, Object> obj = childrenAllDataList.get(groupPosition).get(childPosition);
            Intent intent = new Intent();
            // The cast succeeds only when the map's runtime class implements Serializable; the
            // detail screen reads it back under the key "dataMap".
            intent.putExtra("dataMap", (Serializable) obj);
            intent.setClass(activity, BillDetailsLargeActivity.class);
            startActivityForResult(intent, 1);
            return true;
        }
    };

    /**
     * Rebuilds the two groups from the database for the current startCateyDate/endCateDate. It is
     * posted to mHandler, so it runs on the handler's thread and must finish before message 1 is
     * handled.
     */
    public Runnable mTask = new Runnable() {
        public void run() {
            // Clearing first keeps the group and child lists aligned; leftovers from an earlier
            // run would show stale groups.
            groupDataList.clear();
            childrenAllDataList.clear();

            List<Map<String, Object>> paidlist = new ArrayList<>();
            List<Map<String, Object>> billlist = ExpenseDBHelperUtils.selectBillItemAll(activity, startCateyDate, endCateDate);
            List<Map<String, Object>> billrulelist = ExpenseDBHelperUtils.selectBillRuleAll(activity, startCateyDate, endCateDate);
            // A bill item appears only if it has at least one transaction. Its paid total is the
            // sum of those transactions' "amount" values, stored back in the same map as
            // "paidAmount".
            for (Map<String, Object> map : billlist) {
                double p_paidTotal = 0.0;
                // The cast to int assumes the selector stored "_id" as an Integer; any other boxed
                // type throws ClassCastException.
                int _id = (int) map.get("_id");
                pDataListItem = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, _id);
                if (pDataListItem.size() > 0) {//have paid
                    for (Map<String, Object> tMap : pDataListItem) {
                        p_paidTotal += Double.parseDouble(tMap.get("amount").toString());
                    }
                    // The sum is formatted by MEntity.myFormatPro and later parsed back with
                    // Double.parseDouble, so the formatted text must stay parseable.
                    map.put("paidAmount", MEntity.myFormatPro("" + p_paidTotal));
                    paidlist.add(map);
                }
            }
            // Bill rules are handled exactly like bill items, so both kinds share one paid list
            // and the same "paidAmount" key.
            for (Map<String, Object> map : billrulelist) {
                double p_paidTotal = 0.0;
                int _id = (int) map.get("_id");
                pDataListRule = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, _id);
                if (pDataListRule.size() > 0) {//have paid
                    for (Map<String, Object> tMap : pDataListRule) {
                        p_paidTotal += Double.parseDouble(tMap.get("amount").toString());
                    }
                    map.put("paidAmount", MEntity.myFormatPro("" + p_paidTotal));
                    paidlist.add(map);
                }
            }
            List<Map<String, Object>> fullypaid = new ArrayList<>();
            List<Map<String, Object>> partiallyPaid = new ArrayList<>();
            double fully_paid_total = 0, partially_paid_total = 0;
            // Compares the formatted paid total with "ep_billAmount". For example, a 100 bill with
            // payments of 40 and 30 has paidAmount 70, so it goes to Partially Paid and adds 70 to
            // that group's total. A 100 bill with payments of 60 and 40 is Fully Paid and adds its
            // bill amount of 100.
            for (Map<String, Object> pMap : paidlist) {
                double p_paidTotal = Double.parseDouble(pMap.get("paidAmount").toString());
                double p_totalTotal = Double.parseDouble(pMap.get("ep_billAmount").toString());
                // Only exact equality counts as fully paid, so any overpayment or rounding
                // difference lands in the partial group.
                if (p_paidTotal == p_totalTotal) {//Fully Paid
                    fullypaid.add(pMap);
                    fully_paid_total += p_totalTotal;
                } else {//Partially Paid
                    partiallyPaid.add(pMap);
                    partially_paid_total += p_paidTotal;
                }
            }
            // Partially Paid is added first, so when both groups exist it is index 0 ("type" 0)
            // and Fully Paid is index 1 ("type" 1); a group with no rows is left out entirely.
            if (partiallyPaid.size() > 0) {
                Map<String, Object> groupData = new HashMap<>();
                groupData.put("title", activity.getString(R.string.Partially_Paid));
                groupData.put("type", 0);
                groupData.put("total", partially_paid_total);
                groupDataList.add(groupData);
                childrenAllDataList.add(partiallyPaid);
            }
            if (fullypaid.size() > 0) {
                Map<String, Object> groupData = new HashMap<>();
                groupData.put("title", activity.getString(R.string.Fully_Paid));
                groupData.put("type", 1);
                groupData.put("total", fully_paid_total);
                groupDataList.add(groupData);
                childrenAllDataList.add(fullypaid);
            }
            // Handing the result to mHandler keeps view updates in one place, after both lists are
            // complete.
            mHandler.obtainMessage(1).sendToTarget();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.bills_paid_fragment_large);

        // Same "Expense" preferences file that holds the saved filter position and the custom
        // range bounds.
        sp = activity.getSharedPreferences("Expense", Activity.MODE_PRIVATE);
        filters = activity.getResources().getStringArray(R.array.filter_bill_paid);

        Drawable emptyDrawable;
        Drawable cancelDrawable;
        int bgColor;
        // Picks light or dark colours and drawables once; textColor, textColor1 and lineColor1 are
        // reused later by showCustomDialog.
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            emptyDrawable = ContextCompat.getDrawable(activity, R.drawable.no_bill);
            lineColor1 = ContextCompat.getColor(activity, R.color.black_gray);
            cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel);
            bgColor = ContextCompat.getColor(activity, R.color.spinner_light);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            emptyDrawable = ContextCompat.getDrawable(activity, R.drawable.dark_no_bill);
            lineColor1 = ContextCompat.getColor(activity, R.color.dark_line1);
            cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
            bgColor = ContextCompat.getColor(activity, R.color.spinner_dark);
        }
        TextView textView = findViewById(R.id.title);
        textView.setTextColor(textColor);
        ImageView cancel = findViewById(R.id.iv_cancel);
        cancel.setImageDrawable(cancelDrawable);

        ImageView emptyView;
        emptyView = findViewById(R.id.imageView);
        emptyView.setImageDrawable(emptyDrawable);
        TextView emptyText;
        emptyText = findViewById(R.id.textView22);
        emptyText.setTextColor(textColor1);

        pDataListItem = new ArrayList<>();
        pDataListRule = new ArrayList<>();
        groupDataList = new ArrayList<>();
        childrenAllDataList = new ArrayList<>();

        li_nodata = findViewById(R.id.no_data);
        payListView = findViewById(R.id.expandableListView1);
        spinner_right = findViewById(R.id.spinner_right);
        // Restores the last filter; position 0 shows the All_Periods string rather than
        // filters[0].
        if (sp.contains("filter_bill_paid")) {
            filterValues = sp.getInt("filter_bill_paid", 0);
            if (filterValues == 0) {
                spinner_right.setText(activity.getString(R.string.All_Periods));
            } else {
                spinner_right.setText(filters[filterValues]);
            }
            // For the custom range, the saved bounds are loaded into beginTime/endTime so the
            // dialog opens with them. setRangDatePaid(7) later replaces the label with the actual
            // dates.
            if (filterValues == 7) {
                beginTime = sp.getLong("billFilterPaid_beginTime", 0);
                endTime = sp.getLong("billFilterPaid_endTime", 0);
            }
        } else {
            filterValues = 0;
            spinner_right.setText(activity.getString(R.string.All_Periods));
        }

        // The period menu is a ListView inside a focusable PopupWindow anchored under
        // spinner_right, with its width fixed at 150 dp each time it opens.
        MySimpleSpinnerAdapter mAdapter = new MySimpleSpinnerAdapter(activity, filters);
        View view = getLayoutInflater().inflate(R.layout.my_spinner_layout, null, false);
        CardView cardView = view.findViewById(R.id.cardview);
        cardView.setCardBackgroundColor(bgColor);
        ListView listview = view.findViewById(R.id.listview);
        listview.setAdapter(mAdapter);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        spinner_right.setOnClickListener(view12 -> {
            popupWindow.setWidth(Utils.dip2px(activity, 150));
            popupWindow.showAsDropDown(spinner_right);
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popupWindow.dismiss();
                // Position 7 does not change the filter right away; it is saved only when the
                // custom dialog is confirmed, so cancelling keeps the previous filter.
                if (position == 7) {
                    showCustomDialog();
                } else {
                    filterValues = position;
                    // commit() writes synchronously, so the saved position is on disk before the
                    // reload starts.
                    sp.edit().putInt("filter_bill_paid", position).commit();
                    setRangDatePaid(filterValues);
                    if (filterValues == 0) {
                        spinner_right.setText(getResources().getString(R.string.All_Periods));
                    } else {
                        spinner_right.setText(filters[filterValues]);
                    }
                }
            }
        });
        cancel.setOnClickListener(v -> {
            popupWindow.dismiss();
            onBackPressed();
        });

        payListAdapter = new PayListAdapter(activity);
        payListView.setAdapter(payListAdapter);
        payListView.setGroupIndicator(null);
        payListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        payListView.setDividerHeight(0);
        payListView.setOnChildClickListener(onChildClickListener);

        // First load; it also sets the label for the custom range, so it must run after
        // spinner_right is found.
        setRangDatePaid(filterValues);
    }

    /**
     * Result codes 1, 2 and 3 for request 1 all have the same effect: mark the caller for refresh
     * and reload this list. Any other result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Tag", "PayListActivity requestCode:" + requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 3) {
            refreshBillMain = true;
            mHandler.post(mTask);
        } else if (requestCode == 1 && resultCode == 1) {
            refreshBillMain = true;
            mHandler.post(mTask);
        } else if (requestCode == 1 && resultCode == 2) {
            refreshBillMain = true;
            mHandler.post(mTask);
        }
    }

    @Override
    public void onBackPressed() {
        // Result 1 is sent only if a detail screen reported a change while this screen was open.
        if (refreshBillMain) {
            setResult(1);
        }
        super.onBackPressed();
    }


    /**
     * beginTime/endTime are the custom range bounds, restored from preferences or set to today by
     * default. beginTimeT/endTimeT hold what was picked during the current dialog, with 0 meaning
     * nothing was picked.
     */
    private long beginTime = 0, endTime = 0, beginTimeT = 0, endTimeT = 0;
    private Button done;

    /**
     * Builds the custom-range dialog. Its start and end fields each open a DatePickerDialog, and
     * the confirm button is enabled only while the start is before the end. Confirming saves the
     * bounds and position 7, then reloads.
     */
    private void showCustomDialog() {
        // Reset so that confirming without picking a date keeps the existing beginTime/endTime.
        beginTimeT = 0;
        endTimeT = 0;
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dview = inflater.inflate(R.layout.custom_range_dialog, null);
        TextView start_date = dview.findViewById(R.id.start_date);
        TextView end_date = dview.findViewById(R.id.end_date);
        TextView textView1 = dview.findViewById(R.id.textView1);
        TextView textView2 = dview.findViewById(R.id.textView2);
        end_date.setTextColor(textColor);
        start_date.setTextColor(textColor);
        textView1.setTextColor(textColor1);
        textView2.setTextColor(textColor1);
        View line1 = dview.findViewById(R.id.line1);
        View line2 = dview.findViewById(R.id.line2);
        line1.setBackgroundColor(lineColor1);
        line2.setBackgroundColor(lineColor1);

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();

        // With no saved start, the start defaults to today at 00:00:00.000; both HOUR and
        // HOUR_OF_DAY are set to 0.
        if (beginTime == 0) {
            startCalendar.set(Calendar.HOUR, 0);
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            startCalendar.set(Calendar.MILLISECOND, 0);
            beginTime = startCalendar.getTimeInMillis();
        } else {
            startCalendar.setTimeInMillis(beginTime);
        }
        start_date.setText(CalendarUtils.DateMMMddyyyy(beginTime));
        startYear = startCalendar.get(Calendar.YEAR);
        startMonth = startCalendar.get(Calendar.MONTH);
        startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

        // With no saved end, the end defaults to today at 23:59:59.999, so a default range covers
        // exactly today.
        if (endTime == 0) {
            endCalendar.set(Calendar.HOUR, 11);
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            endCalendar.set(Calendar.MILLISECOND, 999);
            endTime = endCalendar.getTimeInMillis();
        } else {
            endCalendar.setTimeInMillis(endTime);
        }
        end_date.setText(CalendarUtils.DateMMMddyyyy(endTime));
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH);
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

        // One calendar instance is shared by both pickers; each callback sets the time fields and
        // then year, month and day, so no fields carry over from the other picker.
        calendar = new GregorianCalendar();
        start_date.setOnClickListener(view -> {
            DatePickerDialog dialog = new DatePickerDialog(activity, (picker, selectedYear, selectedMonth, selectedDay) -> {
                startYear = selectedYear;
                startMonth = selectedMonth;
                startDay = selectedDay;

                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.YEAR, startYear);
                calendar.set(Calendar.MONTH, startMonth);
                calendar.set(Calendar.DAY_OF_MONTH, startDay);
                beginTimeT = calendar.getTimeInMillis();
                start_date.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));

                // The start is compared against the current endTime; for example, picking a start
                // after the end greys out and disables the confirm button.
                if (beginTimeT < endTime) {
                    done.setTextColor(getResources().getColor(R.color.colorAccent));
                    done.setEnabled(true);
                } else {
                    done.setTextColor(Color.GRAY);
                    done.setEnabled(false);
                }
                // beginTime is updated even though the dialog has not been confirmed, so it
                // changes the default for the next opening even if this one is cancelled.
                beginTime = beginTimeT;
            }, startYear, startMonth, startDay);
            dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            dialog.show();
        });
        end_date.setOnClickListener(view -> {
            DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker picker, int year, int month, int day) {
                    endYear = year;
                    endMonth = month;
                    endDay = day;
                    calendar.set(Calendar.HOUR, 11);
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    calendar.set(Calendar.MILLISECOND, 999);
                    calendar.set(Calendar.YEAR, endYear);
                    calendar.set(Calendar.MONTH, endMonth);
                    calendar.set(Calendar.DAY_OF_MONTH, endDay);
                    end_date.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                    endTimeT = calendar.getTimeInMillis();

                    if (beginTime < endTimeT) {
                        done.setTextColor(getResources().getColor(R.color.colorAccent));
                        done.setEnabled(true);
                    } else {
                        done.setTextColor(Color.GRAY);
                        done.setEnabled(false);
                    }
                    endTime = endTimeT;
                }
            }, endYear, endMonth, endDay);
            dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            dialog.show();
        });
        // Cancel does nothing, which leaves the stored filter and range as they were, apart from
        // bounds a picker already wrote to beginTime/endTime.
        builder.setTitle(activity.getString(R.string.Custom_Range)).setView(dview).setNegativeButton(activity.getString(R.string.cancel_label), (dialogInterface, which) -> {
        }).setPositiveButton(activity.getString(R.string.CONFIRM), (d, w) -> {
            // Only a bound that was picked in this dialog replaces the current one.
            if (beginTimeT != 0) {
                beginTime = beginTimeT;
            }
            if (endTimeT != 0) {
                endTime = endTimeT;
            }
            // Saves the position and both bounds before reloading, because setRangDatePaid(7)
            // reads the bounds back from preferences.
            filterValues = 7;
            sp.edit().putInt("filter_bill_paid", 7).commit();
            sp.edit().putLong("billFilterPaid_beginTime", beginTime).commit();
            sp.edit().putLong("billFilterPaid_endTime", endTime).commit();
            setRangDatePaid(filterValues);
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        alertDialog.show();
        // The positive button exists only once the dialog has been created and shown. The picker
        // callbacks read this field, so it must be assigned before either picker can be opened.
        done = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (beginTime < endTime) {
            done.setTextColor(getResources().getColor(R.color.colorAccent));
            done.setEnabled(true);
        } else {
            done.setTextColor(Color.GRAY);
            done.setEnabled(false);
        }
    }

    /**
     * calendar is shared by the custom dialog's pickers. The start* and end* fields hold the dates
     * those pickers open on.
     */
    private Calendar calendar;
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;

    /**
     * Maps a filter position to a millisecond range, then always posts mTask to reload, even when
     * the range did not change.
     */
    public void setRangDatePaid(int fvalues) {
        if (fvalues == 0) {
            startCateyDate = -1L;
            endCateDate = -1L;
        } else if (fvalues == 1) {
            startCateyDate = MEntity.getFirstDayByTime(Calendar.getInstance().getTimeInMillis(), MyApplication.firstWeekDay);
            // Position 1 covers one week from the first day of the current week, using
            // MyApplication.firstWeekDay: start plus seven calendar days, less 1 ms, so the end is
            // the last millisecond before the next week begins.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(startCateyDate);
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            endCateDate = calendar.getTimeInMillis() - 1;
        } else if (fvalues == 2) {
            Calendar calendar = Calendar.getInstance();
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (fvalues == 3) {
            Calendar calendar = Calendar.getInstance();
            // Position 3 is the current year: the first day of January through the last day of
            // December of the present year.
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (fvalues == 4) {
            // Position 4 is the previous week. The end is 1 ms before this week's first day, and
            // the start is seven calendar days before this week's first day.
            endCateDate = MEntity.getFirstDayByTime(Calendar.getInstance().getTimeInMillis(), MyApplication.firstWeekDay) - 1L;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(endCateDate + 1);
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            startCateyDate = calendar.getTimeInMillis();
        } else if (fvalues == 5) {
            Calendar calendar = Calendar.getInstance();
            // Position 5 is the previous calendar month; Calendar.add rolls January back to
            // December of the previous year.
            calendar.add(Calendar.MONTH, -1);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (fvalues == 6) {
            Calendar calendar = Calendar.getInstance();
            // Position 6 is the previous calendar year, taken from January to December after
            // stepping the year back by one.
            calendar.add(Calendar.YEAR, -1);
            calendar.set(Calendar.MONTH, Calendar.JANUARY);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(calendar.getTimeInMillis());
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            endCateDate = MEntity.getLastDayOfMonthMillis(calendar.getTimeInMillis());
        } else if (fvalues == 7) {//period
            Calendar cale_begin = Calendar.getInstance();
            Calendar cale_end = Calendar.getInstance();
            // Position 7 prefers the saved bounds. Without them it falls back to today
            // 00:00:00.000 through 23:59:59.999 and copies those into beginTime/endTime for the
            // dialog.
            if (sp.contains("billFilterPaid_beginTime")) {
                startCateyDate = sp.getLong("billFilterPaid_beginTime", 0);
            } else {
                cale_begin.set(Calendar.HOUR, 0);
                cale_begin.set(Calendar.HOUR_OF_DAY, 0);
                cale_begin.set(Calendar.MINUTE, 0);
                cale_begin.set(Calendar.SECOND, 0);
                cale_begin.set(Calendar.MILLISECOND, 0);
                startCateyDate = beginTime = cale_begin.getTimeInMillis();
            }
            if (sp.contains("billFilterPaid_endTime")) {
                endCateDate = sp.getLong("billFilterPaid_endTime", 0);
            } else {
                cale_end.set(Calendar.HOUR, 11);
                cale_end.set(Calendar.HOUR_OF_DAY, 23);
                cale_end.set(Calendar.MINUTE, 59);
                cale_end.set(Calendar.SECOND, 59);
                cale_end.set(Calendar.MILLISECOND, 999);
                endCateDate = endTime = cale_end.getTimeInMillis();
            }
            // For the custom range the menu label becomes the two formatted dates, replacing the
            // filters[7] text set in onCreate.
            String date = CalendarUtils.DateMMMddyyyy(startCateyDate) + " - " + CalendarUtils.DateMMMddyyyy(endCateDate);
            spinner_right.setText(date);
        }
        // Posted rather than run directly, so the reload happens after the current callback
        // returns, on the handler's thread.
        mHandler.post(mTask);
    }

}
