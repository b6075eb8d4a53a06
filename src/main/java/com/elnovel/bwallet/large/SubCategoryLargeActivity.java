/*
 * Lets the user pick one category of the expense or income kind given by the "ex_in" extra, or
 * none, and hands the choice back to the caller. onCreate themes the header and loads that kind's
 * categories from the database. It passes them through filterData, checks the row whose id matches
 * the "categoryID" extra and binds the adapter. A row click finishes the activity with result code
 * 207, carrying "categoryName" and "categoryID"; the none row gives id -1.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.category.ChooseTypeListViewAdapter;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubCategoryLargeActivity extends BaseLargeActivity {
    protected Activity activity;

    protected TextView title;
    protected TextView save;

    protected int textColor;

    private ChooseTypeListViewAdapter mListViewAdapter;
    private List<Map<String, Object>> mCategoryList;

    /**
     * Adapter row shown as checked; row 0 is always the none entry that filterData puts first.
     */
    private int checkedItem = 0;
    /**
     * Id chosen on entry or on click; -1 means none, which is also the _id of the none row.
     */
    private int categoryID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must be set before filterData runs, because that method reads a string resource
        // through it.
        activity = this;
        setContentView(R.layout.activity_subcategory_large);

        ImageView cancel = (ImageView) findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(view -> onBackPressed());

        Drawable drawable;
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            drawable = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            drawable = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        cancel.setImageDrawable(drawable);

        title = (TextView) findViewById(R.id.title);
        title.setTextColor(textColor);
        title.setText(activity.getResources().getString(R.string.sub_category_of));

        Intent intent = getIntent();
        // 0 selects expense categories and any other value income, both for the header label and
        // for the database query.
        int ex_in = intent.getIntExtra("ex_in", 0);

        categoryID = getIntent().getIntExtra("categoryID", -1);

        TextView textView = (TextView) findViewById(R.id.textView47);
        if (ex_in == 0) {
            textView.setText(activity.getString(R.string.EXPENSE));
        } else {
            textView.setText(activity.getString(R.string.INCOME));
        }

        ListView listView = (ListView) findViewById(R.id.list);
        mCategoryList = filterData(ExpenseDBHelperUtils.selectCategory(activity, ex_in));
        // With no id passed, row 0 (the none row) is checked; otherwise every row is compared and
        // the last match wins, and an id that matches no row leaves row 0 checked.
        if (categoryID == -1) {
            checkedItem = 0;
        } else {
            for (int i = 0; i < mCategoryList.size(); i++) {
                // The none row stores the Integer -1, so toString then parseInt works for it as
                // well as for database ids.
                if (Integer.parseInt(mCategoryList.get(i).get("_id").toString()) == categoryID) {
                    checkedItem = i;
                }
            }
        }
        mListViewAdapter = new ChooseTypeListViewAdapter(activity);
        listView.setAdapter(mListViewAdapter);
        listView.setSelection(checkedItem);
        mListViewAdapter.setItemChecked(checkedItem);
        mListViewAdapter.setAdapterDate(mCategoryList);
        mListViewAdapter.notifyDataSetChanged();

        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the none row built by filterData, so it returns the none label with id
            // -1 instead of reading a category row.
            if (position > 0) {
                checkedItem = position;
                mListViewAdapter.setItemChecked(checkedItem);
                mListViewAdapter.notifyDataSetChanged();
                String nameStr = mCategoryList.get(checkedItem).get("categoryName").toString();
                categoryID = Integer.parseInt(mCategoryList.get(checkedItem).get("_id").toString());

                Intent categoryIntent = new Intent();
                categoryIntent.putExtra("categoryName", nameStr);
                categoryIntent.putExtra("categoryID", categoryID);
                // Both branches use result code 207, so the caller tells none from a real category
                // only by the id.
                setResult(207, categoryIntent);
                finish();
            } else {
                Intent categoryIntent = new Intent();
                categoryIntent.putExtra("categoryName", activity.getString(R.string.none_label));
                categoryIntent.putExtra("categoryID", -1);
                setResult(207, categoryIntent);
                finish();
            }
        });

    }

    /**
     * Builds a new list: a none row with _id -1 first, then the input categories in order,
     * skipping any whose name contains a colon. For example, names A, B:x and C give none, A, C;
     * an empty input gives just the none row.
     */
    public List<Map<String, Object>> filterData(List<Map<String, Object>> categoryList) {
        List<Map<String, Object>> rList = new ArrayList<>();
        Map<String, Object> noneM = new HashMap<>();
        noneM.put("categoryName", activity.getString(R.string.none_label));
        noneM.put("_id", -1);
        rList.add(noneM);
        for (Map<String, Object> c : categoryList) {
            String cff = (String) c.get("categoryName");
            if (!cff.contains(":")) {
                rList.add(c);
            }
        }
        return rList;
    }
}
