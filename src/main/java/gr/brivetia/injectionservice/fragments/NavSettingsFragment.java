/*
 * Binds one switch to the stored user's push-notification setting and sends user changes through
 * UserManager.updateSettings. A non-cancelable loading dialog shows until updateSettingsCallback
 * reports back. setupFragment runs on each onResume, syncs the switch from DBUtils and disables it
 * when no user with a token is stored. The changeNotFromUser flag lets code move the switch
 * without the listener treating it as a user change.
 */
package gr.brivetia.injectionservice.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import gr.brivetia.injectionservice.R;
import gr.brivetia.injectionservice.managers.UserManager;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.DBUtils;
import gr.brivetia.injectionservice.utils.Dialogs;
import gr.brivetia.injectionservice.utils.LayoutTraverser;

public class NavSettingsFragment extends Fragment {

    private View view;
    private Context context;

    private Switch settingsNotificationsPushSwitch;
    /**
     * Set just before a programmatic setChecked that will change the state. The listener then
     * clears it and returns, so exactly that one change is skipped.
     */
    private boolean changeNotFromUser = false;
    private SweetAlertDialog loadingDialog;


    private void assignToXml(){
        settingsNotificationsPushSwitch = view.findViewById(R.id.settingsNotificationsPushSwitch);
    }

    private void initialize(){
        LayoutTraverser.traverse((ViewGroup) view);

        assignToXml();

        settingsNotificationsPushSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Skips one callback and resets, so the next toggle by the user is handled.
            if(changeNotFromUser) {
                changeNotFromUser = false;
                return;
            }
            User user = new DBUtils().getUser();
            user.setSettingsPushEnabled(isChecked);
            // Stays disabled until updateSettingsCallback re-enables it, so no second request
            // starts while one is pending.
            settingsNotificationsPushSwitch.setEnabled(false);
            new UserManager().updateSettings(NavSettingsFragment.this, user);

            // Dismissing any earlier dialog first keeps two dialogs from stacking, so the field
            // always holds the visible one.
            if(loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
            loadingDialog = Dialogs.loadingDialog(context);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        });

    }

    private void setupFragment(){
        User user = new DBUtils().getUser();
        if(user != null && user.getToken() != null && !user.getToken().isEmpty()) {
            settingsNotificationsPushSwitch.setEnabled(true);
            // Only a setChecked that changes the state fires the listener, so only then is it skipped.
            changeNotFromUser = settingsNotificationsPushSwitch.isChecked() != user.isSettingsPushEnabled();
            settingsNotificationsPushSwitch.setChecked(user.isSettingsPushEnabled());
        } else {
            // Without a logged-in user, the switch keeps whatever state it had and cannot be
            // toggled.
            settingsNotificationsPushSwitch.setEnabled(false);
        }
    }

    public NavSettingsFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_nav_settings, container, false);
        initialize();
        return view;
    }

    @Override
    public void onDetach() {
        this.context = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        setupFragment();
    }

    /**
     * Result handler for the update. It re-enables the switch and closes the loading dialog in
     * both outcomes.
     */
    public void updateSettingsCallback(User user) {
        settingsNotificationsPushSwitch.setEnabled(true);

        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        // On success, the returned user is saved and the switch follows its push value.
        if(user != null && user.getToken() != null && !user.getToken().isEmpty()) {
            new DBUtils().saveUser(user);
            settingsNotificationsPushSwitch.setChecked(user.isSettingsPushEnabled());
        } else {
            // On failure, or a user without a token, the switch goes back to the stored value and
            // a connection error dialog shows. The flag is set only when that actually flips it.
            // Example: switch on, stored false gives flag true, and setChecked(false) fires the
            // listener once, which clears the flag and returns.
            User storedUser = new DBUtils().getUser();
            changeNotFromUser = settingsNotificationsPushSwitch.isChecked() != storedUser.isSettingsPushEnabled();
            settingsNotificationsPushSwitch.setChecked(storedUser.isSettingsPushEnabled());
            Dialogs.genericConnectionErrorDialog(context);
        }
    }
}
