/*
 * Wraps the pass_test layout, whose LinearLayout root carries a single PassWordLayout child
 * exposed as pa3. Every inflation goes through bind, which either returns the holder or throws
 * with the resource name of the missing ID.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.setting.password.PassWordLayout;

public final class PassTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PassWordLayout pa3;

  private PassTestBinding(@NonNull LinearLayout rootView, @NonNull PassWordLayout pa3) {
    this.rootView = rootView;
    this.pa3 = pa3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PassTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PassTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added afterwards only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pass_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PassTestBinding bind(@NonNull View rootView) {
    // With a single lookup, any failure reports pa3's ID.
    int id;
    missingId: {
      id = R.id.pa3;
      PassWordLayout pa3 = ViewBindings.findChildViewById(rootView, id);
      if (pa3 == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException when bind is given a root of another type.
      return new PassTestBinding((LinearLayout) rootView, pa3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
