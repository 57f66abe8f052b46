/*
 * Keeps direct references to the views of the activity_welcome layout, so callers do not have to
 * look up ids themselves. Both inflate overloads build the layout tree and pass its root to bind.
 * bind finds each required child by id and builds the binding only when all of them are present;
 * otherwise it throws a NullPointerException that names the first missing id. The root is a
 * NestedScrollView, reachable through getRoot and through scrollView, which hold the same object.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout headLayout;

  @NonNull
  public final ImageView ivHead;

  /**
   * bind sets this from the root itself, not from a child lookup, so it is identical to rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView userNameClear;

  @NonNull
  public final EditText userNameEdit;

  @NonNull
  public final TextView userNameEditHint;

  @NonNull
  public final View userNameLine;

  private ActivityWelcomeBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout bottomLayout, @NonNull TextView btnNext,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout headLayout,
      @NonNull ImageView ivHead, @NonNull NestedScrollView scrollView,
      @NonNull TextView userName, @NonNull ImageView userNameClear, @NonNull EditText userNameEdit,
      @NonNull TextView userNameEditHint, @NonNull View userNameLine) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnNext = btnNext;
    this.contentLayout = contentLayout;
    this.headLayout = headLayout;
    this.ivHead = ivHead;
    this.scrollView = scrollView;
    this.userName = userName;
    this.userNameClear = userNameClear;
    this.userNameEdit = userNameEdit;
    this.userNameEditHint = userNameEditHint;
    this.userNameLine = userNameLine;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. parent then only supplies layout
    // params, and the call returns the layout's own root rather than parent, which is the tree
    // bind must search.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each step sets id before its lookup and breaks on the first null, skipping the rest. If
    // btn_next is absent, bottom_layout has already been found, the break leaves id equal to
    // R.id.btn_next, and only that name appears in the message.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      FrameLayout headLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The root itself is used, so no lookup runs, id is left unchanged and no null check is
      // needed.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_name_clear;
      ImageView userNameClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userNameClear == null) {
        break missingId;
      }

      id = R.id.user_name_edit;
      EditText userNameEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (userNameEdit == null) {
        break missingId;
      }

      id = R.id.user_name_edit_hint;
      TextView userNameEditHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameEditHint == null) {
        break missingId;
      }

      id = R.id.user_name_line;
      // Kept as a plain View, so no cast applies and a view of any class with this id passes.
      View userNameLine = ViewBindings.findChildViewById(rootView, id);
      if (userNameLine == null) {
        break missingId;
      }

      return new ActivityWelcomeBinding(scrollView, bottomLayout, btnNext,
          contentLayout, headLayout, ivHead, scrollView, userName, userNameClear,
          userNameEdit, userNameEditHint, userNameLine);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
