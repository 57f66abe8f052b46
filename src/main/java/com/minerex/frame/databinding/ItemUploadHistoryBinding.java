/*
 * Binds the item_upload_history layout: a LinearLayout root holding ImageViews down_ward,
 * file_cancel and file_icon and TextViews file_status and file_title. inflate gives the root to
 * bind, which resolves the five views in that order and stores them in final fields, so a list row
 * can be refreshed without repeated lookups. Each view is required; the first one not found makes
 * bind throw with its resource name.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minerex.frame.R;

/**
 * Holds the views of item_upload_history: one upload record.
 */
public final class ItemUploadHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names come from the layout IDs with underscores dropped and the next letter upper-cased,
   * so down_ward becomes downWard.
   */
  @NonNull
  public final ImageView downWard;

  @NonNull
  public final ImageView fileCancel;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileStatus;

  @NonNull
  public final TextView fileTitle;

  private ItemUploadHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView downWard, @NonNull ImageView fileCancel, @NonNull ImageView fileIcon, @NonNull TextView fileStatus, @NonNull TextView fileTitle) {
    this.rootView = rootView;
    this.downWard = downWard;
    this.fileCancel = fileCancel;
    this.fileIcon = fileIcon;
    this.fileStatus = fileStatus;
    this.fileTitle = fileTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added through addView afterwards, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_upload_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadHistoryBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    missingId: {
      // Example: a layout with every view but file_status passes the first three lookups, then
      // sets id to R.id.file_status and gets null. bind breaks out, so the message names
      // file_status and file_title is never searched.
      id = R.id.down_ward;
      ImageView downWard = ViewBindings.findChildViewById(rootView, id);
      if (downWard == null) {
        break missingId;
      }

      id = R.id.file_cancel;
      ImageView fileCancel = ViewBindings.findChildViewById(rootView, id);
      if (fileCancel == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.file_status;
      TextView fileStatus = ViewBindings.findChildViewById(rootView, id);
      if (fileStatus == null) {
        break missingId;
      }

      id = R.id.file_title;
      TextView fileTitle = ViewBindings.findChildViewById(rootView, id);
      if (fileTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type fails here with
      // ClassCastException.
      return new ItemUploadHistoryBinding((LinearLayout) rootView, downWard, fileCancel, fileIcon, fileStatus, fileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
