/*
 * Binds the activity_recashlist layout under a LinearLayout root. It exposes a RelativeLayout,
 * three TextViews, a TabLayout, a CustomViewPager, a TemplateView, a Toolbar and an AppBarLayout.
 * inflate creates the layout and hands its root to bind, which resolves nine IDs in a fixed order
 * and throws NullPointerException naming the first one absent, so the private constructor only
 * ever receives a full set. Compared with ActivityRecashlistLargeBinding, this layout also
 * requires my_template, toolbar and toolbar1 and uses a LinearLayout root.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.view.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityRecashlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is named after its ID, RelativeLayout1, hence the capital first letter. It is a
   * child found by lookup, distinct from the LinearLayout root.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final CustomViewPager budgetsVpContainer;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final TextView currencyTxt;

  /**
   * TemplateView bound under ID my_template. bind requires it here, whereas
   * ActivityRecashlistLargeBinding's bind never looks it up.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private and called only by bind, which has already checked that each argument is non-null.
   */
  private ActivityRecashlistBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView amountTxt,
      @NonNull TabLayout budgetsTabBottomContainer, @NonNull CustomViewPager budgetsVpContainer,
      @NonNull TextView categoryTxt, @NonNull TextView currencyTxt,
      @NonNull TemplateView myTemplate, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.amountTxt = amountTxt;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
    this.categoryTxt = categoryTxt;
    this.currencyTxt = currencyTxt;
    this.myTemplate = myTemplate;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no LayoutParams from its parent until a caller
   * adds it to a container.
   */
  @NonNull
  public static ActivityRecashlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecashlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself. Attaching is done
    // separately with addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recashlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecashlistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes the ID to id before its lookup, so the exception after the block can name
    // the missing view. For example, if every view up to currency_txt is found but my_template is
    // not, id still holds my_template's ID when the break happens.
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

      id = R.id.budgets_tab_bottom_container;
      TabLayout budgetsTabBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetsTabBottomContainer == null) {
        break missingId;
      }

      id = R.id.budgets_vp_container;
      CustomViewPager budgetsVpContainer = ViewBindings.findChildViewById(rootView, id);
      if (budgetsVpContainer == null) {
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

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      AppBarLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // The root cast must match the LinearLayout root of activity_recashlist. Arguments follow
      // the constructor's order; amountTxt, categoryTxt and currencyTxt share a type, so swapping
      // them would still compile.
      return new ActivityRecashlistBinding((LinearLayout) rootView, RelativeLayout1, amountTxt,
          budgetsTabBottomContainer, budgetsVpContainer, categoryTxt, currencyTxt, myTemplate,
          toolbar, toolbar1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
