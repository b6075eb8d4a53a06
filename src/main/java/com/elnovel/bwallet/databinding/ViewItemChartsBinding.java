/*
 * Exposes the single ExpandableListView with id summary_lv of R.layout.view_item_charts, a layout
 * with a ConstraintLayout root. Every inflate call ends in bind, which either returns a binding
 * holding that view or throws a NullPointerException naming summary_lv.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ViewItemChartsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView summaryLv;

  private ViewItemChartsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView summaryLv) {
    this.rootView = rootView;
    this.summaryLv = summaryLv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemChartsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemChartsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; a non-null
    // parent still gives that root layout params.
    View root = inflater.inflate(R.layout.view_item_charts, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemChartsBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the break can only come from summary_lv, so the message below always
    // names that id.
    missingId: {
      id = R.id.summary_lv;
      ExpandableListView summaryLv = ViewBindings.findChildViewById(rootView, id);
      if (summaryLv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws a
      // ClassCastException for any other root type.
      return new ViewItemChartsBinding((ConstraintLayout) rootView, summaryLv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
