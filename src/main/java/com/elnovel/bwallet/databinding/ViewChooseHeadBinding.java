/*
 * Binds the view_choose_head layout, whose root is a RelativeLayout, to a holder exposing five
 * child views: two ImageViews, a plain View, a nested RelativeLayout and a TextView. inflate
 * builds the view tree and hands it to bind, and bind can also be called directly on a tree
 * inflated elsewhere. A binding exists only after every child is found, so callers never need to
 * null-check its fields. getRoot returns the same root that bind searched.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ViewChooseHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView choose;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout re6;

  @NonNull
  public final TextView textView14;

  private ViewChooseHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView choose,
      @NonNull ImageView imageView2, @NonNull View line, @NonNull RelativeLayout re6,
      @NonNull TextView textView14) {
    this.rootView = rootView;
    this.choose = choose;
    this.imageView2 = imageView2;
    this.line = line;
    this.re6 = re6;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChooseHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed to the inflater as false even when the caller asked for attachment,
    // so parent, which may be null, only supplies layout parameters. The add then happens once,
    // through addView.
    View root = inflater.inflate(R.layout.view_choose_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseHeadBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup below stores its id first, so breaking out of this block leaves id naming the
    // view that failed. With choose present but imageView2 absent, for instance, the exception
    // reports imageView2 and the later ids are never checked.
    missingId: {
      id = R.id.choose;
      ImageView choose = ViewBindings.findChildViewById(rootView, id);
      if (choose == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.re6;
      RelativeLayout re6 = ViewBindings.findChildViewById(rootView, id);
      if (re6 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      return new ViewChooseHeadBinding((RelativeLayout) rootView, choose, imageView2, line, re6,
          textView14);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
