/*
 * Gives typed access to the views of the activity_remind layout through final fields, so callers
 * do not repeat findViewById calls. A caller gets an instance either from an inflate overload,
 * which inflates the layout and passes its root to bind, or by calling bind on a view that was
 * already inflated. bind finds seventeen children by resource ID and stops with a
 * NullPointerException naming the first one it cannot find. It then casts the root to
 * RelativeLayout. The instance holds only these view references, all set once in the private
 * constructor.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Only bind creates instances, and it does so only after every lookup has returned a view, so each
 * field is non-null once an object exists.
 */
public final class ActivityRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final RelativeLayout r2;

  @NonNull
  public final RelativeLayout r3;

  @NonNull
  public final TextView save;

  /**
   * Declared as SwitchCompat, so the view with ID switch3 must be of that class. A view of another
   * class makes the assignment in bind throw ClassCastException, not the missing-view error.
   */
  @NonNull
  public final SwitchCompat switch3;

  @NonNull
  public final TextView textView100;

  @NonNull
  public final TextView textView95;

  @NonNull
  public final TextView textView96;

  @NonNull
  public final TextView textView97;

  @NonNull
  public final TextView textView98;

  @NonNull
  public final TextView textView99;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private, so bind is the only way in, and bind has already null-checked every argument. The
   * parameter order matches the lookup order in bind.
   */
  private ActivityRemindBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv1,
      @NonNull ImageView iv2, @NonNull View line, @NonNull RelativeLayout r1,
      @NonNull RelativeLayout r2, @NonNull RelativeLayout r3, @NonNull TextView save,
      @NonNull SwitchCompat switch3, @NonNull TextView textView100, @NonNull TextView textView95,
      @NonNull TextView textView96, @NonNull TextView textView97, @NonNull TextView textView98,
      @NonNull TextView textView99, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.line = line;
    this.r1 = r1;
    this.r2 = r2;
    this.r3 = r3;
    this.save = save;
    this.switch3 = switch3;
    this.textView100 = textView100;
    this.textView95 = textView95;
    this.textView96 = textView96;
    this.textView97 = textView97;
    this.textView98 = textView98;
    this.textView99 = textView99;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; parent, if given, only
    // supplies layout params. If the parent were returned instead, bind would search from it and
    // cast it to RelativeLayout.
    View root = inflater.inflate(R.layout.activity_remind, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRemindBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The labeled block works like a series of early exits: a failed check breaks to the error
    // code below, and success returns from inside the block. Lookups run in field order, so if iv1
    // is found but iv2 is not, id stays at R.id.iv2 and no later view is searched.
    missingId: {
      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.r2;
      RelativeLayout r2 = ViewBindings.findChildViewById(rootView, id);
      if (r2 == null) {
        break missingId;
      }

      id = R.id.r3;
      RelativeLayout r3 = ViewBindings.findChildViewById(rootView, id);
      if (r3 == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.switch3;
      SwitchCompat switch3 = ViewBindings.findChildViewById(rootView, id);
      if (switch3 == null) {
        break missingId;
      }

      id = R.id.textView100;
      TextView textView100 = ViewBindings.findChildViewById(rootView, id);
      if (textView100 == null) {
        break missingId;
      }

      id = R.id.textView95;
      TextView textView95 = ViewBindings.findChildViewById(rootView, id);
      if (textView95 == null) {
        break missingId;
      }

      id = R.id.textView96;
      TextView textView96 = ViewBindings.findChildViewById(rootView, id);
      if (textView96 == null) {
        break missingId;
      }

      id = R.id.textView97;
      TextView textView97 = ViewBindings.findChildViewById(rootView, id);
      if (textView97 == null) {
        break missingId;
      }

      id = R.id.textView98;
      TextView textView98 = ViewBindings.findChildViewById(rootView, id);
      if (textView98 == null) {
        break missingId;
      }

      id = R.id.textView99;
      TextView textView99 = ViewBindings.findChildViewById(rootView, id);
      if (textView99 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // Reached only after all seventeen lookups succeed; ClassCastException is thrown here if the
      // root is not a RelativeLayout.
      return new ActivityRemindBinding((RelativeLayout) rootView, iv1, iv2, line, r1, r2, r3, save,
          switch3, textView100, textView95, textView96, textView97, textView98, textView99, title,
          toolbar, toolbar1);
    }
    // Converts the numeric ID into its full resource name in package:type/entry form, such as
    // com.elnovel.bwallet:id/iv2, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole; no partly filled instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
