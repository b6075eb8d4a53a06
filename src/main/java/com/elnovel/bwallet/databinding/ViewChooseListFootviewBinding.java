/*
 * Binds the view_choose_list_footview layout, rooted at a RelativeLayout, to a holder with four
 * children: imageView14, line, reFoot and textView48. The two inflate methods create the tree and
 * pass it to bind, while bind alone serves views inflated elsewhere. bind looks the children up in
 * the order they are declared. It builds the holder only when all four are present, so its public
 * fields are never null.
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

public final class ViewChooseListFootviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView14;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout reFoot;

  @NonNull
  public final TextView textView48;

  private ViewChooseListFootviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView14, @NonNull View line, @NonNull RelativeLayout reFoot,
      @NonNull TextView textView48) {
    this.rootView = rootView;
    this.imageView14 = imageView14;
    this.line = line;
    this.reFoot = reFoot;
    this.textView48 = textView48;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseListFootviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseListFootviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_list_footview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseListFootviewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.imageView14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The view with id re_foot is held in the field reFoot. Lookups run in this fixed order, so
      // if line and re_foot are both absent, the exception names line and re_foot is never looked
      // up.
      id = R.id.re_foot;
      RelativeLayout reFoot = ViewBindings.findChildViewById(rootView, id);
      if (reFoot == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      // rootView is cast unchecked, so a tree whose root is not a RelativeLayout fails here with
      // ClassCastException, even though all four children were found.
      return new ViewChooseListFootviewBinding((RelativeLayout) rootView, imageView14, line, reFoot,
          textView48);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
