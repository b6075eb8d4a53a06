/*
 * Shows the app's categories on two tab pages, one per type, where the tab position doubles as the
 * type code passed to the database. Each time a tab is selected, the page's ExpandableListView is
 * bound, and the categories of that type are loaded and split into parents and children. A message
 * to the handler then rebuilds the adapter on the main thread. Clicks on a group, a child or the
 * add icon open the edit or create screens with request code 1. Their results reload the current
 * type and can highlight a category through selectId, groupId and childrenId, which filterData and
 * the handler share.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.setting.category.CategoryListAdapter;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CategoryLargeActivity extends BaseLargeActivity {

    /**
     * One inner list per entry of groupDataList at the same index, holding the children matched to
     * that parent; the two lists are cleared and refilled together by filterData.
     */
    private List<List<Map<String, Object>>> childrenAllDataList;
    private List<Map<String, Object>> groupDataList;
    private List<View> listViews;// Tab页面列表
    private int ex_in = 0;// 当前Tab位置，用作收支类型
    /**
     * Id of the category to highlight after a reload, with any value of 0 or less meaning none; it
     * is set from create and edit results and cleared on every tab change.
     */
    private int selectId = -1;
    private List<String> mTitles;
    /**
     * Points at the list of whichever tab was last selected; initializeLayout replaces it, and the
     * handler always fills the current one.
     */
    private ExpandableListView listView;
    /**
     * Position found for selectId by filterData; they keep their old values when the id is not
     * found.
     */
    private int groupId;
    /**
     * -1 means selectId matched the group itself rather than one of its children.
     */
    private int childrenId;
    private Activity activity;
    protected int mainColor;
    protected int textColor;
    protected Drawable dr_add;
    protected ImageView add;
    protected TextView title,save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_category_large);
        add = findViewById(R.id.delete);
        title=findViewById(R.id.title);
        ImageView ivCancel = findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(view -> {
            onBackPressed();
        });

        Drawable dr_cancel;
        if (Utils.isLightMode(activity)) {
            mainColor=  ContextCompat.getColor(activity, R.color.white);
            textColor=ContextCompat.getColor(activity, R.color.text_black1);
            dr_add = ContextCompat.getDrawable(activity, R.drawable.add);
            dr_cancel = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            mainColor=ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor=ContextCompat.getColor(activity, R.color.dark_text);
            dr_add = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
            dr_cancel = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        ivCancel.setImageDrawable(dr_cancel);

        add.setImageDrawable(dr_add);
        title.setTextColor(textColor);
        title.setText( activity.getString(R.string.category_label));
        groupDataList=new ArrayList<>();
        childrenAllDataList = new ArrayList<>();

        ViewPager viewPager = findViewById(R.id.budgets_vp_container);
        TabLayout tabLayout = this.findViewById(R.id.budgets_tab_bottom_container);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        // The tab loop and getPageTitle index this array by page position, so it needs at least
        // one entry per page in listViews.
        mTitles = Arrays.asList(activity.getResources().getStringArray(R.array.tran_expense));
        listViews = new ArrayList<>();

        // Page order matters: position 0 is this expense page and position 1 the income page,
        // because the position becomes ex_in and is passed to the database query.
        View viewExpense = getLayoutInflater().inflate(R.layout.view_categorylist_expense, null);
        listViews.add(viewExpense);
        View viewIncome = getLayoutInflater().inflate(R.layout.view_categorylist_income, null);
        listViews.add(viewIncome);

        tabLayout.setupWithViewPager(viewPager);

        // Each page is a pre-inflated view from listViews, and the same instance is added and
        // removed as pages come and go, so page views are never rebuilt.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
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
                // The page key returned by instantiateItem is the view itself, so identity
                // comparison is enough.
                return arg0 == arg1;
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.changeTabSelect(tab, activity,Utils.isLightMode(activity));
                // Reloads the newly shown page for its type. The handler message is posted during
                // this call and handled only after the listener returns, so clearing selectId here
                // means the new page appears with no highlight.
                initializeLayout(listViews.get(tab.getPosition()), tab.getPosition());
                selectId = -1;

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.changeTabNormal(tab, activity,Utils.isLightMode(activity));

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The tabs already exist here because the adapter was set after setupWithViewPager; tab 0
        // is styled as selected by hand to match the page shown first.
        for (int i = 0; i < mTitles.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(Utils.getTabView(mTitles.get(i), activity,0));
            if (i == 0) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                Utils.changeTabSelect(tab, activity,Utils.isLightMode(activity));
            } else {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                Utils.changeTabNormal(tab, activity,Utils.isLightMode(activity));
            }
        }
        viewPager.setCurrentItem(0);

        // The tab listener was added after tab 0 was already selected, and setCurrentItem(0) does
        // not change the page, so the first list is loaded here directly.
        initializeLayout(listViews.get(0), 0);

        add.setOnClickListener(v -> {
            Intent intentAdd = new Intent();
            // The create screen gets the current type; on success it returns result code 210 with
            // the new id under "categoryId".
            intentAdd.putExtra("ex_in", ex_in);
            intentAdd.setClass(activity,
                    ToSettingCreateCategoryLargeActivity.class);
            activity.startActivityForResult(intentAdd, 1);
        });

    }

    /**
     * 加载种类列表
     */
    private void initializeLayout(final View viewList, int type) {
        // Set before the reload and the listeners because the query, both click handlers and later
        // onActivityResult reloads all read ex_in.
        ex_in = type;
        listView = viewList.findViewById(R.id.mExpandableListView);
        CategoryFilterData(ex_in);
        // Returning true consumes the click, so a parent opens its editor instead of collapsing.
        listView.setOnGroupClickListener((parent, view, groupPosition, id) -> {
            int categoryId = (Integer) groupDataList.get(groupPosition)
                    .get("_id");
            Intent intentEdit = new Intent();
            intentEdit.putExtra("categoryId", categoryId);
            intentEdit.putExtra("ex_in", ex_in);
            intentEdit.setClass(activity, EditCategoryLargeActivity.class);
            activity.startActivityForResult(intentEdit, 1);
            return true;
        });

        listView.setOnChildClickListener((parent, view, groupPosition,childPosition, id) -> {// 子项被单击事件
            // The child id is parsed through toString, whereas the group id below is cast straight
            // from the map value.
            int categoryId = Integer.parseInt(childrenAllDataList.get(groupPosition).get(childPosition)
                    .get("_id").toString());// ID

            int groupCategoryId = (int) groupDataList.get(groupPosition)
                    .get("_id");
            Intent intentEdit = new Intent();
            intentEdit.putExtra("categoryId", categoryId);
            // The child editor also receives its parent's id, together with the current type.
            intentEdit.putExtra("categoryGroupId", groupCategoryId);
            intentEdit.putExtra("ex_in", ex_in);
            intentEdit.setClass(activity, EditCategoryLargeActivity.class);
            activity.startActivityForResult(intentEdit, 1);
            return true;
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cleared first, so that only create and edit results highlight something; a delete result
        // reloads with no selection.
        selectId = -1;
        // 210 comes back from the create screen, and 3 and 4 from the edit screen; each case
        // reloads the current type.
        if (requestCode == 1 && (resultCode == 210)) {// 创建种类返回
            selectId = data.getIntExtra("categoryId", -1);
            CategoryFilterData(ex_in);
        }
        if (requestCode == 1 && (resultCode == 3)) {// 修改种类返回
            selectId = data.getIntExtra("_id", -1);
            CategoryFilterData(ex_in);
        } else if (requestCode == 1 && (resultCode == 4)) {// 删除种类返回
            CategoryFilterData(ex_in);
            // After a delete the static flag on SettingActivity is raised for that screen to act
            // on.
            SettingActivity.isRestart = true;
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * 根据收支类型过滤出收支种类。
     */
    public void CategoryFilterData(int type) {
        // When the query returns null, nothing is rebuilt and no handler message is sent, so the
        // list keeps its previous contents.
        List<Map<String, Object>> categoryList = ExpenseDBHelperUtils.selectCategory(activity, type);
        if (categoryList != null) {
            filterData(categoryList);
        }
    }


    /**
     * isfather字段值为0的是子类，其余的是父类。
     *
     * @param categoryList：种类列表
     */
    public void filterData(List<Map<String, Object>> categoryList) {
        // Works in two passes: first rows are split by isfather, then each parent collects its
        // children. Every row must carry an Integer isfather, and parent names are expected under
        // "categoryName".
        List<Map<String, Object>> categoryChildList = new ArrayList<Map<String, Object>>();
        groupDataList.clear();
        childrenAllDataList.clear();
        for (Map<String, Object> map : categoryList) {// 循环输出集合categoryList
            if ((Integer) map.get("isfather") == 0) {
                categoryChildList.add(map);
            } else {
                groupDataList.add(map);
            }
        }

        // 截取子类名称中":"前的部分，与父类名称匹配
        List<Map<String, Object>> childrenDataList;
        for (Map<String, Object> group : groupDataList) {
            String groupName = (String) group.get("categoryName");
            childrenDataList = new ArrayList<Map<String, Object>>();
            for (Map childen : categoryChildList) {
                String childrenName = (String) childen.get("categoryName");
                // Example: the child "Food:Lunch" gives "Food" and lands under the parent named
                // "Food". A child with no ":" is compared by its whole name, and a child that
                // matches no parent is not shown.
                String c_name = childrenName.split(":")[0];
                if (c_name.equals(groupName)) {
                    childrenDataList.add(childen);
                }
            }
            // An empty list is still added, so that child lists stay index-aligned with
            // groupDataList for the adapter and the click handlers.
            childrenAllDataList.add(childrenDataList);
        }

        // For each parent in order, the parent's own id is checked first and its children are
        // checked next. A parent match gives childrenId -1, and a child match gives the parent and
        // child positions.
        if (selectId > 0) {
            // 寻找ID,在父类中
            for (int i = 0; i < groupDataList.size(); i++) {
                // The Integer is unboxed before ==, so the comparison is by value.
                if ((Integer) groupDataList.get(i).get("_id") == selectId) {
                    groupId = i;
                    childrenId = -1;
                    break;
                } else {
                    // 寻找ID,在子类中
                    for (int j = 0; j < childrenAllDataList.get(i).size(); j++) {
                        if ((Integer) childrenAllDataList.get(i).get(j).get("_id") == selectId) {
                            groupId = i;
                            childrenId = j;
                            break;
                        }
                    }
                }
            }
        }

        // The rebuild always goes through the handler, which was created with the activity and so
        // handles the message on the main thread.
        handler.obtainMessage(1).sendToTarget();
    }

    // 用种类数据刷新列表
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // A new adapter is made on every reload, so expansion and selection are set up
                // again from scratch.
                CategoryListAdapter virefullLv_categoryAdapter = new CategoryListAdapter(activity);
                listView.setAdapter(virefullLv_categoryAdapter);
                listView.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);
                listView.setItemsCanFocus(false);
                listView.setGroupIndicator(null);

                // The adapter takes the two lists by reference, and filterData later clears and
                // refills those same lists before the next rebuild.
                virefullLv_categoryAdapter.setAdapterData(groupDataList, childrenAllDataList);
                int groupCount = groupDataList.size();
                // Every parent is expanded, so all children are visible without a tap.
                for (int i = 0; i < groupCount; i++) {
                    listView.expandGroup(i);// 展开一级列表
                }
                listView.setCacheColorHint(00000000);
                // Applies the position that filterData found for selectId, using groupId alone
                // when childrenId is -1.
                if (selectId > 0) {
                    listView.setSelectedChild(groupId,childrenId, true);
                    if (childrenId == -1) {
                        listView.setSelectedGroup(groupId);
                    } else {
                        listView.setSelectedChild(groupId,childrenId, true);
                    }
                }
            }
            return false;
        }
    });

}
