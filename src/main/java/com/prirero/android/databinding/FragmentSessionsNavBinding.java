/*
 * Binds the fragment_sessions_nav layout, rooted at a LinearLayout, to a button container, a
 * container with a spinner, a TitlePageIndicator, a ProgressBar, a ViewPager and a LinearLayout
 * toolbar. inflate produces the root and hands it to bind. bind looks up the six children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find; only after all
 * six are found does it cast the root and build the instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.android.R;
import com.prirero.android.ui.views.agenda.TitlePageIndicator;

import androidx.viewbinding.ViewBindings;

public final class FragmentSessionsNavBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final FrameLayout containerWithSpinner;

  @NonNull
  public final TitlePageIndicator indicator;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final LinearLayout toolbar;

  private FragmentSessionsNavBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonContainer, @NonNull FrameLayout containerWithSpinner,
      @NonNull TitlePageIndicator indicator, @NonNull ProgressBar loadingProgressBar,
      @NonNull ViewPager sessionsPager, @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.containerWithSpinner = containerWithSpinner;
    this.indicator = indicator;
    this.loadingProgressBar = loadingProgressBar;
    this.sessionsPager = sessionsPager;
    this.toolbar = toolbar;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not applied and the view is not
   * attached.
   */
  @NonNull
  public static FragmentSessionsNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionsNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching is left to addView below, so the
    // returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.fragment_sessions_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionsNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported below.
    int id;
    // Example: in a layout that has button_container and container_with_spinner but no indicator,
    // the third assignment leaves id at R.id.indicator, the break jumps to the throw, and the
    // message names indicator. loading_progressBar and the later ids are never checked.
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.container_with_spinner;
      FrameLayout containerWithSpinner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerWithSpinner == null) {
        break missingId;
      }

      id = R.id.indicator;
      // A non-null result is cast before the null check, so a view with this id but of another
      // class throws ClassCastException at the cast.
      TitlePageIndicator indicator = (TitlePageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The LinearLayout cast of the root is reached only after all six lookups succeed.
      return new FragmentSessionsNavBinding((LinearLayout) rootView, buttonContainer,
          containerWithSpinner, indicator, loadingProgressBar, sessionsPager, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
