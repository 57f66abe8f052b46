/*
 * Binds the layout_frames_indicator_view layout: a ConstraintLayout root with an icon and two text
 * views. inflate builds the tree and always finishes in bind, which looks up tab_icon, tab_label
 * and tab_num in that order. bind returns a binding holding all three, or throws naming the first
 * one that is missing.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutFramesIndicatorViewBinding implements ViewBinding {

  /**
   * bind fills this field by casting whatever root it is given, so binding a view whose root is
   * not a ConstraintLayout throws ClassCastException, not the missing-ID error.
   */
  private final ConstraintLayout rootView;

  public final ImageView tabIcon;

  public final TextView tabLabel;

  public final TextView tabNum;

  private LayoutFramesIndicatorViewBinding(ConstraintLayout rootView, ImageView tabIcon,
      TextView tabLabel, TextView tabNum) {
    this.rootView = rootView;
    this.tabIcon = tabIcon;
    this.tabLabel = tabLabel;
    this.tabNum = tabNum;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LayoutFramesIndicatorViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutFramesIndicatorViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The view is added to the parent below
    // only when attachToParent is true, and only then must parent be non-null.
    View root = inflater.inflate(R.layout.layout_frames_indicator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutFramesIndicatorViewBinding bind(View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // id is reassigned before each lookup, so after a break it holds the ID that failed. For
    // example, if tab_icon and tab_label exist but tab_num does not, the exception names tab_num.
    missingId: {
      id = R.id.tab_icon;
      ImageView tabIcon = ViewBindings.findChildViewById(rootView, id);
      if (tabIcon == null) {
        break missingId;
      }

      id = R.id.tab_label;
      TextView tabLabel = ViewBindings.findChildViewById(rootView, id);
      if (tabLabel == null) {
        break missingId;
      }

      id = R.id.tab_num;
      TextView tabNum = ViewBindings.findChildViewById(rootView, id);
      if (tabNum == null) {
        break missingId;
      }

      return new LayoutFramesIndicatorViewBinding((ConstraintLayout) rootView, tabIcon, tabLabel,
          tabNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
