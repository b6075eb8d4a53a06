/*
 * Binds the item_bill_month1 layout, whose root is exposed both through getRoot and as the public
 * LinearLayout1 field. inflate builds the layout and passes the root to bind. bind casts the root
 * first, then finds a RelativeLayout, the date TextView and four plain Views by ID, and returns a
 * binding only when all are found.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ItemBillMonth1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it from the root itself instead of
   * by an ID lookup.
   */
  @NonNull
  public final LinearLayout LinearLayout1;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  private ItemBillMonth1Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout1, @NonNull RelativeLayout RelativeLayout1,
      @NonNull TextView dateText, @NonNull View view4, @NonNull View view5, @NonNull View view6,
      @NonNull View view7) {
    this.rootView = rootView;
    this.LinearLayout1 = LinearLayout1;
    this.RelativeLayout1 = RelativeLayout1;
    this.dateText = dateText;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillMonth1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillMonth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_bill_month1, parent, false);
    // The parent argument reaches the inflater only for layout params; a true attachToParent needs
    // a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillMonth1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once; no ID is set for it, so it is never the name reported below.
      LinearLayout LinearLayout1 = (LinearLayout) rootView;

      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // view4 to view7 are plain Views, so no type cast can fail for them; only a missing ID
      // breaks out.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      return new ItemBillMonth1Binding((LinearLayout) rootView, LinearLayout1, RelativeLayout1,
          dateText, view4, view5, view6, view7);
    }
    // id still holds the last ID assigned, which is the one whose lookup returned null, e.g.
    // R.id.view5 if view4 was found and view5 was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
