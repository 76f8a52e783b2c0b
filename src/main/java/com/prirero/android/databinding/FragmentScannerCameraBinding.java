/*
 * Binds the fragment_scanner_camera layout, whose FrameLayout root is also exposed as
 * cameraSurfaceFrame and which must contain a PreviewView with id cameraPreviewView. inflate hands
 * the inflated root to bind. bind looks up the preview and throws a NullPointerException naming
 * its id when it is absent; otherwise it builds the instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentScannerCameraBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView cameraPreviewView;

  /**
   * Same object as the private root, because bind passes rootView for both.
   */
  @NonNull
  public final FrameLayout cameraSurfaceFrame;

  private FragmentScannerCameraBinding(@NonNull FrameLayout rootView,
      @NonNull PreviewView cameraPreviewView, @NonNull FrameLayout cameraSurfaceFrame) {
    this.rootView = rootView;
    this.cameraPreviewView = cameraPreviewView;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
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
  public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters. Attaching, when asked for, is
    // done by addView, so the method still returns the layout root.
    View root = inflater.inflate(R.layout.fragment_scanner_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerCameraBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.cameraPreviewView;
      PreviewView cameraPreviewView = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreviewView == null) {
        break missingId;
      }

      // This cast runs after the preview lookup. A missing preview is therefore reported before a
      // root that is not a FrameLayout would raise ClassCastException.
      FrameLayout cameraSurfaceFrame = (FrameLayout) rootView;

      return new FragmentScannerCameraBinding((FrameLayout) rootView, cameraPreviewView,
          cameraSurfaceFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
