/*
 * A Material date picker and a time picker show dates and times, a duration dialog lists rendered
 * DurationItem options, and deleting a meeting asks for confirmation first. onViewCreated binds
 * the views and creates both adapters, and onActivityCreated then builds a NewMeetingPresenter
 * from them, so the two must run in that order. From onStart the fragment sends typing, a
 * debounced participant search, recipient picks and button clicks to the presenter. The presenter
 * calls back into the public show/hide methods to fill fields, add recipient rows and open the
 * pickers and dialogs. The presenter's recipient lists, lastSearch and searchJob are shared state
 * that the listeners change directly.
 */
package com.prirero.android.modules.meeting

import android.app.TimePickerDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.adapters.recyclerviews.ListRecyclerAdapter
import com.prirero.android.dialogs.DurationSelectDialog
import com.prirero.android.dialogs.NoInternetDialog
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.Recipient
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import com.prirero.android.utils.RenderValues
import com.prirero.eventspace.R

import o.CurrentActivity
import o.KeyboardUtils
import o.TemplateRenderer
import o.NewMeetingPresenter
import common.ServiceLocator
import common.TrHelper
import o.addDebouncedTextWatcher
import androidx.core.widget.doAfterTextChanged
import o.setDebouncedClickListener
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * Implements DurationListener so that DurationSelectDialog can report the chosen duration back
 * through onDurationSelected.
 */
class NewMeetingNavUi : NavFragment<MeetingNavDoc, NewMeetingPresenter>(R.layout.fragment_newmeeting_nav),
    DurationSelectDialog.DurationListener {

    companion object {
        /**
         * One second, which is 1000 ms, used as the debounce interval for the participant search
         * watcher in initListeners.
         */
        private val SEARCH_DELAY_MILLIS = TimeUnit.SECONDS.toMillis(1) // search takes place after user stops typing for this amount of time
        /**
         * Joda pattern used by showDateAndTime, which prints the full month name, the abbreviated
         * weekday and a 24-hour clock.
         */
        const val DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE = "EEE dd MMMM HH:mm"
    }

    /**
     * Created in onViewCreated and passed to the presenter, which fills them; recipientAdapter
     * backs the participants autocomplete dropdown.
     */
    private lateinit var recipientAdapter: ArrayAdapter<Recipient>
    private lateinit var durationsAdapter: ArrayAdapter<DurationItem>

    private lateinit var titleTextInput: TextInputLayout
    private lateinit var participantsContainerView: TextInputLayout
    private lateinit var participantsAutoComplete: AutoCompleteTextView
    private lateinit var participantsContainerList: LinearLayout
    private lateinit var locationTextInput: TextInputLayout
    private lateinit var dateTextInput: TextInputLayout
    private lateinit var durationTextInput: TextInputLayout
    private lateinit var notesTextInput: TextInputLayout
    private lateinit var deleteMeeting: Button
    private lateinit var createButton: Button
    private lateinit var createProgressBar: ProgressBar
    private lateinit var selectDateButton: Button
    private lateinit var selectDurationButton: Button
    private lateinit var participantsSearchProgress: ProgressBar

    /**
     * Stops onStart from attaching a second set of listeners each time the fragment restarts;
     * onDestroyView resets it so a recreated view gets fresh listeners.
     */
    private var listenersInitialized = false

    /**
     * Assigned in onActivityCreated; reading presenter before that throws a NullPointerException
     * through the !! in the getter.
     */
    private var _presenter: NewMeetingPresenter? = null
    val presenter: NewMeetingPresenter
        get() = _presenter!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The row layout's R.id.text view shows each Recipient's toString, as ArrayAdapter does
        // when given a text view id.
        recipientAdapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, R.id.text)

        durationsAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1)

        // findViewById returns null when the layout lacks the id, so the !! makes a layout
        // mismatch fail here rather than later.
        titleTextInput = view.findViewById<TextInputLayout>(R.id.titleTextInputLayout)!!
        participantsContainerView = view.findViewById<TextInputLayout>(R.id.participantsAutoCompleteContainerLayout)!!
        participantsAutoComplete = view.findViewById<AutoCompleteTextView>(R.id.participantsAutoCompleteContainerEdit)!!
        participantsAutoComplete.setAdapter(recipientAdapter)
        locationTextInput = view.findViewById<TextInputLayout>(R.id.locationTextInputLayout)!!
        dateTextInput = view.findViewById<TextInputLayout>(R.id.dateTextInputLayout)!!
        durationTextInput = view.findViewById<TextInputLayout>(R.id.durationTextInputLayout)!!
        notesTextInput = view.findViewById<TextInputLayout>(R.id.notesTextInputLayout)!!
        createButton = view.findViewById<Button>(R.id.createButton)!!
        createProgressBar = view.findViewById<ProgressBar>(R.id.createProgressBar)!!
        deleteMeeting = view.findViewById<Button>(R.id.deleteButton)!!
        selectDateButton = view.findViewById<Button>(R.id.selectDateButton)!!
        selectDurationButton = view.findViewById<Button>(R.id.selectDurationButton)!!
        participantsContainerList = view.findViewById<LinearLayout>(R.id.participantsContainerList)!!
        participantsSearchProgress = view.findViewById<ProgressBar>(R.id.participantsSearchProgress)!!
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Needs the adapters and views from onViewCreated, and every later presenter call depends
        // on this assignment.
        _presenter = NewMeetingPresenter(this, navDoc, view, recipientAdapter, durationsAdapter)
        presenter.loadMeeting()

        setFormHints(trHelper)
        setFormTexts(trHelper)
        setAutoCompleteFieldMinNumOfCharToType()
        presenter.loadForm()
    }

    /**
     * Set form hints.
     */
    private fun setFormHints(tr: TrHelper) {
        titleTextInput.hint = tr.translate("newmeeting_nav.title_placeholder")
        participantsContainerView.hint = tr.translate("newmeeting_nav.participants_placeholder")
        locationTextInput.hint = tr.translate("newmeeting_nav.location_placeholder")
        dateTextInput.hint = tr.translate("newmeeting_nav.date")
        durationTextInput.hint = tr.translate("newmeeting_nav.duration")
        notesTextInput.hint = tr.translate("newmeeting_nav.notes_placeholder")
    }

    private fun setFormTexts(tr: TrHelper) {
        createButton.text = tr.translate("newmeeting_nav.create_meeting")

        deleteMeeting.text = tr.translate("newmeeting_nav.delete")
    }

    private fun setAutoCompleteFieldMinNumOfCharToType() {
        // With threshold 1, the autocomplete dropdown filters and shows matches once the first
        // character is typed.
        participantsAutoComplete.threshold = 1
    }

    /**
     * Add recipient as a view.
     */
    fun addRecipientRowView(recipient: Recipient) {
        // Builds the row, wires its remove icon, then inserts it at the top of the list and clears
        // the typed text.
        val recipientRowView = createRecipientRowView(recipient)
        addRecipientRowViewListeners(recipientRowView)
        updateAutocompleteField(recipientRowView)
    }

    /**
     * Create recipient row view.
     */
    fun createRecipientRowView(recipient: Recipient): ViewGroup {
        val inflater = LayoutInflater.from(context)
        // The container is passed only so the inflater can make layout params, and attachToRoot is
        // false; updateAutocompleteField adds the row to participantsContainerList instead.
        val recipientRowView = inflater.inflate(
            R.layout.view_mee_recipient_item,
            participantsContainerView,
            false
        ) as ViewGroup
        recipientRowView.findViewById<TextView>(R.id.text)!!.text = recipient.token
        // The tag keeps the Recipient with its row so the remove handler knows which recipient to
        // drop.
        recipientRowView.tag = recipient
        return recipientRowView
    }

    /**
     * Add recipient row view listeners.
     */
    fun addRecipientRowViewListeners(recipientRowView: ViewGroup) {
        // Tapping the icon moves the recipient from presenter.recipients into removedRecipients
        // and removes its row; this throws if recipients is still null.
        recipientRowView.findViewById<View>(R.id.icon)!!.setOnClickListener {
            val recipient = recipientRowView.tag as Recipient
            presenter.recipients!!.remove(recipient)
            presenter.removedRecipients.add(recipient)
            participantsContainerList.removeView(recipientRowView)
        }
    }

    /**
     * Update autocomplete field.
     */
    fun updateAutocompleteField(newRecipientRowView: ViewGroup?) {
        // Index 0 puts the newest recipient first; the cleared text is empty, so the debounced
        // search watcher does not start a search for it.
        participantsContainerList.addView(newRecipientRowView, 0)
        participantsAutoComplete.setText("")
    }

    override fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any>) {
        super.addParamsToNavigationAction(actionKey, params)
        // Only the "edit_meeting" action gets the presenter's template params; other actions get
        // just the base class params.
        if ("edit_meeting" == actionKey) {
            params.putAll(presenter.templateParams())
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the flag makes the listeners attach
        // once per created view.
        if (!listenersInitialized) {
            initListeners()
            listenersInitialized = true
        }
    }

    /**
     * Init listeners
     */
    private fun initListeners() {
        titleTextInput.editText?.doAfterTextChanged { s ->
            presenter.onTitleChanged(s)
        }

        locationTextInput.editText?.doAfterTextChanged { s ->
            presenter.onLocationChanged(s)
        }

        notesTextInput.editText?.doAfterTextChanged { s ->
            presenter.notes = s
        }

        // Fires after SEARCH_DELAY_MILLIS without further typing, and searches only when navDoc
        // has isSearchOnDemand set and the text is non-empty.
        participantsContainerView
            .editText
            ?.addDebouncedTextWatcher(SEARCH_DELAY_MILLIS) { s ->
                val navDoc = presenter.navDoc!!
                if (navDoc.isSearchOnDemand && !TextUtils.isEmpty(s)) {

                    // reset search param
                    presenter.lastSearch = null

                    // Cancelling the previous job keeps results from an older query from arriving
                    // after the newest query's results.
                    presenter.searchJob?.cancel()

                    // search only if the input doesn't already contain the last search
                    if (presenter.lastSearch?.let { s.contains(it) } != true) {
                        // reset search param
                        presenter.lastSearch = null

                        // start a new search
                        presenter.searchJob =
                            presenter.navFragment!!.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                                presenter.searchRecipients(s)
                            }
                    }
                }
            }

        // The autocomplete uses only the AdapterView callback; the ListRecyclerAdapter one is left
        // empty.
        participantsAutoComplete.onItemClickListener =
            object : AdapterView.OnItemClickListener, ListRecyclerAdapter.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The clicked item comes from recipientAdapter, so it is the Recipient that
                    // the presenter put there.
                    val recipient = parent?.getItemAtPosition(position) as Recipient
                    presenter.onRecipientSelected(recipient)
                }

                override fun onItemClick(rowInfo: BaseRowInfo) {}
            }

        // Delete goes through a confirmation dialog first, while create, date and duration clicks
        // go straight to the presenter.
        deleteMeeting.setDebouncedClickListener {
            showDeleteAlertDialog()
        }

        createButton.setDebouncedClickListener {
            presenter.onCreateClicked()
        }

        selectDateButton.setDebouncedClickListener {
            presenter.onSelectDateClicked()
        }

        selectDurationButton.setDebouncedClickListener {
            presenter.onSelectDurationClicked()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next onStart after the view is recreated attach listeners to the new views.
        listenersInitialized = false
        titleTextInput.editText?.addTextChangedListener(null)
        locationTextInput.editText?.addTextChangedListener(null)
        notesTextInput.editText?.addTextChangedListener(null)
        participantsContainerView.editText?.addTextChangedListener(null)
        participantsAutoComplete.setOnItemClickListener(null)
        deleteMeeting.setOnClickListener(null)
        createButton.setOnClickListener(null)
        selectDateButton.setOnClickListener(null)
        selectDurationButton.setOnClickListener(null)

    }

    /**
     * Display selected meeting duration
     *
     * @param duration to be set for the meeting
     * @param durationText text to be displayed in the corresponding input field
     */
    override fun onDurationSelected(duration: Int, durationText: String) {
        // The duration is stored before onDurationChanged runs, so the presenter reads the new
        // value when it is notified.
        durationTextInput.editText?.setText(trHelper.translate(durationText))
        presenter.duration = duration
        presenter.onDurationChanged()
    }

    fun showDurationText(durationText: String) {
        durationTextInput.editText?.setText(trHelper.translate(durationText))
    }

    override fun onStop() {
        // Hides the soft keyboard before the fragment stops, while the view is still there to pass
        // along.
        KeyboardUtils.hideKeyboard(activity, view)
        super.onStop()
    }

    fun showDateAndTime(timestamp: Long) {
        val formatter: DateTimeFormatter = DateTimeFormat.forPattern(DAYINWEEK_DAYINMONTH_MONTH_HOUR_MINUTE) //Mon 11 September 10:20
        // The epoch-millisecond timestamp is printed in the device's default zone, with weekday
        // and month names from Joda's default locale.
        val formattedDate =
            formatter.print(DateTime(timestamp, DateTimeZone.forID(java.util.TimeZone.getDefault().id)))

        dateTextInput.editText?.setText(formattedDate)
    }

    /**
     * Show dialog for duration selection
     */
    fun showDurationDialog(durationsAdapter: ArrayAdapter<DurationItem>) {
        // The dialog gets this fragment as its listener and the presenter-filled adapter, and is
        // shown through childFragmentManager under the tag "duration_picker".
        val selectDurationDialog = DurationSelectDialog()
        selectDurationDialog.setDurationSelectDialogListener(this)
        selectDurationDialog.setDurationsAdapter(durationsAdapter)
        selectDurationDialog.show(childFragmentManager, "duration_picker")
    }

    /**
     *
     * Stores the data used by the duration selection adapter and
     * converts itself to a string, so that the rendered options
     * can be displayed.
     *
     * @param original values used for rendering the templates
     * @param mustacheTemplates mustache templates for rendering the duration option strings
     * @param values rendered and translated values of the duration object
     */
    data class DurationItem(
        private val original: Map<String, Any?>,
        private val mustacheTemplates: Map<String, Any?>,
        val values: MutableMap<String, Any> = HashMap()
    ) {

        /**
         * Renders each template in mustacheTemplates against original and stores the translated
         * result in values under the same key; a "title" template, for example, becomes
         * values["title"], which toString shows in the dialog list. A template value that is not a
         * String or null throws ClassCastException at the cast.
         */
        init {
            val renderValues = RenderValues(original)
            for (key in mustacheTemplates.keys) {
                // render the template itself
                val rendered = TemplateRenderer.render(mustacheTemplates[key] as String?, renderValues)
                // translate the result template
                values[key] = ServiceLocator.translations().translate(rendered)
            }
        }

        override fun toString(): String {
            // Returns an empty string when values has no "title" key or its value is not a String.
            return values["title"] as? String ?: ""
        }
    }

    fun showDatePickerDialog() {

        // datepicker lib - DateValidatorPointForward() requires timestamps to be in UTC format
        val constraintsBuilder = CalendarConstraints.Builder()
        // Sets the earliest month the calendar starts from to the current one.
        constraintsBuilder.setStart(DateTime.now().millis)
        // Days before today cannot be selected; the library compares against UTC midnight of each day.
        constraintsBuilder.setValidator(DateValidatorPointForward.from(DateTime.now().withZoneRetainFields(DateTimeZone.UTC).withTimeAtStartOfDay().millis))

        // build the datepicker dialog
        val datePicker = MaterialDatePicker.Builder
            .datePicker()
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
        // handle the selected date
        datePicker.addOnPositiveButtonClickListener { selectedDate: Long? ->
            val dateTime = DateTime(selectedDate, DateTimeZone.UTC)

            // The picker returns UTC midnight of the chosen day, so the fields are read in UTC; in
            // UTC-5, 11 September would read as the 10th in local time.
            val year: Int = dateTime.year
            val monthOfYear: Int = dateTime.monthOfYear
            val day: Int = dateTime.dayOfMonth

            val Today: DateTime = DateTime.now()
            // The selected day is passed as separate fields together with the current local time,
            // and the presenter combines them.
            presenter.onDateSelected(Today, year, monthOfYear, day)
        }
        // The picker's own toString is used as its fragment tag.
        datePicker.show(childFragmentManager, datePicker.toString())
    }

    fun showTimePickerDialog(hour: Int, minute: Int, is24HourView: Boolean) {
        // Sends the chosen hour and minute to the presenter; the TimePicker view argument is
        // ignored.
        val timePickerListener = TimePickerDialog.OnTimeSetListener { view: TimePicker?, hourOfDay: Int, minuteOfHour: Int ->
            presenter.onTimeSelected(hourOfDay, minuteOfHour)
        }
        val timePicker = TimePickerDialog(
            requireContext(),
            timePickerListener,
            hour,
            minute,
            is24HourView
        )
        timePicker.show()
    }

    /**
     * Show no internet connection to inform the user about it
     */
    fun showNoInternetConnectionDialog() {
        val ni = NoInternetDialog()
        // Shown on the activity's fragment manager rather than childFragmentManager; the !! throws
        // if that manager is null.
        ni.show(activityFragmentManager!!, "no_internet_dialog")
    }

    /**
     * Show alert dialog asking whether
     * the user really wants to delete the meeting
     */
    fun showDeleteAlertDialog() {
        val tr = trHelper

        val builder = AlertDialog.Builder(requireContext())

        // A null negative listener means dismiss just closes the dialog.
        builder.setMessage(tr.translate("newmeeting_nav.delete_alert.message"))                // message
            .setNegativeButton(tr.translate("general.dismiss"), null)     // do nothing
            .setPositiveButton(tr.translate("newmeeting_nav.delete_button")) { dialog, which ->
                // yes, delete

                val navDoc = presenter.navDoc!!
                // Deletion reuses navDoc's action button, replaces its params with a map holding
                // only the meeting id, runs it as an app script and sends the result to the
                // presenter; meetingData must be loaded or the !! throws.
                val deleteButton = navDoc.actions.actionButton

                val map = HashMap<String,Any?>()
                map["id"] = presenter.meetingData!!.meetingId
                deleteButton.params = map
                ServiceLocator.appScriptsExecutor().executeAppScript(deleteButton) { result ->
                    presenter.onAppScriptResult(result)
                }
            }

        val alertDialog = builder.create()
        alertDialog.show()
    }

    /**
     * Show toast message
     * @param message fixed string to be displayed
     */
    fun showToastMessage(message: String?) {
        // The toast is built on CurrentActivity.get() rather than on the fragment's own context.
        val currentActivity = CurrentActivity.get()
        Toast.makeText(currentActivity, message, Toast.LENGTH_SHORT).show()
    }

    // region Create button functions

    fun enableCreateMeetingButton(buttonBackgroundColor: Int) {
        with(createButton) {
            isEnabled = true
        }
    }

    fun disableCreateMeetingButton() {
        createButton.isEnabled = false
    }

    fun showCreateButton() {
        createButton.visibility = VISIBLE
    }

    fun hideCreateButton() {
        createButton.visibility = View.GONE
    }

    /**
     * The progress bar's visibility is set apart from createButton's, so the presenter pairs these
     * calls with hideCreateButton or showCreateButton itself.
     */
    fun showCreateProgressBar() {
        createProgressBar.visibility = VISIBLE
    }

    fun hideCreateProgressBar() {
        createProgressBar.visibility = View.GONE
    }
    // endregion

    // region Delete button functions
    fun showDeleteButton() {
        deleteMeeting.visibility = VISIBLE
    }

    fun hideDeleteButton() {
        deleteMeeting.visibility = View.GONE
    }
    // endregion

    /**
     * Display dropdown items
     */
    fun showDropDown() {
        // Opens the dropdown on request, for example once the presenter has filled
        // recipientAdapter with search results.
        participantsAutoComplete.showDropDown()
    }

    // region Set input texts
    fun showTitleText(titleText: String?) {
        // Setting the text fires the doAfterTextChanged listener if one is attached, so
        // presenter.onTitleChanged also receives this value; the location and notes setters behave
        // the same way.
        titleTextInput.editText?.setText(titleText)
    }

    fun showLocationText(locationText: String?) {
        locationTextInput.editText?.setText(locationText)
    }

    fun showNotesText(notesText: String?) {
        notesTextInput.editText?.setText(notesText)
    }
    // endregion

    // region Loading participants list progress bar
    fun showLoadingParticipantsProgressBar() {
        // Shown while a participant search runs and hidden by the presenter when results arrive or
        // the search ends.
        participantsSearchProgress.visibility = VISIBLE
    }

    fun hideLoadingParticipantsProgressBar() {
        participantsSearchProgress.visibility = View.GONE
    }
    // endregion

    override fun onReloadTriggered() {
        // no-op.
    }
}
