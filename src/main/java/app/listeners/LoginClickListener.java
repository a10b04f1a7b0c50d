/*
 * Starts a login with the email and password typed into LoginActivity, then covers the screen with
 * a loading dialog.
 */
package app.listeners;

import android.view.View;

import gr.brivetia.injectionservice.activities.LoginActivity;
import gr.brivetia.injectionservice.managers.UserManager;
import gr.brivetia.injectionservice.models.User;
import gr.brivetia.injectionservice.utils.Dialogs;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(final LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View v) {
        User user = new User();
        // Values are passed as typed, with no trimming or emptiness check here.
        user.setEmail(activity.emailEt.getText().toString());
        user.setPassword(activity.passwordEt.getText().toString());
        UserManager userManager = new UserManager();
        // login is called before the dialog is built, so the request starts first. The new dialog
        // replaces any earlier one, and back presses or outside taps cannot cancel it.
        userManager.login(activity, user);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        activity.loadingDialog = Dialogs.loadingDialog(activity);
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.setCanceledOnTouchOutside(false);
        activity.loadingDialog.show();
    }
}
