/*
 * Binds the views of the activity_widget_balance_setting layout: a checkbox, two image views, two
 * spinners and five text views, all under a RelativeLayout root. inflate builds the tree and hands
 * its root to bind, which resolves the ten ids in order. bind either returns a binding holding
 * final references to them or throws naming the first id it could not find. Nothing else is
 * stored, and no listeners or values are set on the views.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ActivityWidgetBalanceSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbUnclear;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  /**
   * The spinners come back as bare views; the binding sets no adapter or selection on them.
   */
  @NonNull
  public final Spinner spAccount;

  @NonNull
  public final Spinner spDate;

  @NonNull
  public final TextView teAccount;

  @NonNull
  public final TextView teCancel;

  @NonNull
  public final TextView teDate;

  @NonNull
  public final TextView teDone;

  @NonNull
  public final TextView textView85;

  /**
   * Private; only bind constructs it, after every lookup has succeeded.
   */
  private ActivityWidgetBalanceSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbUnclear, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull Spinner spAccount, @NonNull Spinner spDate, @NonNull TextView teAccount,
      @NonNull TextView teCancel, @NonNull TextView teDate, @NonNull TextView teDone,
      @NonNull TextView textView85) {
    this.rootView = rootView;
    this.cbUnclear = cbUnclear;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.spAccount = spAccount;
    this.spDate = spDate;
    this.teAccount = teAccount;
    this.teCancel = teCancel;
    this.teDate = teDate;
    this.teDone = teDone;
    this.textView85 = textView85;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetBalanceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root's layout_ attributes have no
    // container to produce params for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetBalanceSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded, so the inflater always returns the layout's root. Adding
    // it to parent happens separately, which keeps bind's argument the layout root either way.
    View root = inflater.inflate(R.layout.activity_widget_balance_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetBalanceSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first null. If both sp_account and
      // te_done are absent, only sp_account is reported.
      id = R.id.cb_unclear;
      CheckBox cbUnclear = ViewBindings.findChildViewById(rootView, id);
      if (cbUnclear == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.sp_account;
      Spinner spAccount = ViewBindings.findChildViewById(rootView, id);
      if (spAccount == null) {
        break missingId;
      }

      id = R.id.sp_date;
      Spinner spDate = ViewBindings.findChildViewById(rootView, id);
      if (spDate == null) {
        break missingId;
      }

      id = R.id.te_account;
      TextView teAccount = ViewBindings.findChildViewById(rootView, id);
      if (teAccount == null) {
        break missingId;
      }

      id = R.id.te_cancel;
      TextView teCancel = ViewBindings.findChildViewById(rootView, id);
      if (teCancel == null) {
        break missingId;
      }

      id = R.id.te_date;
      TextView teDate = ViewBindings.findChildViewById(rootView, id);
      if (teDate == null) {
        break missingId;
      }

      id = R.id.te_done;
      TextView teDone = ViewBindings.findChildViewById(rootView, id);
      if (teDone == null) {
        break missingId;
      }

      id = R.id.textView85;
      TextView textView85 = ViewBindings.findChildViewById(rootView, id);
      if (textView85 == null) {
        break missingId;
      }

      // The unchecked cast requires the layout's root to be a RelativeLayout. Any other root type
      // throws ClassCastException here, even after all children were found.
      return new ActivityWidgetBalanceSettingBinding((RelativeLayout) rootView, cbUnclear,
          imageView1, imageView2, spAccount, spDate, teAccount, teCancel, teDate, teDone,
          textView85);
    }
    // Only reached through a break, so id is always the absent view's; its resource name makes the
    // error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
