/*
 * Inflates or wraps the fragment_scan_activation layout and keeps typed references to its camera
 * container and crosshairs, a loading progress bar, a QR code image and scan text, plus the root
 * again as container. bind resolves the five children by ID in declaration order and throws naming
 * the first missing one. Only bind creates instances, so each field is non-null once built.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentScanActivationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final ImageView cameraCrosshairs;

  /**
   * The same object as rootView; bind takes it from the root instead of looking it up by ID.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final TextView scanText;

  private FragmentScanActivationBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraContainer, @NonNull ImageView cameraCrosshairs,
      @NonNull RelativeLayout container, @NonNull ProgressBar loadingProgressBar,
      @NonNull ImageView qrCode, @NonNull TextView scanText) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCrosshairs = cameraCrosshairs;
    this.container = container;
    this.loadingProgressBar = loadingProgressBar;
    this.qrCode = qrCode;
    this.scanText = scanText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root; attaching to parent, when
    // asked, is a separate step.
    View root = inflater.inflate(R.layout.fragment_scan_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanActivationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the throw with id set to that view; a missing qr_code, for
    // example, leaves id at R.id.qr_code.
    missingId: {
      id = R.id.camera_container;
      LinearLayout cameraContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.camera_crosshairs;
      ImageView cameraCrosshairs = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cameraCrosshairs == null) {
        break missingId;
      }

      // Casting the root sits between lookups, so a root of another type throws ClassCastException
      // after the camera views were found but before the rest are checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.scan_text;
      TextView scanText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanText == null) {
        break missingId;
      }

      // The root is cast again here, the same object already stored in container.
      return new FragmentScanActivationBinding((RelativeLayout) rootView, cameraContainer,
          cameraCrosshairs, container, loadingProgressBar, qrCode, scanText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
