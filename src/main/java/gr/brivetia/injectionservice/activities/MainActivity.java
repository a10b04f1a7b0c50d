/*
 * Splash screen that shows stored or default settings at once, then waits for fresh settings
 * before moving on. onCreate puts the settings from the local database, or a new default Settings
 * object, into Utils. It then themes the window and layout from them, fades in the logo and starts
 * a SettingsManager request. onSettingsLoaded handles a fetched result or null. The flags
 * noSettingsLoaded, settingsReady and openPrimaryWhenReady carry state between these steps.
 * PrimaryActivity is opened from here only when openPrimaryWhenReady is already true.
 */
package gr.brivetia.injectionservice.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import app.listeners.SettingsReloadOnDismissListener;
import app.listeners.SplashAnimationListener;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.managers.SettingsManager;
import gr.brivetia.injectionservice.models.Settings;
import gr.brivetia.injectionservice.utils.DBUtils;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;
import gr.brivetia.injectionservice.utils.Utils;

public class MainActivity extends AppCompatActivity {

    public DBUtils dbUtils = new DBUtils();
    public ConstraintLayout mainLayout;
    public ImageView mainImage;

    /**
     * A non-null result is saved and replaces the shared settings. A null result only blocks
     * startup when onCreate found nothing stored. In that case a dialog is shown whose dismissal
     * listener is bound to this activity. Otherwise the stored settings stay in use and are marked
     * ready.
     */
    public void onSettingsLoaded(Settings settings) {
        if(settings != null) {
            dbUtils.saveSettings(settings);
            Utils.setSettings(settings);
            settingsReady = true;
            if(openPrimaryWhenReady) {
                Intent intent = new Intent(MainActivity.this, PrimaryActivity.class);
                startActivity(intent);
                finish();
            }
        }else {

            if (noSettingsLoaded) {
                Dialog d = Dialogs.initialInternetDialog(this);
                d.setOnDismissListener(new SettingsReloadOnDismissListener(this));
                d.show();
                // The button is looked up and tinted after show(), using the shared settings,
                // which in this branch are still the default Settings object.
                Button confirmButton = d.findViewById(R.id.confirm_button);
                confirmButton.getBackground().setTint(Color.parseColor(Utils.getSettings().getColorButton()));
                confirmButton.setTextColor(Color.parseColor(Utils.getSettings().getColorButtonText()));
            } else {
                settingsReady = true;
                if (openPrimaryWhenReady) {
                    Intent intent = new Intent(MainActivity.this, PrimaryActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }
        // This runs in every branch, so the background always follows whichever settings are
        // current.
        mainLayout.setBackgroundColor(Color.parseColor(Utils.getSettings().getColorWhite()));
    }

    public boolean noSettingsLoaded = false;
    public boolean settingsReady = false;
    public boolean openPrimaryWhenReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // fall back to default settings when none are stored yet
        Settings settings = dbUtils.getSettings();
        if(settings == null){
            settings = new Settings();
            noSettingsLoaded = true;
        }
        // Settings must be in Utils before the window colours below are set, because those calls
        // read Utils.getSettings().
        Utils.setSettings(settings);
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        getWindow().setNavigationBarColor(Color.parseColor(Utils.getSettings().getColorPrimaryDark()));
        setContentView(R.layout.activity_main);
        mainLayout = findViewById(R.id.mainLayout);
        mainImage = findViewById(R.id.mainIv);
        Glide.with(this).load(R.drawable.drainakis_logo).placeholder(R.drawable.drainakis_logo)
                .into((ImageView) findViewById(R.id.mainIv));
        mainLayout.setBackgroundColor(Color.parseColor(Utils.getSettings().getColorWhite()));
        LayoutTraverser.traverse(mainLayout);
        // The logo goes from fully transparent to opaque over 1000 ms, and SplashAnimationListener
        // receives the animation's events.
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1.0f);
        fadeIn.setDuration(1000);
        fadeIn.setAnimationListener(new SplashAnimationListener(this));
        mainImage.startAnimation(fadeIn);
        // Starts the settings request with this activity as the receiver, after the splash
        // animation has begun.
        new SettingsManager().getSettings(this);
        new Utils().identifyLanguage(this);
    }

}
