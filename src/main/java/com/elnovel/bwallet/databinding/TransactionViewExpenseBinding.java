/*
 * Looks up and holds typed references to the views of the transaction_view_expense layout, so
 * screens can reach each row, text field, image and divider without repeated searches. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated root straight to bind. bind searches the root for every required id in
 * a fixed order and builds an instance only when all of them are found. If any is absent it throws
 * a NullPointerException naming the first missing id. After construction every field is final and
 * non-null, and getRoot hands back the same root view.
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
import com.elnovel.bwallet.flowlayout.TagFlowLayout;
import com.elnovel.bwallet.view.MyAutoCompleteTextView;

/**
 * Implementing ViewBinding lets code that only knows the interface call getRoot and attach or show
 * this layout without knowing its concrete fields.
 */
public final class TransactionViewExpenseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the incoming view to RelativeLayout,
   * so a root of any other type fails there with a ClassCastException before any field is set.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final MyAutoCompleteTextView edCategory;

  @NonNull
  public final TagFlowLayout idFlowlayout;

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
  public final ImageView imageView45;

  @NonNull
  public final ImageView imageView5;

  /**
   * Typed as RelativeLayout despite its prefix, so only container methods are available on it;
   * treating it as an ImageView would not compile.
   */
  @NonNull
  public final RelativeLayout ivDelete;

  @NonNull
  public final ImageView ivPohoto;

  /**
   * Typed as plain View, like the other line fields, so only base View operations such as
   * visibility or background changes can be called without a cast.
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
  public final RelativeLayout reSplit;

  @NonNull
  public final TextView teAddPhoto;

  @NonNull
  public final TextView teCategory;

  /**
   * An EditText, unlike the surrounding te* fields that are plain TextViews, so it is one of the
   * fields whose text the user can edit directly.
   */
  @NonNull
  public final EditText teCheck;

  @NonNull
  public final TextView teDate;

  @NonNull
  public final EditText teNote;

  /**
   * Shares the MyAutoCompleteTextView type with edCategory, so both can be configured through the
   * same custom view's methods.
   */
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
   * Last field in the declaration order; that order, the constructor's parameter order and the
   * argument order in bind's return all have to stay matched.
   */
  @NonNull
  public final RelativeLayout viewSplit;

  /**
   * Private so that bind is the only way to create an instance, which guarantees every field has
   * passed a null check. Many neighbouring parameters share a type (the nine View lines, the
   * eleven RelativeLayouts), so a reordering here or at the call in bind would still compile but
   * would wire the wrong view to a field.
   */
  private TransactionViewExpenseBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox1,
      @NonNull MyAutoCompleteTextView edCategory, @NonNull TagFlowLayout idFlowlayout,
      @NonNull ImageView imageView10, @NonNull ImageView imageView11, @NonNull ImageView imageView12,
      @NonNull ImageView imageView13, @NonNull ImageView imageView14, @NonNull ImageView imageView3,
      @NonNull ImageView imageView4, @NonNull ImageView imageView45, @NonNull ImageView imageView5,
      @NonNull RelativeLayout ivDelete, @NonNull ImageView ivPohoto, @NonNull View lin8,
      @NonNull View line1, @NonNull View line10, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull View line6, @NonNull View line7,
      @NonNull View line9, @NonNull RelativeLayout reAccount, @NonNull RelativeLayout reCategory,
      @NonNull RelativeLayout reCategoryChoose, @NonNull RelativeLayout reCheck,
      @NonNull RelativeLayout reClear, @NonNull RelativeLayout reDate, @NonNull RelativeLayout reNote,
      @NonNull RelativeLayout rePayee, @NonNull RelativeLayout rePhoto,
      @NonNull RelativeLayout reRecurrence, @NonNull RelativeLayout reSplit,
      @NonNull TextView teAddPhoto, @NonNull TextView teCategory, @NonNull EditText teCheck,
      @NonNull TextView teDate, @NonNull EditText teNote, @NonNull MyAutoCompleteTextView tePayee,
      @NonNull TextView teRecurrence, @NonNull TextView teSplit, @NonNull TextView textView30,
      @NonNull TextView textView37, @NonNull RelativeLayout viewSplit) {
    // Each field is assigned exactly once from its parameter; nothing is copied or checked again
    // here because bind has already rejected nulls.
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.edCategory = edCategory;
    this.idFlowlayout = idFlowlayout;
    this.imageView10 = imageView10;
    this.imageView11 = imageView11;
    this.imageView12 = imageView12;
    this.imageView13 = imageView13;
    this.imageView14 = imageView14;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView45 = imageView45;
    this.imageView5 = imageView5;
    this.ivDelete = ivDelete;
    this.ivPohoto = ivPohoto;
    this.lin8 = lin8;
    this.line1 = line1;
    this.line10 = line10;
    this.line2 = line2;
    this.line3 = line3;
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
    this.reSplit = reSplit;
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
    this.viewSplit = viewSplit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same instance on every call, the view that was inflated or passed to bind, not a
    // copy.
    return rootView;
  }

  @NonNull
  public static TransactionViewExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so LayoutInflater has no parent from which to build
    // layout params for the root, and the root's layout attributes from the XML are not applied
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionViewExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when the caller asked to attach, so the
    // returned root is the layout's own RelativeLayout rather than the parent; a non-null parent
    // is still used to generate the root's layout params.
    View root = inflater.inflate(R.layout.transaction_view_expense, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly. Attaching happens before bind, so if bind then throws for a missing id the root
    // has already been added to the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths share the same lookup and failure behaviour because they end here.
    return bind(root);
  }

  @NonNull
  public static TransactionViewExpenseBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; because it is assigned before each search, after a
    // break it still names the lookup that failed, which the error message relies on.
    int id;
    // A labeled block: every failed lookup breaks out of it, skipping the return and falling
    // through to the exception below, so there is a single error path instead of one throw per
    // view.
    missingId: {
      id = R.id.checkBox1;
      // ViewBindings.findChildViewById returns null when no matching descendant is found; the
      // result is cast to the declared type through the generic return, so an id attached to a
      // view of a different class would fail with a ClassCastException here rather than the
      // missing-id exception.
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.ed_category;
      MyAutoCompleteTextView edCategory = ViewBindings.findChildViewById(rootView, id);
      if (edCategory == null) {
        break missingId;
      }

      id = R.id.id_flowlayout;
      TagFlowLayout idFlowlayout = ViewBindings.findChildViewById(rootView, id);
      if (idFlowlayout == null) {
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

      id = R.id.imageView45;
      ImageView imageView45 = ViewBindings.findChildViewById(rootView, id);
      if (imageView45 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      RelativeLayout ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // The id string iv_pohoto must match the layout's id exactly as spelled; renaming either
      // side alone makes this lookup return null and binding fail.
      id = R.id.iv_pohoto;
      ImageView ivPohoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPohoto == null) {
        break missingId;
      }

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

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
        break missingId;
      }

      // Checks run strictly top to bottom and stop at the first failure. For example, a layout
      // lacking only re_account passes the twenty-five earlier lookups, sets id to
      // R.id.re_account, gets null and breaks, so later ids are never checked or reported.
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

      id = R.id.re_split;
      RelativeLayout reSplit = ViewBindings.findChildViewById(rootView, id);
      if (reSplit == null) {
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

      // The local type must agree with the field type; changing te_check in the layout to a plain
      // TextView would make this assignment throw a ClassCastException.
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

      // The final required lookup; when it succeeds every local has been proven non-null and
      // construction can proceed.
      id = R.id.view_split;
      RelativeLayout viewSplit = ViewBindings.findChildViewById(rootView, id);
      if (viewSplit == null) {
        break missingId;
      }

      // The root is cast here rather than checked earlier, so a non-RelativeLayout root is only
      // detected after all child lookups succeed.
      return new TransactionViewExpenseBinding((RelativeLayout) rootView, checkBox1, edCategory,
          idFlowlayout, imageView10, imageView11, imageView12, imageView13, imageView14, imageView3,
          imageView4, imageView45, imageView5, ivDelete, ivPohoto, lin8, line1, line10, line2, line3,
          line4, line5, line6, line7, line9, reAccount, reCategory, reCategoryChoose, reCheck,
          reClear, reDate, reNote, rePayee, rePhoto, reRecurrence, reSplit, teAddPhoto, teCategory,
          teCheck, teDate, teNote, tePayee, teRecurrence, teSplit, textView30, textView37,
          viewSplit);
    }
    // Reached only through a break. getResourceName turns the stored integer id into its full
    // resource name, so the message identifies the layout id by name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so a missing view fails immediately at binding time rather
    // than later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
