/*
 * Maps R.layout.view_item_charts3, rooted in a LinearLayout, onto seven typed child-view fields.
 * Its three entry points form a single path: the one-argument inflate calls the three-argument
 * one, which inflates the layout, optionally attaches it, and calls bind. bind can also be called
 * on its own with a root that is already inflated. bind fills the fields in a fixed order and, at
 * the first id it cannot find, throws a NullPointerException naming that id. An instance therefore
 * exists only with all seven views present.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ViewItemCharts3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LineChartLayout;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final ScrollView s1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  /**
   * Parameters are assigned as received; null checks are not repeated here because bind, the only
   * caller, has already done them.
   */
  private ViewItemCharts3Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LineChartLayout, @NonNull LinearLayout line2,
      @NonNull ListView mListView, @NonNull ScrollView s1, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3) {
    this.rootView = rootView;
    this.LineChartLayout = LineChartLayout;
    this.line2 = line2;
    this.mListView = mListView;
    this.s1 = s1;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCharts3Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent, so the layout's params come only from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCharts3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the LinearLayout root that bind
    // expects; attaching is done below, only when requested.
    View root = inflater.inflate(R.layout.view_item_charts3, parent, false);
    // A true attachToParent with a null parent throws on addView, so callers that attach must pass
    // a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCharts3Binding bind(@NonNull View rootView) {
    int id;
    // The lookups stop at the first view that is absent and break here with id still set to that
    // view's id; views later in the order are not checked in that case.
    missingId: {
      id = R.id.LineChartLayout;
      LinearLayout LineChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (LineChartLayout == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.s1;
      ScrollView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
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

      // Reached only when every lookup succeeded; a root that is not a LinearLayout fails this
      // cast with a ClassCastException.
      return new ViewItemCharts3Binding((LinearLayout) rootView, LineChartLayout, line2, mListView,
          s1, text1, text2, text3);
    }
    // The numeric id is turned back into its package:type/entry name so the exception names the
    // view, e.g. one ending in id/line2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
