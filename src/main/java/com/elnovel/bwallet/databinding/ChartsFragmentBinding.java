/*
 * Binds the charts_fragment layout: a LinearLayout root containing a Material TabLayout, an
 * androidx ViewPager, an ImageView, two RelativeLayouts and two TextViews. inflate builds the tree
 * and delegates to bind. bind resolves all seven children by id in a fixed order. The binding only
 * exposes the views; nothing here links the tabs to the pager.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.R;
import com.google.android.material.tabs.TabLayout;

public final class ChartsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final ViewPager budgetsVpContainer;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final TextView textView72;

  /**
   * Only bind calls this, after all seven lookups succeed, so every public field is non-null.
   */
  private ChartsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout budgetsTabBottomContainer, @NonNull ViewPager budgetsVpContainer,
      @NonNull ImageView imageView16, @NonNull RelativeLayout re1, @NonNull RelativeLayout re2,
      @NonNull TextView textView50, @NonNull TextView textView72) {
    this.rootView = rootView;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
    this.imageView16 = imageView16;
    this.re1 = re1;
    this.re2 = re2;
    this.textView50 = textView50;
    this.textView72 = textView72;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params during inflation, while attaching is done manually below;
   * attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ChartsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.charts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChartsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.budgets_tab_bottom_container;
      // The declared local type TabLayout drives the generic cast, so a different view class with
      // this id throws ClassCastException rather than reaching the missing-id path.
      TabLayout budgetsTabBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetsTabBottomContainer == null) {
        break missingId;
      }

      id = R.id.budgets_vp_container;
      ViewPager budgetsVpContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetsVpContainer == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.textView72;
      TextView textView72 = ViewBindings.findChildViewById(rootView, id);
      if (textView72 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout even when every child lookup succeeded.
      return new ChartsFragmentBinding((LinearLayout) rootView, budgetsTabBottomContainer,
          budgetsVpContainer, imageView16, re1, re2, textView50, textView72);
    }
    // Converts the id of the first failed lookup into its resource name. For example, a missing
    // re2 gives a message ending in id/re2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
