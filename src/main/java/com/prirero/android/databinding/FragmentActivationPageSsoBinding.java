/*
 * Binds the fragment_activation_page_sso layout: a ConstraintLayout root holding a logo image, a
 * button, a scroll view and a text view. Inflation and binding both funnel into bind, which looks
 * up the four views by id in a fixed order. It constructs the binding only when all four exist;
 * otherwise it throws with the resource name of the first absent id. The fields are final, so a
 * binding refers to one inflated view tree for its whole life.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for the {@code R.layout.fragment_activation_page_sso} layout.
 */
public final class FragmentActivationPageSsoBinding {
  @NonNull
  public final ImageView accountLogo;

  @NonNull
  public final Button button;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final TextView text;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private FragmentActivationPageSsoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView accountLogo, @NonNull Button button, @NonNull ScrollView scrollview,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.accountLogo = accountLogo;
    this.button = button;
    this.scrollview = scrollview;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPageSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root itself; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_activation_page_sso, parent, false);
    // Requires a non-null parent; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPageSsoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookup order decides the error message: with scrollview and text both absent, the exception
    // names scrollview.
    missingId: {
      id = R.id.accountLogo;
      // A view with this id but another type fails the cast with ClassCastException instead of the
      // missing-view exception.
      ImageView accountLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (accountLogo == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Checked last, after every child exists: a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new FragmentActivationPageSsoBinding((ConstraintLayout) rootView, accountLogo, button,
          scrollview, text);
    }
    // id still holds the id of the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
