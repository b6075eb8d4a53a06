package com.elnovel.bwallet.widget;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.utils.Utils;

/**
 * Base of the widget configuration screens, which the launcher starts on their own: it applies the
 * light or dark theme as BaseHomeActivity does, without joining the app's activity stack.
 */
public class BaseWidgetHomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (Utils.isLightMode(this)) {
            setTheme(R.style.Light);
        } else {
            setTheme(R.style.Dark);
        }
        super.onCreate(savedInstanceState);
    }
}
