/*
 * Binds the view_tab_cashflow layout, whose root is a ConstraintLayout, to ten typed child views:
 * two LinearLayouts, a plain View, a ListView, a RelativeLayout and five TextViews. inflate
 * creates the tree from the layout and passes its root to bind. bind looks up each id in a fixed
 * order and stops at the first one that is absent, throwing NullPointerException with that id's
 * resource name. The root is cast to ConstraintLayout only after every lookup succeeds. The
 * private constructor assigns each final field once.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ViewTabCashflowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout LineChartLayout;

  @NonNull
  public final LinearLayout cashflowListviewTopLinar;

  /**
   * Typed only as View, so any widget carrying the guide_horizontal id passes the lookup.
   */
  @NonNull
  public final View guideHorizontal;

  /**
   * The lookup casts to ListView; a view of another class with this id would fail with
   * ClassCastException rather than NullPointerException.
   */
  @NonNull
  public final ListView mListView;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView textView22;

  private ViewTabCashflowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LineChartLayout, @NonNull LinearLayout cashflowListviewTopLinar,
      @NonNull View guideHorizontal, @NonNull ListView mListView, @NonNull RelativeLayout noData,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.LineChartLayout = LineChartLayout;
    this.cashflowListviewTopLinar = cashflowListviewTopLinar;
    this.guideHorizontal = guideHorizontal;
    this.mListView = mListView;
    this.noData = noData;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabCashflowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabCashflowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the inflated ConstraintLayout rather than the
    // parent. parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.view_tab_cashflow, parent, false);
    if (attachToParent) {
      // Valid only with a non-null parent; the one-argument overload never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabCashflowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.LineChartLayout;
      // Like every lookup below, this searches beneath rootView only and breaks out on null,
      // leaving id set to the id just tried.
      LinearLayout LineChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (LineChartLayout == null) {
        break missingId;
      }

      id = R.id.cashflow_listview_top_linar;
      LinearLayout cashflowListviewTopLinar = ViewBindings.findChildViewById(rootView, id);
      if (cashflowListviewTopLinar == null) {
        break missingId;
      }

      id = R.id.guide_horizontal;
      View guideHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (guideHorizontal == null) {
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

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // Reached only if all ten views were found. If text3 were missing, the lookups from
      // LineChartLayout through text2 succeed, id becomes R.id.text3, and the break skips both
      // text4 and textView22.
      return new ViewTabCashflowBinding((ConstraintLayout) rootView, LineChartLayout,
          cashflowListviewTopLinar, guideHorizontal, mListView, noData, text1, text2, text3, text4,
          textView22);
    }
    // Resolves the id of the failed lookup to its resource name, so the message points to the view
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
