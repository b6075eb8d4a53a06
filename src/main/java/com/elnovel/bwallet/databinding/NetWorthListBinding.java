/*
 * Wraps the net_worth_list layout, a RelativeLayout root holding three text views and a plain
 * View, and hands them to callers as final fields. inflate always inflates detached, optionally
 * adds the result to parent, then delegates to bind. bind resolves each child ID in a fixed order
 * and stops at the first one that is absent.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class NetWorthListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView difference;

  @NonNull
  public final View line;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView newWorth;

  private NetWorthListBinding(@NonNull RelativeLayout rootView, @NonNull TextView difference,
      @NonNull View line, @NonNull TextView month, @NonNull TextView newWorth) {
    this.rootView = rootView;
    this.difference = difference;
    this.line = line;
    this.month = month;
    this.newWorth = newWorth;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetWorthListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not turned into LayoutParams at this
    // point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetWorthListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the call returns the layout's own root,
    // which bind needs; parent would be returned instead if attaching happened here.
    View root = inflater.inflate(R.layout.net_worth_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetWorthListBinding bind(@NonNull View rootView) {
    // Lookups run difference, line, month, new_worth. If line and month are both absent, the
    // message names line, because the block is left at the first null.
    int id;
    missingId: {
      id = R.id.difference;
      TextView difference = ViewBindings.findChildViewById(rootView, id);
      if (difference == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      id = R.id.new_worth;
      TextView newWorth = ViewBindings.findChildViewById(rootView, id);
      if (newWorth == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, so a wrong root type is reported only after all four
      // children were found.
      return new NetWorthListBinding((RelativeLayout) rootView, difference, line, month, newWorth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
