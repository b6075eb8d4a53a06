/*
 * Collects the required views of the activity_create_category layout into one object, so callers
 * reach each widget through a typed final field instead of repeated lookups. Both inflate
 * overloads end in bind, which looks up every required id under the root. If one is absent, bind
 * stops at the first and reports it by resource name. Otherwise it passes all the found views to
 * the private constructor. Callers then read the public fields and show getRoot; nothing changes
 * after construction.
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
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCreateCategoryBinding implements ViewBinding {
  /**
   * The view handed to bind; getRoot returns this same instance, and the cast in bind fixes its
   * type as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager categoryPager;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final LinearLayout li;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line1;

  /**
   * Declared as plain View, so any widget class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout reSub;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView teSubText;

  @NonNull
  public final TextView textView52;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private, so instances only come from bind, which has already checked each argument for null;
   * every field is set once here.
   */
  private ActivityCreateCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager categoryPager, @NonNull EditText editText2, @NonNull LinearLayout li,
      @NonNull TextView line, @NonNull TextView line1, @NonNull View point1, @NonNull View point2,
      @NonNull View point3, @NonNull RelativeLayout re, @NonNull RelativeLayout re1,
      @NonNull RelativeLayout re2, @NonNull RelativeLayout reSub, @NonNull TextView save,
      @NonNull TextView sub, @NonNull TextView teSubText, @NonNull TextView textView52,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.categoryPager = categoryPager;
    this.editText2 = editText2;
    this.li = li;
    this.line = line;
    this.line1 = line1;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.re = re;
    this.re1 = re1;
    this.re2 = re2;
    this.reSub = reSub;
    this.save = save;
    this.sub = sub;
    this.teSubText = teSubText;
    this.textView52 = textView52;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; attaching happens afterwards through addView.
   * Passing parent still lets the inflater make layout params that suit it. When attachToParent is
   * true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityCreateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the root
    // may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before its lookup, so after a break, id still holds the one that
    // failed. Checks run in a fixed order: if both save and title are absent, the error names
    // save, which is checked first.
    missingId: {
      id = R.id.category_pager;
      // Searches the views below rootView for this id; null means the inflated layout has no such
      // view.
      ViewPager categoryPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryPager == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.li;
      LinearLayout li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.point1;
      View point1 = ViewBindings.findChildViewById(rootView, id);
      if (point1 == null) {
        break missingId;
      }

      id = R.id.point2;
      View point2 = ViewBindings.findChildViewById(rootView, id);
      if (point2 == null) {
        break missingId;
      }

      id = R.id.point3;
      View point3 = ViewBindings.findChildViewById(rootView, id);
      if (point3 == null) {
        break missingId;
      }

      id = R.id.re;
      RelativeLayout re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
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

      id = R.id.re_sub;
      RelativeLayout reSub = ViewBindings.findChildViewById(rootView, id);
      if (reSub == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.sub;
      TextView sub = ViewBindings.findChildViewById(rootView, id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.te_sub_text;
      TextView teSubText = ViewBindings.findChildViewById(rootView, id);
      if (teSubText == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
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

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the root given to bind is not a LinearLayout.
      return new ActivityCreateCategoryBinding((LinearLayout) rootView, categoryPager, editText2,
          li, line, line1, point1, point2, point3, re, re1, re2, reSub, save, sub, teSubText,
          textView52, title, toolbar, toolbar1);
    }
    // Reached only through a break. getResourceName gives a "package:type/entry" string, so a
    // missing save view yields a message ending in "id/save". If the id is unknown to these
    // resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
