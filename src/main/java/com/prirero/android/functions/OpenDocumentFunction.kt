package com.prirero.android.functions

import androidx.fragment.app.Fragment

import o.AppScriptsExecutorProvider
import o.SharingCommand

class OpenDocumentFunction : PrireRoFunction() {
    override fun execute(fragment: Fragment) {
        try {
            AppScriptsExecutorProvider.toViewConnectivity().executeAppScript("openDocument", parameters ?: emptyMap())
        } catch (e: Exception) {
            SharingCommand.effectTypeIsVoIP(e)
        }
    }
}
