/*
 * Binds the view_dashboard_item_charts1_oriatation layout, rooted at a ConstraintLayout, to a
 * holder of sixteen child views. It shares PieChartLayout, mListView, noData, reEx, teExpense,
 * teIncome, textView22 and textView74 with ViewDashboardItemCharts1Binding. It lacks that class's
 * categoryTypeLinear and guideline, and adds PieChartLayoutIn, constraintLayout1, exLine,
 * guideline1, inLine, line, reIn and textView75, so code that handles both bindings cannot rely on
 * the fields one of them lacks. As in the other bindings, inflate delegates to bind, which returns
 * only when all sixteen lookups succeed and otherwise throws with the first missing id's name.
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

public final class ViewDashboardItemCharts1OriatationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout PieChartLayout;

  @NonNull
  public final LinearLayout PieChartLayoutIn;

  /**
   * A nested ConstraintLayout found below the root; it is a separate view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout1;

  @NonNull
  public final View exLine;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final View inLine;

  @NonNull
  public final View line;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout reEx;

  @NonNull
  public final RelativeLayout reIn;

  @NonNull
  public final TextView teExpense;

  @NonNull
  public final TextView teIncome;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView75;

  /**
   * Private, so instances come only from bind, after all sixteen views are found. The argument
   * order must match the field list, because several parameters share a type and swapping two of
   * them would not be caught by type checking.
   */
  private ViewDashboardItemCharts1OriatationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout PieChartLayout, @NonNull LinearLayout PieChartLayoutIn,
      @NonNull ConstraintLayout constraintLayout1, @NonNull View exLine,
      @NonNull Guideline guideline1, @NonNull View inLine, @NonNull View line,
      @NonNull ListView mListView, @NonNull RelativeLayout noData, @NonNull RelativeLayout reEx,
      @NonNull RelativeLayout reIn, @NonNull TextView teExpense, @NonNull TextView teIncome,
      @NonNull TextView textView22, @NonNull TextView textView74, @NonNull TextView textView75) {
    this.rootView = rootView;
    this.PieChartLayout = PieChartLayout;
    this.PieChartLayoutIn = PieChartLayoutIn;
    this.constraintLayout1 = constraintLayout1;
    this.exLine = exLine;
    this.guideline1 = guideline1;
    this.inLine = inLine;
    this.line = line;
    this.mListView = mListView;
    this.noData = noData;
    this.reEx = reEx;
    this.reIn = reIn;
    this.teExpense = teExpense;
    this.teIncome = teIncome;
    this.textView22 = textView22;
    this.textView74 = textView74;
    this.textView75 = textView75;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardItemCharts1OriatationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardItemCharts1OriatationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so parent only supplies layout parameters and root, not
    // parent, is returned. Attaching happens through addView, which needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_dashboard_item_charts1_oriatation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardItemCharts1OriatationBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Lookups run in field order and stop at the first null. If ex_line and in_line were both
    // missing, id would hold R.id.ex_line at the break, and only that name would appear in the
    // exception.
    missingId: {
      id = R.id.PieChartLayout;
      LinearLayout PieChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (PieChartLayout == null) {
        break missingId;
      }

      // The view with id PieChartLayout_in is held in the field PieChartLayoutIn. The layout must
      // use this exact id, or the lookup returns null and bind throws.
      id = R.id.PieChartLayout_in;
      LinearLayout PieChartLayoutIn = ViewBindings.findChildViewById(rootView, id);
      if (PieChartLayoutIn == null) {
        break missingId;
      }

      id = R.id.constraintLayout1;
      ConstraintLayout constraintLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout1 == null) {
        break missingId;
      }

      id = R.id.ex_line;
      View exLine = ViewBindings.findChildViewById(rootView, id);
      if (exLine == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.in_line;
      View inLine = ViewBindings.findChildViewById(rootView, id);
      if (inLine == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.re_in;
      RelativeLayout reIn = ViewBindings.findChildViewById(rootView, id);
      if (reIn == null) {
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

      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) {
        break missingId;
      }

      // The unchecked cast to ConstraintLayout throws ClassCastException if bind is given a tree
      // with another root type, and this happens only after every lookup has passed.
      return new ViewDashboardItemCharts1OriatationBinding((ConstraintLayout) rootView,
          PieChartLayout, PieChartLayoutIn, constraintLayout1, exLine, guideline1, inLine, line,
          mListView, noData, reEx, reIn, teExpense, teIncome, textView22, textView74, textView75);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
