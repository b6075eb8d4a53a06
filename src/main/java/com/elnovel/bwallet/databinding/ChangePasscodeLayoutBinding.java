/*
 * Binds the change_passcode_layout layout, a LinearLayout root with two TextViews, change_passcode
 * and passcode_switch, into one object with non-null fields. Both inflate overloads inflate the
 * layout and end in bind, which looks up change_passcode first and then passcode_switch. The
 * binding is created only when both are found; otherwise bind throws a NullPointerException naming
 * the first missing ID.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ChangePasscodeLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changePasscode;

  @NonNull
  public final TextView passcodeSwitch;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ChangePasscodeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView changePasscode, @NonNull TextView passcodeSwitch) {
    this.rootView = rootView;
    this.changePasscode = changePasscode;
    this.passcodeSwitch = passcodeSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off during inflation so the root only takes parent's layout parameters; addView
    // adds it when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.change_passcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasscodeLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its ID for the error.
    int id;
    missingId: {
      id = R.id.change_passcode;
      TextView changePasscode = ViewBindings.findChildViewById(rootView, id);
      if (changePasscode == null) {
        break missingId;
      }

      id = R.id.passcode_switch;
      // Typed as TextView, so the view at passcode_switch must be a TextView or a subclass of it,
      // or the implicit cast on assignment throws ClassCastException.
      TextView passcodeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (passcodeSwitch == null) {
        break missingId;
      }

      // Both arguments are TextViews, so swapping them would compile but bind each field to the
      // other view.
      return new ChangePasscodeLayoutBinding((LinearLayout) rootView, changePasscode,
          passcodeSwitch);
    }
    // If change_passcode is absent the error names it even when passcode_switch is also missing,
    // since the lookups stop at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
