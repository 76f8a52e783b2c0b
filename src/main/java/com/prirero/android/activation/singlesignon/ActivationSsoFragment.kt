/*
 * Shows the single sign-on activation page, with a presenter deciding what the page contains and
 * the fragment only drawing it. The presenter is built in onCreate and started in onCreateView
 * once every view field is bound. It then calls back through the View methods to add policy views,
 * show the notices HTML, or open the activation URL. Button taps reach the presenter only while
 * isButtonEnabled is true, and openActivationUrl ends by navigating to the custom-tab destination.
 */
package com.prirero.android.activation.singlesignon

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.button.MaterialButton
import com.prirero.android.R
import com.prirero.android.activation.activationpage.ActivationPageFragment
import com.prirero.android.legalrequirements.data.LegalRequirement
import app.SsoActivationPresenter
import app.SsoActivationContract
import common.Logger
import app.UriLauncher.createBundle
import o.getBadge

class ActivationSsoFragment : ActivationPageFragment(), SsoActivationContract.View {

    /**
     * Created in onCreate, so it already exists when onCreateView calls start(); reading it before
     * onCreate throws because it is lateinit.
     */
    private lateinit var presenter: SsoActivationContract.Presenter

    private lateinit var prireRoPolicyContainer: LinearLayout
    private lateinit var noticesHtml: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = SsoActivationPresenter(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with a null parent, so the framework attaches the returned view rather than
        // inflate adding it to container.
        val rootView = inflater.inflate(R.layout.fragment_sso_activation, null)
        prireRoPolicyContainer = rootView.requireViewById(R.id.prireRoPolicyContainer)
        titleTextView = rootView.requireViewById(R.id.title)
        descriptionTextView = rootView.requireViewById(R.id.description)
        button = rootView.requireViewById(R.id.button)
        noticesHtml = rootView.requireViewById(R.id.noticesHtml)
        // start() runs only after every view field is bound, because the presenter may call
        // straight back into addPrireRoPolicies or showNoticesHtml, which use those lateinit
        // fields.
        presenter.start()
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, but setOnClickListener replaces the previous listener, so
        // repeated starts do not stack handlers.
        initListeners()
    }

    private fun initListeners() {
        button.setOnClickListener {
            // A tap while isButtonEnabled is false is ignored here, so the presenter never sees
            // it.
            if (isButtonEnabled) {
                presenter.onButtonClicked()
            }
        }
    }

    /**
     * Each call adds one more view and the container is never cleared, so calling this twice shows
     * the policies twice.
     */
    override fun addPrireRoPolicies(legalRequirements: ArrayList<LegalRequirement>) {
        (createPrireRoPolicyView(legalRequirements)).also {
            prireRoPolicyContainer.addView(it)
        }
    }

    override fun onPolicyCheckBoxClicked() {
        presenter.onPolicyCheckBoxClicked()
    }

    override fun showNoticesHtml(html: String) {
        noticesHtml.visibility = View.VISIBLE
        // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24, so older
        // devices use the single-argument form.
        noticesHtml.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT)
        } else {
            Html.fromHtml(html)
        }
        // Without LinkMovementMethod, links in the rendered HTML would display but not respond to
        // taps.
        noticesHtml.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun openActivationUrl(endPoint: String?) {
        // A null endpoint is logged and nothing navigates, so the page stays as it is.
        if (endPoint == null) {
            Logger.logError("SSO endpoint is NULL!")
            return
        }

        // Appends the scheme query parameter when the endpoint does not carry one yet
        val url = if (endPoint.contains("scheme=")) {
            endPoint
        } else {
            Uri.parse(endPoint).buildUpon().appendQueryParameter(
                "scheme",
                getBadge.findIgnoreUnknownProperties(
                    arrayOf<Any?>(getBadge.BuiltInFictitiousFunctionClassFactory_4.findIgnoreUnknownProperties()),
                    712770067, -712770064,
                    (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null) as Context).applicationContext.resources
                        .getString(R.string.mtrl_picker_date_header_selected).substring(0, 4).length - 1019862530
                ) as String
            ).toString()
        }
        NavHostFragment.findNavController(this).navigate(R.id.to_custom_tab, createBundle(url), null)
    }
}
