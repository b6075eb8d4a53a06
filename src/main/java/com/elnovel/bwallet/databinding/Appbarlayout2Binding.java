/*
 * Holds the views of an inflated app bar layout: inflate builds the tree, optionally adds it to a
 * parent and passes it to bind. bind looks up the save button, the title and the toolbar by id,
 * and fails fast if any one is absent. The root must be an AppBarLayout, since bind casts it.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;

import com.elnovel.bwallet.R;

/**
 * Binding for appbarlayout2, the app bar included by the export account and category screens:
 * a toolbar holding the title and the save button.
 */
public final class Appbarlayout2Binding implements ViewBinding {
  /**
   * Returned by getRoot; callers add or inspect the whole bar through it.
   */
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind creates instances, and it always passes non-null views.
   */
  private Appbarlayout2Binding(@NonNull AppBarLayout rootView, @NonNull TextView save,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.save = save;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Appbarlayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Appbarlayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root its layout params but leaves adding it
    // to the next step; attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.appbarlayout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Appbarlayout2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id always holds the last id tried, so the message after the block names the view that was
    // missing.
    missingId: {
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

      return new Appbarlayout2Binding((AppBarLayout) rootView, save, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
