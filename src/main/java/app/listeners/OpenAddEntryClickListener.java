/*
 * Opens AddAppItemRecyEntryActivity from the item details screen. The explicit intent carries no
 * extras, so the new screen gets no item data through this intent.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import gr.brivetia.injectionservice.activities.AddAppItemRecyEntryActivity;
import gr.brivetia.injectionservice.activities.AppItemDetailsActivity;

public class OpenAddEntryClickListener implements View.OnClickListener {
    public final AppItemDetailsActivity activity;

    public OpenAddEntryClickListener(final AppItemDetailsActivity appItemDetailsActivity) {
        this.activity = appItemDetailsActivity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, AddAppItemRecyEntryActivity.class);
        activity.startActivity(intent);
    }
}
