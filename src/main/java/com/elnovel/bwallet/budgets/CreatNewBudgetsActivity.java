/*
 * Creates one new budget. The user types an amount on an in-app numeric keyboard, picks a category
 * from a live suggestion list read from the category table, chooses a period from a list or a
 * custom date range, and can set a repeat flag. onCreate wires every view and listener. The period
 * list and the custom-range dialog keep beginTime, endTime and timeTpye in step, and isShowRepeat
 * runs after each period change to lock the repeat option when the range has already ended. The
 * category box keeps the current choice in both its text and its hint: while the user searches,
 * the text moves into the hint, and it is restored on focus loss or keyboard hide. The save click
 * checks the amount and category, writes one row through ExpenseDBHelperUtils.insertBudgetItem,
 * returns the new id to the caller and finishes.
 */
package com.elnovel.bwallet.budgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.AutoListStringCategory;
import com.elnovel.bwallet.adapter.RecurringAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;
import com.elnovel.bwallet.large.CreateCategoryLargeActivity;
import com.elnovel.bwallet.setting.category.CreateCategoryActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.CategoryDao;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyAutoCompleteTextView;
import com.elnovel.bwallet.view.MyKeyBoardView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Implements OnKeyboardAlertDialog so that any holder of this activity as that interface can show
 * or clear the amount warning through setOnKeyboardAlertDialog.
 */
public class CreatNewBudgetsActivity extends BaseHomeActivity implements View.OnClickListener, OnKeyboardAlertDialog {
    /**
     * Set only after the save click passes validation, so later save taps are ignored. It is never
     * cleared, because the screen finishes right after the insert.
     */
    private boolean isSaveing;

    private MyAutoCompleteTextView te_category;
    private TextView te_time;
    /**
     * Index into recurrStr for the chosen period. It starts at 1, and 0 means a custom range. On
     * save, values above 4 are reduced by 4 and the unreduced value goes into rollover.
     */
    private int timeTpye;
    private EditText ed_amount;
    /**
     * Name of the last confirmed category. It is used as a fallback hint when a returned name is
     * unknown or empty.
     */
    private String defaultCategory;
    /**
     * 0 means all categories. It is set to -1 only when a save finds no matching category, and
     * that save then stops.
     */
    private int defaultCategoryId;
    private RelativeLayout re_clear;

    private MyKeyBoardView mKeyboardView;
    private KeyboardUtil customKeyBoard;
    /**
     * Chosen in onCreate from the light or dark theme and reused later by the dialogs, the
     * underline and category validation.
     */
    private int textColor, textColor1;
    private int lineColor, lineColor1;
    private RelativeLayout re_peteat;

    private CheckBox cb_repeat;
    /**
     * 1 while the repeat box is checked, otherwise 0. The re_repeat click keeps it matched to
     * cb_repeat, and isShowRepeat forces it back to 0.
     */
    private int repeat;
    private String[] recurrStr;
    private RecurringAdapter recurringAdapter;
    private Activity activity;
    private AlertDialog alert;
    /**
     * Underline under the amount. It starts hidden and is shown in the error color only by the
     * negative-amount warning dialog.
     */
    private TextView ed_line;
    /**
     * Holds the period index before the over-4 reduction at save time, and is passed to
     * insertBudgetItem.
     */
    private int rollover;
    /**
     * mRect is rebuilt on each touch from the keyboard view's bounds. mRect1 is fixed in onCreate
     * to a square at the left of the toolbar row, one toolbar height wide, starting below the
     * status bar. A tap inside either one keeps the custom keyboard open.
     */
    private Rect mRect = new Rect();
    private Rect mRect1 = new Rect();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        setContentView(R.layout.activity_new_budget);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The navigation icon closes the screen without saving.
        toolbar.setNavigationOnClickListener(view -> finish());
        int color, color1;
        Drawable drawable, drawable1, drawable2;
        // The light and dark layouts use separate keyboard views. mKeyboardView must be assigned
        // here, because dispatchTouchEvent measures it on every touch while the keyboard is open.
        if (Utils.isLightMode(activity)) {
            mKeyboardView = (MyKeyBoardView) activity.findViewById(R.id.keyboardview);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            color = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            lineColor1 = ContextCompat.getColor(activity, R.color.black_gray);
            color1 = ContextCompat.getColor(activity, R.color.editselectAll);
            drawable = ContextCompat.getDrawable(activity, R.drawable.actionbar_cancel);
            drawable1 = ContextCompat.getDrawable(activity, R.drawable.category);
            drawable2 = ContextCompat.getDrawable(activity, R.drawable.time_range);
        } else {
            mKeyboardView = (MyKeyBoardView) activity.findViewById(R.id.keyboardview_dark);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            color = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            lineColor1 = ContextCompat.getColor(activity, R.color.dark_line1);
            color1 = ContextCompat.getColor(activity, R.color.dark_line);
            drawable = ContextCompat.getDrawable(activity, R.drawable.dark_cancel);
            drawable1 = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            drawable2 = ContextCompat.getDrawable(activity, R.drawable.dark_time_range);
        }
        TextView title = (TextView) findViewById(R.id.title);
        TextView save = (TextView) findViewById(R.id.save);
        title.setTextColor(textColor);
        save.setTextColor(textColor);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        title.setText(activity.getResources().getString(R.string.New_Budget));
        ((RelativeLayout) findViewById(R.id.re1)).setBackgroundColor(color);
        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));

        RelativeLayout re_time = (RelativeLayout) findViewById(R.id.re_time);
        re_peteat = (RelativeLayout) findViewById(R.id.re_repeat);
        ed_amount = (EditText) findViewById(R.id.editText);
        re_clear = (RelativeLayout) findViewById(R.id.clear);
        te_category = (MyAutoCompleteTextView) findViewById(R.id.te_category);
        te_time = (TextView) findViewById(R.id.te_time);
        cb_repeat = (CheckBox) findViewById(R.id.checkBox1);
        ed_line = (TextView) findViewById(R.id.line7);

        te_category.setTextColor(textColor);
        te_time.setTextColor(textColor);
        ed_amount.setTextColor(textColor);
        // The hint is the currency sign at index MyApplication.currencyValue followed by 0.00.
        ed_amount.setHint(Common.CURRENCY_SIGN[MyApplication.currencyValue] + "0.00");
        ed_amount.setHighlightColor(color1);

        re_peteat.setOnClickListener(this);
        re_time.setOnClickListener(this);
        re_clear.setOnClickListener(this);
        ((TextView) findViewById(R.id.textView37)).setTextColor(textColor);
        ((TextView) findViewById(R.id.textView38)).setTextColor(textColor1);
        ((ImageView) findViewById(R.id.iv1)).setImageDrawable(drawable);
        findViewById(R.id.line1).setBackgroundColor(lineColor);
        findViewById(R.id.line2).setBackgroundColor(lineColor);

        ImageView iv_c = (ImageView) findViewById(R.id.imageView1);
        ImageView iv_t = (ImageView) findViewById(R.id.imageView2);
        iv_c.setImageDrawable(drawable1);
        iv_t.setImageDrawable(drawable2);

        // The error underline stays hidden until a negative amount triggers the warning dialog.
        ed_line.setVisibility(View.GONE);
        ed_line.setTextColor(lineColor);
        isSaveing = false;
        // Starting state: all categories (id 0), period index 1, no repeat, and the period adapter
        // marking row 1.
        defaultCategoryId = 0;
        defaultCategory = getResources().getString(R.string.allcatrgory);
        timeTpye = 1;
        repeat = 0;
        cb_repeat.setChecked(false);
        recurrStr = activity.getResources().getStringArray(R.array.budget_time);
        recurringAdapter = new RecurringAdapter(activity, recurrStr);
        recurringAdapter.setCurPosition(timeTpye);
        mRect1.left = 0;
        mRect1.top = MyApplication.statusBarHeight;
        mRect1.right = MyApplication.tooBarHeight;
        mRect1.bottom = MyApplication.statusBarHeight + MyApplication.tooBarHeight;
        // allData holds ranges keyed by start time with the end time as value; the custom-range
        // confirm compares against them. beginTime and endTime start at the range of period 1
        // around now, so an untouched form saves with that range.
        allData = MEntity.getBugTypeStartTimeAll();
        beginTime = MEntity.getBugTypeStartTimeNew(1, System.currentTimeMillis());
        endTime = MEntity.getBugTypeEndTimeNew(1, System.currentTimeMillis());
        // The custom keyboard edits ed_amount. It is shown at the end of onCreate, so the amount
        // field is ready for input as soon as the screen opens.
        customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        ed_amount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only finger-up acts. Returning true below consumes the touch, so the EditText's
                // own touch handling never runs. That is why focus, cursor and input type are set
                // by hand here.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    String str = ed_amount.getText().toString();
                    // Grouping commas are stripped so the raw number can be edited. For example,
                    // "1,250.50" becomes "1250.50" with the cursor at the end.
                    str = str.replace(",", "");
                    ed_amount.setText(str);
                    ed_amount.setSelection(ed_amount.getText().length());

                    // 获取焦点，但不弹出系统键盘
                    ed_amount.requestFocus();
                    ed_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // Any system input method is closed, so only the custom keyboard edits the
                    // amount.
                    Utils.closeInputMethodManage(activity);
                    ed_line.setBackgroundColor(lineColor);
                    // KeyboardUtil.isAllSearch picks showKeyboard or showKeyboardAll. Nothing
                    // happens when the custom keyboard is already up.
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
        ed_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible exactly while the amount has at least one character.
                if (s.length() > 0) {
                    re_clear.setVisibility(View.VISIBLE);
                } else {
                    re_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // On finger-down the amount keyboard is hidden first, so two keyboards never overlap.
        // Returning false lets the field still take focus and place its cursor.
        te_category.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (customKeyBoard.isCustomKeyboardVisible()) {
                        customKeyBoard.hideKeyboard();
                    }
                    String string = te_category.getText().toString().trim();
                    te_category.setTextColor(textColor);
                    // This runs only when the system keyboard is not yet open. If the current
                    // value is empty, the all-categories label or a known category, it moves into
                    // the hint and the text is cleared. The user then starts a fresh search while
                    // still seeing the previous choice. Free text that matches no category stays
                    // in place for further editing.
                    if (!isKeyboardShown(getWindow().getDecorView().findViewById(android.R.id.content))) {
                        if (te_category.getText() != null && string.length() > 0) {
                            List<Map<String, Object>> category0List = ExpenseDBHelperUtils.selectCategoryByName(activity, string, 0);
                            if (string.contains(activity.getString(R.string.allcatrgory))) {
                                te_category.setHint(string);
                                te_category.setText("");
                            } else if (category0List.size() > 0) {
                                te_category.setHint(string);
                                te_category.setText("");
                            }
                        } else {
                            te_category.setHint(string);
                            te_category.setText("");
                        }
                    }
                    if (te_category.getText() != null) {
                        te_category.setSelection(te_category.getText().toString().trim().length());
                    }
                    // After 500 ms the suggestion list is rebuilt from the remaining text, and
                    // status 1 forces the drop-down open.
                    showCategroyView(te_category.getText().toString(), 500, 1);
                    break;
                default:
                    break;
            }
            return false;
        });

        te_category.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the suggestions with no delay and without forcing the
                // drop-down. The typed text passes through Utils.turnSQLString before the database
                // query.
                showCategroyView(Utils.turnSQLString(s.toString()), 0, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Suggestion rows carry marker prefixes set in showCategroyView. The top marker means all
        // categories (id 0), the bottom marker means create a new category from the typed text,
        // and an unmarked row is an existing category name.
        te_category.setOnItemClickListener((parent, view, position, id) -> {
            Utils.closeInputMethodManage(activity);
            String category = te_category.getText().toString();
            if (te_category.getText() == null) {
                return;
            }
            te_category.clearFocus();
            if (category.contains("*&top&*")) {
                defaultCategory = category.replace("*&top&*", "");
                defaultCategoryId = 0;
                te_category.setText(defaultCategory);

            } else if (category.contains("*&bottom&*")) {
                // The create screen receives flag 0 under "ex_in" and the typed name; tablets get
                // the large layout. Its result comes back to onActivityResult with request code 1,
                // and meanwhile the typed name waits in the hint.
                Intent intent1 = new Intent();
                intent1.putExtra("ex_in", 0);
                intent1.putExtra("cate_name", category.replace("*&bottom&*", ""));
                if (Utils.isTablet(activity)) {
                    intent1.setClass(activity, CreateCategoryLargeActivity.class);
                } else {
                    intent1.setClass(activity, CreateCategoryActivity.class);
                }
                startActivityForResult(intent1, 1);
                te_category.setText("");
                te_category.setHint(category.replace("*&bottom&*", ""));
            } else {
                te_category.setText(category);
                te_category.setHint(category);
                Utils.closeInputMethodManage(activity);
                // The id is the _id of the first row with this name. If no row matches,
                // defaultCategory and defaultCategoryId keep their earlier values.
                List<Map<String, Object>> category0List = ExpenseDBHelperUtils.selectCategoryByName(activity, category, 0);
                if (category0List.size() > 0) {
                    defaultCategory = category;
                    defaultCategoryId = (int) category0List.get(0).get("_id");
                }
            }
        });

        te_category.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Runs only on focus loss, and only when a hint is present, such as one left by
                // the touch handler or by a selection.
                if (!b && te_category.getHint() != null && te_category.getHint().length() > 0) {
                    // focus lost: verify the category text
                    String string = te_category.getText().toString();
                    List<Map<String, Object>> category0List = ExpenseDBHelperUtils.selectCategoryByName(activity, string, 0);

                    te_category.setTextColor(textColor);
                    if (string.contains(activity.getString(R.string.allcatrgory))) {
                        te_category.setText(string);
                        te_category.setHint(string);
                        defaultCategoryId = 0;
                        defaultCategory = string;
                    } else if (category0List.size() <= 0) {
                        // category not found, mark in red
                        te_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                        te_category.setText(string);
                    } else {
                        // category exists, ok
                        te_category.setText(string);
                        te_category.setHint(string);
                        defaultCategoryId = (int) category0List.get(0).get("_id");
                        defaultCategory = string;

                    }
                }
            }
        });
        customKeyBoard.showKeyboard();
        save.setOnClickListener(this);
        // Runs when the category field's keyboard is hidden. A known typed name is kept. An empty
        // field takes its hint back when the hint is the all-categories label or a known category.
        // Clearing focus then lets the focus listener validate the final value. Unknown text keeps
        // focus.
        te_category.setOnKeyBoardHideListener((keyCode, event) -> {
            if (te_category.requestFocus()) {

                if (te_category.getText() != null && te_category.getText().toString().length() > 0) {
                    List<Map<String, Object>> category0List = ExpenseDBHelperUtils.selectCategoryByName(activity, te_category.getText().toString(), 0);
                    if (category0List.size() > 0) {
                        te_category.setText(te_category.getText().toString());
                        te_category.clearFocus();
                    }
                } else if (te_category.getHint().equals(activity.getString(R.string.allcatrgory))) {
                    te_category.setText(te_category.getHint().toString());
                    te_category.clearFocus();
                } else {
                    List<Map<String, Object>> category0List = ExpenseDBHelperUtils.selectCategoryByName(activity, te_category.getHint().toString(), 0);
                    if (category0List.size() > 0) {
                        te_category.setText(te_category.getHint().toString());
                        te_category.clearFocus();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.re_time:
                // The period picker is a list dialog over recurrStr, with the current timeTpye row
                // marked.
                View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_recurring_listview, null);
                ListView dialog_list = (ListView) inflate.findViewById(R.id.dialog_listview);

                recurringAdapter.setCurPosition(timeTpye);
                dialog_list.setAdapter(recurringAdapter);
                dialog_list.setOnItemClickListener((parent, view1, position, id) -> {
                    // Row 0 opens the custom-range dialog. Any other row sets timeTpye and
                    // recomputes beginTime and endTime from MEntity for that index around now.
                    // isShowRepeat may then lock repeat and reset timeTpye to 0 if that range has
                    // already ended.
                    if (position == 0) {
                        showCustomDialog();
                        alert.dismiss();
                    } else {
                        recurringAdapter.setCurPosition(position);
                        timeTpye = position;
                        te_time.setText(recurrStr[position]);
                        beginTime = MEntity.getBugTypeStartTimeNew(timeTpye, System.currentTimeMillis());
                        endTime = MEntity.getBugTypeEndTimeNew(timeTpye, System.currentTimeMillis());
                        isShowRepeat(endTime);
                        alert.dismiss();
                    }
                });
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(inflate);
                alert = builder.create();
                alert.show();
                alert.setCanceledOnTouchOutside(true);
                // Applied after show, setting the dialog width to 80% of the screen.
                setAlertSize(alert);
                break;
            case R.id.re_repeat:
                // Toggles repeat between 0 and 1 and keeps the checkbox matching. Once
                // isShowRepeat disables the row, its clicks no longer arrive.
                if (repeat == 0) {
                    cb_repeat.setChecked(true);
                    repeat = 1;
                } else {
                    cb_repeat.setChecked(false);
                    repeat = 0;
                }
                break;
            case R.id.clear:
                // Clearing also brings the keyboard back if it was hidden, so a new amount can be
                // typed at once.
                ed_amount.setText("");
                if (customKeyBoard != null && !customKeyBoard.isCustomKeyboardVisible()) {
                    customKeyBoard.showKeyboard();
                }
                re_clear.setVisibility(View.GONE);
                break;

            case R.id.save:
                if (!isSaveing) {
                    // Commas are removed and empty text becomes "0.00". Text that BigDecimal
                    // rejects leaves s at 0, so both cases end in the enter-amount toast. Example:
                    // "" becomes "0.00", which gives 0 and shows the toast.
                    String amount = ed_amount.getText().toString();
                    amount = amount.replace(",", "");
                    if (amount == null || amount.length() <= 0) {
                        amount = "0.00";
                    }
                    double s = 0.00;
                    try {
                        BigDecimal money = new BigDecimal(amount);
                        s = Utils.mFormat(money);
                    } catch (NumberFormatException e) {
                    }
                    if (s == 0) {
                        Toast.makeText(activity, getResources().getString(R.string.Please_enter_amount), Toast.LENGTH_SHORT).show();
                        return;
                    } else if (s < 0) {
                        if (ed_amount.getText().toString().contains("-")) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            KeyboardAlertDialog(0);
                        }
                    }
                    // 判断设置category是否存在category表
                    // 存在 进行记录
                    // 不存在 return
                    // 如果是   Categroy全部分类  则赋值为0
                    if (te_category.getText().toString().contains(activity.getString(R.string.allcatrgory))) {
                        defaultCategoryId = 0;
                    } else if (te_category.getText() != null && te_category.getText().toString().trim().length() > 0) {
                        List<Map<String, Object>> category0List = ExpenseDBHelperUtils.selectCategoryByName(activity, te_category.getText().toString(), 0);
                        if (category0List.size() > 0) {
                            defaultCategoryId = (int) category0List.get(0).get("_id");
                        } else {
                            defaultCategoryId = -1;
                            Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else if (te_category.getHint() != null && te_category.getHint().toString().trim().length() > 0) {
                        List<Map<String, Object>> category0List = ExpenseDBHelperUtils.selectCategoryByName(activity, te_category.getHint().toString(), 0);
                        if (category0List.size() > 0) {
                            defaultCategoryId = (int) category0List.get(0).get("_id");
                        } else {
                            defaultCategoryId = -1;
                            Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // From here the save cannot run again. If beginTime is still 0, the range of
                    // period 1 around now is used.
                    isSaveing = true;
                    if (beginTime == 0) {
                        beginTime = MEntity.getBugTypeStartTimeNew(1, System.currentTimeMillis());
                        endTime = MEntity.getBugTypeEndTimeNew(1, System.currentTimeMillis());
                    }
                    // Each budget row gets a fresh identifier from Utils.getUUID.
                    String uuid = Utils.getUUID();
                    Log.e("Tag", "ed_amount:" + amount + " defaultCategoryId：" + defaultCategoryId + " timeTpye:" + timeTpye + " repeat:" + repeat + " beginTime：" + beginTime + " endTime：" + endTime);
                    // Example: list position 6 stores rollover 6 and period type 2. Positions 0 to
                    // 4 are stored unchanged in both.
                    rollover = timeTpye;
                    if (timeTpye > 4) {
                        timeTpye = timeTpye - 4;
                    }
                    // Logs two analytics events: one for every saved budget, and one more when the
                    // budget covers all categories.
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                    firebaseAnalytics.logEvent("budget_amount_all", null);

                    if (defaultCategoryId == 0) {
                        //选择全部分类
                        firebaseAnalytics.logEvent("budget_amount_type_all_categories", null);
                    }

                    // The amount is stored as the string form of s. The second argument is fixed
                    // at 0 and the last is an empty string. The new row id goes back to the caller
                    // with result code 1, then widgets refresh and the screen closes.
                    long id = ExpenseDBHelperUtils.insertBudgetItem(activity, s + "", 0, defaultCategoryId, beginTime, endTime, repeat, timeTpye, rollover, uuid, "");
                    intent = new Intent();
                    intent.putExtra("_id", id);
                    setResult(1, intent);
                    Utils.refreshWidget(activity, true, false, false);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the create-category screen started from the bottom suggestion. Result
        // code 210 carries the new category name and id; the name is translated for the zh
        // language setting before display, and a missing id falls back to 0.
        switch (requestCode) {
            case 1:
                if (resultCode == 210) {
                    defaultCategory = data.getStringExtra("categoryName");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        defaultCategory = new TranslationHelper(activity).translationCategroyZh(defaultCategory);
                    }
                    defaultCategoryId = data.getIntExtra("categoryId", 0);
                    te_category.setText(defaultCategory);
                    te_category.setTextColor(textColor);
                    te_category.clearFocus();
                }
                break;
            default:
                break;
        }
        // This runs regardless of the request code: any result with a "name" extra restores the
        // category box. A known name becomes both text and hint; an unknown one is shown with
        // defaultCategory as hint; an empty one resets both to defaultCategory.
        if (data != null && data.getExtras() != null && data.getExtras().containsKey("name")) {
            //回显数据
            String stringExtra = data.getStringExtra("name");
            if (stringExtra != null) {
                if (stringExtra.length() > 0) {
                    List<Map<String, Object>> category0List = ExpenseDBHelperUtils.selectCategoryByName(activity, stringExtra, 0);
                    te_category.setText(stringExtra);
                    if (category0List.size() > 0) {
                        te_category.setHint(stringExtra);
                    } else {
                        te_category.setHint(defaultCategory);
                    }
                } else {
                    te_category.setTextColor(textColor);
                    te_category.setText(defaultCategory);
                    te_category.setHint(defaultCategory);
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard; only a second back leaves the screen.
        if (customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        } else {
            this.finish();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = MotionEventCompat.getActionMasked(ev);
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            int[] location = new int[2];
            mKeyboardView.getLocationOnScreen(location);
            mRect.left = location[0];
            mRect.top = location[1];
            mRect.right = location[0] + mKeyboardView.getWidth();
            mRect.bottom = location[1] + mKeyboardView.getHeight();

            int x = (int) ev.getX();
            int y = (int) ev.getY();
            if (action == MotionEvent.ACTION_DOWN) {
                if (!mRect.contains(x, y) && !mRect1.contains(x, y)) {
                    customKeyBoard.hideKeyboard();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Range bounds in milliseconds, where 0 means not set. The year, month and day fields seed the
     * date pickers. calendar is shared by both picker callbacks, so each callback sets every field
     * it needs.
     */
    private long beginTime = 0, endTime = 0;
    private int startYear, startMonth, startDay;
    private int endYear, endMonth, endDay;
    private Calendar calendar;
    /**
     * Each map pairs a range start with its end. The list position is the index passed to
     * MEntity.getTypeRangetoIndex at confirm time.
     */
    public List<Map<Long, Long>> allData;

    private void showCustomDialog() {
        AlertDialog.Builder csutomBuilder = new AlertDialog.Builder(activity);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.custom_range_dialog, null);
        TextView start_date = (TextView) inflate.findViewById(R.id.start_date);
        TextView end_date = (TextView) inflate.findViewById(R.id.end_date);
        TextView te1 = (TextView) inflate.findViewById(R.id.textView1);
        TextView te2 = (TextView) inflate.findViewById(R.id.textView2);
        Calendar calendar1 = Calendar.getInstance(), calendar2 = Calendar.getInstance();
        final long oldBeginTime = beginTime, oldEndTime = endTime;
        end_date.setTextColor(textColor);
        start_date.setTextColor(textColor);
        te1.setTextColor(textColor1);
        te2.setTextColor(textColor1);
        View line1 = inflate.findViewById(R.id.line1);
        View line2 = inflate.findViewById(R.id.line2);
        line1.setBackgroundColor(lineColor1);
        line2.setBackgroundColor(lineColor1);
        // A missing begin falls back to today at 00:00:00.000, and a missing end to today at
        // 23:59:59.999. A fresh dialog therefore covers one full day with Confirm enabled.
        if (beginTime == 0) {
            calendar1.set(Calendar.HOUR, 0);
            calendar1.set(Calendar.HOUR_OF_DAY, 0);
            calendar1.set(Calendar.MINUTE, 0);
            calendar1.set(Calendar.SECOND, 0);
            calendar1.set(Calendar.MILLISECOND, 0);
            beginTime = calendar1.getTimeInMillis();
        } else {
            calendar1.setTimeInMillis(beginTime);
        }
        start_date.setText(CalendarUtils.DateMMMddyyyy(beginTime));
        startYear = calendar1.get(Calendar.YEAR);
        startMonth = calendar1.get(Calendar.MONTH);
        startDay = calendar1.get(Calendar.DAY_OF_MONTH);
        if (endTime == 0) {
            calendar2.set(Calendar.HOUR, 11);
            calendar2.set(Calendar.HOUR_OF_DAY, 23);
            calendar2.set(Calendar.MINUTE, 59);
            calendar2.set(Calendar.SECOND, 59);
            calendar2.set(Calendar.MILLISECOND, 999);
            endTime = calendar2.getTimeInMillis();
        } else {
            calendar2.setTimeInMillis(endTime);
        }
        end_date.setText(CalendarUtils.DateMMMddyyyy(endTime));
        endYear = calendar2.get(Calendar.YEAR);
        endMonth = calendar2.get(Calendar.MONTH);
        endDay = calendar2.get(Calendar.DAY_OF_MONTH);

        // A new calendar is created each time the dialog opens, and the pickers below write into
        // it.
        calendar = new GregorianCalendar();
        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog pickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        startYear = year;
                        startMonth = monthOfYear;
                        startDay = dayOfMonth;
                        // The start is the picked date at midnight. Confirm is enabled only while
                        // begin is before end; the same check runs after either date changes and
                        // once right after show.
                        calendar.set(Calendar.HOUR, 0);
                        calendar.set(Calendar.HOUR_OF_DAY, 0);
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        calendar.set(Calendar.YEAR, startYear);
                        calendar.set(Calendar.MONTH, startMonth);
                        calendar.set(Calendar.DAY_OF_MONTH, startDay);
                        beginTime = calendar.getTimeInMillis();
                        start_date.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                        if (beginTime < endTime) {
                            done.setTextColor(getResources().getColor(R.color.colorAccent));
                            done.setEnabled(true);
                        } else {
                            done.setTextColor(Color.GRAY);
                            done.setEnabled(false);
                        }
                    }
                }, startYear, startMonth, startDay);
                // The stored first-weekday value is shifted by one into the Calendar day numbering
                // (SUNDAY = 1) that the picker expects.
                pickerDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                pickerDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                pickerDialog.show();
            }
        });
        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog pickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        endYear = year;
                        endMonth = monthOfYear;
                        endDay = dayOfMonth;
                        // The end is the picked date at 23:59:59.999, so a one-day range with
                        // equal start and end dates still has begin before end and can be
                        // confirmed.
                        calendar.set(Calendar.HOUR, 11);
                        calendar.set(Calendar.HOUR_OF_DAY, 23);
                        calendar.set(Calendar.MINUTE, 59);
                        calendar.set(Calendar.SECOND, 59);
                        calendar.set(Calendar.MILLISECOND, 999);
                        calendar.set(Calendar.YEAR, endYear);
                        calendar.set(Calendar.MONTH, endMonth);
                        calendar.set(Calendar.DAY_OF_MONTH, endDay);
                        end_date.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                        endTime = calendar.getTimeInMillis();
                        if (beginTime < endTime) {
                            done.setTextColor(getResources().getColor(R.color.colorAccent));
                            done.setEnabled(true);
                        } else {
                            done.setTextColor(Color.GRAY);
                            done.setEnabled(false);
                        }
                    }
                }, endYear, endMonth, endDay);
                pickerDialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                pickerDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                pickerDialog.show();
            }
        });

        csutomBuilder.setTitle(getResources().getString(R.string.Custom_Range)).setView(inflate).
                setNegativeButton(getResources().getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        beginTime = oldBeginTime;
                        endTime = oldEndTime;
                    }
                })
                .setPositiveButton(getResources().getString(R.string.CONFIRM), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm names the range. When begin and end match an entry in allData,
                        // that entry's name from MEntity.getTypeRangetoIndex replaces the Custom
                        // Range label. The label is then compared with recurrStr entries 0 to 8 in
                        // turn to set timeTpye; if nothing matches, timeTpye is left unchanged.
                        String foramtRange = getResources().getString(R.string.Custom_Range);
                        for (int i = 0; i < allData.size(); i++) {
                            Map<Long, Long> t = allData.get(i);
                            // Later matches overwrite earlier ones, so the last entry with this
                            // begin and end wins.
                            if (t.containsKey(beginTime) && t.containsValue(endTime)) {
                                foramtRange = MEntity.getTypeRangetoIndex(i, activity);
                            }
                        }
                        if (foramtRange.equals(recurrStr[0])) {
                            timeTpye = 0;
                        } else if (foramtRange.equals(recurrStr[1])) {
                            timeTpye = 1;
                        } else if (foramtRange.equals(recurrStr[2])) {
                            timeTpye = 2;
                        } else if (foramtRange.equals(recurrStr[3])) {
                            timeTpye = 3;
                        } else if (foramtRange.equals(recurrStr[4])) {
                            timeTpye = 4;
                        } else if (foramtRange.equals(recurrStr[5])) {
                            timeTpye = 5;
                        } else if (foramtRange.equals(recurrStr[6])) {
                            timeTpye = 6;
                        } else if (foramtRange.equals(recurrStr[7])) {
                            timeTpye = 7;
                        } else if (foramtRange.equals(recurrStr[8])) {
                            timeTpye = 8;
                        }
                        // Type 0 shows the explicit dates joined by " - ", while a named period
                        // shows its name.
                        if (timeTpye == 0) {
                            String string = CalendarUtils.DateMMMddyyyy(beginTime) + " - " + CalendarUtils.DateMMMddyyyy(endTime);
                            te_time.setText(string);
                        } else {
                            te_time.setText(foramtRange);
                        }
                        alert.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismiss follows Confirm, Cancel and outside taps alike. The Cancel button
                // restores the beginTime and endTime held when the dialog opened, and the repeat
                // lock always follows the current endTime.
                isShowRepeat(endTime);
            }
        });
        AlertDialog dialog = csutomBuilder.create();
        dialog.show();
        // The positive button only exists after show, so done is fetched here and the first enable
        // check follows it.
        done = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (beginTime < endTime) {
            done.setTextColor(getResources().getColor(R.color.colorAccent));
            done.setEnabled(true);
        } else {
            done.setTextColor(Color.GRAY);
            done.setEnabled(false);
        }
    }

    /**
     * Confirm button of the most recently opened custom-range dialog; both picker callbacks enable
     * or grey it.
     */
    private Button done;

    private void isShowRepeat(long endTime) {
        // 选择时间时 判断时间如果小于当前时间，checkBox不可选，并且默认为一次性
        if (endTime < CalendarUtils.getDateCorrectToDay()) {
            re_peteat.setEnabled(false);
            cb_repeat.setEnabled(false);
            repeat = 0;
            cb_repeat.setChecked(false);
            timeTpye = 0;
        } else {
            re_peteat.setEnabled(true);
            cb_repeat.setEnabled(true);
        }
    }

    public void setAlertSize(AlertDialog dialog) {
        Display d = getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: a 1080 px wide display gives an 864 px dialog; the height is left as it was.
        p.width = (int) (d.getWidth() * 0.80);    //宽度设置为屏幕的0.8
        dialog.getWindow().setAttributes(p);  //设置生效
    }

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    /**
     * Status 0 shows a warning dialog whose button reopens the full keyboard and marks the
     * underline in the error color. Any other status hides the underline again. In both cases the
     * amount is reformatted through MEntity.myFormat and focus leaves the field.
     */
    private void KeyboardAlertDialog(int strStatus) {
        if (strStatus == 0) {
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.dialog_message));
            builder.setPositiveButton(getResources().getString(R.string.save_label), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    customKeyBoard.showKeyboardAll();
                    ed_line.setVisibility(View.VISIBLE);
                    ed_line.setBackgroundColor(getResources().getColor(R.color.amount_error));
                }
            });
            alertDialog = builder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }

        } else {
            ed_line.setVisibility(View.GONE);
            ed_line.setBackgroundColor(lineColor);
        }
        String amount = ed_amount.getText().toString();
        ed_amount.setText(MEntity.myFormat(amount + ""));
        ed_amount.clearFocus();
    }

    @Override
    public void setOnKeyboardAlertDialog(int status) {
        KeyboardAlertDialog(status);
    }

    /**
     * Builds the category suggestions on the handler after the given delay. The list has an
     * optional top all-categories row, one row per category matching the key (names translated
     * when the language is zh), and always a bottom row holding the field's current trimmed text
     * for creating a new category. The marker prefixes on these names are what the item-click
     * listener reads.
     */
    private void showCategroyView(String key, long timeMillis, int status) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String allcatrgory = activity.getString(R.string.allcatrgory);
                List<Map<String, Object>> mapList = ExpenseDBHelperUtils.selectCategoryString(activity, key, 0);
                List<CategoryDao> strings = new ArrayList<>();
                CategoryDao modelFirst = new CategoryDao();
                modelFirst.setCategoryName("*&top&*" + allcatrgory);
                modelFirst.setIconName(0);
                modelFirst.setIsSystemRecord(0);
                modelFirst.setType(-2);
                // An empty key always offers the top row. Otherwise the match is a
                // case-insensitive substring test: with a label of "All Categories", the key "cat"
                // keeps the row and "food" drops it.
                if (key == null || key.length() == 0) {
                    strings.add(modelFirst);
                } else if (allcatrgory.toLowerCase().contains(key.toLowerCase())) {
                    strings.add(modelFirst);
                }

                for (Map<String, Object> category : mapList) {
                    CategoryDao model = new CategoryDao();
                    int iconName = (int) category.get("iconName");
                    int isSystemRecord = (int) category.get("isSystemRecord");
                    String categoryName = (String) category.get("categoryName");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        categoryName = new TranslationHelper(activity).translationCategroyZh(categoryName);
                    }
                    model.setCategoryName(categoryName);
                    model.setIconName(iconName);
                    model.setIsSystemRecord(isSystemRecord);
                    model.setType(2);
                    strings.add(model);
                }
                CategoryDao modelBuuom = new CategoryDao();
                // The bottom row reads the field text when the runnable runs, not key. After the
                // 500 ms delay it reflects whatever has been typed by then.
                modelBuuom.setCategoryName("*&bottom&*" + te_category.getText().toString().trim());
                modelBuuom.setIconName(0);
                modelBuuom.setIsSystemRecord(0);
                modelBuuom.setType(0);
                strings.add(modelBuuom);
                AutoListStringCategory stringArrayAdapter = new AutoListStringCategory(activity, strings);
                te_category.setAdapter(stringArrayAdapter);
                stringArrayAdapter.getFilter().filter(null);
                // Only the touch path passes a nonzero status; keystroke rebuilds swap the adapter
                // without opening the list.
                if (status != 0) {
                    te_category.showDropDown();
                }
            }
        }, timeMillis);
    }

    /**
     * Built in a field initializer on the thread that creates the activity, so showCategroyView's
     * runnables run on that thread. Its callback handles no messages.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    /**
     * Checks whether the system keyboard is up: the gap between the root view's bottom and the
     * visible frame's bottom must exceed 100 dp. Example: at density 2.75 the threshold is 275 px,
     * so an 800 px gap returns true and a 0 px gap returns false.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 100;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* heightDiff = rootView height - status bar height (r.top) - visible frame height (r.bottom - r.top) */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        boolean isKeyboardShown = heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;

        return isKeyboardShown;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // When this callback runs the activity is kept rather than recreated. The open keyboard is
        // hidden and a fresh KeyboardUtil is built for ed_amount so it matches the new
        // configuration.
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        }
        if (ed_amount != null) {
            customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        }
    }
}
