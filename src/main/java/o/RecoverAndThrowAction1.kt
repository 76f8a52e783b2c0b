/*
 * Callback that writes a metadata param at an index through the controller, then resets the
 * content value to null.
 */
package o

import com.prirero.android.attendancescanner.metadata.MetadataParam

class RecoverAndThrowAction1(
    private val spec: MetadataParamController,
    private val i: Int,
    private val param: MetadataParam,
    private val contentBase: ContentBase<Int?>
) : () -> Unit {

    override fun invoke() {
        spec.updateParam(i, param)
        contentBase.setValue(null)
    }
}
