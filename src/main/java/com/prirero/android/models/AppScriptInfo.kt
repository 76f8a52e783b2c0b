package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

/**
 * A call of an app script on the event's node: its path and the params posted to it. A script
 * may take a list of param maps instead, or be a multipart upload (see [postType]).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class AppScriptInfo @JvmOverloads constructor(
    @JsonProperty("path") var path: String = "",
    @JsonProperty("params") var params: Map<String, Any?>? = null,
    @JsonProperty("list_params") var listParams: List<Map<String, Any?>>? = null,
    @JsonIgnore var postType: AppScriptInfoPostType = AppScriptInfoPostType.POST
) : Serializable {

    enum class AppScriptInfoPostType { POST, MULTIPART_FEED_POST, MULTIPART_NOTES_POST }

    /**
     * A copy of the params map that can be changed without touching this one; callers put their
     * extra keys in it and set it back as [params]. Null values are kept as they are.
     */
    @Suppress("UNCHECKED_CAST")
    fun cloneParams(): MutableMap<String, Any> =
        LinkedHashMap(params ?: emptyMap()) as MutableMap<String, Any>

    override fun equals(other: Any?): Boolean =
        other is AppScriptInfo && other.path == path && other.params == params && other.listParams == listParams

    override fun hashCode(): Int = (path.hashCode() * 31 + (params?.hashCode() ?: 0)) * 31 + (listParams?.hashCode() ?: 0)

    override fun toString(): String = "AppScriptInfo(path=$path, params=$params)"

    companion object {
        private const val serialVersionUID = 1L

        @JvmStatic
        fun fromPathAndParams(path: String, params: Map<String, Any?>?): AppScriptInfo = AppScriptInfo(path, params)

        @JvmStatic
        fun clone(info: AppScriptInfo): AppScriptInfo =
            AppScriptInfo(info.path, info.cloneParams(), info.listParams, info.postType)
    }
}
