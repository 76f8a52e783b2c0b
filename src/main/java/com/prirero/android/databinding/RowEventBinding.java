/*
 * Binds the row_event layout: a CardView root with title, dates, location and username TextViews,
 * an icon ImageView, two LinearLayouts for the dates and location rows, and an overlay View. Both
 * inflate overloads end in bind. bind resolves the eight children one by one, in the order the
 * fields are declared, and passes them to the private constructor. If any lookup returns null,
 * nothing is built and the exception names that child's id.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;

public final class RowEventBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView eventDates;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final TextView eventUsername;

  @NonNull
  public final LinearLayout llEventDates;

  @NonNull
  public final LinearLayout llEventLocation;

  /**
   * Kept as a plain View, so a widget of any type under notInstalledOverlay satisfies bind.
   */
  @NonNull
  public final View notInstalledOverlay;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after all eight lookups succeeded, so every public field holds
   * a non-null view.
   */
  private RowEventBinding(@NonNull CardView rootView,
      @NonNull TextView eventDates, @NonNull ImageView eventIcon, @NonNull TextView eventLocation,
      @NonNull TextView eventUsername, @NonNull LinearLayout llEventDates,
      @NonNull LinearLayout llEventLocation, @NonNull View notInstalledOverlay,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.eventDates = eventDates;
    this.eventIcon = eventIcon;
    this.eventLocation = eventLocation;
    this.eventUsername = eventUsername;
    this.llEventDates = llEventDates;
    this.llEventLocation = llEventLocation;
    this.notInstalledOverlay = notInstalledOverlay;
    this.title = title;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false during inflation so parent only shapes layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.row_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEventBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.eventDates;
      TextView eventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDates == null) {
        break missingId;
      }

      id = R.id.eventIcon;
      ImageView eventIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.eventLocation;
      TextView eventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.eventUsername;
      TextView eventUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventUsername == null) {
        break missingId;
      }

      id = R.id.llEventDates;
      // A view under llEventDates that is not a LinearLayout raises ClassCastException rather than
      // the missing-id NullPointerException.
      LinearLayout llEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEventDates == null) {
        break missingId;
      }

      id = R.id.llEventLocation;
      LinearLayout llEventLocation =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEventLocation == null) {
        break missingId;
      }

      id = R.id.notInstalledOverlay;
      View notInstalledOverlay = ViewBindings.findChildViewById(rootView, id);
      if (notInstalledOverlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast runs only after every child was found, so a root that is not a CardView
      // fails here with ClassCastException.
      return new RowEventBinding((CardView) rootView, eventDates, eventIcon,
          eventLocation, eventUsername, llEventDates, llEventLocation, notInstalledOverlay, title);
    }
    // With eventDates through llEventLocation present but the overlay absent, id holds
    // R.id.notInstalledOverlay and the message ends in "id/notInstalledOverlay".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
