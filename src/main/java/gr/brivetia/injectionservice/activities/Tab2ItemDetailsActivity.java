/*
 * Detail screen for one Tab2Item, taken from the selection in Utils when the activity is
 * constructed. It shows the item's title, image and content, themed from the shared settings. Each
 * text field picks between its plain and El variant.
 */
package gr.brivetia.injectionservice.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.models.Tab2Item;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

public class Tab2ItemDetailsActivity extends AppCompatActivity {

    public Tab2Item item;
    public TextView toolbarTitle;
    public TextView detailsTitleTv;
    public TextView contentTv;
    public ImageView detailsImage;

    /**
     * The item is read at construction, before onCreate, so whatever Utils holds as selected at
     * that moment is shown. The value can be null.
     */
    public Tab2ItemDetailsActivity() {
        this.item = Utils.getSelectedTab2item();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        getWindow().setNavigationBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        setContentView(R.layout.activity_tab2_item_details);
        // This check runs after setContentView. With no item the screen closes at once and nothing
        // else is bound.
        if(item == null) {
            finish();
            return;
        }
        Toolbar toolbar = findViewById(R.id.tab2DetailsToolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ViewGroup tab2LayoutParent = findViewById(R.id.tab2DetailsContainer);
        LayoutTraverser.traverse(tab2LayoutParent);
        toolbarTitle = findViewById(R.id.tab2DetailsToolbarTv);
        detailsTitleTv = findViewById(R.id.tab2ItemDetailsTitleTv);
        contentTv = findViewById(R.id.tab2ItemDetailsContentTv);
        detailsImage = findViewById(R.id.tab2ItemDetailsIv);
        // The El title is used when Utils.isGr() is true or the plain title is empty. For example,
        // with isGr() false and a title of "", getTitleEl() is shown. The toolbar and the details
        // title use the same test.
        if(Utils.isGr() || item.getTitle().isEmpty()){
            toolbarTitle.setText(item.getTitleEl());
        } else {
            toolbarTitle.setText(item.getTitle());
        }
        Glide.with(this).load(item.getImgUrl()).placeholder(R.drawable.drainakis_logo).into(detailsImage);
        if(Utils.isGr() || item.getTitle().isEmpty()){
            detailsTitleTv.setText(item.getTitleEl());
        } else {
            detailsTitleTv.setText(item.getTitle());
        }
        // Content makes its own choice based on whether the plain content is empty. So a screen
        // can show a plain title with El content.
        if(Utils.isGr() || item.getContent().isEmpty()){
            contentTv.setText(item.getContentEl());
        } else {
            contentTv.setText(item.getContent());
        }
    }

    /**
     * The action-bar Up arrow (android.R.id.home) simply finishes this activity. Other items go to
     * the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
