/*
 * Turns loaded session rows into day pages for the fragment. Stale data is cleared first, then a
 * coroutine does the rest: it converts the rows to row infos, groups them into sorted, titled
 * pages and shows them. It then switches to the error state if nothing was loaded and finally
 * rebuilds the filter choices.
 */
package com.prirero.android.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.navdoc.RenderableNavDoc
import com.prirero.android.models.navdoc.SessionsNavDoc
import common.ErrorLogger
import common.RowInfoFactory
import common.TemplateRenderer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

class SessionsNavListHandler(private val fragment: SessionsNavFragment) : (List<@JvmSuppressWildcards Map<String, Any?>>) -> Unit {

    override fun invoke(result: List<Map<String, Any?>>) {
        onSessionsLoaded(result)
    }

    fun onSessionsLoaded(result: List<@JvmSuppressWildcards Map<String, Any?>>) {
        // These clears run on the calling thread before the coroutine starts, so old day data and
        // pages are gone while the new rows are converted.
        fragment.allDaysSessionData?.clear()
        fragment.pagerAdapter?.clear()
        fragment.lifecycleScope.launch {
            // navDoc must be non-null and a RenderableNavDoc, or this throws. catch logs a
            // conversion error and ends the flow, keeping the rows converted before it.
            val sessions = RowInfoFactory.asFlow(RowInfoFactory(fragment.navDoc!! as RenderableNavDoc, result)).catch { e: Throwable ->
                ErrorLogger.log(e)
            }.toList(mutableListOf())

            fragment.addSessionsInList(sessions)

            val paginationTemplate = (fragment.navDoc!! as SessionsNavDoc).renderInfo.paginationTemplates
            val sessionsBuilder = SessionsNavFragment.SessionsBuilder(sessions, paginationTemplate.title)
            //Sessions by day
            val sessionPagesList = sessionsBuilder.rowInfos?.groupBy { it.groupKey }?.map { (key, rows) ->
                // the page title is rendered from the values of the group's first row, plus its key
                val renderValues = rows.first().renderValues
                (renderValues as MutableMap<String, Any?>)["key"] = key
                val title = TemplateRenderer.render(sessionsBuilder.titleTemplate, renderValues)
                SessionsNavFragment.SessionPage(key, title, rows)
            }?.sorted()
            // Null only when rowInfos is null; an empty page list is still handed over.
            if (sessionPagesList != null) {
                fragment.addInSessionPagesList(sessionPagesList)
                fragment.slideToCurrentDay(paginationTemplate)
                fragment.navView?.binding()?.progressView?.visibility = View.GONE
                fragment.navView?.showSessions()
            }
            // Checked after the block above, so with an empty result showSessions can run before
            // the error state is shown.
            if (result.isEmpty()) {
                // nothing loaded: show the error state
                fragment.navView?.binding()?.progressView?.visibility = View.GONE
                fragment.navView?.showErrorState()
            } else {
                fragment.navView?.let {
                    it.emptyState.imageView.visibility = View.GONE
                    it.emptyState.titleView.visibility = View.GONE
                    it.emptyState.messageView.visibility = View.GONE
                }
            }
            // Runs in every case, using the day data as the fragment holds it now.
            fragment.loadAndBuildFiltersChoices(true, fragment.allDaysSessionData)
        }
    }
}
