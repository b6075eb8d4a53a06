package com.elnovel.bwallet.dslv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Account reorder rests on this: a drag from a row's handle reports the row's old and new positions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DragSortListViewTest {

    private static final int HANDLE = 0x7f0affff;

    private static void touch(View v, int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void dropReportsFromAndToOfAHandleDrag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragSortListView list = new DragSortListView(activity);
        // Rows of 50 px: a 300 px body and a 100 px handle at the end.
        list.setAdapter(new ArrayAdapter<String>(activity, 0, new String[]{"A", "B", "C", "D", "E"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout row = new LinearLayout(activity);
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50));
                row.addView(new View(activity), new LinearLayout.LayoutParams(300, 50));
                View handle = new View(activity);
                handle.setId(HANDLE);
                row.addView(handle, new LinearLayout.LayoutParams(100, 50));
                return row;
            }
        });
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 400);
        DragSortController controller = new DragSortController(list);
        controller.setDragHandleId(HANDLE);
        list.setFloatViewManager(controller);
        list.setOnTouchListener(controller);
        List<int[]> drops = new ArrayList<>();
        list.setDropListener((from, to) -> drops.add(new int[]{from, to}));

        // Off the handle nothing is dragged.
        touch(list, MotionEvent.ACTION_DOWN, 100, 25);
        touch(list, MotionEvent.ACTION_UP, 100, 125);
        assertEquals(0, drops.size());

        // Row 0 by its handle, down to row 2; then row 3 up to row 1.
        touch(list, MotionEvent.ACTION_DOWN, 350, 25);
        touch(list, MotionEvent.ACTION_MOVE, 350, 80);
        touch(list, MotionEvent.ACTION_UP, 350, 125);
        touch(list, MotionEvent.ACTION_DOWN, 350, 175);
        touch(list, MotionEvent.ACTION_UP, 350, 60);
        assertEquals(2, drops.size());
        assertEquals(0, drops.get(0)[0]);
        assertEquals(2, drops.get(0)[1]);
        assertEquals(3, drops.get(1)[0]);
        assertEquals(1, drops.get(1)[1]);
    }
}
