/*
 * Loads the data source of the headers reader's navigation document and feeds the result to
 * BlockListCollector. load builds a SourceLoader, may wait out a pending home-screen preload, then
 * collects the flow chosen by loadFlow, with upstream errors sent to ErrorReportingLambda. Enum
 * sources deserialize directly. JavaScript sources first try a local script run and otherwise POST
 * to a URL built by a reflectively resolved method. Url sources use their configured method
 * against a reflectively built base URL plus the rendered path, with GET going through a
 * cache-first loader.
 */
package o

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.util.TypedValue
import android.view.ViewConfiguration
import com.prirero.android.appscripts.custom.navigationaction.MorselVisibilityAction
import com.prirero.android.appscripts.custom.navigationaction.NavigationActionType
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import java.lang.reflect.Method
import java.util.Locale

/**
 * isRefresh is only passed on to BlockListCollector, and headersReader supplies the document and
 * the home-screen flag.
 */
internal class SourceLoadCoroutine(private val headersReader: HeadersReader, private val isRefresh: Boolean) {

    suspend fun load() {
        // Without a loader for this data source nothing is waited for or collected.
        val loader = SourceLoader.forDataSource(
            headersReader.navDoc.dataSource,
            headersReader.navDoc.id
        ) ?: return

        // Wait only on the home screen, and only while a delayed preload is pending.
        if (headersReader.isHome &&
            loader.delayedPreloadManager
                .hasPendingPreload()
        ) {
            // The length comes from configuration, and because delay suspends, cancelling load
            // also ends the wait.
            delay(loader.configurationManager.preloadDelayMillis())
        }

        // catch only sees failures raised while producing values, so exceptions thrown inside
        // BlockListCollector still leave load.
        loadFlow(loader)?.let { flow ->
            flow.catch(ErrorReportingLambda())
                .collect(BlockListCollector(headersReader, isRefresh))
        }
    }

    private fun loadFlow(loader: SourceLoader): Flow<Any?>? {
        if (loader.dataSource.getSourceType() == DataSource.Type.Enum) {
            // Enum sources need no event and deserialize straight into a block list on the
            // loader's own dispatcher.
            return flow(SourceDataLoader(loader, BlockListTypeReference()))
                .flowOn(loader.dispatcher)
        }

        // This guards the read of event on the next line, and without it an empty flow ends
        // loading quietly.
        if (!loader.repository.isEventInitialized) return emptyFlow()
        val event = loader.repository.event
        if (loader.dataSource.sourceType == DataSource.Type.JavaScript) {
            // A non-null local result skips the network entirely, while null falls through to the
            // remote POST below.
            val localExecutionResult = executeLocally(loader)
            if (localExecutionResult != null) {
                return flowOf(localExecutionResult)
            }
        }

        // Headers are rendered once and shared by whichever request loader is chosen below.
        val headersAndUrl = loader.getRenderedHeaders()
        // Enum has already returned, so any type other than JavaScript or Url throws here.
        val (method, url, postParams) = when (loader.dataSource.sourceType) {
            DataSource.Type.JavaScript -> {
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // This is the same rendered jsPath that executeLocally uses as the script path.
                val fileName = loader.getRenderedString(loader.dataSource.jsPath)
                // The script URL builder is resolved reflectively and cached by key.
                val requestUrl = try {
                    // The first call resolves the method and stores it under this key, and later
                    // calls reuse it.
                    var scriptUrlMethod = HiddenClassLoader.methodCache[593682306]
                    if (scriptUrlMethod == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        scriptUrlMethod = (HiddenClassLoader.decodeClass(
                            (36026 - (Process.myPid() shr 22)).toChar(),
                            32 - complexToFloat.compareTo(0.0f),
                            (ViewConfiguration.getTouchSlop() shr 8) + 1889
                        ) as Class<*>).getMethod(
                            "native_onBookmarkMouseUpEvent",
                            String::class.java,
                            String::class.java,
                            String::class.java
                        )
                        HiddenClassLoader.methodCache[593682306] = scriptUrlMethod
                    }
                    (scriptUrlMethod as Method).invoke(null, nodeUrl, eid, fileName) as String
                } catch (e: Throwable) {
                    // This unwraps the reflective wrapper so the invoked method's own exception
                    // propagates, while a throwable without a cause is rethrown as is.
                    throw e.cause ?: e
                }
                // JavaScript sources always POST, with the rendered params as the body.
                Triple("POST", requestUrl, loader.renderedParams)
            }

            DataSource.Type.Url -> {
                // A missing method becomes an empty string that matches neither branch below and
                // throws, while "get" becomes "GET".
                val requestMethod = (loader.dataSource.method ?: "").uppercase(Locale.getDefault())
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // The base URL builder is resolved reflectively and cached by key.
                val baseUrl = try {
                    var baseUrlMethod = HiddenClassLoader.methodCache[1622425504]
                    if (baseUrlMethod == null) {
                        baseUrlMethod = (HiddenClassLoader.decodeClass(
                            (SystemClock.currentThreadTimeMillis().compareTo(-1L) + 36025).toChar(),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16) + 32,
                            Color.argb(0, 0, 0, 0) + 1889
                        ) as Class<*>).getMethod(
                            "effectTypeIsVoIP",
                            String::class.java,
                            String::class.java
                        )
                        HiddenClassLoader.methodCache[1622425504] = baseUrlMethod
                    }
                    (baseUrlMethod as Method).invoke(null, nodeUrl, eid) as String?
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Url sources send no body, and the URL is base B followed by the rendered
                // sourceUrl p, giving Bp.
                Triple(
                    requestMethod,
                    "$baseUrl${loader.getRenderedString(loader.dataSource.sourceUrl)}",
                    null
                )
            }

            else -> error("Unknown ds type for: ${loader.docId} - ${loader.dataSource.getSourceType()}")
        }

        return when (method) {
            "GET" -> {
                val repository = loader.repository
                // The error handler gets the same repository and URL, and flowOn moves both
                // loading and error handling onto the IO dispatcher.
                flow(CacheFirstLoader(repository, url, headersAndUrl, false, BlockListTypeReference()))
                    .catch(CacheFirstErrorHandler(repository, url))
                    .flowOn(repository.ioDispatcher)
            }
            "POST" -> {
                // No flowOn is applied, so the POST runs in the collector's context, and missing
                // params become an empty body map.
                val repository = loader.repository
                flow(
                    PostRequestLoader(
                        false,
                        repository,
                        url,
                        repository.buildRequestBody(postParams ?: emptyMap()),
                        BlockListTypeReference(),
                        headersAndUrl
                    )
                )
            }
            else -> error("Unknown method type for: ${loader.docId}")
        }
    }

    /**
     * Returns null whenever local execution does not apply, which makes loadFlow fall back to the
     * network: no event, local scripts disabled, an unknown path, an action other than
     * MorselVisibility, an exception, or a result that is not a List.
     */
    private fun executeLocally(loader: SourceLoader): List<*>? {
        val appScriptsExecutor = loader.localAppScriptExecutor
        val scriptInfo = AppScriptInfo(
            loader.getRenderedString(loader.dataSource.jsPath),
            loader.renderedParams
        )
        if (!appScriptsExecutor.repository.isEventInitialized ||
            !appScriptsExecutor.configurationManager.isLocalAppScriptsEnabled()
        ) return null
        val navigationAction = NavigationActionType.from(scriptInfo.path) ?: return null
        return try {
            when (navigationAction) {
                NavigationActionType.MorselVisibility -> MorselVisibilityAction
                    .handleSourceLoad(
                        appScriptsExecutor.repository.event,
                        scriptInfo,
                        appScriptsExecutor.trHelper,
                        appScriptsExecutor.configurationManager
                    )
                else -> null
            }
        } catch (e: Throwable) {
            // The failure is logged and swallowed so the remote request can still run.
            printStackTrace("Exception in executeSourceLoadLocally: $e")
            null
        } as? List<*>
    }
}
