/*
 * Binds a regular agenda row: a FrameLayout root with eleven required children, among them time,
 * title and subtitle text, two FlexboxLayout containers, an image view, a nested live-indicator
 * binding and two untyped views. Both inflate overloads end in bind, which looks up each child in
 * a fixed order and throws naming the first absent id. On success every field is set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowAgendaRegularBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final View horizontalDivider;

  /**
   * A FlexboxLayout, which wraps children onto new lines when a row fills; tagsLayout has the same
   * type.
   */
  @NonNull
  public final FlexboxLayout imagesLayout;

  /**
   * Holds a nested binding for the included layout, not the included root view itself.
   */
  @NonNull
  public final AgendaLiveIndicatorBinding liveIndicator;

  @NonNull
  public final ImageView registeredCheck;

  @NonNull
  public final ConstraintLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView title;

  /**
   * Kept as a plain View, and bind applies no cast to it, so any view class with this id is
   * accepted.
   */
  @NonNull
  public final View verticalLiveIndicator;

  private RowAgendaRegularBinding(@NonNull FrameLayout rootView, @NonNull TextView endTime,
      @NonNull View horizontalDivider, @NonNull FlexboxLayout imagesLayout,
      @NonNull AgendaLiveIndicatorBinding liveIndicator, @NonNull ImageView registeredCheck,
      @NonNull ConstraintLayout rowAgendaContainer, @NonNull TextView startTime,
      @NonNull TextView subtitle, @NonNull FlexboxLayout tagsLayout, @NonNull TextView title,
      @NonNull View verticalLiveIndicator) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.horizontalDivider = horizontalDivider;
    this.imagesLayout = imagesLayout;
    this.liveIndicator = liveIndicator;
    this.registeredCheck = registeredCheck;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.tagsLayout = tagsLayout;
    this.title = title;
    this.verticalLiveIndicator = verticalLiveIndicator;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaRegularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The explicit addView below does the
    // attaching, and with a null parent that call fails.
    View root = inflater.inflate(R.layout.row_agenda_regular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaRegularBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // id tracks the lookup in progress. With imagesLayout and tagsLayout both missing, the block
    // leaves at the third check, so the message names imagesLayout and later ids are not examined.
    missingId: {
      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      // A view under this id of another class throws ClassCastException here, not the missing-view
      // error.
      FlexboxLayout imagesLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      View live_indicator = ViewBindings.findChildViewById(rootView, id);
      if (live_indicator == null) {
        break missingId;
      }
      // Built as soon as its view is found, ahead of the seven remaining lookups.
      AgendaLiveIndicatorBinding binding_liveIndicator = AgendaLiveIndicatorBinding.bind(live_indicator);

      id = R.id.registeredCheck;
      ImageView registeredCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (registeredCheck == null) {
        break missingId;
      }

      id = R.id.rowAgendaContainer;
      ConstraintLayout rowAgendaContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowAgendaContainer == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalLiveIndicator;
      View verticalLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (verticalLiveIndicator == null) {
        break missingId;
      }

      // The root cast runs only after all child lookups succeed, so a wrong root type surfaces as
      // ClassCastException here.
      return new RowAgendaRegularBinding((FrameLayout) rootView, endTime, horizontalDivider,
          imagesLayout, binding_liveIndicator, registeredCheck, rowAgendaContainer, startTime,
          subtitle, tagsLayout, title, verticalLiveIndicator);
    }
    // Only reachable through a break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
