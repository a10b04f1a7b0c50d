/*
 * Loads the URL from the intent's "IMG_URL" extra with Glide, showing the logo placeholder
 * meanwhile, and leaves closing to CloseImageClickListener.
 */
package gr.brivetia.injectionservice.activities;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CloseImageClickListener;

import com.bumptech.glide.Glide;

import gr.brivetia.injectionservice.R;

/**
 * Shows one image, given by the "IMG_URL" extra, until it is closed.
 */
public class ImageViewActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        // If the extra is missing, getStringExtra returns null, and that null is what Glide
        // receives to load.
        Glide.with(this).load(getIntent().getStringExtra("IMG_URL")).placeholder(R.drawable.drainakis_logo)
                .into((ImageView) findViewById(R.id.imageViewIv));
        findViewById(R.id.imageViewCloseBtn).setOnClickListener(new CloseImageClickListener(this));
    }
}
