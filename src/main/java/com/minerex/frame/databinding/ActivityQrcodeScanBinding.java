/*
 * Binds the activity_qrcode_scan layout, whose tree mixes platform widgets with a CameraX
 * PreviewView, a ViewfinderView from an imported library and the app's LoadingLayout. inflate
 * builds the tree from the layout resource, and bind resolves six children by ID, casting each to
 * its declared type before passing them to the private constructor. A missing child stops bind
 * with a NullPointerException carrying that child's resource name. A child of the wrong type fails
 * its cast with ClassCastException, so a returned binding always has every field set. getRoot
 * returns the FrameLayout root.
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
import androidx.camera.view.PreviewView;

import com.minerex.frame.R;
import com.minerex.frame.view.LoadingLayout;
import com.king.view.viewfinderview.ViewfinderView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityQrcodeScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final TextView formGalleryBtn;

  /**
   * Declared as the app's own LoadingLayout, so the view with ID loading_layout must be of that
   * class or the cast in bind fails.
   */
  @NonNull
  public final LoadingLayout loadingLayout;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageView questionIv;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityQrcodeScanBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeIv,
      @NonNull TextView formGalleryBtn, @NonNull LoadingLayout loadingLayout,
      @NonNull PreviewView previewView, @NonNull ImageView questionIv,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.formGalleryBtn = formGalleryBtn;
    this.loadingLayout = loadingLayout;
    this.previewView = previewView;
    this.questionIv = questionIv;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed here so the root's layout params can be built from it, even though
    // attachment happens separately below.
    View root = inflater.inflate(R.layout.activity_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQrcodeScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The previewView and viewfinderView constants are camel case while the others are snake case.
    // Each R.id constant matches its ID name in the layout, so renaming one means renaming the
    // other.
    missingId: {
      id = R.id.close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_iv);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.form_gallery_btn;
      TextView formGalleryBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.form_gallery_btn);
      if (formGalleryBtn == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LoadingLayout loadingLayout = (LoadingLayout) ViewBindings.findChildViewById(rootView, R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, R.id.previewView);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.question_iv;
      ImageView questionIv = (ImageView) ViewBindings.findChildViewById(rootView, R.id.question_iv);
      if (questionIv == null) {
        break missingId;
      }

      id = R.id.viewfinderView;
      ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(rootView, R.id.viewfinderView);
      if (viewfinderView == null) {
        break missingId;
      }

      return new ActivityQrcodeScanBinding((FrameLayout) rootView, closeIv, formGalleryBtn,
          loadingLayout, previewView, questionIv, viewfinderView);
    }
    // Reached only through a break. If id were unknown to the resources, getResourceName would
    // throw Resources.NotFoundException before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
