package com.prirero.android.eventlist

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
        app.await { rows.childCount == 2 }
        val nia = (0 until rows.childCount).map { rows.getChildAt(it) }.single { it.requireViewById<TextView>(R.id.account).text == "nia@example.com" }
        nia.requireViewById<View>(R.id.trash).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.await { runBlocking { dao.getAccounts().first() }.size == 1 }
        assertEquals(listOf("alan@example.com"), runBlocking { dao.getAccounts().first() }.map { it.id })
    }
}
