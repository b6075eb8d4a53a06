/*
 * Binds the item_bill_today_child layout, giving typed access to twelve children of its
 * LinearLayout root: five ImageViews, four TextViews, a LinearLayout, a RelativeLayout and one
 * plain View. The inflate methods build the layout and pass its root to bind. bind searches for
 * each child by ID in a fixed order and throws with the name of the first one not found; otherwise
 * it casts the root and constructs the binding. Because construction happens only after every
 * lookup succeeds, each public field is non-null and never changes.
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

public final class ItemBillTodayChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView accountTxt;

  @NonNull
  public final ImageView accountTypeImg;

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

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView71;

  private ItemBillTodayChildBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView accountTxt,
      @NonNull ImageView accountTypeImg, @NonNull ImageView cycleIv, @NonNull TextView dateTxt,
      @NonNull ImageView ivCheckNumber, @NonNull ImageView ivRemind, @NonNull LinearLayout li1,
      @NonNull View line, @NonNull ImageView noteIv, @NonNull TextView textView16,
      @NonNull TextView textView71) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.accountTxt = accountTxt;
    this.accountTypeImg = accountTypeImg;
    this.cycleIv = cycleIv;
    this.dateTxt = dateTxt;
    this.ivCheckNumber = ivCheckNumber;
    this.ivRemind = ivRemind;
    this.li1 = li1;
    this.line = line;
    this.noteIv = noteIv;
    this.textView16 = textView16;
    this.textView71 = textView71;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ItemBillTodayChildBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unparented; the caller must add it to a container, and the root's layout
    // attributes are not applied without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillTodayChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; attaching through addView keeps the return value
    // the layout root, and a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_bill_today_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillTodayChildBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Every step sets id before searching, so a break leaves id naming exactly the view that was
      // absent.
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
      // Typed locals such as this ImageView make a child with the right ID but a different class
      // throw ClassCastException here instead of breaking out.
      ImageView accountTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeImg == null) {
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

      id = R.id.li1;
      LinearLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.line;
      // line is declared as a plain View, so a view of any class with this ID is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.note_iv;
      ImageView noteIv = ViewBindings.findChildViewById(rootView, id);
      if (noteIv == null) {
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

      // The root cast is the last check: a root that is not a LinearLayout fails with
      // ClassCastException only after all twelve children are found.
      return new ItemBillTodayChildBinding((LinearLayout) rootView, RelativeLayout1, accountTxt,
          accountTypeImg, cycleIv, dateTxt, ivCheckNumber, ivRemind, li1, line, noteIv, textView16,
          textView71);
    }
    // getResourceName gives the package:type/entry form of the ID; for example, if every lookup up
    // to line passes and note_iv fails, the message ends in id/note_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
