/*
 * Custom layout that shows a native ad. The XML constructors inflate a template layout named by a
 * styleable attribute, defaulting to the medium template, and onFinishInflate then looks up the
 * child views. setNativeAd copies the ad's headline, store or advertiser, rating, icon, body and
 * call to action into those views, registers them with the NativeAdView, and recolors them for
 * dark themes. setStyles applies optional overrides to the same views. Both setters need the views
 * found in onFinishInflate first.
 */
package com.elnovel.bwallet.nativetemplates;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elnovel.bwallet.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/** Class that represents the layout for a template. */
public class TemplateView extends FrameLayout {

  /**
   * Layout resource id of the inflated template, read from attribute index 0; getTemplateTypeName
   * uses it.
   */
  private int templateType;
  private NativeTemplateStyle styles;
  private NativeAdView nativeAdView;
  private TextView primaryView;
  private TextView secondaryView;
  private TextView tertiaryView;
  private RatingBar ratingBar;
  private Button callToActionView;
  private ImageView iconView;
  private MediaView mediaView;
  private RelativeLayout background;
  private RelativeLayout main;
  private TextView ad;
  /**
   * Kept for the color and drawable lookups made in setNativeAd.
   */
  private Context context;
  /**
   * Held so that destroyNativeAd can release the last ad that was bound.
   */
  private NativeAd nativeAd;
  private View line1;
  private static final String MEDIUM_TEMPLATE = "medium_template";
  private static final String SMALL_TEMPLATE = "small_template";

  public TemplateView(Context context) {
    super(context);
  }

  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    initView(context, attrs);
  }

  public TemplateView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
    initView(context, attrs);
  }

  public TemplateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    initView(context, attrs);
  }

  /**
   * Applies the styles at once, so it must be called after inflation has set the view fields.
   */
  public void setStyles(NativeTemplateStyle styles) {
    this.styles = styles;
    applyStyles();
  }

  public NativeAdView getNativeAdView() {
    return nativeAdView;
  }

  /**
   * Each override applies only when set: null drawables or typefaces, a 0 color and a non-positive
   * size are all skipped. Text views may be missing from a template, hence the null checks.
   */
  private void applyStyles() {
    ColorDrawable mainBackground = styles.getMainBackgroundColor();
    if (mainBackground != null) {
      background.setBackground(mainBackground);

      if (primaryView != null) {
        primaryView.setBackground(mainBackground);
      }

      if (secondaryView != null) {
        secondaryView.setBackground(mainBackground);
      }

      if (tertiaryView != null) {
        tertiaryView.setBackground(mainBackground);
      }
    }
    Typeface primary = styles.getPrimaryTextTypeface();

    if (primary != null && primaryView != null) {
      primaryView.setTypeface(primary);
    }

    Typeface secondary = styles.getSecondaryTextTypeface();

    if (secondary != null && secondaryView != null) {
      secondaryView.setTypeface(secondary);
    }

    Typeface tertiary = styles.getTertiaryTextTypeface();

    if (tertiary != null && tertiaryView != null) {
      tertiaryView.setTypeface(tertiary);
    }

    Typeface ctaText = styles.getCallToActionTextTypeface();
    if (ctaText != null && callToActionView != null) {
      callToActionView.setTypeface(ctaText);
    }

    // A color of 0 (unset) leaves the view's current color; opaque colors are negative ints.
    int i = styles.getPrimaryTextTypefaceColor();
    if (i != 0 && primaryView != null) {
      primaryView.setTextColor(i);
    }

    i = styles.getSecondaryTextTypefaceColor();
    if (i != 0 && secondaryView != null) {
      secondaryView.setTextColor(i);
    }

    i = styles.getTertiaryTextTypefaceColor();
    if (i != 0 && tertiaryView != null) {
      tertiaryView.setTextColor(i);
    }

    i = styles.getCallToActionTypefaceColor();
    if (i != 0 && callToActionView != null) {
      callToActionView.setTextColor(i);
    }

    float f = styles.getCallToActionTextSize();

    if (f > 0 && callToActionView != null) {
      callToActionView.setTextSize(f);
    }

    f = styles.getPrimaryTextSize();

    if (f > 0 && primaryView != null) {
      primaryView.setTextSize(f);
    }

    f = styles.getSecondaryTextSize();

    if (f > 0 && secondaryView != null) {
      secondaryView.setTextSize(f);
    }

    f = styles.getTertiaryTextSize();

    if (f > 0 && tertiaryView != null) {
      tertiaryView.setTextSize(f);
    }

    // The per-view backgrounds come after the shared main background, so where both are set the
    // per-view one is kept.
    ColorDrawable background = styles.getCallToActionBackgroundColor();

    if (background != null && callToActionView != null) {
      callToActionView.setBackground(background);
    }

    background = styles.getPrimaryTextBackgroundColor();

    if (background != null && primaryView != null) {
      primaryView.setBackground(background);
    }

    background = styles.getSecondaryTextBackgroundColor();

    if (background != null && secondaryView != null) {
      secondaryView.setBackground(background);
    }

    background = styles.getTertiaryTextBackgroundColor();

    if (background != null && tertiaryView != null) {
      tertiaryView.setBackground(background);
    }

    // Redraws and re-lays out the view, since the sizes and typefaces may have changed its
    // measurements.
    invalidate();
    requestLayout();
  }

  /**
   * True when the ad names a store but no advertiser.
   */
  private boolean adHasOnlyStore(NativeAd nativeAd) {
    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
  }

  /**
   * Binds the ad's assets to the template views and registers each view with the NativeAdView. If
   * setStyles ran earlier, the dark-theme colors set below replace its colors for the same views.
   */
  public void setNativeAd(NativeAd nativeAd, boolean isLightTheme, int colorMain) {
    this.nativeAd = nativeAd;
    String store = nativeAd.getStore();
    String advertiser = nativeAd.getAdvertiser();
    String headline = nativeAd.getHeadline();
    String body = nativeAd.getBody();
    String cta = nativeAd.getCallToAction();
    Double starRating = nativeAd.getStarRating();
    NativeAd.Image icon = nativeAd.getIcon();

    nativeAdView.setCallToActionView(callToActionView);
    nativeAdView.setHeadlineView(primaryView);
    nativeAdView.setMediaView(mediaView);
    secondaryView.setVisibility(View.VISIBLE);

    // The secondary line shows the store when only a store is set, otherwise the advertiser, or
    // stays empty when neither is set.
    if (adHasOnlyStore(nativeAd)) {
      nativeAdView.setStoreView(secondaryView);
    } else if (!TextUtils.isEmpty(advertiser)) {
      nativeAdView.setAdvertiserView(secondaryView);
      store = advertiser;
    } else {
      store = "";
    }

    primaryView.setText(headline);
    callToActionView.setText(cta);

    //  Set the secondary view to be the star rating if available.
    if (starRating != null && starRating > 0) {
      // A positive rating replaces the secondary text with the rating bar.
      secondaryView.setVisibility(View.GONE);
      ratingBar.setVisibility(View.VISIBLE);
      ratingBar.setRating(starRating.floatValue());
      nativeAdView.setStarRatingView(ratingBar);
    } else {
      secondaryView.setText(store);
      secondaryView.setVisibility(View.VISIBLE);
      ratingBar.setVisibility(View.GONE);
    }

    if (icon != null) {
      iconView.setVisibility(VISIBLE);
      iconView.setImageDrawable(icon.getDrawable());
    } else {
      iconView.setVisibility(GONE);
    }

    // Only templates that contain a tertiary view show the body text.
    if (tertiaryView != null) {
      tertiaryView.setText(body);
      nativeAdView.setBodyView(tertiaryView);
    }
    // Light themes keep the layout's own colors; dark themes repaint the background, divider,
    // badge, button and text.
    if (isLightTheme == false) {
      main.setBackgroundColor(colorMain);
      line1.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_line));
      ad.setBackground(ContextCompat.getDrawable(context, R.drawable.gnt_rounded_corners_shape_dark));
      ad.setTextColor(ContextCompat.getColor(context, R.color.text_black14));
      callToActionView.setBackground(ContextCompat.getDrawable(context, R.drawable.gnt_cta_shape_dark));
      callToActionView.setTextColor(ContextCompat.getColor(context, R.color.text_black14));
      primaryView.setTextColor(ContextCompat.getColor(context, R.color.white));
      secondaryView.setTextColor(ContextCompat.getColor(context, R.color.text_black14));
    }

    // Called after all the asset views are registered, so the NativeAdView binds the complete set.
    nativeAdView.setNativeAd(nativeAd);
  }

  public void destroyNativeAd() {
    if (nativeAd != null) {
      nativeAd.destroy();
    }
  }

  /**
   * Returns an empty string for any layout other than the two known templates.
   */
  public String getTemplateTypeName() {
    if (templateType == R.layout.gnt_medium_template_view) {
      return MEDIUM_TEMPLATE;
    }
    if (templateType == R.layout.gnt_small_template_view) {
      return SMALL_TEMPLATE;
    }
    return "";
  }

  /**
   * Reads the template layout from the theme attributes, recycling the TypedArray even if the read
   * throws, and inflates that layout as this view's children.
   */
  private void initView(Context context, AttributeSet attributeSet) {

    TypedArray attributes =
        context
            .getTheme()
            .obtainStyledAttributes(attributeSet, R.styleable.TemplateView, 0, 0);

    try {
      templateType =
          attributes.getResourceId(
              0, R.layout.gnt_medium_template_view);
    } finally {
      attributes.recycle();
    }

    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(templateType, this);
  }

  @Override
  public void onFinishInflate() {
    super.onFinishInflate();
    nativeAdView = findViewById(R.id.native_ad_view);
    primaryView = findViewById(R.id.primary);
    secondaryView = findViewById(R.id.secondary);
    ratingBar = findViewById(R.id.rating_bar);
    // Disabled so that the rating bar only displays the ad's rating and cannot be changed by
    // touch.
    ratingBar.setEnabled(false);
    callToActionView = findViewById(R.id.cta);
    iconView = findViewById(R.id.icon);
    background = findViewById(R.id.background);
    main = findViewById(R.id.main);
    line1 = findViewById(R.id.line1);
    ad = findViewById(R.id.ad_notification_view);
    nativeAdView.getAdChoicesView();
  }
}
