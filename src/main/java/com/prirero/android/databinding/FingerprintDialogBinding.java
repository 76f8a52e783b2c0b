/*
 * Binds the fingerprint_dialog layout, a ConstraintLayout root with cancel and use-master buttons,
 * a hint, an icon and a no-fingerprint alert text, to typed fields. inflate creates the tree and
 * calls bind. bind resolves the five children one by one and builds the binding only when all are
 * present; otherwise it throws, naming the first missing id. The root appears twice in the result,
 * as rootView and as fingerprintDialog.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FingerprintDialogBinding {
  private final ConstraintLayout rootView;

  public final Button cancel;

  /**
   * Same object as the root returned by getRootView, not a separate child.
   */
  public final ConstraintLayout fingerprintDialog;

  public final TextView fingerprintHint;

  public final ImageView fingerprintIcon;

  public final TextView noFingerprintAlertTextView;

  public final Button useMasterButton;

  private FingerprintDialogBinding(ConstraintLayout rootView, Button cancel,
      ConstraintLayout fingerprintDialog, TextView fingerprintHint,
      ImageView fingerprintIcon, TextView noFingerprintAlertTextView,
      Button useMasterButton) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.fingerprintDialog = fingerprintDialog;
    this.fingerprintHint = fingerprintHint;
    this.fingerprintIcon = fingerprintIcon;
    this.noFingerprintAlertTextView = noFingerprintAlertTextView;
    this.useMasterButton = useMasterButton;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final ConstraintLayout getRootView() {
    return rootView;
  }

  public static FingerprintDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach; the root joins parent through addView only when
   * attachToParent is true, which then needs a non-null parent.
   */
  public static FingerprintDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fingerprint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FingerprintDialogBinding bind(View rootView) {
    int id;
    // Lookups run in this order and each sets id first, so the exception names the earliest
    // missing view. For instance, with both fingerprintIcon and use_master_button absent, only
    // fingerprintIcon is reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Taken from the root directly, between the cancel and hint lookups, so it needs no null
      // check. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout fingerprintDialog = (ConstraintLayout) rootView;

      id = R.id.fingerprintHint;
      TextView fingerprintHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintHint == null) {
        break missingId;
      }

      id = R.id.fingerprintIcon;
      ImageView fingerprintIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fingerprintIcon == null) {
        break missingId;
      }

      id = R.id.noFingerprintAlertTextView;
      TextView noFingerprintAlertTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noFingerprintAlertTextView == null) {
        break missingId;
      }

      id = R.id.use_master_button;
      Button useMasterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (useMasterButton == null) {
        break missingId;
      }

      return new FingerprintDialogBinding((ConstraintLayout) rootView, cancel, fingerprintDialog,
          fingerprintHint, fingerprintIcon, noFingerprintAlertTextView, useMasterButton);
    }
    // Only reached via break, since every successful path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
