/*
 * Gives typed access to the two required views of the activity_payee_list layout: a ListView and a
 * TextView with ID no_data. inflate builds the layout and passes its root to bind, which looks up
 * both children, throws if either is missing, and casts the root to LinearLayout.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ActivityPayeeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final TextView noData;

  /**
   * Private: bind is the only caller, and it passes only non-null views.
   */
  private ActivityPayeeListBinding(@NonNull LinearLayout rootView, @NonNull ListView mListView,
      @NonNull TextView noData) {
    this.rootView = rootView;
    this.mListView = mListView;
    this.noData = noData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_payee_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayeeListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that, on a break, it holds the ID of the missing view. With
    // mListView present but no_data absent, the exception names no_data.
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is another type, such as the RelativeLayout
      // root that ActivityPayeeListLargeBinding's bind expects for the same two IDs.
      return new ActivityPayeeListBinding((LinearLayout) rootView, mListView, noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
