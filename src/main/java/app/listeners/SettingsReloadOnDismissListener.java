/*
 * Reloads settings when a dialog on MainActivity is dismissed, by calling
 * SettingsManager.getSettings with the activity.
 */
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
    public void onDismiss(DialogInterface dialog) {
        // A null activity throws here, before the dialog is touched or any settings request
        // starts.
        Objects.requireNonNull(activity);
        dialog.dismiss();
        SettingsManager settingsManager = new SettingsManager();
        settingsManager.getSettings(activity);
    }
}
