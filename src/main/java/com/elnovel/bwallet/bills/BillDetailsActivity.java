/*
 * Shows one bill's details and lets the user pay, edit or delete it. The bill arrives as the
 * "dataMap" extra (mMap). mTask copies its fields, loads the recorded payments and works out the
 * paid and remaining sums, then sends message 1 to mHandler, which fills every view on the main
 * thread. The edit and delete icons branch on "indexflag" (0 to 3): edits go to BillEditActivity,
 * and deletes go through ExpenseDBHelperUtils, then start NotificationService and refresh the
 * widgets. Results from child screens come back through onActivityResult, which either reruns
 * mTask or finishes with a result code for the caller. A positive "widget" extra makes leaving
 * reopen StartBeforeUsing.
 */
package com.elnovel.bwallet.bills;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.nativetemplates.NativeTemplateStyle;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the click listener for the three rows te_up, te_down and re_payee; the icons and list
 * items use their own lambdas.
 */
public class BillDetailsActivity extends BaseHomeActivity implements View.OnClickListener {

    /**
     * Self-reference used as the Context inside lambdas, dialogs and the background task.
     */
    private Activity activity;
    private BillPayListViewAdapter billPayListViewAdapter;

    /**
     * Value views filled only by message 1 of mHandler, after mTask has set the fields they show.
     */
    private TextView te_billdone, te_amount, te_due, te_total, te_paid, te_category, te_payee, te_recurcence, te_note, te_remider;
    private String note;
    /**
     * indexflag is read from mMap and picks which table the bill comes from (0 to 3) and so which
     * edit and delete path runs. textColor is for values, textColor1 for labels and lineColor for
     * the divider, all chosen by light or dark mode.
     */
    private int indexflag, textColor, textColor1, lineColor;
    private long ep_billDueDate;
    private long ep_billEndDate;
    private String payeeName;
    private String ep_billAmount;
    private String categoryName;
    private int ep_recurringType;
    private RelativeLayout te_up, te_down;
    /**
     * Index into the reminder label array; mTask caps it at 5 before it is used.
     */
    private int ep_reminderDate;
    private long ep_reminderTime;
    private boolean alarmIn;
    private RelativeLayout re_payee;
    /**
     * Sum of the recorded payments, and remain is the bill amount minus that sum; with amount
     * "100" and payments "30" and "20", paidAmount is 50 and remain is 50.
     */
    private double paidAmount;
    private LinearLayout li_details;
    private double remain;
    private int _id;
    /**
     * Payment rows from the database, each a map with at least "_id" and "amount"; it stays an
     * empty list for indexflag 1 or 2.
     */
    private List<Map<String, Object>> pDataList;
    private Drawable iv_edit;
    private boolean isLight;
    private Drawable iv_delete;
    private ImageView iv1;
    private ImageView iv2;
    private TemplateView templateView;
    /**
     * Two-item dialog labels: for edits, entry 0 opens the editor with edit_status 1 and entry 1
     * with edit_status 2; for deletes, entry 0 calls deleteThisBill and entry 1 calls
     * deleteAllFuture.
     */
    private String[] data;
    private String[] dataDelete;
    /**
     * Taken from MEntity.getNowMillis once at creation; due dates earlier than this count as
     * overdue when the amount is coloured.
     */
    private long todayMilss;
    /**
     * Labels indexed by ep_recurringType and ep_reminderDate respectively, so those values must
     * stay inside the array bounds.
     */
    private String[] recurence;
    private String[] reminder;
    private LinearLayout li_historyPayment;
    /**
     * The bill record shown; onActivityResult replaces it when an edit returns result 2, and mTask
     * always reads it afresh.
     */
    private HashMap<String, Object> mMap;
    /**
     * Set once a child screen reports a change, so that onBackPressed reports result 2 to the
     * caller.
     */
    private boolean isConfirm = false;
    /**
     * Positive when the screen was opened from a home widget; back and every delete path then
     * start StartBeforeUsing with this value.
     */
    private int widget = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        widget = getIntent().getIntExtra("widget", 0);
        // Both label arrays are built from string resources before the layout is set, so the
        // dialogs can use them later without lookups.
        dataDelete = new String[]{activity.getString(R.string.Delete_only_this_bill), activity.getString(R.string.Delete_only_this_bill1)};
        data = new String[]{activity.getString(R.string.Change_only_this_bill), activity.getString(R.string.Change_only_this_bill1)};
        setContentView(R.layout.activity_bill_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // AlarmIn is only read when the extra exists; otherwise it keeps its default of false.
        if (getIntent().getExtras().containsKey("AlarmIn")) {
            alarmIn = (boolean) getIntent().getExtras().get("AlarmIn");
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mMap = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");

        // The theme decides the window background, the icon drawables and the three colours used
        // for every label below.
        isLight = Utils.isLightMode(activity);
        if (isLight) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            iv_edit = ContextCompat.getDrawable(activity, R.drawable.edit);
            iv_delete = ContextCompat.getDrawable(activity, R.drawable.delete);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            iv_edit = ContextCompat.getDrawable(activity, R.drawable.dark_edit);
            iv_delete = ContextCompat.getDrawable(activity, R.drawable.dark_delete);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
        }

        iv1 = findViewById(R.id.edit);
        iv2 = findViewById(R.id.delete);
        iv1.setImageDrawable(iv_edit);
        iv2.setImageDrawable(iv_delete);

        li_historyPayment = findViewById(R.id.li_historyPayment);

        TextView title = findViewById(R.id.title);
        title.setTextColor(textColor);

        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));

        if (mMap == null) {
            finish();
        }

        // The start of today, compared against ep_billDueDate in message 1 to choose the overdue
        // colours.
        todayMilss = MEntity.getNowMillis();
        title.setText(mMap.get("ep_billName").toString());

        // Both arrays are indexed directly by stored integers, so the resource arrays must have
        // enough entries for those values.
        recurence = getResources().getStringArray(R.array.recurring);
        reminder = getResources().getStringArray(R.array.reminder);

        ListViewInScrollView mList = findViewById(R.id.listview);
        te_billdone = findViewById(R.id.te_billdone);
        te_amount = findViewById(R.id.te_amount);
        te_due = findViewById(R.id.te_due);
        te_total = findViewById(R.id.te_total);
        te_paid = findViewById(R.id.te_paid);
        te_up = findViewById(R.id.te_up);

        te_category = findViewById(R.id.te_category);
        te_payee = findViewById(R.id.te_payee);
        te_recurcence = findViewById(R.id.te_recurcence);
        te_note = findViewById(R.id.te_note);
        te_remider = findViewById(R.id.te_remider);

        te_down = findViewById(R.id.te_down);
        li_details = findViewById(R.id.lin3);

        re_payee = findViewById(R.id.re_payee);
        templateView = findViewById(R.id.my_template);

        te_up.setOnClickListener(this);
        te_down.setOnClickListener(this);
        re_payee.setOnClickListener(this);

        // The details block starts collapsed; te_up expands it and te_down collapses it again in
        // onClick.
        te_up.setVisibility(View.VISIBLE);
        li_details.setVisibility(View.GONE);
        te_down.setVisibility(View.GONE);

        te_billdone.setTextColor(textColor1);
        te_amount.setTextColor(textColor);
        te_due.setTextColor(textColor1);

        TextView te_form = findViewById(R.id.te_form);
        te_form.setTextColor(textColor1);
        te_total.setTextColor(textColor);

        TextView textView1 = findViewById(R.id.textView1);
        textView1.setTextColor(textColor1);
        te_paid.setTextColor(textColor);

        TextView textView2 = findViewById(R.id.textView2);
        textView2.setTextColor(textColor1);
        te_category.setTextColor(textColor);

        TextView textView3 = findViewById(R.id.textView3);
        textView3.setTextColor(textColor1);
        te_payee.setTextColor(textColor);

        TextView textView4 = findViewById(R.id.textView4);
        textView4.setTextColor(textColor1);
        te_recurcence.setTextColor(textColor);

        TextView textView5 = findViewById(R.id.textView5);
        textView5.setTextColor(textColor1);
        te_remider.setTextColor(textColor);

        TextView textView6 = findViewById(R.id.textView6);
        textView6.setTextColor(textColor1);
        te_note.setTextColor(textColor);

        View line = findViewById(R.id.view1);
        line.setBackgroundColor(lineColor);

        // The footer is added as not selectable (false), so clicks on it never reach the item
        // listener.
        View footView = LayoutInflater.from(activity).inflate(R.layout.list_footerview, null);

        billPayListViewAdapter = new BillPayListViewAdapter(activity);
        mList.setDividerHeight(0);
        mList.addFooterView(footView, null, false);
        mList.setAdapter(billPayListViewAdapter);

        // Starts mTask on a worker thread; it reads mMap, queries the payments and posts message
        // 1, which is the only place the views get their values.
        new Thread(mTask).start();

        indexflag = (Integer) mMap.get("indexflag");
        _id = (Integer) mMap.get("_id");

        // The position indexes pDataList directly; this holds because the footer comes after the
        // items and is not selectable. The chosen payment opens BillPayEditActivity with request
        // code 4.
        mList.setOnItemClickListener((parent, view, position, id) -> {
            if (0 < pDataList.size()) {
                int payId = (int) pDataList.get(position).get("_id");
                Intent intent = new Intent();
                intent.putExtra("_id", payId);
                intent.putExtra("from", 1);
                intent.setClass(activity, BillPayEditActivity.class);
                startActivityForResult(intent, 4);

            }
        });

        // Flag and id are read again from mMap on each tap, because onActivityResult may have
        // replaced mMap since creation.
        iv1.setOnClickListener(v -> {
            indexflag = (Integer) mMap.get("indexflag");
            _id = (Integer) mMap.get("_id");
            judgementEditDialog(indexflag, _id);
        });

        iv2.setOnClickListener(v -> {
            indexflag = (Integer) mMap.get("indexflag");
            _id = (Integer) mMap.get("_id");
            judgementDialog(indexflag, _id, mMap);
        });
        // With ads enabled, a native ad is requested and the template view is shown only once an
        // ad actually loads.
        if (MyApplication.showAd) {
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                .withMainBackgroundColor(new ColorDrawable())
                                .build();
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setStyles(styles);
                        templateView.setNativeAd(nativeAd, isLight, ContextCompat.getColor(activity, R.color.dark_theme));
                        mList.addFooterView(footView, null, false);
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onBackPressed() {
        // Reports result 2 to the caller when a child screen changed the bill, so the caller can
        // refresh its own list.
        if (isConfirm) {
            setResult(2);
        }
        // Opened from a widget: start StartBeforeUsing with the same widget value before this
        // screen closes.
        if (widget > 0) {
            Intent intent = new Intent(this, StartBeforeUsing.class);
            intent.putExtra("widget", widget);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // te_up and te_down swap visibility with the details block; re_payee opens BillPayActivity
        // with the unpaid remainder, using request code 1.
        int id = v.getId();
        if (id == R.id.te_up) {
            te_up.setVisibility(View.GONE);
            li_details.setVisibility(View.VISIBLE);
            te_down.setVisibility(View.VISIBLE);

        } else if (id == R.id.te_down) {

            te_up.setVisibility(View.VISIBLE);
            li_details.setVisibility(View.GONE);
            te_down.setVisibility(View.GONE);

        } else if (id == R.id.re_payee) {

            Intent intent = new Intent();
            intent.putExtra("dataMap", mMap);
            intent.putExtra("remain", remain);
            intent.setClass(activity, BillPayActivity.class);
            startActivityForResult(intent, 1);

        }
    }

    @Override
    protected void onResume() {
        // Refreshes the shared 24-hour flag each time the screen returns to the foreground.
        MyApplication.is24 = Utils.is24(activity);
        super.onResume();
    }

    /**
     * Built during field initialization on the main thread, so its callback runs there. mTask
     * hands its results over through message 1 because a worker thread may not touch the views.
     * Message 2 only shows a toast, and returning false lets no other handling be skipped.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    try {
                        te_total.setText(MyApplication.currencyStr + MEntity.myFormat(ep_billAmount));
                        te_paid.setText(MyApplication.currencyStr + MEntity.myFormat(paidAmount + ""));
                        te_due.setText(MEntity.turnToDateString(ep_billDueDate));
                        te_category.setText(categoryName);
                        te_payee.setText(payeeName);
                        // An empty note shows the "none" label instead of a blank.
                        if (note.length() == 0)
                            te_note.setText(activity.getString(R.string.none_label));
                        else
                            te_note.setText(note);

                        // Type 0 just shows the first recurrence label. Other types with an end
                        // date fill the "until" string, replacing X1 with the recurrence label and
                        // X2 with the end date. Other types without an end date append the
                        // "forever" text.
                        if (ep_recurringType == 0) {
                            te_recurcence.setText(recurence[ep_recurringType]);
                        } else {
                            if (ep_billEndDate > 0) {
                                String dateStr = MEntity.turnToDateString(ep_billEndDate);
                                te_recurcence.setText(
                                        activity.getString(R.string.until).replace("X1", recurence[ep_recurringType]).replace("X2", dateStr));
                            } else {
                                te_recurcence.setText(recurence[ep_recurringType] + activity.getString(R.string.forever));
                            }

                        }

                        // Index 0 shows only the label; a positive index also adds the reminder
                        // time, formatted by the device's 24-hour setting.
                        String remindDateStr = reminder[ep_reminderDate];
                        if (ep_reminderDate > 0) {

                            // Only the hour and minute are read. getNowMillis is the start of
                            // today, so ep_reminderTime is read as an offset from midnight; the
                            // date part of the result is ignored.
                            Calendar cal = Calendar.getInstance();
                            cal.setTimeInMillis(MEntity.getNowMillis() + ep_reminderTime);

                            int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
                            int minute = cal.get(Calendar.MINUTE);

                            if (Utils.is24(activity)) {
                                // pad keeps two digits, so 9 hours and 5 minutes show as "09:05".
                                String time = pad(hourOfDay) + ":" + pad(minute);
                                te_remider.setText(remindDateStr + ", " + time);
                            } else {
                                // Hours 12 to 23 are PM. Hours from 13 up are reduced mod 12
                                // (15:05 shows as 03:05 PM), 12 stays as 12 PM, and 0 becomes
                                // 12, so midnight shows as 12:xx AM.
                                String aapm = hourOfDay >= 12 ? "PM" : "AM";
                                hourOfDay = hourOfDay >= 13 ? hourOfDay % 12 : (hourOfDay == 0 ? 12 : hourOfDay);
                                String time = pad(hourOfDay) + ":" + pad(minute) + " " + aapm;
                                te_remider.setText(remindDateStr + ", " + time);
                            }
                        } else
                            te_remider.setText(remindDateStr);


                        // A remainder of zero or less marks the bill done and hides the pay row;
                        // otherwise the remainder is shown and paying stays possible.
                        if (remain <= 0) {
                            te_billdone.setText(activity.getString(R.string.Bill_is_done));
                            te_amount.setText(activity.getString(R.string.PAID));
                            te_amount.setTextColor(activity.getResources().getColor(R.color.bill_green));
                            re_payee.setVisibility(View.GONE);
                        } else {
                            te_billdone.setText(activity.getString(R.string.Remain_to_be_paid));
                            te_amount.setText(MyApplication.currencyStr + MEntity.myFormat("" + remain));
                            te_amount.setTextColor(activity.getResources().getColor(R.color.paid_divid));
                            re_payee.setVisibility(View.VISIBLE);
                        }

                        // Chooses the amount colour. If the due date is before today's start,
                        // fully paid is allpaid, partly paid is partpaid and unpaid is overdue. If
                        // it is not yet due, unpaid keeps the normal text colour. For example,
                        // amount "100" with remain 40 is partpaid either way.
                        if (ep_billDueDate < todayMilss) {
                            if (remain <= 0) {
                                te_amount.setTextColor(activity.getResources().getColor(R.color.allpaid));
                            } else if (remain < Double.parseDouble(ep_billAmount)) {
                                te_amount.setTextColor(activity.getResources().getColor(R.color.partpaid));
                            } else {
                                te_amount.setTextColor(activity.getResources().getColor(R.color.overdue));
                            }
                        } else {
                            if (remain <= 0) {
                                te_amount.setTextColor(activity.getResources().getColor(R.color.allpaid));
                            } else if (remain < Double.parseDouble(ep_billAmount)) {
                                te_amount.setTextColor(activity.getResources().getColor(R.color.partpaid));
                            } else
                                te_amount.setTextColor(textColor);
                        }

                        // Once any payment exists, the edit icon is hidden and the payment history
                        // section is shown.
                        if (pDataList.size() > 0) {
                            iv1.setVisibility(View.GONE);
                            li_historyPayment.setVisibility(View.VISIBLE);
                        } else {
                            iv1.setVisibility(View.VISIBLE);
                            li_historyPayment.setVisibility(View.GONE);
                        }

                        // The adapter gets the same list instance the item-click lambda indexes
                        // into.
                        billPayListViewAdapter.setAdapterDate(pDataList);
                        billPayListViewAdapter.notifyDataSetChanged();

                    } catch (ArrayIndexOutOfBoundsException e) {
                    }
                    break;
                case 2:
                    Toast.makeText(activity, "Exception", Toast.LENGTH_SHORT).show();
                    break;
            }

            return false;
        }
    });


    /**
     * Runs on a worker thread at start and on the main thread when onActivityResult posts it. It
     * copies the bill fields out of mMap, computes paidAmount and remain, and ends by sending
     * message 1.
     */
    public Runnable mTask = new Runnable() {

        @Override
        public void run() {

            _id = (int) mMap.get("_id");
            indexflag = (int) mMap.get("indexflag");
            ep_billAmount = (String) mMap.get("ep_billAmount");

            ep_billDueDate = (long) mMap.get("ep_billDueDate");
            categoryName = (String) mMap.get("categoryName");
            // With the "zh" language setting, the stored category name is passed through the
            // Chinese translation helper.
            if (MyApplication.configuration_Language.equals("zh")) {
                categoryName = new TranslationHelper(activity).translationCategroyZh(categoryName);
            }

            payeeName = (String) mMap.get("payee_nameString");
            ep_billEndDate = (long) mMap.get("ep_billEndDate");
            ep_recurringType = (int) mMap.get("ep_recurringType");
            note = (String) mMap.get("ep_note");

            ep_reminderTime = (long) mMap.get("ep_reminderTime");
            ep_reminderDate = (int) mMap.get("ep_reminderDate");
            // Reminder indexes above 5 are clamped to 5, the last index message 1 will look up.
            if (ep_reminderDate > 5) {
                ep_reminderDate = 5;
            }

            // Reset on each run so that a rerun after an edit does not add to a previous total.
            paidAmount = 0;
            String strMoney = ep_billAmount;
            BigDecimal bMoney = new BigDecimal(strMoney);
            // remain starts at the full amount, which is what indexflag 1 and 2 keep, since they
            // load no payments.
            remain = bMoney.doubleValue();

            // Flag 0 loads payments by bill rule id and flag 3 by bill item id. Both sum the
            // "amount" strings with BigDecimal, so "0.1" plus "0.2" gives exactly 0.3 before the
            // conversion to double.
            if (indexflag == 0) {// bill reminder
                pDataList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, _id);
                BigDecimal sumM = new BigDecimal(0.0);
                for (Map<String, Object> map : pDataList) {
                    String billAmount = (String) map.get("amount");
                    BigDecimal bMoneyitem = new BigDecimal(billAmount);
                    sumM = sumM.add(bMoneyitem);
                }
                bMoney = new BigDecimal(strMoney);
                remain = bMoney.subtract(sumM).doubleValue();
                paidAmount = sumM.doubleValue();
            } else if (indexflag == 2 || indexflag == 1) {
                pDataList = new ArrayList<>();
            } else if (indexflag == 3) {
                pDataList = ExpenseDBHelperUtils.selectTransactionByBillItemId(BillDetailsActivity.this, _id);
                BigDecimal sumM = new BigDecimal(0.0);
                for (Map<String, Object> map : pDataList) {
                    String billAmount = (String) map.get("amount");
                    BigDecimal itemAmount = new BigDecimal(billAmount);
                    sumM = sumM.add(itemAmount);
                }
                bMoney = new BigDecimal(strMoney);
                remain = bMoney.subtract(sumM).doubleValue();
                paidAmount = sumM.doubleValue();
            }
            // Hands the computed values to mHandler so the views are updated on the main thread.
            mHandler.obtainMessage(1).sendToTarget();
        }
    };

    /**
     * Left-pads to two digits: 7 gives "07" and 12 stays "12".
     */
    private static String pad(int c) {
        if (c >= 10) return String.valueOf(c);
        else return "0" + String.valueOf(c);

    }

    /**
     * Passed to BillEditActivity: 0 for a non-recurring bill (flag 0), 1 or 2 from the recurring
     * choice dialog, and 1 for flag 3.
     */
    private int edit_status = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e("Tag", "222requestCode:" + requestCode + " resultCode:" + resultCode);

        // Switches on the result code, not the request code, so any child screen returning these
        // codes takes the same branch.
        switch (resultCode) {
            // A change with data reports result 1 with "_id" 1 to the caller and reruns mTask to
            // refresh this screen; without data the screen closes.
            case 1:
                if (null != data) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", 1);
                    setResult(1, intent);
                    mHandler.post(mTask);
                    isConfirm = true;
                } else
                    finish();

                break;
            // The edit returns a new record: mMap is replaced, its recurrence is forced to 0 so it
            // displays as non-recurring, result 16 goes to the caller and mTask reruns with the
            // new values.
            case 2:
                if (null != data) {
                    HashMap<String, Object> dataMap = (HashMap<String, Object>) data.getSerializableExtra("dataMap");
                    Intent intent = new Intent();
                    intent.putExtra("_id", 1);
                    setResult(16, intent);
                    mMap = dataMap;
                    mMap.put("ep_recurringType", 0);
                    mHandler.post(mTask);
                    isConfirm = true;
                } else
                    finish();

                break;
            // Forwards the child's extras to the caller with result 3 and closes.
            case 3: {
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(3, intent);
                finish();
                break;
            }
            case 4:
                if (resultCode == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", 1);
                    setResult(1, intent);
                    mHandler.post(mTask);
                    isConfirm = true;
                }

                break;
            // Forwards the child's extras with result 2 and closes.
            case 5: {
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(2, intent);
                finish();
                break;
            }
        }
    }

    /**
     * Shown for recurring bills (flags 1 and 2); both choices open BillEditActivity with request
     * code 1 and differ only in edit_status.
     */
    public void editDialogShow() {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(new String[]{data[0], data[1]},
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            edit_status = 1;
                            Intent intent = new Intent();
                            intent.putExtra("dataMap", mMap);
                            intent.putExtra("edit_status", edit_status);
                            intent.setClass(activity, BillEditActivity.class);
                            startActivityForResult(intent, 1);
                            break;
                        case 1:
                            edit_status = 2;
                            Intent intent1 = new Intent();
                            intent1.putExtra("dataMap", mMap);
                            intent1.putExtra("edit_status", edit_status);
                            intent1.setClass(activity, BillEditActivity.class);
                            startActivityForResult(intent1, 1);
                            break;
                    }
                });
        builder.create().show();
    }

    /**
     * Flag 0 opens the editor directly with status 0, flags 1 and 2 first ask through
     * editDialogShow, and flag 3 opens it with status 1.
     */
    public void judgementEditDialog(int mFlag, int mId) {
        switch (mFlag) {
            case 0://bill reminder edit
                edit_status = 0;
                Intent intent0 = new Intent();
                intent0.putExtra("dataMap", mMap);
                intent0.putExtra("edit_status", edit_status);
                intent0.setClass(activity, BillEditActivity.class);
                startActivityForResult(intent0, 1);
                break;
            case 1://bill reminder recurrence for the first time
                editDialogShow();
                break;
            case 2://bill reminder recurrence not for the first time
                editDialogShow();
                break;
            case 3: // The BillItem table data has been modified
                edit_status = 1;
                Intent intent3 = new Intent();
                intent3.putExtra("dataMap", mMap);
                intent3.putExtra("edit_status", edit_status);
                intent3.setClass(activity, BillEditActivity.class);
                startActivityForResult(intent3, 1);
                break;
        }
    }

    /**
     * Flags 0 and 3 ask for a yes or no and then call deleteThisBill; flags 1 and 2 offer the
     * this-one or all-future choice. Every confirmed delete refreshes the widgets, sets result 3,
     * reopens StartBeforeUsing for widget launches and closes the screen.
     */
    public void judgementDialog(int mFlag, int mId, Map<String, Object> billMap) {
        Log.e("bill delete", "mFlag: " + mFlag + " mId: " + mId);
        switch (mFlag) {
            case 0://bill reminder delete
                AlertDialog.Builder builder0 = new AlertDialog.Builder(activity);
                builder0.setMessage(activity.getString(R.string.delete_this_bill));
                builder0.setNegativeButton(activity.getString(R.string.cancel_label), (arg0, arg1) -> arg0.dismiss());
                builder0.setPositiveButton(activity.getString(R.string.delete_label), (arg0, arg1) -> {
                    deleteThisBill(0, mId, billMap);
                    Utils.refreshWidget(activity, true, true, true);
                    setResult(3, new Intent());
                    if (widget > 0) {
                        Intent intent = new Intent(BillDetailsActivity.this, StartBeforeUsing.class);
                        intent.putExtra("widget", widget);
                        startActivity(intent);
                    }
                    finish();
                });
                builder0.create().show();
                break;
            case 1://bill reminder recurrence for the first time
                delteDialogShow(mFlag, mId, billMap);
                break;
            case 2://bill reminder recurrence not for the first time
                delteDialogShow(mFlag, mId, billMap);
                break;
            case 3:// The BillItem table data has been modified
                AlertDialog.Builder builder3 = new AlertDialog.Builder(activity);
                builder3.setMessage(activity.getString(R.string.delete_this_bill));
                builder3.setNegativeButton(activity.getString(R.string.cancel_label), (arg0, arg1) -> arg0.dismiss());
                builder3.setPositiveButton(activity.getString(R.string.delete_label), (arg0, arg1) -> {
                    deleteThisBill(mFlag, mId, billMap);
                    Utils.refreshWidget(activity, true, true, true);
                    setResult(3, new Intent());
                    if (widget > 0) {
                        Intent intent = new Intent(BillDetailsActivity.this, StartBeforeUsing.class);
                        intent.putExtra("widget", widget);
                        startActivity(intent);
                    }
                    finish();
                });
                builder3.create().show();
                break;
        }
    }

    /**
     * Flag 0 deletes the bill rule, flag 1 advances the recurring rule past this occurrence, flag
     * 2 records an item row for this date, and flag 3 deletes the item through
     * deleteBillVirtualObject keyed by the record's "uuid". Paths 0 and 3 start
     * NotificationService only when a row was affected.
     */
    public void deleteThisBill(int mFlag, int mId, Map<String, Object> mMap) {
        long result = 0;
        if (mFlag == 0) {//Bill table general delete
            result = ExpenseDBHelperUtils.deleteBill(activity, mId);
            if (result > 0) {
                Intent mIntent = new Intent(activity, NotificationService.class);
                activity.startService(mIntent);
            }
        } else if (mFlag == 1) {//Bill table recurrence only delete this single account
            result = billParentDelete(mId, mMap);
        } else if (mFlag == 2) {// delete a new virtual record inserted in the BillItem table only this single account
            result = billVirtualThisDelete(mId, mMap);
        } else if (mFlag == 3) {//The BillItem table data has been modified
            // The concatenation turns the map value into text for the database call.
            String billRule = "" + mMap.get("uuid");
            result = ExpenseDBHelperUtils.deleteBillVirtualObject(activity, mId, billRule, 0);
            if (result > 0) {
                Intent mIntent = new Intent(activity, NotificationService.class);
                activity.startService(mIntent);
            }
        }
    }

    /**
     * Removes a single occurrence of a recurring rule by moving its due date on by one period. If
     * the next date would fall after a set end date, the whole rule is deleted instead.
     */
    public long billParentDelete(int rule_id, Map<String, Object> mMap) {
        long result = 0;
        long result2 = 0;
        long ep_billDueDate = (long) mMap.get("ep_billDueDate");
        long ep_billEndDate = (long) mMap.get("ep_billEndDate");
        int ep_recurringType = (int) mMap.get("ep_recurringType");
        String uuid = (String) mMap.get("uuid");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ep_billDueDate);
        // Types 1 to 3 add 7, 14 or 28 days through Calendar.set; lenient rollover carries into
        // the next month, so Jan 28 plus 7 becomes Feb 4. Type 7 adds one year.
        if (ep_recurringType == 1) {
            int day = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, day + 7);
        } else if (ep_recurringType == 2) {
            int day = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, day + 14);
        } else if (ep_recurringType == 3) {
            int day = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, day + 28);
        } else if (ep_recurringType == 4) {
            Calendar calendar2 = (Calendar) calendar.clone();
            int day = calendar2.get(Calendar.DATE);
            calendar2.add(Calendar.MONTH, 1);
            if (day > calendar2.get(Calendar.DATE)) {
                calendar.add(Calendar.MONTH, 2);
            } else {
                calendar.add(Calendar.MONTH, 1);
            }
        } else if (ep_recurringType == 5 || ep_recurringType == 6) {
            // Types 5 and 6 take their next date from RecurringEventBE.nextDate.
            calendar.setTimeInMillis(RecurringEventBE.nextDate(ep_billDueDate, ep_recurringType));
        } else if (ep_recurringType == 7) {
            calendar.add(Calendar.YEAR, 1);
        }
        long mills = calendar.getTimeInMillis();

        // An end date of 0 means the rule never ends, so the due date is always just moved on.
        if (ep_billEndDate > 0) {
            if (mills > ep_billEndDate) {
                result2 = ExpenseDBHelperUtils.deleteBill(activity, rule_id);
                if (result2 > 0) {
                    Intent intent = new Intent(activity, NotificationService.class);
                    activity.startService(intent);
                }
            } else {
                result = ExpenseDBHelperUtils.updateBillRuleDueDate(activity, rule_id, mills, uuid, 0);
                if (result > 0) {
                    Intent intent = new Intent(activity, NotificationService.class);
                    activity.startService(intent);
                }
            }
        } else {
            result = ExpenseDBHelperUtils.updateBillRuleDueDate(activity, rule_id, mills, uuid, 0);
            if (result > 0) {
                Intent intent = new Intent(activity, NotificationService.class);
                activity.startService(intent);
            }
        }
        return result2;
    }

    /**
     * A single generated occurrence is dropped by inserting a BillItem row for its due date under
     * rule_id, with a fixed amount "1" and fixed flag arguments as passed here.
     */
    public long billVirtualThisDelete(int rule_id, Map<String, Object> mMap) {

        long ep_billDueDate = (long) mMap.get("ep_billDueDate");

        String mbillAmount = "1";

        long value = ExpenseDBHelperUtils.insertBillItem(activity, 1, mbillAmount, ep_billDueDate, ep_billDueDate, ep_billDueDate,
                " ", "", 1, 1, ep_billDueDate, rule_id, 1, 1, 0, 1);
        if (value > 0) {
            Intent intent = new Intent(activity, NotificationService.class);
            activity.startService(intent);
        }
        return value;
    }

    /**
     * Entry 0 removes only this occurrence through deleteThisBill, entry 1 removes it and later
     * ones through deleteAllFuture; both then finish the same way as judgementDialog.
     */
    public void delteDialogShow(int mFlag, int mId, Map<String, Object> billMap) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(new String[]{dataDelete[0], dataDelete[1]},
                (dialog, which) -> {
                    switch (which) {
                        case 0:
                            deleteThisBill(mFlag, mId, billMap);
                            Utils.refreshWidget(activity, true, true, true);
                            setResult(3, new Intent());
                            if (widget > 0) {
                                Intent intent = new Intent(BillDetailsActivity.this, StartBeforeUsing.class);
                                intent.putExtra("widget", widget);
                                startActivity(intent);
                            }
                            finish();
                            break;
                        case 1:
                            deleteAllFuture(mFlag, mId, billMap);
                            Utils.refreshWidget(activity, true, true, true);
                            setResult(3, new Intent());
                            if (widget > 0) {
                                Intent intent = new Intent(BillDetailsActivity.this, StartBeforeUsing.class);
                                intent.putExtra("widget", widget);
                                startActivity(intent);
                            }
                            finish();
                            break;
                    }
                });
        builder.create().show();
    }

    /**
     * Flag 1 deletes the rule and its virtual items and starts NotificationService when the rule
     * row went. Flag 2 cuts the series at mId. Flag 3 uses the map's "billObjecthasBill" as the
     * rule id, or 0 if the key is absent.
     */
    public void deleteAllFuture(int mFlag, int mId, Map<String, Object> billMap) {
        if (mFlag == 1) {//Bill table, recurrence delete all orders
            long result = ExpenseDBHelperUtils.deleteBill(activity, mId);
            ExpenseDBHelperUtils.deleteBillItemVirtual(activity, mId);
            if (result > 0) {
                Intent mIntent = new Intent(activity, NotificationService.class);
                activity.startService(mIntent);
            }
        } else if (mFlag == 2) {// All the virtual records after the BillItem table deletion date
            billVirtualFutuDelete(mId, billMap, mFlag);
        } else if (mFlag == 3) {// The BillItem table is modified and all the virtual records after the deletion date
            int billObjecthasBill = 0;
            if (billMap.containsKey("billObjecthasBill")) {
                billObjecthasBill = (int) billMap.get("billObjecthasBill");
            }
            billVirtualFutuDelete(billObjecthasBill, billMap, mFlag);
        }
    }

    /**
     * Steps back one period from this due date and passes that date to updateBillDateRule for
     * rule_id. For flag 2 it also deletes item rows after the due date. NotificationService is
     * started only when the update changed a row.
     */
    public long billVirtualFutuDelete(int rule_id, Map<String, Object> mMap, int mFlag) {
        long value = 0;

        long ep_billDueDate = (long) mMap.get("ep_billDueDate");
        long ep_billEndDate = (long) mMap.get("ep_billEndDate");
        int ep_recurringType = (int) mMap.get("ep_recurringType");

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ep_billDueDate);
        // Types 1 to 3 step back 7, 14 or 28 days through lenient rollover, and type 7 steps back
        // one year; type 0 leaves the date unchanged.
        if (ep_recurringType == 1) {
            int day = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, day - 7);
        } else if (ep_recurringType == 2) {
            int day = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, day - 14);
        } else if (ep_recurringType == 3) {
            int day = calendar.get(Calendar.DATE);
            calendar.set(Calendar.DATE, day - 28);
        } else if (ep_recurringType == 4) {
            Calendar calendar2 = (Calendar) calendar.clone();
            int day = calendar2.get(Calendar.DATE);
            calendar2.add(Calendar.MONTH, -1);
            if (day > calendar2.get(Calendar.DATE)) {
                calendar.add(Calendar.MONTH, -2);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }
        } else if (ep_recurringType == 5) {
            Calendar calendar2 = (Calendar) calendar.clone();
            int day = calendar2.get(Calendar.DATE);
            calendar2.add(Calendar.MONTH, -2);
            if (day > calendar2.get(Calendar.DATE)) {
                calendar.add(Calendar.MONTH, -4);
            } else {
                calendar.add(Calendar.MONTH, -2);
            }
        } else if (ep_recurringType == 6) {
            Calendar calendar2 = (Calendar) calendar.clone();
            int day = calendar2.get(Calendar.DATE);
            calendar2.add(Calendar.MONTH, -3);
            if (day > calendar2.get(Calendar.DATE)) {
                calendar.add(Calendar.MONTH, -6);
            } else {
                calendar.add(Calendar.MONTH, -3);
            }
        } else if (ep_recurringType == 7) {
            calendar.add(Calendar.YEAR, -1);
        }
        long mills = calendar.getTimeInMillis();

        value = ExpenseDBHelperUtils.updateBillDateRule(activity, rule_id, mills, 0);
        // Only flag 2 deletes the later item rows; flag 3 changes only the rule date.
        if (mFlag == 2) {
            ExpenseDBHelperUtils.deleteBillByAfterDate(activity, ep_billDueDate, rule_id);
        }

        if (value > 0) {
            Intent intent = new Intent(activity, NotificationService.class);
            activity.startService(intent);
        }
        return value;
    }
}
