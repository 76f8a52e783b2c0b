/*
 * Binds the block_attachment_content layout, whose RelativeLayout root holds a remove button,
 * gallery, photo and video entries (an ImageView, LinearLayout and TextView each), a picker and a
 * preview LinearLayout, a separate ivImage, and a PlayerView. inflate creates the tree and passes
 * it to bind, which resolves all fourteen children by id in a fixed order and only then builds the
 * binding, so callers get either every view or an exception. Every field is final and set once in
 * the constructor, so a binding stays tied to the view tree it was built from.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import o.PlayerView;

public final class BlockAttachmentContentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final ImageView ivGallery;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final LinearLayout llPhoto;

  @NonNull
  public final LinearLayout llPicker;

  @NonNull
  public final LinearLayout llPreview;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final PlayerView pvVideo;

  @NonNull
  public final TextView tvGallery;

  @NonNull
  public final TextView tvPhoto;

  @NonNull
  public final TextView tvVideo;

  /**
   * Returns the RelativeLayout root widened to View, the same object getRootView gives.
   */
  @NonNull
  public final View getRoot() {
    return getRootView();
  }

  private BlockAttachmentContentBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRemove,
      @NonNull ImageView ivGallery, @NonNull ImageView ivImage, @NonNull ImageView ivPhoto,
      @NonNull ImageView ivVideo, @NonNull LinearLayout llGallery, @NonNull LinearLayout llPhoto,
      @NonNull LinearLayout llPicker, @NonNull LinearLayout llPreview, @NonNull LinearLayout llVideo,
      @NonNull PlayerView pvVideo, @NonNull TextView tvGallery,
      @NonNull TextView tvPhoto, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.ivGallery = ivGallery;
    this.ivImage = ivImage;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.llGallery = llGallery;
    this.llPhoto = llPhoto;
    this.llPicker = llPicker;
    this.llPreview = llPreview;
    this.llVideo = llVideo;
    this.pvVideo = pvVideo;
    this.tvGallery = tvGallery;
    this.tvPhoto = tvPhoto;
    this.tvVideo = tvVideo;
  }

  @NonNull
  public final RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockAttachmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockAttachmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but detached; addView runs only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.block_attachment_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockAttachmentContentBinding bind(@NonNull View rootView) {
    // The labeled block gives all lookups a single failure exit: each null result breaks out with
    // id still set to that view, and the code after the block turns it into an exception naming
    // the resource. Lookups run in field order, so a layout missing both llPhoto and tvVideo
    // reports llPhoto.
    int id;
    missingId: {
      id = R.id.btnRemove;
      // findChildViewById is generic, so the result is typed by the local variable; a view of
      // another class registered under this id fails with ClassCastException at this assignment
      // rather than returning null.
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.ivGallery;
      ImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivPhoto;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.llGallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.llPhoto;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      id = R.id.llPicker;
      LinearLayout llPicker = ViewBindings.findChildViewById(rootView, id);
      if (llPicker == null) {
        break missingId;
      }

      id = R.id.llPreview;
      LinearLayout llPreview = ViewBindings.findChildViewById(rootView, id);
      if (llPreview == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = ViewBindings.findChildViewById(rootView, id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.pvVideo;
      // PlayerView is required like the other children, so a layout without pvVideo cannot be
      // bound.
      PlayerView pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      id = R.id.tvGallery;
      TextView tvGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGallery == null) {
        break missingId;
      }

      id = R.id.tvPhoto;
      TextView tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after every child is found, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view message.
      return new BlockAttachmentContentBinding((RelativeLayout) rootView, btnRemove, ivGallery,
          ivImage, ivPhoto, ivVideo, llGallery, llPhoto, llPicker, llPreview, llVideo, pvVideo,
          tvGallery, tvPhoto, tvVideo);
    }
    // getResourceName returns the id's full package:type/entry name, which the message appends
    // after its prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
