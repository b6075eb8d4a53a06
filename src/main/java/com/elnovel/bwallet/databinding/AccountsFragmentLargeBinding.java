/*
 * Gives callers typed fields for the views of the accounts_fragment_large layout, so they do not
 * repeat id lookups. Either inflate overload builds the layout and passes its root to bind. bind
 * looks up the twenty-six child ids in a fixed order and stops at the first one absent. Otherwise
 * it hands every found view, plus the root, to the private constructor. All fields are final and
 * set once, so an instance reflects exactly the view tree it was bound to.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.view.PinnedSectionListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class AccountsFragmentLargeBinding implements ViewBinding {

  /**
   * The exact view bind received, cast to ConstraintLayout; getRoot returns it unchanged, and it
   * is the only private field because callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView calTextDate;

  /**
   * Declared as plain View, so any view type carrying this id satisfies the lookup and no cast can
   * fail for it.
   */
  @NonNull
  public final View centerLine1;

  /**
   * A project list type rather than a framework ListView, so the layout must declare this exact
   * class (or a subclass) for the typed assignment in bind to succeed.
   */
  @NonNull
  public final PinnedSectionListView expListview;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final ImageView icMove;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivNoDateAccount;

  @NonNull
  public final ImageView ivNoDateTran;

  @NonNull
  public final ImageView ivReconclile;

  @NonNull
  public final ConstraintLayout leftDetail;

  @NonNull
  public final LinearLayout linearDataTran;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final LinearLayout re;

  @NonNull
  public final RelativeLayout re5;

  @NonNull
  public final ListView recyclerView1;

  @NonNull
  public final TextView teAccount;

  @NonNull
  public final TextView teNoDateAccount;

  @NonNull
  public final TextView teNoDateTran;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  /**
   * Private so that bind is the only way in; because bind rejects any null lookup first, every
   * public field here is non-null once an instance exists.
   */
  private AccountsFragmentLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView calTextDate, @NonNull View centerLine1,
      @NonNull PinnedSectionListView expListview, @NonNull FloatingActionButton fab,
      @NonNull Guideline guideline1, @NonNull ImageView icAdd, @NonNull ImageView icMove,
      @NonNull ImageView ivClear, @NonNull ImageView ivEdit, @NonNull ImageView ivNoDateAccount,
      @NonNull ImageView ivNoDateTran, @NonNull ImageView ivReconclile,
      @NonNull ConstraintLayout leftDetail, @NonNull LinearLayout linearDataTran,
      @NonNull LinearLayout linearRight, @NonNull TemplateView myTemplate, @NonNull LinearLayout re,
      @NonNull RelativeLayout re5, @NonNull ListView recyclerView1, @NonNull TextView teAccount,
      @NonNull TextView teNoDateAccount, @NonNull TextView teNoDateTran,
      @NonNull TextView textView18, @NonNull TextView textView45, @NonNull TextView textView8,
      @NonNull TextView textView9) {
    this.rootView = rootView;
    this.calTextDate = calTextDate;
    this.centerLine1 = centerLine1;
    this.expListview = expListview;
    this.fab = fab;
    this.guideline1 = guideline1;
    this.icAdd = icAdd;
    this.icMove = icMove;
    this.ivClear = ivClear;
    this.ivEdit = ivEdit;
    this.ivNoDateAccount = ivNoDateAccount;
    this.ivNoDateTran = ivNoDateTran;
    this.ivReconclile = ivReconclile;
    this.leftDetail = leftDetail;
    this.linearDataTran = linearDataTran;
    this.linearRight = linearRight;
    this.myTemplate = myTemplate;
    this.re = re;
    this.re5 = re5;
    this.recyclerView1 = recyclerView1;
    this.teAccount = teAccount;
    this.teNoDateAccount = teNoDateAccount;
    this.teNoDateTran = teNoDateTran;
    this.textView18 = textView18;
    this.textView45 = textView45;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  /**
   * The return type is narrowed to ConstraintLayout, so callers can use layout-specific methods
   * without casting; it is also the view to pass wherever the whole screen is needed.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the root gets no layout params from
   * a parent.
   */
  @NonNull
  public static AccountsFragmentLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is then called on it
   * directly and a null parent throws a NullPointerException.
   */
  @NonNull
  public static AccountsFragmentLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the inflater return the layout's own root rather than the
    // parent, which is what bind needs; the parent, when given, is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.accounts_fragment_large, parent, false);
    // Attaching here by hand instead of through the inflater keeps the returned view pointing at
    // the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any layout mismatch surfaces here as an exception from bind, after the root may already have
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere too, for example a view already returned from a fragment,
   * as long as it holds all twenty-six ids below it.
   */
  @NonNull
  public static AccountsFragmentLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that failed; for
      // example, with cal_text_date present but centerLine1 absent, the break leaves id equal to
      // R.id.centerLine1.
      id = R.id.cal_text_date;
      // The lookup searches rootView's descendants and is cast to the declared type by this
      // assignment, so a view of the wrong class under a matching id throws ClassCastException
      // here rather than reporting a missing id.
      TextView calTextDate = ViewBindings.findChildViewById(rootView, id);
      if (calTextDate == null) {
        break missingId;
      }

      id = R.id.centerLine1;
      View centerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine1 == null) {
        break missingId;
      }

      id = R.id.exp_listview;
      PinnedSectionListView expListview = ViewBindings.findChildViewById(rootView, id);
      if (expListview == null) {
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

      id = R.id.ic_add;
      ImageView icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
        break missingId;
      }

      id = R.id.ic_move;
      ImageView icMove = ViewBindings.findChildViewById(rootView, id);
      if (icMove == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_no_date_account;
      ImageView ivNoDateAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDateAccount == null) {
        break missingId;
      }

      id = R.id.iv_no_date_tran;
      ImageView ivNoDateTran = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDateTran == null) {
        break missingId;
      }

      id = R.id.iv_reconclile;
      ImageView ivReconclile = ViewBindings.findChildViewById(rootView, id);
      if (ivReconclile == null) {
        break missingId;
      }

      id = R.id.left_detail;
      ConstraintLayout leftDetail = ViewBindings.findChildViewById(rootView, id);
      if (leftDetail == null) {
        break missingId;
      }

      id = R.id.linear_data_tran;
      LinearLayout linearDataTran = ViewBindings.findChildViewById(rootView, id);
      if (linearDataTran == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.re;
      LinearLayout re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.re5;
      RelativeLayout re5 = ViewBindings.findChildViewById(rootView, id);
      if (re5 == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      ListView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.te_account;
      TextView teAccount = ViewBindings.findChildViewById(rootView, id);
      if (teAccount == null) {
        break missingId;
      }

      id = R.id.te_no_date_account;
      TextView teNoDateAccount = ViewBindings.findChildViewById(rootView, id);
      if (teNoDateAccount == null) {
        break missingId;
      }

      id = R.id.te_no_date_tran;
      TextView teNoDateTran = ViewBindings.findChildViewById(rootView, id);
      if (teNoDateTran == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; any other root type
      // fails here with ClassCastException, after all child lookups have passed.
      return new AccountsFragmentLargeBinding((ConstraintLayout) rootView, calTextDate, centerLine1,
          expListview, fab, guideline1, icAdd, icMove, ivClear, ivEdit, ivNoDateAccount,
          ivNoDateTran, ivReconclile, leftDetail, linearDataTran, linearRight, myTemplate, re, re5,
          recyclerView1, teAccount, teNoDateAccount, teNoDateTran, textView18, textView45, textView8,
          textView9);
    }
    // Reached only via a break; getResourceName turns the numeric id into its readable
    // "package:type/entry" form, for example ending in id/centerLine1 in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named; ids after it are never checked, so
    // fixing one may expose the next on the following run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
