/*
 * Shows AppItemStat name/value pairs in a RecyclerView, where only stats marked editable let the
 * user type a value. StatViewHolder finds its views and saves the layout's text colours and input
 * type once. onBindViewHolder either restores those saved values and adds the keyboard listeners,
 * or hides the edit icon, colours the text as disabled and turns off text input. Both keyboard
 * listeners use the adapter's context to reach the input method service.
 */
package app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import gr.brivetia.drainakis.R;
import gr.brivetia.injectionservice.models.AppItemStat;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class AppItemStatAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<AppItemStat> stats;
    /**
     * Receives the value field of a row each time an editable stat is bound. A recycled holder
     * bound to editable stats more than once is added once per bind.
     */
    public List<EditText> editTexts = new ArrayList<>();

    public AppItemStatAdapter(List<AppItemStat> appItemStats, Context context) {
        this.stats = appItemStats;
        this.context = context;
    }

    public class StatViewHolder extends RecyclerView.ViewHolder {
        public ImageView editIcon;
        public TextView nameLabel;
        public EditText valueField;
        /** The layout's own colours and input type, given back when the holder shows an editable stat. */
        public ColorStateList nameColors;
        public ColorStateList valueColors;
        public int valueInputType;

        public StatViewHolder(View view) {
            super(view);
            LayoutTraverser.traverse((ViewGroup) view);
            editIcon = view.findViewById(R.id.appItemStatsRecyEditIv);
            nameLabel = view.findViewById(R.id.appItemStatsRecyNameTv);
            valueField = view.findViewById(R.id.appItemStatsRecyValueEt);
            // These are read before any bind can change them, so they hold the layout's own
            // values. The non-editable branch overwrites colour and input type, and the editable
            // branch needs these copies to restore them.
            nameColors = nameLabel.getTextColors();
            valueColors = valueField.getTextColors();
            valueInputType = valueField.getInputType();

            // If the row view is focusable in the layout, tapping it pulls focus off the value
            // field, which triggers KeyboardHideFocusListener to hide the keyboard.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.requestFocus();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        if (stats == null) {
            return 0;
        } else {
            return stats.size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_app_item_stats_recy, parent, false);
        return new StatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StatViewHolder sHolder = (StatViewHolder) holder;

        // Name and value use the El variant when Utils.isGr() is true or the plain text is empty.
        // For example, with isGr() false, a value of "" and a valueEl of "5" show "5". The plain
        // getters must not return null.
        if (Utils.isGr() || stats.get(position).getName().isEmpty()) {
            sHolder.nameLabel.setText(stats.get(position).getNameEl());
        } else {
            sHolder.nameLabel.setText(stats.get(position).getName());
        }

        if (Utils.isGr() || stats.get(position).getValue().isEmpty()) {
            sHolder.valueField.setText(stats.get(position).getValueEl());
        } else {
            sHolder.valueField.setText(stats.get(position).getValue());
        }


        // Editable rows get the keyboard listeners and the layout's icon, colours and input type
        // back (the holder may have shown a non-editable stat), while the other rows hide the edit
        // icon and show their text in the disabled colour.
        if (stats.get(position).isEditable()) {
            editTexts.add(sHolder.valueField);
            sHolder.editIcon.setVisibility(View.VISIBLE);
            sHolder.nameLabel.setTextColor(sHolder.nameColors);
            sHolder.valueField.setTextColor(sHolder.valueColors);
            sHolder.valueField.setInputType(sHolder.valueInputType);

            // The hide listener acts when the field loses focus, and the show listener acts when
            // the edit icon is tapped. Both replace whatever listeners the holder had from an
            // earlier bind.
            sHolder.valueField.setOnFocusChangeListener(new KeyboardHideFocusListener(this));
            sHolder.editIcon.setOnClickListener(new KeyboardShowClickListener(this, sHolder));
        } else {
            sHolder.editIcon.setVisibility(View.GONE);
            // The colour string comes from Utils.getSettings(). Color.parseColor throws
            // IllegalArgumentException if the string is not a colour it can parse, such as
            // "#RRGGBB".
            sHolder.nameLabel.setTextColor(Color.parseColor(Utils.getSettings().getColorTextDisabled()));
            sHolder.valueField.setTextColor(Color.parseColor(Utils.getSettings().getColorTextDisabled()));
            // With TYPE_NULL the field takes no soft-keyboard text input. The editable branch puts
            // the saved input type back when this holder is later bound to an editable stat.
            sHolder.valueField.setInputType(InputType.TYPE_NULL);
        }

    }

}
