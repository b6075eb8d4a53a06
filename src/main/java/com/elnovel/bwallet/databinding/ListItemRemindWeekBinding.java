/*
 * Binds list_item_remind_week, a LinearLayout root holding an image view, a RelativeLayout and a
 * text view with ids iv_sun, re and te_sun. The inflate overloads create the row and delegate to
 * bind. bind collects all three children before building the holder, so callers get either a
 * complete binding or an exception.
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

public final class ListItemRemindWeekBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSun;

  /**
   * re is a child RelativeLayout, distinct from the LinearLayout root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final TextView teSun;

  private ListItemRemindWeekBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSun,
      @NonNull RelativeLayout re, @NonNull TextView teSun) {
    this.rootView = rootView;
    this.ivSun = ivSun;
    this.re = re;
    this.teSun = teSun;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemRemindWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemRemindWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the row root. A true attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_remind_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemRemindWeekBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is then reported.
    int id;
    // If only te_sun is missing, iv_sun and re are found first. id is then R.id.te_sun at the
    // break, and the message names te_sun.
    missingId: {
      id = R.id.iv_sun;
      ImageView ivSun = ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      id = R.id.re;
      RelativeLayout re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.te_sun;
      TextView teSun = ViewBindings.findChildViewById(rootView, id);
      if (teSun == null) {
        break missingId;
      }

      return new ListItemRemindWeekBinding((LinearLayout) rootView, ivSun, re, teSun);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
