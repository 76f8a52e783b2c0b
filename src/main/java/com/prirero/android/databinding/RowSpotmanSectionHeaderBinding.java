/*
 * Binds the row_spotman_section_header layout, whose LinearLayout root is exposed both by getRoot
 * and by the field linearLayout2. inflate builds the tree and delegates to bind, which casts the
 * root and then resolves the single title child.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import android.widget.LinearLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSpotmanSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView title;

  private RowSpotmanSectionHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout2, @NonNull TextView title) {
    this.rootView = rootView;
    this.linearLayout2 = linearLayout2;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the inflated root without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_spotman_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSpotmanSectionHeaderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    LinearLayout linearLayout2 = (LinearLayout) rootView;

    int id;
    missingId: {
      // The root was already cast above, so a root that is not a LinearLayout throws
      // ClassCastException before title is searched.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSpotmanSectionHeaderBinding((LinearLayout) rootView, linearLayout2, title);
    }
    // With only one lookup, the reported ID can only be title's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
