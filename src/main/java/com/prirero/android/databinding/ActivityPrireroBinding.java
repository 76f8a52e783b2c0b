/*
 * Inflates or binds the activity_prirero layout, a FrameLayout root holding a bottom-navigation
 * fragment container, a CoordinatorLayout for in-app notifications, a main ConstraintLayout and an
 * included watermark view. bind checks these children in that order and stops at the first one
 * missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding for the activity_prirero layout. The root view doubles as activityContainer.
 */
public final class ActivityPrireroBinding {
  private final FrameLayout rootView;

  public final FrameLayout activityContainer;

  public final FragmentContainerView flBottomNavigation;

  public final CoordinatorLayout inAppNotificationCoordinatorLayout;

  public final ConstraintLayout mainConstraintLayout;

  /**
   * A binding object rather than a view; it is built from the view found under R.id.watermark.
   */
  public final WatermarkBinding watermark;

  private ActivityPrireroBinding(FrameLayout rootView,
      FrameLayout activityContainer, FragmentContainerView flBottomNavigation,
      CoordinatorLayout inAppNotificationCoordinatorLayout,
      ConstraintLayout mainConstraintLayout, WatermarkBinding watermark) {
    this.rootView = rootView;
    this.activityContainer = activityContainer;
    this.flBottomNavigation = flBottomNavigation;
    this.inAppNotificationCoordinatorLayout = inAppNotificationCoordinatorLayout;
    this.mainConstraintLayout = mainConstraintLayout;
    this.watermark = watermark;
  }

  public final FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPrireroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPrireroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true the view is added to parent afterwards, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_prirero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPrireroBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of another type fails with ClassCastException rather
      // than with a missing-id error.
      FrameLayout rootLayout = (FrameLayout) rootView;

      id = R.id.flBottomNavigation;
      FragmentContainerView flBottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (flBottomNavigation == null) {
        break missingId;
      }

      id = R.id.inAppNotificationCoordinatorLayout;
      CoordinatorLayout inAppNotificationCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.main_constraint_layout;
      ConstraintLayout mainConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainConstraintLayout == null) {
        break missingId;
      }

      id = R.id.watermark;
      View watermarkView = ViewBindings.findChildViewById(rootView, id);
      if (watermarkView == null) {
        break missingId;
      }
      // The watermark is found as a plain View and handed to WatermarkBinding.bind, which builds
      // the nested binding from it.
      WatermarkBinding watermark = WatermarkBinding.bind(watermarkView);

      return new ActivityPrireroBinding((FrameLayout) rootView, rootLayout, flBottomNavigation,
          inAppNotificationCoordinatorLayout, mainConstraintLayout, watermark);
    }
    // id holds whichever lookup failed, for example R.id.main_constraint_layout when the first two
    // children were found but that one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
