/*
 * Holds typed references to the views of the row_mail_message layout, so callers read them as
 * fields instead of looking them up. Both inflate overloads create the layout and hand it to bind.
 * Bind finds the seven required child views by id and either builds the binding or throws when one
 * is absent. The constructor is private, so every instance comes from bind with all fields
 * non-null, and the fields never change afterwards.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

public final class RowMailMessageBinding {
    private final RelativeLayout rootView;

    public final TextView body;

    public final ImageView imageArrow;

    public final ImageView imageOrb;

    public final LinearLayout mailText;

    public final TextView subtitle;

    public final TextView time;

    public final TextView title;

    /**
     * Returns the same object as getRootView, typed as a plain View for callers that need nothing
     * more specific.
     */
    public final View getRoot() {
        return getRootView();
    }

    private RowMailMessageBinding(RelativeLayout relativeLayout, TextView textView, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = relativeLayout;
        this.body = textView;
        this.imageArrow = imageView;
        this.imageOrb = imageView2;
        this.mailText = linearLayout;
        this.subtitle = textView2;
        this.time = textView3;
        this.title = textView4;
    }

    public final RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates detached, with no parent container to take layout params from.
     */
    public static RowMailMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so it supplies layout params, and
     * the row is added to it only when z is true. If z is true and the parent is null, addView
     * throws NullPointerException.
     */
    public static RowMailMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_mail_message, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks the views up in a fixed order and sets i before each lookup, so i always holds the id
     * that failed. For example, if body and image_arrow are found but image_orb is not, the
     * message names image_orb.
     */
    public static RowMailMessageBinding bind(View view) {
        int i = R.id.body;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.body);
        if (textView != null) {
            i = R.id.image_arrow;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_arrow);
            if (imageView != null) {
                i = R.id.image_orb;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.image_orb);
                if (imageView2 != null) {
                    i = R.id.mail_text;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.mail_text);
                    if (linearLayout != null) {
                        i = R.id.subtitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitle);
                        if (textView2 != null) {
                            i = R.id.time;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.time);
                            if (textView3 != null) {
                                i = R.id.title;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                if (textView4 != null) {
                                    // The root itself is cast, not looked up, so a root that is
                                    // not a RelativeLayout throws ClassCastException here.
                                    return new RowMailMessageBinding((RelativeLayout) view, textView, imageView, imageView2, linearLayout, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
