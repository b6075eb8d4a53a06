/*
 * Gives typed access to the child views of the tree inflated from
 * R.layout.transaction_view_transfer, so callers need no repeated findViewById calls. Either
 * inflate overload builds the tree and hands its root to bind, which is the only place the fields
 * get their values. bind looks up each child by id in a fixed order and either returns a complete
 * instance or throws. The constructor is private, so every instance comes from bind, no public
 * field is ever null, and getRoot returns the same view that bind received.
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

/**
 * Holds one final reference per id that bind requires, all set once in the constructor and never
 * changed; it keeps no other state, so calling bind again on the same root yields an equivalent
 * object.
 */
public final class TransactionViewTransferBinding implements ViewBinding {
  /**
   * The view passed to bind, narrowed to RelativeLayout; kept private and exposed only through
   * getRoot, as the ViewBinding interface expects.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox1;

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
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  /**
   * Typed as RelativeLayout, not ImageView, because bind assigns it the lookup result for
   * iv_delete as that class; changing the view's class in the layout means changing this type too.
   */
  @NonNull
  public final RelativeLayout ivDelete;

  @NonNull
  public final ImageView ivPohoto;

  /**
   * line1 to line8 are bound only as plain View, so any view class under those ids satisfies bind.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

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
  public final RelativeLayout reAccount1;

  @NonNull
  public final RelativeLayout reAccount2;

  @NonNull
  public final RelativeLayout reCheck;

  @NonNull
  public final RelativeLayout reClear;

  @NonNull
  public final RelativeLayout reDate;

  @NonNull
  public final RelativeLayout reNote;

  @NonNull
  public final RelativeLayout rePhoto;

  @NonNull
  public final RelativeLayout reRecurrence;

  @NonNull
  public final TextView teAcconut1;

  @NonNull
  public final TextView teAcconut2;

  @NonNull
  public final TextView teAddPhoto;

  /**
   * teCheck and teNote are EditText, unlike the TextView fields around them, so bind fails with a
   * ClassCastException if those ids name views that cannot take input.
   */
  @NonNull
  public final EditText teCheck;

  @NonNull
  public final TextView teDate;

  @NonNull
  public final EditText teNote;

  @NonNull
  public final TextView teRecurrence;

  @NonNull
  public final TextView textView37;

  /**
   * Private so that bind is the only way to build an instance; it checks nothing itself and relies
   * on bind having found every argument.
   */
  private TransactionViewTransferBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox1, @NonNull ImageView imageView10, @NonNull ImageView imageView11,
      @NonNull ImageView imageView12, @NonNull ImageView imageView13,
      @NonNull ImageView imageView14, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull RelativeLayout ivDelete, @NonNull ImageView ivPohoto, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull View line7, @NonNull View line8,
      @NonNull RelativeLayout reAccount1, @NonNull RelativeLayout reAccount2,
      @NonNull RelativeLayout reCheck, @NonNull RelativeLayout reClear, @NonNull RelativeLayout reDate,
      @NonNull RelativeLayout reNote, @NonNull RelativeLayout rePhoto,
      @NonNull RelativeLayout reRecurrence, @NonNull TextView teAcconut1,
      @NonNull TextView teAcconut2, @NonNull TextView teAddPhoto, @NonNull EditText teCheck,
      @NonNull TextView teDate, @NonNull EditText teNote, @NonNull TextView teRecurrence,
      @NonNull TextView textView37) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivDelete = ivDelete;
    this.ivPohoto = ivPohoto;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.line8 = line8;
    this.reAccount1 = reAccount1;
    this.reAccount2 = reAccount2;
    this.reCheck = reCheck;
    this.reClear = reClear;
    this.reDate = reDate;
    this.reNote = reNote;
    this.rePhoto = rePhoto;
    this.reRecurrence = reRecurrence;
    this.teAcconut1 = teAcconut1;
    this.teAcconut2 = teAcconut2;
    this.teAddPhoto = teAddPhoto;
    this.teCheck = teCheck;
    this.teDate = teDate;
    this.teNote = teNote;
    this.teRecurrence = teRecurrence;
    this.textView37 = textView37;
  }

  /**
   * Returns the RelativeLayout that bind received; the covariant return type spares callers a cast
   * when they attach or show the tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the layout_ attributes of the XML root are not
   * turned into layout params; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static TransactionViewTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionViewTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attachToParent is true: the parent is used only to build
    // layout params, and with false the inflater returns the layout root itself rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.transaction_view_transfer, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as one inflated elsewhere; rootView must be a
   * RelativeLayout, or the cast at the constructor call fails after every lookup has succeeded.
   */
  @NonNull
  public static TransactionViewTransferBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order over the descendants of rootView; for example, if checkBox1 and
    // imageView10 are found but imageView11 is not, id holds R.id.imageView11 at the break, the
    // message names that id, and the later views are never looked up.
    missingId: {
      // id is written before each lookup so that any break leaves it holding exactly the id that
      // failed.
      id = R.id.checkBox1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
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

      // The result type of findChildViewById is inferred from the variable, so a view of another
      // class under iv_delete fails with a ClassCastException here rather than with the
      // missing-view exception below.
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

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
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

      id = R.id.re_account1;
      RelativeLayout reAccount1 = ViewBindings.findChildViewById(rootView, id);
      if (reAccount1 == null) {
        break missingId;
      }

      id = R.id.re_account2;
      RelativeLayout reAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (reAccount2 == null) {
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

      id = R.id.te_acconut1;
      TextView teAcconut1 = ViewBindings.findChildViewById(rootView, id);
      if (teAcconut1 == null) {
        break missingId;
      }

      id = R.id.te_acconut2;
      TextView teAcconut2 = ViewBindings.findChildViewById(rootView, id);
      if (teAcconut2 == null) {
        break missingId;
      }

      id = R.id.te_add_photo;
      TextView teAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (teAddPhoto == null) {
        break missingId;
      }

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

      id = R.id.te_recurrence;
      TextView teRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (teRecurrence == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast is the single check on the class
      // of the root itself.
      return new TransactionViewTransferBinding((RelativeLayout) rootView, checkBox1, imageView10,
          imageView11, imageView12, imageView13, imageView14, imageView4, imageView5, ivDelete,
          ivPohoto, line1, line2, line3, line4, line5, line6, line7, line8, reAccount1, reAccount2,
          reCheck, reClear, reDate, reNote, rePhoto, reRecurrence, teAcconut1, teAcconut2,
          teAddPhoto, teCheck, teDate, teNote, teRecurrence, textView37);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message, and throws Resources.NotFoundException instead if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull promise of bind; code that calls bind
    // directly must expect this whenever the layout and this class disagree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
