/*
 * Shows one bill's details on a large-screen layout and lets the user pay it, edit it or delete
 * it. The bill arrives as a serializable map in the "dataMap" extra. mTask copies its fields,
 * loads payment rows by rule id or item id depending on indexflag, and sums them with BigDecimal.
 * It then posts message 1 so that mHandler fills the views, the colours and the payment list on
 * the main thread. Child screens report back through onActivityResult, which may replace mMap,
 * rerun mTask and pass a result code up to the caller. Deletes go through judgementDialog:
 * recurring bills first get a this-or-all-future choice, then either the rule's due date is moved,
 * an item is inserted for the one occurrence, or an earlier date is handed to the rule update.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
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

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.bills.BillEditActivity;
import com.elnovel.bwallet.bills.BillPayActivity;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.bills.BillPayListViewAdapter;
import com.elnovel.bwallet.bills.ListViewInScrollView;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements View.OnClickListener only for the payee row; the close, delete, edit and list-item
 * taps use lambdas set in onCreate.
 */
public class BillDetailsLargeActivity extends BaseLargeActivity implements View.OnClickListener {

    /**
     * Holds this, used wherever a Context is needed, including inside the anonymous Runnable, the
     * Handler callback and the dialog listeners.
     */
    private Activity activity;
    private TextView te_billdone, te_amount, te_due,te_paid, te_category, te_payee, te_recurcence, te_remider,
            te_total, te_note;

    private ImageView iv1;
    /**
     * ep_billDueDate is copied from mMap by mTask. todayMilss is read once in onCreate from
     * MEntity.getNowMillis() and is the cutoff below which the handler treats the bill as overdue.
     */
    private long ep_billDueDate,todayMilss;
    /**
     * Zero or less means a recurring bill has no end date; the handler then shows the recurrence
     * label with the forever suffix.
     */
    private long ep_billEndDate;
    private String categoryName, payeeName;
    private int ep_recurringType, ep_reminderDate;
    private long ep_reminderTime;
    /**
     * Kept as the map's string so BigDecimal can parse it exactly; the handler also parses it as a
     * double to compare with remain.
     */
    private String ep_billAmount;
    private String note;

    /**
     * Indexed directly by ep_recurringType and ep_reminderDate, so those values must lie within
     * the bounds of R.array.recurring and R.array.reminder.
     */
    private String[] recurence;
    private String[] reminder;
    private RelativeLayout re_payee;

    /**
     * Labels for the two-item delete and edit lists: index 0 acts on this occurrence and index 1
     * on the wider set, matching the which values handled in delteDialogShow and editDialogShow.
     */
    private String[] dataDelete;
    private String[] data;

    /**
     * _id is the row id from mMap. indexflag picks the handling: 0 and 3 load payments by rule id
     * and item id, while 1 and 2 have no payment list and get the choice dialogs when deleting or
     * editing.
     */
    private int _id, indexflag;
    /**
     * Filled by mTask, on a background thread or on the main thread when posted through mHandler,
     * then read by the handler and the item-click listener; null until mTask has run once.
     */
    private List<Map<String, Object>> pDataList;
    private BillPayListViewAdapter billPayListViewAdapter;

    /**
     * remain is the bill amount minus all payments and paidAmount is the payment sum, both
     * computed in mTask; remain is also handed to BillPayActivity.
     */
    private double remain;
    private double paidAmount;
    /**
     * Theme text colour, kept so the handler can reset te_amount to it when a bill is neither paid
     * nor overdue.
     */
    private int textColor;

    /**
     * Positive when the caller put a "widget" extra; every exit path then starts StartBeforeUsing
     * with the same value before finishing.
     */
    private int widget;
    private int edit_status = 0;// 0 编辑当前条目，1 仅编辑该事件，2 编辑全部事件
    private boolean alarmIn;
    /**
     * The bill as passed in "dataMap". onActivityResult may swap in the edited map, which is why
     * the click handlers reread _id and indexflag from it.
     */
    private HashMap<String, Object> mMap;
    private String currency;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activity = this;
        // Defaults to 0, so a launch without the extra never takes the widget return path.
        widget = getIntent().getIntExtra("widget", 0);

        dataDelete = new String[]{activity.getString(R.string.Delete_only_this_bill),
                activity.getString(R.string.Delete_only_this_bill1)};
        data = new String[]{activity.getString(R.string.Change_only_this_bill),
                activity.getString(R.string.Change_only_this_bill1)};

        // The currency sign is chosen once by indexing Common.CURRENCY_SIGN with the app-wide
        // currencyValue and is prefixed to every amount shown.
        currency = Common.CURRENCY_SIGN[MyApplication.currencyValue];
        setContentView(R.layout.activity_bill_details_lagre);

        ImageView iv2 = findViewById(R.id.iv_cancel);
        iv2.setOnClickListener(v -> onBackPressed());

        // The key is optional; alarmIn stays false when it is absent.
        if (getIntent().getExtras().containsKey("AlarmIn")) {
            alarmIn = (boolean) getIntent().getExtras().get("AlarmIn");
        }
        // Unchecked cast. Later code casts values by key to int, long and String, so the sender
        // must store those exact boxed types or the casts throw.
        mMap = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");
        Drawable image1;
        Drawable image2, image4;
        int txt1;
        int ldivider;

        // Picks icons and colours for light or dark mode. Only textColor is kept as a field; the
        // rest are needed only while onCreate themes the views.
        if (Utils.isLightMode(activity)) {
            image1 = ContextCompat.getDrawable(activity, R.drawable.back);
            image2 = ContextCompat.getDrawable(activity, R.drawable.edit);
            image4 = ContextCompat.getDrawable(activity, R.drawable.delete);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);

            txt1 = ContextCompat.getColor(activity, R.color.text_black2);
            ldivider = ContextCompat.getColor(activity, R.color.chart_list_line_light);

        } else {

            image1 = ContextCompat.getDrawable(activity, R.drawable.dark_return);
            image2 = ContextCompat.getDrawable(activity, R.drawable.dark_edit);
            image4 = ContextCompat.getDrawable(activity, R.drawable.dark_delete);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);

            txt1 = ContextCompat.getColor(activity, R.color.dark_text1);
            ldivider = ContextCompat.getColor(activity, R.color.chart_list_line_dark);

        }

        ImageView delete = findViewById(R.id.delete);
        delete.setImageDrawable(image4);
        iv1 = findViewById(R.id.edit);
        iv1.setImageDrawable(image2);
        // The edit icon starts hidden; the handler shows it only when the bill has no payments.
        iv1.setVisibility(View.GONE);
        li_historyPayment = findViewById(R.id.li_historyPayment);

        TextView te3 = findViewById(R.id.title);
        te3.setTextColor(textColor);
        iv2.setImageDrawable(image1);

        // The close button is already wired, but without a map nothing else can be filled, so the
        // screen closes before any key is read.
        if (mMap == null) {
            finish();
            return;
        }

        todayMilss = MEntity.getNowMillis();

        te3.setText(mMap.get("ep_billName").toString());
        recurence = getResources().getStringArray(R.array.recurring);
        reminder = getResources().getStringArray(R.array.reminder);

        ListViewInScrollView listView = findViewById(R.id.listview);

        te_billdone = findViewById(R.id.te_billdone);
        te_amount = findViewById(R.id.te_amount);
        te_due = findViewById(R.id.te_due);
        te_total = findViewById(R.id.te_total);
        te_paid = findViewById(R.id.te_paid);

        te_category = findViewById(R.id.te_category);
        te_payee = findViewById(R.id.te_payee);
        te_recurcence = findViewById(R.id.te_recurcence);
        te_note = findViewById(R.id.te_note);
        te_remider = findViewById(R.id.te_remider);

        LinearLayout linearlayout3 = findViewById(R.id.lin3);
        linearlayout3.setVisibility(View.VISIBLE);
        re_payee = findViewById(R.id.re_payee);
        re_payee.setOnClickListener(this);

        // Values take textColor and their labels take the secondary colour txt1.
        te_billdone.setTextColor(txt1);
        te_amount.setTextColor(textColor);
        te_due.setTextColor(txt1);
        TextView te_form = findViewById(R.id.te_form);
        te_form.setTextColor(txt1);
        te_total.setTextColor(textColor);
        TextView te_total2 = findViewById(R.id.textView1);
        te_total2.setTextColor(txt1);
        te_paid.setTextColor(textColor);
        TextView te_paid1 = findViewById(R.id.textView2);
        te_paid1.setTextColor(txt1);
        te_category.setTextColor(textColor);
        TextView te_category1 = findViewById(R.id.textView3);
        te_category1.setTextColor(txt1);
        te_payee.setTextColor(textColor);
        TextView te_payee1 = findViewById(R.id.textView4);
        te_payee1.setTextColor(txt1);
        te_recurcence.setTextColor(textColor);
        TextView te_recurcence1 = findViewById(R.id.textView5);
        te_recurcence1.setTextColor(txt1);
        te_remider.setTextColor(textColor);
        TextView te_note2 = findViewById(R.id.textView6);
        te_note2.setTextColor(txt1);
        te_note.setTextColor(textColor);
        View line1 = findViewById(R.id.view1);
        line1.setBackgroundColor(ldivider);

        // The footer is added as non-selectable with no data object, so it is not treated as a
        // payment row.
        View footerView = LayoutInflater.from(activity).inflate(R.layout.list_footerview, null);
        billPayListViewAdapter = new BillPayListViewAdapter(this);
        listView.setDividerHeight(0);
        listView.addFooterView(footerView, null, false);
        listView.setAdapter(billPayListViewAdapter);

        // mTask runs off the main thread and only posts a message. The two fields read just below
        // do not depend on it, because both places copy them from the same mMap.
        new Thread(mTask).start();
        indexflag = (int) mMap.get("indexflag");
        _id = (int) mMap.get("_id");

        // Each row is a payment map; its _id opens BillPayEditActivity with "from" set to 1 and
        // request code 4. The size check skips clicks while the list is empty.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (pDataList.size() > 0) {
                int _id = (int) pDataList.get(position).get("_id");
                Intent intent = new Intent();
                intent.putExtra("_id", _id);
                intent.putExtra("from", 1);
                intent.setClass(activity, BillPayEditActivity.class);
                startActivityForResult(intent, 4);
            }
        });

        // Reads the flag and id again because onActivityResult may have replaced mMap since
        // onCreate.
        delete.setOnClickListener(view -> {

            indexflag = (int) mMap.get("indexflag");
            _id = (int) mMap.get("_id");
            judgementDialog(indexflag, _id, mMap);

        });

        // Editing can be started only while iv1 is visible, which the handler allows only when
        // there are no payments.
        iv1.setOnClickListener(view -> {

            indexflag = (int) mMap.get("indexflag");
            _id = (int) mMap.get("_id");
            judgementEditDialog(indexflag, _id);

        });

    }

    @Override
    public void onBackPressed() {
        // isConfirm is set once a child screen reported a change. setResult(int) drops any result
        // data set earlier, so the caller gets code 1 with no extras, even after onActivityResult
        // had set 16.
        if (isConfirm) {
            setResult(1);
        }

        // When opened with a widget value, StartBeforeUsing is started with it before this screen
        // closes.
        if (widget > 0) {
            Intent intent = new Intent(this, StartBeforeUsing.class);
            intent.putExtra("widget", widget);
            startActivity(intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the payment screen with the whole bill map and the current remain. The handler
            // hides this row once remain is zero or below, and the result comes back under request
            // code 1.
            case R.id.re_payee:
                Intent intent = new Intent();
                intent.putExtra("dataMap", mMap);
                intent.putExtra("remain", remain);
                intent.setClass(activity, BillPayActivity.class);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the bill fields from mMap into this activity's fields, totals the payments, then
     * sends message 1. The handler reads the fields only after that message, so the send must stay
     * the last step.
     */
    public Runnable mTask = new Runnable() {
        @Override
        public void run() {
            _id = (int) mMap.get("_id");
            indexflag = (int) mMap.get("indexflag");
            ep_billAmount = (String) mMap.get("ep_billAmount");

            ep_billDueDate = (long) mMap.get("ep_billDueDate");
            categoryName = (String) mMap.get("categoryName");
            // A Chinese UI shows the category through TranslationHelper instead of the stored
            // name.
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                categoryName = translationHelper.translationCategroyZh(categoryName);
            }
            payeeName = (String) mMap.get("payee_nameString");

            ep_billEndDate = (long) mMap.get("ep_billEndDate");

            ep_recurringType = (int) mMap.get("ep_recurringType");
            note = (String) mMap.get("ep_note");
            ep_reminderTime = (long) mMap.get("ep_reminderTime");
            ep_reminderDate = (int) mMap.get("ep_reminderDate");

            // Reset first so a rerun after an edit does not build on earlier totals; for indexflag
            // 1 and 2, paid stays 0 and remain is the full amount.
            paidAmount = 0;
            BigDecimal amountValue = new BigDecimal(ep_billAmount);
            remain = amountValue.doubleValue();

            // Payments are summed as BigDecimal. Example: amount "100.00" with payments "30" and
            // "20.5" gives paids 50.5, remain 49.5 and paidAmount 50.5. Payments above the amount
            // make remain negative, which the handler shows as paid.
            if (indexflag == 0) {
                pDataList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, _id);
                BigDecimal paids = new BigDecimal("0");
                for (Map<String, Object> map : pDataList) {
                    String amountStr = (String) map.get("amount");
                    paids = paids.add(new BigDecimal(amountStr));
                }
                remain = amountValue.subtract(paids).doubleValue();
                paidAmount = paids.doubleValue();

            } else if (indexflag == 1 || indexflag == 2) {
                // An empty list rather than null, so the handler's size check still works and the
                // edit icon appears.
                pDataList = new ArrayList<>();

            } else if (indexflag == 3) {
                // Same summing as for indexflag 0, but the payments are looked up by bill item id.
                pDataList = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, _id);
                BigDecimal paids = new BigDecimal("0");
                for (Map<String, Object> map : pDataList) {
                    String amountStr = (String) map.get("amount");
                    paids = paids.add(new BigDecimal(amountStr));
                }
                remain = amountValue.subtract(paids).doubleValue();
                paidAmount = paids.doubleValue();

            }
            // With any other indexflag, pDataList is left as it was. The message is handled on the
            // looper the handler was built with.
            mHandler.obtainMessage(1).sendToTarget();

        }
    };

    /**
     * Created while the activity is constructed on the main thread, so it is bound to that
     * thread's Looper. Message 1 redraws every bill field from the values mTask stored.
     */
    Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // MEntity.myFormat takes strings, so the double paidAmount is turned into text
                    // by concatenation first.
                    te_total.setText(currency + MEntity.myFormat(ep_billAmount));
                    te_paid.setText(currency + MEntity.myFormat(paidAmount + ""));
                    // The due-date string has an X placeholder that is replaced with the formatted
                    // due date.
                    te_due.setText(getResources().getString(R.string.due_on_date_paid).replace("X", MEntity.turnToDateString(ep_billDueDate)));
                    te_category.setText(categoryName);
                    te_payee.setText(payeeName);
                    if (note.length() == 0) {
                        te_note.setText(activity.getString(R.string.none_label));
                    } else {
                        te_note.setText(note);
                    }
                    // For a recurring bill with an end date, the until string gets X1 replaced by
                    // the recurrence label and X2 by the end date. Without an end date, the label
                    // is followed by the forever string.
                    if (ep_recurringType == 0) {// 0代表一次性账单
                        te_recurcence.setText(recurence[ep_recurringType]);
                    } else if (ep_billEndDate > 0) {// 截止日期
                        String ep_billEndTime = MEntity.turnToDateString(ep_billEndDate);
                        te_recurcence.setText(activity.getString(R.string.until).replace("X1",
                                recurence[ep_recurringType]).replace("X2", ep_billEndTime));

                    } else {
                        te_recurcence.setText(recurence[ep_recurringType] + activity.getString(R.string.forever));
                    }

                    // ep_reminderDate indexes the reminder string array, and 0 means no time is
                    // shown. The clock time comes from ep_reminderTime added to the start of
                    // today, so it is read as an offset from midnight, not an absolute time.
                    String remark = reminder[ep_reminderDate];
                    if (ep_reminderDate > 0) {
                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(MEntity.getNowMillis() + ep_reminderTime);
                        int hour = cal.get(Calendar.HOUR_OF_DAY);
                        int minute = cal.get(Calendar.MINUTE);

                        // The 12/24-hour choice is read from the system here, not from
                        // MyApplication.is24.
                        if (Utils.is24(activity)) {
                            String aa = pad(hour) + ":" + pad(minute);
                            te_remider.setText(remark + ", " + aa);
                        } else {
                            // In 12-hour form, hours 1 to 12 are shown as they are, 13 to 23
                            // are reduced modulo 12 and 0 becomes 12. So 14:05 shows "02:05 PM",
                            // 12:30 shows "12:30 PM", and 0:10 shows "12:10 AM".
                            String amPm = hour >= 12 ? "PM" : "AM";
                            String aa = (hour == 0 ? pad(12) : hour < 13 ? pad(hour) : pad(hour % 12)) + ":"
                                    + pad(minute) + " " + amPm;

                            te_remider.setText(remark + ", " + aa);
                        }
                    } else {
                        te_remider.setText(remark);
                    }

                    // Zero or less remaining means fully paid, so the payee row is hidden and no
                    // further payment can be started from here. The colour set in this block is
                    // then replaced by the due-date block below.
                    if (remain <= 0) {
                        te_billdone.setText(activity.getString(R.string.Bill_is_done));
                        te_amount.setText(activity.getString(R.string.PAID));
                        te_amount.setTextColor(activity.getResources().getColor(R.color.bill_green));
                        re_payee.setVisibility(View.GONE);

                    } else {
                        te_billdone.setText(activity.getString(R.string.Remain_to_be_paid));
                        te_amount.setText(currency + MEntity.myFormat(remain + ""));
                        te_amount.setTextColor(activity.getResources().getColor(R.color.paid_divid));
                        re_payee.setVisibility(View.VISIBLE);
                    }

                    // Picks te_amount's colour from two tests: whether the due date is before
                    // todayMilss, and whether the bill is paid in full, in part (remain below the
                    // amount) or not at all. Only an unpaid bill differs: the overdue colour when
                    // past due, the theme text colour otherwise.
                    if (ep_billDueDate < todayMilss) {
                        if (remain <= 0) {// overdue 全付
                            te_amount.setTextColor(activity.getResources().getColor(R.color.allpaid));
                        } else if (remain < Double.parseDouble(ep_billAmount)) {// overdue 未付完
                            te_amount.setTextColor(activity.getResources().getColor(R.color.partpaid));
                        } else {
                            te_amount.setTextColor(activity.getResources().getColor(R.color.overdue));
                        }

                    } else {// 未到期
                        if (remain <= 0) {// 全付
                            te_amount.setTextColor(activity.getResources().getColor(R.color.allpaid));
                        } else if (remain < Double.parseDouble(ep_billAmount)) {// 未付完
                            te_amount.setTextColor(activity.getResources().getColor(R.color.partpaid));
                        } else {
                            te_amount.setTextColor(textColor);

                        }
                    }

                    // Bills with recorded payments cannot be edited here: the edit icon is hidden
                    // and the payment history shown. With no payments it is the other way round.
                    if (pDataList.size() > 0) {
                        iv1.setVisibility(View.GONE);
                        li_historyPayment.setVisibility(View.VISIBLE);
                    } else {
                        iv1.setVisibility(View.VISIBLE);
                        li_historyPayment.setVisibility(View.GONE);
                    }

                    // The adapter receives the same list instance and is told to redraw.
                    billPayListViewAdapter.setAdapterDate(pDataList);
                    billPayListViewAdapter.notifyDataSetChanged();

                    break;
                case 2:
                    Toast.makeText(activity, "Exception", Toast.LENGTH_SHORT).show();
                    break;
            }
            return false;
        }
    });
    private LinearLayout li_historyPayment;
    private boolean isConfirm = false;

    @Override
	protected void onResume() {
		// Reads the system 12/24-hour setting into the app-wide flag on every resume.
		MyApplication.is24 = Utils.is24(activity);
		super.onResume();
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code the child returned, not on the request code, so the same
        // handling applies whichever screen sent it.
        switch (resultCode) {
            case 1:
                // Code 1 with data means something changed, so code 1 with "_id" 1 is reported
                // upward and the screen reloads. Posting mTask to mHandler runs it on the main
                // thread, not a new one. Code 1 without data closes this screen.
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", 1);
                    setResult(1, intent);

                    mHandler.post(mTask);
                    isConfirm = true;
                } else {
                    finish();
                }

                break;
            case 2:
                // Code 2 carries the edited bill map back. Its recurrence is forced to 0 so it
                // shows as a one-time bill, and it replaces mMap before the reload; the code
                // reported upward is 16.
                if (data != null) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", 1);
                    setResult(2 * 8, intent);
                    HashMap<String, Object> tempMap = (HashMap<String, Object>) data.getSerializableExtra("dataMap");
                    tempMap.put("ep_recurringType", 0);
                    mMap = tempMap;

                    mHandler.post(mTask);
                    isConfirm = true;
                } else {
                    finish();
                }
                break;
            // A delete done in a child screen: its extras are forwarded with result 3 and this
            // screen closes.
            case 3:// 删除
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(3, intent);
                finish();

                break;
            case 4:
                if (resultCode == 1) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("_id", 1);
                    setResult(1, intent2);

                    mHandler.post(mTask);
                    isConfirm = true;
                }
                break;
            // Code 5 forwards the child's extras with result 2 and closes this screen.
            case 5:
                Intent intent2 = new Intent();
                intent2.putExtras(data);
                setResult(2, intent2);
                finish();
                break;

        }

    }

    /**
     * Two-digit padding for clock values: 7 gives "07", and 12 stays "12".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * indexflag decides the delete path: 0 and 3 ask a yes/no confirmation and delete at once,
     * while 1 and 2 show the this-occurrence or all-future list. Any other value shows nothing.
     */
    public void judgementDialog(int mFlag, int mId, Map<String, Object> mMap) {

        Log.e("bill delete", "mFlag: " + mFlag + " mId: " + mId);
        if (mFlag == 0) {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);


            builder.setMessage(activity.getString(R.string.delete_this_bill));
            builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> dialog.dismiss());

            builder.setPositiveButton(activity.getString(R.string.delete_label), (dialog, which) -> {

                // After a confirmed delete, widgets are refreshed, result 3 is set and the widget
                // return path runs before finish.
                deleteThisBill(0, mId, mMap);
                // refreshWidget
                Utils.refreshWidget(activity, true, true, true);

                Intent intent = new Intent();
                setResult(3, intent);
                if (widget > 0) {
                    Intent intent2 = new Intent(BillDetailsLargeActivity.this, StartBeforeUsing.class);
                    intent2.putExtra("widget", widget);
                    startActivity(intent2);
                }
                finish();
            });
            android.app.AlertDialog dialog = builder.create();
			// The dialog window exists only after create(), so the no-animation style is set
			// between create and show.
			dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            dialog.show();

        } else if (mFlag == 1) {
            delteDialogShow(mFlag, mId, mMap);
        } else if (mFlag == 2) {
            delteDialogShow(mFlag, mId, mMap);
        } else if (mFlag == 3) {

            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);


            builder.setMessage(activity.getString(R.string.delete_this_bill));
            builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> dialog.dismiss());

            builder.setPositiveButton(activity.getString(R.string.delete_label), (dialog, which) -> {

                deleteThisBill(mFlag, mId, mMap);
                // refreshWidget
                Utils.refreshWidget(activity, true, true, true);

                Intent intent = new Intent();
                setResult(3, intent);
                if (widget > 0) {
                    Intent intent2 = new Intent(BillDetailsLargeActivity.this, StartBeforeUsing.class);
                    intent2.putExtra("widget", widget);
                    startActivity(intent2);
                }
                finish();
            });
            android.app.AlertDialog dialog = builder.create();
			dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            dialog.show();
        }

    }

    /**
     * Flag 0 deletes the bill rule by id, 1 moves a recurring rule past this occurrence, 2 inserts
     * an item for this occurrence and 3 removes an item by id and uuid. NotificationService starts
     * only when the database call returns a positive value.
     */
    public void deleteThisBill(int mFlag, int mId, Map<String, Object> mMap) {
        if (mFlag == 0) {
            long id = ExpenseDBHelperUtils.deleteBill(activity, mId);
            if (id > 0) {
                Intent intent = new Intent(activity, NotificationService.class);
                activity.startService(intent);
            }
        } else if (mFlag == 1) {

            // 得到下一个周期时间，判断是否在结束日前，没有则修改条目信息，有则删除
            billParentDelete(mId, mMap);
        } else if (mFlag == 2) {

            billVirtualThisDelete(mId, mMap);

        } else if (mFlag == 3) {
            // The map's uuid is passed as text together with the item id.
            long id = ExpenseDBHelperUtils.deleteBillVirtualObject(activity, mId, mMap.get("uuid") + "", 0);
            if (id > 0) {
                Intent intent = new Intent(activity, NotificationService.class);
                activity.startService(intent);
            }
        }
    }

    /**
     * Skips this occurrence of a recurring rule by computing the next due date. If that date falls
     * after a set end date, the whole rule is deleted; otherwise the rule's due date moves to it.
     * Returns the delete count, which is 0 when the rule was only moved.
     */
    public long billParentDelete(int mId, Map<String, Object> mMap) {
        long ep_billDueDate = (long) mMap.get("ep_billDueDate");
        long ep_billEndDate = (long) mMap.get("ep_billEndDate");
        int ep_recurringType = (int) mMap.get("ep_recurringType");
        String uuid = (String) mMap.get("uuid");

        long i = 0;
        long j = 0;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ep_billDueDate);
        // The week steps set the day of month past its range. Calendar is lenient by default, so
        // day 28 plus 7 rolls into the next month.
        if (ep_recurringType == 1) {// 每周
            int week_of_year = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, week_of_year + 7);
        } else if (ep_recurringType == 2) {// 每两周
            int week_of_year = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, week_of_year + 14);
        } else if (ep_recurringType == 3) {// 每四周
            int week_of_year = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, week_of_year + 28);
        } else if (ep_recurringType == 4) {// 每月
            Calendar cal2 = (Calendar) cal.clone();
            int i2 = cal2.get(Calendar.DAY_OF_MONTH);
            cal2.add(Calendar.MONTH, 1);
            int i3 = cal2.get(Calendar.DAY_OF_MONTH);
            if (i2 > i3) {// 如果天数大于目标月天数
                cal.add(Calendar.MONTH, 2);
            } else {
                cal.add(Calendar.MONTH, 1);
            }
        } else if (ep_recurringType == 5 || ep_recurringType == 6) {// 每两月 每3月
            // The two- and three-month steps come from RecurringEventBE.nextDate.
            cal.setTimeInMillis(RecurringEventBE.nextDate(ep_billDueDate, ep_recurringType));
        } else if (ep_recurringType == 7) {// 每年
            cal.add(Calendar.YEAR, 1);
        }
        i = cal.getTimeInMillis();

        // An end date of 0 or less counts as no end, so the rule is always moved and never
        // deleted.
        if (ep_billEndDate > 0 && (i > ep_billEndDate)) {
            j = ExpenseDBHelperUtils.deleteBill(activity, mId);
            if (j > 0) {
                Intent intent = new Intent(activity, NotificationService.class);
                activity.startService(intent);
            }
        } else {
            if (ExpenseDBHelperUtils.updateBillRuleDueDate(activity, mId, i, uuid, 0) > 0) {
                Intent intent = new Intent(activity, NotificationService.class);
                activity.startService(intent);
            }
        }

        return j;

    }

    /**
     * Inserts a bill item record dated at this occurrence's due date and linked to rule mId, with
     * fixed values for the other columns, and returns the insert result.
     */
    public long billVirtualThisDelete(int mId, Map<String, Object> mMap) {
        // 从虚拟条目删除事件，插入一条账单条目记录
        long ep_billDueDate = (long) mMap.get("ep_billDueDate");
        long i = ExpenseDBHelperUtils.insertBillItem(activity, 1, "1", ep_billDueDate, ep_billDueDate,
                ep_billDueDate, " ", "", 1, 1, ep_billDueDate, mId,
                1, 1, 0, 1);
        if (i > 0) {
            Intent intent = new Intent(activity, NotificationService.class);
            activity.startService(intent);
        }
        return i;

    }

    /**
     * Lists the two dataDelete labels. Choice 0 runs deleteThisBill and choice 1 runs
     * deleteAllFuture, each followed by the same widget refresh, result 3 and finish.
     */
    public void delteDialogShow(int mFlag, int mId, Map<String, Object> mMap) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);


        builder1.setItems(new String[]{dataDelete[0], dataDelete[1]}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        deleteThisBill(mFlag, mId, mMap);
                        // refreshWidget
                        Utils.refreshWidget(activity, true, true, true);

                        Intent intent = new Intent();
                        setResult(3, intent);
                        if (widget > 0) {
                            Intent intent2 = new Intent(BillDetailsLargeActivity.this, StartBeforeUsing.class);
                            intent2.putExtra("widget", widget);
                            startActivity(intent2);
                        }
                        finish();
                        break;
                    case 1:
                        deleteAllFuture(mFlag, mId, mMap);
                        // refreshWidget
                        Utils.refreshWidget(activity, true, true, true);

                        Intent intent3 = new Intent();
                        setResult(3, intent3);
                        if (widget > 0) {
                            Intent intent2 = new Intent(BillDetailsLargeActivity.this, StartBeforeUsing.class);
                            intent2.putExtra("widget", widget);
                            startActivity(intent2);
                        }
                        finish();
                        break;
                }

            }
        });

		AlertDialog show = builder1.create();
		show.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        show.show();

    }

    /**
     * Flag 1 deletes the rule and its virtual items. Flags 2 and 3 keep the rule but give it a
     * date one step before this occurrence; flag 3 takes the rule id from billObjecthasBill, or 0
     * when that key is absent.
     */
    public void deleteAllFuture(int mFlag, int mId, Map<String, Object> mMap) {
        if (mFlag == 1) {// 删除父条目
            long i = ExpenseDBHelperUtils.deleteBill(activity, mId);
            ExpenseDBHelperUtils.deleteBillItemVirtual(activity, mId);

            if (i > 0) {
                Intent intent = new Intent(activity, NotificationService.class);
                activity.startService(intent);
            }
        } else if (mFlag == 2) {
            billVirtualFutuDelete(mId, mMap, mFlag);
        } else if (mFlag == 3) {
            int billRuleId = 0;
            if (mMap.containsKey("billObjecthasBill"))
                billRuleId = (int) mMap.get("billObjecthasBill");
            billVirtualFutuDelete(billRuleId, mMap, mFlag);
        }
    }

    /**
     * 删除当前及往后事件
     */
    public long billVirtualFutuDelete(int mId, Map<String, Object> mMap, int mFlag) {
        // Steps back one period from this occurrence's due date, the mirror of billParentDelete's
        // forward steps.
        long ep_billDueDate = (long) mMap.get("ep_billDueDate");
        long ep_billEndDate = (long) mMap.get("ep_billEndDate");
        int ep_recurringType = (int) mMap.get("ep_recurringType");

        long i;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(ep_billDueDate);
        if (ep_recurringType == 1) {// 每周
            int week_of_year = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, week_of_year - 7);
        } else if (ep_recurringType == 2) {// 每两周
            int week_of_year = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, week_of_year - 14);
        } else if (ep_recurringType == 3) {// 每四周
            int week_of_year = cal.get(Calendar.DAY_OF_MONTH);
            cal.set(Calendar.DAY_OF_MONTH, week_of_year - 28);
        } else if (ep_recurringType == 4) {// 每月
            Calendar cal2 = (Calendar) cal.clone();
            int i2 = cal2.get(Calendar.DAY_OF_MONTH);
            cal2.add(Calendar.MONTH, -1);
            int i3 = cal2.get(Calendar.DAY_OF_MONTH);
            if (i2 > i3) {// 如果天数大于目标月天数
                cal.add(Calendar.MONTH, -2);
            } else {
                cal.add(Calendar.MONTH, -1);
            }
        } else if (ep_recurringType == 5) {// 每两月
            Calendar cal2 = (Calendar) cal.clone();
            int i2 = cal2.get(Calendar.DAY_OF_MONTH);
            cal2.add(Calendar.MONTH, -2);
            int i3 = cal2.get(Calendar.DAY_OF_MONTH);
            if (i2 > i3) {// 如果天数大于目标月天数
                cal.add(Calendar.MONTH, -4);
            } else {
                cal.add(Calendar.MONTH, -2);
            }
        } else if (ep_recurringType == 6) {// 每3月
            Calendar cal2 = (Calendar) cal.clone();
            int i2 = cal2.get(Calendar.DAY_OF_MONTH);
            cal2.add(Calendar.MONTH, -3);
            int i3 = cal2.get(Calendar.DAY_OF_MONTH);
            if (i2 > i3) {// 如果天数大于目标月天数
                cal.add(Calendar.MONTH, -6);
            } else {
                cal.add(Calendar.MONTH, -3);
            }
        } else if (ep_recurringType == 7) {// 每年
            cal.add(Calendar.YEAR, -1);

        }
        long i5 = cal.getTimeInMillis();
        // The earlier date goes to updateBillDateRule for rule mId, and for flag 2
        // deleteBillByAfterDate is also called with this due date and mId. Only the rule update's
        // result decides whether NotificationService starts.
        i = ExpenseDBHelperUtils.updateBillDateRule(activity, mId, i5, 0);
        if (mFlag == 2)
            ExpenseDBHelperUtils.deleteBillByAfterDate(activity, ep_billDueDate, mId);
        if (i > 0) {
            Intent intent = new Intent(activity, NotificationService.class);
            activity.startService(intent);
        }
        return i;

    }

    /**
     * Opens BillEditActivity with mMap and an edit_status: 0 for indexflag 0, 1 for indexflag 3,
     * and a choice for 1 and 2. Every path uses request code 1, so results arrive in
     * onActivityResult.
     */
    public void judgementEditDialog(int mFlag, int mId) {

        if (mFlag == 0) {
            edit_status = 0;
            // 编辑当前条目
            Intent intent = new Intent();
            intent.putExtra("dataMap", mMap);
            intent.putExtra("edit_status", edit_status);
            intent.setClass(activity, BillEditActivity.class);
            startActivityForResult(intent, 1);
        } else if (mFlag == 1) {
            editDialogShow();
        } else if (mFlag == 2) {
            editDialogShow();
        } else if (mFlag == 3) {
            edit_status = 1;
            Intent intent = new Intent();
            intent.putExtra("dataMap", mMap);
            intent.putExtra("edit_status", edit_status);
            intent.setClass(activity, BillEditActivity.class);
            startActivityForResult(intent, 1);

        }

    }

    /**
     * Both choices pass the current mMap and store the chosen status in edit_status before
     * starting BillEditActivity. Unlike the delete dialogs, this one keeps the default window
     * animation.
     */
    public void editDialogShow() {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);


        builder1.setItems(new String[]{data[0], data[1]}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:// 编辑该事件
                        edit_status = 1;
                        Intent intent = new Intent();
                        intent.putExtra("dataMap", mMap);
                        intent.putExtra("edit_status", edit_status);
                        intent.setClass(activity, BillEditActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                    case 1:// 编辑全部
                        edit_status = 2;
                        Intent intent1 = new Intent();
                        intent1.putExtra("dataMap", mMap);
                        intent1.putExtra("edit_status", edit_status);
                        intent1.setClass(activity, BillEditActivity.class);
                        startActivityForResult(intent1, 1);
                        break;
                }

            }
        });
        builder1.create().show();

    }
}
