/*
 * Binds the two text buttons of the device-binding screen, a scan-code button and a skip button,
 * to a FrameLayout root. bind needs both views present and throws a NullPointerException naming
 * the first absent one.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityBindDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnScanCode;

  @NonNull
  public final TextView btnSkip;

  private ActivityBindDeviceBinding(@NonNull FrameLayout rootView, @NonNull TextView btnScanCode,
      @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnScanCode = btnScanCode;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached to parent only through the explicit addView, so attachToParent
    // true with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_bind_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_scan_code is checked first, so it is the id reported when both buttons are missing.
      id = R.id.btn_scan_code;
      TextView btnScanCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnScanCode == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // This is the only path that creates an instance, so every binding holds both buttons.
      return new ActivityBindDeviceBinding((FrameLayout) rootView, btnScanCode, btnSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
