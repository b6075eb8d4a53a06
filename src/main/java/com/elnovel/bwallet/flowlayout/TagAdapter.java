/*
 * Wraps an item array that subclasses turn into views, and forwards change notices to a single
 * registered listener.
 */
package com.elnovel.bwallet.flowlayout;

import android.view.View;

/**
 * Gives a TagFlowLayout one view per item; notifyDataChanged has the layout build its views again.
 */
public abstract class TagAdapter<T> {

    private final T[] mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(T[] datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    int getCount() {
        // A null array counts as empty.
        return mTagDatas == null ? 0 : mTagDatas.length;
    }

    T getItem(int position) {
        return mTagDatas[position];
    }

    public void notifyDataChanged() {
        // Without a listener the notice is dropped.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
