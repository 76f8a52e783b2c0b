package com.prirero.android.modules.meeting.data

import com.prirero.android.helpers.CouchTyper
import com.prirero.android.utils.RenderValues
import o.TemplateRenderer
import common.ServiceLocator
/**
 * Meeting suggestion whose values are rendered from mustache templates over the original data.
 */
data class MeetingSuggestionItem(var original: Map<String, Any>, var mustacheTemplates: Map<String, Any>,
                                 val values: MutableMap<String, Any> = HashMap()) {

    val meetingDuration: Int

    init {

        // Shared by every render below; each template value must be a String or null.
        val renderValues = RenderValues(original)

        //apply mustache templates for all fields
        mustacheTemplates.keys.forEach {

            //render mustache template
            val templateResult: String = TemplateRenderer.render(mustacheTemplates[it] as String?, renderValues)

            //parse to proper type
            values.put(it, ServiceLocator.getTranslator().parse(templateResult))
        }

        // Zero when no "duration" was rendered or CouchTyper.toInteger returns null.
        meetingDuration = CouchTyper.toInteger(values["duration"]) ?: 0
    }

    override fun toString(): String {
        // Empty when the rendered title is missing or not a String.
        return values["title"] as? String ?: ""
    }

}
