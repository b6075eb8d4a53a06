/*
 * Lets the user pick the default account. It loads all accounts from ExpenseDBHelperUtils,
 * highlights the one whose id came in the launching intent, and keeps the tapped row in
 * defaultAccountId and defaultAccountName. Save writes the change to the settings store and
 * returns the id and name with result code 1. The list footer instead opens
 * CreatNewAccountActivity; if that screen returns result code 1, its extras are forwarded as this
 * screen's result and its account becomes the default. The starting id is kept in
 * defaultAccountIdTemp so that its flag can be cleared on either path.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.ChoooseAccountAdapter;
import com.elnovel.bwallet.accounts.CreatNewAccountActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class DefaultChooseAccountLargeActivity extends BaseLargeActivity {

    private List<Map<String, Object>> mList;
    /**
     * Index in mList of the highlighted row; it stays 0 when the incoming id matches no row.
     */
    private int checkedPositon;
    /**
     * The id the screen opened with, kept so that both finishing paths can clear its default flag.
     */
    private int defaultAccountIdTemp;
    private int defaultAccountId;
    private String defaultAccountName;

    private ChoooseAccountAdapter adapter;

    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;

        defaultAccountName = getResources().getString(R.string.Default_Account);

        int textLightColor;
        int lineColor;
        Drawable addDrawable;
        Drawable cancelDrawable;

        if (Utils.isLightMode(activity)) {
            textLightColor = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            addDrawable = ContextCompat.getDrawable(activity, R.drawable.add);
            cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel);

        } else {
            textLightColor = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            addDrawable = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
            cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel_white);

        }

        setContentView(R.layout.activity_choose_account_large);

        ListView mListView = (ListView) findViewById(R.id.mListView);
        View viewFoot = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview, null);
        TextView textView48 = (TextView) viewFoot
                .findViewById(R.id.textView48);
        ImageView imageView14 = (ImageView) viewFoot
                .findViewById(R.id.imageView14);

        RelativeLayout re_foot = viewFoot.findViewById(R.id.re_foot);
        View lineView = viewFoot.findViewById(R.id.line);
        lineView.setBackgroundColor(lineColor);
        // The footer is added before setAdapter below, because older ListView versions refuse
        // addFooterView once an adapter is set.
        mListView.addFooterView(viewFoot);
        textView48.setText(activity.getString(R.string.New_Acccount));

        ImageView iv_cancel = (ImageView)findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());
        iv_cancel.setImageDrawable(cancelDrawable);

        TextView save = findViewById(R.id.save);
        TextView title = findViewById(R.id.title);
        title.setText(activity.getString(R.string.Choose_Account));
        title.setTextColor(textLightColor);
        save.setTextColor(textLightColor);
        save.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("defaultAccountName", defaultAccountName);
            intent.putExtra("defaultAccountId", defaultAccountId);
            // Result code 1 is what the caller checks for. If nothing was tapped and no id came
            // in, the extras carry 0 and the Default_Account string.
            setResult(1, intent);

            // Order matters when the choice is unchanged: the starting flag is cleared first, so
            // an unchanged default stays flagged.
            ExpenseDBHelperUtils.updateSettingAccount(activity,
                    0, defaultAccountIdTemp);
            ExpenseDBHelperUtils.updateSettingAccount(activity,
                    1, defaultAccountId);
            finish();
        });

        imageView14.setImageDrawable(addDrawable);

        save.setTextColor(textLightColor);
        title.setTextColor(textLightColor);

        textView48.setTextColor(textLightColor);

        Intent intent = getIntent();
        // A missing extra gives 0, which the code below treats as no default account.
        defaultAccountId = intent.getIntExtra("defaultAccountId", 0);
        defaultAccountIdTemp = defaultAccountId;

        mList = ExpenseDBHelperUtils.selectAccount(activity);
        // With a positive id, the name starts as the first row's, then the loop replaces the name
        // and the index with those of the matching row. Example: ids 3, 7, 9 with incoming 7 give
        // checkedPositon 1; incoming 5 keeps row 0 and its name.
        if (defaultAccountId > 0) {
            defaultAccountName = mList.get(0).get("accName").toString();

            for (int i = 0; i < mList.size(); i++) {
                if ((int) mList.get(i).get("_id") == defaultAccountId) {
                    checkedPositon = i;
                    defaultAccountName = mList.get(i).get("accName").toString();
                }
            }

        } else {
            checkedPositon = 0;
        }

        adapter = new ChoooseAccountAdapter(activity);
        adapter.setDataList(mList);
        adapter.setItemChecked(checkedPositon);
        mListView.setAdapter(adapter);
        // The new-account screen is started with request code 1 and "from" 3; onActivityResult
        // matches on that request code.
        re_foot.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            intent1.putExtra("from", 3);
            intent1.setClass(activity, CreatNewAccountActivity.class);
            startActivityForResult(intent1, 1);
        });
        // A tap only changes the pending selection and the highlight; nothing is written to the
        // database until Save.
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            defaultAccountId = (int) mList.get(position).get("_id");
            defaultAccountName = (String) mList.get(position).get("accName");

            checkedPositon = position;
            adapter.setItemChecked(position);
            adapter.notifyDataSetChanged();
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1
                && resultCode == 1) {
            // Falls back to the current selection when the child returns no id. Here the new id is
            // flagged before the starting one is cleared, the reverse of the order used by Save.
            defaultAccountId = data.getIntExtra("defaultAccountId", defaultAccountId);
            ExpenseDBHelperUtils.updateSettingAccount(activity,
                    1, defaultAccountId);
            ExpenseDBHelperUtils.updateSettingAccount(activity,
                    0, defaultAccountIdTemp);

            Intent intent = new Intent();
            // All extras from the child are passed through, so the caller receives whatever keys
            // the new-account screen set.
            intent.putExtras(data);
            setResult(1, intent);
            finish();
        }

    }



}
