/*
 * Wraps the inflated cashflow_center_fragment layout, a LinearLayout root holding an app bar,
 * toolbar, title texts, a calendar header row and a FrameLayout container, in one object whose
 * fields are typed and non-null. Callers either use one of the inflate overloads, which both end
 * in bind, or pass an already inflated tree straight to bind. bind looks up the seven children in
 * a fixed order and builds the object only once all of them are found; otherwise it throws, naming
 * the first absent ID. Every field is final, so a binding describes one view tree for its whole
 * life.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.google.android.material.appbar.AppBarLayout;

public final class CashflowCenterFragmentBinding implements ViewBinding {
  /**
   * The layout's top-level view, reached only through getRoot; it is the view a caller places on
   * screen, and every public field is a view that bind found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView mmtitle;

  @NonNull
  public final FrameLayout myfragment;

  @NonNull
  public final RelativeLayout reCalendarTitle;

  @NonNull
  public final TextView teToday;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which has already checked that none of the
   * seven views is null.
   */
  private CashflowCenterFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull TextView mmtitle, @NonNull FrameLayout myfragment,
      @NonNull RelativeLayout reCalendarTitle, @NonNull TextView teToday, @NonNull TextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.mmtitle = mmtitle;
    this.myfragment = myfragment;
    this.reCalendarTitle = reCalendarTitle;
    this.teToday = teToday;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static CashflowCenterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashflowCenterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false, so the root gets layout parameters sized for
    // parent but is not yet added; attaching is then done by hand with addView. When
    // attachToParent is true, parent must be a real ViewGroup because addView is called on it.
    View root = inflater.inflate(R.layout.cashflow_center_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static CashflowCenterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.mmtitle;
      TextView mmtitle = ViewBindings.findChildViewById(rootView, id);
      if (mmtitle == null) {
        break missingId;
      }

      id = R.id.myfragment;
      FrameLayout myfragment = ViewBindings.findChildViewById(rootView, id);
      if (myfragment == null) {
        break missingId;
      }

      id = R.id.re_calendar_title;
      RelativeLayout reCalendarTitle = ViewBindings.findChildViewById(rootView, id);
      if (reCalendarTitle == null) {
        break missingId;
      }

      id = R.id.te_today;
      TextView teToday = ViewBindings.findChildViewById(rootView, id);
      if (teToday == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a tree whose top view is another class fails here
      // with ClassCastException even when every child was found.
      return new CashflowCenterFragmentBinding((LinearLayout) rootView, appbar, mmtitle,
          myfragment, reCalendarTitle, teToday, title, toolbar);
    }
    // Reached only through a break, with id still holding the failed lookup; for example, with
    // appbar and mmtitle found but myfragment absent, id is R.id.myfragment and the message ends
    // with a name such as com.elnovel.bwallet:id/myfragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
