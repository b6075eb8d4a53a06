/*
 * A live search screen for transactions. Each text change queries the database by keyword,
 * relabels the rows through reFillData, then posts message 1 to the handler, which shows either
 * the list or the no-result panel. Tapping a row opens TransactionDetailsLargeActivity with
 * request code 1. Result codes 1, 2 and 3 rerun the search with the last key and pass the same
 * result and data back to this screen's caller. A native ad is loaded into templateView only when
 * MyApplication.showAd is set.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.MyApplication;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.budgets.BudgetDetailsAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.nativetemplates.NativeTemplateStyle;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

public class SearchTransactionLargeActivity extends BaseLargeActivity {
    private Activity activity;
    private String key;
    /**
     * Each search replaces this list rather than changing it, while reFillData edits its maps in
     * place. The row click indexes into it, so it must match what the adapter shows.
     */
    private ArrayList<HashMap<String, Object>> searchDataList;
    private boolean isLight;
    private ListView listView;
    private LinearLayout li_nodata;
    private TextView te_result;
    private TemplateView templateView;
    private BudgetDetailsAdapter adapter;

    /**
     * Message 1 is the only one handled. Both branches give the current list to the adapter, so an
     * empty list also clears earlier rows; returning false has no effect on a handler constructed
     * with this callback.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                if (searchDataList != null && searchDataList.size() > 0) {
                    li_nodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    adapter.setAdapterDate(searchDataList);
                    adapter.notifyDataSetChanged();
                } else {
                    // Replaces the initial search_text prompt once a search has produced nothing,
                    // and also after the field is cleared.
                    te_result.setText(getResources().getString(R.string.no_result));
                    li_nodata.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    adapter.setAdapterDate(searchDataList);
                    adapter.notifyDataSetChanged();
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_transaction_activity_lagre);
        activity = this;
        int editTextColor, payeeNameColor, lineColor;
        isLight = Utils.isLightMode(this);
        Drawable drawable, cancel;
        if (isLight) {
            editTextColor = ContextCompat.getColor(this.activity, R.color.text_black1);
            payeeNameColor = ContextCompat.getColor(this.activity, R.color.text_black2);
            lineColor = ContextCompat.getColor(this.activity, R.color.chart_list_line_light);
            drawable = ContextCompat.getDrawable(activity, R.drawable.no_result_found);
            cancel = ContextCompat.getDrawable(activity, R.drawable.back);
        } else {
            editTextColor = ContextCompat.getColor(this.activity, R.color.dark_text);
            payeeNameColor = ContextCompat.getColor(this.activity, R.color.dark_text1);
            lineColor = ContextCompat.getColor(this.activity, R.color.chart_list_line_dark);
            drawable = ContextCompat.getDrawable(activity, R.drawable.dark_no_result_found);
            cancel = ContextCompat.getDrawable(activity, R.drawable.dark_return);
        }
        findViewById(R.id.line).setBackgroundColor(lineColor);

        ImageView cancel_btn = findViewById(R.id.iv_cancel);
        cancel_btn.setOnClickListener(v -> onBackPressed());
        cancel_btn.setImageDrawable(cancel);
        EditText editText = (EditText) findViewById(R.id.editText);
        te_result = findViewById(R.id.textView22);
        listView = findViewById(R.id.searchlist);
        listView.setDividerHeight(0);
        // Starts empty so the handler, reFillData and the row click never meet null before the
        // first search.
        searchDataList = new ArrayList<>();
        adapter = new BudgetDetailsAdapter(activity);
        listView.setAdapter(adapter);
        templateView = findViewById(R.id.my_template);

        ImageView imageView = findViewById(R.id.imageView1);
        imageView.setImageDrawable(drawable);
        te_result.setTextColor(payeeNameColor);
        te_result.setText(getResources().getString(R.string.search_text));
        li_nodata = findViewById(R.id.no_data);
        // The no-data panel is visible from the start and shows the prompt text set above.
        li_nodata.setVisibility(View.VISIBLE);
        editText.requestFocus();
        editText.setHintTextColor(payeeNameColor);
        editText.setTextColor(editTextColor);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // key is kept so onActivityResult can rerun the same search; s + "" turns the text
                // into a String.
                key = s + "";
                if (s != null && s.length() != 0) {
                    // Runs synchronously on the UI thread for every change. The order matters:
                    // reFillData relabels the list that getDate has just assigned, and only then
                    // is the handler asked to display it.
                    getDate(key);
                    reFillData(searchDataList);
                    handler.obtainMessage(1).sendToTarget();
                } else {
                    // Empty text: a new empty list makes the handler clear the rows and show the
                    // no-result panel.
                    searchDataList = new ArrayList<>();
                    handler.obtainMessage(1).sendToTarget();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Enter key-down hides the keyboard and consumes the event; key-up and other keys return
        // false and pass through.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                return true;
            }
            return false;
        });
        listView.setOnItemClickListener((parent, itemView, position, id) -> {
            // Row maps must hold Integer values for "_id" and "parTransaction", or these casts
            // throw. A parTransaction of 4 sends the name "Transfer" instead of the payee.
            int _id = (int) searchDataList.get(position).get("_id");
            int parTransaction = (int) searchDataList.get(position).get("parTransaction");
            Intent intent = new Intent();
            intent.putExtra("_id", _id);
            String payeeName = (String) searchDataList.get(position).get("payeeName");
            if (parTransaction == 4) {
                intent.putExtra("name", "Transfer");
            } else {
                intent.putExtra("name", payeeName);
            }
            Utils.closeInputMethodManage(activity);
            intent.setClass(activity, TransactionDetailsLargeActivity.class);
            // Request code 1 is what onActivityResult checks for.
            startActivityForResult(intent, 1);
        });
        if (MyApplication.showAd) {
            // The template is made visible only once a native ad has actually loaded.
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getString(R.string.ad_banner_id))
                    .forNativeAd(nativeAd -> {
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable()).build();
                        templateView.setVisibility(View.VISIBLE);
                        templateView.setStyles(styles);
                        templateView.setNativeAd(nativeAd, isLight, ContextCompat.getColor(activity, R.color.dark_theme1));
                    }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Replaces searchDataList with the database result; later code calls size() and iterates over
     * it without a null check.
     */
    public void getDate(String key) {
        searchDataList = ExpenseDBHelperUtils.selectTransactionByKeywords(activity, key);
    }

    /**
     * Edits each row map in place. When categoryId <= 0, iconName becomes 47 if both account ids
     * are positive, otherwise 23; for example, categoryId 0, expenseAccount 3 and incomeAccount 5
     * give 47. The payee label then follows the first match among bill rule, bill item,
     * parTransaction 4 and null payee. For example, payee "Rent Co" with bill name "Rent" becomes
     * "Rent Co(Rent)", and a null payee becomes "--(Rent)".
     */
    public void reFillData(ArrayList<HashMap<String, Object>> dateList) {
        for (Map<String, Object> temp : dateList) {
            String payeeName = (String) temp.get("payeeName");
            int categoryId = (int) temp.get("categoryId");
            int transactionHasBillRule = (int) temp.get("transactionHasBillRule");
            int transactionHasBillItem = (int) temp.get("transactionHasBillItem");
            int parTransaction = (int) temp.get("parTransaction");
            if (categoryId <= 0) {
                int expenseAccount = (int) temp.get("expenseAccount");
                int incomeAccount = (int) temp.get("incomeAccount");
                if (expenseAccount > 0 && incomeAccount > 0) {
                    temp.put("iconName", 47);
                } else {
                    temp.put("iconName", 23);
                }
            }
            if (transactionHasBillRule > 0) {
                // Takes the first row of the lookup, so the linked bill rule must exist.
                String billName = ((Map<String, Object>) ExpenseDBHelperUtils.selectBillRuleById(activity, transactionHasBillRule).get(0)).get("ep_billName").toString();
                if (payeeName == null)
                    temp.put("payeeName", "--(" + billName + ")");
                else {
                    payeeName = payeeName + "(" + billName + ")";
                    temp.put("payeeName", payeeName);
                }
            } else if (transactionHasBillItem > 0) {
                // The same lookup for a bill item; it too must return at least one row.
                String billName = ((Map<String, Object>) ExpenseDBHelperUtils.selectBillItemById(activity, transactionHasBillItem).get(0)).get("ep_billName").toString();
                if (payeeName == null) {
                    temp.put("payeeName", "--(" + billName + ")");
                } else {
                    payeeName = payeeName + "(" + billName + ")";
                    temp.put("payeeName", payeeName);
                }
            } else if (parTransaction == 4) {
                temp.put("payeeName", "Transfer");
            } else if (payeeName == null) {
                temp.put("payeeName", "--");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "Search-----------requestCode:" + requestCode + " resultCode:" + resultCode);
        // Only request 1 with result 1, 2 or 3 reruns the search with the last key; any other pair
        // is ignored.
        if (requestCode == 1 && resultCode == 1 ||
                requestCode == 1 && resultCode == 2 ||
                requestCode == 1 && resultCode == 3) {
            getDate(key);
            // Both branches post message 1; an empty result is replaced by a new empty list before
            // display.
            if (searchDataList.size() > 0) {
                reFillData(searchDataList);
                handler.obtainMessage(1).sendToTarget();
            } else {
                searchDataList = new ArrayList<>();
                handler.obtainMessage(1).sendToTarget();
            }
            // Forwards the detail screen's result code and data so this screen's caller also sees
            // the change.
            setResult(resultCode, data);
        }
    }
}
