/*
 * Exercises the phone settings screens through their real UI in Robolectric, plus remove-ads
 * reached from the tablet home. Most tests start at openSettings and open a preference by its key
 * with click. They then pick a row in the dialog or screen it opened. Finally they check the
 * Setting row in the database together with the in-memory MyApplication fields or the preference
 * summaries. The package-private helpers are shared with the other setting tests, which reach
 * Settings the same way. tearDown resets two static flags that tests can change, so a later test
 * does not start with them set.
 */
package com.elnovel.bwallet.setting;

import static com.elnovel.bwallet.phone.PhoneFlow.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;

import com.android.billingclient.api.TestPurchases;
import com.elnovel.bwallet.AppRun;
import com.elnovel.bwallet.MainActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.StartBeforeUsing;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.phone.PhoneFlow;
import com.elnovel.bwallet.setting.category.CategoryActivity;
import com.elnovel.bwallet.setting.category.EditCategoryActivity;
import com.elnovel.bwallet.setting.category.SubCategoryActivity;
import com.elnovel.bwallet.setting.category.ToSettingCreateCategoryActivity;
import com.elnovel.bwallet.setting.defaultVal.DefaultActivity;
import com.elnovel.bwallet.setting.defaultVal.DefaultChooseAccountActivity;
import com.elnovel.bwallet.setting.payee.CreatePayeeActivity;
import com.elnovel.bwallet.setting.payee.PayeeActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings on the phone, from the home's settings icon: categories, payees, defaults, currency,
 * week start, budget display, theme, share, rating and feedback; and remove-ads from the tablet's
 * settings icon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppRun.PHONE)
public class SettingJobsTest {

    @After
    public void tearDown() {
        // Static fields are not reset when the test's activities are torn down, so both flags are
        // put back here.
        SettingActivity.isRestart = false;
        MyApplication.showAd = false;
    }

    /** The phone home, then its settings icon. */
    static SettingActivity openSettings() {
        // start() clears the first-use flag, so the launch lands on the home rather than the
        // consent screen.
        MainActivity main = PhoneFlow.start();
        main.findViewById(R.id.imageView).performClick();
        return AppRun.next(main, SettingActivity.class);
    }

    static SettingFragment fragment(SettingActivity a) {
        // The cast fails if some other fragment sits in the R.id.fragment container.
        return (SettingFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    static void click(SettingActivity a, String key) {
        // findPreference returns null for an unknown key, so a misspelt key throws a
        // NullPointerException here. idle() then runs whatever work the click posted.
        fragment(a).findPreference(key).performClick();
        AppRun.idle();
    }

    static int setting(String column) {
        // The unboxing cast requires selectSetting to hold that column as an Integer, otherwise a
        // ClassCastException is thrown.
        return (int) ExpenseDBHelperUtils.selectSetting(PhoneFlow.app()).get(0).get(column);
    }

    /** Picks a row of the list dialog that the preference opened. */
    static void pickInDialog(int position) {
        // This takes the latest dialog, so it must run right after the preference has opened its
        // list.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        PhoneFlow.item(dialog.findViewById(R.id.mListView), position);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weekStartsOnSundayAndLeavingRestartsTheApp() {
        SettingActivity a = openSettings();
        AppRun.screen(a, "settings-phone");
        click(a, "start_week");
        // Row 6 is stored as weekstartday 6, while MyApplication.firstWeekDay becomes 0. The two
        // values use different numbering.
        pickInDialog(6);
        assertEquals(6, setting("weekstartday"));
        assertEquals(0, MyApplication.firstWeekDay);
        assertEquals(a.getResources().getStringArray(R.array.weekdays_array)[6],
                fragment(a).findPreference("start_week").getSummary().toString());
        a.onBackPressed();
        // Leaving Settings after this change starts StartBeforeUsing rather than simply finishing.
        assertEquals(StartBeforeUsing.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void budgetsShowSpent() {
        SettingActivity a = openSettings();
        click(a, "budget");
        // Picking row 1 stores budget 1 and clears the in-memory budget flag.
        pickInDialog(1);
        assertEquals(1, setting("budget"));
        assertFalse(MyApplication.budget);
    }

    @Test
    public void currencyIsStoredAndShown() {
        SettingActivity a = openSettings();
        click(a, "currency");
        CurrencyActivity c = AppRun.next(a, CurrencyActivity.class);
        // The row index becomes the stored currency value and also indexes the sign and name
        // arrays in Common, so those arrays must line up with the list.
        PhoneFlow.item(c.findViewById(R.id.listView), 3);
        assertEquals(3, setting("currency"));
        assertEquals(Common.CURRENCY_SIGN[3], MyApplication.currencyStr);
        // The summary is checked only after the currency screen has closed and Settings is showing
        // again.
        AppRun.finishTo(c, a);
        assertTrue(fragment(a).findPreference("currency").getSummary().toString().endsWith(Common.CURRENCY_NAME[3]));
    }

    @Test
    public void darkThemeIsStoredAndTheQuickAddWidgetIsTold() {
        SettingActivity a = openSettings();
        ListPreference theme = fragment(a).findPreference("preferences_default_theme");
        // callChangeListener runs only the listener and does not persist the value itself. The
        // checks therefore show what the app's listener does.
        theme.callChangeListener("1");
        AppRun.idle();
        assertFalse(Utils.isLightMode(a));
        assertTrue(SettingActivity.isRestart);
        boolean told = false;
        // Any broadcast with the widget update action counts. Its order and extras are not
        // checked.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "widget_quickadd_update".equals(i.getAction());
        }
        assertTrue(told);
    }

    @Test
    public void shareOpensTheShareSheet() {
        SettingActivity a = openSettings();
        click(a, "share_with_friends");
        // The share sheet is a chooser intent that wraps the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(a.getString(R.string.share_with_friends_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackGoesToAMailAppOrSaysThereIsNone() {
        SettingActivity a = openSettings();
        click(a, "send_feedback");
        // With no app able to take the mail intent, the click shows a toast and starts nothing.
        assertEquals(a.getString(R.string.find_mail_application), ShadowToast.getTextOfLatestToast());

        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "mail.app";
        mail.activityInfo.name = "Compose";
        // The registered action and type match what the feedback click queries for, so the second
        // click finds an app and starts it.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("plain/text"), mail);
        click(a, "send_feedback");
        Intent send = shadowOf(a).getNextStartedActivity();
        assertEquals("bWallet Feedback", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The body must include device details, such as the model.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Model"));
    }

    /** Names a new category on the create screen, picks an icon and saves. */
    private static void saveCategory(ToSettingCreateCategoryActivity create, String name) {
        ((EditText) create.findViewById(R.id.editText2)).setText(name);
        GridView icons = create.findViewById(R.id.category_gridView);
        // getChildAt(2) is null unless the grid has laid out at least three icons, and the click
        // then picks the third one.
        icons.performItemClick(icons.getChildAt(2), 2, 2);
        create.findViewById(R.id.save).performClick();
    }

    /** Opens the edit screen of the first child of the category group named parent. */
    private static EditCategoryActivity editChild(CategoryActivity list, String parent) {
        ExpandableListView groups = list.findViewById(R.id.mExpandableListView);
        int g = 0;
        // The loop walks the groups until a title matches. A missing name runs past the last group
        // and throws.
        while (!parent.equals(((android.widget.TextView) groups.getExpandableListAdapter()
                .getGroupView(g, false, null, groups).findViewById(R.id.textView14)).getText().toString())) {
            g++;
        }
        groups.expandGroup(g);
        // Collapsed children have no flat position, so the group is expanded first. Then the
        // packed position of child 0 is turned into the flat position that performItemClick needs.
        groups.performItemClick(null, groups.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0)), 0);
        return AppRun.next(list, EditCategoryActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void categoryWithSubCategoryRenamedThenDeletedWithItsTransactions() {
        SettingActivity a = openSettings();
        click(a, "category");
        CategoryActivity list = AppRun.next(a, CategoryActivity.class);
        list.findViewById(R.id.iv_add).performClick();
        ToSettingCreateCategoryActivity create = AppRun.next(list, ToSettingCreateCategoryActivity.class);
        saveCategory(create, "Books");
        AppRun.finishTo(create, list);

        list.findViewById(R.id.iv_add).performClick();
        create = AppRun.next(list, ToSettingCreateCategoryActivity.class);
        // re_sub opens the parent chooser, so the next saved category becomes a child of the row
        // picked there.
        create.findViewById(R.id.re_sub).performClick();
        SubCategoryActivity parent = AppRun.next(create, SubCategoryActivity.class);
        ListView parents = parent.findViewById(R.id.list);
        int books = 0;
        // The parent row is found by its shown text, because its position in the list depends on
        // the other categories.
        while (!"Books".equals(((android.widget.TextView) parents.getAdapter().getView(books, null, parents)
                .findViewById(R.id.textView14)).getText().toString())) {
            books++;
        }
        PhoneFlow.item(parents, books);
        AppRun.finishTo(parent, create);
        saveCategory(create, "Comics");
        AppRun.finishTo(create, list);
        AppRun.screen(list, "categories-phone");
        // A subcategory is stored under the name parent:child, and the query keeps only the live
        // row, with state 1.
        String id = value("select _id from Category where categoryName='Books:Comics' and state=1");

        EditCategoryActivity edit = editChild(list, "Books");
        ((EditText) edit.findViewById(R.id.editText2)).setText("Manga");
        edit.findViewById(R.id.save).performClick();
        // Saving the rename asks for confirmation, and the positive button accepts it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.finishTo(edit, list);
        // Only the child part changes; the parent prefix stays.
        assertEquals("Books:Manga", value("select categoryName from Category where _id=?", id));

        // value() returns text, so the id is parsed back to int. The transaction gives the delete
        // something to carry along.
        ExpenseDBHelperUtils.insertTransactionAll1(PhoneFlow.app(), Utils.getUUID(), "9", System.currentTimeMillis(), 0,
                "", "", 0, Integer.parseInt(id), "0", "", 1, 0, 0, 0, 0, 0, 0, 0, "");
        edit = editChild(list, "Books");
        edit.findViewById(R.id.re_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.finishTo(edit, list);
        // Deleting sets state to 0 rather than removing rows. It does this for both the category
        // and its transaction, while the parent keeps state 1.
        assertEquals("0", value("select state from Category where _id=?", id));
        assertEquals("0", value("select state from 'Transaction' where category=?", id));
        assertEquals("1", value("select state from Category where categoryName='Books'"));
    }

    @Test
    public void newPayeeIsListed() {
        SettingActivity a = openSettings();
        click(a, "payee");
        PayeeActivity payees = AppRun.next(a, PayeeActivity.class);
        payees.findViewById(R.id.add).performClick();
        CreatePayeeActivity create = AppRun.next(payees, CreatePayeeActivity.class);
        ((EditText) create.findViewById(R.id.editText2)).setText("Grocer");
        create.findViewById(R.id.save).performClick();
        AppRun.finishTo(create, payees);
        // The payee list loads in the background, so it is read only after settle().
        PhoneFlow.settle();
        ListView list = payees.findViewById(R.id.mListView);
        // The adapter's items are maps, and the new payee must be the first row.
        assertEquals("Grocer", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("name"));
        assertEquals("1", value("select count(*) from Payee where name='Grocer' and state=1"));
    }

    @Test
    public void decimalPointAndHomePageHoldAfterTheRestart() {
        SettingActivity a = openSettings();
        click(a, "default");
        DefaultActivity defaults = AppRun.next(a, DefaultActivity.class);
        // defaultPoint is read as text, and the switch must flip it from "0" to "1" or from
        // anything else to "0".
        String point = value("select defaultPoint from Setting");
        defaults.findViewById(R.id.switch1).performClick();
        assertEquals("0".equals(point) ? "1" : "0", value("select defaultPoint from Setting"));
        defaults.findViewById(R.id.li_default).performClick();
        // The home page choice goes to the default_home_page preference, not to the Setting table.
        pickInDialog(3);
        assertEquals(3, PhoneFlow.expense().getInt("default_home_page", 0));
        defaults.onBackPressed();
        a.onBackPressed();
        // Going back twice leaves the defaults screen and then Settings. The loop then follows the
        // started screens to the home, which must open on page 3.
        Activity next = AppRun.next(a);
        while (!(next instanceof MainActivity)) {
            next = AppRun.next(next);
        }
        assertEquals(3, ((MainActivity) next).mViewPager.getCurrentItem());
    }

    @Test
    @Config(qualifiers = AppRun.TABLET)
    public void removeAdsStaysUnpaidUntilTheStoreDeliversAPurchase() throws Exception {
        // Ads are due: the user rated the app more than 3 days ago and added something since.
        PhoneFlow.expense().edit().putBoolean("frist_using", false).putBoolean("click_rate_now", true)
                .putLong("show_ad_3days", System.currentTimeMillis() - 4 * 86400000L)
                .putInt("show_ad_3days_add_one_event", 1).commit();
        MainLargeActivty home = AppRun.launchTo(MainLargeActivty.class);
        home.findViewById(R.id.iv_setting).performClick();
        SettingActivity a = AppRun.next(home, SettingActivity.class);
        // With ads due, the tablet's settings list shows remove_ads.
        assertTrue(fragment(a).findPreference("remove_ads").isVisible());

        click(a, "remove_ads");
        // Without a store connection the click only shows a toast and records no purchase.
        assertEquals("Check the network", ShadowToast.getTextOfLatestToast());
        assertFalse(PhoneFlow.expense().getBoolean("purchases", false));
        // Once a paid purchase of this product arrives, the purchases flag must be stored and the
        // preference hidden.
        TestPurchases.deliverPaid("bwallet_utp_20220124_t4");
        assertTrue(PhoneFlow.expense().getBoolean("purchases", false));
        assertFalse(fragment(a).findPreference("remove_ads").isVisible());
    }

    @Test
    public void aCategoryNameIsTakenOnce() {
        SettingActivity a = openSettings();
        click(a, "category");
        CategoryActivity list = AppRun.next(a, CategoryActivity.class);
        list.findViewById(R.id.iv_add).performClick();
        ToSettingCreateCategoryActivity create = AppRun.next(list, ToSettingCreateCategoryActivity.class);
        // Both names must be refused with the already-exists message while the screen stays open.
        // A colon inside a name and a trailing space are both matched against the existing
        // Groceries.
        for (String name : new String[]{"Groc:eries", "Groceries "}) {
            saveCategory(create, name);
            assertEquals(create.getString(R.string.category_already_exists),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            assertFalse(create.isFinishing());
        }
        // Exactly one Groceries row remains, the one that was there before.
        assertEquals("1", value("select count(*) from Category where categoryName = 'Groceries'"));
    }

    @Test
    public void theDefaultAccountStaysWhenSavedUnchanged() {
        SettingActivity a = openSettings();
        click(a, "default");
        DefaultActivity defaults = AppRun.next(a, DefaultActivity.class);
        PhoneFlow.settle();
        // The screen loads in the background, so the current default account is read after
        // settle().
        String account = value("select _id from Accounts where isDefault=1");
        defaults.findViewById(R.id.li_account).performClick();
        DefaultChooseAccountActivity choose = AppRun.next(defaults, DefaultChooseAccountActivity.class);
        // Saving without choosing another account must keep isDefault set to 1 on the same
        // account.
        choose.findViewById(R.id.save).performClick();
        AppRun.finishTo(choose, defaults);
        assertEquals("1", value("select isDefault from Accounts where _id=?", account));
    }
}
