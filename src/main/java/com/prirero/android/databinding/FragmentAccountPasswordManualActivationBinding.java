/*
 * Binds the manual-activation password layout, exposing its button, forgot-password text, password
 * input, progress bar and form container as typed fields. inflate produces the root, and bind
 * resolves the six children one after another. The binding is built only when none of them is
 * missing. The first absent child ends the search with a NullPointerException whose message
 * carries that child's resource name. getRoot returns the LinearLayout held by getRootLayout,
 * typed as View.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountPasswordManualActivationBinding {
    /**
     * The root view of the inflated layout.
     */
    private final LinearLayout rootView;

    public final Button button;

    public final TextView forgotPasswordTextView;

    public final LinearLayout formContainer;

    public final EditText passwordEditText;

    public final TextInputLayout passwordTextInput;

    public final ProgressBar progressBar;

    private FragmentAccountPasswordManualActivationBinding(LinearLayout rootView, Button button,
            TextView forgotPasswordTextView, LinearLayout formContainer,
            EditText passwordEditText, TextInputLayout passwordTextInput,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.button = button;
        this.forgotPasswordTextView = forgotPasswordTextView;
        this.formContainer = formContainer;
        this.passwordEditText = passwordEditText;
        this.passwordTextInput = passwordTextInput;
        this.progressBar = progressBar;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public static FragmentAccountPasswordManualActivationBinding inflate(
            LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout parameters and is
        // returned unattached to any container.
        return inflate(inflater, null, false);
    }

    public static FragmentAccountPasswordManualActivationBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Here the parent only supplies layout parameters. The addView call below attaches the
        // root, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_account_password_manual_activation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAccountPasswordManualActivationBinding bind(View rootView) {
        int id;
        // The lookups are nested, so a later one runs only after every earlier one has succeeded.
        // When both passwordEditText and progressBar are absent, only passwordEditText is
        // reported, because the chain stops at the fourth lookup.
        id = R.id.button;
        Button button = (Button)ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.forgotPasswordTextView;
            TextView forgotPasswordTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordTextView != null) {
                id = R.id.formContainer;
                LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (formContainer != null) {
                    id = R.id.passwordEditText;
                    EditText passwordEditText = (EditText)ViewBindings.findChildViewById(rootView, id);
                    if (passwordEditText != null) {
                        id = R.id.passwordTextInput;
                        TextInputLayout passwordTextInput = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                        if (passwordTextInput != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                // The cast to LinearLayout happens last, so a different root type
                                // throws ClassCastException only after all six lookups have
                                // passed.
                                return new FragmentAccountPasswordManualActivationBinding((LinearLayout)rootView, button,
                                        forgotPasswordTextView, formContainer,
                                        passwordEditText, passwordTextInput, progressBar);
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName gives the package:type/entry form of the failing id, such as
        // <package>:id/passwordEditText, which is appended to the fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root view of the inflated template.
     */
    public final LinearLayout getRootLayout() {
        return rootView;
    }
}
