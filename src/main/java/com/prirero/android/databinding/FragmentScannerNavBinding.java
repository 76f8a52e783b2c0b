/*
 * Binds the fragment_scanner_nav layout, rooted at a CoordinatorLayout, to typed fields for a tab
 * strip, a ViewPager, a camera container, a ComposeView banner and an included bottom sheet. bind
 * checks the ids in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. The bottom sheet is not kept as a plain view: it is wrapped in its own
 * BottomSheetScannerBinding, so its inner views are reached through that nested object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.compose.ui.platform.ComposeView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentScannerNavBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding, built by passing the view with id bottomSheet to
   * BottomSheetScannerBinding.bind.
   */
  @NonNull
  public final BottomSheetScannerBinding bottomSheet;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final ComposeView offlineBanner;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  private FragmentScannerNavBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetScannerBinding bottomSheet, @NonNull FrameLayout cameraContainer,
      @NonNull ComposeView offlineBanner, @NonNull ViewPager pager,
      @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.cameraContainer = cameraContainer;
    this.offlineBanner = offlineBanner;
    this.pager = pager;
    this.tabs = tabs;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not applied and the view is left
   * unattached.
   */
  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_scanner_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScannerNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The nested bind runs as soon as the sheet is found, before cameraContainer and the rest
      // are looked up. If that call throws, the later ids are never checked, and its exception
      // reaches the caller instead of this method's report.
      BottomSheetScannerBinding binding_bottomSheet = BottomSheetScannerBinding.bind(bottomSheet);

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      ComposeView offlineBanner = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes last, after every lookup has succeeded, so a root of
      // another type shows up as ClassCastException only when all ids are present.
      return new FragmentScannerNavBinding((CoordinatorLayout) rootView, binding_bottomSheet,
          cameraContainer, offlineBanner, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
