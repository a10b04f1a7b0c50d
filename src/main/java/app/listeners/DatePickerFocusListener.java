/*
 * Shows a DatePickerFragment when the view it watches gains focus, so entering the field opens the
 * picker.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;
import gr.brivetia.injectionservice.fragments.DatePickerFragment;

public class DatePickerFocusListener implements View.OnFocusChangeListener {
    public final AddAppItemRecyEntryActivity activity;

    public DatePickerFocusListener(final AddAppItemRecyEntryActivity addAppItemRecyEntryActivity) {
        this.activity = addAppItemRecyEntryActivity;
    }

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        // Losing focus does nothing; only gaining focus opens a picker, added under the tag
        // datePicker in the support fragment manager.
        if (hasFocus) {
            DatePickerFragment
                .newInstance()
                .show(activity.getSupportFragmentManager(), "datePicker");
        }
    }
}
