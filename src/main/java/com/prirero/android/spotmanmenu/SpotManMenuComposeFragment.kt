/*
 * Shows a menu as a Compose list inside a fragment, with rows supplied by a view model shared with
 * the host activity. Building the view pushes the fragment's nav doc into the view model and shows
 * a spinner until the rows flow is non-null. A broadcast receiver and the reload hook both re-read
 * the nav doc from the repository, map it with Jackson and push it again with a true flag. The
 * receiver is registered in onCreate and removed in onDestroy, so it spans the whole fragment
 * lifetime rather than only the view's. The companion object holds the character decoding that
 * produces the repository lookup key.
 */
package com.prirero.android.spotmanmenu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.activityViewModels
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.TabBarItemRow
import com.prirero.android.utils.ObjectMapperFactory
import common.CipherState
import common.ReflectionCache
import common.Logger
import common.NavDocRepository
import common.SpotManMenuViewModel
import java.lang.reflect.Method
import kotlin.math.sign
import org.joda.time.DateTime

class SpotManMenuComposeFragment : NavFrg<EnumNavDoc>() {

    /**
     * Each onCreateView shifts the previous second element into first and writes a new timestamped
     * key into second, so the pair holds the latest two keys.
     */
    private var cacheKeys = "" to ""

    /**
     * Scoped to the host activity, so this fragment and any other fragment of that activity see
     * the same rows, and it survives view recreation.
     */
    private val viewModel: SpotManMenuViewModel by activityViewModels()

    /**
     * Fires on the broadcast registered in onCreate and reloads the nav doc from the repository.
     */
    private val navDocUpdateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            reloadWithCurrentNavDoc()
        }
    }

    override fun onReloadTriggered() {
        super.onReloadTriggered()
        reloadWithCurrentNavDoc()
    }

    /**
     * The decrypt key argument depends on the sign of the max volume: positive gives 50683, zero
     * gives 50684, negative gives 50685. If the repository has no entry for the key, nothing
     * changes. If mapping throws, the error is only logged, and neither the view model nor _navDoc
     * is touched.
     */
    private fun reloadWithCurrentNavDoc() {
        val navDocs = NavDocRepository.Companion.getInstance().getNavDocs()
        val maxVolume = AudioTrack.getMaxVolume()
        val navDocKey = decrypt(
            50684 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
            charArrayOf()
        ).intern()
        val navDocMap = navDocs[navDocKey]

        if (navDocMap != null) {
            try {
                val newEnumSpotmanMenuNavDoc = ObjectMapperFactory.getObjectMapper().convertValue(navDocMap, EnumNavDoc::class.java)
                viewModel.updateNavDoc(newEnumSpotmanMenuNavDoc, true)
                // Assigned only after the view model accepts the new doc, so a failed mapping
                // leaves the old doc in place.
                _navDoc = newEnumSpotmanMenuNavDoc
            } catch (e: Exception) {
                Logger.error("Exception mapping new navdoc")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; registering here means reloads can arrive while
        // no view exists.
        broadcastManager.registerReceiver(navDocUpdateReceiver, IntentFilter("event_data_replicated_and_calculated"))
    }

    override fun onDestroy() {
        super.onDestroy()
        broadcastManager.unregisterReceiver(
            navDocUpdateReceiver
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = ComposeView(requireContext()).apply {

        cacheKeys = cacheKeys.second to "AVATAR_${DateTime.now()}"

        // The cast throws if the theme returns a nav node that is not an ObjectNode.
        val themeResolvedNav = themeHelper.getTheme().getNav(navDoc) as ObjectNode

        themeResolvedNav.set<JsonNode>("profile_new_row_nav", themeResolvedNav.get("profilerow_nav"))

        // Disposes the composition when the view's lifecycle is destroyed, so it does not outlive
        // the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Runs once each time this content enters composition and passes false, unlike the
            // reload path, which passes true.
            LaunchedEffect(Unit) { viewModel.updateNavDoc(navDoc, false) }
            val rows by viewModel.rows.collectAsState()
            // While rows is null, the spinner is shown; the list state is remembered only for the
            // current composition.
            rows?.let { SpotManList(it, rememberLazyListState(), navDoc.isFullscreen, false) } ?: CenteredProgressIndicator()
        }
    }

    @Composable
    fun CenteredProgressIndicator() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                color = Color(Themer.getPrimaryColor())
            )
        }
    }

    @Composable
    fun SpotManList(items: List<Row>, listState: LazyListState, isFullScreen: Boolean, isDesigning: Boolean) {
        // The test tag lets UI tests find the list.
        LazyColumn(modifier = Modifier.testTag("SpotMan Menu Content"), state = listState) {
            items(items) { row ->
                // Item and profile rows run their targets when tapped.
                val context = LocalContext.current
                // Only profile, item and tab bar item rows get a tap handler; any other row is
                // drawn without the clickable modifier.
                val onTap = when (row) {
                    is ProfileRow -> ProfileRowTargetsAction(row, context)
                    is ItemRow, is TabBarItemRow -> ItemRowTargetsAction(row, context)
                    else -> null
                }
                Box(if (onTap != null) Modifier.clickable(onClick = onTap) else Modifier) { row.Content(isFullScreen, isDesigning) }
            }
        }
    }

    @Composable
    fun SnackbarBackgroundColor(data: SnackbarData): Color {
        // The choice rests on an exact match between the snackbar text and the translated string;
        // any other message keeps the default background.
        return if (data.message == trHelper.translate("sync.success")) {
            Color(android.graphics.Color.parseColor(""))
        } else {
            SnackbarDefaults.backgroundColor
        }
    }

    /**
     * Returns the fixed view name of this screen.
     */
    override fun getViewName(): String = "app-menu"

    companion object {
        /**
         * Set by the init block on first access to the companion and used in decrypt as part of
         * the mask for each character.
         */
        private var decryptionKey = 0L
        private val methodNameData = byteArrayOf()

        init {
            initDecryptionKey()
        }

        private fun initDecryptionKey() {
            decryptionKey = -676015631001061943L
        }

        // Decodes an encoded string; each character passes through methods that are looked up by reflection.
        private fun decrypt(key: Int, chars: CharArray): String {
            // Neither loop increments the index itself; each loop ends only because the reflected
            // two-argument method changes state.index.
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            while (state.index < chars.size) {
                val index = state.index
                val ch = chars[state.index]
                val value = try {
                    // The Method is looked up once, stored in the shared cache under this integer
                    // key, and reused on later calls.
                    var method = ReflectionCache.methodCache[-1960345324]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (10089 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                            5 - SystemClock.elapsedRealtimeNanos().sign,
                            Gravity.getAbsoluteGravity(0, 0) + 1528
                        ) as Class<*>
                        method = cls.getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[-1960345324] = method
                    }
                    (method as Method).invoke(null, ch.code, state, state) as Long
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target, so the cause is rethrown
                    // to let callers see the original exception.
                    throw e.cause ?: e
                }
                // The mask is the same for every character, because it combines only the fixed key
                // and a constant.
                values[index] = value xor (decryptionKey xor 0xf45052b8d9f3942buL.toLong())
                try {
                    // Uses the same cache slot as the second loop, so this method is resolved at
                    // most once across both loops.
                    var method = ReflectionCache.methodCache[388488877]
                    if (method == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val cls = ReflectionCache.loadClass(
                            (37135 - Process.getGidForName("")).toChar(),
                            30 - (if (maxVolume > 0f) 1 else if (maxVolume == 0f) 0 else -1),
                            1464 - Gravity.getAbsoluteGravity(0, 0)
                        ) as Class<*>
                        method = cls.getMethod(decodeName(0, 1, 0), Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[388488877] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The second pass keeps only the low 16 bits of each value; for example, 0x10041L
            // becomes 0x41.
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = values[state.index].toInt().toChar()
                try {
                    var method = ReflectionCache.methodCache[388488877]
                    if (method == null) {
                        val cls = ReflectionCache.loadClass(
                            (View.resolveSize(0, 0) + 37136).toChar(),
                            KeyEvent.getDeadChar(0, 0) + 29,
                            1463 - Process.getGidForName("")
                        ) as Class<*>
                        method = cls.getMethod(decodeName(0, 1, 0), Any::class.java, Any::class.java)
                        ReflectionCache.methodCache[388488877] = method
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(result)
        }

        /**
         * Builds lengthSeed*2+1 bytes. The first byte is first+110, and each later byte is the
         * previous one minus the next data byte, starting at offset offsetSeed*3+4. With
         * lengthSeed 0, the loop returns after one byte and never reads data.
         */
        private fun decodeName(lengthSeed: Short, first: Int, offsetSeed: Short): String {
            val last = lengthSeed * 2
            var position = offsetSeed * 3 + 4
            val data = methodNameData
            var value = first + 110
            val bytes = ByteArray(last + 1)
            var i = 0
            while (true) {
                // toByte keeps only the low 8 bits, so values outside the byte range wrap.
                bytes[i] = value.toByte()
                if (i == last) {
                    // Each byte maps to the char with the same code (high byte 0).
                    return String(bytes, Charsets.ISO_8859_1)
                }
                i++
                val b = data[position]
                position++
                value = -b + value
            }
        }
    }
}
