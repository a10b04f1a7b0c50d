/*
 * Moves focus to whichever view was clicked; the activity passed to the constructor is not stored.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;

public class RequestFocusClickListener implements View.OnClickListener {

    public RequestFocusClickListener(final AddAppItemRecyEntryActivity addAppItemRecyEntryActivity) {
    }

    @Override
    public void onClick(final View v) {
        v.requestFocus();
    }
}
