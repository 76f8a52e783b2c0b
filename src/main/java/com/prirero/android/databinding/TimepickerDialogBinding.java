/*
 * Wraps the timepicker_dialog layout, giving typed access to its LinearLayout root, a done button
 * and a TimePicker. inflate builds the tree and passes it to bind. bind finds both children by id
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * bind is the only way to create an instance, because the constructor is private.
 */
public final class TimepickerDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button done;

  @NonNull
  public final TimePicker timePicker;

  private TimepickerDialogBinding(@NonNull LinearLayout rootView, @NonNull Button done,
      @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.done = done;
    this.timePicker = timePicker;
  }

  @NonNull
  public final View getRoot() {
    return getTypedRoot();
  }

  @NonNull
  public final LinearLayout getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimepickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here, because false is passed. An explicit
    // addView attaches the view when requested, and it throws a NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.timepicker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimepickerDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // done is checked before timePicker, so when both are absent only done is named.
    missingId: {
      id = R.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children have
      // been found.
      return new TimepickerDialogBinding((LinearLayout) rootView, done, timePicker);
    }
    // The id is converted to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
