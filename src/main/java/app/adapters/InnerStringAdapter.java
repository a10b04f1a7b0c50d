/*
 * Shows a list of plain strings, one per RecyclerView row, with no click handling. The constructor
 * accepts a Context but keeps only the list. InnerViewHolder finds its text view once, after
 * LayoutTraverser.traverse has been given the row. onBindViewHolder then sets the string at the
 * bound position.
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
import gr.brivetia.injectionservice.utils.LayoutTraverser;

import java.util.List;

public class InnerStringAdapter extends RecyclerView.Adapter {
    public List<String> items;

    public class InnerViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public InnerViewHolder(View view) {
            super(view);
            LayoutTraverser.traverse((ViewGroup) view);

            text = view.findViewById(R.id.innerRecyTv);
        }
    }

    public InnerStringAdapter(List<String> items, Context context) {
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_inner_recy, parent, false);
        return new InnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        InnerViewHolder iHolder = (InnerViewHolder) holder;
        // The string is shown as it is; a null element gives an empty TextView.
        iHolder.text.setText(items.get(position));
    }
}
