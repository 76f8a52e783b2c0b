/*
 * Before each test, fetches the sample event's navs, opens the event, converts its home nav into a
 * BlocksListNavDoc, and builds a HomeFeedViewModel from it through the factory. Tests drive the
 * view model and poll its uiState with waitFor, which idles the main looper until a condition
 * holds or ten seconds pass. post() reloads the feed and returns one block by id, and the action
 * extension finds a card's action by its label. The tests cover searching and clearing,
 * bookmarking read back through the nav_bookmarks source, and commenting through the composer nav
 * announced on AppEvents.
 */
package com.prirero.android.homefeed

import android.os.Looper
import androidx.core.os.bundleOf
import backend.sampleEvent
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppEvents
import common.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.FeedBlock
import o.HomeFeedViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home feed's search, bookmarks and comments, through its view model and state holder as HomeFeedComposeFragment makes them. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    private lateinit var home: BlocksListNavDoc
    private lateinit var feed: HomeFeedViewModel

    @Before
    fun openSampleEventsHome() = runBlocking {
        val event = sampleEvent()
        event.allNavs = EventRepository.getDataFlow<MutableMap<String, Any?>>(event.nodeUrl + "api/ev-summit/nav", emptyMap(), false).first()
        EventRepository.event = event
        home = ObjectMapperFactory.getObjectMapper().convertValue(event.allNavs["home"], BlocksListNavDoc::class.java)
        // The factory receives null as its first argument and the home doc in a Bundle under
        // "nav_doc".
        feed = HomeFeedViewModel.Factory(null, bundleOf("nav_doc" to home)).create(HomeFeedViewModel::class.java)
    }

    /**
     * Checks the condition, idles the main looper and sleeps 20 ms in turn, for up to 10,000 ms.
     * The final assert checks once more, so a condition never met fails the test.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    private fun post(id: String): FeedBlock {
        feed.load()
        // Waits until loading has ended and a block with this id is listed. The block returned
        // comes from that same state.
        waitFor { !feed.uiState.value.isLoading && feed.uiState.value.blocks?.any { it.id() == id } == true }
        return feed.uiState.value.blocks!!.first { it.id() == id }
    }

    /** The post's action with this label, as its card's button runs it. */
    @Suppress("UNCHECKED_CAST")
    private fun FeedBlock.action(label: String): AppScriptInfo =
        (data["actions"] as List<Map<String, Any?>>).first { it["label"] == label }.let { AppScriptInfo(it["path"] as String, it["params"] as Map<String, Any?>) }

    /** A search shows only the posts mentioning its words; clearing it shows the whole feed again. */
    @Test
    fun searchingTheFeed() {
        // The state holder is built from the same home doc as the view model, and the doc must
        // allow searching.
        val holder = HomeFeedComposeFragment.BlocksListStateHolder(home)
        assertTrue(holder.isSearchable)
        holder.searchQuery.value = "keynote"
        // The query is passed from the holder's state to the view model, as the screen would pass
        // it.
        feed.search(holder.searchQuery.value, true)
        waitFor { !feed.uiState.value.isLoading && feed.uiState.value.blocks != null }
        val found = feed.uiState.value.blocks!!
        assertTrue(found.any { it.id() == "post-2" })
        // Every result must contain the word, ignoring case. A result whose text is not a String
        // fails the cast.
        assertTrue(found.all { (it.data["text"] as String).contains("keynote", ignoreCase = true) })

        feed.clearSearch()
        // After clearing, post-1 must appear again, which the search results alone did not
        // require.
        waitFor { feed.uiState.value.blocks?.any { it.id() == "post-1" } == true }
    }

    /** A post's Bookmark action stores it; the bookmarks list's source then lists it. */
    @Test
    fun bookmarkingAPost() {
        val post = post("post-1")
        // The Bookmark action is looked up once for its path and once more as the script info, and
        // both are passed with the block's id.
        feed.executeAppScript(post.id(), post.action("Bookmark").path, post.action("Bookmark"))
        val bookmarks = ObjectMapperFactory.getObjectMapper().convertValue(EventRepository.event!!.allNavs["nav_bookmarks"], NavDoc::class.java)
        waitFor {
            // The bookmarks source is reloaded on every check, so a bookmark stored after
            // executeAppScript returns is still seen.
            runBlocking { SourceLoader(bookmarks.dataSource).load<List<Map<String, Any?>>>(isHome = false).first() }.any { it["id"] == "post-1" }
        }
    }

    /** A post's Comment action opens the composer as a reply; sending it lists the comment under the post. */
    @Test
    fun commentingOnAPost() {
        val post = post("post-1")
        // Started UNDISPATCHED, so collection of AppEvents.events begins on this thread before the
        // Comment action runs below.
        val opened = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            AppEvents.events.first { it["method"] == "openNav" }["params"] as Map<*, *>
        }
        feed.executeAppScript(post.id(), post.action("Comment").path, post.action("Comment"))
        waitFor { opened.isCompleted }
        // The opened nav's params must hold exactly one nav bar action, the send action.
        val send = (runBlocking { opened.await() }["nav_bar_actions"] as List<*>).single() as Map<*, *>

        @Suppress("UNCHECKED_CAST")
        val params = (send["params"] as Map<String, Any?>) + ("text" to "See you there!")
        runBlocking { ServiceLocator.getAppScriptsExecutor().executeAppScriptFlow<Map<String, Any?>>(AppScriptInfo(send["target"] as String, params)).first() }

        // post() reloads the feed on each check, and a post without comments counts as an empty
        // list.
        waitFor { (post("post-1").data["comments"] as List<*>?).orEmpty().any { (it as Map<*, *>)["text"] == "See you there!" } }
    }
}
