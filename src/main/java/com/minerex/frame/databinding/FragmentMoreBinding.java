/*
 * Wraps the fragment_more layout: a ScrollView root with a CircleImageView, five LinearLayouts and
 * a TextView. Callers go through inflate, which inflates without attaching and then calls bind, or
 * call bind on an existing view. bind resolves the seven children one by one and builds the holder
 * only when all are present. A missing one ends in a NullPointerException that names its ID.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;
import com.minerex.frame.view.CircleImageView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMoreBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the project's own CircleImageView, so the layout must use that class for iv_head.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final LinearLayout llAccountProfile;

  @NonNull
  public final LinearLayout llFeedback;

  @NonNull
  public final LinearLayout llGeneralSettings;

  @NonNull
  public final LinearLayout llShopFrames;

  @NonNull
  public final LinearLayout llUserGuide;

  @NonNull
  public final TextView tvName;

  /**
   * Private; only bind creates instances, and only with every argument non-null.
   */
  private FragmentMoreBinding(@NonNull ScrollView rootView, @NonNull CircleImageView ivHead,
      @NonNull LinearLayout llAccountProfile, @NonNull LinearLayout llFeedback,
      @NonNull LinearLayout llGeneralSettings, @NonNull LinearLayout llShopFrames,
      @NonNull LinearLayout llUserGuide, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.llAccountProfile = llAccountProfile;
    this.llFeedback = llFeedback;
    this.llGeneralSettings = llGeneralSettings;
    this.llShopFrames = llShopFrames;
    this.llUserGuide = llUserGuide;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent, so no parent-derived layout params
    // and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the ScrollView from the XML even when parent is non-null.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.iv_head;
      // ivHead must be a com.minerex.frame.view.CircleImageView in the layout. A plain ImageView
      // there fails this cast with ClassCastException.
      CircleImageView ivHead = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // The ID assigned just before each lookup is what the exception reports. If
      // ll_account_profile and tv_name are both missing, only ll_account_profile is named.
      id = R.id.ll_account_profile;
      LinearLayout llAccountProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAccountProfile == null) {
        break missingId;
      }

      id = R.id.ll_feedback;
      LinearLayout llFeedback = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFeedback == null) {
        break missingId;
      }

      id = R.id.ll_general_settings;
      LinearLayout llGeneralSettings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGeneralSettings == null) {
        break missingId;
      }

      id = R.id.ll_shop_frames;
      LinearLayout llShopFrames = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShopFrames == null) {
        break missingId;
      }

      id = R.id.ll_user_guide;
      LinearLayout llUserGuide = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUserGuide == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new FragmentMoreBinding((ScrollView) rootView, ivHead, llAccountProfile, llFeedback,
          llGeneralSettings, llShopFrames, llUserGuide, tvName);
    }
    // Converts the failing id into a package:type/entry name, for example
    // com.minerex.frame:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
