/*
 * A full-screen dialog fragment shows a list of open-source license entries and the HTML detail of
 * a chosen entry, and acts as the view for an OpenSourceContract presenter. onCreateView inflates
 * the layout and creates the presenter, and onViewCreated then wires the close button and calls
 * viewReady, so the presenter exists before any callback needs it. Back presses, close clicks and
 * list clicks are forwarded to the presenter. The presenter calls back into the view methods to
 * fill the list, set the title and switch between the list and the WebView.
 */
package com.prirero.android.attributions

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import o.MainApplication
import app.tintDrawable

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.R
import com.prirero.android.attributions.adapter.OpenSourceRecyclerAdapter
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.core.content.ContextCompat
class OpenSourceDialog : DialogFragment(), OpenSourceContract.OpenSourceView {
    /**
     * Assigned in onCreateView; every listener here dereferences it, so none may fire before the
     * view is built.
     */
    lateinit var presenter: OpenSourceContract.OpenSourcePresenter

    private val prireRoApplication: MainApplication = MainApplication.getInstance()
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    private lateinit var policyWebView: WebView

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // setStyle only takes effect before the dialog is created in onCreateDialog, which is why
        // it runs in onCreate.
        setFullScreenDialog()
    }

    private fun setFullScreenDialog() {
        setStyle(STYLE_NO_FRAME, R.style.Theme_PrireRo_Fullscreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Overriding onBackPressed replaces the default cancel, so back never closes the dialog by
        // itself; only dismissView, called by the presenter, does.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                presenter.backButtonClicked()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.open_source_dialog, container, false)
        recyclerView = view.findViewById(R.id.policiesList)!!
        policyWebView = view.findViewById(R.id.policyWebView)!!
        // The dialog already exists here because DialogFragment creates it before inflating the
        // view; the safe calls turn this into a no-op if there is no dialog or window.
        initAnimations()
        initToolbar(view)
        presenter = OpenSourcePresenterImpl(prireRoApplication, this)
        return view
    }

    private fun initToolbar(view: View) {
        toolbar = view.findViewById(R.id.toolbar)!!
        val navigationDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.close)
        toolbar.navigationIcon = navigationDrawable
        themeToolbar(navigationDrawable)
    }

    private fun themeToolbar(closeDrawable: Drawable?) {
        val node: JsonNode = ThemeHelper.getInstance().theme.default
        Themer.applyToolbar("navigation_bar", toolbar, node)
        // Jackson's path() returns a missing node rather than null, so absent theme keys cannot
        // throw; Color.WHITE is the fallback passed in.
        val toolbarTitleColor = ThemeHelper.getInstance()
                .parseColorOrDefault(node.path("navigation_bar").path("title").path("font_color").asText(), Color.WHITE)
        // Throws if the close drawable could not be loaded.
        closeDrawable!!.tintDrawable(toolbarTitleColor)
        toolbar.setTitleTextColor(toolbarTitleColor)
    }

    private fun initAnimations() {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
        presenter.viewReady()
    }

    private fun initListeners() {
        toolbar.setNavigationOnClickListener { presenter.closeButtonClicked() }
    }

    override fun dismissView() {
        dismiss()
    }

    /**
     * The adapter's click callback passes only the Component to the presenter and drops the
     * position.
     */
    override fun initAdapter(componentLicenses: MutableList<ComponentLicense>) {
        val openSourceAdapterListener = object : OpenSourceRecyclerAdapter.OpenSourceAdapterListener {
            override fun onClick(item: Component, position: Int) {
                presenter.fossItemClicked(item)
            }
        }
        val adapter = OpenSourceRecyclerAdapter(componentLicenses, openSourceAdapterListener)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // A new divider is added on each call, so calling this twice stacks dividers.
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, LinearLayoutManager.VERTICAL))
        recyclerView.adapter = adapter
    }

    override fun displayToolbarTitle(title: String) {
        toolbar.title = title
    }

    override fun displayFossList() {
        recyclerView.visibility = View.VISIBLE
    }

    override fun hideFossList() {
        // INVISIBLE keeps the list's space in the layout, while hideFossDetail uses GONE to remove
        // the WebView from the layout.
        recyclerView.visibility = View.INVISIBLE
    }

    override fun displayFossDetail(htmlContent: String) {
        policyWebView.visibility = View.VISIBLE
        // The encoding is not "base64", so the HTML is passed as URL text: '%' and '#' are escaped so
        // they are not read as escapes or as the start of a fragment. The charset is also given in the MIME type.
        policyWebView.loadData(htmlContent.replace("%", "%25").replace("#", "%23"), "text/html; charset=utf-8", "utf-8")
    }

    override fun hideFossDetail() {
        policyWebView.visibility = View.GONE
    }
}
