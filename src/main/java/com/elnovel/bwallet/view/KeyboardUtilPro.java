/*
 * Drives an on-screen calculator keyboard that fills a series of amount fields identified by
 * integer ids. Key presses build an expression in s. evaluateExpression reduces it left to right
 * to a formatted number, which is written back to the edit and input fields, and the host is told
 * through OnKeyboardAlertDialogPro whether the result was negative (0) or not (1). A map from id
 * to a filled flag, supplied by setHasMap, feeds remakes, which picks whether confirm shows done
 * or next and records the lowest and highest unfilled ids so next can wrap around. The confirm
 * key's icon level is the keyboard's mode: 1 after an operator, 2 for done, 3 for next.
 */
package com.elnovel.bwallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.expinterface.OnKeyNextInterface;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialogPro;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeyboardUtilPro {

    public Context context;
    public MyKeyBoardView keyboardView;//自定义键盘
    /**
     * Expression typed so far. getAllInput appends to it and delete trims its last character. A
     * finished evaluation either empties it or, after an in-place calculation, reseeds it with the
     * result.
     */
    private StringBuilder s = new StringBuilder("");
    public Drawable iv_delete;
    /**
     * Static, so every instance shares it. It is set when the keyboard opens with the field's text
     * all selected, so the next key other than confirm clears input and s and typing replaces the
     * old value instead of extending it.
     */
    public static boolean isAllSearch;
    private static final int CodeClear = 5000;
    private static final int CodeAddition = 5004;
    private static final int CodeSubtraction = 5003;

    private static final int CodeCalculate = 6000;
    private EditText edit, input;
    /**
     * Hint suffix shown after the currency sign when delete empties the field.
     */
    private final static String CLEAR = "0.00";
    /**
     * Filled flag per field id, kept by reference from setHasMap, so puts here change the caller's
     * map. An entry turns true only when a result above zero is stored, and false when delete
     * empties the field.
     */
    private Map<Integer,Boolean> map;
    /**
     * True after construction and after a confirm press that stores a value; every other key press
     * and each reopening of the keyboard set it to false.
     */
    private boolean unAlterDialog;
    /**
     * Set by remakes: true when confirm should move on to another unfilled field rather than
     * finish.
     */
    private boolean isNext = false;
    /**
     * The key with code 6000, found at the end of the constructor. Its icon level is read back in
     * onKey to decide what confirm does, and stays null if the keyboard layout has no such key.
     */
    private Keyboard.Key confirmKey;
    /**
     * id is the field being edited. minIndex and maxIndex are the lowest and highest unfilled ids
     * when remakes finds at least two, otherwise -1.
     */
    private int id, maxIndex = -1, minIndex = -1;
    /**
     * Sign of the last evaluated result, written by evaluateExpression and read right after each
     * evaluation to pick callback argument 0 or 1. A NumberFormatException caught inside
     * evaluateExpression leaves the previous value in place.
     */
    private boolean isResultValueNegative = true;
    public OnKeyboardAlertDialogPro onKeyboardAlertDialog ;
    private OnKeyNextInterface onKeyNextInterface;

    public KeyboardUtilPro(Activity activity, Context context,EditText edit,EditText input, boolean isAccountFragment){
        this.context = context;
        this.edit = edit;
        this.input = input;
        unAlterDialog = true;
        // The context must implement OnKeyboardAlertDialogPro, or this cast throws
        // ClassCastException.
        onKeyboardAlertDialog = (OnKeyboardAlertDialogPro) context;
        //实例化自定义键盘
        Keyboard keyboard = new Keyboard(context, R.xml.keycontent);
        // Light and dark themes use separate KeyboardView instances in the activity layout, each
        // with its own delete icon.
        if (Utils.isLightMode(context)) {
            keyboardView = activity.findViewById(R.id.keyboardview);
            iv_delete = ContextCompat.getDrawable(activity, R.drawable.ic_input_delete);
        } else {
            keyboardView = activity.findViewById(R.id.keyboardview_dark);
            iv_delete = ContextCompat.getDrawable(activity, R.drawable.dark_ic_input_delete);
        }

        for (Keyboard.Key key1 : keyboard.getKeys()) {
            // -5 is Keyboard.KEYCODE_DELETE; its icon is swapped for the themed drawable before
            // the keyboard is attached to the view.
            if (key1.codes[0] == -5) {
                key1.icon = iv_delete;
            }
        }

        keyboardView.setKeyboard(keyboard);
        keyboardView.setPreviewEnabled(false);//关闭按键预览
        KeyboardView.OnKeyboardActionListener onKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // count is reused for different tallies: sign characters in the delete and
                // operator branches, and unfilled fields after an in-place calculation.
                int count = 0;
                // After the keyboard opens with text selected, the first key other than confirm
                // wipes the field and the buffer, so typing 7 over a shown 120.00 leaves just 7.
                if (isAllSearch) {
                    if (primaryCode != CodeCalculate) {
                        KeyboardUtilPro.this.input.setText("");
                        isAllSearch = false;
                        s = new StringBuilder("");
                    }
                }
                unAlterDialog = false;
                // Delete and confirm append nothing, so for them message is the buffer as it
                // stands.
                String message = getAllInput(keyCodes);
                KeyboardUtilPro.this.input.setText(message);
                KeyboardUtilPro.this.input.setSelection(message.length());
                // Delete removes the last character of s. If message was empty, the field is
                // instead marked unfilled and the hint shows the currency sign with 0.00. Either
                // way setHasMap reruns remakes, and the icon ends at 3 when isNext holds and at 2
                // otherwise.
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (message != null && message.length() > 0) {
                        int index = s.length();
                        if (index - 1 >= 0) {
                            s = s.replace(index - 1, index, "");
                            KeyboardUtilPro.this.input.setText(s.toString());
                            KeyboardUtilPro.this.input.setSelection(s.toString().length());
                        } else {
                            s = new StringBuilder("");
                        }
                        if (s.toString().contains("+")
                                || s.toString().contains("-")) {
                            if (s.toString().contains("-")) {
                                // Number of minus signs; for example '-12' gives 1 and starts with
                                // '-', a lone signed number with no operation left.
                                count = s.length() - s.toString().replace("-", "").length();
                                if (count == 1){
                                    if (s.toString().startsWith("-")) {
                                        confirmKey.icon.setLevel(2);
                                    }
                                }
                            } else if (s.toString().contains("+")) {
                                count = s.length() - s.toString().replace("+", "").length();
                                if (count == 1) {
                                    if (s.toString().startsWith("+")) {
                                        confirmKey.icon.setLevel(2);
                                    }
                                }
                            }
                        } else {
                            confirmKey.icon.setLevel(2);
                        }
                    } else {
                        map.put(id,false);
                        KeyboardUtilPro.this.input.setHint(Common.CURRENCY_SIGN[MyApplication.currencyValue]+ CLEAR);
                    }
                    // Recomputes isNext and the unfilled index range from the updated map.
                    setHasMap(map);
                    if (isNext) {
                        confirmKey.icon.setLevel(3);
                    }else {
                        confirmKey.icon.setLevel(2);
                    }
                } else if (primaryCode == CodeCalculate) {
                    /*逻辑分析
                     *1. 当按钮是下一项或已完成时，点击计算即代表保存并退出  设置unAlterDialog = true,保存且退出
                     *2. 当按钮是运算时，点击计算即代表保存，且不退出  设置unAlterDialog = false,表示保存数据且不退出；
                     * */
                    try {
                        // Done: evaluate, write the result to both fields and clear the buffer.
                        // unAlterDialog is true at this point, so the branch depends only on the
                        // sign: a negative result sends 0 and leaves the keyboard open; otherwise
                        // 1 is sent, the field is marked filled when above zero, and the keyboard
                        // is hidden.
                        if (confirmKey.icon.getLevel() == 2) {//done
                            unAlterDialog = true;
                            String resul = evaluateExpression(message);
                            int length = resul.length();
                            KeyboardUtilPro.this.edit.setText(resul);
                            KeyboardUtilPro.this.edit.setSelection(length);
                            KeyboardUtilPro.this.input.setText(resul);
                            KeyboardUtilPro.this.input.setSelection(length);
                            s=new StringBuilder("");
                            double value = 0.0;
                            try {
                                // A result BigDecimal cannot parse leaves value at 0.0, so the
                                // field is not marked filled.
                                value = Utils.mFormat(new BigDecimal(resul));
                            } catch (NumberFormatException ignored) { }
                            if (isResultValueNegative && unAlterDialog) {
                                onKeyboardAlertDialog.setOnKeyboardAlertDialog(0,id);
                            } else {
                                onKeyboardAlertDialog.setOnKeyboardAlertDialog(1,id);
                                if (value > 0) {
                                    map.put(id,true);
                                }
                                keyboardView.setEnabled(false);
                                if (keyboardView.getVisibility() == View.VISIBLE) {
                                    keyboardView.setVisibility(View.GONE);
                                }
                            }
                        } else if (confirmKey.icon.getLevel() == 3) {//next
                            unAlterDialog = true;

                            // Next with an empty field counts as non-negative and moves on. When
                            // the current id is the highest unfilled id, id wraps to the lowest
                            // and the callback gets true; otherwise it gets false with the current
                            // id. Example: unfilled ids 2 and 4 while editing 4 sets id to 2.
                            if (message == null || message.length() == 0) {
                                isResultValueNegative = false;
                                onKeyboardAlertDialog.setOnKeyboardAlertDialog(1,id);
                                if (maxIndex != -1 && minIndex != -1 && maxIndex == id) {
                                    id = minIndex;
                                    onKeyNextInterface.setOnKeyNextInterface(id,true,map);
                                } else {
                                    onKeyNextInterface.setOnKeyNextInterface(id,false,map);
                                }
                            } else {
                                // Next with input evaluates as done does; a negative result stops
                                // with callback 0 and no move, otherwise the field may be marked
                                // filled and the next callback follows the same wrap rule.
                                String resul = evaluateExpression(message);
                                int length = resul.length();
                                KeyboardUtilPro.this.edit.setText(resul);
                                KeyboardUtilPro.this.edit.setSelection(length);
                                KeyboardUtilPro.this.input.setText(resul);
                                KeyboardUtilPro.this.input.setSelection(length);
                                s = new StringBuilder("");
                                double value = 0.0;
                                try {
                                    value = Utils.mFormat(new BigDecimal(resul));
                                } catch (NumberFormatException ignored) { }
                                if (isResultValueNegative && unAlterDialog) {
                                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(0,id);
                                } else {
                                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(1,id);
                                    if (value > 0) {
                                        map.put(id,true);
                                    }
                                    if (maxIndex == -1 || minIndex == -1 || maxIndex != id) {
                                        onKeyNextInterface.setOnKeyNextInterface(id,false,map);
                                    } else {
                                        id = minIndex;
                                        onKeyNextInterface.setOnKeyNextInterface(id,true,map);
                                    }
                                }
                            }
                        } else {
                            // Any other level, set after an operator key: evaluate in place and
                            // keep the formatted result in s so typing continues from it, then
                            // count unfilled map entries; none left gives done (2), otherwise next
                            // (3). Example: '12+3' is replaced by the formatted 15.
                            String resul = evaluateExpression(message);
                            int length = resul.length();
                            KeyboardUtilPro.this.edit.setText(resul);
                            KeyboardUtilPro.this.edit.setSelection(length);
                            KeyboardUtilPro.this.input.setText(resul);
                            KeyboardUtilPro.this.input.setSelection(length);
                            s = new StringBuilder(resul);
                            for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
                                int key0 = entry.getKey();
                                boolean value = entry.getValue();
                                if (!value) {
                                    count++;
                                }
                            }
                            if (count == 0) {
                                confirmKey.icon.setLevel(2);
                            } else {
                                confirmKey.icon.setLevel(3);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception from evaluation or from the callbacks is printed, and the
                        // rest of the key press is skipped.
                        e.printStackTrace();
                    }
                } else if (primaryCode == CodeSubtraction || primaryCode == CodeAddition) { //减 或 加
                    // The input already ends with the operator just appended. A single leading
                    // sign with no other operator, such as '-' or '+', sets confirm to level 3;
                    // anything else, such as '12-', sets level 1 so confirm evaluates in place.
                    String result = KeyboardUtilPro.this.input.getText().toString();
                    int count1 = result.length() - result.replace("-", "").length();
                    int count2 = result.length() - result.replace("+", "").length();
                    if ((count1 == 1 && result.startsWith("-") && !result.contains("+"))
                            || (count2 == 1 && result.startsWith("+") && !result.contains("-"))) {
                        count = 1;
                    }
                    if (count != 0 && primaryCode == CodeSubtraction) {
                        confirmKey.icon.setLevel(3);
                    } else if (count != 0 && primaryCode == CodeAddition) {
                        confirmKey.icon.setLevel(3);
                    } else {
                        confirmKey.icon.setLevel(1);
                    }
                }
            }

            @Override
            public void onPress(int primaryCode) { }
            @Override
            public void onRelease(int primaryCode) { }
            @Override
            public void onText(CharSequence text) { }
            @Override
            public void swipeLeft() { }
            @Override
            public void swipeRight() { }
            @Override
            public void swipeDown() { }
            @Override
            public void swipeUp() { }
        };
        keyboardView.setOnKeyboardActionListener(onKeyboardActionListener);

        // Keeps the system soft keyboard hidden for this window so only the custom keyboard takes
        // input.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        for (Keyboard.Key keys : keyboard.getKeys()) {
            // Finds the confirm key by code 6000, the same as CodeCalculate, and starts it at
            // level 2, done.
            if (keys.codes[0] == 6000) {
                confirmKey = keys;
                keys.icon.setLevel(2);
            }
        }
    }

    public void setInterface(Activity activity) {
        // The activity must implement OnKeyNextInterface; the next branch of onKey calls it.
        onKeyNextInterface = (OnKeyNextInterface) activity;
    }

    public void setHasMap(Map<Integer,Boolean> map) {
        this.map = map;
        remakes();
    }

    public void setIndex(int index) {
        this.id = index;
    }

    /**
     * Points both edit and input at the same field, so results are written to that one view, then
     * recomputes the confirm mode for the new id; the map must already be set.
     */
    public void changeEditView(EditText editText,int index) {
        this.id = index;
        this.edit = editText;
        this.input = editText;
        remakes();
        Log.e("Tag","minIndex:"+minIndex+" maxIndex:"+maxIndex);
    }

    public void remakes() {
        // Splits ids into filled and unfilled. None unfilled: done, both indices -1. One unfilled:
        // done if it is the current field, next otherwise, indices -1. Two or more: indices become
        // the smallest and largest unfilled id and confirm shows next; for example {1:true,
        // 2:false, 4:false} gives minIndex 2 and maxIndex 4.
        Map<Integer,Boolean> haves = new HashMap<>();
        Map<Integer,Boolean> noHaves = new HashMap<>();
        List<Integer> idLists = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            int key = entry.getKey();
            boolean value = entry.getValue();
            if (value) {
                haves.put(key,value);
            } else {
                noHaves.put(key,value);
            }
        }

        if (noHaves.size() == 0) {
            isNext = false;
            minIndex = -1;
            maxIndex = -1;
            confirmKey.icon.setLevel(2);
        } else if (noHaves.size() == 1) {
            minIndex = -1;
            maxIndex = -1;
            for (Map.Entry entry : noHaves.entrySet()) {
                int key = (int) entry.getKey();
                if (id == key) {
                    confirmKey.icon.setLevel(2);
                    isNext = false;
                } else {
                    confirmKey.icon.setLevel(3);
                    isNext = true;
                }
            }
        } else {
            for (Map.Entry entry : noHaves.entrySet()) {
                int key = (int)entry.getKey();
                idLists.add(key);
            }
            minIndex = Collections.min(idLists);
            maxIndex = Collections.max(idLists);
            isNext = true;
            confirmKey.icon.setLevel(3);
        }
    }

    /**
     * showKeyboardAllValue 底部计算器弹出,全选
     */
    public void showKeyboardAllValue(String resul){
        // Seeds the buffer with the field's current value and hides the system input method. After
        // a 100 ms CountDownTimer the custom keyboard is shown, edit is focused and fully
        // selected, and isAllSearch is set, so the first key replaces the value while confirm
        // alone re-evaluates it. The icon is set to done at once, before the timer fires.
        s=new StringBuilder(resul);
        // 隐藏软键盘
        if (edit != null){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }

        //显示底部计算器，加延时
        CountDownTimer timer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setEnabled(true);
                edit.requestFocus();
                edit.selectAll();
                isAllSearch = true;
                unAlterDialog = false;
            }
        };
        timer.start();
        confirmKey.icon.setLevel(2);
    }

    /**
     * showKeyboardNext  底部计算器弹出，当为下一项时点击item
     */
    public void showKeyboardNext(int index){
        // Switches to field index with an empty buffer and shows the keyboard the same delayed
        // way; the icon follows isNext from the last remakes run.
        id = index;
        Log.e("Tag","showKeyboardNext-------id:"+id);
        s = new StringBuilder();
        // 隐藏软键盘
        if (edit != null){
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
        //显示底部计算器，加延时
        CountDownTimer timer = new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setEnabled(true);
                edit.requestFocus();
                edit.selectAll();
                isAllSearch = true;
                unAlterDialog = false;
            }
        };
        timer.start();
        if (isNext) {
            confirmKey.icon.setLevel(3);
        } else {
            confirmKey.icon.setLevel(2);
        }
    }

    /**
     * hideKeyboard  隐藏底部计算器
     */
    public void hideKeyboard(){
        // The keyboard is hidden first. If anything is still typed, endWith strips trailing
        // operators and points ('12+' becomes '12'), the result goes to both fields, the field is
        // marked filled when above zero, and the host is told the sign; the keyboard stays hidden
        // even when the result is negative.
        keyboardView.setEnabled(false);
        if (keyboardView.getVisibility() == View.VISIBLE) {
            keyboardView.setVisibility(View.GONE);
        }
        Log.e("Tag","进来了--------"+isNext);
        if (s.length() > 0) {
            try {
                String resul =evaluateExpression(endWith(s.toString()));
                int length = resul.length();
                edit.setText(resul);
                edit.setSelection(length);
                input.setText(resul);
                input.setSelection(length);
                s = new StringBuilder("");
                double value = 0.0;
                try {
                    value = Utils.mFormat(new BigDecimal(resul));
                } catch (NumberFormatException ignored) { }
                if (value > 0) {
                    map.put(id,true);
                }
                if (isResultValueNegative) {
                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(0,id);
                } else {
                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(1,id);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * sum  对当前输入进行运算
     */
    public void sum(){
        // Same evaluation and callback as hideKeyboard without hiding anything; an empty buffer
        // leaves everything unchanged.
        if (s.length() > 0) {
            try {
                String resul =evaluateExpression(endWith(s.toString()));
                int length = resul.length();
                edit.setText(resul);
                edit.setSelection(length);
                input.setText(resul);
                input.setSelection(length);
                s = new StringBuilder("");
                double value = 0.0;
                try {
                    value = Utils.mFormat(new BigDecimal(resul));
                } catch (NumberFormatException ignored) { }
                if (value > 0) {
                    map.put(id,true);
                }
                if (isResultValueNegative) {
                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(0,id);
                } else {
                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(1,id);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
    }
}

    public String getAllInput(int[] keyCodes) {
        // 46 and 48 to 57 are the ASCII codes for '.' and the digits; 5003 and 5004 are
        // CodeSubtraction and CodeAddition. Any other code appends nothing and the buffer is
        // returned unchanged.
        switch (keyCodes[0]) {
            case 46:    //.
                s.append(".");
                break;
            case 48:    //0
                s.append("0");
                break;
            case 49:    //1
                s.append("1");
                break;
            case 50:    //2
                s.append("2");
                break;
            case 51:    //3
                s.append("3");
                break;
            case 52:    //4
                s.append("4");
                break;
            case 53:    //5
                s.append("5");
                break;
            case 54:    //6
                s.append("6");
                break;
            case 55:    //7
                s.append("7");
                break;
            case 56:    //8
                s.append("8");
                break;
            case 57:    //9
                s.append("9");
                break;
            case 5003:
                s.append("-");
                break;
            case 5004:
                s.append("+");
                break;
        }

        return s.toString();
    }


    /**
     * 自定义键盘是否显示
     */
    public boolean isCustomKeyboardVisible() {
        return  keyboardView.getVisibility() == View.VISIBLE;
    }

    public String evaluateExpression(String num) {
        // Evaluates numbers joined by + - * / strictly left to right, with no operator precedence,
        // formats the result with Utils.doubl2str and sets isResultValueNegative. Only
        // NumberFormatException is caught, for example from '1..2', and then the formatting of 0.0
        // is returned.
        try {
            boolean isAddition = false;
            char[] oldTempChars = num.toCharArray();
            // A leading minus is dropped and remembered, so the rest is computed with the first
            // number positive and corrected at the end; a leading plus is simply dropped.
            if (num != null && num.length() > 0) if (oldTempChars[0] == '-') {
                num = num.substring(1, num.length());
                isAddition = true;
            }
            if (oldTempChars.length > 0) if (oldTempChars[0] == '+') {
                num = num.substring(1, num.length());
            }
            char[] tempChars = num.toCharArray();
            int length = num.length();
            int len = 0;
            // Counts operators, leaving out one directly followed by '-' or '（', since that minus
            // is the sign of the next number: '5*-2' has one operator.
            for (int i = 0; i < length; i++) {
                if (tempChars[i] == '+' || tempChars[i] == '-' || tempChars[i] == '*' || tempChars[i] == '/') {
                    len++;
                    if (i < length - 1 && (tempChars[i + 1] == '-' || tempChars[i + 1] == '（')) {
                        len--;
                    }
                }
            }

            char[] operators = new char[len];
            double[] sumOfDouble = new double[len + 1];
            int count = 0;
            int j = 0;
            String doubleTmp = "";
            // Each character, operators included, goes into doubleTmp, so when an operator is
            // reached the stored number drops its last character. An operator followed by '-'
            // skips it and starts the next number as negative. The last number is parsed only at
            // the final character, so an expression ending in an operator leaves its slot at 0.0
            // and '12+' gives 12.
            for (int i = 0; i < length; i++) {
                if (tempChars[0] == '-') {
                    doubleTmp = "-";
                }
                if (tempChars[i] >= '0' || tempChars[i] <= '9') {
                    doubleTmp += tempChars[i];
                    if (j == len && i == length - 1) {
                        sumOfDouble[j] = Double.valueOf(doubleTmp);
                    }
                }
                if (tempChars[i] == '+' || tempChars[i] == '-' || tempChars[i] == '*' || tempChars[i] == '/') {
                    if (i > 0) {
                        sumOfDouble[j] = Double.valueOf(doubleTmp.substring(0, doubleTmp.length() - 1));
                        j++;
                        doubleTmp = "";
                    }

                    if (i < length - 1) {
                        if (tempChars[i + 1] == '-') {
                            i = i + 1;
                            doubleTmp = "-";
                        }
                    }
                }
            }
            // Collects the operators in order, skipping a '-' that serves as the sign of the
            // following number.
            for (int i = 0; i < length; i++) {
                if (tempChars[i] == '+' || tempChars[i] == '-' || tempChars[i] == '*' || tempChars[i] == '/') {
                    operators[count] = tempChars[i];
                    count++;
                    if (i < length - 1 && tempChars[i + 1] == '-') {
                        if (i < length - 1) i = i + 1;
                    }
                }
            }

            // Worked example for '-3+5': the leading minus was stripped, '3+5' yields numbers 3
            // and 5 and result 8, and resultAddition keeps the first number, 3.
            double result = sumOfDouble[0];
            double resultAddition = result;
            String str = "";
            for (int i = 0; i < operators.length; i++) {
                if (operators[i] == '+') result += sumOfDouble[i + 1];
                else if (operators[i] == '-') result -= sumOfDouble[i + 1];
                else if (operators[i] == '*') result *= sumOfDouble[i + 1];
                else if (operators[i] == '/') result /= sumOfDouble[i + 1];
                str += sumOfDouble[i] + "" + operators[i];
                if (i == operators.length - 1) str += sumOfDouble[i + 1];
            }
            // Restores the dropped sign: computing with +a instead of -a added 2a, so subtracting
            // 2a gives 8 - 6 = 2 for '-3+5'.
            if (isAddition) {
                result = result - resultAddition * 2;
                if (result < 0) {
                    isResultValueNegative = true;
                } else {
                    isResultValueNegative = false;
                }
                return Utils.doubl2str("" + result);
            } else {
                if (result < 0) {
                    isResultValueNegative = true;
                } else {
                    isResultValueNegative = false;
                }
                return Utils.doubl2str("" + result);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return Utils.doubl2str("0.0");
        }
    }

    /**
     * endWith 去掉末尾的运算符或小数点
     * */
    private String endWith(String s) {
        // Recursively strips trailing '+', '-' and '.' so the buffer ends in a digit before
        // evaluation: '12.5+-' becomes '12.5', and a buffer made only of such characters becomes
        // empty.
        if (s.endsWith("+")) {
            s = endWith(s.substring(0, s.length() - 1));
        } else if (s.endsWith(".")) {
            s = endWith(s.substring(0, s.length() - 1));
        } else if (s.endsWith("-")) {
            s = endWith(s.substring(0, s.length() - 1));
        }
        return s;
    }
}
