/*
 * Wraps the this_month_item layout, whose RelativeLayout root must contain a TextView with id
 * textView6. inflate builds the tree and hands it to bind, which returns the binding or throws a
 * NullPointerException naming R.id.textView6.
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

public final class ThisMonthItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView textView6;

    private ThisMonthItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThisMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is inflated with no parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThisMonthItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot false returns the layout root itself. When attachToParent is true, the
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.this_month_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThisMonthItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView6;
            // The search covers only descendants of rootView, and a view of the wrong class under
            // textView6 throws ClassCastException here.
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ThisMonthItemBinding((RelativeLayout) rootView, textView6);
        }
        // With one lookup, reaching this line always means textView6 was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
