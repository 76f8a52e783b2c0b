/*
 * Binds the accounts screen layout, which has a ConstraintLayout root, to typed fields for its
 * toolbar, app icon, two title texts and two content containers. The inflate overloads pass the
 * inflated root to bind, which finds six children in sequence. The binding is built only if all
 * six are present; otherwise bind throws a NullPointerException naming the first missing resource.
 * getRoot and getRootLayout give the same root.
 */
package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.prirero.android.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

public final class FragmentAccountsBinding {
    /**
     * The root view of the inflated layout.
     */
    private final ConstraintLayout rootView;

    /**
     * This field has the appcompat Toolbar type, so a framework Toolbar under this id would fail
     * the cast in bind.
     */
    public final Toolbar accountToolbar;

    public final ImageView appIcon;

    public final LinearLayout content;

    public final LinearLayout eventContent;

    public final TextView installedTitle;

    public final TextView title;

    private FragmentAccountsBinding(ConstraintLayout rootView, Toolbar accountToolbar, ImageView appIcon,
                                    LinearLayout content, LinearLayout eventContent, TextView installedTitle,
                                    TextView title) {
        this.rootView = rootView;
        this.accountToolbar = accountToolbar;
        this.appIcon = appIcon;
        this.content = content;
        this.eventContent = eventContent;
        this.installedTitle = installedTitle;
        this.title = title;
    }

    /**
     * The ConstraintLayout root typed as View; same object as getRootLayout.
     */
    public final View getRoot() {
        return getRootLayout();
    }

    public static FragmentAccountsBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching: the root is returned detached and without parent-derived
        // layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentAccountsBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // Attach is passed as false so that attaching happens only through addView below. A null
        // parent with attachToParent true throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_accounts, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Resource ids use snake_case (account_toolbar, app_icon) while the fields use camelCase. The
     * root must be a ConstraintLayout, or the final cast throws ClassCastException.
     */
    public static FragmentAccountsBinding bind(View rootView) {
        int id;
        // Each lookup is reached only after the previous view was found. If event_content is
        // absent, the toolbar, icon and content are found and the fourth check fails.
        // installed_title and title are skipped, and the message ends in
        // <package>:id/event_content.
        id = R.id.account_toolbar;
        Toolbar accountToolbar = (Toolbar)ViewBindings.findChildViewById(rootView, id);
        if (accountToolbar != null) {
            id = R.id.app_icon;
            ImageView appIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (appIcon != null) {
                id = R.id.content;
                LinearLayout content = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                if (content != null) {
                    id = R.id.event_content;
                    LinearLayout eventContent = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                    if (eventContent != null) {
                        id = R.id.installed_title;
                        TextView installedTitle = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (installedTitle != null) {
                            id = R.id.title;
                            TextView title = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                return new FragmentAccountsBinding((ConstraintLayout)rootView, accountToolbar, appIcon,
                                        content, eventContent, installedTitle,
                                        title);
                            }
                        }
                    }
                }
            }
        }
        // id holds the first view that could not be found
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name rather than the number, so the failing view can be
        // matched to its entry in the layout directly.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The root view of the inflated template.
     */
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }
}
