/*
 * Binds the view_dashboard_item_charts2_oriatattion layout to a holder with the same root type and
 * the same five fields as ViewDashboardItemCharts2Binding, but inflates this resource instead of
 * view_dashboard_item_charts2. This layout must therefore define LineChartLayout, guideline,
 * mListView, no_data and textView22 with the types used here, or bind fails. Callers use inflate,
 * which delegates to bind, or call bind directly; either way, a returned holder has all five views
 * set.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ViewDashboardItemCharts2OriatattionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LineChartLayout;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView textView22;

  private ViewDashboardItemCharts2OriatattionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LineChartLayout, @NonNull Guideline guideline,
      @NonNull ListView mListView, @NonNull RelativeLayout noData, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.LineChartLayout = LineChartLayout;
    this.guideline = guideline;
    this.mListView = mListView;
    this.noData = noData;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardItemCharts2OriatattionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardItemCharts2OriatattionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root for bind. parent, which
    // may be null, is only consulted for layout parameters, and it must be non-null when
    // attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.view_dashboard_item_charts2_oriatattion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardItemCharts2OriatattionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each id is assigned before its lookup so that the throw after the block can name the view
    // that was null. Lookups stop at the first failure.
    missingId: {
      id = R.id.LineChartLayout;
      LinearLayout LineChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (LineChartLayout == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // The cast is unchecked, so a root other than a ConstraintLayout throws ClassCastException.
      return new ViewDashboardItemCharts2OriatattionBinding((ConstraintLayout) rootView,
          LineChartLayout, guideline, mListView, noData, textView22);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
