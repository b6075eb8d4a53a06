/*
 * Runs the screen for creating a new expense or income category. The user types a name, picks an
 * icon from a paged grid with three indicator dots, and can pick a parent category on a child
 * screen. The icon arrives through onGridViewListener and the parent through onActivityResult.
 * Save rejects empty names and names that clash with existing categories of the same type, inserts
 * a row, and returns result 210 with the new id, name and type. Back returns result 214 carrying
 * the typed name.
 */
package com.elnovel.bwallet.setting.category;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.onGridViewClickListener;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreateCategoryActivity extends BaseHomeActivity implements onGridViewClickListener {
    private ViewPager viewPager;
    private Activity activity;
    private TextView te_sub;
    private TextView title;
    private TextView save;
    /**
     * Parent category name returned by SubCategoryActivity, stored untranslated so that it can be
     * saved as the prefix of "parent:child".
     */
    private String name;
    /**
     * Read from the "ex_in" extra. 0 selects the expense title, and any other value the income
     * title. It is also the type written on insert and the type filtered on in comparisonName.
     */
    private int ex_in;
    private EditText te_category;
    /**
     * The three page-indicator dots, in order, indexed by page position % 3.
     */
    private ArrayList<View> viewList = new ArrayList<>();
    // 顶部栏 底部栏 标题栏背景色
    private int mainColor;
    // 顶部栏文字颜色
    private int textColor;
    // 说明文字颜色
    private int textColor1;
    // 横/竖线颜色
    private int lineColor;
    /**
     * In dark mode these two drawables are assigned the opposite resources, so the selected and
     * unselected dot images swap.
     */
    private Drawable iv_point;
    private Drawable iv_pointSelecte;
    /**
     * -1 means no parent has been chosen. It is overwritten by each result from the sub-category
     * screen, which itself falls back to -1 when that result has no id.
     */
    private int categoryID = -1;
    /**
     * Stays -1 until the icon grid reports a choice, and save refuses to proceed while it is -1.
     */
    private int iconPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_create_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        // 条件 切换颜色
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            mainColor = ContextCompat.getColor(activity, R.color.white);
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.black_gray);
            iv_pointSelecte = ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel);
            iv_point = ContextCompat.getDrawable(activity, R.drawable.category_page_piont);
        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme1));
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.dark_line);
            // The light-mode drawable pair is reversed here so the highlighted dot keeps its
            // contrast against the dark background.
            iv_pointSelecte = ContextCompat.getDrawable(activity, R.drawable.category_page_piont);
            iv_point = ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel);
        }

        // 设置字体颜色
        save = findViewById(R.id.save);
        title = findViewById(R.id.title);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        save.setTextColor(textColor);
        title.setTextColor(textColor);

        Utils.setToobarCancel(activity, toolbar, Utils.isLightMode(activity));

        RelativeLayout re = findViewById(R.id.re);
        re.setBackgroundColor(mainColor);
        LinearLayout li = findViewById(R.id.li);
        li.setBackgroundColor(mainColor);

        // 设置线条颜色
        TextView line = findViewById(R.id.line);
        TextView line1 = findViewById(R.id.line1);
        line.setBackgroundColor(lineColor);
        line1.setBackgroundColor(lineColor);

        // 设置文字颜色
        TextView te_sub_text = findViewById(R.id.te_sub_text);
        te_sub_text.setTextColor(textColor1);
        TextView textView52 = findViewById(R.id.textView52);
        textView52.setTextColor(textColor1);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        MyApplication.check = 0;
        // 收入/支出类型
        ex_in = getIntent().getIntExtra("ex_in", 0);
        //主类别信息
        String category = getIntent().getStringExtra("cate_name");
        if (ex_in == 0) {
            title.setText(activity.getString(R.string.new_expense_category));
        } else {
            title.setText(activity.getString(R.string.new_income_category));
        }
        te_category = findViewById(R.id.editText2);
        te_category.setHint(activity.getString(R.string.category_name_label));
        te_category.requestFocus();
        te_category.setTextColor(textColor);
        // A name passed in via "cate_name" is pre-filled, with the cursor placed at its end.
        if (category != null) {
            te_category.setText(category);
            te_category.setSelection(category.length());
        }

        initializeLayout();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Colons are stripped because ':' separates parent from child in stored names, and
                // comparisonName splits on it; typing "a:b" saves as "ab".
                String name1 = te_category.getText().toString().replace(":", "");
                if (name1 == null || name1.trim().length() == 0 || name1.trim().equals("")) {
                    Toast.makeText(activity, activity.getString(R.string.please_enter_category_name)
                            , Toast.LENGTH_SHORT).show();
                } else if (comparisonName(name1.trim(), ExpenseDBHelperUtils.selectCategoryType(activity)) == false) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.category_already_exists));
                    builder.setPositiveButton(activity.getString(R.string.ok_label),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });
                    builder.create().show();
                } else {
                    if (iconPosition == -1) {
                        Toast.makeText(activity, activity.getString(R.string.please_choose_an_icon),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        String categoryName;
                        // Both branches trim the name. Only when a parent was chosen and its name
                        // is non-null does the result become, for example, "Food:Snacks".
                        if (categoryID == -1) {
                            categoryName = name1.trim();
                        } else {
                            categoryName = name1.trim();
                            if (name != null) {
                                categoryName = name + ":" + categoryName;
                            }
                        }
                        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
                        analytics.logEvent("category_new_amount", null);

                        // The returned row id is treated as success only when positive. It is cast
                        // to int for the result extra, and any other value shows the generic error
                        // toast.
                        long l = ExpenseDBHelperUtils.insertCategory(activity, categoryName,
                                ex_in, 0, iconPosition, 0, 0,
                                System.currentTimeMillis(), 0L);
                        if (l > 0) {
                            Intent intent = new Intent();
                            intent.putExtra("ex_in", ex_in);
                            intent.putExtra("categoryId", (int) l);
                            intent.putExtra("categoryName", categoryName);
                            // Result code 210 tells the caller a category was created; the caller
                            // receives its id, full stored name and type.
                            setResult(210, intent);
                            finish();
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });

    }

    private void initializeLayout() {
        RelativeLayout re_sub = findViewById(R.id.re_sub);
        te_sub = findViewById(R.id.sub);
        View pinit = findViewById(R.id.point1);
        View point2 = findViewById(R.id.point2);
        View point3 = findViewById(R.id.point3);
        te_sub.setTextColor(textColor);

        viewList.add(pinit);
        viewList.add(point2);
        viewList.add(point3);
        viewPager = findViewById(R.id.category_pager);

        // The first dot starts highlighted to match page 0, which the pager shows first.
        pinit.setBackground(iv_pointSelecte);
        point2.setBackground(iv_point);
        point3.setBackground(iv_point);
        CategoryViewPagerAdapter categoryViewPagerAdapter = new CategoryViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(categoryViewPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages map onto the three dots by position % 3. Page 4, for example, lights dot
                // 1, so any pages beyond three wrap around the same dots.
                for (int i = 0; i < 3; i++) {
                    if (i == (position % 3)) {
                        viewList.get(i).setBackground(iv_pointSelecte);
                    } else {
                        viewList.get(i).setBackground(iv_point);
                    }
                }
                // Every page change broadcasts "REFRESH_CATEGORY_GRIDVIE" locally, so that
                // receivers registered for it can refresh their grids.
                Intent intent = new Intent();
                intent.setAction("REFRESH_CATEGORY_GRIDVIE");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }

            // 当页面滑动时调用这个方法
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }


            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        re_sub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current type and parent id are passed to the picker. Request code 208 is the
                // one onActivityResult checks for.
                Intent intent = new Intent();
                intent.putExtra("ex_in", ex_in);
                intent.putExtra("categoryID", categoryID);
                intent.setClass(activity, SubCategoryActivity.class);
                startActivityForResult(intent, 208);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 207 for request 208 updates the parent. Any other outcome, such as backing
        // out of the picker, leaves the previous choice in place.
        if (requestCode == 208 && resultCode == 207) {
            String categoryName2 = data.getStringExtra("categoryName");
            name = categoryName2;
            categoryID = data.getIntExtra("categoryID", -1);

            String categoryName3 = categoryName2;
            // Only the displayed label is translated, and only when the configured language
            // contains "zh". The untranslated name kept in name is what gets saved.
            if (MyApplication.configuration_Language.contains("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                String trans = translationHelper.translationCategroyZh(categoryName3);
                categoryName3 = trans;
            }
            te_sub.setText(categoryName3);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel. It reports the typed, trimmed name with result 214, which is set
        // before finishing so the caller receives it.
        Intent intent1 = new Intent();

        //输入的类别类别名后跳转 给主界面
        intent1.putExtra("name", te_category.getText().toString().trim());
        setResult(214, intent1);
        finish();
        super.onBackPressed();

    }

    /**
     * Returns false when any existing category of the current type (categoryType equal to ex_in)
     * matches text, either as its first segment or as its segment after ':'. An empty list returns
     * true. Each map must hold a String "categoryName" and an Integer "categoryType", and a
     * missing value throws when cast, unboxed or split.
     */
    public boolean comparisonName(String text, List<Map<String, Object>> list) {
        boolean judge = true;
        for (Map<String, Object> map :
                list) {
            String categoryNames = (String) map.get("categoryName");
            int inputs = (int) map.get("categoryType");
            String[] split = categoryNames.split(":");
            // For example, an existing type-0 "Food:Snacks" rejects "Food" here, and rejects
            // "Snacks" in the check below when ex_in is 0.
            if (split[0].equals(text) && ex_in == inputs) {
                judge = false;
            }
            // Only split[1] is compared, so for a name with several colons the segments after the
            // second are ignored.
            if (split.length > 1) {
                if (ex_in == inputs && split[1].equals(text)) {
                    judge = false;
                }
            }

        }
        return judge;
    }

    /**
     * Callback from the icon grid. Each call overwrites the previous position, so the last icon
     * tapped is the one saved.
     */
    @Override
    public void onGridViewListener(int iconPosition) {
        this.iconPosition = iconPosition;
    }
}
