/*
 * Binds the recording_countdown layout, a LinearLayout root holding a single countdown TextView.
 * inflate builds the tree and passes its root to bind. bind finds the text view or throws, so
 * tvCountdown is never null on a built instance.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>@layout/recording_countdown</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class RecordingCountdownBinding {

    private final LinearLayout rootView;

    /**
     * A {@link TextView} referenced by the ID <code>@id/tvCountdown</code>.
     */
    public final TextView tvCountdown;

    public final View getRoot() {
        return getRootView();
    }
    private RecordingCountdownBinding(LinearLayout rootView, TextView tvCountdown) {
        this.rootView = rootView;
        this.tvCountdown = tvCountdown;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static RecordingCountdownBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecordingCountdownBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters here, and addView below attaches the root
        // when asked. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.recording_countdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecordingCountdownBinding bind(View rootView) {
        // With only one required child, a plain null check is enough and no labeled block is
        // needed to track which ID was missing.
        TextView tvCountdown = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCountdown);
        if (tvCountdown == null) {
            String missingId = rootView.getResources().getResourceName(R.id.tvCountdown);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new RecordingCountdownBinding((LinearLayout) rootView, tvCountdown);
    }
}
