/*
 * Collects a four-digit passcode twice, shows each typed digit and a blinking cursor across four
 * slots, and saves the passcode to the "Expense" SharedPreferences once both entries match.
 * onCreate binds the views and attaches a TextWatcher to a single EditText; that watcher does all
 * the work. Each time the text length changes, it redraws the slots. When the length reaches 4 it
 * either keeps the first entry in password and clears the field, or checks the second entry
 * against it. reSetCode records which of the two stages is active. onSaveInstanceState writes the
 * typed text, the held entry and the stage, and onCreate restores them when the activity is
 * recreated.
 */
package com.elnovel.bwallet.setting.password;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.Utils;

public class PassCodeActivity extends BaseHomeActivity {
    /**
     * Kept so the anonymous listeners below can reach this activity for strings, resources and the
     * keyboard helper.
     */
    private Activity activity;

    @Override protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.set_passcode_layout);
        this.activity = this;

        Intent intent = getIntent();
        // type stays 0 when the extra is absent; only the value 2 is ever tested, so any other
        // value takes the set-passcode titles and prompts.
        if (intent.hasExtra("type")) {
            type = intent.getIntExtra("type", 0);
        }

        Toolbar toobar = (Toolbar) findViewById(R.id.toolbar);
        // type 2 means an existing passcode is being changed
        if (type == 2) {
            toobar.setTitle(activity.getString(R.string.Change_Passcode));
        } else {
            toobar.setTitle(activity.getString(R.string.Set_Passcode));
        }
        setSupportActionBar(toobar);
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // In change mode the navigation button launches ResetPasscodeActivity with request
                // code 1; finish() runs right after in both modes.
                if (type == 2) {
                    Intent intent = new Intent();
                    intent.setClass(activity, ResetPasscodeActivity.class);
                    startActivityForResult(intent, 1);
                }
                finish();
            }
        });

        // textColor must be chosen here, before the prompt TextView is coloured with it further
        // down.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView()
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black2);
        } else {
            getWindow().getDecorView()
                    .setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            textColor = ContextCompat.getColor(activity, R.color.dark_text1);
        }

        Utils.setToobar(activity, toobar, Utils.isLightMode(activity));
        // Mode 0 is MODE_PRIVATE; the same preferences file receives the "passcode" key when both
        // entries match.
        sp = this.activity.getSharedPreferences("Expense", 0);
        line1 = (ImageView) findViewById(R.id.passwordline1);
        line2 = (ImageView) findViewById(R.id.passwordline2);
        line3 = (ImageView) findViewById(R.id.passwordline3);
        line4 = (ImageView) findViewById(R.id.passwordline4);
        LinearLayout linearLayout = findViewById(R.id.passlinear);
        // Touching the digit row brings the soft keyboard back for et; returning false leaves the
        // touch unconsumed. et is read when the touch happens, so assigning it only after this
        // listener is attached still works.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                Utils.showInputMethodManage(activity, et);
                return false;
            }
        });
        et = (EditText) findViewById(R.id.passedit11);
        tv = (TextView) findViewById(R.id.title);
        if (type == 2) {
            tv.setText(this.activity.getString(R.string.Please_enter));
        } else {
            tv.setText(R.string.Please_enter_a);
        }
        tv.setTextColor(textColor);
        pass1 = (TextView) findViewById(R.id.pass1);
        pass2 = (TextView) findViewById(R.id.pass2);
        pass3 = (TextView) findViewById(R.id.pass3);
        pass4 = (TextView) findViewById(R.id.pass4);
        virtualCursor = (TextView) findViewById(R.id.virtualCursor);
        virtualCursor1 = (TextView) findViewById(R.id.virtualCursor1);
        virtualCursor2 = (TextView) findViewById(R.id.virtualCursor2);
        virtualCursor3 = (TextView) findViewById(R.id.virtualCursor3);
        // One animation is shared by all four cursors: alpha 0 to 1 over 500 ms, reversing
        // forever, so one full blink takes 1000 ms. afterTextChanged moves it between cursors with
        // setAnimation and clears it from the others.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(500L);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        virtualCursor.setAnimation(alphaAnimation);
        alphaAnimation.start();
        // Emptied before the watcher is attached, so this call triggers no redraw.
        et.setText("");
        et.requestFocus();
        Utils.showInputMethodManage(this.activity, et);
        et.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i2,
                                                    int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            // The text length n decides the display. Slots 1..n are visible and slot n shows the
            // newly typed character. The cursor for slot n+1 blinks, and the underline of slot n+1
            // uses passline2. For example, typing "57" gives length 2: pass2 shows "7", line3 gets
            // passline2 and virtualCursor2 blinks. A length above 4 matches no branch and leaves
            // the view unchanged.
            @Override public void afterTextChanged(Editable editable) {
                String str = editable.toString();
                int length = str.length();
                if (length != 0) {
                    if (length != 1) {
                        if (length != 2) {
                            if (length != 3) {
                                if (length == 4) {
                                    pass1.setVisibility(View.VISIBLE);
                                    pass2.setVisibility(View.VISIBLE);
                                    pass3.setVisibility(View.VISIBLE);
                                    pass4.setVisibility(View.VISIBLE);
                                    // Only the fourth digit is written here; the first three were
                                    // set as each one was typed. The underline images are not
                                    // changed in this branch.
                                    String substring = str.substring(3, 4);
                                    pass4.setText(substring);
                                    virtualCursor.clearAnimation();
                                    virtualCursor.setVisibility(View.GONE);
                                    virtualCursor1.clearAnimation();
                                    virtualCursor1.setVisibility(View.GONE);
                                    virtualCursor2.clearAnimation();
                                    virtualCursor2.setVisibility(View.GONE);
                                    virtualCursor3.clearAnimation();
                                    virtualCursor3.setVisibility(View.GONE);
                                    // reSetCode is a Boolean that is unboxed here. It starts as
                                    // false and is only restored through getBoolean, so it is
                                    // never null.
                                    if (!reSetCode) {
                                        password = et.getText().toString();
                                        // Clearing the field re-enters this watcher with length 0,
                                        // which resets the slots and cursor for the confirmation
                                        // entry. That branch does not read reSetCode, so setting
                                        // the flag afterwards is fine.
                                        et.setText("");
                                        if (type == 2) {
                                            tv.setText(activity
                                                    .getString(R.string.Confirm_your_new_passcode));
                                        } else {
                                            tv.setText(activity
                                                    .getString(R.string.Confirm_your_passcode));
                                        }
                                        reSetCode = true;
                                    } else {
                                        // The second four-digit entry is compared as a whole
                                        // string against the first one held in password.
                                        if (password.equals(et.getText()
                                                .toString())) {
                                            // commit() writes synchronously, so the passcode is
                                            // stored before the activity closes. Its boolean
                                            // result is not checked.
                                            sp.edit()
                                                    .putString("passcode", password)
                                                    .commit();
                                            Intent intent = new Intent();
                                            intent.setClass(PassCodeActivity.this, SettingActivity.class);
                                            // The caller receives result code 1 along with an
                                            // intent that names SettingActivity as its class.
                                            setResult(1, intent);
                                            finish();
                                            // finish() only schedules the close, so the toast
                                            // shown after it still appears.
                                            if (type == 2) {
                                                Toast.makeText(PassCodeActivity.this,
                                                        activity.getString(
                                                                R.string.Passcode_changes_successfully),
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            } else {
                                                Toast.makeText(PassCodeActivity.this,
                                                        activity.getString(
                                                                R.string.Passcode_sets_successfully),
                                                        Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        } else {
                                            Toast.makeText(PassCodeActivity.this,
                                                    activity.getString(
                                                            R.string.Passcode_match),
                                                    Toast.LENGTH_SHORT)
                                                    .show();
                                            // On a mismatch the flow goes back to the first stage.
                                            // The held entry and the field are cleared and
                                            // reSetCode turns false, so the next four digits count
                                            // as a new first entry.
                                            password = "";
                                            et.setText("");
                                            tv.setText(activity.getString(R.string.Set_your_passcode));
                                            reSetCode = false;
                                        }
                                    }
                                }
                            } else {
                                // Three digits typed: slots 1 to 3 visible, the fourth underline
                                // highlighted and the fourth cursor blinking.
                                line1.setImageResource(R.drawable.passline);
                                line2.setImageResource(R.drawable.passline);
                                line3.setImageResource(R.drawable.passline);
                                line4.setImageResource(R.drawable.passline2);
                                pass1.setVisibility(View.VISIBLE);
                                pass2.setVisibility(View.VISIBLE);
                                pass3.setVisibility(View.VISIBLE);
                                String substring2 = str.substring(2, 3);
                                pass3.setText(substring2);
                                pass4.setVisibility(View.INVISIBLE);
                                virtualCursor.clearAnimation();
                                virtualCursor.setVisibility(View.GONE);
                                virtualCursor1.clearAnimation();
                                virtualCursor1.setVisibility(View.GONE);
                                virtualCursor2.clearAnimation();
                                virtualCursor2.setVisibility(View.GONE);
                                virtualCursor3.setAnimation(alphaAnimation);
                                virtualCursor3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Two digits typed: slots 3 and 4 hidden, the third underline
                            // highlighted and the third cursor blinking.
                            line1.setImageResource(R.drawable.passline);
                            line2.setImageResource(R.drawable.passline);
                            line3.setImageResource(R.drawable.passline2);
                            line4.setImageResource(R.drawable.passline);
                            pass1.setVisibility(View.VISIBLE);
                            pass2.setVisibility(View.VISIBLE);
                            String substring3 = str.substring(1, 2);
                            pass2.setText(substring3);
                            pass3.setVisibility(View.INVISIBLE);
                            pass4.setVisibility(View.INVISIBLE);
                            virtualCursor.clearAnimation();
                            virtualCursor.setVisibility(View.GONE);
                            virtualCursor1.clearAnimation();
                            virtualCursor1.setVisibility(View.GONE);
                            virtualCursor3.clearAnimation();
                            virtualCursor3.setVisibility(View.GONE);
                            virtualCursor2.setAnimation(alphaAnimation);
                            virtualCursor2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // One digit typed: only slot 1 visible, the second underline highlighted
                        // and the second cursor blinking.
                        line1.setImageResource(R.drawable.passline);
                        line2.setImageResource(R.drawable.passline2);
                        line3.setImageResource(R.drawable.passline);
                        line4.setImageResource(R.drawable.passline);
                        pass1.setVisibility(View.VISIBLE);
                        String substring4 = str.substring(0, 1);
                        pass1.setText(substring4);
                        pass2.setVisibility(View.INVISIBLE);
                        pass3.setVisibility(View.INVISIBLE);
                        pass4.setVisibility(View.INVISIBLE);
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor2.clearAnimation();
                        virtualCursor2.setVisibility(View.GONE);
                        virtualCursor3.clearAnimation();
                        virtualCursor3.setVisibility(View.GONE);
                        virtualCursor1.setAnimation(alphaAnimation);
                        virtualCursor1.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Empty field, either at start, after clearing for confirmation, or after a
                    // mismatch: every slot hidden, the first underline highlighted and the first
                    // cursor blinking.
                    line1.setImageResource(R.drawable.passline2);
                    line2.setImageResource(R.drawable.passline);
                    line3.setImageResource(R.drawable.passline);
                    line4.setImageResource(R.drawable.passline);
                    pass1.setVisibility(View.INVISIBLE);
                    pass2.setVisibility(View.INVISIBLE);
                    pass3.setVisibility(View.INVISIBLE);
                    pass4.setVisibility(View.INVISIBLE);
                    virtualCursor1.clearAnimation();
                    virtualCursor1.setVisibility(View.GONE);
                    virtualCursor2.clearAnimation();
                    virtualCursor2.setVisibility(View.GONE);
                    virtualCursor3.clearAnimation();
                    virtualCursor3.setVisibility(View.GONE);
                    virtualCursor.setAnimation(alphaAnimation);
                    virtualCursor.setVisibility(View.VISIBLE);
                }
            }
        });
        // et.setText runs the watcher, which redraws the slots for the restored text. This happens
        // before reSetCode and password are restored, and that order is fine because lengths below
        // 4 never read either field. Saved text never has length 4, since four digits are always
        // cleared at once.
        if (bundle != null) {
            String str = bundle.getString("text");
            et.setText(str);
            reSetCode = bundle.getBoolean("reSetCode");
            if (reSetCode) {
                // After recreation in the confirmation stage, this prompt replaces the
                // Confirm_your_passcode text set during normal flow.
                tv.setText(activity.getString(R.string.Re_enter_your_passcode));
            }
            password = bundle.getString("password");
        }
    }

    /**
     * The action-bar home item goes through onBackPressed, and the superclass result is still
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes without calling setResult, so the caller gets the default canceled
        // result instead of code 1.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * These three keys are the ones the bundle branch of onCreate reads. password may still be
     * null here, which putString accepts.
     */
    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putString("text", et.getText().toString());
        bundle.putString("password", password);
        bundle.putBoolean("reSetCode", reSetCode);
    }

    /**
     * Mode from the launching intent: 2 means the passcode is being changed, and any other value
     * means it is being set.
     */
    private int type;
    /**
     * First entry, held until the confirmation is compared. It is null until the first four digits
     * arrive or a saved state is restored.
     */
    private String password;

    /**
     * False while the first entry is typed, true while the confirmation is typed.
     */
    private Boolean reSetCode = false;

    private SharedPreferences sp;
    /**
     * Underline images under the four slots; passline2 marks the slot where the next digit goes.
     */
    private ImageView line1;
    private ImageView line2;
    private ImageView line3;
    private ImageView line4;
    /**
     * The only input field. Its text is the source of truth for the slot display.
     */
    private EditText et;
    private TextView tv;
    /**
     * Per-slot digit views, switched between VISIBLE and INVISIBLE so the row keeps its layout.
     */
    private TextView pass1;
    private TextView pass2;
    private TextView pass3;
    private TextView pass4;
    /**
     * Blinking cursors: virtualCursor sits in slot 1, and virtualCursor1 to virtualCursor3 sit in
     * slots 2 to 4.
     */
    private TextView virtualCursor;
    private TextView virtualCursor1;
    private TextView virtualCursor2;
    private TextView virtualCursor3;
    /**
     * Prompt colour chosen from the light or dark theme in onCreate.
     */
    private int textColor;
}
