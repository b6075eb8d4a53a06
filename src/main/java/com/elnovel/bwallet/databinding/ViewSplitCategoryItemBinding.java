/*
 * Binds the view_split_category_item layout. inflate builds the tree and bind fetches amount_edit,
 * category_img, category_txt and line7 by id, throwing NullPointerException that names the first
 * absent one. childView is never looked up; it is the root itself. As a result, childView and
 * getRoot return the same LinearLayout object.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ViewSplitCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText amountEdit;

  @NonNull
  public final ImageView categoryImg;

  @NonNull
  public final TextView categoryTxt;

  /**
   * Same object as rootView: bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout childView;

  /**
   * Typed TextView, so the view with id line7 must be a TextView or a subclass; the generic lookup
   * casts to it.
   */
  @NonNull
  public final TextView line7;

  private ViewSplitCategoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull EditText amountEdit, @NonNull ImageView categoryImg, @NonNull TextView categoryTxt,
      @NonNull LinearLayout childView, @NonNull TextView line7) {
    this.rootView = rootView;
    this.amountEdit = amountEdit;
    this.categoryImg = categoryImg;
    this.categoryTxt = categoryTxt;
    this.childView = childView;
    this.line7 = line7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSplitCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSplitCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_split_category_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSplitCategoryItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.amount_edit;
      // Searches only the root's descendants; a null result leaves the block with id set to
      // R.id.amount_edit.
      EditText amountEdit = ViewBindings.findChildViewById(rootView, id);
      if (amountEdit == null) {
        break missingId;
      }

      id = R.id.category_img;
      ImageView categoryImg = ViewBindings.findChildViewById(rootView, id);
      if (categoryImg == null) {
        break missingId;
      }

      id = R.id.category_txt;
      TextView categoryTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryTxt == null) {
        break missingId;
      }

      // Neither a lookup nor a null check happens here, so this step can never be the one that
      // breaks out. id still holds R.id.category_txt and is overwritten next.
      LinearLayout childView = (LinearLayout) rootView;

      id = R.id.line7;
      TextView line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as childView. If category_img were
      // missing, control would never reach this line, and the exception would name category_img.
      return new ViewSplitCategoryItemBinding((LinearLayout) rootView, amountEdit, categoryImg,
          categoryTxt, childView, line7);
    }
    // Runs only after a break, and turns the id of the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
