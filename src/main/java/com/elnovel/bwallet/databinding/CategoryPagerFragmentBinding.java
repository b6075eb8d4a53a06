/*
 * Binds the category_pager_fragment layout, a LinearLayout root with one required GridView under
 * the ID category_gridView. Both inflate overloads inflate the layout and pass the root to bind,
 * which returns the binding when the grid is found and otherwise throws a NullPointerException
 * naming the ID. getRoot returns the LinearLayout for the caller to place.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class CategoryPagerFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView categoryGridView;

  /**
   * Private so that only bind, after finding the grid, creates instances.
   */
  private CategoryPagerFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull GridView categoryGridView) {
    this.rootView = rootView;
    this.categoryGridView = categoryGridView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryPagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryPagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so parent only supplies layout parameters; addView
    // attaches the root when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.category_pager_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryPagerFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.category_gridView;
      // The lookup's generic type casts the result to GridView on assignment, so another view
      // class at this ID throws ClassCastException.
      GridView categoryGridView = ViewBindings.findChildViewById(rootView, id);
      if (categoryGridView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though the
      // grid was found.
      return new CategoryPagerFragmentBinding((LinearLayout) rootView, categoryGridView);
    }
    // The grid is the only lookup, so the error always names R.id.category_gridView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
