/*
 * Binds a layout from R.layout.view_dashboard_item_charts3_oriatattion to typed fields, with the
 * same five ids, view types and lookup order as ViewDashboardItemCharts3Binding. The layout must
 * contain every one of those ids under a ConstraintLayout root, so code written against either
 * binding can use the same field names. Instances come only from bind, reached directly or through
 * the inflate overloads, and bind either returns a binding with all fields set or throws a
 * NullPointerException naming the missing id.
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

public final class ViewDashboardItemCharts3OriatattionBinding implements ViewBinding {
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

  private ViewDashboardItemCharts3OriatattionBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewDashboardItemCharts3OriatattionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload: the root is built with no parent and stays detached, so its layout
    // params come only from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardItemCharts3OriatattionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params can be built; because
    // attachToRoot is false, the returned view is the layout root itself, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.view_dashboard_item_charts3_oriatattion, parent, false);
    // A true flag with a null parent fails on the addView call; with a real parent, root is
    // appended as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardItemCharts3OriatattionBinding bind(@NonNull View rootView) {
    int id;
    // The block labeled missingId is exited early at the first null lookup; id then still holds
    // that lookup's id for the error message.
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

      // Reached only when all five lookups returned views; the root must actually be a
      // ConstraintLayout or this cast throws a ClassCastException.
      return new ViewDashboardItemCharts3OriatattionBinding((ConstraintLayout) rootView,
          LineChartLayout, guideline, mListView, noData, textView22);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message names
    // the view, e.g. one ending in id/textView22 when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
