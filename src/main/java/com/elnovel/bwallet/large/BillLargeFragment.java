/*
 * Runs a tablet bills screen: a child fragment on the left, a calendar or a list chosen by
 * MyApplication.show_bill_fragment, and a detail panel on the right for the selected bill. A
 * selection arrives through onCheckBill, which stores the bill map in mMap and has inint start
 * mTask on a new thread. mTask copies the fields, sums stored payments for indexflag 0 or 3, may
 * request a native ad, then sends message 1 to mHandler, whose callback fills the panel. Edit,
 * delete and pay clicks branch on indexflag to open BillEditActivity, BillPayActivity or choice
 * dialogs, and deletions write through ExpenseDBHelperUtils before refreshing widgets and the
 * visible child. onAttach must run before onCreateView, because view setup reads the theme
 * drawables and colors it prepares.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillEditActivity;
import com.elnovel.bwallet.bills.BillPayActivity;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.bills.BillPayListViewAdapter;
import com.elnovel.bwallet.bills.CreateBillActivity;
import com.elnovel.bwallet.bills.ListViewInScrollView;
import com.elnovel.bwallet.bills.RecurringEventBE;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.dashboard.DateDao;
import com.elnovel.bwallet.nativetemplates.NativeTemplateStyle;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillLargeFragment extends Fragment implements View.OnClickListener {

    /**
     * Host activity cached in onCreate; dialogs, intents, database calls and resource lookups all
     * use it.
     */
    private Activity activity;
    /**
     * The currently selected bill's data. onCheckBill sets it, mTask reads it, and the edit,
     * delete, pay and reload paths use it; it stays null until the first accepted onCheckBill.
     */
    private HashMap<String, Object> mMap;
    private LinearLayout li_historyPayment;
    private ImageView iv1;
    private TextView title, te_billdone, te_amount, te_due;
    private TextView te_total, te_paid, te_category;
    private TextView te_payee, te_recurcence, te_note, te_remider;
    /**
     * _id and indexflag are copied from mMap before each edit or delete. indexflag takes the
     * values 0 to 3 in every branch below. edit_status is the value sent to BillEditActivity: 0
     * for indexflag 0, 1 for "this bill" or indexflag 3, and 2 for the second dialog choice.
     */
    private int _id, indexflag, edit_status = 0;
    /**
     * Passed with selectID to the list child when it is first created.
     */
    private HashMap<String, Object> dataMap;
    private TextView te_no_date_bill;
    private ImageView iv_no_date_bill;
    /**
     * Theme-dependent icons and backgrounds, resolved once in onAttach.
     */
    private Drawable iv_nobill, iv_edit, iv_delete, bill_list, calednar, backgound, im_paid, iv_serach;
    private Drawable fabIcon;
    private ColorStateList fabTint;
    /**
     * Start-of-comparison time taken in inint; mHandler compares the due date against it to pick
     * the overdue color.
     */
    private long todayMilss;
    private int textColor, textColor1, lineColor, mianColor;
    /**
     * The fields from here to recurence are written by mTask on its worker thread and read by
     * mHandler under the mTask lock.
     */
    private long ep_reminderTime, ep_billDueDate, ep_billEndDate;
    private int ep_reminderDate, ep_recurringType;
    private String ep_billAmount;
    private String categoryName, payeeName, note;
    /**
     * Labels indexed directly by ep_recurringType and ep_reminderDate, so those values must fall
     * within the arrays' lengths.
     */
    private String[] recurence, reminder;
    /**
     * Payment rows for the selected bill. indexflag 0 and 3 load them from the database, and 1 and
     * 2 replace them with an empty list; the row click handler and the adapter both read it.
     */
    private List<Map<String, Object>> pDataList;
    private RelativeLayout re_payee;
    /**
     * remain is the bill amount minus the summed payments. It drives the paid state and is passed
     * to BillPayActivity; paidAmount is the sum itself.
     */
    private double remain, paidAmount;
    private BillPayListViewAdapter billPayListViewAdapter;
    /**
     * -1 means no preselection. Only values above 0 are forwarded to the list child.
     */
    private int selectID = -1;
    private TemplateView templateView;
    private LinearLayout linear_right;
    private ImageView iv_calendar;
    /**
     * Only the child that matches show_bill_fragment receives forwarded calls. The other reference
     * keeps whatever instance it last held.
     */
    private BillCalendarLargeFragment billCalendarFragment;
    private BillListLargeFragment billListFragment;
    /**
     * Two labels for each dialog. Position 0 and position 1 match the which values that
     * editDialogShow and delteDialogShow handle.
     */
    private String[] data, dataDelete;

    /**
     * Takes effect only if called before onCreateView, since selectID and dataMap are read only
     * when the list child is created there.
     */
    public void setSelectID(int id, HashMap<String, Object> dataMap) {
        this.selectID = id;
        this.dataMap = dataMap;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Built here because a Context is first available in onAttach, and the dialogs later index
        // into them.
        dataDelete = new String[]{context.getString(R.string.Delete_only_this_bill), context.getString(R.string.Delete_only_this_bill1)};
        data = new String[]{context.getString(R.string.Change_only_this_bill), context.getString(R.string.Change_only_this_bill1)};
        // Light mode and dark mode each get their own icon, text color, line color, FAB tint and
        // ad background color.
        if (Utils.isLightMode(context)) {
            iv_edit = ContextCompat.getDrawable(context, R.drawable.edit);
            iv_delete = ContextCompat.getDrawable(context, R.drawable.delete);
            textColor = ContextCompat.getColor(context, R.color.text_black1);
            textColor1 = ContextCompat.getColor(context, R.color.text_black2);
            lineColor = ContextCompat.getColor(context, R.color.black_gray);
            iv_nobill = ContextCompat.getDrawable(context, R.drawable.no_bill);
            bill_list = ContextCompat.getDrawable(context, R.drawable.bill_list);
            im_paid = ContextCompat.getDrawable(context, R.drawable.paid_bill);
            calednar = ContextCompat.getDrawable(context, R.drawable.calendar);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground);
            iv_serach = ContextCompat.getDrawable(context, R.drawable.icon_saerch);
            fabIcon = ContextCompat.getDrawable(context, R.drawable.fab);
            fabTint = ContextCompat.getColorStateList(context, R.color.white);
            mianColor = ContextCompat.getColor(context, R.color.white);
        } else {
            iv_edit = ContextCompat.getDrawable(context, R.drawable.dark_edit);
            iv_delete = ContextCompat.getDrawable(context, R.drawable.dark_delete);
            textColor = ContextCompat.getColor(context, R.color.dark_text);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text1);
            lineColor = ContextCompat.getColor(context, R.color.dark_line);
            iv_nobill = ContextCompat.getDrawable(context, R.drawable.dark_no_bill);
            bill_list = ContextCompat.getDrawable(context, R.drawable.dark_icon_bill);
            im_paid = ContextCompat.getDrawable(context, R.drawable.dark_paid_bill);
            calednar = ContextCompat.getDrawable(context, R.drawable.dark_icon_calendar);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_dark);
            iv_serach = ContextCompat.getDrawable(context, R.drawable.dark_icon_saerch);
            fabIcon = ContextCompat.getDrawable(context, R.drawable.dark_icon_add);
            fabTint = ContextCompat.getColorStateList(context, R.color.colorPrimary);
            mianColor = ContextCompat.getColor(context, R.color.dark_theme1);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Later startActivityForResult calls go through this activity rather than the fragment, so
        // results arrive at the activity's onActivityResult first.
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bills_fragment_large, container, false);
        RelativeLayout re_search = view.findViewById(R.id.re_search);
        re_search.setOnClickListener(this);
        re_search.setBackground(backgound);
        ImageView ed_search = view.findViewById(R.id.ed_search);
        ed_search.setImageDrawable(iv_serach);
        ConstraintLayout right_deltail = view.findViewById(R.id.right_deltail);
        // newDrawable gives this view its own Drawable instance from the shared constant state, so
        // the two views do not share bounds and callbacks on a single object.
        right_deltail.setBackground(backgound.getConstantState().newDrawable());
        TextView cal_text_date = view.findViewById(R.id.cal_text_date);

        templateView = view.findViewById(R.id.my_template);
        linear_right = view.findViewById(R.id.linear_right);
        iv_no_date_bill = view.findViewById(R.id.iv_no_date_bill);
        iv_no_date_bill.setImageDrawable(iv_nobill);
        te_no_date_bill = view.findViewById(R.id.te_no_date_bill);
        te_no_date_bill.setTextColor(textColor1);
        cal_text_date.setTextColor(textColor);
        // The detail panel starts hidden until billDetailViewVisibile is asked to show it.
        linear_right.setVisibility(View.GONE);
        li_historyPayment = view.findViewById(R.id.li_historyPayment);
        iv1 = view.findViewById(R.id.edit);
        ImageView iv2 = view.findViewById(R.id.delete);
        iv1.setImageDrawable(iv_edit);
        iv2.setImageDrawable(iv_delete);
        iv1.setOnClickListener(this);
        iv2.setOnClickListener(this);

        FloatingActionButton fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(this);
        fab.setBackgroundTintList(fabTint);
        fab.setImageDrawable(fabIcon);
        ImageView iv_paid = view.findViewById(R.id.iv_paid);
        iv_calendar = view.findViewById(R.id.iv_calendar);
        iv_paid.setOnClickListener(this);
        iv_calendar.setOnClickListener(this);
        iv_paid.setImageDrawable(im_paid);
        // Picks the initial child from the global mode flag and swaps the toggle icon to the other
        // mode. commitAllowingStateLoss lets the replace go through even after state has been
        // saved.
        if (MyApplication.show_bill_fragment == 1) {
            iv_calendar.setImageDrawable(bill_list);
            billCalendarFragment = new BillCalendarLargeFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.bill_fragment, billCalendarFragment).commitAllowingStateLoss();
        } else {
            iv_calendar.setImageDrawable(calednar);
            billListFragment = new BillListLargeFragment();
            // Only the list child takes a preselected bill; the calendar branch ignores selectID.
            if (selectID > 0) {
                billListFragment.setCheckID(selectID, dataMap);
            }
            getChildFragmentManager().beginTransaction().replace(R.id.bill_fragment, billListFragment).commitAllowingStateLoss();
        }


        title = view.findViewById(R.id.title);
        title.setTextColor(textColor);
        // Loaded once per view creation and indexed later by mHandler.
        recurence = getResources().getStringArray(R.array.recurring);
        reminder = getResources().getStringArray(R.array.reminder);
        ListViewInScrollView listview = view.findViewById(R.id.listview);
        te_billdone = view.findViewById(R.id.te_billdone);
        te_amount = view.findViewById(R.id.te_amount);
        te_due = view.findViewById(R.id.te_due);
        te_total = view.findViewById(R.id.te_total);
        te_paid = view.findViewById(R.id.te_paid);
        te_category = view.findViewById(R.id.te_category);
        te_payee = view.findViewById(R.id.te_payee);
        te_recurcence = view.findViewById(R.id.te_recurcence);
        te_note = view.findViewById(R.id.te_note);
        te_remider = view.findViewById(R.id.te_remider);
        re_payee = view.findViewById(R.id.re_payee);
        re_payee.setOnClickListener(this);
        te_billdone.setTextColor(textColor1);
        te_amount.setTextColor(textColor);
        te_due.setTextColor(textColor1);
        TextView te_form = view.findViewById(R.id.te_form);
        te_form.setTextColor(textColor1);
        te_total.setTextColor(textColor);
        TextView te_bill = view.findViewById(R.id.textView1);
        te_bill.setTextColor(textColor1);
        te_paid.setTextColor(textColor);
        // This local te_paid is the label view and shadows the te_paid field; the field, the paid
        // amount text, was colored just above.
        TextView te_paid = view.findViewById(R.id.textView2);
        te_paid.setTextColor(textColor1);

        te_category.setTextColor(textColor);
        TextView te_category2 = view.findViewById(R.id.textView3);
        te_category2.setTextColor(textColor1);

        te_payee.setTextColor(textColor);
        TextView te_payee2 = view.findViewById(R.id.textView4);
        te_payee2.setTextColor(textColor1);

        te_recurcence.setTextColor(textColor);
        TextView te_recurcence2 = view.findViewById(R.id.textView5);
        te_recurcence2.setTextColor(textColor1);

        te_remider.setTextColor(textColor);
        TextView te_remider2 = view.findViewById(R.id.textView6);
        te_remider2.setTextColor(textColor1);

        te_note.setTextColor(textColor);
        View view1 = view.findViewById(R.id.view1);
        view1.setBackgroundColor(lineColor);
        // Inflated with a null parent. It is added as a non-selectable footer, so tapping it never
        // reaches the item click listener.
        View footerView = LayoutInflater.from(activity).inflate(com.elnovel.bwallet.R.layout.list_footerview, null);

        billPayListViewAdapter = new BillPayListViewAdapter(activity);
        listview.setDividerHeight(0);
        listview.addFooterView(footerView, null, false);
        listview.setAdapter(billPayListViewAdapter);
        // Item positions index pDataList directly, which holds because the only extra row is the
        // trailing, unselectable footer. The payment edit screen is opened with request code 7 and
        // from=1.
        listview.setOnItemClickListener((parent, view2, position, id) -> {
            if (pDataList.size() > 0) {
                int _id = (Integer) pDataList.get(position).get("_id");
                Intent intent = new Intent();
                intent.putExtra("_id", _id);
                intent.putExtra("from", 1);
                intent.setClass(activity, BillPayEditActivity.class);
                activity.startActivityForResult(intent, 7);
            }
        });
        return view;
    }

    /**
     * Ignored unless the fragment is attached, currentStatus is 0 and the map is non-null;
     * otherwise the panel keeps showing the previous bill. The cast requires the caller to pass a
     * HashMap.
     */
    public void onCheckBill(Map<String, Object> map, int currentStatus) {
        if (isAdded() && currentStatus == 0 && map != null) {
            mMap = (HashMap<String, Object>) map;
            inint();
        }
    }

    /**
     * The title is set at once on the calling thread; all other fields wait for mTask. Each call
     * starts a new thread. Because run is synchronized on mTask and the handler locks the same
     * object, overlapping loads run one after another and the views never read half-written
     * fields.
     */
    private void inint() {
        if (mMap != null) {
            todayMilss = MEntity.getNowMillis();
            String ep_bill_name = mMap.get("ep_billName").toString();
            title.setText(ep_bill_name);
            new Thread(mTask).start();
            indexflag = (Integer) mMap.get("indexflag");
            _id = (Integer) mMap.get("_id");
        }
    }

    /**
     * Public Runnable whose intrinsic lock also guards the fields it writes; mHandler waits on
     * that lock before reading them.
     */
    public Runnable mTask = new Runnable() {

        @Override
        public synchronized void run() {
            // Takes a local copy of the reference, so a new selection assigned during the run
            // cannot switch maps partway through.
            HashMap<String, Object> mMap = BillLargeFragment.this.mMap;
            _id = (Integer) mMap.get("_id");
            indexflag = (Integer) mMap.get("indexflag");
            ep_billAmount = (String) mMap.get("ep_billAmount");
            ep_billDueDate = (Long) mMap.get("ep_billDueDate");
            categoryName = (String) mMap.get("categoryName");
            // With a Chinese configuration the stored category name is passed through
            // TranslationHelper before display.
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                categoryName = translationHelper.translationCategroyZh(categoryName);
            }

            payeeName = (String) mMap.get("payee_nameString");
            ep_billEndDate = (Long) mMap.get("ep_billEndDate");
            ep_recurringType = (Integer) mMap.get("ep_recurringType");
            note = (String) mMap.get("ep_note");
            ep_reminderTime = (Long) mMap.get("ep_reminderTime");
            ep_reminderDate = (Integer) mMap.get("ep_reminderDate");

            // Defaults used for indexflag 1 and 2, which have no stored payments: nothing is paid
            // and the full amount remains.
            paidAmount = 0d;
            // ep_billAmount must be a numeric string; new BigDecimal(String) throws
            // NumberFormatException otherwise.
            BigDecimal bigDecimalFutrue = new BigDecimal(ep_billAmount);
            remain = bigDecimalFutrue.doubleValue();
            // Payments are summed in BigDecimal and converted to double only at the end. Example:
            // amount "100.00" with payments "30" and "20.5" gives paidAmount 50.5 and remain 49.5.
            if (indexflag == 0) {
                // Payments for indexflag 0 are looked up by bill rule id, while indexflag 3 below
                // looks them up by bill item id.
                pDataList = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, _id);
                // BigDecimal(0.0d) is exactly zero, so it adds no binary rounding to the sum.
                BigDecimal bigDecimal = new BigDecimal(0.0d);
                for (Map<String, Object> dataMap : pDataList) {
                    String amount = (String) dataMap.get("amount");
                    BigDecimal bigDecimal1 = new BigDecimal(amount);
                    bigDecimal = bigDecimal.add(bigDecimal1);
                }
                remain = bigDecimalFutrue.subtract(bigDecimal).doubleValue();
                paidAmount = bigDecimal.doubleValue();
            } else if (indexflag == 2 || indexflag == 1) {
                pDataList = new ArrayList<>();
            } else if (indexflag == 3) {
                pDataList = ExpenseDBHelperUtils.selectTransactionByBillItemId(activity, _id);
                BigDecimal bigDecimal = new BigDecimal(0.0d);
                for (Map<String, Object> dataMap : pDataList) {
                    String amount = (String) dataMap.get("amount");
                    BigDecimal bigDecimal1 = new BigDecimal(amount);
                    bigDecimal = bigDecimal.add(bigDecimal1);
                }
                remain = bigDecimalFutrue.subtract(bigDecimal).doubleValue();
                paidAmount = bigDecimal.doubleValue();
            }

            // Requests one native ad. The callback shows the template and styles it with the
            // theme's mianColor and light-mode flag.
            if (MyApplication.showAd) {
                AdLoader.Builder builder1 = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id));
                builder1.forNativeAd(ad -> {
                    NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();
                    templateView.setVisibility(View.VISIBLE);
                    templateView.setStyles(styles);
                    boolean isLightMode = Utils.isLightMode(activity);
                    templateView.setNativeAd(ad, isLightMode, mianColor);
                });
                AdLoader adLoader = builder1.build();
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAds(adRequest, 1);
            }

            // Sent only after every field has been written, so the handler sees a complete set.
            mHandler.obtainMessage(1).sendToTarget();
        }
    };

    /**
     * Acts only on message 1 while the fragment is attached, because getResources and the views
     * are not usable once it is detached.
     */
    Handler mHandler = new Handler((msg) -> {
        if (msg.what == 1 && isAdded()) {
            // Waits here if a newer mTask run is still writing the fields.
            synchronized (mTask) {
            te_total.setText(MyApplication.currencyStr + MEntity.myFormat(ep_billAmount));
            te_paid.setText(MyApplication.currencyStr + MEntity.myFormat(paidAmount + ""));
            String string = getResources().getString(R.string.due_on_date_paid);
            // The "X" placeholder in the resource string is replaced with the formatted due date.
            string = string.replace("X", MEntity.turnToDateString(ep_billDueDate));
            te_due.setText(string);
            te_category.setText(categoryName);
            te_payee.setText(payeeName);
            // ep_note must be non-null; an empty note shows the "none" label instead.
            if (note.length() == 0) {
                te_note.setText(activity.getString(R.string.none_label));
            } else {
                te_note.setText(note);
            }
            // Type 0 shows array entry 0 alone. A recurring bill with an end date fills the X1 and
            // X2 placeholders of the "until" string, and one with no end date gets the "forever"
            // suffix.
            if (ep_recurringType == 0) {
                te_recurcence.setText(recurence[ep_recurringType]);
            } else if (ep_billEndDate > 0) {
                String endDate = MEntity.turnToDateString(ep_billEndDate);
                String Until = activity.getString(R.string.until);
                String re = Until.replace("X1", recurence[ep_recurringType]);
                String until = re.replace("X2", endDate);
                te_recurcence.setText(until);
            } else {
                te_recurcence.setText(recurence[ep_recurringType] + activity.getString(R.string.forever));
            }
            // Index 0 means no reminder time is shown; a positive index adds a clock time.
            String reminderStr = reminder[ep_reminderDate];
            if (ep_reminderDate > 0) {
                Calendar cal = Calendar.getInstance();
                // The hour and minute come from the instant getNowMillis plus ep_reminderTime,
                // read in the default time zone.
                cal.setTimeInMillis(MEntity.getNowMillis() + ep_reminderTime);
                int mHours = cal.get(Calendar.HOUR_OF_DAY);
                int mMinutes = cal.get(Calendar.MINUTE);
                if (Utils.is24(activity)) {
                    String timeReminder = pad(mHours) + ":" + pad(mMinutes);
                    te_remider.setText(reminderStr + ", " + timeReminder);
                } else {
                    String am_pm = "";
                    // Converts to 12-hour time, for example 0 to 12 AM, 9 to 09 AM, 12 to 12 PM,
                    // 13 to 01 PM and 23 to 11 PM.
                    if (mHours >= 12) {
                        am_pm = "PM";
                    } else {
                        am_pm = "AM";
                    }
                    if (mHours >= 13) {
                        mHours = mHours % 12;
                    } else if (mHours == 0) {
                        mHours = 12;
                    }
                    String timeReminder = pad(mHours) + ":" + pad(mMinutes) + " " + am_pm;
                    te_remider.setText(reminderStr + ", " + timeReminder);
                }
            } else {
                te_remider.setText(reminderStr);
            }


            // A remain of zero or below, overpayment included, counts as fully paid, and the pay
            // row is hidden.
            if (remain <= 0) {
                te_billdone.setText(activity.getString(R.string.Bill_is_done));
                te_amount.setText(activity.getString(R.string.PAID));
                te_amount.setTextColor(activity.getResources().getColor(R.color.bill_green));
                re_payee.setVisibility(View.GONE);
            } else {
                te_billdone.setText(activity.getString(R.string.Remain_to_be_paid));
                te_amount.setText(MyApplication.currencyStr + MEntity.myFormat(remain + ""));
                te_amount.setTextColor(activity.getResources().getColor(R.color.paid_divid));
                re_payee.setVisibility(View.VISIBLE);
            }

            // Overrides the colors just set. Paid bills get allpaid and partly paid bills get
            // partpaid. Unpaid bills get overdue only when the due date is before todayMilss, and
            // the normal text color otherwise. Example: amount 100 and remain 40 gives partpaid,
            // whatever the due date.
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
                } else {
                    te_amount.setTextColor(textColor);
                }
            }

            // Editing is hidden once any payment exists, and the payment history is shown in its
            // place.
            if (pDataList.size() > 0) {
                iv1.setVisibility(View.GONE);
                li_historyPayment.setVisibility(View.VISIBLE);
            } else {
                iv1.setVisibility(View.VISIBLE);
                li_historyPayment.setVisibility(View.GONE);
            }

            // The adapter receives the same list the row click handler indexes.
            billPayListViewAdapter.setAdapterDate(pDataList);
            billPayListViewAdapter.notifyDataSetChanged();
            }
        }
        return false;
    });

    /**
     * Zero-pads to two digits: 7 becomes "07", and 12 stays "12".
     */
    private static String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }

    /**
     * The first choice sends edit_status 1 and the second sends 2. Both open BillEditActivity with
     * mMap and request code 1, whose results onActivityResult forwards for result codes 1, 2 and
     * 5.
     */
    public void editDialogShow() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(new String[]{data[0], data[1]}, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //The @which argument is the index of the item selected
                //which = 0(bill this) which = 1(bill this and future)

                if (which == 0) {
                    edit_status = 1;
                    Intent intent = new Intent();
                    intent.putExtra("dataMap", mMap);
                    intent.putExtra("edit_status", edit_status);
                    intent.setClass(activity, BillEditActivity.class);
                    activity.startActivityForResult(intent, 1);
                } else if (which == 1) {
                    edit_status = 2;
                    Intent intent = new Intent();
                    intent.putExtra("dataMap", mMap);
                    intent.putExtra("edit_status", edit_status);
                    intent.setClass(activity, BillEditActivity.class);
                    activity.startActivityForResult(intent, 1);
                }
            }
        });
        builder.create().show();
    }

    /**
     * indexflag 0 opens the editor directly with edit_status 0. Values 1 and 2 ask through
     * editDialogShow first, and 3 opens directly with edit_status 1. Any other value does nothing.
     */
    public void judgementEditDialog(int indexflag, int _id) {
        if (indexflag == 0) {
            edit_status = 0;
            Intent intent = new Intent();
            intent.putExtra("dataMap", mMap);
            intent.putExtra("edit_status", edit_status);
            intent.setClass(activity, BillEditActivity.class);
            activity.startActivityForResult(intent, 1);
        } else if (indexflag == 1) {
            editDialogShow();
        } else if (indexflag == 2) {
            editDialogShow();
        } else if (indexflag == 3) {
            edit_status = 1;
            Intent intent = new Intent();
            intent.putExtra("dataMap", mMap);
            intent.putExtra("edit_status", edit_status);
            intent.setClass(activity, BillEditActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * indexflag 0 and 3 ask for a plain confirmation, while 1 and 2 offer the two-choice dialog.
     * On confirmation the database write happens first, and only then are widgets and the visible
     * child refreshed, so both read the new data.
     */
    public void judgementDialog(int indexflag, int _id, Map<String, Object> map) {
        if (indexflag == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.delete_this_bill));
            builder.setNegativeButton(activity.getString(R.string.cancel_label),
                    (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton(activity.getString(R.string.delete_label),
                    (dialoginteface, i) -> {
                        deleteThisBill(0, _id, map);
                        Utils.refreshWidget(activity, true, true, true);
                        deleteRefreshFragment();
                    });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (indexflag == 1) {
            delteDialogShow(indexflag, _id, map);
        } else if (indexflag == 2) {
            delteDialogShow(indexflag, _id, map);
        } else if (indexflag == 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.delete_this_bill));
            builder.setNegativeButton(activity.getString(R.string.cancel_label),
                    (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton(activity.getString(R.string.delete_label),
                    (dialoginteface, i) -> {
                        deleteThisBill(indexflag, _id, map);
                        Utils.refreshWidget(activity, true, true, true);
                        deleteRefreshFragment();
                    });
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    /**
     * Single-occurrence delete. indexflag 0 deletes the bill row, 1 moves the rule's due date
     * forward, 2 inserts a bill item row for this occurrence, and 3 deletes the virtual object
     * matching _id and uuid. NotificationService is started only when the write returns a positive
     * id.
     */
    public void deleteThisBill(int indexflag, int _id, Map<String, Object> map) {
        if (indexflag == 0) {
            //delete  by bill_id
            long id = ExpenseDBHelperUtils.deleteBill(activity, _id);
            if (id > 0) {
                Intent serviceIntent = new Intent(activity, NotificationService.class);
                activity.startService(serviceIntent);
            }
        } else if (indexflag == 1) {
            long id = billParentDelete(_id, map);
        } else if (indexflag == 2) {
            long id = billVirtualThisDelete(_id, map);
        } else if (indexflag == 3) {
            //delete the child list item
            String uuid = map.get("uuid") + "";
            long id = ExpenseDBHelperUtils.deleteBillVirtualObject(activity, _id, uuid, 0l);
            if (id > 0) {
                Intent serviceIntent = new Intent(activity, NotificationService.class);
                activity.startService(serviceIntent);
            }
        }
    }

    /**
     * Computes the occurrence after ep_billDueDate from the recurring type. If that falls after a
     * set end date (above 0), the whole bill is deleted; otherwise the rule's due date is moved to
     * it. Example: a weekly bill due on day 3 moves to day 10, or is deleted if it ends on day 8.
     */
    public long billParentDelete(int _id, Map<String, Object> map) {
        long id = 0;
        long ep_billDueDate = (Long) map.get("ep_billDueDate");
        long ep_billEndDate = (Long) map.get("ep_billEndDate");
        int ep_recurringType = (Integer) map.get("ep_recurringType");
        String uuid = (String) map.get("uuid");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ep_billDueDate);
        // Setting DAY_OF_MONTH past the month's length relies on the lenient Calendar to roll into
        // the next month, for example day 28 plus 7 in a 31-day month becomes day 4.
        if (ep_recurringType == 1) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 7);
        } else if (ep_recurringType == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 14);
        } else if (ep_recurringType == 3) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 28);
        } else if (ep_recurringType == 4) {
            Calendar calendar2 = (Calendar) calendar.clone();
            int i = calendar2.get(Calendar.DAY_OF_MONTH);
            calendar2.add(Calendar.MONTH, 1);
            if (i > calendar2.get(Calendar.DAY_OF_MONTH)) {
                calendar.add(Calendar.MONTH, 2);
            } else {
                calendar.add(Calendar.MONTH, 1);
            }
        } else if (ep_recurringType == 5 || ep_recurringType == 6) {
            // Types 5 and 6 take the next date from RecurringEventBE.nextDate. Type 0 or an
            // unhandled type leaves the due date unchanged.
            calendar.setTimeInMillis(RecurringEventBE.nextDate(ep_billDueDate, ep_recurringType));
        } else if (ep_recurringType == 7) {
            calendar.add(Calendar.YEAR, 1);
        }
        long billDueDateMills = calendar.getTimeInMillis();

        if (ep_billEndDate > 0 && billDueDateMills > ep_billEndDate) {
            id = ExpenseDBHelperUtils.deleteBill(activity, _id);
            if (id > 0) {
                Intent serviceIntent = new Intent(activity, NotificationService.class);
                activity.startService(serviceIntent);
            }
        } else {
            id = ExpenseDBHelperUtils.updateBillRuleDueDate(activity, _id,
                    billDueDateMills, uuid, 0l);
            if (id > 0) {
                Intent serviceIntent = new Intent(activity, NotificationService.class);
                activity.startService(serviceIntent);
            }
        }
        return id;
    }

    /**
     * Records this occurrence as a bill item row tied to rule _id, with its due date in several
     * date positions and fixed values elsewhere.
     */
    public long billVirtualThisDelete(int _id, Map<String, Object> map) {
        long id;
        long ep_billDueDate = (Long) map.get("ep_billDueDate");
        id = ExpenseDBHelperUtils.insertBillItem(activity, 1,
                "1", ep_billDueDate, ep_billDueDate, ep_billDueDate,
                " ", "", 1,
                1, ep_billDueDate, _id,
                1, 1, 0l, 1);
        if (id > 0) {
            Intent serviceIntent = new Intent(activity, NotificationService.class);
            activity.startService(serviceIntent);
        }
        return id;
    }

    /**
     * which 0 removes only this occurrence through deleteThisBill, and which 1 removes it and
     * later ones through deleteAllFuture. Either way widgets and the visible child are refreshed
     * afterwards.
     */
    public void delteDialogShow(int indexflag, int _id, Map<String, Object> map) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setItems(new String[]{dataDelete[0], dataDelete[1]}, (dialog, which) -> {
            //The @which argument is the index of the item selected
            //which=0(bill this) which=1(bill this and future)

            if (which == 0) {
                deleteThisBill(indexflag, _id, map);
                Utils.refreshWidget(activity, true, true, true);
                deleteRefreshFragment();
            } else if (which == 1) {
                deleteAllFuture(indexflag, _id, map);
                Utils.refreshWidget(activity, true, true, true);
                deleteRefreshFragment();
            }
        });
        builder.create().show();
    }

    /**
     * indexflag 1 deletes the bill and its virtual items. indexflag 2 ends the rule before this
     * occurrence, and 3 does the same for the rule stored under billObjecthasBill, with 0 used
     * when that key is absent.
     */
    public void deleteAllFuture(int indexflag, int _id, Map<String, Object> map) {
        if (indexflag == 1) {
            long id = ExpenseDBHelperUtils.deleteBill(activity, _id);
            ExpenseDBHelperUtils.deleteBillItemVirtual(activity, _id);
            if (id > 0) {
                Intent serviceIntent = new Intent(activity, NotificationService.class);
                activity.startService(serviceIntent);
            }
        } else if (indexflag == 2) {
            long id = billVirtualFutuDelete(_id, map, indexflag);
        } else if (indexflag == 3) {
            int billDULE_OBJECT_ID = 0;
            if (map.containsKey("billObjecthasBill")) {
                billDULE_OBJECT_ID = (Integer) map.get("billObjecthasBill");
            }
            long id = billVirtualFutuDelete(billDULE_OBJECT_ID, map, indexflag);
        }
    }

    /**
     * Steps back one period from the occurrence's due date and stores it through
     * updateBillDateRule, so the rule's last date comes before this occurrence. For indexflag 2,
     * rows after the due date are also deleted. NotificationService starts only on a positive id.
     */
    public long billVirtualFutuDelete(int _id, Map<String, Object> map, int indexflag) {
        long id;
        long ep_billDueDate = (Long) map.get("ep_billDueDate");
        long ep_billEndDate = (Long) map.get("ep_billEndDate");
        int ep_recurringType = (Integer) map.get("ep_recurringType");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(ep_billDueDate);

        if (ep_recurringType == 1) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 7);
        } else if (ep_recurringType == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 14);
        } else if (ep_recurringType == 3) {
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 28);
        } else if (ep_recurringType == 4) {
            Calendar calendar2 = (Calendar) calendar.clone();
            int i = calendar2.get(Calendar.DAY_OF_MONTH);
            calendar2.add(Calendar.MONTH, -1);
            if (i > calendar2.get(Calendar.DAY_OF_MONTH)) {
                calendar.add(Calendar.MONTH, -2);
            } else {
                calendar.add(Calendar.MONTH, -1);
            }
        } else if (ep_recurringType == 5) {
            Calendar calendar2 = (Calendar) calendar.clone();
            int i = calendar2.get(Calendar.DAY_OF_MONTH);
            calendar2.add(Calendar.MONTH, -2);
            if (i > calendar2.get(Calendar.DAY_OF_MONTH)) {
                calendar.add(Calendar.MONTH, -4);
            } else {
                calendar.add(Calendar.MONTH, -2);
            }
        } else if (ep_recurringType == 6) {
            Calendar calendar2 = (Calendar) calendar.clone();
            int i = calendar2.get(Calendar.DAY_OF_MONTH);
            calendar2.add(Calendar.MONTH, -3);
            if (i > calendar2.get(Calendar.DAY_OF_MONTH)) {
                calendar.add(Calendar.MONTH, -6);
            } else {
                calendar.add(Calendar.MONTH, -3);
            }
        } else if (ep_recurringType == 7) {
            calendar.add(Calendar.YEAR, -1);
        }
        long parentBillDueTimeMills = calendar.getTimeInMillis();

        id = ExpenseDBHelperUtils.updateBillDateRule(activity, _id, parentBillDueTimeMills, 0l);
        if (indexflag == 2) {
            ExpenseDBHelperUtils.deleteBillByAfterDate(activity, ep_billDueDate, _id);
        }
        if (id > 0) {
            Intent serviceIntent = new Intent(activity, NotificationService.class);
            activity.startService(serviceIntent);
        }
        return id;
    }

    /**
     * Forwards only to a calendar child that has been created and while this fragment is attached.
     */
    public void onCalendarDateClick(DateDao dateDao) {
        if (billCalendarFragment != null && isAdded()) {
            billCalendarFragment.onCalendarDateClick(dateDao);
        }
    }

    /**
     * Edit and delete read mMap, so onCheckBill must have accepted a bill before those buttons are
     * used.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit) {
            indexflag = (Integer) mMap.get("indexflag");
            _id = (Integer) mMap.get("_id");
            judgementEditDialog(indexflag, _id);
        } else if (v.getId() == R.id.delete) {
            indexflag = (Integer) mMap.get("indexflag");
            _id = (Integer) mMap.get("_id");
            judgementDialog(indexflag, _id, mMap);
        } else if (v.getId() == R.id.re_payee) {
            Intent intent = new Intent();
            intent.putExtra("dataMap", mMap);
            // The current remain is passed so the pay screen starts from the unpaid balance.
            intent.putExtra("remain", remain);
            intent.setClass(activity, BillPayActivity.class);
            activity.startActivityForResult(intent, 7);
        } else if (v.getId() == R.id.fab) {
            Intent intent = new Intent();
            // The tapped calendar date goes to CreateBillActivity only in calendar mode, and only
            // when it is above 0.
            if (MyApplication.clickTXdateBill > 0 && MyApplication.show_bill_fragment == 1) {
                intent.putExtra("clickTXdateBill", MyApplication.clickTXdateBill);
            }
            intent.setClass(activity, CreateBillActivity.class);
            activity.startActivityForResult(intent, 6);
        } else if (v.getId() == R.id.iv_paid) {
            Intent intent = new Intent();
            intent.setClass(activity, BillListPaidLargeActivity.class);
            activity.startActivityForResult(intent, 7);
        } else if (v.getId() == R.id.iv_calendar) {
            // Flips the global mode, swaps the icon, and replaces the child with a fresh instance,
            // so the new child starts without any preselected bill.
            if (MyApplication.show_bill_fragment == 1) {
                MyApplication.show_bill_fragment = 0;
                iv_calendar.setImageDrawable(calednar);
                billListFragment = new BillListLargeFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.bill_fragment, billListFragment).commitAllowingStateLoss();
            } else {
                MyApplication.show_bill_fragment = 1;
                iv_calendar.setImageDrawable(bill_list);
                billCalendarFragment = new BillCalendarLargeFragment();
                getChildFragmentManager().beginTransaction().replace(R.id.bill_fragment, billCalendarFragment).commitAllowingStateLoss();
            }
        } else if (v.getId() == R.id.re_search) {
            Intent intent = new Intent();
            intent.setClass(activity, SearchTransactionLargeActivity.class);
            activity.startActivityForResult(intent, 7);
        }
    }

    /**
     * When isTextView is true, the detail panel shows and both empty-state views hide, whatever
     * isIcon is. When it is false, the panel hides and the empty text shows, and the empty image
     * shows only if isIcon is false.
     */
    public void billDetailViewVisibile(boolean isIcon, boolean isTextView) {
        if (isTextView) {
            if (!isIcon) {
                linear_right.setVisibility(View.VISIBLE);
                te_no_date_bill.setVisibility(View.GONE);
                iv_no_date_bill.setVisibility(View.GONE);
            } else {
                linear_right.setVisibility(View.VISIBLE);
                te_no_date_bill.setVisibility(View.GONE);
                iv_no_date_bill.setVisibility(View.GONE);
            }
        } else {
            if (!isIcon) {
                linear_right.setVisibility(View.GONE);
                te_no_date_bill.setVisibility(View.VISIBLE);
                iv_no_date_bill.setVisibility(View.VISIBLE);
            } else {
                linear_right.setVisibility(View.GONE);
                te_no_date_bill.setVisibility(View.VISIBLE);
                iv_no_date_bill.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", " TabletBillFragment onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        if (requestCode == 6 && resultCode == 1) {
            onActivityResultFragment(requestCode, resultCode, data);
        } else if (requestCode == 1 && (resultCode == 1 || resultCode == 2 || resultCode == 5)) {
            onActivityResultFragment(requestCode, resultCode, data);
        } else if (requestCode == 7 && (resultCode == 1 || resultCode == 2 || resultCode == 3)) {
            onActivityResultFragment(requestCode, resultCode, data);
        } else if (requestCode == 8 && (resultCode == 1)) {
            onActivityResultFragment(requestCode, resultCode, data);
            inint();
        }
    }

    //refresh fragment by delete
    public void deleteRefreshFragment() {
        if (isAdded()) {
            if (MyApplication.show_bill_fragment == 1) {
                if (billCalendarFragment != null && billCalendarFragment.isAdded()) {
                    billCalendarFragment.setDeleteRefreshDate();
                }
            } else {
                if (billListFragment != null && billListFragment.isAdded()) {
                    billListFragment.setDeleteRefreshDate();
                }
            }
        }
    }

    //forward activity results to the visible child fragment
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        if (MyApplication.show_bill_fragment == 1) {
            if (billCalendarFragment != null && billCalendarFragment.isAdded()) {
                billCalendarFragment.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            if (billListFragment != null && billListFragment.isAdded()) {
                billListFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
