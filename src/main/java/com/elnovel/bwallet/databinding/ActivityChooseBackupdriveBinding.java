/*
 * Gives typed access to the views of the activity_choose_backupdrive layout. inflate turns the
 * layout into a tree rooted at a RelativeLayout and passes it to bind. bind resolves fourteen
 * children by id, including two ImageViews, two RelativeLayouts, six TextViews, a Toolbar and an
 * AppBarLayout. Lookups follow declaration order and stop at the first absent id, which is
 * reported in a NullPointerException. Only when all are found does the private constructor store
 * them in public final fields. Instances are therefore complete from creation, and callers reach
 * each widget through a field instead of searching the tree again.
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

@SuppressWarnings("all")
public final class ActivityChooseBackupdriveBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, matching the cast made in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final RelativeLayout linDropbox;

  @NonNull
  public final RelativeLayout linGgolgedrive;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView teDrop;

  @NonNull
  public final TextView teGoogle;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView79;

  @NonNull
  public final TextView title;

  /**
   * This is the appcompat Toolbar, so the view with this id in the layout must be of that type, or
   * the assignment in bind fails.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * An AppBarLayout despite its name, so it must not be treated as a Toolbar.
   */
  @NonNull
  public final AppBarLayout toolbar1;

  private ActivityChooseBackupdriveBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView24, @NonNull ImageView imageView25, @NonNull LinearLayout l1,
      @NonNull LinearLayout l2, @NonNull RelativeLayout linDropbox,
      @NonNull RelativeLayout linGgolgedrive, @NonNull TextView save, @NonNull TextView teDrop,
      @NonNull TextView teGoogle, @NonNull TextView textView78, @NonNull TextView textView79,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.l1 = l1;
    this.l2 = l2;
    this.linDropbox = linDropbox;
    this.linGgolgedrive = linGgolgedrive;
    this.save = save;
    this.teDrop = teDrop;
    this.teGoogle = teGoogle;
    this.textView78 = textView78;
    this.textView79 = textView79;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBackupdriveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params on the root element are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBackupdriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's root and bind
    // sees the right tree. parent only supplies layout params until the manual addView below,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_choose_backupdrive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBackupdriveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The fourteen lookups run top to bottom, each first storing its id. With toolbar and toolbar1
    // both missing, the block is left at R.id.toolbar, and toolbar1 is never searched.
    missingId: {
      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }

      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = ViewBindings.findChildViewById(rootView, id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.lin_dropbox;
      RelativeLayout linDropbox = ViewBindings.findChildViewById(rootView, id);
      if (linDropbox == null) {
        break missingId;
      }

      id = R.id.lin_ggolgedrive;
      RelativeLayout linGgolgedrive = ViewBindings.findChildViewById(rootView, id);
      if (linGgolgedrive == null) {
        break missingId;
      }

      id = R.id.save;
      // Typed as TextView, so whatever carries R.id.save in the layout must be a TextView or a
      // subclass of one.
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.te_drop;
      TextView teDrop = ViewBindings.findChildViewById(rootView, id);
      if (teDrop == null) {
        break missingId;
      }

      id = R.id.te_google;
      TextView teGoogle = ViewBindings.findChildViewById(rootView, id);
      if (teGoogle == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.textView79;
      TextView textView79 = ViewBindings.findChildViewById(rootView, id);
      if (textView79 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result of findChildViewById is assigned to the declared type. A view with this id of
      // another class fails with a ClassCastException rather than returning null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      AppBarLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The RelativeLayout cast on rootView is the last
      // check that can fail.
      return new ActivityChooseBackupdriveBinding((RelativeLayout) rootView, imageView24,
          imageView25, l1, l2, linDropbox, linGgolgedrive, save, teDrop, teGoogle, textView78,
          textView79, title, toolbar, toolbar1);
    }
    // Converts the id of the first missing view into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
