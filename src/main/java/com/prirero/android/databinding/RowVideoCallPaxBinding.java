/*
 * Binds the row_video_call_pax layout, a ConstraintLayout root holding an image and two text
 * views. inflate builds the tree and delegates to bind, which resolves pax_img, pax_name and
 * pax_name_img in that order. The binding is constructed only when all three are found, so the
 * public fields are never null. The first missing ID is reported through a NullPointerException.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowVideoCallPaxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView paxImg;

  @NonNull
  public final TextView paxName;

  /**
   * A TextView despite its ID pax_name_img; bind looks it up as a TextView.
   */
  @NonNull
  public final TextView paxNameImg;

  private RowVideoCallPaxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView paxImg,
      @NonNull TextView paxName, @NonNull TextView paxNameImg) {
    this.rootView = rootView;
    this.paxImg = paxImg;
    this.paxName = paxName;
    this.paxNameImg = paxNameImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallPaxBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root receives no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallPaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_video_call_pax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallPaxBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // pax_img is checked first, so with pax_img and pax_name both missing the message names
      // pax_img.
      id = R.id.pax_img;
      ImageView paxImg = ViewBindings.findChildViewById(rootView, id);
      if (paxImg == null) {
        break missingId;
      }

      id = R.id.pax_name;
      TextView paxName = ViewBindings.findChildViewById(rootView, id);
      if (paxName == null) {
        break missingId;
      }

      id = R.id.pax_name_img;
      TextView paxNameImg = ViewBindings.findChildViewById(rootView, id);
      if (paxNameImg == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RowVideoCallPaxBinding((ConstraintLayout) rootView, paxImg, paxName, paxNameImg);
    }
    // getResourceName renders the failing integer ID in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
