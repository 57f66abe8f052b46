/*
 * Holds references to the five required children of the dialog_add_member layout, whose root is a
 * FrameLayout. The inflate overloads build the view tree, optionally add it to a parent, then call
 * bind. bind looks up each child by id in a fixed order. It either returns a fully populated
 * binding or throws a NullPointerException naming the first id it did not find.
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

import com.minerex.frame.R;
import com.minerex.frame.view.LoadingView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogAddMemberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnOk;

  /**
   * Typed as the LoadingView class, so the cast in bind throws ClassCastException if the view with
   * this id is of another class.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView notWifiView;

  @NonNull
  public final ImageView qrcodeIv;

  @NonNull
  public final TextView qrcodeValidTime;

  private DialogAddMemberBinding(@NonNull FrameLayout rootView, @NonNull TextView btnOk,
      @NonNull LoadingView loadingView, @NonNull ImageView notWifiView, @NonNull ImageView qrcodeIv,
      @NonNull TextView qrcodeValidTime) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.loadingView = loadingView;
    this.notWifiView = notWifiView;
    this.qrcodeIv = qrcodeIv;
    this.qrcodeValidTime = qrcodeValidTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attachment happens in the next step, so root, not
    // parent, is what gets bound.
    View root = inflater.inflate(R.layout.dialog_add_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMemberBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Lookups run btn_ok, loading_view, not_wifi_view, qrcode_iv, qrcode_valid_time. If
    // loading_view and qrcode_iv were both absent, only loading_view would be named, because the
    // block exits at the first null.
    missingId: {
      id = R.id.btn_ok;
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = (LoadingView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.not_wifi_view;
      ImageView notWifiView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (notWifiView == null) {
        break missingId;
      }

      id = R.id.qrcode_iv;
      ImageView qrcodeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeIv == null) {
        break missingId;
      }

      id = R.id.qrcode_valid_time;
      TextView qrcodeValidTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (qrcodeValidTime == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a missing child is reported before a root of the
      // wrong type would raise ClassCastException.
      return new DialogAddMemberBinding((FrameLayout) rootView, btnOk, loadingView, notWifiView,
          qrcodeIv, qrcodeValidTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
