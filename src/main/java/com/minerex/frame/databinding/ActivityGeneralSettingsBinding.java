/*
 * Maps the activity_general_settings layout, whose root is a LinearLayout, to an object holding
 * twenty-six of its child views as final fields: eight ImageViews, one LinearLayout, five
 * RelativeLayouts and twelve TextViews. inflate builds the tree and passes it to bind. bind
 * fetches each id in field order, storing the current id in m, and either constructs the object or
 * throws NullPointerException naming the first missing id. Because the constructor is private and
 * only bind calls it, holders of an instance can use every field without null checks.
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

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityGeneralSettingsBinding implements ViewBinding {
  /**
   * Root view given to bind and cast there to LinearLayout, so the layout's top element must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAnalytics;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCheckUpdate;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivNetwork;

  @NonNull
  public final ImageView ivPrivacy;

  /**
   * Held as ImageView, so bind requires an ImageView at ll_analytics_switch; the same holds for
   * llNetworkSwitch at ll_network_switch.
   */
  @NonNull
  public final ImageView llAnalyticsSwitch;

  @NonNull
  public final ImageView llNetworkSwitch;

  /**
   * The only LinearLayout among the children; its cast in bind fails if the layout places another
   * type at ll_notifications.
   */
  @NonNull
  public final LinearLayout llNotifications;

  /**
   * First of five RelativeLayout fields, rvAnalytics through rvPrivacy; each is cast from its
   * lookup result, so changing their tags in the layout means changing these field types too.
   */
  @NonNull
  public final RelativeLayout rvAnalytics;

  @NonNull
  public final RelativeLayout rvCheckUpdate;

  @NonNull
  public final RelativeLayout rvInfo;

  @NonNull
  public final RelativeLayout rvNetwork;

  @NonNull
  public final RelativeLayout rvPrivacy;

  @NonNull
  public final TextView tvAnalytics;

  @NonNull
  public final TextView tvAnalyticsText;

  @NonNull
  public final TextView tvCheckUpdate;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPrivacyText;

  @NonNull
  public final TextView tvSupport;

  @NonNull
  public final TextView tvSupportText;

  /**
   * Bound to R.id.tv_text_1; the field name drops the underscore before the digit.
   */
  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvUpdateTimeLeft;

  @NonNull
  public final TextView tvWifiDownload;

  @NonNull
  public final TextView tvWifiOnly;

  /**
   * Takes twenty-six children plus the root and assigns them field by field. Argument order must
   * match the call at the end of bind: several adjacent parameters share a type, so swapping two
   * of them would still compile and silently mix up views.
   */
  private ActivityGeneralSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAnalytics, @NonNull ImageView ivBack, @NonNull ImageView ivCheckUpdate,
      @NonNull ImageView ivInfo, @NonNull ImageView ivNetwork, @NonNull ImageView ivPrivacy,
      @NonNull ImageView llAnalyticsSwitch, @NonNull ImageView llNetworkSwitch,
      @NonNull LinearLayout llNotifications, @NonNull RelativeLayout rvAnalytics,
      @NonNull RelativeLayout rvCheckUpdate, @NonNull RelativeLayout rvInfo,
      @NonNull RelativeLayout rvNetwork, @NonNull RelativeLayout rvPrivacy,
      @NonNull TextView tvAnalytics, @NonNull TextView tvAnalyticsText,
      @NonNull TextView tvCheckUpdate, @NonNull TextView tvPrivacy,
      @NonNull TextView tvPrivacyText, @NonNull TextView tvSupport,
      @NonNull TextView tvSupportText, @NonNull TextView tvText1,
      @NonNull TextView tvUpdateTime, @NonNull TextView tvUpdateTimeLeft,
      @NonNull TextView tvWifiDownload, @NonNull TextView tvWifiOnly) {
    this.rootView = rootView;
    this.ivAnalytics = ivAnalytics;
    this.ivBack = ivBack;
    this.ivCheckUpdate = ivCheckUpdate;
    this.ivInfo = ivInfo;
    this.ivNetwork = ivNetwork;
    this.ivPrivacy = ivPrivacy;
    this.llAnalyticsSwitch = llAnalyticsSwitch;
    this.llNetworkSwitch = llNetworkSwitch;
    this.llNotifications = llNotifications;
    this.rvAnalytics = rvAnalytics;
    this.rvCheckUpdate = rvCheckUpdate;
    this.rvInfo = rvInfo;
    this.rvNetwork = rvNetwork;
    this.rvPrivacy = rvPrivacy;
    this.tvAnalytics = tvAnalytics;
    this.tvAnalyticsText = tvAnalyticsText;
    this.tvCheckUpdate = tvCheckUpdate;
    this.tvPrivacy = tvPrivacy;
    this.tvPrivacyText = tvPrivacyText;
    this.tvSupport = tvSupport;
    this.tvSupportText = tvSupportText;
    this.tvText1 = tvText1;
    this.tvUpdateTime = tvUpdateTime;
    this.tvUpdateTimeLeft = tvUpdateTimeLeft;
    this.tvWifiDownload = tvWifiDownload;
    this.tvWifiOnly = tvWifiOnly;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent supplies layout params and nothing is
   * attached.
   */
  public static ActivityGeneralSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is applied after inflation via addView rather than inside LayoutInflater, so
   * bind always gets the inflated root itself. A null parent works only while attachToParent is
   * false.
   */
  public static ActivityGeneralSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-six lookups in sequence, and each one reassigns m before searching, so at any
   * break m names exactly the view that was not found. Example: a layout lacking tv_support but
   * holding everything before it passes nineteen lookups. It sets m to R.id.tv_support on the
   * twentieth, gets null, and the message carries tv_support's resource name; later ids such as
   * tv_wifi_only are never checked.
   */
  public static ActivityGeneralSettingsBinding bind(View rootView) {
    int m = R.id.iv_analytics;
    // Leaving this block means the view with id m is missing.
    main: {
    ImageView ivAnalytics = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (ivAnalytics == null) {
      break main;
    }
    m = R.id.iv_back;
    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (ivBack == null) {
      break main;
    }
    m = R.id.iv_check_update;
    ImageView ivCheckUpdate = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (ivCheckUpdate == null) {
      break main;
    }
    m = R.id.iv_info;
    ImageView ivInfo = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (ivInfo == null) {
      break main;
    }
    m = R.id.iv_network;
    ImageView ivNetwork = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (ivNetwork == null) {
      break main;
    }
    m = R.id.iv_privacy;
    ImageView ivPrivacy = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (ivPrivacy == null) {
      break main;
    }
    m = R.id.ll_analytics_switch;
    ImageView llAnalyticsSwitch = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (llAnalyticsSwitch == null) {
      break main;
    }
    m = R.id.ll_network_switch;
    ImageView llNetworkSwitch = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (llNetworkSwitch == null) {
      break main;
    }
    m = R.id.ll_notifications;
    LinearLayout llNotifications = (LinearLayout) ViewBindings.findChildViewById(rootView, m);
    if (llNotifications == null) {
      break main;
    }
    m = R.id.rv_analytics;
    RelativeLayout rvAnalytics = (RelativeLayout) ViewBindings.findChildViewById(rootView, m);
    if (rvAnalytics == null) {
      break main;
    }
    m = R.id.rv_check_update;
    RelativeLayout rvCheckUpdate = (RelativeLayout) ViewBindings.findChildViewById(rootView, m);
    if (rvCheckUpdate == null) {
      break main;
    }
    m = R.id.rv_info;
    RelativeLayout rvInfo = (RelativeLayout) ViewBindings.findChildViewById(rootView, m);
    if (rvInfo == null) {
      break main;
    }
    m = R.id.rv_network;
    RelativeLayout rvNetwork = (RelativeLayout) ViewBindings.findChildViewById(rootView, m);
    if (rvNetwork == null) {
      break main;
    }
    m = R.id.rv_privacy;
    RelativeLayout rvPrivacy = (RelativeLayout) ViewBindings.findChildViewById(rootView, m);
    if (rvPrivacy == null) {
      break main;
    }
    m = R.id.tv_analytics;
    TextView tvAnalytics = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvAnalytics == null) {
      break main;
    }
    m = R.id.tv_analytics_text;
    TextView tvAnalyticsText = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvAnalyticsText == null) {
      break main;
    }
    m = R.id.tv_check_update;
    TextView tvCheckUpdate = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvCheckUpdate == null) {
      break main;
    }
    m = R.id.tv_privacy;
    TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvPrivacy == null) {
      break main;
    }
    m = R.id.tv_privacy_text;
    TextView tvPrivacyText = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvPrivacyText == null) {
      break main;
    }
    m = R.id.tv_support;
    TextView tvSupport = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvSupport == null) {
      break main;
    }
    m = R.id.tv_support_text;
    TextView tvSupportText = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvSupportText == null) {
      break main;
    }
    m = R.id.tv_text_1;
    TextView tvText1 = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvText1 == null) {
      break main;
    }
    m = R.id.tv_update_time;
    TextView tvUpdateTime = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvUpdateTime == null) {
      break main;
    }
    m = R.id.tv_update_time_left;
    TextView tvUpdateTimeLeft = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvUpdateTimeLeft == null) {
      break main;
    }
    m = R.id.tv_wifi_download;
    TextView tvWifiDownload = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvWifiDownload == null) {
      break main;
    }
    // Last lookup; when this one fails, all twenty-five earlier children have already been found.
    m = R.id.tv_wifi_only;
    TextView tvWifiOnly = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (tvWifiOnly == null) {
      break main;
    }
    // Reached only when all twenty-six lookups returned non-null. The root cast to LinearLayout
    // happens here, after the child checks, so a wrong root type surfaces as ClassCastException
    // only once every child was found.
    return new ActivityGeneralSettingsBinding((LinearLayout) rootView, ivAnalytics, ivBack, ivCheckUpdate, ivInfo, ivNetwork, ivPrivacy, llAnalyticsSwitch, llNetworkSwitch, llNotifications, rvAnalytics, rvCheckUpdate, rvInfo, rvNetwork, rvPrivacy, tvAnalytics, tvAnalyticsText, tvCheckUpdate, tvPrivacy, tvPrivacyText, tvSupport, tvSupportText, tvText1, tvUpdateTime, tvUpdateTimeLeft, tvWifiDownload, tvWifiOnly);

    }
    // Turns the integer id into its resource name, so the message shows which layout entry is
    // missing rather than a bare number.
    String name = rootView.getResources().getResourceName(m);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Returns the LinearLayout root passed to bind.
   */
  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
