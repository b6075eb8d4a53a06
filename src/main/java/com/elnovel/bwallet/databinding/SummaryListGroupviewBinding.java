/*
 * Wraps the summary_list_groupview layout, which has a LinearLayout root, in an object holding its
 * five required child views. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up each view by id and passes them all to the private constructor, which stores them
 * in final fields. Because every path ends in bind, a layout without one of the ids always fails
 * the same way: a NullPointerException naming the first id that was not found.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class SummaryListGroupviewBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView groupTitle;

    @NonNull
    public final ImageView imageView18;

    @NonNull
    public final ImageView imageView19;

    @NonNull
    public final View line;

    @NonNull
    public final View line2;

    private SummaryListGroupviewBinding(@NonNull LinearLayout rootView, @NonNull TextView groupTitle,
                                        @NonNull ImageView imageView18, @NonNull ImageView imageView19,
                                        @NonNull View line, @NonNull View line2) {
        this.rootView = rootView;
        this.groupTitle = groupTitle;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        this.line = line;
        this.line2 = line2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryListGroupviewBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent gives the inflated root no parent layout params, and false leaves it
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryListGroupviewBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the returned View is the layout
        // root and not the parent, while the parent still supplies layout params. The addView
        // below attaches the root when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.summary_list_groupview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryListGroupviewBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it searches, so a break leaves id on the first view not
        // found. If line and line2 are both absent, the break comes at line and id stays
        // R.id.line.
        missingId: {
            id = R.id.group_title;
            // findChildViewById searches the children of rootView and their descendants but not
            // rootView itself, and returns null when rootView is not a ViewGroup. A view of the
            // wrong class under this id fails the assignment with ClassCastException.
            TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
            if (groupTitle == null) {
                break missingId;
            }

            id = R.id.imageView18;
            ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
            if (imageView18 == null) {
                break missingId;
            }

            id = R.id.imageView19;
            ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
            if (imageView19 == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new SummaryListGroupviewBinding((LinearLayout) rootView, groupTitle, imageView18, imageView19,
                    line, line2);
        }
        // getResourceName gives the full package:type/entry form, so a missing line reads "Missing
        // required view with ID: com.elnovel.bwallet:id/line".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
