/*
 * Binds the views of the activity_new_bill layout, whose root is a RelativeLayout, to typed final
 * fields covering amount, category, payee, note, due date, reminder and recurrence rows, two
 * keyboard views and the toolbar. The inflate overloads create the view tree and hand it to bind,
 * which can also be called directly with an existing root. bind checks 38 child ids one after
 * another and constructs the binding only when each is present; the first absent id ends the
 * search and is reported in a NullPointerException. Apart from these view references the class
 * keeps no state, and getRoot returns the root given to bind.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.elnovel.bwallet.view.MyAutoCompleteTextView;
import com.elnovel.bwallet.view.MyKeyBoardView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The private constructor leaves bind as the only way to obtain an instance, so a caller holding
 * one can use every field without null checks.
 */
public final class ActivityNewBillBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edAmount;

  @NonNull
  public final MyAutoCompleteTextView edCategory;

  /**
   * Declared as ClearEditText, so bind succeeds only if the view with id editText is that class or
   * a subclass.
   */
  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final ImageView imageView3;

  /**
   * keyboardview and keyboardviewDark are two separate MyKeyBoardView lookups, and both must be
   * present for bind to succeed.
   */
  @NonNull
  public final MyKeyBoardView keyboardview;

  @NonNull
  public final MyKeyBoardView keyboardviewDark;

  /**
   * line1 to line6 are typed as plain View, so any view class with those ids is accepted; line7
   * below is typed TextView and must be one.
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
  public final TextView line7;

  @NonNull
  public final RelativeLayout ll;

  @NonNull
  public final RelativeLayout mian;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout reAmount;

  @NonNull
  public final RelativeLayout reCategory;

  @NonNull
  public final RelativeLayout reCategoryChoose;

  @NonNull
  public final RelativeLayout reDue;

  @NonNull
  public final RelativeLayout reNote;

  @NonNull
  public final RelativeLayout reRecurrence;

  @NonNull
  public final RelativeLayout reReminder;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView teCategory;

  @NonNull
  public final TextView teDue;

  @NonNull
  public final TextView teNever;

  /**
   * An EditText, unlike the other te fields, which are TextView or MyAutoCompleteTextView; a
   * layout with a plain TextView under te_note fails the cast in bind.
   */
  @NonNull
  public final EditText teNote;

  @NonNull
  public final MyAutoCompleteTextView tePayee;

  @NonNull
  public final TextView teReminder;

  @NonNull
  public final TextView title;

  /**
   * toolbar and toolbar1 come from distinct ids with distinct types, a Toolbar and an
   * AppBarLayout, and both must exist.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Plain assignment of the 40 arguments; argument order must match the call in bind, because
   * several neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityNewBillBinding(@NonNull RelativeLayout rootView, @NonNull EditText edAmount,
      @NonNull MyAutoCompleteTextView edCategory, @NonNull ClearEditText editText,
      @NonNull ImageView imageView1, @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView2, @NonNull ImageView imageView21,
      @NonNull ImageView imageView3, @NonNull MyKeyBoardView keyboardview,
      @NonNull MyKeyBoardView keyboardviewDark, @NonNull View line1, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull View line5, @NonNull View line6,
      @NonNull TextView line7, @NonNull RelativeLayout ll, @NonNull RelativeLayout mian,
      @NonNull RelativeLayout re1, @NonNull RelativeLayout reAmount,
      @NonNull RelativeLayout reCategory, @NonNull RelativeLayout reCategoryChoose,
      @NonNull RelativeLayout reDue, @NonNull RelativeLayout reNote,
      @NonNull RelativeLayout reRecurrence, @NonNull RelativeLayout reReminder,
      @NonNull TextView save, @NonNull TextView teCategory, @NonNull TextView teDue,
      @NonNull TextView teNever, @NonNull EditText teNote,
      @NonNull MyAutoCompleteTextView tePayee, @NonNull TextView teReminder,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.edAmount = edAmount;
    this.edCategory = edCategory;
    this.editText = editText;
    this.imageView1 = imageView1;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView2 = imageView2;
    this.imageView21 = imageView21;
    this.imageView3 = imageView3;
    this.keyboardview = keyboardview;
    this.keyboardviewDark = keyboardviewDark;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
    this.line7 = line7;
    this.ll = ll;
    this.mian = mian;
    this.re1 = re1;
    this.reAmount = reAmount;
    this.reCategory = reCategory;
    this.reCategoryChoose = reCategoryChoose;
    this.reDue = reDue;
    this.reNote = reNote;
    this.reRecurrence = reRecurrence;
    this.reReminder = reReminder;
    this.save = save;
    this.teCategory = teCategory;
    this.teDue = teDue;
    this.teNever = teNever;
    this.teNote = teNote;
    this.tePayee = tePayee;
    this.teReminder = teReminder;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout passed to bind, the same object held in mian.
    return rootView;
  }

  @NonNull
  public static ActivityNewBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root is created without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the returned view is the layout root itself; when a parent is
    // given it only supplies layout parameters, and attaching happens below as a separate step.
    View root = inflater.inflate(R.layout.activity_new_bill, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, which requires a non-null parent because addView is
      // invoked on it.
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewBillBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The break statements below leave this block with id set to the failing lookup; only the
    // final return inside the block produces a binding, so code after the block runs only after a
    // break.
    missingId: {
      id = R.id.ed_amount;
      // The generic result of findChildViewById is cast to EditText at this assignment; a
      // differently typed view with id ed_amount gives ClassCastException rather than falling into
      // the missing-id path.
      EditText edAmount = ViewBindings.findChildViewById(rootView, id);
      if (edAmount == null) {
        break missingId;
      }

      id = R.id.ed_category;
      MyAutoCompleteTextView edCategory = ViewBindings.findChildViewById(rootView, id);
      if (edCategory == null) {
        break missingId;
      }

      id = R.id.editText;
      ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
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

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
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
      TextView line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // The root is cast rather than found by id, and only after the twenty lookups before it
      // succeed; a root that is not a RelativeLayout therefore throws ClassCastException here, but
      // an earlier missing id throws NullPointerException first.
      RelativeLayout mian = (RelativeLayout) rootView;

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re_amount;
      RelativeLayout reAmount = ViewBindings.findChildViewById(rootView, id);
      if (reAmount == null) {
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

      id = R.id.re_due;
      RelativeLayout reDue = ViewBindings.findChildViewById(rootView, id);
      if (reDue == null) {
        break missingId;
      }

      id = R.id.re_note;
      RelativeLayout reNote = ViewBindings.findChildViewById(rootView, id);
      if (reNote == null) {
        break missingId;
      }

      id = R.id.re_recurrence;
      RelativeLayout reRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (reRecurrence == null) {
        break missingId;
      }

      id = R.id.re_reminder;
      RelativeLayout reReminder = ViewBindings.findChildViewById(rootView, id);
      if (reReminder == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.te_category;
      TextView teCategory = ViewBindings.findChildViewById(rootView, id);
      if (teCategory == null) {
        break missingId;
      }

      id = R.id.te_due;
      TextView teDue = ViewBindings.findChildViewById(rootView, id);
      if (teDue == null) {
        break missingId;
      }

      id = R.id.te_never;
      TextView teNever = ViewBindings.findChildViewById(rootView, id);
      if (teNever == null) {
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

      id = R.id.te_reminder;
      TextView teReminder = ViewBindings.findChildViewById(rootView, id);
      if (teReminder == null) {
        break missingId;
      }

      // Looked up as a child like the rest, so a view with id title must exist below the root, not
      // be the root itself.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Last lookup; a missing toolbar1 is reported only if all 37 earlier ids were found.
      id = R.id.toolbar1;
      AppBarLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // Every required view was found, so the binding is built; rootView is cast again for the
      // root field and matches mian.
      return new ActivityNewBillBinding((RelativeLayout) rootView, edAmount, edCategory, editText,
          imageView1, imageView11, imageView12, imageView13, imageView2, imageView21, imageView3,
          keyboardview, keyboardviewDark, line1, line2, line3, line4, line5, line6, line7, ll, mian,
          re1, reAmount, reCategory, reCategoryChoose, reDue, reNote, reRecurrence, reReminder,
          save, teCategory, teDue, teNever, teNote, tePayee, teReminder, title, toolbar, toolbar1);
    }
    // Converts the failing numeric id into its package:type/entry resource name, so a missing
    // te_note yields a message ending in id/te_note.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the name of the first missing view; later ids in the order were
    // never checked, so more may also be missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
