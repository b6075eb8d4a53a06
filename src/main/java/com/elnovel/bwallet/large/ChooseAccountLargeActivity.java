/*
 * Shows the stored accounts in a list, marks the one whose id came in the defaultAccountId extra,
 * and returns the picked account to the caller. A tap on a row sends back its id, name and
 * autoClear value with result code 1 and closes the screen. The footer row opens the new-account
 * screen with request code 1. When that screen answers with result 1, its extras are passed
 * straight back with an added tag, so the new account becomes the choice.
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

public class ChooseAccountLargeActivity extends BaseLargeActivity {
    /**
     * Rows from ExpenseDBHelperUtils.selectAccount. Each map is read by the keys _id, accName and
     * autoClear, and list positions from the adapter index straight into it.
     */
    private List<Map<String, Object>> mList;
    private int defaultAccountId;
    private String defaultAccountName;
    private int checkedPositon;

    private Activity activity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ChooseAccountLargeActivity.this;
        setContentView(R.layout.activity_choose_account_large);
        ListView listView = findViewById(R.id.mListView);
        TextView title = findViewById(R.id.title);
        TextView save = findViewById(R.id.save);
        ImageView titile_icon = findViewById(R.id.iv_cancel);
        titile_icon.setOnClickListener(v -> onBackPressed());
        int textColor1;
        int lineheight;
        Drawable newAccount_selector;
        if (Utils.isLightMode(activity)){
            textColor1 = ContextCompat.getColor(activity, R.color.text_black1);
            lineheight = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            newAccount_selector = ContextCompat.getDrawable(activity, R.drawable.add_button);
        }else {
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text);
            lineheight = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            newAccount_selector = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
        }
        // The footer is inflated with no parent and added before setAdapter, which older ListView
        // versions require for a footer to show.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview, null);
        TextView textView = view.findViewById(R.id.textView48);
        View lin = view.findViewById(R.id.line);
        ImageView imageView = view.findViewById(R.id.imageView14);
        imageView.setImageDrawable(newAccount_selector);
        RelativeLayout re_foot = view.findViewById(R.id.re_foot);
        listView.addFooterView(view);
        textView.setText(activity.getString(R.string.New_Acccount));
        textView.setTextColor(textColor1);
        lin.setBackgroundColor(lineheight);
        title.setText(activity.getString(R.string.Choose_Account));
        title.setTextColor(textColor1);
        save.setVisibility(View.GONE);
        Intent intent = getIntent();
        defaultAccountId = intent.getIntExtra("defaultAccountId", 0);
        mList = ExpenseDBHelperUtils.selectAccount(activity);
        // A missing or non-positive defaultAccountId leaves nothing checked (-1). If no row's _id
        // matches, checkedPositon stays -1, so no row shows as checked.
        checkedPositon = -1;
        if (defaultAccountId > 0) {
            for (int i = 0; i < mList.size(); i++) {
                // The cast needs _id to be stored as an Integer. The loop does not stop at the
                // first hit, so with duplicate ids the last matching row is checked; e.g. ids [3,
                // 7, 7] and a default of 7 give position 2.
                if ((int) (mList.get(i).get("_id")) == defaultAccountId) {
                    checkedPositon = i;
                }
            }
        } else {
            checkedPositon = -1;
        }
        ChoooseAccountAdapter adapter = new ChoooseAccountAdapter(activity);
        adapter.setDataList(mList);
        adapter.setItemChecked(checkedPositon);
        listView.setAdapter(adapter);
        // from=3 is passed to the new-account screen, and its reply comes back through
        // onActivityResult with request code 1.
        re_foot.setOnClickListener(v -> {
            Intent intent1 = new Intent();
            intent1.putExtra("from", 3);
            intent1.setClass(activity, CreatNewAccountActivity.class);
            startActivityForResult(intent1, 1);
        });
        listView.setOnItemClickListener((adapterView, va, arg2, arg3) -> {
            defaultAccountId = (int) (mList.get(arg2).get("_id"));
            defaultAccountName = (String) mList.get(arg2).get("accName");
            int autoClear = (int) mList.get(arg2).get("autoClear");
            Intent intent11 = new Intent();
            intent11.putExtra("autoClear", autoClear);
            intent11.putExtra("defaultAccountName", defaultAccountName);
            intent11.putExtra("defaultAccountId", defaultAccountId);
            // Result code 1 is a plain value agreed with the caller, not RESULT_OK, which is -1.
            setResult(1, intent11);
            finish();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply from the new-account screen with result 1 is acted on. Every extra it
        // returned is copied, and tag=1 is added, which a row tap never sets.
        if (requestCode == 1 && resultCode == 1) {
            Intent intent11 = new Intent();
            intent11.putExtras(data);
            intent11.putExtra("tag", 1);
            setResult(1, intent11);
            finish();
        }
    }


}
