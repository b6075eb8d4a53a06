/*
 * Binds the activity_create_new_payee_large layout under a RelativeLayout root. Its views are a
 * TabLayout, a CustomViewPager, an EditText, and a TextView named line7. Both inflate overloads
 * lead to bind. bind checks the four ids in a fixed order and either builds the object with every
 * field non-null, or throws, naming the first id it could not find.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public final class ActivityCreateNewPayeeLargeBinding implements ViewBinding {
  /**
   * The same instance comes back from getRoot; bind's cast fixes it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout budgetsTabBottomContainer;

  @NonNull
  public final CustomViewPager budgetsVpContainer;

  @NonNull
  public final EditText editText2;

  /**
   * Typed as TextView, so a view with this id that is not a TextView fails when the lookup result
   * is assigned.
   */
  @NonNull
  public final TextView line7;

  /**
   * Only bind reaches this, once all four views have been found.
   */
  private ActivityCreateNewPayeeLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull TabLayout budgetsTabBottomContainer, @NonNull CustomViewPager budgetsVpContainer,
      @NonNull EditText editText2, @NonNull TextView line7) {
    this.rootView = rootView;
    this.budgetsTabBottomContainer = budgetsTabBottomContainer;
    this.budgetsVpContainer = budgetsVpContainer;
    this.editText2 = editText2;
    this.line7 = line7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateNewPayeeLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attachment is done here with addView, not by the inflater, so a null parent with
   * attachToParent true fails on that call; a bind failure afterwards leaves the root attached.
   */
  @NonNull
  public static ActivityCreateNewPayeeLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_new_payee_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateNewPayeeLargeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The id assigned just before each lookup is what remains after a break, so the error names
    // the first missing view in this order.
    missingId: {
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

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.line7;
      TextView line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      // ClassCastException is thrown here if the root given to bind is not a RelativeLayout.
      return new ActivityCreateNewPayeeLargeBinding((RelativeLayout) rootView,
          budgetsTabBottomContainer, budgetsVpContainer, editText2, line7);
    }
    // Resolves the id to its full name; a missing editText2, for example, gives a message ending
    // in "id/editText2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
