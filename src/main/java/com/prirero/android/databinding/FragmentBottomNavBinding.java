/*
 * Wraps the bottom-navigation fragment layout in typed view references. Either inflate overload
 * inflates the layout and passes its top view to bind, which finds each required child and builds
 * an instance only when all are present. The top view itself fills bottomLayoutContainer, so that
 * field and rootView hold the same ConstraintLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.prirero.android.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentBottomNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by bind from the root rather than from a child lookup, so it is the same object
   * getRootLayout returns.
   */
  @NonNull
  public final ConstraintLayout bottomLayoutContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * Private, so instances come only from bind, which has null-checked every argument first.
   */
  private FragmentBottomNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomLayoutContainer,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.bottomLayoutContainer = bottomLayoutContainer;
    this.bottomNavigation = bottomNavigation;
    this.snackbarContainer = snackbarContainer;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached here, so inflate returns the layout's own top view rather than
    // the parent, and bind always gets that view. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_bottom_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      ConstraintLayout bottomLayoutContainer = (ConstraintLayout) rootView;

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      return new FragmentBottomNavBinding((ConstraintLayout) rootView, bottomLayoutContainer,
          bottomNavigation, snackbarContainer);
    }
    // Runs only after a break, with id still naming the failed lookup; getResourceName turns it
    // into a name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
