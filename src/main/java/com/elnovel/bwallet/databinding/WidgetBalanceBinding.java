/*
 * Inflates or wraps the widget_balance layout and resolves its child views into final fields, so
 * callers reach each view without repeated lookups. Either inflate overload ends in bind, which
 * looks up each required ID in turn and throws a NullPointerException naming the first ID it
 * cannot find. The root must be a LinearLayout. It is held privately for getRoot and also exposed
 * as quickActionLayout, so both refer to the same object. Instances are built only by bind, after
 * every lookup has succeeded.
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

public final class WidgetBalanceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout li;

  @NonNull
  public final LinearLayout quickActionLayout;

  @NonNull
  public final TextView teAccountName;

  @NonNull
  public final TextView teBalance;

  @NonNull
  public final TextView teDate;

  @NonNull
  public final TextView teEx;

  @NonNull
  public final TextView teExVal;

  @NonNull
  public final TextView teIn;

  @NonNull
  public final TextView teInVal;

  @NonNull
  public final RelativeLayout teLine;

  @NonNull
  public final RelativeLayout teLine1;

  /**
   * Private so that only bind can create an instance, and bind calls it only once all the child
   * views have been found non-null.
   */
  private WidgetBalanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull LinearLayout li, @NonNull LinearLayout quickActionLayout,
      @NonNull TextView teAccountName, @NonNull TextView teBalance, @NonNull TextView teDate,
      @NonNull TextView teEx, @NonNull TextView teExVal, @NonNull TextView teIn,
      @NonNull TextView teInVal, @NonNull RelativeLayout teLine, @NonNull RelativeLayout teLine1) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.li = li;
    this.quickActionLayout = quickActionLayout;
    this.teAccountName = teAccountName;
    this.teBalance = teBalance;
    this.teDate = teDate;
    this.teEx = teEx;
    this.teExVal = teExVal;
    this.teIn = teIn;
    this.teInVal = teInVal;
    this.teLine = teLine;
    this.teLine1 = teLine1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params are built for it, but attaches by hand. With
    // attachToRoot true, LayoutInflater returns the parent rather than the inflated root, and bind
    // would be handed the wrong view. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.widget_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.li;
      LinearLayout li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as quickActionLayout, so this cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout quickActionLayout = (LinearLayout) rootView;

      id = R.id.te_account_name;
      TextView teAccountName = ViewBindings.findChildViewById(rootView, id);
      if (teAccountName == null) {
        break missingId;
      }

      id = R.id.te_balance;
      TextView teBalance = ViewBindings.findChildViewById(rootView, id);
      if (teBalance == null) {
        break missingId;
      }

      id = R.id.te_date;
      TextView teDate = ViewBindings.findChildViewById(rootView, id);
      if (teDate == null) {
        break missingId;
      }

      id = R.id.te_ex;
      TextView teEx = ViewBindings.findChildViewById(rootView, id);
      if (teEx == null) {
        break missingId;
      }

      id = R.id.te_ex_val;
      TextView teExVal = ViewBindings.findChildViewById(rootView, id);
      if (teExVal == null) {
        break missingId;
      }

      id = R.id.te_in;
      TextView teIn = ViewBindings.findChildViewById(rootView, id);
      if (teIn == null) {
        break missingId;
      }

      id = R.id.te_in_val;
      TextView teInVal = ViewBindings.findChildViewById(rootView, id);
      if (teInVal == null) {
        break missingId;
      }

      id = R.id.te_line;
      RelativeLayout teLine = ViewBindings.findChildViewById(rootView, id);
      if (teLine == null) {
        break missingId;
      }

      id = R.id.te_line1;
      RelativeLayout teLine1 = ViewBindings.findChildViewById(rootView, id);
      if (teLine1 == null) {
        break missingId;
      }

      return new WidgetBalanceBinding((LinearLayout) rootView, ivAdd, li, quickActionLayout,
          teAccountName, teBalance, teDate, teEx, teExVal, teIn, teInVal, teLine, teLine1);
    }
    // Turns the numeric ID into its full resource name. For example, if the search for te_date
    // fails, the message ends with the name of te_date rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
