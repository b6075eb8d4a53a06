/*
 * Lets the user create a new category, either top-level or under a parent, choose an icon for it
 * and save it to the database. onCreate themes the screen and builds two tab pages. It then binds
 * the starting page through initializeLayout, and each tab selection calls initializeLayout again,
 * which repoints te_sub, the dots in viewList and viewPager at that page's views. The parent
 * choice arrives from SubCategoryActivity through onActivityResult into subName and categoryID,
 * and the icon index arrives through onGridViewListener. The save handler reads all of this shared
 * state, rejects an empty name, a duplicate name or a missing icon, inserts the row and finishes
 * with result code 210.
 */
package com.elnovel.bwallet.setting.category;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.onGridViewClickListener;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ToSettingCreateCategoryActivity extends BaseHomeActivity implements onGridViewClickListener {

    /**
     * Holds this instance, used as the Context for colors, strings, dialogs and toasts.
     */
    private Activity activity;
    private EditText te_category;
    /**
     * textColor is used for primary text and textColor1 for secondary labels; both are chosen in
     * onCreate by light or dark mode.
     */
    protected int textColor,textColor1;
    protected int mainColor,lineColor;
    protected TextView title,save;

    private List<View> listViews;
    /**
     * The three indicator dots of the page bound last; index i is the dot lit when the inner
     * pager's position modulo 3 equals i.
     */
    protected ArrayList<View> viewList = new ArrayList<>();
    private List<String> mTitles;
    /**
     * Starts as the outer tab pager, but each initializeLayout call overwrites it with the inner
     * icon pager of the page it binds.
     */
    private ViewPager viewPager;
    private TextView te_sub;
    /**
     * Raw parent name returned by SubCategoryActivity; it is prefixed to the typed name on save
     * whenever categoryID is not -1.
     */
    private String subName;
    /**
     * Drawables for the selected and unselected dots; the dark branch in onCreate assigns the two
     * images the other way round.
     */
    private Drawable iv_point,iv_pointSelecte;
    /**
     * Type of the new category. It starts from the "ex_in" extra (default 0), and initializeLayout
     * then sets it to 0 or 1 for the bound page. It is stored with the row and compared by
     * comparisonName.
     */
    private int ex_in;
    /**
     * Stays -1 until a parent is picked and goes back to -1 when the tab type changes. While it
     * is -1 the name is saved as a top-level category.
     */
    private int categoryID = -1;
    /**
     * Stays -1 until onGridViewListener delivers an icon; save shows a toast instead of inserting
     * while it is -1.
     */
    private int iconPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        setContentView(R.layout.activity_create_category_to_setting);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        MyApplication.check = 0L;

        Intent intent = getIntent();
        ex_in = intent.getIntExtra("ex_in",0);
        if (Utils.isLightMode(activity)){
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            mainColor = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity,R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity,R.color.text_black2);
            lineColor = ContextCompat.getColor(activity,R.color.black_gray);
            iv_pointSelecte = ContextCompat.getDrawable(activity,R.drawable.category_page_point_sel);
            iv_point = ContextCompat.getDrawable(activity,R.drawable.category_page_piont);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity,R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity,R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity,R.color.dark_line);
            // Swapped relative to light mode, so the dark theme lights its selected dot with the
            // other image.
            iv_pointSelecte = ContextCompat.getDrawable(activity,R.drawable.category_page_piont);
            iv_point = ContextCompat.getDrawable(activity,R.drawable.category_page_point_sel);
        }

        title = findViewById(R.id.title);
        save = findViewById(R.id.save);
        save.setText(activity.getString(R.string.SAVE_label));
        save.setTextColor(textColor);
        title.setTextColor(textColor);
        title.setText(activity.getString(R.string.add_expense_label));
        Utils.setToobarCancel(activity,toolbar,Utils.isLightMode(activity));
        LinearLayout li = findViewById(R.id.li);
        li.setBackgroundColor(mainColor);
        RelativeLayout re = findViewById(R.id.re1);
        re.setBackgroundColor(mainColor);
        TextView line7 = findViewById(R.id.line7);
        line7.setBackgroundColor(lineColor);

        te_category = findViewById(R.id.editText2);
        te_category.setTextColor(textColor);
        te_category.setHint(activity.getString(R.string.category_name_label));
        te_category.requestFocus();

        viewPager = findViewById(R.id.budgets_vp_container);
        TabLayout tabLayout = findViewById(R.id.budgets_tab_bottom_container);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        mTitles = new ArrayList<>();
        // getPageTitle indexes this list by page position, so the array needs at least as many
        // entries as listViews, which is two.
        mTitles = Arrays.asList(activity.getResources().getStringArray(R.array.tran_expense));

        // Each page view is inflated once and kept here; the adapter adds and removes these same
        // instances instead of inflating new ones.
        listViews = new ArrayList<>();
        View view = getLayoutInflater().inflate(R.layout.view_category_expense, null);
        listViews.add(view);
        View view1 = getLayoutInflater().inflate(R.layout.view_category_income, null);
        listViews.add(view1);

        tabLayout.setupWithViewPager(viewPager);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Returns the View itself as the page key, which matches the identity check in
                // isViewFromObject.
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
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (ex_in==0||ex_in==1){
                    Utils.changeTabSelectGray(tab,activity,Utils.isLightMode(activity));
                }else{
                    Utils.changeTabSelect(tab,activity,Utils.isLightMode(activity));
                }
              // Compared with ex_in before initializeLayout overwrites it. For example, with ex_in
              // 0 and tab 1 selected, the parent choice is cleared and the label on the page being
              // left reads none, because a parent of the other type no longer applies.
              int type = tab.getPosition();
                if (type != ex_in) {
                    categoryID = -1;
                    te_sub.setText(activity.getString(R.string.none_label));
                }
                View view = listViews.get(type);
                initializeLayout(view,type);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (ex_in==0||ex_in==1){
                    Utils.changeTabGrayNormal(tab,activity,Utils.isLightMode(activity));
                }else{
                    Utils.changeTabNormal(tab,activity,Utils.isLightMode(activity));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });
        // An extra of 0 or 1 opens that tab with gray tab views; any other value uses plain tab
        // views and opens tab 0, after which initializeLayout sets ex_in to 0.
        if (ex_in==0||ex_in==1){
            for (int i = 0; i < mTitles.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(Utils.getTabViewGary(mTitles.get(i),activity,1,Utils.isLightMode(activity)));
                if (i == 0) {
                    Utils.changeTabSelectGray(tabLayout.getTabAt(i),activity,Utils.isLightMode(activity));
                }
            }
            viewPager.setCurrentItem(ex_in);
            // Binds the starting page directly here, so te_sub and the dots exist before any tab
            // event or save click.
            initializeLayout(listViews.get(ex_in), ex_in);
        }else{
            for (int i = 0; i < mTitles.size(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tab.setCustomView(Utils.getTabView(mTitles.get(i),activity,1));
                if (i == 0) {
                    Utils.changeTabSelectGray(tabLayout.getTabAt(i),activity,Utils.isLightMode(activity));
                }
            }
            viewPager.setCurrentItem(0);
            initializeLayout(listViews.get(0), 0);
        }

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Colons are stripped from the typed text because a colon separates parent and
                // child in the stored name.
                String cateName = te_category.getText().toString().replace(":","");
                if (cateName == null || cateName.trim().length() == 0 || cateName.trim().equals("")) {
                    Toast.makeText(activity, activity.getString(R.string.please_enter_category_name), Toast.LENGTH_SHORT).show();
                }else {
                    List<Map<String, Object>> maps = ExpenseDBHelperUtils.selectCategoryType(activity);
                    // comparisonName gives false when the trimmed name already exists in the
                    // current type; only a dialog is shown and nothing is saved.
                    if (!comparisonName(cateName.trim(),maps)){
                        AlertDialog.Builder builder=new AlertDialog.Builder(activity);
                        builder.setMessage(activity.getString(R.string.category_already_exists));
                        builder.setPositiveButton(activity.getString(R.string.ok_label), (dialog, which) -> {
                        });
                        builder.create().show();
                    } else {
                        if (iconPosition == -1){
                            Toast.makeText(activity, activity.getString(R.string.please_choose_an_icon), Toast.LENGTH_SHORT).show();
                        } else {
                            String categoryName ;
                            // Example: typed name "Coffee" with parent subName "Food" is saved as
                            // "Food:Coffee"; with categoryID -1 it is saved as "Coffee".
                            if (categoryID == -1){
                                categoryName = cateName.trim();
                            } else {
                                String trim = cateName.trim();
                                categoryName= subName+":"+trim;
                            }
                            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                            mFirebaseAnalytics.logEvent("category_new_amount", null);
                            // Stores the name, the current ex_in, the chosen icon index and the
                            // current time, with the other fields passed as 0. A result above 0 is
                            // taken as the new row id.
                            long l = ExpenseDBHelperUtils.insertCategory(activity, categoryName, ex_in, 0, iconPosition, 0, 0,System.currentTimeMillis(), 0);
                            if (l > 0) {
                                Intent mIntent = new Intent();
                                mIntent.putExtra("ex_in", ex_in);
                                // The row id is narrowed to int for the caller.
                                mIntent.putExtra("categoryId", (int)l);
                                mIntent.putExtra("categoryName", categoryName);
                                // Result code 210 carries ex_in, categoryId and categoryName back
                                // to the caller.
                                setResult(210, mIntent);
                                finish();
                            } else {
                                Toast.makeText(activity,activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds page type 0 to the expense view ids and any other value to the income ids ending in 1,
     * and sets ex_in to match. It colors lines and labels, hides textView34 and re_de, gives the
     * inner pager a fresh CategoryViewPagerAdapter and wires the parent picker. It runs on every
     * tab selection, so each call adds one more page-change listener to that page's inner pager.
     */
    private void initializeLayout(View view,int type) {

        RelativeLayout re_sub;
        View point1,point2,point3;

        // page indicator dots of the currently shown tab only
        viewList.clear();

        if (type==0){
            ex_in =0;
            re_sub = view.findViewById(R.id.re_sub);
            te_sub = view.findViewById(R.id.sub);

            point1 = view.findViewById(R.id.point1);
            point2 = view.findViewById(R.id.point2);
            point3 = view.findViewById(R.id.point3);
            viewList.add(point1);
            viewList.add(point2);
            viewList.add(point3);

            viewPager = view.findViewById(R.id.category_pager);
        }else{
            ex_in =1;
            re_sub = view.findViewById(R.id.re_sub1);
            te_sub = view.findViewById(R.id.sub1);

            point1 = view.findViewById(R.id.point11);
            point2 = view.findViewById(R.id.point21);
            point3 = view.findViewById(R.id.point31);
            viewList.add(point1);
            viewList.add(point2);
            viewList.add(point3);

            viewPager = view.findViewById(R.id.category_pager1);
        }

        // The first dot is lit because a newly set adapter starts the inner pager on position 0.
        point1.setBackground(iv_pointSelecte);

        point2.setBackground(iv_point);
        point3.setBackground(iv_point);

        te_sub.setTextColor(textColor);

        TextView line1 = view.findViewById(R.id.line1);
        line1.setBackgroundColor(lineColor);
        TextView line2 = view.findViewById(R.id.line2);
        line2.setBackgroundColor(lineColor);
        TextView line3 = view.findViewById(R.id.line3);
        line3.setBackgroundColor(lineColor);

        ((TextView)view.findViewById(R.id.te_sub)).setTextColor(textColor1);
        ((TextView)view.findViewById(R.id.textView52)).setTextColor(textColor1);

        TextView li = view.findViewById(R.id.textView34);
        RelativeLayout re_de = view.findViewById(R.id.re_de);

        li.setVisibility(View.GONE);
        re_de.setVisibility(View.GONE);

        // Both pages' adapters share the activity's support fragment manager.
        CategoryViewPagerAdapter adapter = new CategoryViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Maps the position onto the three dots. For example, position 4 gives 4 % 3 = 1,
                // which lights the second dot and dims the other two.
                for (int i = 0; i < 3; i++) {
                    if (i==position%3){
                        viewList.get(i).setBackground(iv_pointSelecte);
                    }else{
                        viewList.get(i).setBackground(iv_point);
                    }
                }
                Intent intent = new Intent();
                // Sent through the in-process LocalBroadcastManager on every page change, with no
                // extras.
                intent.setAction("REFRESH_CATEGORY_GRIDVIE");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Passes the current type and parent id to SubCategoryActivity and expects the answer
        // under request code 208.
        re_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent o = new Intent();
                o.putExtra("ex_in", ex_in);
                o.putExtra("categoryID", categoryID);
                o.setClass(activity, SubCategoryActivity.class);
                startActivityForResult(o, 208);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 208 answered with result code 207 is handled, and data is read without a
        // null check in that case.
        if (requestCode == 208) {
            if (resultCode == 207) {
                subName = data.getStringExtra("categoryName");
                categoryID = data.getIntExtra("categoryID",-1);
                // The label shows the translated parent name, while subName keeps the raw name
                // that is used when saving.
                te_sub.setText(new TranslationHelper(activity).translationCategroyZh(subName));
            }
        }
    }

    /**
     * Returns false if any stored category of the current ex_in type has name as its first or
     * second colon-separated part; otherwise it returns true. An empty list gives true. Every map
     * must hold a non-null categoryName and an Integer categoryType, or the cast or split throws.
     * The name is compared as passed, so for example " Food" does not match "Food".
     */
    public boolean comparisonName(String name, List<Map<String,Object>> listBudget) {

        boolean budget = true;
        for (Map<String,Object> map : listBudget) {
            String categoryName = (String) map.get("categoryName");
            int categoryType = (int) map.get("categoryType");
            String[] split = categoryName.split(":");
            // A match on the first part catches both top-level names and names used as a parent,
            // but only within the current type.
            if (split[0].equals(name)){
                if (ex_in==categoryType){
                    budget = false;
                }
            }
            // A match on the second part catches existing subcategory names, so "Food:Coffee"
            // blocks a new "Coffee" of the same type.
            if (split.length>1){
                if (ex_in==categoryType&&split[1].equals(name)){
                    budget = false;
                }
            }
        }
        return budget;
    }

    @Override
    public void onGridViewListener(int getId) {
        iconPosition = getId;
    }
}
