/*
 * Binds the R.layout.activity_creat_account_type_large layout to typed fields. Unlike the smaller
 * account-type binding, its root is a RelativeLayout and it holds eight views, without save,
 * title, toolbar or toolbar1. inflate creates the tree and hands the root to bind, which checks
 * each id in field order before building the immutable instance. A missing id ends bind with a
 * NullPointerException that names it.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.ClearEditText;

public final class ActivityCreatAccountTypeLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView accountImg;

  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final GridView gridView;

  /**
   * Held as a plain View, so the lookup accepts any widget type for this id, whereas the typed
   * fields fail with ClassCastException on a mismatch.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout reTypeicon;

  @NonNull
  public final RelativeLayout reTypename;

  @NonNull
  public final TextView teIcon;

  /**
   * Private so the eight views arrive only from bind, which has already confirmed each one is
   * present.
   */
  private ActivityCreatAccountTypeLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView accountImg, @NonNull ClearEditText editText, @NonNull GridView gridView,
      @NonNull View line, @NonNull View line1, @NonNull RelativeLayout reTypeicon,
      @NonNull RelativeLayout reTypename, @NonNull TextView teIcon) {
    this.rootView = rootView;
    this.accountImg = accountImg;
    this.editText = editText;
    this.gridView = gridView;
    this.line = line;
    this.line1 = line1;
    this.reTypeicon = reTypeicon;
    this.reTypename = reTypename;
    this.teIcon = teIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatAccountTypeLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatAccountTypeLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that its own root, not parent, is returned, then
    // attached by hand if requested; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_creat_account_type_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatAccountTypeLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any failed check breaks out of this block to the throw, carrying the id of the first view
    // not found. For instance, if line1 and teIcon are both absent, only line1 is reported.
    missingId: {
      id = R.id.account_img;
      ImageView accountImg = ViewBindings.findChildViewById(rootView, id);
      if (accountImg == null) {
        break missingId;
      }

      id = R.id.editText;
      ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.re_typeicon;
      RelativeLayout reTypeicon = ViewBindings.findChildViewById(rootView, id);
      if (reTypeicon == null) {
        break missingId;
      }

      id = R.id.re_typename;
      RelativeLayout reTypename = ViewBindings.findChildViewById(rootView, id);
      if (reTypename == null) {
        break missingId;
      }

      id = R.id.te_icon;
      TextView teIcon = ViewBindings.findChildViewById(rootView, id);
      if (teIcon == null) {
        break missingId;
      }

      // This cast is to RelativeLayout, matching the root type of this layout; a LinearLayout root
      // would throw ClassCastException here.
      return new ActivityCreatAccountTypeLargeBinding((RelativeLayout) rootView, accountImg,
          editText, gridView, line, line1, reTypeicon, reTypename, teIcon);
    }
    // The numeric id is turned into its full resource name, for example
    // "com.elnovel.bwallet:id/te_icon", so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
