package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.prirero.android.R;

import o.DateTimeFormatterBuilderFraction;
import o.MergingMediaSourceIllegalMergeException;
import o.accessgetLegalButtonp;
import o.onNotifyListenerFailed;

/**
 * Holds typed references to every view of fragment_scanner_animation. All fields are final and
 * non-null, so an instance exists only if bind found every required id.
 */
public final class FragmentScannerAnimationBinding {
  @NonNull
  private final onNotifyListenerFailed rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final View bottomQrBorder;

  @NonNull
  public final onNotifyListenerFailed cameraSurfaceFrame;

  @NonNull
  public final accessgetLegalButtonp endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final View leftQrBorder;

  @NonNull
  public final MergingMediaSourceIllegalMergeException loadingGroup;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final CardView progressBackground;

  @NonNull
  public final View qrWindow;

  @NonNull
  public final View qrWindowOverlay;

  @NonNull
  public final View rightOverlay;

  @NonNull
  public final View rightQrBorder;

  @NonNull
  public final TextView scanningLabel;

  @NonNull
  public final accessgetLegalButtonp startGuideline;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final View topQrBorder;

  private FragmentScannerAnimationBinding(@NonNull onNotifyListenerFailed rootView,
      @NonNull View bottomOverlay, @NonNull View bottomQrBorder,
      @NonNull onNotifyListenerFailed cameraSurfaceFrame, @NonNull accessgetLegalButtonp endGuideline,
      @NonNull View leftOverlay, @NonNull View leftQrBorder,
      @NonNull MergingMediaSourceIllegalMergeException loadingGroup,
      @NonNull ProgressBar loadingProgressBar, @NonNull CardView progressBackground,
      @NonNull View qrWindow, @NonNull View qrWindowOverlay, @NonNull View rightOverlay,
      @NonNull View rightQrBorder, @NonNull TextView scanningLabel,
      @NonNull accessgetLegalButtonp startGuideline, @NonNull View topOverlay,
      @NonNull View topQrBorder) {
    this.rootView = rootView;
    this.bottomOverlay = bottomOverlay;
    this.bottomQrBorder = bottomQrBorder;
    this.cameraSurfaceFrame = cameraSurfaceFrame;
    this.endGuideline = endGuideline;
    this.leftOverlay = leftOverlay;
    this.leftQrBorder = leftQrBorder;
    this.loadingGroup = loadingGroup;
    this.loadingProgressBar = loadingProgressBar;
    this.progressBackground = progressBackground;
    this.qrWindow = qrWindow;
    this.qrWindowOverlay = qrWindowOverlay;
    this.rightOverlay = rightOverlay;
    this.rightQrBorder = rightQrBorder;
    this.scanningLabel = scanningLabel;
    this.startGuideline = startGuideline;
    this.topOverlay = topOverlay;
    this.topQrBorder = topQrBorder;
  }

  /**
   * Returns the same object as getRootView, widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public onNotifyListenerFailed getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on, so the returned view is the layout's own root, which bind
    // expects. parent is still passed so the root gets layout params from it. Attaching is done by
    // hand below, and true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_scanner_animation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    // Each lookup stores its id before searching, so leaving the block reports the first missing
    // view. Ids after it are not checked.
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.bottomQrBorder;
      View bottomQrBorder = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (bottomQrBorder == null) {
        break missingId;
      }

      // cameraSurfaceFrame is the root itself, not found by id. The layout root must be an
      // onNotifyListenerFailed, or this cast throws ClassCastException before any id is reported.
      onNotifyListenerFailed cameraSurfaceFrame = (onNotifyListenerFailed) rootView;

      id = R.id.endGuideline;
      // A view that has this id but another type throws ClassCastException here rather than the
      // missing-view exception.
      accessgetLegalButtonp endGuideline = (accessgetLegalButtonp) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.leftQrBorder;
      View leftQrBorder = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (leftQrBorder == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      MergingMediaSourceIllegalMergeException loadingGroup = (MergingMediaSourceIllegalMergeException) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = (CardView) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.rightQrBorder;
      View rightQrBorder = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (rightQrBorder == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = (TextView) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      accessgetLegalButtonp startGuideline = (accessgetLegalButtonp) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.topQrBorder;
      View topQrBorder = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (topQrBorder == null) {
        break missingId;
      }

      // rootView and cameraSurfaceFrame are the same object.
      return new FragmentScannerAnimationBinding((onNotifyListenerFailed) rootView, bottomOverlay,
          bottomQrBorder, cameraSurfaceFrame, endGuideline, leftOverlay, leftQrBorder, loadingGroup,
          loadingProgressBar, progressBackground, qrWindow, qrWindowOverlay, rightOverlay,
          rightQrBorder, scanningLabel, startGuideline, topOverlay, topQrBorder);
    }
    // Reached only through a break, with id naming the missing view. For example, a layout lacking
    // topQrBorder gets that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
