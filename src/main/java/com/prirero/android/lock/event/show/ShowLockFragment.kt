/*
 * Shows a full-screen lock dialog over the current event until the user authenticates, sending
 * typed passwords to a presenter and reacting to its calls through the EventLockContract.View
 * methods. onCreate builds the presenter from the current event session. onCreateView binds the
 * views, then sets up the blurred background, toolbar menu, input listeners, translated texts and
 * the window's soft-input mode, in that order. onStart keeps the host's action bar hidden and
 * dismisses a fixed set of other dialogs by tag, and onResume animates the panel, starts the
 * presenter and may open the fingerprint dialog. hideView restores the soft-input mode, notifies
 * the activity and dismisses the dialog.
 */
package com.prirero.android.lock.event.show

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.renderscript.RenderScript
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.bumptech.glide.Glide
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.lock.event.fingerprint.FingerprintDialog
import com.prirero.android.lock.event.view.LockBottomSheet
import o.MainApplication
import app.BlurTransformation
import common.BlurHelper
import common.DeviceUtils
import androidx.appcompat.app.AlertDialog
import common.EventImageUtils
import o.ShowLockCoroutine
import o.FingerprintContract
import o.ImageLoader
import com.google.android.material.textfield.TextInputEditText
import common.ServiceLocator
import o.EventLockContract
import o.EventLockPresenter
class ShowLockFragment : DialogFragment(),
    EventLockContract.View {
    companion object {

        /**
         * These are translation keys passed to the translator in initValues, not the displayed
         * text.
         */
        private const val LOCK_TITLE_TEXT = "event_lock.label.title"
        private const val PASSWORD_HINT_TEXT = "event_lock.label.enter_master_password"
        private const val FINGERPRINT_TEXT = "event_lock.label.fingerprint"
        private const val EVENT_LIST_TEXT = "eventslist.title"
        private const val FORGOT_PASSWORD_TEXT = "event_lock.label.forgotten_password"
        private const val LOCK_SUBTITLE_TEXT = "event_lock.label.login_subtitle"
        /**
         * Lookup keys into the default theme, read as NAVIGATION_BAR first and then
         * BACKGROUND_COLOR.
         */
        private const val BACKGROUND_COLOR = "background_color"
        private const val NAVIGATION_BAR = "navigation_bar"
        private const val BLUR_RADIUS = 25
        /**
         * Argument key that showEventList sets to true on the event-list navigation.
         */
        const val OPEN_EVENT_LIST_FROM_EVENT_LOCK = "openEventListFromEventLock"
        @JvmStatic
        fun newInstance(): ShowLockFragment {
            return ShowLockFragment()
        }
    }

    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var blurredBackground: ImageView
    private lateinit var okButton: FloatingActionButton
    private lateinit var bottom: RelativeLayout
    private lateinit var eventImage: ImageView
    private lateinit var eventName: TextView
    private lateinit var toolbar: Toolbar

    private lateinit var passwordTextInputLayout: TextInputLayout
    private lateinit var passwordTextInputEditText: TextInputEditText
    /**
     * Assigned in onCreate, so any use before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: EventLockContract.Presenter

    private var fingerprintView: FingerprintContract.View? = null
    /**
     * Set by the presenter through showFingerprintDialogOnResume and read on every onResume.
     */
    private var showFingerprintDialogOnResume = false
    /**
     * Window soft-input mode captured before this dialog changes it, and written back by
     * restoreSoftInputMode in hideView.
     */
    private var currentSoftInputMode = 0
    /**
     * Null when the host layout has no main_toolbar, in which case no layout listener is
     * installed.
     */
    private var mainToolbarView: View? = null
    /**
     * The same listener instance is kept so that onStop can remove exactly what onStart added.
     */
    private var hideMainToolbarListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Captured in initToolbar so that initValues can give them translated titles; findItem may
     * return null, hence the nullable types.
     */
    private var forgotPasswordItem: MenuItem? = null
    private var fingerprintItem: MenuItem? = null
    private var eventListItem: MenuItem? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here and not in
        // onCreateView.
        setDialogFullScreen()
        val repository = ShowLockCoroutine
        val user = ServiceLocator.getEventSession().currentEvent
        presenter = EventLockPresenter(repository, user, this)
    }

    /**
     * Sets full screen style to remove toolbars
     */
    private fun setDialogFullScreen() {
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every findViewById below is forced with !!, so a layout missing any of these ids fails
        // here with a NullPointerException.
        val rootView =
            inflater.inflate(R.layout.fragment_lock, container, true)

        blurredBackground = rootView.findViewById<ImageView>(R.id.blurred_view)!!
        toolbar = rootView.findViewById<Toolbar>(R.id.header_layout)!!
        eventImage = rootView.findViewById<ImageView>(R.id.event_icon)!!
        eventName = rootView.findViewById<TextView>(R.id.event_name)!!
        title = rootView.findViewById<TextView>(R.id.lock_title)!!
        subtitle = rootView.findViewById<TextView>(R.id.lock_description)!!
        passwordTextInputLayout = rootView.findViewById<TextInputLayout>(R.id.passwordTextInputLayout)!!
        passwordTextInputEditText = rootView.findViewById<TextInputEditText>(R.id.password)!!
        okButton = rootView.findViewById<FloatingActionButton>(R.id.ok_button)!!
        bottom = rootView.findViewById<RelativeLayout>(R.id.bottom_sheet)!!
        // activity!! throws if the fragment is not attached; a null result only means the host has
        // no main toolbar.
        mainToolbarView = activity!!.findViewById(R.id.main_toolbar)


        // Order matters: initToolbar captures the menu items that initValues titles, and the
        // current mode is saved before setSoftKeyboardInputMode replaces it.
        initBlurredBackground()
        initToolbar()
        initListeners()
        initValues()
        saveCurrentSoftKeyboardInputMode()
        setSoftKeyboardInputMode()
        return rootView
    }

    private fun initBlurredBackground() {
        // Default colour string, used only when starting the blurred image load throws
        // IllegalArgumentException.
        val defaultBackgroundColor =
            ThemeHelper.getInstance().getTheme().getDefault().get(
                NAVIGATION_BAR
            ).get(
                BACKGROUND_COLOR
            ).asText()
        val backgroundUri = "file:///android_asset/theme/background_phone.png"
        try {
            val context = MainApplication.instance
            // Creates one shared BlurHelper with a RenderScript on first use; later calls reuse
            // the existing instance.
            if (BlurHelper.instance == null) {
                BlurHelper.instance = BlurHelper().apply {
                    renderScript = RenderScript.create(context)
                }
            }

            // Glide loads the bundled asset, blurs it with BlurTransformation and puts it into the
            // background view; errors that Glide reports later during the asynchronous load do not
            // reach the catch below.
            Glide.with(requireContext())
                .asBitmap()
                .load(Uri.parse(backgroundUri))
                .transform(BlurTransformation(requireContext()))
                .into(blurredBackground)
        } catch (e: IllegalArgumentException) {
            // Color.parseColor throws IllegalArgumentException for an unparseable string, and that
            // exception is not caught here.
            blurredBackground.background = ColorDrawable(Color.parseColor(defaultBackgroundColor))
        }
    }

    private fun initToolbar() {
        // Clearing first stops items from being added twice when the view is created again.
        toolbar.menu.clear()
        toolbar.inflateMenu(R.menu.lock_menu)
        forgotPasswordItem = toolbar.menu.findItem(R.id.forgotten_password_menu)
        fingerprintItem = toolbar.menu.findItem(R.id.fingerprint_menu)
        // When fingerprints are unsupported, the item is removed from the menu, but
        // fingerprintItem still refers to it, so setting its title later has no visible effect.
        if (!DeviceUtils.isFingerprintSupported(activity)) {
            toolbar.menu.removeItem(R.id.fingerprint_menu)
        }
        eventListItem = toolbar.menu.findItem(R.id.events_list_menu)

        // Dispatches by item id and returns false for every item, so no click is reported as
        // consumed.
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.forgotten_password_menu -> showForgottenPasswordDialog()
                R.id.events_list_menu -> showEventList()
                R.id.fingerprint_menu -> showFingerprintDialog()
            }
            return@setOnMenuItemClickListener false
        }
    }

    private fun initListeners() {
        // The button and the editor action both send the field's current text; an empty field is
        // sent as an empty string, and the presenter decides what that means.
        okButton.setOnClickListener {
            val password = passwordTextInputEditText.text.toString()
            presenter.onPasswordEntered(password)
        }

        // Fires on a hardware Enter key or the IME Done action; returning false lets the default
        // editor handling continue.
        passwordTextInputEditText.setOnEditorActionListener { _, actionId, event ->
            if ((event != null && event.keyCode == KeyEvent.KEYCODE_ENTER) ||
                actionId == EditorInfo.IME_ACTION_DONE
            ) {
                val password = passwordTextInputEditText.text.toString()
                presenter.onPasswordEntered(password)
            }
            return@setOnEditorActionListener false
        }

        // The keyboard is closed whenever the password field loses focus.
        passwordTextInputEditText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) hideKeyboard()
        }
    }

    private fun initValues() {
        // Reads the current event from the session again, separately from the one given to the
        // presenter.
        val prireRoEvent = ServiceLocator.getEventSession().currentEvent
        val translation = ServiceLocator.getTranslator()
        setEventImage(EventImageUtils.getIconUrl(prireRoEvent))
        eventName.text = prireRoEvent.eventName
        title.text = translation.translate(LOCK_TITLE_TEXT)
        subtitle.text = translation.translate(LOCK_SUBTITLE_TEXT)
        eventListItem?.title = translation.translate(EVENT_LIST_TEXT)
        forgotPasswordItem?.title = translation.translate(FORGOT_PASSWORD_TEXT)
        fingerprintItem?.title = translation.translate(FINGERPRINT_TEXT)
        passwordTextInputLayout.hint = translation.translate(
            PASSWORD_HINT_TEXT
        )
    }

    private fun saveCurrentSoftKeyboardInputMode() {
        // Records the host window's soft-input mode so that hideView can put it back.
        currentSoftInputMode = activity!!.window.attributes.softInputMode
    }

    private fun setSoftKeyboardInputMode() {
        currentSoftInputMode = activity!!.window.attributes.softInputMode
        // ALWAYS_HIDDEN keeps the keyboard closed when the lock opens, and ADJUST_RESIZE shrinks
        // the window so the bottom panel stays above the keyboard.
        activity!!.window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
    }

    private fun setEventImage(imageUriString: String) {
        ImageLoader.loadImageWithCallback(imageUriString, eventImage)
    }

    override fun onStart() {
        super.onStart()
        // The listener is added on each onStart and removed on each onStop, so the two calls stay
        // paired.
        addHideMainToolbarListener()
        dismissUnwantedDialogs()
    }

    private fun addHideMainToolbarListener() {
        if (mainToolbarView != null) {
            hideMainToolbarListener =
                ViewTreeObserver.OnGlobalLayoutListener {
                    // Runs on every layout pass, so if the host shows its action bar again it is
                    // hidden on the next pass.
                    if (mainToolbarView!!.visibility == View.VISIBLE) hideToolbar()
                }
            mainToolbarView!!.viewTreeObserver.addOnGlobalLayoutListener(hideMainToolbarListener)
        }
    }

    /**
     * Each helper looks up a fragment by tag and casts it; a fragment with one of these tags that
     * is not of the cast type would throw ClassCastException.
     */
    private fun dismissUnwantedDialogs() {
        dismissAlertDialogIfPresent()
        dismissRemoveInstalledEventDialogIfPresent()
        dismissPdfAnnotationEditorIfPresent()
        dismissEditLockDialogIfPresent()
        dismissWarningPhotoDialogFilterIfPresent()
        dismissEventPolicyDialogIfPresent()
        dismissScannerBottomSheetIfPresent()
        dismissFullVideoFeedDialogIfPresent()
    }

    private fun dismissAlertDialogIfPresent() {
        val alertDialogFragment = parentFragmentManager.findFragmentByTag(
            "alert_dialog"
        )
        if (alertDialogFragment != null)
            (alertDialogFragment as DialogFragment).dismissAllowingStateLoss()
    }

    private fun dismissRemoveInstalledEventDialogIfPresent() {
        val removeInstalledEventDialogFragment = parentFragmentManager.findFragmentByTag(
            "remove_installed_event_dialog"
        )
        if (removeInstalledEventDialogFragment != null)
            (removeInstalledEventDialogFragment as DialogFragment).dismissAllowingStateLoss()
    }

    private fun dismissPdfAnnotationEditorIfPresent() {
        val secondAnnotationFragment = parentFragmentManager.findFragmentByTag(
            "PSPDFKit.AnnotationEditor"
        )
        if (secondAnnotationFragment != null)
            (secondAnnotationFragment as DialogFragment).dismiss()
    }

    private fun dismissEditLockDialogIfPresent() {
        val editLockDialogFragment = parentFragmentManager.findFragmentByTag(
            "event_lock_settings"
        )
        if (editLockDialogFragment != null) (editLockDialogFragment as DialogFragment).dismiss()
    }

    private fun dismissWarningPhotoDialogFilterIfPresent() {
        val warningPhotoDialog = parentFragmentManager.findFragmentByTag(
            "warning_photo_dialog"
        )
        if (warningPhotoDialog != null) (warningPhotoDialog as DialogFragment).dismiss()
    }

    private fun dismissScannerBottomSheetIfPresent() {
        // fragmentManager!! throws if the fragment is not associated with a manager at this point.
        val dialog = fragmentManager!!.findFragmentByTag(
            "ScannerDialogBottomSheet"
        ) as LockBottomSheet?
        if (dialog != null) dialog.dismiss()
    }

    private fun dismissEventPolicyDialogIfPresent() {
        val dialog = parentFragmentManager.findFragmentByTag(
            "event_policy_dialog"
        )
        if (dialog != null) (dialog as DialogFragment).dismiss()
    }

    private fun dismissFullVideoFeedDialogIfPresent() {
        val fullScreenVideoDialog = parentFragmentManager.findFragmentByTag(
            "FeedExpandedVideoDialog"
        )
        if (fullScreenVideoDialog != null) (fullScreenVideoDialog as DialogFragment).dismiss()
    }

    /**
     * The presenter's onCreate and onResume both run on every resume, not only the first one; the
     * fingerprint flag is read after both calls.
     */
    override fun onResume() {
        super.onResume()
        slideInBottomAndScaleUpFab()
        presenter.onCreate()
        presenter.onResume()
        if (showFingerprintDialogOnResume) {
            showFingerprintDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        removeHideMainToolbarListener()
    }

    /**
     * Removes the listener only when both it and the toolbar view exist; the field keeps its
     * value, and onStart replaces it with a new listener.
     */
    private fun removeHideMainToolbarListener() {
        if (hideMainToolbarListener != null && mainToolbarView != null) {
            mainToolbarView!!.viewTreeObserver.removeOnGlobalLayoutListener(
                hideMainToolbarListener
            )
        }
    }

    //
    // Slide the bottom layout up from bottom and show the big button
    //
    private fun slideInBottomAndScaleUpFab() {
        // The OK button is hidden when the slide starts, and scaleUpFab is chained in
        // onAnimationEnd so the button appears only after the panel has arrived.
        val slideInFromBottom = AnimationUtils.loadAnimation(
            activity, R.anim.lock_slide_in_from_bottom
        )
        slideInFromBottom.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                okButton.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation) {
                scaleUpFab()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        bottom.startAnimation(slideInFromBottom)
    }

    /**
     * Makes the button visible as the scale-up starts, completing the sequence started by
     * slideInBottomAndScaleUpFab.
     */
    private fun scaleUpFab() {
        //
        // Scale the button
        //
        val scaleUp = AnimationUtils.loadAnimation(
            activity, R.anim.scale_up
        )
        scaleUp.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                okButton.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
        })
        okButton.startAnimation(scaleUp)
    }

    /**
     * Does nothing when no activity is attached; the cast throws if the host is not a
     * PrireRoActivity. The soft-input mode is restored before dismissing, while the activity
     * window is still known.
     */
    override fun hideView() {
        val context = super.getActivity() as PrireRoActivity?
        if (context != null) {
            restoreSoftInputMode(context)
            hideKeyboard()
            context.onEventLockHidden()
            dismiss()
        }
    }

    private fun restoreSoftInputMode(context: PrireRoActivity) {
        context.window.setSoftInputMode(currentSoftInputMode)
    }

    /**
     * Enables the error state and then sets the message; the message stays until another showError
     * call replaces it.
     */
    override fun showError(errorMessage: String) {
        passwordTextInputLayout.isErrorEnabled = true
        passwordTextInputLayout.error = errorMessage
    }

    /**
     * Only stores the flag; the dialog opens on the next onResume.
     */
    override fun showFingerprintDialogOnResume(show: Boolean) {
        showFingerprintDialogOnResume = show
    }

    /**
     * Removes the menu item for the rest of this view's life, because initToolbar adds it back
     * only when the view is created again.
     */
    override fun disableFingerprintAuth() {
        toolbar.menu.removeItem(R.id.fingerprint_menu)
    }

    /**
     * Hides the soft keyboard.
     */
    private fun hideKeyboard() {
        DeviceUtils.hideKeyboard(activity, view)
    }

    /**
     * Hides the support action bar of the hosting activity.
     */
    private fun hideToolbar() {
        val activity = super.getActivity() as PrireRoActivity?
        if (activity != null) {
            if (activity.supportActionBar != null) {
                activity.supportActionBar!!.hide()
            }
        }
    }

    /**
     * Posts to the view's message queue so the toast is shown on the UI thread; the message is
     * silently dropped when there is no view.
     */
    fun showToastMessage(text: String) {
        if (view != null) {
            view!!.post {
                Toast.makeText(
                    MainApplication.instance.applicationContext, text,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Information dialog with a single OK button; the null listener means the button only closes
     * it.
     */
    private fun showForgottenPasswordDialog() {
        val translation = ServiceLocator.getTranslator()
        val alertDialog =
            AlertDialog.Builder(requireActivity())
                .setTitle(translation.translate(
                    "event_lock.forgot_password.title"
                ))
                .setMessage(translation.translate(
                    "event_lock.forgot_password.info"
                ))
                .setPositiveButton(translation.translate(
                    "general.ok"
                ), null).create()
        alertDialog.show()
    }

    override fun showEventList() {
        DeviceUtils.hideKeyboard(activity, view)
        // hideView dismisses this dialog and restores the window before navigating, and the flag
        // set in apply lets the destination tell it was opened from the lock.
        hideView()
        val action = EventListFragment.navDirection().apply {
            arguments.putBoolean(OPEN_EVENT_LIST_FROM_EVENT_LOCK, true)
        }
        NavHostFragment.findNavController(this)
            .navigate(action.actionId, action.arguments, null)
    }

    private fun showFingerprintDialog() {
        // Skips opening when a child fragment tagged fingerprint_dialog already exists, so
        // repeated menu taps or resumes do not stack dialogs.
        if (!isFingerprintDialogDisplayed()) {
            DeviceUtils.hideKeyboard(activity, view)
            fingerprintView = FingerprintDialog.newInstance()
            fingerprintView!!.show(childFragmentManager)
        }
    }

    private fun isFingerprintDialogDisplayed() =
        childFragmentManager.findFragmentByTag("fingerprint_dialog") != null

    /**
     * Detaches the listeners and clears the field so the typed password does not carry over to a
     * recreated view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        passwordTextInputEditText.setOnEditorActionListener(null)
        passwordTextInputEditText.setOnFocusChangeListener(null)
        passwordTextInputEditText.text = null
    }
}
