/*
 * Binds the R.layout.activity_creat_account_type layout, a LinearLayout root, to twelve typed view
 * fields. inflate creates the tree from the layout and passes its root to bind. bind resolves each
 * id in field order, and constructs the immutable instance only when all twelve were found. A
 * missing id ends bind with a NullPointerException naming it, so callers can use every field
 * without null checks.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.ClearEditText;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityCreatAccountTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView accountImg;

  /**
   * ClearEditText is the app's own widget class, so the view under R.id.editText must be that
   * class or a subclass.
   */
  @NonNull
  public final ClearEditText editText;

  @NonNull
  public final GridView gridView;

  /**
   * Typed as plain View, so any widget under this id binds; typed fields such as gridView instead
   * fail with ClassCastException when the found view has another type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final RelativeLayout reTypeicon;

  @NonNull
  public final RelativeLayout reTypename;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView teIcon;

  @NonNull
  public final TextView title;

  /**
   * Toolbar is the androidx appcompat widget, while toolbar1 is a material AppBarLayout; the two
   * ids resolve to different view types.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private so the twelve views are supplied only by bind once every lookup has returned non-null.
   */
  private ActivityCreatAccountTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView accountImg, @NonNull ClearEditText editText, @NonNull GridView gridView,
      @NonNull View line, @NonNull View line1, @NonNull RelativeLayout reTypeicon,
      @NonNull RelativeLayout reTypename, @NonNull TextView save, @NonNull TextView teIcon,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.accountImg = accountImg;
    this.editText = editText;
    this.gridView = gridView;
    this.line = line;
    this.line1 = line1;
    this.reTypeicon = reTypeicon;
    this.reTypename = reTypename;
    this.save = save;
    this.teIcon = teIcon;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreatAccountTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatAccountTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the layout root itself, with parent still used for layout
    // parameters; adding it manually gives bind the same root whether or not it is attached.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_creat_account_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreatAccountTypeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Breaking from this block jumps past the constructor to the throw while id keeps the value of
    // the failed lookup. Because the checks run in the fixed order below, if both save and title
    // are missing only save is named.
    missingId: {
      id = R.id.account_img;
      ImageView accountImg = ViewBindings.findChildViewById(rootView, id);
      if (accountImg == null) {
        break missingId;
      }

      id = R.id.editText;
      ClearEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.re_typeicon;
      RelativeLayout reTypeicon = ViewBindings.findChildViewById(rootView, id);
      if (reTypeicon == null) {
        break missingId;
      }

      id = R.id.re_typename;
      RelativeLayout reTypename = ViewBindings.findChildViewById(rootView, id);
      if (reTypename == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.te_icon;
      TextView teIcon = ViewBindings.findChildViewById(rootView, id);
      if (teIcon == null) {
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

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ActivityCreatAccountTypeBinding((LinearLayout) rootView, accountImg, editText,
          gridView, line, line1, reTypeicon, reTypename, save, teIcon, title, toolbar, toolbar1);
    }
    // getResourceName maps the int id to its full resource name, such as
    // "com.elnovel.bwallet:id/save", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
