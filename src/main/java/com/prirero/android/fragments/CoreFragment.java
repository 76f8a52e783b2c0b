/*
 * A base fragment that can stack a themed toolbar above a content layout and make that toolbar the
 * host activity's support action bar. It reads its toolbar flags in onCreate, before onCreateView
 * reads them, from saved state or else from arguments, and it writes them back in
 * onSaveInstanceState. The toolbar field is set during inflation and cleared in onDestroyView, and
 * the title and menu helpers do nothing while it is null. The fragment also logs a screen-view
 * analytics event once the activity exists. It runs navigation events by rendering each target and
 * dispatching the resulting AppUri function against itself.
 */
package com.prirero.android.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirero.android.R;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.utils.RenderValues;

import java.util.List;
import java.util.Map;

import androidx.appcompat.app.ActionBar;
import common.Logger;
import common.ServiceLocator;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.AppUri;
import o.TemplateRenderer;
import androidx.appcompat.app.AppCompatActivity;
import common.TrHelper;
import common.ViewNameProvider;

public abstract class CoreFragment extends Fragment implements ViewNameProvider {
    protected static final String TAG = CoreFragment.class.getSimpleName();

    /**
     * Read by inflateFragmentView; these defaults hold only when neither saved state nor arguments
     * carry the matching keys in onCreate.
     */
    public boolean hasToolbar = true;
    public boolean hasNavIcon = true;
    public String title;
    public boolean isHome = false;

    /**
     * Non-null only between a toolbar inflation and onDestroyView; stays null for fragments built
     * with hasToolbar false.
     */
    public Toolbar toolbar;
    /**
     * Off by default; when a subclass sets it, every lifecycle callback below sends a message with
     * this fragment's toString to Logger.debug.
     */
    protected boolean logLifecycle = false;
    private boolean isInPictureInPicture = false;
    /**
     * Stays 0 with the no-argument constructor, so the default onCreateView returns null; such
     * subclasses pass their own layout id to inflateFragmentView.
     */
    private int contentLayoutId;

    public CoreFragment() {
    }

    public CoreFragment(int contentLayoutId) {
        this.contentLayoutId = contentLayoutId;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logLifecycle("lifecycle onActivityCreated : ");
        // Runs on each onActivityCreated, so a fragment whose activity is recreated logs another
        // screen view.
        sendFirebaseAnalytics();
    }

    private void sendFirebaseAnalytics() {
        final Context context = getContext();
        final Bundle bundle = createFirebaseAnalyticsBundle();
        // Context is null while detached, and a subclass can return null from
        // createFirebaseAnalyticsBundle to send nothing.
        if (context != null && bundle != null) {
            FirebaseAnalytics.getInstance(context).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    protected Bundle createFirebaseAnalyticsBundle() {
        final Bundle bundle = new Bundle();
        // Uses the runtime subclass name for both fields, so a FilterFragment reports
        // "FilterFragment" as screen name and class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        return bundle;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        logLifecycle("lifecycle onCreateOptionsMenu : ");
    }

    /**
     * Returns null for layout id 0. With hasToolbar, it builds a root holding the toolbar and then
     * the content, and makes the toolbar the activity's support action bar. This needs the host to
     * be a AppCompatActivity, or the cast throws. Without a toolbar, the layout is inflated
     * against container but not attached.
     */
    protected View inflateFragmentView(LayoutInflater inflater, ViewGroup container, int contentLayoutId) {
        if (contentLayoutId == 0) {
            return null;
        }
        final View result;
        if (hasToolbar) {
            ConstraintLayout rootView = new ConstraintLayout(requireContext());
            rootView.setId(R.id.fragment_toolbar_layout_id);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView.setTransitionGroup(true); // Animate as one unit during activity transitions.

            // Inflated without a parent, so the XML root's layout params are dropped and replaced
            // by the ConstraintLayout params built next.
            toolbar = (Toolbar) inflater.inflate(R.layout.toolbar_fragment, null);
            // The content view's topToBottom constraint refers to this id, so it must be set
            // before the content is laid out.
            toolbar.setId(R.id.fragment_toolbar_id);
            ConstraintLayout.LayoutParams toolbarLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            toolbarLayoutParams.topToTop = 0;               // Align on top of parent.
            toolbar.setLayoutParams(toolbarLayoutParams);
            setupToolbarColor(toolbar);
            rootView.addView(toolbar);

            final View content = inflater.inflate(contentLayoutId, null);
            // A height of 0 means match-constraint, so the content stretches from the toolbar's
            // bottom to the parent's bottom instead of taking its own height.
            ConstraintLayout.LayoutParams contentLayoutParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            contentLayoutParams.topToBottom = toolbar.getId(); // Align to toolbar.
            contentLayoutParams.bottomToBottom = 0;           // Bottom of parent.
            content.setLayoutParams(contentLayoutParams);
            if (content instanceof ViewGroup) {
                ((ViewGroup) content).setTransitionGroup(true); // Animate as one unit during activity transitions.
            }
            rootView.addView(content);

            AppCompatActivity parentActivity = (AppCompatActivity) requireActivity();
            parentActivity.setSupportActionBar(toolbar);
            // getSupportActionBar is non-null right after setSupportActionBar, so the up arrow
            // follows hasNavIcon directly.
            parentActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(hasNavIcon);
            Themer.themeToolbar(toolbar);
            // Resets the toolbar title to an empty string, so subclasses that want a label must
            // call setTitle(String) after inflation.
            setTitle();
            result = rootView;
        } else {
            // The container is passed only so the layout params resolve; the view is not attached,
            // because the fragment manager adds the returned view.
            result = inflater.inflate(contentLayoutId, container, false);
        }
        return result;
    }

    protected void setupToolbarColor(Toolbar view) {
        final ThemeHelper themeHelper = ThemeHelper.getInstance();
        final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();
        // Any appearance other than Default counts as high contrast, so colors come from
        // ContrastModeHelper and the theme's navigation_bar values are ignored.
        final boolean isHighContrastMode = contrastModeHelper.getAppearance() != ContrastModeHelper.Appearance.Default;
        final JsonNode themeNode = themeHelper.getCurrentTheme().getDefault();
        // Jackson's path yields a missing node instead of null, so absent theme keys do not throw
        // here or in the lookups below.
        final JsonNode navDoc = themeNode.path("navigation_bar");
        Themer.applyNavBarTheme(navDoc);
        view.setBackgroundColor(isHighContrastMode ?
                                contrastModeHelper.colorOrDefault(ContrastModeColor.Background3, Color.WHITE) :
                                themeHelper.parseColorOrDefault(navDoc.path("background_color").asText(), Color.WHITE));
        // The fallbacks differ by mode: a high-contrast title falls back to black, while a themed
        // title falls back to white, the same as the themed background.
        view.setTitleTextColor(isHighContrastMode ?
                               contrastModeHelper.colorOrDefault(ContrastModeColor.Primary, Color.BLACK) :
                               themeHelper.parseColorOrDefault(navDoc.path("title").path("font_color").asText(), Color.WHITE));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        logLifecycle("lifecycle onAttach : ");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logLifecycle("lifecycle onCreate : ");

        // Saved state takes priority over arguments, so flags changed after creation survive
        // recreation; the keys match the ones onSaveInstanceState writes.
        if (savedInstanceState != null) {
            hasToolbar = savedInstanceState.getBoolean("with_toolbar", true);
            hasNavIcon = savedInstanceState.getBoolean("show_nav_back", true);
            isHome = savedInstanceState.getBoolean("is_home", false);
        } else if (getArguments() != null) {
            hasToolbar = getArguments().getBoolean("with_toolbar", true);
            hasNavIcon = getArguments().getBoolean("show_nav_back", true);
            isHome = getArguments().getBoolean("is_home", false);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        logLifecycle("lifecycle onCreateView : " + this);
        return inflateFragmentView(inflater, container, contentLayoutId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logLifecycle("lifecycle onViewCreated : " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        logLifecycle("lifecycle onStart : ");
    }

    @Override
    public void onResume() {
        super.onResume();
        logLifecycle("lifecycle onResume : ");
    }

    @Override
    public void onPause() {
        super.onPause();
        logLifecycle("lifecycle onPause : ");
    }

    @Override
    public void onStop() {
        super.onStop();
        logLifecycle("lifecycle onStop : ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logLifecycle("lifecycle onDestroyView : ");
        if (toolbar != null) {
            // Release menu item and click listener references held by the toolbar.
            clearMenu();
            toolbar.setOnClickListener(null);
            // Clearing the field makes setTitle, inflateMenu and clearMenu no-ops until a new view
            // is inflated.
            toolbar = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle instanceState) {
        super.onSaveInstanceState(instanceState);
        instanceState.putBoolean("with_toolbar", hasToolbar);
        instanceState.putBoolean("show_nav_back", hasNavIcon);
        instanceState.putBoolean("is_home", isHome);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        logLifecycle("lifecycle onDestroy : ");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logLifecycle("lifecycle onDetach : ");
    }

    private void logLifecycle(String message) {
        if (logLifecycle) {
            Logger.debug(message + this);
        }
    }

    public TrHelper getTrHelper() {
        return ServiceLocator.getTranslationHelper();
    }

    public ThemeHelper getThemeHelper() {
        return ThemeHelper.getInstance();
    }

    public void executeEvents(List<NavEvent> events, RenderValues renderValues) {
        executeEvents(events, null, renderValues);
    }

    public void executeEvents(List<NavEvent> events, NavEvent.NavEventType eventTypeFilter, RenderValues renderValues) {
        // A null list runs nothing; null entries inside the list are skipped one by one below.
        if (null == events) {
            return;
        }
        for (NavEvent event : events) {
            // With a null filter every event runs; otherwise only events whose type equals the
            // filter run, in list order.
            if (event != null && (eventTypeFilter == null || event.getType() == eventTypeFilter)) {
                try {
                    String resolvedTarget = TemplateRenderer.render(event.getTarget(), renderValues);
                    // A rendered target that has no scheme, such as a bare word, is treated as a
                    // local action described by the "action" map in renderValues, while a target
                    // with a scheme is parsed as an AppUri.
                    if (Uri.parse(resolvedTarget).getScheme() == null) {
                        // Expects a Map under "action"; a missing or differently typed value ends
                        // in an exception, which the catch below logs.
                        final Map eventData = (Map) renderValues.get("action");
                        AppUri.fromMap(eventData).toFunction().execute(this);
                    } else {
                        AppUri.parseUri(resolvedTarget).toFunction().execute(this);
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "Unable to execute event!", e);
                }
            }
        }
    }

    public void setTitle() {
        setTitle("");
    }

    /**
     * Used to set the title that will be displayed on the toolbar
     *
     * @param newTitle Title to display on the toolbar
     */
    public void setTitle(String newTitle) {
        if (toolbar != null) {
            toolbar.setTitle(newTitle);
        }
    }

    @Override
    public String getViewName() {
        // Subclasses override this to report a name; the base fragment has none.
        return "";
    }

    protected View inflateThemedView(ViewGroup container, LayoutInflater inflater,
                                     int layoutId, int themeId, boolean attachToRoot) {
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), themeId);
        // Cloning keeps the theme local to this single inflation; the fragment's other views still
        // use the original inflater's theme.
        inflater = inflater.cloneInContext(contextThemeWrapper);
        return inflater.inflate(layoutId, container, attachToRoot);
    }

    public boolean isActive() {
        // True only while the fragment is added to an activity and not detached by the fragment
        // manager.
        return isAdded() && !isDetached();
    }

    protected JsonNode getNavThemeDirectives() {
        return ThemeHelper.getInstance().getCurrentTheme().getDefault();
    }

    /**
     * Used to clear custom action bars for fragments which have them.
     */
    protected void clearCustomActionBar() {
        // Hides the custom view rather than removing it. A host that is not a AppCompatActivity
        // makes the cast throw.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            final ActionBar bar = activity.getSupportActionBar();
            if (bar != null && bar.getCustomView() != null) {
                bar.getCustomView().setVisibility(View.GONE);
            }
        }
    }

    public FragmentManager getActivityFragmentManager() {
        // Null while the fragment has no activity, so callers must check the result.
        return getActivity() == null ? null : getActivity().getSupportFragmentManager();
    }

    protected Menu inflateMenu(int menuResourceId) {
        // Returns null without a toolbar; callers such as FilterFragment's inflateActionBar stop
        // on null.
        if (toolbar == null) {
            return null;
        }
        // Toolbar.inflateMenu adds items to the existing menu, so a caller that inflates
        // repeatedly clears it first, as FilterFragment does.
        toolbar.inflateMenu(menuResourceId);
        return toolbar.getMenu();
    }

    public void clearMenu() {
        if (toolbar != null) {
            toolbar.getMenu().clear();
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode);
        // Cached so getIsInPictureInPicture can answer without querying the activity.
        this.isInPictureInPicture = isInPictureInPictureMode;
    }

    public boolean getIsInPictureInPicture() {
        return isInPictureInPicture;
    }
}
