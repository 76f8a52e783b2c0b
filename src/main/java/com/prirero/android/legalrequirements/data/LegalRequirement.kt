package com.prirero.android.legalrequirements.data

import java.io.Serializable

/**
 * One legal document the user accepts before activating: a check box labelled linkLabel whose
 * link opens the document. isAccepted is set on the device, never read from the server.
 */
class LegalRequirement : Serializable {
    @JvmField var id: String = ""
    @JvmField var label: String = ""
    @JvmField var linkLabel: String = ""
    @JvmField var link: String? = null
    @JvmField var isAccepted: Boolean = false
}
