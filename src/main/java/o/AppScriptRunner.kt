/*
 * Runs an app script through AppScriptsExecutor and reports its first emitted value as a
 * ScanResult. The executor's flow is wrapped by ConvertingFlow, idling is marked on each value,
 * and the upstream work runs on the executor's dispatcher. Only the first value is taken and
 * mapped to ScanResult with the shared ObjectMapper. Results go to onResult and failures to
 * onError, and onFinished runs last in every case.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import common.Logger
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach

class AppScriptRunner(
    private val executor: AppScriptsExecutor
) {

    /**
     * Exceptions thrown by [AppScriptsExecutor.executeAppScriptFlow] are caught and passed to [onError]
     * [onFinished] is always called - at the end of the script / error
     */
    suspend fun run(
        appScriptInfo: AppScriptInfo,
        onResult: (ScanResult?) -> Unit,
        onError: (Throwable) -> Unit,
        onFinished: suspend () -> Unit
    ) {
        try {
            val reference = object : TypeReference<Any>() {}
            val scanResultFlow = executor.executeAppScriptFlow<Any>(appScriptInfo)
                .convert(reference)
                .onEach {
                    // This is placed before flowOn, so it runs on executor.dispatcher for each
                    // value that reaches this stage.
                    executor.espressoIdlingResource.markIdle()
                }.flowOn(executor.dispatcher)
                .catch { e ->
                    Logger.log(e, "scanner_nav.scan result error")
                    onError(e)
                }

            // firstOrNull stops collecting after the first value, so later script emissions are
            // never converted or reported; a flow that completes empty gives null.
            val result = scanResultFlow.firstOrNull()

            when (result) {
                null -> onError(IOException("No result"))
                else -> onResult(
                    runCatching {
                        val mapper: ObjectMapper = ObjectMapperFactory.getObjectMapper()
                        mapper.convertValue(result, object : TypeReference<ScanResult>() {})
                    }.getOrNull()
                )
            }
        } catch (e: Exception) {
            onError(e)
        } finally {
            // This sits in finally, so it runs after success, error or cancellation alike.
            onFinished()
        }
    }

    private class ConvertingFlow(
        private val flow: Flow<Any>,
        private val reference: TypeReference<Any>
    ) : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            // Each collect starts a fresh collection of the wrapped flow, passing every value
            // through a ConvertingCollector built with the same reference.
            val convertingCollector = ConvertingCollector<Any>(collector, reference)
            flow.collect(convertingCollector)
        }
    }

    private fun Flow<Any>.convert(reference: TypeReference<Any>) = ConvertingFlow(this, reference)


}
