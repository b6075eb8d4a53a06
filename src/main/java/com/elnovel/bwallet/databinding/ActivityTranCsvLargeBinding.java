/*
 * Binds the views of layout activity_tran_csv_large to typed fields so callers reach them without
 * repeated lookups. Callers go through inflate(), which inflates the layout and hands its root to
 * bind(), or call bind() directly on a root they already hold. bind() resolves every listed id
 * beneath that root and only then runs the private constructor, so a built instance never holds a
 * null view. The layout root must be a RelativeLayout, and any absent id fails the whole bind with
 * a NullPointerException that names it.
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

public final class ActivityTranCsvLargeBinding implements ViewBinding {
  /**
   * Root of the inflated layout; kept private and handed out only through getRoot(), which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once in the constructor. bind() checks every one
   * before construction, so none is null, and each is whatever view carried that id when bind()
   * ran.
   */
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

  /**
   * The lin fields are typed as plain View, so only View methods are reachable on them without a
   * cast.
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

  /**
   * Private so that bind() is the only way to build an instance; the constructor stores its
   * arguments without checking and relies on bind() having found every view.
   */
  private ActivityTranCsvLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6,
      @NonNull ImageView imageView7, @NonNull ImageView imageView8, @NonNull ImageView imageView9,
      @NonNull RelativeLayout liAccount, @NonNull RelativeLayout liCategory,
      @NonNull RelativeLayout liEnd, @NonNull RelativeLayout liStart, @NonNull View lin3,
      @NonNull View lin4, @NonNull View lin5, @NonNull View lin6, @NonNull View lin7,
      @NonNull View lin8, @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout reGroup,
      @NonNull RelativeLayout reOrder, @NonNull TextView teAccount, @NonNull TextView teCategory,
      @NonNull TextView teEnd, @NonNull TextView teGroup, @NonNull TextView teOrder,
      @NonNull TextView teStart, @NonNull TextView textView1) {
    this.rootView = rootView;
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
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.lin5 = lin5;
    this.lin6 = lin6;
    this.lin7 = lin7;
    this.lin8 = lin8;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout instance that was passed to bind(), on every call.
    return rootView;
  }

  @NonNull
  public static ActivityTranCsvLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has nothing to resolve the root's layout_ attributes
    // against and drops them; use the three-argument form when a parent exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranCsvLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so it returns the layout root itself rather
    // than parent, while parent still supplies the root's layout params; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_tran_csv_large, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already inside parent here, so a missing-id failure
    // from bind() leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTranCsvLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names the first
      // one: with li_end and te_end both gone, only li_end is reported. Each result is assigned to
      // its declared type through the generic return, so a view of another class under one of
      // these ids raises ClassCastException instead of reaching the null check.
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

      // The cast requires the layout root to be a RelativeLayout. It runs only after all 26
      // lookups succeed, so a wrong root type surfaces as ClassCastException, not as a missing id.
      return new ActivityTranCsvLargeBinding((RelativeLayout) rootView, imageView4, imageView5,
          imageView6, imageView7, imageView8, imageView9, liAccount, liCategory, liEnd, liStart,
          lin3, lin4, lin5, lin6, lin7, lin8, linearLayout1, reGroup, reOrder, teAccount,
          teCategory, teEnd, teGroup, teOrder, teStart, textView1);
    }
    // getResourceName yields the package:type/entry form, so a missing li_end gives a message
    // ending in com.elnovel.bwallet:id/li_end.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
