/*
 * Wraps the dialog_tip_progress layout: a FrameLayout root with three TextViews and one child kept
 * only as a plain View. The inflate overloads inflate without attaching, optionally add the root
 * to a parent, and then hand off to bind. bind resolves every child, throws a NullPointerException
 * naming the first missing ID, and only then builds the holder.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

public final class DialogTipProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dialogBtnOk;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Typed as View, so any widget class can carry the progress_view ID and no cast can fail for it.
   */
  @NonNull
  public final View progressView;

  private DialogTipProgressBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogBtnOk,
      @NonNull TextView dialogContent, @NonNull TextView dialogTitle, @NonNull View progressView) {
    this.rootView = rootView;
    this.dialogBtnOk = dialogBtnOk;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the result is the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.dialog_tip_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipProgressBinding bind(@NonNull View rootView) {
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

      id = R.id.dialog_title;
      TextView dialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // This is the only lookup with no cast; only its absence, never its type, can make bind
      // fail.
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // If the layout's root is not a FrameLayout, this cast throws ClassCastException.
      return new DialogTipProgressBinding((FrameLayout) rootView, dialogBtnOk, dialogContent,
          dialogTitle, progressView);
    }
    // id holds whichever lookup broke out of the block, so the message names that exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
