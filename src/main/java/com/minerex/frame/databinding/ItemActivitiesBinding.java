/*
 * Wraps the item_activities layout: a LinearLayout root with nine children, namely two
 * CircleImageViews, an ImageView, two LinearLayouts, a FrameLayout and three TextViews. inflate
 * creates the tree, attaches it to a parent only when asked, and calls bind. bind looks up the
 * nine IDs in a fixed order and either returns a holder with all of them non-null or throws a
 * NullPointerException naming the first one it could not find.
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
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;
import com.minerex.frame.view.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class ItemActivitiesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both ivHead and ivStatus use the project's CircleImageView type, so the layout must declare
   * that class for both IDs.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final CircleImageView ivStatus;

  @NonNull
  public final LinearLayout rvContent;

  /**
   * Must be a FrameLayout in the layout, unlike the neighbouring rv_ fields, which are
   * LinearLayouts.
   */
  @NonNull
  public final FrameLayout rvLeft;

  @NonNull
  public final LinearLayout rvMessage;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUser;

  /**
   * Takes ten already resolved views in the same order bind finds them; it does no checks of its
   * own.
   */
  private ItemActivitiesBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivHead,
      @NonNull ImageView ivPicture, @NonNull CircleImageView ivStatus,
      @NonNull LinearLayout rvContent, @NonNull FrameLayout rvLeft,
      @NonNull LinearLayout rvMessage, @NonNull TextView tvOperation, @NonNull TextView tvTime,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivPicture = ivPicture;
    this.ivStatus = ivStatus;
    this.rvContent = rvContent;
    this.rvLeft = rvLeft;
    this.rvMessage = rvMessage;
    this.tvOperation = tvOperation;
    this.tvTime = tvTime;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attachToParent false, the root gets layout params sized for that parent
    // but is not added to it.
    View root = inflater.inflate(R.layout.item_activities, parent, false);
    // A null parent together with attachToParent true fails on addView with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivitiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // With nine lookups, the reported ID depends on the order. If iv_status and tv_user are both
      // missing, only iv_status is named.
      id = R.id.iv_head;
      CircleImageView ivHead = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_status;
      // A plain ImageView under iv_status fails this cast with ClassCastException.
      CircleImageView ivStatus = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rv_content;
      LinearLayout rvContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.rv_left;
      // The rv_left view must be a FrameLayout; another type fails this cast.
      FrameLayout rvLeft = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvLeft == null) {
        break missingId;
      }

      id = R.id.rv_message;
      LinearLayout rvMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.tv_operation;
      TextView tvOperation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOperation == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so a different root type fails after all nine lookups
      // succeed.
      return new ItemActivitiesBinding((LinearLayout) rootView, ivHead, ivPicture, ivStatus,
          rvContent, rvLeft, rvMessage, tvOperation, tvTime, tvUser);
    }
    // Turns the failed id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
