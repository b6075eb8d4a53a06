/*
 * Wraps the views of the large_title_layout_delete_edit layout: a RelativeLayout root holding
 * delete, edit and cancel image views and a title text view. Both inflate overloads end in bind,
 * and bind can also be called on a root that was inflated elsewhere. bind looks up every child by
 * id and then builds a holder whose fields are final.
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

public final class LargeTitleLayoutDeleteEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView ivCancel;

  /**
   * reTitle is not a separate child: bind stores the root view here, so reTitle and getRoot return
   * the same object.
   */
  @NonNull
  public final RelativeLayout reTitle;

  @NonNull
  public final TextView title;

  private LargeTitleLayoutDeleteEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delete, @NonNull ImageView edit, @NonNull ImageView ivCancel,
      @NonNull RelativeLayout reTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.ivCancel = ivCancel;
    this.reTitle = reTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LargeTitleLayoutDeleteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LargeTitleLayoutDeleteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, because with true it would return the parent
    // instead of the new root, and bind would then search the wrong view. Passing parent still
    // lets the inflater take layout params from it. If attachToParent is true and parent is null,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.large_title_layout_delete_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LargeTitleLayoutDeleteEditBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    // Checks run in the order delete, edit, iv_cancel, title, so only the first missing id is
    // reported. For example, with edit absent, id still holds R.id.edit at the break, and the
    // message names edit.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // The root itself fills reTitle. A root that is not a RelativeLayout fails here with
      // ClassCastException, before title is checked.
      RelativeLayout reTitle = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LargeTitleLayoutDeleteEditBinding((RelativeLayout) rootView, delete, edit,
          ivCancel, reTitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
