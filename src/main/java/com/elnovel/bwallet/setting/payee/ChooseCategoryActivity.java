/*
 * Lets the user pick an expense or income category from a two-level list and returns the pick to
 * the caller. Categories from ExpenseDBHelperUtils are split into top-level groups and
 * "Group:Child" children, and the default pick is located by id. A message to the handler then
 * builds ChooseCategoryAdapter, expands every group and marks that pick. Tapping a group or child
 * finishes with result 210, carrying categoryId and categoryName. The footer opens
 * CreateCategoryActivity and the split button opens SplitCategoryActivity, and onActivityResult
 * passes their results back unchanged.
 */
package com.elnovel.bwallet.setting.payee;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.category.CreateCategoryActivity;
import com.elnovel.bwallet.setting.category.SplitCategoryActivity;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseCategoryActivity extends BaseHomeActivity {
    private Activity activity;
    private int categoryId,defaultCategoryId;
    private  Drawable add;

    /**
     * Selected group index. Together with cCheckedItem it is handed to the adapter, where a child
     * index of -1 means the group row itself is selected.
     */
    private int gCheckedItem = 0;
    private int cCheckedItem = -1;
    /**
     * 0 means expense and any other value means income. It decides which categories are loaded,
     * which labels are shown and whether splitting is offered.
     */
    private int ex_in;
    private int mainColor, textColor, lineColor,textColor1,mainColor1;
    private String defaultCategory;

    /**
     * Top-level categories, whose names contain no ':'. Index i here lines up with index i of
     * childrenAllDataList.
     */
    private List<Map<String, Object>> groupDataList;//group 的 listmap
    /**
     * One list per group, in group order, holding the "Group:Child" categories whose prefix equals
     * that group's name. A list may be empty.
     */
    private List<List<Map<String, Object>>> childrenAllDataList;//child 的 listmap

    private ChooseCategoryAdapter chooseCategoryAdapter;    //expandlist的适配器

    private ExpandableListView listView;
    private TextView title, save;
    private boolean isSplit = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_choose_category);

        Intent getData = getIntent();
        // Missing extras fall back to expense (0), a null default name and default id 0.
        ex_in = getData.getIntExtra("ex_in",0);
        defaultCategory = getIntent().getStringExtra("defaultCategory");
        defaultCategoryId = getIntent().getIntExtra("defaultCategoryId", 0);
        // True whenever the starting intent has an "isSplit" extra, whatever its value.
        if (getIntent().hasExtra("isSplit")){
            isSplit = true;
        }else
            isSplit = false;

        // Starts as the default, so categoryId holds a value before any tap.
        categoryId = defaultCategoryId;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();
                // Finishing without setResult leaves the caller with the default cancelled result,
                // so no category is returned.
                finish();
            }
        });

        // Theme colours and the add icon are picked once here and reused for the header strip and
        // the footer row.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white1));
            mainColor = ContextCompat.getColor(activity, R.color.white);
            mainColor1 = ContextCompat.getColor(activity, R.color.black_gray);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black6);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            add = ContextCompat.getDrawable(activity,R.drawable.add);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            mainColor1 = ContextCompat.getColor(activity, R.color.dark_theme);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            add = ContextCompat.getDrawable(activity,R.drawable.dark_icon_add);
        }

        save = (TextView) findViewById(R.id.save);
        // The split action is offered only for expense categories opened in split mode. Otherwise
        // the button is hidden.
        if (isSplit && ex_in == 0){
            save.setVisibility(View.VISIBLE);
            save.setText(activity.getResources().getString(R.string.SPLIT_label));
            save.setTextColor(textColor);
        }
        else
            save.setVisibility(View.GONE);

        title = (TextView) findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.Choose_Category));
        title.setTextColor(textColor);

        Utils.setToobarCancel(activity,toolbar,Utils.isLightMode(activity));

        RelativeLayout re7 = (RelativeLayout) findViewById(R.id.re7);
        re7.setBackgroundColor(mainColor1);

        TextView textView47 = (TextView) findViewById(R.id.textView47);
        textView47.setTextColor(textColor1);

        listView = (ExpandableListView) findViewById(R.id.mExpandableListView);
        groupDataList = new ArrayList<>();
        childrenAllDataList = new ArrayList<>();

        // The footer row for creating a new category is added here, before the handler later sets
        // the adapter.
        View view = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview,null);
        view.setBackgroundColor(mainColor);
        TextView textView48 = (TextView) view.findViewById(R.id.textView48);
        RelativeLayout re_foot = (RelativeLayout) view.findViewById(R.id.re_foot);
        listView.addFooterView(view);

        ImageView imageView14 = (ImageView) view.findViewById(R.id.imageView14);
        imageView14.setImageDrawable(add);

        view.findViewById(R.id.line).setBackgroundColor(lineColor);

        textView48.setTextColor(textColor);

        // Fills the lists and computes the default selection. The list view itself is filled only
        // once the posted handler message runs.
        CategoryFilterData(ex_in);

        if (ex_in == 0) {
            textView47.setText(activity.getResources().getString(R.string.EXPENSE));
            textView48.setText(activity.getResources().getString(R.string.new_expense_category));
        } else {
            textView47.setText(activity.getResources().getString(R.string.INCOME));
            textView48.setText(activity.getResources().getString(R.string.new_income_category));
        }

        re_foot.setOnClickListener(new View.OnClickListener() {
                        @Override
            public void onClick(View v) {
                Intent getData = new Intent();
                getData.putExtra("ex_in", ex_in);
                getData.setClass(activity, CreateCategoryActivity.class);
                // Request 209. A 210 result from the creation screen is forwarded to this screen's
                // caller in onActivityResult.
                startActivityForResult(getData, 209);
            }
        });


        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                gCheckedItem = groupPosition;
                cCheckedItem = childPosition;
                chooseCategoryAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
                chooseCategoryAdapter.notifyDataSetChanged();

                // The child's own map supplies the id and the full name, e.g. "Food:Lunch". Both
                // go back to the caller with result 210.
                categoryId = (int) childrenAllDataList.get(groupPosition).get(childPosition).get("_id");
                String categoryNamee = childrenAllDataList.get(groupPosition).get(childPosition).get("categoryName").toString();
                Intent intent = new Intent();
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("categoryName", categoryNamee);
                setResult(210, intent);
                finish();
                return true;
            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long id) {
                gCheckedItem = groupPosition;
                cCheckedItem = -1;
                chooseCategoryAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
                chooseCategoryAdapter.notifyDataSetChanged();
                categoryId = (int) groupDataList.get(groupPosition).get("_id");

                String categoryName = groupDataList.get(groupPosition).get("categoryName").toString();
                Intent intent = new Intent();
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("categoryName", categoryName);
                setResult(210, intent);
                finish();

                // Consumes the click, so ExpandableListView does not toggle the group's expansion
                // before the activity finishes.
                return true;
            }
        });

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same check as the one that made the button visible.
                if(isSplit && ex_in == 0){
                    Intent intent = new Intent();
                    intent.putExtra("ex_in",ex_in);
                    intent.setClass(activity,SplitCategoryActivity.class);
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    //获取数据
    public void CategoryFilterData(int expenseOrIncome) {
        // Rows of the given type. When the helper returns null, filterData is skipped, so no
        // adapter message is posted and the list stays empty.
        List<Map<String, Object>> dataList = ExpenseDBHelperUtils.selectCategory(activity,expenseOrIncome);
        if (dataList != null) {
            filterData(dataList);
        }

        // Default selection works in three ways. No name selects child 0 of group 0. A name with
        // ':' searches the children by id. Any other name searches the groups by id and marks the
        // group row.
        if(defaultCategory == null) {
            cCheckedItem = 0;
            gCheckedItem = 0;
        }
        else if(defaultCategory.contains(":")){
            // If no child id equals defaultCategoryId, gCheckedItem keeps its earlier value (0 at
            // first) and child 0 is marked. When several children match, the last one wins.
            cCheckedItem = 0;
            for (int i = 0; i < childrenAllDataList.size(); i++) {
                List<Map<String, Object>> childrenDateList = childrenAllDataList.get(i);
                if (childrenDateList.size() > 0) {
                    for (int j = 0; j < childrenDateList.size(); j++) {
                        String cID = childrenDateList.get(j).get("_id").toString();
                        if (Integer.parseInt(cID) == defaultCategoryId) {
                            cCheckedItem = j;
                            gCheckedItem = i;
                        }
                    }
                }
            }
        }else{
            for (int i = 0; i < groupDataList.size(); i++) {
                String gID = groupDataList.get(i).get("_id").toString();
                if(Integer.parseInt(gID) == defaultCategoryId)
                    gCheckedItem = i;
            }
            // For example, groups with ids [3, 7] and default id 7 give group 1, child -1. With no
            // match, gCheckedItem keeps its earlier value.
            cCheckedItem = -1;
        }
    }

    /**
     * Rebuilds both lists from a flat list of rows. Names without ':' become groups in input
     * order. Each group gets the children whose text before the first ':' equals its name exactly.
     */
    public void filterData(List<Map<String, Object>> dataList) {
        List<Map<String, Object>> parent_category = new ArrayList<>();
        List<Map<String, Object>> child_category_map = new ArrayList<>();
        groupDataList.clear();
        childrenAllDataList.clear();

        for (Map<String, Object> category_map : dataList) {
            String tmp = (String) category_map.get("categoryName");
            if (tmp.contains(":")) {
                child_category_map.add(category_map);
            } else {
                parent_category.add(category_map);
            }
        }

        groupDataList.addAll(parent_category);
        // Example: "Food", "Food:Lunch", "Car" and "Gym:Yoga" give groups [Food, Car] and children
        // [[Food:Lunch], []]. "Gym:Yoga" has no matching group and is not shown. Groups with the
        // same name each receive the same children.
        for (Map<String, Object> g_category_map : parent_category) {
            String gName = (String) g_category_map.get("categoryName");
            List<Map<String, Object>> listMapChild = new ArrayList<>();
            for (Map<String, Object> c_category_map : child_category_map) {
                String cName = (String) c_category_map.get("categoryName");
                String[] cNameStr = cName.split(":");
                if (cNameStr[0].equals(gName)) {
                    listMapChild.add(c_category_map);
                }
            }
            childrenAllDataList.add(listMapChild);
        }

        // The adapter is built from a message rather than here. When this runs from
        // CategoryFilterData, the selection computed after this call is already set by the time
        // the handler reads it.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Bound to the looper of the thread that constructs the activity, so its messages run on that
     * thread after the current work finishes.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // A new adapter is created each time message 1 arrives, replacing any earlier one.
                chooseCategoryAdapter = new ChooseCategoryAdapter(activity);
                listView.setAdapter(chooseCategoryAdapter);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemsCanFocus(false);
                listView.setGroupIndicator(null);
                chooseCategoryAdapter.setAdapterData(groupDataList, childrenAllDataList);
                int groupCount = groupDataList.size();
                // Every group is expanded so all children are visible without tapping. Group taps
                // are consumed and do not toggle this.
                for (int i = 0; i < groupCount; i++) {
                    listView.expandGroup(i);
                }
                listView.setCacheColorHint(0);
                // Any exception from moving the selection is printed and skipped, so the check
                // mark below is still set.
                try {
                    listView.setSelectedChild(gCheckedItem, cCheckedItem, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chooseCategoryAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
            }
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches copy the child screen's extras into a fresh intent and finish with the
        // same result code, so the caller receives them directly. Other result codes leave this
        // screen open.
        if (requestCode == 209) {
            if (resultCode == 210) {
                Intent itent = new Intent();
                itent.putExtras(data);
                setResult(210, itent);
                finish();
            }
        }else if (requestCode == 1){
            if (resultCode == 1){
                Intent itent = new Intent();
                itent.putExtras(data);
                setResult(1,itent);
                finish();
            }
        }
    }
}
