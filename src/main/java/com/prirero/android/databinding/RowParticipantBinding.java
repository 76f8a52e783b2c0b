/*
 * Binds the row_participant layout, a ConstraintLayout root that holds a participant image, a name
 * text and a subtitle text. Inflate creates the tree, and bind resolves the three children in
 * order. It returns a binding whose final fields are all non-null, or throws for the first missing
 * view.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class RowParticipantBinding {
    private final ConstraintLayout rootView;

    public final ImageView participantImage;

    public final TextView participantName;

    public final TextView subtitle;

    public final View getRoot() {
        return getRootView();
    }

    private RowParticipantBinding(ConstraintLayout containerLayout, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = containerLayout;
        this.participantImage = imageView;
        this.participantName = textView;
        this.subtitle = textView2;
    }

    public final ConstraintLayout getRootView() {
        return this.rootView;
    }

    public static RowParticipantBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates against the parent without attaching, then adds the row only if z is true. If z is
     * true and the parent is null, this throws NullPointerException.
     */
    public static RowParticipantBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_participant, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * i is reassigned before each lookup. If participant_image and participant_name exist but
     * subtitle does not, the message names subtitle.
     */
    public static RowParticipantBinding bind(View view) {
        int i = R.id.participant_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.participant_image);
        if (imageView != null) {
            i = R.id.participant_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.participant_name);
            if (textView != null) {
                i = R.id.subtitle;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                if (textView2 != null) {
                    // The root is cast, so a root that is not a ConstraintLayout throws
                    // ClassCastException rather than the missing-view exception.
                    return new RowParticipantBinding((ConstraintLayout) view, imageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
