/*
 * Binds line_gray_16, whose RelativeLayout root holds one required TextView with id textView34.
 * inflate builds the tree and calls bind. bind checks the child, then casts the root and stores
 * both in final fields.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class LineGray16Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textView34;

  private LineGray16Binding(@NonNull RelativeLayout rootView, @NonNull TextView textView34) {
    this.rootView = rootView;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LineGray16Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineGray16Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of inflate so that the returned view is the layout root rather than
    // the parent. When attachToParent is true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.line_gray_16, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineGray16Binding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.textView34;
      // A child with this id that is not a TextView throws ClassCastException here rather than
      // taking the missing-view path.
      TextView textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      return new LineGray16Binding((RelativeLayout) rootView, textView34);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
