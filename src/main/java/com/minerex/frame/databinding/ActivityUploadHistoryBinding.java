/*
 * Binds the activity_upload_history layout, whose LinearLayout root contains a back icon, a remove
 * icon, a ViewPager2, and an icon, layout and text ID for uploading and again for finished.
 * inflate creates the tree from the layout resource and delegates to bind, which resolves the nine
 * children by ID and casts them to their field types. If any ID is absent, bind throws a
 * NullPointerException naming the first one. No partly filled binding is ever returned.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityUploadHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView finishedIv;

  /**
   * finishedLayout and uploadingLayout are typed LinearLayout. Their icon and text views are
   * looked up separately by their own IDs, not taken from these containers.
   */
  @NonNull
  public final LinearLayout finishedLayout;

  @NonNull
  public final TextView finishedTv;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final ImageView uploadingIv;

  @NonNull
  public final LinearLayout uploadingLayout;

  @NonNull
  public final TextView uploadingTv;

  /**
   * This is the AndroidX ViewPager2. The view with ID view_pager must be of that class, or bind's
   * cast fails.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityUploadHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull ImageView finishedIv, @NonNull LinearLayout finishedLayout,
      @NonNull TextView finishedTv, @NonNull ImageView remove, @NonNull ImageView uploadingIv,
      @NonNull LinearLayout uploadingLayout, @NonNull TextView uploadingTv,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.finishedIv = finishedIv;
    this.finishedLayout = finishedLayout;
    this.finishedTv = finishedTv;
    this.remove = remove;
    this.uploadingIv = uploadingIv;
    this.uploadingLayout = uploadingLayout;
    this.uploadingTv = uploadingTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is false, parent only shapes the root's layout params, and the caller
    // must add the root itself.
    View root = inflater.inflate(R.layout.activity_upload_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups follow field order: back, finished_iv, finished_layout, finished_tv, remove,
    // uploading_iv, uploading_layout, uploading_tv, view_pager. A tree missing only uploading_tv
    // gets through five lookups and fails on the eighth.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.finished_iv;
      ImageView finishedIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.finished_iv);
      if (finishedIv == null) {
        break missingId;
      }

      id = R.id.finished_layout;
      LinearLayout finishedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.finished_layout);
      if (finishedLayout == null) {
        break missingId;
      }

      id = R.id.finished_tv;
      TextView finishedTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.finished_tv);
      if (finishedTv == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = (ImageView) ViewBindings.findChildViewById(rootView, R.id.remove);
      if (remove == null) {
        break missingId;
      }

      id = R.id.uploading_iv;
      ImageView uploadingIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.uploading_iv);
      if (uploadingIv == null) {
        break missingId;
      }

      id = R.id.uploading_layout;
      LinearLayout uploadingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.uploading_layout);
      if (uploadingLayout == null) {
        break missingId;
      }

      id = R.id.uploading_tv;
      TextView uploadingTv = (TextView) ViewBindings.findChildViewById(rootView, R.id.uploading_tv);
      if (uploadingTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching getRoot's return type. A root of another type
      // throws ClassCastException here.
      return new ActivityUploadHistoryBinding((LinearLayout) rootView, back, finishedIv,
          finishedLayout, finishedTv, remove, uploadingIv, uploadingLayout, uploadingTv, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
