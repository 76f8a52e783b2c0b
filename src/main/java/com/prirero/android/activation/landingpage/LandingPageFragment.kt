/*
 * Shows the app's activation landing screen and passes every user action on it to a presenter,
 * which in turn calls back the view methods to set labels, toggle visibility and start mail or
 * browser screens. The presenter is created in onCreate, and onCreateView binds all widgets before
 * notifying it, so its callbacks find the lateinit fields set. Click handlers are attached after
 * that notification and detached again in onDestroyView. The two image modes, universal and
 * default, each hide the other's views, and both skip their work when the fragment is not
 * attached.
 */
package com.prirero.android.activation.landingpage

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.attributions.OpenSourceDialog
import com.prirero.android.models.ActivationInfo
import com.prirero.android.utils.ActivationRenderValues
import core.AppVersion
import common.LandingPageContract.LandingPagePresenter
import common.LandingPageContract.LandingPageView
import app.ActivationPresenter
import common.CustomTabArgs
import common.TextEncoder
import o.TemplateRenderer
import o.setDebouncedClickListener
import androidx.navigation.NavDirections
class LandingPageFragment : ActivationPageFragment(), LandingPageView {

    /**
     * Built in onCreate with this fragment as its view, so it exists before onCreateView uses it.
     */
    private lateinit var presenter: LandingPagePresenter

    private lateinit var backgroundImageView: ImageView
    private lateinit var universalImage: ImageView
    private lateinit var defaultAppImage: ImageView
    private lateinit var scanIconImageView: ImageView
    private lateinit var universalDescriptionTextView: TextView
    private lateinit var leftFooterTextView: TextView
    private lateinit var centerFooterTextView: TextView
    private lateinit var rightFooterTextView: TextView

    private var placeFooterInCenter = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = ActivationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Some fields bound below, such as titleTextView, button and progressBar, come from
        // ActivationPageFragment, not from this class.
        val view = inflater.inflate(R.layout.fragment_landing_page, null)
        backgroundImageView = view.requireViewById(R.id.backgroundImage)
        universalImage = view.requireViewById(R.id.universalImage)
        defaultAppImage = view.requireViewById(R.id.defaultAppImage)
        scanIconImageView = view.requireViewById(R.id.scanIconImage)
        titleTextView = view.requireViewById(R.id.titleTextView)
        descriptionTextView = view.requireViewById(R.id.descriptionTextView)
        button = view.requireViewById(R.id.button)
        universalDescriptionTextView = view.requireViewById(R.id.universalDescriptionTextView)
        progressBar = view.requireViewById(R.id.progressBar)

        leftFooterTextView = view.requireViewById(R.id.left_footer)
        centerFooterTextView = view.requireViewById(R.id.center_footer)
        rightFooterTextView = view.requireViewById(R.id.right_footer)
        // Must run after every requireViewById above, because the presenter may call setters here
        // at once, and reading an unset lateinit field throws
        // UninitializedPropertyAccessException.
        presenter.onViewCreated()
        initListeners()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the listeners stops the destroyed view's widgets from keeping lambdas that
        // capture this fragment and its presenter.
        button.setOnClickListener(null)
        leftFooterTextView.setOnClickListener(null)
        centerFooterTextView.setOnClickListener(null)
        rightFooterTextView.setOnClickListener(null)
        universalDescriptionTextView.setOnClickListener(null)
        scanIconImageView.setOnClickListener(null)
    }

    private fun initListeners() {
        button.setOnClickListener {
            // A click while isButtonEnabled is false is dropped rather than passed on.
            if (isButtonEnabled) {
                presenter.onButtonClick()
            }
        }

        leftFooterTextView.setDebouncedClickListener {
            // A footer whose label was set to null or whitespace shows nothing and ignores clicks;
            // setting null leaves empty text, which counts as blank.
            if (!leftFooterTextView.text.isBlank()) {
                presenter.onLeftFooterClick()
            }
        }

        centerFooterTextView.setDebouncedClickListener {
            if (!centerFooterTextView.text.isBlank()) {
                presenter.onCenterFooterClick()
            }
        }

        rightFooterTextView.setDebouncedClickListener {
            if (!rightFooterTextView.text.isBlank()) {
                presenter.onRightFooterClick()
            }
        }

        // Unlike the footers, this label forwards clicks even when its text is blank.
        universalDescriptionTextView.setDebouncedClickListener {
            presenter.onUniversalDescriptionClick()
        }

        scanIconImageView.setOnClickListener {
            presenter.onScanIconClick()
        }
    }

    override fun setLeftFooterLabel(text: String?) {
        leftFooterTextView.text = text
    }

    override fun setCenterFooterLabel(text: String?) {
        centerFooterTextView.text = text
    }

    override fun setRightFooterLabel(text: String?) {
        rightFooterTextView.text = text
    }

    fun placeFooterInCenter() {
        placeFooterInCenter = true
    }

    override fun showUniversalAppLabel() {
        universalDescriptionTextView.visibility = View.VISIBLE
    }

    override fun hideUniversalAppLabel() {
        universalDescriptionTextView.visibility = View.GONE
    }

    override fun showFossLibraryLabel() {
        centerFooterTextView.visibility = View.VISIBLE
    }

    override fun hideFossLibraryLabel() {
        centerFooterTextView.visibility = View.GONE
    }

    override fun setUniversalAppLabel(label: String) {
        universalDescriptionTextView.text = label
    }

    /**
     * Builds a mail chooser from the footer; a null email, subject or body becomes an empty string
     * before encoding.
     */
    override fun createMailIntent(footer: ActivationInfo.Footer) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(footer.email ?: ""))
        // For subject "Help" the result is the encoded subject, a space, then
        // AppVersion.VERSION_NAME in parentheses.
        intent.putExtra(
            Intent.EXTRA_SUBJECT,
            "${TextEncoder.encode(footer.subject ?: "")} (${AppVersion.VERSION_NAME})"
        )
        intent.putExtra(Intent.EXTRA_TEXT, TextEncoder.encode(footer.body ?: ""))
        // request code of the mail chooser
        startActivityForResult(Intent.createChooser(intent, null), 27083)
    }

    override fun createCustomTabsIntent(footer: ActivationInfo.Footer) {
        // The footer URL goes through TemplateRenderer.render with a fresh ActivationRenderValues,
        // and only then is its scheme checked.
        val url = TemplateRenderer.render(footer.url, ActivationRenderValues())
        val resolvedUrl = checkUrlIsStartingWithHttp(url)

        findNavController().navigate(
            R.id.to_custom_tab, CustomTabArgs.createBundle(resolvedUrl), null
        )
    }

    private fun checkUrlIsStartingWithHttp(url: String): String {
        return if (!url.startsWith(HTTP_PREFIX) && !url.startsWith(HTTPS_PREFIX)) {
            "$HTTP_PREFIX$url"
        } else {
            url
        }
    }

    override fun showUniversalAppImage() {
        // resources and requireContext throw when the fragment is not attached, so the whole
        // update is skipped in that state.
        if (isAdded) {
            universalImage.visibility = View.VISIBLE
            backgroundImageView.visibility = View.VISIBLE
            defaultAppImage.visibility = View.GONE

            // Both drawables are set on every call, and the fade-in restarts each time this runs.
            backgroundImageView.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_nuvolette, null
                )
            )
            universalImage.setImageDrawable(
                resources.getDrawable(
                    R.drawable.splash_icon_prirero,
                    null
                )
            )
            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
            universalImage.startAnimation(animation)
        }
    }

    override fun themeUniversalAppImageBackgroundColor() {
        // SRC_IN keeps only the drawable's non-transparent shape and fills it with
        // buttonBackgroundColor, so the cloud background takes the themed button color.
        backgroundImageView.setColorFilter(buttonBackgroundColor, PorterDuff.Mode.SRC_IN)
    }

    override fun showDefaultAppImage() {
        // Same attachment guard as showUniversalAppImage; this branch hides the universal pair and
        // shows only defaultAppImage.
        if (isAdded) {
            universalImage.visibility = View.GONE
            backgroundImageView.visibility = View.GONE
            defaultAppImage.visibility = View.VISIBLE

            // The bundled drawable is set first, then the same view is handed to
            // themeHelper.loadBackgroundImage with the key "splash" and the current theme.
            defaultAppImage.setImageDrawable(
                resources.getDrawable(
                    R.drawable.ic_activation_image,
                    null
                )
            )
            themeHelper.loadBackgroundImage(
                "splash", null, defaultAppImage, themeHelper.currentTheme, null
            )

            val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
            defaultAppImage.startAnimation(animation)
        }
    }

    override fun showScanIcon() {
        scanIconImageView.visibility = View.VISIBLE
    }

    override fun hideScanIcon() {
        scanIconImageView.visibility = View.GONE
    }

    override fun showOpenSourceDialog() {
        // Shown through childFragmentManager, so the dialog is tied to this fragment's lifecycle
        // under the given tag.
        OpenSourceDialog().show(childFragmentManager, "open_source_dialog")
    }

    companion object {

        private const val HTTP_PREFIX = "http://"
        private const val HTTPS_PREFIX = "https://"

        @JvmStatic
        fun navDirection(): NavDirections {
            // Each call returns a new direction object for R.id.to_fragment_landing whose
            // arguments are an empty Bundle.
            return object : NavDirections {
                override val actionId: Int
                    get() = R.id.to_fragment_landing

                override val arguments: Bundle = Bundle(0)
            }
        }
    }
}
