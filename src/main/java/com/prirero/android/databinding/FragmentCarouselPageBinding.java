/*
 * Wraps a single carousel page layout, giving typed access to its image, its title and three
 * caption TextViews. The inflate overloads funnel into bind, which resolves each child by id and
 * throws on the first one not found, so a returned binding always holds every view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import android.widget.ImageView;
import androidx.viewbinding.ViewBindings;

public final class FragmentCarouselPageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView captionBottom;

  @NonNull
  public final TextView captionGolden;

  @NonNull
  public final TextView captionTop;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Private constructor; bind passes in the root cast to LinearLayout along with the five resolved
   * children.
   */
  private FragmentCarouselPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView captionBottom, @NonNull TextView captionGolden,
      @NonNull TextView captionTop, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.captionBottom = captionBottom;
    this.captionGolden = captionGolden;
    this.captionTop = captionTop;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCarouselPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_carousel_page, parent, false);
    if (attachToParent) {
      // The root is added after inflation so the returned binding still wraps the page layout and
      // not the parent; a true flag requires a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCarouselPageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.caption_bottom;
      // findChildViewById looks below rootView rather than at it, so the root's own id cannot
      // satisfy any of these lookups.
      TextView captionBottom = ViewBindings.findChildViewById(rootView, id);
      if (captionBottom == null) {
        break missingId;
      }

      id = R.id.caption_golden;
      TextView captionGolden = ViewBindings.findChildViewById(rootView, id);
      if (captionGolden == null) {
        break missingId;
      }

      id = R.id.caption_top;
      TextView captionTop = ViewBindings.findChildViewById(rootView, id);
      if (captionTop == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // title is checked last, so if it and an earlier view are both missing, the earlier id is
      // the one reported.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentCarouselPageBinding((LinearLayout) rootView, captionBottom, captionGolden,
          captionTop, image, title);
    }
    // id still holds the lookup that failed, and its resource name, in package:id/name form,
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
