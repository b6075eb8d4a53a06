/*
 * Binds the same two views as ActivityPayeeListBinding, mListView and no_data, but from the
 * activity_payee_list_large layout, whose root is treated as a RelativeLayout. Creation runs
 * inflate, then bind, then the private constructor. bind fails with NullPointerException naming
 * the first missing ID.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ActivityPayeeListLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final TextView noData;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private ActivityPayeeListLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView mListView, @NonNull TextView noData) {
    this.rootView = rootView;
    this.mListView = mListView;
    this.noData = noData;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayeeListLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayeeListLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent, and bind gets the
    // view it expects. A given parent only supplies LayoutParams until addView below.
    View root = inflater.inflate(R.layout.activity_payee_list_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayeeListLargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      // The cast requires a RelativeLayout root. Binding a view inflated from the
      // LinearLayout-rooted activity_payee_list layout would throw ClassCastException here.
      return new ActivityPayeeListLargeBinding((RelativeLayout) rootView, mListView, noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
