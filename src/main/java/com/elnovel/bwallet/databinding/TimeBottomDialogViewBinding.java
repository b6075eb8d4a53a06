/*
 * Binds the time_bottom_dialog_view layout to typed fields: inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up two TimePicker views and one TextView
 * beneath that root and stores them, with the root, in an immutable holder. Callers can inflate a
 * fresh tree or bind a tree they already have. If any of the three views is absent, bind throws an
 * exception that names the first one it failed to find.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class TimeBottomDialogViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TimePicker numberpicker;

  @NonNull
  public final TimePicker numberpickerDark;

  @NonNull
  public final TextView teSelectTime;

  private TimeBottomDialogViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TimePicker numberpicker, @NonNull TimePicker numberpickerDark,
      @NonNull TextView teSelectTime) {
    this.rootView = rootView;
    this.numberpicker = numberpicker;
    this.numberpickerDark = numberpickerDark;
    this.teSelectTime = teSelectTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeBottomDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeBottomDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attach set to false and then added by hand, so the returned view
    // is the layout's own root, which is what bind needs. The parent still supplies layout params.
    // Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.time_bottom_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeBottomDialogViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break skips the constructor call and lands on the throw below, with id still holding the
    // view that was not found.
    missingId: {
      id = R.id.numberpicker;
      TimePicker numberpicker = ViewBindings.findChildViewById(rootView, id);
      if (numberpicker == null) {
        break missingId;
      }

      id = R.id.numberpicker_dark;
      TimePicker numberpickerDark = ViewBindings.findChildViewById(rootView, id);
      if (numberpickerDark == null) {
        break missingId;
      }

      id = R.id.te_select_time;
      TextView teSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (teSelectTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new TimeBottomDialogViewBinding((RelativeLayout) rootView, numberpicker,
          numberpickerDark, teSelectTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
