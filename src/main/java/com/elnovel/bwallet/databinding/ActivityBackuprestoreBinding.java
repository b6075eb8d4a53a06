/*
 * Binds the views of the activity_backuprestore layout into one object of typed, non-null
 * references. Either inflate method inflates the layout and hands its root to bind. bind looks up
 * sixteen child ids in a fixed order and calls the private constructor only after all of them are
 * found, so a binding never exists with a view missing. The first id that is not found ends the
 * lookups with an exception naming that resource, and the root itself must be a RelativeLayout,
 * which getRoot returns.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBackuprestoreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, from a lookup in bind that
   * has already been checked against null.
   */
  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView backupTime;

  @NonNull
  public final LinearLayout changeaccount;

  @NonNull
  public final TextView drivename;

  @NonNull
  public final ImageView imageView20;

  @NonNull
  public final LinearLayout liBackup;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line1;

  @NonNull
  public final LinearLayout restore;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView teBacknow;

  @NonNull
  public final TextView teChekaccout;

  @NonNull
  public final TextView teRestore;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private, so bind is the only caller and every argument has passed its null check. Argument
   * order must match the call in bind: many parameters share the TextView type, so a swapped pair
   * would still compile and bind the wrong views.
   */
  private ActivityBackuprestoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountName, @NonNull TextView backupTime,
      @NonNull LinearLayout changeaccount, @NonNull TextView drivename,
      @NonNull ImageView imageView20, @NonNull LinearLayout liBackup, @NonNull TextView line,
      @NonNull TextView line1, @NonNull LinearLayout restore, @NonNull TextView save,
      @NonNull TextView teBacknow, @NonNull TextView teChekaccout, @NonNull TextView teRestore,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.backupTime = backupTime;
    this.changeaccount = changeaccount;
    this.drivename = drivename;
    this.imageView20 = imageView20;
    this.liBackup = liBackup;
    this.line = line;
    this.line1 = line1;
    this.restore = restore;
    this.save = save;
    this.teBacknow = teBacknow;
    this.teChekaccout = teChekaccout;
    this.teRestore = teRestore;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container; the caller attaches getRoot itself.
   */
  @NonNull
  public static ActivityBackuprestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackuprestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so the parent only supplies the root's
    // layout params and the add happens below. With attachToParent true the parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_backuprestore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Uses ViewBindings.findChildViewById, which returns null for an id not found under rootView.
   * Its generic result is assigned to each local's declared type, so a layout element of another
   * class fails with a ClassCastException rather than the error below.
   */
  @NonNull
  public static ActivityBackuprestoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Ids are checked in this order and only the first missing one is reported. For example, if
      // accountName is found but backupTime is not, id still holds R.id.backupTime when the block
      // is left, and the message names that resource.
      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.backupTime;
      TextView backupTime = ViewBindings.findChildViewById(rootView, id);
      if (backupTime == null) {
        break missingId;
      }

      id = R.id.changeaccount;
      LinearLayout changeaccount = ViewBindings.findChildViewById(rootView, id);
      if (changeaccount == null) {
        break missingId;
      }

      id = R.id.drivename;
      TextView drivename = ViewBindings.findChildViewById(rootView, id);
      if (drivename == null) {
        break missingId;
      }

      id = R.id.imageView20;
      ImageView imageView20 = ViewBindings.findChildViewById(rootView, id);
      if (imageView20 == null) {
        break missingId;
      }

      id = R.id.li_backup;
      LinearLayout liBackup = ViewBindings.findChildViewById(rootView, id);
      if (liBackup == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.restore;
      LinearLayout restore = ViewBindings.findChildViewById(rootView, id);
      if (restore == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.te_backnow;
      TextView teBacknow = ViewBindings.findChildViewById(rootView, id);
      if (teBacknow == null) {
        break missingId;
      }

      id = R.id.te_chekaccout;
      TextView teChekaccout = ViewBindings.findChildViewById(rootView, id);
      if (teChekaccout == null) {
        break missingId;
      }

      id = R.id.te_restore;
      TextView teRestore = ViewBindings.findChildViewById(rootView, id);
      if (teRestore == null) {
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

      // Reached only when all sixteen lookups succeeded. The cast assumes the layout root is a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ActivityBackuprestoreBinding((RelativeLayout) rootView, accountName, backupTime,
          changeaccount, drivename, imageView20, liBackup, line, line1, restore, save, teBacknow,
          teChekaccout, teRestore, title, toolbar, toolbar1);
    }
    // Runs only after a break, with id holding the lookup that failed. getResourceName turns that
    // integer into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
