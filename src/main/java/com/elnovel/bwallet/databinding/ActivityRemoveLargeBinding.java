/*
 * Gives typed access to the views of the activity_remove_large layout. inflate loads the layout
 * and passes its root to bind, which finds ten children by ID and casts the root to
 * ConstraintLayout. Compared with ActivityRemoveBinding, it does not look up save, title, toolbar
 * or toolbar1. A missing child stops binding with a NullPointerException naming that child.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

/**
 * All fields are final and set only through bind, so each one refers to a view that was found.
 */
public final class ActivityRemoveLargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  /**
   * Filled from R.id.re_update; reWatch below likewise comes from R.id.re_watch.
   */
  @NonNull
  public final RelativeLayout reUpdate;

  @NonNull
  public final RelativeLayout reWatch;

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

  /**
   * Only bind calls this, after each of the ten views has passed its null check.
   */
  private ActivityRemoveLargeBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout r1,
      @NonNull RelativeLayout r2, @NonNull RelativeLayout reUpdate, @NonNull RelativeLayout reWatch,
      @NonNull TextView textView102, @NonNull TextView textView103, @NonNull TextView textView104,
      @NonNull TextView textView105, @NonNull TextView textView107, @NonNull TextView textView108) {
    this.rootView = rootView;
    this.r1 = r1;
    this.r2 = r2;
    this.reUpdate = reUpdate;
    this.reWatch = reWatch;
    this.textView102 = textView102;
    this.textView103 = textView103;
    this.textView104 = textView104;
    this.textView105 = textView105;
    this.textView107 = textView107;
    this.textView108 = textView108;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemoveLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemoveLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is set to false so the returned view is the layout root; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.activity_remove_large, parent, false);
    // A non-null parent is required here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemoveLargeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // A failed check breaks with id still naming that lookup. If r1 through reWatch exist but
    // textView102 does not, the message reports textView102 and the remaining views are never
    // searched.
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

      // Runs only when every lookup returned a view; a root of another type fails the
      // ConstraintLayout cast.
      return new ActivityRemoveLargeBinding((ConstraintLayout) rootView, r1, r2, reUpdate, reWatch,
          textView102, textView103, textView104, textView105, textView107, textView108);
    }
    // Turns the failing ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
