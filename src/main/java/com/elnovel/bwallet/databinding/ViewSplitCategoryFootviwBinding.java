/*
 * Wraps the view_split_category_footviw layout. No child views are bound, so inflate only creates
 * the tree and bind only checks and casts its root to LinearLayout.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnovel.bwallet.R;

public final class ViewSplitCategoryFootviwBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewSplitCategoryFootviwBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplitCategoryFootviwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplitCategoryFootviwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the returned view is always the layout's own root.
    View root = inflater.inflate(R.layout.view_split_category_footviw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplitCategoryFootviwBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      // With no child lookups, this null check and the cast below are the only validation. A root
      // that is not a LinearLayout fails with ClassCastException.
      throw new NullPointerException("rootView");
    }

    return new ViewSplitCategoryFootviwBinding((LinearLayout) rootView);
  }
}
