/*
 * Moves from the splash screen to PrimaryActivity once the splash animation has ended and settings
 * are ready.
 */
package app.listeners;

import android.content.Intent;
import android.os.Handler;
import android.view.animation.Animation;

import gr.brivetia.injectionservice.activities.MainActivity;
import gr.brivetia.injectionservice.activities.PrimaryActivity;

public class SplashAnimationListener implements Animation.AnimationListener {
    public final MainActivity activity;

    public SplashAnimationListener(final MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onAnimationStart(final Animation animation) { }

    @Override
    public void onAnimationEnd(final Animation animation) {
        // The flag records that the animation has finished. When settings are not yet ready, this
        // method starts nothing and leaves the flag set.
        activity.openPrimaryWhenReady = true;
        if (activity.settingsReady) {
            // A Handler built here posts to the calling thread's looper. After 1000 ms it starts
            // PrimaryActivity and finishes MainActivity, so Back does not return to the splash.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(activity, PrimaryActivity.class);
                    activity.startActivity(i);
                    activity.finish();
                }
            }, 1000);
        }
    }

    @Override
    public void onAnimationRepeat(final Animation animation) { }
}
