/*
 * Drives one screen from a NavDoc. onCreate takes the document from saved state or the arguments,
 * then builds the title, the analytics events and the reload triggers from it. The document's
 * onLoad, onAppear and onDisappear app scripts run in onCreate, onStart and onStop. The theme
 * receiver lives from onStart to onStop, and the reload receiver from onCreate to onDestroy.
 * Navigation bar actions become toolbar menu items that run through the app scripts executor.
 * Home, bottom navigation and SpotMan screens are found by comparing the document id with strings
 * that the companion's block decoder builds at run time.
 */
package com.prirero.android.fragments.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.appcompat.widget.Toolbar
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.HomeEvent
import com.prirero.android.utils.analytics.events.NewNavEvent
import com.prirero.android.utils.analytics.events.PendingEvent
import java.io.Serializable
import java.lang.reflect.Method
import kotlinx.coroutines.Job
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import common.CipherState
import common.ErrorReporter
import common.ReflectionCache
import common.ServiceLocator
import o.CallFactory
import o.ImageLoader
import o.TemplateRenderer
import o.AnalyticsManager
import shared.KeyboardHelper
import shared.PendingEventLog

/**
 * A document found in saved state or the arguments replaces the constructor's navDoc in onCreate.
 * The broadcast manager and executor default to the service locator, so a subclass can pass its
 * own.
 */
@Suppress("LeakingThis")
open class NavFrg<T : NavDoc>(
    layoutId: Int = 0,
    navDoc: T? = null,
    protected val broadcastManager: LocalBroadcastManager = ServiceLocator.getBroadcastManager(),
    private val appScriptsExecutor: AppScriptsExecutor = ServiceLocator.getAppScriptsExecutor(),
) : CoreFragment(layoutId) {

    protected var _navDoc: T? = navDoc

    /**
     * Reads _navDoc with !!, so any access before a document is set, whether through the
     * constructor or onCreate, throws.
     */
    val navDoc: T
        get() = _navDoc!!

    /**
     * Only read in onDestroy here: when true, the fragment broadcasts ACTION_AFTER_BEFORE_START as
     * it is destroyed.
     */
    protected var isBeforeStart = false

    /**
     * onDestroyView cancels and clears it. onStop does the same unless the activity is changing
     * configurations, so the load survives a rotation.
     */
    internal var sourceLoaderJob: Job? = null

    /**
     * Holds the receiver registered in onCreate so unRegisterReloadTriggers can remove that same
     * instance.
     */
    protected var updateReceiver: BaseAppReloadReceiver? = null

    /**
     *  Navigation events tracked when the fragment starts.
     */
    protected val analyticsNavEvents: MutableSet<Event> = mutableSetOf()

    /**
     * Open var, so a subclass can swap it. A swap must happen before onStart, because onStop
     * unregisters whichever instance is stored then.
     */
    protected open var themeUpdateReceiver: BroadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                themeView()
            }
        }

    val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    /**
     * Empty hook, called on each theme broadcast received while the fragment is started.
     */
    open fun themeView() {
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the arguments, since it holds the copy written by
        // onSaveInstanceState. The casts to T are unchecked, so a wrong type only fails where a T
        // member is used.
        val docSavedInstanceState = savedInstanceState?.get(BUNDLE_NAV_DOC) as? NavDoc
        val docArgs = arguments?.get(BUNDLE_NAV_DOC) as? NavDoc

        // If neither bundle holds a NavDoc, _navDoc keeps the constructor value; if that is null
        // too, the next navDoc access throws.
        docSavedInstanceState?.let { _navDoc = it as T }
            ?: docArgs?.let { _navDoc = it as T }

        // The title is rendered as a template with a new RenderValues, then translated.
        title = getTrHelper().translate(
            TemplateRenderer.render(navDoc.getTitle(), RenderValues()),
        )
        // Events must exist before onStart tracks them. The reload triggers registered here are
        // removed in onDestroy.
        initAnalyticsTracking()
        registerReloadTriggers()

        runAppScriptIfAny(navDoc.getLifecycleAppScripts().onLoad)

        // An options menu is requested only when the document has navigation bar actions or
        // toolbar entries.
        setHasOptionsMenu(providesOptionsMenu())
    }

    @CallSuper
    override fun onStart() {
        super.onStart()

        // Uses the activity's LocalBroadcastManager rather than the injected one; onStop
        // unregisters from the same instance.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            themeUpdateReceiver,
            IntentFilter(decodeString(60, intArrayOf()).intern()),
        )

        trackNavigationEventOnStart()

        runAppScriptIfAny(navDoc.getLifecycleAppScripts().onAppear)
    }

    override fun getViewName(): String {
        // A URL source is named by its URL, a JavaScript source by its script path, and an Enum
        // source by its source's string form. With no data source or another type the class name
        // is used. A null URL or path yields an empty string.
        val viewName: String? = when (navDoc.getDataSource()?.getSourceType()) {
            DataSource.Type.URL -> navDoc.getDataSource()?.getSourceUrl()
            DataSource.Type.JavaScript -> navDoc.getDataSource()?.getJsPath()
            DataSource.Type.Enum -> navDoc.getDataSource()?.getSource().toString()
            else -> javaClass.name
        }

        return viewName ?: ""
    }

    @CallSuper
    override fun onPause() {
        // Hides the keyboard before the base pause runs.
        KeyboardHelper.hideKeyboardFromActivity(requireActivity())

        super.onPause()
    }

    @CallSuper
    override fun onStop() {
        LocalBroadcastManager.getInstance(requireActivity())
            .unregisterReceiver(themeUpdateReceiver)

        runAppScriptIfAny(navDoc.getLifecycleAppScripts().onDisappear)

        // A null activity or a configuration change skips the cancel; onDestroyView still cancels
        // the job later.
        activity?.takeIf { !it.isChangingConfigurations }?.let { stopSourceLoaderJob() }

        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The cast throws if the document type is not Serializable. onCreate prefers this copy
        // when the fragment is recreated.
        outState.putSerializable(BUNDLE_NAV_DOC, navDoc as Serializable)
    }

    @CallSuper
    override fun onDestroy() {
        unRegisterReloadTriggers()

        // The broadcast goes out only when isBeforeStart is set, using the activity's broadcast
        // manager.
        if (isBeforeStart) {
            val intent = Intent(ACTION_AFTER_BEFORE_START)
            LocalBroadcastManager.getInstance(requireActivity())
                .sendBroadcast(intent)
        }

        super.onDestroy()
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base call, so a load never outlives the view.
        stopSourceLoaderJob()
    }

    private fun stopSourceLoaderJob() {
        sourceLoaderJob?.cancel()
        sourceLoaderJob = null
    }

    protected open fun initAnalyticsTracking() {
        // Both values must be strings or no event is added. For example, document_id "a" and
        // document_type "b" with no do_not_track give one NewNavEvent("view", "a", "b", null,
        // false).
        val documentId: String = (navDoc.getAnalyticParams()?.get("document_id") as? String) ?: return
        val documentType: String = (navDoc.getAnalyticParams()?.get("document_type") as? String) ?: return
        analyticsNavEvents.add(
            NewNavEvent(
                VIEW_NAVIGATION_EVENT,
                documentId,
                documentType,
                null,
                (navDoc.getAnalyticParams()?.get(DO_NOT_TRACK) as? Boolean) ?: false,
            ),
        )
    }

    override fun createFirebaseAnalyticsBundle(): Bundle? {
        // Bottom navigation screens report nothing. Others report their simple class name and
        // document id.
        if (isBottomNavigationFragment()) return null

        return Bundle().apply {
            putString("screen_class", javaClass.simpleName)
            putString("screen_name", navDoc.getId())
        }
    }

    open fun trackNavigationEventOnStart() {
        // Nothing is tracked without a current session, or on SpotMan or bottom navigation
        // screens. A home screen sends nothing directly: it sets one HomeEvent as the tracker's
        // pending event, only if none is pending, and records its hash. Other screens send each
        // event from initAnalyticsTracking that passes shouldTrack.
        if (ServiceLocator.getAppState().currentSession != null && !isSpotManFragment()) {
            if (isBottomNavigationFragment()) return

            if (isHomeFragment()) {
                val tracker = AnalyticsManager.getInstance()
                val event: PendingEvent = HomeEvent()
                if (AnalyticsManager.shouldTrack(event) && tracker.pendingEvent == null) {
                    tracker.pendingEvent = event
                    PendingEventLog.record(event.hashCode().toString())
                }
                return
            } else {
                analyticsNavEvents.forEach { event ->
                    val tracker = AnalyticsManager.getInstance()
                    if (AnalyticsManager.shouldTrack(event)) {
                        tracker.track(event)
                    }
                }
            }
        }
    }

    @CallSuper
    open fun providesOptionsMenu():
        Boolean {
        // False only when both the navigation bar actions and the toolbar entries are empty.
        if (navDoc.getNavigationBarActions().isEmpty() && navDoc.getToolbar().isEmpty()) return false
        return true
    }

    @CallSuper
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Adds the action items first, then renders the document's toolbar through CallFactory
        // into a new FrameLayout.
        setNavMenu()

        CallFactory.renderToolbar(navDoc, RenderValues(), FrameLayout(requireContext()), this)
    }

    protected open fun setNavMenu() {
        // Without a toolbar or any actions the method returns before theming.
        val toolbar: Toolbar = this.toolbar ?: return
        val menu: Menu = toolbar.menu
        val actions: MutableList<NavigationBarAction> = navDoc.getNavigationBarActions()
        if (actions.isEmpty()) return

        // Any non-default contrast appearance uses the primary contrast color. Otherwise it uses
        // navigation_bar.title.font_color from the nav theme, with white as the fallback.
        val iconColor = if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            contrastModeHelper.colorOrDefault(ContrastModeColor.Primary)
        } else {
            getThemeHelper().parseColorOrDefault(
                getNavThemeDirectives().path("navigation_bar").path("title")
                    .path("font_color").asText(),
                Color.WHITE,
            )
        }

        val stateList = ColorStateList.valueOf(iconColor)
        // 24dp in pixels from the system density: density 2.0 gives 48, and 2.625 gives 63.
        val iconSize: Int = (Resources.getSystem().displayMetrics.density * 24.0f).toInt()

        // The loop index is the menu order, so icon items added later by callbacks still sit in
        // action order.
        for (i in 0 until actions.size) {
            val action: NavigationBarAction = actions[i]
            val iconUrl: String? = action.iconUrl

            if (iconUrl.isNullOrEmpty()) {
                // Text-only items use id 0 in group 0 and appear at once.
                val item = menu.add(0, 0, i, action.title)
                item.setOnMenuItemClickListener {
                    handleNavigationAction(action)
                    true
                }
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            } else {
                // Icon items are added only when loading completes; a null drawable leaves the
                // item without an icon. A null title falls back to the action path.
                ImageLoader.loadImage(
                    iconUrl,
                    requireContext(),
                    iconSize,
                    iconSize,
                    object : ImageLoader.ImageCallback() {
                        override fun onLoadingComplete(drawable: Drawable?) {
                            val item: MenuItem =
                                menu.add(Menu.NONE, Menu.NONE, i, action.getTitle())
                            item.setIconTintList(stateList)
                            item.setIcon(drawable)
                            if (action.getTitle() == null) {
                                item.setTitle(action.path)
                            } else {
                                item.setTitle(action.getTitle())
                            }
                            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                            item.setOnMenuItemClickListener {
                                handleNavigationAction(action)
                                true
                            }
                        }
                    },
                )
            }
        }
        Themer.themeToolbar(toolbar)
    }

    open fun handleNavigationAction(action: NavigationBarAction) {
        // Actions with an empty path are ignored. When actionKey is set, the params are cloned,
        // extended by addParamsToNavigationAction and then stored back on the action. Any
        // exception is logged, not thrown.
        if (TextUtils.isEmpty(action.path)) return

        try {
            if (action.actionKey.takeIf { !it.isNullOrEmpty() } != null) {
                val params = action.cloneParams()
                addParamsToNavigationAction(action.actionKey, params)
                action.params = params
            }
            ServiceLocator.getAppScriptsExecutor().executeAppScript(action)
        } catch (e: Exception) {
            ErrorReporter.log(e)
        }
    }

    /** A screen adds its own params to the navigation bar action [actionKey] before it runs. */
    open fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any>) {}

    override fun getNavThemeDirectives(): JsonNode {
        // Looks up this document's nav theme in the shared theme config; setNavMenu reads the
        // title font color from it.
        return ThemeHelper.getInstance().getThemeConfig().getNav(navDoc)
    }

    protected open fun registerReloadTriggers() {
        // The filter is built from getReloadTriggers, so overrides of that method decide which
        // broadcasts reach onReloadTriggered.
        val receiver = getAppReloadReceiver()
        val filter = AppReloadFilter(getReloadTriggers())
        broadcastManager.registerReceiver(receiver, filter)
        updateReceiver = receiver
    }

    open fun getReloadTriggers(): ReloadTriggers {
        // A new ReloadTriggers is used when there is no source, the source has no triggers, or
        // reading them throws, and the error is logged.
        val dataSourceReloadTriggers = try {
            navDoc
                .getDataSource()
                ?.getReloadTriggers()
        } catch (e: Exception) {
            ErrorReporter.log(e)
            null
        }
            ?: ReloadTriggers()

        // Add document id reload trigger for home fragment
        if (isHomeFragment()) {
            // A home screen also reloads on broadcasts for its own document id.
            dataSourceReloadTriggers.addDocId(navDoc.getId())
        }

        if (isSpotManFragment()) {
            // A SpotMan screen also reloads on the activatedperson_updated timer or in-app notice.
            dataSourceReloadTriggers.addTimerOrInAppNotice("activatedperson_updated")
        }

        return dataSourceReloadTriggers
    }

    protected open fun getAppReloadReceiver(): BaseAppReloadReceiver {
        // Forwards each triggered reload to the fragment's own onReloadTriggered.
        return object : SimpleAppReloadReceiver() {
            override fun onReloadTriggered() {
                this@NavFrg.onReloadTriggered()
            }

            override fun onReceive(context: Context, intent: Intent) {
                super.onReceive(context, intent)
            }
        }
    }

    /**
     * Empty hook for subclasses to reload their content.
     */
    open fun onReloadTriggered() {
    }

    protected open fun unRegisterReloadTriggers() {
        // Clearing the field makes a second call do nothing.
        updateReceiver?.let {
            broadcastManager.unregisterReceiver(it)
        }
        updateReceiver = null
    }

    private fun runAppScriptIfAny(scriptToExecute: AppScriptInfo?) {
        // A null script is skipped; otherwise it runs through the injected executor.
        scriptToExecute?.let { script ->
            appScriptsExecutor.executeAppScript(script)
        }
    }

    override fun setTitle() {
        // Only screens with a toolbar that are neither SpotMan nor bottom navigation get a title;
        // a null title becomes a single space.
        if (!isSpotManFragment() && !isBottomNavigationFragment() && hasToolbar) {
            setTitle(title ?: " ")
        }
    }

    /**
     * Matches the document id against three decoded strings, ignoring case. Each call runs the
     * decoder again.
     */
    protected open fun isHomeFragment(): Boolean =
        decodeString(8, intArrayOf()).intern().equals(navDoc.getId(), ignoreCase = true) ||
            decodeString(9, intArrayOf()).intern().equals(navDoc.getId(), ignoreCase = true) ||
            decodeString(13, intArrayOf()).intern().equals(navDoc.getId(), ignoreCase = true)

    /**
     * Matches the document id against one decoded string, ignoring case.
     */
    protected open fun isSpotManFragment(): Boolean =
        decodeString(11, intArrayOf()).intern().equals(navDoc.getId(), ignoreCase = true)

    /**
     * Matches the document id against one decoded string, ignoring case.
     */
    protected open fun isBottomNavigationFragment(): Boolean =
        decodeString(18, intArrayOf()).intern().equals(navDoc.getId(), ignoreCase = true)

    companion object {
        // The broadcast action and bundle key used above. VIEW_NAVIGATION_EVENT names the tracked
        // event and DO_NOT_TRACK is read from the analytics params.
        const val ACTION_AFTER_BEFORE_START = "before_start_executed"
        const val BUNDLE_NAV_DOC = "nav_doc"
        const val VIEW_NAVIGATION_EVENT = "view"
        const val DO_NOT_TRACK = "do_not_track"

        // Key material and method-name bytes for the runtime string decoder.
        private val cipherKeys = intArrayOf()
        private val methodNameBytes = byteArrayOf()

        // Decodes an encoded string constant of the given length, two chars per int.
        private fun decodeString(length: Int, data: IntArray): String {
            // Each pair of ints is one block split into two 32-bit halves. In 16 rounds the left
            // half is XORed with a round key, mixed by roundFunction and a method found by
            // reflection, and the halves swap. Four 16-bit chars come out per block.
            val block = CipherState()
            val halves = CharArray(4)
            val chars = CharArray(data.size * 2)
            // roundKeys needs at least 18 entries: 16 rounds plus indexes 16 and 17 after the
            // loop.
            val keyCount = transformKeys(cipherKeys).size
            val roundKeys = IntArray(keyCount)
            System.arraycopy(transformKeys(cipherKeys), 0, roundKeys, 0, keyCount)
            block.position = 0
            // block.position indexes the first int of each pair, so data must have an even size or
            // data[position + 1] goes out of bounds.
            while (block.position < data.size) {
                halves[0] = (data[block.position] shr 16).toChar()
                halves[1] = data[block.position].toChar()
                halves[2] = (data[block.position + 1] shr 16).toChar()
                halves[3] = data[block.position + 1].toChar()
                block.left = (halves[0].code shl 16) + halves[1].code
                block.right = (halves[2].code shl 16) + halves[3].code
                CipherState.loadKeys(roundKeys)
                for (round in 0 until 16) {
                    block.left = block.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(block.left)
                    val next = try {
                        // Reflective lookups are cached in ReflectionCache.methods under fixed
                        // keys, so each method is resolved once.
                        var method = ReflectionCache.methods.get(121429387)
                        if (method == null) {
                            val owner = ReflectionCache.loadClass(0.toChar(), 22, 1392) as Class<*>
                            method = owner.getMethod(
                                decodeMethodName(-1, 0, 0),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java,
                            )
                            ReflectionCache.methods.put(121429387, method)
                        }
                        (method as Method).invoke(null, block, mixed, block, block) as Int
                    } catch (e: Throwable) {
                        // Rethrows the cause of an invocation failure so callers see the
                        // underlying error.
                        throw e.cause ?: e
                    }
                    block.left = block.right
                    block.right = next
                }
                // Undoes the swap left by the last round before the final key XORs.
                val swap = block.left
                block.left = block.right
                block.right = swap
                block.right = block.right xor roundKeys[16]
                block.left = block.left xor roundKeys[17]
                // ushr and the earlier shr give the same char, since toChar keeps the low 16 bits:
                // 0x80000001 shr 16 is 0xFFFF8000, and both become 0x8000.
                halves[0] = (block.left ushr 16).toChar()
                halves[1] = block.left.toChar()
                halves[2] = (block.right ushr 16).toChar()
                halves[3] = block.right.toChar()
                CipherState.loadKeys(roundKeys)
                chars[block.position * 2] = halves[0]
                chars[block.position * 2 + 1] = halves[1]
                chars[block.position * 2 + 2] = halves[2]
                chars[block.position * 2 + 3] = halves[3]
                // Moves the block on to the next pair of values.
                try {
                    var method = ReflectionCache.methods.get(354624839)
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(29197.toChar(), 13, 139) as Class<*>
                        method = owner.getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methods.put(354624839, method)
                    }
                    (method as Method).invoke(null, block, block)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Blocks give four chars each, so length may be at most twice data.size. For example,
            // 6 ints give 12 chars, and length 8 keeps the first 8.
            return String(chars, 0, length)
        }

        private fun transformKeys(keys: IntArray): IntArray {
            // Maps each key through a cached reflective static method taking one int. The result
            // is a new array of the same size.
            val result = IntArray(keys.size)
            for (i in keys.indices) {
                result[i] = try {
                    var method = ReflectionCache.methods.get(1362660241)
                    if (method == null) {
                        val owner = ReflectionCache.loadClass(0.toChar(), 63, 679) as Class<*>
                        method = owner.getMethod(decodeMethodName(-1, 0, 1), Int::class.javaPrimitiveType)
                        ReflectionCache.methods.put(1362660241, method)
                    }
                    (method as Method).invoke(null, keys[i]) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return result
        }

        private fun decodeMethodName(offset: Int, count: Int, shift: Int): String {
            // Builds count * 4 + 1 bytes. The first is 108 - shift, and each next one adds
            // methodNameBytes entries from index offset + 5 on, wrapping through toByte. The bytes
            // are read as ISO-8859-1. With count 0 only the first byte is written and
            // methodNameBytes is never read.
            var index = offset + 4
            val last = count * 4
            var value = 108 - shift
            val bytes = ByteArray(last + 1)
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                index++
                value += methodNameBytes[index]
                position++
            }
        }
    }
}
