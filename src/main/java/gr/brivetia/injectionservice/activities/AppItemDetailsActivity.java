/*
 * Shows the item that Utils has selected: a localised title, its image loaded by Glide, its
 * entries in a RecyclerView, and three buttons whose listeners receive this activity.
 * entriesAdapter is built over appItem.getRecyEntries() itself, so when another screen refills
 * that list the adapter only has to be notified, which onResume does. Without a selected item the
 * screen finishes before any view is filled.
 */
package gr.brivetia.injectionservice.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppItemRecyAdapter;
import app.listeners.CalendarEventClickListener;
import app.listeners.OpenAddEntryClickListener;
import app.listeners.OpenStatsClickListener;

import com.bumptech.glide.Glide;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.models.AppItem;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

/**
 * One item, selected through Utils: its title, image and entries, with buttons to add an entry,
 * open its stats and put its event in a calendar.
 */
public class AppItemDetailsActivity extends AppCompatActivity {

    public AppItem appItem;
    public AppItemRecyAdapter entriesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appItem = Utils.getSelectedAppItem();
        getWindow().setStatusBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        setContentView(R.layout.activity_app_item_details);
        // This check comes after setContentView and the status-bar colour; every line below it
        // dereferences appItem.
        if (appItem == null) {
            finish();
            return;
        }
        LayoutTraverser.traverse(findViewById(R.id.appItemDetailsContainer));
        // The Greek text wins when the app is in Greek or the other text is empty; for example, a
        // non-Greek user with an empty recyTitle still gets recyTitleEl.
        boolean el = Utils.isGr() || appItem.getRecyTitle().isEmpty();
        ((TextView) findViewById(R.id.appItemDetailsToolbarTv)).setText(el ? appItem.getRecyTitleEl() : appItem.getRecyTitle());
        // The logo placeholder shows until Glide has loaded the URL.
        Glide.with(this).load(appItem.getImgUrl()).placeholder(R.drawable.drainakis_logo)
                .into((ImageView) findViewById(R.id.appItemDetailsIv));

        RecyclerView recy = findViewById(R.id.appItemDetailsRecy);
        recy.setLayoutManager(new LinearLayoutManager(this));
        entriesAdapter = new AppItemRecyAdapter(appItem.getRecyEntries(), this);
        recy.setAdapter(entriesAdapter);

        Button floater1 = findViewById(R.id.appItemDetailsFloater1Btn);
        Button floater2 = findViewById(R.id.appItemDetailsFloater2Btn);
        Button floater3 = findViewById(R.id.appItemDetailsFloater3Btn);
        // Each floater label follows the same Greek-or-fallback rule as the title, field by field.
        floater1.setText(Utils.isGr() || appItem.getFloaterText1().isEmpty() ? appItem.getFloaterText1El() : appItem.getFloaterText1());
        floater2.setText(Utils.isGr() || appItem.getFloaterText2().isEmpty() ? appItem.getFloaterText2El() : appItem.getFloaterText2());
        floater3.setText(Utils.isGr() || appItem.getFloaterText3().isEmpty() ? appItem.getFloaterText3El() : appItem.getFloaterText3());
        floater1.setOnClickListener(new OpenAddEntryClickListener(this));
        floater2.setOnClickListener(new OpenStatsClickListener(this));
        floater3.setOnClickListener(new CalendarEventClickListener(this));
    }

    /** The entries list is the item's own, which an added entry refills. */
    @Override
    protected void onResume() {
        super.onResume();
        // entriesAdapter is set only once onCreate has passed the null-item check.
        if (entriesAdapter != null) {
            entriesAdapter.notifyDataSetChanged();
        }
    }
}
