/*
 * Binds the R.layout.activity_choose_category layout to typed fields. inflate builds the view tree
 * and passes its root to bind, which looks up three views by id and stores them with the root in
 * an immutable instance. If any id is absent, a NullPointerException naming it is thrown instead,
 * so no field is ever null.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ActivityChooseCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView mExpandableListView;

  @NonNull
  public final RelativeLayout re7;

  @NonNull
  public final TextView textView47;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private ActivityChooseCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView mExpandableListView, @NonNull RelativeLayout re7,
      @NonNull TextView textView47) {
    this.rootView = rootView;
    this.mExpandableListView = mExpandableListView;
    this.re7 = re7;
    this.textView47 = textView47;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root while parent still supplies
    // layout parameters; adding it by hand afterwards means bind gets that root in both cases.
    // Passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the constructor and reaches the throw with id still
    // set to the failed lookup; only the first missing view, in field order, is reported.
    missingId: {
      id = R.id.mExpandableListView;
      ExpandableListView mExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (mExpandableListView == null) {
        break missingId;
      }

      id = R.id.re7;
      RelativeLayout re7 = ViewBindings.findChildViewById(rootView, id);
      if (re7 == null) {
        break missingId;
      }

      id = R.id.textView47;
      TextView textView47 = ViewBindings.findChildViewById(rootView, id);
      if (textView47 == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new ActivityChooseCategoryBinding((LinearLayout) rootView, mExpandableListView, re7,
          textView47);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
