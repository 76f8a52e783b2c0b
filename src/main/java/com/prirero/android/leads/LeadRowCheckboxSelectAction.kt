/*
 * Ignores the checked value and hands the lead's id to onLeadSelected, so ticking and unticking
 * act alike.
 */
package com.prirero.android.leads

import kotlin.jvm.internal.Lambda

internal class LeadRowCheckboxSelectAction(
    private val onLeadSelected: Function1<String, Unit>,
    private val lead: Lead
) : Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(checked: Boolean) {
        onLeadSelected.invoke(lead.id)
    }
}
