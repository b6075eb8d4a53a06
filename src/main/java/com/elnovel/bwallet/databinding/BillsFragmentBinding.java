/*
 * Binds the views of the bills_fragment layout, whose thirteen looked-up children include a
 * LoadMoreListView and several plain TextViews. The two inflate overloads build the tree with
 * attachToRoot false and pass its root to bind. bind resolves each id beneath that root in a fixed
 * order and stops at the first one not found, throwing with that id's resource name. Only if every
 * lookup succeeds does it build the binding around the root, which must be a LinearLayout.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.LoadMoreListView;

public final class BillsFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type is fixed by the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout billFragment;

  @NonNull
  public final RelativeLayout calenderHeard;

  /**
   * The view under exp_listview must be a LoadMoreListView, or assigning the lookup result in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LoadMoreListView expListview;

  @NonNull
  public final ImageView ivNoDate;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RelativeLayout reToday;

  @NonNull
  public final TextView teToday;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView66;

  @NonNull
  public final TextView textView67;

  @NonNull
  public final TextView textView68;

  @NonNull
  public final RelativeLayout yinying;

  /**
   * Only bind calls this, after checking each view, so none of the fields of a built instance is
   * null.
   */
  private BillsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout billFragment, @NonNull RelativeLayout calenderHeard,
      @NonNull LoadMoreListView expListview, @NonNull ImageView ivNoDate, @NonNull TextView line,
      @NonNull LinearLayout noData, @NonNull RelativeLayout reToday, @NonNull TextView teToday,
      @NonNull TextView textView22, @NonNull TextView textView66, @NonNull TextView textView67,
      @NonNull TextView textView68, @NonNull RelativeLayout yinying) {
    this.rootView = rootView;
    this.billFragment = billFragment;
    this.calenderHeard = calenderHeard;
    this.expListview = expListview;
    this.ivNoDate = ivNoDate;
    this.line = line;
    this.noData = noData;
    this.reToday = reToday;
    this.teToday = teToday;
    this.textView22 = textView22;
    this.textView66 = textView66;
    this.textView67 = textView67;
    this.textView68 = textView68;
    this.yinying = yinying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the root gets no layout params from a
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back; adding it to the parent is left
    // to the explicit step below.
    View root = inflater.inflate(R.layout.bills_fragment, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // The labeled block lets one exception path serve all thirteen lookups: each miss breaks out
    // with id set to the id that failed.
    missingId: {
      id = R.id.bill_fragment;
      FrameLayout billFragment = ViewBindings.findChildViewById(rootView, id);
      if (billFragment == null) {
        break missingId;
      }

      id = R.id.calender_heard;
      RelativeLayout calenderHeard = ViewBindings.findChildViewById(rootView, id);
      if (calenderHeard == null) {
        break missingId;
      }

      id = R.id.exp_listview;
      LoadMoreListView expListview = ViewBindings.findChildViewById(rootView, id);
      if (expListview == null) {
        break missingId;
      }

      id = R.id.iv_no_date;
      ImageView ivNoDate = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDate == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.re_today;
      RelativeLayout reToday = ViewBindings.findChildViewById(rootView, id);
      if (reToday == null) {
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

      id = R.id.textView66;
      TextView textView66 = ViewBindings.findChildViewById(rootView, id);
      if (textView66 == null) {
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

      // yinying is checked last, so it is reported only when every earlier id was found.
      id = R.id.yinying;
      RelativeLayout yinying = ViewBindings.findChildViewById(rootView, id);
      if (yinying == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; a root that is not a LinearLayout still fails at
      // this cast.
      return new BillsFragmentBinding((LinearLayout) rootView, billFragment, calenderHeard,
          expListview, ivNoDate, line, noData, reToday, teToday, textView22, textView66, textView67,
          textView68, yinying);
    }
    // getResourceName gives the id in package:type/entry form, so the message names the missing
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
