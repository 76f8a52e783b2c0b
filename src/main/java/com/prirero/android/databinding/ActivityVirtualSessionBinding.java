/*
 * Binds the activity_virtual_session layout, exposing its ConstraintLayout root both as the root
 * and as virtualSessionContainer.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityVirtualSessionBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout virtualSessionContainer;

  private ActivityVirtualSessionBinding(ConstraintLayout rootView,
      ConstraintLayout virtualSessionContainer) {
    this.rootView = rootView;
    this.virtualSessionContainer = virtualSessionContainer;
  }

  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityVirtualSessionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityVirtualSessionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; the view is added to parent by hand, which then must not
    // be null.
    View root = inflater.inflate(R.layout.activity_virtual_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityVirtualSessionBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Not a separate view but the root itself, and the cast throws ClassCastException if the
    // layout's root is of another type.
    ConstraintLayout virtualSessionContainer = (ConstraintLayout) rootView;

    return new ActivityVirtualSessionBinding((ConstraintLayout) rootView, virtualSessionContainer);
  }
}
