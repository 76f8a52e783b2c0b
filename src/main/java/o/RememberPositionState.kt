/*
 * Returns a PositionState kept across recomposition and saved state. A remembered factory that
 * builds PositionState(0) is handed with the state's saver to rememberSaved, which either restores
 * a saved value or calls the factory.
 */
package o

fun rememberPositionState(
    positions: UiComposer
): PositionState {
    positions.startGroup(1352421093)
    val inputs = arrayOf<Any?>()
    val instance = PositionState.Companion.saver()
    positions.startGroup(1157296644)
    val changed = positions.changed(0 as Any)
    var newValue: Any? = positions.rememberedValue()
    // The factory is stored again when the slot is empty or when changed reports true.
    if (changed || newValue === UiComposer.Companion.empty()) {
        newValue = {
            PositionState(0)
        }
        positions.updateRememberedValue(newValue)
    }
    positions.endGroup()
    val state = SaveableStates.rememberSaved(
        inputs,
        instance,
        newValue as () -> PositionState,
        positions,
        4
    ) as PositionState
    positions.endGroup()
    return state
}
