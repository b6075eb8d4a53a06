/*
 * Binds the serach_transaction_layout layout, whose root is a ConstraintLayout, to two typed
 * fields: edSearch, an ImageView, and reSearch, a RelativeLayout. inflate builds the tree and
 * passes it to bind, which looks up both views and fails with a NullPointerException naming the
 * first absent one.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class SerachTransactionLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as an ImageView; bind throws ClassCastException if the view with ID ed_search is of
   * another type.
   */
  @NonNull
  public final ImageView edSearch;

  @NonNull
  public final RelativeLayout reSearch;

  private SerachTransactionLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView edSearch, @NonNull RelativeLayout reSearch) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.reSearch = reSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SerachTransactionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SerachTransactionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; a non-null parent is
    // required when attachToParent is true.
    View root = inflater.inflate(R.layout.serach_transaction_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SerachTransactionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ed_search is checked before re_search, so when both are missing the message names ed_search.
    missingId: {
      id = R.id.ed_search;
      ImageView edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.re_search;
      RelativeLayout reSearch = ViewBindings.findChildViewById(rootView, id);
      if (reSearch == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new SerachTransactionLayoutBinding((ConstraintLayout) rootView, edSearch, reSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
