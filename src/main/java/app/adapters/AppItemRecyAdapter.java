/*
 * Binds AppItemRecyEntry records to RecyclerView rows that show an icon and three title/content
 * pairs, and opens a details screen when a row is tapped. EntryViewHolder looks up its seven views
 * once per holder. onBindViewHolder loads the icon through Glide, chooses each of the six texts in
 * turn, and attaches an AppItemRecyEntryClickListener. That listener reads the public entries and
 * context fields at tap time.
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
import gr.brivetia.injectionservice.models.AppItemRecyEntry;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.List;

public class AppItemRecyAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AppItemRecyEntry> entries;

    public AppItemRecyAdapter(List<AppItemRecyEntry> recyEntries, Context context) {
        this.entries = recyEntries;
        this.context = context;
    }

    public class EntryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title1, content1, title2, content2, title3, content3;

        public EntryViewHolder(View view) {
            super(view);
            LayoutTraverser.traverse((ViewGroup) view);
            // These lookups run once per holder, after the row has been passed to
            // LayoutTraverser.traverse; a recycled holder keeps these references for every later
            // bind.
            icon = view.findViewById(R.id.appItemDetailsRecyIconIv);
            title1 = view.findViewById(R.id.appItemDetailsRecyText1TitleTv);
            content1 = view.findViewById(R.id.appItemDetailsRecyText1ContentTv);
            title2 = view.findViewById(R.id.appItemDetailsRecyText2TitleTv);
            content2 = view.findViewById(R.id.appItemDetailsRecyText2ContentTv);
            title3 = view.findViewById(R.id.appItemDetailsRecyText3TitleTv);
            content3 = view.findViewById(R.id.appItemDetailsRecyText3ContentTv);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and entries is never indexed.
        if (entries == null) {
            return 0;
        } else {
            return entries.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_item_details_recy, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EntryViewHolder eHolder = (EntryViewHolder) holder;

        // Glide shows the placeholder drawable until the icon URL has loaded, and it replaces any
        // image left in the view from the holder's previous entry.
        Glide.with(context).load(entries.get(position).getIconUrl()).placeholder(R.drawable.drainakis_logo).into(eHolder.icon);

        // All six texts follow the same rule: the El variant is shown when Utils.isGr() is true or
        // the plain text is empty, and the plain text otherwise. For example, with isGr() false, a
        // text1Title of "" and a text1TitleEl of "X" show "X". None of the plain getters may
        // return null, because isEmpty() is called on each.
        if (Utils.isGr() || entries.get(position).getText1Title().isEmpty()) {
            eHolder.title1.setText(entries.get(position).getText1TitleEl());
        } else {
            eHolder.title1.setText(entries.get(position).getText1Title());
        }

        if (Utils.isGr() || entries.get(position).getText1Content().isEmpty()) {
            eHolder.content1.setText(entries.get(position).getText1ContentEl());
        } else {
            eHolder.content1.setText(entries.get(position).getText1Content());
        }

        if (Utils.isGr() || entries.get(position).getText2Title().isEmpty()) {
            eHolder.title2.setText(entries.get(position).getText2TitleEl());
        } else {
            eHolder.title2.setText(entries.get(position).getText2Title());
        }

        if (Utils.isGr() || entries.get(position).getText2Content().isEmpty()) {
            eHolder.content2.setText(entries.get(position).getText2ContentEl());
        } else {
            eHolder.content2.setText(entries.get(position).getText2Content());
        }

        if (Utils.isGr() || entries.get(position).getText3Title().isEmpty()) {
            eHolder.title3.setText(entries.get(position).getText3TitleEl());
        } else {
            eHolder.title3.setText(entries.get(position).getText3Title());
        }

        if (Utils.isGr() || entries.get(position).getText3Content().isEmpty()) {
            eHolder.content3.setText(entries.get(position).getText3ContentEl());
        } else {
            eHolder.content3.setText(entries.get(position).getText3Content());
        }

        // The listener keeps this adapter and the bound position. A recycled holder gets a new
        // listener on every bind, so a tap refers to the position last bound to that row.
        eHolder.itemView.setOnClickListener(new AppItemRecyEntryClickListener(this, position));
    }
}
