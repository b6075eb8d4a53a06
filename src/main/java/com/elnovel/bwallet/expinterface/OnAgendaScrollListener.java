/*
 * Declares a single callback that hands its implementer one View.
 */
package com.elnovel.bwallet.expinterface;

import android.view.View;

public interface OnAgendaScrollListener {
    void onAgendaScrolling(View view);
}
