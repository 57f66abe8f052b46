/*
 * Wraps the fragment_activities layout: a RelativeLayout root holding a LinearLayout, an
 * ImageView, an androidx RecyclerView and a TextView. inflate builds the view tree, optionally
 * adds it to a parent, and calls bind. bind resolves each child in order and gives up with a
 * NullPointerException at the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivitiesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ImageView removeAll;

  /**
   * Must be androidx.recyclerview's RecyclerView in the layout; any other list class fails the
   * cast in bind.
   */
  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final TextView tvNoMessage;

  private FragmentActivitiesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTop,
      @NonNull ImageView removeAll, @NonNull RecyclerView rvActivities,
      @NonNull TextView tvNoMessage) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.removeAll = removeAll;
    this.rvActivities = rvActivities;
    this.tvNoMessage = tvNoMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout params come only from the
    // XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the inflated root, not parent, so bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_activities, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitiesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.ll_top;
      LinearLayout llTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.remove_all;
      ImageView removeAll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (removeAll == null) {
        break missingId;
      }

      id = R.id.rv_activities;
      // The cast requires the view with this ID to be an androidx RecyclerView; otherwise
      // ClassCastException.
      RecyclerView rvActivities = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.id.tv_no_message;
      TextView tvNoMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoMessage == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws after every child was found.
      return new FragmentActivitiesBinding((RelativeLayout) rootView, llTop, removeAll,
          rvActivities, tvNoMessage);
    }
    // Reports the id left from the last lookup attempted, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
