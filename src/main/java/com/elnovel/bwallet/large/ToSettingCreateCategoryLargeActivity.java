/*
 * Lets the user create a new expense or income category, either top-level or as a child of an
 * existing one, and returns it to the caller. An outer tabbed pager holds one page per type.
 * initializeLayout binds the shared fields (ex_in, te_sub, the indicator dots and viewPager) to
 * whichever page is shown, and selecting a tab calls it again. The icon index arrives through
 * onGridViewListener and the parent through onActivityResult. The save button checks the name,
 * duplicates and icon before inserting the row and finishing with result 210.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.onGridViewClickListener;
import com.elnovel.bwallet.setting.category.CategoryViewPagerAdapter;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Implements onGridViewClickListener so that a position reported through onGridViewListener is
 * kept as the icon index of the category being created.
 */
public class ToSettingCreateCategoryLargeActivity extends BaseLargeActivity implements onGridViewClickListener {

    /**
     * Theme-dependent colours set once in onCreate: textColor for primary text, textColor1 for
     * labels and lineColor for dividers.
     */
    protected int textColor, textColor1, lineColor;
    protected TextView save;
    /**
     * Indicator dot drawables for the selected and unselected page. In dark mode the two resources
     * are swapped, so the highlighted dot uses the other image.
     */
    private Drawable iv_pointSelecte, iv_point;
    /**
     * Starts as the outer expense/income pager, but initializeLayout replaces it with the inner
     * icon pager of the current page. Any use of the outer pager therefore has to happen before
     * that call.
     */
    private ViewPager viewPager;
    /**
     * Parent-category label of the page currently bound; it is rebound on every tab switch.
     */
    private TextView te_sub;
    protected TextView title;
    private EditText te_category;
    /**
     * Tab titles from tran_expense. It should have exactly two entries: getPageTitle reads one per
     * page, and the tab loops call getTabAt for each entry while only two tabs exist.
     */
    private List<String> mTitles;
    private List<View> listViews;
    /**
     * iconPosition stays -1 until onGridViewListener reports a choice, and save refuses to insert
     * while it is -1. After initializeLayout runs, ex_in is the category type: 0 for the expense
     * page and 1 for the income page.
     */
    private int iconPosition = -1, ex_in;
    /**
     * Holds the three indicator dots of the currently bound page; onPageSelected indexes it from 0
     * to 2.
     */
    protected ArrayList<View> viewList = new ArrayList<>();
    private Activity activity;
    /**
     * Raw parent name and id returned by SubCategoryLargeActivity. A categoryID of -1 means no
     * parent, so the new category is stored top-level.
     */
    private String subName;
    private int categoryID = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_create_category_to_setting_large);
        ImageView cancel = findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(view -> {
            onBackPressed();
        });
        MyApplication.check = 0;
        Intent intent = getIntent();
        // Requested starting type. Values other than 0 or 1 select the plain tab style and start
        // on page 0, and initializeLayout then sets ex_in to 0.
        ex_in = intent.getIntExtra("ex_in", 0);
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, (R.color.text_black1));
            textColor1 = ContextCompat.getColor(activity, (R.color.text_black2));
            lineColor = ContextCompat.getColor(activity, (R.color.chart_list_line_light));
            iv_pointSelecte = (ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel));
            iv_point = (ContextCompat.getDrawable(activity, R.drawable.category_page_piont));
            cancel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cancel));
        } else {
            textColor = ContextCompat.getColor(activity, (R.color.dark_text));
            textColor1 = ContextCompat.getColor(activity, (R.color.dark_text1));
            lineColor = ContextCompat.getColor(activity, (R.color.chart_list_line_dark));
            iv_pointSelecte = (ContextCompat.getDrawable(activity, R.drawable.category_page_piont));
            iv_point = (ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel));
            cancel.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.cancel_white));
        }
        title = findViewById(R.id.title);
        save = findViewById(R.id.save);
        save.setText(activity.getString(R.string.SAVE_label));
        save.setTextColor(textColor);
        title.setTextColor(textColor);
        title.setText(activity.getString(R.string.add_expense_label));
        findViewById(R.id.line7).setBackgroundColor(lineColor);
        viewPager = (ViewPager) findViewById(R.id.budgets_vp_container);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.budgets_tab_bottom_container);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<>();
        mTitles = Arrays.asList(activity.getResources().getStringArray(R.array.tran_expense));
        listViews = new ArrayList<View>();
        View expense = getLayoutInflater().inflate(R.layout.view_category_expense, null);
        listViews.add(expense);
        View income = getLayoutInflater().inflate(R.layout.view_category_income, null);
        listViews.add(income);
        te_category = findViewById(R.id.editText2);
        te_category.setTextColor(textColor);
        te_category.setHint(activity.getString(R.string.category_name_label));
        te_category.requestFocus();
        // Called before the adapter exists. TabLayout fills in the tabs once setAdapter runs, so
        // getTabAt in the loops below finds them.
        tabLayout.setupWithViewPager(viewPager);
        // Serves the two prebuilt pages from listViews. Each view is reused rather than recreated,
        // so destroyItem only detaches it and instantiateItem reattaches the same instance.
        viewPager.setAdapter(new PagerAdapter() {

            /**
             * @return 返回list大小
             */
            @Override
            public int getCount() {
                return listViews.size();
            }

            /**
             * @param container
             * @param position
             * @return 条目
             */
            @Override
            public Object instantiateItem(final ViewGroup container, int position) {
                View view = listViews.get(position);
                container.addView(view);
                return view;
            }

            /**
             * @param container ViewPager
             * @param position  位置
             * @param object    Obj
             */
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            /**
             * @param position 标题位置
             * @return 标题
             */
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Gray tab styling is used when the caller passed type 0 or 1 and plain styling
                // otherwise, matching the custom tab views built below.
                if (ex_in == 0 || ex_in == 1) {
                    Utils.changeTabGrayNormal(tab, activity, Utils.isLightMode(activity));
                } else {
                    Utils.changeTabNormal(tab, activity, Utils.isLightMode(activity));
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (ex_in == 0 || ex_in == 1) {
                    Utils.changeTabSelectGray(tab, activity, Utils.isLightMode(activity));
                } else {
                    Utils.changeTabSelect(tab, activity, Utils.isLightMode(activity));
                }
                // Switching tabs rebinds viewPager, te_sub and the dot list to the newly shown
                // page. It also resets ex_in to that tab's type and clears the chosen parent.
                categoryID = -1;
                initializeLayout(listViews.get(tab.getPosition()), tab.getPosition());
                te_sub.setText(activity.getString(R.string.none_label));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (ex_in == 0 || ex_in == 1) {
            for (int i = 0; i < mTitles.size(); i++) {
                tabLayout.getTabAt(i).setCustomView(Utils.getTabViewGary(mTitles.get(i), activity, 1, Utils.isLightMode(activity)));
                if (i == 0) {
                    Utils.changeTabSelectGray(tabLayout.getTabAt(i), activity, Utils.isLightMode(activity));
                }
            }
            // This must run before initializeLayout, which repoints viewPager at the inner pager.
            // With ex_in 1 it also moves the tab selection, so onTabSelected binds page 1 as well.
            viewPager.setCurrentItem(ex_in);
            initializeLayout(listViews.get(ex_in), ex_in);
        } else {
            for (int i = 0; i < mTitles.size(); i++) {
                tabLayout.getTabAt(i).setCustomView(Utils.getTabView(mTitles.get(i), activity, 1));
                if (i == 0) {
                    Utils.changeTabSelectGray(tabLayout.getTabAt(i), activity, Utils.isLightMode(activity));
                }
            }
            viewPager.setCurrentItem(0);
            initializeLayout(listViews.get(0), 0);
        }
        save.setOnClickListener(view -> {
            Utils.closeInputMethodManage(activity);
            // Colons are removed because stored names join parent and child with ':', and
            // comparisonName splits on it. For example, "a:b " becomes "ab".
            String cname = te_category.getText().toString().replace(":", "").trim();
            if (cname == null || cname.trim().length() == 0 || cname.trim().equals("")) {
                Toast.makeText(activity,
                        activity.getString(R.string.please_enter_category_name),
                        Toast.LENGTH_SHORT).show();
            } else {
                // All stored categories are loaded so that the duplicate check can compare the
                // input against both the parent and the child segment of every name.
                List<Map<String, Object>> mList = ExpenseDBHelperUtils.selectCategoryType(activity);
                if (!comparisonName(cname, mList)) {
                    // The OK handler is empty, so the dialog just closes and the user stays on
                    // this screen to change the name.
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.category_already_exists));
                    builder.setPositiveButton(activity.getString(R.string.ok_label),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {

                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                    dialog.show();
                } else {
                    if (iconPosition == -1) {
                        Toast.makeText(activity,
                                activity.getString(R.string.please_choose_an_icon),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (categoryID == -1) {
                            // The name was already trimmed before the duplicate check, so
                            // "Food " is caught as matching "Food".
                            cname = cname.trim();
                        } else {
                            cname = cname.trim();
                            // A child is stored as parent:child using the raw subName, not the
                            // translated label shown in te_sub. For example, parent Food and input
                            // Lunch give Food:Lunch.
                            cname = subName + ":" + cname;
                        }
                        FirebaseAnalytics mFirebaseAnalytics;
                        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity);
                        mFirebaseAnalytics.logEvent("category_new_amount", null);
                        // A positive returned id counts as success; zero or below leads to the
                        // error toast and the screen stays open.
                        long categoryId = ExpenseDBHelperUtils.insertCategory(activity, cname, ex_in, 0, iconPosition, 0, 0, System.currentTimeMillis(), 0);
                        if (categoryId > 0) {
                            Intent intent1 = new Intent();
                            intent1.putExtra("ex_in", ex_in);
                            intent1.putExtra("categoryId", (int) categoryId);
                            intent1.putExtra("categoryName", cname);
                            // Result code 210 returns the type, the new id narrowed to int and the
                            // stored name, including any parent prefix.
                            setResult(210, intent1);
                            finish();
                        } else {
                            Toast.makeText(activity,
                                    activity.getString(R.string.error), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Binds the shared fields to page i of the outer pager. i 0 uses the expense view ids and sets
     * ex_in to 0; any other i uses the income ids and sets ex_in to 1. It then resets the dots,
     * styles the page, installs a fresh icon pager adapter and wires the parent picker.
     */
    private void initializeLayout(View view, int i) {
        RelativeLayout re_sub;
        View point1, point2, point3;
        // only the page indicator dots of the current tab are tracked
        viewList.clear();
        if (i == 0) {
            ex_in = 0;
            re_sub = (RelativeLayout) view.findViewById(R.id.re_sub);
            te_sub = (TextView) view.findViewById(R.id.sub);
            point1 = view.findViewById(R.id.point1);
            point2 = view.findViewById(R.id.point2);
            point3 = view.findViewById(R.id.point3);
            viewList.add(point1);
            viewList.add(point2);
            viewList.add(point3);
            viewPager = (ViewPager) view.findViewById(R.id.category_pager);
        } else {
            ex_in = 1;
            re_sub = (RelativeLayout) view.findViewById(R.id.re_sub1);
            te_sub = (TextView) view.findViewById(R.id.sub1);
            point1 = (View) view.findViewById(R.id.point11);
            point2 = (View) view.findViewById(R.id.point21);
            point3 = (View) view.findViewById(R.id.point31);
            viewList.add(point1);
            viewList.add(point2);
            viewList.add(point3);
            viewPager = (ViewPager) view.findViewById(R.id.category_pager1);
        }
        // A fresh adapter starts on its first page, so the first dot is highlighted and the other
        // two are cleared.
        point1.setBackground(iv_pointSelecte);
        point2.setBackground(iv_point);
        point3.setBackground(iv_point);

        te_sub.setTextColor(textColor);
        ((TextView) view.findViewById(R.id.line1)).setBackgroundColor(lineColor);
        ((TextView) view.findViewById(R.id.line2)).setBackgroundColor(lineColor);
        ((TextView) view.findViewById(R.id.line3)).setBackgroundColor(lineColor);
        ((TextView) view.findViewById(R.id.te_sub)).setTextColor(textColor1);
        ((TextView) view.findViewById(R.id.textView52)).setTextColor(textColor1);

        TextView eorder = (TextView) view.findViewById(R.id.textView34);
        RelativeLayout re_de = (RelativeLayout) view.findViewById(R.id.re_de);

        eorder.setVisibility(View.GONE);   //隐藏子类重新编排功能
        re_de.setVisibility(View.GONE);

        // Each call builds a new adapter on the support fragment manager and adds another page
        // listener to the inner pager.
        CategoryViewPagerAdapter categoryViewPagerAdapter = new CategoryViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(categoryViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int current) {
                // Dots cycle modulo three: page 4 gives 4 % 3 = 1, which highlights the second
                // dot. The loop relies on viewList holding exactly three views.
                for (int i = 0; i < 3; i++) {
                    if (i == current % 3) {
                        viewList.get(i).setBackground(iv_pointSelecte);
                    } else {
                        viewList.get(i).setBackground(iv_point);
                    }
                }
                // After each page change, this local broadcast reaches receivers registered for
                // this exact action string so they can refresh the icon grid.
                Intent intent = new Intent();
                intent.setAction("REFRESH_CATEGORY_GRIDVIE");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        // Opens the parent picker with request code 208 and passes the current type and categoryID
        // along. The result is handled in onActivityResult.
        re_sub.setOnClickListener(view12 -> {
            Utils.closeInputMethodManage(activity);
            Intent intent = new Intent();
            intent.putExtra("ex_in", ex_in);
            intent.putExtra("categoryID", categoryID);
            intent.setClass(activity, SubCategoryLargeActivity.class);
            activity.startActivityForResult(intent, 208);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code 207 is handled, and any other result leaves the parent
        // unchanged. A 207 result is expected to carry an Intent.
        if (requestCode == 208 && resultCode == 207) {
            subName = data.getStringExtra("categoryName");
            // A missing id falls back to -1, which save treats as no parent.
            categoryID = data.getIntExtra("categoryID", -1);
            TranslationHelper translationHelper = new TranslationHelper(activity);
            // Only the label is translated; subName keeps the stored form that save uses as the
            // prefix.
            te_sub.setText(translationHelper.translationCategroyZh(subName));
        }
    }

    /**
     * 根据类型和名字比较重复
     */
    public boolean comparisonName(String ename, List<Map<String, Object>> mList) {
        // Starts true (the name is unique) and becomes false on any match among categories of the
        // same type as ex_in. Both segments of each stored name are checked. With "Food:Lunch" of
        // type 0 stored, entering "Food" or "Lunch" as an expense is rejected, while the same
        // names are accepted as income.
        boolean br = true;
        for (Map<String, Object> map : mList) {
            String name = (String) map.get("categoryName");
            // Each map must hold a String categoryName and an Integer categoryType for these casts
            // and the unboxing to succeed.
            int type = (Integer) map.get("categoryType");
            String[] strings = name.split(":");
            // Comparison uses equals, so it is case-sensitive: "food" does not match a stored
            // "Food".
            if (strings[0].equals(ename) && ex_in == type) {
                br = false;
            }
            if (strings.length > 1 && ex_in == type) {
                if (strings[1].equals(ename)) {
                    br = false;
                }
            }
        }
        return br;
    }

    @Override
    public void onGridViewListener(int position) {
        // Any value other than -1 lets save proceed, and it is inserted as the new category's icon
        // index.
        iconPosition = position;
    }
}
