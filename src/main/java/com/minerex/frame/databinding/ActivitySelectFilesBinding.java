/*
 * Binds the activity_select_files layout, exposing its back icon, the next container, a
 * RecyclerView and the select_dir text. Both inflate overloads end in bind, which resolves the
 * four children by ID in field order. It constructs the binding only if none of them is missing.
 * Otherwise it throws a NullPointerException with the resource name of the first missing ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivitySelectFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed as FrameLayout, so the view with ID next in this layout must be one, or the cast in bind
   * throws.
   */
  @NonNull
  public final FrameLayout next;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView selectDir;

  private ActivitySelectFilesBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout next, @NonNull RecyclerView recyclerView,
      @NonNull TextView selectDir) {
    this.rootView = rootView;
    this.back = back;
    this.next = next;
    this.recyclerView = recyclerView;
    this.selectDir = selectDir;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from any
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // For example, if recycler_view is absent, back and next are found first, id is then set to
    // R.id.recycler_view, and the break skips the select_dir lookup entirely.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.next;
      FrameLayout next = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.next);
      if (next == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.select_dir;
      TextView selectDir = (TextView) ViewBindings.findChildViewById(rootView, R.id.select_dir);
      if (selectDir == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so a root of any other type throws
      // ClassCastException even after all four children are found.
      return new ActivitySelectFilesBinding((FrameLayout) rootView, back, next, recyclerView,
          selectDir);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
