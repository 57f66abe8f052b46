/*
 * Wraps the item_upload_history_title layout, whose LinearLayout root must contain one TextView
 * with the ID title. inflate builds the tree and hands it to bind, which throws a
 * NullPointerException naming the ID when title cannot be found.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemUploadHistoryTitleBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView title;

  private ItemUploadHistoryTitleBinding(LinearLayout rootView, TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemUploadHistoryTitleBinding inflate(LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until some parent sets params.
    return inflate(inflater, null, false);
  }

  public static ItemUploadHistoryTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_history_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemUploadHistoryTitleBinding bind(View rootView) {
    // Only one view is required here, so this file's bind needs no labelled block. The search
    // covers rootView's children and their descendants, not rootView itself.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemUploadHistoryTitleBinding((LinearLayout) rootView, title);
  }
}
