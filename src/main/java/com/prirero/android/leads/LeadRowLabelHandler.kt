package com.prirero.android.leads

import kotlin.jvm.internal.Lambda

// Default callback that ignores the lead id
internal object LeadRowLabelHandler : Lambda<Unit>(1), Function1<String, Unit> {

    /**
     * As an object, every use shares one instance with no captured state.
     */
    override fun invoke(id: String) {
    }
}
