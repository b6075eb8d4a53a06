/*
 * Creates a new expense or income category: the user types a name, picks an icon from a paged grid
 * and may pick a parent category on a separate screen before saving. The icon grid reports taps
 * through onGridViewListener, and the parent picker returns through onActivityResult (request 208,
 * result 207); both only store state that the save handler reads later. Save strips colons,
 * rejects blank names, rejects names that clash with an existing category of the same type,
 * requires an icon, then inserts the row. On success it returns result 210 with the new id and
 * stored name; back returns 214 with the typed text.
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
import com.elnovel.bwallet.setting.category.CategoryViewPagerAdapter;
import com.elnovel.bwallet.setting.category.SubCategoryActivity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Icon grid pages report the chosen icon through onGridViewListener, which is why this screen is
 * the grid's click listener.
 */
public class CreateCategoryLargeActivity extends BaseLargeActivity implements onGridViewClickListener {
    private EditText te_category;
    private TextView te_sub;
    /**
     * The three page-indicator dots; onPageSelected lights the dot at index page % 3.
     */
    private ArrayList<View> viewList = new ArrayList<>();

    /**
     * Dot backgrounds for the current and other pages; in dark mode the two drawables trade roles
     * compared with light mode.
     */
    private Drawable iv_point, iv_pointSelecte;
    /**
     * Stays -1 until a parent is picked; while it is -1 the save handler stores a top-level name
     * with no parent prefix.
     */
    private int categoryID = -1;
    private int ex_in;

    /**
     * -1 means no icon has been tapped yet, and save refuses to insert in that state.
     */
    private int iconPosition = -1;
    private int textColor;
    private Activity activity;
    /**
     * Untranslated parent category name from the picker, used as the prefix in "parent:child".
     */
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_create_category_large);
        ImageView cancel = findViewById(R.id.iv_cancel);
        cancel.setOnClickListener(v -> {
            onBackPressed();
        });
        int color_default;
        int color_line;
        Drawable drawable_cancel;
        if (Utils.isLightMode(activity))
        {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            color_default = ContextCompat.getColor(activity, R.color.text_black2);
            color_line = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            iv_pointSelecte = ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel);
            iv_point = ContextCompat.getDrawable(activity, R.drawable.category_page_piont);
            drawable_cancel = ContextCompat.getDrawable(activity, R.drawable.cancel);
        }else {

            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            color_default = ContextCompat.getColor(activity, R.color.dark_text1);
            color_line = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            iv_pointSelecte = ContextCompat.getDrawable(activity, R.drawable.category_page_piont);
            iv_point = ContextCompat.getDrawable(activity, R.drawable.category_page_point_sel);
            drawable_cancel = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        cancel.setImageDrawable(drawable_cancel);
        TextView save = findViewById(R.id.save);
        TextView title = findViewById(R.id.title);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        save.setTextColor( textColor);
        title.setTextColor(textColor);
        TextView line = findViewById(R.id.line);
        TextView line1 = findViewById(R.id.line1);
        line.setBackgroundColor(color_line);
        line1.setBackgroundColor(color_line);
        TextView te_sub_text = findViewById(R.id.te_sub_text);
        TextView textView52 = findViewById(R.id.textView52);
        te_sub_text.setTextColor(color_default);
        textView52.setTextColor(color_default);
        MyApplication.check = 0;

        // 0 selects the expense title; any other value selects the income title, and the value is
        // stored with the new row.
        ex_in = getIntent().getIntExtra("ex_in", 0);
        String categroyName = getIntent().getStringExtra("cate_name");

        if (ex_in == 0) {
            title.setText(activity.getString(R.string.new_expense_category));
        } else {
            title.setText(activity.getString(R.string.new_income_category));
        }
        te_category = findViewById(R.id.editText2);
        te_category.setHint(activity.getString(R.string.category_name_label));
        te_category.requestFocus();
        te_category.setTextColor( textColor);
        // An optional name from the caller prefills the field, with the cursor placed at its end.
        if (categroyName != null) {
            te_category.setText(categroyName);
            te_category.setSelection(categroyName.length());
        }
        initializeLayout();

        save.setOnClickListener(v -> {
            Utils.closeInputMethodManage(activity);
            // ':' separates parent and child in stored names, so it is removed from the typed
            // text: "Food:Lunch" becomes "FoodLunch".
            String name_str = te_category.getText().toString().replace(":", "");
            // The text is trimmed before the check, so a name of only spaces, such as "   ",
            // counts as empty.
            if (name_str == null || name_str.trim().length() == 0 || name_str.trim().equals("")) {
                Toast.makeText(activity, activity.getString(R.string.please_enter_category_name), Toast.LENGTH_SHORT).show();
            } else {
                List<Map<String, Object>> mList = ExpenseDBHelperUtils.selectCategoryType(activity);
                // comparisonName does its own filtering on ex_in, so the list passed in can hold
                // both types.
                boolean results = comparisonName(name_str.trim(), mList);
                if (!results) {
                    final AlertDialog.Builder build = new AlertDialog.Builder(activity);
                    build.setMessage(activity.getString(R.string.category_already_exists));
                    build.setPositiveButton(activity.getString(R.string.ok_label),
                            (arg0, arg1) -> {
                            });
                    AlertDialog alert = build.create();
                    alert.show();
                } else {
                    // The icon is checked after the duplicate check, so a duplicate name shows the
                    // dialog even when no icon is chosen.
                    if (iconPosition == -1) {
                        Toast.makeText(activity, activity.getString(R.string.please_choose_an_icon), Toast.LENGTH_SHORT).show();
                    } else {
                        String name_str_final;
                        // With a parent, the name is stored as "parent:child": parent "Food" and
                        // typed " Lunch " give "Food:Lunch".
                        if (categoryID == -1)//Create a level one classification.
                        {
                            name_str_final = name_str.trim();
                        } else {
                            name_str_final = name_str.trim();
                            if (name != null) {
                                name_str_final = name + ":" + name_str_final;
                            }
                        }
                        FirebaseAnalytics.getInstance(activity).logEvent("category_new_amount", null);
                        long category_id = ExpenseDBHelperUtils.insertCategory(activity, name_str_final, ex_in, 0, iconPosition, 0, 0,
                                System.currentTimeMillis(), 0);
                        // The id returned by insertCategory is taken as valid only when it is
                        // above 0; otherwise an error toast appears and the screen stays open.
                        if (category_id > 0) {
                            Intent i = new Intent();
                            i.putExtra("ex_in", ex_in);
                            i.putExtra("categoryId", (int) category_id);
                            i.putExtra("categoryName", name_str_final);
                            // Result 210 carries categoryId as an int and the full stored name;
                            // CreatePayeeLargeActivity reads these same extras on result 210.
                            setResult(210, i);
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
        final View point1 = findViewById(R.id.point1);
        final View point2 = findViewById(R.id.point2);
        final View point3 = findViewById(R.id.point3);
        te_sub.setTextColor( textColor);
        viewList.add(point1);
        viewList.add(point2);
        viewList.add(point3);
        ViewPager category_pager = findViewById(R.id.category_pager);
        point1.setBackground(iv_pointSelecte);
        point2.setBackground(iv_point);
        point3.setBackground(iv_point);
        category_pager.setAdapter(new CategoryViewPagerAdapter(getSupportFragmentManager()));
        category_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Dot i is lit when i equals position % 3: page 4 lights dot 1.
                for (int i = 0; i < 3; i++) {
                    if (i == position % 3) {
                        viewList.get(i).setBackground(iv_pointSelecte);
                    } else {
                        viewList.get(i).setBackground(iv_point);
                    }
                }
                Intent mIntent = new Intent();
                // Local broadcast to any receiver registered for this action, sent on every page
                // change.
                mIntent.setAction("REFRESH_CATEGORY_GRIDVIE");
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the tablet or phone sub-category picker with the current type and parent id, using
        // request code 208, which onActivityResult matches.
        re_sub.setOnClickListener(v -> {
            Utils.closeInputMethodManage(activity);
            Intent intent = new Intent();
            intent.putExtra("ex_in", ex_in);
            intent.putExtra("categoryID", categoryID);
            if (Utils.isTablet(activity)) {
                intent.setClass(activity, SubCategoryLargeActivity.class);
            } else {
                intent.setClass(activity, SubCategoryActivity.class);
            }
            activity.startActivityForResult(intent, 208);
        });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 208 with result 207 updates the parent; any other result leaves the parent
        // choice unchanged.
        if (requestCode == 208) {
            if (resultCode == 207) {
                String categoryName = data.getStringExtra("categoryName");
                // The raw name is kept for the stored prefix; translation applies only to the
                // label when the language setting contains "zh".
                name = categoryName;
                categoryID = data.getIntExtra("categoryID", -1);
                if (MyApplication.configuration_Language.contains("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(activity);
                    categoryName = translationHelper.translationCategroyZh(categoryName);
                }
                te_sub.setText(categoryName);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Result 214 returns the trimmed typed name, even when it is empty.
        intent.putExtra("name", te_category.getText().toString().trim());
        setResult(214, intent);
        Utils.closeInputMethodManage(activity);
        super.onBackPressed();
    }

    /**
     * Returns false when any existing category of the current type has the name as its first or
     * second ':' segment. With "Food:Lunch" of type 0 and ex_in 0, both "Food" and "Lunch" give
     * false; segments after the second are not compared. Each map needs a String categoryName and
     * an Integer categoryType.
     */
    public boolean comparisonName(String name, List<Map<String, Object>> mList) {
        boolean results = true;
        for (Map<String, Object> mMap : mList) {
            String name_select = (String) mMap.get("categoryName");
            int ex_in1 = (int) mMap.get("categoryType");
            String[] names = name_select.split(":");
            if (names[0].equals(name) && ex_in == ex_in1) {
                results = false;
            }
            if (names.length > 1 && ex_in == ex_in1 && names[1].equals(name)) {
                results = false;
            }
        }
        return results;
    }

    @Override
    public void onGridViewListener(int iconPosition) {
        this.iconPosition = iconPosition;
    }

}
