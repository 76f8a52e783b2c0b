/*
 * Fills a meeting block from its MeetingContent, then styles it. setupBlockView writes the title,
 * location, date and time range, a status badge and a row of participant avatars into the views
 * held by the ViewHolder. Dates and times are printed in a zone chosen from the session's event
 * settings. The avatar row is placed in rightLayout as soon as the image loads are started, and
 * the ImageLoader callbacks add image views to it afterwards. themeBlockView applies text and
 * background themes to the same views, using blockDirectives from the base creator.
 */
package com.prirero.android.modules.meeting

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirero.android.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import java.util.concurrent.TimeUnit
import com.makeramen.roundedimageview.RoundedImageView
import common.AppContextHolder
import common.SessionsRepository
import o.BitmapUtils.drawableToBitmap
import o.ImageLoader
import shared.ParticipantsRowView
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.ViewHolder>() {

    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()
        val context = AppContextHolder.instance.context()
        val timezone: DateTimeZone = getTimezone()

        viewHolder.titleText.text = blockContent.title
        viewHolder.statusImage.background = context.resources.getDrawable(R.drawable.circle, null)

        with(viewHolder) {
            // Uses the "title" entry of meetingLocation when meetingLocation is a map and that
            // entry is a non-empty string; otherwise it falls back to location, so {"title": ""}
            // shows location.
            locationText.setTextOrHide(
                ((blockContent.meetingLocation as? Map<String, Any>)?.getOrDefault("title", "") as? String)
                    ?.takeIf { it.isNotEmpty() } ?: blockContent.location
            )
            // A missing value makes the view INVISIBLE rather than GONE, so the layout keeps its
            // space. For example, a startTime of 0 hides the date.
            dateText.setTextOrHide(blockContent.getDateFormatted(timezone))
            timeText.setTextOrHide(blockContent.getStartAndEndTimeFormatted(timezone))
        }

        // A null or unrecognised status maps to UNKNOWN, which draws the same gray question mark
        // as MAYBE.
        updateStatusImage(MeetingStatusType.fromString(blockContent.status))

        // A new row is built on each setup and replaces any earlier row in rightLayout.
        addParticipantsAvatar(ParticipantsRowView(context), blockContent.participants)

        return this
    }

    // The event's date settings may ask for the device time zone instead of the event's own
    private fun getTimezone(): DateTimeZone =
        SessionsRepository().let { state ->
            if (state.isEventInitialized()) {
                // Only the exact string "device" selects the device zone. Any other value, or a
                // missing date map, uses the event's zone.
                if ((state.event.eventSettings["date"] as? Map<*, *>)?.get("timezone") as? String == "device")
                    DateTimeZone.getDefault()
                else
                    state.event.timeZone
            } else DateTimeZone.getDefault()
        }

    /**
     * startTime is in epoch seconds and is converted to millis. A value of zero or less yields
     * null. The pattern prints text such as "Mon 05 March" in the default locale.
     */
    fun MeetingContent.getDateFormatted(timeZone: DateTimeZone): String? =
        takeIf { startTime > 0 }?.let { DateTimeFormat.forPattern("EEE dd MMMM").print(DateTime(TimeUnit.SECONDS.toMillis(startTime), timeZone)) }

    /**
     * Both times must be positive. The end time is not compared with the start, so a start of 9:05
     * and an end of 10:30 gives "09:05 - 10:30", and a reversed pair is printed as it is.
     */
    fun MeetingContent.getStartAndEndTimeFormatted(timeZone: DateTimeZone): String? =
        takeIf { it.startTime > 0 && it.endTime > 0 }?.let {
            DateTime(TimeUnit.SECONDS.toMillis(it.startTime), timeZone).run {
                val startTime = formatTime(hourOfDay, minuteOfHour)
                val endTime = DateTime(TimeUnit.SECONDS.toMillis(it.endTime), timeZone).run { formatTime(hourOfDay, minuteOfHour) }
                "$startTime - $endTime"
            }
        }

    /**
     * Only UNKNOWN reaches the else branch, because YES, NO and MAYBE each have their own case.
     */
    fun updateStatusImage(statusType: MeetingStatusType) {
        when (statusType) {
            MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(R.color.green, R.drawable.ic_check)
            MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(R.color.red, R.drawable.ic_cross)
            MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(R.color.gray_mid, R.drawable.ic_question_mark)
            else -> setBackgroundTintAndImageDrawable(R.color.gray_mid, R.drawable.ic_question_mark)
        }
    }

    /**
     * Tints the circle background set in setupBlockView with the given colour resource and puts
     * the icon on top of it.
     */
    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context: Context = AppContextHolder.instance.context()
        viewHolder.statusImage?.apply { backgroundTintList = ColorStateList.valueOf(context.resources.getColor(backgroundColor)) }
        viewHolder.statusImage?.apply { setImageDrawable(context.resources.getDrawable(drawableRes, null)) }
    }

    /**
     * Zero-pads both fields, so (9, 5) becomes "09:05" on a 24-hour clock.
     */
    fun formatTime(hours: Int, minutes: Int): String = String.format("%02d:%02d", hours, minutes)

    /**
     * A participant with a blank URL gets initials at once. Any other participant starts an image
     * load whose callback adds an avatar or initials later.
     */
    fun addParticipantsAvatar(participantsRowView: ParticipantsRowView, participants: List<MeetingParticipant>) {
        participants.forEach { participant ->
            if (participant.imageUrl.isBlank()) {
                participantsRowView.setInitials(getNameAndLastNameInitials(participant))
            } else {
                ImageLoader.loadImage(participant.imageUrl, participantsRowView.context, callback = object : ImageLoader.ImageCallback() {
                    override fun onLoadingComplete(drawable: Drawable?) {
                        val bitmap = drawableToBitmap(drawable)
                        // In this callback the count rises only on successful loads. Participants
                        // with blank URLs or failed loads do not count toward the limit of four.
                        participantsRowView.avatarCount++
                        // Only the first four avatars are shown as images
                        if (participantsRowView.avatarCount > 4) {
                            participantsRowView.showOverflowCount()
                            return
                        }
                        val avatarView = RoundedImageView(participantsRowView.rowContext).apply {
                            id = View.generateViewId()
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            layoutParams = participantsRowView.avatarLayoutParams()
                            setCornerRadius(30f)
                            setBorderWidth(2f)
                            setBorderColor(Color.WHITE)
                            mutateBackground(true)
                            setTileModeX(Shader.TileMode.CLAMP)
                            setTileModeY(Shader.TileMode.CLAMP)
                            setOval(true)
                        }
                        // Stores the new avatar's id on the row before the view is added to it.
                        participantsRowView.lastAvatarId = avatarView.id
                        avatarView.setImageBitmap(bitmap)
                        participantsRowView.addView(avatarView)
                    }

                    override fun onLoadingFailed(e: Exception?) {
                        // The fallback shows only the first character of name, not uppercased, so
                        // "anna" shows "a". An empty name falls back to the full initials rule.
                        participantsRowView.setInitials(participant.name.firstOrNull()?.toString() ?: getNameAndLastNameInitials(participant))
                    }
                })
            }
        }
        // Runs right after the loop starts the loads, so the row is in rightLayout before or after
        // the callbacks fire.
        updateParticipantsContainerLayout(participantsRowView)
    }

    fun updateParticipantsContainerLayout(participantsRowView: ParticipantsRowView) {
        // Clearing first keeps repeated setups from stacking rows.
        viewHolder.rightLayout?.removeAllViews()
        viewHolder.rightLayout?.addView(participantsRowView)
    }

    /**
     * For example, name "anna" with lastName "smith" gives "AS". A blank lastName with fullName
     * "Anna Smith" gives "A". When all three are blank the result is "?".
     */
    fun getNameAndLastNameInitials(participant: MeetingParticipant) =
        when {
            participant.name.isNotBlank() && participant.lastName.isNotBlank() -> "${participant.name[0].uppercaseChar()}${participant.lastName[0].uppercaseChar()}"
            participant.fullName.isNotBlank() -> participant.fullName[0].uppercaseChar().toString()
            else -> "?"
        }

    /**
     * All four text views share the "title" directive. Bold is set after the theme, so it keeps
     * whatever typeface the theme chose.
     */
    override fun themeBlockView(): MeetingBlockCreator {
        Themer.applyTextTheme("title", viewHolder.titleText, blockDirectives, ContrastModeColor.Foreground1)
        viewHolder.titleText.setTypeface(viewHolder.titleText.typeface, Typeface.BOLD)

        Themer.applyTextTheme("title", viewHolder.locationText, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextTheme("title", viewHolder.dateText, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyTextTheme("title", viewHolder.timeText, blockDirectives, ContrastModeColor.Foreground1)

        Themer.applyViewTheme(viewHolder.blockView, blockDirectives, ContrastModeColor.Background3)
        return this
    }

    /**
     * requireViewById throws when an id is absent, so the inflated layout must contain all six
     * views.
     */
    class ViewHolder (
        blockViewGroup: ViewGroup
    ) : BlockCreator.BlockViewHolder(blockViewGroup) {
        private val rootGroup = blockViewGroup

        val titleText: TextView = blockViewGroup.requireViewById(R.id.titleTextView)
        val locationText: TextView = blockViewGroup.requireViewById(R.id.locationTextView)
        val dateText: TextView = blockViewGroup.requireViewById(R.id.dateTextView)
        val timeText: TextView = blockViewGroup.requireViewById(R.id.timeTextView)
        val statusImage: ImageView = blockViewGroup.requireViewById(R.id.statusImageView)
        val rightLayout: LinearLayout = blockViewGroup.requireViewById(R.id.rightLinearLayout)

        /**
         * Null or empty text hides the view and leaves its old text in place. Whitespace-only text
         * is still shown.
         */
        fun TextView.setTextOrHide(text: String?) {
            visibility = when (val t = text.takeIf { it?.length ?: 0 > 0 }) {
                null -> View.INVISIBLE
                else -> {
                    setText(t)
                    View.VISIBLE
                }
            }
        }
    }
}
