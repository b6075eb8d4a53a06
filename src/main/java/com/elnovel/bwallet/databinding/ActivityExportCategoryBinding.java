/*
 * Binds the activity_export_category layout. It has the same five-view shape as
 * ActivityExportAccountBinding, except that listView is an ExpandableListView. bind finds app1,
 * line, listView, re_all and te_all in that order beneath the root, wraps app1 in an
 * Appbarlayout2Binding, and builds the object only if none is missing. inflate creates the tree
 * from the layout resource and calls bind.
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

public final class ActivityExportCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Appbarlayout2Binding app1;

  @NonNull
  public final View line;

  /**
   * Typed as ExpandableListView, so a plain ListView under this id makes bind throw
   * ClassCastException instead of reporting it missing.
   */
  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final RelativeLayout reAll;

  @NonNull
  public final TextView teAll;

  private ActivityExportCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Appbarlayout2Binding app1, @NonNull View line, @NonNull ExpandableListView listView,
      @NonNull RelativeLayout reAll, @NonNull TextView teAll) {
    this.rootView = rootView;
    this.app1 = app1;
    this.line = line;
    this.listView = listView;
    this.reAll = reAll;
    this.teAll = teAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_export_category, parent, false);
    // Attachment happens after inflating unattached; parent must be non-null here or addView
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportCategoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app1;
      View app1;
      app1 = ViewBindings.findChildViewById(rootView, id);
      if (app1 != null) {
        // The app1 binding is made before the remaining lookups, so it is built even when a later
        // view such as line turns out to be missing.
        Appbarlayout2Binding binding_app1 = Appbarlayout2Binding.bind(app1);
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
                return new ActivityExportCategoryBinding((RelativeLayout) rootView,
                    binding_app1, line, listView, reAll, teAll);
              }
            }
          }
        }
      }
      // Falls through to the throw with id left at whichever lookup returned null, since success
      // returns earlier.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
