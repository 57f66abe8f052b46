/*
 * Binds the dialog_edit_head layout: a LinearLayout root holding two LinearLayout children,
 * ll_gallery and ll_take_photo. inflate builds the tree, and bind resolves both children. It
 * returns the binding or throws a NullPointerException naming the first child that is absent.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogEditHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llTakePhoto;

  private DialogEditHeadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGallery,
      @NonNull LinearLayout llTakePhoto) {
    this.rootView = rootView;
    this.llGallery = llGallery;
    this.llTakePhoto = llTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditHeadBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.ll_gallery;
      // Because of the LinearLayout cast, a view with this id of another class fails with
      // ClassCastException instead of the missing-view error.
      LinearLayout llGallery = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.ll_take_photo;
      LinearLayout llTakePhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTakePhoto == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after both lookups succeed.
      return new DialogEditHeadBinding((LinearLayout) rootView, llGallery, llTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
