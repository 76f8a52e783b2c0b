package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;
import android.widget.LinearLayout;

/**
 * A view binding class for the layout <code>@layout/online_toast</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class OnlineToastBinding {

    private final LinearLayout rootView;

    /**
     * A {@link TextView} referenced by the ID <code>@id/toast_message</code>.
     */
    public final TextView toastMessage;

    public final View getRoot() {
        return getRootView();
    }
    private OnlineToastBinding(LinearLayout rootView, TextView toastMessage) {
        this.rootView = rootView;
        this.toastMessage = toastMessage;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static OnlineToastBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnlineToastBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so parent only supplies layout params. Attaching
        // happens separately below, and when attachToParent is true parent must not be null.
        View root = inflater.inflate(R.layout.online_toast, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnlineToastBinding bind(View rootView) {
        // A null lookup means the layout has no toast_message view, and the exception names that
        // ID. The root is cast to LinearLayout, so a root of any other type throws
        // ClassCastException.
        TextView toastMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.toast_message);
        if (toastMessage == null) {
            String missingId = rootView.getResources().getResourceName(R.id.toast_message);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new OnlineToastBinding((LinearLayout) rootView, toastMessage);
    }
}
