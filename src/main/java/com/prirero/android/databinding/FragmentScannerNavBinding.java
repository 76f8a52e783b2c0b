package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.android.R;

import o.DateTimeFormatterBuilderFraction;
import o.onNotifyListenerFailed;
import o.pc;
import o.takeHighestOneBit_VKZWuLQ;

/**
 * Binding for fragment_scanner_nav. bottomSheet is exposed as a nested binding rather than a plain
 * view.
 */
public final class FragmentScannerNavBinding {
  @NonNull
  private final onNotifyListenerFailed rootView;

  @NonNull
  public final BottomSheetScannerBinding bottomSheet;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final pc offlineBanner;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final takeHighestOneBit_VKZWuLQ tabs;

  private FragmentScannerNavBinding(@NonNull onNotifyListenerFailed rootView,
      @NonNull BottomSheetScannerBinding bottomSheet, @NonNull FrameLayout cameraContainer,
      @NonNull pc offlineBanner, @NonNull ViewPager pager,
      @NonNull takeHighestOneBit_VKZWuLQ tabs) {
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
  public onNotifyListenerFailed getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScannerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned here, not parent. A true attachToParent with a null parent
    // throws at addView below.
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
      View bottomSheet = DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Bound only after the null check, so BottomSheetScannerBinding.bind never receives null.
      // This runs before cameraContainer is checked.
      BottomSheetScannerBinding binding_bottomSheet = BottomSheetScannerBinding.bind(bottomSheet);

      id = R.id.cameraContainer;
      FrameLayout cameraContainer = (FrameLayout) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      // If offlineBanner has another type, this fails with ClassCastException, not the
      // missing-view exception.
      pc offlineBanner = (pc) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = (ViewPager) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      takeHighestOneBit_VKZWuLQ tabs = (takeHighestOneBit_VKZWuLQ) DateTimeFormatterBuilderFraction.atc_(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A root of the wrong type therefore fails
      // only once all ids are found.
      return new FragmentScannerNavBinding((onNotifyListenerFailed) rootView, binding_bottomSheet,
          cameraContainer, offlineBanner, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
