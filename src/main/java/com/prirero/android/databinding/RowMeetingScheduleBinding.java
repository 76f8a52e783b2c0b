/*
 * Binds the row_meeting_schedule layout. Inflate creates the view tree, and bind finds the line
 * image and the time text under the root and wraps them with the root in a holder whose fields are
 * final. Bind throws at once if either view is missing.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowMeetingScheduleBinding {
    private final RelativeLayout rootView;

    public final ImageView line;

    public final TextView time;

    public final View getRoot() {
        return getRootView();
    }

    private RowMeetingScheduleBinding(RelativeLayout relativeLayout, ImageView imageView, TextView textView) {
        this.rootView = relativeLayout;
        this.line = imageView;
        this.time = textView;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    public static RowMeetingScheduleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, then adds the row to the parent only when z is true. If z
     * is true and the parent is null, addView throws.
     */
    public static RowMeetingScheduleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_meeting_schedule, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i follows the lookup order, line and then time, so if line is present but time is missing,
     * the exception names time.
     */
    public static RowMeetingScheduleBinding bind(View view) {
        int i = R.id.line;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.line);
        if (imageView != null) {
            i = R.id.time;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.time);
            if (textView != null) {
                // Casting the root throws ClassCastException if it is not a RelativeLayout.
                return new RowMeetingScheduleBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
