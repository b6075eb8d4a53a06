/*
 * Lets the user tick several expense or income categories to split one amount across, then passes
 * the ticked category ids to an amount-entry screen and relays that screen's result back to its
 * own caller. onCreate loads the categories for the ex_in type into a SplitCategoryAdapter, which
 * owns the checked-state map. When the launching intent carries a returnList of earlier split
 * rows, the matching categories start ticked and their amounts are kept in listAmount. The next
 * button reads the adapter's map and opens SplitAmountActivity (request 1) for a new split or
 * EditSplitAmountActivity (request 2) for an edit, and onActivityResult maps their result codes
 * onto this screen's own result.
 */
package com.elnovel.bwallet.setting.category;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplitCategoryActivity extends BaseHomeActivity {
    private Activity activity;
    protected int textColor;

    protected TextView save;
    protected TextView title;

    /**
     * Split rows received from the caller. Each map must hold an Integer categoryId and a String
     * amount, because the loops that read them cast directly.
     */
    private List<Map<String, Object>> mReturnList;
    /**
     * Rows sent to EditSplitAmountActivity in edit mode, built again from scratch on each tap of
     * next.
     */
    private List<Map<String, Object>> mReturnList1;
    /**
     * Category ids of the received rows, used only to pre-tick the adapter.
     */
    private ArrayList<Integer> mReturnListId;
    private List<Map<String, Object>> mDataList;
    private Map<Integer, String> listAmount;//用来存放用户输入的分类金额

    /**
     * True when the caller passed a returnList. It decides which amount screen next opens and
     * which request code that screen is started with.
     */
    private boolean isEditSplit = false;

    private SplitCategoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_split_category);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        Intent intent = getIntent();
        int ex_in = intent.getIntExtra("ex_in", 0);//ex_in=0 是支出 ex_in=1是收入

        ListView listView = findViewById(R.id.list);

        // Each row must carry an Integer _id, iconName and isSystemRecord and a String
        // categoryName, since the edit branch of next and the adapter cast them directly.
        mDataList = ExpenseDBHelperUtils.selectCategory(activity, ex_in);

        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white1));
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
        }
        save = findViewById(R.id.save);
        title = findViewById(R.id.title);
        save.setTextColor(textColor);
        title.setTextColor(textColor);
        save.setText(activity.getResources().getString(R.string.next_label));
        title.setText(activity.getResources().getString(R.string.split_ategory));

        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));


        mReturnList1 = new ArrayList<>();

        listAmount = new HashMap<>();

        adapter = new SplitCategoryAdapter(activity);

        // Edit mode: amounts are remembered by category id so that a category kept ticked returns
        // with its old amount. setDataList runs before setCheckData because setCheckData walks the
        // adapter's copy of the rows; e.g. rows 3, 5 and 8 with returnList ids [5] give checks
        // {3:false, 5:true, 8:false}.
        if (getIntent().hasExtra("returnList")) {
            mReturnList = new ArrayList<>();
            mReturnListId = new ArrayList<>();
            mReturnList = (List<Map<String, Object>>) getIntent().getSerializableExtra("returnList");
            for (int i = 0; i < mReturnList.size(); i++) {
                int categoryId = (int) mReturnList.get(i).get("categoryId");
                String amount = (String) mReturnList.get(i).get("amount");

                mReturnListId.add(categoryId);
                listAmount.put(categoryId, amount);
            }
            adapter.setDataList(mDataList);

            adapter.setCheckData(mReturnListId);
            isEditSplit = true;
        } else {

            // New split: every category starts unticked, which also gives each row the map entry
            // the adapter needs before the list is bound.
            mReturnList = new ArrayList<>();
            adapter.setDataList(mDataList);
            adapter.setCheck();
            isEditSplit = false;
        }
        listView.setAdapter(adapter);

        save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // getCheck returns the adapter's live map, so it holds every tick made since the
                // list was shown. The ids are gathered in HashMap iteration order, not in the
                // order the list displays them.
                if (!isEditSplit) {
                    Map<Integer, Boolean> maps = adapter.getCheck();
                    ArrayList<Integer> list = new ArrayList<>();
                    boolean isSelected = false;
                    for (Map.Entry<Integer, Boolean> entry : maps.entrySet()) {
                        if (entry.getValue()) {
                            list.add(entry.getKey());
                            isSelected = true;
                        }
                    }

                    // With nothing ticked the screen stays open and asks for a category instead of
                    // opening the amount page.
                    if (isSelected) {
                        Intent intent = new Intent();
                        intent.putIntegerArrayListExtra("list", list);//把Catgeory分类的_id传到下一个写Amout页面
                        intent.setClass(activity, SplitAmountActivity.class);

                        startActivityForResult(intent, 1);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.choose_ategory), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Map<Integer, Boolean> maps = adapter.getCheck();
                    ArrayList<Integer> list = new ArrayList<>();
                    boolean isSelected = false;
                    for (Map.Entry<Integer, Boolean> entry : maps.entrySet()) {

                        if (entry.getValue()) {
                            list.add(entry.getKey());
                            isSelected = true;
                        }
                    }

                    // Rows are built in mDataList order and carry the earlier amount, or "0" for a
                    // newly ticked category; with ids 3, 5 and 8 listed, 5 and 8 ticked and
                    // listAmount {5:"12.50"}, the result is [5 with "12.50", 8 with "0"].
                    if (isSelected) {
                        mReturnList1 = new ArrayList<>();
                        for (int i = 0; i < mDataList.size(); i++) {
                            int _id = (int) mDataList.get(i).get("_id");
                            if (list.contains(_id)) {
                                int categoryId = (int) mDataList.get(i).get("_id");
                                String categoryName = (String) mDataList.get(i).get("categoryName");
                                int iconName = (int) mDataList.get(i).get("iconName");
                                int isSystemRecord = (int) mDataList.get(i).get("isSystemRecord");

                                String amount = "0";
                                if (listAmount.containsKey(categoryId)) {
                                    amount = listAmount.get(categoryId);
                                }

                                Map<String, Object> map = new HashMap<>();
                                map.put("categoryId", categoryId);
                                map.put("_id", _id);
                                map.put("amount", amount);
                                map.put("categoryName", categoryName);
                                map.put("iconName", iconName);
                                map.put("isSystemRecord", isSystemRecord);

                                // mReturnList1 is rebuilt before this loop, so a second tap after
                                // a back press does not append the same categories again.
                                mReturnList1.add(map);
                            }
                        }
                        Intent intent = new Intent();
                        // isNext is sent along with the rows for EditSplitAmountActivity to read.
                        intent.putExtra("isNext", true);
                        intent.putExtra("returnList", (Serializable) mReturnList1);
                        intent.setClass(activity, EditSplitAmountActivity.class);

                        startActivityForResult(intent, 2);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.choose_ategory), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

    }

    /**
     * Request 1 with result 1 forwards the returned extras under code 1 and closes; request 2 with
     * result 3 forwards them under code 3 and closes; request 2 with result 4 closes with code 4
     * and no extras. Request 2 with result 2 resets state and stores code 1 but keeps this screen
     * open. Any other pair, such as a cancelled result (code 0), changes nothing, so the user can
     * change the ticks again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            Intent mIntent = new Intent();
            mIntent.putExtras(data);
            SplitCategoryActivity.this.setResult(1, mIntent);

            finish();

        } else if (requestCode == 2 && resultCode == 2) {
            // The tick state is rebuilt from the launching intent's returnList, not from the
            // amounts just entered, so listAmount again holds the caller's original amounts.
            // Result code 1 is stored and delivered when this screen is later closed.
            mReturnList1 = new ArrayList<>();
            listAmount = new HashMap<>();

            mReturnList = new ArrayList<>();
            mReturnListId = new ArrayList<>();
            mReturnList = (List<Map<String, Object>>) getIntent().getSerializableExtra("returnList");
            for (int i = 0; i < mReturnList.size(); i++) {
                int categoryId = (int) mReturnList.get(i).get("categoryId");
                String amount = (String) mReturnList.get(i).get("amount");

                mReturnListId.add(categoryId);
                listAmount.put(categoryId, amount);
            }

            Intent mIntent = new Intent();
            mIntent.putExtras(data);
            SplitCategoryActivity.this.setResult(1, mIntent);
        } else if (requestCode == 2 && resultCode == 3) {
            Intent mIntent = new Intent();

            mIntent.putExtras(data);
            SplitCategoryActivity.this.setResult(3, mIntent);

            finish();
        } else if (requestCode == 2 && resultCode == 4) {
            Intent mIntent = new Intent();

            SplitCategoryActivity.this.setResult(4, mIntent);

            finish();
        }
    }

}
