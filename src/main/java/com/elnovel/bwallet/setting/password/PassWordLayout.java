package com.elnovel.bwallet.setting.password;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row that holds the passcode cells of the pass_test layout.
 */
public class PassWordLayout extends LinearLayout {

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
