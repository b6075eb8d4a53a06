/*
 * Binds the activity_remove layout, whose root is a ConstraintLayout, to fourteen typed final
 * fields. Either inflate overload inflates the layout and passes the root to bind. bind checks
 * children in a fixed order, from r1 through toolbar1, and builds the instance only when every
 * lookup succeeds. The first ID that cannot be found is turned into a resource name and thrown as
 * a NullPointerException. The binding keeps no other state and never reassigns its fields.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Instances come only from bind, so each field holds a view that was found under its ID.
 */
public final class ActivityRemoveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  /**
   * Field names use camel case while the IDs use underscores: this field is filled from
   * R.id.re_update, and reWatch from R.id.re_watch.
   */
  @NonNull
  public final RelativeLayout reUpdate;

  @NonNull
  public final RelativeLayout reWatch;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView textView102;

  @NonNull
  public final TextView textView103;

  @NonNull
  public final TextView textView104;

  @NonNull
  public final TextView textView105;

  @NonNull
  public final TextView textView107;

  @NonNull
  public final TextView textView108;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private constructor; bind passes the root and the views in the same order it looked them up.
   */
  private ActivityRemoveBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout r1,
      @NonNull RelativeLayout r2, @NonNull RelativeLayout reUpdate, @NonNull RelativeLayout reWatch,
      @NonNull TextView save, @NonNull TextView textView102, @NonNull TextView textView103,
      @NonNull TextView textView104, @NonNull TextView textView105, @NonNull TextView textView107,
      @NonNull TextView textView108, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.r1 = r1;
    this.r2 = r2;
    this.reUpdate = reUpdate;
    this.reWatch = reWatch;
    this.save = save;
    this.textView102 = textView102;
    this.textView103 = textView103;
    this.textView104 = textView104;
    this.textView105 = textView105;
    this.textView107 = textView107;
    this.textView108 = textView108;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, not parent. That keeps
    // bind searching and casting the right view, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_remove, parent, false);
    // When attaching, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Breaking out of the block skips the return, leaving id at the lookup that failed. For
    // example, if r1 and r2 exist but re_update does not, id is R.id.re_update and nothing after
    // it is checked.
    missingId: {
      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.re_update;
      RelativeLayout reUpdate = ViewBindings.findChildViewById(rootView, id);
      if (reUpdate == null) {
        break missingId;
      }

      id = R.id.re_watch;
      RelativeLayout reWatch = ViewBindings.findChildViewById(rootView, id);
      if (reWatch == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.textView102;
      TextView textView102 = ViewBindings.findChildViewById(rootView, id);
      if (textView102 == null) {
        break missingId;
      }

      id = R.id.textView103;
      TextView textView103 = ViewBindings.findChildViewById(rootView, id);
      if (textView103 == null) {
        break missingId;
      }

      id = R.id.textView104;
      TextView textView104 = ViewBindings.findChildViewById(rootView, id);
      if (textView104 == null) {
        break missingId;
      }

      id = R.id.textView105;
      TextView textView105 = ViewBindings.findChildViewById(rootView, id);
      if (textView105 == null) {
        break missingId;
      }

      id = R.id.textView107;
      TextView textView107 = ViewBindings.findChildViewById(rootView, id);
      if (textView107 == null) {
        break missingId;
      }

      id = R.id.textView108;
      TextView textView108 = ViewBindings.findChildViewById(rootView, id);
      if (textView108 == null) {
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

      // Reached only after all fourteen lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ActivityRemoveBinding((ConstraintLayout) rootView, r1, r2, reUpdate, reWatch, save,
          textView102, textView103, textView104, textView105, textView107, textView108, title,
          toolbar, toolbar1);
    }
    // Resolves the ID to its package:type/entry name, such as com.elnovel.bwallet:id/re_update,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned when any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
