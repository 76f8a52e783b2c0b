/*
 * Binds the removable_message_recipient layout, a LinearLayout root with a delete image button and
 * a recipient name text. The inflate overloads build the view tree and pass it to bind. bind finds
 * both children and returns an instance only when both exist, so its fields are never null.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>@layout/removable_message_recipient</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class RemovableMessageRecipientBinding {

    private final LinearLayout rootView;

    /**
     * A {@link ImageButton} referenced by the ID <code>@id/delete_button</code>.
     */
    public final ImageButton deleteButton;

    /**
     * A {@link TextView} referenced by the ID <code>@id/recipient_name</code>.
     */
    public final TextView recipientName;

    /**
     * getRoot and getRootView return the same root; this one is typed as View.
     */
    public final View getRoot() {
        return getRootView();
    }
    private RemovableMessageRecipientBinding(LinearLayout rootView, ImageButton deleteButton,
            TextView recipientName) {
        this.rootView = rootView;
        this.deleteButton = deleteButton;
        this.recipientName = recipientName;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static RemovableMessageRecipientBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RemovableMessageRecipientBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate from attaching. addView below does that instead, and it
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.removable_message_recipient, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RemovableMessageRecipientBinding bind(View rootView) {
        int id;
        // delete_button is looked up first, then recipient_name. If both are missing, only
        // delete_button is named, because the break happens at the first null.
        missingId: {
            id = R.id.delete_button;
            ImageButton deleteButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }
            id = R.id.recipient_name;
            TextView recipientName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (recipientName == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, and delete_button was cast to ImageButton above. A
            // view of any other type throws ClassCastException.
            return new RemovableMessageRecipientBinding((LinearLayout) rootView, deleteButton,
                    recipientName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
