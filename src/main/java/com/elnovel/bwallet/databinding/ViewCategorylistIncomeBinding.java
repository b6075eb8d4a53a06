/*
 * Binds the view_categorylist_income layout to a holder exposing its root ConstraintLayout and its
 * one ExpandableListView. Callers either inflate the layout through one of the two inflate
 * methods, both of which end in bind, or pass an already inflated tree straight to bind. bind
 * confirms the child view exists before any instance is built, so every field of a returned
 * binding is non-null.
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

public final class ViewCategorylistIncomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExpandableListView mExpandableListView;

  private ViewCategorylistIncomeBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewCategorylistIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCategorylistIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attachment, so parent only supplies layout parameters
    // and the layout's own root is returned. Attaching is done by addView below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_categorylist_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCategorylistIncomeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mExpandableListView;
      ExpandableListView mExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (mExpandableListView == null) {
        break missingId;
      }

      // The cast is unchecked: if the view given to bind is not a ConstraintLayout, it throws
      // ClassCastException here, after the lookup has already passed.
      return new ViewCategorylistIncomeBinding((ConstraintLayout) rootView, mExpandableListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
