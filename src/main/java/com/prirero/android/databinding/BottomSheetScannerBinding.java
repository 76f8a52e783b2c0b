/*
 * Inflates the bottom_sheet_scanner layout, or binds an existing view, and exposes its FrameLayout
 * root alongside the scroll view, close button, header, nav container and top line view found
 * under it. bind casts the root first, then looks the children up one by one, tracking the current
 * id so the first absent child is named in the thrown exception. The rootView and bottomSheetFrame
 * fields hold the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class BottomSheetScannerBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout bottomSheetFrame;

  @NonNull
  public final NestedScrollView bottomSheetNestedScrollView;

  @NonNull
  public final ImageButton closeSheetButton;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final FragmentContainerView nav;

  @NonNull
  public final View topLineView;

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private BottomSheetScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetFrame,
      @NonNull NestedScrollView bottomSheetNestedScrollView,
      @NonNull ImageButton closeSheetButton, @NonNull FrameLayout header,
      @NonNull FragmentContainerView nav, @NonNull View topLineView) {
    this.rootView = rootView;
    this.bottomSheetFrame = bottomSheetFrame;
    this.bottomSheetNestedScrollView = bottomSheetNestedScrollView;
    this.closeSheetButton = closeSheetButton;
    this.header = header;
    this.nav = nav;
    this.topLineView = topLineView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params while keeping the view
    // detached; addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetScannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even when every child is present, and no missing child is reported in
      // that case.
      FrameLayout bottomSheetFrame = (FrameLayout) rootView;

      id = R.id.bottomSheetNestedScrollView;
      NestedScrollView bottomSheetNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNestedScrollView == null) {
        break missingId;
      }

      id = R.id.closeSheetButton;
      ImageButton closeSheetButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSheetButton == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nav;
      FragmentContainerView nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.topLineView;
      View topLineView = ViewBindings.findChildViewById(rootView, id);
      if (topLineView == null) {
        break missingId;
      }

      return new BottomSheetScannerBinding((FrameLayout) rootView, bottomSheetFrame,
          bottomSheetNestedScrollView, closeSheetButton, header, nav, topLineView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
