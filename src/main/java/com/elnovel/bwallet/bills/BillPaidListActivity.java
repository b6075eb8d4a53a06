/*
 * Shows bills that have at least one payment recorded against them, split into a partially paid
 * group and a fully paid group, for a date window chosen from a filter list. onCreate restores the
 * saved filter index from the "Expense" preferences, applies the theme, sets up the list and calls
 * setRangDatePaid, which turns the index into startCateyDate/endCateDate and posts mTask. mTask
 * queries bill items and bill rules in that window, sums their payments, sorts them into the two
 * groups and sends message 1, so mHandler pushes the groups into PayListAdapter and expands them.
 * The filter dialog and the custom range dialog both end in setRangDatePaid, and a change reported
 * by BillDetailsActivity reposts mTask. refreshBillMain records that change so the caller gets
 * result 1 when this screen closes.
 */
package com.elnovel.bwallet.bills;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the filter row re2. Every reload goes through mTask
 * followed by mHandler, so the rebuild of the lists and the view update always follow the same
 * path.
 */
public class BillPaidListActivity extends BaseHomeActivity implements View.OnClickListener{
    /**
     * Set once a detail screen reports a change. It is read on back press and on toolbar
     * navigation to return result 1.
     */
    private boolean refreshBillMain = false;
    private Calendar calendar;
    /**
     * Year, month and day used to seed the two DatePickerDialogs. Each pick updates them, so
     * reopening a picker starts on the last chosen day.
     */
    private int startYear, startMonth, startDay, endYear, endMonth, endDay;
    private Activity activity;
    private SharedPreferences sp;
    private ExpandableListView payListView;
    private LinearLayout li_nodata;
    private Button done;
    private PayListAdapter payListAdapter;
    AlertDialog mAccountDialog;
    private TextView te_filter;
    /**
     * filters holds the labels from R.array.filter_bill_paid, and filterValues is the selected
     * index into it. Index 0 shows All_Periods instead of its array label, and index 7 means the
     * custom range.
     */
    private String[] filters;
    private int filterValues;
    /**
     * pDataListItem and pDataListRule are overwritten for every bill inside mTask and hold only
     * the payments of the bill being summed. groupDataList and childrenAllDataList are parallel:
     * entry i of the first is the header for the children at entry i of the second.
     */
    private List<Map<String, Object>> pDataListItem, pDataListRule, groupDataList;
    private List<List<Map<String, Object>>> childrenAllDataList;
    /**
     * Query window passed to the DB helper. The initial -1 values match what index 0 sets.
     */
    private long startCateyDate = -1, endCateDate = -1;
    private Drawable dr_filter, iv_nodate;
    private int textColor, textColor1, lineColor1;

    @Override
    public void onBackPressed() {
        // Result 1 tells the launching screen to refresh. It is set before super.onBackPressed
        // finishes the activity, so it reaches the caller.
        if (refreshBillMain){
            setResult(1);
        }
        super.onBackPressed();
    }

    /**
     * Message 1 is sent only at the end of mTask, after both lists are fully rebuilt, so the
     * adapter is handed complete data.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // An empty result means neither group was added, so the placeholder image is
                    // shown instead of the list.
                    if (childrenAllDataList.size() > 0){
                        li_nodata.setVisibility(View.GONE);
                        payListView.setVisibility(View.VISIBLE);
                    }else{
                        li_nodata.setVisibility(View.VISIBLE);
                        payListView.setVisibility(View.GONE);
                    }
                    payListAdapter.setAdapterData(groupDataList, childrenAllDataList);
                    payListView.setCacheColorHint(0);
                    payListAdapter.notifyDataSetChanged();
                    int size = groupDataList.size();
                    // Every group is expanded after each reload, because the group count can be 0,
                    // 1 or 2 and can change between reloads.
                    for (int i = 0; i < size; i++) {
                        payListView.expandGroup(i);
                    }
                    // Returning true consumes group clicks, so headers cannot collapse and the
                    // children stay visible.
                    payListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                        @Override
                        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                            return true;
                        }
                    });
                    break;
            }
            return false;
        }
    });

    /**
     * Opens BillDetailsActivity for the tapped bill with request code 1. onActivityResult reacts
     * to results 2 and 3 from that screen.
     */
    private ExpandableListView.OnChildClickListener onChildClickListener =new ExpandableListView.OnChildClickListener() {
        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            Map<String, Object> map = childrenAllDataList.get(groupPosition).get(childPosition);
            Intent intent = new Intent();
            // The map is cast to Serializable, so the map type returned by the DB helper must
            // implement it or the cast throws.
            intent.putExtra("dataMap", (Serializable) map);
            intent.setClass(activity, BillDetailsActivity.class);
            startActivityForResult(intent, 1);
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_paid);
        activity = this;
        filters = getResources().getStringArray(R.array.filter_bill_paid);
        sp = activity.getSharedPreferences("Expense", MODE_PRIVATE);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(activity.getString(R.string.Paid_Bills));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (refreshBillMain) setResult(1);
                finish();
            }
        });

        // color is kept for the native ad template, so the ad background follows the theme chosen
        // here.
        int color;
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            dr_filter = ContextCompat.getDrawable(activity, R.drawable.filter_rectangle);
            iv_nodate = ContextCompat.getDrawable(activity, R.drawable.no_bill);
            lineColor1 = ContextCompat.getColor(activity, R.color.black_gray);
            color = ContextCompat.getColor(activity, R.color.black_gray);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            dr_filter = ContextCompat.getDrawable(activity, R.drawable.filter_rectangle_dark);
            iv_nodate = ContextCompat.getDrawable(activity, R.drawable.dark_no_bill);
            lineColor1 = ContextCompat.getColor(activity, R.color.dark_line1);
            color = ContextCompat.getColor(activity, R.color.dark_theme);
        }
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));

        ImageView imageView = findViewById(R.id.imageView);
        imageView.setImageDrawable(iv_nodate);

        TextView no_txt = findViewById(R.id.textView22);
        no_txt.setTextColor(textColor1);

        pDataListItem = new ArrayList<>();
        pDataListRule = new ArrayList<>();
        groupDataList = new ArrayList<>();
        childrenAllDataList = new ArrayList<>();
        li_nodata = findViewById(R.id.no_data);
        payListView = findViewById(R.id.expandableListView1);

        RelativeLayout re2 = findViewById(R.id.re2);
        te_filter = findViewById(R.id.textView50);

        te_filter.setTextColor(textColor);
        re2.setBackground(dr_filter);
        re2.setOnClickListener(this);

        // The stored index decides both the label and the query window.
        if (sp.contains("filter_bill_paid")){
            filterValues = sp.getInt("filter_bill_paid", 0);
            if (filterValues == 0){
                te_filter.setText(activity.getString(R.string.All_Periods));
            }else{
                te_filter.setText(filters[filterValues]);
            }

            // index 7 is the custom date range
            if (filterValues == 7){
                // Loading the saved bounds here lets showCustomDialog open on the last confirmed
                // range instead of on today.
                beginTime = sp.getLong("billFilterPaid_beginTime", 0);
                endTime = sp.getLong("billFilterPaid_endTime", 0);
            }

        }else{
            filterValues = 0;
            te_filter.setText(activity.getString(R.string.All_Periods));
        }

        // The adapter must be attached before setRangDatePaid posts mTask, because the message 1
        // that follows calls into payListAdapter.
        payListAdapter = new PayListAdapter(activity);
        payListView.setAdapter(payListAdapter);
        payListView.setGroupIndicator(null);
        payListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        payListView.setDividerHeight(0);
        payListView.setOnChildClickListener(onChildClickListener);
        // For index 7 this also replaces the label set above with the saved date range.
        setRangDatePaid(filterValues);

        // The template stays hidden until a native ad arrives and is hidden again if loading
        // fails, so a missing ad leaves no empty space.
        if (MyApplication.showAd) {
            TemplateView template = findViewById(R.id.my_template);
            template.setVisibility(View.GONE);

            MobileAds.initialize(activity);
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {
                        template.setNativeAd(nativeAd, Utils.isLightMode(BillPaidListActivity.this), color);
                        template.setVisibility(View.VISIBLE);
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                            template.setVisibility(View.GONE);
                        }
                    })
                    .build();

            AdRequest request = new AdRequest.Builder().build();
            adLoader.loadAd(request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("Tag","PayListActivity " + "requestCode:"+requestCode + " resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results 3 and 2 from BillDetailsActivity are handled the same way: the change is flagged
        // for the caller and the current window is reloaded. Any other result leaves the list
        // unchanged.
        if (requestCode == 1 && resultCode == 3){
           refreshBillMain = true;
            mHandler.post(mTask);
        }else if (requestCode == 1 && resultCode == 2){
            refreshBillMain = true;
            mHandler.post(mTask);
        }
    }

    /**
     * Rebuilds both lists from the database for the current startCateyDate/endCateDate window,
     * then signals mHandler. Callers post it rather than call it, so it runs after the current
     * callback returns.
     */
    public Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // Clearing first stops a reload from appending to the previous groups.
            groupDataList.clear();
            childrenAllDataList.clear();
            List<Map<String, Object>> payedList = new ArrayList<>();
            List<Map<String, Object>> billItemList = ExpenseDBHelperUtils.selectBillItemAll(activity, startCateyDate, endCateDate);
            List<Map<String, Object>> billRuleList = ExpenseDBHelperUtils.selectBillRuleAll(activity, startCateyDate, endCateDate);
            List<Map<String, Object>> fullPayList = new ArrayList<>();
            List<Map<String, Object>> partPayList = new ArrayList<>();

            double partTotal = 0;
            double fullTotal = 0;
            // Only bill items with at least one linked transaction are kept. Each kept item gets a
            // paidAmount key holding the formatted sum of its transaction amounts.
            for (Map<String, Object> billItemMap : billItemList) {
                // The "_id" value must be an Integer for this cast to succeed.
                int tryId = (int) billItemMap.get("_id");
                pDataListItem = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, tryId);
                if (pDataListItem.size() > 0) {
                    double paidAmount = 0;
                    for (Map<String, Object> payDataMap : pDataListItem) {
                        // Amounts are read through toString and parsed, so each transaction map
                        // needs a numeric "amount" entry or parsing throws.
                        paidAmount += Double.parseDouble(payDataMap.get("amount").toString());
                    }
                    billItemMap.put("paidAmount", MEntity.myFormatPro("" + paidAmount));
                    payedList.add(billItemMap);
                }
            }

            // Bill rules go through the same summing as bill items and land in the same payedList,
            // so both kinds are mixed within each group.
            for (Map<String, Object> billRuleMap : billRuleList) {
                int tryId = (int) billRuleMap.get("_id");
                pDataListRule = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, tryId);
                if (pDataListRule.size() > 0) {
                    double paidAmount = 0;
                    for (Map<String, Object> payDataMap : pDataListRule) {
                        paidAmount += Double.parseDouble(payDataMap.get("amount").toString());
                    }
                    billRuleMap.put("paidAmount", MEntity.myFormatPro("" + paidAmount));
                    payedList.add(billRuleMap);
                }
            }

            // Classifies each paid bill by comparing the parsed, formatted paid sum with
            // ep_billAmount. For example, a bill of 50 with payments of 20 and 30 sums to 50, so
            // it goes to the fully paid list and adds 50 to fullTotal. With only the 20 payment it
            // goes to the partial list and adds 20 to partTotal. Any sum that differs from the
            // bill amount, above or below, counts as partial.
            for (Map<String, Object> payMap : payedList) {
                double paidTotal = Double.parseDouble(payMap.get("paidAmount").toString());
                double billTotal = Double.parseDouble(payMap.get("ep_billAmount").toString());
                if (paidTotal == billTotal){
                    fullPayList.add(payMap);
                    fullTotal += billTotal;
                }else{
                    partPayList.add(payMap);
                    // The partial group total is the amount already paid, while the full group
                    // total is the sum of bill amounts; for fully paid bills the two are equal.
                    partTotal += paidTotal;
                }
            }
            // Groups are added only when they are non-empty, partial (type 0) before full (type
            // 1). Each header's children list is added at the same position as the header.
            if (partPayList.size() > 0){
                Map<String, Object> partMap = new HashMap<>();
                partMap.put("title", activity.getString(R.string.Partially_Paid));
                partMap.put("type", 0);
                partMap.put("total", partTotal);
                groupDataList.add(partMap);
                childrenAllDataList.add(partPayList);
            }

            if (fullPayList.size() > 0){
                Map<String, Object> dueMap = new HashMap<>();
                dueMap.put("title", activity.getString(R.string.Fully_Paid));
                dueMap.put("type", 1);
                dueMap.put("total", fullTotal);
                groupDataList.add(dueMap);
                childrenAllDataList.add(fullPayList);
            }
            // Message 1 hands the rebuilt lists to mHandler for the view update.
            mHandler.obtainMessage(1).sendToTarget();
        }
    };

    @Override
    public void onClick(View view) {
        // Opens the filter list with the current index checked.
        if (view.getId() == R.id.re2) {
            View dialog = LayoutInflater.from(activity).inflate(R.layout.dialog_filter_account, null);
            ListView mListView = dialog.findViewById(R.id.mListView);
            FilterBillPaidAdapter filterAdapter = new FilterBillPaidAdapter(activity, filters);
            mListView.setAdapter(filterAdapter);
            filterAdapter.setItemChecked(filterValues);
            filterAdapter.notifyDataSetChanged();
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(dialog);
            mAccountDialog = builder.create();
            mAccountDialog.show();
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing position 7 does not change the filter yet. The filter is applied
                    // only when the custom dialog is confirmed.
                    if (position == 7){
                        showCustomDialog();
                    }else{
                        filterValues = position;
                        // commit writes synchronously, so the saved index is in place before the
                        // list reloads.
                        sp.edit().putInt("filter_bill_paid", filterValues).commit();
                        setRangDatePaid(filterValues);
                        if (filterValues == 0){
                            te_filter.setText(getResources().getString(R.string.All_Periods));
                        }else {
                            te_filter.setText(filters[filterValues]);
                        }
                        mAccountDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Builds the custom range dialog. beginTime/endTime are the range that is shown and checked.
     * beginTimeT/endTimeT are reset to 0 here and hold only picks made in this dialog, which the
     * confirm button uses to tell whether a side was picked.
     */
    private void showCustomDialog(){
        beginTimeT = 0;
        endTimeT = 0;
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);
        View newView = LayoutInflater.from(activity).inflate(R.layout.custom_range_dialog, null);
        TextView start = newView.findViewById(R.id.start_date);
        TextView end = newView.findViewById(R.id.end_date);
        TextView textView1 = newView.findViewById(R.id.textView1);
        TextView textView2 = newView.findViewById(R.id.textView2);

        end.setTextColor(textColor);
        start.setTextColor(textColor);
        textView1.setTextColor(textColor1);
        textView2.setTextColor(textColor1);

        View line1 = newView.findViewById(R.id.line1);
        View line2 = newView.findViewById(R.id.line2);
        line1.setBackgroundColor(lineColor1);
        line2.setBackgroundColor(lineColor1);

        Calendar beginCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // With no saved start, the dialog starts at midnight today; otherwise it starts at the
        // saved start.
        if (beginTime == 0) {
            beginCalendar.set(Calendar.HOUR, 0);
            beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
            beginCalendar.set(Calendar.MINUTE, 0);
            beginCalendar.set(Calendar.SECOND, 0);
            beginCalendar.set(Calendar.MILLISECOND, 0);
            beginTime = beginCalendar.getTimeInMillis();
        }else{
            beginCalendar.setTimeInMillis(beginTime);
        }
        start.setText(CalendarUtils.DateMMMddyyyy(beginTime));
        startYear = beginCalendar.get(Calendar.YEAR);
        startMonth = beginCalendar.get(Calendar.MONTH);
        startDay = beginCalendar.get(Calendar.DAY_OF_MONTH);

        // With no saved end, the end is today at 23:59:59.999. A fresh dialog therefore covers one
        // full day, and begin < end holds.
        if (endTime == 0) {
            endCalendar.set(Calendar.HOUR, 11);
            endCalendar.set(Calendar.HOUR_OF_DAY, 23);
            endCalendar.set(Calendar.MINUTE, 59);
            endCalendar.set(Calendar.SECOND, 59);
            endCalendar.set(Calendar.MILLISECOND, 999);
            endTime = endCalendar.getTimeInMillis();
        }else{
            endCalendar.setTimeInMillis(endTime);
        }
        end.setText(CalendarUtils.DateMMMddyyyy(endTime));
        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH);
        endDay = endCalendar.get(Calendar.DAY_OF_MONTH);
        // Both pickers share one calendar. Each pick sets every field from millisecond up to year,
        // so values left by the other picker do not leak into the result.
        calendar = new GregorianCalendar();
        start.setOnClickListener(view -> {
            DatePickerDialog datePicker = new DatePickerDialog(activity, (datePicker1, year, month, dayOfMonth) -> {
                startYear = year;
                startMonth = month;
                startDay = dayOfMonth;
                calendar.set(Calendar.HOUR, 0);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.YEAR, startYear);
                calendar.set(Calendar.MONTH, startMonth);
                calendar.set(Calendar.DAY_OF_MONTH, startDay);
                // The new start is checked against the current end, and confirm is enabled only
                // while start is strictly before end. For example, a start on the same day as an
                // end at 23:59:59.999 enables it, while a start on the following day disables it.
                beginTimeT = calendar.getTimeInMillis();
                start.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                if (beginTimeT < endTime){
                    done.setTextColor(getResources().getColor(R.color.colorAccent));
                    done.setEnabled(true);
                }else{
                    done.setTextColor(Color.GRAY);
                    done.setEnabled(false);
                }
                // beginTime takes the pick at once, so a later end pick is compared with this
                // start.
                beginTime = beginTimeT;
            }, startYear, startMonth, startDay);
            datePicker.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            datePicker.show();

        });

        end.setOnClickListener(view -> {
            DatePickerDialog datePicker2 = new DatePickerDialog(activity, (datePicker2Lambda, year, month, dayOfMonth) -> {
                endYear = year;
                endMonth = month;
                endDay = dayOfMonth;
                calendar.set(Calendar.HOUR, 11);
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                calendar.set(Calendar.YEAR, endYear);
                calendar.set(Calendar.MONTH, endMonth);
                calendar.set(Calendar.DAY_OF_MONTH, endDay);
                end.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                endTimeT = calendar.getTimeInMillis();
                // The same strict rule applies from the end side. Picking an end day before the
                // start day gives an end earlier than the start, which greys out and disables
                // confirm.
                if (beginTime < endTimeT){
                    done.setTextColor(getResources().getColor(R.color.colorAccent));
                    done.setEnabled(true);
                }else{
                    done.setTextColor(Color.GRAY);
                    done.setEnabled(false);
                }

                endTime = endTimeT;
            }, endYear, endMonth, endDay);
            datePicker2.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            datePicker2.show();
        });

        alert.setTitle(activity.getString(R.string.Custom_Range))
                .setView(newView)
                .setNegativeButton(activity.getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(activity.getString(R.string.CONFIRM), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A side left unpicked keeps the value that was shown when the dialog
                        // opened.
                        if (beginTimeT != 0 ) beginTime = beginTimeT;
                        if (endTimeT != 0 ) endTime = endTimeT;
                        filterValues = 7;
                        // The index and both bounds are written before setRangDatePaid runs,
                        // because index 7 reads its window back from these preference keys.
                        sp.edit().putInt("filter_bill_paid", 7).commit();
                        sp.edit().putLong("billFilterPaid_beginTime", beginTime).commit();
                        sp.edit().putLong("billFilterPaid_endTime", endTime).commit();
                        setRangDatePaid(filterValues);
                        mAccountDialog.dismiss();
                    }
                });

        android.app.AlertDialog alertDialog = alert.create();
        alertDialog.show();
        // getButton is read after show, because the dialog's buttons exist only once it is shown.
        // The initial state follows the same begin-before-end rule as the pickers.
        done = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (beginTime < endTime){
            done.setTextColor(getResources().getColor(R.color.colorAccent));
            done.setEnabled(true);
        }else{
            done.setTextColor(Color.GRAY);
            done.setEnabled(false);
        }
    }

    /**
     * Custom range bounds in epoch milliseconds. A value of 0 means not set and makes
     * showCustomDialog fall back to today.
     */
    private long beginTime = 0, endTime = 0;
    private long beginTimeT = 0, endTimeT = 0;

    /**
     * Maps a filter index to the query window startCateyDate..endCateDate, inclusive at both ends
     * by construction, and always reloads the list by posting mTask.
     */
    public void setRangDatePaid(int valueIndex) {
        // Index 0 uses -1 for both bounds, which mTask passes unchanged to the DB helper queries.
        if (valueIndex == 0) {
            startCateyDate = -1;
            endCateDate = -1;
        } else if (valueIndex == 1) {
            Calendar cals = Calendar.getInstance();
            startCateyDate = MEntity.getFirstDayByTime(cals.getTimeInMillis(), MyApplication.firstWeekDay);
            // Adding seven calendar days gives the next week's first day. Subtracting 1 makes the end the last
            // millisecond before the next week, so a week starting at midnight ends at
            // 23:59:59.999 six days later.
            cals.setTimeInMillis(startCateyDate);
            cals.add(Calendar.DAY_OF_MONTH, 7);
            endCateDate = cals.getTimeInMillis() - 1;

        } else if (valueIndex == 2) {
            Calendar cals = Calendar.getInstance();
            startCateyDate = MEntity.getFirstDayOfMonthMillis(cals.getTimeInMillis());
            endCateDate = MEntity.getLastDayOfMonthMillis(cals.getTimeInMillis());

        } else if (valueIndex == 3) {
            // Month 0 and month 11 of the current year give a window from the first day of January
            // to the last day of December.
            Calendar cals = Calendar.getInstance();
            cals.set(Calendar.MONTH, 0);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(cals.getTimeInMillis());
            cals.set(Calendar.MONTH, 11);
            endCateDate = MEntity.getLastDayOfMonthMillis(cals.getTimeInMillis());
        } else if (valueIndex == 4) {
            Calendar cals = Calendar.getInstance();
            // The previous week ends one millisecond before the current week's first day and
            // starts seven calendar days before that first day.
            endCateDate = MEntity.getFirstDayByTime(cals.getTimeInMillis(), MyApplication.firstWeekDay) - 1;
            cals.setTimeInMillis(endCateDate + 1);
            cals.add(Calendar.DAY_OF_MONTH, -7);
            startCateyDate = cals.getTimeInMillis();
        } else if (valueIndex == 5) {
            Calendar cals1 = Calendar.getInstance();
            // Stepping one month back before taking the first and last day gives the whole
            // previous month. add handles the rollover from January into the previous year.
            cals1.add(Calendar.MONTH, -1);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(cals1.getTimeInMillis());
            endCateDate = MEntity.getLastDayOfMonthMillis(cals1.getTimeInMillis());

        } else if (valueIndex == 6) {
            Calendar cals = Calendar.getInstance();
            // The year is stepped back first, then months 0 and 11 give the whole previous year.
            cals.add(Calendar.YEAR, -1);
            cals.set(Calendar.MONTH, 0);
            startCateyDate = MEntity.getFirstDayOfMonthMillis(cals.getTimeInMillis());
            cals.set(Calendar.MONTH, 11);
            endCateDate = MEntity.getLastDayOfMonthMillis(cals.getTimeInMillis());
        } else if (valueIndex == 7) {
            Calendar beginCalendar = Calendar.getInstance();
            Calendar endCalendar = Calendar.getInstance();

            // Saved bounds take priority. Without them the window is today, from midnight to
            // 23:59:59.999, and beginTime/endTime are set too, so the custom dialog opens on the
            // same day.
            if (sp.contains("billFilterPaid_beginTime")) {
                startCateyDate = sp.getLong("billFilterPaid_beginTime", 0);
            } else {
                beginCalendar.set(Calendar.HOUR, 0);
                beginCalendar.set(Calendar.HOUR_OF_DAY, 0);
                beginCalendar.set(Calendar.MINUTE, 0);
                beginCalendar.set(Calendar.SECOND, 0);
                beginCalendar.set(Calendar.MILLISECOND, 0);
                beginTime = beginCalendar.getTimeInMillis();
                startCateyDate = beginTime;
            }

            if (sp.contains("billFilterPaid_endTime")) {
                endCateDate = sp.getLong("billFilterPaid_endTime", 0);
            } else {
                endCalendar.set(Calendar.HOUR, 11);
                endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                endCalendar.set(Calendar.MINUTE, 59);
                endCalendar.set(Calendar.SECOND, 59);
                endCalendar.set(Calendar.MILLISECOND, 999);
                endTime = endCalendar.getTimeInMillis();
                endCateDate = endTime;
            }
            // For the custom range the label shows both bounds instead of an entry from filters.
            String date = CalendarUtils.DateMMMddyyyy(startCateyDate) + " - " + CalendarUtils.DateMMMddyyyy(endCateDate);
            te_filter.setText(date);
        }
        // Every path ends in a reload, including index 0 and any index with no branch, which keeps
        // the previous window.
        mHandler.post(mTask);
    }

}
