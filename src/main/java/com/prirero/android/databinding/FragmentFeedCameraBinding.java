/*
 * Binds the camera capture layout to typed fields: four image buttons, a CameraX PreviewView, a
 * progress bar, a label, and a nested RecordingCountdownBinding for the countdown block. Inflation
 * and binding follow the usual pattern: inflate, optionally attach, then bind. bind checks each id
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. Unlike
 * the plain views, the countdown block is wrapped in its own binding object while this bind is
 * still running.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentFeedCameraBinding {
  @NonNull
  public final ImageView btnAcceptPreview;

  @NonNull
  public final ImageView btnCapture;

  @NonNull
  public final ImageView btnRejectPreview;

  @NonNull
  public final ImageView btnSwitchCameras;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is a nested binding rather than a view, so its child views are reached through it, and
   * its root is the view found under llRecordingCountdown.
   */
  @NonNull
  public final RecordingCountdownBinding llRecordingCountdown;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCaptureLabel;

  /**
   * Private; bind passes in every view only after checking that it is non-null.
   */
  private FragmentFeedCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnAcceptPreview, @NonNull ImageView btnCapture,
      @NonNull ImageView btnRejectPreview, @NonNull ImageView btnSwitchCameras,
      @NonNull RecordingCountdownBinding llRecordingCountdown, @NonNull PreviewView previewView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCaptureLabel) {
    this.rootView = rootView;
    this.btnAcceptPreview = btnAcceptPreview;
    this.btnCapture = btnCapture;
    this.btnRejectPreview = btnRejectPreview;
    this.btnSwitchCameras = btnSwitchCameras;
    this.llRecordingCountdown = llRecordingCountdown;
    this.previewView = previewView;
    this.progressBar = progressBar;
    this.tvCaptureLabel = tvCaptureLabel;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static FragmentFeedCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params, and the addView below
    // does the actual attaching.
    View root = inflater.inflate(R.layout.fragment_feed_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedCameraBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path, with id naming the view that was not found.
    missingId: {
      id = R.id.btnAcceptPreview;
      ImageView btnAcceptPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptPreview == null) {
        break missingId;
      }

      id = R.id.btnCapture;
      ImageView btnCapture = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btnRejectPreview;
      ImageView btnRejectPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnRejectPreview == null) {
        break missingId;
      }

      id = R.id.btnSwitchCameras;
      ImageView btnSwitchCameras = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCameras == null) {
        break missingId;
      }

      id = R.id.llRecordingCountdown;
      // The included block is fetched as a plain View; RecordingCountdownBinding.bind then decides
      // what type its root must be.
      View llRecordingCountdown = ViewBindings.findChildViewById(rootView, id);
      if (llRecordingCountdown == null) {
        break missingId;
      }
      // The nested bind runs at once, before previewView, progressBar and tvCaptureLabel are
      // checked. Any exception it throws comes straight out of this method and skips the
      // missing-id message below.
      RecordingCountdownBinding binding_llRecordingCountdown = RecordingCountdownBinding.bind(llRecordingCountdown);

      id = R.id.previewView;
      PreviewView previewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCaptureLabel;
      TextView tvCaptureLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaptureLabel == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentFeedCameraBinding((RelativeLayout) rootView, btnAcceptPreview, btnCapture,
          btnRejectPreview, btnSwitchCameras, binding_llRecordingCountdown, previewView,
          progressBar, tvCaptureLabel);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
