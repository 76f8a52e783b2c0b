/*
 * Wraps the set_branding_dialog layout, exposing its LinearLayout root and seven children: a
 * Material text input, a button panel, cancel and ok buttons, a progress bar, a spacer and a
 * subtitle. inflate creates the tree and hands it to bind. bind resolves every child by id, and at
 * the first unmatched id it throws a NullPointerException naming that id. A binding therefore
 * exists only when all seven views are present.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so bind is the only source of instances, and all the references are
 * final.
 */
public final class SetBrandingDialogBinding {
  /**
   * This is the view given to bind, cast to LinearLayout. It is reachable only through getRoot and
   * getTypedRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText brandingTextInputEditText;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button ok;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A Space is still a required view: a layout without this id fails bind just as if a button were
   * absent.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView subtitleTextView;

  private SetBrandingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText brandingTextInputEditText, @NonNull LinearLayout buttonPanel,
      @NonNull Button cancel, @NonNull Button ok, @NonNull ProgressBar progressBar,
      @NonNull Space spacer, @NonNull TextView subtitleTextView) {
    this.rootView = rootView;
    this.brandingTextInputEditText = brandingTextInputEditText;
    this.buttonPanel = buttonPanel;
    this.cancel = cancel;
    this.ok = ok;
    this.progressBar = progressBar;
    this.spacer = spacer;
    this.subtitleTextView = subtitleTextView;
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
  public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment. Layout parameters on the root that depend on a
    // parent are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBrandingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater create matching layout parameters without
    // attaching. The addView below attaches only on request, and it throws a NullPointerException
    // if parent is null at that point.
    View root = inflater.inflate(R.layout.set_branding_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBrandingDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The seven lookups follow the order the fields are declared in. For example, if both ok and
    // subtitleTextView are absent, the exception names ok, which is checked fourth, and
    // subtitleTextView is never reached.
    missingId: {
      id = R.id.brandingTextInputEditText;
      TextInputEditText brandingTextInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (brandingTextInputEditText == null) {
        break missingId;
      }

      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      // The root is cast only after all children resolve. A root that is not a LinearLayout throws
      // ClassCastException.
      return new SetBrandingDialogBinding((LinearLayout) rootView, brandingTextInputEditText,
          buttonPanel, cancel, ok, progressBar, spacer, subtitleTextView);
    }
    // The numeric id is converted to its resource name so the failure identifies the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
