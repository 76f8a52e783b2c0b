/*
 * Holds typed references to the views of the in_app_notification_layout resource, so callers can
 * reach them without their own ID lookups. Callers get an instance from inflate, which builds the
 * view tree and passes its root to bind, or from bind on a tree that is already inflated. bind
 * resolves each child by ID and hands the results to the private constructor. The constructor
 * stores them in final fields that do not change afterwards.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class InAppNotificationLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * looking up an ID.
   */
  @NonNull
  public final LinearLayout inAppNotificationBottomSheet;

  @NonNull
  public final RelativeLayout inAppNotificationContainer;

  @NonNull
  public final ImageView inAppNotificationImage;

  @NonNull
  public final TextView inAppNotificationSubtitle;

  @NonNull
  public final TextView inAppNotificationTitle;

  /**
   * The constructor is private, so every instance comes through bind, which has already checked
   * that each argument is non-null.
   */
  private InAppNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout inAppNotificationBottomSheet,
      @NonNull RelativeLayout inAppNotificationContainer,
      @NonNull ImageView inAppNotificationImage, @NonNull TextView inAppNotificationSubtitle,
      @NonNull TextView inAppNotificationTitle) {
    this.rootView = rootView;
    this.inAppNotificationBottomSheet = inAppNotificationBottomSheet;
    this.inAppNotificationContainer = inAppNotificationContainer;
    this.inAppNotificationImage = inAppNotificationImage;
    this.inAppNotificationSubtitle = inAppNotificationSubtitle;
    this.inAppNotificationTitle = inAppNotificationTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is left false here and done by the addView below when requested, so attachToParent true with
    // a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.in_app_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppNotificationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break out of this labelled block therefore leaves
    // id naming the first missing view, which the code after the block turns into the error
    // message.
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before a missing child can be reported.
      LinearLayout inAppNotificationBottomSheet = (LinearLayout) rootView;

      id = R.id.inAppNotificationContainer;
      RelativeLayout inAppNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationContainer == null) {
        break missingId;
      }

      id = R.id.inAppNotificationImage;
      ImageView inAppNotificationImage = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationImage == null) {
        break missingId;
      }

      id = R.id.inAppNotificationSubtitle;
      TextView inAppNotificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationSubtitle == null) {
        break missingId;
      }

      id = R.id.inAppNotificationTitle;
      TextView inAppNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (inAppNotificationTitle == null) {
        break missingId;
      }

      return new InAppNotificationLayoutBinding((LinearLayout) rootView,
          inAppNotificationBottomSheet, inAppNotificationContainer, inAppNotificationImage,
          inAppNotificationSubtitle, inAppNotificationTitle);
    }
    // getResourceName returns the package:type/entry form. For example, a missing
    // inAppNotificationImage gives a message ending in id/inAppNotificationImage after the package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
