/*
 * Shows a list of currency names and signs with the incoming "currencyValue" index checked and
 * scrolled into view. A tap on a row stores that row's index in the settings record for the
 * incoming "uuid" and copies the index and its sign into MyApplication's static fields. It then
 * refreshes the widgets, sets SettingActivity's result code to 2 and closes, returning result code
 * 1 with the index.
 */
package com.elnovel.bwallet.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.CurrencyAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

public class CurrencyActivity extends BaseHomeActivity {

    private Activity activity;
    private final String[] CURRENCY_SIGN = Common.CURRENCY_SIGN;
    private final String[] CURRENCY_NAME = Common.CURRENCY_NAME;
    private Integer currencyValue;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_curreny);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.Currency));
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        activity=this;
        if(Utils.isLightMode(this)){
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
        }else{
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity,R.color.dark_theme));
        }
        Utils.setToobar(activity,toolbar,Utils.isLightMode(activity));
        final ListView listView = (ListView) findViewById(R.id.listView);
        // 148 is used when the caller sends no index. The value serves as both the checked row and
        // the scroll position, so it has to be a valid index into the currency arrays.
        currencyValue = getIntent().getIntExtra("currencyValue", 148);
        uuid= getIntent().getStringExtra("uuid");

        CurrencyAdapter adapter=new CurrencyAdapter(activity, CURRENCY_NAME, CURRENCY_SIGN);
        adapter.setItemChecked(currencyValue);
        listView.setAdapter(adapter);
        listView.setSelection(currencyValue);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The row position is taken directly as the currency index, and it is also used to
            // look up the sign in Common.CURRENCY_SIGN.
            currencyValue = position;
            Intent intent = new Intent();
            intent.putExtra("currencyValue", currencyValue);
            setResult(1, intent);

            // persist the chosen currency
            ExpenseDBHelperUtils.updateSettingCurrency(activity, currencyValue, uuid);
            // The sign is read from the new index right after it is set, so the app-wide index and
            // sign stay in step.
            MyApplication.currencyValue = currencyValue;
            MyApplication.currencyStr = Common.CURRENCY_SIGN[MyApplication.currencyValue];
            Utils.refreshWidget(activity, true, true, true);
            // SettingActivity returns this code when the user goes back, so the screen that opened
            // settings can tell that the currency changed.
            SettingActivity.SETTINGRESULTCODE = 2;
            finish();
        });
    }
}
