/*
 * Returns the content's params that are not required; a null required flag counts as optional.
 */
package o

import com.prirero.android.attendancescanner.metadata.MetadataParam

class RecoverAndThrowOptionalFields(
    private val event: MetadataState.Content
) : () -> List<MetadataParam> {

    override fun invoke(): List<MetadataParam> {
        return event.params.filter { it.required != true }
    }
}
