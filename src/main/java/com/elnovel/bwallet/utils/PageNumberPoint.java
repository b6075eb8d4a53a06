/*
 * Draws one dot per ViewPager2 page and highlights the dot of the selected page. addViewPager must
 * run first: it sets the page count and registers the page-change callback, and until then nothing
 * is drawn. The callback and onDraw share count and current. When the view's context is a
 * MainLargeActivty, each page selection is also forwarded there.
 */
package com.elnovel.bwallet.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.large.MainLargeActivty;
import com.elnovel.bwallet.large.dashboard.MyAdapterViewPage2;

/**
 * A row of dots under a ViewPager2, one per page, the current page's dot highlighted. A page change
 * is also passed to the tablet home screen (MainLargeActivty.onPageNumPointChange).
 */
public class PageNumberPoint extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int current;

    private final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
            if (getContext() instanceof MainLargeActivty) {
                ((MainLargeActivty) getContext()).onPageNumPointChange(position);
            }
        }
    };

    public PageNumberPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addViewPager(ViewPager2 viewPager2, MyAdapterViewPage2 adapter) {
        // Unregistering before registering means that calling addViewPager again, for example
        // after the adapter changes, leaves only one registration of this callback.
        viewPager2.unregisterOnPageChangeCallback(callback);
        count = adapter.getItemCount();
        current = 0;
        viewPager2.registerOnPageChangeCallback(callback);
        invalidate();
    }

    public void unregisterViewPage(ViewPager2 viewPager2) {
        viewPager2.unregisterOnPageChangeCallback(callback);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // count stays 0 until addViewPager has run.
        if (count == 0) {
            return;
        }
        float radius = Utils.dip2px(getContext(), 3);
        float gap = radius * 4;
        // Centres the row of dots. With density 2, the radius is 3*2+0.5, which truncates to 6 px,
        // so the gap is 24 px; with 3 dots and a width of 100, x is (100-48)/2 = 26, and the dots
        // sit at 26, 50 and 74.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == current ? R.color.select_blue : R.color.text_black4));
            canvas.drawCircle(x + gap * i, getHeight() / 2f, radius, paint);
        }
    }
}
