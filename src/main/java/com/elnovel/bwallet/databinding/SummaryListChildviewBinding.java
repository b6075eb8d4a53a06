/*
 * Binds the three TextViews of the summary_list_childview layout, under a RelativeLayout root, to
 * final fields. inflate creates the layout and passes its root to bind. bind finds category_tv,
 * data_tv and title_tv in that order and throws NullPointerException naming the first one missing.
 * SummaryListChildviewLargeBinding binds a different layout through the same three ids and field
 * names.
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

public final class SummaryListChildviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by R.id.category_tv; as with dataTv and titleTv, the underscore id becomes a camel-case
   * field name.
   */
  @NonNull
  public final TextView categoryTv;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final TextView titleTv;

  private SummaryListChildviewBinding(@NonNull RelativeLayout rootView,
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
  public static SummaryListChildviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryListChildviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout parameters and the returned view is the layout's
    // root.
    View root = inflater.inflate(R.layout.summary_list_childview, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryListChildviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Checked first, so if it is absent, the message names category_tv even when the other two
      // views are missing as well.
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

      // Reached only when all three TextViews exist; the cast requires the root to be a
      // RelativeLayout.
      return new SummaryListChildviewBinding((RelativeLayout) rootView, categoryTv, dataTv, titleTv
          );
    }
    // Turns the numeric id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
