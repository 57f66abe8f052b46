/*
 * Wraps the login screen's inflated view tree so callers reach its controls through typed fields
 * instead of repeated lookups. Either inflate overload builds the tree from the activity_login
 * layout and passes its root to bind. Bind looks up each required child by ID, casts it to its
 * widget type and hands them all to the private constructor. A lookup that finds nothing stops
 * binding with a NullPointerException naming that ID, so any instance that exists holds every
 * view. Instances keep no other state, and getRoot returns the view that bind received, which is
 * also the object in scrollView.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final TextView codeEditHint;

  @NonNull
  public final View codeLine;

  @NonNull
  public final TextView codeName;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText emailEdit;

  @NonNull
  public final TextView emailEditHint;

  @NonNull
  public final View emailLine;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final TextView licenseAgreement;

  /**
   * This is the same object as rootView, not a child. bind gets it by casting the root rather than
   * by an ID lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView signIn;

  @NonNull
  public final TextView signInGoogle;

  @NonNull
  public final FrameLayout signInWx;

  /**
   * Private, so bind is the only way to get an instance, and every argument has passed its null
   * check first.
   */
  private ActivityLoginBinding(@NonNull NestedScrollView rootView, @NonNull ImageView check,
      @NonNull EditText codeEdit, @NonNull TextView codeEditHint, @NonNull View codeLine,
      @NonNull TextView codeName, @NonNull View divider, @NonNull EditText emailEdit,
      @NonNull TextView emailEditHint, @NonNull View emailLine, @NonNull TextView emailName,
      @NonNull TextView getCode, @NonNull TextView licenseAgreement,
      @NonNull NestedScrollView scrollView, @NonNull TextView signIn,
      @NonNull TextView signInGoogle, @NonNull FrameLayout signInWx) {
    this.rootView = rootView;
    this.check = check;
    this.codeEdit = codeEdit;
    this.codeEditHint = codeEditHint;
    this.codeLine = codeLine;
    this.codeName = codeName;
    this.divider = divider;
    this.emailEdit = emailEdit;
    this.emailEditHint = emailEditHint;
    this.emailLine = emailLine;
    this.emailName = emailName;
    this.getCode = getCode;
    this.licenseAgreement = licenseAgreement;
    this.scrollView = scrollView;
    this.signIn = signIn;
    this.signInGoogle = signInGoogle;
    this.signInWx = signInWx;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while the return
    // value stays the layout's own root. With true, the inflater would return parent, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id at the view that
    // failed. For example, if check is found but code_edit is not, id equals R.id.code_edit when
    // the block exits and no later lookup runs.
    missingId: {
      id = R.id.check;
      ImageView check = (ImageView) ViewBindings.findChildViewById(rootView, R.id.check);
      if (check == null) {
        break missingId;
      }

      id = R.id.code_edit;
      EditText codeEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.code_edit);
      if (codeEdit == null) {
        break missingId;
      }

      id = R.id.code_edit_hint;
      TextView codeEditHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.code_edit_hint);
      if (codeEditHint == null) {
        break missingId;
      }

      id = R.id.code_line;
      View codeLine = ViewBindings.findChildViewById(rootView, R.id.code_line);
      if (codeLine == null) {
        break missingId;
      }

      id = R.id.code_name;
      TextView codeName = (TextView) ViewBindings.findChildViewById(rootView, R.id.code_name);
      if (codeName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_edit;
      EditText emailEdit = (EditText) ViewBindings.findChildViewById(rootView, R.id.email_edit);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_edit_hint;
      TextView emailEditHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.email_edit_hint);
      if (emailEditHint == null) {
        break missingId;
      }

      id = R.id.email_line;
      View emailLine = ViewBindings.findChildViewById(rootView, R.id.email_line);
      if (emailLine == null) {
        break missingId;
      }

      id = R.id.email_name;
      TextView emailName = (TextView) ViewBindings.findChildViewById(rootView, R.id.email_name);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.get_code;
      TextView getCode = (TextView) ViewBindings.findChildViewById(rootView, R.id.get_code);
      if (getCode == null) {
        break missingId;
      }

      id = R.id.license_agreement;
      TextView licenseAgreement = (TextView) ViewBindings.findChildViewById(rootView, R.id.license_agreement);
      if (licenseAgreement == null) {
        break missingId;
      }

      // Taken from the root by a cast, with no lookup and no null check, because it is the root
      // view itself.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.sign_in;
      TextView signIn = (TextView) ViewBindings.findChildViewById(rootView, R.id.sign_in);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.sign_in_google;
      TextView signInGoogle = (TextView) ViewBindings.findChildViewById(rootView, R.id.sign_in_google);
      if (signInGoogle == null) {
        break missingId;
      }

      id = R.id.sign_in_wx;
      FrameLayout signInWx = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.sign_in_wx);
      if (signInWx == null) {
        break missingId;
      }

      // Reached only when all fifteen ID lookups succeed. The root is cast again for the rootView
      // argument, giving the same object as scrollView.
      return new ActivityLoginBinding((NestedScrollView) rootView, check, codeEdit, codeEditHint,
          codeLine, codeName, divider, emailEdit, emailEditHint, emailLine, emailName, getCode,
          licenseAgreement, scrollView, signIn, signInGoogle, signInWx);
    }
    // Turns the integer ID into its resource name, a string of the form package:id/entry such as
    // one ending in id/code_edit, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what lets every field be marked non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
