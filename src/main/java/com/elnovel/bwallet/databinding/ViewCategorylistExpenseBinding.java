/*
 * Binds R.layout.view_categorylist_expense, whose root must be a ConstraintLayout containing an
 * ExpandableListView with id mExpandableListView. inflate passes the new tree to bind, which
 * returns a binding holding just that list or throws if it is absent.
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

public final class ViewCategorylistExpenseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView mExpandableListView;

  private ViewCategorylistExpenseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView mExpandableListView) {
    this.rootView = rootView;
    this.mExpandableListView = mExpandableListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCategorylistExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the caller attaches getRoot() and the root's layout_ attributes are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorylistExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_categorylist_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorylistExpenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view if it is missing.
    int id;
    // With a single lookup, a break always leaves id equal to R.id.mExpandableListView.
    missingId: {
      id = R.id.mExpandableListView;
      ExpandableListView mExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (mExpandableListView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout fails if the root has another class, even though the list was
      // found.
      return new ViewCategorylistExpenseBinding((ConstraintLayout) rootView, mExpandableListView);
    }
    // The resource name of the missing id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
