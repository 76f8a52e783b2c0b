/*
 * No-argument click handler that reports its lead's id to onLeadClicked each time it runs.
 */
package com.prirero.android.leads

import kotlin.jvm.internal.Lambda

internal class LeadRowClickHandler(
    private val onLeadClicked: Function1<String, Unit>,
    private val lead: Lead
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        onLeadClicked.invoke(lead.id)
    }
}
