/*
 * Click action for an item row: sends one local broadcast per entry in the row's target list, with
 * that entry as the "target" extra.
 */
package com.prirero.android.spotmanmenu

import android.content.Context
import android.content.Intent
import com.prirero.android.spotmanmenu.rows.Row
import androidx.localbroadcastmanager.content.LocalBroadcastManager
class ItemRowTargetsAction(private val row: Row, private val context: Context) : () -> Unit {

    override fun invoke() {
        // A null target list sends no broadcast.
        row.target?.forEach {
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").apply {
                    putExtra("target", it)
                })
        }
    }

}
