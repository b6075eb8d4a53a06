package com.elnovel.bwallet.widget;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner rows of the widget configuration screens: one line of text per choice.
 */
public class SpinnerWidgetAdapter extends ArrayAdapter<String> {

    public SpinnerWidgetAdapter(Context context, List<String> list) {
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
