/*
 * Binds R.layout.view_item_charts2, whose root is a LinearLayout, to nine typed child-view fields
 * found by id. bind is the only route to an instance because the constructor is private. The
 * inflate overloads inflate the layout, optionally add it to a parent, then pass the root to bind.
 * bind checks the nine views for null in a set order and throws a NullPointerException naming the
 * first missing id. A binding that bind returns therefore has every field set and never changes
 * them, since all of them are final.
 */
package com.elnovel.bwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;

public final class ViewItemCharts2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LineChartLayout;

  @NonNull
  public final RelativeLayout RelativeLayout1;

  @NonNull
  public final LinearLayout line2;

  @NonNull
  public final ListView mListView;

  @NonNull
  public final ScrollView s1;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  /**
   * Stores exactly what bind found; the parameter order must match the call in bind, because
   * several parameters share a type and a swap would compile but bind the wrong views.
   */
  private ViewItemCharts2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LineChartLayout, @NonNull RelativeLayout RelativeLayout1,
      @NonNull LinearLayout line2, @NonNull ListView mListView, @NonNull ScrollView s1,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4) {
    this.rootView = rootView;
    this.LineChartLayout = LineChartLayout;
    this.RelativeLayout1 = RelativeLayout1;
    this.line2 = line2;
    this.mListView = mListView;
    this.s1 = s1;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemCharts2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached; the caller decides where the
    // returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemCharts2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout root rather than
    // parent, and still lets parent provide layout params for it.
    View root = inflater.inflate(R.layout.view_item_charts2, parent, false);
    // parent is required when this flag is true; a null parent here makes addView throw before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemCharts2Binding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the return below and falls through to the error
    // path; id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.LineChartLayout;
      LinearLayout LineChartLayout = ViewBindings.findChildViewById(rootView, id);
      if (LineChartLayout == null) {
        break missingId;
      }

      // The id is RelativeLayout1, the same word as the widget class with a digit added; the field
      // named after it holds the view found under that id.
      id = R.id.RelativeLayout1;
      RelativeLayout RelativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayout1 == null) {
        break missingId;
      }

      id = R.id.line2;
      LinearLayout line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.mListView;
      ListView mListView = ViewBindings.findChildViewById(rootView, id);
      if (mListView == null) {
        break missingId;
      }

      id = R.id.s1;
      ScrollView s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      // All nine views were found by this point; the cast requires a LinearLayout root and throws
      // ClassCastException for any other root type.
      return new ViewItemCharts2Binding((LinearLayout) rootView, LineChartLayout, RelativeLayout1,
          line2, mListView, s1, text1, text2, text3, text4);
    }
    // Example: if text3 is the first id not found, the message ends with the resource name for
    // id/text3, and text4 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
