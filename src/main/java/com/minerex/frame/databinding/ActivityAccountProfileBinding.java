/*
 * Holds typed references to the views of the account profile screen so callers can use them
 * without their own lookups. Callers either use one of the inflate overloads, which build the tree
 * from R.layout.activity_account_profile and pass its root to bind, or call bind on a tree they
 * already have. bind finds all twelve child views by id. Only when every one is present does it
 * build the instance, whose final fields never change afterwards.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minerex.frame.R;
import com.minerex.frame.view.CircleImageView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityAccountProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type from View
   * to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout deleteAccount;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView emailHint;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView logout;

  @NonNull
  public final FrameLayout rvHead;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvText1;

  private ActivityAccountProfileBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout deleteAccount, @NonNull TextView email, @NonNull TextView emailHint,
      @NonNull LinearLayout emailLayout, @NonNull TextView emailTitle, @NonNull ImageView ivBack,
      @NonNull CircleImageView ivHead, @NonNull LinearLayout llName, @NonNull TextView logout,
      @NonNull FrameLayout rvHead, @NonNull TextView tvName, @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.deleteAccount = deleteAccount;
    this.email = email;
    this.emailHint = emailHint;
    this.emailLayout = emailLayout;
    this.emailTitle = emailTitle;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.llName = llName;
    this.logout = logout;
    this.rvHead = rvHead;
    this.tvName = tvName;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false even when attaching, because inflate would
    // otherwise return parent instead of the layout's own root. parent still supplies the layout
    // parameters, and the root is added to it by hand below.
    View root = inflater.inflate(R.layout.activity_account_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming the first view not
    // found. Views are checked in this fixed order: if both email and logout are missing, the
    // error names email.
    missingId: {
      id = R.id.delete_account;
      // A view that has this id but is not a LinearLayout fails the cast with a ClassCastException
      // instead of reaching the null check.
      LinearLayout deleteAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccount == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.email_hint;
      TextView emailHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.email_title;
      TextView emailTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      CircleImageView ivHead = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.rv_head;
      FrameLayout rvHead = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_text_1;
      TextView tvText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      // The root of the given tree must be a ScrollView; any other root type throws a
      // ClassCastException here, even after every child lookup has succeeded.
      return new ActivityAccountProfileBinding((ScrollView) rootView, deleteAccount, email,
          emailHint, emailLayout, emailTitle, ivBack, ivHead, llName, logout, rvHead, tvName,
          tvText1);
    }
    // Reached only through a break; getResourceName turns the int id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
