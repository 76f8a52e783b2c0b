/*
 * Gives typed access to the meeting_location_item resource: a CardView root and three required
 * TextViews. inflate builds the tree and delegates to bind. bind finds each child by ID, reuses
 * the root as locationCardView, and throws on the first missing child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

public final class MeetingLocationItemBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView locationCapacityTv;

  /**
   * This is the same object as rootView, because bind fills it by casting the root, not by ID.
   */
  @NonNull
  public final CardView locationCardView;

  @NonNull
  public final TextView locationDetailsTv;

  @NonNull
  public final TextView locationNameTv;

  private MeetingLocationItemBinding(@NonNull CardView rootView,
      @NonNull TextView locationCapacityTv, @NonNull CardView locationCardView,
      @NonNull TextView locationDetailsTv, @NonNull TextView locationNameTv) {
    this.rootView = rootView;
    this.locationCapacityTv = locationCapacityTv;
    this.locationCardView = locationCardView;
    this.locationDetailsTv = locationDetailsTv;
    this.locationNameTv = locationNameTv;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The view is added to it solely by the addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meeting_location_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingLocationItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it pointing at the child that was not found.
    missingId: {
      id = R.id.locationCapacityTv;
      TextView locationCapacityTv = ViewBindings.findChildViewById(rootView, id);
      if (locationCapacityTv == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a CardView throws ClassCastException
      // only after locationCapacityTv is found, and before the other two children are checked.
      CardView locationCardView = (CardView) rootView;

      id = R.id.locationDetailsTv;
      TextView locationDetailsTv = ViewBindings.findChildViewById(rootView, id);
      if (locationDetailsTv == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      TextView locationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (locationNameTv == null) {
        break missingId;
      }

      return new MeetingLocationItemBinding((CardView) rootView, locationCapacityTv,
          locationCardView, locationDetailsTv, locationNameTv);
    }
    // For example, a missing locationNameTv produces a message ending in id/locationNameTv after
    // the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
