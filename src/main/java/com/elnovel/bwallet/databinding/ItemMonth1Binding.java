/*
 * Wraps one inflated week row whose seven children are included day cells, each wrapped again by
 * ItemBillMonth1Binding, so callers reach a cell's own views through day1 to day7. inflate creates
 * the tree and passes it to bind. bind finds each cell by id and binds it at once, then either
 * returns a binding with every field set or throws naming the first id it could not find. The root
 * view must be a LinearLayout.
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
 * Binding for item_month1, one week row of month_fragment1 (the bill calendar month): seven
 * included item_bill_month1 day cells, day1 to day7.
 */
public final class ItemMonth1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The cells follow their ids in order, day1 through day7; which date each shows is up to the
   * code that fills them.
   */
  @NonNull
  public final ItemBillMonth1Binding day1;

  @NonNull
  public final ItemBillMonth1Binding day2;

  @NonNull
  public final ItemBillMonth1Binding day3;

  @NonNull
  public final ItemBillMonth1Binding day4;

  @NonNull
  public final ItemBillMonth1Binding day5;

  @NonNull
  public final ItemBillMonth1Binding day6;

  @NonNull
  public final ItemBillMonth1Binding day7;

  /**
   * Private, so the only way to get an instance is through bind, which never passes a null cell.
   */
  private ItemMonth1Binding(@NonNull LinearLayout rootView, @NonNull ItemBillMonth1Binding day1,
      @NonNull ItemBillMonth1Binding day2, @NonNull ItemBillMonth1Binding day3,
      @NonNull ItemBillMonth1Binding day4, @NonNull ItemBillMonth1Binding day5,
      @NonNull ItemBillMonth1Binding day6, @NonNull ItemBillMonth1Binding day7) {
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
  public static ItemMonth1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params for the row without attaching it; attachToParent then
    // adds it, and a null parent with attachToParent true throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_month1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonth1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed.
    missingId: {
      id = R.id.day1;
      View day1 = ViewBindings.findChildViewById(rootView, id);
      if (day1 == null) {
        break missingId;
      }
      // Binding the cell right away means a cell missing one of its own views throws from
      // ItemBillMonth1Binding before day2 onward is even looked up.
      ItemBillMonth1Binding binding_day1 = ItemBillMonth1Binding.bind(day1);

      id = R.id.day2;
      View day2 = ViewBindings.findChildViewById(rootView, id);
      if (day2 == null) {
        break missingId;
      }
      ItemBillMonth1Binding binding_day2 = ItemBillMonth1Binding.bind(day2);

      id = R.id.day3;
      View day3 = ViewBindings.findChildViewById(rootView, id);
      if (day3 == null) {
        break missingId;
      }
      ItemBillMonth1Binding binding_day3 = ItemBillMonth1Binding.bind(day3);

      id = R.id.day4;
      View day4 = ViewBindings.findChildViewById(rootView, id);
      if (day4 == null) {
        break missingId;
      }
      ItemBillMonth1Binding binding_day4 = ItemBillMonth1Binding.bind(day4);

      id = R.id.day5;
      View day5 = ViewBindings.findChildViewById(rootView, id);
      if (day5 == null) {
        break missingId;
      }
      ItemBillMonth1Binding binding_day5 = ItemBillMonth1Binding.bind(day5);

      id = R.id.day6;
      View day6 = ViewBindings.findChildViewById(rootView, id);
      if (day6 == null) {
        break missingId;
      }
      ItemBillMonth1Binding binding_day6 = ItemBillMonth1Binding.bind(day6);

      id = R.id.day7;
      View day7 = ViewBindings.findChildViewById(rootView, id);
      if (day7 == null) {
        break missingId;
      }
      ItemBillMonth1Binding binding_day7 = ItemBillMonth1Binding.bind(day7);

      // The cast throws a ClassCastException if the layout's root is not a LinearLayout.
      return new ItemMonth1Binding((LinearLayout) rootView, binding_day1, binding_day2,
          binding_day3, binding_day4, binding_day5, binding_day6, binding_day7);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
