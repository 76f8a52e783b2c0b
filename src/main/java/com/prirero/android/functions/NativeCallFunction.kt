/*
 * Answers named requests from a web page hosted in a fragment and sends each answer back as a
 * JavaScript call. execute reads the parameter map and picks a branch by matching "name"
 * case-insensitively. The branch builds a string from the current event, the application, the
 * device or the locale. invokeJsCallback then wraps that string in a javascript: URL that calls
 * the requested function and hands the URL to the fragment's JsBridgeListener. The companion holds
 * the shared application, the JSON mapper, and a key that its initializer sets before decodeString
 * combines it into every decoded character.
 */
package com.prirero.android.functions

import android.os.Build
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import common.BuildInfo
import common.CipherState
import common.DeviceInfo
import common.JsBridgeListener
import common.Logger
import common.ServiceLocator
import common.ReflectionCache
import o.MainApplication
import o.TemplateRenderer
import java.lang.reflect.Method
import java.util.HashMap
import java.util.LinkedList
import java.util.TimeZone
import org.joda.time.DateTimeZone

/**
 * Open so that subclasses can override invokeJsCallback and setActivatedPerson.
 */
open class NativeCallFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {

        // Without a parameter map nothing runs and no callback fires.
        val params = parameters ?: return

        // Null when the fragment does not implement JsBridgeListener; invokeJsCallback still
        // builds and logs the call but loads nothing.
        val jsBridgeListener = fragment as? JsBridgeListener
        val callback = params["callback"] as String?

        if (!params.containsKey("name")) {
            // A request without a "name" key gets no reply, even if it supplies a callback.
            return
        }

        val name = params["name"] as String?

        if ("activatedperson".equals(name, ignoreCase = true) || "actpax".equals(name, ignoreCase = true)) {

            try {
                val event = ServiceLocator.eventManager().currentEvent
                // The reply goes to a function named by the request name itself, not by
                // "callback". The user JSON is passed unquoted so it arrives as an object. A
                // missing current event fails the !! and is caught and logged here.
                invokeJsCallback(jsBridgeListener, name, mMapper.writeValueAsString(event!!.user), false)
            } catch (ex: Exception) {
                Logger.error(TAG, "Unable to write activated person")
            }

        } else if ("logger".equals(name, ignoreCase = true)) {

            // Only logs the message and never calls back.
            Logger.debug(TAG, "[Native Log] " + params["msg"])

        } else if ("".equals(name, ignoreCase = true)) {

            if (!TextUtils.isEmpty(callback)) {
                val event = ServiceLocator.eventManager().currentEvent
                invokeJsCallback(jsBridgeListener, callback, event!!.eid, true)
            }

        } else if (decodeString(59107, charArrayOf()).intern().equals(name, ignoreCase = true)) {

            val locale = DeviceInfo.currentLocale()
            // Both language-code entries come from the same call, so they always hold equal
            // values. For a US English locale the first two entries are "en_US" and "US".
            val localeInfo = HashMap<String, Any?>()
            val localeSettings = ServiceLocator.localeSettings()
            localeInfo["current_locale"] = locale.toString()
            localeInfo["current_locale_country_code"] = locale.country
            localeInfo["current_locale_language_code"] = DeviceInfo.languageCode()
            localeInfo["system_language_code"] = DeviceInfo.languageCode()
            localeInfo[decodeString(59107, charArrayOf()).intern()] = localeSettings.settingValue()
            val mapper = ObjectMapperFactory.create()
            try {
                // The map is serialized to a JSON object and passed unquoted, so the callback
                // receives an object, not a string.
                invokeJsCallback(jsBridgeListener, callback, mapper.writeValueAsString(localeInfo), false)
            } catch (ex: Exception) {
                Logger.exception(TAG, "Unable to execute callback!", ex)
            }

        } else if ("manifest".equals(name, ignoreCase = true)) {

            try {
                val event = ServiceLocator.eventManager().currentEvent
                val manifest = event!!.manifest
                // Replies to the function named "manifest" (as matched). A missing event or a
                // serialization failure is only logged.
                invokeJsCallback(jsBridgeListener, name, mMapper.writeValueAsString(manifest), false)
            } catch (ex: Exception) {
                Logger.error(TAG, "Unable to write the event manifest")
            }

        } else if ("app_manifest".equals(name, ignoreCase = true)) {

            try {
                // Serializes the application-wide manifest, so no current event is needed.
                invokeJsCallback(jsBridgeListener, name, mMapper.writeValueAsString(mApp.appManifest()), false)
            } catch (ex: Exception) {
                Logger.error(TAG, "Unable to write the application manifest")
            }

        } else if ("todevicets".equals(name, ignoreCase = true)) {

            val renderValues = RenderValues()

            val paramValue = params[""]
            val todeviceTs: String
            // A list renders each element in its own todevicets section and collects the results
            // into a JSON array string. Any other value is rendered once. For example, two numbers
            // yield a two-element array string.
            if (paramValue is List<*>) {

                val htmls = LinkedList<String>()

                for (number in paramValue as List<String>) {
                    htmls.add(TemplateRenderer.render("{{todevicets}}$number{{/todevicets}}", renderValues))
                }

                try {
                    todeviceTs = ObjectMapperFactory.create().writeValueAsString(htmls)
                } catch (e: Exception) {
                    // If serialization fails, the request ends without any callback.
                    return
                }

            } else {
                todeviceTs = TemplateRenderer.render("{{todevicets}}$paramValue{{/todevicets}}", renderValues)
            }
            // The result is always passed quoted, so even the JSON array arrives as a string that
            // the page must parse.
            invokeJsCallback(jsBridgeListener, callback, todeviceTs, true)

        } else if ("tzoffsetsecs".equals(name, ignoreCase = true)) {

            // Without a callback key there is nothing to answer, so no work is done.
            if (!params.containsKey("callback")) {
                return
            }

            val event = ServiceLocator.eventManager().currentEvent

            var timeZoneOffsetMs = 0
            // Here the event is dereferenced outside any try, so a missing current event throws
            // out of execute.
            val timeZone = event!!.timeZone
            if (timeZone != null) {
                timeZoneOffsetMs = timeZone.getOffset(System.currentTimeMillis())
            } else {
                // With no event time zone, the device default zone is used, which makes the final
                // difference zero.
                timeZoneOffsetMs = DateTimeZone.forID(TimeZone.getDefault().id).getOffset(System.currentTimeMillis())
            }

            val localTimeZoneOffset = DateTimeZone.forID(TimeZone.getDefault().id).getOffset(System.currentTimeMillis())

            // Each offset is truncated to whole seconds before subtracting. Example: event zone at
            // +7,200,000 ms and device at +3,600,000 ms give 7200 - 3600 = 3600.
            val timeZoneOffsetsecs = (timeZoneOffsetMs / 1000) - localTimeZoneOffset / 1000

            invokeJsCallback(jsBridgeListener, callback, timeZoneOffsetsecs.toString(), true)

        } else if ("udid".equals(name, ignoreCase = true)) {
            invokeJsCallback(jsBridgeListener, callback, DeviceInfo.udid(), true)
        } else if ("mac".equals(name, ignoreCase = true)) {
            val mac = DeviceInfo.macAddress()
            // Colons are stripped, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". A null address
            // sends an empty string.
            invokeJsCallback(jsBridgeListener, callback, if (mac != null) mac.replace(":", "") else "", true)
        } else if ("appversion".equals(name, ignoreCase = true)) {
            val buildConfig = BuildInfo.INSTANCE
            // Replies with a fixed version literal.
            invokeJsCallback(jsBridgeListener, callback, "2.31.0+1", true)
        } else if ("".equals(name, ignoreCase = true)) {
            invokeJsCallback(jsBridgeListener, callback, "Android", true)
        } else if ("osVersion".equals(name, ignoreCase = true)) {
            // Sends the numeric SDK level as text.
            invokeJsCallback(jsBridgeListener, callback, Build.VERSION.SDK_INT.toString(), true)
        } else if ("platform".equals(name, ignoreCase = true)) {
            invokeJsCallback(jsBridgeListener, callback, DeviceInfo.platform(), true)
        } else if ("platformCode".equals(name, ignoreCase = true)) {
            // Build.DEVICE is the platform's device name, not a model string.
            invokeJsCallback(jsBridgeListener, callback, Build.DEVICE, true)
        } else if ("nav_id".equals(name, ignoreCase = true)) {
            invokeJsCallback(jsBridgeListener, callback, "", true)
        } else {
            if (params.containsKey("callback")) {
                // Unknown names reply "error" only when a callback key exists; the warning is
                // logged in every case.
                invokeJsCallback(jsBridgeListener, callback, "error", true)
            }
            Logger.warn(TAG, "No support for native call: $name")
        }
    }

    /**
     * No-op in the base class, and execute never calls it.
     */
    protected open fun setActivatedPerson(person: String) {
    }

    protected open fun invokeJsCallback(jsBridgeListener: JsBridgeListener?, callback: String?, content: String?, addQuots: Boolean) {

        // A null or empty callback means nothing is built or loaded.
        if (TextUtils.isEmpty(callback)) return

        val callStr = StringBuilder("javascript:")
        callStr.append(callback)

        // Unquoted content is inserted raw for JSON values. Quoted content becomes a single-quoted
        // JS string, e.g. callback "cb" with "42" gives javascript:cb('42').
        if (!addQuots) {
            callStr.append("(")
            callStr.append(content)
            callStr.append(")")
        } else {
            callStr.append("('")
            callStr.append(content)
            callStr.append("')")
        }

        val callStrAction = callStr.toString()

        Logger.debug(TAG, "invoking callback: $callStrAction")

        // The listener receives the full javascript: URL to load in its target.
        jsBridgeListener?.loadUrlOnTarget(callStrAction)
    }

    companion object {

        /**
         * Zero until the companion initializer calls initDecodeKey, and XORed into every character
         * decodeString produces.
         */
        private var decodeKey = 0L
        private val methodNameTable = byteArrayOf()

        /**
         * Resolved once when the companion initializes and shared by every instance.
         */
        @JvmStatic
        protected val mApp = MainApplication.instance

        /**
         * Shared by the event and manifest branches; the locale and todevicets branches create
         * their own mappers.
         */
        @JvmStatic
        protected val mMapper = ObjectMapperFactory.create()

        private const val TAG = "NativeCallFunction"

        private fun initDecodeKey() {
            decodeKey = -8849893830978560665L
        }

        // Decodes an obfuscated string constant with the help of reflectively loaded transforms.
        private fun decodeString(key: Int, encoded: CharArray): String {
            // Neither loop body changes state.index itself. Both loops end only because advance
            // moves it forward, so advance must keep incrementing it.
            val state = CipherState()
            state.key = key
            val length = encoded.size
            val decoded = LongArray(length)
            state.index = 0
            while (state.index < encoded.size) {
                val index = state.index
                val encodedChar = encoded[index]
                val value = try {
                    // Looked up once, then cached in ReflectionCache.methods under a fixed key
                    // that later calls reuse.
                    var transform = ReflectionCache.methods[-1960345324]
                    if (transform == null) {
                        val owner = ReflectionCache.loadClass(10090.toChar(), 4, 1528) as Class<*>
                        transform = owner.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        ReflectionCache.methods[-1960345324] = transform
                    }
                    (transform as Method).invoke(null, encodedChar.code, state, state) as Long
                } catch (e: Throwable) {
                    // Unwraps the reflective wrapper so callers see the underlying exception.
                    throw e.cause ?: e
                }
                // The transform output is XORed with decodeKey and a constant, and the low 16 bits
                // become the character in the second pass.
                decoded[index] = value xor (decodeKey xor 0xF45052B8D9F3942BUL.toLong())
                advance(state)
            }
            val result = CharArray(length)
            // The second pass resets the index and walks the same state again through advance.
            state.index = 0
            while (state.index < encoded.size) {
                result[state.index] = decoded[state.index].toInt().toChar()
                advance(state)
            }
            return String(result)
        }

        // Moves the decoding state on to the next character.
        private fun advance(state: CipherState) {
            try {
                // Uses the same lookup-once caching as decodeString, under its own key.
                var step = ReflectionCache.methods[388488877]
                if (step == null) {
                    val owner = ReflectionCache.loadClass(37136.toChar(), 29, 1464) as Class<*>
                    step = owner.getMethod(decodeMethodName(0, 0, 1), Any::class.java, Any::class.java)
                    ReflectionCache.methods[388488877] = step
                }
                (step as Method).invoke(null, state, state)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds the name of a reflectively invoked method from the byte table.
        private fun decodeMethodName(first: Byte, count: Byte, seed: Short): String {
            // The result has count*3+1 bytes. With count 0, as in both calls here, the loop
            // returns after writing only the seed-derived byte and never reads the table.
            val last = count * 3
            val table = methodNameTable
            var tableIndex = first * 3 + 4
            var value = seed + 110
            val bytes = ByteArray(last + 1)
            var i = 0
            while (true) {
                bytes[i] = value.toByte()
                if (i == last) {
                    // Masking keeps each byte in 0..255 before it is turned into a character.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                i++
                value = -table[tableIndex] + value
                tableIndex++
            }
        }

        init {
            // Runs once when the companion initializes, before any decodeString call can use the
            // key.
            initDecodeKey()
        }
    }
}
