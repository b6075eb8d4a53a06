/*
 * Connects the transaction_view_income layout to typed Java references so callers can reach its
 * child views without their own lookups. The inflate overloads build the view tree from the layout
 * resource, attach it to a parent if asked, and hand the root to bind. bind looks up each required
 * child by resource id in a fixed order, and stops at the first one it cannot find. If every
 * lookup succeeds, bind passes all the views to the private constructor, which stores them in
 * final fields. If one is missing, bind throws a NullPointerException naming that id, so a
 * returned instance never holds a null reference.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.MyAutoCompleteTextView;

/**
 * Every public field is final and set once in the constructor, so a binding stays tied to the view
 * tree it was created from; inflating again gives a new instance and does not update an old one.
 */
public final class TransactionViewIncomeBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, cast to RelativeLayout there; getRoot hands it back
     * unchanged.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each child field's declared type is the static type of the local it is copied from in bind;
     * the generic lookup result is cast to that type on assignment, so the layout element must be
     * that class or a subclass or a ClassCastException is raised.
     */
    @NonNull
    public final CheckBox checkBox1;
    @NonNull
    public final MyAutoCompleteTextView edCategory;
    @NonNull
    public final ImageView imageView10;
    @NonNull
    public final ImageView imageView11;
    @NonNull
    public final ImageView imageView12;
    @NonNull
    public final ImageView imageView13;
    @NonNull
    public final ImageView imageView14;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final ImageView imageView5;
    /**
     * Declared as a RelativeLayout, not an ImageView, so only RelativeLayout methods are available
     * on it without a further cast.
     */
    @NonNull
    public final RelativeLayout ivDelete;
    @NonNull
    public final ImageView ivPohoto;
    /**
     * This and the line fields are typed as plain View, so only View methods can be called on them
     * without a cast.
     */
    @NonNull
    public final View lin8;
    @NonNull
    public final View line1;
    @NonNull
    public final View line10;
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
    public final View line9;
    @NonNull
    public final RelativeLayout reAccount;
    @NonNull
    public final RelativeLayout reCategory;
    @NonNull
    public final RelativeLayout reCategoryChoose;
    @NonNull
    public final RelativeLayout reCheck;
    @NonNull
    public final RelativeLayout reClear;
    @NonNull
    public final RelativeLayout reDate;
    @NonNull
    public final RelativeLayout reNote;
    @NonNull
    public final RelativeLayout rePayee;
    @NonNull
    public final RelativeLayout rePhoto;
    @NonNull
    public final RelativeLayout reRecurrence;
    @NonNull
    public final TextView teAddPhoto;
    @NonNull
    public final TextView teCategory;
    @NonNull
    public final EditText teCheck;
    @NonNull
    public final TextView teDate;
    @NonNull
    public final EditText teNote;
    @NonNull
    public final MyAutoCompleteTextView tePayee;
    @NonNull
    public final TextView teRecurrence;
    @NonNull
    public final TextView teSplit;
    @NonNull
    public final TextView textView30;
    @NonNull
    public final TextView textView37;

    /**
     * Private, so instances come only from bind, after every reference has been checked as
     * non-null. Many parameters share a type, so a call that swaps two ImageViews or two
     * RelativeLayouts would still compile but would store the wrong view; the order at the call in
     * bind must match this list.
     */
    private TransactionViewIncomeBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox1,
                                         @NonNull MyAutoCompleteTextView edCategory, @NonNull ImageView imageView10,
                                         @NonNull ImageView imageView11, @NonNull ImageView imageView12,
                                         @NonNull ImageView imageView13, @NonNull ImageView imageView14,
                                         @NonNull ImageView imageView3, @NonNull ImageView imageView4,
                                         @NonNull ImageView imageView5, @NonNull RelativeLayout ivDelete,
                                         @NonNull ImageView ivPohoto, @NonNull View lin8, @NonNull View line1,
                                         @NonNull View line10, @NonNull View line2, @NonNull View line4,
                                         @NonNull View line5, @NonNull View line6, @NonNull View line7,
                                         @NonNull View line9, @NonNull RelativeLayout reAccount,
                                         @NonNull RelativeLayout reCategory,
                                         @NonNull RelativeLayout reCategoryChoose, @NonNull RelativeLayout reCheck,
                                         @NonNull RelativeLayout reClear, @NonNull RelativeLayout reDate,
                                         @NonNull RelativeLayout reNote, @NonNull RelativeLayout rePayee,
                                         @NonNull RelativeLayout rePhoto, @NonNull RelativeLayout reRecurrence,
                                         @NonNull TextView teAddPhoto, @NonNull TextView teCategory,
                                         @NonNull EditText teCheck, @NonNull TextView teDate,
                                         @NonNull EditText teNote, @NonNull MyAutoCompleteTextView tePayee,
                                         @NonNull TextView teRecurrence, @NonNull TextView teSplit,
                                         @NonNull TextView textView30, @NonNull TextView textView37) {
        // The constructor only copies references; it does no lookups and no checks of its own,
        // because bind has already done both.
        this.rootView = rootView;
        this.checkBox1 = checkBox1;
        this.edCategory = edCategory;
        this.imageView10 = imageView10;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.imageView14 = imageView14;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.ivDelete = ivDelete;
        this.ivPohoto = ivPohoto;
        this.lin8 = lin8;
        this.line1 = line1;
        this.line10 = line10;
        this.line2 = line2;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.line7 = line7;
        this.line9 = line9;
        this.reAccount = reAccount;
        this.reCategory = reCategory;
        this.reCategoryChoose = reCategoryChoose;
        this.reCheck = reCheck;
        this.reClear = reClear;
        this.reDate = reDate;
        this.reNote = reNote;
        this.rePayee = rePayee;
        this.rePhoto = rePhoto;
        this.reRecurrence = reRecurrence;
        this.teAddPhoto = teAddPhoto;
        this.teCategory = teCategory;
        this.teCheck = teCheck;
        this.teDate = teDate;
        this.teNote = teNote;
        this.tePayee = tePayee;
        this.teRecurrence = teRecurrence;
        this.teSplit = teSplit;
        this.textView30 = textView30;
        this.textView37 = textView37;
    }

    /**
     * Returns the root that bind received; the one-argument inflate gives a root with no parent,
     * which the caller must add to a hierarchy or set as content.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }


    /**
     * Inflate transaction view income binding.
     * @param inflater  the inflater
     * @return the transaction view income binding
     */
    @NonNull
    public static TransactionViewIncomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the inflater has no parent to build layout params
        // from, so the root's layout_ attributes in the XML are not applied until the caller adds
        // the view somewhere.
        return inflate(inflater, null, false);
    }


    /**
     * Inflate transaction view income binding.
     * @param inflater   the inflater
     * @param parent     the parent
     * @param attachToParent the attach to parent
     * @return the transaction view income binding
     */
    @NonNull
    public static TransactionViewIncomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The third argument is always false, even when the caller asks to attach. With true,
        // LayoutInflater would return the parent instead of the inflated root, and bind would then
        // look for the children under the wrong view. Passing parent still lets the inflater build
        // the root's layout params from it.
        View root = inflater.inflate(R.layout.transaction_view_income, parent, false);
        // Attaching needs a non-null parent; calling with a null parent and attachToParent true
        // makes parent.addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the attach, so if a required child is missing, the exception is thrown
        // while the root is already in the parent.
        return bind(root);
    }


    /**
     * Bind transaction view income binding.
     * @param rootView the root view
     * @return the transaction view income binding
     */
    @NonNull
    public static TransactionViewIncomeBinding bind(@NonNull View rootView) {
        // Always holds the id currently being looked up, so that after a break it still names the
        // view that was not found.
        int id;
        // The only normal exit from this labeled block is the return after the last lookup. Each
        // break missingId skips that return and continues at the error path below the block.
        missingId: {
            // Lookups run in a fixed order and stop at the first failure, so later ids are not
            // checked. For example, if both te_date and te_note are absent, id holds R.id.te_date
            // when the break runs, and only that name appears in the message.
            id = R.id.checkBox1;
            // findChildViewById searches the descendants of rootView. Its generic result is cast
            // to the type of the local variable, here CheckBox.
            CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
            if (checkBox1 == null) {
                break missingId;
            }

            id = R.id.ed_category;
            MyAutoCompleteTextView edCategory = ViewBindings.findChildViewById(rootView, id);
            if (edCategory == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imageView11;
            ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.imageView14;
            ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
            if (imageView14 == null) {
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

            id = R.id.imageView5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            // This lookup's result is cast to RelativeLayout, so the element with this id in the
            // layout must be a RelativeLayout or a subclass.
            id = R.id.iv_delete;
            RelativeLayout ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_pohoto;
            ImageView ivPohoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPohoto == null) {
                break missingId;
            }

            // Looked up as a plain View, so any view class in the layout is accepted for this id;
            // the same holds for each line id below.
            id = R.id.lin8;
            View lin8 = ViewBindings.findChildViewById(rootView, id);
            if (lin8 == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line10;
            View line10 = ViewBindings.findChildViewById(rootView, id);
            if (line10 == null) {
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

            id = R.id.line9;
            View line9 = ViewBindings.findChildViewById(rootView, id);
            if (line9 == null) {
                break missingId;
            }

            id = R.id.re_account;
            RelativeLayout reAccount = ViewBindings.findChildViewById(rootView, id);
            if (reAccount == null) {
                break missingId;
            }

            id = R.id.re_category;
            RelativeLayout reCategory = ViewBindings.findChildViewById(rootView, id);
            if (reCategory == null) {
                break missingId;
            }

            id = R.id.re_category_choose;
            RelativeLayout reCategoryChoose = ViewBindings.findChildViewById(rootView, id);
            if (reCategoryChoose == null) {
                break missingId;
            }

            id = R.id.re_check;
            RelativeLayout reCheck = ViewBindings.findChildViewById(rootView, id);
            if (reCheck == null) {
                break missingId;
            }

            id = R.id.re_clear;
            RelativeLayout reClear = ViewBindings.findChildViewById(rootView, id);
            if (reClear == null) {
                break missingId;
            }

            id = R.id.re_date;
            RelativeLayout reDate = ViewBindings.findChildViewById(rootView, id);
            if (reDate == null) {
                break missingId;
            }

            id = R.id.re_note;
            RelativeLayout reNote = ViewBindings.findChildViewById(rootView, id);
            if (reNote == null) {
                break missingId;
            }

            id = R.id.re_payee;
            RelativeLayout rePayee = ViewBindings.findChildViewById(rootView, id);
            if (rePayee == null) {
                break missingId;
            }

            id = R.id.re_photo;
            RelativeLayout rePhoto = ViewBindings.findChildViewById(rootView, id);
            if (rePhoto == null) {
                break missingId;
            }

            id = R.id.re_recurrence;
            RelativeLayout reRecurrence = ViewBindings.findChildViewById(rootView, id);
            if (reRecurrence == null) {
                break missingId;
            }

            id = R.id.te_add_photo;
            TextView teAddPhoto = ViewBindings.findChildViewById(rootView, id);
            if (teAddPhoto == null) {
                break missingId;
            }

            id = R.id.te_category;
            TextView teCategory = ViewBindings.findChildViewById(rootView, id);
            if (teCategory == null) {
                break missingId;
            }

            // Unlike most of the te_ ids, this one and te_note are cast to EditText, so the layout
            // must declare editable fields for them.
            id = R.id.te_check;
            EditText teCheck = ViewBindings.findChildViewById(rootView, id);
            if (teCheck == null) {
                break missingId;
            }

            id = R.id.te_date;
            TextView teDate = ViewBindings.findChildViewById(rootView, id);
            if (teDate == null) {
                break missingId;
            }

            id = R.id.te_note;
            EditText teNote = ViewBindings.findChildViewById(rootView, id);
            if (teNote == null) {
                break missingId;
            }

            id = R.id.te_payee;
            MyAutoCompleteTextView tePayee = ViewBindings.findChildViewById(rootView, id);
            if (tePayee == null) {
                break missingId;
            }

            id = R.id.te_recurrence;
            TextView teRecurrence = ViewBindings.findChildViewById(rootView, id);
            if (teRecurrence == null) {
                break missingId;
            }

            id = R.id.te_split;
            TextView teSplit = ViewBindings.findChildViewById(rootView, id);
            if (teSplit == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.textView37;
            TextView textView37 = ViewBindings.findChildViewById(rootView, id);
            if (textView37 == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The cast of rootView to
            // RelativeLayout happens only here, so a root of another type raises a
            // ClassCastException after all child lookups have already succeeded. The argument
            // order mirrors the constructor's parameter list.
            return new TransactionViewIncomeBinding((RelativeLayout) rootView, checkBox1, edCategory, imageView10,
                    imageView11, imageView12, imageView13, imageView14, imageView3, imageView4, imageView5, ivDelete,
                    ivPohoto, lin8, line1, line10, line2, line4, line5, line6, line7, line9, reAccount, reCategory,
                    reCategoryChoose, reCheck, reClear, reDate, reNote, rePayee, rePhoto, reRecurrence, teAddPhoto,
                    teCategory, teCheck, teDate, teNote, tePayee, teRecurrence, teSplit, textView30, textView37);
        }
        // Turns the numeric id into its resource name, in the form package:type/entry, so the
        // message names the view, for example the te_date entry of the id type. getResourceName
        // throws Resources.NotFoundException if the id has no entry.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as an unchecked NullPointerException, so callers of bind and inflate need no
        // throws clause. The message is the fixed prefix followed by the resource name found
        // above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
