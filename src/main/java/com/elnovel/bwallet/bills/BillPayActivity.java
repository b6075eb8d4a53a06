package com.elnovel.bwallet.bills;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.ChooseAccountActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;
import com.elnovel.bwallet.large.ChooseAccountLargeActivity;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyKeyBoardView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records a payment of the bill in "dataMap" (extra "remain": the amount still owed), on the same
 * screen as BillPayEditActivity. The payment is a transaction of the bill's category and payee,
 * linked to its bill rule (indexflag 0) or bill item (3). An occurrence of a recurring bill (1, 2)
 * is first made a one-off bill of its own, as "change only this bill" does, and the payment is
 * linked to that; the new bill goes back to the caller as result 2 with its "dataMap". Any other
 * payment returns result 1.
 */
@SuppressLint("NonConstantResourceId")
public class BillPayActivity extends BaseHomeActivity implements View.OnClickListener, OnKeyboardAlertDialog {

    private Activity activity;
    private HashMap<String, Object> mMap;
    private double remain;
    private EditText ed_amount, ed_note, checkNumber;
    private TextView te_account, te_date, ed_line, te_cleard;
    private CheckBox cb_cleared;
    private int defaultAccountId, isCleared, lineColor;
    private int mYear, mMonth, mDay;
    private long dateLong;
    private List<Map<String, Object>> mListAccount;
    private KeyboardUtil customKeyBoard;
    private boolean isSaveing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billpay);
        activity = this;
        mMap = (HashMap<String, Object>) getIntent().getSerializableExtra("dataMap");
        remain = getIntent().getDoubleExtra("remain", 0);
        if (mMap == null) {
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        ed_amount = findViewById(R.id.editText);
        te_date = findViewById(R.id.te_date);
        te_account = findViewById(R.id.te_account);
        ed_note = findViewById(R.id.ed_note);
        ed_line = findViewById(R.id.line7);
        checkNumber = findViewById(R.id.te_check);
        cb_cleared = findViewById(R.id.checkBox1);
        te_cleard = findViewById(R.id.textView37);
        MyKeyBoardView mKeyboardView;
        int textColor;
        Drawable iconDate, iconAccount, iconCheck, iconNote;
        if (Utils.isLightMode(activity)) {
            mKeyboardView = findViewById(R.id.keyboardview);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            iconDate = ContextCompat.getDrawable(activity, R.drawable.date);
            iconAccount = ContextCompat.getDrawable(activity, R.drawable.account);
            iconCheck = ContextCompat.getDrawable(activity, R.drawable.iv_check);
            iconNote = ContextCompat.getDrawable(activity, R.drawable.note);
        } else {
            mKeyboardView = findViewById(R.id.keyboardview_dark);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            iconDate = ContextCompat.getDrawable(activity, R.drawable.dark_icon_calendar);
            iconAccount = ContextCompat.getDrawable(activity, R.drawable.dark_icon_account);
            iconCheck = ContextCompat.getDrawable(activity, R.drawable.dark_icon_check);
            iconNote = ContextCompat.getDrawable(activity, R.drawable.dark_note);
        }
        ((ImageView) findViewById(R.id.imageView2)).setImageDrawable(iconDate);
        ((ImageView) findViewById(R.id.imageView21)).setImageDrawable(iconAccount);
        ((ImageView) findViewById(R.id.imageView3)).setImageDrawable(iconCheck);
        ((ImageView) findViewById(R.id.imageView12)).setImageDrawable(iconNote);
        TextView title = findViewById(R.id.title);
        title.setTextColor(textColor);
        title.setText(getString(R.string.payment));
        findViewById(R.id.delete).setVisibility(View.GONE);
        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));
        ed_amount.setTextColor(textColor);
        te_date.setTextColor(textColor);
        te_account.setTextColor(textColor);
        ed_note.setTextColor(textColor);
        te_cleard.setTextColor(textColor);
        ed_line.setBackgroundColor(lineColor);

        // The amount starts as what is still owed, the date as today and the account as the
        // default one (the one marked default, else the first).
        ed_amount.setText(MEntity.myFormat("" + remain));
        ed_amount.setHint(Common.CURRENCY_SIGN[MyApplication.currencyValue] + "0.00");
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
        updateDisplay();
        mListAccount = ExpenseDBHelperUtils.selectAccount(activity);
        for (int i = 0; i < mListAccount.size(); i++) {
            if (i == 0 || (int) mListAccount.get(i).get("isDefault") == 1) {
                setAccount(mListAccount.get(i));
            }
        }

        findViewById(R.id.re_confirm).setOnClickListener(this);
        findViewById(R.id.re_date).setOnClickListener(this);
        findViewById(R.id.re_account).setOnClickListener(this);
        findViewById(R.id.re_clear).setOnClickListener(this);
        customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        ed_amount.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ed_amount.setText(ed_amount.getText().toString().replace(",", ""));
                ed_amount.setSelection(ed_amount.getText().length());
                ed_amount.requestFocus();
                Utils.closeInputMethodManage(activity);
                ed_line.setBackgroundColor(lineColor);
                if (!customKeyBoard.isCustomKeyboardVisible()) {
                    customKeyBoard.showKeyboardAll();
                }
            }
            return true;
        });
    }

    private void setAccount(Map<String, Object> account) {
        defaultAccountId = (int) account.get("_id");
        te_account.setText((String) account.get("accName"));
        setCleared((int) account.get("autoClear"));
    }

    private void setCleared(int cleared) {
        isCleared = cleared;
        cb_cleared.setChecked(cleared == 1);
        te_cleard.setText(getString(cleared == 1 ? R.string.cleared : R.string.uncleared01));
    }

    private void updateDisplay() {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(mYear, mMonth, mDay);
        dateLong = cal.getTimeInMillis();
        te_date.setText(MEntity.turnToDateString(dateLong));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_clear:
                setCleared(isCleared == 1 ? 0 : 1);
                break;
            case R.id.re_date:
                DatePickerDialog dpd = new DatePickerDialog(activity, (datePicker, y, m, d) -> {
                    mYear = y;
                    mMonth = m;
                    mDay = d;
                    updateDisplay();
                }, mYear, mMonth, mDay);
                dpd.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                dpd.show();
                break;
            case R.id.re_account:
                Intent intent = new Intent();
                intent.putExtra("defaultAccountId", defaultAccountId);
                intent.setClass(activity, Utils.isTablet(activity) ? ChooseAccountLargeActivity.class : ChooseAccountActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.re_confirm:
                savePayment();
                break;
        }
    }

    private void savePayment() {
        String amountString = ed_amount.getText().toString().replace(",", "");
        double amount = 0;
        try {
            amount = Utils.mFormat(new BigDecimal(amountString));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (amount == 0) {
            Toast.makeText(activity, getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
        } else if (amount < 0) {
            KeyboardAlertDialog(0);
        } else if (defaultAccountId <= 0) {
            Toast.makeText(activity, getString(R.string.Please_choose_an_account), Toast.LENGTH_SHORT).show();
        } else if (amount > Double.parseDouble(MEntity.myFormatPro(remain + ""))) {
            // A payment may be at most what is still owed; accepting the dialog puts that amount in.
            String owed = MEntity.myFormatPro(remain + "");
            new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.Exceeded))
                    .setMessage(getString(R.string.only_needed).replace("X", Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat("" + remain)))
                    .setPositiveButton(getString(R.string.GOT_IT), (dialog, id) -> ed_amount.setText(owed))
                    .create().show();
        } else if (!isSaveing) {
            isSaveing = true;
            int indexflag = (int) mMap.get("indexflag");
            int billRule = indexflag == 0 ? (int) mMap.get("_id") : 0;
            int billItem = indexflag == 3 ? (int) mMap.get("_id") : 0;
            if (indexflag == 1 || indexflag == 2) {
                billRule = oneOffBill();
            }
            String check = checkNumber.getText().toString().trim();
            int futureCycle = CalendarUtils.checkDateIsBeforeToday(mYear, mMonth, mDay) ? 0 : 1;
            ExpenseDBHelperUtils.insertTransactionAll1(activity, Utils.getUUID(), MEntity.myFormatPro(amount + ""),
                    Utils.getHMSMill() + dateLong, isCleared, ed_note.getText().toString(), "", 0,
                    (int) mMap.get("billRuleHasCategory"), "", "", defaultAccountId, 0, 0,
                    (int) mMap.get("billRuleHasPayee"), billItem, billRule, futureCycle, 0, check);
            Utils.refreshWidget(activity, true, true, true);
            Intent intent = new Intent();
            intent.putExtra("_id", (int) mMap.get("_id"));
            if (indexflag == 1 || indexflag == 2) {
                intent.putExtra("dataMap", mMap);
                setResult(2, intent);
            } else {
                setResult(1, intent);
            }
            finish();
        }
    }

    /**
     * Makes this occurrence a one-off bill and hides it in its series (a bill item with
     * ep_billisDelete 1 on its due date). mMap then describes the new bill.
     */
    private int oneOffBill() {
        int ruleId = (int) mMap.get("_id");
        String amount = (String) mMap.get("ep_billAmount");
        long due = (long) mMap.get("ep_billDueDate");
        long end = (long) mMap.get("ep_billEndDate");
        String name = (String) mMap.get("ep_billName");
        String note = (String) mMap.get("ep_note");
        int recurringType = (int) mMap.get("ep_recurringType");
        int reminderDate = (int) mMap.get("ep_reminderDate");
        long reminderTime = (long) mMap.get("ep_reminderTime");
        int category = (int) mMap.get("billRuleHasCategory");
        int payee = (int) mMap.get("billRuleHasPayee");
        int newId = (int) ExpenseDBHelperUtils.insertBillRule1(activity, Double.parseDouble(amount), due, end, name, note,
                0, reminderDate, reminderTime, category, payee, 0);
        ExpenseDBHelperUtils.insertBillItem(activity, 1, amount, due, due, end, name, note, recurringType, reminderDate,
                reminderTime, ruleId, category, payee, 0, 1);
        mMap.put("_id", newId);
        mMap.put("indexflag", 0);
        if (reminderDate > 0) {
            startService(new Intent(activity, NotificationService.class));
        }
        return newId;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && (resultCode == 1 || resultCode == 2) && data != null) {
            if (resultCode == 2) {
                mListAccount = ExpenseDBHelperUtils.selectAccount(activity);
            }
            int accountId = data.getIntExtra("defaultAccountId", 0);
            for (Map<String, Object> account : mListAccount) {
                if ((int) account.get("_id") == accountId) {
                    setAccount(account);
                }
            }
        }
    }

    /**
     * Type 0 reports an invalid amount; any other type restores the underline.
     */
    private void KeyboardAlertDialog(int type) {
        if (type == 0) {
            new AlertDialog.Builder(activity)
                    .setMessage(getString(R.string.dialog_message))
                    .setPositiveButton(getString(R.string.done_label), (dialog, which) -> {
                        customKeyBoard.showKeyboardAll();
                        ed_line.setBackgroundColor(getResources().getColor(R.color.amount_error));
                    }).create().show();
        } else {
            ed_line.setBackgroundColor(lineColor);
        }
        ed_amount.setText(MEntity.myFormat(ed_amount.getText().toString()));
        ed_amount.clearFocus();
    }

    @Override
    public void setOnKeyboardAlertDialog(int type) {
        KeyboardAlertDialog(type);
    }

    @Override
    public void onBackPressed() {
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        } else {
            finish();
        }
    }
}
