/*
 * Binds the views of the search_transaction_activity layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate overloads build the view tree and end in bind,
 * and callers holding an already inflated root can call bind directly. bind resolves eight child
 * views by ID and either returns a binding holding all of them or throws, so a constructed
 * instance never has a null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.view.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

public final class SearchTransactionActivityBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts it to RelativeLayout, so a
   * root of any other type fails before construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final ListView searchlist;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private SearchTransactionActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ClearEditText editText, @NonNull ImageView imageView1,
      @NonNull TemplateView myTemplate, @NonNull LinearLayout noData,
      @NonNull ListView searchlist, @NonNull TextView textView22, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.editText = editText;
    this.imageView1 = imageView1;
    this.myTemplate = myTemplate;
    this.noData = noData;
    this.searchlist = searchlist;
    this.textView22 = textView22;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTransactionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and its XML layout_
    // attributes are not applied; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTransactionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; the parent, when given, still supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.search_transaction_activity, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTransactionActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the view it was
    // looking for. For example, if editText is found but imageView1 is not, id holds
    // R.id.imageView1 and the exception below names it.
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

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar1;
      AppBarLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new SearchTransactionActivityBinding((RelativeLayout) rootView, editText, imageView1,
          myTemplate, noData, searchlist, textView22, toolbar, toolbar1);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
