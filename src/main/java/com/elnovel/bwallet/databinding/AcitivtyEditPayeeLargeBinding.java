/*
 * Binds the acitivty_edit_payee_large layout, also rooted in a RelativeLayout, into nine typed
 * child fields. Compared with the acitivty_edit_payee binding, it requires an extra editText2 and
 * has no line1. Callers switching between the two layouts therefore cannot treat them as
 * interchangeable. inflate produces the view tree, and bind resolves each id in order before
 * building the immutable instance.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class AcitivtyEditPayeeLargeBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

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
   * Private so instances come only from bind, which guarantees every field is non-null.
   */
  private AcitivtyEditPayeeLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editText2, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull View line2, @NonNull View line3, @NonNull RelativeLayout reCategory,
      @NonNull RelativeLayout reNote, @NonNull TextView teCategory, @NonNull EditText teNote) {
    this.rootView = rootView;
    this.editText2 = editText2;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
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
  public static AcitivtyEditPayeeLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so nothing is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcitivtyEditPayeeLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout root; with true it would return the parent
    // instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.acitivty_edit_payee_large, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcitivtyEditPayeeLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // editText2 is checked first, so in a tree lacking both editText2 and imageView4 the message
      // names editText2 only.
      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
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

      id = R.id.line2;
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
      EditText teNote = ViewBindings.findChildViewById(rootView, id);
      if (teNote == null) {
        break missingId;
      }

      // All nine lookups passed; this cast then requires the root itself to be a RelativeLayout.
      return new AcitivtyEditPayeeLargeBinding((RelativeLayout) rootView, editText2, imageView4,
          imageView5, line2, line3, reCategory, reNote, teCategory, teNote);
    }
    // Converts the id kept from the failed lookup into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
