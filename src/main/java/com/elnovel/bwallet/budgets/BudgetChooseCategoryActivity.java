/*
 * Lets the user pick a category from an expandable list and returns the choice to the caller.
 * Parent categories are the groups, and names of the form "Parent:Child" are their children. There
 * is an optional "all categories" header row and a footer row that opens category creation.
 * onCreate reads the preselected category from the intent, builds the header and footer, and calls
 * CategoryFilterData. That method loads and splits the rows through filterData, which posts a
 * message so the handler builds the adapter, expands every group and marks the preselected row.
 * Every pick ends with result code 210 carrying categoryId and categoryName, and results from the
 * creation screen are passed on unchanged.
 */
package com.elnovel.bwallet.budgets;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.elnovel.bwallet.setting.payee.ChooseCategoryAdapter;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BudgetChooseCategoryActivity extends BaseHomeActivity {


    private Activity activity;
    /**
     * Set to 0 in onCreate and never changed here. It is passed both to the category query and to
     * the creation screen.
     */
    private int ex_in;
    private ExpandableListView listView;
    private ChooseCategoryAdapter chooseCategoryAdapter;

    private View footView, headView;
    private List<Map<String, Object>> groupDataList;
    private List<List<Map<String, Object>>> childrenAllDataList;
    private String defaultCategory;
    private int defaultCategoryId;
    /**
     * Group and child index of the highlighted row. A child of -1 means a group row itself is
     * selected, and both at -1 means the header row is selected. CategoryFilterData overwrites
     * these defaults before the list is drawn.
     */
    private int gCheckedItem = 0;
    private int cCheckedItem = -1;
    private ImageView iv;
    private int categoryId;
    /**
     * When true, the "all categories" header row is left out, so only real categories can be
     * picked.
     */
    private boolean isBill = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = BudgetChooseCategoryActivity.this;
        setContentView(R.layout.activity_choose_category);
        listView = findViewById(R.id.mExpandableListView);

        ex_in = 0;

        defaultCategory = getIntent().getStringExtra("defaultCategory");
        // Defaults to 0 when the extra is absent. CategoryFilterData treats any value of 0 or less
        // as "nothing preselected".
        defaultCategoryId = getIntent().getIntExtra("defaultCategoryId", 0);
        if (getIntent().hasExtra("isBill")) {
            isBill = getIntent().getBooleanExtra("isBill", false);
        }
        categoryId = defaultCategoryId;


        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Finishes without calling setResult, so the caller receives the platform default
        // RESULT_CANCELED with no data.
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent();
            finish();
        });
        int textColor1;
        int dis;
        Drawable drawable;
        // Picks the background, text, divider color and add icon for light or dark mode. They are
        // applied to the header and footer below.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            textColor1 = ContextCompat.getColor(activity, R.color.text_black1);
            dis = ContextCompat.getColor(activity, R.color.black_gray);
            drawable = ContextCompat.getDrawable(activity, R.drawable.add_button);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text);
            dis = ContextCompat.getColor(activity, R.color.dark_line);
            drawable = ContextCompat.getDrawable(activity, R.drawable.dark_icon_add);
        }

        TextView title = (TextView) findViewById(R.id.title);
        TextView textBtn = (TextView) findViewById(R.id.save);
        textBtn.setVisibility(View.GONE);
        title.setTextColor(textColor1);
        title.setText(activity.getString(R.string.Choose_Category));
        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));

        RelativeLayout re7 = (RelativeLayout) findViewById(R.id.re7);
        re7.setVisibility(View.GONE);

        groupDataList = new ArrayList<>();
        childrenAllDataList = new ArrayList<>();


        headView = LayoutInflater.from(activity).inflate(R.layout.view_choose_head, null);
        ImageView imageView2 = (ImageView) headView.findViewById(R.id.imageView2);
        TextView textView14 = (TextView) headView.findViewById(R.id.textView14);
        View l_hd = headView.findViewById(R.id.line);
        l_hd.setBackgroundColor(dis);

        imageView2.setVisibility(View.VISIBLE);

        textView14.setText(getResources().getString(R.string.allcatrgory));
        textView14.setTextColor(textColor1);


        // Checkmark of the header row. The handler shows it only when neither a group nor a child
        // is selected.
        iv = headView.findViewById(R.id.choose);
        // Header and footer are attached before CategoryFilterData leads to setAdapter. Older
        // Android versions reject addHeaderView after an adapter is set.
        if (!isBill) {
            listView.addHeaderView(headView);
        }


        footView = LayoutInflater.from(activity).inflate(R.layout.view_choose_list_footview, null);
        TextView textView48 = (TextView) footView.findViewById(R.id.textView48);
        ImageView imageView14 = (ImageView) footView.findViewById(R.id.imageView14);
        imageView14.setImageDrawable(drawable);
        View l_foot = footView.findViewById(R.id.line);
        l_foot.setBackgroundColor(dis);
        RelativeLayout re_foot = (RelativeLayout) footView.findViewById(R.id.re_foot);
        listView.addFooterView(footView);

        // Runs on the main thread, but the adapter is only built when the posted message is
        // handled after onCreate returns. Until then chooseCategoryAdapter is null.
        CategoryFilterData(ex_in);

        textView48.setTextColor(textColor1);
        textView48.setText(activity.getString(R.string.new_expense_category));

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing the header returns id 0 with the fixed name "All Categories". Both
                // selection indices are cleared first.
                gCheckedItem = -1;
                cCheckedItem = -1;
                Intent intent = new Intent();
                intent.putExtra("categoryId", 0);
                intent.putExtra("categoryName", "All Categories");

                // 210 is the single result code for every kind of pick, including choices
                // forwarded from the creation screen.
                setResult(210, intent);
                Log.e("Tag", "gCheckedItem:" + gCheckedItem + " cCheckedItem:" + cCheckedItem);
                finish();
            }
        });
        re_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Passes the same ex_in to the creation screen, and its reply arrives under
                // request 209 in onActivityResult.
                intent.putExtra("ex_in", ex_in);
                intent.setClass(activity, CreateCategoryActivity.class);
                startActivityForResult(intent, 209);
            }
        });

        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {

                gCheckedItem = groupPosition;
                cCheckedItem = childPosition;
                chooseCategoryAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
                chooseCategoryAdapter.notifyDataSetChanged();
                // The cast needs "_id" to be stored as an Integer in the row map. This relies on
                // childrenAllDataList lining up index for index with groupDataList.
                categoryId = (int) childrenAllDataList.get(groupPosition).get(childPosition).get("_id");
                String categoryName = childrenAllDataList.get(groupPosition).get(childPosition).get("categoryName").toString();
                Intent intent = new Intent();

                intent.putExtra("categoryId", categoryId);
                intent.putExtra("categoryName", categoryName);
                setResult(210, intent);
                finish();
                Log.e("Tag", "gCheckedItem:" + gCheckedItem + " cCheckedItem:" + cCheckedItem);
                return true;
            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int groupPosition, long l) {
                // Returning true consumes the group click, so the group does not collapse. The
                // group itself becomes the result, with the child index set to -1.
                gCheckedItem = groupPosition;
                cCheckedItem = -1;
                chooseCategoryAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
                chooseCategoryAdapter.notifyDataSetChanged();
                categoryId = (int) groupDataList.get(groupPosition).get("_id");
                String category = groupDataList.get(groupPosition).get("categoryName").toString();
                Intent intent = new Intent();
                intent.putExtra("categoryId", categoryId);
                intent.putExtra("categoryName", category);
                setResult(210, intent);
                finish();
                Log.e("Tag", "gCheckedItem:" + gCheckedItem + " cCheckedItem:" + cCheckedItem);
                return true;
            }
        });
    }

    public void CategoryFilterData(int ex_in) {
        // When the query returns null, filterData is skipped and no message is posted. The group
        // lists stay empty from onCreate.
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategory(activity, ex_in);

        if (list != null) {
            filterData(list);
        }

        // A name containing ":" is searched among the children, other names among the groups, and
        // the last matching _id wins. Example: "Food:Lunch" with id 12, found as child 2 of group
        // 1, gives gCheckedItem 1 and cCheckedItem 2. If no child matches, cCheckedItem stays 0
        // and gCheckedItem keeps its earlier value. The check also requires defaultCategory to be
        // non-null whenever an id above 0 is given.
        if (defaultCategoryId > 0) {
            if (defaultCategory.contains(":")) {
                cCheckedItem = 0;
                for (int i = 0; i < childrenAllDataList.size(); i++) {
                    List<Map<String, Object>> childrenList = childrenAllDataList.get(i);
                    if (childrenList.size() > 0) {
                        for (int j = 0; j < childrenList.size(); j++) {
                          int mm=  Integer.parseInt(childrenList.get(j).get("_id").toString());

                            if (mm==defaultCategoryId) {
                                cCheckedItem = j;
                                gCheckedItem = i;
                            }
                        }
                    }

                }
            }
            else {


                // Without a match, gCheckedItem keeps its previous value, 0 on first load. The
                // child index is always reset to -1 so that a whole group is marked.
                for (int i = 0; i < groupDataList.size(); i++) {
                    if (Integer.parseInt(groupDataList.get(i).get("_id").toString()) == defaultCategoryId) {

                        gCheckedItem = i;
                    }
                }
                cCheckedItem = -1;
            }
        } else {
            cCheckedItem = -1;
            gCheckedItem = -1;
        }
        Log.e("Tag", " defaultCategory:" + defaultCategory + "  defaultCategoryId:" + defaultCategoryId + " gCheckedItem:" + gCheckedItem + "  cCheckedItem:" + cCheckedItem);
    }

    public void filterData(List<Map<String, Object>> list) {
        // Names of the form "Parent:Child" are subcategories of the group named "Parent"
        List<Map<String, Object>> newCategoryLists = new ArrayList<>();
        // Cleared first so a repeated call rebuilds the lists instead of appending duplicates.
        groupDataList.clear();
        childrenAllDataList.clear();
        // The first pass splits names containing ":" from top-level names, keeping the query
        // order.
        for (Map<String, Object> map : list) {

            if (((String) map.get("categoryName")).contains(":")) {
                newCategoryLists.add(map);
            } else {
                groupDataList.add(map);

            }
        }

        // The second pass gives each group the children whose text before the first ":" equals the
        // group name exactly. One child list is added per group, so indices stay aligned. Example:
        // "Food", "Food:Lunch" and "Car:Fuel" give groups [Food] and children [[Food:Lunch]].
        // "Car:Fuel" is dropped because there is no "Car" group, and "Food:A:B" would also land
        // under Food.
        for (Map<String, Object> group : groupDataList) {
            String groupTitle = (String) group.get("categoryName");
            List<Map<String, Object>> childData = new ArrayList<>();
            for (Map<String, Object> cMap : newCategoryLists) {

                if (((String) cMap.get("categoryName")).split(":")[0].equals(groupTitle)) {
                    childData.add(cMap);
                }
            }
            childrenAllDataList.add(childData);
        }

        // Drawing is deferred to the handler, which reads the lists and selection indices filled
        // in above.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Created during field initialization on the main thread, so its messages run on the main
     * looper where views may be touched.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                // A fresh adapter is built on each message, so an earlier selection state is not
                // carried over.
                chooseCategoryAdapter = new ChooseCategoryAdapter(activity);
                listView.setAdapter(chooseCategoryAdapter);
                if (gCheckedItem == -1 && cCheckedItem == -1) {
                    iv.setVisibility(View.VISIBLE);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }


                listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                listView.setItemsCanFocus(false);
                listView.setGroupIndicator(null);
                chooseCategoryAdapter.setAdapterData(groupDataList, childrenAllDataList);
                int groupCount = groupDataList.size();
                // Every group is expanded so all children are visible. Group clicks are consumed
                // above, so groups never collapse by tapping.
                for (int i = 0; i < groupCount; i++) {
                    listView.expandGroup(i);
                }
                listView.setCacheColorHint(0);
                try {
                    // Any exception from selecting the row, for example with a child index of -1,
                    // is only printed. The adapter's selection is still set on the next line.
                    listView.setSelectedChild(gCheckedItem, cCheckedItem, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chooseCategoryAdapter.setSelectedPosition(gCheckedItem, cCheckedItem);
            }

            // Returning false also lets the Handler's own handleMessage run, which does nothing by
            // default.
            return false;
        }
    });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "gCheckedItem:" + gCheckedItem + " cCheckedItem:" + cCheckedItem);
        // A category created under request 209 with result 210 is handed straight to the caller
        // with all its extras. This closes this screen as if the new category had been picked
        // here.
        if (requestCode == 209) {
            if (resultCode == 210) {
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(210, intent);
                finish();
            }

        } else if (requestCode == 1) {
            // Request 1 with result 1 is likewise copied into this activity's result and closes
            // the screen. Other codes leave the screen open.
            if (resultCode == 1) {
                Intent intent = new Intent();
                intent.putExtras(data);
                setResult(1, intent);
                finish();
            }
        }
    }
}
