/*
 * Binds the manual-activation login layout to typed fields, so callers reach its button, email
 * input, notices text, progress bar and two containers without their own lookups. Both inflate
 * methods inflate the layout and pass the root to bind. bind finds each required child in a fixed
 * order and builds the object only once all of them are present. A missing child raises a
 * NullPointerException that names its resource, so no field of a built instance is null. getRoot
 * and getRootLayout return the same LinearLayout.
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

public final class FragmentAccountLoginManualActivationBinding {
    /**
     * The root view of the inflated layout.
     */
    private final LinearLayout rootView;

    public final Button button;

    public final EditText emailEditText;

    public final LinearLayout formContainer;

    public final TextInputLayout emailTextInput;

    public final TextView noticesHtml;

    public final ProgressBar progressBar;

    public final LinearLayout prireRoPolicyContainer;

    /**
     * The constructor is private, so bind is the only way to get an instance, and the null checks
     * there guard every field.
     */
    private FragmentAccountLoginManualActivationBinding(LinearLayout rootView, Button button,
                                                        EditText emailEditText, TextInputLayout emailTextInput, LinearLayout formContainer,
                                                        TextView noticesHtml, ProgressBar progressBar,
                                                        LinearLayout prireRoPolicyContainer) {
        this.rootView = rootView;
        this.button = button;
        this.emailEditText = emailEditText;
        this.emailTextInput = emailTextInput;
        this.formContainer = formContainer;
        this.noticesHtml = noticesHtml;
        this.progressBar = progressBar;
        this.prireRoPolicyContainer = prireRoPolicyContainer;
    }

    public final View getRoot() {
        return getRootLayout();
    }

    public static FragmentAccountLoginManualActivationBinding inflate(LayoutInflater inflater) {
        // With a null parent, the inflater has no parent to take layout parameters from, and the
        // root stays unattached.
        return inflate(inflater, null, false);
    }

    public static FragmentAccountLoginManualActivationBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false here. A non-null parent still lets it set layout
        // parameters on the root, and the next line does the attaching. Passing attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.fragment_account_login_manual_activation, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static FragmentAccountLoginManualActivationBinding bind(View rootView) {
        int id;
        // Each lookup runs only if the one before it found its view. If emailTextInput is absent,
        // button and emailEditText are found and the third check fails. The last four views are
        // never looked up, and the message ends with <package>:id/emailTextInput.
        id = R.id.button;
        Button button = (Button)ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = R.id.emailEditText;
            EditText emailEditText = (EditText)ViewBindings.findChildViewById(rootView, id);
            if (emailEditText != null) {
                id = R.id.emailTextInput;
                TextInputLayout emailTextInput = (TextInputLayout)ViewBindings.findChildViewById(rootView, id);
                if (emailTextInput != null) {
                    id = R.id.formContainer;
                    LinearLayout formContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                    if (formContainer != null) {
                        id = R.id.noticesHtml;
                        TextView noticesHtml = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (noticesHtml != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                            if (progressBar != null) {
                                id = R.id.prireRoPolicyContainer;
                                LinearLayout prireRoPolicyContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                                if (prireRoPolicyContainer != null) {
                                    // The root is cast only after all seven children are found, so
                                    // a root of another type throws ClassCastException here
                                    // instead of the missing-view error.
                                    return new FragmentAccountLoginManualActivationBinding((LinearLayout)rootView, button,
                                            emailEditText, emailTextInput, formContainer, noticesHtml, progressBar,
                                            prireRoPolicyContainer);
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
