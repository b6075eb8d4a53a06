/*
 * Lets the user pick a default expense category and a default income category from two tabbed,
 * expandable lists, then returns the choice to the caller and updates a per-category setting in
 * the database. onCreate builds both pages, their footers and the tab listener, then shows page 0.
 * Each tab switch runs initializeLayout, which calls CategoryFilterData; that method reloads rows
 * through filterData, works out the selected position and posts message 1 so the handler binds the
 * shared adapter to the current list. Both tabs share one group list, one child list, one adapter
 * and one pair of selected positions, so these always describe whichever page was loaded last.
 */
package com.elnovel.bwallet.setting.defaultVal;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.category.CreateCategoryActivity;
import com.elnovel.bwallet.setting.payee.ChooseCategoryAdapter;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 *设置默认值类别
 */
public class DefaultCategoryActivity extends BaseHomeActivity {

    /**
     * Page index of the tab last loaded, 0 for expense and 1 for income; it is passed to the
     * create-category screen so that screen knows which side to create on.
     */
    private int ex_in = 0;

    /**
     * Parent rows of the current page; childrenAllDataList is parallel to it, so index i there
     * holds the children of group i. filterData clears and refills both on each load.
     */
    private List<Map<String, Object>> groupDataList;
    private List<List<Map<String, Object>>> childrenAllDataList;
    private TextView te_footview;
    private RelativeLayout re_foot;
    private Drawable add;
    /**
     * Selected group index and selected child index; a child index of -1 means the group row
     * itself is selected.
     */
    private int gCheckedItem = 0;
    private int cCheckedItem = -1;
    private int expenseId;
    private String expenseName;
    private int incomeId;
    private String inomeName;
    /**
     * The expense and income ids as they arrived, kept for comparison on save. They are assigned
     * only when the incoming id is above 0 and otherwise stay 0.
     */
    private int expenseTemp;
    private int incomeIdTemp;

    private Activity activity;

    private List<String> mTitles;       //标题
    private List<View> listViews;   //子布局view
    /**
     * Points at listView0 or listView1, whichever page initializeLayout last set up; the handler
     * binds the adapter to this one.
     */
    private ExpandableListView listView;   //listview实例
    private ExpandableListView listView0;  //支出
    private ExpandableListView listView1;  //收入
    private ChooseCategoryAdapter categoryListAdapter;

    private ImageView iv_add;
    private TextView save;
    private TextView title;
    private int mainColor;
    private int textColor;
    private int lineColor;

    /**
     * The handler is created during construction on the main thread, so message 1 is handled
     * there. It binds the adapter only after CategoryFilterData has rebuilt the data and the
     * selected positions.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                listView.setAdapter(categoryListAdapter);
                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemsCanFocus(false);
                listView.setGroupIndicator(null);
                categoryListAdapter.setAdapterData(groupDataList, childrenAllDataList);
                int groupCount = groupDataList.size();
                // Every group is expanded so that children can be picked without opening groups
                // first.
                for (int i = 0; i < groupCount; i++) {  //默认展开列表
                    listView.expandGroup(i);
                }
                listView.setCacheColorHint(0);
                // Any exception from setSelectedChild is printed and ignored; the adapter
                // highlight below is applied either way.
                try {
                    listView.setSelectedChild(gCheckedItem, cCheckedItem, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                categoryListAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
                categoryListAdapter.notifyDataSetChanged();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_category_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        iv_add = findViewById(R.id.iv_add);
        // The toolbar add icon stays hidden; new categories are created through each list's footer
        // instead.
        iv_add.setVisibility(View.GONE);
        save = findViewById(R.id.save);                                      //保存按钮
        title = findViewById(R.id.title);                                    //标题
        title.setText(activity.getString(R.string.category_label));
        toolbar.setNavigationIcon(R.drawable.cancel);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The theme decides the page, text and line colours and the add icon that the footers
        // built below use.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            mainColor = ContextCompat.getColor(activity,R.color.white);
            textColor = ContextCompat.getColor(activity,R.color.text_black1);
            lineColor = ContextCompat.getColor(activity,R.color.black_gray);
            add = ContextCompat.getDrawable(activity,R.drawable.add);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            mainColor = ContextCompat.getColor(activity,R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity,R.color.dark_text);
            lineColor = ContextCompat.getColor(activity,R.color.dark_line);
            add = ContextCompat.getDrawable(activity,R.drawable.dark_icon_add);
        }
        save.setTextColor(textColor);
        title.setTextColor(textColor);
        Utils.setToobarCancel(activity,toolbar,Utils.isLightMode(activity));
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save returns both sides with result code 1, including a side the user did not
                // touch, which keeps the value it arrived with.
                Intent intent = new Intent();
                intent.putExtra("expenseName",expenseName);
                intent.putExtra("expenseId",expenseId);
                intent.putExtra("inomeName",inomeName);
                intent.putExtra("incomeId",incomeId);
                setResult(1,intent);

                // The settings are written only when a side changed: the new id is passed with 1
                // and the original id with 0. For example, if the screen opened with expenseId 5
                // and the user picked 8, the calls are (1, 8) then (0, 5).
                if(expenseId != expenseTemp){
                    ExpenseDBHelperUtils.updateSettingCategory(activity,1,expenseId);
                    ExpenseDBHelperUtils.updateSettingCategory(activity,0,expenseTemp);
                }
                if(incomeId != incomeIdTemp){
                    ExpenseDBHelperUtils.updateSettingCategory(activity,1,incomeId);
                    ExpenseDBHelperUtils.updateSettingCategory(activity,0,incomeIdTemp);

                }
                finish();
            }
        });

        // A missing id extra reads as 0; a missing name reads as null.
        expenseName = getIntent().getStringExtra("expenseName");
        expenseId = getIntent().getIntExtra("expenseId",0);
        inomeName = getIntent().getStringExtra("inomeName");
        incomeId = getIntent().getIntExtra("incomeId",0);

        // With an incoming id of 0 the temporary value stays 0, so any later pick differs from it
        // and also triggers the update that passes 0 with flag 0.
        if(expenseId > 0){
            expenseTemp = expenseId;
        }
        if(incomeId > 0){
            incomeIdTemp = incomeId;
        }
        groupDataList = new ArrayList<>();
        childrenAllDataList = new ArrayList<>();


        ViewPager viewPager = findViewById(R.id.budgets_vp_container);
        TabLayout tabLayout = findViewById(R.id.budgets_tab_bottom_container);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setBackgroundColor(mainColor);

        //初始化数据
        mTitles = new ArrayList<>();
        // The tab titles come from this string array and are indexed by page position in
        // getPageTitle and in the tab loop below.
        String[] expense = activity.getResources().getStringArray(R.array.tran_expense);
        mTitles = Arrays.asList(expense);
        listViews = new ArrayList<>();
        //添加视图
        View view1 = getLayoutInflater().inflate(R.layout.view_categorylist_expense, null);
        listViews.add(view1);
        View view2 = getLayoutInflater().inflate(R.layout.view_categorylist_income, null);
        listViews.add(view2);
        // Both page layouts use the same list id, so each list is looked up inside its own
        // inflated view.
        listView0 = view1.findViewById(R.id.mExpandableListView);
        listView1 = view2.findViewById(R.id.mExpandableListView);

        // Each list gets its own footer view. The current list's footer text and click handler are
        // rewritten by initializeLayout on each tab switch.
        for (ExpandableListView list : new ExpandableListView[]{listView0, listView1}) {
            View view_footView = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview,null);
            ImageView image = view_footView.findViewById(R.id.imageView14);
            image.setImageDrawable(add);
            view_footView.findViewById(R.id.line).setBackgroundColor(lineColor);
            view_footView.setBackgroundColor(mainColor);
            te_footview = view_footView.findViewById(R.id.textView48);
            te_footview.setTextColor(textColor);
            re_foot = view_footView.findViewById(R.id.re_foot);
            list.addFooterView(view_footView);
            // The footer is stored as a tag on its list, keyed by the re_foot id, so that
            // initializeLayout can get back the right footer for the page it sets up.
            list.setTag(R.id.re_foot, view_footView);
        }

        // The tab layout builds its tabs from the pager adapter once the adapter is set on the
        // next line; the custom-view loop below depends on those tabs existing.
        tabLayout.setupWithViewPager(viewPager);    //连接
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }
            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are the two prebuilt views, so switching pages never re-inflates them. The
                // lists inside keep their footers and listeners.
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
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.changeTabSelect(tab,activity,Utils.isLightMode(activity));
                // Selecting a tab reloads that page's rows from the database and rebinds the
                // adapter to that page's list.
                initializeLayout(listViews.get(tab.getPosition()), tab.getPosition());
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                Utils.changeTabNormal(tab,activity,Utils.isLightMode(activity));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Tab 0 is styled as selected by hand, because the selection listener is added after the
        // tab layout has already selected its first tab and so never fires for it.
        for (int i = 0; i < mTitles.size(); i++) {
            //给每个Tab设置布局
            tabLayout.getTabAt(i).setCustomView(Utils.getTabView(mTitles.get(i),activity,0));
            if(i == 0){
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                Utils.changeTabSelect(tabAt,activity,Utils.isLightMode(activity));
            }
        }

        // The adapter must exist before initializeLayout runs, because the handler message that
        // initializeLayout posts uses it. The explicit call for page 0 is needed because no
        // tab-change event fires for the page that starts selected.
        categoryListAdapter = new ChooseCategoryAdapter(activity);
        viewPager.setCurrentItem(0);
        initializeLayout(listViews.get(0), 0);
    }
    /**
     * Points listView and the footer at the given page, then loads that page's data. The click
     * handlers write into the expense fields on page 0 and into the income fields otherwise.
     */
    private void initializeLayout(View view, int page) {
        ex_in = page;
        View footView = (View) (page == 0 ? listView0 : listView1).getTag(R.id.re_foot);
        te_footview = footView.findViewById(R.id.textView48);
        re_foot = footView.findViewById(R.id.re_foot);
        if (page == 0) {
            listView = listView0;
            te_footview.setText(activity.getString(R.string.new_expense_category));
        } else {
            listView = listView1;
            te_footview.setText(activity.getString(R.string.new_income_category));
        }
        // The footer opens the create-category screen with request code 209 and the current page;
        // onActivityResult handles the reply.
        re_foot.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("ex_in", ex_in);
            intent.setClass(activity, CreateCategoryActivity.class);
            startActivityForResult(intent, 209);
        });
        CategoryFilterData(page);
        // A group click selects the group itself, with child -1. Returning true consumes the
        // click, so the group does not collapse.
        listView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            int category_id = (int) groupDataList.get(groupPosition).get("_id");
            String category_name = (String) groupDataList.get(groupPosition).get("categoryName");
            TranslationHelper translationHelper = new TranslationHelper(activity);
            // The stored name goes through translationCategroyZh before it is kept as the chosen
            // name.
            String category_name_zh = translationHelper.translationCategroyZh(category_name);
            if(page == 0){
                expenseId = category_id;
                expenseName = category_name_zh;
            }else {
                incomeId = category_id;
                inomeName = category_name_zh;
            }

            gCheckedItem = groupPosition;
            cCheckedItem = -1;
            categoryListAdapter.setSelectedPosition(groupPosition,-1);
            categoryListAdapter.notifyDataSetChanged();
            return true;
        });
        // A child click selects that child. Its id is parsed from the map value's string form
        // before it is stored.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                int category_id = Integer.parseInt(childrenAllDataList.get(groupPosition).get(childPosition).get("_id").toString());
                String category_name =  (String) childrenAllDataList.get(groupPosition).get(childPosition).get("categoryName");
                TranslationHelper translationHelper = new TranslationHelper(activity);
                String category_name_zh = translationHelper.translationCategroyZh(category_name);
                if(page == 0){
                    expenseId = category_id;
                    expenseName = category_name_zh;
                }else {
                    incomeId = category_id;
                    inomeName = category_name_zh;
                }
                gCheckedItem = groupPosition;
                cCheckedItem = childPosition;
                categoryListAdapter.setSelectedPosition(gCheckedItem,cCheckedItem);
                categoryListAdapter.notifyDataSetChanged();
                return true;
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reply is handled only when the create screen answers request 209 with 210; the data
        // intent is read without a null check.
        if (requestCode == 209 && resultCode == 210) {
            //创建分类后反馈数据获取
            int exORin = data.getIntExtra("ex_in", 0);
            Intent intent = new Intent();
            // A newly created category becomes that side's selection straight away. The result and
            // the setting updates happen here, and the screen closes without waiting for Save.
            if (exORin == 0) {
                expenseId = data.getIntExtra("categoryId",0);
                expenseName = data.getStringExtra("categoryName");
                TranslationHelper translationHelper = new TranslationHelper(activity);
                expenseName = translationHelper.translationCategroyZh(expenseName);
                intent.putExtra("expenseName",expenseName);
                intent.putExtra("expenseId",expenseId);
                intent.putExtra("inomeName",inomeName);
                intent.putExtra("incomeId",incomeId);
                setResult(1,intent);
                if(expenseId != expenseTemp){
                    ExpenseDBHelperUtils.updateSettingCategory(activity,1,expenseId);
                    ExpenseDBHelperUtils.updateSettingCategory(activity,0,expenseTemp);
                }
                if(incomeId != incomeIdTemp){
                    ExpenseDBHelperUtils.updateSettingCategory(activity,1,incomeId);
                    ExpenseDBHelperUtils.updateSettingCategory(activity,0,incomeIdTemp);
                }
            } else {
                incomeId = data.getIntExtra("categoryId",0);
                inomeName = data.getStringExtra("categoryName");
                TranslationHelper translationHelper = new TranslationHelper(activity);
                inomeName = translationHelper.translationCategroyZh(inomeName);
                intent.putExtra("expenseName",expenseName);
                intent.putExtra("expenseId",expenseId);
                intent.putExtra("inomeName",inomeName);
                intent.putExtra("incomeId",incomeId);
                setResult(1,intent);
                if(expenseId != expenseTemp){
                    ExpenseDBHelperUtils.updateSettingCategory(activity,1,expenseId);
                    ExpenseDBHelperUtils.updateSettingCategory(activity,0,expenseTemp);
                }
                if(incomeId != incomeIdTemp){
                    ExpenseDBHelperUtils.updateSettingCategory(activity,1,incomeId);
                    ExpenseDBHelperUtils.updateSettingCategory(activity,0,incomeIdTemp);
                }
            }
            // The same intent is set again as the result before finishing, so the result matches
            // the one built in either branch.
            setResult(1,intent);
            finish();
        }
    }
    /**
     * Loads the categories for the page, splits them into groups and children, then finds where
     * the current id sits so the handler can highlight it.
     */
    public void CategoryFilterData(int page) {
        //region <<数据过滤,并加载数据>>
        List<Map<String, Object>> data;
        int categoryid;

        data = ExpenseDBHelperUtils.selectCategory(activity,page);
        // A null result skips filtering and the loop below.
        if (data != null) {
            filterData(data);
        }

        //传回交易参数实体状态Id
        if (page == 0) {
            categoryid = expenseId;
        } else {
            categoryid = incomeId;
        }
        // the last item matching the id decides whether it is a child entry
        int tempType = 0;
        // A child row is one with isfather equal to 0; any other value marks a group.
        for (Map<String, Object> item : data != null ? data : new ArrayList<Map<String, Object>>()
        ) {
            int itemId = (int) item.get("_id");
            int isFather = (int) item.get("isfather");
            if (itemId == categoryid && isFather == 0) {
                tempType = 1;
            } else if (itemId == categoryid) {
                tempType = 0;
            }
        }
        // Only a positive id is searched for; otherwise the first group and its first child are
        // selected.
        if (categoryid > 0) {
            if (tempType == 1) {
                // The child index starts at 0 in case the id is not found among the children;
                // gCheckedItem then keeps its earlier value. For example, if id 12 is the third
                // child of the second group, the search ends with gCheckedItem 1 and cCheckedItem
                // 2.
                cCheckedItem = 0;//默认位置0
                for (int i = 0 ; i < childrenAllDataList.size(); i++) {
                    List<Map<String, Object>> childData = childrenAllDataList.get(i);
                    if(childData.size() > 0){
                        int cCount = childData.size();
                        for (int j = 0; j < cCount; j++) {
                            int _id = Integer.parseInt(childData.get(j).get("_id").toString());
                            if (_id == categoryid) {
                                cCheckedItem = j;
                                gCheckedItem = i;
                            }
                        }
                    }
                }
            } else {
                // The id is a group row, so the matching group index is chosen and the child index
                // is cleared to -1. If several rows match, the last one wins.
                for (int i = 0 ; i < groupDataList.size(); i++) {
                    int _id = Integer.parseInt(groupDataList.get(i).get("_id").toString());
                    if (_id == categoryid) {
                        gCheckedItem = i;
                    }
                }
                cCheckedItem = -1;
            }
        }else{
            cCheckedItem = 0;
            gCheckedItem = 0;
        }
        // Binding is deferred to the handler, so the list is updated when the main thread next
        // processes messages.
        handler.obtainMessage(1).sendToTarget();
        //endregion
    }
    /**
     * Rows with isfather 0 are children; all other rows become groups in database order. A child
     * is attached to each group whose categoryName equals the part of the child's name before the
     * first colon, so "Food:Lunch" goes under "Food".
     */
    public void filterData(List<Map<String, Object>> list) {
        List<Map<String, Object>> childTempData = new ArrayList<>();
        this.groupDataList.clear();
        this.childrenAllDataList.clear();
        //顶层数据
        for (Map<String, Object> map1 : list
        ) {
            int isFather = (int) map1.get("isfather");
            if (isFather == 0) {
                childTempData.add(map1);
            } else {
                this.groupDataList.add(map1);
            }
        }
        // One child list is added per group, even when it is empty, which keeps
        // childrenAllDataList index-aligned with groupDataList. Children whose prefix matches no
        // group are left out.
        for (Map<String, Object> map2 : this.groupDataList
        ) {
            String father = (String) map2.get("categoryName");
            List<Map<String, Object>> childData = new ArrayList<>();
            for (Map<String, Object> map3 : childTempData
            ) {
                String categroName = (String) map3.get("categoryName");
                String tmpFather = categroName.split(":")[0];
                if (tmpFather.equals(father)) {
                    childData.add(map3);
                }
            }
            this.childrenAllDataList.add(childData);
        }
    }
}
