/*
 * Binds the fragment_agenda_list layout to a list, a progress bar, and a no-data image and
 * description, all under a ConstraintLayout root. Callers inflate the layout or pass an existing
 * view to bind. bind first takes the root itself as containerWithPlaceholder, then looks up the
 * four child ids in order. It constructs the binding only if every one is found, and otherwise
 * throws with the first absent id. containerWithPlaceholder and getRoot refer to the same object.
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
import androidx.recyclerview.widget.RecyclerView;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code R.layout.fragment_agenda_list} layout.
 */
public final class FragmentAgendaListBinding {
  /**
   * Not looked up by id: bind stores the root here, so this equals getRoot().
   */
  @NonNull
  public final ConstraintLayout containerWithPlaceholder;

  @NonNull
  public final TextView noDataDescription;

  @NonNull
  public final ImageView noDataImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as containerWithPlaceholder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private; bind passes the root twice, once as rootView and once as containerWithPlaceholder.
   */
  private FragmentAgendaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerWithPlaceholder, @NonNull TextView noDataDescription,
      @NonNull ImageView noDataImage, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerWithPlaceholder = containerWithPlaceholder;
    this.noDataDescription = noDataDescription;
    this.noDataImage = noDataImage;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAgendaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; a non-null parent still supplies
    // the root's layout params.
    View root = inflater.inflate(R.layout.fragment_agenda_list, parent, false);
    // Requires a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAgendaListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a ConstraintLayout throws ClassCastException even
      // when all children exist, and this field needs no missing-id check.
      ConstraintLayout containerWithPlaceholder = (ConstraintLayout) rootView;

      // Example: with progressBar absent, the first two lookups succeed and the block breaks with
      // id equal to R.id.progressBar, so the message names progressBar.
      id = R.id.noDataDescription;
      TextView noDataDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noDataDescription == null) {
        break missingId;
      }

      id = R.id.noDataImage;
      ImageView noDataImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noDataImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The second cast of rootView yields the same object already held in
      // containerWithPlaceholder.
      return new FragmentAgendaListBinding((ConstraintLayout) rootView, containerWithPlaceholder,
          noDataDescription, noDataImage, progressBar, recyclerView);
    }
    // Reached only through a break, with id set by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
