package o

import android.util.Patterns
import androidx.compose.runtime.mutableStateOf
import com.prirero.android.attendancescanner.metadata.MetadataParam

/**
 * Lead fields data model.
 * Stores [Pair]s of a nullable [MetadataParam] and its string value.
 */
class LeadFieldList(values: List<Pair<MetadataParam?, String>>, private val requiredFields: List<MetadataParam>? = null) {

    val values = mutableStateOf(values)

    fun updateValue(index: Int, value: String) {
        values.value = (
                values.value.withIndex().map {
                    // An index outside the list leaves every entry as it was.
                    if (it.index == index) it.value.first to value else it.value
                }
        )
    }

    fun assignParam(index: Int, param: MetadataParam) {
        val newEntries = ArrayList<Pair<MetadataParam?, String>>()
        values.value.withIndex().forEach {
            when {
                // Any entry already holding param is cleared but keeps its text, so param ends up
                // on at most one entry.
                it.value.first == param -> newEntries.add(null to it.value.second)
                it.index == index -> newEntries.add(param to it.value.second)
                else -> newEntries.add(it.value)
            }
        }
        values.value = newEntries
    }

    /**
     * @return true if all fields have valid values and all required fields are present
     */
    fun canSubmit(): Boolean {
        val complete = values.value.all { isValid(it.first) }
        return complete && containsRequiredFields()
    }

    /**
     * @return true if all required fields have valid values and all required fields are present
     */
    fun isRequiredComplete(): Boolean {
        val complete = values.value.filter { it.first?.required == true }.all { isValid(it.first) }
        return complete && containsRequiredFields()
    }

    /** @return true once any field has a value */
    fun hasValues(): Boolean = values.value.any { it.second.isNotEmpty() }

    /**
     * With no required list given, this always passes.
     */
    private fun containsRequiredFields() = requiredFields?.let { values.value.map { it.first }.containsAll(it) } ?: true

    /**
     * @return true if metadata value is valid
     */
    fun isValid(param: MetadataParam?): Boolean {
        // Only the first entry with this param is checked; a param absent from the list counts as
        // empty.
        val value = values.value.firstOrNull { it.first == param }?.second
        if (param?.required == true && value.isNullOrEmpty()) return false
        if (param?.key == "email") {
            // A blank email is allowed only when not required; any non-blank email must pass
            // Patterns.EMAIL_ADDRESS.
            val optional = param.required != true && value.isNullOrEmpty()
            if (!(value?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true) && !optional) return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun errorMessageKey(key: String) = when (key) {
            "email" -> "leads.universal_capture.validations.email"
            else -> null
        }
    }
}
