/*
 * Binds the item_backup_dialog_customi layout, giving typed access to two LinearLayout children
 * and three TextViews under a LinearLayout root. inflate builds the layout and forwards the root
 * to bind. bind looks the five children up in a fixed order and builds the binding only when all
 * are present; otherwise it throws with the name of the first one missing.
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

public final class ItemBackupDialogCustomiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dropbox;

  @NonNull
  public final LinearLayout gDrive;

  @NonNull
  public final TextView textView88;

  @NonNull
  public final TextView textView91;

  @NonNull
  public final TextView textView92;

  private ItemBackupDialogCustomiBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dropbox, @NonNull LinearLayout gDrive, @NonNull TextView textView88,
      @NonNull TextView textView91, @NonNull TextView textView92) {
    this.rootView = rootView;
    this.dropbox = dropbox;
    this.gDrive = gDrive;
    this.textView88 = textView88;
    this.textView91 = textView91;
    this.textView92 = textView92;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackupDialogCustomiBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so no layout params are generated for the root
    // and the caller must attach it elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackupDialogCustomiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView instead of the inflater, so the method returns the layout root
    // either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_backup_dialog_customi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackupDialogCustomiBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.dropbox;
      LinearLayout dropbox = ViewBindings.findChildViewById(rootView, id);
      if (dropbox == null) {
        break missingId;
      }

      // Lookup order decides which ID is reported: with dropbox present and g_drive absent, id is
      // R.id.g_drive when the block is left.
      id = R.id.g_drive;
      LinearLayout gDrive = ViewBindings.findChildViewById(rootView, id);
      if (gDrive == null) {
        break missingId;
      }

      id = R.id.textView88;
      TextView textView88 = ViewBindings.findChildViewById(rootView, id);
      if (textView88 == null) {
        break missingId;
      }

      id = R.id.textView91;
      TextView textView91 = ViewBindings.findChildViewById(rootView, id);
      if (textView91 == null) {
        break missingId;
      }

      id = R.id.textView92;
      TextView textView92 = ViewBindings.findChildViewById(rootView, id);
      if (textView92 == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only here, after all five lookups succeed.
      return new ItemBackupDialogCustomiBinding((LinearLayout) rootView, dropbox, gDrive, textView88,
          textView91, textView92);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
