/*
 * Binds the views of the bills_fragment_calendar_large layout, whose root is a ConstraintLayout
 * rather than the LinearLayout used by the other bindings here. inflate builds the tree and passes
 * its root to bind. bind looks up twelve ids beneath it in a fixed order and either returns a
 * binding holding all of them or throws naming the first one it could not find. Nothing in the
 * binding changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.large.dashboard.WrapContentHeightViewPager;

public final class BillsFragmentCalendarLargeBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout calenderHeard;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView line1;

  @NonNull
  public final ListView listview;

  /**
   * The view under mMonthPager must be a WrapContentHeightViewPager, or assigning the lookup
   * result in bind throws ClassCastException.
   */
  @NonNull
  public final WrapContentHeightViewPager mMonthPager;

  /**
   * Looked up by no_data_bill, not by the no_data id that the other fragment layouts use.
   */
  @NonNull
  public final LinearLayout noDataBill;

  @NonNull
  public final TextView teDate;

  @NonNull
  public final TextView teToday;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView68;

  /**
   * Private so that only bind builds instances, and it does so after checking every lookup, so no
   * field is null.
   */
  private BillsFragmentCalendarLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout calenderHeard, @NonNull ImageView imageView, @NonNull TextView line,
      @NonNull TextView line1, @NonNull ListView listview,
      @NonNull WrapContentHeightViewPager mMonthPager, @NonNull LinearLayout noDataBill,
      @NonNull TextView teDate, @NonNull TextView teToday, @NonNull TextView textView22,
      @NonNull TextView textView67, @NonNull TextView textView68) {
    this.rootView = rootView;
    this.calenderHeard = calenderHeard;
    this.imageView = imageView;
    this.line = line;
    this.line1 = line1;
    this.listview = listview;
    this.mMonthPager = mMonthPager;
    this.noDataBill = noDataBill;
    this.teDate = teDate;
    this.teToday = teToday;
    this.textView22 = textView22;
    this.textView67 = textView67;
    this.textView68 = textView68;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsFragmentCalendarLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsFragmentCalendarLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns this layout's root, which bind requires, rather
    // than the parent.
    View root = inflater.inflate(R.layout.bills_fragment_calendar_large, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsFragmentCalendarLargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Each lookup sets id before searching, so a break from any miss leaves id naming exactly the
    // view that was not found.
    missingId: {
      id = R.id.calender_heard;
      RelativeLayout calenderHeard = ViewBindings.findChildViewById(rootView, id);
      if (calenderHeard == null) {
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

      id = R.id.line1;
      TextView line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.mMonthPager;
      WrapContentHeightViewPager mMonthPager = ViewBindings.findChildViewById(rootView, id);
      if (mMonthPager == null) {
        break missingId;
      }

      id = R.id.no_data_bill;
      LinearLayout noDataBill = ViewBindings.findChildViewById(rootView, id);
      if (noDataBill == null) {
        break missingId;
      }

      id = R.id.te_date;
      TextView teDate = ViewBindings.findChildViewById(rootView, id);
      if (teDate == null) {
        break missingId;
      }

      id = R.id.te_today;
      TextView teToday = ViewBindings.findChildViewById(rootView, id);
      if (teToday == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView67;
      TextView textView67 = ViewBindings.findChildViewById(rootView, id);
      if (textView67 == null) {
        break missingId;
      }

      id = R.id.textView68;
      TextView textView68 = ViewBindings.findChildViewById(rootView, id);
      if (textView68 == null) {
        break missingId;
      }

      // Cast to ConstraintLayout; a root of another type would throw here even though every child
      // was found.
      return new BillsFragmentCalendarLargeBinding((ConstraintLayout) rootView, calenderHeard,
          imageView, line, line1, listview, mMonthPager, noDataBill, teDate, teToday, textView22,
          textView67, textView68);
    }
    // If both te_date and te_today were absent, id holds te_date's id, because te_date is checked
    // first and its break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means no caller ever gets a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
