/*
 * Wraps the tablet_chart_cash_item layout, whose RelativeLayout root must contain twenty views
 * with the ids listed in bind. The inflate overloads create the tree and pass its root to bind.
 * bind looks up each id in a fixed sequence and stops at the first miss. Only when all twenty are
 * present does it call the private constructor, which copies them into public final fields for
 * callers to fill in. Any missing id aborts with a NullPointerException naming that id, and no
 * partial binding is ever returned.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class TabletChartCashItemBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which narrows the ViewBinding type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout balRl;

    @NonNull
    public final TextView balanceTxt;

    @NonNull
    public final TextView currencyTxt;

    @NonNull
    public final TextView currencyTxt1;

    @NonNull
    public final TextView currencyTxt2;

    @NonNull
    public final TextView dateTxt;

    @NonNull
    public final TextView examountTxt;

    @NonNull
    public final RelativeLayout expRl;

    /**
     * flowInPerIv, flowInPerLl and flowInPerTv are found by three separate ids. Nothing checks
     * that the image and text sit inside that LinearLayout: any descendant of the root with the id
     * is accepted.
     */
    @NonNull
    public final ImageView flowInPerIv;

    @NonNull
    public final LinearLayout flowInPerLl;

    @NonNull
    public final TextView flowInPerTv;

    /**
     * The flowOutBal and flowOutPer groups follow the same pattern: three independent lookups with
     * no check that they are nested.
     */
    @NonNull
    public final ImageView flowOutBalIv;

    @NonNull
    public final LinearLayout flowOutBalLl;

    @NonNull
    public final TextView flowOutBalTv;

    @NonNull
    public final ImageView flowOutPerIv;

    @NonNull
    public final LinearLayout flowOutPerLl;

    @NonNull
    public final TextView flowOutPerTv;

    @NonNull
    public final TextView inamountTxt;

    @NonNull
    public final RelativeLayout incRl;

    /**
     * Declared as a plain View, so any view class with this id satisfies it.
     */
    @NonNull
    public final View line;

    /**
     * All twenty child views arrive positionally, in the same order as the lookups in bind. Many
     * share a type, such as the nine TextViews. A call that swapped currencyTxt1 and currencyTxt2
     * would still compile but would put each view in the other's field.
     */
    private TabletChartCashItemBinding(@NonNull RelativeLayout rootView,
                                       @NonNull RelativeLayout balRl,
                                       @NonNull TextView balanceTxt,
                                       @NonNull TextView currencyTxt,
                                       @NonNull TextView currencyTxt1,
                                       @NonNull TextView currencyTxt2,
                                       @NonNull TextView dateTxt,
                                       @NonNull TextView examountTxt,
                                       @NonNull RelativeLayout expRl,
                                       @NonNull ImageView flowInPerIv,
                                       @NonNull LinearLayout flowInPerLl,
                                       @NonNull TextView flowInPerTv,
                                       @NonNull ImageView flowOutBalIv,
                                       @NonNull LinearLayout flowOutBalLl,
                                       @NonNull TextView flowOutBalTv,
                                       @NonNull ImageView flowOutPerIv,
                                       @NonNull LinearLayout flowOutPerLl,
                                       @NonNull TextView flowOutPerTv,
                                       @NonNull TextView inamountTxt,
                                       @NonNull RelativeLayout incRl,
                                       @NonNull View line) {
        this.rootView = rootView;
        this.balRl = balRl;
        this.balanceTxt = balanceTxt;
        this.currencyTxt = currencyTxt;
        this.currencyTxt1 = currencyTxt1;
        this.currencyTxt2 = currencyTxt2;
        this.dateTxt = dateTxt;
        this.examountTxt = examountTxt;
        this.expRl = expRl;
        this.flowInPerIv = flowInPerIv;
        this.flowInPerLl = flowInPerLl;
        this.flowInPerTv = flowInPerTv;
        this.flowOutBalIv = flowOutBalIv;
        this.flowOutBalLl = flowOutBalLl;
        this.flowOutBalTv = flowOutBalTv;
        this.flowOutPerIv = flowOutPerIv;
        this.flowOutPerLl = flowOutPerLl;
        this.flowOutPerTv = flowOutPerTv;
        this.inamountTxt = inamountTxt;
        this.incRl = incRl;
        this.line = line;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabletChartCashItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give a detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabletChartCashItemBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root rather than the parent, while
        // the parent still shapes its layout params. Attaching is left to addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.tablet_chart_cash_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabletChartCashItemBinding bind(@NonNull View rootView) {
        int id;
        // Each id is assigned before its lookup, so after a break id holds the first missing view
        // in this sequence. The sequence is alphabetical by id, which fixes which id is reported
        // when several are missing.
        missingId:
        {
            // findChildViewById walks the root's children and their descendants but never the root
            // itself, and returns null if rootView is not a ViewGroup. The result is assigned to
            // the declared type, so a view of another class under bal_rl throws ClassCastException
            // instead of being reported as missing.
            id = R.id.bal_rl;
            RelativeLayout balRl = ViewBindings.findChildViewById(rootView, id);
            if (balRl == null) {
                break missingId;
            }

            id = R.id.balance_txt;
            TextView balanceTxt = ViewBindings.findChildViewById(rootView, id);
            if (balanceTxt == null) {
                break missingId;
            }

            // currency_txt, currency_txt1 and currency_txt2 are three distinct ids, and all three
            // must be present. A layout holding only currency_txt breaks at currency_txt1.
            id = R.id.currency_txt;
            TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
            if (currencyTxt == null) {
                break missingId;
            }

            id = R.id.currency_txt1;
            TextView currencyTxt1 = ViewBindings.findChildViewById(rootView, id);
            if (currencyTxt1 == null) {
                break missingId;
            }

            id = R.id.currency_txt2;
            TextView currencyTxt2 = ViewBindings.findChildViewById(rootView, id);
            if (currencyTxt2 == null) {
                break missingId;
            }

            id = R.id.date_txt;
            TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
            if (dateTxt == null) {
                break missingId;
            }

            id = R.id.examount_txt;
            TextView examountTxt = ViewBindings.findChildViewById(rootView, id);
            if (examountTxt == null) {
                break missingId;
            }

            id = R.id.exp_rl;
            RelativeLayout expRl = ViewBindings.findChildViewById(rootView, id);
            if (expRl == null) {
                break missingId;
            }

            // The first of nine lookups for the flow groups. Missing only flow_out_bal_tv, for
            // example, passes the first five and breaks with id set to R.id.flow_out_bal_tv.
            id = R.id.flow_in_per_iv;
            ImageView flowInPerIv = ViewBindings.findChildViewById(rootView, id);
            if (flowInPerIv == null) {
                break missingId;
            }

            id = R.id.flow_in_per_ll;
            LinearLayout flowInPerLl = ViewBindings.findChildViewById(rootView, id);
            if (flowInPerLl == null) {
                break missingId;
            }

            id = R.id.flow_in_per_tv;
            TextView flowInPerTv = ViewBindings.findChildViewById(rootView, id);
            if (flowInPerTv == null) {
                break missingId;
            }

            id = R.id.flow_out_bal_iv;
            ImageView flowOutBalIv = ViewBindings.findChildViewById(rootView, id);
            if (flowOutBalIv == null) {
                break missingId;
            }

            id = R.id.flow_out_bal_ll;
            LinearLayout flowOutBalLl = ViewBindings.findChildViewById(rootView, id);
            if (flowOutBalLl == null) {
                break missingId;
            }

            id = R.id.flow_out_bal_tv;
            TextView flowOutBalTv = ViewBindings.findChildViewById(rootView, id);
            if (flowOutBalTv == null) {
                break missingId;
            }

            id = R.id.flow_out_per_iv;
            ImageView flowOutPerIv = ViewBindings.findChildViewById(rootView, id);
            if (flowOutPerIv == null) {
                break missingId;
            }

            id = R.id.flow_out_per_ll;
            LinearLayout flowOutPerLl = ViewBindings.findChildViewById(rootView, id);
            if (flowOutPerLl == null) {
                break missingId;
            }

            id = R.id.flow_out_per_tv;
            TextView flowOutPerTv = ViewBindings.findChildViewById(rootView, id);
            if (flowOutPerTv == null) {
                break missingId;
            }

            id = R.id.inamount_txt;
            TextView inamountTxt = ViewBindings.findChildViewById(rootView, id);
            if (inamountTxt == null) {
                break missingId;
            }

            id = R.id.inc_rl;
            RelativeLayout incRl = ViewBindings.findChildViewById(rootView, id);
            if (incRl == null) {
                break missingId;
            }

            // The last lookup. Any single missing id, including this one, still ends at the same
            // throw below.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            // Reached only after all twenty lookups succeed. The root cast throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new TabletChartCashItemBinding((RelativeLayout) rootView,
                    balRl, balanceTxt, currencyTxt, currencyTxt1, currencyTxt2, dateTxt, examountTxt, expRl,
                    flowInPerIv, flowInPerLl, flowInPerTv, flowOutBalIv, flowOutBalLl, flowOutBalTv,
                    flowOutPerIv, flowOutPerLl, flowOutPerTv, inamountTxt, incRl, line);
        }
        // getResourceName returns the package:id/entry form, e.g. com.elnovel.bwallet:id/date_txt
        // when date_txt is the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
