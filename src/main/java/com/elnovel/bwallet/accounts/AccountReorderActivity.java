/*
 * Shows the accounts in a drag-sortable list and writes the new order back when Save is tapped.
 * initializeData loads the accounts and hands them to an AccountListReorderAdapter using the
 * standard layout. It also wires a SectionController as both the touch listener and the float-view
 * manager. Each drop moves the dragged map within mDataList and copies the list into the adapter
 * again, so mDataList holds the order that Save passes to ExpenseDBHelperUtils.accountSort.
 * Closing through the toolbar navigation finishes without saving or setting a result.
 */
package com.elnovel.bwallet.accounts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.BaseHomeActivity;
import com.elnovel.bwallet.R;
import com.elnovel.bwallet.db.ExpenseDBHelperUtils;
import com.elnovel.bwallet.dslv.DragSortController;
import com.elnovel.bwallet.dslv.DragSortListView;
import com.elnovel.bwallet.utils.Utils;

import java.util.List;
import java.util.Map;

public class AccountReorderActivity extends BaseHomeActivity {

    private List<Map<String, Object>> mDataList;
    private DragSortListView listView;
    private AccountListReorderAdapter arAdapter;
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_reorder);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        activity = this;
        int textColor;
        // The window background and the title and Save colours follow Utils.isLightMode at
        // creation time.
        if (Utils.isLightMode(this)) {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity,R.color.white));
            textColor = ContextCompat.getColor(activity,R.color.text_black1);
        }else {
            getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity,R.color.dark_theme));
            textColor = ContextCompat.getColor(activity,R.color.dark_text);
        }
        Utils.setToobarCancel(activity,toolbar,Utils.isLightMode(activity));
        TextView title = findViewById(R.id.title);
        TextView save = findViewById(R.id.save);
        title.setTextColor(textColor);
        save.setTextColor(textColor);
        save.setText(activity.getResources().getString(R.string.SAVE_label));
        title.setText(R.string.reorder);
        // The result code 206 is set before finish so the caller receives it. The order in
        // mDataList at the moment of the tap is what accountSort gets.
        save.setOnClickListener(v -> {
                setResult(206, new Intent());
                ExpenseDBHelperUtils.accountSort(activity, mDataList);
                finish();
            });
        // Leaving this way sets no result, so the caller gets the default cancelled result and
        // accountSort is not called.
        toolbar.setNavigationOnClickListener(v -> finish());

        listView = findViewById(R.id.listview);
        initializeData();
    }

    public void initializeData() {
        mDataList = ExpenseDBHelperUtils.selectAccountBySum(activity);
        listView.setDividerHeight(0);
        mDataList = ExpenseDBHelperUtils.selectAccountBySum(activity);
        // Type 0 selects the standard row layout, which includes the type name.
        arAdapter = new AccountListReorderAdapter(activity,0);
        arAdapter.setAdapterData(mDataList);
        arAdapter.setMoved(true);
        listView.setAdapter(arAdapter);

        // Long clicks are off on the list; dragging starts from touches on the handle instead.
        listView.setLongClickable(false);

        // The controller serves as both the float-view manager and the touch listener, since it
        // turns touches on a row's handle into drags.
        DragSortController mController = new SectionController(listView, arAdapter);
        mController.setSortEnabled(true);
        listView.setDropListener(onDrop);
        listView.setFloatViewManager(mController);
        listView.setOnTouchListener(mController);
    }

    private DragSortListView.DropListener onDrop =
            new DragSortListView.DropListener() {
                @Override
                public void drop(int from, int to) {
                    // For example, with accounts A, B, C and D, dropping from 0 to 2 removes A to
                    // leave B, C, D and inserts it at index 2, giving B, C, A, D. The adapter
                    // keeps its own copy, so it must be refilled and notified after each move.
                    if (from != to) {
                        Map<String, Object> item = mDataList.remove(from);
                        mDataList.add(to,item);
                        arAdapter.setAdapterData(mDataList);
                        arAdapter.notifyDataSetChanged();
                    }
                }
            };

    public class SectionController extends DragSortController {

        private AccountListReorderAdapter mAdapter;
        DragSortListView mDslv;

        public SectionController(DragSortListView dslv, AccountListReorderAdapter adapter) {

            super(dslv);

            // Drags start only when the touch lands on the view with id move_iv in a row.
            setDragHandleId(R.id.move_iv);

            mDslv = dslv;
            mAdapter = adapter;

        }

        @Override
        public int startDragPosition(MotionEvent ev) {
            // Gives the row position only when the touch falls on the drag handle, so touches
            // elsewhere in a row do not start a drag.
            return super.dragHandleHitPosition(ev);
        }

        @Override
        public View onCreateFloatView(int position) {
            // A fresh row is built with no view to recycle, so the floating copy never shares a
            // view with a row still in the list. Level 10000 is the highest level a Drawable
            // accepts.
            View v = mAdapter.getView(position, null, mDslv);
            v.setBackgroundResource(R.drawable.bg_handle_section1);
            v.getBackground().setLevel(10000);
            return v;
        }

        @Override
        public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
        }

        @Override
        public void onDestroyFloatView(View floatView) {
        }
    }

}
