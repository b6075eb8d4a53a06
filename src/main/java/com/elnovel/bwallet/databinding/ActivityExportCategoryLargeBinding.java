/*
 * Binds the activity_export_category_large layout: like ActivityExportCategoryBinding but without
 * an app bar binding. bind finds line, an ExpandableListView, re_all and te_all beneath the root
 * in that order and builds the object only when all four exist. inflate creates the tree and
 * delegates to bind.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ActivityExportCategoryLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View line;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final RelativeLayout reAll;

  @NonNull
  public final TextView teAll;

  private ActivityExportCategoryLargeBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull ExpandableListView listView, @NonNull RelativeLayout reAll,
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
    // Returns the root narrowed to RelativeLayout, as cast in bind.
    return rootView;
  }

  @NonNull
  public static ActivityExportCategoryLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportCategoryLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below when asked; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_export_category_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportCategoryLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The nested checks stop at the first null. For example, if line and listView are found but
    // re_all is not, id is R.id.re_all when the block is left, te_all is never looked up, and the
    // message names re_all.
    missingId: {
      id = R.id.line;
      View line;
      line = ViewBindings.findChildViewById(rootView, id);
      if (line != null) {
        id = R.id.listView;
        ExpandableListView listView;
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
              // The cast requires a RelativeLayout root; any other root type throws
              // ClassCastException.
              return new ActivityExportCategoryLargeBinding((RelativeLayout) rootView, line, listView,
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
