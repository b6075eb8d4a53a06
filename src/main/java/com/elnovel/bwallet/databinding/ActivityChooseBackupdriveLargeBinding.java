/*
 * Gives typed access to the activity_choose_backupdrive_large layout. inflate builds the view tree
 * and hands it to bind, which looks up ten children by id: two ImageViews, two LinearLayouts, two
 * RelativeLayouts and four TextViews. If a lookup returns null, bind stops at that id and throws a
 * NullPointerException naming it. Otherwise it creates an instance whose public final fields hold
 * each child next to the RelativeLayout root. The constructor is private, so bind is the only way
 * an instance is made.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

@SuppressWarnings("all")
public final class ActivityChooseBackupdriveLargeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed RelativeLayout because bind casts the inflated root to that
   * class.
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
  public final TextView teDrop;

  @NonNull
  public final TextView teGoogle;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView textView79;

  private ActivityChooseBackupdriveLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView24, @NonNull ImageView imageView25, @NonNull LinearLayout l1,
      @NonNull LinearLayout l2, @NonNull RelativeLayout linDropbox,
      @NonNull RelativeLayout linGgolgedrive, @NonNull TextView teDrop, @NonNull TextView teGoogle,
      @NonNull TextView textView78, @NonNull TextView textView79) {
    this.rootView = rootView;
    this.imageView24 = imageView24;
    this.imageView25 = imageView25;
    this.l1 = l1;
    this.l2 = l2;
    this.linDropbox = linDropbox;
    this.linGgolgedrive = linGgolgedrive;
    this.teDrop = teDrop;
    this.teGoogle = teGoogle;
    this.textView78 = textView78;
    this.textView79 = textView79;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseBackupdriveLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root-level layout params are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseBackupdriveLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is always inflated detached and attached manually afterwards.
    // attachToParent true therefore requires a non-null parent, which is dereferenced by addView.
    View root = inflater.inflate(R.layout.activity_choose_backupdrive_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseBackupdriveLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for which id gets reported. For example, if te_drop and textView79 are
    // both missing, the break happens at R.id.te_drop, and the later lookups never run.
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

      // Reached only when all ten lookups succeed. The RelativeLayout cast fails with a
      // ClassCastException if the layout's root is some other type.
      return new ActivityChooseBackupdriveLargeBinding((RelativeLayout) rootView, imageView24,
          imageView25, l1, l2, linDropbox, linGgolgedrive, teDrop, teGoogle, textView78, textView79);
    }
    // The id left by the break is turned into a readable resource name so the exception identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
