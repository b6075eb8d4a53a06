/*
 * Holds typed references to the views of the activity_bill_paid layout. inflate inflates the
 * layout and passes the root to bind. bind looks up nine child views by ID, in declaration order,
 * and constructs the binding only when all of them are present. The first missing ID stops the
 * lookups and raises a NullPointerException with that ID's resource name.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;

public final class ActivityBillPaidBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableListView expandableListView1;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView16;

  /**
   * Found by ID like the other fields; its type comes from the project's nativetemplates package.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final TextView textView50;

/**
 * Only bind calls this, after every argument has been checked for null.
 */
private ActivityBillPaidBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableListView expandableListView1, @NonNull ImageView imageView,
      @NonNull ImageView imageView16, @NonNull TemplateView myTemplate,
      @NonNull LinearLayout noData, @NonNull RelativeLayout re1, @NonNull RelativeLayout re2,
      @NonNull TextView textView22, @NonNull TextView textView50) {
    this.rootView = rootView;
    this.expandableListView1 = expandableListView1;
    this.imageView = imageView;
    this.imageView16 = imageView16;
    this.myTemplate = myTemplate;
    this.noData = noData;
    this.re1 = re1;
    this.re2 = re2;
    this.textView22 = textView22;
    this.textView50 = textView50;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillPaidBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillPaidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches here, so the returned root
    // is the layout itself.
    View root = inflater.inflate(R.layout.activity_bill_paid, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillPaidBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break from any check jumps past the return to the throw, with id still holding the ID that
    // failed.
    missingId: {
      id = R.id.expandableListView1;
      ExpandableListView expandableListView1 = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView1 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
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

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; another root type fails this cast even when all nine
      // views were found.
      return new ActivityBillPaidBinding((RelativeLayout) rootView, expandableListView1, imageView,
          imageView16, myTemplate, noData, re1, re2, textView22, textView50);
    }
    // For example, if expandableListView1 through imageView16 are found but my_template is absent,
    // id equals R.id.my_template, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
