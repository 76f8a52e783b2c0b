/*
 * Binds the row_sync layout, whose RelativeLayout root is exposed through getRoot and again
 * through the field relativeLayout, together with a divider, an image and a title. inflate creates
 * the tree and delegates to bind. bind resolves horizontalDivider, image and title in that order
 * and builds the binding only when all three exist; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import android.widget.RelativeLayout;
import androidx.viewbinding.ViewBindings;

public final class RowSyncBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final ImageView image;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView title;

  private RowSyncBinding(@NonNull RelativeLayout rootView, @NonNull View horizontalDivider,
      @NonNull ImageView image, @NonNull RelativeLayout relativeLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.horizontalDivider = horizontalDivider;
    this.image = image;
    this.relativeLayout = relativeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the parent supply layout params while addView does any attaching,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.row_sync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSyncBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // horizontalDivider is typed as plain View, so a child of any view class with this ID
      // satisfies the lookup.
      id = R.id.horizontalDivider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // This cast sits between the image and title lookups, so a root that is not a RelativeLayout
      // throws ClassCastException before title is checked, even when title is missing.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RowSyncBinding((RelativeLayout) rootView, horizontalDivider, image, relativeLayout,
          title);
    }
    // id still holds the ID of the lookup that returned null, which names the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
