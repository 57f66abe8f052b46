/*
 * Binds the item_select_file_group layout: a LinearLayout root holding a RecyclerView grid_view,
 * an ImageView select_all and a TextView time. inflate hands the root to bind, which resolves the
 * three views in that order and stores them in final fields. This gives the owner direct access to
 * the nested grid and its header. A missing view makes bind throw with the name of the first one
 * not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minerex.frame.R;

/**
 * Holds the views of item_select_file_group: a day header with its media grid.
 */
public final class ItemSelectFileGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding only stores gridView. It sets no adapter or layout manager, which a RecyclerView
   * needs before it shows items.
   */
  @NonNull
  public final RecyclerView gridView;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final TextView time;

  private ItemSelectFileGroupBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView gridView, @NonNull ImageView selectAll, @NonNull TextView time) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.selectAll = selectAll;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectFileGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectFileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added through addView afterwards, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_select_file_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectFileGroupBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    missingId: {
      id = R.id.grid_view;
      RecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.select_all;
      ImageView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when grid_view, select_all and time were all found; the cast requires a
      // LinearLayout root.
      return new ItemSelectFileGroupBinding((LinearLayout) rootView, gridView, selectAll, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
