package com.prirero.android.legalrequirements.data

/** Body of legal/requirements/<brand>[/<short code>]. */
class LegalRequirements {
    var legalRequirements: List<LegalRequirement> = emptyList()
}
