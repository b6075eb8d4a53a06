/*
 * Searches transactions as the user types and opens the one tapped. Each text change stores the
 * text in key and calls search. search queries the database, rewrites the rows' display fields in
 * reFillData, switches between the list and the empty view, and hands the same list to the
 * adapter. A tapped row opens the details screen for a result. On result codes 1 to 3 the current
 * key is searched again and the result is handed back to this screen's caller.
 */
package com.elnovel.bwallet.transaction;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.budgets.BudgetDetailsAdapter;
import com.elnovel.bwallet.databinding.SearchTransactionActivityBinding;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Phone search of transactions by amount, payee, note or check number, as
 * large.SearchTransactionLargeActivity does on tablets. Each typed key reruns
 * selectTransactionByKeywords; a tapped row opens TransactionDetailsActivity, and the results of
 * that screen are passed on to the caller.
 */
public class SearchTransactionActivity extends BaseHomeActivity {
    private Activity activity;
    private SearchTransactionActivityBinding binding;
    private BudgetDetailsAdapter adapter;
    /**
     * Replaced as a whole by each search and given to the adapter as it is, so a row's list
     * position indexes straight into it in the click handler.
     */
    private ArrayList<HashMap<String, Object>> searchDataList = new ArrayList<>();
    /**
     * Kept after typing so that onActivityResult can repeat the same search once the details
     * screen returns.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = SearchTransactionActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle("");
        setSupportActionBar(binding.toolbar);
        Utils.setToobar(activity, binding.toolbar, Utils.isLightMode(activity));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        int editTextColor, payeeNameColor;
        if (Utils.isLightMode(activity)) {
            editTextColor = ContextCompat.getColor(activity, R.color.text_black1);
            payeeNameColor = ContextCompat.getColor(activity, R.color.text_black2);
            binding.imageView1.setImageResource(R.drawable.no_result_found);
        } else {
            editTextColor = ContextCompat.getColor(activity, R.color.dark_text);
            payeeNameColor = ContextCompat.getColor(activity, R.color.dark_text1);
            binding.imageView1.setImageResource(R.drawable.dark_no_result_found);
        }
        binding.myTemplate.setVisibility(View.GONE);
        binding.textView22.setTextColor(payeeNameColor);
        binding.textView22.setText(R.string.search_text);
        binding.editText.setTextColor(editTextColor);
        binding.editText.setHintTextColor(payeeNameColor);
        binding.searchlist.setDividerHeight(0);
        adapter = new BudgetDetailsAdapter(activity);
        binding.searchlist.setAdapter(adapter);
        binding.editText.requestFocus();
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, deletions included, runs a new database query.
                key = s + "";
                search();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.searchlist.setOnItemClickListener((parent, itemView, position, id) -> {
            Map<String, Object> map = searchDataList.get(position);
            Intent intent = new Intent();
            // The row map must hold "_id" and "parTransaction" as Integer. The name passed is the
            // one reFillData already rewrote, such as "--(Rent)" or "--".
            intent.putExtra("_id", (int) map.get("_id"));
            intent.putExtra("name", (int) map.get("parTransaction") == 4 ? "Transfer" : (String) map.get("payeeName"));
            Utils.closeInputMethodManage(activity);
            intent.setClass(activity, TransactionDetailsActivity.class);
            // Request code 1 is the only one onActivityResult acts on.
            startActivityForResult(intent, 1);
        });
    }

    /**
     * An empty key clears the list and shows the search hint; a key with no match shows "no result".
     */
    private void search() {
        // An empty key skips the database and gives an empty list, which shows the empty view.
        searchDataList = key.length() > 0 ? ExpenseDBHelperUtils.selectTransactionByKeywords(activity, key) : new ArrayList<>();
        // Rows are changed in place, so the adapter and the click handler see the rewritten payee
        // names and icons.
        reFillData(searchDataList);
        boolean found = searchDataList.size() > 0;
        binding.noData.setVisibility(found ? View.GONE : View.VISIBLE);
        binding.searchlist.setVisibility(found ? View.VISIBLE : View.GONE);
        binding.textView22.setText(key.length() > 0 ? R.string.no_result : R.string.search_text);
        adapter.setAdapterDate(searchDataList);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows bill payments as "payee(bill)", transfers as "Transfer" and rows without a payee as
     * "--", and gives uncategorised rows the transfer or default icon.
     */
    private void reFillData(ArrayList<HashMap<String, Object>> dateList) {
        for (Map<String, Object> temp : dateList) {
            String payeeName = (String) temp.get("payeeName");
            // These columns, and the ones read below, must be present as Integer: unboxing a
            // missing value throws NullPointerException.
            int transactionHasBillRule = (int) temp.get("transactionHasBillRule");
            int transactionHasBillItem = (int) temp.get("transactionHasBillItem");
            // An uncategorised row is treated as a transfer only when both accounts are set. For
            // example, expenseAccount 3 and incomeAccount 5 give icon 47, while incomeAccount 0
            // gives 23.
            if ((int) temp.get("categoryId") <= 0) {
                boolean transfer = (int) temp.get("expenseAccount") > 0 && (int) temp.get("incomeAccount") > 0;
                temp.put("iconName", transfer ? 47 : 23);
            }
            String billName = null;
            // A bill rule is looked up before a bill item, so a row with both takes the rule's
            // name. Only the first row of the lookup is used.
            if (transactionHasBillRule > 0) {
                billName = ExpenseDBHelperUtils.selectBillRuleById(activity, transactionHasBillRule).get(0).get("ep_billName").toString();
            } else if (transactionHasBillItem > 0) {
                billName = ExpenseDBHelperUtils.selectBillItemById(activity, transactionHasBillItem).get(0).get("ep_billName").toString();
            }
            // A bill name wins over the transfer label. For example, payee null and bill "Rent"
            // give "--(Rent)".
            if (billName != null) {
                temp.put("payeeName", (payeeName == null ? "--" : payeeName) + "(" + billName + ")");
            } else if ((int) temp.get("parTransaction") == 4) {
                temp.put("payeeName", "Transfer");
            } else if (payeeName == null) {
                temp.put("payeeName", "--");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1, 2 and 3 rerun the search so the list matches the changes made on the details
        // screen. The same code and data are then set as this screen's result; any other code
        // leaves the list and the result as they were.
        if (requestCode == 1 && (resultCode == 1 || resultCode == 2 || resultCode == 3)) {
            search();
            setResult(resultCode, data);
        }
    }
}
