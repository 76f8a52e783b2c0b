/*
 * Shared semantics block that applies markSemantics to its receiver; LeadRowContent installs it on
 * the 16 dp checkbox.
 */
package com.prirero.android.leads

import kotlin.jvm.internal.Lambda
import o.SemanticsReceiver
import o.SemanticsSetters

internal object LeadRowCheckboxSemantics : Lambda<Unit>(1), Function1<SemanticsReceiver, Unit> {

    override fun invoke(receiver: SemanticsReceiver) {
        SemanticsSetters.markSemantics(receiver)
    }
}
