/*
 * Binds the activity_chart_category_list layout to typed fields. inflate turns the layout into a
 * view tree and hands it to bind, which looks up eight child views by id in a fixed order. It
 * builds an instance only when every one of them is found. The RelativeLayout root, a
 * TemplateView, a ListView, three TextViews and two plain View fields are then held as final
 * references, set once by the private constructor. Instances come only from bind, directly or
 * through inflate, because the constructor is private.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;

@SuppressWarnings("all")
public final class ActivityChartCategoryListBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as RelativeLayout rather than
   * as View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final View line;

  @NonNull
  public final ListView mExpandableListView;

  @NonNull
  public final View mLineView;

  @NonNull
  public final TemplateView myTemplate;

  private ActivityChartCategoryListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView amountTxt,
      @NonNull TextView categoryTxt, @NonNull TextView currencyTxt, @NonNull View line,
      @NonNull ListView mExpandableListView, @NonNull View mLineView,
      @NonNull TemplateView myTemplate) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.amountTxt = amountTxt;
    this.categoryTxt = categoryTxt;
    this.currencyTxt = currencyTxt;
    this.line = line;
    this.mExpandableListView = mExpandableListView;
    this.mLineView = mLineView;
    this.myTemplate = myTemplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChartCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the layout's root element are not applied, and the
    // view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChartCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's own root and not the
    // parent. parent is needed only to derive layout params and, when attachToParent is set, to
    // receive the view.
    View root = inflater.inflate(R.layout.activity_chart_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChartCategoryListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order the fields are declared and stop at the first null. A layout
    // lacking both amount_txt and line therefore reports only amount_txt, since its check comes
    // first.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.category_txt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mExpandableListView;
      ListView mExpandableListView = ViewBindings.findChildViewById(rootView, id);
      if (mExpandableListView == null) {
        break missingId;
      }

      id = R.id.mLineView;
      View mLineView = ViewBindings.findChildViewById(rootView, id);
      if (mLineView == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. The cast happens only after all eight views are found,
      // so a missing-id error takes precedence over a ClassCastException.
      return new ActivityChartCategoryListBinding((RelativeLayout) rootView, RelativeLayout1,
          amountTxt, categoryTxt, currencyTxt, line, mExpandableListView, mLineView, myTemplate);
    }
    // getResourceName turns the numeric id left by the break into its package-qualified name, so
    // the exception names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
