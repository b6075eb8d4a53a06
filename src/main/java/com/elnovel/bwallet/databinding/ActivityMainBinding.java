/*
 * Binds the activity_main layout to thirteen typed fields, among them a Material
 * FloatingActionButton, TabLayout and AppBarLayout, an AppCompat Toolbar and the app's
 * CustomViewPager. inflate builds the tree and calls bind. bind checks each id in turn with an
 * early break, so the first absent view is named in the thrown exception and only a complete set
 * reaches the private constructor. The main field is the root view itself, not a child found by
 * lookup.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountHide;

  @NonNull
  public final ImageView budgetFilterXia;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout liner;

  /**
   * Refers to the same object as rootView; bind fills it from the root rather than from a lookup.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TabLayout tabBottomContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleRel;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Typed as the app's CustomViewPager, so bind's assignment throws ClassCastException if this id
   * sits on any other view class.
   */
  @NonNull
  public final CustomViewPager vpContainer;

  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView accountHide,
      @NonNull ImageView budgetFilterXia, @NonNull FloatingActionButton fab,
      @NonNull FrameLayout fragment, @NonNull ImageView imageView, @NonNull LinearLayout liner,
      @NonNull RelativeLayout main, @NonNull TabLayout tabBottomContainer, @NonNull TextView title,
      @NonNull RelativeLayout titleRel, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1,
      @NonNull CustomViewPager vpContainer) {
    this.rootView = rootView;
    this.accountHide = accountHide;
    this.budgetFilterXia = budgetFilterXia;
    this.fab = fab;
    this.fragment = fragment;
    this.imageView = imageView;
    this.liner = liner;
    this.main = main;
    this.tabBottomContainer = tabBottomContainer;
    this.title = title;
    this.titleRel = titleRel;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
    this.vpContainer = vpContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // id is set before each lookup, so a break leaves it naming the absent view. For example, if
    // account_hide and budget_filter_xia are found but fab is not, the message names fab and the
    // later ids are never checked.
    missingId: {
      id = R.id.account_hide;
      ImageView accountHide;
      accountHide = ViewBindings.findChildViewById(rootView, id);
      if (accountHide == null) {
        break missingId;
      }

      id = R.id.budget_filter_xia;
      ImageView budgetFilterXia;
      budgetFilterXia = ViewBindings.findChildViewById(rootView, id);
      if (budgetFilterXia == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab;
      fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment;
      FrameLayout fragment;
      fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView;
      imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.liner;
      LinearLayout liner;
      liner = ViewBindings.findChildViewById(rootView, id);
      if (liner == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the given view's descendants, so the root's
      // own id can't be found that way. main is therefore taken from rootView directly and needs
      // no null check. The cast throws ClassCastException if the root isn't a RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.tab_bottom_container;
      TabLayout tabBottomContainer;
      tabBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabBottomContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_rel;
      RelativeLayout titleRel;
      titleRel = ViewBindings.findChildViewById(rootView, id);
      if (titleRel == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar;
      toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      AppBarLayout toolbar1;
      toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.vp_container;
      CustomViewPager vpContainer;
      vpContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpContainer == null) {
        break missingId;
      }

      // rootView and main receive the same object, so getRoot() and main always refer to one view.
      return new ActivityMainBinding((RelativeLayout) rootView, accountHide, budgetFilterXia, fab,
          fragment, imageView, liner, main, tabBottomContainer, title, titleRel, toolbar, toolbar1,
          vpContainer);
    }
    // getResourceName turns the int id into its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
