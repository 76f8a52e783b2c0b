/*
 * Opens the accounts dialog over the activity a LoginPages helper provides, after inserting two
 * accounts into the app's database. It checks that the dialog lists a row for each account. It
 * also checks that tapping one row's trash icon and confirming removes only that account. Rows are
 * matched by the text of their account view, and await waits for the loaded rows and for the
 * deletion.
 */
package com.prirero.android.eventlist

import com.prirero.android.activation.await
import android.app.AlertDialog
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.AccountsDialog
import com.prirero.android.R
import com.prirero.android.activation.LoginPages
import com.prirero.android.domain.db.dto.DBAccount
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The event list's accounts dialog, opened as its menu item opens it: it lists the accounts and deletes one on confirmation. */
@RunWith(RobolectricTestRunner::class)
class AccountsDialogTest {

    @Test
    fun listsTheAccountsAndDeletesTheConfirmedOne() {
        val app = LoginPages("""{"type": "standard"}""")
        val dao = EventRepository.database.dao()
        runBlocking { dao.insertAccount(DBAccount("nia@example.com")); dao.insertAccount(DBAccount("alan@example.com")) }
        val dialog = AccountsDialog(EventListViewModel(null), app.activity)
        dialog.show()
        val rows = dialog.requireViewById<LinearLayout>(R.id.content)
        // Gives the row whose account text equals id, or null while that row isn't shown yet.
        fun row(id: String) = (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.requireViewById<TextView>(R.id.account).text == id }
        await { row("nia@example.com") != null && row("alan@example.com") != null }
        row("nia@example.com")!!.requireViewById<View>(R.id.trash).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Reads the stored ids afresh on each call, so the await below sees the deletion once it
        // lands.
        val ids = { runBlocking { dao.getAccounts().first() }.map { it.id } }
        await { "nia@example.com" !in ids() }
        // Checks both at once: the confirmed account is gone and the other account remains.
        assertEquals(listOf(false, true), listOf("nia@example.com" in ids(), "alan@example.com" in ids()))
    }
}
