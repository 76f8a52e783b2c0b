/*
 * Inverts the shared visible state on each call, so false becomes true and a second call restores
 * false.
 */
package com.prirero.android.homefeed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.MutableState

internal class TopBarToggle(private val visible: MutableState<Boolean>) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        visible.value = !visible.value
    }

}
