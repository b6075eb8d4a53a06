/*
 * Maps the activity_chart_category_list_large layout onto typed fields. inflate produces the view
 * tree, and bind then finds seven children by id in declaration order. The first child that is
 * absent aborts bind with a NullPointerException naming its id. Otherwise the private constructor
 * stores the children with the RelativeLayout root, and the public final fields expose them for
 * the life of the instance.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

@SuppressWarnings("all")
public final class ActivityChartCategoryListLargeBinding implements ViewBinding {
  /**
   * Returned by getRoot. The narrower RelativeLayout type lets callers use it without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final View line;

  @NonNull
  public final ListView mExpandableListView;

  @NonNull
  public final View mLineView;

  private ActivityChartCategoryListLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView amountTxt,
      @NonNull TextView categoryTxt, @NonNull TextView currencyTxt, @NonNull View line,
      @NonNull ListView mExpandableListView, @NonNull View mLineView) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.amountTxt = amountTxt;
    this.categoryTxt = categoryTxt;
    this.currencyTxt = currencyTxt;
    this.line = line;
    this.mExpandableListView = mExpandableListView;
    this.mLineView = mLineView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartCategoryListLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching the result anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartCategoryListLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added afterwards, so bind always receives the layout's
    // root view. Passing true together with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_chart_category_list_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartCategoryListLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before it searches, so after a break, id identifies exactly the
    // view that was not found. For example, if mExpandableListView is missing, id equals
    // R.id.mExpandableListView, and mLineView is never looked up.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mExpandableListView;
      ListView mExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (mExpandableListView == null) {
        break missingId;
      }

      id = R.id.mLineView;
      View mLineView = ViewBindings.findChildViewById(rootView, id);
      if (mLineView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null views. The root must be a
      // RelativeLayout, or this cast throws.
      return new ActivityChartCategoryListLargeBinding((RelativeLayout) rootView, RelativeLayout1,
          amountTxt, categoryTxt, currencyTxt, line, mExpandableListView, mLineView);
    }
    // The resource name, not the raw int, is placed in the message to identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
