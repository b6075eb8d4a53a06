/*
 * Holds typed references to the seventeen child views of set_passcode_layout: four pass TextViews,
 * one EditText, four passwordline ImageViews, four virtualCursor TextViews, a title TextView, a
 * Toolbar and two LinearLayouts. Both inflate overloads create the tree from that layout and pass
 * its root to bind, which looks each view up once, in field order, and either returns a fully
 * populated binding or throws. Callers can also hand bind a root they inflated themselves, as long
 * as it is a RelativeLayout containing every required ID.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public final class SetPasscodeLayoutBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; must be a RelativeLayout because bind casts it before
   * construction.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * First of four TextViews pass1 to pass4, looked up in ascending order, so when several are
   * missing the exception names the lowest-numbered one.
   */
  @NonNull
  public final TextView pass1;

  @NonNull
  public final TextView pass2;

  @NonNull
  public final TextView pass3;

  @NonNull
  public final TextView pass4;

  /**
   * The only EditText among the bound views; its declared type means bind throws
   * ClassCastException if the view with ID passedit11 is not an EditText.
   */
  @NonNull
  public final EditText passedit11;

  @NonNull
  public final LinearLayout passlinear;

  /**
   * First of four ImageViews passwordline1 to passwordline4, checked in ascending order like the
   * pass fields.
   */
  @NonNull
  public final ImageView passwordline1;

  @NonNull
  public final ImageView passwordline2;

  @NonNull
  public final ImageView passwordline3;

  @NonNull
  public final ImageView passwordline4;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed here as a LinearLayout, so the view with ID toolbar1 in this layout must be a
   * LinearLayout, while the Toolbar itself is bound separately as toolbar.
   */
  @NonNull
  public final LinearLayout toolbar1;

  /**
   * Has no digit suffix, unlike its three siblings; lookups go virtualCursor, virtualCursor1,
   * virtualCursor2, virtualCursor3.
   */
  @NonNull
  public final TextView virtualCursor;

  @NonNull
  public final TextView virtualCursor1;

  @NonNull
  public final TextView virtualCursor2;

  @NonNull
  public final TextView virtualCursor3;

  /**
   * Takes the root and seventeen views in the same order as the field declarations; private, so
   * only bind, after its null checks, can call it.
   */
  private SetPasscodeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView pass1,
      @NonNull TextView pass2, @NonNull TextView pass3, @NonNull TextView pass4,
      @NonNull EditText passedit11, @NonNull LinearLayout passlinear,
      @NonNull ImageView passwordline1, @NonNull ImageView passwordline2,
      @NonNull ImageView passwordline3, @NonNull ImageView passwordline4, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull LinearLayout toolbar1, @NonNull TextView virtualCursor,
      @NonNull TextView virtualCursor1, @NonNull TextView virtualCursor2,
      @NonNull TextView virtualCursor3) {
    this.rootView = rootView;
    this.pass1 = pass1;
    this.pass2 = pass2;
    this.pass3 = pass3;
    this.pass4 = pass4;
    this.passedit11 = passedit11;
    this.passlinear = passlinear;
    this.passwordline1 = passwordline1;
    this.passwordline2 = passwordline2;
    this.passwordline3 = passwordline3;
    this.passwordline4 = passwordline4;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
    this.virtualCursor = virtualCursor;
    this.virtualCursor1 = virtualCursor1;
    this.virtualCursor2 = virtualCursor2;
    this.virtualCursor3 = virtualCursor3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and the caller attaches getRoot()
    // wherever the layout is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasscodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root instead of the parent;
    // the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.set_passcode_layout, parent, false);
    if (attachToParent) {
      // attachToParent set to true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasscodeLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the seventeen lookups overwrites id before searching, and a miss breaks out with id
    // still pointing at that view. For example, if title and virtualCursor3 are both absent, the
    // loop stops at title, which is checked first, and the message names title.
    missingId: {
      id = R.id.pass1;
      TextView pass1 = ViewBindings.findChildViewById(rootView, id);
      if (pass1 == null) {
        break missingId;
      }

      id = R.id.pass2;
      TextView pass2 = ViewBindings.findChildViewById(rootView, id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.pass3;
      TextView pass3 = ViewBindings.findChildViewById(rootView, id);
      if (pass3 == null) {
        break missingId;
      }

      id = R.id.pass4;
      TextView pass4 = ViewBindings.findChildViewById(rootView, id);
      if (pass4 == null) {
        break missingId;
      }

      id = R.id.passedit11;
      EditText passedit11 = ViewBindings.findChildViewById(rootView, id);
      if (passedit11 == null) {
        break missingId;
      }

      id = R.id.passlinear;
      LinearLayout passlinear = ViewBindings.findChildViewById(rootView, id);
      if (passlinear == null) {
        break missingId;
      }

      id = R.id.passwordline1;
      ImageView passwordline1 = ViewBindings.findChildViewById(rootView, id);
      if (passwordline1 == null) {
        break missingId;
      }

      id = R.id.passwordline2;
      ImageView passwordline2 = ViewBindings.findChildViewById(rootView, id);
      if (passwordline2 == null) {
        break missingId;
      }

      id = R.id.passwordline3;
      ImageView passwordline3 = ViewBindings.findChildViewById(rootView, id);
      if (passwordline3 == null) {
        break missingId;
      }

      id = R.id.passwordline4;
      ImageView passwordline4 = ViewBindings.findChildViewById(rootView, id);
      if (passwordline4 == null) {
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
      LinearLayout toolbar1 = ViewBindings.findChildViewById(rootView, id);
      if (toolbar1 == null) {
        break missingId;
      }

      id = R.id.virtualCursor;
      TextView virtualCursor = ViewBindings.findChildViewById(rootView, id);
      if (virtualCursor == null) {
        break missingId;
      }

      id = R.id.virtualCursor1;
      TextView virtualCursor1 = ViewBindings.findChildViewById(rootView, id);
      if (virtualCursor1 == null) {
        break missingId;
      }

      id = R.id.virtualCursor2;
      TextView virtualCursor2 = ViewBindings.findChildViewById(rootView, id);
      if (virtualCursor2 == null) {
        break missingId;
      }

      id = R.id.virtualCursor3;
      TextView virtualCursor3 = ViewBindings.findChildViewById(rootView, id);
      if (virtualCursor3 == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new SetPasscodeLayoutBinding((RelativeLayout) rootView, pass1, pass2, pass3, pass4,
          passedit11, passlinear, passwordline1, passwordline2, passwordline3, passwordline4, title,
          toolbar, toolbar1, virtualCursor, virtualCursor1, virtualCursor2, virtualCursor3);
    }
    // Resolves the failing numeric id to its resource name so the exception states which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
