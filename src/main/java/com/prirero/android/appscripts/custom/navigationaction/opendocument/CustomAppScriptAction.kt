package com.prirero.android.appscripts.custom.navigationaction.opendocument

/**
 * An open-document request that the app answers itself; getResponse is the app script's answer.
 */
internal abstract class CustomAppScriptAction {
    abstract fun getResponse(): Map<String, Any?>
}
