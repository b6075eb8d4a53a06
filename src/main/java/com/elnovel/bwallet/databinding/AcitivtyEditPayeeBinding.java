/*
 * Binds the acitivty_edit_payee layout, whose root is a RelativeLayout, into nine typed child
 * fields. inflate builds the view tree, and bind resolves the ids in declaration order. bind
 * throws on the first id it cannot find, and otherwise passes all views to the private
 * constructor.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class AcitivtyEditPayeeBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final LinearLayout line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RelativeLayout reCategory;

  @NonNull
  public final RelativeLayout reNote;

  @NonNull
  public final TextView teCategory;

  @NonNull
  public final EditText teNote;

  /**
   * Reachable only from bind, which has already null-checked every argument.
   */
  private AcitivtyEditPayeeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull LinearLayout line1, @NonNull View line2,
      @NonNull View line3, @NonNull RelativeLayout reCategory, @NonNull RelativeLayout reNote,
      @NonNull TextView teCategory, @NonNull EditText teNote) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.reCategory = reCategory;
    this.reNote = reNote;
    this.teCategory = teCategory;
    this.teNote = teNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcitivtyEditPayeeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtyEditPayeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this layout's root, not the parent; a
    // supplied parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.acitivty_edit_payee, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivtyEditPayeeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is updated before each lookup so a break leaves the failing id for the message built
      // after the block.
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

      id = R.id.line1;
      LinearLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      // line2 and line3 are typed as plain View, so any view class under these ids is accepted.
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.re_category;
      RelativeLayout reCategory = ViewBindings.findChildViewById(rootView, id);
      if (reCategory == null) {
        break missingId;
      }

      id = R.id.re_note;
      RelativeLayout reNote = ViewBindings.findChildViewById(rootView, id);
      if (reNote == null) {
        break missingId;
      }

      id = R.id.te_category;
      TextView teCategory = ViewBindings.findChildViewById(rootView, id);
      if (teCategory == null) {
        break missingId;
      }

      id = R.id.te_note;
      // Typed as EditText although its neighbour te_category is a TextView; a layout that declares
      // a plain TextView here fails this assignment with ClassCastException.
      EditText teNote = ViewBindings.findChildViewById(rootView, id);
      if (teNote == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new AcitivtyEditPayeeBinding((RelativeLayout) rootView, imageView4, imageView5, line1,
          line2, line3, reCategory, reNote, teCategory, teNote);
    }
    // getResourceName converts the saved id into its "package:id/name" form so the exception names
    // the missing view, for example one ending in id/re_note if only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
