/*
 * Lets the user enter an amount for each of several categories whose ids arrive in the launching
 * intent, then hands the amounts back as the activity result. onCreate reads every category on a
 * single worker thread, keeps those whose "_id" is in the passed id list, and posts a message
 * whose handler builds one input row per kept category in setViewList. Each amount field is driven
 * by a custom numeric keyboard (KeyboardUtilPro), which calls back into setOnKeyNextInterface to
 * move between fields and into setOnKeyboardAlertDialog to flag a field. mDataList, mViewList,
 * editTexts and lines are filled in the same row order, so one index names the same category in
 * all of them.
 */
package com.elnovel.bwallet.setting.category;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.KeyBoardSumInterface;
import com.elnovel.bwallet.expinterface.OnKeyNextInterface;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialogPro;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.elnovel.bwallet.view.KeyboardUtilPro;
import com.elnovel.bwallet.view.MyKeyBoardView;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 拆分金额页面：为所选的多个类别分别输入金额，并返回结果
 */
public class SplitAmountActivity extends BaseHomeActivity implements KeyBoardSumInterface, OnKeyboardAlertDialogPro,
        OnKeyNextInterface {

    /**
     * Replaced whenever a field is touched or a dialog is confirmed; the newest instance is the
     * one checked by back presses and touch dispatch.
     */
    private KeyboardUtilPro customKeyBoard;// 自定义键盘工具类
    private ScrollView scrollView;
    private LayoutInflater inflater;
    private int textColor, lineColor, edtiHintColor;
    /**
     * mList holds every category read from the database, mDataList the subset picked by the
     * intent's ids (in database order), mReturnList the maps built on save.
     */
    private List<Map<String, Object>> mDataList, mReturnList, mList;
    /**
     * One inflated row per entry of mDataList, at the same index.
     */
    private List<LinearLayout> mViewList;
    private LinearLayout mRootLayout;
    /**
     * Replaced in onCreate by the "list" extra; contains() compares its boxed Integers with the
     * autoboxed category id.
     */
    protected ArrayList list = new ArrayList();
    /**
     * Pixel height of one row; row n is scrolled to offset n * childrenHeight.
     */
    private int childrenHeight;
    protected TextView title, save;
    /**
     * Message code the background load posts so the handler builds the rows.
     */
    protected static int MSG_SUCCESS = 1;
    private MyKeyBoardView mKeyboardView;
    private Activity activity;
    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;
    /**
     * Underline and field of the row being edited or last flagged by save.
     */
    private TextView clickLine;
    private EditText clickEdit;
    /**
     * Single worker so the database read runs off the UI thread; shut down in onDestroy.
     */
    protected ExecutorService myThread = Executors.newSingleThreadExecutor();
    /**
     * Cleared by save when a negative amount is found, which keeps the activity open.
     */
    private boolean index_negative = true;// 默认可点击保存，判读当前输入有效性
    /**
     * The field touch listener only acts while this is true; every ACTION_UP and each dialog
     * button sets it back to true.
     */
    private boolean isStopOnTouch = true;// 默认可点击输入框 改变背景选中状态

    /**
     * Created on the UI thread with no explicit Looper, so the callback runs there and setViewList
     * may touch views; returning false lets the handler's own handleMessage still run.
     */
    Handler mHandler = new Handler((Handler.Callback) msg -> {
        if (msg.what == MSG_SUCCESS) {
            setViewList();
        }
        return false;
    });

    // ======================数字键盘start=======================
    private List<EditText> editTexts = new ArrayList<EditText>();// 分账类别输入框集合
    private List<TextView> lines = new ArrayList<TextView>();// 分账类别下划线集合
    /**
     * Index of the row last touched, used as the scroll target.
     */
    private int onTouchId = 0;
    /**
     * Reused on every dispatched touch to hold the keyboard view's screen bounds.
     */
    protected Rect mRect = new Rect();
    // ======================数字键盘end=======================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mList = new ArrayList<>();
        mViewList = new ArrayList<>();
        mDataList = new ArrayList<>();
        mReturnList = new ArrayList<>();
        list = getIntent().getIntegerArrayListExtra("list");
        // getDimension returns pixels as a float; the fraction is dropped.
        childrenHeight = (int) getResources().getDimension(R.dimen.start_72);

        setContentView(R.layout.activity_split_amount);
        RelativeLayout bottomRl = (RelativeLayout) findViewById(R.id.bottom_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        bottomRl.setVisibility(View.GONE);
        scrollView = (ScrollView) findViewById(R.id.scroll);

        // ==================Toolbar与状态栏 start======================
        setSupportActionBar(toolbar);// 利用Toolbar替换了ActionBar
        toolbar.setNavigationOnClickListener(v -> {
            // 返回页面
            finish();
        });

        // The theme decides the colours and which of two keyboard views is used; the chosen
        // mKeyboardView is the one hit-tested in dispatchTouchEvent.
        if (Utils.isLightMode(activity)) {// 白天模式
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            edtiHintColor = ContextCompat.getColor(activity, R.color.editselectAll);
            mKeyboardView = findViewById(R.id.keyboardview);// 数字键盘View
        } else {// 夜晚模式
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            mKeyboardView = findViewById(R.id.keyboardview_dark);// 数字键盘View
            edtiHintColor = ContextCompat.getColor(activity, R.color.dark_line);
        }

        // ===========================标题==============================
        save = findViewById(R.id.save);
        title = (TextView) findViewById(R.id.title);
        save.setTextColor(textColor);
        title.setTextColor(textColor);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        title.setText(activity.getResources().getString(R.string.split_amount));

        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));
        // ==================Toolbar与状态栏 end======================

        inflater = LayoutInflater.from(activity);
        mRootLayout = (LinearLayout) findViewById(R.id.rootView);
        // The database read runs on the worker; mDataList is only filled there and then read by
        // the handler after the message arrives.
        myThread.execute(() -> {
            // 读取所有类别，筛选出传入的类别
            mList = ExpenseDBHelperUtils.selectCategoryAll(activity);
            for (int i = 0; i < mList.size(); i++) {
                // Assumes "_id" holds an Integer; the cast unboxes it for the contains check.
                int categoryId = (int) mList.get(i).get("_id");
                if (list.contains(categoryId)) {
                    mDataList.add(mList.get(i));
                }
            }
            // 得到数据后发送一个更新消息
            mHandler.obtainMessage(MSG_SUCCESS).sendToTarget();
        });

        // =============================保存数据===================================
        save.setOnClickListener(v -> {
            // With no rows built yet the loop is skipped, and index_negative keeps its last value,
            // which starts true, so an empty list is returned.
            if (mViewList != null && mViewList.size() > 0) {
                mReturnList.clear();
                // Reset on each save attempt so an earlier negative entry does not block this one.
                index_negative = true;// 默认可点击保存，判读当前输入有效性
                for (int i = 0; i < mViewList.size(); i++) {
                    LinearLayout mLayout = mViewList.get(i);
                    EditText edit = (EditText) mLayout.findViewById(R.id.amount_edit);
                    String amount = edit.getText().toString();
                    amount = Utils.parseSeparator(amount);
                    try {
                        double inputAmount = Double.parseDouble(amount);
                        // A zero row only shows a toast and is left out; the loop goes on and
                        // saving still finishes. For amounts 5, 0 and 3 the result holds two maps.
                        if (inputAmount == 0) {
                            Toast.makeText(activity, activity.getString(R.string.no_transactions_zero), Toast.LENGTH_SHORT).show();
                        } else if (inputAmount < 0) {
                            // A negative row stops the loop: later rows are not checked, and the
                            // partly filled mReturnList is not sent because the flag is now false.
                            index_negative = false;
                            clickLine = lines.get(i);
                            clickEdit = editTexts.get(i);
                            clickEdit.requestFocus();
                            // Avoids showing this dialog while the keyboard's own dialog, stored
                            // in alertDialog, is still up.
                            if (alertDialog == null || !alertDialog.isShowing()) {
                                KeyboardAlertDialog(i);// 提示金额非负数
                            }
                            break;
                        } else {
                            // Row i of mViewList was built from mDataList entry i, so the same
                            // index gives its category data.
                            int categoryId = (int) mDataList.get(i).get("_id");
                            String categoryName = (String) mDataList.get(i).get("categoryName");
                            int iconName = (int) mDataList.get(i).get("iconName");
                            int isSystemRecord = (int) mDataList.get(i).get("isSystemRecord");
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("categoryId", categoryId);
                            map.put("_id", categoryId);
                            // Stored as the normalized string, not the parsed double; both
                            // "categoryId" and "_id" carry the same id.
                            map.put("amount", amount);
                            map.put("categoryName", categoryName);
                            map.put("iconName", iconName);
                            map.put("isSystemRecord", isSystemRecord);
                            mReturnList.add(map);
                        }
                    } catch (NumberFormatException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            if (index_negative) {
                Intent intent = new Intent();
                intent.putExtra("returnList", (Serializable) mReturnList);
                // The caller must check for result code 1 rather than RESULT_OK.
                setResult(1, intent);
                finish();
            }

        });

    }

    /**
     * The first back press closes the visible custom keyboard; only a later one finishes the page.
     */
    @Override
    public void onBackPressed() {
        // 点击物理按钮触发的方法
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            customKeyBoard.hideKeyboard();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the worker from taking new tasks; a load already running is not interrupted.
        myThread.shutdown();
        super.onDestroy();
    }

    // =================================数字键盘 start ========================================

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Masking strips the pointer-index bits so the comparison with ACTION_DOWN holds for
        // multi-touch events too.
        int actionMasked = MotionEventCompat.getActionMasked(ev);
        if (customKeyBoard != null && customKeyBoard.isCustomKeyboardVisible()) {
            int[] location = new int[2];
            mKeyboardView.getLocationOnScreen(location);
            mRect.left = location[0];
            mRect.top = location[1];
            mRect.right = location[0] + mKeyboardView.getWidth();
            mRect.bottom = location[1] + mKeyboardView.getHeight();
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            boolean isEditText = false;
            // Every field is checked, and isEditText becomes true if the touch point lies inside
            // any of them.
            for (int i = 0; i < editTexts.size(); i++) {
                int editWidth = editTexts.get(i).getWidth();
                int editHeight = editTexts.get(i).getHeight();
                int[] locationEditText = new int[2];
                editTexts.get(i).getLocationOnScreen(locationEditText);
                Rect r = new Rect();
                r.left = locationEditText[0];
                r.top = locationEditText[1];
                r.right = locationEditText[0] + editWidth;
                r.bottom = locationEditText[1] + editHeight;
                if (r.contains(x, y)) {
                    isEditText = true;
                }
            }
            // Only a press outside the keyboard matters: off every field it hides the keyboard, on
            // a field it runs the keyboard's sum step before that field's own touch listener
            // handles the tap.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                if (!mRect.contains(x, y)) {
                    if (!isEditText) {
                        customKeyBoard.hideKeyboard();
                    } else {
                        customKeyBoard.sum();
                    }
                }
            }
        }
        // The event is always passed on, so fields and the keyboard still receive it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void sum(String sumString, int index) {

    }

    //=================================数字键盘 end ========================================

    //=====================初inflate类别数据 start ======================
    private void setViewList() {
        // With no matching categories nothing is built and no keyboard is shown.
        if (mDataList != null && mDataList.size() > 0) {

            LinearLayout mLayout = null;
            mRootLayout.removeAllViews();
            mViewList.clear();
            for (int i = 0; i < mDataList.size(); i++) {
                mLayout = (LinearLayout) inflater.inflate(R.layout.view_split_category_item, null);
                mRootLayout.addView(mLayout);
                mViewList.add(mLayout);

                // Every row starts unmarked; setOnKeyNextInterface skips rows whose entry is true
                // when advancing, and the same map is handed to each keyboard instance.
                map.put(i, false);

                ImageView titleImg = (ImageView) mLayout.findViewById(R.id.category_img);
                TextView titleTxt = (TextView) mLayout.findViewById(R.id.category_txt);
                TextView line = (TextView) mLayout.findViewById(R.id.line7);
                EditText editAmount = (EditText) mLayout.findViewById(R.id.amount_edit);

                line.setBackgroundColor(lineColor);
                titleTxt.setTextColor(textColor);
                editAmount.setTextColor(textColor);
                editAmount.setHighlightColor(edtiHintColor);

                editTexts.add(editAmount);
                lines.add(line);

                // isSystemRecord picks the icon table, 1 for built-in and 0 for user categories;
                // other values leave the image unset.
                int isSystemRecord = (int) mDataList.get(i).get("isSystemRecord");
                if (isSystemRecord == 1) {
                    titleImg.setImageResource(Common.SYSTEM_CATEGORY_ICON[(int) mDataList.get(i).get("iconName")]);
                } else if (isSystemRecord == 0) {
                    titleImg.setImageResource(Common.NEW_CATEGORY_ICON[(int) mDataList.get(i).get("iconName")]);
                }

                String name = (String) mDataList.get(i).get("categoryName");
                // Names are passed through the translation helper only when the app language is
                // "zh".
                if (MyApplication.configuration_Language.equals("zh")) {//如果是中文，有英文名自动翻译中文
                    name = new TranslationHelper(activity).translationCategroyZh(name);
                }
                titleTxt.setText(name);
                // 默认0.00
                editAmount.setHint(Common.CURRENCY_SIGN[MyApplication.currencyValue] + "0.00");

                // Copied into a final local so the lambda keeps this row's index.
                final int position = i;

                /**
                 * 输入框触摸抬起时显示数字键盘
                 */
                editAmount.setOnTouchListener((v, event) -> {
                    // Only the finger lift opens the keyboard; returning true consumes every touch
                    // so the field does no default handling.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (isStopOnTouch) {
                            onTouchId = position;
                            clickLine = lines.get(position);
                            clickEdit = editTexts.get(position);
                            // Restores an underline that a dialog may have turned red.
                            clickLine.setBackgroundColor(lineColor);// 恢复默认下划线颜色
                            // -----------------验证键盘start---------------------
                            customKeyBoard = new KeyboardUtilPro(activity, activity, clickEdit, clickEdit, true);
                            //关闭系统软键盘并且显示数字键盘
                            clickEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                            customKeyBoard.setInterface(activity);
                            customKeyBoard.setIndex(position);
                            customKeyBoard.setHasMap(map);
                            // Closes the system soft keyboard so only the custom one is shown.
                            Utils.closeInputMethodManage(activity);

                            // Touching row 3, for example, scrolls to 3 * childrenHeight.
                            scrollView.smoothScrollTo(0, childrenHeight * onTouchId);

                            if (customKeyBoard != null) {
                                if (editAmount.getText() != null) {
                                    String input = "0.00";
                                    try {
                                        // An unparsable text, such as an empty field, throws, and
                                        // input stays "0.00"; a value that formats to "0.00" is
                                        // treated the same way, so the keyboard opens empty,
                                        // otherwise it opens holding the current value.
                                        BigDecimal input_money = new BigDecimal(Utils.parseSeparator(editAmount.getText().toString()));
                                        input = Utils.doubl2str(input_money.toString());
                                    } catch (NumberFormatException ex) {

                                    }
                                    if (input.equals("0.00")) {
                                        customKeyBoard.showKeyboardNext(onTouchId);
                                    } else {
                                        customKeyBoard.setHasMap(map);
                                        customKeyBoard.showKeyboardAllValue(input);
                                    }
                                } else {
                                    if (!customKeyBoard.isCustomKeyboardVisible()) {
                                        customKeyBoard.showKeyboardNext(position);
                                    } else {
                                        setOnKeyNextInterface(onTouchId, true, map);
                                    }
                                }
                            }

                            // The field being edited shows its text without separators; every
                            // other field is reformatted with separators.
                            for (int j = 0; j < editTexts.size(); j++) {
                                if (j == onTouchId) {
                                    editTexts.get(j).setText(Utils.parseSeparator(editTexts.get(j).getText().toString()));
                                } else {
                                    editTexts.get(j).setText(Utils.formatSeparator(editTexts.get(j).getText().toString()));
                                }
                            }
                            // -----------------验证键盘end---------------------
                        }
                        isStopOnTouch = true;
                    }
                    return true;
                });
            }

            // A footer view goes after the last category row.
            mLayout = (LinearLayout) inflater.inflate(R.layout.view_split_category_footviw, null);
            mRootLayout.addView(mLayout);

            // The first field gets the keyboard on load; clickLine is set to its row, but
            // clickEdit and the keyboard index are left as they were.
            customKeyBoard = new KeyboardUtilPro(activity, activity, editTexts.get(0), editTexts.get(0), true);
            customKeyBoard.setInterface(activity);
            customKeyBoard.setHasMap(map);
            clickLine = lines.get(0);
            // 键盘已被隐藏的话就显示键盘
            if (customKeyBoard != null) {
                if (!customKeyBoard.isCustomKeyboardVisible()) {
                    customKeyBoard.showKeyboardNext(0);
                }
            }

        }
    }

    // ============自定义键盘修改源码 start ==================

    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * With checkIdx true the field at idx is focused; with false the next index is taken and rows
     * marked true in the map are skipped recursively. From idx 0 with row 1 marked and row 2
     * unmarked, the call goes 0 to 1 to 2.
     */
    @Override
    public void setOnKeyNextInterface(int idx, boolean checkIdx, Map<Integer, Boolean> map) {
        this.map = map;
        // Scrolls to the row passed in, before any advance.
        scrollView.smoothScrollTo(0, childrenHeight * idx);// 定位键盘位置
        if (!checkIdx) {
            idx = idx + 1;
            // 跳过已标记的输入框
            if (this.map.get(idx)) {
                setOnKeyNextInterface(idx, false, this.map);
                return;
            }
        }
        // Focus is cleared from every field, the keyboard is moved to the target with
        // changeEditView, and the other fields are shown with separators.
        for (int j = 0; j < editTexts.size(); j++) {
            editTexts.get(j).clearFocus();
            if (j == idx) {
                editTexts.get(j).requestFocus();
                customKeyBoard.changeEditView(editTexts.get(j), idx);
            } else {
                editTexts.get(j).setText(Utils.formatSeparator(editTexts.get(j).getText().toString()));
            }
        }
    }

    /**
     * Shown by save for a negative amount; confirming rebuilds the keyboard on clickEdit at that
     * row and marks its underline red.
     */
    private void KeyboardAlertDialog(int index) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString(R.string.no_transactions_negative));
        builder.setPositiveButton(activity.getString(R.string.done_label), (dialog, which) -> {
            isStopOnTouch = true;// 可点击
            customKeyBoard = new KeyboardUtilPro(activity, activity, clickEdit, clickEdit, true);
            customKeyBoard.setInterface(activity);
            customKeyBoard.setIndex(index);
            customKeyBoard.setHasMap(map);
            if (customKeyBoard != null) {
                if (!customKeyBoard.isCustomKeyboardVisible()) {
                    customKeyBoard.showKeyboardNext(index);
                }
            }
            lines.get(index).setBackgroundColor(getResources().getColor(R.color.text_red));
        });
        builder.create().show();
    }

    /**
     * Called by the keyboard: type 0 shows the message dialog and turns that row's underline red,
     * while any other type restores the normal underline colour.
     */
    @Override
    public void setOnKeyboardAlertDialog(int type, int index) {
        KeyboardAlertDialog(type, index);
    }

    // ============自定义键盘修改源码 end    ==================

    private void KeyboardAlertDialog(int type, int index) {
        if (type == 0) {
            this.builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getResources().getString(R.string.dialog_message));
            this.builder.setPositiveButton(activity.getString(R.string.done_label), (dialog, which) -> {
                isStopOnTouch = true;
                customKeyBoard.showKeyboardNext(index);
                lines.get(index).setBackgroundColor(getResources().getColor(R.color.text_red));
            });
            // Kept in a field so save can check whether this dialog is still showing.
            alertDialog = builder.create();
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } else {
            lines.get(index).setBackgroundColor(lineColor);
        }
    }

    //=====================初inflate类别数据 end ======================
}
