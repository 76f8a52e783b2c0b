/*
 * Shows a PDF through PSPDFKit's PdfFragment and serves as the passive view that
 * PdfViewerPresenter drives. The static bundle builder packs the viewer configuration, nav
 * document and file URI into arguments; onCreate reads them back to create the presenter and to
 * point the fragment at a content-resolver document source. onViewCreated stacks a thumbnail bar,
 * thumbnail grid, annotation toolbar coordinator with inspectors, app toolbar and search view over
 * the fragment's root view. Lifecycle events and toolbar button clicks go to the presenter, which
 * calls back the show/hide, enable/disable and bind methods here.
 */
package com.prirero.android.pdf.showpdf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;
import com.pspdfkit.configuration.page.PageScrollDirection;
import com.pspdfkit.document.providers.ContentResolverDataProvider;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kp;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;
import com.pspdfkit.utils.PdfUtils;
import com.prirero.android.R;
import com.prirero.android.PrireRoActivity;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.navdoc.DocumentNavDoc;
import com.prirero.android.models.navdoc.NavDoc;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.search.SearchResult;
import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.ui.inspector.CreationInspector;
import com.pspdfkit.ui.inspector.CreationInspectorController;
import com.pspdfkit.ui.inspector.EditingInspector;
import com.pspdfkit.ui.inspector.EditingInspectorController;
import com.pspdfkit.ui.inspector.InspectorContainer;
import com.pspdfkit.ui.search.ModularSearchView;
import com.pspdfkit.ui.search.SearchViewListener;
import com.pspdfkit.ui.search.TextHighlighter;
import com.pspdfkit.ui.special_mode.controller.AnnotationCreationController;
import com.pspdfkit.ui.special_mode.controller.AnnotationEditingController;
import com.pspdfkit.ui.special_mode.controller.TextSelectionController;
import com.pspdfkit.ui.special_mode.manager.AnnotationModes;
import com.pspdfkit.ui.special_mode.manager.TextSelectionModes;
import com.pspdfkit.ui.thumbnail.ThumbnailBar;
import com.pspdfkit.ui.thumbnail.ThumbnailBarController;
import com.pspdfkit.ui.thumbnail.ThumbnailGrid;
import com.pspdfkit.ui.toolbar.AnnotationCreationToolbar;
import com.pspdfkit.ui.toolbar.AnnotationEditingToolbar;
import com.pspdfkit.ui.toolbar.TextSelectionToolbar;

import app.PdfContract;
import app.PdfViewerPresenter;
import app.ShareClickListener;
import common.TrHelper;
import o.DetailsClickListener;
import o.EditClickListener;
import o.PdfToolbarCallbacks;
import o.PdfToolbarHolder;
import o.QnAClickListener;
import o.SearchClickListener;
import o.ToolbarOffsetHelper;

/**
 * Implements PdfContract.PdfView for the presenter and PdfToolbarCallbacks.Listener so the click
 * listeners on the action-bar buttons, built from the PdfToolbarHolder, can call back into the
 * on*Clicked methods.
 */
public class ShowPdfFragment extends PdfFragment implements PdfContract.PdfView, PdfToolbarCallbacks.Listener {

    /**
     * Argument keys under the PSPDFKit prefix; the bundle builder stores the first two as null
     * lists and the configuration under the third, which getArgumentsConfiguration reads back.
     */
    static final String PSPDFKIT_P_ARG = "PSPDFKit.P";
    static final String PSPDFKIT_CONTENT_SIGNATURES_ARG = "PSPDFKit.ContentSignatures";
    static final String PSPDFKIT_CONFIGURATION_ARG = "PSPDFKit.Configuration";

    /**
     * App-level argument keys, written by the bundle builder and read in onCreate.
     */
    static final String NAV_DOCUMENT_ARG = "nav_document_arg";
    static final String PDF_FILE_URI_ARG = "pdf_file_uri_arg";

    /**
     * The presenter, created in onCreate; every lifecycle and click callback after that
     * dereferences it without a null check.
     */
    private PdfContract.PdfViewListener userActionsListener;
    /**
     * Set only by the no-argument addToolbar(); each enable/disable button method dereferences it,
     * so the presenter must call addToolbar() before toggling any button.
     */
    private PdfToolbarHolder pdfToolbar;
    /**
     * Kept so removeToolbar can detach the inflated button bar from whatever parent the action bar
     * gave it.
     */
    private View actionBarButtonView;
    private Toolbar toolbar;
    /**
     * Last title passed to setToolbarTitle, reapplied by onCreateOptionsMenu after it clears the
     * menu.
     */
    private String toolbarTitle;
    /**
     * Used both as the document source in onCreate and as the attached stream when sharing.
     */
    private Uri pdfFileUri;
    /**
     * Both inspector controllers are built over one shared InspectorContainer in
     * addToolbarCoordinator.
     */
    private EditingInspector annotationEditingInspectorController;
    private CreationInspector annotationCreationInspectorController;
    private ToolbarCoordinatorLayout toolbarCoordinatorLayout;
    private AnnotationEditingToolbar annotationEditingToolbar;
    private AnnotationCreationToolbar annotationCreationToolbar;
    private TextSelectionToolbar textSelectionToolbar;
    /**
     * Read only when a creation controller is bound, so toggling it takes effect at the next bind,
     * not on an already shown creation toolbar.
     */
    private boolean isTextHighlightEnabled;
    private ThumbnailBar pspdfThumbnailBar;
    private ThumbnailGrid pspdfThumbnailGrid;
    private ModularSearchView pspdfSearchViewModular;
    /**
     * Added as a drawable provider so search highlights are painted over the pages.
     */
    private TextHighlighter highlighter;

    /**
     * Static, so every call to the bundle builder overwrites it and all instances see the latest
     * value; each instance reads its own configuration from its arguments instead.
     */
    private static PdfConfiguration pspdfConfiguration;

    /**
     * Builds the fragment arguments together with the PSPDFKit configuration.
     */
    public static Bundle newBundleWithPdfFileUriAndNavDoc(Uri pdfFileUri, NavDoc document) {
        // Options are written straight into the builder's fields: horizontal scrolling,
        // single-page layout and fit-to-screen, with each enum value passed to ik.a along with a
        // label before it is assigned.
        PdfConfiguration.Builder configurationBuilder = new PdfConfiguration.Builder();

        PageScrollDirection scrollDirection = PageScrollDirection.HORIZONTAL;
        ik.a(scrollDirection, "orientation");
        configurationBuilder.scrollDirection = scrollDirection;
        configurationBuilder.BuiltInFictitiousFunctionClassFactory = false;
        configurationBuilder.setCurrentDocument = true;
        PageLayoutMode layoutMode = PageLayoutMode.SINGLE;
        ik.a(layoutMode, "mode");
        configurationBuilder.layoutMode = layoutMode;
        PageFitMode fitMode = PageFitMode.FIT_TO_SCREEN;
        ik.a(fitMode, "mode");
        configurationBuilder.fitMode = fitMode;
        configurationBuilder.findIgnoreUnknownProperties = false;

        // Highlight and note annotation types are placed in the builder's excluded list.
        List<AnnotationType> excludeAnnotations = Arrays.asList(AnnotationType.HIGHLIGHT, AnnotationType.NOTE);
        if (excludeAnnotations == null) {
            configurationBuilder.excludedAnnotationTypes = new ArrayList<>();
        } else {
            configurationBuilder.excludedAnnotationTypes = excludeAnnotations;
        }

        // The built configuration goes both into the static field and, as a parcelable, into the
        // returned bundle.
        pspdfConfiguration = configurationBuilder.build();

        final Bundle bundle = new Bundle();
        // These PSPDFKit keys are present in the bundle but hold null values.
        bundle.putStringArrayList(ShowPdfFragment.PSPDFKIT_P_ARG, null);
        bundle.putStringArrayList(ShowPdfFragment.PSPDFKIT_CONTENT_SIGNATURES_ARG, null);
        bundle.putParcelable(ShowPdfFragment.PSPDFKIT_CONFIGURATION_ARG, pspdfConfiguration);
        bundle.putSerializable(ShowPdfFragment.NAV_DOCUMENT_ARG, document);
        bundle.putParcelable(ShowPdfFragment.PDF_FILE_URI_ARG, pdfFileUri);
        // The fullscreen flag is false for a null document; otherwise it copies
        // document.isFullscreen().
        bundle.putBoolean("fullscreen", document != null && document.isFullscreen());
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments from the bundle builder, and the stored nav document must be a
        // DocumentNavDoc or null, because getArguments() is dereferenced and the value is cast
        // here.
        userActionsListener = new PdfViewerPresenter(this, (DocumentNavDoc) getArguments().getSerializable(NAV_DOCUMENT_ARG));

        pdfFileUri = getArguments().getParcelable(PDF_FILE_URI_ARG);
        // The PDF is read through the content resolver from the stored URI, so a content URI from
        // another app can be opened without a file path.
        final ContentResolverDataProvider contentResolverProvider = new ContentResolverDataProvider(pdfFileUri);
        DocumentSource documentSource = new DocumentSource(contentResolverProvider);
        setCustomPdfSource(documentSource);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final ShowPdfFragment showPdfFragment = this;
        // Bound to the view lifecycle owner, so the callback is removed when the view is
        // destroyed; the presenter gets the back press first and the navigation stack is popped
        // only when it returns false.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!showPdfFragment.userActionsListener.onBackPressed())
                    NavHostFragment.findNavController(showPdfFragment).popBackStack();
            }
        });
    }

    @Override
    public void onViewCreated(View sourceView, Bundle savedInstanceState) {
        super.onViewCreated(sourceView, savedInstanceState);

        // Each view is added to the root FrameLayout in this order, so later ones draw above
        // earlier ones; addSearchView must follow addToolbar because it reads the toolbar field.
        // The root view is cast to ViewGroup, which it must be.
        addBottomThumbnailBar(sourceView);
        addThumbnailGrid(sourceView);
        addToolbarCoordinator(sourceView);
        addToolbar(sourceView);
        addSearchView(sourceView);

        sourceView.setBackgroundColor(getResources().getColor(android.R.color.background_light));
        // Enables onCreateOptionsMenu, which is where the stored title is restored.
        setHasOptionsMenu(true);
    }

    private void addToolbar(View sourceView) {
        // Inflated without a parent, given a fixed id, pinned to the top at full width, then
        // installed as the activity's support action bar, which the show, hide and title methods
        // below act on.
        toolbar = (Toolbar) getLayoutInflater().inflate(R.layout.toolbar_fragment, null);
        toolbar.setId(R.id.fragment_toolbar_id);

        // Reads navigation_bar.background_color from the default theme config; when
        // parseColorOrNull yields null the toolbar keeps its inflated background.
        String navigationColorPath = ThemeHelper.getInstance().getThemeConfig().getDefault().path("navigation_bar").path("background_color").asText();
        Number navigationColor = ThemeHelper.getInstance().parseColorOrNull(navigationColorPath);
        if(navigationColor != null)
            toolbar.setBackgroundColor(navigationColor.intValue());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP;
        ((ViewGroup)sourceView).addView(toolbar, layoutParams);

        ((PrireRoActivity)requireActivity()).setSupportActionBar(toolbar);
    }

    /**
     * Bottom-anchored page strip; picking a thumbnail moves the main view to that page with
     * setPageIndex.
     */
    private void addBottomThumbnailBar(View sourceView) {
        pspdfThumbnailBar = new ThumbnailBar(requireContext());
        pspdfThumbnailBar.setId(R.id.pspdf_thumbnailbar_id);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.BOTTOM;
        pspdfThumbnailBar.setOnPageChangedListener((thumbnailBar, pageIndex) -> setPageIndex(pageIndex));
        // Black at alpha 96 of 255, about 38% opaque, so pages stay visible behind the strip.
        pspdfThumbnailBar.setBackgroundColor(Color.argb(96, 0, 0, 0));
        ((ViewGroup) sourceView).addView(pspdfThumbnailBar, params);

        // The bar's controller supplies a document listener that keeps the strip in step with the
        // viewer; without a controller view creation aborts with an AssertionError.
        final ThumbnailBarController controller = pspdfThumbnailBar.controller;
        if (controller != null) {
            registerDocumentListener(controller.getDocumentListener());
        } else {
            throw new AssertionError("Thumbnail bar mode not set");
        }
    }

    private void addSearchView(View sourceView) {
        // The highlighter is created and registered before the search view so the listener below
        // can use it.
        highlighter = new TextHighlighter(requireContext());
        addDrawableProvider(highlighter);
        pspdfSearchViewModular = new ModularSearchView(requireContext());
        pspdfSearchViewModular.setId(R.id.pspdf_searchview_modular_id);
        // Hidden until showSearchView; it fills the whole root view.
        pspdfSearchViewModular.setVisibility(View.GONE);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        // The params are set on the view itself, not passed to addView, so the toolbar callback
        // below can edit the same object's top margin.
        pspdfSearchViewModular.setLayoutParams(params);
        // Keeps the search view below the toolbar once the toolbar has been measured
        ToolbarOffsetHelper.bindTopMargin(toolbar, () -> ((FrameLayout.LayoutParams) pspdfSearchViewModular.getLayoutParams()).topMargin = toolbar.getMeasuredHeight());
        ((ViewGroup) sourceView).addView(pspdfSearchViewModular);
        // Registered as a document listener so the search view learns about the loaded document.
        registerDocumentListener(pspdfSearchViewModular);
        pspdfSearchViewModular.setSearchViewListener(new SearchViewListener() {
            @Override
            public void onSearchCleared() {
                highlighter.clear();
            }

            @Override
            public void onSearchResultSelected(SearchResult result) {
                // A null result is still handed to the highlighter, but scrolling only happens for
                // a real result: the view scrolls to the union of the result's text block
                // rectangles on its page.
                highlighter.highlightResult(result);
                if (result != null) {
                    scrollTo(PdfUtils.createPdfRectUnion(result.textBlock.bounds), result.pageIndex, 250, false);
                }
            }

            @Override
            public void onMoreSearchResults(List<SearchResult> results) {
                // Further batches add highlights for the new results.
                highlighter.highlightResults(results);
            }
        });
    }

    /**
     * Full-screen page grid that starts INVISIBLE and is always laid out left-to-right whatever
     * the locale; clipToPadding is off so items can draw into the padding.
     */
    private void addThumbnailGrid(View sourceView) {
        pspdfThumbnailGrid = new ThumbnailGrid(requireContext());
        pspdfThumbnailGrid.setId(R.id.pspdf_thumbnail_grid_id);
        pspdfThumbnailGrid.setClipToPadding(false);
        pspdfThumbnailGrid.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        );
        pspdfThumbnailGrid.setVisibility(View.INVISIBLE);
        ((ViewGroup) sourceView).addView(pspdfThumbnailGrid, params);
        registerDocumentListener(pspdfThumbnailGrid);
        // Tapping a page jumps to it and closes the grid.
        pspdfThumbnailGrid.setOnPageClickListener((pspdfThumbnailGrid, pageIndex) -> {
            setPageIndex(pageIndex);
            pspdfThumbnailGrid.hide();
        });
    }

    /**
     * The coordinator is wrapped in an id'd FrameLayout container; the three contextual toolbars
     * are only created here, not added, because the coordinator shows one at a time when a bind
     * method calls displayContextualToolbar.
     */
    private void addToolbarCoordinator(View sourceView) {
        FrameLayout container = new FrameLayout(requireContext());
        container.setId(R.id.pspdf_toolbar_coordinator_container_id);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        );
        toolbarCoordinatorLayout = new ToolbarCoordinatorLayout(requireContext());
        container.addView(toolbarCoordinatorLayout);
        ((ViewGroup) sourceView).addView(container, params);
        annotationCreationToolbar = new AnnotationCreationToolbar(requireContext());
        textSelectionToolbar = new TextSelectionToolbar(requireContext());
        annotationEditingToolbar = new AnnotationEditingToolbar(requireContext());
        InspectorContainer inspectorContainer = new InspectorContainer(requireContext());
        // Elevation 16 keeps the inspector panel above the views added before it; both inspector
        // controllers share this container.
        inspectorContainer.setElevation(16.0f);
        ((ViewGroup) sourceView).addView(inspectorContainer);
        annotationEditingInspectorController = new EditingInspectorController(requireContext(), inspectorContainer);
        annotationCreationInspectorController = new CreationInspectorController(requireContext(), inspectorContainer);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The presenter sets up the toolbar on every start, not just the first.
        userActionsListener.setUpToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        userActionsListener.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        userActionsListener.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each stop asks the presenter to restore the UI, balancing the setup done in onStart.
        userActionsListener.restoreUi();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clears any items already in the menu, then reapplies the stored title, so a menu rebuild
        // does not lose it.
        menu.clear();
        setToolbarTitle(toolbarTitle);
    }

    @Override
    public boolean isToolbarVisible() {
        // Returns false while detached; once attached it relies on the support action bar that
        // addToolbar(View) installed.
        if (getActivity() != null) {
            return ((PrireRoActivity)getActivity()).getSupportActionBar().isShowing();
        }
        return false;
    }

    @Override
    public void showToolbar() {
        if (getActivity() != null) {
            ((PrireRoActivity)getActivity()).getSupportActionBar().show();
        }
    }

    @Override
    public void hideToolbar() {
        if (getActivity() != null) {
            ((PrireRoActivity)getActivity()).getSupportActionBar().hide();
        }
    }

    @Override
    public boolean isThumbnailBarVisible() {
        // Only VISIBLE counts; both INVISIBLE and GONE report hidden.
        return pspdfThumbnailBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showThumbnailBar() {
        pspdfThumbnailBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideThumbnailBar() {
        pspdfThumbnailBar.setVisibility(View.GONE);
    }

    @Override
    public void addToolbar() {
        // Differs from the private addToolbar(View): it puts the inflated pdf_toolbar buttons into
        // the action bar as a custom view. Each button gets a listener holding the
        // PdfToolbarHolder, which was built with this fragment, so clicks come back to the
        // on*Clicked methods. With no activity or action bar nothing happens and pdfToolbar stays
        // unset.
        if (getActivity() != null) {
            final ActionBar actionBar = ((PrireRoActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setHomeButtonEnabled(true);

                pdfToolbar = new PdfToolbarHolder(this);
                View buttons = getActivity().getLayoutInflater().inflate(R.layout.pdf_toolbar, null);
                pdfToolbar.searchButton = buttons.findViewById(R.id.searchButton);
                pdfToolbar.gridButton = buttons.findViewById(R.id.gridButton);
                pdfToolbar.annotateButton = buttons.findViewById(R.id.annotateButton);
                pdfToolbar.qaButton = buttons.findViewById(R.id.qaButton);
                pdfToolbar.shareButton = buttons.findViewById(R.id.shareButton);

                pdfToolbar.searchButton.setOnClickListener(new SearchClickListener(pdfToolbar));
                pdfToolbar.gridButton.setOnClickListener(new DetailsClickListener(pdfToolbar));
                pdfToolbar.annotateButton.setOnClickListener(new EditClickListener(pdfToolbar));
                pdfToolbar.qaButton.setOnClickListener(new QnAClickListener(pdfToolbar));
                pdfToolbar.shareButton.setOnClickListener(new ShareClickListener(pdfToolbar));

                actionBarButtonView = buttons;

                ActionBar.LayoutParams options = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
                actionBar.setCustomView(actionBarButtonView, options);
            }
        }
    }

    @Override
    public void removeToolbar() {
        // Only detaches when the button bar is attached; pdfToolbar keeps its buttons, so the
        // enable/disable methods still work afterwards.
        if(actionBarButtonView != null && actionBarButtonView.getParent() != null) {
            ((ViewGroup) actionBarButtonView.getParent()).removeView(actionBarButtonView);
        }
    }

    @Override
    public void setToolbarTitle(String title) {
        // Stored before the activity check, so a title set while detached is applied later by
        // onCreateOptionsMenu.
        toolbarTitle = title;
        if (getActivity() != null) {
            final ActionBar actionBar = ((PrireRoActivity) getActivity()).getSupportActionBar();
            actionBar.setTitle(title);
        }
    }

    @Override
    public void enableGrid() {
        // The enable/disable button methods toggle between VISIBLE and GONE, so hidden buttons
        // give up their space in the bar.
        pdfToolbar.gridButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableGrid() {
        pdfToolbar.gridButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSearch() {
        pdfToolbar.searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSearch() {
        pdfToolbar.searchButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSharing() {
        pdfToolbar.shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableSharing() {
        pdfToolbar.shareButton.setVisibility(View.GONE);
    }

    @Override
    public void enableEdit() {
        pdfToolbar.annotateButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableEdit() {
        pdfToolbar.annotateButton.setVisibility(View.GONE);
    }

    @Override
    public void enableTextHighlight() {
        // Only sets the flag; enableOrDisableTextHighlight applies it at the next creation bind.
        isTextHighlightEnabled = true;
    }

    @Override
    public void disableTextHighlight() {
        isTextHighlightEnabled = false;
    }

    public void enableQnA() {
        pdfToolbar.qaButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void disableQnA() {
        pdfToolbar.qaButton.setVisibility(View.GONE);
    }

    @Override
    public void onSearchClicked() {
        // Button clicks are not handled here but forwarded to the presenter, which decides what to
        // show and calls back the show/hide methods.
        userActionsListener.toggleSearch();
    }

    @Override
    public void onGridClicked() {
        userActionsListener.toggleGridView();
    }

    @Override
    public void onEditClicked() {
        userActionsListener.onCreationClicked();
    }

    @Override
    public void onQnAClicked() {
    }

    @Override
    public void onShareClicked() {
        userActionsListener.onShareClicked();
    }

    @Override
    public boolean isGridViewVisible() {
        // Grid and search visibility come from the PSPDFKit views' own isDisplayed state, not from
        // View visibility.
        return pspdfThumbnailGrid.isDisplayed();
    }

    @Override
    public void showGridView() {
        pspdfThumbnailGrid.show();
    }

    @Override
    public void hideGridView() {
        pspdfThumbnailGrid.hide();
    }

    @Override
    public boolean isSearchViewVisible() {
        return pspdfSearchViewModular.isDisplayed();
    }

    @Override
    public void showSearchView() {
        pspdfSearchViewModular.show();
    }

    @Override
    public void hideSearchView() {
        pspdfSearchViewModular.hide();
    }

    @Override
    public boolean isCreationViewVisible() {
        // True whenever the coordinator shows any contextual toolbar, so a displayed editing or
        // text-selection toolbar also counts.
        return toolbarCoordinatorLayout.displayedToolbar != null;
    }

    @Override
    public void showCreationView() {
        enterAnnotationCreationMode();
    }

    @Override
    public void hideCreationView() {
        // Leaves whatever special mode the PdfFragment has active.
        exitCurrentlyActiveMode();
    }

    @Override
    public void showShareView(String textToShare) {
        // Sends the same text as subject and body with the PDF URI as the stream;
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content URI.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, textToShare);
        intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        intent.putExtra(Intent.EXTRA_STREAM, pdfFileUri);
        intent.setType("application/pdf");
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (getActivity() != null) {
            // Started from the activity with request code 27083, so any result goes to the
            // activity rather than this fragment; nothing is sent while detached.
            getActivity().startActivityForResult(
                    Intent.createChooser(intent, TrHelper.getInstance().translate("general.share_using")),
                    27083
            );
        }
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setOrientationUnspecified() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void setOrientationPortraitMode() {
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void bindAnnotationCreationController(AnnotationCreationController controller) {
        // The inspector is bound first, then the toolbar is bound and shown, then the highlight
        // button's visibility is applied to the bound toolbar; null checks cover calls that come
        // before the views exist.
        if (annotationCreationInspectorController != null) {
            annotationCreationInspectorController.bind(controller);
        }
        if (annotationCreationToolbar != null && toolbarCoordinatorLayout != null) {
            annotationCreationToolbar.bind(controller);
            toolbarCoordinatorLayout.displayContextualToolbar(annotationCreationToolbar);
        }
        enableOrDisableTextHighlight();
    }

    private void enableOrDisableTextHighlight() {
        // Looks up PSPDFKit's highlight item in the creation toolbar; when it is absent nothing
        // changes, otherwise it is shown or removed from layout according to
        // isTextHighlightEnabled.
        final View highlightButton = annotationCreationToolbar.findViewById(R.id.pspdf__annotation_creation_toolbar_item_highlight);
        if (highlightButton != null) {
            if (isTextHighlightEnabled) {
                highlightButton.setVisibility(View.VISIBLE);
            } else {
                highlightButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void unbindAnnotationCreationController() {
        // Removes the shown toolbar before unbinding; unlike the bind method it has no null
        // checks, so it must run after addToolbarCoordinator.
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationCreationToolbar.unbind();
        annotationCreationInspectorController.unbind();
    }

    @Override
    public void bindAnnotationEditingController(AnnotationEditingController controller) {
        // Same order as the creation bind: inspector, then toolbar, then display, with no
        // highlight handling.
        if (annotationEditingInspectorController != null) {
            annotationEditingInspectorController.bind(controller);
        }
        if (annotationEditingToolbar != null && toolbarCoordinatorLayout != null) {
            annotationEditingToolbar.bind(controller);
            toolbarCoordinatorLayout.displayContextualToolbar(annotationEditingToolbar);
        }
    }

    @Override
    public void unbindAnnotationEditingController() {
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        annotationEditingToolbar.unbind();
        annotationEditingInspectorController.unbind();
    }

    @Override
    public void bindTextSelectionController(TextSelectionController controller) {
        // Binds by writing the toolbar's fields: a previous controller is cleared and kp.a is
        // called, initialized is reset, the new controller is stored, then refresh runs before the
        // toolbar is shown.
        if (textSelectionToolbar != null && toolbarCoordinatorLayout != null) {
            if (textSelectionToolbar.controller != null) {
                textSelectionToolbar.controller = null;
                kp.a();
            }
            textSelectionToolbar.initialized = false;
            textSelectionToolbar.controller = controller;
            textSelectionToolbar.refresh();
            toolbarCoordinatorLayout.displayContextualToolbar(textSelectionToolbar);
        }
    }

    @Override
    public void unbindTextSelectionController() {
        // Mirrors the bind: the toolbar is removed first, then a stored controller is cleared with
        // the same kp.a call and initialized reset.
        toolbarCoordinatorLayout.removeContextualToolbar(true);
        if (textSelectionToolbar.controller != null) {
            textSelectionToolbar.controller = null;
            kp.a();
        }
        textSelectionToolbar.initialized = false;
    }

    /**
     * The configuration is read from this fragment's own arguments, so this setter and its two
     * siblings do nothing when the arguments hold none. A null source is ignored too.
     */
    @Override
    public void setThumbnailBarDocument(PdfDocument document) {
        final PdfConfiguration configuration = getArgumentsConfiguration();
        if(document != null && configuration != null)
            pspdfThumbnailBar.setDocument(document, configuration);
    }

    @Override
    public void setModularSearchViewDocument(PdfDocument document) {
        final PdfConfiguration configuration = getArgumentsConfiguration();
        if(document != null && configuration != null)
            pspdfSearchViewModular.setDocument(document, configuration);
    }

    @Override
    public void setThumbnailGridDocument(PdfDocument document) {
        final PdfConfiguration configuration = getArgumentsConfiguration();
        if(document != null && configuration != null)
            pspdfThumbnailGrid.setDocument(document, configuration);
    }

    /**
     * Returns null when there are no arguments or no configuration under the key; it reads this
     * instance's parcelled copy, not the static field.
     */
    private PdfConfiguration getArgumentsConfiguration() {
        final Bundle arguments = getArguments();
        return arguments != null ? (PdfConfiguration) arguments.getParcelable(PSPDFKIT_CONFIGURATION_ARG) : null;
    }

    @Override
    public void registerDocumentListener(DocumentListener listener) {
        // These register/unregister methods only delegate to PdfFragment's add/remove methods, so
        // the presenter can attach listeners through the PdfView contract alone.
        addDocumentListener(listener);
    }

    @Override
    public void unregisterDocumentListener(DocumentListener listener) {
        removeDocumentListener(listener);
    }

    @Override
    public void registerAnnotationCreationModeChangeListener(AnnotationModes.AnnotationCreationModeListener listener) {
        addOnAnnotationCreationModeChangeListener(listener);
    }

    @Override
    public void unregisterAnnotationCreationModeChangeListener(AnnotationModes.AnnotationCreationModeListener listener) {
        removeOnAnnotationCreationModeChangeListener(listener);
    }

    @Override
    public void registerAnnotationEditingModeChangeListener(AnnotationModes.AnnotationEditingModeListener listener) {
        addOnAnnotationEditingModeChangeListener(listener);
    }

    @Override
    public void unregisterAnnotationEditingModeChangeListener(AnnotationModes.AnnotationEditingModeListener listener) {
        removeOnAnnotationEditingModeChangeListener(listener);
    }

    @Override
    public void registerTextSelectionModeChangeListener(TextSelectionModes.TextSelectionModeListener listener) {
        addOnTextSelectionModeChangeListener(listener);
    }

    @Override
    public void unregisterTextSelectionModeChangeListener(TextSelectionModes.TextSelectionModeListener listener) {
        removeOnTextSelectionModeChangeListener(listener);
    }
}
