/*
 * Holds typed references to the child views of the activity_bill_details_lagre layout, so callers
 * reach them through fields instead of repeated lookups. A caller gets an instance from inflate,
 * which inflates the layout and hands the new root to bind, or calls bind on a root it already
 * has. bind looks up twenty-nine child views by ID in a fixed order and builds the instance only
 * when every one is found. Otherwise it throws a NullPointerException naming the first ID that was
 * not found. getRoot returns the RelativeLayout root.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.ListViewInScrollView;

public final class ActivityBillDetailsLagreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind exits to its throw
   * before construction if any lookup returns null.
   */
  @NonNull
  public final LinearLayout liHistoryPayment;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final ListViewInScrollView listview;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout rePayee;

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
  public final View view1;
/**
 * Private, so bind is the only way to build an instance, and each argument has already passed its
 * null check there.
 */
private ActivityBillDetailsLagreBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout liHistoryPayment, @NonNull LinearLayout lin1,
      @NonNull LinearLayout lin2, @NonNull LinearLayout lin3,
      @NonNull ListViewInScrollView listview, @NonNull RelativeLayout re2,
      @NonNull RelativeLayout rePayee, @NonNull ScrollView s1, @NonNull TextView teAmount,
      @NonNull TextView teBilldone, @NonNull TextView teCategory, @NonNull TextView teDue,
      @NonNull TextView teForm, @NonNull TextView teNote, @NonNull TextView tePaid,
      @NonNull TextView tePayee, @NonNull TextView teRecurcence, @NonNull TextView teRemider,
      @NonNull TextView teTo, @NonNull TextView teTotal, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView39,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView60, @NonNull View view1) {
    this.rootView = rootView;
    this.liHistoryPayment = liHistoryPayment;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.listview = listview;
    this.re2 = re2;
    this.rePayee = rePayee;
    this.s1 = s1;
    this.teAmount = teAmount;
    this.teBilldone = teBilldone;
    this.teCategory = teCategory;
    this.teDue = teDue;
    this.teForm = teForm;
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
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows ViewBinding's View return type to RelativeLayout, matching the cast bind applies to
    // the same object.
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailsLagreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetailsLagreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout params are generated from it, but attaching is always false
    // here; with true, inflate would return the parent rather than the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.activity_bill_details_lagre, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillDetailsLagreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed null check breaks out of this labeled block to the throw below, while a full run
    // returns from inside it. id always holds the most recently tried ID, so after a break it
    // names the view that was missing.
    missingId: {
      id = R.id.li_historyPayment;
      // The search covers views below rootView, so the root's own ID is never matched here.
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

      id = R.id.listview;
      ListViewInScrollView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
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

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Any other root type passes all twenty-nine lookups and
      // then fails this cast with a ClassCastException.
      return new ActivityBillDetailsLagreBinding((RelativeLayout) rootView, liHistoryPayment,
          lin1, lin2, lin3, listview, re2, rePayee, s1, teAmount, teBilldone, teCategory, teDue,
          teForm, teNote, tePaid, tePayee, teRecurcence, teRemider, teTo, teTotal, textView1,
          textView2, textView3, textView39, textView4, textView5, textView6, textView60, view1);
    }
    // Converts the int ID into its full resource name. For example, if every lookup through
    // te_category succeeds and te_due returns null, id is still R.id.te_due, giving a name such as
    // com.elnovel.bwallet:id/te_due.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is the only failure bind reports for a
    // missing view, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
