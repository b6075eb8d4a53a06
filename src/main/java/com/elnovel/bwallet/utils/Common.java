/*
 * Holds static lookup tables for the UI: drawable and color resource IDs for accounts and
 * categories, opaque ARGB colors for expense and income charts, and currency symbols and names. It
 * also has two helpers: a number shortener that adds a k/m/b/t suffix, and a method that gives the
 * millisecond value of local midnight on 1970-01-01. Every member is static. The arrays are plain
 * positional tables, so inserting or reordering an entry shifts the position of every entry after
 * it. The helpers share no state with the tables.
 */
package com.elnovel.bwallet.utils;

import android.graphics.Color;

import com.elnovel.bwallet.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Common {

	/**
	 * Unlike most fields here, this is neither final nor private, so a write from anywhere changes
	 * the value that every later reader in the process sees.
	 */
	public static int CURRENCY = 0x94;

	/*
	 * Grid icon for the main menu
	 */
	public static int[] main_meun_icon = { R.drawable.icon_calendar, R.drawable.icon_cashflow, R.drawable.icon_account, R.drawable.icon_budgets,
			R.drawable.icon_bill, };

	/*
	 * Account background color
	 */
	public static int[] ACCOUNTBACKGROUDCOLOR = { R.drawable.account_background1, R.drawable.account_background2, R.drawable.account_background3,
			R.drawable.account_background4, R.drawable.account_background5, R.drawable.account_background6, R.drawable.account_background7,
			R.drawable.account_background8, R.drawable.account_background9 };

	/*
	 * Dark background color of the account
	 */
	public static int[] ACCOUNTBACKGROUDCOLOR_DARK = { R.drawable.dark_account_background1, R.drawable.dark_account_background2,
			R.drawable.dark_account_background3, R.drawable.dark_account_background4, R.drawable.dark_account_background5,
			R.drawable.dark_account_background6, R.drawable.dark_account_background7, R.drawable.dark_account_background8,
			R.drawable.dark_account_background9 };

	/*
	 * Grid background color of the account
	 */
	public static int[] ACCOUNTGRIDBACKGROUDCOLOR = { R.drawable.account_color1, R.drawable.account_color2, R.drawable.account_color3,
			R.drawable.account_color4, R.drawable.account_color5, R.drawable.account_color6, R.drawable.account_color7, R.drawable.account_color8,
			R.drawable.account_color9 };

	/*
	 * Grid dark background color of the account
	 */
	public static int[] ACCOUNTGRIDBACKGROUDCOLOR_DARK = { R.drawable.dark_account_color1, R.drawable.dark_account_color2, R.drawable.dark_account_color3,
			R.drawable.dark_account_color4, R.drawable.dark_account_color5, R.drawable.dark_account_color6, R.drawable.dark_account_color7,
			R.drawable.dark_account_color8, R.drawable.dark_account_color9 };

	/**
	 * Nine white icons for account types, in the same order as ACCOUNT_TYPE_ICON_WHITE (asset,
	 * cash, checking, credit card, debit card, investing, loan, savings, other); every account
	 * table in this class has nine entries, so one index from 0 to 8 fits all of them.
	 */
	public static int[] ACCOUNTICON = { R.drawable.asset_white, R.drawable.cash_white, R.drawable.checking_white, R.drawable.credit_card_white,
			R.drawable.debit_card_white, R.drawable.investing_white, R.drawable.loan_white, R.drawable.savings_white, R.drawable.other_white };

	/*
	 * Account color
	 */
	public static final int[] ACCOUNTCOLOR = { R.color.accountColor1, R.color.accountColor2, R.color.accountColor3, R.color.accountColor4,
			R.color.accountColor5, R.color.accountColor6, R.color.accountColor7, R.color.accountColor8, R.color.accountColor9 };

	/*
	 * Account dark color
	 */
	public static final int[] ACCOUNTCOLOR_DARK = { R.color.dark_accountColor11, R.color.dark_accountColor21, R.color.dark_accountColor31,
			R.color.dark_accountColor41, R.color.dark_accountColor51, R.color.dark_accountColor61, R.color.dark_accountColor71,
			R.color.dark_accountColor81, R.color.dark_accountColor91, };

	/**
	 * Boxed Integer[] rather than int[], so it can be passed where an object array is needed; for
	 * example, Arrays.asList gives a List<Integer> of nine round backgrounds.
	 */
	public static final Integer[] ACCOUNT_TYPE_ICON_ROUND = { R.drawable.type_background1, R.drawable.type_background2, R.drawable.type_background3,
			R.drawable.type_background4, R.drawable.type_background5, R.drawable.type_background6, R.drawable.type_background7,
			R.drawable.type_background8, R.drawable.type_background9 };

	/*
	 * Icon of the account type
	 */
	public static final Integer[] ACCOUNT_TYPE_ICON_WHITE = { R.drawable.asset_w, R.drawable.cash_w, R.drawable.checking_w, R.drawable.credit_card_w,
			R.drawable.debit_card_w, R.drawable.investing_w, R.drawable.loan_w, R.drawable.savings_w, R.drawable.other_w, };

	/*
	 * Expense classification chart
	 */
	public static final int[] ExpenseColors = { Color.argb(0xff, 0xf6, 0x5a, 0x46), Color.argb(0xff, 0xef, 0x30, 0x30),
			Color.argb(0xff, 0xc7, 0x22, 0x1d), Color.argb(0xff, 0xd2, 0x71, 0x36), Color.argb(0xff, 0xff, 0xac, 0x30), Color.argb(0xff, 0xff, 0xd0, 0x36),
			Color.argb(0xff, 0xff, 0xf1, 0x53), Color.argb(0xff, 0x98, 0x66, 0x99), Color.argb(0xff, 0x89, 0x37, 0x8b), Color.argb(0xff, 0x96, 0x19, 0x65),

	};

	/*
	 * Income classification chart
	 */
	public static final int[] IncomeColors = { Color.argb(0xff, 0x6F, 0xb6, 0x0e), Color.argb(0xff, 0x3b, 0xd6, 0x4d), Color.argb(0xff, 0x00, 0xB7, 0x5C),
			Color.argb(0xff, 0x0E, 0xA0, 0x68), Color.argb(0xff, 0x13, 0x60, 0x55), Color.argb(0xff, 0xfd, 0xfe, 0xaf), Color.argb(0xff, 0xe0, 0xcf, 0x7f),
			Color.argb(0xff, 0xbe, 0x9a, 0x3a), Color.argb(0xff, 0xde, 0xad, 0x3c), Color.argb(0xff, 0xfe, 0xb9, 0x26),

	};

	/**
	 * Same entries in the same order as SYSTEM_CATEGORY_ICON, plus taxrefund and icon_transfer at
	 * the end, so a position valid in the system table points to the same icon here, but the last
	 * two positions exist only in this table.
	 */
	public static final Integer[] NEW_CATEGORY_ICON = { R.drawable.auto, R.drawable.auto_gas, R.drawable.auto_resiger, R.drawable.auto_service,
			R.drawable.bank, R.drawable.cash, R.drawable.charity, R.drawable.childcare, R.drawable.clothing, R.drawable.credit_card_payment,
			R.drawable.dinning, R.drawable.eduction, R.drawable.entertainment, R.drawable.gifts, R.drawable.groceries, R.drawable.health_fitness,
			R.drawable.homerepair, R.drawable.house_hold, R.drawable.insurance, R.drawable.icon_salary2, R.drawable.category_loan, R.drawable.medical,
			R.drawable.misc, R.drawable.mortgage, R.drawable.uncategorized, R.drawable.my_pets, R.drawable.tax, R.drawable.tax_fed, R.drawable.tax_medicare,
			R.drawable.tax_other, R.drawable.tax_property, R.drawable.tax_sdi, R.drawable.tax_soc_sec, R.drawable.tax_state, R.drawable.travel,
			R.drawable.airplane, R.drawable.utilities, R.drawable.utilities_cable_tv, R.drawable.utilities_garbage_recycling, R.drawable.icon_utilities_gas,
			R.drawable.utilities_interent, R.drawable.utilities_telephone, R.drawable.utilities_water,

			R.drawable.bonus, R.drawable.income, R.drawable.salary, R.drawable.savings_deposit, R.drawable.taxrefund, R.drawable.icon_transfer

	};
	/*
	 * System classification icon
	 */
	public static final Integer[] SYSTEM_CATEGORY_ICON = { R.drawable.auto, R.drawable.auto_gas, R.drawable.auto_resiger, R.drawable.auto_service,
			R.drawable.bank, R.drawable.cash, R.drawable.charity, R.drawable.childcare, R.drawable.clothing, R.drawable.credit_card_payment,
			R.drawable.dinning, R.drawable.eduction, R.drawable.entertainment, R.drawable.gifts, R.drawable.groceries, R.drawable.health_fitness,
			R.drawable.homerepair, R.drawable.house_hold, R.drawable.insurance, R.drawable.icon_salary2, R.drawable.category_loan, R.drawable.medical,
			R.drawable.misc, R.drawable.mortgage, R.drawable.uncategorized, R.drawable.my_pets, R.drawable.tax, R.drawable.tax_fed, R.drawable.tax_medicare,
			R.drawable.tax_other, R.drawable.tax_property, R.drawable.tax_sdi, R.drawable.tax_soc_sec, R.drawable.tax_state, R.drawable.travel,
			R.drawable.airplane, R.drawable.utilities, R.drawable.utilities_cable_tv, R.drawable.utilities_garbage_recycling, R.drawable.icon_utilities_gas,
			R.drawable.utilities_interent, R.drawable.utilities_telephone, R.drawable.utilities_water,

			R.drawable.bonus, R.drawable.income, R.drawable.salary, R.drawable.savings_deposit

	};
	/**
	 * Several symbols appear more than once, such as "$", "kr" and "£", so a symbol alone does not
	 * identify one entry; look up by position instead.
	 */
	public static final String[] CURRENCY_SIGN = { "Lek", "Kz", "$", "֏", "Afl.", "A$", "AZN", "د.ج", "؋", "B$", "৳", "Bds$", "Br", "$", "BD$ ", "Nu.",
			"BOB", "BAM", "P", "R$", "£", "B$", "лв.", "FG", ".د.ب", "$", "$", "$", "CFA", "FCFA", "₣", "$", "￥", "$", "CF", "F", "₡", "Kn", "$MN", "Kč",
			"؋", "kr", "Fr", "RD$", "$", "Nfk", "kr", "Br", "€", "ج.م", "£", "$", "D", "ლ", "GH\u00a2", "£", "Q", "FG", "$", "G", "L", "$", "Ft", "kr.", "₹",
			"Rp", "₪", "﷼", "ع.د", "J$", "￥", "د.ا ", "〒", "KSh", "лв", "د.ك", "₭", "Ls", "L", "L$", "Lt", "ل.ل", "ل.د", "MOP$", "ден", "Ar", "MK", "RM",
			"MVR", "R", "UM", "$", "L", "₮", "MTn", "K", "د.م.", "$", "रू.", "ƒ", "NT$", "$", "₦", "C$", "₩", "kr", "ر.ع.", "₨", "B/.", "K", "₲", "S/.", "₱",
			"zł", "£", "ر.ق", "L", "₽", "RF", "£", "Db", "дин", "SR", "Le", "$", "$ ", "Sh", "₩", "R", "ரூ", "￡", "$", "L", "kr", "SFr.", "ر،س", "ل،س", "SM",
			"Sh", "฿", "T$", "$", "₺", "د.ت ", "USh", "₴", "COU", "$U", "$", "лв", "د.إ", "VT", "Bs.F.", "₫", "WS$", "ر.ي", "ZK" };
	/**
	 * Display names kept in a positional order that is not strictly alphabetical (for example
	 * "Algerian Dinar" follows "Azerbaijani Manat"), so a binary search over this array would not
	 * work.
	 */
	public static final String[] CURRENCY_NAME = { "Albanian Lek", "Angolan Kwanza", "Argentine Peso", "Armenian Dram", "Aruban Florin",
			"Australian Dollar", "Azerbaijani Manat", "Algerian Dinar", "Afghan Afghani", "Bahamian Dollar", "Bangladeshi Taka", "Barbadian Dollar",
			"Belarusian Ruble", "Belize Dollar", "Bermudan Dollar", "Bhutanese Ngultrum", "Bolivian Boliviano", "Bosna i Hercegovina",
			"Botswana pula", "Brazilian Real", "British Pound Sterling", "Brunei Dollar", "Bulgarian Lev", "Burundian Franc", "Bahraini Dinar",
			"Canadian Dollar", "Cape Verde Escudo", "Cayman Islands Dollars", "CFA Franc BCEAO", "CFA Franc BEAC", "CFP Franc", "Chilean Peso",
			"Chinese Yuan Renminbi", "Colombian Peso", "Comorien Franc", "Congolese Franc", "Costa Rican colón", "Croatian Kuna", "Cuban Peso",
			"Czech Republic Koruna", "Cambodian Riel", "Danish Krone", "Djiboutian Franc", "Dominican Peso", "East Caribbean Dollar", "Eritrean Nakfa",
			"Estonian Kroon", "Ethiopian Birr", "Euro", "Egyptian Pound", "Falkland Islands Pound", "Fijian Dollar", "Gambia Dalasi", "Georgian Lari",
			"Ghanaian Cedi", "Gibraltar Pound", "Guatemalan Quetzal", "Guinean Franc", "Guyanese Dollar", "Haitian Gourde", "Honduran Lempira",
			"Hong Kong Dollar", "Hungarian Forint", "Icelandic króna", "Indian Rupee", "Indonesian Rupiah", "Israeli New Shekel", "Iranian Rial",
			"Iraqi Dinar", "Jamaican Dollar", "Japanese Yen", "Jordanian Dinar", "Kazakhstan Tenge", "Kenya Shilling", "Kyrgyzstani Som",
			"Kuwaiti Dinar", "Laotian Kip", "Latvian Lats", "Lesotho Loti", "Liberian Dollar", "Lithuanian Litas", "Lebanese Pound", "Libyan Dinar",
			"Macanese Pataca", "Macedonian Denar", "Malagasy Ariary", "Malawian Kwacha", "Malaysian Ringgit", "Maldive Islands Rufiyaa",
			"Mauritian Rupee", "Mauritanian Ouguiya", "Mexican Peso", "Moldovan Leu", "Mongolian Tugrik", "Mozambican Metical", "Myanmar Kyat",
			"Moroccan Dirham", "Namibian Dollar", "Nepalese Rupee", "Netherlands Antillean gulden", "New Taiwan Dollar", "New Zealand Dollar",
			"Nigerian Naira", "Nicaraguan Cordoba Oro", "North Korean Won", "Norwegian Krone", "Omani Rial", "Pakistani Rupee", "Panamanian Balboa<",
			"Papua New Guinea Kina", "Paraguayan Guarani", "Peruvian Nuevo Sol", "Philippine Peso", "Polish Zloty", "Pound", "Qatari Rial",
			"Romanian Leu", "Russian Ruble", "Rwandan Franc", "Saint Helena Pound", "São Tomé and Príncipe", "Serbian Dinar", "Seychelles Rupee",
			"Sierra Leonean Leone", "Singapore Dollar", "Solomon Islands Dollar", "Somali Shilling", "South Korean Won", "South African Rand",
			"Sri Lankan Rupee", "Sudanese Pound", "Surinamese Dollar", "Swazi Lilangeni", "Swedish Krona", "Swiss Franc", "Saudi Riyal", "Syrian Pound",
			"Tajikistani Somoni", "Tanzanian Shilling", "Thai Baht", "Tongan Pa'anga", "Trinidad and Tobago", "Turkish Lira", "Tunisian Dinar",
			"Ugandan Shilling", "Ukrainian Hryvnia", "Unidad de Valor Real", "Uruguay Peso", "US Dollar", "Uzbekistan Som", "United Arab Emirates",
			"Vanuatu Vatu", "Venezuelan Bolivar Fuerte", "Vietnamese Dong", "Samoan Tala", "Yemeni Rial", "Zambian Kwacha" };

	/**
	 * Suffixes indexed by the recursion depth in coolFormat: 0 is 'k', 1 'm', 2 'b', 3 't'. Each
	 * step down the array means the value was divided by another thousand.
	 */
	private static char[] c = new char[] { 'k', 'm', 'b', 't' };

	/**
	 * Recursive implementation, invokes itself for each factor of a thousand,
	 * increasing the class on each invocation.
	 * 
	 * @param n the number to format
	 * @param iteration in fact this is the class from the array c
	 * @return A String representing the number formatted to a suffix of 3
	 *         characters
	 */
	private static String coolFormat(double n, int iteration) {
		// Casting to long, dividing by 100 and then dividing by 10.0 truncates the value to one
		// decimal of thousands; it does not round. For example, 1299 becomes 12 and then 1.2,
		// while 1500000 becomes 1500.0 and recurses.
		double d = ((long) n / 100) / 10.0;
		// If d is still 1000 or more, the return below recurses with the next suffix: 1500.0 at
		// depth 1 gives 1.5, which prints "1.5m". Otherwise a whole d, or a d above 9.99, drops
		// its decimal through (int) d, so 25.0 prints "25k" and 12.3 prints "12k". Only a d below
		// 10 with a nonzero tenth keeps it, so 1.2 prints "1.2k".
		boolean isRound = (d * 10) % 10 == 0;// true if the decimal part is
												// equal to 0 (then it's
												// trimmed anyway)
		return (d < 1000? // this determines the class, i.e. 'k', 'm' etc
		((d > 99.9 || isRound || (!isRound && d > 9.99) // That determines if
														// we print 999 99.9 or
														// 9.99
		? (int) d * 10 / 10 : d + // (int) d * 10 / 10 drops the decimal
		"") + "" + c[iteration]) : coolFormat(d, iteration + 1));
	}

	/**
	 * Returns the epoch-millisecond value of 1970-01-01 00:00 in the default time zone rather than
	 * 0. In UTC+8, local midnight is 16:00 UTC on the previous day, so the result is -28800000.
	 */
	public static long initTime() {
		// The pattern has no time fields, so a parsed date falls at midnight; the formatter uses
		// the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Starts at the current time in the default zone; this is the value returned if parsing
		// fails.
		Calendar calendar = Calendar.getInstance();
		try {
			Date date = sdf.parse("1970-01-01");
			// Formatting the date and parsing it again with the same pattern gives the same local
			// midnight, which then becomes the calendar's time.
			calendar.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(sdf.format(date)));
		} catch (ParseException e) {
			// The exception is only printed, and the calendar keeps the current time, so on
			// failure the method returns "now" rather than the 1970 value.
			e.printStackTrace();
		}
		// Reads the calendar's instant as milliseconds since the UTC epoch.
		return calendar.getTimeInMillis();
	}

}
