/*
 * Binds list_view_calendar_fragment, whose ConstraintLayout root holds a ViewPager with id mPager.
 * inflate produces the tree and bind finds the pager. The binding only holds references, so any
 * setup of mPager such as its adapter is left to the caller.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.elnovel.bwallet.R;

public final class ListViewCalendarFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager mPager;

  private ListViewCalendarFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager mPager) {
    this.rootView = rootView;
    this.mPager = mPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListViewCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListViewCalendarFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. Adding it by hand when
    // attachToParent is true gives the same result as attaching, but needs a non-null parent.
    View root = inflater.inflate(R.layout.list_view_calendar_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListViewCalendarFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.mPager;
      // A missing mPager leads to a NullPointerException naming mPager. A view with that id that
      // is not a ViewPager throws ClassCastException at this assignment.
      ViewPager mPager = ViewBindings.findChildViewById(rootView, id);
      if (mPager == null) {
        break missingId;
      }

      return new ListViewCalendarFragmentBinding((ConstraintLayout) rootView, mPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
