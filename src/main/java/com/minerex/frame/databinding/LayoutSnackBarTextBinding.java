/*
 * Binds the layout_snack_bar_text layout, a FrameLayout root that must contain one TextView,
 * snack_bar_tv. inflate builds the tree and passes it to bind. bind returns the binding or throws
 * a NullPointerException naming the ID.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutSnackBarTextBinding implements ViewBinding {

  private final FrameLayout rootView;

  public final TextView snackBarTv;

  private LayoutSnackBarTextBinding(FrameLayout rootView, TextView snackBarTv) {
    this.rootView = rootView;
    this.snackBarTv = snackBarTv;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutSnackBarTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutSnackBarTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_snack_bar_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutSnackBarTextBinding bind(View rootView) {
    // The search starts from rootView's children, so a root that is not a ViewGroup always yields
    // null here and ends in the exception below.
    TextView snackBarTv = ViewBindings.findChildViewById(rootView, R.id.snack_bar_tv);
    if (snackBarTv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.snack_bar_tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast happens only after the lookup succeeds, so a wrong root type still reports a
    // missing view first if the text view is also absent.
    return new LayoutSnackBarTextBinding((FrameLayout) rootView, snackBarTv);
  }
}
