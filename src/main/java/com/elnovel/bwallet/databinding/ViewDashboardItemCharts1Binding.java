/*
 * Binds the view_dashboard_item_charts1 layout, rooted at a ConstraintLayout, to a holder of ten
 * child views: two LinearLayouts, a Guideline, a ListView, two RelativeLayouts and four TextViews.
 * Callers create it through inflate, which inflates the layout and delegates to bind, or call bind
 * on an existing tree. bind looks the children up one at a time and returns only when all ten are
 * found; otherwise it throws, naming the first absent id. The fields are final and public, so
 * callers read the views directly, and the same view objects stay bound for the holder's lifetime.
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

public final class ViewDashboardItemCharts1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to R.id.PieChartLayout, so the field keeps that id's leading capital, unlike
   * categoryTypeLinear, which holds the view with id category_type_linear.
   */
  @NonNull
  public final LinearLayout PieChartLayout;

  @NonNull
  public final LinearLayout categoryTypeLinear;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout reEx;

  @NonNull
  public final TextView teExpense;

  @NonNull
  public final TextView teIncome;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView74;

  private ViewDashboardItemCharts1Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout PieChartLayout, @NonNull LinearLayout categoryTypeLinear,
      @NonNull Guideline guideline, @NonNull ListView mListView, @NonNull RelativeLayout noData,
      @NonNull RelativeLayout reEx, @NonNull TextView teExpense, @NonNull TextView teIncome,
      @NonNull TextView textView22, @NonNull TextView textView74) {
    this.rootView = rootView;
    this.PieChartLayout = PieChartLayout;
    this.categoryTypeLinear = categoryTypeLinear;
    this.guideline = guideline;
    this.mListView = mListView;
    this.noData = noData;
    this.reEx = reEx;
    this.teExpense = teExpense;
    this.teIncome = teIncome;
    this.textView22 = textView22;
    this.textView74 = textView74;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardItemCharts1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardItemCharts1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching separately still applies parent's layout parameters to
    // root, while the inflater returns root rather than parent. When attachToParent is true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.view_dashboard_item_charts1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardItemCharts1Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // id is reassigned before each lookup. So when a later view such as te_income is missing, the
    // break leaves id holding R.id.te_income and the message reports that name, not an earlier
    // one.
    missingId: {
      id = R.id.PieChartLayout;
      LinearLayout PieChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (PieChartLayout == null) {
        break missingId;
      }

      id = R.id.category_type_linear;
      LinearLayout categoryTypeLinear = ViewBindings.findChildViewById(rootView, id);
      if (categoryTypeLinear == null) {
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

      id = R.id.re_ex;
      RelativeLayout reEx = ViewBindings.findChildViewById(rootView, id);
      if (reEx == null) {
        break missingId;
      }

      id = R.id.te_expense;
      TextView teExpense = ViewBindings.findChildViewById(rootView, id);
      if (teExpense == null) {
        break missingId;
      }

      id = R.id.te_income;
      TextView teIncome = ViewBindings.findChildViewById(rootView, id);
      if (teIncome == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView74;
      TextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) {
        break missingId;
      }

      return new ViewDashboardItemCharts1Binding((ConstraintLayout) rootView, PieChartLayout,
          categoryTypeLinear, guideline, mListView, noData, reEx, teExpense, teIncome, textView22,
          textView74);
    }
    // getResourceName gives the full resource name of the id that failed, and that name is
    // appended to the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
