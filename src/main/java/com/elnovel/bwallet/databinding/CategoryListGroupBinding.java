/*
 * Binds the category_list_group layout, a LinearLayout root with a RelativeLayout row and three
 * TextViews, into one object with final, non-null fields. The inflate overloads inflate the layout
 * and end in bind, which looks up the four children in a fixed order. The binding is built only if
 * all four are found; otherwise bind throws a NullPointerException naming the first missing ID.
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

public final class CategoryListGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final TextView categoryTxt;

  @NonNull
  public final TextView currencyTxt;

  /**
   * Private; instances come only from bind once every view has been found.
   */
  private CategoryListGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView amountTxt,
      @NonNull TextView categoryTxt, @NonNull TextView currencyTxt) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.amountTxt = amountTxt;
    this.categoryTxt = categoryTxt;
    this.currencyTxt = currencyTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation so parent only sizes the root's layout parameters; addView
    // attaches it afterwards when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.category_list_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      // Lookups run in declaration order, so when several IDs are missing the error names the
      // earliest one, here RelativeLayout1 before amount_txt.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.category_txt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      // The three TextViews share one type, so passing amountTxt, categoryTxt and currencyTxt out
      // of order would compile but bind the wrong views; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new CategoryListGroupBinding((LinearLayout) rootView, RelativeLayout1, amountTxt,
          categoryTxt, currencyTxt);
    }
    // id still holds the failed lookup; for example, with RelativeLayout1 found but amount_txt
    // absent, the message ends with the resource name of R.id.amount_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
