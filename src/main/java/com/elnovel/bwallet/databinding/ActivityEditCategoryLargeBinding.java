/*
 * Binds the activity_edit_category_large layout, holding each required child view in a typed final
 * field and its RelativeLayout root behind getRoot. Its fields match ActivityEditCategoryBinding
 * except that it adds the EditText editText2 and has no linear field. Both inflate methods inflate
 * without attaching through the inflater and then call bind, which checks 15 views in a fixed
 * order and throws on the first one missing, so every field of an instance is non-null.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
public final class ActivityEditCategoryLargeBinding implements ViewBinding {
    // Private root; bind's cast to RelativeLayout is the only check of the root's type.
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager categoryPager;

    // Must be an EditText or a subclass; it is the second lookup in bind, right after
    // category_pager.
    @NonNull
    public final EditText editText2;

    // TextView-typed, so the views with IDs line1 to line3 must be TextViews; a different class
    // fails inside bind with ClassCastException.
    @NonNull
    public final TextView line1;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView line3;

    // Plain View fields: any view class is accepted, and only presence is required.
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

    // Private; bind is its only caller and passes only views already found non-null.
    private ActivityEditCategoryLargeBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager categoryPager, @NonNull EditText editText2, @NonNull TextView line1,
            @NonNull TextView line2, @NonNull TextView line3, @NonNull View point1,
            @NonNull View point2, @NonNull View point3, @NonNull RelativeLayout re1,
            @NonNull RelativeLayout re2, @NonNull RelativeLayout reSub,
            @NonNull ScrollView scrollable, @NonNull TextView sub, @NonNull TextView teSub,
            @NonNull TextView textView52) {
        this.rootView = rootView;
        this.categoryPager = categoryPager;
        this.editText2 = editText2;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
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
    public static ActivityEditCategoryLargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attachment; the caller decides where the returned root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditCategoryLargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the inflater return this layout's root rather
        // than parent, which bind needs because it binds whatever view it is given.
        View root = inflater.inflate(R.layout.activity_edit_category_large, parent, false);
        // When attachToParent is true, parent must be non-null, as addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    // Can also bind a tree inflated elsewhere; lookups search rootView's descendants and never
    // match rootView itself.
    @NonNull
    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    public static ActivityEditCategoryLargeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // On the first null the block is left with id naming that view. For example, if
        // category_pager and editText2 are found but line1 is not, the error reports line1 and the
        // other 12 lookups never run.
        missingId: {
            id = R.id.category_pager;
            ViewPager categoryPager = ViewBindings.findChildViewById(rootView, id);
            if (categoryPager == null) {
                break missingId;
            }

            id = R.id.editText2;
            EditText editText2 = ViewBindings.findChildViewById(rootView, id);
            if (editText2 == null) {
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

            // Reached only when all 15 views were found; rootView is cast here.
            return new ActivityEditCategoryLargeBinding((RelativeLayout) rootView, categoryPager,
                    editText2, line1, line2, line3, point1, point2, point3, re1, re2, reSub,
                    scrollable, sub, teSub, textView52);
        }
        // The numeric ID is turned into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Unchecked, so a layout lacking any of the 15 views makes inflate or bind throw without a
        // declared exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
