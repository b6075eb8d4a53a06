/*
 * Binds the activity_account_reorder_large layout, which holds only a drag-sort list under a
 * RelativeLayout root. inflate builds the tree and bind resolves that single id. bind throws if
 * the id is absent, and otherwise returns the two-field instance.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.dslv.DragSortListView;

public final class ActivityAccountReorderLargeBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DragSortListView listview;

  private ActivityAccountReorderLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull DragSortListView listview) {
    this.rootView = rootView;
    this.listview = listview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountReorderLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountReorderLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false returns the layout root itself; attaching, when asked, happens on the next
    // lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_reorder_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountReorderLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The only lookup, so any failure message names this id.
      id = R.id.listview;
      DragSortListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout for this cast.
      return new ActivityAccountReorderLargeBinding((RelativeLayout) rootView, listview);
    }
    // Reached only when the list id is absent; the id is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
