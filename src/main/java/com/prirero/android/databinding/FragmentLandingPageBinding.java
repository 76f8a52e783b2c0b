/*
 * Wraps the landing-page layout so callers reach its thirteen child views through typed fields
 * instead of repeated lookups. Both inflate overloads inflate R.layout.fragment_landing_page and
 * hand the new root to bind. bind finds each required child by ID and casts it, and calls the
 * private constructor only when all are present, so a returned instance holds non-null views. A
 * missing view ends binding with a NullPointerException that names that view's resource ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentLandingPageBinding {
  /**
   * The inflated layout's root, private and reached only through getRoot; it is the object bind
   * received, cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public view field is assigned once by the constructor and is final, so callers read it
   * directly but cannot replace it.
   */
  @NonNull
  public final LinearLayout activationListFooter;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView centerFooter;

  @NonNull
  public final ImageView defaultAppImage;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView leftFooter;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rightFooter;

  @NonNull
  public final ImageView scanIconImage;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView universalDescriptionTextView;

  @NonNull
  public final ImageView universalImage;

  /**
   * Private, so bind is the only way to build an instance; every argument has already passed a
   * null check there.
   */
  private FragmentLandingPageBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout activationListFooter, @NonNull ImageView backgroundImage,
      @NonNull Button button, @NonNull TextView centerFooter, @NonNull ImageView defaultAppImage,
      @NonNull TextView descriptionTextView, @NonNull TextView leftFooter,
      @NonNull ProgressBar progressBar, @NonNull TextView rightFooter,
      @NonNull ImageView scanIconImage, @NonNull TextView titleTextView,
      @NonNull TextView universalDescriptionTextView, @NonNull ImageView universalImage) {
    this.rootView = rootView;
    this.activationListFooter = activationListFooter;
    this.backgroundImage = backgroundImage;
    this.button = button;
    this.centerFooter = centerFooter;
    this.defaultAppImage = defaultAppImage;
    this.descriptionTextView = descriptionTextView;
    this.leftFooter = leftFooter;
    this.progressBar = progressBar;
    this.rightFooter = rightFooter;
    this.scanIconImage = scanIconImage;
    this.titleTextView = titleTextView;
    this.universalDescriptionTextView = universalDescriptionTextView;
    this.universalImage = universalImage;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while still
    // returning the layout's own root rather than the parent; attaching is done separately below,
    // so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.activationListFooter;
      // Each lookup is cast straight to the field's type, so a view of another class under that ID
      // throws ClassCastException instead of the missing-view error.
      LinearLayout activationListFooter =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (activationListFooter == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.center_footer;
      TextView centerFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (centerFooter == null) {
        break missingId;
      }

      id = R.id.defaultAppImage;
      ImageView defaultAppImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (defaultAppImage == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.left_footer;
      TextView leftFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftFooter == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.right_footer;
      TextView rightFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightFooter == null) {
        break missingId;
      }

      id = R.id.scanIconImage;
      ImageView scanIconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (scanIconImage == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.universalDescriptionTextView;
      TextView universalDescriptionTextView =
          (TextView) ViewBindings.findChildViewById(rootView, id);
      if (universalDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.universalImage;
      ImageView universalImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (universalImage == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ScrollView fails here with ClassCastException rather than earlier.
      return new FragmentLandingPageBinding((ScrollView) rootView, activationListFooter,
          backgroundImage, button, centerFooter, defaultAppImage, descriptionTextView, leftFooter,
          progressBar, rightFooter, scanIconImage, titleTextView, universalDescriptionTextView,
          universalImage);
    }
    // Turns the numeric ID into its full resource name, in the form "package:id/entry" (for
    // example "com.prirero.android:id/button"), for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly built binding is ever returned; the caller gets either a complete instance or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
