/*
 * Binds the activity_recashlist_large layout under a RelativeLayout root, exposing a
 * RelativeLayout, three TextViews, a TabLayout and a CustomViewPager. The flow is inflate, then
 * bind, then the private constructor: bind resolves six IDs in order and throws
 * NullPointerException naming the first one missing. The IDs match the first six of
 * ActivityRecashlistBinding, but there is no template view or toolbar here. The root type differs
 * too, so a root from activity_recashlist fails the cast in bind.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityRecashlistLargeBinding implements ViewBinding {
  /**
   * Layout root, exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final CustomViewPager budgetsVpContainer;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final TextView currencyTxt;

  /**
   * Only bind constructs this, after confirming that all six views exist.
   */
  private ActivityRecashlistLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView amountTxt,
      @NonNull TabLayout budgetsTabBottomContainer, @NonNull CustomViewPager budgetsVpContainer,
      @NonNull TextView categoryTxt, @NonNull TextView currencyTxt) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.amountTxt = amountTxt;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
    this.categoryTxt = categoryTxt;
    this.currencyTxt = currencyTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecashlistLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the returned root is the layout's own root, then
   * adds it with addView when asked. A null parent with attachToParent true throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityRecashlistLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_recashlist_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecashlistLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup and left at the failing ID on break. For example, with
    // budgets_vp_container missing, the three lookups before it succeed and the message names
    // budgets_vp_container.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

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

      id = R.id.category_txt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      return new ActivityRecashlistLargeBinding((RelativeLayout) rootView, RelativeLayout1,
          amountTxt, budgetsTabBottomContainer, budgetsVpContainer, categoryTxt, currencyTxt);
    }
    // Reached only through a break from the block above, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
