package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * A view binding class for the layout <code>@layout/reset_app_lock_dialog</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class ResetAppLockDialogBinding {

    private final ConstraintLayout rootView;

    /**
     * A {@link TextView} referenced by the ID <code>@id/app_lock_message</code>.
     */
    public final TextView appLockMessage;

    /**
     * A {@link Button} referenced by the ID <code>@id/cancel</code>.
     */
    public final Button cancel;

    /**
     * A {@link Button} referenced by the ID <code>@id/ok</code>.
     */
    public final Button ok;

    public final View getRoot() {
        return getRootView();
    }
    private ResetAppLockDialogBinding(ConstraintLayout rootView, TextView appLockMessage, Button cancel,
            Button ok) {
        this.rootView = rootView;
        this.appLockMessage = appLockMessage;
        this.cancel = cancel;
        this.ok = ok;
    }

    public final ConstraintLayout getRootView() {
        return rootView;
    }

    public static ResetAppLockDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ResetAppLockDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The returned root is always the inflated dialog layout, because inflate is never asked
        // to attach. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.reset_app_lock_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires app_lock_message, cancel and ok, checked in that order. The first missing view ends
     * the search, and only its ID appears in the message. A view found under one of these IDs with
     * the wrong class throws ClassCastException instead.
     */
    public static ResetAppLockDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.app_lock_message;
            TextView appLockMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (appLockMessage == null) {
                break missingId;
            }
            id = R.id.cancel;
            Button cancel = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }
            id = R.id.ok;
            Button ok = (Button) ViewBindings.findChildViewById(rootView, id);
            if (ok == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast fails.
            return new ResetAppLockDialogBinding((ConstraintLayout) rootView, appLockMessage, cancel, ok);
        }
        // Reached only through a break, with id naming the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
