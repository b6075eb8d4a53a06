/*
 * Binds the cashflow_fragment layout, a LinearLayout root with filter and tab rows, their labels,
 * a RecyclerView list, an empty-state block, a progress row and a TemplateView, into one object of
 * nineteen typed, non-null view fields. Both inflate overloads inflate the layout and hand the
 * root to bind, and bind can also be called directly on a tree inflated elsewhere. bind checks the
 * children one by one in declaration order and creates the binding only after every lookup
 * succeeds, so a caller never gets an object with a null field. If any lookup fails, it throws a
 * NullPointerException naming the first ID that was not found.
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
import com.elnovel.bwallet.nativetemplates.TemplateView;

public final class CashflowFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed through getRoot; the nineteen public fields are views
   * found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivNoDate;

  @NonNull
  public final LinearLayout liAll;

  @NonNull
  public final LinearLayout liExpense;

  @NonNull
  public final LinearLayout liFilter;

  @NonNull
  public final LinearLayout liIncome;

  @NonNull
  public final LinearLayout liProgressBar;

  @NonNull
  public final LinearLayout liTranfter;

  /**
   * Typed as the project's own TemplateView class, so the view at my_template in the layout must
   * be that class or a subclass.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RecyclerView recyleview;

  @NonNull
  public final RelativeLayout reyinying;

  @NonNull
  public final TextView teAll;

  @NonNull
  public final TextView teExpense;

  @NonNull
  public final TextView teFilter;

  @NonNull
  public final TextView teIncome;

  @NonNull
  public final TextView teTanfter;

  @NonNull
  public final TextView textView22;

  /**
   * Private so that only bind can create instances, and only after every argument has been checked
   * for null.
   */
  private CashflowFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFilter,
      @NonNull ImageView ivNoDate, @NonNull LinearLayout liAll, @NonNull LinearLayout liExpense,
      @NonNull LinearLayout liFilter, @NonNull LinearLayout liIncome,
      @NonNull LinearLayout liProgressBar, @NonNull LinearLayout liTranfter,
      @NonNull TemplateView myTemplate, @NonNull LinearLayout noData, @NonNull RelativeLayout re1,
      @NonNull RecyclerView recyleview, @NonNull RelativeLayout reyinying, @NonNull TextView teAll,
      @NonNull TextView teExpense, @NonNull TextView teFilter, @NonNull TextView teIncome,
      @NonNull TextView teTanfter, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.ivNoDate = ivNoDate;
    this.liAll = liAll;
    this.liExpense = liExpense;
    this.liFilter = liFilter;
    this.liIncome = liIncome;
    this.liProgressBar = liProgressBar;
    this.liTranfter = liTranfter;
    this.myTemplate = myTemplate;
    this.noData = noData;
    this.re1 = re1;
    this.recyleview = recyleview;
    this.reyinying = reyinying;
    this.teAll = teAll;
    this.teExpense = teExpense;
    this.teFilter = teFilter;
    this.teIncome = teIncome;
    this.teTanfter = teTanfter;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent or attaching; the returned root has no layout
   * parameters from a container.
   */
  @NonNull
  public static CashflowFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashflowFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater only uses parent for layout parameters; the
    // optional attach is done by addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.cashflow_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashflowFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    // Each lookup sets id before searching, so at every break id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.iv_filter;
      // findChildViewById is generic and takes its type from the variable, so a view of the wrong
      // class under this ID fails with ClassCastException on assignment rather than reaching the
      // null check.
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.iv_no_date;
      ImageView ivNoDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDate == null) {
        break missingId;
      }

      id = R.id.li_all;
      LinearLayout liAll = ViewBindings.findChildViewById(rootView, id);
      if (liAll == null) {
        break missingId;
      }

      id = R.id.li_expense;
      LinearLayout liExpense = ViewBindings.findChildViewById(rootView, id);
      if (liExpense == null) {
        break missingId;
      }

      id = R.id.li_filter;
      LinearLayout liFilter = ViewBindings.findChildViewById(rootView, id);
      if (liFilter == null) {
        break missingId;
      }

      id = R.id.li_income;
      LinearLayout liIncome = ViewBindings.findChildViewById(rootView, id);
      if (liIncome == null) {
        break missingId;
      }

      id = R.id.li_progressBar;
      LinearLayout liProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (liProgressBar == null) {
        break missingId;
      }

      id = R.id.li_tranfter;
      LinearLayout liTranfter = ViewBindings.findChildViewById(rootView, id);
      if (liTranfter == null) {
        break missingId;
      }

      // The same implicit cast applies to the project class TemplateView: a plain View or any
      // other class at my_template throws here.
      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.recyleview;
      // The list view is required like all the others; a layout without recyleview never yields a
      // binding, even if the rest is present.
      RecyclerView recyleview = ViewBindings.findChildViewById(rootView, id);
      if (recyleview == null) {
        break missingId;
      }

      id = R.id.reyinying;
      RelativeLayout reyinying = ViewBindings.findChildViewById(rootView, id);
      if (reyinying == null) {
        break missingId;
      }

      id = R.id.te_all;
      TextView teAll = ViewBindings.findChildViewById(rootView, id);
      if (teAll == null) {
        break missingId;
      }

      id = R.id.te_expense;
      TextView teExpense = ViewBindings.findChildViewById(rootView, id);
      if (teExpense == null) {
        break missingId;
      }

      id = R.id.te_filter;
      TextView teFilter = ViewBindings.findChildViewById(rootView, id);
      if (teFilter == null) {
        break missingId;
      }

      id = R.id.te_income;
      TextView teIncome = ViewBindings.findChildViewById(rootView, id);
      if (teIncome == null) {
        break missingId;
      }

      id = R.id.te_tanfter;
      TextView teTanfter = ViewBindings.findChildViewById(rootView, id);
      if (teTanfter == null) {
        break missingId;
      }

      // Last check; reaching the return below means all nineteen lookups produced non-null views.
      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; with seven LinearLayouts and six
      // TextViews among them, swapping two of the same type would still compile but would bind the
      // wrong views. The cast to LinearLayout throws ClassCastException if the root is of another
      // class.
      return new CashflowFragmentBinding((LinearLayout) rootView, ivFilter, ivNoDate, liAll,
          liExpense, liFilter, liIncome, liProgressBar, liTranfter, myTemplate, noData, re1,
          recyleview, reyinying, teAll, teExpense, teFilter, teIncome, teTanfter, textView22);
    }
    // Only reached by a break; for example, if everything up to li_income is found but
    // li_progressBar is absent, id is R.id.li_progressBar and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
