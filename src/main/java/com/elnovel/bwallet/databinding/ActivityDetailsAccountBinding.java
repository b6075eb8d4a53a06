/*
 * Binds the account-details layout, holding a typed public field for each view it needs, such as
 * the list, floating button, labels and toolbars. Callers either use inflate, which builds the
 * view tree and hands it to bind, or call bind directly on an existing tree. bind searches the
 * tree for each required id in a fixed order. It builds the binding only when all of them are
 * found, and otherwise throws an exception naming the first id it could not find. The fields are
 * final and are set once by the private constructor.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.PinnedSectionListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Instances come only from bind, so each public field refers to a view that existed in the tree
 * passed to it.
 */
public final class ActivityDetailsAccountBinding implements ViewBinding {
  /**
   * The root view bind was called with, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout account;

  @NonNull
  public final LinearLayout bill;

  @NonNull
  public final LinearLayout budget;

  @NonNull
  public final LinearLayout calender;

  @NonNull
  public final LinearLayout chart;

  @NonNull
  public final PinnedSectionListView expListview;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout l1;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RelativeLayout re;

  @NonNull
  public final RelativeLayout re5;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView45;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Assigns each argument to its field and nothing more. Checking is left to bind, the only
   * caller.
   */
  private ActivityDetailsAccountBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout account, @NonNull LinearLayout bill, @NonNull LinearLayout budget,
      @NonNull LinearLayout calender, @NonNull LinearLayout chart,
      @NonNull PinnedSectionListView expListview, @NonNull FloatingActionButton fab,
      @NonNull ImageView imageView, @NonNull LinearLayout l1, @NonNull TextView line,
      @NonNull LinearLayout noData, @NonNull RelativeLayout re, @NonNull RelativeLayout re5,
      @NonNull TextView textView18, @NonNull TextView textView22, @NonNull TextView textView4,
      @NonNull TextView textView45, @NonNull TextView textView8, @NonNull TextView textView9,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.account = account;
    this.bill = bill;
    this.budget = budget;
    this.calender = calender;
    this.chart = chart;
    this.expListview = expListview;
    this.fab = fab;
    this.imageView = imageView;
    this.l1 = l1;
    this.line = line;
    this.noData = noData;
    this.re = re;
    this.re5 = re5;
    this.textView18 = textView18;
    this.textView22 = textView22;
    this.textView4 = textView4;
    this.textView45 = textView45;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and no attaching. The result is bound but not yet added to
   * any container.
   */
  @NonNull
  public static ActivityDetailsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, even when attaching is wanted. The parent, if any, only shapes
    // layout parameters, and the root is added manually just below so bind always gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_details_account, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true would fail on this call, since parent is
      // used only on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsAccountBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that was searched
    // for. The code after the block therefore knows which view was missing without tracking it
    // separately.
    missingId: {
      id = R.id.account;
      LinearLayout account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.bill;
      LinearLayout bill = ViewBindings.findChildViewById(rootView, id);
      if (bill == null) {
        break missingId;
      }

      id = R.id.budget;
      LinearLayout budget = ViewBindings.findChildViewById(rootView, id);
      if (budget == null) {
        break missingId;
      }

      id = R.id.calender;
      LinearLayout calender = ViewBindings.findChildViewById(rootView, id);
      if (calender == null) {
        break missingId;
      }

      id = R.id.chart;
      LinearLayout chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches among rootView's descendants, not only its direct
      // children, so these views may sit at any depth.
      id = R.id.exp_listview;
      PinnedSectionListView expListview = ViewBindings.findChildViewById(rootView, id);
      if (expListview == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.l1;
      LinearLayout l1 = ViewBindings.findChildViewById(rootView, id);
      if (l1 == null) {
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

      id = R.id.re;
      RelativeLayout re = ViewBindings.findChildViewById(rootView, id);
      if (re == null) {
        break missingId;
      }

      id = R.id.re5;
      RelativeLayout re5 = ViewBindings.findChildViewById(rootView, id);
      if (re5 == null) {
        break missingId;
      }

      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView45;
      TextView textView45 = ViewBindings.findChildViewById(rootView, id);
      if (textView45 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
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

      // The cast of rootView happens only after all lookups succeed. A root that is not a
      // RelativeLayout therefore fails with ClassCastException rather than the missing-view
      // message.
      return new ActivityDetailsAccountBinding((RelativeLayout) rootView, account, bill, budget,
          calender, chart, expListview, fab, imageView, l1, line, noData, re, re5, textView18,
          textView22, textView4, textView45, textView8, textView9, toolbar, toolbar1);
    }
    // Only the first missing id is reported. If several views are absent, the order of the lookups
    // above decides which one the message names.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying the resource name, for example one
    // ending in id/fab when the floating button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
