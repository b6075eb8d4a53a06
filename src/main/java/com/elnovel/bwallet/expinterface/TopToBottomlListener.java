/*
 * Declares panel callbacks for slide progress as a float offset and for the opened and closed
 * states, each given the head layout and the panel.
 */
package com.elnovel.bwallet.expinterface;

import android.view.View;
import android.widget.RelativeLayout;

public interface TopToBottomlListener {

    void onPanelSlide(RelativeLayout head, View panel, float slideOffset);

    void onPanelOpened(RelativeLayout head, View panel);

    void onPanelClosed(RelativeLayout head, View panel);
}
