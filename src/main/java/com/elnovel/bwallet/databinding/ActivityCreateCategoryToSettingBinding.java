/*
 * Wraps the activity_create_category_to_setting layout, binding its TabLayout, its CustomViewPager
 * and a LinearLayout named li. inflate builds the root without attaching it, adds it to parent
 * only on request, then calls bind. bind checks the three ids in order and throws at the first one
 * missing.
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
import com.elnovel.bwallet.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCreateCategoryToSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final CustomViewPager budgetsVpContainer;

  @NonNull
  public final LinearLayout li;

  /**
   * Private; reached only from bind with all three views already found.
   */
  private ActivityCreateCategoryToSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout budgetsTabBottomContainer,
      @NonNull CustomViewPager budgetsVpContainer, @NonNull LinearLayout li) {
    this.rootView = rootView;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
    this.li = li;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCategoryToSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached with addView rather than by the inflater; parent must not be null when
   * attachToParent is true.
   */
  @NonNull
  public static ActivityCreateCategoryToSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_category_to_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCategoryToSettingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each assignment to id comes before its lookup, so after a break the id of the first absent
    // view is still stored.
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

      id = R.id.li;
      LinearLayout li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root given to bind is a LinearLayout.
      return new ActivityCreateCategoryToSettingBinding((LinearLayout) rootView,
          budgetsTabBottomContainer, budgetsVpContainer, li);
    }
    // Turns the id into a "package:type/entry" name; if the tab layout is absent, the message ends
    // in "id/budgets_tab_bottom_container".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
