/*
 * Binds the preference_multiline layout, whose LinearLayout root holds a summary text, a title
 * text and a widget frame. All three are found by platform IDs from android.R rather than the
 * app's own R. Either inflate overload ends in bind, which checks the children in order and throws
 * naming the first one absent. A built instance therefore has no null field.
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
 * A view binding class for the layout <code>@layout/preference_multiline</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class PreferenceMultilineBinding {

    private final LinearLayout rootView;

    /**
     * A {@link TextView} referenced by the ID <code>@android:id/summary</code>.
     */
    public final TextView summary;

    /**
     * A {@link TextView} referenced by the ID <code>@android:id/title</code>.
     */
    public final TextView title;

    /**
     * A {@link LinearLayout} referenced by the ID <code>@android:id/widget_frame</code>.
     */
    public final LinearLayout widgetFrame;

    /**
     * Returns the root typed as View; getRootView gives the same object as LinearLayout.
     */
    public final View getRoot() {
        return getRootView();
    }
    private PreferenceMultilineBinding(LinearLayout rootView, TextView summary, TextView title,
            LinearLayout widgetFrame) {
        this.rootView = rootView;
        this.summary = summary;
        this.title = title;
        this.widgetFrame = widgetFrame;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static PreferenceMultilineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PreferenceMultilineBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The third argument is always false. Attaching is done by addView below when asked, and
        // that needs a non-null parent.
        View root = inflater.inflate(R.layout.preference_multiline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PreferenceMultilineBinding bind(View rootView) {
        int id;
        // The three framework IDs are checked in the order summary, title, widget_frame. A missing
        // one breaks out with id set to it.
        missingId: {
            id = android.R.id.summary;
            TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summary == null) {
                break missingId;
            }
            id = android.R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = android.R.id.widget_frame;
            // widget_frame must be a LinearLayout in the layout, or this cast throws
            // ClassCastException.
            LinearLayout widgetFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (widgetFrame == null) {
                break missingId;
            }
            return new PreferenceMultilineBinding((LinearLayout) rootView, summary, title,
                    widgetFrame);
        }
        // For these android.R IDs getResourceName yields a name in the android package, so the
        // message shows the framework ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
