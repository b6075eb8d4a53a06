/*
 * Lets the user pick the default account from the list returned by
 * ExpenseDBHelperUtils.selectAccount and hands the choice back to the caller. onCreate themes the
 * screen and checks the row whose id matches the incoming defaultAccountId extra. Row taps update
 * the fields defaultAccountId, defaultAccountName and checkedPositon. The save button writes the
 * account flags and returns result code 1 with the chosen id and name. The footer starts account
 * creation instead, and onActivityResult then finishes this screen with the new account as the
 * result; back navigation finishes with no result set.
 */
package com.elnovel.bwallet.setting.defaultVal;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.ChoooseAccountAdapter;
import com.elnovel.bwallet.accounts.CreatNewAccountActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class DefaultChooseAccountActivity extends BaseHomeActivity {
    private ChoooseAccountAdapter adapter;
    /**
     * Id of the currently chosen row; it is 0 when the caller passed none and no row has been
     * tapped, and saving then returns 0.
     */
    private int defaultAccountId;
    /**
     * Starts as the Default_Account string and is replaced by a row's accName once a row is
     * matched or tapped.
     */
    private String defaultAccountName;
    /**
     * Index into list of the checked row; it stays 0 when the incoming id matches no row.
     */
    private int checkedPositon;
    /**
     * Rows are maps read with the keys "_id" (cast to int) and "accName".
     */
    private List<Map<String, Object>> list;
    private int defaultAccountIdTemp;
    private Activity activity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        defaultAccountName = getResources().getString(R.string.Default_Account);
        int footViewBgColor, headViewBgColor, titleColor, lineColor;
        Drawable addDrawable;
        // Both theme branches assign every colour and the add icon, so the views styled further
        // down get values either way.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            footViewBgColor = ContextCompat.getColor(activity, R.color.white);
            headViewBgColor = ContextCompat.getColor(activity, R.color.white);
            titleColor = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            addDrawable = ContextCompat.getDrawable(activity, R.drawable.add);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            footViewBgColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            headViewBgColor = ContextCompat.getColor(activity, R.color.dark_theme);
            titleColor = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            addDrawable = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
        }
        setContentView(R.layout.activity_choose_account);
        ListView mListView = findViewById(R.id.mListView);
        findViewById(R.id.head).setBackgroundColor(headViewBgColor);
        // The footer is appended after the data rows, so data positions 0 to size-1 still index
        // list directly in the item click handler.
        View footView = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview, null);
        TextView textView = footView.findViewById(R.id.textView48);
        ImageView addImageView = footView.findViewById(R.id.imageView14);
        RelativeLayout layout = footView.findViewById(R.id.re_foot);
        View line = footView.findViewById(R.id.line);
        line.setBackgroundColor(lineColor);
        mListView.addFooterView(footView);
        textView.setText(activity.getString(R.string.New_Acccount));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(activity.getString(R.string.Choose_Account));
        TextView mCancel = findViewById(R.id.save);
        TextView textView1 = findViewById(R.id.title);
        textView1.setText(activity.getString(R.string.Choose_Account));
        // The result carries whatever the fields hold at that moment, so pressing save without
        // tapping a row returns the entry id and its matched name.
        mCancel.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("defaultAccountName", defaultAccountName);
            intent.putExtra("defaultAccountId", defaultAccountId);
            setResult(1, intent);
            // Order matters when both ids are equal: the starting flag is cleared first, so
            // saving without changing the selection keeps the account flagged.
            ExpenseDBHelperUtils.updateSettingAccount(activity, 0, defaultAccountIdTemp);
            ExpenseDBHelperUtils.updateSettingAccount(activity, 1, defaultAccountId);
            finish();
        });
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        addImageView.setImageDrawable(addDrawable);
        mCancel.setTextColor(titleColor);
        textView1.setTextColor(titleColor);
        textView.setTextColor(titleColor);
        layout.setBackgroundColor(footViewBgColor);
        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));
        Intent intent2 = getIntent();
        // A missing extra gives 0, which skips the matching loop below and leaves the first row
        // checked.
        defaultAccountId = intent2.getIntExtra("defaultAccountId", 0);
        // Holds the id that was the default on entry, so saving can clear its flag before the new
        // choice is flagged.
        defaultAccountIdTemp = defaultAccountId;
        list = ExpenseDBHelperUtils.selectAccount(activity);
        if (defaultAccountId > 0) {
            // The name starts from the first row and is replaced by the row whose id matches;
            // an empty list throws here.
            Map<String, Object> map = list.get(0);
            defaultAccountName = map.get("accName").toString();
            // Example: with rows of ids 3, 7 and 9 and an incoming id of 7, the loop sets
            // checkedPositon to 1 and the name to row 1's accName. With an id of 5 no row matches,
            // so position 0 stays checked and the name is row 0's.
            for (int i = 0; i < list.size(); i++) {
                int id = (int) list.get(i).get("_id");
                if (id == defaultAccountId) {
                    checkedPositon = i;
                    defaultAccountName = list.get(i).get("accName").toString();
                }
            }

        } else
            checkedPositon = 0;

        // The checked index is set before the adapter is attached, so the first draw already shows
        // the mark.
        adapter = new ChoooseAccountAdapter(activity);
        adapter.setDataList(list);
        adapter.setItemChecked(checkedPositon);
        mListView.setAdapter(adapter);
        // A footer tap opens account creation with "from" set to 3 and request code 1, which
        // onActivityResult matches.
        layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("from", 3);
                intent.setClass(activity, CreatNewAccountActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only updates the in-memory choice and the check mark; nothing is written
                // to the database until save is pressed.
                defaultAccountId = (int) list.get(position).get("_id");
                defaultAccountName = (String) list.get(position).get("accName");
                checkedPositon = position;
                adapter.setItemChecked(position);
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Only request 1 answered with result 1 is acted on. The created account's id replaces the
     * selection, and the current one is kept if the extra is absent. The flags are then written in
     * the reverse order of the save button: first the new id with 1, then the entry id with 0.
     * Finally the creator's extras are passed straight back with result 1.
     */
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            defaultAccountId = data.getIntExtra("defaultAccountId", defaultAccountId);
            ExpenseDBHelperUtils.updateSettingAccount(activity, 1, defaultAccountId);
            ExpenseDBHelperUtils.updateSettingAccount(activity, 0, defaultAccountIdTemp);
            Intent intent = new Intent();
            intent.putExtras(data);
            setResult(1, intent);
            finish();
        }

    }
}
