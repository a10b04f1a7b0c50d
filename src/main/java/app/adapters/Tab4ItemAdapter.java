/*
 * Shows Tab4Item records as RecyclerView rows with a date, a title and a content text, with no
 * click handling. The constructor keeps only the list. Tab4ItemViewHolder looks up the three text
 * views once, after LayoutTraverser.traverse has been given the row. onBindViewHolder then fills
 * them for the given position.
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
import gr.brivetia.injectionservice.models.Tab4Item;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.List;

public class Tab4ItemAdapter extends RecyclerView.Adapter {
    public List<Tab4Item> items;

    public class Tab4ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView date, title, content;

        public Tab4ItemViewHolder(View view) {
            super(view);
            LayoutTraverser.traverse((ViewGroup) view);

            date = view.findViewById(R.id.btmNav4RecyDateTv);
            title = view.findViewById(R.id.btmNav4RecyTitleTv);
            content = view.findViewById(R.id.btmNav4RecyContentTv);
        }
    }

    public Tab4ItemAdapter(List<Tab4Item> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and items is never indexed.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_btm_nav_4_recy, parent, false);
        return new Tab4ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Tab4ItemViewHolder t4Holder = (Tab4ItemViewHolder) holder;

        // The date is shown as returned, with no El variant and no Utils.isGr() check.
        t4Holder.date.setText(items.get(position).getDate());

        // Title and content each use the El variant when Utils.isGr() is true or the plain text is
        // empty. For example, with isGr() false and an empty plain content, getContentEl() is
        // shown. The plain getters must not return null, since isEmpty() is called on them.
        if (Utils.isGr() || items.get(position).getTitle().isEmpty()) {
            t4Holder.title.setText(items.get(position).getTitleEl());
        } else {
            t4Holder.title.setText(items.get(position).getTitle());
        }

        if (Utils.isGr() || items.get(position).getContent().isEmpty()) {
            t4Holder.content.setText(items.get(position).getContentEl());
        } else {
            t4Holder.content.setText(items.get(position).getContent());
        }
    }
}
