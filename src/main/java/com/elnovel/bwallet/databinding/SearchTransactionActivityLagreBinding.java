/*
 * Gives typed access to the eight child views of the search_transaction_activity_lagre layout,
 * whose root must be a RelativeLayout. Both inflate overloads create the view tree from that
 * layout and hand it to bind, which performs every lookup once. Callers that already hold an
 * inflated root can call bind directly. The returned object only holds references, so it describes
 * exactly the view tree it was built from.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.view.ClearEditText;

public final class SearchTransactionActivityLagreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView ivCancel;

  /**
   * Typed as plain View, so any widget carrying the line ID satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ListView searchlist;

  @NonNull
  public final TextView textView22;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private SearchTransactionActivityLagreBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText editText, @NonNull ImageView imageView1, @NonNull ImageView ivCancel,
      @NonNull View line, @NonNull TemplateView myTemplate, @NonNull LinearLayout noData,
      @NonNull ListView searchlist, @NonNull TextView textView22) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView1 = imageView1;
    this.ivCancel = ivCancel;
    this.line = line;
    this.myTemplate = myTemplate;
    this.noData = noData;
    this.searchlist = searchlist;
    this.textView22 = textView22;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTransactionActivityLagreBinding inflate(@NonNull LayoutInflater inflater) {
    // Result is detached, with no parent and no parent-derived layout params; the caller decides
    // where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTransactionActivityLagreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's root, not the parent, comes back to be bound;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.search_transaction_activity_lagre, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTransactionActivityLagreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first absent view breaks out with id still naming it. If
    // both ivCancel and noData are missing, the message names ivCancel because it is checked
    // first.
    missingId: {
      id = R.id.editText;
      ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.searchlist;
      ListView searchlist = ViewBindings.findChildViewById(rootView, id);
      if (searchlist == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      // Only reached after all eight views are found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SearchTransactionActivityLagreBinding((RelativeLayout) rootView, editText,
          imageView1, ivCancel, line, myTemplate, noData, searchlist, textView22);
    }
    // Converts the failing id to its resource name so the NullPointerException message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
