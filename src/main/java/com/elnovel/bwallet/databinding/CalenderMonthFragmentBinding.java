/*
 * Wraps the calender_month_fragment layout, whose root LinearLayout holds six week rows, week_l1
 * to week_l6. bind finds each row by ID and wraps it straight away in an ItemMonthBinding, so
 * callers reach a row's views through weekL1 to weekL6 instead of through the row view. inflate
 * builds the tree and defers to bind, which either returns a complete binding or throws naming the
 * first missing row.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class CalenderMonthFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six fields hold nested bindings in ID order, not views. They are set once in the private
   * constructor and never replaced.
   */
  @NonNull
  public final ItemMonthBinding weekL1;

  @NonNull
  public final ItemMonthBinding weekL2;

  @NonNull
  public final ItemMonthBinding weekL3;

  @NonNull
  public final ItemMonthBinding weekL4;

  @NonNull
  public final ItemMonthBinding weekL5;

  @NonNull
  public final ItemMonthBinding weekL6;

  /**
   * Called only from bind after all six rows were found and wrapped, so no field is ever null.
   */
  private CalenderMonthFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ItemMonthBinding weekL1, @NonNull ItemMonthBinding weekL2,
      @NonNull ItemMonthBinding weekL3, @NonNull ItemMonthBinding weekL4,
      @NonNull ItemMonthBinding weekL5, @NonNull ItemMonthBinding weekL6) {
    this.rootView = rootView;
    this.weekL1 = weekL1;
    this.weekL2 = weekL2;
    this.weekL3 = weekL3;
    this.weekL4 = weekL4;
    this.weekL5 = weekL5;
    this.weekL6 = weekL6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalenderMonthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalenderMonthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's own root instead of parent;
    // attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.calender_month_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalenderMonthFragmentBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required view is missing; id holds its resource ID.
    int id;
    missingId: {
      id = R.id.week_l1;
      // The row is fetched as a plain View because ItemMonthBinding.bind takes it as its root.
      // That nested bind runs before week_l2 is looked up, so anything it throws surfaces before
      // later rows are checked.
      View weekL1 = ViewBindings.findChildViewById(rootView, id);
      if (weekL1 == null) {
        break missingId;
      }
      ItemMonthBinding binding_weekL1 = ItemMonthBinding.bind(weekL1);

      id = R.id.week_l2;
      View weekL2 = ViewBindings.findChildViewById(rootView, id);
      if (weekL2 == null) {
        break missingId;
      }
      ItemMonthBinding binding_weekL2 = ItemMonthBinding.bind(weekL2);

      id = R.id.week_l3;
      View weekL3 = ViewBindings.findChildViewById(rootView, id);
      if (weekL3 == null) {
        break missingId;
      }
      ItemMonthBinding binding_weekL3 = ItemMonthBinding.bind(weekL3);

      id = R.id.week_l4;
      View weekL4 = ViewBindings.findChildViewById(rootView, id);
      if (weekL4 == null) {
        break missingId;
      }
      ItemMonthBinding binding_weekL4 = ItemMonthBinding.bind(weekL4);

      id = R.id.week_l5;
      View weekL5 = ViewBindings.findChildViewById(rootView, id);
      if (weekL5 == null) {
        break missingId;
      }
      ItemMonthBinding binding_weekL5 = ItemMonthBinding.bind(weekL5);

      id = R.id.week_l6;
      View weekL6 = ViewBindings.findChildViewById(rootView, id);
      if (weekL6 == null) {
        break missingId;
      }
      ItemMonthBinding binding_weekL6 = ItemMonthBinding.bind(weekL6);

      // Casting to LinearLayout is the only check on the root itself; any other root class throws
      // ClassCastException here.
      return new CalenderMonthFragmentBinding((LinearLayout) rootView, binding_weekL1,
          binding_weekL2, binding_weekL3, binding_weekL4, binding_weekL5, binding_weekL6);
    }
    // If only week_l6 is missing, rows 1 to 5 were already wrapped but are dropped, and the
    // message ends in id/week_l6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
