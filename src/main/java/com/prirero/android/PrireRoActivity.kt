package com.prirero.android

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.widget.ProgressBar
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowCompat
import androidx.health.connect.client.PermissionController
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.databinding.ActivityPrireroBinding
import com.prirero.android.intents.PrireRoIntent
import com.prirero.android.intents.AccountLoginPasswordRecoveryIntent
import com.prirero.android.intents.InvitationIntent
import com.prirero.android.intents.ActivationIntent
import com.prirero.android.intents.ResetAppLockIntent
import com.prirero.android.eventlist.EventListFragment
import androidx.navigation.NavOptions
import o.AppComponents
import com.prirero.android.activation.accountlogin.resetpassword.ActivationAccountResetPasswordFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.AppUri
import com.prirero.android.bottombar.BottomNavigationNavFragment
import common.HiddenCalls
import common.AppEvents
import kotlinx.coroutines.launch
import o.AppLockManager
import o.DestinationChangedListener
import o.LockSession
import o.LockState
import o.ShowLockCoroutine
import o.LockTimeoutListener
import o.MainApplication
import o.NotificationEventsTask
import o.EventActiveSource
import o.QrScanHandler
import o.ScanEventLookup

/**
 * The app's single activity: it hosts the main navigation graph in PrireRoNavHostFragment and takes
 * the intents the app sends it (deep links, notification taps, navigation requests from the
 * background).
 */
class PrireRoActivity : o.BaseActivity() {

    lateinit var binding: ActivityPrireroBinding

    lateinit var navController: NavController

    /** The navigation controller, under the name the screens' helpers use. */
    lateinit var router: NavController

    /** The web view's pending file chooser callback and the camera output it asked for. */
    var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    var pendingCaptureOutput: Uri? = null

    /** Asks Health Connect for the step-count permissions; the steps function reads them back itself. */
    var stepsPermissionsLauncher: ActivityResultLauncher<Set<String>>? =
        registerForActivityResult(PermissionController.createRequestPermissionResultContract()) { }

    private var loadingIndicator: ProgressBar? = null

    /** Runs a short link's scan script once the link's event is the open one. */
    private val qrScanHandler by lazy {
        QrScanHandler(common.ServiceLocator.appScriptsExecutor(), core.EventRepository, EventActiveSource, common.AppScopes.applicationScope)
    }

    /** The navigation settings of the screen shown last (its bar colours). */
    var navigationInfo: Any? = null

    private var pendingPermissionCallback: ((Boolean) -> Unit)? = null
    private val filePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            pendingPermissionCallback?.invoke(granted)
            pendingPermissionCallback = null
        }

    /** Asks for the storage permission the file chooser needs, then hands the answer on. */
    fun requestFilePermission(callback: (Boolean) -> Unit) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            == PackageManager.PERMISSION_GRANTED) {
            callback(true)
        } else {
            pendingPermissionCallback = callback
            filePermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPrireroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = host.navController
        router = navController
        navController.addOnDestinationChangedListener(DestinationChangedListener(this))
        LocalBroadcastManager.getInstance(this).registerReceiver(functionReceiver, IntentFilter(EXECUTE_FUNCTION))
        lifecycleScope.launch { AppEvents.events.collect { runFunction(AppUri.fromMap(it)) } }
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        // The app lock asks for its code once its properties are loaded and the lock time has run out.
        AppLockManager.registerCallback(LockTimeoutListener(LockState.Holder.getInstance(), AppLockManager.getInstance(), supportFragmentManager))
        // The open event's lock asks for its code (or for a new one) until it is passed.
        ShowLockCoroutine.showLockDialog(supportFragmentManager)
        // The open event's signal socket (re)opens in the foreground; with no event open nothing is opened.
        o.Dependencies.signalManager().connect(forceReconnect = true)
    }

    override fun onStop() {
        super.onStop()
        // Back from the background, the open event's lock asks for its code again.
        if (!isChangingConfigurations) (LockSession.obtain(arrayOfNulls(0), 0, 0, 0) as LockSession).unlocked = false
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(functionReceiver)
        super.onDestroy()
    }

    /** Runs the prirero:// functions that the app's parts broadcast ("target" or "target_object"). */
    private val functionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val target = intent.getStringExtra("target")
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            val targetObject = intent.getSerializableExtra("target_object") as Map<String, Any?>?
            runFunction(if (target != null) AppUri.parseUri(target) else AppUri.fromMap(targetObject ?: return))
        }
    }

    /** Executes the function of [uri] on the screen shown now. */
    private fun runFunction(uri: AppUri) {
        val shown: Fragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment ?: return
        uri.toFunction().execute(shown)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /** Opens what the intent asks for: a deep link, or the destination a background caller named. */
    private fun handleIntent(intent: Intent?) {
        intent ?: return
        PrireRoIntent(intent).takeIf { it.isPrireRo }?.let {
            MainApplication.storeLaunchDeeplink(it.uri)
            openDeepLink(it.type, intent)
        }
        // A tapped notification (helpers.NotificationHelper) runs the actions its message lists.
        if (intent.action == "com.prirero.android.notification") intent.extras?.let { NotificationEventsTask(it).execute() }
        val directionsId = intent.getIntExtra(NAV_DIRECTIONS_ID, 0)
        if (directionsId != 0) {
            navController.navigate(directionsId, intent.getBundleExtra(NAV_DIRECTIONS_BUNDLE))
        }
    }

    /**
     * The deep links that open a page: the password-reset link opens the new-password page with its
     * token; an invitation link (the single sign-on's return, the sign-up's confirmation mail) signs
     * its account in with the token and opens the event list; an activation link syncs the event of its code; the app lock's reset link
     * lets a new code be set when its token is the pending reset code; a short link runs the scan
     * script of its event (switching to that event first when another is open).
     */
    private fun openDeepLink(type: PrireRoIntent.PrireRoIntentType?, intent: Intent) {
        when (type) {
            PrireRoIntent.PrireRoIntentType.ACTIVATION ->
                navController.navigate(com.prirero.android.fragments.sync.SyncFragment.newInstance(ActivationIntent(intent).code, null, null, null, null, true))
            PrireRoIntent.PrireRoIntentType.INVITATION -> InvitationIntent(intent).let { link ->
                AppComponents.loginManager().loginWithToken(link.email, link.invitationToken) {
                    val eventList = EventListFragment.navDirection(false, true)
                    eventList.arguments.putString("new_account", link.email)
                    navController.navigate(eventList, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
                }
            }
            PrireRoIntent.PrireRoIntentType.PASSWORD_RECOVERY -> navController.navigate(
                R.id.to_fragment_account_reset_password,
                bundleOf(ActivationAccountResetPasswordFragment.TOKEN_ARG to AccountLoginPasswordRecoveryIntent(intent).token,
                    // The recovery pages hand the account's email on; the page the link came to holds it.
                    ActivationAccountResetPasswordFragment.USER_EMAIL_ARG to navController.currentBackStackEntry?.arguments?.getString(ActivationAccountResetPasswordFragment.USER_EMAIL_ARG))
            )
            PrireRoIntent.PrireRoIntentType.RESET_APP_LOCK ->
                AppLockManager.getInstance().resetAppCode(ResetAppLockIntent(intent), supportFragmentManager)
            PrireRoIntent.PrireRoIntentType.SHORTLINK -> {
                qrScanHandler.onIntent(PrireRoIntent(intent))
                lifecycleScope.launch { ScanEventLookup(qrScanHandler) }
            }
            else -> Unit
        }
    }

    /** Opens the sync screen, which activates and loads the event of [actCode]. */
    fun startSync(actCode: String?, params: com.prirero.android.fragments.sync.data.SyncParams?) {
        navController.navigate(com.prirero.android.fragments.sync.SyncFragment.newInstance(actCode, null, null, params, null))
    }

    /**
     * Shows the open event's bottom bar (BottomNavigationNavFragment, under the tag the screens'
     * views look it up by) when the event has bottom bar items, as PresentNavFunction asks it.
     */
    fun showBottomNavigation() {
        val args = arrayOf<Any?>(common.ServiceLocator.appSettings())
        if (HiddenCalls.dispatch(args, 1899500611, -1899500609, System.identityHashCode(args[0])) != true) return
        if (supportFragmentManager.findFragmentByTag(BOTTOM_NAVIGATION_TAG) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.flBottomNavigation, BottomNavigationNavFragment(), BOTTOM_NAVIGATION_TAG)
            .commit()
    }

    fun setNavigationBarColor(color: Int) {
        window.navigationBarColor = color
    }

    /** Gives the action bar back to the activity once a screen with its own toolbar is gone. */
    fun restoreToolbar() {
        setSupportActionBar(null)
    }

    fun setFullscreenMode(fullscreen: Boolean) {
        showSystemBars(!fullscreen, false)
    }

    fun showSystemBars(show: Boolean, transient: Boolean) {
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        if (show) {
            controller.show(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.systemBarsBehavior = if (transient) {
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            }
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /** Opens the url in the browser, in a new task when [newTask]. */
    fun openUrl(url: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    /**
     * Explains a permission request before the system asks: true when the explanation is shown,
     * and then only its Continue runs [onContinue]; on false the caller asks at once.
     */
    fun showPrePermissionRequestDialog(onContinue: () -> Unit): Boolean {
        AlertDialog.Builder(this)
            .setMessage(R.string.pre_permission_message)
            .setPositiveButton(R.string.pre_permission_continue) { _, _ -> onContinue() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
        return true
    }

    fun onLockSet() {
        navController.currentDestination?.let { onDestinationChanged(it, null) }
    }

    fun onEventLockHidden() {
        (LockSession.obtain(arrayOfNulls(0), 0, 0, 0) as LockSession).unlocked = true
        onLockSet()
    }

    fun onLockViewHidden() {
        onLockSet()
    }

    private fun onDestinationChanged(destination: NavDestination, args: Bundle?) {
        // The toolbar of the previous screen no longer belongs to the one shown now.
        if (args?.getBoolean("with_toolbar", true) == false) supportActionBar?.hide()
    }

    fun showLoadingIndicator(enabled: Boolean) {
        val root = binding.activityContainer
        if (enabled && loadingIndicator == null) {
            loadingIndicator = ProgressBar(this).also {
                root.addView(it, android.widget.FrameLayout.LayoutParams(
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER
                ))
            }
        } else if (!enabled) {
            loadingIndicator?.let { root.removeView(it) }
            loadingIndicator = null
        }
        loadingIndicator?.visibility = View.VISIBLE
    }

    companion object {
        const val NAV_DIRECTIONS_ID = "NAV_DIRECTIONS_ID"
        const val NAV_DIRECTIONS_BUNDLE = "NAV_DIRECTIONS_BUNDLE"
        const val EXECUTE_FUNCTION = "com.prirero.android.EXECUTE_PRIRERO_FUNCTION"
        const val BOTTOM_NAVIGATION_TAG = "bottom_navigation"

        /**
         * Routes a call on the activity by its keys:
         * 1 shows or hides the loading indicator, 4 reacts to a destination change, 5 asks for the
         * file permission and hands the answer to the callback.
         */
        @JvmStatic
        fun dispatch(args: Array<out Any?>, code: Int, offset: Int, seed: Int): Any? {
            val activity = args[0] as PrireRoActivity
            return when (code + offset) {
                1 -> activity.showLoadingIndicator(args[1] as Boolean)
                4 -> activity.onDestinationChanged(args[1] as NavDestination, args[2] as Bundle?)
                5 -> {
                    @Suppress("UNCHECKED_CAST")
                    activity.requestFilePermission(args[1] as (Boolean) -> Unit)
                }
                else -> null
            }
        }

        /** Routes a navigation call by its keys: 3 hands the activity the navigation settings of the screen shown. */
        @JvmStatic
        fun dispatchNav(args: Array<out Any?>, code: Int, offset: Int, seed: Int): Any? {
            val activity = args[0] as PrireRoActivity
            return when (code + offset) {
                3 -> activity.navigationInfo = args[1]
                else -> null
            }
        }

        /** The result of a launched activity has been handed on; nothing stays pending. */
        @JvmStatic
        fun handleActivityResult() {
        }
    }
}
