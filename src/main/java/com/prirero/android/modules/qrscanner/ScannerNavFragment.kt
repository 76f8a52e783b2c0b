/*
 * Runs a scanner screen made of a camera child fragment, a tabbed pager of scanner screens over
 * it, and a bottom sheet that shows a header card block and an optional nav fragment for each scan
 * result. ScannerViewModel is the hub. While the view is started, the fragment collects its
 * scanResults and state flows, and it sends ScannerEvents back from taps, page changes and sheet
 * drags. State drives the tabs, the title and the sheet position through handle, and each scan
 * result rebuilds the sheet content in openBottomSheet. The binding and listeners exist only from
 * onViewCreated to onDestroyView, which detaches them before nulling the binding.
 */
package com.prirero.android.modules.qrscanner

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.fasterxml.jackson.core.type.TypeReference
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.cardblock.data.CardBlockContent
import com.prirero.android.cardblock.data.CardBlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.Logger
import common.OfflineBannerCheck
import core.NavConfigProvider
import o.ScannerEvent
import o.ScannerState
import o.ScannerViewModel
import o.MainNavDirections.navArguments
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import androidx.fragment.app.FragmentStatePagerAdapter
import java.util.HashMap

/**
 * Tag under which the nav fragment is put in the sheet's nav container, so openBottomSheet and the
 * hidden-state callback can find and remove the current one.
 */
private const val BOTTOM_SHEET_FRAGMENT_TAG = "BOTTOM_SHEET_FRAGMENT_TAG"

class ScannerNavFragment :
    NavFrg<ScannerNavDoc>(R.layout.fragment_scanner_nav) {

    override fun getViewName() = "scanner"

    /**
     * Throws if read before onViewCreated binds it or after onDestroyView clears _binding, so any
     * callback running outside that window fails here.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentScannerNavBinding? = null

    /**
     * The same view model instance is handed to the camera, overlay and QR child fragments through
     * withViewModel.
     */
    private val viewModel: ScannerViewModel by viewModels {
        ScannerViewModel.Factory(this, arguments)
    }

    /**
     * Assigned in onViewCreated from the sheet frame; until then it is null and the safe calls on
     * it do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var adapter: ScannerPagerAdapter? = null
    private var cameraFragment: ScannerCameraFragment? = null
    /**
     * Creator of the header card block now in the sheet header, kept so the next scan result or
     * onDestroyView can unregister it and remove its view.
     */
    private var blockCreator: BlockCreator<*, *, *>? = null

    override fun onReloadTriggered() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_scanner_nav)

        // The child fragment manager may already hold a restored camera fragment in
        // cameraContainer; it is reused and given the view model instead of adding a second one.
        if (cameraFragment == null) {
            cameraFragment = childFragmentManager.findFragmentById(R.id.cameraContainer) as? ScannerCameraFragment
            cameraFragment?.withViewModel(viewModel)
        }
        if (cameraFragment == null) {
            // Deferred to the main looper so the add transaction is made after onCreateView has
            // returned the root view.
            Handler(Looper.getMainLooper()).post {
                addCameraFragment()
            }
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a toolbar, the layout is the second child of the root that inflateFragmentView builds.
        _binding = FragmentScannerNavBinding.bind(if (hasToolbar) (view as ViewGroup).getChildAt(1) else view)

        with(binding) {
            //setup offline banner
            (offlineBanner.takeUnless { OfflineBannerCheck.getInstance().isHidden() })?.apply {
                // The Compose content is disposed with the view tree's lifecycle; when the banner
                // check reports it hidden, this whole block is skipped.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent { OfflineBanner() }
            }

            initListeners(this)

            // The behavior only survives from an earlier view; if that sheet was expanded, nav and
            // header get the alphas onSlide gives at offset 1.
            if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.nav.alpha = 1f
                bottomSheet.header.alpha = 0f
            }

            tabs.addOnTabSelectedListener(tabSelectedListener)

            // A ColorStateList uses the first state set that matches, so the selected entry comes
            // first: theme navigation_bar title font_color (white if unparsable) for the selected
            // tab, a fixed dark color for other enabled tabs.
            tabs.setTabTextColors(
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                        themeHelper.parseColorOrDefault(
                            themeHelper.currentTheme().default
                                .path("navigation_bar").path("title").path("font_color").asText(),
                            Color.WHITE
                        ),
                        Color.parseColor("#18191A")
                    )
                )
            )

            pager.addOnPageChangeListener(pageChangeListener)
            // Tabs take their titles from the adapter's getPageTitle once linked to the pager.
            tabs.setupWithViewPager(pager)

            bottomSheet.bottomSheetFrame.background = createBottomSheetBackground()

            // Dark contrast appearance uses the contrast foreground color; any other appearance
            // uses a fixed dark gray, with black as fallback.
            bottomSheet.closeSheetButton.imageTintList =
                if (contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark) {
                    ColorStateList.valueOf(contrastModeHelper.colorOrDefault(ContrastModeColor.Foreground1))
                } else {
                    ColorStateList.valueOf(themeHelper.parseColorOrDefault("#2d3339", Color.BLACK))
                }

            // Hideable by default; each scan result then resets isHideable from isDismissable.
            val headerBehavior: BottomSheetBehavior<*> =
                BottomSheetBehavior.from(bottomSheet.bottomSheetFrame).apply {
                    isHideable = true
                    addBottomSheetCallback(bottomSheetCallback)
                }
            bottomSheetBehavior = headerBehavior

            viewLifecycleOwner.lifecycleScope
                .launchWhenStarted {
                    // A result that is not dismissable makes the sheet unhideable and hides the
                    // close button before its content is built.
                    viewModel.scanResults
                        .collect { scanResult: ScanResult ->
                            bottomSheetBehavior?.isHideable = scanResult.isDismissable()
                            binding.bottomSheet.closeSheetButton.isVisible = scanResult.isDismissable()

                            openBottomSheet(scanResult)
                        }
                }

            viewLifecycleOwner.lifecycleScope
                .launchWhenStarted {
                    // Each state updates tab visibility, title and sheet position, but the pager
                    // is rebuilt only when the screens list is unequal to the previous one.
                    // Example: a loading state with two screens hides the tabs, then a loaded
                    // state with the same two screens shows them without a new adapter.
                    viewModel.state
                        .onEach { state: ScannerState ->
                            binding.tabs.isVisible = state.isLoading.not() && state.screens.size > 1
                            // With no title in the state, the overridden setTitle shows the
                            // translated scan section title.
                            state.title?.let { title ->
                                setTitle(trHelper.translate(title))
                            } ?: setTitle()
                            handle(state.sheetVisibility)
                        }
                        .map { state -> state.screens }
                        .distinctUntilChanged()
                        .onEach { screens: List<ScannerScreen> ->
                            showViewPager(screens)
                            // Runs after the loading check for a new screens list: one screen
                            // keeps tabs hidden, two or more show them even while loading.
                            binding.tabs.isVisible = screens.size > 1
                        }
                        .launchIn(this)
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Callbacks and listeners are detached so none can reach the binding after it is nulled
        // below; the header block also stops listening for reloads.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        blockCreator?.unregisterFromChanges()

        with(binding) {
            bottomSheet.closeSheetButton.setOnClickListener(null)
            bottomSheet.header.setOnClickListener(null)
            pager.removeOnPageChangeListener(pageChangeListener)
            pager.adapter = null
            tabs.removeOnTabSelectedListener(tabSelectedListener)
            tabs.setupWithViewPager(null)
        }

        _binding = null
    }

    /**
     * Lets the base run, then overwrites the title with the translated I18N_NAV_TITLE key.
     */
    override fun setTitle() {
        super.setTitle()
        setTitle(trHelper.translate(I18N_NAV_TITLE))
    }

    private fun initListeners(binding: FragmentScannerNavBinding) {
        with(binding) {
            // A header tap only expands when the sheet is draggable, which openBottomSheet allows
            // only when the result has a nav.
            bottomSheet.header.setOnClickListener {
                if (bottomSheetBehavior?.isDraggable == true) {
                    viewModel.onEvent(ScannerEvent.ContentExpanded)
                }
            }
            bottomSheet.closeSheetButton.setOnClickListener {
                viewModel.onEvent(ScannerEvent.ContentDismissed)
            }
        }
    }

    /**
     * Maps each ScannerScreen in list order to a page; inner so it can reach the fragment's
     * viewModel and trHelper.
     */
    inner class ScannerPagerAdapter(
        private val screens: List<ScannerScreen>,
        fm: FragmentManager
    ) : FragmentStatePagerAdapter(fm) {

        /**
         * Lazy, so each adapter builds each page fragment at most once and only on first request;
         * a new adapter from showViewPager builds new ones.
         */
        private val overlayFragment by lazy {
            ScannerOverlayFragment().apply { withViewModel(viewModel) }
        }
        private val qrFragment by lazy {
            ScannerQrFragment().apply { withViewModel(viewModel) }
        }

        /**
         * The when has no else, so it compiles only if Scan and QR cover every ScannerScreen
         * value. Example: [Scan, QR] gives the overlay at 0 and the QR page at 1.
         */
        override fun getItem(position: Int): Fragment = when (screens[position]) {
            ScannerScreen.Scan -> overlayFragment
            ScannerScreen.QR -> qrFragment
        }

        override fun getCount() = screens.size

        override fun getPageTitle(position: Int): CharSequence? {
            // Each tab title is the translated route of its screen.
            return trHelper.translate(screens[position].route)
        }
    }

    private fun showViewPager(screens: List<ScannerScreen>) {
        // One adapter per distinct screens list; the pager's previous adapter is just replaced.
        adapter = ScannerPagerAdapter(screens, childFragmentManager)
        binding.pager.isVisible = true
        binding.tabs.isVisible = screens.size > 1
        binding.pager.adapter = adapter
    }

    private fun addCameraFragment() {
        // The view model is set before the add is committed; cameraFragment is assigned at once,
        // though the commit runs later.
        val fragment = ScannerCameraFragment().apply { withViewModel(viewModel) }
        childFragmentManager.beginTransaction()
            .add(
                R.id.cameraContainer,
                fragment,
                null
            ).commit()
        cameraFragment = fragment
    }

    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        // Turns sheet movements into ScannerEvents so the view model's sheet visibility follows
        // the user's gestures.
        override fun onStateChanged(view: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_COLLAPSED ->
                    viewModel.onEvent(ScannerEvent.ContentCollapsed)
                BottomSheetBehavior.STATE_EXPANDED ->
                    viewModel.onEvent(ScannerEvent.ContentExpanded)
                // Hiding also removes the nav fragment, so the next result starts with an empty
                // nav container.
                BottomSheetBehavior.STATE_HIDDEN -> {
                    childFragmentManager.findFragmentByTag(BOTTOM_SHEET_FRAGMENT_TAG)
                        ?.let { fragment ->
                            childFragmentManager.beginTransaction()
                                .remove(fragment)
                                .commit()
                        }
                    viewModel.onEvent(ScannerEvent.ContentDismissed)
                }
            }
        }

        // slideOffset runs from 0 when collapsed to 1 when expanded, cross-fading the header out
        // and the nav in; at 0.5 both are at half alpha.
        override fun onSlide(view: View, slideOffset: Float) {
            with(binding.bottomSheet) {
                header.alpha = 1f - slideOffset
                nav.alpha = slideOffset
            }
        }
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // The selected tab's custom view gets a rounded primary-color background outlined in
            // tab_bg_color; tabs without a custom view are left as they are.
            tab?.customView?.setBackgroundDrawable(
                createRounderCornersDrawable(
                    backgroundColor = Themer.getPrimaryColor(),
                    borderColor = ResourcesCompat.getColor(
                        requireContext().resources,
                        R.color.tab_bg_color,
                        null
                    )
                )
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Unselected tabs return to a flat tab_bg_color background.
            tab?.customView?.setBackgroundColor(
                ResourcesCompat.getColor(
                    requireContext().resources,
                    R.color.tab_bg_color,
                    null
                )
            )
        }

        override fun onTabReselected(tab: TabLayout.Tab?) = Unit
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            // The page position is sent as the screen index, matching the order of the screens
            // list given to the adapter.
            viewModel.onEvent(ScannerEvent.SelectScreen(position))
        }

        override fun onPageScrollStateChanged(state: Int) = Unit
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) = Unit
    }

    private fun handle(state: BottomSheetVisibility) {
        with(binding) {
            // Animates the margin change below on the tabs.
            TransitionManager.beginDelayedTransition(binding.tabs)
            val paramsTabs = tabs.layoutParams as ViewGroup.MarginLayoutParams
            val density = Resources.getSystem().displayMetrics.density

            // 106dp above the bottom while the sheet is expanded or collapsed, 42dp when hidden;
            // at density 2.0 that is 212 or 84 px. Density comes from the system display metrics.
            paramsTabs.bottomMargin = when {
                state in listOf(BottomSheetVisibility.EXPANDED, BottomSheetVisibility.COLLAPSED) ->
                    (106 * density).toInt()
                else -> {
                    (42 * density).toInt()
                }
            }

            tabs.layoutParams = paramsTabs

            // Exhaustive without else, so EXPANDED, COLLAPSED and HIDDEN are the only visibility
            // values.
            bottomSheetBehavior?.state = when (state) {
                BottomSheetVisibility.EXPANDED -> BottomSheetBehavior.STATE_EXPANDED
                BottomSheetVisibility.COLLAPSED -> BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetVisibility.HIDDEN -> BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    private fun openBottomSheet(
        scanResult: ScanResult
    ) {
        val tag = BOTTOM_SHEET_FRAGMENT_TAG
        // The previous nav fragment is removed before the new header and nav are built.
        childFragmentManager.findFragmentByTag(tag)?.let { fragment ->
            childFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }

        //Add header
        addHeaderLayout(scanResult)

        //Add nav fragment
        scanResult.nav?.let { nav: HashMap<String, Any> ->
            loadNavFragment(nav)
            // Only results with a nav can be dragged or tapped open; without one the sheet shows
            // only the header.
            bottomSheetBehavior?.isDraggable = true
        } ?: run {
            bottomSheetBehavior?.isDraggable = false
        }

        //If all requirements are met, automatically expand the bottom sheet
        if (scanResult.isExpandNav() && scanResult.nav != null) {
            viewModel.onEvent(ScannerEvent.ContentExpanded)
        }
    }

    /**
     * Once the block's lazy data has loaded, builds and themes its view; a nested class holding
     * only the creator.
     */
    private class BlockLoadListener(
        private val creator: BlockCreator<CardBlockContent, MultipleActionBlockData<CardBlockContent>.Actions, *>
    ) :
        BlockCreator.BlockDataLoadedListener {

        override fun onBlockDataLoaded() {
            creator
                .setupBlockView()
                .themeBlockView()
        }
    }

    private fun addHeaderLayout(scanResult: ScanResult) {
        // The old header block is detached first; if the new result has no headerCardBlock, the
        // return below leaves the header empty.
        blockCreator?.unregisterFromChanges()
        blockCreator?.let { binding.bottomSheet.header.removeView(it.viewHolder.blockView) }
        // Jackson convertValue maps the raw header data onto CardBlockInfo.
        val headerBlockInfo = ObjectMapperFactory.getObjectMapper()
            .convertValue(scanResult.headerCardBlock ?: return, CardBlockInfo::class.java)

        // The block view is created with the header as parent and registered for reloads, and it
        // is added at once; its content is filled in when BlockLoadListener fires.
        blockCreator = headerBlockInfo.newBlockCreator.createNewBlockView(
            binding.bottomSheet.header,
            1
        ).registerReloadTriggers().apply {
            loadLazyBlockData(BlockLoadListener(this))
            binding.bottomSheet.header.addView(viewHolder.blockView)
        }
    }

    private fun loadNavFragment(nav: HashMap<String, Any>?) {
        nav?.let {
            // Looks up the base nav config by the nav's _id; a missing id or config gives an empty
            // map.
            val navValues: Map<String, Any> =
                @Suppress("UNCHECKED_CAST")
                (NavConfigProvider.getInstance().getNavConfigs()[nav["_id"] as String?] as Map<String, Any>?) ?: emptyMap()
            // The result's own values win on duplicate keys because they are put last: base
            // {title:A, x:1} with nav {title:B} gives {title:B, x:1}.
            val options = HashMap<String, Any>().apply {
                putAll(navValues)
                putAll(nav)
            }
            displayNavFragment(options)
        } ?: return
    }

    private fun displayNavFragment(options: Map<String, Any>) {
        try {
            // The merged map becomes a NavDoc whose direction type picks the fragment class, which
            // then replaces the nav container content under BOTTOM_SHEET_FRAGMENT_TAG.
            val navDoc: NavDoc = ObjectMapperFactory.getObjectMapper()
                .convertValue(options, NavDocTypeReference())
            (navDoc.navDirectionsType.fragmentClass as? Class<out Fragment>)?.let {
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.nav,
                        it,
                        navArguments(navDoc, false, false, false),
                        BOTTOM_SHEET_FRAGMENT_TAG
                    )
                    .commit()
            }
        } catch (e: Exception) {
            // Any exception from conversion or the transaction is logged, and the sheet keeps only
            // its header.
            Logger.logError(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    /**
     * Subclassing captures NavDoc as the generic type Jackson converts to.
     */
    private class NavDocTypeReference : TypeReference<NavDoc>()

    /**
     * Eight radii, an x and y per corner, all 8px, with a 3px stroke in borderColor.
     */
    private fun createRounderCornersDrawable(backgroundColor: Int, borderColor: Int): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadii = floatArrayOf(
                8f,
                8f,
                8f,
                8f,
                8f,
                8f,
                8f,
                8f
            )
            setColor(backgroundColor)
            setStroke(3, borderColor)
        }

    /**
     * 16px radius on every corner; white in the default contrast appearance, the contrast
     * Background3 color otherwise.
     */
    private fun createBottomSheetBackground(): Drawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        cornerRadii = floatArrayOf(16f, 16f, 16f, 16f, 16f, 16f, 16f, 16f)
        val background = when {
            contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default ->
                contrastModeHelper.colorOrDefault(ContrastModeColor.Background3)
            else -> Color.WHITE
        }
        setColor(background)
    }

    companion object {
        /**
         * Translation key for the default screen title.
         */
        const val I18N_NAV_TITLE = "section_title.scan"
    }
}
