/*
 * Drives a loading screen. The constructor binds views through LoadingViewHolder, sets the
 * translated loading text, starts the splash background load and styles the views from the theme's
 * "instantiation_nav" section. The listener passed with the background load reapplies the theme
 * and shows the progress view. reload repeats only the background step. applyTheme places the
 * loading view using the display height and only then makes it visible. SponsorImageRotator reads
 * the same holder to place sponsor images.
 */
package o;

import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.R;
import com.prirero.android.fragments.CoreFragment;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class LoadingScreen extends Screen {
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Field initializers run after the superclass constructor, so the fragment and its activity
     * must already be reachable when the screen is constructed.
     */
    private Display display = getFragment().getActivity().getWindowManager().getDefaultDisplay();
    protected LoadingViewHolder holder;

    public LoadingScreen(CoreFragment fragment, View viewContainer) {
        super(fragment, viewContainer);
        // The holder is created here only if the superclass constructor has not already set it.
        if (this.holder == null) {
            this.holder = new LoadingViewHolder(this.rootView);
        }
        // The text is set before applyTheme, so the theme styling is applied to the translated
        // label.
        this.holder.loadingText.setText(getTranslator().translate("general.loading_data"));
        loadSplashBackground();
        applyTheme();
    }

    @Override
    public final void onInitializationFailed() {
        // A visibility of 0 is View.VISIBLE, so a failed initialization shows the progress view.
        this.holder.progressView.setVisibility(0);
    }

    public final void setLoadingText(String text) {
        this.holder.loadingText.setText(text);
    }

    @Override
    public final void reload() {
        // Only the background is reloaded here; theme styling is repeated by the listener that is
        // passed with the image load.
        super.reload();
        loadSplashBackground();
    }

    private void loadSplashBackground() {
        ScreenMode mode = ScreenMode.MODE_3;
        this.holder.splashView.setTag(R.id.animate_image, 200);
        ThemeHelper helper = getThemeHelper();
        // The image is loaded into the splash view with the helper's own image options, and the
        // listener is handed over as a callback.
        helper.loadBackgroundImage("background_phone.png", null, this.holder.splashView, helper.imageOptions, new InstantiationNavigationLoadingListener());
    }

    private class InstantiationNavigationLoadingListener implements Runnable {
        private InstantiationNavigationLoadingListener() {
        }

        @Override
        public void run() {
            // If the fragment has lost its activity by the time the callback runs, it returns
            // without touching any views.
            if (getFragment().getActivity() == null) {
                return;
            }
            applyTheme();
            holder.progressView.setVisibility(0);
        }
    }

    @Override
    public final void applyTheme() {
        JsonNode instantiationNav = getThemeHelper().getTheme().getNav("instantiation_nav");
        // The rendered flag is cleared before styling, so the splash view is treated as not yet
        // rendered.
        this.holder.splashView.setAlreadyRendered(false);
        Themer.styleText("title", this.holder.loadingText, instantiationNav, null);
        Themer.styleProgressView("progress_view", this.holder.progressView, instantiationNav);
        Themer.styleLayout("loading_view", this.holder.loadingView, instantiationNav);
        Themer.styleProgressBar("activity_indicator", this.holder.progressBar, instantiationNav);
        // Positioning follows the layout styling and comes before the visibility change, so the
        // loading view appears already styled and placed.
        positionLoadingView();
        this.holder.loadingView.setVisibility(0);
    }

    private void positionLoadingView() {
        JsonNode instantiationNav = getThemeHelper().getTheme().getNav("instantiation_nav");
        Display display = this.display;
        Point size = new Point();
        // getSize fills the display size in pixels, and only the height is passed on. For example,
        // a 1080x1920 portrait display passes 1920.
        display.getSize(size);
        Themer.positionLayout("loading_view", this.holder.loadingView, instantiationNav, size.y);
    }

    /**
     * Binds the six views once by id. Each cast assumes the layout declares that view type under
     * that id.
     */
    public final class LoadingViewHolder extends Screen.ViewHolder {
        protected final LinearLayout loadingView;
        public final SplashImageView splashView;
        public final ImageView sponsorsView;
        protected final ProgressBar progressBar;
        protected final TextView loadingText;
        protected final ProgressBarView progressView;

        public LoadingViewHolder(View view) {
            super(view);
            this.loadingView = (LinearLayout) view.findViewById(R.id.loading_view);
            this.splashView = (SplashImageView) view.findViewById(R.id.splash);
            this.sponsorsView = (ImageView) view.findViewById(R.id.sponsors);
            this.progressBar = (ProgressBar) view.findViewById(R.id.progress_loading);
            this.loadingText = (TextView) view.findViewById(R.id.text_loading);
            this.progressView = (ProgressBarView) view.findViewById(R.id.activation_horizontal_progress);
        }
    }
}
