/*
 * Binds the dialog_filter_account layout, whose root is a LinearLayout, to a ListView field and a
 * TextView field. The inflate overloads inflate the layout and call bind, which fills the fields
 * or throws, naming the first child id it cannot find.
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

public final class DialogFilterAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final TextView samllTitle;

  /**
   * Private, so only bind constructs it, after both children were found.
   */
  private DialogFilterAccountBinding(@NonNull LinearLayout rootView, @NonNull ListView mListView,
      @NonNull TextView samllTitle) {
    this.rootView = rootView;
    this.mListView = mListView;
    this.samllTitle = samllTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFilterAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFilterAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout root. When attachToParent is true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.dialog_filter_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFilterAccountBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, keeping its id for the error message.
    int id;
    missingId: {
      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      // mListView is checked first, so a break here means the ListView was found and only this
      // TextView is absent.
      id = R.id.samll_title;
      TextView samllTitle = ViewBindings.findChildViewById(rootView, id);
      if (samllTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type. A root of another class
      // throws ClassCastException.
      return new DialogFilterAccountBinding((LinearLayout) rootView, mListView, samllTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of whichever id caused the break, not the raw number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
