/*
 * Binds the recashlist_fragment_1 layout: a LinearLayout root holding an image view, a ListView, a
 * LinearLayout held as noData, and a text view. The static inflate overloads create the hierarchy
 * and pass its root to bind. bind resolves the four IDs in order and either returns a holder of
 * final references or throws with the name of the first missing ID.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class RecashlistFragment1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView textView22;

  private RecashlistFragment1Binding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull ListView mListView, @NonNull LinearLayout noData, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.mListView = mListView;
    this.noData = noData;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecashlistFragment1Binding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecashlistFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Attaching happens through addView, so
    // bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.recashlist_fragment_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecashlistFragment1Binding bind(@NonNull View rootView) {
    // Lookups run imageView, mListView, no_data, textView22. The first null ends the block with id
    // still set to that view's ID.
    int id;
    missingId: {
      // findChildViewById skips the root view itself, so each of these IDs must sit on a
      // descendant.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the given root has another type.
      return new RecashlistFragment1Binding((LinearLayout) rootView, imageView, mListView, noData,
          textView22);
    }
    // This is reached only by break. The thrown message carries the resource name of the ID held
    // in id, for example one ending in id/no_data when that layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
