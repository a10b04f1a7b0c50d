/*
 * Opens a new DatePickerFragment on each click, shown through the activity's support fragment
 * manager.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;
import gr.brivetia.injectionservice.fragments.DatePickerFragment;

public class DatePickerClickListener implements View.OnClickListener {
    public final AddAppItemRecyEntryActivity activity;

    public DatePickerClickListener(final AddAppItemRecyEntryActivity addAppItemRecyEntryActivity) {
        this.activity = addAppItemRecyEntryActivity;
    }

    @Override
    public void onClick(final View v) {
        // The fragment is added under the tag datePicker, which the fragment manager can use to
        // look it up.
        DatePickerFragment
            .newInstance()
            .show(activity.getSupportFragmentManager(), "datePicker");
    }
}
