/*
 * Wraps the add-files screen layout, which has a back image, a next frame, a RecyclerView and a
 * take-photo text view. The inflate overloads build the tree and delegate to bind, which looks up
 * the four views in order and returns a binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ActivityAddFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout next;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView takePhoto;

  private ActivityAddFilesBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout next, @NonNull RecyclerView recyclerView, @NonNull TextView takePhoto) {
    this.rootView = rootView;
    this.back = back;
    this.next = next;
    this.recyclerView = recyclerView;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps the value handed to bind as the inflated
    // root, not parent.
    View root = inflater.inflate(R.layout.activity_add_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.next;
      FrameLayout next = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Here take_photo must resolve to a TextView, and any subclass also passes the cast.
      id = R.id.take_photo;
      TextView takePhoto = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws a ClassCastException.
      return new ActivityAddFilesBinding((FrameLayout) rootView, back, next, recyclerView,
          takePhoto);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
