/*
 * Binds the R.layout.activity_choose_category_large layout to typed fields, exposing the same
 * three view ids as the smaller choose-category binding with a LinearLayout root. inflate creates
 * the tree and delegates to bind, which resolves each id, then builds an immutable instance only
 * if all three were found. If one is missing, bind throws a NullPointerException that names it.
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

public final class ActivityChooseCategoryLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView mExpandableListView;

  @NonNull
  public final RelativeLayout re7;

  @NonNull
  public final TextView textView47;

  /**
   * Reachable only through bind, which has already checked that every view exists.
   */
  private ActivityChooseCategoryLargeBinding(@NonNull LinearLayout rootView,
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
  public static ActivityChooseCategoryLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseCategoryLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the layout root, not parent, comes back, and is
    // attached afterwards; this call dereferences parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_choose_category_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseCategoryLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each failed check breaks here with id holding the missing view, so the exception below names
    // the first one absent in lookup order.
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

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new ActivityChooseCategoryLargeBinding((LinearLayout) rootView, mExpandableListView,
          re7, textView47);
    }
    // For example, a missing re7 yields a name in the package:type/entry form,
    // "com.elnovel.bwallet:id/re7", appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
