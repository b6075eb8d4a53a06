/*
 * Wraps the summary_tltle_item layout, whose ConstraintLayout root must contain a TextView with id
 * textView6. inflate builds the tree and hands it to bind, which finds that one view or throws a
 * NullPointerException naming R.id.textView6.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class SummaryTltleItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView textView6;

    private SummaryTltleItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textView6) {
        this.rootView = rootView;
        this.textView6 = textView6;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryTltleItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryTltleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself. The separate addView
        // attaches it only when attachToParent is true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.summary_tltle_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryTltleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.textView6;
            // The search covers descendants of rootView only, so a root that itself had id
            // textView6 would not match.
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            // ClassCastException here if the layout root is not a ConstraintLayout.
            return new SummaryTltleItemBinding((ConstraintLayout) rootView, textView6);
        }
        // With a single lookup, reaching this line always means textView6 was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
