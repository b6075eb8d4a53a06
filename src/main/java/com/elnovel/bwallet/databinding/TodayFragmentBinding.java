/*
 * Binds the today_fragment layout, whose root is a RelativeLayout, to five typed child views: two
 * layouts, an ImageView, a RecyclerView and a TextView. inflate builds the tree from the layout
 * resource and hands its root to bind. bind resolves each child by id in a fixed order and keeps
 * the references in final fields. A screen can then reach its views through this holder instead of
 * searching the tree again, and getRoot returns the top view to display.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class TodayFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ImageView noDateIv;

  @NonNull
  public final RecyclerView recyleview;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final RelativeLayout textView34;

  private TodayFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout noData,
      @NonNull ImageView noDateIv, @NonNull RecyclerView recyleview, @NonNull TextView textView22,
      @NonNull RelativeLayout textView34) {
    this.rootView = rootView;
    this.noData = noData;
    this.noDateIv = noDateIv;
    this.recyleview = recyleview;
    this.textView22 = textView22;
    this.textView34 = textView34;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching manually, not through the inflater, keeps root as the layout's top view rather
    // than the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.today_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in the order no_data, no_date_iv, recyleview, textView22, textView34, and the
    // first miss stops the scan. For example, if the first three exist but textView22 does not, id
    // equals R.id.textView22 when the break fires, and the message ends with that entry's resource
    // name, such as "<package>:id/textView22".
    missingId: {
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

      id = R.id.recyleview;
      RecyclerView recyleview = ViewBindings.findChildViewById(rootView, id);
      if (recyleview == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView34;
      RelativeLayout textView34 = ViewBindings.findChildViewById(rootView, id);
      if (textView34 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the root to be a
      // RelativeLayout.
      return new TodayFragmentBinding((RelativeLayout) rootView, noData, noDateIv, recyleview,
          textView22, textView34);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
