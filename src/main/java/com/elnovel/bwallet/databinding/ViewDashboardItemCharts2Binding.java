/*
 * Binds the view_dashboard_item_charts2 layout, rooted at a ConstraintLayout, to a holder of five
 * child views: LineChartLayout, guideline, mListView, noData and textView22. The inflate overloads
 * inflate the layout and pass its root to bind, and bind also accepts a tree inflated elsewhere.
 * bind either fills all five fields or throws, naming the first id it could not find, so a
 * returned holder has no null fields.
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

public final class ViewDashboardItemCharts2Binding implements ViewBinding {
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

  private ViewDashboardItemCharts2Binding(@NonNull ConstraintLayout rootView,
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
  public static ViewDashboardItemCharts2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardItemCharts2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater, so parent, which may be null, supplies only
    // layout parameters. addView then attaches root when asked, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_dashboard_item_charts2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardItemCharts2Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the return and reaches the throw with id still set
    // to the last id tried. If no_data is absent, for example, LineChartLayout, guideline and
    // mListView have already been found and the message names no_data.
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

      return new ViewDashboardItemCharts2Binding((ConstraintLayout) rootView, LineChartLayout,
          guideline, mListView, noData, textView22);
    }
    // Reached only through break missingId, never after all five views have been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
