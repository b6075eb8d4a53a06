/*
 * Lets the user choose a default expense category and a default income category on two tabs, each
 * an ExpandableListView of parent categories with their children. On each page change,
 * initializeLayout points the shared list reference at that page, CategoryFilterData reads that
 * type's rows and works out the selected row, filterData groups children under parents by name
 * prefix, and a Handler message binds the one shared adapter. Group and child taps store the id
 * and translated name for the active type. Save, or a category created in
 * CreateCategoryLargeActivity, returns both choices with result code 1 and moves the default mark
 * in the database from the original ids to the new ones.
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
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.payee.ChooseCategoryAdapter;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 选择分类的大屏Activity
 * Category Activity of selected large screen
 */
public class DefaultCategoryLargeActivity extends BaseLargeActivity {
    /**
     * ExpandableList列表控件
     */
    private ExpandableListView mAllMenu, listView0, listView1;
    /**
     * Kept as the Context for resources, colors, database calls and new activities, including
     * inside lambdas.
     */
    private Activity activity;

    /**
     * 群组数据
     */
    private List<Map<String, Object>> groupDataList;
    /**
     * 全部子级数据列表
     */
    private List<List<Map<String, Object>>> childrenAllDataList;
    /**
     * 存储数据适配器
     */
    private ChooseCategoryAdapter categoryListAdapter;
    /**
     * Footer label; initializeLayout rewrites it to the "new expense" or "new income" text for the
     * page shown.
     */
    private TextView te_footview;
    /**
     * Clickable footer row; its listener is replaced on every initializeLayout call so the
     * launched screen gets the current type.
     */
    private RelativeLayout re_foot;
    /**
     * 选中的收入或支出的名称
     */
    private String expenseName, inomeName;
    /**
     * 选中的收入或支出的Id
     */
    private int expenseId, incomeId;
    /**
     * 默认为支出
     */
    private int ex_in = 0, expenseTemp, incomeIdTemp;
    /**
     * 群组选中Item
     */
    private int gCheckedItem = 0;
    /**
     * 子级选中的项目
     */
    private int cCheckedItem = -1;
    /**
     * Tab titles, in the same order as listViews: expense first, then income. The loop in onCreate
     * gives one custom tab view to each title, so the string array must have as many entries as
     * there are pages.
     */
    private List<String> mTitles;//table标题
    /**
     * Both page views are inflated once and kept for the whole lifetime of the screen; the pager
     * only attaches and detaches them.
     */
    private List<View> listViews;// Tab页面列表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Builds the toolbar, the two pages, the shared footer and the tabs, then loads the
        // expense page directly. Selecting tab 0 at startup does not pass through the tab
        // listener.
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_category_list_large);
        TextView save = findViewById(R.id.save);
        TextView textView = findViewById(R.id.title);
        textView.setText(activity.getString(R.string.category_label));// 分类
        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> onBackPressed());

        int toolbar_color;
        int bottom_color;
        int view_line;
        Drawable drawableAdd;
        Drawable iv_close;
        if (Utils.isLightMode(activity)) {
            toolbar_color = ContextCompat.getColor(activity, R.color.white);
            bottom_color = ContextCompat.getColor(activity, R.color.text_black1);
            view_line = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            drawableAdd = ContextCompat.getDrawable(activity, R.drawable.add);
            iv_close = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            toolbar_color = ContextCompat.getColor(activity, R.color.dark_theme1);
            bottom_color = ContextCompat.getColor(activity, R.color.dark_text);
            view_line = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            drawableAdd = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
            iv_close = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        save.setTextColor(bottom_color);
        textView.setTextColor(bottom_color);
        iv_cancel.setImageDrawable(iv_close);

        // Returns all four values, even the side that was not changed. If a selected id differs
        // from its original, the new id is marked 1 and the original 0. Example: expenseTemp 5 and
        // expenseId 8 call updateSettingCategory(activity, 1, 8), then (activity, 0, 5).
        save.setOnClickListener(arg0 -> {
            Intent intent = new Intent();
            intent.putExtra("expenseName", expenseName);
            intent.putExtra("expenseId", expenseId);
            intent.putExtra("inomeName", inomeName);
            intent.putExtra("incomeId", incomeId);
            setResult(1, intent);
            if (expenseId != expenseTemp) {
                ExpenseDBHelperUtils.updateSettingCategory(activity, 1, expenseId);
                ExpenseDBHelperUtils.updateSettingCategory(activity, 0, expenseTemp);
            }
            if (incomeId != incomeIdTemp) {
                ExpenseDBHelperUtils.updateSettingCategory(activity, 1, incomeId);
                ExpenseDBHelperUtils.updateSettingCategory(activity, 0, incomeIdTemp);
            }
            finish();
        });

        // These fields are filled after the save listener is set; this is fine because the
        // listener only reads them on a click.
        expenseName = getIntent().getStringExtra("expenseName");
        expenseId = getIntent().getIntExtra("expenseId", 0);
        inomeName = getIntent().getStringExtra("inomeName");
        incomeId = getIntent().getIntExtra("incomeId", 0);

        // The originals are kept only for positive ids. Otherwise expenseTemp and incomeIdTemp
        // stay at the field default 0, and save would then mark id 0 with 0.
        if (expenseId > 0) {
            expenseTemp = expenseId;
        }
        if (incomeId > 0) {
            incomeIdTemp = incomeId;
        }
        // 初始化
        groupDataList = new ArrayList<>();
        // Created empty here; filterData fills both lists in place for whichever type is loaded.
        childrenAllDataList = new ArrayList<>();

        ViewPager viewPager = findViewById(R.id.budgets_vp_container);
        TabLayout tabLayout = findViewById(R.id.budgets_tab_bottom_container);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(toolbar_color);

        mTitles = new ArrayList<>();
        // Replaces the ArrayList above with a fixed-size list backed by the resource array.
        mTitles = Arrays.asList(activity.getResources().getStringArray(R.array.tran_expense));// 支出
        listViews = new ArrayList<>();
        // Inflated with no parent; the pager adapter adds each page to its container when the page
        // is shown.
        View view0 = getLayoutInflater().inflate(R.layout.view_categorylist_expense, null);
        listViews.add(view0);
        View view1 = getLayoutInflater().inflate(R.layout.view_categorylist_income, null);
        listViews.add(view1);
        // Each page layout uses the same list id, so each lookup is made on its own page view.
        listView0 = view0.findViewById(R.id.mExpandableListView);
        listView1 = view1.findViewById(R.id.mExpandableListView);

        View view_foot = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview, null);
        ImageView imageView = view_foot.findViewById(R.id.imageView14);
        imageView.setImageDrawable(drawableAdd);
        View line = view_foot.findViewById(R.id.line);
        line.setBackgroundColor(view_line);
        te_footview = view_foot.findViewById(R.id.textView48);
        te_footview.setTextColor(bottom_color);
        //添加新的分类
        re_foot = view_foot.findViewById(R.id.re_foot);
        // One footer view instance is moved to whichever of the expense and income lists is shown.
        listView0.addFooterView(view_foot);

        // Once linked, TabLayout creates its tabs from the pager's adapter. That is why the custom
        // tab views are set only after setAdapter below.
        tabLayout.setupWithViewPager(viewPager);

        // The pages are the stored views themselves. A view is its own key, so isViewFromObject
        // compares by identity and destroyItem removes the view without discarding it.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }// 页卡数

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
                return arg0 == arg1;
            }
        };
        viewPager.setAdapter(pagerAdapter);// 将adapter交给ViewPager
        // Each tab change moves the footer to the shown list and reloads that page's data and
        // listeners through initializeLayout.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.changeTabSelect(tab, activity, Utils.isLightMode(activity));
                ExpandableListView current = tab.getPosition() == 0 ? listView0 : listView1;
                // A view can have only one parent. The footer is removed from both lists before it
                // is added to the current one; the check skips this when the footer is already in
                // place.
                if (current.getFooterViewsCount() == 0) {
                    listView0.removeFooterView(view_foot);
                    listView1.removeFooterView(view_foot);
                    current.addFooterView(view_foot);
                }
                initializeLayout(listViews.get(tab.getPosition()), tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.changeTabNormal(tab, activity, Utils.isLightMode(activity));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < mTitles.size(); i++) {
            // Position i of mTitles must match tab i; only tab 0 gets the selected style here
            // because it is the page shown first.
            View tabView = Utils.getTabView(mTitles.get(i), activity, 0);
            tabLayout.getTabAt(i).setCustomView(tabView);
            if (i == 0) {
                Utils.changeTabSelect(tabLayout.getTabAt(i), activity, Utils.isLightMode(activity));
            }
        }
        // One adapter serves both lists; the handler rebinds it to whichever list mAllMenu points
        // to.
        categoryListAdapter = new ChooseCategoryAdapter(activity);
        viewPager.setCurrentItem(0);// 默认显示支出
        // Direct first load of the expense page, since no tab-selected event fires for the initial
        // tab.
        initializeLayout(listViews.get(0), 0);
    }

    /**
     * Runs on startup and on every tab change. It sets ex_in and mAllMenu for the page, reloads
     * the data and registers click listeners again. The listeners capture page, so each one
     * updates only that page's expense or income fields.
     */
    private void initializeLayout(View view, int page) {
        // Read later by the footer click, so the create screen knows which type to make.
        ex_in = page;
        if (page == 0) {
            mAllMenu = listView0;
            te_footview.setText(activity.getString(R.string.new_expense_category));// 新支出分类
        } else {
            mAllMenu = listView1;
            te_footview.setText(activity.getString(R.string.new_income_category));// 新收入分类
        }
        re_foot.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("ex_in", ex_in);
            intent.setClass(activity, CreateCategoryLargeActivity.class);
            // Request code 209 is the one onActivityResult checks.
            startActivityForResult(intent, 209);
        });
        // Must come after mAllMenu is set, because the handler message it posts binds to mAllMenu.
        CategoryFilterData(page);
        // Tapping a parent selects the parent itself; cCheckedItem -1 marks "no child". Returning
        // true consumes the click, so the group does not collapse.
        mAllMenu.setOnGroupClickListener((expandableListView, view1, i, l) -> {
            int categoryId = (int) groupDataList.get(i).get("_id");
            String categroyName = (String) groupDataList.get(i).get("categoryName");
            TranslationHelper helper = new TranslationHelper(activity);
            // The stored name is the translated form, which is also what save and onActivityResult
            // return.
            categroyName = helper.translationCategroyZh(categroyName);
            if (page == 0) {
                expenseId = categoryId;
                expenseName = categroyName;
            } else {
                incomeId = categoryId;
                inomeName = categroyName;
            }
            gCheckedItem = i;
            cCheckedItem = -1;
            categoryListAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
            categoryListAdapter.notifyDataSetChanged();
            return true;
        });
        mAllMenu.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // The id is parsed from its string form here, while the group listener casts it.
                // groupPosition and childPosition index the lists that filterData built for this
                // page.
                int categoryId = Integer.parseInt(childrenAllDataList.get(groupPosition).get(childPosition).get("_id").toString());
                String categroyName = (String) childrenAllDataList.get(groupPosition).get(childPosition).get("categoryName");
                TranslationHelper helper = new TranslationHelper(activity);
                categroyName = helper.translationCategroyZh(categroyName);
                if (page == 0) {
                    expenseId = categoryId;
                    expenseName = categroyName;
                } else {
                    incomeId = categoryId;
                    inomeName = categroyName;
                }
                gCheckedItem = groupPosition;
                cCheckedItem = childPosition;
                categoryListAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
                categoryListAdapter.notifyDataSetChanged();
                // Consumes the tap after the adapter redraws with the new highlight.
                return true;
            }
        });
    }

    /**
     * 编辑分类或增加分类结果返回
     * Return from the editor category or category
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 209: {
                // Only result 210 from the create request is handled. The new category becomes the
                // selection for the type named in the returned "ex_in". The screen then returns
                // and saves exactly as the save button does, and closes without waiting for
                // another tap.
                if (resultCode == 210) {
                    // This local variable hides the field, so the returned type decides the
                    // branch, not the tab that is shown.
                    int ex_in = data.getIntExtra("ex_in", 0);
                    Intent intent = new Intent();
                    if (ex_in == 0) {
                        expenseId = data.getIntExtra("categoryId", 0);
                        expenseName = data.getStringExtra("categoryName");
                        TranslationHelper helper = new TranslationHelper(activity);
                        expenseName = helper.translationCategroyZh(expenseName);
                        intent.putExtra("expenseName", expenseName);
                        intent.putExtra("expenseId", expenseId);
                        intent.putExtra("inomeName", inomeName);
                        intent.putExtra("incomeId", incomeId);
                        setResult(1, intent);
                        if (expenseId != expenseTemp) {
                            ExpenseDBHelperUtils.updateSettingCategory(activity, 1, expenseId);
                            ExpenseDBHelperUtils.updateSettingCategory(activity, 0, expenseTemp);
                        }
                        if (incomeId != incomeIdTemp) {
                            ExpenseDBHelperUtils.updateSettingCategory(activity, 1, incomeId);
                            ExpenseDBHelperUtils.updateSettingCategory(activity, 0, incomeIdTemp);
                        }
                    } else {
                        incomeId = data.getIntExtra("categoryId", 0);
                        inomeName = data.getStringExtra("categoryName");
                        TranslationHelper helper = new TranslationHelper(activity);
                        inomeName = helper.translationCategroyZh(inomeName);
                        intent.putExtra("expenseName", expenseName);
                        intent.putExtra("expenseId", expenseId);
                        intent.putExtra("inomeName", inomeName);
                        intent.putExtra("incomeId", incomeId);
                        setResult(1, intent);
                        if (expenseId != expenseTemp) {
                            ExpenseDBHelperUtils.updateSettingCategory(activity, 1, expenseId);
                            ExpenseDBHelperUtils.updateSettingCategory(activity, 0, expenseTemp);
                        }
                        if (incomeId != incomeIdTemp) {
                            ExpenseDBHelperUtils.updateSettingCategory(activity, 1, incomeId);
                            ExpenseDBHelperUtils.updateSettingCategory(activity, 0, incomeIdTemp);
                        }
                    }
                    setResult(1, intent);
                    finish();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * 获得全部分类数据
     * Loads all category data of the given type
     */
    public void CategoryFilterData(int etype) {
        // Loads one type's rows. etype 0 is expense and 1 is income, matching the page numbers.
        List<Map<String, Object>> all_category_all = ExpenseDBHelperUtils.selectCategory(activity, etype);//获取所有分类
        if (null != all_category_all) {
            //分类分级
            filterData(all_category_all);
        }
        // Decides whether the stored id for this type is a child (isfather 0) or a parent. The
        // scan stops at the first row with that id.
        boolean isLastItem = false;
        int lastcId = 0;
        if (etype == 0) {
            lastcId = expenseId;
        } else {
            lastcId = incomeId;
        }
        for (Map<String, Object> stringStringMap : all_category_all) {
            int _id = (Integer) stringStringMap.get("_id");
            int isFather = (Integer) stringStringMap.get("isfather");
            if (_id == lastcId) {
                if (isFather == 0) {
                    isLastItem = true;
                    break;
                } else {
                    break;
                }
            }
        }
        // Turns the id into list positions. For example, a child id found at group 2, child 3
        // gives gCheckedItem 2 and cCheckedItem 3. A parent id gives its group index and -1. An id
        // of 0 or less gives 0 and 0. If the id is not found, gCheckedItem keeps its previous
        // value, which may come from the other tab.
        if (lastcId > 0) {
            if (isLastItem) {
                cCheckedItem = 0;
                for (int i = 0; i < childrenAllDataList.size(); i++) {
                    List<Map<String, Object>> childList = childrenAllDataList.get(i);
                    if (childList.size() > 0) {
                        for (int j = 0; j < childList.size(); j++) {
                            // The loops do not break, so if ids repeat, the last match wins.
                            if (Integer.parseInt(childList.get(j).get("_id").toString()) == lastcId) {
                                cCheckedItem = j;
                                gCheckedItem = i;
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < groupDataList.size(); i++) {
                    if (Integer.parseInt(groupDataList.get(i).get("_id").toString()) == lastcId) {
                        gCheckedItem = i;
                    }
                }
                cCheckedItem = -1;
            }
        } else {
            cCheckedItem = 0;
            gCheckedItem = 0;
        }
        // Posts to the handler instead of binding at once. The handler was created on the thread
        // that built the activity, so binding runs later on that thread's queue.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Message 1 binds the shared adapter to the current list, hands it the freshly built lists,
     * expands every group and applies the selected position.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mAllMenu.setAdapter(categoryListAdapter);//配置器
                    mAllMenu.setChoiceMode(ExpandableListView.CHOICE_MODE_SINGLE);// 设置单选
                    mAllMenu.setItemsCanFocus(false);
                    mAllMenu.setGroupIndicator(null);
                    // The data is set after setAdapter; the notifyDataSetChanged call below makes
                    // the list redraw with it.
                    categoryListAdapter.setAdapterData(groupDataList, childrenAllDataList);
                    int count = groupDataList.size();
                    // Every group is expanded so all children are visible. Group taps return true,
                    // so the groups stay open.
                    for (int i = 0; i < count; i++) {
                        mAllMenu.expandGroup(i);
                    }
                    mAllMenu.setCacheColorHint(0);
                    // Wrapped so a failing selection does not skip the adapter highlight set just
                    // after.
                    try {
                        mAllMenu.setSelectedChild(gCheckedItem, cCheckedItem, true); //默认选择一个子Item
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    categoryListAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
                    categoryListAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 分类过滤数据
     * Classification filtering data
     */
    public void filterData(List<Map<String, Object>> categoryAllList) {
        // Builds the two-level structure from a flat list of rows. Rows with isfather 0 are
        // children; all others are groups. A child belongs to each group whose categoryName equals
        // the part of the child's name before the first ':'. For example, group "Food" gets child
        // "Food:Lunch". childrenAllDataList.get(i) always holds the children of
        // groupDataList.get(i). A group with no children gets an empty list, and a child with no
        // matching group is left out.
        Map<String, Object> map;

        List<Map<String, Object>> childData = new ArrayList<>();
        // Cleared in place so the lists hold only the type loaded now, not rows left from the
        // other tab.
        groupDataList.clear();
        childrenAllDataList.clear();
        //群分类，子分类分开存储
        for (Map<String, Object> stringStringMap : categoryAllList) {
            map = stringStringMap;
            int isFather = (Integer) map.get("isfather");
            if (isFather == 0) {
                childData.add(map);
            } else {
                groupDataList.add(map);
            }
        }
        for (Map<String, Object> stringObjectMap : groupDataList) {
            String categroyName;// 群组名
            map = stringObjectMap;
            categroyName = (String) map.get("categoryName");//父分类名称
            List<Map<String, Object>> childList = new ArrayList<>();
            for (Map<String, Object> stringObjectMap1 : childData) {//添加子条目
                map = stringObjectMap1;
                String categoryName_1 = (String) map.get("categoryName");//分好类的子分类名称
                // A name without ':' is compared whole, so that child only matches a group of
                // exactly the same name.
                if (categoryName_1.split(":")[0].equals(categroyName)) {
                    childList.add(map);
                }
            }
            childrenAllDataList.add(childList);
        }
    }
}
