package com.elnovel.bwallet.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

/**
 * The account register: a load-more list whose section rows (the month headers, the view types
 * the adapter marks as pinned) stay at the top while the rows of their section scroll under them;
 * the next section row pushes the pinned one up.
 */
public class PinnedSectionListView extends LoadMoreListView {

    /**
     * The adapter of a PinnedSectionListView says which of its view types are section rows.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private final GradientDrawable mShadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
            new int[]{0x40000000, 0x00000000});
    private boolean mShadowVisible = true;
    /** The adapter position drawn pinned at the top, or -1. */
    int mPinnedPosition = -1;
    private View mPinnedView;
    private int mPinnedOffset;

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShadowVisible(boolean visible) {
        mShadowVisible = visible;
        invalidate();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        mPinnedPosition = -1;
        mPinnedView = null;
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        updatePinnedSection(firstVisibleItem, visibleItemCount);
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        return adapter instanceof PinnedSectionListAdapter && position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    /**
     * Finds the section row at or above the first visible row; when the first visible row is that
     * section row itself and shows whole, nothing needs pinning.
     */
    private void updatePinnedSection(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        int first = firstVisibleItem - getHeaderViewsCount();
        int section = -1;
        if (adapter != null && first >= 0) {
            for (int i = Math.min(first, adapter.getCount() - 1); i >= 0; i--) {
                if (isPinned(adapter, i)) {
                    section = i;
                    break;
                }
            }
        }
        if (section == first && getChildCount() > 0 && getChildAt(0).getTop() >= getPaddingTop()) {
            section = -1;
        }
        if (section < 0) {
            mPinnedPosition = -1;
            mPinnedView = null;
            return;
        }
        if (section != mPinnedPosition || mPinnedView == null) {
            mPinnedView = adapter.getView(section, mPinnedView, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            mPinnedView.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mPinnedView.layout(0, 0, mPinnedView.getMeasuredWidth(), mPinnedView.getMeasuredHeight());
            mPinnedPosition = section;
        }
        // The next visible section row pushes the pinned one up as it reaches it.
        mPinnedOffset = 0;
        for (int i = 1; i < visibleItemCount && i < getChildCount(); i++) {
            if (isPinned(adapter, first + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < mPinnedView.getHeight()) {
                    mPinnedOffset = top - mPinnedView.getHeight();
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            int save = canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + mPinnedOffset);
            drawChild(canvas, mPinnedView, getDrawingTime());
            if (mShadowVisible) {
                mShadowDrawable.setBounds(0, mPinnedView.getHeight(), mPinnedView.getWidth(),
                        mPinnedView.getHeight() + mPinnedView.getHeight() / 6);
                mShadowDrawable.draw(canvas);
            }
            canvas.restoreToCount(save);
        }
    }
}
