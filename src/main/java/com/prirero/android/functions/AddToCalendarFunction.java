/*
 * Opens the calendar's insert-event screen, filled in from the parameter map: title, notes,
 * location, an all-day flag, and start and end given in epoch seconds. Missing text values become
 * empty strings. A missing start means now and a missing end means the start, so a call with no
 * parameters creates a zero-length event at the current time. When no app can handle the insert
 * intent, it logs an error and launches nothing.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.Logger;

import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction {

    private static final String titleKey = "title";
    private static final String urlKey = "url";
    private static final String locationKey = "location";
    private static final String descriptionKey = "notes";
    /**
     * The description is read from "notes", and both dates are expected in epoch seconds rather
     * than milliseconds.
     */
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";
    private static final String allDayKey = "is_all_day";

    @Override
    public void execute(Fragment fragment) {
        Map<String, Object> parameters = getParameters();

        Object titleValue = parameters.get(titleKey);
        String title = titleValue == null ? "" : titleValue.toString();

        Object descriptionValue = parameters.get(descriptionKey);
        String description = descriptionValue == null ? "" : descriptionValue.toString();

        Object locationValue = parameters.get(locationKey);
        String location = locationValue == null ? "" : locationValue.toString();

        // false is passed as the fallback for the all-day flag.
        boolean allDay = CouchTyper.toBoolean(parameters.get(allDayKey), false);

        Object urlValue = parameters.get(urlKey);
        String url = urlValue == null ? "" : urlValue.toString();

        Number startSeconds = CouchTyper.toNumber(parameters.get(startSecondsKey));

        long startMillis;
        if (startSeconds != null) {
            // Converts seconds to the milliseconds that the CalendarContract extras use, so
            // 1700000000 becomes 1700000000000.
            long millis = TimeUnit.SECONDS.toMillis(startSeconds.longValue());
            startMillis = millis;
        } else {
            startMillis = DateTime.now().getMillis();
        }

        Number endSeconds = CouchTyper.toNumber(parameters.get(endSecondsKey));

        long endMillis;
        if (endSeconds != null) {
            long millis = TimeUnit.SECONDS.toMillis(endSeconds.longValue());
            endMillis = millis;
        } else {
            // With no end time, the event starts and ends at the same instant.
            endMillis = startMillis;
        }


        // Availability is always marked busy.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n" + url)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);

        // resolveActivity returns null when no installed activity handles the intent. Calling
        // startActivityForResult in that case would throw ActivityNotFoundException.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            // The result is delivered to this fragment's onActivityResult under this request code.
            fragment.startActivityForResult(intent, 27083);
        } else {
            Logger.error("Calendar app not found");
        }
    }
}
