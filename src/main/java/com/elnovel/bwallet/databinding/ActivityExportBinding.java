/*
 * Binds the activity_export layout, whose root is a LinearLayout, to nine typed view fields.
 * inflate builds the tree and calls bind. bind checks each id in turn with an early break, so the
 * first missing view stops the search and is named in the thrown exception. Only a fully found set
 * reaches the private constructor, after which callers reach views through the public final fields
 * and the root through getRoot.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ActivityExportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cfPDF;

  /**
   * line1, line2 and line3 are typed only as View, so whatever widget carries these ids is
   * accepted.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final RelativeLayout tCSV;

  @NonNull
  public final RelativeLayout tPdf;

  @NonNull
  public final TextView textView69;

  @NonNull
  public final TextView textView70;

  @NonNull
  public final TextView textView71;

  /**
   * Private, so the checks in bind can't be skipped; each argument is stored as given.
   */
  private ActivityExportBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cfPDF,
      @NonNull View line1, @NonNull View line2, @NonNull View line3,
      @NonNull RelativeLayout tCSV, @NonNull RelativeLayout tPdf, @NonNull TextView textView69,
      @NonNull TextView textView70, @NonNull TextView textView71) {
    this.rootView = rootView;
    this.cfPDF = cfPDF;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tCSV = tCSV;
    this.tPdf = tPdf;
    this.textView69 = textView69;
    this.textView70 = textView70;
    this.textView71 = textView71;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExportBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check sets id before its lookup, so when a break leaves the block id holds the absent
    // view. For example, with cfPDF present but line1 missing, the search ends at the second check
    // and the message names line1.
    missingId: {
      id = R.id.cfPDF;
      RelativeLayout cfPDF;
      cfPDF = ViewBindings.findChildViewById(rootView, id);
      if (cfPDF == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1;
      line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2;
      line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3;
      line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tCSV;
      RelativeLayout tCSV;
      // Assigning the result to RelativeLayout casts the found view, so a tCSV id on another
      // widget type throws ClassCastException rather than breaking out.
      tCSV = ViewBindings.findChildViewById(rootView, id);
      if (tCSV == null) {
        break missingId;
      }

      id = R.id.tPdf;
      RelativeLayout tPdf;
      tPdf = ViewBindings.findChildViewById(rootView, id);
      if (tPdf == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69;
      textView69 = ViewBindings.findChildViewById(rootView, id);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70;
      textView70 = ViewBindings.findChildViewById(rootView, id);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView71;
      TextView textView71;
      textView71 = ViewBindings.findChildViewById(rootView, id);
      if (textView71 == null) {
        break missingId;
      }

      // The cast matches this layout's LinearLayout root, unlike ActivityExportLargeBinding, whose
      // root is a RelativeLayout.
      return new ActivityExportBinding((LinearLayout) rootView, cfPDF, line1, line2, line3, tCSV,
          tPdf, textView69, textView70, textView71);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
