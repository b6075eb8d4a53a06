/*
 * Binds the poll_bottom_dialog_view layout, a ConstraintLayout root with twenty-three required
 * children: two image views, two linear layouts, three relative layouts, a plain View and fifteen
 * text views. Callers either inflate the layout through one of the two inflate overloads or pass
 * an existing root to bind. Every path ends in bind, which checks each ID in turn and builds the
 * holder only when all are present. The object keeps no state beyond its final view references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class PollBottomDialogViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView imageView26;

  @NonNull
  public final LinearLayout li1;

  @NonNull
  public final LinearLayout liScore;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout reConfirm;

  /**
   * reTop is typed as a plain View, so callers must cast it themselves to use anything beyond View
   * methods.
   */
  @NonNull
  public final View reTop;

  @NonNull
  public final TextView s1;

  @NonNull
  public final TextView s10;

  @NonNull
  public final TextView s2;

  @NonNull
  public final TextView s3;

  @NonNull
  public final TextView s4;

  @NonNull
  public final TextView s5;

  @NonNull
  public final TextView s6;

  @NonNull
  public final TextView s7;

  @NonNull
  public final TextView s8;

  @NonNull
  public final TextView s9;

  @NonNull
  public final TextView textView101;

  @NonNull
  public final TextView textView31;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView textView46;

  @NonNull
  public final TextView textView49;

  /**
   * Parameters are positional and follow the field order. Adding a child means changing the field
   * list, this signature, the assignments and the lookups in bind together.
   */
  private PollBottomDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView23, @NonNull ImageView imageView26, @NonNull LinearLayout li1,
      @NonNull LinearLayout liScore, @NonNull RelativeLayout re1, @NonNull RelativeLayout re2,
      @NonNull RelativeLayout reConfirm, @NonNull View reTop, @NonNull TextView s1,
      @NonNull TextView s10, @NonNull TextView s2, @NonNull TextView s3, @NonNull TextView s4,
      @NonNull TextView s5, @NonNull TextView s6, @NonNull TextView s7, @NonNull TextView s8,
      @NonNull TextView s9, @NonNull TextView textView101, @NonNull TextView textView31,
      @NonNull TextView textView32, @NonNull TextView textView46, @NonNull TextView textView49) {
    this.rootView = rootView;
    this.imageView23 = imageView23;
    this.imageView26 = imageView26;
    this.li1 = li1;
    this.liScore = liScore;
    this.re1 = re1;
    this.re2 = re2;
    this.reConfirm = reConfirm;
    this.reTop = reTop;
    this.s1 = s1;
    this.s10 = s10;
    this.s2 = s2;
    this.s3 = s3;
    this.s4 = s4;
    this.s5 = s5;
    this.s6 = s6;
    this.s7 = s7;
    this.s8 = s8;
    this.s9 = s9;
    this.textView101 = textView101;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView46 = textView46;
    this.textView49 = textView49;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PollBottomDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent and no attaching, so the root gets no
    // LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PollBottomDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only contributes LayoutParams. addView
    // below does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.poll_bottom_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PollBottomDialogViewBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when the labeled block is left by break it still holds
    // the ID that was not found.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself.
      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.imageView26;
      ImageView imageView26 = ViewBindings.findChildViewById(rootView, id);
      if (imageView26 == null) {
        break missingId;
      }

      id = R.id.li1;
      LinearLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.li_score;
      LinearLayout liScore = ViewBindings.findChildViewById(rootView, id);
      if (liScore == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.re_confirm;
      RelativeLayout reConfirm = ViewBindings.findChildViewById(rootView, id);
      if (reConfirm == null) {
        break missingId;
      }

      id = R.id.re_top;
      View reTop = ViewBindings.findChildViewById(rootView, id);
      if (reTop == null) {
        break missingId;
      }

      // IDs are checked in the order s1, s10, s2 and on to s9. If both s10 and s2 are absent, the
      // exception names s10, the first one reached.
      id = R.id.s1;
      TextView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.s10;
      TextView s10 = ViewBindings.findChildViewById(rootView, id);
      if (s10 == null) {
        break missingId;
      }

      id = R.id.s2;
      TextView s2 = ViewBindings.findChildViewById(rootView, id);
      if (s2 == null) {
        break missingId;
      }

      id = R.id.s3;
      TextView s3 = ViewBindings.findChildViewById(rootView, id);
      if (s3 == null) {
        break missingId;
      }

      id = R.id.s4;
      TextView s4 = ViewBindings.findChildViewById(rootView, id);
      if (s4 == null) {
        break missingId;
      }

      id = R.id.s5;
      TextView s5 = ViewBindings.findChildViewById(rootView, id);
      if (s5 == null) {
        break missingId;
      }

      id = R.id.s6;
      TextView s6 = ViewBindings.findChildViewById(rootView, id);
      if (s6 == null) {
        break missingId;
      }

      id = R.id.s7;
      TextView s7 = ViewBindings.findChildViewById(rootView, id);
      if (s7 == null) {
        break missingId;
      }

      id = R.id.s8;
      TextView s8 = ViewBindings.findChildViewById(rootView, id);
      if (s8 == null) {
        break missingId;
      }

      id = R.id.s9;
      TextView s9 = ViewBindings.findChildViewById(rootView, id);
      if (s9 == null) {
        break missingId;
      }

      // The text view IDs are likewise checked in the order textView101, textView31, textView32,
      // textView46, textView49, so textView101 is reported before textView31 when both are
      // missing.
      id = R.id.textView101;
      TextView textView101 = ViewBindings.findChildViewById(rootView, id);
      if (textView101 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, id);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, id);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView46;
      TextView textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      // This is reached only when all twenty-three lookups succeeded. The ConstraintLayout cast is
      // the last check and throws ClassCastException for any other root type.
      return new PollBottomDialogViewBinding((ConstraintLayout) rootView, imageView23, imageView26,
          li1, liScore, re1, re2, reConfirm, reTop, s1, s10, s2, s3, s4, s5, s6, s7, s8, s9,
          textView101, textView31, textView32, textView46, textView49);
    }
    // The block is left here only by break. getResourceName renders the failing id in
    // package:type/name form, so an absent re_confirm produces a message ending in id/re_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
