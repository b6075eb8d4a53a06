/*
 * Declares a callback that reports a single int grid position.
 */
package com.elnovel.bwallet.expinterface;

public interface onGridViewClickListener {
     void onGridViewListener(int position);

}
