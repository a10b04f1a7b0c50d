/*
 * Handles a tap on an AppItemRecyAdapter row by storing that row's entry through
 * Utils.setSelectedAppItemRecyEntry and then starting AppItemRecyEntryDetailsActivity. The intent
 * carries no extras, so the entry is selected before the activity starts.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import gr.brivetia.injectionservice.activities.AppItemRecyEntryDetailsActivity;
import gr.brivetia.injectionservice.utils.Utils;

public class AppItemRecyEntryClickListener implements View.OnClickListener {
    public final int position;
    public final AppItemRecyAdapter adapter;

    public AppItemRecyEntryClickListener(AppItemRecyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The entries list is read when the tap happens, so it must still hold the position
        // captured at bind time.
        Utils.setSelectedAppItemRecyEntry(adapter.entries.get(position));
        Intent intent = new Intent(adapter.context, AppItemRecyEntryDetailsActivity.class);
        adapter.context.startActivity(intent);
    }
}
