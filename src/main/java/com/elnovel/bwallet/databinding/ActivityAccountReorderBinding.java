/*
 * Binds the activity_account_reorder layout: a LinearLayout root holding a drag-sort list, two
 * text views and two toolbar views. inflate builds the tree, and bind looks up the five ids in
 * order. bind then passes them to the private constructor or throws, naming the first id not
 * found.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.dslv.DragSortListView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityAccountReorderBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DragSortListView listview;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  /**
   * toolbar and toolbar1 differ in type: the first is the AppCompat Toolbar, the second the
   * Material AppBarLayout, and each lookup is cast to its own type.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  private ActivityAccountReorderBinding(@NonNull LinearLayout rootView,
      @NonNull DragSortListView listview, @NonNull TextView save, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.listview = listview;
    this.save = save;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountReorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountReorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view as the layout root so bind searches the right tree.
    View root = inflater.inflate(R.layout.activity_account_reorder, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountReorderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Setting id first means a break reports this id; for a layout missing only save, the
      // message names the id ending in id/save.
      id = R.id.listview;
      DragSortListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      AppBarLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityAccountReorderBinding((LinearLayout) rootView, listview, save, title,
          toolbar, toolbar1);
    }
    // Turns the saved numeric id into its resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
