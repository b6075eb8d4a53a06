/*
 * Binds the activity_export_account layout to typed view fields. inflate builds the view tree from
 * the layout resource and hands its root to bind. bind looks up each required descendant by id and
 * passes them to the private constructor. The app1 view is wrapped in an Appbarlayout2Binding, so
 * callers reach its children through that object rather than through a raw view.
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

public final class ActivityExportAccountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the binding built from the view with id app1, not that view itself.
   */
  @NonNull
  public final Appbarlayout2Binding app1;

  @NonNull
  public final View line;

  @NonNull
  public final ListView listView;

  @NonNull
  public final RelativeLayout reAll;

  @NonNull
  public final TextView teAll;

  private ActivityExportAccountBinding(@NonNull RelativeLayout rootView, @NonNull Appbarlayout2Binding app1,
      @NonNull View line, @NonNull ListView listView, @NonNull RelativeLayout reAll,
      @NonNull TextView teAll) {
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
  public static ActivityExportAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, and parent only shapes its layout
    // params; attachment happens below. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_export_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null, so id then names that view. For
    // example, if only te_all is absent, all earlier lookups succeed and the message ends in an
    // id/te_all resource name.
    missingId: {
      id = R.id.app1;
      View app1;
      app1 = ViewBindings.findChildViewById(rootView, id);
      if (app1 != null) {
        Appbarlayout2Binding binding_app1 = Appbarlayout2Binding.bind(app1);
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
                return new ActivityExportAccountBinding((RelativeLayout) rootView, binding_app1,
                    line, listView, reAll, teAll);
              }
            }
          }
        }
      }
      // Reached only after a failed lookup, since finding all five views returns above.
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
