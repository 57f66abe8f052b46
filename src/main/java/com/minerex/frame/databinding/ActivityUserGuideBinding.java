/*
 * Binds the activity_user_guide layout, a ScrollView root with a scan-code text, a back image and
 * a text view. Either inflate overload ends in bind, which finds the three children by ID. It
 * throws a NullPointerException naming the first one missing, and otherwise returns a binding
 * whose getRoot gives the ScrollView.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityUserGuideBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnScanCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * The field comes from the ID tv_text_1. The underscore before the digit is dropped when the ID
   * becomes the camel-case name tvText1.
   */
  @NonNull
  public final TextView tvText1;

  private ActivityUserGuideBinding(@NonNull ScrollView rootView, @NonNull TextView btnScanCode,
      @NonNull ImageView ivBack, @NonNull TextView tvText1) {
    this.rootView = rootView;
    this.btnScanCode = btnScanCode;
    this.ivBack = ivBack;
    this.tvText1 = tvText1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the return value is the layout root and not parent. Attaching is done
    // below only on request.
    View root = inflater.inflate(R.layout.activity_user_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserGuideBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // btn_scan_code is checked first and tv_text_1 last, so if all three are missing the exception
    // names btn_scan_code.
    missingId: {
      id = R.id.btn_scan_code;
      TextView btnScanCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_scan_code);
      if (btnScanCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_text_1;
      TextView tvText1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_text_1);
      if (tvText1 == null) {
        break missingId;
      }

      // The cast to ScrollView throws ClassCastException if the root is another type, even when
      // all three children exist.
      return new ActivityUserGuideBinding((ScrollView) rootView, btnScanCode, ivBack, tvText1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
