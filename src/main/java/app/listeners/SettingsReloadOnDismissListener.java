package app.listeners;

import android.content.DialogInterface;

import gr.brivetia.injectionservice.activities.MainActivity;
import gr.brivetia.injectionservice.managers.SettingsManager;

import java.util.Objects;

public final class SettingsReloadOnDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public SettingsReloadOnDismissListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        MainActivity mainActivity = this.activity;
        // Throws NullPointerException at once if no activity was given.
        Objects.requireNonNull(mainActivity);
        int flag = MainActivity.DEFAULT_FLAG;
        it.dismiss();
        // Every dismissal of the dialog starts a fresh settings request for the main activity.
        SettingsManager settingsManager = new SettingsManager();
        settingsManager.getSettings(mainActivity);
    }
}
