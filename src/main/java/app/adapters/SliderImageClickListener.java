/*
 * Starts ImageViewActivity for a tapped slider page, passing that page's URL as the "IMG_URL"
 * extra. The URL is read from the adapter's public list at tap time, so the list must still hold
 * the captured position.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import gr.brivetia.injectionservice.activities.ImageViewActivity;

public class SliderImageClickListener implements View.OnClickListener {
    public final int position;
    public final ImageSliderAdapter adapter;

    public SliderImageClickListener(ImageSliderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ImageViewActivity.class);
        intent.putExtra("IMG_URL", adapter.imageUrls.get(position));
        adapter.context.startActivity(intent);
    }
}
