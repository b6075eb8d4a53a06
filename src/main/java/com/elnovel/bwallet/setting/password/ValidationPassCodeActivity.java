/*
 * Shows a four-slot passcode entry screen, checks the typed code against the value stored under
 * "passcode" in the "Expense" preferences, and opens ResetPasscodeActivity when they match. A
 * single EditText holds the input, and its TextWatcher redraws four character views, four
 * underline images and a blinking cursor that moves slot by slot as the text length changes. A
 * wrong four-character entry shows a toast and clears the field, which fires the watcher again at
 * length zero and resets every slot. The stored code is read in onCreate before the watcher is
 * attached, so it is always loaded before any comparison runs.
 */
package com.elnovel.bwallet.setting.password;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

public class ValidationPassCodeActivity extends BaseHomeActivity {
    private Activity activity;
    /**
     * Stored passcode, read once in onCreate; it is null when nothing is saved under the
     * "passcode" key, because that is the default passed to getString.
     */
    private String password;
    /**
     * Underline images, one per slot; the slot where the next character will go gets passline2 and
     * the rest get passline.
     */
    private ImageView line1, line2, line3, line4;
    private EditText et;
    /**
     * Character views, one per slot; a slot is visible only while the input is long enough to fill
     * it.
     */
    private TextView pass1, pass2, pass3, pass4;
    /**
     * Cursor views, one per slot; only the one at the current input length is visible and carries
     * the blink animation.
     */
    private TextView virtualCursor, virtualCursor1, virtualCursor2, virtualCursor3;
    /**
     * Title text colour, chosen in onCreate from the light or dark theme check.
     */
    private int textColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The preferences file that the passcode is read from below.
        SharedPreferences sp = getSharedPreferences("Expense", MODE_PRIVATE);

        setContentView(R.layout.set_passcode_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        String title = getResources().getString(R.string.Passcode);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);

        password = sp.getString("passcode", null);

        // Light mode gets a white background and dark text, and the dark theme gets the reverse;
        // the toolbar is styled by the same check on the next statement.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black2);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text1);
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
        }
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));

        line1 = (ImageView) findViewById(R.id.passwordline1);
        line2 = (ImageView) findViewById(R.id.passwordline2);
        line3 = (ImageView) findViewById(R.id.passwordline3);
        line4 = (ImageView) findViewById(R.id.passwordline4);
        et = (EditText) findViewById(R.id.passedit11);
        TextView title1 = findViewById(R.id.title);
        title1.setText(getResources().getString(R.string.Please_enter_your_passcode));
        title1.setTextColor(textColor);
        LinearLayout linearlayout = (LinearLayout) findViewById(R.id.passlinear);
        // Touching the slot row refocuses the EditText and asks for the keyboard, so input can
        // resume after the keyboard is dismissed. Returning false leaves the touch unconsumed, so
        // normal event handling still runs.
        linearlayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
                return false;
            }
        });
        pass1 = (TextView) findViewById(R.id.pass1);
        pass2 = (TextView) findViewById(R.id.pass2);
        pass3 = (TextView) findViewById(R.id.pass3);
        pass4 = (TextView) findViewById(R.id.pass4);

        virtualCursor = (TextView) findViewById(R.id.virtualCursor);
        virtualCursor1 = (TextView) findViewById(R.id.virtualCursor1);
        virtualCursor2 = (TextView) findViewById(R.id.virtualCursor2);
        virtualCursor3 = (TextView) findViewById(R.id.virtualCursor3);

        // Fades from invisible to opaque over 500 ms and then reverses, forever, giving one full
        // blink every 1000 ms. The watcher moves this single instance from cursor to cursor and
        // clears the animation on the others, so only one cursor ever blinks.
        AlphaAnimation alp = new AlphaAnimation(0.0F, 1.0F);
        alp.setDuration(500);
        alp.setRepeatCount(Animation.INFINITE);
        alp.setRepeatMode(Animation.REVERSE);
        virtualCursor.setAnimation(alp);
        // The field is emptied before the watcher is attached, so this reset fires no callback,
        // and the starting layout comes from the XML plus the animation set above.
        et.setText("");
        et.requestFocus();
        Utils.showInputMethodManage(activity, et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length alone picks the layout. Lengths above four match no case and leave
                // the display as it was.
                String psw = s.toString();
                int mlength = psw.length();
                switch (mlength) {
                    case 0:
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
                        virtualCursor.setAnimation(alp);
                        virtualCursor.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                        line1.setImageResource(R.drawable.passline);
                        line2.setImageResource(R.drawable.passline2);
                        line3.setImageResource(R.drawable.passline);
                        line4.setImageResource(R.drawable.passline);
                        pass1.setVisibility(View.VISIBLE);
                        // Each case writes only the newest character. For example, typing "12"
                        // sets pass1 to "1" at length one, and then pass2 to "2" at length two,
                        // while pass1 keeps its text.
                        pass1.setText(psw.substring(0, 1));
                        pass2.setVisibility(View.INVISIBLE);
                        pass3.setVisibility(View.INVISIBLE);
                        pass4.setVisibility(View.INVISIBLE);
                        // The cursor moves to slot two: every other cursor loses the animation and
                        // is removed from layout with GONE.
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor2.clearAnimation();
                        virtualCursor2.setVisibility(View.GONE);
                        virtualCursor3.clearAnimation();
                        virtualCursor3.setVisibility(View.GONE);
                        virtualCursor1.setAnimation(alp);
                        virtualCursor1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        line1.setImageResource(R.drawable.passline);
                        line2.setImageResource(R.drawable.passline);
                        line3.setImageResource(R.drawable.passline2);
                        line4.setImageResource(R.drawable.passline);
                        pass1.setVisibility(View.VISIBLE);
                        pass2.setVisibility(View.VISIBLE);
                        pass2.setText(psw.substring(1, 2));
                        pass3.setVisibility(View.INVISIBLE);
                        pass4.setVisibility(View.INVISIBLE);
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor1.clearAnimation();
                        virtualCursor1.setVisibility(View.GONE);
                        virtualCursor3.clearAnimation();
                        virtualCursor3.setVisibility(View.GONE);
                        virtualCursor2.setAnimation(alp);
                        virtualCursor2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        line1.setImageResource(R.drawable.passline);
                        line2.setImageResource(R.drawable.passline);
                        line3.setImageResource(R.drawable.passline);
                        line4.setImageResource(R.drawable.passline2);
                        pass1.setVisibility(View.VISIBLE);
                        pass2.setVisibility(View.VISIBLE);
                        pass3.setVisibility(View.VISIBLE);
                        pass3.setText(psw.substring(2, 3));
                        pass4.setVisibility(View.INVISIBLE);
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor1.clearAnimation();
                        virtualCursor1.setVisibility(View.GONE);
                        virtualCursor2.clearAnimation();
                        virtualCursor2.setVisibility(View.GONE);
                        virtualCursor3.setAnimation(alp);
                        virtualCursor3.setVisibility(View.VISIBLE);
                        break;
                    // The underline images are not updated here, so line4 keeps the passline2 set
                    // when the length reached three.
                    case 4:
                        pass1.setVisibility(View.VISIBLE);
                        pass2.setVisibility(View.VISIBLE);
                        pass3.setVisibility(View.VISIBLE);
                        pass4.setVisibility(View.VISIBLE);
                        pass4.setText(psw.substring(3, 4));
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor1.clearAnimation();
                        virtualCursor1.setVisibility(View.GONE);
                        virtualCursor2.clearAnimation();
                        virtualCursor2.setVisibility(View.GONE);
                        virtualCursor3.clearAnimation();
                        virtualCursor3.setVisibility(View.GONE);
                        // The whole four-character text is compared at once; no check is made on
                        // any shorter prefix.
                        if (password.equals(et.getText().toString())){
                            Intent intent = new Intent();
                            intent.setClass(activity, ResetPasscodeActivity.class);
                            // The screen is finished straight after launching the reset screen, so
                            // Back from there does not return to this check.
                            startActivityForResult(intent, 1);
                            finish();
                        }else {
                            Toast.makeText(activity,getResources().getString(R.string.passcode_match),Toast.LENGTH_SHORT).show();
                            // Clearing the field calls afterTextChanged again with length zero.
                            // That pass hides all four characters, restores the first underline
                            // and puts the blinking cursor back in the first slot.
                            et.setText("");
                        }
                        break;

                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the Back button. The item is still passed to the
        // superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Result code 1 is set on every destroy, whether or not the passcode matched.
        setResult(1);
        super.onDestroy();
    }

}
