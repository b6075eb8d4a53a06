/*
 * Holds the views of the layout_addaphoto layout: two image views, two nested RelativeLayouts and
 * a text view, all under a RelativeLayout root. Every path goes through bind, which must find all
 * five children before it builds the holder. The fields are final, so a binding never changes
 * which views it points to.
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

public final class LayoutAddaphotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final ImageView imageView9;

  /**
   * rePhoto and rePhotoIv are child RelativeLayouts found by id, separate from the root returned
   * by getRoot.
   */
  @NonNull
  public final RelativeLayout rePhoto;

  @NonNull
  public final RelativeLayout rePhotoIv;

  @NonNull
  public final TextView textView44;

  private LayoutAddaphotoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView13,
      @NonNull ImageView imageView9, @NonNull RelativeLayout rePhoto,
      @NonNull RelativeLayout rePhotoIv, @NonNull TextView textView44) {
    this.rootView = rootView;
    this.imageView13 = imageView13;
    this.imageView9 = imageView9;
    this.rePhoto = rePhoto;
    this.rePhotoIv = rePhotoIv;
    this.textView44 = textView44;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAddaphotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAddaphotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root. When attachToParent is
    // true, addView attaches it afterwards, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_addaphoto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAddaphotoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    // The five lookups run in the order imageView13, imageView9, re_photo, re_photo_iv,
    // textView44, and the first missing one ends the block. If re_photo is absent, the message
    // ends with the full name from getResourceName, of the form package:id/re_photo.
    missingId: {
      id = R.id.imageView13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.re_photo;
      RelativeLayout rePhoto = ViewBindings.findChildViewById(rootView, id);
      if (rePhoto == null) {
        break missingId;
      }

      id = R.id.re_photo_iv;
      // The lookup returns whatever type the variable declares. A view with this id that is not a
      // RelativeLayout therefore throws ClassCastException at this assignment instead of breaking
      // out.
      RelativeLayout rePhotoIv = ViewBindings.findChildViewById(rootView, id);
      if (rePhotoIv == null) {
        break missingId;
      }

      id = R.id.textView44;
      TextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      return new LayoutAddaphotoBinding((RelativeLayout) rootView, imageView13, imageView9,
          rePhoto, rePhotoIv, textView44);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
