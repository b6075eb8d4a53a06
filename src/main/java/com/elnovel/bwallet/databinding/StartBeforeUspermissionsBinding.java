/*
 * Binds the views of the start_before_uspermissions layout to typed, final fields so callers reach
 * them without looking each one up. A caller either calls inflate, which builds the view tree from
 * the layout and passes its root to bind, or calls bind directly on a root that already exists.
 * bind looks up each required id under the root in a fixed order. It stops with a
 * NullPointerException naming the first id it cannot find, and otherwise hands every view to the
 * private constructor. The object keeps no state beyond these references, which are set once.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

/**
 * Instances come only from bind, because the constructor is private; inflate also ends in bind.
 */
public final class StartBeforeUspermissionsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every view field here, set once and never null, because bind throws before construction
   * if the id is missing; the id privacy_policy becomes the camel-case name privacyPolicy.
   */
  @NonNull
  public final TextView privacyPolicy;

  /**
   * The twelve RelativeLayout fields from re1 to re20 are each found by the id of the same name,
   * so re1 comes from R.id.re1.
   */
  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re10;

  @NonNull
  public final RelativeLayout re11;

  @NonNull
  public final RelativeLayout re15;

  @NonNull
  public final RelativeLayout re16;

  @NonNull
  public final RelativeLayout re17;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout re20;

  @NonNull
  public final RelativeLayout re3;

  @NonNull
  public final RelativeLayout re4;

  @NonNull
  public final RelativeLayout re8;

  @NonNull
  public final RelativeLayout re9;

  /**
   * The one ScrollView the class requires; if the view under R.id.s1 is of another class, bind
   * fails with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final ScrollView s1;

  /**
   * The text and textView fields are all TextViews, each looked up by the id spelled exactly like
   * the field.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text10;

  @NonNull
  public final TextView text11;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text14;

  @NonNull
  public final TextView text15;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text22;

  @NonNull
  public final TextView text23;

  @NonNull
  public final TextView text24;

  @NonNull
  public final TextView text9;

  @NonNull
  public final TextView textView48;

  @NonNull
  public final TextView textView49;

  @NonNull
  public final TextView textView51;

  /**
   * Takes the root first, then the views in the same order bind finds them; stores the arguments
   * as given, with no checks, since bind has already rejected nulls.
   */
  private StartBeforeUspermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView privacyPolicy, @NonNull RelativeLayout re1, @NonNull RelativeLayout re10,
      @NonNull RelativeLayout re11, @NonNull RelativeLayout re15, @NonNull RelativeLayout re16,
      @NonNull RelativeLayout re17, @NonNull RelativeLayout re2, @NonNull RelativeLayout re20,
      @NonNull RelativeLayout re3, @NonNull RelativeLayout re4, @NonNull RelativeLayout re8,
      @NonNull RelativeLayout re9, @NonNull ScrollView s1, @NonNull TextView text1,
      @NonNull TextView text10, @NonNull TextView text11, @NonNull TextView text12,
      @NonNull TextView text13, @NonNull TextView text14, @NonNull TextView text15,
      @NonNull TextView text2, @NonNull TextView text22, @NonNull TextView text23,
      @NonNull TextView text24, @NonNull TextView text9, @NonNull TextView textView48,
      @NonNull TextView textView49, @NonNull TextView textView51) {
    this.rootView = rootView;
    this.privacyPolicy = privacyPolicy;
    this.re1 = re1;
    this.re10 = re10;
    this.re11 = re11;
    this.re15 = re15;
    this.re16 = re16;
    this.re17 = re17;
    this.re2 = re2;
    this.re20 = re20;
    this.re3 = re3;
    this.re4 = re4;
    this.re8 = re8;
    this.re9 = re9;
    this.s1 = s1;
    this.text1 = text1;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text2 = text2;
    this.text22 = text22;
    this.text23 = text23;
    this.text24 = text24;
    this.text9 = text9;
    this.textView48 = textView48;
    this.textView49 = textView49;
    this.textView51 = textView51;
  }

  /**
   * Returns the root given to bind; after inflate with attachToParent false, the caller must add
   * this view somewhere itself for it to appear.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): there is no parent to supply layout parameters, and
   * the root is not attached anywhere.
   */
  @NonNull
  public static StartBeforeUspermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBeforeUspermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to LayoutInflater even when attachToParent is true, so parent only supplies
    // layout parameters here; with true, LayoutInflater would return the parent instead of the
    // layout's root, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.start_before_uspermissions, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any root whose tree holds all the required ids. Example: if privacy_policy, re1 and
   * re10 are found but re11 is not, id ends as R.id.re11 and the thrown message names that
   * resource.
   */
  @NonNull
  public static StartBeforeUspermissionsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Ids are checked in the order of this block, so when two views are missing, only the
      // earlier one is reported.
      id = R.id.privacy_policy;
      TextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re10;
      RelativeLayout re10 = ViewBindings.findChildViewById(rootView, id);
      if (re10 == null) {
        break missingId;
      }

      id = R.id.re11;
      RelativeLayout re11 = ViewBindings.findChildViewById(rootView, id);
      if (re11 == null) {
        break missingId;
      }

      id = R.id.re15;
      RelativeLayout re15 = ViewBindings.findChildViewById(rootView, id);
      if (re15 == null) {
        break missingId;
      }

      id = R.id.re16;
      RelativeLayout re16 = ViewBindings.findChildViewById(rootView, id);
      if (re16 == null) {
        break missingId;
      }

      id = R.id.re17;
      RelativeLayout re17 = ViewBindings.findChildViewById(rootView, id);
      if (re17 == null) {
        break missingId;
      }

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.re20;
      RelativeLayout re20 = ViewBindings.findChildViewById(rootView, id);
      if (re20 == null) {
        break missingId;
      }

      id = R.id.re3;
      RelativeLayout re3 = ViewBindings.findChildViewById(rootView, id);
      if (re3 == null) {
        break missingId;
      }

      id = R.id.re4;
      RelativeLayout re4 = ViewBindings.findChildViewById(rootView, id);
      if (re4 == null) {
        break missingId;
      }

      id = R.id.re8;
      RelativeLayout re8 = ViewBindings.findChildViewById(rootView, id);
      if (re8 == null) {
        break missingId;
      }

      id = R.id.re9;
      RelativeLayout re9 = ViewBindings.findChildViewById(rootView, id);
      if (re9 == null) {
        break missingId;
      }

      id = R.id.s1;
      // The declared type turns into a cast on assignment, so an existing view of the wrong class
      // throws ClassCastException here.
      ScrollView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text10;
      TextView text10 = ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text11;
      TextView text11 = ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      TextView text12 = ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      TextView text13 = ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      TextView text14 = ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text15;
      TextView text15 = ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text22;
      TextView text22 = ViewBindings.findChildViewById(rootView, id);
      if (text22 == null) {
        break missingId;
      }

      id = R.id.text23;
      TextView text23 = ViewBindings.findChildViewById(rootView, id);
      if (text23 == null) {
        break missingId;
      }

      id = R.id.text24;
      TextView text24 = ViewBindings.findChildViewById(rootView, id);
      if (text24 == null) {
        break missingId;
      }

      id = R.id.text9;
      TextView text9 = ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.textView48;
      TextView textView48 = ViewBindings.findChildViewById(rootView, id);
      if (textView48 == null) {
        break missingId;
      }

      id = R.id.textView49;
      TextView textView49 = ViewBindings.findChildViewById(rootView, id);
      if (textView49 == null) {
        break missingId;
      }

      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeed; the cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new StartBeforeUspermissionsBinding((RelativeLayout) rootView, privacyPolicy, re1, re10,
          re11, re15, re16, re17, re2, re20, re3, re4, re8, re9, s1, text1, text10, text11, text12,
          text13, text14, text15, text2, text22, text23, text24, text9, textView48, textView49,
          textView51);
    }
    // getResourceName turns the numeric id back into its full resource name (package, type and
    // entry), so the error names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so bind's @NonNull result holds on every call that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
