/*
 * Binds the activity_export_account_large layout to typed view fields in the same way as
 * ActivityExportAccountBinding, but without an app bar binding. bind finds line, listView, re_all
 * and te_all beneath the root in that order and builds the object only when all four exist.
 * inflate creates the tree from the layout resource and delegates to bind.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ActivityExportAccountLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout reAll;

  @NonNull
  public final TextView teAll;

  private ActivityExportAccountLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull View line, @NonNull ListView listView, @NonNull RelativeLayout reAll,
      @NonNull TextView teAll) {
    this.rootView = rootView;
    this.line = line;
    this.listView = listView;
    this.reAll = reAll;
    this.teAll = teAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root narrowed to RelativeLayout, a type that bind's cast has already checked.
    return rootView;
  }

  @NonNull
  public static ActivityExportAccountLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportAccountLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand below, so calling with attachToParent true
    // and a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_export_account_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportAccountLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // ViewBindings.findChildViewById searches the root's descendants but not the root itself, so
    // each of these ids must sit below the root view.
    missingId: {
      id = R.id.line;
      View line;
      line = ViewBindings.findChildViewById(rootView, id);
      if (line != null) {
        id = R.id.listView;
        ListView listView;
        listView = ViewBindings.findChildViewById(rootView, id);
        if (listView != null) {
          id = R.id.re_all;
          RelativeLayout reAll;
          reAll = ViewBindings.findChildViewById(rootView, id);
          if (reAll != null) {
            id = R.id.te_all;
            TextView teAll;
            teAll = ViewBindings.findChildViewById(rootView, id);
            if (teAll != null) {
              // The cast requires the layout root to be a RelativeLayout; any other root type
              // throws ClassCastException before the constructor runs.
              return new ActivityExportAccountLargeBinding((RelativeLayout) rootView, line, listView,
                  reAll, teAll);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
