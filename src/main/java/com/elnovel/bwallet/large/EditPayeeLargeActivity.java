/*
 * Edits one payee. onCreate loads the record from the "_id" extra, fills in the name, category and
 * note, and shows the keyboard, while onClick dispatches taps on save, delete and the category
 * row. A category picked in the chooser returns through onActivityResult and updates the
 * categoryId and labels that save later uses. Save rejects an empty or duplicate name, then after
 * confirmation unlinks the payee's transactions and writes the new values, finishing with result 5
 * when the update reports a row. Delete removes the payee and its transaction links and finishes
 * with result 6.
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

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.setting.SettingActivity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class EditPayeeLargeActivity extends BaseLargeActivity implements View.OnClickListener {

    private Activity activity;
    private EditText payeeName;
    private EditText te_note;
    private TextView te_category;

    /**
     * Income/expense type read from the payee's categoryType; it picks the title and is passed to
     * the category chooser.
     */
    private int ex_in = 0;
    /**
     * Stored category name, kept untranslated for the chooser's default.
     */
    private String categoryNameE;
    /**
     * Category the payee will be saved under; save only goes ahead when it is above 0.
     */
    private int categoryId;
    private int _id;
    private String payeeMemoE;
    /**
     * Category label as displayed; in Chinese it is the translated form of categoryNameE.
     */
    private String cname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.acitivty_edit_payee_large);

        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(view -> onBackPressed());


        int textColor;
        int textColor1;
        int lineColor;
        Drawable drawable1;
        Drawable drawable2;
        Drawable iv_cancelDrawable;
        // textColor becomes the background of the re_de row rather than a text colour; textColor1
        // colours the text.
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.white);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black1);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_light);
            drawable1 = ContextCompat.getDrawable(activity, R.drawable.category);
            drawable2 = ContextCompat.getDrawable(activity, R.drawable.note);
            iv_cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_theme1);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text);
            lineColor = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
            drawable1 = ContextCompat.getDrawable(activity, R.drawable.dark_icon_category);
            drawable2 = ContextCompat.getDrawable(activity, R.drawable.dark_note);
            iv_cancelDrawable = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        iv_cancel.setImageDrawable(iv_cancelDrawable);

        TextView tv_save = findViewById(R.id.save);
        tv_save.setOnClickListener(this);
        tv_save.setText(activity.getResources().getString(R.string.SAVE_label));
        TextView title = findViewById(R.id.title);

        title.setTextColor(textColor1);
        tv_save.setTextColor(textColor1);
        payeeName = findViewById(R.id.editText2);
        payeeName.setTextColor(textColor1);

        ((ImageView) findViewById(R.id.imageView4)).setImageDrawable(drawable1);
        ((ImageView) findViewById(R.id.imageView5)).setImageDrawable(drawable2);

        ((TextView) findViewById(R.id.te_category)).setTextColor(textColor1);
        ((EditText) findViewById(R.id.te_note)).setTextColor(textColor1);


        View view2 = findViewById(R.id.line2);
        View view3 = findViewById(R.id.line3);
        view2.setBackgroundColor(lineColor);
        view3.setBackgroundColor(lineColor);

        RelativeLayout re_de = findViewById(R.id.re_de);
        re_de.setBackgroundColor(textColor);

        // 删除
        RelativeLayout re_delete = findViewById(R.id.re_delete);
        re_delete.setOnClickListener(this);

        Intent intent = getIntent();
        _id = intent.getIntExtra("_id", 0);
        // Row 0 is read without a size check, so the "_id" extra must name an existing payee.
        List<Map<String, Object>> list = ExpenseDBHelperUtils.selectPayeeById(activity, _id);
        String name = (String) list.get(0).get("name");
        ex_in = (int) list.get(0).get("categoryType");
        payeeMemoE = (String) list.get(0).get("memo");
        categoryId = (int) list.get(0).get("categoryId");
        categoryNameE = (String) list.get(0).get("categoryName");
        cname = categoryNameE;

        payeeName.setHint(activity.getString(R.string.payee_name));
        payeeName.setText(name);

        // Type 0 selects one title string and any other type selects the second.
        if (ex_in == 0) {
            title.setText(activity.getResources().getString(R.string.payee_label2));
        } else {
            title.setText(activity.getResources().getString(R.string.payee_label3));
        }

        // The keyboard opened here is closed in onClick and onBackPressed.
        Utils.showInputMethodManage(activity, payeeName);

        initializeLayout();
    }

    /**
     * Called at the end of onCreate, after cname and payeeMemoE have been loaded.
     */
    private void initializeLayout() {
        // 分类
        RelativeLayout re_category = findViewById(R.id.re_category);
        te_category = findViewById(R.id.te_category);
        te_note = findViewById(R.id.te_note);


        re_category.setOnClickListener(this);

        // Only the displayed cname is translated; categoryNameE stays raw.
        if (MyApplication.configuration_Language.equals("zh")) {
            TranslationHelper translationHelper = new TranslationHelper(activity);
            cname = translationHelper.translationCategroyZh(cname);
        }
        te_category.setText(cname);

        te_note.setText(payeeMemoE);
    }


    @Override
    public void onClick(View view) {

        // Closes the keyboard on every tap before dispatching on the view id.
        Utils.closeInputMethodManage(activity);

        int viewId = view.getId();

        if (viewId == R.id.save) {
            // Trimmed before the checks, so surrounding spaces are never saved and a blank name is
            // rejected.
            String name = payeeName.getText().toString().trim();
            String note = te_note.getText().toString().trim();
            if (name == null || name.trim().length() == 0 || name.trim().equals("")) {
                Toast.makeText(activity, activity.getString(R.string.please_enter_payee_name), Toast.LENGTH_SHORT).show();
                return;
            } else {
                // A duplicate is the same name in the currently chosen category, held by another
                // payee.
                boolean judgment = judgMentPayee(name, categoryId);
                if (judgment) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(activity.getString(R.string.payee_already_exists));
                    builder.setPositiveButton(activity.getString(R.string.ok_label), (dialogInterface, i) -> {

                    });
                    AlertDialog extrasDialog = builder.create();
                    extrasDialog.show();
                    extrasDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
                    return;
                }
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(activity.getString(R.string.changing_the_payee))
                    .setPositiveButton(activity.getString(R.string.menu_save), (dialog, id) -> {
                        // With no category above 0, confirming closes the dialog without saving
                        // anything.
                        if (categoryId > 0) {
                            // 解除transaction和该收款人的关系
                            List<Map<String, Object>> transactionList = ExpenseDBHelperUtils.selectTransactionByPayee(activity, _id);

                            for (Map<String, Object> transactioonItem : transactionList) {
                                String uuid = (String) transactioonItem.get("uuid");
                                int transaction_id = (int) transactioonItem.get("_id");
                                ExpenseDBHelperUtils.deleteTransactionSplitChildById(activity, uuid);
                                ExpenseDBHelperUtils.updateTransactionP(activity, transaction_id, 0);
                            }

                            // The result is set and the screen closes only when the update reports
                            // a row; the widgets refresh either way.
                            long cid = ExpenseDBHelperUtils.updatePayee(activity, _id, name, note, categoryId);
                            Utils.refreshWidget(activity, true, true, true);
                            if (cid > 0) {
                                SettingActivity.SETTINGRESULTCODE = 3;
                                setResult(5, new Intent());
                                finish();
                            }
                        }
                    }).setNegativeButton(activity.getString(R.string.cancel_label), (dialog, id) -> {

            });
            AlertDialog extrasDialog = builder.create();
            extrasDialog.show();
            extrasDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);

        } else if (viewId == R.id.re_delete) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
            builder1.setMessage(activity.getString(R.string.delete_payee_label))
                    .setPositiveButton(activity.getString(R.string.delete_label), (dialog, id) -> {
                        // The payee row is removed first, then its links from transactions;
                        // nothing is checked, so the screen always closes with result 6.
                        ExpenseDBHelperUtils.deletePayee(activity, _id);
                        ExpenseDBHelperUtils.deletePayeeToTransaction(activity, _id);
                        Utils.refreshWidget(activity, true, true, true);
                        SettingActivity.SETTINGRESULTCODE = 3;
                        setResult(6, new Intent());
                        finish();
                    }).setNegativeButton(activity.getString(R.string.cancel_label), (dialog, id) -> {

            });
            AlertDialog extrasDialog1 = builder1.create();
            extrasDialog1.show();
            extrasDialog1.getWindow().setWindowAnimations(R.style.NoAnimationDialog);

        } else if (viewId == R.id.re_category) {
            Intent intent = new Intent();
            intent.putExtra("ex_in", ex_in);
            // The chooser gets the raw name and id to mark the current choice; it answers request
            // 1 with result 210.
            intent.putExtra("defaultCategory", categoryNameE);
            intent.putExtra("defaultCategoryId", categoryId);
            intent.setClass(activity, ChooseCategoryLargeActivity.class);
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result code leaves the category unchanged.
        if (requestCode == 1 && resultCode == 210) {
            int categoryId = data.getIntExtra("categoryId", 0);
            cname = data.getStringExtra("categoryName");
            // The raw name goes to categoryNameE for the next chooser launch; cname is translated
            // for display only in Chinese.
            categoryNameE = cname;
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                cname = translationHelper.translationCategroyZh(cname);
            }

            // Needed because the local categoryId shadows the field.
            this.categoryId = categoryId;
            te_category.setText(cname);
        }
    }

    /**
     * True when the name is taken in this category by another payee. An empty result, or exactly
     * one row that is this payee, counts as free: a single row with _id 7 while editing payee 7
     * gives false, while any two rows give true even if one of them is this payee.
     */
    public boolean judgMentPayee(String payeeName, int categoryId) {
        List<Map<String, Object>> list = ExpenseDBHelperUtils.checkPayeeByNameAndCaegory(activity, payeeName, categoryId);

        boolean state = true;
        if (list.size() > 0) {
            if (list.size() == 1 && Integer.parseInt(list.get(0).get("_id").toString()) == _id) {
                state = false;
            }
        } else {
            state = false;
        }

        return state;
    }


    @Override
    public void onBackPressed() {
        Utils.closeInputMethodManage(activity);
        super.onBackPressed();
    }
}
