/*
 * Binds the views of the activity_bill_details layout into one object holding forty-one typed,
 * non-null child views plus the root. The inflate methods inflate the layout and pass its root to
 * bind. bind looks up every id in a fixed order and stops at the first one missing. It builds the
 * binding through the private constructor only when all are present, so each public field can be
 * used without a null check. The views mix platform widgets with two of the app's own classes,
 * ListViewInScrollView and TemplateView, and the root must be a RelativeLayout.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.bills.ListViewInScrollView;
import com.elnovel.bwallet.nativetemplates.TemplateView;
import com.google.android.material.appbar.AppBarLayout;

public final class ActivityBillDetailsBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which returns it as a RelativeLayout rather than a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field here, final and assigned once from a lookup in bind that has already
   * been checked against null.
   */
  @NonNull
  public final ImageView delete;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final ImageView imageView18;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final LinearLayout li;

  @NonNull
  public final LinearLayout liHistoryPayment;

  @NonNull
  public final LinearLayout lin1;

  @NonNull
  public final LinearLayout lin2;

  @NonNull
  public final LinearLayout lin3;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Typed as ListViewInScrollView, so the element under R.id.listview must be that class or a
   * subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ListViewInScrollView listview;

  /**
   * Typed as TemplateView; as with listview, the layout element under R.id.my_template must be of
   * that class for bind to succeed.
   */
  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final RelativeLayout re2;

  @NonNull
  public final RelativeLayout rePayee;

  /**
   * The one ScrollView in the binding; bind checks only that a view with id s1 exists and is
   * assignable to ScrollView.
   */
  @NonNull
  public final ScrollView s1;

  @NonNull
  public final TextView teAmount;

  @NonNull
  public final TextView teBilldone;

  @NonNull
  public final TextView teCategory;

  /**
   * Typed as RelativeLayout, as is teUp, unlike the TextView fields that share the te prefix; the
   * declared type, not the name, decides what bind accepts.
   */
  @NonNull
  public final RelativeLayout teDown;

  @NonNull
  public final TextView teDue;

  @NonNull
  public final TextView teForm;

  @NonNull
  public final TextView teNote;

  @NonNull
  public final TextView tePaid;

  @NonNull
  public final TextView tePayee;

  @NonNull
  public final TextView teRecurcence;

  @NonNull
  public final TextView teRemider;

  @NonNull
  public final TextView teTo;

  @NonNull
  public final TextView teTotal;

  @NonNull
  public final RelativeLayout teUp;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView39;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView60;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout toolbar1;

  /**
   * Typed only as View, so any view class under R.id.view1 satisfies bind; no narrower type is
   * required for this id.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so bind is its only caller and every argument has passed its null check. The
   * forty-one view parameters must stay in the same order as the call in bind. Many share the
   * TextView type, so a swapped pair would compile and silently bind one view to the other's
   * field.
   */
  private ActivityBillDetailsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ImageView edit, @NonNull ImageView imageView18, @NonNull ImageView imageView19,
      @NonNull LinearLayout li, @NonNull LinearLayout liHistoryPayment, @NonNull LinearLayout lin1,
      @NonNull LinearLayout lin2, @NonNull LinearLayout lin3, @NonNull LinearLayout linearLayout1,
      @NonNull ListViewInScrollView listview, @NonNull TemplateView myTemplate,
      @NonNull RelativeLayout re2, @NonNull RelativeLayout rePayee, @NonNull ScrollView s1,
      @NonNull TextView teAmount, @NonNull TextView teBilldone, @NonNull TextView teCategory,
      @NonNull RelativeLayout teDown, @NonNull TextView teDue, @NonNull TextView teForm,
      @NonNull TextView teNote, @NonNull TextView tePaid, @NonNull TextView tePayee,
      @NonNull TextView teRecurcence, @NonNull TextView teRemider, @NonNull TextView teTo,
      @NonNull TextView teTotal, @NonNull RelativeLayout teUp, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView39,
      @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
      @NonNull TextView textView60, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull AppBarLayout toolbar1, @NonNull View view1) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.imageView18 = imageView18;
    this.imageView19 = imageView19;
    this.li = li;
    this.liHistoryPayment = liHistoryPayment;
    this.lin1 = lin1;
    this.lin2 = lin2;
    this.lin3 = lin3;
    this.linearLayout1 = linearLayout1;
    this.listview = listview;
    this.myTemplate = myTemplate;
    this.re2 = re2;
    this.rePayee = rePayee;
    this.s1 = s1;
    this.teAmount = teAmount;
    this.teBilldone = teBilldone;
    this.teCategory = teCategory;
    this.teDown = teDown;
    this.teDue = teDue;
    this.teForm = teForm;
    this.teNote = teNote;
    this.tePaid = tePaid;
    this.tePayee = tePayee;
    this.teRecurcence = teRecurcence;
    this.teRemider = teRemider;
    this.teTo = teTo;
    this.teTotal = teTotal;
    this.teUp = teUp;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView39 = textView39;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView60 = textView60;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbar1 = toolbar1;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout the constructor received, the root of the inflated layout;
    // repeated calls return that one object.
    return rootView;
  }

  @NonNull
  public static ActivityBillDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no container layout params;
    // the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params and attachment
    // happens below. When attachToParent is true the parent must be non-null, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_bill_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already added to the
    // parent.
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById, which returns null when no view with that id
   * is found under rootView. The generic result is assigned to the local's declared type, so a
   * view of the wrong class fails with a ClassCastException instead of the error below.
   */
  @NonNull
  public static ActivityBillDetailsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups follow this fixed order and only the first failure is reported. For example, if
      // delete and edit are found but imageView18 is not, the break leaves id equal to
      // R.id.imageView18, and the later views are never looked up.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.li;
      LinearLayout li = ViewBindings.findChildViewById(rootView, id);
      if (li == null) {
        break missingId;
      }

      id = R.id.li_historyPayment;
      LinearLayout liHistoryPayment = ViewBindings.findChildViewById(rootView, id);
      if (liHistoryPayment == null) {
        break missingId;
      }

      id = R.id.lin1;
      LinearLayout lin1 = ViewBindings.findChildViewById(rootView, id);
      if (lin1 == null) {
        break missingId;
      }

      id = R.id.lin2;
      LinearLayout lin2 = ViewBindings.findChildViewById(rootView, id);
      if (lin2 == null) {
        break missingId;
      }

      id = R.id.lin3;
      LinearLayout lin3 = ViewBindings.findChildViewById(rootView, id);
      if (lin3 == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.listview;
      // The generic lookup infers ListViewInScrollView from the local's type, so the runtime check
      // on the view's class happens at this assignment.
      ListViewInScrollView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.my_template;
      // Same as listview: the element found under R.id.my_template must be a TemplateView for this
      // assignment to succeed.
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.re2;
      RelativeLayout re2 = ViewBindings.findChildViewById(rootView, id);
      if (re2 == null) {
        break missingId;
      }

      id = R.id.re_payee;
      RelativeLayout rePayee = ViewBindings.findChildViewById(rootView, id);
      if (rePayee == null) {
        break missingId;
      }

      id = R.id.s1;
      ScrollView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.te_amount;
      TextView teAmount = ViewBindings.findChildViewById(rootView, id);
      if (teAmount == null) {
        break missingId;
      }

      id = R.id.te_billdone;
      TextView teBilldone = ViewBindings.findChildViewById(rootView, id);
      if (teBilldone == null) {
        break missingId;
      }

      id = R.id.te_category;
      TextView teCategory = ViewBindings.findChildViewById(rootView, id);
      if (teCategory == null) {
        break missingId;
      }

      id = R.id.te_down;
      // A layout container, not text, despite the te prefix; the lookup succeeds only if the
      // element under R.id.te_down is a RelativeLayout.
      RelativeLayout teDown = ViewBindings.findChildViewById(rootView, id);
      if (teDown == null) {
        break missingId;
      }

      id = R.id.te_due;
      TextView teDue = ViewBindings.findChildViewById(rootView, id);
      if (teDue == null) {
        break missingId;
      }

      id = R.id.te_form;
      TextView teForm = ViewBindings.findChildViewById(rootView, id);
      if (teForm == null) {
        break missingId;
      }

      id = R.id.te_note;
      TextView teNote = ViewBindings.findChildViewById(rootView, id);
      if (teNote == null) {
        break missingId;
      }

      id = R.id.te_paid;
      TextView tePaid = ViewBindings.findChildViewById(rootView, id);
      if (tePaid == null) {
        break missingId;
      }

      id = R.id.te_payee;
      TextView tePayee = ViewBindings.findChildViewById(rootView, id);
      if (tePayee == null) {
        break missingId;
      }

      id = R.id.te_recurcence;
      TextView teRecurcence = ViewBindings.findChildViewById(rootView, id);
      if (teRecurcence == null) {
        break missingId;
      }

      id = R.id.te_remider;
      TextView teRemider = ViewBindings.findChildViewById(rootView, id);
      if (teRemider == null) {
        break missingId;
      }

      id = R.id.te_to;
      TextView teTo = ViewBindings.findChildViewById(rootView, id);
      if (teTo == null) {
        break missingId;
      }

      id = R.id.te_total;
      TextView teTotal = ViewBindings.findChildViewById(rootView, id);
      if (teTotal == null) {
        break missingId;
      }

      id = R.id.te_up;
      RelativeLayout teUp = ViewBindings.findChildViewById(rootView, id);
      if (teUp == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView60;
      TextView textView60 = ViewBindings.findChildViewById(rootView, id);
      if (textView60 == null) {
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

      id = R.id.view1;
      // The last lookup; because the local is a plain View, only a missing id can make this step
      // fail.
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all forty-one lookups returned non-null. The cast requires the layout
      // root to be a RelativeLayout and throws ClassCastException otherwise.
      return new ActivityBillDetailsBinding((RelativeLayout) rootView, delete, edit, imageView18,
          imageView19, li, liHistoryPayment, lin1, lin2, lin3, linearLayout1, listview, myTemplate,
          re2, rePayee, s1, teAmount, teBilldone, teCategory, teDown, teDue, teForm, teNote, tePaid,
          tePayee, teRecurcence, teRemider, teTo, teTotal, teUp, textView1, textView2, textView3,
          textView39, textView4, textView5, textView6, textView60, title, toolbar, toolbar1, view1);
    }
    // Runs only after a break, with id still holding the lookup that failed. getResourceName turns
    // that integer into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so a caller either gets a fully bound object or
    // none. The message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
