/*
 * Binds the layout_loading layout, a LinearLayout root holding a text view and a LoadingView from
 * this app's view package. The inflate overloads create the tree and pass it to bind. bind finds
 * loading_tv and then loading_view, and returns a binding or throws naming the first ID not found.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minerex.frame.R;
import com.minerex.frame.view.LoadingView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutLoadingBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final TextView loadingTv;

  /**
   * Typed as the app's LoadingView, so the view found under loading_view must be that class or a
   * subclass.
   */
  public final LoadingView loadingView;

  private LayoutLoadingBinding(LinearLayout rootView, TextView loadingTv, LoadingView loadingView) {
    this.rootView = rootView;
    this.loadingTv = loadingTv;
    this.loadingView = loadingView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutLoadingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached during inflation itself. addView below attaches it only on
    // request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutLoadingBinding bind(View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // loading_tv is checked before loading_view. If both are missing, only loading_tv appears in
    // the message, because the break skips the second lookup.
    missingId: {
      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      return new LayoutLoadingBinding((LinearLayout) rootView, loadingTv, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
