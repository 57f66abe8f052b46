/*
 * Wraps the fragment_upload_history layout: a FrameLayout root with two TextViews, a LinearLayout
 * and an androidx RecyclerView. inflate produces the tree, adds it to a parent only on request,
 * and passes it to bind. bind checks all four children in a fixed order and builds the holder only
 * when none is missing.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentUploadHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final TextView emptyContent;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * Resolved from the recycler_view ID; bind casts it to the androidx RecyclerView class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentUploadHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnUpload, @NonNull TextView emptyContent,
      @NonNull LinearLayout emptyView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnUpload = btnUpload;
    this.emptyContent = emptyContent;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the FrameLayout root itself, which bind
    // requires.
    View root = inflater.inflate(R.layout.fragment_upload_history, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      id = R.id.btn_upload;
      TextView btnUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      // If both empty_content and empty_view are missing, the exception names empty_content,
      // because it is checked first.
      id = R.id.empty_content;
      TextView emptyContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException here.
      return new FragmentUploadHistoryBinding((FrameLayout) rootView, btnUpload, emptyContent,
          emptyView, recyclerView);
    }
    // id is the ID of the lookup that broke out of the block; it becomes a package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
