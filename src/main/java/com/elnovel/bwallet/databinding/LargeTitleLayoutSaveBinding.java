/*
 * Holds the cancel icon, save text and title text of the large_title_layout_save layout under a
 * RelativeLayout root. Both inflate overloads funnel into bind. bind resolves each child by id in
 * turn, then either returns the filled holder or throws, naming the first id it could not find.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class LargeTitleLayoutSaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  private LargeTitleLayoutSaveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull TextView save, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.save = save;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeTitleLayoutSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeTitleLayoutSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand with addView, because inflating with attach set to true would
    // return the parent rather than the layout root that bind needs. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.large_title_layout_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeTitleLayoutSaveBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    // Lookups go iv_cancel, save, title. If both save and title are missing, the message names
    // only save, since the block is left at the first failure.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all three children are found. A non-RelativeLayout root then
      // throws ClassCastException instead of the missing-view error.
      return new LargeTitleLayoutSaveBinding((RelativeLayout) rootView, ivCancel, save, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
