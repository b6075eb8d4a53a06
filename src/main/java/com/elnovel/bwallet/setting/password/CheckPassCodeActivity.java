/*
 * Guards entry to the main activity behind the four-character code stored under "passcode" in the
 * "Expense" shared preferences. onCreate reads the launch extras, themes the screen and wires a
 * hidden EditText whose TextWatcher drives four display slots. Each keystroke redraws the
 * underlines, reveals the newest character and moves one shared blinking cursor animation to the
 * next slot. When the fourth character arrives, the text is compared with the stored code. A match
 * forwards the saved extras to the phone or tablet main activity and finishes; a mismatch empties
 * the field, which runs the watcher again and resets the slots.
 */
package com.elnovel.bwallet.setting.password;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.utils.Utils;

import java.io.Serializable;
import java.util.Map;

public class CheckPassCodeActivity extends BaseHomeActivity {

    /**
     * Receives all typed input; the pass and line views only mirror its text from
     * afterTextChanged.
     */
    private EditText et;
    private ImageView line1, line2, line3, line4;
    private TextView pass1, pass2, pass3, pass4, virtualCursor, virtualCursor1, virtualCursor2, virtualCursor3;
    /**
     * Read once in onCreate and compared as stored, without trimming.
     */
    private String password;
    private int textColor;
    /**
     * Copied from the launch intent and forwarded unchanged on a successful match.
     */
    private boolean AlarmIn;
    /**
     * Optional "dataMap" extra, forwarded only when present.
     */
    private Map<String, Object> tMap;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_passcode_layout);
        // Each extra defaults to false or 0 when absent; the locals are captured by the text
        // watcher and put on the outgoing intent after a match.
        AlarmIn = getIntent().getBooleanExtra("AlarmIn", false);
        tMap = (Map) getIntent().getSerializableExtra("dataMap");
        int show_page = getIntent().getIntExtra("show_page", 0);
        int action = getIntent().getIntExtra("action", 0);
        int _id = getIntent().getIntExtra("_id", 0);
        int remind_back = getIntent().getIntExtra("remind_back", 0);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.Passcode));
        setSupportActionBar(toolbar);
        // Leaving through the navigation icon only finishes this screen, so no main activity is
        // started.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        activity = this;
        if (Utils.isLightMode(this)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black2);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            textColor = ContextCompat.getColor(activity, R.color.dark_text1);
        }
        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));
        // Mode 0 is the private mode of shared preferences.
        SharedPreferences preferences = activity.getSharedPreferences("Expense", 0);
        password = preferences.getString("passcode", null);
        line1 = findViewById(R.id.passwordline1);
        line2 = findViewById(R.id.passwordline2);
        line3 = findViewById(R.id.passwordline3);
        line4 = findViewById(R.id.passwordline4);
        et = findViewById(R.id.passedit11);
        TextView textView = findViewById(R.id.title);
        textView.setText(getResources().getString(R.string.Please_enter_your_passcode));
        textView.setTextColor(textColor);
        LinearLayout linearLayout = findViewById(R.id.passlinear);
        pass1 = findViewById(R.id.pass1);
        pass2 = findViewById(R.id.pass2);
        pass3 = findViewById(R.id.pass3);
        pass4 = findViewById(R.id.pass4);
        virtualCursor = findViewById(R.id.virtualCursor);
        virtualCursor1 = findViewById(R.id.virtualCursor1);
        virtualCursor2 = findViewById(R.id.virtualCursor2);
        virtualCursor3 = findViewById(R.id.virtualCursor3);
        // One alpha animation fades from invisible to opaque over 500 ms and reverses forever. The
        // watcher moves this single instance between the four cursor views and clears it from the
        // others rather than creating new animations.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        virtualCursor.setAnimation(animation);
        animation.start();
        // The watcher is attached further down, so clearing the text here does not pass through
        // it.
        et.setText("");
        et.requestFocus();
        Utils.showInputMethodManage(activity, et);
        // Touching the slot row reopens the keyboard for the hidden field; returning false lets
        // the touch continue to other handlers.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Utils.showInputMethodManage(activity, et);
                return false;
            }
        });
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length picks the state. passline2 marks the slot the next character goes to
                // and the other underlines use passline. Slots up to the length are visible, and
                // the cursor sits on the next slot. Each case writes only the newest character, so
                // earlier slots keep the text they got at shorter lengths. Example: typing 4 then
                // 7 sets pass1 to "4" at length 1 and pass2 to "7" at length 2, leaving the cursor
                // on virtualCursor2.
                String ss = s.toString();
                int length = ss.length();
                switch (length) {
                    // Empty text hides all four characters and puts the cursor back on the first
                    // slot; this case also runs after a wrong code clears the field.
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
                        virtualCursor.setAnimation(animation);
                        virtualCursor.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        line1.setImageResource(R.drawable.passline);
                        line2.setImageResource(R.drawable.passline2);
                        line3.setImageResource(R.drawable.passline);
                        line4.setImageResource(R.drawable.passline);
                        pass1.setVisibility(View.VISIBLE);
                        pass1.setText(ss.substring(0, 1));
                        pass2.setVisibility(View.INVISIBLE);
                        pass3.setVisibility(View.INVISIBLE);
                        pass4.setVisibility(View.INVISIBLE);
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor2.clearAnimation();
                        virtualCursor2.setVisibility(View.GONE);
                        virtualCursor3.clearAnimation();
                        virtualCursor3.setVisibility(View.GONE);
                        virtualCursor1.setAnimation(animation);
                        virtualCursor1.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        line1.setImageResource(R.drawable.passline);
                        line2.setImageResource(R.drawable.passline);
                        line3.setImageResource(R.drawable.passline2);
                        line4.setImageResource(R.drawable.passline);
                        pass1.setVisibility(View.VISIBLE);
                        pass2.setVisibility(View.VISIBLE);
                        pass2.setText(ss.substring(1, 2));
                        pass3.setVisibility(View.INVISIBLE);
                        pass4.setVisibility(View.INVISIBLE);
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor1.clearAnimation();
                        virtualCursor1.setVisibility(View.GONE);
                        virtualCursor3.clearAnimation();
                        virtualCursor3.setVisibility(View.GONE);
                        virtualCursor2.setAnimation(animation);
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
                        pass3.setText(ss.substring(2, 3));
                        pass4.setVisibility(View.INVISIBLE);
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor1.clearAnimation();
                        virtualCursor1.setVisibility(View.GONE);
                        virtualCursor2.clearAnimation();
                        virtualCursor2.setVisibility(View.GONE);
                        virtualCursor3.setAnimation(animation);
                        virtualCursor3.setVisibility(View.VISIBLE);
                        break;
                    // Length 4 leaves the underlines as case 3 set them and hides every cursor
                    // before checking the code.
                    case 4:
                        pass1.setVisibility(View.VISIBLE);
                        pass2.setVisibility(View.VISIBLE);
                        pass3.setVisibility(View.VISIBLE);
                        pass4.setVisibility(View.VISIBLE);
                        pass4.setText(ss.substring(3, 4));
                        virtualCursor.clearAnimation();
                        virtualCursor.setVisibility(View.GONE);
                        virtualCursor1.clearAnimation();
                        virtualCursor1.setVisibility(View.GONE);
                        virtualCursor2.clearAnimation();
                        virtualCursor2.setVisibility(View.GONE);
                        virtualCursor3.clearAnimation();
                        virtualCursor3.setVisibility(View.GONE);
                        String password2 = et.getText().toString();

                        // Only the entered text is trimmed before the comparison.
                        if (password.equals(password2.trim())) {
                            Utils.closeInputMethodManage(activity);
                            // The shortcut extra is forwarded even when absent, as a null string.
                            String shortcutType = getIntent().getStringExtra("shortcut");
                            Intent intent = new Intent();
                            intent.putExtra("shortcut", shortcutType);
                            intent.putExtra("show_page", show_page);
                            intent.putExtra("action", action);
                            intent.putExtra("_id", _id);
                            intent.putExtra("AlarmIn", AlarmIn);
                            // remind_back is added only when positive, while show_page, action,
                            // _id and AlarmIn are always put, with their defaults if they were
                            // missing.
                            if (remind_back > 0)
                                intent.putExtra("remind_back", remind_back);

                            if (tMap != null) {
                                intent.putExtra("dataMap", (Serializable) tMap);
                            }
                            // Utils.isTablet chooses between the large-screen and the phone main
                            // activity; finish then removes this screen in both cases.
                            if (Utils.isTablet(activity))
                                intent.setClass(activity, MainLargeActivty.class);
                            else
                                intent.setClass(activity, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            // Clearing the text re-enters afterTextChanged with length 0, which
                            // resets the slots and cursor for the next attempt.
                            et.setText("");
                            Toast.makeText(activity, activity.getString(R.string.Passcode_match), Toast.LENGTH_SHORT).show();

                        }
                        break;

                    // Lengths above four match no case and change nothing on screen.
                    default:
                        break;
                }
            }
        });
    }
}
