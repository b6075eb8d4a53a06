/*
 * Binds the activity_edit_category layout: it finds each required child view once and keeps it in
 * a typed final field, with the RelativeLayout root returned by getRoot. Both inflate methods
 * inflate the layout without attaching it through the inflater and then call bind, which checks 15
 * views in a fixed order and throws a NullPointerException naming the first one it cannot find. An
 * instance therefore exists only when every field is non-null.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.R;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityEditCategoryBinding implements ViewBinding {
    // Private root returned by getRoot; bind casts the view it receives to RelativeLayout, so a
    // layout whose root is another type fails before any instance is made.
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager categoryPager;

    // The three line fields are TextViews here, so the views with IDs line1 to line3 must be
    // TextViews or subclasses, or bind fails with ClassCastException.
    @NonNull
    public final TextView line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView line3;

    @NonNull
    public final LinearLayout linear;

    // The point fields are plain Views, so any view class satisfies them; only their presence is
    // checked.
    @NonNull
    public final View point1;

    @NonNull
    public final View point2;

    @NonNull
    public final View point3;

    @NonNull
    public final RelativeLayout re1;

    @NonNull
    public final RelativeLayout re2;

    @NonNull
    public final RelativeLayout reSub;

    @NonNull
    public final ScrollView scrollable;

    @NonNull
    public final TextView sub;

    @NonNull
    public final TextView teSub;

    @NonNull
    public final TextView textView52;

    // Private; only bind calls it, after every argument has been found non-null.
    private ActivityEditCategoryBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager categoryPager, @NonNull TextView line1, @NonNull TextView line2,
            @NonNull TextView line3, @NonNull LinearLayout linear, @NonNull View point1,
            @NonNull View point2, @NonNull View point3, @NonNull RelativeLayout re1,
            @NonNull RelativeLayout re2, @NonNull RelativeLayout reSub,
            @NonNull ScrollView scrollable, @NonNull TextView sub, @NonNull TextView teSub,
            @NonNull TextView textView52) {
        this.rootView = rootView;
        this.categoryPager = categoryPager;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.linear = linear;
        this.point1 = point1;
        this.point2 = point2;
        this.point3 = point3;
        this.re1 = re1;
        this.re2 = re2;
        this.reSub = reSub;
        this.scrollable = scrollable;
        this.sub = sub;
        this.teSub = teSub;
        this.textView52 = textView52;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root stands alone until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the inflater returns the layout's
        // own root rather than parent; attaching, when requested, happens on the next line
        // instead.
        View root = inflater.inflate(R.layout.activity_edit_category, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Works on any tree of this layout, including one inflated elsewhere; lookups search below
    // rootView, not rootView itself.
    @NonNull
    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    public static ActivityEditCategoryBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // A failed lookup breaks out past the return with id still set to the ID just searched;
        // for instance, if category_pager is found but line1 is not, the exception names line1 and
        // the remaining 13 views are never looked up.
        missingId: {
            id = R.id.category_pager;
            ViewPager categoryPager = ViewBindings.findChildViewById(rootView, id);
            if (categoryPager == null) {
                break missingId;
            }

            id = R.id.line1;
            TextView line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            TextView line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.linear;
            LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
            if (linear == null) {
                break missingId;
            }

            id = R.id.point1;
            View point1 = ViewBindings.findChildViewById(rootView, id);
            if (point1 == null) {
                break missingId;
            }

            id = R.id.point2;
            View point2 = ViewBindings.findChildViewById(rootView, id);
            if (point2 == null) {
                break missingId;
            }

            id = R.id.point3;
            View point3 = ViewBindings.findChildViewById(rootView, id);
            if (point3 == null) {
                break missingId;
            }

            id = R.id.re1;
            RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
            if (re1 == null) {
                break missingId;
            }

            id = R.id.re2;
            RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
            if (re2 == null) {
                break missingId;
            }

            id = R.id.re_sub;
            RelativeLayout reSub = ViewBindings.findChildViewById(rootView, id);
            if (reSub == null) {
                break missingId;
            }

            id = R.id.scrollable;
            ScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
            if (scrollable == null) {
                break missingId;
            }

            id = R.id.sub;
            TextView sub = ViewBindings.findChildViewById(rootView, id);
            if (sub == null) {
                break missingId;
            }

            id = R.id.te_sub;
            TextView teSub = ViewBindings.findChildViewById(rootView, id);
            if (teSub == null) {
                break missingId;
            }

            id = R.id.textView52;
            TextView textView52 = ViewBindings.findChildViewById(rootView, id);
            if (textView52 == null) {
                break missingId;
            }

            // Reached only after all 15 lookups succeed.
            return new ActivityEditCategoryBinding((RelativeLayout) rootView, categoryPager, line1,
                    line2, line3, linear, point1, point2, point3, re1, re2, reSub, scrollable, sub,
                    teSub, textView52);
        }
        // Converts the failing ID into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so it also escapes from either inflate method when the layout lacks a
        // required view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
