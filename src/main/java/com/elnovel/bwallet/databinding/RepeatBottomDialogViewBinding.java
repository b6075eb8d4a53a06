/*
 * Binds the repeat_bottom_dialog_view layout: a LinearLayout root with a ListView, a
 * RelativeLayout held as r4 and a TextView held as te1. Both inflate overloads inflate detached,
 * optionally add the root to parent, and call bind. bind resolves the three IDs in order and
 * returns the holder, or throws with the resource name of the first ID not found.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class RepeatBottomDialogViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout r4;

  @NonNull
  public final TextView te1;

  private RepeatBottomDialogViewBinding(@NonNull LinearLayout rootView,
      @NonNull ListView listView, @NonNull RelativeLayout r4, @NonNull TextView te1) {
    this.rootView = rootView;
    this.listView = listView;
    this.r4 = r4;
    this.te1 = te1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatBottomDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatBottomDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied via addView rather than by the inflater, so bind gets the layout
    // root and not parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.repeat_bottom_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatBottomDialogViewBinding bind(@NonNull View rootView) {
    // id tracks the current lookup (listView, r4, te1 in that order) so that the error after a
    // break names the view that was missing.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants only, never the root itself.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.r4;
      RelativeLayout r4 = ViewBindings.findChildViewById(rootView, id);
      if (r4 == null) {
        break missingId;
      }

      id = R.id.te1;
      TextView te1 = ViewBindings.findChildViewById(rootView, id);
      if (te1 == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all three lookups and throws ClassCastException for any
      // other root type.
      return new RepeatBottomDialogViewBinding((LinearLayout) rootView, listView, r4, te1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
