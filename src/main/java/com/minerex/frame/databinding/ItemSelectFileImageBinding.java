/*
 * Binds the item_select_file_image layout: a FrameLayout root holding an ImageView check, a
 * TextView duration, a LinearLayout duration_layout and an ImageView image. inflate passes the
 * root to bind, which finds the four views in that order and keeps them in final fields. All four
 * are mandatory; bind throws with the name of the first missing one rather than return a binding
 * with a null field.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minerex.frame.R;

/**
 * Holds the views of item_select_file_image: one media tile of the picker.
 */
public final class ItemSelectFileImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView check;

  /**
   * Both duration and its container durationLayout are exposed, so visibility can be set on the
   * container while the text goes to duration.
   */
  @NonNull
  public final TextView duration;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final ImageView image;

  private ItemSelectFileImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView check, @NonNull TextView duration, @NonNull LinearLayout durationLayout, @NonNull ImageView image) {
    this.rootView = rootView;
    this.check = check;
    this.duration = duration;
    this.durationLayout = durationLayout;
    this.image = image;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added with addView, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_file_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFileImageBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // Reached only after check was found. If duration is missing, id now names it, and the
      // message reports duration even when later views are missing too.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ItemSelectFileImageBinding((FrameLayout) rootView, check, duration, durationLayout, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
