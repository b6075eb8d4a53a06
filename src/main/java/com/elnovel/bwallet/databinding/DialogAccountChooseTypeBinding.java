/*
 * Binds the dialog_account_choose_type layout to its ConstraintLayout root and two typed child
 * views, a ListView and a TextView. Callers inflate through either overload or pass an existing
 * root to bind, which throws with the missing id's name if either child is absent.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class DialogAccountChooseTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a ListView, so RecyclerView methods are not available on it.
   */
  @NonNull
  public final ListView recyclerView1;

  @NonNull
  public final TextView tvNewType;

  private DialogAccountChooseTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView recyclerView1, @NonNull TextView tvNewType) {
    this.rootView = rootView;
    this.recyclerView1 = recyclerView1;
    this.tvNewType = tvNewType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root. parent, when given, only
    // supplies layout params here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_account_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountChooseTypeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, keeping its id for the error message.
    int id;
    // recyclerView1 is looked up first, so if both children were absent the error would name
    // recyclerView1.
    missingId: {
      id = R.id.recyclerView1;
      ListView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.tv_newType;
      TextView tvNewType = ViewBindings.findChildViewById(rootView, id);
      if (tvNewType == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so any other root class throws ClassCastException
      // here.
      return new DialogAccountChooseTypeBinding((ConstraintLayout) rootView, recyclerView1,
          tvNewType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
