/*
 * Binds the four required child views of the item_upload_history_frame layout to public final
 * fields, so callers can use them without looking them up again. Both inflate overloads build the
 * view tree and pass it to bind. bind finds each view in a fixed order and either creates the
 * binding or throws, naming the first missing ID. After that, an instance only holds the root and
 * the views it found.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemUploadHistoryFrameBinding implements ViewBinding {

  /**
   * Returned by getRoot. bind casts the given root to FrameLayout, so a layout whose root is
   * another type fails with ClassCastException.
   */
  private final FrameLayout rootView;

  public final View divider;

  public final ImageView frameIcon;

  public final TextView frameName;

  public final TextView frameStatus;

  private ItemUploadHistoryFrameBinding(FrameLayout rootView, View divider, ImageView frameIcon,
      TextView frameName, TextView frameStatus) {
    this.rootView = rootView;
    this.divider = divider;
    this.frameIcon = frameIcon;
    this.frameName = frameName;
    this.frameStatus = frameStatus;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemUploadHistoryFrameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUploadHistoryFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false lets a non-null parent supply the root's layout params without attaching it.
    // Attachment happens just below only when asked, and attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_upload_history_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUploadHistoryFrameBinding bind(View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Lookups run in the order divider, frame_icon, frame_name, frame_status. If frame_icon is
    // absent, id stays at R.id.frame_icon, the break skips the last two lookups, and the message
    // names frame_icon.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frame_icon;
      ImageView frameIcon = ViewBindings.findChildViewById(rootView, id);
      if (frameIcon == null) {
        break missingId;
      }

      id = R.id.frame_name;
      TextView frameName = ViewBindings.findChildViewById(rootView, id);
      if (frameName == null) {
        break missingId;
      }

      id = R.id.frame_status;
      TextView frameStatus = ViewBindings.findChildViewById(rootView, id);
      if (frameStatus == null) {
        break missingId;
      }

      return new ItemUploadHistoryFrameBinding((FrameLayout) rootView, divider, frameIcon,
          frameName, frameStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
