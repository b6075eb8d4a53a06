/*
 * Wraps one inflated layout tree whose root is a RelativeLayout and keeps a typed, final reference
 * to the root and to each of its thirty-one required child views. Callers either inflate the
 * layout through one of the two inflate overloads or hand an existing tree to bind. Both paths end
 * in bind, which looks up every child by its resource id and only then calls the private
 * constructor. If any id has no matching view, no instance is built and a NullPointerException
 * names the missing resource, so every field of a constructed instance is non-null. An instance
 * holds no other state and does not change after construction.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

/**
 * Exposes the views as public final fields so callers read them directly without their own
 * lookups; instances come only from the static factories below.
 */
public final class ActivityTranPdfLargeBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; it is typed as RelativeLayout because bind
   * casts the view it receives to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field holds the child view that bind found under the matching resource id, typed
   * as the widget class bind requested for that id.
   */
  @NonNull
  public final CheckBox checkBox2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RelativeLayout liAccount;

  @NonNull
  public final RelativeLayout liCategory;

  @NonNull
  public final RelativeLayout liEnd;

  @NonNull
  public final RelativeLayout liStart;

  @NonNull
  public final RelativeLayout liTran;

  /**
   * These are assigned as plain View, so any view class under these ids satisfies the lookup, and
   * callers get only the base View API without a cast.
   */
  @NonNull
  public final View lin3;

  @NonNull
  public final View lin4;

  @NonNull
  public final View lin5;

  @NonNull
  public final View lin6;

  @NonNull
  public final View lin7;

  @NonNull
  public final View lin8;

  @NonNull
  public final View lin9;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout reGroup;

  @NonNull
  public final RelativeLayout reOrder;

  @NonNull
  public final TextView teAccount;

  @NonNull
  public final TextView teCategory;

  @NonNull
  public final TextView teEnd;

  @NonNull
  public final TextView teGroup;

  @NonNull
  public final TextView teOrder;

  @NonNull
  public final TextView teStart;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView78;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is already non-null
   * when it is stored.
   */
  private ActivityTranPdfLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkBox2, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull RelativeLayout liAccount,
      @NonNull RelativeLayout liCategory, @NonNull RelativeLayout liEnd,
      @NonNull RelativeLayout liStart, @NonNull RelativeLayout liTran, @NonNull View lin3,
      @NonNull View lin4, @NonNull View lin5, @NonNull View lin6, @NonNull View lin7,
      @NonNull View lin8, @NonNull View lin9, @NonNull LinearLayout linearLayout1,
      @NonNull RelativeLayout reGroup, @NonNull RelativeLayout reOrder, @NonNull TextView teAccount,
      @NonNull TextView teCategory, @NonNull TextView teEnd, @NonNull TextView teGroup,
      @NonNull TextView teOrder, @NonNull TextView teStart, @NonNull TextView textView1,
      @NonNull TextView textView77, @NonNull TextView textView78) {
    this.rootView = rootView;
    this.checkBox2 = checkBox2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.liAccount = liAccount;
    this.liCategory = liCategory;
    this.liEnd = liEnd;
    this.liStart = liStart;
    this.liTran = liTran;
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.lin5 = lin5;
    this.lin6 = lin6;
    this.lin7 = lin7;
    this.lin8 = lin8;
    this.lin9 = lin9;
    this.linearLayout1 = linearLayout1;
    this.reGroup = reGroup;
    this.reOrder = reOrder;
    this.teAccount = teAccount;
    this.teCategory = teCategory;
    this.teEnd = teEnd;
    this.teGroup = teGroup;
    this.teOrder = teOrder;
    this.teStart = teStart;
    this.textView1 = textView1;
    this.textView77 = textView77;
    this.textView78 = textView78;
  }

  /**
   * Returns the root stored at construction; repeated calls return the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivityTranPdfLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null or addView throws. With a
   * non-null parent and attachToParent false, the parent only supplies layout params for the root.
   */
  @NonNull
  public static ActivityTranPdfLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout's own root; passing true
    // would make LayoutInflater return parent instead, and bind would then search and cast the
    // wrong view.
    View root = inflater.inflate(R.layout.activity_tran_pdf_large, parent, false);
    // Attaching by hand after inflation gives the effect of attachToParent while bind still
    // receives the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView itself must be a RelativeLayout, or the cast before construction throws
   * ClassCastException, and every listed id must be found beneath it.
   */
  @NonNull
  public static ActivityTranPdfLargeBinding bind(@NonNull View rootView) {
    // Leaving the block reports the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so on a null result id still holds the failing
      // resource when control leaves the block. The lookups run in a fixed order that decides
      // which name is reported: if both imageView4 and te_account were absent, the message would
      // name only imageView4.
      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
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

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.li_account;
      RelativeLayout liAccount = ViewBindings.findChildViewById(rootView, id);
      if (liAccount == null) {
        break missingId;
      }

      id = R.id.li_category;
      RelativeLayout liCategory = ViewBindings.findChildViewById(rootView, id);
      if (liCategory == null) {
        break missingId;
      }

      id = R.id.li_end;
      RelativeLayout liEnd = ViewBindings.findChildViewById(rootView, id);
      if (liEnd == null) {
        break missingId;
      }

      id = R.id.li_start;
      RelativeLayout liStart = ViewBindings.findChildViewById(rootView, id);
      if (liStart == null) {
        break missingId;
      }

      id = R.id.li_tran;
      RelativeLayout liTran = ViewBindings.findChildViewById(rootView, id);
      if (liTran == null) {
        break missingId;
      }

      id = R.id.lin3;
      View lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.lin4;
      View lin4 = ViewBindings.findChildViewById(rootView, id);
      if (lin4 == null) {
        break missingId;
      }

      id = R.id.lin5;
      View lin5 = ViewBindings.findChildViewById(rootView, id);
      if (lin5 == null) {
        break missingId;
      }

      id = R.id.lin6;
      View lin6 = ViewBindings.findChildViewById(rootView, id);
      if (lin6 == null) {
        break missingId;
      }

      id = R.id.lin7;
      View lin7 = ViewBindings.findChildViewById(rootView, id);
      if (lin7 == null) {
        break missingId;
      }

      id = R.id.lin8;
      View lin8 = ViewBindings.findChildViewById(rootView, id);
      if (lin8 == null) {
        break missingId;
      }

      id = R.id.lin9;
      View lin9 = ViewBindings.findChildViewById(rootView, id);
      if (lin9 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.re_group;
      RelativeLayout reGroup = ViewBindings.findChildViewById(rootView, id);
      if (reGroup == null) {
        break missingId;
      }

      id = R.id.re_order;
      RelativeLayout reOrder = ViewBindings.findChildViewById(rootView, id);
      if (reOrder == null) {
        break missingId;
      }

      id = R.id.te_account;
      TextView teAccount = ViewBindings.findChildViewById(rootView, id);
      if (teAccount == null) {
        break missingId;
      }

      id = R.id.te_category;
      TextView teCategory = ViewBindings.findChildViewById(rootView, id);
      if (teCategory == null) {
        break missingId;
      }

      id = R.id.te_end;
      TextView teEnd = ViewBindings.findChildViewById(rootView, id);
      if (teEnd == null) {
        break missingId;
      }

      id = R.id.te_group;
      TextView teGroup = ViewBindings.findChildViewById(rootView, id);
      if (teGroup == null) {
        break missingId;
      }

      id = R.id.te_order;
      TextView teOrder = ViewBindings.findChildViewById(rootView, id);
      if (teOrder == null) {
        break missingId;
      }

      id = R.id.te_start;
      TextView teStart = ViewBindings.findChildViewById(rootView, id);
      if (teStart == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups returned non-null; the root cast happens after
      // them, so a missing child is reported before a wrong root type would be.
      return new ActivityTranPdfLargeBinding((RelativeLayout) rootView, checkBox2, imageView4,
          imageView5, imageView6, imageView7, imageView8, imageView9, liAccount, liCategory, liEnd,
          liStart, liTran, lin3, lin4, lin5, lin6, lin7, lin8, lin9, linearLayout1, reGroup,
          reOrder, teAccount, teCategory, teEnd, teGroup, teOrder, teStart, textView1, textView77,
          textView78);
    }
    // Runs only after a break, never after the return; it turns the numeric id into its full
    // resource name in package:type/entry form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends the call, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
