/*
 * Gives typed access to eighteen child views of R.layout.view_item_charts1, whose root is a
 * LinearLayout. Views are looked up by id in bind, which is the only caller of the private
 * constructor and is also where both inflate overloads end. bind checks each view for null in a
 * fixed order. At the first absent view it stops and throws a NullPointerException naming that id,
 * so a returned binding never holds a null field. To add or remove a view, the field, the
 * constructor parameter, the lookup and the constructor call in bind must all change together and
 * stay in the same order.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ViewItemCharts1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout PieChartLayout;

  @NonNull
  public final LinearLayout PieChartLayout1;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final RelativeLayout noData;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout reEx;

  @NonNull
  public final RelativeLayout reIn;

  @NonNull
  public final ScrollView s1;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView73;

  @NonNull
  public final TextView textView74;

  @NonNull
  public final TextView textView75;

  @NonNull
  public final TextView textView76;

  /**
   * Parameters are stored as given without checks, because bind has already rejected every null;
   * the argument order here must match the call in bind exactly, since many parameters share a
   * type and a swap would still compile.
   */
  private ViewItemCharts1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout PieChartLayout, @NonNull LinearLayout PieChartLayout1,
      @NonNull TextView line, @NonNull LinearLayout line2, @NonNull ListView mListView,
      @NonNull RelativeLayout noData, @NonNull RelativeLayout re2, @NonNull RelativeLayout reEx,
      @NonNull RelativeLayout reIn, @NonNull ScrollView s1, @NonNull TextView textView10,
      @NonNull TextView textView11, @NonNull TextView textView22, @NonNull TextView textView3,
      @NonNull TextView textView73, @NonNull TextView textView74, @NonNull TextView textView75,
      @NonNull TextView textView76) {
    this.rootView = rootView;
    this.PieChartLayout = PieChartLayout;
    this.PieChartLayout1 = PieChartLayout1;
    this.line = line;
    this.line2 = line2;
    this.mListView = mListView;
    this.noData = noData;
    this.re2 = re2;
    this.reEx = reEx;
    this.reIn = reIn;
    this.s1 = s1;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView22 = textView22;
    this.textView3 = textView3;
    this.textView73 = textView73;
    this.textView74 = textView74;
    this.textView75 = textView75;
    this.textView76 = textView76;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false; the caller gets a detached LinearLayout
   * root and must add it to a container.
   */
  @NonNull
  public static ViewItemCharts1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCharts1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is wanted, because with true the
    // inflater would return parent, and bind would then search the wrong view and cast it to
    // LinearLayout.
    View root = inflater.inflate(R.layout.view_item_charts1, parent, false);
    // With attachToParent true the caller must supply a non-null parent; otherwise addView
    // dereferences null before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCharts1Binding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id and breaks out of this block when the view is
    // absent, so the code after the block reports exactly the first missing view. Later ids are
    // never checked. For example, if both re_in and textView75 are absent, only re_in is named.
    missingId: {
      id = R.id.PieChartLayout;
      LinearLayout PieChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (PieChartLayout == null) {
        break missingId;
      }

      id = R.id.PieChartLayout1;
      LinearLayout PieChartLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (PieChartLayout1 == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      // The XML id is no_data while the field is noData; the lookup must use R.id.no_data, and
      // re_ex and re_in below follow the same pattern.
      id = R.id.no_data;
      RelativeLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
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

      // A ScrollView can hold only one direct child, but the lookup is not affected by that: it
      // searches the whole tree under rootView, so views nested inside this ScrollView are still
      // found.
      id = R.id.s1;
      ScrollView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView73;
      TextView textView73 = ViewBindings.findChildViewById(rootView, id);
      if (textView73 == null) {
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

      id = R.id.textView76;
      TextView textView76 = ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) {
        break missingId;
      }

      // Runs only after all eighteen lookups succeeded; the cast requires the layout's root to be
      // a LinearLayout and throws a ClassCastException otherwise.
      return new ViewItemCharts1Binding((LinearLayout) rootView, PieChartLayout, PieChartLayout1,
          line, line2, mListView, noData, re2, reEx, reIn, s1, textView10, textView11, textView22,
          textView3, textView73, textView74, textView75, textView76);
    }
    // Converts the failing int id into its resource name (package:type/entry) so the message
    // identifies the view. An id missing from the layout therefore surfaces as a
    // NullPointerException at bind time instead of a null field later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
