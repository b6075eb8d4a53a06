/*
 * Lets the user pick a parent category for the expense or income type given by ex_in, or pick
 * none, and returns the choice to the caller with result code 207. filterData builds the shown
 * list: a none row with _id -1 first, then each category whose name has no colon. onCreate finds
 * the row of the incoming categoryID to mark it in ChooseTypeListViewAdapter, and a row tap sets
 * the result and closes the screen.
 */
package com.elnovel.bwallet.setting.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubCategoryActivity extends BaseHomeActivity {
    protected Activity activity;
    private List<Map<String, Object>> mCategoryList;
    private ChooseTypeListViewAdapter mListViewAdapter;

    /**
     * Index into mCategoryList; index 0 is always the none row that filterData adds.
     */
    private int checkedItem = 0;
    /**
     * -1 means none, matching the _id of the none row.
     */
    private int categoryID = -1;

    protected int textColor;
    protected int mainColor2;
    protected TextView save;
    protected TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_subcategory);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            mainColor2 = ContextCompat.getColor(activity, R.color.black_gray);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            mainColor2 = ContextCompat.getColor(activity, R.color.dark_theme);
        }
        save = findViewById(R.id.save);
        title = findViewById(R.id.title);
        save.setVisibility(View.GONE);
        title.setTextColor(textColor);
        title.setText(activity.getResources().getString(R.string.sub_category_of));

        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));

        RelativeLayout re7 = findViewById(R.id.re7);
        re7.setBackgroundColor(mainColor2);

        Intent intent = getIntent();
        int ex_in = intent.getIntExtra("ex_in", 0);//ex_in=0 是支出 ex_in=1是收入

        categoryID = getIntent().getIntExtra("categoryID", -1);
        TextView tv_expense_income = findViewById(R.id.textView47);
        // Any ex_in other than 0 is labelled as income.
        if (ex_in == 0) {
            tv_expense_income.setText(activity.getString(R.string.EXPENSE));
        } else {
            tv_expense_income.setText(activity.getString(R.string.INCOME));
        }

        ListView listView = findViewById(R.id.list);
        mCategoryList = filterData(ExpenseDBHelperUtils.selectCategory(activity, ex_in));


        // Finds the list index of the incoming id. With no match checkedItem stays 0, the none
        // row, and if several rows match the last one wins; e.g. the list [none, Food, Travel]
        // with the id of Travel gives 2.
        if (categoryID == -1) {
            checkedItem = 0;
        } else {
            for (int i = 0; i < mCategoryList.size(); i++) {
                if (Integer.parseInt(mCategoryList.get(i).get("_id").toString()) == categoryID) {
                    checkedItem = i;
                }
            }
        }

        mListViewAdapter = new ChooseTypeListViewAdapter(activity);
        listView.setAdapter(mListViewAdapter);
        // setSelection scrolls so the checked row is visible. The adapter receives the checked
        // index and the rows before notifyDataSetChanged redraws it.
        listView.setSelection(checkedItem);
        mListViewAdapter.setItemChecked(checkedItem);
        mListViewAdapter.setAdapterDate(mCategoryList);
        mListViewAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the none row and answers with the none label and id -1; any other
                // row answers with its stored name and parsed _id. Both paths use result code 207
                // and close the screen.
                if (position > 0) {
                    checkedItem = position;

                    mListViewAdapter.setItemChecked(checkedItem);
                    mListViewAdapter.notifyDataSetChanged();

                    String categoryName = mCategoryList.get(checkedItem).get("categoryName").toString();
                    categoryID = Integer.parseInt(mCategoryList.get(checkedItem).get("_id").toString());

                    Intent intent = new Intent();
                    intent.putExtra("categoryName", categoryName);
                    intent.putExtra("categoryID", categoryID);
                    SubCategoryActivity.this.setResult(207, intent);

                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("categoryName", activity.getString(R.string.none_label));
                    intent.putExtra("categoryID", -1);
                    SubCategoryActivity.this.setResult(207, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Every input row needs a non-null String categoryName, since the colon test calls contains on
     * it. E.g. Food, Food:Lunch and Travel become [none, Food, Travel], and an empty input still
     * gives the one-row list holding none.
     */
    public List<Map<String, Object>> filterData(List<Map<String, Object>> list) {
        List<Map<String, Object>> returnList = new ArrayList<>();

        Map<String, Object> map = new HashMap<>();
        map.put("categoryName", activity.getString(R.string.none_label));
        map.put("_id", -1);
        returnList.add(map);

        for (Map<String, Object> m : list) {
            String categoryName = (String) m.get("categoryName");
            if (!categoryName.contains(":")) {
                returnList.add(m);
            }
        }

        return returnList;
    }
}
