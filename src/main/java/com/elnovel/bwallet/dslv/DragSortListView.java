package com.elnovel.bwallet.dslv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView whose rows are reordered by dragging: a FloatViewManager (the DragSortController)
 * starts a drag on a row, a floating copy of the row follows the finger, and on release the
 * DropListener is told the row's old and new positions. The list itself moves nothing; the
 * listener reorders the data.
 */
public class DragSortListView extends ListView {

    public interface DropListener {
        void drop(int from, int to);
    }

    /**
     * Makes and drops the floating copy of the dragged row.
     */
    public interface FloatViewManager {
        View onCreateFloatView(int position);

        void onDragFloatView(View floatView, Point floatPoint, Point touchPoint);

        void onDestroyFloatView(View floatView);
    }

    private DropListener mDropListener;
    private FloatViewManager mFloatViewManager;
    private View mFloatView;
    private final Point mFloatPoint = new Point();
    private final Point mTouchPoint = new Point();
    private int mSrcPos = INVALID_POSITION;
    private int mDragOffsetY;

    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDropListener(DropListener l) {
        mDropListener = l;
    }

    public void setFloatViewManager(FloatViewManager manager) {
        mFloatViewManager = manager;
    }

    boolean isDragging() {
        return mSrcPos != INVALID_POSITION;
    }

    /**
     * Starts dragging the row at adapter position position, touched at (x, y) in list coordinates.
     */
    boolean startDrag(int position, int x, int y) {
        if (mFloatViewManager == null || isDragging()) return false;
        View row = getChildAt(position + getHeaderViewsCount() - getFirstVisiblePosition());
        if (row == null) return false;
        mFloatView = mFloatViewManager.onCreateFloatView(position);
        if (mFloatView == null) return false;
        mFloatView.measure(MeasureSpec.makeMeasureSpec(row.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(row.getHeight(), MeasureSpec.EXACTLY));
        mFloatView.layout(0, 0, row.getWidth(), row.getHeight());
        mSrcPos = position;
        mDragOffsetY = y - row.getTop();
        row.setVisibility(INVISIBLE);
        dragTo(x, y);
        return true;
    }

    void dragTo(int x, int y) {
        if (!isDragging()) return;
        mTouchPoint.set(x, y);
        int top = Math.max(0, Math.min(y - mDragOffsetY, getHeight() - mFloatView.getHeight()));
        mFloatPoint.set(0, top);
        mFloatViewManager.onDragFloatView(mFloatView, mFloatPoint, mTouchPoint);
        invalidate();
    }

    /**
     * Ends the drag; the row lands where the finger is, or at the first or last visible row when
     * the finger is above or below the rows.
     */
    void stopDrag(int x, int y) {
        if (!isDragging()) return;
        int to = pointToPosition(getWidth() / 2, y);
        if (to == INVALID_POSITION) {
            to = y < getChildAt(0).getTop() ? getFirstVisiblePosition() : getLastVisiblePosition();
        }
        to = Math.max(0, Math.min(to - getHeaderViewsCount(), getAdapter().getCount() - getHeaderViewsCount() - getFooterViewsCount() - 1));
        int from = mSrcPos;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(VISIBLE);
        }
        mFloatViewManager.onDestroyFloatView(mFloatView);
        mFloatView = null;
        mSrcPos = INVALID_POSITION;
        invalidate();
        if (mDropListener != null) {
            mDropListener.drop(from, to);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mFloatView != null) {
            int save = canvas.save();
            canvas.translate(mFloatPoint.x, mFloatPoint.y);
            mFloatView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
