package o

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.modules.meeting.NewMeetingNavUi
import com.prirero.android.modules.meeting.data.MeetingData
import com.prirero.android.modules.meeting.data.MeetingNavDoc
import com.prirero.android.utils.RenderValues
import common.AppRepository
import common.ServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * The logic of the newmeeting_nav form (NewMeetingNavUi shows it): the meeting being edited, or a
 * new one, its recipients, the durations offered and the start picked in the date and time
 * dialogs. Create runs the doc's action script with the meeting; it is offered once the meeting
 * has a title, a recipient, a start and a duration.
 */
class NewMeetingPresenter(
    fragment: NewMeetingNavUi?,
    val navDoc: MeetingNavDoc?,
    view: View?,
    private val recipientAdapter: ArrayAdapter<Recipient>,
    private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
) {

    var navFragment: NewMeetingNavUi? = fragment

    /** The meeting being edited; null for a new one. */
    val meetingData: MeetingData? get() = navDoc?.meetingData

    var recipients: MutableList<Recipient>? = ArrayList()
    val removedRecipients: MutableList<Recipient> = ArrayList()

    /** The text of the last participant search, null when the next input must search again. */
    var lastSearch: String? = null
    var searchJob: Job? = null

    var notes: CharSequence? = null
    /** The meeting's length in minutes, 0 until one is picked. */
    var duration: Int = 0

    private var title: CharSequence? = null
    private var location: CharSequence? = null

    /** The meeting's start in milliseconds, 0 until one is picked. */
    private var startTime: Long = 0L
    private var pickedDate: DateTime? = null

    private val translations = ServiceLocator.translations()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Fills the form from the meeting being edited, or from the doc's proposed start. */
    fun loadMeeting() {
        val fragment = navFragment ?: return
        val meeting = meetingData
        if (meeting == null) {
            navDoc?.params?.startTs?.let { showStart(it * 1000) }
            fragment.hideDeleteButton()
        } else {
            title = meeting.title
            location = meeting.location
            notes = meeting.notes
            duration = meeting.duration.duration
            fragment.showTitleText(meeting.title)
            fragment.showLocationText(meeting.location)
            fragment.showNotesText(meeting.notes)
            fragment.showDurationText(meeting.duration.title)
            showStart(meeting.startTs * 1000)
            val templates = navDoc!!.participants.mustacheTemplates
            meeting.participants.map { Recipient(it, templates) }.forEach(::addRecipient)
            meeting.externals.map { Recipient(it) }.forEach(::addRecipient)
            fragment.showDeleteButton()
        }
        updateCreateButton()
    }

    /** Offers the doc's durations and, unless they are searched as the user types, its participants. */
    fun loadForm() {
        val doc = navDoc ?: return
        val templates = doc.durationsList.mustacheTemplates
        @Suppress("UNCHECKED_CAST")
        (doc.durationsList.dataSource.source as? List<Map<String, Any?>>)?.forEach {
            durationsAdapter.add(NewMeetingNavUi.DurationItem(it, templates))
        }
        if (!doc.isSearchOnDemand) {
            navFragment?.viewLifecycleOwner?.lifecycleScope?.launch { loadRecipients(SourceLoader(doc.participants.dataSource)) }
        }
    }

    /** Offers the participants whose names match [search]. */
    suspend fun searchRecipients(search: String) {
        val doc = navDoc ?: return
        lastSearch = search
        loadRecipients(SourceLoader(doc.participants.dataSource, renderValues = RenderValues(mapOf("searchTerm" to search))))
        navFragment?.showDropDown()
    }

    private suspend fun loadRecipients(loader: SourceLoader) {
        val templates = navDoc?.participants?.mustacheTemplates ?: return
        navFragment?.showLoadingParticipantsProgressBar()
        try {
            val found = loader.load<List<Map<String, Any>>>(isHome = false).firstOrNull().orEmpty()
            recipientAdapter.clear()
            recipientAdapter.addAll(found.map { Recipient(it, templates) })
        } catch (e: Exception) {
            common.Logger.log(e)
        } finally {
            navFragment?.hideLoadingParticipantsProgressBar()
        }
    }

    fun onRecipientSelected(recipient: Recipient) {
        addRecipient(recipient)
        updateCreateButton()
    }

    private fun addRecipient(recipient: Recipient) {
        val list = recipients ?: return
        if (list.any { it.id == recipient.id && it.email == recipient.email }) return
        list.add(recipient)
        removedRecipients.remove(recipient)
        navFragment?.addRecipientRowView(recipient)
    }

    fun onTitleChanged(text: CharSequence?) {
        title = text
        updateCreateButton()
    }

    fun onLocationChanged(text: CharSequence?) {
        location = text
    }

    fun onSelectDateClicked() {
        navFragment?.showDatePickerDialog()
    }

    /** The day is kept; the time of day is asked next. */
    fun onDateSelected(today: DateTime, year: Int, monthOfYear: Int, day: Int) {
        pickedDate = DateTime(year, monthOfYear, day, 0, 0)
        val shown = if (startTime != 0L) DateTime(startTime) else today
        navFragment?.showTimePickerDialog(shown.hourOfDay, shown.minuteOfHour, true)
    }

    fun onTimeSelected(hourOfDay: Int, minute: Int) {
        val date = pickedDate ?: return
        showStart(date.withTime(hourOfDay, minute, 0, 0).millis)
        updateCreateButton()
    }

    private fun showStart(millis: Long) {
        startTime = millis
        navFragment?.showDateAndTime(millis)
    }

    fun onSelectDurationClicked() {
        navFragment?.showDurationDialog(durationsAdapter)
    }

    fun onDurationChanged() {
        updateCreateButton()
    }

    private fun updateCreateButton() {
        val fragment = navFragment ?: return
        if (!TextUtils.isEmpty(title) && !recipients.isNullOrEmpty() && startTime != 0L && duration != 0) {
            fragment.enableCreateMeetingButton(Themer.getPrimaryColor())
        } else {
            fragment.disableCreateMeetingButton()
        }
    }

    /** The meeting as the action script takes it; a meeting being edited keeps its id. */
    fun templateParams(): Map<String, Any> {
        val params = HashMap<String, Any>()
        meetingData?.let { params["id"] = it.meetingId }
        params["title"] = title?.toString().orEmpty()
        params["location"] = location?.toString().orEmpty()
        params["notes"] = notes?.toString().orEmpty()
        // Participants go by id; people known only by their email go in externals.
        params["participants"] = recipients.orEmpty().filter { it.email == null }.map { it.id }
        params["externals"] = recipients.orEmpty().mapNotNull { it.email }
        params["start_ts"] = startTime / 1000
        params["duration"] = duration
        return params
    }

    /** Runs the doc's action script with the meeting, when the device is online. */
    fun onCreateClicked() {
        val doc = navDoc ?: return
        if (!AppRepository.Connectivity.isConnected()) {
            navFragment?.showNoInternetConnectionDialog()
            return
        }
        navFragment?.hideCreateButton()
        navFragment?.showCreateProgressBar()
        val action = doc.actions.actionButton
        action.params = templateParams()
        ServiceLocator.appScriptsExecutor().executeAppScript(action, ::onCreated) { error -> onAppScriptResult(error) }
    }

    /** The meeting is saved: the user is told and the form closes. */
    private fun onCreated() {
        mainHandler.post {
            val fragment = navFragment ?: return@post
            fragment.hideCreateProgressBar()
            fragment.showToastMessage(translations.translate("newmeeting_nav.create.success"))
            if (fragment.isAdded) fragment.findNavController().popBackStack()
        }
    }

    /** The create or delete script failed: the user is told and may try again. */
    fun onAppScriptResult(error: Throwable) {
        common.Logger.log(error)
        mainHandler.post {
            val fragment = navFragment ?: return@post
            fragment.hideCreateProgressBar()
            fragment.showCreateButton()
            fragment.showToastMessage(translations.translate("newmeeting_nav.create.error"))
        }
    }
}
