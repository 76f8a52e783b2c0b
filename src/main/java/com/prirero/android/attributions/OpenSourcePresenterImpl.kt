package com.prirero.android.attributions

import android.content.Context
import android.content.res.Resources
import com.prirero.android.attributions.data.BlackDuckLicenses
import com.prirero.android.attributions.data.Component
import com.prirero.android.utils.ObjectMapperFactory
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.AppScopes
import common.Logger
import shared.brandedTranslation

class OpenSourcePresenterImpl(
	val context: Context,
	val view: OpenSourceContract.OpenSourceView
) : OpenSourceContract.OpenSourcePresenter {

	/**
	 * True only between a component click and the next back press; backButtonClicked uses it to
	 * choose between returning to the list and dismissing.
	 */
	var showingDetails = false
	/**
	 * Set only by populateAdapter, so the detail lookups must not run before the load coroutine
	 * has finished, or Kotlin throws UninitializedPropertyAccessException.
	 */
	private lateinit var blackDuckLicenses: BlackDuckLicenses

	init {
		loadFossLicenses(context)
	}

	/**
	 * The dispatcher parameter lets callers choose where the reading and parsing run.
	 */
	fun loadFossLicenses(
		context: Context,
		dispatcher: CoroutineDispatcher = Dispatchers.IO,
	) {
		AppScopes.applicationScope.launch {
			// Read and parse the bundled licenses off the calling scope's dispatcher
			val data = withContext(dispatcher) {
				parseResourceInputStreamToBlackDuckLicenses(getFossLibsLicensesInputStream(context.resources))
			}
			populateAdapter(data)
		}
	}

	fun populateAdapter(data: BlackDuckLicenses) {
		blackDuckLicenses = data
		view.initAdapter(data.componentLicenses)
	}

	fun getFossLibsLicensesInputStream(resources: Resources): InputStream =
		resources.assets.open(ASSETS_LICENSE_JSON)

	/**
	 * Any exception from readValue, such as malformed JSON, is logged and replaced by a
	 * default-constructed BlackDuckLicenses, so a parse failure still reaches populateAdapter.
	 */
	fun parseResourceInputStreamToBlackDuckLicenses(resourceInputStream: InputStream): BlackDuckLicenses {
		return try {
			ObjectMapperFactory.getObjectMapper().readValue(
				resourceInputStream,
				BlackDuckLicenses::class.java
			)
		} catch (e: Exception) {
			logError(e)
			BlackDuckLicenses()
		}
	}

	override fun viewReady() {
		view.displayToolbarTitle(
			findBrandingTranslation(
				TITLE_KEY_I18N,
				TITLE_KEY_I18N
			)
		)

		view.displayFossList()
	}

	override fun fossItemClicked(component: Component) {
		this.showingDetails = true

		view.hideFossList()
		val detailText = assembleLicenseText(component)
		view.displayFossDetail(detailText)
		view.displayToolbarTitle(component.projectName)

	}

	/**
	 * Each section is followed by <br><br>, for example "MIT<br><br>(c) A<br><br><br><br>" when
	 * the component has no notice.
	 */
	fun assembleLicenseText(component: Component): String {

		return StringBuilder().apply {
			append(getLicenseText(component))
			append(LINES_BREAK_HTML)
			append(getCopyrightText(component))
			append(LINES_BREAK_HTML)
			append(getNoticeText(component))
			append(LINES_BREAK_HTML)
		}.toString()

	}

	/**
	 * Uses the first license text whose components contain this component; first() throws
	 * NoSuchElementException when none does.
	 */
	fun getLicenseText(component: Component): String {
		return blackDuckLicenses
			.licenseTexts.filter {
				it.components.contains(component)
			}.first().text
	}

	fun getCopyrightText(component: Component): String {
		return StringBuilder().apply {
			val componentCopyrightText =
				blackDuckLicenses.componentCopyrightTexts.filter {
					it.componentProjectName == component.projectName
				}

			if (componentCopyrightText.isNotEmpty()) {
				// Only the first entry matching the project name is used, and isNotEmpty checks
				// the builder, so <br> goes only between texts: ["A","B"] gives "A<br>B".
				componentCopyrightText.first().copyrightTexts.forEach { copyrightText ->
					if (isNotEmpty()) append("<br>")
					append(copyrightText)
				}
			}
		}.toString()

	}

	fun getNoticeText(component: Component): String {
		val componentNoticeText = blackDuckLicenses.componentNoticeTexts.filter {
			it.componentProjectName == component.projectName
		}

		return if (componentNoticeText.isNotEmpty()) {
			componentNoticeText.first().noticeText
		} else {
			// A project with no notice entry yields an empty section.
			return ""
		}

	}

	override fun closeButtonClicked() {
		view.dismissView()
	}

	/**
	 * Back from the detail undoes fossItemClicked and restores the list title; back from the list
	 * closes the screen.
	 */
	override fun backButtonClicked() {
		if (showingDetails) {
			view.hideFossDetail()
			view.displayFossList()

			view.displayToolbarTitle(
				findBrandingTranslation(
					TITLE_KEY_I18N,
					TITLE_KEY_I18N
				)
			)

			showingDetails = false
		} else {
			view.dismissView()
		}
	}

	fun findBrandingTranslation(key: String, defaultKey: String): String {
		return key.brandedTranslation(defaultKey)
	}

	fun logError(e: Throwable) {
		Logger.logError(e)
	}

	companion object {
		const val ASSETS_LICENSE_JSON = "licenses.json"
		const val LINES_BREAK_HTML = "<br><br>"
		const val TITLE_KEY_I18N = "foss.title"
	}

}
