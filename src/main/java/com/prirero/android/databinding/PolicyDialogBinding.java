/*
 * Binds the policy_dialog layout, a LinearLayout root with a frame layout, a toolbar and a web
 * view. bind confirms each of these exists before storing it in a final field. inflate builds the
 * tree and hands its root to bind, and bind can also be used on a tree inflated elsewhere.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.prirero.android.R;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the layout <code>@layout/policy_dialog</code>.<p>
 * To get an instance of this class, call {@link #inflate(LayoutInflater)} or
 * {@link #inflate(LayoutInflater, ViewGroup, boolean)} or {@link #bind(View)}.
 */
public final class PolicyDialogBinding {

    private final LinearLayout rootView;

    /**
     * A {@link FrameLayout} referenced by the ID <code>@id/frameLayout</code>.
     */
    public final FrameLayout frameLayout;

    /**
     * A {@link Toolbar} referenced by the ID <code>@id/toolbar</code>.
     */
    public final Toolbar toolbar;

    /**
     * A {@link WebView} referenced by the ID <code>@id/webview</code>.
     */
    public final WebView webview;

    public final View getRoot() {
        return getRootView();
    }
    /**
     * Private, so instances come only from bind, with all three views already checked non-null.
     */
    private PolicyDialogBinding(LinearLayout rootView, FrameLayout frameLayout, Toolbar toolbar,
            WebView webview) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.toolbar = toolbar;
        this.webview = webview;
    }

    public final LinearLayout getRootView() {
        return rootView;
    }

    public static PolicyDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PolicyDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is not passed to inflate. When it is true, the root is added below, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.policy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PolicyDialogBinding bind(View rootView) {
        int id;
        // Lookups run frameLayout, toolbar, webview. The first null breaks out with id naming that
        // view, and the remaining lookups are skipped.
        missingId: {
            id = R.id.frameLayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.webview;
            WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webview == null) {
                break missingId;
            }
            // The root is cast to LinearLayout; any other root type throws ClassCastException.
            return new PolicyDialogBinding((LinearLayout) rootView, frameLayout, toolbar, webview);
        }
        // Reached only through a break, so id holds a missing view's ID, and the thrown
        // NullPointerException carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
