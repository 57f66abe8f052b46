/*
 * Binds the activity_select_frames layout: the add, back, next_iv and select_all images, the
 * scan-code and title text, an empty_layout LinearLayout, the next FrameLayout and a RecyclerView.
 * inflate builds the tree and defers to bind, which looks up the nine children in alphabetical
 * order of their IDs. It stops at the first one absent with a NullPointerException naming it, and
 * otherwise passes them all to the private constructor. Every field is final, so each keeps the
 * view found at bind time.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivitySelectFramesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnScanCode;

  /**
   * Held as a LinearLayout; bind casts the empty_layout view to that type.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * next and nextIv are separate lookups with their own IDs: one is the FrameLayout container and
   * the other is an ImageView.
   */
  @NonNull
  public final FrameLayout next;

  @NonNull
  public final ImageView nextIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final TextView title;

  private ActivitySelectFramesBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull ImageView back, @NonNull TextView btnScanCode,
      @NonNull LinearLayout emptyLayout, @NonNull FrameLayout next, @NonNull ImageView nextIv,
      @NonNull RecyclerView recyclerView, @NonNull ImageView selectAll, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.back = back;
    this.btnScanCode = btnScanCode;
    this.emptyLayout = emptyLayout;
    this.next = next;
    this.nextIv = nextIv;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFramesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs for its lookups and its final cast.
    View root = inflater.inflate(R.layout.activity_select_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFramesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Only the first gap is reported. A tree lacking both back and title fails on back, because
    // back is checked second and the break skips the remaining seven lookups.
    missingId: {
      id = R.id.add;
      ImageView add = (ImageView) ViewBindings.findChildViewById(rootView, R.id.add);
      if (add == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_scan_code;
      TextView btnScanCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_scan_code);
      if (btnScanCode == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.next;
      FrameLayout next = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.next_iv;
      ImageView nextIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.next_iv);
      if (nextIv == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_all;
      ImageView selectAll = (ImageView) ViewBindings.findChildViewById(rootView, R.id.select_all);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      return new ActivitySelectFramesBinding((FrameLayout) rootView, add, back, btnScanCode,
          emptyLayout, next, nextIv, recyclerView, selectAll, title);
    }
    // getResourceName yields a string of the form package:id/entry for the failing ID, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
