/*
 * Supplies the pages of a virtual session pager, turning each entry of the tabs list into a Q&A,
 * viewers or web view fragment with a translated title. The caller sets session, webViewNavDoc and
 * tabs before the pager asks for pages, and tabs decides both the page count and their order.
 * Failures while building a page or a title are logged and answered with a blank fragment or an
 * empty title instead of being thrown.
 */
package com.prirero.android.ui.virtualsessions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.prirero.android.fragments.WebViewNavFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.fragments.BlankFragment
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.ui.virtualsessions.qna.QnaFragment
import com.prirero.android.ui.virtualsessions.viewers.ViewersFragment
import androidx.fragment.app.FragmentStatePagerAdapter
import common.Logger
import common.ServiceLocator
import o.MainNavDirections
class VirtualSessionFragmentAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    var session: VirtualSession? = null

    var webViewNavDoc: WebViewNavDoc? = null

    lateinit var tabs: ArrayList<Tabs>
    override fun getCount(): Int {
        // Falls back to an empty list when tabs was never assigned, so the pager shows zero pages
        // instead of failing on an uninitialized lateinit property.
        if (!::tabs.isInitialized) {
            tabs = ArrayList(3)


        }

        return tabs.size
    }

    override fun getItem(position: Int): Fragment {
        try {
            val tab = tabs[position]
            return when (tab) {
                Tabs.QNA -> QnaFragment.newInstance(session?.id ?: "")
                Tabs.VIEWERS -> ViewersFragment.newInstance(session?.id ?: "")
                Tabs.WEB_VIEW -> WebViewNavFragment().apply {
                    // webViewNavDoc!! throws when no document was set, and the catch below then
                    // turns that WEB_VIEW page into a BlankFragment.
                    arguments = MainNavDirections.navArguments(webViewNavDoc!!, false, false, false)
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
            return BlankFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        try {
            return ServiceLocator.getTranslator().translate(tabs[position].title)
        } catch (e: Exception) {
            Logger.logException(e)
            return ""
        }
    }

    // Each tab carries the translation key of its title
    enum class Tabs(val title: String) {
        WEB_VIEW("session_detail.title"),
        QNA("qna.title"),
        VIEWERS("viewers.title")
    }
}
