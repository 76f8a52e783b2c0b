package app

import android.content.ContentResolver
import android.net.Uri
import coil.map.Mapper
import coil.request.Options

class ResourceUriMapper
    : Mapper<Any, Any> {
    override fun map(data: Any, options: Options): Any? {
        // Non-Uri data fails this cast with ClassCastException.
        val uri = data as Uri
        return if (
            uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE &&
            !uri.authority.isNullOrBlank() &&
            uri.pathSegments.size == 2
        ) {
            val authority = uri.authority ?: ""
            // The authority is used as a package name; an unknown package makes this call throw.
            val resources = options.context.packageManager.getResourcesForApplication(authority)
            val resourceType = uri.pathSegments[0]
            val resourceName = uri.pathSegments[1]
            val resourceId = resources.getIdentifier(resourceName, resourceType, authority)
            val result = if (resourceId == 0) {
                throw IllegalStateException("Invalid android.resource URI: $uri")
            } else {
                Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$resourceId")
            }
            result
        } else {
            null
        }
    }
}
