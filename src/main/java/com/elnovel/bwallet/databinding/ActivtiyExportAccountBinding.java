/*
 * Wraps the activtiy_export_account layout, whose root is a ConstraintLayout, in a binding that
 * exposes only that root; bind looks up no child views by id.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnovel.bwallet.R;

public final class ActivtiyExportAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivtiyExportAccountBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivtiyExportAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivtiyExportAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activtiy_export_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivtiyExportAccountBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is the only guard against a null argument, and it
    // throws before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is unchecked, so a root that is not a ConstraintLayout throws ClassCastException.
    return new ActivtiyExportAccountBinding((ConstraintLayout) rootView);
  }
}
