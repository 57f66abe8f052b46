/*
 * Wraps the dialog_tip layout: a FrameLayout root holding three TextViews and one ImageView. Both
 * inflate overloads end in bind, and callers may also pass an already inflated view to bind
 * directly. bind finds every child before building the holder, so a returned instance never has a
 * null field.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

public final class DialogTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogBtnOk;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ImageView dialogIcon;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Private, so the only way to get an instance is through bind, after all four children have been
   * found.
   */
  private DialogTipBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogBtnOk,
      @NonNull TextView dialogContent, @NonNull ImageView dialogIcon,
      @NonNull TextView dialogTitle) {
    this.rootView = rootView;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogContent = dialogContent;
    this.dialogIcon = dialogIcon;
    this.dialogTitle = dialogTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. attachToRoot
    // stays false, so the call always returns the layout's own root view. Attaching to the parent,
    // when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_tip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.dialog_btn_ok;
      TextView dialogBtnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogBtnOk == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_icon;
      ImageView dialogIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root must really be a FrameLayout. Any other type throws ClassCastException here, even
      // though all children were found.
      return new DialogTipBinding((FrameLayout) rootView, dialogBtnOk, dialogContent,
          dialogIcon, dialogTitle);
    }
    // id still holds the lookup that failed. getResourceName gives it in package:type/entry form,
    // for example com.minerex.frame:id/dialog_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
