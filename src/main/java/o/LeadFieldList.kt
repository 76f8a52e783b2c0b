package o

import com.prirero.android.attendancescanner.metadata.MetadataParam

/**
 * Lead fields data model.
 * Stores [Pair]s of a nullable [MetadataParam] and its string value.
 */
internal class LeadFieldList(values: List<Pair<MetadataParam?, String>>, private val requiredFields: List<MetadataParam>? = null) {

    val content = ContentFactory.create(values)

    fun updateValue(index: Int, value: String) {
        content.setValue(
                content.getValue().withIndex().map {
                    // An index outside the list leaves every entry as it was.
                    if (it.index == index) it.value.first to value else it.value
                }
        )
    }

    fun assignParam(index: Int, param: MetadataParam) {
        val newEntries = ArrayList<Pair<MetadataParam?, String>>()
        content.getValue().withIndex().forEach {
            when {
                // Any entry already holding param is cleared but keeps its text, so param ends up
                // on at most one entry.
                it.value.first == param -> newEntries.add(null to it.value.second)
                it.index == index -> newEntries.add(param to it.value.second)
                else -> newEntries.add(it.value)
            }
        }
        content.setValue(newEntries)
    }

    /**
     * @return true if all fields have valid values and all required fields are present
     */
    fun isComplete(): Boolean {
        val complete = content.getValue().all { isValid(it.first) }
        return complete && containsRequiredFields()
    }

    /**
     * @return true if all required fields have valid values and all required fields are present
     */
    fun isRequiredComplete(): Boolean {
        val complete = content.getValue().filter { it.first?.required == true }.all { isValid(it.first) }
        return complete && containsRequiredFields()
    }

    /**
     * With no required list given, this always passes.
     */
    private fun containsRequiredFields() = requiredFields?.let { content.getValue().map { it.first }.containsAll(it) } ?: true

    /**
     * @return true if metadata value is valid
     */
    fun isValid(param: MetadataParam?): Boolean {
        // Only the first entry with this param is checked; a param absent from the list counts as
        // empty.
        val value = content.getValue().firstOrNull { it.first == param }?.second
        if (param?.required == true && value.isNullOrEmpty()) return false
        if (param?.key == "email") {
            // A blank email is allowed only when not required; any non-blank email must pass
            // EmailValidator.
            val optional = param.required != true && value.isNullOrEmpty()
            if (!(value?.let { EmailValidator.isValid(it) } == true) && !optional) return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun messageKeyFor(key: String) = when (key) {
            "email" -> "leads.universal_capture.validations.email"
            else -> null
        }
    }
}
