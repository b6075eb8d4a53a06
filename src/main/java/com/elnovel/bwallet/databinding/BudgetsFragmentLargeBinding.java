/*
 * Wraps the budgets_fragment_large layout so callers reach its views through typed, final fields
 * instead of repeated ID lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind is the only way to get an instance: it looks up each of the 34 child views by
 * resource ID in a fixed order and stops at the first one it cannot find. In that case it throws
 * with that view's resource name; otherwise it hands every view to the private constructor.
 * getRoot then returns the top ConstraintLayout that bind was given.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BudgetsFragmentLargeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the view it receives to
   * ConstraintLayout, so a layout whose top view is another class fails with a ClassCastException
   * once all lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calTextDate;

  /**
   * Typed as plain View because the lookup in bind asks for View, so any view class under this ID
   * is accepted.
   */
  @NonNull
  public final View centerLine1;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView ivHistory;

  @NonNull
  public final ImageView ivNoDataTran;

  @NonNull
  public final ImageView ivNoDateBudget;

  @NonNull
  public final LinearLayout liNoData;

  @NonNull
  public final LinearLayout linearRight;

  /**
   * listview and mListView are two separate ListViews with separate IDs, so callers must pick the
   * right field by name.
   */
  @NonNull
  public final ListView listview;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final ConstraintLayout main1;

  /**
   * Declared as TemplateView, so bind needs the view under my_template to be exactly that class or
   * a subclass.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final LinearLayout noDataTran;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final ConstraintLayout rightDetail;

  /**
   * Typed as AppCompatTextView, so only text-view methods are available through this field without
   * a further cast.
   */
  @NonNull
  public final AppCompatTextView spinnerRight;

  @NonNull
  public final TextView teNoDateBudget;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView22Tran;

  @NonNull
  public final TextView textView58;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView65;

  @NonNull
  public final TextView title;

  /**
   * Private, and called only at the end of bind after every argument has passed its null check, so
   * every field of an existing instance refers to a view that was found.
   */
  private BudgetsFragmentLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calTextDate, @NonNull View centerLine1, @NonNull ImageView delete,
      @NonNull ImageView edit, @NonNull FloatingActionButton fab, @NonNull Guideline guideline1,
      @NonNull ImageView imageView2, @NonNull ImageView imageView5, @NonNull ImageView ivHistory,
      @NonNull ImageView ivNoDataTran, @NonNull ImageView ivNoDateBudget,
      @NonNull LinearLayout liNoData, @NonNull LinearLayout linearRight, @NonNull ListView listview,
      @NonNull ListView mListView, @NonNull ConstraintLayout main1,
      @NonNull TemplateView myTemplate, @NonNull LinearLayout noDataTran,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout re,
      @NonNull RelativeLayout relativeLayout2, @NonNull ConstraintLayout rightDetail,
      @NonNull AppCompatTextView spinnerRight, @NonNull TextView teNoDateBudget,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView18,
      @NonNull TextView textView19, @NonNull TextView textView21, @NonNull TextView textView22Tran,
      @NonNull TextView textView58, @NonNull TextView textView64, @NonNull TextView textView65,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.calTextDate = calTextDate;
    this.centerLine1 = centerLine1;
    this.delete = delete;
    this.edit = edit;
    this.fab = fab;
    this.guideline1 = guideline1;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.ivHistory = ivHistory;
    this.ivNoDataTran = ivNoDataTran;
    this.ivNoDateBudget = ivNoDateBudget;
    this.liNoData = liNoData;
    this.linearRight = linearRight;
    this.listview = listview;
    this.mListView = mListView;
    this.main1 = main1;
    this.myTemplate = myTemplate;
    this.noDataTran = noDataTran;
    this.progressBar = progressBar;
    this.re = re;
    this.relativeLayout2 = relativeLayout2;
    this.rightDetail = rightDetail;
    this.spinnerRight = spinnerRight;
    this.teNoDateBudget = teNoDateBudget;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView21 = textView21;
    this.textView22Tran = textView22Tran;
    this.textView58 = textView58;
    this.textView64 = textView64;
    this.textView65 = textView65;
    this.title = title;
  }

  /**
   * Returns the same root on every call, typed as ConstraintLayout so callers can use
   * constraint-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no parent layout params for the root, and nothing is
   * attached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static BudgetsFragmentLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetsFragmentLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout params from it, but
    // attachToRoot is forced to false. With true, inflate would return parent instead of the
    // layout's own root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.budgets_fragment_large, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these IDs, not only one built by inflate. Lookups run in
   * the order shown, so when several views are missing only the first is reported: if both fab and
   * title are absent, the message names fab.
   */
  @NonNull
  public static BudgetsFragmentLargeBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required view is missing; id holds its resource ID.
    int id;
    // Each step stores the ID in id before its lookup, so at any break id holds exactly the view
    // that failed. Moving an assignment after its lookup would make the error name the previous
    // view.
    missingId: {
      id = R.id.cal_text_date;
      // findChildViewById returns its result typed as the receiving variable. A view of the wrong
      // class under this ID therefore throws a ClassCastException at this assignment, not the
      // missing-view error below.
      TextView calTextDate = ViewBindings.findChildViewById(rootView, id);
      if (calTextDate == null) {
        break missingId;
      }

      id = R.id.centerLine1;
      View centerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine1 == null) {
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
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.iv_history;
      ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivHistory == null) {
        break missingId;
      }

      id = R.id.iv_no_data_tran;
      ImageView ivNoDataTran = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataTran == null) {
        break missingId;
      }

      id = R.id.iv_no_date_budget;
      ImageView ivNoDateBudget = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDateBudget == null) {
        break missingId;
      }

      id = R.id.li_no_data;
      LinearLayout liNoData = ViewBindings.findChildViewById(rootView, id);
      if (liNoData == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.main1;
      ConstraintLayout main1 = ViewBindings.findChildViewById(rootView, id);
      if (main1 == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.no_data_tran;
      LinearLayout noDataTran = ViewBindings.findChildViewById(rootView, id);
      if (noDataTran == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.re;
      RelativeLayout re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.right_detail;
      ConstraintLayout rightDetail = ViewBindings.findChildViewById(rootView, id);
      if (rightDetail == null) {
        break missingId;
      }

      id = R.id.spinner_right;
      AppCompatTextView spinnerRight = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRight == null) {
        break missingId;
      }

      id = R.id.te_no_date_budget;
      TextView teNoDateBudget = ViewBindings.findChildViewById(rootView, id);
      if (teNoDateBudget == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }

      id = R.id.textView22_tran;
      TextView textView22Tran = ViewBindings.findChildViewById(rootView, id);
      if (textView22Tran == null) {
        break missingId;
      }

      id = R.id.textView58;
      TextView textView58 = ViewBindings.findChildViewById(rootView, id);
      if (textView58 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all 34 lookups succeeded. The cast of rootView is the one check not made
      // above.
      return new BudgetsFragmentLargeBinding((ConstraintLayout) rootView, calTextDate, centerLine1,
          delete, edit, fab, guideline1, imageView2, imageView5, ivHistory, ivNoDataTran,
          ivNoDateBudget, liNoData, linearRight, listview, mListView, main1, myTemplate, noDataTran,
          progressBar, re, relativeLayout2, rightDetail, spinnerRight, teNoDateBudget, textView14,
          textView15, textView18, textView19, textView21, textView22Tran, textView58, textView64,
          textView65, title);
    }
    // getResourceName gives the full package:type/entry form, so a missing cal_text_date yields a
    // message ending in id/cal_text_date. If id does not exist in the resources at all, this call
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so nothing forces callers to handle it; a mismatch
    // between layout and fields shows up only at runtime, on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
