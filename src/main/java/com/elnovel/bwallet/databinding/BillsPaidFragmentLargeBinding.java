/*
 * Gives typed access to the bills_paid_fragment_large layout through six required child views and
 * a RelativeLayout root. Callers inflate through either inflate method or hand an inflated root to
 * bind. bind checks the ids in a fixed order, from expandableListView1 to textView22, and on the
 * first one absent throws a NullPointerException carrying that id's resource name. Otherwise it
 * casts the root and calls the private constructor, so every field of an instance is non-null.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class BillsPaidFragmentLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RelativeLayout re1;

  /**
   * Despite its name, spinnerRight is an AppCompatTextView, so only text-view methods apply to it.
   */
  @NonNull
  public final AppCompatTextView spinnerRight;

  @NonNull
  public final TextView textView22;

  private BillsPaidFragmentLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView expandableListView1, @NonNull ImageView imageView,
      @NonNull LinearLayout noData, @NonNull RelativeLayout re1,
      @NonNull AppCompatTextView spinnerRight, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.expandableListView1 = expandableListView1;
    this.imageView = imageView;
    this.noData = noData;
    this.re1 = re1;
    this.spinnerRight = spinnerRight;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsPaidFragmentLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsPaidFragmentLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the returned view is the layout root even when a parent is given;
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.bills_paid_fragment_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsPaidFragmentLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.expandableListView1;
      ExpandableListView expandableListView1 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      // A view of another class under spinner_right fails with ClassCastException at this
      // assignment rather than reaching the error message below.
      id = R.id.spinner_right;
      AppCompatTextView spinnerRight = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRight == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded; throws ClassCastException if the root is not
      // a RelativeLayout.
      return new BillsPaidFragmentLargeBinding((RelativeLayout) rootView, expandableListView1,
          imageView, noData, re1, spinnerRight, textView22);
    }
    // The id holds the failing lookup, so if no_data were absent the message would end with
    // com.elnovel.bwallet:id/no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
