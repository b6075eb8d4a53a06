/*
 * Binds layout activity_tran_pdf to typed fields along an inflate, bind and construct path:
 * inflate() inflates the layout and passes its root to bind(), which finds each listed id beneath
 * that root and only then calls the private constructor. The root must be a LinearLayout. It
 * resolves the ids it shares with the other binding here, such as li_account, lin3 to lin8 and
 * te_start. It also resolves a CheckBox, the ImageView under export, li_tran, lin9, three more
 * text views, a Toolbar and an AppBarLayout. Any absent id aborts the bind with a
 * NullPointerException that names it.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityTranPdfBinding implements ViewBinding {
  /**
   * Root of the inflated layout, a LinearLayout here; returned by getRoot() and not exposed as a
   * public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final, assigned once by the constructor, and non-null because bind()
   * rejects any absent id before constructing.
   */
  @NonNull
  public final CheckBox checkBox2;

  /**
   * Held only as an ImageView; nothing in this class sets listeners, so any click handling is
   * attached by the caller.
   */
  @NonNull
  public final ImageView export;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final RelativeLayout liAccount;

  @NonNull
  public final RelativeLayout liCategory;

  @NonNull
  public final RelativeLayout liEnd;

  @NonNull
  public final RelativeLayout liStart;

  @NonNull
  public final RelativeLayout liTran;

  /**
   * lin3 to lin9 are typed as plain View, exposing only View methods without a cast.
   */
  @NonNull
  public final View lin3;

  @NonNull
  public final View lin4;

  @NonNull
  public final View lin5;

  @NonNull
  public final View lin6;

  @NonNull
  public final View lin7;

  @NonNull
  public final View lin8;

  @NonNull
  public final View lin9;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RelativeLayout reGroup;

  @NonNull
  public final RelativeLayout reOrder;

  @NonNull
  public final TextView teAccount;

  @NonNull
  public final TextView teCategory;

  @NonNull
  public final TextView teEnd;

  @NonNull
  public final TextView teGroup;

  @NonNull
  public final TextView teOrder;

  @NonNull
  public final TextView teStart;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView77;

  @NonNull
  public final TextView textView78;

  @NonNull
  public final TextView title;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar, so it is the
   * type AppCompat's setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * toolbar1 is typed AppBarLayout, unlike toolbar above, which holds the Toolbar.
   */
  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Private so that only bind() constructs instances; it stores its arguments without checks,
   * relying on bind() having found each one.
   */
  private ActivityTranPdfBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox2,
      @NonNull ImageView export, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
      @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ImageView imageView8,
      @NonNull ImageView imageView9, @NonNull RelativeLayout liAccount,
      @NonNull RelativeLayout liCategory, @NonNull RelativeLayout liEnd,
      @NonNull RelativeLayout liStart, @NonNull RelativeLayout liTran, @NonNull View lin3,
      @NonNull View lin4, @NonNull View lin5, @NonNull View lin6, @NonNull View lin7,
      @NonNull View lin8, @NonNull View lin9, @NonNull LinearLayout linearLayout1,
      @NonNull RelativeLayout reGroup, @NonNull RelativeLayout reOrder,
      @NonNull TextView teAccount, @NonNull TextView teCategory, @NonNull TextView teEnd,
      @NonNull TextView teGroup, @NonNull TextView teOrder, @NonNull TextView teStart,
      @NonNull TextView textView1, @NonNull TextView textView77, @NonNull TextView textView78,
      @NonNull TextView title, @NonNull Toolbar toolbar, @NonNull AppBarLayout toolbar1) {
    this.rootView = rootView;
    this.checkBox2 = checkBox2;
    this.export = export;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView7 = imageView7;
    this.imageView8 = imageView8;
    this.imageView9 = imageView9;
    this.liAccount = liAccount;
    this.liCategory = liCategory;
    this.liEnd = liEnd;
    this.liStart = liStart;
    this.liTran = liTran;
    this.lin3 = lin3;
    this.lin4 = lin4;
    this.lin5 = lin5;
    this.lin6 = lin6;
    this.lin7 = lin7;
    this.lin8 = lin8;
    this.lin9 = lin9;
    this.linearLayout1 = linearLayout1;
    this.reGroup = reGroup;
    this.reOrder = reOrder;
    this.teAccount = teAccount;
    this.teCategory = teCategory;
    this.teEnd = teEnd;
    this.teGroup = teGroup;
    this.teOrder = teOrder;
    this.teStart = teStart;
    this.textView1 = textView1;
    this.textView77 = textView77;
    this.textView78 = textView78;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind(), the same instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivityTranPdfBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater drops the root's layout_ attributes; prefer the
    // three-argument form when the view will sit in a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself rather than parent,
    // while parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_tran_pdf, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is invoked on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in parent, so a missing-id failure from
    // bind() leaves it attached.
    return bind(root);
  }

  @NonNull
  public static ActivityTranPdfBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // The order of lookups decides which id is reported when several are absent: with checkBox2
      // and title both missing, only checkBox2 is named. ViewBindings.findChildViewById returns
      // null when the id is not found beneath rootView. The generic assignment casts the result to
      // the declared type, so a matching id on a view of another class throws ClassCastException.
      id = R.id.checkBox2;
      CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox2 == null) {
        break missingId;
      }

      id = R.id.export;
      ImageView export = ViewBindings.findChildViewById(rootView, id);
      if (export == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.imageView8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.li_account;
      RelativeLayout liAccount = ViewBindings.findChildViewById(rootView, id);
      if (liAccount == null) {
        break missingId;
      }

      id = R.id.li_category;
      RelativeLayout liCategory = ViewBindings.findChildViewById(rootView, id);
      if (liCategory == null) {
        break missingId;
      }

      id = R.id.li_end;
      RelativeLayout liEnd = ViewBindings.findChildViewById(rootView, id);
      if (liEnd == null) {
        break missingId;
      }

      id = R.id.li_start;
      RelativeLayout liStart = ViewBindings.findChildViewById(rootView, id);
      if (liStart == null) {
        break missingId;
      }

      id = R.id.li_tran;
      RelativeLayout liTran = ViewBindings.findChildViewById(rootView, id);
      if (liTran == null) {
        break missingId;
      }

      id = R.id.lin3;
      View lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.lin4;
      View lin4 = ViewBindings.findChildViewById(rootView, id);
      if (lin4 == null) {
        break missingId;
      }

      id = R.id.lin5;
      View lin5 = ViewBindings.findChildViewById(rootView, id);
      if (lin5 == null) {
        break missingId;
      }

      id = R.id.lin6;
      View lin6 = ViewBindings.findChildViewById(rootView, id);
      if (lin6 == null) {
        break missingId;
      }

      id = R.id.lin7;
      View lin7 = ViewBindings.findChildViewById(rootView, id);
      if (lin7 == null) {
        break missingId;
      }

      id = R.id.lin8;
      View lin8 = ViewBindings.findChildViewById(rootView, id);
      if (lin8 == null) {
        break missingId;
      }

      id = R.id.lin9;
      View lin9 = ViewBindings.findChildViewById(rootView, id);
      if (lin9 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.re_group;
      RelativeLayout reGroup = ViewBindings.findChildViewById(rootView, id);
      if (reGroup == null) {
        break missingId;
      }

      id = R.id.re_order;
      RelativeLayout reOrder = ViewBindings.findChildViewById(rootView, id);
      if (reOrder == null) {
        break missingId;
      }

      id = R.id.te_account;
      TextView teAccount = ViewBindings.findChildViewById(rootView, id);
      if (teAccount == null) {
        break missingId;
      }

      id = R.id.te_category;
      TextView teCategory = ViewBindings.findChildViewById(rootView, id);
      if (teCategory == null) {
        break missingId;
      }

      id = R.id.te_end;
      TextView teEnd = ViewBindings.findChildViewById(rootView, id);
      if (teEnd == null) {
        break missingId;
      }

      id = R.id.te_group;
      TextView teGroup = ViewBindings.findChildViewById(rootView, id);
      if (teGroup == null) {
        break missingId;
      }

      id = R.id.te_order;
      TextView teOrder = ViewBindings.findChildViewById(rootView, id);
      if (teOrder == null) {
        break missingId;
      }

      id = R.id.te_start;
      TextView teStart = ViewBindings.findChildViewById(rootView, id);
      if (teStart == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) {
        break missingId;
      }

      id = R.id.textView78;
      TextView textView78 = ViewBindings.findChildViewById(rootView, id);
      if (textView78 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The Toolbar and AppBarLayout are looked up last, so an absent one is reported only when
      // every earlier id was found.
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

      // The cast to LinearLayout happens only after all 35 lookups succeed; a root of another type
      // throws ClassCastException instead of the missing-id error.
      return new ActivityTranPdfBinding((LinearLayout) rootView, checkBox2, export, imageView4,
          imageView5, imageView6, imageView7, imageView8, imageView9, liAccount, liCategory, liEnd,
          liStart, liTran, lin3, lin4, lin5, lin6, lin7, lin8, lin9, linearLayout1, reGroup,
          reOrder, teAccount, teCategory, teEnd, teGroup, teOrder, teStart, textView1, textView77,
          textView78, title, toolbar, toolbar1);
    }
    // Turns the failing int id into its package:type/entry name, for example
    // com.elnovel.bwallet:id/toolbar1 when the AppBarLayout is absent. An id unknown to these
    // resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
