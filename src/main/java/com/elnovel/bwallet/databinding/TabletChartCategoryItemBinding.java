/*
 * Wraps the tablet_chart_category_item layout, whose RelativeLayout root must contain the seven
 * views named in bind. inflate builds the tree and passes its root to bind. bind looks up each id
 * in turn, stops at the first one missing, and otherwise hands all seven to the private
 * constructor. A failed lookup ends in a NullPointerException carrying that id's resource name.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class TabletChartCategoryItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView accountTxt;

    @NonNull
    public final TextView amountTxt;

    /**
     * colorView and mlineLabel are typed as plain View, so any view class with those ids is
     * accepted.
     */
    @NonNull
    public final View colorView;

    @NonNull
    public final TextView currencyTxt;

    @NonNull
    public final View mlineLabel;

    /**
     * A LinearLayout found independently of percentTxt. bind does not require percentTxt to be
     * inside it.
     */
    @NonNull
    public final LinearLayout per;

    @NonNull
    public final TextView percentTxt;

    /**
     * The arguments are positional. accountTxt, amountTxt, currencyTxt and percentTxt are all
     * TextViews, so reordering them would compile yet bind the wrong fields.
     */
    private TabletChartCategoryItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountTxt,
                                           @NonNull TextView amountTxt, @NonNull View colorView,
                                           @NonNull TextView currencyTxt, @NonNull View mlineLabel,
                                           @NonNull LinearLayout per, @NonNull TextView percentTxt) {
        this.rootView = rootView;
        this.accountTxt = accountTxt;
        this.amountTxt = amountTxt;
        this.colorView = colorView;
        this.currencyTxt = currencyTxt;
        this.mlineLabel = mlineLabel;
        this.per = per;
        this.percentTxt = percentTxt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletChartCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false produce a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletChartCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the layout root itself. The addView below attaches it only on
        // request and then needs a non-null parent.
        View root = inflater.inflate(R.layout.tablet_chart_category_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletChartCategoryItemBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every search, so after a break it names the first view not found. If
        // both currency_txt and per are absent, the message names currency_txt.
        missingId:
        {
            id = R.id.account_txt;
            // Searches the root's descendants only, returning null when rootView is not a
            // ViewGroup. A view of the wrong class under this id throws ClassCastException at the
            // assignment.
            TextView accountTxt = ViewBindings.findChildViewById(rootView, id);
            if (accountTxt == null) {
                break missingId;
            }

            id = R.id.amount_txt;
            TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
            if (amountTxt == null) {
                break missingId;
            }

            id = R.id.color_view;
            View colorView = ViewBindings.findChildViewById(rootView, id);
            if (colorView == null) {
                break missingId;
            }

            id = R.id.currency_txt;
            TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
            if (currencyTxt == null) {
                break missingId;
            }

            id = R.id.mline_label;
            View mlineLabel = ViewBindings.findChildViewById(rootView, id);
            if (mlineLabel == null) {
                break missingId;
            }

            id = R.id.per;
            LinearLayout per = ViewBindings.findChildViewById(rootView, id);
            if (per == null) {
                break missingId;
            }

            id = R.id.percent_txt;
            TextView percentTxt = ViewBindings.findChildViewById(rootView, id);
            if (percentTxt == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The cast fails with ClassCastException
            // if the root is not a RelativeLayout.
            return new TabletChartCategoryItemBinding((RelativeLayout) rootView, accountTxt, amountTxt, colorView,
                    currencyTxt, mlineLabel, per, percentTxt);
        }
        // Converts the failing id into its package:id/entry name, e.g. com.elnovel.bwallet:id/per.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
