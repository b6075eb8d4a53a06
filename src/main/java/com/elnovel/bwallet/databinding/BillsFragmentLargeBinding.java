/*
 * Gives typed access to the views of the bills_fragment_large layout. A caller uses one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up forty-six child views by resource id in a fixed order and stops at the first one
 * it cannot find, throwing an exception that names that id. The private constructor runs only
 * after every lookup has succeeded, so an instance never holds a null view. The root is exposed
 * through getRoot.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.ListViewInScrollView;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds one final reference per id'd view of the layout, all filled once by bind and never
 * reassigned, so a caller can keep an instance for as long as the inflated view tree lives.
 */
public final class BillsFragmentLargeBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind casts whatever view it is given to
   * ConstraintLayout, so the layout's top-level element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are the layout ids in camel case, as bill_fragment becomes billFragment and
   * li_historyPayment becomes liHistoryPayment, so renaming an id in the layout renames the field
   * that callers use.
   */
  @NonNull
  public final FrameLayout billFragment;

  @NonNull
  public final TextView calTextDate;

  /**
   * Typed as plain View, so only View methods are available on it without a cast by the caller.
   */
  @NonNull
  public final View centerLine1;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  /**
   * A Material component FloatingActionButton, looked up and null-checked like the others; a view
   * of another class under this id fails at the assignment in bind.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * A Guideline is a ConstraintLayout helper that positions constraints and draws nothing, but it
   * carries an id, so bind still requires it to be present.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final ImageView ivNoDateBill;

  @NonNull
  public final ImageView ivPaid;

  @NonNull
  public final LinearLayout liHistoryPayment;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final LinearLayout linearRight;

  /**
   * Typed as the app's own ListViewInScrollView rather than a framework list, so the view under
   * the listview id must be exactly that class or a subclass of it.
   */
  @NonNull
  public final ListViewInScrollView listview;

  @NonNull
  public final ConstraintLayout main1;

  /**
   * Typed as the app's TemplateView; bind treats it like every other required view and fails if it
   * is absent.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout rePayee;

  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final ConstraintLayout rightDeltail;

  @NonNull
  public final ScrollView s1;

  @NonNull
  public final TextView teAmount;

  @NonNull
  public final TextView teBilldone;

  @NonNull
  public final TextView teCategory;

  @NonNull
  public final TextView teDue;

  @NonNull
  public final TextView teForm;

  @NonNull
  public final TextView teNoDateBill;

  @NonNull
  public final TextView teNote;

  @NonNull
  public final TextView tePaid;

  @NonNull
  public final TextView tePayee;

  @NonNull
  public final TextView teRecurcence;

  @NonNull
  public final TextView teRemider;

  @NonNull
  public final TextView teTo;

  @NonNull
  public final TextView teTotal;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, like centerLine1; it is the last id bind looks up.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so bind is the only way to create an instance; arguments arrive in the same order as
   * the fields and bind passes them only after all of them were found.
   */
  private BillsFragmentLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout billFragment, @NonNull TextView calTextDate,
      @NonNull View centerLine1, @NonNull ImageView delete, @NonNull ImageView edit,
      @NonNull FloatingActionButton fab, @NonNull Guideline guideline1,
      @NonNull ImageView ivCalendar, @NonNull ImageView ivNoDateBill, @NonNull ImageView ivPaid,
      @NonNull LinearLayout liHistoryPayment, @NonNull LinearLayout lin1, @NonNull LinearLayout lin2,
      @NonNull LinearLayout lin3, @NonNull LinearLayout linearRight,
      @NonNull ListViewInScrollView listview, @NonNull ConstraintLayout main1,
      @NonNull TemplateView myTemplate, @NonNull RelativeLayout re2,
      @NonNull RelativeLayout rePayee, @NonNull RelativeLayout reTitle,
      @NonNull ConstraintLayout rightDeltail, @NonNull ScrollView s1, @NonNull TextView teAmount,
      @NonNull TextView teBilldone, @NonNull TextView teCategory, @NonNull TextView teDue,
      @NonNull TextView teForm, @NonNull TextView teNoDateBill, @NonNull TextView teNote,
      @NonNull TextView tePaid, @NonNull TextView tePayee, @NonNull TextView teRecurcence,
      @NonNull TextView teRemider, @NonNull TextView teTo, @NonNull TextView teTotal,
      @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
      @NonNull TextView textView39, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView60, @NonNull TextView title,
      @NonNull View view1) {
    this.rootView = rootView;
    this.billFragment = billFragment;
    this.calTextDate = calTextDate;
    this.centerLine1 = centerLine1;
    this.delete = delete;
    this.edit = edit;
    this.fab = fab;
    this.guideline1 = guideline1;
    this.ivCalendar = ivCalendar;
    this.ivNoDateBill = ivNoDateBill;
    this.ivPaid = ivPaid;
    this.liHistoryPayment = liHistoryPayment;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.linearRight = linearRight;
    this.listview = listview;
    this.main1 = main1;
    this.myTemplate = myTemplate;
    this.re2 = re2;
    this.rePayee = rePayee;
    this.reTitle = reTitle;
    this.rightDeltail = rightDeltail;
    this.s1 = s1;
    this.teAmount = teAmount;
    this.teBilldone = teBilldone;
    this.teCategory = teCategory;
    this.teDue = teDue;
    this.teForm = teForm;
    this.teNoDateBill = teNoDateBill;
    this.teNote = teNote;
    this.tePaid = tePaid;
    this.tePayee = tePayee;
    this.teRecurcence = teRecurcence;
    this.teRemider = teRemider;
    this.teTo = teTo;
    this.teTotal = teTotal;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView39 = textView39;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView60 = textView60;
    this.title = title;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ConstraintLayout return type, so callers get
    // the layout type without a cast.
    return rootView;
  }

  @NonNull
  public static BillsFragmentLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's own layout parameters from the layout file are
    // not applied until some container later adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsFragmentLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can build layout parameters suited to it, but
    // attachToRoot stays false so the returned view is the layout root itself and not the parent,
    // which bind needs for its cast.
    View root = inflater.inflate(R.layout.bills_fragment_large, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the view is added, so a lookup failure inside bind leaves the root
    // already attached to parent.
    return bind(root);
  }

  @NonNull
  public static BillsFragmentLargeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the id of the
    // lookup that failed.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and landing on the throw;
    // the block ends normally only by returning.
    missingId: {
      id = R.id.bill_fragment;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself; if rootView is not a ViewGroup every lookup yields null, so the very first id,
      // bill_fragment, is the one reported.
      FrameLayout billFragment = ViewBindings.findChildViewById(rootView, id);
      if (billFragment == null) {
        break missingId;
      }

      id = R.id.cal_text_date;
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

      id = R.id.iv_calendar;
      ImageView ivCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivCalendar == null) {
        break missingId;
      }

      id = R.id.iv_no_date_bill;
      ImageView ivNoDateBill = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDateBill == null) {
        break missingId;
      }

      id = R.id.iv_paid;
      ImageView ivPaid = ViewBindings.findChildViewById(rootView, id);
      if (ivPaid == null) {
        break missingId;
      }

      id = R.id.li_historyPayment;
      LinearLayout liHistoryPayment = ViewBindings.findChildViewById(rootView, id);
      if (liHistoryPayment == null) {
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

      id = R.id.lin3;
      LinearLayout lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.listview;
      // The lookup is generic, so a view of a different class under this id gives a
      // ClassCastException at this assignment, not a null and not the message built below.
      ListViewInScrollView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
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

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.re_payee;
      RelativeLayout rePayee = ViewBindings.findChildViewById(rootView, id);
      if (rePayee == null) {
        break missingId;
      }

      id = R.id.re_title;
      RelativeLayout reTitle = ViewBindings.findChildViewById(rootView, id);
      if (reTitle == null) {
        break missingId;
      }

      id = R.id.right_deltail;
      ConstraintLayout rightDeltail = ViewBindings.findChildViewById(rootView, id);
      if (rightDeltail == null) {
        break missingId;
      }

      id = R.id.s1;
      ScrollView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.te_amount;
      TextView teAmount = ViewBindings.findChildViewById(rootView, id);
      if (teAmount == null) {
        break missingId;
      }

      id = R.id.te_billdone;
      TextView teBilldone = ViewBindings.findChildViewById(rootView, id);
      if (teBilldone == null) {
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

      id = R.id.te_form;
      TextView teForm = ViewBindings.findChildViewById(rootView, id);
      if (teForm == null) {
        break missingId;
      }

      id = R.id.te_no_date_bill;
      TextView teNoDateBill = ViewBindings.findChildViewById(rootView, id);
      if (teNoDateBill == null) {
        break missingId;
      }

      id = R.id.te_note;
      TextView teNote = ViewBindings.findChildViewById(rootView, id);
      if (teNote == null) {
        break missingId;
      }

      id = R.id.te_paid;
      TextView tePaid = ViewBindings.findChildViewById(rootView, id);
      if (tePaid == null) {
        break missingId;
      }

      id = R.id.te_payee;
      TextView tePayee = ViewBindings.findChildViewById(rootView, id);
      if (tePayee == null) {
        break missingId;
      }

      id = R.id.te_recurcence;
      TextView teRecurcence = ViewBindings.findChildViewById(rootView, id);
      if (teRecurcence == null) {
        break missingId;
      }

      id = R.id.te_remider;
      TextView teRemider = ViewBindings.findChildViewById(rootView, id);
      if (teRemider == null) {
        break missingId;
      }

      id = R.id.te_to;
      TextView teTo = ViewBindings.findChildViewById(rootView, id);
      if (teTo == null) {
        break missingId;
      }

      id = R.id.te_total;
      TextView teTotal = ViewBindings.findChildViewById(rootView, id);
      if (teTotal == null) {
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

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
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

      // Reached only when all forty-six lookups succeeded; casting rootView throws
      // ClassCastException if the view given to bind is not a ConstraintLayout.
      return new BillsFragmentLargeBinding((ConstraintLayout) rootView, billFragment, calTextDate,
          centerLine1, delete, edit, fab, guideline1, ivCalendar, ivNoDateBill, ivPaid,
          liHistoryPayment, lin1, lin2, lin3, linearRight, listview, main1, myTemplate, re2,
          rePayee, reTitle, rightDeltail, s1, teAmount, teBilldone, teCategory, teDue, teForm,
          teNoDateBill, teNote, tePaid, tePayee, teRecurcence, teRemider, teTo, teTotal, textView1,
          textView2, textView3, textView39, textView4, textView5, textView6, textView60, title,
          view1);
    }
    // The id still holds the first lookup that came back null, and getResourceName turns it into
    // package:type/entry form, so if te_due were absent the message would end with
    // com.elnovel.bwallet:id/te_due.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported; if several are absent, fixing one reveals the next on
    // the following run, in the order the lookups appear above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
