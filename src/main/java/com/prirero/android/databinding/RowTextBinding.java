/*
 * Binds the row_text layout, a RelativeLayout root holding an arrow image and a title. inflate
 * builds the tree and delegates to bind, which resolves image_arrow and then title and builds the
 * binding only when both are present. Otherwise it throws a NullPointerException naming the absent
 * ID.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView title;

  private RowTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageArrow,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.imageArrow = imageArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached uses the parent only for layout params; addView does the attaching and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.row_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // image_arrow is checked first, so with both children missing the message names image_arrow.
      id = R.id.image_arrow;
      ImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout without a check once both children are found.
      return new RowTextBinding((RelativeLayout) rootView, imageArrow, title);
    }
    // id holds whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
