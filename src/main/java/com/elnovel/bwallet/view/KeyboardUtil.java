/*
 * Drives a custom on-screen calculator keypad that builds an arithmetic expression in the buffer
 * s, mirrors it into the edit and input fields, and evaluates it when the confirm key is pressed,
 * the keypad is hidden or sum is called. Each key press goes through the listener's onKey, which
 * appends the key's character via getAllInput, handles the delete, sign and confirm keys, and
 * switches the confirm key's icon between levels 1 and 2. Evaluation first trims trailing signs
 * and dots with endWith, then evaluateExpression computes the value strictly left to right and
 * records its sign in isResultValueNegative. That sign decides whether the host receives 0 or 1
 * through OnKeyboardAlertDialog. showKeyboard and showKeyboardAll seed s and reveal the view after
 * a 100 ms timer, and the static isAllSearch flag is shared by every instance.
 */
package com.elnovel.bwallet.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;
import com.elnovel.bwallet.utils.Utils;

public class KeyboardUtil {

    /**
     * Key codes as declared in the keyboard XML; CodePoint equals the character code of the '.'
     * that getAllInput appends for it, and the two sign codes append '-' and '+'.
     */
    private static final int CodePoint = 46;
    private static final int CodeSubtraction = 5003;
    private static final int CodeAddition = 5004;
    private static final int CodeClear = 5000;
    private static final int CodeCalculate = 6000;

    /**
     * Static, so one instance's showKeyboardAll affects the next key press of every instance; when
     * true, that key press empties input before appending.
     */
    public static boolean isAllSearch = false;

    /**
     * Set true by the constructor and by the final confirm path, and false by any key press; at
     * the confirm key it joins isResultValueNegative in picking dialog code 0.
     */
    private boolean unAlterDialog;
    private boolean isPositive;
    public MyKeyBoardView keyboardView;
    public EditText edit, input;
    public Context context;
    public OnKeyboardAlertDialog onKeyboardAlertDialog;
    public Drawable iv_delete;
    /**
     * Key whose first code is CodeCalculate, found at the end of the constructor; its icon level
     * (1 or 2) is read by onKey to decide whether a confirm press finishes or only evaluates.
     */
    private Keyboard.Key confirmKey;
    /**
     * The expression being typed; getAllInput appends to it, delete trims it, and each evaluation
     * replaces it with the formatted result so typing continues from the result.
     */
    private StringBuilder s = new StringBuilder("");
    private boolean isDone = false;
    /**
     * Starts true and is overwritten by every evaluateExpression run that does not fail to parse,
     * so it reflects the sign of the latest result.
     */
    private boolean isResultValueNegative = true;

    /**
     * The context must implement OnKeyboardAlertDialog, because it is cast to that type here and a
     * ClassCastException would end construction otherwise.
     */
    public KeyboardUtil(Activity activity, Context context, EditText edit, EditText input, boolean isPositive) {
        this.context = context;
        this.edit = edit;
        this.input = input;
        this.isPositive = isPositive;
        unAlterDialog = true;
        onKeyboardAlertDialog = (OnKeyboardAlertDialog) context;
        // The same key layout is shown in either theme; only the view id and the delete icon
        // change with light or dark mode.
        Keyboard k1 = new Keyboard(context, R.xml.keycontent);
        if (Utils.isLightMode(context)) {
            keyboardView = activity.findViewById(R.id.keyboardview);
            iv_delete = ContextCompat.getDrawable(activity, R.drawable.ic_input_delete);
        } else {
            keyboardView = activity.findViewById(R.id.keyboardview_dark);
            iv_delete = ContextCompat.getDrawable(activity, R.drawable.dark_ic_input_delete);
        }
        // Code -5 is the delete key, which gets the theme's delete drawable as its icon.
        for (Keyboard.Key key
                : k1.getKeys()) {
            if (key.codes[0] == -5) {
                key.icon = iv_delete;
            }
        }
        keyboardView.setKeyboard(k1);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Key previews are turned off, so presses show no popup above the key.
        keyboardView.setPreviewEnabled(false);
        KeyboardView.OnKeyboardActionListener listener = new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeUp() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onPress(int primaryCode) {
            }

            // Runs for every key: normalises s, may finish early on a second confirm, appends the
            // key through getAllInput, then handles delete, confirm or sign keys, and finally
            // applies the duplicate-key check using the field value saved on the previous press.
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                // Operands that start with a bare dot get a zero, e.g. "5+.3" becomes "5+0.3", so
                // Double.valueOf later sees a full number.
                if (s.toString().contains("+.")) s = new StringBuilder(s.toString().replace("+.", "+0."));
                if (s.toString().contains("-.")) s = new StringBuilder(s.toString().replace("-.", "-0."));
                // When s starts with '.', every '.' in s is replaced by "0.", e.g. ".5" becomes
                // "0.5"; the second check covers strings with a '+' but no '-'.
                if (s.toString().startsWith(".") && !s.toString().contains("+")) s = new StringBuilder(s.toString().replace(".", "0."));
                if (s.toString().startsWith(".") && !s.toString().contains("-")) s = new StringBuilder(s.toString().replace(".", "0."));
                // A confirm press while isDone is true and the icon is at level 2 reports code 1
                // and hides the keypad, and hideKeyboard then evaluates what remains in s.
                if (primaryCode == CodeCalculate) {
                    try {
                        if (isDone && confirmKey.icon.getLevel() == 2) {
                            isDone = false;
                            isAllSearch = false;
                            onKeyboardAlertDialog.setOnKeyboardAlertDialog(1);
                            hideKeyboard();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // After showKeyboardAll the field was fully selected, so the first key replaces
                // its text instead of extending it; s was already emptied there.
                if (isAllSearch) {
                    input.setText("");
                    isAllSearch = false;
                }
                unAlterDialog = false;
                // For delete, confirm and other non-character codes getAllInput leaves s unchanged
                // and just returns it.
                String result = getAllInput(keyCodes);
                input.setText(result);
                input.setSelection(result.length());
                // -5 is the delete key
                if (primaryCode == -5) {
                    // Delete removes the last character of s, and on an empty s it keeps an empty
                    // buffer.
                    isDone = false;
                    if (result != null && result.length() > 0) {
                        int n = s.length(), nn = n-1; if (nn >= 0) {
                            s = s.replace(nn, n, "");
                            input.setText(s.toString());
                            input.setSelection(s.toString().length());
                        } else s = new StringBuilder("");
                        // The confirm icon returns to level 2 when s has no sign; if s has a '-',
                        // only when that is its single '-' and it leads, and otherwise the same
                        // rule for a single leading '+'. In other cases the level is left as it
                        // was.
                        if (s.toString().contains("+") || s.toString().contains("-")) {
                            if (s.toString().contains("-")) {
                                if (s.length()-s.toString().replace("-", "").length() == 1 && s.toString().startsWith("-")) confirmKey.icon.setLevel(2);
                            } else if (s.toString().contains("+")) {
                                if (s.length()-s.toString().replace("+", "").length() == 1 && s.toString().startsWith("+")) confirmKey.icon.setLevel(2);
                            }
                        } else confirmKey.icon.setLevel(2);
                    }
                } else if (primaryCode == CodeCalculate) {
                    // Reached when isDone and level 2 are not both true, since that case returned
                    // above; either one alone finishes here, and neither evaluates the untrimmed
                    // text.
                    try {
                        if (isDone || confirmKey.icon.getLevel() == 2) {
                            unAlterDialog = true;
                            keyboardView.setEnabled(false);
                            if (keyboardView.getVisibility() == View.VISIBLE) keyboardView.setVisibility(View.GONE);
                            if (s.length() > 0) {
                                try {
                                    // The pending text in s is trimmed and evaluated.
                                    final String s = evaluateExpression(endWith(KeyboardUtil.this.s.toString()));
                                    int len = s.length();
                                    edit.setText(s);
                                    edit.setSelection(len);
                                    input.setText(s);
                                    input.setSelection(len);
                                    KeyboardUtil.this.s = new StringBuilder(s);
                                    confirmKey.icon.setLevel(2);
                                    if (isResultValueNegative && unAlterDialog) {
                                        onKeyboardAlertDialog.setOnKeyboardAlertDialog(0);
                                    } else {
                                        onKeyboardAlertDialog.setOnKeyboardAlertDialog(1);
                                    }
                                } catch (Exception e) {
                                    try {
                                        onKeyboardAlertDialog.setOnKeyboardAlertDialog(1);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    e.printStackTrace();
                                }
                            }
                            return;
                        } else {
                            // First confirm on a pending expression: shows the value in both
                            // fields, sets level 2 and isDone, so the next confirm press takes the
                            // early finishing path, e.g. "5+3" shows 8 first.
                            final String s = evaluateExpression(result);
                            int len = s.length();
                            edit.setText(s);
                            edit.setSelection(len);
                            input.setText(s);
                            input.setSelection(len);
                            KeyboardUtil.this.s = new StringBuilder(s);
                            confirmKey.icon.setLevel(2);
                            isDone = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    isDone = false;
                    // A sign typed after a single signed number such as "-7" marks the entry done
                    // with level 2, while in any other sign case the icon drops to level 1.
                    if (primaryCode == CodeSubtraction || primaryCode == CodeAddition) {
                        String value = input.getText().toString();
                        int x = (value.length() - value.replace("-", "").length());
                        int y = (value.length() - value.replace("+", "").length());
                        boolean skip = false;
                        // x and y count the '-' and '+' characters in input, e.g. "-7" gives x =
                        // 1, y = 0 and sets skip, while "4-7" has no leading sign and keeps skip
                        // false.
                        if (x == 1 && value.startsWith("-") && !value.contains("+") || y == 1 && value.startsWith("+") && !value.contains("-")) skip = true;
                        if (skip && primaryCode == CodeSubtraction) {
                            isDone = true;
                            confirmKey.icon.setLevel(2);
                        } else if (skip && primaryCode == CodeAddition) {
                            isDone = true;
                            confirmKey.icon.setLevel(2);
                        } else confirmKey.icon.setLevel(1);
                    }
                }
                // Writes back the previous text when a repeated '.', '+' or '-' follows the same
                // character, so the duplicate is not kept. In every other case value is refreshed
                // from s for the next key.
                if (value != null) {
                    if (value.endsWith(".") && primaryCode == CodePoint) {
                        edit.setText(value);
                        edit.setSelection(value.length());
                        input.setText(value);
                        input.setSelection(value.length());
                        s = new StringBuilder(value);
                    } else if (value.endsWith("+") && primaryCode == CodeAddition) {
                        edit.setText(value);
                        edit.setSelection(value.length());
                        input.setText(value);
                        input.setSelection(value.length());
                        s = new StringBuilder(value);
                    } else if (value.endsWith("-") && primaryCode == CodeSubtraction) {
                        edit.setText(value);
                        edit.setSelection(value.length());
                        input.setText(value);
                        input.setSelection(value.length());
                        s = new StringBuilder(value);
                    } else value = s.toString();
                } else value = s.toString();
            }
        };
        keyboardView.setOnKeyboardActionListener(listener);
        // Stops the system soft keyboard from opening for this window, so only the custom keypad
        // takes input.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Every later use of confirmKey relies on the layout holding a key with code
        // CodeCalculate; it starts at level 2.
        for (Keyboard.Key key : k1.getKeys()) {
            if (key.codes[0] == CodeCalculate) {
                confirmKey = key;
                key.icon.setLevel(2);
            }
        }
    }

    /**
     * Seeds s from the input field so typing continues after the existing text, hides any system
     * keyboard on edit, and shows the keypad after 100 ms.
     */
    public void showKeyboard() {
        try {
            if (this.input.getText().length() > 0) s = new StringBuilder(this.input.getText().toString());
            else s = new StringBuilder();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            s = new StringBuilder(input.getText().toString());
        }
        if (this.edit != null)  {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
        // The 100 ms timer fires onFinish once, showing and enabling the keypad and moving edit's
        // cursor to its end.
        new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setEnabled(true);
                edit.requestFocus();
                edit.setSelection(edit.length());
            }
        }.start();
        // A fresh session starts not done, with the confirm icon at level 2.
        isAllSearch = false;
        isDone = false;
        confirmKey.icon.setLevel(2);
    }

    /**
     * Starts with an empty buffer and, after 100 ms, selects all of edit and sets isAllSearch, so
     * the first key clears input instead of appending to it.
     */
    public void showKeyboardAll() {
        s = new StringBuilder();
        if (this.edit != null)  {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        }
        new CountDownTimer(100, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setEnabled(true);
                edit.requestFocus();
                edit.selectAll();
                // Set inside the timer, so a key pressed within the first 100 ms does not see
                // these values.
                isAllSearch = true;
                unAlterDialog = false;
            }
        }.start();
        isDone = true;
        confirmKey.icon.setLevel(2);
    }


    /**
     * Hides and disables the keypad, then evaluates the trimmed buffer, writes the result to both
     * fields and reports 0 for a negative result or 1 otherwise; an empty buffer skips evaluation
     * and reporting.
     */
    public void hideKeyboard() {
        keyboardView.setEnabled(false);
        if (keyboardView.getVisibility() == View.VISIBLE) keyboardView.setVisibility(View.GONE);
        if (s.length() > 0) {
            try {
                final String s = evaluateExpression(endWith(this.s.toString()));
                int len = s.length();
                edit.setText(s);
                edit.setSelection(len);
                input.setText(s);
                input.setSelection(len);
                this.s = new StringBuilder(s);
                confirmKey.icon.setLevel(2);
                if (isResultValueNegative) {
                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(0);
                } else {
                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(1);
                }
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    /**
     * Does the same evaluation, field updates and report as hideKeyboard but leaves the keypad
     * visible.
     */
    public void sum() {
        if (s.length() > 0) {
            try {
                final String s = evaluateExpression(endWith(this.s.toString()));
                int len = s.length();
                edit.setText(s);
                edit.setSelection(len);
                input.setText(s);
                input.setSelection(len);
                this.s = new StringBuilder(s);
                confirmKey.icon.setLevel(2);
                if (isResultValueNegative) {
                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(0);
                } else {
                    onKeyboardAlertDialog.setOnKeyboardAlertDialog(1);
                }
            } catch (Exception e) {e.printStackTrace();}
        }
    }

    /**
     * Maps digit codes 48 to 57, CodePoint and the two sign codes to the matching character and
     * appends it to s, so other codes just return s as it is.
     */
    public String getAllInput(int[] keyCodes) {
        switch (keyCodes[0]) {
            case 48:
                s.append("0");
                break;
            case 49:
                s.append("1");
                break;
            case 50:
                s.append("2");
                break;
            case 51:
                s.append("3");
                break;
            case 52:
                s.append("4");
                break;
            case 53:
                s.append("5");
                break;
            case 54:
                s.append("6");
                break;
            case 55:
                s.append("7");
                break;
            case 56:
                s.append("8");
                break;
            case 57:
                s.append("9");
                break;
            case CodePoint:
                s.append(".");
                break;
            case CodeSubtraction:
                s.append("-");
                break;
            case CodeAddition:
                s.append("+");
                break;
        }
        return s.toString();
    }

    public boolean isCustomKeyboardVisible() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Evaluates strictly left to right with no operator precedence, e.g. "2+3*4" gives (2+3)*4 =
     * 20, and formats the result with Utils.doubl2str; only NumberFormatException is caught here,
     * giving the formatted 0.0.
     */
    public String evaluateExpression(String text) {
        try {
            String inputVal = text;
            char[] aa = text.toCharArray();
            boolean zf = false;
            // a leading sign is stripped; a leading minus is compensated for after evaluation
            if (text == null || text.length() <= 0 || aa[0] != '-'); else { inputVal = text.substring(1, text.length()); zf = true; }
            // A leading '+' of the original text is dropped, so "+5" is read as "5".
            if (inputVal == null || inputVal.length() <= 0 || aa[0] != '+'); else { inputVal = inputVal.substring(1, inputVal.length()); }
            char[] str = inputVal.toCharArray();
            int len = inputVal.length();
            int operNum = 0;
            // An operator followed by '-' is counted once, since that '-' becomes the next
            // operand's sign, e.g. "5*-2" gives one operator.
            for (int i = 0; i < len; ++i) {
                char c = str[i];
                if (c == '+' || c == '-' || c == '*' || c == '/') {
                    operNum++;
                    if (i < len-1) {
                        char nc = str[i+1];
                        if (nc == '-' || nc == '（') {
                            operNum--;
                        }
                    }
                }
            }
            // Sized so that num holds one more operand than there are operators.
            char oper[] = new char[operNum];
            double num[] = new double[operNum + 1];
            String numstr = "";
            // Each character is added to numstr; when an operator arrives its trailing copy is cut
            // off before parsing, e.g. "5+3" stores num[0] = 5, and the last operand is parsed on
            // each of its characters until the loop ends.
            for (int i = 0, index = 0; i < len; ++i) {
                if (str[0] == '-') numstr = "-";
                if (str[i] >= '0' || str[i] <= '9') {
                    numstr += str[i];
                    if (index == operNum){
                        num[index] = Double.valueOf(numstr);
                    }
                }
                // For an operator followed by '-', i skips the '-' and numstr starts with it, so
                // "5*-2" yields the operands 5 and -2.
                if (str[i] == '+' || str[i] == '-' || str[i] == '*' || str[i] == '/') {
                    if (i > 0) {
                        num[index] = Double.valueOf(numstr.substring(0, numstr.length() - 1));
                        index++;
                        numstr = "";
                    }
                    if (i < len-1) {
                        char nc = str[i+1];
                        if (nc == '-') {
                            i++;
                            numstr = "-";
                        }
                    }
                }
            }
            // Collects the operators in the same order as the operands, skipping a '-' that
            // follows an operator so it is not read as another operator.
            for(int i=0,cc=0;i<len;i++){
                char c = str[i];
                if ((c == '+' || c == '-' || c == '*' || c == '/')) {
                    oper[cc]=c;
                    cc++;
                    if (i < (len-1)) {
                        if (str[i+1] == '-') {
                            i++;
                        }
                    }
                }
            }
            // Traced for "5*-2": sum starts at 5 and becomes -10 after the single '*'.
            double lastNum = num[0], sum = lastNum;
            String s = "";
            for (int i = 0; i < operNum; ++i) {
                if (oper[i] == '+') {
                    sum += num[i + 1];
                } else if (oper[i] == '-') {
                    sum -= num[i + 1];
                } else if (oper[i] == '*') {
                    sum *= num[i+1];
                } else if (oper[i] == '/') {
                    sum /= num[i+1];
                }
                s += String.valueOf(num[i]) + oper[i];
                if (i == operNum-1) s += String.valueOf(num[i+1]);
            }
            // With the leading minus stripped, num[0] was added as positive, so subtracting twice
            // it restores the sign, e.g. "-5+3" sums 5+3 = 8, then 8 - 10 = -2.
            if (zf) {
                lastNum *= 2.0;
                sum -= lastNum;
                if (sum < 0) isResultValueNegative = true;
                else isResultValueNegative = false;
                return Utils.doubl2str(sum + "");
            } else {
                if (sum < 0) isResultValueNegative = true;
                else isResultValueNegative = false;
                return Utils.doubl2str(sum + "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return Utils.doubl2str(0.0 + "");
    }

    /**
     * Recursively removes trailing '+', '.' and '-' characters, e.g. "12+." becomes "12", and
     * returns an empty string unchanged.
     */
    private String endWith(String input) {
        if (input.endsWith("+")) {
            input = endWith(input.substring(0, input.length()-1));
        } else if (input.endsWith(".")) {
            input = endWith(input.substring(0, input.length()-1));
        } else if (input.endsWith("-")) {
            input = endWith(input.substring(0, input.length()-1));
        }
        return input;
    }

    /**
     * Buffer text saved at the end of each onKey; it is null before the first key, and a repeated
     * '.', '+' or '-' press restores it.
     */
    private String value;
}
