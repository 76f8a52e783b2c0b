/*
 * Binds the fragment_scanner_qr layout: a FrameLayout root holding an overlay view and two
 * RoundedImageView instances, qrAvatar and qrContainer. bind finds the three children by id in
 * that order and throws a NullPointerException naming the first id it cannot find. Otherwise it
 * passes them, with the root, to the private constructor.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentScannerQrBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View backgroundOverlay;

  @NonNull
  public final RoundedImageView qrAvatar;

  @NonNull
  public final RoundedImageView qrContainer;

  private FragmentScannerQrBinding(@NonNull FrameLayout rootView,
      @NonNull View backgroundOverlay,
      @NonNull RoundedImageView qrAvatar,
      @NonNull RoundedImageView qrContainer) {
    this.rootView = rootView;
    this.backgroundOverlay = backgroundOverlay;
    this.qrAvatar = qrAvatar;
    this.qrContainer = qrContainer;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply layout parameters while
    // the returned view stays the layout root. The attach, if asked for, follows with addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_scanner_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerQrBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.backgroundOverlay;
      View backgroundOverlay = ViewBindings.findChildViewById(rootView, id);
      if (backgroundOverlay == null) {
        break missingId;
      }

      id = R.id.qrAvatar;
      RoundedImageView qrAvatar = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrAvatar == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      // The cast is applied before the null check. Null passes the cast, so only a present view of
      // another class throws ClassCastException instead of the missing-view report.
      RoundedImageView qrContainer = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      // This root cast is the only check of the root's type, and it runs after all three lookups.
      return new FragmentScannerQrBinding((FrameLayout) rootView, backgroundOverlay, qrAvatar,
          qrContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
