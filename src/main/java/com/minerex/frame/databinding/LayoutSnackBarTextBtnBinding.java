/*
 * Binds the layout_snack_bar_text_btn layout: a FrameLayout root holding an image view, a
 * LinearLayout and a text view. inflate builds the tree and hands it to bind. bind finds
 * snack_bar_iv, snack_bar_layout and snack_bar_tv in that order, and builds the binding only when
 * all three are present.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutSnackBarTextBtnBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final ImageView snackBarIv;

  /**
   * Typed as LinearLayout, so the view under snack_bar_layout must be a LinearLayout or a
   * subclass.
   */
  public final LinearLayout snackBarLayout;

  public final TextView snackBarTv;

  private LayoutSnackBarTextBtnBinding(FrameLayout rootView, ImageView snackBarIv,
      LinearLayout snackBarLayout, TextView snackBarTv) {
    this.rootView = rootView;
    this.snackBarIv = snackBarIv;
    this.snackBarLayout = snackBarLayout;
    this.snackBarTv = snackBarTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSnackBarTextBtnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSnackBarTextBtnBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is attached to parent only when attachToParent is true. The single-argument inflate
    // passes a null parent and false, so it never attaches.
    View root = inflater.inflate(R.layout.layout_snack_bar_text_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSnackBarTextBtnBinding bind(View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // The order of the checks decides what is reported. If snack_bar_iv is missing, the message
    // names it even when the other two are missing as well.
    missingId: {
      id = R.id.snack_bar_iv;
      ImageView snackBarIv = ViewBindings.findChildViewById(rootView, id);
      if (snackBarIv == null) {
        break missingId;
      }

      id = R.id.snack_bar_layout;
      LinearLayout snackBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (snackBarLayout == null) {
        break missingId;
      }

      id = R.id.snack_bar_tv;
      TextView snackBarTv = ViewBindings.findChildViewById(rootView, id);
      if (snackBarTv == null) {
        break missingId;
      }

      return new LayoutSnackBarTextBtnBinding((FrameLayout) rootView, snackBarIv, snackBarLayout,
          snackBarTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
