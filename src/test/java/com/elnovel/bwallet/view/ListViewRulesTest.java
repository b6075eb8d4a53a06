/*
 * Checks two list rules by laying lists out by hand at 400 by 400 px over the Rows adapter.
 * PinnedSectionListView must pin the section row above the first visible row, unless that section
 * row is itself shown whole at the top. LoadMoreListView must call onLoadMore once each time the
 * end of the list is reached with a new row count. After every change in position or data, the
 * helper layout runs a measure and layout pass before the test reads state.
 */
package com.elnovel.bwallet.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnovel.bwallet.expinterface.AgendaListenerInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The scroll rules of the register and bill lists: which section row is pinned, when more rows are asked for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ListViewRulesTest {

    /** Rows of 40 px; every 11th row, from row 0, is a section row (view type 0). */
    static class Rows extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
        /**
         * Mutable, so the load test can append a row and notify.
         */
        final List<String> rows = new ArrayList<>();

        Rows(int count) {
            // 33 rows give sections at 0, 11 and 22; 30 rows give sections at 0, 11 and 22 as
            // well.
            for (int i = 0; i < count; i++) rows.add(i % 11 == 0 ? "section " + i : "row " + i);
        }

        public int getCount() { return rows.size(); }
        public Object getItem(int p) { return rows.get(p); }
        public long getItemId(int p) { return p; }
        /**
         * Two view types, and only type 0 is reported as pinned.
         */
        public int getViewTypeCount() { return 2; }
        public int getItemViewType(int p) { return p % 11 == 0 ? 0 : 1; }
        public boolean isItemViewTypePinned(int viewType) { return viewType == 0; }

        public View getView(int p, View convertView, ViewGroup parent) {
            // Rows are reused through convertView. Each row gets AbsListView.LayoutParams 40 px
            // high, so ten rows fill the 400 px list.
            TextView tv = convertView != null ? (TextView) convertView : new TextView(parent.getContext());
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            tv.setText(rows.get(p));
            return tv;
        }
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The list is sized to 400 by 400 px, so rows 0 to 9 show at the top and 10 rows show at
        // any position.
        v.layout(0, 0, 400, 400);
    }

    @Test
    public void pinsTheSectionRowOfTheFirstVisibleRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PinnedSectionListView list = new PinnedSectionListView(activity);
        activity.setContentView(list);
        list.setAdapter(new Rows(33));
        layout(list);
        // Row 0 is a section row fully visible at the top, so nothing is pinned.
        assertEquals("a section row shown whole at the top is not pinned", -1, list.mPinnedPosition);

        list.setSelection(15);
        layout(list);
        // First visible row 15 lies in the section starting at 11; likewise 27 lies in the section
        // at 22.
        assertEquals(11, list.mPinnedPosition);

        list.setSelection(27);
        layout(list);
        assertEquals(22, list.mPinnedPosition);
    }

    @Test
    public void asksForMoreRowsOncePerRowCountAtTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadMoreListView list = new LoadMoreListView(activity);
        activity.setContentView(list);
        int[] loads = {0};
        list.setPullLoadEnable(true);
        list.setXListViewListener(new AgendaListenerInterface() {
            public void onRefresh() { }
            public void onLoadMore() { loads[0]++; }
        });
        Rows rows = new Rows(30);
        list.setAdapter(rows);
        layout(list);
        // With 30 rows and 10 visible, the last row is off screen.
        assertEquals("the end is not shown yet", 0, loads[0]);

        list.setSelection(29);
        layout(list);
        // Two passes at the end still count as one request, so a repeat layout at the same end
        // does not ask again.
        layout(list);
        assertEquals(1, loads[0]);

        // A load that adds nothing does not ask again; new rows at the end do.
        rows.notifyDataSetChanged();
        layout(list);
        // Notifying with the same 30 rows does not count as new rows.
        assertEquals(1, loads[0]);
        rows.rows.add("row 30");
        rows.notifyDataSetChanged();
        list.setSelection(30);
        layout(list);
        // A 31st row, with the list moved to it, gives a second request.
        assertEquals(2, loads[0]);
    }
}
