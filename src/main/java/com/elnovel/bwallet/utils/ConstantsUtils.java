/*
 * Only compile-time int constants, with no state or methods. Every value is distinct, so a request
 * code never matches a result code. All are positive, so none collides with Android's RESULT_OK
 * (-1) or RESULT_CANCELED (0). Because static final constants like these are inlined into callers,
 * changing a value means recompiling the code that uses it.
 */
package com.elnovel.bwallet.utils;

/**
 * Request and result codes used between activities
 * 
 */
public class ConstantsUtils {

	public static final int EDITACCOUNT_SAVE_RESULT_CODE = 200;

	public static final int EDITACCOUNT_DELETE_RESULT_CODE = 201;

	public static final int CREATACCOUNTS_REQUEST_CODE = 0x65;

	public static final int EDITACCOUNT_CREATNEWTYPE_REQUEST_CODE = 0x68;

	public static final int CREATNEWTYPE_REQUEST_CODE = 0x6c;

	public static final int CREATACCOUT_SAVE_RESULT_CODE = 0x6b;

	public static final int CREATNEWTYPE_SAVE_RESULT_CODE = 0x6d;

	public static final int REORDER_ACCOUNT_SAVE_RESULT_CODE = 0xce;

	public static final int REORDER_ACCOUNT_REQUEST_CODE = 0x6a;

	public static final int EDITACCOUNT_REQUEST_CODE = 0x69;

	public static final int SETTING_REQUEST_CODE = 0x6e;

	public static final int CREATECAREGORY_REQUEST_CODE = 0xd0;

	public static final int CHOOSECATEGORY_REQUEST_CODE = 0xd1;

	public static final int CREATECATEGORY_RESULT_CODE = 0xd2;

	public static final int CREATEPAYEE_RESULT_CODE = 0xd3;

	public static final int PAYEE_REQUEST_CODE = 0xd4;

	public static final int BUDGET_RESULT = 0xd5;

	public static final int SUBCATEGORY_RESULT_CODE = 0xcf;

}
