/*
 * Binds the fragment_webview_nav layout, a ConstraintLayout root with one FrameLayout container,
 * to a holder. The inflate overloads create the tree and call bind. bind needs only
 * web_view_container and throws NullPointerException with that id's resource name when it is
 * absent.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentWebviewNavBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout webViewContainer;

  private FragmentWebviewNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout webViewContainer) {
    this.rootView = rootView;
    this.webViewContainer = webViewContainer;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The if below adds it, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_webview_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewNavBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always leaves id at R.id.web_view_container.
    missingId: {
      id = R.id.web_view_container;
      FrameLayout webViewContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWebviewNavBinding((ConstraintLayout) rootView, webViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
