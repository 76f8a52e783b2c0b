/*
 * Opens a nav document in one of three places: the spotman menu, the current tab's back stack, or
 * as the rebuilt root of a fixed bottom-bar tab. addTopFragment also picks the animation and
 * decides whether a back button is shown. It first compares the nav doc id with a string from the
 * companion's decryptString, then checks the "_tab_id" parameter against
 * BottomNavigationViewModel's maps. decryptString rebuilds characters one at a time through two
 * methods found by reflection and cached in ReflectionCache, and decodeName produces the names for
 * those lookups.
 */
package com.prirero.android.functions

import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.NavDirectionsType
import com.prirero.android.R
import com.prirero.android.bottombar.BottomNavigationViewModel
import com.prirero.android.models.navdoc.NavDoc
import common.CipherState
import common.ErrorReporter
import common.HiddenCalls
import common.ReflectionCache
import common.ServiceLocator
import common.NavigationUtils
import java.lang.reflect.Method

/**
 * Presents the document as nav menu without pushing it to back stack history
 * It will have a back navigation button unless it replaces a fixed tab
 */
class PresentNavFunction : OpenNavFunction() {

    /**
     * Any exception, including one from a non-numeric _tab_id, is caught and passed to
     * ErrorReporter, so callers never see it.
     */
    override fun addTopFragment(fragment: Fragment, actionToDestination: NavDirections) {
        try {

            val navController = NavHostFragment.findNavController(fragment)
            val args = actionToDestination.arguments
            val navDoc = args.getSerializable("nav_doc") as NavDoc?

            // A nav doc matching the encoded id opens the spotman menu
            if (navDoc != null) {
                // decryptString writes its output into this one-element array. The result is
                // interned and compared with the nav doc id, ignoring case.
                val decoded = arrayOfNulls<Any>(1)
                decryptString(KeyEvent.keyCodeFromString(""), charArrayOf(), decoded)
                if ((decoded[0] as String).intern().equals(navDoc.id, ignoreCase = true)) {
                    val dispatchArgs = arrayOfNulls<Any>(1)
                    dispatchArgs[0] = ServiceLocator.appSettings()
                    // The Boolean that HiddenCalls.dispatch returns for the app settings object
                    // selects the fast or the regular slide animation.
                    val bottomBarVisible = HiddenCalls.dispatch(
                        dispatchArgs,
                        1899500611,
                        -1899500609,
                        System.identityHashCode(dispatchArgs[0])
                    ) as Boolean
                    navController.navigate(
                        R.id.to_fragment_spotman_menu,
                        args,
                        if (bottomBarVisible) NavigationUtils.fastSlideAnimOptions() else NavigationUtils.slideAnimOptions()
                    )
                    // Records the spotman menu as the current destination, and the return skips
                    // all of the tab handling below.
                    BottomNavigationViewModel.setCurrentDestination(R.id.fragment_spotman_menu)
                    return
                }
            }

            var actionToDestinationResolved = actionToDestination.actionId
            // A missing _tab_id becomes -1, which reaches the fixed-tab branch only if -1 is a key
            // of tabIdToDestination.
            val tabId = getParameters().get("_tab_id")?.toString()?.toInt() ?: -1
            val animOptions: NavOptions
            val showBackNav: Boolean

            // popUpTo with inclusive false keeps the tab's start destination, so the new page sits
            // directly above it.
            if (navDoc == null || !BottomNavigationViewModel.tabIdToDestination.containsKey(tabId)) {
                // Current tab is not fixed, so we will add the page to
                // current back stack
                animOptions = NavOptions.Builder()
                    .setPopUpTo(BottomNavigationViewModel.currentTabStartDestination, false, false)
                    .setEnterAnim(R.anim.slide_in_left)
                    .setExitAnim(R.anim.slide_out_left)
                    .setPopEnterAnim(R.anim.slide_in_right)
                    .setPopExitAnim(R.anim.slide_out_right)
                    .build()
                showBackNav = true
            } else {

                // In this branch the tab's destination id replaces the action id. findNode
                // searches nested graphs too, so a matching node anywhere is removed before the
                // tab is rebuilt.
                val navGraph = navController.graph

                // Remove all tab fragments with given tab id
                actionToDestinationResolved = BottomNavigationViewModel.tabIdToDestination[tabId] ?: -1
                navGraph
                    .findNode(actionToDestinationResolved, true)
                    ?.let { navGraph.remove(it) }

                // For example, LIST_NAV with remoteDs set becomes the "paginated_list_nav" type,
                // while LIST_NAV without remoteDs stays LIST_NAV.
                val navigationType = if (navDoc.navDirectionsType === NavDirectionsType.LIST_NAV
                    && navDoc.remoteDs != null
                ) {
                    NavDirectionsType.fromTypeName(navDoc.id, "paginated_list_nav")
                } else {
                    navDoc.navDirectionsType
                }

                // Build new tab navigation for the given nav doc navigation type.
                NavigationUtils.addTabNavigation(
                    navController.navigatorProvider,
                    navGraph,
                    navigationType,
                    actionToDestinationResolved
                )

                // This map is keyed by the resolved destination id, not by the tab id.
                BottomNavigationViewModel.tabIdToNavDirectionsType[actionToDestinationResolved] = navigationType
                BottomNavigationViewModel.setCurrentDestination(actionToDestinationResolved)

                val dispatchArgs = arrayOfNulls<Any>(1)
                dispatchArgs[0] = ServiceLocator.appSettings()
                animOptions = if (HiddenCalls.dispatch(
                        dispatchArgs,
                        1899500611,
                        -1899500609,
                        System.identityHashCode(dispatchArgs[0])
                    ) as Boolean
                ) {
                    NavigationUtils.fastSlideAnimOptions()
                } else {
                    NavigationUtils.slideAnimOptions()
                }
                showBackNav = false
            }

            // Both branches assign showBackNav, so the destination always receives the flag.
            args.putBoolean("show_nav_back", showBackNav)

            // In the non-fixed branch this is still the original action id. In the fixed branch it
            // is the tab's destination, or -1 when the lookup returned null.
            navController.navigate(actionToDestinationResolved, args, animOptions)

        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    companion object {
        // Key of the encoded strings of this class
        private const val STRING_KEY = 2381537637867371630L

        // Source bytes of the encoded reflective method names
        private val methodNameData = byteArrayOf()

        // Decodes an encoded string through reflectively loaded helpers into result[0]
        private fun decryptString(offset: Int, encrypted: CharArray, result: Array<Any?>) {
            // chars starts with four header characters; decoding begins at index 4, and the header
            // is left out of the final string.
            val state = CipherState()
            val chars = CipherState.prepare(STRING_KEY xor 0x15752a429649fb8eL, encrypted, offset)
            state.index = 4
            // The loop body never changes state.index directly; progress depends on the second
            // reflective call, which receives state.
            while (state.index < chars.size) {
                state.offset = state.index - 4
                val position = state.index
                // Each character is XORed with a header character chosen by index mod 4 (index 4
                // uses header 0, index 9 uses header 1). shift is the position within the decoded
                // text.
                val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                val shift = state.offset.toLong()
                val key = STRING_KEY
                val decodedChar: Char
                try {
                    // Methods are cached under fixed integer keys, so class loading and name
                    // decoding run only while a key has no entry.
                    var decodeMethod = ReflectionCache.methodCache.get(1467331912)
                    if (decodeMethod == null) {
                        val nameChar = (TextUtils.indexOf("", '0', 0, 0) + 55390).toChar()
                        val nameLength = 3 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val hiddenClass = ReflectionCache.loadClass(
                            nameChar,
                            nameLength,
                            1712 - (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = (first + 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        // Start 0, step 1 and length 0 yield a one-character method name, looked
                        // up with three long parameters.
                        decodeName(first.toShort(), second, (second - 1).toByte(), name)
                        decodeMethod = hiddenClass.getMethod(
                            name[0] as String,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        ReflectionCache.methodCache.put(1467331912, decodeMethod)
                    }
                    decodedChar = (decodeMethod as Method).invoke(null, mixed, shift, key) as Char
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target. Rethrowing the cause
                    // surfaces the original exception, and one without a cause is rethrown as is.
                    throw e.cause ?: e
                }
                chars[position] = decodedChar
                try {
                    var advanceMethod = ReflectionCache.methodCache.get(-298861808)
                    if (advanceMethod == null) {
                        val nameChar = (60471 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar()
                        val nameLength = KeyEvent.getDeadChar(0, 0) + 26
                        val maxVolume = AudioTrack.getMaxVolume()
                        val hiddenClass = ReflectionCache.loadClass(
                            nameChar,
                            nameLength,
                            1431 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        val first: Byte = 0
                        val second = first
                        val name = arrayOfNulls<Any>(1)
                        // With all arguments 0, a one-character name is again built, from a
                        // different starting value. The method takes two Object parameters and
                        // receives state for both.
                        decodeName(first.toShort(), second, second, name)
                        advanceMethod = hiddenClass.getMethod(name[0] as String, Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(-298861808, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            result[0] = String(chars, 4, chars.size - 4)
        }

        // Builds a reflective method name from the encoded bytes into result[0]
        private fun decodeName(start: Short, step: Byte, length: Byte, result: Array<Any?>) {
            // The first byte is 73 minus five times step, reading starts at 3 minus twice start,
            // and length n gives 3n + 1 bytes (for example, length 1 gives 4).
            var value = 73 - step * 5
            val data = methodNameData
            var position = 3 - start * 2
            val last = length * 3
            val bytes = ByteArray(last + 1)
            var index = -1
            while (true) {
                // Each pass stores the value before the end check, so the last byte needs no
                // further data read.
                index++
                bytes[index] = value.toByte()
                position++
                if (index == last) {
                    // Bytes are masked to 0..255 and turned directly into chars, so no charset is
                    // involved.
                    result[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                // Each following byte is the previous value minus the next data byte.
                value += -data[position]
            }
        }
    }
}
