/*
 * Lists the accounts, marks the one whose id arrived in "defaultAccountId", and finishes with
 * result 1 and the tapped account's id, name and autoClear value. A footer row opens
 * CreatNewAccountActivity with request code 1. When that screen returns result 1, its extras are
 * passed on with "tag" set to 1, again under result 1. The toolbar's back arrow finishes without
 * setting a result.
 */
package com.elnovel.bwallet.accounts;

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

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * 选择账户页，只能选择一项账户。点击列表底部"新建账户"
 * 可以跳转到CreatNewAccountActivity.class进行一个新账户的创建
 */
public class ChooseAccountActivity extends BaseHomeActivity {
    private Activity activity;
    private TextView title;
    private TextView save;
    private Drawable iv_add;
    private int textColor1;//文本颜色
    private int lineColor;//line的线的颜色

    //所传递的参数
    private int defaultAccountId;//默认账户id
    private String defaultAccountName;
    /**
     * Rows from selectAccount; the adapter gets a copy, while this list maps a clicked index back
     * to its account.
     */
    private List<Map<String, Object>> mList;//返回数据存放位置

    //进行条目选择选择：
    private int checkedPositon;//当前选中item项的索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_choose_account);
        ListView mListView = findViewById(R.id.mListView);
        title = findViewById(R.id.title);
        save = findViewById(R.id.save);
        //背景
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor1 = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            iv_add = ContextCompat.getDrawable(activity, R.drawable.add_button);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            iv_add = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
        }
        //添加列表底部
        View footview = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview, null);
        TextView textView = footview.findViewById(R.id.textView48);
        View line = footview.findViewById(R.id.line);
        ImageView iv_add = footview.findViewById(R.id.imageView14);
        iv_add.setImageDrawable(this.iv_add);
        RelativeLayout relativeLayout = footview.findViewById(R.id.re_foot);
        // The footer sits below the account rows and handles its own clicks through
        // relativeLayout.
        mListView.addFooterView(footview);
        textView.setText(activity.getString(R.string.New_Acccount));
        textView.setTextColor(textColor1);
        line.setBackgroundColor(lineColor);
        //标题栏
        Toolbar mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(
                v -> {
                    Intent intent = new Intent();
                    finish();
                });
        title.setText(activity.getString(R.string.Choose_Account));
        title.setTextColor(textColor1);
        save.setVisibility(View.GONE);
        Utils.setToobar(activity, mToolbar, Utils.isLightMode(activity));

        Intent intent = getIntent();
        //传入的默认账户id
        defaultAccountId = intent.getIntExtra("defaultAccountId", 0);

        mList = ExpenseDBHelperUtils.selectAccount(activity);

        // The default id is matched against "_id". If nothing matches, no row is checked (-1).
        // An id of 0 or less means no row is checked.
        checkedPositon = -1;
        // For example, with row ids 4, 7 and 9 and defaultAccountId 7, checkedPositon becomes 1.
        // The loop never breaks, so if ids repeated, the last match would be marked.
        if (defaultAccountId > 0) {
            for (int i = 0; i < mList.size(); i++) {
                if ((int) mList.get(i).get("_id") == defaultAccountId) {
                    checkedPositon = i;
                }
            }
        } else {
            checkedPositon = -1;//无选择则为-1默认
        }


        ChoooseAccountAdapter adapter = new ChoooseAccountAdapter(activity);
        adapter.setDataList(mList);
        adapter.setItemChecked(checkedPositon);
        mListView.setAdapter(adapter);

        //列表底部新建账户
        relativeLayout.setOnClickListener(
                v -> {
                    Intent intent1 = new Intent();
                    intent1.putExtra("from", 3);
                    intent1.setClass(activity, CreatNewAccountActivity.class);
                    // Request code 1 is the one onActivityResult waits for; "from" is set to 3 for
                    // the creation screen.
                    startActivityForResult(intent1, 1);
                }
        );

        mListView.setOnItemClickListener((adapterView, view, i, l) -> {
            defaultAccountId = (int) mList.get(i).get("_id");
            defaultAccountName = (String) mList.get(i).get("accName");
            // "_id" and "autoClear" must be Integers, because these casts unbox them.
            int autoClear = (int) mList.get(i).get("autoClear");
            //返回选中的账户
            Intent intent1 = new Intent();
            intent1.putExtra("autoClear", autoClear);
            intent1.putExtra("defaultAccountName", defaultAccountName);
            intent1.putExtra("defaultAccountId", defaultAccountId);
            // Result 1 carries the chosen account's id, name and autoClear value back to the
            // caller.
            setResult(1, intent1);
            finish();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result leaves this screen open, so the user can still pick an
        // account.
        if (requestCode == 1 && resultCode == 1) {
            Intent intent1 = new Intent();
            // All extras returned by the creation screen are copied before "tag" is added.
            intent1.putExtras(data);
            intent1.putExtra("tag", 1);
            setResult(1, intent1);
            finish();
        }
    }
}
