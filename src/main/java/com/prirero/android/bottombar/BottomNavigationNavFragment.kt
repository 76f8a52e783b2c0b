/*
 * Hosts the app's bottom navigation bar. At creation it reads a bottom-nav document from the
 * application's config documents, then builds menu items, enabled states and badges from LiveData
 * streams of BottomNavigationViewModel. Selecting a tab goes to the view model, reselecting a tab
 * pops the back stack toward that tab's root, and a nav controller listener keeps the checked item
 * in step with the current destination. Colors come either from the contrast-mode helper or from
 * the "navigation_tab_bar" theme directives; badge colors are stored in fields that showBadge
 * applies later. Document reloads clear the menu and ask the view model to reload, which refills
 * the menu through the same observers.
 */
package com.prirero.android.bottombar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BottomNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.ReloadTriggers
import java.lang.reflect.Method
import kotlin.math.sign
import common.AppServices
import com.google.android.material.bottomnavigation.BottomNavigationView
import common.HiddenCalls
import androidx.core.graphics.ColorUtils
import o.DocumentReloadReceiver
import common.ErrorReporter
import o.ImageLoader
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o.MainApplication
import com.google.android.material.resources.MaterialResources
import androidx.navigation.NavController
import o.BaseFragmentView
import common.CipherState
import common.ReflectionCache
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.internal.ThemeEnforcement
import o.applyWindowInsets
open class BottomNavigationNavFragment : NavFragment<BottomNavDoc, BaseFragmentView<*, *>>() {

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * but not the fragment's removal.
     */
    private val viewModel: BottomNavigationViewModel by viewModels()

    /**
     * Counted down only in the icon loader's failure callback.
     */
    private val espressoIdlingResource = AppServices.espressoIdlingResource()

    /**
     * Badge colors are only stored here; showBadge copies them onto a badge each time it shows
     * one, so a color change reaches an existing badge on its next Show event. Both stay 0 until a
     * theming method sets them.
     */
    private var badgeBackgroundColor: Int = 0
    private var badgeTextColor: Int = 0

    /**
     * Assigned in onCreateView; the destination listener checks isInitialized before touching it,
     * while the other members assume the view already exists.
     */
    lateinit var bottomNavigationView: BottomNavigationView

    /**
     * Last snackbar shown by displaySnackbar, kept so a nav event broadcast can dismiss it.
     */
    private var snackbar: Snackbar? = null
    private var snackbarContainer: CoordinatorLayout? = null

    /**
     * Runs on each destination change of the activity's nav controller, and also checks items that
     * are not home.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, arguments ->
        val homeIdsForFallbackNavigation = arrayOf(R.id.fragment_home, R.id.fragment_offline_home)
        val defaultSelectedHomeId = homeIdsForFallbackNavigation[0]
        // Both home destinations check the same item, the first id in the array, so the offline
        // home still shows the home tab as checked.
        if (homeIdsForFallbackNavigation.contains(destination.id)) {
            // a home destination selects the home item
            BottomNavigationViewModel.setCurrentDestinationId(destination.id)
            setCheckedItem(id = defaultSelectedHomeId)
        }

        // A NavDoc passed under "nav_doc" picks the item for its bottomNavIndex. This runs after
        // the home check, so it wins when both apply. A missing map entry gives null, which
        // setCheckedItem turns into the undefined id.
        arguments?.getSerializable("nav_doc")?.let { navDoc ->
            if (navDoc is NavDoc) {
                if (::bottomNavigationView.isInitialized) {
                    val itemId = BottomNavigationViewModel.itemIdsByNavIndex()[navDoc.bottomNavIndex]
                    setCheckedItem(id = itemId)
                }
            }
        }
    }

    /**
     * Any broadcast matching NAV_EVENT dismisses the current snackbar.
     */
    private val navEventReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismissSnackbar()
        }
    }

    /**
     * Looks up this fragment's raw document in the config documents under a key built by decrypt.
     * It converts that document into a BottomNavDoc with the shared object mapper, then stores it
     * both as the nav doc and in the fragment arguments.
     */
    private fun setupNavDoc() {
        val config = MainApplication.getInstance().configDocuments()
        val navDocKey = decrypt(
            TextUtils.indexOf("", "", 0) + 18,
            (signOf(TypedValue.complexToFraction(0, 0.0f, 0.0f)) + 117).toByte(),
            charArrayOf()
        )
        val navConfig = config[navDocKey.intern()]

        val navDoc = ObjectMapperFactory.objectMapper()
            .convertValue(navConfig, BottomNavDoc::class.java)
        setNavDoc(navDoc)
        setArgumentsNavDoc(navDoc)
    }

    /**
     * The nav doc is stored before super.onCreate, so it is already in place when the base class's
     * onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setupNavDoc()
        super.onCreate(savedInstanceState)
        // Starts loading; results arrive through the LiveData that subscribe observes, and those
        // observers are attached only once the view exists.
        viewModel.load()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Turns off the base class's toolbar flag before the layout is inflated.
        hasToolbar = false
        return inflater.inflate(R.layout.fragment_bottom_nav, container, false).apply {
            // The !! fails at once if the layout has no bottom_navigation view.
            bottomNavigationView =
                findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
            snackbarContainer = findViewById(R.id.snackbarContainer)
            // Registered with the application context's LocalBroadcastManager; onDestroyView
            // unregisters it, so each view lifecycle holds one registration.
            LocalBroadcastManager.getInstance(MainApplication.getInstance() as Context)
                .registerReceiver(
                    navEventReceiver,
                    IntentFilter(
                        BottomNavigationNavFragment.NAV_EVENT
                    )
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before theming and insets; badge events use the badge colors set
        // by themeViews, and those colors are only read when a badge is shown.
        subscribe()
        themeViews()
        bottomNavigationView.applyWindowInsets { _, _, _ -> }

        (activity as? PrireRoActivity)?.apply {
            // onDestroyView removes this listener, so each created view adds it once.
            navController?.addOnDestinationChangedListener(destinationChangedListener)
        }
    }

    /**
     * Attaches four observers tied to the view lifecycle: tab enable states, badge events, menu
     * clears and the item list. They stop with the view and are attached again on recreation.
     */
    private fun subscribe() {
        viewModel.tabStates().observe(viewLifecycleOwner) { enableItems ->
            if (enableItems.size == bottomNavigationView.menu.size()) {
                for (item in enableItems) {
                    // Any state other than EnabledTab disables the item and makes it uncheckable.
                    val enabled = item is BottomNavigationViewModel.EnabledTab
                    bottomNavigationView.menu.getItem(item.index()).isEnabled = enabled
                    bottomNavigationView.menu.getItem(item.index()).isCheckable = enabled
                }
            }
        }

        // The badge stream comes from BottomNavigationViewModel.dispatch, with the view model as
        // the only element of the argument array; the result is cast to LiveData of BadgeEvent.
        val badgeArgs = arrayOf<Any?>(viewModel)
        @Suppress("UNCHECKED_CAST")
        val badgeEvents = BottomNavigationViewModel.dispatch(
            badgeArgs, -843804005, 843804007, System.identityHashCode(badgeArgs[0])
        ) as LiveData<BottomNavigationViewModel.BadgeEvent>
        badgeEvents.observe(viewLifecycleOwner) { event ->
            val moduleIndex = event.index
            // Events whose index is past the menu end are dropped. Example: index 4 with 3 items
            // does nothing.
            if (moduleIndex < bottomNavigationView.menu.size()) {
                val itemId = bottomNavigationView.menu.getItem(moduleIndex).itemId
                when (event.event) {
                    // Show adds a badge with the event count; every other event removes the badge.
                    BottomNavigationViewModel.BadgeEvent.Event.Show -> showBadge(itemId, event.count)
                    else -> removeBadge(itemId)
                }
            }
        }

        viewModel.clearMenuEvents().observe(viewLifecycleOwner) {
            clearBottomBarMenu()
        }

        // Each emission appends its items; the menu is emptied only by clearMenuEvents or a
        // reload. The listeners are then reinstalled, and the item for the view model's selected
        // nav index is checked.
        viewModel.bottomBarItems().observe(viewLifecycleOwner) { bottomBarItems ->
            bottomBarItems.forEach { addBottomBarItem(it) }
            initListeners()
            val item = BottomNavigationViewModel.itemIdsByNavIndex()[viewModel.selectedNavIndex()]
            setCheckedItem(item)
        }
    }

    /**
     * A null id falls back to BOTTOM_NAV_INDEX_ITEM_UNDEFINED; when findItem returns null, nothing
     * is checked.
     */
    private fun setCheckedItem(id: Int?) {
        bottomNavigationView.menu.findItem(
            id ?: BOTTOM_NAV_INDEX_ITEM_UNDEFINED
        )?.isChecked = true
    }

    private fun initListeners() {
        // The view model handles the selection by item title. Its Boolean tells
        // BottomNavigationView whether to show the tapped item as selected.
        bottomNavigationView.setOnNavigationItemSelectedListener { navItem ->
            viewModel.onItemSelected(navItem.title.toString())
        }
        bottomNavigationView.setOnNavigationItemReselectedListener { navItem ->
            try {
                // Reselecting home first asks the home tab handler through HiddenCalls.dispatch; a
                // false result returns here and leaves the back stack untouched.
                if (navItem.itemId == R.id.fragment_home) {
                    val homeArgs = arrayOf<Any?>(AppServices.homeTabHandler())
                    if (!(HiddenCalls.dispatch(
                            homeArgs, 1899500611, -1899500609, System.identityHashCode(homeArgs[0])
                        ) as Boolean)
                    ) {
                        return@setOnNavigationItemReselectedListener
                    }
                }

                // currentBackStack.value lists the back stack entries from oldest to newest.
                val navHostFragment = NavHostFragment.findNavController(this)
                val navHomeViewId = navHostFragment.currentBackStack.value

                // pop back to the entry that follows the first home entry
                if (navHomeViewId.size < 3) return@setOnNavigationItemReselectedListener

                // Example: with stack [graph, home, list, detail], home is at index 1, so
                // initialFlow is 2, and the stack pops back to list without removing it. With no
                // home entry, indexOfFirst gives -1, so initialFlow becomes 0 and the first
                // entry's destination is the target.
                val initialFlow = navHomeViewId.indexOfFirst { it.destination.id == R.id.fragment_home } + 1
                val initialHomeId = navHomeViewId[initialFlow].destination.id
                val navController = NavHostFragment.findNavController(this)
                // With inclusive false, the target entry stays on top; with saveState false,
                // nothing popped is kept for later restore.
                navController.popBackStack(initialHomeId, false, false)
            } catch (e: Exception) {
                // Errors are logged and not rethrown, so a failed pop leaves navigation as it was.
                ErrorReporter.log(e)
            }
        }
    }

    /**
     * Dismisses the snackbar only while it is still shown or queued; a null field does nothing.
     */
    private fun dismissSnackbar() {
        val snackbar = this.snackbar
        if (snackbar != null) {
            if (snackbar.isShownOrQueued) {
                this.snackbar!!.dismiss()
            }
        }
    }

    /**
     * Errors from clearing are logged instead of reaching the observer or reload callers.
     */
    private fun clearBottomBarMenu() {
        try {
            bottomNavigationView.menu.clear()
        } catch (e: Exception) {
            ErrorReporter.log(e)
        }
    }

    /**
     * Adds one item: its id comes from the position map, its order is its position, and its title
     * is shown as text. It then applies the enable state if one is known and starts the icon load.
     */
    private fun addBottomBarItem(bottomNavItem: BottomNavItem) {
        // the bottom navigation view holds at most five items
        if (bottomNavigationView.menu.size() < 5) {
            // The !! throws when the position has no id in the map.
            val id = BottomNavigationViewModel.itemIdsByNavIndex()[bottomNavItem.position]!!
            val menuItem = bottomNavigationView.menu.add(0, id, bottomNavItem.position, bottomNavItem.title)
            val enabledTabs = viewModel.tabStates().value
            if (enabledTabs != null) {
                // Uses the same count guard as the observer, and uses position as the index into
                // the states. Example: with 3 states, adding the third item makes the menu size 3,
                // so the state at that position is applied.
                if (enabledTabs.size == bottomNavigationView.menu.size()) {
                    val enabledItem = enabledTabs.getOrNull(bottomNavItem.position)
                    if (enabledItem != null) {
                        val enabled = enabledItem is BottomNavigationViewModel.EnabledTab
                        menuItem.isEnabled = enabled
                        menuItem.isCheckable = enabled
                    }
                }
            }

            // The icon loads asynchronously. Completion is posted to the UI thread through the
            // activity, so once the fragment is detached (activity null) the update is dropped.
            ImageLoader.loadImage(bottomNavItem.imgUrl, requireContext(), object : ImageLoader.ImageCallback() {
                override fun onLoadingComplete(drawable: Drawable?) {
                    super.onLoadingComplete(drawable)
                    this@BottomNavigationNavFragment.activity?.runOnUiThread {
                        if (drawable != null) {
                            // A null drawable leaves the item's current icon in place.
                            menuItem.icon = drawable
                        }
                        // Enable states are read again at completion, so states that arrived
                        // during the load are applied as well.
                        val tabStates = viewModel.tabStates().value
                        if (tabStates != null) {
                            if (tabStates.size == bottomNavigationView.menu.size()) {
                                val tabState = tabStates.getOrNull(bottomNavItem.position)
                                if (tabState != null) {
                                    val enabled = tabState is BottomNavigationViewModel.EnabledTab
                                    menuItem.isEnabled = enabled
                                    menuItem.isCheckable = enabled
                                }
                            }
                        }
                    }
                }

                override fun onLoadingFailed(e: Exception?) {
                    super.onLoadingFailed(e)
                    espressoIdlingResource.decrement()
                }
            })
        }
    }

    /**
     * Any appearance other than Default uses contrast-mode colors.
     */
    fun themeViews() {
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            themeViewsForContrastMode()
        } else {
            themeViewsForDefaultMode()
        }
    }

    /**
     * Background3 colors the bar, the system navigation bar and the badge background; Foreground1
     * colors badge text, Primary the checked items and Foreground2 the unchecked items.
     */
    private fun themeViewsForContrastMode() {
        val bgColor = contrastModeHelper.resolveColor(ContrastModeColor.Background3)
        setBottomBarBackgroundColor(bgColor)
        (activity as? PrireRoActivity)?.apply {
            setNavigationBarColor(bgColor)
        }

        setBadgeBackgroundColor(bgColor)

        val badgeText = contrastModeHelper.resolveColor(ContrastModeColor.Foreground1)
        setBadgeTextColor(badgeText)

        val primary = contrastModeHelper.resolveColor(ContrastModeColor.Primary)
        val secondary = contrastModeHelper.resolveColor(ContrastModeColor.Foreground2)

        setBottomBarColor(primary, secondary)
    }

    /**
     * Each color is set only when its key is present under "navigation_tab_bar"; a missing key
     * keeps the earlier color. Item colors need both item_active and item_inactive.
     */
    private fun themeViewsForDefaultMode() {
        val theme = ThemeHelper.getInstance()
        val themeDirectives = getNavThemeDirectives().path("navigation_tab_bar") ?: return

        // set background color
        if (themeDirectives.has("background_color")) {
            val bgColor = theme.parseColor(themeDirectives.path("background_color").asText())
            setBottomBarBackgroundColor(bgColor)
            (activity as? PrireRoActivity)?.apply {
                setNavigationBarColor(bgColor)
            }
        }

        // set badge background color
        if (themeDirectives.has("badge_background")) {
            setBadgeBackgroundColor(theme.parseColor(themeDirectives.path("badge_background").asText()))
        }

        // set badge text color
        if (themeDirectives.has("badge_text")) {
            setBadgeTextColor(theme.parseColor(themeDirectives.path("badge_text").asText()))
        }

        // set item color
        if (themeDirectives.has("item_active") && themeDirectives.has("item_inactive")) {
            val primary = theme.parseColor(themeDirectives.path("item_active").asText())
            val secondary = theme.parseColor(themeDirectives.path("item_inactive").asText())

            setBottomBarColor(primary, secondary)
        }
    }

    /**
     * The first call for an item creates the badge and fills it from the Material Badge style;
     * later calls reuse it. Every call then sets the offset, the colors and the number.
     */
    private fun showBadge(menuItemId: Int, value: Int) {
        var badge = bottomNavigationView.getBadge(menuItemId)
        if (badge == null) {
            val context = bottomNavigationView.context
            val defStyleAttr = com.google.android.material.R.attr.badgeStyle
            val defStyleRes = com.google.android.material.R.style.Widget_MaterialComponents_Badge
            // The menu view makes the badge (BadgeDrawable.create), keeps it under the item's id and
            // sets it on the item's view.
            badge = bottomNavigationView.getOrCreateBadge(menuItemId)
            val badgeAttrs = com.google.android.material.R.styleable.Badge
            // Checks the theme and the text appearance, then reads the badge style's attributes.
            val attribute = ThemeEnforcement.obtainStyledAttributes(context, null, badgeAttrs, defStyleAttr, defStyleRes)
            // Falls back to 4 characters when the style sets no maximum.
            badge.setMaxCharacterCount(attribute.getInt(com.google.android.material.R.styleable.Badge_maxCharacterCount, 4))
            if (attribute.hasValue(com.google.android.material.R.styleable.Badge_number)) {
                badge.setNumber(attribute.getInt(com.google.android.material.R.styleable.Badge_number, 0))
            }
            badge.setBackgroundColor(
                MaterialResources.getColorStateList(
                    context, attribute, com.google.android.material.R.styleable.Badge_backgroundColor
                )!!.defaultColor
            )
            if (attribute.hasValue(com.google.android.material.R.styleable.Badge_badgeTextColor)) {
                badge.setBadgeTextColor(
                    MaterialResources.getColorStateList(
                        context, attribute, com.google.android.material.R.styleable.Badge_badgeTextColor
                    )!!.defaultColor
                )
            }
            badge.setBadgeGravity(attribute.getInt(com.google.android.material.R.styleable.Badge_badgeGravity, 8388661))
            badge.setHorizontalOffsetWithoutText(
                attribute.getDimensionPixelOffset(com.google.android.material.R.styleable.Badge_horizontalOffset, 0)
            )
            badge.setVerticalOffsetWithoutText(
                attribute.getDimensionPixelOffset(com.google.android.material.R.styleable.Badge_verticalOffset, 0)
            )
            // Offsets with text fall back to the offsets without text that were just set.
            badge.setHorizontalOffsetWithText(
                attribute.getDimensionPixelOffset(
                    com.google.android.material.R.styleable.Badge_horizontalOffsetWithText,
                    badge.horizontalOffsetWithoutText
                )
            )
            badge.setVerticalOffsetWithText(
                attribute.getDimensionPixelOffset(
                    com.google.android.material.R.styleable.Badge_verticalOffsetWithText,
                    badge.verticalOffsetWithoutText
                )
            )
            // The badge's radii and wide padding (Badge_badgeRadius, Badge_badgeWidePadding,
            // Badge_badgeWithTextRadius) are read by BadgeDrawable.create; the drawable has no
            // setters for them.
            attribute.recycle()
        }

        // Converts dp with the system display density. Example: 6 dp at density 2.0 gives 12 px,
        // and at 1.5 gives 9 px; toInt truncates any fraction.
        val offset = (BADGE_VERTICAL_OFFSET_DP * Resources.getSystem().displayMetrics.density).toInt()
        badge.setVerticalOffsetWithoutText(offset)
        badge.setVerticalOffsetWithText(offset)
        // Runs on every show, so a badge picks up the current stored colors even when it was
        // created under an earlier theme.
        badge.setBackgroundColor(badgeBackgroundColor)
        badge.setBadgeTextColor(badgeTextColor)
        // A count of zero or less keeps the badge's earlier number, so a new badge shows as a dot
        // unless the style gave it a number.
        if (value > 0) {
            badge.setNumber(value)
        }
    }

    private fun removeBadge(menuItemId: Int) {
        // Takes the badge off the item's view and drops it from the menu view's badges.
        bottomNavigationView.removeBadge(menuItemId)
    }

    /**
     * A null color gives a white bar.
     */
    fun setBottomBarBackgroundColor(color: Int?) {
        bottomNavigationView.setBackgroundColor(color ?: Color.WHITE)
    }

    /**
     * A null color gives red badges.
     */
    fun setBadgeBackgroundColor(color: Int?) {
        badgeBackgroundColor = color ?: Color.RED
    }

    /**
     * A null color gives white badge text.
     */
    fun setBadgeTextColor(color: Int?) {
        badgeTextColor = color ?: Color.WHITE
    }

    /**
     * Both colors are required; if either is null, the current tints stay.
     */
    fun setBottomBarColor(activeColor: Int?, inactiveColor: Int?) {
        if (activeColor == null || inactiveColor == null) {
            return
        }

        // ColorStateList takes the first state set that matches. A disabled item therefore gets
        // the faded inactive color whether or not it is checked; an enabled checked item gets the
        // active color, and everything else gets the inactive color.
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            ColorUtils.setAlphaComponent(inactiveColor, 128), // disabled
            activeColor,
            inactiveColor
        )

        val colorStates = ColorStateList(states, colors)

        // The same list tints both icons and labels, so both follow the same states.
        bottomNavigationView.setItemIconTintList(colorStates)
        bottomNavigationView.setItemTextColor(colorStates)
    }

    override fun providesOptionsMenu(): Boolean {
        return false
    }

    override fun onReloadTriggered() {
    }

    /**
     * Reverses the registrations made in onCreateView and onViewCreated: the destination listener,
     * the item listeners and the broadcast receiver.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (activity as? PrireRoActivity)?.apply {
            navController.removeOnDestinationChangedListener(destinationChangedListener)
        }
        unregisterListeners()
        LocalBroadcastManager.getInstance(MainApplication.getInstance() as Context).unregisterReceiver(navEventReceiver)
    }

    private fun unregisterListeners() {
        bottomNavigationView.setOnNavigationItemSelectedListener(null)
        bottomNavigationView.setOnNavigationItemReselectedListener(null)
    }

    /**
     * The receiver forwards document changes and notifications to the protected handlers below.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver {
        return object : DocumentReloadReceiver() {
            override fun onNotify() {
                this@BottomNavigationNavFragment.onNotify()
            }

            override fun onDocumentChanged(list: List<HashMap<String, Any>>) {
                this@BottomNavigationNavFragment.onDocumentChanged(list)
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * The list of changed documents is not read. Any change empties the menu and reloads the view
     * model, and the bottomBarItems observer then adds the items again.
     */
    protected fun onDocumentChanged(changedDocs: List<HashMap<String, Any>>?) {
        clearBottomBarMenu()
        viewModel.reload()
    }

    /**
     * Same steps as onDocumentChanged, so a plain notification also rebuilds the menu.
     */
    protected fun onNotify() {
        clearBottomBarMenu()
        viewModel.reload()
    }

    /**
     * Adds the nav doc's id, so changes to that document reach the reload receiver; without a nav
     * doc, the base triggers are returned unchanged.
     */
    override fun getReloadTriggers(): ReloadTriggers {
        val triggers = super.getReloadTriggers()
        val doc = navDoc ?: return triggers
        triggers.addDocId(doc.id)
        return triggers
    }

    /**
     * Needs the view to exist, because the container comes from the layout; the !! calls throw on
     * a missing container or message. The shown snackbar replaces the stored one used by
     * dismissSnackbar.
     */
    fun displaySnackbar(message: String?, duration: Int, callback: BaseTransientBottomBar.BaseCallback<Snackbar>?) {

        val snack = Snackbar.make(snackbarContainer!!, message!!, duration)

        if (callback != null) {
            snack.addCallback(callback)
        }
        snack.show()
        snackbar = snack
    }

    companion object {
        const val NAV_EVENT = ""
        const val TAPPED_ON_ALREADY_ACTIVE_ITEM = ""
        /**
         * Used by setCheckedItem when no item id is known.
         */
        const val BOTTOM_NAV_INDEX_ITEM_UNDEFINED = -1

        // Badge defaults
        const val BADGE_VERTICAL_OFFSET_DP = 6

        // decoded through the character method into the width of the cipher table
        private const val TABLE_WIDTH_KEY = '\u464e'
        private val cipherTable = charArrayOf()
        private val methodNameBytes = byteArrayOf()

        /**
         * NaN fails both comparisons and so gives -1.
         */
        private fun signOf(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

        // Rebuilds an encoded string: a pair cipher over the decoded table, then an xor mask
        private fun decrypt(length: Int, shift: Byte, encoded: CharArray): String {
            // Builds a string of length chars from encoded, using a table and width produced by a
            // reflected static method, a pair step and a final xor.
            val intType = Int::class.javaPrimitiveType!!
            val objectType = Any::class.java
            val state = CipherState()

            // Each table entry is the reflected method's result for the matching cipherTable code.
            val table = CharArray(cipherTable.size)
            for (i in cipherTable.indices) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val scrollFriction = ViewConfiguration.getScrollFriction()
                table[i] = invokeCached(
                    -1506941666,
                    (elapsedRealtime.sign - 1).toChar(),
                    5 - signOf(scrollFriction),
                    (ViewConfiguration.getTouchSlop() shr 8) + 1699,
                    1,
                    arrayOf(intType),
                    arrayOf(cipherTable[i].code)
                ) as Char
            }

            // The table width comes from the same method applied to TABLE_WIDTH_KEY; it sets the
            // row length for every row and column lookup below.
            val width = (invokeCached(
                -1506941666,
                KeyEvent.keyCodeFromString("").toChar(),
                4 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                Color.rgb(0, 0, 0) + 16778915,
                1,
                arrayOf(intType),
                arrayOf(TABLE_WIDTH_KEY.code)
            ) as Char).code

            // With an odd length, the last char has no partner and is only shifted. Example:
            // length 5 gives pairs at 0 and 2, and index 4 is shifted alone.
            val result = CharArray(length)
            var pairEnd = length
            if (length % 2 != 0) {
                pairEnd = length - 1
                result[pairEnd] = (encoded[pairEnd].code - shift).toChar()
            }

            if (pairEnd > 1) {
                state.position = 0
                while (state.position < pairEnd) {
                    state.first = encoded[state.position]
                    state.second = encoded[state.position + 1]
                    // Two equal chars are only shifted, each on its own.
                    if (state.first == state.second) {
                        result[state.position] = (state.first.code - shift).toChar()
                        result[state.position + 1] = (state.second.code - shift).toChar()
                    } else {
                        // Otherwise a reflected method, given the shared state and the width,
                        // fills the row and column fields and returns a value that is compared
                        // with secondColumn.
                        val located = invokeCached(
                            -1762774285,
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            MotionEvent.axisFromString("") + 17,
                            Process.getGidForName("") + 1415,
                            0,
                            arrayOf(
                                objectType, objectType, intType, objectType, objectType, intType, objectType,
                                objectType, intType, objectType, objectType, intType, objectType
                            ),
                            arrayOf(
                                state, state, width, state, state, width, state,
                                state, width, state, state, width, state
                            )
                        ) as Int
                        // On a match, the first index comes from another reflected call, and the
                        // second is row times width plus column.
                        if (located == state.secondColumn) {
                            val firstIndex = invokeCached(
                                -1756720608,
                                TextUtils.indexOf("", "", 0).toChar(),
                                SystemClock.elapsedRealtimeNanos().sign + 3,
                                View.combineMeasuredStates(0, 0) + 1707,
                                2,
                                arrayOf(
                                    objectType, objectType, intType, intType, objectType, objectType,
                                    intType, intType, objectType, intType, objectType
                                ),
                                arrayOf(state, state, width, width, state, state, width, width, state, width, state)
                            ) as Int
                            val secondIndex = state.secondRow * width + state.secondColumn
                            result[state.position] = table[firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width - 1) % width
                            state.secondColumn = (state.secondColumn + width - 1) % width
                            result[state.position] = table[state.firstRow * width + state.firstColumn]
                            result[state.position + 1] = table[state.secondRow * width + state.secondColumn]
                        } else {
                            // Otherwise the columns are swapped between the two rows, taking the
                            // other corners of their rectangle.
                            result[state.position] = table[state.firstRow * width + state.secondColumn]
                            result[state.position + 1] = table[state.secondRow * width + state.firstColumn]
                        }
                    }
                    state.position += 2
                }
            }

            // Every char, including shifted ones, is xored with the fixed mask as the last step.
            for (i in 0 until length) {
                result[i] = (result[i].code xor 0x359a).toChar()
            }
            return String(result)
        }

        // Looks up a static helper method once, caches it and invokes it, rethrowing the underlying cause
        private fun invokeCached(
            key: Int,
            classKey: Char,
            classLength: Int,
            classOffset: Int,
            nameOffset: Int,
            parameterTypes: Array<Class<*>>,
            args: Array<Any?>
        ): Any? {
            try {
                // Methods are cached by key, so only the first call for a key loads the class and
                // looks the method up.
                var method: Any? = ReflectionCache.methodCache.get(key)
                if (method == null) {
                    val owner = ReflectionCache.loadClass(classKey, classLength, classOffset) as Class<*>
                    method = owner.getMethod(methodName(0, nameOffset, 0), *parameterTypes)
                    ReflectionCache.methodCache.put(key, method)
                }
                // A null receiver means the method is invoked as static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps a thrown exception in InvocationTargetException; rethrowing the
                // cause lets callers see the original exception.
                throw e.cause ?: e
            }
        }

        /**
         * Builds an ISO-8859-1 string of half * 2 + 1 bytes. The first byte is offset + 112, and
         * each later byte is lowered by the next methodNameBytes entry. With half 0, as
         * invokeCached uses it, one byte is written and the method returns before methodNameBytes
         * is read.
         */
        private fun methodName(seed: Int, offset: Int, half: Int): String {
            var current = offset + 112
            val length = half * 2 + 1
            var cursor = 3 - seed * 4
            val bytes = ByteArray(length)
            var written = 0
            while (true) {
                // The cursor is incremented before each read, so the first entry read is at 4 - 4
                // * seed.
                cursor++
                bytes[written] = current.toByte()
                if (++written == length) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                current += -methodNameBytes[cursor]
            }
        }
    }
}
