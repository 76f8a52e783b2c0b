package com.prirero.android.leads

import kotlin.jvm.internal.Lambda

// Default callback that ignores the lead id
internal object LeadRowIdHandler : Lambda<Unit>(1), Function1<String, Unit> {

    /**
     * Empty body, so any id passed in is dropped.
     */
    override fun invoke(id: String) {
    }
}
