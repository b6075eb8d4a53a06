/*
 * Declares a callback that takes a View and a position and returns a boolean to its caller.
 */
package com.elnovel.bwallet.expinterface;

import android.view.View;

public interface OnItemLongClickListener {
    boolean onItemLongClick(View view, int position);
}
