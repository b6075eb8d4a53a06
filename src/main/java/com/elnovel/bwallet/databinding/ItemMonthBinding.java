/*
 * Wraps one inflated week row of seven included day cells, exposing each as an
 * ItemBillMonthBinding so callers fill a day's views through day1 to day7. inflate builds the view
 * tree and hands it to bind. bind resolves the cells one by one in order, wrapping each as soon as
 * it is found, and returns only when all seven exist; otherwise it throws with the name of the
 * first missing id. The root is cast to LinearLayout.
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

/**
 * Binding for item_month, one week row of calender_month_fragment: seven included
 * item_bill_month day cells, day1 to day7.
 */
public final class ItemMonthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Cells are numbered by id, day1 through day7; the dates placed in them come from whoever fills
   * the row.
   */
  @NonNull
  public final ItemBillMonthBinding day1;

  @NonNull
  public final ItemBillMonthBinding day2;

  @NonNull
  public final ItemBillMonthBinding day3;

  @NonNull
  public final ItemBillMonthBinding day4;

  @NonNull
  public final ItemBillMonthBinding day5;

  @NonNull
  public final ItemBillMonthBinding day6;

  @NonNull
  public final ItemBillMonthBinding day7;

  /**
   * Reachable only from bind, which has already checked every cell, so no field is ever null.
   */
  private ItemMonthBinding(@NonNull LinearLayout rootView, @NonNull ItemBillMonthBinding day1,
      @NonNull ItemBillMonthBinding day2, @NonNull ItemBillMonthBinding day3,
      @NonNull ItemBillMonthBinding day4, @NonNull ItemBillMonthBinding day5,
      @NonNull ItemBillMonthBinding day6, @NonNull ItemBillMonthBinding day7) {
    this.rootView = rootView;
    this.day1 = day1;
    this.day2 = day2;
    this.day3 = day3;
    this.day4 = day4;
    this.day5 = day5;
    this.day6 = day6;
    this.day7 = day7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; the view is added afterwards when attachToParent
    // is true, and that case with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonthBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first records its id, so a break leaves id naming the view that was absent.
    missingId: {
      id = R.id.day1;
      View day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }
      // The inner bind runs before the next day is looked up, so a cell lacking one of its own
      // views throws from ItemBillMonthBinding and stops the scan there.
      ItemBillMonthBinding binding_day1 = ItemBillMonthBinding.bind(day1);

      id = R.id.day2;
      View day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }
      ItemBillMonthBinding binding_day2 = ItemBillMonthBinding.bind(day2);

      id = R.id.day3;
      View day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }
      ItemBillMonthBinding binding_day3 = ItemBillMonthBinding.bind(day3);

      id = R.id.day4;
      View day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }
      ItemBillMonthBinding binding_day4 = ItemBillMonthBinding.bind(day4);

      id = R.id.day5;
      View day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }
      ItemBillMonthBinding binding_day5 = ItemBillMonthBinding.bind(day5);

      id = R.id.day6;
      View day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }
      ItemBillMonthBinding binding_day6 = ItemBillMonthBinding.bind(day6);

      id = R.id.day7;
      View day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }
      ItemBillMonthBinding binding_day7 = ItemBillMonthBinding.bind(day7);

      // A root that is not a LinearLayout makes this cast throw a ClassCastException.
      return new ItemMonthBinding((LinearLayout) rootView, binding_day1, binding_day2, binding_day3,
          binding_day4, binding_day5, binding_day6, binding_day7);
    }
    // The id is turned into its full resource name so the exception says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
