/*
 * Binds the crop screen, whose LinearLayout root holds back and rotate images, a done container, a
 * title, a blocking view and a uCrop library UCropView. The inflate overloads create the tree and
 * call bind, which resolves the six ids in order. bind returns a binding only when all are found
 * and otherwise throws a NullPointerException that names the missing id.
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

import com.minerex.frame.R;
import com.yalantis.ucrop.view.UCropView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Typed only as View, so any view class placed under this id is accepted.
   */
  @NonNull
  public final View blockingView;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final ImageView rotate;

  @NonNull
  public final TextView title;

  @NonNull
  public final UCropView ucrop;

  private ActivityCropBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull View blockingView, @NonNull LinearLayout done, @NonNull ImageView rotate,
      @NonNull TextView title, @NonNull UCropView ucrop) {
    this.rootView = rootView;
    this.back = back;
    this.blockingView = blockingView;
    this.done = done;
    this.rotate = rotate;
    this.title = title;
    this.ucrop = ucrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the root is attached afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.blocking_view;
      // No cast is applied here, so this lookup can fail only by returning null, never by a
      // ClassCastException.
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.done;
      LinearLayout done = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.rotate;
      ImageView rotate = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ucrop;
      // The view must be com.yalantis.ucrop.view.UCropView or a subclass, or the cast throws.
      UCropView ucrop = (UCropView) ViewBindings.findChildViewById(rootView, id);
      if (ucrop == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; the cast happens only after every child is
      // found.
      return new ActivityCropBinding((LinearLayout) rootView, back, blockingView, done, rotate,
          title, ucrop);
    }
    // id still holds the last value assigned before the break, the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
