/*
 * Gives focus to the clicked view on the stats screen; the constructor argument is not stored
 * anywhere.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.AppItemStatsActivity;

public class RequestFocusStatsClickListener implements View.OnClickListener {

    public RequestFocusStatsClickListener(AppItemStatsActivity appItemStatsActivity) {
    }

    @Override
    public void onClick(View v) {
        v.requestFocus();
    }
}
