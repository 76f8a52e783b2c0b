/*
 * Builds the list of items for the bottom navigation bar. resolveNavItem turns one raw row map
 * into a BottomNavItem, using Jackson and the row's inflater, and rewrites its navigation
 * sub-actions into a common form. withNavItems then makes sure a home item comes first and a menu
 * item comes last, and caps the list at five. decryptString supplies some of the keys and values
 * these items embed, and it calls helper methods that are loaded by reflection and cached in
 * ReflectionCache.
 */
package common

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.DataSource
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import java.lang.reflect.Method

private const val STRING_KEY = -4035270901302433322L
private val NAME_TABLE = byteArrayOf()

/**
 * Each default item is added only when no item already has its id. Calling this again on its own
 * output therefore leaves the list unchanged.
 */
public fun List<BottomNavItem>.withNavItems() : List<BottomNavItem> {
  val navItems = this.toMutableList()

  if (this.none { it.id == "home_row" }) {
    val homeItem = BottomNavItem("home_row", Injector.translations().translate("section_title.home"), "icon.spotman.home/file.png", null, subNavigations = listOf(hashMapOf<String, Any>("method" to "resetNavigation", "params" to hashMapOf<String, Any>("" to decryptString(Color.green(0), charArrayOf()).intern(), "animated" to 0))))
    navItems.add(0, homeItem)
  }

  if (this.none { it.id == "spotman_row" }) {
    val menuItem = BottomNavItem("spotman_row", Injector.translations().translate("section_title.more"), "icon.tabbar.more/file.png", null, subNavigations = listOf(hashMapOf<String, Any>("method" to "presentNav", "params" to hashMapOf<String, Any>("" to decryptString(Drawable.resolveOpacity(0, 0), charArrayOf()).intern()))))
    navItems.add(menuItem)
  }

  // This removes the second-to-last entry each time, so the final entry always stays. For example,
  // seven items [h,a,b,c,d,e,m] lose e and then d, leaving [h,a,b,c,m].
  while (navItems.size > 5) {
    navItems.removeAt(navItems.lastIndex - 1)
  }

  return navItems.toList()
}

/**
 * Returns null when the map converts to null or the inflater gives no BaseRowInfo.
 */
public suspend fun Map<String, Any>.resolveNavItem() : BottomNavItem? {
  val spotManRowNavDoc = ObjectMapperFactory.getObjectMapper().convertValue(this, SpotManRowNavDoc::class.java) ?: return null
  val baseInfo = spotManRowNavDoc.inflater.inflate(null) as BaseRowInfo? ?: return null

  return BottomNavItem(
      id = if (spotManRowNavDoc.id == "back_to_home_row") "home_row" else spotManRowNavDoc.id,
      title = baseInfo.title,
      iconFilename = baseInfo.icon,
      imageSource = if (spotManRowNavDoc.dataSource.sourceType == DataSource.Type.JavaScript) {
        // Only rows with a JavaScript data source get an image source. It is this map's empty-key
        // value converted into a Jackson tree.
        ObjectMapperFactory.getObjectMapper().valueToTree<JsonNode>(this[""])
      } else {
        null
      },
      subNavigations = ((spotManRowNavDoc.platform["web"] as? Map<*, *>)?.get(decryptString(ViewConfiguration.getKeyRepeatDelay() shr 16, charArrayOf()).intern()) as? List<Map<String, Any?>> ?: emptyList()).map { method ->
        val methodName = method["method"] as? String ?: ""
        val methodParams = method["params"] as? Map<String, Any?>

        // An entry whose method name contains "nav" in any case, and which has a params map, is
        // copied with its method set to presentNav. Its nav_id is also copied into the empty key.
        // For example, {"method":"openNav","params":{"nav_id":"x"}} gains "" to "x". All other
        // entries pass through unchanged.
        if (methodName.contains("nav", ignoreCase = true) && methodParams != null) {
          return@map method.toMutableMap()
              .also {
                it["method"] = "presentNav"
                it["params"] = methodParams.toMutableMap().also {
                  it[""] = methodParams.get("nav_id")
                }
              }
        }

        method
      }
  )
}

// Decodes an obfuscated string constant; the per-character step is looked up reflectively and cached.
private fun decryptString(seed: Int, encrypted: CharArray): String {
  val state = CipherState()
  val chars = CipherState.prepare(STRING_KEY xor 0x15752a429649fb8eL, encrypted, seed)
  // The first four chars act as a repeating key, picked by position % 4. They are left out of the
  // result, which starts at index 4.
  state.position = 4
  while (state.position < chars.size) {
    state.offset = state.position - 4
    val index = state.position
    val mixed = (chars[state.position].code xor chars[state.position % 4].code).toLong()
    val offset = state.offset.toLong()
    val key = STRING_KEY
    val decoded = try {
      // The helper Method is looked up once for this cache key. Later characters and later calls
      // reuse it.
      var method = ReflectionCache.methods[1467331912]
      if (method == null) {
        val minVolume = AudioTrack.getMinVolume()
        val volumeSign = if (minVolume > 0f) 1 else if (minVolume == 0f) 0 else -1
        val owner = ReflectionCache.loadClass((55389 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(), 4 - View.MeasureSpec.getMode(0), volumeSign + 1711) as Class<*>
        method = owner.getMethod(decodeName(0, 0, 0), Long::class.java, Long::class.java, Long::class.java)
        ReflectionCache.methods[1467331912] = method
      }
      (method as Method).invoke(null, mixed, offset, key) as Char
    } catch (e: Throwable) {
      // Reflection wraps the helper's exceptions, so the cause is rethrown to surface the original
      // error.
      throw e.cause ?: e
    }
    chars[index] = decoded
    try {
      var method = ReflectionCache.methods[-298861808]
      if (method == null) {
        val owner = ReflectionCache.loadClass((60471 - View.resolveSizeAndState(0, 0, 0)).toChar(), 25 - TextUtils.indexOf("", '0', 0), ExpandableListView.getPackedPositionGroup(0L) + 1430) as Class<*>
        method = owner.getMethod(decodeName(0, 1, 0), Any::class.java, Any::class.java)
        ReflectionCache.methods[-298861808] = method
      }
      (method as Method).invoke(null, state, state)
    } catch (e: Throwable) {
      throw e.cause ?: e
    }
  }
  return String(chars, 4, chars.size - 4)
}

// Builds a reflective member name from the given seeds.
private fun decodeName(first: Byte, second: Byte, third: Byte): String {
  // The first byte is second * 5 + 68, and each later byte adds the next NAME_TABLE entry,
  // starting at index first * 2 + 4. When third is 0 the length is 1, so the table is never read.
  var index = first * 2 + 4
  var value = second * 5 + 68
  val length = third * 3 + 1
  val bytes = ByteArray(length)
  var count = 0
  while (true) {
    bytes[count] = value.toByte()
    count++
    if (count == length) {
      return String(CharArray(length) { (bytes[it].toInt() and 0xFF).toChar() })
    }
    value += NAME_TABLE[index++]
  }
}
