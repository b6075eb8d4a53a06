/*
 * Wraps the views of the activity_edit_account layout so callers reach each one through a typed
 * final field instead of repeated lookups. Callers either use one of the two inflate methods, both
 * of which end in bind, or pass an already inflated tree straight to bind. bind looks up 33 child
 * views in a fixed order, stops at the first it cannot find and throws with that view's resource
 * name, so an instance exists only when every field is non-null. The root must be a
 * RelativeLayout, and getRoot hands back that same object.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.ClearEditText;
import com.elnovel.bwallet.view.MyKeyBoardView;
import com.google.android.material.appbar.AppBarLayout;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityEditAccountBinding implements ViewBinding {
    // The top view of the bound tree, private and reachable only through getRoot; bind casts the
    // view it is given to RelativeLayout before storing it here, so any other root type fails with
    // ClassCastException.
    @NonNull
    private final RelativeLayout rootView;

    // Checked first in bind, so when it is absent the error names bg_gridview even if later views
    // are missing too.
    @NonNull
    public final GridView bgGridview;

    @NonNull
    public final CheckBox checkBox1;

    // Typed as the app's ClearEditText, so the view with ID editText must be that class or a
    // subclass; any other class fails with ClassCastException inside bind.
    @NonNull
    public final ClearEditText editText;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    // This and keyboardviewDark are both required; bind treats neither as optional and fails if
    // the layout lacks either one.
    @NonNull
    public final MyKeyBoardView keyboardview;

    @NonNull
    public final MyKeyBoardView keyboardviewDark;

    // The line fields have no line3, since bind never looks up such an ID; a view with that ID, if
    // the layout has one, gets no field here.
    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line4;

    @NonNull
    public final View line5;

    @NonNull
    public final View line6;

    @NonNull
    public final View line7;

    @NonNull
    public final View line8;

    @NonNull
    public final View line9;

    // The seven re fields are all RelativeLayouts, each required, and bind looks them up in the
    // order they are declared.
    @NonNull
    public final RelativeLayout reAccountname;

    @NonNull
    public final RelativeLayout reBackground;

    @NonNull
    public final RelativeLayout reBalance;

    @NonNull
    public final RelativeLayout reClear;

    @NonNull
    public final RelativeLayout reDefault;

    @NonNull
    public final RelativeLayout reOpendate;

    @NonNull
    public final RelativeLayout reType;

    @NonNull
    public final TextView teAccountDate;

    // Declared and looked up as an EditText despite the textView prefix, so the view with this ID
    // must be an EditText or a subclass; the other textView fields are plain TextViews.
    @NonNull
    public final EditText textView30;

    @NonNull
    public final TextView textView32;

    @NonNull
    public final TextView textView33;

    @NonNull
    public final TextView textView37;

    @NonNull
    public final TextView textView38;

    @NonNull
    public final TextView textView39;

    // Holds the Toolbar; the AppBarLayout is the separate field toolbar1, whose name does not
    // match its type.
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppBarLayout toolbar1;

    @NonNull
    public final View view9;

    // Private, so instances come only from bind, which has already null-checked every argument;
    // the constructor only stores them.
    private ActivityEditAccountBinding(@NonNull RelativeLayout rootView,
            @NonNull GridView bgGridview, @NonNull CheckBox checkBox1, @NonNull ClearEditText editText,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4,
            @NonNull MyKeyBoardView keyboardview, @NonNull MyKeyBoardView keyboardviewDark,
            @NonNull View line1, @NonNull View line2, @NonNull View line4, @NonNull View line5,
            @NonNull View line6, @NonNull View line7, @NonNull View line8, @NonNull View line9,
            @NonNull RelativeLayout reAccountname, @NonNull RelativeLayout reBackground,
            @NonNull RelativeLayout reBalance, @NonNull RelativeLayout reClear,
            @NonNull RelativeLayout reDefault, @NonNull RelativeLayout reOpendate,
            @NonNull RelativeLayout reType, @NonNull TextView teAccountDate,
            @NonNull EditText textView30, @NonNull TextView textView32, @NonNull TextView textView33,
            @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView textView39,
            @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1, @NonNull View view9) {
        this.rootView = rootView;
        this.bgGridview = bgGridview;
        this.checkBox1 = checkBox1;
        this.editText = editText;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.keyboardview = keyboardview;
        this.keyboardviewDark = keyboardviewDark;
        this.line1 = line1;
        this.line2 = line2;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line8 = line8;
        this.line9 = line9;
        this.reAccountname = reAccountname;
        this.reBackground = reBackground;
        this.reBalance = reBalance;
        this.reClear = reClear;
        this.reDefault = reDefault;
        this.reOpendate = reOpendate;
        this.reType = reType;
        this.teAccountDate = teAccountDate;
        this.textView30 = textView30;
        this.textView32 = textView32;
        this.textView33 = textView33;
        this.textView37 = textView37;
        this.textView38 = textView38;
        this.textView39 = textView39;
        this.toolbar = toolbar;
        this.toolbar1 = toolbar1;
        this.view9 = view9;
    }

    // Returns the RelativeLayout passed to bind, a narrower type than the View that ViewBinding
    // declares.
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    // Inflates with no parent and no attachment; with a null parent the inflater has no container
    // to build layout params from, so the root's layout_ attributes are not applied to it.
    @NonNull
    public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    // Precondition: parent must be non-null when attachToParent is true, because this method calls
    // parent.addView itself; parent may be null only when attachToParent is false.
    @NonNull
    public static ActivityEditAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while returning the layout's own root; with attachToRoot true it would return parent
        // instead, which is not the view bind must receive.
        View root = inflater.inflate(R.layout.activity_edit_account, parent, false);
        // Adding the root here keeps it, not parent, as the bound view, and addView reuses the
        // layout params set during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends in bind, so a layout lacking any required view fails at
        // inflation rather than at first use of a field.
        return bind(root);
    }

    // Accepts any tree built from this layout, such as one inflated elsewhere; each lookup
    // searches the children of rootView and their descendants, never rootView itself.
    @NonNull
    @SuppressWarnings({"PointlessBooleanExpression", "ConstantConditions"})
    public static ActivityEditAccountBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each found view lets control fall through to the next lookup; a null leaves the block
        // past the return, with id still holding the ID just searched. For example, if bg_gridview
        // and checkBox1 are found but editText is not, the block exits with id equal to
        // R.id.editText and the remaining 30 views are never searched.
        missingId: {
            // id is set before each lookup rather than after, so on failure it names the view that
            // was missing.
            id = R.id.bg_gridview;
            GridView bgGridview = ViewBindings.findChildViewById(rootView, id);
            if (bgGridview == null) {
                break missingId;
            }

            id = R.id.checkBox1;
            CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox1 == null) {
                break missingId;
            }

            id = R.id.editText;
            ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.keyboardview;
            MyKeyBoardView keyboardview = ViewBindings.findChildViewById(rootView, id);
            if (keyboardview == null) {
                break missingId;
            }

            id = R.id.keyboardview_dark;
            MyKeyBoardView keyboardviewDark = ViewBindings.findChildViewById(rootView, id);
            if (keyboardviewDark == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line4;
            View line4 = ViewBindings.findChildViewById(rootView, id);
            if (line4 == null) {
                break missingId;
            }

            id = R.id.line5;
            View line5 = ViewBindings.findChildViewById(rootView, id);
            if (line5 == null) {
                break missingId;
            }

            id = R.id.line6;
            View line6 = ViewBindings.findChildViewById(rootView, id);
            if (line6 == null) {
                break missingId;
            }

            id = R.id.line7;
            View line7 = ViewBindings.findChildViewById(rootView, id);
            if (line7 == null) {
                break missingId;
            }

            id = R.id.line8;
            View line8 = ViewBindings.findChildViewById(rootView, id);
            if (line8 == null) {
                break missingId;
            }

            id = R.id.line9;
            View line9 = ViewBindings.findChildViewById(rootView, id);
            if (line9 == null) {
                break missingId;
            }

            id = R.id.re_accountname;
            RelativeLayout reAccountname = ViewBindings.findChildViewById(rootView, id);
            if (reAccountname == null) {
                break missingId;
            }

            id = R.id.re_background;
            RelativeLayout reBackground = ViewBindings.findChildViewById(rootView, id);
            if (reBackground == null) {
                break missingId;
            }

            id = R.id.re_balance;
            RelativeLayout reBalance = ViewBindings.findChildViewById(rootView, id);
            if (reBalance == null) {
                break missingId;
            }

            id = R.id.re_clear;
            RelativeLayout reClear = ViewBindings.findChildViewById(rootView, id);
            if (reClear == null) {
                break missingId;
            }

            id = R.id.re_default;
            RelativeLayout reDefault = ViewBindings.findChildViewById(rootView, id);
            if (reDefault == null) {
                break missingId;
            }

            id = R.id.re_opendate;
            RelativeLayout reOpendate = ViewBindings.findChildViewById(rootView, id);
            if (reOpendate == null) {
                break missingId;
            }

            id = R.id.re_type;
            RelativeLayout reType = ViewBindings.findChildViewById(rootView, id);
            if (reType == null) {
                break missingId;
            }

            id = R.id.te_account_date;
            TextView teAccountDate = ViewBindings.findChildViewById(rootView, id);
            if (teAccountDate == null) {
                break missingId;
            }

            // Assigning to an EditText local checks the found view's class here, so a plain
            // TextView with this ID fails with ClassCastException rather than a missing-view
            // error.
            id = R.id.textView30;
            EditText textView30 = ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.textView32;
            TextView textView32 = ViewBindings.findChildViewById(rootView, id);
            if (textView32 == null) {
                break missingId;
            }

            id = R.id.textView33;
            TextView textView33 = ViewBindings.findChildViewById(rootView, id);
            if (textView33 == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = ViewBindings.findChildViewById(rootView, id);
            if (textView37 == null) {
                break missingId;
            }

            id = R.id.textView38;
            TextView textView38 = ViewBindings.findChildViewById(rootView, id);
            if (textView38 == null) {
                break missingId;
            }

            id = R.id.textView39;
            TextView textView39 = ViewBindings.findChildViewById(rootView, id);
            if (textView39 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Stored as an AppBarLayout under the toolbar1 ID; a view of another class with this
            // ID fails the type check at this assignment.
            id = R.id.toolbar1;
            AppBarLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
            if (toolbar1 == null) {
                break missingId;
            }

            // Last lookup; getting past it means all 33 views were found.
            id = R.id.view9;
            View view9 = ViewBindings.findChildViewById(rootView, id);
            if (view9 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; this cast is the one point where the
            // root's type is checked.
            return new ActivityEditAccountBinding((RelativeLayout) rootView, bgGridview, checkBox1,
                    editText, imageView2, imageView3, imageView4, keyboardview, keyboardviewDark,
                    line1, line2, line4, line5, line6, line7, line8, line9, reAccountname,
                    reBackground, reBalance, reClear, reDefault, reOpendate, reType, teAccountDate,
                    textView30, textView32, textView33, textView37, textView38, textView39, toolbar,
                    toolbar1, view9);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block; it also propagates out of either
        // inflate method, since both end in bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
