/*
 * Shows a pager with one SessionsListFragment per SessionPage, built from the nav doc, that page's
 * rows, the current search text and the current filters. The sessionPages list drives getCount,
 * getItem and getPageTitle. updateList replaces it, addList merges into it and clear empties it,
 * and each then calls notifyDataSetChanged. Because getItemPosition always answers POSITION_NONE,
 * every such change makes the pager throw away its fragments and build them again. Search and
 * filter changes are stored for fragments built later and are also broadcast locally to the
 * fragments already showing.
 */
package com.prirero.android.adapters.pagers

import android.content.Context
import android.content.Intent
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.prirero.android.fragments.SessionsListFragment
import com.prirero.android.fragments.SessionsNavFragment.SessionPage
import com.prirero.android.models.FiltersDocument
import com.prirero.android.models.navdoc.SessionsNavDoc

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import common.ContextHolder
import common.ErrorReporter
import common.Logger
open class SessionsViewPagerAdapter(
    fragmentManager: FragmentManager,
    protected var mContext: Context,
    protected var mNavDoc: SessionsNavDoc
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Null until search is first called; after that it is handed to every fragment that getItem
     * builds.
     */
    protected var mSearch: String? = null
    /**
     * Null until filter is first called; after that it is handed to every fragment that getItem
     * builds.
     */
    protected var mFiltersDocument: FiltersDocument? = null
    /**
     * JvmField exposes the list to Java code as a plain field instead of through accessors.
     */
    @JvmField
    protected var sessionPages: MutableList<SessionPage> = mutableListOf()

    override fun getItem(i: Int): SessionsListFragment {
        return if (sessionPages.isNotEmpty()) {
            SessionsListFragment.newInstance(
                mNavDoc,
                sessionPages[i].rows,
                mSearch,
                mFiltersDocument
            )
        } else {
            // The pager asks only for positions below getCount, so with no pages this is never reached.
            throw IndexOutOfBoundsException("No session page $i")
        }
    }


    override fun getCount(): Int = sessionPages.size


    override fun getPageTitle(position: Int): String {
        return sessionPages[position].title
    }

    /**
     * Telling the pager that no fragment keeps its position makes notifyDataSetChanged rebuild
     * every page, so changed rows and titles are shown.
     */
    override fun getItemPosition(fragment: Any): Int {
        // PagerAdapter.POSITION_NONE
        return -2
    }

    /**
     * Any exception from committing the pager's fragment transaction is reported instead of being
     * thrown to the caller.
     */
    override fun finishUpdate(container: ViewGroup) {
        try {
            super.finishUpdate(container)
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }


    /**
     * Returns the same list object the adapter changes, so callers see later updates.
     */
    open fun getSessionPages(): List<SessionPage> = sessionPages


    /**
     * mSearch is kept so pages built later get it through newInstance; pages that already exist
     * get it from the broadcast intent.
     */
    open fun search(search: String?) {
        mSearch = search

        val searchIntent = Intent(SessionsListFragment.SEARCH_RECEIVER)
        searchIntent.putExtra("search", search)

        LocalBroadcastManager.getInstance(ContextHolder.appContext).sendBroadcast(searchIntent)
    }

    /**
     * Works like search: new pages get the filters through newInstance, and live pages get them
     * from the "filter" extra.
     */
    open fun filter(filtersDoc: FiltersDocument?) {
        mFiltersDocument = filtersDoc

        val filterIntent = Intent(SessionsListFragment.FILTER_RECEIVER)
        filterIntent.putExtra("filter", filtersDoc)

        LocalBroadcastManager.getInstance(ContextHolder.appContext).sendBroadcast(filterIntent)
    }

    /**
     * Refills the existing list in place instead of swapping it, so anything holding the list from
     * getSessionPages sees the new pages.
     */
    open fun updateList(sessionPages: List<SessionPage>) {
        try {
            this.sessionPages.clear()
            this.sessionPages.addAll(sessionPages)

            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.error(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    /**
     * Incoming pages equal to an existing page (by ==) have their rows appended to that page, and
     * other pages go at the end; for example, existing A[1,2] plus incoming A[3], B gives
     * A[1,2,3], B. Rows are not de-duplicated.
     */
    open fun addList(sessionPages: List<SessionPage>) {
        try {
            sessionPages.forEach { sessionPage ->
                val foundSessionPage = this.sessionPages.firstOrNull {
                    sessionPage == it
                }

                foundSessionPage?.let {
                    it.rows.addAll(sessionPage.rows)
                } ?: run {
                    this.sessionPages.add(sessionPage)
                }
            }

            notifyDataSetChanged()
        } catch (e: Exception) {
            Logger.error(TAG, "Fragment not in Fragment manager anymore", e)
        }
    }

    companion object {

        @JvmField
        protected val TAG: String = SessionsViewPagerAdapter::class.java.simpleName

    }

    /**
     * Empties the pages and notifies, so the pager shows no pages.
     */
    open fun clear() {
        sessionPages.clear()
        notifyDataSetChanged()
    }
}
