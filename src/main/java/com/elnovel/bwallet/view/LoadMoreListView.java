package com.elnovel.bwallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.elnovel.bwallet.expinterface.AgendaListenerInterface;

/**
 * A ListView that asks its listener for more rows each time it is scrolled to its last row, and
 * for a refresh when it is pulled down at its top. Either can be turned off.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private AgendaListenerInterface mListener;
    private OnScrollListener mScrollListener;
    private boolean mEnablePullLoad;
    private boolean mEnablePullRefresh;
    private int mLoadedAtCount = -1;
    private boolean mRefreshing;
    private float mDownY = -1;

    public LoadMoreListView(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollListener(this);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
    }

    public void setXListViewListener(AgendaListenerInterface listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    /**
     * Loading needs no reset: more rows are asked for once per row count reached at the end.
     */
    public void stopLoadMore() {
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) mScrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row shows, once per row count: after the listener appends rows the
        // end fires again, and a load that adds nothing ends the asking.
        boolean atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
        if (atEnd && totalItemCount != mLoadedAtCount && mEnablePullLoad && mListener != null) {
            mLoadedAtCount = totalItemCount;
            mListener.onLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = atTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                // A drag down of a fifth of the list's height, started at the top, is a pull.
                if (mDownY >= 0 && ev.getY() - mDownY > getHeight() / 5f && atTop()
                        && mEnablePullRefresh && !mRefreshing && mListener != null) {
                    mRefreshing = true;
                    mListener.onRefresh();
                }
                mDownY = -1;
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean atTop() {
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }
}
