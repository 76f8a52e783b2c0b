/*
 * Binds the row_calendar_day layout: a RelativeLayout root with day and dayOfWeek TextViews and a
 * selection view. inflate builds the view tree and hands it to bind, which looks up each child by
 * id and either returns the finished binding or throws for the first one missing. The root itself
 * is also exposed as dayLayoutContainer, so that field and getRoot() return the same object.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowCalendarDayBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView day;

  @NonNull
  public final RelativeLayout dayLayoutContainer;

  @NonNull
  public final TextView dayOfWeek;

  /**
   * Kept as a plain View, so a widget of any type under the selection id satisfies bind.
   */
  @NonNull
  public final View selection;

  private RowCalendarDayBinding(@NonNull RelativeLayout rootView, @NonNull TextView day,
      @NonNull RelativeLayout dayLayoutContainer, @NonNull TextView dayOfWeek,
      @NonNull View selection) {
    this.rootView = rootView;
    this.day = day;
    this.dayLayoutContainer = dayLayoutContainer;
    this.dayOfWeek = dayOfWeek;
    this.selection = selection;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_calendar_day, parent, false);
    // When this is true, parent must be non-null or addView throws a NullPointerException;
    // otherwise the caller adds the returned root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCalendarDayBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.day;
      TextView day = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (day == null) {
        break missingId;
      }

      // No lookup happens here because the root is reused as the container, so id keeps R.id.day
      // and a later failure never names this field. The cast throws ClassCastException before
      // dayOfWeek is checked if the root is not a RelativeLayout.
      RelativeLayout dayLayoutContainer = (RelativeLayout) rootView;

      id = R.id.dayOfWeek;
      TextView dayOfWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dayOfWeek == null) {
        break missingId;
      }

      id = R.id.selection;
      View selection = ViewBindings.findChildViewById(rootView, id);
      if (selection == null) {
        break missingId;
      }

      return new RowCalendarDayBinding((RelativeLayout) rootView, day, dayLayoutContainer, dayOfWeek,
          selection);
    }
    // For example, with day and dayOfWeek present but selection absent, id is R.id.selection and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
