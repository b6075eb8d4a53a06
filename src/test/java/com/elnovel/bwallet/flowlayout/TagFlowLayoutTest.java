/*
 * Lays out five fixed-size tiles in a TagFlowLayout 400 px wide and checks where each line wraps.
 * The adapter returns plain views of 150 by 40 px. The test measures and lays out the layout by
 * hand, then reads the measured height and the children's positions.
 */
package com.elnovel.bwallet.flowlayout;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The split tiles of a transaction wrap to the next line when the width is used up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TagFlowLayoutTest {

    @Test
    public void tilesWrapAtTheWidth() {
        // A bare Activity under the plain Application class is enough, because the layout needs
        // only a context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagFlowLayout layout = new TagFlowLayout(activity);
        String[] tags = {"a", "b", "c", "d", "e"};
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View v = new View(activity);
                // MarginLayoutParams with no margins set keeps each tile exactly 150 by 40 px,
                // which the positions below depend on.
                v.setLayoutParams(new ViewGroup.MarginLayoutParams(150, 40));
                return v;
            }
        });
        // The width is EXACTLY 400 and the height UNSPECIFIED, so the layout reports the height
        // its lines need.
        layout.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 400, layout.getMeasuredHeight());

        // Two tiles of 150 px fit in 400 px, so five tiles take three lines.
        assertEquals(120, layout.getMeasuredHeight());
        // Tile 1 follows tile 0 at x = 150. A third tile would end at 450, past 400, so tile 2
        // starts a new line at x = 0, y = 40, and tile 4 starts the third line at y = 80.
        assertEquals(150, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());
        assertEquals(80, layout.getChildAt(4).getTop());
    }
}
