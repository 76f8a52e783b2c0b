/*
 * Binds the password-recovery layout, giving typed access to its title, description, email input
 * wrapper, button, progress bar, and header and form containers. The inflate overloads feed the
 * inflated root to bind, which resolves seven children in order. The binding is built only if all
 * seven exist; otherwise bind throws a NullPointerException naming the first missing one. No
 * separate EditText field is held for the email input. getRoot and getRootLayout share one
 * LinearLayout root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountRecoverPasswordBinding {
    /**
     * The root view of the inflated layout.
     */
    private final LinearLayout rootView;

    public final Button button;

    public final TextView descriptionTextView;

    /**
     * This is the only handle on the email field. The binding holds no EditText, so the text field
     * inside has to be obtained from this layout.
     */
    public final TextInputLayout emailTextInput;

    public final LinearLayout formContainer;

    public final LinearLayout headerContainer;

    public final ProgressBar progressBar;

    public final TextView titleTextView;

    private FragmentAccountRecoverPasswordBinding(LinearLayout rootView, Button button,
            TextView descriptionTextView, TextInputLayout emailTextInput,
            LinearLayout formContainer, LinearLayout headerContainer,
            ProgressBar progressBar, TextView titleTextView) {
        this.rootView = rootView;
        this.button = button;
        this.descriptionTextView = descriptionTextView;
        this.emailTextInput = emailTextInput;
        this.formContainer = formContainer;
        this.headerContainer = headerContainer;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public static FragmentAccountRecoverPasswordBinding inflate(
            LayoutInflater inflater) {
        // Same as the three-argument form, with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    public static FragmentAccountRecoverPasswordBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps one path for both cases,
        // while a given parent still supplies layout parameters. Passing attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_account_recover_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAccountRecoverPasswordBinding bind(View rootView) {
        int id;
        // The id variable is overwritten before every lookup. For example, if descriptionTextView
        // is missing, the second check fails, the other five lookups are skipped, and the message
        // names <package>:id/descriptionTextView.
        id = R.id.button;
        Button button = (Button)ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.descriptionTextView;
            TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView != null) {
                id = R.id.emailTextInput;
                TextInputLayout emailTextInput = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                if (emailTextInput != null) {
                    id = R.id.formContainer;
                    LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                    if (formContainer != null) {
                        id = R.id.headerContainer;
                        LinearLayout headerContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                        if (headerContainer != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.titleTextView;
                                TextView titleTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (titleTextView != null) {
                                    // Casting to LinearLayout is the last step, so a wrong root
                                    // type shows up as a ClassCastException only when every child
                                    // exists.
                                    return new FragmentAccountRecoverPasswordBinding((LinearLayout)rootView, button,
                                            descriptionTextView, emailTextInput,
                                            formContainer, headerContainer, progressBar, titleTextView);
                                }
                            }
                        }
                    }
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
    public final LinearLayout getRootLayout() {
        return rootView;
    }
}
