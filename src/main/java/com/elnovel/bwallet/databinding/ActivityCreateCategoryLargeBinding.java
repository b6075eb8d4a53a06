/*
 * Holds the required views of the activity_create_category_large layout in final typed fields. The
 * inflate overloads hand the new root to bind. bind either finds every required id beneath it and
 * builds the object, or fails on the first id it cannot find. The private constructor is reached
 * only after every view has been found, so no field is ever null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.R;

public final class ActivityCreateCategoryLargeBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind's cast makes it a LinearLayout.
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
   * Plain View type, so the lookup accepts whatever widget class has this id.
   */
  @NonNull
  public final View point1;

  @NonNull
  public final View point2;

  @NonNull
  public final View point3;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout reSub;

  @NonNull
  public final TextView sub;

  @NonNull
  public final TextView teSubText;

  @NonNull
  public final TextView textView52;

  /**
   * Only bind calls this, after its null checks, so every argument is a live view.
   */
  private ActivityCreateCategoryLargeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager categoryPager, @NonNull EditText editText2, @NonNull LinearLayout li,
      @NonNull TextView line, @NonNull TextView line1, @NonNull View point1, @NonNull View point2,
      @NonNull View point3, @NonNull RelativeLayout re1, @NonNull RelativeLayout re2,
      @NonNull RelativeLayout reSub, @NonNull TextView sub, @NonNull TextView teSubText,
      @NonNull TextView textView52) {
    this.rootView = rootView;
    this.categoryPager = categoryPager;
    this.editText2 = editText2;
    this.li = li;
    this.line = line;
    this.line1 = line1;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.re1 = re1;
    this.re2 = re2;
    this.reSub = reSub;
    this.sub = sub;
    this.teSubText = teSubText;
    this.textView52 = textView52;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateCategoryLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is never passed to the inflater; instead the root is added with addView after
   * inflation. With attachToParent true, a null parent fails on that call.
   */
  @NonNull
  public static ActivityCreateCategoryLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_category_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any attach has already happened, so a failing bind leaves the root inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCreateCategoryLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so leaving the block early carries the failing id. The
    // order of the checks decides which id is reported when several are missing.
    missingId: {
      id = R.id.category_pager;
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

      // All fourteen lookups succeeded; a root of another class than LinearLayout makes this cast
      // throw ClassCastException.
      return new ActivityCreateCategoryLargeBinding((LinearLayout) rootView, categoryPager,
          editText2, li, line, line1, point1, point2, point3, re1, re2, reSub, sub, teSubText,
          textView52);
    }
    // Converts the id into its full resource name for the message, for example one ending in
    // "id/sub" when sub is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
