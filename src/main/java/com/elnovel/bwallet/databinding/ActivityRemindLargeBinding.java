/*
 * Gives typed access to the views of the activity_remind_large layout. inflate loads the layout
 * and hands its root to bind, which looks up thirteen children by ID and stores them with the root
 * in a binding that never changes. Unlike ActivityRemindBinding, it neither requires nor exposes
 * save, title, toolbar or toolbar1. A child that is not found ends binding with a
 * NullPointerException carrying its resource name, and a root that is not a RelativeLayout fails
 * the cast at the end of bind.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

/**
 * Every public field is final and assigned once in the constructor, so a binding always refers to
 * the same views.
 */
public final class ActivityRemindLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  /**
   * The view found under R.id.switch3 must be a SwitchCompat; any other class fails the assignment
   * in bind with ClassCastException.
   */
  @NonNull
  public final SwitchCompat switch3;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  /**
   * Reachable only from bind, after each argument has passed its null check.
   */
  private ActivityRemindLargeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull View line, @NonNull RelativeLayout r1,
      @NonNull RelativeLayout r2, @NonNull RelativeLayout r3, @NonNull SwitchCompat switch3,
      @NonNull TextView textView100, @NonNull TextView textView95, @NonNull TextView textView96,
      @NonNull TextView textView97, @NonNull TextView textView98, @NonNull TextView textView99) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.line = line;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.switch3 = switch3;
    this.textView100 = textView100;
    this.textView95 = textView95;
    this.textView96 = textView96;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.textView99 = textView99;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root itself, which is what bind needs.
    // The root is added to parent by hand below when requested.
    View root = inflater.inflate(R.layout.activity_remind_large, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindLargeBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each break jumps to the error path with id still holding the failing ID. Checks run in field
    // order, so only the first absent view is reported, for example R.id.line when both images
    // exist but line does not.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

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

      id = R.id.r3;
      RelativeLayout r3 = ViewBindings.findChildViewById(rootView, id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.switch3;
      SwitchCompat switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = ViewBindings.findChildViewById(rootView, id);
      if (textView97 == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = ViewBindings.findChildViewById(rootView, id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = ViewBindings.findChildViewById(rootView, id);
      if (textView99 == null) {
        break missingId;
      }

      // Runs only when all thirteen lookups have returned views.
      return new ActivityRemindLargeBinding((RelativeLayout) rootView, iv1, iv2, line, r1, r2, r3,
          switch3, textView100, textView95, textView96, textView97, textView98, textView99);
    }
    // getResourceName gives the full name, such as com.elnovel.bwallet:id/switch3, used in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
