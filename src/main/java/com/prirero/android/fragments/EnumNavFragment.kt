/*
 * Shows an EnumNavDoc through an EnumNavPresenter and re-renders it when the app reload receiver
 * reports changes. onCreateView builds the presenter over the inflated layout and keeps it in
 * navView; the receiver callbacks reach onNotify and onDocumentChanged, which re-render that
 * presenter or, for the home document, first run ClearNavDocTask. getReloadTriggers widens the
 * inherited trigger set with those of each header and element data source. The companion holds a
 * block decoder that builds a string from int pairs, with its keys and round step resolved
 * reflectively and cached in ReflectionCache under fixed int ids; isEnumHomeFragment compares
 * navDoc's id with that decoded string.
 */
package com.prirero.android.fragments

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.prirero.android.R
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.models.navdoc.EnumNavDoc
import com.prirero.android.utils.ReloadTriggers
import java.lang.reflect.Method
import common.BackgroundTask
import common.CipherState
import shared.EnumNavPresenter
import common.BatchingReloadReceiver
import common.ReflectionCache

class EnumNavFragment : NavFragment<EnumNavDoc, EnumNavPresenter>() {

    /**
     * Adds the triggers of each header's data source, then of each element's, to the parent's set;
     * entries with a null dataSource add nothing.
     */
    override fun getReloadTriggers(): ReloadTriggers {
        val reloadTriggers = super.getReloadTriggers()

        // A null navDoc returns the parent set unchanged, which also keeps the navDoc!! calls
        // below from throwing.
        if (navDoc == null) return reloadTriggers

        for (headerNavDoc in navDoc!!.headers.iterator()) {
            val sourceNavDoc = headerNavDoc.dataSource
            if (sourceNavDoc != null) {
                reloadTriggers.addAll(sourceNavDoc.reloadTriggers)
            }
        }

        for (element in navDoc!!.elements.iterator()) {
            val sourceNavDoc = element.dataSource
            if (sourceNavDoc != null) {
                reloadTriggers.addAll(sourceNavDoc.reloadTriggers)
            }
        }

        return reloadTriggers
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // hasToolbar is assigned before inflateFragmentView runs, so the value is already set
        // during inflation.
        hasToolbar = !isSpotmanFragment
        val view = inflateFragmentView(inflater, container, R.layout.fragment_enum_nav) as ViewGroup
        // The presenter renders once here; later refreshes go through navView in onNotify,
        // onDocumentChanged and ClearNavDocTask. The returned view is whatever the presenter gives
        // as content view, and may be null.
        val enumNavView = EnumNavPresenter(this@EnumNavFragment, navDoc, view)
        enumNavView.render()
        navView = enumNavView
        return navView?.getContentView()

    }

    /**
     * False without decoding when navDoc is null; otherwise true only when navDoc.id equals the
     * decoded name, ignoring case. Color.alpha(0) is 0, so the length passed is 9.
     */
    protected val isEnumHomeFragment: Boolean
        get() = if (navDoc == null) {
            false
        } else {
            val name = arrayOfNulls<Any>(1)
            decodeString(Color.alpha(0) + 9, intArrayOf(), name)
            (name[0] as String).intern().equals(navDoc!!.id, ignoreCase = true)
        }

    /**
     * Every callback forwards to this fragment: both notification callbacks call onNotify and
     * ignore any payload, document changes go to onDocumentChanged, and onReceive only defers to
     * BatchingReloadReceiver.
     */
    override fun getAppReloadReceiver(): BaseAppReloadReceiver =
        object : BatchingReloadReceiver() {
            override fun onNotify() {
                this@EnumNavFragment.onNotify()
            }

            override fun onNotificationData(notificationData: Map<String, ArrayList<HashMap<String, Any?>?>?>?) {
                this@EnumNavFragment.onNotify()
            }

            override fun onDocumentChanged(changedDoc: List<HashMap<String, Any?>?>) {
                this@EnumNavFragment.onDocumentChanged(changedDoc)
            }

            override fun onReceive(context: Context?, intent: Intent?) {
                super.onReceive(context, intent)
            }
        } as BaseAppReloadReceiver

    /**
     * The changed list is never inspected. For the home document the fragment's navDoc is cleared
     * on a background task, and any other document just re-renders the current presenter, which
     * does nothing before onCreateView has set navView.
     */
    protected fun onDocumentChanged(changedDoc: List<HashMap<String, Any?>?>?) {
        if (isEnumHomeFragment) {
            ClearNavDocTask().execute(*arrayOfNulls<Void>(0))
        } else {
            navView?.also {
                it.render()
            }
        }
    }

    /**
     * Re-renders from whatever the presenter already holds; navView is null until onCreateView, so
     * early notifications are dropped.
     */
    protected fun onNotify() {
        navView?.also {
            it.render()
        }
    }

    override fun onReloadTriggered() {
        // No action needed on reload.
    }

    /**
     * doInBackground only reads navDoc.id; onSuccess does the work: the fragment's navDoc is set
     * to null, the presenter's updateHead is cleared, and then the presenter renders.
     */
    protected inner class ClearNavDocTask : BackgroundTask() {
        private val enumNavDoc: EnumNavDoc? = null

        override fun doInBackground() {
            navDoc!!.id
        }

        override fun onSuccess() {
            setNavDoc(null)
            // updateHead is nulled before render, so the render that follows runs without the
            // earlier head value.
            if (navView != null) {
                navView!!.also {
                    it.updateHead = null
                }
                navView!!.also {
                    it.render()
                }
            }
        }
    }

    companion object {

        val TAG = "EnumNavFragment"

        /**
         * Source of the running byte offsets that decodeBytes adds up.
         */
        private val encodedBytes: ByteArray? = byteArrayOf()

        /**
         * Filled once by the companion init; decodeString turns each entry into a key through
         * invokeGetKey.
         */
        private var keyCodes: IntArray? = null

        init {
            initKeyCodes()
        }

        private fun initKeyCodes(): Unit {
            keyCodes = intArrayOf()
        }

        // Decodes an encoded string of the given length into out[0].
        private fun decodeString(length: Int, encoded: IntArray, out: Array<Any?>): Unit {
            // Each pair of ints in encoded is one block of four 16-bit chars. The two halves go
            // through 16 rounds, are swapped back and XORed with keys0[16] and keys0[17], and are
            // then written as four chars at position * 2. For example, an encoded array of size 4
            // gives cArray length 8, and the block at position 0 fills chars 0 to 3.
            val decode = CipherState()
            val data = CharArray(4)
            val cArray = CharArray(encoded.size * 2)
            var keys1 = keyCodes
            if (keys1 != null) {
                // keyCodes is mapped through invokeGetKey twice: the first result only sets the
                // size of keys0, and the second is copied into keys0. Indexes 0 to 17 of keys0 are
                // read later.
                val decodedKeys = IntArray(keys1.size)
                for (i1 in keys1.indices) {
                    decodedKeys[i1] = invokeGetKey(keys1[i1])
                }
                keys1 = decodedKeys
            }
            val keys0 = IntArray(keys1!!.size)
            var sourceKeys = keyCodes
            if (sourceKeys != null) {
                val decodedKeys = IntArray(sourceKeys.size)
                for (i1 in sourceKeys.indices) {
                    decodedKeys[i1] = invokeGetKey(sourceKeys[i1])
                }
                sourceKeys = decodedKeys
            }
            System.arraycopy(sourceKeys, 0, keys0, 0, keys1.size)
            decode.position = 0
            // No line in this body changes position directly, so the loop moves forward only
            // through the reflective calls that receive decode.
            while (decode.position < encoded.size) {
                // Each int splits into two chars: shr 16 gives the high half, and toChar keeps the
                // low 16 bits, so 0x00410042 gives 0x0041 and 0x0042.
                data[0] = (encoded[decode.position] shr 16).toChar()
                data[1] = encoded[decode.position].toChar()
                data[2] = (encoded[decode.position + 1] shr 16).toChar()
                data[3] = encoded[decode.position + 1].toChar()
                // Rejoins the chars into ints: (0x0041 shl 16) + 0x0042 is 0x00410042 again.
                decode.left = (data[0].code shl 16) + data[1].code
                decode.right = (data[2].code shl 16) + data[3].code
                // keys0 goes to mixKeys before the rounds and again after the block is output, so
                // each block uses keys0 as those calls leave it.
                CipherState.mixKeys(keys0)
                for (i in 0 until 16) {
                    decode.left = decode.left xor keys0[i]
                    val roundValue = CipherState.roundFunction(decode.left)
                    val result: Int
                    try {
                        // The method is looked up only on a cache miss. Its class comes from
                        // resolveClass, with arguments built from platform calls, and its name
                        // comes from decodeBytes; the Method is then stored under the same id.
                        var method = ReflectionCache.methodCache.get(121429387)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            val type = ReflectionCache.resolveClass(
                                TextUtils.indexOf("", "", 0, 0).toChar(),
                                22 - TextUtils.getCapsMode("", 0, 0),
                                1392 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)
                            ) as Class<*>
                            val name = arrayOfNulls<Any>(1)
                            decodeBytes(0, 0, 0, name)
                            method = type.getMethod(
                                name[0] as String,
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            ReflectionCache.methodCache.put(121429387, method)
                        }
                        result = (method as Method).invoke(null, decode, roundValue, decode, decode) as Int
                    } catch (e: Throwable) {
                        // Throwing the cause unwraps exceptions wrapped by reflective invocation,
                        // so the underlying exception reaches the caller; with no cause the
                        // exception itself is rethrown.
                        throw e.cause ?: e
                    }
                    // Each round, the new left is the old right, and the new right is the round
                    // result.
                    decode.left = decode.right
                    decode.right = result
                }
                // Undoes the last round's swap before the final key XORs.
                val j = decode.left
                decode.left = decode.right
                decode.right = j
                decode.right = decode.right xor keys0[16]
                decode.left = decode.left xor keys0[17]
                // ushr keeps the sign bit out of the high char.
                data[0] = (decode.left ushr 16).toChar()
                data[1] = decode.left.toChar()
                data[2] = (decode.right ushr 16).toChar()
                data[3] = decode.right.toChar()
                CipherState.mixKeys(keys0)
                cArray[decode.position * 2] = data[0]
                cArray[decode.position * 2 + 1] = data[1]
                cArray[decode.position * 2 + 2] = data[2]
                cArray[decode.position * 2 + 3] = data[3]
                try {
                    var method = ReflectionCache.methodCache.get(354624839)
                    if (method == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        method = (ReflectionCache.resolveClass(
                            (TextUtils.indexOf("", '0', 0, 0) + 29198).toChar(),
                            (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 12,
                            (if (complexToFraction > 0.0f) 1 else if (complexToFraction == 0.0f) 0 else -1) + 139
                        ) as Class<*>).getMethod("", Any::class.java, Any::class.java)
                        ReflectionCache.methodCache.put(354624839, method)
                    }
                    (method as Method).invoke(null, decode, decode)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept, and cArray holds two chars per encoded int.
            out[0] = String(cArray, 0, length)
        }

        // Resolves a single key through a reflectively looked-up method.
        private fun invokeGetKey(key: Int): Int {
            // Uses the same cache pattern as the round step in decodeString, with its own id; the
            // resolved static method takes one int and returns the key.
            try {
                var method = ReflectionCache.methodCache.get(1362660241)
                if (method == null) {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val type = ReflectionCache.resolveClass(
                        View.MeasureSpec.getMode(0).toChar(),
                        62 - MotionEvent.axisFromString(""),
                        680 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
                    ) as Class<*>
                    val name = arrayOfNulls<Any>(1)
                    decodeBytes(1, 0, 0, name)
                    method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                    ReflectionCache.methodCache.put(1362660241, method)
                }
                return (method as Method).invoke(null, key) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Decodes a reflection member name into out[0].
        private fun decodeBytes(base: Int, start: Short, count: Short, out: Array<Any?>): Unit {
            // Builds count * 3 + 1 bytes as a running sum: the first byte is 108 - base, and each
            // later byte adds encodedBytes at an index that starts at 3 - start * 3 and rises by
            // one per byte. With count 0 the size is 1, so one byte is written and the method
            // returns before reading encodedBytes.
            var index = 3 - start * 3
            val source = encodedBytes
            val size = count * 3 + 1
            var value = 108 - base
            val bytes = ByteArray(size)
            // When encodedBytes is null, the first byte becomes size + index instead of 108 -
            // base.
            if (source == null) {
                value = size + index
            }
            var position = 0
            while (true) {
                val next = position + 1
                bytes[position] = value.toByte()
                index++
                if (next == size) {
                    // Each byte becomes one char with a zero high byte.
                    out[0] = String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                    return
                }
                value += source!![index]
                position = next
            }
        }

    }


}
