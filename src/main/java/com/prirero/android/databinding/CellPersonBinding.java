/*
 * Inflates the cell_person layout, or binds an existing view, and exposes its ConstraintLayout
 * root with an image and three text views: position, subtitle and title. bind resolves the
 * children in that order, stopping at the first one missing and throwing a NullPointerException
 * that names it, so callers either get every field filled or no binding at all.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class CellPersonBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * getRoot and getRootView return the same object; this one is typed as View.
   */
  @NonNull
  public View getRoot() {
    return rootView;
  }

  private CellPersonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView position, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.position = position;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static CellPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields the layout root itself, not the parent;
    // addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellPersonBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; a break exits with it still pointing at the absent
    // child.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout; this runs only
      // after every child is found.
      return new CellPersonBinding((ConstraintLayout) rootView, image, position, subtitle, title);
    }
    // Reached only through a break; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
