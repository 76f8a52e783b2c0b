/*
 * Binds the seven required child views of an inflated row_session_track layout to typed final
 * fields. The inflate overloads inflate the layout and pass the root to bind, and bind can also be
 * used on a view that already exists. Lookups run in a fixed order, ending with track_indicator,
 * and a binding is created only if none of them returns null. The first failed lookup decides the
 * id named in the NullPointerException.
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

/**
 * Holds the views of the {@code row_session_track.xml} layout.
 */
public final class RowSessionTrackBinding {
    /**
     * Cast from the root passed to bind, so the layout's top element must be a RelativeLayout.
     */
    private final RelativeLayout rootView;
    public final ImageView imageArrow;
    public final ImageView imageOrangeCheck;
    public final View separator;
    public final TextView subtitle;
    public final TextView tag;
    public final TextView title;
    /**
     * Held as a plain View, so bind accepts any view class under track_indicator.
     */
    public final View trackIndicator;

    public final View getRoot() {
        return getRootLayout();
    }

    private RowSessionTrackBinding(RelativeLayout rootView, ImageView imageArrow,
            ImageView imageOrangeCheck, View separator, TextView subtitle,
            TextView tag, TextView title, View trackIndicator) {
        this.rootView = rootView;
        this.imageArrow = imageArrow;
        this.imageOrangeCheck = imageOrangeCheck;
        this.separator = separator;
        this.subtitle = subtitle;
        this.tag = tag;
        this.title = title;
        this.trackIndicator = trackIndicator;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Inflates without a parent and leaves the row detached.
     */
    public static RowSessionTrackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent gives the root that container's layout parameters. Attaching happens only
     * through the explicit addView, which needs a non-null parent.
     */
    public static RowSessionTrackBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_session_track, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null at any step jumps to the code after the labeled block with id still holding the id
     * just tried. For example, if the first six views resolve but track_indicator does not, the
     * exception names track_indicator. If image_arrow is already missing, the message names only
     * image_arrow, whatever else is absent.
     */
    public static RowSessionTrackBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image_arrow;
            ImageView imageArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageArrow == null) {
                break missingId;
            }

            id = R.id.image_orange_check;
            ImageView imageOrangeCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOrangeCheck == null) {
                break missingId;
            }

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.tag;
            TextView tag = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.track_indicator;
            View trackIndicator = ViewBindings.findChildViewById(rootView, id);
            if (trackIndicator == null) {
                break missingId;
            }

            return new RowSessionTrackBinding((RelativeLayout) rootView, imageArrow, imageOrangeCheck, separator,
                    subtitle, tag, title, trackIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
