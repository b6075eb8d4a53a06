/*
 * Inflates the bill_item_child_month_lagre layout, or wraps a view already inflated from it, and
 * exposes its root RelativeLayout and thirteen descendant views as final fields. It holds the
 * twelve views of the month child item plus a view called horizontal. Both inflate overloads
 * finish in bind. bind looks up each id in declaration order and stops at the first one missing.
 * Because the fields are final and set only in the private constructor, a binding always holds a
 * complete set of views.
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

public final class BillItemChildMonthLagreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final View horizontal;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivCycle;

  @NonNull
  public final ImageView ivNote;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final View lineC;

  @NonNull
  public final View lineD;

  @NonNull
  public final RelativeLayout re6;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView71;

  /**
   * The constructor only receives references that bind has already checked. It stores them without
   * further checks, and their order must match the argument order in bind's return.
   */
  private BillItemChildMonthLagreBinding(@NonNull RelativeLayout rootView,
      @NonNull View centerLine, @NonNull View horizontal, @NonNull ImageView imageView2,
      @NonNull ImageView ivCycle, @NonNull ImageView ivNote, @NonNull ImageView ivRemind,
      @NonNull View lineC, @NonNull View lineD, @NonNull RelativeLayout re6,
      @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16,
      @NonNull TextView textView71) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.horizontal = horizontal;
    this.imageView2 = imageView2;
    this.ivCycle = ivCycle;
    this.ivNote = ivNote;
    this.ivRemind = ivRemind;
    this.lineC = lineC;
    this.lineD = lineD;
    this.re6 = re6;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView71 = textView71;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillItemChildMonthLagreBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and no attachment. The root keeps no parent-derived layout params
    // and must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillItemChildMonthLagreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attaching is done by the addView below. attachToParent
    // set to true therefore only works with a non-null parent. The parent still determines the
    // LayoutParams type given to the root.
    View root = inflater.inflate(R.layout.bill_item_child_month_lagre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillItemChildMonthLagreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so when a search returns null and breaks out, the exception code
    // below still knows which view failed.
    missingId: {
      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      // horizontal is checked second. A layout that lacks both horizontal and a later view such as
      // iv_remind reports horizontal.
      id = R.id.horizontal;
      View horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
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

      // iv_remind, line_c, line_d and textView71 are also required here, as in the month child
      // layout, so all thirteen ids must be present.
      id = R.id.iv_remind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.line_c;
      View lineC = ViewBindings.findChildViewById(rootView, id);
      if (lineC == null) {
        break missingId;
      }

      id = R.id.line_d;
      View lineD = ViewBindings.findChildViewById(rootView, id);
      if (lineD == null) {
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

      id = R.id.textView71;
      TextView textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Another root type ends in a
      // ClassCastException, not the missing-id exception.
      return new BillItemChildMonthLagreBinding((RelativeLayout) rootView, centerLine, horizontal,
          imageView2, ivCycle, ivNote, ivRemind, lineC, lineD, re6, textView14, textView15,
          textView16, textView71);
    }
    // Only a break reaches this line. The id is converted to its package:type/entry resource name
    // so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
