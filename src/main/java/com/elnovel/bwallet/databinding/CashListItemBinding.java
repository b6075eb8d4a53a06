/*
 * Wraps the cash_list_item layout, a LinearLayout row whose 13 child views, made up of texts,
 * images, layouts and one plain View, become public final fields. The inflate overloads create the
 * row and pass it to bind. bind looks up every child in a fixed order and builds the binding only
 * if all 13 are present; otherwise it throws, naming the first ID it could not find.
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

public final class CashListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the capital R of its ID, so it reads like the class name; code must refer to
   * it as a field, e.g. binding.RelativeLayout1.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView accountTxt;

  @NonNull
  public final ImageView accountTypeImg;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout line;

  /**
   * Typed as plain View, so any view class under mLineView is accepted by bind.
   */
  @NonNull
  public final View mLineView;

  @NonNull
  public final ImageView note;

  @NonNull
  public final TextView symbolTxt;

  @NonNull
  public final TextView typeTxt;

  /**
   * Reached only from bind once every lookup has succeeded, so each field points to a found view.
   */
  private CashListItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView accountTxt,
      @NonNull ImageView accountTypeImg, @NonNull TextView amountTxt, @NonNull TextView currencyTxt,
      @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView ivCheck,
      @NonNull LinearLayout line, @NonNull View mLineView, @NonNull ImageView note,
      @NonNull TextView symbolTxt, @NonNull TextView typeTxt) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.accountTxt = accountTxt;
    this.accountTypeImg = accountTypeImg;
    this.amountTxt = amountTxt;
    this.currencyTxt = currencyTxt;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.ivCheck = ivCheck;
    this.line = line;
    this.mLineView = mLineView;
    this.note = note;
    this.symbolTxt = symbolTxt;
    this.typeTxt = typeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the row gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build layout params; attachToRoot stays false so the returned root is
    // the row itself, which bind needs.
    View root = inflater.inflate(R.layout.cash_list_item, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each call repeats all 13 lookups and returns a new binding, even for a root that was bound
   * before. Keeping one binding per row view avoids searching again when the row is reused.
   */
  @NonNull
  public static CashListItemBinding bind(@NonNull View rootView) {
    // Leaving the block early means a required view is missing; id holds its resource ID.
    int id;
    missingId: {
      id = R.id.RelativeLayout1;
      // The variable's type decides the cast inside findChildViewById. A view of another class
      // under this ID throws ClassCastException here, not the missing-view error.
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

      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mLineView;
      View mLineView = ViewBindings.findChildViewById(rootView, id);
      if (mLineView == null) {
        break missingId;
      }

      id = R.id.note;
      ImageView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.symbol_txt;
      TextView symbolTxt = ViewBindings.findChildViewById(rootView, id);
      if (symbolTxt == null) {
        break missingId;
      }

      id = R.id.type_txt;
      TextView typeTxt = ViewBindings.findChildViewById(rootView, id);
      if (typeTxt == null) {
        break missingId;
      }

      // Reached only after all 13 lookups succeed. The root is then cast to LinearLayout, and any
      // other root class throws ClassCastException at this point.
      return new CashListItemBinding((LinearLayout) rootView, RelativeLayout1, accountTxt,
          accountTypeImg, amountTxt, currencyTxt, imageView5, imageView6, ivCheck, line, mLineView,
          note, symbolTxt, typeTxt);
    }
    // Because id is set before each lookup, the message names the first missing child, e.g. ending
    // in id/type_txt when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
