/*
 * Binds the item_frams layout: a FrameLayout root holding an ImageView check, a TextView name, an
 * ImageView pic, an ImageView type_icon and a TextView type_name. inflate creates the tree and
 * passes its root to bind, which looks the five views up in that order and keeps them in final
 * fields. All five are required; the first one not found ends bind with an exception naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minerex.frame.R;

/**
 * Holds the views of item_frams: one frame tile of the frame list.
 */
public final class ItemFramsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView pic;

  @NonNull
  public final ImageView typeIcon;

  @NonNull
  public final TextView typeName;

  private ItemFramsBinding(@NonNull FrameLayout rootView, @NonNull ImageView check, @NonNull TextView name, @NonNull ImageView pic, @NonNull ImageView typeIcon, @NonNull TextView typeName) {
    this.rootView = rootView;
    this.check = check;
    this.name = name;
    this.pic = pic;
    this.typeIcon = typeIcon;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added through addView, so attachToParent true
    // relies on a non-null parent.
    View root = inflater.inflate(R.layout.item_frams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFramsBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    missingId: {
      // Order matters only for the error. If both check and type_name are missing, id still holds
      // R.id.check when the block is left, so the message names check.
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pic;
      ImageView pic = ViewBindings.findChildViewById(rootView, id);
      if (pic == null) {
        break missingId;
      }

      id = R.id.type_icon;
      ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the root to be a
      // FrameLayout.
      return new ItemFramsBinding((FrameLayout) rootView, check, name, pic, typeIcon, typeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
