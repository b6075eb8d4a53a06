/*
 * Holds typed references to the views of the bill_main_list_lagre layout, so callers can reach
 * them without repeated id lookups. The inflate overloads create the view tree and pass its root
 * to bind. bind resolves thirteen child ids beneath that root in a fixed order. It either returns
 * a binding with every field filled or throws naming the first id it could not find. Instances
 * only hold references, never change after construction, and can only be obtained through bind,
 * directly or via inflate.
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

public final class BillMainListLagreBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind casts the view it receives to
   * LinearLayout, so a root of another type fails with ClassCastException.
   */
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

  /**
   * horizontal and line are held as plain View, so only View methods are available on them without
   * a further cast.
   */
  @NonNull
  public final View horizontal;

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
   * Private so that bind is the only caller, and bind checks each lookup before calling here,
   * which means no field of a built instance is ever null.
   */
  private BillMainListLagreBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView accountTxt,
      @NonNull ImageView accountTypeImg, @NonNull TextView amounttextView,
      @NonNull TextView currencyTxt, @NonNull ImageView cycleIv, @NonNull TextView dateTxt,
      @NonNull View horizontal, @NonNull ImageView ivCheckNumber, @NonNull ImageView ivRemind,
      @NonNull LinearLayout li1, @NonNull View line, @NonNull ImageView noteIv) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.accountTxt = accountTxt;
    this.accountTypeImg = accountTypeImg;
    this.amounttextView = amounttextView;
    this.currencyTxt = currencyTxt;
    this.cycleIv = cycleIv;
    this.dateTxt = dateTxt;
    this.horizontal = horizontal;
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
  public static BillMainListLagreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillMainListLagreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is what bind needs; the parent, if given, still supplies layout params.
    View root = inflater.inflate(R.layout.bill_main_list_lagre, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillMainListLagreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Any failed lookup breaks out of this block with id still holding the id that failed; the
    // block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      // The order of these lookups decides which id is reported: with cycle_iv and note_iv both
      // absent, the break at cycle_iv happens first and note_iv is never checked.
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

      id = R.id.horizontal;
      View horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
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

      // Reached only when all thirteen lookups succeed; the cast still requires the root itself to
      // be a LinearLayout.
      return new BillMainListLagreBinding((LinearLayout) rootView, RelativeLayout1, accountTxt,
          accountTypeImg, amounttextView, currencyTxt, cycleIv, dateTxt, horizontal, ivCheckNumber,
          ivRemind, li1, line, noteIv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
