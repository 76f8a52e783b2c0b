/*
 * Wraps the document navigation layout, giving typed access to its button container, toolbar and
 * loading progress bar. bind resolves those three by id and reuses the root itself as
 * containerWithSpinner, so that field and rootView are one RelativeLayout.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentDocumentNavBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttonContainer;

  /**
   * Holds the root view itself, not a child found by id.
   */
  @NonNull
  public final RelativeLayout containerWithSpinner;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final LinearLayout toolbar;

  /**
   * Private; only bind builds instances, after its lookups succeed.
   */
  private FragmentDocumentNavBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttonContainer,
      @NonNull RelativeLayout containerWithSpinner,
      @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout toolbar) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.containerWithSpinner = containerWithSpinner;
    this.loadingProgressBar = loadingProgressBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public final View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public final RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentNavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDocumentNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout root itself; a requested
    // attach is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_document_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDocumentNavBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.button_container;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // This cast sits between lookups. A missing button_container is reported first, but a root
      // that is not a RelativeLayout yet holds that container fails here with ClassCastException
      // before the spinner or toolbar are checked.
      RelativeLayout containerWithSpinner = (RelativeLayout) rootView;

      id = R.id.loading_progressBar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      // Last check; reaching the constructor means all three lookups returned views.
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentDocumentNavBinding((RelativeLayout) rootView, buttonContainer,
          containerWithSpinner, loadingProgressBar, toolbar);
    }
    // id is whichever lookup failed, one of button_container, loading_progressBar or toolbar, and
    // its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
