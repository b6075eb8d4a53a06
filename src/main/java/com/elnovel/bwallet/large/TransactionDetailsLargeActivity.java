/*
 * Shows one transaction loaded from the database by the "_id" extra, themed for light or dark
 * mode, and lets the user toggle its cleared state, delete it after a confirmation dialog, open an
 * editor or open its photo. onCreate reads the row and account list on the main thread. Two
 * single-thread executors look up split children and decode the photo off that thread, then hand
 * results back through runOnUiThread and the handler. The caller gets a result code: 1 asks for a
 * reload, 2 is passed on from the editor, 3 reports a deletion with its uuid and date, and 4 means
 * nothing changed. The isClickClear flag ties the clear toggle and editor result 3 to the code
 * chosen on back press.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.transaction.EditTransactionActivity;
import com.elnovel.bwallet.transaction.PhotoDetailsActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TransactionDetailsLargeActivity extends BaseLargeActivity implements View.OnClickListener {
    private Activity activity;
    private TextView clear, te_category, te_clear;
    /**
     * Cleared flag from the row; 1 means cleared and any other value is shown as uncleared.
     * onClick flips it between 0 and 1 and writes it back.
     */
    private int isClear;
    private long dateTime;
    private int _id;
    /**
     * Set when the cleared state is toggled or the editor returns result 3, so onBackPressed
     * reports 1 instead of 4.
     */
    private boolean isClickClear;
    /**
     * Row key shared with split children; it finds them for the category label and deletes them
     * along with the parent.
     */
    private String uuid;
    /**
     * One executor runs the split child lookup and the other decodes the photo, so these tasks
     * never wait on each other.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private ExecutorService executbitMap = Executors.newSingleThreadExecutor();
    /**
     * When either count is above zero the transaction belongs to a bill. That picks the bill
     * editor, hides the recurring row and changes the widget refresh flags on delete.
     */
    private int transactionHasBillItem;
    private int transactionHasBillRule;
    private RelativeLayout re_photo_iv;
    private ImageView imageView;
    private String IMAGE_HEAD_FILE_PATH;
    /**
     * Written on the decode thread and read by the handler on the main thread only after message 1
     * is sent.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activtiy_transaction_details_large);
        TextView titleName = findViewById(R.id.title);
        ImageView edit = findViewById(R.id.edit);
        ImageView delete = findViewById(R.id.delete);
        ImageView dismis = findViewById(R.id.iv_cancel);
        dismis.setOnClickListener(view -> onBackPressed());
        // The default is the field's current value, which is 0 on a new instance.
        _id = getIntent().getIntExtra("_id", _id);
        String name = getIntent().getStringExtra("name");

        RelativeLayout clearBtn = findViewById(R.id.re_clear);
        clearBtn.setOnClickListener(this);

        clear = findViewById(R.id.clear);
        te_category = findViewById(R.id.category);
        TextView tv_cash = findViewById(R.id.textView54);
        te_clear = findViewById(R.id.textView55);
        TextView te_form = findViewById(R.id.te_form);
        TextView tv_account = findViewById(R.id.textView59);

        TextView te_to = findViewById(R.id.te_to);
        TextView tv_to_account = findViewById(R.id.textView60);
        TextView tv_date = findViewById(R.id.textView61);
        TextView tv_reccur = findViewById(R.id.textView62);
        TextView tv_notes = findViewById(R.id.note);
        TextView tv_checkname = findViewById(R.id.textView63);
        imageView = findViewById(R.id.imageView13);
        RelativeLayout re = findViewById(R.id.re2);
        re_photo_iv = findViewById(R.id.re_photo_iv);

        // Directory that the row's photoName is appended to when the photo file is looked up.
        IMAGE_HEAD_FILE_PATH = activity.getExternalFilesDir(null) + "/bWallet/Images/";
        // Makes the photo view a square whose side is MyApplication.widthPixels; for example, 1080
        // gives 1080 by 1080.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = MyApplication.widthPixels;
        layoutParams.height = MyApplication.widthPixels;
        imageView.setLayoutParams(layoutParams);

        Drawable edit_iv, delete_iv, cancel_iv;
        int title_color, context_color, grid_color;
        // Icons and the three text and divider colors are chosen once here, then applied to the
        // views below.
        if (Utils.isLightMode(activity)) {
            edit_iv = ContextCompat.getDrawable(activity, R.drawable.edit);
            delete_iv = ContextCompat.getDrawable(activity, R.drawable.delete);
            cancel_iv = ContextCompat.getDrawable(activity, R.drawable.cancel);
            title_color = ContextCompat.getColor(activity, R.color.text_black1);
            context_color = ContextCompat.getColor(activity, R.color.text_black2);
            grid_color = ContextCompat.getColor(activity, R.color.chart_list_line_light);
        } else {
            edit_iv = ContextCompat.getDrawable(activity, R.drawable.dark_edit);
            delete_iv = ContextCompat.getDrawable(activity, R.drawable.dark_delete);
            cancel_iv = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
            title_color = ContextCompat.getColor(activity, R.color.dark_text);
            context_color = ContextCompat.getColor(activity, R.color.dark_text1);
            grid_color = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
        }
        dismis.setImageDrawable(cancel_iv);
        findViewById(R.id.view1).setBackgroundColor(grid_color);
        findViewById(R.id.view3).setBackgroundColor(grid_color);
        TextView te_cashs = findViewById(R.id.textView);
        // This local hides the te_clear field for the rest of onCreate, so the field holding the
        // cleared status is reached as this.te_clear.
        TextView te_clear = findViewById(R.id.textView1);
        TextView te_dates = findViewById(R.id.textView2);
        TextView te_notes = findViewById(R.id.textView3);
        te_category.setTextColor(context_color);
        this.te_clear.setTextColor(context_color);
        te_form.setTextColor(context_color);
        tv_account.setTextColor(title_color);
        tv_to_account.setTextColor(title_color);
        te_cashs.setTextColor(context_color);
        te_clear.setTextColor(context_color);
        tv_reccur.setTextColor(title_color);
        te_dates.setTextColor(context_color);
        te_notes.setTextColor(context_color);
        tv_date.setTextColor(title_color);
        tv_checkname.setTextColor(title_color);
        tv_notes.setTextColor(title_color);
        titleName.setTextColor(title_color);
        titleName.setText(name);
        edit.setImageDrawable(edit_iv);
        delete.setImageDrawable(delete_iv);
        edit.setOnClickListener(this);
        delete.setOnClickListener(this);

        String[] strings = activity.getResources().getStringArray(R.array.transaction_recurring);
        // Only the first row is read. The query must return at least one row, or get(0) throws
        // IndexOutOfBoundsException.
        List<Map<String, Object>> transactionList = ExpenseDBHelperUtils.selectTransactionByID(activity, _id);
        List<Map<String, Object>> accountList = ExpenseDBHelperUtils.selectAccount(activity);
        int type = (int) transactionList.get(0).get("parTransaction");
        uuid = transactionList.get(0).get("uuid").toString();
        // 0, 2 and -1 (split) are expenses, 1 is income, 4 is a transfer
        if (type == 0 || type == 2 || type == -1) {
            // The loop has no break, so if several accounts matched, the last would win. With no
            // match the account labels keep their layout text.
            for (Map<String, Object> map : accountList) {
                if ((int) map.get("_id") == (int) transactionList.get(0).get("expenseAccount")) {
                    te_form.setText(activity.getResources().getString(R.string.Account));
                    tv_account.setText(map.get("accName").toString());
                }
            }
            // The currency sign is picked from Common.CURRENCY_SIGN by
            // MyApplication.currencyValue, so that value must be a valid index.
            tv_cash.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(transactionList.get(0).get("amount").toString()));
            tv_cash.setTextColor(activity.getResources().getColor(R.color.expense_red));

            // A split's category label is filled in later by splitCategoryChild, because its
            // children are read on a background thread.
            if (type == -1) {
                splitCategoryChild();
            } else {
                String categoryName = (String) transactionList.get(0).get("categoryName");
                // Category names are translated for display only when the configured language is
                // exactly "zh"; otherwise the stored name is shown.
                if (MyApplication.configuration_Language.equals("zh")) {
                    categoryName=new TranslationHelper(activity).translationCategroyZh(categoryName);
                }
                te_category.setText(categoryName);
            }
        } else if (type == 1) {
            for (Map<String, Object> map : accountList) {
                if ((int) map.get("_id") == (int) transactionList.get(0).get("incomeAccount")) {
                    te_form.setText(activity.getResources().getString(R.string.Account));
                    tv_account.setText(map.get("accName").toString());
                }
            }
            tv_cash.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(transactionList.get(0).get("amount").toString()));
            tv_cash.setTextColor(activity.getResources().getColor(R.color.income_green));

            String categoryName = (String) transactionList.get(0).get("categoryName");
            if (MyApplication.configuration_Language.equals("zh")) {
                categoryName=new TranslationHelper(activity).translationCategroyZh(categoryName);
            }
            te_category.setText(categoryName);
        } else if (type == 4) {
            // A transfer fills both From and To labels in one pass; the category is hidden and the
            // re2 row carrying the To account is shown.
            for (Map<String, Object> map : accountList) {
                if ((int) map.get("_id") == (int) transactionList.get(0).get("expenseAccount")) {
                    te_form.setText(activity.getResources().getString(R.string.From_Account));
                    tv_account.setText(map.get("accName").toString());
                }
                if ((int) map.get("_id") == (int) transactionList.get(0).get("incomeAccount")) {
                    te_to.setText(activity.getResources().getString(R.string.To_Account));
                    tv_to_account.setText(map.get("accName").toString());
                }
            }
            tv_cash.setTextColor(activity.getResources().getColor(R.color.tranfar_gray));
            tv_cash.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(transactionList.get(0).get("amount").toString()));
            re.setVisibility(View.VISIBLE);
            te_category.setVisibility(View.GONE);
        }

        isClear = (int) transactionList.get(0).get("isClear");

        // The status label shows the current state and the button offers the opposite action. For
        // example, isClear 1 shows details_clear and the button reads uncleared_detail.
        if (isClear == 1) {
            this.te_clear.setText(R.string.details_clear);
            clear.setText(R.string.uncleared_detail);
        } else {
            this.te_clear.setText(R.string.details_unclear);
            clear.setText(R.string.cleared_detail);
        }
        transactionHasBillItem = (int) transactionList.get(0).get("transactionHasBillItem");
        transactionHasBillRule = (int) transactionList.get(0).get("transactionHasBillRule");
        // The cast needs dateTime stored as a Long; the same value goes back to the caller as
        // deleteDateTime on delete.
        dateTime = (long) transactionList.get(0).get("dateTime");
        String dateTime_str = CalendarUtils.DateMMMddyyyy(dateTime);
        tv_date.setText(dateTime_str);
        // recurringType indexes transaction_recurring, so it must lie between 0 and the array
        // length minus one.
        tv_reccur.setText(strings[(int) transactionList.get(0).get("recurringType")]);

        String notes = transactionList.get(0).get("notes").toString();
        String check_name = transactionList.get(0).get("check_number").toString();
        // Empty notes and check numbers are shown as none_label instead of a blank line.
        if (notes.length() == 0) {
            tv_notes.setText(getResources().getString(R.string.none_label));
        } else {
            tv_notes.setText(notes);
        }
        if (check_name.length() == 0) {
            tv_checkname.setText(getResources().getString(R.string.none_label));
        } else {
            tv_checkname.setText(check_name);
        }

        // Bill-linked transactions hide the recurring row.
        if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
            RelativeLayout re_rec = findViewById(R.id.re_rec);
            re_rec.setVisibility(View.GONE);
        }
        String photoName = transactionList.get(0).get("photoName").toString();
        // The photo row is hidden unless photoName is non-empty and the file exists. If it does,
        // the bitmap is decoded and rotated on executbitMap, and the handler shows it.
        if (photoName.length() > 0) {
            String imagePath = IMAGE_HEAD_FILE_PATH + photoName;
            File file = new File(imagePath);
            if (file.exists()) {
                executbitMap.execute(() -> {
                    bitmap = BitmapFactory.decodeFile(imagePath);
                    bitmap = Utils.setBitMapRotate(bitmap);
                    handler.obtainMessage(1).sendToTarget();
                });
            } else {
                re_photo_iv.setVisibility(View.GONE);
            }
        } else {
            re_photo_iv.setVisibility(View.GONE);
        }
        // The viewer opens only while the photo row is visible. It shares request code 3 with the
        // bill editor, so both return through the same onActivityResult branch.
        imageView.setOnClickListener(v -> {
            if (re_photo_iv.getVisibility() == View.VISIBLE) {
                Intent intent2 = new Intent();
                intent2.putExtra("_id", _id);
                intent2.putExtra("code", 1);
                intent2.putExtra("im_photoName", photoName);
                intent2.setClass(activity, PhotoDetailsActivity.class);
                activity.startActivityForResult(intent2, 3);
            }
        });

    }

    /**
     * Created while the activity is being built on the main thread, so it runs messages on that
     * thread's looper. Message 1 shows the row and sets the decoded bitmap.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 1) {
                re_photo_iv.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    /**
     * Reads the split's child rows by uuid on executorService and posts the label to te_category
     * on the UI thread. Only the first child's category is used, possibly translated to Chinese.
     * With no children the generic _Split text is shown.
     */
    private void splitCategoryChild() {
        executorService.execute(() -> {
            List<Map<String, Object>> lists = ExpenseDBHelperUtils.selectTransactionChildById(activity, uuid);
            if (lists.size() > 0) {
                String categoryName = lists.get(0).get("categoryName").toString();
                if (MyApplication.configuration_Language.equals("zh")) {
                    categoryName=new TranslationHelper(activity).translationCategroyZh(categoryName);
                }
                // Every "X" in the split_etc text is replaced by the category name; a name of
                // "Food" would take each X's place.
                String splitText = activity.getString(R.string.split_etc).replace("X", categoryName);
                activity.runOnUiThread(() -> te_category.setText(splitText));
            } else {
                String splitText = activity.getResources().getString(R.string._Split);
                activity.runOnUiThread(() -> te_category.setText(splitText));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but does not interrupt a task already running, which may still
        // post to the UI after this point.
        executorService.shutdown();
        executbitMap.shutdown();
    }

    /**
     * The result is 1 if the cleared state was toggled or the editor changed the photo here, so
     * the caller reloads. Otherwise it is 4, meaning nothing changed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        if (isClickClear) {
            activity.setResult(1, intent);
        } else {
            activity.setResult(4, intent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "TransactionDetailsActivity requestCode:" + requestCode + " resultCode:" + resultCode);
        // Request 1 is EditTransactionActivity. Results 1 and 2 are passed on to the caller with
        // the editor's data, and this screen closes.
        if (requestCode == 1 && resultCode == 1) {
            activity.setResult(1, data);
            this.finish();
        } else if (requestCode == 1 && resultCode == 2) {
            activity.setResult(2, data);
            this.finish();

        } else if (requestCode == 1 && resultCode == 3) {
            // Result 3 from the editor only clears the shown photo and marks the caller for a
            // reload with 1. This screen stays open. A later back press keeps that result at 1.
            imageView.setImageBitmap(null);
            isClickClear = true;
            Intent intent = new Intent();
            activity.setResult(1, intent);
        } else if (requestCode == 3 && resultCode == 1) {
            activity.setResult(1, data);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Delete asks first. Only the positive button changes data, and the negative button just
        // closes the dialog.
        if (v.getId() == R.id.delete) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setMessage(getResources().getString(R.string.delete_transaction));
            dialog.setNegativeButton(getResources().getString(R.string.discard_label), (dialog1, which) -> {
                dialog1.dismiss();

            });
            dialog.setPositiveButton(activity.getResources().getString(R.string.DELETE_label), (dialog12, which) -> {
                // The parent row is updated by _id and its split children by uuid, so both go
                // together.
                ExpenseDBHelperUtils.updateTranDelete(activity, _id);
                ExpenseDBHelperUtils.updateTranDeleteChild(activity, uuid);
                // The second refreshWidget flag is true only for bill-linked transactions; the
                // other two flags are always true here.
                if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                    Utils.refreshWidget(activity, true, true, true);
                } else {
                    Utils.refreshWidget(activity, true, false, true);
                }
                Intent intent = new Intent();
                intent.putExtra("deleteUuid", uuid);
                intent.putExtra("deleteDateTime", dateTime);
                // Result 3 carries deleteUuid and deleteDateTime so the caller can find the
                // removed entry.
                activity.setResult(3, intent);
                finish();
            });
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
            // The window animation is set after show on the dialog's window.
            alertDialog.getWindow().setWindowAnimations(R.style.NoAnimationDialog);
        } else if (v.getId() == R.id.edit) {
            // Bill-linked transactions open BillPayEditActivity under request 3; others open
            // EditTransactionActivity under request 1. This decides which onActivityResult branch
            // handles the return.
            if ((transactionHasBillItem > 0 || transactionHasBillRule > 0)) {
                Intent data = new Intent();
                data.putExtra("_id", _id);
                data.setClass(activity, BillPayEditActivity.class);
                activity.startActivityForResult(data, 3);
            } else {
                Intent data = new Intent();
                data.putExtra("_id", _id);
                data.setClass(activity, EditTransactionActivity.class);
                activity.startActivityForResult(data, 1);
            }
        } else if (v.getId() == R.id.re_clear) {
            // Each tap flips the flag, updates both labels, saves the new value and refreshes the
            // widgets. For example, isClear 1 becomes 0, the status reads details_unclear and the
            // button offers cleared_detail. isClickClear stays true even if the user toggles back,
            // so back press still returns 1.
            if (isClear == 1) {
                isClear = 0;
                isClickClear=true;
                clear.setText(R.string.cleared_detail);
                te_clear.setText(R.string.details_unclear);
                ExpenseDBHelperUtils.updateTranClear(activity, _id, isClear);
                Utils.refreshWidget(activity, true, false, true);
                Toast.makeText(activity, R.string.details_unclear, Toast.LENGTH_SHORT).show();
            } else {
                isClear = 1;
                isClickClear=true;
                clear.setText(R.string.uncleared_detail);
                te_clear.setText(R.string.details_clear);
                ExpenseDBHelperUtils.updateTranClear(activity, _id, isClear);
                Utils.refreshWidget(activity, true, false, true);
                Toast.makeText(activity, R.string.details_clear, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
