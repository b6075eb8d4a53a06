/*
 * Binds month_fragment1, a LinearLayout root with six week rows whose ids run from week_l1 to
 * week_l6. Each row is itself wrapped by ItemMonth1Binding. bind finds each row in order and hands
 * it to ItemMonth1Binding.bind before looking up the next one. The result is a tree of bindings:
 * this one for the month and one nested binding per row. A row's inner views are reached through
 * weekL1 to weekL6.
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

public final class MonthFragment1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * weekL1 to weekL6 hold nested bindings rather than views, and they match ids week_l1 to
   * week_l6.
   */
  @NonNull
  public final ItemMonth1Binding weekL1;

  @NonNull
  public final ItemMonth1Binding weekL2;

  @NonNull
  public final ItemMonth1Binding weekL3;

  @NonNull
  public final ItemMonth1Binding weekL4;

  @NonNull
  public final ItemMonth1Binding weekL5;

  @NonNull
  public final ItemMonth1Binding weekL6;

  private MonthFragment1Binding(@NonNull LinearLayout rootView, @NonNull ItemMonth1Binding weekL1,
      @NonNull ItemMonth1Binding weekL2, @NonNull ItemMonth1Binding weekL3,
      @NonNull ItemMonth1Binding weekL4, @NonNull ItemMonth1Binding weekL5,
      @NonNull ItemMonth1Binding weekL6) {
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
  public static MonthFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonthFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, so bind gets the month root. A true attachToParent adds
    // it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.month_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonthFragment1Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    // Only a row that cannot be found breaks out here. Anything thrown inside
    // ItemMonth1Binding.bind propagates directly, without the message below. For example, if
    // week_l3 is missing, rows 1 and 2 are already bound, id is R.id.week_l3, the message names
    // it, and rows 4 to 6 are never looked up.
    missingId: {
      id = R.id.week_l1;
      View weekL1 = ViewBindings.findChildViewById(rootView, id);
      if (weekL1 == null) {
        break missingId;
      }
      ItemMonth1Binding binding_weekL1 = ItemMonth1Binding.bind(weekL1);

      id = R.id.week_l2;
      View weekL2 = ViewBindings.findChildViewById(rootView, id);
      if (weekL2 == null) {
        break missingId;
      }
      ItemMonth1Binding binding_weekL2 = ItemMonth1Binding.bind(weekL2);

      id = R.id.week_l3;
      View weekL3 = ViewBindings.findChildViewById(rootView, id);
      if (weekL3 == null) {
        break missingId;
      }
      ItemMonth1Binding binding_weekL3 = ItemMonth1Binding.bind(weekL3);

      id = R.id.week_l4;
      View weekL4 = ViewBindings.findChildViewById(rootView, id);
      if (weekL4 == null) {
        break missingId;
      }
      ItemMonth1Binding binding_weekL4 = ItemMonth1Binding.bind(weekL4);

      id = R.id.week_l5;
      View weekL5 = ViewBindings.findChildViewById(rootView, id);
      if (weekL5 == null) {
        break missingId;
      }
      ItemMonth1Binding binding_weekL5 = ItemMonth1Binding.bind(weekL5);

      id = R.id.week_l6;
      View weekL6 = ViewBindings.findChildViewById(rootView, id);
      if (weekL6 == null) {
        break missingId;
      }
      ItemMonth1Binding binding_weekL6 = ItemMonth1Binding.bind(weekL6);

      return new MonthFragment1Binding((LinearLayout) rootView, binding_weekL1, binding_weekL2,
          binding_weekL3, binding_weekL4, binding_weekL5, binding_weekL6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
