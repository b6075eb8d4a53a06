/*
 * Inflates the bill_item_child layout, or wraps a view already inflated from it, and exposes its
 * root RelativeLayout and eight descendant views as final fields. Both inflate overloads end in
 * bind. bind looks up each view by id in a fixed order. It either builds the binding from all of
 * them or throws an exception that names the first id it could not find. The private constructor
 * sets every field once, so a binding is only ever obtained through inflate or bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class BillItemChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final RelativeLayout re6;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  private BillItemChildBinding(@NonNull RelativeLayout rootView, @NonNull View centerLine,
      @NonNull ImageView imageView2, @NonNull ImageView ivCycle, @NonNull ImageView ivNote,
      @NonNull RelativeLayout re6, @NonNull TextView textView14, @NonNull TextView textView15,
      @NonNull TextView textView16) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.imageView2 = imageView2;
    this.ivCycle = ivCycle;
    this.ivNote = ivNote;
    this.re6 = re6;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, nothing is attached and the root's layout_ attributes have no parent type
   * to be resolved against.
   */
  @NonNull
  public static BillItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params of the parent's type. Attaching is
    // always done separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.bill_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillItemChildBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step assigns id before it searches, and a null result breaks out of this block.
    // Reaching the return therefore means all eight views were found.
    missingId: {
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_cycle;
      ImageView ivCycle = ViewBindings.findChildViewById(rootView, id);
      if (ivCycle == null) {
        break missingId;
      }

      id = R.id.iv_note;
      ImageView ivNote = ViewBindings.findChildViewById(rootView, id);
      if (ivNote == null) {
        break missingId;
      }

      id = R.id.re6;
      RelativeLayout re6 = ViewBindings.findChildViewById(rootView, id);
      if (re6 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type fails here
      // with a ClassCastException rather than the missing-id error.
      return new BillItemChildBinding((RelativeLayout) rootView, centerLine, imageView2, ivCycle,
          ivNote, re6, textView14, textView15, textView16);
    }
    // This is reached only after a break. The check order decides which id is reported. For
    // example, if both iv_cycle and iv_note are absent, the message names iv_cycle because it is
    // tested first. getResourceName returns the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
