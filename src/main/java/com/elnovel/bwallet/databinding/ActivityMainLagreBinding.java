/*
 * Binds the views of the activity_main_lagre layout, whose root is a DrawerLayout, to typed final
 * fields so callers reach each child without their own lookups. Callers either use an inflate
 * overload, which always ends in bind, or pass an already inflated root straight to bind. bind
 * looks up every child id in a fixed order and builds the object only when all are found;
 * otherwise it throws, naming the first id that had no view. The instance holds no other state,
 * and getRoot returns the root that bind received.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnovel.bwallet.R;
import com.elnovel.bwallet.view.MyListView;

/**
 * Instances come only from bind, since the constructor is private, so every public field refers to
 * a view found under the one root passed to bind.
 */
public final class ActivityMainLagreBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final TextView backupText;

  @NonNull
  public final MyListView detaileListview;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivBackup;

  @NonNull
  public final ImageView ivBackupDetail;

  @NonNull
  public final ImageView ivMeun;

  @NonNull
  public final ImageView ivPollScore;

  @NonNull
  public final ImageView ivPollScoreDetail;

  @NonNull
  public final ImageView ivSetingDetail;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final ImageView ivVideoDetail;

  @NonNull
  public final MyListView listview;

  @NonNull
  public final TextView pollScoreTetx;

  @NonNull
  public final RelativeLayout reBackupDetail;

  @NonNull
  public final RelativeLayout reDrawerLayout;

  @NonNull
  public final LinearLayout reItem;

  @NonNull
  public final RelativeLayout rePollScoreDetail;

  @NonNull
  public final RelativeLayout reSetingDetail;

  @NonNull
  public final RelativeLayout reStart;

  @NonNull
  public final RelativeLayout reVideoDetail;

  @NonNull
  public final TextView settingText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView videoText;

  /**
   * Only stores references and does no checking; it relies on bind to pass non-null views in the
   * same order as the parameter list.
   */
  private ActivityMainLagreBinding(@NonNull DrawerLayout rootView, @NonNull TextView backupText,
      @NonNull MyListView detaileListview, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragment, @NonNull ImageView imageView, @NonNull ImageView ivBackup,
      @NonNull ImageView ivBackupDetail, @NonNull ImageView ivMeun, @NonNull ImageView ivPollScore,
      @NonNull ImageView ivPollScoreDetail, @NonNull ImageView ivSetingDetail,
      @NonNull ImageView ivSetting, @NonNull ImageView ivVideo, @NonNull ImageView ivVideoDetail,
      @NonNull MyListView listview, @NonNull TextView pollScoreTetx,
      @NonNull RelativeLayout reBackupDetail, @NonNull RelativeLayout reDrawerLayout,
      @NonNull LinearLayout reItem, @NonNull RelativeLayout rePollScoreDetail,
      @NonNull RelativeLayout reSetingDetail, @NonNull RelativeLayout reStart,
      @NonNull RelativeLayout reVideoDetail, @NonNull TextView settingText, @NonNull TextView text,
      @NonNull TextView videoText) {
    this.rootView = rootView;
    this.backupText = backupText;
    this.detaileListview = detaileListview;
    this.drawerLayout = drawerLayout;
    this.fragment = fragment;
    this.imageView = imageView;
    this.ivBackup = ivBackup;
    this.ivBackupDetail = ivBackupDetail;
    this.ivMeun = ivMeun;
    this.ivPollScore = ivPollScore;
    this.ivPollScoreDetail = ivPollScoreDetail;
    this.ivSetingDetail = ivSetingDetail;
    this.ivSetting = ivSetting;
    this.ivVideo = ivVideo;
    this.ivVideoDetail = ivVideoDetail;
    this.listview = listview;
    this.pollScoreTetx = pollScoreTetx;
    this.reBackupDetail = reBackupDetail;
    this.reDrawerLayout = reDrawerLayout;
    this.reItem = reItem;
    this.rePollScoreDetail = rePollScoreDetail;
    this.reSetingDetail = reSetingDetail;
    this.reStart = reStart;
    this.reVideoDetail = reVideoDetail;
    this.settingText = settingText;
    this.text = text;
    this.videoText = videoText;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout that bind received, which is the view a caller displays or adds to
    // a container.
    return rootView;
  }

  @NonNull
  public static ActivityMainLagreBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainLagreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, because LayoutInflater
    // would otherwise return the parent instead of the layout root; a given parent still supplies
    // layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_main_lagre, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it here.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainLagreBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in this fixed order and stop at the first absent view, so if both backup_text
    // and video_text were missing, only backup_text would be reported.
    missingId: {
      id = R.id.backup_text;
      // findChildViewById searches below rootView, and its generic result is cast to the declared
      // type here, so a view with this id but another class fails with ClassCastException, not
      // null.
      TextView backupText = ViewBindings.findChildViewById(rootView, id);
      if (backupText == null) {
        break missingId;
      }

      id = R.id.detaile_listview;
      MyListView detaileListview = ViewBindings.findChildViewById(rootView, id);
      if (detaileListview == null) {
        break missingId;
      }

      // The root is not looked up by id but cast directly; a root that is not a DrawerLayout
      // throws ClassCastException here, once backup_text and detaile_listview have been found.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_backup;
      ImageView ivBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivBackup == null) {
        break missingId;
      }

      id = R.id.iv_backup_detail;
      ImageView ivBackupDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupDetail == null) {
        break missingId;
      }

      id = R.id.iv_meun;
      ImageView ivMeun = ViewBindings.findChildViewById(rootView, id);
      if (ivMeun == null) {
        break missingId;
      }

      id = R.id.iv_pollScore;
      ImageView ivPollScore = ViewBindings.findChildViewById(rootView, id);
      if (ivPollScore == null) {
        break missingId;
      }

      id = R.id.iv_pollScore_detail;
      ImageView ivPollScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivPollScoreDetail == null) {
        break missingId;
      }

      id = R.id.iv_seting_detail;
      ImageView ivSetingDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivSetingDetail == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.iv_video_detail;
      ImageView ivVideoDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDetail == null) {
        break missingId;
      }

      id = R.id.listview;
      MyListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      id = R.id.pollScore_tetx;
      TextView pollScoreTetx = ViewBindings.findChildViewById(rootView, id);
      if (pollScoreTetx == null) {
        break missingId;
      }

      id = R.id.re_backup_detail;
      RelativeLayout reBackupDetail = ViewBindings.findChildViewById(rootView, id);
      if (reBackupDetail == null) {
        break missingId;
      }

      id = R.id.re_drawer_layout;
      RelativeLayout reDrawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (reDrawerLayout == null) {
        break missingId;
      }

      id = R.id.re_item;
      LinearLayout reItem = ViewBindings.findChildViewById(rootView, id);
      if (reItem == null) {
        break missingId;
      }

      id = R.id.re_pollScore_detail;
      RelativeLayout rePollScoreDetail = ViewBindings.findChildViewById(rootView, id);
      if (rePollScoreDetail == null) {
        break missingId;
      }

      id = R.id.re_seting_detail;
      RelativeLayout reSetingDetail = ViewBindings.findChildViewById(rootView, id);
      if (reSetingDetail == null) {
        break missingId;
      }

      id = R.id.re_start;
      RelativeLayout reStart = ViewBindings.findChildViewById(rootView, id);
      if (reStart == null) {
        break missingId;
      }

      id = R.id.re_video_detail;
      RelativeLayout reVideoDetail = ViewBindings.findChildViewById(rootView, id);
      if (reVideoDetail == null) {
        break missingId;
      }

      id = R.id.setting_text;
      TextView settingText = ViewBindings.findChildViewById(rootView, id);
      if (settingText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.video_text;
      TextView videoText = ViewBindings.findChildViewById(rootView, id);
      if (videoText == null) {
        break missingId;
      }

      // Reached only when all 25 id lookups succeeded; rootView is cast again for the root field,
      // giving the same object already passed as drawerLayout.
      return new ActivityMainLagreBinding((DrawerLayout) rootView, backupText, detaileListview,
          drawerLayout, fragment, imageView, ivBackup, ivBackupDetail, ivMeun, ivPollScore,
          ivPollScoreDetail, ivSetingDetail, ivSetting, ivVideo, ivVideoDetail, listview,
          pollScoreTetx, reBackupDetail, reDrawerLayout, reItem, rePollScoreDetail, reSetingDetail,
          reStart, reVideoDetail, settingText, text, videoText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // backup_text gives a message ending in id/backup_text rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever holds a binding with an absent
    // field; concat appends the resolved name to the fixed message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
