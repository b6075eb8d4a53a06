/*
 * Inflates or wraps the widget_bill_item layout and exposes its text views, icons and containers
 * as final fields. No field aliases the root: bind resolves each of the twelve fields by ID
 * beneath a LinearLayout root. It throws a NullPointerException naming the first ID that is
 * absent. Callers get an instance from either inflate overload, or from bind on a view they
 * already hold.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class WidgetBillItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView accountTxt;

  @NonNull
  public final ImageView accountTypeImg;

  @NonNull
  public final TextView amounttextView;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final ImageView cycleIv;

  @NonNull
  public final TextView dateTxt;

  @NonNull
  public final ImageView ivCheckNumber;

  @NonNull
  public final ImageView ivRemind;

  @NonNull
  public final LinearLayout li1;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView noteIv;

  /**
   * Private so the only path to an instance is bind, which passes views it has already checked for
   * null.
   */
  private WidgetBillItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView accountTxt,
      @NonNull ImageView accountTypeImg, @NonNull TextView amounttextView,
      @NonNull TextView currencyTxt, @NonNull ImageView cycleIv, @NonNull TextView dateTxt,
      @NonNull ImageView ivCheckNumber, @NonNull ImageView ivRemind, @NonNull LinearLayout li1,
      @NonNull TextView line, @NonNull ImageView noteIv) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.accountTxt = accountTxt;
    this.accountTypeImg = accountTypeImg;
    this.amounttextView = amounttextView;
    this.currencyTxt = currencyTxt;
    this.cycleIv = cycleIv;
    this.dateTxt = dateTxt;
    this.ivCheckNumber = ivCheckNumber;
    this.ivRemind = ivRemind;
    this.li1 = li1;
    this.line = line;
    this.noteIv = noteIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetBillItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetBillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate with true would return parent and
    // bind would search the wrong view. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.widget_bill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetBillItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path below with id still
    // set to the ID it tried. The order of lookups decides which name is reported when several
    // views are absent.
    missingId: {
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.account_txt;
      TextView accountTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.account_type_img;
      ImageView accountTypeImg = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeImg == null) {
        break missingId;
      }

      id = R.id.amounttextView;
      TextView amounttextView = ViewBindings.findChildViewById(rootView, id);
      if (amounttextView == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.cycle_iv;
      ImageView cycleIv = ViewBindings.findChildViewById(rootView, id);
      if (cycleIv == null) {
        break missingId;
      }

      id = R.id.date_txt;
      TextView dateTxt = ViewBindings.findChildViewById(rootView, id);
      if (dateTxt == null) {
        break missingId;
      }

      id = R.id.iv_check_number;
      ImageView ivCheckNumber = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckNumber == null) {
        break missingId;
      }

      id = R.id.iv_remind;
      ImageView ivRemind = ViewBindings.findChildViewById(rootView, id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.li1;
      LinearLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.note_iv;
      ImageView noteIv = ViewBindings.findChildViewById(rootView, id);
      if (noteIv == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that is not a LinearLayout is rejected only
      // at this point, with ClassCastException.
      return new WidgetBillItemBinding((LinearLayout) rootView, RelativeLayout1, accountTxt,
          accountTypeImg, amounttextView, currencyTxt, cycleIv, dateTxt, ivCheckNumber, ivRemind,
          li1, line, noteIv);
    }
    // For example, if li1 is absent, every lookup up to iv_remind succeeds and id holds R.id.li1.
    // The message then ends with the full resource name of li1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
