/*
 * Holds typed references to the views of the activity_new_budget layout, so callers do not have to
 * look each one up again. The inflate overloads create the layout and pass its root to bind. bind
 * fetches each required child by ID in a fixed order and fails on the first one that is absent.
 * Otherwise it hands all of them to the private constructor. Every field is final and set once
 * there, so a binding never changes which views it points at, and the root and the main field are
 * the same RelativeLayout.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.MyAutoCompleteTextView;
import com.elnovel.bwallet.view.MyKeyBoardView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityNewBudgetBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and returned by getRoot. bind casts it to
   * RelativeLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox1;

  @NonNull
  public final RelativeLayout clear;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView iv1;

  /**
   * keyboardview and keyboardviewDark are separate MyKeyBoardView instances found under the
   * distinct IDs keyboardview and keyboardview_dark. bind requires both, so every binding holds
   * both.
   */
  @NonNull
  public final MyKeyBoardView keyboardview;

  @NonNull
  public final MyKeyBoardView keyboardviewDark;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView line7;

  @NonNull
  public final RelativeLayout ll;

  /**
   * Not looked up by ID: bind assigns the root view itself to this field, so main and getRoot()
   * return the same object.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final RelativeLayout re1;

  @NonNull
  public final RelativeLayout reCategory;

  @NonNull
  public final RelativeLayout reRepeat;

  @NonNull
  public final RelativeLayout reTime;

  @NonNull
  public final TextView save;

  @NonNull
  public final MyAutoCompleteTextView teCategory;

  @NonNull
  public final TextView teTime;

  @NonNull
  public final TextView textView37;

  @NonNull
  public final TextView textView38;

  @NonNull
  public final TextView title;

  /**
   * toolbar is the Toolbar with ID toolbar, while toolbar1 is an AppBarLayout with ID toolbar1.
   * The two are found by independent lookups.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  @NonNull
  public final View view3;

  private ActivityNewBudgetBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox1,
      @NonNull RelativeLayout clear, @NonNull EditText editText, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2, @NonNull ImageView iv1, @NonNull MyKeyBoardView keyboardview,
      @NonNull MyKeyBoardView keyboardviewDark, @NonNull View line1, @NonNull View line2,
      @NonNull TextView line7, @NonNull RelativeLayout ll, @NonNull RelativeLayout main,
      @NonNull RelativeLayout re1, @NonNull RelativeLayout reCategory,
      @NonNull RelativeLayout reRepeat, @NonNull RelativeLayout reTime, @NonNull TextView save,
      @NonNull MyAutoCompleteTextView teCategory, @NonNull TextView teTime,
      @NonNull TextView textView37, @NonNull TextView textView38, @NonNull TextView title,
      @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1, @NonNull View view3) {
    this.rootView = rootView;
    this.checkBox1 = checkBox1;
    this.clear = clear;
    this.editText = editText;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.iv1 = iv1;
    this.keyboardview = keyboardview;
    this.keyboardviewDark = keyboardviewDark;
    this.line1 = line1;
    this.line2 = line2;
    this.line7 = line7;
    this.ll = ll;
    this.main = main;
    this.re1 = re1;
    this.reCategory = reCategory;
    this.reRepeat = reRepeat;
    this.reTime = reTime;
    this.save = save;
    this.teCategory = teCategory;
    this.teTime = teTime;
    this.textView37 = textView37;
    this.textView38 = textView38;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
    this.view3 = view3;
  }

  /**
   * Returns the layout root as its concrete RelativeLayout type rather than plain View, narrowing
   * the return type of the ViewBinding interface method.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach. Without a parent the inflater has no
   * container to build LayoutParams from, so the root's layout_ attributes are not applied until
   * it is added somewhere.
   */
  @NonNull
  public static ActivityNewBudgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so the parent still supplies
   * LayoutParams but the inflater returns the layout root rather than the parent, which is what
   * bind needs. The root is then added by hand. When attachToParent is true, parent must not be
   * null, or addView throws NullPointerException.
   */
  @NonNull
  public static ActivityNewBudgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_budget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stores each view's ID in id just before looking it up, so the first null lookup breaks out of
   * the labelled block with id still holding that view's ID. For example, if re_time is absent,
   * the lookups from checkBox1 through re_repeat succeed, id holds re_time's value, and the code
   * after the block throws NullPointerException naming re_time.
   */
  @NonNull
  public static ActivityNewBudgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.checkBox1;
      CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox1 == null) {
        break missingId;
      }

      id = R.id.clear;
      RelativeLayout clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.keyboardview;
      MyKeyBoardView keyboardview = ViewBindings.findChildViewById(rootView, id);
      if (keyboardview == null) {
        break missingId;
      }

      id = R.id.keyboardview_dark;
      MyKeyBoardView keyboardviewDark = ViewBindings.findChildViewById(rootView, id);
      if (keyboardviewDark == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line7;
      TextView line7 = ViewBindings.findChildViewById(rootView, id);
      if (line7 == null) {
        break missingId;
      }

      id = R.id.ll;
      RelativeLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      // No lookup happens for main, so id is left unchanged and this step cannot trigger the
      // missing-view exception. The cast still throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.re1;
      RelativeLayout re1 = ViewBindings.findChildViewById(rootView, id);
      if (re1 == null) {
        break missingId;
      }

      id = R.id.re_category;
      RelativeLayout reCategory = ViewBindings.findChildViewById(rootView, id);
      if (reCategory == null) {
        break missingId;
      }

      id = R.id.re_repeat;
      RelativeLayout reRepeat = ViewBindings.findChildViewById(rootView, id);
      if (reRepeat == null) {
        break missingId;
      }

      id = R.id.re_time;
      RelativeLayout reTime = ViewBindings.findChildViewById(rootView, id);
      if (reTime == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.te_category;
      MyAutoCompleteTextView teCategory = ViewBindings.findChildViewById(rootView, id);
      if (teCategory == null) {
        break missingId;
      }

      id = R.id.te_time;
      TextView teTime = ViewBindings.findChildViewById(rootView, id);
      if (teTime == null) {
        break missingId;
      }

      id = R.id.textView37;
      TextView textView37 = ViewBindings.findChildViewById(rootView, id);
      if (textView37 == null) {
        break missingId;
      }

      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) {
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

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The arguments must follow the
      // constructor's parameter order: many neighbouring parameters share a type, so a swap would
      // still compile.
      return new ActivityNewBudgetBinding((RelativeLayout) rootView, checkBox1, clear, editText,
          imageView1, imageView2, iv1, keyboardview, keyboardviewDark, line1, line2, line7, ll,
          main, re1, reCategory, reRepeat, reTime, save, teCategory, teTime, textView37, textView38,
          title, toolbar, toolbar1, view3);
    }
    // Runs only after a break. getResourceName turns the numeric ID into its resource name so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
