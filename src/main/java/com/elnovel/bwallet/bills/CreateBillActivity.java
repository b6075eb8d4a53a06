/*
 * Collects the fields of a new bill (name, amount, payee, category, due date, recurrence and
 * reminder), checks them, and writes one bill row through ExpenseDBHelperUtils.insertBillRule1
 * before finishing with the new row id as its result. onCreate themes the views, wires listeners
 * and loads the default category; clicks on the form rows then open date pickers or the recurrence
 * and reminder dialogs. Those dialogs keep spinner choices in the tem* fields and copy them into
 * recurringType, isForverSelectPosition and remindDateSelectPosition only when Done is pressed.
 * The amount field uses the custom KeyboardUtil keypad rather than the system keyboard. The payee
 * and category fields are autocomplete lists rebuilt from the database through posted runnables on
 * the shared handler. A global layout listener scrolls the form and settles the payee and category
 * fields whenever the system keyboard shows or hides.
 */
package com.elnovel.bwallet.bills;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.AutoListAdapterBackStringPayee;
import com.elnovel.bwallet.adapter.AutoListStringCategory;
import com.elnovel.bwallet.adapter.MySimpleSpinnerAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;
import com.elnovel.bwallet.large.CreateCategoryLargeActivity;
import com.elnovel.bwallet.service.NotificationService;
import com.elnovel.bwallet.setting.category.CreateCategoryActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.CategoryDao;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.PayeeDao;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyKeyBoardView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CreateBillActivity extends BaseHomeActivity implements View.OnClickListener, OnKeyboardAlertDialog {

    /**
     * Left-pads a number below ten with one zero so times read as two digits: 7 becomes "07",
     * while 12 stays "12".
     */
    private static String pad(int c) {
        if (c >= 10) {
            return String.valueOf(c);
        } else {
            return "0" + String.valueOf(c);
        }
    }

    private LayoutInflater inflater;
    private EditText e_billName;
    private EditText ed_amount;
    private EditText ed_note;
    private TextView ed_line;
    private TextView te_category,te_due,te_recurrenace,te_reminder;
    private AppCompatSpinner frequencySpinner, remindMeSpinner;
    private AppCompatSpinner isForverSpinner;
    private DatePickerDialog datePickerDialog1;
    private TextView untilButton;
    private TimePickerDialog timePickerDialog;
    private Calendar calendar;
    private TextView remindAtButton;
    private int mYear;
    private int mMonth;
    private int mDay;
    private int uYear;
    private int uMonth;
    private int uDay;
    /**
     * End of the repeat period in milliseconds, computed by updateDisplayUntil; saveBills uses it
     * only when isForever is 0.
     */
    private long endDate;
    private RelativeLayout mian1;
    private int mHour, mMinute;
    private boolean isSaveing;
    private Activity activity;
    private List<Map<String, Object>> mListEX;
    private String defaultCategory;
    private int defaultCategoryId;
    private RelativeLayout re, re_category_choose;
    /**
     * Committed frequency index into R.array.recurring, copied from temRecurringType only when the
     * recurrence dialog's Done is pressed; 0 is the first entry, and saveBills logs the extra
     * recurring analytics event only above 0.
     */
    private int recurringType = 0;
    /**
     * 1 when the committed end choice is position 0 of R.array.is_forver, otherwise 0; saveBills
     * turns 1 into an end date of -1.
     */
    private int isForever = 1;
    /**
     * Committed position of the end-choice spinner, used to seed that spinner and the until row's
     * visibility each time the recurrence dialog opens.
     */
    private int isForverSelectPosition = 0;
    /**
     * Live spinner selections inside the open recurrence dialog; they are not rolled back by
     * Cancel, and temRecurringType is what the frequency spinner shows on the next open.
     */
    private int temRecurringType = 0;
    private int temIsForverSelectPosition = 0;
    /**
     * Committed reminder spinner position (0 means no reminder time applies) and its uncommitted
     * copy from the open dialog; a value above 0 at save starts NotificationService.
     */
    private int remindDateSelectPosition;
    private int temRemindDateSelectPosition;
    /**
     * Reminder time as milliseconds after midnight, computed from mHour and mMinute when the
     * reminder dialog's Done is pressed.
     */
    private long remindTime = 0;
    /**
     * Formatted reminder time in the current 12- or 24-hour style, written only by
     * updateDisplayTime and appended to the reminder label.
     */
    private String remindTimeString = "";
    private MyKeyBoardView mKeyboardView;
    private KeyboardUtil customKeyBoard;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Screen bounds of the custom keypad, refreshed on every touch while the keypad is visible.
     */
    private Rect mRect = new Rect();

    private Drawable iv_amout;
    private Drawable iv_date;
    private Drawable iv_cate;
    private Drawable iv_payee;
    private Drawable iv_recc;
    private Drawable iv_remind;
    private Drawable iv_note;
    private Drawable iv_spinner;
    private int mainColor;
    private int textColor;
    private int textColor1;
    private int edtiHintColor;
    private int lineColor;
    private int lineColor1;
    private int categoryId;
    private AutoCompleteTextView ed_category;
    private AutoCompleteTextView ed_payee;
    /**
     * Fixed square at the left end of the toolbar, as tall and wide as the toolbar and starting
     * below the status bar; a touch-down inside it does not hide the keypad.
     */
    private Rect mRect1 = new Rect();
    /**
     * Due date at local midnight in milliseconds; 0 means no date has been picked yet, and
     * saveBills refuses to save while it stays 0.
     */
    private long dateLong;
    /**
     * Payee row id sent with the bill; set by a dropdown pick, by judgMentPayee or by a new payee
     * insert, and reset to 0 for a blank payee.
     */
    private int payeeId;
    /**
     * Set once a category or payee dropdown query has run; the layout listener checks them when
     * the keyboard hides and clears both on every pass where the keyboard is hidden.
     */
    private boolean isShowCateAutoView = false;
    private boolean isShowPayeeAutoView = false;
    /**
     * Rows behind the payee dropdown, rebuilt by each showPayeeView run; the item click handler
     * indexes this list by position.
     */
    private List<PayeeDao> mPayeeList;
    /**
     * Last non-blank payee text seen on a touch, kept as the hint so the field can be refilled
     * from it when the keyboard hides.
     */
    private String payeeStringTemp;
    /**
     * Only used for postDelayed; the callback returns false and handles no messages. The handler
     * is created with the activity, so the queued lookups run on that thread's looper.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            return false;
        }
    });

    /**
     * Order matters here: the theme branch must fill the colour and drawable fields before they
     * are applied to views, and getData must run after te_category and ed_category are found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bill);
        mian1 = findViewById(R.id.mian);
        activity = this;
        isSaveing = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The light and dark themes differ in background, text, line and icon resources and also
        // in which keypad view is used, so mKeyboardView depends on this branch.
        if (Utils.isLightMode(activity)) {
            mKeyboardView = activity.findViewById(R.id.keyboardview);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            mainColor = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            lineColor1 = ContextCompat.getColor(activity, R.color.black_gray);
            edtiHintColor = ContextCompat.getColor(activity, R.color.editselectAll);
            iv_amout = ContextCompat.getDrawable(activity, R.drawable.amount);
            iv_date = ContextCompat.getDrawable(activity, R.drawable.date);
            iv_cate = ContextCompat.getDrawable(activity, R.drawable.category);
            iv_payee = ContextCompat.getDrawable(activity, R.drawable.payee);
            iv_recc = ContextCompat.getDrawable(activity, R.drawable.recurrence);
            iv_remind = ContextCompat.getDrawable(activity, R.drawable.reminder);
            iv_note = ContextCompat.getDrawable(activity, R.drawable.note);
            iv_spinner = ContextCompat.getDrawable(activity, R.drawable.filter_xia);
        } else {
            mKeyboardView = activity.findViewById(R.id.keyboardview_dark);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            lineColor1 = ContextCompat.getColor(activity, R.color.dark_line1);
            edtiHintColor = ContextCompat.getColor(activity, R.color.dark_line);
            iv_amout = ContextCompat.getDrawable(activity, R.drawable.dark_bill_money);
            iv_date = ContextCompat.getDrawable(activity, R.drawable.dark_icon_calendar);
            iv_cate = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            iv_payee = ContextCompat.getDrawable(activity, R.drawable.dark_payee);
            iv_recc = ContextCompat.getDrawable(activity, R.drawable.dark_repeat);
            iv_remind = ContextCompat.getDrawable(activity, R.drawable.dark_reminder);
            iv_note = ContextCompat.getDrawable(activity, R.drawable.dark_note);
            iv_spinner = ContextCompat.getDrawable(activity, R.drawable.dark_nav_xia2);
        }
        RelativeLayout re1 = findViewById(R.id.re1);
        re1.setBackgroundColor(mainColor);
        TextView te_sync = findViewById(R.id.title);
        TextView save = findViewById(R.id.save);
        save.setTextColor(textColor);
        te_sync.setTextColor(textColor);
        save.setOnClickListener(this);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        te_sync.setText(activity.getString(R.string.new_bill));
        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));

        // 定义日历工具
        calendar = Calendar.getInstance();
        // 取得相关系统服务
        inflater = LayoutInflater.from(activity);
        mListEX = new ArrayList<Map<String, Object>>();
        e_billName = findViewById(R.id.editText);
        e_billName.setHint(activity.getString(R.string.Bill_Name));
        ed_amount = findViewById(R.id.ed_amount);
        ed_payee = findViewById(R.id.te_payee);
        ed_note = findViewById(R.id.te_note);
        ed_line = findViewById(R.id.line7);
        e_billName.requestFocus();
        te_due = findViewById(R.id.te_due);
        te_category = findViewById(R.id.te_category);
        te_recurrenace = findViewById(R.id.te_never);
        te_reminder = findViewById(R.id.te_reminder);
        re_category_choose = findViewById(R.id.re_category_choose);
        ed_category = findViewById(R.id.ed_category);
        e_billName.setTextColor(textColor);
        ed_amount.setTextColor(textColor);
        ed_payee.setTextColor(textColor);
        ed_note.setTextColor(textColor);
        ed_line.setBackgroundColor(lineColor);
        findViewById(R.id.line1).setBackgroundColor(lineColor);
        findViewById(R.id.line2).setBackgroundColor(lineColor);
        findViewById(R.id.line3).setBackgroundColor(lineColor);
        findViewById(R.id.line4).setBackgroundColor(lineColor);
        findViewById(R.id.line5).setBackgroundColor(lineColor);
        findViewById(R.id.line6).setBackgroundColor(lineColor);
        ImageView iv_amout1 = findViewById(R.id.imageView3);
        ImageView iv_cate1 = findViewById(R.id.imageView1);
        ImageView ivCre = findViewById(R.id.imageView2);
        ImageView ivDate = findViewById(R.id.imageView11);
        ImageView ivPayee = findViewById(R.id.imageView13);
        ImageView ivRemd = findViewById(R.id.imageView21);
        ImageView ivNote = findViewById(R.id.imageView12);
        iv_amout1.setImageDrawable(iv_amout);
        ivDate.setImageDrawable(iv_date);
        iv_cate1.setImageDrawable(iv_cate);
        ivPayee.setImageDrawable(iv_payee);
        ivCre.setImageDrawable(iv_recc);
        ivRemd.setImageDrawable(iv_remind);
        ivNote.setImageDrawable(iv_note);
        ed_amount.setHighlightColor(edtiHintColor);
        te_due.setTextColor(textColor);
        te_category.setTextColor(textColor);
        te_recurrenace.setTextColor(textColor);
        te_reminder.setTextColor(textColor);
        // The toolbar square that dispatchTouchEvent leaves alone when deciding whether to hide
        // the keypad.
        mRect1.left = 0;
        mRect1.top = MyApplication.statusBarHeight;
        mRect1.right = MyApplication.tooBarHeight;
        mRect1.bottom = MyApplication.statusBarHeight + MyApplication.tooBarHeight;
        // The hint shows the selected currency sign followed by 0.00, indexed by
        // MyApplication.currencyValue.
        ed_amount.setHint(Common.CURRENCY_SIGN[MyApplication.currencyValue] + "0.00");
// 设置事件监听

        RelativeLayout re_due = findViewById(R.id.re_due);
        RelativeLayout re_category = findViewById(R.id.re_category);
        RelativeLayout re_Recurrence = findViewById(R.id.re_recurrence);
        RelativeLayout re_remindRe = findViewById(R.id.re_reminder);
        re_due.setOnClickListener(this);
        re_category.setOnClickListener(this);
        re_Recurrence.setOnClickListener(this);
        re_remindRe.setOnClickListener(this);
        // The keypad helper is bound to ed_amount; onConfigurationChanged builds a fresh one with
        // the same arguments.
        customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        // Returning true consumes every touch, so the EditText's own handling never runs and the
        // system keyboard is not raised; the field is driven only by the custom keypad.
        ed_amount.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Commas from a formatted amount such as 1,234.50 are stripped so the keypad
                    // edits 1234.50, and the cursor moves to the end.
                    String ss = ed_amount.getText().toString();
                    ed_amount.setText(ss.replace(",", ""));
                    ed_amount.setSelection(ed_amount.getText().length());
                    ed_amount.requestFocus();
                    Utils.closeInputMethodManage(activity);
                    ed_line.setBackgroundColor(lineColor);
                    // Which keypad layout opens depends on the static KeyboardUtil.isAllSearch
                    // flag.
                    if (customKeyBoard != null && !customKeyBoard.isCustomKeyboardVisible()) {
                        if (KeyboardUtil.isAllSearch) {
                            customKeyBoard.showKeyboard();
                        } else {
                            customKeyBoard.showKeyboardAll();
                        }
                    }
                }
                return true;
            }
        });
        // Each keystroke queues a payee lookup with no delay and without forcing the dropdown
        // open.
        ed_payee.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int b, int c) {
                showPayeeView(Utils.turnSQLString(s.toString()), 0, 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The hint mirrors the latest text, so the layout listener can put the value back
                // when the keyboard closes.
                ed_payee.setHint(s);
            }
        });
        // A picked payee also fixes the category: its stored category id and name become the
        // default category, and the category row switches back to its label.
        ed_payee.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (customKeyBoard.isCustomKeyboardVisible()) {
                    customKeyBoard.hideKeyboard();
                }

                Utils.closeInputMethodManage(activity);
                // The position indexes mPayeeList, the same list that showPayeeView handed to the
                // adapter.
                PayeeDao mPayee = mPayeeList.get(position);
                payeeId = mPayee.get_id();
                categoryId = mPayee.getCategory();
                String categoryName = mPayee.getCategoryName();
                String payeeName = mPayee.getName();
                re_category_choose.setVisibility(View.GONE);
                te_category.setVisibility(View.VISIBLE);
                te_category.setText(categoryName);
                ed_category.setHint(categoryName);
                ed_category.setText("");
                defaultCategory = categoryName;
                defaultCategoryId = categoryId;
                // Setting the text fires the TextWatcher again, which queues another payee lookup
                // for the full name.
                ed_payee.setText(payeeName);
                ed_payee.setSelection(payeeName.length());
            }
        });
        // On touch-down any non-blank text is kept in payeeStringTemp and shown as the hint;
        // returning false lets the EditText still take focus and place the cursor.
        ed_payee.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                String s = ed_payee.getText().toString();
                if (s != null && s.trim().length() != 0) {
                    payeeStringTemp = s;

                    // The field is cleared only while the form is unscrolled, so a touch made
                    // after it has scrolled up keeps the text being edited.
                    if (mian1.getScrollY() == 0) {
                        ed_payee.setText("");
                    }
                }
                ed_payee.setHint(payeeStringTemp);
                // Opens the full dropdown after 200 ms for the current text.
                showPayeeView(ed_payee.getText().toString(), 200, 1);
            }
            return false;
        });
        // Like the payee field, each edit queues a category lookup with no delay and no forced
        // dropdown.
        ed_category.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int b, int c) {
                showCategroyView(Utils.turnSQLString(s.toString()), 0, 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Each row's text is either an existing category name or the footer row that starts with
        // the marker prefix added in showCategroyView.
        ed_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.closeInputMethodManage(activity);
                String cateString = ed_category.getText().toString();
                if (ed_category.getText() == null) {
                    return;
                }
                // The footer row opens the create-category screen with the typed text, marker
                // removed, as cate_name; onActivityResult handles request code 1.
                if (cateString.contains("*&bottom&*")) {
                    ed_category.setText("");
                    te_category.setVisibility(View.VISIBLE);
                    re_category_choose.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.putExtra("ex_in", 0);
                    intent.putExtra("cate_name", cateString.replace("*&bottom&*", ""));
                    if (Utils.isTablet(activity)) {
                        intent.setClass(activity, CreateCategoryLargeActivity.class);
                    } else {
                        intent.setClass(activity, CreateCategoryActivity.class);
                    }
                    // Request code 1 is what onActivityResult checks before reading the new
                    // category's id and name.
                    startActivityForResult(intent, 1);
                } else {
                    // An ordinary pick shows the name on the label and moves it into the hint; the
                    // id changes only if a category with that exact name exists.
                    ed_category.clearFocus();
                    te_category.setVisibility(View.VISIBLE);
                    re_category_choose.setVisibility(View.GONE);
                    te_category.setText(cateString);
                    Utils.closeInputMethodManage(activity);
                    ed_category.setText("");
                    ed_category.setHint(cateString);
                    List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, cateString, 0);
                    if (list.size() > 0) {
                        defaultCategory = cateString;
                        defaultCategoryId = (int) list.get(0).get("_id");
                        te_category.setText(defaultCategory);
                    }
                }
            }
        });
        // Gaining focus lifts the form by 240 dp; losing it checks the typed text against the
        // categories.
        ed_category.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mian1.getScrollY() == 0) {
                        mian1.scrollTo(0, Utils.dip2px(activity, 240));
                    }
                } else {
                    // Text with no matching category stays in the edit row in red; a match becomes
                    // the default category and is shown on the label. The check runs only when the
                    // hint is non-empty.
                    if (ed_category.getHint() != null && ed_category.getHint().length() > 0) {
                        ed_category.setTextColor(textColor);
                        String cste = ed_category.getText().toString();
                        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, cste, 0);
                        if (list.size() <= 0) {
                            re_category_choose.setVisibility(View.VISIBLE);
                            te_category.setVisibility(View.GONE);
                            ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                        } else {
                            re_category_choose.setVisibility(View.GONE);
                            te_category.setVisibility(View.VISIBLE);
                            te_category.setText(cste);
                            defaultCategoryId = (int) list.get(0).get("_id");
                            defaultCategory = cste;
                        }
                    }
                }
            }
        });
        // A touch-down clears any red error colour and opens the full dropdown after 200 ms;
        // returning false keeps normal focus and cursor handling.
        ed_category.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ed_category.setTextColor(textColor);
                    showCategroyView(ed_category.getText().toString(), 200, 1);
                }
                return false;
            }
        });
        // The payee field lifts the form by 240 dp as the category field does, so both dropdowns
        // have room while the keyboard is up.
        ed_payee.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (mian1.getScrollY() == 0) {
                        mian1.scrollTo(0, Utils.dip2px(activity, 240));
                    }
                }
            }
        });

        // Due-date fields start at today, but updateDisplay resets dateLong to 0, so a due date
        // must still be picked before saving.
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DATE);
        updateDisplay();
        // Repeat-until date and reminder hour and minute also start from the current time.
        Calendar uCalendar = Calendar.getInstance();
        uYear = uCalendar.get(Calendar.YEAR);
        uMonth = uCalendar.get(Calendar.MONTH);
        uDay = uCalendar.get(Calendar.DATE);
        mHour = uCalendar.get(Calendar.HOUR_OF_DAY);
        mMinute = uCalendar.get(Calendar.MINUTE);
        // The bill name field gets focus and the system keyboard at start.
        Utils.showInputMethodManage(activity, e_billName);

        // Loads the default category, then installs the layout listener that reacts to the system
        // keyboard.
        getData();
        setListenerToRootView();
    }

    /**
     * Routes taps on the form rows and the save button; each dialog is rebuilt from scratch on
     * every tap.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.re_due:
                // 创建对话框
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {

                        // The picked day is fixed at 00:00:00.000 local time. The clone into
                        // calendar makes the picker open on that day next time, and dateLong
                        // becomes the due date saveBills stores.
                        Calendar mcalendar = Calendar.getInstance();
                        mcalendar.set(year, month, day, 0, 0, 0);
                        mcalendar.set(Calendar.MILLISECOND, 0);
                        calendar = (Calendar) mcalendar.clone();
                        te_due.setText(CalendarUtils.DateMMMddyyyy(mcalendar.getTimeInMillis()));
                        dateLong = mcalendar.getTimeInMillis();
                    }

                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Calendar constants start at SUNDAY = 1, so firstWeekDay is used as a zero-based
                // index: 0 gives Sunday, 1 gives Monday.
                datePickerDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                datePickerDialog.show();
                break;
            // Swaps the category label for the edit row, raises the system keyboard and opens the
            // dropdown after 100 ms.
            case R.id.re_category:
                te_category.setVisibility(View.GONE);
                re_category_choose.setVisibility(View.VISIBLE);
                ed_category.requestFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(ed_category, 0);
                showCategroyView(ed_category.getText().toString(), 100, 2);
                break;
            // Builds the recurrence dialog. Spinner changes go into the tem* fields, and Done
            // commits them.
            case R.id.re_recurrence: {
                Utils.closeInputMethodManage(activity);
                View recurringView = inflater.inflate(R.layout.dialog_recurring, null);
                TextView te1 = recurringView.findViewById(R.id.textView);
                te1.setTextColor(textColor1);
                TextView line1 = recurringView.findViewById(R.id.line1);
                TextView line2 = recurringView.findViewById(R.id.line2);
                TextView line3 = recurringView.findViewById(R.id.line3);
                line1.setBackgroundColor(lineColor1);
                line2.setBackgroundColor(lineColor1);
                line3.setBackgroundColor(lineColor1);
                ImageView ivSpin1 = recurringView.findViewById(R.id.imageView1);
                ImageView ivSpin2 = recurringView.findViewById(R.id.imageView2);
                ImageView ivSpin3 = recurringView.findViewById(R.id.imageView3);
                ivSpin1.setImageDrawable(iv_spinner);
                ivSpin2.setImageDrawable(iv_spinner);
                ivSpin3.setImageDrawable(iv_spinner);

                // untilButton and re are fields because the listeners below and updateDisplayUntil
                // use them.
                frequencySpinner = recurringView.findViewById(R.id.repeat_frequency_spinner);
                isForverSpinner = recurringView.findViewById(R.id.is_forever_spinner);
                untilButton = recurringView.findViewById(R.id.repeating_until);
                re = recurringView.findViewById(R.id.re);
                MySimpleSpinnerAdapter adapter = new MySimpleSpinnerAdapter(this, getResources().getStringArray(R.array.recurring));
                frequencySpinner.setAdapter(adapter);
                // The frequency spinner opens on temRecurringType, the last selection made in the
                // dialog, while the end spinner opens on the committed isForverSelectPosition.
                frequencySpinner.setSelection(temRecurringType);

                MySimpleSpinnerAdapter adapter1 = new MySimpleSpinnerAdapter(this, getResources().getStringArray(R.array.is_forver));
                isForverSpinner.setAdapter(adapter1);
                isForverSpinner.setSelection(isForverSelectPosition);
                // The first frequency entry turns off the end choice: the end spinner is disabled
                // and reset to position 0, and the committed isForverSelectPosition is set to 0 at
                // once.
                frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        temRecurringType = position;
                        if (position == 0) {// 一次性
                            isForverSpinner.setEnabled(false);
                            adapter1.setEnableItem(false);
                            isForverSelectPosition = 0;
                            isForverSpinner.setSelection(isForverSelectPosition);
                        } else {
                            isForverSpinner.setEnabled(true);
                            adapter1.setEnableItem(true);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Shows the until-date row only when the committed end choice is not position 0.
                if (isForverSelectPosition == 0) {
                    re.setVisibility(View.GONE);
                } else {
                    re.setVisibility(View.VISIBLE);
                }
                // Records the end choice and shows the until-date row for any position but 0.
                isForverSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        temIsForverSelectPosition = position;
                        // isForever only changes when the dialog is confirmed with Done.
                        if (position == 0) {// 永远
                            re.setVisibility(View.GONE);
                        } else {
                            re.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                // Tapping the until row opens a date picker on uYear, uMonth and uDay; a picked
                // date updates those fields and endDate right away.
                re.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // 创建对话框
                        datePickerDialog1 = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {

                                uYear = year;
                                uMonth = month;
                                uDay = day;
                                updateDisplayUntil();
                            }
                        }, uYear, uMonth, uDay);
                        datePickerDialog1.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                        datePickerDialog1.show();
                    }
                });
                // The until date is written before Done, so Cancel restores this snapshot of
                // endDate and the until fields; the tem* spinner positions are not restored.
                final long oldEndDate = endDate;
                final int oldUYear = uYear, oldUMonth = uMonth, oldUDay = uDay;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                builder.setView(recurringView);
                builder.setNegativeButton(activity.getString(R.string.cancel_label), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 取消
                        endDate = oldEndDate;
                        uYear = oldUYear;
                        uMonth = oldUMonth;
                        uDay = oldUDay;
                    }
                });
                // Done commits frequency and end choice, derives isForever and rebuilds the
                // recurrence label.
                builder.setPositiveButton(activity.getString(R.string.done_label), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        recurringType = temRecurringType;
                        isForverSelectPosition = temIsForverSelectPosition;
                        // Position 0 means no end date: isForever 1, which saveBills stores as end
                        // date -1.
                        isForever = isForverSelectPosition == 0 ? 1 : 0;
                        String endDate = activity.getResources().getStringArray(R.array.is_forver)[isForverSelectPosition];

                        // With the end spinner on, the label is the frequency plus the forever
                        // text, or the R.string.until template with X1 replaced by the frequency
                        // and X2 by the until button's text; with it off, the label is the
                        // frequency alone.
                        if (isForverSpinner.isEnabled()) {
                            if (endDate.equals(getResources().getString(R.string.foreve_labelr))) {// 永远
                                te_recurrenace.setText(frequencySpinner.getSelectedItem().toString() + getResources().getString(R.string.forever));
                            } else {
                                String endDa = untilButton.getText().toString();
                                te_recurrenace.setText(getResources().getString(R.string.until).replace("X1", frequencySpinner.getSelectedItem().toString()).replace("X2", endDa));
                            }
                        } else {
                            te_recurrenace.setText(frequencySpinner.getSelectedItem().toString());
                        }
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Fills the until button and recomputes endDate once the dialog is up; this needs
                // untilButton, so updateDisplayUntil cannot run before the dialog has been built.
                updateDisplayUntil();
                break;
            }
            // Builds the reminder dialog. The spinner goes into temRemindDateSelectPosition, and
            // Done commits it.
            case R.id.re_reminder: {
                Utils.closeInputMethodManage(activity);
                View reminderView = inflater.inflate(R.layout.dialog_remindme, null);
                remindMeSpinner = reminderView.findViewById(R.id.remind_spn);
                remindAtButton = reminderView.findViewById(R.id.remindAt_btn);
                TextView te2 = reminderView.findViewById(R.id.textView2);
                TextView te1 = reminderView.findViewById(R.id.textView1);
                te2.setTextColor(textColor1);
                te1.setTextColor(textColor1);
                TextView line1 = reminderView.findViewById(R.id.line1);
                TextView line2 = reminderView.findViewById(R.id.line2);
                line1.setBackgroundColor(lineColor1);
                line2.setBackgroundColor(lineColor1);
                ImageView ivSpin1 = reminderView.findViewById(R.id.imageView);
                ivSpin1.setImageDrawable(iv_spinner);
                remindAtButton.setTextColor(textColor);
                MySimpleSpinnerAdapter adapter1 = new MySimpleSpinnerAdapter(this, getResources().getStringArray(R.array.reminder));
                remindMeSpinner.setAdapter(adapter1);
                // The spinner opens on the committed position, and the time button is enabled and
                // darkened for any position above 0.
                remindMeSpinner.setSelection(remindDateSelectPosition);

                remindMeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        temRemindDateSelectPosition = position;
                        if (position == 0) {
                            remindAtButton.setEnabled(false);
                            remindAtButton.setTextColor(textColor1);

                        } else {
                            remindAtButton.setEnabled(true);
                            remindAtButton.setTextColor(textColor);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                if (remindDateSelectPosition == 0) {
                    remindAtButton.setEnabled(false);
                    remindAtButton.setTextColor(textColor1);
                } else {
                    remindAtButton.setEnabled(true);
                    remindAtButton.setTextColor(textColor);
                }
                // Picking a time updates mHour, mMinute and remindTimeString at once; Cancel does
                // not undo this.
                remindAtButton.setOnClickListener(v -> {

                    timePickerDialog = new TimePickerDialog(activity, (picker, hourOfDay, minute) -> {
                        mHour = hourOfDay;
                        mMinute = minute;
                        updateDisplayTime();
                    }, mHour, mMinute, MyApplication.is24);
                    timePickerDialog.show();
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(reminderView);
                builder.setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {
                });

                // Done commits the position and sets the label to the option text, adding the
                // formatted time when the position is above 0.
                builder.setPositiveButton(activity.getString(R.string.done_label), (dialog, which) -> {
                    dialog.dismiss();
                    remindDateSelectPosition = temRemindDateSelectPosition;
                    String msg1 = remindMeSpinner.getSelectedItem().toString();
                    if (remindDateSelectPosition > 0) {
                        te_reminder.setText(msg1 + ", " + remindTimeString);
                    } else {
                        te_reminder.setText(msg1);
                    }
                    // Milliseconds after midnight, for example 09:30 gives 9*3600000 + 30*60000 =
                    // 34,200,000; the largest value, 23:59, is 86,340,000 and fits in an int. It
                    // is computed even when position 0 is chosen.
                    remindTime = mHour * 60 * 60 * 1000 + mMinute * 60 * 1000;
                });
                AlertDialog alertDialog1 = builder.create();
                alertDialog1.show();
                // Fills the time button and remindTimeString for the current hour and minute.
                updateDisplayTime();
                break;
            }
            case R.id.save:
                saveBills();
                break;
            default:
                break;
        }
    }

    /**
     * Re-reads the 12/24-hour system setting on every resume, so the time picker and
     * updateDisplayTime follow it.
     */
    @Override
    protected void onResume() {
        MyApplication.is24 = Utils.is24(activity);
        super.onResume();
    }

    /**
     * Request code 1 with result 210 means a category was created. Any result carrying a name
     * extra also resets the category row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 210) {
                // The new category becomes the default, its name is translated when the app
                // language is zh, and the label replaces the edit row.
                defaultCategory = data.getStringExtra("categoryName");
                if (MyApplication.configuration_Language.equals("zh")) {
                    defaultCategory = new TranslationHelper(activity).translationCategroyZh(defaultCategory);
                }
                defaultCategoryId = data.getIntExtra("categoryId", 0);
                te_category.setText(defaultCategory);
                te_category.setVisibility(View.VISIBLE);
                re_category_choose.setVisibility(View.GONE);
                ed_category.setHint(defaultCategory);
            }
        }
        // This block runs for any request code. A non-empty name is put back into the edit row
        // with the cursor at its end.
        if (data != null && data.getExtras() != null) {
            if (data.getExtras().containsKey("name")) {
                String name = data.getStringExtra("name");
                if (name != null) {
                    if (name.length() > 0) {
                        ed_category.setText(name);
                        te_category.setVisibility(View.GONE);
                        re_category_choose.setVisibility(View.VISIBLE);
                        ed_category.setSelection(name.length());
                    } else {
                        ed_category.setHint(defaultCategory);
                        te_category.setVisibility(View.VISIBLE);
                        re_category_choose.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Loads expense categories (type 0) and picks the default: the first row, unless rows flagged
     * isDefault == 1 exist, in which case the last flagged row wins.
     */
    private void getData() {
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategory(activity, 0);
        mListEX = list;
        // Unlike the dropdown code, this translates every name whatever the app language, and
        // writes it back into the shared map.
        for (Map map : mListEX) {
            String mS = (String) map.get("categoryName");
            mS = new TranslationHelper(activity).translationCategroyZh(mS);
            map.put("categoryName", mS);
        }
        if (mListEX.size() > 0) {
            defaultCategory = mListEX.get(0).get("categoryName").toString();
            defaultCategoryId = Integer.parseInt(mListEX.get(0).get("_id").toString());

            for (Map<String, Object> map : mListEX) {
                if ((Integer) map.get("isDefault") == 1) {
                    defaultCategory = map.get("categoryName").toString();
                    defaultCategoryId = Integer.parseInt(map.get("_id").toString());
                }
            }
        } else {
            // With no categories the id is -1, which saveBills rejects with the choose-a-category
            // toast.
            defaultCategoryId = -1;
            defaultCategory = "";
        }
        te_category.setText(defaultCategory);
        ed_category.setHint(defaultCategory);
    }

    /**
     * Back closes the keypad first, then scrolls the form back to the top, and only then finishes.
     */
    @Override
    public void onBackPressed() {
        if (customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        } else {
            if (mian1.getScrollY() != 0) {
                mian1.scrollTo(0, 0);
            } else {
                finish();
            }
        }
    }

    /**
     * Hides the keypad on a touch-down outside both the keypad and the toolbar square. The event
     * always goes on to super, so the touched view still receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getActionMasked strips the pointer index, so ACTION_DOWN compares cleanly.
        final int action = MotionEventCompat.getActionMasked(ev);
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            int[] position = new int[2];
            // The keypad bounds are re-read on each event because its position can change with
            // layout.
            mKeyboardView.getLocationOnScreen(position);
            mRect.left = position[0];
            mRect.top = position[1];
            mRect.right = position[0] + mKeyboardView.getWidth();
            mRect.bottom = position[1] + mKeyboardView.getHeight();

            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if ((action == MotionEvent.ACTION_DOWN) && (!mRect.contains(x, y) && !mRect1.contains(x, y))) {
                customKeyBoard.hideKeyboard();
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Returns true when a payee with this name and category already exists, and as a side effect
     * sets payeeId to the first match's id.
     */
    public boolean judgMentPayee(String payeeName, int categoryId) {
        boolean isOldCategory = false;
        List<Map<String, Object>> list = ExpenseDBHelperUtils.checkPayeeByNameAndCaegory(activity, payeeName, categoryId);
        if (list.size() > 0) {
            isOldCategory = true;
            payeeId = (int) list.get(0).get("_id");
        }
        return isOldCategory;
    }

    // 更新时间显示
    private void updateDisplayTime() {
        // In 24-hour mode 9:05 shows as "09:05". Otherwise AM or PM is chosen first from the 0-23
        // hour.
        if (MyApplication.is24) {
            remindAtButton.setText(new StringBuilder().append


                            (pad(mHour)).append(":").append(pad(mMinute)));
            remindTimeString = pad(mHour) + ":" + pad(mMinute);
        } else {
            String isPM = "";
            if (mHour >= 12) {
                isPM = "PM";
            } else {
                isPM = "AM";
            }
            int realHour;
            // Converts to a 12-hour display. 13 to 23 map to 1 to 11, hour 0 shows as "12 AM"
            // and 12 stays as "12 PM".
            if (13 <= mHour) {
                // 13 to 23 use mHour % 12, for example 15 becomes 3 and shows as "03:00 PM".
                realHour = mHour % 12;
            } else if (mHour == 0) {
                realHour = 12;
            } else {
                realHour = mHour;
            }
            // The button text ends with an extra space that remindTimeString does not have.
            remindAtButton.setText(new StringBuilder().append(pad(realHour)).append(":").append(pad(mMinute)).append(" ").append(isPM).append(" "));
            remindTimeString = pad(realHour) + ":" + pad(mMinute) + " " + isPM;
        }
    }

    /**
     * Builds a month-day-year string from the m* fields and parses it, but the parsed calendar is
     * not used; the only lasting effect is dateLong = 0.
     */
    private void updateDisplay() {
        Calendar mcalendar = Calendar.getInstance();
        // Calendar months are zero-based, so mMonth + 1 gives the calendar month number: mMonth 2
        // and mDay 5 produce "3-5-" followed by the year.
        String dateTime = mMonth + 1 + "-" + mDay + "-" + mYear;
        try {
            mcalendar.setTime(new SimpleDateFormat("MM-dd-yyyy").parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dateLong = 0;
    }

    /**
     * Turns uYear, uMonth and uDay into endDate at local midnight and shows it on the until
     * button.
     */
    private void updateDisplayUntil() {
        // Months are zero-based here too, so 1 is added before parsing with MM-dd-yyyy.
        String dateTime = uMonth + 1 + "-" + uDay + "-" + uYear;
        Calendar mcalendar = Calendar.getInstance();
        try {
            mcalendar.setTime(new SimpleDateFormat("MM-dd-yyyy").parse(dateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, mcalendar keeps the current time and endDate becomes now.
        endDate = mcalendar.getTimeInMillis();


        Date resultdate = new Date(endDate);
        // Shown as abbreviated month, two-digit day and year in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");

        untilButton.setText(sdf.format(resultdate));
    }

    /**
     * Type 0 shows the amount warning and marks the underline with the error colour after Done;
     * any other type restores the normal underline. Both paths reformat the amount text and clear
     * focus.
     */
    private void KeyboardAlertDialog(int type) {
        if (type == 0) {
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.dialog_message));
            builder.setPositiveButton(activity.getString(R.string.done_label), new DialogInterface.OnClickListener() {
                // 确定按钮
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Done reopens the full keypad so the amount can be corrected right away.
                    customKeyBoard.showKeyboardAll();
                    ed_line.setBackgroundColor(getResources().getColor(R.color.amount_error));
                }
            });
            alertDialog = builder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            ed_line.setBackgroundColor(lineColor);
        }
        // The raw text is reformatted through MEntity.myFormat, which is why the touch handler and
        // saveBills strip commas before use.
        String s = ed_amount.getText().toString();
        ed_amount.setText(MEntity.myFormat("" + s));
        ed_amount.clearFocus();

    }

    /**
     * The OnKeyboardAlertDialog entry point; it forwards the type unchanged to
     * KeyboardAlertDialog.
     */
    @Override
    public void setOnKeyboardAlertDialog(int when) {
        KeyboardAlertDialog(when);
    }

    /**
     * Checks the form in order (category, name, amount, negative amount, due date), then resolves
     * the payee, inserts the bill and finishes.
     */
    private void saveBills() {
        // isSaveing is set only once all checks pass, so a failed check still allows another try,
        // but repeat taps after a successful save do nothing.
        if (!isSaveing) {
            String name = e_billName.getText().toString();
            String billNote = ed_note.getText().toString();
            // Commas are removed so BigDecimal can parse a formatted amount; an empty field
            // becomes "0.00", which fails the amount check.
            String billAmount = ed_amount.getText().toString().replace(",", "");
            if (billAmount == null || billAmount.length() <= 0) {
                billAmount = "0.00";
            }
            // While the category edit row is shown, its text, or if blank its hint, is checked
            // against existing categories; a missing name sets defaultCategoryId to -1.
            if (re_category_choose.getVisibility() == View.VISIBLE && ed_category.getText() != null) {
                if (ed_category.getText() != null && ed_category.getText().toString().trim().length() > 0) {

                    List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getText().toString(), 0);
                    if (list.size() <= 0) {
                        defaultCategoryId = -1;
                    } else {
                        defaultCategoryId = (int) list.get(0).get("_id");
                    }
                } else {
                    // With a blank field and a hint that still matches a category,
                    // defaultCategoryId is kept as it was.
                    if (ed_category.getHint() != null && ed_category.getHint().toString().trim().length() > 0) {
                        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getHint().toString(), 0);
                        if (list.size() <= 0) {
                            defaultCategoryId = -1;
                        }
                    }
                }
            }
            // A negative id stops the save with a toast, red text and focus on the category field.
            if (defaultCategoryId < 0) {
                Toast.makeText(activity,
                        activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT)
                        .show();
                ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                ed_category.requestFocus();
                return;
            }
            // Text BigDecimal cannot parse throws NumberFormatException, which is swallowed;
            // amount stays 0.0 and the enter-amount toast follows.
            BigDecimal ep_billAmount;
            double amount = 0.0;
            try {
                ep_billAmount = new BigDecimal(billAmount);
                amount = Utils.mFormat(ep_billAmount);
            } catch (NumberFormatException e) {
            }
            Utils.closeInputMethodManage(activity);
            // Only the first failing check gives feedback: missing name, zero amount, negative
            // amount, then missing due date.
            if (name == null || name.trim().length() == 0 || name.trim().equals("")) {
                Toast.makeText(activity, activity.getString(R.string.Please_enter_bill_name), Toast.LENGTH_SHORT)
                        .show();
            } else if (amount == 0d) {
                Toast.makeText(activity, activity.getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT)
                        .show();


            } else if (amount < 0d) {
                // A typed minus sign only gets a toast; any other negative result opens the
                // warning dialog through KeyboardAlertDialog(0).
                if (ed_amount.getText().toString().contains("-")) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT)
                            .show();
                    return;
                }
                if (!alertDialog.isShowing())
                    KeyboardAlertDialog(0);


            } else if (dateLong == 0) {
                Toast.makeText(activity, activity.getString(R.string.choose_a_due), Toast.LENGTH_SHORT)
                        .show();
            } else {
                // From here on the save goes ahead, and isSaveing blocks repeat taps.
                isSaveing = true;
                // A blank payee sends 0; otherwise an existing payee with this name and category
                // is reused, or a new one is inserted under the chosen category.
                String payee = ed_payee.getText().toString();
                if (payee == null || payee.trim().length() == 0 || payee.trim().equals("")) {
                    payeeId = 0;
                } else {
                    boolean isOldPayee = judgMentPayee(payee, defaultCategoryId);
                    if (!isOldPayee) {
                        long isPayee = ExpenseDBHelperUtils.insertPayee(activity, payee, new String(), defaultCategoryId, 0);
                        // A non-positive insert result leaves payeeId as it was, for example the
                        // id from an earlier dropdown pick.
                        if (isPayee > 0) {
                            payeeId = (int) isPayee;
                        }
                    }
                }
                long ep_dates = dateLong;
                long ep_dateend = 0;
                // An open-ended bill is stored with end date -1; otherwise the until date is used.
                if (isForever == 1) {
                    ep_dateend = -1;
                } else {
                    ep_dateend = endDate;
                }

                // Every saved bill logs bill_amount_all, and recurring bills also log
                // bill_amount_recurring.
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                firebaseAnalytics.logEvent("bill_amount_all", null);
                if (recurringType > 0) {
                    firebaseAnalytics.logEvent("bill_amount_recurring", null);
                }
                Log.e("Tag", "ep_billAmount:" + amount + " dateLong:" + dateLong + "lastDate:" + ep_dateend + " ep_billName:" + name + " ep_note:" + billNote + " recurringType:" + recurringType + " remindDateSelectPosition:" + remindDateSelectPosition + " remindTime:" + remindTime + " defaultCategoryId:" + defaultCategoryId + " payeeId:" + payeeId);
                // The bill is inserted with amount, due date, end date, name, note, frequency
                // index, reminder position, reminder time, category id and payee id.
                long idLong = ExpenseDBHelperUtils.insertBillRule1(activity, amount, ep_dates, ep_dateend, name, billNote, recurringType, remindDateSelectPosition, remindTime,
                        defaultCategoryId, payeeId, 0);
                Intent intent = new Intent();
                // The caller receives result code 1 with the new row id, narrowed to int, under
                // "_id".
                intent.putExtra("_id", (int) idLong);
                setResult(1, intent);
                // NotificationService is started only when a reminder position above 0 was
                // committed.
                if (remindDateSelectPosition > 0) {
                    Intent i1 = new Intent(activity, NotificationService.class);
                    activity.startService(i1);
                }
                finish();
                // Widgets are refreshed after finish() is called; finish only schedules the close,
                // so this line still runs.
                Utils.refreshWidget(activity, false, true,false);
            }
        }
    }

    /**
     * Reacts to every layout pass of the content view, using isKeyboardShown to tell whether the
     * system keyboard is up.
     */
    private void setListenerToRootView() {
        final View activityRootView = getWindow().getDecorView().findViewById(android.R.id.content);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With the keyboard up and the category or payee field focused, the form is lifted
                // by 240 dp if it is still at the top.
                if (isKeyboardShown(activityRootView)) {
                    if (mian1.getScrollY() == 0 && (ed_category.hasFocus() || ed_payee.hasFocus())) {
                        mian1.scrollTo(0, Utils.dip2px(activity, 240));
                    }
                } else {
                    // Once the keyboard goes away the form scrolls back. A category that was being
                    // searched is checked, and a payee that was being searched gets its text back
                    // from the hint.
                    if (mian1.getScrollY() != 0) {
                        mian1.scrollTo(0, 0);
                        // A non-empty category text with no match stays in the edit row in red; an
                        // empty text, or one that matches, returns to the label.
                        if (ed_category != null && isShowCateAutoView) {
                            if (ed_category.getText() != null && !(ed_category.getText() != null && ed_category.getText().toString().trim().length() == 0)) {
                                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, ed_category.getText().toString(), 0);
                                if (list.size() <= 0) {
                                    re_category_choose.setVisibility(View.VISIBLE);
                                    te_category.setVisibility(View.GONE);
                                    ed_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                                } else {
                                    ed_category.clearFocus();
                                    re_category_choose.setVisibility(View.GONE);
                                    te_category.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ed_category.clearFocus();
                                re_category_choose.setVisibility(View.GONE);
                                te_category.setVisibility(View.VISIBLE);
                            }
                        }
                        if (ed_payee != null && isShowPayeeAutoView) {
                            ed_payee.clearFocus();
                            // The hint holds the last typed or stashed payee text, so a field
                            // cleared by the touch handler gets its value back.
                            if (ed_payee.getHint() != null) {
                                ed_payee.setText(ed_payee.getHint());
                            }
                        }
                    }
                    // Both flags clear on every pass where the keyboard is hidden, so the checks
                    // above run at most once per keyboard session.
                    isShowCateAutoView = false;
                    isShowPayeeAutoView = false;
                }
            }
        });
    }

    /**
     * Treats the keyboard as shown when the content view's bottom sits more than 100 dp below the
     * visible window frame.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        final DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;

        // For example, at density 3 the limit is 300 px, so a keyboard covering 800 px counts as
        // shown, while a 60 px system bar does not.
        return isKeyboardShown;
    }

    /**
     * After delayTime ms, rebuilds the category dropdown from a database search on key and opens
     * it when isShow is non-zero.
     */
    private void showCategroyView(String key, long delayTime, int isShow) {
        // The query runs when the runnable fires, and the footer row reads the field's text at
        // that moment rather than when the call was made.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Type 0 selects expense categories, the same type used by getData and the name
                // lookups.
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryString(activity, key, 0);
                List<CategoryDao> list1 = new ArrayList<>();

                for (Map<String, Object> item : list) {
                    CategoryDao categoryDao = new CategoryDao();
                    int iconName = (int) item.get("iconName");
                    int isSystemRecord = (int) item.get("isSystemRecord");
                    String categoryName = (String) item.get("categoryName");
                    // Names are translated only when the app language is zh, so the dropdown text
                    // matches what the name lookups receive.
                    if (MyApplication.configuration_Language.equals("zh")) {
                        categoryName = new TranslationHelper(activity).translationCategroyZh(categoryName);
                    }
                    categoryDao.setCategoryName(categoryName);
                    categoryDao.setIconName(iconName);
                    categoryDao.setIsSystemRecord(isSystemRecord);
                    categoryDao.setType(-1);//-1 分类  0 底部
                    list1.add(categoryDao);
                }
                // A footer row of type 0 is always appended: the marker prefix plus the trimmed
                // typed text. The item click handler detects the marker and opens the
                // create-category screen.
                CategoryDao categoryDao = new CategoryDao();
                categoryDao.setCategoryName("*&bottom&*" + ed_category.getText().toString().trim());
                categoryDao.setIconName(0);
                categoryDao.setIsSystemRecord(0);
                categoryDao.setType(0);
                list1.add(categoryDao);

                // A new adapter replaces the old one on each call, and filtering with null shows
                // the full list without narrowing it again.
                AutoListStringCategory adapter = new AutoListStringCategory(activity, list1);
                ed_category.setAdapter(adapter);
                adapter.getFilter().filter(null);
                // The dropdown is forced open only for touch and tap calls; the isFinishing check
                // skips it on a closing activity.
                if (isShow != 0) {
                    if (activity != null && !activity.isFinishing()) {
                        ed_category.showDropDown();
                    }
                }

                // Tells the layout listener that a category search ran, so the typed text is
                // checked when the keyboard hides.
                isShowCateAutoView = true;
            }
        }, delayTime);
    }

    /**
     * After delayTime ms, rebuilds the payee dropdown from a database search on key and opens it
     * when isShow is non-zero.
     */
    private void showPayeeView(String key, long delayTime, int isShow) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectPayeeString(activity, key, 0);
                // mPayeeList is replaced here, and the item click handler reads the picked payee's
                // id and category from it by position.
                mPayeeList = new ArrayList<>();

                for (Map<String, Object> item : list) {
                    PayeeDao payeeDao = new PayeeDao();
                    String name = (String) item.get("categoryName");
                    String payeeName = (String) item.get("name");
                    int category = (int) item.get("category");
                    int _id = (int) item.get("_id");
                    // Each payee carries its category name (translated for zh), its category id
                    // and its row id, so a pick can fill both fields.
                    if (MyApplication.configuration_Language.equals("zh")) {
                        name = new TranslationHelper(activity).translationCategroyZh(name);
                    }
                    payeeDao.setCategoryName(name);
                    payeeDao.setName(payeeName);
                    payeeDao.setCategory(category);
                    payeeDao.setType(-1);//-1 分类  0 底部
                    payeeDao.set_id(_id);
                    mPayeeList.add(payeeDao);
                }

                // As with categories, a fresh adapter with a null filter shows every row the query
                // returned.
                AutoListAdapterBackStringPayee adapter = new AutoListAdapterBackStringPayee(activity, mPayeeList);
                ed_payee.setAdapter(adapter);
                adapter.getFilter().filter(null);
                if (isShow != 0) {
                    if (activity != null && !activity.isFinishing()) {
                        ed_payee.showDropDown();
                    }
                }

                // Tells the layout listener to restore the payee text from the hint when the
                // keyboard hides.
                isShowPayeeAutoView = true;
            }
        }, delayTime);
    }


    /**
     * On a configuration change the visible keypad is hidden and a new KeyboardUtil is bound to
     * ed_amount.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        }
        if (ed_amount != null) {
            customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        }
    }
}
