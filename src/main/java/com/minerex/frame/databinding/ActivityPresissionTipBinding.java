/*
 * Binds the activity_presission_tip layout, giving typed access to its back image, its btn_next
 * text and its tip_content text. Callers either inflate through one of the overloads or pass an
 * existing tree to bind. Bind finds each of the three views by ID and throws a
 * NullPointerException naming the first one that is absent. The root is cast to FrameLayout and
 * returned by getRoot.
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

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityPresissionTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView tipContent;

  private ActivityPresissionTipBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull TextView btnNext, @NonNull TextView tipContent) {
    this.rootView = rootView;
    this.back = back;
    this.btnNext = btnNext;
    this.tipContent = tipContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresissionTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresissionTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so the returned view is the layout root itself. Attaching at
    // this point would return parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_presission_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresissionTipBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Lookups run in the order back, btn_next, tip_content. Because id is set before each one, the
    // exception names the first of these that is absent even when later ones are missing too.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_next);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tip_content;
      TextView tipContent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tip_content);
      if (tipContent == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree passed to bind has a root other than a
      // FrameLayout.
      return new ActivityPresissionTipBinding((FrameLayout) rootView, back, btnNext, tipContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
