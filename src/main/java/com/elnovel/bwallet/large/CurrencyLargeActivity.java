/*
 * Shows the currency list and records the user's pick. The picked list position indexes the
 * parallel CURRENCY_NAME and CURRENCY_SIGN arrays. One tap returns the position to the caller,
 * saves it for the passed uuid, copies it into application-wide static fields, refreshes widgets
 * and closes the screen.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.adapter.CurrencyAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.Utils;

/** 币种选择的列表Activity
 * Currencies selected list Activity
 */
public class CurrencyLargeActivity extends BaseLargeActivity {
    /**
     * 币种符号
     */
    private final String[] CURRENCY_SIGN = Common.CURRENCY_SIGN;
    /**
     * 币种名称
     */
    private final String[] CURRENCY_NAME = Common.CURRENCY_NAME;
    /**
     * 币种Value
     */
    private Integer currencyValue;
    private Activity activity;
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_curreny_large);
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());

        TextView textView = findViewById(R.id.title);
        textView.setText(getString(R.string.Currency));

        activity = this;
        if (Utils.isLightMode(this)) {
            iv_cancel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cancel));
            textView.setTextColor(ContextCompat.getColor(activity, R.color.text_black1));
        } else {
            iv_cancel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cancel_white));
            textView.setTextColor(ContextCompat.getColor(activity, R.color.white));
        }

        ListView listView = findViewById(R.id.listView);
        // The value is a list position, not a currency code. It sets both the checked row and the
        // initial scroll position, and 148 is used when the caller sends no extra.
        currencyValue = getIntent().getIntExtra("currencyValue", 148);
        uuid = getIntent().getStringExtra("uuid");

        CurrencyAdapter adapter = new CurrencyAdapter(CurrencyLargeActivity.this, CURRENCY_NAME, CURRENCY_SIGN);
        adapter.setItemChecked(currencyValue);
        listView.setAdapter(adapter);// 使用自己定义的适配器
        // Scrolls so the row that is already selected is visible when the screen opens.
        listView.setSelection(currencyValue);
        listView.setOnItemClickListener((arg0, arg1, position, arg3) -> {
            currencyValue = position;// 点击项目更换币种
            Intent intent = new Intent();
            intent.putExtra("currencyValue", currencyValue);
            // The caller reads result code 1 together with the "currencyValue" extra, so both must
            // be set before finish().
            setResult(1, intent);
            ExpenseDBHelperUtils.updateSettingCurrency(CurrencyLargeActivity.this, currencyValue, uuid);// 更新
            // currencyStr is looked up from the new currencyValue. Keep these two assignments
            // together and in this order, or the static symbol and index will disagree.
            MyApplication.currencyValue = currencyValue;// 币种Value
            MyApplication.currencyStr = Common.CURRENCY_SIGN[MyApplication.currencyValue];// 币种字符串
            Utils.refreshWidget(activity, true, true, true);
            // A static flag read outside this screen; it is set to 2 only after a currency is
            // picked.
            SettingActivity.SETTINGRESULTCODE = 2;
            finish();
        });
    }

}
