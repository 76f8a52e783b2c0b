/*
 * Inflates or wraps the fragment_scan_nav layout and keeps typed references to its camera
 * container and crosshairs, two QR code images with their containers, a loading progress bar and a
 * web view container, plus the root again as container. Both inflate overloads hand the root to
 * bind, which checks eight children by ID in a fixed order. It builds the binding only when all
 * eight are present; the first missing one raises a NullPointerException carrying its resource
 * name. The private constructor keeps bind as the only creator, so no field is ever null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentScanNavBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cameraContainer;

  @NonNull
  public final ImageView cameraCrosshairs;

  /**
   * Not a child: bind fills this with the root view itself, so it equals getRoot.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView imageQrCode;

  @NonNull
  public final ImageView imageQrCodeScreen;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout qrContainer;

  @NonNull
  public final LinearLayout qrContainerScreen;

  @NonNull
  public final LinearLayout scanWebviewContainer;

  /**
   * Arguments follow bind's lookup order, with container in the fourth slot after the two camera
   * views.
   */
  private FragmentScanNavBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cameraContainer, @NonNull ImageView cameraCrosshairs,
      @NonNull RelativeLayout container, @NonNull ImageView imageQrCode,
      @NonNull ImageView imageQrCodeScreen, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout qrContainer, @NonNull LinearLayout qrContainerScreen,
      @NonNull LinearLayout scanWebviewContainer) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.cameraCrosshairs = cameraCrosshairs;
    this.container = container;
    this.imageQrCode = imageQrCode;
    this.imageQrCodeScreen = imageQrCodeScreen;
    this.loadingProgressBar = loadingProgressBar;
    this.qrContainer = qrContainer;
    this.qrContainerScreen = qrContainerScreen;
    this.scanWebviewContainer = scanWebviewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is not attached by the inflater, so bind
    // searches the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_scan_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanNavBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break reports the right view; with image_qr_code
    // missing, the message names image_qr_code even if later views are absent too.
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

      // A root that is not a RelativeLayout throws ClassCastException here, after the two camera
      // lookups succeed.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.image_qr_code;
      ImageView imageQrCode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQrCode == null) {
        break missingId;
      }

      id = R.id.image_qr_code_screen;
      ImageView imageQrCodeScreen = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageQrCodeScreen == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.qr_container;
      LinearLayout qrContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.qr_container_screen;
      LinearLayout qrContainerScreen = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (qrContainerScreen == null) {
        break missingId;
      }

      id = R.id.scan_webview_container;
      LinearLayout scanWebviewContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanWebviewContainer == null) {
        break missingId;
      }

      return new FragmentScanNavBinding((RelativeLayout) rootView, cameraContainer, cameraCrosshairs,
          container, imageQrCode, imageQrCodeScreen, loadingProgressBar, qrContainer, qrContainerScreen,
          scanWebviewContainer);
    }
    // Only reached via a break, so id is one of the eight child IDs, never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
