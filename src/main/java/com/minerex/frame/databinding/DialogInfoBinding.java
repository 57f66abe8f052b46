/*
 * Binds the sixteen required children of the dialog_info layout under a LinearLayout root: four
 * ImageViews, one LinearLayout and eleven TextViews. The inflate overloads produce the tree and
 * delegate to bind. bind looks up each child in order of its id name and builds the binding only
 * after every lookup succeeds. A missing child ends the search and is reported by resource name in
 * a NullPointerException; a child of the wrong class raises ClassCastException at its cast.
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

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final ImageView ivDeviceModel;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final ImageView ivOsVersion;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvAppVersionText;

  @NonNull
  public final TextView tvDeviceModel;

  @NonNull
  public final TextView tvDeviceModelText;

  @NonNull
  public final TextView tvKey;

  @NonNull
  public final TextView tvKeyText;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvOsVersion;

  @NonNull
  public final TextView tvOsVersionText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow field order, and eleven of them are TextViews. Swapping two of those at the
   * call in bind would still compile and would bind the wrong views without any error.
   */
  private DialogInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAppVersion,
      @NonNull ImageView ivDeviceModel, @NonNull ImageView ivKey, @NonNull ImageView ivOsVersion,
      @NonNull LinearLayout llOk, @NonNull TextView tvAppVersion,
      @NonNull TextView tvAppVersionText, @NonNull TextView tvDeviceModel,
      @NonNull TextView tvDeviceModelText, @NonNull TextView tvKey, @NonNull TextView tvKeyText,
      @NonNull TextView tvMessage, @NonNull TextView tvOk, @NonNull TextView tvOsVersion,
      @NonNull TextView tvOsVersionText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAppVersion = ivAppVersion;
    this.ivDeviceModel = ivDeviceModel;
    this.ivKey = ivKey;
    this.ivOsVersion = ivOsVersion;
    this.llOk = llOk;
    this.tvAppVersion = tvAppVersion;
    this.tvAppVersionText = tvAppVersionText;
    this.tvDeviceModel = tvDeviceModel;
    this.tvDeviceModelText = tvDeviceModelText;
    this.tvKey = tvKey;
    this.tvKeyText = tvKeyText;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
    this.tvOsVersion = tvOsVersion;
    this.tvOsVersionText = tvOsVersionText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied, so the caller
    // supplies them when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only. Attaching is done separately so root stays
    // the inflated layout for bind.
    View root = inflater.inflate(R.layout.dialog_info, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Of sixteen lookups, only the first absent id is reported. If tv_key and tv_title were both
    // missing, id would be R.id.tv_key at the break and tv_title would never be searched, so
    // fixing one layout error can reveal the next.
    missingId: {
      id = R.id.iv_app_version;
      ImageView ivAppVersion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAppVersion == null) {
        break missingId;
      }

      id = R.id.iv_device_model;
      ImageView ivDeviceModel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceModel == null) {
        break missingId;
      }

      id = R.id.iv_key;
      ImageView ivKey = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivKey == null) {
        break missingId;
      }

      id = R.id.iv_os_version;
      ImageView ivOsVersion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOsVersion == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      LinearLayout llOk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_app_version_text;
      TextView tvAppVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersionText == null) {
        break missingId;
      }

      id = R.id.tv_device_model;
      TextView tvDeviceModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModel == null) {
        break missingId;
      }

      id = R.id.tv_device_model_text;
      TextView tvDeviceModelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceModelText == null) {
        break missingId;
      }

      id = R.id.tv_key;
      TextView tvKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_key_text;
      TextView tvKeyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeyText == null) {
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

      id = R.id.tv_os_version;
      TextView tvOsVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOsVersion == null) {
        break missingId;
      }

      id = R.id.tv_os_version_text;
      TextView tvOsVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOsVersionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogInfoBinding((LinearLayout) rootView, ivAppVersion, ivDeviceModel, ivKey,
          ivOsVersion, llOk, tvAppVersion, tvAppVersionText, tvDeviceModel, tvDeviceModelText, tvKey,
          tvKeyText, tvMessage, tvOk, tvOsVersion, tvOsVersionText, tvTitle);
    }
    // The message carries the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
