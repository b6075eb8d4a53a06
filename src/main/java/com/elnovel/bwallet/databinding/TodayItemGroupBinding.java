/*
 * Binds the today_item_group layout, whose root is a CardView, to thirteen public view fields.
 * inflate builds the tree and passes its root to bind. bind finds twelve children by id in a fixed
 * order and takes the thirteenth, cardItem, as the root itself. All references are final, so a
 * holder built once can keep serving the same views, for example when a list row is reused. A
 * missing child stops binding with an exception that names its resource id.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class TodayItemGroupBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout addLin;

  /**
   * Holds the same object as rootView and getRoot, not a separate child of the card.
   */
  @NonNull
  public final CardView cardItem;

  @NonNull
  public final TextView expense;

  @NonNull
  public final TextView income;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final LinearLayout li1;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView noDataTv;

  @NonNull
  public final LinearLayout samllTitleLi;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout upLi;

  private TodayItemGroupBinding(@NonNull CardView rootView, @NonNull LinearLayout addLin,
      @NonNull CardView cardItem, @NonNull TextView expense, @NonNull TextView income,
      @NonNull ImageView iv1, @NonNull LinearLayout li1, @NonNull TextView moreTv,
      @NonNull TextView noDataTv, @NonNull LinearLayout samllTitleLi, @NonNull TextView textView12,
      @NonNull TextView textView13, @NonNull TextView title, @NonNull LinearLayout upLi) {
    this.rootView = rootView;
    this.addLin = addLin;
    this.cardItem = cardItem;
    this.expense = expense;
    this.income = income;
    this.iv1 = iv1;
    this.li1 = li1;
    this.moreTv = moreTv;
    this.noDataTv = noDataTv;
    this.samllTitleLi = samllTitleLi;
    this.textView12 = textView12;
    this.textView13 = textView13;
    this.title = title;
    this.upLi = upLi;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodayItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself, so the returned view is the CardView root and
    // not the parent. The parent is used only for layout params unless attachToParent is true, and
    // in that case parent must be non-null.
    View root = inflater.inflate(R.layout.today_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayItemGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Twelve lookups run from add_lin through up_li. A break from any of them leaves id on the
    // missing view. For example, if more_tv is absent, the exception names more_tv, and the later
    // views are never searched.
    missingId: {
      id = R.id.add_lin;
      LinearLayout addLin = ViewBindings.findChildViewById(rootView, id);
      if (addLin == null) {
        break missingId;
      }

      // findChildViewById searches only the children beneath rootView, so the card's own view
      // cannot be found that way and is taken directly from the root. This cast throws
      // ClassCastException, before the remaining lookups run, if the root is not a CardView.
      CardView cardItem = (CardView) rootView;

      id = R.id.expense;
      TextView expense = ViewBindings.findChildViewById(rootView, id);
      if (expense == null) {
        break missingId;
      }

      id = R.id.income;
      TextView income = ViewBindings.findChildViewById(rootView, id);
      if (income == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.li1;
      LinearLayout li1 = ViewBindings.findChildViewById(rootView, id);
      if (li1 == null) {
        break missingId;
      }

      id = R.id.more_tv;
      TextView moreTv = ViewBindings.findChildViewById(rootView, id);
      if (moreTv == null) {
        break missingId;
      }

      id = R.id.no_data_tv;
      TextView noDataTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTv == null) {
        break missingId;
      }

      id = R.id.samll_title_li;
      LinearLayout samllTitleLi = ViewBindings.findChildViewById(rootView, id);
      if (samllTitleLi == null) {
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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.up_li;
      LinearLayout upLi = ViewBindings.findChildViewById(rootView, id);
      if (upLi == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as cardItem, so both fields refer to
      // one view.
      return new TodayItemGroupBinding((CardView) rootView, addLin, cardItem, expense, income, iv1,
          li1, moreTv, noDataTv, samllTitleLi, textView12, textView13, title, upLi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
