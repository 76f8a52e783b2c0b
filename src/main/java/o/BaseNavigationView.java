/*
 * Base for navigation screen components that pair a fragment with a navigation document. The
 * constructor registers the component with its fragment and reads the platform's short animation
 * duration, which fadeIn and fadeOut share. Subclasses supply the view holder through getViews.
 * onBind and applyToolbarTheme style the progress bar and toolbar from ThemeHelper's theme, and
 * release drops the held views and fragment. translate and translateSimple send text together with
 * the document's directions type to FeatureRolloutExperiment.
 */
package o;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.prirero.android.fragments.NavFragment;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.navdoc.NavDoc;

public abstract class BaseNavigationView<ND extends NavDoc, F extends NavFragment> extends NavComponent {
    private int animDuration;
    public F fragment;
    public ND navDoc;

    public BaseNavigationView(final F fragment, final ND navDoc, final View view) {
        super(fragment, view);
        this.navDoc = navDoc;
        this.fragment = fragment;
        fragment.setNavView(this);
        // Read once per instance, in milliseconds, so every fade from this component runs for the
        // same time.
        this.animDuration = ContextProvider.appContext.getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    public final String translate(final String s) {
        // Passes the document's i18n data as well; translateSimple leaves it out and only sends
        // the directions type.
        return FeatureRolloutExperiment.translate(s, this.navDoc.getNavDirectionsType().value, this.navDoc.getI18n());
    }

    public final String translateSimple(final String s) {
        return FeatureRolloutExperiment.translateDefault(s, this.navDoc.getNavDirectionsType().value);
    }

    @Override
    public void onBind() {
        super.onBind();
        // A subclass may return no holder yet, in which case binding stops after the parent's
        // work.
        if (this.getViews() == null) {
            return;
        }
        if (this.getViews().progressBar != null) {
            final com.fasterxml.jackson.databind.JsonNode defaultTheme = ThemeHelper.getInstance().getTheme().getDefault();
            Themer.applyProgressBarTheme("navigation_bar", this.getViews().progressBar, defaultTheme);
        }
    }

    @Override
    public final void showLoading() {
        // Needs getViews to return a holder; only the progress bar itself may be missing from the
        // layout.
        if (this.getViews().progressBar != null) {
            this.getViews().progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null view is left untouched. A view still fading out is visible, so it fades back in from
     * its current alpha.
     */
    protected final void fadeIn(final View view) {
        if (view == null) {
            return;
        }
        // Clears the hide listener that fadeOut installs, so an earlier fade-out cannot set the
        // view to GONE after this fade-in has started.
        view.animate().setListener(null);
        if (view.getVisibility() != View.VISIBLE) {
            view.setAlpha(0.0f);
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(1.0f).setDuration(this.animDuration);
    }

    /**
     * Needs a non-null view. The listener sets GONE only once the alpha reaches zero, so the view
     * stops taking layout space; a later fadeIn removes this listener.
     */
    protected final void fadeOut(final View view) {
        view.animate().alpha(0.0f).setDuration(this.animDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(final Animator animator) {
                view.setVisibility(View.GONE);
            }
        });
    }

    protected final void applyToolbarTheme() {
        final ViewGroup toolbar = this.getViews().toolbar;
        if (toolbar == null) {
            return;
        }
        // The colors come from the nav theme for this component's document, with Background3 as
        // the contrast color.
        Themer.applyBarTheme("tool_bar", this.getViews().toolbar, ThemeHelper.getInstance().getTheme().getNav(this.navDoc), ContrastModeColor.Background3);
        // Only an appcompat Toolbar gets the extra tint; any other ViewGroup keeps the bar theme
        // alone.
        if (toolbar instanceof androidx.appcompat.widget.Toolbar) {
            Themer.tintToolbar((androidx.appcompat.widget.Toolbar) toolbar);
        }
    }

    @Override
    public void release() {
        super.release();
        // When there is no holder, the fragment reference is kept as well.
        if (this.getViews() != null) {
            this.getViews().progressBar = null;
            this.getViews().buttonContainer = null;
            this.getViews().toolbar = null;
            this.fragment = null;
        }
    }

    public abstract ViewHolder getViews();

    /**
     * Each lookup gives null when the layout lacks that id, which is why callers check progressBar
     * and toolbar before use.
     */
    public static class ViewHolder extends NavComponent.ViewHolder {
        public ProgressBar progressBar;
        protected ViewGroup buttonContainer;
        protected ViewGroup toolbar;

        public ViewHolder(final View view) {
            super(view);
            // Looked up from the parent holder's rootView, while the other two come from the view
            // passed in.
            this.progressBar = (ProgressBar) rootView.findViewById(com.prirero.android.R.id.loading_progressBar);
            this.buttonContainer = (ViewGroup) view.findViewById(com.prirero.android.R.id.button_container);
            this.toolbar = (ViewGroup) view.findViewById(com.prirero.android.R.id.toolbar);
        }
    }
}
