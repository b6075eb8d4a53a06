/*
 * Checks a freshly created database and how the application reads its Setting row. The first test
 * counts the seed rows in the reference tables and reads the one seeded account through the join
 * that gives its type name. The second test compares the static fields of MyApplication with the
 * seeded setting. It then changes four setting columns and calls onCreate again, which reloads
 * those fields from the database.
 */
package com.elnovel.bwallet.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.utils.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** The data layer every job rests on: the created database, its seed rows and the Setting row. */
@RunWith(RobolectricTestRunner.class)
public class ExpenseDBHelperTest {

    private static int count(SQLiteDatabase db, String sql) {
        // try-with-resources closes the cursor. moveToFirst has to run before getInt, and a
        // count(*) query returns exactly one row.
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void newDatabaseHasTheSeedRows() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = ExpenseDBHelperUtils.getConnection(app);
        // Expected seed sizes: nine account types, 47 categories (two of them flagged isDefault)
        // and one Setting row.
        assertEquals(9, count(db, "select count(*) from AccountType"));
        assertEquals(47, count(db, "select count(*) from Category"));
        assertEquals(2, count(db, "select count(*) from Category where isDefault = 1"));
        assertEquals(1, count(db, "select count(*) from Setting"));

        // selectAccount returns the single seeded account, with its type name joined in from
        // AccountType.
        List<Map<String, Object>> accounts = ExpenseDBHelperUtils.selectAccount(app);
        assertEquals(1, accounts.size());
        assertEquals("Default Account", accounts.get(0).get("accName"));
        assertEquals("Checking", accounts.get(0).get("typeName"));
    }

    @Test
    public void applicationReadsTheSettingRow() {
        // the seeded row: the week starts on Sunday (weekstartday 6 -> firstWeekDay 0), currency 148
        assertEquals(0, MyApplication.firstWeekDay);
        assertEquals(Common.CURRENCY_SIGN[148], MyApplication.currencyStr);

        Application app = RuntimeEnvironment.getApplication();
        String uuid = (String) ExpenseDBHelperUtils.selectSetting(app).get(0).get("uuid");
        ExpenseDBHelperUtils.updateSettingStartWeek(app, 1, uuid);
        ExpenseDBHelperUtils.updateSettingShowFuture(app, 1, uuid);
        ExpenseDBHelperUtils.updateSettingBudget(app, 1, uuid);
        ExpenseDBHelperUtils.updateSettingCurrency(app, 2, uuid);
        // The static fields were filled when the application started, so onCreate is called again
        // to make them reflect the updated row. The assertions that follow show the mappings:
        // start week 1 gives firstWeekDay 2, a stored 1 reads back as false for showFuture and for
        // budget, and currency 2 picks CURRENCY_SIGN[2].
        app.onCreate();
        assertEquals(2, MyApplication.firstWeekDay);
        assertFalse(MyApplication.showFuture);
        assertFalse(MyApplication.budget);
        assertEquals(Common.CURRENCY_SIGN[2], MyApplication.currencyStr);
    }
}
