/*
 * Holds typed references to the views of the item_account_reorder_list_large layout, so callers
 * can reach its fourteen named children without repeated lookups. Either inflate method builds the
 * layout and hands the root to bind, which finds each child by ID in a fixed order and only then
 * runs the private constructor. bind can also be called directly on a view that was inflated
 * elsewhere. A binding is created only once every child is found, so all public fields are
 * non-null, and the instance never changes afterwards.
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

public final class ItemAccountReorderListLargeBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, kept with the narrower LinearLayout type so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View horizontal;

  @NonNull
  public final View horizontal1;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final TextView line6;

  @NonNull
  public final ImageView moveIv;

  @NonNull
  public final View re3;

  @NonNull
  public final RelativeLayout re4;

  @NonNull
  public final RelativeLayout re5;

  @NonNull
  public final RelativeLayout re7;

  @NonNull
  public final TextView textView36;

  @NonNull
  public final TextView textView40;

  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView43;

  private ItemAccountReorderListLargeBinding(@NonNull LinearLayout rootView,
      @NonNull View horizontal, @NonNull View horizontal1, @NonNull ImageView imageView7,
      @NonNull TextView line6, @NonNull ImageView moveIv, @NonNull View re3,
      @NonNull RelativeLayout re4, @NonNull RelativeLayout re5, @NonNull RelativeLayout re7,
      @NonNull TextView textView36, @NonNull TextView textView40, @NonNull TextView textView41,
      @NonNull TextView textView42, @NonNull TextView textView43) {
    this.rootView = rootView;
    this.horizontal = horizontal;
    this.horizontal1 = horizontal1;
    this.imageView7 = imageView7;
    this.line6 = line6;
    this.moveIv = moveIv;
    this.re3 = re3;
    this.re4 = re4;
    this.re5 = re5;
    this.re7 = re7;
    this.textView36 = textView36;
    this.textView40 = textView40;
    this.textView41 = textView41;
    this.textView42 = textView42;
    this.textView43 = textView43;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountReorderListLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params for the root, so the root's own
    // layout attributes from the XML are dropped; use the three-argument form when a parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountReorderListLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, so the parent is used only to
    // produce matching layout params and the inflater returns the layout root rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_account_reorder_list_large, parent, false);
    // A true attachToParent with a null parent calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountReorderListLargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is assigned before each lookup, so after a break out of this block it still names the
    // child that was not found; for example, if horizontal exists but horizontal1 does not,
    // execution leaves at the second check with id equal to R.id.horizontal1.
    missingId: {
      id = R.id.horizontal;
      View horizontal = ViewBindings.findChildViewById(rootView, id);
      if (horizontal == null) {
        break missingId;
      }

      id = R.id.horizontal1;
      View horizontal1 = ViewBindings.findChildViewById(rootView, id);
      if (horizontal1 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      // Each result goes into a typed local, so a view with this ID but a class other than
      // ImageView throws ClassCastException here instead of breaking out.
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.line6;
      TextView line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
        break missingId;
      }

      id = R.id.move_iv;
      ImageView moveIv = ViewBindings.findChildViewById(rootView, id);
      if (moveIv == null) {
        break missingId;
      }

      id = R.id.re3;
      View re3 = ViewBindings.findChildViewById(rootView, id);
      if (re3 == null) {
        break missingId;
      }

      id = R.id.re4;
      RelativeLayout re4 = ViewBindings.findChildViewById(rootView, id);
      if (re4 == null) {
        break missingId;
      }

      id = R.id.re5;
      RelativeLayout re5 = ViewBindings.findChildViewById(rootView, id);
      if (re5 == null) {
        break missingId;
      }

      id = R.id.re7;
      RelativeLayout re7 = ViewBindings.findChildViewById(rootView, id);
      if (re7 == null) {
        break missingId;
      }

      id = R.id.textView36;
      TextView textView36 = ViewBindings.findChildViewById(rootView, id);
      if (textView36 == null) {
        break missingId;
      }

      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) {
        break missingId;
      }

      id = R.id.textView41;
      TextView textView41 = ViewBindings.findChildViewById(rootView, id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView42;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView43;
      TextView textView43 = ViewBindings.findChildViewById(rootView, id);
      if (textView43 == null) {
        break missingId;
      }

      // The root cast runs only after all fourteen children are found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than with the missing-view exception.
      return new ItemAccountReorderListLargeBinding((LinearLayout) rootView, horizontal,
          horizontal1, imageView7, line6, moveIv, re3, re4, re5, re7, textView36, textView40,
          textView41, textView42, textView43);
    }
    // getResourceName returns the full package:type/entry form, so in the case above the message
    // ends in id/horizontal1.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a plain NullPointerException, not a dedicated type, so code that recovers from a
    // mismatched layout must catch that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
