/*
 * Creates a new payee. It loads every category row from the database, splits the rows into expense
 * (categoryType 0) and income lists, and shows one page per type in a ViewPager tied to a
 * TabLayout. Each tab switch runs initializeLayout, which points the shared te_category, te_note
 * and ex_in fields at that page and picks a default category through setDEfaultCategory. Tapping
 * the category row opens ChooseCategoryActivity, and its result code 210 replaces defaultCategory
 * and defaultCategoryId. Save needs a non-blank name, no existing payee with that name and
 * category, and a category id above 0; it then inserts the payee and returns its id.
 */
package com.elnovel.bwallet.setting.payee;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.BaseHomeActivity;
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

/**
 * 创建交易者
 */
public class CreatePayeeActivity extends BaseHomeActivity implements View.OnClickListener {
    private int lineColor;
    private int textColor;
    private int mainColor;

    private Drawable iv_categroy;
    private Drawable iv_note;

    /**
     * mList holds every category row from selectCategoryType. mListEX and mListIN are split from
     * it by categoryType (0 goes to expense, any other value to income), and they do not change
     * after onCreate.
     */
    private List<Map<String, Object>> mList;
    private List<Map<String, Object>> mListEX;
    private List<Map<String, Object>> mListIN;

    /**
     * defaultCategory holds the untranslated category name that is sent back to
     * ChooseCategoryActivity. cnanme is only the text shown, and it is translated when the app
     * language is "zh".
     */
    private String defaultCategory;
    private String cnanme;
    /**
     * This is set to -1 when the current tab has no categories, and save only inserts when it is
     * above 0.
     */
    private int defaultCategoryId; //用户是否选择一个category，否则不能添加

    //判断当前点击的tab(0 Expense 1 Income)
    private int ex_in = 0;
    /**
     * Pages are kept in tab order: index 0 is the expense view and index 1 the income view,
     * matching ex_in and mTitles.
     */
    private List<View> listViews;
    private List<String> mTitles;
    private Activity activity;

    //控件
    private TextView save; //标题保存按钮
    private TextView te_category;  //类别
    private TextView te_note; //备注
    private EditText payeeName; //交易者的名称

    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_create_new_payee);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.cancel);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击返回箭头，结束当前Activity，即关闭
                finish();
            }
        });

        /*根据模式改变背景颜色：
         * 1.亮色模式
         * 2.暗色模式*/
        //判断用户切换后，从数据中获取切换后的模式，如果是亮色模式
        if (Utils.isLightMode(activity)) {
            //改变背景颜色
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white1));
            mainColor = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            //图标
            iv_categroy = ContextCompat.getDrawable(activity, R.drawable.category);
            iv_note = ContextCompat.getDrawable(activity, R.drawable.note);

        } else {
            //改变背景颜色
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            //图标
            iv_categroy = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            iv_note = ContextCompat.getDrawable(activity, R.drawable.dark_note);

        }

        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        save.setText(activity.getResources().getString(R.string.SAVE_label));

        title = (TextView) findViewById(R.id.title);
        title.setText(activity.getResources().getString(R.string.payee_label1));

        title.setTextColor(textColor); //改变文字颜色
        save.setTextColor(textColor);

        //标题状态栏取消按钮颜色修改
        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));

        RelativeLayout re1 = (RelativeLayout) findViewById(R.id.re1);
        re1.setBackgroundColor(mainColor);

        TextView line7 = (TextView) findViewById(R.id.line7);
        line7.setBackgroundColor(lineColor);

        LinearLayout ln_main = (LinearLayout) findViewById(R.id.main);
        ln_main.setBackgroundColor(mainColor);

        EditText editText2 = (EditText) findViewById(R.id.editText2);
        editText2.setTextColor(textColor);

        mListEX = new ArrayList<Map<String, Object>>();
        mListIN = new ArrayList<Map<String, Object>>();

        mList = new ArrayList<Map<String, Object>>();
        // The empty list made above is replaced by the database result. The split below reads
        // "categoryType" through toString and parseInt, so every row must carry a numeric value
        // there.
        mList = ExpenseDBHelperUtils.selectCategoryType(activity);
        for (Map<String, Object> map : mList) {
            if (Integer.parseInt(map.get("categoryType").toString()) == 0) {
                mListEX.add(map);
            } else {
                mListIN.add(map);
            }
        }
        ViewPager vp = (ViewPager) findViewById(R.id.budgets_vp_container);
        TabLayout tab_bottom = (TabLayout) findViewById(R.id.budgets_tab_bottom_container);
        tab_bottom.setTabMode(TabLayout.MODE_FIXED);
        mTitles = new ArrayList<String>();
        // Tab labels come from a string array, and the loop at the end of onCreate makes one
        // custom tab view for each entry.
        mTitles = Arrays.asList(activity.getResources().getStringArray(R.array.tran_expense));
        listViews = new ArrayList<View>();
        //开销
        View payee_view_expense = getLayoutInflater().inflate(R.layout.view_payee_expense, null);

        View line8 = payee_view_expense.findViewById(R.id.line8);
        line8.setBackgroundColor(lineColor);

        // These locals only style this page. The fields of the same names are bound later in
        // initializeLayout.
        TextView te_category = (TextView) payee_view_expense.findViewById(R.id.te_category);
        te_category.setTextColor(textColor);

        View line9 = payee_view_expense.findViewById(R.id.line9);
        line9.setBackgroundColor(lineColor);

        View line10 = payee_view_expense.findViewById(R.id.line10);
        line10.setBackgroundColor(lineColor);

        EditText te_note = (EditText) payee_view_expense.findViewById(R.id.te_note);
        te_note.setTextColor(textColor);

        ImageView imageView4 = (ImageView) payee_view_expense.findViewById(R.id.imageView4);
        ImageView imageView5 = (ImageView) payee_view_expense.findViewById(R.id.imageView5);

        imageView4.setImageDrawable(iv_categroy);
        imageView5.setImageDrawable(iv_note);

        listViews.add(payee_view_expense);
        //收入
        View payee_view_income = getLayoutInflater().inflate(R.layout.view_payee_income, null);

        View line8_in = payee_view_income.findViewById(R.id.line8);
        line8_in.setBackgroundColor(lineColor);

        TextView te_category_in = (TextView) payee_view_income.findViewById(R.id.te_category);
        te_category_in.setTextColor(textColor);

        View line9_in = payee_view_income.findViewById(R.id.line9);
        line9_in.setBackgroundColor(lineColor);

        View line10_in = payee_view_income.findViewById(R.id.line10);
        line10_in.setBackgroundColor(lineColor);

        EditText te_note_in = (EditText) payee_view_income.findViewById(R.id.te_note);
        te_note_in.setTextColor(textColor);

        ImageView imageView4_in = (ImageView) payee_view_income.findViewById(R.id.imageView4);
        ImageView imageView5_in = (ImageView) payee_view_income.findViewById(R.id.imageView5);

        imageView4_in.setImageDrawable(iv_categroy);
        imageView5_in.setImageDrawable(iv_note);

        listViews.add(payee_view_income);
        vp.setBackgroundColor(mainColor);
        payeeName = (EditText) findViewById(R.id.editText2);  //交易者的名称
        payeeName.setHint(activity.getString(R.string.payee_name));
        payeeName.requestFocus(); //获取光标

        // Linking the TabLayout before the adapter is set lets it build its tabs when setAdapter
        // is called, because setupWithViewPager listens for adapter changes by default.
        tab_bottom.setupWithViewPager(vp);
        vp.setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return listViews.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are prebuilt, so instantiateItem just attaches the stored view and returns
                // it as its own key. That is why isViewFromObject compares by identity, and
                // destroyItem detaches the same view so it can be re-added later.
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

        tab_bottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Switching tabs reruns initializeLayout for the new page, which resets the
                // category to that type's default, so a category picked on the other tab is not
                // kept.
                Utils.changeTabSelect(tab, activity, Utils.isLightMode(activity));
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

        // Each tab gets a custom view. Index 0 is styled as selected and the rest as normal,
        // matching setCurrentItem(0) below.
        for (int i = 0; i < mTitles.size(); i++) {
            tab_bottom.getTabAt(i).setCustomView(Utils.getTabView(mTitles.get(i), activity, 1));
            if (i == 0) {
                Utils.changeTabSelect(tab_bottom.getTabAt(i), activity, Utils.isLightMode(activity));
            } else {
                Utils.changeTabNormal(tab_bottom.getTabAt(i), activity, Utils.isLightMode(activity));
            }
        }
        Utils.showInputMethodManage(activity, payeeName);
        vp.setCurrentItem(0);
        // The first page gets the same setup that onTabSelected gives on a switch, so ex_in, the
        // hint and the default category are ready before any tab is touched.
        initializeLayout(listViews.get(0), 0);
    }

    /**
     * Categroy 默认值
     * 0 Expense 1 Income
     */
    private void setDEfaultCategory(int type) {
        // Takes the first category of the type, then replaces it with the row whose uuid equals
        // the fixed string, if one is present. Example: expense rows [Food id 3, X id 7 with that
        // uuid] give defaultCategory "X" and defaultCategoryId 7; without the match they give
        // "Food" and 3. With an empty list both fields keep their old values, and initializeLayout
        // then sets the id to -1.
        if (type == 0) {
            if (mList.size() > 0 && mListEX.size() > 0) {
                defaultCategory = mListEX.get(0).get("categoryName").toString();
                defaultCategoryId = Integer.parseInt(mListEX.get(0).get("_id").toString());
                for (Map<String, Object> map : mListEX) {
                    if (map.get("uuid").toString().equals("E15F57E7-E976-449D-831F-BCD4631C73C5")) { //类型是Expense
                        defaultCategory = map.get("categoryName").toString();
                        defaultCategoryId = Integer.parseInt(map.get("_id").toString());
                    }
                }
            }
        } else {
            if (mList.size() > 0 && mListIN.size() > 0) {
                defaultCategory = mListIN.get(0).get("categoryName").toString();
                defaultCategoryId = Integer.parseInt(mListIN.get(0).get("_id").toString());
                for (Map<String, Object> map : mListIN) {
                    if (map.get("uuid").toString().equals("6CFF80C6-6080-4263-80D9-E0ED8DC4E606")) { //类型是Income
                        defaultCategory = map.get("categoryName").toString();
                        defaultCategoryId = Integer.parseInt(map.get("_id").toString());
                    }
                }
            }
        }
    }

    /**
     * 初始化布局
     */
    private void initializeLayout(View payee_type_view, int position) {
        /**
         *  0. Expense
         *  1. Income
         */
        RelativeLayout re_category;
        if (position == 0) {
            payeeName.setHint(activity.getString(R.string.payee_name));

            //Categroy
            re_category = (RelativeLayout) payee_type_view.findViewById(R.id.re_category);
            // Rebinds the te_category and te_note fields to the views of this page. Save then
            // reads the note, and onActivityResult writes the category, on whichever tab was
            // selected last.
            te_category = (TextView) payee_type_view.findViewById(R.id.te_category);
            te_note = (TextView) payee_type_view.findViewById(R.id.te_note);
            re_category.setOnClickListener(this);
            // ex_in is passed to ChooseCategoryActivity so it knows which type of category to
            // offer.
            ex_in = 0;
            setDEfaultCategory(position);
            if (mListEX.size() > 0) {
                te_category.setText(defaultCategory);
            } else {
                // With no categories of this type, -1 makes save show the choose-a-category toast
                // until one is picked.
                defaultCategoryId = -1;
                te_category.setText(null);
                te_category.setHint(activity.getString(R.string.Choose_Category));
            }
        } else {
            // The income tab uses the payer hint instead of the payee hint.
            payeeName.setHint(activity.getString(R.string.payer_name));

            //Categroy
            re_category = (RelativeLayout) payee_type_view.findViewById(R.id.re_category);
            te_category = (TextView) payee_type_view.findViewById(R.id.te_category);
            te_note = (TextView) payee_type_view.findViewById(R.id.te_note);
            re_category.setOnClickListener(this);
            ex_in = 1;
            setDEfaultCategory(position);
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
        /**
         *  re_category  选择类别
         *  save 保存当前新建的交易者
         *
         */
        int getId = v.getId();
        // The chooser gets the current type and selection, and its answer comes back through
        // onActivityResult with result code 210.
        if (getId == R.id.re_category) {
            Intent ic = new Intent();
            ic.putExtra("ex_in", ex_in); //0 EX 1 IN
            ic.putExtra("defaultCategory", defaultCategory);
            ic.putExtra("defaultCategoryId", defaultCategoryId);
            ic.setClass(activity, ChooseCategoryActivity.class);
            startActivityForResult(ic, 0);

        } else if (getId == R.id.save) {
            // The name is trimmed, so a name made only of spaces counts as empty and is refused
            // with a toast.
            String name = payeeName.getText().toString().trim();
            String note = te_note.getText().toString().trim();

            if (name == null || name.trim().length() == 0 || name.trim().equals("")) {
                Toast.makeText(activity, activity.getString(R.string.please_enter_payee_name), Toast.LENGTH_SHORT).show();
                return;
            }

            // The duplicate check uses the name and the current category id. A match shows a
            // dialog whose OK button only dismisses it, and nothing is saved.
            if (judgMentPayee(name, defaultCategoryId)) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                alertDialog.setMessage(activity.getString(R.string.payee_already_exists));
                alertDialog.setPositiveButton(activity.getString(R.string.ok_label),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

                final AlertDialog alert = alertDialog.create();
                alert.show();
                return;
            }

            // Insertion only happens with a real category; an id of 0 or -1 ends in the toast
            // below.
            if (defaultCategoryId > 0) {
                long _id = ExpenseDBHelperUtils.insertPayee(activity, name, note, defaultCategoryId, 0);

                // The new row id goes back to the caller under "_id" with result code 211. If the
                // insert returns 0 or less, the screen stays open with no message.
                if (_id > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("_id", _id);
                    setResult(211, intent);
                    finish();
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.Please_choose_a_category), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 回调 事件
     * 选择 类别
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code; 210 is what this screen treats as
        // a chosen category.
        switch (resultCode) {
            case 210:
                // A missing "categoryId" extra yields 0, which save then treats as no category
                // chosen.
                int categoryId = data.getIntExtra("categoryId", 0);
                String categoryName = data.getStringExtra("categoryName");
                // defaultCategory keeps the untranslated name for the next chooser launch. cnanme
                // is the label shown, and it is translated only when the language is "zh".
                defaultCategory = cnanme = categoryName;
                if (MyApplication.configuration_Language.equals("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(activity);
                    cnanme = translationHelper.translationCategroyZh(categoryName);
                }
                defaultCategoryId = categoryId;
                te_category.setText(cnanme);
                break;
        }
    }

    /**
     * 判断是否有重复
     */
    public boolean judgMentPayee(String payeeName, int categoryCount) {

        // The categoryCount argument receives a category id from onClick. Any row returned for the
        // name and that id counts as a duplicate.
        List<Map<String, Object>> listPayeesCategoryName = ExpenseDBHelperUtils.checkPayeeByNameAndCaegory(activity, payeeName, categoryCount);
        return listPayeesCategoryName.size() > 0;

    }
}
