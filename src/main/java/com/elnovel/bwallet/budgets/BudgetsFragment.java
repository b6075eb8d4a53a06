/*
 * Shows the user's budgets as a list, loading them off the main thread and handing them back
 * through a Handler. refreshData runs on a single-thread executor: it reads the saved filter,
 * loads the budgets, names and filters each one's period in filterDataNew, then sums each budget's
 * category expenses within its date range. The result is posted as message 1. The handler swaps it
 * into mList, toggles the empty view and rebinds the adapter. Taps open details and long presses
 * offer edit or delete. Returning activities, the delete action and refreshBudgetPage all call
 * refreshData again.
 */
package com.elnovel.bwallet.budgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BudgetsFragment extends Fragment {
    private Activity activity;

    private List<Map<String, Object>> mList;

    private int mainColor;
    private int textColor1;
    private LinearLayout li_nodata;
    private ListView listView;
    private BudgetItemAdapter budgetAdapter;

    /**
     * A single worker, so refreshes run one at a time in call order; it is shut down in onDestroy.
     */
    private ExecutorService myThread = Executors.newSingleThreadExecutor();

    /**
     * Read from the filterBudget preference: 0 shows all, 1 only custom ranges, and 2 to 9 one
     * named period each. The database query receives the value minus one.
     */
    private int filterBudget = 0;
    private SharedPreferences sp;
    /**
     * Period names from the budget_time array; filterDataNew compares period names against entries
     * 1 to 8.
     */
    public static String[] recurrStr;
    private Drawable no_buget_iv;
    /**
     * Each entry maps a period start to its end, and its index in the list picks the period name
     * through MEntity.getTypeRangetoIndex.
     */
    public List<Map<Long, Long>> allData;

    public static BudgetsFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("index", index);
        BudgetsFragment fragment = new BudgetsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // Runs before onCreate, which needs activity for its theme lookups.
        activity = this.getActivity();
        sp = activity.getSharedPreferences("Expense", Context.MODE_PRIVATE);
        recurrStr = activity.getResources().getStringArray(R.array.budget_time);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
       
        // Period ranges are loaded here and again on every refresh.
        allData = MEntity.getBugTypeStartTimeAll();
        if(Utils.isLightMode(activity)){
            mainColor = ContextCompat.getColor(activity, R.color.white);
            textColor1 = ContextCompat.getColor(activity, R.color.text_black2);
            no_buget_iv = ContextCompat.getDrawable(activity, R.drawable.no_budgets);
        }else{
            mainColor = ContextCompat.getColor(activity, R.color.dark_theme);
            textColor1 = ContextCompat.getColor(activity, R.color.dark_text1);
            no_buget_iv = ContextCompat.getDrawable(activity, R.drawable.dark_no_budgets);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.budgets_fragment, container, false);
        view.setBackgroundColor(mainColor);
        
        li_nodata  =  (LinearLayout) view.findViewById(R.id.no_data);
        listView  =  (ListView) view.findViewById(R.id.listview);
        
        ImageView iv_nodata  =  (ImageView)  view.findViewById(R.id.no_date_iv);
        iv_nodata.setImageDrawable(no_buget_iv);
        TextView te_nodate =  (TextView) view.findViewById(R.id.textView22);
        te_nodate.setTextColor(textColor1);
        
        RelativeLayout relativeLayout =  (RelativeLayout) view.findViewById(R.id.textView34);
        relativeLayout.setBackgroundColor(mainColor);
        
        // Type 0 selects the plain row layout with a divider.
        budgetAdapter  =  new  BudgetItemAdapter(activity, 0);
        budgetAdapter.setOnItemClickListener((view1, position) -> {
            // The row position is mapped to the budget's database _id through mList, which holds
            // the rows in the same order as the adapter.
            int _id  =  (int) mList.get(position).get("_id");
            Intent intent  =  new Intent();
            intent.putExtra("_id",  _id);
            intent.setClass(activity,  BudgetDetailsActivity.class);
            // Request code 1; onActivityResult reloads when the result code is 1.
            startActivityForResult(intent,  1);
        });

        budgetAdapter.setOnItemLongClickListener((view12, position) -> {
            int _id = (int) mList.get(position).get("_id");
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            String[] items = {getResources().getString(R.string.Edit), getResources().getString(R.string.delete_label)};
            // Item 0 opens the editor; item 1 asks for confirmation before deleting.
            builder.setItems(items, (dialog12, which) -> {

                switch (which) {
                    case 0:
                        Intent intent = new Intent();
                        intent.putExtra("_id", _id);
                        intent.setClass(activity, EditBudgetsActivity.class);
                        startActivityForResult(intent, 1);
                        break;
                    case 1:
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                        builder1.setMessage(getResources().getString(R.string.delete_Budget));
                        builder1.setNegativeButton(getResources().getString(R.string.discard_label), (dialog1, which1) -> {
                            dialog1.dismiss();
                        });
                        builder1.setPositiveButton(getResources().getString(R.string.DELETE_label), (dialog13, which13) -> {

                            // Deletes by _id and reloads the list, then calls Utils.refreshWidget.
                            deleltebudGet(mList.get(position), _id);
                            Utils.refreshWidget(activity, true, false, false);
                            dialog13.dismiss();

                        });
                        builder1.create().show();

                        break;
                }

            });
            builder.create().show();
            builder.setCancelable(true);
            return true;
        });

        refreshData();
        return view;
    }

    public void refreshData() {
        // Executing on a shut-down executor would throw RejectedExecutionException, so calls after
        // onDestroy do nothing.
        if (myThread.isShutdown()) return;
        myThread.execute(() -> {
            allData = MEntity.getBugTypeStartTimeAll();
            // sp is normally set in onAttach; this is a fallback.
            if (sp == null)
                sp = Utils.getSp(activity);
            if (sp.contains("filterBudget")) {
                filterBudget = sp.getInt("filterBudget", 0);
            } else {
                filterBudget = 0;
            }
            // This local list shadows the field. The field mList is replaced only on the main
            // thread in the handler, never from the worker.
            List<Map<String, Object>> mList = ExpenseDBHelperUtils.selectBudgetsAll(activity, filterBudget - 1);
            // filterDataNew also writes periodName and day into every row, and the adapter reads
            // both.
            List<Map<String, Object>> filtered = filterDataNew(mList, filterBudget);
            mList.clear();
            mList.addAll(filtered);
            for (int i = 0; i < mList.size(); i++) {
                long startDate = (long) mList.get(i).get("startDate");
                long endtDate = (long) mList.get(i).get("endDate");
                String category = mList.get(i).get("categoryName").toString();
                
                // Rows of this budget's category between startDate and endDate; their
                // decimal-string amounts are summed exactly with BigDecimal.
                ArrayList<HashMap<String, Object>> list1 = ExpenseDBHelperUtils.selectTransactionByCategoryIdAndTime(activity, category, startDate, endtDate);
                BigDecimal sumCatExpenses = new BigDecimal("0");
                for (Map<String, Object> map :  list1) {
                    String totalday = (String) map.get("amount");
                    int transferType = (int) map.get("expenseAccount");
                    int transferCats = (int) map.get("incomeAccount");
                    BigDecimal bTotalday = new BigDecimal(totalday);
                    // Only plain expenses count, transfers and incomes are skipped
                    if (transferType > 0 && transferCats <= 0) {
                        sumCatExpenses = sumCatExpenses.add(bTotalday);
                    }
                }
                
                if(mList.size() > 0){
                    // Stored as a BigDecimal; the adapter reads it through toString.
                    mList.get(i).put("transactionAmount", sumCatExpenses);
                }
            }
            // Passes the result to the handler as message 1.
            handler.obtainMessage(1, mList).sendToTarget();
        });
    }

  
    
    /**
     * Bound to the looper of the thread that constructs the fragment, so messages are handled on
     * that thread and can update views.
     */
    Handler handler =  new  Handler(new  Handler.Callback() {
        
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what  ==  1){
                mList = (List<Map<String, Object>>) msg.obj;
                if (mList.size() > 0) {
                    li_nodata.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                } else {
                    li_nodata.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                budgetAdapter.setAdapterData(mList);
                // Setting the adapter again makes the list rebind every row, which replays the bar
                // animations that setAdapterData reset.
                listView.setAdapter(budgetAdapter);
            }
            
            return   false;
        }
    });


    /**
     * Example: filterBudget 3 keeps only rows whose period name equals recurrStr[2], while 1 keeps
     * rows left as custom ragne. 0, or any value above 9, keeps everything.
     */
    private List<Map<String, Object>> filterDataNew(List<Map<String, Object>> mList, int filterBudget) {
        List<Map<String, Object>> list = new ArrayList<>();

        for (int i = 0; i < mList.size(); i++) {
            int repeat = (int) mList.get(i).get("typeRange");
            long start  =  (long) mList.get(i).get("startDate");
            long end = (long) mList.get(i).get("endDate");
            long currentTime = System.currentTimeMillis();
            // Days to begin or left, measured from the current time for each row.
            int day = MEntity.getGapDay(currentTime, start, end, repeat);
            String type = "custom ragne";
            // A row takes a period's name when that entry's map has the start as a key and the end
            // among its values; if several entries match, the last index wins.
            for (int j = 0; j < allData.size(); j++) {
                Map<Long, Long> map = allData.get(j);
                if (map.containsKey(start) && map.containsValue(end)) {
                  
                    type =  MEntity.getTypeRangetoIndex(j,  activity);
                    
                }
            }

            mList.get(i).put("periodName", type);
            mList.get(i).put("day", day);

            if (filterBudget == 1) {
                if (type.equals("custom ragne")) {
                    list.add(mList.get(i));
                }
            } else if (filterBudget == 2) {
                if (type.equals(recurrStr[1])) {
                    list.add(mList.get(i));
                }
            } else if (filterBudget == 3) {
                if (type.equals(recurrStr[2])) {
                    list.add(mList.get(i));
                }
            } else if (filterBudget  ==  4) {
                if (type.equals(recurrStr[3])) {
                    list.add(mList.get(i));
                }
            } else if (filterBudget  ==  5) {
                if (type.equals(recurrStr[4])) {
                    list.add(mList.get(i));
                }
            } else if (filterBudget  ==  6) {
                if (type.equals(recurrStr[5])) {
                    list.add(mList.get(i));
                }
            } else if (filterBudget  ==  7) {
                if (type.equals(recurrStr[6])) {
                    list.add(mList.get(i));
                }
            } else if (filterBudget  ==  8) {
                if (type.equals(recurrStr[7])) {
                    list.add(mList.get(i));
                }
            } else if (filterBudget  ==  9) {
                if (type.equals(recurrStr[8])) {
                    list.add(mList.get(i));
                }
            } else {
                list.add(mList.get(i));
            }
        }
        return list;
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("Tag", "BudgetsFragment ----- onActivityResult requestCode:" + requestCode + " resultCode:" + resultCode);
        // Any of the three request codes with result code 1 reloads the list.
        if (requestCode  ==  1 && resultCode  ==  1) {
            refreshData();
        } else if (requestCode  ==  2 && resultCode  ==  1) {
            refreshData();
        } else if (requestCode  ==  3 && resultCode  ==  1) {
            refreshData();
        }

    }
    
    //delete
    private void deleltebudGet(Map<String, Object> map,  int _id) {
        // Marks the budget deleted through the helper, then reloads.
        ExpenseDBHelperUtils.updateBudgetDelete(activity, _id);
        refreshData();
    }

    public void refreshBudgetPage(int pagesAm) {
        // Reloads only when called with 3.
        if(pagesAm == 3){
            refreshData();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the worker; refreshData checks for this and returns early.
        myThread.shutdown();
        super.onDestroy();
    }
}
