/*
 * Shows one stored transaction, chosen by the "_id" intent extra, and lets the user toggle its
 * cleared flag, delete it, or open an editor or the photo screen. onCreate reads the row and the
 * account list from ExpenseDBHelperUtils and fills the views according to the row's parTransaction
 * kind. The photo decode and the split-category lookup run on two worker executors, and each posts
 * a numbered message to handler, which updates views on the main thread. The result code set
 * before finishing tells the caller what happened: 1 for a change, 3 for a delete, 4 for none, or
 * a code relayed from a child screen.
 */
package com.elnovel.bwallet.transaction;

import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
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

public class TransactionDetailsActivity extends BaseHomeActivity implements View.OnClickListener {
    /**
     * Row id from the intent; it falls back to 0 when the extra is absent, and it is used for
     * every database update and for child screens.
     */
    private int _id;
    private Activity activity;
    private TextView clear;
    private TextView te_category;
    /**
     * Mirrors the row's isClear column, where 1 means cleared; onClick flips it and writes the new
     * value back to the database at once.
     */
    private int isClear;
    /**
     * Set when the clear flag is toggled or an editor reports result 3; onBackPressed reads it to
     * choose result 1 over 4.
     */
    private boolean isClickClear;
    private long dateTime;
    /**
     * Key shared by a parent row and its split children; used for the child-category lookup and
     * for deleting the children together with the parent.
     */
    private String uuid;
    /**
     * This field and the next are bill-link counts; when either is above zero, edit opens
     * BillPayEditActivity, the recurring row is hidden and delete refreshes widgets with the
     * middle flag on.
     */
    private int transactionHasBillItem;
    private int transactionHasBillRule;
    private RelativeLayout re_photo_iv;
    private ImageView imageView;
    private String IMAGE_HEAD_FILE_PATH;
    /**
     * Written by the executbitMap worker and read by handler only after message 1 arrives, so the
     * view never sees a half-built value.
     */
    private Bitmap bitmap;
    private TextView te_clear;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activtiy_transaction_details);
        TextView title = findViewById(R.id.title);
        ImageView edit = findViewById(R.id.edit);
        ImageView delete = findViewById(R.id.delete);
        _id = getIntent().getIntExtra("_id", 0);
        String name = getIntent().getStringExtra("name");
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        RelativeLayout re_clear = findViewById(R.id.re_clear);
        re_clear.setOnClickListener(this);
        clear = findViewById(R.id.clear);
        te_category = findViewById(R.id.category);
        TextView amount = findViewById(R.id.textView54);
        te_clear = findViewById(R.id.textView55);
        TextView account = findViewById(R.id.te_form);
        TextView account_name = findViewById(R.id.textView59);
        TextView to = findViewById(R.id.te_to);
        TextView to_account_name = findViewById(R.id.textView60);
        TextView data = findViewById(R.id.textView61);
        TextView recurring = findViewById(R.id.textView62);
        TextView note = findViewById(R.id.note);
        TextView check = findViewById(R.id.textView63);
        imageView = findViewById(R.id.imageView13);
        RelativeLayout re2 = findViewById(R.id.re2);
        re_photo_iv = findViewById(R.id.re_photo_iv);
        IMAGE_HEAD_FILE_PATH = activity.getExternalFilesDir(null) + "/bWallet/Images/";


        // Makes the photo view a square as wide as the screen, for example 1080 by 1080 on a
        // screen 1080 pixels wide.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = MyApplication.widthPixels;
        layoutParams.height = MyApplication.widthPixels;
        imageView.setLayoutParams(layoutParams);

        Drawable drawable;
        Drawable delete_d;
        int value1, value2, value3;
        // Picks the light or dark set of icons and colours once; value1, value2 and value3 are
        // then applied to the text views and divider lines below.
        if (Utils.isLightMode(activity)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
            drawable = ContextCompat.getDrawable(activity, R.drawable.edit);
            delete_d = ContextCompat.getDrawable(activity, R.drawable.delete);
            value1 = ContextCompat.getColor(activity, R.color.text_black1);
            value2 = ContextCompat.getColor(activity, R.color.text_black2);
            value3 = ContextCompat.getColor(activity, R.color.black_gray);

        } else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.dark_theme));
            drawable = ContextCompat.getDrawable(activity, R.drawable.dark_edit);
            delete_d = ContextCompat.getDrawable(activity, R.drawable.dark_delete);
            value1 = ContextCompat.getColor(activity, R.color.dark_text);
            value2 = ContextCompat.getColor(activity, R.color.dark_text1);
            value3 = ContextCompat.getColor(activity, R.color.dark_line);
        }
        findViewById(R.id.view1).setBackgroundColor(value3);
        findViewById(R.id.view3).setBackgroundColor(value3);


        TextView tell = findViewById(R.id.textView);
        TextView tell1 = findViewById(R.id.textView1);
        TextView tell2 = findViewById(R.id.textView2);
        TextView tell3 = findViewById(R.id.textView3);
        te_category.setTextColor(value2);
        te_clear.setTextColor(value2);
        account.setTextColor(value2);
        account_name.setTextColor(value1);
        to_account_name.setTextColor(value1);
        tell.setTextColor(value2);
        tell1.setTextColor(value2);
        recurring.setTextColor(value1);
        tell2.setTextColor(value2);
        tell3.setTextColor(value2);
        data.setTextColor(value1);
        check.setTextColor(value1);
        note.setTextColor(value1);
        title.setTextColor(value1);

        title.setText(name);
        edit.setImageDrawable(drawable);
        delete.setImageDrawable(delete_d);


        edit.setOnClickListener(this);
        delete.setOnClickListener(this);
        Utils.setToobar(activity, toolbar, Utils.isLightMode(activity));
        String[] recurringList = getResources().getStringArray(R.array.transaction_recurring);
        // Expects the row for _id to exist: every later read uses mList.get(0), so an empty result
        // throws instead of showing an empty screen.
        List<Map<String, Object>> mList = ExpenseDBHelperUtils.selectTransactionByID(activity, _id);
        List<Map<String, Object>> lists = ExpenseDBHelperUtils.selectAccount(activity);
        int parTransaction = (Integer) mList.get(0).get("parTransaction");
        uuid = mList.get(0).get("uuid").toString();
        // Kinds 0, 2 and -1 are shown as expenses in red against expenseAccount; 1 is income in
        // green against incomeAccount; 4 is a transfer showing both accounts in gray. Any other
        // value leaves the account, amount and category views unset.
        if (parTransaction == 0 || parTransaction == 2 || parTransaction == -1) {
            // There is no break, so if several accounts matched the id, the last one would win.
            for (Map<String, Object> map : lists) {
                if ((int) map.get("_id") == (Integer) mList.get(0).get("expenseAccount")) {
                    account.setText(getResources().getString(R.string.Account));
                    account_name.setText(map.get("accName").toString());
                }
            }
            String amount_m = mList.get(0).get("amount").toString();
            // The currency sign is picked by indexing CURRENCY_SIGN with the app-wide
            // currencyValue, and the stored amount string is passed through MEntity.myFormat.
            amount.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(amount_m));
            amount.setTextColor(activity.getResources().getColor(R.color.expense_red));
            // Kind -1 is a split parent; its category text arrives later from splitCategoryChild
            // through handler messages 2 or 3, so the view keeps its layout text until then.
            if (parTransaction == -1) {
                splitCategoryChild();
            } else {
                String cat = (String) mList.get(0).get("categoryName");
                // Category names are only translated when the app language is "zh"; every other
                // language shows the stored name as is.
                if (MyApplication.configuration_Language.equals("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(activity);
                    cat = translationHelper.translationCategroyZh(cat);
                }
                te_category.setText(cat);
            }
        } else if (parTransaction == 1) {
            for (Map<String, Object> map : lists) {
                if ((int) map.get("_id") == (Integer) mList.get(0).get("incomeAccount")) {
                    account.setText(getResources().getString(R.string.Account));
                    account_name.setText(map.get("accName").toString());
                }
            }
            String amount_m = mList.get(0).get("amount").toString();
            amount.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(amount_m));
            amount.setTextColor(activity.getResources().getColor(R.color.income_green));
            String cat = (String) mList.get(0).get("categoryName");
            if (MyApplication.configuration_Language.equals("zh")) {
                TranslationHelper translationHelper = new TranslationHelper(activity);
                cat = translationHelper.translationCategroyZh(cat);
            }
            te_category.setText(cat);
        } else if (parTransaction == 4) {
            for (Map<String, Object> map : lists) {
                if ((int) map.get("_id") == (Integer) mList.get(0).get("expenseAccount")) {
                    account.setText(getResources().getString(R.string.From_Account));
                    account_name.setText(map.get("accName").toString());
                }
                if ((int) map.get("_id") == (Integer) mList.get(0).get("incomeAccount")) {
                    to.setText(getResources().getString(R.string.To_Account));
                    to_account_name.setText(map.get("accName").toString());
                }
            }

            amount.setTextColor(activity.getResources().getColor(R.color.tranfar_gray));
            String amount_m = mList.get(0).get("amount").toString();
            amount.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(amount_m));
            // Transfers reveal the to-account row and hide the category, since a transfer has no
            // category here.
            re2.setVisibility(View.VISIBLE);
            te_category.setVisibility(View.GONE);

        }

        isClear = (int) mList.get(0).get("isClear");
        // te_clear states the current state while the clear button offers the opposite action, so
        // cleared rows show uncleared_detail on the button.
        if (isClear == 1) {
            te_clear.setText(R.string.details_clear);
            clear.setText(R.string.uncleared_detail);
        } else {
            te_clear.setText(R.string.details_unclear);
            clear.setText(R.string.cleared_detail);
        }
        transactionHasBillItem = (Integer) mList.get(0).get("transactionHasBillItem");
        transactionHasBillRule = (Integer) mList.get(0).get("transactionHasBillRule");

        dateTime = (long) mList.get(0).get("dateTime");
        String s1 = CalendarUtils.DateMMMddyyyy(dateTime);
        data.setText(s1);

        // recurringType is used directly as an index into transaction_recurring, so it must be
        // within that array's range or this line throws.
        recurring.setText(recurringList[(int) mList.get(0).get("recurringType")]);
        String note_s = mList.get(0).get("notes").toString();
        String check_s = mList.get(0).get("check_number").toString();
        // Empty notes or check number are shown with the none label rather than a blank line.
        if (note_s.length() == 0) {
            note.setText(getResources().getString(R.string.none_label));
        } else {
            note.setText(note_s);
        }
        if (check_s.length() == 0) {
            check.setText(getResources().getString(R.string.none_label));
        } else {
            check.setText(check_s);
        }
        // Bill-linked transactions hide the recurring row.
        if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
            findViewById(R.id.re_rec).setVisibility(View.GONE);
        }

        // The photo is loaded only when a name is stored and the file is present under the app's
        // external files folder; otherwise the whole photo container is hidden.
        String photoName = mList.get(0).get("photoName").toString();
        if (photoName.length() > 0) {
            String str = IMAGE_HEAD_FILE_PATH + photoName;
            File file = new File(str);
            if (file.exists()) {
                // Decoding and rotating run off the main thread; message 1 then shows the
                // container and sets the bitmap.
                executbitMap.execute(() -> {
                    bitmap = BitmapFactory.decodeFile(str);
                    bitmap = Utils.setBitMapRotate(bitmap);
                    handler.obtainMessage(1).sendToTarget();
                });
            } else {
                re_photo_iv.setVisibility(View.GONE);
            }
        } else {
            re_photo_iv.setVisibility(View.GONE);
        }
        // Taps only act once the container is visible, so nothing opens while the photo is still
        // decoding or when there is none; the photo screen is started with request code 3 and code
        // 1.
        imageView.setOnClickListener(v -> {
            if (re_photo_iv.getVisibility() == View.VISIBLE) {
                Intent intent1 = new Intent();
                intent1.putExtra("_id", _id);
                intent1.putExtra("code", 1);
                intent1.putExtra("im_photoName", photoName);
                intent1.setClass(activity, PhotoDetailsActivity.class);
                startActivityForResult(intent1, 3);
            }
        });


    }

    /**
     * Built during field initialisation on the main thread, so the callback runs there; worker
     * threads only post messages to it. Returning false lets any default handling still run.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                re_photo_iv.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            } else if (msg.what == 2) {
                // What 2 carries the first child's category in the "str" bundle entry.
                String str = msg.getData().getString("str");
                Log.e("TAg", "sss:" + str + "  " + msg.getData().containsKey("str"));
                // Every "X" in the split_etc template is replaced by that category; with a
                // template like "X etc." and a child named "Food" the view shows "Food etc.".
                te_category.setText(activity.getString(R.string.split_etc).replace("X", str));
            } else if (msg.what == 3) {
                // What 3 is posted when the split parent has no child rows.
                te_category.setText(getResources().getString(R.string._Split));
            }
            return false;
        }
    });
    /**
     * These are two separate single-thread executors, so the split-category lookup and the photo
     * decode never wait on each other. Both are shut down in onDestroy.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Handles only the photo decode started in onCreate.
     */
    private ExecutorService executbitMap = Executors.newSingleThreadExecutor();

    /**
     * Looks up the split children by uuid on executorService and uses only the first child's
     * category, translated for "zh", in message 2; with no children it posts message 3.
     */
    private void splitCategoryChild() {
        executorService.execute(() -> {
            String cat;
            List<Map<String, Object>> mList1 = ExpenseDBHelperUtils.selectTransactionChildById(activity, uuid);
            if (mList1.size() > 0) {
                cat = mList1.get(0).get("categoryName").toString();
                if (MyApplication.configuration_Language.equals("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(activity);
                    cat = translationHelper.translationCategroyZh(cat);
                }
                String finalCat = cat;
                Bundle bundle = new Bundle();
                bundle.putString("str", finalCat);
                Message message = new Message();
                message.what = 2;
                message.setData(bundle);
                handler.sendMessage(message);
            } else {
                handler.obtainMessage(3).sendToTarget();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // shutdown accepts no new tasks but lets a queued or running decode or lookup finish, so a
        // worker may still post to handler after this point.
        executorService.shutdown();
        executbitMap.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Result 1 tells the caller the clear state or an edit changed something here, so its
        // list needs a refresh.
        // Result 4 means nothing changed. Result 3 (delete) and the results passed through from
        // editors are set elsewhere.
        Intent intent = new Intent();
        if (isClickClear) {
            setResult(1, intent);
        } else {
            setResult(4, intent);
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "TransactionDetailsActivity requestCode:" + requestCode + " resultCode:" + resultCode);
        Intent intent = new Intent();
        // Request 1 is EditTransactionActivity; its results 1 and 2 are passed on to the caller
        // with the editor's data and this screen closes.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1, data);
            finish();
        } else if (requestCode == 1 && resultCode == 2) {
            setResult(2, data);
            finish();
        } else if (requestCode == 1 && resultCode == 3) {
            imageView.setImageBitmap(null);
            isClickClear = true;
            setResult(1, intent);

        } else if (requestCode == 3 && resultCode == 1) {
            setResult(1, data);
            finish();

        }
    }

    @Override
    public void onClick(View view) {
        // Deletion happens only after the dialog's positive button; the negative button just
        // dismisses.
        if (view.getId() == R.id.delete) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getResources().getString(R.string.delete_transaction));
            builder.setNegativeButton(getResources().getString(R.string.discard_label), (dialog, which) -> dialog.dismiss());
            builder.setPositiveButton(getResources().getString(R.string.DELETE_label), (dialog, which) -> {
                // Marks the row and then every child sharing its uuid as deleted, refreshes
                // widgets, and returns result 3 with the uuid and dateTime so the caller can drop
                // the entry.
                ExpenseDBHelperUtils.updateTranDelete(activity, _id);
                ExpenseDBHelperUtils.updateTranDeleteChild(activity, uuid);
                if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                    Utils.refreshWidget(activity, true, true, true);
                } else {
                    Utils.refreshWidget(activity, true, false, true);
                }
                Intent intent1 = new Intent();
                intent1.putExtra("deleteUuid",uuid);
                intent1.putExtra("deleteDateTime",dateTime);
                setResult(3, intent1);
                finish();
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (view.getId() == R.id.edit) {
            // Bill-linked transactions are edited in BillPayEditActivity under request 3, others
            // in EditTransactionActivity under request 1, which decides how onActivityResult
            // treats the answer.
            if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                Intent intent = new Intent();
                intent.putExtra("_id", _id);
                intent.setClass(activity, BillPayEditActivity.class);
                startActivityForResult(intent, 3);
            } else {
                Intent intent = new Intent();
                intent.putExtra("_id", _id);
                intent.setClass(activity, EditTransactionActivity.class);
                startActivityForResult(intent, 1);
            }
        } else if (view.getId() == R.id.re_clear) {
            // Each tap flips the flag, updates both labels, stores the new value, refreshes
            // widgets and shows a toast; for example, a cleared row goes to 0, te_clear shows
            // details_unclear and the button then offers cleared_detail.
            if (isClear == 1) {
                isClear = 0;
                isClickClear = true;
                clear.setText(R.string.cleared_detail);
                te_clear.setText(R.string.details_unclear);
                ExpenseDBHelperUtils.updateTranClear(activity, _id, isClear);
                Utils.refreshWidget(activity, true, false, true);
                Toast.makeText(activity, R.string.details_unclear, Toast.LENGTH_SHORT).show();
            } else {
                isClear = 1;
                isClickClear = true;
                clear.setText(R.string.uncleared_detail);
                te_clear.setText(R.string.details_clear);
                ExpenseDBHelperUtils.updateTranClear(activity, _id, isClear);
                Utils.refreshWidget(activity, true, false, true);
                Toast.makeText(activity, R.string.details_clear, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
