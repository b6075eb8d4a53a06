/*
 * Gives typed access to the activity_choose_account layout, whose root is a LinearLayout. inflate
 * creates the view tree and passes it to bind, which requires a View with id head and a ListView
 * with id mListView. bind throws as soon as either is missing and otherwise returns an instance
 * holding all three references.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

@SuppressWarnings("all")
public final class ActivityChooseAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any widget carrying this id satisfies bind.
   */
  @NonNull
  public final View head;

  @NonNull
  public final ListView mListView;

  private ActivityChooseAccountBinding(@NonNull LinearLayout rootView, @NonNull View head,
      @NonNull ListView mListView) {
    this.rootView = rootView;
    this.head = head;
    this.mListView = mListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually, so parent only contributes layout params unless
    // attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_choose_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // head is checked before mListView, so when both are absent the error names head.
    missingId: {
      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout and is reached only after both lookups
      // succeed.
      return new ActivityChooseAccountBinding((LinearLayout) rootView, head, mListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
