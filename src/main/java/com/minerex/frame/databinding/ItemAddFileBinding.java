/*
 * Wraps the item_add_file layout, which exposes no child views, only its FrameLayout root. The
 * inflate overloads inflate it, optionally attach it to a parent, and pass it to bind. bind only
 * checks for null and casts.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.minerex.frame.R;

public final class ItemAddFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemAddFileBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind has no child lookups here, so it cannot fail for a missing ID.
    return bind(root);
  }

  @NonNull
  public static ItemAddFileBinding bind(@NonNull View rootView) {
    // This explicit null check is the only validation; the NullPointerException carries just the
    // text rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new ItemAddFileBinding((FrameLayout) rootView);
  }
}
