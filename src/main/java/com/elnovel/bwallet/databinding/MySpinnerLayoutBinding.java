/*
 * Binds my_spinner_layout, a CardView root containing a ListView with id listview. bind uses the
 * root itself as both rootView and cardview, then requires the list. The holder exposes the card
 * and the list for the caller to fill.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class MySpinnerLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * cardview and getRoot return the same CardView object.
   */
  @NonNull
  public final CardView cardview;

  @NonNull
  public final ListView listview;

  private MySpinnerLayoutBinding(@NonNull CardView rootView, @NonNull CardView cardview,
      @NonNull ListView listview) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.listview = listview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MySpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MySpinnerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the CardView itself. A true attachToParent adds it
    // by hand, which fails with NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.my_spinner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MySpinnerLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before the list is checked. A non-CardView root therefore throws
      // ClassCastException even when listview is missing.
      CardView cardview = (CardView) rootView;

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      return new MySpinnerLayoutBinding((CardView) rootView, cardview, listview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
