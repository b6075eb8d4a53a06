/*
 * Inflates or wraps the widget_bill layout and holds its image views, list and title as final
 * fields. The inflate overloads lead to bind, which resolves the required IDs in order and throws
 * a NullPointerException naming the first one that is absent. quickActionLayout is the
 * LinearLayout root itself rather than a looked-up child.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class WidgetBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBill;

  @NonNull
  public final ListView listBill;

  @NonNull
  public final LinearLayout quickActionLayout;

  @NonNull
  public final TextView teWidgetTitle;

  private WidgetBillBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBill, @NonNull ListView listBill,
      @NonNull LinearLayout quickActionLayout, @NonNull TextView teWidgetTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBill = ivBill;
    this.listBill = listBill;
    this.quickActionLayout = quickActionLayout;
    this.teWidgetTitle = teWidgetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the inflated root, not parent, reaches bind.
    // Passing true for attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBillBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_bill;
      ImageView ivBill = ViewBindings.findChildViewById(rootView, id);
      if (ivBill == null) {
        break missingId;
      }

      id = R.id.list_bill;
      // Only the ListView itself is resolved here; this class sets no adapter on it.
      ListView listBill = ViewBindings.findChildViewById(rootView, id);
      if (listBill == null) {
        break missingId;
      }

      // Cast rather than looked up, so a root that is not a LinearLayout fails here with
      // ClassCastException, after the first three lookups have succeeded.
      LinearLayout quickActionLayout = (LinearLayout) rootView;

      id = R.id.te_widget_title;
      TextView teWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (teWidgetTitle == null) {
        break missingId;
      }

      return new WidgetBillBinding((LinearLayout) rootView, ivAdd, ivBill, listBill,
          quickActionLayout, teWidgetTitle);
    }
    // Reached only through a break, where id still holds the ID of the failed lookup. For example,
    // id is te_widget_title when the title is absent, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
