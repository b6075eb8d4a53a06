/*
 * The owner builds the sheet with its context, the current filter JSON (or null) and a callback,
 * and fills the choices through setdata before the view is made. onCreateView reads the JSON into
 * the spinner position and one Group per section, and gives each grid adapter the same list and
 * Group state that the taps then edit. Item taps and the All labels change a Group and push its
 * state back into its adapter; Reset puts everything back to all on screen only. Nothing is stored
 * until Done, which writes the new JSON, passes it to onSave and closes the sheet.
 */
package com.elnovel.bwallet.cashflow;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.MEntity;
import com.elnovel.bwallet.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * The cash-flow filter sheet: a time range and the accounts, categories and payees that the list
 * shows. It edits the JSON pref cash_flow_filter (keys transation, startTime, endTime, index,
 * account, category, payee; "all" or the chosen uuids joined by commas) and tells its
 * OnCashFlowFilter when it is saved. The transation key is kept as the type chips set it.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    private final Context context;
    private final String filter;
    private final OnCashFlowFilter onCashFlowFilter;
    private final List<Map<String, Object>> accounts = new ArrayList<>();
    private final List<Map<String, Object>> categorys = new ArrayList<>();
    private final List<Map<String, Object>> payees = new ArrayList<>();
    /**
     * Each Group is shared by its grid's click handlers, its adapter's check state and save, so
     * all three always see the same selection.
     */
    private final Group accountGroup = new Group(), categoryGroup = new Group(), payeeGroup = new Group();
    /**
     * Spinner position read from the filter; stays 0 when the filter is null or unreadable.
     */
    private int index;

    /**
     * One section of the sheet: whether all its items pass, else the uuids of those that do.
     */
    private static class Group {
        /**
         * While isAll is true the uuids set is kept empty: read and toggle both clear it whenever
         * they set isAll.
         */
        boolean isAll = true;
        HashSet<String> uuids = new HashSet<>();

        /**
         * "all" selects everything; any other value is split on commas with empty pieces dropped,
         * so an empty string gives isAll false with no uuids, meaning nothing passes.
         */
        void read(String value) {
            isAll = value.equals("all");
            uuids = new HashSet<>();
            if (!isAll) {
                for (String s : value.split(",")) {
                    if (s.length() > 0) uuids.add(s);
                }
            }
        }

        /**
         * The uuids come out in HashSet order, not the order they were read or tapped.
         */
        String write() {
            return isAll ? "all" : String.join(",", uuids);
        }

        /**
         * Tapping an item while all pass keeps all the others; choosing every item is "all".
         */
        void toggle(List<Map<String, Object>> items, String uuid) {
            // Example with items A, B, C: while all pass, the set is first filled to {A, B, C}, so
            // tapping B leaves {A, C}.
            if (isAll) {
                for (Map<String, Object> map : items) uuids.add(map.get("uuid").toString());
                isAll = false;
            }
            // remove returns false when the uuid was absent, so one tap either drops it or adds
            // it.
            if (!uuids.remove(uuid)) uuids.add(uuid);
            // Completion is judged by count alone: tapping B again gives {A, B, C}, three of
            // three, and the group turns back into all.
            if (uuids.size() == items.size()) {
                isAll = true;
                uuids.clear();
            }
        }
    }

    public BottomSheetFragment(Context context, String filter, OnCashFlowFilter onCashFlowFilter) {
        this.context = context;
        this.filter = filter;
        this.onCashFlowFilter = onCashFlowFilter;
    }

    /**
     * The accounts and the expense and income categories and payees to choose from; payee maps
     * carry their name under categoryName.
     */
    public void setdata(List<Map<String, Object>> accounts, List<Map<String, Object>> categorys_ex, List<Map<String, Object>> categorys_in,
                        List<Map<String, Object>> payee_ex, List<Map<String, Object>> payee_in) {
        // These append, so a second call would add the same items again; the grids and Groups work
        // on these lists from onCreateView on.
        this.accounts.addAll(accounts);
        this.categorys.addAll(categorys_ex);
        this.categorys.addAll(categorys_in);
        this.payees.addAll(payee_ex);
        this.payees.addAll(payee_in);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_cash_flow_filter, container, false);
        if (filter != null) {
            try {
                JSONObject json = new JSONObject(filter);
                index = json.optInt("index", 0);
                // getString throws when a key is missing, which skips the groups after it; groups
                // not read stay at all.
                accountGroup.read(json.getString("account"));
                categoryGroup.read(json.getString("category"));
                payeeGroup.read(json.getString("payee"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Spinner spinner = view.findViewById(R.id.time_spinner);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item,
                context.getResources().getStringArray(R.array.cash_flow_filter_time)));
        spinner.setSelection(index);

        AccountGridViewAdapter accountAdapter = new AccountGridViewAdapter(context);
        CategoryGridViewAdapter categoryAdapter = new CategoryGridViewAdapter(context);
        CategoryGridViewAdapter payeeAdapter = new CategoryGridViewAdapter(context);
        accountAdapter.setData(accounts, accountGroup.isAll, accountGroup.uuids);
        categoryAdapter.setData(categorys, categoryGroup.isAll, categoryGroup.uuids);
        payeeAdapter.setData(payees, payeeGroup.isAll, payeeGroup.uuids);
        initGroup(view.findViewById(R.id.account_gridview), view.findViewById(R.id.te_all_account), accountAdapter, accounts, accountGroup);
        initGroup(view.findViewById(R.id.category_gridview), view.findViewById(R.id.te_all_category), categoryAdapter, categorys, categoryGroup);
        initGroup(view.findViewById(R.id.payee_gridview), view.findViewById(R.id.te_all_payee), payeeAdapter, payees, payeeGroup);

        // Reset changes only the screen state; the pref keeps its old value unless Done is tapped
        // afterwards.
        view.findViewById(R.id.te_reset).setOnClickListener(v -> {
            spinner.setSelection(0);
            for (Group group : new Group[]{accountGroup, categoryGroup, payeeGroup}) {
                group.read("all");
            }
            accountAdapter.setCheck(true, accountGroup.uuids);
            categoryAdapter.setCheck(true, categoryGroup.uuids);
            payeeAdapter.setCheck(true, payeeGroup.uuids);
            accountAdapter.notifyDataSetChanged();
            categoryAdapter.notifyDataSetChanged();
            payeeAdapter.notifyDataSetChanged();
        });
        view.findViewById(R.id.te_done).setOnClickListener(v -> {
            save(spinner.getSelectedItemPosition());
            dismiss();
        });
        return view;
    }

    private void initGroup(GridView gridView, TextView all, BaseAdapter adapter, List<Map<String, Object>> items, Group group) {
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, v, position, id) -> {
            // Position indexes the same list the adapter was given, so the grid order and the list
            // order must match.
            group.toggle(items, items.get(position).get("uuid").toString());
            setCheck(adapter, group);
        });
        all.setOnClickListener(v -> {
            // The All label flips: from all it selects nothing, from any partial or empty
            // selection it selects everything.
            group.read(group.isAll ? "" : "all");
            setCheck(adapter, group);
        });
    }

    private void setCheck(BaseAdapter adapter, Group group) {
        if (adapter instanceof AccountGridViewAdapter) {
            ((AccountGridViewAdapter) adapter).setCheck(group.isAll, group.uuids);
        } else {
            ((CategoryGridViewAdapter) adapter).setCheck(group.isAll, group.uuids);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Index 0 is all time; 1 to 4 are this week, month, quarter and year (MEntity bug types).
     */
    private void save(int position) {
        try {
            // A filter that cannot be parsed here throws, so nothing is stored and onSave is not
            // called.
            String transation = filter == null ? "all" : new JSONObject(filter).optString("transation", "all");
            long now = System.currentTimeMillis();
            JSONObject json = new JSONObject();
            json.put("transation", transation);
            json.put("index", position);
            // All time is stored as -1 for both bounds; the other positions get a range around the
            // current time.
            json.put("startTime", position == 0 ? -1 : MEntity.getBugTypeStartTime(position, now));
            json.put("endTime", position == 0 ? -1 : MEntity.getBugTypeEndTime(position, now));
            json.put("account", accountGroup.write());
            json.put("category", categoryGroup.write());
            json.put("payee", payeeGroup.write());
            // commit writes synchronously, so the pref already holds the new filter when onSave
            // runs.
            Utils.getSp(context).edit().putString("cash_flow_filter", json.toString()).commit();
            onCashFlowFilter.onSave(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
