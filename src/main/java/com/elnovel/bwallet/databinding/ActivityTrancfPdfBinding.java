/*
 * Holds typed references to a layout whose root is a LinearLayout and to twenty-two required child
 * views, including a Toolbar and an AppBarLayout alongside the text, image and row views. Both
 * inflate overloads inflate that layout and pass its root to bind, which looks up each child by
 * resource id and only then calls the private constructor. A missing id stops construction with a
 * NullPointerException that names the resource, so a constructed instance never has a null field.
 * Nothing changes after construction.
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

/**
 * Follows the same pattern as ActivityTranPdfLargeBinding but uses a different layout and root
 * type, so a field name shared with that class points to a view in a different tree.
 */
public final class ActivityTrancfPdfBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the incoming view to LinearLayout before it is stored
   * here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled by bind with the view found under the matching id, typed as the
   * class requested there.
   */
  @NonNull
  public final ImageView export;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RelativeLayout liEnd;

  @NonNull
  public final RelativeLayout liStart;

  @NonNull
  public final View lin5;

  @NonNull
  public final View lin6;

  @NonNull
  public final View lin7;

  @NonNull
  public final View lin8;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout reGroup;

  @NonNull
  public final RelativeLayout reOrder;

  @NonNull
  public final TextView teEnd;

  @NonNull
  public final TextView teGroup;

  @NonNull
  public final TextView teOrder;

  @NonNull
  public final TextView teStart;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView title;

  /**
   * The local assignment in bind throws ClassCastException if the view under this id is not this
   * appcompat Toolbar class.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the AppBarLayout found under the toolbar1 id, not a Toolbar.
   */
  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Called only from bind after all lookups have succeeded; it stores each reference without
   * further checks.
   */
  private ActivityTrancfPdfBinding(@NonNull LinearLayout rootView, @NonNull ImageView export,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull RelativeLayout liEnd, @NonNull RelativeLayout liStart,
      @NonNull View lin5, @NonNull View lin6, @NonNull View lin7, @NonNull View lin8,
      @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout reGroup,
      @NonNull RelativeLayout reOrder, @NonNull TextView teEnd, @NonNull TextView teGroup,
      @NonNull TextView teOrder, @NonNull TextView teStart, @NonNull TextView textView1,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.export = export;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.liEnd = liEnd;
    this.liStart = liStart;
    this.lin5 = lin5;
    this.lin6 = lin6;
    this.lin7 = lin7;
    this.lin8 = lin8;
    this.linearLayout1 = linearLayout1;
    this.reGroup = reGroup;
    this.reOrder = reOrder;
    this.teEnd = teEnd;
    this.teGroup = teGroup;
    this.teOrder = teOrder;
    this.teStart = teStart;
    this.textView1 = textView1;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  /**
   * Returns the stored LinearLayout root; every call returns the same object.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, layout params declared on the root are not applied and nothing is
   * attached.
   */
  @NonNull
  public static ActivityTrancfPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent makes addView throw a NullPointerException.
   */
  @NonNull
  public static ActivityTrancfPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; with true, LayoutInflater
    // would return parent, and bind would search it and fail the LinearLayout cast or the lookups.
    View root = inflater.inflate(R.layout.activity_trancf_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every listed id; otherwise construction fails
   * with a ClassCastException or with the NullPointerException below.
   */
  @NonNull
  public static ActivityTrancfPdfBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the block name the exact resource that
      // failed. Only the first absent id in this order is reported, e.g. export before title when
      // both are missing.
      id = R.id.export;
      ImageView export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.li_end;
      RelativeLayout liEnd = ViewBindings.findChildViewById(rootView, id);
      if (liEnd == null) {
        break missingId;
      }

      id = R.id.li_start;
      RelativeLayout liStart = ViewBindings.findChildViewById(rootView, id);
      if (liStart == null) {
        break missingId;
      }

      id = R.id.lin5;
      View lin5 = ViewBindings.findChildViewById(rootView, id);
      if (lin5 == null) {
        break missingId;
      }

      id = R.id.lin6;
      View lin6 = ViewBindings.findChildViewById(rootView, id);
      if (lin6 == null) {
        break missingId;
      }

      id = R.id.lin7;
      View lin7 = ViewBindings.findChildViewById(rootView, id);
      if (lin7 == null) {
        break missingId;
      }

      id = R.id.lin8;
      View lin8 = ViewBindings.findChildViewById(rootView, id);
      if (lin8 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.re_group;
      RelativeLayout reGroup = ViewBindings.findChildViewById(rootView, id);
      if (reGroup == null) {
        break missingId;
      }

      id = R.id.re_order;
      RelativeLayout reOrder = ViewBindings.findChildViewById(rootView, id);
      if (reOrder == null) {
        break missingId;
      }

      id = R.id.te_end;
      TextView teEnd = ViewBindings.findChildViewById(rootView, id);
      if (teEnd == null) {
        break missingId;
      }

      id = R.id.te_group;
      TextView teGroup = ViewBindings.findChildViewById(rootView, id);
      if (teGroup == null) {
        break missingId;
      }

      id = R.id.te_order;
      TextView teOrder = ViewBindings.findChildViewById(rootView, id);
      if (teOrder == null) {
        break missingId;
      }

      id = R.id.te_start;
      TextView teStart = ViewBindings.findChildViewById(rootView, id);
      if (teStart == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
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

      // Reached only when all twenty-two lookups found a view; the root is cast here, after the
      // child checks.
      return new ActivityTrancfPdfBinding((LinearLayout) rootView, export, imageView6, imageView7,
          imageView8, imageView9, liEnd, liStart, lin5, lin6, lin7, lin8, linearLayout1, reGroup,
          reOrder, teEnd, teGroup, teOrder, teStart, textView1, title, toolbar, toolbar1);
    }
    // Reached only through a break; the numeric id is turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
