/*
 * Collects fifteen child views of the activity_frames_details layout, under a FrameLayout root,
 * into final fields. The inflate methods build the tree and call bind. bind fetches each id in a
 * fixed order from add_member to upload and creates the object only when all are present. A
 * missing id ends the lookup with an exception naming it. Only bind calls the private constructor,
 * so no field is null in a live instance.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minerex.frame.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityFramesDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addMember;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final ImageView copyFile;

  @NonNull
  public final ImageView deleteFile;

  @NonNull
  public final ImageView disconnect;

  @NonNull
  public final ImageView downFile;

  @NonNull
  public final TextView frameName;

  /**
   * Typed as TextView; bind casts the view at not_content_layout to TextView, so any other type
   * placed there fails the cast.
   */
  @NonNull
  public final TextView notContentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final TextView selectCount;

  @NonNull
  public final ImageView syncData;

  /**
   * A LinearLayout, unlike the ImageView action fields before it; the cast in bind must match the
   * type declared in the layout.
   */
  @NonNull
  public final LinearLayout upload;

  /**
   * Assigns fields in the same order as bind's lookups; no validation, as bind has already
   * rejected null results.
   */
  private ActivityFramesDetailsBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addMember, @NonNull ImageView back, @NonNull ImageView close,
      @NonNull LinearLayout controlLayout, @NonNull ImageView copyFile,
      @NonNull ImageView deleteFile, @NonNull ImageView disconnect, @NonNull ImageView downFile,
      @NonNull TextView frameName, @NonNull TextView notContentLayout,
      @NonNull RecyclerView recyclerView, @NonNull ImageView selectAll,
      @NonNull TextView selectCount, @NonNull ImageView syncData, @NonNull LinearLayout upload) {
    this.rootView = rootView;
    this.addMember = addMember;
    this.back = back;
    this.close = close;
    this.controlLayout = controlLayout;
    this.copyFile = copyFile;
    this.deleteFile = deleteFile;
    this.disconnect = disconnect;
    this.downFile = downFile;
    this.frameName = frameName;
    this.notContentLayout = notContentLayout;
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
    this.selectCount = selectCount;
    this.syncData = syncData;
    this.upload = upload;
  }

  /**
   * Same as calling the three-argument form with no parent and no attach.
   */
  public static ActivityFramesDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so the returned root is the layout's own top view, which
   * bind then casts to FrameLayout. With attachToParent true the view is added to parent
   * afterwards, which needs a non-null parent.
   */
  public static ActivityFramesDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_frames_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first failing lookup wins: if close and recycler_view were both absent, m would hold
   * R.id.close when control left the block, and only close would be named; the ids after it are
   * never searched.
   */
  public static ActivityFramesDetailsBinding bind(View rootView) {
    int m = R.id.add_member;
    // Leaving this block means the view with id m is missing.
    main: {
    ImageView addMember = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (addMember == null) {
      break main;
    }
    m = R.id.back;
    ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (back == null) {
      break main;
    }
    m = R.id.close;
    ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (close == null) {
      break main;
    }
    m = R.id.control_layout;
    LinearLayout controlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, m);
    if (controlLayout == null) {
      break main;
    }
    m = R.id.copy_file;
    ImageView copyFile = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (copyFile == null) {
      break main;
    }
    m = R.id.delete_file;
    ImageView deleteFile = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (deleteFile == null) {
      break main;
    }
    m = R.id.disconnect;
    ImageView disconnect = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (disconnect == null) {
      break main;
    }
    m = R.id.down_file;
    ImageView downFile = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (downFile == null) {
      break main;
    }
    m = R.id.frame_name;
    TextView frameName = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (frameName == null) {
      break main;
    }
    m = R.id.not_content_layout;
    TextView notContentLayout = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (notContentLayout == null) {
      break main;
    }
    m = R.id.recycler_view;
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, m);
    if (recyclerView == null) {
      break main;
    }
    m = R.id.select_all;
    ImageView selectAll = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (selectAll == null) {
      break main;
    }
    m = R.id.select_count;
    TextView selectCount = (TextView) ViewBindings.findChildViewById(rootView, m);
    if (selectCount == null) {
      break main;
    }
    m = R.id.sync_data;
    ImageView syncData = (ImageView) ViewBindings.findChildViewById(rootView, m);
    if (syncData == null) {
      break main;
    }
    m = R.id.upload;
    LinearLayout upload = (LinearLayout) ViewBindings.findChildViewById(rootView, m);
    if (upload == null) {
      break main;
    }
    return new ActivityFramesDetailsBinding((FrameLayout) rootView, addMember, back, close, controlLayout, copyFile, deleteFile, disconnect, downFile, frameName, notContentLayout, recyclerView, selectAll, selectCount, syncData, upload);

    }
    // Converts the integer id left in m into its resource name, so the NullPointerException
    // message identifies the layout entry that is missing.
    String name = rootView.getResources().getResourceName(m);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  /**
   * Returns the FrameLayout handed to bind.
   */
  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
