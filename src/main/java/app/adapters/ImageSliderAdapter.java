/*
 * Feeds a list of image URLs to an auto image slider: it loads each page's image with Glide and
 * starts ImageViewActivity when a page is tapped. imageUrls starts empty and is public, so callers
 * fill it. SliderImageClickListener reads that list and the context at tap time.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import gr.brivetia.drainakis.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSliderAdapter extends SliderViewAdapter {
    public List<String> imageUrls = new ArrayList<>();
    public Context context;

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    public class ImageSliderViewHolder extends SliderViewAdapter.ViewHolder {
        public View itemView;
        public ImageView image;

        public ImageSliderViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.iv_auto_image_slider);
            this.itemView = view;
        }
    }


    @Override
    public int getCount() {
        // A null list gives zero pages, so onBindViewHolder never indexes it.
        if (imageUrls == null) {
            return 0;
        } else {
            return imageUrls.size();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The page is inflated with no parent, so no layout parameters from the slider are applied
        // during inflation.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);

        return new ImageSliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewAdapter.ViewHolder viewHolder, int position) {
        ImageSliderViewHolder holder = (ImageSliderViewHolder) viewHolder;

        // Glide is tied to the page view. It shows the placeholder drawable until the URL loads,
        // replacing any image from the holder's previous page.
        Glide.with(holder.itemView).load(imageUrls.get(position)).placeholder(R.drawable.drainakis_logo).into(holder.image);

        // Each bind replaces the page's previous listener with one for the current position.
        holder.itemView.setOnClickListener(new SliderImageClickListener(this, position));
    }
}
