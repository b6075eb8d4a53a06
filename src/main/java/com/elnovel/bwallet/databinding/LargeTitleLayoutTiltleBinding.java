/*
 * Binds the two-view header of large_title_layout_tiltle, a cancel image and a title text, under a
 * RelativeLayout root. inflate creates the view tree and calls bind. bind can also be used alone
 * on a tree inflated elsewhere, with the same checks.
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

public final class LargeTitleLayoutTiltleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView title;

  private LargeTitleLayoutTiltleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull TextView title) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeTitleLayoutTiltleBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes no parent and does not attach. The root therefore gets no
    // layout params from a parent, and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeTitleLayoutTiltleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.large_title_layout_tiltle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeTitleLayoutTiltleBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    // iv_cancel is checked before title. When both are missing, id is R.id.iv_cancel at the break,
    // and only that name appears in the thrown message.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LargeTitleLayoutTiltleBinding((RelativeLayout) rootView, ivCancel, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
