/*
 * Gives typed access to the children of R.layout.view_category_expense, whose root must be a
 * LinearLayout. inflate builds the tree and passes its root to bind, which resolves thirteen child
 * ids in order. bind returns a fully filled instance or throws naming the first id not found. All
 * fields are final and set only in the private constructor, so a built instance never changes.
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

public final class ViewCategoryExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind requires the view under category_pager to be an androidx ViewPager; another pager class
   * under that id causes a ClassCastException during binding.
   */
  @NonNull
  public final ViewPager categoryPager;

  /**
   * line1 to line3 are bound as TextView, so those ids must name text views, while point1 to
   * point3 may be any View.
   */
  @NonNull
  public final TextView line1;

  @NonNull
  public final TextView line2;

  @NonNull
  public final TextView line3;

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
  public final TextView teSub;

  @NonNull
  public final TextView textView52;

  /**
   * Private so that instances come only from bind; it stores its arguments without checking them.
   */
  private ViewCategoryExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager categoryPager, @NonNull TextView line1, @NonNull TextView line2,
      @NonNull TextView line3, @NonNull View point1, @NonNull View point2, @NonNull View point3,
      @NonNull RelativeLayout re1, @NonNull RelativeLayout re2, @NonNull RelativeLayout reSub,
      @NonNull TextView sub, @NonNull TextView teSub, @NonNull TextView textView52) {
    this.rootView = rootView;
    this.categoryPager = categoryPager;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.point1 = point1;
    this.point2 = point2;
    this.point3 = point3;
    this.re1 = re1;
    this.re2 = re2;
    this.reSub = reSub;
    this.sub = sub;
    this.teSub = teSub;
    this.textView52 = textView52;
  }

  /**
   * Returns the LinearLayout given to bind, typed so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategoryExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not applied; the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategoryExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root, not the parent; attaching is left to
    // the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_category_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind a tree inflated elsewhere; rootView must be a LinearLayout, or the cast at the
   * constructor call throws after all lookups pass.
   */
  @NonNull
  public static ViewCategoryExpenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, if category_pager through re1 are found but re2 is not, id holds R.id.re2 at
    // the break and re_sub, sub, te_sub and textView52 are never looked up.
    missingId: {
      id = R.id.category_pager;
      ViewPager categoryPager = ViewBindings.findChildViewById(rootView, id);
      if (categoryPager == null) {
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

      // Reached only when all thirteen lookups succeed.
      return new ViewCategoryExpenseBinding((LinearLayout) rootView, categoryPager, line1, line2,
          line3, point1, point2, point3, re1, re2, reSub, sub, teSub, textView52);
    }
    // Only a break reaches here; the numeric id is turned into its resource name so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
