package com.prirero.android.functions

import android.app.Activity
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.fragment.app.Fragment
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.AppScriptInfo
import java.lang.reflect.Method
import androidx.health.connect.client.HealthConnectClient
import core.StepCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import common.Logger
import common.CipherState
import common.ContextHolder
import androidx.appcompat.app.AlertDialog
import common.PermissionPrompt
import common.PreferencesHelper
import common.ReflectionCache
import common.ServiceLocator
import o.HealthPermissions
/**
 * Reads Health Connect step counts and reports them to app scripts. execute branches on the health
 * client's availability status. Status 2 offers a dialog that leads to the store listing. Status 1
 * does nothing. Any other status launches a coroutine that checks the granted permissions. If
 * permissions are missing, a rationale dialog appears, possibly followed by a pre-permission
 * dialog, and then the activity's steps permission launcher. With all permissions granted, either
 * every from/to range in a list is read in parallel and reported as one batch, or a single range
 * is read and reported to the callback script. Cancelling a rationale dialog stores a boolean
 * preference that is checked before either rationale dialog is shown.
 */
class StepsFunction(
    private val scope: CoroutineScope = ServiceLocator.appScope
) : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // Without parameters nothing happens at all, not even the availability dialogs.
        val params = parameters ?: return
        val availability = ServiceLocator.healthClientAvailability()

        when (availability.status) {
            // Status 2 offers the Health Connect page in the Play Store
            2 -> {
                if (!shouldNotShowPermissionsDialog()) {
                    AlertDialog.Builder(
                        fragment.requireContext(),
                        R.style.CustomDialogTheme
                    ).setTitle("Health Connect")
                        .setPositiveButton(
                            ServiceLocator.translations().translate("general.ok")
                        ) { _, _ ->
                            showHealthConnectInPlayStore(fragment)
                        }.setNegativeButton(
                            ServiceLocator.translations().translate("general.cancel")
                        ) { _, _ ->
                            saveShouldNotShowPermissionsDialog()
                        }.setMessage(
                            ServiceLocator.translations().translate("gamification.android_health_connect_request")
                        ).create()
                        .show()
                }
            }

            // Status 1 neither prompts nor reads.
            1 -> Unit

            else -> {
                scope.launch {
                    try {
                        // If no client is available, the coroutine ends without reading anything
                        // or showing anything.
                        val healthConnectClient = availability.client ?: return@launch

                        // containsAll requires every permission in HealthPermissions.permissions.
                        // A partial grant is treated like no grant and leads to the permission
                        // dialog.
                        val hasRequiredPermissions = healthConnectClient.permissionController
                            .getGrantedPermissions()
                            .containsAll(
                                HealthPermissions.permissions
                            )
                        if (!hasRequiredPermissions) {
                            val prireRoActivity =
                                fragment.activity as? PrireRoActivity ?: return@launch
                            showStepsPermissionOrExtraPermissionDialog(prireRoActivity)
                            return@launch
                        }

                        // The safe casts to Int turn a number held as Long or Double into null, so
                        // the request that needs it is skipped.
                        val from = params[FROM_PARAM] as? Int
                        val to = params[TO_PARAM] as? Int
                        val callback = params[CALLBACK_PARAM] as? String
                        val list = params[LIST_PARAM] as? List<Map<String, Any>>

                        // A list takes precedence over the single-range form. The single-range
                        // form needs all of from, to and callback; if any is missing, nothing is
                        // read or reported.
                        if (list != null) {
                            collectAndReportStepsForList(this, list, healthConnectClient)
                        } else if (from != null && to != null && callback != null) {
                            collectAndReportNumberOfSteps(healthConnectClient, from.toLong(), to.toLong(), callback)
                        }
                    } catch (e: Exception) {
                        // Only the exception's string form is logged. This catch also receives the
                        // failures of the reads and the scripts started inside this block.
                        Logger.log(
                            "Exception in steps function ${e.toString()}"
                        )
                    }
                }
            }
        }
    }

    private fun showStepsPermissionOrExtraPermissionDialog(prireRoActivity: PrireRoActivity) {
        // This is the same suppression check used by the status 2 dialog, so one saved preference
        // can silence this dialog before it is built.
        if (shouldNotShowPermissionsDialog()) return
        AlertDialog.Builder(prireRoActivity, R.style.CustomDialogTheme)
            .setTitle("Health connect")
            .setPositiveButton(
                ServiceLocator.translations().translate("general.ok")
            ) { _, _ ->
                val prePermissionDialogShown = prireRoActivity.showPrePermissionRequestDialog {
                    // The launcher is nullable. If the activity has not set it, pressing OK
                    // requests nothing.
                    prireRoActivity.stepsPermissionsLauncher?.launch(HealthPermissions.permissions, null)
                }
                // When no pre-permission dialog is needed, the launcher runs at once. Otherwise it
                // runs only after OK in that second dialog. Cancelling there neither requests
                // permissions nor saves the suppression flag.
                if (!prePermissionDialogShown) {
                    prireRoActivity.stepsPermissionsLauncher?.launch(HealthPermissions.permissions, null)
                }
            }.setNegativeButton(
                ServiceLocator.translations().translate("general.cancel")
            ) { _, _ ->
                saveShouldNotShowPermissionsDialog()
            }.setMessage(
                ServiceLocator.translations().translate("gamification.android_steps_permission_request")
                    .replace("{0}", PermissionPrompt.requestMessageArgument(), false)
            )
            .create()
            .show()
    }

    /**
     * Returns whether a pre-permission dialog was shown. True means onAllow now waits for that
     * dialog's OK button. False means the caller must proceed on its own.
     */
    private fun Activity.showPrePermissionRequestDialog(onAllow: () -> Unit): Boolean {
        if (!PermissionPrompt.needsPrePermissionDialog()) {
            return false
        }

        AlertDialog.Builder(this, R.style.CustomDialogTheme)
            .setTitle(PermissionPrompt.PrePermission.Texts.title())
            .setPositiveButton(ServiceLocator.translations().translate("general.ok")) { _, _ ->
                onAllow()
            }.setNegativeButton(
                ServiceLocator.translations().translate("general.cancel"),
                null
            )
            .setMessage(PermissionPrompt.PrePermission.Texts.message())
            .create()
            .show()

        return true
    }

    private fun showHealthConnectInPlayStore(fragment: Fragment) {
        ContextHolder.context().apply {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setPackage("com.android.vending")
            // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that need not be an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The view intent is restricted to the Play Store package and opens the Health Connect
            // listing with an onboarding url.
            intent.data =
                Uri.parse("market://details?id=com.google.android.apps.healthdata&url=healthconnect%3A%2F%2Fonboarding")
            intent.putExtra("overlay", true)
            intent.putExtra("callerId", ContextHolder.context().packageName)
            startActivity(intent)
        }
        // The hosting activity, if any, is finished right after the store activity is started.
        fragment.activity?.finish()
    }

    private suspend fun collectAndReportStepsForList(scope: CoroutineScope, list: List<Map<String, Any>>, healthConnectClient: HealthConnectClient) {
        // Entries without an Int from or to are dropped, so the results can be fewer than the list
        // entries. For example, three entries with the middle one lacking to give two reads,
        // reported in the order of entries one and three. Each range is read in its own async
        // child of the given scope.
        val deferreds = list.mapNotNull { item ->
            val from = item[FROM_PARAM] as? Int ?: return@mapNotNull null
            val to = item[TO_PARAM] as? Int ?: return@mapNotNull null

            scope.async {
                HealthPermissions
                    .readRecordCount(healthConnectClient, from.toLong(), to.toLong())
            }
        }

        // awaitAll waits for every read but fails as soon as any one fails. A single failed range
        // therefore means the batch is not reported.
        val listOfResults = deferreds.awaitAll()

        // The callback path comes only from the first entry, even if that entry was dropped for
        // lacking from or to. An empty list makes first throw, and execute's catch logs it.
        val appScriptPath = list.first()[CALLBACK_PARAM] as? String ?: ""

        reportStepsBatch(appScriptPath, listOfResults)
    }

    private suspend fun collectAndReportNumberOfSteps(
        healthConnectClient: HealthConnectClient,
        startTime: Long,
        endTime: Long,
        appScriptPath: String
    ) {
        // A single range is read and reported on its own, with no error callback.
        val stepsCountResult = HealthPermissions
            .readRecordCount(healthConnectClient, startTime, endTime)

        reportSteps(stepsCountResult, appScriptPath)
    }

    private fun reportSteps(
        stepsCountResult: StepCount,
        appScriptPath: String
    ) {
        val requestParams = stepsCountResult.toRequestParams()

        val appScriptInfo = AppScriptInfo(
            path = appScriptPath,
            params = requestParams
        )

        ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo)
    }

    private fun reportStepsBatch(
        appScriptPath: String,
        listOfResults: List<StepCount>
    ) {
        // Each StepCount becomes one map of steps, from and to, kept in read order and passed as
        // listParams rather than params.
        val batchedRequestParams = listOfResults.map { it.toRequestParams() }

        val appScriptInfo = AppScriptInfo(
            path = appScriptPath,
            listParams = batchedRequestParams
        )

        // Only the batch path gets an error callback, which logs script errors.
        ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo, errorCallback = {
            Logger.logError(it)
        })
    }

    /**
     * Reads a boolean preference, defaulting to false, whose key comes from decryptString. True
     * suppresses both the store dialog and the permission rationale dialog.
     */
    private fun shouldNotShowPermissionsDialog() =
        PreferencesHelper.sharedPreferences(ContextHolder.context().applicationContext)
            .getBoolean(decryptString(View.MeasureSpec.getMode(0), charArrayOf()), false)

    /**
     * Stores true under a key that decryptString produces from its own offset argument. apply
     * writes to disk asynchronously.
     */
    private fun saveShouldNotShowPermissionsDialog() =
        PreferencesHelper.sharedPreferences(ContextHolder.context().applicationContext)
            .edit()
            .putBoolean(decryptString(KeyEvent.getMaxKeyCode() shr 16, charArrayOf()), true)
            .apply()

    companion object {
        // These are the keys read from the parameters map and from each list entry.
        const val CALLBACK_PARAM = "callback"
        const val FROM_PARAM = "from"
        const val LIST_PARAM = "list"
        const val STEPS_PARAM = "steps"
        const val TO_PARAM = ""

        // The key is XORed with another constant for prepareChars, and it is passed unchanged as
        // the third argument of every decode call.
        private const val CIPHER_KEY = -7705604297429408254L
        private val nameBytes = byteArrayOf()

        // Decodes an encrypted string; the per-character steps are methods looked up by reflection and cached.
        private fun decryptString(offset: Int, encrypted: CharArray): String {
            // The first four prepared chars act as a key. Each later char is XORed with the key
            // char at index mod 4 and then decoded in place, and the returned string skips the
            // four key chars.
            val state = CipherState()
            val chars = CipherState.prepareChars(CIPHER_KEY xor 0x15752a429649fb8eL, encrypted, offset)
            // position is the char's zero-based index in the output. For example, index 6 is mixed
            // with key char 2 and decoded at position 2.
            state.index = 4
            while (state.index < chars.size) {
                state.position = state.index - 4
                val current = state.index
                val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                val position = state.position.toLong()
                try {
                    // The decode method is resolved once, cached under a fixed id, and reused by
                    // later chars and later strings.
                    var decodeMethod: Any? = ReflectionCache.methods[1467331912]
                    if (decodeMethod == null) {
                        val minVolume = AudioTrack.getMinVolume()
                        val decoderClass = ReflectionCache.loadClass(
                            (55389 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)).toChar(),
                            4 - KeyEvent.normalizeMetaState(0),
                            (ViewConfiguration.getLongPressTimeout() shr 16) + 1711
                        ) as Class<*>
                        val seed: Byte = 0
                        val start = (seed - 1).toByte()
                        decodeMethod = decoderClass.getMethod(
                            decodeName(seed.toShort(), start.toInt(), (start + 1).toShort()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        ReflectionCache.methods[1467331912] = decodeMethod
                    }
                    // Each decoded char overwrites its source slot, so after the loop the array
                    // holds the result after the four key chars.
                    chars[current] = (decodeMethod as Method).invoke(null, mixed, position, CIPHER_KEY) as Char

                    var advanceMethod: Any? = ReflectionCache.methods[-298861808]
                    if (advanceMethod == null) {
                        val classSeed = (60470 - TextUtils.indexOf("", '0', 0)).toChar()
                        val classLength = ExpandableListView.getPackedPositionChild(0L) + 27
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val stateClass = ReflectionCache.loadClass(
                            classSeed,
                            classLength,
                            1431 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                        ) as Class<*>
                        val seed: Byte = 1
                        val start = (-seed).toByte()
                        advanceMethod = stateClass.getMethod(
                            decodeName(seed.toShort(), start.toInt(), (start + 1).toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        // The loop has no other step that increases state.index, so every
                        // iteration depends on the advance call that follows, which receives the
                        // shared state object.
                        ReflectionCache.methods[-298861808] = advanceMethod
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the invoked method in
                    // InvocationTargetException. Rethrowing the cause surfaces the original error.
                    throw e.cause ?: e
                }
            }
            return String(chars, 4, chars.size - 4)
        }

        // Rebuilds the name of a reflectively called method from its seed values.
        private fun decodeName(seed: Short, start: Int, length: Short): String {
            // The name has length * 4 + 1 bytes. It starts at seed * 5 + 68, and each following
            // byte subtracts the nameBytes entry at an index that advances from start + 5. The
            // bytes are read as ISO-8859-1.
            var index = start + 4
            var value = seed * 5 + 68
            val size = length * 4 + 1
            val bytes = ByteArray(size)
            var count = 0
            while (true) {
                index++
                bytes[count] = value.toByte()
                if (++count == size) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += -nameBytes[index]
            }
        }
    }
}

/**
 * Maps a step count to the steps, from and to fields that the app script receives.
 */
internal fun StepCount.toRequestParams(): Map<String, Any> = mapOf(
    "steps" to steps,
    "from" to startTime,
    "to" to endTime
)
