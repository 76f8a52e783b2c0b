/*
 * Holds typed references to the views of the fragment_scanner_animation layout, whose root is a
 * FrameLayout. Callers either use inflate, which inflates the layout and hands its root to bind,
 * or call bind on a view tree that already exists. bind looks up each required child by id in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names it. Only when every lookup succeeds does it call the private constructor, so every public
 * field of a returned instance is set and points into that same view tree.
 */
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

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import android.widget.FrameLayout;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate.
 */
public final class FragmentScannerAnimationBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final View bottomQrBorder;

  /**
   * Refers to the same FrameLayout object as the private root, because bind passes rootView for
   * both.
   */
  @NonNull
  public final FrameLayout cameraSurfaceFrame;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final View leftOverlay;

  @NonNull
  public final View leftQrBorder;

  @NonNull
  public final Group loadingGroup;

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
  public final Guideline startGuideline;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final View topQrBorder;

  /**
   * Stores the references as given and checks nothing itself; it relies on bind having found each
   * view first.
   */
  private FragmentScannerAnimationBinding(@NonNull FrameLayout rootView,
      @NonNull View bottomOverlay, @NonNull View bottomQrBorder,
      @NonNull FrameLayout cameraSurfaceFrame, @NonNull Guideline endGuideline,
      @NonNull View leftOverlay, @NonNull View leftQrBorder,
      @NonNull Group loadingGroup,
      @NonNull ProgressBar loadingProgressBar, @NonNull CardView progressBackground,
      @NonNull View qrWindow, @NonNull View qrWindowOverlay, @NonNull View rightOverlay,
      @NonNull View rightQrBorder, @NonNull TextView scanningLabel,
      @NonNull Guideline startGuideline, @NonNull View topOverlay,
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
   * Returns the root typed as View, which is the same object that getRootView returns.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout parameters for the root, so its layout
   * attributes are not applied and the view is left unattached.
   */
  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent with attachToRoot false lets the parent build matching layout parameters
    // for the root. Attaching is done separately below, so the returned view is the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_scanner_animation, parent, false);
    // With attachToParent true the parent must be non-null; a null parent makes parent.addView
    // throw NullPointerException after inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if bottomOverlay and bottomQrBorder are found but endGuideline is absent, id is left
   * holding R.id.endGuideline when the block is exited, and the message names it. Later ids are
   * not examined, so only the first missing view is ever reported.
   */
  @NonNull
  public static FragmentScannerAnimationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the return inside
    // the block is the only way out without an exception.
    missingId: {
      id = R.id.bottomOverlay;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      id = R.id.bottomQrBorder;
      View bottomQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomQrBorder == null) {
        break missingId;
      }

      // cameraSurfaceFrame is the root itself, not found by id. The layout root must be an
      // FrameLayout, or this cast throws ClassCastException before any id is reported.
      FrameLayout cameraSurfaceFrame = (FrameLayout) rootView;

      id = R.id.endGuideline;
      // The cast runs before the null check. A null result passes the cast, so an absent view
      // still reaches the check, but a present view of another class throws ClassCastException
      // here; the same holds for each typed lookup below.
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.leftOverlay;
      View leftOverlay = ViewBindings.findChildViewById(rootView, id);
      if (leftOverlay == null) {
        break missingId;
      }

      id = R.id.leftQrBorder;
      View leftQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftQrBorder == null) {
        break missingId;
      }

      id = R.id.loadingGroup;
      Group loadingGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (loadingGroup == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.progressBackground;
      CardView progressBackground = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (progressBackground == null) {
        break missingId;
      }

      id = R.id.qrWindow;
      View qrWindow = ViewBindings.findChildViewById(rootView, id);
      if (qrWindow == null) {
        break missingId;
      }

      id = R.id.qrWindowOverlay;
      View qrWindowOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qrWindowOverlay == null) {
        break missingId;
      }

      id = R.id.rightOverlay;
      View rightOverlay = ViewBindings.findChildViewById(rootView, id);
      if (rightOverlay == null) {
        break missingId;
      }

      id = R.id.rightQrBorder;
      View rightQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightQrBorder == null) {
        break missingId;
      }

      id = R.id.scanningLabel;
      TextView scanningLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanningLabel == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.topOverlay;
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.topQrBorder;
      View topQrBorder = ViewBindings.findChildViewById(rootView, id);
      if (topQrBorder == null) {
        break missingId;
      }

      // This root cast repeats the earlier cast of the same object, so it cannot fail at this
      // point.
      return new FragmentScannerAnimationBinding((FrameLayout) rootView, bottomOverlay,
          bottomQrBorder, cameraSurfaceFrame, endGuideline, leftOverlay, leftQrBorder, loadingGroup,
          loadingProgressBar, progressBackground, qrWindow, qrWindowOverlay, rightOverlay,
          rightQrBorder, scanningLabel, startGuideline, topOverlay, topQrBorder);
    }
    // getResourceName turns the integer id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
