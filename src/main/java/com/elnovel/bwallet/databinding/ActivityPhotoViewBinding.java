/*
 * Binds the activity_photo_view layout: a PinchImageView, a LinearLayout with ID line, a Toolbar
 * and an AppBarLayout, all under a RelativeLayout root. The static inflate methods create the
 * layout and defer to bind, which resolves the four IDs in order and stops at the first one
 * missing. Only a complete set reaches the private constructor, which keeps the @NonNull fields
 * accurate.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.PinchImageView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PinchImageView imageView15;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  private ActivityPhotoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull PinchImageView imageView15, @NonNull LinearLayout line, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.imageView15 = imageView15;
    this.line = line;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass attachToParent true only with a non-null parent. The root is added with addView after
   * inflation, and the returned binding wraps the layout root either way.
   */
  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order is imageView15, line, toolbar, toolbar1. When several are absent only the first
    // in this order is reported: for example, with line and toolbar1 both missing, the message
    // names line.
    missingId: {
      id = R.id.imageView15;
      PinchImageView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      AppBarLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      return new ActivityPhotoViewBinding((RelativeLayout) rootView, imageView15, line, toolbar,
          toolbar1);
    }
    // getResourceName reports the ID by its resource name rather than its number, so the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
