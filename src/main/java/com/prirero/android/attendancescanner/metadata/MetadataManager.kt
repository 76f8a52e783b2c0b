package com.prirero.android.attendancescanner.metadata

import common.TrHelper

/**
 * Builds labelled metadata from the event's schema: `metadata[template][key]` holds a field's
 * definition, whose `label` is a text key; a field without one is labelled by its key.
 */
class MetadataManager(private val trHelper: TrHelper) {

    fun buildMetaDataLabelForPerson(metadata: List<String>, eventSchema: Map<String, Any?>): List<MetadataParam> =
        metadata.map { key -> MetadataParam(key, label(key, eventSchema, MetadataSource.Person.value)) }

    /** The fields [metadataDefs] of [participantData], labelled; lists are joined with commas. */
    fun buildMetaDataWithValue(
        metadataDefs: List<String>,
        participantData: Map<String, Any?>?,
        eventSchema: Map<String, Any?>,
        templateType: String,
    ): List<MetadataParam> = metadataDefs.map { key ->
        val value = when (val raw = participantData?.get(key)) {
            null -> ""
            is Collection<*> -> raw.filterNotNull().joinToString(", ")
            else -> raw.toString()
        }
        MetadataParam(key, label(key, eventSchema, templateType), value)
    }

    private fun label(key: String, eventSchema: Map<String, Any?>, templateType: String): String {
        val definition = (eventSchema[templateType] as? Map<*, *>)?.get(key) as? Map<*, *>
        val label = definition?.get("label") as? String ?: return key
        return trHelper.translate(label)
    }
}
