/*
 * Binds the reset-password layout, whose root is a ScrollView, to typed fields. These cover its
 * header texts, two password inputs with their description texts, a button, a progress bar and two
 * containers. inflate creates the root from the layout resource, and bind resolves ten children
 * one after another. The binding is created only if every lookup returns a view. The first missing
 * view ends the process with a NullPointerException naming its resource, so a built binding has no
 * null fields. getRoot hands back the same ScrollView as getRootLayout, typed as View.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentAccountResetPasswordBinding {
    /**
     * The root view of the inflated layout.
     */
    private final ScrollView rootView;

    public final Button button;

    public final TextView descriptionTextView;

    public final LinearLayout formContainer;

    public final LinearLayout headerContainer;

    public final TextView passwordConfirmDescriptionTextView;

    /**
     * There are two input wrappers, this one and passwordTextInput, each paired with its own
     * description text. The binding holds no EditText for either.
     */
    public final TextInputLayout passwordConfirmTextInput;

    public final TextView passwordDescriptionTextView;

    public final TextInputLayout passwordTextInput;

    public final ProgressBar progressBar;

    public final TextView titleTextView;

    /**
     * Only bind calls this constructor, and it passes views it has already checked for null.
     */
    private FragmentAccountResetPasswordBinding(ScrollView rootView, Button button,
            TextView descriptionTextView,
            LinearLayout formContainer, LinearLayout headerContainer,
            TextView passwordConfirmDescriptionTextView,
            TextInputLayout passwordConfirmTextInput,
            TextView passwordDescriptionTextView,
            TextInputLayout passwordTextInput,
            ProgressBar progressBar, TextView titleTextView) {
        this.rootView = rootView;
        this.button = button;
        this.descriptionTextView = descriptionTextView;
        this.formContainer = formContainer;
        this.headerContainer = headerContainer;
        this.passwordConfirmDescriptionTextView = passwordConfirmDescriptionTextView;
        this.passwordConfirmTextInput = passwordConfirmTextInput;
        this.passwordDescriptionTextView = passwordDescriptionTextView;
        this.passwordTextInput = passwordTextInput;
        this.progressBar = progressBar;
        this.titleTextView = titleTextView;
    }

    /**
     * Typed as View, for callers that need no ScrollView methods.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    public static FragmentAccountResetPasswordBinding inflate(LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the ScrollView root gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentAccountResetPasswordBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach; the given parent only lends layout parameters.
        // addView below attaches when requested, and it fails with NullPointerException if parent
        // is null.
        View root = inflater.inflate(R.layout.fragment_account_reset_password, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAccountResetPasswordBinding bind(View rootView) {
        int id;
        // There are ten nested checks, one per child. If passwordTextInput is missing, seven views
        // are found and the eighth check fails. progressBar and titleTextView are never looked up,
        // and id still holds R.id.passwordTextInput for the message. When several views are
        // absent, only the first in this order is reported.
        id = R.id.button;
        Button button = (Button)ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.descriptionTextView;
            TextView descriptionTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
            if (descriptionTextView != null) {
                id = R.id.formContainer;
                LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (formContainer != null) {
                    id = R.id.headerContainer;
                    LinearLayout headerContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                    if (headerContainer != null) {
                        id = R.id.passwordConfirmDescriptionTextView;
                        TextView passwordConfirmDescriptionTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (passwordConfirmDescriptionTextView != null) {
                            id = R.id.passwordConfirmTextInput;
                            TextInputLayout passwordConfirmTextInput = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                            if (passwordConfirmTextInput != null) {
                                id = R.id.passwordDescriptionTextView;
                                TextView passwordDescriptionTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                if (passwordDescriptionTextView != null) {
                                    id = R.id.passwordTextInput;
                                    TextInputLayout passwordTextInput = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                                    if (passwordTextInput != null) {
                                        id = R.id.progressBar;
                                        ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                                        if (progressBar != null) {
                                            id = R.id.titleTextView;
                                            TextView titleTextView = (TextView)ViewBindings.findChildViewById(rootView, id);
                                            if (titleTextView != null) {
                                                // The ScrollView cast is done only after all ten
                                                // children are found, so a root of another type
                                                // fails here with ClassCastException.
                                                return new FragmentAccountResetPasswordBinding((ScrollView)rootView, button,
                                                        descriptionTextView, formContainer, headerContainer,
                                                        passwordConfirmDescriptionTextView,
                                                        passwordConfirmTextInput,
                                                        passwordDescriptionTextView,
                                                        passwordTextInput,
                                                        progressBar, titleTextView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix joined to the package:type/entry name from
        // getResourceName, such as <package>:id/passwordTextInput.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root view of the inflated template.
     */
    public final ScrollView getRootLayout() {
        return rootView;
    }
}
