/*
 * Shows expense or income categories as an expandable list of parents and their Parent:Child
 * subcategories, preselects the caller's default category, and returns the one the user taps.
 * onCreate reads the extras, styles the screen, then calls CategoryFilterData. That method loads
 * rows for ex_in, groups them in filterData and works out which group and child to mark.
 * filterData only posts a message; the handler builds the adapter later on the main thread, by
 * which time the preselected positions are final. Picks return result 210 with categoryId and
 * categoryName, and the footer and split button open other screens whose answers are forwarded
 * unchanged.
 */
package com.elnovel.bwallet.large;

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

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.category.SplitCategoryActivity;
import com.elnovel.bwallet.setting.payee.ChooseCategoryAdapter;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChooseCategoryLargeActivity extends BaseLargeActivity {

    //分组数据
    private List<Map<String, Object>> groupDataList;

    //子类数据
    private List<List<Map<String, Object>>> childrenAllDataList;
    private ChooseCategoryAdapter chooseCategoryAdapter;

    private int ex_in;
    /**
     * Group and child index of the highlighted category; a child index of -1 means the group row
     * itself is selected.
     */
    private int gCheckedItem = 0, cCheckedItem = -1;

    private String defaultCategory;
    private int defaultCategoryId;

    private ExpandableListView listView;
    /**
     * True whenever the isSplit extra is present, whatever its value. Together with ex_in == 0, it
     * shows the split button.
     */
    private boolean isSplit = false;
    private int categoryId;
    private Activity activity;
    public int mainColor, mainColor1, textColor,textColor1, lineColor;
    /**
     * Created on the main thread during construction, so it uses the main looper. Message 1 sets
     * up the list only after onCreate has finished filling the data and the checked positions.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {// choose list data
                chooseCategoryAdapter = new ChooseCategoryAdapter(activity);
                listView.setAdapter(chooseCategoryAdapter);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemsCanFocus(false);
                listView.setGroupIndicator(null);
                chooseCategoryAdapter.setAdapterData(groupDataList, childrenAllDataList);
                int groupCount = groupDataList.size();
                // Every group is expanded so all subcategories show at once. Indices in
                // groupDataList and childrenAllDataList line up, so the group count also bounds
                // the child lists.
                for (int i = 0; i < groupCount; i++) {
                    listView.expandGroup(i);
                }
                listView.setCacheColorHint(0);
                // If setSelectedChild fails, the error is only logged and the adapter highlight
                // below is still set.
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = ChooseCategoryLargeActivity.this;
        setContentView(R.layout.activity_choose_category_large);
        Intent intent2 = getIntent();
        ex_in = intent2.getIntExtra("ex_in", 0);
        defaultCategory = intent2.getStringExtra("defaultCategory");
        defaultCategoryId = intent2.getIntExtra("defaultCategoryId", 0);
        if (getIntent().hasExtra("isSplit")) {
            isSplit = true;
        } else {
            isSplit = false;
        }
        categoryId = defaultCategoryId;
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());
        Drawable addCategory;
        if (Utils.isLightMode(activity)){
            mainColor = ContextCompat.getColor(activity, R.color.white);
            mainColor1 = ContextCompat.getColor(activity, R.color.black_gray);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black6);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            addCategory = ContextCompat.getDrawable(activity, R.drawable.add);
        }else {
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            mainColor1 = ContextCompat.getColor(activity, R.color.dark_theme);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
           addCategory = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
        }
        TextView save = findViewById(R.id.save);
        // The split button only appears for expenses opened with the isSplit extra, and its click
        // handler checks the same condition again.
        if (isSplit && ex_in == 0) {
            save.setVisibility(View.VISIBLE);
            save.setText(activity.getResources().getString(R.string.SPLIT_label));
            save.setTextColor(textColor);
        } else {
            save.setVisibility(View.GONE);
        }
        TextView title = findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.Choose_Category));
        title.setTextColor(textColor);
         RelativeLayout re7 = findViewById(R.id.re7);
         re7.setBackgroundColor(mainColor1);
        TextView textView47 = findViewById(R.id.textView47);
        textView47.setTextColor(textColor1);
        listView = findViewById(R.id.mExpandableListView);
        groupDataList = new ArrayList<>();
        childrenAllDataList = new ArrayList<>();
        View view = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview, null);
        TextView textView = view.findViewById(R.id.textView48);
        RelativeLayout re_foot = view.findViewById(R.id.re_foot);
        listView.addFooterView(view);
        ImageView imageView = view.findViewById(R.id.imageView14);
        imageView.setImageDrawable(addCategory);
        View lin = view.findViewById(R.id.line);
        lin.setBackgroundColor(lineColor);
        textView.setTextColor(textColor);
        // Must run after groupDataList and childrenAllDataList are created above, since filterData
        // clears and fills them.
        CategoryFilterData(ex_in);
        if (ex_in == 0) {
            textView47.setText(activity.getResources().getString(R.string.EXPENSE));
            textView.setText(activity.getResources().getString(R.string.new_expense_category));
        } else {
            textView47.setText(activity.getResources().getString(R.string.INCOME));
            textView.setText(activity.getResources().getString(R.string.new_income_category));
        }
        re_foot.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("ex_in", ex_in);
            intent.setClass(activity, CreateCategoryLargeActivity.class);
            activity.startActivityForResult(intent, 209);
        });
        // Returning true consumes the tap. The child's _id is cast straight to int, so it must be
        // stored as an Integer.
        listView.setOnChildClickListener((expandableListView, view1, groupPos, childPos, index) -> {
            gCheckedItem = groupPos;
            cCheckedItem = childPos;
            chooseCategoryAdapter.setSelectedPosition(groupPos, childPos);
            chooseCategoryAdapter.notifyDataSetChanged();
            categoryId = (int) (childrenAllDataList.get(groupPos).get(childPos).get("_id"));
            String categoryName = childrenAllDataList.get(groupPos).get(childPos).get("categoryName").toString();
            Intent intent = new Intent();
            intent.putExtra("categoryId", categoryId);
            intent.putExtra("categoryName", categoryName);
            setResult(210, intent);
            finish();
            return true;
        });
        // Returning true consumes the group tap, so tapping a parent picks it and closes the
        // screen instead of collapsing it.
        listView.setOnGroupClickListener((expandableListView, view12, groupPos, l) -> {
            gCheckedItem = groupPos;
            cCheckedItem = -1;
            chooseCategoryAdapter.setSelectedPosition(groupPos, cCheckedItem);
            chooseCategoryAdapter.notifyDataSetChanged();
            categoryId = (int) (groupDataList.get(groupPos).get("_id"));
            String categoryName1 = groupDataList.get(groupPos).get("categoryName").toString();
            Intent intent1 = new Intent();
            intent1.putExtra("categoryId", categoryId);
            intent1.putExtra("categoryName", categoryName1);
            setResult(210, intent1);
            finish();
            return true;
        });
        save.setOnClickListener(v -> {
            if (isSplit && ex_in == 0) {
                Intent intent1 = new Intent();
                intent1.putExtra("ex_in", ex_in);
                intent1.setClass(activity, SplitCategoryActivity.class);
                activity.startActivityForResult(intent1, 1);
            }
        });

    }

    /**
     * Falls back to group 0, child 0 when no default name was given. A name with ':' is treated as
     * a subcategory and searched for by id among all children; otherwise the groups are searched
     * and the child index is -1. If no id matches, the earlier values stay; e.g. a default child
     * id missing from the lists leaves group 0, child 0 checked. Ids are compared through toString
     * and parseInt, so numeric and text ids both match.
     */
    public void CategoryFilterData(int ex_in) {
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategory(activity, ex_in);
        // With a null result nothing is grouped and no message is posted, so the list is never
        // given an adapter.
        if (list != null) filterData(list);
        if (this.defaultCategory == null) {
            this.cCheckedItem = 0;
            this.gCheckedItem = 0;
        } else {
            if (this.defaultCategory.contains(":")) {
                this.cCheckedItem = 0;
                for (int i = 0; i < this.childrenAllDataList.size(); i++) {
                    List<Map<String, Object>> childlist = this.childrenAllDataList.get(i);
                    if (childlist.size() > 0) {
                        for (int j = 0; j < childlist.size(); j++) {
                            if (Integer.parseInt(childlist.get(j).get("_id").toString()) == this.defaultCategoryId) {
                                this.cCheckedItem = j;
                                this.gCheckedItem = i;
                            }
                        }
                    }
                }
            } else {

                for (int i = 0; i < this.groupDataList.size(); i++) {
                    if (Integer.parseInt(this.groupDataList.get(i).get("_id").toString()) == this.defaultCategoryId) {
                        this.gCheckedItem = i;
                    }
                }
                this.cCheckedItem = -1;
            }
        }
    }

    /**
     * Splits rows by whether the name contains ':', then for each parent collects the children
     * whose text before the first ':' equals the parent name, keeping database order. Example:
     * Food, Car, Food:Lunch and Home:Rent give groups [Food, Car] and children [[Food:Lunch], []];
     * Home:Rent has no parent row and is not shown. Both lists are cleared first, so a repeated
     * call replaces them rather than appending.
     */
    public void filterData(List<Map<String, Object>> list) {
        List<Map<String, Object>> childList = new ArrayList<Map<String, Object>>();
        this.groupDataList.clear();
        this.childrenAllDataList.clear();
        for (Map<String, Object> map : list) {
            String categoryName = (String) map.get("categoryName");
            if (categoryName.contains(":")) {
                childList.add(map);
            } else {
                this.groupDataList.add(map);
            }
        }
        for (Map<String, Object> groupMap : this.groupDataList) {
            String categoryName = (String) groupMap.get("categoryName");
            List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
            for (Map<String, Object> map : childList) {
                String cName = (String) map.get("categoryName");
                String[] s = cName.split(":");
                if (s[0].equals(categoryName)) {
                    dataList.add(map);
                }
            }
            // Added once per group, even when empty, so childrenAllDataList.get(i) always belongs
            // to groupDataList.get(i).
            this.childrenAllDataList.add(dataList);
        }
        // Adapter setup is deferred to the handler rather than done here, so it happens after
        // CategoryFilterData has set the checked positions.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Request 209 is the new-category screen and request 1 is the split screen. Each answer is
     * forwarded only when it carries the expected result code (210 or 1), and then this screen
     * closes. Any other result leaves the screen open.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 209) {
            if (resultCode == 210) {
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(210, intent);
                finish();
            }
        } else if (requestCode == 1) {
            if (resultCode == 1) {
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(1, intent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard before the normal back handling closes the screen.
        Utils.closeInputMethodManage(activity);
        super.onBackPressed();
    }
}
