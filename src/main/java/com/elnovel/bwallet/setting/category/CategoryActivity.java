/*
 * Lists the user's categories in two tabs, expense and income, each an expandable list of parent
 * categories with their subcategories, and opens the create and edit screens from there. The tab
 * position doubles as the category type. initializeLayout points listView at that page's list, and
 * CategoryFilterData loads the rows of that type from the database. filterData splits the rows
 * into groups and children, locates the row to highlight from selectId and posts a message. The
 * handler then rebuilds the adapter on the main thread, expands every group and applies the
 * selection. When an edit or create screen returns, the current tab is reloaded, highlighting the
 * saved category when its id comes back.
 */
package com.elnovel.bwallet.setting.category;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CategoryActivity extends BaseHomeActivity {
    private Activity activity;
    /**
     * One child list per group, in the same order as groupDataList, so index i in both lists
     * refers to the same group.
     */
    private List<List<Map<String, Object>>> childrenAllDataList;
    private List<Map<String, Object>> groupDataList;
    private ExpandableListView listView;

    protected int textColor, mainColor;
    protected Drawable dr_add;

    protected ImageView add;
    protected TextView title, save;
    private List<View> listViews;
    private List<String> mTitles;
    /**
     * Current tab position, 0 or 1. It is passed as the category type to the database query and to
     * the create and edit screens.
     */
    private int ex_in = 0;
    /**
     * Any value not above 0 means nothing is highlighted.
     */
    private int selectId = -1;//需要选中的id
    private int groupId;//当前选中的组id
    /**
     * -1 when the highlighted row is a group itself rather than one of its children.
     */
    private int childrenId;//当前选中的组下的子项id


    /**
     * Created on the main thread, so its messages run there. filterData sends message 1 once the
     * group and child lists are rebuilt.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                CategoryListAdapter adapter1 = new CategoryListAdapter(activity);

                listView.setAdapter(adapter1);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);//一项选择
                listView.setItemsCanFocus(false);//子View使用ListView提供的事件监听器
                listView.setGroupIndicator(null);
                // A new adapter is built on every reload, so the list always shows the lists that
                // filterData has just filled.
                adapter1.setAdapterData(groupDataList, childrenAllDataList);

                int groupCount = groupDataList.size();
                // Every group is expanded so that all subcategories show. Group taps are consumed
                // by the listener in initializeLayout, so the groups never collapse.
                for (int i = 0; i < groupCount; i++) {
                    listView.expandGroup(i);
                }

                listView.setCacheColorHint(0);
                if (selectId > 0) {
                    listView.setSelectedChild(groupId, childrenId, true);

                    // filterData sets childrenId to -1 when the matching row is a group, so the
                    // group row itself is selected.
                    if (childrenId == -1) {
                        listView.setSelectedGroup(groupId);


                    } else {

                        listView.setSelectedChild(groupId, childrenId, true);
                    }
                }
            }
            return false;
        }

    });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_category_list);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        add = findViewById(R.id.iv_add);
        save = findViewById(R.id.save);
        save.setVisibility(View.GONE);
        title = findViewById(R.id.title);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            mainColor = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            dr_add = ContextCompat.getDrawable(activity, R.drawable.add);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            dr_add = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);

        }


        add.setImageDrawable(dr_add);
        title.setTextColor(textColor);
        title.setText(activity.getString(R.string.category_label));
        Utils.setToobar(activity, toolbar,Utils.isLightMode(activity));


        //初始化数据
        groupDataList = new ArrayList<>();
        childrenAllDataList = new ArrayList<>();


        final ViewPager mViewPager = findViewById(R.id.budgets_vp_container);
        final TabLayout mTable = findViewById(R.id.budgets_tab_bottom_container);

        mTable.setTabMode(TabLayout.MODE_FIXED);

        mTable.setBackgroundColor(mainColor);


        mTitles = new ArrayList<>();
        // getPageTitle indexes this array by page position, 0 for the expense page and 1 for the
        // income page.
        mTitles = Arrays.asList(activity.getResources().getStringArray(R.array.tran_expense));


        listViews = new ArrayList<>();
        View view_expense = getLayoutInflater().inflate(R.layout.view_categorylist_expense, null);
        listViews.add(view_expense);
        View view_income = getLayoutInflater().inflate(R.layout.view_categorylist_income, null);
        listViews.add(view_income);


        // The tabs are linked before the adapter is set. TabLayout picks up the adapter change and
        // creates one tab per page, which the getTabAt calls below depend on.
        mTable.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new PagerAdapter() {


            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                // Pages are the two views inflated above, reused rather than created on each call.
                // instantiateItem returns the view itself, so isViewFromObject compares by
                // identity.
                View view = listViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }


            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        });

        mTable.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.changeTabSelect(tab, activity,Utils.isLightMode(activity));
                initializeLayout(listViews.get(tab.getPosition()), tab.getPosition());
                // This reset runs after initializeLayout, but the reload it posted runs later on
                // the main thread. That reload sees -1, so no row is highlighted after a tab
                // switch.
                selectId=-1;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.changeTabNormal(tab, activity,Utils.isLightMode(activity));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is added after the first tab is already selected, so it does not fire for
        // that tab. The loop therefore styles tab 0 as selected by hand, and initializeLayout
        // below loads page 0.
        for (int i = 0; i < mTitles.size(); i++) {
            mTable.getTabAt(i).setCustomView(Utils.getTabView(mTitles.get(i), activity, 0));
            if (i == 0) {
                Utils.changeTabSelect(mTable.getTabAt(i), activity,Utils.isLightMode(activity));
            } else {
                Utils.changeTabNormal(mTable.getTabAt(i), activity,Utils.isLightMode(activity));
            }
        }

        mViewPager.setCurrentItem(0);
        initializeLayout(listViews.get(0), 0);


        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent();
                // The new category is created for the tab currently shown.
                i.putExtra("ex_in", ex_in);
                i.setClass(activity, ToSettingCreateCategoryActivity.class);
                startActivityForResult(i, 1);
            }
        });

    }

    /**
     * Called for the first page on create and on every tab switch. It rebinds listView to that
     * page's list and installs fresh click listeners, so the handler's next reload targets the
     * visible page.
     */
    private void initializeLayout(View view, int position) {
        ex_in = position;
        listView = view.findViewById(R.id.mExpandableListView);
        CategoryFilterData(position);
        // Returning true consumes the tap, so tapping a group opens its editor instead of
        // collapsing the group. Only categoryId and ex_in are sent for a group.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            int category_id = (int) groupDataList.get(groupPosition).get("_id");
            Intent i = new Intent();
            i.putExtra("categoryId", category_id);
            i.putExtra("ex_in", ex_in);
            i.setClass(activity, EditCategoryActivity.class);
            startActivityForResult(i, 1);
            return true;
        });
        listView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            // A child's _id is parsed from its string form, while the group's _id is cast
            // directly. The parent group's id is sent along as categoryGroupId.
            int _id = Integer.parseInt(childrenAllDataList.get(groupPosition).get(childPosition).get("_id").toString());
            int category_group_id = (int) groupDataList.get(groupPosition).get("_id");
            Intent i = new Intent();
            i.putExtra("categoryId", _id);
            i.putExtra("categoryGroupId", category_group_id);
            i.putExtra("ex_in", ex_in);
            i.setClass(activity, EditCategoryActivity.class);
            startActivityForResult(i, 1);
            return true;
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "HHHHH---requestCode:" + requestCode + " resultCode:" + resultCode);
        // Cleared first, so results other than 210 and 3 reload the list without highlighting a
        // row.
        selectId=-1;
        // Results 210 and 3 both reload the current tab and highlight the returned id. 210 reads
        // it from categoryId and 3 reads it from _id.
        if (requestCode == 1 && resultCode == 210) {
            selectId = data.getIntExtra("categoryId", -1);

            CategoryFilterData(ex_in);
        }
        if (requestCode == 1 && resultCode == 3) {

            selectId = data.getIntExtra("_id",-1);
            CategoryFilterData(ex_in);

        } else if (requestCode == 1 && resultCode == 4) {
            // Result 4 reloads the list and also sets SettingActivity.isRestart.
            CategoryFilterData(ex_in);
            SettingActivity.isRestart = true;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    public void CategoryFilterData(int type) {//筛选Category
        // A null result leaves the lists and the displayed adapter as they were.
        List<Map<String, Object>> budgetCategory = ExpenseDBHelperUtils.selectCategory(activity, type);
        if (budgetCategory != null) {
            filterData(budgetCategory);
        }
    }

    public void filterData(List<Map<String, Object>> budgetCategory) {
        List<Map<String, Object>> childDataList = new ArrayList<>();

        groupDataList.clear();
        childrenAllDataList.clear();
        // Rows with isfather 0 are subcategories; any other value makes the row a group.
        for (Map<String, Object> map : budgetCategory) {
            if ((int) map.get("isfather") == 0) {//不是父栏目
                childDataList.add(map);
            } else {//是父栏目
                groupDataList.add(map);
            }
        }

        for (Map<String, Object> groupmap : groupDataList) {
            String groupName = (String) groupmap.get("categoryName");
            List<Map<String, Object>> childlist = new ArrayList<>();
            for (Map<String, Object> childmap : childDataList) {
                // A child belongs to the group whose categoryName equals the part of its own name
                // before the first colon; for example, "Food:Lunch" goes under "Food". A child
                // whose prefix matches no group appears nowhere, and one matching two groups of
                // the same name appears under both.
                String childGroupName = ((String) childmap.get("categoryName")).split(":")[0];
                if (childGroupName.equals(groupName)) {
                    childlist.add(childmap);
                }
            }
            childrenAllDataList.add(childlist);
        }
        // Checks each group's own _id and then its children for the row whose _id equals selectId,
        // storing that row's positions. For example, a match on the second child of the first
        // group gives groupId 0 and childrenId 1.
        if (selectId > 0) {//可选中的
            for (int i = 0; i < groupDataList.size(); i++) {
                if ((int) groupDataList.get(i).get("_id") == selectId) {
                    groupId = i;
                    childrenId = -1;
                    break;
                } else {
                    for (int j = 0; j < childrenAllDataList.get(i).size(); j++) {
                        if ((int) childrenAllDataList.get(i).get(j).get("_id") == selectId) {
                            groupId = i;
                            childrenId = j;
                            break;
                        }
                    }
                }
            }
        }
        Log.e("Tag", " selectId:" + selectId + " groupId:" + groupId+" childrenId:"+childrenId);
        // The list is rebuilt in the handler rather than here, after both the group list and the
        // child lists are complete.
        handler.obtainMessage(1).sendToTarget();
    }


}
