/*
 * Gives typed access to the camera screen: a CameraX PreviewView, flash and switch image buttons,
 * and photo and video buttons under a FrameLayout root. The inflate overloads create the tree from
 * R.layout.activity_camera and pass it to bind. bind looks up the five views in declaration order
 * and fails on the first one that is absent.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton imageFlash;

  @NonNull
  public final ImageButton imageSwitch;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final Button takePhoto;

  @NonNull
  public final Button takeVideo;

  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull ImageButton imageFlash,
      @NonNull ImageButton imageSwitch, @NonNull PreviewView previewView,
      @NonNull Button takePhoto, @NonNull Button takeVideo) {
    this.rootView = rootView;
    this.imageFlash = imageFlash;
    this.imageSwitch = imageSwitch;
    this.previewView = previewView;
    this.takePhoto = takePhoto;
    this.takeVideo = takeVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and then calling addView lets bind receive the layout root itself; the
    // parent's layout parameters still apply.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_flash;
      ImageButton imageFlash = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageFlash == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageButton imageSwitch = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.preview_view;
      // The view with this id must be androidx.camera.view.PreviewView or a subclass; another
      // class fails the cast before the null check.
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // In this layout take_photo must be a Button, so a plain TextView with that id would throw a
      // ClassCastException.
      id = R.id.take_photo;
      Button takePhoto = (Button) ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      id = R.id.take_video;
      Button takeVideo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (takeVideo == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null, so every public field is set.
      return new ActivityCameraBinding((FrameLayout) rootView, imageFlash, imageSwitch,
          previewView, takePhoto, takeVideo);
    }
    // The message uses the resource name of the id held at the break, which is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
