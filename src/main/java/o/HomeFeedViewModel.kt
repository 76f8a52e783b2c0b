package o

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.BlocksListNavDoc
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import common.ServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/** The home feed's view model: loads the nav doc's data source into feed blocks and runs the blocks' app scripts. */
class HomeFeedViewModel(private val navDoc: BlocksListNavDoc) : ViewModel() {

    /** The write-a-post row runs the nav doc's compose-post action. */
    private val state = MutableStateFlow(
        HomeFeedUiState(writeAPostAction = navDoc.navigationBarActions.firstOrNull { it.path == "actions/compose-post" })
    )
    val uiState: StateFlow<HomeFeedUiState> = state

    /** The blocks shown so far, and the last stream event the feed's players reported. */
    val shownBlockIds: MutableSet<String> = LinkedHashSet()
    var lastStreamEvent: LiveStreamEvent? = null
    private var started = false
    private var loadJob: Job? = null

    fun onFragmentStarted() {
        if (started) return
        started = true
        load()
    }

    fun onFragmentStopped() {
        started = false
    }

    fun load() {
        val dataSource = navDoc.dataSource ?: return
        state.value = state.value.copy(isLoading = true)
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // The feed's data is one document (EventLoader reads the home's as a map); its posts are its "blocks".
            val home = SourceLoader(dataSource, navDoc.id).load<Map<String, Any?>>(isHome = true).firstOrNull()
            @Suppress("UNCHECKED_CAST")
            val posts = home?.get("blocks") as? List<Map<String, Any?>>
            state.value = state.value.copy(blocks = posts.orEmpty().map { FeedBlock.from(it) }, isLoading = false)
        }
    }

    /** Loads the feed for [query] (its data source's "search" param); [useBlocks] keeps the shown blocks while it loads. */
    fun search(query: String, useBlocks: Boolean) {
        val dataSource = navDoc.dataSource ?: return
        dataSource.params["search"] = query
        if (!useBlocks) state.value = state.value.copy(blocks = null)
        load()
    }

    /** Drops the search, if there is one, and loads the whole feed again. */
    fun clearSearch() {
        if ((navDoc.dataSource?.params?.remove("search") as? String).isNullOrEmpty()) return
        state.value = state.value.copy(blocks = null)
        load()
    }

    fun onBlockShown(blockId: String) {
        shownBlockIds.add(blockId)
    }

    fun executeAppScript(blockId: String, script: String, info: AppScriptInfo?) {
        ServiceLocator.getAppScriptsExecutor().executeAppScript(info ?: AppScriptInfo(script))
    }

    fun getRenderOptions(): RenderOptions = RenderOptions(navDoc.isFullscreen)

    /** isEnabled: the feed's videos play inline. */
    data class RenderOptions(val isEnabled: Boolean)

    class Factory(private val navDoc: BlocksListNavDoc) : ViewModelProvider.Factory {
        constructor(owner: Any?, arguments: Bundle?) : this(arguments?.getSerializable("nav_doc") as BlocksListNavDoc)

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeFeedViewModel(navDoc) as T
    }

    companion object {
        /** Routes by key: 1 stops the feed of the view model in args[0], 2 hands it a stream event (args[1]). */
        @JvmStatic
        fun dispatch(args: Array<out Any?>, code: Int, offset: Int, seed: Int): Any? = when (code + offset) {
            1 -> (args[0] as HomeFeedViewModel).onFragmentStopped()
            2 -> (args[0] as HomeFeedViewModel).lastStreamEvent = args[1] as LiveStreamEvent
            else -> throw IllegalArgumentException("No call for key ${code + offset}")
        }
    }
}
