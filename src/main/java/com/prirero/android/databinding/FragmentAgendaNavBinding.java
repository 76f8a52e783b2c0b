/*
 * Binds the views of the fragment_agenda_nav layout into one object whose public final fields hold
 * the root and nine views found below it by id. The layout is either inflated here and then handed
 * to bind, or an already inflated root is passed to bind directly. bind looks the ids up in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name, so
 * a returned binding never holds a null field. The root must be a SwipeRefreshLayout and is stored
 * twice, as rootView and as swipeRefreshLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.prirero.android.R;

import android.widget.FrameLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.chip.Chip;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAgendaNavBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout agendaCL;

  @NonNull
  public final Chip appliedFiltersChip;

  @NonNull
  public final FrameLayout flCalendar;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final ComposeView newContentBanner;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ComposeView offlineBanner;

  @NonNull
  public final ViewPager sessionsPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances only come from bind, after every lookup has found its view.
   */
  private FragmentAgendaNavBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout agendaCL, @NonNull Chip appliedFiltersChip,
      @NonNull FrameLayout flCalendar, @NonNull ProgressBar loadingProgressBar,
      @NonNull ComposeView newContentBanner, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull ComposeView offlineBanner,
      @NonNull ViewPager sessionsPager, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.agendaCL = agendaCL;
    this.appliedFiltersChip = appliedFiltersChip;
    this.flCalendar = flCalendar;
    this.loadingProgressBar = loadingProgressBar;
    this.newContentBanner = newContentBanner;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.offlineBanner = offlineBanner;
    this.sessionsPager = sessionsPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so parent only supplies layout params, and attachment is done
    // by the explicit addView below; with attachToParent true, parent must be non-null or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_agenda_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaNavBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that is reported.
    int id;
    // Each failed lookup breaks out past the return to the throw, with id still set to the view
    // not found; for example, if agendaCL is present but appliedFiltersChip is not, id equals
    // R.id.appliedFiltersChip on exit and later ids are never checked.
    missingId: {
      id = R.id.agendaCL;
      ConstraintLayout agendaCL = ViewBindings.findChildViewById(rootView, id);
      if (agendaCL == null) {
        break missingId;
      }

      id = R.id.appliedFiltersChip;
      Chip appliedFiltersChip = ViewBindings.findChildViewById(rootView, id);
      if (appliedFiltersChip == null) {
        break missingId;
      }

      id = R.id.flCalendar;
      FrameLayout flCalendar = ViewBindings.findChildViewById(rootView, id);
      if (flCalendar == null) {
        break missingId;
      }

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.newContentBanner;
      ComposeView newContentBanner = ViewBindings.findChildViewById(rootView, id);
      if (newContentBanner == null) {
        break missingId;
      }

      id = R.id.noDataDescription;
      TextView noDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.offlineBanner;
      ComposeView offlineBanner = ViewBindings.findChildViewById(rootView, id);
      if (offlineBanner == null) {
        break missingId;
      }

      id = R.id.sessions_pager;
      ViewPager sessionsPager = ViewBindings.findChildViewById(rootView, id);
      if (sessionsPager == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, so a root of another type fails with
      // ClassCastException instead of the missing-view message.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentAgendaNavBinding((SwipeRefreshLayout) rootView, agendaCL,
          appliedFiltersChip, flCalendar, loadingProgressBar, newContentBanner, noDataDescription,
          noDataImage, offlineBanner, sessionsPager, swipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/appliedFiltersChip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
