/*
 * Gives typed, direct access to the views of the transaction_fragment_large layout so callers
 * never look them up by id themselves. Both inflate methods inflate that layout and pass its root
 * to bind. bind searches under the root for every required id in a fixed order, and either throws
 * on the first one it cannot find or hands every found view to the private constructor. The view
 * with id ser is wrapped in its own SerachTransactionLayoutBinding during the same pass. Every
 * field is final and set once, and getRoot returns the root cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances exist only through bind, since the constructor is private, so a caller holding one can
 * rely on every public field being non-null and found under the same root view.
 */
public final class TransactionFragmentLargeBinding implements ViewBinding {
  /**
   * The root as passed to bind, kept private and exposed only through getRoot; bind casts it to
   * ConstraintLayout, so a layout whose root is another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calTextDate;

  @NonNull
  public final TextView category;

  /**
   * Declared as plain View, so bind accepts any view class under this id; the same holds for view1
   * and view3.
   */
  @NonNull
  public final View centerLine1;

  @NonNull
  public final TextView clear;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivNoDateBill;

  /**
   * Field names follow the ids with underscores dropped and the next letter capitalised, as li_all
   * becomes liAll and li_no_data becomes liNoData.
   */
  @NonNull
  public final LinearLayout liAll;

  @NonNull
  public final LinearLayout liExpense;

  @NonNull
  public final LinearLayout liFilter;

  @NonNull
  public final LinearLayout liIncome;

  @NonNull
  public final LinearLayout liNoData;

  @NonNull
  public final LinearLayout liProgressBar;

  @NonNull
  public final LinearLayout liTranfter;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final LinearLayout linearRightBottom;

  @NonNull
  public final ConstraintLayout main1;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TextView note;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout reClear;

  @NonNull
  public final RelativeLayout reLeftView;

  @NonNull
  public final RelativeLayout rePhotoIv;

  @NonNull
  public final RelativeLayout reRec;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final RecyclerView recyleview;

  @NonNull
  public final ConstraintLayout rightDeltail;

  /**
   * Not a view but the binding for the view with id ser, built inside bind from that view; reach
   * the nested views through this object's own fields.
   */
  @NonNull
  public final SerachTransactionLayoutBinding ser;

  @NonNull
  public final TextView teAll;

  @NonNull
  public final TextView teExpense;

  @NonNull
  public final TextView teFilter;

  @NonNull
  public final TextView teForm;

  @NonNull
  public final TextView teIncome;

  @NonNull
  public final TextView teNoDateBill;

  @NonNull
  public final TextView teTanfter;

  @NonNull
  public final TextView teTo;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView54;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView textView59;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView textView61;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView textView63;

  @NonNull
  public final TextView title;

  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  /**
   * Parameters arrive by position in the same order as the fields; many share the type TextView,
   * so swapping two arguments in the bind call still compiles and silently binds the wrong views.
   */
  private TransactionFragmentLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calTextDate, @NonNull TextView category, @NonNull View centerLine1,
      @NonNull TextView clear, @NonNull ImageView delete, @NonNull ImageView edit,
      @NonNull FloatingActionButton fab, @NonNull Guideline guideline1,
      @NonNull ImageView imageView13, @NonNull ImageView ivFilter, @NonNull ImageView ivNoDateBill,
      @NonNull LinearLayout liAll, @NonNull LinearLayout liExpense, @NonNull LinearLayout liFilter,
      @NonNull LinearLayout liIncome, @NonNull LinearLayout liNoData,
      @NonNull LinearLayout liProgressBar, @NonNull LinearLayout liTranfter,
      @NonNull LinearLayout lin1, @NonNull LinearLayout lin2, @NonNull LinearLayout linearRight,
      @NonNull LinearLayout linearRightBottom, @NonNull ConstraintLayout main1,
      @NonNull TemplateView myTemplate, @NonNull TextView note, @NonNull RelativeLayout re1,
      @NonNull RelativeLayout re2, @NonNull RelativeLayout reClear,
      @NonNull RelativeLayout reLeftView, @NonNull RelativeLayout rePhotoIv,
      @NonNull RelativeLayout reRec, @NonNull RelativeLayout reTitle,
      @NonNull RecyclerView recyleview, @NonNull ConstraintLayout rightDeltail,
      @NonNull SerachTransactionLayoutBinding ser, @NonNull TextView teAll,
      @NonNull TextView teExpense, @NonNull TextView teFilter, @NonNull TextView teForm,
      @NonNull TextView teIncome, @NonNull TextView teNoDateBill, @NonNull TextView teTanfter,
      @NonNull TextView teTo, @NonNull TextView textView, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView54,
      @NonNull TextView textView55, @NonNull TextView textView59, @NonNull TextView textView60,
      @NonNull TextView textView61, @NonNull TextView textView62, @NonNull TextView textView63,
      @NonNull TextView title, @NonNull View view1, @NonNull View view3) {
    // Plain assignments with no checks of their own; the values are non-null only because bind
    // rejects any missing view before calling here.
    this.rootView = rootView;
    this.calTextDate = calTextDate;
    this.category = category;
    this.centerLine1 = centerLine1;
    this.clear = clear;
    this.delete = delete;
    this.edit = edit;
    this.fab = fab;
    this.guideline1 = guideline1;
    this.imageView13 = imageView13;
    this.ivFilter = ivFilter;
    this.ivNoDateBill = ivNoDateBill;
    this.liAll = liAll;
    this.liExpense = liExpense;
    this.liFilter = liFilter;
    this.liIncome = liIncome;
    this.liNoData = liNoData;
    this.liProgressBar = liProgressBar;
    this.liTranfter = liTranfter;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.linearRight = linearRight;
    this.linearRightBottom = linearRightBottom;
    this.main1 = main1;
    this.myTemplate = myTemplate;
    this.note = note;
    this.re1 = re1;
    this.re2 = re2;
    this.reClear = reClear;
    this.reLeftView = reLeftView;
    this.rePhotoIv = rePhotoIv;
    this.reRec = reRec;
    this.reTitle = reTitle;
    this.recyleview = recyleview;
    this.rightDeltail = rightDeltail;
    this.ser = ser;
    this.teAll = teAll;
    this.teExpense = teExpense;
    this.teFilter = teFilter;
    this.teForm = teForm;
    this.teIncome = teIncome;
    this.teNoDateBill = teNoDateBill;
    this.teTanfter = teTanfter;
    this.teTo = teTo;
    this.textView = textView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView54 = textView54;
    this.textView55 = textView55;
    this.textView59 = textView59;
    this.textView60 = textView60;
    this.textView61 = textView61;
    this.textView62 = textView62;
    this.textView63 = textView63;
    this.title = title;
    this.view1 = view1;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root on every call; all the other fields are views found under it.
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, so the root gets no layout params from a
   * parent and the caller must add it to a container itself.
   */
  @NonNull
  public static TransactionFragmentLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since it is dereferenced
   * to add the root; a null parent with false is allowed.
   */
  @NonNull
  public static TransactionFragmentLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested, because
    // LayoutInflater would otherwise return the parent instead of the layout root, and bind needs
    // the layout root; passing parent still lets the inflater build matching layout params for the
    // root.
    View root = inflater.inflate(R.layout.transaction_fragment_large, parent, false);
    // Attaching is done here by hand after inflation, so the one root view both joins the parent
    // and goes on to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the inflated layout lacks a required id; when attachToParent was true, the
    // root has already been added to parent by then.
    return bind(root);
  }

  /**
   * Accepts a view tree that is already inflated and fails rather than returning a partly filled
   * binding.
   */
  @NonNull
  public static TransactionFragmentLargeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the id of the first missing view.
    int id;
    // A successful pass returns from inside the block, so code after it runs only when a break
    // fired; id is reassigned before each lookup, so its value at that point names the one that
    // failed.
    missingId: {
      // Lookups run in this fixed order and stop at the first gap: if both te_all and title were
      // absent, the error would name te_all, and title would only be reported once te_all exists.
      id = R.id.cal_text_date;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // of an unrelated class under this id throws ClassCastException here instead of the
      // missing-view error.
      TextView calTextDate = ViewBindings.findChildViewById(rootView, id);
      if (calTextDate == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.centerLine1;
      View centerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine1 == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.fab;
      // A subclass of the declared type passes the implicit cast, so the layout may use a more
      // specific class under id fab without changing this code.
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.guideline1;
      // Guideline is a ConstraintLayout helper, yet it is looked up like any other view, so
      // removing it from the layout makes bind throw.
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_no_date_bill;
      ImageView ivNoDateBill = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDateBill == null) {
        break missingId;
      }

      id = R.id.li_all;
      LinearLayout liAll = ViewBindings.findChildViewById(rootView, id);
      if (liAll == null) {
        break missingId;
      }

      id = R.id.li_expense;
      LinearLayout liExpense = ViewBindings.findChildViewById(rootView, id);
      if (liExpense == null) {
        break missingId;
      }

      id = R.id.li_filter;
      LinearLayout liFilter = ViewBindings.findChildViewById(rootView, id);
      if (liFilter == null) {
        break missingId;
      }

      id = R.id.li_income;
      LinearLayout liIncome = ViewBindings.findChildViewById(rootView, id);
      if (liIncome == null) {
        break missingId;
      }

      id = R.id.li_no_data;
      LinearLayout liNoData = ViewBindings.findChildViewById(rootView, id);
      if (liNoData == null) {
        break missingId;
      }

      id = R.id.li_progressBar;
      LinearLayout liProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liProgressBar == null) {
        break missingId;
      }

      id = R.id.li_tranfter;
      LinearLayout liTranfter = ViewBindings.findChildViewById(rootView, id);
      if (liTranfter == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.linear_right_bottom;
      LinearLayout linearRightBottom = ViewBindings.findChildViewById(rootView, id);
      if (linearRightBottom == null) {
        break missingId;
      }

      id = R.id.main1;
      ConstraintLayout main1 = ViewBindings.findChildViewById(rootView, id);
      if (main1 == null) {
        break missingId;
      }

      id = R.id.my_template;
      // TemplateView is the app's own class from its nativetemplates package; only its presence
      // and type are checked here.
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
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

      id = R.id.re_clear;
      RelativeLayout reClear = ViewBindings.findChildViewById(rootView, id);
      if (reClear == null) {
        break missingId;
      }

      id = R.id.re_left_view;
      RelativeLayout reLeftView = ViewBindings.findChildViewById(rootView, id);
      if (reLeftView == null) {
        break missingId;
      }

      id = R.id.re_photo_iv;
      RelativeLayout rePhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (rePhotoIv == null) {
        break missingId;
      }

      id = R.id.re_rec;
      RelativeLayout reRec = ViewBindings.findChildViewById(rootView, id);
      if (reRec == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.recyleview;
      // Only the lookup happens here; no adapter or layout manager is set on the RecyclerView,
      // which is left to the caller.
      RecyclerView recyleview = ViewBindings.findChildViewById(rootView, id);
      if (recyleview == null) {
        break missingId;
      }

      id = R.id.right_deltail;
      ConstraintLayout rightDeltail = ViewBindings.findChildViewById(rootView, id);
      if (rightDeltail == null) {
        break missingId;
      }

      // Looked up as a plain View, since the typed wrapper is built from it on the next line.
      id = R.id.ser;
      View ser = ViewBindings.findChildViewById(rootView, id);
      if (ser == null) {
        break missingId;
      }
      // The nested binding is created right away, before later ids are checked, and the
      // constructor receives this wrapper in place of the raw view.
      SerachTransactionLayoutBinding binding_ser = SerachTransactionLayoutBinding.bind(ser);

      id = R.id.te_all;
      TextView teAll = ViewBindings.findChildViewById(rootView, id);
      if (teAll == null) {
        break missingId;
      }

      id = R.id.te_expense;
      TextView teExpense = ViewBindings.findChildViewById(rootView, id);
      if (teExpense == null) {
        break missingId;
      }

      id = R.id.te_filter;
      TextView teFilter = ViewBindings.findChildViewById(rootView, id);
      if (teFilter == null) {
        break missingId;
      }

      id = R.id.te_form;
      TextView teForm = ViewBindings.findChildViewById(rootView, id);
      if (teForm == null) {
        break missingId;
      }

      id = R.id.te_income;
      TextView teIncome = ViewBindings.findChildViewById(rootView, id);
      if (teIncome == null) {
        break missingId;
      }

      id = R.id.te_no_date_bill;
      TextView teNoDateBill = ViewBindings.findChildViewById(rootView, id);
      if (teNoDateBill == null) {
        break missingId;
      }

      id = R.id.te_tanfter;
      TextView teTanfter = ViewBindings.findChildViewById(rootView, id);
      if (teTanfter == null) {
        break missingId;
      }

      id = R.id.te_to;
      TextView teTo = ViewBindings.findChildViewById(rootView, id);
      if (teTo == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView54;
      TextView textView54 = ViewBindings.findChildViewById(rootView, id);
      if (textView54 == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
        break missingId;
      }

      id = R.id.textView59;
      TextView textView59 = ViewBindings.findChildViewById(rootView, id);
      if (textView59 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
        break missingId;
      }

      id = R.id.textView61;
      TextView textView61 = ViewBindings.findChildViewById(rootView, id);
      if (textView61 == null) {
        break missingId;
      }

      id = R.id.textView62;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.textView63;
      TextView textView63 = ViewBindings.findChildViewById(rootView, id);
      if (textView63 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the root is a ConstraintLayout
      // and throws ClassCastException otherwise, after every lookup has already passed.
      return new TransactionFragmentLargeBinding((ConstraintLayout) rootView, calTextDate, category,
          centerLine1, clear, delete, edit, fab, guideline1, imageView13, ivFilter, ivNoDateBill,
          liAll, liExpense, liFilter, liIncome, liNoData, liProgressBar, liTranfter, lin1, lin2,
          linearRight, linearRightBottom, main1, myTemplate, note, re1, re2, reClear, reLeftView,
          rePhotoIv, reRec, reTitle, recyleview, rightDeltail, binding_ser, teAll, teExpense,
          teFilter, teForm, teIncome, teNoDateBill, teTanfter, teTo, textView, textView1, textView2,
          textView3, textView54, textView55, textView59, textView60, textView61, textView62,
          textView63, title, view1, view3);
    }
    // Turns the numeric id back into its full resource name in package:type/name form, ending in
    // id/te_all for the te_all lookup, so the message points at the layout entry rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, with the id named, means a missing view surfaces at bind time instead of later
    // at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
