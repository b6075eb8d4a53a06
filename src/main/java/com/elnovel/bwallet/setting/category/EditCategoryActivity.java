/*
 * Lets the user rename, re-icon, re-parent or delete one category record, chosen by the
 * "categoryId" extra. onCreate loads the record, splits a grouped name of the form "parent:child"
 * into a parent label and an editable child, and picks the icon table by isSystemRecord. It then
 * calls initializeLayout, which builds the parent row, a three-page icon pager and the delete row.
 * Icon taps arrive through onGridViewListener and a parent picked in SubCategoryActivity arrives
 * through onActivityResult; both only update fields that the save handler reads later. Save checks
 * the name with judgeName and writes the update with result code 3, while delete returns result
 * code 4.
 */
package com.elnovel.bwallet.setting.category;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EditCategoryActivity extends BaseHomeActivity implements onGridViewClickListener{

    /**
     * Holds this same instance and is used as the Context for resources, dialogs and database
     * calls.
     */
    private Activity activity;

    private TextView title,save;
    private EditText te_category;
    private TextView te_sub;
    /**
     * Page-indicator dots; in dark mode the two drawables are swapped so the selected dot still
     * stands out against the dark background.
     */
    private Drawable iv_pointSelecte,iv_point;
    private int lineColor;

    /**
     * Full stored name of the record, which for a child is "parent:child".
     */
    private String categoryName;
    private int _id;
    /**
     * 1 when the record is handled as a child stored as "parent:child", 0 when top-level; it also
     * indexes DialogStrings and picks the save format.
     */
    private int isGroup;
    /**
     * Stays -1 unless the "categoryGroupId" extra is present or a parent is picked, so only a
     * positive value marks the record as a child.
     */
    private int categoryGroupId = -1;
    private int ex_in;
    /**
     * Index into the icon tables; it also gives the pager page as iconPosition / 18.
     */
    private int iconPosition = -1;

    private int mainColor,textColor,textColor1;
    /**
     * subName is the label shown in the parent row; name is the stored parent part used to rebuild
     * "parent:child" on save.
     */
    private String subName,name;

    /**
     * The three indicator dots in page order, so page index modulo 3 picks a dot.
     */
    private ArrayList<View> viewList = new ArrayList<View>();
    private ViewPager viewPager;

    /**
     * Index 0 is the delete message for a top-level category and index 1 the one for a child,
     * chosen by isGroup.
     */
    private String[] DialogStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_category);

        activity = EditCategoryActivity.this;

        Toolbar toobar = (Toolbar) findViewById(R.id.toolbar);
        toobar.setTitle(activity.getString(R.string.edit_category));
        setSupportActionBar(toobar);

        toobar.setNavigationOnClickListener(v -> {

            EditCategoryActivity.this.finish();

        });

        // Picks the background, text, line colors and dot drawables for light or dark mode before
        // any view is styled.
        if (Utils.isLightMode(activity)) {  // day mode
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
            iv_pointSelecte = ContextCompat.getDrawable(activity, R.drawable.category_page_piont);
            iv_point = ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel);
        }

        title = findViewById(R.id.title);
        save = findViewById(R.id.save);
        save.setText(activity.getString( R.string.SAVE_label));
        save.setTextColor(textColor);
        title.setTextColor(textColor);
        title.setText(activity.getString( R.string.edit_category));
        Utils.setToobarCancel(activity, toobar, Utils.isLightMode(activity));

        RelativeLayout re = findViewById(R.id.re);
        re.setBackgroundColor(mainColor);
        te_category = findViewById(R.id.editText2);
        te_category.setTextColor(textColor);
        DialogStrings = new String[] { activity.getString(R.string.deleting_category), activity.getString(R.string.deleting_category1)};

        ex_in = getIntent().getIntExtra("ex_in", 0);

        _id = getIntent().getIntExtra("categoryId", 0);
        List<Map<String, Object>> list;

        if (getIntent().hasExtra("categoryGroupId")) {
            categoryGroupId = getIntent().getIntExtra("categoryGroupId", 0);
        }

        te_category.setHint(activity.getString(R.string.category_name_label));
        // Only the first returned row is read; an empty or null result closes the activity.
        list = ExpenseDBHelperUtils.selectCategoryById1(activity, _id);

        if (list != null && list.size() > 0) {
            categoryName = (String) list.get(0).get("categoryName");
            iconPosition = (int) list.get(0).get("iconName");
            int isSystemRecord = (int) list.get(0).get("isSystemRecord");


            // Example: stored "Food:Lunch" with categoryGroupId 5 splits into ["Food", "Lunch"],
            // so the parent row shows "Food", the edit field shows "Lunch" and name becomes
            // "Food". A name without a colon gives one part and the activity finishes.
            if (categoryGroupId > 0) {
                String[] categs = categoryName.split(":");
                if (categs.length > 1 ) {
                    // 如果是中文界面, 需进行国际化转换之
                    if (MyApplication.configuration_Language.equals("zh")) {
                        // In Chinese the parent label is read again from the group's own row and
                        // translated, and the edit field is filled from the whole stored name via
                        // translationCategroyZh. If that row is missing, subName stays null and
                        // the field stays empty.
                        List<Map<String, Object>> listCategory = ExpenseDBHelperUtils.selectCategoryById1(activity, categoryGroupId);
                        if (listCategory.size() > 0) {
                            subName = (new TranslationHelper(activity)).translationCategroy((String) listCategory.get(0).get("categoryName"));
                            String edtName = (new TranslationHelper(activity)).translationCategroyZh(categoryName);
                            te_category.setText(edtName);
                            te_category.setSelection(edtName.length());
                        }
                    } else {
                        subName = categs[0];
                        te_category.setText(categs[1]);
                        te_category.setSelection(categs[1].length());
                    }
                    // Set from the raw stored parent in both branches, so a save keeps the stored
                    // parent text, not a translated label.
                    name = categs[0];// 更新
                    isGroup = 1;
                } else {
                    finish();
                }
            } else {
                // A top-level record shows the "none" label as its parent, which the save handler
                // treats as "no parent".
                subName = activity.getString(R.string.none_label);
                isGroup = 0;

                String editName = (new TranslationHelper(activity)).translationCategroy(categoryName);
                te_category.setText(editName);

                te_category.setSelection(editName.length());
            }
            // User-created and system records use separate icon tables, so iconPosition must lie
            // within the matching table; the chosen value is published in the static
            // MyApplication.check.
            if (isSystemRecord == 0) {
                MyApplication.check = Common.NEW_CATEGORY_ICON[iconPosition].longValue();
            } else {
                MyApplication.check = Common.SYSTEM_CATEGORY_ICON[iconPosition].longValue();
            }
        } else {
            // finish() only schedules closing, so the rest of onCreate still runs with the default
            // field values.
            finish();
        }

        // Must run before any save click, because te_sub is only assigned inside initializeLayout.
        initializeLayout();

        save.setOnClickListener(v -> {
            String ca_name = te_category.getText().toString();
            if (isGroup == 1)
                ca_name = ca_name.replace(":", "");
            // The parent label currently shown, which may have been changed through
            // onActivityResult.
            String grade = te_sub.getText().toString();
            if (ca_name == null || ca_name.trim().length() == 0 || ca_name.trim().equals("")) {
                Toast.makeText(activity,activity.getString( R.string.please_enter_category_name), Toast.LENGTH_SHORT).show();
            } else {
                // The duplicate check compares the name as it will be stored against the full
                // stored names of every other category. A grouped child is stored as
                // "parent:child", so it is checked in that same form.
                if (judgeName(isGroup == 1 ? name + ":" + ca_name : ca_name)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.category_already_exists));
                    builder.setPositiveButton(activity.getString(R.string.ok_label), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    builder.create().show();
                } else if (!grade.equals(activity.getString(R.string.none_label)) && ExpenseDBHelperUtils.selectCategoryByName(activity, grade, ex_in).size() < 1) {
                    Toast.makeText(activity, activity.getString(R.string.changing_the_category1), Toast.LENGTH_SHORT).show();
                } else {
                    // The record is looked up again because it may have been removed since the
                    // screen opened; in that case the user is told and the screen closes.
                    if (ExpenseDBHelperUtils.selectCategoryById1(activity, _id).size() > 0) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        final String finalCa_name = ca_name;
                        builder.setMessage(activity.getString(R.string.changing_the_category))
                                .setPositiveButton(activity.getString(R.string.save_label), (dialog1, arg1) -> {
                                    // The settings screen code is set before the update, whatever
                                    // its outcome.
                                    SettingActivity.SETTINGRESULTCODE = 3;
                                    // isGroup is read when the dialog is confirmed, so a parent
                                    // picked meanwhile switches the save to the "parent:child"
                                    // form.
                                    if (isGroup == 0) {
                                        long row = ExpenseDBHelperUtils.updateCategory(activity, _id, finalCa_name, iconPosition);
                                        // 修改成功
                                        if (row > 0) {
                                            Intent intent = new Intent();
                                            intent.putExtra("_id", _id);
                                            setResult(3, intent);
                                        }
                                    } else {
                                        long row = ExpenseDBHelperUtils.updateCategory(activity, _id, name + ":" + finalCa_name, iconPosition);
                                        // 修改成功
                                        if (row > 0) {
                                            Intent intent = new Intent();
                                            intent.putExtra("_id", _id);
                                            setResult(3, intent);
                                        }
                                    }
                                    // The activity closes even when no row was updated, and then
                                    // no result intent is set.
                                    EditCategoryActivity.this.finish();
                                }).setNegativeButton(activity.getString(R.string.cancel_label), (dialog1, arg1) -> {
                            // User cancelled the dialog
                        });
                        // Create the AlertDialog object and show it
                        builder.create().show();
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.removed_category), Toast.LENGTH_SHORT).show();
                        EditCategoryActivity.this.finish();
                    }
                }
            }
        });
    }

    /**
     * Binds the parent, pager and delete rows and relies on subName, iconPosition and isGroup
     * having been set by onCreate.
     */
    private void initializeLayout() {
        RelativeLayout re_sub = findViewById(R.id.re_sub);
        te_sub = findViewById(R.id.sub);
        View point1 = findViewById(R.id.point1);
        View point2 = findViewById(R.id.point2);
        View point3 = findViewById(R.id.point3);
        viewList.add(point1);
        viewList.add(point2);
        viewList.add(point3);
        viewPager = (ViewPager) findViewById(R.id.category_pager);

        RelativeLayout re_delete = findViewById(R.id.re_delete);
        te_sub.setTextColor(textColor);
        TextView line1 = findViewById(R.id.line1);
        TextView line2 = findViewById(R.id.line2);
        TextView line3 = findViewById(R.id.line3);
        line1.setBackgroundColor(lineColor);
        line2.setBackgroundColor(lineColor);
        line3.setBackgroundColor(lineColor);

        TextView te_name = findViewById(R.id.te_sub);
        te_name.setTextColor(textColor1);
        TextView te_edit = findViewById(R.id.textView52);
        te_edit.setTextColor(textColor1);

        te_sub.setText(subName);
        CategoryViewPagerAdapter adapter = new CategoryViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Each page holds 18 icons; for example iconPosition 40 gives page 2 and the third dot.
        // With iconPosition -1, Java integer division gives 0, so the first page and dot are used.
        viewPager.setCurrentItem(iconPosition / 18);

        // 选中
        if (iconPosition / 18 == 2) {
            point1.setBackground(iv_point);
            point2.setBackground(iv_point);
            point3.setBackground(iv_pointSelecte);
        } else if (iconPosition / 18 == 1) {
            point1.setBackground(iv_point);
            point2.setBackground(iv_pointSelecte);
            point3.setBackground(iv_point);
        } else {
            point1.setBackground(iv_pointSelecte);
            point2.setBackground(iv_point);
            point3.setBackground(iv_point);
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Marks the dot for the new page and clears the others.
                for (int i = 0; i < 3; i++) {
                    if (i == arg0 % 3) {
                        viewList.get(i).setBackground(iv_pointSelecte);
                    } else {
                        viewList.get(i).setBackground(iv_point);
                    }
                }
                // Sends a local broadcast with action "REFRESH_CATEGORY_GRIDVIE" inside this
                // process on every page change, so registered grids can redraw their selection.
                Intent category_grid = new Intent();
                category_grid.setAction("REFRESH_CATEGORY_GRIDVIE");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(category_grid);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        // Only a child record gets a clickable parent row, so a top-level category cannot be given
        // a parent from this screen.
        if (isGroup != 0) {
            re_sub.setOnClickListener(v -> {
                Intent inent = new Intent();
                inent.putExtra("ex_in", ex_in);
                inent.putExtra("categoryID", categoryGroupId);
                inent.setClass(activity, SubCategoryActivity.class);
                // Request code 208 is matched in onActivityResult together with result code 207.
                startActivityForResult(inent, 208);

            });
        }

        re_delete.setOnClickListener(v -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // isGroup picks the message, 0 for a top-level category and 1 for a child.
            builder.setMessage(DialogStrings[isGroup])
                    .setNegativeButton(activity.getString(R.string.cancel_label), (dialog, which) -> {
                    });
            builder.setPositiveButton(activity.getString(R.string.delete_label), (dialog, which) -> {
                // Deletes the record, refreshes the home-screen widgets, and returns result code 4
                // with an empty intent.
                ExpenseDBHelperUtils.deleteCategory(activity, _id);
                Utils.refreshWidget(activity, true, true, true);

                setResult(4, new Intent());
                EditCategoryActivity.this.finish();
            });
            builder.create().show();
        });
    }

    @Override
    public void onGridViewListener(int position) {
        // Only records the tapped position; it is written to the database when the user saves.
        this.iconPosition = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 207 for request 208 is handled, and other results leave the fields
        // unchanged.
        if (requestCode == 208 && resultCode == 207) {
            categoryGroupId = data.getIntExtra("categoryID", 0);
            // A positive returned id marks the record as a child; name takes the returned parent
            // name for the save format and subName its translated label.
            isGroup = categoryGroupId > 0 ? 1 : 0;
            name = data.getStringExtra("categoryName");
            subName = (new TranslationHelper(activity)).translationCategroyZh(name);
            Log.e("Tag", "qqq::::" + subName);

            te_sub.setText(subName);

        }
    }

    /**
     * Scans every other category for an exact, case-sensitive match and returns true on the first
     * one, or false for an empty list. Example: while editing id 7, a value of "Food:Lunch"
     * returns true if id 9 is stored as "Food:Lunch".
     */
    public boolean judgeName(String name) {
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectCategoryAllExceptId(this, _id);
        for (Map<String, Object> map : list) {
            if (((String) map.get("categoryName")).equals(name)) {
                return true;
            }
        }
        return false;

    }


}
