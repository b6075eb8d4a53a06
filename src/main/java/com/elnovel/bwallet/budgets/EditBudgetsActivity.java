/*
 * Lets the user edit one saved budget: its amount, category, time range and repeat flag, then
 * writes the changes back through ExpenseDBHelperUtils and finishes with result code 1. onCreate
 * loads the budget row chosen by the "_id" extra, sets up the form and works out which time-range
 * entry to show. After that, listeners update the shared fields: defaultCategory,
 * defaultCategoryId, timeTpye, beginTime, endTime and repeat. The save branch of onClick reads all
 * of these fields. A custom number keyboard (KeyboardUtil) handles amount entry.
 * dispatchTouchEvent and onBackPressed hide that keyboard. The category box refills its dropdown
 * from the database through showCategroyView.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtil;
import com.elnovel.bwallet.view.MyAutoCompleteTextView;
import com.elnovel.bwallet.view.MyKeyBoardView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

/**
 * Also serves as the OnKeyboardAlertDialog callback target, so the keyboard helper can report
 * amount errors back through setOnKeyboardAlertDialog.
 */
public class EditBudgetsActivity extends BaseHomeActivity implements View.OnClickListener, OnKeyboardAlertDialog {
    private Activity activity;
    private String[] recurrStr;
    private String defaultCategory;
    private RelativeLayout re_time, re_peteat, re_clear;
    /**
     * timeTpye indexes recurrStr; position 0 is the custom-range entry. oldTpye holds the index
     * found at load time, and save compares against it to choose the update call. repeat is kept
     * at 0 or 1 and mirrors cb_repeat. A defaultCategoryId of 0 means the all-categories choice,
     * and -1 is set when a typed name matches no category.
     */
    private int timeTpye, startYear, startMonth, startDay, endDay, endYear, endMonth, repeat, _id, oldTpye, rollover, defaultCategoryId;
    private CheckBox cb_repeat;

    private RecurringAdapter recurringAdapter;
    private AlertDialog.Builder builder;
    private AlertDialog alert, alertDialog;
    private TextView te_time, ed_line;
    private Button done;
    private MyAutoCompleteTextView te_category;
    private EditText ed_amount;
    private MyKeyBoardView mKeyboardView;
    /**
     * mRect is refilled with the keyboard view's bounds on every touch while the keyboard is up.
     * mRect1 is a fixed area under the status bar that dispatchTouchEvent also excludes from
     * hiding the keyboard.
     */
    private Rect mRect = new Rect(), mRect1 = new Rect();
    /**
     * Set just before the database write, so a second tap on save does nothing once a save has
     * started.
     */
    private boolean isSaveing;
    /**
     * Each map pairs a range start time with its end time; the custom-range confirm button
     * searches it to see whether a picked range equals a predefined one.
     */
    public List<Map<Long, Long>> allData;
    public double amount = 0;
    private int textColor, lineColor, textColor1, lineColor1;
    private List<Map<String, Object>> mBudget;
    private KeyboardUtil customKeyBoard;
    /**
     * The callback returns false, so the Runnables posted by showCategroyView run as normal.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_budget);
        activity = EditBudgetsActivity.this;
        // Reset on every create so that save works again for a new instance.
        isSaveing = false;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolbar.setTitle("");
        TextView title = findViewById(R.id.title), save = findViewById(R.id.save);
        int bg, editselectAll;
        Drawable cancel, category, timeRange;
        // The theme also decides which keyboard view instance is used. The light and dark layouts
        // each have their own view, and dispatchTouchEvent measures whichever one is picked here.
        if (Utils.isLightMode(activity)) {
            mKeyboardView = (MyKeyBoardView) activity.findViewById(R.id.keyboardview);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            bg = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            editselectAll = ContextCompat.getColor(activity, R.color.editselectAll);
            cancel = ContextCompat.getDrawable(activity, R.drawable.actionbar_cancel);
            category = ContextCompat.getDrawable(activity, R.drawable.category);
            timeRange = ContextCompat.getDrawable(activity, R.drawable.time_range);
            lineColor1 = ContextCompat.getColor(activity, R.color.black_gray);
        } else {
            mKeyboardView = (MyKeyBoardView) activity.findViewById(R.id.keyboardview_dark);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            bg = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            editselectAll = ContextCompat.getColor(activity, R.color.dark_line);
            cancel = ContextCompat.getDrawable(activity, R.drawable.dark_cancel);
            category = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            timeRange = ContextCompat.getDrawable(activity, R.drawable.dark_time_range);
            lineColor1 = ContextCompat.getColor(activity, R.color.dark_line1);
        }
        title.setTextColor(textColor);
        save.setTextColor(textColor);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        title.setText(activity.getResources().getString(R.string.edit_budget));
        ((RelativeLayout) findViewById(R.id.re1)).setBackgroundColor(bg);
        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));

        Intent intent = getIntent();
        // Without the extra, _id is 0 and mBudget is never loaded. The steps below read
        // mBudget.get(0) directly, so this screen needs a positive id that has a stored row.
        _id = intent.getIntExtra("_id", 0);
        if (_id > 0) {
            mBudget = ExpenseDBHelperUtils.selectBudgetsByIdOne(activity, _id);
        }
        // Loaded once per screen; showCustomDialog's confirm step reads this snapshot rather than
        // querying again.
        allData = MEntity.getBugTypeStartTimeAll();
        re_time = findViewById(R.id.re_time);
        re_peteat = findViewById(R.id.re_repeat);
        ed_amount = findViewById(R.id.editText);
        te_category = findViewById(R.id.te_category);
        te_time = findViewById(R.id.te_time);
        cb_repeat = (CheckBox) findViewById(R.id.checkBox1);
        re_clear = findViewById(R.id.clear);
        ed_line = (TextView) findViewById(R.id.line7);
        ed_line.setVisibility(View.GONE);
        te_category.setTextColor(textColor);
        te_time.setTextColor(textColor);
        ed_amount.setTextColor(textColor);
        ed_amount.setHighlightColor(editselectAll);
        re_peteat.setOnClickListener(this);
        re_time.setOnClickListener(this);
        re_clear.setOnClickListener(this);

        TextView textView37 = findViewById(R.id.textView37), textView38 = findViewById(R.id.textView38);
        textView37.setTextColor(textColor);
        textView38.setTextColor(textColor1);

        ((ImageView) findViewById(R.id.iv1)).setImageDrawable(cancel);
        findViewById(R.id.line1).setBackgroundColor(lineColor);
        findViewById(R.id.line2).setBackgroundColor(lineColor);

        ImageView imageView1 = (ImageView) findViewById(R.id.imageView1), imageView2 = findViewById(R.id.imageView2);
        imageView1.setImageDrawable(category);
        imageView2.setImageDrawable(timeRange);
        recurrStr = getResources().getStringArray(R.array.budget_time);
        // For Chinese UI language, the stored category name is translated and written back into
        // the row map, so defaultCategory below takes the translated text.
        String categoryName = (String) mBudget.get(0).get("categoryName");
        if (MyApplication.configuration_Language.equals("zh")) {
            TranslationHelper translationHelper = new TranslationHelper(activity);
            categoryName = translationHelper.translationCategroyZh(categoryName);
            mBudget.get(0).put("categoryName", categoryName);
        }
        defaultCategoryId = (Integer) mBudget.get(0).get("category");
        defaultCategory = (String) mBudget.get(0).get("categoryName");
        // The numeric columns are unboxed from Object; typeRange is the stored range index, which
        // is never above 4 because save subtracts 4 from larger values.
        timeTpye = (int) (Integer) mBudget.get(0).get("typeRange");
        repeat = (int) (Integer) mBudget.get(0).get("isRepeat");
        beginTime = (long) mBudget.get(0).get("startDate");
        endTime = (long) mBudget.get(0).get("endDate");
        // The amount goes through MEntity.myFormat for display; the touch listener and save later
        // strip its commas before parsing.
        ed_amount.setText(MEntity.myFormat(mBudget.get(0).get("amount").toString()));
        // A rectangle one toolbar-height square, placed at the left edge directly under the status
        // bar; touches landing inside it leave the custom keyboard open.
        mRect1.left = 0;
        mRect1.top = MyApplication.statusBarHeight;
        int tooBar = (int) MyApplication.tooBarHeight;
        mRect1.right = tooBar;
        mRect1.bottom = MyApplication.statusBarHeight + tooBar;
        te_category.setText(defaultCategory);
        // Both bounds are computed from the current clock for the stored range type, so a budget
        // saved for the current period shows its preset label.
        long bugTypeEndTimeNew = MEntity.getBugTypeEndTimeNew(timeTpye, System.currentTimeMillis());
        long bugTypeStartTimeNew = MEntity.getBugTypeStartTimeNew(timeTpye, System.currentTimeMillis());
        if (beginTime == bugTypeStartTimeNew && endTime == bugTypeEndTimeNew) {
            te_time.setText(recurrStr[timeTpye]);
        } else {
            // If the stored range begins one millisecond after the current period of the same type
            // ends, the label four entries further on is shown. For example, stored type 2 becomes
            // index 6, and save maps 6 back to 2. Any other range is shown as a literal "start -
            // end" date text.
            if (bugTypeEndTimeNew + 1 == beginTime) {
                this.timeTpye = timeTpye + 4;
                te_time.setText(recurrStr[timeTpye]);
            } else {
                String text;
                text = CalendarUtils.DateMMMddyyyy(beginTime) + " - " + CalendarUtils.DateMMMddyyyy(endTime);
                te_time.setText(text);
            }
        }
        // Captured before isShowRepeat runs, so for a range that has already ended oldTpye keeps
        // the loaded index even though isShowRepeat sets timeTpye to 0.
        oldTpye = timeTpye;
        // This must run before the checkbox is set. For an ended range it forces repeat to 0, so
        // the repeat == 1 test on the next line then leaves the box unchecked.
        isShowRepeat(endTime);
        if (repeat == 1) cb_repeat.setChecked(true);

        recurringAdapter = new RecurringAdapter(activity, recurrStr);
        // The adapter's highlighted row starts at the index worked out above, which may be 0 if
        // isShowRepeat reset it.
        recurringAdapter.setCurPosition(timeTpye);
        // This instance is replaced in onConfigurationChanged, so always reach the keyboard
        // through the field and never through a cached copy.
        customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        // Returning true consumes every touch, so the EditText's own touch handling never runs.
        // The custom keyboard is shown only on ACTION_UP, and only if it is not already visible.
        ed_amount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    String quantityStr = ed_amount.getText().toString();
                    // Grouping commas are removed before editing, so "1,250.50" becomes "1250.50"
                    // and the caret goes to the end of the text.
                    ed_amount.setText(quantityStr.replace(",", ""));
                    ed_amount.setSelection(ed_amount.getText().length());
                    ed_amount.requestFocus();
                    ed_amount.setInputType(InputType.TYPE_CLASS_NUMBER);
                    ed_line.setBackgroundColor(lineColor);
                    if (customKeyBoard != null) {
                        if (!customKeyBoard.isCustomKeyboardVisible()) {
                            // The static KeyboardUtil.isAllSearch flag chooses which of the two
                            // keyboard layouts is shown.
                            if (KeyboardUtil.isAllSearch) {
                                customKeyBoard.showKeyboard();
                            } else {
                                customKeyBoard.showKeyboardAll();
                            }
                        }
                    }
                }
                return true;
            }
        });
        // Shown at the start because the amount field is already filled from the stored row.
        re_clear.setVisibility(View.VISIBLE);
        // The clear button is visible only while the amount text is not empty.
        ed_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        // On touch-down, the custom keyboard is closed first. If the system keyboard is not up, a
        // valid category name (or the all-categories label) is moved from the text into the hint
        // and the text is cleared, so the dropdown lists every category. The list is rebuilt and
        // shown after 500 ms. Returning false lets the view handle the touch too.
        te_category.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (customKeyBoard.isCustomKeyboardVisible()) {
                    customKeyBoard.hideKeyboard();
                }
                String categroy = te_category.getText().toString().trim();
                te_category.setTextColor(textColor);
                boolean keyboardShown = isKeyboardShown(getWindow().getDecorView().findViewById(android.R.id.content));
                if (!keyboardShown) {
                    if (te_category.getText() != null && categroy.length() > 0) {

                        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, categroy, 0);
                        // A text holding the all-categories label has no database row, so it is
                        // checked before the lookup result is used.
                        if (categroy.contains(getResources().getString(R.string.allcatrgory))) {
                            te_category.setHint(categroy);
                            te_category.setText("");
                        } else if (list.size() > 0) {
                            te_category.setHint(categroy);
                            te_category.setText("");
                        }
                    } else {
                        te_category.setHint(categroy);
                        te_category.setText("");

                    }
                }
                if (te_category.getText() != null) {
                    te_category.setSelection(te_category.getText().toString().trim().length());
                }
                showCategroyView(te_category.getText().toString(), 500, 1);
            }

            return false;
        });

        // Each edit rebuilds the dropdown adapter at once (delay 0, thread 0) without forcing it
        // open; the key is passed through Utils.turnSQLString before it reaches the category
        // query.
        te_category.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showCategroyView(Utils.turnSQLString(s.toString()), 0, 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The chosen row's text carries a marker. The "*&top&*" prefix selects all categories with
        // id 0. The "*&bottom&*" prefix opens the create-category screen with the typed name,
        // using request code 1. Any other text is looked up by name to get its id.
        te_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.closeInputMethodManage(activity);
                String cateName = te_category.getText().toString();
                if (te_category.getText() == null) {
                    return;
                }
                te_category.clearFocus();
                if (cateName.contains("*&top&*")) {
                    defaultCategory = cateName.replace("*&top&*", "");
                    defaultCategoryId = 0;
                    te_category.setText(defaultCategory);
                } else if (cateName.contains("*&bottom&*")) {
                    Intent intent = new Intent();
                    intent.putExtra("ex_in", 0);
                    intent.putExtra("cate_name", cateName.replace("*&bottom&*", ""));
                    if (Utils.isTablet(activity)) {
                        intent.setClass(activity, CreateCategoryLargeActivity.class);
                    } else {
                        intent.setClass(activity, CreateCategoryActivity.class);
                    }
                    // The field is emptied and the new name kept as its hint; onActivityResult
                    // fills in the real name and id when the create screen returns code 210.
                    startActivityForResult(intent, 1);
                    te_category.setText("");
                    te_category.setHint(cateName.replace("*&bottom&*", ""));
                } else {
                    te_category.setText(cateName);
                    te_category.setHint(cateName);
                    Utils.closeInputMethodManage(activity);
                    List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, cateName, 0);
                    if (list.size() > 0) {
                        defaultCategory = cateName;
                        defaultCategoryId = (int) list.get(0).get("_id");
                    }
                }
            }
        });
        // On losing focus, the typed text is checked only when there is a hint. The all-categories
        // label sets id 0. A name with no matching row is shown in red and leaves defaultCategory
        // and defaultCategoryId unchanged. A known name takes the id of the first matching row.
        te_category.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (te_category.getHint() != null && te_category.getHint().length() > 0) {
                        String categroy = te_category.getText().toString();
                        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, categroy, 0);
                        te_category.setTextColor(textColor);
                        if (categroy.contains(getResources().getString(R.string.allcatrgory))) {
                            te_category.setText(categroy);
                            te_category.setHint(categroy);
                            defaultCategoryId = 0;
                            defaultCategory = categroy;
                        } else if (list.size() <= 0) {
                            te_category.setTextColor(ContextCompat.getColor(activity, R.color.red_text));
                            te_category.setText(categroy);
                        } else {
                            te_category.setText(categroy);
                            te_category.setHint(categroy);
                            defaultCategoryId = (int) list.get(0).get("_id");
                            defaultCategory = categroy;
                        }
                    }
                }
            }
        });
        save.setOnClickListener(this);
        // When the keyboard hides and the box takes focus, the text is confirmed if it names a
        // category. An empty box is refilled from its hint, but only when the hint is the
        // all-categories label or an existing category. Focus is cleared only in those cases,
        // which also fires the focus-loss check above.
        te_category.setOnKeyBoardHideListener(new MyAutoCompleteTextView.OnKeyBoardHideListener() {

            @Override
            public void onKeyHide(int keyCode, KeyEvent event) {
                if (te_category.requestFocus()) {
                    if (te_category.getText() != null && te_category.getText().toString().length() > 0) {
                        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, te_category.getText().toString(), 0);
                        if (list.size() > 0) {
                            te_category.setText(te_category.getText().toString());
                            te_category.clearFocus();
                        }
                    } else {
                        if (te_category.getHint().equals(getResources().getString(R.string.allcatrgory))) {
                            te_category.setText(te_category.getHint().toString());
                            te_category.clearFocus();
                        } else {
                            List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, te_category.getHint().toString(), 0);
                            if (list.size() > 0) {
                                te_category.setText(te_category.getHint().toString());
                                te_category.clearFocus();
                            }
                        }

                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Single click handler for the clear button, the repeat row, the time-range row and the
        // toolbar save text.
        switch (v.getId()) {
            case R.id.clear:
                // Clearing the text also hides re_clear through the amount TextWatcher, and the
                // custom keyboard opens so a new amount can be typed straight away.
                ed_amount.setText("");
                if (customKeyBoard != null) {
                    if (!customKeyBoard.isCustomKeyboardVisible()) {
                        customKeyBoard.showKeyboard();
                    }
                }
                re_clear.setVisibility(View.GONE);
                break;
            case R.id.re_repeat:
                // Toggles between 0 and 1. The row can't be clicked after isShowRepeat has
                // disabled it, so repeat stays 0 for ranges that have ended.
                if (repeat == 0) {
                    repeat = 1;
                    cb_repeat.setChecked(true);
                } else {
                    repeat = 0;
                    cb_repeat.setChecked(false);
                }
                break;
            case R.id.re_time:
                // A fresh list dialog is inflated on each click, but it reuses the single
                // recurringAdapter, moving its highlighted row to the current timeTpye.
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recurring_listview, null);
                ListView mListView = view.findViewById(R.id.dialog_listview);
                recurringAdapter.setCurPosition(timeTpye);
                mListView.setAdapter(recurringAdapter);
                mListView.setOnItemClickListener((parent, view1, position, id) -> {
                    // Row 0 opens the custom date dialog. Any other row sets timeTpye to that
                    // position and recomputes beginTime and endTime for the current period of that
                    // type.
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
                // alert holds this list dialog so the row click handler above can dismiss it.
                alert = new AlertDialog.Builder(activity).setView(view).create();
                alert.show();
                alert.setCanceledOnTouchOutside(true);

                break;

            case R.id.save:
                if (!isSaveing) {
                    // Commas are removed and an empty text becomes "0.00". For example, "1,250.5"
                    // parses as 1250.5, while "" and unparsable text such as "." both end as
                    // amount 0 and stop with the enter-amount toast.
                    String quantityStr = ed_amount.getText().toString();
                    quantityStr = quantityStr.replace(",", "");
                    if (quantityStr == null || quantityStr.length() <= 0) {
                        quantityStr = "0.00";
                    }
                    try {
                        amount = Utils.mFormat(new BigDecimal(quantityStr));
                    } catch (NumberFormatException e) {
                        amount = 0;
                    }
                    if (amount == 0) {
                        Toast.makeText(activity, activity.getString(R.string.Please_enter_amount),
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (amount < 0) {
                        // A negative amount typed with a minus sign is rejected with a toast and
                        // nothing is saved.
                        boolean contains = ed_amount.getText().toString().contains("-");
                        if (contains) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.dialog_message),
                                    Toast.LENGTH_SHORT).show();

                            return;
                        }
                        KeyboardAlertDialog(0);
                    }
                    // The category is resolved in this order: text holding the all-categories
                    // label gives id 0, then a non-empty text is looked up by name, then the hint
                    // is looked up. A failed lookup sets id -1, shows a toast and returns before
                    // isSaveing is set, so the user can correct the name and save again.
                    if (te_category.getText().toString().contains(getResources().getString(R.string.allcatrgory))) {
                        defaultCategoryId = 0;
                    } else if (te_category.getText() != null && te_category.getText().toString().trim().length() > 0) {
                        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, te_category.getText().toString(), 0);
                        if (list.size() <= 0) {
                            defaultCategoryId = -1;
                            Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            defaultCategoryId = (int) list.get(0).get("_id");
                        }
                    } else if (te_category.getHint() != null && te_category.getHint().toString().trim().length() > 0) {
                        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, te_category.getHint().toString(), 0);
                        if (list.size() <= 0) {
                            defaultCategoryId = -1;
                            Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            defaultCategoryId = (int) list.get(0).get("_id");
                        }
                    }
                    isSaveing = true;
                    // rollover keeps the index as shown; timeTpye is then reduced into the stored
                    // range. For example, index 7 saves typeRange 3 with rollover 7, while index 3
                    // saves 3 with rollover 3.
                    rollover = timeTpye;
                    // A range type changed since load goes through updateBudgetItemPro, and an
                    // unchanged one through updateBudgetItem; both get the same arguments,
                    // including the adjusted timeTpye.
                    if (oldTpye != timeTpye) {
                        if (timeTpye > 4) {
                            timeTpye = timeTpye - 4;
                        }
                        ExpenseDBHelperUtils.updateBudgetItemPro(activity, _id, "" + amount, 0, defaultCategoryId,
                                beginTime, endTime, repeat, timeTpye, rollover, "");
                    } else {
                        if (timeTpye > 4) {
                            timeTpye = timeTpye - 4;
                        }
                        ExpenseDBHelperUtils.updateBudgetItem(activity, _id, "" + amount, 0, defaultCategoryId,
                                beginTime, endTime, repeat, timeTpye, rollover, "");
                    }
                    // After the write, widgets are refreshed and result code 1 goes back to the
                    // caller before the screen finishes.
                    Utils.refreshWidget(activity, true, false, false);
                    Intent inte = new Intent();
                    setResult(1, inte);
                    finish();
                    Log.e("Tag", "ed_amount:" + quantityStr + " defaultCategoryId：" + defaultCategoryId + " oldTpye:" + oldTpye + " timeTpye:" + timeTpye + " repeat:" + repeat + " beginTime：" + beginTime + " endTime：" + endTime);
                }

                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 210 from the create-category screen (request 1) returns the new category's name and
        // id. The name is translated for Chinese the same way as in onCreate, then shown as the
        // confirmed choice.
        if (requestCode == 1 && resultCode == 210) {
            defaultCategory = data.getStringExtra("categoryName");
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                defaultCategory = translationHelper.translationCategroyZh(defaultCategory);
            }
            defaultCategoryId = data.getIntExtra("categoryId", 0);
            te_category.setText(defaultCategory);
            te_category.setTextColor(textColor);
            te_category.clearFocus();
        }
        // The later "name" handling needs extras, so a result without data or extras ends here.
        if (data == null || data.getExtras() == null) {
            return;
        }
        // A "name" extra puts that text in the box. Its hint becomes the name if a category row
        // has it, and otherwise the current default. An empty name restores the current default
        // category.
        if (data.getExtras().containsKey("name")) {
            String category = data.getStringExtra("name");
            if (category != null) {
                if (category.length() > 0) {
                    List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryByName(activity, category, 0);
                    te_category.setText(category);
                    if (list.size() > 0) {
                        te_category.setHint(category);
                    } else {
                        te_category.setHint(defaultCategory);
                    }
                } else {
                    te_category.setText(defaultCategory);
                    te_category.setHint(defaultCategory);
                    te_category.setTextColor(textColor);
                }
            }
        }
    }


    /**
     * A value of 0 means no range is set yet; showCustomDialog then fills in today's start or end.
     * Otherwise these hold epoch milliseconds from the stored row, the preset list or the date
     * pickers.
     */
    private long beginTime = 0, endTime = 0;

    @Override
    public void onBackPressed() {
        // Back closes the custom keyboard first; only a second press, with the keyboard hidden,
        // leaves the screen.
        if (customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        } else {
            finish();
        }
    }

    /**
     * While the custom keyboard is visible, a touch-down outside both the keyboard bounds and
     * mRect1 hides it. The event is always passed on, so the touched view still gets it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        if (customKeyBoard != null) {
            if (customKeyBoard.isCustomKeyboardVisible()) {
                int[] point = new int[2];
                // The keyboard bounds are measured on each event, so they follow layout changes
                // such as rotation without being cached.
                mKeyboardView.getLocationOnScreen(point);
                mRect.left = point[0];
                mRect.top = point[1];
                mRect.right = point[0] + mKeyboardView.getWidth();
                mRect.bottom = point[1] + mKeyboardView.getHeight();
                int x = (int) event.getX(), y = (int) event.getY();
                if (action == MotionEvent.ACTION_DOWN) {
                    if (!mRect.contains(x, y) && !mRect1.contains(x, y)) {
                        customKeyBoard.hideKeyboard();
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Builds the custom-range dialog. The start and end labels open date pickers that write
     * beginTime and endTime directly. Confirm maps the picked pair to a preset index when one
     * matches. The confirm button is enabled only while beginTime is before endTime.
     */
    private void showCustomDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        final long oldBeginTime = beginTime, oldEndTime = endTime;
        View v = LayoutInflater.from(activity).inflate(R.layout.custom_range_dialog, null);
        TextView tView = v.findViewById(R.id.start_date), textView = v.findViewById(R.id.end_date),
                tex1 = v.findViewById(R.id.textView1), tex2 = v.findViewById(R.id.textView2);
        Calendar c = Calendar.getInstance(), end = Calendar.getInstance();
        textView.setTextColor(textColor);
        tView.setTextColor(textColor);
        tex1.setTextColor(textColor1);
        tex2.setTextColor(textColor1);
        View line1 = v.findViewById(R.id.line1), line2 = v.findViewById(R.id.line2);
        line1.setBackgroundColor(lineColor1);
        line2.setBackgroundColor(lineColor1);
        // With no start yet, the range starts today at 00:00:00.000. Both HOUR and HOUR_OF_DAY are
        // set so that the AM/PM field can't move the result into the afternoon.
        if (beginTime == 0) {
            c.set(Calendar.HOUR, 0);
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            beginTime = c.getTimeInMillis();
        } else {
            c.setTimeInMillis(beginTime);
        }
        tView.setText(CalendarUtils.DateMMMddyyyy(beginTime));
        // The picked parts seed the start DatePickerDialog, so it opens on the current start date;
        // Calendar.MONTH is zero-based, as the dialog expects.
        startYear = c.get(Calendar.YEAR);
        startMonth = c.get(Calendar.MONTH);
        startDay = c.get(Calendar.DAY_OF_MONTH);
        // With no end yet, the range ends today at 23:59:59.999, so a one-day range covers the
        // whole day.
        if (endTime == 0) {
            end.set(Calendar.HOUR, 11);
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            end.set(Calendar.MILLISECOND, 999);
            endTime = end.getTimeInMillis();
        } else {
            end.setTimeInMillis(endTime);
        }
        textView.setText(CalendarUtils.DateMMMddyyyy(endTime));
        endYear = end.get(Calendar.YEAR);
        endMonth = end.get(Calendar.MONTH);
        endDay = end.get(Calendar.DAY_OF_MONTH);
        // One calendar is shared by both pickers. Each callback sets the time fields and then
        // year, month and day, so values left over from the other picker never leak into the
        // result.
        calendar = new GregorianCalendar();
        tView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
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
                        beginTime = calendar.getTimeInMillis();
                        tView.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
                        // The confirm button follows each pick. For example, a start and end on
                        // the same day (00:00 and 23:59:59.999) keeps it enabled, but a start
                        // after the end greys it out and disables it.
                        if (beginTime < endTime) {
                            done.setTextColor(getResources().getColor(R.color.colorAccent));
                            done.setEnabled(true);
                        } else {
                            done.setTextColor(Color.GRAY);
                            done.setEnabled(false);
                        }
                    }
                }, startYear, startMonth, startDay);
                // setFirstDayOfWeek takes Calendar day constants, where SUNDAY is 1, hence the +1
                // on the stored setting.
                dialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                dialog.show();
            }
        });
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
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
                        textView.setText(CalendarUtils.DateMMMddyyyy(calendar.getTimeInMillis()));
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
                dialog.getDatePicker().setFirstDayOfWeek(MyApplication.firstWeekDay + 1);
                dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                dialog.show();
            }
        });
        dialog.setTitle(activity.getString(R.string.Custom_Range)).setView(v).setNegativeButton(activity.getString(R.string.cancel_label), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                beginTime = oldBeginTime;
                endTime = oldEndTime;
            }
        }).setPositiveButton(activity.getString(R.string.CONFIRM), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirm starts from the Custom_Range label. It becomes a preset's label when
                // some allData entry has beginTime as a key and endTime as a value, and the last
                // such index wins. That label is then matched against recurrStr to set timeTpye.
                // With no match, timeTpye changes only if the Custom_Range text equals one of the
                // recurrStr entries.
                String newstring = activity.getResources().getString(R.string.Custom_Range);
                for (int i = 0; i < allData.size(); i++) {
                    Map<Long, Long> map = allData.get(i);
                    if (map.containsKey(beginTime) && map.containsValue(endTime)) {
                        newstring = MEntity.getTypeRangetoIndex(i, activity);
                    }
                }
                if (newstring.equals(recurrStr[0])) {
                    timeTpye = 0;
                } else if (newstring.equals(recurrStr[1])) {
                    timeTpye = 1;
                } else if (newstring.equals(recurrStr[2])) {
                    timeTpye = 2;
                } else if (newstring.equals(recurrStr[3])) {
                    timeTpye = 3;
                } else if (newstring.equals(recurrStr[4])) {
                    timeTpye = 4;
                } else if (newstring.equals(recurrStr[5])) {
                    timeTpye = 5;
                } else if (newstring.equals(recurrStr[6])) {
                    timeTpye = 6;
                } else if (newstring.equals(recurrStr[7])) {
                    timeTpye = 7;
                } else if (newstring.equals(recurrStr[8])) {
                    timeTpye = 8;
                }
                // Index 0 shows the literal date range and any other index shows its preset label;
                // save later maps indexes above 4 back down.
                if (timeTpye == 0) {
                    String text = CalendarUtils.DateMMMddyyyy(beginTime) + " - " + CalendarUtils.DateMMMddyyyy(endTime);
                    te_time.setText(text);
                } else {
                    te_time.setText(recurrStr[timeTpye]);
                }
                alert.dismiss();
            }
        });
        // Runs however the dialog closes, including cancel. The cancel button restores the range
        // held when the dialog opened, and repeat is then rechecked against the current range.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isShowRepeat(endTime);
            }
        });
        AlertDialog customDialog = dialog.create();
        customDialog.show();
        // The positive button exists only after show(), so done is fetched here. Its first enabled
        // state comes from the starting range, before any pick is made.
        done = customDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (beginTime < endTime) {
            done.setTextColor(getResources().getColor(R.color.colorAccent));
            done.setEnabled(true);
        } else {
            done.setTextColor(Color.GRAY);
            done.setEnabled(false);
        }

    }

    /**
     * A range ending before the time CalendarUtils.getDateCorrectToDay returns can't repeat. The
     * repeat row and checkbox are disabled, repeat is cleared and timeTpye is forced to 0. Later
     * ranges enable both controls again but leave repeat as it was.
     */
    private void isShowRepeat(long endTime) {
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

    private Calendar calendar;

    /**
     * Error code 0 shows a message dialog; pressing its button reopens the full keyboard and shows
     * the amount underline in the error colour. Any other code hides that underline. Either way,
     * the amount text is reformatted with MEntity.myFormat and loses focus.
     */
    private void KeyboardAlertDialog(int errorCode) {
        if (errorCode == 0) {
            builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.dialog_message));
            builder.setPositiveButton(activity.getString(R.string.done_label), new DialogInterface.OnClickListener() {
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
        String quantityStr = ed_amount.getText().toString();
        ed_amount.setText(MEntity.myFormat("" + quantityStr));
        ed_amount.clearFocus();
    }

    /**
     * Entry point for OnKeyboardAlertDialog; it just forwards the code to KeyboardAlertDialog.
     */
    @Override
    public void setOnKeyboardAlertDialog(int errorCode) {
        KeyboardAlertDialog(errorCode);
    }

    /**
     * Posts the rebuild on the main-thread handler after the given delay. The list holds the
     * all-categories item (prefixed "*&top&*") when the key is empty or found in that label
     * ignoring case, then the matching database categories, then a "*&bottom&*" item for creating
     * the typed name. A non-zero thread opens the dropdown unless the activity is finishing.
     */
    private void showCategroyView(String key, long delayed, int thread) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String allCategory = getResources().getString(R.string.allcatrgory);
                List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryString(activity, key, 0);
                List<CategoryDao> categoryDaos = new ArrayList<>();
                CategoryDao top = new CategoryDao();
                // The marker prefix lets onItemClick tell this row from a real category; type -2
                // sets it apart from the database rows (2) and the footer (0).
                top.setCategoryName("*&top&*" + getResources().getString(R.string.allcatrgory));
                top.setIconName(0);
                top.setIsSystemRecord(0);
                top.setType(-2);
                if (key == null || key.length() == 0) {
                    categoryDaos.add(top);
                } else {
                    if (allCategory.toLowerCase().contains(key.toLowerCase())) {
                        categoryDaos.add(top);
                    }
                }

                for (Map<String, Object> map : list) {
                    CategoryDao categoryDao = new CategoryDao();
                    int categoryImage = (int) map.get("iconName");
                    int isSystemRecord = (int) map.get("isSystemRecord");
                    String categoryName = (String) map.get("categoryName");
                    // The same Chinese translation as onCreate, so the names in the list match the
                    // text that onItemClick later looks up.
                    if (MyApplication.configuration_Language.equals("zh")) {
                        TranslationHelper translationHelper = new TranslationHelper(activity);
                        categoryName = translationHelper.translationCategroyZh(categoryName);
                    }
                    categoryDao.setCategoryName(categoryName);
                    categoryDao.setIconName(categoryImage);
                    categoryDao.setIsSystemRecord(isSystemRecord);
                    categoryDao.setType(2);
                    categoryDaos.add(categoryDao);
                }
                CategoryDao topFooter = new CategoryDao();
                // The footer is built from the box's live text when the Runnable runs, not from
                // key, so it reflects edits made during the delay and skips the SQL escaping done
                // to key.
                topFooter.setCategoryName("*&bottom&*" + te_category.getText().toString().trim());
                topFooter.setIconName(0);
                topFooter.setIsSystemRecord(0);
                topFooter.setType(0);
                categoryDaos.add(topFooter);
                AutoListStringCategory adapter = new AutoListStringCategory(activity, categoryDaos);
                te_category.setAdapter(adapter);
                // A null constraint makes the adapter filter with no constraint before the
                // dropdown is shown.
                adapter.getFilter().filter(null);
                if (thread != 0) {
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    te_category.showDropDown();
                }
            }
        }, delayed);
    }

    /**
     * Treats the system keyboard as shown when the visible frame's bottom is more than 100 dp
     * above the root view's bottom. For example, at density 2.0 the threshold is 200 px, so a root
     * bottom of 1800 and a visible bottom of 1100 give 700 and return true.
     */
    private boolean isKeyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The old keyboard helper is hidden and then replaced with a new one bound to the same
        // amount field, so that it is set up again for the new configuration.
        if (customKeyBoard != null) {
            if (customKeyBoard.isCustomKeyboardVisible()) {
                customKeyBoard.hideKeyboard();
            }
        }
        if (ed_amount != null) {
            customKeyBoard = new KeyboardUtil(activity, activity, ed_amount, ed_amount, true);
        }
    }

}
