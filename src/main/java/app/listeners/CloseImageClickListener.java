/*
 * Closes the image viewer: any click on the view this is attached to finishes the
 * ImageViewActivity passed in.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.ImageViewActivity;

public final class CloseImageClickListener implements View.OnClickListener {
    public final ImageViewActivity activity;

    public CloseImageClickListener(ImageViewActivity imageViewActivity) {
        this.activity = imageViewActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
