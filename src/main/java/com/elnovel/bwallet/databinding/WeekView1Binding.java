/*
 * Wraps the inflated weekday header: inflate builds the layout and passes it to bind. bind
 * resolves the seven day-name labels and the inner row by id, in the order week0 to week6 and then
 * week_view, and throws naming the first id not found. Callers set the label texts through the
 * public fields; the binding itself writes nothing to them.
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

/**
 * Binding for week_view1, the weekday header of the bill calendar: the week_view row holding the
 * seven day names week0 to week6.
 */
public final class WeekView1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The labels follow their ids, week0 through week6; which day name each carries is set by the
   * caller.
   */
  @NonNull
  public final TextView week0;

  @NonNull
  public final TextView week1;

  @NonNull
  public final TextView week2;

  @NonNull
  public final TextView week3;

  @NonNull
  public final TextView week4;

  @NonNull
  public final TextView week5;

  @NonNull
  public final TextView week6;

  /**
   * A LinearLayout apart from the root: ViewBindings.findChildViewById searches only below the
   * root, so week_view cannot be the root's own id.
   */
  @NonNull
  public final LinearLayout weekView;

  /**
   * Private, so instances come only from bind, after all eight views were found.
   */
  private WeekView1Binding(@NonNull LinearLayout rootView, @NonNull TextView week0,
      @NonNull TextView week1, @NonNull TextView week2, @NonNull TextView week3,
      @NonNull TextView week4, @NonNull TextView week5, @NonNull TextView week6,
      @NonNull LinearLayout weekView) {
    this.rootView = rootView;
    this.week0 = week0;
    this.week1 = week1;
    this.week2 = week2;
    this.week3 = week3;
    this.week4 = week4;
    this.week5 = week5;
    this.week6 = week6;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekView1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekView1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout params only; attachToParent then adds the view, and with a
    // null parent that step throws a NullPointerException.
    View root = inflater.inflate(R.layout.week_view1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekView1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each lookup, so once a break leaves the block it names the view that
    // failed.
    missingId: {
      id = R.id.week0;
      TextView week0 = ViewBindings.findChildViewById(rootView, id);
      if (week0 == null) {
        break missingId;
      }

      id = R.id.week1;
      TextView week1 = ViewBindings.findChildViewById(rootView, id);
      if (week1 == null) {
        break missingId;
      }

      id = R.id.week2;
      TextView week2 = ViewBindings.findChildViewById(rootView, id);
      if (week2 == null) {
        break missingId;
      }

      id = R.id.week3;
      TextView week3 = ViewBindings.findChildViewById(rootView, id);
      if (week3 == null) {
        break missingId;
      }

      id = R.id.week4;
      TextView week4 = ViewBindings.findChildViewById(rootView, id);
      if (week4 == null) {
        break missingId;
      }

      id = R.id.week5;
      TextView week5 = ViewBindings.findChildViewById(rootView, id);
      if (week5 == null) {
        break missingId;
      }

      id = R.id.week6;
      TextView week6 = ViewBindings.findChildViewById(rootView, id);
      if (week6 == null) {
        break missingId;
      }

      id = R.id.week_view;
      // The found view is cast by this assignment, so a view with this id that is not a
      // LinearLayout throws a ClassCastException.
      LinearLayout weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The root itself must also be a LinearLayout, or this cast throws.
      return new WeekView1Binding((LinearLayout) rootView, week0, week1, week2, week3, week4, week5,
          week6, weekView);
    }
    // getResourceName gives the id's full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
