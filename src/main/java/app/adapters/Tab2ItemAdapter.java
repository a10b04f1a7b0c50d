/*
 * Binds Tab2Item records to RecyclerView rows with an image, a title and a content text, and opens
 * a details screen when a row is tapped. Tab2ItemViewHolder looks up its three views once, after
 * LayoutTraverser.traverse. onBindViewHolder loads the image with Glide, picks each text and
 * attaches a Tab2ItemClickListener. That listener reads the adapter's public items and context at
 * tap time.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import gr.brivetia.drainakis.R;
import gr.brivetia.injectionservice.models.Tab2Item;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.List;

public class Tab2ItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Tab2Item> items;

    public class Tab2ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title, content;

        public Tab2ItemViewHolder(View view) {
            super(view);
            LayoutTraverser.traverse((ViewGroup) view);

            image = view.findViewById(R.id.btmNav2RecyIv);
            title = view.findViewById(R.id.btmNav2RecyTitleTv);
            content = view.findViewById(R.id.btmNav2RecyContentTv);
        }
    }

    public Tab2ItemAdapter(List<Tab2Item> items, Context context) {
        this.items = items;
        this.context = context;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_btm_nav_2_recy, parent, false);
        return new Tab2ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Tab2ItemViewHolder t2Holder = (Tab2ItemViewHolder) holder;

        // Glide shows the placeholder drawable until the image URL loads, replacing any image left
        // from the holder's previous item.
        Glide.with(context).load(items.get(position).getImgUrl()).placeholder(R.drawable.drainakis_logo).into(t2Holder.image);

        // Title and content each use the El variant when Utils.isGr() is true or the plain text is
        // empty. For example, with isGr() false, a title of "Offers" shows "Offers", while ""
        // shows getTitleEl(). The plain getters must not return null.
        if (Utils.isGr() || items.get(position).getTitle().isEmpty()) {
            t2Holder.title.setText(items.get(position).getTitleEl());
        } else {
            t2Holder.title.setText(items.get(position).getTitle());
        }

        if (Utils.isGr() || items.get(position).getContent().isEmpty()) {
            t2Holder.content.setText(items.get(position).getContentEl());
        } else {
            t2Holder.content.setText(items.get(position).getContent());
        }

        // Each bind replaces the row's listener, so a tap opens the item at the position last
        // bound to that row.
        t2Holder.itemView.setOnClickListener(new Tab2ItemClickListener(this, position));
    }
}
