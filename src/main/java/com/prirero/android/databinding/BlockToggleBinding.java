/*
 * Inflates the block_toggle layout, or binds an existing view, and exposes its RelativeLayout root
 * plus a checkbox, a switch and title and subtitle text views. bind looks the four children up in
 * a fixed order and either builds the binding from all of them or throws for the first one
 * missing, so a caller never gets a partly filled binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import android.widget.CheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

public final class BlockToggleBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox toggleCheckbox;

  @NonNull
  public final TextView toggleSubtitle;

  @NonNull
  public final SwitchCompat toggleSwitch;

  @NonNull
  public final TextView toggleTitle;

  @NonNull
  public View getRoot() {
    return rootView;
  }

  private BlockToggleBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox toggleCheckbox, @NonNull TextView toggleSubtitle,
      @NonNull SwitchCompat toggleSwitch, @NonNull TextView toggleTitle) {
    this.rootView = rootView;
    this.toggleCheckbox = toggleCheckbox;
    this.toggleSubtitle = toggleSubtitle;
    this.toggleSwitch = toggleSwitch;
    this.toggleTitle = toggleTitle;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockToggleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached afterwards, so bind always sees the layout's own root;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.block_toggle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockToggleBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the child that was not
    // found.
    int id;
    // Each break leaves this block early and falls through to the exception below; only a full
    // pass reaches the return.
    missingId: {
      id = R.id.toggleCheckbox;
      CheckBox toggleCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (toggleCheckbox == null) {
        break missingId;
      }

      id = R.id.toggleSubtitle;
      TextView toggleSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleSubtitle == null) {
        break missingId;
      }

      id = R.id.toggleSwitch;
      SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.toggleTitle;
      TextView toggleTitle = ViewBindings.findChildViewById(rootView, id);
      if (toggleTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast runs last, so a missing child is reported before a wrong root type
      // would throw ClassCastException.
      return new BlockToggleBinding((RelativeLayout) rootView, toggleCheckbox, toggleSubtitle,
          toggleSwitch, toggleTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
