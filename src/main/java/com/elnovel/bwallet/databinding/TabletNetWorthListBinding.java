/*
 * Wraps the tablet_net_worth_list layout, whose RelativeLayout root must contain difference, line,
 * month and new_worth. inflate builds the tree and passes it to bind. bind finds the four views,
 * hands them to the private constructor, and throws a NullPointerException naming the first id it
 * cannot find.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class TabletNetWorthListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView difference;

    @NonNull
    public final View line;

    @NonNull
    public final TextView month;

    @NonNull
    public final TextView newWorth;

    /**
     * difference, month and newWorth are all TextViews passed by position, so only the order used
     * in bind keeps each in its own field.
     */
    private TabletNetWorthListBinding(@NonNull RelativeLayout rootView, @NonNull TextView difference,
                                      @NonNull View line, @NonNull TextView month, @NonNull TextView newWorth) {
        this.rootView = rootView;
        this.difference = difference;
        this.line = line;
        this.month = month;
        this.newWorth = newWorth;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletNetWorthListBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated without a parent and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletNetWorthListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. The separate addView
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tablet_net_worth_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletNetWorthListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so after a break id holds the first missing view. With
        // month and new_worth both absent, the message names month.
        missingId: {
            id = R.id.difference;
            // Only the root's descendants are searched, and the result is null if rootView is not
            // a ViewGroup.
            TextView difference = ViewBindings.findChildViewById(rootView, id);
            if (difference == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.month;
            TextView month = ViewBindings.findChildViewById(rootView, id);
            if (month == null) {
                break missingId;
            }

            id = R.id.new_worth;
            TextView newWorth = ViewBindings.findChildViewById(rootView, id);
            if (newWorth == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout root is not a RelativeLayout.
            return new TabletNetWorthListBinding((RelativeLayout) rootView, difference, line, month, newWorth);
        }
        // Gives the id's package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
