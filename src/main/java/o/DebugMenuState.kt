/*
 * Builds the content of a diagnostics menu as a list of sections and writes the user's changes
 * back to the app's default shared preferences. Callers watch sections() for the current list.
 * updateSetting maps each DiagnosticsKey to a preference key and stores the value through a
 * boolean or string writer. When a write is accepted, it calls reload, which rereads the
 * preferences and publishes a new list. Preference keys are built at runtime by decodedKey from
 * five numeric arguments, using methods that are found by reflection and cached in
 * ReflectionCache. updateSetting and reload pass matching argument tuples for each setting, and
 * that is what ties a stored value to the toggle that displays it.
 */
package o

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.prirero.android.ui.diagnostics.DiagnosticsKey
import common.ReflectionCache
import core.DecodeState
import java.lang.reflect.Method

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The primary constructor is private, so outside code creates instances only through the
 * no-argument constructor, which binds to MainApplication.getInstance(). prefs is also read from
 * the companion's storeBoolean through the instance passed in its args array.
 */
class DebugMenuState private constructor(
    var host: MainApplication,
    private val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(host)
) : DebugMenuInteractor {

    /**
     * Starts as an empty list. Within this class, reload runs only after an accepted
     * updateSetting, so the menu stays empty until some caller invokes reload.
     */
    private val contentsFlow: MutableStateFlow<List<DebugMenuSection>> = MutableStateFlow(emptyList())
    /**
     * Read-only view of contentsFlow, so collectors cannot replace the published sections.
     */
    private val contents: StateFlow<List<DebugMenuSection>> = contentsFlow.asStateFlow()

    constructor() : this(MainApplication.getInstance())

    /**
     * Returns the same StateFlow instance on every call, so one collector sees every later reload.
     */
    override fun sections(): StateFlow<List<DebugMenuSection>> {
        return contents
    }

    /**
     * Returns true only when a preference was written. Toggle keys need a Boolean value, so
     * ShowScan with the String "true" returns false and nothing is reloaded. Action and info keys
     * fall to the else branch and also return false.
     */
    override fun updateSetting(key: DiagnosticsKey, value: Any): Boolean {
        val changed = when (key) {
            DiagnosticsKey.AppLogs ->
                storeSetting(decodedKey(-14, 780549143, -2014001561, 72, -37), value)
            DiagnosticsKey.ShowScan ->
                storeSetting(decodedKey(-14, 780549161, -2014001584, -69, -29), value)
            DiagnosticsKey.AdminMode ->
                storeSetting(decodedKey(-14, 780549143, -2014001570, 22, 60), value)
            // The result of the boolean write is returned even though the URL may have been
            // cleared. For a non-Boolean value such as "yes", the write fails and returns false,
            // but the clearing branch still runs because the safe cast yields null.
            DiagnosticsKey.OverrideDsUrlEnabled -> {
                val stored = storeSetting(decodedKey(-14, 780549146, -2014001640, 97, -72), value)
                // Turning the override off also clears the stored server URL
                if ((value as? Boolean) != true) {
                    ServerUrlOverride.update("")
                    storeString(decodedKey(-14, 780549146, -2014001629, 85, -17), "")
                }
                stored
            }
            // The value must be a String. For any other type, storeString returns false, but the
            // cast on the next line then throws ClassCastException. The preference is written
            // before ServerUrlOverride.update is called.
            DiagnosticsKey.DsUrl -> {
                val stored = storeString(decodedKey(-14, 780549146, -2014001629, 85, -17), value)
                ServerUrlOverride.update(value as String)
                stored
            }
            DiagnosticsKey.DisableAppLock ->
                storeSetting(decodedKey(-14, 780549146, -2014001554, -2, -103), value)
            DiagnosticsKey.EnableDebugging ->
                storeSetting(decodedKey(-14, 780549146, -2014001540, 45, 7), value)
            else -> false
        }
        // Reloading only after an accepted write means a rejected value never republishes the
        // menu.
        if (changed) {
            reload()
        }
        return changed
    }

    /**
     * Packs the instance, key and value into the array layout that storeBoolean expects. The three
     * integer arguments are not read by storeBooleanSetting. The cast holds because every path of
     * storeBoolean returns a Boolean.
     */
    private fun storeSetting(key: String, value: Any): Boolean {
        return storeBooleanSetting(
            arrayOf(this, key, value), 1314772274, -1314772274, System.identityHashCode(this)
        ) as Boolean
    }

    /**
     * Non-String values are rejected before an editor is opened. apply() updates the in-memory
     * preferences at once and writes to disk later, so a reload that follows sees the new value
     * immediately.
     */
    private fun storeString(key: String, value: Any): Boolean {
        if (value !is String) {
            return false
        }
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
        return true
    }

    /**
     * Rebuilds all eight sections from the current preferences and host data on every call, rather
     * than patching the previous list.
     */
    override fun reload() {
        val serviceActions = DebugMenuSection(
            "Service Actions",
            listOf(DebugMenuItem.Action(DiagnosticsKey.CreateDeviceStatusDoc, "Create Device Status Doc"))
        )

        // Uses the same key tuple that updateSetting writes for OverrideDsUrlEnabled, so this
        // toggle shows the stored state and defaults to off.
        val overrideEnabled = prefs.getBoolean(decodedKey(-14, 780549146, -2014001640, 97, -72), false)
        val serverItems = mutableListOf<DebugMenuItem>(
            DebugMenuItem.Toggle(DiagnosticsKey.OverrideDsUrlEnabled, "Override enabled", overrideEnabled)
        )
        // The URL selector is shown only while the override is on. With the override off, this
        // section holds just the toggle.
        if (overrideEnabled) {
            // getString may return null, so the current selection falls back to an empty string.
            val dsUrl = prefs.getString(decodedKey(-14, 780549146, -2014001629, 85, -17), "") ?: ""
            // The first option is a runtime-built string, followed by fixed URL literals.
            val urlOptions = listOf(
                decodedKey(-14, 780549150, -2014001614, -114, 49),
                "https://server-one.example/api/v1/",
                "https://server-two.example/api/v1/",
                "https://server-three.example/api/v1/"
            )
            serverItems.add(DebugMenuItem.Selection(DiagnosticsKey.DsUrl, "DS Url:", dsUrl, urlOptions))
        }
        val serverSection = DebugMenuSection("", serverItems)

        // The info values are reread on every reload. Each toggle reads the same key tuple that
        // updateSetting stores for its DiagnosticsKey.
        val applicationSection = DebugMenuSection(
            "Application",
            listOf(
                DebugMenuItem.Info(DiagnosticsKey.AppVersion, "App Version:", "2.31.0+1"),
                DebugMenuItem.Info(DiagnosticsKey.AppBranch, "App Branch:", MainApplication.getBranchName()),
                DebugMenuItem.Info(DiagnosticsKey.AppCommit, "App Commit:", MainApplication.getCommitHash()),
                DebugMenuItem.Info(DiagnosticsKey.AppBranding, "App Branding:", host.getBrandingName()),
                DebugMenuItem.Info(DiagnosticsKey.AppBuildDate, "Build date:", MainApplication.getBuildDate()),
                DebugMenuItem.Info(DiagnosticsKey.AppId, "App id:", host.packageName),
                DebugMenuItem.Toggle(
                    DiagnosticsKey.ShowScan, "Show Scan Button",
                    prefs.getBoolean(decodedKey(-14, 780549161, -2014001584, -69, -29), false)
                ),
                DebugMenuItem.Toggle(
                    DiagnosticsKey.AdminMode, "Admin Mode",
                    prefs.getBoolean(decodedKey(-14, 780549143, -2014001570, 22, 60), false)
                ),
                DebugMenuItem.Action(DiagnosticsKey.AppSettings, "Open app settings")
            )
        )

        val notificationsSection = DebugMenuSection(
            "Local Notifications",
            listOf(DebugMenuItem.Action(DiagnosticsKey.ReloadNotifications, "Reload Local Notifications"))
        )

        val logsSection = DebugMenuSection(
            "Logs output",
            listOf(
                DebugMenuItem.Toggle(
                    DiagnosticsKey.AppLogs, "App logs",
                    prefs.getBoolean(decodedKey(-14, 780549143, -2014001561, 72, -37), false)
                )
            )
        )

        val appLockSection = DebugMenuSection(
            "App lock",
            listOf(
                DebugMenuItem.Toggle(
                    DiagnosticsKey.DisableAppLock, "Disable",
                    prefs.getBoolean(decodedKey(-14, 780549146, -2014001554, -2, -103), false)
                )
            )
        )

        val debuggingSection = DebugMenuSection(
            "Enable debugging",
            listOf(
                DebugMenuItem.Toggle(
                    DiagnosticsKey.EnableDebugging, "Enable debugging {JS, AS etc.}",
                    prefs.getBoolean(decodedKey(-14, 780549146, -2014001540, 45, 7), false)
                )
            )
        )

        val clearSection = DebugMenuSection(
            "Clear app data/cache",
            listOf(
                DebugMenuItem.Action(DiagnosticsKey.ClearNetworkCache, "Clear network cache"),
                DebugMenuItem.Action(DiagnosticsKey.ClearAppData, "Clear app data")
            )
        )

        // Assigning the value publishes the new list to collectors. The order of this list is the
        // order of the sections.
        contentsFlow.value = listOf(
            serviceActions,
            serverSection,
            applicationSection,
            notificationsSection,
            logsSection,
            appLockSection,
            debuggingSection,
            clearSection
        )
    }

    companion object {
        /**
         * Every encoded table entry and every seed is XORed with this key as a Long and then
         * truncated, so only the low 8 or 16 bits of the XOR reach the byte or short result.
         */
        private const val XOR_KEY = 0x467ce2c5c851298aL
        private const val NAME_SEED = 127
        private const val TABLE_OFFSET = -1336274846
        private const val LENGTH_SEED = -934205049
        private const val CHAR_SEED = 422112704

        /**
         * Read by methodName starting at the position it computes.
         */
        private val nameBytes = byteArrayOf()
        /**
         * byteTable selects the byte path in decodeString. When it is null, shortTable is read
         * instead.
         */
        private val byteTable: ByteArray? = byteArrayOf()
        private val shortTable: ShortArray? = null

        // Stores a boolean preference; args are the owning state, the preference key and the value
        @JvmStatic
        fun storeBooleanSetting(args: Array<Any?>, token: Int, negatedToken: Int, identity: Int): Any {
            // token, negatedToken and identity are not used here. The call forwards to
            // storeBoolean.
            return storeBoolean(args)
        }

        /**
         * The args order is fixed: instance, key, value. A wrong type in the first two slots
         * throws ClassCastException, and a non-Boolean value returns false without touching the
         * preferences.
         */
        private fun storeBoolean(args: Array<Any?>): Any {
            val state = args[0] as DebugMenuState
            val key = args[1] as String
            val value = args[2]
            if (value !is Boolean) {
                return false
            }
            val editor = state.prefs.edit()
            editor.putBoolean(key, value)
            editor.apply()
            return true
        }

        /**
         * Uses a one-slot array as the output of decodeString. Interning makes equal keys share a
         * single String instance.
         */
        private fun decodedKey(lengthArg: Int, seedArg: Int, offsetArg: Int, shift: Short, mask: Byte): String {
            val out = arrayOfNulls<Any>(1)
            decodeString(lengthArg, seedArg, offsetArg, shift, mask, out)
            return (out[0] as String).intern()
        }

        // Decodes an encoded string into out[0]; errors from reflective calls are rethrown unwrapped
        private fun decodeString(
            lengthArg: Int,
            seedArg: Int,
            offsetArg: Int,
            shift: Short,
            mask: Byte,
            out: Array<Any?>
        ) {
            // The string is produced in four steps. First, a reflectively found static (int, int)
            // method turns lengthArg and LENGTH_SEED into a length. Second, if that length is -1,
            // it is read from a table instead. Third, a second reflective method seeds the first
            // character. Fourth, the remaining characters are built by walking the table
            // backwards.
            val state = DecodeState()
            val builder = StringBuilder()
            var length: Int = try {
                // Each Method is looked up once and cached under a fixed integer id. The lookup
                // under the same id further down shares this entry.
                var method = ReflectionCache.methods.get(1487486471)
                if (method == null) {
                    val type = ReflectionCache.loadClass(0.toChar(), 4, 1707) as Class<*>
                    val nameSeed = (NAME_SEED and 5).toByte()
                    val nameStart = (nameSeed - 5).toByte()
                    val name = arrayOfNulls<Any>(1)
                    methodName(nameSeed, nameStart.toShort(), nameStart, name)
                    method = type.getMethod(
                        name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                    )
                    ReflectionCache.methods.put(1487486471, method)
                }
                (method as Method).invoke(null, lengthArg, LENGTH_SEED) as Int
            } catch (e: Throwable) {
                // If an exception has no cause, such as a failed lookup, the exception itself is
                // rethrown.
                throw e.cause ?: e
            }

            // A result of -1 means the length is stored in a table rather than returned by the
            // method.
            val fromTable = length == -1
            if (fromTable) {
                // Each entry is passed through a one-int reflective method into a new array. That
                // array is then only checked for null, and the length is read from byteTable
                // itself.
                var table = byteTable
                if (table != null) {
                    val decoded = ByteArray(table.size)
                    for (index in table.indices) {
                        val value = try {
                            var method = ReflectionCache.methods.get(-619199657)
                            if (method == null) {
                                val type = ReflectionCache.loadClass(17109.toChar(), 4, 994) as Class<*>
                                val name = arrayOfNulls<Any>(1)
                                methodName(0, 0, 0, name)
                                method = type.getMethod(name[0] as String, Int::class.javaPrimitiveType)
                                ReflectionCache.methods.put(-619199657, method)
                            }
                            (method as Method).invoke(null, table[index].toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decoded[index] = value
                    }
                    table = decoded
                }
                if (table != null) {
                    val tableIndex = try {
                        var method = ReflectionCache.methods.get(1487486471)
                        if (method == null) {
                            val type = ReflectionCache.loadClass(0.toChar(), 4, 1707) as Class<*>
                            val nameSeed = (NAME_SEED and 5).toByte()
                            val nameStart = (nameSeed - 5).toByte()
                            val name = arrayOfNulls<Any>(1)
                            methodName(nameSeed, nameStart.toShort(), nameStart, name)
                            method = type.getMethod(
                                name[0] as String, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            ReflectionCache.methods.put(1487486471, method)
                        }
                        (method as Method).invoke(null, offsetArg, TABLE_OFFSET) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The masked table entry and the masked LENGTH_SEED are added and then
                    // truncated to a byte, so the length lies in -128..127. For example, 100 + 100
                    // = 200 becomes -56, and no characters are produced.
                    length = ((byteTable!![tableIndex].toLong() xor XOR_KEY).toInt().toByte() +
                            (LENGTH_SEED.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    // Short path: the index is offsetArg plus the masked TABLE_OFFSET, and the sum
                    // is truncated to 16 bits.
                    length = ((shortTable!![offsetArg + (TABLE_OFFSET.toLong() xor XOR_KEY).toInt()].toLong()
                            xor XOR_KEY).toInt().toShort() +
                            (LENGTH_SEED.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }

            // A length of zero or less skips decoding, and out receives the empty builder's text.
            if (length > 0) {
                // The index starts at the last entry and counts down. For example, with offsetArg
                // 10, length 4, a masked offset of 0 and the short path, the index is 10 + 4 - 2 =
                // 12, and the loop reads entries 12, 11 and 10.
                state.index = offsetArg + length - 2 + (TABLE_OFFSET.toLong() xor XOR_KEY).toInt() +
                        (if (fromTable) 1 else 0)
                // The reflective method receives the state, seedArg, CHAR_SEED and the builder.
                // The builder it returns gets state.current appended as the first character.
                val seeded = try {
                    var method = ReflectionCache.methods.get(1239935708)
                    if (method == null) {
                        val type = ReflectionCache.loadClass(0.toChar(), 5, 1460) as Class<*>
                        val nameSeed = (NAME_SEED and 1).toByte()
                        val nameStart = (nameSeed - 1).toByte()
                        val name = arrayOfNulls<Any>(1)
                        methodName(nameSeed, nameStart.toShort(), nameStart, name)
                        method = type.getMethod(
                            name[0] as String,
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        ReflectionCache.methods.put(1239935708, method)
                    }
                    (method as Method).invoke(null, state, seedArg, CHAR_SEED, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (seeded as StringBuilder).append(state.current)
                state.previous = state.current

                // The masked copy is used only to choose the byte path whenever byteTable is
                // non-null.
                val source = byteTable
                val copy = if (source != null) {
                    ByteArray(source.size) { (source[it].toLong() xor XOR_KEY).toInt().toByte() }
                } else {
                    null
                }
                val useBytes = copy != null

                state.counter = 1
                // Each character is the previous character's code plus ((entry + shift),
                // truncated, XOR mask). For example, previous 97, entry + shift = 3 and mask 1
                // give 3 xor 1 = 2, so the code is 99. A negative mask is sign-extended before the
                // XOR.
                while (state.counter < length) {
                    if (useBytes) {
                        val value = (byteTable!![state.index--].toLong() xor XOR_KEY).toInt().toByte()
                        state.current = (state.previous.code +
                                ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.index--].toLong() xor XOR_KEY).toInt().toShort()
                        state.current = (state.previous.code +
                                ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            // The one-slot array carries the result back to decodedKey.
            out[0] = builder.toString()
        }

        // Builds the name of a reflectively resolved method into out[0]
        private fun methodName(seed: Byte, sizeArg: Short, start: Byte, out: Array<Any?>) {
            // The first byte is 121 minus the seed, and each later byte adds nameBytes at the next
            // position. The length is 1 - sizeArg * 2. Every call shown passes sizeArg 0, so the
            // length is 1: one byte is written, and nameBytes is never read.
            val source = nameBytes
            var position = 3 - start * 4
            var value = 121 - seed
            val size = 1 - sizeArg * 2
            val result = ByteArray(size)
            var count = 0
            while (true) {
                val next = count + 1
                result[count] = value.toByte()
                position++
                if (next == size) {
                    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
                    out[0] = java.lang.String(result, 0).toString()
                    return
                }
                // Bytes accumulate as a running sum, so each name byte depends on all the bytes
                // before it.
                value = source[position] + value
                count = next
            }
        }
    }
}
