/*
 * Binds the views of the stretch_fragment layout, whose root is a LinearLayout, to typed final
 * fields. inflate builds the tree and passes its root to bind. bind looks up sixteen ids in order,
 * throws NullPointerException naming the first one absent, and otherwise builds the object through
 * the private constructor. Three fields use the app's own view classes, Miui10Calendar,
 * TemplateView and WeekBar, so the views under those ids must be of those classes.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.elnovel.bwallet.stretch.calendar.Miui10Calendar;
import com.elnovel.bwallet.stretch.view.WeekBar;

public final class StretchFragmentBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout centerline;

  @NonNull
  public final TextView expense;

  @NonNull
  public final ImageView imageView16;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView income;

  @NonNull
  public final LinearLayout lin1;

  /**
   * Typed as plain View, so a view of any class under R.id.line passes the lookup.
   */
  @NonNull
  public final View line;

  /**
   * Found by R.id.list_fragment; underscore ids become camel-case field names, as my_template does
   * for myTemplate.
   */
  @NonNull
  public final FrameLayout listFragment;

  /**
   * Looked up and cast like the platform widgets; a view of another class under
   * R.id.miui10Calendar makes bind throw ClassCastException.
   */
  @NonNull
  public final Miui10Calendar miui10Calendar;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView50;

  @NonNull
  public final WeekBar weekbar;

  /**
   * Stores the references exactly as bind passes them, in bind's lookup order; no argument is
   * checked here.
   */
  private StretchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout centerline, @NonNull TextView expense, @NonNull ImageView imageView16,
      @NonNull ImageView imageView22, @NonNull TextView income, @NonNull LinearLayout lin1,
      @NonNull View line, @NonNull FrameLayout listFragment, @NonNull Miui10Calendar miui10Calendar,
      @NonNull TemplateView myTemplate, @NonNull RelativeLayout re1, @NonNull RelativeLayout re2,
      @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView50,
      @NonNull WeekBar weekbar) {
    this.rootView = rootView;
    this.centerline = centerline;
    this.expense = expense;
    this.imageView16 = imageView16;
    this.imageView22 = imageView22;
    this.income = income;
    this.lin1 = lin1;
    this.line = line;
    this.listFragment = listFragment;
    this.miui10Calendar = miui10Calendar;
    this.myTemplate = myTemplate;
    this.re1 = re1;
    this.re2 = re2;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.textView50 = textView50;
    this.weekbar = weekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StretchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StretchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout parameters and LayoutInflater returns the
    // layout's own root; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.stretch_fragment, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StretchFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // Checked in this order; if centerline and expense are both missing, id is still
      // R.id.centerline when the block is left, and only that id is reported.
      id = R.id.centerline;
      RelativeLayout centerline = ViewBindings.findChildViewById(rootView, id);
      if (centerline == null) {
        break missingId;
      }

      id = R.id.expense;
      TextView expense = ViewBindings.findChildViewById(rootView, id);
      if (expense == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list_fragment;
      FrameLayout listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      id = R.id.miui10Calendar;
      // The declared type turns into a cast on assignment, so a view of another class here throws
      // ClassCastException, not the missing-view error.
      Miui10Calendar miui10Calendar = ViewBindings.findChildViewById(rootView, id);
      if (miui10Calendar == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView50;
      TextView textView50 = ViewBindings.findChildViewById(rootView, id);
      if (textView50 == null) {
        break missingId;
      }

      id = R.id.weekbar;
      WeekBar weekbar = ViewBindings.findChildViewById(rootView, id);
      if (weekbar == null) {
        break missingId;
      }

      // Reached only when all sixteen views are found; the cast requires the root to be a
      // LinearLayout.
      return new StretchFragmentBinding((LinearLayout) rootView, centerline, expense, imageView16,
          imageView22, income, lin1, line, listFragment, miui10Calendar, myTemplate, re1, re2,
          textView12, textView13, textView50, weekbar);
    }
    // Converts the numeric id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
