/*
 * Binds the activity_frames layout, whose LinearLayout root must hold a TabLayout at tab_layout
 * and a ViewPager2 at view_pager. inflate creates the tree and passes it to bind. bind fetches
 * tab_layout first, then view_pager, and throws naming the first missing id; otherwise it builds
 * the object that getRoot and the two fields expose.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.minerex.frame.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityFramesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityFramesBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static ActivityFramesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only on request; a null parent with
   * attachToParent true makes addView throw NullPointerException.
   */
  public static ActivityFramesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first miss: if both views are absent, m still holds R.id.tab_layout, so
   * only that id appears in the message.
   */
  public static ActivityFramesBinding bind(View rootView) {
    int m = R.id.tab_layout;
    // Leaving this block means the view with id m is missing.
    main: {
    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, m);
    if (tabLayout == null) {
      break main;
    }
    m = R.id.view_pager;
    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, m);
    if (viewPager == null) {
      break main;
    }
    return new ActivityFramesBinding((LinearLayout) rootView, tabLayout, viewPager);

    }
    String name = rootView.getResources().getResourceName(m);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
