/*
 * Binds the activity_widget_quick_add_setting layout, whose RelativeLayout root holds three
 * checkboxes and three text views, to final fields. inflate passes the new root to bind, which
 * looks up the six ids in order and builds the instance only if all are present.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ActivityWidgetQuickAddSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbBill;

  @NonNull
  public final CheckBox cbBudget;

  @NonNull
  public final CheckBox cbTran;

  @NonNull
  public final TextView teCancel;

  @NonNull
  public final TextView teDone;

  @NonNull
  public final TextView textView85;

  /**
   * Private; bind is the only caller and passes only views it has already found.
   */
  private ActivityWidgetQuickAddSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbBill, @NonNull CheckBox cbBudget, @NonNull CheckBox cbTran,
      @NonNull TextView teCancel, @NonNull TextView teDone, @NonNull TextView textView85) {
    this.rootView = rootView;
    this.cbBill = cbBill;
    this.cbBudget = cbBudget;
    this.cbTran = cbTran;
    this.teCancel = teCancel;
    this.teDone = teDone;
    this.textView85 = textView85;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWidgetQuickAddSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWidgetQuickAddSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching is done by addView,
    // so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.activity_widget_quick_add_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWidgetQuickAddSettingBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The first absent view in the order cb_bill, cb_budget, cb_tran, te_cancel, te_done,
      // textView85 ends the block, and the later ids are not checked.
      id = R.id.cb_bill;
      CheckBox cbBill = ViewBindings.findChildViewById(rootView, id);
      if (cbBill == null) {
        break missingId;
      }

      id = R.id.cb_budget;
      CheckBox cbBudget = ViewBindings.findChildViewById(rootView, id);
      if (cbBudget == null) {
        break missingId;
      }

      id = R.id.cb_tran;
      CheckBox cbTran = ViewBindings.findChildViewById(rootView, id);
      if (cbTran == null) {
        break missingId;
      }

      id = R.id.te_cancel;
      TextView teCancel = ViewBindings.findChildViewById(rootView, id);
      if (teCancel == null) {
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

      // The root is cast to RelativeLayout without a check, so a different root type fails here
      // with ClassCastException.
      return new ActivityWidgetQuickAddSettingBinding((RelativeLayout) rootView, cbBill, cbBudget,
          cbTran, teCancel, teDone, textView85);
    }
    // Converts the id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
