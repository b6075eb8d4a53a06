package com.elnovel.bwallet.dslv;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Touch handling for a DragSortListView: set as the list's touch listener, it starts a drag when
 * a row is touched on its drag handle (the view with the drag handle id), follows the finger and
 * drops the row on release.
 */
public class DragSortController implements View.OnTouchListener, DragSortListView.FloatViewManager {

    private static final int MISS = -1;

    private final DragSortListView mDslv;
    private int mDragHandleId;
    private boolean mSortEnabled = true;

    public DragSortController(DragSortListView dslv) {
        mDslv = dslv;
    }

    public void setDragHandleId(int id) {
        mDragHandleId = id;
    }

    public void setSortEnabled(boolean enabled) {
        mSortEnabled = enabled;
    }

    /**
     * The adapter position of the row to drag for a touch down, or MISS for none.
     */
    public int startDragPosition(MotionEvent ev) {
        return dragHandleHitPosition(ev);
    }

    /**
     * The adapter position of the row whose drag handle is under the touch, or MISS.
     */
    public int dragHandleHitPosition(MotionEvent ev) {
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        int touchPos = mDslv.pointToPosition(x, y);
        int numHeaders = mDslv.getHeaderViewsCount();
        int numFooters = mDslv.getFooterViewsCount();
        if (touchPos == AdapterView.INVALID_POSITION || touchPos < numHeaders
                || touchPos >= mDslv.getCount() - numFooters) {
            return MISS;
        }
        View row = mDslv.getChildAt(touchPos - mDslv.getFirstVisiblePosition());
        View handle = mDragHandleId == 0 ? row : row.findViewById(mDragHandleId);
        if (handle == null) return MISS;
        Rect rect = new Rect();
        handle.getDrawingRect(rect);
        mDslv.offsetDescendantRectToMyCoords(handle, rect);
        return rect.contains(x, y) ? touchPos - numHeaders : MISS;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (!mSortEnabled) return false;
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int position = startDragPosition(ev);
                return position != MISS && mDslv.startDrag(position, x, y);
            case MotionEvent.ACTION_MOVE:
                if (mDslv.isDragging()) {
                    mDslv.dragTo(x, y);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDslv.isDragging()) {
                    mDslv.stopDrag(x, y);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public View onCreateFloatView(int position) {
        return mDslv.getAdapter().getView(position + mDslv.getHeaderViewsCount(), null, mDslv);
    }

    @Override
    public void onDragFloatView(View floatView, Point floatPoint, Point touchPoint) {
    }

    @Override
    public void onDestroyFloatView(View floatView) {
    }
}
