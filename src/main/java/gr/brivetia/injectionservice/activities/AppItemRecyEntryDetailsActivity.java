/*
 * Fills the detail screen for the entry that Utils has selected: an icon loaded by Glide, six text
 * views filled through setText, a list of extra details and an image slider. Every text follows
 * one rule, the Greek twin when the app is Greek or the other text is empty, so the screen can mix
 * languages field by field. With no selected entry the activity finishes right after setting its
 * layout.
 */
package gr.brivetia.injectionservice.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageSliderAdapter;
import app.adapters.InnerStringAdapter;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderView;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.models.AppItemRecyEntry;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

/**
 * One entry, selected through Utils: icon, three title/content pairs, extra details and images.
 */
public class AppItemRecyEntryDetailsActivity extends AppCompatActivity {

    public AppItemRecyEntry entry;

    /**
     * Picks textEl when Utils.isGr() is true or text is empty; text must not be null, since
     * isEmpty is called on it.
     */
    private void setText(int id, String text, String textEl) {
        ((TextView) findViewById(id)).setText(Utils.isGr() || text.isEmpty() ? textEl : text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entry = Utils.getSelectedAppItemRecyEntry();
        getWindow().setStatusBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        setContentView(R.layout.activity_app_item_recy_entry_details);
        if (entry == null) {
            finish();
            return;
        }
        LayoutTraverser.traverse(findViewById(R.id.entryDetailsContainer));
        Glide.with(this).load(entry.getIconUrl()).placeholder(R.drawable.drainakis_logo)
                .into((ImageView) findViewById(R.id.entryDetailsIconIv));
        setText(R.id.entryDetailsText1TitleTv, entry.getText1Title(), entry.getText1TitleEl());
        setText(R.id.entryDetailsText1ContentTv, entry.getText1Content(), entry.getText1ContentEl());
        setText(R.id.entryDetailsText2TitleTv, entry.getText2Title(), entry.getText2TitleEl());
        setText(R.id.entryDetailsText2ContentTv, entry.getText2Content(), entry.getText2ContentEl());
        setText(R.id.entryDetailsText3TitleTv, entry.getText3Title(), entry.getText3TitleEl());
        setText(R.id.entryDetailsText3ContentTv, entry.getText3Content(), entry.getText3ContentEl());

        RecyclerView extraDetailsRecy = findViewById(R.id.entryDetailsExtraRecy);
        extraDetailsRecy.setLayoutManager(new LinearLayoutManager(this));
        // The same choice is made once for all the extra details: a non-Greek user sees
        // getExtraDetailsEl() whenever getExtraDetails() is empty.
        extraDetailsRecy.setAdapter(new InnerStringAdapter(Utils.isGr() || entry.getExtraDetails().isEmpty()
                ? entry.getExtraDetailsEl() : entry.getExtraDetails(), this));

        ImageSliderAdapter sliderAdapter = new ImageSliderAdapter(this);
        // The URLs go into the adapter's public field before the adapter is handed to the slider,
        // so the first layout already has them.
        sliderAdapter.imageUrls = entry.getImages();
        ((SliderView) findViewById(R.id.entryDetailsSlider)).setSliderAdapter(sliderAdapter);
    }
}
