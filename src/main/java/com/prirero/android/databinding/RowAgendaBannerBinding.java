/*
 * Gives typed access to the views of a banner agenda row. Both inflate overloads create the layout
 * and hand its root to bind, which finds each required child by id and stores it in a final field.
 * bind either returns a complete object or throws, so no field is null afterward. The live
 * indicator is held as its own nested binding, built during the same pass.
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

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowAgendaBannerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AgendaLiveIndicatorBinding liveIndicator;

  @NonNull
  public final ConstraintLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  private RowAgendaBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView endTime,
      @NonNull ImageView image, @NonNull AgendaLiveIndicatorBinding liveIndicator,
      @NonNull ConstraintLayout rowAgendaContainer, @NonNull TextView startTime,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.image = image;
    this.liveIndicator = liveIndicator;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so whoever adds the
    // row later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, and parent here only shapes the root's layout
    // params. Passing attachToParent true with a null parent fails at that addView.
    View root = inflater.inflate(R.layout.row_agenda_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Checks run in a fixed order and id is overwritten before each one. If image and title are
    // both absent, the break fires with id still R.id.image, so the error names image.
    missingId: {
      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      View live_indicator = ViewBindings.findChildViewById(rootView, id);
      if (live_indicator == null) {
        break missingId;
      }
      AgendaLiveIndicatorBinding binding_liveIndicator = AgendaLiveIndicatorBinding.bind(live_indicator);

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

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new RowAgendaBannerBinding((FrameLayout) rootView, endTime, image, binding_liveIndicator,
          rowAgendaContainer, startTime, title);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
