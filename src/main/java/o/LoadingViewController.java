/*
 * Binds and themes the views of a loading screen for a LoadingFragment and switches its two
 * progress indicators on and off. The constructor finds every child view through the nested
 * ViewHolder. It then styles the container, title, subtitle and cancel button from the theme node
 * for the given NavDoc. The linear bar is styled from the default theme node, and only when the
 * fragment is indeterminate. The show and hide methods only change visibility.
 */
package o;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.android.material.button.MaterialButton;
import com.prirero.android.fragments.LoadingFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

import java.text.NumberFormat;

public class LoadingViewController {

    public final LoadingFragment fragment;

    public final class ViewHolder {

        protected final ProgressBar progressBar;
        protected final ProgressBar circleProgressBar;
        protected final ViewGroup container;
        public final TextView titleView;
        final TextView subtitleView;
        public final MaterialButton cancelButton;
        private LoadingViewController outer = LoadingViewController.this;

        /**
         * Finds each child by id inside the given group, and the group itself becomes the themed
         * container. circleProgressBar is used right away to reset its progress to 0, so the
         * layout must contain that id or construction fails with a NullPointerException.
         */
        public ViewHolder(ViewGroup view) {
            circleProgressBar = view.findViewById(com.prirero.android.R.id.definite_circle_bar);
            container = view;
            circleProgressBar.setProgress(0);
            titleView = view.findViewById(com.prirero.android.R.id.loading_title);
            subtitleView = view.findViewById(com.prirero.android.R.id.progress_text);
            cancelButton = view.findViewById(com.pspdfkit.R.id.cancel_button);
            progressBar = view.findViewById(com.prirero.android.R.id.loading_progressBar);
        }
    }

    public final ViewHolder views;
    private final NumberFormat numberFormat;
    private final NavDoc navDoc;
    /**
     * Label strings are looked up by key once, when the controller is created.
     */
    private final String downloadedText = ResourcesHelper.getInstance().getString("downloading_nav.downloaded");
    private final String ofText = ResourcesHelper.getInstance().getString("downloading_nav.of");

    public LoadingViewController(
            LoadingFragment fragment,
            NavDoc navDoc,
            ViewGroup rootView) {
        this.fragment = fragment;
        // Set to exactly one fraction digit, so 2 is formatted as 2.0 and 2.34 as 2.3 in a locale
        // that uses a dot.
        this.numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(1);
        numberFormat.setMinimumFractionDigits(1);
        this.navDoc = navDoc;
        views = new ViewHolder(rootView);
        // This theme node, chosen for the NavDoc, drives the four Themer calls below. The linear
        // progress bar uses the default theme node instead.
        JsonNode navNode = ThemeHelper.getInstance().getTheme().getNav(navDoc);
        Themer.applyViewTheme("content_view", views.container, navNode, null);
        Themer.applyTextTheme("title", views.titleView, navNode, null);
        Themer.applyTextTheme("subtitle", views.subtitleView, navNode, null);
        Themer.applyButtonTheme("button", views.cancelButton, navNode);
        // The linear bar is themed only for indeterminate fragments; otherwise it keeps the
        // styling from its layout.
        if (fragment.isIndeterminate()) {
            JsonNode uiNode = ThemeHelper.getInstance().getTheme().getDefault();
            Themer.applyProgressBarTheme("navigation_bar", views.progressBar, uiNode);
        }
    }

    /**
     * The null check lets layouts leave out the linear bar; showProgress and hideProgress then do
     * nothing.
     */
    public final void showProgress() {
        if (views.progressBar != null) {
            views.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideProgress() {
        if (views.progressBar != null) {
            views.progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * No null check is needed here, since the ViewHolder constructor already dereferences this
     * bar.
     */
    public final void showCircleProgress() {
        views.circleProgressBar.setVisibility(View.VISIBLE);
    }

    public final void hideCircleProgress() {
        views.circleProgressBar.setVisibility(View.GONE);
    }
}
