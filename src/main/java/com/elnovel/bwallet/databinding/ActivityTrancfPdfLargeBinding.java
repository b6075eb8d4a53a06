/*
 * Binds the views of the activity_trancf_pdf_large layout to final typed fields, so callers use
 * them directly instead of searching by id. Either inflate overload builds the tree from that
 * layout and passes its root to bind, and bind can also be called on a tree inflated some other
 * way. bind looks up all eighteen child ids under the root in a fixed order. It creates the
 * binding only when every one is found, and otherwise throws naming the first absent id. The
 * instance holds nothing beyond these references, all set once in the private constructor.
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

public final class ActivityTrancfPdfLargeBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout, so a layout whose root is
   * another type fails there with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RelativeLayout liEnd;

  @NonNull
  public final RelativeLayout liStart;

  /**
   * Typed as plain View, so bind accepts any view class under this id; the same holds for lin6 to
   * lin8.
   */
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
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityTrancfPdfLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull RelativeLayout liEnd, @NonNull RelativeLayout liStart,
      @NonNull View lin5, @NonNull View lin6, @NonNull View lin7, @NonNull View lin8,
      @NonNull LinearLayout linearLayout1, @NonNull RelativeLayout reGroup,
      @NonNull RelativeLayout reOrder, @NonNull TextView teEnd, @NonNull TextView teGroup,
      @NonNull TextView teOrder, @NonNull TextView teStart, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.liEnd = liEnd;
    this.liStart = liStart;
    this.lin5 = lin5;
    this.lin6 = lin6;
    this.lin7 = lin7;
    this.lin8 = lin8;
    this.linearLayout1 = linearLayout1;
    this.reGroup = reGroup;
    this.reOrder = reOrder;
    this.teEnd = teEnd;
    this.teGroup = teGroup;
    this.teOrder = teOrder;
    this.teStart = teStart;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to produce
   * layout params for. Use the three-argument form when the tree will be placed in a ViewGroup.
   */
  @NonNull
  public static ActivityTrancfPdfLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrancfPdfLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attachToParent is true. The parent only supplies
    // layout params here, and attaching is done by hand below. This way the returned view is
    // always the layout's own root, which is what bind expects rather than the parent.
    View root = inflater.inflate(R.layout.activity_trancf_pdf_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing id throws with the view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTrancfPdfLargeBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Each step stores the id before the lookup, so on a break id names exactly the view that
      // was absent. For example, if imageView6 is found but imageView7 is not, id still holds
      // R.id.imageView7 when the block is left.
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

      // Reached only when all eighteen lookups returned non-null, which is what lets every
      // constructor parameter be non-null.
      return new ActivityTrancfPdfLargeBinding((RelativeLayout) rootView, imageView6, imageView7,
          imageView8, imageView9, liEnd, liStart, lin5, lin6, lin7, lin8, linearLayout1, reGroup,
          reOrder, teEnd, teGroup, teOrder, teStart, textView1);
    }
    // getResourceName turns the numeric id into its full resource name in the package:type/entry
    // form, so the message shows a readable name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
