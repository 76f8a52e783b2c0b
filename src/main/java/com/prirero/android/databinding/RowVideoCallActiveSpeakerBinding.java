/*
 * Binds the row_video_call_active_speaker layout, a ConstraintLayout root holding nine named
 * children. These are four FrameLayouts (main_container, top_active, top_container,
 * wrap_top_container) and five TextViews for labels and names. Either inflate overload builds the
 * tree and hands the root to bind. bind resolves the nine IDs one by one and constructs the
 * binding only after every lookup succeeds. The public fields are therefore all non-null for the
 * life of the instance. The first absent ID ends the search with a NullPointerException carrying
 * its resource name.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowVideoCallActiveSpeakerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView embeddedLabel;

  /**
   * A FrameLayout, so the lookup for main_container only matches a view of that class or a
   * subclass when the fields are later used.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView mainName;

  @NonNull
  public final TextView mainShortName;

  /**
   * Typed as FrameLayout, like topContainer and wrapTopContainer; the cast happens inside
   * findChildViewById's generic return.
   */
  @NonNull
  public final FrameLayout topActive;

  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final TextView topName;

  @NonNull
  public final TextView topShortName;

  @NonNull
  public final FrameLayout wrapTopContainer;

  private RowVideoCallActiveSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView embeddedLabel, @NonNull FrameLayout mainContainer,
      @NonNull TextView mainName, @NonNull TextView mainShortName, @NonNull FrameLayout topActive,
      @NonNull FrameLayout topContainer, @NonNull TextView topName, @NonNull TextView topShortName,
      @NonNull FrameLayout wrapTopContainer) {
    this.rootView = rootView;
    this.embeddedLabel = embeddedLabel;
    this.mainContainer = mainContainer;
    this.mainName = mainName;
    this.mainShortName = mainShortName;
    this.topActive = topActive;
    this.topContainer = topContainer;
    this.topName = topName;
    this.topShortName = topShortName;
    this.wrapTopContainer = wrapTopContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView attaches when asked and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_video_call_active_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowVideoCallActiveSpeakerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and its ID is reported.
    int id;
    missingId: {
      // Lookups follow the field order: embedded_label, main_container, main_name,
      // main_short_name, top_active, top_container, top_name, top_short_name, wrap_top_container.
      id = R.id.embedded_label;
      TextView embeddedLabel = ViewBindings.findChildViewById(rootView, id);
      if (embeddedLabel == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_name;
      TextView mainName = ViewBindings.findChildViewById(rootView, id);
      if (mainName == null) {
        break missingId;
      }

      id = R.id.main_short_name;
      TextView mainShortName = ViewBindings.findChildViewById(rootView, id);
      if (mainShortName == null) {
        break missingId;
      }

      // If both top_active and wrap_top_container were missing, the search stops here at the fifth
      // lookup and the message names top_active.
      id = R.id.top_active;
      FrameLayout topActive = ViewBindings.findChildViewById(rootView, id);
      if (topActive == null) {
        break missingId;
      }

      id = R.id.top_container;
      FrameLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = R.id.top_name;
      TextView topName = ViewBindings.findChildViewById(rootView, id);
      if (topName == null) {
        break missingId;
      }

      id = R.id.top_short_name;
      TextView topShortName = ViewBindings.findChildViewById(rootView, id);
      if (topShortName == null) {
        break missingId;
      }

      id = R.id.wrap_top_container;
      FrameLayout wrapTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (wrapTopContainer == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all nine children are found.
      return new RowVideoCallActiveSpeakerBinding((ConstraintLayout) rootView, embeddedLabel,
          mainContainer, mainName, mainShortName, topActive, topContainer, topName, topShortName,
          wrapTopContainer);
    }
    // id holds the ID of the lookup that returned null, turned into package:type/entry form by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
