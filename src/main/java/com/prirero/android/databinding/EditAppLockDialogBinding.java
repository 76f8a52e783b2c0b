/*
 * Binds a ScrollView-rooted form with two buttons, a subtitle and three text-input fields, each
 * made of a TextInputLayout and a TextInputEditText, to typed fields. Both inflate overloads pass
 * the root to bind. bind resolves the nine children by ID in a fixed order and throws on the first
 * one missing or of the wrong type, then casts the root to ScrollView. A built instance holds only
 * these final references. Reading or checking the entered text is left to the code that uses the
 * fields.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;
import com.prirero.android.R;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBindings;

/**
 * Binding of /res/layout/edit_app_lock_dialog.xml.
 */
public final class EditAppLockDialogBinding {

    /**
     * Typed as ScrollView, unlike the ConstraintLayout roots of the dialog bindings; bind casts to
     * this type last.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Never null on a built instance, since bind throws before construction if it is absent.
     */
    @NonNull
    public final Button cancel;

    @NonNull
    public final TextView editLockSubtitle;

    /**
     * Each input has two fields here, the edit text and its wrapping layout. They are looked up
     * under separate IDs and both are required.
     */
    @NonNull
    public final TextInputEditText newPasswordConfirmTextInputEditText;

    @NonNull
    public final TextInputLayout newPasswordConfirmTextInputLayout;

    @NonNull
    public final TextInputEditText newPasswordTextInputEditText;

    @NonNull
    public final TextInputLayout newPasswordTextInputLayout;

    /**
     * The second Button; looked up after the two new-password pairs, so it is checked only if
     * those four views were found.
     */
    @NonNull
    public final Button ok;

    @NonNull
    public final TextInputEditText oldPasswordTextInputEditText;

    @NonNull
    public final TextInputLayout oldPasswordTextInputLayout;

    /**
     * Only bind calls this, so all nine children are non-null and already of their declared types.
     */
    private EditAppLockDialogBinding(
            @NonNull ScrollView rootView,
            @NonNull Button cancel,
            @NonNull TextView editLockSubtitle,
            @NonNull TextInputEditText newPasswordConfirmTextInputEditText,
            @NonNull TextInputLayout newPasswordConfirmTextInputLayout,
            @NonNull TextInputEditText newPasswordTextInputEditText,
            @NonNull TextInputLayout newPasswordTextInputLayout,
            @NonNull Button ok,
            @NonNull TextInputEditText oldPasswordTextInputEditText,
            @NonNull TextInputLayout oldPasswordTextInputLayout
    ) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.editLockSubtitle = editLockSubtitle;
        this.newPasswordConfirmTextInputEditText = newPasswordConfirmTextInputEditText;
        this.newPasswordConfirmTextInputLayout = newPasswordConfirmTextInputLayout;
        this.newPasswordTextInputEditText = newPasswordTextInputEditText;
        this.newPasswordTextInputLayout = newPasswordTextInputLayout;
        this.ok = ok;
        this.oldPasswordTextInputEditText = oldPasswordTextInputEditText;
        this.oldPasswordTextInputLayout = oldPasswordTextInputLayout;
    }

    @NonNull
    public final ScrollView getRoot() {
        // Returns the exact view passed to bind, now typed as ScrollView.
        return rootView;
    }

    @NonNull
    public static EditAppLockDialogBinding inflate(
            @NonNull LayoutInflater layoutInflater
    ) {
        // A null parent with no attaching leaves the root detached and without container layout
        // params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static EditAppLockDialogBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot is false; the parent, if present, only shapes the root's layout params
        // before the optional addView.
        View root = layoutInflater.inflate(R.layout.edit_app_lock_dialog, parent, false);
        // A true flag with a null parent throws NullPointerException at addView, before any
        // lookup.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditAppLockDialogBinding bind(
            @NonNull View rootView
    ) {

        // view: com.prirero.android.R.id.cancel

        int viewId = R.id.cancel;
        // findChildViewById returns null when nothing under rootView has this ID; a view of
        // another type makes the cast throw ClassCastException.
        Button cancel = (Button) ViewBindings.findChildViewById(rootView, viewId);
        // The message ends with the full resource name from getResourceName, and no later ID is
        // checked once this throws.
        if (cancel == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.edit_lock_subtitle

        viewId = R.id.edit_lock_subtitle;
        // The subtitle is bound under edit_lock_subtitle, whereas the lock-code binding uses
        // event_lock_subtitle, so the two layouts are not interchangeable in bind.
        TextView editLockSubtitle = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (editLockSubtitle == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.newPasswordConfirmTextInputEditText

        viewId = R.id.newPasswordConfirmTextInputEditText;
        // A view with this ID that is not a TextInputEditText throws ClassCastException rather than
        // the missing-view error.
        TextInputEditText newPasswordConfirmTextInputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, viewId);
        // Reached only when the cast succeeded, so null here means the ID is absent rather than of
        // the wrong type.
        if (newPasswordConfirmTextInputEditText == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.newPasswordConfirmTextInputLayout

        viewId = R.id.newPasswordConfirmTextInputLayout;
        // The layout wrapping the confirm field is a separate required lookup; finding the edit
        // text does not stand in for it.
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
        // Lookups follow field order, so with several views missing the message names the first
        // absent one in this sequence.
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
        // A view with this ID that is not a TextInputLayout fails the cast here.
        TextInputLayout newPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (newPasswordTextInputLayout == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.ok

        viewId = R.id.ok;
        // The ok button must be present even though it plays no part in the lookups that follow.
        Button ok = (Button) ViewBindings.findChildViewById(rootView, viewId);
        if (ok == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // view: com.prirero.android.R.id.oldPasswordTextInputEditText

        viewId = R.id.oldPasswordTextInputEditText;
        // The old-password pair is checked last, after both new-password pairs.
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
        // The final lookup; once it passes, only the root cast can still fail.
        TextInputLayout oldPasswordTextInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (oldPasswordTextInputLayout == null) {
            throw new NullPointerException(
                        "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(viewId)
                    )
            );
        }

        // The root is cast to ScrollView only after all nine children were found, so a missing
        // child is reported before a wrong root type.
        return new EditAppLockDialogBinding(
                    (ScrollView) rootView,
                    cancel,
                    editLockSubtitle,
                    newPasswordConfirmTextInputEditText,
                    newPasswordConfirmTextInputLayout,
                    newPasswordTextInputEditText,
                    newPasswordTextInputLayout,
                    ok,
                    oldPasswordTextInputEditText,
                    oldPasswordTextInputLayout
                );
    }
}
