package com.elnovel.bwallet.utils;

import android.content.Context;

import com.elnovel.bwallet.R;

/**
 * Shows the English names that ExpenseDBHelper seeds (account types, the default account,
 * categories) and the stored reminder weekdays in the app's language, from resources. Names the
 * user typed are returned unchanged.
 */
public class TranslationHelper {

    /** Seeded account type names, by AccountType _id 1..9 (R.array.account_type_names). */
    private static final String[] ACCOUNT_TYPES = {"Asset", "Cash", "Checking", "Credit Card", "Debit Card",
            "Investing/Retirement", "Loan", "Savings", "Others"};

    /** The words of the seeded category names, "Auto:Gas" being "Auto" and "Gas" (R.array.category_names). */
    private static final String[] CATEGORIES = {"Auto", "Gas", "Registration", "Service", "Bank Charge", "Cash",
            "Charity", "Childcare", "Clothing", "Credit Card Payment", "Eating Out", "Education", "Entertainment",
            "Gifts", "Groceries", "Health & Fitness", "Home Repair", "Household", "Insurance", "Interest Exp",
            "Loan", "Medical", "Misc", "Mortgage Payment", "Others", "Pets", "Tax", "Fed", "Medicare", "Other",
            "Property", "SDI", "Soc Sec", "State", "Transport", "Travel", "Utilities", "Cable TV",
            "Garbage & Recycling", "Gas & Electric", "Internet", "Telephone", "Water", "Bonus", "Salary",
            "Savings Deposit"};

    private static final String DEFAULT_ACCOUNT_UUID = "G2243FC7-6E01-4CD8-8A03-6AE56E7B20E1";

    private static final String[] WEEK = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};
    private static final int[] WEEK_RES = {R.string.Sun, R.string.Mon, R.string.Tue, R.string.Wed, R.string.Thu,
            R.string.Fri, R.string.Sat};

    private final Context context;

    public TranslationHelper(Context context) {
        this.context = context;
    }

    /**
     * A seeded type (its _id and its English name) gets the local name.
     */
    public String translationAccountType(int id, String typeName) {
        if (id >= 1 && id <= ACCOUNT_TYPES.length && ACCOUNT_TYPES[id - 1].equals(typeName)) {
            return context.getResources().getStringArray(R.array.account_type_names)[id - 1];
        }
        return typeName;
    }

    /**
     * The seeded "Default Account" gets the local name; a renamed one keeps its name.
     */
    public String translationDefaultAccount(String uuid, String accName) {
        if (DEFAULT_ACCOUNT_UUID.equals(uuid) && "Default Account".equals(accName)) {
            return context.getString(R.string.Default_Account);
        }
        return accName;
    }

    /**
     * A whole category name, each part of "parent:child" translated: "Auto:Gas" stays
     * "parent:child".
     */
    public String translationCategroy(String categoryName) {
        if (categoryName == null) {
            return null;
        }
        String[] parts = categoryName.split(":", -1);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                sb.append(':');
            }
            sb.append(translationWord(parts[i]));
        }
        return sb.toString();
    }

    /**
     * The name as a list shows it: the child part of "parent:child" (as the English lists show
     * split(":")[1]), or the whole name of a top-level category, translated.
     */
    public String translationCategroyZh(String categoryName) {
        if (categoryName == null) {
            return null;
        }
        int colon = categoryName.indexOf(':');
        return translationWord(colon < 0 ? categoryName : categoryName.substring(colon + 1));
    }

    /**
     * The stored English day abbreviations, e.g. "Mon, Wed", in the app's language.
     */
    public String translationRemindWeek(String week) {
        if (week == null) {
            return null;
        }
        String[] days = week.split(", ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < days.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            String day = days[i];
            for (int j = 0; j < WEEK.length; j++) {
                if (WEEK[j].equals(day)) {
                    day = context.getString(WEEK_RES[j]);
                    break;
                }
            }
            sb.append(day);
        }
        return sb.toString();
    }

    private String translationWord(String word) {
        for (int i = 0; i < CATEGORIES.length; i++) {
            if (CATEGORIES[i].equals(word)) {
                return context.getResources().getStringArray(R.array.category_names)[i];
            }
        }
        return word;
    }
}
