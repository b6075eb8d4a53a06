/*
 * Inflates or wraps the widget_budget_item layout and exposes its images, progress bars, text
 * views and containers as final fields. bind resolves every field by ID beneath a LinearLayout
 * root in a fixed order. It stops at the first absent view and throws a NullPointerException that
 * names it; only when all are found does the private constructor run. getRoot returns the root
 * passed to bind, and no field refers to it.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class WidgetBudgetItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout, and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout li;

  @NonNull
  public final TextView line;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final ProgressBar progressBar2;

  @NonNull
  public final ProgressBar progressBar3;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView64;

  @NonNull
  public final TextView textView65;

  /**
   * All thirteen arguments are stored as given. bind has already checked the twelve child views
   * for null, so no checks are repeated here.
   */
  private WidgetBudgetItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageView5, @NonNull LinearLayout li, @NonNull TextView line,
      @NonNull ProgressBar progressBar1, @NonNull ProgressBar progressBar2,
      @NonNull ProgressBar progressBar3, @NonNull RelativeLayout relativeLayout2,
      @NonNull TextView textView14, @NonNull TextView textView18, @NonNull TextView textView64,
      @NonNull TextView textView65) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageView5 = imageView5;
    this.li = li;
    this.line = line;
    this.progressBar1 = progressBar1;
    this.progressBar2 = progressBar2;
    this.progressBar3 = progressBar3;
    this.relativeLayout2 = relativeLayout2;
    this.textView14 = textView14;
    this.textView18 = textView18;
    this.textView64 = textView64;
    this.textView65 = textView65;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBudgetItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container; the caller must supply
    // them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBudgetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the root that bind expects. Attaching is then
    // done explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_budget_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBudgetItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming that view and leaves
    // the rest unchecked.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.li;
      LinearLayout li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The three progress bars are looked up one by one. If progressBar2 is absent, progressBar3
      // and the views after it are never searched.
      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar2 == null) {
        break missingId;
      }

      id = R.id.progressBar3;
      ProgressBar progressBar3 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar3 == null) {
        break missingId;
      }

      id = R.id.relativeLayout2;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView64;
      TextView textView64 = ViewBindings.findChildViewById(rootView, id);
      if (textView64 == null) {
        break missingId;
      }

      id = R.id.textView65;
      TextView textView65 = ViewBindings.findChildViewById(rootView, id);
      if (textView65 == null) {
        break missingId;
      }

      // The final cast fails with ClassCastException if the root is a ViewGroup other than
      // LinearLayout, since such a root can pass every lookup.
      return new WidgetBudgetItemBinding((LinearLayout) rootView, imageView2, imageView5, li, line,
          progressBar1, progressBar2, progressBar3, relativeLayout2, textView14, textView18,
          textView64, textView65);
    }
    // For example, a missing textView64 after ten successful lookups leaves id at R.id.textView64.
    // The message then gives its full resource name instead of the integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
