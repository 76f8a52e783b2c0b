/*
 * Gives typed access to the feed_admin_button layout, a LinearLayout root with an image and a text
 * label. inflate produces the root and delegates to bind, which finds the image first and then the
 * label, stopping at the first one that is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FeedAdminButtonBinding {
  private final LinearLayout rootView;

  public final ImageView feedModeratorActionImage;

  public final TextView feedModeratorActionLabel;

  private FeedAdminButtonBinding(LinearLayout rootView,
      ImageView feedModeratorActionImage, TextView feedModeratorActionLabel) {
    this.rootView = rootView;
    this.feedModeratorActionImage = feedModeratorActionImage;
    this.feedModeratorActionLabel = feedModeratorActionLabel;
  }

  public final View getRoot() {
    return getRootView();
  }

  public final LinearLayout getRootView() {
    return rootView;
  }

  public static FeedAdminButtonBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached and added to parent afterwards only when attachToParent is
   * true, which requires parent to be non-null.
   */
  public static FeedAdminButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_admin_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FeedAdminButtonBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it names the view that was absent.
    missingId: {
      id = R.id.feedModeratorActionImage;
      ImageView feedModeratorActionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (feedModeratorActionImage == null) {
        break missingId;
      }

      id = R.id.feedModeratorActionLabel;
      TextView feedModeratorActionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feedModeratorActionLabel == null) {
        break missingId;
      }

      // The root is cast only after both children were found, so a root of another type fails with
      // ClassCastException rather than with the missing-view exception.
      return new FeedAdminButtonBinding((LinearLayout) rootView, feedModeratorActionImage,
          feedModeratorActionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
