/*
 * Gives typed access to the budgets_fragment layout, whose root must be a RelativeLayout. Both
 * inflate methods end in bind, which looks up five child views in a fixed order and throws a
 * NullPointerException naming the first id it cannot find. Only when all are present does it build
 * the binding, so no field is ever null.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class BudgetsFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView listview;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ImageView noDateIv;

  @NonNull
  public final TextView textView22;

  /**
   * Despite its name, textView34 is a RelativeLayout, so it exposes layout methods and no text
   * methods.
   */
  @NonNull
  public final RelativeLayout textView34;

  private BudgetsFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ListView listview,
      @NonNull LinearLayout noData, @NonNull ImageView noDateIv, @NonNull TextView textView22,
      @NonNull RelativeLayout textView34) {
    this.rootView = rootView;
    this.listview = listview;
    this.noData = noData;
    this.noDateIv = noDateIv;
    this.textView22 = textView22;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BudgetsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BudgetsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.budgets_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BudgetsFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.no_date_iv;
      ImageView noDateIv = ViewBindings.findChildViewById(rootView, id);
      if (noDateIv == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView34;
      // The lookup is generic, so a view that is not a RelativeLayout under textView34 throws
      // ClassCastException here instead of reaching the error path.
      RelativeLayout textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new BudgetsFragmentBinding((RelativeLayout) rootView, listview, noData, noDateIv,
          textView22, textView34);
    }
    // Reports only the first absent id; for example, if no_date_iv were absent the message would
    // end with com.elnovel.bwallet:id/no_date_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
