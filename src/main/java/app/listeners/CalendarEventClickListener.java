/*
 * Opens a calendar app's event editor, prefilled from the item shown in AppItemDetailsActivity. It
 * does nothing unless both the start and end millis are positive. The title and description come
 * from the Greek or primary fields, and a failed launch shows a toast instead of crashing.
 */
package app.listeners;

import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;

import gr.brivetia.injectionservice.activities.AppItemDetailsActivity;
import gr.brivetia.injectionservice.utils.Utils;

public class CalendarEventClickListener implements View.OnClickListener {
    public final AppItemDetailsActivity activity;

    public CalendarEventClickListener(final AppItemDetailsActivity appItemDetailsActivity) {
        this.activity = appItemDetailsActivity;
    }

    @Override
    public void onClick(final View v) {
        // A zero or negative value in either bound leaves the click ignored.
        if (activity.appItem.getCalendarStartUnixMillis() > 0 && activity.appItem.getCalendarEndUnixMillis() > 0) {
            Intent calendarIntent = new Intent(Intent.ACTION_EDIT);
            // ACTION_EDIT with the event item MIME type asks a calendar app for an event form;
            // ALL_DAY false keeps the exact begin and end times.
            calendarIntent.setType("vnd.android.cursor.item/event");
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, activity.appItem.getCalendarStartUnixMillis());
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, activity.appItem.getCalendarEndUnixMillis());
            calendarIntent.putExtra(CalendarContract.Events.ALL_DAY, false);
            if (Utils.isGr() || activity.appItem.getCalendarIntentTitle().isEmpty()) {
                calendarIntent.putExtra(CalendarContract.Events.TITLE, activity.appItem.getCalendarIntentTitleEl());
                calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, activity.appItem.getRecyTitleEl());
            } else {
                calendarIntent.putExtra(CalendarContract.Events.TITLE, activity.appItem.getCalendarIntentTitle());
                calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, activity.appItem.getRecyTitle());
            }
            // startActivity throws when no app handles the intent; the catch turns that into a
            // short toast.
            try {
                activity.startActivity(calendarIntent);
            } catch (Exception e) {
                Toast.makeText(activity, "Σφάλμα κατά το άνοιγμα του calendar", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
