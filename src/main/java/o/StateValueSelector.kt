/*
 * Serves as the save side of the modal sheet saver, ignoring the filter and returning the sheet's
 * current value read from its holder.
 */
package o

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue

@ExperimentalMaterialApi
internal object StateValueSelector : (ObjectFilter, ModalBottomSheetState) -> ModalBottomSheetValue {

    override fun invoke(objectFilter: ObjectFilter, modalBottomSheetState: ModalBottomSheetState): ModalBottomSheetValue {
        return (modalBottomSheetState.sheetState.currentValueState as ValueHolder).readValue() as ModalBottomSheetValue
    }
}
