/*
 * Wraps the summary_list_groupview_large layout in an object holding four required child views,
 * found by the same ids as the plain group view except R.id.line. The inflate overloads build the
 * tree and pass its root to bind, which either fills the final fields through the private
 * constructor or throws a NullPointerException naming the first missing id. A large layout that
 * happens to contain R.id.line still binds, but that view is not kept.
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

public final class SummaryListGroupviewLargeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView groupTitle;

    @NonNull
    public final ImageView imageView18;

    @NonNull
    public final ImageView imageView19;

    @NonNull
    public final View line2;

    /**
     * Only bind calls this. The two ImageView parameters share a type, so swapping them would
     * compile but bind the wrong views.
     */
    private SummaryListGroupviewLargeBinding(@NonNull LinearLayout rootView, @NonNull TextView groupTitle,
                                             @NonNull ImageView imageView18, @NonNull ImageView imageView19,
                                             @NonNull View line2) {
        this.rootView = rootView;
        this.groupTitle = groupTitle;
        this.imageView18 = imageView18;
        this.imageView19 = imageView19;
        this.line2 = line2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryListGroupviewLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root detached, so no parent layout params apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryListGroupviewLargeBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root itself; attaching is done
        // separately by addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.summary_list_groupview_large, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryListGroupviewLargeBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each search, so a break reports the first missing view in this
        // order. If imageView19 and line2 are both absent, the message names imageView19.
        missingId: {
            id = R.id.group_title;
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

            // line2 is declared as a plain View, so any view class under this id passes the
            // lookup.
            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new SummaryListGroupviewLargeBinding((LinearLayout) rootView, groupTitle, imageView18, imageView19,
                    line2);
        }
        // Turns the int id into its package:id/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
