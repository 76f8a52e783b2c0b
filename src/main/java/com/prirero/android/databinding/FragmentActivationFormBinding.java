/*
 * Binds the activation form layout, whose root is a ScrollView, to typed fields for a form
 * container, a main container and a title. inflate builds the root, and bind checks the three
 * children in order. It returns a binding only when all three exist, and otherwise throws a
 * NullPointerException naming the first missing id.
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

public final class FragmentActivationFormBinding {
    /**
     * The root view of the inflated layout.
     */
    private final ScrollView rootView;

    public final LinearLayout formLayout;

    public final LinearLayout mainContainer;

    public final TextView title;

    private FragmentActivationFormBinding(ScrollView rootView, LinearLayout formLayout,
                                          LinearLayout mainContainer, TextView title) {
        this.rootView = rootView;
        this.formLayout = formLayout;
        this.mainContainer = mainContainer;
        this.title = title;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public static FragmentActivationFormBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, leaving the ScrollView detached.
        return inflate(inflater, null, false);
    }

    public static FragmentActivationFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                        boolean attachToParent) {
        // A supplied parent only provides layout parameters. Attaching is done by addView, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_activation_form, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentActivationFormBinding bind(View rootView) {
        int id;
        // If main_container is missing, form_layout is found and the second check fails. title is
        // never looked up, and the message ends with <package>:id/main_container.
        id = R.id.form_layout;
        LinearLayout formLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
        if (formLayout != null) {
            id = R.id.main_container;
            LinearLayout mainContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (mainContainer != null) {
                id = R.id.title;
                TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
                if (title != null) {
                    // The ScrollView cast runs last, so another root type raises
                    // ClassCastException only after the three lookups succeed.
                    return new FragmentActivationFormBinding((ScrollView)rootView, formLayout,
                            mainContainer, title);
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
