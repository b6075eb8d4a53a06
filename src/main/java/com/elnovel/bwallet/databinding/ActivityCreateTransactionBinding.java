/*
 * Binds the views of the create-transaction layout by turning an inflated view tree into one
 * object with a typed public field per view. Callers either go through inflate, which builds the
 * tree and then calls bind, or call bind on a tree they already have. bind looks up each view by
 * id and stops at the first one it cannot find. The private constructor runs only after every
 * lookup has succeeded, so every field it fills is non-null. A layout that lacks one of the
 * required ids fails with an exception that names that id.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.elnovel.bwallet.view.MyKeyBoardView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCreateTransactionBinding implements ViewBinding {
  /**
   * Holds the same object bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final CustomViewPager budgetsVpContainer;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final MyKeyBoardView keyboardview;

  @NonNull
  public final MyKeyBoardView keyboardviewDark;

  @NonNull
  public final View line7;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final RelativeLayout ll;

  /**
   * Not found by id: bind assigns the root view itself here, so main and getRoot() refer to the
   * same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views that were all
   * found.
   */
  private ActivityCreateTransactionBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout budgetsTabBottomContainer, @NonNull CustomViewPager budgetsVpContainer,
      @NonNull EditText editText2, @NonNull MyKeyBoardView keyboardview,
      @NonNull MyKeyBoardView keyboardviewDark, @NonNull View line7, @NonNull LinearLayout linear,
      @NonNull RelativeLayout ll, @NonNull RelativeLayout main,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView save, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
    this.editText2 = editText2;
    this.keyboardview = keyboardview;
    this.keyboardviewDark = keyboardviewDark;
    this.line7 = line7;
    this.linear = linear;
    this.ll = ll;
    this.main = main;
    this.relativeLayout = relativeLayout;
    this.save = save;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityCreateTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent still supplies layout parameters,
    // and attaching happens just below, so bind receives the same root either way.
    View root = inflater.inflate(R.layout.activity_create_transaction, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent works only with attachToParent false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTransactionBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // id is declared outside the labelled block, so after a break it still holds the id whose
    // lookup returned null.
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

      id = R.id.keyboardview;
      MyKeyBoardView keyboardview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardview == null) {
        break missingId;
      }

      id = R.id.keyboardview_dark;
      MyKeyBoardView keyboardviewDark = ViewBindings.findChildViewById(rootView, id);
      if (keyboardviewDark == null) {
        break missingId;
      }

      id = R.id.line7;
      View line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // Cast instead of looked up. A root that is not a RelativeLayout throws ClassCastException
      // here, before the remaining lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      AppBarLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null.
      return new ActivityCreateTransactionBinding((RelativeLayout) rootView,
          budgetsTabBottomContainer, budgetsVpContainer, editText2, keyboardview, keyboardviewDark,
          line7, linear, ll, main, relativeLayout, save, title, toolbar, toolbar1);
    }
    // getResourceName turns the int id into its full resource name. For example, if the save
    // lookup failed, id still holds R.id.save and the message ends in id/save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
