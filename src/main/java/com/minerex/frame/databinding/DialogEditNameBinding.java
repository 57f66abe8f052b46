/*
 * Binds the eight required children of the dialog_edit_name layout, whose root is a LinearLayout,
 * into final public fields. Either inflate overload inflates without attaching, optionally adds
 * the root to parent, and then calls bind; bind can also be called on a tree that is already
 * inflated. bind searches ids in a fixed order and stops at the first one not found, throwing a
 * NullPointerException with that resource's name. A returned binding therefore never has a null
 * field.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final RelativeLayout rvEdit;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView userNameEditHint;

  /**
   * Declared as a plain View, so bind applies no cast and a widget of any type with id view_wire
   * is accepted.
   */
  @NonNull
  public final View viewWire;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private DialogEditNameBinding(@NonNull LinearLayout rootView, @NonNull EditText etName,
      @NonNull ImageView ivDelete, @NonNull LinearLayout llCancel, @NonNull LinearLayout llOk,
      @NonNull RelativeLayout rvEdit, @NonNull TextView tvUserName,
      @NonNull TextView userNameEditHint, @NonNull View viewWire) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivDelete = ivDelete;
    this.llCancel = llCancel;
    this.llOk = llOk;
    this.rvEdit = rvEdit;
    this.tvUserName = tvUserName;
    this.userNameEditHint = userNameEditHint;
    this.viewWire = viewWire;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root. With true it
    // would return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditNameBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.et_name;
      EditText etName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_ok;
      LinearLayout llOk = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.rv_edit;
      RelativeLayout rvEdit = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rvEdit == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The welcome layout also uses the id user_name_edit_hint. findChildViewById searches only
      // under rootView, so the match comes from this dialog's tree.
      id = R.id.user_name_edit_hint;
      TextView userNameEditHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNameEditHint == null) {
        break missingId;
      }

      id = R.id.view_wire;
      View viewWire = ViewBindings.findChildViewById(rootView, id);
      if (viewWire == null) {
        break missingId;
      }

      return new DialogEditNameBinding((LinearLayout) rootView, etName, ivDelete, llCancel, llOk,
          rvEdit, tvUserName, userNameEditHint, viewWire);
    }
    // Reached only through a break, so id is the first id whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
