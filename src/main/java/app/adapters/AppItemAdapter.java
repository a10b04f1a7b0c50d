/*
 * Shows a list of AppItem entries as one-line title rows in a RecyclerView and opens a details
 * screen when a row is tapped. onCreateViewHolder inflates a row, and RecyTitleViewHolder finds
 * its title view. onBindViewHolder then sets the title text and attaches an AppItemClickListener.
 * That listener reads the adapter's public items and context fields when the tap happens.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.brivetia.drainakis.R;
import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.List;

public class AppItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AppItem> items;

    public class RecyTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public RecyTitleViewHolder(View view) {
            super(view);
            LayoutTraverser.traverse((ViewGroup) view);

            title = view.findViewById(R.id.btmNav1RecyItemTv);
        }
    }

    public AppItemAdapter(List<AppItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds no rows and onBindViewHolder never
        // indexes into it.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_btm_nav_1_recy, parent, false);
        return new RecyTitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyTitleViewHolder rtHolder = (RecyTitleViewHolder) holder;


        // The El title is shown when Utils.isGr() is true or the plain title is empty. For
        // example, with isGr() false, a plain title "" shows getRecyTitleEl(), while "Pumps" shows
        // "Pumps". getRecyTitle() must not return null, since isEmpty() is called on it.
        if (Utils.isGr() || items.get(position).getRecyTitle().isEmpty()) {
            rtHolder.title.setText(items.get(position).getRecyTitleEl());
        } else {
            rtHolder.title.setText(items.get(position).getRecyTitle());
        }

        // Each bind replaces the row's previous listener, so a recycled row opens the item at the
        // position it was last bound to.
        rtHolder.itemView.setOnClickListener(new AppItemClickListener(this,  position));
    }
}
