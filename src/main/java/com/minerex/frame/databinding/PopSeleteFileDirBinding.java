/*
 * Binds the pop_selete_file_dir layout, a FrameLayout root that must contain a RecyclerView with
 * the ID dir_list. inflate builds the tree and passes it to bind. bind returns the binding or
 * throws a NullPointerException naming that ID.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PopSeleteFileDirBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final RecyclerView dirList;

  private PopSeleteFileDirBinding(FrameLayout rootView, RecyclerView dirList) {
    this.rootView = rootView;
    this.dirList = dirList;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PopSeleteFileDirBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopSeleteFileDirBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_selete_file_dir, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopSeleteFileDirBinding bind(View rootView) {
    // dir_list is the only required view, so a single null check decides between the binding and
    // the exception.
    RecyclerView dirList = ViewBindings.findChildViewById(rootView, R.id.dir_list);
    if (dirList == null) {
      String missingId = rootView.getResources().getResourceName(R.id.dir_list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after dir_list is found. A non-FrameLayout root that does contain
    // dir_list fails here with ClassCastException.
    return new PopSeleteFileDirBinding((FrameLayout) rootView, dirList);
  }
}
