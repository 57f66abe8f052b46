/*
 * Turns an inflated activity_file_details layout into one object whose final fields hold fifteen
 * of its child views, so callers skip repeated id lookups. Either inflate method builds the view
 * tree and hands it to bind. bind looks up each required id in a fixed order. It either constructs
 * the object or throws, naming the first id it could not find. The private constructor is reached
 * only from bind, so every instance has all fields filled, and getRoot returns the FrameLayout at
 * the top of the layout.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.minerex.frame.R;
import com.minerex.frame.view.ProgressLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityFileDetailsBinding implements ViewBinding {
  /**
   * Top view of the layout, private and exposed through getRoot; bind casts it to FrameLayout, so
   * a layout with another root type fails with ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView copyFile;

  @NonNull
  public final ImageView deleteFile;

  @NonNull
  public final ImageView downFile;

  @NonNull
  public final ImageView notNetIcon;

  @NonNull
  public final LinearLayout notNetLayout;

  @NonNull
  public final TextView notNetTv;

  /**
   * A view class from this app's own view package; bind casts whatever sits at progress_layout to
   * this type, so the layout must declare that class (or a subclass) there.
   */
  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * Declared as plain View, the one field bind stores without a cast, so any view type at
   * tool_bar_top is accepted.
   */
  @NonNull
  public final View toolBarTop;

  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final TextView userMsg;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores references as given with no checks, because bind calls it only after every lookup has
   * returned non-null.
   */
  private ActivityFileDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull ImageView copyFile, @NonNull ImageView deleteFile, @NonNull ImageView downFile,
      @NonNull ImageView notNetIcon, @NonNull LinearLayout notNetLayout,
      @NonNull TextView notNetTv, @NonNull ProgressLayout progressLayout,
      @NonNull LinearLayout toolBar, @NonNull View toolBarTop, @NonNull ImageView userIcon,
      @NonNull ConstraintLayout userInfoLayout, @NonNull TextView userMsg,
      @NonNull TextView userName, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.copyFile = copyFile;
    this.deleteFile = deleteFile;
    this.downFile = downFile;
    this.notNetIcon = notNetIcon;
    this.notNetLayout = notNetLayout;
    this.notNetTv = notNetTv;
    this.progressLayout = progressLayout;
    this.toolBar = toolBar;
    this.toolBarTop = toolBarTop;
    this.userIcon = userIcon;
    this.userInfoLayout = userInfoLayout;
    this.userMsg = userMsg;
    this.userName = userName;
    this.viewPager = viewPager;
  }

  /**
   * Shorthand with no parent: the root gets no layout params from a container and is not attached,
   * exactly as inflate(inflater, null, false).
   */
  public static ActivityFileDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false and then added by hand, so bind
   * receives the layout's own root rather than the parent. Passing a parent still lets
   * LayoutInflater build layout params suited to it. When attachToParent is true, parent must be
   * non-null, or addView throws NullPointerException.
   */
  public static ActivityFileDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in field order, keeping the current id in m so the failure path can
   * report it. Example: if back, copy_file and delete_file exist but down_file does not, m becomes
   * R.id.down_file, that lookup returns null, control leaves the block, and the message ends with
   * down_file's resource name. A view found under the right id but of another type makes its cast
   * throw ClassCastException instead.
   */
  public static ActivityFileDetailsBinding bind(View rootView) {
    int m = R.id.back;
    // Leaving this block means the view with id m is missing.
    main: {
    ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (back == null) {
      break main;
    }
    m = R.id.copy_file;
    ImageView copyFile = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (copyFile == null) {
      break main;
    }
    m = R.id.delete_file;
    ImageView deleteFile = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (deleteFile == null) {
      break main;
    }
    m = R.id.down_file;
    ImageView downFile = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (downFile == null) {
      break main;
    }
    m = R.id.not_net_icon;
    ImageView notNetIcon = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (notNetIcon == null) {
      break main;
    }
    m = R.id.not_net_layout;
    LinearLayout notNetLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, m);
    if (notNetLayout == null) {
      break main;
    }
    m = R.id.not_net_tv;
    TextView notNetTv = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (notNetTv == null) {
      break main;
    }
    m = R.id.progress_layout;
    ProgressLayout progressLayout = (ProgressLayout) ViewBindings.findChildViewById(rootView, m);
    if (progressLayout == null) {
      break main;
    }
    m = R.id.tool_bar;
    LinearLayout toolBar = (LinearLayout) ViewBindings.findChildViewById(rootView, m);
    if (toolBar == null) {
      break main;
    }
    m = R.id.tool_bar_top;
    View toolBarTop = ViewBindings.findChildViewById(rootView, m);
    if (toolBarTop == null) {
      break main;
    }
    m = R.id.user_icon;
    ImageView userIcon = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (userIcon == null) {
      break main;
    }
    m = R.id.user_info_layout;
    ConstraintLayout userInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, m);
    if (userInfoLayout == null) {
      break main;
    }
    m = R.id.user_msg;
    TextView userMsg = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (userMsg == null) {
      break main;
    }
    m = R.id.user_name;
    TextView userName = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (userName == null) {
      break main;
    }
    m = R.id.view_pager;
    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, m);
    if (viewPager == null) {
      break main;
    }
    return new ActivityFileDetailsBinding((FrameLayout) rootView, back, copyFile, deleteFile, downFile, notNetIcon, notNetLayout, notNetTv, progressLayout, toolBar, toolBarTop, userIcon, userInfoLayout, userMsg, userName, viewPager);

    }
    // Reached only through a break; getResourceName turns the integer id left in m into its full
    // resource name, so the message names a layout entry instead of a bare number.
    String name = rootView.getResources().getResourceName(m);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Returns the same root instance that was passed to bind; no lookup happens here.
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
