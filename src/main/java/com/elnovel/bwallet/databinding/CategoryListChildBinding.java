/*
 * Binds the category_list_child layout, a LinearLayout root with eleven required child views: four
 * TextViews, five ImageViews, a RelativeLayout, a LinearLayout and one view typed only as View.
 * Both inflate overloads inflate the layout and pass the root to bind, which can also be used on
 * an already inflated tree. bind checks the children in declaration order, keeping the ID of each
 * lookup, and only when all are present does it call the private constructor. If one is absent it
 * throws a NullPointerException naming that ID, so a binding never holds a null field.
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

public final class CategoryListChildBinding implements ViewBinding {
  /**
   * Top-level LinearLayout returned by getRoot; all public fields are views bind found inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field keeps the ID's capitalised form RelativeLayout1, so it reads like a type name but is
   * an instance field.
   */
  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final TextView accountTxt;

  @NonNull
  public final TextView amountTxt;

  @NonNull
  public final TextView currencyTxt;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout line;

  /**
   * Typed as plain View, so any view class at mLineView satisfies bind; only its presence is
   * checked.
   */
  @NonNull
  public final View mLineView;

  @NonNull
  public final ImageView note;

  @NonNull
  public final TextView typeTxt;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private CategoryListChildBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout RelativeLayout1, @NonNull TextView accountTxt,
      @NonNull TextView amountTxt, @NonNull TextView currencyTxt, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView ivCheck, @NonNull LinearLayout line,
      @NonNull View mLineView, @NonNull ImageView note, @NonNull TextView typeTxt) {
    this.rootView = rootView;
    this.RelativeLayout1 = RelativeLayout1;
    this.accountTxt = accountTxt;
    this.amountTxt = amountTxt;
    this.currencyTxt = currencyTxt;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.ivCheck = ivCheck;
    this.line = line;
    this.mLineView = mLineView;
    this.note = note;
    this.typeTxt = typeTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the root takes layout parameters from parent; addView
    // attaches it only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.category_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListChildBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.RelativeLayout1;
      // The generic lookup casts to the variable's type on assignment, so a view of another class
      // under this ID throws ClassCastException instead of reaching the null check.
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.account_txt;
      TextView accountTxt = ViewBindings.findChildViewById(rootView, id);
      if (accountTxt == null) {
        break missingId;
      }

      id = R.id.amount_txt;
      TextView amountTxt = ViewBindings.findChildViewById(rootView, id);
      if (amountTxt == null) {
        break missingId;
      }

      id = R.id.currency_txt;
      TextView currencyTxt = ViewBindings.findChildViewById(rootView, id);
      if (currencyTxt == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.mLineView;
      // Because the variable is a plain View, this lookup can only fail by finding nothing, never
      // by a class mismatch.
      View mLineView = ViewBindings.findChildViewById(rootView, id);
      if (mLineView == null) {
        break missingId;
      }

      id = R.id.note;
      ImageView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // Last lookup; passing it means all eleven views were found.
      id = R.id.type_txt;
      TextView typeTxt = ViewBindings.findChildViewById(rootView, id);
      if (typeTxt == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; with five ImageViews and four
      // TextViews, swapping two of the same type would compile but would bind the wrong views. The
      // cast throws ClassCastException if the root is not a LinearLayout.
      return new CategoryListChildBinding((LinearLayout) rootView, RelativeLayout1, accountTxt,
          amountTxt, currencyTxt, imageView5, imageView6, ivCheck, line, mLineView, note, typeTxt);
    }
    // Reached only from a break; for example, with RelativeLayout1 through currency_txt found but
    // imageView5 absent, id is R.id.imageView5 and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
