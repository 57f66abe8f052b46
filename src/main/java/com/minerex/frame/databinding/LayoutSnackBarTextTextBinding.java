/*
 * Binds the layout_snack_bar_text_text layout: a FrameLayout root holding a LinearLayout and two
 * text views. inflate creates the tree and passes it to bind, which finds snack_bar_layout,
 * snack_bar_tv and snack_bar_tv2 in that order. bind returns a binding holding all three, or
 * throws naming the first ID it could not find.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutSnackBarTextTextBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final LinearLayout snackBarLayout;

  public final TextView snackBarTv;

  /**
   * A second text view, found by its own ID snack_bar_tv2 and checked last in bind.
   */
  public final TextView snackBarTv2;

  private LayoutSnackBarTextTextBinding(FrameLayout rootView, LinearLayout snackBarLayout,
      TextView snackBarTv, TextView snackBarTv2) {
    this.rootView = rootView;
    this.snackBarLayout = snackBarLayout;
    this.snackBarTv = snackBarTv;
    this.snackBarTv2 = snackBarTv2;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSnackBarTextTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSnackBarTextTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches on its own. The addView call below does so only on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_snack_bar_text_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSnackBarTextTextBinding bind(View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // If snack_bar_layout and snack_bar_tv exist but snack_bar_tv2 does not, id ends as
    // R.id.snack_bar_tv2 and the exception names it.
    missingId: {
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

      id = R.id.snack_bar_tv2;
      TextView snackBarTv2 = ViewBindings.findChildViewById(rootView, id);
      if (snackBarTv2 == null) {
        break missingId;
      }

      return new LayoutSnackBarTextTextBinding((FrameLayout) rootView, snackBarLayout, snackBarTv,
          snackBarTv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
