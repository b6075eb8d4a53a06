/*
 * Reads row counts from the app's local SQLite tables for accounts, budget items, bill rules and
 * categories, and reports them as Firebase Analytics events. Each count is sent either as one
 * event carrying a bucketed count string or as one parameterless event repeated once per matching
 * row. Every database-backed method gets the database through getConnection, runs a raw query,
 * reads the count or scans the rows, closes the cursor, then logs. The poll, remove-ads and
 * bill-calendar methods skip the database and log straight away. No state is kept between calls,
 * and each method fetches the analytics instance itself.
 */
package com.elnovel.bwallet.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import com.elnovel.bwallet.db.ExpenseDBHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

public class MyEventHelper {

    /**
     * Returns a writable database from the helper's getDBHelper factory even though the callers
     * here only read. Callers close their cursors but never the returned database.
     */
    public static SQLiteDatabase getConnection(Context context) {
        ExpenseDBHelper mExpenseHelper = ExpenseDBHelper.getDBHelper(context);
        return mExpenseHelper.getWritableDatabase();
    }

    public static void accountUserAmount(Context context) {
        SQLiteDatabase db = getConnection(context);
        int append = 0;
        Cursor cursor = db.rawQuery("select a._id from Accounts a", null);
        append = cursor.getCount();
        // Caps the reported value so counts 0 through 5 are sent as their digits and anything
        // larger collapses to "5+". For example, 7 accounts report "5+".
        String amount = append <= 5 ? "" + append : "5+";
        cursor.close();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("account", "" + amount);
        mFirebaseAnalytics.logEvent("account_user_amount", bundle);
        Log.e("Tag", " accountUserAmount amount:" + amount);

    }

    public static void accountAmount(Context context) {
        SQLiteDatabase db = getConnection(context);
        Cursor cursor = db.rawQuery("select a._id,a.accountType from Accounts a",
                null);
        int amount = cursor.getCount();
        int type = 0;
        // The count check is needed because the do-while reads a row before testing the cursor. On
        // an empty table, moveToFirst would fail and getInt would run with no current row.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {

                int types = cursor.getInt(cursor.getColumnIndex("accountType"));
                // Accounts whose accountType is above 9 are counted separately, and that tally
                // drives the account_amount_new_type events.
                if (types > 9) {
                    type = type + 1;
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Sends one event per row rather than a count parameter, so 12 accounts produce 12
        // account_amount_all events.
        for (int i = 0; i < amount; i++) {
            mFirebaseAnalytics.logEvent("account_amount_all", null);
        }

        for (int i = 0; i < type; i++) {
            mFirebaseAnalytics.logEvent("account_amount_new_type", null);
        }
        Log.e("Tag", " accountAmount amount:" + amount+" type:"+type);
    }
    public static void budgetUserAmount(Context context) {
        SQLiteDatabase db = getConnection(context);
        // Matches only rows whose repeatUuid equals the empty string. Rows with NULL repeatUuid
        // fail the SQL comparison and are not counted.
        Cursor cursor = db.rawQuery("select a._id from BudgetItem a where a.repeatUuid =''", null);
        String amount="";
        // Buckets the count into ranges of five, each labelled by its upper bound: 0 gives "0",
        // 1–5 gives "5", 6–10 gives "10", 11–15 gives "15", and more gives "15+". For example, 8
        // items report "10".
        if(cursor.getCount()==0){
            amount="0";
        }else if (cursor.getCount()>=1&&cursor.getCount()<=5){
            amount="5";
        }else if (cursor.getCount()>=6&&cursor.getCount()<=10){
            amount="10";
        }else if (cursor.getCount()>=11&&cursor.getCount()<=15){
            amount="15";
        }else{
            amount="15+";
        }
        cursor.close();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("budget_amount", "" + amount);
        mFirebaseAnalytics.logEvent("budget_user_amount", bundle);
        Log.e("Tag", " budgetUserAmount amount:" + amount);
    }

    public static void budgetAmount(Context context) {
        SQLiteDatabase db = getConnection(context);
        Cursor cursor = db.rawQuery("select a.category from BudgetItem a where a.repeatUuid =''",
                null);
        int amount = cursor.getCount();
        int type = 0;
        // The cursor starts before the first row, so moveToNext alone both steps and tests. An
        // empty result simply skips the loop, with no count guard needed.
        while (cursor.moveToNext()) {
            int types = cursor.getInt(cursor.getColumnIndex("category"));
            // Budget items with category 0 are tallied for the budget_amount_type_all_categories
            // events, one event per such item.
            if (types == 0) {
                type = type + 1;
            }
        }
        cursor.close();
        FirebaseAnalytics mFirebaseAnalytics =FirebaseAnalytics.getInstance(context);
        for (int i = 0; i < amount; i++) {
            mFirebaseAnalytics.logEvent("budget_amount_all", null);
        }

        for (int i = 0; i < type; i++) {
            mFirebaseAnalytics.logEvent("budget_amount_type_all_categories", null);
        }
        Log.e("Tag", " budgetAmount amount:" + amount+" type_all_categories:"+type);
    }
    public static void billUserAmount(Context context) {
        SQLiteDatabase db = getConnection(context);
        Cursor cursor = db.rawQuery("select a._id from EP_BillRule a", null);
        String amount="";
        // Uses the same five-wide buckets as budgetUserAmount, so 16 bill rules report "15+".
        // Unlike the other count methods, this one writes no log line.
        if(cursor.getCount()==0){
            amount="0";
        }else if (cursor.getCount()>=1&&cursor.getCount()<=5){
            amount="5";
        }else if (cursor.getCount()>=6&&cursor.getCount()<=10){
            amount="10";
        }else if (cursor.getCount()>=11&&cursor.getCount()<=15){
            amount="15";
        }else{
            amount="15+";
        }
        cursor.close();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("bill_amount", "" + amount);
        mFirebaseAnalytics.logEvent("bill_user_amount", bundle);
    }

    public static void billAmount(Context context) {
        SQLiteDatabase db = getConnection(context);
        Cursor cursor = db.rawQuery("select a._id,a.ep_recurringType from EP_BillRule a", null);
        int amount = cursor.getCount();
        int type = 0;
        while (cursor.moveToNext()) {
            int types = cursor.getInt(cursor.getColumnIndex("ep_recurringType"));
            // Any positive ep_recurringType counts as recurring, while zero or negative values do
            // not. For example, types 0, 2 and 3 give a recurring tally of 2.
            if (types > 0) {
                type = type + 1;
            }
        }
        cursor.close();
        FirebaseAnalytics mFirebaseAnalytics =FirebaseAnalytics.getInstance(context);
        for (int i = 0; i < amount; i++) {
            mFirebaseAnalytics.logEvent("bill_amount_all", null);
        }

        for (int i = 0; i < type; i++) {
            mFirebaseAnalytics.logEvent("bill_amount_recurring", null);
        }
        Log.e("Tag", " billAmount amount:" + amount+" recurrings:"+type);

    }

    /**
     * Logs a single parameterless event without touching the database.
     */
    public static void billCalendar(Context context){
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        mFirebaseAnalytics.logEvent("bill_calendar_show",null);
    }


    public static void categoryNew(Context context) {
        SQLiteDatabase db = getConnection(context);
        Cursor cursor = db.rawQuery("select a._id,a.isSystemRecord from Category a", null);
        int type = 0;
        while (cursor.moveToNext()) {
            int types = cursor.getInt(cursor.getColumnIndex("isSystemRecord"));
            // Category rows with isSystemRecord 0 are counted as user-made, and each one produces
            // its own category_new_amount event.
            if (types == 0) {
                type = type + 1;
            }
        }
        cursor.close();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        for (int i = 0; i < type; i++) {
            mFirebaseAnalytics.logEvent("category_new_amount", null);
        }
        Log.e("Tag", " categoryNew amount:" + type);
    }

    /**
     * The caller's string goes into poll_score unchanged.
     */
    public static void pollEvent(String value, Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("poll_score", value);
        mFirebaseAnalytics.logEvent("poll_score", bundle);
    }
    public static void pollActiveEvent(int value, Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // Codes 0 to 3 select the poll_active string, sent exactly as written including any
        // spaces. Any other code still logs poll_active, but with an empty bundle.
        if(value==0){
            bundle.putString("poll_active", "amount");
        }else if(value==1){
            bundle.putString("poll_active", "transaction");
        }else if(value==2){
            bundle.putString("poll_active", "budget ");
        }else if(value==3){
            bundle.putString("poll_active", " bill");
        }
        mFirebaseAnalytics.logEvent("poll_active", bundle);
    }
    public static void removeAdsEvent(int value, Context context) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // Codes 0 to 2 select the remove_ads string, sent exactly as written. Any other value logs
        // remove_ads with no parameter.
        if(value==0){
            bundle.putString("remove_ads", "ShowIcon");
        }else if(value==1){
            bundle.putString("remove_ads", "VideoTap");
        }else if(value==2){
            bundle.putString("remove_ads", " FinishDone  ");
        }
        mFirebaseAnalytics.logEvent("remove_ads", bundle);
    }
}
