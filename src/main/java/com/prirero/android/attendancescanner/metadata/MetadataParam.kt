package com.prirero.android.attendancescanner.metadata

/** One metadata field: its key, its label and, for a participant, its value. */
data class MetadataParam(
    val key: String,
    val keyName: String,
    val value: String = "",
    val required: Boolean? = null,
)

/** The templates of the event's metadata schema. */
enum class MetadataSource(val value: String) {
    Person("person"),
}
