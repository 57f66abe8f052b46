/*
 * Wraps the fragment_frames layout: a LinearLayout root with seven children, namely three
 * TextViews, a NestedScrollView, two LinearLayouts and an androidx RecyclerView. Both inflate
 * overloads end in bind. bind can also take a view inflated elsewhere, as long as it has the same
 * IDs and view types. bind walks the IDs in a fixed order, keeps the ID being tried in id, and
 * either builds the holder from all seven children or throws naming the first missing one.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFramesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNewFrames;

  @NonNull
  public final TextView btnScanCode;

  /**
   * Must be androidx.core's NestedScrollView; bind casts it to that class.
   */
  @NonNull
  public final NestedScrollView connectedHintLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout upload;

  @NonNull
  public final TextView uploadHistory;

  /**
   * Private; instances exist only after bind has found all seven children.
   */
  private FragmentFramesBinding(@NonNull LinearLayout rootView, @NonNull TextView addNewFrames,
      @NonNull TextView btnScanCode, @NonNull NestedScrollView connectedHintLayout,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout upload, @NonNull TextView uploadHistory) {
    this.rootView = rootView;
    this.addNewFrames = addNewFrames;
    this.btnScanCode = btnScanCode;
    this.connectedHintLayout = connectedHintLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.upload = upload;
    this.uploadHistory = uploadHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root keeps only its XML layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params without
    // attaching. Attaching, if wanted, is then done by addView.
    View root = inflater.inflate(R.layout.fragment_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFramesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends in the exception below.
    int id;
    missingId: {
      // Lookup order decides the reported ID. For example, with both content_layout and upload
      // absent, the exception names content_layout, since it is tried first.
      id = R.id.add_new_frames;
      TextView addNewFrames = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addNewFrames == null) {
        break missingId;
      }

      id = R.id.btn_scan_code;
      TextView btnScanCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnScanCode == null) {
        break missingId;
      }

      id = R.id.connected_hint_layout;
      // ClassCastException if the layout puts another container type under connected_hint_layout.
      NestedScrollView connectedHintLayout =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (connectedHintLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.upload;
      LinearLayout upload = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.upload_history;
      TextView uploadHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (uploadHistory == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A root of any other type throws here even though all
      // children were found.
      return new FragmentFramesBinding((LinearLayout) rootView, addNewFrames, btnScanCode,
          connectedHintLayout, contentLayout, recyclerView, upload, uploadHistory);
    }
    // id is the ID whose lookup returned null; getResourceName gives its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
