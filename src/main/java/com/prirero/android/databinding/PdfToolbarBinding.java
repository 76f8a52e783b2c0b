/*
 * Wraps an inflated pdf_toolbar layout, a LinearLayout root holding five image buttons, and
 * exposes each button as a final field. Both inflate overloads finish by calling bind. bind
 * resolves the five IDs in order and returns an instance only when all are found; otherwise it
 * throws before any object exists.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>@layout/pdf_toolbar</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class PdfToolbarBinding {

    private final LinearLayout rootView;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/annotateButton</code>.
     */
    public final ImageView annotateButton;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/gridButton</code>.
     */
    public final ImageView gridButton;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/qaButton</code>.
     */
    public final ImageView qaButton;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/searchButton</code>.
     */
    public final ImageView searchButton;

    /**
     * A {@link ImageView} referenced by the ID <code>@id/shareButton</code>.
     */
    public final ImageView shareButton;

    /**
     * Same object as getRootView, widened to View.
     */
    public final View getRoot() {
        return getRootView();
    }
    /**
     * Only bind calls this, after every child lookup has succeeded.
     */
    private PdfToolbarBinding(LinearLayout rootView, ImageView annotateButton, ImageView gridButton,
            ImageView qaButton, ImageView searchButton, ImageView shareButton) {
        this.rootView = rootView;
        this.annotateButton = annotateButton;
        this.gridButton = gridButton;
        this.qaButton = qaButton;
        this.searchButton = searchButton;
        this.shareButton = shareButton;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static PdfToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PdfToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches here; the parent, if non-null, just provides layout parameters.
        // Attaching is done by addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.pdf_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PdfToolbarBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, and a null result breaks out with that id intact. For
        // example, if both qaButton and shareButton are absent, the break happens at qaButton, so
        // the message names qaButton only.
        missingId: {
            id = R.id.annotateButton;
            ImageView annotateButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (annotateButton == null) {
                break missingId;
            }
            id = R.id.gridButton;
            ImageView gridButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gridButton == null) {
                break missingId;
            }
            id = R.id.qaButton;
            ImageView qaButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (qaButton == null) {
                break missingId;
            }
            id = R.id.searchButton;
            ImageView searchButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }
            id = R.id.shareButton;
            ImageView shareButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }
            // Casting the root to LinearLayout throws ClassCastException for any other root type.
            // The casts above also throw if a child's view class differs from its field type.
            return new PdfToolbarBinding((LinearLayout) rootView, annotateButton, gridButton,
                    qaButton, searchButton, shareButton);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
