/*
 * Edits one saved bill payment, which is loaded by the "_id" intent extra. Amount, account, note,
 * check number, cleared state and date are filled in from it. On confirm the new amount is checked
 * against what is still owed on the linked bill before the row is updated. The amount field uses a
 * custom numeric keyboard instead of the system one: touches outside it and the back key hide it.
 * Picking an account goes through a separate chooser activity, whose result also sets the cleared
 * flag. Saving or deleting sets result code 1 and finishes.
 */
package com.elnovel.bwallet.bills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.ChooseAccountActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;
import com.elnovel.bwallet.large.ChooseAccountLargeActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyKeyBoardView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

@SuppressLint("NonConstantResourceId")
public class BillPayEditActivity extends BaseHomeActivity implements View.OnClickListener, OnKeyboardAlertDialog {

    private EditText ed_amount, ed_note;
    private TextView te_account, te_date,  ed_line;
    /**
     * Extra keys shared with the caller and the account chooser; the chooser reads the preselected
     * account under defaultAccountIdKey and answers with the same key.
     */
    private static final String uuidKey = "uuid";
    private static final String defaultAccountIdKey = "defaultAccountId";

    /**
     * Zero means no account is selected, and confirm refuses to save in that state.
     */
    private int defaultAccountId ;
    private String defaultAccountName ;
    /**
     * The selected date parts; mMonth is zero-based as in Calendar and DatePickerDialog.
     */
    private int mYear, mMonth, mDay;
    /**
     * Local midnight of the selected day in millis, rebuilt by updateDisplay whenever the date
     * parts change.
     */
    private long dateLong ;
    private List<Map<String, Object>> mTransaction, mListAccount;
    /**
     * The amount this payment had when loaded, added back when computing what remains on the bill,
     * because the bill's paid total already counts it.
     */
    private double oldAmount;
    private int lineColor;
    private int mainColor;
    private String amountString;
    private String uuid ;
    private int textColor ;
    private AlertDialog.Builder builder ;
    private AlertDialog alertDialog ;
    private int edtiHintColor ;
    private int _id;
    /**
     * The bill rule this payment belongs to, read from the transaction's transactionHasBillRule
     * column and used to look up the bill total and its other payments.
     */
    private int billId ;
    private EditText checkNumber;
    /**
     * mRect holds the keyboard's on-screen bounds and is recomputed on each touch. mRect1 is a
     * fixed area over the toolbar where touches leave the keyboard open.
     */
    private Rect mRect = new Rect();
    private Rect mRect1 = new Rect();
    private Activity activity;
    private int from;
    /**
     * 1 means cleared and any other value uncleared; the label and checkbox are always set
     * together with it.
     */
    private int isCleared;
    private KeyboardUtil customKeyBoard;
    private MyKeyBoardView mKeyboardView;
    public CheckBox cb_cleared;
    public TextView te_cleard;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billpay);
        activity = BillPayEditActivity.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        ed_amount = (EditText) findViewById(R.id.editText);
        te_date = (TextView) findViewById(R.id.te_date);
        te_account = (TextView) findViewById(R.id.te_account);
        ed_note = (EditText) findViewById(R.id.ed_note);
        ed_line = (TextView) findViewById(R.id.line7);
        if (getIntent() == null) {
            finish();
        }
        Drawable ic_action_new_event, ic_action_new_account, icon_check, note_icon, delete ;
        // The theme picks the colours and icons, and also which of the two keyboard views is used
        // for hit-testing in dispatchTouchEvent.
        if(Utils.isLightMode(activity)) {
            mKeyboardView = activity.findViewById(R.id.keyboardview);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            mainColor = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            edtiHintColor = ContextCompat.getColor(activity, R.color.editselectAll);
            ic_action_new_event = ContextCompat.getDrawable(activity, R.drawable.date);
            ic_action_new_account = ContextCompat.getDrawable(activity, R.drawable.account);
            icon_check = ContextCompat.getDrawable(activity, R.drawable.iv_check);
            note_icon = ContextCompat.getDrawable(activity, R.drawable.note);
            delete = ContextCompat.getDrawable(activity, R.drawable.delete);

        }else{
            mKeyboardView = activity.findViewById(R.id.keyboardview_dark);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            edtiHintColor = ContextCompat.getColor(activity, R.color.dark_line);
            ic_action_new_event = ContextCompat.getDrawable(activity, R.drawable.dark_icon_calendar);
            ic_action_new_account = ContextCompat.getDrawable(activity, R.drawable.dark_icon_account);
            icon_check = ContextCompat.getDrawable(activity, R.drawable.dark_icon_check);
            note_icon = ContextCompat.getDrawable(activity, R.drawable.dark_note);
            delete = ContextCompat.getDrawable(activity, R.drawable.dark_delete);

        }
        TextView title = findViewById(R.id.title);
        title.setTextColor(textColor);
        title.setText(activity.getResources().getString(R.string.payment));
        ImageView deleteTran = findViewById(R.id.delete);
        deleteTran.setImageDrawable(delete);
        deleteTran.setOnClickListener(this);
        Utils.setToobarCancel(activity,toolbar,Utils.isLightMode(activity));


        RelativeLayout re1 = (RelativeLayout) findViewById(R.id.re1);
        re1.setBackgroundColor(mainColor);
        _id = getIntent().getIntExtra("_id", 0);
        from = getIntent().getIntExtra("from",0);
        // Row 0 of this list is the only row read. Its keys are amount, transactionHasBillRule,
        // accName, notes, expenseAccount, check_number, isClear, dateTime and uuid.
        mTransaction = ExpenseDBHelperUtils.selectTransactionByIDToBillPay(activity, _id);
        checkNumber = (EditText) findViewById(R.id.te_check);
        RelativeLayout re_clear = findViewById(R.id.re_clear);
        re_clear.setOnClickListener(this);
        cb_cleared =  findViewById(R.id.checkBox1);
        te_cleard = findViewById(R.id.textView37);
        te_cleard.setTextColor(textColor);
        // An empty result means the id matched no payment, so the activity finishes and returns
        // before any later line reads row 0.
        if (mTransaction.size() > 0) {
            getDefaultDate();
        } else {
            finish();
            return;
        }
        mListAccount = ExpenseDBHelperUtils.selectAccount(activity);
        uuid= mTransaction.get(0).get("uuid").toString();
        // The area starts below the status bar, is one toolbar height tall, and runs from x 0 to
        // toolbarHeight, so it covers only the toolbar's leading part.
        mRect1.left = 0;
        mRect1.top = MyApplication.statusBarHeight;
        mRect1.right = MyApplication.tooBarHeight;
        mRect1.bottom = MyApplication.statusBarHeight + MyApplication.tooBarHeight;

        RelativeLayout re_confirm = (RelativeLayout) findViewById(R.id.re_confirm);
        RelativeLayout re_date = (RelativeLayout) findViewById(R.id.re_date);
        RelativeLayout re_account = (RelativeLayout) findViewById(R.id.re_account);
        ed_amount.setHighlightColor(edtiHintColor);

        ImageView icon_date = (ImageView) findViewById(R.id.imageView2);
        ImageView icon_account = (ImageView) findViewById(R.id.imageView21);
        ImageView icon_02 = (ImageView) findViewById(R.id.imageView3);
        ImageView note01 = (ImageView) findViewById(R.id.imageView12);


        icon_date.setImageDrawable(ic_action_new_event);
        icon_account.setImageDrawable(ic_action_new_account);
        icon_02.setImageDrawable(icon_check);
        note01.setImageDrawable(note_icon);

        View line1 = findViewById(R.id.line1);
        View line2 = findViewById(R.id.line2);
        View line3 = findViewById(R.id.line3);
        View line4 = findViewById(R.id.line4);
        View line5 = findViewById(R.id.line5);
        line1.setBackgroundColor(lineColor);
        line2.setBackgroundColor(lineColor);
        line3.setBackgroundColor(lineColor);
        line4.setBackgroundColor(lineColor);
        line5.setBackgroundColor(lineColor);
        ed_amount.setTextColor(textColor);
        te_date.setTextColor(textColor);
        te_account.setTextColor(textColor);
        ed_note.setTextColor(textColor);
        ed_line.setBackgroundColor(lineColor);
        re_confirm.setOnClickListener(this);
        re_date.setOnClickListener(this);
        re_account.setOnClickListener(this);
        // The custom keyboard is bound to the amount field. onConfigurationChanged replaces this
        // instance.
        customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        ed_amount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View arg0, MotionEvent arg1) {
                // On release, thousands separators are removed so the raw number is edited; for
                // example "1,250.00" becomes "1250.00". Input type 2 is TYPE_CLASS_NUMBER. The
                // system IME is closed so only the custom keyboard appears, and the underline
                // loses any error colour.
                if (arg1.getAction() == MotionEvent.ACTION_UP) {
                    String str =  ed_amount.getText().toString();
                    str= str.replace(",", "");
                    ed_amount.setText(str);
                    ed_amount.setSelection(ed_amount.getText().length());
                    ed_amount.requestFocus();
                    ed_amount.setInputType(2);
                    Utils.closeInputMethodManage(activity);
                    ed_line.setBackgroundColor(lineColor);
                    if (customKeyBoard != null) {
                        if (!customKeyBoard.isCustomKeyboardVisible()) {
                            if (customKeyBoard.isAllSearch) {
                                customKeyBoard.showKeyboard();
                            } else {
                                customKeyBoard.showKeyboardAll();
                            }
                        }
                    }
                }
                // Every touch is consumed, so the EditText's own handling never runs and cannot
                // open the system keyboard.
                return true;
            }
        });

    }

    /**
     * Copies row 0 into the fields and views. It is called only from onCreate, after the list is
     * known to be non-empty.
     */
    private void getDefaultDate() {
        oldAmount= Double.parseDouble(mTransaction.get(0).get("amount").toString());
        // The casts to int assume these columns come back as Integer objects.
        billId = (int) mTransaction.get(0).get("transactionHasBillRule");
        ed_amount.setText(MEntity.myFormat(""+oldAmount));
        ed_amount.setSelection(ed_amount.getText().length());
        // The hint's currency sign is indexed by the app-wide currency setting.
        ed_amount.setHint(Common.CURRENCY_SIGN[MyApplication.currencyValue] + "0.00");
        te_account.setText(mTransaction.get(0).get("accName").toString());
        ed_note.setText(mTransaction.get(0).get("notes").toString());
        defaultAccountId = (int) mTransaction.get(0).get("expenseAccount");
        String check = mTransaction.get(0).get("check_number").toString();
        isCleared = Integer.parseInt(mTransaction.get(0).get("isClear").toString());
        if (check != null) {
            checkNumber.setText(check);
        }
        // The stored cleared flag is reflected in both the label and the checkbox, the same way
        // the toggle in onClick does it.
        if (isCleared == 1) {
            te_cleard.setText(activity.getString(R.string.cleared));
            cb_cleared.setChecked(true);

        } else {
            te_cleard.setText(activity.getString(R.string.uncleared01));
            cb_cleared.setChecked(false);
        }

        // The stored timestamp is split into calendar fields. updateDisplay then rebuilds dateLong
        // as local midnight of that day, and on save the value from Utils.getHMSMill() is added to
        // it.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(mTransaction.get(0).get("dateTime").toString()));
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        updateDisplay();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Toggles the cleared state, keeping the label, the checkbox and isCleared in step.
            case R.id.re_clear:
                if (isCleared == 1) {
                    te_cleard.setText(activity.getString(R.string.uncleared01));
                    cb_cleared.setChecked(false);
                    isCleared = 0;
                } else {
                    te_cleard.setText(activity.getString(R.string.cleared));
                    cb_cleared.setChecked(true);
                    isCleared = 1;
                }
                break;
            // Deletion is confirmed first. The positive button marks the transaction deleted,
            // refreshes the widgets and returns result 1 without a uuid extra.
            case R.id.delete:
                builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.deleter_payment));
                builder.setNegativeButton(activity.getString(R.string.cancel_label),
                        (dialog, which) -> dialog.dismiss());
                builder.setPositiveButton(activity.getString(R.string.delete_label), (dialog, which) -> {
                    ExpenseDBHelperUtils.updateTranDelete(activity, _id);
                    Utils.refreshWidget(activity,true,true,true);
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                });
                builder.create().show();
                break;
            case R.id.re_account:
                // The current account is preselected in the chooser. Tablets get the large-screen
                // chooser. Request code 1 is handled in onActivityResult.
                Intent intent01g = new Intent();
                intent01g.putExtra(defaultAccountIdKey, defaultAccountId);
                if(Utils.isTablet(activity)){
                    intent01g.setClass(activity, ChooseAccountLargeActivity.class);}
                else {
                    intent01g.setClass(activity, ChooseAccountActivity.class);
                }
                startActivityForResult(intent01g, 1);
                break;
            case R.id.re_confirm:
                // Commas are removed so BigDecimal can parse the text. Empty input becomes "0.00",
                // which then fails the zero check below.
                amountString = ed_amount.getText().toString();
                amountString = amountString.replace(",", "");
                if (amountString == null || amountString.length() <= 0) {
                    amountString = "0.00";
                }
                String notes = ed_note.getText().toString();
                String check = "";
                if (checkNumber != null && checkNumber.getText().toString().length() != 0) {
                    check = checkNumber.getText().toString().trim();
                }
                double amount = 0;
                double remain = 0;
                // Text that cannot be parsed leaves amount at 0 and is reported as a missing
                // amount.
                try {
                    BigDecimal value = new BigDecimal(amountString);
                    amount = Utils.mFormat(value);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (amount == 0) {
                    Toast.makeText(activity, activity.getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
                } else if (amount < 0) {
                    // A negative value shows a toast if the text itself contains a minus sign, and
                    // the warning dialog otherwise.
                    if (ed_amount.getText().toString().contains("-")) {
                        Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!alertDialog.isShowing()) {
                            KeyboardAlertDialog(0);
                        }
                    }
                } else {
                    // An account is required before the bill balance is checked.
                    if (defaultAccountId == 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_choose_an_account), Toast.LENGTH_SHORT).show();
                    } else {
                        // Remaining bill amount: bill total minus paid transactions, plus this payment's old amount
                        List<Map<String, Object>> listBillItem = ExpenseDBHelperUtils.selecBillItemByRule(activity, billId);
                        // Example: a bill of 100 whose payments, this one at 40 included, sum to
                        // 60 gives remain = 100 − 60 + 40 = 80. Entering 90 then opens the
                        // exceeded dialog offering 80. If the bill has no item row, remain stays
                        // 0.
                        if (listBillItem.size() > 0) {
                            String billAmount = listBillItem.get(0).get("ep_billAmount").toString();
                            BigDecimal bigDecimal01 = new BigDecimal(billAmount);
                            List<Map<String, Object>> listTran = ExpenseDBHelperUtils.selectTransactionByBillRuleId(activity, billId);
                            BigDecimal bigDecimal02 = new BigDecimal(0);
                            for (Map<String, Object> tMap : listTran) {
                                // Each payment amount is cast to String, so this loop expects the
                                // amount column as text.
                                String tranAmount = (String) tMap.get("amount");
                                BigDecimal bg = new BigDecimal(tranAmount);
                                bigDecimal02 = bigDecimal02.add(bg);
                            }
                            BigDecimal temp01 = bigDecimal01.subtract(bigDecimal02);
                            remain = temp01.doubleValue() + oldAmount;

                        }
                        // Remain is formatted with myFormatPro and parsed back, so the comparison
                        // uses the same rounding as the value the dialog can put into the field.
                        String str01 = MEntity.myFormatPro(remain + "");
                        Log.e("Tag", " " + Double.parseDouble(amountString) + " remain:" + remain);
                        if ((Double.parseDouble(amountString)) > Double.parseDouble(str01)) {
                            String dialText = getResources().getString(R.string.only_needed).replace("X", Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat("" + remain));
                            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                            builder.setTitle(activity.getString(R.string.Exceeded));
                            builder.setMessage(dialText);
                            // "Got it" puts the remaining amount into the field and reopens the
                            // keyboard. Nothing is saved until confirm is pressed again.
                            builder.setPositiveButton(activity.getString(R.string.GOT_IT), (dialog, id) -> {
                                amountString = str01;
                                ed_amount.setText(str01);
                                if (customKeyBoard != null) {
                                    if (!customKeyBoard.isCustomKeyboardVisible()) {
                                        customKeyBoard.showKeyboardAll();
                                    }
                                }
                            });
                            AlertDialog dialog = builder.create();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.show();
                        } else {
                            // A date of today or later is saved with flag argument 1 and a past
                            // date with 0. Both calls otherwise pass the same values.
                            if(!CalendarUtils.checkDateIsBeforeToday(mYear,mMonth,mDay)){
                                ExpenseDBHelperUtils.updateTransactionToPayEdit(activity, _id, amountString, Utils.getHMSMill() + dateLong, notes, defaultAccountId, 1, check, isCleared);
                            }else{
                                ExpenseDBHelperUtils.updateTransactionToPayEdit(activity, _id, amountString, Utils.getHMSMill() + dateLong, notes, defaultAccountId,0, check, isCleared);
                            }

                            Utils.refreshWidget(activity,true,true,true);
                            Intent intent = new Intent();
                            // The caller gets the payment's uuid and the chosen day's millis under
                            // "isPostionViewOfTime".
                            intent.putExtra(uuidKey, uuid);
                            intent.putExtra("isPostionViewOfTime", dateLong);
                            setResult(1, intent);
                            finish();
                        }
                    }
                }
                break;
            case R.id.re_date:
                // The picker opens on the current date parts, and its callback rebuilds dateLong
                // and the date label.
                final DatePickerDialog dpd = new DatePickerDialog(activity, (datePicker, i, i1, i2) -> {
                    mYear = i;
                    mMonth = i1;
                    mDay = i2;
                    updateDisplay();
                }, mYear, mMonth, mDay);
                // setFirstDayOfWeek takes Calendar day constants, in which Sunday is 1, so the
                // stored setting is shifted up by one.
                dpd.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay+1);
                dpd.show();
                break;


        }
    }

    @Override
    protected void onActivityResult(final int rCode, final int rResult, Intent data) {
        super.onActivityResult(rCode, rResult, data);

        switch (rCode) {
            // Request 1 is the account chooser. Result 2 reloads the account list first so the
            // chosen id can be found in it; result 1 uses the list already loaded.
            case 1: {
                if (rResult == 1 || rResult == 2) {
                    if (rResult == 2) {
                        mListAccount = ExpenseDBHelperUtils.selectAccount(activity);
                    }
                    defaultAccountName = data.getStringExtra("defaultAccountName");
                    // A missing id reads as 0. That leaves the label unchanged but clears
                    // defaultAccountId, so confirm then asks for an account.
                    defaultAccountId = data.getIntExtra("defaultAccountId", 0);
                    if (defaultAccountId > 0) {
                        te_account.setText(defaultAccountName);
                        // The chosen account's autoClear value replaces the cleared state,
                        // overriding any manual toggle.
                        for (int i = 0; i < mListAccount.size(); i++) {
                            int id = (int) mListAccount.get(i).get("_id");
                            if (id == defaultAccountId) {
                                isCleared = (int) mListAccount.get(i).get("autoClear");
                                if (isCleared == 1) {
                               
                                    te_cleard.setText(activity.getString(R.string.cleared));
                                    cb_cleared.setChecked(true);
                                } else {
                                    te_cleard.setText(activity.getString(R.string.uncleared01));
                                    cb_cleared.setChecked(false);
                                }
                            }
                        }
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    private void updateDisplay() {

        // The unpadded text, such as "3-5-" followed by the year, still parses under the padded
        // pattern because SimpleDateFormat accepts single-digit fields. The result is local
        // midnight, so dateLong carries no time of day.
        String strdate = (mMonth + 1) + "-" + mDay + "-" + mYear;

        Calendar cal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
        try {
            // If parsing fails, cal keeps the current moment and dateLong becomes now.
            cal.setTime(sdf.parse(strdate));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        dateLong = cal.getTimeInMillis();
        te_date.setText(MEntity.turnToDateString(dateLong));
    }


    /**
     * The first back press only hides a visible custom keyboard; a later one finishes the
     * activity.
     */
    public void onBackPressed() {
        if (customKeyBoard.isCustomKeyboardVisible()) customKeyBoard.hideKeyboard();
        else
            finish();
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the keyboard is visible, its screen bounds are refreshed on every event, because
        // it may have moved or resized.
        final int action = MotionEventCompat.getActionMasked(ev);
        if (customKeyBoard != null) {
            if (customKeyBoard.isCustomKeyboardVisible()) {
                int[] xy = new int[2];
                mKeyboardView.getLocationOnScreen(xy);
                mRect.left = xy[0];
                mRect.top = xy[1];
                mRect.right = (xy[0] + mKeyboardView.getWidth());
                mRect.bottom = (xy[1] + mKeyboardView.getHeight());
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // A press outside both the keyboard and the toolbar area hides the
                        // keyboard. The event is still passed on by super, so the touched view
                        // gets it as well.
                        if (!mRect.contains(x, y) && !mRect1.contains(x, y)) {
                            customKeyBoard.hideKeyboard();
                        }
                        break;

                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
    /**
     * Type 0 shows the negative-amount warning; its Done button reopens the keyboard and colours
     * the underline with the error colour. Any other type resets the underline. In both cases the
     * text is reformatted and the field loses focus.
     */
    private void KeyboardAlertDialog(int type) {
        if (type == 0) {
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.dialog_message));
            builder.setPositiveButton(activity.getString(R.string.done_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    customKeyBoard.showKeyboardAll();
                    ed_line.setBackgroundColor(getResources().getColor(R.color.amount_error));
                }
            });
            // The dialog is kept in a field so confirm can check whether it is already showing
            // before opening another.
            alertDialog = builder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            ed_line.setBackgroundColor(lineColor);
        }
        String amount = ed_amount.getText().toString();
        ed_amount.setText(MEntity.myFormat("" + amount));
        ed_amount.clearFocus();
    }

    @Override
    public void setOnKeyboardAlertDialog(int type) {
        KeyboardAlertDialog(type);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change the keyboard is hidden and a new KeyboardUtil is bound to the
        // amount field, so the keyboard is rebuilt for the new configuration.
        if (customKeyBoard != null) {
            if (customKeyBoard.isCustomKeyboardVisible()) customKeyBoard.hideKeyboard();
        }
        if (ed_amount != null)
            customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
    }
}
