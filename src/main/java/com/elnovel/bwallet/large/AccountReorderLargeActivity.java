/*
 * Loads account rows into mDataList, shows them through AccountListReorderAdapter in a
 * DragSortListView, and lets SectionController turn touches on each row's handle into drags. A
 * drop moves the row's map within mDataList, so that list holds the order shown on screen. Save
 * passes that list to ExpenseDBHelperUtils.accountSort before finishing. Text and cancel-icon
 * colors follow light or dark mode.
 */
package com.elnovel.bwallet.large;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.accounts.AccountListReorderAdapter;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.dslv.DragSortController;
import com.elnovel.bwallet.dslv.DragSortListView;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Tablet screen for dragging accounts into a new order, as AccountReorderActivity does on phones.
 * Save writes the order and returns result code 206; cancel leaves without saving.
 */
public class AccountReorderLargeActivity extends BaseLargeActivity {

    private List<Map<String, Object>> mDataList;
    private DragSortListView listView;
    private AccountListReorderAdapter arAdapter;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_reorder_large);
        // Kept so the lambdas and the inner controller use this activity as their Context.
        activity = this;

        ImageView iv_cancel = findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> finish());
        int textColor;
        Drawable cancel;
        if (Utils.isLightMode(activity)) {
            textColor = ContextCompat.getColor(activity, R.color.text_black1);
            cancel = ContextCompat.getDrawable(activity, R.drawable.cancel);
        } else {
            textColor = ContextCompat.getColor(activity, R.color.dark_text);
            cancel = ContextCompat.getDrawable(activity, R.drawable.cancel_white);
        }
        iv_cancel.setImageDrawable(cancel);
        TextView title = findViewById(R.id.title);
        TextView save = findViewById(R.id.save);
        title.setTextColor(textColor);
        save.setTextColor(textColor);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        title.setText(R.string.reorder);
        save.setOnClickListener(v -> {
            // The result is set before finish so the caller receives it; mDataList is already in
            // dragged order because onDrop edits it in place.
            setResult(206, new Intent());
            ExpenseDBHelperUtils.accountSort(activity, mDataList);
            finish();
        });

        listView = findViewById(R.id.listview);
        initializeData();
    }

    public void initializeData() {
        listView.setDividerHeight(0);
        // mDataList is the one list shared by the adapter, the drop listener and Save.
        mDataList = ExpenseDBHelperUtils.selectAccountBySum(activity);
        // Type 1 selects the large row layout.
        arAdapter = new AccountListReorderAdapter(activity, 1);
        arAdapter.setAdapterData(mDataList);
        arAdapter.setMoved(true);
        listView.setAdapter(arAdapter);
        listView.setLongClickable(false);

        // The controller serves as both the float view manager and the touch listener, so it sees
        // the touches from which drags start.
        DragSortController mController = new SectionController(listView, arAdapter);
        mController.setSortEnabled(true);
        listView.setDropListener(onDrop);
        listView.setFloatViewManager(mController);
        listView.setOnTouchListener(mController);
    }

    /**
     * Moves by removal, then insertion at the target index: dragging from 0 to 2 in [A, B, C, D]
     * gives [B, C, D] and then [B, C, A, D]. Equal positions skip the refresh.
     */
    private DragSortListView.DropListener onDrop = (from, to) -> {
        if (from != to) {
            Map<String, Object> item = mDataList.remove(from);
            mDataList.add(to, item);
            arAdapter.setAdapterData(mDataList);
            arAdapter.notifyDataSetChanged();
        }
    };

    public class SectionController extends DragSortController {

        private AccountListReorderAdapter mAdapter;
        DragSortListView mDslv;

        public SectionController(DragSortListView dslv, AccountListReorderAdapter adapter) {
            super(dslv);
            // Names the view in each row that serves as the drag handle.
            setDragHandleId(R.id.move_iv);
            mDslv = dslv;
            mAdapter = adapter;
        }

        @Override
        public int startDragPosition(MotionEvent ev) {
            return super.dragHandleHitPosition(ev);
        }

        @Override
        public View onCreateFloatView(int position) {
            // A new row built with no convertView serves as the floating copy, so no on-screen row
            // is reused.
            View v = mAdapter.getView(position, null, mDslv);
            v.setBackgroundResource(R.drawable.bg_handle_section1);
            // Level 10000 is the top of the Drawable level range.
            v.getBackground().setLevel(10000);
            return v;
        }

        /**
         * Empty, so the float view is not adjusted while it moves.
         */
        @Override
        public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
        }

        @Override
        public void onDestroyFloatView(View floatView) {
        }
    }
}
