/*
 * Inflates the bill_main_list layout, or wraps a view already inflated from it, and exposes its
 * LinearLayout root and twelve descendant views as final fields. These include text views, image
 * views, a nested RelativeLayout, a nested LinearLayout and a plain View. Both inflate overloads
 * pass the root to bind. bind resolves every view by id in a fixed order and throws on the first
 * id that is not found. A binding can only come from inflate or bind, and every field in it is
 * non-null.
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

public final class BillMainListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView accountTxt;

  @NonNull
  public final ImageView accountTypeImg;

  @NonNull
  public final TextView amounttextView;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final ImageView cycleIv;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ImageView ivCheckNumber;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final LinearLayout li1;

  @NonNull
  public final View line;

  @NonNull
  public final ImageView noteIv;

  /**
   * The constructor is private and only copies references. Its parameter order must match the
   * argument order in bind's return statement, because several parameters share a type and a swap
   * would not be caught at compile time.
   */
  private BillMainListBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView accountTxt,
      @NonNull ImageView accountTypeImg, @NonNull TextView amounttextView,
      @NonNull TextView currencyTxt, @NonNull ImageView cycleIv, @NonNull TextView dateTxt,
      @NonNull ImageView ivCheckNumber, @NonNull ImageView ivRemind, @NonNull LinearLayout li1,
      @NonNull View line, @NonNull ImageView noteIv) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.accountTxt = accountTxt;
    this.accountTypeImg = accountTypeImg;
    this.amounttextView = amounttextView;
    this.currencyTxt = currencyTxt;
    this.cycleIv = cycleIv;
    this.dateTxt = dateTxt;
    this.ivCheckNumber = ivCheckNumber;
    this.ivRemind = ivRemind;
    this.li1 = li1;
    this.line = line;
    this.noteIv = noteIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillMainListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no parent-derived layout params, and the caller must attach
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillMainListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, addView below does it, and it needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.bill_main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillMainListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each check stores the id before searching, so a break leaves id pointing at the view that
    // was not found. There are twelve checks in total.
    missingId: {
      // RelativeLayout1 keeps its capitalized id as the field name. It is checked first, so if it
      // is missing, no other view is looked up.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.account_txt;
      TextView accountTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.account_type_img;
      ImageView accountTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeImg == null) {
        break missingId;
      }

      id = R.id.amounttextView;
      TextView amounttextView = ViewBindings.findChildViewById(rootView, id);
      if (amounttextView == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.cycle_iv;
      ImageView cycleIv = ViewBindings.findChildViewById(rootView, id);
      if (cycleIv == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.iv_check_number;
      ImageView ivCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckNumber == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      // li1 is typed as a LinearLayout here, so the view with that id in the layout is expected to
      // be a LinearLayout.
      id = R.id.li1;
      LinearLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.note_iv;
      ImageView noteIv = ViewBindings.findChildViewById(rootView, id);
      if (noteIv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws a
      // ClassCastException instead of the missing-view exception.
      return new BillMainListBinding((LinearLayout) rootView, RelativeLayout1, accountTxt,
          accountTypeImg, amounttextView, currencyTxt, cycleIv, dateTxt, ivCheckNumber, ivRemind,
          li1, line, noteIv);
    }
    // This is reached only after a break. For example, if both iv_remind and note_iv are absent,
    // the message names iv_remind, because it is checked earlier. getResourceName supplies the
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
