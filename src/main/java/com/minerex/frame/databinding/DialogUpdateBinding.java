/*
 * Wraps the dialog_update layout: a RelativeLayout root with one ImageView, two LinearLayouts and
 * four TextViews. Callers inflate through either overload or pass an existing view to bind. bind
 * checks the seven children one at a time in a fixed order and returns a holder only when none is
 * missing. The public fields are final, so a holder always refers to the same views it was built
 * with.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

public final class DialogUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivUpdate;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes every child already resolved and non-null; the constructor itself does no checks.
   */
  private DialogUpdateBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivUpdate,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llOk, @NonNull TextView tvCancel,
      @NonNull TextView tvMessage, @NonNull TextView tvOk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivUpdate = ivUpdate;
    this.llCancel = llCancel;
    this.llOk = llOk;
    this.tvCancel = tvCancel;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so root is always the layout's RelativeLayout even when a parent
    // is given.
    View root = inflater.inflate(R.layout.dialog_update, parent, false);
    // attachToParent true with a null parent fails with NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // The lookup order fixes which ID is reported when several are absent. For example, if both
      // ll_ok and tv_title are missing, the message names ll_ok, because it is checked first.
      id = R.id.iv_update;
      ImageView ivUpdate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUpdate == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      LinearLayout llOk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new DialogUpdateBinding((RelativeLayout) rootView, ivUpdate, llCancel, llOk, tvCancel,
          tvMessage, tvOk, tvTitle);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
