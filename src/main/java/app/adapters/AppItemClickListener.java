/*
 * Handles a tap on an AppItemAdapter row by storing that row's item through
 * Utils.setSelectedAppItem and then starting AppItemDetailsActivity. The intent carries no extras,
 * so the selection is set before the activity starts.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import gr.brivetia.injectionservice.activities.AppItemDetailsActivity;
import gr.brivetia.injectionservice.utils.Utils;

public class AppItemClickListener implements View.OnClickListener {
    public final int position;
    public final AppItemAdapter adapter;

    public AppItemClickListener(AppItemAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is read at tap time, so it must still hold an element at the position captured
        // when the row was bound.
        Utils.setSelectedAppItem(adapter.items.get(position));
        Intent intent = new Intent(adapter.context, AppItemDetailsActivity.class);
        adapter.context.startActivity(intent);
    }
}
