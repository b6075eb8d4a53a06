package com.elnovel.bwallet.widget;

/**
 * Key prefixes of the widget settings in Utils.getSp; the widget id is appended to each.
 */
public class WidgetSharedPreferences {
    /** Account shown by a balance widget; 0 is all accounts. */
    public static final String BALANCE_ACCOUNT = "widget_balance_account_";
    /** Period of a balance widget: 0 today, 1 week, 2 month, 3 quarter, 4 year. */
    public static final String BALANCE_PERIOD = "widget_balance_period_";
    /** Whether a balance widget counts uncleared transactions. */
    public static final String BALANCE_UNCLEAR = "widget_balance_unclear_";
}
