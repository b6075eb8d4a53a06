/*
 * Binds the category_image_child_dark layout in the same way CategoryImageChildBinding binds its
 * layout: a RelativeLayout root with one required ImageView found by R.id.img. Both inflate
 * overloads end in bind, which returns the binding once img is found or throws a
 * NullPointerException naming the missing ID. Only the layout resource differs between the two
 * classes, so both layouts must give their image the same img ID.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class CategoryImageChildDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  /**
   * Private so that only bind, after its null check, creates instances.
   */
  private CategoryImageChildDarkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryImageChildDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryImageChildDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the dark layout variant with attach off, so the root picks up parent's layout
    // parameters; addView below attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.category_image_child_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryImageChildDarkBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException after img was
      // already found.
      return new CategoryImageChildDarkBinding((RelativeLayout) rootView, img);
    }
    // id is R.id.img here, the only lookup, so the error always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
