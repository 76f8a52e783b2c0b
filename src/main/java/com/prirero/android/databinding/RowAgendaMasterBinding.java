/*
 * Binds a master agenda row: a ConstraintLayout root with fifteen required children, among them
 * time, title and subtitle text, an image view, a progress bar, a LinearLayout, several untyped
 * views and two ConstraintLayout helpers. inflate creates the layout, and bind resolves every
 * child in a fixed order, stopping at the first absent one and throwing with its resource name.
 * The live indicator becomes a nested binding during the same pass. A returned object therefore
 * has every field set.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

public final class RowAgendaMasterBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, positioned at run time from the views it references. It is found
   * by id like any other child, so it must be present in the layout.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView expandCollapse;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final View leftTrackBorder;

  @NonNull
  public final LinearLayout list;

  @NonNull
  public final AgendaLiveIndicatorBinding liveIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View rightTrackBorder;

  /**
   * A ConstraintLayout distinct from the root, since findChildViewById never returns the root view
   * itself.
   */
  @NonNull
  public final ConstraintLayout rowAgendaContainer;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final View topTrackBorder;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call can hide several children at once. Which views it references is set outside this class.
   */
  @NonNull
  public final Group trackBorderGroup;

  private RowAgendaMasterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull TextView endTime, @NonNull ImageView expandCollapse,
      @NonNull View horizontalDivider, @NonNull View leftTrackBorder, @NonNull LinearLayout list,
      @NonNull AgendaLiveIndicatorBinding liveIndicator, @NonNull ProgressBar progressBar,
      @NonNull View rightTrackBorder, @NonNull ConstraintLayout rowAgendaContainer,
      @NonNull TextView startTime, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull View topTrackBorder, @NonNull Group trackBorderGroup) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.endTime = endTime;
    this.expandCollapse = expandCollapse;
    this.horizontalDivider = horizontalDivider;
    this.leftTrackBorder = leftTrackBorder;
    this.list = list;
    this.liveIndicator = liveIndicator;
    this.progressBar = progressBar;
    this.rightTrackBorder = rightTrackBorder;
    this.rowAgendaContainer = rowAgendaContainer;
    this.startTime = startTime;
    this.subtitle = subtitle;
    this.title = title;
    this.topTrackBorder = topTrackBorder;
    this.trackBorderGroup = trackBorderGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params for the root are not created until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAgendaMasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater. The addView below does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_agenda_master, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAgendaMasterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    // Each step overwrites id before its lookup, so at a break id names the first absent view. For
    // example, with both barrier and title missing, the block exits at the first check and the
    // message names barrier; title is never looked at.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.endTime;
      TextView endTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.expandCollapse;
      ImageView expandCollapse = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandCollapse == null) {
        break missingId;
      }

      id = R.id.horizontalDivider;
      // No cast here, so any view class is accepted for the divider and border ids.
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.leftTrackBorder;
      View leftTrackBorder = ViewBindings.findChildViewById(rootView, id);
      if (leftTrackBorder == null) {
        break missingId;
      }

      id = R.id.list;
      LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.live_indicator;
      View live_indicator = ViewBindings.findChildViewById(rootView, id);
      if (live_indicator == null) {
        break missingId;
      }
      // Wraps the included layout right after finding it, before the remaining eight lookups run.
      AgendaLiveIndicatorBinding binding_liveIndicator = AgendaLiveIndicatorBinding.bind(live_indicator);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightTrackBorder;
      View rightTrackBorder = ViewBindings.findChildViewById(rootView, id);
      if (rightTrackBorder == null) {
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

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topTrackBorder;
      View topTrackBorder = ViewBindings.findChildViewById(rootView, id);
      if (topTrackBorder == null) {
        break missingId;
      }

      id = R.id.trackBorderGroup;
      // Group and Barrier are looked up like ordinary views because both are View subclasses
      // placed in the layout.
      Group trackBorderGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (trackBorderGroup == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order, and liveIndicator goes in as the
      // nested binding, not its view.
      return new RowAgendaMasterBinding((ConstraintLayout) rootView, barrier, endTime,
          expandCollapse, horizontalDivider, leftTrackBorder, list, binding_liveIndicator,
          progressBar, rightTrackBorder, rowAgendaContainer, startTime, subtitle, title,
          topTrackBorder, trackBorderGroup);
    }
    // getResourceName gives the package-qualified entry name, which is easier to trace in the
    // message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
