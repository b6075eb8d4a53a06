/*
 * Gives typed access to the children of R.layout.view_category_income, whose root must be a
 * LinearLayout. inflate builds the tree and hands its root to bind, which resolves eleven child
 * ids in order. bind returns a complete instance or throws naming the first id it cannot find. The
 * fields are final and set only in the private constructor.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.R;

public final class ViewCategoryIncomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Several ids here, such as line1, te_sub and textView52, also appear in the expense binding;
   * there is no clash, because each bind searches only under the root it is given.
   */
  @NonNull
  public final ViewPager categoryPager1;

  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

  /**
   * point11 to point31 are bound as plain View, so any view class is accepted for them.
   */
  @NonNull
  public final View point11;

  @NonNull
  public final View point21;

  @NonNull
  public final View point31;

  @NonNull
  public final RelativeLayout reSub1;

  @NonNull
  public final TextView sub1;

  @NonNull
  public final TextView teSub;

  @NonNull
  public final TextView textView52;

  /**
   * Private so that bind is the only way to build an instance; arguments are stored unchecked.
   */
  private ViewCategoryIncomeBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager categoryPager1, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull View point11, @NonNull View point21, @NonNull View point31,
      @NonNull RelativeLayout reSub1, @NonNull TextView sub1, @NonNull TextView teSub,
      @NonNull TextView textView52) {
    this.rootView = rootView;
    this.categoryPager1 = categoryPager1;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.point11 = point11;
    this.point21 = point21;
    this.point31 = point31;
    this.reSub1 = reSub1;
    this.sub1 = sub1;
    this.teSub = teSub;
    this.textView52 = textView52;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are dropped and attaching is up to
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; addView then attaches it and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_category_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants hold every listed id with the expected
   * class.
   */
  @NonNull
  public static ViewCategoryIncomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, a tree lacking only sub1 breaks with id equal to R.id.sub1, after eight
    // successful lookups.
    missingId: {
      id = R.id.category_pager1;
      ViewPager categoryPager1 = ViewBindings.findChildViewById(rootView, id);
      if (categoryPager1 == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      TextView line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      TextView line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.point11;
      View point11 = ViewBindings.findChildViewById(rootView, id);
      if (point11 == null) {
        break missingId;
      }

      id = R.id.point21;
      View point21 = ViewBindings.findChildViewById(rootView, id);
      if (point21 == null) {
        break missingId;
      }

      id = R.id.point31;
      View point31 = ViewBindings.findChildViewById(rootView, id);
      if (point31 == null) {
        break missingId;
      }

      id = R.id.re_sub1;
      RelativeLayout reSub1 = ViewBindings.findChildViewById(rootView, id);
      if (reSub1 == null) {
        break missingId;
      }

      id = R.id.sub1;
      TextView sub1 = ViewBindings.findChildViewById(rootView, id);
      if (sub1 == null) {
        break missingId;
      }

      id = R.id.te_sub;
      TextView teSub = ViewBindings.findChildViewById(rootView, id);
      if (teSub == null) {
        break missingId;
      }

      id = R.id.textView52;
      TextView textView52 = ViewBindings.findChildViewById(rootView, id);
      if (textView52 == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed; the cast checks the root's class.
      return new ViewCategoryIncomeBinding((LinearLayout) rootView, categoryPager1, line1, line2,
          line3, point11, point21, point31, reSub1, sub1, teSub, textView52);
    }
    // The numeric id is turned into its resource name for the message; only a break reaches this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
