/*
 * Binds the views of the bill_month_fragment layout, including a nested WeekView1Binding for the
 * week_list child. Inflation goes through inflate, which passes the new tree to bind. bind looks
 * up nine ids beneath the root in a fixed order and either builds the binding or throws naming the
 * first missing one. The resulting object only holds references and does nothing beyond returning
 * its root.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.MyViewPager;

public final class BillMonthFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final LinearLayout heard;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as TextView here, unlike line in BillMainListLagreBinding, which is a plain View.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final ListView listview;

  /**
   * The view found under mPager must be a MyViewPager, or assigning the lookup result in bind
   * throws ClassCastException.
   */
  @NonNull
  public final MyViewPager mPager;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final TextView textView22;

  /**
   * Holds a binding object for the week_list subtree rather than the raw view found under that id.
   */
  @NonNull
  public final WeekView1Binding weekList;

  private BillMonthFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull LinearLayout heard,
      @NonNull ImageView imageView, @NonNull TextView line, @NonNull ListView listview,
      @NonNull MyViewPager mPager, @NonNull LinearLayout noData, @NonNull TextView textView22,
      @NonNull WeekView1Binding weekList) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.heard = heard;
    this.imageView = imageView;
    this.line = line;
    this.listview = listview;
    this.mPager = mPager;
    this.noData = noData;
    this.textView22 = textView22;
    this.weekList = weekList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillMonthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillMonthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately below so the
    // returned view is this layout's own root.
    View root = inflater.inflate(R.layout.bill_month_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillMonthFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.heard;
      LinearLayout heard = ViewBindings.findChildViewById(rootView, id);
      if (heard == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.mPager;
      MyViewPager mPager = ViewBindings.findChildViewById(rootView, id);
      if (mPager == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.week_list;
      // week_list is first found as a plain View, so its absence is reported by id like any other
      // lookup before it is wrapped.
      View weekList = ViewBindings.findChildViewById(rootView, id);
      if (weekList == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so WeekView1Binding.bind is always given a
      // non-null view.
      WeekView1Binding binding_weekList = WeekView1Binding.bind(weekList);

      // All nine lookups succeeded; the root must still be a LinearLayout or this cast throws.
      return new BillMonthFragmentBinding((LinearLayout) rootView, RelativeLayout1, heard,
          imageView, line, listview, mPager, noData, textView22, binding_weekList);
    }
    // If no_data and textView22 were both missing, id would hold no_data's id here, since no_data
    // is checked first and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
