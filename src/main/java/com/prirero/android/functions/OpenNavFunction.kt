/*
 * Turns this function's parameters into a NavDoc and navigates to the matching screen. The id is
 * read from nav_id, or from the empty-string key when nav_id is empty. The special id offline_home
 * navigates directly. Any other id has its stored definition from MainApplication.allNavs() merged
 * with the parameters, and the merged map is converted by the shared object mapper.
 * loadNavDocument then dispatches on the navigation type to the PDF loader, a live session
 * activity, a paginated list or generic directions. The companion decoding helpers share two seed
 * fields whose values persist between calls, so the branches taken depend on earlier calls.
 */
package com.prirero.android.functions

import android.content.Context
import android.graphics.Color
import android.media.AudioTrack
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.google.firebase.crashlytics.FirebaseCrashlytics

import com.prirero.android.NavDirectionsType
import com.prirero.android.R
import com.prirero.android.fragments.paginatedlist.PaginatedListNavFrg
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.pdf.loading.LoadPdfFragment
import com.prirero.android.utils.ObjectMapperFactory

import java.lang.reflect.Method

import androidx.navigation.NavDirections
import app.AppUri
import common.CipherState
import common.ErrorReporter
import common.ReflectionCache
import o.MainApplication
import o.MainNavDirections
import o.VirtualSessionActivity

open class OpenNavFunction : UIPrireRoFunction() {

    override fun execute(fragment: Fragment) {

        // The application instance supplies the stored navigation definitions, keyed by nav id.
        val badge = MainApplication.instance
        val params = parameters
        // TextUtils.isEmpty treats both null and "" as empty, so either one triggers the fallback
        // key below.
        var navdocId = params["nav_id"] as String?
        if (TextUtils.isEmpty(navdocId)) {
            navdocId = params[""] as String?
        }
        @Suppress("UNCHECKED_CAST")
        val prireRoMap = badge.allNavs() as? Map<String, Map<String, Any>> ?: emptyMap()

        // This id skips the definition lookup and the crash key, and navigates with the offline
        // navigation options.
        if (navdocId == "offline_home") {
            NavHostFragment.findNavController(fragment).navigate(
                MainNavDirections.ToFragmentOfflineHome(),
                MainNavDirections.offlineNavOptions()
            )
            return
        }

        if (navdocId != null) {
            // Records the id as a Crashlytics custom key, so later crash reports show the last
            // requested nav doc.
            FirebaseCrashlytics.getInstance().setCustomKey("NavDoc", navdocId)
        }

        // With no id there is no stored definition to merge, so the raw parameters are converted
        // as they are.
        if (TextUtils.isEmpty(navdocId)) {
            loadNavDocument(fragment, params)
            return
        }

        // Two reserved ids first act on the home fragment in the back stack
        val firstReservedId = arrayOfNulls<Any>(1)
        // decodeString writes its result into firstReservedId[0]. This first call passes
        // runReversal as false, while the second call passes true.
        decodeString(byteArrayOf(0, 1, 1, 1, 1, 1, 0, 0, 0), false, intArrayOf(), firstReservedId)
        // Kotlin's == compares string content, so intern() does not change the outcome.
        var isReservedId = (firstReservedId[0] as String).intern() == navdocId
        if (!isReservedId) {
            val secondReservedId = arrayOfNulls<Any>(1)
            decodeString(byteArrayOf(1, 0, 0, 1, 1, 1, 1, 1), true, intArrayOf(), secondReservedId)
            isReservedId = (secondReservedId[0] as String).intern() == navdocId
        }
        if (isReservedId) {
            val navController = NavHostFragment.findNavController(fragment)
            // popBackStack returns true only if at least one entry above fragment_home was popped.
            // The extra pop then removes the home entry as well.
            if (navController.popBackStack(R.id.fragment_home, false, false)) {
                navController.popBackStack()
            }
        }

        // An id with no stored definition gives null here, and then only the parameters are used.
        val prireRo = prireRoMap[navdocId]
        val paramsWithPrireRo = HashMap<String, Any>()

        if (prireRo != null) paramsWithPrireRo.putAll(prireRo)

        // Parameters are added after the stored entry, so a key present in both takes the
        // parameter's value. For example, a stored title "A" with a parameter title "B" yields
        // "B".
        paramsWithPrireRo.putAll(params)

        loadNavDocument(fragment, paramsWithPrireRo)
    }

    open fun loadNavDocument(fragment: Fragment, params: Map<String, Any>) {
        // Conversion errors are not caught here and propagate to the caller of execute.
        val navDoc: NavDoc = ObjectMapperFactory.getObjectMapper().convertValue(params, NavDoc::class.java)

        // Dispatches on the ordinal of the navigation type
        when (navDoc.navDirectionsType.ordinal) {
            NavDirectionsType.DocumentNav.ordinal -> {
                // The cast assumes a DocumentNav type is always a DocumentNavDoc instance; if it
                // is not, a ClassCastException is thrown.
                fragment.showPdfFragment(navDoc as DocumentNavDoc)
                return
            }
            NavDirectionsType.WebViewNav.ordinal -> {
                // This statement-level cast smart-casts navDoc, so liveStreamId can be read below.
                navDoc as WebViewNavDoc
                if (navDoc.liveStreamId != null) {
                    fragment.openLiveSession(navDoc)
                    return
                }
            }
            // This branch is empty on purpose, so list navigation continues to the remoteDs check
            // after the when.
            NavDirectionsType.ListNav.ordinal -> {
            }
            else -> {
                addTopFragment(fragment, getNavDirections(navDoc, mUri.beforeStart))
                return
            }
        }

        // A remote data source means the content is loaded in pages, so the paginated list screen
        // is used instead of the generic directions.
        if (navDoc.remoteDs != null) {
            fragment.openPaginatedListFragment(navDoc)
            return
        }

        addTopFragment(fragment, getNavDirections(navDoc, mUri.beforeStart))
    }

    /**
     * Returns nav direction for specific fragment
     */
    open fun getNavDirections(navDoc: NavDoc, trackScreen: Boolean): NavDirections {
        // Builds the generic by-type direction from the NavDoc, the uri's beforeStart flag and a
        // fixed true.
        return MainNavDirections.ByType(navDoc, mUri.beforeStart, true)
    }

    open fun Fragment.showPdfFragment(navDoc: DocumentNavDoc) {
        // Builds the PDF loader's argument bundle once; the anonymous directions below return this
        // same bundle each time.
        val args = LoadPdfFragment.newBundleWithNavDoc(navDoc)
        // Pairs the PDF loading destination id with the prepared bundle, so addTopFragment can
        // navigate there like any generated direction.
        val navDirections = object : NavDirections {
            override val actionId: Int
                get() = R.id.fragment_pdf_loading
            override val arguments: Bundle
                get() = args
        }
        addTopFragment(this, navDirections)
    }

    open fun logError(message: String, e: Throwable) {
        // Passes the message and the throwable to ErrorReporter.
        ErrorReporter.report(message, e)
    }

    open fun setPrireRoUri(uri: AppUri) {
        // Exposes the superclass setUri under this overridable name.
        super.setUri(uri)
    }

    open fun Fragment.openLiveSession(navDoc: WebViewNavDoc) {
        val context: Context = requireActivity()
        // The session opens in its own activity. Failures while creating the intent or starting
        // the activity are reported rather than thrown.
        try {
            context.startActivity(VirtualSessionActivity.createIntent(context, navDoc))
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    open fun Fragment.openPaginatedListFragment(navDoc: NavDoc) {
        // The paginated list reads its configuration, including the remote data source, from the
        // bundle built from the NavDoc.
        val args = PaginatedListNavFrg.bundleFromNavDoc(navDoc)
        val navDirections = object : NavDirections {
            override val actionId: Int
                get() = R.id.to_fragment_paginated_list
            override val arguments: Bundle
                get() = args
        }
        addTopFragment(this, navDirections)
    }

    companion object {
        /**
         * Table of signed deltas read by decodeMethodName; each entry read is added to the running
         * byte value.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()

        /**
         * Pool of source characters. decodeString first maps each one through a reflective method,
         * then copies a slice of the mapped pool.
         */
        private var encodedChars: CharArray? = charArrayOf()

        /**
         * rotationSeed and reversalSeed update each other modulo 128 inside decodeString, and
         * their parity picks branches. For example, rotationSeed 0 gives seed 71, which is odd,
         * and sets reversalSeed to 71.
         */
        private var rotationSeed = 0
        private var reversalSeed = 1

        /**
         * Decodes an obfuscated string and stores it in [out] at index 0.
         */
        private fun decodeString(value: ByteArray?, runReversal: Boolean, positions: IntArray, out: Array<Any?>) {
            // Reflective invoke wraps callee exceptions in InvocationTargetException. The catch
            // below rethrows the cause, so the underlying exception surfaces.
            try {
                val instance = CipherState()
                // positions holds, in order: offset into the pool, length, character shift and
                // rotation count.
                val offset = positions[0]
                val length = positions[1]
                val shift = positions[2]
                val rotation = positions[3]
                var encodedString = encodedChars
                if (encodedString != null) {
                    val newEncodedString = CharArray(encodedString.size)
                    for (i in encodedString.indices) {
                        // The method is resolved once and cached in ReflectionCache under a fixed
                        // key; later characters and later calls reuse it.
                        var method = ReflectionCache.methods[1397469858]
                        if (method == null) {
                            method = (ReflectionCache.loadClass(
                                (27754 - android.os.Process.getGidForName("")).toChar(),
                                (ViewConfiguration.getTouchSlop() shr 8) + 29,
                                ExpandableListView.getPackedPositionChild(0L) + 111
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType)
                            ReflectionCache.methods[1397469858] = method
                        }
                        newEncodedString[i] = (method as Method).invoke(null, encodedString[i].code) as Char
                    }
                    encodedString = newEncodedString
                }
                var newName = CharArray(length)
                // Takes length characters starting at offset. For example, offset 3 with length 5
                // copies pool indices 3 to 7.
                System.arraycopy(encodedString, offset, newName, 0, length)
                if (value != null) {
                    val result = CharArray(length)
                    instance.position = 0
                    var tmp = '\u0000'
                    while (instance.position < length) {
                        val index = instance.position
                        val current = newName[index]
                        if (value[index].toInt() == 1) {
                            var method = ReflectionCache.methods[147054127]
                            if (method == null) {
                                val decoderClass = ReflectionCache.loadClass(
                                    ((ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 16023).toChar(),
                                    Color.rgb(0, 0, 0) + 16777220,
                                    1606 - android.os.Process.getGidForName("")
                                ) as Class<*>
                                // A lengthSeed of 0 gives a name size of 1, so decodeMethodName
                                // returns a one-character name without reading the delta table.
                                val startSeed = 1.toByte()
                                val indexSeed = (startSeed - 1).toByte()
                                val methodName = arrayOfNulls<Any>(1)
                                decodeMethodName(startSeed, indexSeed, indexSeed, methodName)
                                method = decoderClass.getMethod(
                                    methodName[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methods[147054127] = method
                            }
                            result[index] = (method as Method).invoke(null, current.code, tmp.code) as Char
                        } else {
                            var method = ReflectionCache.methods[1951096866]
                            if (method == null) {
                                val minVolume = AudioTrack.getMinVolume()
                                val decoderClass = ReflectionCache.loadClass(
                                    (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                                    TextUtils.indexOf("", "", 0, 0) + 4,
                                    998 - Color.alpha(0)
                                ) as Class<*>
                                // These seeds also give size 1, which again yields a one-character
                                // name built from startSeed alone.
                                val startSeed = 0.toByte()
                                val indexSeed = startSeed
                                val methodName = arrayOfNulls<Any>(1)
                                decodeMethodName(startSeed, indexSeed, indexSeed, methodName)
                                method = decoderClass.getMethod(
                                    methodName[0] as String,
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                                ReflectionCache.methods[1951096866] = method
                            }
                            result[index] = (method as Method).invoke(null, current.code, tmp.code) as Char
                        }
                        // Carries the character just produced into the next iteration's transform.
                        tmp = result[instance.position]
                        // The loop body never changes instance.position itself; only this
                        // reflective call, which receives the CipherState, can end the loop.
                        var stepMethod = ReflectionCache.methods[-1042156759]
                        if (stepMethod == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            stepMethod = (ReflectionCache.loadClass(
                                ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 21788).toChar(),
                                (KeyEvent.getMaxKeyCode() shr 16) + 27,
                                175 - Color.blue(0)
                            ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                            ReflectionCache.methods[-1042156759] = stepMethod
                        }
                        (stepMethod as Method).invoke(null, instance, instance)
                    }
                    newName = result
                }
                var escapedString = newName
                // An odd seed rotates left by rotation. For example, "abcde" with rotation 2
                // becomes "cdeab": the first 2 characters move to indices 3 and 4, and the rest
                // shift to the front.
                if (rotation > 0) {
                    val seed = rotationSeed + 71
                    reversalSeed = seed % 128
                    if (seed % 2 == 0) {
                        val copy = CharArray(length)
                        System.arraycopy(escapedString, 1, copy, 1, length)
                        System.arraycopy(copy, 1, escapedString, length / rotation, rotation)
                        System.arraycopy(copy, rotation, escapedString, 0, length % rotation)
                    } else {
                        val copy = CharArray(length)
                        System.arraycopy(escapedString, 0, copy, 0, length)
                        val split = length - rotation
                        System.arraycopy(copy, 0, escapedString, split, rotation)
                        System.arraycopy(copy, rotation, escapedString, 0, split)
                    }
                }
                if (runReversal) {
                    val seed = reversalSeed + 61
                    rotationSeed = seed % 128
                    val newReversedEscapedString: CharArray
                    if (seed % 2 != 0) {
                        newReversedEscapedString = CharArray(length)
                        instance.position = 1
                    } else {
                        newReversedEscapedString = CharArray(length)
                        instance.position = 0
                    }
                    while (instance.position < length) {
                        val step = rotationSeed + 35
                        reversalSeed = step % 128
                        newReversedEscapedString[instance.position] =
                            escapedString[length - instance.position - 1]
                        instance.position++
                    }
                    escapedString = newReversedEscapedString
                }
                // Subtracts the shift from every character code. For example, a shift of 3 turns
                // 'd' (100) into 'a' (97).
                if (shift > 0) {
                    var index = 0
                    while (true) {
                        instance.position = index
                        if (instance.position >= length) {
                            break
                        }
                        escapedString[instance.position] =
                            (escapedString[instance.position].code - positions[2]).toChar()
                        index = instance.position + 1
                    }
                }
                // Callers read slot 0 and cast it to String.
                out[0] = String(escapedString)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        /**
         * Builds a reflective method name from the seed bytes and stores it in [out] at index 0.
         */
        private fun decodeMethodName(startSeed: Byte, indexSeed: Byte, lengthSeed: Byte, out: Array<Any?>) {
            // For example, indexSeed 0 starts reading the table at index 4, and lengthSeed 0 gives
            // a size of 1.
            var index = 4 - indexSeed * 3
            val data = methodNameBytes
            val size = lengthSeed * 2 + 1
            var current = 104 - startSeed * 3
            val bytes = ByteArray(size)
            var position: Int
            // With no table, the start index is advanced and the running value is reset to size
            // plus the old index.
            if (data == null) {
                val previous = index
                index++
                current = size + previous
                position = 0
            } else {
                position = 0
            }
            // Each pass stores the running value as one byte. Once size bytes are written, they
            // are decoded as ISO-8859-1, one character per byte.
            while (true) {
                val next = position + 1
                bytes[position] = current.toByte()
                if (next == size) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                // Otherwise the next delta is read and added, so consecutive characters differ by
                // the table entries in order.
                val delta = data!![index]
                index++
                current += delta
                position = next
            }
        }
    }
}
