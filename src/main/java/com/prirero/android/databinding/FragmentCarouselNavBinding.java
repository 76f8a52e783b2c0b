/*
 * Wraps the carousel navigation layout: inflate creates the view tree from fragment_carousel_nav,
 * and bind resolves six required children by id. Callers get typed fields for the pager, its page
 * indicator, the loading spinner and the surrounding containers. bind either returns a fully
 * filled instance or throws, so no field is null on a created binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.android.R;
import com.viewpagerindicator.CirclePageIndicator;

import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselNavBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CirclePageIndicator circlesIndicator;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private FragmentCarouselNavBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer,
      @NonNull CirclePageIndicator circlesIndicator,
      @NonNull FrameLayout containerWithSpinner,
      @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager pager,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.circlesIndicator = circlesIndicator;
    this.containerWithSpinner = containerWithSpinner;
    this.loadingProgressBar = loadingProgressBar;
    this.pager = pager;
    this.toolbar = toolbar;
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
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and the caller adds it to a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below instead of here, because inflating with true would return
    // the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_carousel_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks out of this block, while success returns from inside it, so the code
    // after the block runs only for a missing view.
    missingId: {
      // Lookups run in field order and stop at the first miss, so when both pager and toolbar are
      // absent only pager is named in the error.
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.circles_indicator;
      CirclePageIndicator circlesIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlesIndicator == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = ViewBindings.findChildViewById(rootView, id);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; a root of another type that holds all six children
      // fails here with ClassCastException.
      return new FragmentCarouselNavBinding((RelativeLayout) rootView, buttonContainer,
          circlesIndicator, containerWithSpinner, loadingProgressBar, pager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
