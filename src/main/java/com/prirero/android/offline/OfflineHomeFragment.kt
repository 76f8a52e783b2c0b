/*
 * Shows the offline home screen in a ComposeView and moves to the home destination once
 * connectivity reports Online. onCreateView first starts a connectivity collector tied to the view
 * lifecycle. It then sets content that reads theme, contrast and translator services and hands
 * them, with the view model state, to OfflineHomeScreen, whose close and retry callbacks finish
 * the activity and call the view model's reload. The key of the home NavDoc comes from
 * decryptString, which rebuilds characters through methods found by reflection and cached in
 * ReflectionCache; decryptStringBytes builds those method names. The file-level counters are
 * shared by every decryptString call.
 */
package com.prirero.android.offline

import android.graphics.Color as AndroidColor
import android.media.AudioTrack
import android.os.Bundle
import android.os.Process
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.PrireRoAnalyticsEvent
import java.lang.reflect.Method
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import o.AnalyticsManager
import common.CipherState
import common.ConnectivityState
import o.MainApplication
import o.MainNavDirections
import shared.OfflineHomeScreen
import o.OfflineHomeState
import app.OfflineViewModel
import common.ReflectionCache
import common.ServiceLocator
import o.Translator

/**
 * Used twice per decryptString call: XORed with another constant as the seed for
 * CipherState.prepare, and unchanged as the third argument of each per-character decode call.
 */
private const val DECRYPT_KEY: Long = 5461271348952384498L

private val encryptedBytes: ByteArray = byteArrayOf()

/**
 * File-level counters updated on each decryptString call and kept in 0..127 by the modulo 128
 * steps.
 */
private var decryptCounterA: Int = 0
private var decryptCounterB: Int = 1

class OfflineHomeFragment : CoreFragment() {

    /**
     * Created lazily on first access and scoped to this fragment; the factory receives the
     * fragment and its arguments Bundle, which may be null.
     */
    internal val viewModel: OfflineViewModel by viewModels { OfflineViewModel.Factory(this, arguments) }

    override fun onResume() {
        super.onResume()

        // Each resume builds a fresh view event and sends it only when shouldTrack accepts it, so
        // returning to the screen can log it again.
        val tracker = AnalyticsManager.getInstance()
        val event: Event = PrireRoAnalyticsEvent("view", "offline_home", "nav")
        if (AnalyticsManager.shouldTrack(event)) {
            tracker.track(event)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())

        // The collector runs in the view lifecycle scope, so it stops when the view is destroyed
        // and starts again with a new view; every Online emission triggers a new navigation.
        ServiceLocator.connectivityMonitor().state.onEach { state ->
            // Leaves the offline screens and clears the whole navigation graph once the connection is back
            if (state == ConnectivityState.Online) {
                val navController = findNavController()
                val mapper: ObjectMapper = ObjectMapperFactory.getMapper()
                // Cast to Map<*, *> so it can be indexed with the decoded String key; values stay
                // untyped until Jackson converts one.
                val navDocs = MainApplication.instance.allNavs() as Map<*, *>
                val maxVolume = AudioTrack.getMaxVolume()
                // Maps the sign of the maximum volume to a mode: positive gives 1 - 1 = 0, zero
                // gives -1 and negative gives -2.
                val mode = (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) - 1
                // Single-slot array used as an out parameter: decryptString writes its String
                // result into key[0].
                val key = arrayOfNulls<Any>(1)
                decryptString(mode, charArrayOf(), key)
                // intern returns the canonical instance of the decoded key; Jackson converts the
                // raw map entry into a NavDoc, which becomes the argument of the home destination.
                val navDoc: NavDoc = mapper.convertValue(navDocs[(key[0] as String).intern()], NavDoc::class.java)
                navController.navigate(
                    MainNavDirections.ToFragmentHome(navDoc),
                    NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Ties disposal of the composition to the view tree's lifecycle, so it follows the
        // fragment's view rather than the fragment itself.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            val contrastModeHelper = ServiceLocator.getContrastModeHelper()
            // The contrast helper picks the primary colour, with black as its fallback; the
            // on-primary colour is always white.
            val primaryColor = Color(contrastModeHelper.colorFor(ContrastModeColor.Primary, AndroidColor.BLACK))
            val onPrimaryColor = Color.White
            val themeHelper: ThemeHelper = ThemeHelper.getInstance()
            // Jackson's path never returns null, so a theme without navigation_bar or its nested
            // keys gives missing nodes instead of throwing.
            val navigationBar = themeHelper.getTheme().default.path("navigation_bar")
            // The -1 fallback is the ARGB int 0xFFFFFFFF, opaque white, while the title text falls
            // back to black.
            val navigationBarColor = Color(themeHelper.parseColorOrDefault(navigationBar.path("background_color").asText(), -1))
            val navigationBarTextColor =
                Color(themeHelper.parseColorOrDefault(navigationBar.path("title").path("font_color").asText(), AndroidColor.BLACK))
            val isDarkMode: Boolean = contrastModeHelper.appearance == ContrastModeHelper.Appearance.Dark
            // Reads the state's current value during composition and passes that value down.
            val uiState: OfflineHomeState = viewModel.uiState.value
            val translator: Translator = ServiceLocator.getTranslator()
            OfflineHomeFragmentContent(
                this@OfflineHomeFragment,
                isDarkMode,
                translator,
                primaryColor,
                onPrimaryColor,
                uiState,
                navigationBarColor,
                navigationBarTextColor,
                composeView
            )
        }

        return composeView
    }
}

/**
 * Wires the screen: onClose finishes the host activity through FinishActivityAction, onRetry calls
 * reload through OfflineHomeViewModelRef, and the title slot renders OfflineHomeTitle with the
 * contrast colours.
 */
@Composable
private fun OfflineHomeFragmentContent(
    fragment: OfflineHomeFragment,
    isDarkMode: Boolean,
    translator: Translator,
    primaryColor: Color,
    onPrimaryColor: Color,
    uiState: OfflineHomeState,
    navigationBarColor: Color,
    navigationBarTextColor: Color,
    composeView: ComposeView,
) {
    OfflineHomeScreen(
        uiState = uiState,
        isDarkMode = isDarkMode,
        navigationBarColor = navigationBarColor,
        navigationBarTextColor = navigationBarTextColor,
        hostView = composeView,
        onClose = FinishActivityAction(fragment),
        title = { OfflineHomeTitle(translator, primaryColor, onPrimaryColor) },
        onRetry = OfflineHomeViewModelRef(fragment.viewModel),
    )
}

// Decodes an obfuscated string into out[0]; each character is decoded by methods resolved through reflection
private fun decryptString(mode: Int, chars: CharArray, out: Array<Any?>) {
    val cursor = CipherState()
    // prepare receives the combined seed, the input chars and the mode; the first four characters
    // of the returned array act as a repeating key and are dropped from the result.
    val decoded: CharArray = CipherState.prepare(DECRYPT_KEY xor 0x15752a429649fb8eL, chars, mode)
    // Decoding starts after the four key characters; offset counts from zero at the first payload
    // character, so index 6 gives offset 2.
    cursor.index = 4
    // The loop body never increments cursor.index itself; progress depends on the reflected
    // advance method changing the cursor passed to it.
    while (cursor.index < decoded.size) {
        // Each pass sets decryptCounterB to (decryptCounterA + 67) % 128; with A at its initial 0
        // this gives 67.
        val step = decryptCounterA + 67
        decryptCounterB = step % 128
        cursor.offset = cursor.index - 4
        val position = cursor.index
        // Each payload character is XORed with one of the four leading characters, chosen by index
        // % 4, so index 5 uses decoded[1].
        val mixed: Long = (decoded[cursor.index].code xor decoded[cursor.index % 4].code).toLong()
        val offset: Long = cursor.offset.toLong()
        val key: Long = DECRYPT_KEY
        try {
            // Methods are cached under fixed integer keys, so each reflective lookup runs only
            // while the cache has no entry for its key; later characters reuse the cached Method.
            var decodeMethod: Any? = ReflectionCache.methods.get(1467331912)
            if (decodeMethod == null) {
                val owner = ReflectionCache.loadClass(
                    (View.getDefaultSize(0, 0) + 55389).toChar(),
                    4 - View.resolveSizeAndState(0, 0, 0),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 1711
                ) as Class<*>
                val first: Byte = -1
                val second = (first + 1).toByte()
                val name = arrayOfNulls<Any>(1)
                // Because second is 0, the requested name length is 0 * 3 + 1.
                decryptStringBytes(first, second, (second + 1).toShort(), name)
                decodeMethod = owner.getMethod(
                    name[0] as String,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType
                )
                ReflectionCache.methods.put(1467331912, decodeMethod)
            }
            // Invoked as static, with a null receiver, on the mixed value, the payload offset and
            // DECRYPT_KEY. The returned Char replaces the character in place. Later passes read
            // only indices 0..3 and their own position, so earlier writes do not feed into later
            // characters.
            decoded[position] = (decodeMethod as Method).invoke(null, mixed, offset, key) as Char

            var advanceMethod: Any? = ReflectionCache.methods.get(-298861808)
            if (advanceMethod == null) {
                val owner = ReflectionCache.loadClass(
                    (((Process.getThreadPriority(0) + 20) shr 6) + 60471).toChar(),
                    TextUtils.getOffsetAfter("", 0) + 26,
                    1429 - TextUtils.indexOf("", '0', 0)
                ) as Class<*>
                val first: Byte = -1
                val second = (first + 1).toByte()
                val name = arrayOfNulls<Any>(1)
                // The seed here is 0 instead of 1, so the start value differs, while the length is
                // again 0 * 3 + 1.
                decryptStringBytes(first, second, second.toShort(), name)
                // Looked up with two Object parameters and called with the same cursor for both.
                advanceMethod = owner.getMethod(name[0] as String, Any::class.java, Any::class.java)
                ReflectionCache.methods.put(-298861808, advanceMethod)
            }
            (advanceMethod as Method).invoke(null, cursor, cursor)
        } catch (e: Throwable) {
            // Reflection wraps exceptions thrown by the invoked method in
            // InvocationTargetException; rethrowing the cause surfaces the original error, or the
            // caught exception when it has no cause.
            throw e.cause ?: e
        }
    }
    // Drops the four key characters, so a decoded array of length 10 yields a 6-character string.
    val result = String(decoded, 4, decoded.size - 4)
    // Updates decryptCounterA from decryptCounterB; for example, B = 67 gives step 104, A becomes
    // 104, and the even step takes the lower branch.
    val step = decryptCounterB + 37
    decryptCounterA = step % 128
    if (step % 2 != 0) {
        60 / 0
        out[0] = result
        return
    }
    out[0] = result
}

// Builds a method name byte by byte from the seed values and encryptedBytes
private fun decryptStringBytes(first: Byte, second: Byte, seed: Short, out: Array<Any?>) {
    // The start value comes from the seed as 73 - 5 * seed, and the output length from second as 3
    // * second + 1.
    var value: Int = 73 - seed * 5
    // Incremented before each read, so with first = -1 the first byte read is source[4].
    var sourceIndex: Int = first + 4
    val length = second * 3 + 1
    val source: ByteArray? = encryptedBytes
    val bytes = ByteArray(length)
    var index = 0
    if (source == null) {
        // Without a source table, the start value is negated and shifted by the length; for
        // example, value 10 and length 4 give -6.
        value = -value + length
    }
    while (true) {
        sourceIndex++
        val next = index + 1
        // Each byte is stored before the end check, so n output bytes read only n - 1 source
        // bytes.
        bytes[index] = value.toByte()
        if (next == length) {
            // ISO-8859-1 maps each byte to the char with the same code, so negative bytes become
            // chars 128..255.
            out[0] = String(bytes, Charsets.ISO_8859_1)
            return
        }
        // Each next value is the previous value minus the next source byte; it is cut to 8 bits
        // only when stored.
        value = -source!![sourceIndex] + value
        index = next
    }
}
