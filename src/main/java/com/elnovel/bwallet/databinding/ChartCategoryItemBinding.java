/*
 * Gives typed access to the chart_category_item layout: a RelativeLayout root, three TextViews for
 * text fields, two plain Views, a LinearLayout and an inner RelativeLayout. inflate creates the
 * layout and hands the root to bind. bind resolves all eight children by id and either returns a
 * fully populated binding or throws, naming the first missing id.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ChartCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountTxt;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final View colorView;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final View mlineLabel;

  @NonNull
  public final LinearLayout per;

  @NonNull
  public final TextView percentTxt;

  @NonNull
  public final RelativeLayout reItem;

  /**
   * Reached only from bind after all eight lookups succeed, so none of the public fields can be
   * null.
   */
  private ChartCategoryItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountTxt,
      @NonNull TextView amountTxt, @NonNull View colorView, @NonNull TextView currencyTxt,
      @NonNull View mlineLabel, @NonNull LinearLayout per, @NonNull TextView percentTxt,
      @NonNull RelativeLayout reItem) {
    this.rootView = rootView;
    this.accountTxt = accountTxt;
    this.amountTxt = amountTxt;
    this.colorView = colorView;
    this.currencyTxt = currencyTxt;
    this.mlineLabel = mlineLabel;
    this.per = per;
    this.percentTxt = percentTxt;
    this.reItem = reItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's layout attributes are not applied until the caller adds it
   * to a container with its own params.
   */
  @NonNull
  public static ChartCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order: account_txt, amount_txt, color_view, currency_txt, mline_label,
   * per, percent_txt, re_item. If per and re_item are both absent, the exception names per,
   * because the search stops there.
   */
  @NonNull
  public static ChartCategoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.account_txt;
      TextView accountTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.color_view;
      // Declared as View, so whatever view class carries color_view is accepted without a cast
      // failure; mlineLabel below works the same way.
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.mline_label;
      View mlineLabel = ViewBindings.findChildViewById(rootView, id);
      if (mlineLabel == null) {
        break missingId;
      }

      id = R.id.per;
      LinearLayout per = ViewBindings.findChildViewById(rootView, id);
      if (per == null) {
        break missingId;
      }

      id = R.id.percent_txt;
      TextView percentTxt = ViewBindings.findChildViewById(rootView, id);
      if (percentTxt == null) {
        break missingId;
      }

      id = R.id.re_item;
      RelativeLayout reItem = ViewBindings.findChildViewById(rootView, id);
      if (reItem == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException after all
      // children were found.
      return new ChartCategoryItemBinding((RelativeLayout) rootView, accountTxt, amountTxt,
          colorView, currencyTxt, mlineLabel, per, percentTxt, reItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
