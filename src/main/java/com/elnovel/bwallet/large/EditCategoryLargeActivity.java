/*
 * Edits one stored expense or income category. onCreate loads the record named by the "categoryId"
 * extra and splits a child's stored "parent:child" name into an editable part and the parent shown
 * in te_sub. initializeLayout then wires the icon pager, the page dots, the parent picker and the
 * delete row. A picked icon arrives through onGridViewListener and a new parent returns through
 * onActivityResult; both change fields that the save handler reads later. Saving checks for an
 * empty name, a duplicate via judgeName, a vanished parent and a vanished record, then writes the
 * name and icon; deleting finishes with result 4.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.expinterface.onGridViewClickListener;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.setting.category.CategoryViewPagerAdapter;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditCategoryLargeActivity extends BaseLargeActivity implements onGridViewClickListener {

    private Activity activity;
    private ViewPager viewPager;
    private EditText te_category;
    private TextView te_sub;
    /**
     * Income/expense type from the "ex_in" extra, 0 when absent; passed to the parent lookup on
     * save and to the parent picker.
     */
    private int ex_in;
    /**
     * Id of the category being edited; every load, update, delete and the duplicate check key on
     * it.
     */
    private int _id;
    private int categoryGroupId = -1;                    // 子类型才有subId,普通类型为-1
    /**
     * Global icon index across the pager pages; it also indexes Common's icon tables and is
     * written back on save.
     */
    private int iconPosition = -1;  //选择的哪一个图片
    /**
     * Also indexes DialogStrings, so only 0 and 1 are valid here.
     */
    private int isGroup;   // 0=普通 1=子类型
    /**
     * Kept untranslated, because save and judgeName rebuild the stored "parent:" prefix from it.
     */
    private String name;   //子类型父类型的名称
    private String subName;  // Category type： {None,Food,...}
    /**
     * Delete confirmations indexed by isGroup: entry 0 for a plain category, entry 1 for a child.
     */
    private String[] DialogStrings;
    /**
     * Raw name as stored, before any splitting or translation.
     */
    private String categoryName;

    /**
     * Unselected and selected page-dot backgrounds; the dark theme swaps the two images between
     * them.
     */
    private Drawable iv_point;
    private Drawable iv_pointSelecte;
    /**
     * The three dots in pager order, filled by initializeLayout and indexed by page position in
     * onPageSelected.
     */
    private ArrayList<View> viewList = new ArrayList<>();

    private int textColor;
    private int textColor1;
    private int lineColor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_category_large);
        activity = this;

        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(view -> {
            Utils.closeInputMethodManage(activity);
            onBackPressed();
        });

        Drawable iv_cancelDrawable;
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_light);

            iv_pointSelecte = ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel);
            iv_point = ContextCompat.getDrawable(activity, R.drawable.category_page_piont);

            iv_cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_dark);

            iv_pointSelecte = ContextCompat.getDrawable(activity, R.drawable.category_page_piont);
            iv_point = ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel);

            iv_cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }

        iv_cancel.setImageDrawable(iv_cancelDrawable);


        TextView tv_title = findViewById(R.id.title);
        TextView tv_save = findViewById(R.id.save);
        tv_save.setText(activity.getString(R.string.SAVE_label));
        tv_save.setTextColor(textColor);
        tv_title.setTextColor(textColor);
        tv_title.setText(activity.getString(R.string.edit_category));

        DialogStrings = new String[]{
                activity.getString(R.string.deleting_category),
                activity.getString(R.string.deleting_category1)
        };
        Intent intent = getIntent();
        ex_in = intent.getIntExtra("ex_in", 0);
        _id = intent.getIntExtra("categoryId", 0);
        // Only a child category is opened with this extra; without it categoryGroupId stays -1 and
        // the record is handled as plain.
        if (intent.hasExtra("categoryGroupId")) {
            categoryGroupId = intent.getIntExtra("categoryGroupId", 0);
        }

        te_category = findViewById(R.id.editText2);
        te_category.setHint(activity.getString(R.string.category_name_label));
        te_category.setTextColor(textColor);

        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryById1(activity, _id);
        // An empty result closes the screen.
        if (list == null || list.size() <= 0) {
            finish();
        } else {
            categoryName = (String) list.get(0).get("categoryName");
            iconPosition = (Integer) list.get(0).get("iconName");
            int record = (Integer) list.get(0).get("isSystemRecord");
            if (categoryGroupId > 0) {
                // A child is stored as "parent:child", so "Food:Lunch" splits into "Food" and
                // "Lunch"; a name with no colon is not a child and closes the screen.
                String[] str1 = categoryName.split(":");
                if (str1.length > 1) {
                    // In Chinese the parent label comes from the parent's own record, translated,
                    // and the whole stored name goes through translationCategroyZh for the edit
                    // field.
                    if (MyApplication.configuration_Language.equals("zh")) {
                        List<Map<String, Object>> list1 = ExpenseDBHelperUtils.selectCategoryById1(activity, categoryGroupId);
                        if (list1.size() > 0) {
                            TranslationHelper translationHelper = new TranslationHelper(activity);
                            subName = translationHelper.translationCategroy(((String) list1.get(0).get("categoryName")));
                            String stringCN = translationHelper.translationCategroyZh(categoryName);
                            te_category.setText(stringCN);
                            te_category.setSelection(stringCN.length());
                        }
                    } else {
                        subName = str1[0];   // 父类型名称
                        te_category.setText(str1[1]);
                        te_category.setSelection(str1[1].length());
                    }

                    // The untranslated prefix is kept apart from the displayed subName so that
                    // saving can rebuild the stored form.
                    name = str1[0];     //父类型名称
                    isGroup = 1;
                } else {
                    finish();
                }

            } else {
                // A plain category shows the "none" label as its parent, and the save handler
                // reads that label as "no parent to check".
                subName = activity.getString(R.string.none_label);
                isGroup = 0;
                String stringCN = new TranslationHelper(activity).translationCategroy(categoryName);
                te_category.setText(stringCN);
                te_category.setSelection(stringCN.length());
            }

            // isSystemRecord picks which icon table iconPosition indexes: 0 means the user-created
            // table, anything else the system table; the chosen icon is published in the shared
            // MyApplication.check.
            if (record == 0) {
                MyApplication.check = Common.NEW_CATEGORY_ICON[iconPosition];
            } else {
                MyApplication.check = Common.SYSTEM_CATEGORY_ICON[iconPosition];
            }
        }

        // Runs after the fields above are set, since it reads subName, iconPosition and isGroup.
        initializeLayout();

        // 保存修改的数据
        tv_save.setOnClickListener(view -> {

            Utils.closeInputMethodManage(activity);

            // This local shadows the name field, so the parent prefix further down has to be read
            // as this.name.
            String name = te_category.getText().toString();
            if (isGroup == 1) {
                // Colons are removed from a child's part because the colon separates parent from
                // child in the stored name; "Lunch:2" becomes "Lunch2".
                name = name.replace(":", "");
            }
            // Shows either the "none" label or the parent set in onCreate or onActivityResult.
            String up_category = te_sub.getText().toString();

            // A name made only of spaces counts as empty.
            if (name == null || name.trim().length() == 0 || name.trim().equals("")) {
                Toast.makeText(activity, activity.getString(R.string.please_enter_category_name), Toast.LENGTH_SHORT).show();
            } else {
                // A match with any other category's full stored name blocks saving. A child is
                // checked with its "parent:" prefix, as it would be stored.
                boolean judg = judgeName(name);
                if (judg) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.category_already_exists));
                    builder.setPositiveButton(activity.getString(R.string.ok_label), (dialogInterface, i) -> {

                    });
                    AlertDialog extrasDialog = builder.create();
                    extrasDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                    extrasDialog.show();

                } else {
                    // Any parent other than the "none" label must still exist under that name for
                    // this income/expense type.
                    if (!up_category.equals(activity.getString(R.string.none_label))) {
                        // 检查上级Category是否存在
                        List<Map<String, Object>> list1 = ExpenseDBHelperUtils.selectCategoryByName(activity, up_category, ex_in);
                        if (list1.size() <= 0) {
                            Toast.makeText(activity, activity.getString(R.string.changing_the_category1), Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    // Re-reads the record so that a category deleted in the meantime is reported
                    // instead of updated.
                    List<Map<String, Object>> list2 = ExpenseDBHelperUtils.selectCategoryById1(activity, _id);
                    if (list2.size() <= 0) {
                        Toast.makeText(activity, activity.getString(R.string.removed_category), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }

                    String finalName = name;
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.changing_the_category))
                            .setPositiveButton(activity.getString(R.string.save_label), (dialogInterface, i) -> {
                                // The static result code is set whether or not the update writes a
                                // row; only the Intent result depends on res.
                                SettingActivity.SETTINGRESULTCODE = 3;
                                if (isGroup == 0) {
                                    long res = ExpenseDBHelperUtils.updateCategory(activity, _id, finalName, iconPosition);
                                    if (res > 0) {
                                        Intent data = new Intent();
                                        data.putExtra("_id", _id);
                                        setResult(3, data);
                                    }
                                } else {
                                    // Rebuilds the stored form from the untranslated prefix, e.g.
                                    // "Food" + ":" + "Lunch2" gives "Food:Lunch2".
                                    long res = ExpenseDBHelperUtils.updateCategory(activity, _id, this.name + ":" + finalName, iconPosition);
                                    if (res > 0) {
                                        Intent data = new Intent();
                                        data.putExtra("_id", _id);
                                        setResult(3, data);
                                    }
                                }

                                // The screen closes after confirmation whether or not the update
                                // reported a row.
                                finish();
                            })
                            .setNegativeButton(activity.getString(R.string.cancel_label), (dialogInterface, i) -> {

                            });
                    AlertDialog extrasDialog = builder.create();
                    extrasDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                    extrasDialog.show();
                }
            }
        });
    }

    /**
     * Called once from onCreate after subName, iconPosition and isGroup are known; binds the
     * parent row, the pager, the page dots and the delete row.
     */
    private void initializeLayout() {
        RelativeLayout re_sub = findViewById(R.id.re_sub);

        te_sub = findViewById(R.id.sub);
        View view1 = findViewById(R.id.point1);
        View view2 = findViewById(R.id.point2);
        View view3 = findViewById(R.id.point3);
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

        viewPager = findViewById(R.id.category_pager);

        // 删除
        RelativeLayout re_delete = findViewById(R.id.re_delete);

        te_sub.setTextColor(textColor);

        ((TextView) findViewById(R.id.line1)).setBackgroundColor(lineColor);
        ((TextView) findViewById(R.id.line2)).setBackgroundColor(lineColor);
        ((TextView) findViewById(R.id.line3)).setBackgroundColor(lineColor);
        ((TextView) findViewById(R.id.te_sub)).setTextColor(textColor1);
        ((TextView) findViewById(R.id.textView52)).setTextColor(textColor1);

        te_sub.setText(subName);

        CategoryViewPagerAdapter adapter = new CategoryViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Integer division by 18 gives the starting page: iconPosition 20 opens page 1, and -1
        // gives 0 and opens the first page.
        viewPager.setCurrentItem(iconPosition / 18);

        // The dots mirror the starting page; any quotient other than 1 or 2 highlights the first
        // dot.
        if (iconPosition / 18 == 1) {
            view1.setBackground(iv_point);
            view2.setBackground(iv_pointSelecte);
            view3.setBackground(iv_point);
        } else if (iconPosition / 18 == 2) {
            view1.setBackground(iv_point);
            view2.setBackground(iv_point);
            view3.setBackground(iv_pointSelecte);
        } else {
            view1.setBackground(iv_pointSelecte);
            view2.setBackground(iv_point);
            view3.setBackground(iv_point);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // position % 3 keeps the index inside the three dots.
                for (int i = 0; i < 3; i++) {
                    if (i == position % 3) {
                        viewList.get(i).setBackground(iv_pointSelecte);
                    } else {
                        viewList.get(i).setBackground(iv_point);
                    }
                }

                // Sent as a local broadcast; the action string has to match the receiving filter
                // exactly, spelling included.
                Intent intent = new Intent();
                intent.setAction("REFRESH_CATEGORY_GRIDVIE");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only a child can change its parent; for a plain category the parent row has no click
        // handler.
        if (isGroup != 0) { // 判断name是否属于大类型
            // 点击上级分类
            re_sub.setOnClickListener((View view) -> {
                Intent intent1 = new Intent();
                intent1.putExtra("ex_in", ex_in);
                // The current parent id goes under the key "categoryID"; the picker answers
                // request 208 with result 207, which onActivityResult handles.
                intent1.putExtra("categoryID", categoryGroupId);
                intent1.setClass(activity, SubCategoryLargeActivity.class);
                activity.startActivityForResult(intent1, 208);
            });
        }

        // 删除
        re_delete.setOnClickListener((View view) -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // isGroup picks the message for a plain category (0) or a child (1).
            builder.setMessage(DialogStrings[isGroup])
                    .setNegativeButton(activity.getString(R.string.cancel_label), (dialogInterface, i) -> {

                    });
            builder.setPositiveButton(activity.getString(R.string.delete_label), (dialogInterface, i) -> {
                // Once confirmed it deletes without a result check, refreshes the widgets and
                // returns result 4 with an empty Intent.
                ExpenseDBHelperUtils.deleteCategory(activity, _id);
                Utils.refreshWidget(activity, true, true, true);
                setResult(4, new Intent());
                finish();
            });
            AlertDialog extrasDialog = builder.create();
            extrasDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
            extrasDialog.show();

        });
    }


    @Override
    public void onGridViewListener(int position) {
        // Stores the global index of the tapped icon; nothing is written to the database until
        // save.
        iconPosition = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the parent picker's answer is handled; a returned categoryID of 0 or less turns the
        // category plain, so save then writes it without a prefix.
        if (requestCode == 208 && resultCode == 207) {
            categoryGroupId = data.getIntExtra("categoryID", 0);
            isGroup = categoryGroupId > 0 ? 1 : 0;
            // The raw returned name becomes the new prefix for save and judgeName; only the
            // displayed label is translated.
            name = data.getStringExtra("categoryName");
            subName = new TranslationHelper(activity).translationCategroyZh(name);
            te_sub.setText(subName);
        }
    }

    /**
     * True if any category except this one already has exactly this name (with the parent prefix
     * for a child). The match is case-sensitive and uses the raw stored names.
     */
    public boolean judgeName(String name) {
        // Candidates exclude this record, so keeping the current name is never reported as a
        // duplicate.
        List<Map<String, Object>> result = ExpenseDBHelperUtils.selectCategoryAllExceptId(activity, _id);
        if (isGroup == 1) {
            // Uses the field, not the parameter, for the prefix; with parent "Food" and input
            // "Lunch" the comparison is against "Food:Lunch".
            name = this.name + ":" + name;
        }

        for (Map<String, Object> map : result) {
            if (((String) map.get("categoryName")).equals(name)) {
                return true;
            }
        }

        return false;
    }


}
