/*
 * Binds the item_frame_details layout: a LinearLayout root with a TextView time and five numbered
 * slots. Each slot holds a FrameLayout item, an ImageView check, an ImageView pic and a TextView
 * duration. inflate passes the root to bind, which resolves all twenty-one views in a fixed order
 * and stores them in final fields. Every view is required: the binding exists only when all are
 * found, and the first missing one stops bind with an exception naming it.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.minerex.frame.R;

/**
 * Holds the views of item_frame_details: a day header and up to five file slots.
 */
public final class ItemFrameDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * time sits outside the slots, so it is looked up before any of them and is the first ID
   * reported when missing.
   */
  @NonNull
  public final TextView time;

  /**
   * Fields item1 to duration5 repeat one pattern per slot. Code that walks the slots must pick
   * fields by number, since no array or list groups them.
   */
  @NonNull
  public final FrameLayout item1;

  @NonNull
  public final ImageView check1;

  @NonNull
  public final ImageView pic1;

  @NonNull
  public final TextView duration1;

  @NonNull
  public final FrameLayout item2;

  @NonNull
  public final ImageView check2;

  @NonNull
  public final ImageView pic2;

  @NonNull
  public final TextView duration2;

  @NonNull
  public final FrameLayout item3;

  @NonNull
  public final ImageView check3;

  @NonNull
  public final ImageView pic3;

  @NonNull
  public final TextView duration3;

  @NonNull
  public final FrameLayout item4;

  @NonNull
  public final ImageView check4;

  @NonNull
  public final ImageView pic4;

  @NonNull
  public final TextView duration4;

  @NonNull
  public final FrameLayout item5;

  @NonNull
  public final ImageView check5;

  @NonNull
  public final ImageView pic5;

  @NonNull
  public final TextView duration5;

  /**
   * Arguments follow the same order as the lookups in bind: time, then item, check, pic and
   * duration for slot 1, then the same four for slots 2 to 5. A reordered call would put views
   * into the wrong fields wherever the types match.
   */
  private ItemFrameDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView time, @NonNull FrameLayout item1, @NonNull ImageView check1, @NonNull ImageView pic1, @NonNull TextView duration1, @NonNull FrameLayout item2, @NonNull ImageView check2, @NonNull ImageView pic2, @NonNull TextView duration2, @NonNull FrameLayout item3, @NonNull ImageView check3, @NonNull ImageView pic3, @NonNull TextView duration3, @NonNull FrameLayout item4, @NonNull ImageView check4, @NonNull ImageView pic4, @NonNull TextView duration4, @NonNull FrameLayout item5, @NonNull ImageView check5, @NonNull ImageView pic5, @NonNull TextView duration5) {
    this.rootView = rootView;
    this.time = time;
    this.item1 = item1;
    this.check1 = check1;
    this.pic1 = pic1;
    this.duration1 = duration1;
    this.item2 = item2;
    this.check2 = check2;
    this.pic2 = pic2;
    this.duration2 = duration2;
    this.item3 = item3;
    this.check3 = check3;
    this.pic3 = pic3;
    this.duration3 = duration3;
    this.item4 = item4;
    this.check4 = check4;
    this.pic4 = pic4;
    this.duration4 = duration4;
    this.item5 = item5;
    this.check5 = check5;
    this.pic5 = pic5;
    this.duration5 = duration5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFrameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFrameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added with addView afterwards, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_frame_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFrameDetailsBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order, and each one overwrites id before searching, so id always
      // holds the view just tried. The first null breaks out with that ID still set.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.item_1;
      FrameLayout item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.check_1;
      ImageView check1 = ViewBindings.findChildViewById(rootView, id);
      if (check1 == null) {
        break missingId;
      }

      id = R.id.pic_1;
      ImageView pic1 = ViewBindings.findChildViewById(rootView, id);
      if (pic1 == null) {
        break missingId;
      }

      id = R.id.duration_1;
      TextView duration1 = ViewBindings.findChildViewById(rootView, id);
      if (duration1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      FrameLayout item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.check_2;
      ImageView check2 = ViewBindings.findChildViewById(rootView, id);
      if (check2 == null) {
        break missingId;
      }

      id = R.id.pic_2;
      ImageView pic2 = ViewBindings.findChildViewById(rootView, id);
      if (pic2 == null) {
        break missingId;
      }

      id = R.id.duration_2;
      TextView duration2 = ViewBindings.findChildViewById(rootView, id);
      if (duration2 == null) {
        break missingId;
      }

      id = R.id.item_3;
      FrameLayout item3 = ViewBindings.findChildViewById(rootView, id);
      if (item3 == null) {
        break missingId;
      }

      // Example: when the layout lacks check_3, time, every view of slots 1 and 2, and item_3 are
      // found first. id then becomes R.id.check_3 and the search returns null. bind breaks out,
      // and the message names check_3 while pic_3 and later views are never looked up.
      id = R.id.check_3;
      ImageView check3 = ViewBindings.findChildViewById(rootView, id);
      if (check3 == null) {
        break missingId;
      }

      id = R.id.pic_3;
      ImageView pic3 = ViewBindings.findChildViewById(rootView, id);
      if (pic3 == null) {
        break missingId;
      }

      id = R.id.duration_3;
      TextView duration3 = ViewBindings.findChildViewById(rootView, id);
      if (duration3 == null) {
        break missingId;
      }

      id = R.id.item_4;
      FrameLayout item4 = ViewBindings.findChildViewById(rootView, id);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.check_4;
      ImageView check4 = ViewBindings.findChildViewById(rootView, id);
      if (check4 == null) {
        break missingId;
      }

      id = R.id.pic_4;
      ImageView pic4 = ViewBindings.findChildViewById(rootView, id);
      if (pic4 == null) {
        break missingId;
      }

      id = R.id.duration_4;
      TextView duration4 = ViewBindings.findChildViewById(rootView, id);
      if (duration4 == null) {
        break missingId;
      }

      // Slot 5 is treated like the others: its four views are as mandatory as those of slot 1, so
      // a layout with fewer slots cannot be bound by this class.
      id = R.id.item_5;
      FrameLayout item5 = ViewBindings.findChildViewById(rootView, id);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.check_5;
      ImageView check5 = ViewBindings.findChildViewById(rootView, id);
      if (check5 == null) {
        break missingId;
      }

      id = R.id.pic_5;
      ImageView pic5 = ViewBindings.findChildViewById(rootView, id);
      if (pic5 == null) {
        break missingId;
      }

      id = R.id.duration_5;
      TextView duration5 = ViewBindings.findChildViewById(rootView, id);
      if (duration5 == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new ItemFrameDetailsBinding((LinearLayout) rootView, time, item1, check1, pic1, duration1, item2, check2, pic2, duration2, item3, check3, pic3, duration3, item4, check4, pic4, duration4, item5, check5, pic5, duration5);
    }
    // getResourceName turns the numeric ID into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
