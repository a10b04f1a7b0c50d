/*
 * Handles a tap on a Tab2ItemAdapter row by storing that row's item through
 * Utils.setSelectedTab2item and then starting Tab2ItemDetailsActivity. The intent carries no
 * extras, so the item is set before the activity starts.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import gr.brivetia.injectionservice.activities.Tab2ItemDetailsActivity;
import gr.brivetia.injectionservice.utils.Utils;

public class Tab2ItemClickListener implements View.OnClickListener {

    public final int position;
    public final Tab2ItemAdapter adapter;

    public Tab2ItemClickListener(Tab2ItemAdapter adapter, int position) {
       this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The list is read at tap time, so it must still hold the position captured when the row
        // was bound.
        Utils.setSelectedTab2item(adapter.items.get(position));
        Intent intent = new Intent(adapter.context, Tab2ItemDetailsActivity.class);
        adapter.context.startActivity(intent);
    }
}
