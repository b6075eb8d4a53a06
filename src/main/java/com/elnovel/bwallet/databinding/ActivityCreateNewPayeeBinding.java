/*
 * Binds the activity_create_new_payee layout: a TabLayout, a CustomViewPager and a LinearLayout
 * named main, under a LinearLayout root. inflate creates the root detached, optionally adds it to
 * parent, and hands it to bind. bind finds the three ids in order and throws on the first that is
 * absent, so a returned object always has all three fields set.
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

public final class ActivityCreateNewPayeeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final CustomViewPager budgetsVpContainer;

  @NonNull
  public final LinearLayout main;

  /**
   * Private, so the only way in is through bind and its null checks.
   */
  private ActivityCreateNewPayeeBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout budgetsTabBottomContainer, @NonNull CustomViewPager budgetsVpContainer,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewPayeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params and never attaches; addView attaches
   * afterwards, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityCreateNewPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_new_payee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewPayeeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Storing id before each lookup lets the code after the block name exactly which view was
    // missing.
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

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityCreateNewPayeeBinding((LinearLayout) rootView, budgetsTabBottomContainer,
          budgetsVpContainer, main);
    }
    // The message carries the resource name, for example one ending in "id/main" if that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
