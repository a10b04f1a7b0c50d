/*
 * Opens AppItemStatsActivity from the item details screen. The explicit intent has no extras, so
 * no item data travels with this intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import gr.brivetia.injectionservice.activities.AppItemDetailsActivity;
import gr.brivetia.injectionservice.activities.AppItemStatsActivity;

public class OpenStatsClickListener implements View.OnClickListener {
    public final AppItemDetailsActivity activity;

    public OpenStatsClickListener(final AppItemDetailsActivity appItemDetailsActivity) {
        this.activity = appItemDetailsActivity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, AppItemStatsActivity.class);
        activity.startActivity(intent);
    }
}
