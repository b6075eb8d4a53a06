/*
 * Binds the activity_choose_account_large layout, with its RelativeLayout root and one ListView.
 * inflate builds the tree and delegates to bind, which finds mListView by id. bind either returns
 * an instance holding both views or throws a NullPointerException naming the missing id.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

@SuppressWarnings("all")
public final class ActivityChooseAccountLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and set only by the constructor, which is reached only after the lookup succeeded, so
   * this field is never null.
   */
  @NonNull
  public final ListView mListView;

  private ActivityChooseAccountLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView mListView) {
    this.rootView = rootView;
    this.mListView = mListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAccountLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAccountLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the root view is what bind receives. A requested attach needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_choose_account_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAccountLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one lookup, the only failure is R.id.mListView, and that id reaches the exception
    // message.
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, and the cast runs only after mListView is found.
      return new ActivityChooseAccountLargeBinding((RelativeLayout) rootView, mListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
