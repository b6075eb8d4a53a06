/*
 * Inflates or wraps the widget_budget layout and holds ivAdd, ivBudget, its list and its title as
 * final fields. Either inflate overload ends in bind, which resolves the required IDs in a fixed
 * order and throws a NullPointerException naming the first one that is absent. quickActionLayout
 * is not looked up: it is the LinearLayout root itself, the same object getRoot returns.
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

public final class WidgetBudgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivBudget;

  @NonNull
  public final ListView listBudget;

  @NonNull
  public final LinearLayout quickActionLayout;

  @NonNull
  public final TextView teWidgetTitle;

  private WidgetBudgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdd,
      @NonNull ImageView ivBudget, @NonNull ListView listBudget,
      @NonNull LinearLayout quickActionLayout, @NonNull TextView teWidgetTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivBudget = ivBudget;
    this.listBudget = listBudget;
    this.quickActionLayout = quickActionLayout;
    this.teWidgetTitle = teWidgetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root, not parent, must reach bind, so attaching is done with addView. A true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBudgetBinding bind(@NonNull View rootView) {
    // id is updated before each lookup and read only after a break, where it identifies the view
    // that returned null.
    int id;
    missingId: {
      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_budget;
      ImageView ivBudget = ViewBindings.findChildViewById(rootView, id);
      if (ivBudget == null) {
        break missingId;
      }

      id = R.id.list_budget;
      ListView listBudget = ViewBindings.findChildViewById(rootView, id);
      if (listBudget == null) {
        break missingId;
      }

      // A root of another ViewGroup type passes the first three lookups and throws
      // ClassCastException here.
      LinearLayout quickActionLayout = (LinearLayout) rootView;

      id = R.id.te_widget_title;
      TextView teWidgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (teWidgetTitle == null) {
        break missingId;
      }

      return new WidgetBudgetBinding((LinearLayout) rootView, ivAdd, ivBudget, listBudget,
          quickActionLayout, teWidgetTitle);
    }
    // For example, when list_budget is absent, the break leaves id at R.id.list_budget and
    // te_widget_title is never searched. The message carries the full resource name of
    // list_budget.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
