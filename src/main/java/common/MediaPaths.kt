/*
 * Turns a media path into a full URL for the current event. A path is returned unchanged when
 * there is no current event or when it is already an http or https URL. Otherwise the first and
 * last path segments, together with the event's node URL and eid, go to one of two builders loaded
 * by reflection. Which builder is used depends on whether the file is index.m3u8.
 */
package common

import android.graphics.Color
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method

import common.ServiceLocator
class MediaPaths {
  companion object Resolver {
    @JvmStatic
    fun resolveMediaPath(mediaPath: String): String {
      val session = ServiceLocator.eventSession()
      if (!session.hasCurrentEvent() || mediaPath.startsWith("https://") || mediaPath.startsWith("http://")) return mediaPath
      // For "assoc/video/clip.mp4", the association name is "assoc" and the file name is
      // "clip.mp4". A path with no slash gives the whole path for both.
      val parts: List<String> = mediaPath.split("/")
      val associationName: String = parts.firstOrNull() ?: ""
      val fileName: String = parts.lastOrNull() ?: ""
      val event = session.currentEvent

      // The path builders are looked up reflectively and cached.
      return if (fileName == "index.m3u8") {
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val resolved = try {
          var method = ReflectionCache.methods[49116258]
          if (method == null) {
            // The builder is looked up on first use and cached under its key. The playlist builder
            // does not receive the file name.
            method = (ReflectionCache.loadClass((36026 - TextUtils.indexOf("", "", 0)).toChar(), KeyEvent.normalizeMetaState(0) + 32, 1889 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>)
                .getMethod("effectTypeIsVoIP", String::class.java, String::class.java, String::class.java)
            ReflectionCache.methods[49116258] = method
          }
          (method as Method).invoke(null, nodeUrl, eid, associationName)
        } catch (e: Throwable) {
          // Rethrows the builder's own exception rather than the reflection wrapper.
          throw e.cause ?: e
        }
        resolved as String
      } else {
        val nodeUrl = event.nodeUrl
        val eid = event.eid
        val resolved = try {
          // The builder for every other file also receives the file name as its fourth argument.
          var method = ReflectionCache.methods[873057629]
          if (method == null) {
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val timeoutSign = if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1
            method = (ReflectionCache.loadClass((36027 - timeoutSign).toChar(), 32 - Color.alpha(0), 1888 - TextUtils.lastIndexOf("", '0')) as Class<*>)
                .getMethod("BuiltInFictitiousFunctionClassFactory", String::class.java, String::class.java, String::class.java, String::class.java)
            ReflectionCache.methods[873057629] = method
          }
          (method as Method).invoke(null, nodeUrl, eid, associationName, fileName)
        } catch (e: Throwable) {
          throw e.cause ?: e
        }
        resolved as String
      }
    }
  }
}
