/*
 * Binds the activity_create_category_to_setting_large layout, whose root is a RelativeLayout. The
 * layout holds a TabLayout, a CustomViewPager, an EditText and a View named line7. The inflate
 * overloads create the root and pass it to bind. bind looks up the four ids in order and either
 * builds the object or throws, naming the first id not found.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCreateCategoryToSettingLargeBinding implements ViewBinding {
  /**
   * getRoot returns this; bind's cast makes it a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final CustomViewPager budgetsVpContainer;

  @NonNull
  public final EditText editText2;

  /**
   * Plain View, so any widget with this id is accepted.
   */
  @NonNull
  public final View line7;

  /**
   * Only bind calls this, after checking every view for null.
   */
  private ActivityCreateCategoryToSettingLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout budgetsTabBottomContainer, @NonNull CustomViewPager budgetsVpContainer,
      @NonNull EditText editText2, @NonNull View line7) {
    this.rootView = rootView;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
    this.editText2 = editText2;
    this.line7 = line7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCategoryToSettingLargeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; addView does so afterwards when asked. A null parent with
   * attachToParent true fails there, and a later bind failure leaves the root already attached.
   */
  @NonNull
  public static ActivityCreateCategoryToSettingLargeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_category_to_setting_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCategoryToSettingLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break carries the id that was missing; if both editText2
    // and line7 are absent, editText2 is reported.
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

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root given to bind is a RelativeLayout.
      return new ActivityCreateCategoryToSettingLargeBinding((RelativeLayout) rootView,
          budgetsTabBottomContainer, budgetsVpContainer, editText2, line7);
    }
    // The numeric id becomes its full resource name, such as one ending in "id/line7".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
