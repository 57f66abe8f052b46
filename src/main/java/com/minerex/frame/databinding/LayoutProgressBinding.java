/*
 * Binds the layout_progress layout: a LinearLayout root with two text views and a ProgressView
 * from this app's view package. inflate creates the tree and passes it to bind, which finds
 * loading_tv, progress_tv and progress_view in that order. bind returns a binding with all three,
 * or throws naming the first one missing.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minerex.frame.R;
import com.minerex.frame.view.ProgressView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class LayoutProgressBinding implements ViewBinding {

  private final LinearLayout rootView;

  /**
   * Found by the same ID name as the field in the loading layout's binding, but each lookup
   * searches only under the root passed to bind, so the two never mix.
   */
  public final TextView loadingTv;

  public final TextView progressTv;

  public final ProgressView progressView;

  private LayoutProgressBinding(LinearLayout rootView, TextView loadingTv, TextView progressTv,
      ProgressView progressView) {
    this.rootView = rootView;
    this.loadingTv = loadingTv;
    this.progressTv = progressTv;
    this.progressView = progressView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutProgressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutProgressBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching. The parent, when given, shapes the root's layout params, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutProgressBinding bind(View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // For example, if progress_tv is absent, id equals R.id.progress_tv when the break fires,
    // progress_view is never looked up, and the message names progress_tv.
    missingId: {
      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.progress_tv;
      TextView progressTv = ViewBindings.findChildViewById(rootView, id);
      if (progressTv == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new LayoutProgressBinding((LinearLayout) rootView, loadingTv, progressTv, progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
