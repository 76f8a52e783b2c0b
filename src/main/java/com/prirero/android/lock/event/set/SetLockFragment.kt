/*
 * A full-screen dialog where the user sets a PIN or password lock for the current event by typing
 * it twice. onCreateView binds the views, then fills them from the current event and from
 * translated keys. Pressing OK, or pressing Enter or Done in the confirm field, passes both
 * strings to SetLockPresenter. The presenter reports back through hideView, showError, clearErrors
 * and showToastMessage. Between onStart and onStop, a layout listener hides the activity's action
 * bar whenever the main toolbar becomes visible. Each onResume slides the bottom sheet in and
 * shows the OK button only after that animation ends.
 */
package com.prirero.android.lock.event.set

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.renderscript.RenderScript
import android.text.InputType
import android.text.method.PasswordTransformationMethod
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
import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import app.BlurTransformation
import common.BlurHelper
import o.KeyboardUtils
import o.MainApplication
import common.SetLockContract
import common.SetLockPresenter
import com.google.android.material.textfield.TextInputEditText
import common.ServiceLocator
open class SetLockFragment : DialogFragment(), SetLockContract.ScanView {

    private lateinit var actionListener: SetLockContract.Presenter
    private lateinit var eventListItem: MenuItem

    private lateinit var blurredBackground: ImageView
    private lateinit var eventImage: ImageView

    private lateinit var toolbar: Toolbar
    private lateinit var eventName: TextView
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var passwordTextInputLayout: TextInputLayout
    private lateinit var passwordConfirmTextInputLayout: TextInputLayout
    private lateinit var passwordTextInputEditText: TextInputEditText
    private lateinit var passwordConfirmTextInputEditText: TextInputEditText
    private lateinit var okButton: FloatingActionButton
    private lateinit var bottom: RelativeLayout

    private var mainToolbarView: View? = null
    private var hideMainToolbarListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDialogFullScreen()
        // The presenter is created before any view exists and keeps this fragment as its view.
        actionListener = SetLockPresenter(this)
    }

    private fun setDialogFullScreen() {
        // STYLE_NO_FRAME combined with the fullscreen theme makes the dialog fill the screen with
        // no frame.
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lock_new, container, true).apply {

            blurredBackground = findViewById<View>(R.id.blurred_view) as ImageView
            toolbar = findViewById<View>(R.id.header_layout) as Toolbar
            eventImage = findViewById<View>(R.id.event_icon) as ImageView
            eventName = findViewById<View>(R.id.event_name) as TextView
            title = findViewById<View>(R.id.lock_title) as TextView
            subtitle = findViewById<View>(R.id.lock_description) as TextView
            passwordTextInputLayout =
                findViewById<View>(R.id.passwordTextInputLayout) as TextInputLayout
            passwordConfirmTextInputLayout =
                findViewById<View>(R.id.passwordConfirmTextInputLayout) as TextInputLayout
            passwordTextInputEditText = findViewById<View>(R.id.password) as TextInputEditText
            passwordConfirmTextInputEditText = findViewById<View>(R.id.password_confirm) as TextInputEditText
            okButton = findViewById<View>(R.id.ok_button) as FloatingActionButton
            this@SetLockFragment.bottom = findViewById<View>(R.id.bottom_sheet) as RelativeLayout

            // Looked up in the host activity rather than in this layout. It may be null, and in
            // that case no toolbar-hiding listener is added.
            mainToolbarView = requireActivity().findViewById(R.id.main_toolbar)

            // The order matters: initToolbar assigns the lateinit eventListItem, which initValues
            // then titles. Calling them the other way round would throw
            // UninitializedPropertyAccessException.
            initBlurredBackground()
            initToolbar()
            initListeners()
            initValues()
            setSoftKeyboardInputMode()
        }
    }

    // UI initialization

    private fun initBlurredBackground() {
        // Read before the try block so the fallback in the catch can use it. It is a theme colour
        // string that Color.parseColor must accept, such as "#RRGGBB".
        val backgroundColor = ThemeHelper.getInstance()
            .getTheme()
            .getDefault()
            .get(NAVIGATION_BAR)
            .get(BACKGROUND_COLOR)
            .asText()

        try {
            val application = MainApplication.instance
            // Create the shared RenderScript used for blurring on first use
            if (BlurHelper.instance == null) {
                // The helper is stored in a process-wide singleton, so the RenderScript is created
                // only once and reused by later dialogs.
                val blurHelper = BlurHelper()
                BlurHelper.instance = blurHelper
                blurHelper.renderScript = RenderScript.create(application)
            }
            Glide.with(requireContext())
                .asBitmap()
                .load(Uri.parse("file:///android_asset/theme/background_phone.png"))
                .transform(
                    BlurTransformation(requireContext())
                )
                .into(
                    blurredBackground
                )
        } catch (e: IllegalArgumentException) {
            // If Glide loading throws IllegalArgumentException, a plain background in the theme
            // colour is used instead of the blurred image.
            val backgroundColorDrawable = ColorDrawable(Color.parseColor(backgroundColor))

            blurredBackground.background = backgroundColorDrawable
        }
    }

    private fun initToolbar() {
        with(toolbar) {
            // Clearing first means repeated calls never stack duplicate items. The shared lock
            // menu is then cut down to the event list entry.
            menu.clear()
            inflateMenu(R.menu.lock_menu)

            menu.removeItem(R.id.forgotten_password_menu)
            menu.removeItem(R.id.fingerprint_menu)

            eventListItem = menu.findItem(R.id.events_list_menu)

            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.events_list_menu) {
                    showEventList()
                }
                // Returning false reports the click as not consumed, even for the event list item.
                false
            }
        }
    }

    private fun initListeners() {
        okButton.setOnClickListener {
            val password = passwordTextInputEditText.text.toString()
            val confirmPassword = passwordConfirmTextInputEditText.text.toString()

            actionListener.submitPasswords(password, confirmPassword)
        }

        // Enter or Done submits the same values as the OK button. Returning false leaves the
        // editor's default action handling in place.
        passwordConfirmTextInputEditText.setOnEditorActionListener({ _, id, event ->
            if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER ||
                id == EditorInfo.IME_ACTION_DONE
            ) {
                val password = passwordTextInputEditText.text.toString()
                val confirmPassword = passwordConfirmTextInputEditText.text.toString()
                actionListener.submitPasswords(password, confirmPassword)
            }
            false
        })
    }

    private fun setSoftKeyboardInputMode() {
        // Applied to the activity's window, not the dialog's. ADJUST_RESIZE resizes the layout
        // around the keyboard, and ALWAYS_HIDDEN keeps the keyboard closed on entry.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
    }

    private fun initValues() {
        // Lock title and subtitle are translation keys, not display text, so they go through
        // translate like the fixed keys below.
        val currentEvent = ServiceLocator.currentEventHolder().currentEvent
        val lockProperties = currentEvent.eventLockProperties
        val contentTranslationProvider =
            ServiceLocator.i18n()

        setEventImage(currentEvent.imgUrl)
        eventName.text = currentEvent.eventName
        title.text = contentTranslationProvider.translate(lockProperties.lockTitle)
        subtitle.text = contentTranslationProvider.translate(lockProperties.lockSubtitle)

        val lockType = LockType.from(lockProperties.lockType)
        setKeyboardLayout(lockType)

        eventListItem.title = contentTranslationProvider.translate(EVENT_LIST_TEXT)
        passwordTextInputLayout.hint = contentTranslationProvider.translate(PASSWORD_HINT_TEXT)
        passwordConfirmTextInputLayout.hint = contentTranslationProvider.translate(
            PASSWORD_CONFIRM_HINT_TEXT
        )
    }

    private fun setEventImage(url: String) {
        Glide.with(eventImage).load(url).into(eventImage)
    }

    /**
     * PIN gives a numeric keyboard. PASSWORD and every other lock type get a text password
     * keyboard. Both fields are masked in every case.
     */
    private fun setKeyboardLayout(lockType: LockType) {
        when (lockType) {
            LockType.PIN -> {
                with(passwordTextInputEditText) {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    transformationMethod = PasswordTransformationMethod.getInstance()
                }

                with(passwordConfirmTextInputEditText) {
                    inputType = InputType.TYPE_CLASS_NUMBER
                    transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            LockType.PASSWORD -> {
                with(passwordTextInputEditText) {
                    inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                    transformationMethod = PasswordTransformationMethod.getInstance()
                }

                with(passwordConfirmTextInputEditText) {
                    inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                    transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            else -> {
                with(passwordTextInputEditText) {
                    inputType  =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                    transformationMethod = PasswordTransformationMethod.getInstance()
                }

                with(passwordConfirmTextInputEditText) {
                    inputType  =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD

                    transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
        }
    }

    // Animations

    override fun onStart() {
        super.onStart()

        addHideMainToolbarListener()
    }

    // 1. Add a listener to the main toolbar, when it becomes visible back we hide it
    private fun addHideMainToolbarListener() {
        if (mainToolbarView != null) {
            // Kept in a field so onStop can remove the same listener instance it added.
            hideMainToolbarListener =
                    ViewTreeObserver.OnGlobalLayoutListener {
                        if (mainToolbarView?.visibility == View.VISIBLE) {
                            hideToolbar()
                        }
                    }

            mainToolbarView?.viewTreeObserver?.addOnGlobalLayoutListener(hideMainToolbarListener)
        }
    }

    override fun onResume() {
        super.onResume()

        slideInBottomAndScaleUpFab()
    }

    // 2. When it has been slided in, we scale up the fab button
    private fun slideInBottomAndScaleUpFab() {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.lock_slide_in_from_bottom).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    // Kept hidden while the sheet slides, so the button only appears through
                    // scaleUpFab.
                    okButton.visibility = View.GONE
                }

                override fun onAnimationEnd(animation: Animation) {
                    scaleUpFab()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            bottom.startAnimation(this)
        }
    }

    override fun onStop() {
        super.onStop()

        removeHideMainToolbarListener()
    }

    private fun removeHideMainToolbarListener() {
        if (hideMainToolbarListener != null) {
            mainToolbarView?.viewTreeObserver?.removeOnGlobalLayoutListener(hideMainToolbarListener)
        }
    }

    private fun hideToolbar() {
        (super.getActivity() as PrireRoActivity).apply {
            supportActionBar?.hide()
        }
    }

    private fun scaleUpFab() {
        AnimationUtils.loadAnimation(requireActivity(), R.anim.scale_up).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    okButton.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {}

                override fun onAnimationRepeat(animation: Animation) {}
            })

            okButton.startAnimation(this)
        }
    }

    // Actions

    override fun hideView() {
        (super.getActivity() as PrireRoActivity?)?.run {
            hideKeyboard()
            onLockViewHidden()
            dismiss()
        }
    }

    /**
     * Any other field type is ignored, so no error is shown for it.
     */
    override fun showError(lockFieldType: LockFieldType, message: String?) {
        when (lockFieldType) {
            LockFieldType.PASSWORD -> {passwordTextInputLayout.apply {
                this.isErrorEnabled = true
                error = message
            }}
            LockFieldType.CONFIRM_PASSWORD -> {passwordConfirmTextInputLayout.apply {
                this.isErrorEnabled = true
                error = message
            }}
            else -> {}
        }
    }

    override fun clearErrors() {
        passwordTextInputLayout.apply {
            this.isErrorEnabled = false
            // Error state is turned off and the message is emptied for both fields, whether or not
            // they had an error.
            error = ""
        }

        passwordConfirmTextInputLayout.apply {
            this.isErrorEnabled = false
            error = ""
        }
    }

    private fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(activity, view)
    }

    private fun showEventList() {
        KeyboardUtils.hideKeyboard(activity, view)

        val navController = NavHostFragment.findNavController(this)
        val directions = EventListFragment.navDirection()
        // Navigates with the direction's own action id and arguments, and with no navigation
        // options.
        navController.navigate(directions.actionId, directions.arguments, null)
    }

    override fun showToastMessage(message: String) {
        Toast.makeText(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // When the view is destroyed, the listeners are detached and both fields are emptied, so
        // typed passwords are not left in the views.
        okButton.setOnClickListener(null)
        passwordConfirmTextInputEditText.setOnEditorActionListener(null)
        passwordTextInputEditText.setText(null)
        passwordConfirmTextInputEditText.setText(null)
    }

    companion object {
        private const val BACKGROUND_COLOR = "background_color"
        private const val NAVIGATION_BAR = "navigation_bar"

        private const val PASSWORD_HINT_TEXT = "event_lock.label.password"
        private const val PASSWORD_CONFIRM_HINT_TEXT = "event_lock.label.password_confirm"
        private const val EVENT_LIST_TEXT = "eventslist.title"

        private const val BLUR_RADIUS = 25

        @JvmStatic
        fun newInstance(): SetLockFragment {
            return SetLockFragment()
        }
    }
}
