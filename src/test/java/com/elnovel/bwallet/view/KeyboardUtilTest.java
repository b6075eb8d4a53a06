/*
 * Drives the amount keyboard through KeyboardUtil by calling the keyboard listener with key codes,
 * as taps would. Each test builds an AmountActivity, which holds two fields and a Keys view, and
 * creates a KeyboardUtil for that activity. A KeyboardUtil must exist before Keys.press is called,
 * because press uses the listener that KeyboardUtil installs. The first confirm only evaluates the
 * expression into the amount field. A second confirm reports through setOnKeyboardAlertDialog and
 * hides the keyboard.
 */
package com.elnovel.bwallet.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.expinterface.OnKeyboardAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The amount keyboard (every amount field): + and - keys are worked out on the confirm key, and a second press commits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KeyboardUtilTest {

    /** A screen with an amount field and the light keyboard, as the amount screens have. */
    public static class AmountActivity extends Activity implements OnKeyboardAlertDialog {
        EditText edit, input;
        Keys keyboardView;
        /**
         * -1 means the callback has not run; a commit sets it to the type the keyboard reports.
         */
        int dialogType = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LinearLayout root = new LinearLayout(this);
            edit = new EditText(this);
            input = new EditText(this);
            keyboardView = new Keys(this);
            // KeyboardUtil receives only the activity and the two fields, so it has to reach this
            // keyboard through the activity; the id is set before setContentView.
            keyboardView.setId(R.id.keyboardview);
            root.addView(edit);
            root.addView(input);
            root.addView(keyboardView);
            setContentView(root);
        }

        @Override
        public void setOnKeyboardAlertDialog(int type) {
            dialogType = type;
        }
    }

    /** The keyboard, pressed by key code as its key taps would. */
    static class Keys extends MyKeyBoardView {
        Keys(Activity activity) {
            // A null AttributeSet: the view is built in code, with no XML attributes.
            super(activity, null);
        }

        void press(int... codes) {
            for (int code : codes) {
                // The code is also passed as the only entry of keyCodes, the array a tap delivers
                // with it.
                getOnKeyboardActionListener().onKey(code, new int[]{code});
            }
        }
    }

    @Test
    public void plusAndMinusAreWorkedOutThenCommitted() {
        AmountActivity activity = Robolectric.buildActivity(AmountActivity.class).setup().get();
        // The instance is not kept; its work runs through the listener it installs on the
        // keyboard.
        new KeyboardUtil(activity, activity, activity.edit, activity.input, true);
        Keys keys = activity.keyboardView;
        // Making the keyboard visible first means the later GONE shows that the commit hid it.
        keys.setVisibility(View.VISIBLE);

        // 1 2 - 3 =
        keys.press('1', '2', 5003, '3', 6000);
        // 12 - 3 is worked out to 9 and written with two decimals, and the keyboard stays open.
        assertEquals("9.00", activity.edit.getText().toString());
        assertEquals(View.VISIBLE, keys.getVisibility());

        // The second confirm commits the value and hides the keyboard.
        keys.press(6000);
        // The commit reports type 1 to the activity's callback.
        assertEquals(1, activity.dialogType);
        assertEquals(View.GONE, keys.getVisibility());
    }

    @Test
    public void aLeadingMinusStaysTheSignOfTheFirstNumber() {
        AmountActivity activity = Robolectric.buildActivity(AmountActivity.class).setup().get();
        new KeyboardUtil(activity, activity, activity.edit, activity.input, true);

        // - 5 + 3 =  gives -5 + 3
        activity.keyboardView.press(5003, '5', 5004, '3', 6000);
        // A minus before any digit is kept as the sign, so -5 + 3 gives -2.00 rather than a
        // subtraction from an empty value.
        assertEquals("-2.00", activity.edit.getText().toString());
    }

    @Test
    public void aTrailingPlusIsLeftOutOfTheFirstConfirm() {
        AmountActivity activity = Robolectric.buildActivity(AmountActivity.class).setup().get();
        new KeyboardUtil(activity, activity, activity.edit, activity.input, true);

        // 1 2 + =
        activity.keyboardView.press('1', '2', 5004, 6000);
        // The + has no number after it and is dropped, so 12 alone is written as "12.00".
        assertEquals("12.00", activity.edit.getText().toString());
    }
}
