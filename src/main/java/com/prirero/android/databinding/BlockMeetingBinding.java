/*
 * Binds the block_meeting layout: a CardView root holding a Barrier, two LinearLayouts, an
 * ImageView and four TextViews, all found by ID, plus rootCardView, which is the root itself.
 * inflate builds the tree and passes its root to bind. bind looks the children up in a fixed order
 * and stops at the first one absent, throwing a NullPointerException with its resource name;
 * otherwise it builds the binding.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.constraintlayout.widget.Barrier;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

public final class BlockMeetingBinding {
    private final CardView rootView;
    public final Barrier barrier1;
    public final LinearLayout blockMeetingLayout;
    public final TextView dateTextView;
    public final TextView locationTextView;
    public final LinearLayout rightLinearLayout;
    /**
     * Same object as rootView, so getRootLayout and this field refer to one view.
     */
    public final CardView rootCardView;
    public final ImageView statusImageView;
    public final TextView timeTextView;
    public final TextView titleTextView;
    
    private BlockMeetingBinding(final CardView rootView, final Barrier barrier1, final LinearLayout blockMeetingLayout, final TextView dateTextView, final TextView locationTextView, final LinearLayout rightLinearLayout, final CardView rootCardView, final ImageView statusImageView, final TextView timeTextView, final TextView titleTextView) {
        this.rootView = rootView;
        this.barrier1 = barrier1;
        this.blockMeetingLayout = blockMeetingLayout;
        this.dateTextView = dateTextView;
        this.locationTextView = locationTextView;
        this.rightLinearLayout = rightLinearLayout;
        this.rootCardView = rootCardView;
        this.statusImageView = statusImageView;
        this.timeTextView = timeTextView;
        this.titleTextView = titleTextView;
    }
    
    public final View getRoot() {
        return getRootLayout();
    }
    
    public final CardView getRootLayout() {
        return rootView;
    }
    
    public static BlockMeetingBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * parent must be non-null when attachToParent is true. Attach false keeps inflate's result the
     * layout root, not parent, which bind casts to CardView.
     */
    public static BlockMeetingBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.block_meeting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    public static BlockMeetingBinding bind(final View rootView) {
        // Holds the ID being looked up; after a break it names the first missing child in the
        // lookup order.
        int id;
        // Each break jumps past the return to the error path below; only a run in which all eight
        // lookups succeed reaches the constructor.
        missingId: {
            // Lookups run barrier_1, blockMeetingLayout, dateTextView, locationTextView,
            // rightLinearLayout, then after the root cast statusImageView, timeTextView and
            // titleTextView.
            id = R.id.barrier_1;
            // Barrier is a ConstraintLayout helper view; like the other casts, a view of another
            // type under this ID throws ClassCastException instead of counting as missing.
            final Barrier barrier1 = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier1 == null) {
                break missingId;
            }
            id = R.id.blockMeetingLayout;
            final LinearLayout blockMeetingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (blockMeetingLayout == null) {
                break missingId;
            }
            id = R.id.dateTextView;
            final TextView dateTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateTextView == null) {
                break missingId;
            }
            id = R.id.locationTextView;
            final TextView locationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (locationTextView == null) {
                break missingId;
            }
            id = R.id.rightLinearLayout;
            final LinearLayout rightLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightLinearLayout == null) {
                break missingId;
            }
            // Taken from the root with no lookup, so it is never reported missing. The cast sits
            // between lookups: a root that is not an CardView throws ClassCastException
            // only after the first five children were found, and a missing earlier child is
            // reported first.
            final CardView rootCardView = (CardView) rootView;
            // If statusImageView is missing, the five earlier lookups and the root cast have
            // already succeeded, and the message ends in id/statusImageView.
            id = R.id.statusImageView;
            final ImageView statusImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (statusImageView == null) {
                break missingId;
            }
            id = R.id.timeTextView;
            final TextView timeTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }
            id = R.id.titleTextView;
            final TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }
            // Arguments follow the constructor's order, with the root passed both as rootView and
            // as rootCardView.
            return new BlockMeetingBinding((CardView) rootView, barrier1, blockMeetingLayout, dateTextView, locationTextView, rightLinearLayout, rootCardView, statusImageView, timeTextView, titleTextView);
        }
        // getResourceName maps the numeric ID back to its resource name, so the message shows the
        // name rather than a number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
