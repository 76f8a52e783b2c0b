/*
 * Returns the size of the id list the state holds at call time, so an empty selection gives 0.
 */
package com.prirero.android.leads

import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.State
internal class SelectedLeadsCount(
    private val selectedStateDelegate: State<out List<String>>
) : Lambda<Int>(0), Function0<Int> {

    override fun invoke(): Int {
        return selectedStateDelegate.value.size
    }
}
