/*
 * Declares a callback that reports a View together with its int position.
 */
package com.elnovel.bwallet.expinterface;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
