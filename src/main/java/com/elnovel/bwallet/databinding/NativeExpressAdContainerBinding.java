/*
 * Inflates or wraps the native_express_ad_container layout and exposes its card, two frame
 * containers and a text view as final fields. Both inflate overloads end in bind, which looks up
 * each child ID in turn and either builds the holder or throws with the first missing ID. The root
 * must be a CardView, and adCardView refers to that same root object, not to a separate child.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class NativeExpressAdContainerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView adCardView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout marginBottom;

  @NonNull
  public final TextView text;

  private NativeExpressAdContainerBinding(@NonNull CardView rootView,
      @NonNull CardView adCardView, @NonNull FrameLayout adContainer,
      @NonNull FrameLayout marginBottom, @NonNull TextView text) {
    this.rootView = rootView;
    this.adCardView = adCardView;
    this.adContainer = adContainer;
    this.marginBottom = marginBottom;
    this.text = text;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeExpressAdContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeExpressAdContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so parent only supplies layout parameters. Attaching
    // is done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.native_express_ad_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeExpressAdContainerBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-ID message.
    CardView adCardView = (CardView) rootView;

    // id is reassigned before every lookup, so after a break it still names the exact view that
    // came back null.
    int id;
    missingId: {
      id = R.id.ad_container;
      // ViewBindings.findChildViewById searches the root's children and their descendants but not
      // the root itself, so an ID placed on the card would count as missing.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.margin_bottom;
      FrameLayout marginBottom = ViewBindings.findChildViewById(rootView, id);
      if (marginBottom == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new NativeExpressAdContainerBinding((CardView) rootView, adCardView, adContainer,
          marginBottom, text);
    }
    // This point is reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
