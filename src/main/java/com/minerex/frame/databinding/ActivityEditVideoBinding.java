/*
 * Holds typed references to the twelve views of the video editing screen, with a LinearLayout
 * root. These include a SurfaceView inside a FrameLayout, two RecyclerViews, a RangeSeekBar from
 * the clipEdit package, play and position icons, and several text views. The inflate overloads
 * create the tree from R.layout.activity_edit_video and pass the root to bind. bind resolves the
 * ids one by one and builds the binding only when every view exists. The first missing id ends the
 * search and is reported in a NullPointerException.
 */
package com.minerex.frame.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.minerex.frame.R;
import com.minerex.frame.clipEdit.RangeSeekBar;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityEditVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView backPrevious;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView positionIcon;

  @NonNull
  public final RecyclerView recyclerViewCount;

  @NonNull
  public final RecyclerView recyclerViewFrame;

  @NonNull
  public final RangeSeekBar seekBar;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final FrameLayout surfaceViewLayout;

  @NonNull
  public final TextView videoCount;

  @NonNull
  public final TextView videosLimitedTip;

  private ActivityEditVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView backPrevious, @NonNull TextView btnNext, @NonNull ImageView play,
      @NonNull ImageView positionIcon, @NonNull RecyclerView recyclerViewCount,
      @NonNull RecyclerView recyclerViewFrame, @NonNull RangeSeekBar seekBar,
      @NonNull SurfaceView surfaceView, @NonNull FrameLayout surfaceViewLayout,
      @NonNull TextView videoCount, @NonNull TextView videosLimitedTip) {
    this.rootView = rootView;
    this.back = back;
    this.backPrevious = backPrevious;
    this.btnNext = btnNext;
    this.play = play;
    this.positionIcon = positionIcon;
    this.recyclerViewCount = recyclerViewCount;
    this.recyclerViewFrame = recyclerViewFrame;
    this.seekBar = seekBar;
    this.surfaceView = surfaceView;
    this.surfaceViewLayout = surfaceViewLayout;
    this.videoCount = videoCount;
    this.videosLimitedTip = videosLimitedTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // then casts to LinearLayout. Attaching, when requested, is done separately with addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes id first, so after any break, id names the view that was not found.
    // Lookup order follows the field order, so earlier views win when several are absent.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.back_previous;
      TextView backPrevious = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (backPrevious == null) {
        break missingId;
      }

      id = R.id.btn_next;
      TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      // The id is used exactly as named in the resources, positionIcon, unlike the underscore
      // names around it.
      id = R.id.positionIcon;
      ImageView positionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (positionIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view_count;
      // Both RecyclerViews are looked up by separate ids, so swapping recycler_view_count and
      // recycler_view_frame in the layout swaps what the two fields point to.
      RecyclerView recyclerViewCount = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCount == null) {
        break missingId;
      }

      id = R.id.recycler_view_frame;
      RecyclerView recyclerViewFrame = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFrame == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      // RangeSeekBar is the class from com.minerex.frame.clipEdit. A different seek bar class in
      // the layout fails the cast.
      RangeSeekBar seekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.surface_view;
      // The view under surface_view must be a SurfaceView or a subclass, and surface_view_layout
      // below must be a FrameLayout. A mismatch throws a ClassCastException.
      SurfaceView surfaceView = (SurfaceView) ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.surface_view_layout;
      FrameLayout surfaceViewLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (surfaceViewLayout == null) {
        break missingId;
      }

      id = R.id.video_count;
      TextView videoCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoCount == null) {
        break missingId;
      }

      id = R.id.videos_limited_tip;
      TextView videosLimitedTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videosLimitedTip == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the root cast throws if the layout root is
      // not a LinearLayout.
      return new ActivityEditVideoBinding((LinearLayout) rootView, back, backPrevious, btnNext,
          play, positionIcon, recyclerViewCount, recyclerViewFrame, seekBar, surfaceView,
          surfaceViewLayout, videoCount, videosLimitedTip);
    }
    // Turns the numeric id into its resource name for the message, so the exception shows a
    // readable view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
