/*
 * Wraps the events screen layout so callers reach each of its views through a typed final field
 * instead of looking them up by id. Either inflate method builds the layout, optionally adds it to
 * a parent, and then hands the root to bind. bind finds all twenty-two child views and passes
 * them, with the root cast to RelativeLayout, to the private constructor. Since bind is the only
 * path to an instance, every field is non-null once an instance exists. A missing view ends the
 * lookup with a NullPointerException that names the missing resource.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prirero.android.R;
import com.prirero.android.eventlist.view.EventListFilterLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.viewbinding.ViewBindings;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Each instance is immutable and keeps the views it was built with, so a new instance is needed
 * after the layout is inflated again.
 */
public final class FragmentEventsBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CardView currentEventCard;

  @NonNull
  public final TextView currentEventDates;

  @NonNull
  public final ImageView currentEventImage;

  @NonNull
  public final TextView currentEventLabel;

  @NonNull
  public final TextView currentEventLocation;

  @NonNull
  public final TextView currentEventTitle;

  @NonNull
  public final FloatingActionButton eventListAdd;

  @NonNull
  public final SwipeRefreshLayout eventListRefresh;

  @NonNull
  public final Toolbar eventsToolbar;

  /**
   * Typed as the app's own EventListFilterLayout, so the layout must declare that exact class (or
   * a subclass) under this id, or the cast in bind fails.
   */
  @NonNull
  public final EventListFilterLayout filterControls;

  @NonNull
  public final LinearLayout llCurrentEvent;

  @NonNull
  public final LinearLayout llCurrentEventDates;

  @NonNull
  public final LinearLayout llCurrentEventLocation;

  @NonNull
  public final TextView noEventsLabel;

  @NonNull
  public final TextView noInstanceError;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView searchBack;

  @NonNull
  public final ImageView searchClose;

  @NonNull
  public final FrameLayout searchLayout;

  @NonNull
  public final EditText searchText;

  /**
   * Kept private and typed RelativeLayout because bind casts the root to that type; callers reach
   * it only through getRoot or getRootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private, so bind is the only place that creates an instance, and it passes a view only after
   * checking that view is non-null.
   */
  private FragmentEventsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CardView currentEventCard, @NonNull TextView currentEventDates,
      @NonNull ImageView currentEventImage, @NonNull TextView currentEventLabel,
      @NonNull TextView currentEventLocation, @NonNull TextView currentEventTitle,
      @NonNull FloatingActionButton eventListAdd, @NonNull SwipeRefreshLayout eventListRefresh,
      @NonNull Toolbar eventsToolbar, @NonNull EventListFilterLayout filterControls,
      @NonNull LinearLayout llCurrentEvent, @NonNull LinearLayout llCurrentEventDates,
      @NonNull LinearLayout llCurrentEventLocation, @NonNull TextView noEventsLabel,
      @NonNull TextView noInstanceError, @NonNull RecyclerView recyclerView,
      @NonNull ImageView searchBack, @NonNull ImageView searchClose,
      @NonNull FrameLayout searchLayout, @NonNull EditText searchText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.currentEventCard = currentEventCard;
    this.currentEventDates = currentEventDates;
    this.currentEventImage = currentEventImage;
    this.currentEventLabel = currentEventLabel;
    this.currentEventLocation = currentEventLocation;
    this.currentEventTitle = currentEventTitle;
    this.eventListAdd = eventListAdd;
    this.eventListRefresh = eventListRefresh;
    this.eventsToolbar = eventsToolbar;
    this.filterControls = filterControls;
    this.llCurrentEvent = llCurrentEvent;
    this.llCurrentEventDates = llCurrentEventDates;
    this.llCurrentEventLocation = llCurrentEventLocation;
    this.noEventsLabel = noEventsLabel;
    this.noInstanceError = noInstanceError;
    this.recyclerView = recyclerView;
    this.searchBack = searchBack;
    this.searchClose = searchClose;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
  }

  /**
   * Returns the same object as getRootLayout, widened to View for callers that need no
   * layout-specific calls.
   */
  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is not attached
   * anywhere; the caller must add getRoot() itself.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params that suit it, but attachToRoot
    // is false, so the add happens only through the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws with the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order and stops at the first one missing. The
   * exception names that view's resource, e.g. "com.prirero.android:id/app_bar_layout" when the app
   * bar is absent. Later ids are then never checked.
   */
  @NonNull
  public static FragmentEventsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the lookup that failed. The block's normal
    // end is the return, so the code after the block runs only when some view is missing.
    missingId: {
      id = R.id.app_bar_layout;
      // If a view with this id exists but has another type, the cast throws ClassCastException
      // instead of reaching the missing-view message.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.currentEventCard;
      CardView currentEventCard =
          (CardView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventCard == null) {
        break missingId;
      }

      id = R.id.currentEventDates;
      TextView currentEventDates = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventDates == null) {
        break missingId;
      }

      id = R.id.currentEventImage;
      ImageView currentEventImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventImage == null) {
        break missingId;
      }

      id = R.id.currentEventLabel;
      TextView currentEventLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventLabel == null) {
        break missingId;
      }

      id = R.id.currentEventLocation;
      TextView currentEventLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventLocation == null) {
        break missingId;
      }

      id = R.id.currentEventTitle;
      TextView currentEventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentEventTitle == null) {
        break missingId;
      }

      id = R.id.event_list_add;
      FloatingActionButton eventListAdd =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (eventListAdd == null) {
        break missingId;
      }

      id = R.id.event_list_refresh;
      SwipeRefreshLayout eventListRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (eventListRefresh == null) {
        break missingId;
      }

      id = R.id.events_toolbar;
      Toolbar eventsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (eventsToolbar == null) {
        break missingId;
      }

      id = R.id.filterControls;
      // The cast needs the found view to be an EventListFilterLayout; a plain layout declared
      // under this id would fail here, not at the null check.
      EventListFilterLayout filterControls =
          (EventListFilterLayout) ViewBindings.findChildViewById(rootView, id);
      if (filterControls == null) {
        break missingId;
      }

      id = R.id.llCurrentEvent;
      LinearLayout llCurrentEvent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEvent == null) {
        break missingId;
      }

      id = R.id.llCurrentEventDates;
      LinearLayout llCurrentEventDates = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEventDates == null) {
        break missingId;
      }

      id = R.id.llCurrentEventLocation;
      LinearLayout llCurrentEventLocation = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCurrentEventLocation == null) {
        break missingId;
      }

      id = R.id.noEventsLabel;
      TextView noEventsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noEventsLabel == null) {
        break missingId;
      }

      id = R.id.no_instance_error;
      TextView noInstanceError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noInstanceError == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBack;
      ImageView searchBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchBack == null) {
        break missingId;
      }

      id = R.id.searchClose;
      ImageView searchClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClose == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      FrameLayout searchLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.searchText;
      EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here, even after all twenty-two children were found.
      return new FragmentEventsBinding((RelativeLayout) rootView, appBarLayout, collapsingToolbar,
          currentEventCard, currentEventDates, currentEventImage, currentEventLabel,
          currentEventLocation, currentEventTitle, eventListAdd, eventListRefresh, eventsToolbar,
          filterControls, llCurrentEvent, llCurrentEventDates, llCurrentEventLocation,
          noEventsLabel, noInstanceError, recyclerView, searchBack, searchClose, searchLayout,
          searchText);
    }
    // The label missingId and this local variable share a name, which Java allows because labels
    // and variables are kept apart. getResourceName turns the failing int id into its readable
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException, so a caller that wants to handle a layout mismatch
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
