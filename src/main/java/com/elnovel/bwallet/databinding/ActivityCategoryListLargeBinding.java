/*
 * Gives typed access to the views of the activity_category_list_large layout. inflate builds the
 * view tree from that layout and passes it to bind, which finds the TabLayout and the
 * CustomViewPager by id and stores them, with the RelativeLayout root, in a new instance. bind can
 * also be called on its own for a tree inflated elsewhere, as long as its root is a
 * RelativeLayout. An instance is only created once every lookup has succeeded, so its final fields
 * are never null.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("all")
public final class ActivityCategoryListLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final CustomViewPager budgetsVpContainer;

  private ActivityCategoryListLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout budgetsTabBottomContainer, @NonNull CustomViewPager budgetsVpContainer) {
    this.rootView = rootView;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryListLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout_* attributes on the root get no layout params from a parent,
    // and the root is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryListLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and the view is added by hand below. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_category_list_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryListLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.budgets_tab_bottom_container;
      TabLayout budgetsTabBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetsTabBottomContainer == null) {
        break missingId;
      }

      id = R.id.budgets_vp_container;
      CustomViewPager budgetsVpContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetsVpContainer == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a missing view is reported by its id before a root of
      // the wrong type could fail with a ClassCastException.
      return new ActivityCategoryListLargeBinding((RelativeLayout) rootView,
          budgetsTabBottomContainer, budgetsVpContainer);
    }
    // For example, if the TabLayout is found but the pager is not, id still holds
    // R.id.budgets_vp_container, and its package-qualified resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
