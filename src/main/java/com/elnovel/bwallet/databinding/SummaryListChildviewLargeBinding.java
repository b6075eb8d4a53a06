/*
 * Binds the summary_list_childview_large layout in the same way SummaryListChildviewBinding binds
 * its smaller layout, with a RelativeLayout root and TextViews under category_tv, data_tv and
 * title_tv. inflate builds the tree and passes the root to bind, which checks the three ids in
 * order and throws NullPointerException naming the first one missing.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

/**
 * Shares no supertype with SummaryListChildviewBinding apart from ViewBinding, so code serving
 * both layouts must choose the class or copy out the three TextView references.
 */
public final class SummaryListChildviewLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set once from the view under R.id.category_tv and never null after bind returns.
   */
  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final TextView titleTv;

  private SummaryListChildviewLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView categoryTv, @NonNull TextView dataTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.categoryTv = categoryTv;
    this.dataTv = dataTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryListChildviewLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryListChildviewLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout parameters and LayoutInflater returns this
    // layout's root.
    View root = inflater.inflate(R.layout.summary_list_childview_large, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryListChildviewLargeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Same order as the smaller layout's binding, so a missing category_tv is reported before
      // any other missing view.
      id = R.id.category_tv;
      TextView categoryTv = ViewBindings.findChildViewById(rootView, id);
      if (categoryTv == null) {
        break missingId;
      }

      id = R.id.data_tv;
      TextView dataTv = ViewBindings.findChildViewById(rootView, id);
      if (dataTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires this layout's root to be a RelativeLayout, as in the smaller variant.
      return new SummaryListChildviewLargeBinding((RelativeLayout) rootView, categoryTv, dataTv,
          titleTv);
    }
    // Resolves the id to its full resource name for the message, so a failure names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
