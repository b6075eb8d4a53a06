/*
 * Connects the views of the dashboard_fragment layout to typed, final fields, so callers reach
 * them without their own findViewById calls. Callers either use one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or call bind directly on a view that already
 * holds that layout. bind looks up each child view by id in a fixed order. It stops at the first
 * one that is absent and throws with that id's resource name. Otherwise it hands every found view
 * to the private constructor. The resulting instance keeps the root ConstraintLayout for getRoot
 * and exposes each child as a public field that bind has confirmed is present.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.large.dashboard.WrapContentHeightViewPager;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.utils.PageNumberPoint;
import com.elnovel.bwallet.view.LoadMoreListView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DashboardFragmentBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns. bind casts the view it is given to ConstraintLayout, so
   * a layout whose root has another class fails in bind with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final, is assigned once by the constructor, and holds a view that bind
   * has already found, so readers need no null checks.
   */
  @NonNull
  public final TextView accountTextView22;

  @NonNull
  public final TextView billTextView22;

  @NonNull
  public final TextView budgetTextView22;

  @NonNull
  public final TextView calTextDate;

  /**
   * The centerLine fields and line1 are typed only as View, so only the base View API is reachable
   * through them.
   */
  @NonNull
  public final View centerLine1;

  @NonNull
  public final View centerLine2;

  @NonNull
  public final View centerLine3;

  @NonNull
  public final View centerLine4;

  @NonNull
  public final TextView chartTitle;

  /**
   * Typed as the app's LoadMoreListView, so its own members are reachable without a cast. The
   * listview field further down is a plain ListView.
   */
  @NonNull
  public final LoadMoreListView expListview;

  @NonNull
  public final TextView expense;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final TextView income;

  @NonNull
  public final ImageView ivAllAccount;

  @NonNull
  public final ImageView ivAllBill;

  @NonNull
  public final ImageView ivAllBudget;

  @NonNull
  public final ImageView ivAllChart;

  @NonNull
  public final ConstraintLayout leftAccount;

  @NonNull
  public final ConstraintLayout leftBill;

  @NonNull
  public final ConstraintLayout leftBudget;

  @NonNull
  public final ConstraintLayout leftChart;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final View line1;

  /**
   * A FrameLayout exposed like the other views. The binding itself never adds anything to it.
   */
  @NonNull
  public final FrameLayout listFragment;

  @NonNull
  public final ListView listview;

  /**
   * Declared as WrapContentHeightViewPager, while viewPager at the end is a ViewPager2. The two
   * are separate views found under separate ids.
   */
  @NonNull
  public final WrapContentHeightViewPager mMonthPager;

  @NonNull
  public final LinearLayout mainRight;

  @NonNull
  public final PageNumberPoint myPoint;

  @NonNull
  public final TemplateView myTemplate;

  /**
   * The three no*Data fields are plain LinearLayouts. The binding only exposes them and never
   * changes their visibility or content.
   */
  @NonNull
  public final LinearLayout noAccountData;

  @NonNull
  public final LinearLayout noBillData;

  @NonNull
  public final LinearLayout noBudgetData;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout reAccountTitle;

  /**
   * Unlike the RelativeLayout fields around it, reBill is a TextView.
   */
  @NonNull
  public final TextView reBill;

  @NonNull
  public final RelativeLayout reBillTitle;

  @NonNull
  public final RelativeLayout reBudgetTitle;

  @NonNull
  public final RelativeLayout reCategroyTitle;

  /**
   * A RecyclerView here, whereas the field of the same name in DialogAccountChooseTypeBinding is a
   * ListView.
   */
  @NonNull
  public final RecyclerView recyclerView1;

  /**
   * Typed as AppCompatTextView, so only text-view methods are available through it.
   */
  @NonNull
  public final AppCompatTextView spinnerRight;

  @NonNull
  public final TextView teAccount;

  @NonNull
  public final TextView teBudget;

  @NonNull
  public final TextView teToday;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances exist only through bind and the inflate overloads that call it.
   * Parameters follow the same order as the fields.
   */
  private DashboardFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountTextView22, @NonNull TextView billTextView22,
      @NonNull TextView budgetTextView22, @NonNull TextView calTextDate,
      @NonNull View centerLine1, @NonNull View centerLine2, @NonNull View centerLine3,
      @NonNull View centerLine4, @NonNull TextView chartTitle, @NonNull LoadMoreListView expListview,
      @NonNull TextView expense, @NonNull FloatingActionButton fab, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull ImageView imageView16, @NonNull TextView income,
      @NonNull ImageView ivAllAccount, @NonNull ImageView ivAllBill,
      @NonNull ImageView ivAllBudget, @NonNull ImageView ivAllChart,
      @NonNull ConstraintLayout leftAccount, @NonNull ConstraintLayout leftBill,
      @NonNull ConstraintLayout leftBudget, @NonNull ConstraintLayout leftChart,
      @NonNull LinearLayout lin1, @NonNull View line1, @NonNull FrameLayout listFragment,
      @NonNull ListView listview, @NonNull WrapContentHeightViewPager mMonthPager,
      @NonNull LinearLayout mainRight, @NonNull PageNumberPoint myPoint,
      @NonNull TemplateView myTemplate, @NonNull LinearLayout noAccountData,
      @NonNull LinearLayout noBillData, @NonNull LinearLayout noBudgetData,
      @NonNull RelativeLayout re1, @NonNull RelativeLayout re2,
      @NonNull RelativeLayout reAccountTitle, @NonNull TextView reBill,
      @NonNull RelativeLayout reBillTitle, @NonNull RelativeLayout reBudgetTitle,
      @NonNull RelativeLayout reCategroyTitle, @NonNull RecyclerView recyclerView1,
      @NonNull AppCompatTextView spinnerRight, @NonNull TextView teAccount,
      @NonNull TextView teBudget, @NonNull TextView teToday, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView textView50, @NonNull ViewPager2 viewPager) {
    // Each argument is stored as given with no checks, since bind passes only views it has already
    // found.
    this.rootView = rootView;
    this.accountTextView22 = accountTextView22;
    this.billTextView22 = billTextView22;
    this.budgetTextView22 = budgetTextView22;
    this.calTextDate = calTextDate;
    this.centerLine1 = centerLine1;
    this.centerLine2 = centerLine2;
    this.centerLine3 = centerLine3;
    this.centerLine4 = centerLine4;
    this.chartTitle = chartTitle;
    this.expListview = expListview;
    this.expense = expense;
    this.fab = fab;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.imageView16 = imageView16;
    this.income = income;
    this.ivAllAccount = ivAllAccount;
    this.ivAllBill = ivAllBill;
    this.ivAllBudget = ivAllBudget;
    this.ivAllChart = ivAllChart;
    this.leftAccount = leftAccount;
    this.leftBill = leftBill;
    this.leftBudget = leftBudget;
    this.leftChart = leftChart;
    this.lin1 = lin1;
    this.line1 = line1;
    this.listFragment = listFragment;
    this.listview = listview;
    this.mMonthPager = mMonthPager;
    this.mainRight = mainRight;
    this.myPoint = myPoint;
    this.myTemplate = myTemplate;
    this.noAccountData = noAccountData;
    this.noBillData = noBillData;
    this.noBudgetData = noBudgetData;
    this.re1 = re1;
    this.re2 = re2;
    this.reAccountTitle = reAccountTitle;
    this.reBill = reBill;
    this.reBillTitle = reBillTitle;
    this.reBudgetTitle = reBudgetTitle;
    this.reCategroyTitle = reCategroyTitle;
    this.recyclerView1 = recyclerView1;
    this.spinnerRight = spinnerRight;
    this.teAccount = teAccount;
    this.teBudget = teBudget;
    this.teToday = teToday;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView50 = textView50;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that bind received, narrowed from the View type that ViewBinding
   * declares to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no parent from which to build layout params, so the root's
   * own width and height attributes are not applied until something adds it to a parent.
   */
  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. It still returns the layout's own root rather than parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.dashboard_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly. The view is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the layout root, not parent, so every lookup runs against this layout's own
    // tree.
    return bind(root);
  }

  @NonNull
  public static DashboardFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block, keeping its id for the error message.
    int id;
    // id is set before each lookup, so after a break it still holds the id of the view that was
    // not found. The return at the end of the block means execution reaches the code after it only
    // through a break.
    missingId: {
      id = R.id.account_textView22;
      // findChildViewById is generic in its return type, so this assignment casts the result. A
      // view with this id but an incompatible class throws ClassCastException here instead of
      // reaching the null check.
      TextView accountTextView22 = ViewBindings.findChildViewById(rootView, id);
      if (accountTextView22 == null) {
        break missingId;
      }

      id = R.id.bill_textView22;
      TextView billTextView22 = ViewBindings.findChildViewById(rootView, id);
      if (billTextView22 == null) {
        break missingId;
      }

      id = R.id.budget_textView22;
      TextView budgetTextView22 = ViewBindings.findChildViewById(rootView, id);
      if (budgetTextView22 == null) {
        break missingId;
      }

      id = R.id.cal_text_date;
      TextView calTextDate = ViewBindings.findChildViewById(rootView, id);
      if (calTextDate == null) {
        break missingId;
      }

      id = R.id.centerLine1;
      View centerLine1 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine1 == null) {
        break missingId;
      }

      id = R.id.centerLine2;
      View centerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine2 == null) {
        break missingId;
      }

      id = R.id.centerLine3;
      View centerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine3 == null) {
        break missingId;
      }

      id = R.id.centerLine4;
      View centerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (centerLine4 == null) {
        break missingId;
      }

      id = R.id.chart_title;
      TextView chartTitle = ViewBindings.findChildViewById(rootView, id);
      if (chartTitle == null) {
        break missingId;
      }

      // Lookups run in field order. If both exp_listview and fab were absent, only exp_listview
      // would be reported, because the first break ends the search.
      id = R.id.exp_listview;
      LoadMoreListView expListview = ViewBindings.findChildViewById(rootView, id);
      if (expListview == null) {
        break missingId;
      }

      id = R.id.expense;
      TextView expense = ViewBindings.findChildViewById(rootView, id);
      if (expense == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.iv_all_account;
      ImageView ivAllAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivAllAccount == null) {
        break missingId;
      }

      id = R.id.iv_all_bill;
      ImageView ivAllBill = ViewBindings.findChildViewById(rootView, id);
      if (ivAllBill == null) {
        break missingId;
      }

      id = R.id.iv_all_budget;
      ImageView ivAllBudget = ViewBindings.findChildViewById(rootView, id);
      if (ivAllBudget == null) {
        break missingId;
      }

      id = R.id.iv_all_chart;
      ImageView ivAllChart = ViewBindings.findChildViewById(rootView, id);
      if (ivAllChart == null) {
        break missingId;
      }

      id = R.id.left_account;
      ConstraintLayout leftAccount = ViewBindings.findChildViewById(rootView, id);
      if (leftAccount == null) {
        break missingId;
      }

      id = R.id.left_bill;
      ConstraintLayout leftBill = ViewBindings.findChildViewById(rootView, id);
      if (leftBill == null) {
        break missingId;
      }

      id = R.id.left_budget;
      ConstraintLayout leftBudget = ViewBindings.findChildViewById(rootView, id);
      if (leftBudget == null) {
        break missingId;
      }

      id = R.id.left_chart;
      ConstraintLayout leftChart = ViewBindings.findChildViewById(rootView, id);
      if (leftChart == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.list_fragment;
      FrameLayout listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // The same pattern repeats for each remaining id: set id, look up, break on null. Adding a
      // view to the binding means adding a lookup here, a field, a constructor parameter and an
      // argument in the return below.
      id = R.id.mMonthPager;
      WrapContentHeightViewPager mMonthPager = ViewBindings.findChildViewById(rootView, id);
      if (mMonthPager == null) {
        break missingId;
      }

      id = R.id.main_right;
      LinearLayout mainRight = ViewBindings.findChildViewById(rootView, id);
      if (mainRight == null) {
        break missingId;
      }

      id = R.id.myPoint;
      PageNumberPoint myPoint = ViewBindings.findChildViewById(rootView, id);
      if (myPoint == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.no_account_data;
      LinearLayout noAccountData = ViewBindings.findChildViewById(rootView, id);
      if (noAccountData == null) {
        break missingId;
      }

      id = R.id.no_bill_data;
      LinearLayout noBillData = ViewBindings.findChildViewById(rootView, id);
      if (noBillData == null) {
        break missingId;
      }

      id = R.id.no_budget_data;
      LinearLayout noBudgetData = ViewBindings.findChildViewById(rootView, id);
      if (noBudgetData == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.re_account_title;
      RelativeLayout reAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (reAccountTitle == null) {
        break missingId;
      }

      id = R.id.re_bill;
      TextView reBill = ViewBindings.findChildViewById(rootView, id);
      if (reBill == null) {
        break missingId;
      }

      id = R.id.re_bill_title;
      RelativeLayout reBillTitle = ViewBindings.findChildViewById(rootView, id);
      if (reBillTitle == null) {
        break missingId;
      }

      id = R.id.re_budget_title;
      RelativeLayout reBudgetTitle = ViewBindings.findChildViewById(rootView, id);
      if (reBudgetTitle == null) {
        break missingId;
      }

      id = R.id.re_categroy_title;
      RelativeLayout reCategroyTitle = ViewBindings.findChildViewById(rootView, id);
      if (reCategroyTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView1;
      RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView1 == null) {
        break missingId;
      }

      id = R.id.spinner_right;
      AppCompatTextView spinnerRight = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRight == null) {
        break missingId;
      }

      id = R.id.te_account;
      TextView teAccount = ViewBindings.findChildViewById(rootView, id);
      if (teAccount == null) {
        break missingId;
      }

      id = R.id.te_budget;
      TextView teBudget = ViewBindings.findChildViewById(rootView, id);
      if (teBudget == null) {
        break missingId;
      }

      id = R.id.te_today;
      TextView teToday = ViewBindings.findChildViewById(rootView, id);
      if (teToday == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      // view_pager is the last lookup, so reaching the return below means every earlier lookup
      // succeeded.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. A root of another class throws
      // ClassCastException here even though every child was found.
      return new DashboardFragmentBinding((ConstraintLayout) rootView, accountTextView22,
          billTextView22, budgetTextView22, calTextDate, centerLine1, centerLine2, centerLine3,
          centerLine4, chartTitle, expListview, expense, fab, guideline1, guideline2, imageView16,
          income, ivAllAccount, ivAllBill, ivAllBudget, ivAllChart, leftAccount, leftBill,
          leftBudget, leftChart, lin1, line1, listFragment, listview, mMonthPager, mainRight,
          myPoint, myTemplate, noAccountData, noBillData, noBudgetData, re1, re2, reAccountTitle,
          reBill, reBillTitle, reBudgetTitle, reCategroyTitle, recyclerView1, spinnerRight,
          teAccount, teBudget, teToday, textView12, textView13, textView50, viewPager);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, for example a
    // name ending in :id/fab when the fab lookup broke out. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate get either a complete
    // binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
