/*
 * Checks the shared helpers in Utils, MEntity and TranslationHelper by calling them directly under
 * Robolectric. The helpers read the static MyApplication settings separator and firstWeekDay,
 * which the tests set themselves. Amount formatting, the theme choice, week ends and translations
 * are pure checks, while the budget test writes a row through ExpenseDBHelperUtils and reads back
 * what BudgetRepeatNew left there.
 */
package com.elnovel.bwallet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** Rules of the shared helpers that the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @After
    public void tearDown() {
        // separator is a static field, so it outlives a single test; resetting it keeps grouping
        // on for tests that run after the one that turns it off.
        MyApplication.separator = true;
    }

    @Test
    public void amountsAreRoundedHalfUpAndGrouped() {
        // Half-up, not half-even: half-even would give 2.34 here. Passing a string keeps 2.345
        // exact instead of the nearest double.
        assertEquals("2.35", Utils.doubl2str("2.345"));
        assertEquals("1234.50", Utils.doubl2str("1234.5"));
        // 0.1 + 0.2 concatenates to "0.30000000000000004", which still rounds to two places as
        // "0.30".
        assertEquals("0.30", Utils.doubl2str((0.1 + 0.2) + ""));
        // mFormat returns a double, so the delta of 0 needs 2.005 to round up to exactly the
        // double 2.01.
        assertEquals(2.01, Utils.mFormat(new BigDecimal("2.005")), 0);
        assertEquals("-1,234,567.50", Utils.formatSeparator(Utils.doubl2str("-1234567.5")));
        // A whole part of three digits gets no comma.
        assertEquals("999.00", Utils.formatSeparator("999.00"));
        assertEquals("-1234567.50", Utils.parseSeparator("-1,234,567.50"));
        MyApplication.separator = false;
        // With separator off, formatSeparator returns the digits unchanged.
        assertEquals("1234567.50", Utils.formatSeparator("1234567.50"));
    }

    @Test
    @Config(qualifiers = "night")
    public void themePreferencePicksLightOrDark() {
        Application app = RuntimeEnvironment.getApplication();
        // No theme is stored yet, and the result is light even under the night qualifier, so the
        // default does not follow the system here.
        assertTrue(Utils.isLightMode(app));
        // commit() writes synchronously, so the next isLightMode call reads the new value.
        Utils.getSp(app).edit().putString("preferences_default_theme", "1").commit();
        assertFalse(Utils.isLightMode(app));
        Utils.getSp(app).edit().putString("preferences_default_theme", "2").commit();
        assertFalse(Utils.isLightMode(app));
    }

    @Test
    public void weekEndCountsFromTheWeekStart() {
        MyApplication.firstWeekDay = 1;
        Calendar monday = Calendar.getInstance();
        monday.set(2024, Calendar.JANUARY, 1);
        // The result counts the given day up to the week's end: 7 on this Monday and 1 on the
        // Sunday six days later, so with firstWeekDay 1 the week ends on Sunday.
        assertEquals(7, Utils.getEndWeekDay(monday.getTimeInMillis()));
        monday.set(2024, Calendar.JANUARY, 7);
        assertEquals(1, Utils.getEndWeekDay(monday.getTimeInMillis()));
    }

    @Test
    public void repeatingBudgetRollsIntoTheCurrentPeriod() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        long now = System.currentTimeMillis();
        Calendar old = Calendar.getInstance();
        old.add(Calendar.MONTH, -2);
        long start = MEntity.getBugTypeStartTimeNew(2, old.getTimeInMillis());
        long end = MEntity.getBugTypeEndTimeNew(2, old.getTimeInMillis());
        // The period is computed from a time two months back, so the stored budget is already out
        // of date before BudgetRepeatNew runs.
        ExpenseDBHelperUtils.insertBudgetItem(activity, "100", 0, 0, start, end, 1, 2, 2, Utils.getUUID(), "");

        Utils.BudgetRepeatNew(activity);
        // The second call must change nothing: history still has exactly two rows after it.
        Utils.BudgetRepeatNew(activity);

        List<Map<String, Object>> current = ExpenseDBHelperUtils.selectBudgetsRepeatNew(activity);
        assertEquals(MEntity.getBugTypeStartTimeNew(2, now), current.get(0).get("startDate"));
        assertEquals(MEntity.getBugTypeEndTimeNew(2, now), current.get(0).get("endDate"));
        List<Map<String, Object>> history = ExpenseDBHelperUtils.selectBudgetsHistory(activity);
        assertEquals(2, history.size());
        assertEquals("100", history.get(1).get("amount"));
        // The second history row keeps the amount and start of the budget as it was inserted.
        assertEquals(start, history.get(1).get("startDate"));
    }

    @Test
    public void onlySeededNamesAreTranslated() {
        TranslationHelper t = new TranslationHelper(RuntimeEnvironment.getApplication());
        // The Zh form returns the part after the colon, while translationCategroy leaves the same
        // name whole.
        assertEquals("Gas", t.translationCategroyZh("Auto:Gas"));
        assertEquals("Auto:Gas", t.translationCategroy("Auto:Gas"));
        // For this default-account id, the name passed in comes back unchanged.
        assertEquals("My cash", t.translationDefaultAccount("G2243FC7-6E01-4CD8-8A03-6AE56E7B20E1", "My cash"));
    }
}
