/*
 * Creates a payee on an expense page or a payer on an income page, each linked to one category.
 * All categories load once and are split by categoryType into an expense list and an income list.
 * Two inflated pages sit in a ViewPager behind a TabLayout, and each tab selection runs
 * initializeLayout, which rebinds the shared field references to that page, sets ex_in and picks a
 * default category. The category row opens ChooseCategoryLargeActivity, and a result of 210
 * replaces the default. Save checks the name and its uniqueness within the chosen category,
 * inserts the payee and returns 211 with the new _id.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class CreatePayeeLargeActivity extends BaseLargeActivity implements View.OnClickListener {
    /**
     * These point at the views of the currently selected page and are reassigned on every tab
     * switch, so save reads the note from the visible page.
     */
    private TextView te_category, te_note;
    private EditText et_payee;
    /**
     * 0 for the expense page, 1 for the income page; it follows the selected tab and is passed to
     * the category chooser.
     */
    private int ex_in=0;
    /**
     * mList holds every category; mListEX gets those with categoryType 0 and mListIN gets all
     * others.
     */
    private List<Map<String, Object>> mListEX,mListIN,mList;
    /**
     * The category the payee will be saved under; defaultCategoryId is set to -1 when the current
     * type has no categories, and save then refuses.
     */
    private String defaultCategory;
    private int defaultCategoryId;
    private List<View> listViews; // Tab page list
    private List<String> mTitles; //Tab name list
    private Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_create_new_payee_large);
        ImageView ivCancel = (ImageView) findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(v -> {
            onBackPressed();
        });
        int color_text;
        int color_line;
        Drawable dr, note,cancel;
        if (Utils.isLightMode(activity))
        {
            color_text = ContextCompat.getColor(activity, R.color.text_black1);
            color_line = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            dr = ContextCompat.getDrawable(activity, R.drawable.category);
            note = ContextCompat.getDrawable(activity, R.drawable.note);
            cancel = ContextCompat.getDrawable(activity, R.drawable.cancel);
        }else {

            color_text = ContextCompat.getColor(activity, R.color.dark_text);
            color_line = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            dr = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            note = ContextCompat.getDrawable(activity, R.drawable.dark_note);
            cancel = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        ivCancel.setImageDrawable(cancel);



        TextView save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.payee_label1));
        title.setTextColor(color_text);
        save.setTextColor(color_text);
        TextView line7 = (TextView) findViewById(R.id.line7);
        line7.setBackgroundColor(color_line);

        mListEX = new ArrayList<Map<String, Object>>();
        mListIN = new ArrayList<Map<String, Object>>();
        mList = new ArrayList<Map<String, Object>>();
        //Get all classification information.
        mList = ExpenseDBHelperUtils.selectCategoryType(activity);
        for (Map<String, Object> mMap : mList) {//Loop through all categories.
            // The type is parsed from its string form, so any numeric type stored in the map
            // works; only 0 counts as expense.
            if (Integer.parseInt(mMap.get("categoryType").toString()) == 0) {
                mListEX.add(mMap);
            } else {
                mListIN.add(mMap);
            }
        }
        //Create a view page.
        ViewPager vp = (ViewPager) findViewById(R.id.budgets_vp_container);
        TabLayout mArcTabLayout = (TabLayout) findViewById(R.id.budgets_tab_bottom_container);
        mArcTabLayout.setTabMode(TabLayout.MODE_FIXED);
        //From the resource file, get the list of Tab page titles.
        mTitles = new ArrayList<>();
        // getPageTitle reads one entry per page, so this array needs at least two entries, one for
        // each inflated page.
        mTitles = Arrays.asList(activity.getResources().getStringArray(R.array.tran_expense));
        listViews = new ArrayList<View>();
        // Both pages are inflated once with no parent; the adapter adds them to the pager and
        // removes them on its own.
        View expense_view = getLayoutInflater().inflate(R.layout.view_payee_expense, null);

        expense_view.findViewById(R.id.line8).setBackgroundColor(color_line);
        TextView expense_category = expense_view.findViewById(R.id.te_category);
        expense_category.setTextColor(color_text);
        expense_view.findViewById(R.id.line9).setBackgroundColor(color_line);
        expense_view.findViewById(R.id.line10).setBackgroundColor(color_line);

        TextView expense_note = expense_view.findViewById(R.id.te_note);
        expense_note.setTextColor(color_text);
        ImageView imageView4 = expense_view.findViewById(R.id.imageView4);
        ImageView imageView5 = expense_view.findViewById(R.id.imageView5);
        imageView4.setImageDrawable(dr);

        imageView5.setImageDrawable(note);

        listViews.add(expense_view);
        View in_view = getLayoutInflater().inflate(R.layout.view_payee_income, null);

        in_view.findViewById(R.id.line8).setBackgroundColor(color_line);
        TextView in_category = in_view.findViewById(R.id.te_category);
        in_category.setTextColor(color_text);
        in_view.findViewById(R.id.line9).setBackgroundColor(color_line);
        in_view.findViewById(R.id.line10).setBackgroundColor(color_line);

        TextView in_note = in_view.findViewById(R.id.te_note);
        in_note.setTextColor(color_text);
        ImageView imageView4_income = in_view.findViewById(R.id.imageView4);
        ImageView imageView5_income = in_view.findViewById(R.id.imageView5);
        imageView4_income.setImageDrawable(dr);
        imageView5_income.setImageDrawable(note);
        listViews.add(in_view);

        et_payee = (EditText) findViewById(R.id.editText2);
        et_payee.setTextColor(color_text);
        et_payee.setHint(activity.getString(R.string.payee_name));
        et_payee.requestFocus();
        //Bind Tablayout to the view page.
        mArcTabLayout.setupWithViewPager(vp);
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same two views are reused, never re-inflated, and destroyItem only detaches
                // them, so typed text survives paging away and back.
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
                // instantiateItem returns the view itself, so an identity check is enough.
                return view == object;
            }
        });


        mArcTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Utils.changeTabSelect(tab, activity, Utils.isLightMode(activity));
                // Switching tabs resets the default category for that page, replacing any category
                // chosen earlier on it.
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
        // Each tab gets a custom view; the first is styled as selected to match the page shown at
        // start.
        for (int i = 0; i < mTitles.size(); i++) {
            mArcTabLayout.getTabAt(i).setCustomView(Utils.getTabView(mTitles.get(i), activity, 1));
            if (i == 0) {
                Utils.changeTabSelect(mArcTabLayout.getTabAt(i), activity, Utils.isLightMode(activity));
            } else {
                Utils.changeTabNormal(mArcTabLayout.getTabAt(i), activity, Utils.isLightMode(activity));
            }
        }
        Utils.showInputMethodManage(activity, et_payee);
        vp.setCurrentItem(0);
        // Page 0 is bound explicitly here so the field references, ex_in and the default exist
        // before any tab change.
        initializeLayout(listViews.get(0), 0);


    }
    //default category
    private void setDEfaultCategory(int postition) {
        // Starts with the first category of the chosen type, then switches to any category whose
        // uuid equals the fixed value, with the last match winning. If the list is empty the
        // previous values stay, and initializeLayout then sets the id to -1. Every map must have
        // non-null uuid, categoryName and _id.
        if (postition == 0) {
            if (mList.size() > 0 && mListEX.size() > 0) {
                defaultCategory = mListEX.get(0).get("categoryName").toString();
                defaultCategoryId = Integer.parseInt(mListEX.get(0).get("_id").toString());
                for (Map<String, Object> mMap : mListEX) {
                    if (mMap.get("uuid").toString().equals("E15F57E7-E976-449D-831F-BCD4631C73C5")) {
                        defaultCategory = mMap.get("categoryName").toString();
                        defaultCategoryId = Integer.parseInt(mMap.get("_id").toString());
                    }
                }
            }
        } else {
            if (mList.size() > 0 && mListIN.size() > 0) {
                defaultCategory = mListIN.get(0).get("categoryName").toString();
                defaultCategoryId = Integer.parseInt(mListIN.get(0).get("_id").toString());
                for (Map<String, Object> mMap : mListIN) {
                    if (mMap.get("uuid").toString().equals("6CFF80C6-6080-4263-80D9-E0ED8DC4E606")) {
                        defaultCategory = mMap.get("categoryName").toString();
                        defaultCategoryId = Integer.parseInt(mMap.get("_id").toString());
                    }
                }
            }
        }
    }

    /**
     * Position 0 binds the expense page with the payee hint; any other position binds the income
     * page with the payer hint.
     */
    private void initializeLayout(View view, int postition) {
        if (postition == 0) {

            et_payee.setHint(activity.getString(R.string.payee_name));
            RelativeLayout re_category = view.findViewById(R.id.re_category);
            te_category = view.findViewById(R.id.te_category);
            te_note = view.findViewById(R.id.te_note);
            re_category.setOnClickListener(this);
            ex_in = 0;
            setDEfaultCategory(postition);
            if (mListEX.size() > 0) {
                te_category.setText(defaultCategory);
            } else {
                // With no categories of this type, the id becomes -1 and the label shows a hint
                // instead of a name.
                defaultCategoryId = -1;
                te_category.setText(null);
                te_category.setHint(activity.getString(R.string.Choose_Category));
            }

        } else {
            et_payee.setHint(activity.getString(R.string.payer_name));
            RelativeLayout re_category = view.findViewById(R.id.re_category);
            te_category = view.findViewById(R.id.te_category);
            te_note = view.findViewById(R.id.te_note);
            re_category.setOnClickListener(this);
            ex_in = 1;
            setDEfaultCategory(postition);

            if (mListIN.size() > 0) {
                te_category.setText(defaultCategory);
            } else {
                defaultCategoryId = -1;
                te_category.setText(null);
                te_category.setHint(activity.getString(R.string.Choose_Category));
            }
        }

    }

    @Override
    public void onClick(View v) {
        // The keyboard is closed for every click this listener handles.
        Utils.closeInputMethodManage(activity);
        if (v.getId() == R.id.re_category) {
            Intent intent = new Intent();
            intent.putExtra("ex_in", ex_in);
            intent.putExtra("defaultCategory", defaultCategory);
            intent.putExtra("defaultCategoryId", defaultCategoryId);
            intent.setClass(activity, ChooseCategoryLargeActivity.class);
            // The chooser receives the type and the current choice, with request code 0.
            activity.startActivityForResult(intent, 0);
        }
        if (v.getId() == R.id.save) {
            String name_str = et_payee.getText().toString().trim();
            String note_str = te_note.getText().toString().trim();
            //Check the name for legality.
            if (name_str == null || name_str.trim().length() == 0 || name_str.trim().equals("")) {
                Toast.makeText(activity, activity.getString(R.string.please_enter_payee_name), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Duplicates are checked only within the chosen category, so the same name under
                // another category is allowed. This check runs before the category check, even
                // when the id is -1.
                boolean results = judgMentPayee(name_str, defaultCategoryId);
                if (results) {
                    final AlertDialog.Builder build = new AlertDialog.Builder(activity);
                    build.setMessage(activity.getString(R.string.payee_already_exists));
                    build.setPositiveButton(activity.getString(R.string.ok_label),
                            (arg0, arg1) -> {
                            });
                    AlertDialog alert = build.create();
                    alert.show();
                    // Window animations are turned off for this dialog once it has been shown.
                    alert.getWindow().setWindowAnimations(
                            R.style.NoAnimationDialog);
                    return;
                }
            }

            // With no valid category, the toast appears and the screen stays open. Result 211 with
            // the new _id is set only after a successful insert.
            if (defaultCategoryId > 0) {
                // insertPayee returns the new row id; a value of 0 or less returns without a
                // message and leaves the screen open.
                long _id = ExpenseDBHelperUtils.insertPayee(activity, name_str, note_str, defaultCategoryId, 0);
                if (_id > 0) {
                    Intent i = new Intent();
                    // _id is put as a long, so the receiver must read it with getLongExtra.
                    i.putExtra("_id", _id);
                    setResult(211, i);
                    finish();
                } else {
                    return;
                }

            } else {
                Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT).show();
                return;
            }
            finish();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Get category ID and name.
        if (resultCode == 210) {
            int categoryId = data.getIntExtra("categoryId", 0);
            defaultCategory = data.getStringExtra("categoryName");
            String categoryName = defaultCategory;
            //Localization category names.
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHel = new TranslationHelper(activity);
                categoryName = translationHel.translationCategroyZh(categoryName);
            }
            defaultCategoryId = categoryId;
            te_category.setText(categoryName);
        }
    }

    //Check the name for duplicates.
    public boolean judgMentPayee(String name, int categoryId) {
        boolean results = false;
        if (ExpenseDBHelperUtils.checkPayeeByNameAndCaegory(activity, name, categoryId).size() > 0) {
            results = true;
        }
        return results;
    }
    @Override
    public void onBackPressed() {
        // No result is set here, so the caller receives the activity's default canceled result.
        Utils.closeInputMethodManage(activity);
        super.onBackPressed();
    }
}
