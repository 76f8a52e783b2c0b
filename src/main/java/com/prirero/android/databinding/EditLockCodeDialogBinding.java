/*
 * Binds a ScrollView-rooted form with a subtitle and three text-input fields, each made of a
 * TextInputLayout and a TextInputEditText, to typed fields; unlike EditAppLockDialogBinding, it
 * binds no buttons. Both inflate overloads hand the root to bind. bind resolves the seven children
 * by ID in a fixed order, throwing on the first one absent or mistyped, then casts the root. A
 * built instance holds final references only.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of /res/layout/edit_lock_code_dialog.xml.
 */
public final class EditLockCodeDialogBinding {

    /**
     * Typed as ScrollView; bind casts the root to this type only after every child lookup.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Bound under event_lock_subtitle, so a layout that uses edit_lock_subtitle fails here with
     * the missing-view error.
     */
    @NonNull
    public final TextView eventLockSubtitle;

    /**
     * Never null on a built instance, since bind throws before construction if it is missing.
     */
    @NonNull
    public final TextInputEditText newPasswordConfirmTextInputEditText;

    @NonNull
    public final TextInputLayout newPasswordConfirmTextInputLayout;

    @NonNull
    public final TextInputEditText newPasswordTextInputEditText;

    @NonNull
    public final TextInputLayout newPasswordTextInputLayout;

    @NonNull
    public final TextInputEditText oldPasswordTextInputEditText;

    @NonNull
    public final TextInputLayout oldPasswordTextInputLayout;

    /**
     * Private and reached only from bind, once all seven lookups have returned views of the right
     * types.
     */
    private EditLockCodeDialogBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView eventLockSubtitle,
            @NonNull TextInputEditText newPasswordConfirmTextInputEditText,
            @NonNull TextInputLayout newPasswordConfirmTextInputLayout,
            @NonNull TextInputEditText newPasswordTextInputEditText,
            @NonNull TextInputLayout newPasswordTextInputLayout,
            @NonNull TextInputEditText oldPasswordTextInputEditText,
            @NonNull TextInputLayout oldPasswordTextInputLayout
    ) {
        this.rootView = rootView;
        this.eventLockSubtitle = eventLockSubtitle;
        this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
        this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
        this.newPasswordTextInputEditText = newPasswordTextInputEditText;
        this.newPasswordTextInputLayout = newPasswordTextInputLayout;
        this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
        this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
    }

    @NonNull
    public final ScrollView getRoot() {
        // The same view that bind received, not a copy.
        return rootView;
    }

    @NonNull
    public static EditLockCodeDialogBinding inflate(
            @NonNull LayoutInflater layoutInflater
    ) {
        // With a null parent and no attaching, the root stays detached and gets no container
        // layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EditLockCodeDialogBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; a non-null parent only supplies layout params, and attaching
        // happens in the addView below.
        View root = layoutInflater.inflate(R.layout.edit_lock_code_dialog, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLockCodeDialogBinding bind(
            @NonNull View rootView
    ) {

        // view: com.prirero.android.R.id.event_lock_subtitle

        int viewId = R.id.event_lock_subtitle;
        // findChildViewById yields null when no view under rootView has this ID; a match that is
        // not a TextView makes the cast throw ClassCastException.
        TextView eventLockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        // getResourceName puts the full ID name in the message, and no later lookup runs after
        // this throws.
        if (eventLockSubtitle == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.newPasswordConfirmTextInputEditText

        viewId = R.id.newPasswordConfirmTextInputEditText;
        // The confirm edit text is checked before its wrapping layout; with both missing, the
        // error names the edit text.
        TextInputEditText newPasswordConfirmTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (newPasswordConfirmTextInputEditText == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.newPasswordConfirmTextInputLayout

        viewId = R.id.newPasswordConfirmTextInputLayout;
        // Each TextInputLayout is a required ID of its own, separate from the TextInputEditText it
        // wraps.
        TextInputLayout newPasswordConfirmTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (newPasswordConfirmTextInputLayout == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.newPasswordTextInputEditText

        viewId = R.id.newPasswordTextInputEditText;
        // A view with this ID that is not a TextInputEditText throws ClassCastException instead of
        // reaching the null check.
        TextInputEditText newPasswordTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (newPasswordTextInputEditText == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.newPasswordTextInputLayout

        viewId = R.id.newPasswordTextInputLayout;
        // Required even when its edit text was found, because each layout is looked up on its own.
        TextInputLayout newPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (newPasswordTextInputLayout == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.oldPasswordTextInputEditText

        viewId = R.id.oldPasswordTextInputEditText;
        // The old-password pair comes last, so it is checked only after both new-password pairs
        // were found.
        TextInputEditText oldPasswordTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        if (oldPasswordTextInputEditText == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.oldPasswordTextInputLayout

        viewId = R.id.oldPasswordTextInputLayout;
        // The last child lookup; after it, only the ScrollView cast can still fail.
        TextInputLayout oldPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (oldPasswordTextInputLayout == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // A root of another type throws ClassCastException here, and only after all seven children
        // were found.
        return new EditLockCodeDialogBinding(
                    (ScrollView) rootView,
                    eventLockSubtitle,
                    newPasswordConfirmTextInputEditText,
                    newPasswordConfirmTextInputLayout,
                    newPasswordTextInputEditText,
                    newPasswordTextInputLayout,
                    oldPasswordTextInputEditText,
                    oldPasswordTextInputLayout
                );
    }
}
