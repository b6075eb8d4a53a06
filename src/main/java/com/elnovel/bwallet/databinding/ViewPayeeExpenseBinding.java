/*
 * Binds the view_payee_expense layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up nine child views by id in a fixed order, casts
 * the root to LinearLayout, and passes everything to the private constructor. Callers can either
 * inflate a fresh tree or call bind on a tree they already hold, and both routes end in the same
 * checks. Every field is final and set once, so a binding keeps the views that existed when it was
 * made.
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

public final class ViewPayeeExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final View line10;

  @NonNull
  public final View line8;

  @NonNull
  public final View line9;

  @NonNull
  public final RelativeLayout reCategory;

  @NonNull
  public final RelativeLayout reNote;

  @NonNull
  public final TextView teCategory;

  @NonNull
  public final EditText teNote;

  private ViewPayeeExpenseBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView4,
      @NonNull ImageView imageView5, @NonNull View line10, @NonNull View line8,
      @NonNull View line9, @NonNull RelativeLayout reCategory, @NonNull RelativeLayout reNote,
      @NonNull TextView teCategory, @NonNull EditText teNote) {
    this.rootView = rootView;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.line10 = line10;
    this.line8 = line8;
    this.line9 = line9;
    this.reCategory = reCategory;
    this.reNote = reNote;
    this.teCategory = teCategory;
    this.teNote = teNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPayeeExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, and
    // nothing gets attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPayeeExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the layout's own root rather than the parent. parent
    // is still used to build the root's layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.view_payee_expense, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the one-argument overload passes null with
      // false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPayeeExpenseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imageView4;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id.
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.line10;
      View line10 = ViewBindings.findChildViewById(rootView, id);
      if (line10 == null) {
        break missingId;
      }

      id = R.id.line8;
      View line8 = ViewBindings.findChildViewById(rootView, id);
      if (line8 == null) {
        break missingId;
      }

      id = R.id.line9;
      View line9 = ViewBindings.findChildViewById(rootView, id);
      if (line9 == null) {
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

      // Reached only when all nine lookups found a view. For example, if imageView4 and imageView5
      // exist but line10 does not, control jumps past this with id still set to R.id.line10.
      return new ViewPayeeExpenseBinding((LinearLayout) rootView, imageView4, imageView5, line10,
          line8, line9, reCategory, reNote, teCategory, teNote);
    }
    // Converts the numeric id left in id into its resource name, so the message names the missing
    // view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
