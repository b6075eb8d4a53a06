/*
 * Binds the chart_liner_pop layout, a LinearLayout root holding two TextViews, teEx and teIn.
 * inflate creates the view tree and passes its root to bind. bind finds both text views or throws,
 * so holders of the binding never see a null field.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ChartLinerPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView teEx;

  @NonNull
  public final TextView teIn;

  private ChartLinerPopBinding(@NonNull LinearLayout rootView, @NonNull TextView teEx,
      @NonNull TextView teIn) {
    this.rootView = rootView;
    this.teEx = teEx;
    this.teIn = teIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartLinerPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartLinerPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chart_liner_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * te_ex is checked before te_in, so if both are missing the message names te_ex only. A view of
   * the wrong class for either id throws ClassCastException at the assignment instead.
   */
  @NonNull
  public static ChartLinerPopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.te_ex;
      TextView teEx = ViewBindings.findChildViewById(rootView, id);
      if (teEx == null) {
        break missingId;
      }

      id = R.id.te_in;
      TextView teIn = ViewBindings.findChildViewById(rootView, id);
      if (teIn == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new ChartLinerPopBinding((LinearLayout) rootView, teEx, teIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
