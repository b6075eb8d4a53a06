/*
 * Drives the passcode screens under Robolectric in the phone configuration and checks both what
 * they show and what they leave in the "Expense" preferences. Before each test, setUp commits
 * "frist_using" as false in that store and zeroes MyApplication.isShowMainActivity. Each test then
 * stores or clears "passcode" in the same store, so one SharedPreferences instance shows both what
 * the screens react to and what they save. The type helper feeds digits into the passedit11 field
 * one at a time. The settings tests reach the passcode row through the home and Settings, then
 * follow each screen that a tap starts.
 */
package com.elnovel.bwallet.setting.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Unlocking with the passcode, and setting, changing and turning off the passcode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class PasscodeTest {

    /**
     * Opened in setUp for every test; tests write the stored passcode here before launching
     * screens and read it back afterwards to see what the screens saved or removed.
     */
    private SharedPreferences sp;

    @Before
    public void setUp() {
        sp = RuntimeEnvironment.getApplication().getSharedPreferences("Expense", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is in place before any activity in the test is
        // created, where apply could still be pending.
        sp.edit().putBoolean("frist_using", false).commit();
        // A static field, so it is reset here rather than left at whatever an earlier test set.
        MyApplication.isShowMainActivity = 0;
    }

    private static void type(Activity a, String digits) {
        EditText et = a.findViewById(R.id.passedit11);
        // Appending one character per call makes each digit a separate text change, as typing
        // would, instead of one change carrying the whole code.
        for (char c : digits.toCharArray()) {
            et.append(String.valueOf(c));
        }
        AppRun.idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unlockWithPasscode() {
        // The check screen is launched after the code is stored, so it compares entries against
        // 1234.
        sp.edit().putString("passcode", "1234").commit();
        CheckPassCodeActivity check = AppRun.launchTo(CheckPassCodeActivity.class);
        AppRun.screen(check, "passcode-check-phone");

        // A wrong four-digit code shows the Passcode_match toast, empties the field, starts
        // nothing and leaves the screen open.
        type(check, "1111");
        assertEquals(check.getString(R.string.Passcode_match), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) check.findViewById(R.id.passedit11)).getText().toString());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertFalse(check.isFinishing());

        // The matching code starts MainActivity and finishes the check screen.
        type(check, "1234");
        Intent main = shadowOf(check).getNextStartedActivity();
        assertEquals("com.elnovel.bwallet.MainActivity", main.getComponent().getClassName());
        assertTrue(check.isFinishing());
    }

    /** Opens Settings from the phone home with the given passcode stored, and taps its passcode row. */
    private SettingActivity settingsPasscode(String stored) {
        MainActivity main = PhoneFlow.start();
        // Stored after the home has started; a null value makes putString remove the key, and with
        // no key the row opens the set screen instead of the validation screen.
        sp.edit().putString("passcode", stored).commit();
        main.findViewById(R.id.imageView).performClick();
        SettingActivity settings = AppRun.next(main, SettingActivity.class);
        passcodeRow(settings).performClick();
        return settings;
    }

    private static Preference passcodeRow(SettingActivity settings) {
        // The cast requires the fragment in R.id.fragment to be a PreferenceFragmentCompat; the
        // row is then found by its key "passcode".
        PreferenceFragmentCompat fragment = (PreferenceFragmentCompat)
                settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        return fragment.findPreference("passcode");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void setPasscodeFromSettingsNeedsTheSameCodeTwice() {
        SettingActivity settings = settingsPasscode(null);
        PassCodeActivity set = AppRun.next(settings, PassCodeActivity.class);
        AppRun.screen(set, "passcode-set-phone");
        // Two different codes do not match: the Passcode_match toast appears and nothing is
        // stored.
        type(set, "1234");
        type(set, "4321");
        assertEquals(set.getString(R.string.Passcode_match), ShadowToast.getTextOfLatestToast());
        assertFalse(sp.contains("passcode"));

        // The same code twice is stored, the screen finishes with the success toast, and back in
        // Settings the row summary reads On.
        type(set, "2468");
        type(set, "2468");
        assertEquals("2468", sp.getString("passcode", null));
        assertTrue(set.isFinishing());
        assertEquals(set.getString(R.string.Passcode_sets_successfully), ShadowToast.getTextOfLatestToast());
        AppRun.finishTo(set, settings);
        assertEquals(settings.getString(R.string.On), passcodeRow(settings).getSummary());
    }

    @Test
    public void changePasscodeAfterValidation() {
        Activity validation = AppRun.next(settingsPasscode("1234"), ValidationPassCodeActivity.class);
        type(validation, "9999");
        // The validation screen uses the lowercase passcode_match string, a separate resource from
        // the one the check screen shows.
        assertEquals(validation.getString(R.string.passcode_match), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(validation).getNextStartedActivity());

        // The stored code opens the reset screen, whose change button leads to the set screen,
        // which again needs the new code twice.
        type(validation, "1234");
        ResetPasscodeActivity reset = AppRun.next(validation, ResetPasscodeActivity.class);
        reset.findViewById(R.id.change_passcode).performClick();
        PassCodeActivity change = AppRun.next(reset, PassCodeActivity.class);
        type(change, "5678");
        type(change, "5678");
        assertEquals("5678", sp.getString("passcode", null));
        assertEquals(change.getString(R.string.Passcode_changes_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turnPasscodeOff() {
        SettingActivity settings = settingsPasscode("1234");
        Activity validation = AppRun.next(settings, ValidationPassCodeActivity.class);
        type(validation, "1234");
        Activity reset = AppRun.next(validation, ResetPasscodeActivity.class);
        // The switch removes the passcode key at once, before any screen closes.
        reset.findViewById(R.id.passcode_switch).performClick();
        assertFalse(sp.contains("passcode"));
        // Robolectric keeps one queue of started-for-result intents: drop Validation's own request
        // for Reset, then hand Validation's result back to Settings
        shadowOf(validation).getNextStartedActivityForResult();
        AppRun.finishTo(validation, settings);
        // Back in Settings the row summary reads Off.
        assertEquals(settings.getString(R.string.Off), passcodeRow(settings).getSummary());

        // with the passcode off the app starts without asking for it
        Activity start = AppRun.launchTo(com.elnovel.bwallet.StartActivity.class);
        assertEquals("com.elnovel.bwallet.MainActivity",
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
