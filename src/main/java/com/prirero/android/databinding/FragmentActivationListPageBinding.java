/*
 * Binds the activation list page layout, whose root is a ScrollView, to typed fields for a
 * container named activationListButton, a title and a description. inflate feeds the root to bind,
 * which requires all three children. If one is missing, bind throws a NullPointerException naming
 * the first missing id before any binding exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentActivationListPageBinding {
    /**
     * The root view of the inflated layout.
     */
    private final ScrollView rootView;

    /**
     * Held as a LinearLayout, so Button-specific methods are not available through this field, and
     * a Button under this id would fail the cast in bind.
     */
    public final LinearLayout activationListButton;

    public final TextView descriptionTextView;

    public final TextView titleTextView;

    private FragmentActivationListPageBinding(ScrollView rootView, LinearLayout activationListButton,
                                              TextView descriptionTextView, TextView titleTextView) {
        this.rootView = rootView;
        this.activationListButton = activationListButton;
        this.descriptionTextView = descriptionTextView;
        this.titleTextView = titleTextView;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public static FragmentActivationListPageBinding inflate(LayoutInflater inflater) {
        // Null parent and no attaching: the root is returned on its own.
        return inflate(inflater, null, false);
    }

    public static FragmentActivationListPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                            boolean attachToParent) {
        // The parent, if any, supplies layout parameters. addView then attaches the root, and it
        // throws NullPointerException when attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.fragment_activation_list_page, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentActivationListPageBinding bind(View rootView) {
        int id;
        // If titleTextView is absent, the first two lookups succeed and the third fails, so id
        // names titleTextView in the message.
        id = R.id.activationListButton;
        LinearLayout activationListButton = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
        if (activationListButton != null) {
            id = R.id.descriptionTextView;
            TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView != null) {
                id = R.id.titleTextView;
                TextView titleTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (titleTextView != null) {
                    // The root is cast to ScrollView only after all three children exist.
                    return new FragmentActivationListPageBinding((ScrollView)rootView, activationListButton,
                            descriptionTextView, titleTextView);
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root view of the inflated template.
     */
    public final ScrollView getRootLayout() {
        return rootView;
    }
}
