/*
 * Shows the current accounts and installed events from the view model as two lists in a dialog,
 * and rebuilds each list whenever its LiveData emits. The init block inflates the layout, sets the
 * translated titles, stores the two containers, registers both observers and themes the toolbar
 * before setting the content view. Because observeForever is not tied to a lifecycle, the
 * observers stay registered until onDismiss removes them. Each account row asks for confirmation
 * and then calls removeAccountClicked, while each event row opens a RemoveInstalledEventDialog and
 * can show or hide its extra info line.
 */
package app

import android.content.Context
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.dialogs.RemoveInstalledEventDialog
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListViewModel
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AlertDialog
import common.ServiceLocator
import o.Translator
import o.findActivity
import o.getActivity
import android.app.Dialog
import androidx.lifecycle.Observer
/**
 * The dialog is its own dismiss listener, so closing it by any route runs onDismiss and detaches
 * the observers.
 */
class AccountsDialog(
    private val viewModel: EventListViewModel,
    context: Context
) : Dialog(context), DialogInterface.OnDismissListener {

    private val strings: Translator = ServiceLocator.getTranslator()
    /**
     * Rows are stored under the event's eid and pid joined as text, so eid "a" with pid 7 is
     * stored under "a7"; a later row with the same pair replaces the earlier entry.
     */
    private val viewsByKey = HashMap<String, View>()
    /**
     * Both containers are assigned in init before the observers are registered, because an
     * observer's first callback already uses them.
     */
    private lateinit var content: LinearLayout
    private lateinit var eventContent: LinearLayout

    private val accountsObserver = object : Observer<List<DBAccount>> {
        override fun onChanged(value: List<DBAccount>) {
            // The container is cleared first so that each emission replaces the list instead of
            // appending a second copy of every row.
            content.removeAllViews()
            value.forEach({ account -> content.addView(createAccountRow(account)) })
        }
    }

    private val eventsObserver = object : Observer<List<PrireRoEvent>> {
        override fun onChanged(value: List<PrireRoEvent>) {
            eventContent.removeAllViews()
            value.forEach({ event -> eventContent.addView(createEventRow(event)) })
        }
    }

    init {
        // Registering here means onDismiss runs however the dialog is closed.
        setOnDismissListener(this)
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.fragment_accounts, null, false)

        // The not-null assertions throw if the inflated layout lacks these ids.
        contentView.findViewById<TextView>(R.id.title)!!.text = strings.translate("accounts.title")
        contentView.findViewById<TextView>(R.id.installed_title)!!.text =
            strings.translate("accounts.installed_title")

        content = contentView.findViewById<LinearLayout>(R.id.content)!!
        eventContent = contentView.findViewById<LinearLayout>(R.id.event_content)!!
        val accountToolbar = contentView.findViewById<Toolbar>(R.id.account_toolbar)

        // observeForever delivers the current value at once if the LiveData already holds one, so
        // the rows can be built before the dialog is shown.
        viewModel.accounts.observeForever(accountsObserver)
        viewModel.events.observeForever(eventsObserver)
        val navigationInfo =
            ThemeHelper.getInstance().currentTheme.getNav("eventslist_nav")
        // findActivity can return null, for example when the context is not backed by an activity,
        // and the block below is then skipped.
        val activity = this.context.findActivity()

        activity?.let {
            // Indirect call on the activity with the navigation settings
            PrireRoActivity.dispatchNav(
                arrayOf<Any?>(it, navigationInfo), -369292778, 369292781,
                (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context).applicationContext.resources
                    .getString(R.string.mtrl_picker_date_header_selected).substring(0, 4).length
                        + 1645037164
            )
        }

        // The toolbar is themed with the same navigation settings that were passed to the activity
        // above.
        Themer.applyToolbar("status_bar", accountToolbar!!, navigationInfo)

        this.setContentView(contentView)
    }

    private fun createAccountRow(account: DBAccount): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The row is inflated without a parent, and createEventRow does the same.
        val row = layoutInflater.inflate(R.layout.row_account, null)

        val accountValue = row.findViewById<TextView>(R.id.account)!!

        val trash = row.findViewById<ImageView>(R.id.trash)!!
        // The account id is part of the description, so each delete icon can be told apart by
        // accessibility services.
        trash.setContentDescription("delete ${account.id}")
        val color = ContextCompat.getColor(context, R.color.gray_dark);
        // MULTIPLY tints the trash icon with the gray colour instead of replacing its pixels.
        trash.setColorFilter(color, PorterDuff.Mode.MULTIPLY)

        accountValue.text = account.id


        // Deletion happens only through the positive button, and cancel just closes the
        // confirmation.
        trash.setOnClickListener { v ->
            AlertDialog.Builder(context)
                .setTitle(strings.translate("account.deletion.title"))
                .setMessage(strings.translate("account.deletion.text"))
                .setPositiveButton(
                    strings.translate("account.deletion.delete"),
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // The row is removed at once, before the view model updates the list.
                            // Dismissing afterwards closes the whole accounts dialog, which also
                            // detaches the observers.
                            content.removeView(row)
                            viewModel.removeAccountClicked(account)
                            dismiss()
                        }
                    }
                )
                .setNegativeButton(strings.translate("account.deletion.cancel"), null)
                .create()
                .show()
        }
        return row
    }

    private fun createEventRow(event: PrireRoEvent): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val row = layoutInflater.inflate(R.layout.row_account_event, null)

        val name = row.findViewById<TextView>(R.id.event_name)!!
        val info = row.findViewById<TextView>(R.id.info)!!
        val info2 = row.findViewById<TextView>(R.id.info2)!!
        val trash = row.findViewById<ImageView>(R.id.trash)!!
        val color = ContextCompat.getColor(context, R.color.gray_dark);
        trash.setColorFilter(color, PorterDuff.Mode.MULTIPLY)

        val eid = event.eid
        // If the description has a "title" key, the title is looked up in a copy of the
        // description with null values removed; otherwise the raw eid is shown, so an event
        // without a title appears as its eid.
        val title = if (event.eventDescription.containsKey("title")) {
            strings.findIn("title", event.eventDescription.filterValues { it != null } as Map<String, Any>)
        } else {
            eid
        }

        name.text = title

        // Removal goes through a separate fragment dialog with a fixed tag. If no activity can be
        // found from the view, a click does nothing.
        trash.setOnClickListener { view ->
            view.getActivity()?.let {
                RemoveInstalledEventDialog(viewModel, event).show(
                    it.supportFragmentManager,
                    "remove_installed_event_dialog"
                )
            }
        }

        // Tapping the info line shows or hides the second info line.
        info.setOnClickListener { view ->
            toggleVisibility(info2)
        }

        viewsByKey["${event.eid}${event.pid}"] = row
        return row
    }

    /**
     * Any state other than GONE, including INVISIBLE, becomes GONE, so an INVISIBLE view becomes
     * GONE on the first tap and VISIBLE on the second.
     */
    private fun toggleVisibility(view: TextView) {
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE)
        } else {
            view.setVisibility(View.GONE)
        }
    }

    /**
     * Without removing the observers, the view model's LiveData would keep calling into this
     * dialog and hold a reference to it after it closes.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        viewModel.accounts.removeObserver(accountsObserver)
        viewModel.events.removeObserver(eventsObserver)
    }

}
