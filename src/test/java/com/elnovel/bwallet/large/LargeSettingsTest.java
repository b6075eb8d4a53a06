/*
 * Robolectric tests open tablet Settings screens through Tablet.setting with keys such as
 * category, payee, default, currency, remind_me and backup. They act on each screen with clicks
 * and item selections. They then check rows in the Setting, Category, Payee and Accounts tables
 * with PhoneFlow.value, along with result codes, toasts, preferences and the latest dialog from
 * ShadowDialog. The @After method clears the static SettingActivity.isRestart flag, which two
 * tests expect to be set, before Tablet.reset runs.
 */
package com.elnovel.bwallet.large;

import static com.elnovel.bwallet.large.Tablet.click;
import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.setting.backup.BackupRestoreActivity;
import com.elnovel.bwallet.utils.Common;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/**
 * Categories, payees, defaults, currency, the reminder and the backup provider choice on the
 * tablet: the Settings screens that open Large variants.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.TABLET)
public class LargeSettingsTest {

    @After
    public void tearDown() {
        SettingActivity.isRestart = false;
        Tablet.reset();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoriesCreateAndDelete() {
        CategoryLargeActivity list = (CategoryLargeActivity) Tablet.setting(Tablet.open(), "category");
        AppRun.screen(list, "categories-tablet");
        click(list, R.id.delete);
        // On the category list, the view with id delete opens the create screen.
        ToSettingCreateCategoryLargeActivity create = AppRun.next(list, ToSettingCreateCategoryLargeActivity.class);
        ((EditText) create.findViewById(R.id.editText2)).setText("Books");
        GridView icons = create.findViewById(R.id.category_gridView);
        // An icon, the third grid cell, is chosen before saving.
        icons.performItemClick(icons.getChildAt(2), 2, 2);
        click(create, R.id.save);
        AppRun.finishTo(create, list);
        int id = Tablet.categoryId("Books", 0);
        // A new category is stored with state 1; after the delete the same row stays with state 0.
        assertEquals("1", value("select state from Category where _id=?", "" + id));

        // This finds the group position of Books by counting earlier entries with a nonzero
        // isfather. For example, [father, child, father, Books] gives pos 2. It relies on the list
        // showing groups in the order selectCategory returns them.
        int pos = 0;
        for (Map<String, Object> c : ExpenseDBHelperUtils.selectCategory(PhoneFlow.app(), 0)) {
            if ("Books".equals(c.get("categoryName"))) {
                break;
            }
            pos += (int) c.get("isfather") == 0 ? 0 : 1;
        }
        ExpandableListView groups = list.findViewById(R.id.mExpandableListView);
        // performItemClick takes a flat position, so the group's packed position is converted
        // first.
        groups.performItemClick(null,
                groups.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(pos)), 0);
        EditCategoryLargeActivity edit = AppRun.next(list, EditCategoryLargeActivity.class);
        click(edit, R.id.re_delete);
        Tablet.confirm();
        AppRun.finishTo(edit, list);
        assertEquals("0", value("select state from Category where _id=?", "" + id));
    }

    @Test
    public void newCategoryNameMustNotClashWithinItsType() {
        CategoryLargeActivity list = (CategoryLargeActivity) Tablet.setting(Tablet.open(), "category");
        click(list, R.id.delete);
        ToSettingCreateCategoryLargeActivity create = AppRun.next(list, ToSettingCreateCategoryLargeActivity.class);
        GridView icons = create.findViewById(R.id.category_gridView);
        icons.performItemClick(icons.getChildAt(2), 2, 2);
        String before = value("select count(*) from Category");
        // Each name must be refused with the category_already_exists dialog. The trailing-space
        // Groceries shows that surrounding spaces do not get past the clash check.
        for (String name : new String[]{"Groceries", "Gas", "Groceries "}) {
            ((EditText) create.findViewById(R.id.editText2)).setText(name);
            click(create, R.id.save);
            assertEquals(create.getString(R.string.category_already_exists),
                    ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        }
        // None of the refused names may add a row.
        assertEquals(before, value("select count(*) from Category"));
        ((EditText) create.findViewById(R.id.editText2)).setText("Salary");
        click(create, R.id.save);
        // Salary is accepted with result 210 and stored with categoryType 0, even though a Salary
        // of another type exists, because the clash check only covers names within the same type.
        assertEquals(210, shadowOf(create).getResultCode());
        assertEquals("0", value("select categoryType from Category where categoryName='Salary' order by _id desc"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void payeesCreateRenameDelete() {
        PayeeLargeActivity list = (PayeeLargeActivity) Tablet.setting(Tablet.open(), "payee");
        click(list, R.id.delete);
        CreatePayeeLargeActivity create = AppRun.next(list, CreatePayeeLargeActivity.class);
        ((EditText) create.findViewById(R.id.editText2)).setText("Grocer");
        click(create, R.id.save);
        // Saving a payee returns result 211.
        assertEquals(211, shadowOf(create).getResultCode());
        AppRun.finishTo(create, list);
        ListView rows = list.findViewById(R.id.mListView);
        PhoneFlow.until(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        AppRun.screen(list, "payees-tablet");

        PhoneFlow.item(rows, 0);
        EditPayeeLargeActivity edit = AppRun.next(list, EditPayeeLargeActivity.class);
        ((EditText) edit.findViewById(R.id.editText2)).setText("Baker");
        click(edit, R.id.save);
        Tablet.confirm();
        // state=1 selects live payees; after the rename is confirmed, exactly one live payee,
        // Baker, remains and the edit screen reports 5.
        assertEquals("Baker", value("select name from Payee where state=1"));
        assertEquals(5, shadowOf(edit).getResultCode());

        AppRun.finishTo(edit, list);
        PhoneFlow.item(rows, 0);
        EditPayeeLargeActivity edit2 = AppRun.next(list, EditPayeeLargeActivity.class);
        click(edit2, R.id.re_delete);
        Tablet.confirm();
        // After the delete no live payee remains, so value returns null.
        assertEquals(null, value("select name from Payee where state=1"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void defaultsFutureLookAheadAndAccount() {
        int bank = Tablet.account("Bank", "20");
        DefaultLargeActivity defaults = (DefaultLargeActivity) Tablet.setting(Tablet.open(), "default");
        AppRun.screen(defaults, "defaults-tablet");
        click(defaults, R.id.li_recurring);
        // Row 2 of the look-ahead dialog must store 2 in futureRecurrings and set isSetingChange
        // in the expense preferences.
        PhoneFlow.item(dialog().findViewById(R.id.mListView), 2);
        assertEquals("2", value("select futureRecurrings from Setting"));
        assertTrue(PhoneFlow.expense().getBoolean("isSetingChange", false));
        // switch2 sets showFuture to 1 and hides the look-ahead row.
        click(defaults, R.id.switch2);
        assertEquals("1", value("select showFuture from Setting"));
        assertEquals(View.GONE, defaults.findViewById(R.id.li_recurring).getVisibility());

        click(defaults, R.id.li_account);
        DefaultChooseAccountLargeActivity choose = AppRun.next(defaults, DefaultChooseAccountLargeActivity.class);
        // Row 1 of the account chooser is Bank; saving moves isDefault from Default Account to
        // Bank and updates the label.
        PhoneFlow.item(choose.findViewById(R.id.mListView), 1);
        assertEquals("Bank", ((Map<?, ?>) ((ListView) choose.findViewById(R.id.mListView)).getAdapter()
                .getItem(1)).get("accName"));
        click(choose, R.id.save);
        AppRun.finishTo(choose, defaults);
        assertEquals("1", value("select isDefault from Accounts where _id=?", "" + bank));
        assertEquals("0", value("select isDefault from Accounts where accName=?", "Default Account"));
        assertEquals("Bank", ((TextView) defaults.findViewById(R.id.textView81)).getText().toString());
        // Leaving the defaults screen sets SettingActivity.isRestart.
        defaults.onBackPressed();
        assertTrue(SettingActivity.isRestart);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void currencyIsStored() {
        CurrencyLargeActivity currency = (CurrencyLargeActivity) Tablet.setting(Tablet.open(), "currency");
        AppRun.screen(currency, "currency-tablet");
        // Row 3 must store currency index 3 in Setting, set MyApplication.currencyStr to
        // CURRENCY_SIGN[3], and finish the screen with result 1.
        PhoneFlow.item(currency.findViewById(R.id.listView), 3);
        assertEquals("3", value("select currency from Setting"));
        assertEquals(Common.CURRENCY_SIGN[3], MyApplication.currencyStr);
        assertEquals(1, shadowOf(currency).getResultCode());
        assertTrue(currency.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reminderDaysAndSwitch() {
        RemindmeLargeActivity remind = (RemindmeLargeActivity) Tablet.setting(Tablet.open(), "remind_me");
        // Turning the reminder on writes 1 to other1 and a default schedule to other2 of all seven
        // days and 18:00, with the days and the time separated by a semicolon.
        click(remind, R.id.switch3);
        assertEquals("1", value("select other1 from Setting"));
        assertEquals("Sun,Mon,Tue,Wed,Thu,Fri,Sat;18:00", value("select other2 from Setting"));
        click(remind, R.id.r2);
        // Item 0 of the day dialog toggles Sun off, leaving Mon through Sat.
        PhoneFlow.item(ShadowDialog.getLatestDialog().findViewById(R.id.listView), 0);
        assertEquals("Mon,Tue,Wed,Thu,Fri,Sat;18:00", value("select other2 from Setting"));
        AppRun.screen(remind, "remind-tablet");
        // Turning the reminder off writes 0 to other1 and sets SettingActivity.isRestart.
        click(remind, R.id.switch3);
        assertEquals("0", value("select other1 from Setting"));
        assertTrue(SettingActivity.isRestart);
    }

    @Test
    public void backupProviderChoiceOpensBackup() {
        ChooseBackUpDriveLarge choose = (ChooseBackUpDriveLarge) Tablet.setting(Tablet.open(), "backup");
        // The lin_dropbox row must store 1 as backup_choose_drive and start BackupRestoreActivity
        // with the type extra set to 1.
        click(choose, R.id.lin_dropbox);
        assertEquals(1, PhoneFlow.expense().getInt("backup_choose_drive", 0));
        Intent backup = shadowOf(choose).getNextStartedActivity();
        assertEquals(BackupRestoreActivity.class.getName(), backup.getComponent().getClassName());
        assertEquals(1, backup.getIntExtra("type", 0));
    }
}
