/*
 * Binds the fragment_app_lock layout: bind finds eleven views below the root by id, pairs them
 * with the root FrameLayout, and exposes them all as public final fields. inflate builds the view
 * tree from the layout and passes its root to bind, while bind can also wrap a root inflated
 * elsewhere. Lookups run in a fixed order; the first id not found is turned into its resource name
 * and thrown as a NullPointerException, so no field of a returned binding is null. coordinator and
 * rootView refer to the same FrameLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

public final class FragmentAppLockBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView alert;

  @NonNull
  public final View blink;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final View dial;

  @NonNull
  public final View dialBackground;

  @NonNull
  public final Toolbar headerLayout;

  @NonNull
  public final View knob;

  @NonNull
  public final FrameLayout lockCircle;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final RelativeLayout top;

  /**
   * Only bind calls this, once every lookup has succeeded.
   */
  private FragmentAppLockBinding(@NonNull FrameLayout rootView, @NonNull TextView alert,
      @NonNull View blink, @NonNull RelativeLayout bottom, @NonNull FrameLayout coordinator,
      @NonNull View dial, @NonNull View dialBackground, @NonNull Toolbar headerLayout,
      @NonNull View knob, @NonNull FrameLayout lockCircle, @NonNull TextInputEditText password,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull RelativeLayout top) {
    this.rootView = rootView;
    this.alert = alert;
    this.blink = blink;
    this.bottom = bottom;
    this.coordinator = coordinator;
    this.dial = dial;
    this.dialBackground = dialBackground;
    this.headerLayout = headerLayout;
    this.knob = knob;
    this.lockCircle = lockCircle;
    this.password = password;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.top = top;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout params derived from parent while leaving attachment to the
    // explicit addView; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppLockBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Any missing view jumps past the return to the throw, and id then names the first view not
    // found; later views are not checked, so one call reports at most one missing id.
    missingId: {
      id = R.id.alert;
      TextView alert = ViewBindings.findChildViewById(rootView, id);
      if (alert == null) {
        break missingId;
      }

      id = R.id.blink;
      View blink = ViewBindings.findChildViewById(rootView, id);
      if (blink == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      // coordinator comes from casting the root, not from a lookup, so it leaves id unchanged and
      // can never be the reported missing view; a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout coordinator = (FrameLayout) rootView;

      id = R.id.dial;
      View dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dialBackground;
      View dialBackground = ViewBindings.findChildViewById(rootView, id);
      if (dialBackground == null) {
        break missingId;
      }

      id = R.id.header_layout;
      Toolbar headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.knob;
      View knob = ViewBindings.findChildViewById(rootView, id);
      if (knob == null) {
        break missingId;
      }

      id = R.id.lockCircle;
      FrameLayout lockCircle = ViewBindings.findChildViewById(rootView, id);
      if (lockCircle == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordTextInputLayout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      return new FragmentAppLockBinding((FrameLayout) rootView, alert, blink, bottom, coordinator,
          dial, dialBackground, headerLayout, knob, lockCircle, password, passwordTextInputLayout,
          top);
    }
    // The numeric id becomes its package:type/name string, e.g. ending in id/header_layout when
    // the toolbar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
