/*
 * Shows transactions in a two-pane layout: a filtered, month-grouped list on the left and the
 * details of one selected transaction on the right, with edit, delete and clear/uncleared actions.
 * The type filter (all, expense, income, transfer) and the account, payee, category and time
 * filters are stored as one JSON string under the preference key "cash_flow_filter". getData reads
 * that JSON on a worker thread, queries and filters the rows, builds the list and picks a
 * selection. It then posts message 1 or 2 to the main-thread handler, which binds the adapter and
 * fills the detail pane through initDetailView. Chip clicks write the JSON through setChangeSp and
 * then reload through onSave, so the saved preference always drives both the chip colours and the
 * list.
 */
package com.elnovel.bwallet.large;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.BillPayEditActivity;
import com.elnovel.bwallet.cashflow.BottomSheetFragment;
import com.elnovel.bwallet.cashflow.OnCashFlowFilter;
import com.elnovel.bwallet.cashflow.TransactionAdapter;
import com.elnovel.bwallet.databinding.TransactionFragmentLargeBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.today.TodayAdapter;
import com.elnovel.bwallet.transaction.CreatTransactionActivity;
import com.elnovel.bwallet.transaction.EditTransactionActivity;
import com.elnovel.bwallet.transaction.PhotoDetailsActivity;
import com.elnovel.bwallet.utils.CalendarUtils;
import com.elnovel.bwallet.utils.Common;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.TransactionRecurringCheck;
import com.elnovel.bwallet.utils.TranslationHelper;
import com.elnovel.bwallet.utils.Utils;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnCashFlowFilter so the filter bottom sheet can call onSave on this fragment, and
 * handles every click in both panes through one onClick.
 */
public class TransationFragment extends Fragment implements View.OnClickListener, OnCashFlowFilter {
    private TransactionFragmentLargeBinding binding;
    private SharedPreferences sp;
    private Context activity;
    //data
    private List<Map<String, Object>> transations;
    private TransactionAdapter adapter;
    /**
     * Mirror the four type chips. transation_all_check is kept true exactly when the three type
     * flags are all true, both in onClick and when inindata rebuilds them from preferences.
     */
    private boolean transation_all_check, transation_expense, transation_income, transation_tranfter;
    /**
     * Row shown in the detail pane. getData sets it to the previously selected row or the first
     * row, and an item click replaces it.
     */
    private Map<String, Object> checkMap;
    /**
     * Lookup lists loaded by inindata for the filter bottom sheet. accmouts is also used by
     * ConformAccont to turn an account id into its uuid.
     */
    private List<Map<String, Object>> accmouts;
    private List<Map<String, Object>> categorys_ex;
    private List<Map<String, Object>> categorys_in;
    private List<Map<String, Object>> payee_ex;
    private List<Map<String, Object>> payee_in;
    /**
     * Midnight of the day the fragment attached, set in onAttach.
     */
    private GregorianCalendar now;
    private long today;
    /**
     * _id of the selected row. -1 means nothing is selected yet, so getData falls back to the
     * first row.
     */
    private int checkId = -1;
    private int loadGeneration;
    //view
    private Drawable drawable, drawablefilter, uncheckdrawable, iv_nodate, backgound, fabIcon, iv_serach;
    private ColorStateList fabTint;
    private int textColor, untextColor, mainColor, textColor1;
    private boolean isLightMode;
    //right
    private TextView te_category, clear, te_clear;
    //data
    private String IMAGE_HEAD_FILE_PATH;
    /**
     * Copied from the selected row in initDetailView and read by onClick, so delete, edit and
     * clear always act on the row last shown in the detail pane.
     */
    private int _id, isClear, transactionHasBillItem, transactionHasBillRule;
    private long end, start;
    private long dateTime;
    private boolean stopscroll;
    /**
     * uuid of the selected row. splitCategoryChild uses it to load split children, and delete uses
     * it to remove those children.
     */
    private String uuid;
    private RelativeLayout re_photo_iv;
    private ImageView imageView;
    /**
     * Written by the executbitMap worker and read when message 3 arrives, so the photo decode
     * hands its result to the main thread through this field.
     */
    private Bitmap bitmap;
    /**
     * Two single-thread executors: one for split-child lookups and one for photo decoding. Each
     * runs its tasks one at a time, in the order they were submitted.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private ExecutorService executbitMap = Executors.newSingleThreadExecutor();
    /**
     * Main-thread side of the background work. 1 means list data is ready, 2 means nothing
     * matched, 3 means the photo bitmap is decoded, 4 carries the first split-child category name
     * in the bundle key "str", and 5 means a split has no children. The Handler runs on the Looper
     * of the thread that created the fragment.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @SuppressLint("SetTextI18n")
        @Override
        public boolean handleMessage(Message msg) {

            if (msg.what == 1 && msg.arg1 == loadGeneration) {
                // Restores the list, detail pane and bottom bar that message 2 may have hidden,
                // and hides the spinner that getData showed.
                binding.linearRightBottom.setVisibility(View.VISIBLE);
                binding.linearRight.setVisibility(View.VISIBLE);
                binding.teNoDateBill.setVisibility(View.GONE);
                binding.liNoData.setVisibility(View.GONE);
                binding.reLeftView.setVisibility(View.VISIBLE);
                binding.recyleview.setVisibility(View.VISIBLE);
                binding.liProgressBar.setVisibility(View.GONE);
                // setData gives the adapter the list built on the worker thread, and checkId marks
                // the selected row for highlighting.
                transations = (List<Map<String, Object>>) msg.obj;
                checkMap = transations.get(msg.arg2);
                checkId = (int) checkMap.get("_id");
                adapter.setData(transations);
                adapter.checkId(checkId);
                // checkMap is taken from the posted selection whenever the list is non-empty, so
                // the detail pane is refreshed together with the list.
                if (checkMap != null) {
                    initDetailView(checkMap);
                }
            } else if (msg.what == 2 && msg.arg1 == loadGeneration) {
                binding.reLeftView.setVisibility(View.GONE);
                binding.liNoData.setVisibility(View.VISIBLE);
                binding.teNoDateBill.setVisibility(View.VISIBLE);
                binding.linearRightBottom.setVisibility(View.GONE);
                binding.linearRight.setVisibility(View.GONE);
                binding.teNoDateBill.setVisibility(View.VISIBLE);
            }
            // Separate from the 1/2 chain above because these codes come from the photo and
            // split-category workers.
            if (msg.what == 3 && msg.arg1 == _id) {
                re_photo_iv.setVisibility(View.VISIBLE);
                imageView.setImageBitmap(bitmap);
            } else if (msg.what == 4 && Objects.equals(msg.obj, uuid)) {
                Bundle bundle = msg.getData();
                String str = bundle.getString("str");
                Log.e("TAg", "sss:" + str + "  " + bundle.containsKey("str"));
                // Fills the category line of a split transaction by putting the first child's
                // category name in place of "X" in the split_etc string.
                te_category.setText(activity.getString(R.string.split_etc).replace("X", str));
            } else if (msg.what == 5 && Objects.equals(msg.obj, uuid)) {
                // Split with no child rows: shows only the generic split label.
                te_category.setText(getResources().getString(R.string._Split));
            }
            // Returning false lets Handler.handleMessage run as well after this callback.
            return false;
        }
    });

    /**
     * Active filter values. The getData worker overwrites them from the saved JSON on every load,
     * and ConformAccont, ConformPayee and ConformCategory compare rows against them.
     */
    String transation, payee, account, category;

    /**
     * Until a filter is saved, every criterion defaults to "all", which all three Conform checks
     * treat as a match.
     */
    public TransationFragment() {
        transation = "all";
        payee = "all";
        account = "all";
        category = "all";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.activity = context;
        sp = Utils.getSp(context);
        drawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle_blue);

        isLightMode = Utils.isLightMode(context);
        if (isLightMode) {
            untextColor = ContextCompat.getColor(context, R.color.text_black1);
            mainColor = ContextCompat.getColor(context, R.color.white);
            textColor1 = ContextCompat.getColor(context, R.color.text_black1);
            drawablefilter = ContextCompat.getDrawable(context, R.drawable.cashflow_filter);
            uncheckdrawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle);
            iv_nodate = ContextCompat.getDrawable(context, R.drawable.no_transactions);
            fabIcon = ContextCompat.getDrawable(context, R.drawable.fab);
            fabTint = ContextCompat.getColorStateList(context, R.color.white);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground);
            iv_serach = ContextCompat.getDrawable(context, R.drawable.icon_saerch);
        } else {
            untextColor = ContextCompat.getColor(context, R.color.white);
            mainColor = ContextCompat.getColor(context, R.color.dark_theme);
            textColor1 = ContextCompat.getColor(context, R.color.dark_text);
            drawablefilter = ContextCompat.getDrawable(context, R.drawable.dark_cashflow_filter);
            uncheckdrawable = ContextCompat.getDrawable(context, R.drawable.filter_rectangle_gary);
            backgound = ContextCompat.getDrawable(context, R.drawable.tablet_view_ground_dark);
            iv_nodate = ContextCompat.getDrawable(context, R.drawable.dark_no_transactions);
            fabIcon = ContextCompat.getDrawable(context, R.drawable.dark_icon_add);
            fabTint = ContextCompat.getColorStateList(context, R.color.colorPrimary);
            iv_serach = ContextCompat.getDrawable(context, R.drawable.dark_icon_saerch);
        }
        // The selected-chip text colour is the same in both themes. Only the unselected colour
        // (untextColor) changes.
        textColor = ContextCompat.getColor(context, R.color.colorPrimary);

        // Clears the hour, minute, second and millisecond fields, so today holds the local start
        // of the current day.
        now = new GregorianCalendar();
        now.set(GregorianCalendar.HOUR_OF_DAY, 0);
        now.set(GregorianCalendar.MINUTE, 0);
        now.set(GregorianCalendar.SECOND, 0);
        now.set(GregorianCalendar.MILLISECOND, 0);
        today = now.getTimeInMillis();
        // Gives initViews a non-null list to build the adapter with before the first load
        // finishes.
        transations = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here. initViews creates the adapter and listeners, inindata paints the
        // chips (which needs binding and the drawables), and getData(false) then loads rows
        // without running the recurring check.
        binding = TransactionFragmentLargeBinding.inflate(inflater, container, false);
        initViews(binding.getRoot());
        inindata();
        getData(false);
        return binding.getRoot();
    }

    private void initViews(View view) {
        // getConstantState().newDrawable() gives each view its own Drawable instance, because one
        // Drawable object keeps a single set of bounds and callback.
        binding.rightDeltail.setBackground(backgound.getConstantState().newDrawable());
        binding.reLeftView.setBackground(backgound.getConstantState().newDrawable());
        binding.teFilter.setTextColor(textColor1);
        binding.ivFilter.setImageDrawable(drawablefilter);
        binding.calTextDate.setTextColor(textColor1);
        binding.ser.reSearch.setBackground(backgound.getConstantState().newDrawable());
        binding.ser.edSearch.setImageDrawable(iv_serach);
        binding.fab.setBackgroundTintList(fabTint);
        binding.fab.setImageDrawable(fabIcon);
        binding.ivNoDateBill.setImageDrawable(iv_nodate);
        binding.fab.setOnClickListener(this);

        binding.liAll.setOnClickListener(this);
        binding.liExpense.setOnClickListener(this);
        binding.liIncome.setOnClickListener(this);
        binding.liTranfter.setOnClickListener(this);
        binding.liFilter.setOnClickListener(this);
        binding.ser.reSearch.setOnClickListener(this);

        // The adapter starts on the empty list from onAttach. Later loads go through
        // adapter.setData in the handler.
        adapter = new TransactionAdapter(getContext(), transations);
        binding.recyleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyleview.setAdapter(adapter);
        adapter.setonItemClickListener(new TodayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, Object> map, int position) {
                int checkid = (int) map.get("_id");
                checkId = checkid;
                adapter.checkId(checkId);
                adapter.notifyDataSetChanged();
                checkMap = map;
                initDetailView(checkMap);
            }
        });

    }

    @SuppressLint("SetTextI18n")
    private void initDetailView(Map<String, Object> map) {
        String payeeName = map.get("payeeName").toString();
        int parTransaction = (int) map.get("parTransaction");
        uuid = map.get("uuid").toString();
        _id = (int) map.get("_id");
        Activity activity = getActivity();

        // Listeners are set again on every call, which is harmless because each call replaces the
        // same listener.
        binding.reClear.setOnClickListener(this);

        clear = binding.clear;
        te_category = binding.category;

        //涉及金额
        TextView textview = binding.textView54;

        //clear text
        te_clear = binding.textView55;

        //账户
        TextView form = binding.teForm;
        TextView expense = binding.textView59;

        //To账户
        TextView te_to = binding.teTo;
        TextView to = binding.textView60;

        //日期
        TextView date = binding.textView61;

        //周期
        TextView recurring = binding.textView62;

        //备注
        TextView note = binding.note;

        //follow Cheque #
        TextView check_number = binding.textView63;

        imageView = binding.imageView13;

        RelativeLayout re2 = binding.re2;
        re_photo_iv = binding.rePhotoIv;

        // Photo file paths are this directory plus the row's photoName.
        IMAGE_HEAD_FILE_PATH = Objects.requireNonNull(activity).getExternalFilesDir(null) + "/bWallet/Images/";
        //宽度重新设计
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.width = MyApplication.widthPixels;
        layoutParams.height = MyApplication.widthPixels;
        imageView.setLayoutParams(layoutParams);

        int line;
        int valueColor;
        int labelColor;
        Drawable drawable1;
        Drawable drawable2;
        // The theme is checked again here because the edit/delete icons and label colours are only
        // resolved in this method.
        if (Utils.isLightMode(activity)) {
            drawable1 = ContextCompat.getDrawable(activity, R.drawable.edit);
            drawable2 = ContextCompat.getDrawable(activity, R.drawable.delete);
            valueColor = ContextCompat.getColor(activity, R.color.text_black1);
            labelColor = ContextCompat.getColor(activity, R.color.text_black2);
            line = ContextCompat.getColor(activity, R.color.chart_list_line_light);
        } else {
            drawable1 = ContextCompat.getDrawable(activity, R.drawable.dark_edit);
            drawable2 = ContextCompat.getDrawable(activity, R.drawable.dark_delete);
            valueColor = ContextCompat.getColor(activity, R.color.dark_text);
            labelColor = ContextCompat.getColor(activity, R.color.dark_text1);
            line = ContextCompat.getColor(activity, R.color.chart_list_line_dark);
        }
        binding.view1.setBackgroundColor(line);
        binding.view3.setBackgroundColor(line);

        // Resets the pane to its default state before the switch: category shown, "to account" row
        // and photo hidden. The transfer branch and the photo decode show them again when needed.
        te_category.setVisibility(View.VISIBLE);
        re2.setVisibility(View.GONE);
        re_photo_iv.setVisibility(View.GONE);
        te_category.setTextColor(labelColor);
        te_clear.setTextColor(labelColor);
        form.setTextColor(labelColor);
        expense.setTextColor(valueColor);
        to.setTextColor(valueColor);
        binding.textView.setTextColor(labelColor);
        binding.textView1.setTextColor(labelColor);
        recurring.setTextColor(valueColor);
        binding.textView2.setTextColor(labelColor);
        binding.textView3.setTextColor(labelColor);
        date.setTextColor(valueColor);
        check_number.setTextColor(valueColor);
        note.setTextColor(valueColor);

        //标题 class title
        binding.title.setTextColor(valueColor);
        binding.title.setText(payeeName);
        //编辑
        binding.edit.setImageDrawable(drawable1);
        //删除
        binding.delete.setImageDrawable(drawable2);

        binding.edit.setOnClickListener(this);
        binding.delete.setOnClickListener(this);

        // Recurrence labels are indexed by recurringType, so that value must be a valid index into
        // this array.
        String[] items = activity.getResources().getStringArray(R.array.transaction_recurring);

        List<Map<String, Object>> accounts = ExpenseDBHelperUtils.selectAccount(activity);
        // parTransaction selects the layout: 1 income, 4 transfer, 0 and 2 expense, -1 split. Any
        // other value leaves the account, amount and category text from the previous selection
        // unchanged.
        switch (parTransaction) {
            case 1://收入
                // Finds the income account's name. If no account _id matches, the account label
                // and name are left as they were.
                for (Map<String, Object> acc : accounts) {
                    int accid = (int) acc.get("_id");
                    int incomeAccount = (int) map.get("incomeAccount");
                    if (accid == incomeAccount) {
                        form.setText(activity.getResources().getString(R.string.Account));
                        expense.setText(acc.get("accName").toString());
                    }
                }
                // The currency symbol comes from Common.CURRENCY_SIGN at index
                // MyApplication.currencyValue, followed by MEntity.myFormat applied to the amount
                // string.
                textview.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(map.get("amount").toString()));
                textview.setTextColor(activity.getResources().getColor(R.color.income_green));
                String categoryName = (String) map.get("categoryName");
                // Category names are passed through TranslationHelper only when the app language
                // is "zh"; for other languages the stored name is shown.
                if (MyApplication.configuration_Language.equals("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(activity);
                    categoryName = translationHelper.translationCategroyZh(categoryName);
                }
                te_category.setText(categoryName);
                break;
            case 4://转账
                // Transfers resolve both sides: expenseAccount fills the "from" row and
                // incomeAccount the "to" row that re2 holds.
                for (Map<String, Object> acc : accounts) {
                    int accid = (int) acc.get("_id");
                    int expenseAccount = (int) map.get("expenseAccount");
                    int incomeAccount = (int) map.get("incomeAccount");
                    if (accid == expenseAccount) {
                        form.setText(activity.getResources().getString(R.string.From_Account));
                        expense.setText(acc.get("accName").toString());
                    }
                    if (accid == incomeAccount) {
                        te_to.setText(activity.getResources().getString(R.string.To_Account));
                        to.setText(acc.get("accName").toString());
                    }
                }
                textview.setTextColor(activity.getResources().getColor(R.color.tranfar_gray));
                textview.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(map.get("amount").toString()));
                re2.setVisibility(View.VISIBLE);
                // Transfers have no category, so the category line is hidden.
                te_category.setVisibility(View.GONE);
                break;
            case 2:
            case 0://支出
            case -1://拆分交易
                for (Map<String, Object> acc : accounts) {
                    int accid = (int) acc.get("_id");
                    int expenseAccount = (int) map.get("expenseAccount");
                    if (accid == expenseAccount) {
                        form.setText(activity.getResources().getString(R.string.Account));
                        expense.setText(acc.get("accName").toString());
                    }
                }

                textview.setText(Common.CURRENCY_SIGN[MyApplication.currencyValue] + MEntity.myFormat(map.get("amount").toString()));
                textview.setTextColor(activity.getResources().getColor(R.color.expense_red));
                // A split's category comes from its child rows, so it is filled asynchronously by
                // splitCategoryChild through messages 4 and 5.
                if (parTransaction == -1) {
                    splitCategoryChild();
                } else {
                    String categoryName1 = (String) map.get("categoryName");
                    if (MyApplication.configuration_Language.equals("zh")) {
                        TranslationHelper translationHelper1 = new TranslationHelper(activity);
                        categoryName1 = translationHelper1.translationCategroyZh(categoryName1);
                    }
                    te_category.setText(categoryName1);
                }
                break;
        }

        // When isClear is 1, the status reads cleared and the button offers to mark the row
        // uncleared; otherwise the other way round. onClick's re_clear branch flips both texts the
        // same way.
        isClear = (int) map.get("isClear");
        if (isClear == 1) {
            te_clear.setText(R.string.details_clear);
            clear.setText(R.string.uncleared_detail);
        } else {
            te_clear.setText(R.string.details_unclear);
            clear.setText(R.string.cleared_detail);
        }

        // A row tied to a bill rule or bill item hides the recurrence row, and onClick sends it to
        // the bill editor instead of the transaction editor.
        transactionHasBillItem = (int) map.get("transactionHasBillItem");
        transactionHasBillRule = (int) map.get("transactionHasBillRule");

        // Kept in a field for the delete branch of onClick.
        dateTime = (long) map.get("dateTime");
        String dateStr = CalendarUtils.DateMMMddyyyy(dateTime);
        date.setText(dateStr);

        int recurringType = (int) map.get("recurringType");

        recurring.setText(items[recurringType]);

        String notes = map.get("notes").toString();
        String check_num = map.get("check_number").toString();

        // An empty note or cheque number shows the none_label string instead of a blank.
        if (notes.length() == 0) {
            note.setText(getResources().getString(R.string.none_label));
        } else {
            note.setText(notes);
        }
        if (check_num.length() == 0) {
            check_number.setText(getResources().getString(R.string.none_label));
        } else {
            check_number.setText(check_num);
        }

        if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
            binding.reRec.setVisibility(View.GONE);
        } else {
            binding.reRec.setVisibility(View.VISIBLE);
        }
        String photoName = map.get("photoName").toString();
        // The photo container stays hidden until decoding finishes. Message 3 makes it visible
        // only when the file exists and was decoded on executbitMap.
        if (photoName.length() > 0) {
            String photoRealPath = IMAGE_HEAD_FILE_PATH + photoName;
            File file = new File(photoRealPath);
            if (file.exists()) {
                final int photoId = _id;
                executbitMap.execute(() -> {
                    // Decoding and Utils.setBitMapRotate run off the main thread. The result
                    // reaches the UI only through the bitmap field and message 3.
                    Bitmap bitmapTemp = BitmapFactory.decodeFile(photoRealPath);
                    bitmap = Utils.setBitMapRotate(bitmapTemp);
                    handler.obtainMessage(3, photoId, 0).sendToTarget();
                });
            } else {
                re_photo_iv.setVisibility(View.GONE);
            }
        } else {
            re_photo_iv.setVisibility(View.GONE);
        }
        // Tapping opens the photo screen only while the photo is visible. Because the host
        // Activity's startActivityForResult is used, its result goes to the activity and not to
        // this fragment's onActivityResult.
        imageView.setOnClickListener(v -> {
            if (re_photo_iv.getVisibility() == View.VISIBLE) {
                Intent intent1 = new Intent();
                intent1.putExtra("_id", _id);
                intent1.putExtra("code", 1);
                intent1.putExtra("im_photoName", photoName);
                intent1.setClass(activity, PhotoDetailsActivity.class);
                activity.startActivityForResult(intent1, 3);
            }
        });

    }

    /**
     * Reloads the lookup lists for the filter sheet, then rebuilds the four type flags and chip
     * colours from the saved JSON. If there is no saved filter, everything is selected. If the
     * JSON has no "transation" key, the JSONException is caught and the flags keep their earlier
     * values.
     */
    private void inindata() {
        accmouts = ExpenseDBHelperUtils.selectAccount(getActivity());
        categorys_ex = ExpenseDBHelperUtils.selectCategory(getActivity(), 0);
        categorys_in = ExpenseDBHelperUtils.selectCategory(getActivity(), 1);
        payee_ex = ExpenseDBHelperUtils.selectPayeeString(getActivity(), null, 0);
        // Copies each payee's "name" into "categoryName" in place, in both payee lists.
        for (Map<String, Object> map : payee_ex) {
            map.put("categoryName", map.get("name"));
        }
        payee_in = ExpenseDBHelperUtils.selectPayeeString(getActivity(), null, 1);
        for (Map<String, Object> map : payee_in) {
            map.put("categoryName", map.get("name"));
        }
        try {
            String str = sp.getString("cash_flow_filter", null);
            if (str != null) {
                JSONObject jsonObject = new JSONObject(str);
                // "transation" is either "all" or a comma-joined list. For example,
                // "transation_expense,transation_income," splits into two tokens, because
                // String.split drops the trailing empty token, and turns on the expense and income
                // chips only.
                String temp = jsonObject.getString("transation");
                if (temp.equals("all")) {
                    transation_all_check = true;
                    transation_expense = true;
                    transation_income = true;
                    transation_tranfter = true;
                    setMainTransationSpecies(0, true);
                } else {
                    // Clears all flags and chips first, so only the tokens found below end up
                    // selected.
                    transation_all_check = false;
                    transation_expense = false;
                    transation_income = false;
                    transation_tranfter = false;
                    setMainTransationSpecies(0, false);

                    String[] split = temp.split(",");
                    for (String s : split) {
                        if (s.equals("transation_expense")) {
                            transation_expense = true;
                            setMainTransationSpecies(1, true);
                        }
                        if (s.equals("transation_income")) {
                            transation_income = true;
                            setMainTransationSpecies(2, true);
                        }
                        if (s.equals("transation_tranfter")) {
                            transation_tranfter = true;
                            setMainTransationSpecies(3, true);
                        }
                    }
                }
            } else {
                transation_all_check = true;
                transation_expense = true;
                transation_income = true;
                transation_tranfter = true;
                setMainTransationSpecies(0, true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Types 1 to 3 paint one chip from check and repaint the All chip from transation_all_check.
     * Any other type paints all four chips from check. Callers must update the flags before
     * calling this.
     */
    private void setMainTransationSpecies(int type, boolean check) {
        if (type == 1) {
            if (check) {
                binding.liExpense.setBackground(drawable.getConstantState().newDrawable());
                binding.teExpense.setTextColor(textColor);
            } else {
                binding.liExpense.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teExpense.setTextColor(untextColor);
            }
            if (transation_all_check) {
                binding.liAll.setBackground(drawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(textColor);
            } else {
                binding.liAll.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(untextColor);
            }
        } else if (type == 2) {
            if (check) {
                binding.liIncome.setBackground(drawable.getConstantState().newDrawable());
                binding.teIncome.setTextColor(textColor);
            } else {
                binding.liIncome.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teIncome.setTextColor(untextColor);
            }
            if (transation_all_check) {
                binding.liAll.setBackground(drawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(textColor);
            } else {
                binding.liAll.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(untextColor);
            }
        } else if (type == 3) {
            if (check) {
                binding.liTranfter.setBackground(drawable.getConstantState().newDrawable());
                binding.teTanfter.setTextColor(textColor);
            } else {
                binding.liTranfter.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teTanfter.setTextColor(untextColor);
            }
            if (transation_all_check) {
                binding.liAll.setBackground(drawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(textColor);
            } else {
                binding.liAll.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.teAll.setTextColor(untextColor);
            }
        } else {
            if (check) {
                binding.liAll.setBackground(drawable.getConstantState().newDrawable());
                binding.liExpense.setBackground(drawable.getConstantState().newDrawable());
                binding.liIncome.setBackground(drawable.getConstantState().newDrawable());
                binding.liTranfter.setBackground(drawable.getConstantState().newDrawable());

                binding.teAll.setTextColor(textColor);
                binding.teExpense.setTextColor(textColor);
                binding.teIncome.setTextColor(textColor);
                binding.teTanfter.setTextColor(textColor);
            } else {
                binding.liAll.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.liExpense.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.liIncome.setBackground(uncheckdrawable.getConstantState().newDrawable());
                binding.liTranfter.setBackground(uncheckdrawable.getConstantState().newDrawable());

                binding.teAll.setTextColor(untextColor);
                binding.teExpense.setTextColor(untextColor);
                binding.teIncome.setTextColor(untextColor);
                binding.teTanfter.setTextColor(untextColor);
            }
        }
    }

    //刷新数据
    private void getData(boolean isUpdate) {
        List<Map<String, Object>> transations = new ArrayList<>();
        final int generation = ++loadGeneration;
        final int previousId = checkId;
        binding.recyleview.setVisibility(View.GONE);
        binding.liProgressBar.setVisibility(View.VISIBLE);
        new Thread(() -> {
            // With isUpdate true, the recurring check runs first so that any rows it creates are
            // included in the query below.
            if (isUpdate) {
                TransactionRecurringCheck.recurringCheck(activity, MEntity.getNowMillis(), 0);//刷新
            }
            // Reads the saved filter on the worker. If a key is missing, the JSONException is
            // caught: fields read before the missing key keep their new values and the rest keep
            // their previous ones.
            String str = sp.getString("cash_flow_filter", null);
            long start = -1;
            long end = -1;
            if (str == null) {
                transation = "all";
                payee = "all";
                account = "all";
                category = "all";
                start = -1;
                end = -1;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(str);
                    start = jsonObject.getLong("startTime");
                    end = jsonObject.getLong("endTime");
                    transation = jsonObject.getString("transation");
                    payee = jsonObject.getString("payee");
                    account = jsonObject.getString("account");
                    category = jsonObject.getString("category");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long l1 = System.currentTimeMillis();
            Map<String, List<Map<String, Object>>> groups = new LinkedHashMap<>();
            ArrayList<HashMap<String, Object>> hashMaps = ExpenseDBHelperUtils.selectTransactionAll(getActivity(), start, end);
            Log.e("Tag", "aa::" + hashMaps.size());
            // Rewrites payeeName and iconName in the query results in place, before they are
            // filtered and displayed.
            reFillData(hashMaps, getActivity());
            ArrayList<HashMap<String, Object>> mapArrayList = new ArrayList<>();

            for (HashMap<String, Object> map : hashMaps) {
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                String categoryuuid = (String) map.get("categoryuuid");
                String payeeuuid = (String) map.get("payeeuuid");
                boolean isbill = map.containsKey("isbill");

                boolean isExpense = false, isIncome = false;
                boolean istranfter = false;
                // Type comes from the account ids: both above zero is a transfer, only
                // expenseAccount is an expense, only incomeAccount is an income. A row with
                // neither never sets AccontisConform or transationfact, so it is always dropped.
                if (expenseAccount > 0 && incomeAccount > 0) {
                    istranfter = true;
                } else if (expenseAccount > 0 && incomeAccount <= 0) {
                    isExpense = true;
                } else if (expenseAccount <= 0 && incomeAccount > 0) {
                    isIncome = true;
                }
                boolean AccontisConform = false;
                boolean CategoryisConform = false;
                boolean PayeeisConform = false;
                boolean transationfact = false;
                // With "all", income and expense rows must match the account, payee and category
                // filters. Transfers only need either account to match, and payee and category are
                // not checked for them.
                if (transation.equals("all")) {
                    transationfact = true;
                    if (!istranfter) {
                        if (isIncome) {
                            AccontisConform = ConformAccont(account, accmouts, incomeAccount);
                            PayeeisConform = ConformPayee(payee, payeeuuid);
                            CategoryisConform = ConformCategory(category, categoryuuid);
                        } else if (isExpense) {
                            AccontisConform = ConformAccont(account, accmouts, expenseAccount);
                            PayeeisConform = ConformPayee(payee, payeeuuid);
                            CategoryisConform = ConformCategory(category, categoryuuid);
                        }
                    } else {
                        boolean flag1 = ConformAccont(account, accmouts, expenseAccount);
                        boolean flag2 = ConformAccont(account, accmouts, incomeAccount);
                        if (flag1 || flag2) {
                            AccontisConform = true;
                        }
                        PayeeisConform = true;
                        CategoryisConform = true;
                    }
                } else {
                    // Each selected type adds its own block. A row belongs to one type only, so at
                    // most one block assigns the flags for it.
                    if (transation.contains("transation_expense")) {
                        if (isExpense) {
                            AccontisConform = ConformAccont(account, accmouts, expenseAccount);
                            PayeeisConform = ConformPayee(payee, payeeuuid);
                            CategoryisConform = ConformCategory(category, categoryuuid);
                            transationfact = true;
                        }
                    }
                    if (transation.contains("transation_income")) {
                        if (isIncome) {
                            AccontisConform = ConformAccont(account, accmouts, incomeAccount);
                            PayeeisConform = ConformPayee(payee, payeeuuid);
                            CategoryisConform = ConformCategory(category, categoryuuid);
                            transationfact = true;
                        }
                    }
                    if (transation.contains("transation_tranfter")) {
                        if (istranfter) {
                            boolean flag1 = ConformAccont(account, accmouts, expenseAccount);
                            boolean flag2 = ConformAccont(account, accmouts, incomeAccount);
                            if (flag1 || flag2) {
                                AccontisConform = true;
                            }
                            PayeeisConform = true;
                            CategoryisConform = true;
                            transationfact = true;
                        }
                    }
                }

                // A row is kept only if its type is selected and all three criteria matched.
                if (transationfact && AccontisConform && CategoryisConform && PayeeisConform) {
                    mapArrayList.add(map);
                }
            }
            // hashMaps is refilled in place with the filtered rows, so the list object keeps its
            // identity while its contents change.
            hashMaps.clear();
            hashMaps.addAll(mapArrayList);

            if (hashMaps.size() > 0) {
                //排序一下
                Map<String, List<Map<String, Object>>> groups1 = new LinkedHashMap<>();
                for (Map<String, Object> map : hashMaps) {
                    long dateTimestrs = (long) map.get("dateTime");
                    String dateTimestr = getutcstringtime(dateTimestrs);
                    List<Map<String, Object>> listAll = groups1.containsKey(dateTimestr) ? groups1.get(dateTimestr) : new ArrayList<>();
                    listAll.add(map);
                    groups1.put(dateTimestr, listAll);
                }
                //排好后继续排序
                mapArrayList.clear();
                for (Map.Entry<String, List<Map<String, Object>>> entry : groups1.entrySet()) {
                    List<Map<String, Object>> entryValue = entry.getValue();
                    MEntity.comparatorUpdatedTime(entryValue, null);
                    for (Map<String, Object> map1 : entryValue) {
                        // Every element came from hashMaps, so it is a HashMap instance.
                        mapArrayList.add((HashMap<String, Object>) map1);
                    }
                }
                hashMaps.clear();
                hashMaps.addAll(mapArrayList);

                //筛选是否有selected
                boolean flag = true;
                Map<String, Object> selectedMap = null;
                for (Map<String, Object> map : hashMaps) {
                    int _id = (int) map.get("_id");
                    if (_id == previousId) {
                        selectedMap = map;
                        flag = false;
                        break;
                    }
                }
                if (flag) {
                    selectedMap = hashMaps.get(0);
                }
                Log.e("Tag", "bb::" + hashMaps.size());
                for (Map<String, Object> map : hashMaps) {
                    long dateTimestrs = (long) map.get("dateTime");
                    String dateTimestr = getutcstringtime(dateTimestrs);
                    // The first seven characters of "yyyy-MM-dd" are the year and month, which key
                    // the month groups. The LinkedHashMap keeps months in the order the sorted
                    // rows first reach them.
                    String yyyymm = dateTimestr.substring(0, 7);
                    List<Map<String, Object>> listAll = groups.containsKey(yyyymm) ? groups.get(yyyymm) : new ArrayList<>();
                    listAll.add(map);
                    groups.put(yyyymm, listAll);
                }
                // Sums each month with BigDecimal and counts only pure expenses and pure incomes,
                // so transfers are left out of both totals. For example, expenses 10.50 and 2.25,
                // an income of 100 and a transfer of 20 give examount 12.75 and inamount 100.0.
                for (Map.Entry<String, List<Map<String, Object>>> entry : groups.entrySet()) {
                    List<Map<String, Object>> entryValue = entry.getValue();
                    BigDecimal examout = new BigDecimal("0");
                    BigDecimal inamout = new BigDecimal("0");
                    for (Map<String, Object> map : entryValue) {
                        int expenseAccount = (int) map.get("expenseAccount");
                        int incomeAccount = (int) map.get("incomeAccount");
                        String amount = (String) map.get("amount");
                        BigDecimal bg_amount = new BigDecimal(amount);
                        if (expenseAccount > 0 && incomeAccount <= 0) {
                            examout = examout.add(bg_amount);
                        } else if (expenseAccount <= 0 && incomeAccount > 0) {
                            inamout = inamout.add(bg_amount);
                        }
                    }
                    // The header map is added just before its month's rows, so transations
                    // alternates header, rows, header, rows.
                    Map<String, Object> linkedHashMap1 = new HashMap<>();
                    linkedHashMap1.put("SITES", 0);
                    linkedHashMap1.put("examount", examout.doubleValue());
                    linkedHashMap1.put("inamount", inamout.doubleValue());
                    linkedHashMap1.put("date", entry.getKey());
                    transations.add(linkedHashMap1);
                    transations.addAll(entryValue);
                }
                Log.e("Tag", "耗时：" + (System.currentTimeMillis() - l1));
                // transations is fully built before this message is posted, and the handler reads
                // it only after the message arrives.
                handler.obtainMessage(1, generation, transations.indexOf(selectedMap), transations).sendToTarget();
            } else {
                handler.obtainMessage(2, generation, 0).sendToTarget();
            }
        }).start();
    }

    // 按本地时区格式化为 yyyy-MM-dd
    public String getutcstringtime(long time) {
        Date date = new Date(time);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    //填充其他字段
    public void reFillData(ArrayList<HashMap<String, Object>> hashMaps, Context activity) {
        for (Map<String, Object> map : hashMaps) {
            int transactionHasBillRule_ = (int) map.get("transactionHasBillRule");
            int transactionHasBillItem_ = (int) map.get("transactionHasBillItem");
            //parTransaction
            int parTransaction = (int) map.get("parTransaction");
            String payeeName = (String) map.get("payeeName");
            //categoryName
            int categoryId = (int) map.get("categoryId");
            if (categoryId <= 0) {
                int expenseAccount = (int) map.get("expenseAccount");
                int incomeAccount = (int) map.get("incomeAccount");
                if (expenseAccount > 0 && incomeAccount > 0) {
                    //tranfter
                    map.put("iconName", 47);
                } else {
                    map.put("iconName", 23);
                }
            }
            if (transactionHasBillRule_ > 0) {//bill 周期
                List<Map<String, Object>> maps2 = ExpenseDBHelperUtils.selectBillRuleById(activity, transactionHasBillRule_);
                // The bill lookup must return at least one row, because get(0) is read without a
                // size check.
                Map<String, Object> map2 = maps2.get(0);
                String billName = map2.get("ep_billName").toString();
                if (null == payeeName) {
                    map.put("payeeName", "--(" + billName + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + billName + ")");
                }
                map.put("isbill", true);
            } else if (transactionHasBillItem_ > 0) {//bill 发生
                List<Map<String, Object>> maps2 = ExpenseDBHelperUtils.selectBillItemById(activity, transactionHasBillItem_);
                Map<String, Object> map2 = maps2.get(0);
                String billName_ = map2.get("ep_billName").toString();
                if (null == payeeName) {
                    map.put("payeeName", "--(" + billName_ + ")");
                } else {
                    map.put("payeeName", payeeName + "(" + billName_ + ")");
                }
                map.put("isbill", true);
            } else if (parTransaction == 4) {//tranfter
                map.put("payeeName", "Transfer");
            } else {//none
                if (null == payeeName) {
                    map.put("payeeName", "--");
                }
            }
        }
    }

    /**
     * When the filter is not "all", it finds the uuid of the account with the given _id and tests
     * whether the saved filter string contains that uuid as a substring.
     */
    private boolean ConformAccont(String account, List<Map<String, Object>> accmouts, int expenseAccount) {
        if (!account.equals("all")) {
            String termAccount = "";
            for (Map<String, Object> map2 : accmouts) {
                int _id = (int) map2.get("_id");
                if (_id == expenseAccount) {
                    termAccount = (String) map2.get("uuid");
                }
            }
            return account.contains(termAccount);
        } else {
            return true;
        }
    }

    /**
     * When filtering by payee, a row without a payee uuid never matches.
     */
    private boolean ConformPayee(String payee, String payeeuuid) {
        if (!payee.equals("all")) {
            if (payeeuuid != null) {
                return payee.contains(payeeuuid);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * When filtering by category, a row without a category uuid always passes, the opposite of
     * ConformPayee.
     */
    private boolean ConformCategory(String category, String categeroyuuid) {
        if (!category.equals("all")) {
            if (categeroyuuid != null) {
                return category.contains(categeroyuuid);
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Loads the split children of the transaction whose uuid is current when this is called. It
     * shows the first child's category name through message 4, or the generic split label through
     * message 5 when there are no children.
     */
    private void splitCategoryChild() {
        final String splitUuid = uuid;
        executorService.execute(() -> {
            List<Map<String, Object>> maps = ExpenseDBHelperUtils.selectTransactionChildById(getActivity(), splitUuid);
            if (maps.size() > 0) {
                String categoryName = maps.get(0).get("categoryName").toString();
                String categoryZH = categoryName;
                if (MyApplication.configuration_Language.equals("zh")) {
                    TranslationHelper translationHelper = new TranslationHelper(getActivity());
                    categoryZH = translationHelper.translationCategroyZh(categoryName);
                }
                Bundle bundle = new Bundle();
                bundle.putString("str", categoryZH);
                Message message = new Message();
                message.what = 4;
                message.obj = splitUuid;
                message.setData(bundle);
                handler.sendMessage(message);
            } else {
                handler.obtainMessage(5, splitUuid).sendToTarget();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Delete asks for confirmation. It then marks the row deleted by _id and its children by
        // uuid, refreshes the widgets (with the bill flag on when the row is tied to a bill), and
        // reloads the list.
        if (v.getId() == R.id.delete) {//delete
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(getResources().getString(R.string.delete_transaction));
            builder.setNegativeButton(getResources().getString(R.string.discard_label), (dialog, which) -> {
                dialog.dismiss();
            });
            builder.setPositiveButton(getResources().getString(R.string.DELETE_label), (dialog, which) -> {
                ExpenseDBHelperUtils.updateTranDelete(activity, _id);
                ExpenseDBHelperUtils.updateTranDeleteChild(activity, uuid);
                if (transactionHasBillItem > 0 || transactionHasBillRule > 0) {
                    Utils.refreshWidget(activity, true, true, true);
                } else {
                    //刷新widget
                    Utils.refreshWidget(activity, true, false, true);
                }
                Intent dialogIntent = new Intent();
                dialogIntent.putExtra("deleteUuid", uuid);
                dialogIntent.putExtra("deleteDateTime", dateTime);
                refresh(false);
            });
            builder.create().show();
        } else if (v.getId() == R.id.edit) {
            // Bill-linked rows open the bill editor with request 3; other rows open the
            // transaction editor with request 1. onActivityResult reloads for the result codes it
            // handles.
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
        } else if (v.getId() == R.id.re_clear) {
            // Flips the clear state, updates both labels right away, saves it, refreshes the
            // widgets and shows a toast. The list is then reloaded so the left pane shows the new
            // state too.
            if (isClear == 1) {
                isClear = 0;
                clear.setText(R.string.cleared_detail);
                te_clear.setText(R.string.details_unclear);
                ExpenseDBHelperUtils.updateTranClear(activity, _id, isClear);
                Utils.refreshWidget(activity, true, false, true);
                Toast.makeText(activity, R.string.details_unclear, Toast.LENGTH_SHORT).show();
            } else {
                isClear = 1;
                clear.setText(R.string.uncleared_detail);
                te_clear.setText(R.string.details_clear);
                ExpenseDBHelperUtils.updateTranClear(activity, _id, isClear);
                Utils.refreshWidget(activity, true, false, true);
                Toast.makeText(activity, R.string.details_clear, Toast.LENGTH_SHORT).show();
            }
            refresh(false);
        } else if (v.getId() == R.id.fab) {
            // The new-transaction screen gets the current time as its default date, and its result
            // comes back under request 1.
            Intent intent = new Intent();
            intent.putExtra("clickTXdate", System.currentTimeMillis());
            intent.setClass(activity, CreatTransactionActivity.class);
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.li_filter) {
            //dialog
            inindata();
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment(getContext(), sp.getString("cash_flow_filter", null), this);
            bottomSheetFragment.setdata(accmouts, categorys_ex, categorys_in, payee_ex, payee_in);
            bottomSheetFragment.show(getActivity().getSupportFragmentManager(), "");
        } else if (v.getId() == R.id.li_all) {
            // All toggles the three type flags together with it, so the invariant that All equals
            // all three holds.
            if (transation_all_check) {
                transation_all_check = false;
                transation_expense = false;
                transation_income = false;
                transation_tranfter = false;
            } else {
                transation_all_check = true;
                transation_expense = true;
                transation_income = true;
                transation_tranfter = true;
            }
            // The JSON is written before onSave, because onSave re-reads it through inindata and
            // getData.
            setChangeSp();
            setMainTransationSpecies(0, transation_all_check);
            onSave(null);
        } else if (v.getId() == R.id.li_expense) {
            // After toggling one type, All is recomputed: it is true only when all three types are
            // on.
            if (transation_expense) {
                transation_expense = false;
            } else {
                transation_expense = true;
            }
            if (transation_expense && transation_income && transation_tranfter) {
                transation_all_check = true;
            } else {
                transation_all_check = false;
            }
            setChangeSp();
            setMainTransationSpecies(1, transation_expense);
            onSave(null);
        } else if (v.getId() == R.id.li_income) {
            if (transation_income) {
                transation_income = false;
            } else {
                transation_income = true;
            }
            if (transation_expense && transation_income && transation_tranfter) {
                transation_all_check = true;
            } else {
                transation_all_check = false;
            }
            setChangeSp();
            setMainTransationSpecies(2, transation_income);
            onSave(null);
        } else if (v.getId() == R.id.li_tranfter) {
            if (transation_tranfter) {
                transation_tranfter = false;
            } else {
                transation_tranfter = true;
            }
            if (transation_expense && transation_income && transation_tranfter) {
                transation_all_check = true;
            } else {
                transation_all_check = false;
            }
            setChangeSp();
            setMainTransationSpecies(3, transation_tranfter);
            onSave(null);
        } else if (v.getId() == R.id.re_search) {
            Intent intent = new Intent();
            intent.setClass(activity, SearchTransactionLargeActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            refresh(false);
        } else if (requestCode == 1 && resultCode == 3) {
            refresh(false);
        } else if (requestCode == 1 && resultCode == 2) {
            refresh(true);
        } else if (requestCode == 3 && resultCode == 1) {
            refresh(false);
        }
        Log.e("Tag", "77777::::" + requestCode + " " + resultCode);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSave(String str) {
        inindata();
        refresh(false);
    }

    /**
     * isUpdate true makes getData run the recurring check before querying.
     */
    public void refresh(boolean isUpdate) {
        getData(isUpdate);
    }

    /**
     * Rewrites the saved filter from the chip flags. With no saved filter, the time range is set
     * to -1 and the other criteria to "all". With a saved filter, its time range and payee,
     * account and category values are kept and only "transation" is replaced. For example, expense
     * and transfer on gives "transation_expense,transation_tranfter,"; trim removes spaces only,
     * so the trailing comma stays.
     */
    private void setChangeSp() {
        try {
            String str = sp.getString("cash_flow_filter", null);
            JSONObject jsonObject = new JSONObject();
            long start = -1, end = -1;
            String payee = "all";
            String account = "all";
            String category = "all";
            StringBuffer stringBuffer = new StringBuffer();
            String transation = "all";
            if (str == null) {
                // With All on, "transation" stays "all" rather than listing the three types, which
                // inindata and getData both read as every type.
                if (transation_all_check) {
                    transation = "all";
                    payee = "all";
                    account = "all";
                    category = "all";
                    start = -1;
                    end = -1;
                } else {
                    if (transation_expense) {
                        stringBuffer = stringBuffer.append("transation_expense").append(",");
                    }
                    if (transation_income) {
                        stringBuffer = stringBuffer.append("transation_income").append(",");
                    }
                    if (transation_tranfter) {
                        stringBuffer = stringBuffer.append("transation_tranfter").append(",");
                    }
                    transation = stringBuffer.toString().trim();
                    start = -1;
                    end = -1;
                }
            } else {
                JSONObject oldjs = new JSONObject(str);
                // 旧配置必须包含 transation 字段，否则抛出异常
                oldjs.getString("transation");
                start = oldjs.getLong("startTime");
                end = oldjs.getLong("endTime");
                payee = oldjs.getString("payee");
                account = oldjs.getString("account");
                category = oldjs.getString("category");
                // If All is on, "transation" keeps its "all" default and the saved type list is
                // replaced.
                if (!transation_all_check) {
                    if (transation_expense) {
                        stringBuffer = stringBuffer.append("transation_expense").append(",");
                    }
                    if (transation_income) {
                        stringBuffer = stringBuffer.append("transation_income").append(",");
                    }
                    if (transation_tranfter) {
                        stringBuffer = stringBuffer.append("transation_tranfter").append(",");
                    }
                    transation = stringBuffer.toString().trim();
                }
            }
            jsonObject.put("transation", transation);
            jsonObject.put("startTime", start);
            jsonObject.put("endTime", end);
            jsonObject.put("payee", payee);
            jsonObject.put("account", account);
            jsonObject.put("category", category);
            // commit() writes synchronously and its boolean result is not checked.
            sp.edit().putString("cash_flow_filter", jsonObject.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
